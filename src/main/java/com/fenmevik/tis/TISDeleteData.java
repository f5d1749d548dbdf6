/*
 * Deletes the imported access and personnel records of every operation code returned by a
 * configured select, tracing each result and two per-table counters. The constructor loads
 * properties and sets up the process log. Callers then set the connection data, the XML sentence
 * file and the trace logger, call conectionProcess and finally closeProcessConnection.
 * conectionProcess opens the connection, fills mvData through getSelectedData and runs both
 * deletes per code. Failures become ProcessException with subtype "ERRSistema" or "ERRBaseDato",
 * are traced and set the error flag, and processing goes on with the next code.
 */
package com.fenmevik.tis;

import com.fenmevik.ProcessException;
import com.services.tools.DataAccess;
import com.services.tools.DataAccessException;
import com.services.tools.DataContainer;
import com.services.tools.ProcessLog;
import com.services.tools.PropertiesData;
import com.services.tools.xmltools.SentenceManagerException;
import com.services.tools.xmltools.SpicaSentencesModule;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class TISDeleteData {
	private final String ESTADO = "TIS_GET_ESTADO";
	/**
	 * Property keys whose values are the error and message texts written to the traces.
	 */
	private final String SELECT_DATA_DEL_ERROR = "TIS_DEL_SELECT_DATA_ERROR";
	private final String SELECT_DELETE_ACC_IMPORT_ERROR = "TIS_DEL_DELETE_ACC_IMPORT_ERROR";
	private final String SELECT_DELETE_PER_IMPORT_ERROR = "TIS_DEL_DELETE_PER_IMPORT_ERROR";
	private final String LOG_SUB_DEL_ERROR = "TIS_LOG_SUB_DEL_ERROR";
	private final String LOG_SUB_DEL_MSG1 = "TIS_LOG_SUB_DEL_MSG1";
	// Claves de las sentencias SQL
	private final String SQL_SELECT_DATA_DEL = "SQLSENTENCE_TIS_SELECT_DATA_DEL";
	/**
	 * Property keys whose values are sentence names passed to the sentence module to build the
	 * SQL.
	 */
	private final String SQL_DELETE_PER_IMPORT = "SQLSENTENCE_TIS_DELETE_PER_IMPORT";
	private final String SQL_DELETE_ACC_IMPORT = "SQLSENTENCE_TIS_DELETE_ACC_IMPORT";

	/**
	 * Connection data, empty until the setters are called, copied unchanged into DataAccess by
	 * conectionProcess.
	 */
	private String msDriver = "";
	private String msAddress = "";
	private String msUser = "";
	private String msPassword = "";
	// Extraccion de datos
	private Vector mvData = null;
	// Fichero de sentecias
	private String msXMLFile;
	// Contadores de registros borrados y procesados
	private int miAccesosCounter = 0;
	/**
	 * Each total is incremented before its delete is tried and each plain counter only after the
	 * delete succeeds. With 5 codes and one failed access delete, setCounterLogTrace reports "4 de
	 * 5" for accesses.
	 */
	private int miTotalAccesosCounter = 0;
	private int miPersonalCounter = 0;
	private int miTotalPersonalCounter = 0;

	/**
	 * Once set, this flag is never reset, so a reused instance keeps reporting errors.
	 */
	private boolean mbErrorsRegister = false;
	/**
	 * Created in conectionProcess; getSelectedData and both delete methods dereference these, so
	 * they need conectionProcess to have run first.
	 */
	private SpicaSentencesModule msmSentences = null;
	private DataAccess mdaDataAccess = null;
	private PropertiesData  mpdProperties = null;
	private ProcessLog 		mlogProcess = null;
	
	private logj_lj_TrazadorAppTsm mtrzLog = null;
	private String       	msPropertiesUrl =  null;
	
	/**
	 * 
	 * Constructor de la clase
	 * @param     psPropertiesUrl String : Nombre del fichero .properties
	 * @throws    ProcessException .
	 * 
	 */
	public TISDeleteData(String psPropertiesUrl) throws ProcessException {
		super();
		msPropertiesUrl = psPropertiesUrl;
		// Properties are loaded before the log because the log setters below read their values
		// from them.
		mpdProperties = new PropertiesData(msPropertiesUrl);
		// Preparar trazas
		mlogProcess = new ProcessLog(msPropertiesUrl);
		mlogProcess.setTrLogDateFormat(mpdProperties.getProperty("PROP_DATE_FORMAT"));
		mlogProcess.setExtension(mpdProperties.getProperty("PROP_LOG_EXTENSION"));
		mlogProcess.setLogFilePrefix(mpdProperties.getProperty("LOG_FILE_PREFIX"));
		mlogProcess.setLogFilePath(mpdProperties.getProperty("LOG_FILE_PATH"));
	}

	public void setModuloLogTelefonica(logj_lj_TrazadorAppTsm ptrzLog){
		mtrzLog=ptrzLog;
	}

	public void setXMLFile(String psXMLFile) {
		msXMLFile = psXMLFile;
	}

	/**
	 * True when the select or any per-code delete failed.
	 */
	public boolean getErrorsDetected(){
		return mbErrorsRegister;
	}
	
	private void setErrorDetected(){
		mbErrorsRegister = true;
	}

	public String getXMLFile() {
		return msXMLFile;
	}

	public void setDriver(String psDriver) {
		msDriver = psDriver;
	}

	public void setAddress(String psAddress) {
		msAddress = psAddress;
	}

	public void setUser(String psUser) {
		msUser = psUser;
	}

	public void setPassword(String psPassword) {
		msPassword = psPassword;
	}
	/**
	 * 
	 * Conecta, obtiene las operaciones a borrar y borra sus registros importados
	 * @throws ProcessException .
	 * @throws Exception .
	 */
	public void conectionProcess() throws ProcessException, Exception{
			// Preparar acceso a datos
			mdaDataAccess = new DataAccess();
			mdaDataAccess.setDriver(msDriver);
			mdaDataAccess.setDirection(msAddress);
			mdaDataAccess.setUser(msUser);
			mdaDataAccess.setPassword(msPassword);
			// Connection and sentence module failures happen outside the try below and reach the
			// caller unwrapped.
			mdaDataAccess.setConnection();
			// Modulo de sentencias SPICA
			msmSentences = new SpicaSentencesModule(msXMLFile);
		// A failed select is traced rather than thrown, so mvData stays null and the delete loop
		// and counter trace are skipped.
		try{
			getSelectedData();
		}catch(ProcessException prExc){
			setErrorDetected();
			StringBuffer lsbErrorMsg = new StringBuffer();
			lsbErrorMsg.append(prExc.getMessage());
			lsbErrorMsg.append(" / ");				
			lsbErrorMsg.append(prExc.getData());
			lsbErrorMsg.append(" / ");
			lsbErrorMsg.append(prExc.getException());
			// Pintar traza correspondiente
			if (prExc.getSubType().equals("ERRSistema")){
				mtrzLog.trazarERRSistema(0,prExc.getMessage(),lsbErrorMsg.toString());
			}
			if (prExc.getSubType().equals("ERRBaseDato")){
				mtrzLog.trazarERRBaseDatos(((SQLException)(SQLException)prExc.getExObj()), lsbErrorMsg.toString());
			}
			// Traza del Falso Error 
			mtrzLog.trazarSUBError(TISModule.LOG_PRO_PUT_NOM,mpdProperties.getProperty(LOG_SUB_DEL_ERROR));
		}
		String lsCodOperacion = null;
		if (mvData != null){
			for (int n=0; n<mvData.size(); n++){
				// This cast runs outside the try, so an element that is not a String stops the
				// whole loop.
				lsCodOperacion = (String)mvData.get(n);
				try{
					// Access records go first; if this throws, the personnel delete for the same
					// code is not attempted and its total is not incremented.
					deleteAccesoImportReg(lsCodOperacion);
					deletePersonalImportReg(lsCodOperacion);
					// Trazar borrado del acceso
					StringBuffer lsbLogMsg = new StringBuffer();
					lsbLogMsg.append("[COD_OPERACION: " + lsCodOperacion + "]");
					// Pintar traza indicando que el acceso fue borrado correctamente
					mtrzLog.trazarMSJElemProc(
							TISModule.LOG_ENTORNO,
							TISModule.LOG_MODULO,
							TISModule.LOG_PRO_DEL_NOM, 
							lsbLogMsg.toString(), "", mpdProperties.getProperty(LOG_SUB_DEL_MSG1));
				}catch(ProcessException prExc){
					// A failure for one code is only traced, and the loop moves to the next code.
					setErrorDetected();
					StringBuffer lsbErrorMsg = new StringBuffer();
					lsbErrorMsg.append(prExc.getMessage());
					lsbErrorMsg.append("[COD_OPERACION: " + lsCodOperacion + "]");
					lsbErrorMsg.append(" / ");				
					lsbErrorMsg.append(prExc.getData());
					lsbErrorMsg.append(" / ");
					lsbErrorMsg.append(prExc.getException());
					// Pintar traza correspondiente
					if (prExc.getSubType().equals("ERRSistema")){
						mtrzLog.trazarERRSistema(0,prExc.getMessage(),lsbErrorMsg.toString());
					}
					if (prExc.getSubType().equals("ERRBaseDato")){
						mtrzLog.trazarERRBaseDatos(((SQLException)(SQLException)prExc.getExObj()), lsbErrorMsg.toString());
					}
					// Traza del Falso Error 
					mtrzLog.trazarSUBError(TISModule.LOG_PRO_PUT_NOM,mpdProperties.getProperty(LOG_SUB_DEL_ERROR));
				}catch(Exception e){
					// Catches any other exception thrown inside the try, including from the
					// success trace, so the remaining codes are still processed.
					setErrorDetected();
					StringBuffer lsbErrorMsg = new StringBuffer();
					lsbErrorMsg.append(e.getMessage());
					lsbErrorMsg.append(" " + "[COD_OPERACION: " + lsCodOperacion + "]");
					// Pintar traza correspondiente
					mtrzLog.trazarError(e);
					// Traza del Falso Error 
					mtrzLog.trazarSUBError(TISModule.LOG_PRO_GET_NOM,mpdProperties.getProperty(LOG_SUB_DEL_ERROR));
				}
			}
			// Written once after the loop, only when the select produced a list, even if it was
			// empty.
			setCounterLogTrace();
		}
	}

	/**
	 * Traces successes against attempts for each table, for example "4 de 5", prefixed by a
	 * property text.
	 */
	private void setCounterLogTrace() {
		StringBuffer lsbMsg = new StringBuffer();
		lsbMsg.append(miPersonalCounter);
		lsbMsg.append(" de ");
		lsbMsg.append(miTotalPersonalCounter);
		// Traza contador
		mtrzLog.trazarMSJComentario(
				mpdProperties.getProperty("TIS_LOG_SUB_PUT_MSJ_PERSONAS_COUNTER")
							+" "+lsbMsg.toString());
									
		lsbMsg = new StringBuffer();
		lsbMsg.append(miAccesosCounter);
		lsbMsg.append(" de ");
		lsbMsg.append(miTotalAccesosCounter);
		// Traza contador
		mtrzLog.trazarMSJComentario(
				mpdProperties.getProperty("TIS_LOG_SUB_PUT_MSJ_ACCESOS_COUNTER")
							+" "+lsbMsg.toString());
						
	}

	/**
	 * Does nothing when no connection was created. A close failure is rethrown as ERRBaseDato.
	 */
	public void closeProcessConnection() throws ProcessException{
		try{
			if (mdaDataAccess != null)
				mdaDataAccess.closeConnection();				
		}catch(DataAccessException daExc){
			throw new ProcessException(daExc.getMessage(),
									   daExc.getData(),
									   daExc, "ERRBaseDato");
		}
	}

	/**
	 * Collects getValue(0, n) for each row n of the select result into a new mvData. When the
	 * container or its data is null, mvData keeps its previous value, which is null on a first
	 * run.
	 */
	public void getSelectedData() throws ProcessException{
		DataContainer ldcContainer = null;
		String lsSentence = null;
		try{
			// The null parameter vector means the select takes no parameters.
			lsSentence = msmSentences.getSentence(mpdProperties.getProperty(SQL_SELECT_DATA_DEL),null);
			ldcContainer = mdaDataAccess.executeSentence(lsSentence);
			if (ldcContainer != null && ldcContainer.getData() != null){
				mvData = new Vector();
				for (int n=0;(n<ldcContainer.getData().size());n++)				
					mvData.addElement(ldcContainer.getValue(0,n));
			}
		}catch(SentenceManagerException smExc){
			String lsError = smExc.getMessage() + " [" + 
							 smExc.getData() + "]" +
							 smExc.getException();
			String lsData = SQL_SELECT_DATA_DEL + "=" + 
							mpdProperties.getProperty(SQL_SELECT_DATA_DEL);
			throw new ProcessException(mpdProperties.getProperty(SELECT_DATA_DEL_ERROR),
									   lsData,
									   lsError, "ERRSistema"); 
									   						 												 											 
		}catch(DataAccessException daExc){
			String lsError = daExc.getException() + " [" + daExc.getData() + "]";
			String lsData = SQL_SELECT_DATA_DEL + "=" + mpdProperties.getProperty(SQL_SELECT_DATA_DEL);
			mlogProcess.getName();
			// Database errors are also written to the process log together with the sentence that
			// failed.
			mlogProcess.addTrace(mpdProperties.getProperty(SELECT_DATA_DEL_ERROR),lsSentence,lsError);
			throw new ProcessException(mpdProperties.getProperty(SELECT_DATA_DEL_ERROR),
									   lsData,
									   daExc, "ERRBaseDato");								   						 												 											 
		}catch(Exception e){
			// Any other exception keeps only its message and is reported as a system error.
			String lsData = SQL_SELECT_DATA_DEL + "=" + mpdProperties.getProperty(SQL_SELECT_DATA_DEL);
			throw new ProcessException(mpdProperties.getProperty(SELECT_DATA_DEL_ERROR),
									   lsData,
									   e.getMessage(), "ERRSistema");
		}
	}
	/**
	 * 
	 * Borrado de los registros de accesos importados de la operacion
	 * 
	 */
	private void deleteAccesoImportReg(String psCodOperacion) throws ProcessException{
		// Counted before the attempt, so failures are included in the total.
		miTotalAccesosCounter++;
		String lsSentence = null;
		try{
			Vector lvData = new Vector();
			// The operation code is the only parameter substituted into the delete sentence.
			lvData.addElement(psCodOperacion);
			lsSentence = msmSentences.getSentence(mpdProperties.getProperty(SQL_DELETE_ACC_IMPORT),lvData);
			mdaDataAccess.executeUpdate(lsSentence);
		}catch(SentenceManagerException smExc){
			String lsError = smExc.getMessage() + " [" + 
							 smExc.getData() + "]" +
							 smExc.getException();
			String lsData = SQL_DELETE_ACC_IMPORT + "=" + 
							mpdProperties.getProperty(SQL_DELETE_ACC_IMPORT);
			throw new ProcessException(mpdProperties.getProperty(SELECT_DELETE_ACC_IMPORT_ERROR),
									   lsData,
									   lsError, "ERRSistema"); 
									   						 												 											 
		}catch(DataAccessException daExc){
			String lsError = daExc.getException() + " [" + daExc.getData() + "]";
			String lsData = SQL_DELETE_ACC_IMPORT + "=" + mpdProperties.getProperty(SQL_DELETE_ACC_IMPORT);
			mlogProcess.getName();
			mlogProcess.addTrace(mpdProperties.getProperty(SELECT_DELETE_ACC_IMPORT_ERROR),lsSentence,lsError);
			throw new ProcessException(mpdProperties.getProperty(SELECT_DELETE_ACC_IMPORT_ERROR),
									   lsData,
									   daExc, "ERRBaseDato");								   						 												 											 
		}catch(Exception e){
			String lsData = SQL_DELETE_ACC_IMPORT + "=" + mpdProperties.getProperty(SQL_DELETE_ACC_IMPORT);
			throw new ProcessException(mpdProperties.getProperty(SELECT_DELETE_ACC_IMPORT_ERROR),
									   lsData,
									   e.getMessage(), "ERRSistema");
		}
		// Reached only when the delete returned without throwing.
		miAccesosCounter++;
	}
	/**
	 * 
	 * Borrado de los registros de personal importados de la operacion
	 * 
	 */
	private void deletePersonalImportReg(String psCodOperacion) throws ProcessException{
		// Counted before the attempt, like the access total; it is not reached when the access
		// delete for this code failed.
		miTotalPersonalCounter++;
		
		String lsSentence = null;
		try{
			Vector lvData = new Vector();
			lvData.addElement(psCodOperacion);
			lsSentence = msmSentences.getSentence(mpdProperties.getProperty(SQL_DELETE_PER_IMPORT),lvData);
			mdaDataAccess.executeUpdate(lsSentence);
		}catch(SentenceManagerException smExc){
			String lsError = smExc.getMessage() + " [" + 
							 smExc.getData() + "]" +
							 smExc.getException();
			String lsData = SQL_DELETE_PER_IMPORT + "=" + 
							mpdProperties.getProperty(SQL_DELETE_PER_IMPORT);
			throw new ProcessException(mpdProperties.getProperty(SELECT_DELETE_PER_IMPORT_ERROR),
									   lsData,
									   lsError, "ERRSistema"); 
									   						 												 											 
		}catch(DataAccessException daExc){
			String lsError = daExc.getException() + " [" + daExc.getData() + "]";
			String lsData = SQL_DELETE_PER_IMPORT + "=" + mpdProperties.getProperty(SQL_DELETE_PER_IMPORT);
			mlogProcess.getName();
			mlogProcess.addTrace(mpdProperties.getProperty(SELECT_DELETE_PER_IMPORT_ERROR),lsSentence,lsError);
			throw new ProcessException(mpdProperties.getProperty(SELECT_DELETE_PER_IMPORT_ERROR),
									   lsData,
									   daExc, "ERRBaseDato");								   						 												 											 
		}catch(Exception e){
			String lsData = SQL_DELETE_PER_IMPORT + "=" + mpdProperties.getProperty(SQL_DELETE_PER_IMPORT);
			throw new ProcessException(mpdProperties.getProperty(SELECT_DELETE_PER_IMPORT_ERROR),
									   lsData,
									   e.getMessage(), "ERRSistema");
		}
		// Reached only when the personnel delete returned without throwing.
		miPersonalCounter++;
	}

	/**
	 * Maps each column name to the value at the same position in row piRow. Pairs with a null name
	 * or null value are left out, so columns [A, B] and row [1, null] give {A=1}. It returns an
	 * empty table when there are no columns or no rows, and null when the row itself is null. A
	 * piRow out of range, or a row shorter than the column list, makes Vector.elementAt throw.
	 */
	public Hashtable getHashTable(DataContainer pdcData, int piRow) throws Exception{
		Hashtable lhtTable = new Hashtable();
		if (pdcData.getColumns() != null 
			&& pdcData.getData() != null 
			&& pdcData.getData().size() > 0){
			Vector lvColumns = pdcData.getColumns();
			Vector lvData    = pdcData.getData();
			if ((Vector)lvData.elementAt(piRow) == null)
				return null;
			Object loKeys = null;
			Object loData = null;		
			for (int i=0; i<lvColumns.size(); i++){	
				loKeys = lvColumns.elementAt(i);
				loData = ((Vector)lvData.elementAt(piRow)).elementAt(i);
				if (loKeys != null && loData != null)
					lhtTable.put(loKeys, loData);
			}
		}
		return lhtTable;
	}		
}
