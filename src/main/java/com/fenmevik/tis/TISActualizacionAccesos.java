package com.fenmevik.tis;

import com.fenmevik.ProcessException;
import com.services.tools.DataAccess;
import com.services.tools.DataAccessException;
import com.services.tools.DataContainer;
import com.services.tools.ProcessLog;
import com.services.tools.PropertiesData;
import com.services.tools.xmltools.SentenceManagerException;
import com.services.tools.xmltools.SpicaSentencesModule;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.sql.SQLException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * 
 * <P>
 * <B>NAME:        </B>TISActualizacionAccesos<BR>
 * <B>DESCRIPTION: </B>TISModule access updating process.<BR>
 * 
 */
public class TISActualizacionAccesos {

	/**
	 * Property key with the access type assigned to every TIS access.
	 */
	private static final String SEG_TIP_ACCESO = "SEG_TIP_ACCESO";

	/**
	 * Message description in case of error in the select Accesos query.
	 */
	private static final String SELECT_ACCESOS_ERROR = "TIS_AAC_SELECT_ACCESOS_ERROR";

	/**
	 * Message description in case of error in Accesos query.
	 */
	private static final String NO_DATA_ERROR = "TIS_AAC_NO_DATA_ERROR";

	/**
	 * Message description in case of error in INSERT SEG Accesos
	 */
	private static final String INSERT_SEG_ACCESOS_ERROR = "TIS_AAC_INSERT_SEG_ACCESOS_ERROR";

	/**
	 * Message description in case of error in Entrada datetime format
	 */
	private static final String SELECT_FEC_ENTRADA_ERROR = "TIS_AAC_SELECT_FEC_ENTRADA_ERROR";

	/**
	 * Message description in case of error selecting the Num. solicitud from
	 * database.
	 */
	private static final String SELECT_NUM_SOLI_ERROR = "TIS_AAC_SELECT_NUM_SOLI_ERROR";

	/**
	 * Message description in case of error selecting the Cod. Empleado data.
	 */
	private static final String SELECT_COD_EMP_ERROR = "TIS_AAC_SELECT_COD_EMP_ERROR";

	/**
	 * Message description in case of error selecting the Cod. EB data.
	 */
	private static final String SELECT_COD_EB_ERROR = "TIS_AAC_SELECT_COD_EB_ERROR";

	/**
	 * Message descripton in case of error when no data is returned.
	 */
	private static final String SELECT_COD_EMP_NO_DATA_ERROR = "TIS_AAC_SELECT_COD_EMP_NO_DATA_ERROR";

	/**
	 * Message description in case of error when no data is returned from Cod. EB
	 * select SQL query.
	 */
	private static final String SELECT_COD_EB_NO_DATA_ERROR = "TIS_AAC_SELECT_COD_EB_NO_DATA_ERROR";

	/**
	 * Message description in case of error tracing log for SELECT Accesos
	 * procedure.
	 */
	private static final String LOG_SUB_AAC_ERROR = "TIS_LOG_SUB_AAC_ERROR";


	/**
	 * Sentence ID for the selection of accesos.
	 */
	private final static String SQL_SELECT_ACCESOS = "SQLSENTENCE_SELECT_ACCESOS";
	/**
	 * Sentence ID for the insertion of accesos into seg_accesos.
	 */
	private final static String SQL_INSERT_SEG_ACCESOS = "SQLSENTENCE_INSERT_SEG_ACCESOS";

	/**
	 * Sentence ID for the selection of last Solicitud number.
	 */
	private final static String SQL_SELECT_NUM_SOLI = "SQLSENTENCE_SELECT_NUM_SOLI";

	/**
	 * Sentence ID for the selection of the concatenated entry date.
	 */
	private final static String SQL_SELECT_FEC_ENTRADA = "SQLSENTENCE_SELECT_FEC_ENT_CONCAT";

	/**
	 * Sentence ID for the selection of the Cod. Empleado according to the
	 * UT number.
	 */
	private final static String SQL_SELECT_COD_PERS_UT = "SQLSENTENCE_TIS_AAC_SELECT_COD_PERS_UT";

	/**
	 * Sentence ID for the selection of the Cod. Empleado according to the Num.
	 * Matricula field for DNI
	 */
	private final static String SQL_SELECT_COD_PERS_DNI = "SQLSENTENCE_TIS_AAC_SELECT_COD_PERS_DNI";

	/**
	 * Sentence ID for the selection of the Cod. EB according to the UR.
	 */
	private final static String SQL_SELECT_COD_EB_FROM_UR = "SQLSENTENCE_TIS_AAC_SELECT_COD_EB_FROM_UR";

	/**
	 * XML file with the SQL sentences.
	 */
	private String msXMLFile;

	/**
	 * Driver to connect to the Spica system.
	 */
	private String msDriverSpica;

	/**
	 * Address of the Spica system.
	 */
	private String msAddressSpica;

	/**
	 * User of the Spica system.
	 */
	private String msUserSpica;

	/**
	 * Password of the Spica system.
	 */
	private String msPasswordSpica;
	
	/**
	 * Driver to connect to the TIS database.
	 */
	private String msDriverTis;

	/**
	 * Address of the TIS database.
	 */
	private String msAddressTis;

	/**
	 * User of the TIS database.
	 */
	private String msUserTis;

	/**
	 * Password of the TIS database.
	 */
	private String msPasswordTis;

	/**
	 * Boolean for detect errors in the process.
	 */
	private boolean mbErrorsRegister = false;

	/**
	 * String for the TIS date format.
	 */
	private String msTISDateFormat;

	/**
	 * String for the TIS date separator.
	 */
	private String msTISDateSeparator;

	/**
	 * String for the TIS time format.
	 */
	private String msTISTimeFormat;

	/**
	 * String for the TIS time separator.
	 */
	private String msTISTimeSeparator;

	/**
	 * String for the Spica date format.
	 */
	private String msSpicaDateFormat;

	/**
	 * String for the Spica date separator.
	 */
	private String msSpicaDateSeparator;

	/**
	 * String for the Spica time format.
	 */
	private String msSpicaTimeFormat;

	/**
	 * String for the Spica time separator.
	 */
	private String msSpicaTimeSeparator;

	/**
	 * Integer for the mandatory length of the 'centro de trabajo' code
	 */
	private int miLongCodigoUR = 7;

	/**
	 * Integer that indicates the number of processed entries.
	 */
	private int miProcessCounter = 0;

	/**
	 * Integer that indicates the number of entries to process.
	 */
	private int miTotalProcessCounter = 0;

	/**
	 * Properties of the process.
	 */
	PropertiesData mpdProperties = null;

	/**
	 * String with the url/filename of the properties file.
	 */
	private String msPropertiesUrl = null;

	/**
	 * Sentences module for this process.
	 */
	private SpicaSentencesModule msmSentences = null;

	/**
	 * Data access module for this process.
	 */
	private DataAccess mdaDataAccessSpica = null;

	/**
	 * Data access module for this process.
	 */
	private DataAccess mdaDataAccessTis = null;

	/**
	 * Log file writting access. 
	 */
	private ProcessLog mlogProcess = null;

	/**
	 * Es_tsm libraries tracing module.
	 */
	private logj_lj_TrazadorAppTsm mtrzLog = null;

	/**
	 * 
	 * Constructor of the object.
	 * 
	 */
	public TISActualizacionAccesos(String psPropertiesUrl)
		throws ProcessException {
		msPropertiesUrl = psPropertiesUrl;
		mpdProperties = new PropertiesData(msPropertiesUrl);
		mlogProcess = new ProcessLog(msPropertiesUrl);
		mlogProcess.setTrLogDateFormat(
			mpdProperties.getProperty("PROP_DATE_FORMAT"));
		mlogProcess.setExtension(
			mpdProperties.getProperty("PROP_LOG_EXTENSION"));
		mlogProcess.setLogFilePrefix(
			mpdProperties.getProperty("LOG_FILE_PREFIX"));
		mlogProcess.setLogFilePath(mpdProperties.getProperty("LOG_FILE_PATH"));
		// XML_SOURCE is the default sentence file; setXMLFile can replace it later.
		setXMLFile(mpdProperties.getProperty("XML_SOURCE"));
	}

	/**
	 * Initilize the data manages and variables for the parsing date modules.
	 */
	public void initDateManager() throws ProcessException {
		// Must run before conectionProcess. Format properties list tokens separated by "|", and
		// the separators split the actual values.
		msTISDateFormat =
			mpdProperties.getProperty("TIS_BD_DATE_FORMAT", true);
		msTISDateSeparator =
			mpdProperties.getProperty("TIS_BD_DATE_SEPARATOR", true);
		msTISTimeFormat =
			mpdProperties.getProperty("TIS_BD_TIME_FORMAT", true);
		msTISTimeSeparator =
			mpdProperties.getProperty("TIS_BD_TIME_SEPARATOR", true);
		msSpicaDateFormat =
			mpdProperties.getProperty("SPICA_BD_DATE_FORMAT", true);
		msSpicaDateSeparator =
			mpdProperties.getProperty("SPICA_BD_DATE_SEPARATOR", true);
		msSpicaTimeFormat =
			mpdProperties.getProperty("SPICA_BD_TIME_FORMAT", true);
		msSpicaTimeSeparator =
			mpdProperties.getProperty("SPICA_BD_TIME_SEPARATOR", true);
	}

	/**
	 * Set the tracing module for the information and error log.
	 * 
	 * @param ptrzLog The tracing object for the log.
	 */
	public void setModuloLogTelefonica(logj_lj_TrazadorAppTsm ptrzLog) {
		mtrzLog = ptrzLog;
	}

	/**
	 * Establish the source file of the SQL sentences.
	 */
	public void setXMLFile(String psXMLFile) {
		msXMLFile = psXMLFile;
	}

	/**
	 * Relate if the process has errors at the end of the processing.
	 */
	public boolean getErrorsDetected() {
		// Once set, the flag stays true for the life of the object.
		return mbErrorsRegister;
	}

	/**
	 * Set error detected
	 */
	private void setErrorDetected() {
		mbErrorsRegister = true;
	}

	/**
	 * Get the XML file of sentences.
	 */
	public String getXMLFile() {
		return msXMLFile;
	}
	
	/**
	 * Set the driver for the TIS connection.
	 */
	public void setDriverTis(String psDriverTis) {
		msDriverTis = psDriverTis;
	}

	/**
	 * Get the driver for the TIS connection.
	 */
	public String getDriverTis() {
		return msDriverTis;
	}

	/**
	 * Set the address of the TIS database.
	 */
	public void setAddressTis(String psAddressTis) {
		msAddressTis = psAddressTis;
	}

	/**
	 * Get the address of the TIS database.
	 */
	public String getAddressTis() {
		return msAddressTis;
	}

	/**
	 * Set the user of the TIS database.
	 */
	public void setUserTis(String psUserTis) {
		msUserTis = psUserTis;
	}

	/**
	 * Get the user of the TIS database.
	 */
	public String getUserTis() {
		return msUserTis;
	}

	/**
	 * Set the password of the TIS database.
	 */
	public void setPasswordTis(String psPasswordTis) {
		msPasswordTis = psPasswordTis;
	}

	/**
	 * Get the password of the TIS database.
	 */
	public String getPasswordTis() {
		return msPasswordTis;
	}

	/**
	 * Set the driver for the Spica connection.
	 */
	public void setDriverSpica(String psDriverSpica) {
		msDriverSpica = psDriverSpica;
	}

	/**
	 * Get the driver for the Spica connection.
	 */
	public String getDriverSpica() {
		return msDriverSpica;
	}

	/**
	 * Set the address of the Spica system.
	 */
	public void setAddressSpica(String psAddressSpica) {
		msAddressSpica = psAddressSpica;
	}

	/**
	 * Get the address of the Spica system.
	 */
	public String getAddressSpica() {
		return msAddressSpica;
	}

	/**
	 * Set the user of the Spica system.
	 */
	public void setUserSpica(String psUserSpica) {
		msUserSpica = psUserSpica;
	}

	/**
	 * Get the user of the Spica system.
	 */
	public String getUserSpica() {
		return msUserSpica;
	}

	/**
	 * Set the password of the Spica system.
	 */
	public void setPasswordSpica(String psPasswordSpica) {
		msPasswordSpica = psPasswordSpica;
	}

	/**
	 * Get the password of the Spica system.
	 */
	public String getPasswordSpica() {
		return msPasswordSpica;
	}

	/**
	 * Start the process.
	 */
	public void conectionProcess() throws ProcessException, Exception {
		// Conexiones a bases de datos.
		// Spica
		mdaDataAccessSpica = new DataAccess();
		// The connection setters must be called before this method; Spica is connected before TIS.
		mdaDataAccessSpica.setDriver(msDriverSpica);
		mdaDataAccessSpica.setDirection(msAddressSpica);
		mdaDataAccessSpica.setUser(msUserSpica);
		mdaDataAccessSpica.setPassword(msPasswordSpica);
		mdaDataAccessSpica.setConnection();
		// Tis
		mdaDataAccessTis = new DataAccess();
		mdaDataAccessTis.setDriver(msDriverTis);
		mdaDataAccessTis.setDirection(msAddressTis);
		mdaDataAccessTis.setUser(msUserTis);
		mdaDataAccessTis.setPassword(msPasswordTis);
		mdaDataAccessTis.setConnection();
		// The sentences module reads whatever msXMLFile holds at this point, so setXMLFile must be
		// called before this method to override XML_SOURCE.
		msmSentences = new SpicaSentencesModule(msXMLFile);

			// Failures while processing are traced and recorded in the error flag instead of
			// propagating. Callers must check getErrorsDetected. Connection and sentence-module
			// failures above are thrown to the caller.
			try {
				// Procesar los accesos.
				selectAccesos();
			} catch (ProcessException prExc) {
				setErrorDetected();
				StringBuffer lsbErrorMsg = new StringBuffer();
				lsbErrorMsg.append(prExc.getMessage());
				lsbErrorMsg.append(" / ");
				lsbErrorMsg.append(prExc.getData());
				lsbErrorMsg.append(" / ");
				lsbErrorMsg.append(prExc.getException());

				// Only the ERRBaseDato subtype goes to the database trace, which receives getExObj
				// cast to SQLException.
				if (prExc.getSubType().equals("ERRBaseDato")) {
					mtrzLog.trazarERRBaseDatos(
						(SQLException) prExc.getExObj(),
						lsbErrorMsg.toString());
				} else {
					mtrzLog.trazarERRSistema(
						0,
						prExc.getMessage(),
						lsbErrorMsg.toString());
				}
				mtrzLog.trazarSUBError(
					TISModule.LOG_PRO_AAC_NOM,
					mpdProperties.getProperty(LOG_SUB_AAC_ERROR));
			} catch (Exception e) {
				setErrorDetected();
				StringBuffer lsbErrorMsg = new StringBuffer();
				lsbErrorMsg.append(e.getMessage());
				mtrzLog.trazarError(e);
				mtrzLog.trazarSUBError(
						TISModule.LOG_PRO_AAC_NOM,
						mpdProperties.getProperty(LOG_SUB_AAC_ERROR));
			}
	}

	/**
	 * Close connections. 
	 */
	public void closeProcessConnection() throws ProcessException {

		// Null checks let this run after conectionProcess failed before creating one or both
		// connections.
		try {
			if (mdaDataAccessSpica != null)
				mdaDataAccessSpica.closeConnection();
			if (mdaDataAccessTis != null)
				mdaDataAccessTis.closeConnection();
		} catch (DataAccessException daExc) {
			throw new ProcessException(
				daExc.getMessage(),
				daExc.getData(),
				daExc,
				"ERRBaseDato");
		}
	}

	/**
	 * Process to select the accesos from TIS and insert them into Spica.
	 */
	public void selectAccesos() throws ProcessException {

		String lsSentence = null;
		Vector lvData = null;
		DataContainer ldaContainer = null;

		try {

			// The accesos sentence takes no parameters.
			lsSentence =
				msmSentences.getSentence(
					mpdProperties.getProperty(SQL_SELECT_ACCESOS),
					null);
			// Accesos are read from the TIS database; inserts and code lookups go to Spica.
			ldaContainer = mdaDataAccessTis.executeSentence(lsSentence);
			lvData = ldaContainer.getData();
		} catch (SentenceManagerException smExc) {

			String lsError =
				smExc.getMessage()
					+ " ["
					+ smExc.getData()
					+ "]"
					+ smExc.getException();
			String lsData =
				SQL_SELECT_ACCESOS
					+ "="
					+ mpdProperties.getProperty(SQL_SELECT_ACCESOS);
			throw new ProcessException(
				mpdProperties.getProperty(SELECT_ACCESOS_ERROR),
				lsData,
				lsError,
				"ERRSistema");
		} catch (DataAccessException daExc) {
			String lsData =
				SQL_SELECT_ACCESOS
					+ "="
					+ mpdProperties.getProperty(SQL_SELECT_ACCESOS);
			mlogProcess.getName();
			mlogProcess.addTrace(
				mpdProperties.getProperty(SELECT_ACCESOS_ERROR),
				lsSentence,
				daExc.getException());
			throw new ProcessException(
				mpdProperties.getProperty(SELECT_ACCESOS_ERROR),
				lsData,
				daExc,
				"ERRBaseDato");
		}

		// Procesar las entradas de los accesos.
		for (int i = 0; i < lvData.size(); i++) {

			Vector lvDataRow = (Vector) lvData.get(i);
			if (lvDataRow != null) {
				// This mutates the row held in lvData. insertEntrada reads fields 0, 1, 2, 5 and
				// 6, so the query must return at least seven columns.
				lvDataRow.addElement(""); //Se añade un campo vacío al final de la fila
				// A failing row is traced and flagged, and the loop goes on with the next row.
				try {
					insertEntrada(lvDataRow);
				} catch (ProcessException prExc) {
					setErrorDetected();
					StringBuffer lsbErrorMsg = new StringBuffer();
					lsbErrorMsg.append(prExc.getMessage());
					lsbErrorMsg.append(" / ");
					lsbErrorMsg.append(prExc.getData());
					lsbErrorMsg.append(" / ");
					lsbErrorMsg.append(prExc.getException());

					if (prExc.getSubType().equals("ERRBaseDato")) {
						mtrzLog.trazarERRBaseDatos(
							(SQLException) prExc.getExObj(),
							lsbErrorMsg.toString());
					} else {
						mtrzLog.trazarERRSistema(
							0,
							prExc.getMessage(),
							lsbErrorMsg.toString());
					}
					mtrzLog.trazarSUBError(
						TISModule.LOG_PRO_AAC_NOM,
						mpdProperties.getProperty(LOG_SUB_AAC_ERROR));
				}
			} else {
				// A null row aborts the loop: later rows are not processed and the counter trace
				// is not written.
				throw new ProcessException(
					mpdProperties.getProperty(SELECT_ACCESOS_ERROR),
					"",
					NO_DATA_ERROR,
					"ERRSistema");
			}
		}
		//Trace the number of processed entries out of the total
		StringBuffer lsbMsg = new StringBuffer();
		lsbMsg.append(miProcessCounter);
		lsbMsg.append(" de ");
		lsbMsg.append(miTotalProcessCounter);
		mtrzLog.trazarMSJComentario(
			mpdProperties.getProperty("TIS_LOG_MSJ_PROCESS_COUNTER")
				+ lsbMsg.toString());
	}

	/**
	 * Este proceso realiza el insert a la base de datos del sistema Spica.
	 * Se realiza todo el relleno de datos necesario para la inserción.
	 *  - 'Estación': Se rellena completando la longitud hasta 7 digitos y a partir
	 *     de ella se obtiene el código del centro de trabajo (campo "dpe_epz").
	 *  - 'Tipo': Se rellena directamente con el tipo de acceso que será siempre el mismo.
	 *     Corresponde al campo "seg_tip_acceso" de la tabla seg_accesos
	 *  - 'Tarjeta': Se obtiene de la transacción y se corresponde con el campo "seg_acc_n_tarjeta"
	 *  - 'Cod. empleado': Se puede obtener de dos maneras diferentes a partir de la matricula:
	 *      => Si la matricula coincide con el número de tarjeta, se trata de un número UT que
	 *         se descompone en prefijo y sufijo para buscar el código.
	 *      => En otro caso, se busca el código directamente por la matricula (DNI).
	 *  - 'Fecha y hora': Se obtiene la fecha y hora de los datos de la transacción y se le pasa un proceso de parseo
	 *     para obtener la fecha y hora con el formato que espera el sistema Spica.
	 * Todas las sentencias son obtenidas de los ficheros XML de sentencias.
	 * @param pvData Vector con los campos de la transacción; el último campo se añade vacío.
	 * @exception Lanza una ProcessException si se presentan problemas durante el proceso.
	 */
	private void insertEntrada(Vector pvData) throws ProcessException {

		// Variables
		Vector lvResult = pvData;
		String lsSentence = null;
		String lsDpeEpz = null;
		String lsSegAcs = null;
		String lsSegTip = null;
		String lsAccNTarjeta = null;
		String lsMatricula = null;
		String lsFechaConcatenada = null;
		String lsNumEmple = null;
		StringBuffer lsbLogData = null;

		// Counted before any work, so failed rows are included in the total while miProcessCounter
		// only counts successful inserts. With 10 rows and 2 failures the trace reads "8 de 10".
		// Neither counter is reset, so a second run adds to the first.
		miTotalProcessCounter++;

		try {
			//Se obtiene el estación y se rellena la longitud hasta 7 digitos
			//Se trata del campo 0 de la transacción
			lsbLogData = new StringBuffer();
			String lsEstacion = lvResult.elementAt(0).toString();
			// The station is padded to miLongCodigoUR digits before the EB lookup.
			if(lsEstacion != null)
				lsEstacion = rellenaCeros(miLongCodigoUR,lsEstacion);
			lsbLogData.append("[Estacion: " + lsEstacion + "]");
			
			//Se obtiene el código real del centro de trabajo a partir de la UR de TIS
			lsDpeEpz = getCodEBFromUR(lsEstacion);
			lsbLogData.append("[Cod.EB: " + lsDpeEpz + "]");

			//Se obtiene el tipo de acceso desde el fichero properties pues
			//todos los accesos de TIS son de este tipo (SEG_TIP_ACCESO)
			lsSegTip = mpdProperties.getProperty(SEG_TIP_ACCESO);
			lsbLogData.append("[Tipo: " + lsSegTip + "]");

			//Num.tarjeta
			//Se obtiene el Num. tarjeta de la transacción
			lsAccNTarjeta = lvResult.elementAt(1).toString().trim();
			lsbLogData.append("[Tarjeta: " + lsAccNTarjeta + "]");
			
			//Text Matricula
			//Se obtiene el campo de la matricula
			lsMatricula= lvResult.elementAt(2).toString().trim();
			lsbLogData.append("[Matricula: " + lsMatricula + "]");

			//Se obtiene la fecha y hora concatenada con el formato especificado (campo Fecha de entrada)
			lsFechaConcatenada = getFechaEntradaConcatenada(lvResult);
			lsbLogData.append("[Fecha: " + lsFechaConcatenada + "]");

			//Se obtiene el código del empleado.
			lsNumEmple = produceCodEmple(lsMatricula,lsAccNTarjeta);
			lsbLogData.append("[Num.Emple:" + lsNumEmple + "]");

			//Se compone el vector con todos los datos a insertar para lanzar la Query de insert.
			Vector lvAccesos = new Vector();
			// The order must match the parameter positions of the insert sentence: EB code, access
			// type, card, employee code, date-time.
			lvAccesos.add(lsDpeEpz);
			lvAccesos.add(lsSegTip);
			lvAccesos.add(lsAccNTarjeta);
			lvAccesos.add(lsNumEmple);
			lvAccesos.add(lsFechaConcatenada);

			lsSentence =
				msmSentences.getSentence(
					mpdProperties.getProperty(SQL_INSERT_SEG_ACCESOS),
					lvAccesos);
			mdaDataAccessSpica.executeInsert(lsSentence);
			
			// Access succesfully inserted
			mtrzLog.trazarMSJElemProc(
				TISModule.LOG_ENTORNO,
				TISModule.LOG_MODULO,
				TISModule.LOG_PRO_AAC_NOM,
				lsbLogData.toString(),
				"",
				mpdProperties.getProperty("TIS_LOG_SUB_ACC_MSJ_PROCESADO"));
			
			// Reached only after the insert and its trace succeed.
			miProcessCounter++;
		} catch (SentenceManagerException smExc) {
			String lsError =
				smExc.getMessage()
					+ " ["
					+ smExc.getData()
					+ "]"
					+ smExc.getException();
			throw new ProcessException(
				mpdProperties.getProperty(INSERT_SEG_ACCESOS_ERROR),
				lsbLogData.toString(),
				lsError,
				"ERRSistema");
		} catch (DataAccessException daExc) {
			mlogProcess.getName();
			mlogProcess.addTrace(
				mpdProperties.getProperty(INSERT_SEG_ACCESOS_ERROR),
				lsSentence,
				daExc.getException());
			throw new ProcessException(
				mpdProperties.getProperty(INSERT_SEG_ACCESOS_ERROR),
				lsbLogData.toString(),
				daExc,
				"ERRBaseDato");
		} catch (ProcessException prExc) {
			// Errors raised by the helpers keep their subtype; the insert error text is put before
			// the message and the row data before the data.
			prExc.setMessage(
				mpdProperties.getProperty(INSERT_SEG_ACCESOS_ERROR)
					+ " "
					+ prExc.getMessage());
			prExc.setData(lsbLogData.toString() + " " + prExc.getData());
			throw prExc;
		} catch (Exception e) {
			if (e instanceof ProcessException) {
				throw((ProcessException) e);
			} else {
				throw new ProcessException(
					mpdProperties.getProperty(INSERT_SEG_ACCESOS_ERROR),
					lsbLogData.toString(),
					e.getMessage(),
					"ERRSistema");
			}
		}
	}

	private boolean isNumUT(String psNumMatricula, String psNumTarjeta) throws ProcessException {
		if ((psNumMatricula == null) || (psNumMatricula.equals(""))) {
			throw new ProcessException(
				"",
				"",
				mpdProperties.getProperty("TIS_AAC_NUM_MATRICULA_NULO_ERROR"));
		}
		if ((psNumTarjeta == null) || (psNumTarjeta.equals(""))) {
			throw new ProcessException(
					"",
					"",
					mpdProperties.getProperty("TIS_AAC_NUM_TARJETA_NULO_ERROR"));
		}
		// A matrícula equal to the card number is treated as a UT number; any other value is
		// looked up as a DNI. Both values must be non-empty or a ProcessException is thrown before
		// any query.
		if (psNumMatricula.equals(psNumTarjeta)) {
			return true;
		} else {
			return false;
		}
	}
	
	private String produceCodEmple(String psNumMatricula, String psNumTarjeta) throws ProcessException {

		String lsSentence = "";
		String lsResultCode = "";

		try {

			Vector lvData = new Vector();
			// UT path: the matrícula is split into a mapped prefix description and a suffix, and
			// both are passed to the UT sentence. DNI path: the matrícula is passed unchanged.
			if (isNumUT(psNumMatricula,psNumTarjeta)) {
				lvData = tearNumUT(psNumMatricula);
				lsSentence =
					msmSentences.getSentence(
						mpdProperties.getProperty(SQL_SELECT_COD_PERS_UT),
						lvData);
			} else {
				lvData.addElement(psNumMatricula);
				lsSentence =
					msmSentences.getSentence(
						mpdProperties.getProperty(SQL_SELECT_COD_PERS_DNI),
						lvData);				
			}
			DataContainer ldaContainer =
				mdaDataAccessSpica.executeSentence(lsSentence);
			// Only the first column of the first row is used; an empty or null value is treated as
			// no employee found.
			lsResultCode = ldaContainer.getValue(0, 0);

			if ((lsResultCode == null) || (lsResultCode.equals(""))) {

				throw new ProcessException(
					"",
					"",
					mpdProperties.getProperty(
						SELECT_COD_EMP_NO_DATA_ERROR));
			}

			return lsResultCode;
		} catch (SentenceManagerException smExc) {
			String lsErrorDesc =
				smExc.getMessage()
					+ " ["
					+ smExc.getData()
					+ "]"
					+ smExc.getException();
			throw new ProcessException(
				mpdProperties.getProperty(SELECT_COD_EMP_ERROR),
				"",
				lsErrorDesc,
				"ERRSistema");
		} catch (DataAccessException daExc) {
			mlogProcess.getName();
			mlogProcess.addTrace(
				mpdProperties.getProperty(SELECT_COD_EMP_ERROR),
				lsSentence,
				daExc.getException());
			throw new ProcessException(
				mpdProperties.getProperty(SELECT_COD_EMP_ERROR),
				"",
				daExc,
				"ERRBaseDato");
		}
	}
	
	//Este método obtiene el código del centro de trabajo (EB) a partir de la UR.
	private String getCodEBFromUR(String psData) throws ProcessException {

		String lsSentence = "";
		String lsResultCode = "";
		String lsData = psData.trim();

		try {
			Vector lvData = new Vector();
			lvData.addElement(lsData);
			lsSentence = msmSentences.getSentence(mpdProperties.getProperty(SQL_SELECT_COD_EB_FROM_UR),lvData);
			
			DataContainer ldaContainer = mdaDataAccessSpica.executeSentence(lsSentence);
			// Only the first cell of the result is used; no value means the UR has no EB code, and
			// the row fails.
			lsResultCode = ldaContainer.getValue(0, 0);

			if ((lsResultCode == null) || (lsResultCode.equals(""))) {

				throw new ProcessException(
					"",
					"",
					mpdProperties.getProperty(SELECT_COD_EB_NO_DATA_ERROR));
			}

			return lsResultCode;
		} catch (SentenceManagerException smExc) {
			String lsErrorDesc = smExc.getMessage() + " [" + smExc.getData() + "]" + smExc.getException();
			throw new ProcessException(
				mpdProperties.getProperty(SELECT_COD_EB_ERROR),
				SQL_SELECT_COD_EB_FROM_UR,
				lsErrorDesc,
				"ERRSistema");
		} catch (DataAccessException daExc) {
			mlogProcess.getName();
			mlogProcess.addTrace(
				mpdProperties.getProperty(SELECT_COD_EB_ERROR),
				lsSentence,
				daExc.getException());
			throw new ProcessException(
				mpdProperties.getProperty(SELECT_COD_EB_ERROR),
				"",
				daExc,
				"ERRBaseDato");
		}
	}

	private Vector tearNumUT(String psData) throws ProcessException {
		try {
			String lsCodMatr =
				mpdProperties.getProperty("TIS_CODUT_MAPPING_MATR");
			String lsDescMatr =
				mpdProperties.getProperty("TIS_CODUT_MAPPING_DESC");
			String lsMatrPrefix = getMatrPrefix(psData);
			String lsMatrSuffix = getMatrSuffix(psData);
			Vector lvData = new Vector();
			StringTokenizer lstkCodMatr = new StringTokenizer(lsCodMatr, ";");
			StringTokenizer lstkDescMatr =
				new StringTokenizer(lsDescMatr, ";");

			// Codes and descriptions are paired by position, so both lists must have the same
			// number of ";"-separated entries. With codes "AB;CD", descriptions "X;Y" and
			// matrícula "CD123", the result is ["Y", "123"].
			if (lstkCodMatr.countTokens() != lstkDescMatr.countTokens()) {
				throw new ProcessException(
					"",
					"",
					mpdProperties.getProperty("TIS_AAC_MAPPING_CONF_ERROR"));
			}
			while (lstkCodMatr.hasMoreTokens()) {
				String lsCod = lstkCodMatr.nextToken();
				String lsDesc = lstkDescMatr.nextToken();
				if (lsCod.equals(lsMatrPrefix)) {
					lvData.addElement(lsDesc);
					break;
				}
			}
			// If the prefix matches no code, only the suffix is added, so the vector holds one
			// element instead of two.
			lvData.addElement(lsMatrSuffix);
			return lvData;
		} catch (Exception e) {
			throw new ProcessException(
				"",
				"",
				mpdProperties.getProperty("TIS_AAC_MAPPING_ERROR"));
		}
	}

	/* module GetMatrPrefix */
	private String getMatrPrefix(String psData) throws Exception {
		// First two characters of the matrícula, e.g. "AB12345" gives "AB"; a string shorter than
		// two throws.
		return psData.substring(0,2);
	}

	/* module GetMatrSuffix */
	private String getMatrSuffix(String psData) throws Exception {
		// Everything after the two-character prefix, e.g. "AB12345" gives "12345".
		return psData.substring(2,psData.length());
	}
	
	public String getFechaEntradaConcatenada(Vector pvData) throws ProcessException {
		try {
			String lsHoraTIS;
			StringBuffer lsbConcatDate = new StringBuffer();
		
			//Se obtiene la fecha y hora de entrada de la transacción
			String lsDateFromTIS = pvData.get(5).toString();
			
			//Se parsea la fecha
			lsbConcatDate.append(formatDateForSpica(trimDateFromTIS(lsDateFromTIS)));
			lsbConcatDate.append(" ");

			//Se parsea la hora
			lsHoraTIS = pvData.get(6).toString();
			lsbConcatDate.append(formatTimeForSpica(lsHoraTIS));
			
			return lsbConcatDate.toString();
		} catch (ProcessException prExc) {
			// The data field is replaced with fields 0 to 2 of the row so the failing access can
			// be identified; insertEntrada then prefixes its own row data.
			prExc.setData(" ["
					+ pvData.get(0).toString().trim() +", "
					+ pvData.get(1).toString().trim() + ", "
					+ pvData.get(2).toString().trim() + "]");
			throw prExc;
		}
	}

	private String trimDateFromTIS(String psData) {
		// Only the part before the first space is kept, dropping any time portion stored with the
		// date. A value without a space is returned whole.
		if (psData.indexOf(" ") != -1)
			return psData.substring(0, psData.indexOf(" "));
		else
			return psData;
	}

	private String formatDateForSpica(String psData)
		throws ProcessException {
		String lsData = psData.trim();
		String lsSeparatorTis = msTISDateSeparator;
		String lsSeparatorSpica = msSpicaDateSeparator;
		StringTokenizer lstkTISDateFormat =
			new StringTokenizer(msTISDateFormat, "|");
		StringTokenizer lstkSpicaDateFormat =
			new StringTokenizer(msSpicaDateFormat, "|");
		// Every character of the separator property is a delimiter and empty tokens are skipped.
		StringTokenizer lstkDate =
			new StringTokenizer(lsData, lsSeparatorTis);
		StringBuffer lsbCurrentDate = new StringBuffer();

		String lsDate = "";
		String lsMonth = "";
		String lsYear = "";
		try {
			// Each TIS format token consumes one data token in order. Fewer data tokens than
			// format tokens throws and is reported as a formatting error. Extra data tokens are
			// ignored, and an unknown format token consumes a value and discards it.
			while (lstkTISDateFormat.hasMoreTokens()) {
				String lsDateFormatToken = lstkTISDateFormat.nextToken();
				String lsDataToken = lstkDate.nextToken();
				// Format tokens are compared in upper case, so the properties may use either case.
				if (lsDateFormatToken.toUpperCase().equals("DD"))
					lsDate = lsDataToken;
				if (lsDateFormatToken.toUpperCase().equals("MM"))
					lsMonth = lsDataToken;
				if (lsDateFormatToken.toUpperCase().equals("YY"))
					lsYear = lsDataToken;
				if (lsDateFormatToken.toUpperCase().equals("YYYY"))
					lsYear = lsDataToken;
			}
			// Spica pieces are written in Spica order with the separator only between them. TIS
			// "DD|MM|YYYY" with "/" and Spica "YYYY|MM|DD" with "-" turn "D/M/Y" into "Y-M-D". A
			// piece absent from the TIS format is written as "".
			while (lstkSpicaDateFormat.hasMoreTokens()) {
				String lsDateFormatToken = lstkSpicaDateFormat.nextToken();
				if (lsDateFormatToken.toUpperCase().equals("DD"))
					lsbCurrentDate.append(lsDate);
				if (lsDateFormatToken.toUpperCase().equals("MM"))
					lsbCurrentDate.append(lsMonth);
				// The year is copied as read, so a two-digit TIS year stays two digits under a
				// "YYYY" Spica format.
				if (lsDateFormatToken.toUpperCase().equals("YY")
					|| lsDateFormatToken.toUpperCase().equals("YYYY"))
					lsbCurrentDate.append(lsYear);
				if (lstkSpicaDateFormat.hasMoreTokens())
					lsbCurrentDate.append(lsSeparatorSpica);
			}
		} catch (Exception e) {
			throw new ProcessException(
				"Se ha producido un error al formatear la fecha para concatenar la fecha del acceso",
				"",
				e.getMessage());
		}
		return lsbCurrentDate.toString();
	}

	private String formatTimeForSpica(String psData)
		throws ProcessException {
		String lsData = psData.trim();
		String lsSeparatorTis = msTISTimeSeparator;
		String lsSeparatorSpica = msSpicaTimeSeparator;
		StringTokenizer lstkTISTimeFormat =
			new StringTokenizer(msTISTimeFormat, "|");
		StringTokenizer lstkSpicaTimeFormat =
			new StringTokenizer(msSpicaTimeFormat, "|");
		StringTokenizer lstkDate =
			new StringTokenizer(lsData, lsSeparatorTis);
		StringBuffer lsbCurrentTime = new StringBuffer();

		String lsHour = "";
		String lsMin = "";
		String lsSec = "";
		try {
			while (lstkTISTimeFormat.hasMoreTokens()) {
				String lsTimeFormatToken = lstkTISTimeFormat.nextToken();
				String lsDataToken = lstkDate.nextToken();
				if (lsTimeFormatToken.toUpperCase().equals("HH")) {
					lsHour = lsDataToken;
					//Si el campo hora viene tiene un tamaño mayor de dos significa que de la BBDD proviene 
					//con el formato "1899-01-01 00:00:00.0" por lo que habría que obtener la hora en partir 
					//de esta cadena.
					if (lsHour.length() > 2){
						// The hour token is longer than two characters when the column held a full
						// timestamp; cutting at index 11 skips a ten-character date and one space.
						// With ":" as separator, such a value splits into date-plus-hour, minutes
						// and seconds, so this keeps only the hour. A token of 3 to 11 characters
						// throws here and becomes the ProcessException below.
						lsHour = lsHour.substring(11);
					}
				}
				if (lsTimeFormatToken.toUpperCase().equals("MM"))
					lsMin = lsDataToken;
				// The seconds token keeps whatever follows the last separator, including any
				// fractional part such as "00.0".
				if (lsTimeFormatToken.toUpperCase().equals("SS"))
					lsSec = lsDataToken;
			}
			while (lstkSpicaTimeFormat.hasMoreTokens()) {
				String lsTimeFormatToken = lstkSpicaTimeFormat.nextToken();
				if (lsTimeFormatToken.toUpperCase().equals("HH"))
					lsbCurrentTime.append(lsHour);
				if (lsTimeFormatToken.toUpperCase().equals("MM"))
					lsbCurrentTime.append(lsMin);
				if (lsTimeFormatToken.toUpperCase().equals("SS"))
					lsbCurrentTime.append(lsSec);
				// No trailing separator: three pieces with ":" give "HH:MM:SS".
				if (lstkSpicaTimeFormat.hasMoreTokens())
					lsbCurrentTime.append(lsSeparatorSpica);
			}
		} catch (Exception e) {
			throw new ProcessException(
				"Se ha producido un error al formatear la hora para concatenar la fecha del acceso",
				"",
				e.getMessage());
		}
		return lsbCurrentTime.toString();
	}

	private String selectNumSoli() throws ProcessException {

		String lsSentence = null;
		String lsNumSoli = null;

		try {

			lsSentence =
				msmSentences.getSentence(
					mpdProperties.getProperty(SQL_SELECT_NUM_SOLI),
					null);
			DataContainer ldaContainer =
				mdaDataAccessSpica.executeSentence(lsSentence);
			lsNumSoli = ldaContainer.getValue(0, 0);

			if ((lsNumSoli == null) || (lsNumSoli.equals(""))) {

				throw new ProcessException(
					mpdProperties.getProperty(SELECT_NUM_SOLI_ERROR),
					"",
					"");
			}

			return lsNumSoli;

		} catch (SentenceManagerException smExc) {

			String lsError =
				smExc.getMessage()
					+ " ["
					+ smExc.getData()
					+ "]"
					+ smExc.getException();
			String lsData =
				SQL_SELECT_NUM_SOLI
					+ "="
					+ mpdProperties.getProperty(SQL_SELECT_NUM_SOLI);
			throw new ProcessException(
				mpdProperties.getProperty(SELECT_NUM_SOLI_ERROR),
				lsData,
				lsError,
				"ERRSistema");
		} catch (DataAccessException daExc) {

			String lsData =
				SQL_SELECT_NUM_SOLI
					+ "="
					+ mpdProperties.getProperty(SQL_SELECT_NUM_SOLI);
			mlogProcess.getName();
			mlogProcess.addTrace(
				mpdProperties.getProperty(SELECT_NUM_SOLI_ERROR),
				lsSentence,
				daExc.getException());
			throw new ProcessException(
				mpdProperties.getProperty(SELECT_NUM_SOLI_ERROR),
				lsData,
				daExc,
				"ERRBaseDato");
		}
	}

	/**
	 * Left-pads with zeros up to longitud; a value already that long or longer is returned
	 * unchanged. With length 7, "452" becomes "0000452".
	 */
	private String rellenaCeros(int longitud, String psCampo) {
		int i = 0;
		String psResultado = "";
		if (psCampo != null)
			for (i = 0; i < longitud - psCampo.length(); i++)
				psResultado = psResultado + "0";
		psResultado = psResultado + psCampo;
		return psResultado;
	}

}
