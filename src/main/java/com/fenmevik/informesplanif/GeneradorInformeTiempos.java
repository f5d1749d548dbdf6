/*
 * Builds time reports as PDF files, one per code=entity pair, from request data read through named
 * SQL statements, and stores each new file's path in the database. The constructor reads the
 * properties file and the request hashtable to set the report type, the month range and the
 * connection settings. inicializarInforme then opens one transactional connection and reads the
 * report codes. For each code row it rebuilds msHashData through consultasSql and hands that data
 * to InfTiempospdfGenerator for every pair. The detailed path nests rows by organisation,
 * dependency and order; the summary path turns elapsed days into per-province figures for the
 * month and the year to date. Replaced paths are collected in mvRutasAnteriores and their files
 * are deleted only after the commit.
 */
package com.fenmevik.informesplanif;

import com.services.tools.DataConnection.DataConnection;
import com.services.tools.ProcessLog;
import com.services.tools.PropertiesData;
import com.services.tools.xmltools.SpicaSentencesModule;
import com.services.utils.Utils;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.io.File;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The constructor only reads settings; each inicializarInforme call opens and closes its own
 * connection. Report state lives in instance fields, so one instance serves one run at a time.
 */
public class GeneradorInformeTiempos {

    ProcessLog mplLog = null;

    /**
     * Stays null when the constructor gets no path, and every later getProperty call on it then
     * throws.
     */
    private PropertiesData msProperData = null;

    private String lsPropertiesPath;

    /**
     * Report data for the current code row, replaced by consultasSql before each batch of PDFs. In
     * detailed mode it is keyed by organisation, then dependency, then order. In summary mode "0"
     * holds the month and "1" the year to date, each with "0" peninsular and "1" non-peninsular
     * province maps.
     */
    private Hashtable msHashData = null;

    private logj_lj_TrazadorAppTsm mtLog;

    /**
     * Value of the DATOS entry, passed as the single parameter of SELECT_CODIGOS_INFORME.
     */
    private String lsDatos = "";

    /**
     * Value of the TIPO entry; consultasSql compares it with two property values to choose the
     * detailed or the summary data path.
     */
    private String lsTipoInforme = "";

    /**
     * Month and year taken from FECINFORME; the initial values remain when that entry is missing
     * or empty.
     */
    private String msMes = "01";

    private String msAnio = "2006";

    /**
     * Raw FECINFORME text, read as month, slash, year; it is also passed unchanged to each PDF
     * generator.
     */
    private String msFechaInforme = "";

    private DataConnection msConexion;

    private SpicaSentencesModule mssmSQLReader;

    private String mTargetBDUser;

    private String mTargetBDPassword;

    private String mTargetBDDriver;

    private String mTargetBDConnectionString;

    /**
     * Year followed by month. It is the only parameter of both monthly selects and the upper bound
     * of the year-to-date select.
     */
    private String msFechaFinInforme = "";

    /**
     * Year followed by "01", the lower bound of the year-to-date select.
     */
    private String msFechaInicioInforme = "";

    private String msSqlSentencesXMLFile;

    /**
     * Previous file paths of reports overwritten in the current run. inicializarInforme deletes
     * these files only after the commit, so a rolled-back run keeps its old files.
     */
    private Vector mvRutasAnteriores = new Vector();

    /**
     * Suffixes that mark a province as non-peninsular in both summary methods. The check uses
     * endsWith, so any province name ending in one of these six values counts as non-peninsular.
     */
    public static final String PROV_TENERIFE = "TENERIFE";

    public static final String PROV_PALMAS = "PALMAS";

    public static final String PROV_CEUTA = "CEUTA";

    public static final String PROV_MELILLA = "MELILLA";

    public static final String PROV_BALEARES = "BALEARES";

    public static final String PROV_GRAN_CANARIA = "CANARIA";
    
    public static final String CTE_MEDIA = "MEDIA";        
    
    public static final String CTE_PENINSULAR = "0";    
    
    public static final String CTE_NO_PENINSULAR = "1";
    
    /**
     * Joins province name and code into the "name*code" keys of every province map. These keys
     * must match the ones built by getAllProvincias, or getProvsNoSolicitud treats a province as
     * missing.
     */
    public static final String LOG_SEPARATOR_AST = "*";

    /**
     * Crea una nueva instancia de GeneradorInformeTiempos
     * 
     * @param psPropertiesFilePath
     * @param vData
     * @param ltLog
     */

    public GeneradorInformeTiempos(final String psPropertiesFilePath,
                                   final Hashtable vData,
                                   final logj_lj_TrazadorAppTsm ltLog) {

        // Failures inside this block are logged rather than thrown, so a half-initialised object
        // can result. Fields not yet set when the exception hits keep their initial values and
        // show up later as null settings or empty dates.
        try {

            mtLog = ltLog;
            mtLog.trazarMSJComentario("INICIO constructor GeneradorInformeTiempos");

            lsPropertiesPath = psPropertiesFilePath;

            // With a null or empty path msProperData stays null. The first getProperty below then
            // throws into the catch, leaving the SQL reader and all connection settings null.
            if ((lsPropertiesPath != null) && (lsPropertiesPath.length() > 0)) {
                msProperData = new PropertiesData(lsPropertiesPath);
            }

            if ((vData != null) && (!vData.isEmpty())) {

                if (vData.get("DATOS") != null) {
                    lsDatos = (String) vData.get("DATOS");
                }

                if (vData.get("TIPO") != null) {
                    lsTipoInforme = (String) vData.get("TIPO");
                }

                if (vData.get("FECINFORME") != null) {
                    msFechaInforme = (String) vData.get("FECINFORME");

                    // Text before the first slash becomes msMes and text after it becomes msAnio.
                    // A non-empty value without a slash gives substring an end index of -1, which
                    // throws, so the catch skips everything below.
                    if (!msFechaInforme.equals("") && (msFechaInforme.length() > 0)) {
                        msMes = msFechaInforme.substring(0, msFechaInforme.indexOf(("/")));
                        msAnio = msFechaInforme.substring(msFechaInforme.indexOf(("/")) + 1,
                                                          msFechaInforme.length());
                    }
                }

                // For month "05" the keys become year+"01" and year+"05". Both are set only when
                // vData is non-empty; otherwise they stay empty strings and go to the selects that
                // way.
                msFechaInicioInforme = msAnio + "01";
                msFechaFinInforme = msAnio + msMes;

            }

            // The statements file named by this property backs every named statement used later
            // through the connection.
            msSqlSentencesXMLFile = msProperData
                .getProperty("GeneracionInformesPlanificados.xml.sentencias.informe.planif.tiempos");

            // Without that property the reader stays null, and inicializarConexion still passes it
            // to DataConnection.
            if (msSqlSentencesXMLFile != null) {
                mssmSQLReader = new SpicaSentencesModule(msSqlSentencesXMLFile);
            }

            // Conexion Bbdd
            mTargetBDUser = msProperData.getProperty("SPICA_PROCESS_user");
            mTargetBDPassword = msProperData.getProperty("SPICA_PROCESS_password");
            mTargetBDDriver = msProperData.getProperty("SPICA_PROCESS_DRIVER_DB");

            mTargetBDConnectionString = msProperData.getProperty("SPICA_PROCESS_ADDRESS");

            mtLog.trazarMSJComentario("FIN constructor GeneradorInformeTiempos");

        } catch (final Exception exc) {
            mtLog.trazarMSJComentario("ERROR constructor " + " GeneradorInformeTiempos" + "- ->"
                                      + exc.toString());
        }

    }

    // Llamada para la generación del fichero PDF
    public final boolean inicializarInforme() throws Exception {

        mtLog.trazarSUBInicio("GeneradorInformeTiempos", "INICIO inicializarInforme");

        // ret becomes true once at least one code=entity pair has produced a PDF without throwing.
        // A run with no code rows, or one where consultasSql fails for every row, still commits,
        // with no updates, and returns false.
        boolean ret = false;

        String codInf = "";
        String entidad = "";

        try {

            // Cleared first so paths queued by an earlier run on this instance are not deleted a
            // second time.
            mvRutasAnteriores.clear();

            // Assigns a new transactional connection to msConexion; every select, update, commit
            // and rollback below goes through it.
            inicializarConexion();

            // Each returned row is a Vector whose column 0 holds a comma-separated list of
            // code=entity pairs.
            Vector v = selectCodigosInforme(lsDatos);

            for (int i = 0; i < v.size(); i++) {

                Vector lvAux = (Vector) v.get(i);

                String codEnt = lvAux.get(0).toString();

                // consultasSql runs once per code row, not once per pair, so every entity in the
                // row gets the same msHashData. A false result skips the whole row without failing
                // the run.
                if (consultasSql()) {

                    // A column value "A=X,B=Y" splits into two pairs, giving one PDF for code A
                    // with entity X and one for code B with entity Y. A pair without "=" has no
                    // index 1, and the run aborts through the catch below.
                    String[] vCodigosEntidades = codEnt.split(",");

                    for (int ind = 0; ind < vCodigosEntidades.length; ind++) {

                        codInf = vCodigosEntidades[ind].split("=")[0];
                        entidad = vCodigosEntidades[ind].split("=")[1];

                        mtLog.trazarMSJComentario("inicializarInforme: Se genera el informe con codigo: " + codInf +
                                " para la entidad " + entidad + ".");

                        // Se llama al método de generación del PDF
                        lanzarPDFGenerator(codInf, entidad);

                        ret = true;
                    }
                }
            }

            // One commit covers every route update of the run, and any exception in the loop rolls
            // all of them back. The exception is logged and not rethrown, and the method then
            // returns false.
            msConexion.doCommit();

            // Old files are removed only after the commit has succeeded. Deletion problems are
            // logged inside eliminarFile and do not change ret.
            for (int ind = 0; ind < mvRutasAnteriores.size(); ind++) {
                eliminarFile((String) mvRutasAnteriores.get(ind));
            }

        } catch (final Exception e) {
            // Every failure in the loop ends here: a failed PDF, a malformed pair or an SQL error.
            // Any update already executed in this run is undone by the rollback.
            mtLog.trazarError(e);
            ret = false;
            // The null check covers a failure before any connection was ever assigned to the
            // field.
            if (msConexion != null) {
                msConexion.doRollBack();
            }
        } finally {
            // Runs on success and failure alike. An exception thrown while closing leaves the
            // method through its throws clause instead of returning ret.
            finalizarConexion();
        }

        mtLog.trazarSUBFinal("GeneradorInformeTiempos", "FIN inicializarInforme");

        return ret;
    }

    // Método que se encarga de lanza la generación del informe de tiempo de solicitud
    private void lanzarPDFGenerator(String codInf,
                                    String entidad) throws Exception {

        // Generates one PDF. When a path comes back, it marks the file at the previously stored
        // path for deletion after the commit and records the new path for codInf. Element 0 of
        // the result is the status, where
        // "0" means success, and element 1 is the path. A null or empty result throws, and so does
        // a non-zero status with a path; either one rolls back the caller's transaction and skips
        // the remaining entities.
        mtLog.trazarMSJComentario("INICIO lanzarPDFGenerator");

        // Defaults to "0", so a result whose element 0 is null counts as success.
        String lsPDFCorrecto = "0";

        String lsRuta = "";

        // Se instancia el generador del informe
        InfTiempospdfGenerator inf = new InfTiempospdfGenerator(msHashData, entidad, lsPropertiesPath,
                                                                lsTipoInforme, mtLog, msFechaInforme);

        Vector lsvNuevo = new Vector();

        // Y se genera el informe
        lsvNuevo = inf.launhGeneracionInforme();

        // Se recoge el resultado del informe y la ruta donde se ha dejado
        if ((lsvNuevo != null) && (!lsvNuevo.isEmpty())) {

            // A non-empty result is always read at indexes 0 and 1. A one-element result therefore
            // throws from get(1) and aborts the run like a failed PDF.
            if (lsvNuevo.get(0) != null) {
                lsPDFCorrecto = (String) lsvNuevo.get(0);
            }

            if (lsvNuevo.get(1) != null) {
                lsRuta = (String) lsvNuevo.get(1);
            }

            mtLog.trazarMSJComentario("VALOR CORRECTO--------->" + lsPDFCorrecto);
            mtLog.trazarMSJComentario("RUTA------------------->" + lsRuta);

            // Si la ruta no viene, no se hará el update a la BBDD
            mtLog.trazarMSJComentario("CODIGO DE INFORME: " + codInf);

            // An empty or missing path skips everything below. The status is then only logged, and
            // the stored route for codInf is left as it was.
            if ((lsRuta != null) && (lsRuta.length() > 0) && !lsRuta.equals("")) {

                // Se verifica que haya ido bien la generación del fichero
                if (!lsPDFCorrecto.equals("0")) {
                    throw new Exception("Error en la generación del PDF");
                }

                Vector vParamUpdate = new Vector();

                // The list order, path then code, is the order in which executeSelectUpdate
                // receives the values for UPDATE_RUTA_INFORME.
                vParamUpdate.add(lsRuta);
                vParamUpdate.add(codInf);

                // Se borra el fichero anterior, si lo hubiera, y se actualiza la ruta
                String lsAnteriorRuta = seleccionarRutaExiste(codInf);

                // The lookup runs before the update in the same transaction, so it reads the route
                // stored before this run changed it.
                if ((lsAnteriorRuta != null) && !lsAnteriorRuta.equals("")) {
                    mvRutasAnteriores.add(lsAnteriorRuta);
                }

                mtLog.trazarMSJComentario("Se actualiza la ruta del informe: " + lsRuta);

                // The update joins the open transaction and takes effect only with the doCommit in
                // inicializarInforme.
                msConexion.executeSelectUpdate("UPDATE_RUTA_INFORME", vParamUpdate);
            }

            mtLog.trazarMSJComentario("FIN lanzarPDFGenerator");

        } else {
            throw new Exception("Error en la generación del PDF");
        }

    }

    /**
     * Comprueba si existe ya un fichero para el informe generado
     * 
     * @param codInf
     */
    private String seleccionarRutaExiste(final String codInf) throws Exception {

        Vector vData = new Vector();
        Vector vResult = new Vector();
        String lsRuta = "";

        mtLog.trazarMSJComentario("SE EVALUA SI YA EXISTE RUTA PARA EL INFORME CON CODIGO ---> " +
                                  codInf);

        vData.add(codInf);

        // The report code is the single parameter of SELECT_EXISTE_RUTA.
        vResult = msConexion.executeSelect("SELECT_EXISTE_RUTA", vData);

        // Each row with a non-blank column 0 overwrites lsRuta, so when there are several rows the
        // last such row wins. No rows, or only blank values, return "", which the caller treats as
        // having no previous file.
        if ((vResult != null) && (!vResult.isEmpty())) {

            int numRegistros = vResult.size();

            for (int indice = 0; indice < numRegistros; indice++) {

                Vector vFila = new Vector();
                vFila = (Vector) vResult.get(indice);

                if (vFila.get(0) != null) {

                    // Only the Utils.transform result decides whether the value is blank; the
                    // value kept is the untransformed toString().
                    if (Utils.transform((String) vFila.get(0)).length() > 0) {
                        lsRuta = vFila.get(0).toString();

                        mtLog.trazarMSJComentario("EL CODIGO DE INFORME YA TIENE RUTA Y EL FICHERO  ES--->" +
                                                  lsRuta);

                    }
                }

            }

        }

        return lsRuta;
    }

    /**
     * Borrar físicamente un fichero
     */
    private void eliminarFile(final String lsRutaFichero) {

        mtLog.trazarMSJComentario("Inicio eliminarFile para borrar físicamente fichero anterior");

        String lsRuta = "";
        
        File lfPDFFile = null;

        // Null or empty paths are skipped silently, without the end marker in the log.
        if ((lsRutaFichero != null) && !lsRutaFichero.equals("")) {

            lsRuta = lsRutaFichero;

            mtLog.trazarMSJComentario("RUTA DEL FICHERO A BORRAR: " + lsRuta);

            try {

                lfPDFFile = new File(lsRuta);


                if (lfPDFFile.exists()) {

                    mtLog.trazarMSJComentario("@@@@@ El fichero existe-> Se borrará.");
                    
                    // The boolean returned by delete is not checked, so a file that cannot be
                    // removed stays on disk and the run still reports success.
                    lfPDFFile.delete();

                } else {
                    mtLog.trazarMSJComentario("El fichero a eliminar no existe en la ruta especificada");

                }
            } catch (Exception e) {
                // Exceptions are logged and swallowed, so one bad path does not stop the deletion
                // of the remaining paths in inicializarInforme.
                mtLog.trazar(e);
            }

            mtLog.trazarMSJComentario("Fin eliminarFile para borrar físicamente ficheros");
        }

    }

    private Vector selectCodigosInforme(final String codInformes) throws Exception {

        mtLog.trazarMSJComentario("Inicio Method selectCodigosInforme()");

        Vector lvParameters = new Vector();

        // The whole DATOS text is one parameter and is not split here; an empty DATOS sends "".
        lvParameters.add(codInformes);

        mtLog.trazarMSJComentario("sql SELECT_CODIGOS_INFORME");
        Vector lvDatosConsulta = msConexion.executeSelect("SELECT_CODIGOS_INFORME", lvParameters);

        mtLog.trazarMSJComentario("Fin Method selectCodigosInforme()");

        return lvDatosConsulta;
    }

    /**
     * Any exception from either data method is logged and turned into false. A type that matches
     * neither property leaves msHashData empty and still returns true.
     */
    private boolean consultasSql() {

        boolean lsGenCorrecta = true;

        try {
            mtLog.trazarMSJComentario("Inicio consultasSql");

            // Reset first: both data methods assign msHashData only at their end, so a failure
            // part way or an unmatched type leaves an empty map rather than the previous row's
            // data.
            msHashData = new Hashtable();

            // The detailed check comes first, so if both properties hold the same value the
            // detailed path is taken.
            if (lsTipoInforme.equals(msProperData
                .getProperty("process.terminales.radio.informes.tipo.tiempos.detallado"))) {
                getSolicitudesEntregadas();
            } else if (lsTipoInforme.equals(msProperData
                    .getProperty("process.terminales.radio.informes.tipo.tiempos.resumido"))) {
                getSolicitudesEntregadasProvin();
            }

            mtLog.trazarMSJComentario("FIN consultasSql");

        } catch (final Exception exc) {
            mtLog.trazarError(exc);
            mtLog.trazarSUBError("GeneradorInformeTiempos", exc.getMessage());
            return false;
        }

        mtLog.trazarSUBInicio("GeneradorInformeTiempos", "FINAL inicializarInforme");

        return lsGenCorrecta;
    }

    // Se realiza la obtención de datos para el informe de tiempos de entrega de solicitdes gestionadas
    private void getSolicitudesEntregadas() throws Exception {

        mtLog.trazarMSJComentario("INICIO getSolicitudesEntregadas");
        
        // Result root, keyed "descOrg*codOrg". Each value is a dependency map keyed
        // "descDep*codDep", whose values are request maps keyed by order. Their values are the
        // select rows with three elements appended: days, hours and a type map.
        Hashtable htOrganizaciones = new Hashtable();
        // Declared outside the loop, so a null column keeps the previous row's value instead of
        // becoming empty.
        String lsOrden = "";
        String lsCodOrg = "";
        String lsDescOrg = "";
        String lCodDep = "";
        String lsDescDep = "";
        String lsTipoTer = "";
        String lsTipoTerDesc = "";
        String lsTipoElemento = "";

        String lsFechaInicio = "";
        String lsFechaFin = "";
        String lsJornadas = "";

        // Also reused across rows: a row with an empty date keeps the previous row's Calendar, or
        // the current time on the first row.
        Calendar lobjCalendarFechaInicio = Calendar.getInstance();
        Calendar lobjCalendarFechaFin = Calendar.getInstance();

        Vector vResult = new Vector();

        // Se lanza la select principal
        Vector vParamsol = new Vector();
        // Only the end key is passed, so this select is limited to the report month.
        vParamsol.add(msFechaFinInforme);
        mtLog.trazarMSJComentario("Se lanza la select SELECT_DATOS_SOLIICITUDES_REPARACION");

        vResult = msConexion.executeSelect("SELECT_DATOS_SOLIICITUDES_REPARACION", vParamsol);

        mtLog.trazarMSJComentario("Se recorren los registros obtenidos de la select");




        // With no rows, msHashData ends up as an empty map.
        if ((vResult != null) && (!vResult.isEmpty())) {

            int numRegistros = vResult.size();
            int lsDiasTransc = 0;
            
            /* Hastable con los tipos a los que se le va a integrar cada solicitud para los datos
             * - key: tipo de terminal y tipo de elemento
             * - value: descripcion del tipo
             */
            Hashtable hashTipos = new Hashtable();

            /** Hastable con los datos de las solicitudes
             * - key: ORDEN
             * - value: Vector con los datos de la select 
             */
            Hashtable htSolicitudes = new Hashtable();
            /* Hashtable con las dependencias en las que se dan las solicitudes
             * - key: DESCRIPCION_DEPEN*CODIGO_DEPEN
             * - value: Hashtable de solicitudes con sus datos
             */
            Hashtable htDependencias = new Hashtable();


            
            for (int indice = 0; indice < numRegistros; indice++) {

                Vector vFila = new Vector();
                vFila = (Vector) vResult.get(indice);
                
             // Se obtienen los datos de la solicitud para almacenarlos
                lsOrden = com.fenmevik.Utils.transformNull(vFila.get(0).toString(), true, false);
                
                if (vFila.get(1) != null) {
                    lsDescOrg = (String) vFila.get(1);
                }

                if (vFila.get(2) != null) {
                    lsCodOrg = (String) vFila.get(2);
                }

                if (vFila.get(4) != null) {
                    lCodDep = (String) vFila.get(4);
                }

                if (vFila.get(3) != null) {
                    lsDescDep = (String) vFila.get(3);
                }

                if (vFila.get(5) != null) {
                    lsFechaInicio = (String) vFila.get(5);
                }

                if (vFila.get(6) != null) {
                    lsFechaFin = (String) vFila.get(6);
                }

                if (vFila.get(12) != null) {
                    lsJornadas = (String) vFila.get(12);
                }
                
                Vector vParametros = new Vector();
                int lsDiasFest = 0;
                String lsDiasFestivos = "0";

                vParametros.add(lsFechaInicio);
                vParametros.add(lsFechaFin);

                Vector vResultFestivos = new Vector();

                // Se selecciona para ver si la fecha de inicio es o no festivo
                String lsFechaFestivo = "";
                
                // Only the start value, passed through removeHoras, goes to SEL_ES_DIA_FESTIVO;
                // the count select receives start and end unchanged.
                lsFechaFestivo = com.fenmevik.Utils.removeHoras(lsFechaInicio);
                
                Vector lsVectorFestivos = new Vector();
                lsVectorFestivos.add(lsFechaFestivo);
                Vector vResultEsFestivo = new Vector();

                vResultEsFestivo = msConexion.executeSelect("SEL_ES_DIA_FESTIVO", lsVectorFestivos);

                // Y se lanza la select que saca los día festivos entremedio
                vResultFestivos = msConexion.executeSelect("SELECT_COUNT_DIAS_FESTIVO", vParametros);

                if ((vResultFestivos != null) && !vResultFestivos.isEmpty()) {

                    // The count is read as text from row 0, column 0; a non-numeric value makes
                    // the parseInt below throw.
                    lsDiasFestivos = ((Vector) vResultFestivos.get(0)).get(0).toString();

                }

                lsDiasFest = Integer.parseInt(lsDiasFestivos);

                // Se obtienen los datos de la solicitud para almacenarlos
                if (vFila.get(9) != null) {
                    lsTipoTer = vFila.get(9).toString();
                }

                if (vFila.get(10) != null) {
                    lsTipoTerDesc = vFila.get(10).toString();
                }

                if (vFila.get(11) != null) {
                    lsTipoElemento = vFila.get(11).toString();
                }

                if ((lsFechaInicio != null) && (lsFechaInicio.length() > 0)) {
                    lobjCalendarFechaInicio = com.fenmevik.Utils.getCalendar(lsFechaInicio);
                }

                if ((lsFechaFin != null) && (lsFechaFin.length() > 0)) {
                    lobjCalendarFechaFin = com.fenmevik.Utils.getCalendar(lsFechaFin);
                }

                lsDiasTransc = com.fenmevik.Utils.restarFechas(lobjCalendarFechaInicio,
                                                                lobjCalendarFechaFin);

                // Deductions apply only when restarFechas returns a positive value; zero or
                // negative values pass through unchanged. Example: a value of 10 with 2 holidays
                // in between, a holiday start and "3" jornadas gives 10 - 2 = 8, then 8 - 1 = 7,
                // then 7 - 3 = 4 days.
                if (lsDiasTransc > 0) {

                    lsDiasTransc = lsDiasTransc - lsDiasFest;

                    if ((vResultEsFestivo != null) && !vResultEsFestivo.isEmpty()) {

                        Vector vNuevo = new Vector();
                        vNuevo = (Vector) vResultEsFestivo.get(0);
                        String lsVal = vNuevo.get(0).toString();

                        // Any value other than "0" in the first column of the first row counts the
                        // start date as one more day to remove.
                        if (!lsVal.equals("0")) {

                            lsDiasTransc = lsDiasTransc - 1;

                        }
                    }

                    lsDiasTransc = obtenerDiasJornadas(lsJornadas, lsDiasTransc);

                }

                // Se calcula la pasada a horas
                String lsRes = com.fenmevik.Utils.calculaDoubleTiemposMult(String.valueOf(lsDiasTransc),
                        String.valueOf(24));

                // Hours come from calculaDoubleTiemposMult applied to the day count and 24; its
                // text result must parse as a double or parseDouble throws.
                double reshoras = Double.parseDouble(lsRes);

                // Groups are found by comparing each row with the next, so the select must return
                // rows ordered by organisation, dependency and order. Otherwise a group
                // reappearing later replaces its earlier map under the same key.
                if ((indice+1) < numRegistros) {
                    Vector vFilaNext = new Vector();
                    vFilaNext = (Vector) vResult.get(indice+1);
                    
                    String lsOrdenNext = "";
                    String lsCodOrgNext = "";
                    String lCodDepNext = "";
                    
                    
                    
                    if (vFilaNext.get(0) != null) {
                        lsOrdenNext = com.fenmevik.Utils.transformNull(vFilaNext.get(0).toString(), true, false);
                    }
                    
                    if (vFilaNext.get(2) != null) {
                        lsCodOrgNext = (String) vFilaNext.get(2);
                    }

                    if (vFilaNext.get(4) != null) {
                        lCodDepNext = (String) vFilaNext.get(4);
                    }


                    
                    /* Vamos almacen en valores
                     * 0. CODIGO_ORDEN_GRUPO --lsOrden--lsOrdenNext
                    1. DESC_ENTIDAD  -lsDescOrg--
                    2. CODIGO_ENTIDAD --lsCodOrg--lsCodOrgNext--
                    3. DESCRIPCION_DEPEN  --lsDescDep--
                    4. CODIGO_DEPEN   --lCodDep--lCodDepNext
                    5. FECHA_ENTREGA_SOLICITUD  --
                    6. FECHA_RECEPCION_SOLICITUD --
                    10. DESC_GRUPO --
                    11. DESC_ELEMENTO --
                    
                    * */
                    
                    // Se actualizan los hastables para almacenar estos datos 
                    // Se actualiza ahora el hashTipos
                    
                    hashTipos.put(lsTipoTer + "$" +lsTipoElemento, lsTipoTerDesc);
                    
          
                    // The row is stored before any map is reset, so each stored map already holds
                    // this row along with the earlier rows of its group.
                    vFila.add(String.valueOf(lsDiasTransc));
                    vFila.add(String.valueOf(reshoras));
                    
                    vFila.add(hashTipos);
                    // A repeated order key replaces the earlier row. Because hashTipos survives
                    // across rows of one order, the last row carries every type seen: two rows of
                    // order R with types A$x then B$y leave R mapped to the second row, whose type
                    // map holds both.
                    htSolicitudes.put(lsOrden, vFila);          
                    // The same child map is put again under the same key on each row, which keeps
                    // the parent pointing at the child currently being filled.
                    htDependencias.put(lsDescDep+"*"+lCodDep, htSolicitudes);
                    htOrganizaciones.put(lsDescOrg + "*" + lsCodOrg, htDependencias);

                    // The condition reduces to "dependency code or organisation code differs from
                    // the next row"; either case starts a new request map.
                    if (!lCodDep.equals(lCodDepNext) || 
                            (lCodDep.equals(lCodDepNext) && !lsCodOrg.equals(lsCodOrgNext))){                                                
                        
                        htSolicitudes = new Hashtable();                    
                        
                    }
                    
                    // Only an organisation change starts a new dependency map, so all dependencies
                    // of one organisation share one map.
                    if (!lsCodOrg.equals(lsCodOrgNext)){
                        
                        htDependencias = new Hashtable();                        
                    }                    
                   
                   // A change of dependency, organisation or order starts a new type map, so types
                   // accumulate only across consecutive rows of one order.
                   if (!lCodDep.equals(lCodDepNext) ||
                           !lsCodOrg.equals(lsCodOrgNext) ||
                           !lsOrden.equals(lsOrdenNext)){
                       
                       hashTipos = new Hashtable();
                   }
                    
                   
                }
                
                // The last row has no successor, so it is stored here instead of in the look-ahead
                // block; each row is stored by exactly one of the two blocks.
                if (indice == (numRegistros -1)){
                    // Se actualizan los hastables para almacenar estos datos 
                    // Se actualiza ahora el hashTipos
                    
                    hashTipos.put(lsTipoTer + "$" +lsTipoElemento, lsTipoTerDesc);
                    
          
                    vFila.add(String.valueOf(lsDiasTransc));
                    vFila.add(String.valueOf(reshoras));
                    
                    vFila.add(hashTipos);
                    htSolicitudes.put(lsOrden, vFila);          
                    htDependencias.put(lsDescDep+"*"+lCodDep, htSolicitudes);
                    htOrganizaciones.put(lsDescOrg + "*" + lsCodOrg, htDependencias);                    
                    
                }
            }
        }

        // Assigned only after the whole loop, so an exception above leaves the empty map set by
        // consultasSql.
        msHashData = htOrganizaciones;

        mtLog.trazarMSJComentario("FIN getSolicitudesEntregadas");

    }
    
    /**
     * Subtracts a jornadas count given as text from a day total and floors the result at zero.
     * Blank, "null", "_EMPTY_" or any value with a non-digit character counts as 0. For a total of
     * 7, "3" gives 4, "10" gives 0 after the floor, " 3 " gives 4 after trimming, and "-2" or
     * "1.5" give 7.
     */
    private int obtenerDiasJornadas(String lsJornadas, int lsDiasTranscTot) throws Exception{

        boolean esNum = true;  
        
        if ((lsJornadas == null) || (lsJornadas.length() == 0) ||
            lsJornadas.equals("_EMPTY_") || lsJornadas.equals("null") || lsJornadas.equals("") || lsJornadas.equals(" ")){
            
            lsJornadas = "0";
        }           
       
        // Ahora se verifica que el campo es un número
        lsJornadas = lsJornadas.trim();

        if (lsJornadas.length() == 0) {
            lsJornadas = "0";
        }
        
        int lenJor = lsJornadas.length();
        
        for (int ind = 0; ind < lenJor; ind++) {
            
           // A sign character also fails this test, so a negative value is read as 0 and can never
           // add days.
           if (!Character.isDigit(lsJornadas.charAt(ind))){                     
               
             esNum = false;
             break;
             
           }
        }
        
        if (!esNum){
           lsJornadas = "0"; 
        }

        // Digit strings beyond the int range make parseInt throw. Blanks longer than one space
        // trim to "" and count as 0.
        lsDiasTranscTot = lsDiasTranscTot - Integer.parseInt(lsJornadas);
        
        if (lsDiasTranscTot < 0){
            
            lsDiasTranscTot = 0;
        }
        
        return lsDiasTranscTot;
    }

    /**
     * Builds the monthly summary: each province gets a rate from its total days and request count,
     * in a peninsular or a non-peninsular map. Each map gets a MEDIA entry, and provinces without
     * rows get the no-aplica value. The year-to-date summary is then added and both are stored in
     * msHashData.
     */
    private void getSolicitudesEntregadasProvin() throws Exception {

        mtLog.trazarMSJComentario("INICIO getSolicitudesEntregadasProvin");

        String lsMediaDias = "0";
        String lsMediaDiasNoPens = "0";
        // Lookup maps of every province keyed "name*code". They later fill in provinces missing
        // from the month's data and are passed on to the annual calculation.
        Hashtable hAllProvsPens = new Hashtable();
        Hashtable hAllProvsNoPrns = new Hashtable();

        Hashtable htFinal = new Hashtable();
        // Holds "0" for the peninsular map and "1" for the non-peninsular map of the month.
        Hashtable htTiposProv = new Hashtable();
        Hashtable htTiposProvAnyo = new Hashtable();
        Hashtable htProvincias = new Hashtable();
        Hashtable htProvNoPens = new Hashtable();

        // Total days per province, kept apart from the rate maps so getMediaMensual sums days
        // rather than rates.
        Hashtable htProvinciasCalculos = new Hashtable();
        Hashtable htProvNoPensCalculos = new Hashtable();

        boolean lsPeninsular = true;
        String lsProvincia = "";
        String lsCodProvincia = "";
        String lsFechaInicio = "";
        String lsFechaFin = "";
        String codSoli = "";
        String lsJornadas = "";
        Calendar lobjCalendarFechaInicio = Calendar.getInstance();
        Calendar lobjCalendarFechaFin = Calendar.getInstance();

        Vector vResult = new Vector();
        Vector vResultProvPens = new Vector();
        Vector vResultProvNoPens = new Vector();

        // Se obtienen los datos de todas las provincias peninsulares
        mtLog.trazarMSJComentario("Se lanza la select SELECT_ALL_PROVINCIAS");
        // Passed a null parameter list; neither province select takes values.
        vResultProvPens = msConexion.executeSelect("SELECT_ALL_PROVINCIAS", null);

        // Se obtienen los datos de todas las provincias no peninsulares
        mtLog.trazarMSJComentario("Se lanza la select SELECT_ALL_PROVINCIAS_NO_PENINSULAR");
        vResultProvNoPens = msConexion.executeSelect("SELECT_ALL_PROVINCIAS_NO_PENINSULAR", null);

        // Se lanza la select principal
        mtLog.trazarMSJComentario("Se lanza la select SELECT_DATOS_SOLICITUDES_REPARACION_RESUMIDO");

        Vector vParamsol = new Vector();
        vParamsol.add(msFechaFinInforme);
        vResult = msConexion.executeSelect("SELECT_DATOS_SOLICITUDES_REPARACION_RESUMIDO",
                                           vParamsol);

        hAllProvsPens = getAllProvincias(vResultProvPens);
        hAllProvsNoPrns = getAllProvincias(vResultProvNoPens);

        // lsNumSolicitudesProv counts requests in the current province. The two totals grow by one
        // each time a request ends, so they count requests, not provinces.
        int lsNumSolicitudesProv = 0;
        int lsNumSolicitudesTot = 0;
        int lsNumSolicitudesTotalNoPeninsular = 0;

        if ((vResult != null) && !vResult.isEmpty()) {

            int numRegistros = vResult.size();
            int lsDiasTransc = 0;
            int lsDiasTranscTot = 0;

            for (int indice = 0; indice < numRegistros; indice++) {

                Vector vFila = new Vector();
                vFila = (Vector) vResult.get(indice);

                // Se obtienen los datos de la solicitud para almacenarlos
                if (vFila.get(0) != null) {
                    lsProvincia =
                        com.fenmevik.Utils.transformNull(vFila.get(0).toString(), true, false);

                }

                if (vFila.get(1) != null) {

                    lsCodProvincia = vFila.get(1).toString();

                }

                if (vFila.get(7) != null) {
                    lsFechaInicio = (String) vFila.get(7);
                }

                if (vFila.get(8) != null) {
                    lsFechaFin = (String) vFila.get(8);
                }

                if (vFila.get(2) != null) {
                    codSoli = vFila.get(2).toString();
                }
                
                if (vFila.get(11) != null) {
                    lsJornadas = (String) vFila.get(11);
                }

                // Decided per row from the province name after transformNull. The flag then also
                // chooses which map the boundary blocks below write to.
                if (lsProvincia.endsWith(PROV_TENERIFE) || lsProvincia.endsWith(PROV_BALEARES) ||
                        lsProvincia.endsWith(PROV_PALMAS) || lsProvincia.endsWith(PROV_CEUTA) ||
                        lsProvincia.endsWith(PROV_MELILLA) || lsProvincia.
                        endsWith(PROV_GRAN_CANARIA)) {

                    lsPeninsular = false;

                } else {
                    lsPeninsular = true;
                }

                // Se pretenden sacar el número de días que han transcurrido de una solicitud

                Vector vParametros = new Vector();
                int lsDiasFest = 0;
                String lsDiasFestivos = "0";

                vParametros.add(lsFechaInicio);
                vParametros.add(lsFechaFin);

                Vector vResultFestivos = new Vector();

                // Y se lanza la select que saca los día festivos entremedio
                vResultFestivos = msConexion.executeSelect("SELECT_COUNT_DIAS_FESTIVO", vParametros);

                // Se selecciona para ver si la fecha de inicio es o no festivo
                String lsFechaFestivo = "";
                
                lsFechaFestivo = com.fenmevik.Utils.removeHoras(lsFechaInicio);
                
                Vector lsVectorFestivos = new Vector();
                lsVectorFestivos.add(lsFechaFestivo);
                Vector vResultEsFestivo = new Vector();

                vResultEsFestivo = msConexion.executeSelect("SEL_ES_DIA_FESTIVO", lsVectorFestivos);

                if ((vResultFestivos != null) && !vResultFestivos.isEmpty()) {

                    lsDiasFestivos = ((Vector) vResultFestivos.get(0)).get(0).toString();

                }

                lsDiasFest = Integer.parseInt(lsDiasFestivos);

                if ((lsFechaInicio != null) && (lsFechaInicio.length() > 0)) {
                    lobjCalendarFechaInicio = com.fenmevik.Utils.getCalendar(lsFechaInicio);
                }

                if ((lsFechaFin != null) && (lsFechaFin.length() > 0)) {
                    lobjCalendarFechaFin = com.fenmevik.Utils.getCalendar(lsFechaFin);
                }

                lsDiasTransc = com.fenmevik.Utils.restarFechas(lobjCalendarFechaInicio,
                                                                lobjCalendarFechaFin);

                // Only positive day counts are added to the total. The duplicate check below uses
                // the same test before subtracting, so the total stays balanced.
                if (lsDiasTransc > 0) {

                    lsDiasTransc = lsDiasTransc - lsDiasFest;

                    if ((vResultEsFestivo != null) && !vResultEsFestivo.isEmpty()) {

                        Vector vNuevo = new Vector();
                        vNuevo = (Vector) vResultEsFestivo.get(0);
                        String lsVal = vNuevo.get(0).toString();

                        if (!lsVal.equals("0")) {

                            lsDiasTransc = lsDiasTransc - 1;

                        }
                    }

                    lsDiasTransc = obtenerDiasJornadas(lsJornadas, lsDiasTransc);

                    lsDiasTranscTot += lsDiasTransc;
                }

                // Counted on every row; the duplicate check below takes it back when the next row
                // belongs to the same request.
                lsNumSolicitudesProv++;

                // Si se ha llegado a un regitro para el que su siguiente sea de otra provincia diferente,
                // se genera la tasa diaria para dicha provincia y se almacena los datos de ésta
                if ((indice + 1) < numRegistros) {

                    Vector vFilaNext = new Vector();
                    vFilaNext = (Vector) vResult.get(indice + 1);

                    String lsCodProvinciaNext = "";

                    if (vFilaNext.get(1) != null) {
                        lsCodProvinciaNext = vFilaNext.get(1).toString();
                    }

                    String codSoliNext = "";

                    if (vFilaNext.get(2) != null) {
                        codSoliNext = vFilaNext.get(2).toString();
                    }

                    // When a request ends, the rate so far is written under the province key.
                    // Later requests of that province overwrite it, so the final value covers all
                    // of them. Example: province P, request R on two rows of 3 and 5 days, then
                    // request S of 2 days. Row 1 adds 3 and takes it back, row 2 stores 5 over 1,
                    // row 3 stores 7 over 2, and P's calculation entry ends as "7".
                    if (!lsCodProvincia.equals(lsCodProvinciaNext) ||
                            !codSoli.equals(codSoliNext)) {

                        // Despues se realizará el reparto por dias y pasos a tasa diaria
                        String lsDiasSt = String.valueOf(lsDiasTranscTot);
                        String lsTotSoliSt = String.valueOf(lsNumSolicitudesProv);

                        String lsTasaDiasTrans = "0.0";

                        lsTasaDiasTrans = com.fenmevik.Utils.calculaDoubleTiempos(lsDiasSt,
                                                                                    lsTotSoliSt);

                        if (lsPeninsular) {
                            htProvincias.put(lsProvincia + LOG_SEPARATOR_AST + lsCodProvincia,
                                             lsTasaDiasTrans);

                            htProvinciasCalculos.put(lsProvincia + LOG_SEPARATOR_AST +
                                                     lsCodProvincia,
                                                     String.valueOf(lsDiasTranscTot));

                            htTiposProv.put("0", htProvincias);

                            lsNumSolicitudesTot++;
                        } else {
                            htProvNoPens.put(lsProvincia + LOG_SEPARATOR_AST + lsCodProvincia,
                                             lsTasaDiasTrans);

                            htProvNoPensCalculos.put(lsProvincia + LOG_SEPARATOR_AST +
                                                     lsCodProvincia,
                                                     String.valueOf(lsDiasTranscTot));

                            htTiposProv.put("1", htProvNoPens);

                            lsNumSolicitudesTotalNoPeninsular++;
                        }
                    }

                    // A new province resets the running totals; a new request within the same
                    // province keeps them.
                    if (!lsCodProvincia.equals(lsCodProvinciaNext)) {

                        // Se reinician también los valores de días transcurridos
                        lsNumSolicitudesProv = 0;
                        lsDiasTranscTot = 0;
                    }

                    // Same province and same request: this row's count and days are undone, so
                    // only the last row of a request contributes its days.
                    if (lsCodProvincia.equals(lsCodProvinciaNext) && codSoli.equals(codSoliNext)) {

                        // Se reinicia, para no añadir la solicitud al total de tipos de solicitudes
                        lsNumSolicitudesProv = lsNumSolicitudesProv - 1;
                        if (lsDiasTransc > 0) {
                            lsDiasTranscTot -= lsDiasTransc;
                        }
                    }
                }

                // The last row closes its request and province unconditionally, since the
                // look-ahead block never runs for it.
                if (indice == (numRegistros - 1)) {

                    // Despues se realizará el reparto por dias y pasos a tasa diaria
                    String lsDiasSt = String.valueOf(lsDiasTranscTot);
                    String lsTotSoliSt = String.valueOf(lsNumSolicitudesProv);

                    String lsTasaDiasTrans = "0.0";

                    lsTasaDiasTrans = com.fenmevik.Utils.calculaDoubleTiempos(lsDiasSt,
                                                                                lsTotSoliSt);

                    if (lsPeninsular) {
                        htProvincias.put(lsProvincia + LOG_SEPARATOR_AST + lsCodProvincia,
                                         lsTasaDiasTrans);


                        htProvinciasCalculos.put(lsProvincia + LOG_SEPARATOR_AST + lsCodProvincia,
                                                 String.valueOf(lsDiasTranscTot));
                        htTiposProv.put("0", htProvincias);

                        lsNumSolicitudesTot++;

                    } else {
                        htProvNoPens.put(lsProvincia + LOG_SEPARATOR_AST + lsCodProvincia,
                                         lsTasaDiasTrans);

                        htProvNoPensCalculos.put(lsProvincia + LOG_SEPARATOR_AST + lsCodProvincia,
                                                 String.valueOf(lsDiasTranscTot));
                        htTiposProv.put("1", htProvNoPens);

                        lsNumSolicitudesTotalNoPeninsular++;
                    }
                }

            }

            // Se lanza la generación de la media de los datos de las provincias peninsulares
            if ((htProvincias != null) && !htProvincias.isEmpty()) {

                // MEDIA is computed before the missing provinces are added, so it covers only
                // provinces with requests. The divisor is the request count: for P above, "7.0"
                // and "2.0" are passed to calculaDoubleTiempos.
                lsMediaDias = getMediaMensual(htProvinciasCalculos, lsNumSolicitudesTot);
                htProvincias.put("MEDIA", String.valueOf(lsMediaDias));

            }

            // Se lanza la generación de la media de los datos de las provincias no peninsulares
            if ((htProvNoPens != null) && !htProvNoPens.isEmpty()) {

                lsMediaDiasNoPens = getMediaMensual(htProvNoPensCalculos,
                                                    lsNumSolicitudesTotalNoPeninsular);
                htProvNoPens.put("MEDIA", String.valueOf(lsMediaDiasNoPens));

            }

            //Se lanza la comprobación de que haya sacado todas las provinicas peninsulares - realización de la inserción de las que no estaban
            htProvincias = getProvsNoSolicitud(htProvincias, hAllProvsPens);

            // No peninsulares
            htProvNoPens = getProvsNoSolicitud(htProvNoPens, hAllProvsNoPrns);

            // Y se almacenan los datos
            htTiposProv.put("0", htProvincias);
            // These puts replace the entries stored during the loop with the completed maps. They
            // also add the other kind's map when every row was peninsular or every row was
            // non-peninsular.
            htTiposProv.put("1", htProvNoPens);

        } else {

            // Si no hay datos => se inicializan entonces todos los valores con NO APLICA
            hAllProvsPens = getAllProvinciasSinData(vResultProvPens);
            // The lookup maps are rebuilt here with the no-aplica value; these, not the
            // name-valued maps, are what the annual method below receives.
            hAllProvsNoPrns = getAllProvinciasSinData(vResultProvNoPens);

            htTiposProv.put("0", hAllProvsPens);
            htTiposProv.put("1", hAllProvsNoPrns);

        }

        // Se llama al método para la generación de los datos del acumulado anual
        htTiposProvAnyo = getSolicitudesEntregadasProvinAnual(hAllProvsPens, hAllProvsNoPrns);

        // Se genera ahora un hashtable com todo con los tipos: Anyo y mensual

        // Mensual-AGrUpado
        htFinal.put("0", htTiposProv);

        // Por último se almacena el acumulado anual
        htFinal.put("1", htTiposProvAnyo);

        // Final shape: "0" is the month and "1" the year to date, each holding "0" peninsular and
        // "1" non-peninsular maps.
        msHashData = htFinal;

        mtLog.trazarMSJComentario("FIN getSolicitudesEntregadasProvin");

    }

    /**
     * Maps each province row to "name*code" with the name as value. Each row needs at least two
     * columns or get(1) throws; null or empty input gives an empty map.
     */
    private Hashtable getAllProvincias(Vector vData) throws Exception {

        mtLog.trazarMSJComentario("INCIO getAllProvincias");

        Hashtable hReturn = new Hashtable();

        String lsNombre = "";
        String lsCodigo = "";

        if ((vData != null) && !vData.isEmpty()) {

            int lsIndice = vData.size();

            for (int indice = 0; indice < lsIndice; indice++) {

                Vector lsvFila = (Vector) vData.get(indice);

                if ((lsvFila != null) && !lsvFila.isEmpty()) {

                    lsNombre = lsvFila.get(0).toString();
                    lsCodigo = lsvFila.get(1).toString();

                    hReturn.put(lsNombre + LOG_SEPARATOR_AST + lsCodigo, lsNombre);

                }

            }

        }

        mtLog.trazarMSJComentario("FIN getAllProvincias");

        return hReturn;
    }

    /**
     * Same keys as getAllProvincias, but each value is the no-aplica symbol from the properties.
     * The MEDIA entry is added even when vData is empty.
     */
    private Hashtable getAllProvinciasSinData(Vector vData) throws Exception {

        mtLog.trazarMSJComentario("INCIO getAllProvincias");

        Hashtable hReturn = new Hashtable();

        String lsNombre = "";
        String lsCodigo = "";

        if ((vData != null) && !vData.isEmpty()) {

            int lsIndice = vData.size();

            for (int indice = 0; indice < lsIndice; indice++) {

                Vector lsvFila = (Vector) vData.get(indice);

                if ((lsvFila != null) && !lsvFila.isEmpty()) {

                    lsNombre = lsvFila.get(0).toString();
                    lsCodigo = lsvFila.get(1).toString();

                    hReturn.put(lsNombre + LOG_SEPARATOR_AST + lsCodigo,
                                msProperData.getProperty("GeneracionInfTiempos.simbolo.no.aplica"));

                }

            }

        }

        // Se coloca también la Media con el símbolo
        hReturn.put("MEDIA", msProperData.getProperty("GeneracionInfTiempos.simbolo.no.aplica"));

        mtLog.trazarMSJComentario("FIN getAllProvincias");

        return hReturn;
    }

    // En caso de que haya provincias sin solicitudes en mes se escriben con el símbolo de no aplica
    private Hashtable getProvsNoSolicitud(Hashtable hDatas, Hashtable hAllProvs) throws Exception {

        // Adds each key of hAllProvs missing from hDatas with the no-aplica value, and returns
        // hDatas itself, changed in place. Missing keys are collected first and added after the
        // scan; an empty hAllProvs returns hDatas unchanged.
        Hashtable hIntermedia = new Hashtable();

        if ((hAllProvs != null) && !hAllProvs.isEmpty()) {

            Enumeration eElementos = hAllProvs.keys();

            boolean lsNoDatos = false;

            while (eElementos.hasMoreElements()) {

                String lsKey = (String) eElementos.nextElement();

                // Se verifica que exista o no en los valores
                boolean existe = false;

                // The inner loop compares keys one by one, which answers the same question as a
                // containsKey lookup.
                if ((hDatas != null) && !hDatas.isEmpty()) {

                    Enumeration eElementosProv = hDatas.keys();

                    while (eElementosProv.hasMoreElements()) {

                        String lsKeyBis = (String) eElementosProv.nextElement();

                        if (lsKey.equals(lsKeyBis)) {

                            existe = true;
                            break;
                        }
                    }

                    // Si no existe la provincia, se le asigna y se le pone como NO APlICA
                    if (!existe) {
                        hIntermedia.put(lsKey,
                                        msProperData.getProperty("GeneracionInfTiempos.simbolo.no.aplica"));
                    }
                } else {

                    // An empty hDatas means no province had requests, so every province is copied
                    // in. MEDIA, which callers only add to non-empty maps, is set to no-aplica as
                    // well.
                    lsNoDatos = true;

                    // Si no existe la provincia, se le asigna y se le pone como NO APlICA
                    hIntermedia.put(lsKey,
                                    msProperData.getProperty("GeneracionInfTiempos.simbolo.no.aplica"));

                }
            }

            if (lsNoDatos) {
                hIntermedia.put("MEDIA", msProperData.
                                getProperty("GeneracionInfTiempos.simbolo.no.aplica"));
            }

            if ((hIntermedia != null) && !hIntermedia.isEmpty()) {

                Enumeration eElementosInt = hIntermedia.keys();

                while (eElementosInt.hasMoreElements()) {

                    String lsKeyInt = (String) eElementosInt.nextElement();
                    String valorInt = (String) hIntermedia.get(lsKeyInt);

                    // hDatas must not be null here; every caller passes a map it created itself.
                    hDatas.put(lsKeyInt, valorInt);
                }
            }
        }

        return hDatas;
    }

    /**
     * Repeats the monthly province calculation over the year-to-date select and returns "0"
     * peninsular and "1" non-peninsular maps. The caller's province maps only fill gaps, or become
     * the result when no rows come back.
     */
    private Hashtable getSolicitudesEntregadasProvinAnual(Hashtable hAllProvsPens,
                                                          Hashtable hAllProvsNoPrns) throws
            Exception {

        Hashtable htProvinciasCalculos = new Hashtable();
        Hashtable htProvNoPensCalculos = new Hashtable();
        String lsMediaDias = "0";
        String lsMediaDiasNoPens = "0";

        Hashtable htTiposProvAnual = new Hashtable();

        Hashtable htProvinciasAnual = new Hashtable();
        Hashtable htProvNoPensAnual = new Hashtable();

        boolean lsPeninsular = true;
        String lsProvincia = "";
        String lsCodProvincia = "";
        String lsFechaInicio = "";
        String lsFechaFin = "";
        String codSoli = "";
        String lsJornadas = "";

        Calendar lobjCalendarFechaInicio = Calendar.getInstance();
        Calendar lobjCalendarFechaFin = Calendar.getInstance();

        Vector vResult = new Vector();

        // Se lanza la select principal
        Vector vParamsol = new Vector();
        // Start key first, then end key, so the select runs from month 01 through the report month
        // of the report year.
        vParamsol.add(msFechaInicioInforme);
        vParamsol.add(msFechaFinInforme);

        System.out.println("");

        vResult = msConexion.executeSelect("SELECT_DATOS_SOLICITUDES_REPARACION_RESUMIDO_ACUMULADO",
                                           vParamsol);

        int lsNumSolicitudesProv = 0;
        int lsNumSolicitudesTot = 0;
        int lsNumSolicitudesTotalNoPeninsular = 0;

        if ((vResult != null) && !vResult.isEmpty()) {

            int numRegistros = vResult.size();
            int lsDiasTransc = 0;
            int lsDiasTranscTot = 0;

            // The per-row day calculation, request grouping and duplicate handling repeat the
            // steps of getSolicitudesEntregadasProvin. A change there must be made here too to
            // keep the monthly and annual figures consistent.
            for (int indice = 0; indice < numRegistros; indice++) {

                Vector vFila = new Vector();
                vFila = (Vector) vResult.get(indice);

                // Se obtienen los datos de la solicitud para almacenarlos
                if (vFila.get(0) != null) {
                    lsProvincia =
                        com.fenmevik.Utils.transformNull(vFila.get(0).toString(), true, false);

                }

                if (vFila.get(1) != null) {

                    lsCodProvincia = vFila.get(1).toString();

                }

                if (vFila.get(7) != null) {
                    lsFechaInicio = (String) vFila.get(7);
                }

                if (vFila.get(8) != null) {
                    lsFechaFin = (String) vFila.get(8);
                }

                if (vFila.get(2) != null) {
                    codSoli = vFila.get(2).toString();
                }
                
                if (vFila.get(11) != null) {
                    lsJornadas = (String) vFila.get(11);
                }

                if (lsProvincia.endsWith(PROV_TENERIFE) || lsProvincia.endsWith(PROV_BALEARES) ||
                        lsProvincia.endsWith(PROV_PALMAS) || lsProvincia.endsWith(PROV_CEUTA) ||
                        lsProvincia.endsWith(PROV_MELILLA) ||
                        lsProvincia.endsWith(PROV_GRAN_CANARIA)) {

                    lsPeninsular = false;

                } else {
                    lsPeninsular = true;
                }

                // Se pretenden sacar el número de días que han transcurrido de una solicitud

                Vector vParametros = new Vector();
                int lsDiasFest = 0;
                String lsDiasFestivos = "0";

                vParametros.add(lsFechaInicio);
                vParametros.add(lsFechaFin);

                Vector vResultFestivos = new Vector();

                // Y se lanza la select que saca los día festivos entremedio
                vResultFestivos = msConexion.executeSelect("SELECT_COUNT_DIAS_FESTIVO", vParametros);

                String lsFechaFestivo = "";
                
                lsFechaFestivo = com.fenmevik.Utils.removeHoras(lsFechaInicio);
                
                Vector lsVectorFestivos = new Vector();
                lsVectorFestivos.add(lsFechaFestivo);
                Vector vResultEsFestivo = new Vector();

                vResultEsFestivo = msConexion.executeSelect("SEL_ES_DIA_FESTIVO", lsVectorFestivos);

                if ((vResultFestivos != null) && !vResultFestivos.isEmpty()) {

                    lsDiasFestivos = ((Vector) vResultFestivos.get(0)).get(0).toString();

                }

                lsDiasFest = Integer.parseInt(lsDiasFestivos);

                if ((lsFechaInicio != null) && (lsFechaInicio.length() > 0)) {
                    lobjCalendarFechaInicio = com.fenmevik.Utils.getCalendar(lsFechaInicio);
                }

                if ((lsFechaFin != null) && (lsFechaFin.length() > 0)) {
                    lobjCalendarFechaFin = com.fenmevik.Utils.getCalendar(lsFechaFin);
                }

                lsDiasTransc = com.fenmevik.Utils.restarFechas(lobjCalendarFechaInicio,
                                                                lobjCalendarFechaFin);

                if (lsDiasTransc > 0) {

                    lsDiasTransc = lsDiasTransc - lsDiasFest;

                    if ((vResultEsFestivo != null) && !vResultEsFestivo.isEmpty()) {

                        Vector vNuevo = new Vector();
                        vNuevo = (Vector) vResultEsFestivo.get(0);
                        String lsVal = vNuevo.get(0).toString();

                        if (!lsVal.equals("0")) {

                            lsDiasTransc = lsDiasTransc - 1;

                        }
                    }

                    lsDiasTransc = obtenerDiasJornadas(lsJornadas, lsDiasTransc);

                    lsDiasTranscTot += lsDiasTransc;
                }

                lsNumSolicitudesProv++;

                // Si se ha llegado a un regitro para el que su siguiente sea de otra provincia diferente,
                // se genera la tasa diaria para dicha provincia y se almacena los datos de ésta
                if ((indice + 1) < numRegistros) {

                    Vector vFilaNext = new Vector();
                    vFilaNext = (Vector) vResult.get(indice + 1);

                    String lsCodProvinciaNext = "";

                    if (vFilaNext.get(1) != null) {
                        lsCodProvinciaNext = vFilaNext.get(1).toString();
                    }

                    String codSoliNext = "";

                    if (vFilaNext.get(2) != null) {
                        codSoliNext = vFilaNext.get(2).toString();
                    }

                    if (!lsCodProvincia.equals(lsCodProvinciaNext) ||
                            !codSoli.equals(codSoliNext)) {

                        // Despues se realizará el reparto por dias y pasos a tasa diaria
                        String lsDiasSt = String.valueOf(lsDiasTranscTot);
                        String lsTotSoliSt = String.valueOf(lsNumSolicitudesProv);

                        String lsTasaDiasTrans = "0.0";

                        lsTasaDiasTrans = com.fenmevik.Utils.calculaDoubleTiempos(lsDiasSt,
                                                                                    lsTotSoliSt);

                        if (lsPeninsular) {
                            htProvinciasAnual.put(lsProvincia + LOG_SEPARATOR_AST + lsCodProvincia,
                                                  lsTasaDiasTrans);


                            htProvinciasCalculos.put(lsProvincia + LOG_SEPARATOR_AST +
                                                     lsCodProvincia,
                                                     String.valueOf(lsDiasTranscTot));
                            htTiposProvAnual.put("0", htProvinciasAnual);

                            lsNumSolicitudesTot++;

                        } else {
                            htProvNoPensAnual.put(lsProvincia + LOG_SEPARATOR_AST + lsCodProvincia,
                                                  lsTasaDiasTrans);

                            htProvNoPensCalculos.put(lsProvincia + LOG_SEPARATOR_AST +
                                                     lsCodProvincia,
                                                     String.valueOf(lsDiasTranscTot));
                            htTiposProvAnual.put("1", htProvNoPensAnual);

                            lsNumSolicitudesTotalNoPeninsular++;
                        }
                    }

                    if (!lsCodProvincia.equals(lsCodProvinciaNext)) {

                        // Se reinician también los valores de días transcurridos
                        lsNumSolicitudesProv = 0;
                        lsDiasTranscTot = 0;
                    }

                    if (lsCodProvincia.equals(lsCodProvinciaNext) && codSoli.equals(codSoliNext)) {

                        // Se reinicia, para no añadir la solicitud al total de tipos de solicitudes
                        lsNumSolicitudesProv = lsNumSolicitudesProv - 1;
                        if (lsDiasTransc > 0) {
                            lsDiasTranscTot -= lsDiasTransc;
                        }
                    }
                }

                if (indice == (numRegistros - 1)) {

                    // Despues se realizará el reparto por dias y pasos a tasa diaria
                    String lsDiasSt = String.valueOf(lsDiasTranscTot);
                    String lsTotSoliSt = String.valueOf(lsNumSolicitudesProv);

                    String lsTasaDiasTrans = "0.0";

                    lsTasaDiasTrans = com.fenmevik.Utils.calculaDoubleTiempos(lsDiasSt,
                                                                                lsTotSoliSt);

                    if (lsPeninsular) {
                        htProvinciasAnual.put(lsProvincia + LOG_SEPARATOR_AST + lsCodProvincia,
                                              lsTasaDiasTrans);


                        htProvinciasCalculos.put(lsProvincia + LOG_SEPARATOR_AST + lsCodProvincia,
                                                 String.valueOf(lsDiasTranscTot));
                        htTiposProvAnual.put("0", htProvinciasAnual);

                        lsNumSolicitudesTot++;

                    } else {
                        htProvNoPensAnual.put(lsProvincia + LOG_SEPARATOR_AST + lsCodProvincia,
                                              lsTasaDiasTrans);

                        htProvNoPensCalculos.put(lsProvincia + LOG_SEPARATOR_AST + lsCodProvincia,
                                                 String.valueOf(lsDiasTranscTot));
                        htTiposProvAnual.put("1", htProvNoPensAnual);

                        lsNumSolicitudesTotalNoPeninsular++;
                    }
                }

            }

            // Se lanza la generación de la media de los datos de las provincias peninsulares
            if ((htProvinciasAnual != null) && !htProvinciasAnual.isEmpty()) {

                // As in the monthly method, MEDIA is taken from the per-province day totals before
                // the missing provinces are filled in.
                lsMediaDias = getMediaMensual(htProvinciasCalculos, lsNumSolicitudesTot);
                htProvinciasAnual.put("MEDIA", String.valueOf(lsMediaDias));

            }

            // Se lanza la generación de la media de los datos de las provincias no peninsulares
            if ((htProvNoPensAnual != null) && !htProvNoPensAnual.isEmpty()) {

                lsMediaDiasNoPens = getMediaMensual(htProvNoPensCalculos,
                                                    lsNumSolicitudesTotalNoPeninsular);
                htProvNoPensAnual.put("MEDIA", String.valueOf(lsMediaDiasNoPens));

            }

            //Se lanza la comprobación de que haya sacado todas las provinicas peninsulares - realización de la inserción de las que no estaban
            htProvinciasAnual = getProvsNoSolicitud(htProvinciasAnual, hAllProvsPens);

            // No peninsulares
            htProvNoPensAnual = getProvsNoSolicitud(htProvNoPensAnual, hAllProvsNoPrns);

            htTiposProvAnual.put("0", htProvinciasAnual);
            htTiposProvAnual.put("1", htProvNoPensAnual);

        } else {

            // Si no hay datos => se asignan las provincias recibidas
            htTiposProvAnual.put("0", hAllProvsPens);
            // With no rows, the caller's maps are returned as they are. These hold names when the
            // monthly select had rows, and the no-aplica symbol when it had none.
            htTiposProvAnual.put("1", hAllProvsNoPrns);
        }

        return htTiposProvAnual;
    }

    // Este método es el genérico para obtener las medias de los tipos que se visualizan en el informe, tanto mensuales como anuales
    private String getMediaMensual(Hashtable htProvincias, int lsNumSolisTotal) throws Exception {

        mtLog.trazarMSJComentario("INICIO getMediaMensual");

        mtLog.trazarMSJComentario("NUM DE SOLICITUDES TOTALES..." + lsNumSolisTotal);

        // Every value in the map is summed, so it must hold only numeric text; any other value
        // makes parseDouble throw.
        double lsDiasSum = 0.0;

        // The int goes through its decimal text into a double, so 2 becomes 2.0 and reaches
        // calculaDoubleTiempos as "2.0".
        double lsSolisTot = Double.parseDouble(String.valueOf(lsNumSolisTotal));

        // La media se saca teniendo en cuenta el número total de días transcurridos para el grupo de solicitudes
        // que se utiliza en dicho cálculo y el número total de solicitudes.
        Enumeration lenum_KeysValor = htProvincias.keys();
        String lsKey = "";

        while (lenum_KeysValor.hasMoreElements()) {

            lsKey = (String) lenum_KeysValor.nextElement().toString();

            // Se van sumando los días totales de todos los tipos
            lsDiasSum = lsDiasSum + Double.parseDouble((String) htProvincias.get(lsKey));

        }

        String lsMed = "0";

        // Se obtiene al final la media:
        if (lsSolisTot > 0) {
            lsMed = com.fenmevik.Utils.calculaDoubleTiempos(String.valueOf(lsDiasSum),
                                                             String.valueOf(lsSolisTot));
        }

        mtLog.trazarMSJComentario("MEDIA: " + lsMed);
        mtLog.trazarMSJComentario("FIN getMediaMensual");

        return lsMed;

    }

    /**
     * Establece una conexión con la BBDD
     * 
     * @throws Exception
     */
    private void inicializarConexion() throws Exception {

        mtLog.trazarMSJComentario("Estableciendo Conexion con la B.D");

        // The constructor's property-based credentials and statement module are handed to the new
        // connection here.
        msConexion = new DataConnection(mTargetBDUser, mTargetBDPassword, mTargetBDDriver,
                                        mTargetBDConnectionString, mssmSQLReader);
        msConexion.setConnection(true);
        // Transactional mode lets inicializarInforme commit every route update together or roll
        // them all back.
        msConexion.setTransactional(true);

        mtLog.trazarMSJComentario("Conexion establecida");

    }

    /**
     * Cierra una conexión con la BBDD
     * 
     * @throws Exception
     */
    private void finalizarConexion() throws Exception {

        // Skips closing when no connection was ever created; errors from closeConnection propagate
        // to the caller.
        if (msConexion != null) {
            mtLog.trazarMSJComentario("Cerrando conexión con B.D...");
            msConexion.closeConnection();
            mtLog.trazarMSJComentario("Conexión cerrada.");
        }
    }
}
