package com.fenmevik.recuentoresumenanual;

import com.fenmevik.AuditoriaSPICAProcesos;
import com.fenmevik.GenericOffLineProcesTrans;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
 * Proceso de recuento de datos resumen anual.
 * 
 * Implementa un proceso que consultará datos necesarios para el proceso de
 * recuento de datos resumen anual. El proceso recibe como parámetro la ruta
 * del fichero del recurso properties con los datos necesarios para ejecutar
 * el proceso.
 * 
 */
public class RecuentoDatosResumenAnual extends GenericOffLineProcesTrans {
    /** Logger interno. */
    private logj_lj_TrazadorAppTsm logger;
    /** Año. */
    private BigDecimal anio;
    /** Mes. */
    private BigDecimal mes;

    /**
     * Constante para nombrar la sentencia para borrar en la tabla
     * TER_DATOS_INF_RESUMEN_ANUAL.
     */
    private static final String DELETE_TER_DATOS_INF_RESUMEN_ANUAL = "DELETE_TER_DATOS_INF_RESUMEN_ANUAL";
    /**
     * Constante para nombrar la sentencia para insertar cantidades de
     * terminales en la tabla TER_DATOS_INF_RESUMEN_ANUAL.
     */
    private static final String INSERT_SELECT_CANTIDADES_TERMINALES = "INSERT_SELECT_CANTIDADES_TERMINALES";
    /**
     * Constante para nombrar la sentencia para insertar cantidades de
     * accesorios en la tabla TER_DATOS_INF_RESUMEN_ANUAL.
     */
    private static final String INSERT_SELECT_CANTIDADES_ACCESORIOS = "INSERT_SELECT_CANTIDADES_ACCESORIOS";

    /** Constante con valor cero. */
    private static final int CERO = 0;
    /** Constante con valor uno. */
    private static final int UNO = 1;

    /**
     * Constructor.
     * 
     * @param psPropertiesFilePath
     *            ruta del fichero de propiedades.
     * @throws Exception
     *             si ocurre algún error.
     */
    public RecuentoDatosResumenAnual(String psPropertiesFilePath) throws Exception {
        super(psPropertiesFilePath);
    }

    /**
     * Inicia los recursos necesarios.
     * 
     * @throws Exception
     *             si ocurre algún error.
     */
    @Override
    public void initResources() throws Exception {
        // traza, subInicio and subFinal all depend on this logger, so it has to be set before
        // start runs.
        logger = getLog();
    }

    /**
     * Establece las claves de las propiedades.
     * 
     * @throws Exception
     *             si ocurre algún error.
     */
    @Override
    public void setPropertiesKeys() throws Exception {
        KEY_SQL_SENTENCES_XML_FILE = "RECProcess.sqlsentencesxmlfile";
        KEY_LOG_PROPERTIES_PATH_FILE_NAME = "RECProcess.log.properties.name";
        KEY_PROCES_NAME = "RECProcess.proces.name";
    }

    /**
     * Arranca el proceso.
     * 
     * @exception Exception
     *                excepción
     */
    @Override
    public void start() throws Exception {

        try {
            subInicio(this, "start");
            // The year and month are read once, and that single value is used for both the trace
            // and the delete.
            obtenerPeriodo();
            traza("\n ##### Contabilidad de elementos para el periodo " + mes + "/" + anio + " #####");

            Vector lvParams = new Vector();

            // Únicamente se eliminarán los datos del año en curso.
            lvParams.add(String.valueOf(anio));
            traza("\n ##### Eliminando registros de la tabla TER_DATOS_INF_RESUMEN_ANUAL... #####");
            // This runs before both inserts, with the year as its only parameter. The year comes
            // from the system clock when the process runs, so a run on 1 January works on the new
            // year.
            executeDelete(DELETE_TER_DATOS_INF_RESUMEN_ANUAL, lvParams);
            traza("\n ##### Registros eliminados de la tabla TER_DATOS_INF_RESUMEN_ANUAL #####");

            traza("\n ##### Recuento cantidades para Terminales... #####");
            // The inserts reuse the same vector but with no parameters, so the year must be
            // cleared first. Only the delete receives the year.
            lvParams.removeAllElements();
            executeInsert(INSERT_SELECT_CANTIDADES_TERMINALES, lvParams);

            traza("\n ##### Recuento cantidades para Accesorios... #####");
            executeInsert(INSERT_SELECT_CANTIDADES_ACCESORIOS, lvParams);
            traza("\n ##### FIN Recuento cantidades para Accesorios... #####");

            // A successful audit is only reached when every statement has succeeded. The failure
            // path logs, audits the failure and rethrows.
            auditarProceso(true);
        } catch (Exception excGeneral) {
            logger.trazarSUBError(this.getClass().getName(), "start");
            traza(" ### ERROR de proceso " + this.getClass().getName() + " - FIN");
            auditarProceso(false);
            // The exception is rethrown after logging, and the finally block still writes the end
            // trace.
            throw excGeneral;
        } finally {
            subFinal(this, "start");
        }
    }

    /**
     * Obtiene el año y el mes a partir de la fecha del sistema.
     */
    private void obtenerPeriodo() {
        Calendar hoy = new GregorianCalendar();
        this.anio = BigDecimal.valueOf(hoy.get(Calendar.YEAR));
        // Calendar.MONTH counts from zero, so one is added to get the calendar month. For example,
        // March gives 2 here and is stored as 3.
        this.mes = BigDecimal.valueOf(hoy.get(Calendar.MONTH) + 1);
    }

    /**
     * Muestra trazas en el logger.
     * 
     * @param mensaje
     *            mensaje a trazar.
     */
    private void traza(String mensaje) {
        logger.trazarMSJComentario(mensaje);
    }

    /**
     * Muestra mensaje de inicio de un metodo.
     * 
     * @param nombreClase
     *            nombre de la clase.
     * @param nombreMetodo
     *            nombre del metodo.
     */
    private void subInicio(Object nombreClase, String nombreMetodo) {
        // This takes an object, not a name, and logs the runtime class of that object.
        logger.trazarSUBInicio(nombreClase.getClass().getName() + "." + nombreMetodo, "INICIO");
    }

    /**
     * Muestra mensaje de final de un metodo.
     * 
     * @param nombreClase
     *            nombre de la clase.
     * @param nombreMetodo
     *            nombre del metodo.
     */
    private void subFinal(Object nombreClase, String nombreMetodo) {
        logger.trazarSUBFinal(nombreClase.getClass().getName() + "." + nombreMetodo, "FINAL");
    }

    /**
     * Arranca el proceso.
     * 
     * @param args
     *            es la ruta del fichero de propiedades.
     */
    public static void main(String[] args) throws Exception {
        try {
            // CERO + UNO is 1, so at least one argument is required. Any extra arguments are
            // ignored.
            if (args.length < CERO + UNO) {
                throw new Exception(" ### Faltan argumentos - fichero de propiedades.");
            }

            // Only the constructor is called here, and the instance is not kept afterwards.
            @SuppressWarnings("unused")
            RecuentoDatosResumenAnual proceso = new RecuentoDatosResumenAnual(args[CERO]);
        } catch (Exception excGeneral) {
            // Errors are printed and rethrown, so main ends with an error when the process fails.
            excGeneral.printStackTrace();
            throw excGeneral;
        }
    }

    /**
     * Audita el proceso de recuento de datos resumen anual.
     * 
     * @param esExito
     *            por si ha sido ejecutado con éxito el proceso.
     */
    private void auditarProceso(boolean esExito) {
        traza("Realizando auditoría del proceso batch de recuento de datos resumen anual...");
        final String lcodTipoAudi = mpropertiesData
        	.getProperty("RECProcess.tipo.auditoria.utils.maui.auditoriaspica");
        AuditoriaSPICAProcesos lAudiSPICA = AuditoriaSPICAProcesos.getInstance(mpropertiesData);
        lAudiSPICA.setMsCodigoAuditoria(lcodTipoAudi);
        lAudiSPICA.setEsExito(esExito);
        lAudiSPICA.init();
        traza("Auditoría del proceso batch de contabilidad de recuento de datos resumen anual.");
    }
}
