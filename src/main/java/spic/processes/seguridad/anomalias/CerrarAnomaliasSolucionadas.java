/*
 * Closes anomalies in a batch run: it asks the database for the codes selectAnomalias returns for
 * the administrative-silence period read from the properties, and moves each anomaly that is not
 * stopped to the target state of its transition. execute drives cerrarAnomaliasSolucionadas, which
 * gets the codes from buscarAnomalias and passes each one to actualizarAnomalia. For each anomaly,
 * one HashMap of parameters grows step by step and goes to the mapper calls, to envioCorreo and to
 * its helpers, so keys put early (codAnomalia, usuarioActual, nombreEstadoFinal) are still in the
 * map for later calls. envioCorreo then either sends a notice through MailManager right away or
 * stores it through insertaRetencionEnvio with a retention date. An exception stops the loop over
 * the remaining anomalies, and execute turns it into a generic ProcessBusinessException.
 */
package spic.processes.seguridad.anomalias;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.session.SqlSession;

import spic.architecture.GenericProcess;
import spic.architecture.ProcessLogger;
import spic.architecture.exception.ProcessBusinessException;
import spic.mappers.CerrarAnomaliasSolucionadasMapper;
import spic.processes.utils.MailManager;

/**
 * Proceso que se encarga de revisar las anomalias que tienen mas tiempo del silencio administrativo 
 * dado y las actualiza a cerradas
 */

public class CerrarAnomaliasSolucionadas extends GenericProcess {
	
	/**
	 * actualizarAnomalia compares this constant with "4". Because the constant holds "4", that
	 * check depends only on whether the anomaly is stopped.
	 */
	private static final String SQL_ESTADO_DESTINO = "4";
	/**
	 * Property key for the period handed to selectAnomalias. buscarAnomalias rejects the run if
	 * the property is missing, blank, not an integer or negative.
	 */
	private static final String PARAMETRO_SILENCIO_ADMINISTRATIVO = "procesos.cerrar.anomalias.solucionadas.silencio.administrativo";
	private static final String PARAMETRO_SERVIDOR = "spica.mail.server.ip";
	private static final String PARAMETRO_DATO_SIN_INFORMAR = "seguridad.anomalias.gestion.dato.sin.informar";
	private static final String PARAMETRO_ASUNTO_CORREO = "spica.seguridad.anomalias.gestion.email.subject";
	private static final String PARAMETRO_CELULA = "seguridad.anomalias.gestion.alta.cambio.literal.celula";
	private static final String PARAMETRO_CORREO_MSG1 = "spica.seguridad.anomalias.gestion.email.msgparte1";
	private static final String PARAMETRO_CORREO_MSG2 = "spica.seguridad.anomalias.gestion.email.msgparte2";
	/**
	 * When this property equals "S", ignoring case, the retention checks in envioCorreo run. In
	 * every other case the mail is sent at once.
	 */
	private static final String PARAMETRO_CORREO_ACTIVACION = "seguridad.anomalias.gestion.tramitacion.retencion.envio.mails.activacion";
	private static final String PARAMETRO_RETENCION_CORREO = "seguridad.anomalias.gestion.tramitacion.retencion.envio.mails.mensaje";
	/**
	 * Start and end of the window, in HH:mm, sent as minutes of the day to
	 * selectSigFechaLaborable. If either property is blank, no retention date is computed.
	 */
	private static final String PARAMETRO_HORA_INICIO = "seguridad.anomalias.gestion.tramitacion.retencion.envio.mails.horaInicio";
	private static final String PARAMETRO_HORA_FIN = "seguridad.anomalias.gestion.tramitacion.retencion.envio.mails.horaFin";
	/**
	 * Placeholder in the retention notice text that is replaced by the computed retention date
	 * before the notice is logged.
	 */
	private static final String PARAMETRO_FECHA_RETENCION = "<FECHA_RETENCION>";
	private static final String PARAMETRO_USUARIO = "spica.seguridad.anomalias.gestion.usuario";	
	/**
	 * Addresses in a stored mail field are separated by this character. For the sender, only the
	 * first part is kept. For recipients and copies, each one is replaced by the MailManager
	 * separator below. For example, "a@x-b@x" becomes "a@x||b@x".
	 */
	private static final String SEPARADOR_TXTA_CORREO = "-";
	private static final String CTE_SEPARADOR_EMAILS = "||";
	/**
	 * The per-element retention flag from selectRetieneElemEnvioCorreo must equal this value for a
	 * mail to be held.
	 */
	private static final String RETIENE_SI = "1";
	private static final String ACTIVO_RETENCION_CORREOS = "S";
	/**
	 * Fallbacks used only when a configured hour is present but cannot be parsed as HH:mm.
	 */
	private static final String HORA_INICIO_DEFECTO = "00:00";
	private static final String HORA_FIN_DEFECTO = "23:00";
	private static final String ACUSE_SI = "S";
	private static final String ACUSE_NO = "N";
	/**
	 * Title and comment of the state-change comment inserted for every anomaly this process
	 * closes.
	 */
	private static final String TITULO_CIERRE = "CIERRE DE ANOMALÍA";
	private static final String COMENTARIO_CIERRE = "Cierre automático";
	/**
	 * Reason and comment recorded on the anomaly's accesses when actualizarAnomalia closes them.
	 */
	private static final String MOTIVO_CIERRE = "1";
	private static final String COMENTARIO_CIERRE_ACCESO = "Finalizado por cierre de anomalía";

	public CerrarAnomaliasSolucionadas(String propertiesFile) {
		super(propertiesFile);
	}

	/**
	 * Passes an existing SqlSession to the superclass together with the properties file.
	 * getSession() is later used to obtain the mapper.
	 */
	public CerrarAnomaliasSolucionadas(String propertiesFile, SqlSession session) {
		super(propertiesFile, session);
	}	

	/* (non-Javadoc)
	 * @see spic.architecture.GenericProcess#execute()
	 */
	protected void execute() throws ProcessBusinessException {
		
		ProcessLogger.calInicio("execute");		
			
		try {
			ProcessLogger.traza("Cerrando anomalias solucionadas...");
			
			// A failure anywhere in the batch, including for a single anomaly, leaves this call
			// through the catch below.
			cerrarAnomaliasSolucionadas();
		
		}
		catch (Exception e){
			ProcessLogger.error(e);
			// The original cause is only logged. Callers receive a fixed message.
			throw new ProcessBusinessException("Se ha producido un error.");
		}
		
		ProcessLogger.calFinal("execute");
	}
	
	/**
	 * Realiza la actualizacion
	 * @throws ProcessBusinessException 
	 */
	private void cerrarAnomaliasSolucionadas() throws ProcessBusinessException{
		
		ProcessLogger.calInicio("cerrarAnomaliasSolucionadas");
		
		// A null or empty list simply ends the run without work.
		List<String> anomalias = buscarAnomalias();
		
		if (anomalias != null && anomalias.size() > 0){
		
			for (String codAnomalia : anomalias){
				
				ProcessLogger.traza("---------Anomalia a actualizar:" + codAnomalia + "-----------------");
				
				// Anomalies are handled one after another. An exception from one of them ends the
				// loop for the rest.
				actualizarAnomalia(codAnomalia);
			}
		}
		
		ProcessLogger.calFinal("cerrarAnomaliasSolucionadas");
	}
	
	/**
	 * Closes one anomaly. It skips stopped anomalies, reads the transition data, records a
	 * state-change comment, updates the anomaly, closes its accesses if it has any, sets the
	 * closing date for one anomaly type, and finally sends or retains the notice mail.
	 */
	private void actualizarAnomalia(String codAnomalia) throws ProcessBusinessException {
		
		ProcessLogger.calInicio("actualizarAnomalia");
		
		CerrarAnomaliasSolucionadasMapper mapper = getSession().getMapper(CerrarAnomaliasSolucionadasMapper.class);
		// A fresh map for each anomaly, so values from the previous anomaly never leak into this
		// one.
		HashMap<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("codAnomalia", codAnomalia);
		
		String anomaliaParada = mapper.comprobarAnomaliaParada(parametros);
		boolean lbAnomaliaParada = Boolean.FALSE;
		// Any non-blank result from comprobarAnomaliaParada counts as stopped.
		if (anomaliaParada!=null && !anomaliaParada.trim().equals("")) {			
			lbAnomaliaParada = Boolean.TRUE;
		}
		
		//Si la anomalia esta parada no se cierra con este proceso
		if (SQL_ESTADO_DESTINO.equals("4") && lbAnomaliaParada){
			 
			ProcessLogger.traza("La anomalía " + codAnomalia + " está parada, no se cierra.");
			// A stopped anomaly gets no state change, no comment and no mail.
			return;
		}
		else{
		
			String codTransicion = "";
			String codEstadoDestino = "";
			String codCiclo = "";

			// Only the first row is used. If no row comes back, the three codes stay as empty
			// strings and are still put into the map.
			List<HashMap<String, Object>> listaTransicionEstado = mapper.obtenerTransicionEstado(parametros);
			
			if (listaTransicionEstado!=null && listaTransicionEstado.size() > 0) {
				
				HashMap<String, Object> transicionEstado = listaTransicionEstado.get(0);
				codTransicion = transicionEstado.get("SEQ_ANM_COD_TRANSICION").toString();
				codEstadoDestino = transicionEstado.get("SEQ_ANM_COD_ESTADO_DESTINO").toString();
				codCiclo = transicionEstado.get("SEQ_ANM_COD_CICLO").toString();
			}
			
			parametros.put("codEstadoDestino", codEstadoDestino);
			parametros.put("codTransicion", codTransicion);
			parametros.put("codCiclo", codCiclo);	
			
			String nombreEstadoFinal = mapper.obtenerNombreEstadoFinal(parametros);
			parametros.put("nombreEstadoFinal", nombreEstadoFinal);
			
			// The operation date comes from the database rather than from the local clock.
			String fechaOperacion = mapper.obtenerFechaActual();
			
			boolean cerrarAcceso = Boolean.FALSE;
			
			// Accesses are closed only when this result parses as an integer greater than zero.
			// For example, "3" enables closing, while "0", blank or a non-numeric text leaves
			// cerrarAcceso false.
			String accesos = mapper.comprobarAccesosAnomalia(parametros);
			if (accesos!=null && !accesos.trim().equals("")) {
				
				try {
					if (Integer.valueOf(accesos)>0) {
						
						cerrarAcceso = Boolean.TRUE;
					}
					
				} catch (Exception e)   {
					
				}
				
			}
				
			String cerrarFechaSalida = "";
			String cerrarHoraSalida = "";
			
			parametros.put("fechaOperacion", fechaOperacion);
			parametros.put("txtIntervaloTemporal", "1");		
			// Default login used when the user property lookup throws. Whichever login is chosen
			// must resolve to a user code in the database.
			String usu = "GENERICOSEGUR";
			
			try {
				usu = getProperty(PARAMETRO_USUARIO);
			} catch (ProcessBusinessException exparam) {
				ProcessLogger.traza("El parámetro "+PARAMETRO_USUARIO+" no tiene valor.");
			}
			
			parametros.put("loginUsuario", usu);
			String codigoUsuario = mapper.existeUsuario(parametros);
			
			// A missing user aborts this anomaly and, through the loop, the rest of the run,
			// before any insert or update is made for it.
			if (codigoUsuario==null || codigoUsuario.trim().equals("")) {
		    	throw new ProcessBusinessException ("Error, el usuario no existe en base de datos.");		    			    	
		    }
			
			parametros.put("usuarioActual", codigoUsuario);
			
			// The exit date and time are only queried when accesses will be closed. Otherwise both
			// are put into the map as empty strings.
			if (cerrarAcceso) {
				
				List<HashMap<String, Object>> listaFechaActualDesfase = mapper.obtenerFechaActualConDesfase(parametros);
				
				if (listaFechaActualDesfase!=null && listaFechaActualDesfase.size() > 0) {
					
					cerrarFechaSalida = (String) listaFechaActualDesfase.get(0).get("FECHA");
					cerrarHoraSalida = (String) listaFechaActualDesfase.get(0).get("HORA");
				}
			}
			
			parametros.put("cerrarFechaSalida", cerrarFechaSalida);
			parametros.put("cerrarHoraSalida", cerrarHoraSalida);			
			parametros.put("txtTitulo", TITULO_CIERRE);
			parametros.put("txtComentario", COMENTARIO_CIERRE);		
			
			// The state-change comment is inserted before the anomaly itself is updated. Both
			// calls receive the same map, with the transition, user and date keys already set.
			mapper.insertComentarioConCambioEstado(parametros);		
			mapper.updateAnomalia(parametros);
			
			if (cerrarAcceso) {
				
				parametros.put("cerrarMotivo", MOTIVO_CIERRE);
				parametros.put("cerrarComentario", COMENTARIO_CIERRE_ACCESO);
				//Cierre de accesos a la anomalía
				mapper.updateCerrarAcceso(parametros);
			}
			
			//Actualizo el Usuario y la Fecha de Cierre
			
			String fechaCierre = mapper.comprobarFechaCierre(parametros);
			
			// The closing date is updated only when comprobarFechaCierre returns a non-empty value
			// and the first type row equals "2".
			if (fechaCierre!=null && !fechaCierre.toString().equals("")) {
				
				List<String> listaTipoAnomalia = mapper.comprobarTipoAnomalia(parametros);
				
				if (listaTipoAnomalia!=null && listaTipoAnomalia.size()>0 && listaTipoAnomalia.get(0).equals("2")) {
					
					mapper.updateFechaCierre(parametros);
				}
			}
			
			// The mail is built from the same map, so it can use codAnomalia and nombreEstadoFinal
			// set above.
			envioCorreo(mapper, parametros);
		}
		
		ProcessLogger.calFinal("actualizarAnomalia");
	}
	
/**
 * Metodo generico que se encarga del envio del correo, recuperando de la base de datos 
 * el correo al que se debe enviar, la copia, el remitente y si se debe solicitar el acuse de recibo
 */
private void envioCorreo(CerrarAnomaliasSolucionadasMapper mapper, HashMap<String, Object> parametros) throws ProcessBusinessException{
		
	// Reads the sender, recipient and copy rows, builds the subject and body, then either sends at
	// once or stores the message for a later date.
	ProcessLogger.calInicio("envioCorreo");
	
	String lsDireccionOrigen = "";
	String lsDireccionDestino = "";
	String lsCopia = "";
	String lsAcuseEnvio = "";	
	String lsAcuseRecibo = "";
	boolean lbAcuseRecibo = false;
	boolean lbAcuseEnvio = false;
	
	String lspssubject = "";
	String lsmsgText = "";
	String lsMensajeAviso = "";
	String lsFechaRetencion = null;
	
	MailManager mmmMail = null;
	
	// Each row carries a mail type. Type "1" supplies the sender and both acknowledgement flags,
	// "2" the recipients and "3" the copies. If several rows share a type, the last one read wins.
	List<HashMap<String, Object>> listaCorreo = mapper.selectEnvioCorreo(parametros);
	
	if (listaCorreo != null && listaCorreo.size() > 0) {

		for (int i = 0; i < listaCorreo.size(); i++) {

			String correo = (String) listaCorreo.get(i).get("CORREO");
			String acuseRecibo = (String) listaCorreo.get(i).get("ACUSE_RECIBO");
			String acuseEnvio = (String) listaCorreo.get(i).get("ACUSE_ENVIO");
			String codTipoCorreo = listaCorreo.get(i).get("SEQ_ANM_COD_TIPO_CORREO").toString();

			if (codTipoCorreo.equals("1")){

				String[] lsArrCorreoOrigen = correo.split(SEPARADOR_TXTA_CORREO);

				if (lsArrCorreoOrigen.length > 0) {
					// Only the first address before a hyphen is used as sender, trimmed. Extra
					// addresses are only logged.
					lsDireccionOrigen = lsArrCorreoOrigen[0].trim();
					
					if (lsArrCorreoOrigen.length > 1) {
						ProcessLogger.traza("Mas de un correo origen: " + correo + ", toma el primero");
					}
					lsAcuseEnvio = acuseEnvio;
					lsAcuseRecibo = acuseRecibo;
				}
			}

			if (codTipoCorreo.equals("2")){
				lsDireccionDestino = correo;
				lsDireccionDestino = lsDireccionDestino.replaceAll(SEPARADOR_TXTA_CORREO, CTE_SEPARADOR_EMAILS);
			}

			if (codTipoCorreo.equals("3")){				
				lsCopia = correo;
				lsCopia = lsCopia.replaceAll(SEPARADOR_TXTA_CORREO, CTE_SEPARADOR_EMAILS);
				
			}
			
		}//fin del for

		/*Finalmente convertimos acuse_recibo y el acuse_envio
		 * a boolean ya que para el envio de correo en el objeto mailmanager
		 * se precisan estos dos parametros en valores logicos*/
		if (lsAcuseEnvio.equals(ACUSE_SI)) {
			// Only the exact value "S" switches an acknowledgement on. Null is not possible here
			// because the fields start as "" and only the sender row sets them.
			lbAcuseEnvio = true;
		}
		if (lsAcuseRecibo.equals(ACUSE_SI)) {				
			lbAcuseRecibo = true;				
			
		}			
		
		// Envio correo

		if (mmmMail == null) {
			String mailServerIP = "";
			try {
				mailServerIP = getProperty(PARAMETRO_SERVIDOR);
			} catch (ProcessBusinessException exparam) {
				ProcessLogger.traza("El parámetro "+PARAMETRO_SERVIDOR+" no tiene valor.");
			}
			
			// Si estan los datos correctos del correo, se crea el mailmanager
			// y se envia el mensaje.
			if (mailServerIP != null && !"".equals(mailServerIP)) {
				
				mmmMail = new MailManager(mailServerIP);						
				
				// A sender plus at least one recipient or copy is required. With only copies, the
				// destination stays empty.
				if (!lsDireccionOrigen.equals("")
						&& (!lsDireccionDestino.equals("") || !lsCopia.equals(""))) {

					List<HashMap<String, Object>> listaZonaAnomalia = mapper.selectZonaAnomalia(parametros);

					// If no zone row is found, no subject or body is built and no mail is sent or
					// retained.
					if(listaZonaAnomalia !=null && listaZonaAnomalia.size()>0) {

						String codigoZona = listaZonaAnomalia.get(0).get("CODIGO_ZONA").toString();
						String lsNumeroRed = "";
						// A null network number is replaced by the "not informed" text from the
						// properties, or stays empty if that property is missing.
						if(listaZonaAnomalia.get(0).get("NUMERO_RED")==null) {
							try {
								lsNumeroRed = getProperty(PARAMETRO_DATO_SIN_INFORMAR);
							} catch (ProcessBusinessException exparam) {
								ProcessLogger.traza("El parámetro "+PARAMETRO_DATO_SIN_INFORMAR+" no tiene valor.");
							}
						} else{
							lsNumeroRed = listaZonaAnomalia.get(0).get("NUMERO_RED").toString();
						}
						
						String lsCodzona = codigoZona;
						String lsNombreZona = listaZonaAnomalia.get(0).get("NOMBRE").toString();
						// Si sale algun elemento (normalmente solo salara uno)
						// lo
						// cogemos y formarmos el texto con el estado
						List<String> listaNombres = mapper.selectNombreElementoCodAnomalia(parametros);

						String lsNombreElemento = "";

						if (listaNombres != null && listaNombres.size() > 0) {
							lsNombreElemento = listaNombres.get(0);
						}

						try {
							// The subject reads as: subject property, anomaly code, " / ", cell
							// label, network number, " / ", zone code, " / ", zone name, " / ",
							// element name. For example, "S 12 / C 7 / Z1 / Norte / E". If either
							// property is missing, the subject stays empty.
							lspssubject = getProperty(PARAMETRO_ASUNTO_CORREO).concat(" ")
										.concat((String) parametros.get("codAnomalia")).concat(" / ")
										.concat(getProperty(PARAMETRO_CELULA)).concat(" ")
										.concat(lsNumeroRed).concat(" / ")
										.concat(lsCodzona).concat(" / ")
										.concat(lsNombreZona).concat(" / ")
										.concat(lsNombreElemento);

						} catch (ProcessBusinessException exparam) {
							ProcessLogger.traza("El parámetro "+PARAMETRO_ASUNTO_CORREO+" no tiene valor.");
						}

						try {
							// The body reads as: first text, code, second text, then the final
							// state name, or nothing if that name is null. A missing property
							// leaves the body empty.
							lsmsgText = getProperty(PARAMETRO_CORREO_MSG1).concat(" ")
										.concat((String) parametros.get("codAnomalia")).concat(" ")
										.concat(getProperty(PARAMETRO_CORREO_MSG2).toString()).concat(" ")
										.concat(parametros.get("nombreEstadoFinal") != null ? parametros.get("nombreEstadoFinal").toString() : "");
						} catch (ProcessBusinessException exparam) {
							ProcessLogger.traza("El parámetro "+PARAMETRO_CORREO_MSG1+" no tiene valor.");
						}
						// Comprobamos si la anomalia está en retencion de envio de emails o no
						boolean lbEnviaCorreo = Boolean.TRUE;
						String lsRetencion = ACUSE_NO;

						// Comprobamos si está activa la retención de correos
						try {
							lsRetencion = getProperty(PARAMETRO_CORREO_ACTIVACION);
						} catch (ProcessBusinessException exparam) {
							ProcessLogger.traza("El parámetro "+PARAMETRO_CORREO_ACTIVACION+" no tiene valor.");
						}

						// A mail is held only when three conditions hold: retention is activated,
						// the element's flag equals "1", and the working-hours query returns a
						// non-empty FECHA_RETENCION.
						if (ACTIVO_RETENCION_CORREOS.equalsIgnoreCase(lsRetencion)) {
							
							if (retieneElementoEnvioCorreo(parametros, mapper)) {

								List<HashMap<String, Object>> listaHorarioLaboral = esFueraHorarioLaboral(parametros, mapper);

								if (listaHorarioLaboral!=null && listaHorarioLaboral.size() > 0) {

									lsFechaRetencion = listaHorarioLaboral.get(0).get("FECHA_RETENCION").toString();
									ProcessLogger.traza("Siguiente dia laboral " + lsFechaRetencion);

									if (lsFechaRetencion != null && lsFechaRetencion.length() > 0) {
										lbEnviaCorreo = Boolean.FALSE;
									}
								}
							}
						}

						// Comprobamos para enviar o no el correo

						if (lbEnviaCorreo) {							
							
							mmmMail.sendMessage(lsDireccionOrigen, lsDireccionDestino,lsCopia, lspssubject, 
									lsmsgText, lbAcuseRecibo, lbAcuseEnvio);
							
						} else {

							// The retained message keeps the same addresses, texts and
							// acknowledgement flags it would have been sent with, plus the
							// retention date.
							insertaRetencionEnvio(lsDireccionOrigen, lsDireccionDestino,
									lsCopia, lspssubject, lsmsgText, lbAcuseRecibo,
									lbAcuseEnvio, lsFechaRetencion, null, mapper);

							lsMensajeAviso = PARAMETRO_RETENCION_CORREO;

							try {
									lsMensajeAviso = getProperty(lsMensajeAviso);
							} catch (ProcessBusinessException exparam) {
								ProcessLogger.traza("El parámetro " + lsMensajeAviso +" no tiene valor.");
							}

							if (lsMensajeAviso != null && lsMensajeAviso.length() > 0) {
								// The configured notice is logged with the placeholder replaced by
								// the date. If the property lookup throws, the property key itself
								// is logged instead.
								lsMensajeAviso = lsMensajeAviso.replaceAll(PARAMETRO_FECHA_RETENCION, lsFechaRetencion);
								ProcessLogger.traza(lsMensajeAviso);
							}
						}

					}//de la sentencia select zona-anomalia					

				} else {
					ProcessLogger.traza("NO SE ENVIA CORREO NI SE RETIENE. Anomalia: " + parametros.get("codAnomalia")
							+ " porque falta las direcciones de correo. DirOrigen="
							+ lsDireccionOrigen + " .DirDestino=" + lsDireccionDestino);
				}
					
			} else {
				
				ProcessLogger.traza("NO SE ENVIA CORREO NI SE RETIENE. Anomalia: "
							+ parametros.get("codAnomalia")
							+ " porque falta no tiene valor el parmaétro del servidor de correo: "
							+ PARAMETRO_SERVIDOR);
			}
		}

	}//fin del if
		
	ProcessLogger.calFinal("envioCorreo");
	
}
	
	/**
	 * Stores one held message through insertCorreoRetencionEnvio. The acknowledgement booleans are
	 * stored as "S" or "N", and the copy key is only added when the copy is non-empty.
	 */
	public void insertaRetencionEnvio(String psfromAddress, String pstoAddress,
			String psccString, String pssubject, String pslmsgText,
			boolean pbAcuseRecibo, boolean pbEstadoEnvio,
			String psFechaRetencion, String psRutaFichero, CerrarAnomaliasSolucionadasMapper mapper) {
		
		ProcessLogger.calInicio("insertaRetencionEnvio");

		HashMap<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("correoDestino", pstoAddress);
		
		if (psccString != null && psccString.length() > 0) {
			parametros.put("correoCopia", psccString);
		}
		
		parametros.put("correoOrigen", psfromAddress);
		// El asunto se trunca a 99 caracteres
		parametros.put("correoAsunto", pssubject.length() > 99 ? pssubject.substring(0, 99) : pssubject);
		parametros.put("correoDescripcion", pslmsgText);
		parametros.put("fechaPrevistaEnvio", psFechaRetencion);
		parametros.put("acuseRecibo", (pbAcuseRecibo ? "S" : "N"));
		parametros.put("acuseEnvio", (pbEstadoEnvio ? "S" : "N"));
		parametros.put("correoOrigen", psfromAddress);
		
		if (psFechaRetencion != null && psFechaRetencion.length() > 0) {
			parametros.put("ficheroAnexado", psRutaFichero);			
		}
		
		mapper.insertCorreoRetencionEnvio(parametros);
		
		ProcessLogger.calFinal("insertaRetencionEnvio");
	}
	
	/**
	 * Returns true only when the first row of selectRetieneElemEnvioCorreo equals RETIENE_SI. An
	 * empty list gives false.
	 */
	private boolean retieneElementoEnvioCorreo(HashMap<String, Object> parametros, CerrarAnomaliasSolucionadasMapper mapper) {
		
		ProcessLogger.calInicio("retieneElementoEnvioCorreo");	
		
		boolean lbRetiene = false;

		List<String> listaRetiene = mapper.selectRetieneElemEnvioCorreo(parametros);

		if(listaRetiene.size()>0) {
			
			String lsRetiene = listaRetiene.get(0);
			
			if(RETIENE_SI.equals(lsRetiene)) {
				
				lbRetiene = true;
			}
		}

		ProcessLogger.calFinal("retieneElementoEnvioCorreo");
		
		return lbRetiene;
	}
	
	/**
	 * Returns the rows of selectSigFechaLaborable for the configured working window. If either
	 * hour property is blank, it returns an empty list, so the caller sends the mail immediately.
	 */
	private List<HashMap<String, Object>> esFueraHorarioLaboral(HashMap<String, Object> parametros, CerrarAnomaliasSolucionadasMapper mapper)
			throws ProcessBusinessException {

		ProcessLogger.calInicio("esFueraHorarioLaboral");

		// Only hours and minutes are parsed, so the resulting Date carries the time of day in the
		// default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		Date ldFechaIni = new Date();
		Date ldFechaFin = new Date();
		
		List<HashMap<String, Object>> retorno = new ArrayList<HashMap<String, Object>>();

		String lsHoraInicio = "";

		try {
			lsHoraInicio = getProperty(PARAMETRO_HORA_INICIO);
		} catch (ProcessBusinessException exparam) {
			ProcessLogger.traza("El parámetro "+PARAMETRO_HORA_INICIO+" no tiene valor.");
		}

		String lsHoraFin = "";

		try {
			lsHoraFin = getProperty(PARAMETRO_HORA_FIN);
		} catch (ProcessBusinessException exparam) {
			ProcessLogger.traza("El parámetro "+PARAMETRO_HORA_FIN+" no tiene valor.");
		}

		if (lsHoraInicio != null && lsHoraInicio.trim().length() > 0
				&& lsHoraFin != null && lsHoraFin.trim().length() > 0) {

			try {
				ldFechaIni = sdf.parse(lsHoraInicio);
			} catch (ParseException e) {

				try {
					// An unparsable start falls back to "00:00", which gives 0 minutes. An
					// unparsable end falls back to "23:00", which gives 1380 minutes.
					ldFechaIni = sdf.parse(HORA_INICIO_DEFECTO);
				} catch (ParseException e1) {
					ProcessLogger.traza("Hora de Inicio => No cumple con el formato HH24:MI: 00:00");
				}
				ProcessLogger.traza("Hora de Inicio => No cumple con el formato HH24:MI, se toma por defecto: "
						+ HORA_INICIO_DEFECTO);
			}

			try {
				ldFechaFin = sdf.parse(lsHoraFin);
			} catch (ParseException e) {

				try {
					ldFechaFin = sdf.parse(HORA_FIN_DEFECTO);
				} catch (ParseException e1) {
					ProcessLogger.traza("Hora de Fin => No cumple con el formato HH24:MI: 23:00");
				}

				ProcessLogger.traza("Hora de Fin => No cumple con el formato HH24:MI, se toma por defecto: "
								+ HORA_FIN_DEFECTO);
			}

			// Se calculan los minutos del dia de la hora de inicio y de la hora de fin
			int iMinTotIni = ldFechaIni.getHours() * 60 + ldFechaIni.getMinutes();
			// Minutes since midnight. For example, "08:30" gives 8*60+30 = 510 and "18:00" gives
			// 1080.
			int iMinTotFin = ldFechaFin.getHours() * 60 + ldFechaFin.getMinutes();

			// Both values are added to the shared anomaly map as strings, so they remain in that
			// map after this call returns.
			parametros.put("minTotIni", String.valueOf(iMinTotIni));
			parametros.put("minTotFin", String.valueOf(iMinTotFin));

			// The caller reads FECHA_RETENCION from the first returned row.
			retorno = mapper.selectSigFechaLaborable(parametros);

		} else {
			ProcessLogger.traza("Alguna de las fechas era nula, con lo cual va a enviar el correo ahora al considerar que está en el horario laboral");
		}

		ProcessLogger.calFinal("esFueraHorarioLaboral");

		return retorno;
	}
	
	/**
	 * Devuelve el codigo de las anomalias que se encuentran por mas tiempo
	 * del valor indicado como parametro
	 * @return lista con los codigos de las anomalias
	 * @throws ProcessBusinessException
	 */
	private List<String> buscarAnomalias() throws ProcessBusinessException{
		
		ProcessLogger.calInicio("buscarAnomalias");
		
		CerrarAnomaliasSolucionadasMapper mapper = getSession().getMapper(CerrarAnomaliasSolucionadasMapper.class);
		HashMap<String, Object> parametros = new HashMap<String, Object>();
		
		String periodo = "";
		
		try {
			periodo = getProperty(PARAMETRO_SILENCIO_ADMINISTRATIVO);
		} catch (ProcessBusinessException e) {
			throw new ProcessBusinessException("El parámetro silencio administrativo no tiene valor");
		}
		
		
		try {
			if(periodo == null || periodo.trim().equals("") || Integer.parseInt(periodo) < 0){
				throw new ProcessBusinessException("El parámetro silencio administrativo tiene un valor incorrecto");					
			}				
		}
		catch (Exception e){
			throw new ProcessBusinessException("El parámetro silencio administrativo tiene un valor incorrecto");					
		}

		parametros.put("periodo", periodo);
		
		List<String> anomalias = mapper.selectAnomalias(parametros);
		
		
		ProcessLogger.calFinal("buscarAnomalias");
		
		return anomalias;
	}
	
	/**
	 * Ejecucion del proceso
	 * @param args
	 */
	public static void main(String[] args) throws Exception {
		
		try {
			
			CerrarAnomaliasSolucionadas p;
			
			// The first argument, if given, is the properties file path. With no argument, a
			// built-in path is used.
			if (args.length == 0){
				p = new CerrarAnomaliasSolucionadas("D:/workspace_eclipse/procesos_spica/properties/spicProcess.properties");
			}
			else{
				p = new CerrarAnomaliasSolucionadas(args[0]);
			}
			
			// Any exception is printed and thrown again, so the launcher sees the failure.
			p.exec();
			
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
}
