package com.services.tools;

import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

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

/**
 * SPICA SERVICES - Paquete com.services.tools<br/>
 *
 * Clase para enviar mensajes a través de email.
 */
public class MailUtils {
    /** Servidor de email. */
    public static String msHost;

    /** Tipo de contenido del mensaje. */
    public static String msContentType = "text/plain";
    /**
     * Separates several addresses in one string for getAllAddresses.
     */
    public static final String CTE_SEPARADOR_EMAILS = "||";

    /**
     * Constructor simple.
     *
     * @param No tiene parametros en la entrada.
     */
    public MailUtils()
    {

    }


    /**
     * Servidor de email desde el que se envían los mensajes.
     *
     * @param  psHost - <code>String</code>.
     *
     * @return No devuelve nada.
     */
    public void setSmtpHost(String psHost) {
        msHost = psHost;
    }

    /**
     * Recupera el servidor de email.
     *
     * @param No pide parametros en la entrada.
     *
     * @return <code>String</code> con el servidor de email.
     */
    public String getSmtpHost() {
        return msHost;
    }

    /**
     * Setea el tipo de contenido que tendrá el mensaje.
     *
     * @param  psContentType - <code>String</code> con el tipo de contenido como texto, 'text/plain' por defecto.
     *
     * @return No devuelve nada.
     */
    public void setContentType(String psContentType) {
        msContentType = psContentType;
    }

    /**
     * Recupera el tipo de contenido del mansaje.
     *
     * @param No pide parametros en la entrada.
     *
     * @return <code>String</code> con el tipo de contenido del mensaje.
     */
    public String getContentType() {
        return msContentType;
    }

    /**
     * Envía un mensaje a una lista de direcciones de correo.
     *
     * @param  fromAddress - <code>String</code> con la dirección de correo desde la que se envía el mensaje.
     * @param  toAddress - <code>String[]</code> con los destinatarios del mensaje.
     * @param  subject - <code>String</code> con el asunto del mensaje.
     * @param  msgText - <code>String</code> con el cuerpo del mensaje.
     *
     * @return No devuelve nada.
     */
    public static void sendMessage(String fromAddress, String[] toAddress, String subject, String msgText) throws MessagingException {
        Properties props = new Properties();
        // The host is static and shared by every MailUtils instance, so setSmtpHost on any
        // instance changes it for all senders.
        props.put("mail.smtp.host", msHost);

        // getInstance creates a new session from the current properties on every call.
        Session session = Session.getInstance(props, null);
        Message msg = new MimeMessage(session);

        InternetAddress from = new InternetAddress(fromAddress);
        msg.setFrom(from);

        // Sends one separate message per address, so each recipient sees only their own address.
        // The same message object is reused and its recipient is replaced each time.
        for (int n = 0; n < toAddress.length; n++) {
            InternetAddress[] address = { new InternetAddress(toAddress[n]) };
            msg.setRecipients(Message.RecipientType.TO, address);
            msg.setSubject(subject);
            msg.setContent(msgText, msContentType);
            Transport.send(msg);
        }
    }

    /**
     * Envía un mensaje a una dirección de correo.
     *
     * @param  fromAddress - <code>String</code> con la dirección de correo desde la que se envía el mensaje.
     * @param  toAddress - <code>String</code> con el destinatario  del mensaje.
     * @param  subject - <code>String</code> con el asunto del mensaje.
     * @param  msgText - <code>String</code> con el cuerpo del mensaje.
     *
     * @return No devuelve nada.
     */
    public static void sendMessage(String fromAddress, String toAddress, String subject, String msgText) throws MessagingException {
        Properties props = new Properties();
        props.put("mail.smtp.host", msHost);

        Session session = Session.getInstance(props, null);
        Message msg = new MimeMessage(session);

        InternetAddress from = new InternetAddress(fromAddress);
        msg.setFrom(from);

        // Exactly one TO recipient; an invalid address throws AddressException, which is a
        // MessagingException.
        InternetAddress[] address = { new InternetAddress(toAddress) };
        msg.setRecipients(Message.RecipientType.TO, address);
        msg.setSubject(subject);
        msg.setContent(msgText, msContentType);
        Transport.send(msg);
    }

    /**
     * Envía un mensaje a una dirección de correo adjuntando una copia del mensaje a otras direcciones
     * (lista de destinarios con copia).
     *
     * @param  fromAddress - <code>String</code> con la dirección de correo desde la que se envía el mensaje.
     * @param  toAddress - <code>String</code> con el destinatario  del mensaje.
     * @param  subject - <code>String</code> con el asunto del mensaje.
     * @param  msgText - <code>String</code> con el cuerpo del mensaje.
     * @param  ccAddres - <code>String[]</code> con los destinatarios con copia del mensaje.
     *
     * @return No devuelve nada.
     */
    public static void sendMessage(String fromAddress, String toAddress, String subject, String msgText,String[] ccAddres) throws MessagingException {
        Properties props = new Properties();
        props.put("mail.smtp.host", msHost);

        Session session = Session.getInstance(props, null);
        Message msg = new MimeMessage(session);

        InternetAddress from = new InternetAddress(fromAddress);
        msg.setFrom(from);

        InternetAddress[] address = { new InternetAddress(toAddress) };
        msg.setRecipients(Message.RecipientType.TO, address);

        // The CC list is joined into one comma-separated string, for example {"a@x","b@y"} gives
        // "a@x,b@y,", and then parsed at once.
        StringBuffer lsbAddres = new StringBuffer();
        for (int n = 0; n < ccAddres.length; n++) {
            lsbAddres.append(ccAddres[n]).append(',');
        }

        InternetAddress[] addressCC = InternetAddress.parse(lsbAddres.toString());
            msg.addRecipients(Message.RecipientType.CC, addressCC);
            msg.setSubject(subject);
            msg.setContent(msgText, msContentType);
            Transport.send(msg);
    }


    /**
     * Returns null when any address is invalid. Callers reject that null with an AddressException.
     */
    private static InternetAddress[] getAllAddresses(String psAllAddresses) {

        // StringTokenizer treats each character of "||" as a delimiter and skips empty tokens, so
        // "a@x||b@y" and "a@x|b@y" both give two addresses.
        StringTokenizer lstAllAddresses = new StringTokenizer(psAllAddresses, CTE_SEPARADOR_EMAILS);
        try {
            // Without "||" the whole string is one address, even if it contains a single '|'.
            if (psAllAddresses.indexOf(CTE_SEPARADOR_EMAILS) == -1) {
                InternetAddress[] lInternetAddress = { new InternetAddress(psAllAddresses) };
                return lInternetAddress;

            } else {
                int liTokensNum = lstAllAddresses.countTokens();
                int lind = 0;
                InternetAddress[] lInternetAddress = new InternetAddress[liTokensNum];
                while (lstAllAddresses.hasMoreTokens()) {
                    String lsAddress = lstAllAddresses.nextToken();
                    lInternetAddress[lind] = new InternetAddress(lsAddress);
                    lind++;
                }
                return lInternetAddress;
            }
        } catch (AddressException ae) {
            return null;
        }

    }

    /**
     * TO may hold several addresses separated by "||", and so may CC and BCC; a null CC or BCC is
     * skipped. Attachments are file paths.
     */
    public static void sendMessage(String psFromAddress, String psToAddress,
            String psCcString, String psBccString,
            String pssubject, String pslmsgText, boolean pbAcuseRecibo,
            boolean pbEstadoEnvio, Vector mvAttachmentPathFiles) throws MessagingException
    {

        Properties props = new Properties();

        props.put("mail.smtp.host", msHost);

        Session lSession = Session.getInstance(props, null);
        // From here props is this session's own property set, so changes below affect that
        // session directly.
        props = lSession.getProperties();

        // Delivery status notifications are requested only when pbEstadoEnvio is true.
        if (pbEstadoEnvio) {
            String dsn = "SUCCESS,FAILURE,DELAY ORCPT=rfc822;P;"; // para poner notificaciones en base al receipient address
            props.put("mail.smtp.dsn.notify", dsn);
        } else {
            // The session is new on each call; removing it here makes sure no notification
            // setting is present.
            props.remove("mail.smtp.dsn.notify");
        }

        MimeMessage lmsg = new MimeMessage(lSession);

        InternetAddress from = new InternetAddress(psFromAddress);
        lmsg.setFrom(from);

        InternetAddress[] liaToAddress = getAllAddresses(psToAddress);
        if (liaToAddress == null)
            throw new AddressException("Invalid address", psToAddress);
        lmsg.addRecipients(Message.RecipientType.TO, liaToAddress);

        if (psCcString != null) {
            InternetAddress[] liaCcAddress = getAllAddresses(psCcString);
            if (liaCcAddress == null)
                throw new AddressException("Invalid address", psCcString);
            lmsg.addRecipients(Message.RecipientType.CC, liaCcAddress);
        }

        if (psBccString != null) {
            InternetAddress[] liaBcAddress = getAllAddresses(psBccString);
            if (liaBcAddress == null)
                throw new AddressException("Invalid address", psBccString);
            lmsg.addRecipients(Message.RecipientType.BCC, liaBcAddress);
        }

        // The subject is encoded as ISO-8859-1.
        lmsg.setSubject(pssubject, "ISO-8859-1");

        Multipart multipart = new MimeMultipart();

        BodyPart messageBodyPart = new MimeBodyPart();
        // The body is always the first part; attachments follow in the order of the Vector.
        messageBodyPart.setContent(pslmsgText, msContentType);
        multipart.addBodyPart(messageBodyPart);
        if (mvAttachmentPathFiles != null) {
            int liAttachNum = mvAttachmentPathFiles.size();
            String lsAttachmentPathFile = "";
            for (int ind=0; ind < liAttachNum; ind++) {
                lsAttachmentPathFile = (String)mvAttachmentPathFiles.elementAt(ind);

                messageBodyPart = new MimeBodyPart();
                // The file is read only when the message is sent, so a missing path fails at
                // Transport.send.
                DataSource source = new FileDataSource(lsAttachmentPathFile);
                messageBodyPart.setDataHandler(new DataHandler(source));

                // El nombre del adjunto es la parte de la ruta tras la última barra
                String lsNombreFichero = lsAttachmentPathFile.replaceAll("\\\\", "/");
                int liPosUltimaBarra = lsNombreFichero.lastIndexOf("/");
                if (liPosUltimaBarra > -1)
                    lsNombreFichero = lsNombreFichero.substring(liPosUltimaBarra+1, lsNombreFichero.length());

                messageBodyPart.setFileName(lsNombreFichero);

                multipart.addBodyPart(messageBodyPart);
            }
        }
        lmsg.setContent(multipart);

        if (pbAcuseRecibo)
        {
            // Asks the receiving client to send a read receipt to the sender's address.
            lmsg.addHeader("Disposition-Notification-To", psFromAddress);
        }

        Transport.send(lmsg);

    }



}
