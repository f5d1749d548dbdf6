package com.fenmevik.sege;

import com.fenmevik.GenericOffLineProces;
import com.fenmevik.ProcessException;
import com.services.tools.PropertiesData;

import es.tsm.logj.lj.conf.logj_lj_Configuracion;
import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.sql.SQLException;
import java.util.Properties;

/**
 * Management class.
 * 
 * <p>This class shall regulate the execution of processes related to SEGE module.
 * 
 * 
 * 
 * @see SEGEProcess
 * 
 * @see SEGEReceptionError
 * 
 */
public class SEGEModule extends GenericOffLineProces {

	// <===> Logj_Sage macro's.
	private static String LOG_ENTORNO = "";
	/**
	 * These static fields are overwritten by initConf on every run, so all instances share the
	 * latest values.
	 */
	private static String LOG_MODULO = "";
	private static String LOG_PRO_NOM = "";
	private static String LOG_SUB_PRO_NOM = "";
	private static String LOG_SUB_ERR_NOM = "";

	/** The Constant CONFIG_LOG_URL. */
	// <===> Required data constants.
	private static String CONFIG_LOG_URL = "SEGE_CONFIG_LOG_URL";

	/** The log_ separator. */
	// <===> Others.
	private String LOG_SEPARATOR = " / ";

	/** The general_ error. */
	// ~Initialization
	private String GENERAL_ERROR = "SEGE_GENERAL_ERROR";

	/** The init_ error. */
	private String INIT_ERROR = "SEGE_INIT_ERROR";

	/** The num_ envio_ ar g_ prefix. */
	private String NUM_ENVIO_ARG_PREFIX = "SEGE_NUM_ENVIO_ARG_PREFIX";

	/** The num_ envio_ ar g_ error. */
	private String NUM_ENVIO_ARG_ERROR = "SEGE_NUM_ENVIO_ARG_ERROR";

	/** The lo g_ pr o_ inicio. */
	// < Logging Messages>
	private String LOG_PRO_INICIO = "SEGE_LOG_PRO_INICIO";

	/** The lo g_ su b_ pr o_ inicio. */
	private String LOG_SUB_PRO_INICIO = "SEGE_LOG_SUB_PRO_INICIO";

	/** The lo g_ su b_ pr o_ error. */
	private String LOG_SUB_PRO_ERROR = "SEGE_LOG_SUB_PRO_ERROR";

	/** The lo g_ su b_ pr o_ final. */
	private String LOG_SUB_PRO_FINAL = "SEGE_LOG_SUB_PRO_FINAL";

	/** The lo g_ su b_ er r_ inicio. */
	private String LOG_SUB_ERR_INICIO = "SEGE_LOG_SUB_ERR_INICIO";

	/** The lo g_ su b_ er r_ final. */
	private String LOG_SUB_ERR_FINAL = "SEGE_LOG_SUB_ERR_FINAL";

	/** The lo g_ pr o_ error. */
	private String LOG_PRO_ERROR = "SEGE_LOG_PRO_ERROR";

	/** The lo g_ pr o_ final. */
	private String LOG_PRO_FINAL = "SEGE_LOG_PRO_FINAL";

	/** The ms properties url. */
	// <===> Others.
	private String msPropertiesUrl = null;

	/** The mtrz log. */
	// <===> Objects necessary for this class.
	private logj_lj_TrazadorAppTsm mtrzLog = null;

	/** The mpd properties. */
	private PropertiesData mpdProperties = null;

	// <==> function main
	/**
	 * Instantiates a new SEGE module and runs it with the given arguments.
	 */
	public static void main(String[] args) {

		// With no arguments initProcess does nothing at all.
		SEGEModule lsegeModule = new SEGEModule();
		lsegeModule.initProcess(args);

	} // <===> end main().

	// <===> Initialize possible resources.
	/**
	 * Inits the resources.
	 */
	@Override
	public void initResources() {

	} // <==> end initResources().

	// <==> do the main job.
	/**
	 * Start.
	 */
	@Override
	public void start() {

	} // <==> end start().

	// <==> set the properties keys defined in the configurations. file.
	/**
	 * Sets the properties keys.
	 */
	@Override
	public void setPropertiesKeys() {

	} // <==> end setPropertiesKeys(). 

	// <==> load the component functionality configurations.
	/**
	 * Inits the conf.
	 * 
	 * @throws Exception
	 *             the exception
	 */
	private void initConf() throws Exception {

		// msPropertiesUrl must be set before this call. Every trace name and message text below is
		// read from this file.
		mpdProperties = new PropertiesData(msPropertiesUrl);

		LOG_ENTORNO = mpdProperties.getProperty("LOG_ENTORNO_SPICA");
		LOG_MODULO = mpdProperties.getProperty("LOG_MODULO_SEGE");
		LOG_PRO_NOM = mpdProperties.getProperty("LOG_PRO_NOM_SEGE");
		LOG_SUB_PRO_NOM = mpdProperties.getProperty("LOG_PRO_NOM_SEGE_PRO");
		LOG_SUB_ERR_NOM = mpdProperties.getProperty("LOG_PRO_NOM_SEGE_ERR");

		// The log configuration location is itself a value in the properties, under the
		// CONFIG_LOG_URL key.
		Properties lprpLogConfig = logj_lj_Configuracion
				.getConfFile(mpdProperties.getProperty(CONFIG_LOG_URL));
		mtrzLog = logj_lj_TrazadorAppTsm.crearTrazadorApp(lprpLogConfig,
				LOG_ENTORNO, LOG_MODULO, 2);

	} // <===> end initConf().

	// <===> Initializes the module with arguments given. Arguments: 0/[Filename] - This will invoke SEGEProcess. 1/[NUM_ENVIO]/[Filename] - This will invoke SEGEReceptionError for the daily shipment number given by the user.
	/**
	 * Inits the process.
	 * 
	 * @param args
	 *            the arg s
	 */
	public final void initProcess(String[] args) {

		// args[0] selects the mode: "0" runs SEGEProcess and "1" runs SEGEReceptionError. Any
		// other value does nothing and traces nothing.
		if (args.length > 0) {

			if ("0".equals(args[0])) {

				try {

					// Forma como se especifica el argumento: 0 [properties]
					if (args.length >= 2)
						msPropertiesUrl = args[1];

					// A missing or empty second argument falls back to a path relative to the
					// working directory.
					if (msPropertiesUrl == null || msPropertiesUrl.equals(""))
						msPropertiesUrl = "../properties/processes.properties";

					// Initialize this class.
					initConf();

					// Initialization and start of the process. Trace.
					mtrzLog.trazarPROInicio("initProcess",
							mpdProperties.getProperty(LOG_PRO_INICIO));

					mtrzLog.trazarSUBInicio(LOG_SUB_PRO_NOM, mpdProperties
							.getProperty(LOG_SUB_PRO_INICIO));

					// Initialization and SEGEProcess launch.
					SEGEProcess lspProcess = SEGEProcess
							.getInstance(msPropertiesUrl);

					// Set the component trace object.
					lspProcess.setModuloLogTelefonica(mtrzLog);

					// The module's trace object is set before launch, so the process is launched
					// with it already attached.
					lspProcess.launch();

					// Finalization of the process and SEGE module. Trace.
					mtrzLog.trazarSUBFinal(LOG_SUB_PRO_NOM, mpdProperties
							.getProperty(LOG_SUB_PRO_FINAL));

					mtrzLog.trazarPROFinal("initProcess", mpdProperties
							.getProperty(LOG_PRO_FINAL));

				}
				// Tratamiento de los errores de SEGE Module.
				catch (ProcessException prExc) {

					if (mtrzLog == null) {
						prExc.printStackTrace();
						return;
					}

					// Error text is the data, then " / ", then the wrapped exception, e.g. "X /
					// Y".
					StringBuffer lsbErrorMsg = new StringBuffer();
					lsbErrorMsg.append(prExc.getData());
					lsbErrorMsg.append(LOG_SEPARATOR);
					lsbErrorMsg.append(prExc.getException());

					// Only the subtypes "ERRSistema" and "ERRBaseDato" get a specific trace. Any
					// other subtype only gets the sub-process and process error traces.
					if (prExc.getSubType().equals("ERRSistema"))
						mtrzLog.trazarERRSistema(0, prExc.getMessage(),
								lsbErrorMsg.toString());

					// For "ERRBaseDato" the stored object is cast to SQLException. A different
					// type throws ClassCastException here.
					if (prExc.getSubType().equals("ERRBaseDato"))
						mtrzLog.trazarERRBaseDatos(
								(SQLException) prExc.getExObj(), lsbErrorMsg.toString());

					mtrzLog.trazarSUBError(LOG_SUB_PRO_NOM, mpdProperties
							.getProperty(LOG_SUB_PRO_ERROR)
							+ " " + prExc.getMessage());

					mtrzLog.trazarPROError(LOG_PRO_NOM, mpdProperties
							.getProperty(LOG_PRO_ERROR));

				}

				// Otros errores que pudieran producirse fuera del modulo
				// SEGE.
				catch (Exception e) {

					if (mtrzLog == null) {
						e.printStackTrace();
						return;
					}

					// This catch handles any exception that is not a ProcessException, which also
					// covers a failure in initConf or launch.
					mtrzLog.trazarError(e);
					mtrzLog.trazarERRSistema(0, "", e.getMessage());

					mtrzLog.trazarSUBError(LOG_SUB_PRO_NOM, mpdProperties
							.getProperty(LOG_SUB_PRO_ERROR)
							+ " " + e.getMessage());

					mtrzLog.trazarPROError(LOG_PRO_NOM, mpdProperties
							.getProperty(LOG_PRO_ERROR));

				}
			}
			// Accepted forms are "1 NUM" and "1 NUM CONF". Arguments after the third are ignored.
			if ("1".equals(args[0])) {

				String lsNumEnvioDiario = null;

				// 1/NUM_ENVIO: numero de envio diario con la configuracion por defecto.
				if (args.length == 2)
					lsNumEnvioDiario = args[1];

				// 1/NUM_ENVIO/CONF: numero de envio diario y fichero de configuracion.
				if (args.length >= 3) {

					// The configuration file is taken only when the shipment number is also given.
					lsNumEnvioDiario = args[1];
					msPropertiesUrl = args[2];

				}

				// Cargamos el fichero de properties.
				if (msPropertiesUrl == null || msPropertiesUrl.equals(""))
					msPropertiesUrl = getDefaultPropertiesUrl();

				// Unlike mode 0, the fallback here is getDefaultPropertiesUrl.
				try {

					// Initializa this class.
					this.initConf();

					// Initialize del proceso de SEGE para errores de recepcion.
					mtrzLog.trazarPROInicio("initProcess", mpdProperties
							.getProperty(LOG_PRO_INICIO));

					// Only "1" and "2" pass the daily shipment check. The check runs after
					// initConf because the error texts come from the properties. Passing just "1"
					// also fails it, and the message quotes "null".
					mtrzLog.trazarSUBInicio(LOG_SUB_ERR_NOM, mpdProperties
							.getProperty(LOG_SUB_ERR_INICIO));

					// Cumple con la restriccion de solo 1 y 2, diario.
					if ("1".equals(lsNumEnvioDiario) == false
							&& "2".equals(lsNumEnvioDiario) == false)
						throw new ProcessException(mpdProperties
								.getProperty(INIT_ERROR),
								mpdProperties.getProperty(NUM_ENVIO_ARG_PREFIX)
										+ " \"" + lsNumEnvioDiario + "\"",
								mpdProperties.getProperty(NUM_ENVIO_ARG_ERROR),
								"ERRSistema");

					// Initialize y comienza proceso de recepcion de errores.
					SEGEReceptionError lrReceptionError = new SEGEReceptionError(
							msPropertiesUrl);
					// The shipment number and trace object are both set before
					// launchReceptionError.
					lrReceptionError.setNumEnvioDiario(lsNumEnvioDiario);
					lrReceptionError.setModuloLogTelefonica(mtrzLog);
					lrReceptionError.launchReceptionError();

					mtrzLog.trazarSUBFinal(LOG_SUB_ERR_NOM, mpdProperties
							.getProperty(LOG_SUB_ERR_FINAL));

					// Finalization of the process and SEGE module.
					mtrzLog.trazarPROFinal("initProcess", mpdProperties
							.getProperty(LOG_PRO_FINAL));

				}
				// Tratamiento de los errores de SEGERecepcionError.
				catch (ProcessException prExc) {

					if (mtrzLog == null) {
						prExc.printStackTrace();
						return;
					}

					// Unlike mode 0, the exception itself is traced first in this catch.
					mtrzLog.trazarError(prExc);
					StringBuffer lsbErrorMsg = new StringBuffer();
					lsbErrorMsg.append(prExc.getData());
					lsbErrorMsg.append(LOG_SEPARATOR);
					lsbErrorMsg.append(prExc.getException());

					if (prExc.getSubType().equals("ERRSistema"))
						mtrzLog.trazarERRSistema(0, prExc.getMessage(),
								lsbErrorMsg.toString());

					if (prExc.getSubType().equals("ERRBaseDato"))
						mtrzLog.trazarERRBaseDatos(
								(SQLException) prExc.getExObj(), lsbErrorMsg.toString());

					mtrzLog.trazarSUBError(LOG_SUB_ERR_NOM, mpdProperties
							.getProperty(LOG_SUB_PRO_ERROR)
							+ " " + prExc.getMessage());

					mtrzLog.trazarPROError(LOG_PRO_NOM, mpdProperties
							.getProperty(LOG_PRO_ERROR));
				}
				// Otros errores que pudieran producirse fuera del modulo
				// SEGE.
				catch (Exception e) {

					if (mtrzLog == null) {
						e.printStackTrace();
						return;
					}

					mtrzLog.trazarError(e);
					// This trace uses the configured general error text together with the
					// exception's localized message.
					mtrzLog.trazarERRSistema(0, mpdProperties
							.getProperty(GENERAL_ERROR), e
							.getLocalizedMessage());

					mtrzLog.trazarSUBError(LOG_SUB_ERR_NOM, mpdProperties
							.getProperty(LOG_SUB_PRO_ERROR)
							+ " " + e.getMessage());

					mtrzLog.trazarPROError(LOG_PRO_NOM, mpdProperties
							.getProperty(LOG_PRO_ERROR));
				}
			}

		} // <===> if (args.length(>)0 ).

	} // <==> end initProcess().

} // <==> end Class SEGEModule.
