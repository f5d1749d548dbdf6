package spic.architecture;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import org.apache.ibatis.session.SqlSession;

import spic.architecture.exception.ProcessBusinessException;
import spic.architecture.factory.SessionFactory;
import spic.mappers.GenericProcessMapper;

/**
 * Clase base para desarrollos de procesos batch
 */
public abstract class GenericProcess {
	
	/**
	 * Nombre del fichero de propiedades asociado (properties file)
	 */
	private final String propertiesFile;
	/**
	 * Manejador de conexión a la base de datos.
	 */
	private SqlSession session = null;
	
	
	
	/**
	 * Representa todas las propiedades leidas del fichero properties file
	 */
	private Properties properties = null;
	
	/**
	 * Nombre por defecto del proceso
	 */
	protected String processName = "";
	
	/**
	 * Controla si se han incializado correctamente todas las propiedades del proceso
	 */
	private boolean ready = false;
	
	
	protected static final String MYBATIS_RESOURCES = "myBatis.resources";
	
	
	
	
	
	
	
	/**
	 * Flag para saber si el proceso debe crear nueva sesion con base de datos o bien ya la ha obtenido
	 */
	private boolean newSession = false;
	
	
	
	
	/**
	 * Constructor.<br>
	 * Establece el fichero de propiedades en base a los parametros pasados.<br>
	 * Incializa el proceso.
	 * @param fileProperties <code>String</code> Nombre del fichero de propiedades<br>
	 * El fichero puede contener propiedades especificas del proceso, además de propiedades para el log.<br>
	 * Debe incluirse la propiedad myBatis.resources para establecer los pares iniciales de la conexión.
	 */
	protected GenericProcess(String fileProperties){
		
		this.propertiesFile = fileProperties;
		this.newSession = true;
		
		
		
		// The constructor never throws. Any failure in init is only printed and logged, so callers
		// must check isReady() before relying on the process.
		init();
		
	}
	
	
	
	/**
	 * Incializa proceso con sesion activa ya desarrollada.<br>
	 * En ese caso el proceso no debe realizar el commit ni el rollback.
	 * @param propertiesFile fichero de propiedades
	 * @param session sesion activa con base de datos
	 */
	protected GenericProcess(String propertiesFile,SqlSession session){
		
		this.propertiesFile = propertiesFile;
		this.newSession = false;
		// A session passed in belongs to the caller. With newSession false, exec neither commits,
		// rolls back nor closes it, and initConnection keeps it instead of opening another.
		this.session = session;
		
		
		init();
		
	}
	
	
	/**
	 * Devuelve el valor de una propiedad. Si no encuentra propiedad con la clave pasada levanta excepcion.<br>
	 * Busca primero en el fichero de propiedades, y si no encuentra valor lo intenta en la base de datos.
	 * @param propertyKey <code>String</code>	clave con la que se almacena la propiedad en el fichero de propiedades o en la base de datos
	 * @return <code>String</code> Valor de la propiedad			
	 * @throws ProcessBusinessException
	 */
	protected String getProperty(String propertyKey) throws ProcessBusinessException {
		
		/* Busca en el Properties */
		String propertyValue = this.properties.getProperty(propertyKey);
		
		/* No existe la propiedad en properties -> busca en la base de datos */
		if (propertyValue==null){
			// Only reached for keys absent from the file. Before a session exists getDBProperty
			// returns null, so at startup without a passed session the key must come from the
			// file.
			propertyValue = getDBProperty(propertyKey); 
		}
		
		/* no existe la propiedad en ningun sitio -> levanta excepcion */
		if (propertyValue==null){
			throw new ProcessBusinessException("No se encuentra valor para la propiedad "+propertyKey);
		}
		return propertyValue;
	}


	

	/**
	 * Extrae de la base de datos el valor de una propiedad del proceso
	 * @param propertyKey clave identificadora de la propiedad
	 * @return <code>String</code> Valor de la propiedad, o null si aun no hay sesion con base de datos
	 */
	protected String getDBProperty(String propertyKey){
		
		if (this.session==null){
			return null;
		}
		
		GenericProcessMapper mapper = this.session.getMapper(GenericProcessMapper.class);
		String value = mapper.getProperty(propertyKey);
		
		return value;
		
	}
	



	/**
	 * Devuelve la sesion mybatis de la que dispone el proceso.
	 * @return session <code>SqlSession</code>
	 * @throws ProcessBusinessException
	 */
	protected SqlSession getSession() throws ProcessBusinessException{
				
		// Refuses the session when init failed and left ready false.
		if (!this.ready){
			throw new ProcessBusinessException("El proceso no ha sido inicializado.");
		}		
		
		return this.session;
	}
	

	
	/**
	 * Indica si el proceso se ha incializado correctamente -> si se puede ejecutar
	 * @return <code>boolean</code> TRUE si el proceso se inicializo correctamente -> se puede ejecutar<br>				
	 * 			FALSE si no se puede ejecutar
	 * */
	protected boolean isReady() {
		return this.ready;
	}

	
	
	/**
	 * Inicializacion del proceso. Se desarrollan las propiedades necesarias para la correcta ejecucion del proceso.
	 * 		 - Lee las propiedades del fichero properties 
	 * 		 - Inicializa el logger
	 * 		 - Inicializa la conexion a la base de datos en caso de no tenerla establecida
	 * */
	private void init() {
		
		// The runtime subclass name is used, so a subclass named MyProc reads its log
		// configuration from the key MyProc.log.properties.
		this.processName = this.getClass().getSimpleName();
		this.properties = new Properties();
		
		// Order matters. initLogger reads its key from the loaded properties, and the logger must
		// be up before initConnection so that a connection failure can still be traced below.
		try {
			// extrae todas las propiedades del fichero properties del proceso 
			this.initProperties();
			
			// inicia en logger
			this.initLogger();
			ProcessLogger.traza("Logger inicializado");
			
			// inicia la conexion a la base de datos (en caso de no tenerla)
			this.initConnection();
			
			
			
		} catch (ProcessBusinessException e) {
			System.err.println(" ### No se puede iniciar el proceso --- "+ e.getMessage());
			e.printStackTrace();
			// A failure in initProperties or initLogger can leave the logger without a tracer, and
			// tracing then would fail, so in that case only stderr is written.
			if (ProcessLogger.isReady()){
				ProcessLogger.traza(" ### No se puede iniciar el proceso --- "+ e.getMessage());
				ProcessLogger.error(e);
			}
			return;
		}
		
		
		
		// ha teminado de inicializar todo el proceso -> esta preparado para iniciar el proceso de verdad
		ready = true;
	}
	
		

	
	/**
	 * Ejecuta el proceso batch inicializado.
	 * El proceso debe:
	 * 		- Ejecutar rutina <code>execute() method</code> con la implementacion del codigo main del proceso batch
	 * 		- Cerrar la conexion sql si el proces requiere nueva conexion propia
	 * 
	 * @throws <code>ProcessBusinessException</code> error en la ejecucion del proceso
	 */
	public void exec() throws ProcessBusinessException {
		
		
		ProcessLogger.proInicio(this.processName, "Inicio del Proceso...");
		try {
						
			this.execute();
			
			
			/* Si el proceso ha creado una propia sesion -> puede hacer commit */
			if (this.newSession){
				// Commit happens only after execute returns without throwing.
				this.session.commit();
			}
			
				
			ProcessLogger.proFinal(this.processName, "Proceso ejecutado correctamente");
		} catch (Exception e) {
			// Catches every Exception, runtime ones included, so any failure in execute rolls back
			// an owned session and reaches the caller as ProcessBusinessException.
			ProcessLogger.error(e);
			ProcessLogger.proError(this.processName, "Error en el proceso");
			if (this.newSession){
				this.session.rollback();
			}
			throw new ProcessBusinessException(e);
		} finally {
			// cierra conexion abierta para el proceso (en caso de ser propia)
			if (this.newSession){
				this.session.close();
				// Cleared after closing, so a second exec on an instance that opened its own
				// session has no session to work with.
				this.session = null;
			}
		}
		
	}
	
	
	/**
	 * Implementacion de la logica del proceso.<br>
	 * Emula el procedimiento principal main().<br>
	 * Contiene la implementación del proceso batch.
	 * 
	 * @throws ProcessBusinessException error en la ejecucion del proceso
	 */
	protected abstract void execute() throws ProcessBusinessException ;
	
	

	/**
	 * Extrae propiedades del fichero properties del proceso batch.
	 * Los desarrollos de cada proceso deben estar contenidos en dicho fichero. 
	 */
	private void initProperties() throws ProcessBusinessException {
				
		try {
			// A null or blank file name skips loading and leaves the properties empty, so
			// initLogger gets no configuration and startup fails.
			if (this.propertiesFile!=null && !this.propertiesFile.trim().equals("")){
				FileInputStream lfisInput = new FileInputStream(this.propertiesFile);
				try {
					this.properties.load(lfisInput);
				} finally {
					lfisInput.close();
				}
			}
		} catch (FileNotFoundException e) {
			throw new ProcessBusinessException("No se encuentra el fichero de configuracion "+this.propertiesFile,e);
		} catch (IOException e) {
        	throw new ProcessBusinessException("No se puede leer la configuracion del fichero "+this.propertiesFile,e);
		}
		
		
		
	}

	/**
	 * Inicializa log. Obtiene la configuración desde el fichero properties del proceso.<br>
	 * inicializa los logger para log propio del proceso y para log de mybatis
	 * @throws ProcessBusinessException
	 * 
	 */
	private void initLogger() throws ProcessBusinessException {

		// A missing key yields null, which ProcessLogger.init rejects unless an earlier process in
		// the same JVM already set the logger up.
		String logPropertiesConfig = this.properties.getProperty(this.processName+".log.properties");
		ProcessLogger.init(this.processName, logPropertiesConfig);
		
		
	}
	
	
	/** 
	 * Inicializa la conexión a la base de datos. Los pares iniciales de conexión están en el fichero
	 * de propiedades.
	 * @throws ProcessBusinessException 
	 */
	private void initConnection() throws ProcessBusinessException{
		
		
		if (this.session==null){
						
			String myBatisResources = this.getProperty(MYBATIS_RESOURCES);
			
			// getProperty already throws when the key is missing, so this only rejects a blank or
			// all-space value.
			if (myBatisResources==null || myBatisResources.trim().equals("")){
				throw new ProcessBusinessException("No se puede inicializar la configuracion de myBatis. No existe la propiedad "+MYBATIS_RESOURCES+" en el fichero "+this.propertiesFile);
			}
				
			// Each process that opens its own session first rebuilds the shared static factory
			// from its own configuration file.
			try {
				// Fichero de configuración iBatis	
				SessionFactory.newSessionFactory(myBatisResources);
				
				// Inicia sesion SQL con base de datos
				this.session = SessionFactory.getSessionFactory().openSession();
				
			} catch (IOException e) {
				throw new ProcessBusinessException("No se puede leer el fichero de propiedades de myBatis "+myBatisResources,e);
			} catch (Exception e) {
				throw new ProcessBusinessException("No se puede abrir conexion SQL.",e);
			}
		}
		
	}


	/**
	 * @return the propertiesFile
	 */
	public String getPropertiesFile() {
		return propertiesFile;
	}
	
	
	/**
	 * Commit de la sesi&oacute;n actual de base de datos<br>
	 * OJO: Es responsabilidad del proceso efectuar dicho commit
	 */
	protected void commit(){
		this.session.commit();
	}
	
	/**
	 * Rollback de la sesi&oacute;n actual de base de datos<br>
	 * OJO: Es responsabilidad del proceso efectuar dicho rollback
	 */
	protected void rollback(){
		this.session.rollback();
	}

}
