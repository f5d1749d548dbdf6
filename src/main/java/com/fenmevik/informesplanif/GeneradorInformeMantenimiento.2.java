package com.fenmevik.informesplanif;
import com.services.tools.DataConnection.DataConnection;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class GeneradorInformeMantenimiento {

    
    private Hashtable mhtNumIncidenciasMes = null;
    private Hashtable mhtNumIncidenciasAcumulado = null;
    private Hashtable mhtNumIncidenciasPrevision = null;
    private Hashtable mhtTasasAvrGral = null;
    private Hashtable mhstDatosInforme = null;
    private String msTipoEquipo = "";
    private String msMes = "";
    private String msAnio = "";
    private String msSubTipo = "";
    private String msOrgs = null;
    private String msDeps = null;
    private String msAnioInforme = null;
    private String msMesInforme = null;
    private String msFecInf = "";
    private logj_lj_TrazadorAppTsm mtLog;
    private DataConnection msConexion;
    private String msLiteralOtros = "";

    /**
     * Get data info for Informe de Tasa de Averías Resumido
     * @throws Exception
     */
    public void selectDatosInformeTasaResumido(Hashtable phtDatosInforme) throws Exception {
        String lsTipoEquipo = "";
        String lsFecha = "";
        String lsMes = "";
        String lsAnio = "";
        String lsDosAniosAntes = "";
        String lsTramite = "1";
        String lsSentencia = "";
        int liNumDatos = 0;
        Hashtable lhtDatos = new Hashtable();
        Hashtable lhtNumTerminales = new Hashtable();
        Hashtable lhtAccEqpEle = new Hashtable();
        Hashtable lhtAccCodFab = new Hashtable();
        Hashtable lhtNumAcc = new Hashtable();
        Hashtable lhtNumAccLog = new Hashtable();
        Hashtable lhtNumAccLogSum = new Hashtable();

        Object[] loHashDatos = null;
        Vector lvParameters = new Vector();
        Vector lvParamNumTer = new Vector();
        Vector lvParam = new Vector();
        Vector lvParametros = new Vector();
        Vector lvParamFab = new Vector();

        // obtenemos el tipo de equipo
        lhtDatos = (Hashtable) phtDatosInforme.get("DATOS");
        // Only the last record iterated keeps its EQUIPO and FEC_INFORME. Hashtable iteration
        // order is not defined, so with several records the equipment type and date come from an
        // arbitrary one.
        loHashDatos = lhtDatos.values().toArray();
        liNumDatos = loHashDatos.length;

        for (int ind = 0;ind < liNumDatos;ind++) {
            lsTipoEquipo = ((Hashtable) loHashDatos[ind]).get("EQUIPO").toString();
            msTipoEquipo = lsTipoEquipo;
            lsFecha = ((Hashtable) loHashDatos[ind]).get("FEC_INFORME").toString();
        }
        // FEC_INFORME is expected as "MM/YYYY". If DATOS is empty, lsFecha stays "" and indexOf
        // returns -1, so this substring throws StringIndexOutOfBoundsException.
        lsMes = lsFecha.substring(0,lsFecha.indexOf("/"));
        lsAnio = lsFecha.substring(lsFecha.indexOf("/") + 1,lsFecha.length());
        msAnioInforme = lsAnio;
        // Integer.valueOf drops the leading zero: lsMes "03" gives msMesInforme "3". Some queries
        // get the padded month and others the unpadded one, so the two are not interchangeable.
        msMesInforme = Integer.valueOf(lsMes).toString();

        lvParameters.add(lsTramite);
        // Year followed by padded month, e.g. YYYY + "03" gives "YYYY03". This is the period key
        // the queries compare against.
        lvParameters.add(lsAnio + lsMes);
        lvParameters.add(msOrgs);
        lvParameters.add(msDeps);
        lvParameters.add(lsTipoEquipo);

        // comprobamos el tipo de equipo que es para sacar el numero de ellos (terminales, lineas y capas)
        if (lsTipoEquipo.equals("T") || lsTipoEquipo.equals("C") || lsTipoEquipo.equals("L")) {
            lsSentencia = "SELECT_NUM_TERMINALES";
            String lsAmpCobertura = "0";

            // establecemos el tipo de amplio de cobertura
            if (lsTipoEquipo.equals("C")) lsAmpCobertura = "1";
            if (lsTipoEquipo.equals("L")) lsAmpCobertura = "2";

            // Every parameter Vector is positional. The order of the add calls must match the
            // placeholders of the named sentence, including the repeated orgs, deps and tramite
            // values.
            lvParamNumTer = new Vector();
            lvParamNumTer.add(msSubTipo);
            lvParamNumTer.add(lsAmpCobertura);
            lvParamNumTer.add(msOrgs);
            lvParamNumTer.add(msDeps);
            lvParamNumTer.add(msAnioInforme);
            lvParamNumTer.add(msMesInforme);

            lhtNumTerminales = msConexion.executeSelectSentence(lsSentencia,lvParamNumTer);

            Vector lvP1 = new Vector();

            lvP1.add(msOrgs);
            lvP1.add(msDeps);
            lvP1.add(lsAnio); // Anio
            lvP1.add(msMesInforme); // Mes
            lvP1.add(msSubTipo); // subtipo
            lvP1.add(lsAmpCobertura); //ampCob CAPAS CAPAS1 / LINEAS CAPAS2  TERMINALES CAPAS0
            lvP1.add(lsTramite);
            lvP1.add(lsTramite);
            lvP1.add(msOrgs);
            lvP1.add(msDeps);
            lvP1.add(lsAnio + lsMes); // fecha del informe

            mhtNumIncidenciasMes = msConexion.executeSelectSentence("SELECT_NUM_INCIDENCIAS",lvP1);
            lvP1 = new Vector();

            lvP1.add(msOrgs);
            lvP1.add(msDeps);
            lvP1.add(lsAnio); // Anio
            lvP1.add(msMesInforme); // Mes
            lvP1.add(msSubTipo); // subtipo
            lvP1.add(lsAmpCobertura); //ampCob CAPAS CAPAS1 / LINEAS CAPAS2  TERMINALES CAPAS0
            lvP1.add(lsTramite);
            lvP1.add(lsTramite);
            lvP1.add(msOrgs);
            lvP1.add(msDeps);
            lvP1.add(lsAnio + lsMes); // fecha del informe
            // Same parameters as the monthly query plus January of the report year, so the
            // accumulated count runs from month 01 up to the report month.
            lvP1.add(lsAnio + "01"); // fecha primero anio

            mhtNumIncidenciasAcumulado = msConexion.executeSelectSentence("SELECT_NUM_INCIDENCIAS_ACUMULADAS",lvP1);
        } else {
            // parametros para las queries de accesorios por organizacion
            lvParamNumTer.add(msOrgs);
            lvParamNumTer.add("40");
            lvParamNumTer.add(msSubTipo);

            // obtenemos el numero de equipos accesorios
            lvParametros.add(lsTipoEquipo);
            lvParametros.add("1");
            lvParametros.add(msSubTipo);
            lhtAccEqpEle = msConexion.executeSelectSentence("SELECT_ACC_EQP_ELE",lvParametros);
            lvParamFab.add(lsTipoEquipo);
            // "2, 3" is passed as one string parameter, not as two values.
            lvParamFab.add("2, 3");
            lvParamFab.add(msSubTipo);
            lhtAccCodFab = msConexion.executeSelectSentence("SELECT_ACC_COD_FAB",lvParamFab);
            // This query and the next share lvParamNumTer with three entries. The equipment type
            // is appended only afterwards for the SUM query, so that add must stay after these two
            // calls.
            lhtNumAcc = msConexion.executeSelectSentence("SELECT_NUM_ACCESORIOS_EQP_ORG_ACC",lvParamNumTer);
            lhtNumAccLog = msConexion.executeSelectSentence("SELECT_NUM_ACCESORIOS_EQP_ORG_ACC_LOG",lvParamNumTer);
            lvParamNumTer.add(lsTipoEquipo);
            lhtNumAccLogSum = msConexion.executeSelectSentence("SELECT_NUM_ACCESORIOS_EQP_ORG_LOG_SUM",lvParamNumTer);
            lhtNumTerminales = determinaNumeroAccesorios(lhtAccEqpEle, lhtAccCodFab, lhtNumAcc, lhtNumAccLog, lhtNumAccLogSum);

            Vector lvP1 = new Vector();
            lvP1.add(lsAnio);
            lvP1.add(lsMes);
            lvP1.add(msOrgs);
            lvP1.add(msDeps);
            lvP1.add(lsTramite);
            lvP1.add(lsTramite);
            lvP1.add(msOrgs);
            lvP1.add(msDeps);
            lvP1.add(lsAnio + lsMes);
            lvP1.add(msSubTipo);
            lvP1.add(msLiteralOtros);
            lvP1.add(lsTramite);
            lvP1.add(lsTramite);
            lvP1.add(msOrgs);
            lvP1.add(msDeps);
            lvP1.add(lsAnio + lsMes);
            lvP1.add(msSubTipo);
            lvP1.add(lsAnio); // Anio
            lvP1.add(lsMes); // Mes
            lvP1.add(msOrgs);
            lvP1.add(msDeps);

            mhtNumIncidenciasMes = msConexion.executeSelectSentence("SELECT_NUM_INCIDENCIAS_ACCESORIOS",lvP1);
            lvParam.add(lsTramite);
            lvParam.add(lsAnio + lsMes);
            lvParam.add(lsAnio + "01"); // fecha primero anio
            lvParam.add(msOrgs);
            lvParam.add(msDeps);
            lvParam.add(lsTipoEquipo);
            lvP1 = new Vector();
            lvP1.add(lsAnio);
            lvP1.add(lsMes);
            lvP1.add(msOrgs);
            lvP1.add(msDeps);
            lvP1.add(lsTramite);
            lvP1.add(lsTramite);
            lvP1.add(msOrgs);
            lvP1.add(msDeps);
            lvP1.add(lsAnio + lsMes);
            lvP1.add(lsAnio + "01"); // fecha primero anio
            lvP1.add(msSubTipo);
            lvP1.add(msLiteralOtros);
            lvP1.add(lsTramite);
            lvP1.add(lsTramite);
            lvP1.add(msOrgs);
            lvP1.add(msDeps);
            lvP1.add(lsAnio + lsMes);
            lvP1.add(lsAnio + "01"); // fecha primero anio
            lvP1.add(msSubTipo);
            lvP1.add(lsAnio); // Anio
            lvP1.add(lsMes); // Mes
            lvP1.add(msOrgs);
            lvP1.add(msDeps);

            mhtNumIncidenciasAcumulado = msConexion.executeSelectSentence("SELECT_NUM_INCIDENCIAS_ACUMULADAS_ACCESORIOS",lvP1);
        }

        // se calculan las incidencias previstas
        mhtNumIncidenciasPrevision = calculoIncPrevistas(mhtNumIncidenciasAcumulado,lsMes);

        lvParam = new Vector();
        lvParam.add(msOrgs);
        // obtenemos la descripcion de los organismos seleccionados para el informe
        Vector lvDescOrg = msConexion.executeSelect("SELECT_DESC_ORGS",lvParam);

        lvParam = new Vector();
        String lsSentenciaTasas = "SELECT_TASAS_AVERIAS";
        // Two years before the report year. With "01" appended, the rates window starts in January
        // of that year.
        lsDosAniosAntes = String.valueOf(Integer.parseInt(lsAnio) - 2);

        if (!(lsTipoEquipo.equals("T") || lsTipoEquipo.equals("C") || lsTipoEquipo.equals("L"))) {
            lvParam = new Vector();
            lvParam.add(lsAnio);
            lvParam.add(msMesInforme);
            lvParam.add(msOrgs);
            lvParam.add(msDeps);
            lvParam.add(msSubTipo);

            lvParam.add(lsTramite);
            lvParam.add(lsTramite);
            lvParam.add(msOrgs);
            lvParam.add(msDeps);
            lvParam.add(lsAnio + lsMes);
            lvParam.add(lsDosAniosAntes + "01");
            lvParam.add(lsTramite);
            lvParam.add(lsTramite);
            lvParam.add(msOrgs);
            lvParam.add(msDeps);
            lvParam.add(lsAnio + lsMes);
            lvParam.add(lsDosAniosAntes + "01");
            lvParam.add(msSubTipo);

        } else {
            lsSentenciaTasas = "SELECT_TASAS_AVERIAS_T";
            String lsAmpCobertura = "0";

            // establecemos el tipo de amplio de cobertura
            if (lsTipoEquipo.equals("C")) lsAmpCobertura = "1";
            if (lsTipoEquipo.equals("L")) lsAmpCobertura = "2";

            lvParam.add(lsAmpCobertura);
            lvParam.add(msOrgs);
            lvParam.add(msDeps);
            lvParam.add(lsAnio);
            lvParam.add(msMesInforme);
            lvParam.add(msSubTipo);

            lvParam.add(lsTramite);
            lvParam.add(lsTramite);
            lvParam.add(msOrgs);
            lvParam.add(msDeps);
            lvParam.add(lsAnio + lsMes);
            lvParam.add(lsDosAniosAntes + "01");
        }
        mhtTasasAvrGral = msConexion.executeSelectSentence(lsSentenciaTasas,lvParam);

        determinaDatosTasaResumido(lsFecha,
                lvDescOrg,
                lhtNumTerminales,
                mhtNumIncidenciasMes,
                mhtNumIncidenciasAcumulado,
                mhtNumIncidenciasPrevision,
                mhtTasasAvrGral);
    }

    /**
     * Carga los codigos de organizaciones que se va a mostar en el informe
     * @param phtOrgs
     * @return
     * @throws Exception
     */
    private String obtenerOrgsInforme(Hashtable phtOrgs) throws Exception {
        mtLog.trazarMSJComentario("INICIO  obtenerOrgsInforme");
        String lsOrgs = "";
        Object[] loHashOrgs = null;
        StringBuffer lsbOrgs = new StringBuffer();
        int liNumDatos = 0;


        // Codes are joined with commas and no trailing comma, in Hashtable iteration order. An
        // empty table gives "". A record without ORG_COD throws NullPointerException.
        loHashOrgs = phtOrgs.values().toArray();
        liNumDatos = loHashOrgs.length;

        for (int ind = 0;ind < liNumDatos;ind++) {
            lsbOrgs.append(((Hashtable) loHashOrgs[ind]).get("ORG_COD").toString());
            if (ind < liNumDatos - 1) {
                lsbOrgs.append(",");
            }
        }
        lsOrgs = lsbOrgs.toString();
        mtLog.trazarMSJComentario("FIN  obtenerOrgsInforme");
        return lsOrgs;
    }

    /**
     * Carga los codigos de dependencias que se van a mostar en el informe
     * @param phtDeps
     * @return
     * @throws Exception
     */
    private String obtenerDepsInforme(Hashtable phtDeps) throws Exception {
        mtLog.trazarMSJComentario("INICIO  obtenerDepsInforme");
        String lsDeps = "";
        Object[] loHashDeps = null;
        StringBuffer lsbDeps = new StringBuffer();
        int liNumDatos = 0;
        // Same joining rule as the organisations: comma-separated, no trailing comma, "" when
        // empty. A missing COD_DEPENDENCIA throws NullPointerException.
        loHashDeps = phtDeps.values().toArray();
        liNumDatos = loHashDeps.length;
        for (int ind = 0;ind < liNumDatos;ind++) {
            lsbDeps.append(((Hashtable) loHashDeps[ind]).get("COD_DEPENDENCIA").toString());
            if (ind < liNumDatos - 1) {
                lsbDeps.append(",");
            }
        }
        lsDeps = lsbDeps.toString();
        mtLog.trazarMSJComentario("FIN  obtenerDepsInforme");
        return lsDeps;
    }

    /**
     * Calcula las incidencias previstas
     * @param phtIncidenciasMensuales
     * @param psMes
     * @return
     * @throws Exception
     */
    private Hashtable calculoIncPrevistas(Hashtable phtIncidenciasMensuales,String psMes) throws Exception {
        Hashtable lhtIncPrevistas = new Hashtable();
        Hashtable lhtAux = new Hashtable();
        Hashtable lhtAux2 = new Hashtable();
        int liNumReg = 0;
        double lbInc = 0;
        double liMes = Double.parseDouble(psMes);
        Object[] loIncPrev = null;
        String lsIncidencias = "";

        loIncPrev = phtIncidenciasMensuales.values().toArray();
        liNumReg = loIncPrev.length;

        for (int ind = 0;ind < liNumReg;ind++) {
            lhtAux2 = (Hashtable) loIncPrev[ind];
            lsIncidencias = lhtAux2.get("NUM_ELEM_AVR").toString();
            // Annual projection from the accumulated count: 9 incidents by month 3 gives 9 / 3.0 *
            // 12 = 36.0, stored as "36.0". The division is done in double, so month "00" gives
            // Infinity instead of throwing. A non-integer NUM_ELEM_AVR throws
            // NumberFormatException.
            lbInc = (Integer.parseInt(lsIncidencias) / liMes) * 12;
            lhtAux.put("ORGANIZACION", lhtAux2.get("ORGANIZACION"));
            lhtAux.put("NUM_ELEM_AVR", String.valueOf(lbInc));
            // Keys become "0", "1", ... in the iteration order of the input, not its original
            // keys.
            lhtIncPrevistas.put(String.valueOf(ind),lhtAux);
            // A new Hashtable is needed for every record because put stores the reference. Reusing
            // one instance would make every entry point at the last record.
            lhtAux = new Hashtable();
        }
        return lhtIncPrevistas;
    }

    /**
     * Establece los datos para mostrar en el informe gráfico
     * @param psFecha
     * @param psAnio
     * @param psMes
     * @param psTipoEquipo
     * @param pvDescOrgs
     * @param phtTasas
     * @throws Exception
     */
    private void determinaDatosGraficoTasas(String psFecha,
            String psAnio,
            String psMes,
            String psTipoEquipo,
            Vector pvDescOrgs,
            Hashtable phtTasas) throws Exception {

        // These assignments overwrite the instance state left by any earlier report built with
        // this object.
        msFecInf = psFecha;
        msAnio = psAnio;
        msAnioInforme = psAnio;
        msMes = psMes;
        msMesInforme = psMes;
        msTipoEquipo = psTipoEquipo;
        mhstDatosInforme = new Hashtable();

        int liAnioInf = Integer.parseInt(psAnio);
        int liMesInf = Integer.parseInt(psMes);

        try{
            if ( (phtTasas != null) && (!phtTasas.isEmpty())) {

                Enumeration lhtKeys = phtTasas.keys();
                int liPos = -1;
                while (lhtKeys.hasMoreElements()){
                    liPos = -1;
                    String lsKey = lhtKeys.nextElement().toString();
                    Hashtable lhtReg = (Hashtable) phtTasas.get(lsKey);
                    String lsOrg = lhtReg.get("ORG_DES").toString();
                    String lsDpe = lhtReg.get("DESC_DEPENDENCIA").toString();
                    int liAnio = Integer.parseInt(lhtReg.get("ANIO").toString());
                    int liMes = Integer.parseInt(lhtReg.get("MES").toString());
                    Float ldTasa = Float.valueOf(lhtReg.get("TASA").toString());

                    // Rows from any year other than the report year go to slots 0-11 (month - 1).
                    // Report-year rows go to 11 + month, e.g. month 3 goes to index 14. A
                    // report-year month after the report month falls outside the vector, which has
                    // 12 + liMesInf slots.
                    liPos = liMes - 1;
                    if (liAnioInf==liAnio){
                        liPos = 11 + liMes;
                    }
                    // Layout: organisation description -> dependency description -> Vector of
                    // Float rates.
                    Hashtable lhstDatosDpe = (Hashtable) mhstDatosInforme.get(lsOrg);
                    // An empty inner table is treated as missing and replaced, not reused.
                    if ((lhstDatosDpe!=null)&&(!lhstDatosDpe.isEmpty())){
                        Vector lvTasas = (Vector) lhstDatosDpe.get(lsDpe);
                        if (lvTasas==null){
                            lvTasas = getVectorTasasCero(liMesInf);
                            lhstDatosDpe.put(lsDpe, lvTasas);
                        }
                        lvTasas.setElementAt(ldTasa, liPos);
                    } else{
                        lhstDatosDpe = new Hashtable();
                        Vector lvTasas = getVectorTasasCero(liMesInf);
                        lvTasas.setElementAt(ldTasa, liPos);
                        lhstDatosDpe.put(lsDpe, lvTasas);
                        mhstDatosInforme.put(lsOrg, lhstDatosDpe);
                    }
                }
            }// Fin hashtable tasas nulo o vacío
        }
        catch (Exception lerr){
            mtLog.trazarMSJComentario("ERROR: "+lerr.toString());
        }
    }

    /**
     * Getter para el vector de tasas inicializado a cero
     * @param piMes
     * @return
     */
    private Vector getVectorTasasCero(int piMes){
        // Twelve zero slots for the earlier year, then piMes slots for the report year. For
        // example, piMes 3 gives 15 elements, and piMes 0 or less gives 12.
        Vector lvTasasMes = new Vector();
        lvTasasMes.add(Float.valueOf("0"));lvTasasMes.add(Float.valueOf("0"));lvTasasMes.add(Float.valueOf("0"));
        lvTasasMes.add(Float.valueOf("0"));lvTasasMes.add(Float.valueOf("0"));lvTasasMes.add(Float.valueOf("0"));
        lvTasasMes.add(Float.valueOf("0"));lvTasasMes.add(Float.valueOf("0"));lvTasasMes.add(Float.valueOf("0"));
        lvTasasMes.add(Float.valueOf("0"));lvTasasMes.add(Float.valueOf("0"));lvTasasMes.add(Float.valueOf("0"));
        for (int liItem=0;liItem<piMes;liItem++){
            lvTasasMes.add(Float.valueOf("0"));
        }
        return lvTasasMes;
    }

}
