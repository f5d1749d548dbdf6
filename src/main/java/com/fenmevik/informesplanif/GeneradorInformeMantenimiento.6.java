package com.fenmevik.informesplanif;

import com.fenmevik.Utils;
import com.services.tools.DataConnection.DataConnection;
import com.services.tools.PropertiesData;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Builds one maintenance report: picks a PDF generator from the numeric subtype, stores the
 * resulting zipped file path against the report code, then deletes the file the report pointed to
 * before.
 */
public class GeneradorInformeMantenimiento {

    /**
     * Report code; every query and the path update in this class are keyed on it.
     */
    private String msCodInf="";

    private String msEntidad="";

    private Hashtable mhtNumTerminales = null;
    
    private Hashtable mhtNumTerminalesDep = null;
    
    private Hashtable mhstDatosInforme = null;
    
    private String msRutaProperties = "";

    private String msTipoEquipo= "";

    private String msFechaInforme="";

    private String msSubTipo = "";
    private String msFecInf = "";

    private IncidenciasOrgData mincOrgData = null;

    private EquiposData medEquipos = null;

    private Hashtable mhtInfIncidenciasResumido = null;

    private PropertiesData msProperData;
    private String lsPropertiesPath;
    private logj_lj_TrazadorAppTsm mtLog;

    private DataConnection msConexion;


    /**
     * The annual-summary structures are passed only to the subtype 22 generator.
     */
    private TreeMap treeRANumIncidencias = new TreeMap();
    private TreeMap treeRANumAverias = new TreeMap();
    private Hashtable mhtRATasas = new Hashtable();
    private Vector vCodAnnos = new Vector();
    private Vector miTasasTotal = new Vector();
    private Vector mvTasasTotalAñoOrgs = new Vector();


    /**
     * Each generator returns a Vector whose element 0 is the status ("0" success, "1" failure) and
     * element 1 the generated file path.
     */
    public void lanzarPDFGenerator() throws Exception{
        String lsPDFCorrecto = "0";
        String lsRuta = "";

        mtLog.trazarMSJComentario("INICIO lanzarPDFGenerator");

        Vector lsvNuevo = new Vector();


        // msSubTipo must be a decimal integer, otherwise NumberFormatException is thrown before
        // any query runs.
        int lsTipo = Integer.parseInt(msSubTipo);
        Vector lvOrgDep = recuperarOrgDep();

        Vector lvOrgsDepsPDF = recuperaOrgDepPDF(lvOrgDep);

        String lsAnteriorRuta = "";
        // The previous path is read before the UPDATE below overwrites it, so the old file can
        // still be found and deleted afterwards.
        lsAnteriorRuta = seleccionarRutaExiste ();

        switch (lsTipo) {
            case 0:
                PdfGeneratorTasaResumido lpdfTasaResumido = new PdfGeneratorTasaResumido(msRutaProperties, msFecInf, msEntidad, msTipoEquipo,
                                                                                         mincOrgData, mtLog, lvOrgDep, lvOrgsDepsPDF);
                mtLog.trazarMSJComentario("INICIO launchGeneracionInforme Case 0");
                lsvNuevo = lpdfTasaResumido.launchGeneracionInforme();
                mtLog.trazarMSJComentario("FIN launchGeneracionInforme Case 0");
                break;
            case 1:
                PdfGeneratorTasaDetallado lpdfTasaDetallado = new PdfGeneratorTasaDetallado(msRutaProperties, msFecInf, msEntidad, msTipoEquipo,
                                                                                            medEquipos, mhtNumTerminales, mhtNumTerminalesDep, mtLog, lvOrgDep, lvOrgsDepsPDF);
                mtLog.trazarMSJComentario("INICIO launchGeneracionInforme Case 1");
                lsvNuevo = lpdfTasaDetallado.launchGeneracionInforme();
                mtLog.trazarMSJComentario("FIN launchGeneracionInforme Case 1");
                break;
            case 2:
                InfIncidenciasResPDFGenerator infIncPdfGenerator = new InfIncidenciasResPDFGenerator(mhtInfIncidenciasResumido, msEntidad,
                                                                                                     lsPropertiesPath, msSubTipo, msTipoEquipo, mtLog, msFechaInforme, lvOrgDep, lvOrgsDepsPDF);
                mtLog.trazarMSJComentario("INICIO launchGeneracionInforme Case 2");
                lsvNuevo = infIncPdfGenerator.launhGeneracionInforme();
                mtLog.trazarMSJComentario("FIN launchGeneracionInforme Case 2");
                break;
            case 3:
                PdfGeneratorIncidenciaDetallado lpdfIncDetallado = new PdfGeneratorIncidenciaDetallado(msRutaProperties, msFecInf, msEntidad, msTipoEquipo,
                                                                                                       medEquipos, mincOrgData, mtLog, lvOrgDep, lvOrgsDepsPDF);
                mtLog.trazarMSJComentario("INICIO launchGeneracionInforme Case 3");
                lsvNuevo = lpdfIncDetallado.launchGeneracionInforme();
                mtLog.trazarMSJComentario("FIN launchGeneracionInforme Case 3");
                break;
             case 8:
                PdfGeneratorGraficosTasas lpdfGraficosTasas = new PdfGeneratorGraficosTasas(msRutaProperties, msFecInf, msEntidad, msTipoEquipo, mtLog, lvOrgDep, lvOrgsDepsPDF, mhstDatosInforme);
                mtLog.trazarMSJComentario("INICIO launchGeneracionInforme Case 8");
                lsvNuevo = lpdfGraficosTasas.launchGeneracionInforme();
                mtLog.trazarMSJComentario("FIN launchGeneracionInforme Case 8");
                break;
            case 22:
                PdfGeneratorResumenAnual lpdfGraficosResumen = new PdfGeneratorResumenAnual(msRutaProperties, msFecInf, msEntidad, msTipoEquipo, treeRANumIncidencias, treeRANumAverias, mhtRATasas, vCodAnnos, miTasasTotal, mvTasasTotalAñoOrgs, mtLog, lvOrgDep, lvOrgsDepsPDF);
                mtLog.trazarMSJComentario("INICIO launchGeneracionInforme Case 22");
                lsvNuevo = lpdfGraficosResumen.launchGeneracionInforme();
                mtLog.trazarMSJComentario("FIN launchGeneracionInforme Case 22");
                break;
            // Unknown subtypes leave lsvNuevo empty, so they always end in the exception thrown
            // for an empty result.
            default:
                mtLog.trazarMSJComentario("INICIO launchGeneracionInforme DEFAULT");
        }

        // An empty or null result is an error; a status other than "0" or "1", or an empty path,
        // ends without update and without exception.
        if(lsvNuevo != null && !lsvNuevo.isEmpty()){
            mtLog.trazarMSJComentario("El vector viene con datos....");
            if(lsvNuevo.get(0) != null)
                lsPDFCorrecto = (String)lsvNuevo.get(0);
            if(lsvNuevo.get(1) != null)
                lsRuta = (String)lsvNuevo.get(1);

            mtLog.trazarMSJComentario("VALOR CORRECTO--------->"+lsPDFCorrecto);
            mtLog.trazarMSJComentario("RUTA------------------->"+lsRuta);

            if(lsRuta != null && lsRuta.length() > 0 && !lsRuta.equals("")){
                if(lsPDFCorrecto.equals("0")) {
                    Vector vParamUpdate = new Vector();
                    mtLog.trazarMSJComentario("CODIGO DE INFORME   "+msCodInf);
                        // The path stored in the database is the one returned by
                        // Utils.getFicheroZip, not the raw generated path.
                        lsRuta = Utils.getFicheroZip(lsRuta, mtLog);
                        vParamUpdate.add(lsRuta);
                        vParamUpdate.add(msCodInf);
                        mtLog.trazarMSJComentario("SE LANZA EL UPDATE PARA ACTUALIZAR LA RUTA DEL INFORME   "+lsRuta);
                        msConexion.executeSelectUpdate("UPDATE_RUTA_INFORME", vParamUpdate);
                        mtLog.trazarMSJComentario("MODIFICACION REALIZADA");

                        // The old file is deleted only after the UPDATE returns, so if the update
                        // throws, the previous report file is kept.
                        if(lsAnteriorRuta != null && !lsAnteriorRuta.equals("")){
                            eliminarFile(lsAnteriorRuta);
                        }
                }
                else if (lsPDFCorrecto.equals("1")) {
                    throw new Exception("Error en la generaci\u00f3n del PDF");
                }
            }
            mtLog.trazarMSJComentario("FIN lanzarPDFGenerator");
        }
        else{
            throw new Exception("Error en la generaci\u00f3n del PDF");
        }
    }

    /**
     * Each row is a Vector with the organisation at index 0 and the department at index 1, as
     * recuperaOrgDepPDF reads it.
     */
    public Vector recuperarOrgDep(){
        Vector vParam = new Vector();
        Vector vResultado = new Vector();
        vParam.add(msCodInf);

        vResultado = msConexion.executeSelect("SELECT_ORGDEP",vParam);

        return vResultado;
    }

    /**
     * Collapses the rows to one entry per organisation, in order of first appearance. The first
     * row keeps its department; any later row for the same organisation replaces it with the
     * "spica.literal.todas.dpes" literal. Example: (A,d1), (A,d2), (B,d3) gives (A, literal),
     * (B,d3). A repeated identical row (A,d1), (A,d1) also gives the literal. Null or empty input
     * gives an empty Vector.
     */
    public Vector recuperaOrgDepPDF(Vector pvOrgDepsInf){
        Vector lvOrgs = new Vector();
        String lsLiteralTodas = msProperData.getProperty("spica.literal.todas.dpes");
        if(pvOrgDepsInf != null && !pvOrgDepsInf.isEmpty() && pvOrgDepsInf.size() > 0){
            int liSize = pvOrgDepsInf.size();
            int liItem = 0;
            for(liItem = 0; liItem < liSize; liItem++){
                Vector lvReg = (Vector)pvOrgDepsInf.elementAt(liItem);
                String lsOrg = (String)lvReg.elementAt(0);
                String lsDep = (String)lvReg.elementAt(1);
                if(lvOrgs != null && !lvOrgs.isEmpty()){
                    int liS = lvOrgs.size();
                    boolean lbExiste = false;
                    for(int liAux = 0; !lbExiste && liAux < liS; liAux++){
                        Vector lvRe = (Vector)lvOrgs.elementAt(liAux);
                        String lsOrgName = lvRe.elementAt(0).toString();
                        if(lsOrgName.equals(lsOrg)){
                            lvRe.setElementAt(lsLiteralTodas,1);
                            lbExiste = true;
                        }
                    }
                    if(!lbExiste){
                        Vector lvDat = new Vector();
                        lvDat.addElement(lsOrg);
                        lvDat.addElement(lsDep);
                        lvOrgs.addElement(lvDat);
                    }
                }
                else {
                    Vector lvPut =  new Vector();
                    lvPut.addElement(lsOrg);
                    lvPut.addElement(lsDep);
                    lvOrgs.addElement(lvPut);
                }
            }
        }

        return lvOrgs;
    }

    /**
     * Returns the first column of the last row holding a real path; "", "null" and "_EMPTY_" count
     * as no path. Returns "" when there is none, which makes the caller skip deletion.
     */
    public String seleccionarRutaExiste()throws Exception{
        Vector vData = new Vector();
        Vector vResult = new Vector();

        String lsRuta = "";

          mtLog.trazarMSJComentario("SE EVALUA SI YA EXISTE RUTA PARA EL INFORME CON CODIGO ---> "+msCodInf);
          vData.add(msCodInf);
          vResult = msConexion.executeSelect("SELECT_EXISTE_RUTA", vData);

          if(vResult != null && !vResult.isEmpty()){
                int numRegistros = vResult.size();
                for (int indice = 0; indice < numRegistros; indice++)
                    {
                        Vector vFila = new Vector();
                        vFila = (Vector)vResult.get(indice);

                        if (vFila.get(0) != null &&
                        !vFila.get(0).toString().equals("") &&
                        !vFila.get(0).toString().equals("null") &&
                        !vFila.get(0).toString().equals("_EMPTY_") &&
                        vFila.get(0).toString().length() > 0)
                        {
                            lsRuta = vFila.get(0).toString();
                            mtLog.trazarMSJComentario("EL CODIGO DE INFORME YA TIENE RUTA Y EL FICHERO  ES--->"+lsRuta);
                        }
                    }
          }

      return lsRuta;
    }

    /**
     * Null or empty input does nothing, not even the closing log. The result of delete() is not
     * checked and exceptions are only logged, so a file that cannot be removed never fails the
     * report.
     */
    public void eliminarFile(String lsRutaFichero){
        mtLog.trazarMSJComentario("Inicio subproceso eliminarFile para borrar f\u00EDsicamente fichero anterior");

        String lsRuta = "";
        File lfPDFFile = null;

            if(lsRutaFichero != null && !lsRutaFichero.equals("")){

               lsRuta = lsRutaFichero;
               mtLog.trazarMSJComentario("RUTA DEL FICHERO A BORRAR: "+lsRuta);
             try{
               lfPDFFile = new File(lsRuta);
               if(lfPDFFile.exists()){
                mtLog.trazarMSJComentario("@@@@@@@@@@@@@@@@@@@@@@@@EL FICHERO EXISTE");
                mtLog.trazarMSJComentario("@@@@@@@@@@@@@@@@@@@@@@@@Antes de borrar el fichero");
                lfPDFFile.delete();
                mtLog.trazarMSJComentario("@@@@@@@@@@@@@@@@@@@@@@@@BORRA EL FICHERO");
               }
               else{
                mtLog.trazarMSJComentario("El fichero a eliminar no existe en la ruta especificada");
               }

             }catch (Exception e){
                mtLog.trazar(e);
             }

             mtLog.trazarMSJComentario("Fin subproceso eliminarFile para borrar f\u00EDsicamente ficheros");
          }
    }

    /**
     * Returns an empty Hashtable when the query gives no rows or obtenerDatosHash gives nothing.
     * Otherwise the per-equipment incident data is combined with terminal counts taken from
     * psVtoTerminales.
     */
    private Hashtable evaluarData(String psSentencia, Vector psVectorParam, Vector psVtoTerminales)throws Exception{
        mtLog.trazarMSJComentario("Inicio evaluarData");
        Vector vResult = new Vector();
        Hashtable lsHashTipoTerminal = new Hashtable();
        Hashtable lsHashTotalIncidencias = new Hashtable();
        mtLog.trazarMSJComentario("Se lanza la consulta que obtiene las incidencias");
       vResult = msConexion.executeSelect(psSentencia, psVectorParam);


        if (vResult != null && !vResult.isEmpty()) {
          lsHashTotalIncidencias = obtenerDatosHash(vResult, psVtoTerminales);
        }

        Hashtable hashAvr = null;
        if (lsHashTotalIncidencias != null && !lsHashTotalIncidencias.isEmpty()) {
          hashAvr = new Hashtable();
          // With no terminal rows, hashAvr stays an empty Hashtable, so addDatosHash uses "0" as
          // every terminal count.
          if(psVtoTerminales != null && !psVtoTerminales.isEmpty()){
              int lsNumReg = psVtoTerminales.size();
               for (int indi = 0; indi < lsNumReg; indi++) {
                Vector vDato = new Vector();
                vDato = (Vector)psVtoTerminales.get(indi);
                String lsEqpCod = "";
                // A null column becomes "", so such rows share the "" key.
                if (vDato.get(0) != null) {
                    lsEqpCod = vDato.get(0).toString();
                }

                String lsTotTerm = "";
                if ( vDato.get(2) != null) {
                    lsTotTerm = vDato.get(2).toString();
                }
                // Equipment code (column 0) maps to total terminals (column 2); for a repeated
                // code the later row wins.
                hashAvr.put(lsEqpCod,lsTotTerm);
              }

                lsHashTipoTerminal = addDatosHash(lsHashTotalIncidencias,hashAvr);
          }
          else{
             lsHashTipoTerminal = addDatosHash(lsHashTotalIncidencias,hashAvr);
          }
        }

        mtLog.trazarMSJComentario("Fin evaluarData");
        return lsHashTipoTerminal;
    }

    /**
     * Same as evaluarData but with no terminal counts; an empty result gives an empty Hashtable.
     */
    private Hashtable evaluarDataAccesorios(String psSentencia, Vector psVectorParam)throws Exception{
        mtLog.trazarMSJComentario("Inicio evaluarDataAccesorios");
        Vector vResult = new Vector();
        Hashtable lsHashTipoTerminal = new Hashtable();
        mtLog.trazarMSJComentario("Se lanza la consulta que obtiene las incidencias");
       vResult = msConexion.executeSelect(psSentencia, psVectorParam);


        if (vResult != null && !vResult.isEmpty()) {
          lsHashTipoTerminal = obtenerDatosHashAccesorios(vResult);
        }

        mtLog.trazarMSJComentario("Fin evaluarDataAccesorios");
        return lsHashTipoTerminal;
    }

    /**
     * Input holds "TOTALINCIDENCIAS" mapped to the overall total, plus one Hashtable per equipment
     * key. That Hashtable maps incident keys to counts, together with a "TOTAVERIATERMINAL"
     * marker. Each incident count becomes a Vector: the count, Utils.calculaDouble of the count
     * against the equipment total, and Utils.calculaDouble of the count against the terminal
     * count.
     */
    private Hashtable addDatosHash(Hashtable lhtDatos, Hashtable lsHashTot)throws Exception{
        mtLog.trazarMSJComentario("Inicio addDatosHash");

        Enumeration eElementos = lhtDatos.keys();

        Hashtable lsHashContenido = new Hashtable();
        Hashtable lsHashReturn = new Hashtable();
        Hashtable lsHashIncReturn = new Hashtable();

        String lsTotIncidencias = "";
        String lsTotIncidenciasTerminal = "";
        lsTotIncidencias = (String)lhtDatos.get("TOTALINCIDENCIAS");

        String lsNumero = "0";

        while(eElementos.hasMoreElements()){
            String lsKey = ((String)eElementos.nextElement());
            StringTokenizer lsTokenEp = new StringTokenizer(lsKey,"*");
			// The equipment name is the part of the key before the first '*'. "TOTALINCIDENCIAS"
			// has no '*' and yields the whole key. An empty key would make nextToken throw
			// NoSuchElementException.
			String lsNombreEquipo = lsTokenEp.nextToken();

            if(!lsKey.equals("TOTALINCIDENCIAS")){

                lsHashContenido = (Hashtable)lhtDatos.get(lsKey);

                if(lsHashContenido != null && !lsHashContenido.isEmpty()){

                    Enumeration eElementosCont = lsHashContenido.keys();
                    lsHashIncReturn = new Hashtable();
                    while(eElementosCont.hasMoreElements()){

                        Vector lsVdatos = new Vector();
                        // Read on every pass, but it is the same value for the whole equipment
                        // entry.
                        lsTotIncidenciasTerminal =((String)lsHashContenido.get("TOTAVERIATERMINAL"));

                        String lsKeycont = ((String)eElementosCont.nextElement());

                        if(!lsKeycont.equals("TOTAVERIATERMINAL")){
                            String lsDatoCont  =((String)lsHashContenido.get(lsKeycont));
                            lsVdatos.add(lsDatoCont);

                            lsVdatos.add(Utils.calculaDouble(lsDatoCont,lsTotIncidenciasTerminal));


                            // Reset per incident so a missing terminal count gives "0" rather than
                            // the previous incident's value.
                            lsNumero = "0";
                            if(lsHashTot != null && !lsHashTot.isEmpty()){
                                String lsk = "";
                                if(lsKeycont != null && !lsKeycont.equals("") && lsKeycont.length() >0){
                                    StringTokenizer lsToken = new StringTokenizer(lsKeycont,"*");

                                    // The terminal-count key is the third token only when the
                                    // incident key has exactly three '*'-separated parts, e.g.
                                    // "X*Y*Z" gives "Z". Otherwise lsk stays "" and the lookup
                                    // falls back to the equipment name.
                                    if(lsToken.countTokens() == 3){
                                      lsk = lsToken.nextToken();
                                      lsk = lsToken.nextToken();
                                      lsk = lsToken.nextToken();
                                    }
                                }
                                if(lsHashTot.containsKey(lsk)){
                                    lsNumero = ((String)lsHashTot.get(lsk));
                                }
                                else{
                                    if(lsHashTot.containsKey(lsNombreEquipo)){
                                        lsNumero = ((String)lsHashTot.get(lsNombreEquipo));
                                    }
                                }

                            }
                            else{
                                lsNumero = "0";
                            }


                            lsVdatos.add(Utils.calculaDouble(lsDatoCont,String.valueOf(lsNumero)));


                            lsHashIncReturn.put(lsKeycont,lsVdatos);

                        }
                    }
                    Vector vDat = new Vector();
                    vDat.add(String.valueOf(lsTotIncidenciasTerminal));
                    vDat.add(Utils.calculaDouble(lsTotIncidenciasTerminal,lsTotIncidenciasTerminal));
                    vDat.add(Utils.calculaDouble(lsTotIncidenciasTerminal,lsNumero));
                    // The input marker "TOTAVERIATERMINAL" is left out above and replaced by this
                    // summary row under a different key, "TOTALAVERIASTERMINAL".
                    lsHashIncReturn.put("TOTALAVERIASTERMINAL",vDat);
                }

                lsHashReturn.put(lsKey,lsHashIncReturn);
            }
        }

        Vector vDatosTotal = new Vector();
        vDatosTotal.add(lsTotIncidencias);
        vDatosTotal.add(Utils.calculaDouble(lsTotIncidencias,lsTotIncidencias));
        vDatosTotal.add(Utils.calculaDouble(lsTotIncidencias,lsNumero));
        // compararDataHash skips this key when merging.
        lsHashReturn.put("TOTALAVERIAS",vDatosTotal);

        mtLog.trazarMSJComentario("Fin addDatosHash");

        return lsHashReturn;
    }

    /**
     * Merges lHashAllAverias into the current summary without overwriting. Equipment keys missing
     * from the current summary are added whole. For equipment present in both, only incident keys
     * the current one lacks are added. lsHashResumidoActual is changed in place and returned. When
     * it is null or empty, lHashAllAverias itself is returned. lHashAllAverias must not be null,
     * because its keys are read before any check.
     */
    private Hashtable compararDataHash(Hashtable lsHashResumidoActual, Hashtable lHashAllAverias)throws Exception{
        mtLog.trazarMSJComentario("INICIO compararDataHash");

        Hashtable lHashFinal = new Hashtable();
        Enumeration eElementosAveria = lHashAllAverias.keys();

        if(lsHashResumidoActual != null && !lsHashResumidoActual.isEmpty()){
            while(eElementosAveria.hasMoreElements()){
                String lsKey = ((String)eElementosAveria.nextElement());
                // The overall "TOTALAVERIAS" row of lHashAllAverias is never copied; the current
                // summary keeps its own.
                if(!lsKey.equals("TOTALAVERIAS")){
                    Hashtable lsValor = (Hashtable)lHashAllAverias.get(lsKey);
                    if(!lsHashResumidoActual.containsKey(lsKey)){
                       lsHashResumidoActual.put(lsKey,lsValor);
                    }
                    else{
                        Hashtable hasAveriaSelect = new Hashtable();
                        hasAveriaSelect = (Hashtable)lsHashResumidoActual.get(lsKey);
                        if(lsValor != null && !lsValor.isEmpty()){
                            Enumeration eAverias = lsValor.keys();
                            while(eAverias.hasMoreElements()){
                                String lsKeyAveria = ((String)eAverias.nextElement());
                                Vector vlsValor = (Vector)lsValor.get(lsKeyAveria);
                                if(!hasAveriaSelect.containsKey(lsKeyAveria)){
                                    hasAveriaSelect.put(lsKeyAveria,vlsValor);
                                }
                            }
                            lsHashResumidoActual.put(lsKey,hasAveriaSelect);
                        }
                    }

                }
            }
            lHashFinal = lsHashResumidoActual;
        }
        else{
            lHashFinal = lHashAllAverias;
        }

        mtLog.trazarMSJComentario("FIN compararDataHash");
        return lHashFinal;
    }
}
