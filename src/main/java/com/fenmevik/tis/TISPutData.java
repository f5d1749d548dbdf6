package com.fenmevik.tis;

import com.fenmevik.ProcessException;
import com.services.tools.DataAccess;
import com.services.tools.DataAccessException;
import com.services.tools.DataContainer;
import com.services.tools.ProcessLog;
import com.services.tools.PropertiesData;
import com.services.tools.SpicaLightFTPClient;
import com.services.tools.xmltools.SentenceManagerException;
import com.services.tools.xmltools.SpicaSentencesModule;
import com.services.utils.Utils;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Clase principal del proceso de cargar los datos de los accesos y empleados en la BBDD 
 * de TIS para su posterior envio (por put) al sistema TIS.
 *  
 */
public class TISPutData {

	/* Estado (CORRECTO/ERROR) del registro a insertar */
	private String msEstado;
	/* Acción sobre el empleado a realizar en la BBDD del TIS */
	private String msAccionEmpleado;
	/* Acción sobre el acceso a realizar en la BBDD del TIS */
	private String msAccionAcceso;
	/* Fecha de caducidad del acceso/empleado */
	private String msFechaCaducidad;
	/* Fecha de procesado */
	private String msFechaProcesado;
	/* Hora de procesado */
	private String msHoraProcesado;
	/* Fecha de importado en la BBDD del TIS (formato)*/
	private String msFechaImportado;
	/* Hora de importado en la BBDD del TIS (formato) */
	private String msHoraImportado;
	/* Motivo por el que no se ha podido procesar el registro */
	private String msMotivoError;
	/* Lectores configurados */
	private String msLectores;
	/* Versión del sistema */
	private String msVersion;
	/* Plantilla de fecha requerida por la BBDD del TIS */
	private String msTISDateString;
	/* Formato de la fecha requerido por la BBDD */
	private String msTISDateFormat;
	/* Separador de la fecha requerido por TIS */
	private String msTISDateSeparator;
	/* Plantilla de la hora requerida por la BBDD del TIS */
	private String msTISTimeString;
	/* Formato de la hora requerido por TIS */
	private String msTISTimeFormat;
	/* Separador de la hora requerido por TIS */
	private String msTISTimeSeparator;

	/* Indica si este proceso detectó algún error de procesamiento */
	private boolean mbErrorsRegister = false;
	/* Contador de los accesos procesados */
	private int miAccesosCounter = 0;
	/* Contador de las acciones sobre la tab. ACCESOS_PENDIENTES_ENVIO realizadas en TIS */
	private int miTotalAccesosCounter = 0; 
	/* Contador de los empleados procesados */
	private int miPersonalCounter = 0;
	/* Contador de las acciones sobre la tab. PERSONAL_PENDIENTES_ENVIO realizadas en TIS */
	private int miTotalPersonalCounter = 0; 
	
	/* Fichero con la definición XML de las sentencias SQL */
	private String msXMLFile;

	/* Errores contemplados por este módulo */
	private final String DATA_SELECTION_ERROR = 
										"TIS_DATA_SELECTION_ERROR";
	/**
	 * Each constant here is a property key, not the message itself. mpdProperties.getProperty
	 * turns it into the text used in the exceptions and traces.
	 */
	private final String SELECT_EXT_PUT_ERROR = 
										"TIS_SELECT_EXT_PUT_ERROR";
	private final String UPDATE_EXT_PUT_ERROR = 
										"TIS_UPDATE_EXT_PUT_ERROR";
	private final String UPDATE_CARD_ERROR = 
										"TIS_UPDATE_CARD_ERROR"; 
	private final String INSERT_PERSONAL_PENDIENTE_ERROR = 
										"TIS_INSERT_PERSONAL_PENDIENTE_ERROR";
	private final String INSERT_PERSONAL_PENDIENTE_DATA_ERROR = 
		"TIS_INSERT_PERSONAL_PENDIENTE_DATA_ERROR";
	private final String SELECT_COD_OPERATION_ERROR = 
										"TIS_SELECT_COD_OPERATION_ERROR";
	private final String SELECT_HORARIO_ERROR = 
										"TIS_SELECT_HORARIO_ERROR";
	private final String SELECT_DIR_COD_EPR_ERROR = 
										"TIS_SELECT_DIR_COD_EPR_ERROR";
	private final String INSERT_ACC_PENDIENTE_ERROR = 
								"TIS_INSERT_ACC_PENDIENTE_ERROR";
	private final String INSERT_ACC_PENDIENTE_DATA_ERROR = 
								"TIS_INSERT_ACC_PENDIENTE_DATA_ERROR";
	private final String SELECT_UT_ERROR = 
								"TIS_SELECT_UT_ERROR";
	private final String SELECT_DOCUMENT_ERROR = 
										"TIS_SELECT_DOCUMENT_ERROR";
	private final String SELECT_UR_ERROR = 
										"TIS_SELECT_UR_ERROR";
	private final String SELECT_PERSONAL_PENDIENTE_ERROR = 
								"TIS_SELECT_PERSONAL_PENDIENTE_ERROR";
	private final String SELECT_DESC_EMPR_ERROR = 
										"TIS_SELECT_DESC_EMPR_ERROR";
	
	/* Log de Ejecución */
	private final String LOG_SUB_PUT_ERROR = "TIS_LOG_SUB_PUT_ERROR";
	private final String LOG_SUB_PUT_MSG1 = "TIS_LOG_SUB_PUT_MSG1";	

	/* Nombres de las sentencias SQL para EXT_PUT */
	private final String SQL_SELECT_EXT_PUT = "SQLSENTENCE_TIS_SELECT_EXT_PUT";
	/**
	 * These values are also property keys. The property value is the sentence name passed to
	 * msmSentences.getSentence, so renaming a sentence in the XML means changing the properties
	 * file, not this class.
	 */
	private final String SQL_UPDATE_EXT_PUT = "SQLSENTENCE_TIS_UPDATE_EXT_PUT";
	private final String SQL_UPDATE_CARD = "SQLSENTENCE_UPDATE_DPE_CARD";
	
	/* Nombre de la sentencia SQL para insertar en PERSONAL_PENDIENTES_ENVIO */
	private final String SQL_INSERT_PERSONAL_PENDIENTE = "SQLSENTENCE_INSERT_PERSONAL_PENDIENTE";
	
	/* Nombres de las demás sentencias SQL utilizadas */
	private final String SQL_SELECT_PERSONAL_PENDIENTE = "SQLSENTENCE_SELECT_PERSONAL_PENDIENTE";
	private final String SQL_SELECT_COD_OPERATION = "SQLSENTENCE_SELECT_COD_OPERATION";
	private final String SQL_SELECT_HORARIO = "SQLSENTENCE_SELECT_HORARIO";
	private final String SQL_INSERT_ACC_PENDIENTE = "SQLSENTENCE_INSERT_ACC_PENDIENTE";
	private final String SQL_SELECT_UR = "SQLSENTENCE_SELECT_UR";
	private final String SQL_SELECT_EB = "SQLSENTENCE_SELECT_EB";
	
	private final String SQL_SELECT_DIR_COD_EPR = "SQLSENTENCE_SELECT_DIR_COD_EMPR";
	private final String SQL_SELECT_DESC_EMPR = "SQLSENTENCE_SELECT_DESC_EMPR";
	private final String SQL_SELECT_UT = "SQLSENTENCE_SELECT_EMP_UT";
	private final String SQL_SELECT_DOCUMENT = "SQLSENTENCE_SELECT_DOCUMENT";
	
	/* Código que identifica a un empleado de la empresa principal */
	private final String CODIGO_EMPRESA_TME = "TIS_COD_TME";
	/* Tipo de empleado para la empresa principal */
	private final String TIPO_EMPLE_TME = "TIPO_EMPLE_TME";
	/* Tipo de empleado para un empleado de una empresa externa */
	private final String TIPO_EMPLE_EXT = "TIPO_EMPLE_EXT";
	
	/* Propiedad con el desplazamiento de la fecha de proceso */
	private static final String DATE_OFFSET = "TIS_DATE_OFFSET";
	
	/* Parámetro SPICA para la conexión a la BBDD de SPICA */
	private String msDriverSpica;
	/* Parámetro TIS para la conexión a la BBDD del TIS */
	private String msDriverTis;
	/* Parámetro SPICA con la dirección de la BBDD de SPICA */
	private String msAddressSpica;
	/* Parámetro TIS con la dirección de la BBDD del TIS */
	private String msAddressTis;
	/* Parámetro SPICA con el usuario para la conexión a la BBDD de SPICA */
	private String msUserSpica;
	/* Parámetro TIS con el usuario para la conexión a la BBDD del TIS */
	private String msUserTis;
	/* Password de conexion para la BBDD de SPICA */
	private String msPasswordSpica;
	/* Parámetro TIS con el password para la conexión a la BBDD del TIS */
	private String msPasswordTis;
	
	/* Objeto con los métodos genéricos de acceso a SPICA */
	private DataAccess mdaDataAccessSpica = null;
	/* Objeto con los métodos genéricos de acceso a TIS */
	private DataAccess mdaDataAccessTis = null;
	/* Objeto para realizar las conexiones al servidor de FTP del TIS */
	private SpicaLightFTPClient mftpLightClient = null;
	/* Módulo de acceso a las sentencias SQL definidas en el XML */
	private SpicaSentencesModule msmSentences = null;
	/* Contenedor con los últimos datos leídos de SPICA */
	private DataContainer mdaContainer = null;
	/* Objeto con el acceso a los datos del fichero de configuración */
	private PropertiesData mpdProperties = null;
	/* Objeto con los datos relativos al fichero de resultados */
	private ProcessLog mlogProcess = null;
	/* Objeto para acceder al log de trazas */
	private logj_lj_TrazadorAppTsm mtrzLog = null;
	/* Datos leídos de la tabla intermedia EXT_PUT */
	private Vector mvData = null;
	/* Codigo de operacion insertado en la tabla de cargas */
	private String msCodOperacion = "";
	/* Fichero de propiedades */
	private String msPropertiesUrl = null;

	/**
	 * Constructor de la clase TISPutData.
	 * Se encarga de obtener el valor de las propiedades de ejecucion y de 
	 * declarar el log que determina el resultado de la ejecucion del 
	 * objeto.
	 * 
	 * @param psPropertiesUrl La localizacion del fichero de propiedades
	 * @throws ProcessException Error en la creación del objeto
	 */
	public TISPutData(String psPropertiesUrl) throws ProcessException{
		// Only the properties and the result log are set up here. mtrzLog, the connection
		// parameters, the XML file and the date settings must be set through their setters and
		// initDateManager before conectionProcess runs, or the first use of them fails with a
		// NullPointerException.
		mdaContainer = new com.services.tools.DataContainer();
		msPropertiesUrl = psPropertiesUrl;
		mpdProperties = new PropertiesData(msPropertiesUrl);
		mlogProcess = new ProcessLog(msPropertiesUrl);
		mlogProcess.setTrLogDateFormat(
				mpdProperties.getProperty("PROP_DATE_FORMAT"));
		mlogProcess.setExtension(
				mpdProperties.getProperty("PROP_LOG_EXTENSION"));
		mlogProcess.setLogFilePrefix(
				mpdProperties.getProperty("LOG_FILE_PREFIX"));
		mlogProcess.setLogFilePath(
				mpdProperties.getProperty("LOG_FILE_PATH"));
  	}
	
	/**
	 * Método para inicializar los datos referentes al manejo de las fechas el ts.
	 * @throws ProcessException Error de lectura
	 */
	public void initDateManager() throws ProcessException {
		// Must run before any insert. getCurrentDate and getCurrentTime tokenize these formats and
		// wrap their result in these templates, and a null format fails outside their try blocks.
		msTISDateString = 
			mpdProperties.getProperty("TIS_BD_DATE_STRING", true);
		msTISDateFormat = 
			mpdProperties.getProperty("TIS_BD_DATE_FORMAT", true);
		msTISDateSeparator = 
			mpdProperties.getProperty("TIS_BD_DATE_SEPARATOR", true);
		msTISTimeString = 
			mpdProperties.getProperty("TIS_BD_TIME_STRING", true);
		msTISTimeFormat = 
			mpdProperties.getProperty("TIS_BD_TIME_FORMAT", true);
		msTISTimeSeparator = 
			mpdProperties.getProperty("TIS_BD_TIME_SEPARATOR", true);
	}
	
	/**
	 * Devuelve el indicador de errores
	 * @return Indicador de errores
	 */
	public boolean getErrorsDetected(){
		return mbErrorsRegister;
	}

	/**
	 * Establece el indicador de errores
	 */
	private void setErrorDetected(){
		mbErrorsRegister = true;		
	}

	/**
	 * Establece el módulo de trazas del proceso
	 * @param ptrzLog El módulo de trazas
	 */
	public void setModuloLogTelefonica(logj_lj_TrazadorAppTsm ptrzLog) {
		mtrzLog = ptrzLog;
	}
	
	/**
	 * Establece el estado del registro a insertar
	 * @param psEstado Nuevo estado del registro
	 */
	public void setEstado(String psEstado) {
		msEstado = psEstado;
	}
	
	/**
	 * Recupera el estado del registro a insertar
	 * @return El estado del registro
	 */
	public String getEstado() {
		return msEstado;
	}
	
	/**
	 * Establece la acción a realizar sobre el empleado en TIS
	 * @param psAccion Nueva acción a realizar sobre el empleado
	 */
	public void setAccionEmpleado(String psAccion) {
		msAccionEmpleado = psAccion;
	}
	
	/**
	 * Recupera la acción a realizar sobre el empleado en TIS
	 * @return La acción a realizar sobre el empleado
	 */
	public String getAccionEmpleado() {
		return msAccionEmpleado;
	}
	
	/**
	 * Establece la acción a realizar sobre el acceso en TIS
	 * @param psAccion Nueva acción a realizar sobre el acceso
	 */
	public void setAccionAcceso(String psAccion){
		msAccionAcceso = psAccion;
	}
	
	/**
	 * Recupera la acción a realizar sobre el acceso en TIS
	 * @return La acción a realizar sobre el acceso
	 */
	public String getAccionAcceso() {
		return msAccionAcceso;
	}
	
	/**
	 * Establece la fecha de caducidad del acceso en TIS
	 * @param psFechaCaducidad Nueva fecha de caducidad del acceso
	 */
	public void setFechaCaducidad(String psFechaCaducidad) {
		msFechaCaducidad = psFechaCaducidad;
	}
	
	/**
	 * Recupera la fecha de caducidad del acceso en TIS
	 * @return La fecha de caducidad del acceso
	 */
	public String getFechaCaducidad(){
		return msFechaCaducidad;
	}
	
	/**
	 * Establece la fecha de procesado
	 * @param psFechaProcesado Nueva fecha de procesado
	 */
	public void setFechaProcesado(String psFechaProcesado) {
		msFechaProcesado = psFechaProcesado;
	}
	
	/**
	 * Recupera la fecha de procesado
	 * @return La fecha de procesado
	 */
	public String getFechaProcesado(){
		return msFechaProcesado;
	}
	
	/**
	 * Establece la hora de procesado
	 * @param psHoraProcesado Nueva hora de procesado
	 */
	public void setHoraProcesado(String psHoraProcesado) {
		msHoraProcesado = psHoraProcesado;
	}
	
	/**
	 * Recupera la hora de procesado
	 * @return La hora de procesado
	 */
	public String getHoraProcesado(){
		return msHoraProcesado;
	}
	
	/**
	 * Establece la fecha de importado en la BBDD del TIS
	 * @param psFechaImportado Nueva fecha de importado en TIS
	 */
	public void setFechaImportado(String psFechaImportado) {
		msFechaImportado = psFechaImportado;
	}
	
	/**
	 * Recupera la fecha de importado en la BBDD del TIS
	 * @return La fecha de importado en TIS
	 */
	public String getFechaImportado(){
		return msFechaImportado;
	}
	
	/**
	 * Establece la hora de importado en la BBDD de TIS
	 * @param psHoraImportado Nueva la hora de importado en TIS
	 */
	public void setHoraImportado(String psHoraImportado) {
		msHoraImportado = psHoraImportado;
	}
	
	/**
	 * Recupera la hora de importado en TIS
	 * @return La hora de importado en TIS
	 */
	public String getHoraImportado(){
		return msHoraImportado;
	}
	
	/**
	 * Establece el motivo de error por el que no se ha podido procesar 
	 * el registro a insertar en TIS
	 * @param psMotivoError Nuevo motivo del error
	 */
	public void setMotivoError(String psMotivoError) {
		msMotivoError = psMotivoError;
	}
	
	/**
	 * Recupera el motivo del error para el registro a insertar en TIS
	 * @return El motivo de error para el registro en TIS
	 */
	public String getMotivoError() {
		return msMotivoError;
	}

	/**
	 * Establece los lectores configurados para TIS
	 * @param psLectores Nuevos lectores de TIS
	 */
	public void setLectores(String psLectores) {
		msLectores = psLectores;
	}
	
	/**
	 * Recupera los lectores configurados para TIS
	 * @return Los lectores configurados
	 */
	public String getLectores(){
		return msLectores;
	}
	
	/**
	 * Establece la versión del sistema en TIS
	 * @param psVersion Nueva version del sistema
	 */
	public void setVersion(String psVersion) {
		msVersion = psVersion;
	}
	
	/**
	 * Recupera la versión del sistema en TIS
	 * @return La versión del sistema
	 */
	public String getVersion(){
		return msVersion;
	}
	
	/**
	 * Establece el driver de SPICA
	 * @param psDriver Nuevo driver de SPICA
	 */
	public void setDriverSpica(String psDriver) {
		msDriverSpica = psDriver;
	}
	
	/**
	 * Establece el driver TIS 
	 * @param psDriver Nuevo driver TIS
	 */
	public void setDriverTis(String psDriver) {
		msDriverTis = psDriver;
	}
	
	/**
	 * Establece la dirección del servicio de SPICA
	 * @param psAddress Nueva direccion de servicio de SPICA
	 */
	public void setAddressSpica(String psAddress) {
		msAddressSpica = psAddress;
	}

	/**
	 * Establece la dirección del servicio TIS
	 * @param psAddress Nueva direccion de servicio TIS
	 */
	public void setAddressTis(String psAddress) {
		msAddressTis = psAddress;
	}

	/**
	 * Establece el usuario de acceso al servicio de SPICA
	 * @param psUser Nuevo usuario de acceso al servicio de SPICA
	 */
	public void setUserSpica(String psUser) {
		msUserSpica = psUser;
	}
	
	/**
	 * Establece el usuario de acceso al servicio de TIS
	 * @param psUser Nuevo usuario de acceso al servicio de TIS
	 */
	public void setUserTis(String psUser) {
		msUserTis = psUser;
	}

	/**
	 * Establece el password de acceso al servicio de SPICA
	 * @param psPassword Nuevo password de acceso al servicio de SPICA
	 */
	public void setPasswordSpica(String psPassword) {
		msPasswordSpica = psPassword;	}
	/**
	 * Establece el password de acceso al servicio de TIS
	 * @param psPassword Nuevo password de acceso al servicio de TIS
	 */
	public void setPasswordTis(String psPassword) {
		msPasswordTis = psPassword;
	}

	/**
	 * Establece el XML que contiene la definicion de las sentencas SQL
	 * @param psXMLFile El fichero de definición XML de las sentencias SQL
	 */
	public void setXMLFile(String psXMLFile) {
		msXMLFile = psXMLFile;
	}
	
	/**
	 * Devuelve el XML que contiene la definicion de las sentencas SQL
	 * @return  El fichero de definición XML de las sentencias SQL
	 */
	public String getXMLFile() {
		return msXMLFile;
	}

	/**
	 * Realiza la conexión a Spica, a la BBDD del TIS y al FTP del TIS.
	 * @throws ProcessException Excepcion de aplicacion producida
	 * @throws DataAccessException Error SQL al conectarse a Spica
	 */
	public void initConn() throws ProcessException, DataAccessException {

		// The steps run in order Spica, TIS, FTP. If one fails, the ones already opened stay in
		// their fields, so the close methods can still release them.
		StringBuffer lsbLogMsg = new StringBuffer(
				mpdProperties.getProperty("TIS_LOG_SUB_PUT_BBDD_SPICA"));
		mtrzLog.trazarMSJComentario(lsbLogMsg.toString());

		/* Conexion con la base de datos de Spica */
		mdaDataAccessSpica = new DataAccess();
		mdaDataAccessSpica.setDriver(msDriverSpica);
		mdaDataAccessSpica.setDirection(msAddressSpica);
		mdaDataAccessSpica.setUser(msUserSpica);
		mdaDataAccessSpica.setPassword(msPasswordSpica);
		mdaDataAccessSpica.setConnection();
		
		lsbLogMsg = new StringBuffer(
				mpdProperties.getProperty("TIS_LOG_SUB_PUT_BBDD_TIS"));
		mtrzLog.trazarMSJComentario(lsbLogMsg.toString());
		
		/* Conexion con la base de datos TIS */
		mdaDataAccessTis = new DataAccess();
		mdaDataAccessTis.setDriver(msDriverTis);
		mdaDataAccessTis.setDirection(msAddressTis);
		mdaDataAccessTis.setUser(msUserTis);
		mdaDataAccessTis.setPassword(msPasswordTis);
		mdaDataAccessTis.setConnection();	
		
		lsbLogMsg = new StringBuffer(
				mpdProperties.getProperty("TIS_LOG_SUB_PUT_FTP_TIS"));
		// Only the FTP URL and user name go into the trace. The password is passed to the client
		// but never logged.
		lsbLogMsg.append(" ");
		lsbLogMsg.append(mpdProperties.getProperty("TIS_FTP_URL"));
		lsbLogMsg.append(" ");
		lsbLogMsg.append(mpdProperties.getProperty("TIS_FTP_USERNAME"));
		
		mtrzLog.trazarMSJComentario(lsbLogMsg.toString());
		
		/* Conexion con el TIS FTP */
		mftpLightClient = SpicaLightFTPClient.getClient(
				mpdProperties.getProperty("TIS_FTP_URL"));
		mftpLightClient.setUsername(
				mpdProperties.getProperty("TIS_FTP_USERNAME"));
		mftpLightClient.setPassword(
				mpdProperties.getProperty("TIS_FTP_PASSWORD"));
		mftpLightClient.setSourcePath(
				mpdProperties.getProperty("TIS_EMP_FOTO_SRC_PATH"));
		mftpLightClient.setDestPath(
				mpdProperties.getProperty("TIS_EMP_FOTO_DEST_PATH"));
		mftpLightClient.openConnection();
	}
	
	/**
	 * Realiza el proceso de carga de los datos de a tablas del TIS
	 * @throws ProcessException Excepcion de aplicacion producida
	 * @throws DataAccessException Error SQL al conectarse al TIS
	 */
	public void conectionProcess() throws ProcessException, DataAccessException {
		
		// Connections and the sentence module must exist before getSelectedData, because every
		// select below goes through msmSentences and mdaDataAccessSpica.
		initConn();
		/* Se crea el modulo de acceso al XML de sentencias */
		msmSentences = new SpicaSentencesModule(msXMLFile);
		
		/* Selección de los datos que contiene la tabla EXT_PUT */
		try{
			getSelectedData();
		} catch (ProcessException prExc){				
			// A failed EXT_PUT read does not stop the method. If getSelectedData failed before
			// filling mvData, mvData stays null and no row is processed. If it failed partway
			// through the loop, the rows already added are still processed below.
			this.setErrorDetected();
			StringBuffer lsbErrorMsg = new StringBuffer();
			lsbErrorMsg.append(prExc.getMessage());
			lsbErrorMsg.append(" / ");
			lsbErrorMsg.append(prExc.getData());
			lsbErrorMsg.append(" / ");
			lsbErrorMsg.append(prExc.getException());
			if(prExc.getSubType().equals("ERRBaseDato")){
				// This cast requires the object wrapped under subtype "ERRBaseDato" to be an
				// SQLException. Any other object throws ClassCastException here, and that escapes
				// conectionProcess.
				mtrzLog.trazarERRBaseDatos((SQLException)(Exception)prExc.getExObj(), lsbErrorMsg.toString());
			} else {
				mtrzLog.trazarERRSistema(0, prExc.getMessage(), lsbErrorMsg.toString());
			}					
			mtrzLog.trazarSUBError(TISModule.LOG_PRO_PUT_NOM, 
					mpdProperties.getProperty(LOG_SUB_PUT_ERROR));			
		} 
		
		// mvData is null when the EXT_PUT select returned no container or failed before the loop.
		// In that case nothing is processed and the counters are not logged.
		if (mvData != null) {
			/* Procesar los datos leidos */
			for (int n = 0; n < mvData.size(); n++) {
				// Each row is built by getSelectedData as [employee code, card number, action,
				// sequential]. Index 1 is not read here.
				Vector lvRow = (Vector) mvData.get(n);
				String lsCodEmpleado = (String) lvRow.get(0);
				String lsAccion = (String) lvRow.get(2);
				String lsSecuencial = (String) lvRow.get(3);
				// Each row has its own try, so a failure in one employee is logged and the loop
				// goes on with the next. Only the error flag records that something failed.
				try {					
					/* Se establece la accion con la que se cargará el empleado */
					this.setAccionEmpleado(lsAccion);
					/* Se cargan los datos del empleado en la tabla
					 * PERSONAL_PENDIENTES_ENVIO */
					insertPersonalPendiente(lsCodEmpleado);
					/* Se insertan los datos de los accesos en la tabla
					 * ACCESOS_PENDIENTES_ENVIO */
					insertAccesoPendiente(lsCodEmpleado);					
					// Reached only when both inserts returned without exception. The row is logged
					// and then marked in EXT_PUT, so a row whose inserts failed is left unmarked.
					StringBuffer lsbLogMsg = new StringBuffer();
					lsbLogMsg.append("[EMP_COD_EMPLE: " + lsCodEmpleado + "]");
					lsbLogMsg.append("[ACCION: " + lsAccion + "]");
					mtrzLog.trazarMSJElemProc(TISModule.LOG_ENTORNO, 
							TISModule.LOG_MODULO, TISModule.LOG_PRO_PUT_NOM, 
							lsbLogMsg.toString(), "", mpdProperties.getProperty(
							LOG_SUB_PUT_MSG1));
					
					/* Se actualizan los datos en la tabla EXT_PUT si no se 
					 * ha producido ningún error */
					updateSelectedData(lsCodEmpleado, lsSecuencial);					
				} catch (ProcessException prExc){
					// ProcessExceptions from updateSelectedData carry subtype "ERRSistema" even
					// for database errors, so they take the trazarERRSistema branch below.
					setErrorDetected();
					StringBuffer lsbErrorMsg = new StringBuffer();
					lsbErrorMsg.append(prExc.getMessage());
					lsbErrorMsg.append("[EMP_COD_EMPLE: " + lsCodEmpleado + "]");
					lsbErrorMsg.append("[ACCION: " + lsAccion + "]");
					lsbErrorMsg.append(" / ");
					lsbErrorMsg.append(prExc.getData());
					lsbErrorMsg.append(" / ");
					lsbErrorMsg.append(prExc.getException());
					if(prExc.getSubType().equals("ERRBaseDato")){
						mtrzLog.trazarERRBaseDatos((SQLException)(Exception)prExc.getExObj(), lsbErrorMsg.toString());
					} else {
						mtrzLog.trazarERRSistema(0, prExc.getMessage(), lsbErrorMsg.toString());
					}
					mtrzLog.trazarSUBError(TISModule.LOG_PRO_PUT_NOM, 
							mpdProperties.getProperty(LOG_SUB_PUT_ERROR));
				} catch (Exception e) {
					this.setErrorDetected();
					StringBuffer lsbErrorMsg = new StringBuffer();
					lsbErrorMsg.append(e.getMessage());
					lsbErrorMsg.append(" [EMP_COD_EMPLE: " + lsCodEmpleado + "]");
					lsbErrorMsg.append("[ACCION: " + lsAccion + "]");
					mtrzLog.trazarError(e);
					mtrzLog.trazarSUBError(TISModule.LOG_PRO_PUT_NOM, 
							mpdProperties.getProperty(LOG_SUB_PUT_ERROR));
				} 
			} // fin for
			// Runs once after all rows, so the counters cover the whole run.
			this.setCounterLogTrace();
		} // fin if
	}

	/**
	 * Método para obtener en los registros de los contadores de actuaciones
	 * en las tablas del TIS
	 */
	private void setCounterLogTrace() {
		// Each line is "succeeded de attempted". For example, 3 employee inserts with 1 failure
		// log "2 de 3".
		StringBuffer lsbMsg = new StringBuffer();
		lsbMsg.append(miPersonalCounter);
		lsbMsg.append(" de ");
		lsbMsg.append(miTotalPersonalCounter);
		mtrzLog.trazarMSJComentario(
			mpdProperties.getProperty("TIS_LOG_SUB_PUT_MSJ_PERSONAS_COUNTER") + " " + lsbMsg.toString());

		lsbMsg = new StringBuffer();
		lsbMsg.append(miAccesosCounter);
		lsbMsg.append(" de ");
		lsbMsg.append(miTotalAccesosCounter);
		mtrzLog.trazarMSJComentario(
				mpdProperties.getProperty("TIS_LOG_SUB_PUT_MSJ_ACCESOS_COUNTER") + " " + lsbMsg.toString());
	}
	
	/**
	 * Cierra la conexión con la base de datos.
	 * @throws ProcessException Si ocurre algún error al cerrar las conexiones
	 */
	public void closeProcessConnection() throws ProcessException {
		try {
			// Spica is closed first. If its close throws, the TIS connection is not closed by this
			// call.
			if(mdaDataAccessSpica != null){
				mdaDataAccessSpica.closeConnection();
			}
			if(mdaDataAccessTis != null){
				mdaDataAccessTis.closeConnection();
			}			
		} catch (DataAccessException daExc){
			throw new ProcessException(daExc.getMessage(), daExc.getData(), 
						daExc, "ERRBaseDato");
		}
	}

	/**
	 * Cierra la conexión FTP con el TIS.
	 * @throws ProcessException Si ocurre algún error al cerrar las conexiones
	 */
	public void closeTISFtpConnection() throws ProcessException {
		// The FTP client is closed separately from the database connections, so a database close
		// error does not prevent this call.
		if(mftpLightClient != null){
			mftpLightClient.closeConnection();
		}
	}
	
	/**
	 * Se encarga de actualizar la tarjeta del empleado en Spica
	 * @param psNumEmpleado El número del empleado en SPICA
	 * @param psCodCard El código de la tarjeta en TIS
	 * @throws ProcessException Si se produce algún error por parte del proceso
	 */
	public void updateCardTable(String psNumEmpleado, String psCodCard)
	throws ProcessException {  
		String lsSentence = null;
		Vector lvValues = null;  
		try {
			lvValues = new Vector();
			// Bind order must match the placeholders of the SQL_UPDATE_CARD sentence: card code
			// first, then employee number.
			lvValues.addElement(psCodCard);
			lvValues.addElement(psNumEmpleado);
			lsSentence = msmSentences.getSentence(
					mpdProperties.getProperty(SQL_UPDATE_CARD), lvValues);
			mdaDataAccessSpica.executeUpdate(lsSentence);
		} catch (SentenceManagerException smExc) {
			String lsError = smExc.getMessage() + 
				" [" + smExc.getData() + "]" + smExc.getException();
			String lsData = SQL_UPDATE_CARD + "=" +	
				mpdProperties.getProperty(SQL_UPDATE_CARD);
			throw new ProcessException(
					mpdProperties.getProperty(UPDATE_CARD_ERROR), lsData, 
					lsError, "ERRSistema");
		} catch (DataAccessException daExc) {
			String lsError = 
				daExc.getException() + " [" + daExc.getData() + "]";
			String lsData = SQL_UPDATE_CARD + "=" +	
				mpdProperties.getProperty(SQL_UPDATE_CARD);
			mlogProcess.getName();
			mlogProcess.addTrace(
					mpdProperties.getProperty(UPDATE_CARD_ERROR), 
					lsSentence, lsError);
			throw new ProcessException(
					mpdProperties.getProperty(UPDATE_CARD_ERROR), lsData, 
					daExc, "ERRBaseDato");
		} 
	}
	
	/**
	 * Se encarga de procesar los datos recuperados de SPICA con el fin 
	 * de insertar una fila en la tabla PERSONAL_PENDIENTE_ENVIO.
	 * @param psCodEmpleado El Código de empleado en Spica
	 * @throws ProcessException Si se produce algún error por parte del proceso
	 */
	public void insertPersonalPendiente(String psCodEmpleado) 
	throws ProcessException { 
		String lsSentence = null;
		// The total counts every attempt and is incremented before anything can fail.
		// miPersonalCounter below is incremented only after a successful insert, so the two differ
		// by the number of failed employees.
		miTotalPersonalCounter ++;
		try {
			String lsCodEmpleado = psCodEmpleado;
			/* Datos recuperados de SPICA y se cargan en las distintas variables */
			Vector lvDatosEmpleado = selectEmpleado(lsCodEmpleado);
			// Positions follow the vector built in selectEmpleado: name, surnames, DNI, company
			// code, photo file.
			String lsNombre = (String)lvDatosEmpleado.get(0);
			String lsApellidos = (String)lvDatosEmpleado.get(1);
			String lsDNI = (String)lvDatosEmpleado.get(2);
			String lsCodEmpresa = (String)lvDatosEmpleado.get(3);
			String lsFotoPath = (String)lvDatosEmpleado.get(4);
			
			/* Transferencia de la foto del empleado al servidor TIS */
			if(lsFotoPath != null){
				transferEmpFotoFile(lsFotoPath);
			}
			/* Se intenta extraer el valor para el campo CODOPERACION */
			msCodOperacion = selectCodOperacion();
			
			/* Se almacenan en un vector las variables necesarias
			 * para insertar una fila en PERSONAL_PENDIENTES_ENVIO */
			Vector lvData = new Vector();
			// msCodOperacion is kept in a field because insertAccesoPendiente, called next for the
			// same employee, tags every access row with it. That call only happens after this
			// method returns normally, so access rows always carry the code fetched here.
			lvData.add(msCodOperacion);
			lvData.add(selectIdEmpleado(lsCodEmpleado));
			lvData.add(selectTipoEmpleado(lsCodEmpleado));
			lvData.add(msAccionEmpleado);
			lvData.add(lsDNI);
			lvData.add(lsNombre);
			lvData.add(lsApellidos);
			lvData.add(lsCodEmpresa);
			lvData.add(msVersion);
			lvData.add(selectHorario(lsCodEmpleado));
			lvData.add(msFechaCaducidad);
			lvData.add(removeNull(lsFotoPath));	
			lvData.add(msFechaProcesado);
			lvData.add(msHoraProcesado);
			// Date and time are taken at the moment of the insert, not once per run, so rows of
			// the same run can carry different import times.
			lvData.add(getCurrentDate());
			lvData.add(getCurrentTime());
			lvData.add(msEstado);
			lvData.add(msMotivoError);
			
			/* Se extrae la sentencia SQL para insertar */
			lsSentence = msmSentences.getSentence(
					mpdProperties.getProperty(SQL_INSERT_PERSONAL_PENDIENTE), lvData);
			
			mdaDataAccessTis.executeInsert(lsSentence);
			miPersonalCounter++;
		} catch (SentenceManagerException smExc) {
			String lsError = smExc.getMessage() + 
				" [" + smExc.getData() + "]" + smExc.getException();
			String lsData = SQL_INSERT_PERSONAL_PENDIENTE + "=" +	
				mpdProperties.getProperty(SQL_INSERT_PERSONAL_PENDIENTE);
			throw new ProcessException(
					mpdProperties.getProperty(INSERT_PERSONAL_PENDIENTE_ERROR), lsData, 
					lsError, "ERRSistema");
		} catch (DataAccessException daExc) {
			String lsError = 
				daExc.getException() + " [" + daExc.getData() + "]";
			String lsData = SQL_INSERT_PERSONAL_PENDIENTE + "=" +	
				mpdProperties.getProperty(SQL_INSERT_PERSONAL_PENDIENTE);
			mlogProcess.getName();
			mlogProcess.addTrace(
					mpdProperties.getProperty(INSERT_PERSONAL_PENDIENTE_ERROR), 
					lsSentence, lsError);
			throw new ProcessException(
					mpdProperties.getProperty(INSERT_PERSONAL_PENDIENTE_ERROR), lsData, 
					daExc, "ERRBaseDato");
		} catch (Exception e) {
			// ProcessExceptions from the helper selects already carry their own message and
			// subtype, so they pass through unchanged. Other exceptions, such as a
			// ClassCastException or a template without braces, are wrapped as "ERRSistema".
			if (e instanceof ProcessException) {
				throw (ProcessException)e;
			} 
			String lsData = SQL_INSERT_PERSONAL_PENDIENTE + "=" +	
				mpdProperties.getProperty(SQL_INSERT_PERSONAL_PENDIENTE);
			throw new ProcessException(
					mpdProperties.getProperty(INSERT_PERSONAL_PENDIENTE_ERROR), lsData, 
					e.getMessage(), "ERRSistema");
		}
	}	
	
	/**
	 * Transfiere vía FTP al servidor de ficheros del TIS una imagen con la foto
	 * del empleado.
	 * @param psFoto el nombre de la foto del empleado a enviar.
	 * @throws ProcessException Si ocurre cualquier error relacionado con el
	 * envío del fichero de foto del empleado.
	 */
	private void transferEmpFotoFile(String psFoto) throws ProcessException {
		// Source and destination paths were set on the client in initConn, so initConn must have
		// run before any transfer.
		mftpLightClient.transferFile(psFoto);
	}
	
	/**
	 * Método para recuperar el valor del campo CODOPERACIÓN de TIS
	 * @return El código de operación
	 * @throws ProcessException Si se produce algún error por parte del proceso
	 */
	private String selectCodOperacion() throws ProcessException {
		String lsSentence = null;
		String lsCodOperacion = "";
		try {
			lsSentence = msmSentences.getSentence(
					mpdProperties.getProperty(SQL_SELECT_COD_OPERATION), null);
			
			// The operation code is read from the Spica connection, not from TIS, and a new one is
			// fetched for every employee.
			mdaContainer = mdaDataAccessSpica.executeSentence(lsSentence);
			
			lsCodOperacion = mdaContainer.getValue(0, 0);
			
			// A missing code aborts the employee, because both pending tables need it. This
			// ProcessException is not caught by the catches below and reaches the caller as it is.
			if (lsCodOperacion == null) {
				throw new ProcessException(
						mpdProperties.getProperty(SELECT_COD_OPERATION_ERROR),
						"", null);
			}
		} catch (DataAccessException daExc) {
			String lsError = 
				daExc.getException() + " [" + daExc.getData() + "]";
			String lsData = SQL_SELECT_COD_OPERATION + "=" +	
				mpdProperties.getProperty(SQL_SELECT_COD_OPERATION);
			mlogProcess.getName();
			mlogProcess.addTrace(
					mpdProperties.getProperty(SELECT_COD_OPERATION_ERROR), 
					lsSentence, lsError);
			throw new ProcessException(
					mpdProperties.getProperty(SELECT_COD_OPERATION_ERROR), lsData, 
					daExc, "ERRBaseDato");
		} catch (SentenceManagerException smExc) {
			String lsError = smExc.getMessage() + 
				" [" + smExc.getData() + "]" + smExc.getException();
			String lsData = SQL_SELECT_COD_OPERATION + "=" +	
				mpdProperties.getProperty(SQL_SELECT_COD_OPERATION);
			throw new ProcessException(
					mpdProperties.getProperty(SELECT_COD_OPERATION_ERROR), lsData, 
					lsError, "ERRSistema");
		}  
		return lsCodOperacion;
	}
	
	/**
	 * Se encarga de recuperar el identificador de un empleado a partir de su 
	 * código de empleado.
	 * @param psCodEmpleado El código de empleado
	 * @return	El identificador de empleado
	 * @throws ProcessException Si se produce algún error por parte del proceso
	 */
	private String selectIdEmpleado(String psCodEmpleado)
		throws ProcessException {
		String lsSentence = null;
		String lsId = null;
		try {
			String lsCodEmpleado = psCodEmpleado;
			Vector lvCodEmpleado = new Vector();
			lvCodEmpleado.addElement(lsCodEmpleado);
			lsSentence = msmSentences.getSentence(
					mpdProperties.getProperty(SQL_SELECT_DIR_COD_EPR), 
					lvCodEmpleado);  
			mdaContainer = mdaDataAccessSpica.executeSentence(lsSentence);
			// The company value is copied out before the nested select, because selectEmpleNumUT
			// and selectEmpleNumDOC overwrite mdaContainer.
			String lsIdEmpresa = mdaContainer.getValue(0, 0);
			/* Comprobar si la empresa es la principal */ 
			if (lsIdEmpresa == null) {
				throw new ProcessException(
						mpdProperties.getProperty(SELECT_DIR_COD_EPR_ERROR),
						lsCodEmpleado, null);
			} else if (lsIdEmpresa.equals(mpdProperties.getProperty(CODIGO_EMPRESA_TME))) {
				// Employees of the main company are identified by their UT number and all others
				// by their document, so one id column holds two kinds of value.
				lsId = selectEmpleNumUT(lsCodEmpleado);
			} else {
				lsId = selectEmpleNumDOC(lsCodEmpleado);			
			}
		} catch (DataAccessException daExc) {
			String lsError = 
				daExc.getException() + " [" + daExc.getData() + "]";
			String lsData = SQL_SELECT_DIR_COD_EPR + "=" +	
				mpdProperties.getProperty(SQL_SELECT_DIR_COD_EPR);
			mlogProcess.getName();
			mlogProcess.addTrace(
					mpdProperties.getProperty(SELECT_DIR_COD_EPR_ERROR), 
					lsSentence, lsError);
			throw new ProcessException(
					mpdProperties.getProperty(SELECT_DIR_COD_EPR_ERROR), lsData, 
					daExc, "ERRBaseDato");
		} catch (SentenceManagerException smExc) {
			String lsError = smExc.getMessage() + 
				" [" + smExc.getData() + "]" + smExc.getException();
			String lsData = SQL_SELECT_DIR_COD_EPR + "=" +	
			mpdProperties.getProperty(SQL_SELECT_DIR_COD_EPR);
			throw new ProcessException(
					mpdProperties.getProperty(SELECT_DIR_COD_EPR_ERROR), lsData, 
					lsError, "ERRSistema");
		}
		return lsId;
	}
	
	/**
	 * Se utiliza para recuperar el número UT de un empleado de la empresa
	 * principal. Se recupera a partir del código de empleado de Spica.
	 * @param psCodEmpleado El código de empleado de Spica
	 * @return El número UT del empleado
	 * @throws ProcessException Si se produce algún error por parte del proceso
	 */
	private String selectEmpleNumUT(String psCodEmpleado)
		throws ProcessException {
		String lsSentence = null;
		String lsNumUT = null;
		try {
			String lsCodEmpleado = psCodEmpleado;
			Vector lvCodEmpleado = new Vector();
			lvCodEmpleado.addElement(lsCodEmpleado);
			lsSentence = msmSentences.getSentence(
					mpdProperties.getProperty(SQL_SELECT_UT), 
					lvCodEmpleado);  
			mdaContainer = mdaDataAccessSpica.executeSentence(lsSentence);
			lsNumUT = mdaContainer.getValue(0, 0);
		} catch (DataAccessException daExc) {
			String lsError = 
				daExc.getException() + " [" + daExc.getData() + "]";
			String lsData = SQL_SELECT_UT + "=" +	
				mpdProperties.getProperty(SQL_SELECT_UT);
			mlogProcess.getName();
			mlogProcess.addTrace(
					mpdProperties.getProperty(SELECT_UT_ERROR), 
					lsSentence, lsError);
			throw new ProcessException(
					mpdProperties.getProperty(SELECT_UT_ERROR), lsData, 
					daExc, "ERRBaseDato");
		} catch (SentenceManagerException smExc) {
			String lsError = smExc.getMessage() + 
				" [" + smExc.getData() + "]" + smExc.getException();
			String lsData = SQL_SELECT_UT + "=" +	
			mpdProperties.getProperty(SQL_SELECT_UT);
			throw new ProcessException(
					mpdProperties.getProperty(SELECT_UT_ERROR), lsData, 
					lsError, "ERRSistema");
		}
		return Utils.transformNull(lsNumUT);
	}
	
	/**
	 * Se utiliza para recuperar el DOC de un empleado que no sea de la
	 * empresa principal. Se recupera a partir del código de empleado de Spica.
	 * @param psCodEmpleado El código de empleado de Spica
	 * @return El documento del empleado
	 * @throws ProcessException Si se produce algún error por parte del proceso
	 */
	private String selectEmpleNumDOC(String psCodEmpleado)
		throws ProcessException {
		String lsSentence = null;
		String lsNumDoc = null;
		try {
			String lsCodEmpleado = psCodEmpleado;
			Vector lvCodEmpleado = new Vector();
			lvCodEmpleado.addElement(lsCodEmpleado);
			lsSentence = msmSentences.getSentence(
					mpdProperties.getProperty(SQL_SELECT_DOCUMENT), 
					lvCodEmpleado);  
			mdaContainer = mdaDataAccessSpica.executeSentence(lsSentence);
			lsNumDoc = mdaContainer.getValue(0, 0);
			// A missing document aborts the employee. A missing UT number in selectEmpleNumUT does
			// not raise an error, because its result goes through Utils.transformNull instead.
			if (lsNumDoc == null) {
				throw new ProcessException(
						mpdProperties.getProperty(SELECT_DOCUMENT_ERROR),
						lsCodEmpleado, null);			
			}
		} catch (DataAccessException daExc) {
			String lsError = 
				daExc.getException() + " [" + daExc.getData() + "]";
			String lsData = SQL_SELECT_DOCUMENT + "=" +	
				mpdProperties.getProperty(SQL_SELECT_DOCUMENT);
			mlogProcess.getName();
			mlogProcess.addTrace(
					mpdProperties.getProperty(SELECT_DOCUMENT_ERROR), 
					lsSentence, daExc.getException());
			throw new ProcessException(
					mpdProperties.getProperty(SELECT_DOCUMENT_ERROR), lsData, 
					daExc, "ERRBaseDato");
		} catch (SentenceManagerException msExc) {
			String lsError = msExc.getMessage() + 
				" [" + msExc.getData() + "]";
			String lsData = SQL_SELECT_DOCUMENT + "=" +	
			mpdProperties.getProperty(SQL_SELECT_DOCUMENT);
			throw new ProcessException(
					mpdProperties.getProperty(SELECT_DOCUMENT_ERROR), lsData, 
					lsError, "ERRSistema");
		}
		return lsNumDoc;
	}
	
	/**
	 * Se utiliza para indicar el tipo de empleado del registro...
	 * Interno o externo.
	 * @param psCodEmpleado El código de empleado de Spica
	 * @return El tipo de empleado (interno o exterior)
	 * @throws ProcessException Si se produce algún error por parte del proceso
	 */
	private String selectTipoEmpleado(String psCodEmpleado)
		throws ProcessException {
		String lsSentence = null;
		String lsIdEmpresa = null;
		String lsTipo = null;
		try {
			String lsCodEmpleado = psCodEmpleado;
			Vector lvCodEmpleado = new Vector();
			lvCodEmpleado.addElement(lsCodEmpleado);
			// This repeats the company query of selectIdEmpleado, so both methods apply the same
			// TIS_COD_TME rule. The type and the id therefore always come from the same branch.
			lsSentence = msmSentences.getSentence(
					mpdProperties.getProperty(SQL_SELECT_DIR_COD_EPR), 
					lvCodEmpleado);  
			mdaContainer = mdaDataAccessSpica.executeSentence(lsSentence);
			lsIdEmpresa = mdaContainer.getValue(0, 0);			
			/* Comprobar si la empresa es la principal */ 
			if (lsIdEmpresa == null) {
				throw new ProcessException(
						mpdProperties.getProperty(SELECT_DIR_COD_EPR_ERROR),
						lsCodEmpleado, null);
			} else if (lsIdEmpresa.equals(mpdProperties.getProperty(CODIGO_EMPRESA_TME))) {
				// The returned type is the property value of TIPO_EMPLE_TME or TIPO_EMPLE_EXT, not
				// the key.
				lsTipo = mpdProperties.getProperty(TIPO_EMPLE_TME);
			} else {
				lsTipo = mpdProperties.getProperty(TIPO_EMPLE_EXT);			
			}
		} catch (DataAccessException daExc) {
			String lsError = 
				daExc.getException() + " [" + daExc.getData() + "]";
			String lsData = SQL_SELECT_DIR_COD_EPR + "=" +	
				mpdProperties.getProperty(SQL_SELECT_DIR_COD_EPR);
			mlogProcess.getName();
			mlogProcess.addTrace(
					mpdProperties.getProperty(SELECT_DIR_COD_EPR_ERROR), 
					lsSentence, lsError);
			throw new ProcessException(
					mpdProperties.getProperty(SELECT_DIR_COD_EPR_ERROR), lsData, 
					daExc, "ERRBaseDato");
		} catch (SentenceManagerException smExc) {
			String lsError = smExc.getMessage() + 
				" [" + smExc.getData() + "]" + smExc.getException();
			String lsData = SQL_SELECT_DIR_COD_EPR + "=" +	
			mpdProperties.getProperty(SQL_SELECT_DIR_COD_EPR);
			throw new ProcessException(
					mpdProperties.getProperty(SELECT_DIR_COD_EPR_ERROR), lsData, 
					lsError, "ERRSistema");
		}
		return lsTipo;
	}
	
	/**
	 * Método para recuperar un empleado a partir de su código de empleado.
	 * @param psCodEmpleado El código de empleado de Spica
	 * @return El objeto Vector con los datos del empleado
	 * @throws ProcessException Si se produce algún error por parte del proceso
	 */
	private Vector selectEmpleado(String psCodEmpleado)
	throws ProcessException {
		String lsSentence = null;
		Vector lvDatosEmpleado = null;
		try {
			Vector lvCodEmpleado = new Vector();
			lvCodEmpleado.addElement(psCodEmpleado);
			lsSentence = msmSentences.getSentence(
					mpdProperties.getProperty(SQL_SELECT_PERSONAL_PENDIENTE), 
					lvCodEmpleado);  
			mdaContainer = mdaDataAccessSpica.executeSentence(lsSentence);
			String lsNombre = (String)mdaContainer.getValue(0, 0);
			String lsApellidos = (String)mdaContainer.getValue(1, 0);
			String lsDNI = (String)mdaContainer.getValue(2, 0);
			String lsCodEmpresa = (String)mdaContainer.getValue(3, 0);
			String lsFotoFile = (String)mdaContainer.getValue(4, 0);
			// An empty result raises SELECT_PERSONAL_PENDIENTE_ERROR, with the generated sentence
			// as data, so the employee is skipped instead of being inserted with empty fields.
			if (mdaContainer.getData().size() <= 0) {
				throw new ProcessException(
						mpdProperties.getProperty(SELECT_PERSONAL_PENDIENTE_ERROR),
						lsSentence, null);
			} else {
				/*
				 * Cargar estos datos en el vector que se va a devolver como resultado
				 */
				lvDatosEmpleado = new Vector();
				// The order of this vector is the contract with insertPersonalPendiente, which
				// reads it by position.
				lvDatosEmpleado.addElement(lsNombre);
				lvDatosEmpleado.addElement(lsApellidos);
				lvDatosEmpleado.addElement(lsDNI);
				lvDatosEmpleado.addElement(lsCodEmpresa);
				lvDatosEmpleado.addElement(lsFotoFile);
			}
		} catch (DataAccessException daExc) {
			String lsError = 
				daExc.getException() + " [" + daExc.getData() + "]";
			String lsData = SQL_SELECT_PERSONAL_PENDIENTE + "=" +	
				mpdProperties.getProperty(SQL_SELECT_PERSONAL_PENDIENTE);
			mlogProcess.getName();
			mlogProcess.addTrace(
					mpdProperties.getProperty(SELECT_PERSONAL_PENDIENTE_ERROR), 
					lsSentence, lsError);
			throw new ProcessException(
					mpdProperties.getProperty(SELECT_PERSONAL_PENDIENTE_ERROR), lsData, 
					daExc, "ERRBaseDato");
		} catch (SentenceManagerException smExc) {
			String lsError = smExc.getMessage() + 
				" [" + smExc.getData() + "]" + smExc.getException();
			String lsData = SQL_SELECT_PERSONAL_PENDIENTE + "=" +	
			mpdProperties.getProperty(SQL_SELECT_PERSONAL_PENDIENTE);
			throw new ProcessException(
					mpdProperties.getProperty(SELECT_PERSONAL_PENDIENTE_ERROR), lsData, 
					lsError, "ERRSistema");
		}
		return lvDatosEmpleado;
	}
	
	/**
	 * Recupera los datos del horario de SPICA de un empleado. 
	 * @param psCodEmpleado El código de empleado
	 * @return El horario
	 * @throws ProcessException Si se produce cualquier error en el proceso
	 */
	private String selectHorario(String psCodEmpleado) throws ProcessException {
		String lsSentence = null;
		String lsHorario = null;
		try {
			Vector lvCodEmpleado = new Vector();
			lvCodEmpleado.addElement(psCodEmpleado);
			lsSentence = msmSentences.getSentence(
					mpdProperties.getProperty(SQL_SELECT_HORARIO), lvCodEmpleado);  
			mdaContainer = mdaDataAccessSpica.executeSentence(lsSentence);
			lsHorario = (String)mdaContainer.getValue(0, 0);
			// An employee without a schedule is still inserted, with an empty schedule value
			// instead of null.
			if (lsHorario == null) {
				lsHorario = "";
			}
		} catch (DataAccessException daExc) {
			String lsError = 
				daExc.getException() + " [" + daExc.getData() + "]";
			String lsData = SQL_SELECT_HORARIO + "=" +	
				mpdProperties.getProperty(SQL_SELECT_HORARIO);
			mlogProcess.getName();
			mlogProcess.addTrace(
					mpdProperties.getProperty(SELECT_HORARIO_ERROR), 
					lsSentence, lsError);
			throw new ProcessException(
					mpdProperties.getProperty(SELECT_HORARIO_ERROR), lsData, 
					daExc, "ERRBaseDato");
		} catch (SentenceManagerException smExc) {
			String lsError = smExc.getMessage() + 
				" [" + smExc.getData() + "]" + smExc.getException();
			String lsData = SQL_SELECT_HORARIO + "=" +	
			mpdProperties.getProperty(SQL_SELECT_HORARIO);
			throw new ProcessException(
					mpdProperties.getProperty(SELECT_HORARIO_ERROR), lsData, 
					lsError, "ERRSistema");
		}
		return lsHorario;
	}

	/**
	 * Devuelve la fecha actual en String con el formato acordado con
	 * el extremo TIS.
	 * @return El String con la fecha actual
	 */
	private String getCurrentDate() {
		StringBuffer lsbCurrentDate = new StringBuffer();
		Calendar lcalCurrentDate = Calendar.getInstance();
		String lsSeparator = msTISDateSeparator;
		// The format is a "|"-separated list of tokens, for example "DD|MM|YYYY". Tokens are
		// matched without regard to case, and unknown tokens add nothing but still get a separator
		// after them.
		StringTokenizer lstkDateFormat = 
			new StringTokenizer(msTISDateFormat, "|");
		try {
			while (lstkDateFormat.hasMoreTokens()){
				String lsToken = lstkDateFormat.nextToken();
				if (lsToken.toUpperCase().equals("DD")){
					// Day and month are not zero-padded. With separator "-", day 5 of month 3
					// gives "5-3-" followed by the year.
					lsbCurrentDate.append(lcalCurrentDate.get(Calendar.DATE));
				}
				if (lsToken.toUpperCase().equals("MM")){
					// Calendar.MONTH counts from 0, hence the +1.
					lsbCurrentDate.append(lcalCurrentDate.get(Calendar.MONTH) + 1);
				}
				if (lsToken.toUpperCase().equals("YY")){
					String lsYear = new Integer(
							lcalCurrentDate.get(Calendar.YEAR)).toString();
					// YY keeps the last two characters of the four-digit year.
					lsbCurrentDate.append(lsYear.substring(lsYear.length() - 2, lsYear.length()));
				}
				if (lsToken.toUpperCase().equals("YYYY")){
					lsbCurrentDate.append(lcalCurrentDate.get(Calendar.YEAR));
				}
				// The separator goes only between tokens, never after the last one.
				if (lstkDateFormat.hasMoreTokens()){
					lsbCurrentDate.append(lsSeparator);
				}
			}
		} catch (Exception e) {
			// The fallback is always day, month and year in that order. It returns before
			// formatDateForTIS, so the result is not wrapped in the TIS template.
			lsbCurrentDate = new StringBuffer();
			lsbCurrentDate.append(lcalCurrentDate.get(Calendar.DATE));
			lsbCurrentDate.append(lsSeparator);
			lsbCurrentDate.append(lcalCurrentDate.get(Calendar.MONTH) + 1);
			lsbCurrentDate.append(lsSeparator);
			lsbCurrentDate.append(lcalCurrentDate.get(Calendar.YEAR));
			return lsbCurrentDate.toString();
		}
		// The template is applied outside the try, so a template error propagates to the caller
		// instead of using the fallback.
		return formatDateForTIS(lsbCurrentDate.toString());
	}

	/**
	 * Devuelve la hora actual en String con el formato acordado con
	 * el extremo TIS.
	 * @return El String con la hora actual
	 */
	private String getCurrentTime() {
		StringBuffer lsbCurrentTime = new StringBuffer();
		Calendar lcalCurrentTime = Calendar.getInstance();
		String lsSeparator = msTISTimeSeparator;
		StringTokenizer lstkTimeFormat = 
			new StringTokenizer(msTISTimeFormat, "|");
		try {
			while (lstkTimeFormat.hasMoreTokens()){
				String lsToken = lstkTimeFormat.nextToken();
				// In the time format, "MM" means minutes, while in the date format it means month.
				if (lsToken.toUpperCase().equals("HH")){
					// The hour is not zero-padded, but minutes and seconds are. With "HH|MM|SS"
					// and ":", 9 h 5 min 7 s gives "9:05:07".
					lsbCurrentTime.append(lcalCurrentTime.get(Calendar.HOUR_OF_DAY));
				}
				if (lsToken.toUpperCase().equals("MM")){
					int liMinute = lcalCurrentTime.get(Calendar.MINUTE);
					if (liMinute < 10) {
						lsbCurrentTime.append("0");
					}					
					lsbCurrentTime.append(liMinute);
				}
				if (lsToken.toUpperCase().equals("SS")){
					int liSecond = lcalCurrentTime.get(Calendar.SECOND);
					if (liSecond < 10) {
						lsbCurrentTime.append("0");
					}
					lsbCurrentTime.append(liSecond);
				}
				if (lstkTimeFormat.hasMoreTokens()){
					lsbCurrentTime.append(lsSeparator);
				}
			}
		} catch (Exception e) {
			lsbCurrentTime = new StringBuffer();
			lsbCurrentTime.append(lcalCurrentTime.get(Calendar.DATE));
			lsbCurrentTime.append(lsSeparator);
			lsbCurrentTime.append(lcalCurrentTime.get(Calendar.MONTH) + 1);
			lsbCurrentTime.append(lsSeparator);
			lsbCurrentTime.append(lcalCurrentTime.get(Calendar.YEAR));
			return lsbCurrentTime.toString();
		}
		return formatTimeForTIS(lsbCurrentTime.toString());
	}

	/**
	 * Aplica la cadena pasada por parámetro la plantilla...
	 * indicadora de formato utilizada por TIS
	 * @param psData La cadena a formatear como fecha
	 * @return La cadena formateada
	 */
	private String formatDateForTIS(String psData){
		// The template must contain "{" before "}". Only the text outside the braces is kept, and
		// whatever lies between them is replaced by psData. For example, the template "T({x})"
		// with data "A" gives "T(A)". A template without "{" makes substring throw
		// StringIndexOutOfBoundsException.
		String lsFrontToken = msTISDateString.substring(0, 
				msTISDateString.indexOf("{"));
		String lsRearToken = msTISDateString.substring(
				msTISDateString.indexOf("}") + 1, msTISDateString.length());
		StringBuffer lsbDateString = new StringBuffer(lsFrontToken);
		lsbDateString.append(psData);
		lsbDateString.append(lsRearToken);
		return lsbDateString.toString();
	}

	/**
	 * Aplica la cadena pasada por parametro la plantilla...
	 * indicadora de formato utilizada por TIS
	 * @param psData La cadena a formatear como hora
	 * @return La cadena formateada
	 */
	private String formatTimeForTIS(String psData){
		// The time template follows the same "{...}" rule as formatDateForTIS.
		String lsFrontToken = msTISTimeString.substring(0, 
				msTISTimeString.indexOf("{"));
		String lsRearToken = msTISTimeString.substring(
				msTISTimeString.indexOf("}") + 1, msTISTimeString.length());
		StringBuffer lsbTimeString = new StringBuffer(lsFrontToken);
		lsbTimeString.append(psData);
		lsbTimeString.append(lsRearToken);
		return lsbTimeString.toString();
	}	

	/**
	 * Inserta una nueva fila en la tabla ACCESOS_PENDIENTES_ENVIO a partir
	 * de los datos de un acceso para un empleado.
	 * @param psCodEmpleado El código de empleado
	 * @throws ProcessException Si se produce cualquier error durante el proceso
	 */
	public void insertAccesoPendiente(String psCodEmpleado) throws ProcessException { 
		String lsSentence = null;
		String lsCodEstacion = null;
		String lsAccion = null;
		try {  
			String lsCodEmpleado = psCodEmpleado;
			Vector lvAccesoData = selectEB(lsCodEmpleado);
			// A null from selectEB, meaning no container, inserts no access rows and is not an
			// error.
			if (lvAccesoData != null) {
				for(int n = 0; n < lvAccesoData.size(); n++){
					// Counted per access row before the insert. miAccesosCounter is incremented
					// only after a successful insert, so the difference is the number of failed
					// access rows.
					miTotalAccesosCounter++;
					lsCodEstacion = ((Vector)lvAccesoData.get(n)).get(0).toString();
					lsAccion = ((Vector)lvAccesoData.get(n)).get(1).toString();
					// The access action is kept in a field and overwritten on every row. Only the
					// current row's value goes into the insert below.
					this.setAccionAcceso(lsAccion);
					/*
					 * Guardar los datos en un vector con el orden correcto para ser insertados
					 * en la tabla de ACCESOS_PENDIENTES_ENVIO */
					Vector lvAccesoImport = new Vector();
					// The order of these 10 values must match the placeholders of the
					// SQL_INSERT_ACC_PENDIENTE sentence. Estado, motivo, lectores and the
					// processing date/time come from fields set through the setters, so every row
					// of the run shares them.
					lvAccesoImport.add(msCodOperacion);
					lvAccesoImport.add(lsCodEstacion);
					lvAccesoImport.add(msAccionAcceso);
					lvAccesoImport.add(msLectores);
					lvAccesoImport.add(msFechaProcesado);
					lvAccesoImport.add(msHoraProcesado);
					lvAccesoImport.add(getCurrentDate());
					lvAccesoImport.add(getCurrentTime());
					lvAccesoImport.add(msEstado);
					lvAccesoImport.add(msMotivoError);

					lsSentence = msmSentences.getSentence(
							mpdProperties.getProperty(SQL_INSERT_ACC_PENDIENTE), 
							lvAccesoImport);
					
					// Access rows are inserted one by one. If one fails, the rows before it have
					// already been executed and the rest of this employee's rows are not
					// attempted.
					mdaDataAccessTis.executeInsert(lsSentence);
					miAccesosCounter++;
				}
			}
		} catch (SentenceManagerException smExc) {
			String lsError = smExc.getMessage() + 
				" [" + smExc.getData() + "]" + smExc.getException();
			String lsData = SQL_INSERT_ACC_PENDIENTE + "=" +	
				mpdProperties.getProperty(SQL_INSERT_ACC_PENDIENTE);
			throw new ProcessException(
					mpdProperties.getProperty(INSERT_ACC_PENDIENTE_ERROR), lsData, 
					lsError, "ERRSistema");
		} catch (DataAccessException daExc) {
			String lsError = 
				daExc.getException() + " [" + daExc.getData() + "]";
			String lsData = SQL_INSERT_ACC_PENDIENTE + "=" +	
				mpdProperties.getProperty(SQL_INSERT_ACC_PENDIENTE);
			mlogProcess.getName();
			mlogProcess.addTrace(
					mpdProperties.getProperty(INSERT_ACC_PENDIENTE_ERROR), 
					lsSentence, lsError);
			throw new ProcessException(
					mpdProperties.getProperty(INSERT_ACC_PENDIENTE_ERROR), lsData, 
					daExc, "ERRBaseDato");
		} catch (ProcessException prExc) {
			// A ProcessException from selectEB or from date formatting is rewrapped as
			// INSERT_ACC_PENDIENTE_ERROR with subtype "ERRSistema". Its original message and data
			// survive only as text.
			String lsError = prExc.getMessage() + " [" + prExc.getData() + "] " + 
				prExc.getException();
			String lsData = SQL_INSERT_ACC_PENDIENTE + "=" +	
				mpdProperties.getProperty(SQL_INSERT_ACC_PENDIENTE);
			throw new ProcessException(
					mpdProperties.getProperty(INSERT_ACC_PENDIENTE_ERROR), lsData, 
					lsError, "ERRSistema");
		} catch (Exception e) {
		    if (e instanceof ProcessException) {
		        throw (ProcessException)e;
		    } 
		    String lsData = SQL_INSERT_ACC_PENDIENTE + "=" +	
				mpdProperties.getProperty(SQL_INSERT_ACC_PENDIENTE);
			throw new ProcessException(
					mpdProperties.getProperty(INSERT_ACC_PENDIENTE_ERROR), lsData, 
					e.getMessage(), "ERRSistema");
		}
	}

	/**
	 * Se encarga de obtener los datos de acceso del empleado con código
	 * de empleado pasado por parámetro.
	 * 
	 * @param psCodEmpleado
	 *            El código del empleado de Spica.
	 * @return Un vector con los datos de acceso (cod_estacion y accion).
	 * @throws ProcessException
	 *             Excepción de aplicación a nivel de proceso.
	 */
	private Vector selectEB(String psCodEmpleado) throws ProcessException {
		String lsSentence = null;
		Vector lvReturnData = null;
		try {
			Vector lvCodEmpleado = new Vector();
			lvCodEmpleado.addElement(psCodEmpleado);
			lsSentence = msmSentences.getSentence(
					mpdProperties.getProperty(SQL_SELECT_EB), lvCodEmpleado);
			mdaContainer = mdaDataAccessSpica.executeSentence(lsSentence);
			if (mdaContainer != null && mdaContainer.getData() != null) {
			    lvReturnData = new Vector();
			    // Empty results are turned into an empty vector, not null, so the caller then
			    // inserts no rows.
			    Vector lvData = cleanNulls(mdaContainer.getData());
				for (int n = 0; n < lvData.size(); n++) {
					Vector lvRow = (Vector) lvData.get(n);
					
					// Column order of the EB sentence: station code, start date, last change, end
					// date, current date. Each value becomes "" when null, so calculateAction can
					// trim without checks.
					String lsCodEstacion = removeNull(lvRow.get(0));
					String lsFechaAlta = removeNull(lvRow.get(1));
					String lsFechaUltMod = removeNull(lvRow.get(2));
					String lsFechaFin = removeNull(lvRow.get(3));
					String lsFechaActual = removeNull(lvRow.get(4));
					/* La fecha actual se sustituye por la fecha de proceso
					 * calculada a partir de la propiedad de desplazamiento */
					lsFechaActual = Utils.getProcessDateString(
							mpdProperties.getProperty(DATE_OFFSET));
					// The action is computed against the offset process date, so changing
					// TIS_DATE_OFFSET changes which accesses count as ended today.
					String lsAccionAcceso = calculateAction(
							lsFechaAlta, lsFechaUltMod, lsFechaFin, lsFechaActual);
					Vector lvDataRow = new Vector();
					lvDataRow.addElement(lsCodEstacion);
					lvDataRow.addElement(lsAccionAcceso);
					lvReturnData.addElement(lvDataRow);
				}
			}
		} catch (DataAccessException daExc) {
			String lsError = 
				daExc.getException() + " [" + daExc.getData() + "]";
			String lsData = SQL_SELECT_UR + "=" +	
				mpdProperties.getProperty(SQL_SELECT_EB);
			mlogProcess.getName();
			mlogProcess.addTrace(
					mpdProperties.getProperty(SELECT_UR_ERROR), lsSentence,
					lsError);
			throw new ProcessException(
					mpdProperties.getProperty(SELECT_UR_ERROR), lsData,
					daExc, "ERRBaseDato");
		} catch (SentenceManagerException msExc) {
			String lsError = msExc.getMessage() + 
				" [" + msExc.getData() + "]";
			String lsData = SQL_SELECT_UR + "=" +	
				mpdProperties.getProperty(SQL_SELECT_EB);
			throw new ProcessException(
					mpdProperties.getProperty(SELECT_UR_ERROR), lsData,
					lsError, "ERRSistema");
		}
		return lvReturnData;
	}
	
	/**
	 * Método para recuperar el código UR del empleado en SPICA.
	 * @param psCodEmpleado El código de empleado de Spica.
	 * @return El código UR del empleado en Spica
	 * @throws ProcessException Excepción de aplicación a nivel de proceso 
	 */
	private String selectUR(String psCodEmpleado) throws ProcessException {
		String lsSentence = null;
		String lsUR = "";
		try {
			Vector lvCodEmpleado = new Vector();
			lvCodEmpleado.addElement(psCodEmpleado);
			lsSentence = msmSentences.getSentence(
					mpdProperties.getProperty(SQL_SELECT_UR), lvCodEmpleado);
			mdaContainer = mdaDataAccessSpica.executeSentence(lsSentence);
			lsUR = mdaContainer.getValue(0,0);
		} catch (DataAccessException daExc) {
			String lsError = 
				daExc.getException() + " [" + daExc.getData() + "]";
			String lsData = SQL_SELECT_UR + "=" +	
				mpdProperties.getProperty(SQL_SELECT_UR);
			mlogProcess.getName();
			mlogProcess.addTrace(
					mpdProperties.getProperty(SELECT_UR_ERROR), lsSentence,
					lsError);
			throw new ProcessException(
					mpdProperties.getProperty(SELECT_UR_ERROR), lsData,
					daExc, "ERRBaseDato");
		} catch (SentenceManagerException msExc) {
			String lsError = msExc.getMessage() + 
				" [" + msExc.getData() + "]";
			String lsData = SQL_SELECT_UR + "=" +	
				mpdProperties.getProperty(SQL_SELECT_UR);
			throw new ProcessException(
					mpdProperties.getProperty(SELECT_UR_ERROR), lsData,
					lsError, "ERRSistema");
		}
		return lsUR;		
	}
	
	/**
	 * Se encarga de realizar una query a la tabla EXT_PUT, obteniendo
	 * los datos imprescindibles para el envio de altas, bajas y modificaciones
	 * a TIS.
	 * @throws ProcessException Excepción de aplicación a nivel de proceso.
	 */
	public void getSelectedData() throws ProcessException {
		String lsSentence = null;
		Vector lvNumEmpleados = null;
		Vector lvCodCards = null;
		DataContainer ldcContainer = null;
		try {
			lsSentence = msmSentences.getSentence(
				mpdProperties.getProperty(SQL_SELECT_EXT_PUT), null);
			// If there is no container or no data, mvData is left as it was, which is null on the
			// first call.
			ldcContainer = mdaDataAccessSpica.executeSentence(lsSentence);
			if (ldcContainer != null && ldcContainer.getData() != null) {
				mvData = new Vector();
				// cleanNulls replaces only null rows. Null column values inside each row are
				// handled by removeNull below.
				Vector lvData = cleanNulls(ldcContainer.getData());
				
				for (int n = 0; n < lvData.size(); n++) {
					Vector lvRow = (Vector) lvData.get(n);
					// Column order of the EXT_PUT sentence: employee, start date, last change, end
					// flag, card, sequential.
					String lsNumEmple = removeNull(lvRow.get(0));
					String lsEmpFecAlta = removeNull(lvRow.get(1));
					String lsEmpUltMod = removeNull(lvRow.get(2));
					String lsBajaEmpl = removeNull(lvRow.get(3));
					String lsNumCard = removeNull(lvRow.get(4));
					String lsSecuencial = removeNull(lvRow.get(5));
					// This is the flag mode: the end column is compared with "Y", not treated as a
					// date. removeNull guarantees it is never null here.
					String lsAccion = calculateAction(lsEmpFecAlta, 
									lsEmpUltMod, lsBajaEmpl, true);
					
					Vector lvDataRow = new Vector();
					lvDataRow.addElement(lsNumEmple);
					lvDataRow.addElement(lsNumCard);
					// The layout is [employee, card, action, sequential]. conectionProcess reads
					// it by these positions.
					lvDataRow.addElement(lsAccion);
					lvDataRow.addElement(lsSecuencial);
					mvData.addElement(lvDataRow);
				}
			}
		} catch (SentenceManagerException smExc) {
			String lsError = smExc.getMessage() + 
				" [" + smExc.getData() + "]" + smExc.getException();
			String lsData = SQL_SELECT_EXT_PUT + "=" +	
				mpdProperties.getProperty(SQL_SELECT_EXT_PUT);
			throw new ProcessException(
					mpdProperties.getProperty(SELECT_EXT_PUT_ERROR), lsData, 
					lsError, "ERRSistema");
		} catch (DataAccessException daExc) {
			String lsError = 
				daExc.getException() + " [" + daExc.getData() + "]";
			String lsData = SQL_SELECT_EXT_PUT + "=" +	
				mpdProperties.getProperty(SQL_SELECT_EXT_PUT);
			mlogProcess.getName();
			mlogProcess.addTrace(
					mpdProperties.getProperty(SELECT_EXT_PUT_ERROR), 
					lsSentence, lsError);
			throw new ProcessException(
					mpdProperties.getProperty(SELECT_EXT_PUT_ERROR), lsData, 
					daExc, "ERRBaseDato");
		} catch (Exception e) {
			if (e instanceof ProcessException) {
				throw (ProcessException)e;
			} 
			String lsData = SQL_SELECT_EXT_PUT + "=" +	
				mpdProperties.getProperty(SQL_SELECT_EXT_PUT);
			throw new ProcessException(
					mpdProperties.getProperty(SELECT_EXT_PUT_ERROR), lsData, 
					e.getMessage(), "ERRSistema");
		}
	}
	
	/**
	 * Marca los datos del empleado como enviados al sistema TIS.
	 * @param psCodEmpleado El código de empleado
	 * @param psSecuencial El secuencial del registro en EXT_PUT
	 * @throws ProcessException Si se produce cualquier error durante el proceso
	 */
	private void updateSelectedData(String psCodEmpleado, String psSecuencial) 
	throws ProcessException {  
		String lsSentence = null;
		Vector lvValues = null;  
		try {
			/* Construir el vector con los datos proporcionados */
			lvValues = new Vector();
			lvValues.addElement(psCodEmpleado);
			// The sequential identifies the exact EXT_PUT entry, so only the entry just sent is
			// marked, not every entry of that employee.
			lvValues.addElement(psSecuencial);
			lsSentence = msmSentences.getSentence(
					mpdProperties.getProperty(SQL_UPDATE_EXT_PUT), lvValues);
			mdaDataAccessSpica.executeUpdate(lsSentence);
		} catch (SentenceManagerException smExc) {
			String lsError = smExc.getMessage() + 
				" [" + smExc.getData() + "]" + smExc.getException();
			String lsData = SQL_UPDATE_EXT_PUT + "=" +	
				mpdProperties.getProperty(SQL_UPDATE_EXT_PUT);
			throw new ProcessException(
					mpdProperties.getProperty(UPDATE_EXT_PUT_ERROR), lsData, 
					lsError, "ERRSistema");
		} catch (DataAccessException daExc) {
			String lsError = 
				daExc.getException() + " [" + daExc.getData() + "]";
			String lsData = SQL_UPDATE_EXT_PUT + "=" +	
				mpdProperties.getProperty(SQL_UPDATE_EXT_PUT);
			mlogProcess.getName();
			mlogProcess.addTrace(
					mpdProperties.getProperty(UPDATE_EXT_PUT_ERROR), 
					lsSentence, lsError);
			// Unlike the other methods, a database error here is reported with subtype
			// "ERRSistema".
			throw new ProcessException(
					mpdProperties.getProperty(UPDATE_EXT_PUT_ERROR), lsData, 
					daExc, "ERRSistema");
		} catch (Exception e) {
		    if (e instanceof ProcessException) {
		        throw (ProcessException)e;
		    } 
		    String lsData = SQL_UPDATE_EXT_PUT + "=" +	
				mpdProperties.getProperty(SQL_UPDATE_EXT_PUT);
			throw new ProcessException(
					mpdProperties.getProperty(UPDATE_EXT_PUT_ERROR), lsData, 
					e.getMessage(), "ERRSistema");
		}
	}	
	
	/**
	 * Calcula la acción (A/M/B) a realizar sobre un registro de acceso.
	 * @param psEmpFecAlta La fecha de alta
	 * @param psEmpUltMod La fecha de última modificación
	 * @param psBaja La fecha de fin
	 * @param psFecActual La fecha de proceso
	 * @return La acción a realizar sobre el registro
	 */
	private String calculateAction(String psEmpFecAlta, String psEmpUltMod, 
			String psBaja, String psFecActual) {
		// An end date is an end only when it equals the process date after trimming. The
		// comparison is on text, so both must use the same format. Any other end date, past or
		// future, falls through to "A" or "M".
		if (psBaja != null && !psBaja.equals("")) {
			if (psFecActual.trim().equals(psBaja.trim())) {
				return "B";
			} else if (psEmpFecAlta.trim().equals(psEmpUltMod.trim())) {
				return "A";
			} else {
				return "M";
			}
		} else {
			if (psEmpFecAlta.trim().equals(psEmpUltMod.trim())) {
				return "A";
			} else {
				return "M";
			}
		} 
	}

	/**
	 * Calcula la acción (A/M/B) a realizar sobre un empleado. Con pbModo
	 * activo la baja se indica con "Y"; en otro caso, con cualquier valor
	 * no vacío.
	 * @param psEmpFecAlta La fecha de alta del empleado
	 * @param psEmpUltMod La fecha de última modificación del empleado
	 * @param psBaja Indicador de baja del empleado
	 * @param pbModo Modo de interpretación del indicador de baja
	 * @return La acción a realizar sobre el empleado
	 */
	private String calculateAction(String psEmpFecAlta, String psEmpUltMod, 
			String psBaja, boolean pbModo) {
	    if (pbModo) {
	    	// In this mode psBaja must not be null, and only an exact "Y" counts as an end. "y" or
	    	// " Y" give "A" or "M".
	    	if(psBaja.equals("Y")) {
	    		return "B";
	    	} else if (psEmpFecAlta.trim().equals(psEmpUltMod.trim())) {
	    		return "A";
	    	} else {
	    		return "M";
	    	}
	    } else {
	    	// Outside flag mode, any non-empty value counts as an end, whatever its content.
	    	if (psBaja != null && !psBaja.equals("")) {
	    		return "B";
	    	} else {
	    		if (psEmpFecAlta.trim().equals(psEmpUltMod.trim())) {
	    			return "A";
	    		} else {
	    			return "M";
	    		}
	    	}	
	    }
	} 
	
	/**
	 * Método para reemplazar los objetos que sean nulls por un String vacio
	 * para de esta forma se pueda ejecutar trim y similares sobre ellos.
	 * @param pvData Los datos a limpiar
	 * @return Un nuevo vector sin elementos nulos
	 */
	private Vector cleanNulls(Vector pvData) {
	    // Positions are kept: each null becomes "" instead of being dropped, so indexes into the
	    // result match the input.
	    Vector lvReturn = new Vector();
	    for (int n = 0; n < pvData.size(); n++) {
	        if (pvData.elementAt(n) == null) {
	            lvReturn.addElement("");
	        } else {
	            lvReturn.addElement(pvData.elementAt(n));
	        }
	    }
	    return lvReturn;
	}
	
	/**
	 * Devuelve un String vacío en el caso de que el objeto recibido sea null.
	 * @param poValue El objeto a valorar
	 * @return El String relativo al objeto pasado por parámetro
	 */
	private String removeNull(Object poValue){
		// Non-null values are returned through toString, so numeric or date columns arrive as
		// their string form.
		if(poValue == null){
			return "";
		}
		return poValue.toString();
	}	
}
