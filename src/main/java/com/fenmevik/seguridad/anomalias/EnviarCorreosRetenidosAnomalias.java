/*
 * Sends held-back emails and removes each one from its table once it has been sent. start selects
 * the pending rows, and procesaCorreosRetenidos unpacks each ten-column row and hands it to
 * enviaCorreoRetenido. That method returns false only when EmailPosting raises
 * MailProcessException. A row is deleted by its sequence number only after a successful send, so a
 * mail that failed to send stays for a later run. initResources must create both logger and
 * emailPosting from the constructor's properties path before start.
 */
package com.fenmevik.seguridad.anomalias;

import com.fenmevik.EmailPosting;
import com.fenmevik.GenericOffLineProcesTrans;
import com.fenmevik.MailProcessException;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.math.BigDecimal;
import java.util.Vector;

public class EnviarCorreosRetenidosAnomalias extends GenericOffLineProcesTrans {

	/**
	 * A flag is set only by an exact uppercase S; null, a lowercase s or N all leave it false.
	 */
	private static final String REQUIERE_ACUSE = "S";
	
	private static final String SELECT_CORREOS_RETENIDOS = "SELECT_CORREOS_RETENIDOS";
	private static final String DELETE_CORREO_RETENIDO = "DELETE_CORREO_RETENIDO";
	
	private logj_lj_TrazadorAppTsm logger;
	private EmailPosting emailPosting;
	
	public EnviarCorreosRetenidosAnomalias(String psPropertiesFilePath) throws Exception {
		super(psPropertiesFilePath);
	}


	@Override
	public void initResources() throws Exception {
		logger = getLog();
		// Reads its mail settings from the same properties file that names the SQL and log keys.
		emailPosting = new EmailPosting(msPropertiesFilePath);
		
	}

	@Override
	public void setPropertiesKeys() throws Exception {
		KEY_SQL_SENTENCES_XML_FILE = "ANMProcess.sqlsentencesxmlfile";
		KEY_LOG_PROPERTIES_PATH_FILE_NAME = "ANMProcess.log.properties.name";
		KEY_PROCES_NAME = "ANMProcess.proces.name";
	}


	@Override
	public void start() throws Exception {
		try {
			subInicio(this, "start");
			
			Vector lvCorreosRetenidos = null;
			// Each element is read as a Vector row; a null result is accepted and nothing is sent.
			lvCorreosRetenidos = executeSelect(SELECT_CORREOS_RETENIDOS, null);		
			procesaCorreosRetenidos(lvCorreosRetenidos);			
			
			subFinal(this, "start");
		} catch (Exception e) {
			logger.trazarSUBError(this.getClass().getName(), "start");
			
			traza(" ### ERROR de proceso " + this.getClass().getName() + " - FIN");
			
			System.out.println(" ### ERROR DE PROCESO " + this.getClass().getName() + " - FIN");
			
			throw e;
		}
		
	}
	
	
	
	private void procesaCorreosRetenidos(Vector lvCorreosRetenidos) throws Exception {
		subInicio(this, "procesaCorreosRetenidos");
		
		BigDecimal lbdSequencial = null;
		String lsCorreoDestino = null, lsCorreoCopia = null, lsCorreoOrigen = null,lsCorreoAsunto = null, 
		lsCorreoTexto = null,lsFechaPrevEnvio = null, lsAcuseRecibo = null,lsAcuseEnvio = null;
		String lsRutaPDF = null;
		
		if (lvCorreosRetenidos != null) {			
			traza("DATOS CORREOS RETENIDOS: ");
			boolean lbAcuseEnvio=false, lbAcuseRecibo=false;
			int icont = 0;
			int iTotReg = lvCorreosRetenidos.size();
			for (icont=0;icont<iTotReg;icont++) {
				lbAcuseEnvio=false; lbAcuseRecibo=false;
				// Los campos opcionales no deben arrastrar valores del correo anterior
				lsCorreoCopia = null; lsFechaPrevEnvio = null; lsAcuseRecibo = null; lsAcuseEnvio = null; lsRutaPDF = null;
				lbdSequencial = null; lsCorreoDestino = null; lsCorreoOrigen = null; lsCorreoAsunto = null; lsCorreoTexto = null;
				Vector lvFila = (Vector) lvCorreosRetenidos.get(icont);
				
				traza("-------------"+"\t\t"+"-------------");
				traza(""+lvFila);
				
				// Rows with any other column count are skipped without notice: they are not sent
				// and not deleted, and only the row dump above records them.
				if (lvFila.size() == 10) {
					// Column order: 0 sequence number (BigDecimal), 1 destination, 2 copy, 3
					// sender, 4 subject, 5 body, 6 planned send date, 7 receipt flag, 8 send flag,
					// 9 attachment path; a value of another type throws ClassCastException, which
					// ends the whole run.
					if (lvFila.get(0) != null) lbdSequencial = (BigDecimal) lvFila.get(0);
					if (lvFila.get(1) != null) lsCorreoDestino = (String) lvFila.get(1);
					if (lvFila.get(2) != null) lsCorreoCopia = (String) lvFila.get(2);
					if (lvFila.get(3) != null) lsCorreoOrigen = (String) lvFila.get(3);
					if (lvFila.get(4) != null) lsCorreoAsunto = (String) lvFila.get(4);
					if (lvFila.get(5) != null) lsCorreoTexto = (String) lvFila.get(5);
					if (lvFila.get(6) != null) lsFechaPrevEnvio = (String) lvFila.get(6);
					if (lvFila.get(7) != null) lsAcuseRecibo = (String) lvFila.get(7);
					if (lvFila.get(8) != null) lsAcuseEnvio = (String) lvFila.get(8);
					if (lvFila.get(9) != null) lsRutaPDF = (String) lvFila.get(9);
					
					// Example: column 8 = "S" and column 7 = null give lbAcuseEnvio true and
					// lbAcuseRecibo false; the call below passes the receipt flag before the send
					// flag.
					if (REQUIERE_ACUSE.equals(lsAcuseEnvio)) lbAcuseEnvio = true;
					if (REQUIERE_ACUSE.equals(lsAcuseRecibo)) lbAcuseRecibo = true;					
					
					// The delete depends on the send result, so a failed mail is kept; an
					// exception from the delete ends the run after that mail has already gone out.
					if (enviaCorreoRetenido(lsCorreoDestino, lsCorreoCopia, lsCorreoOrigen, lsCorreoAsunto, lsCorreoTexto, 
							lsRutaPDF, lbAcuseRecibo, lbAcuseEnvio)) {		
						
						traza("ENVIADO EL CORREO RETENIDO CON EL SECUENCIAL: " + lbdSequencial + " FECHA PREVISTA DE ENVIO: " + lsFechaPrevEnvio);
						
						borraCorreoRetenidoEnviado(lbdSequencial);
						
						traza("BORRANDO EL CORREO RETENIDO CON SECUENCIAL: " + lbdSequencial);
					} else {
						traza("NO ENVIADO EL CORREO RETENIDO CON EL SECUENCIAL: " + lbdSequencial + " FECHA PREVISTA DE ENVIO: " + lsFechaPrevEnvio);
					}
				}
			}			
		}
		
		subFinal(this, "procesaCorreosRetenidos");
	}	
	
	
	private boolean enviaCorreoRetenido(String psDestino, String psCopia, String psOrigen, String psAsunto, String psContenido, 
			String psRutaAdjunto, boolean pbRecibo, boolean pbEnvio) {
		
		subInicio(this, "enviaCorreoRetenido");
		
		// This starts as true and changes only on MailProcessException; any other runtime
		// exception from sendMail propagates and stops the remaining rows.
		boolean lbEnviado = true;
		Vector larrAdjuntos = null;
		try {			
			traza("Enviando correo: ");
			// Without a path, the attachment list stays null rather than empty.
			if (psRutaAdjunto != null) {
				larrAdjuntos = new Vector();
				larrAdjuntos.add(psRutaAdjunto);
			}
			
			// The order differs from this method's own parameters: sender comes first, then
			// destination and copy, and the fourth argument is always null.
			emailPosting.sendMail(psOrigen, psDestino, psCopia, null, psAsunto, psContenido, pbRecibo, pbEnvio, larrAdjuntos);
			
		} catch (MailProcessException e) {	
			// Only the wrapped cause is traced, and the mail counts as not sent.
			traza("ERROR AL ENVIAR MAIL: " + e.getException());
			lbEnviado = false;
		}
		
		subFinal(this, "enviaCorreoRetenido");
		
		return lbEnviado;
	}
	
	
	private void borraCorreoRetenidoEnviado(BigDecimal pbdSecuencial) throws Exception {
		// The sequence number is the only bind value for DELETE_CORREO_RETENIDO.
		Vector lvParams = new Vector();
		lvParams.add(pbdSecuencial);		
		
		executeDelete(DELETE_CORREO_RETENIDO, lvParams);
	}
	
	
	private void traza (String mensaje) {
		logger.trazarMSJComentario(mensaje);
	}
	
	private void subInicio (Object nombreClase, String nombreMetodo) {
		logger.trazarSUBInicio(nombreClase.getClass().getName() + "." + nombreMetodo, "INICIO");
	}
	
	private void subFinal (Object nombreClase, String nombreMetodo) {
		logger.trazarSUBFinal(nombreClase.getClass().getName() + "." + nombreMetodo, "FINAL");
	}	

	
	/**
	 * Método main por el que se dispara el proceso.
	 */
	public static void main(String[] args) throws Exception {		
		try {		
			// Only the first argument, the properties path, is used.
			if (args.length < 1) throw new Exception(" ### Faltan argumentos - fichero de propiedades.");
			System.out.println(" # " + args[0]);
			
			new EnviarCorreosRetenidosAnomalias(args[0]);
			
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
}
