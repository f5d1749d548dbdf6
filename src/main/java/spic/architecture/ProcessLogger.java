package spic.architecture;

import es.tsm.logj.lj.conf.logj_lj_Configuracion;
import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.util.Properties;

import org.apache.ibatis.logging.Log;

import spic.architecture.exception.ProcessBusinessException;

/**
 * This class wraps traces for the batch processes and for MyBatis.
 */
public class ProcessLogger implements Log {

	
	private static final String LOG_ENTORNO_TME 	= "entorno.log.tme";
	private static final String LOG_AGRUPAR_TRAZAS 	= "log.agruparTrazas";
	private static final int LOG_MAX_CARACTERES 	= 300;
	
	/**
	 * Static and shared by every process in the JVM. It is null until init succeeds, so the static
	 * trace methods require a prior init.
	 */
	private static logj_lj_TrazadorAppTsm trazador;
	
	private static String _processName;
	
	private static boolean ready = false;
	
	private static final String MYBATIS = "MyBatis";
	
	/**
	 * Create instance.
	 */
    public ProcessLogger(String strClass){

    	
    	// MyBatis may create loggers before init, and tracing then would use a null tracer, so
    	// creation is only traced once ready.
    	if (ready)
    		trazaMyBatis(" ### Instanciando ProcessLogger desde "+_processName+" --- "+strClass);
    }



	public static boolean isReady() {
		return ready;
	}
    
    public static logj_lj_TrazadorAppTsm getTrazador(){
    	return trazador;
    }
	

    /**
     * Initialize properties.
     * 
     * @param processName Process name.
     * @param logPropertiesConfig Properties file for logger.
     */
    public static void init(String processName, String logPropertiesConfig) throws ProcessBusinessException {
    	
    	
    	// One-shot: later calls, even with another process name or file, keep the first
    	// configuration.
    	if (ready)
    		return;
    	
    	
    	if (logPropertiesConfig == null){
    		throw new ProcessBusinessException("No se ha proporcionado fichero de configuracion.");
    	}
		
    	_processName = (processName!=null)?processName:"";
		
		try{
			
			// Valores extraidos del fichero de propiedades
			Properties logProperties = logj_lj_Configuracion.getConfFile(logPropertiesConfig);
			// Keys are looked up upper-cased, e.g. ENTORNO.LOG.TME and LOG.AGRUPARTRAZAS.
			String entornoLog = logProperties.getProperty(LOG_ENTORNO_TME.toUpperCase());
			int agruparTrazas =2;
			try{
				// A missing key hands parseInt a null, and a non-numeric value fails too. Both
				// fall back to 2.
				agruparTrazas= Integer.parseInt(logProperties.getProperty(LOG_AGRUPAR_TRAZAS.toUpperCase()));
			} catch (Exception e) {
				// si no esta valor tomo 2 por defecto
				agruparTrazas= 2;
			}
			trazador	= logj_lj_TrazadorAppTsm.crearTrazadorProcPlan(logProperties, entornoLog,"CO", agruparTrazas);
			
			
			
		} catch (Exception ex) {
			throw new ProcessBusinessException("No se puede instanciar el trazador",ex);
		}
		
		
		traza(" ***** init de ProcessLogger");
		
		// Set last, so a failed init leaves isReady false and can be attempted again.
		ready = true;
	
    }
    
    
    /**
     * Emit start of subprocess trace
     * 
     * @param procedimiento Procedure name
     */
    public static void subInicio(String procedimiento){
		trazador.trazarSUBInicio(procedimiento, "INICIO proceso");
	}
 
    /**
	 * Emit end of subprocess trace
     * 
     * @param procedimiento Procedure name
	 */
    public static void subFinal(String procedimiento){
		trazador.trazarSUBFinal(procedimiento, "FIN proceso");
    }
	
	
    /**
     * Emit CAL start trace
     * 
     * @param procedimiento Procedure name
     */
    public static void calInicio(String procedimiento){
		trazador.trazarCALInicio(procedimiento, "INICIO proceso");
	}
 
    /**
	 * Emit CAL end trace
     * 
     * @param procedimiento Procedure name
	 */
    public static void calFinal(String procedimiento){
		trazador.trazarCALFinal(procedimiento, "FIN proceso");
    }
	
	
    /**
     * Emit comment trace
     * 
     * @param mensaje Comment
     */
    public static void traza(String mensaje){
		trazador.trazarMSJComentario(mensaje);
	}
    
    
    /**
     * Emit exception trace.
     * 
     * @param excepcion exception to trace
     */
    public static void error(Exception excepcion){
		trazador.trazarError(excepcion);
    }
    
	

    /**
     * Emit comment trace, for long comments.
     * 
     * @param mensaje Comment
     */
    public static void trazaLarga(String mensaje){
    	
    	if (mensaje == null || mensaje.length()<=0){
    		return;
    	}
    	
		int liIni = 0;
		// The first chunk ends at index 299, so it holds 299 characters and later ones 300. A
		// 650-character message goes out as 299, 300 and 51 characters, while up to 300 characters
		// go out whole.
		int liFin = liIni + LOG_MAX_CARACTERES - 1;
		int liLen = 0;

    	String s = null;
    	
		liLen = mensaje.length();
		if (liLen > LOG_MAX_CARACTERES) {
		    boolean lbContinue = true;
		    while (lbContinue) {
		        s = mensaje.substring(liIni,liFin);
		        trazador.trazarMSJComentario(s);
		        liIni = liFin;
		        liFin+= LOG_MAX_CARACTERES;
		        if (liFin >= liLen) {
		            s = mensaje.substring(liIni,liLen);
		            trazador.trazarMSJComentario(s);
		            return;
		        }
		    }
		}
		else
		    trazador.trazarMSJComentario(mensaje);
    	
    }
    
    
    /**
     * Emit MyBatis trace, split into chunks for long messages.
     * 
     * @param mensaje Message
     */
    private static void trazaMyBatis(String mensaje){
    	
    	
    	if (mensaje == null || mensaje.length()<=0){
    		return;
    	}
    	
		// Same chunking as trazaLarga, but each piece goes out as a MyBatis CAL trace.
		int liIni = 0;
		int liFin = liIni + LOG_MAX_CARACTERES - 1;
		int liLen = 0;

    	String s = null;
    	
		liLen = mensaje.length();
		if (liLen > LOG_MAX_CARACTERES) {
		    boolean lbContinue = true;
		    while (lbContinue) {
		        s = mensaje.substring(liIni,liFin);
		        trazador.trazarMensajeGenericoCAL(MYBATIS, s);
		        liIni = liFin;
		        liFin+= LOG_MAX_CARACTERES;
		        if (liFin >= liLen) {
		            s = mensaje.substring(liIni,liLen);
		            trazador.trazarMensajeGenericoCAL(MYBATIS, s);
		            return;
		        }
		    }
		}
		else
		    trazador.trazarMensajeGenericoCAL(MYBATIS, mensaje);
    	
    }
    
    
    /**
     * 
     * @param nombreProceso
     * @param comentario
     */
    public static void proInicio(String nombreProceso, String comentario){
    	trazador.trazarPROInicio(nombreProceso, comentario);
    }
    
    
    /**
     * 
     * @param nombreProceso
     * @param comentario
     */
    public static void proFinal(String nombreProceso, String comentario){
    	trazador.trazarPROFinal(nombreProceso, comentario);
    }
    
    
    /**
     * 
     * @param nombreProceso
     * @param comentario
     */
    public static void proError(String nombreProceso, String comentario){
    	trazador.trazarPROError(nombreProceso, comentario);
    }
    

	// -------------- Implementacion de interfaz para los trazas de MyBatis --------------------------- 
    
	
	public void debug(String mensaje) {
		if (ready)
			trazaMyBatis(mensaje);
	}

	public void error(String mensaje) {
		trazador.trazarMensajeGenericoERR(MYBATIS, mensaje);
	}

	public void error(String mensaje, Throwable t) {
		error(mensaje);
		// The message goes out first as an ERR trace, then the cause is wrapped in an Exception to
		// reach the static error(Exception) overload.
		error(new Exception(t));
	}

	/**
	 * Always true, so MyBatis sends its debug output through debug(), while trace level stays off.
	 */
	public boolean isDebugEnabled() {
		return true;
	}

	public boolean isTraceEnabled() {
		return false;
	}

	public void trace(String mensaje) {
		trazaMyBatis(mensaje);
	}

	public void warn(String mensaje) {
		// Warnings share the MyBatis CAL trace used for debug output, not the ERR trace.
		trazaMyBatis(mensaje);
	}
    
}
