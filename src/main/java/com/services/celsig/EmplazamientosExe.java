package com.services.celsig;

import com.avt.svcbld.ServiceBuilder;
import com.avt.svcbld.TKExcep;
import com.fenmevik.ProcessException;
import com.services.tools.ProcessLog;
import com.services.tools.PropertiesData;

import es.tsm.logj.lj.conf.logj_lj_Configuracion;
import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.util.Properties;

import wl.wl_co.apoyo.CelsigDependencias;
import wl.wl_co.apoyo.CelsigPrivilegios;
import wl.wl_co.apoyo.wl_el_apo_lst_emplazamientos;

/**
 * Application EmplazamientosExe. Clase que arranca la ejecucion del proceso de emplazamientos.
 */
public class EmplazamientosExe
{
    // Properties keys
    public static final String MAQUINA_TUXEDO = "MAQUINA_TUXEDO";
    public static final String PUERTO_TUXEDO = "PUERTO_TUXEDO";
    public static final String LOG_MSJ_PROPERTIES_PATH = "CELSIG_LOG_MSJ_PROPERTIES_PATH";
    public static final String LOG_MSJ_TUXEDO_URL = "CELSIG_LOG_MSJ_TUXEDO_URL";
    public static final String PROP_DATE_FORMAT = "PROP_DATE_FORMAT";
    public static final String PROP_LOG_EXTENSION = "PROP_LOG_EXTENSION";
    public static final String LOG_FILE_PREFIX = "LOG_FILE_PREFIX";
    public static final String LOG_FILE_PATH = "LOG_FILE_PATH";

    // Datos para el log.
    private final String LOG_SEPARATOR = " / ";
    /**
     * This is the name of a property key, and its value is the log configuration location.
     */
    private final String CONFIG_LOG_URL = "CELSIG_CONFIG_LOG_URL"; 
    public static String LOG_ENTORNO = "";
    public static String LOG_MODULO = "";
    public static String LOG_PRO_NOM = "";	
	
    // File properties
    private String msPropertiesPath = "../properties/processes.properties";
    private PropertiesData mpdProperties = null;

    // Launch classes
	wl_el_apo_lst_emplazamientos mEmplazamiento = null;
    CelsigDependencias mDependencias = null;
    CelsigPrivilegios mPrivilegios = null;

    // Log classes
    private logj_lj_TrazadorAppTsm mtrzLog = null;
    ProcessLog mplLog = null;

	// Variable para saber si ha finalizado con errores
	// o sin errores  
	boolean mbErrores = false;
    
	public static void main( String[] args )
    {
		// Anything thrown out of initProcess, including Errors, is only printed, so main ends
		// normally.
		EmplazamientosExe lemCelsig = new EmplazamientosExe();
		try {
			lemCelsig.initProcess( args );
		} 
		catch (Throwable e) {
			System.out.println( e.getMessage() );
			e.printStackTrace();
		}
    }

	/**
	 * Metodo que inicializa los propiedades del proceso.
	 * 
	 * @return boolean
	 */
	private boolean initConf() {	
		// Properties
		try {
			mpdProperties = new PropertiesData( msPropertiesPath );	
		
			// These static values stay empty strings until initConf reads them. They are passed to
			// every start, end and error trace.
			LOG_ENTORNO = mpdProperties.getProperty( "LOG_ENTORNO_SPICA" ); 
			LOG_MODULO = mpdProperties.getProperty( "LOG_MODULO_CELSIG" );
			LOG_PRO_NOM = mpdProperties.getProperty( "LOG_PRO_NOM_CELSIG" );

			// Log
			mplLog = new ProcessLog( msPropertiesPath );
			mplLog.setTrLogDateFormat( mpdProperties.getProperty( "PROP_DATE_FORMAT" ) );
			mplLog.setExtension( mpdProperties.getProperty( "PROP_LOG_EXTENSION" ) );
			mplLog.setLogFilePrefix( mpdProperties.getProperty( "LOG_FILE_PREFIX" ) );	
            mplLog.setLogFilePath( mpdProperties.getProperty( "LOG_FILE_PATH" ) );

            Properties lprpLogConfig = 
                logj_lj_Configuracion.getConfFile( mpdProperties.getProperty( CONFIG_LOG_URL ) );
            // The tracer is created last, so any failure above leaves mtrzLog null and makes
            // initConf return false.
            mtrzLog = logj_lj_TrazadorAppTsm.crearTrazadorProcPlan( lprpLogConfig, LOG_ENTORNO, LOG_MODULO, 2 );
		}
		catch ( Exception excExc ) {
            // Failures are reported on the console and turned into a false return, and the caller
            // then exits with status -1.
            System.out.println( "No se ha podido inicializar la configuracion del proceso. Revise parametros." );
			System.out.println( excExc.getMessage() );
            return false;
		}
      
        return true;
	}

    /**
     * Hace las llamadas para la ejecucion del proceso de mezcla de datos de emplazamientos y dependencias.
     * Si no se le pasan parametros se toman del fichero properties.
     * 
     * @param args
     */
    public void initProcess( String[] args )
    {    	
    	// Variables del proceso
    	String lsProvincia = "";
    	String lsUbicacion = "";
		String lsMaquina = "";
		String lsPuerto = "";
        int liTimeOut = ServiceBuilder._TIME_OUT;

		// The properties path must be chosen before initConf runs, because initConf reads
		// msPropertiesPath. With three or more arguments the third one replaces the default path,
		// and any later ones are ignored. With fewer than two arguments, province and location
		// stay as empty strings.
		if (args.length > 2 )
        {
		    lsProvincia = args[ 0 ];
		    lsUbicacion = args[ 1 ];

            if( args[2] != null )
                msPropertiesPath = args[2];
        }
        else if (args.length == 2 )
        {
            lsProvincia = args[ 0 ];
            lsUbicacion = args[ 1 ];
        }

// Every exception caught below can only come after initConf succeeded, so mpdProperties and
// mtrzLog are already set in these handlers.
try{
        if( initConf() )
        {
            lsMaquina = mpdProperties.getProperty( MAQUINA_TUXEDO );
            lsPuerto = mpdProperties.getProperty( PUERTO_TUXEDO );		
            
            // Trazas de comienzo de proceso
            initTrace( lsMaquina, lsPuerto );
            
            // Servicebuilder - Alta e init
    		ServiceBuilder.init( "//" + lsMaquina, lsPuerto, 0, "", "", "", "" );

            // Valor del time out para las dependencias del proceso principal
            String lsTimeOut = mpdProperties.getProperty( "CELSIG_TUXEDO_SERV_TIMEOUT" );
            // Without this property the timeout stays at ServiceBuilder._TIME_OUT. A non-numeric
            // value throws NumberFormatException, which falls into the generic Exception handler.
            if( lsTimeOut != null )
                liTimeOut = Integer.parseInt( lsTimeOut );
        
            mtrzLog.trazarMSJComentario( "Comienza el procesado de registros de emplazamientos" );
        
            // Process execution
            launchEmplazamientosExecution( lsProvincia, lsUbicacion,
                                           msPropertiesPath, liTimeOut );
        
            // Fin de ejecucion. Se liberan conexiones
            mtrzLog.trazarMSJComentario( "Ha finalizado el proceso. Se procede al cierre de conexiones..." );
        }
        else
        {
            // System.exit stops the JVM here, so the finally block below never runs on a
            // configuration failure, and no connection is closed.
            System.exit( -1 );
        }
}
catch( TKExcep tkExc ) {
    System.out.println( tkExc.getMessage() );
    tkExc.printStackTrace();
    StringBuffer lsbErrorMsg = new StringBuffer();
    lsbErrorMsg.append( mpdProperties.getProperty( "CELSIG_SERVICEBUILDER_ERROR" ) );
    lsbErrorMsg.append( " " + lsMaquina + ":"  + lsPuerto );
    lsbErrorMsg.append( LOG_SEPARATOR );
    lsbErrorMsg.append( tkExc.getWhere() );
    lsbErrorMsg.append( LOG_SEPARATOR );
    lsbErrorMsg.append( tkExc.getWhy() );

    // A null mtrzLog skips the error trace, but mbErrores is still set.
    if( mtrzLog != null )
        mtrzLog.trazarERRSistema( 0, tkExc.getWhat(), lsbErrorMsg.toString() );
    mbErrores = true;
}
catch ( ProcessException prExc ) {
    System.out.println( prExc.getMessage() );
    prExc.printStackTrace();
    StringBuffer lsbErrorMsg = new StringBuffer();
    lsbErrorMsg.append( mpdProperties.getProperty( "CELSIG_INIT_ERROR" ) );
    lsbErrorMsg.append( LOG_SEPARATOR );
    lsbErrorMsg.append( prExc.getData() );
    lsbErrorMsg.append( LOG_SEPARATOR );
    lsbErrorMsg.append( prExc.getException() );
    
    mtrzLog.trazarERRSistema( 0, prExc.getMessage(), lsbErrorMsg.toString() );
    mbErrores = true;
}
catch ( Exception e ) {
    System.out.println( e.getMessage() );
    e.printStackTrace();
    mtrzLog.trazarERRSistema( 0, e.getLocalizedMessage(), mpdProperties.getProperty( "CELSIG_INIT_ERROR" ) );
    mbErrores = true;
}
finally {
  try {
    // ServiceBuilder is ended before the process connections are closed.
    ServiceBuilder.end();
    closeAllConnections();
  }
  catch( ProcessException ex1 ) {
    StringBuffer lsbErrorMsg = new StringBuffer();
    lsbErrorMsg.append( "Error durante el cierre de la conexion a la BBDD Spica " );
    lsbErrorMsg.append( LOG_SEPARATOR );
    lsbErrorMsg.append( ex1.getData() );
    lsbErrorMsg.append( LOG_SEPARATOR );
    lsbErrorMsg.append( ex1.getException() );
    
    mtrzLog.trazarERRSistema( 0, ex1.getMessage(), lsbErrorMsg.toString() );
    mbErrores = true;
  }
  catch ( Exception e ) {
    System.out.println( e.getMessage() );
    e.printStackTrace();
  }
}
        
        // This runs after the finally block, so the final trace is written once ServiceBuilder has
        // ended and the connections are closed.
        try
        {
            // Se comprueba si hay errores
            checkForErrors();

            // Escribe en el log la traza de fin de proceso
            if( !mbErrores )
                mtrzLog.trazarPROFinal( LOG_ENTORNO, LOG_MODULO, LOG_PRO_NOM, mpdProperties.getProperty( "CELSIG_LOG_PRO_FINAL" ) );
            else
                mtrzLog.trazarPROError( LOG_PRO_NOM, mpdProperties.getProperty( "CELSIG_LOG_PRO_FINAL" ) );
        }
        catch( Exception exExc ) {
            mtrzLog.trazarMSJComentario( "Excepcion en initProcess!" );
            System.out.println( exExc.getMessage() );
            exExc.printStackTrace();
		}
    }

	/**
	 * Metodo para cerrar todas las conexiones.
	 */
	private void closeAllConnections() throws ProcessException
	{
		// Each close runs even if an earlier one throws. The failure is logged and mbErrores is set.
		try
		{
		    try
		    {
		        // Se cierra la conexion si se ha creado el objeto
                if( mEmplazamiento != null )
                    mEmplazamiento.closeProcessConnection();
		    }
		    finally
		    {
		        try
		        {
                    if( mDependencias != null )
                        mDependencias.closeProcessConnection();
		        }
		        finally
		        {
                    if( mPrivilegios != null )
                        mPrivilegios.closeProcessConnection();
		        }
		    }
		}
		catch( Exception exExc )
		{
			mtrzLog.trazarMSJComentario( "Excepcion al cerrar conexiones" );
			exExc.printStackTrace();
			mbErrores = true;
		}
	}
	
	/**
	 * Comprueba si ha habido errores durante el proceso.
	 */
	private void checkForErrors()
	{
		// Solo se comprueba si no se ha detectado previamente un error
		if( (mEmplazamiento != null) && (!mbErrores) )
			mbErrores = mEmplazamiento.getErrores();
        // The first object that reports errors stops the later queries. An mbErrores already set
        // by an exception is never cleared here.
        if( (mDependencias != null) && (!mbErrores) )
            mbErrores = mDependencias.getErrores();
        if( (mPrivilegios != null) && (!mbErrores) )
            mbErrores = mPrivilegios.getErrores();	
	}
    
	/**
     * Crea el objeto CELSIG de emplazamientos y lanza el proceso.
	 * 
	 * @param psProvincia
	 * @param psUbicacion
	 * @param psPropertiesPath
     * @param piTimeOut
	 * @throws ProcessException
	 * @throws Exception
	 */
    private void launchEmplazamientosExecution( String psProvincia, String psUbicacion,
        				                        String psPropertiesPath, int piTimeOut )
                throws ProcessException, Exception
    {
// Failures in the emplazamientos run are caught and printed here, not rethrown, and they set
// mbErrores. Otherwise the final error status comes from the getErrores() of the three
// steps in checkForErrors.
try{
		// Crea el proceso
    	mEmplazamiento = new wl_el_apo_lst_emplazamientos( psProvincia, psUbicacion, psPropertiesPath );
        mEmplazamiento.setLog( mtrzLog );

        // Comienza el procesado de emplazamientos
    	mEmplazamiento.launchCELSIGProcess( piTimeOut );

        // Dependencias y privilegios, sobre los registros de emplazamientos, si estos no dieron errores
        if( mEmplazamiento.getErrores() )
            return;
        mDependencias = new CelsigDependencias( mEmplazamiento.getVectorData(), psPropertiesPath );
        mDependencias.setLog( mtrzLog );
        mDependencias.launchCELSIGProcess();

        mPrivilegios = new CelsigPrivilegios( mEmplazamiento.getVectorData(), psPropertiesPath );
        mPrivilegios.setLog( mtrzLog );
        mPrivilegios.setProv( psProvincia );
        mPrivilegios.launchCELSIGProcess();
    }
	catch ( ProcessException exExc )
	{
		mbErrores = true;
		System.out.println( "Fallo en emplazamientos: ".concat( exExc.getMessage() ) );	    		
    	System.out.println( "Porque:".concat( exExc.msMessage ) );
    	System.out.println( "Donde:".concat( exExc.marrsData[0] ) );
    	System.out.println( "Que:".concat( exExc.msException ) );
    	System.out.println( "---" );

    	System.out.println( "Porque:".concat( exExc.getMessage() ) );
    	System.out.println( "Donde:".concat( exExc.getData() ) );
    	System.out.println( "Que:".concat( exExc.getException() ) );
    	exExc.printStackTrace();
	}
	catch( Exception e )
	{
		mbErrores = true;
		System.out.println( e.getMessage() );
		e.printStackTrace();
	}
    }

	/**
	 * Genera las trazas de inicio de proceso.
	 * 
	 * @param psTuxedoUrl
	 * @param psTuxedoPort
	 */
	private void initTrace( String psTuxedoUrl, String psTuxedoPort )
	{
        mtrzLog.trazarPROInicio( 
            LOG_ENTORNO, 
            LOG_MODULO, 
            LOG_PRO_NOM, 
            mpdProperties.getProperty( "CELSIG_LOG_PRO_INICIO" ) );

        StringBuffer lsbPropertiesFile = new StringBuffer();
        lsbPropertiesFile.append( mpdProperties.getProperty( "CELSIG_LOG_MSJ_PROPERTIES_PATH" ) );
        lsbPropertiesFile.append( " " );
        lsbPropertiesFile.append( msPropertiesPath );
        mtrzLog.trazarMSJComentario( lsbPropertiesFile.toString() );
        
        StringBuffer lsbTuxedoUrl = new StringBuffer();
        lsbTuxedoUrl.append( mpdProperties.getProperty( "CELSIG_LOG_MSJ_TUXEDO_URL" ) );
        lsbTuxedoUrl.append( " " );
        // The logged endpoint has the form " //host:port". Because of the leading space, it ends
        // up two spaces after the label.
        lsbTuxedoUrl.append( " //" + psTuxedoUrl + ":" + psTuxedoPort );
        mtrzLog.trazarMSJComentario( lsbTuxedoUrl.toString() );
	}

}
