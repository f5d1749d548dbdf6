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

import java.util.StringTokenizer;
import java.util.Vector;

public class CelsigDependencias {
	private logj_lj_TrazadorAppTsm mtrzLog = null;
	/**
	 * This must be called before launchCELSIGProcess. Otherwise the first trace call fails, and
	 * the outer catch only prints the stack trace.
	 */
	public void setLog(logj_lj_TrazadorAppTsm pstrzLog){
		this.mtrzLog = pstrzLog;
	}
	private boolean mbErrores = false;
	/**
	 * This becomes true if any row failed during launchCELSIGProcess, even when later rows
	 * succeeded.
	 */
	public boolean getErrores(){
		return this.mbErrores;
	}

	/* Log fichero*/
	private ProcessLog mplLog = null;
	
	/* Fichero de propiedades */
	private PropertiesData mpdProperties = null;

	/* Ruta del fichero de propiedades. */
	private String msPropertiesPath = "";

	/* Propiedades ********************************************************/
	
	private final String COM_GUARDIACIVIL= "COM_GUARDIACIVIL";
	private final String JS_POLICIANACIONAL= "JS_POLICIANACIONAL";
	private final String DESC_GUARDIACIVIL= "DESC_GUARDIACIVIL";
	private final String DESC_POLICIA= "DESC_POLICIA";
	
	private String msGuardiaCivil; 
	private String msPolicia; 
	private String msGuardiaCivilDesc;
	private String msPoliciaDesc;
	
	
	private Vector mvData;
	
	/* Acceso a la DB */
	private DataAccess mdaDataAccess = null;

	/* Parseador de sentencias XML. */
	private SpicaSentencesModule msmModule = null;
	
	/* Estos valores se deben ubicar en un objeto con constantes. */
	public static final String PROP_DATE_FORMAT="PROP_DATE_FORMAT";
	public static final String PROP_LOG_EXTENSION="PROP_LOG_EXTENSION";
	public static final String LOG_FILE_PREFIX="LOG_FILE_PREFIX";
	public static final String LOG_FILE_PATH="LOG_FILE_PATH";
	
	/**
	 * This separates the message, the sentence data and the exception in error traces, so the
	 * trace lines can be split later.
	 */
	private final String LOG_SEPARATOR = " / ";
	

	/* Constantes para obtener datos de provincia */
	private final String SQL_COMPRUEBA_SI_EXISTE_DEP = "SELECT_EXIST_DEP";
	private final String SQL_INSERT_DEPEND_CELSIG = "INSERT_DPEND_CELSIG";
	private final String SQL_SELECT_CORRESP_PROV = "SELECT_CORRESP_PROV";
	private final String SQL_SELECT_CORRESP_ORG = "SELECT_CORRESP_ORG";
	private final String SQL_SELECT_CORRESP_ORG_NODE = "SELECT_CORRESP_ORG_NODE";

	/* Constantes para obtener datos de dependencias hijas */
	private final String SQL_SELECT_DEPEND_HIJAS = "SELECT_DEPEND_HIJAS";
	
	/* Constante para actualizar el parent de una dependencia */
	private final String SQL_INSERT_NEW_ORG_NODE = "INSERT_NEW_ORG_NODE";
	
	/* Constantes para modificar la descripcion de la provincia */
	private final String SQL_UPDATE_DPEND_CELSIG = "UPDATE_DPEND_CELSIG";
	
	
	/**
	 * Devuelve una instancia de una clase que ejecuta los procesos de CELSIG.
	 * 
	 * @param pvData Vector con los datos leidos.
	 * @param psPropertiesPath Ruta del fichero de propiedades.
	 * 
	 * @throws ProcessException Si ocurre algun error al cargar las propiedades
	 * 			necesarias para operar.
	 */
	public CelsigDependencias(Vector pvData, String psPropertiesPath) throws ProcessException, Exception {
		// mvData ends up referring to the caller's vector, so changes the caller makes before the
		// launch is processed are seen here.
		mvData = new Vector();
		mvData = pvData;
		msPropertiesPath = psPropertiesPath;
		/* Se instancia la clase que accede al fichero de propiedades */
			mpdProperties = new PropertiesData(msPropertiesPath);
		/* Parametros para el acceso a sentencias en XML. */
		msmModule = new SpicaSentencesModule(mpdProperties.getProperty("XML_SOURCE"));
		/* Parametros para la escritura de la traza en fichero. */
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
		// The connection is opened during construction and stays open until closeProcessConnection
		// is called.
		mdaDataAccess.setConnection();
		msGuardiaCivil = mpdProperties.getProperty(COM_GUARDIACIVIL); 
		msPolicia = mpdProperties.getProperty(JS_POLICIANACIONAL);
		msGuardiaCivilDesc = mpdProperties.getProperty(DESC_GUARDIACIVIL);
		msPoliciaDesc = mpdProperties.getProperty(DESC_POLICIA);
		
	}					

	
	/**
	 * Libera los recursos utilizados en la conexion de proceso a la DB.
	 * @throws ProcessException Si ocurre algun error al cerrar la conexion.
	 */
	public void closeProcessConnection() throws ProcessException {
		try{
			if (mdaDataAccess!=null) mdaDataAccess.closeConnection();
		} catch(DataAccessException daExc) {
			// Only DataAccessException is rethrown, wrapped with the code "ERRBaseDato". Any other
			// failure while closing is printed and swallowed.
			throw new ProcessException(daExc.getMessage(),daExc.getData(),daExc,"ERRBaseDato");
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Recorre los datos recibidos y crea o actualiza en SPICA las
	 * dependencias de Guardia Civil y Policia.
	 */
	public void launchCELSIGProcess() throws ProcessException {
				
			
		boolean lbInsertFlag = true;
		Vector lvDataParameter = null;
		String lsSentenceProperty = "";
		String lsSentence = "";
		String lsProvDescCorta = "";
		String lsOrgCod = "";
		String lsOrgCodNode = "";
		String lsIdHija = "";
		String lsNivelHija = "";
		boolean isGuardiaCivil = false;
		boolean isPolicia = false;
		
		try {
			mtrzLog.trazarMSJComentario("Dependencias LaunchCELSIGProcess");
			mtrzLog.trazarMSJComentario("Dependencias LaunchCELSIGProcess size" + mvData.size());
			
			/* Recorremos la informacion recibida y segregamos el informacion de provincia y descripcion */
			for(int i=0;i<mvData.size();i++) {
				// The flags are reset for every row, so one row's classification never carries
				// over to the next.
				isGuardiaCivil = false;
				isPolicia = false;
				Object loCodElement = ((Vector) mvData.elementAt(i)).elementAt(3);
				if (!(loCodElement instanceof String)) {
					mbErrores = true;
					continue;
				}
				String lsCodElement = (String) loCodElement;

				// The match is a case-insensitive substring search on element 3 of the row, so one
				// code can match both configured values and set both flags.
				if (lsCodElement.toUpperCase().indexOf(msGuardiaCivil.toUpperCase()) != -1){
					isGuardiaCivil = true;
				}
				
				if (lsCodElement.toUpperCase().indexOf(msPolicia.toUpperCase()) != -1){
					isPolicia = true;
				}
				
				mtrzLog.trazarMSJComentario("Dependencias LaunchCELSIGProcess GC" + isGuardiaCivil +", PN"+ isPolicia );
				
				// Rows that match neither configured code are skipped without any database access.
				if (isGuardiaCivil || isPolicia){

					// Each row's lookups run in their own try blocks, so a failing row sets
					// mbErrores and the loop continues with the next row.
					try{
						/* 1 - Se comprueba si existe la entidad ya en SPICA */
						Vector lvCheckData = new Vector();
						lvCheckData.addElement(((Vector) mvData.elementAt(i)).elementAt(3));
						String lsCheckEbProperty = SQL_COMPRUEBA_SI_EXISTE_DEP;						
						String lsCheckEbSentence = msmModule.getSentence(lsCheckEbProperty, lvCheckData);
						DataContainer ldcResult = mdaDataAccess.executeSentence(lsCheckEbSentence);
						
						/* si no existe, el valor es "0" */
						if("0".equals(ldcResult.getValue(0,0))){							
							lbInsertFlag = true;
						} else {
							lbInsertFlag = false;
						}
						mtrzLog.trazarMSJComentario("Dependencias LaunchCELSIGProcess, lbInsertFlag"+lbInsertFlag);
					} catch(SentenceManagerException smExc) {//Error sentencia.
						mbErrores = true;
						smExc.printStackTrace();
						StringBuffer lsbErrorMsg = new StringBuffer();
						/*Error leemos la sentencia SQL a ejecutar.*/
						lsbErrorMsg.append(mpdProperties.getProperty("CELSIG_SENTENCE_ERROR_DEPEN"));
						lsbErrorMsg.append(LOG_SEPARATOR);

						/* Seleccionado registro con codigo_entidad.*/
						lsbErrorMsg.append(smExc.getData());
						lsbErrorMsg.append(LOG_SEPARATOR);

						/* Excepcion. */
						lsbErrorMsg.append(smExc.getException());
						mtrzLog.trazarERRSistema(0, smExc.getMessage(), lsbErrorMsg.toString());
						continue;
					} catch(DataAccessException daExc) { //Error acceso datos.
						mbErrores = true;
						daExc.printStackTrace();
						StringBuffer lsbErrorMsg = new StringBuffer();
						
						/* Error al seleccionar entidad=codigo_entidad.*/
						lsbErrorMsg.append(mpdProperties.getProperty("CELSIG_DB_SELECT_ERROR_DEPEN"));
						lsbErrorMsg.append(LOG_SEPARATOR);

						/* Excepcion */
						lsbErrorMsg.append(daExc.getException());
						
						mtrzLog.trazarERRBaseDatos(daExc, lsbErrorMsg.toString());
						continue;
					}catch(Exception e){
						mbErrores = true;
						mtrzLog.trazarError(e);
						continue;
					}
					
					/* 2a - Si no existe creamos la dependencia */
					if (lbInsertFlag) {
						try {
							/* Primero obtenemos de la descripcion de provincia una descripcion corta para el identificador de la dependencia*/
							mtrzLog.trazarMSJComentario("Dependencias LaunchCELSIGProcess, obtiene desc corta prov");
							
							lvDataParameter = new Vector();
							lvDataParameter.add(((Vector) mvData.elementAt(i)).elementAt(1));
							
							lsSentenceProperty = SQL_SELECT_CORRESP_PROV;
							lsSentence = msmModule.getSentence(lsSentenceProperty, lvDataParameter);
							DataContainer ldcResult = mdaDataAccess.executeSentence(lsSentence);
							lsProvDescCorta = ldcResult.getValue(0,0);
							
							/* Obtenemos el codigo de organizacion*/
							lvDataParameter = new Vector();
							// When both flags are set, the Guardia Civil description is used to
							// look up the organisation.
							if(isGuardiaCivil){
							lvDataParameter.add(msGuardiaCivilDesc);
							}else{
								lvDataParameter.add(msPoliciaDesc);	
							}
							mtrzLog.trazarMSJComentario("Dependencias LaunchCELSIGProcess, obtiene org");
							
							lsSentenceProperty = SQL_SELECT_CORRESP_ORG;
							lsSentence = msmModule.getSentence(lsSentenceProperty, lvDataParameter);
							DataContainer ldcResultOrg = mdaDataAccess.executeSentence(lsSentence);
							lsOrgCod = ldcResultOrg.getValue(0,0);
							
							/* Obtenemos el id del nodo */
							mtrzLog.trazarMSJComentario("Dependencias LaunchCELSIGProcess, obtiene nodo");
							lvDataParameter = new Vector();
							lvDataParameter.add(lsOrgCod);
							
							lsSentenceProperty = SQL_SELECT_CORRESP_ORG_NODE;
							lsSentence = msmModule.getSentence(lsSentenceProperty, lvDataParameter);
							DataContainer ldcResultOrgNode = mdaDataAccess.executeSentence(lsSentence);
							lsOrgCodNode = ldcResultOrgNode.getValue(0,0);
							
							/* Obtenemos el id de la ultima dependencia hija*/
							mtrzLog.trazarMSJComentario("Dependencias LaunchCELSIGProcess, obtiene dep hijas");

							lvDataParameter = new Vector();
							lvDataParameter.add(lsOrgCodNode);
							
							lsSentenceProperty = SQL_SELECT_DEPEND_HIJAS;
							lsSentence = msmModule.getSentence(lsSentenceProperty, lvDataParameter);
							DataContainer ldcResultDependHija = mdaDataAccess.executeSentence(lsSentence);
							// The new child id and level come from the last row only, so the row
							// order returned by SELECT_DEPEND_HIJAS decides which child is taken
							// as the latest. Column 0 holds the id and column 1 the level.
							lsIdHija = ldcResultDependHija.getValue(0,ldcResultDependHija.rowNumber()-1);
							lsNivelHija = ldcResultDependHija.getValue(1,ldcResultDependHija.rowNumber()-1);
							// A node without children gets its first one: id 0001 at level <node>-1.
							if (ldcResultDependHija.rowNumber() == 0) {
								lsIdHija = "0";
								lsNivelHija = lsOrgCodNode + "-0";
							}
							mtrzLog.trazarMSJComentario("Dependencias LaunchCELSIGProcess, obtiene ultimo nivel "+ lsNivelHija);
							// Only the final dash-separated segment is incremented, for example
							// "2-5-9" becomes "2-5-10".
							lsNivelHija = getNewLastLevel(lsNivelHija);
							mtrzLog.trazarMSJComentario("Dependencias LaunchCELSIGProcess, obtiene ultimo level "+ lsIdHija);
							
							// The id is incremented and left-padded to four digits, for example
							// "0041" becomes "0042" and "9" becomes "0010".
							lsIdHija = getNewLastID(lsIdHija);
							
							/* Insertamos en SPICA */
							lvDataParameter = new Vector();
							// The parameter order must match the placeholders of
							// INSERT_DPEND_CELSIG. Element 3 is the code read from the row, passed
							// twice, and element 1 is the value used to look up the short province
							// description.
							lvDataParameter.add(lsIdHija);
							lvDataParameter.add(((Vector) mvData.elementAt(i)).elementAt(3));
							lvDataParameter.add(lsProvDescCorta);
							lvDataParameter.add(((Vector) mvData.elementAt(i)).elementAt(1));
							lvDataParameter.add(((Vector) mvData.elementAt(i)).elementAt(3));

							lsSentenceProperty = SQL_INSERT_DEPEND_CELSIG;
							lsSentence = msmModule.getSentence(lsSentenceProperty, lvDataParameter);
							mdaDataAccess.executeInsert(lsSentence);
							
							
							mtrzLog.trazarMSJComentario("Dependencias LaunchCELSIGProcess, INSERT");
							// This links the new id to the incremented level. It needs lsIdHija
							// and lsNivelHija, so it must stay after both are recalculated.
							lvDataParameter = new Vector();
							lvDataParameter.add(lsNivelHija);
							lvDataParameter.add(lsIdHija);
							
							lsSentenceProperty = SQL_INSERT_NEW_ORG_NODE;
							lsSentence = msmModule.getSentence(lsSentenceProperty, lvDataParameter);
							mdaDataAccess.executeInsert(lsSentence);
							
							
						} catch(SentenceManagerException smExc) {//Error sentencia.
							mbErrores = true;
							StringBuffer lsbErrorMsg = new StringBuffer();
							
							/* Formateanos la traza para facilitar su procesamiento. */
							lsbErrorMsg.append(mpdProperties.getProperty("CELSIG_SENTENCE_ERROR_DEPEN"));
							lsbErrorMsg.append(LOG_SEPARATOR);

							/* Informamos de los parametros de la sentencia. */
							lsbErrorMsg.append(smExc.getData());
							lsbErrorMsg.append(LOG_SEPARATOR);

							/* Informamos de la excepcion capturada. */
							lsbErrorMsg.append(smExc.getException());
							mplLog.getName();
							mplLog.addTrace(mpdProperties.getProperty("CELSIG_SENTENCE_ERROR_DEPEN"), smExc.getData(), smExc.getException());
							mtrzLog.trazarERRSistema(0, smExc.getMessage(), lsbErrorMsg.toString());
						} catch(DataAccessException daExc) { //Error acceso datos.
							mbErrores = true;
							StringBuffer lsbErrorMsg = new StringBuffer();
							
							/*  Informamos de que estabamos cubriendo la entidad=codigo_entidad. */
							lsbErrorMsg.append(mpdProperties.getProperty("CELSIG_DB_INSERT_ERROR_DEPEN"));
							lsbErrorMsg.append(LOG_SEPARATOR);

							/* Informamos de la excepcion capturada en el proceso. */
							lsbErrorMsg.append(daExc.getException());
							mplLog.getName();
							mplLog.addTrace(mpdProperties.getProperty("CELSIG_DB_INSERT_ERROR_DEPEN"), daExc.getData(), daExc.getException());
							mtrzLog.trazarERRBaseDatos(daExc, lsbErrorMsg.toString());
						}catch(Exception e){
							mbErrores = true;	
							mtrzLog.trazarError(e);
						}
						
					} 
					/* 2b - Si existe la dependencia la actualizamos */
					else {
						try {
							/* Primero obtenemos de la descripcion de provincia una descripcion corta para el identificador de la dependencia*/
							mtrzLog.trazarMSJComentario("Dependencias LaunchCELSIGProcess, obtiene desc corta prov");
							
							lvDataParameter = new Vector();
							lvDataParameter.add(((Vector) mvData.elementAt(i)).elementAt(1));
							
							lsSentenceProperty = SQL_SELECT_CORRESP_PROV;
							lsSentence = msmModule.getSentence(lsSentenceProperty, lvDataParameter);
							DataContainer ldcResult = mdaDataAccess.executeSentence(lsSentence);
							lsProvDescCorta = ldcResult.getValue(0,0);
							
							
							
							/* Actualizamos en SPICA */
							lvDataParameter = new Vector();
							// The parameter order must match UPDATE_DPEND_CELSIG. This branch does
							// not touch the organisation node or the level.
							lvDataParameter.add(((Vector) mvData.elementAt(i)).elementAt(3));
							lvDataParameter.add(lsProvDescCorta);
							lvDataParameter.add(((Vector) mvData.elementAt(i)).elementAt(1));
							lvDataParameter.add(((Vector) mvData.elementAt(i)).elementAt(3));

							lsSentenceProperty = SQL_UPDATE_DPEND_CELSIG;
							lsSentence = msmModule.getSentence(lsSentenceProperty, lvDataParameter);
							mdaDataAccess.executeInsert(lsSentence);
							
							
							mtrzLog.trazarMSJComentario("Dependencias LaunchCELSIGProcess, UPDATE");
							
						} catch(SentenceManagerException smExc) {//Error sentencia.
							mbErrores = true;
							StringBuffer lsbErrorMsg = new StringBuffer();
							
							/* Formateanos la traza para facilitar su procesamiento. */
							lsbErrorMsg.append(mpdProperties.getProperty("CELSIG_SENTENCE_ERROR_DEPEN"));
							lsbErrorMsg.append(LOG_SEPARATOR);

							/* Informamos de los parametros de la sentencia. */
							lsbErrorMsg.append(smExc.getData());
							lsbErrorMsg.append(LOG_SEPARATOR);

							/* Informamos de la excepcion capturada. */
							lsbErrorMsg.append(smExc.getException());
							mplLog.getName();
							mplLog.addTrace(mpdProperties.getProperty("CELSIG_SENTENCE_ERROR_DEPEN"), smExc.getData(), smExc.getException());
							mtrzLog.trazarERRSistema(0, smExc.getMessage(), lsbErrorMsg.toString());
						} catch(DataAccessException daExc) { //Error acceso datos.
							mbErrores = true;
							StringBuffer lsbErrorMsg = new StringBuffer();
							
							/*  Informamos de que estabamos cubriendo la entidad=codigo_entidad. */
							lsbErrorMsg.append(mpdProperties.getProperty("CELSIG_DB_INSERT_ERROR_DEPEN"));
							lsbErrorMsg.append(LOG_SEPARATOR);

							/* Informamos de la excepcion capturada en el proceso. */
							lsbErrorMsg.append(daExc.getException());
							mplLog.getName();
							mplLog.addTrace(mpdProperties.getProperty("CELSIG_DB_INSERT_ERROR_DEPEN"), daExc.getData(), daExc.getException());
							mtrzLog.trazarERRBaseDatos(daExc, lsbErrorMsg.toString());
						}catch(Exception e){
							mbErrores = true;	
							mtrzLog.trazarError(e);
						}
						
					} 
				}
			}/* for */			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		/* Salimos del proceso */
	}


	/* Incrementa en uno el ultimo tramo de un nivel con formato "a-b-c" */
	private String getNewLastLevel(String psLevel){
		String lastNode ="";
		Vector lvDatos = new Vector();
		StringBuffer lbs = new StringBuffer(); 
		
		// StringTokenizer skips empty tokens, so "1--2" is rebuilt as "1-3" and any leading or
		// trailing dashes are dropped.
		StringTokenizer st = new StringTokenizer(psLevel,"-");
		String lastValue = "";
		while(st.hasMoreTokens()){
			lvDatos.add(st.nextToken());
		}
		
		// A non-numeric last segment throws NumberFormatException, and an input with no tokens
		// throws NoSuchElementException. Both are caught per row by the caller's catch(Exception)
		// and set mbErrores.
		lastValue = new Integer(new Integer((String)lvDatos.lastElement()).intValue()+1).toString();

		lvDatos.remove(lvDatos.size()-1);
		lvDatos.add(lastValue);
		
		for(int i=0; i<lvDatos.size();i++){
			if(i==0){
				lbs.append((String)lvDatos.elementAt(i));
			}else{
				lbs.append("-");
				lbs.append((String)lvDatos.elementAt(i));
			}
		}
		
		lastNode = lbs.toString();
		
		return lastNode;
	}
	
	/* Incrementa en uno el id y lo rellena con ceros hasta cuatro cifras */
	private String getNewLastID(String psId){
		String lsLastID = "";
		// A non-numeric id throws NumberFormatException, which the caller catches per row.
		Integer liNode = new Integer(psId);
		int liLastNode = liNode.intValue()+1;
		
		if(liLastNode < 10){
			lsLastID = "000" + String.valueOf(liLastNode);
		} else if(10 <= liLastNode && liLastNode < 100){
			lsLastID = "00" + String.valueOf(liLastNode);
		} else if(100 <= liLastNode && liLastNode < 1000){
			lsLastID = "0" + String.valueOf(liLastNode);
		} else if(1000 <= liLastNode && liLastNode <= 9999){
			lsLastID = String.valueOf(liLastNode);
		} else {
			throw new IllegalStateException("Identificador fuera de rango: " + liLastNode);
		}
		
		return lsLastID;
	}
	
}
