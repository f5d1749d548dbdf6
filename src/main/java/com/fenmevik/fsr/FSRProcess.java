package com.fenmevik.fsr;

import com.fenmevik.GenericOffLineProces;
import com.fenmevik.ProcessException;
import com.services.tools.DataAccess;
import com.services.tools.DataAccessException;
import com.services.tools.DataContainer;
import com.services.tools.ProcessLog;
import com.services.tools.PropertiesData;
import com.services.tools.xmltools.SentenceManagerException;
import com.services.tools.xmltools.SpicaSentencesModule;

import es.tsm.logj.lj.conf.logj_lj_Configuracion;
import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Clase principal de la funcionalidad del proceso de volcado de FSR
 */
public class FSRProcess extends GenericOffLineProces {

	// Constantes
	private final String LOG_SEPARATOR = " / "; // Separador de campos para las trazas
	private final String PROP_DATE_FORMAT = "FSR_PROP_DATE_FORMAT";
	private final String PROP_LOG_EXTENSION = "FSR_PROP_LOG_EXTENSION";
	private final String LOG_FILE_PREFIX = "FSR_LOG_FILE_PREFIX";
	private final String LOG_FILE_PATH = "FSR_LOG_FILE_PATH";
	private final String CONFIG_LOG_URL = "FSR_CONFIG_LOG_URL";
	private final String DATA_FILE_PATH = "FSR_DATA_FILE_PATH";
	private final String DATA_FILE_NAME = "FSR_DATA_FILE_NAME";
	private final String XML_SOURCE = "XML_SOURCE";
	private final String PROCESS_INSERT_ACTA_ERROR = "FSR_PROCESS_INSERT_ACTA_ERROR";
	private final String PROCESS_INSERT_AVERIA_ERROR = "FSR_PROCESS_INSERT_AVERIA_ERROR";
	private final String FIELDS_NOT_NULL = "FSR_FIELDS_NOT_NULL";
	private final String VALUES_NOT_NULL = "FSR_VALUES_NOT_NULL";
	private final String VALIDATION_FSR_FIELD_REQ_ERROR = "FSR_VALIDATION_FSR_FIELD_REQ_ERROR";
	private final String VALIDATION_FSR_FIELD_FORMAT_01_ERROR = "FSR_VALIDATION_FSR_FIELD_FORMAT_01_ERROR";
	private final String VALIDATION_FSR_FIELD_FORMAT_YN_ERROR = "FSR_VALIDATION_FSR_FIELD_FORMAT_YN_ERROR";
	private final String VALIDATION_FSR_FIELD_ERROR = "FSR_VALIDATION_FSR_FIELD_ERROR";
	private final String VALIDATION_FSR_FIELD_ERROR_SUFFIX = "FSR_VALIDATION_FSR_FIELD_ERROR_SUFFIX";
	private final String VALIDATION_FSR_FIELD_ERROR_PREFIX = "FSR_VALIDATION_FSR_FIELD_ERROR_PREFIX";
	private final String VALIDATION_FIELDS_STRING_ERROR = "FSR_VALIDATION_FIELDS_STRING_ERROR";
	private final String VALIDATION_VALUES_STRING_ERROR = "FSR_VALIDATION_VALUES_STRING_ERROR";
	private final String VALIDATION_EMPTY_STRING_ERROR = "FSR_VALIDATION_EMPTY_STRING_ERROR";
	private final String FIX_VALUE_DB_ERROR = "FSR_FIX_VALUE_DB_ERROR";
	private final String FIX_VALUE_SENTENCE_ERROR = "FSR_FIX_VALUE_SENTENCE_ERROR";
	private final String FIX_VALUE_ERROR = "FSR_FIX_VALUE_ERROR";
	private final String REPLACE_VALUE_FIELDS = "FSR_REPLACE_VALUE_FIELDS";
	private final String REPLACE_VALUE_INITIAL_VALUES = "FSR_REPLACE_VALUE_INITIAL_VALUES";
	private final String REPLACE_VALUE_FINAL_VALUES = "FSR_REPLACE_VALUE_FINAL_VALUES";
	private final String REPLACE_FIELDS_STRING_ERROR = "FSR_REPLACE_FIELDS_STRING_ERROR";
	private final String REPLACE_VALUE_INITIAL_STRING_ERROR = "FSR_REPLACE_VALUE_INITIAL_STRING_ERROR";
	private final String REPLACE_VALUE_FINAL_STRING_ERROR = "FSR_REPLACE_VALUE_FINAL_STRING_ERROR";
	private final String REPLACE_FSR_FIELD_ERROR_PREFIX = "FSR_REPLACE_FSR_FIELD_ERROR_PREFIX";
	private final String REPLACE_FSR_FIELD_ERROR_SUFFIX = "FSR_REPLACE_FSR_FIELD_ERROR_SUFFIX";
	private final String REPLACE_EMPTY_STRING_ERROR = "FSR_REPLACE_EMPTY_STRING_ERROR";
	private final String LOG_PRO_FINAL = "FSR_LOG_PRO_FINAL";
	private final String LOG_ERR_APOYO = "FSR_LOG_ERR_APOYO";
	// Sentencias SQL
	private final String SQL_INSERT_ACTA = "SQLSENTENCE_INSERT_FSR_ACTA";
	private final String SQL_INSERT_AVERIA = "SQLSENTENCE_INSERT_FSR_AVERIA";
	// Sentencias SQL para claves foraneas
	private final String SQL_INSERT_TERMINAL = "SQLSENTENCE_INSERT_TERMINAL";
	private final String SQL_INSERT_INFRAESTRUCTURA = "SQLSENTENCE_INSERT_INFRAESTRUCTURA";
	private final String SQL_INSERT_MOTIVO_DEFECTO = "SQLSENTENCE_INSERT_MOTIVO_DEFECTO";
	private final String SQL_INSERT_TIPO_DEFECTO = "SQLSENTENCE_INSERT_TIPO_DEFECTO";
	private final String SQL_INSERT_TIPO_AVERIA = "SQLSENTENCE_INSERT_TIPO_AVERIA";
	private final String SQL_SELECT_TERMINAL = "SQLSENTENCE_SELECT_TERMINAL";
	private final String SQL_SELECT_INFRAESTRUCTURA = "SQLSENTENCE_SELECT_INFRAESTRUCTURA";
	private final String SQL_SELECT_MOTIVO_DEFECTO = "SQLSENTENCE_SELECT_MOTIVO_DEFECTO";
	private final String SQL_SELECT_TIPO_DEFECTO = "SQLSENTENCE_SELECT_TIPO_DEFECTO";
	private final String SQL_SELECT_TIPO_AVERIA = "SQLSENTENCE_SELECT_TIPO_AVERIA";

	// Properties de conexion a base de datos
	private final String FSR_DRIVER_DB="FSR_DRIVER_DB";
	private final String FSR_ADDRESS="FSR_ADDRESS";
	private final String FSR_USER="FSR_USER";
	private final String FSR_PASSWORD="FSR_PASSWORD";


	private final String TAG_TERMINAL = "CONF_TER";
	private final String TAG_INFRAESTRUCTURA = "CONF_INFRAEST";
	private final String TAG_MOTIVO_DEFECTO = "MOTIVO_DEFECTO";
	private final String TAG_TIPO_DEFECTO = "DEFECTO";
	private final String TAG_TIPO_AVERIA = "TIPO_AVR";
	
	private static String LOG_ENTORNO = "";
	private static String LOG_PRO_NOM = "";
	//	propiedades para mensajes
	private final String LOG_MSJ_DATA_FILE_PATH = "FSR_LOG_MSJ_DATA_FILE_PATH";
	private final String LOG_MSJ_PROPERTIES_PATH = "FSR_LOG_MSJ_PROPERTIES_PATH";

	
	// Parser del fichero FSR
	private FSRModule mfsrParserModule = null;
	// Properties del programa
	private static PropertiesData mpdProperties = null;
	// Gestor de sentencias de acceso a datos
	private SpicaSentencesModule msmSentences = null;
	// Acceso a datos
	private DataAccess mdaDataAccess = null;

	// Trazas de aplicacion
	private ProcessLog mlogProcess = null;

	private logj_lj_TrazadorAppTsm mtrzLog = null;

	
	// Formatos de valores admitidos en la validacion de campos requeridos
	private String[] marrsFixedValues = {"Y,N","0,1","VARCHAR","NUM"};

	private String msPropertiesUrl = null;
	
	/**
	 * Funcion principal de la clase, se encarga de instanciar la propia clase para realizar el proceso de insercion de datos
	 * @param String[] args - Parametros obligatorios a la hora de inicializar el proceso
	 * @return void
	 */
	public static void main (String[] args){
		FSRProcess lfsrProcess = new FSRProcess();
		lfsrProcess.initProcess(args);
	}
	
	/**
	 * Funcion que obliga a implementar metodos heredados de la clase GenericOffLineProces
	 */
	@Override
	public final void initResources() {}

	/**
	 * Funcion que obliga a implementar metodos heredados de la clase GenericOffLineProces
	 */
	@Override
	public final void start() {}

	/**
	 * Funcion que obliga a implementar metodos heredados de la clase GenericOffLineProces
	 */
	@Override
	public final void setPropertiesKeys(){}

	/**
	 * Lee properties con la configuracion necesaria para el programa, se instancia tambien el trazador y los modulos esenciales (parser de FSR y DAO)
	 */
	private void initConf(){
		try{


			// Cargar el fichero de propiedades
			if(msPropertiesUrl==null || msPropertiesUrl.equals(""))
				msPropertiesUrl=this.getDefaultPropertiesUrl();
			mpdProperties = new PropertiesData(msPropertiesUrl);
			mfsrParserModule = FSRModule.getInstance(msPropertiesUrl);
			mfsrParserModule.setFSRPath(mpdProperties.getProperty(this.DATA_FILE_PATH));
			mfsrParserModule.setFSRFile(mpdProperties.getProperty(this.DATA_FILE_NAME));
			
			mdaDataAccess = new DataAccess();
			mdaDataAccess.setDriver(mpdProperties.getProperty(FSR_DRIVER_DB));
			mdaDataAccess.setDirection(mpdProperties.getProperty(FSR_ADDRESS));
			mdaDataAccess.setUser(mpdProperties.getProperty(FSR_USER));
			mdaDataAccess.setPassword(mpdProperties.getProperty(FSR_PASSWORD));
			mdaDataAccess.setConnection();
			// Inicializa el modulo de acceso a datos a traves de sentencias
			msmSentences = new SpicaSentencesModule(mpdProperties.getProperty(this.XML_SOURCE));			

			// Trazas de aplicacion
			mlogProcess = new ProcessLog(msPropertiesUrl);
		
			mlogProcess.setTrLogDateFormat(mpdProperties.getProperty(PROP_DATE_FORMAT));
			mlogProcess.setExtension(mpdProperties.getProperty(PROP_LOG_EXTENSION));
			mlogProcess.setLogFilePrefix(mpdProperties.getProperty(LOG_FILE_PREFIX));
			mlogProcess.setLogFilePath(mpdProperties.getProperty(LOG_FILE_PATH));
			
			LOG_ENTORNO = mpdProperties.getProperty("LOG_ENTORNO_SPICA");
			LOG_PRO_NOM = mpdProperties.getProperty("LOG_PRO_NOM_FSR");
			
			Properties lprpLogConfig = logj_lj_Configuracion.getConfFile(mpdProperties.getProperty(CONFIG_LOG_URL));
			mtrzLog = logj_lj_TrazadorAppTsm.crearTrazadorProcPlan(lprpLogConfig,LOG_ENTORNO, "PR", 2);

		}catch (ProcessException prExc){
			if (mtrzLog != null){
				mtrzLog.trazarError(prExc);
				mtrzLog.trazarPROError(LOG_PRO_NOM, mpdProperties.getProperty(LOG_ERR_APOYO));
			}else
				prExc.printStackTrace();
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Metodo principal, inicializa el log, realiza el parse de la informacion obtenida del fichero de origen y realiza la insercion (acta y averias) de los datos en las tablas de destino
	 * @param String[] args - Parametros obligatorios a la hora de inicializar el proceso
	 * @return void
	 */
	private void initProcess(String[] args){
		if (args.length==1)
			msPropertiesUrl=args[0];
		
		initConf();
		if (mtrzLog == null)
			return;
		
		// Trazar comienzo de proceso
		mtrzLog.trazarPROInicio("initProcess", "Inicio proceso principal");
		StringBuffer lsbPropertiesFile = new StringBuffer();
		lsbPropertiesFile.append(mpdProperties.getProperty(this.LOG_MSJ_PROPERTIES_PATH));
		lsbPropertiesFile.append(" ");
		lsbPropertiesFile.append(msPropertiesUrl);
		mtrzLog.trazarMSJComentario(lsbPropertiesFile.toString());
		StringBuffer lsbDataFile = new StringBuffer();
		lsbDataFile.append(mpdProperties.getProperty(this.LOG_MSJ_DATA_FILE_PATH));
		lsbDataFile.append(" ");
		lsbDataFile.append(mpdProperties.getProperty(this.DATA_FILE_PATH));
		lsbDataFile.append(mpdProperties.getProperty(this.DATA_FILE_NAME));
		mtrzLog.trazarMSJComentario(lsbDataFile.toString());
		
		// Tabla para recuperar los datos contenidos en el fichero XML
		Hashtable lhtFSRData = null;
		
		// Vector que contiene las ordenes de las FSR's del fichero
		// Se parsea el fichero y se obtienen los datos, asi como un listado de FSR's de las que extraer datos
		Vector lvFsrs = null;
		try{
			lvFsrs = mfsrParserModule.getNumFsrs();
		} catch (FSRParserException fsrExc){
			mtrzLog.trazarError(fsrExc);
			StringBuffer lsbErrorMsg = new StringBuffer();
			lsbErrorMsg.append(fsrExc.getMessage());
			lsbErrorMsg.append(LOG_SEPARATOR);
			lsbErrorMsg.append(fsrExc.getData());
			lsbErrorMsg.append(LOG_SEPARATOR);
			lsbErrorMsg.append(fsrExc.getException());
			mtrzLog.trazarERRSistema(0,fsrExc.getMessage(),lsbErrorMsg.toString());
		}
		
		// Se trata cada una de las FSR del listado
		for (int n = 0; lvFsrs != null && n < lvFsrs.size(); n++){
			try{
				String lsFsr = (String)lvFsrs.get(n);
				
				// Para cada una de las FSR hay que realizar la extraccion de los datos y la insercion de los mismos en los campos de destino
				lhtFSRData = new Hashtable();
				
				// Datos generales
				lhtFSRData.putAll(mfsrParserModule.getSection(lsFsr,FSRXMLParser.TAG_FSR_GEN));
				// Datos de labores realizadas
				lhtFSRData.putAll(mfsrParserModule.getSection(lsFsr,FSRXMLParser.TAG_FSR_DIR));
				// Datos de articulos adicionales
				lhtFSRData.putAll(mfsrParserModule.getSection(lsFsr,FSRXMLParser.TAG_FSR_ART));
				// Datos de configuracion
				lhtFSRData.putAll(mfsrParserModule.getSection(lsFsr,FSRXMLParser.TAG_FSR_CONF));
				// Datos de defecto
				lhtFSRData.putAll(mfsrParserModule.getSection(lsFsr,FSRXMLParser.TAG_FSR_DEFECT));
				// Datos de averias
				lhtFSRData.putAll(mfsrParserModule.getSection(lsFsr,FSRXMLParser.TAG_ALT_CDR));
				
				// Se comprueban los campos para normalizarlos en función de las sentencias de insercion/modificacion
				processFixedValueFields(lhtFSRData);
				
				// Insercion de los datos del acta
				insertActa(lsFsr,lhtFSRData);
			
				insertAveria(lsFsr,lhtFSRData);
			}catch (ProcessException prExc){
				mtrzLog.trazarError(prExc);
				StringBuffer lsbErrorMsg = new StringBuffer();
				lsbErrorMsg.append(prExc.getMessage());
				lsbErrorMsg.append(LOG_SEPARATOR);
				lsbErrorMsg.append(prExc.getData());
				lsbErrorMsg.append(LOG_SEPARATOR);
				lsbErrorMsg.append(prExc.getException());
				if (prExc.getSubType().equals("ERRBaseDato")){
					mlogProcess.getName();
					mlogProcess.addTrace(prExc.getMessage(), prExc.getData(1), prExc.getException());
				}
				if (prExc.getSubType().equals("ERRBaseDato"))
					mtrzLog.trazarERRBaseDatos((SQLException)prExc.getExObj(),lsbErrorMsg.toString());
				else
					mtrzLog.trazarERRSistema(0,prExc.getMessage(),lsbErrorMsg.toString());
			}catch(FSRParserException fsrExc){
				mtrzLog.trazarError(fsrExc);
				StringBuffer lsbErrorMsg = new StringBuffer();
				lsbErrorMsg.append(fsrExc.getMessage());
				lsbErrorMsg.append(LOG_SEPARATOR);
				lsbErrorMsg.append(fsrExc.getData());
				lsbErrorMsg.append(LOG_SEPARATOR);
				lsbErrorMsg.append(fsrExc.getException());
				mtrzLog.trazarERRSistema(0,lsbErrorMsg.toString(),"");
			}
		}
		
		// Trazar fin de proceso
		mtrzLog.trazarPROFinal("initProcess", mpdProperties.getProperty(LOG_PRO_FINAL));
	}

	/**
	 * Inserta en la base de datos los datos del acta extraidos del fichero XML
	 * @param String psNumFsr - ID/ORDEN de la FSR actual
	 * @param Hashtable phtData - Contiene los datos a insertar, recuperados desde el fichero XML
	 * @return void
	 */
	private void insertActa(String psNumFsr,Hashtable phtData) throws ProcessException{
		
		phtData.put("NUM_ACTA",psNumFsr);
		phtData.put("BAJA","N"); // Campos fijo del registro
	
		try{
			fieldValueReplacement(phtData);
			reqFieldValidation(phtData);
			
			String lsStatement = msmSentences.getSentenceHash(mpdProperties.getProperty(this.SQL_INSERT_ACTA),phtData);
			mdaDataAccess.executeInsert(lsStatement);
		}catch(SentenceManagerException smExc){
			throw new ProcessException(smExc.getMessage(), smExc.getData(), smExc.getException(),"ERRSistema");
		}catch (DataAccessException daExc){
			StringBuffer lsbErrorMsg = new StringBuffer();
			lsbErrorMsg.append(mpdProperties.getProperty(this.PROCESS_INSERT_ACTA_ERROR));
			lsbErrorMsg.append(" [FSR_ORD: ");
			lsbErrorMsg.append(psNumFsr);
			lsbErrorMsg.append("] ");
			String[] larrsErrorData = new String[2];
			larrsErrorData[0] = this.SQL_INSERT_ACTA;
			larrsErrorData[1] = daExc.getData();
			throw new ProcessException(lsbErrorMsg.toString(), larrsErrorData, daExc,"ERRBaseDato");
		}
	}
	
	/**
	 * Inserta en la base de datos los datos extraidos del fichero XML
	 * @param String psNumFsr - ID/ORDEN de la FSR actual
	 * @param Hashtable phtData - Contiene los datos a insertar, recuperados desde el fichero XML
	 * @return void
	 */
	private void insertAveria(String psNumFsr,Hashtable phtData) throws ProcessException{
		Vector lvAverias=null;

		if ((phtData!=null)){
			lvAverias = (Vector)phtData.get(FSRXMLParser.TAG_AVERIAS);
			if(lvAverias!=null && lvAverias.size()>0){

				for (int n = 0; n < lvAverias.size(); n++){

					String lsFuncion = "";
					String lsCodLocalizacion = "";
					String lsComponentes = "";
					String lsObservaciones = "";
					
					try{
						Vector lvAveria = (Vector)lvAverias.get(n);
						lsFuncion = (String)lvAveria.get(0);
						lsCodLocalizacion = (String)lvAveria.get(1);
						lsComponentes = (String)lvAveria.get(2);
						lsObservaciones = (String)lvAveria.get(3);
					}catch(Exception e){}
					
					// Creacion de la tabla con los datos para la sentencia de insercion
					Hashtable lhtData = new Hashtable();
					lhtData.put(FSRXMLParser.TAG_FUNCION,lsFuncion);
					lhtData.put(FSRXMLParser.TAG_COD_LOC,lsCodLocalizacion);
					lhtData.put(FSRXMLParser.TAG_COMPONENTES,lsComponentes);
					lhtData.put(FSRXMLParser.TAG_OBSERVACIONES,lsObservaciones);
					lhtData.put("NUM_ACTA",psNumFsr);
					lhtData.put("ORDEN","SEQ_ORD_ACTAS_CDR.NEXTVAL");
					lhtData.put("BAJA","N"); // Campo fijo del registro
					
					try{
						String lsStatement = msmSentences.getSentenceHash(mpdProperties.getProperty(this.SQL_INSERT_AVERIA),lhtData);
						mdaDataAccess.executeInsert(lsStatement);
					}catch(SentenceManagerException smExc){
						throw new ProcessException(smExc.getMessage(), smExc.getData(), smExc.getException(),"ERRSistema");
					}catch (DataAccessException daExc){
						StringBuffer lsbErrorMsg = new StringBuffer();
						lsbErrorMsg.append(mpdProperties.getProperty(this.PROCESS_INSERT_AVERIA_ERROR));
						lsbErrorMsg.append(" [FSR_ORD: ");
						lsbErrorMsg.append(psNumFsr);
						lsbErrorMsg.append("] ");
						String[] larrsErrorData = new String[2];
						larrsErrorData[0] = this.SQL_INSERT_AVERIA;
						larrsErrorData[1] = daExc.getData();
						throw new ProcessException(lsbErrorMsg.toString(), larrsErrorData, daExc,"ERRBaseDato");
					}
				}
			}
		}
	}
	
	/**
	 * Valida los campos requeridos en la insercion en base de datos, en caso de encontrar errores se lanza una ProcessException
	 * @param Hashtable phtData - Contiene los datos a insertar, recuperados desde el fichero XML
	 * @return void
	 */
	private void reqFieldValidation(Hashtable phtData) throws ProcessException{
		Vector lvFields = new Vector();
		Vector lvValues = new Vector();
		String lsKey = "";
		
		try{
			StringTokenizer lstkFields = new StringTokenizer(mpdProperties.getProperty(this.FIELDS_NOT_NULL),";");
			while(lstkFields.hasMoreTokens()){
				lvFields.addElement(lstkFields.nextToken().toString());
			}
		}catch(Exception e){
			throw new ProcessException(mpdProperties.getProperty(this.VALIDATION_FIELDS_STRING_ERROR),"","","ERRSistema");
		}
		
		try{
			StringTokenizer lstkValues = new StringTokenizer(mpdProperties.getProperty(this.VALUES_NOT_NULL),";");
			while(lstkValues.hasMoreTokens()){
				lvValues.addElement(lstkValues.nextToken().toString());
			}
		}catch(Exception e){
			throw new ProcessException(mpdProperties.getProperty(this.VALIDATION_VALUES_STRING_ERROR),"","","ERRSistema");
		}
		
		try{
			if (lvValues.size()==lvFields.size()){
				
				for(int n=0; n<lvFields.size(); n++){
					lsKey = (String)lvFields.get(n);
					// Si no contiene el campo se lanza una excepcion por no cumplir el campo la condicion de que debe estar informado
					if(phtData.containsKey((String)lvFields.get(n))){
						String lsFieldValue=(String)phtData.get((String)lvFields.get(n));
						// Si el campo no esta informado  se lanza una excepcion por no cumplir el campo la condicion de que debe estar informado
						if (lsFieldValue==null || lsFieldValue.equals("")){
							StringBuffer lsbErrorMsg = new StringBuffer();
							lsbErrorMsg.append(mpdProperties.getProperty(this.VALIDATION_FSR_FIELD_ERROR_PREFIX));
							lsbErrorMsg.append((String)phtData.get("NUM_ACTA"));
							lsbErrorMsg.append(mpdProperties.getProperty(this.VALIDATION_FSR_FIELD_ERROR_SUFFIX));
							throw new ProcessException(lsbErrorMsg.toString(),lsKey,mpdProperties.getProperty(this.VALIDATION_FSR_FIELD_REQ_ERROR),"ERRSistema");
						}else{
							int liValueCode = 0; // [0] Datos "Y,N" [1] Datos "0,1"
							
							for(int m=0; m<marrsFixedValues.length; m++){
								if(marrsFixedValues[m].equals((String)lvValues.get(n))){
									liValueCode = m;
									break;
								}
							}
							
							if(liValueCode==0 && (!lsFieldValue.toUpperCase().equals("Y") && !lsFieldValue.toUpperCase().equals("N")) ){
								StringBuffer lsbErrorMsg = new StringBuffer();
								lsbErrorMsg.append(mpdProperties.getProperty(this.VALIDATION_FSR_FIELD_ERROR_PREFIX));
								lsbErrorMsg.append((String)phtData.get("NUM_ACTA"));
								lsbErrorMsg.append(mpdProperties.getProperty(this.VALIDATION_FSR_FIELD_ERROR_SUFFIX));
								throw new ProcessException(lsbErrorMsg.toString(),lsKey,mpdProperties.getProperty(this.VALIDATION_FSR_FIELD_FORMAT_YN_ERROR),"ERRSistema");
							}
							
							if(liValueCode==1 && (!lsFieldValue.toUpperCase().equals("0") && !lsFieldValue.toUpperCase().equals("1")) ){
								StringBuffer lsbErrorMsg = new StringBuffer();
								lsbErrorMsg.append(mpdProperties.getProperty(this.VALIDATION_FSR_FIELD_ERROR_PREFIX));
								lsbErrorMsg.append((String)phtData.get("NUM_ACTA"));
								lsbErrorMsg.append(mpdProperties.getProperty(this.VALIDATION_FSR_FIELD_ERROR_SUFFIX));
								throw new ProcessException(lsbErrorMsg.toString(),lsKey,mpdProperties.getProperty(this.VALIDATION_FSR_FIELD_FORMAT_01_ERROR),"ERRSistema");
							}
						}
					}else{
						StringBuffer lsbErrorMsg = new StringBuffer();
						lsbErrorMsg.append(mpdProperties.getProperty(this.VALIDATION_FSR_FIELD_ERROR_PREFIX));
						lsbErrorMsg.append((String)phtData.get("NUM_ACTA"));
						lsbErrorMsg.append(mpdProperties.getProperty(this.VALIDATION_FSR_FIELD_ERROR_SUFFIX));
						throw new ProcessException(lsbErrorMsg.toString(),lsKey,mpdProperties.getProperty(this.VALIDATION_FSR_FIELD_REQ_ERROR),"ERRSistema");
					}
				}
			}else
				throw new ProcessException(mpdProperties.getProperty(this.VALIDATION_EMPTY_STRING_ERROR),"","","ERRSistema");
		}catch (Exception e){
			if (e instanceof ProcessException)
				throw (ProcessException)e;
			
			StringBuffer lsbErrorMsg = new StringBuffer();
			lsbErrorMsg.append(mpdProperties.getProperty(this.VALIDATION_FSR_FIELD_ERROR_PREFIX));
			lsbErrorMsg.append((String)phtData.get("NUM_ACTA"));
			lsbErrorMsg.append(mpdProperties.getProperty(this.VALIDATION_FSR_FIELD_ERROR_SUFFIX));
			throw new ProcessException(lsbErrorMsg.toString(),lsKey,mpdProperties.getProperty(this.VALIDATION_FSR_FIELD_ERROR),"ERRSistema");
		}
	}
	
	/**
	 * Reemplaza los valores indicados en el fichero de properties, dichos valores deben ser reemplazados por otros
	 * @param Hashtable phtData - Contiene los datos a insertar, recuperados desde el fichero XML
	 * @return void
	 */
	private void fieldValueReplacement(Hashtable phtData) throws ProcessException{
		Vector lvFields = new Vector();
		Vector lvInitialValues = new Vector();
		Vector lvFinalValues = new Vector();
		String lsKey = "";
		
		try{
			StringTokenizer lstkFields = new StringTokenizer(mpdProperties.getProperty(this.REPLACE_VALUE_FIELDS),";");
			while(lstkFields.hasMoreTokens()){
				lvFields.addElement(lstkFields.nextToken().toString());
			}
		}catch(Exception e){
			throw new ProcessException(mpdProperties.getProperty(this.REPLACE_FIELDS_STRING_ERROR),"","","ERRSistema");
		}
		
		try{
			StringTokenizer lstkInitialValues = new StringTokenizer(mpdProperties.getProperty(this.REPLACE_VALUE_INITIAL_VALUES),";");
			while(lstkInitialValues.hasMoreTokens()){
				lvInitialValues.addElement(lstkInitialValues.nextToken().toString());
			}
		}catch(Exception e){
			throw new ProcessException(mpdProperties.getProperty(this.REPLACE_VALUE_INITIAL_STRING_ERROR),"","","ERRSistema");
		}

		try{
			StringTokenizer lstkFinalValues = new StringTokenizer(mpdProperties.getProperty(this.REPLACE_VALUE_FINAL_VALUES),";");
			while(lstkFinalValues.hasMoreTokens()){
				lvFinalValues.addElement(lstkFinalValues.nextToken().toString());
			}
		}catch(Exception e){
			throw new ProcessException(mpdProperties.getProperty(this.REPLACE_VALUE_FINAL_STRING_ERROR),"","","ERRSistema");
		}

		try{
			if (lvInitialValues.size()==lvFields.size() && lvInitialValues.size()==lvFinalValues.size() && lvFields.size()==lvFinalValues.size()){
				
				for(int n=0; n<lvFields.size(); n++){
					lsKey = (String)lvFields.get(n);
					// Si no contiene el campo se lanza una excepcion por no cumplir el campo la condicion de que debe estar informado
					if(phtData.containsKey(lsKey)){
						String lsFieldValue=(String)phtData.get(lsKey);
						String lsInitValue=(String)lvInitialValues.get(n);
						String lsFinalValue=(String)lvFinalValues.get(n);
						if (lsFinalValue.toUpperCase().equals("<EMPTY_VALUE>"))
							lsFinalValue="";
						
						// Si el campo no esta informado  se lanza una excepcion por no cumplir el campo la condicion de que debe estar informado
						if (lsFieldValue==null || lsFieldValue.equals("")){
							StringBuffer lsbErrorMsg = new StringBuffer();
							lsbErrorMsg.append(mpdProperties.getProperty(this.REPLACE_FSR_FIELD_ERROR_PREFIX));
							lsbErrorMsg.append((String)phtData.get("NUM_ACTA"));
							lsbErrorMsg.append(mpdProperties.getProperty(this.REPLACE_FSR_FIELD_ERROR_SUFFIX));
							throw new ProcessException(lsbErrorMsg.toString(),lsKey,mpdProperties.getProperty(this.VALIDATION_FSR_FIELD_REQ_ERROR),"ERRSistema");
						}else{
							if(lsFieldValue.equals(lsInitValue)){
								// Se elimina el valor inicial
								phtData.remove(lsFieldValue);
								// Se asigna el valor final, ya sustituido
								phtData.put(lsKey,lsFinalValue );
							}
						}
					}else{
						StringBuffer lsbErrorMsg = new StringBuffer();
						lsbErrorMsg.append(mpdProperties.getProperty(this.REPLACE_FSR_FIELD_ERROR_PREFIX));
						lsbErrorMsg.append((String)phtData.get("NUM_ACTA"));
						lsbErrorMsg.append(mpdProperties.getProperty(this.REPLACE_FSR_FIELD_ERROR_SUFFIX));
						throw new ProcessException(lsbErrorMsg.toString(),lsKey,mpdProperties.getProperty(this.VALIDATION_FSR_FIELD_REQ_ERROR),"ERRSistema");
					}
				}
			}else
				throw new ProcessException(mpdProperties.getProperty(this.REPLACE_EMPTY_STRING_ERROR),"","","ERRSistema");
		}catch (Exception e){
			if (e instanceof ProcessException)
				throw (ProcessException)e;
			
			StringBuffer lsbErrorMsg = new StringBuffer();
			lsbErrorMsg.append(mpdProperties.getProperty(this.VALIDATION_FSR_FIELD_ERROR_PREFIX));
			lsbErrorMsg.append((String)phtData.get("NUM_ACTA"));
			lsbErrorMsg.append(mpdProperties.getProperty(this.VALIDATION_FSR_FIELD_ERROR_SUFFIX));
			throw new ProcessException(lsbErrorMsg.toString(),lsKey,mpdProperties.getProperty(this.VALIDATION_FSR_FIELD_ERROR),"ERRSistema");
		}
	}
	
	/**
	 * Los campos que llegan a esta funcion son campos de tipo clave ajena (son referencias a otras tablas); si el valor no existe en la tabla referenciada se inserta
	 * @param Hashtable phtData - Contiene los datos a insertar, recuperados desde el fichero XML
	 * @return void
	 */
	private void processFixedValueFields(Hashtable phtData) throws ProcessException{
		int n = 0;
		String lsSentence = null;
		String lsSentenceId = null;
		
		final int NUM_FIELDS = 5;
		
		String[] lsarrFields = {TAG_TERMINAL,TAG_INFRAESTRUCTURA,TAG_MOTIVO_DEFECTO,TAG_TIPO_DEFECTO,TAG_TIPO_AVERIA};
		String[] lsarrInsertSentences = {SQL_INSERT_TERMINAL,SQL_INSERT_INFRAESTRUCTURA,SQL_INSERT_MOTIVO_DEFECTO,SQL_INSERT_TIPO_DEFECTO,SQL_INSERT_TIPO_AVERIA};
		String[] lsarrSelectSentences = {SQL_SELECT_TERMINAL,SQL_SELECT_INFRAESTRUCTURA,SQL_SELECT_MOTIVO_DEFECTO,SQL_SELECT_TIPO_DEFECTO,SQL_SELECT_TIPO_AVERIA};
		
		for (n = 0; n < NUM_FIELDS; n++){
			
			DataContainer ldcTableData = new DataContainer();
			
			try{
				
				String lsKey = lsarrFields[n];
				lsSentenceId = lsarrSelectSentences[n];
				
				lsSentence = msmSentences.getSentenceHash(mpdProperties.getProperty(lsSentenceId),null);
				ldcTableData = mdaDataAccess.executeSentence(lsSentence);
				
				if(phtData.containsKey(lsKey)){
					String lsValue=(String)phtData.get(lsKey);
					if (lsValue!=null && !lsValue.equals("")){
						String lsKeyValue = "";
						
						for (int m = 0; m < ldcTableData.rowNumber(); m++){
							
							// Hay que comparar con trim y mayusculas
							if(ldcTableData.getValue(1,m).trim().toUpperCase().equals(lsValue.trim().toUpperCase())){
								lsKeyValue = ldcTableData.getValue(0,m);
								phtData.remove(lsKey);
								phtData.put(lsKey,lsKeyValue);
							}
						}
						
						if(lsKeyValue.equals("")){
							Vector lvRowToInsert = new Vector();
							lvRowToInsert.addElement(lsValue.trim());
							
							lsSentenceId = lsarrInsertSentences[n];
							lsSentence = msmSentences.getSentence(mpdProperties.getProperty(lsSentenceId),lvRowToInsert);
							
							mdaDataAccess.executeInsert(lsSentence);
							
							lsSentenceId = lsarrSelectSentences[n];
							lsSentence = msmSentences.getSentence(mpdProperties.getProperty(lsSentenceId),null);
							ldcTableData = new DataContainer();
							ldcTableData = mdaDataAccess.executeSentence(lsSentence);
							
							for (int m = 0; m < ldcTableData.rowNumber(); m++){
								
								String lsNewKeyValue = "";
								
								// Hay que comparar con trim y mayusculas
								if(ldcTableData.getValue(1,m).trim().toUpperCase().equals(lsValue.trim().toUpperCase())){
									lsNewKeyValue = ldcTableData.getValue(0,m);
									// Se asigna el valor final, ya sustituido
									phtData.remove(lsKey);
									phtData.put(lsKey,lsNewKeyValue);
								}
							}
						}
					}
				}
			}catch(SentenceManagerException smExc){
				throw new ProcessException(mpdProperties.getProperty(this.FIX_VALUE_SENTENCE_ERROR),lsSentence,smExc.getMessage(),"ERRSistema");
			}catch (DataAccessException daExc){
				StringBuffer lsbErrorMsg = new StringBuffer();
				lsbErrorMsg.append(mpdProperties.getProperty(this.FIX_VALUE_DB_ERROR));
				String[] larrsErrorData = new String[2];
				larrsErrorData[0] = lsSentenceId;
				larrsErrorData[1] = daExc.getData();
				throw new ProcessException(lsbErrorMsg.toString(), larrsErrorData, daExc,"ERRBaseDato");
			}catch (Exception e){
				if (e instanceof ProcessException)
					throw (ProcessException)e;
				
				throw new ProcessException(mpdProperties.getProperty(this.FIX_VALUE_ERROR),lsarrFields[n],e.getMessage());
			}
		}
	}
}
