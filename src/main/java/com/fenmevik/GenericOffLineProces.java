/*
 * Runs a configurable offline batch process. A subclass names the property keys it needs; the base
 * class then loads a properties file, builds a logger, reads named SQL statements from XML, opens
 * a database connection and an optional input file, and hands control to the subclass. The
 * constructor that takes a path drives the whole run: init and logger setup come first, then
 * initCommonResources, the subclass's initResources and start, and finally the connection and the
 * extra log are closed. Subclasses run named SQL statements through executeSentence and its
 * wrappers, which log failures and return empty results instead of throwing. The date helpers
 * split strings on the configured separator into day, month and year for validation and ordering.
 */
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

public abstract class GenericOffLineProces
{
	/**
	 * These pick the branch in executeSentence. Because they are final ints with constant
	 * initializers, they are constant expressions, which lets them serve as case labels; removing
	 * final would stop the switch from compiling.
	 */
	protected final int SELECT = 0;
	protected final int INSERT = 1;
	protected final int UPDATE = 2;
	protected final int DELETE = 3;
		
	/**
	 * Each KEY_ field holds the name of a property key, not its value, and is meant to be assigned
	 * in setPropertiesKeys; a null key skips the matching step. KEY_CONFIG_PERSONALIZADA and
	 * KEY_AGRUPA_TRAZAS are different: their own text is compared with "1" and never looked up.
	 */
	protected String KEY_CONFIG_PERSONALIZADA; 
	protected String KEY_TARGET_BD_USER;  
	protected String KEY_TARGET_BD_PASSWORD;
	protected String KEY_TARGET_BD_DRIVER;
	protected String KEY_TARGET_BD_CONNECTION;
	protected String KEY_SQL_SENTENCES_XML_FILE;
	protected String KEY_SQL_INFORMES_XML_FILE;
	protected String KEY_SQL_DATA_PDF_XML_FILE;
	protected String KEY_TOKENS_SEPARATOR;
	protected String KEY_ELEMENT_NULL;
	protected String KEY_PATH_FILE_NAME;
	protected String KEY_LOG_PROPERTIES_PATH_FILE_NAME;
	protected String KEY_AGRUPA_TRAZAS;
	protected String KEY_PROCES_NAME;
	
	/**
	 * The two DEFAULT keys are fixed in init; when the non-default key is set, setOtherProperties
	 * reads it instead of the default.
	 */
	protected String KEY_DATES_SEPARATOR;
	protected String KEY_DEFAULT_DATES_SEPARATOR;
	protected String KEY_DATES_FORMAT;
	protected String KEY_DEFAULT_DATES_FORMAT;
	
	/**
	 * Only the prefix and path keys are tested, by extraLogTest; setting both turns on the extra
	 * process log.
	 */
	protected String KEY_PROCESS_LOG_PATH;
	protected String KEY_PROCESS_LOG_PREFIX;	
	protected String KEY_PROCESS_LOG_EXTENSION;
	protected String KEY_PROCESS_LOG_DATE_FORMAT;
	
	/**
	 * The database settings are filled by getTargetBBDDProperties; setTargetBDConnection opens a
	 * connection only when user, password, driver and connection string are all non-null.
	 */
	protected String msTargetBD_IP;
	protected String msTargetBD_Port;
	protected String msTargetBD_User;
	protected String msTargetBD_Password;
	protected String msTargetBD_Driver;
	protected String msTargetBD_ConnectionString;
	protected DataAccess mdaTargetBDAccess;
	protected PropertiesData mpropertiesData;
	protected String msPropertiesFilePathDefault = "processes.properties"; 
	protected String msSqlSentencesXML_File;
	protected String msSqlInformesXML_File;
	protected String msSqlPDFDataXML_File;
	protected String msTokensSeparator;
	/**
	 * The text that stands for an absent value; checkDate accepts it as valid, and the comparison
	 * helpers skip or reject it.
	 */
	protected String msNullElement;
	protected SpicaSentencesModule mssmSQLReader;
	protected SpicaInformesModule  mssmInformeReader;
	protected SpicaPDFDataModule  mssmDataPDFReader;
	/**
	 * Opened on msPathFileName by setCommonProperties or replaced by setBufferedReader; stays null
	 * when the file is not found.
	 */
	protected BufferedReader mbrBufferedReader;
	protected String msPropertiesFilePath;
	protected String msPathFileName;
	protected String msLogPathFileName;
	protected String msFileName;
	
	protected logj_lj_TrazadorAppTsm mtrzLog;
	protected ProcessLog mplProcessLog;
	protected String msEntornoLogTME;
	protected String msProcesName;
	protected String msDatesSeparator;
	protected String msDateFormat;
	/**
	 * Set by extraLogTest during init, before initConfigExtraLogger reads it. When false,
	 * traceExtraLog does nothing and mplProcessLog is never created.
	 */
	protected boolean mbTransactional = false;
	protected boolean mbExtraLog = false;
	/**
	 * Replaced by the table given to the two-argument initializer before the lifecycle starts, so
	 * the subclass hooks see the caller's data.
	 */
	protected Hashtable mVectorDatos = new Hashtable();

/**
 * Loads nothing; until initGenericOffLineProcess is called, every field keeps its default.
 */
protected GenericOffLineProces()
{
    super();
}

/**
 * Runs the full lifecycle. Exceptions from loading properties or building the logger propagate
 * out, but failures inside initResources or start are logged and swallowed, so a normal return
 * does not mean the process succeeded.
 */
protected GenericOffLineProces(String psPropertiesFilePath) throws Exception 
{
	super();
	initGenericOffLineProcess(psPropertiesFilePath);
}

protected GenericOffLineProces(String psPropertiesFilePath, Hashtable vData) throws Exception 
{
	super();
	initGenericOffLineProcess(psPropertiesFilePath, vData);
}

/**
 * Called from init right after the properties load and before logger setup; it must assign
 * KEY_LOG_PROPERTIES_PATH_FILE_NAME and KEY_PROCES_NAME, or initConfigLoggerTME throws.
 */
public abstract void setPropertiesKeys() throws Exception;

/**
 * Runs after initResources inside the guarded block, so its exceptions are logged and the
 * connection is still closed.
 */
public abstract void start() throws Exception;

/**
 * Runs after initCommonResources, so the SQL reader, the connection and the input reader, where
 * configured, already exist.
 */
public abstract void initResources() throws Exception;

/**
 * Builds the report reader only when a report file name was read. setCommonProperties never builds
 * it, so this must be called after initCommonResources and before getInforme.
 */
public final void setIformesProperties() 
{
	if (msSqlInformesXML_File != null) 
	{
		mssmInformeReader = new SpicaInformesModule(msSqlInformesXML_File);
	}
}

/**
 * Same rule as setIformesProperties, for the PDF data reader used by getPDFData.
 */
public final void setInfPDFProperties() 
{
	if (msSqlPDFDataXML_File != null) 
	{
		mssmDataPDFReader = new SpicaPDFDataModule(msSqlPDFDataXML_File);
	}
}

protected final void initGenericOffLineProcess(String psPropertiesFilePath, Hashtable vData) throws Exception
{
	mVectorDatos = vData;
	initGenericOffLineProcess(psPropertiesFilePath);
}

/**
 * Order matters. init must run first because logger setup reads the keys set by setPropertiesKeys.
 * The logger must exist before the try block because its catch writes through mtrzLog. The extra
 * logger depends on the mbExtraLog flag that init sets.
 */
protected final void initGenericOffLineProcess(String psPropertiesFilePath) throws Exception
{
	init(psPropertiesFilePath);
	initConfigLoggerTME();
	initConfigExtraLogger(psPropertiesFilePath);
	
	try
	{	
		mtrzLog.trazarPROInicio(msProcesName, mpropertiesData.getProperty("log.tme.GenericOffLineProces.inicio.proceso")); 
		initCommonResources();
		initResources();
		start();
		mtrzLog.trazarPROFinal(msProcesName, mpropertiesData.getProperty("log.tme.GenericOffLineProces.fin.proceso"));
	}
	catch (Exception e)
	{
		mtrzLog.trazarError(e);
		mtrzLog.trazarPROError(msProcesName, mpropertiesData.getProperty("log.tme.GenericOffLineProces.fin.proceso") + " con errores");
	}
	finally
	{
		// Runs on success or failure. closeConnection tolerates a null access object, and the
		// process log is closed only when the extra log is on, which matches when it was created.
		closeConnection(mdaTargetBDAccess);
		if (mbExtraLog) mplProcessLog.closeFile();
	}
}
/**
 * Reports the mbTransactional field, which defaults to false; setTransactionalConnection changes
 * the DataAccess object, not this field.
 */
protected  boolean getTransactionalConnection()
{
	return mbTransactional; 
}

protected  void closeConnection(DataAccess mdaBDAccess) throws DataAccessException
{
	// The null check lets the finally block run when no connection settings were present.
	if(mdaBDAccess != null)
	{
		mdaBDAccess.closeConnection();
	}
}

protected  void setTransactionalConnection(DataAccess mdaBDAccess, boolean pbData) throws DataAccessException
{
	// When mdaBDAccess is null or has no open connection, the call does nothing.
	if(mdaBDAccess != null && mdaBDAccess.getConnection() != null)
	{
		mdaBDAccess.setTransactional(pbData);
	}	
}
protected boolean getExtraLog()
{
	return mbExtraLog;
}
protected void setExtraLog(boolean mbExtraLog)
{
	this.mbExtraLog = mbExtraLog;
}
/**
 * Writes to the process log only when the extra log is on. Library and process exceptions are
 * formatted as their getException text followed by the data in brackets, such as "msg [row 3]";
 * any other exception contributes its message, and a null exception an empty string.
 */
protected void traceExtraLog(String psMessage, String psData, Exception peException)
{
	if (mbExtraLog)
	{
		String msException = "";
		if (peException != null)
		{
			if (peException instanceof DataAccessException)
			{
				msException = ((DataAccessException)peException).getException() + " [" + ((DataAccessException)peException).getData() +"]";
			}
			else if (peException instanceof SentenceManagerException)
			{
				msException = ((SentenceManagerException)peException).getException() + " [" + ((SentenceManagerException)peException).getData() +"]";
			}
			else if (peException instanceof ProcessException)
			{
				msException = ((ProcessException)peException).getException() + " [" + ((ProcessException)peException).getData() +"]";
			}
			else
			{
				msException = peException.getMessage();
			}
		}
		mplProcessLog.getName();
		mplProcessLog.addTrace(psMessage, psData, msException);
	}
}

/**
 * If the report reader was never built or the lookup fails, the error is traced and an empty
 * Vector is returned, so callers cannot tell "no statements" from "failed".
 */
protected Vector getInforme(String psInforme)
{
	Vector lsSQLSentence = new Vector();
	
	try
	{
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
 * Mirrors getInforme: on any failure, including a PDF reader that was never built, it returns an
 * empty Hashtable.
 */
protected Hashtable getPDFData(String psInforme)
{
	Hashtable lsSQLSentence = new Hashtable();
	
	try
	{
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
 * @return java.util.Vector
 * @param psSQLSentenceName java.lang.String
 */
protected Vector executeSentence(int piSentenceType, String psSQLSentenceName, Vector pvWhereData)
{
	// Resolves the named statement with pvWhereData through the SQL reader, logs the final text,
	// and runs it by type. SELECT returns the DataContainer rows; the other types return a
	// one-element Vector holding the Boolean result. Any exception is printed, logged and turned
	// into an empty Vector, as is an unknown type.
	String lsSQLSentence = "";
	DataContainer ldcContainer = new DataContainer();
	Vector lvDataContainer = new Vector();
	
	try
	{
		lsSQLSentence = mssmSQLReader.getSentence(psSQLSentenceName, pvWhereData);
		mtrzLog.trazarMSJComentario(mpropertiesData.getProperty("log.tme.GenericOffLineProces.sentencia.ejecutar") + lsSQLSentence);
		
		switch (piSentenceType)
		{
			case SELECT:
				ldcContainer = (DataContainer) mdaTargetBDAccess.executeSentence(lsSQLSentence.trim());
				lvDataContainer = ldcContainer.getData();
			break;
			case INSERT:
				lvDataContainer.addElement(new Boolean(mdaTargetBDAccess.executeInsert(lsSQLSentence.trim())));
			break;
			case UPDATE:
				lvDataContainer.addElement(new Boolean(mdaTargetBDAccess.executeUpdate(lsSQLSentence.trim()))); 
			break;
			case DELETE:
				lvDataContainer.addElement(new Boolean(mdaTargetBDAccess.executeInsert(lsSQLSentence.trim())));
			break;
		}
	}
	catch (DataAccessException daExc)
	{
		daExc.printStackTrace();
		mtrzLog.trazarError(daExc);
	}
	catch(Exception ex)
	{
		ex.printStackTrace();
		mtrzLog.trazarError(ex);
	}
	
	return lvDataContainer;
}

/**
 * Returns rows keyed by their index as a string, each row a column-to-value table (see
 * convertirOutput). On failure it logs and returns an empty Hashtable.
 */
protected Hashtable executeSentenceSelect(String psSQLSentenceName, Vector pvWhereData)
{
	Hashtable lhtDataContainer = new Hashtable();
	Vector lvDatos = new Vector();
	Vector lvColumns = new Vector();
	String lsSQLSentence = "";
	DataContainer ldcContainer = new DataContainer();
	
	try
	{
		lsSQLSentence = mssmSQLReader.getSentence(psSQLSentenceName, pvWhereData);
		mtrzLog.trazarMSJComentario(mpropertiesData.getProperty("log.tme.GenericOffLineProces.sentencia.ejecutar") + lsSQLSentence);
		ldcContainer = (DataContainer) mdaTargetBDAccess.executeSentence(lsSQLSentence.trim());
		lvDatos = ldcContainer.getData();
		lvColumns = ldcContainer.getColumns();
		
		// When the container yields no data or no column list, the empty table is returned.
		if (lvDatos != null && lvColumns != null)
			lhtDataContainer = convertirOutput(lvDatos, lvColumns);
	}
	catch (DataAccessException daExc)
	{
		daExc.printStackTrace();
		mtrzLog.trazarError(daExc);
	}
	catch(Exception ex)
	{
		ex.printStackTrace();
		mtrzLog.trazarError(ex);
	}
	
	return lhtDataContainer;
}

protected Vector executeSelect(String psSQLSentenceName, Vector pvWhereData)
{
	return executeSentence(SELECT, psSQLSentenceName, pvWhereData);
}

/**
 * Reads the first column of the first row from CONF_PARAMETROS. The "" + concatenation turns a
 * null cell into the text "null", and String.valueOf turns a null key into the literal 'null'.
 * With no matching row, the index error is logged and "" is returned.
 */
public String getParam(String key)
{
	// Escape single quotes so the key cannot break out of the SQL literal
	String sent="SELECT PARAM_VALOR FROM CONF_PARAMETROS WHERE PARAM_NOM = '"+String.valueOf(key).replace("'", "''")+"'";
	String valor="";
	DataContainer ldcContainer = new DataContainer();
	try 
	{
		ldcContainer = (DataContainer) mdaTargetBDAccess.executeSentence(sent);
		Vector lv=ldcContainer.getData();
		valor=""+((Vector)lv.get(0)).get(0);
	}
	catch (DataAccessException ex)
	{ 
		mtrzLog.trazarError(ex);
	}
	catch (Exception ex)
	{
		mtrzLog.trazarError(ex);
	}
	return valor;
}
protected Hashtable executeSelectSentence(String psSQLSentenceName, Vector pvWhereData)
{
	return executeSentenceSelect(psSQLSentenceName, pvWhereData);
}

/**
 * The wrappers pass a fixed type to executeSentence, so each returns a one-element Boolean Vector
 * on success and an empty Vector on failure.
 */
protected Vector executeInsert(String psSQLSentenceName, Vector pvWhereData)
{
	return executeSentence(INSERT, psSQLSentenceName, pvWhereData);
}
protected Vector executeUpdate(String psSQLSentenceName, Vector pvWhereData)
{
	return executeSentence(UPDATE, psSQLSentenceName, pvWhereData);
}
protected Vector executeDelete(String psSQLSentenceName, Vector pvWhereData)
{
	return executeSentence(DELETE, psSQLSentenceName, pvWhereData);
}

    /**
     * @param psKey java.lang.String
     */
    protected String getMessagePropertiesError(String psKey)
    {
        // The message is the first property text, the properties path, the second property text,
        // the key, and a closing quote; key "x" gives "<text1><path><text2>x'".
        StringBuffer lsb = new StringBuffer(mpropertiesData.getProperty("log.tme.GenericOffLineProces.error.no.encuentra.clave"));
        lsb.append(msPropertiesFilePath);
        lsb.append(mpropertiesData.getProperty("log.tme.GenericOffLineProces.error.no.encuentra.clave2"));
        lsb.append(psKey);
        lsb.append("'");
        return lsb.toString();
    }
    /**
     * @param psElementNotDefined java.lang.String
     */
    protected String getNotDefinedErrorMessage(String psElementNotDefined)
    {
        // Prefixes the element name with the configured "not set" text.
        StringBuffer lsb = new StringBuffer(mpropertiesData.getProperty("log.tme.GenericOffLineProces.error.no.establecida.entrada"));
        lsb.append(psElementNotDefined);
        return lsb.toString();
    }   
    /**
     * psDate must be non-null because equals is called on it. The null element passes; any other
     * string that checkDate rejects throws ProcessException carrying the text of the psKeyProperty
     * property.
     */
    protected void checkDateProperty(String psDate, String psKeyProperty) throws ProcessException
	{
		if (!psDate.equals(msNullElement) && !checkDate(psDate))
		{
			throw new ProcessException(mpropertiesData.getProperty(psKeyProperty));
		}
	}
    protected boolean checkDate(String psDate)
    {
		return checkDate(psDate, null, null);    
	} 
    /**
     * Null separator or null-element arguments fall back to the configured ones. A null date is
     * false, and the null element is true. Each character of the separator is a delimiter and runs
     * of delimiters collapse, so with "/" the string "1//2/3" gives three tokens and is checked,
     * while "1/2/3/4" gives four and fails.
     */
    protected boolean checkDate(String psDate, String psSeparator, String psNullElement)
    {
		if (psDate == null)
		{
			return false;
		}
		if (psSeparator == null)
		{
			psSeparator = msDatesSeparator; 
		}
		if (psNullElement == null)
		{
			psNullElement = msNullElement;
		}
		
		if (psDate.equals(psNullElement)) return true;
		
		StringTokenizer lst = new StringTokenizer(psDate, psSeparator);
		if (lst.countTokens() != 3)
		{
			return false;
		}
		String lsDay = (String) lst.nextToken();
		String lsMonth = (String) lst.nextToken();
		String lsYear = (String) lst.nextToken();
						
		if (!GenericValidator.doDateValidation(lsDay, lsMonth, lsYear))
		{
			return false;
		}
		return true;
	}
	/**
	 * Both dates must be non-null. The ordering check is skipped when either one equals the null
	 * element; otherwise a failed isBeforeEqual throws with the property text.
	 */
	protected void isBeforeEqualProperty(String psFirstDate, String psSecondDate, String psKeyProperty) throws ProcessException
	{
		if (!psFirstDate.equals(msNullElement) && !psSecondDate.equals(msNullElement) && !isBeforeEqual(psFirstDate, psSecondDate))
		{
			throw new ProcessException(mpropertiesData.getProperty(psKeyProperty));
		}
	}
	/**
	 * Same as isBeforeEqualProperty but strict: equal dates throw.
	 */
	protected void isBeforeProperty(String psFirstDate, String psSecondDate, String psKeyProperty) throws ProcessException
	{
		if (!psFirstDate.equals(msNullElement) && !psSecondDate.equals(msNullElement) && !isBefore(psFirstDate, psSecondDate))
		{
			throw new ProcessException(mpropertiesData.getProperty(psKeyProperty));
		}
	}
	/**
	 * Equality is plain string equality, so the same day written with different padding, such as
	 * "1/2/3" and "01/02/3", is not caught here and goes on to isBefore.
	 */
	protected boolean isBeforeEqual(String psFirstDate, String psSecondDate)
    {
    	if (psFirstDate.equals(psSecondDate)) return true;
		return isBefore(psFirstDate, psSecondDate, null, null);
    }
	protected boolean isBeforeEqual(String psFirstDate, String psSecondDate, String psSeparator, String psNullElement)
    {
    	if (psFirstDate.equals(psSecondDate)) return true;
		return isBefore(psFirstDate, psSecondDate, psSeparator, psNullElement);
    }
	protected boolean isBefore(String psFirstDate, String psSecondDate)
    {
		return isBefore(psFirstDate, psSecondDate, null, null);
    }  
	/**
	 * Returns false for a null argument, for either date equal to the null element, or for a date
	 * that does not split into exactly three tokens; otherwise it defers to GenericValidator.
	 */
	protected boolean isBefore(String psFirstDate, String psSecondDate, String psSeparator, String psNullElement)
    {
		if (psFirstDate == null)
		{
			return false;
		}
		if (psSecondDate == null)
		{
			return false;
		}		
		if (psSeparator == null)
		{
			psSeparator = msDatesSeparator; 
		}
		if (psNullElement == null)
		{
			psNullElement = msNullElement;
		}
		
		if (psFirstDate.equals(psNullElement) || psSecondDate.equals(psNullElement)) return false;
		
		String lsDay1, lsDay2, lsMonth1, lsMonth2, lsYear1, lsYear2;
		StringTokenizer lst = new StringTokenizer(psFirstDate, psSeparator);
		if (lst.countTokens() != 3)
		{
			return false;
		}
		lsDay1 = (String) lst.nextToken();
		lsMonth1 = (String) lst.nextToken();
		lsYear1 = (String) lst.nextToken();
		
		lst = new StringTokenizer(psSecondDate, psSeparator);
		if (lst.countTokens() != 3)
		{
			return false;
		}
		lsDay2 = (String) lst.nextToken();
		lsMonth2 = (String) lst.nextToken();
		lsYear2 = (String) lst.nextToken();
		
		// The arguments are swapped: the second date goes first, so "second is after first" means
		// "first is before second".
		if (!GenericValidator.isAfter (lsDay2, lsMonth2, lsYear2, lsDay1, lsMonth1, lsYear1))
		{
			return false;
		}
		return true;
    }
/**
 * @return java.lang.String
 */
protected String getTargetBD_IP()
{
	return msTargetBD_IP;
}
/**
 * @param psTargetBD_IP java.lang.String
 */
protected void setTargetBD_IP(String psTargetBD_IP)
{
	msTargetBD_IP = psTargetBD_IP;
}
/**
 * @return java.lang.String
 */
protected String getTargetBD_Port()
{
	return msTargetBD_Port;
}
/**
 * @param psTargetBD_Port java.lang.String
 */
protected void setTargetBD_Port(String psTargetBD_Port)
{
	msTargetBD_Port = psTargetBD_Port;
}
/**
 * @return java.lang.String
 */
protected String getTargetBD_User()
{
	return msTargetBD_User;
}
/**
 * @param psTargetBD_User java.lang.String
 */
protected void setTargetBD_User(String psTargetBD_User)
{
	msTargetBD_User = psTargetBD_User;
}
/**
 * @return java.lang.String
 */
protected String getTargetBD_Password()
{
	return msTargetBD_Password;
}
/**
 * @param psTargetBD_Password java.lang.String
 */
protected void setTargetBD_Password(String psTargetBD_Password)
{
	msTargetBD_Password = psTargetBD_Password;
}
/**
 * @return java.lang.String
 */
protected String getTargetBD_Driver()
{
	return msTargetBD_Driver;
}
/**
 * @param psTargetBD_Driver java.lang.String
 */
protected void setTargetBD_Driver(String psTargetBD_Driver)
{
	msTargetBD_Driver = psTargetBD_Driver;
}
/**
 * @return java.lang.String
 */
protected String getTargetBD_ConnectionString()
{
	return msTargetBD_ConnectionString;
}
/**
 * @param psTargetBD_ConnectionString java.lang.String
 */
protected void setTargetBD_ConnectionString(String psTargetBD_ConnectionString)
{
	msTargetBD_ConnectionString = psTargetBD_ConnectionString;
}
/**
 * @return java.lang.String
 */
protected String getSqlSentencesXML_File()
{
	return msSqlSentencesXML_File;
}
/**
 * @param psSqlSentencesXML_File java.lang.String
 */
protected void setSqlSentencesXML_File(String psSqlSentencesXML_File)
{
	msSqlSentencesXML_File = psSqlSentencesXML_File;
}
/**
 * @return java.lang.String
 */
protected String getSqlInformesXML_File()
{
	return msSqlInformesXML_File;
}
/**
 * @return java.lang.String
 */
protected String getPDFDataXML_File()
{
	return msSqlPDFDataXML_File;
}
/**
 * @param psSqlSentencesXML_File java.lang.String
 */
protected void setSqlInformesXML_File(String psSqlSentencesXML_File)
{
	msSqlInformesXML_File = psSqlSentencesXML_File;
}
/**
 * @param psSqlSentencesXML_File java.lang.String
 */
protected void setPDFDataXML_File(String psSqlSentencesXML_File)
{
	msSqlPDFDataXML_File = psSqlSentencesXML_File;
}
/**
 * @return java.io.BufferedReader
 */
protected BufferedReader getBufferedReader()
{
	return mbrBufferedReader;
}
/**
 * @param psFileName java.lang.String
 */
protected void setBufferedReader(String psFileName)
{
	// Records the name and replaces the reader; the reader becomes null if the file is missing.
	msFileName = psFileName;
	mbrBufferedReader = getBufferFromFile(psFileName);
}
/**
 * @return com.services.tools.PropertiesData
 */
protected PropertiesData getPropertiesData()
{
	return mpropertiesData;
}
/**
 * @return com.services.tools.xmltools.SpicaSentencesModule
 */
protected SpicaSentencesModule getSQLReader()
{
	return mssmSQLReader;
}
/**
 * @return java.lang.String
 */
protected String getEntornoLogTME()
{
	return msEntornoLogTME;
}
/**
 * @return java.lang.String
 */
protected String getDefaultPropertiesUrl()
{
	// A relative path, resolved against the working directory.
	return "../properties/processes.properties";
}
/**
 * @return java.lang.String
 */
protected String getFileName()
{
	return msFileName;
}
/**
 * @return es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm
 */
protected logj_lj_TrazadorAppTsm getLog()
{
	return mtrzLog;
}
/**
 * @return java.lang.String
 */
protected String getProcesName()
{
	return msProcesName;
}
/**
 * @return com.services.tools.DataAccess
 */
protected DataAccess getTargetBDAccess()
{
	return mdaTargetBDAccess;
}
/**
 * @return java.lang.String
 */
protected String getDateFormat()
{
	return msDateFormat;
}
/**
 * PropertiesData is built first because every later step reads messages from it. The default date
 * keys are assigned before setPropertiesKeys, so a subclass may overwrite them there, and
 * extraLogTest runs last because it reads keys that hook sets.
 */
private void init(String psPropertiesFilePath) throws Exception
{
	mpropertiesData = new PropertiesData(psPropertiesFilePath, this);
	msPropertiesFilePath = psPropertiesFilePath; 
	KEY_DEFAULT_DATES_SEPARATOR = "processes.default.dates.separator";
	KEY_DEFAULT_DATES_FORMAT = "processes.default.dates.format";
	
	setPropertiesKeys();
	extraLogTest();
}

/**
 * Fails fast, in this order: no log-properties key, missing log-properties path, missing
 * environment property, no process-name key, missing process name. mtrzLog stays null until every
 * check passes.
 */
private void initConfigLoggerTME() throws Exception
{
	if (KEY_LOG_PROPERTIES_PATH_FILE_NAME != null)
	{
		Properties lpConf;
		String lsLogProPathFileName = (String) mpropertiesData.getProperty(KEY_LOG_PROPERTIES_PATH_FILE_NAME);
		System.out.println("lsLogProPathFileName: " + lsLogProPathFileName);
		if (lsLogProPathFileName == null)
		{
			throw new Exception(getMessagePropertiesError(KEY_LOG_PROPERTIES_PATH_FILE_NAME));
		}
		else
		{
			lpConf = logj_lj_Configuracion.getConfFile(lsLogProPathFileName);
		}
		int liTipoAgrupacionTrazas;
		// The KEY_AGRUPA_TRAZAS field's own text, not a property, decides the grouping: "1" gives
		// 1, and any other value or null gives 2.
		if (KEY_AGRUPA_TRAZAS != null)
		{
			if (KEY_AGRUPA_TRAZAS.equals("1"))
			{
				liTipoAgrupacionTrazas = 1;
			}
			else
			{
				liTipoAgrupacionTrazas = 2;
			}
		}
		else
		{
			liTipoAgrupacionTrazas = 2;
		}
		
		msEntornoLogTME = (String) mpropertiesData.getProperty("entorno.log.tme");
		if (msEntornoLogTME == null)
		{
			throw new Exception(getMessagePropertiesError("entorno.log.tme"));
		}
		
		if (KEY_PROCES_NAME == null)
		{
			throw new Exception(getNotDefinedErrorMessage(mpropertiesData.getProperty("log.tme.GenericOffLineProces.no.definido.nombre.proceso")));
		}
		else
		{
			msProcesName = (String) mpropertiesData.getProperty(KEY_PROCES_NAME);
			if (msProcesName == null)
			{
				throw new Exception(getMessagePropertiesError(KEY_PROCES_NAME));
			}
		}		
				
		mtrzLog = logj_lj_TrazadorAppTsm.crearTrazadorProcPlan(lpConf, msEntornoLogTME, "CO", liTipoAgrupacionTrazas);
	}
	else
	{
		throw new Exception(mpropertiesData.getProperty("log.tme.GenericOffLineProces.no.definido.properties.log"));
	}
}
/**
 * Reads fixed property names, not the KEY_PROCESS_LOG_ keys, which only decide whether this runs.
 */
private void initConfigExtraLogger(String psPropertiesFilePath) throws Exception
{
	if (mbExtraLog)
	{
		mplProcessLog = new ProcessLog(psPropertiesFilePath);
		mplProcessLog.setTrLogDateFormat(mpropertiesData.getProperty("PROP_DATE_FORMAT"));
		mplProcessLog.setExtension(mpropertiesData.getProperty("PROP_LOG_EXTENSION"));
		mplProcessLog.setLogFilePrefix(mpropertiesData.getProperty("LOG_FILE_PREFIX"));
		mplProcessLog.setLogFilePath(mpropertiesData.getProperty("LOG_FILE_PATH"));
	}
}
/**
 * setOtherProperties must run before setCommonProperties, because the latter uses the file names
 * the former reads.
 */
private void initCommonResources()
{
	mtrzLog.trazarSUBInicio ("initCommonResources", mpropertiesData.getProperty("log.tme.GenericOffLineProces.inicio.subproceso.initCommonResources"));
	setOtherProperties();
	setCommonProperties();
	mtrzLog.trazarSUBFinal ("initCommonResources", mpropertiesData.getProperty("log.tme.comun.fin.subproceso.comun"));
}

/**
 * Starts from fixed SPICA_PROCESS_ properties. Each value is overridden only when
 * KEY_CONFIG_PERSONALIZADA is "1" and that key is set; an override whose property is missing sets
 * the field to null, which makes setTargetBDConnection skip the connection.
 */
private void getTargetBBDDProperties()
{
	msTargetBD_User = mpropertiesData.getProperty("SPICA_PROCESS_user");
	msTargetBD_Password = mpropertiesData.getProperty("SPICA_PROCESS_password");
	msTargetBD_Driver = mpropertiesData.getProperty("SPICA_PROCESS_DRIVER_DB");
	msTargetBD_ConnectionString = mpropertiesData.getProperty("SPICA_PROCESS_ADDRESS");
	
	if(KEY_CONFIG_PERSONALIZADA != null && KEY_CONFIG_PERSONALIZADA.equals("1"))
	{
		if (KEY_TARGET_BD_USER != null)
		{
			msTargetBD_User = (String) mpropertiesData.getProperty(KEY_TARGET_BD_USER);
		}		
		if (KEY_TARGET_BD_PASSWORD != null)
		{
			msTargetBD_Password = (String) mpropertiesData.getProperty(KEY_TARGET_BD_PASSWORD);
		}
		if (KEY_TARGET_BD_DRIVER != null)
		{
			msTargetBD_Driver = (String) mpropertiesData.getProperty(KEY_TARGET_BD_DRIVER);
		}		
		if (KEY_TARGET_BD_CONNECTION != null)
		{
			msTargetBD_ConnectionString = (String) mpropertiesData.getProperty(KEY_TARGET_BD_CONNECTION);
		}
	}
}

/**
 * Each field is read only when its key is set. A key that is set but absent from the file leaves
 * the field null, and null disables the SQL reader and the input file later.
 */
private void setOtherProperties()
{
	if (KEY_SQL_SENTENCES_XML_FILE != null)
	{
		msSqlSentencesXML_File = (String) mpropertiesData.getProperty(KEY_SQL_SENTENCES_XML_FILE);
	}
	if (KEY_SQL_INFORMES_XML_FILE != null)
	{
		msSqlInformesXML_File = (String) mpropertiesData.getProperty(KEY_SQL_INFORMES_XML_FILE);
	}
	if (KEY_SQL_DATA_PDF_XML_FILE != null)
	{
		msSqlPDFDataXML_File = (String) mpropertiesData.getProperty(KEY_SQL_DATA_PDF_XML_FILE);
	}
	if (KEY_TOKENS_SEPARATOR != null)
	{
		msTokensSeparator = (String) mpropertiesData.getProperty(KEY_TOKENS_SEPARATOR);
	}
	if (KEY_ELEMENT_NULL != null)
	{
		msNullElement = (String) mpropertiesData.getProperty(KEY_ELEMENT_NULL);
	}
	if (KEY_PATH_FILE_NAME != null)
	{
		msPathFileName = (String) mpropertiesData.getProperty(KEY_PATH_FILE_NAME);
	}
	
	// The date separator and format fall back to the default keys assigned in init when the
	// subclass leaves the specific key null.
	if (KEY_DATES_SEPARATOR != null)
	{
		msDatesSeparator = (String) mpropertiesData.getProperty(KEY_DATES_SEPARATOR);	
	}
	else
	{
		msDatesSeparator = (String) mpropertiesData.getProperty(KEY_DEFAULT_DATES_SEPARATOR);
	}
	
	if (KEY_DATES_FORMAT != null)
	{
		msDateFormat = (String) mpropertiesData.getProperty(KEY_DATES_FORMAT);	
	}
	else
	{
		msDateFormat = (String) mpropertiesData.getProperty(KEY_DEFAULT_DATES_FORMAT);
	}
}

/**
 * Order: the SQL reader, then the database settings and connection, then the input file. The
 * report and PDF readers are not built here.
 */
private void setCommonProperties()
{
	/*************************************************************************
	 * FICHEROS XML DE OPERACIONES SQL Y SUS DATOS RELACIONADOS
	 **************************************************************************/
	if (msSqlSentencesXML_File != null)
	{
		mssmSQLReader = new SpicaSentencesModule(msSqlSentencesXML_File);
	}
	
	getTargetBBDDProperties();
	setTargetBDConnection();

	if (msPathFileName != null)
	{
		mbrBufferedReader = getBufferFromFile(msPathFileName);
	}
}

private void extraLogTest()
{
	if (KEY_PROCESS_LOG_PREFIX != null && KEY_PROCESS_LOG_PATH != null)
	{
		mbExtraLog = true;
	}
}

/**
 * If the connection fails, the failure is logged but mdaTargetBDAccess keeps the partly configured
 * object, so the finally block still calls closeConnection on it.
 */
private void setTargetBDConnection()
{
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
			traceExtraLog(mpropertiesData.getProperty("log.tme.GenericOffLineProces.datos.conexion.BBDD.destino.fallo"), "", dae);
			mtrzLog.trazarPROError(msProcesName, mpropertiesData.getProperty("log.tme.GenericOffLineProces.datos.conexion.BBDD.destino.fallo"));
			mtrzLog.trazarError(dae);
		}
	}
}
/**
 * Función que le pasamos el nombre del fichero y nos devuelve un BufferedReader asociado a dicho fichero
 */
private BufferedReader getBufferFromFile(String psFichero)
{
	// Returns null when the file does not exist, after tracing and logging the missing name; the
	// caller keeps the open reader.
	FileReader lfr = null;
	BufferedReader lbr = null;
	try
	{
		lfr = new FileReader(psFichero);
		lbr = new BufferedReader(lfr);
	}
	catch (FileNotFoundException e)
	{
		traceExtraLog(mpropertiesData.getProperty("log.tme.GenericOffLineProces.no.encontrado.fichero"), "", e);
		mtrzLog.trazarPROError(msProcesName, mpropertiesData.getProperty("log.tme.GenericOffLineProces.no.encontrado.fichero") + psFichero);
		mtrzLog.trazarError(e);
	}
	
	return lbr;
}

/**
 * Converts row vectors into a table keyed by row index. With columns [ID, NAME] and rows [[7, a],
 * [8, b]], the result is {"0"→{ID→7, NAME→a}, "1"→{ID→8, NAME→b}}. Hashtable rejects null values,
 * so a null cell throws NullPointerException, which executeSentenceSelect turns into an empty
 * result.
 */
private Hashtable convertirOutput(Vector pvDatos, Vector pvColumns)
{
	Hashtable lhtDatos = new Hashtable();
	Hashtable lhtValues = new Hashtable();
	Vector lvAux = new Vector();
	int liNumDatos = pvDatos.size();
	int liNumColumns = pvColumns.size();
	
	for (int ind = 0; ind < liNumDatos; ind++)
	{
		for (int indj = 0; indj < liNumColumns; indj++)
		{
			lvAux = (Vector) pvDatos.elementAt(ind);
			lhtValues.put(pvColumns.elementAt(indj), lvAux.elementAt(indj));
		}
		
		// A fresh table is created after each put, so rows never share one map.
		lhtDatos.put(String.valueOf(ind), lhtValues);
		lvAux = new Vector();
		lhtValues = new Hashtable();
	}
	
	return lhtDatos;
}

}
