package spic.processes.utils;

import java.util.ArrayList;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import spic.architecture.ProcessLogger;
import spic.architecture.exception.ProcessBusinessException;

/**
 * Clase que se utiliza para el envio de un mensaje de correo electronico
 */
public class MailManager {

	/** Atributo mvAttachmentPathFiles. */
	private ArrayList<String>	mvAttachmentPathFiles;
	/** Atributo msMailServerIP. */
	public String				msMailServerIP;
	/** Constante con el valor {@value}. */
	public static final String	CTE_PLAIN_TEXT		= "text/plain";
	/** Atributo msMessageType. */
	private String				msMessageType		= CTE_PLAIN_TEXT;
	/** Atributo CTE_SEPARADOR_EMAILS. */
	public static final String	CTE_SEPARADOR_EMAILS= "||";

	/**
	 * Permite inicializar el atributo msMailServerIP.
	 * @param psMailServerIP Entrada de tipo String con la direccion ip del servidor de email.
	 */
	public MailManager(String psMailServerIP) {
		// Only the SMTP host is configured; no port or authentication is set anywhere in this
		// class.
		msMailServerIP = psMailServerIP;
	}

	/**
	 * Anade la ruta de un fichero adjunto.
	 * @param psAttachmentPathFile Entrada de tipo String que representa el nombre del fichero adjunto.
	 */
	public void addAttachmentPathFile(String psAttachmentPathFile) {
		// The list is created lazily, so a manager with no attachments keeps it null and both send
		// methods skip the attachment loop.
		ProcessLogger.calInicio("addAttachmentPathFile");
		if (mvAttachmentPathFiles == null) {
			mvAttachmentPathFiles = new ArrayList<String>();
		}
		// Paths are kept on the instance and never removed, so every later send on this manager
		// includes all files added so far, in the order they were added.
		mvAttachmentPathFiles.add(psAttachmentPathFile);
		ProcessLogger.calFinal("addAttachmentPathFile");
	}
/**
 * Permite realizar el envio de email via SMTP
 * @param remitente --> cuenta de origen
 * @param destinatario -->cuenta de correo destino
 * @param asunto --> asunto de la notificacion a enviar
 * @param cuerpo --> cuerpo del mensaje al que se enviara
 * @throws ProcessBusinessException --> si se produce algun error en el envio
 */
	public void envioCorreo(String remitente, String destinatario, String asunto, String cuerpo)
		throws ProcessBusinessException {
		ProcessLogger.calInicio("envioCorreo");
		Properties props = new Properties();
		props.put("mail.smtp.host", msMailServerIP);

		Session lSession = Session.getInstance(props, null);
		props = lSession.getProperties();
		// Debug output is always on for this session.
		lSession.setDebug(true);
		try {
			MimeMessage lmsg = new MimeMessage(lSession);
			InternetAddress from = new InternetAddress(remitente);
			ProcessLogger.traza("sendMessage  from " + remitente);
			lmsg.setFrom(from);
			InternetAddress[] liaToAddress = getAllAddresses(destinatario);
			lmsg.addRecipients(Message.RecipientType.TO, liaToAddress);
			// The subject is always encoded as ISO-8859-1, whatever characters it holds.
			lmsg.setSubject(asunto, "ISO-8859-1");
			Multipart multipart = new MimeMultipart();
			BodyPart messageBodyPart = new MimeBodyPart();
			// The text is always the first part of the multipart, and attachments follow it.
			messageBodyPart.setContent(cuerpo, msMessageType);
			multipart.addBodyPart(messageBodyPart);
			if (mvAttachmentPathFiles != null) {
				int liAttachNum = mvAttachmentPathFiles.size();
				String lsAttachmentPathFile = "";
				for (int ind = 0; ind < liAttachNum; ind++) {
					lsAttachmentPathFile = mvAttachmentPathFiles.get(ind);
					messageBodyPart = new MimeBodyPart();
					DataSource source = new FileDataSource(lsAttachmentPathFile);
					messageBodyPart.setDataHandler(new DataHandler(source));
					// The attachment is named by the last path segment, for example
					// "/tmp/informe.pdf" becomes "informe.pdf".
					messageBodyPart.setFileName(getFileName(lsAttachmentPathFile));
					multipart.addBodyPart(messageBodyPart);
				}
			}
			lmsg.setContent(multipart);
			ProcessLogger.traza("antes del send ");
			Transport.send(lmsg);
			ProcessLogger.traza("despues del send ");
			ProcessLogger.calFinal("envioCorreo");
		} catch (Exception e) {
			ProcessLogger.error(e);
			throw new ProcessBusinessException(e);
		}
	}

	/**
	 * Permite realizar el envio de un mensaje sin copia oculta, con acuse
	 * de envio y de lectura opcionales.
	 * @param psfromAddress Entrada de tipo String
	 * @param pstoAddress Entrada de tipo String
	 * @param psccString Entrada de tipo String
	 * @param pssubject Entrada de tipo String
	 * @param pslmsgText Entrada de tipo String
	 * @param pbAcuseRecibo Entrada de tipo boolean
	 * @param pbEstadoEnvio Entrada de tipo boolean
	 */
	public void sendMessage(String psfromAddress, String pstoAddress, String psccString, String pssubject, String pslmsgText, boolean pbAcuseRecibo, boolean pbEstadoEnvio){
			// A null Bcc means no BCC recipients are added.
			sendMessage(psfromAddress, pstoAddress, psccString, null, pssubject, pslmsgText, pbAcuseRecibo, pbEstadoEnvio);
	}
	
	/**
	* Permite realizar el envio de un mensaje, con acuse de envio
	 * y de lectura opcionales.
	 * @param psFromAddress Entrada de tipo String
	 * @param psToAddress Entrada de tipo String
	 * @param psCcString Entrada de tipo String
	 * @param psBccString Entrada de tipo String
	 * @param pssubject Entrada de tipo String
	 * @param pslmsgText Entrada de tipo String
	 * @param pbAcuseRecibo Entrada de tipo boolean
	 * @param pbEstadoEnvio Entrada de tipo boolean
	 */
	public void sendMessage(String psFromAddress, String psToAddress, String psCcString, String psBccString, String pssubject, String pslmsgText,
			boolean pbAcuseRecibo, boolean pbEstadoEnvio) {
		Properties props = new Properties();
		props.put("mail.smtp.host", msMailServerIP);
		Session lSession = Session.getInstance(props, null);
		// Properties are read back from the session so the DSN option below applies
		// to the session that actually sends.
		props = lSession.getProperties();
		ProcessLogger.traza("Tiene acuse de envio (entrega)? " + (pbEstadoEnvio ? "SI" : "No"));
		if (pbEstadoEnvio) {
			// Asks the server to report delivery success, failure and delay for each recipient.
			String dsn = "SUCCESS,FAILURE,DELAY ORCPT=rfc822;P;";
			props.put("mail.smtp.dsn.notify", dsn);
		} else {
			// Removed explicitly so that no DSN request applies to this send.
			props.remove("mail.smtp.dsn.notify");
		}
		lSession.setDebug(true);
		try {
			MimeMessage lmsg = new MimeMessage(lSession);
			InternetAddress from = new InternetAddress(psFromAddress);
			ProcessLogger.traza("sendMessage  from " + psFromAddress);
			lmsg.setFrom(from);
			InternetAddress[] liaToAddress = getAllAddresses(psToAddress);
			lmsg.addRecipients(Message.RecipientType.TO, liaToAddress);
			// Null CC or BCC strings are skipped; an empty string is still parsed as an address.
			if (psCcString != null) {
				InternetAddress[] liaCcAddress = getAllAddresses(psCcString);
				lmsg.addRecipients(Message.RecipientType.CC, liaCcAddress);
			}
			if (psBccString != null) {
				InternetAddress[] liaBcAddress = getAllAddresses(psBccString);
				lmsg.addRecipients(Message.RecipientType.BCC, liaBcAddress);
			}
			lmsg.setSubject(pssubject, "ISO-8859-1");
			Multipart multipart = new MimeMultipart();
			BodyPart messageBodyPart = new MimeBodyPart();
			messageBodyPart.setContent(pslmsgText, msMessageType);
			multipart.addBodyPart(messageBodyPart);
			if (mvAttachmentPathFiles != null) {
				int liAttachNum = mvAttachmentPathFiles.size();
				String lsAttachmentPathFile = "";
				for (int ind = 0; ind < liAttachNum; ind++) {
					lsAttachmentPathFile = mvAttachmentPathFiles.get(ind);
					messageBodyPart = new MimeBodyPart();
					DataSource source = new FileDataSource(lsAttachmentPathFile);
					messageBodyPart.setDataHandler(new DataHandler(source));
					messageBodyPart.setFileName(getFileName(lsAttachmentPathFile));
					multipart.addBodyPart(messageBodyPart);
				}
			}
			lmsg.setContent(multipart);
			ProcessLogger.traza("Tiene acuse de recibo (lectura)? " + (pbAcuseRecibo ? "SI" : "No"));
			if (pbAcuseRecibo) {
				// The read receipt is requested to the sender's own address.
				lmsg.addHeader("Disposition-Notification-To", psFromAddress);
			}
			ProcessLogger.traza("antes del send ");
			Transport.send(lmsg);
			ProcessLogger.traza("despues del send ");
		} catch (MessagingException e) {
			ProcessLogger.traza("MailManager.sendMessage");
			e.printStackTrace(System.err);
		} catch (Exception e) {
			ProcessLogger.traza("MailManager.sendMessage");
			e.printStackTrace(System.err);
		}
	}

	/**
	 * Hace un split del String con los valores que se corresponderan con cada recipient y los devuelve
	 * en un array de InternetAddress.
	 * @return InternetAddress[]
	 * @param psAllAddresses Entrada de tipo String
	 */
	private InternetAddress[] getAllAddresses(String psAllAddresses) {
		ProcessLogger.calInicio("getAllAddresses");
		StringTokenizer lstAllAddresses = new StringTokenizer(psAllAddresses, CTE_SEPARADOR_EMAILS);
		try {
			// Without "||", the whole string is parsed as one address, even if it contains a
			// single '|'.
			if (psAllAddresses.indexOf(CTE_SEPARADOR_EMAILS) == -1) {
				InternetAddress lInternetAddress[] = { new InternetAddress(psAllAddresses) };
				return lInternetAddress;
			} else {
				int liTokensNum = lstAllAddresses.countTokens();
				InternetAddress lInternetAddress[] = new InternetAddress[liTokensNum];
				int lind = 0;
				String lsAddress;
				while (lstAllAddresses.hasMoreTokens()) {
					lsAddress = lstAllAddresses.nextToken();
					lInternetAddress[lind] = new InternetAddress(lsAddress);
					lind++;
				}
				ProcessLogger.calFinal("getAllAddresses");
				return lInternetAddress;
			}
		} catch (AddressException ae) {
			// A malformed address makes the whole list null instead of skipping just that entry.
			return null;
		}
	}

	/**
	 * Devuelve el nombre del fichero a partir de su ruta y traza la ruta si no contiene separadores.
	 * @return String
	 * @param psAttachmentPathFile Entrada de tipo String
	 */
	private String getFileName(String psAttachmentPathFile) {
		ProcessLogger.calInicio("getFileName");
		// lastIndexOf + 1 vale 0 cuando no se encuentra el separador
		int liIndLastSlash = psAttachmentPathFile.lastIndexOf("/") + 1;
		if (liIndLastSlash == 0) {
			// The backslash is only looked for when there is no '/', so "C:\dir\f.txt" gives
			// "f.txt".
			liIndLastSlash = psAttachmentPathFile.lastIndexOf("\\") + 1;
		}
		// With no separator the path is logged and returned unchanged.
		if (liIndLastSlash == 0) {
			try {
				ProcessLogger.traza(psAttachmentPathFile);
			} catch (Exception e) {
				ProcessLogger.traza("No se puede acceder al xml con la descripci\u00f3n de errores");
			}
		}
		ProcessLogger.calFinal("getFileName");
		return psAttachmentPathFile.substring(liIndLastSlash);
	}

}
