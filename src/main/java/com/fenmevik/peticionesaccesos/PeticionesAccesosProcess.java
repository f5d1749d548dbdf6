package com.fenmevik.peticionesaccesos;

import com.fenmevik.GenericOffLineProces;
import com.services.tools.ProcessLog;
import com.services.tools.PropertiesData;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

public class PeticionesAccesosProcess extends GenericOffLineProces {
	
	PropertiesData  			lpd = null;
	
										
	logj_lj_TrazadorAppTsm ltLog;
	
	public final static String	PROP_DATE_FORMAT     = "PROP_DATE_FORMAT";
	public final static String	PROP_LOG_EXTENSION   = "PROP_LOG_EXTENSION";
	public final static String	LOG_FILE_PREFIX      = "LOG_FILE_PREFIX";
	public final static String	LOG_FILE_PATH        = "LOG_FILE_PATH";
													
	public final static String LOG_SEPARATOR        = " - ";	
	
	ProcessLog					mplLog = null;              
	
	private final String SEN_SELECT_SEG_PETICIONES ="SELECT_SEG_PETICIONES";
	private final String SEN_SELECT_SEG_DET_PET_ACCESOS ="SELECT_SEG_DET_PET_ACCESOS";
	private final String SEN_UPDATE_SEG_PETICIONES = "UPDATE_SEG_PETICIONES";
	private final String SEN_INSERT_SEG_HIS_PET_ACC = "INSERT_SEG_HIS_PET_ACC";
	
	/**
	* Constructor.
	* Inicia la clase principal, recibe por parámetro el path
	* del archivo de propiedades
	* @param psPropertiesFilePath
	*/
	public PeticionesAccesosProcess(String psPropertiesFilePath) throws Exception {
		super(psPropertiesFilePath);
	}

	/**
	* Método main.
	* Lanza el proceso desde consola con el path del archivo de propiedades
	* recibido o, si no se recibe, con el path por defecto.
	* @param args
	*/
	public static void main(String[] args) {

		int liTamArgs = 0;
		
		liTamArgs = args.length; 
		
	    try {
	    	
			if (liTamArgs > 0) {
		    	new PeticionesAccesosProcess(args[0]);
			}
			else {
		    	new PeticionesAccesosProcess("d:/bea/wlserver6.1/config/mydomain/applications/Spica/processes/properties/processes.properties");
			}	    	
	    	
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
	}

	
	/**
	* Método setPropertiesKeys.
	* Método en el que se setean los nombres de los archivos de propiedades que se utilizarán.
	* - PROCES_NAME: Proceso que se carga desde las properties 
	* - SQL_SENTENCES_XML_FILE: XML con las sentencias SQL que se ejecutan
	* - LOG_PROPERTIES_PATH_FILE_NAME: Propiedades para la configuración de logs
	*/
	@Override
	public final void setPropertiesKeys() throws Exception {
		
		KEY_SQL_SENTENCES_XML_FILE = "PeticionesAccProcess.xml";
		KEY_LOG_PROPERTIES_PATH_FILE_NAME = "PeticionesAccProcess.log.properties.name";
		KEY_PROCES_NAME = "PeticionesAccProcess.proces.name";
		
		// The log file keys for this process are set together with the other property keys.
		setExtraProperties(); 
	}
	
	
	/**
	* Método initResources.
	* Método que inicializa los recursos necesarios para el proceso.
	* 
	*/
	@Override
	public final void initResources() throws Exception {		
	
        ltLog= this.getLog();  
        lpd = this.getPropertiesData();
        ltLog.trazarSUBInicio("initResources", lpd.getProperty("log.tme.comun.inicio.subproceso.initResources")); 			
																			
		mplLog = new ProcessLog(msPropertiesFilePath);
		mplLog.setTrLogDateFormat(lpd.getProperty(PROP_DATE_FORMAT));
		mplLog.setExtension(lpd.getProperty(PROP_LOG_EXTENSION));			
		mplLog.setLogFilePrefix(lpd.getProperty(LOG_FILE_PREFIX));			
		mplLog.setLogFilePath(lpd.getProperty(LOG_FILE_PATH));			
		
        ltLog.trazarSUBFinal("initResources", lpd.getProperty("log.tme.comun.fin.subproceso.comun"));			
	}

	
	/**
	* Método start.
	* Inicio del proceso.
	*/
	@Override
	public final void start() throws Exception {

        ltLog= this.getLog();                                      																
        // lpd is only set in initResources, so initResources must run before start or this line
        // throws a NullPointerException.
        ltLog.trazarSUBInicio("start",  lpd.getProperty("log.tme.comun.inicio.subproceso.start"));	
		ltLog.trazarCALInicio("start", "Intentando conectar con la BBDD...");     
        setTransactionalConnection(mdaTargetBDAccess, false); 		
		ltLog.trazarCALFinal("start", "Conexion con la BBDD realizada");    		

        try {

			ltLog.trazarMSJComentario("INICIO PROCESO ESTUDIO DE ACCESOS CON VALIDAC/ACEPT AUTOMATICA");
			selectPeticionesAccesosTratar(); 
			ltLog.trazarMSJComentario("FIN PROCESO ESTUDIO DE ACCESOS CON VALIDAC/ACEPT AUTOMATICA");

			mdaTargetBDAccess.closeConnection();	        	        	
        	  
		    ltLog.trazarSUBFinal("start", lpd.getProperty("log.tme.comun.fin.subproceso.comun"));	
			
		}
		catch(Exception exc)  { 
         	// The error is logged and rethrown, so one failing request stops the remaining ones in
         	// this run.
         	ltLog.trazarError(exc);                 
        	throw exc;
        }
	}

	private void setExtraProperties(){
		
		KEY_PROCESS_LOG_PATH = "PETICIONES_ACC_LOG_FILE_PATH";         
		KEY_PROCESS_LOG_PREFIX = "PETICIONES_ACC_LOG_FILE_PREFIX";
		KEY_PROCESS_LOG_EXTENSION = "PETICIONES_ACC_PROP_LOG_EXTENSION";
		KEY_PROCESS_LOG_DATE_FORMAT = "PETICIONES_ACC_PROP_DATE_FORMAT"; 
	}
	
	/**
	 * Metodo selectPeticionesAccesosTratar.
	 * Este metodo completa los vectores de parámetros para lanzar las select.
	 * Tanto para obtener las peticiones mediante código, tipo y estado pendiente o validada,
	 * como para obtener los datos de silencio y horas de validación y aceptación del detalle de cada petición.
	 * Por cada petición que se obtenga se comprobará si la fecha actual menos la fecha de petición es mayor que
	 * el tiempo de validación o aceptación dependiendo de en qué estado estemos:
	 * - Estado Pendiente: se validará
	 * - Estado Validado: se aceptará de manera automática.
	 */
	private void selectPeticionesAccesosTratar() throws Exception {
	 	
        ltLog.trazarSUBInicio("selectPeticionesAccesosTratar", lpd.getProperty("log.tme.CadTarjetasProc.inicio.subproceso.selectPeticionesAccesosTratar"));
        
        Vector lvParametersPeticiones = new Vector();
    	Vector lvResultPeticiones = new Vector();
    	Vector lvAuxPeticiones = new Vector();
    	
    	Vector lvParametersAccesos = new Vector();
    	Vector lvResultAccesos = new Vector();
    	Vector lvAuxAccesos = new Vector();
    	
    	int liNumAccTratar = 0;	//Nº accessos a tratar
    	
        String 	lsSeqCodPeticion = "";	
		String  lsCodEstado = "";
		String  lsFecPeticion = "";
		String  lsSeqSysUsuarios = "";
		String  lsFecAct = "";

		String lsSilencioVal = ""; //Silencio Validacion
		int liHorasVal = 0; //Horas Validacion
		String lsSilencioAcep = ""; //Silencio Aceptacion
		int liHorasAcep = 0; //Horas Aceptacion
		long liHoramsVal = 0; //Horas en M.Segundos de Validacion
		long liHoramsAcep = 0; //Horas en M.Segundos de Aceptacion
		String lsAux = null;
		
		// The order must match the placeholders of SELECT_SEG_PETICIONES: request code, request
		// class, pending state, validated state.
		lvParametersPeticiones.add(lpd.getProperty("peticiones.acc.cod.peticion"));
		lvParametersPeticiones.add(lpd.getProperty("peticiones.acc.cod.clase.pet"));
		lvParametersPeticiones.add(lpd.getProperty("peticiones.acc.cod.estado.pendiente"));
		lvParametersPeticiones.add(lpd.getProperty("peticiones.acc.cod.estado.validada"));
		
		ltLog.trazarMSJComentario("EJECUTA LA SENTENCIA PARA OBTENER LAS PETICIONES DE ACCESO PENDIENTES O VALIDADAS");
	   	lvResultPeticiones = executeSelect(SEN_SELECT_SEG_PETICIONES, lvParametersPeticiones);
	   	
	    liNumAccTratar = lvResultPeticiones.size();
	   
		for (int ind = 0; ind < liNumAccTratar; ind++) {
			
			// Columns are read by position: 0 request code, 1 state, 2 request date, 3 user. A
			// null in any of them throws on toString.
			lvAuxPeticiones = (Vector)lvResultPeticiones.elementAt(ind);
			
			
		  	// SACO LOS DATOS DE LAS PETICIONES
			lsSeqCodPeticion = lvAuxPeticiones.get(0).toString();
			ltLog.trazarMSJComentario("Codigo de Peticion---->"+lsSeqCodPeticion);
			
			lsCodEstado = lvAuxPeticiones.get(1).toString();
			ltLog.trazarMSJComentario("Codigo de Estado---->"+lsCodEstado);

			// This value is parsed by getCalendar, so the query must return it as "dd/MM/yyyy
			// HH:mm" text.
			lsFecPeticion = lvAuxPeticiones.get(2).toString();
			ltLog.trazarMSJComentario("Fecha Peticion de Acceso---->"+lsFecPeticion);
			
			lsSeqSysUsuarios = lvAuxPeticiones.get(3).toString();
			ltLog.trazarMSJComentario("Codigo de Usuario---->"+lsSeqSysUsuarios);

			// ---------------------------------------------------------------
			
			lvParametersAccesos = new Vector();
			lvParametersAccesos.add(lsSeqCodPeticion);

			
		   	lvResultAccesos = executeSelect(SEN_SELECT_SEG_DET_PET_ACCESOS, lvParametersAccesos);
			// Only the first detail row is used. A request with no detail row is skipped and the
			// run goes on with the next request.
			if (lvResultAccesos.isEmpty()) {
				ltLog.trazarMSJComentario("Peticion sin detalle de accesos---->"+lsSeqCodPeticion);
				continue;
			}
			lvAuxAccesos = (Vector)lvResultAccesos.elementAt(0);		

		  	// SACO LOS DATOS DEL DETALLE DE LA PETICION

			lsSilencioVal = lvAuxAccesos.get(0).toString(); 
			ltLog.trazarMSJComentario("Silencio Validacion---->"+lsSilencioVal);
			
			// -1 means no hours are configured. A null or blank column skips automatic validation,
			// and non-numeric text throws.
			liHorasVal = -1;
			if (lvAuxAccesos != null && lvAuxAccesos.get(1) != null){
				lsAux = (lvAuxAccesos.get(1)).toString();

				if (lsAux != null && lsAux.trim().length()>0){
					liHorasVal = Integer.parseInt(lvAuxAccesos.get(1).toString());
				}
			}
			ltLog.trazarMSJComentario("Horas Validacion---->"+liHorasVal);
			
			lsSilencioAcep = lvAuxAccesos.get(2).toString(); 
			ltLog.trazarMSJComentario("Silencio Aceptacion---->"+lsSilencioAcep);
			
			// Same rule as the validation hours: -1 skips automatic acceptance.
			liHorasAcep = -1;
			if (lvAuxAccesos != null && lvAuxAccesos.get(3) != null){
				lsAux = (lvAuxAccesos.get(3)).toString();

				if (lsAux != null && lsAux.trim().length()>0){
					liHorasAcep = Integer.parseInt(lvAuxAccesos.get(3).toString());
				}
			}
			ltLog.trazarMSJComentario("Horas Aceptacion---->"+liHorasAcep);
			
			// ---------------------------------------------------------------
			

			// Sacamos la Fecha Actual
			
	    	Calendar lFechaActual = Calendar.getInstance();
	    	SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
	        // The current time is formatted to the minute and parsed back through getCalendar, so
	        // both dates go through the same path at the same precision.
	        lsFecAct = sdf.format(lFechaActual.getTime());
	        ltLog.trazarMSJComentario("Fecha Actual---->"+lsFecAct);

			// ---------------------------------------------------------------
			
			Calendar lobjFecPeticion = getCalendar(lsFecPeticion);
			// Both Calendars are built a moment apart, so their leftover seconds and milliseconds
			// nearly cancel in the subtraction.
			Calendar lobjFecAct = getCalendar(lsFecAct);
			
			Date ldateFecPeticion = lobjFecPeticion.getTime();
			Date ldateFecAct = lobjFecAct.getTime();
			
			// ---------------------------------------------------------------
			
			// Hay que mirar si<Horas Validacion> hay tiempo asociado para Validar Automaticamente la Peticion
			
			if (liHorasVal!=-1 && lsCodEstado.equals(lpd.getProperty("peticiones.acc.cod.estado.pendiente")) && 
					lsSilencioVal.equals(lpd.getProperty("peticiones.acc.silencio.val.si"))){
				// Cambio la liHorasVal a m.segundos para comparar con las fechas
				
				liHoramsVal = cambioMiliSegundos(liHorasVal);
				
				// Si la Fecha de Hoy - Fecha de Peticion > liHoramsVal	Actualizamos el estado a VALIDADA						
				if ((ldateFecAct.getTime() - ldateFecPeticion.getTime()) > liHoramsVal){
					// The check is strict, so with 24 hours a request exactly 86,400,000 ms old is
					// not yet validated.
					actualizarEstado(lsSeqCodPeticion, lpd.getProperty("peticiones.acc.cod.estado.validada"));

					// Metemos tambien un nuevo registro en el historico de la peticion.
					insertarEstado(lsSeqCodPeticion, lpd.getProperty("peticiones.acc.cod.estado.validada"), lsSeqSysUsuarios);
				}
			}
			
			// ---------------------------------------------------------------
			
			// Hay que mirar <Horas Aceptacion> hay tiempo asociado para Aceptar Automaticamente la Peticion
			
			if (liHorasAcep!=-1 && lsCodEstado.equals(lpd.getProperty("peticiones.acc.cod.estado.validada")) && 
				lsSilencioAcep.equals(lpd.getProperty("peticiones.acc.silencio.acep.si"))){
				// Cambio la liHorasAcep a m.segundos para comparar con las fechas
				
				liHoramsAcep = cambioMiliSegundos(liHorasAcep);
				
				// Si la Fecha de Hoy - Fecha de Peticion > liHoramsAcep	Actualizamos el estado a ACEPTADA AUTOMATICA
				if ((ldateFecAct.getTime() - ldateFecPeticion.getTime()) > liHoramsAcep){
					// lsCodEstado was read before any update in this pass, so a request validated
					// just above is not accepted until a later run. The acceptance time is
					// measured from the request date, not from the validation.
					actualizarEstado(lsSeqCodPeticion, lpd.getProperty("peticiones.acc.cod.estado.automatica"));

					// Metemos tambien un nuevo registro en el historico de la peticion.
					insertarEstado(lsSeqCodPeticion, lpd.getProperty("peticiones.acc.cod.estado.automatica"), lsSeqSysUsuarios);
				}
			}
			
			// lsAux is reset so a value from one request is never carried into the next.
			lsAux = null;
		}
	}
	
	// Cambiar numero de horas a m.segundos

	private long cambioMiliSegundos(int piNumHoras) throws Exception {

		long liMiliSegundos = 0;
		// Casting to long before multiplying avoids int overflow, which would start at about 597
		// hours. For example, 24 hours gives 86,400,000 ms.
		liMiliSegundos = (long) piNumHoras * (60L * 60L * 1000L);
			
		return liMiliSegundos;
	}

	// Metodo para actualizar el estado de la peticion
	
	private void actualizarEstado(String psSeqCodPeticion, String psCodEstado) throws Exception {

    	Vector lvParameters = new Vector();
    	
		// Parameter order must match the placeholders of UPDATE_SEG_PETICIONES: new state first,
		// then request code.
		lvParameters.add(psCodEstado);
		lvParameters.add(psSeqCodPeticion);

		ltLog.trazarMSJComentario("EJECUTA LA SENTENCIA PARA ACTUALIZAR EL ESTADO DE LA PETICION");
	   	executeUpdate(SEN_UPDATE_SEG_PETICIONES, lvParameters);
	}
	
	// Metodo para insertar el estado en el historico de peticiones de acceso

	private void insertarEstado(String psSeqCodPeticion, String psCodEstado,String psSeqSysUsuario) throws Exception {

    	Vector lvParameters = new Vector();
    	
		// Parameter order must match INSERT_SEG_HIS_PET_ACC: request code, state, user. The
		// history row records the requesting user.
		lvParameters.add(psSeqCodPeticion);
		lvParameters.add(psCodEstado);
		lvParameters.add(psSeqSysUsuario);

		ltLog.trazarMSJComentario("EJECUTA LA SENTENCIA PARA INSERTAR EL ESTADO DE LA PETICION");
	   	executeInsert(SEN_INSERT_SEG_HIS_PET_ACC, lvParameters);
	}
	
	/**
	 * Metodo getCalendar.
	 * Este metodo extrae los datos de una fecha para crear un calendar pudiendo así
	 * compararse con los atributos de tiempo de aceptación y validación.
	 * @param psDate 
	 */
	
		private Calendar getCalendar (String psDate) throws Exception {
		   	
		   	
		   	String lsYear = "";
		   	String lsMonth = "";
		   	String lsDay = "";
		   	String lsHora = "";
		   	String lsMinuto = "";
		   	
		   	String lsYear2 = "";
		   	String lsHora2 = "";
		   	
		   	Calendar lcalDate =null;
		   	
		   	
	        //Por cada fecha sacamos las partes necesarias
	        StringTokenizer lstkInner = new StringTokenizer(psDate, "/");
	        // Expects "dd/MM/yyyy HH:mm", the same pattern used for the current date. It is split
	        // first on "/", then the year part on " ", then the time on ":".
	        if(lstkInner.hasMoreTokens()){
	        	lsDay = lstkInner.nextToken();
	        }
	        if(lstkInner.hasMoreTokens()){
	        	lsMonth = lstkInner.nextToken();
	        }
	        if(lstkInner.hasMoreTokens()){
	        	lsYear2 = lstkInner.nextToken();
	        }
	
	        StringTokenizer lstkInner2 = new StringTokenizer(lsYear2, " ");
	        if(lstkInner2.hasMoreTokens()){
	        	lsYear = lstkInner2.nextToken();
	        }
	        if(lstkInner2.hasMoreTokens()){
	        	lsHora2 = lstkInner2.nextToken();
	        }
	        
	
	        StringTokenizer lstkInner3 = new StringTokenizer(lsHora2, ":");
	        if(lstkInner3.hasMoreTokens()){
	        	lsHora = lstkInner3.nextToken();
	        }
	        if(lstkInner3.hasMoreTokens()){
	        	lsMinuto = lstkInner3.nextToken();
	        }
	        
	        lcalDate = Calendar.getInstance();
			// Calendar months are zero-based, so month text "03" becomes index 2. Any part missing
			// from the input stays "" and Integer.parseInt throws, which ends the whole run.
			// Seconds and milliseconds are not cleared here, so both compared dates keep those of
			// the moment each Calendar was created.
			lcalDate.set(Integer.parseInt(lsYear), (Integer.parseInt(lsMonth) - 1), Integer.parseInt(lsDay), Integer.parseInt(lsHora), Integer.parseInt(lsMinuto));
	
			return lcalDate;		
	        
			
		}

}
