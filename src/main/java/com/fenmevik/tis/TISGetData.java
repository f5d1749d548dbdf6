package com.fenmevik.tis;

import com.fenmevik.EmailPosting;
import com.fenmevik.MailProcessException;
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

public class TISGetData {
	/**
	 * These constants are keys into the properties file, not the texts themselves.
	 */
	private final String EMAIL_SUBJECT = "TIS_GET_EMAIL_SUBJECT";
	private final  String EMAIL_CONTENT_TYPE = "TIS_EMAIL_CONTENT_TYPE";
	private final String PERSONAL_PENDIENTE_MAIL_ERROR = "TIS_GET_PERSONAL_PENDIENTE_ERROR";
	private final String PERSONAL_PENDIENTE_MAIL_ERROR2 = "TIS_GET_PERSONAL_PENDIENTE_ERROR2";
	private final String SELECCION_MAIL_GERENCIA_ERROR = "TIS_GET_SELECCION_MAIL_GERENCIA_ERROR";
	private final String MAIL_VACIO_ERROR = "TIS_GET_MAIL_VACIO_ERROR";
	private final String SELECT_MOTIVO_ERR_ERROR = "TIS_GET_SELECT_MOTIVO_ERR_ERROR";
	private final String SELECT_EXT_GET_ERROR = "TIS_SELECT_EXT_GET_ERROR";
	private final String UPDATE_EXT_GET_ERROR = "TIS_UPDATE_EXT_GET_ERROR";

	private final String LOG_SUB_GET_ERROR = "TIS_LOG_SUB_GET_ERROR";
	private final String LOG_SUB_GET_MSG1 = "TIS_LOG_SUB_GET_MSG1";

	/**
	 * Property keys whose values name the sentences in the XML file given to setXMLFile.
	 */
	private final String SQL_SELECT_MOTIVO_ERROR = "SQLSENTENCE_SELECT_MOTIVO_ERR";
	private final String SQL_SELECT_GERENCIA_EMPLEADO = "SQLSENTENCE_SELECT_GERENCIA_EMPLEADO";
	private final String SQL_SELECT_EXT_GET = "SQLSENTENCE_TIS_SELECT_EXT_GET";
	private final String SQL_UPDATE_EXT_GET = "SQLSENTENCE_TIS_UPDATE_EXT_GET";

	private String msDriverSpica = "";
	private String msAddressSpica = "";
	private String msUserSpica = "";
	private String msPasswordSpica = "";
	private String msDriverTis = "";
	private String msAddressTis = "";
	private String msUserTis = "";
	private String msPasswordTis = "";

	private Vector mvData = null; 

	private String msXMLFile;
	private String msSubject;
	private String msXSLSource;
	private boolean mbErrorsRegister = false;
	private int miProcessCounter = 0;
	private int miTotalProcessCounter = 0;

	// Data access
	private SpicaSentencesModule msmSentences = null;
	private DataAccess mdaDataAccessSpica = null;

	// submission of messages
	private EmailPosting mepMailSender = null;
	private PropertiesData mpdProperties = null;
	private ProcessLog mlogProcess = null;

	// Log de trazas
	private logj_lj_TrazadorAppTsm mtrzLog = null;

	Vector mvEstado = new Vector();
	Vector mvGerencia = new Vector();

	private String msPropertiesUrl = null;

	/**
	 * Constructor del metodo
	 * @param psPropertiesUrl Url to the properties-file
	 */
	public TISGetData(String psPropertiesUrl) throws ProcessException{

		this.msPropertiesUrl = psPropertiesUrl;

		this.mepMailSender= new EmailPosting(msPropertiesUrl);
		this.mpdProperties = new PropertiesData(msPropertiesUrl);
		this.mlogProcess = new ProcessLog(msPropertiesUrl);
		// Logging settings are read once here; later changes to the properties file are not picked
		// up by this instance.
		this.mlogProcess.setTrLogDateFormat(mpdProperties.getProperty("PROP_DATE_FORMAT"));
		this.mlogProcess.setExtension(mpdProperties.getProperty("PROP_LOG_EXTENSION"));
		this.mlogProcess.setLogFilePrefix(mpdProperties.getProperty("LOG_FILE_PREFIX"));
		this.mlogProcess.setLogFilePath(mpdProperties.getProperty("LOG_FILE_PATH"));
			
	}


	/**
	 * Pone el modulo de las trazas
	 */
	public  void setModuloLogTelefonica(logj_lj_TrazadorAppTsm ptrzLog){
		// Must be set before conectionProcess, which traces through it on every processed record
		// and every error.
		this.mtrzLog = ptrzLog;
	}


	/**
	* Sets the XML-File using full path
	* @param psXMLFile Name of the XML-file
	*/
    public void setXMLFile(String psXMLFile){
        this.msXMLFile = psXMLFile;
    }


    /**
	 * Permite saber si hay errores registrados por el proceso
	 * @return boolean;
     */
    public boolean getErrorsDetected(){
    	return this.mbErrorsRegister;
    }


	/**
	 * Pone el registro de errores a verdadero en caso de que se registre
	 * algún error en el proceso
     */
    private void setErrorDetected(){
    	this.mbErrorsRegister = true;
    }


	/**
	* Gets the XML-File using full path
	* @return XML-file using full path
	*/
    public String getXMLFile(){
    	return(this.msXMLFile);
    }


	/** 
	 * Ponemos el asunto del email
	 * @param psSubject Asunto
	 */
	public void setSubject(String psSubject){
		this.msSubject = psSubject;
	}

	/** 
	 * Obtenemos el asunto del email
	 * @return Asunto
	 */
	public String getSubject(){
		return msSubject;
	}

	/*
	 * Driver for database to be used.
	 * @param String Driver for database
	 */
	public void setDriverSpica(String psDriver){
		this.msDriverSpica = psDriver;
	}


	/*
	 * Driver for database to be used.
	 * @param String Driver for database
	 */
	public void setDriverTis(String psDriver){
		this.msDriverTis = psDriver;
	}

	/**
	 * Set the Direccion 
	 * @param psAddress The direction to set.
	 */
	public void setAddressSpica(String psAddress){
		this.msAddressSpica = psAddress;
	}


	/**
	 * Set the Direccion 
	 * @param psAddress The direction to set.
	 */
	public void setAddressTis(String psAddress){
		this.msAddressTis = psAddress;
	}



	/**
	 * Set the User 
	 * @param psUser The user to set.
	 */
	public void setUserSpica(String psUser){
		this.msUserSpica = psUser;
	}


	/**
	 * Set the User 
	 * @param psUser The user to set.
	 */
	public void setUserTis(String psUser){
		this.msUserTis = psUser;
	}

	/**
	 * Set the password 
	 * @param psPassword The password to set.
	 */
	public void setPasswordSpica(String psPassword){
		this.msPasswordSpica = psPassword;
	}


	/**
	 * Set the password 
	 * @param psPassword The password to set.
	 */
	public void setPasswordTis(String psPassword){
		this.msPasswordTis = psPassword;
	}


	/** 
	 * Establecemos el Origen para el XSL
	 * @param psXSLSource Origen
	 */
	public void setXSLSource(String psXSLSource){
		this.msXSLSource = psXSLSource;
	}

	/** 
	 * Obtenemos el Origen para el XSL
	 * @return Origen
	 */
	public String getXSLSource(){
		return msXSLSource;
	}


	/**
	 * Establece la conexion con las bases de datos correspondientes
	 * @throws ProcessException
	 * @throws Exception
	 */
	public void conectionProcess()
												throws ProcessException, Exception{


		// Open a connection to the database
		this.mdaDataAccessSpica = new DataAccess();
		this.mdaDataAccessSpica.setDriver(this.msDriverSpica);
		this.mdaDataAccessSpica.setDirection(this.msAddressSpica);
		this.mdaDataAccessSpica.setUser(this.msUserSpica);
		this.mdaDataAccessSpica.setPassword(this.msPasswordSpica);
		this.mdaDataAccessSpica.setConnection();

		// Create the sentences module
		// Creates the module for SQL sentences
		this.msmSentences = new SpicaSentencesModule(this.msXMLFile);

		// Posting of messages
		try{
			// Recuperacion de los empleados y de su motivo de error
			this.getSelectedData();
		}catch(ProcessException prExc){
			this.setErrorDetected();
			StringBuffer lsbErrorMsg = new StringBuffer();
			lsbErrorMsg.append(prExc.getMessage());
			lsbErrorMsg.append(" / ");
			lsbErrorMsg.append(prExc.getData());
			lsbErrorMsg.append(" / ");
			lsbErrorMsg.append(prExc.getException());

			// A ProcessException with subtype "ERRBaseDato" is expected to carry a SQLException in
			// getExObj; any other subtype is traced as a system error.
			if (prExc.getSubType().equals("ERRBaseDato")){
				mtrzLog.trazarERRBaseDatos(
					(SQLException)prExc.getExObj(), lsbErrorMsg.toString());
			}
			else{
				mtrzLog.trazarERRSistema(0, prExc.getMessage(), 
						 lsbErrorMsg.toString());	
			}

			this.mtrzLog.trazarSUBError(TISModule.LOG_PRO_GET_NOM, 
					this.mpdProperties.getProperty(LOG_SUB_GET_ERROR));  
		}

		// Si se recuperaron datos, procedemos a emailar al personal de la
		// gerencia la lista de los personales con el motivo del error

		if (mvData != null){
			for (int n=0;n<mvData.size();n++){
				Vector lvRow = (Vector)mvData.get(n);
				String lsCodEmpleado = (String)lvRow.get(0);
				String lsDescMotErr = (String)lvRow.get(1);
				String lsSecuencial = (String)lvRow.get(2);

				// The total is counted before the attempt and miProcessCounter only after both
				// steps succeed, so the summary reads e.g. "3 de 5" when two records failed.
				// Neither counter is reset, so they accumulate across calls on the same instance.
				this.miTotalProcessCounter++;
				// The mail is sent before the record is marked as processed. If the mail fails,
				// the update is skipped and the record stays pending for the next run. If the
				// update fails after sending, the mail has already gone out.
				try{
					// Enviamos el email a los encargados de la gerencia
					this.emailPersonalPendiente(lsCodEmpleado, lsDescMotErr);

					// Actualizamos el registro como ya tratado
					this.updateSelectedData(lsCodEmpleado, lsSecuencial);

					StringBuffer lsbLogMsg = new StringBuffer();
					lsbLogMsg.append("[UT/DNI: " + lsCodEmpleado + "]");					
					this.mtrzLog.trazarMSJElemProc(
							"conectionProcess" , lsbLogMsg.toString(),"",
							this.mpdProperties.getProperty(LOG_SUB_GET_MSG1));					
					
					this.miProcessCounter++;
				}catch(ProcessException prExc){
					this.setErrorDetected();
					StringBuffer lsbErrorMsg = new StringBuffer();
					lsbErrorMsg.append(prExc.getMessage());
					lsbErrorMsg.append("[UT/DNI: " + lsCodEmpleado + "]");
					lsbErrorMsg.append("[ERROR: " + lsDescMotErr + "]");
					lsbErrorMsg.append(" / ");
					lsbErrorMsg.append(prExc.getData());
					lsbErrorMsg.append(" / ");
					lsbErrorMsg.append(prExc.getException());

					if (prExc.getSubType().equals("ERRBaseDato")){
						mtrzLog.trazarERRBaseDatos(
							(SQLException)prExc.getExObj(), lsbErrorMsg.toString());
					}
					else{
						mtrzLog.trazarERRSistema(0, prExc.getMessage(), 
								 lsbErrorMsg.toString());	
					}

					this.mtrzLog.trazarSUBError(TISModule.LOG_PRO_GET_NOM, 
							this.mpdProperties.getProperty(LOG_SUB_GET_ERROR));

				}catch(Exception e){
					this.setErrorDetected();					
					StringBuffer lsbErrorMsg = new StringBuffer();
					lsbErrorMsg.append(e.getMessage());
					lsbErrorMsg.append(" [UT/DNI: " + lsCodEmpleado + "]");
					lsbErrorMsg.append("[ERROR: " + lsDescMotErr + "]");
					this.mtrzLog.trazarError(e);

					this.mtrzLog.trazarSUBError(TISModule.LOG_PRO_GET_NOM, 
							this.mpdProperties.getProperty(LOG_SUB_GET_ERROR));
					
				}
			}
			
			StringBuffer lsbMsg = new StringBuffer();
			lsbMsg.append(miProcessCounter);			
			lsbMsg.append(" de ");
			lsbMsg.append(miTotalProcessCounter);
			
			// The property text is prefixed to the "processed de total" summary.
			this.mtrzLog.trazarMSJComentario(this.mpdProperties.getProperty("TIS_LOG_MSJ_PROCESS_COUNTER") + lsbMsg.toString());						

		}			
	}  


	/**
	 * Cierra la conexion con la base de datos
	 */
	public void closeProcessConnection() throws ProcessException{
		try{
			// Does nothing when conectionProcess never opened the connection. Failures on close
			// are rethrown with subtype "ERRBaseDato".
			if (mdaDataAccessSpica != null)
				mdaDataAccessSpica.closeConnection();
		}catch(DataAccessException daExc){
			throw new ProcessException(daExc.getMessage(),daExc.getData(),daExc,"ERRBaseDato");
		}
	}

	/**
	 * Proceso para enviar emails al personal de gerencia
	 * sacado del mensaje original
	 * @throws ProcessException
	 */
	private void emailPersonalPendiente(String psCodEmpleado, String psDescMotErr)
											throws ProcessException{

		DataContainer ldaContainer = null;
		Hashtable lhtMotivoError = null;
		try{

			String lsCodEmpleado = psCodEmpleado ;
			ldaContainer = this.selectMotivoError(lsCodEmpleado);

			// No columns or no rows for the employee is treated as an error. The resulting
			// ProcessException passes through the final catch unchanged because of the instanceof
			// check.
			if (ldaContainer.getColumns() == null ||
				ldaContainer.getColumns().size() <= 0 ||
				ldaContainer.getData() == null || 
				ldaContainer.getData().size() <= 0){
					throw new ProcessException(
						this.mpdProperties.getProperty(PERSONAL_PENDIENTE_MAIL_ERROR2),
						"[UT/DNI: " + psCodEmpleado + "]",null);
				} 


			// One mail is built and sent per returned row. Rows without an EMP_NOM_PERS value are
			// skipped without any error.
			for (int i=0; i<ldaContainer.getData().size();i++){

				// Hacemos la transformación para el XSL
				// Ponemos el origen del XSL
				this.mepMailSender.setSourceXSL(msXSLSource);
				// Convertimos la fila de datos en una hash
				lhtMotivoError = this.getHashTable(ldaContainer,i);

				// reemplazamos el campo de Generico por Motivo Error
				if (psDescMotErr!=null)
					lhtMotivoError.put("MOTIVO_ERROR", psDescMotErr);
				else
					lhtMotivoError.put("MOTIVO_ERROR", "");

				// Obtenemos los datos del personal
				String lsName = (String)lhtMotivoError.get("EMP_NOM_PERS");

				if(lsName != null){

					// Generamos el texto del mensaje mediante el XSL
					String lsConvert = this.mepMailSender.converttoXML(lhtMotivoError);
					// The row is first serialised to XML and then rendered with the XSL set above
					// to produce the mail body.
					String lsMsgText = this.mepMailSender.transformToXSL(lsConvert);
                                        
                                        

					// Obtenemos el asunto del email
					String lsSubject = this.mpdProperties.getProperty(EMAIL_SUBJECT);

					String lsGerencia = this.mpdProperties.getProperty("GER_SEG_EMAIL");

					// poner el content type
					this.mepMailSender.setContentType(
						this.mpdProperties.getProperty(EMAIL_CONTENT_TYPE));
                                        
					// The GER_SEG_EMAIL address is used as both sender and recipient.
					this.mepMailSender.sendMail(lsGerencia,lsGerencia, 
						lsSubject, lsMsgText);
				}
			}

		}catch (MailProcessException mpExc){

			String lsData = "[" + mpExc.getFromAddress() + "]" +
							"[" + mpExc.getToAddress() + "]" +
							"[" + mpExc.getSubject() + "]";

			// Creates the exception
			throw new ProcessException(
				this.mpdProperties.getProperty(PERSONAL_PENDIENTE_MAIL_ERROR),lsData,mpExc.getMessage(),
				"ERRSistema");
		}catch (SentenceManagerException smExc){

			String lsData = "[" + psCodEmpleado + "]" +
							"[" + psDescMotErr + "]";

			// Creates the exception
			throw new ProcessException(
				this.mpdProperties.getProperty(PERSONAL_PENDIENTE_MAIL_ERROR),lsData,smExc.getMessage(),
				"ERRSistema");
		}
		catch(DataAccessException daExc){

			String lsData = "[" + psCodEmpleado + "]" +
							"[" + psDescMotErr + "]";

			//	Creates the exception
			//	Add a trace to the logging system
			this.mlogProcess.addTrace(this.mpdProperties.getProperty(PERSONAL_PENDIENTE_MAIL_ERROR),
				daExc.getData(), daExc.getException());

			throw new ProcessException(
				this.mpdProperties.getProperty(PERSONAL_PENDIENTE_MAIL_ERROR), lsData,daExc,
				"ERRBaseDato");
		}catch (Exception e){
			// Ya me viene con el mensaje y los datos
			if (e instanceof ProcessException)
				throw (ProcessException)e;
			else{

				// Creates the exception
				String lsData = "";
				throw new ProcessException(
					this.mpdProperties.getProperty(PERSONAL_PENDIENTE_MAIL_ERROR),lsData,e.getMessage(),
					"ERRSistema");
			}
		}
	}


	/**
	 * Selecciona los datos del motivo de error para un código de empleado
	 * @return Los datos seleccionados para el empleado
	 * @throws ProcessException Cualquier error
	 */
	private DataContainer selectMotivoError(String psCodEmpleado)
											throws ProcessException{
		DataContainer ldaDataContainer = null;
		String lsSentence = null;
		try{
			Vector lvCodEmpleado = null;
			
			// The parameter vector always ends up with three elements. For a UT code it holds the
			// two-character prefix, the remainder and the full code ("U12345" gives ["U1", "2345",
			// "U12345"]). For any other code it holds the code three times, so the sentence gets
			// the same number of bind values either way.
			if (isNumUT(psCodEmpleado)){
				lvCodEmpleado = tearNumUT(psCodEmpleado.toUpperCase());		
			}
			else{
				lvCodEmpleado = new Vector();
				lvCodEmpleado.addElement(psCodEmpleado.toUpperCase());
				lvCodEmpleado.addElement(psCodEmpleado.toUpperCase());				
			}
			
			// The full upper-cased code is always added as the last parameter.
			lvCodEmpleado.addElement(psCodEmpleado.toUpperCase());
			
			lsSentence = msmSentences.getSentence(
							mpdProperties.getProperty(SQL_SELECT_MOTIVO_ERROR),
							lvCodEmpleado); 
			ldaDataContainer = this.mdaDataAccessSpica.executeSentence(lsSentence);

		}catch(SentenceManagerException smExc){

			// Creates the exception
			String lsData = "";
			lsData = SQL_SELECT_MOTIVO_ERROR + "=" + 
					this.mpdProperties.getProperty(SQL_SELECT_MOTIVO_ERROR);

			throw new ProcessException(
				this.mpdProperties.getProperty(SELECT_MOTIVO_ERR_ERROR),lsData, smExc.getMessage(),
				"ERRSistema");
		}catch (DataAccessException daExc){

			String lsData = "";
			lsData = SQL_SELECT_MOTIVO_ERROR + "=" + 
					this.mpdProperties.getProperty(SQL_SELECT_MOTIVO_ERROR);

			//	Creates the exception
			//	Add a trace to the logging system
			this.mlogProcess.addTrace(this.mpdProperties.getProperty(SELECT_MOTIVO_ERR_ERROR),
				daExc.getData(), daExc.getException());

			throw new ProcessException(this.mpdProperties.getProperty(SELECT_MOTIVO_ERR_ERROR),lsData,daExc,
				"ERRBaseDato");
		}catch(Exception e){
			// Creates the exception
			String lsData = "";
			lsData = SQL_SELECT_MOTIVO_ERROR + "=" + 
					this.mpdProperties.getProperty(SQL_SELECT_MOTIVO_ERROR);

			throw new ProcessException(
				this.mpdProperties.getProperty(SELECT_MOTIVO_ERR_ERROR),
				lsData, e.getMessage(), "ERRSistema");
		}




		return (ldaDataContainer);
	}

	/**
	 * Chequea si el código de empleado es o no un código UT
	 */
	private boolean isNumUT(String psData){
		// The code counts as UT when it contains 'u' or 'U', or when it has at most six characters
		// after trimming. For example, "U1234567" and "12345" are UT, and "1234567" is not.
		String lsData = psData.trim();
		if (lsData.indexOf("u")!=-1 || lsData.indexOf("U")!=-1 ){
			return(true);
		}
		else {
			if (lsData.length() > 6){
				return(false);
			}
			else{
				return(true);
			}
		}			
	}

	/**
	 * Trocea el número UT
	 */
	private Vector tearNumUT(String psData){
		// Splits a UT code into its first two characters and the remainder, so "U12345" gives
		// ["U1", "2345"]. The input needs at least two characters, or substring throws
		// StringIndexOutOfBoundsException.
		String lsNumUT = psData.substring(0,2);
		String lsNumMatr = psData.substring(2,psData.length());
		Vector lvData = new Vector();		

		lvData.addElement(lsNumUT.toUpperCase());
		lvData.addElement(lsNumMatr);              

		return(lvData);
	}


	/**
	 * Selecciona la gerencia dado un código de empleado
	 * @throws ProcessException.
	 */
	public String selectGerencia(String psCodigoEmpleado)
												throws ProcessException{

		String lsEmailGerencia = null;
		String lsSentence = null;

		try{

			Vector lvCodEmpleado = null;
			
			// Unlike selectMotivoError, a non-UT code here yields only two elements: the code and
			// then the full code again. A UT code yields three.
			if (isNumUT(psCodigoEmpleado)){
				lvCodEmpleado = tearNumUT(psCodigoEmpleado.toUpperCase());		
			}
			else{
				lvCodEmpleado = new Vector();
				lvCodEmpleado.addElement(psCodigoEmpleado.toUpperCase());
			}
			
			lvCodEmpleado.addElement(psCodigoEmpleado.toUpperCase());

			lsSentence = this.msmSentences.getSentence(
							mpdProperties.getProperty(SQL_SELECT_GERENCIA_EMPLEADO),
							lvCodEmpleado); 
			DataContainer ldaContainer = this.mdaDataAccessSpica.executeSentence(lsSentence);
			// Recuperamos el resultado
			lsEmailGerencia = ldaContainer.getValue(0,0);
			if (lsEmailGerencia == null || lsEmailGerencia.equals("")){
				throw new ProcessException(
					this.mpdProperties.getProperty(SELECCION_MAIL_GERENCIA_ERROR),
					"[EMAIL: " + lsEmailGerencia + "]",this.mpdProperties.getProperty(MAIL_VACIO_ERROR));
			}
			else{
				return(lsEmailGerencia);
			}	

		}catch(DataAccessException daExc){

			String lsError = daExc.getException();
			String lsData = "";
			lsData = SQL_SELECT_GERENCIA_EMPLEADO + "=" + 
					this.mpdProperties.getProperty(SQL_SELECT_GERENCIA_EMPLEADO);

			//	Creates the exception
			//	Add a trace to the logging system
			this.mlogProcess.addTrace(this.mpdProperties.getProperty(SELECCION_MAIL_GERENCIA_ERROR),
				daExc.getData(), lsError);

			throw new ProcessException(this.mpdProperties.getProperty(SELECCION_MAIL_GERENCIA_ERROR),
					lsData,daExc,"ERRBaseDato");

		}catch(SentenceManagerException smExc){

			// Creates the exception
			String lsError = smExc.getMessage() + " [" + smExc.getData() + "]" + smExc.getException();
			String lsData = "";
			lsData = SQL_SELECT_GERENCIA_EMPLEADO + "=" + 
					this.mpdProperties.getProperty(SQL_SELECT_GERENCIA_EMPLEADO);

			throw new ProcessException(
				this.mpdProperties.getProperty(SELECCION_MAIL_GERENCIA_ERROR),
				lsData, lsError, "ERRSistema");
		}

	}   

	/**
	 * Recupera los empleados pendientes con su motivo de error y su secuencial
	 * @throws ProcessException Cualquier error
	 */
	public void getSelectedData()
							throws ProcessException{
		String lsSentence = null;
		DataContainer ldcContainer = null;
		this.mvData = null;

		try{
			lsSentence = msmSentences.getSentence(
							mpdProperties.getProperty(SQL_SELECT_EXT_GET), null); 

			ldcContainer = mdaDataAccessSpica.executeSentence(lsSentence);
						
			// With a null container or null data, mvData stays null.
			if (ldcContainer != null && ldcContainer.getData() != null)
			{
				this.mvData = new Vector();
				
				// Each row is normalised to three Strings (employee code, error reason,
				// sequential), in the order conectionProcess reads them.
				Vector lvData = TISModule.cleanNulls(ldcContainer.getData());

				for (int n=0;n<lvData.size();n++){
					Vector lvRow = (Vector)lvData.get(n);
					
					String lsNumEmple = TISModule.removeNull(lvRow.get(0));
					String lsDescMotErr = TISModule.removeNull(lvRow.get(1));
					String lsSecuencial = TISModule.removeNull(lvRow.get(2));
					
					
					Vector lvDataRow = new Vector();
					lvDataRow.addElement(lsNumEmple);
					lvDataRow.addElement(lsDescMotErr);
					lvDataRow.addElement(lsSecuencial);

					mvData.addElement(lvDataRow);
				}
				
				
			}
		}catch(SentenceManagerException smExc){

			// Creates the exception
			String lsError = smExc.getMessage() + " [" + smExc.getData() + "]" + smExc.getException();
			String lsData = "";
			lsData = SQL_SELECT_EXT_GET + "=" + 
					this.mpdProperties.getProperty(SQL_SELECT_EXT_GET);

			throw new ProcessException(
				this.mpdProperties.getProperty(SELECT_EXT_GET_ERROR),lsData, lsError,
				"ERRSistema");
		}catch (DataAccessException daExc){

			String lsError = daExc.getException() + " [" + daExc.getData() + "]";
			String lsData = "";
			lsData = SQL_SELECT_EXT_GET + "=" + 
					this.mpdProperties.getProperty(SQL_SELECT_EXT_GET);

			//	Creates the exception
			//	Add a trace to the logging system
			this.mlogProcess.addTrace(this.mpdProperties.getProperty(SELECT_EXT_GET_ERROR),
				lsSentence, lsError);

			throw new ProcessException(this.mpdProperties.getProperty(SELECT_EXT_GET_ERROR),
				lsData,  daExc, "ERRBaseDato");
		}catch(Exception e){
			// Creates the exception
			String lsData = "";
			lsData = SQL_SELECT_EXT_GET + "=" + 
					this.mpdProperties.getProperty(SQL_SELECT_EXT_GET);

			throw new ProcessException(
				this.mpdProperties.getProperty(SELECT_EXT_GET_ERROR),
				lsData, e.getMessage(), "ERRSistema");
		}
	}


	/**
	 * Marca como tratado el registro de un empleado y secuencial
	 * @param psCodEmpleado Código del empleado
	 * @param psSecuencial Secuencial del registro
	 * @throws ProcessException Cualquier error
	 */
	private void updateSelectedData(String psCodEmpleado, 
									   String psSecuencial)
							throws ProcessException{
		Vector lvValues = null;
		String lsSentence = null;

		try{

			lvValues = new Vector();
			// The bind order is employee code, then sequential; the update sentence must expect
			// them in that order.
			lvValues.addElement(psCodEmpleado);
			lvValues.addElement(psSecuencial);

			lsSentence = msmSentences.getSentence(
							mpdProperties.getProperty(SQL_UPDATE_EXT_GET),
							lvValues);   
			this.mdaDataAccessSpica.executeUpdate(lsSentence);
		}catch(SentenceManagerException smExc){

			// Creates the exception
			String lsError = smExc.getMessage() + " [" + smExc.getData() + "]" + smExc.getException();
			String lsData = "";
			lsData = SQL_UPDATE_EXT_GET + "=" + 
					this.mpdProperties.getProperty(SQL_UPDATE_EXT_GET);

			throw new ProcessException(
				this.mpdProperties.getProperty(UPDATE_EXT_GET_ERROR),lsData, lsError,
				"ERRSistema");
		}catch (DataAccessException daExc){

			String lsError = daExc.getException() + " [" + daExc.getData() + "]";
			String lsData = "";
			lsData = SQL_UPDATE_EXT_GET + "=" + 
					this.mpdProperties.getProperty(SQL_UPDATE_EXT_GET);

			//	Creates the exception
			//	Add a trace to the logging system
			this.mlogProcess.addTrace(this.mpdProperties.getProperty(UPDATE_EXT_GET_ERROR),
				lsSentence, lsError);

			// Database errors on the update are reported with subtype "ERRSistema", so the caller
			// traces them through trazarERRSistema and does not cast to SQLException.
			throw new ProcessException(this.mpdProperties.getProperty(UPDATE_EXT_GET_ERROR),
				lsData,  daExc, "ERRSistema");
		}catch(Exception e){
			// Creates the exception
			String lsData = "";
			lsData = SQL_UPDATE_EXT_GET + "=" + 
					this.mpdProperties.getProperty(SQL_UPDATE_EXT_GET);

			throw new ProcessException(
				this.mpdProperties.getProperty(UPDATE_EXT_GET_ERROR),lsData,
				e.getMessage(), "ERRSistema");
		}
	}


	/**
	 * Obtiene una hash table de un Data Container dada una linea
	 * @param pdcData Data Container
	 * @param piRow Linea inicial de busqueda
	 * @return Hash de datos del DataContainer
	 */
	public Hashtable getHashTable(DataContainer pdcData, int piRow)
				throws Exception{

		Hashtable lhtTable = new Hashtable();
		Vector lvColumns = null;
		Vector lvData = null;

		// Without columns or rows the result is an empty table, not null.
		if (pdcData.getColumns() != null &&
			pdcData.getData() != null &&
			pdcData.getData().size() > 0){

			lvColumns = pdcData.getColumns();
			lvData = pdcData.getData();

			// Comprobamos que nos mandan datos
			if (((Vector) lvData.elementAt(piRow)) == null)
				return null;

			for (int i=0; i<lvColumns.size(); i++){

				Object loKeys = lvColumns.elementAt(i);
				Object loData = ((Vector) lvData.elementAt(piRow)).elementAt(i);

				// Pairs with a null column name or a null value are left out, so the template sees
				// an absent key rather than a null.
				if (loKeys != null && loData != null)
					lhtTable.put(loKeys,loData);
			}
		}

		return lhtTable;
	}


}
