/*
 * Builds the failure-rate report. For each report code read from the database, it collects the
 * filter labels and the data and comparison month intervals, then queries monthly rates per
 * organisation, dependency, terminal and year. It writes the same tables as XLS, PDF and DOC
 * files, and registers each file in the database. The constructor loads properties, the SQL
 * sentences reader and formats; inicializarInforme then opens one transactional connection and
 * runs consultasSql followed by generarInforme for each code=entity pair. Per-report results live
 * in instance fields, so consultasSql has to finish before generarInforme reads them, and one
 * commit closes a fully successful run.
 */
package com.fenmevik.informesplanif;

import com.fenmevik.ProcessException;
import com.fenmevik.Utils;
import com.fenmevik.informesplanif.helper.DocHelper;
import com.fenmevik.informesplanif.helper.HelperUtils;
import com.fenmevik.informesplanif.helper.PdfHelper;
import com.fenmevik.informesplanif.helper.XlsHelper;
import com.services.tools.DataConnection.DataConnection;
import com.services.tools.PropertiesData;
import com.services.tools.xmltools.SpicaSentencesModule;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.awt.Color;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

/**
 * Proceso para generar el Informe Tasas de Averias
 */
public class GeneradorInformeTasasAverias {

    /**
     * Used both as the trace name for sub-process start and end entries and as the prefix of this
     * process's property keys, such as GeneradorInformeTasasAverias.xml, .meses, .tasaMedia and
     * the filter labels.
     */
    public static final String GeneradorInformeTasasAverias = "GeneradorInformeTasasAverias";
    /**
     * Prefijo usado para el nombre de los ficheros generados
     */
    private String tasasAverias = "tasasAverias";
    /**
     * String que contiene el codigo del informe actual
     */
    private String msCodigoInforme = "";
    /**
     * Datos de la ejecucion usados para obtener los codigos de informe
     */
    private String msDatos = "";
    /**
     * Ruta del fichero properties usado
     */
    private String msRutaProperties = "";
    /**
     * Trazador del proceso
     */
    private logj_lj_TrazadorAppTsm mtLog = null;
    /**
     * Elemento para acceder a la informaci'on del properties
     */
    private PropertiesData mpdProperData;
    /**
     * Elemento de acceso a base de datos
     */
    private DataConnection mdconnConexion;
    /**
     * Elemento para leer de los ficheros XML las sentencias SQL
     */
    private SpicaSentencesModule mssmSQLReader;
    /**
     * Formato usado para la parte decimal de las tasas de averias
     */
    private DecimalFormat mdfDecimalFormat;
    /**
     * El nombre de la entidad obtenida del properties. Usada para obtener el
     * logo corporativo
     */
    private String lmEntidad_TME, lmEntidad_OTR;
    /**
     * La ruta al logo corporativo para cada entidad
     */
    private String lmLogo_TME, lmLogo_OTR;
    /**
     * Codigo del informe
     */
    private String msCodInforme;
    /**
     * Entidad del informe
     */
    private String msEntidad;
    /**
     * Nombre de la columna tasa media de cada terminal
     */
    private String msTasaMedia;
    /**
     * VAlor que aparece cuando no hay tasa de averias para un terminal y fecha
     * determinada
     */
    private String msTasaVacia = " ";
    /**
     * Month names from the .meses property, split on commas; vector2stringarr reads entry month-1,
     * so month 3 takes the third name and each month number in the data interval needs an entry
     * here.
     */
    private String[] msarrNombresMeses;
    /**
     * Joins month and value inside each cell, as in "3#<rate>"; the empty-month checks split on a
     * literal "#", so this value and those splits have to match.
     */
    private String msSeparador = "#";
    /**
     * Conjuntos de datos comunes para el intervalo definitivo y el de
     * comparaci'on
     */
    private Vector mvFechasDatos, mvFechasComp;
    /**
     * Filled by prepararFechas per year key: mhtListaFechasTam holds the number of months as text
     * and mhtListaMesesInicio the first month. For a continuous range 11/2020 to 2/2021 they
     * become {2020=2, 2021=2} and {2020=11, 2021=1}.
     */
    private Hashtable mhtListaFechasTam, mhtListaMesesInicio;
    /**
     * Indica si los meses de los intervalos son sueltos o es rango de meses
     * continuos
     */
    private boolean mbMesesSueltos = false;
    /**
     * Array_de_String que contendra los datos de las fechas de los intervalos
     * del informe
     */
    private String[] lsarrDatosFiltrosFechas = new String[4];
    /**
     * variable para informar del sufijo de las consultas si las hubiese
     */
    private String msSufijolConsultas = "";
    /**
     * array de String de las cabeceras para los archivos que se vayan a generar
     */
    private String[] lstrCabeceraTabla;
    /**
     * claves ordenadas de las tablas del informe
     */
    private Object[] loarrHolder;
    /**
     * hashtable que relaciona el anio de las tablas con las cabeceras de meses
     */
    private Hashtable lhtRelacionAniosMeses;
    /**
     * array de String de los datos que se obtendran segun los filtros que haya
     * para la seleccion de datos
     */
    private String[] lstrDatosFiltros;
    /**
     * bandera que indica si hay datos para informar
     */
    private boolean lbConDatos;
    /**
     * hashtable donde se guarda el conjunto de datos a incluir en los informes
     */
    private Hashtable lhtHolder;

    /**
     * Constructor para el Generador de Informe de Tasas de Averias
     *
     * @param lsDatos Datos de la ejecucion usados para obtener los codigos de
     * informe
     * @param psPropertiesFilePath Ruta del fichero properties asociado al
     * proceso
     * @param ltLog Trazador de la aplicacion
     */
    public GeneradorInformeTasasAverias(String lsDatos, String psPropertiesFilePath, logj_lj_TrazadorAppTsm ltLog) {
        // Only ProcessException is caught here; it is logged and printed, and the object is still
        // built with the fields set before the failure, while other exceptions leave the
        // constructor.
        try {
            // Asignar logger y entrar.
            mtLog = ltLog;
            log("Inicio CONSTRUCTOR GeneradorInformeTasasAverias");
            // Guardar los parametros en atributos de la clase
            msDatos = lsDatos;
            // Order matters: the sentences module and the global variables both read
            // mpdProperData, so the properties are loaded first; msRutaProperties is passed again
            // to PdfHelper.init in generarInforme.
            msRutaProperties = psPropertiesFilePath;
            // Inicializar el PropertiesData
            inicializarPropertiesData(psPropertiesFilePath);
            // Inicializar el SentencesModule
            inicializarSentencesModule();
            // Inicializar atributos globales
            inicializarVariablesGlobales();
            log("Fin CONSTRUCTOR GeneradorInformeTasasAverias");
        } catch (ProcessException pe) {
            log("Error de inicializacion - " + pe.getMessage());
            pe.printStackTrace();
        }
    }

    /**
     * Genera los informes de la ejecucion
     *
     * @return Correcto o incorrecto.
     */
    public final boolean inicializarInforme() throws Exception {
        // Returns true only when each pair of each code produced its three files; a failing pair
        // or any exception rolls back all database work of the run and gives false. The finally
        // block closes the connection in both cases, and an exception thrown while closing leaves
        // through the throws clause.
        mtLog.trazarSUBInicio(GeneradorInformeTasasAverias, "INICIO inicializarInforme");
        boolean ret = false;
        try {
            inicializarConexion();
            // Each row of SELECT_CODIGOS_INFORME, selected by msDatos, is read as [report code,
            // pair list], where the pair list has the form "12=ENT,13=OTR".
            Vector v = selectCodigosInforme();
            Vector lvAux;
            String codEnt, datos;
            for (int i = 0; i < v.size(); i++) {
                // recuperar para cada informe su codigo y los pares codigo=entidad
                lvAux = (Vector) v.get(i);
                codEnt = lvAux.get(0).toString();
                datos = lvAux.get(1).toString();
                // msCodigoInforme, the row code, drives every query of consultasSql; msCodInforme
                // from each pair selects the history row when files are registered in
                // grabarFicheroBD.
                msCodigoInforme = codEnt;
                /* inicializacion de las estructuras de datos usadas por cada informe
                 de manera que no pase nada por estar usando las de otro anterior */
                lhtRelacionAniosMeses = new Hashtable();
                lstrDatosFiltros = new String[8];
                lhtHolder = new Hashtable();
                // consultasSql returns true whenever it returns; its query failures arrive as
                // exceptions and reach the catch below.
                if (consultasSql()) {
                    String[] arr = datos.split(",");
                    for (int ind = 0; ind < arr.length; ind++) {
                        /* recuperar cada par - codigo informe y entidad y por cada uno
                         generar el informe */
                        String par = arr[ind];
                        // For "12=ENT" this gives code "12" and entity "ENT"; a pair without "="
                        // makes split("=")[1] throw ArrayIndexOutOfBoundsException, which the
                        // outer catch turns into a rollback and a false result.
                        msCodInforme = par.split("=")[0];
                        msEntidad = par.split("=")[1];
                        mtLog.trazarMSJComentario("inicializarInforme: Se genera el informe con codigo: " + msCodInforme + " para la entidad " + msEntidad + ".");
                        if (!generarInforme()) {
                            // A failed report rolls back the whole run before returning; the
                            // finally block still closes the connection.
                            mdconnConexion.doRollBack();
                            return false;
                        }
                    }
                }
            }
            // A single commit covers every history update and file insert of the run, because the
            // connection was opened in transactional mode.
            mdconnConexion.doCommit();
            ret = true;
        } catch (Exception e) {
            // The null check covers a failure inside inicializarConexion before the connection
            // field was assigned on the first run.
            if (mdconnConexion != null) {
                mdconnConexion.doRollBack();
            }
        } finally {
            finalizarConexion();
        }
        mtLog.trazarSUBFinal(GeneradorInformeTasasAverias, "FIN inicializarInforme");
        return ret;
    }

    /**
     * Runs SELECT_CODIGOS_INFORME with msDatos as its only parameter and returns the rows
     * unchanged as a Vector of row Vectors; an empty result leaves inicializarInforme with nothing
     * to generate, so it commits and returns true.
     */
    private Vector selectCodigosInforme() throws Exception {
        mtLog.trazarMSJComentario("Inicio Method selectCodigosInforme()");
        Vector lvParameters = new Vector();
        Vector lvDatosConsulta;
        String lsConsulta = "SELECT_CODIGOS_INFORME";
        // Rellenar vector param con los datos para la consulta
        lvParameters.add(msDatos);
        mtLog.trazarMSJComentario("sql " + lsConsulta);
        lvDatosConsulta = mdconnConexion.executeSelect(lsConsulta, lvParameters);
        mtLog.trazarMSJComentario("Fin Method selectCodigosInforme()");
        return lvDatosConsulta;
    }

    /**
     * Obtiene los datos necesarios para formar los datos del informe
     */
    private boolean consultasSql() throws Exception {
        // Order is required: obtenerDatosFiltros fills lsarrDatosFiltrosFechas, which
        // prepararFechas reads, and selectDependenciasDeInforme sets msSufijolConsultas, which the
        // dependency lookup and both rate queries use to pick their SQL and parameter lists.
        lbConDatos = false;
        lstrDatosFiltros = obtenerDatosFiltros();
        prepararFechas(lsarrDatosFiltrosFechas);
        selectDependenciasDeInforme();
        String lsCodOrg, lsCodDep, lsRangoFechasELE_CTA,
                lsRangoFechasELE_CTA_Comp, lsCodigosTerminalesElementos,
                lsParamConsultaCodDependencias, lsRangoFechasSOL, lsRangoFechasSOL_Comp;
        lsCodOrg = this.getCodigosOrganizaciones(msCodigoInforme);
        // si el informe tiene dependencias seleccionadas se pasa el codigo
        // del informe, si no la lista de organizaciones
        lsParamConsultaCodDependencias = lsCodOrg;
        // An empty suffix means the report has dependencies selected, so
        // SELECT_CODIGOS_DEPENDENCIAS receives the report code; with "_SIN_DEP" the other query
        // receives the comma list of organisations instead.
        if (msSufijolConsultas.equals("")) {
            lsParamConsultaCodDependencias = msCodigoInforme;
        }
        lsCodDep = this.getCodigosDependencias(lsParamConsultaCodDependencias);
        lsRangoFechasELE_CTA = this.getRangoFechasELE_CTA(msCodigoInforme);
        lsRangoFechasELE_CTA_Comp = this.getRangoFechasELE_CTA_Comp(msCodigoInforme);
        lsRangoFechasSOL = this.getRangoFechasSOL(msCodigoInforme);
        lsRangoFechasSOL_Comp = this.getRangoFechasSOL_Comp(msCodigoInforme);
        lsCodigosTerminalesElementos = this.getCodigosTermElem(msCodigoInforme);
        Vector lvDatosT, lvDatosComparar;
        lvDatosT = this.obtenerDatosInforme(lsCodOrg, lsCodDep, lsRangoFechasELE_CTA,
                lsRangoFechasSOL, lsCodigosTerminalesElementos);
        // With rows, the comparison data is fetched, rows are grouped, missing months are padded
        // with the blank rate, the average column is appended and headers are built per year.
        // Padding runs while each list still holds only month cells, so its positional inserts
        // line up with months; addTasaMedia then appends at the end.
        if (lvDatosT.size() > 0) {
            lbConDatos = true;
            lvDatosComparar = this.obtenerDatosInformeComparar(lsCodOrg, lsCodDep,
                    lsRangoFechasELE_CTA_Comp, lsRangoFechasSOL_Comp);
            lhtHolder = this.prepararDatos(lvDatosT);

            if (mbMesesSueltos) {
                this.comprobarTasasVaciasSueltos(lhtHolder);
            } else {
                this.comprobarTasasVacias(lhtHolder);
            }
            this.addTasaMedia(lhtHolder, lvDatosComparar);
            lhtRelacionAniosMeses = generarCabecerasTablas();

            // Ordenar por organizacionDependencia
            Set lsetHolder = lhtHolder.keySet();
            Vector lvHolder = new Vector(lsetHolder);
            loarrHolder = lvHolder.toArray();
            // Keys such as "ORG/DEP 2020" are sorted as text, so tables come out grouped by
            // organisation and dependency, with four-digit years ascending within each group.
            Arrays.sort(loarrHolder);
        } else {
            // Without rows the fields get empty placeholders; generarInforme reads loarrHolder and
            // the header table only when lbConDatos is true, so the null slot here is never read.
            lhtHolder = new Hashtable();
            lstrCabeceraTabla = new String[1];
            loarrHolder = new Object[1];
            lhtRelacionAniosMeses = new Hashtable(1);
        }
        return true;
    }

    /**
     * Genera los ficheros del informe para el codigo y la entidad actuales
     */
    private final boolean generarInforme() {
        // Writes XLS, then PDF, then DOC for the current code and entity, registering each file
        // with grabarFicheroBD right after it is closed. An exception in a stage is logged, the
        // open helper is closed where there is one, and it is rethrown to the outer catch, which
        // returns false; the caller then rolls back the registrations already made. Each format
        // walks the sorted keys and looks up the header array by the year after the last space of
        // the key.
        String nombreYrutaFicheroSalida_PDF, nombreFichero, rutaPlantilla, nombreYrutaFicheroSalida_DOC, nombreYrutaFicheroSalida_XLS, titulo, logo, lsRutaFicheros;
        try {
            mtLog.trazarSUBInicio(GeneradorInformeTasasAverias, "generarInforme. Codigo informe: " + msCodInforme);
            //Datos cabecera INFORMES
            titulo = "INFORME TASAS AVERIAS";
            // The same logo path goes to the XLS and PDF helpers; the DOC helper receives the
            // entity instead.
            logo = recuperarImagen(msEntidad);
            /*Recuperamos la ruta de los resultados */
            lsRutaFicheros = mpdProperData.getProperty("terminales.reparacion.infdpe.tasas.averias");
            log(" # Recuperada ruta salida ficheros - " + lsRutaFicheros);
            //Generamos el nombre del fichero a partir de la descripcion del informe y la entidad asociada
            nombreFichero = HelperUtils.generarNombreFichero(tasasAverias + msEntidad);
            log(" # Generado nombre fichero - " + nombreFichero);
            //Generamos la ruta completa a los ficheros (PDF, XLS y DOC)
            nombreYrutaFicheroSalida_PDF = concatenar(lsRutaFicheros, nombreFichero + ".pdf");
            nombreYrutaFicheroSalida_XLS = concatenar(lsRutaFicheros, nombreFichero + ".xls");
            nombreYrutaFicheroSalida_DOC = concatenar(lsRutaFicheros, nombreFichero + ".doc");
            log(" # Generados nombres completos ficheros salida : \n" + nombreYrutaFicheroSalida_PDF + "\n" + nombreYrutaFicheroSalida_XLS + "\n" + nombreYrutaFicheroSalida_DOC);
            //Se obtiene la ruta a las plantillas para generar ficheros Excel
            rutaPlantilla = mpdProperData.getProperty("terminales.reparacion.solicitudes.tiempos.plantillas.excel");
            //Se añade el nombre al final dependiendo de la entidad
            if (msEntidad.equals(lmEntidad_TME)) {
                // The template folder property is joined to the file name with plain concat, so it
                // has to end in a separator; the entity test here is an exact, case-sensitive
                // match with lmEntidad_TME, while the logo choice ignores case.
                rutaPlantilla = rutaPlantilla.concat("InformeTasasAveriasSpica.xls");
            } else {
                rutaPlantilla = rutaPlantilla.concat("InformeTasasAveriasSirdee.xls");
            }
            log(" # Recuperad nombre plantilla XLS - " + rutaPlantilla);
            // The no-data text is read once and upper-cased; all three formats print it in place
            // of the tables when lbConDatos is false.
            String lsTextoSinDatos = mpdProperData.getProperty("GeneradorInformeTasasAverias.sinDatos").toUpperCase();
            /* ***************************************************************
             * Fichero XLS
             * *************************************************************** */
            XlsHelper xls = null;
            try {
                xls = new XlsHelper();
                xls.setLogger(mtLog);
                xls.init(titulo, logo, nombreYrutaFicheroSalida_XLS, rutaPlantilla);
                //Cabecera
                xls.crearCabecera();
                //// Visualizacion filtros ////
                xls.crearFiltros(lstrDatosFiltros);
                // Before each table blankRow(2) is called; the header comes from
                // lhtRelacionAniosMeses by the year after the last space of the key, so "ORG/DEP
                // 2020" uses the array built for "2020".
                if (lbConDatos) {
                    xls.setStringAppendAvalor("%");
                    for (int ind = 0; ind < loarrHolder.length; ind++) {
                        String lsNombreTabla = loarrHolder[ind].toString();
                        Hashtable lhtDatosTabla = (Hashtable) lhtHolder.get(lsNombreTabla);
                        xls.blankRow(2);
                        String anio = lsNombreTabla.substring(lsNombreTabla.lastIndexOf(" ") + 1);
                        lstrCabeceraTabla = (String[]) lhtRelacionAniosMeses.get(anio);
                        xls.generarTablaDatos(lhtDatosTabla, lsNombreTabla, lstrCabeceraTabla, msSeparador, 1, 1);
                    }
                } else {
                    xls.newLine();
                    xls.escribirTexto(lsTextoSinDatos);
                }
                // xls is cleared after a clean close, so if grabarFicheroBD then fails the catch
                // block does not close the helper a second time.
                xls.cerrar();
                xls = null;
                grabarFicheroBD(nombreYrutaFicheroSalida_XLS);
            } catch (Exception e) {
                log("Error - " + e.getMessage());
                if (xls != null) {
                    try {
                        xls.cerrar();
                    } catch (Exception e2) {
                    }
                }
                // A failure while closing inside the catch is ignored, so the exception rethrown
                // is the one that stopped the stage.
                throw e;
            }
            /* ***************************************************************
             * Fichero PDF
             * *************************************************************** */
            PdfHelper pdf = null;
            try {
                pdf = new PdfHelper();
                pdf.setLogger(mtLog);
                // The PDF is laid out in portrait and prints each filter line with addTexto, then
                // starts the tables on a new page, unlike the XLS, which has crearFiltros.
                pdf.setOrientacionPagina(PdfHelper.VERTICAL);
                pdf.init(titulo, logo, msRutaProperties, nombreYrutaFicheroSalida_PDF, "PROVINCIA");
                pdf.setFont(1, 8, 0, Color.BLACK);
                pdf.setFontCabeceraTabla(1, 8, 1, Color.BLACK);
                pdf.addBlankLine(3);
                //// Visualizacion Filtros ////
                for (int liInd = 0; liInd < lstrDatosFiltros.length; liInd++) {
                    pdf.addTexto(lstrDatosFiltros[liInd]);
                }
                if (lbConDatos) {
                    pdf.newPage();
                    pdf.setStringAppendAvalor("%");
                    for (int ind = 0; ind < loarrHolder.length; ind++) {
                        String lsNombreTabla = loarrHolder[ind].toString();
                        Hashtable lhtDatosTabla = (Hashtable) lhtHolder.get(lsNombreTabla);
                        String anio = lsNombreTabla.substring(lsNombreTabla.lastIndexOf(" ") + 1);
                        lstrCabeceraTabla = (String[]) lhtRelacionAniosMeses.get(anio);
                        pdf.generarTablaDatos(lhtDatosTabla, lsNombreTabla, lstrCabeceraTabla, msSeparador, 1);
                    }
                } else {
                    pdf.addBlankLine(3);
                    pdf.addTexto(lsTextoSinDatos);
                }
                pdf.cerrar();
                pdf = null;
                grabarFicheroBD(nombreYrutaFicheroSalida_PDF);
            } catch (Exception e) {
                log("Error - " + e.getMessage());
                if (pdf != null) {
                    try {
                        pdf.cerrar();
                    } catch (Exception e2) {
                    }
                }
                throw e;
            }
            /* ***************************************************************
             * Fichero DOC
             * *************************************************************** */
            try {
                // DocHelper is built from the entity rather than a logo, has no close call in its
                // catch, and writes the file in escribir after the footer.
                DocHelper doc = new DocHelper();
                doc.setLogger(mtLog);
                doc.init(titulo, msEntidad, nombreYrutaFicheroSalida_DOC);
                doc.crearFiltros(lstrDatosFiltros);
                if (lbConDatos) {
                    doc.setStringAppendAvalor("%");
                    for (int ind = 0; ind < loarrHolder.length; ind++) {
                        String lsNombreTabla = loarrHolder[ind].toString();
                        Hashtable lhtDatosTabla = (Hashtable) lhtHolder.get(lsNombreTabla);
                        String anio = lsNombreTabla.substring(lsNombreTabla.lastIndexOf(" ") + 1);
                        lstrCabeceraTabla = (String[]) lhtRelacionAniosMeses.get(anio);
                        doc.filaBlanco();
                        doc.generarTablaDatos(lhtDatosTabla, lsNombreTabla, lstrCabeceraTabla, msSeparador, 1);
                    }
                } else {
                    doc.escribirParafo(lsTextoSinDatos);
                }
                doc.pie();
                doc.escribir();
                grabarFicheroBD(nombreYrutaFicheroSalida_DOC);
            } catch (Exception e) {
                log("Error - " + e.getMessage());
                throw e;
            }
            log("Fin GeneradorInformeTasasAverias.generarInforme()");
        } catch (Exception e) {
            // Errors from any stage end here: they are traced and reported as false, leaving the
            // rollback of the whole run to inicializarInforme.
            log("Error - " + e.getMessage());
            mtLog.trazarError(e);
            mtLog.trazarSUBError(GeneradorInformeTasasAverias, e.getMessage());
            return false;
        }
        mtLog.trazarSUBFinal(GeneradorInformeTasasAverias, "generarInforme termina. Codigo informe: " + msCodigoInforme);
        return true;
    }

    /**
     * Aniade valores vacios para los meses en los que no hay datos para un
     * terminal
     *
     * @param lhtDatos Conjunto a modificar
     */
    private void comprobarTasasVaciasSueltos(Hashtable lhtDatos) {
        // Used for loose months: for each table and terminal, any month of mvFechasDatos in the
        // table's year with no cell gets a blank-rate cell. liTamAnio only adjusts capacity, never
        // size, so a year absent from mhtListaFechasTam (parsing "null" is caught, leaving 0)
        // changes nothing.
        log("Inicio comprobarTasasVaciasSueltos(Hashtable)");
        Enumeration leOrgDep, leTerm;
        leOrgDep = lhtDatos.keys();
        while (leOrgDep.hasMoreElements()) {
            String lsClaveOrg = leOrgDep.nextElement().toString();
            // The year is the text after the last space of the key, as prepararDatos built it.
            String anio = lsClaveOrg.substring(lsClaveOrg.lastIndexOf(" ") + 1);// Obtenemos el anio
            int liTamAnio = 0;
            try {
                liTamAnio = Integer.parseInt("" + mhtListaFechasTam.get(anio));// obtenemos el numero de celdas que tiene que tener cada terminal
            } catch (NumberFormatException nfe) {
            }
            Hashtable lhtTerm = (Hashtable) lhtDatos.get(lsClaveOrg);
            leTerm = lhtTerm.keys();
            while (leTerm.hasMoreElements()) {
                String lsClaveTerm = leTerm.nextElement().toString();
                ArrayList lalMesTasa = (ArrayList) lhtTerm.get(lsClaveTerm);// Obtenemos las celdas que tiene el terminal
                int liTamAL = lalMesTasa.size();
                if (liTamAL < liTamAnio) {
                    lalMesTasa.ensureCapacity(liTamAnio);
                }
                //obtiene los meses que existen en BBDD para un terminal
                Vector lvMesesBBDD = new Vector();
                for (int liCont = 0; liCont < lalMesTasa.size(); liCont++) {
                    // Month numbers come from the cell text before "#"; the test below compares
                    // them with Integer.parseInt of the filter month, so "03" in the filter
                    // matches "3" from the data.
                    String lsMesTasa = lalMesTasa.get(liCont).toString().split("#")[0];
                    lvMesesBBDD.add(lsMesTasa);
                }
                //recorre los meses del rango de fechas
                int posTabla = 0;
                // Example: with mvFechasDatos ["1/2020","3/2020"] and a 2020 terminal holding
                // ["3#r"], month 1 is missing and goes in at 0, giving ["1# ","3#r"]; month 3
                // exists, so nothing else is added.
                for (int liCont = 0; liCont < mvFechasDatos.size(); liCont++) {
                    String lsAuxMes = mvFechasDatos.get(liCont).toString();
                    String lsMes = lsAuxMes.split("/")[0];
                    String lsAnio = lsAuxMes.split("/")[1];
                    if (lsAnio.equals(anio)) {
                        //si no existe el mes en BBDD se aniade un elemento en el array lalMesTasa en la posicion del mes
                        if (!lvMesesBBDD.contains(String.valueOf(Integer.parseInt(lsMes)))) {
                            // A missing month is inserted at posTabla, the number of months of this
                            // year already walked. posTabla returns to 0 on a month of another
                            // year, and the month text is kept as written in the filter list.
                            lalMesTasa.add(posTabla, lsMes + msSeparador + msTasaVacia);
                        }
                        posTabla++;
                    } else {
                        posTabla = 0;
                    }
                }
            }
        }
        log("Fin comprobarTasasVacias(Hashtable)");
    }

    /**
     * Counts the dependencies selected for msCodigoInforme: a positive count selects the plain
     * queries (empty suffix), while zero or an unparsable count selects the "_SIN_DEP" variants.
     * The first column of the first row is read, so the query has to return at least one row.
     */
    private void selectDependenciasDeInforme() {
        Vector lvParametrosConsulta = new Vector(1);
        lvParametrosConsulta.add(msCodigoInforme);
        Vector lvDatosConsulta = mdconnConexion.executeSelect("SELECT_DEPS_DE_INFORME", lvParametrosConsulta);
        Vector lvDat = (Vector) lvDatosConsulta.get(0);
        int liCount = 0;
        try {
            liCount = Integer.parseInt(lvDat.get(0).toString());
        } catch (NumberFormatException nfe) {
        }
        if (liCount > 0) {
            msSufijolConsultas = "";
        } else {
            msSufijolConsultas = "_SIN_DEP";
        }
        log(" # Dependencia seleccionadas del informe - "
                + liCount + ". Se ejecutan consultas con sufijo \"" + msSufijolConsultas + "\".");
    }

    /**
     * Records one generated file. It zips the file, reads the history code of msCodInforme, runs
     * UPDATE_PUBLICADO for that code and inserts a file row with history code, format and stored
     * name. A zip failure is only logged and the unzipped name is stored; a database failure
     * becomes a RuntimeException that the calling stage rethrows.
     */
    private void grabarFicheroBD(String nombreFichero) {
        log("Inicio grabarFicheroBD().");


        log(" # Cear el ZIP del fichero " + nombreFichero);

        String nombreFicheroZip = nombreFichero;
        try {
            nombreFicheroZip = Utils.getFicheroZip(nombreFichero, mtLog);
        } catch (Exception e1) {
            log(" # Error ZIP - " + e1.getMessage());
        }

        log(" # Se va a guardar el fichero " + nombreFicheroZip);

        try {
            Vector lvParameters = new Vector();
            Vector lvDatos;
            Vector lvAux;
            String lsCodHistorico, lsFormato, lsConsulta;
            int liFormato;
            // la extension del fichero indica su formato
            liFormato = nombreFichero.lastIndexOf(".");
            lsFormato = nombreFichero.substring(liFormato + 1, nombreFichero.length());
            lvParameters.add(msCodInforme);
            lsConsulta = "SELECT_OBTENER_HISTORICO";
            // The history row is read first. UPDATE_PUBLICADO then reuses the same single
            // parameter, which is cleared and refilled for INSERT_FICHEROS. Errors are logged and
            // rethrown, so a failed record stops generation.
            lvDatos = mdconnConexion.executeSelect(lsConsulta, lvParameters);
            lvAux = (Vector) lvDatos.get(0);
            lsCodHistorico = lvAux.get(0).toString();
            log(" # Historico del informe - " + lsCodHistorico);

            lsConsulta = "UPDATE_PUBLICADO";
            mdconnConexion.executeSelectUpdate(lsConsulta, lvParameters);
            lvParameters.clear();
            lvParameters.add(lsCodHistorico);
            lvParameters.add(lsFormato);
            lvParameters.add(nombreFicheroZip);
            lsConsulta = "INSERT_FICHEROS";
            mdconnConexion.executeSelectInsert(lsConsulta, lvParameters);
        } catch (Exception e) {
            log("Error - " + e.getMessage());
            throw new RuntimeException(e);
        }
        log("Fin grabarFicheroBD().");
    }

    /**
     * Fetches the average rate per organisation, dependency and terminal over the comparison
     * interval. SELECT_NUMERO_DE_MESES, bound to six copies of the report code, first gives the
     * month count that leads the parameter list. The rest repeat organisation list, dependency
     * list and date ranges: 17 values in all for the plain query and 20 for the _SIN_DEP one.
     * addTasaMedia reads each row as [org, dep, terminal, average].
     */
    private Vector obtenerDatosInformeComparar(String lsCodOrg, String lsCodDep, String lsRangoFechasELE_CTA, String lsRangoFechasSOL) {
        log("Inicio obtenerDatosInformeComparar().");
        // seis veces el codigo del informe para la consulta del numero de meses
        Vector lvParamMeses = new Vector(6);
        lvParamMeses.add(msCodigoInforme);
        lvParamMeses.add(msCodigoInforme);
        lvParamMeses.add(msCodigoInforme);
        lvParamMeses.add(msCodigoInforme);
        lvParamMeses.add(msCodigoInforme);
        lvParamMeses.add(msCodigoInforme);
        String slConsultaMeses = "SELECT_NUMERO_DE_MESES";
        Vector lvDatosConsultaMeses = mdconnConexion.executeSelect(slConsultaMeses, lvParamMeses);
        Vector lvFilaMeses = (Vector) lvDatosConsultaMeses.get(0);
        String lsMeses = lvFilaMeses.get(0).toString();
        Vector lvParametrosConsulta = new Vector();
        // Each list mirrors the placeholders of its query in the sentences XML, so adding,
        // removing or swapping an entry shifts every later bind.
        if (msSufijolConsultas.equals("")) {
            lvParametrosConsulta.add(lsMeses);
            lvParametrosConsulta.add(lsCodOrg);
            lvParametrosConsulta.add(lsCodDep);
            lvParametrosConsulta.add(lsRangoFechasELE_CTA);
            lvParametrosConsulta.add(lsRangoFechasSOL);
            lvParametrosConsulta.add(lsCodOrg);
            lvParametrosConsulta.add(lsCodDep);
            lvParametrosConsulta.add(lsRangoFechasSOL);
            lvParametrosConsulta.add(lsRangoFechasELE_CTA);
            lvParametrosConsulta.add(lsCodOrg);
            lvParametrosConsulta.add(lsCodDep);
            lvParametrosConsulta.add(lsCodOrg);
            lvParametrosConsulta.add(lsCodDep);
            lvParametrosConsulta.add(lsRangoFechasSOL);
            lvParametrosConsulta.add(lsRangoFechasELE_CTA);
            lvParametrosConsulta.add(lsCodOrg);
            lvParametrosConsulta.add(lsCodDep);
        } else {
            lvParametrosConsulta.add(lsMeses);
            lvParametrosConsulta.add(lsCodOrg);
            lvParametrosConsulta.add(lsCodDep);
            lvParametrosConsulta.add(lsRangoFechasELE_CTA);
            lvParametrosConsulta.add(lsRangoFechasSOL);
            lvParametrosConsulta.add(lsRangoFechasELE_CTA);
            lvParametrosConsulta.add(lsCodOrg);
            lvParametrosConsulta.add(lsCodDep);
            lvParametrosConsulta.add(lsCodOrg);
            lvParametrosConsulta.add(lsCodDep);
            lvParametrosConsulta.add(lsRangoFechasSOL);
            lvParametrosConsulta.add(lsRangoFechasELE_CTA);
            lvParametrosConsulta.add(lsCodOrg);
            lvParametrosConsulta.add(lsCodDep);
            lvParametrosConsulta.add(lsCodOrg);
            lvParametrosConsulta.add(lsCodDep);
            lvParametrosConsulta.add(lsRangoFechasSOL);
            lvParametrosConsulta.add(lsRangoFechasELE_CTA);
            lvParametrosConsulta.add(lsCodOrg);
            lvParametrosConsulta.add(lsCodDep);
        }
        String lsConsulta = "SELECT_TASAS_COMP" + this.msSufijolConsultas;
        Vector lvDatosConsulta = mdconnConexion.executeSelect(lsConsulta, lvParametrosConsulta);
        log("Fin obtenerDatosInformeComparar().");
        return lvDatosConsulta;
    }

    /**
     * Runs SELECT_TASAS or its _SIN_DEP variant with 17 or 20 parameters, with the terminal and
     * element list last in both and no month count. prepararDatos reads each row as organisation,
     * dependency, terminal, month, year and rate at positions 0 to 5.
     */
    private Vector obtenerDatosInforme(String lsCodOrg, String lsCodDep, String lsRangoFechasELE_CTA, String lsRangoFechasSOL, String lsCodigosTerminalesElementos) {
        log("Inicio obtenerDatosInforme().");
        Vector lvDatosConsulta, lvParametrosConsulta;
        lvParametrosConsulta = new Vector();
        if (msSufijolConsultas.equals("")) {
            lvParametrosConsulta.add(lsCodOrg);
            lvParametrosConsulta.add(lsCodDep);
            lvParametrosConsulta.add(lsRangoFechasELE_CTA);
            lvParametrosConsulta.add(lsRangoFechasSOL);
            lvParametrosConsulta.add(lsCodOrg);
            lvParametrosConsulta.add(lsCodDep);
            lvParametrosConsulta.add(lsRangoFechasSOL);
            lvParametrosConsulta.add(lsRangoFechasELE_CTA);
            lvParametrosConsulta.add(lsCodOrg);
            lvParametrosConsulta.add(lsCodDep);
            lvParametrosConsulta.add(lsCodOrg);
            lvParametrosConsulta.add(lsCodDep);
            lvParametrosConsulta.add(lsRangoFechasSOL);
            lvParametrosConsulta.add(lsRangoFechasELE_CTA);
            lvParametrosConsulta.add(lsCodOrg);
            lvParametrosConsulta.add(lsCodDep);
            lvParametrosConsulta.add(lsCodigosTerminalesElementos);
        } else {
            lvParametrosConsulta.add(lsCodOrg);
            lvParametrosConsulta.add(lsCodDep);
            lvParametrosConsulta.add(lsRangoFechasELE_CTA);
            lvParametrosConsulta.add(lsRangoFechasSOL);
            lvParametrosConsulta.add(lsRangoFechasELE_CTA);
            lvParametrosConsulta.add(lsCodOrg);
            lvParametrosConsulta.add(lsCodDep);
            lvParametrosConsulta.add(lsCodOrg);
            lvParametrosConsulta.add(lsCodDep);
            lvParametrosConsulta.add(lsRangoFechasSOL);
            lvParametrosConsulta.add(lsRangoFechasELE_CTA);
            lvParametrosConsulta.add(lsCodOrg);
            lvParametrosConsulta.add(lsCodDep);
            lvParametrosConsulta.add(lsCodOrg);
            lvParametrosConsulta.add(lsCodDep);
            lvParametrosConsulta.add(lsRangoFechasSOL);
            lvParametrosConsulta.add(lsRangoFechasELE_CTA);
            lvParametrosConsulta.add(lsCodOrg);
            lvParametrosConsulta.add(lsCodDep);
            lvParametrosConsulta.add(lsCodigosTerminalesElementos);
        }
        String lsConsulta = "SELECT_TASAS" + this.msSufijolConsultas;
        lvDatosConsulta = mdconnConexion.executeSelect(lsConsulta, lvParametrosConsulta);
        log("Fin obtenerDatosInforme().");
        return lvDatosConsulta;
    }

    /**
     * Returns the organisation codes of the report as one string such as "A, B"; it filters both
     * rate queries and, for reports without selected dependencies, the dependency lookup.
     */
    private String getCodigosOrganizaciones(String lsCodigoInforme) {
        String lsRet = "";
        String lsConsulta;
        Vector lvParametros, lvDatosConsulta;
        lvParametros = new Vector(1);
        lvParametros.add(lsCodigoInforme);
        lsConsulta = "SELECT_CODIGOS_ORGANIZACIONES";
        lvDatosConsulta = mdconnConexion.executeSelect(lsConsulta, lvParametros);
        if (lvDatosConsulta != null) {
            lsRet = vector2String(lvDatosConsulta, ",", "");
        }
        return lsRet;
    }

    /**
     * The query name carries the current suffix, so selectDependenciasDeInforme has to have run;
     * the input is the report code or the organisation list, as consultasSql decides.
     */
    private String getCodigosDependencias(String lsCodigosOrganizaciones) {
        String lsRet = "";
        String lsConsulta;
        Vector lvParametros, lvDatosConsulta;
        lvParametros = new Vector(1);
        lvParametros.add(lsCodigosOrganizaciones);
        lsConsulta = "SELECT_CODIGOS_DEPENDENCIAS" + this.msSufijolConsultas;
        lvDatosConsulta = mdconnConexion.executeSelect(lsConsulta, lvParametros);
        if (lvDatosConsulta != null) {
            lsRet = vector2String(lvDatosConsulta, ",", "");
        }
        return lsRet;
    }

    /**
     * The four range getters differ only in query name: each binds the report code three times and
     * joins the first column of the rows with ", ". The ELE_CTA and SOL ranges serve the data
     * interval, and the _COMP ones the comparison interval.
     */
    private String getRangoFechasELE_CTA(String lsCodigoInforme) {
        String lsRet = "";
        String lsConsulta;
        Vector lvParametros, lvDatosConsulta;
        lvParametros = new Vector(3);
        lvParametros.add(lsCodigoInforme);
        lvParametros.add(lsCodigoInforme);
        lvParametros.add(lsCodigoInforme);
        lsConsulta = "SELECT_RANGO_FECHAS_TER_CANTIDADES_ELE_CTA";
        lvDatosConsulta = mdconnConexion.executeSelect(lsConsulta, lvParametros);
        if (lvDatosConsulta != null) {
            lsRet = vector2String(lvDatosConsulta, ",", "");
        }
        return lsRet;
    }

    private String getRangoFechasELE_CTA_Comp(String lsCodigoInforme) {
        String lsRet = "";
        String lsConsulta;
        Vector lvParametros, lvDatosConsulta;
        lvParametros = new Vector(3);
        lvParametros.add(lsCodigoInforme);
        lvParametros.add(lsCodigoInforme);
        lvParametros.add(lsCodigoInforme);
        lsConsulta = "SELECT_RANGO_FECHAS_TER_CANTIDADES_ELE_CTA_COMP";
        lvDatosConsulta = mdconnConexion.executeSelect(lsConsulta, lvParametros);
        if (lvDatosConsulta != null) {
            lsRet = vector2String(lvDatosConsulta, ",", "");
        }
        return lsRet;
    }

    private String getRangoFechasSOL(String lsCodigoInforme) {
        String lsRet = "";
        String lsConsulta;
        Vector lvParametros, lvDatosConsulta;
        lvParametros = new Vector(3);
        lvParametros.add(lsCodigoInforme);
        lvParametros.add(lsCodigoInforme);
        lvParametros.add(lsCodigoInforme);
        lsConsulta = "SELECT_RANGO_FECHAS_SOL";
        lvDatosConsulta = mdconnConexion.executeSelect(lsConsulta, lvParametros);
        if (lvDatosConsulta != null) {
            lsRet = vector2String(lvDatosConsulta, ",", "");
        }
        return lsRet;
    }

    private String getRangoFechasSOL_Comp(String lsCodigoInforme) {
        String lsRet = "";
        String lsConsulta;
        Vector lvParametros, lvDatosConsulta;
        lvParametros = new Vector(3);
        lvParametros.add(lsCodigoInforme);
        lvParametros.add(lsCodigoInforme);
        lvParametros.add(lsCodigoInforme);
        lsConsulta = "SELECT_RANGO_FECHAS_SOL_COMP";
        lvDatosConsulta = mdconnConexion.executeSelect(lsConsulta, lvParametros);
        if (lvDatosConsulta != null) {
            lsRet = vector2String(lvDatosConsulta, ",", "");
        }
        return lsRet;
    }

    /**
     * Unlike the other lookups, each code is wrapped in single quotes, giving "'T1', 'T2'", and
     * seven copies of the report code are bound.
     */
    private String getCodigosTermElem(String lsCodigoInforme) {
        String lsRet = "";
        String lsConsulta;
        Vector lvParametros, lvDatosConsulta;
        lvParametros = new Vector(7);
        lvParametros.add(lsCodigoInforme);
        lvParametros.add(lsCodigoInforme);
        lvParametros.add(lsCodigoInforme);
        lvParametros.add(lsCodigoInforme);
        lvParametros.add(lsCodigoInforme);
        lvParametros.add(lsCodigoInforme);
        lvParametros.add(lsCodigoInforme);
        lsConsulta = "SELECT_CODIGOS_TERMINALES_ELEMENTOS";
        lvDatosConsulta = mdconnConexion.executeSelect(lsConsulta, lvParametros);
        if (lvDatosConsulta != null) {
            lsRet = vector2String(lvDatosConsulta, ",", "'");
        }
        return lsRet;
    }

    /**
     * Joins the first column of each row, or a bare String element, with the separator plus a
     * space, wrapping each value in lsComillas. The first value is kept even when blank; later
     * blank ones, and elements of other types, are skipped. Rows ["A"], [" "], ["B"] with "," and
     * "'" give "'A', 'B'". An empty vector makes get(0) throw, which ends the run through the
     * catch in inicializarInforme.
     */
    private String vector2String(Vector lvDatos, String lsSeparador, String lsComillas) {
        String lsRet = "";
        String lsDat = "";
        Object lo = null;
        lo = lvDatos.get(0);
        if (lo instanceof Vector) {
            lsDat = ((Vector) lo).get(0).toString();
        } else if (lo instanceof String) {
            lsDat = lo.toString();
        }
        lsRet += lsComillas + lsDat + lsComillas;
        for (int i = 1; i < lvDatos.size(); i++) {
            lsDat = "";
            lo = lvDatos.get(i);
            if (lo instanceof Vector) {
                lsDat = ((Vector) lo).get(0).toString();
            } else if (lo instanceof String) {
                lsDat = lo.toString();
            }
            if (!lsDat.trim().equals("")) {
                lsRet += lsSeparador + " " + lsComillas + lsDat + lsComillas;
            }
        }
        return lsRet;
    }

    /**
     * Builds the eight filter lines shown at the top of each output, each as the property label
     * for GeneradorInformeTasasAverias.<key>, then ": " and the values. It also stores the four
     * raw interval strings in lsarrDatosFiltrosFechas for prepararFechas. Every query here binds
     * the report code three times.
     */
    private String[] obtenerDatosFiltros() {
        log("Inicio obtenerDatosFiltros().");
        //Inicializar Valores
        String[] lstrFiltros = {
            "Organizacion",
            "Dependencia",
            "Terminal",
            "Elementos",
            "Intevalo_datos_desde",
            "Intervalo_datos_hasta",
            "Intervalo_comparacion_desde",
            "Intervalo_comparacion_hasta"};

        String[] lstrConsultas = {
            "SELECT_DISTINCT_ORG",
            "SELECT_DISTINCT_DEPEN",
            "SELECT_DISTINCT_TERM",
            "SELECT_DISTINCT_ELEM",
            "SELECT_INTERVALOS_DATOS"};

        String[] lstrDatosRetorno = new String[8];

        Vector lvParametrosConsulta = new Vector(3);
        lvParametrosConsulta.add(msCodigoInforme);
        lvParametrosConsulta.add(msCodigoInforme);
        lvParametrosConsulta.add(msCodigoInforme);

        Vector lvNumeroDependenciasTotal = this.mdconnConexion.executeSelect("SELECT_TODAS_DEPENDENCIAS", lvParametrosConsulta);
        Vector lvTemp = (Vector) lvNumeroDependenciasTotal.get(0);
        int liNumTotalDeps = -1;
        try {
            liNumTotalDeps = Integer.parseInt(lvTemp.get(0).toString());
        } catch (NumberFormatException nfe) {
        }

        Vector lvNimeroTerminalesTotal = this.mdconnConexion.executeSelect("SELECT_TODOS_TERM", lvParametrosConsulta);
        Vector lvTempTerm = (Vector) lvNimeroTerminalesTotal.get(0);
        int liNumTotalTerm = -1;
        try {
            liNumTotalTerm = Integer.parseInt(lvTempTerm.get(0).toString());
        } catch (NumberFormatException nfe) {
        }

        Vector lvNimeroElementosTotal = this.mdconnConexion.executeSelect("SELECT_TODOS_ELEM", lvParametrosConsulta);
        Vector lvTempElem = (Vector) lvNimeroElementosTotal.get(0);
        int liNumTotalElem = -1;
        try {
            liNumTotalElem = Integer.parseInt(lvTempElem.get(0).toString());
        } catch (NumberFormatException nfe) {
        }

        Vector lvDatosConsulta;
        // Slots 1 and 3 are always written; slots 0 and 2 are written only when their query
        // returns rows, and stay null in the returned array otherwise.
        for (int liIndex = 0; liIndex < 4; liIndex++) {
            lvDatosConsulta = mdconnConexion.executeSelect(lstrConsultas[liIndex], lvParametrosConsulta);
            if (lvDatosConsulta.size() != 0 || liIndex == 1 || liIndex == 3) {
                Vector lvFilaTemp;
                String lsDatosTemp;
                int liMaxIndice = lvDatosConsulta.size();
                // When the row count equals the dependency total the label is "TODAS". An empty
                // dependency result is labelled "TODAS" only when the total is also 0; otherwise
                // it is written with no value.
                if (liIndex == 1 && liMaxIndice == liNumTotalDeps) {
                    lsDatosTemp = "TODAS";
                } else if ((liIndex == 2 && liMaxIndice == liNumTotalTerm) || (liIndex == 3 && liNumTotalElem == 0)) {
                    lsDatosTemp = "TODOS";
                } else if (liMaxIndice == 0) {
                    lsDatosTemp = "";
                } else {
                    lvFilaTemp = (Vector) lvDatosConsulta.elementAt(0);
                    lsDatosTemp = lvFilaTemp.elementAt(0).toString();
                    // Values are joined with "," and no space, as in "D1,D2,D3", unlike
                    // vector2String.
                    for (int liIndice = 1; liIndice < liMaxIndice; liIndice++) {
                        lvFilaTemp = (Vector) lvDatosConsulta.elementAt(liIndice);
                        lsDatosTemp += "," + lvFilaTemp.elementAt(0).toString();
                    }
                }
                String lsProperty = this.GeneradorInformeTasasAverias + "." + lstrFiltros[liIndex];
                lstrDatosRetorno[liIndex] = this.mpdProperData.getProperty(lsProperty) + ":" + " " + lsDatosTemp;
            }
        }

        // Only columns 1, 2, 4 and 5 of the interval rows are used, as data from, data to,
        // comparison from and comparison to. The first row seeds each list and later rows add only
        // values not yet present, so rows with "1/2020" and "3/2020" as data start give
        // "1/2020,3/2020"; an empty result makes elementAt(0) throw.
        Vector lvDatosConsulta_Intervalos_Fechas = this.mdconnConexion.executeSelect(lstrConsultas[4], lvParametrosConsulta);
        String lsInterDefIni = "", lsInterDefHasta = "", lsInterComIni = "", lsInterComHasta = "";
        Vector lvFilaTemp;
        lvFilaTemp = (Vector) lvDatosConsulta_Intervalos_Fechas.elementAt(0);
        if (lvFilaTemp.elementAt(1) != null) {
            lsInterDefIni = lvFilaTemp.elementAt(1).toString();
        }
        if (lvFilaTemp.elementAt(2) != null) {
            lsInterDefHasta = lvFilaTemp.elementAt(2).toString();
        }
        if (lvFilaTemp.elementAt(4) != null) {
            lsInterComIni = lvFilaTemp.elementAt(4).toString();
        }
        if (lvFilaTemp.elementAt(5) != null) {
            lsInterComHasta = lvFilaTemp.elementAt(5).toString();
        }
        int liMaxIndice = lvDatosConsulta_Intervalos_Fechas.size();
        for (int liIndice = 1; liIndice < liMaxIndice; liIndice++) {
            lvFilaTemp = (Vector) lvDatosConsulta_Intervalos_Fechas.elementAt(liIndice);
            if (lvFilaTemp.elementAt(1) != null) {
                String ls = lvFilaTemp.elementAt(1).toString();
                // The presence test compares whole comma-separated values, so "1/2020" is still
                // appended after "11/2020".
                if (!contieneValor(lsInterDefIni, ls)) {
                    lsInterDefIni = lsInterDefIni + "," + ls;
                }
            }
            if (lvFilaTemp.elementAt(2) != null) {
                String ls = lvFilaTemp.elementAt(2).toString();
                if (!contieneValor(lsInterDefHasta, ls)) {
                    lsInterDefHasta = lsInterDefHasta + "," + ls;
                }
            }
            if (lvFilaTemp.elementAt(4) != null) {
                String ls = lvFilaTemp.elementAt(4).toString();
                if (!contieneValor(lsInterComIni, ls)) {
                    lsInterComIni = lsInterComIni + "," + ls;
                }
            }
            if (lvFilaTemp.elementAt(5) != null) {
                String ls = lvFilaTemp.elementAt(5).toString();
                if (!contieneValor(lsInterComHasta, ls)) {
                    lsInterComHasta = lsInterComHasta + "," + ls;
                }
            }
        }

        String lsProperty = this.GeneradorInformeTasasAverias + "." + lstrFiltros[4];
        lstrDatosRetorno[4] = this.mpdProperData.getProperty(lsProperty) + ":" + " " + lsInterDefIni;
        lsProperty = this.GeneradorInformeTasasAverias + "." + lstrFiltros[5];
        lstrDatosRetorno[5] = this.mpdProperData.getProperty(lsProperty) + ":" + " " + lsInterDefHasta;

        lsProperty = this.GeneradorInformeTasasAverias + "." + lstrFiltros[6];
        lstrDatosRetorno[6] = this.mpdProperData.getProperty(lsProperty) + ":" + " " + lsInterComIni;
        lsProperty = this.GeneradorInformeTasasAverias + "." + lstrFiltros[7];
        lstrDatosRetorno[7] = this.mpdProperData.getProperty(lsProperty) + ":" + " " + lsInterComHasta;

        // These trimmed copies feed prepararFechas, where an empty "to" value means the "from"
        // value is a comma list of loose months rather than the start of a range.
        this.lsarrDatosFiltrosFechas[0] = lsInterDefIni.trim();
        this.lsarrDatosFiltrosFechas[1] = lsInterDefHasta.trim();
        this.lsarrDatosFiltrosFechas[2] = lsInterComIni.trim();
        this.lsarrDatosFiltrosFechas[3] = lsInterComHasta.trim();
        log("Fin obtenerDatosFiltros().");
        return lstrDatosRetorno;
    }

    /**
     * Splits the list on commas and compares trimmed items for equality, so "2/2020" is not found
     * in "12/2020".
     */
    private boolean contieneValor(String lsLista, String lsValor) {
        String[] lsarrValores = lsLista.split(",");
        for (int i = 0; i < lsarrValores.length; i++) {
            if (lsarrValores[i].trim().equals(lsValor.trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Inicializa el Properties
     *
     * @param psPropertiesFilePath Ruta del properties usado
     */
    private void inicializarPropertiesData(String psPropertiesFilePath) throws ProcessException {
        // With a null or empty path mpdProperData is left unset.
        log("Inicializar PropertiesData.");
        if (psPropertiesFilePath != null && psPropertiesFilePath.length() > 0) {
            this.mpdProperData = new PropertiesData(psPropertiesFilePath);
        }
        log("PropertiesData inicializado.");
    }

    /**
     * Inicializa el SpicaSentencesModule
     */
    private void inicializarSentencesModule() {
        // Without the .xml property the reader stays null, and it is passed to DataConnection that
        // way when the connection opens.
        log("Inicializar SpicaSentencesModule.");
        // Recoge el nombre del XML de sentencias SQL
        String msSqlSentencesXML_File = mpdProperData.getProperty(GeneradorInformeTasasAverias + ".xml");
        if (msSqlSentencesXML_File != null) {
            mssmSQLReader = new SpicaSentencesModule(msSqlSentencesXML_File);
            log("SpicaSentencesModule inicializado - " + msSqlSentencesXML_File);
        } else {
            log("ERROR XML no encontrado");
        }
    }

    /**
     * Inicializa las variables globales necesarias para ejecutar el proceso
     */
    private void inicializarVariablesGlobales() {
        log("Inicializar inicializarVariablesGlobales.");
        // recuperar del properties el numero de decimales de las tasas de averias
        String msFormatoTasas = mpdProperData.getProperty("spica.formato.decimales.tasas");
        mdfDecimalFormat = new DecimalFormat(msFormatoTasas);
        mdfDecimalFormat.setMinimumFractionDigits(1);
        mdfDecimalFormat.setMinimumIntegerDigits(1);
        // The entity values are compared with msEntidad to pick the template and the logo, and
        // each entity key is paired with one logo path.
        lmEntidad_TME = this.mpdProperData.getProperty("spica.entity.tme");
        lmEntidad_OTR = this.mpdProperData.getProperty("spica.entity.otr");
        lmLogo_TME = this.mpdProperData.getProperty("spica.pdf.TelefonicaLogo");
        lmLogo_OTR = this.mpdProperData.getProperty("spica.pdf.no.TelefonicaLogo");
        msTasaMedia = this.mpdProperData.getProperty(GeneradorInformeTasasAverias + ".tasaMedia");
        //recuperar del properties los nombres de los meses
        String lsMeses = mpdProperData.getProperty(GeneradorInformeTasasAverias + ".meses");
        // split(",") keeps surrounding spaces, and vector2stringarr upper-cases the names exactly
        // as split.
        this.msarrNombresMeses = lsMeses.split(",");
        log("Fin inicializarVariablesGlobales.");
    }

    /**
     * Traza un mensaje a nivel de Aplicacion
     *
     * @param msg Mensaje a trazar
     */
    private void log(String msg) {
        // The null check lets log run before mtLog is set or without a tracer; other methods call
        // mtLog directly.
        if (this.mtLog != null) {
            mtLog.trazarMSJComentario(msg);
        }
    }

    /**
     * Recupera el logo para cada entidad
     */
    private String recuperarImagen(String entidad) {
        // Chooses lmLogo_OTR when the entity matches lmEntidad_OTR ignoring case, and lmLogo_TME
        // for any other entity, including unknown ones.
        log("Inicio recuperarImagen(String)");
        String lsbImageUrl = this.lmLogo_TME;
        if (entidad.equalsIgnoreCase(this.lmEntidad_OTR)) {
            lsbImageUrl = this.lmLogo_OTR;
        }
        log(" Imagen " + lsbImageUrl);
        log("Fin recuperarImagen(String)");
        return lsbImageUrl;
    }

    /**
     * Groups the rate rows into key "org/dep year", then terminal, then a list of "month#rate"
     * cells. A row ["ORG","DEP","T1","3","2020","1.5"] lands under "ORG/DEP 2020", terminal "T1",
     * as "3#" plus the formatted 1.5. Null parts are left out of the key, so a null dependency
     * gives "ORG 2020". The rows of lvDatos are shortened in place.
     */
    private Hashtable prepararDatos(Vector lvDatos) {
        log("Inicio prepararDatos(Vector)");
        Vector lvDatosInternoTemp;
        Hashtable lhtOrgDepAnio, lhtHolderDatos;
        ArrayList lalMesTasa;
        String lsClaveOrgDepAnio;
        String lsClaveTerminal;
        String lsValor_MesTasa;
        boolean lboolOrganizacionEsta, lboolTerminalEsta;
        lhtHolderDatos = new Hashtable(1);
        int liIndiceOrg, liIndiceOrgMax, liIndiceTerm, liIndiceTermMax;
        liIndiceOrgMax = lvDatos.size();
        for (liIndiceOrg = 0; liIndiceOrg < liIndiceOrgMax; liIndiceOrg++) {
            lvDatosInternoTemp = (Vector) lvDatos.elementAt(liIndiceOrg);
            // Se aniade a lsClaveOrgDepAnio tambien el anio
            lsClaveOrgDepAnio = "";
            if (lvDatosInternoTemp.elementAt(0) != null) {
                lsClaveOrgDepAnio = lvDatosInternoTemp.elementAt(0).toString();
            }
            if (lvDatosInternoTemp.elementAt(1) != null) {
                lsClaveOrgDepAnio += "/" + lvDatosInternoTemp.elementAt(1);
            }
            if (lvDatosInternoTemp.elementAt(4) != null) {
                lsClaveOrgDepAnio += (" " + lvDatosInternoTemp.elementAt(4));
            }

            lboolOrganizacionEsta = false;
            if (lhtHolderDatos.containsKey(lsClaveOrgDepAnio)) {
                //Ya hay elementos relacionados con esa organizacion y dependencia
                lhtOrgDepAnio = (Hashtable) lhtHolderDatos.get(lsClaveOrgDepAnio);
                lboolOrganizacionEsta = true;
            } else {
                //No hay elementos relacionados con esa organizacion
                lhtOrgDepAnio = new Hashtable(1);
                lboolOrganizacionEsta = false;
            }
            // Removing positions 0, 0 and then 2 drops organisation, dependency and year, leaving
            // terminal, month and rate at positions 0, 1 and 2 for the reads below.
            lvDatosInternoTemp.removeElementAt(0);
            lvDatosInternoTemp.removeElementAt(0);
            lvDatosInternoTemp.removeElementAt(2);
            //RECORRER terminales
            liIndiceTermMax = lvDatosInternoTemp.size();
            // Each pass reads the same positions 0 to 2; the contains check keeps a repeated
            // month#rate cell from being added twice, so one row adds one cell.
            for (liIndiceTerm = 0; liIndiceTerm < liIndiceTermMax; liIndiceTerm++) {
                //Obtener terminal
                lsClaveTerminal = "";
                if (lvDatosInternoTemp.elementAt(0) != null) {
                    lsClaveTerminal = lvDatosInternoTemp.elementAt(0).toString();
                }
                //Obtener Filas organizacion dependencia Terminal
                lboolTerminalEsta = false;
                if (lhtOrgDepAnio.containsKey(lsClaveTerminal)) {
                    //Hay elementos de este terminal en la organizacion
                    //Dep. consultada
                    lalMesTasa = (ArrayList) lhtOrgDepAnio.get(lsClaveTerminal);
                    lboolTerminalEsta = true;
                } else {
                    //No Hay elementos de este terminal en la org.Dep. consultada
                    lalMesTasa = new ArrayList(1);
                    lboolTerminalEsta = false;
                }
                // Aniadir la tasa a la fila organizacion dep. terminal elementos tasas
                // para este terminal mes y tasa
                lsValor_MesTasa =
                        lvDatosInternoTemp.elementAt(1).toString() + msSeparador
                        + mdfDecimalFormat.format(Double.parseDouble(lvDatosInternoTemp.elementAt(2).toString()));
                // The rate column has to be non-null numeric text; a null throws on toString and
                // ends the run with a rollback.
                if (!lalMesTasa.contains(lsValor_MesTasa)) {
                    lalMesTasa.add(lsValor_MesTasa);
                }
                if (!lboolTerminalEsta) {
                    lhtOrgDepAnio.put(lsClaveTerminal, lalMesTasa);
                }
            }
            if (!lboolOrganizacionEsta) {
                lhtHolderDatos.put(lsClaveOrgDepAnio, lhtOrgDepAnio);
            }
        }
        log("Fin prepararDatos(Vector)");
        return lhtHolderDatos;
    }

    /**
     * Aniade la informacion de la seccion comparar a la estructura principal
     *
     * @param lhtDatos Datos de los intervalos datos y comparar del informe
     * @param lvDatosComparacion Informaci'on de tasas medias
     */
    private void addTasaMedia(Hashtable lhtDatos, Vector lvDatosComparacion) {
        // Appends an "average#value" cell to the terminal lists that match a comparison row, then
        // gives each list whose last cell is not an average a blank one. This way each row ends
        // with the average column that vector2stringarr places last in the header.
        log("Inicio addTasaMedia(Hashtable, Vector)");
        String lsClaveOrgDepComp = "";
        String lsTerminalComp = "";
        Vector lvFila;
        for (int liIndice = 0; liIndice < lvDatosComparacion.size(); liIndice++) {
            //lvFila con una fila, conjunto de datos relacionados con la org, dep, terminal
            lvFila = (Vector) lvDatosComparacion.get(liIndice);
            lsClaveOrgDepComp = (lvFila.get(0)).toString();
            // A blank dependency is left out, so the key is just the organisation, which then
            // matches every table of that organisation.
            if (lvFila.get(1) != null && !lvFila.get(1).toString().trim().equals("")) {
                lsClaveOrgDepComp += "/" + lvFila.get(1);
            }
            //Datos terminal y tasa media
            lsTerminalComp = lvFila.get(2).toString();
            String lsTasaMedia;
            Enumeration leDatos = lhtDatos.keys();
            String lsClaveOrgDepAnio;
            Hashtable lhtOrgDepAnio;
            String lsClaveTerm;
            while (leDatos.hasMoreElements()) {
                lsClaveOrgDepAnio = leDatos.nextElement().toString();
                // Matching is a case-insensitive test on the key without its year, so one comparison
                // row feeds every year table of that organisation and dependency. For example,
                // "ORG/DEP" matches both "ORG/DEP 2020" and "ORG/DEP 2021".
                String lsClaveUp = lsClaveOrgDepAnio.toUpperCase();
                lsClaveUp = lsClaveUp.lastIndexOf(" ") == -1 ? lsClaveUp : lsClaveUp.substring(0, lsClaveUp.lastIndexOf(" "));
                String lsCompUp = lsClaveOrgDepComp.toUpperCase();
                if (!lsClaveUp.equals(lsCompUp) && !lsClaveUp.startsWith(lsCompUp + "/")) {
                    continue;
                }
                lhtOrgDepAnio = (Hashtable) lhtDatos.get(lsClaveOrgDepAnio);
                Enumeration leOrgDepAnio = lhtOrgDepAnio.keys();
                while (leOrgDepAnio.hasMoreElements()) {
                    lsClaveTerm = leOrgDepAnio.nextElement().toString();
                    // Terminal codes are matched ignoring case, and the formatted average goes at
                    // the end of that terminal's list.
                    if (lsClaveTerm.toUpperCase().equals(lsTerminalComp.toUpperCase())) {
                        lsTasaMedia =
                                msTasaMedia
                                + msSeparador
                                + this.mdfDecimalFormat.format(Double.parseDouble(lvFila.get(3).toString()));
                        ArrayList lalFilaDatos = (ArrayList) lhtOrgDepAnio.get(lsClaveTerm);
                        lalFilaDatos.add(lsTasaMedia);
                    }
                }
            }
        }
        // Aniadir valor vacio en la columna tasa media a las filas que no la tienen
        //Recorrer Org terminales filas organizacion,dependencia,tipo_Elemento elementos
        Enumeration leDatos = lhtDatos.keys();
        String lsClaveOrgDepAnio;
        Hashtable lhtOrgDepAnio;
        ArrayList lalFilaDatos;
        String lsClaveTerm;
        while (leDatos.hasMoreElements()) {
            lsClaveOrgDepAnio = leDatos.nextElement().toString();
            lhtOrgDepAnio = (Hashtable) lhtDatos.get(lsClaveOrgDepAnio);
            Enumeration leOrgDepAnio = lhtOrgDepAnio.keys();
            //Recorrer terminales Filas organizacion, dependencia, tipo_Elemento elemento Terminaes
            while (leOrgDepAnio.hasMoreElements()) {
                lsClaveTerm = leOrgDepAnio.nextElement().toString();
                String nombreColumna;
                lalFilaDatos = (ArrayList) lhtOrgDepAnio.get(lsClaveTerm);
                // The column name is the text before the first separator, so a month cell "3#r"
                // gives "3" and an average cell gives the average name; a list is never empty,
                // because prepararDatos adds a cell with each new terminal.
                String tasaMediaTemp = lalFilaDatos.get(lalFilaDatos.size() - 1).toString();
                nombreColumna = tasaMediaTemp.substring(0, tasaMediaTemp.indexOf(msSeparador));
                if (!nombreColumna.equals(msTasaMedia)) {
                    String aTasaMedia = msTasaMedia + msSeparador + msTasaVacia;
                    lalFilaDatos.add(aTasaMedia);
                }
            }
        }
        log("Fin addTasaMedia(Hashtable, Vector)");
    }

    /**
     * Aniade valores vacios para los meses en los que no hay datos para un
     * terminal
     *
     * @param lhtDatos Conjunto a modificar
     */
    private void comprobarTasasVacias(Hashtable lhtDatos) {
        // Used for a continuous range: for each table and terminal it builds the expected month
        // numbers from the year's first month and count, then inserts a blank-rate cell at index
        // liCont for each missing month. For 2020 starting at 11 with 2 months and a list
        // ["12#r"], "11" is missing and goes in at 0, giving ["11# ","12#r"].
        log("Inicio comprobarTasasVacias(Hashtable)");
        Enumeration leOrgDep, leTerm;
        leOrgDep = lhtDatos.keys();
        while (leOrgDep.hasMoreElements()) {
            String lsClaveOrg = leOrgDep.nextElement().toString();
            String anio = lsClaveOrg.substring(lsClaveOrg.lastIndexOf(" ") + 1);// Obtenemos el anio
            int liTamAnio = 0;
            try {
                liTamAnio = Integer.parseInt("" + mhtListaFechasTam.get(anio));// obtenemos el numero de celdas que tiene que tener cada terminal
            } catch (NumberFormatException nfe) {
            }
            Hashtable lhtTerm = (Hashtable) lhtDatos.get(lsClaveOrg);
            leTerm = lhtTerm.keys();
            while (leTerm.hasMoreElements()) {
                String lsClaveTerm = leTerm.nextElement().toString();
                ArrayList lalMesTasa = (ArrayList) lhtTerm.get(lsClaveTerm);// Obtenemos las celdas que tiene el terminal
                int liTamAL = lalMesTasa.size();
                if (liTamAL < liTamAnio) {
                    lalMesTasa.ensureCapacity(liTamAnio);
                }
                // Unlike the size lookup, this parse is not caught, so a data year absent from
                // mhtListaMesesInicio throws NumberFormatException here.
                int liPrimerMes = Integer.parseInt("" + mhtListaMesesInicio.get(anio));
                //meses del rango de fechas para el anio
                Vector lvMesesRangoFec = new Vector();
                for (int liCont = 0; liCont < liTamAnio; liCont++) {
                    lvMesesRangoFec.add(String.valueOf(liPrimerMes));
                    liPrimerMes++;
                }
                //obtiene los meses que existen en BBDD para un terminal
                Vector lvMesesBBDD = new Vector();
                for (int liCont = 0; liCont < lalMesTasa.size(); liCont++) {
                    String lsMesTasa = lalMesTasa.get(liCont).toString().split("#")[0];
                    lvMesesBBDD.add(lsMesTasa);
                }
                //compara vector de mes del rango y vector de meses de BBDD
                //si no hay mes en BBDD y si dentro del rango de meses --> aniade a BBDD ese mes
                for (int liCont = 0; liCont < lvMesesRangoFec.size(); liCont++) {
                    String lsAuxMes = lvMesesRangoFec.get(liCont).toString();
                    // Matching is by text, so months from the database have to be plain numbers
                    // such as "3" to equal the generated "3".
                    if (!lvMesesBBDD.contains(lsAuxMes)) {
                        lalMesTasa.add(liCont, lsAuxMes + msSeparador + msTasaVacia);
                    }
                }
            }
        }
        log("Fin comprobarTasasVacias(Hashtable)");
    }

    /**
     * Maps each year of mvFechasDatos to its header row, in the order of mvFechasDatos.
     * ["11/2020","12/2020","1/2021"] gives "2020" with the names for 11 and 12 plus the average,
     * and "2021" with the name for 1 plus the average, all upper-cased.
     */
    private Hashtable generarCabecerasTablas() {
        Hashtable h = new Hashtable(1);
        Vector todosAnios = new Vector(), auxValores = new Vector(), auxMeses = new Vector();
        String ls;
        for (int i = 0; i < mvFechasDatos.size(); i++) {
            ls = mvFechasDatos.get(i).toString();
            String anio = ls.substring(ls.indexOf("/") + 1);
            auxValores.add(ls);
            auxMeses.add(anio);
        }
        for (int i = 0; i < auxMeses.size(); i++) {
            if (!todosAnios.contains(auxMeses.get(i))) {
                Vector v = new Vector(1);
                for (int j = 0; j < auxMeses.size(); j++) {
                    if (auxMeses.get(i).equals(auxMeses.get(j))) {
                        v.add(auxValores.get(j));
                    }
                }
                h.put(auxMeses.get(i), vector2stringarr(v));
                todosAnios.add(auxMeses.get(i));
            }
        }
        return h;
    }

    /**
     * Turns "month/year" entries into upper-cased month names plus a final average column, so the
     * array is one longer than the vector; a month outside the name list throws.
     */
    private String[] vector2stringarr(Vector v) {
        String[] s = new String[v.size() + 1];
        String elem, mes;
        for (int i = 0; i < v.size(); i++) {
            elem = v.get(i).toString();
            mes = elem.substring(0, elem.indexOf("/"));
            s[i] = msarrNombresMeses[Integer.parseInt(mes) - 1].toUpperCase();
        }
        s[v.size()] = msTasaMedia.toUpperCase();
        return s;
    }

    /**
     * ("/out", "f.pdf") and ("/out/", "/f.pdf") both give "/out/f.pdf"; at most one leading
     * separator is dropped from the name.
     */
    private String concatenar(String ruta, String fichero) {
        String lsRet = "";
        if (!ruta.endsWith(System.getProperty("file.separator")) && !ruta.endsWith("/")) {
            ruta = ruta.concat("/");
        }
        if (fichero.startsWith(System.getProperty("file.separator")) || fichero.startsWith("/")) {
            fichero = fichero.substring(1, fichero.length());
        }
        lsRet = ruta.concat(fichero);
        return lsRet;
    }

    /**
     * Turns the four interval strings into month vectors. An empty data "to" value selects loose
     * months: the "from" list is taken as given and mbMesesSueltos is set. Otherwise the range is
     * expanded month by month, filling the per-year size and first-month tables that
     * comprobarTasasVacias reads. The comparison interval has the same two cases but fills only
     * mvFechasComp.
     */
    private void prepararFechas(String[] lsarr) {
        String lsFechaDesdeDatos = lsarr[0];
        String lsFechaHastaDatos = lsarr[1];
        String lsFechaDesdeComp = lsarr[2];
        String lsFechaHastaComp = lsarr[3];
        String lsTemp;
        int liMesDesde, liAnioDesde, liMesHasta, liAnioHasta;
        mhtListaFechasTam = new Hashtable(1);
        mhtListaMesesInicio = new Hashtable(1);
        //para saber el tamano asociado a cada anio
        if (lsFechaHastaDatos == null || lsFechaHastaDatos.trim().equals("")) {
            mbMesesSueltos = true;
            String[] lsarrTemp = lsFechaDesdeDatos.split(",");
            int liTam = lsarrTemp.length;
            mvFechasDatos = new Vector(liTam);
            for (int liInd = 0; liInd < liTam; liInd++) {
                mvFechasDatos.add(lsarrTemp[liInd].trim());
            }
            // In this branch the two per-year tables feed only ensureCapacity in
            // comprobarTasasVaciasSueltos, which does not change list contents.
            int liContador = 0;
            String ls = (String) mvFechasDatos.get(0);
            String lsanio = ls.substring(ls.lastIndexOf("/") + 1);
            for (int liInd = 1; liInd < liTam; liInd++) {
                ls = (String) mvFechasDatos.get(liInd);
                String lsanioTemp = ls.substring(ls.lastIndexOf("/") + 1);
                if (lsanioTemp.equals(lsanio)) {
                    liContador++;
                } else {
                    mhtListaFechasTam.put(lsanio, "" + (liContador));
                    mhtListaMesesInicio.put(lsanio, "0");
                    lsanio = lsanioTemp;
                    liContador = 0;
                }
            }
        } else {
            Vector mvFechasDatosTemp = new Vector(1);
            liAnioDesde = Integer.parseInt(lsFechaDesdeDatos.substring(lsFechaDesdeDatos.indexOf("/") + 1));
            lsTemp = (lsFechaDesdeDatos.substring(0, lsFechaDesdeDatos.indexOf("/")).trim());
            // A single leading zero is dropped before parsing, so "03/2020" gives month 3.
            if (lsTemp.trim().startsWith("0")) {
                lsTemp = lsTemp.substring(1);
            }
            liMesDesde = Integer.parseInt(lsTemp);
            liAnioHasta = Integer.parseInt(lsFechaHastaDatos.substring(lsFechaHastaDatos.indexOf("/") + 1));
            lsTemp = (lsFechaHastaDatos.substring(0, lsFechaHastaDatos.indexOf("/"))).trim();
            if (lsTemp.trim().startsWith("0")) {
                lsTemp = lsTemp.substring(1);
            }
            liMesHasta = Integer.parseInt(lsTemp);
            if (liAnioDesde > liAnioHasta) {
                int liTemp = liAnioDesde;
                liAnioDesde = liAnioHasta;
                liAnioHasta = liTemp;
            }
            int liContador = 0;
            for (int i = liAnioDesde; i <= liAnioHasta; i++) {
                int liJini = 1;
                if (i == liAnioDesde) {
                    liJini = liMesDesde;
                }

                int liJmax = 12;
                if (i == liAnioHasta) {
                    liJmax = liMesHasta;
                }
                // The per-year size is last month minus first plus one: for 11/2020 to 2/2021,
                // 2020 gets 12-11+1 = 2 and 2021 gets 2-1+1 = 2.
                mhtListaFechasTam.put(i + "", (liJmax - liJini + 1) + "");
                mhtListaMesesInicio.put(i + "", liJini + "");
                for (int j = liJini; j <= liJmax; j++) {
                    lsTemp = j + "/" + i;
                    // liContador stays 0, so each month is inserted at the front and the temporary
                    // vector ends newest first; the copy below reverses it.
                    mvFechasDatosTemp.add(liContador, lsTemp);
                }
            }
            int tamV = mvFechasDatosTemp.size();
            // invertir las fechas en el Vector de datos
            mvFechasDatos = new Vector(1);
            for (int i = 0; i < tamV; i++) {
                mvFechasDatos.add(i, "");
            }
            // Slot tamV-i-1 receives temp[i]: with temp [2/2021, 1/2021, 12/2020, 11/2020], the
            // result is [11/2020, 12/2020, 1/2021, 2/2021].
            for (int i = 0; i < tamV; i++) {
                Object loObj = mvFechasDatosTemp.get(i);
                mvFechasDatos.remove(tamV - i - 1);
                mvFechasDatos.add(tamV - i - 1, loObj);
            }
        }

        if (lsFechaHastaComp == null || lsFechaHastaComp.trim().equals("")) {
            //meses sueltos
            String[] lsarrTemp = lsFechaDesdeComp.split(",");
            int liTam = lsarrTemp.length;
            mvFechasComp = new Vector(liTam);
            // Loose comparison months are sorted as text before trimming, so "10/2020" comes
            // before "2/2020".
            Arrays.sort(lsarrTemp);
            for (int liInd = 0; liInd < liTam; liInd++) {
                mvFechasComp.add(liInd, lsarrTemp[liInd].trim());
            }
        } else {
            // CREAR VEcTORES DE fechas
            mvFechasComp = new Vector(1);
            liAnioDesde = Integer.parseInt(lsFechaDesdeComp.substring(lsFechaDesdeComp.indexOf("/") + 1));
            lsTemp = lsFechaDesdeComp.substring(0, lsFechaDesdeComp.indexOf("/"));
            if (lsTemp.trim().startsWith("0")) {
                lsTemp = lsTemp.substring(1);
            }
            liMesDesde = Integer.parseInt(lsTemp);
            liAnioHasta = Integer.parseInt(lsFechaHastaComp.substring(lsFechaHastaComp.indexOf("/") + 1));
            lsTemp = lsFechaHastaComp.substring(0, lsFechaHastaComp.indexOf("/"));
            if (lsTemp.trim().startsWith("0")) {
                lsTemp = lsTemp.substring(1);
            }
            liMesHasta = Integer.parseInt(lsTemp);
            int liContador = 0;
            int liJini = 1;
            int liJmax = 12;
            for (int i = liAnioDesde; i <= liAnioHasta; i++) {
                liJini = 1;
                if (i == liAnioDesde) {
                    liJini = liMesDesde;
                }
                liJmax = 12;
                if (i == liAnioHasta) {
                    liJmax = liMesHasta;
                }
                for (int j = liJini; j <= liJmax; j++) {
                    lsTemp = j + "/" + i;
                    // Each month again goes in at index 0 with no reversal, so mvFechasComp ends
                    // newest first, as in [2/2021, 1/2021, 12/2020].
                    mvFechasComp.add(liContador, lsTemp);
                }
            }
        }
    }

    /**
     * Builds the connection from the user, password, driver and address properties, using the
     * sentences reader for named queries; transactional mode keeps every update and insert pending
     * until inicializarInforme commits or rolls back.
     */
    private void inicializarConexion() throws Exception {
        this.mtLog.trazarMSJComentario("Estableciendo Conexion con la B.D");
        String mTargetBDUser = mpdProperData.getProperty("SPICA_PROCESS_user");
        String mTargetBDPassword = mpdProperData.getProperty("SPICA_PROCESS_password");
        String mTargetBDDriver = mpdProperData.getProperty("SPICA_PROCESS_DRIVER_DB");
        String mTargetBDConnectionString = mpdProperData.getProperty("SPICA_PROCESS_ADDRESS");
        mdconnConexion = new DataConnection(mTargetBDUser, mTargetBDPassword, mTargetBDDriver, mTargetBDConnectionString, mssmSQLReader);
        mdconnConexion.setConnection(true);
        mdconnConexion.setTransactional(true);
        this.mtLog.trazarMSJComentario("Conexion establecida");
    }

    /**
     * The null check lets the finally block in inicializarInforme run even when no connection was
     * ever created.
     */
    private void finalizarConexion() throws Exception {
        if (mdconnConexion != null) {
            mtLog.trazarMSJComentario("Cerrando conexi\u00f3n con B.D...");
            mdconnConexion.closeConnection();
            mtLog.trazarMSJComentario("Conexi\u00f3n cerrada.");
        }
    }
}
