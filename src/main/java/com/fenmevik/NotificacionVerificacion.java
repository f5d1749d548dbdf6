/*
 * Runs a batch pass over the records returned by a basic SQL sentence. For each record it builds a
 * verification date from a stored date plus a day count, and fetches the record's full data with
 * that date. If the administrative silence period has elapsed, it updates the record; otherwise it
 * mails the full data. main calls initProcess, which must first succeed in initConf. initConf
 * builds the shared properties, mailer, sentences module, process log, database access and tracer
 * fields. The launch method and every helper read those fields, and closeProcessConnection closes
 * the database in a finally block.
 */
package com.fenmevik;

import com.services.tools.DataAccess;
import com.services.tools.DataAccessException;
import com.services.tools.DataContainer;
import com.services.tools.ProcessLog;
import com.services.tools.PropertiesData;
import com.services.tools.xmltools.SentenceManagerException;
import com.services.tools.xmltools.SpicaSentencesModule;
import com.services.utils.Utils;

import es.tsm.logj.lj.conf.logj_lj_Configuracion;
import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * 
 * This process executes the timed notification verification process.
 * For each record returned by the basic query it calculates the verification
 * date and, if the administrative silence period has passed, updates the record;
 * otherwise it sends a notification mail with the full data of the record.
 * 
 */
public class NotificacionVerificacion extends GenericOffLineProces {
	/*
	 * Properties Data variables
	 */
	private String msSourceXSL = null;
	/**
	 * Path of the sentence definitions loaded into msmSentences. It comes from the third argument
	 * or, when null or empty, from the XML_SOURCE property.
	 */
	private String msSourceXML = null;
	/**
	 * Properties source shared by PropertiesData, EmailPosting and ProcessLog. When no argument
	 * supplies it, it falls back to getDefaultPropertiesUrl().
	 */
	private String msPropertiesUrl = null;
	
	// Parametrization keys
	// global variables
	public static final String XSL_TEMP_VERIF = "XSL_TEMP_VERIF";
	/**
	 * These constants are property names, not values. Each is passed to mpdProperties.getProperty
	 * to fetch the configured text, so renaming one needs the same key in the properties file.
	 */
	public static final String XML_SOURCE = "XML_SOURCE";
	public static final String SPICA_PROCESS_DRIVER_DB = "SPICA_PROCESS_DRIVER_DB";
	public static final String SPICA_PROCESS_ADDRESS = "SPICA_PROCESS_ADDRESS";
	public static final String SPICA_PROCESS_USER = "SPICA_PROCESS_user";
	public static final String SPICA_PROCESS_PASSWORD = "SPICA_PROCESS_password";
	public static final String PROP_DATE_FORMAT = "PROP_DATE_FORMAT";
	public static final String PROP_LOG_EXTENSION = "PROP_LOG_EXTENSION";
	public static final String LOG_FILE_PREFIX = "LOG_FILE_PREFIX";
	public static final String LOG_FILE_PATH = "LOG_FILE_PATH";
	public static final String LOG_SEPARATOR = "LOG_SEPARATOR";
	public static final String PROP_WHITE_SPACE = " ";
	public static final String PROP_DATE_SEPARATOR = "PROP_DATE_SEPARATOR";
	public static final String PROP_OUT_DATE_SEPARATOR = "PROP_OUT_DATE_SEPARATOR";
	public static final String ERROR_NOTIF_VERIF = "ERROR_NOTIF_VERIF";
	public static final String SILENCIO_ADMINISTRATIVO = "NOTIFVERIF_SILENCIO_ADMINISTRATIVO";
	public static final String EMAIL_CONTENT_TYPE = "NOTIFVERIF_EMAIL_CONTENT_TYPE";
	public static final String LOG_PRO_INICIO = "NOTIFVERIF_LOG_PRO_INICIO";
	public static final String LOG_PRO_FINAL = "NOTIFVERIF_LOG_PRO_FINAL";
	public static final String LOG_PRO_NOTIFVERIF_ERROR1 = "NOTIFVERIF_LOG_PRO_ERROR1";
	public static final String LOG_PRO_NOTIFVERIF_ERROR2 = "NOTIFVERIF_LOG_PRO_ERROR2";
	public static final String LOG_PRO_NOTIFVERIF_ERROR3 = "NOTIFVERIF_LOG_PRO_ERROR3";
	public static final String LOG_PRO_NOTIFVERIF_ERROR4 = "NOTIFVERIF_LOG_PRO_ERROR4";
	public static final String LOG_PRO_NOTIFVERIF_ERROR5 = "NOTIFVERIF_LOG_PRO_ERROR5";
	public static final String LOG_PRO_NOTIFVERIF_MSJ4 = "NOTIFVERIF_LOG_PRO_MSJ4";
	public static final String LOG_MSJ_PROPERTIES_PATH = "NOTIFVERIF_LOG_MSJ_PROPERTIES_PATH";
	
	
	// Keys
	public static final String SQL_SELECT_PERS_BASIC = "SQLSENTENCE_NOTIFVERIF_SELECT_PERS_BASIC";
	/**
	 * Property names whose values are sentence keys. getSentence resolves them and fills in the
	 * given parameter vector.
	 */
	public static final String SQL_SELECT_PERS_FULL = "SQLSENTENCE_NOTIFVERIF_SELECT_PERS_FULL";
	public static final String SQL_UPDATE_SEG_NOT_VERIF = "SQLSENTENCE_NOTIFVERIF_UPDATE_SEG_NOT_VERIF";
	public static final String SELECT_PERS_FULL_ERROR = "NOTIFVERIF_SELECT_PERS_FULL_ERROR";
	public static final String SELECT_PERS_BASIC_ERROR = "NOTIFVERIF_SELECT_PERS_BASIC_ERROR";
	public static final String SELECT_PERS_BASIC_NO_DATA_ERROR = "NOTIFVERIF_SELECT_PERS_BASIC_NO_DATA_ERROR";

	// field in DB
	public static final String CAMPO_EPR_TPO_VERIF = "NOTIFVERIF_CAMPO_EPR_TPO_VERIF";
	
	//Log variables
	public static String  LOG_ENTORNO = "";
	/**
	 * These static labels start empty and are overwritten by initConf. LOG_PRO_NOM tags every
	 * tracer call, so the labels must be loaded before the launch method runs.
	 */
	public static String  LOG_MODULO = "";
	public static String  LOG_PRO_NOM = "";
	
	private static final String CONFIG_LOG_URL = "NOTIFVERIF_CONFIG_LOG_URL";
	
	/**
	 * Offset passed to both Utils.getProcessDate and Utils.getProcessDateString, so the silence
	 * check and the update agree on the process date.
	 */
	private static final String DATE_OFFSET = "NOTIFVERIF_DATE_OFFSET";
	
	/*
	 * Other classes used
	 */
	DataAccess mdaDataAccess = null;
	/**
	 * Shared state built by initConf. Every other method reads these fields, so calling any of
	 * them before initConf has filled them fails on a null field.
	 */
	SpicaSentencesModule msmSentences = null;
	PropertiesData mpdProperties = null;
	EmailPosting mmpMailer = null;
	ProcessLog mplLog = null;
	logj_lj_TrazadorAppTsm mtrzLog = null;
	
		
	
	/**
	 * This the default constructor
	 */
	public NotificacionVerificacion() {
		super();
	}

	/* (non-Javadoc)
	 * @see com.fenmevik.GenericOffLineProces#initResources()
	 */
	public void initResources() {
	}

	/* (non-Javadoc)
	 * @see com.fenmevik.GenericOffLineProces#start()
	 */
	public void start() {
	}

	/* (non-Javadoc)
	 * @see com.fenmevik.GenericOffLineProces#setPropertiesKeys()
	 */
	public void setPropertiesKeys() {
	}
	
	
	/**
	 * This method initializes the data needed to 
	 * send the mailing
	 * @return true if the initialization succeeded
	 */
	private boolean initConf() {
		// Order matters: mpdProperties must exist before anything reads properties, and the same
		// URL feeds the mailer and the process log. Any exception returns false with only a stack
		// trace, because the tracer may not exist yet.
		try {
			// if the name of the properties URL has not been sent use the
			// default one 
			if (msPropertiesUrl == null || msPropertiesUrl.equals("")) {
				msPropertiesUrl = getDefaultPropertiesUrl();
			}
			// Initialize the properties URL
			mpdProperties = new PropertiesData(msPropertiesUrl);
			// Initialize the local variables
			if (msSourceXSL == null || msSourceXSL.equals("")) {
				// A path given on the command line wins over the property, and an empty string
				// counts as absent.
				msSourceXSL = mpdProperties.getProperty(XSL_TEMP_VERIF);
			}
			if (msSourceXML == null || msSourceXML.equals("")) {
				msSourceXML = mpdProperties.getProperty(XML_SOURCE);
			}
			// initializes the mailing process
			mmpMailer = new EmailPosting(msPropertiesUrl);
			mmpMailer.setSourceXSL(msSourceXSL);
			// Initializes the sentences module
			msmSentences = new SpicaSentencesModule(msSourceXML);
			
			//Inicializa los datos del logj
			mplLog = new ProcessLog(msPropertiesUrl);
			mplLog.setTrLogDateFormat(mpdProperties.getProperty(PROP_DATE_FORMAT));
			mplLog.setExtension(mpdProperties.getProperty(PROP_LOG_EXTENSION));
			mplLog.setLogFilePrefix(mpdProperties.getProperty(LOG_FILE_PREFIX));
			mplLog.setLogFilePath(mpdProperties.getProperty(LOG_FILE_PATH));
			
			// initializes the data access object
			mdaDataAccess = new DataAccess();
			mdaDataAccess.setDriver(mpdProperties.getProperty(SPICA_PROCESS_DRIVER_DB));
			mdaDataAccess.setDirection(mpdProperties.getProperty(SPICA_PROCESS_ADDRESS));
			mdaDataAccess.setUser(mpdProperties.getProperty(SPICA_PROCESS_USER)); 
			mdaDataAccess.setPassword(mpdProperties.getProperty(SPICA_PROCESS_PASSWORD));
			mdaDataAccess.setConnection();
			
			// Overwrites the static log labels that later tracer calls use.
			LOG_ENTORNO = mpdProperties.getProperty("LOG_ENTORNO_SPICA");
			LOG_MODULO = mpdProperties.getProperty("LOG_MODULO_NOTIFVERIF");
			LOG_PRO_NOM = mpdProperties.getProperty("LOG_PRO_NOM_NOTIFVERIF");
			
			//trazador log
			Properties lprpLogConfig = logj_lj_Configuracion.getConfFile(mpdProperties.getProperty(CONFIG_LOG_URL));
			// Created last, so if an earlier step throws, mtrzLog stays null. That is why
			// initProcess returns before tracing when this method fails.
			mtrzLog =logj_lj_TrazadorAppTsm.crearTrazadorProcPlan(lprpLogConfig,LOG_ENTORNO,"CO",2);
			 
			return true;
		} catch (ProcessException prExc) {
			prExc.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	
	/**
	 * This method initializes all the components 
	 * and then starts the process.
	 * @param args[0]: Url de prpiedades
	 * @param args[1]: Url de xsl
	 * @param args[2]: Url de xml
	 */
	public void initProcess(String[] args) {
		// Get the data from the process arguments
		if (args.length == 1) {
			// Arguments are positional: one sets only the properties URL, two add the XSL path,
			// and three or more add the XML path, ignoring any extras. With none, initConf uses
			// the defaults and the property values.
			msPropertiesUrl = args[0];
		}
		if (args.length == 2) {
			msPropertiesUrl = args[0];
			msSourceXSL = args[1];
		}
		if (args.length >= 3) {
			msPropertiesUrl = args[0];
			msSourceXSL = args[1];
			msSourceXML = args[2];
		}
		// Initialize the properties, main object and the logging tasks
		if (!initConf()) {
			// Returns before the try block, so closeProcessConnection is not reached on this path.
			return;
		}
		
		mtrzLog.trazarPROInicio(LOG_PRO_NOM, mpdProperties.getProperty(LOG_PRO_INICIO));
		StringBuffer lsbPropertiesFile = new StringBuffer();
		lsbPropertiesFile.append(mpdProperties.getProperty(LOG_MSJ_PROPERTIES_PATH));
		lsbPropertiesFile.append(PROP_WHITE_SPACE);
		lsbPropertiesFile.append(msPropertiesUrl);
		mtrzLog.trazarMSJComentario(lsbPropertiesFile.toString());

		// Failures of the basic query arrive as ProcessException. The subtype string picks the
		// tracer method: ERRSistema for system errors, and ERRBaseDato, which casts getExObj to
		// SQLException. The process error trace is written in both cases.
		try {
			launchNotificacionVerificacionProcess();

			mtrzLog.trazarPROFinal(LOG_PRO_NOM, mpdProperties.getProperty(LOG_PRO_FINAL));

		}  catch (ProcessException prExc) {
			StringBuffer lsbErrorMsg = new StringBuffer();
			lsbErrorMsg.append(prExc.getMessage());
			lsbErrorMsg.append(mpdProperties.getProperty(LOG_SEPARATOR));
			lsbErrorMsg.append(prExc.getData());
			lsbErrorMsg.append(mpdProperties.getProperty(LOG_SEPARATOR));
			lsbErrorMsg.append(prExc.getException());
			if (prExc.getSubType().equals("ERRSistema"))
				mtrzLog.trazarERRSistema(0, prExc.getMessage(), lsbErrorMsg.toString());
			if (prExc.getSubType().equals("ERRBaseDato"))
				mtrzLog.trazarERRBaseDatos(((SQLException)prExc.getExObj()), lsbErrorMsg.toString());
			mtrzLog.trazarPROError(LOG_PRO_NOM, lsbErrorMsg.toString());
			
		} catch (Exception e) {
			StringBuffer lsbErrorMsg = new StringBuffer();
			lsbErrorMsg.append(e.getLocalizedMessage());
			mtrzLog.trazarPROError(LOG_PRO_NOM, lsbErrorMsg.toString());
			
		} finally {
			// Runs whether processing ends normally or with an error, so the connection is closed
			// on every path that got past initConf.
			closeProcessConnection(mtrzLog);
		}

	}
	
		
	private void closeProcessConnection(logj_lj_TrazadorAppTsm ptrzLog) {
		StringBuffer lsbErrorMsg = null;
			// closes database connection
			try {
				// Null when initConf never reached the DataAccess step. A failure while closing is
				// traced, not rethrown.
				if (mdaDataAccess != null) {
					mdaDataAccess.closeConnection();
				}
			} catch (DataAccessException daExc) {
				lsbErrorMsg = new StringBuffer();
				lsbErrorMsg.append(daExc.getMessage());
				lsbErrorMsg.append(mpdProperties.getProperty(LOG_SEPARATOR));
				lsbErrorMsg.append(daExc.getData());
				lsbErrorMsg.append(mpdProperties.getProperty(LOG_SEPARATOR));
				lsbErrorMsg.append(daExc.getException());
				mtrzLog.trazarERRBaseDatos(daExc, lsbErrorMsg.toString());
			}
		
			
	}
	
	/**
	 * This method launches the notification verification process
	 * @throws ProcessException
	 * @throws Exception
	 */
	public void launchNotificacionVerificacionProcess() throws ProcessException, Exception {
		Vector lvData = null;
		Vector lvFullData = null;
		
		String lsSentence = null;
		String lsFullDataSentence = null;
		
		String lsCodEmpleado = null;
		Calendar lcalDate = null;
		
		
		// Phase one runs the basic sentence with no parameters. Failures here are rethrown as
		// ProcessException and stop the whole run, unlike per-record failures below.
		try {
			lsSentence = msmSentences.getSentence(mpdProperties.getProperty(SQL_SELECT_PERS_BASIC), null);
			DataContainer ldcData = mdaDataAccess.executeSentence(lsSentence);
			// A null container is treated as an error, whereas a container with zero rows just
			// leaves the loop below empty.
			if (ldcData == null) {
				lvData = null;
				throw new ProcessException(SELECT_PERS_BASIC_NO_DATA_ERROR,
							"", "ERRSistema");
			} else {
				lvData = ldcData.getData();
			}
		} catch (SentenceManagerException smExc) {
			String lsData = SQL_SELECT_PERS_BASIC + "=" + mpdProperties.getProperty(SQL_SELECT_PERS_BASIC);
			String lsError = mpdProperties.getProperty(SELECT_PERS_BASIC_ERROR);
			this.mplLog.getName();
			this.mplLog.addTrace(lsError, lsSentence, smExc.getMessage());
			throw new ProcessException(lsError, lsData, 
					smExc.getMessage(), "ERRSistema");
		} catch (DataAccessException daExc) {
			String lsData = SQL_SELECT_PERS_BASIC + "=" + mpdProperties.getProperty(SQL_SELECT_PERS_BASIC);
			String lsError = mpdProperties.getProperty(SELECT_PERS_BASIC_ERROR);
			this.mplLog.getName();
			this.mplLog.addTrace(lsError, lsSentence, daExc.getMessage());
			throw new ProcessException(lsError, lsData, 
					daExc, "ERRBaseDato");
		} catch (Exception e) {
			String lsData = SQL_SELECT_PERS_BASIC + "=" + mpdProperties.getProperty(SQL_SELECT_PERS_BASIC);
			String lsError = mpdProperties.getProperty(SELECT_PERS_BASIC_ERROR);
			this.mplLog.getName();
			this.mplLog.addTrace(lsError, lsSentence, e.getLocalizedMessage());
			throw new ProcessException(lsError, lsData, 
					e.getLocalizedMessage(), "ERRSistema");
		} 
		// If no data has been got exit
		if (lvData != null) {  
			// get each record
			for (int n = 0; n < lvData.size(); n++) {
				// Each basic row is read by position: element 0 is the employee code, element 1
				// the day count, and element 2 a date string parsed by getCalendar.
				Vector lvRow = (Vector)lvData.get(n);
				if (lvRow != null) {
					// The handlers of this try log per record and do not rethrow, so one failing
					// record does not stop the records after it.
					try {
						lsCodEmpleado = ((Vector)lvData.elementAt(n)).elementAt(0).toString();
						String lsFecha = ((Vector)lvData.elementAt(n)).elementAt(2).toString();
						// for each record execute the query to get data to populate the mailing
						lcalDate = getCalendar(lsFecha);

						Object lobjCalendar = ((Vector)lvData.elementAt(n)).elementAt(1);
						int liCalendarNewDate = 0;
						if (lobjCalendar != null) {
							// The day count must be an integer literal. A value such as 10.0 makes
							// the Integer constructor throw NumberFormatException.
							liCalendarNewDate = new Integer(lobjCalendar.toString()).intValue();
						} else {
							String lsError = mpdProperties.getProperty(CAMPO_EPR_TPO_VERIF) ;
							String lsData = SQL_SELECT_PERS_BASIC + "=" + mpdProperties.getProperty(SQL_SELECT_PERS_BASIC);
							throw new ProcessException(lsError, lsData, "","ERRSistema");
						}
						

						// execute full data query with the calculated verification date
						Vector lvVectorCalculate = new Vector();
						lvVectorCalculate.add(lsCodEmpleado);
						lvVectorCalculate.add(calculateNewDate(lcalDate, liCalendarNewDate));

						lsFullDataSentence = msmSentences.getSentence(mpdProperties.getProperty(SQL_SELECT_PERS_FULL), lvVectorCalculate);
						DataContainer ldcFullData = mdaDataAccess.executeSentence(lsFullDataSentence);
						if (ldcFullData != null) {
							lvFullData = ldcFullData.getData();
							// An empty result, like a null container, only traces ERROR2 for the
							// employee and neither updates nor mails.
							if (lvFullData.size() > 0 ) {
								for (int m = 0; m < lvFullData.size(); m++) {
									Vector lvFullDataRow = (Vector)lvFullData.get(m);
									for (int p = 0; p< lvFullDataRow.size(); p++) {
										// Each null column is traced with ERROR3 but does not
										// block the update or the mail.
										if (lvFullDataRow.get(p) == null) {
											mtrzLog.trazarMSJElemProc(LOG_PRO_NOM, "", 
													mpdProperties.getProperty(LOG_PRO_NOTIFVERIF_ERROR3), lsCodEmpleado);
										}
									}
									
								}
								// check silencio administrativo to see If the new plazo has been completed
								if (checkSilencioAdministrativo(lcalDate) == true) {
									// update the field
									updateSegNotVerif(lsCodEmpleado);
									// Reached only when the date plus the silence days is on or
									// before the process date; otherwise the else branch mails.
									mtrzLog.trazarMSJElemProc(LOG_PRO_NOM, "", 
											mpdProperties.getProperty(LOG_PRO_NOTIFVERIF_ERROR4) , lsCodEmpleado);
								} else {
									// prepare mail to be sent
									Hashtable lhtHashtable = getHashTable(ldcFullData);
									// The mail receives the column-to-value table from
									// getHashTable. The content type is set again from properties
									// for every record.
									mmpMailer.setContentType(mpdProperties.getProperty(EMAIL_CONTENT_TYPE));
									mmpMailer.send(lhtHashtable);
									mtrzLog.trazarMSJComentario(mpdProperties.getProperty(LOG_PRO_NOTIFVERIF_MSJ4) + " " + lsCodEmpleado);
								}
							} else {
								StringBuffer lsbLogMsg = new StringBuffer();
								lsbLogMsg.append(mpdProperties.getProperty(LOG_PRO_NOTIFVERIF_ERROR2));
								lsbLogMsg.append("[USER: " + lsCodEmpleado + "]");
								mtrzLog.trazarMSJElemProc(LOG_PRO_NOM, "", 
										mpdProperties.getProperty(LOG_PRO_NOTIFVERIF_ERROR2), lsCodEmpleado);
							}
						} else {
							StringBuffer lsbLogMsg = new StringBuffer();
							lsbLogMsg.append(mpdProperties.getProperty(LOG_PRO_NOTIFVERIF_ERROR2));
							lsbLogMsg.append("[USER: " + lsCodEmpleado + "]");
							mtrzLog.trazarMSJElemProc(LOG_PRO_NOM, "", 
									mpdProperties.getProperty(LOG_PRO_NOTIFVERIF_ERROR2), lsCodEmpleado);
						}	
					} catch (MailProcessException mpExc) {
						// A mail failure is traced with the sender, recipient and subject taken
						// from the exception, and the loop continues with the next record.
						String lsError = mpdProperties.getProperty(LOG_PRO_NOTIFVERIF_ERROR5) + " " + lsCodEmpleado;
						String lsExcData = "[From: " + mpExc.getFromAddress() + "| To:" + mpExc.getToAddress() + " | "  + mpExc.getSubject() + "]";
						StringBuffer lsbErrorMsg = new StringBuffer();
						lsbErrorMsg.append(lsError);
						lsbErrorMsg.append(mpdProperties.getProperty(LOG_SEPARATOR));
						lsbErrorMsg.append(lsExcData);
						lsbErrorMsg.append(mpdProperties.getProperty(LOG_SEPARATOR));
						lsbErrorMsg.append(mpExc.getException());
						
						this.mplLog.getName();
						this.mplLog.addTrace("MAIL ERROR", lsExcData, mpExc.getMessage());
						mtrzLog.trazarERRSistema(0, mpExc.getMessage(), lsbErrorMsg.toString());
						
						
					} catch (SentenceManagerException smExc) {
						String lsData = SQL_SELECT_PERS_FULL + "=" + mpdProperties.getProperty(SQL_SELECT_PERS_FULL);
						String lsError = mpdProperties.getProperty(SELECT_PERS_FULL_ERROR) + " " + lsCodEmpleado;
						StringBuffer lsbErrorMsg = new StringBuffer();
						lsbErrorMsg.append(lsError);
						lsbErrorMsg.append(mpdProperties.getProperty(LOG_SEPARATOR));
						lsbErrorMsg.append(lsData);
						lsbErrorMsg.append(mpdProperties.getProperty(LOG_SEPARATOR));
						lsbErrorMsg.append(smExc.getMessage());
						
						this.mplLog.getName();
						this.mplLog.addTrace(lsError, lsFullDataSentence, smExc.getMessage());
						mtrzLog.trazarERRSistema(0, smExc.getMessage(), lsbErrorMsg.toString());
						
					} catch (DataAccessException daExc) {
						// Covers database failures of both the full-data query and
						// updateSegNotVerif, since both run inside this record's try.
						String lsError = mpdProperties.getProperty(SELECT_PERS_FULL_ERROR) + " " + lsCodEmpleado;
						StringBuffer lsbErrorMsg = new StringBuffer();
						lsbErrorMsg.append(lsError);
						lsbErrorMsg.append(mpdProperties.getProperty(LOG_SEPARATOR));
						lsbErrorMsg.append(daExc.getData());
						lsbErrorMsg.append(mpdProperties.getProperty(LOG_SEPARATOR));
						lsbErrorMsg.append(daExc.getMessage());
						
						this.mplLog.getName();
						this.mplLog.addTrace(daExc.getMessage(), daExc.getData(), daExc.getException());
						mtrzLog.trazarERRBaseDatos(daExc, lsbErrorMsg.toString());
						
					} catch (Exception e) {
						String lsData = SQL_SELECT_PERS_FULL + "=" + mpdProperties.getProperty(SQL_SELECT_PERS_FULL);
						String lsError = mpdProperties.getProperty(SELECT_PERS_FULL_ERROR) + " " + lsCodEmpleado;
						StringBuffer lsbErrorMsg = new StringBuffer();
						lsbErrorMsg.append(lsError);
						lsbErrorMsg.append(mpdProperties.getProperty(LOG_SEPARATOR));
						lsbErrorMsg.append(lsData);
						lsbErrorMsg.append(mpdProperties.getProperty(LOG_SEPARATOR));
						lsbErrorMsg.append(e.getLocalizedMessage());
						
						this.mplLog.getName();
						this.mplLog.addTrace(lsError, lsFullDataSentence, e.getLocalizedMessage());
						mtrzLog.trazarERRSistema(0, e.getLocalizedMessage(), lsbErrorMsg.toString());
					} 
				}
			}
		}
	}
	
	

	/**
	 * This method builds a Calendar from a date string whose first
	 * token is year, month and day
	 * @param asDate
	 * @return
	 * @throws Exception 
	 */
	public Calendar getCalendar(String asDate) throws Exception {
		String lsDate = null;
		String lsYear = "";
		String lsMonth = "";
		String lsDay = "";
		Calendar lcalDate = null;
	
		// separate date and hour
		StringTokenizer lstkOutter = new StringTokenizer(asDate, PROP_WHITE_SPACE);
		// Only the text before the first space is used, so a trailing time part is discarded.
		// Fewer than three date tokens make nextToken throw NoSuchElementException.
		lsDate = lstkOutter.nextToken();
		// separate year, month and day
		StringTokenizer lstkInner = new StringTokenizer(lsDate, mpdProperties.getProperty(PROP_DATE_SEPARATOR));
		lsYear = lstkInner.nextToken();
		lsMonth = lstkInner.nextToken();
		lsDay = lstkInner.nextToken();
		
		lcalDate = Calendar.getInstance();
		// Calendar months are zero-based, so month token 5 is stored as 4. Hour, minute and second
		// keep their values from getInstance, the moment of the call.
		lcalDate.set(new Integer(lsYear).intValue(), new Integer(lsMonth).intValue() -1, new Integer(lsDay).intValue());
			
		return lcalDate;
	}
	
	/**
	 * This method returns the given date moved by an offset in days,
	 * formatted as day, month and year
	 * @param pcalCalen
	 * @param piOffset
	 * @return
	 * @throws Exception 
	 */
	private String calculateNewDate(Calendar pcalCalen, int piOffset) throws Exception {
		// Cloned so the caller's calendar stays unchanged. add rolls across month and year ends;
		// for example, day 25 plus 10 in a 30-day month gives day 5 of the next month.
		Calendar lcalCalendar = (Calendar)pcalCalen.clone();
		StringBuffer lsbCalendar = new StringBuffer();
		
		lcalCalendar.add(Calendar.DATE, piOffset);
		// The output order is day, month, year with no zero padding. With separator '/', day 5 of
		// zero-based month 6 becomes 5/7/ followed by the year.
		lsbCalendar.append(lcalCalendar.get(Calendar.DATE));
		lsbCalendar.append(mpdProperties.getProperty(PROP_OUT_DATE_SEPARATOR));
		lsbCalendar.append(new Integer(lcalCalendar.get(Calendar.MONTH)).intValue() + 1);
		lsbCalendar.append(mpdProperties.getProperty(PROP_OUT_DATE_SEPARATOR));
		lsbCalendar.append(lcalCalendar.get(Calendar.YEAR));
		 
		return lsbCalendar.toString();
	}
	
	/**
	 * This method builds a table mapping each column name to the
	 * HTML formatted value of the first data row.
	 * @param pdcData 
	 */
	public Hashtable getHashTable(DataContainer pdcData) throws Exception {

		Object loKeys = null;
		Object loData = null;
		Vector lvColumns = null;
		Vector lvData = null;
		Hashtable lhtTable = new Hashtable();
		
		// To prevent null pointer exception
		if (pdcData.getColumns() != null  && pdcData.getData() != null 
				&& pdcData.getData().size() > 0)  {
			lvColumns = pdcData.getColumns();
			lvData = pdcData.getData();
			// for each result
			for (int j = 0; j < lvData.size(); j++) {
				if ((Vector)lvData.elementAt(j) != null) {
					// populate all the data and columns
					for (int i = 0; i < lvColumns.size(); i++) {
						loKeys = lvColumns.elementAt(i);
						// Values are always read from row 0, so each pass of the outer loop writes
						// the same pairs, and extra rows change nothing in the table.
						loData = ((Vector)(lvData.elementAt(0))).elementAt(i);
						
						// Null column names or values are skipped, so the mailer gets no entry for
						// them rather than an empty one.
						if (loKeys != null && loData != null) {
							lhtTable.put(loKeys, Utils.htmlFormat(loData.toString()));
						}
					}
				}
			}
			
		}
		
		
		return lhtTable;
	}
	
	/**
	 * This method checks if the total time has already passed
	 * given a specific silencio administrativo
	 * @param pcalDate This value could be sent from the DB
	 */
	private boolean checkSilencioAdministrativo(Calendar pcalDate) 
			throws SentenceManagerException, DataAccessException, Exception {
		// get number of days
		int liSilencioAdministrativo = new Integer(mpdProperties.getProperty(SILENCIO_ADMINISTRATIVO)).intValue();
		// get Current Server Date
		Calendar lcalCurrentDate = Utils.getProcessDate(mpdProperties.getProperty(DATE_OFFSET));
		
		// This adds to the caller's calendar in place, so after the call the loop's lcalDate holds
		// the shifted date.
		pcalDate.add(Calendar.DATE, liSilencioAdministrativo);

		// Compares year, then month, then day, and returns false only when the shifted date is
		// strictly later than the process date. For example, day 1 plus 20 silence days gives day
		// 21; on day 21 or later of that month the result is true, and on day 20 it is false.
		if (pcalDate.get(Calendar.YEAR) > lcalCurrentDate.get(Calendar.YEAR)) {
			return false;
		} else if (pcalDate.get(Calendar.YEAR) == lcalCurrentDate.get(Calendar.YEAR)) {
			if (pcalDate.get(Calendar.MONTH) > lcalCurrentDate.get(Calendar.MONTH)) {
				return false;
			} else if (pcalDate.get(Calendar.MONTH) == lcalCurrentDate.get(Calendar.MONTH)) {
				if (pcalDate.get(Calendar.DAY_OF_MONTH) > lcalCurrentDate.get(Calendar.DAY_OF_MONTH)) {
					return false;
				}
			}
		}
		return true;					
	}

	/**
	 * This method updates the record of the given employee with the process date
	 *
	 */
	private void updateSegNotVerif(String psCodEmple) 
			throws SentenceManagerException, DataAccessException, Exception {
		// The sentence receives the process date string first and the employee code second, so the
		// order of these two elements matters.
		Vector lvDataVector = new Vector();
		lvDataVector.addElement(Utils.getProcessDateString(mpdProperties.getProperty(DATE_OFFSET)));
		lvDataVector.add(psCodEmple);

		String lsSentence = msmSentences.getSentence(mpdProperties.getProperty(SQL_UPDATE_SEG_NOT_VERIF), lvDataVector);
		// execute update 
		mdaDataAccess.executeUpdate(lsSentence);
	}
	
	/**
	 * @param args
	 */
	public static void main(String[] args) {
		// initProcess catches the processing errors it traces, so main does not see them.
		NotificacionVerificacion lnvNotVerif = new NotificacionVerificacion();

		lnvNotVerif.initProcess(args);
		
	}
}
