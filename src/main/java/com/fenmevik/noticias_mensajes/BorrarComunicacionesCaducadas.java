/*
 * Runs an offline purge of expired communications in four passes, each running a named select and
 * handing its rows to its own handler. Each row is a vector whose first column is the
 * communication sequence. Handlers either delete every row keyed by that sequence across the NMI
 * tables, or delete only the hidden entries and mark the communication as expired. Sent
 * communications also produce an internal message to their sender. All SQL runs by sentence name
 * through inherited execute methods, and all tracing goes through a logger that initResources must
 * set before start runs.
 */
package com.fenmevik.noticias_mensajes;

import com.fenmevik.GenericOffLineProcesTrans;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.util.Vector;

public class BorrarComunicacionesCaducadas extends GenericOffLineProcesTrans{
	
	private logj_lj_TrazadorAppTsm logger;
	
	/**
	 * These property key names are filled in by setPropertiesKeys and are null before it runs;
	 * start adds the key strings themselves to the select parameter vectors.
	 */
	private String KEY_PARAMETRO_CADUCIDAD_ENVIADOS;
	private String KEY_PARAMETRO_CADUCIDAD_PUBLICADOS;
	private String KEY_PARAMETRO_CADUCIDAD_RECHAZADOS;
	private String KEY_PARAMETRO_CADUCIDAD_HISTORICO;
	
	/**
	 * Type codes are compared against the string form of the second column of published rows; any
	 * other value is only traced and skipped.
	 */
	private static final String TIPO_NOTICIA = "1";
	private static final String TIPO_MENSAJE = "2";
	
	/**
	 * Sentence names are looked up by the inherited execute methods; this select yields the new
	 * sequence row used by envioMensajeInterno.
	 */
	private static final String XML_SELECT_SEQ_NMI_COMUNICACION = "SELECT_SEQ_NMI_COMUNICACION";
	
	private static final String XML_SELECT_COMUNICACIONES_CADUCADAS_ENVIADAS = "SELECT_COMUNICACIONES_CADUCADAS_ENVIADAS";
	private static final String XML_SELECT_COMUNICACIONES_CADUCADAS_PUBLICADAS = "SELECT_COMUNICACIONES_CADUCADAS_PUBLICADAS";
	private static final String XML_SELECT_COMUNICACIONES_CADUCADAS_RECHAZADAS = "SELECT_COMUNICACIONES_CADUCADAS_RECHAZADAS";
	private static final String XML_SELECT_COMUNICACIONES_CADUCADAS_HISTORICO = "SELECT_COMUNICACIONES_CADUCADAS_HISTORICO";
	
	private static final String XML_UPDATE_COMUNICACION_CADUCADA_PUBLICADA = "UPDATE_COMUNICACION_CADUCADA_PUBLICADA";
	private static final String XML_INSERT_MENSAJE = "INSERT_MENSAJE";
	private static final String XML_INSERT_MENSAJE_CONTENIDO = "INSERT_MENSAJE_CONTENIDO";
	private static final String XML_INSERT_DESTINATARIO_MENSAJE = "INSERT_DESTINATARIO_MENSAJE";
	private static final String XML_DELETE_FROM_TABLA = "DELETE_FROM_TABLA";
	
	/**
	 * Table names are passed as data to the single DELETE_FROM_TABLA sentence instead of each
	 * having its own sentence.
	 */
	private static final String TABLA_NMI_DESTINATARIOS_NOT = "NMI_DESTINATARIOS_NOT";
	private static final String TABLA_NMI_DESTINATARIOS_USU = "NMI_DESTINATARIOS_USU";
	private static final String TABLA_NMI_DESTINATARIOS_GRUPO = "NMI_DESTINATARIOS_GRUPO";
	private static final String TABLA_NMI_COM_CONTENIDO = "NMI_COM_CONTENIDO";
	private static final String TABLA_NMI_COMUNICACION_OCULTOS = "NMI_COMUNICACION_OCULTOS";
	private static final String TABLA_NMI_COMUNICACION = "NMI_COMUNICACION";
	private static final String TABLA_NMI_HISTORICO_LECTURAS = "NMI_HISTORICO_LECTURAS";
	private static final String TABLA_NMI_HISTORICO_ESTADOS = "NMI_HISTORICO_ESTADOS";
	
	
	public BorrarComunicacionesCaducadas(String psPropertiesFilePath) throws Exception {
		super(psPropertiesFilePath);
	}
	
	/**
	 * Only builds the instance; start is not called here. Any exception, including a missing
	 * argument, is printed and rethrown, so main ends with an error.
	 */
	public static void main(String[] args) throws Exception {
		try {
			if (args.length < 1){
				throw new Exception(" ### Faltan argumentos - fichero de propiedades.");
			}
			System.out.println(" # " + args[0]);
			new BorrarComunicacionesCaducadas(args[0]);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Sets the logger that traza, subInicio and subFinal dereference; calling any of them before
	 * this runs throws NullPointerException.
	 */
	public void initResources() throws Exception {
		this.logger = getLog();		
	}

	/**
	 * Assigns the inherited key fields plus the four expiry keys; start reads the expiry keys, so
	 * this must run before start.
	 */
	public void setPropertiesKeys() throws Exception {
		KEY_SQL_SENTENCES_XML_FILE = "NMIProcess.sqlsentencesxmlfile";
		KEY_LOG_PROPERTIES_PATH_FILE_NAME = "NMIProcess.log.properties.name";
		KEY_PROCES_NAME = "NMIProcess.proces.name";
		KEY_PARAMETRO_CADUCIDAD_ENVIADOS = "nmi.proc.caducidad.enviados";
		KEY_PARAMETRO_CADUCIDAD_PUBLICADOS = "nmi.proc.caducidad.publicados";
		KEY_PARAMETRO_CADUCIDAD_RECHAZADOS = "nmi.proc.caducidad.rechazados";
		KEY_PARAMETRO_CADUCIDAD_HISTORICO = "nmi.proc.caducidad.historico";
	}

	public void start() throws Exception {
		
		Vector lvData;
		Vector lvComunicacionesCaducadas = null;
		
		try {
			traza("");
			subInicio(this, "start");
			System.out.println(" ### INICIO PROCESO " + this.getClass().getName());
			
			// Obtenemos las comunicaciones caducadas de enviados.
			traza("\n ##### comunicacionesCaducadasEnviadas #####");
			lvData = new Vector();
			// The vector length differs per sentence: two entries here and for published, one for
			// rejected and historical.
			lvData.add(KEY_PARAMETRO_CADUCIDAD_ENVIADOS);
			lvData.add(KEY_PARAMETRO_CADUCIDAD_ENVIADOS);
			lvComunicacionesCaducadas = executeSelect(XML_SELECT_COMUNICACIONES_CADUCADAS_ENVIADAS, lvData);
			// The passes run in this fixed order, and an exception in any pass skips the later
			// ones because it propagates to the catch below.
			comunicacionesEnviadas(lvComunicacionesCaducadas);
			
			// Obtenemos las comunicaciones caducadas de publicados.
			traza("\n ##### comunicacionesCaducadasPublicadas #####");
			lvData = new Vector();
			lvData.add(KEY_PARAMETRO_CADUCIDAD_PUBLICADOS);
			lvData.add(KEY_PARAMETRO_CADUCIDAD_PUBLICADOS);
			lvComunicacionesCaducadas = executeSelect(XML_SELECT_COMUNICACIONES_CADUCADAS_PUBLICADAS, lvData);
			comunicacionesPublicadas(lvComunicacionesCaducadas);
			
			// Obtenemos las comunicaciones caducadas de rechazados.
			traza("\n ##### comunicacionesCaducadasRechazadas #####");
			lvData = new Vector();
			lvData.add(KEY_PARAMETRO_CADUCIDAD_RECHAZADOS);
			lvComunicacionesCaducadas = executeSelect(XML_SELECT_COMUNICACIONES_CADUCADAS_RECHAZADAS, lvData);
			comunicacionesRechazadas(lvComunicacionesCaducadas);
			
			// Obtenemos las comunicaciones caducadas de histórico.
			traza("\n ##### comunicacionesCaducadasHistorico #####");
			lvData = new Vector();
			lvData.add(KEY_PARAMETRO_CADUCIDAD_HISTORICO);
			lvComunicacionesCaducadas = executeSelect(XML_SELECT_COMUNICACIONES_CADUCADAS_HISTORICO, lvData);
			comunicacionesHistorico(lvComunicacionesCaducadas);
			
			System.out.println(" ### FIN PROCESO " + this.getClass().getName());
			subFinal(this, "start");
			
		} catch (Exception e) {
			// subFinal is skipped on this path; the error is traced, printed and rethrown
			// unchanged.
			logger.trazarSUBError(this.getClass().getName(), "start");
			traza(" ### ERROR de proceso " + this.getClass().getName() + " - FIN");
			System.out.println(" ### ERROR DE PROCESO " + this.getClass().getName() + " - FIN");
			throw e;
		}
	}
	
	private void comunicacionesEnviadas(Vector lvComunicaciones) throws Exception {
		subInicio(this, "comunicacionesCaducadasEnviadas");
		
		if (lvComunicaciones == null || lvComunicaciones.size() == 0) {
			traza(" # No hay comunicaciones.");
			return;
		}
		
		Vector lvFila;
		String lsSeqComunicacion = "";
		String lsSeqRemitente = "";
		String lsAsunto = "";
		String lsFechaEnvio = "";
		
		// Columns are read by position: 0 sequence, 1 sender, 2 subject, 3 send date. Appending ""
		// turns a null column into the text "null", so a missing subject yields the line Asunto de
		// la noticia eliminada: "null".
		for (int i = 0; i < lvComunicaciones.size(); i++) {
			lvFila = (Vector)lvComunicaciones.elementAt(i);
			traza(" ### DATOS DE LA COMUNICACIÓN:");
			traza(" ### " + lvFila);
			lsSeqComunicacion = lvFila.elementAt(0) + "";
			lsSeqRemitente = lvFila.elementAt(1) + "";
			lsAsunto = lvFila.elementAt(2) + "";
			lsFechaEnvio = lvFila.elementAt(3) + "";
			// The data is deleted before the message is sent, but the sender, subject and date
			// were already copied into locals, so the message still carries them.
			borrarDatosComunicacion(lsSeqComunicacion);
			
			// Se envía un mensaje a remitente de la comunicación.
			envioMensajeInterno(lsSeqRemitente, lsAsunto, lsFechaEnvio);
		}
		
		subFinal(this, "comunicacionesCaducadasEnviadas");
	}
	
	private void comunicacionesPublicadas(Vector lvComunicaciones) throws Exception {
		subInicio(this, "comunicacionesCaducadasPublicadas");
		
		if (lvComunicaciones == null || lvComunicaciones.size() == 0) {
			traza(" # No hay comunicaciones.");
			return;
		}
		
		Vector lvFila;
		String lsSeqComunicacion = "";
		String lsCodTipo = "";
		
		for (int i = 0; i < lvComunicaciones.size(); i++) {
			lvFila = (Vector)lvComunicaciones.elementAt(i);
			traza(" ### DATOS DE LA COMUNICACIÓN:");
			traza(" ### " + lvFila);
			lsSeqComunicacion = lvFila.elementAt(0) + "";
			lsCodTipo = lvFila.elementAt(1) + "";
			// Type 1 keeps the communication row, only dropping its hidden entries and marking it
			// expired. Type 2 removes the row along with its user and group recipients, reading
			// history and content; the news-recipient table is not touched for type 2.
			if (lsCodTipo.equals(TIPO_NOTICIA)) { //NOTICIA
				// Borrar ocultos de la comunicación
				delete(TABLA_NMI_COMUNICACION_OCULTOS, lsSeqComunicacion);
				// Marcar la comunicación como caducada
				updateComunicacionCaducada(lsSeqComunicacion);
			} else if (lsCodTipo.equals(TIPO_MENSAJE)){ // MENSAJE
				traza(" # Borrar destinatarios usuarios.");
				delete(TABLA_NMI_DESTINATARIOS_USU, lsSeqComunicacion);
				traza(" # Borrar destinatarios grupos.");
				delete(TABLA_NMI_DESTINATARIOS_GRUPO, lsSeqComunicacion);
				traza(" # Borrar ocultos de la comunicacion.");
				delete(TABLA_NMI_COMUNICACION_OCULTOS, lsSeqComunicacion);
				traza(" # Borrar historico de lecturas de la comunicacion.");
				delete(TABLA_NMI_HISTORICO_LECTURAS, lsSeqComunicacion);
				traza(" # Borrar contenido comunicacion.");
				delete(TABLA_NMI_COM_CONTENIDO, lsSeqComunicacion);
				traza(" # Borrar comunicacion.");
				delete(TABLA_NMI_COMUNICACION, lsSeqComunicacion);
			} else {
				traza(" Tipo de comunicacion desconocido [" + lsCodTipo + "]");
			}
		}
		subFinal(this, "comunicacionesCaducadasPublicadas");
		
	}
	
	private void comunicacionesRechazadas(Vector lvComunicaciones) throws Exception {
		subInicio(this, "comunicacionesCaducadasRechazadas");
	
		if (lvComunicaciones == null || lvComunicaciones.size() == 0) {
			traza(" # No hay comunicaciones.");
			return;
		}
		
		Vector lvFila;
		String lsSeqComunicacion = "";
		
		// Rejected rows get the same treatment as published type 1 rows, including the same update
		// sentence, whatever their type column holds.
		for (int i = 0; i < lvComunicaciones.size(); i++) {
			lvFila = (Vector)lvComunicaciones.elementAt(i);
			traza(" ### DATOS DE LA COMUNICACIÓN:");
			traza(" ### " + lvFila);
			lsSeqComunicacion = lvFila.elementAt(0) + "";
			// Borrar ocultos de la comunicación
			delete(TABLA_NMI_COMUNICACION_OCULTOS, lsSeqComunicacion);
			// Marcar la comunicación como caducada
			updateComunicacionCaducada(lsSeqComunicacion);
		}
		subFinal(this, "comunicacionesCaducadasRechazadas");
	}
	
	private void comunicacionesHistorico(Vector lvComunicaciones) throws Exception {
		subInicio(this, "comunicacionesCaducadasHistorico");
		
		if (lvComunicaciones == null || lvComunicaciones.size() == 0) {
			traza(" # No hay comunicaciones.");
			return;
		}
		
		Vector lvFila;
		String lsSeqComunicacion = "";
		
		for (int i = 0; i < lvComunicaciones.size(); i++) {
			lvFila = (Vector)lvComunicaciones.elementAt(i);
			traza(" ### DATOS DE LA COMUNICACIÓN:");
			traza(" ### " + lvFila);
			lsSeqComunicacion = lvFila.elementAt(0) + "";
			// History and hidden rows are cleared first, then borrarDatosComunicacion removes
			// recipients, content and the communication itself.
			delete(TABLA_NMI_HISTORICO_LECTURAS, lsSeqComunicacion);
			delete(TABLA_NMI_HISTORICO_ESTADOS, lsSeqComunicacion);
			delete(TABLA_NMI_COMUNICACION_OCULTOS, lsSeqComunicacion);
			borrarDatosComunicacion(lsSeqComunicacion);
		}
		subFinal(this, "comunicacionesCaducadasHistorico");
	}
	
	/**
	 * Shared by the sent and historical passes. It runs five deletes keyed by the same sequence,
	 * with NMI_COMUNICACION last. An exception from any delete stops the remaining ones, so the
	 * communication row's delete does not run if an earlier step fails.
	 */
	private void borrarDatosComunicacion(String lsSeqComunicacion) throws Exception {
		subInicio(this, "borrarDatosComunicacion");
		
		traza(" # Borrar destinatarios noticia.");
		delete(TABLA_NMI_DESTINATARIOS_NOT, lsSeqComunicacion);
		traza(" # Borrar destinatarios usuarios.");
		delete(TABLA_NMI_DESTINATARIOS_USU, lsSeqComunicacion);
		traza(" # Borrar destinatarios grupos.");
		delete(TABLA_NMI_DESTINATARIOS_GRUPO, lsSeqComunicacion);
		traza(" # Borrar contenido comunicacion.");
		delete(TABLA_NMI_COM_CONTENIDO, lsSeqComunicacion);
		traza(" # Borrar comunicacion.");
		delete(TABLA_NMI_COMUNICACION, lsSeqComunicacion);
		
		subFinal(this, "borrarDatosComunicacion");
	}
	
	/**
	 * Builds the two-element parameter vector in the order table, then sequence, for the shared
	 * delete sentence.
	 */
	private void delete(String lsTabla, String lsSeqComunicacion) throws Exception{
		subInicio(this, "delete");
		Vector lvData = new Vector();
		lvData.addElement(lsTabla);
		lvData.addElement(lsSeqComunicacion);
		executeDelete(XML_DELETE_FROM_TABLA, lvData);
		subFinal(this, "delete");
	}
	
	/**
	 * Used both for published news and for rejected rows; the sequence is its only parameter.
	 */
	private void updateComunicacionCaducada(String lsSeqComunicacion) throws Exception{
		subInicio(this, "updateComunicacionCaducada");
		Vector lvData = new Vector();
		lvData.addElement(lsSeqComunicacion);
		executeUpdate(XML_UPDATE_COMUNICACION_CADUCADA_PUBLICADA, lvData);
		subFinal(this, "updateComunicacionCaducada");
	}
	
	/** Envia un mensaje interno al remitente de la comunicación
	 * 
	 * @param lsDestinatario, el remitente de la comunicación.
	 * @param lsAsunto, el asunto de la comunicación.
	 * @param lsFechaEnvio, la fecha de envio de la comunicación.
	 * @throws Exception.
	 */
	private void envioMensajeInterno(String lsDestinatario, String lsAsunto, String lsFechaEnvio) throws Exception {
		
		subInicio(this, "envioMensajeInterno");
		
		// Built from values copied before the data was deleted; the date appears as the raw string
		// form of its column.
		String lsContenidoMsj = "Su noticia enviada en la fecha " + lsFechaEnvio
								+ " ha sido eliminada por el motivo "
								+"\"Rechazo automatico por caducidad temporal antes de la publicación\"."
								+ "\nAsunto de la noticia eliminada: \""+ lsAsunto + "\"";
		String lsAsuntoMsj = "La noticia enviada a revisar ha sido eliminada";
		
		// Null is passed as the parameter vector and the first result row is used, so an empty
		// result throws ArrayIndexOutOfBoundsException from elementAt(0). That same row vector is
		// then reused and altered for all three inserts.
		Vector lvDatosComunicacion = executeSelect(XML_SELECT_SEQ_NMI_COMUNICACION, null);
		Vector lvData = (Vector)lvDatosComunicacion.elementAt(0);
		executeInsert(XML_INSERT_MENSAJE, lvData);
		
		// Insertamos destinatario.
		lvData.addElement(lsDestinatario);
		executeInsert(XML_INSERT_DESTINATARIO_MENSAJE, lvData);
		// remove(1) drops the element at index 1, which is the recipient only when the sequence
		// row held exactly one value. The vector then becomes sequence, content, subject for the
		// content insert.
		lvData.remove(1);
		
		// Insertamos contenido.
		lvData.addElement(lsContenidoMsj);
		lvData.addElement(lsAsuntoMsj);
		executeInsert(XML_INSERT_MENSAJE_CONTENIDO, lvData);
		
		subFinal(this, "envioMensajeInterno");
	}    

	/**
	 * Writes a comment-level trace line; the empty call at the start of start writes a blank
	 * separator.
	 */
	private void traza(String mensaje) {
		logger.trazarMSJComentario(mensaje);
	}    

	/**
	 * nombreClase is always passed as this, so the traced name is the runtime class name plus the
	 * method, e.g. com.fenmevik.noticias_mensajes.BorrarComunicacionesCaducadas.delete.
	 */
	private void subInicio(Object nombreClase, String nombreMetodo) {
		logger.trazarSUBInicio(nombreClase.getClass().getName() + "." + nombreMetodo, "INICIO");
	}
	
	/**
	 * Pairs with subInicio using the same name format; the early returns in the pass handlers skip
	 * it when there are no rows.
	 */
	private void subFinal(Object nombreClase, String nombreMetodo) {
		logger.trazarSUBFinal(nombreClase.getClass().getName() + "." + nombreMetodo, "FINAL");
	}

}
