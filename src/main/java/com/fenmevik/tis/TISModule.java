/*
 * Runs one of four TIS batch operations chosen by the first command-line argument. main hands the
 * arguments to initProcess, which records an optional properties path and calls one of the init
 * methods. Each init method first calls initConf, which loads the properties into mpdProperties,
 * fills the static LOG_* names and builds the tracer mtrzLog. It then calls the matching launch
 * method, which passes property values to a worker and runs it. The worker's getErrorsDetected
 * result, or any exception, decides whether start, end or error entries are traced. initConf must
 * succeed before any launch method runs, because every launch method reads mpdProperties and
 * mtrzLog.
 */
package com.fenmevik.tis;

import com.fenmevik.GenericOffLineProces;
import com.fenmevik.ProcessException;
import com.services.tools.DataAccessException;
import com.services.tools.PropertiesData;

import es.tsm.logj.lj.conf.logj_lj_Configuracion;
import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.sql.SQLException;
import java.util.Properties;
import java.util.Vector;

/**
 * The three base-class hooks below have empty bodies, so all work goes through main and
 * initProcess.
 */
public class TISModule extends GenericOffLineProces {
	
	
	/*----------------------------------------------------------------------------------------*/
	/*-- Constantes necesarias para las obtenidas desde el fichero de propiedades del proceso --*/
	/*---------------------------------------------------------------------------------------*/
	
	
	// Constantes para datos de conexiones tanto a Spica como a la plataforma TIS
		public static final String 	TIS_DRIVER_DB 						= 	"TIS_DRIVER_DB";
		public static final String  TIS_ADDRESS						= 	"TIS_ADDRESS";
		public static final String 	TIS_USER							= 	"TIS_USER";
		public static final String 	TIS_PASSWORD						= 	"TIS_PASSWORD";
		
		/**
		 * These four keys are read only by the Get, ActualizacionAccesos and Put launch methods;
		 * the TIS keys above also feed the single connection of TISDeleteData.
		 */
		public static final String 	SPICA_PROCESS_DRIVER_DB				=	"SPICA_PROCESS_DRIVER_DB";
		public static final String 	SPICA_PROCESS_ADDRESS				=	"SPICA_PROCESS_ADDRESS";
		public static final String 	SPICA_PROCESS_USER					=	"SPICA_PROCESS_user"; 			// => ¿? Debo cambiar el nombre a fichero de 'user' a 'USER'
		public static final String 	SPICA_PROCESS_PASSWORD				=	"SPICA_PROCESS_password";  		// => ¿? Debo cambiar el nombre a fichero de 'password' a 'PASSWORD'
	
	// Constantes para recoger las propiedades para los logs y la ejecución del proceso
		public static final String	LOG_SEPARATOR						=	" / ";
		public static final String	LOG_FILE_PATH						=	"LOG_FILE_PATH";
		public static final String	LOG_FILE_PREFIX						=	"LOG_FILE_PREFIX";
		
		public static final String	XSL_SOURCE_ERROR					=	"XSL_SOURCE_ERROR";		// Indica la ruta del fichero XSL con la estructura del XML para los errores en el fichero.
		public static final String 	PROP_DATE_FORMAT					=	"PROP_DATE_FORMAT";
		public static final String	PROP_LOG_EXTENSION					= 	"PROP_LOG_EXTENSION";
		public static final String	XML_SOURCE							= 	"XML_SOURCE";
		
		/**
		 * Keys from ESTADO_P to MOTIVO_ERROR are looked up only in launchTISPutData, which passes
		 * the values straight to the matching TISPutData setters.
		 */
		public static final String 	ESTADO_P 							=	"ESTADO_P";
		public static final String 	FECHA_CADUCIDAD 					=	"FECHA_CADUCIDAD";
		public static final String 	FOTO 								=	"FOTO";
		public static final String	FECHA_PROCESADO						= 	"FECHA_PROCESADO";
		public static final String	FECHA_IMPORTADO						= 	"FECHA_IMPORTADO";
		public static final String	HORA_PROCESADO						= 	"HORA_PROCESADO";
		public static final String	HORA_IMPORTADO						= 	"HORA_IMPORTADO"; 	
		public static final String	MOTIVO_ERROR						= 	"MOTIVO_ERROR";
		
		// Constantes para los campos que obtenemos desde Spica.
		public static final String 	LECTORES_SPICA						=	"LECTORES_SPICA";
		/**
		 * LECTORES_SPICA and VERSION are also read only by launchTISPutData.
		 */
		public static final String	VERSION 							= 	"VERSION";
		
	/*-----------------------------------------------------------------------------------*/
	/*-- Constantes necesarias para las obtenidas desde el fichero de propiedades de   --*/
	/*--  log (las propiedades las mapeo posteriormente para obtener una elegante --*/
	/*--  identificación de las mismas)                                                --*/
	/*-----------------------------------------------------------------------------------*/
	private final String LOG_PRO_INICIO 		= "TIS_LOG_PRO_INICIO";
				
	/**
	 * These are property keys, not messages. The init methods look up their values and pass them
	 * to the tracer as the text for sub-process start, error and end. Each operation has its own
	 * start, error and end set.
	 */
	private final String LOG_SUB_PUT_INICIO 	= "TIS_LOG_SUB_PUT_INICIO";
	private final String LOG_SUB_PUT_ERROR 		= "TIS_LOG_SUB_PUT_ERROR";
	private final String LOG_SUB_PUT_FINAL 		= "TIS_LOG_SUB_PUT_FINAL";
	
	private final String LOG_SUB_GET_INICIO 	= "TIS_LOG_SUB_GET_INICIO";
	private final String LOG_SUB_GET_ERROR 		= "TIS_LOG_SUB_GET_ERROR";
	private final String LOG_SUB_GET_FINAL 		= "TIS_LOG_SUB_GET_FINAL";
	
	private final String LOG_SUB_AAC_INICIO 	= "TIS_LOG_SUB_AAC_INICIO";
	private final String LOG_SUB_AAC_ERROR 		= "TIS_LOG_SUB_AAC_ERROR";
	private final String LOG_SUB_AAC_FINAL 		= "TIS_LOG_SUB_AAC_FINAL";
	
	private final String LOG_SUB_DEL_INICIO 	= "TIS_LOG_SUB_DEL_INICIO";
	private final String LOG_SUB_DEL_ERROR 		= "TIS_LOG_SUB_DEL_ERROR";
	private final String LOG_SUB_DEL_FINAL 		= "TIS_LOG_SUB_DEL_FINAL";
	
	/**
	 * Its value is the text for both the process-final entry and the process-error entry, because
	 * the init methods use it in both cases.
	 */
	private final String LOG_PRO_FINAL 			= "TIS_LOG_PRO_FINAL";
	
	/**
	 * Its value is written before the properties path in a comment trace, with one space between
	 * them.
	 */
	private final String LOG_MSJ_PROPERTIES_PATH = "TIS_LOG_MSJ_PROPERTIES_PATH";
	
	
	/**
	 * These static names stay empty until initConf copies them from the properties. Each initConf
	 * call overwrites them, and the init methods pass them to the tracer as the process and
	 * sub-process names.
	 */
	public static String LOG_ENTORNO				=	"";
	public static String LOG_MODULO 				=	"";
	public static String LOG_PRO_NOM 				=	"";
	public static String LOG_PRO_PUT_NOM 			=	"";
	public static String LOG_PRO_GET_NOM 			=	"";
	public static String LOG_PRO_AAC_NOM 			=	"";
	public static String LOG_PRO_DEL_NOM 			=	"";
	/**
	 * The value of this key is the path of the logging configuration file that initConf hands to
	 * logj_lj_Configuracion.getConfFile.
	 */
	private static final String	CONFIG_LOG_URL		=	"TIS_CONFIG_LOG_URL";
	
	/*Objeto para el trazado de los Log*/
	logj_lj_TrazadorAppTsm 	mtrzLog						=	null;
	
	/**
	 * Stays null until initConf builds it, so launch and init methods reached without a successful
	 * initConf would fail here.
	 */
	PropertiesData			mpdProperties				=	null;
	/**
	 * Set from the second argument in initProcess, or defaulted in initConf. The same path goes to
	 * every worker constructor, so the module and its workers read one file.
	 */
	private String 			msPropertiesUrl				=	null;
	
	/**
	 * The outcome shows only in the trace log: main returns normally whether the operation
	 * succeeded or failed.
	 */
	public static void main (String args[]) {
		
		TISModule ltmodule			=	new TISModule(); 
		
		ltmodule.initProcess(args);

	}
	
	/**
	 * Metodo auxiliar para introducir los null en un Vector como "" y no como "null".
	 * @param pvData
	 * @return
	 */
	public static Vector cleanNulls(Vector pvData) {
		   // Builds a new Vector of the same size and leaves the input untouched. Example: [a,
		   // null, 3] becomes [a, "", 3]. A null vector fails at size().
		   Vector lvReturn =  new Vector();
		   
		   for(int n=0; n<pvData.size(); n++) {
		    
		      if(pvData.elementAt(n) == null) {
		    	  lvReturn.addElement("");
		      } else {
		    	  lvReturn.addElement(pvData.elementAt(n));
		      }
		      
		   }
		   
		   return lvReturn;
		}
	
	/** 
	 * Funcion que se encarga de transforma los objetos en Strings para la cadena que genera el Xml. 
	 * Al ser volcada a los ficheros de texto estos objetos que valen null aparecen como "null" en lugar de "".
	 */
	public static String removeNull(Object poValue) {
		  // Example: null gives "", and an Integer 5 gives "5".
		  if (poValue ==  null) {
		     return "";
		  }else{
			  return poValue.toString();
		  }
	}
	@Override
	public void initResources() {
		
	}
	
	@Override
	public void start() {
		
	}
	
	@Override
	public void setPropertiesKeys() {
		
	}
	
	/**
	 * Método para lanzar el TISGetData.
	 * 
	 * @return 
	 * @throws Exception
	 */
	public final boolean launchTISGetData() throws Exception {
		
		TISGetData	ltisGetData		=	null;
		TISSelection ltsDataSelection	=	null;
		
	    try {
	
	        // The worker gets the tracer first, then Spica and TIS connection data, the XSL path
	        // for the error layout and the XML file, all from the properties loaded by initConf.
	        ltisGetData					=	new TISGetData(msPropertiesUrl);
			
			ltisGetData.setModuloLogTelefonica(mtrzLog);
			
			ltisGetData.setDriverSpica(mpdProperties.getProperty(SPICA_PROCESS_DRIVER_DB));
			ltisGetData.setAddressSpica(mpdProperties.getProperty(SPICA_PROCESS_ADDRESS));
			ltisGetData.setUserSpica(mpdProperties.getProperty(SPICA_PROCESS_USER));
			ltisGetData.setPasswordSpica(mpdProperties.getProperty(SPICA_PROCESS_PASSWORD));
			
			ltisGetData.setDriverTis(mpdProperties.getProperty(TIS_DRIVER_DB));
			ltisGetData.setAddressTis(mpdProperties.getProperty(TIS_ADDRESS));
			ltisGetData.setUserTis(mpdProperties.getProperty(TIS_USER));
			ltisGetData.setPasswordTis(mpdProperties.getProperty(TIS_PASSWORD));
			
			ltisGetData.setXSLSource(mpdProperties.getProperty(XSL_SOURCE_ERROR));
			ltisGetData.setXMLFile(mpdProperties.getProperty(XML_SOURCE));
			
			// The selection step runs on its own object before the worker's conectionProcess, so
			// the data selection is in place when the transfer starts.
			ltsDataSelection			=	new TISSelection(msPropertiesUrl);
			
			ltsDataSelection.launchTISGetDataSelection();
			ltisGetData.conectionProcess();
			
			// A true result means the worker detected errors, and initTISGetData then traces the
			// run as failed.
			return ltisGetData.getErrorsDetected();
			
        } catch (Exception e) {
        	// The error is traced here and rethrown, and the caller's catch then adds its own
        	// error entries. ProcessException and any other exception leave as the same object.
        	mtrzLog.trazarError(e);
        	if (e instanceof ProcessException){
        		throw (ProcessException) e;        		
        	}
        	throw e;
    	} finally{
    		
    		// Each object is closed only if it was constructed, so a failing constructor doesn't
    		// add a NullPointerException. The selection connection is closed before the worker's.
    		if(ltsDataSelection != null){
    			ltsDataSelection.closeProcessConnection();
    		}
    		
    		if(ltisGetData != null){
        		ltisGetData.closeProcessConnection();
        	} 
    		
    	}	
	}	
	
	/**
	 * Método para lanzar el proceso en TISActualizacionAccesos.
	 *  
	 * @return
	 * @throws Exception
	 */
	public final boolean launchTISActualizacionAccesos() throws Exception {
		
		TISActualizacionAccesos ltisActAcc	=	null;
		
		    try {
			
		    	ltisActAcc					=    new TISActualizacionAccesos(msPropertiesUrl);
		    	
		    	// This worker uses the same Spica and TIS settings as the Get process but no XSL
		    	// path.
		    	ltisActAcc.setModuloLogTelefonica(mtrzLog);
		    	
		    	ltisActAcc.setDriverSpica(mpdProperties.getProperty(SPICA_PROCESS_DRIVER_DB));
		    	ltisActAcc.setAddressSpica(mpdProperties.getProperty(SPICA_PROCESS_ADDRESS));
		    	ltisActAcc.setUserSpica(mpdProperties.getProperty(SPICA_PROCESS_USER));
		    	ltisActAcc.setPasswordSpica(mpdProperties.getProperty(SPICA_PROCESS_PASSWORD));
		    	
		    	ltisActAcc.setDriverTis(mpdProperties.getProperty(TIS_DRIVER_DB));
		    	ltisActAcc.setAddressTis(mpdProperties.getProperty(TIS_ADDRESS));
		    	ltisActAcc.setUserTis(mpdProperties.getProperty(TIS_USER));
		    	ltisActAcc.setPasswordTis(mpdProperties.getProperty(TIS_PASSWORD));
		    	
		    	ltisActAcc.setXMLFile(mpdProperties.getProperty(XML_SOURCE));
		    	
		    	// The date manager is initialised before conectionProcess runs.
		    	ltisActAcc.initDateManager();
		    	
		    	ltisActAcc.conectionProcess();
				return ltisActAcc.getErrorsDetected();
			  
		    } catch (Exception e) {
		    	mtrzLog.trazarError(e);
		    	if (e instanceof ProcessException){
		    		throw (ProcessException) e;        		
		    	}
		    	throw e;
		    } 
		    finally{
		    	if(ltisActAcc != null){
		    		ltisActAcc.closeProcessConnection();
		    	}
		    }	
	}	
	
	/**
	 * Método para lanzar el proceso TISDeleteData.
	 *   
	 * @return
	 * @throws Exception 
	 */
	public final boolean launchTISDeleteData() throws Exception{
		
		TISDeleteData ltisDeleteData	=	null;
		
		
		    try {
				ltisDeleteData			=	new TISDeleteData(msPropertiesUrl);
		    	
				// Unlike the other launch methods, this one does not trace the exception itself,
				// so only the caller's catch logs it.
				ltisDeleteData.setModuloLogTelefonica(mtrzLog);
				
				ltisDeleteData.setXMLFile(mpdProperties.getProperty(XML_SOURCE));
				
				// The delete worker has a single connection, filled from the TIS keys through
				// plain setDriver, setAddress, setUser and setPassword; no Spica settings are
				// passed.
				ltisDeleteData.setDriver(mpdProperties.getProperty(TIS_DRIVER_DB));
				ltisDeleteData.setAddress(mpdProperties.getProperty(TIS_ADDRESS));
				ltisDeleteData.setUser(mpdProperties.getProperty(TIS_USER));
				ltisDeleteData.setPassword(mpdProperties.getProperty(TIS_PASSWORD));

				ltisDeleteData.conectionProcess();
				return ltisDeleteData.getErrorsDetected();
				 
		    } catch (Exception e) {
		    	if (e instanceof ProcessException){
		    		throw (ProcessException) e;        		
		    	}
		    	throw e;
		    } 
		    finally{
		    	if(ltisDeleteData != null){
		    		ltisDeleteData.closeProcessConnection();
		    	}
		    }	
	}	

	
	/**
	 * Carga los datos del fichero de propiedades y crea el objeto Trazador.
	 * 
	 * @return <b>true</b> - en caso de haberse cargado los datos correctamente, <b>false</b> - en caso contrario.
	 */
	private boolean initConf(){
		
		try {
			// With no path given on the command line, the default is resolved relative to the
			// working directory.
			if(msPropertiesUrl == null || msPropertiesUrl.equals("")){
				msPropertiesUrl					=	"../properties/processes.properties";
			}
			
			mpdProperties       		= new PropertiesData(msPropertiesUrl);
			
			// These lookups fill the static names used as process and sub-process names in every
			// trace call.
			LOG_ENTORNO = mpdProperties.getProperty("LOG_ENTORNO_SPICA");
			LOG_MODULO = mpdProperties.getProperty("LOG_MODULO_TIS");
			LOG_PRO_NOM = mpdProperties.getProperty("LOG_PRO_NOM_TIS");
			LOG_PRO_PUT_NOM	= mpdProperties.getProperty("LOG_PRO_NOM_TIS_PUT");
			LOG_PRO_GET_NOM	= mpdProperties.getProperty("LOG_PRO_NOM_TIS_GET");
			LOG_PRO_AAC_NOM	= mpdProperties.getProperty("LOG_PRO_NOM_TIS_AAC");
			LOG_PRO_DEL_NOM	= mpdProperties.getProperty("LOG_PRO_NOM_TIS_DEL");
		    // This entry is set only on the in-memory properties object, after loading.
		    mpdProperties.setProperty("log.nombreSH", "launchTIS");
			
		    /*Lectura del fichero de propiedades*/
			Properties lprpLogConfig	= logj_lj_Configuracion.getConfFile(mpdProperties.getProperty(CONFIG_LOG_URL));
			// The log configuration path comes from the loaded properties, so the properties must
			// be read first. The tracer is built with the environment name, "PR" and 2.
			mtrzLog					= logj_lj_TrazadorAppTsm.crearTrazadorProcPlan(lprpLogConfig, LOG_ENTORNO, "PR", 2);
			
			return true;
		} 
		catch (ProcessException prExc) {
			// If the failure came before the tracer was built, mtrzLog is null and nothing is
			// logged. A false return makes the init method skip the whole operation silently.
			if (mtrzLog != null) mtrzLog.trazarError(prExc);
			return false;
		}
		catch (Exception e) {
			if (mtrzLog != null) mtrzLog.trazarError(e);
			return false;
		}
	}
	
	/**
	 * Método para lanzar el proceso en TISPutData.
	 * 
	 * @throws Exception 
	 */
	private boolean launchTISPutData() throws Exception {
		
		TISPutData 	ltisPutData		=	null;
		TISSelection ltsDataSelection	=	null;
		
		    try {
			
		    	// The Put worker needs more settings than the others: state, expiry date,
		    	// processed and imported dates and times, error reason, readers and version, plus
		    	// both connections.
		    	ltisPutData				=	new TISPutData(msPropertiesUrl);
		    	
		    	ltisPutData.setModuloLogTelefonica(mtrzLog);
				
		    	ltisPutData.setEstado(mpdProperties.getProperty(ESTADO_P));
				ltisPutData.setFechaCaducidad(mpdProperties.getProperty(FECHA_CADUCIDAD));
				
				ltisPutData.setFechaProcesado(mpdProperties.getProperty(FECHA_PROCESADO));
				ltisPutData.setFechaImportado(mpdProperties.getProperty(FECHA_IMPORTADO));
				ltisPutData.setHoraProcesado(mpdProperties.getProperty(HORA_PROCESADO));
				ltisPutData.setHoraImportado(mpdProperties.getProperty(HORA_IMPORTADO));
				ltisPutData.setMotivoError(mpdProperties.getProperty(MOTIVO_ERROR));
				
				ltisPutData.setLectores(mpdProperties.getProperty(LECTORES_SPICA));
				ltisPutData.setVersion(mpdProperties.getProperty(VERSION));
				
				ltisPutData.setXMLFile(mpdProperties.getProperty(XML_SOURCE));
		    		    	
		    	ltisPutData.setDriverSpica(mpdProperties.getProperty(SPICA_PROCESS_DRIVER_DB));
		    	ltisPutData.setAddressSpica(mpdProperties.getProperty(SPICA_PROCESS_ADDRESS));
		    	ltisPutData.setUserSpica(mpdProperties.getProperty(SPICA_PROCESS_USER));
		    	ltisPutData.setPasswordSpica(mpdProperties.getProperty(SPICA_PROCESS_PASSWORD));
		    	
		    	ltisPutData.setDriverTis(mpdProperties.getProperty(TIS_DRIVER_DB));
		    	ltisPutData.setAddressTis(mpdProperties.getProperty(TIS_ADDRESS));
		    	ltisPutData.setUserTis(mpdProperties.getProperty(TIS_USER));
		    	ltisPutData.setPasswordTis(mpdProperties.getProperty(TIS_PASSWORD));
		    	
		    	// The order is selection first, then initDateManager, then conectionProcess.
		    	ltsDataSelection		=	new TISSelection(msPropertiesUrl);
				
				ltsDataSelection.launchTISPutDataSelection();
		    
				ltisPutData.initDateManager();
		    	ltisPutData.conectionProcess();
		       
		    } catch (DataAccessException daExc) {
		    	mtrzLog.trazarError(daExc);
	        	throw new ProcessException(daExc.getMessage(), daExc.getData(), daExc.getException());
		    } catch (Exception e) {
		    	
		    	mtrzLog.trazarError(e);
		    	if (e instanceof ProcessException){
		    		throw (ProcessException) e;        		
		    	}
		    	throw e;
		    } 
		    finally{
		    	
		    	if(ltsDataSelection != null){
		    		ltsDataSelection.closeProcessConnection();
		    	}
		    	
		    	if(ltisPutData != null){
		    		ltisPutData.closeProcessConnection();
		    		// Besides the process connection, the Put worker also has an FTP connection
		    		// closed here.
		    		ltisPutData.closeTISFtpConnection();
		    	}
		    }
		 
		// This line runs only when no exception left the try block, so ltisPutData was
		// constructed. True means errors were detected.
		return ltisPutData.getErrorsDetected();
	}
	
	/**
	 * Método que lanza el proceso indicado en los parámetros.
	 * 
	 * @param String [] args
	 * 
	 */
	private void initProcess(String [] args){
		//El primer parametro indica la operacion y el segundo, opcional, el fichero de properties
 		//Si no se indica el fichero de properties, se usa un valor por defecto
 		if(args.length > 0){
 			// The second argument is optional and replaces the default properties path.
 			if(args.length >= 2){
 				msPropertiesUrl = args[1];
 			}
 			// "0" selects Put, "1" Get, "2" ActualizacionAccesos and "3" Delete. Any other value
 			// matches no branch and the program ends with no output and no log.
 			if("0".equals(args[0])){
				initTISPutData();
			}
			if("1".equals(args[0])){
				initTISGetData();
			}
			if("2".equals(args[0])){
				initTISActualizacionAccesos();
			}
			if("3".equals(args[0])){
				initTISDeleteData();
			}
 		}else{
 			// The usage line is printed only when no argument is given at all.
 			System.out.println("USO:  TISModule [OP 0|1|2] [Accion] [Codigo empleado] [Codigo Tarjeta]");
 		}
           		
	}
	
	/**
	 * Método encargado de invocar las trazas necesarias de Log, el trazado de errores y de otros eventos producidos en los procesos.
	 */
	private void initTISPutData(){
		// If initConf fails, nothing is traced beyond what initConf logged, and the method
		// returns.
		if(initConf()){
			try {
				// The process start is traced under this method's name, and the sub-process start
				// under the configured Put name.
				mtrzLog.trazarPROInicio("initTISPutData", mpdProperties.getProperty(LOG_PRO_INICIO));
				mtrzLog.trazarSUBInicio(LOG_PRO_PUT_NOM,  mpdProperties.getProperty(LOG_SUB_PUT_INICIO));
				StringBuffer lsbPropertiesFile	= new StringBuffer();
				// The comment entry is the configured message text, a space, then the properties
				// path in use.
				lsbPropertiesFile.append(mpdProperties.getProperty(LOG_MSJ_PROPERTIES_PATH));
				lsbPropertiesFile.append(" ");
				lsbPropertiesFile.append(msPropertiesUrl);
				mtrzLog.trazarMSJComentario(lsbPropertiesFile.toString());
						
				/*Se ejecuta el proceso Offline*/
				boolean launchTISPutData	= launchTISPutData();
				// True means the worker found errors. Both the sub-process and the process are
				// then traced as errors; false traces both as final.
				if(launchTISPutData){
					mtrzLog.trazarSUBError(LOG_PRO_PUT_NOM,	mpdProperties.getProperty(LOG_SUB_PUT_ERROR));
					mtrzLog.trazarPROError(LOG_PRO_NOM, mpdProperties.getProperty(LOG_PRO_FINAL));
				}else{
					mtrzLog.trazarSUBFinal(LOG_PRO_PUT_NOM, mpdProperties.getProperty(LOG_SUB_PUT_FINAL));
					mtrzLog.trazarPROFinal("initTISPutData", mpdProperties.getProperty(LOG_PRO_FINAL));
				}				
	
			} catch (ProcessException prExc) {
	
				// For subtype "ERRBaseDato", the wrapped object is cast to SQLException and logged
				// as a database error with message and data joined by " / ". Any other subtype is
				// logged as a system error with code 0.
				if (prExc.getSubType().equals("ERRBaseDato")) {
					mtrzLog.trazarERRBaseDatos((SQLException) prExc.getExObj(), prExc.getMessage() + LOG_SEPARATOR + prExc.getData());
				} else {
					mtrzLog.trazarERRSistema(0, prExc.getMessage(), prExc.getData() + LOG_SEPARATOR + prExc.getException());
				} 
				mtrzLog.trazarSUBError(LOG_PRO_PUT_NOM, mpdProperties.getProperty(LOG_SUB_PUT_ERROR));
				mtrzLog.trazarPROError(LOG_PRO_NOM, mpdProperties.getProperty(LOG_PRO_FINAL));
			} catch (Exception e) {
				// Exceptions other than ProcessException are logged as system errors with only
				// their localized message.
				mtrzLog.trazarERRSistema(0, e.getLocalizedMessage(), "");
				mtrzLog.trazarSUBError(LOG_PRO_PUT_NOM, mpdProperties.getProperty(LOG_SUB_PUT_ERROR));
				mtrzLog.trazarPROError(LOG_PRO_NOM, mpdProperties.getProperty(LOG_PRO_FINAL));
			} 
		}
	}
	
	/**
	 * Método encargado de invocar las trazas necesarias de Log, el trazado de errores y de otros eventos producidos en los procesos.
	 */
	private void initTISGetData(){
				
		// Same sequence as initTISPutData, with the Get names and messages and launchTISGetData as
		// the worker call.
		if(initConf()){
			try {
				mtrzLog.trazarPROInicio("initTISGetData", mpdProperties.getProperty(LOG_PRO_INICIO));
				mtrzLog.trazarSUBInicio(LOG_PRO_GET_NOM,  mpdProperties.getProperty(LOG_SUB_GET_INICIO));
				StringBuffer lsbPropertiesFile	= new StringBuffer();
				lsbPropertiesFile.append(mpdProperties.getProperty(LOG_MSJ_PROPERTIES_PATH));
				lsbPropertiesFile.append(" ");
				lsbPropertiesFile.append(msPropertiesUrl);
				mtrzLog.trazarMSJComentario(lsbPropertiesFile.toString());
						
				/*Se ejecuta el proceso Offline*/
				boolean launchTISGetData	= launchTISGetData();
				// True from launchTISGetData means errors were detected, so the run is traced as
				// failed.
				if(launchTISGetData){
					mtrzLog.trazarSUBError(LOG_PRO_GET_NOM,	mpdProperties.getProperty(LOG_SUB_GET_ERROR));
					mtrzLog.trazarPROError(LOG_PRO_NOM, mpdProperties.getProperty(LOG_PRO_FINAL));
				}else{
					mtrzLog.trazarSUBFinal(LOG_PRO_GET_NOM, mpdProperties.getProperty(LOG_SUB_GET_FINAL));
					mtrzLog.trazarPROFinal("initTISGetData", mpdProperties.getProperty(LOG_PRO_FINAL));
				}				
	
			} catch (ProcessException prExc) {
	
				// Database errors are routed by the "ERRBaseDato" subtype, as in the Put flow.
				if (prExc.getSubType().equals("ERRBaseDato")) {
					mtrzLog.trazarERRBaseDatos((SQLException) prExc.getExObj(), prExc.getMessage() + LOG_SEPARATOR + prExc.getData());
				} else {
					mtrzLog.trazarERRSistema(0, prExc.getMessage(), prExc.getData() + LOG_SEPARATOR + prExc.getException());
				} 
				mtrzLog.trazarSUBError(LOG_PRO_GET_NOM, mpdProperties.getProperty(LOG_SUB_GET_ERROR));
				mtrzLog.trazarPROError(LOG_PRO_NOM, mpdProperties.getProperty(LOG_PRO_FINAL));
			} catch (Exception e) {
				mtrzLog.trazarERRSistema(0, e.getLocalizedMessage(), "");
				mtrzLog.trazarSUBError(LOG_PRO_GET_NOM, mpdProperties.getProperty(LOG_SUB_GET_ERROR));
				mtrzLog.trazarPROError(LOG_PRO_NOM, mpdProperties.getProperty(LOG_PRO_FINAL));
			} 
		}
	}
	
	/*
	 * Método encargado de invocar las trazas necesarias de Log, el trazado de errores y de otros eventos producidos en los procesos.
	 */
	private void initTISActualizacionAccesos(){
		// Same sequence, with the ActualizacionAccesos names and messages.
		if(initConf()){
			try {
				mtrzLog.trazarPROInicio("initTISActualizacionAccesos", mpdProperties.getProperty(LOG_PRO_INICIO));
				mtrzLog.trazarSUBInicio(LOG_PRO_AAC_NOM,  mpdProperties.getProperty(LOG_SUB_AAC_INICIO));
				StringBuffer lsbPropertiesFile	= new StringBuffer();
				lsbPropertiesFile.append(mpdProperties.getProperty(LOG_MSJ_PROPERTIES_PATH));
				lsbPropertiesFile.append(" ");
				lsbPropertiesFile.append(msPropertiesUrl);
				mtrzLog.trazarMSJComentario(lsbPropertiesFile.toString());
						
				/*Se ejecuta el proceso Offline*/
				boolean launchTISActualizacionAccesos = launchTISActualizacionAccesos();
				// True means errors were detected, so error entries replace the final entries.
				if(launchTISActualizacionAccesos){
					mtrzLog.trazarSUBError(LOG_PRO_AAC_NOM,	mpdProperties.getProperty(LOG_SUB_AAC_ERROR));
					mtrzLog.trazarPROError(LOG_PRO_NOM, mpdProperties.getProperty(LOG_PRO_FINAL));
				}else{
					mtrzLog.trazarSUBFinal(LOG_PRO_AAC_NOM, mpdProperties.getProperty(LOG_SUB_AAC_FINAL));
					mtrzLog.trazarPROFinal("initTISActualizacionAccesos", mpdProperties.getProperty(LOG_PRO_FINAL));
				}				
	
			} catch (ProcessException prExc) {
	
				// Database errors are routed by the "ERRBaseDato" subtype, as in the Put flow.
				if (prExc.getSubType().equals("ERRBaseDato")) {
					mtrzLog.trazarERRBaseDatos((SQLException) prExc.getExObj(), prExc.getMessage() + LOG_SEPARATOR + prExc.getData());
				} else {
					mtrzLog.trazarERRSistema(0, prExc.getMessage(), prExc.getData() + LOG_SEPARATOR + prExc.getException());
				} 
				mtrzLog.trazarSUBError(LOG_PRO_AAC_NOM, mpdProperties.getProperty(LOG_SUB_AAC_ERROR));
				mtrzLog.trazarPROError(LOG_PRO_NOM, mpdProperties.getProperty(LOG_PRO_FINAL));
			} catch (Exception e) {
				mtrzLog.trazarERRSistema(0, e.getLocalizedMessage(), "");
				mtrzLog.trazarSUBError(LOG_PRO_AAC_NOM, mpdProperties.getProperty(LOG_SUB_AAC_ERROR));
				mtrzLog.trazarPROError(LOG_PRO_NOM, mpdProperties.getProperty(LOG_PRO_FINAL));
			} 
		}
	}
	
	/*
	 * Método encargado de invocar las trazas necesarias de Log, el trazado de errores y de otros eventos producidos en los procesos.
	 */
	private void initTISDeleteData(){
		// Same sequence, with the Delete names and messages; this is the path for argument "3".
		if(initConf()){
			try {
				mtrzLog.trazarPROInicio("initTISDeleteData", mpdProperties.getProperty(LOG_PRO_INICIO));
				mtrzLog.trazarSUBInicio(LOG_PRO_DEL_NOM,  mpdProperties.getProperty(LOG_SUB_DEL_INICIO));
				StringBuffer lsbPropertiesFile	= new StringBuffer();
				lsbPropertiesFile.append(mpdProperties.getProperty(LOG_MSJ_PROPERTIES_PATH));
				lsbPropertiesFile.append(" ");
				lsbPropertiesFile.append(msPropertiesUrl);
				mtrzLog.trazarMSJComentario(lsbPropertiesFile.toString());
						
				/*Se ejecuta el proceso Offline*/
				boolean launchTISDeleteData = launchTISDeleteData();
				// True from launchTISDeleteData means errors were detected, so the run is traced
				// as failed.
				if(launchTISDeleteData){
					mtrzLog.trazarSUBError(LOG_PRO_DEL_NOM,	mpdProperties.getProperty(LOG_SUB_DEL_ERROR));
					mtrzLog.trazarPROError(LOG_PRO_NOM, mpdProperties.getProperty(LOG_PRO_FINAL));
				}else{
					mtrzLog.trazarSUBFinal(LOG_PRO_DEL_NOM, mpdProperties.getProperty(LOG_SUB_DEL_FINAL));
					mtrzLog.trazarPROFinal("initTISDeleteData", mpdProperties.getProperty(LOG_PRO_FINAL));
				}				
	
			} catch (ProcessException prExc) {
	
				// The exception reaching here is traced only here, because launchTISDeleteData
				// rethrows without tracing it.
				if (prExc.getSubType().equals("ERRBaseDato")) {
					mtrzLog.trazarERRBaseDatos((SQLException) prExc.getExObj(), prExc.getMessage() + LOG_SEPARATOR + prExc.getData());
				} else {
					mtrzLog.trazarERRSistema(0, prExc.getMessage(), prExc.getData() + LOG_SEPARATOR + prExc.getException());
				} 
				mtrzLog.trazarSUBError(LOG_PRO_DEL_NOM, mpdProperties.getProperty(LOG_SUB_DEL_ERROR));
				mtrzLog.trazarPROError(LOG_PRO_NOM, mpdProperties.getProperty(LOG_PRO_FINAL));
			} catch (Exception e) {
				// Any other exception, including one from a worker constructor, ends in a system
				// error entry followed by the sub-process and process error entries.
				mtrzLog.trazarERRSistema(0, e.getLocalizedMessage(), "");
				mtrzLog.trazarSUBError(LOG_PRO_DEL_NOM, mpdProperties.getProperty(LOG_SUB_DEL_ERROR));
				mtrzLog.trazarPROError(LOG_PRO_NOM, mpdProperties.getProperty(LOG_PRO_FINAL));
			} 
		}
	}
	

}
