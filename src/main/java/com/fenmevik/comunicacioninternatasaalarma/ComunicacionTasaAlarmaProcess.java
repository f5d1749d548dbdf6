/*
 * Runs a batch step that executes a configured check query and, when it returns rows, writes an
 * internal message for each user of a configured group, then deletes expired internal
 * communications. start calls enviarComunicacion first. Only on a non-empty result does that call
 * insertComunicacion, which writes per-user content, info and message rows and then calls
 * envioMensaje to write one communication with its recipient list and content. Afterwards
 * borrarComunicacionInterna reads a months parameter, and borrarMensajesInternos deletes each
 * expired communication from five tables. The lpd and ltLog fields set in initResources are read
 * by every later method, so initResources must run before start.
 */
package com.fenmevik.comunicacioninternatasaalarma;

import com.fenmevik.GenericOffLineProcesTrans;
import com.services.tools.ProcessLog;
import com.services.tools.PropertiesData;
import com.services.utils.Utils;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

public class ComunicacionTasaAlarmaProcess extends GenericOffLineProcesTrans {

	/**
	 * Properties loaded in initResources; later methods read message texts, parameter names and
	 * log strings from it.
	 */
	PropertiesData lpd;
	logj_lj_TrazadorAppTsm ltLog;
	private static final String PROP_DATE_FORMAT = "PROP_DATE_FORMAT";
	private static final String PROP_LOG_EXTENSION = "PROP_LOG_EXTENSION";
	private static final String LOG_FILE_PREFIX = "LOG_FILE_PREFIX";
	private static final String LOG_FILE_PATH = "LOG_FILE_PATH";
	/**
	 * File log configured from four properties in initResources.
	 */
	private ProcessLog mplLog;

	/**
	 * Statement keys handed to the inherited executeSelect and executeInsert.
	 */
	private final String SEN_SELECT_ELEMENTOS_AVERIADO = "SEN_SELECT_ELEMENTOS_AVERIADO";

	private final String SEN_SELECT_RECUPERAR_USUARIOS = "SEN_SELECT_RECUPERAR_USUARIOS";
	private final String SEN_INSERT_CONTENIDO = "SEN_INSERT_CONTENIDO";
	private final String SEN_INSERT_INFO = "SEN_INSERT_INFO";
	private final String SEN_INSERT_MENSAJE = "SEN_INSERT_MENSAJE";
	private final String SEN_SELECT_RECUPERAR_PARAMETRO = "SEN_SELECT_RECUPERAR_PARAMETRO";
	private final String SEN_SECUENCIA_CONTENIDO = "SEN_SECUENCIA_CONTENIDO";
	private final String SEN_SECUENCIA_MENSAJE = "SEN_SECUENCIA_MENSAJE";

	/**
	 * Statement keys used by envioMensaje, borrarMensajesInternos and delete; unlike the SEN_ keys
	 * they are static and are referenced through this.
	 */
	private static final String XML_SELECT_SEQ_NMI_COMUNICACION = "_SELECT_SEQ_NMI_COMUNICACION";
	private static final String XML_INSERT_MENSAJE = "_INSERT_MENSAJE";
	private static final String XML_INSERT_DESTINATARIO_MENSAJE = "_INSERT_DESTINATARIO_MENSAJE";
	private static final String XML_INSERT_MENSAJE_CONTENIDO = "_INSERT_MENSAJE_CONTENIDO";

	private static final String XML_SELECT_MENSAJES_CADUCADOS_ENVIADOS = "_SELECT_MENSAJES_CADUCADOS_ENVIADOS";
	private static final String XML_DELETE_FROM_TABLA = "_DELETE_FROM_TABLA";
	
	/**
	 * Tables from which each expired communication is deleted; each name is passed as a statement
	 * parameter by delete.
	 */
	private static final String TABLA_NMI_DESTINATARIOS_NOT = "NMI_DESTINATARIOS_NOT";
	private static final String TABLA_NMI_DESTINATARIOS_USU = "NMI_DESTINATARIOS_USU";
	private static final String TABLA_NMI_DESTINATARIOS_GRUPO = "NMI_DESTINATARIOS_GRUPO";
	private static final String TABLA_NMI_COM_CONTENIDO = "NMI_COM_CONTENIDO";
	private static final String TABLA_NMI_COMUNICACION = "NMI_COMUNICACION";

	/****************************************************************************/
	// Constructores
	/****************************************************************************/

	public ComunicacionTasaAlarmaProcess(String psPropertiesFilePath) throws Exception {
		super(psPropertiesFilePath);
	}

	/**
	 * Only builds the process from the properties path in the first argument, or from a fixed
	 * default path when none is given; any exception is printed and main returns normally.
	 */
	public static void main(String[] args){
		try{
			if (args.length > 0) {
				new ComunicacionTasaAlarmaProcess(args[0]);
			} else {
				new ComunicacionTasaAlarmaProcess("C:/ug/workspace/SPICA-v410-Proceso/src/processes/properties/processes.properties");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void setPropertiesKeys() throws Exception {
		// Fills the inherited key fields with the statements file name and the property keys for
		// the log file and the process name.
		KEY_SQL_SENTENCES_XML_FILE = "ComunicacionInternaAlamasTasas.xml";
		KEY_LOG_PROPERTIES_PATH_FILE_NAME = "ComunicacionInternaAlamasTasas.log.properties.name";
		KEY_PROCES_NAME = "ComunicacionInternaAlamasTasas.proces.name";
	}

	@Override
	public final void initResources() throws Exception {
		ltLog = getLog();
		ltLog.trazarSUBInicio("initResources", "El subproceso comienza ejecucion");
		lpd = getPropertiesData();
		// ProcessLog reads the same properties file path; the setters below take its date format,
		// extension, prefix and directory from the loaded properties.
		mplLog = new ProcessLog(msPropertiesFilePath);
		mplLog.setTrLogDateFormat(lpd.getProperty(PROP_DATE_FORMAT));
		mplLog.setExtension(lpd.getProperty(PROP_LOG_EXTENSION));
		mplLog.setLogFilePrefix(lpd.getProperty(LOG_FILE_PREFIX));
		mplLog.setLogFilePath(lpd.getProperty(LOG_FILE_PATH));
		ltLog.trazarSUBFinal("initResources", lpd.getProperty("log.tme.comun.fin.subproceso.comun"));
	}
	
	@Override
	public final void start() throws Exception {
		ltLog = getLog();
		ltLog.trazarSUBInicio("start", lpd.getProperty("log.tme.comun.inicio.subproceso.start"));
		try {
			ltLog.trazarCALInicio("start", "Intentando enviar comunicacion...");
			enviarComunicacion();
			ltLog.trazarCALFinal("start", "Comunicacion enviada");
			// Cleanup runs only after sending succeeds, because an exception from
			// enviarComunicacion jumps to the catch and skips it.
			borrarComunicacionInterna();
		} catch (Exception e) {
			// Logs the failure and rethrows, so the caller still sees the original exception.
			ltLog.trazarSUBError(this.getClass().getName(), "start");
			throw e;
		}
	}


	/*************************************************************************************************
	 * Funcion que mueve una fecha hacia atras tantos meses como se le indiquen.
	 * Atencion:
	 * 1. Tiene en cuenta los años bisiestos (Febrero tiene 29 dias si el año es divisible por 4).
	 * 2. Tiene en cuenta los meses con 30 dias (el nuevo dia no es superior a 30, si no que será 30).
	 ************************************************************************************************/
	private static Calendar moverFechaAtras(Calendar C, int numMes) {
		int FEBRERO = 2;
		int ABRIL = 4;
		int JUNIO = 6;
		int SEPTIEMBRE  = 9;
		int NOVIEMBRE =11;

		// result starts as the current instant; the set call below overwrites the date and
		// time-of-day fields but keeps the milliseconds from now.
		Calendar result = Calendar.getInstance();

		int dia = C.get(Calendar.DAY_OF_MONTH);
		int mes = C.get(Calendar.MONTH) + 1; // Porque con el campo de fecha el primer mes del año es el 0
		int anno = C.get(Calendar.YEAR);
		int hora = C.get(Calendar.HOUR_OF_DAY); 
		int min = C.get(Calendar.MINUTE); 
		int seg = C.get(Calendar.SECOND); 

		// Restar los meses de la fecha que nos pasan
		int limesAnterior = mes - numMes;
		// Si el mes anterior es menor que uno, saltamos al año anterior.
		if (limesAnterior < 1) {
			// One wrap of 12 months: for 15 Jan 2024 with numMes 2, 1 - 2 = -1 becomes 11 and the
			// year becomes 2023, giving 15 Nov 2023.
			limesAnterior += 12;
			anno--;
		}

		// En el caso de los meses con 30 dias, si el dia es superior a 30
		// le ponemos a 30.
		if (limesAnterior == ABRIL || limesAnterior == JUNIO || limesAnterior == SEPTIEMBRE
				|| limesAnterior == NOVIEMBRE) {
			if (dia > 30) {
				dia = 30;
			}
			// Si estamos en el caso del mes de febrero y el día es superior al
			// máximo dia que tiene febrero le ponemos ese máximo.
		} else if (limesAnterior == FEBRERO) {
			// Si el año es bisiesto, como maximo 29 dias.
			if (anno % 4 == 0) {
				if (dia > 29) {
					dia = 29;
				}
				// Si no es bisiesto, como maximo 28 dias.
			} else {
				if (dia > 28) {
					dia = 28;
				}
			}
		}

		// Hour, minute and second come from C, so the result keeps the input's time of day.
		result.set(anno, limesAnterior - 1, dia, hora, min, seg); // El mes del calendario empieza en 0
		return result;
	}

	/**
	 * Envia el mensaje para avisar con la alarma de Error
	 * 
	 * @throws Exception
	 */
	private void enviarComunicacion() throws Exception {
		Vector lvParameters = new Vector();

		// Formatted only for the trace below; the check select takes no parameters.
		String lsFechaHoy  = Utils.getFormattedDate("yyyyMM");
		ltLog.trazarMSJComentario("lsFechaHoy **" + lsFechaHoy);

		// SELECT
		lvParameters.clear();
		ltLog.trazarMSJComentario(SEN_SELECT_ELEMENTOS_AVERIADO);
		// Only the row count matters: any row triggers the message, and zero rows just logs.
		Vector lvResult = executeSelect(SEN_SELECT_ELEMENTOS_AVERIADO, lvParameters);
		
		int liTotReg = lvResult.size();
		
		if (liTotReg > 0){
			ltLog.trazarMSJComentario("hay alarma");
			insertComunicacion();
		}else{
			ltLog.trazarMSJComentario("**NO hay alarma**");
		}

	}

	private void insertComunicacion() throws Exception {

		Vector lvParameters = new Vector();
		String lsGrupos ="";


		// SELECT
		lvParameters.add(lpd.getProperty("ComunicacionInternaAlamasTasas.nombre.grupo"));
		// The lookup takes the group parameter name from properties; the first column of the first
		// row is the group value. An empty result makes get(0) throw.
		Vector lvResult = executeSelect(SEN_SELECT_RECUPERAR_PARAMETRO, lvParameters);

		Vector lvAux = (Vector) lvResult.get(0);

		lsGrupos = String.valueOf(lvAux.get(0));

		lvParameters.clear();
		lvParameters.add(lsGrupos);

		// At this point lvParameters holds only the group value.
		Vector lvResultUsuario = executeSelect(SEN_SELECT_RECUPERAR_USUARIOS, lvParameters);
		String lsUsuario ="";
		String lsFechaHoy  = Utils.getFormattedDate("dd/MM/yyyy HH:mm:ss");
		String lsAsuntoMsj = lpd.getProperty("ComunicacionInternaAlamasTasas.asunto");
		String lsContenidoMsj = lpd.getProperty("ComunicacionInternaAlamasTasas.contenido");
		String lsUsuarioDe = lpd.getProperty("ComunicacionInternaAlamasTasas.usuario.de");
		String lsDestinatariosMensaje = "";

		int liTotReg = lvResultUsuario.size();
		// Each row of the user result is one recipient; column 0 is the user identifier.
		for (int liCon = 0; liCon < liTotReg; liCon++){

			Vector lvUsuAux = (Vector) lvResultUsuario.get(liCon);
			lsUsuario = lvUsuAux.get(0).toString();
			// Builds a quoted list such as "'a', 'b', " for envioMensaje.
			lsDestinatariosMensaje = lsDestinatariosMensaje + "'" + lsUsuario + "', ";

			// SECUENCIA DE CONTENIDO
			lvResult = executeSelect(SEN_SECUENCIA_CONTENIDO, lvParameters);
			lvUsuAux = (Vector) lvResult.get(0);
			String lsSecuenciaCont = lvUsuAux.get(0).toString();

			// SECUENCIA DE MENSAJE
			lvResult = executeSelect(SEN_SECUENCIA_MENSAJE, lvParameters);
			lvUsuAux = (Vector) lvResult.get(0);
			String lsSecuenciaMen = lvUsuAux.get(0).toString();

			// INSERT CONTENIDO
			lvParameters.clear();
			lvParameters.add(lsSecuenciaCont);
			lvParameters.add(lsAsuntoMsj);
			lvParameters.add(lsContenidoMsj);
			lvParameters.add(lsFechaHoy);
			executeInsert(SEN_INSERT_CONTENIDO, lvParameters);

			lvParameters.clear();
			lvParameters.add(lsSecuenciaMen);
			lvParameters.add(lsSecuenciaCont);
			lvParameters.add(lsUsuarioDe);
			lvParameters.add("0");
			lvParameters.add("N");
			// First info row ties the new content to the sender, with flag "0".
			executeInsert(SEN_INSERT_INFO, lvParameters);

			// SECUENCIA DE MENSAJE
			lvResult = executeSelect(SEN_SECUENCIA_MENSAJE, lvParameters);
			lvUsuAux = (Vector) lvResult.get(0);
			lsSecuenciaMen = lvUsuAux.get(0).toString();

			lvParameters.clear();
			lvParameters.add(lsSecuenciaMen);
			lvParameters.add(lsSecuenciaCont);
			lvParameters.add(lsUsuario);
			lvParameters.add("1");
			lvParameters.add("N");
			// Recipient info row: same content, this user, flag "1".
			executeInsert(SEN_INSERT_INFO, lvParameters);

			// INSERT MENSAJE
			lvParameters.clear();
			lvParameters.add(lsSecuenciaMen);
			lvParameters.add("");
			lvParameters.add("N");
			lvParameters.add("");
			lvParameters.add("0");
			lvParameters.add(lsUsuario);
			lvParameters.add("51");
			lvParameters.add("");
			lvParameters.add(lsSecuenciaMen);
			lvParameters.add("");

			// The message row carries lsSecuenciaMen in both the first and the ninth position,
			// along with the user and the fixed value "51".
			executeInsert(SEN_INSERT_MENSAJE, lvParameters);
		}

		// Drops the trailing comma and space, so "'a', 'b', " becomes "'a', 'b'". With no users
		// the string is empty, lastIndexOf returns -1 and substring throws.
		lsDestinatariosMensaje = lsDestinatariosMensaje.substring(0, lsDestinatariosMensaje.lastIndexOf(","));

		// Envio el mensaje interno.
		envioMensaje(lsUsuarioDe, lsDestinatariosMensaje, lsAsuntoMsj, lsContenidoMsj, lsFechaHoy);


	}	  

	private void envioMensaje(String lsRemitente, String lsDestinatarios, String lsAsuntoMsj, String lsContenidoMsj, String lsFechaEnvio) 
			throws Exception {
		ltLog.trazarSUBInicio("envioMensaje", "INICIO");
		

			//Seleccion de la SEQ para crear el mensaje
			Vector lvDatosComunicacion = executeSelect(this.XML_SELECT_SEQ_NMI_COMUNICACION, null);
			// The sequence select takes no parameters; its first row is reused as the parameter
			// vector for all three inserts, so the column order matters.
			Vector lvData = (Vector)lvDatosComunicacion.elementAt(0);

			//Insert del mensaje 
			lvData.addElement(lsRemitente);
			lvData.addElement(lsRemitente);
			lvData.addElement(lsRemitente);
			executeInsert(this.XML_INSERT_MENSAJE, lvData);

			//Insert de los destinatarios del mensaje
			lvData.remove(3);
			// Removing from index 3 downwards keeps the lower indices stable, leaving [seq];
			// appending the recipients gives [seq, list].
			lvData.remove(2);
			lvData.remove(1);
			lvData.addElement(lsDestinatarios);
			executeInsert(this.XML_INSERT_DESTINATARIO_MENSAJE, lvData);

			//Insert del contendido del mensaje
			lvData.remove(1);
			
			// After dropping the list at index 1, the vector becomes [seq, content, date,
			// subject].
			lvData.addElement(lsContenidoMsj);
			lvData.addElement(lsFechaEnvio);
			lvData.addElement(lsAsuntoMsj);
			executeInsert(this.XML_INSERT_MENSAJE_CONTENIDO, lvData);
			
			
		ltLog.trazarSUBFinal("envioMensaje", "FIN");
	}

	private void borrarMensajesInternos(String lsParamFechaEnvio) throws Exception{

		ltLog.trazarSUBInicio("borrarMensajesInternos", "INICIO");
		
		
		String lsParamAsunto = lpd.getProperty("ComunicacionInternaAlamasTasas.asunto");
		// Same property that borrarComunicacionInterna uses as its lookup key; here its value goes
		// to the select directly.
		String lsParamDiasCaducidad = lpd.getProperty("ComunicacionInternaAlamasTasas.nombre.parametro.meses");
		
		Vector lvData = new Vector();

		
		//Parametros del select
		lvData.add(lsParamAsunto);
		lvData.add(lsParamFechaEnvio);
		lvData.add(lsParamDiasCaducidad);
		lvData.add(lsParamFechaEnvio);
		lvData.add(lsParamFechaEnvio);
		lvData.add(lsParamDiasCaducidad);
		
		Vector lvComunicacionesCaducadas = executeSelect(this.XML_SELECT_MENSAJES_CADUCADOS_ENVIADOS, lvData);
		String lsSeqComunicacion = "";
		/*Se hace el borrado de las comunicaciones de las distintas tablas*/
		for(int i = 0; i<lvComunicacionesCaducadas.size(); i++) {

			Vector lvFila = (Vector)lvComunicacionesCaducadas.elementAt(i);
			//Secuencia de la comunicacion
			lsSeqComunicacion = ""+lvFila.elementAt(0);
			
			ltLog.trazarMSJComentario(" *** Secuencia del mensaje: " + lsSeqComunicacion);
			
			//Borro las comunicaciones de cada tabla.
			delete(ComunicacionTasaAlarmaProcess.TABLA_NMI_DESTINATARIOS_NOT, lsSeqComunicacion);
			delete(ComunicacionTasaAlarmaProcess.TABLA_NMI_DESTINATARIOS_USU, lsSeqComunicacion);
			delete(ComunicacionTasaAlarmaProcess.TABLA_NMI_DESTINATARIOS_GRUPO, lsSeqComunicacion);
			delete(ComunicacionTasaAlarmaProcess.TABLA_NMI_COM_CONTENIDO, lsSeqComunicacion);
			delete(ComunicacionTasaAlarmaProcess.TABLA_NMI_COMUNICACION, lsSeqComunicacion);
		}
		
		ltLog.trazarSUBFinal("borrarMensajesInternos", "FIN");
	}

	// Borrar de esa tabla donde su seq de comunicacion sea la indicada
	private void delete(String lsTabla, String lsSeqComunicacion) throws Exception{
		Vector lvData = new Vector();
		
		// Parametros del delete
		lvData.addElement(lsTabla);
		lvData.addElement(lsSeqComunicacion);
		
		//Delete
		executeDelete(this.XML_DELETE_FROM_TABLA, lvData);
	}


	/**
	 * Borra la comunicación interna para los usuarios
	 * 
	 * @throws Exception
	 */
	private void borrarComunicacionInterna() throws Exception {
		Vector lvParameters = new Vector();

		// SELECT
		lvParameters.add(lpd.getProperty("ComunicacionInternaAlamasTasas.nombre.parametro.meses"));
		
		Vector lvResult = executeSelect(SEN_SELECT_RECUPERAR_PARAMETRO, lvParameters);

		Vector lvAux = (Vector) lvResult.get(0);
		// First column of the first row is the month count; parseInt throws NumberFormatException
		// if it is not an integer.
		int liMeses = Integer.parseInt(String.valueOf(lvAux.get(0)));
		String lsFechaHoy  = Utils.getFormattedDate("dd/MM/yyyy");
		Calendar lcFechaActual =getCalendar(lsFechaHoy);
		// Today's date is moved back liMeses months and formatted again, so 31/03/2024 with 1
		// month gives 29/02/2024.
		Calendar lcFechaAnt = moverFechaAtras(lcFechaActual, liMeses);
		String lsFechaAnterior = convertirFechas(lcFechaAnt);



		//Borro las notificaciones internas caducadas respecto a la fecha de hoy
		lvParameters.clear();
		lvParameters.add(lsFechaAnterior);
		lvParameters.add(lpd.getProperty("ComunicacionInternaAlamasTasas.asunto"));
		// The cleanup receives today's date as a dd/MM/yyyy string; its select also receives the
		// months property.
		borrarMensajesInternos(lsFechaHoy);
	}

	private Calendar getCalendar(String psDate) throws Exception {
		// Expects dd/MM/yyyy: a missing part throws NoSuchElementException and a non-numeric part
		// throws NumberFormatException.
		StringTokenizer lstkInner = new StringTokenizer(psDate, "/");
		String lsDay = lstkInner.nextToken();
		String lsMonth = lstkInner.nextToken();
		String lsYear = lstkInner.nextToken();
		Calendar lcalDate = Calendar.getInstance();
		// Only year, month and day are set, so hour, minute and second stay at the current time,
		// and moverFechaAtras carries them over.
		lcalDate.set(Integer.parseInt(lsYear), Integer.parseInt(lsMonth) - 1, Integer.parseInt(lsDay));
		return lcalDate;
	}

	private String convertirFechas(Calendar lcFecha){

		// Formats only day, month and year in the default time zone, so the time fields are
		// dropped.
		SimpleDateFormat simpledateformat = new SimpleDateFormat("dd/MM/yyyy");
		Date lobjDateTot = lcFecha.getTime();
		String lsFecha = simpledateformat.format(lobjDateTot);

		return lsFecha;
	}
}
