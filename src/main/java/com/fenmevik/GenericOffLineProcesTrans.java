package com.fenmevik;

import com.services.tools.DataAccess;
import com.services.tools.DataAccessException;
import com.services.tools.DataContainer;
import com.services.tools.ProcessLog;
import com.services.tools.PropertiesData;
import com.services.tools.xmltools.SentenceManagerException;
import com.services.tools.xmltools.SpicaInformesModule;
import com.services.tools.xmltools.SpicaPDFDataModule;
import com.services.tools.xmltools.SpicaSentencesModule;
import com.services.utils.GenericValidator;

import es.tsm.logj.lj.conf.logj_lj_Configuracion;
import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * <b>Procesos Off Line genéricos.</b><br>
 * Esta clase abstracta define la estructura básica para cualquier proceso
 * off line que lea información de un fichero o ficheros y que ejecute sentencias
 * de acceso a bbdd. Ofrece concretamente métodos para ejecución de consultas, inserts,
 * updates y deletes.<br><br>
 * 
 * Para crear un nuevo proceso, se debe desarrollar una clase que extienda a esta clase base.<br><br>
 *
 * Entradas del fichero de propiedades:<br>
 * <hr>
 * <blockquote><pre>
 * Nombre, contraseña y detalles de acceso a la base de datos destino del proceso
 * SPICA_PROCESS_user = xxxxx
 * SPICA_PROCESS_password = xxxxx
 * SPICA_PROCESS_DRIVER_DB = xxxxx
 * SPICA_PROCESS_ADDRESS = xxxxx
 
 * Si KEY_CONFIG_PERSONALIZADA vale 1, se utilizan las entradas indicadas por
 * KEY_TARGET_BD_USER, KEY_TARGET_BD_PASSWORD, KEY_TARGET_BD_DRIVER y
 * KEY_TARGET_BD_CONNECTION para acceder a la base de datos destino.
 
 * Configuración de las trazas TME
 * KEY_LOG_PROPERTIES_PATH_FILE_NAME (obligatorio)
 * KEY_PROCES_NAME (obligatorio)
 * KEY_AGRUPA_TRAZAS (optativo)
 * entorno.log.tme (obligatorio)
 * 
 * Ficheros xml de sentencias, informes y datos pdf (optativos)
 * KEY_SQL_SENTENCES_XML_FILE
 * KEY_SQL_INFORMES_XML_FILE
 * KEY_SQL_DATA_PDF_XML_FILE
 * 
 * Lectura de fichero de entrada (optativo)
 * KEY_TOKENS_SEPARATOR
 * KEY_ELEMENT_NULL
 * KEY_PATH_FILE_NAME
 
 * Configuración de fechas (optativo)
 * KEY_DATES_SEPARATOR
 * KEY_DATES_FORMAT
 
 * Fichero de traza propio (se activa si se definen KEY_PROCESS_LOG_PREFIX y KEY_PROCESS_LOG_PATH)
 * PROP_DATE_FORMAT
 * PROP_LOG_EXTENSION
 * LOG_FILE_PREFIX
 * LOG_FILE_PATH
</pre></blockquote>
 * <hr>
 * <br><br>
 * 
 * La lógica concreta del proceso se implementa en el método start; el resto se ejecuta automáticamente.
 */
public abstract class GenericOffLineProcesTrans
{
	/** Indica que se debe ejecutar una consulta. */
	protected final int SELECT = 0;
	/** Indica que se debe ejecutar una insercion. */
	protected final int INSERT = 1;
	/** Indica que se debe ejecutar una actualizacion. */
	protected final int UPDATE = 2;
	/** Indica que se debe ejecutar un borrado. */
	protected final int DELETE = 3;

	// Identificadores de claves de properties.	
	/** Identificador de la propiedad con los datos para conexion personalizada. */
	protected String KEY_CONFIG_PERSONALIZADA;
	/** Identificador de la propiedad con el usuario de la BD destino. */
	protected String KEY_TARGET_BD_USER;
	/** Identificador de la propiedad con el password de la BD destino. */
	protected String KEY_TARGET_BD_PASSWORD;
	/** Identificador de la propiedad con el driver de la BD destino. */
	protected String KEY_TARGET_BD_DRIVER;
	/** Identificador de la propiedad con la conexion a la BD destino. */
	protected String KEY_TARGET_BD_CONNECTION;

	/** Identificador de la propiedad con el nombre del fichero xml con las sentencias sql el modulo spica. */
	protected String KEY_SQL_SENTENCES_XML_FILE;
	/** Identificador de la propiedad con el nombre del fichero xml con las informes el modulo spica. */
	protected String KEY_SQL_INFORMES_XML_FILE;
	/** Identificador de la propiedad con el nombre del fichero xml con los campos pdf el modulo spica. */
	protected String KEY_SQL_DATA_PDF_XML_FILE;
	/** Identificador de la propiedad con el separador para realizar la lectura de un fichero con nextToken. */
	protected String KEY_TOKENS_SEPARATOR;
	/** Identificador de la propiedad con el codigo de valor nulo. */
	protected String KEY_ELEMENT_NULL;
	/** Identificador de la propiedad con path y nombre de fichero de entrada. */
	protected String KEY_PATH_FILE_NAME;
	/** Identificador de la propiedad con path y nombre del fichero properties del logger. */
	protected String KEY_LOG_PROPERTIES_PATH_FILE_NAME;
	/** Identificador de la propiedad con el indicador de agrupación de trazas. */
	protected String KEY_AGRUPA_TRAZAS;
	/** Identificador de la propiedad con el nombre de proceso. */
	protected String KEY_PROCES_NAME;

	/** Identificador de la propiedad con el separador de fecha de entrada. */
	protected String KEY_DATES_SEPARATOR;
	/** Identificador de la propiedad con el separador de fecha por defecto. */
	protected String KEY_DEFAULT_DATES_SEPARATOR;
	/** Identificador de la propiedad con el formato de fecha de entrada. */
	protected String KEY_DATES_FORMAT;
	/** Identificador de la propiedad con el formato de fecha por defecto. */
	protected String KEY_DEFAULT_DATES_FORMAT;
	/** Identificador de la propiedad con el PATH del fichero de traza propio de SPICA. */
	protected String KEY_PROCESS_LOG_PATH;
	/** Identificador de la propiedad con el PREFIJO del fichero de traza propio de SPICA. */
	protected String KEY_PROCESS_LOG_PREFIX;
	/** Identificador de la propiedad con la EXTENSION del fichero de traza propio de SPICA. */
	protected String KEY_PROCESS_LOG_EXTENSION;
	/** Identificador de la propiedad con el DATE FORMAT del fichero de traza propio de SPICA. */
	protected String KEY_PROCESS_LOG_DATE_FORMAT;


	/** Nombre del usuario para la BD destino. */
	protected String msTargetBD_User;
	/** Password para la BD destino. */
	protected String msTargetBD_Password;
	/** Driver de la BD destino. */
	protected String msTargetBD_Driver;
	/** Dirección de la BD destino. */
	protected String msTargetBD_ConnectionString;
	/** Instancia de la clase que gestiona el acceso a la BD destino. */
	protected DataAccess mdaTargetBDAccess;
	/** Instancia de la clase que contiene datos a cerca del fichero properties. */
	protected PropertiesData mpropertiesData;
	/** Instancia de la clase que genera los sql. */
	protected SpicaSentencesModule mssmSQLReader;
	/** Instancia de la clase que genera los informes. */
	protected SpicaInformesModule mssmInformeReader;
	/** Instancia de la clase que recupera datos para el pdf. */
	protected SpicaPDFDataModule mssmDataPDFReader;
	/** Instancia de la clase que se encarga de la lectura de un archivo de texto. */
	protected BufferedReader mbrBufferedReader;

	/** Path y nombre del fichero properties. */
	protected String msPropertiesFilePath;
	/** Path y nombre del fichero xml con las sql del modulo spica. */
	protected String msSqlSentencesXML_File;
	/** Path y nombre del fichero xml con los informes del modulo spica. */
	protected String msSqlInformesXML_File;
	/** Path y nombre del fichero xml con los datos pdf del modulo spica. */
	protected String msSqlPDFDataXML_File;
	/** Path y nombre del fichero por defecto. */
	protected String msPropertiesFilePathDefault = "processes.properties";
	/** Tokens para el stringTokenizer. */
	protected String msTokensSeparator;
	/** Elemento nulo. */
	protected String msNullElement;
	/** Path y nombre de fichero de entrada. */
	protected String msPathFileName;
	/** Path y nombre del fichero de log. */
	protected String msLogPathFileName;
	/** Nombre del fichero de entrada. */
	protected String msFileName;
	/** Objeto trazador con el que se realizan las trazas. */
	protected logj_lj_TrazadorAppTsm mtrzLog;
	/** Objeto trazador con el que se realizan las trazas para el fichero propio de salida. */
	protected ProcessLog mplProcessLog;
	/** Entorno donde se ejecuta el proceso para las trazas TME. */
	protected String msEntornoLogTME;
	/** Nombre del proceso para las trazas TME. */
	protected String msProcesName;

	/** Separador por el que se deben parsear las fechas. */
	protected String msDatesSeparator;
	/** Formato de la fecha. */
	protected String msDateFormat;

	/** Indica si el acceso a la BD ser· transaccional o no. */
	protected boolean mbTransactional = false;
	/** Indica si se genera un fichero de log con par·metros propios de SPICA PTE, o no. */
	protected boolean mbExtraLog = false;

	/** Comunicaciones y intercambio de datos entre los mÈtodos */
	protected Hashtable mVectorDatos = new Hashtable();


	/**
	 * Default constructor.
	 */
	protected GenericOffLineProcesTrans()
	{
	}


	/**
	 * Constructor.
	 * @param psPropertiesFilePath Nombre del fichero properties a utilizar.
	 */
	protected GenericOffLineProcesTrans(String psPropertiesFilePath) throws Exception
	{
		// Building the object through this constructor runs the whole process, including start(),
		// before the constructor returns. Java runs subclass field initializers only after this
		// super constructor finishes, so setPropertiesKeys(), initResources() and start() see
		// subclass fields with declared initial values still unset.
		initGenericOffLineProcess(psPropertiesFilePath);
	}


	/**
	 * Constructor.
	 * @param psPropertiesFilePath Nombre del fichero properties a utilizar.
	 * @param vData Comunicaciones y intercambio de datos entre los métodos.
	 */
	protected GenericOffLineProcesTrans(String psPropertiesFilePath, Hashtable vData) throws Exception
	{
		// Runs the whole process like the one-argument constructor. The caller's table becomes
		// mVectorDatos before any hook runs, so start() reads and writes the caller's own table.
		initGenericOffLineProcess(psPropertiesFilePath, vData);
	}


	/**
	 * Establecer las key de properties. Todas las key que ser·n necesitadas por procesos general
	 * deber·n tener asignado valor y debe existir la esa entrada, si se quieren trazar progresivamente
	 * los avances. El resto se asignar·n valor y luego se utilizar·n si queremos cargar este tipo
	 * de datos en entrada.
	 */
	public abstract void setPropertiesKeys() throws Exception;


	/**
	 * Lógica del proceso particular. Se ejecuta tras inicializar los recursos
	 * comunes y los propios del proceso.
	 */
	public abstract void start() throws Exception;


	/**
	 * Desarrollar con nuestros recursos particulares al proceso de forma alternativa a los comunes.
	 */
	public abstract void initResources() throws Exception;


	/**
	 * Inicializar los informes. recuperar las rutas que se configuran en el fichero properties en la ubicacion particular.
	 */
	public final void setIformesProperties()
	{
		// Does nothing unless the informes file path is set. That path is filled in
		// setOtherProperties(), so this must be called afterwards, from initResources() or
		// start().
		if (msSqlInformesXML_File != null)
			mssmInformeReader = new SpicaInformesModule(msSqlInformesXML_File);

	}//de setIformesProperties


	/**
	 * Inicializar los datos pdf. recuperar las rutas que se configuran en el fichero properties en la ubicacion particular.
	 */
	public final void setInfPDFProperties()
	{
		// Does nothing unless the PDF data file path is set. Like setIformesProperties(), it must
		// be called after setOtherProperties().
		if (msSqlPDFDataXML_File != null)
			mssmDataPDFReader = new SpicaPDFDataModule(msSqlPDFDataXML_File);

	}//de setInfPDFProperties


	/**
	 * Con un fichero de properties por parametro, inicia todos los recursos y ejecuta
	 * la lógica del proceso particular.
	 */
	protected final void initGenericOffLineProcess(String psPropertiesFilePath, Hashtable vData) throws Exception
	{
		mVectorDatos = vData;
		initGenericOffLineProcess(psPropertiesFilePath);

	}//de initGenericOffLineProcess


	/**
	 * Con un fichero de properties por parametro, inicia todos los recursos y ejecuta
	 * la lógica del proceso particular.
	 */
	protected final void initGenericOffLineProcess(String psPropertiesFilePath) throws Exception
	{

		// Must run first. It loads the properties and calls setPropertiesKeys(), and the logger
		// setup below reads the key fields the subclass assigns there.
		init(psPropertiesFilePath);

		initConfigLoggerTME();
		initConfigExtraLogger(psPropertiesFilePath);

		// Anything thrown before this point, by property loading or logger setup, reaches the
		// constructor's caller. No connection is open yet, so nothing needs closing.
		try
		{
			// Log de la traza.
			mtrzLog.trazarPROInicio(msProcesName,
				mpropertiesData.getProperty("log.tme.GenericOffLineProces.inicio.proceso"));

			// Inicializar todos los recursos.
			initCommonResources();
			// Runs after initCommonResources(), so a subclass can already use the connection, the
			// sentence reader and the input file reader here. It also runs before the connection
			// is switched to transactional mode.
			initResources();

			// Establecer que la conexion ser· transac
			setTransactionalConnection(mdaTargetBDAccess, true);

			// Lógica del proceso.
			start();

			// Commit happens only when start() returns normally. Any exception from the steps
			// above rolls back instead, and is traced but not rethrown, so the caller sees a
			// normal return.
			doCommit();
			
			
			// Log de la traza.
			mtrzLog.trazarPROFinal(msProcesName,
				mpropertiesData.getProperty("log.tme.GenericOffLineProces.fin.proceso"));

		}
		catch (Exception e)
		{
			//hacer rollback
			doRollBack();
			
			// If doRollBack() itself throws, these traces are skipped. That exception then leaves
			// the method after the finally block has run.
			mtrzLog.trazarError(e);
			mtrzLog.trazarPROError(msProcesName,
				mpropertiesData.getProperty("log.tme.GenericOffLineProces.fin.proceso") + " con errores");
		}
		finally
		{
			// Cerrar conexion y liberar recursos a nivel genérico.
			closeConnection(mdaTargetBDAccess);

			// The own log file is closed only when it was opened, which is when mbExtraLog is
			// true.
			if (mbExtraLog)
				mplProcessLog.closeFile();
		}

	}//initGenericOffLineProcess


	/**
	 * Obtener el valor de mbTransactional
	 * @return boolean Necesario para saber si reseteamos aquí la persistencia con los métodos de transaccionalidad.
	 */
	protected boolean getTransactionalConnection()
	{
		return mbTransactional;

	}//de getTransactionalConnection


	/**
	 * Cerrar la conexión con bbdd.
	 */
	protected void closeConnection(DataAccess mdaBDAccess)throws DataAccessException
	{

		// Accepts null so the finally block can call it whether or not a connection was created.
		if (mdaBDAccess != null)
			mdaBDAccess.closeConnection();

	}//de closeConnection


	/**
	 * Establecer el valor de autoTransactional.
	 */
	protected void setTransactionalConnection(DataAccess mdaBDAccess, boolean pbData) throws DataAccessException
	{
		// A missing DataAccess or a missing connection inside it is tolerated, so a process with
		// incomplete credentials still reaches start().
		if (mdaBDAccess != null && mdaBDAccess.getConnection() != null)
			mdaBDAccess.setTransactional(pbData);

	}//de setTransactionalConnection


	/**
	 * Obtener el valor de extraLog.
	 * @return boolean Necesario para saber si definimos las trazas para el fichero interno propio.
	 */
	protected boolean getExtraLog()
	{
		return mbExtraLog;

	}//de getExtraLog


	/**
	 * Establecer el valor de extraLog.
	 * @param mbExtraLog true para escribir las trazas en el fichero de log propio.
	 */
	protected void setExtraLog(boolean mbExtraLog)
	{
		this.mbExtraLog = mbExtraLog;

	}//de setExtraLog


	/**
	 * Escribe una traza en el fichero de log propio, si está activado.
	 * @param psMessage mensaje de la traza.
	 * @param psData datos de la traza.
	 * @param peException excepción asociada, puede ser null.
	 */
	protected void traceExtraLog(String psMessage, String psData, Exception peException)
	{
		// Without the own log this is a no-op, so callers may trace unconditionally.
		if (mbExtraLog)
		{
			String msException = "";
			if (peException != null)
			{
				// Exceptions from this library are written as "getException() [getData()]"; any
				// other exception uses only its message.
				if (peException instanceof DataAccessException)
					msException = ((DataAccessException)peException).getException() + " [" 
						+ ((DataAccessException)peException).getData() + "]";
				else if (peException instanceof SentenceManagerException)
					msException = ((SentenceManagerException)peException).getException() + " [" 
						+ ((SentenceManagerException)peException).getData() + "]";
				else if (peException instanceof ProcessException)
					msException = ((ProcessException)peException).getException() + " [" 
						+ ((ProcessException)peException).getData() + "]";					
				else
					msException = peException.getMessage();					
			}

			mplProcessLog.getName();

			mplProcessLog.addTrace(psMessage, psData, msException);
		}

	}//de traceExtraLog


	/**
	 * Método para realizar la acción de commit sobre las operaciones realizadas en BBDD
	 */
	protected void doCommit() throws DataAccessException
	{
		// No DataAccess exists when the credentials were incomplete. Commit is then silently
		// skipped.
		if(mdaTargetBDAccess != null){
			mdaTargetBDAccess.doCommit();
		}

	}//de doCommit

	

	/**
	 * Método para realizar la acción de rollback sobre las operaciones realizadas en BBDD
	 */
	protected void doRollBack() throws DataAccessException
	{
		
		// Like doCommit(), this is skipped when no DataAccess was created.
		if(mdaTargetBDAccess != null){
			mdaTargetBDAccess.doRollBack();
		}

	}//de doRollBack

	
	/**
	 * Obtiene un vector con la informacion almacenada en el xml.
	 * @param psInforme clave del informe a utilizar.
	 * @return Vector con la informacion.
	 */
	protected Vector getInforme(String psInforme)
	{
		Vector lsSQLSentence = new Vector();
		try
		{
			// Any failure, including a null reader when no informes file was configured, is traced
			// and an empty Vector is returned. Nothing propagates to the caller.
			lsSQLSentence = mssmInformeReader.getOperation(psInforme);
		}
		catch (Exception ex)
		{
			traceExtraLog("", "", ex);
			mtrzLog.trazarError(ex);
		}
		return lsSQLSentence;
	}

	
	/**
	 * Obtiene un hashtable con los datos pdf almacenados en el xml.
	 * @param psInforme clave del informe a utilizar.
	 * @return Hashtable con la informacion.
	 */
	protected Hashtable getPDFData(String psInforme)
	{
		Hashtable lsSQLSentence = new Hashtable();
		try
		{
			// Same rule as getInforme(): on any failure an empty Hashtable is returned after
			// tracing.
			lsSQLSentence = mssmDataPDFReader.getOperationPDF(psInforme);
		}
		catch (Exception ex)
		{
			traceExtraLog("", "", ex);
			mtrzLog.trazarError(ex);
		}
		return lsSQLSentence;
	}


	/**
	 * Ejecutar una sentencia de tipo select, insert, update y delete.
	 * @param piSentenceType tipo de sentencia (SELECT, INSERT, UPDATE, DELETE).
	 * @param psSQLSentenceName clave de la sentencia a utilizar.
	 * @param pvWhereData Vector con los datos para la clÃ¡usula where.
	 * @return Vector Con el resultado de la ejecucion.
	 */
	protected Vector executeSentence(int piSentenceType, String psSQLSentenceName, Vector pvWhereData) throws Exception
	{

		String lsSQLSentence = ""; // La Sentencia SQL que se generará en Sentence Manager Module.
		DataContainer ldcContainer = new DataContainer();
		Vector lvDataContainer = new Vector();
		try
		{
			// Fails with a NullPointerException, which the generic catch traces and rethrows, when
			// no sentences XML file was configured. lsSQLSentence stays "" in the trace if the
			// lookup fails.
			lsSQLSentence = mssmSQLReader.getSentence(psSQLSentenceName, pvWhereData);
			mtrzLog.trazarMSJComentario(
				mpropertiesData.getProperty("log."
					+ "tme.GenericOffLineProces.sentencia.ejecutar")
					+ lsSQLSentence);
			switch (piSentenceType)
			{
				// These case labels compile only because SELECT, INSERT, UPDATE and DELETE are
				// final fields with constant initializers. Making them non-final would break the
				// switch.
				case SELECT :

					ldcContainer = mdaTargetBDAccess.executeSentence(lsSQLSentence.trim());
					// SELECT returns the rows Vector from the DataContainer. The other types
					// return a one-element Vector holding the Boolean reported by DataAccess. An
					// unknown type returns an empty Vector, though the sentence has already been
					// built and traced.
					lvDataContainer = ldcContainer.getData();
					break;
				case INSERT :

					lvDataContainer.addElement(new Boolean(mdaTargetBDAccess.executeInsert(lsSQLSentence.trim())));
					break;
				case UPDATE :

					lvDataContainer.addElement(new Boolean(mdaTargetBDAccess.executeUpdate(lsSQLSentence.trim())));
					break;
				case DELETE :

					lvDataContainer.addElement(new Boolean(mdaTargetBDAccess.executeInsert(lsSQLSentence.trim())));
					break;
				default :

					break;
			}
			return lvDataContainer;
		}
		catch (DataAccessException daExc)
		{
			// A DataAccessException is traced in detail, with message, access data and the failing
			// SQL, and then rethrown unchanged so the caller can still handle it.
			traceExtraLog(
				mpropertiesData.getProperty(
					"log.tme.GenericOffLineProces.sentencia.ejecutar.fallo"),
				lsSQLSentence,
				daExc);
			mtrzLog.trazarMSJComentario(
				mpropertiesData.getProperty(
					"log.tme.GenericOffLineProces.mensaje.excepcion") + daExc.getMessage());
			mtrzLog.trazarMSJComentario(
				mpropertiesData.getProperty("log.tme.GenericOffLineProces.datos.acceso")
					+ daExc.getData());
			mtrzLog.trazarError(daExc);
			throw daExc;
		}
		catch (Exception ex)
		{
			traceExtraLog("", "", ex);
			mtrzLog.trazarError(ex);
			throw ex;
		}

	}//executeSentence


	/**
	 * Ejecuta una sentencia select y crea un hashtable con los datos.
	 * @param psSQLSentenceName clave de la sentencia a utilizar.
	 * @param pvWhereData Vector con los datos para la clÃ¡usula where.
	 * @return Hashtable donde la clave es el numero de fila.
	 */
	protected Hashtable executeSentenceSelect(String psSQLSentenceName, Vector pvWhereData) throws Exception
	{

		Hashtable lhtDataContainer = new Hashtable();
		Vector lvDatos = new Vector();
		Vector lvColumns = new Vector();
		String lsSQLSentence = ""; // La Sentencia SQL que se generará en Sentence Manager Module.
		DataContainer ldcContainer = new DataContainer();
		try
		{
			lsSQLSentence = mssmSQLReader.getSentence(psSQLSentenceName, pvWhereData);
			mtrzLog.trazarMSJComentario(
				mpropertiesData.getProperty("log."
					+ "tme.GenericOffLineProces.sentencia.ejecutar")
					+ lsSQLSentence);

			ldcContainer = mdaTargetBDAccess.executeSentence(lsSQLSentence.trim());
			lvDatos = ldcContainer.getData();
			lvColumns = ldcContainer.getColumns();
			// When either the data or the column list is null, an empty Hashtable is returned
			// rather than null.
			if (lvDatos != null && lvColumns != null)
				lhtDataContainer = convertirOutput(lvDatos, lvColumns);

			return lhtDataContainer;
		}
		catch (DataAccessException daExc)
		{
			traceExtraLog(
				mpropertiesData.getProperty(
					"log.tme.GenericOffLineProces.sentencia.ejecutar.fallo"),
				lsSQLSentence,
				daExc);
			mtrzLog.trazarMSJComentario(
				mpropertiesData.getProperty(
					"log.tme.GenericOffLineProces.mensaje.excepcion") + daExc.getMessage());
			mtrzLog.trazarMSJComentario(
				mpropertiesData.getProperty("log.tme.GenericOffLineProces.datos.acceso")
					+ daExc.getData());
			mtrzLog.trazarError(daExc);
			throw daExc;
		}
		catch (Exception ex)
		{
			traceExtraLog("", "", ex);
			mtrzLog.trazarError(ex);
			throw ex;
		}

	}//executeSentenceSelect


	/**
	 * Ejecuta la sentencia pasada por parametro
	 * @param psSQLSentenceName Sentencia a ejecutar
	 * @param pvWhereData Vector with the parameters (Cols names, Cols values)
	 * @return Vector with values obtained
	 */
	protected Vector executeSelect(String psSQLSentenceName, Vector pvWhereData) throws Exception
	{
		return executeSentence(SELECT, psSQLSentenceName, pvWhereData);

	}//executeSelect


	/**
	 * Obtiene el valor de un parametro de la tabla CONF_PARAMETROS.
	 * @param key Nombre del parametro.
	 * @return String con el valor del parametro, o vacio si no se ha podido obtener.
	 */
	public String getParam(String key)
	{
		// Escapar comillas simples para no alterar la sentencia.
		String lsKey = key != null ? key.replace("'", "''") : key;
		// The key has had each single quote doubled, so a'b is sent as 'a''b'. A null key is
		// concatenated as the text null.
		String sent = "SELECT PARAM_VALOR FROM CONF_PARAMETROS WHERE PARAM_NOM = '"+ lsKey +"'";
		String valor = "";
		DataContainer ldcContainer = new DataContainer();
		try
		{					
			ldcContainer = mdaTargetBDAccess.executeSentence(sent);
			Vector lv = ldcContainer.getData();
			
			// Takes the first column of the first row. An empty result throws inside the try, so
			// "" is returned. A null database value becomes the text "null" through string
			// concatenation.
			valor = ""+((Vector)lv.get(0)).get(0);
			
		}
		catch (com.services.tools.DataAccessException ex)
		{
			traceExtraLog("ERROR", "", ex);
			mtrzLog.trazarError(ex);
		}
		catch (Exception ex)
		{
			traceExtraLog("ERROR", "", ex);
			mtrzLog.trazarError(ex);
		}
		return valor;
		
	}//getParam


	/**
	 * Ejecuta una sentencia select y crea un hashtable con los datos.
	 * @param psSQLSentenceName clave de la sentencia a utilizar.
	 * @param pvWhereData Vector con los datos para la clÃ¡usula where.
	 * @return Hashtable donde la clave es el numero de fila.
	 */
	protected Hashtable executeSelectSentence(String psSQLSentenceName, Vector pvWhereData) throws Exception
	{
		return executeSentenceSelect(psSQLSentenceName, pvWhereData);

	}//executeSelectSentence


	/**
	 * Execute the sentence passed by parameter
	 * @param psSQLSentenceName Sentencia a ejecutar
	 * @param pvWhereData Vector with the parameters (Cols names, Cols values)
	 * @return Vector with flow values
	 */
	protected Vector executeInsert(String psSQLSentenceName, Vector pvWhereData) throws Exception
	{
		return executeSentence(INSERT, psSQLSentenceName, pvWhereData);

	}//executeInsert


	/**
	 * Execute the sentence passed by parameter
	 * @param psSQLSentenceName Sentencia a ejecutar
	 * @param pvWhereData Vector with parameters (Col names, Col values)
	 * @return Vector with flow values
	 */
	protected Vector executeUpdate(String psSQLSentenceName, Vector pvWhereData) throws Exception
	{
		return executeSentence(UPDATE, psSQLSentenceName, pvWhereData);

	}//executeUpdate


	/**
	 * Execute the sentence passed by parameter
	 * @param psSQLSentenceName Sentencia a ejecutar
	 * @param pvWhereData Vector with parameters (Col names, Col values)
	 */
	protected Vector executeDelete(String psSQLSentenceName, Vector pvWhereData) throws Exception
	{
		return executeSentence(DELETE, psSQLSentenceName, pvWhereData);

	}//executeDelete


	/**
	 * Obtener un mensaje de error indicando que no se ha encontrado una entrada
	 * determinada en el fichero de propiedades.
	 * @param psKey Nombre de entrada del fichero properties.
	 * @return String Con el mensaje de error construido.
	 */
	protected String getMessagePropertiesError(String psKey)
	{
		StringBuffer lsb =
			new StringBuffer(
				mpropertiesData.getProperty("log.tme.GenericOffLineProces.error.no.encuentra.clave"));
		lsb.append(msPropertiesFilePath);
		// Message example: text1 + properties path + text2 + key + "'". The key ends up wrapped in
		// quotes when text2 ends with one.
		lsb.append(
			mpropertiesData.getProperty("log.tme.GenericOffLineProces.error.no.encuentra.clave2"));
		lsb.append(psKey);
		lsb.append("'");
		return lsb.toString();

	}//getMessagePropertiesError


	/**
	 * Construir un mensaje de error indicando que un elemento no está definido.
	 * @param psElementNotDefined Nombre que identifica el elemento no definido.
	 * @return String Con el mensaje de error construido.
	 */
	protected String getNotDefinedErrorMessage(String psElementNotDefined)
	{
		StringBuffer lsb =
			new StringBuffer(
				mpropertiesData.getProperty(
					"log.tme.GenericOffLineProces.error.no.establecida.entrada"));
		lsb.append(psElementNotDefined);
		return lsb.toString();

	}//getNotDefinedErrorMessage


	/**
	 * Comprobar una fecha. Analizar si la fecha indicada es correcta.
	 * @param psDate La fecha a analizar.
	 * @param psKeyProperty Clave para identificar el mensaje de error si la fecha no es correcta.
	 * @exception ProcessException La fecha no es correcta.
	 */
	protected void checkDateProperty(String psDate, String psKeyProperty) throws ProcessException
	{
		// The null element is accepted without validation. psDate must be non-null, since equals()
		// is called on it.
		if (!psDate.equals(msNullElement) && !checkDate(psDate))
			throw new ProcessException(mpropertiesData.getProperty(psKeyProperty));

	}//de checkDateProperty


	/**
	 * Comprobar una fecha. Analizar si la fecha indicada es correcta.<br>
	 * Si la fecha es null, se devuelve error.<br>
	 * Si la fecha es el null_element, se devuelve OK.<br>
	 * Se utiliza el separador indicado como propiedad.
	 * @param psDate La fecha a analizar.
	 * @return boolean Indicador de si es correcta o no la fecha.
	 */
	protected boolean checkDate(String psDate)
	{
		return checkDate(psDate, null, null);

	}//de checkDate


	/**
	 * Comprobar una fecha. Analizar si la fecha indicada es correcta.<br>
	 * Si la fecha es null, se devuelve error.<br>
	 * Si la fecha es el nullElement, se devuelve OK.<br>
	 * Se utiliza el separador indicado como propiedad y el especial para este metodo.
	 * @param psDate La fecha a analizar.
	 * @param psSeparator Para indicar un separador especifico para este metodo. Si no se indica,
	 *	se utilizará el separador general (el indicado en las propiedades).
	 * @param psNullElement Nombre que identifica el elemento nulo. Si no se indica,
	 *	se utilizará el null_element general.
	 * @return boolean Indicador de si es correcta o no la fecha.
	 */
	protected boolean checkDate(String psDate, String psSeparator, String psNullElement)
	{
		if (psDate == null)
			return false;

		if (psSeparator == null)
			psSeparator = msDatesSeparator;

		if (psNullElement == null)
			psNullElement = msNullElement;

		// The null element counts as a valid date. It is checked before tokenizing, so it need not
		// contain the separator.
		if (psDate.equals(psNullElement))
			return true;

		// Parsear la fecha utilizando al separador
		StringTokenizer lst = new StringTokenizer(psDate, psSeparator);
		// StringTokenizer treats each character of the separator as a delimiter and skips empty
		// tokens. With "/" both 01/02/2020 and 01//02/2020 yield three tokens, read as day, month,
		// year.
		int liCountTokens = lst.countTokens();
		if (liCountTokens != 3)
			return false;

		// Obtener los tokens con los valores para el dia, el mes y el año
		String lsDay = lst.nextToken();
		String lsMonth = lst.nextToken();
		String lsYear = lst.nextToken();

		// Validar la fecha
		if (!GenericValidator.doDateValidation(lsDay, lsMonth, lsYear))
			return false;

		return true;

	}//de checkDate


	/**
	 * Comprobar dos fechas. Analizar si la primera fecha es anterior o igual que la segunda indicada.<br>
	 * @param psFirstDate La primera fecha que se compara.
	 * @param psSecondDate La segunda fecha que se compara.
	 * @param psKeyProperty Clave para identificar el mensaje de error si la no es la primera fecha anterior a la segunda.
	 * @exception ProcessException La primera fecha no es anterior o igual a la segunda.
	 */
	protected void isBeforeEqualProperty(String psFirstDate, String psSecondDate, String psKeyProperty)
		throws ProcessException
	{
		// The comparison is skipped when either date is the null element. Both arguments must be
		// non-null.
		if (!psFirstDate.equals(msNullElement)
			&& !psSecondDate.equals(msNullElement)
			&& !isBeforeEqual(psFirstDate, psSecondDate))

			throw new ProcessException(mpropertiesData.getProperty(psKeyProperty));

	}//de isBeforeEqualProperty


	/**
	 * Comprobar dos fechas. Analizar si la primera fecha es anterior a la segunda indicada.<br>
	 * @param psFirstDate La primera fecha que se compara.
	 * @param psSecondDate La segunda fecha que se compara.
	 * @param psKeyProperty Clave para identificar el mensaje de error si la no es la primera fecha anterior a la segunda.
	 * @exception ProcessException La primera fecha no es anterior a la segunda.
	 */
	protected void isBeforeProperty(String psFirstDate, String psSecondDate, String psKeyProperty)
		throws ProcessException
	{
		if (!psFirstDate.equals(msNullElement)
			&& !psSecondDate.equals(msNullElement)
			&& !isBefore(psFirstDate, psSecondDate))

			throw new ProcessException(mpropertiesData.getProperty(psKeyProperty));

	}//de isBeforeProperty


	/**
	 * Comprobar dos fechas. Analizar si la primera fecha es anterior o igual que la segunda indicada.<br>
	 * Si las fechas son ambas iguales se devuelve OK.<br>
	 * Se utiliza el separador indicado como propiedad.
	 * @param psFirstDate La primera fecha que se compara.
	 * @param psSecondDate La segunda fecha que se compara.
	 */
	protected boolean isBeforeEqual(String psFirstDate, String psSecondDate)
	{
		// Equality here is textual. 1/2/2020 and 01/02/2020 are not equal as strings and go on to
		// the strict comparison.
		if (psFirstDate.equals(psSecondDate))
			return true;

		return isBefore(psFirstDate, psSecondDate, null, null);

	}//de isBeforeEqual


	/**
	 * Comprobar dos fechas. Analizar si la primera fecha es anterior o igual que la segunda indicada.<br>
	 * Si las fechas son ambas iguales se devuelve OK.<br>
	 * @param psFirstDate La primera fecha que se compara.
	 * @param psSecondDate La segunda fecha que se compara.
	 * @param psSeparator Para indicar un separador especifico para este metodo. Si no se indica,
	 *	se utilizará el separador general (el indicado en las propiedades).
	 * @param psNullElement Nombre que identifica el elemento nulo.
	 * @return boolean Indicador de si la primera fecha es anterior o igual a la segunda fecha.
	 */
	protected boolean isBeforeEqual(
		String psFirstDate,
		String psSecondDate,
		String psSeparator,
		String psNullElement)
	{
		if (psFirstDate.equals(psSecondDate))
			return true;

		return isBefore(psFirstDate, psSecondDate, psSeparator, psNullElement);

	}//de isBeforeEqual


	/**
	 * Comprobar dos fechas. Analizar si la primera fecha es anterior
	 * a la segunda indicada.<br>
	 * Se utiliza el separador indicado como propiedad.
	 * @param psFirstDate La primera fecha que se compara.
	 * @param psSecondDate La segunda fecha que se compara.
	 */
	protected boolean isBefore(String psFirstDate, String psSecondDate)
	{
		return isBefore(psFirstDate, psSecondDate, null, null);

	}//de isBefore


	/**
	 * Comprobar dos fechas. Analizar si la primera fecha es anterior
	 * a la segunda indicada.<br>
	 * @param psFirstDate La primera fecha que se compara.
	 * @param psSecondDate La segunda fecha que se compara.
	 * @param psSeparator Para indicar un separador especifico para este metodo. Si no se indica,
	 *	se utilizará el separador general (el indicado en las propiedades).
	 * @param psNullElement Nombre que identifica el elemento nulo.
	 * @return boolean Indicador de si la primera fecha es anterior a la segunda fecha.
	 */
	protected boolean isBefore(
		String psFirstDate,
		String psSecondDate,
		String psSeparator,
		String psNullElement)
	{
		if (psFirstDate == null)
			return false;

		if (psSecondDate == null)
			return false;

		if (psSeparator == null)
			psSeparator = msDatesSeparator;

		if (psNullElement == null)
			psNullElement = msNullElement;

		// A null element on either side makes the result false, not a pass.
		if (psFirstDate.equals(psNullElement) || psSecondDate.equals(psNullElement))
			return false;

		// Obtener los tokens con los valores para la primera fecha
		StringTokenizer lst = new StringTokenizer(psFirstDate, psSeparator);
		int liCountTokens = lst.countTokens();
		if (liCountTokens != 3)
			return false;

		String lsDay1 = lst.nextToken();
		String lsMonth1 = lst.nextToken();
		String lsYear1 = lst.nextToken();

		// Obtener los tokens con los valores para la segunda fecha
		lst = new StringTokenizer(psSecondDate, psSeparator);
		liCountTokens = lst.countTokens();
		if (liCountTokens != 3)
			return false;

		String lsDay2 = lst.nextToken();
		String lsMonth2 = lst.nextToken();
		String lsYear2 = lst.nextToken();

		// comprobar las fechas
		if (!GenericValidator.isAfter(lsDay2, lsMonth2, lsYear2, lsDay1, lsMonth1, lsYear1))
			return false;

		return true;

	}//de isBefore


	/**
	 * Obtener el valor de msTargetBD_User.
	 * @return String Nombre del usuario para la BD destino.
	 */
	protected String getTargetBD_User()
	{
		return msTargetBD_User;

	}//de getTargetBD_User


	/**
	 * Establecer el valor de msTargetBD_User.
	 * @param psTargetBD_User Nombre del usuario para la BD destino.
	 */
	protected void setTargetBD_User(String psTargetBD_User)
	{
		msTargetBD_User = psTargetBD_User;

	}//de setTargetBD_User


	/**
	 * Obtener el valor de msTargetBD_Password.
	 * @return String Password para la BD destino.
	 */
	protected String getTargetBD_Password()
	{
		return msTargetBD_Password;

	}//de getTargetBD_Password


	/**
	 * Establecer el valor de msTargetBD_Password.
	 * @param psTargetBD_Password Password para la BD destino.
	 */
	protected void setTargetBD_Password(String psTargetBD_Password)
	{
		msTargetBD_Password = psTargetBD_Password;

	}//de setTargetBD_Password


	/**
	 * Obtener el valor de msTargetBD_Driver.
	 * @return String Driver de la BD destino.
	 */
	protected String getTargetBD_Driver()
	{
		return msTargetBD_Driver;

	}//de getTargetBD_Driver


	/**
	 * Establecer el valor de msTargetBD_Driver.
	 * @param psTargetBD_Driver Driver para la BD destino.
	 */
	protected void setTargetBD_Driver(String psTargetBD_Driver)
	{
		msTargetBD_Driver = psTargetBD_Driver;

	}//de setTargetBD_Driver


	/**
	 * Obtener el valor de msTargetBD_ConnectionString.
	 * @return String Dirección de la BD destino.
	 */
	protected String getTargetBD_ConnectionString()
	{
		return msTargetBD_ConnectionString;

	}//de getTargetBD_ConnectionString


	/**
	 * Establecer el valor de msTargetBD_ConnectionString.
	 * @param psTargetBD_ConnectionString Dirección para la BD destino.
	 */
	protected void setTargetBD_ConnectionString(String psTargetBD_ConnectionString)
	{
		msTargetBD_ConnectionString = psTargetBD_ConnectionString;

	}//de setTargetBD_ConnectionString


	/**
	 * Obtener el valor de msSqlSentencesXML_File.
	 * @return String Nombre del fichero xml donde se configuran las sentencias sql.
	 */
	protected String getSqlSentencesXML_File()
	{
		return msSqlSentencesXML_File;

	}//de getSqlSentencesXML_File


	/**
	 * Establecer el valor de msSqlSentencesXML_File.
	 * @param psSqlSentencesXML_File Nombre del fichero xml donde se configuran las sentencias sql.
	 */
	protected void setSqlSentencesXML_File(String psSqlSentencesXML_File)
	{
		msSqlSentencesXML_File = psSqlSentencesXML_File;

	}//de setSqlSentencesXML_File


	/**
	 * Obtener el valor de msSqlInformesXML_File.
	 * @return String Nombre del fichero xml donde se configuran los informes
	 */
	protected String getSqlInformesXML_File()
	{
		return msSqlInformesXML_File;

	}//de getSqlInformesXML_File


	/**
	 * Obtener el valor de msSqlPDFDataXML_File.
	 * @return String Nombre del fichero xml donde se configuran los datos pdf
	 */
	protected String getPDFDataXML_File()
	{
		return msSqlPDFDataXML_File;

	}//de getPDFDataXML_File


	/**
	 * Establecer el valor de msSqlInformesXML_File.
	 * @param psSqlSentencesXML_File Nombre del fichero xml donde se configuran los informes
	 */
	protected void setSqlInformesXML_File(String psSqlSentencesXML_File)
	{
		msSqlInformesXML_File = psSqlSentencesXML_File;

	}//de setSqlInformesXML_File


	/**
	 * Establecer el valor de msSqlPDFDataXML_File.
	 * @param psSqlSentencesXML_File Nombre del fichero xml donde se configuran los datos pdf
	 */
	protected void setPDFDataXML_File(String psSqlSentencesXML_File)
	{
		msSqlPDFDataXML_File = psSqlSentencesXML_File;

	}//de setPDFDataXML_File


	/**
	 * Obtener el valor de mbrBufferedReader.
	 * @return BufferedReader Para leer un fichero.
	 */
	protected BufferedReader getBufferedReader()
	{
		return mbrBufferedReader;

	}//de getBufferedReader


	/**
	 * Establecer el valor de mbrBufferedReader.
	 * @param psFileName Nombre del fichero de entrada.
	 * @exception FileNotFoundException No se encuentra el fichero.
	 */
	protected void setBufferedReader(String psFileName) throws FileNotFoundException
	{
		msFileName = psFileName;
		// msFileName keeps the name as given, and the reader replaces any previous one without
		// closing it.
		mbrBufferedReader = getBufferFromFile(psFileName);

	}//de setBufferedReader


	/**
	 * Obtener el valor de mpropertiesData.
	 * @return PropertiesData Objeto encargado de gestionar el acceso al fichero properties.
	 */
	protected PropertiesData getPropertiesData()
	{
		return mpropertiesData;

	}//de getPropertiesData


	/**
	 * Obtener el valor de mssmSQLReader.
	 * @return SpicaSentencesModule Objeto encargado de gestionar las sentencias de acceso a datos.
	 */
	protected SpicaSentencesModule getSQLReader()
	{
		return mssmSQLReader;

	}//de getSQLReader


	/**
	 * Obtener el valor de msEntornoLogTME.
	 * @return String Entorno donde se ejecuta el proceso para las trazas TME.
	 */
	protected String getEntornoLogTME()
	{
		return msEntornoLogTME;

	}//de getEntornoLogTME


	/**
	 * Obtener el valor del properties por defecto.
	 * @return String Con el nombre del fichero de properties por defecto.
	 */
	protected String getDefaultPropertiesUrl()
	{
		return "../properties/processes.properties";

	}//de getDefaultPropertiesUrl


	/**
	 * Obtener el valor de filename.
	 * @return filename con el nombre del fichero.
	 */
	protected String getFileName()
	{
		return msFileName;

	}//de getFileName


	/**
	 * Obtener el objeto que ofrece el servicio de traza de logs.
	 * @return logj_lj_TrazadorAppTsm con el objeto para rellenar logs.
	 */
	protected logj_lj_TrazadorAppTsm getLog()
	{
		return mtrzLog;

	}//de getLog


	/**
	 * Obtener el valor del nombre del proceso.
	 * @return processName con el nombre del proceso.
	 */
	protected String getProcesName()
	{
		return msProcesName;

	}//de getProcesName


	/**
	 * Obtener el valor de mdaTargetBDAccess.
	 * @return DataAccess con la instancia del objeto que permite hacer operaciones en bbdd.
	 */
	protected DataAccess getTargetBDAccess()
	{
		return mdaTargetBDAccess;

	}//de getTargetBDAccess


	/**
	 * Obtener el valor de msDateFormat.
	 * @return String formato de la fecha.
	 */
	protected String getDateFormat()
	{
		return msDateFormat;

	}//de getDateFormat


	/**
	 * Con un fichero de properties por parametro, inicia todos los recursos necesarios
	 * para el proceso genérico offline.
	 * @param psPropertiesFilePath path y nombre de fichero properties.
	 */
	private void init(String psPropertiesFilePath) throws Exception
	{
		// Crear un gestor de data access al fichero de properties.
		mpropertiesData = new PropertiesData(psPropertiesFilePath, this);

		msPropertiesFilePath = psPropertiesFilePath;

		// Declarar valores comunes.
		KEY_DEFAULT_DATES_SEPARATOR = "processes.default.dates.separator";
		KEY_DEFAULT_DATES_FORMAT = "processes.default.dates.format";

		// Obtener las Key del fichero properties.
		setPropertiesKeys();

		// Must follow setPropertiesKeys(), because it tests the prefix and path key fields the
		// subclass assigns there.
		extraLogTest();

	}//de init


	/**
	 * Configura el trazador TME a partir de las entradas del fichero properties.
	 */
	private void initConfigLoggerTME() throws Exception
	{

		// Without a logger properties key nothing can be traced. The exception text is taken from
		// the main properties file instead.
		if (KEY_LOG_PROPERTIES_PATH_FILE_NAME != null)
		{
			String lsLogProPathFileName =
				mpropertiesData.getProperty(KEY_LOG_PROPERTIES_PATH_FILE_NAME);
			System.out.println("lsLogProPathFileName: " + lsLogProPathFileName);
			if (lsLogProPathFileName == null)
				throw new Exception(getMessagePropertiesError(KEY_LOG_PROPERTIES_PATH_FILE_NAME));

			Properties lpConf = logj_lj_Configuracion.getConfFile(lsLogProPathFileName);

			// Tipo de agrupación de trazas: 1 si KEY_AGRUPA_TRAZAS vale "1", 2 en otro caso.
			int liTipoAgrupacionTrazas;
			if (KEY_AGRUPA_TRAZAS != null)
			{
				// The key field itself is compared, not a property looked up with it. Only the
				// exact string "1" gives grouping type 1; any other value, or no value, gives 2.
				if (KEY_AGRUPA_TRAZAS.equals("1"))
					liTipoAgrupacionTrazas = 1;
				else
					liTipoAgrupacionTrazas = 2;
			}
			else
				liTipoAgrupacionTrazas = 2;

			// Rellenar el entorno de traza.
			msEntornoLogTME = mpropertiesData.getProperty("entorno.log.tme");
			if (msEntornoLogTME == null)
				throw new Exception(getMessagePropertiesError("entorno.log.tme"));

			// Rellenar el nombre del proceso.
			if (KEY_PROCES_NAME == null)
				throw new Exception(
					getNotDefinedErrorMessage(
						mpropertiesData.getProperty(
							"log.tme.GenericOffLineProces.no.definido.nombre.proceso")));
			// The name key must be set by the subclass and must also resolve to a value in the
			// properties file. Each failure has its own message.
			msProcesName = mpropertiesData.getProperty(KEY_PROCES_NAME);
			if (msProcesName == null)
				throw new Exception(getMessagePropertiesError(KEY_PROCES_NAME));

			// Crear el trazador
			mtrzLog =
				logj_lj_TrazadorAppTsm.crearTrazadorProcPlan(
					lpConf,
					msEntornoLogTME,
					"CO",
					liTipoAgrupacionTrazas);

		}
		else
			throw new Exception(
				mpropertiesData.getProperty("log.tme.GenericOffLineProces.no.definido.properties.log"));

	}//de initConfigLoggerTME


	/**
	 * Con un fichero de properties por parametro, inicia todos los recursos necesarios
	 * para el fichero propio.
	 * @param psPropertiesFilePath path y nombre de fichero properties.
	 */
	private void initConfigExtraLogger(String psPropertiesFilePath)throws Exception
	{

		// Runs after initConfigLoggerTME(), and only when extraLogTest() switched the own log on.
		if (mbExtraLog)
		{
			// Crear el objeto
			mplProcessLog = new ProcessLog(psPropertiesFilePath);
			mplProcessLog.setTrLogDateFormat(mpropertiesData.getProperty("PROP_DATE_FORMAT"));
			mplProcessLog.setExtension(mpropertiesData.getProperty("PROP_LOG_EXTENSION"));
			mplProcessLog.setLogFilePrefix(mpropertiesData.getProperty("LOG_FILE_PREFIX"));
			mplProcessLog.setLogFilePath(mpropertiesData.getProperty("LOG_FILE_PATH"));
		}

	}//de initConfigExtraLogger


	/**
	 * Inicializa los recursos comunes para todos los procesos genéricos.
	 */
	private void initCommonResources() throws DataAccessException, FileNotFoundException {

		// Log de la traza.
		mtrzLog.trazarSUBInicio(
			"initCommonResources",
			mpropertiesData.getProperty(
				"log.tme.GenericOffLineProces.inicio.subproceso.initCommonResources"));

		// Obtener entradas del fichero properties.
		setOtherProperties();
		// Configurar sentencias, conexion y fichero de entrada.
		setCommonProperties();
		// Log de la traza.
		mtrzLog.trazarSUBFinal(
			"initCommonResources",
			mpropertiesData.getProperty("log.tme.comun.fin.subproceso.comun"));
	}


	/**
	 * Obtener las propiedades para conectar con la BBDD.
	 */
	private void getTargetBBDDProperties()
	{

		msTargetBD_User = mpropertiesData.getProperty("SPICA_PROCESS_user");
		msTargetBD_Password = mpropertiesData.getProperty("SPICA_PROCESS_password");
		msTargetBD_Driver = mpropertiesData.getProperty("SPICA_PROCESS_DRIVER_DB");
		msTargetBD_ConnectionString = mpropertiesData.getProperty("SPICA_PROCESS_ADDRESS");

		// Si el indicador está a 1, se accede a las propiedades personalizadas.
		if (KEY_CONFIG_PERSONALIZADA != null && KEY_CONFIG_PERSONALIZADA.equals("1"))
		{
			if (KEY_TARGET_BD_USER != null)
				msTargetBD_User = mpropertiesData.getProperty(KEY_TARGET_BD_USER);

			if (KEY_TARGET_BD_PASSWORD != null)
				msTargetBD_Password = mpropertiesData.getProperty(KEY_TARGET_BD_PASSWORD);

			if (KEY_TARGET_BD_DRIVER != null)
				msTargetBD_Driver = mpropertiesData.getProperty(KEY_TARGET_BD_DRIVER);

			if (KEY_TARGET_BD_CONNECTION != null)
				msTargetBD_ConnectionString = mpropertiesData.getProperty(KEY_TARGET_BD_CONNECTION);
		}


	}//de getTargetBBDDProperties


	/**
	 * Obtener las propiedades generales no destino a BBDD y opcionales.
	 *
	 */
	private void setOtherProperties()
	{

		if (KEY_SQL_SENTENCES_XML_FILE != null)
			msSqlSentencesXML_File = mpropertiesData.getProperty(KEY_SQL_SENTENCES_XML_FILE);

		if (KEY_SQL_INFORMES_XML_FILE != null)
			msSqlInformesXML_File = mpropertiesData.getProperty(KEY_SQL_INFORMES_XML_FILE);
		
		if (KEY_SQL_DATA_PDF_XML_FILE != null)
			msSqlPDFDataXML_File = mpropertiesData.getProperty(KEY_SQL_DATA_PDF_XML_FILE);

		if (KEY_TOKENS_SEPARATOR != null)
			msTokensSeparator = mpropertiesData.getProperty(KEY_TOKENS_SEPARATOR);

		if (KEY_ELEMENT_NULL != null)
			msNullElement = mpropertiesData.getProperty(KEY_ELEMENT_NULL);

		if (KEY_PATH_FILE_NAME != null)
			msPathFileName = mpropertiesData.getProperty(KEY_PATH_FILE_NAME);

		// The date separator and format fall back to the default keys assigned in init(), so this
		// must run after init().
		if (KEY_DATES_SEPARATOR != null)
			msDatesSeparator = mpropertiesData.getProperty(KEY_DATES_SEPARATOR);
		else
			msDatesSeparator = mpropertiesData.getProperty(KEY_DEFAULT_DATES_SEPARATOR);

		if (KEY_DATES_FORMAT != null)
			msDateFormat = mpropertiesData.getProperty(KEY_DATES_FORMAT);
		else
			msDateFormat = mpropertiesData.getProperty(KEY_DEFAULT_DATES_FORMAT);

	}//de setOtherProperties


	/**
	 * Configurar los recursos comunes para todos los procesos genéricos.
	 */
	private void setCommonProperties() throws DataAccessException, FileNotFoundException {

		if (msSqlSentencesXML_File != null)
			mssmSQLReader = new SpicaSentencesModule(msSqlSentencesXML_File);

		// Credentials are read and the connection opened before the input file. A missing input
		// file therefore fails with the connection already open, and the main finally block closes
		// it.
		getTargetBBDDProperties();
		setTargetBDConnection();

		// The reader is opened here but never closed by this class. The subclass owns it.
		if (msPathFileName != null)
			mbrBufferedReader = getBufferFromFile(msPathFileName);


	}//de setCommonProperties


	/**
	 * Activa el fichero de traza propio si están definidos el prefijo y el path.
	 */
	private void extraLogTest(){
		// Only the presence of the two key fields matters here. initConfigExtraLogger() then reads
		// the file settings from the fixed entries PROP_DATE_FORMAT, PROP_LOG_EXTENSION,
		// LOG_FILE_PREFIX and LOG_FILE_PATH, not from these keys.
		if (KEY_PROCESS_LOG_PREFIX != null && KEY_PROCESS_LOG_PATH != null)
			mbExtraLog = true;
	}


	/**
	 * Crear, con las propiedades obtenidas por properties, la conexión con la BBDD.
	 * @throws DataAccessException 
	 */
	private void setTargetBDConnection()throws DataAccessException{

		// All four values are required. If any is null, no DataAccess is created and
		// mdaTargetBDAccess stays null, which doCommit(), doRollBack() and closeConnection()
		// tolerate.
		if (msTargetBD_User != null
			&& msTargetBD_Password != null
			&& msTargetBD_Driver != null
			&& msTargetBD_ConnectionString != null)
		{
			try
			{
				mdaTargetBDAccess = new DataAccess();
				mdaTargetBDAccess.setUser(msTargetBD_User);
				mdaTargetBDAccess.setPassword(msTargetBD_Password);
				mdaTargetBDAccess.setDriver(msTargetBD_Driver);
				mdaTargetBDAccess.setDirection(msTargetBD_ConnectionString);
				mdaTargetBDAccess.setConnection();
			}
			catch (DataAccessException dae)
			{
				traceExtraLog(
					mpropertiesData.getProperty(
						"log.tme.GenericOffLineProces.datos.conexion.BBDD.destino.fallo"),
					"",
					dae);
				mtrzLog.trazarPROError(
					msProcesName,
					mpropertiesData.getProperty(
						"log.tme.GenericOffLineProces.datos.conexion.BBDD.destino.fallo"));
				mtrzLog.trazarError(dae);
				throw dae;
			}

		}//de if datos no son null

	}//de setTargetBDConnection


	/**
	 * Crear el objeto que se utiliza para leer ficheros de entrada.
	 */
	private BufferedReader getBufferFromFile(String psFichero) throws FileNotFoundException
	{

		FileReader lfr = null; // java.io.FileReader
		BufferedReader lbr = null; // java.io.BufferedReader
		try
		{
			lfr = new FileReader(psFichero);
			lbr = new BufferedReader(lfr);

			// The FileReader is not closed on success, since the returned BufferedReader wraps it
			// and needs it open.
			return lbr;
		}
		catch (FileNotFoundException e)
		{
			traceExtraLog(
				mpropertiesData.getProperty(
					"log.tme.GenericOffLineProces.no.encontrado.fichero"),
				"",
				e);
			mtrzLog.trazarPROError(
				msProcesName,
				mpropertiesData.getProperty(
					"log.tme.GenericOffLineProces.no.encontrado.fichero") + psFichero);
			mtrzLog.trazarError(e);
			throw e;
		}

	}//de getBufferFromFile


	/**
	 * Convertir datos provenientes de una consulta SQL en un hashtable
	 * indexado por numero de fila, con un hashtable columna-valor por fila.
	 */
	private Hashtable convertirOutput(Vector pvDatos, Vector pvColumns)
	{
		// Result shape example: columns [ID, NOM] and rows [[1, a], [2, b]] give {"0"={ID=1,
		// NOM=a}, "1"={ID=2, NOM=b}}. Keys are row indexes as strings, starting at "0".
		Hashtable lhtDatos = new Hashtable();
		Hashtable lhtValues = new Hashtable();
		Vector lvAux = new Vector();

		int liNumDatos = pvDatos.size();
		int liNumColumns = pvColumns.size();

		for (int ind = 0; ind < liNumDatos; ind++)
		{
			// Each row Vector must hold at least as many elements as there are columns. Hashtable
			// rejects null values, so a null column value raises a NullPointerException here.
			for (int indj = 0; indj < liNumColumns; indj++)
			{
				lvAux = (Vector)pvDatos.elementAt(ind);
				lhtValues.put(pvColumns.elementAt(indj), lvAux.elementAt(indj));
			}
			// The row index becomes the key in string form, for example "0", "1", "2".
			lhtDatos.put(String.valueOf(ind), lhtValues);
			// A new table is created per row so that rows never share one column-value map.
			lvAux = new Vector();
			lhtValues = new Hashtable();
		}

		return lhtDatos;

	}//de convertirOutput


}//de GenericOffLineProcesTrans
