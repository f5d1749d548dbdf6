/*
 * Synchronises assignment rows in the database with a vector of input rows, using each row's code
 * at element 2. First, every user from one query is granted each code its ambit type allows,
 * unless a matching row already exists. Then stored rows whose code is absent from the input are
 * deleted. The constructor builds the sentence module, process log and database connection from a
 * properties file; setLog must supply a tracer before launchCELSIGProcess runs, and setProv sets
 * the delete scope. Failures are logged and recorded in a flag read through getErrores, and
 * closeProcessConnection releases the connection.
 */
package wl.wl_co.apoyo;

import com.fenmevik.ProcessException;
import com.services.tools.DataAccess;
import com.services.tools.DataAccessException;
import com.services.tools.DataContainer;
import com.services.tools.ProcessLog;
import com.services.tools.PropertiesData;
import com.services.tools.xmltools.SentenceManagerException;
import com.services.tools.xmltools.SpicaSentencesModule;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.util.Vector;

public class CelsigPrivilegios {

	//declaracion
	private logj_lj_TrazadorAppTsm mtrzLog = null;
	/**
	 * File log configured in the constructor from the properties; every caught failure is also
	 * traced here, next to mtrzLog.
	 */
	private ProcessLog mplLog = null;
	private PropertiesData mpdProperties = null;
	private String msPropertiesPath = "";
	/**
	 * Input rows: each element must be a Vector whose element at index 2 is a String code, because
	 * launchCELSIGProcess casts it without checking.
	 */
	private Vector mvData;
	private DataAccess mdaDataAccess = null;
	/**
	 * Turns a sentence key plus a parameter vector into SQL text, read from the XML source named
	 * by property XML_SOURCE.
	 */
	private SpicaSentencesModule msmModule = null;

	//constanst
	public static final String PROP_DATE_FORMAT = "PROP_DATE_FORMAT";
	public static final String PROP_LOG_EXTENSION = "PROP_LOG_EXTENSION";
	public static final String LOG_FILE_PREFIX = "LOG_FILE_PREFIX";
	public static final String LOG_FILE_PATH = "LOG_FILE_PATH";

	/**
	 * Separator placed between the property text, data and exception in the messages sent to the
	 * tracer.
	 */
	private final String LOG_SEPARATOR = " / ";

	/**
	 * Property keys; their values are the two ambit codes compared with column 1 of each user row
	 * to pick provincial or national handling.
	 */
	private final String TIPO_AMB_NAC = "TIPO_AMB_NAC";
	private final String msTipoAmbNac;
	private final String TIPO_AMB_PROV = "TIPO_AMB_PROV";
	private final String msTipoAmbProv;

	/**
	 * Keys of sentences fetched from msmModule; the parameters each one receives, and their order,
	 * are fixed in launchCELSIGProcess.
	 */
	private final String SQL_SELECT_EMPLEAD = "SELECT_EMPLEAD";
	private final String SQL_SELECT_EXIST_EMPL_ASIG = "SELECT_EXIST_EMPL_ASIG";
	private final String SQL_INSERT_NEW_EMPLAZ = "INSERT_NEW_EMPLAZ";
	private final String SQL_SELECT_EMPZ_BY_EMPLEAD = "SELECT_EMPZ_BY_EMPLEAD";

	private final String SQL_SELECT_GET_DATA_PRIV_PARAMS = "SELECT_GET_DATA_PRIV_PARAMS";
	private final String SQL_SELECT_GET_DATA_PRIV_NO_PARAMS = "SELECT_GET_DATA_PRIV_NO_PARAMS";
	/**
	 * "0" or "00" makes the delete phase read every assignment; any other value, including this
	 * empty default, is passed as the parameter of the filtered query.
	 */
	private String msProv = "";
	private final String  SQL_DELETE_NO_EXIST = "DELETE_NO_EXIST";

	/**
	 * Set true by every caught failure in launchCELSIGProcess and never reset, so getErrores stays
	 * true after any failed step of any run on this instance.
	 */
	private boolean mbErrores = false;
    /**
     * Must be called before launchCELSIGProcess, which uses the tracer with no null check from its
     * first line.
     */
    public void setLog(logj_lj_TrazadorAppTsm pstrzLog) {
        mtrzLog = pstrzLog;
    }

    public boolean getErrores () {
    		return mbErrores;
    }

    public void setProv(String psProv) {
    		msProv = psProv;
    }


	/**
	 * Constructor of the class
	 * @param pvData vector with the data
	 * @throws ProcessException
	 * @throws Exception
	 */
	public CelsigPrivilegios(Vector pvData, String psPropertiesPath) throws ProcessException, Exception {
		// The properties are loaded first because every later step reads its settings from them;
		// setConnection opens the connection here, so a connection failure makes the constructor
		// throw.
		try {
			mvData = new Vector();
			mvData = pvData;
			msPropertiesPath = psPropertiesPath;

			mpdProperties = new PropertiesData(msPropertiesPath);
			
			msmModule = new SpicaSentencesModule(mpdProperties.getProperty("XML_SOURCE"));

			mplLog = new ProcessLog(msPropertiesPath);
			mplLog.setTrLogDateFormat(mpdProperties.getProperty(PROP_DATE_FORMAT));
			mplLog.setExtension(mpdProperties.getProperty(PROP_LOG_EXTENSION));
			mplLog.setLogFilePrefix(mpdProperties.getProperty(LOG_FILE_PREFIX));
			mplLog.setLogFilePath(mpdProperties.getProperty(LOG_FILE_PATH));

			mdaDataAccess = new DataAccess();
			mdaDataAccess.setDriver(mpdProperties.getProperty("SPICA_PROCESS_DRIVER_DB"));
			mdaDataAccess.setDirection(mpdProperties.getProperty("SPICA_PROCESS_ADDRESS"));
			mdaDataAccess.setUser(mpdProperties.getProperty("SPICA_PROCESS_user"));
			mdaDataAccess.setPassword(mpdProperties.getProperty("SPICA_PROCESS_password"));
			mdaDataAccess.setConnection();

			msTipoAmbNac = mpdProperties.getProperty(TIPO_AMB_NAC);
			msTipoAmbProv =  mpdProperties.getProperty(TIPO_AMB_PROV);

		} catch (ProcessException pExc) {
			throw pExc;
		} catch (Exception exc) {
			throw exc;
		}
	}

	/**
	 * Close all connections, on this case the DataAccess connection
	 * @throws ProcessException
	 */
	public void closeProcessConnection() throws ProcessException {
		// A DataAccessException is wrapped as a ProcessException with code "ERRBaseDato"; any
		// other exception is only printed, not rethrown.
		try {
			if (mdaDataAccess != null) mdaDataAccess.closeConnection();
		} catch (DataAccessException daExc) {
			throw new ProcessException(daExc.getMessage(), daExc.getData(),daExc, "ERRBaseDato");
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}

	/**
	 * build all user privilegios
	 * @throws ProcessException
	 */
	public void launchCELSIGProcess() throws ProcessException {
		Vector  lvDataParameter = null;
		DataContainer  ldcDataComp = null;
		DataContainer ldcUsers = null;
		DataContainer ldcProvAcc = null;
		DataContainer ldcToDelete = null;
		String lsSentenceProperty="";
		String lsSentence="";

		//obtenemos los datos de SEG_Priv_acc
		mtrzLog.trazarMSJComentario("Privilegios LaunchCELSIGProcess");
		try{
			mtrzLog.trazarMSJComentario("Privilegios LaunchCELSIGProcess, obtenemos datos de la tabla SEG_PRIV_ACC");
			// The user query takes no parameters; below, column 0 of each row is used as the user
			// id and column 1 as the ambit code.
			lvDataParameter = new Vector();
			lsSentenceProperty = SQL_SELECT_EMPLEAD;
			lsSentence = msmModule.getSentence(lsSentenceProperty, lvDataParameter);
			ldcUsers=mdaDataAccess.executeSentence(lsSentence);
		} catch (SentenceManagerException smExc) {
			// On any failure here ldcUsers stays null, so the method returns below without
			// granting or deleting anything.
			mbErrores = true;
			StringBuffer lsbErrorMsg = new StringBuffer();
			lsbErrorMsg.append(mpdProperties.getProperty("CELSIG_SENTENCE_ERROR_PRIV"));
			lsbErrorMsg.append(LOG_SEPARATOR);
			lsbErrorMsg.append(smExc.getData());
			lsbErrorMsg.append(LOG_SEPARATOR);
			lsbErrorMsg.append(smExc.getException());
			mplLog.getName();
			mplLog.addTrace(mpdProperties.getProperty("CELSIG_SENTENCE_ERROR_PRIV") , smExc.getData(), smExc.getException());
			mtrzLog.trazarERRSistema(0,smExc.getMessage(),lsbErrorMsg.toString());
		} catch (DataAccessException daExc) {
			mbErrores = true;
			StringBuffer lsbErrorMsg = new StringBuffer();
			lsbErrorMsg.append(mpdProperties.getProperty("CELSIG_DB_INSERT_ERROR_PRIV"));
			lsbErrorMsg.append(LOG_SEPARATOR);
			lsbErrorMsg.append(daExc.getException());
			mplLog.getName();
			mplLog.addTrace(mpdProperties.getProperty("CELSIG_DB_INSERT_ERROR_PRIV"), daExc.getData(), daExc.getException());
			mtrzLog.trazarERRBaseDatos(daExc, lsbErrorMsg.toString());
		} catch (Exception exc) {
			mbErrores = true;
			mtrzLog.trazarError(exc);
		}

		//metemos datos en la tabla	
		mtrzLog.trazarMSJComentario("Privilegios LaunchCELSIGProcess size" + mvData.size());
		if (ldcUsers == null) {
			return;
		}
		mtrzLog.trazarMSJComentario("Privilegios LaunchCELSIGProcess user" + ldcUsers.rowNumber());
		// Every input row is paired with every user, and a provincial user's site query is re-run
		// for each input row, so the query count grows with rows times users.
		for (int i = 0; i < mvData.size(); i++) {
			for (int j = 0; j < ldcUsers.rowNumber(); j++){
					// Users whose ambit equals neither configured value fall through both branches
					// and get nothing.
					if ( msTipoAmbProv.equals(ldcUsers.getValue(1, j))){
						//obtenemos los emplazamientos del usuario 
						try {
							mtrzLog.trazarMSJComentario("Privilegios LaunchCELSIGProcess ambito provincial");							
							   lvDataParameter = new Vector();
							   lvDataParameter.add(ldcUsers.getValue(0, j));
							   lsSentenceProperty = SQL_SELECT_EMPZ_BY_EMPLEAD;
							   lsSentence = msmModule.getSentence(lsSentenceProperty, lvDataParameter);
							   // Rows of the user's sites, whose column 1 is matched against the
							   // province prefix of the input code.
							   ldcProvAcc=mdaDataAccess.executeSentence(lsSentence);							   
							   mtrzLog.trazarMSJComentario("Privilegios LaunchCELSIGProcess provacc" + ldcProvAcc.rowNumber());
							   
							for (int k = 0; k < ldcProvAcc.rowNumber(); k++) {
								String lsCodProv = "";
								// The first two characters of the code are the prefix: for
								// "28079", the code is granted only if some site row holds "28". A
								// code shorter than two characters throws here, and the catch
								// below flags it and moves to the next user.
								lsCodProv = ((String)((Vector)mvData.elementAt(i)).elementAt(2)).substring(0,2);
	  							if (lsCodProv.equals(ldcProvAcc.getValue(1,k))){
	  								lvDataParameter = new Vector();
	  								lvDataParameter.add(((Vector)mvData.elementAt(i)).elementAt(2));
		   							lvDataParameter.add(ldcUsers.getValue(0, j));
		   							// The existence check takes (code, user), while the insert
		   							// below takes (user, code, ambit); the sentence definitions
		   							// depend on these orders.
		   							lsSentenceProperty = SQL_SELECT_EXIST_EMPL_ASIG;
		   							lsSentence = msmModule.getSentence(lsSentenceProperty, lvDataParameter);
		   							ldcDataComp=mdaDataAccess.executeSentence(lsSentence);

	  								// Inserts only when the first cell of the check is exactly
	  								// "0"; any other value skips the row.
	  								if ("0".equals(ldcDataComp.getValue(0,0))) {
	  									lvDataParameter = new Vector();
	  									lvDataParameter.add(ldcUsers.getValue(0, j));
	  									lvDataParameter.add(((Vector)mvData.elementAt(i)).elementAt(2));
	  									lvDataParameter.add(ldcUsers.getValue(1, j));
	  									lsSentenceProperty = SQL_INSERT_NEW_EMPLAZ;
	  									lsSentence = msmModule.getSentence(lsSentenceProperty, lvDataParameter);
	  									mdaDataAccess.executeInsert(lsSentence);		
	  									mtrzLog.trazarMSJComentario("Privilegios LaunchCELSIGProcess INSERT");
																				
	  								} 
	  							}								
							}
						} catch (SentenceManagerException smExc) {
							// These catches sit inside the user loop, so a failure is logged and
							// flagged and processing continues with the next user.
							mbErrores = true;
							StringBuffer lsbErrorMsg = new StringBuffer();
							lsbErrorMsg.append(mpdProperties.getProperty("CELSIG_SENTENCE_ERROR_PRIV"));
							lsbErrorMsg.append(LOG_SEPARATOR);
							lsbErrorMsg.append(smExc.getData());
							lsbErrorMsg.append(LOG_SEPARATOR);
							lsbErrorMsg.append(smExc.getException());
							mplLog.getName();
							mplLog.addTrace(mpdProperties.getProperty("CELSIG_SENTENCE_ERROR_PRIV") , smExc.getData(), smExc.getException());
							mtrzLog.trazarERRSistema(0,smExc.getMessage(),lsbErrorMsg.toString());
						} catch (DataAccessException daExc) {
							mbErrores = true;
							StringBuffer lsbErrorMsg = new StringBuffer();
							lsbErrorMsg.append(mpdProperties.getProperty("CELSIG_DB_INSERT_ERROR_PRIV"));
							lsbErrorMsg.append(LOG_SEPARATOR);
							lsbErrorMsg.append(daExc.getException());
							mplLog.getName();
							mplLog.addTrace(mpdProperties.getProperty("CELSIG_DB_INSERT_ERROR_PRIV"), daExc.getData(), daExc.getException());
							mtrzLog.trazarERRBaseDatos(daExc, lsbErrorMsg.toString());
						} catch (Exception exc) {
							mbErrores = true;
							mtrzLog.trazarError(exc);
						}

					} else {
						// National users get no prefix filter: every input code is checked and
						// granted.
						if (msTipoAmbNac.equals( ldcUsers.getValue(1, j))) {
							//insertamos en la tabla la combinación de usuario y emplazamiento
							//comprobamos que no exista el dato
							try {
									mtrzLog.trazarMSJComentario("Privilegios LaunchCELSIGProcess ambito nacional");									
	  								lvDataParameter = new Vector();
		   							lvDataParameter.add(((Vector)mvData.elementAt(i)).elementAt(2));
		   							lvDataParameter.add(ldcUsers.getValue(0, j));
		   							lsSentenceProperty = SQL_SELECT_EXIST_EMPL_ASIG;
		   							lsSentence = msmModule.getSentence(lsSentenceProperty, lvDataParameter);
		   							ldcDataComp=mdaDataAccess.executeSentence(lsSentence);

	  								if ("0".equals(ldcDataComp.getValue(0,0))) {
	  									lvDataParameter = new Vector();
	  									lvDataParameter.add(ldcUsers.getValue(0, j));
	  									lvDataParameter.add(((Vector)mvData.elementAt(i)).elementAt(2));
	  									lvDataParameter.add(ldcUsers.getValue(1, j));
	  									lsSentenceProperty = SQL_INSERT_NEW_EMPLAZ;
	  									lsSentence = msmModule.getSentence(lsSentenceProperty, lvDataParameter);
	  									mdaDataAccess.executeInsert(lsSentence);		
	  									mtrzLog.trazarMSJComentario("Privilegios LaunchCELSIGProcess INSERT2");									
	  								} 
							} catch (SentenceManagerException smExc) {
								mbErrores = true;
								StringBuffer lsbErrorMsg = new StringBuffer();
								lsbErrorMsg.append(mpdProperties.getProperty("CELSIG_SENTENCE_ERROR_PRIV"));
								lsbErrorMsg.append(LOG_SEPARATOR);
								lsbErrorMsg.append(smExc.getData());
								lsbErrorMsg.append(LOG_SEPARATOR);
								lsbErrorMsg.append(smExc.getException());
								mplLog.getName();
								mplLog.addTrace(mpdProperties.getProperty("CELSIG_SENTENCE_ERROR_PRIV") , smExc.getData(), smExc.getException());
								mtrzLog.trazarERRSistema(0,smExc.getMessage(),lsbErrorMsg.toString());
							} catch (DataAccessException daExc) {
								mbErrores = true;
								StringBuffer lsbErrorMsg = new StringBuffer();
								lsbErrorMsg.append(mpdProperties.getProperty("CELSIG_DB_INSERT_ERROR_PRIV"));
								lsbErrorMsg.append(LOG_SEPARATOR);
								lsbErrorMsg.append(daExc.getException());
								mplLog.getName();
								mplLog.addTrace(mpdProperties.getProperty("CELSIG_DB_INSERT_ERROR_PRIV"), daExc.getData(), daExc.getException());
								mtrzLog.trazarERRBaseDatos(daExc, lsbErrorMsg.toString());
							} catch (Exception exc) {
								mbErrores = true;
								mtrzLog.trazarError(exc);
							}
						} 
					}
			}			
		}
		
		//borramos los datos que esten en la base de datos y no en los datos recibidos
		try {
			lvDataParameter = new Vector();
			mtrzLog.trazarMSJComentario("Privilegios LaunchCELSIGProcess, obtiene todos los empleados en SEG_PRIV_ACC");
			// Picks the scope of the delete phase from msProv; only the filtered sentence receives
			// a parameter.
			if ("0".equals(msProv) || "00".equals(msProv)) {
				lsSentenceProperty = SQL_SELECT_GET_DATA_PRIV_NO_PARAMS;
			} else {
				lvDataParameter.add(msProv);
				lsSentenceProperty = SQL_SELECT_GET_DATA_PRIV_PARAMS;
			} 
			lsSentence = msmModule.getSentence(lsSentenceProperty, lvDataParameter);
			ldcToDelete=mdaDataAccess.executeSentence(lsSentence);
			mtrzLog.trazarMSJComentario("Privilegios LaunchCELSIGProcess, delete rownumber" + ldcToDelete.rowNumber());
			
			// Column 1 of each stored row is compared with every input code, and unmatched rows
			// are deleted by that code. With input {"28079"} and stored codes "28079" and "41091",
			// only "41091" is deleted; with an empty input vector, every returned row is deleted.
			for ( int i = 0; i < ldcToDelete.rowNumber(); i++ ) {
				boolean isInTable = false;
				for ( int j = 0; j < mvData.size(); j++ ) {
					if (ldcToDelete.getValue(1,i).equals(((String)((Vector)mvData.elementAt(j)).elementAt(2)))) {
						isInTable = true;
					}
				}  
				mtrzLog.trazarMSJComentario("Privilegios LaunchCELSIGProcess isInTable" + isInTable);				
				if (!isInTable) {//borramos a los que no esten
					lvDataParameter = new Vector();
					lvDataParameter.add(ldcToDelete.getValue(1,i));
					lsSentenceProperty = SQL_DELETE_NO_EXIST;
					lsSentence = msmModule.getSentence(lsSentenceProperty, lvDataParameter);
					mdaDataAccess.executeUpdate(lsSentence);
					mtrzLog.trazarMSJComentario("Privilegios LaunchCELSIGProcess DELETE");
				}
			}

		} catch (SentenceManagerException smExc) {
			// One try covers the whole delete loop, so a failure on one row stops the remaining
			// deletes, unlike the grant phase.
			mbErrores = true;
			StringBuffer lsbErrorMsg = new StringBuffer();
			lsbErrorMsg.append(mpdProperties.getProperty("CELSIG_SENTENCE_ERROR_PRIV"));
			lsbErrorMsg.append(LOG_SEPARATOR);
			lsbErrorMsg.append(smExc.getData());
			lsbErrorMsg.append(LOG_SEPARATOR);
			lsbErrorMsg.append(smExc.getException());
			mplLog.getName();
			mplLog.addTrace(mpdProperties.getProperty("CELSIG_SENTENCE_ERROR_PRIV") , smExc.getData(), smExc.getException());
			mtrzLog.trazarERRSistema(0,smExc.getMessage(),lsbErrorMsg.toString());
		} catch (DataAccessException daExc) {
			mbErrores = true;
			StringBuffer lsbErrorMsg = new StringBuffer();
			lsbErrorMsg.append(mpdProperties.getProperty("CELSIG_DB_INSERT_ERROR_PRIV"));
			lsbErrorMsg.append(LOG_SEPARATOR);
			lsbErrorMsg.append(daExc.getException());
			mplLog.getName();
			mplLog.addTrace(mpdProperties.getProperty("CELSIG_DB_INSERT_ERROR_PRIV"), daExc.getData(), daExc.getException());
			mtrzLog.trazarERRBaseDatos(daExc, lsbErrorMsg.toString());
		} catch (Exception exc) {
			mbErrores = true;
			mtrzLog.trazarError(exc);
		}
		
	}

}
