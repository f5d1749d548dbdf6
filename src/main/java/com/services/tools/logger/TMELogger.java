/*
 * Routes application messages into named log4j loggers grouped by category (MSJ, PRO, SUB, CAL,
 * ERR, REA) and also serves as the jcrontab Logger. Each public category method funnels into
 * genericMessage, which resolves a logger name against a default and a base name, optionally
 * prefixes a subtype, and hands the text to log. Whether the text is written, and at which log4j
 * level, depends on a static level shared by every instance. Construction and setLevel both reload
 * the log4j XML configuration through init.
 */
package com.services.tools.logger;

import com.services.tools.ISpicaProperties;

import java.io.File;

import javax.xml.parsers.FactoryConfigurationError;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.xml.DOMConfigurator;
import org.jcrontab.log.Logger;

public class TMELogger implements ISpicaProperties,Logger
{
	public static final String MSJ_1="MSJ";
	public static final String MSJ_2="MSJComentar";
	public static final String MSJ_3="MSJElemProc";
	public static final String PRO_1="PRO";
	public static final String PRO_2="PROInicio";
	public static final String PRO_3="PROFinal";
	public static final String PRO_4="PROWasFinal";
	public static final String PRO_5="PROError";
	public static final String CAL_1="CAL";
	public static final String CAL_2="CALInicio";
	public static final String CAL_3="CALFinal";
	public static final String SUB_1="SUB";
	public static final String SUB_2="SUBInicio";
	public static final String SUB_3="SUBFinal";
	public static final String SUB_4="SUBError";
	public static final String ERR_1="ERR";
	public static final String ERR_2="ERRWasPro";
	public static final String ERR_3="ERRWasCall";
	public static final String ERR_4="ERRSistema";
	public static final String ERR_5="ERRBaseDato";
	public static final String ERR_6="ERRParametr";
	public static final String ERR_7="ERRTuxedo";
	public static final String REA_1="REA";
	public static final String REA_2="REAFichero";
	public static final String REA_3="REATabla";
	/**
	 * Joins a subtype to the message, so subtype "X" and message "hola" become "X||hola".
	 */
	private static final String sSepSubType="||";
	private static final String sDirectory=File.separator+"resources"+File.separator;
	/**
	 * Configuration file that init reads: SPICA_HOME followed by resources/tmelogger.xml, built
	 * with the platform separator.
	 */
	private static final String sXMLFileProperties=SPICA_HOME+sDirectory+"tmelogger.xml";
	/**
	 * Never changed in the shown code, so init always reloads the XML file.
	 */
	private boolean bReadProperties = true;
	/**
	 * Last logger obtained by genericMessage; init uses it to reach the hierarchy it resets.
	 */
	private org.apache.log4j.Logger log = null;
	/**
	 * Static, so a setLevel call on any instance changes the routing for all instances; it starts
	 * at NOTRACE, which writes at debug.
	 */
	private static Level level = TMELevel.NOTRACE;
	public TMELogger(){
		init();
	}
	public void init(){
		try{
		    // The first init, run from the constructor, finds log null and only configures; later
		    // calls clear the old configuration before loading the file again.
		    if (log != null)
		    	log.getHierarchy().resetConfiguration();
		    if (bReadProperties)
		    	DOMConfigurator.configure(sXMLFileProperties);
		}
		catch(FactoryConfigurationError fce){
			// Only a FactoryConfigurationError is caught here, and it is reported on standard
			// output together with the file path.
			System.out.println("Error inicializando Logger...Compruebe la ruta del fichero " + sXMLFileProperties+"...");
			fce.printStackTrace();
		}
	}
	public void setLevel(Level level){
		// The stored level only drives the switch in log; it does not set a level on any log4j
		// logger.
		TMELogger.level = level;
		init();
	}
	static Level getTMELevel(){
		return level;
	}
	private void log(org.apache.log4j.Logger log, String sMessage){
	      Level pLevel = getTMELevel();
	      // NOLOG drops the message, NOTRACE writes at debug, and TRACE and TRACEDEBUG write at
	      // fatal; any other level, such as a standard log4j level, matches no case and the
	      // message is dropped.
	      switch (pLevel.toInt())
	      {
	      	case TMELevel.NO_LOG_INT:break;
	        case TMELevel.NO_TRACE_INT:log.debug(sMessage);break;
	        case TMELevel.TRACE_INT:log.fatal(sMessage);break;
	        case TMELevel.TRACE_DEBUG_INT:log.fatal(sMessage);break;
	      }
	}
	/** The org.jcrontab.log.Logger interface */
    public void info(String message){
    	MSJ(message);
	}
	public void error(String message, Throwable t){
		// The throwable is ignored; only the message text reaches the ERR category.
		ERR(message);
	}
	public void debug(String message){
		MSJ(message);
	}
	private String checkNullLogger(String sValue, String sDefaultValue, String sInit){
		if (sValue == null)
    		sValue = sDefaultValue;
    	else{
    		// A blank name, or one not containing the base name, falls back to the default: for
    		// MSJ, "MSJElemProc" is kept while "PROInicio" becomes "MSJComentar".
    		if (sValue.trim().equals("") || sValue.trim().lastIndexOf(sInit) == -1)
    			sValue = sDefaultValue;
    	}
    	return sValue;
	}
	private void genericMessage(String sMessage, String sLoggerName, String sSubType, String sDefaultLoggerName, String sInitialLoggerName){
		sLoggerName = checkNullLogger(sLoggerName, sDefaultLoggerName, sInitialLoggerName);
		if (sSubType != null){
    		// A subtype overrides the resolved name, so MSJ("hola", "MSJElemProc", "X") logs
    		// "X||hola" to logger "MSJ".
    		sLoggerName = sInitialLoggerName;
    		sMessage = sSubType + sSepSubType + sMessage;
    	}
		// The logger is kept in the field so that a later init can reset its hierarchy.
		log = LogManager.getLogger(sLoggerName);
		log(log, sMessage);
	}
    //Mensajes mensajes
	public void MSJ(String sMessage){
		this.MSJ(sMessage, null, null);
	}
	public void MSJ(String sMessage, String sLoggerName){
		this.MSJ(sMessage, sLoggerName, null);
    }
    public void MSJ(String sMessage, String sLoggerName, String sSubType){
    	// Without a usable logger name, messages go to "MSJComentar".
    	genericMessage(sMessage, sLoggerName, sSubType, MSJ_2, MSJ_1);
    }
    //Mensajes procesos
	public void PRO(String sMessage){
		this.PRO(sMessage, null, null);
	}
	public void PRO(String sMessage, String sLoggerName){
		this.PRO(sMessage, sLoggerName, null);
    }
	public void PRO(String sMessage, String sLoggerName, String sSubType){
		genericMessage(sMessage, sLoggerName, sSubType, PRO_2, PRO_1);
    }
    //Mensajes subprogramas
	public void SUB(String sMessage){
		this.SUB(sMessage, null, null);
	}
	public void SUB(String sMessage, String sLoggerName){
		this.SUB(sMessage, sLoggerName, null);
    }
	public void SUB(String sMessage, String sLoggerName, String sSubType){
		genericMessage(sMessage, sLoggerName, sSubType, SUB_2, SUB_1);
    }
	//Mensajes funciones
	public void CAL(String sMessage){
		this.CAL(sMessage, null, null);
	}
	public void CAL(String sMessage, String sLoggerName){
		this.CAL(sMessage, sLoggerName, null);
    }
	public void CAL(String sMessage, String sLoggerName, String sSubType){
		genericMessage(sMessage, sLoggerName, sSubType, CAL_2, CAL_1);
    }
	//Mensajes errores
	public void ERR(String sMessage){
		this.ERR(sMessage, null, null);
	}
	public void ERR(String sMessage, String sLoggerName){
		this.ERR(sMessage, sLoggerName, null);
    }
	public void ERR(String sMessage, String sLoggerName, String sSubType){
		// Errors without a usable logger name go to "ERRSistema".
		genericMessage(sMessage, sLoggerName, sSubType, ERR_4, ERR_1);
    }
	//Mensajes lecturas
	public void REA(String sMessage){
		this.REA(sMessage, null, null);
	}
	public void REA(String sMessage, String sLoggerName){
		this.REA(sMessage, sLoggerName, null);
    }
	public void REA(String sMessage, String sLoggerName, String sSubType){
		genericMessage(sMessage, sLoggerName, sSubType, REA_2, REA_1);
    }
}
