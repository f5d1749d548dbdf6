package com.fenmevik.salidasaccesos;

import com.fenmevik.GenericOffLineProcesTrans;
import com.services.tools.ProcessLog;
import com.services.tools.PropertiesData;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.util.Vector;

/**
 * Process to obtains the active access arrived at a determinate limit of hours
 * for the realization of an automatic output.
 */
public class SalidasAutomaticasAccesosProcess extends GenericOffLineProcesTrans {

	/** Properties of configuration. */
	private PropertiesData lpd = null;

	/** Logj */
	private logj_lj_TrazadorAppTsm ltLog;

	/** The prop date format. */
	private static final String PROP_DATE_FORMAT = "PROP_DATE_FORMAT";

	/** The prop log extension. */
	private static final String PROP_LOG_EXTENSION = "PROP_LOG_EXTENSION";

	/** The log file prefix. */
	private static final String LOG_FILE_PREFIX = "LOG_FILE_PREFIX";

	/** The log file path. */
	private static final String LOG_FILE_PATH = "LOG_FILE_PATH";

	/** The mpl log. */
	private ProcessLog mplLog = null;

	/** Select key for obtains the actives access. */
	private final String SEN_SELECT_ACCESOS_ACTIVOS = "SELECT_ACC_ACTIVOS";

	/** Select key for obtains the code of the reason that will be used for the automatic closing of access. */
	private final String SEN_SELECT_COD_MOTIV_AUTOMAT = "SELECT_COD_MOTIV";

	/** Update key for the cancellation of the accesses with state finalization automatic. */
	private final String SEN_UPDATE_ACC = "UPDATE_ACC_FINALIZADO_AUTO";

	/** Select key for obtain the hours transcurridas. */
	private final String SEN_SELECT_HORAS = "SELECT_HORAS";

	/**
	 * Builder of the process of obtaining the accesses and realizing a closing of the same one.
	 * 
	 * @param psPropertiesFilePath
	 *            The path of the configuration file of properties of the process.
	 * 
	 * @throws Exception
	 *             Exception throw if you happen event of type Exception.
	 */
	public SalidasAutomaticasAccesosProcess(String psPropertiesFilePath) throws Exception {
		// main does nothing with the instance beyond constructing it, so any run of the process
		// has to be driven from this superclass constructor.
		super(psPropertiesFilePath);
	}

	/**
	 * The process main method.
	 * 
	 * @param args
	 *            Command line arguments. The optional first argument is the path of the
	 *            properties file; a default path is used when it is missing.
	 */
	public static void main(String[] args) {
		try {
			if (args.length > 0) {
				new SalidasAutomaticasAccesosProcess(args[0]);
			} else {
				// With no argument a fixed default properties path is used.
				new SalidasAutomaticasAccesosProcess(
						"d:/bea/wlserver6.1/config/mydomain/applications/Spica/processes/properties/processes.properties");
			}
		} catch (Exception e) {
			// Failures are only printed; main still returns normally.
			e.printStackTrace();
		}
	}

	/**
	 * Configurate de keys to be used in this process.
	 * 
	 * @throws Exception
	 *             the exception
	 */
	@Override
	public final void setPropertiesKeys() throws Exception {

		// These are key names, not values. setExtraProperties is called last so that the
		// per-process log keys are set together with them.
		KEY_SQL_SENTENCES_XML_FILE = "SalidasAutomaticasAccProcess.xml";
		KEY_LOG_PROPERTIES_PATH_FILE_NAME = "SalidasAutomaticasAccProcess.log.properties.name";
		KEY_PROCES_NAME = "SalidasAutomaticasAccProcess.proces.name";
		setExtraProperties();

	}

	/**
	 * Initializate the resources (properties, connection)
	 * 
	 * @throws Exception
	 *             throw if you happen event of type Exception.
	 */
	@Override
	public final void initResources() throws Exception {

		// start reads lpd without setting it, so this method must run first or start fails on a
		// null lpd.
		lpd = getPropertiesData();
		ltLog = getLog();

		ltLog.trazarSUBInicio("initResources", lpd.getProperty("log.tme.comun.inicio.subproceso.initResources"));
		this.mplLog = new ProcessLog(msPropertiesFilePath);
		this.mplLog.setTrLogDateFormat(lpd.getProperty(PROP_DATE_FORMAT));
		this.mplLog.setExtension(lpd.getProperty(PROP_LOG_EXTENSION));
		this.mplLog.setLogFilePrefix(lpd.getProperty(LOG_FILE_PREFIX));
		this.mplLog.setLogFilePath(lpd.getProperty(LOG_FILE_PATH));
		ltLog.trazarSUBFinal("initResources", lpd.getProperty("log.tme.comun.fin.subproceso.comun"));

	}

	/**
	 * Start the process
	 * 
	 * @throws Exception
	 *             throw if you happen event of type Exception.
	 */
	@Override
	public final void start() throws Exception {

		ltLog = getLog();
		ltLog.trazarSUBInicio("start", lpd.getProperty("log.tme.comun.inicio.subproceso.start"));
		try {
			ltLog.trazarMSJComentario("INICIO PROCESO ESTUDIO DE ACCESOS ACTIVOS");
			selectAccesosActivos();
			ltLog.trazarMSJComentario("FIN PROCESO ESTUDIO DE ACCESOS ACTIVOS");
			ltLog.trazarCALInicio("start", "Intentando cerrar la conexion con la BBDD...");
			// The connection is closed only after every access has been handled. If any step
			// throws, the catch below logs and rethrows without reaching this call.
			mdaTargetBDAccess.closeConnection();
			ltLog.trazarCALFinal("start", "Conexion con la BBDD cerrada");
			ltLog.trazarSUBFinal("start", lpd.getProperty("log.tme.comun.fin.subproceso.comun"));
		} catch (Exception exc) {
			ltLog.trazarError(exc);
			ltLog.trazarSUBError("start", exc.getMessage());
			// The exception is rethrown so the caller still sees the failure after it is traced.
			throw exc;
		}
	}

	/**
	 * Method that establishes the data of the properties file belonging to this process.
	 */
	private void setExtraProperties() {

		KEY_PROCESS_LOG_PATH = "SALIDAS_AUTOMATICAS_ACC_LOG_FILE_PATH";
		KEY_PROCESS_LOG_PREFIX = "SALIDAS_AUTOMATICAS_ACC_LOG_FILE_PREFIX";
		KEY_PROCESS_LOG_EXTENSION = "SALIDAS_AUTOMATICAS_ACC_PROP_LOG_EXTENSION";
		KEY_PROCESS_LOG_DATE_FORMAT = "SALIDAS_AUTOMATICAS_ACCS_PROP_DATE_FORMAT";

	}

	/**
	 * Method that obtains the active accesses that complete a time limit for proceed to realize
	 * a closing automatic of the same one.
	 * 
	 * @throws Exception
	 *             generic exception
	 */
	private void selectAccesosActivos() throws Exception {

		ltLog.trazarSUBInicio("selectVersionesCaducadas", lpd.getProperty(
				"log.tme.CadTarjetasProc.inicio.subproceso.selectVersionesCaducadas"));

		Vector lvParameters = new Vector();
		Vector lvResult = new Vector();
		Vector lvAux = new Vector();

		int liNumAccAct = 0;
		String lsCodAcc = "";
		int liHoras = 0;

		lvParameters.add(lpd.getProperty("horas.transcurridas.desde.registro.acceso"));
		lvResult = executeSelect(SEN_SELECT_HORAS, lvParameters);
		// The query must return at least one row. If it returns none, elementAt(0) throws before
		// any access is read.
		Vector vHoras = (Vector) lvResult.elementAt(0);
		// The first column must be a String holding a decimal integer, e.g. "24" gives 24.
		// Otherwise a cast or NumberFormatException stops the run.
		String lsHoras = (String) vHoras.elementAt(0);

		// Parseamos las horas a entero
		liHoras = Integer.parseInt(lsHoras);

		ltLog.trazarMSJComentario("Horas: " + liHoras);

		// Obtenemos los accesos con estado activo registrados hace mas de liHoras horas
		lvParameters.clear();
		// The same parameter vector is reused, so it is cleared first. The configured active
		// state and the hour limit are bound.
		lvParameters.add(lpd.getProperty("salidas.automaticas.acc.estado.activo"));
		lvParameters.add(String.valueOf(liHoras));

		ltLog.trazarMSJComentario("EJECUTA LA SENTENCIA PARA OBTENER LOS ACCESOS EN ESTADO ACTIVO");
		lvResult = executeSelect(SEN_SELECT_ACCESOS_ACTIVOS, lvParameters);
		// Each row's first column is the access code. Zero rows means no update is made.
		liNumAccAct = lvResult.size();

		// Accesses are updated one by one. An exception on one of them ends the loop, and the
		// remaining accesses are not processed.
		for (int ind = 0; ind < liNumAccAct; ind++) {

			lvAux = (Vector) lvResult.elementAt(ind);
			lsCodAcc = lvAux.get(0).toString();
			ltLog.trazarMSJComentario("Codigo del Acceso---->" + lsCodAcc);

			// The reason code is queried again for every access.
			registroSalidaAutomatica(lsCodAcc);
		}

	}

	/**
	 * Method busy in realizing the closing automatic of an output of access in real time for the same one
	 * to the information that it logs a pending state.
	 * 
	 * @param psCodAcc
	 *            The numeric code of the access.
	 * 
	 * @throws Exception
	 *             Exception throw if you happen event of type Exception.
	 */
	private void registroSalidaAutomatica(String psCodAcc) throws Exception {

		Vector lvParameters = new Vector();
		String lsCodMotivo = "";

		// If no reason row matches, this is "" and the update still runs with an empty reason
		// code.
		lsCodMotivo = obtenerCodMotivoAutomatico();

		// Parameter order is final state, reason code, access code. It must match the placeholders
		// of the SEN_UPDATE_ACC statement.
		lvParameters.add(lpd.getProperty("salidas.automaticas.acc.estado.finalizacion.automatica"));
		lvParameters.add(lsCodMotivo);
		lvParameters.add(psCodAcc);

		ltLog.trazarMSJComentario("-Inicio realizacion del Update para la salida automatica del acceso");
		executeUpdate(SEN_UPDATE_ACC, lvParameters);
		ltLog.trazarMSJComentario("-Fin realizacion del Update para la salida automatica del acceso");

	}

	/**
	 * Method in indicates the code of the motive by which we will realize a cancellation automatic
	 * of the accesses cancelled at pending state.
	 * 
	 * @return The numeric code of the motive by which realizar the cancellation of the access.
	 * 
	 * @throws Exception
	 *             Exception throw if you happen event of type Exception.
	 */
	private String obtenerCodMotivoAutomatico() throws Exception {

		Vector lvParameter = new Vector();
		Vector lvCodMotiv = new Vector();
		Vector lvAux = new Vector();

		String lsCodMotiv = "";
		int liNumReg = 0;

		ltLog.trazarMSJComentario("EJECUTA LA SENTENCIA PARA OBTENER EL CODIGO DE MOTIVO DE CIERRE AUTOMÁTICO");

		lvParameter.add(lpd.getProperty("salidas.automaticas.acc.desc.motivo.cierre.automatico"));
		lvCodMotiv = executeSelect(SEN_SELECT_COD_MOTIV_AUTOMAT, lvParameter);

		liNumReg = lvCodMotiv.size();

		// If several rows match the description, the code of the last row wins.
		for (int ind = 0; ind < liNumReg; ind++) {
			lvAux = (Vector) lvCodMotiv.elementAt(ind);
			lsCodMotiv = lvAux.get(0).toString();
		}

		return lsCodMotiv;
	}
}
