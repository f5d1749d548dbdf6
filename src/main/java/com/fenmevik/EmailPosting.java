/*
 * Builds an e-mail body from tabular data and sends it over SMTP. A constructor reads the SMTP
 * host, sender, recipient and subject from properties. send turns a Hashtable, or a Vector of
 * Hashtables, into a small XML document, runs it through the stylesheet set with setSourceXSL, and
 * passes the result to a sendMail overload. The sendMail overloads differ in recipients and
 * extras, and each wraps any failure in MailProcessException carrying sender, recipient and
 * subject. converttoXML also stores the XML it builds in the XML source field.
 */
package com.fenmevik;

import com.services.tools.MailUtils;
import com.services.tools.PropertiesData;
import com.services.tools.xsltools.XSLTransform;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.mail.MessagingException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

public class EmailPosting {
    private String msSourceXSL;
    
    private String msSourceXML = "";
    
    /**
     * Default content type; every sendMail overload skips setting it when null or empty.
     */
    private String msContentType = "text/plain";
    
    private String msSmtpHost = "";
    
    /**
     * Recipients used only by send(Vector); set them with setToMultiAddress before that call.
     */
    private String msToMultiAddress[];
    
    public final static String FROM_ADDRESS = "FROM_ADDRESS";
    
    public final static String TO_ADDRESS = "TO_ADDRESS";
    
    public final static String SUBJECT = "SUBJECT";
    
    public final static String SMTP_HOST = "SMTP_HOST";

    /**
     * Defaults for sender and recipient, replaced by whatever the constructor reads from the
     * properties.
     */
    private String msFromAddress = "mailer@mail.example";
    
    private String msToAddress = "mailer@mail.example";
            
    private String msSubject = "";
    
    private PropertiesData lpropertiesData = null;
    
  /**
   * Loads a PropertiesData from the given file path, then reads the same four keys as the other
   * constructor.
   */
  public EmailPosting( String propFile ) throws ProcessException {
    this.lpropertiesData = new PropertiesData(propFile);
    this.msSmtpHost = this.lpropertiesData.getProperty(SMTP_HOST);
    this.msFromAddress = this.lpropertiesData.getProperty(FROM_ADDRESS);
    this.msToAddress = this.lpropertiesData.getProperty(TO_ADDRESS);
    this.msSubject = this.lpropertiesData.getProperty(SUBJECT);
  }
    
  /**
   * Uses the given PropertiesData as is and reads SMTP host, sender, recipient and subject from
   * it.
   */
  public EmailPosting( PropertiesData propertiesdata ) throws ProcessException {
    this.lpropertiesData = propertiesdata;
    this.msSmtpHost = this.lpropertiesData.getProperty(SMTP_HOST);
    this.msFromAddress = this.lpropertiesData.getProperty(FROM_ADDRESS);
    this.msToAddress = this.lpropertiesData.getProperty(TO_ADDRESS);
    this.msSubject = this.lpropertiesData.getProperty(SUBJECT);
  }
    
   
    /**
     * Stylesheet handed to XSLTransform by transformToXSL; set it before either send.
     */
    public void setSourceXSL ( String sourceXSL )
    {
        msSourceXSL = sourceXSL; 
    }
    
    public String getSourceXSL ( )
    {
        return msSourceXSL; 
    }
    
    public void setFromAddress ( String fromAddress )
    {
        msFromAddress = fromAddress; 
    }
    
    public String getFromAddress ( )
    {
        return msFromAddress; 
    }
    
    public void setToAddress ( String toAddress )
    {
        msToAddress = toAddress; 
    }
    
    public String getToAddress ( )
    {
        return msToAddress; 
    }
    
    public void setToMultiAddress ( String toAddresses[] )
    {
        msToMultiAddress = toAddresses; 
    }
    
    public String[] getToMultiAddress ( )
    {
        return msToMultiAddress; 
    }
    
    public void setSubject ( String subject )
    {
        msSubject = subject; 
    }
   
    public String getsubject ( )
    {
        return msSubject; 
    }
   
    public void setXMLSource ( String xmlSource )
    {
        msSourceXML = xmlSource; 
    }
    
    public String getXMLSource ( )
    {
        return msSourceXML; 
    }
    
    public void setContentType ( String contentType )
    {
        msContentType = contentType; 
    }  
    
    public String getContentType ( )
    {
        return msContentType; 
    }  
    
    public void setSmtpHost ( String smtpHost )
    {
        msSmtpHost = smtpHost; 
    }  
    
    public String getSmtpHost ( )
    {
        return msSmtpHost; 
    }  

    /**
     * A null table sends nothing. Otherwise the body is the XSL output of the flat XML, sent to
     * the single configured recipient with the configured subject.
     */
    public void send ( Hashtable pmsValues) throws MailProcessException {
            if( pmsValues != null)
            {
                String msgText = this.transformToXSL( this.converttoXML(pmsValues) );
                this.sendMail(this.msFromAddress, 
                              this.msToAddress,
                              this.msSubject,
                              msgText);
            }
    }
    
    /**
     * Same flow for a list of tables, each wrapped in its own ELEMENT, sent to the multi-address
     * array instead of the single recipient.
     */
    public void send ( Vector pmsValues) throws MailProcessException {
            if( pmsValues != null)
            {
                String msgText = this.transformToXSL( this.converttoXML(pmsValues) );
                this.sendMail(this.msFromAddress, 
                              this.msToMultiAddress,
                              this.msSubject,
                              msgText);
            }
    }
    
    /**
     * Variant that also forwards an extra address array to MailUtils.sendMessage alongside the
     * single recipient.
     */
    public void sendMail ( String psFromAddress, 
                           String psToAddress, 
                           String pssubject,
                           String pslmsgText,
                           String pMCeacAddresses[] ) 
                throws MailProcessException
    {
        try{           
            MailUtils mailutils = new MailUtils( );
            mailutils.setSmtpHost(this.msSmtpHost);
            // Content type is applied only when it holds a non-empty value; otherwise it is left
            // unset on mailutils.
            if( this.msContentType != null && !this.msContentType.equals("" ))
                mailutils.setContentType(this.msContentType);
        
            MailUtils.sendMessage(psFromAddress, psToAddress, pssubject, pslmsgText, pMCeacAddresses);
        } catch (MessagingException me) {
          // MessagingException and every other exception are both printed and rethrown as
          // MailProcessException that keeps the cause's message text.
          me.printStackTrace();
          throw new MailProcessException("Error [MessagingException] al enviar un correo ", 
                                          psFromAddress, 
                                          psToAddress, 
                                          pssubject, 
                                          me.getMessage());
        } catch (Exception e) {
          e.printStackTrace();
          throw new MailProcessException("Error general al enviar un correo ", 
                                          psFromAddress, 
                                          psToAddress, 
                                          pssubject, 
                                          e.getLocalizedMessage());
        }
    }
    
    public void sendMail ( String psFromAddress, 
                           String psToAddress, 
                           String pssubject,
                           String pslmsgText) 
                throws MailProcessException
    {
        try {
            MailUtils mailutils = new MailUtils( );
            mailutils.setSmtpHost(this.msSmtpHost);
            if( this.msContentType != null && !this.msContentType.equals("" ))
                mailutils.setContentType(this.msContentType);
        
            MailUtils.sendMessage(psFromAddress, psToAddress, pssubject, pslmsgText);
        } catch (MessagingException me) {
            me.printStackTrace();
            throw new MailProcessException("Error [MessagingException] al enviar un correo ", 
                                            psFromAddress, 
                                            psToAddress, 
                                            pssubject, 
                                            me.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
          throw new MailProcessException("Error general al enviar un correo ", 
                                          psFromAddress, 
                                          psToAddress, 
                                          pssubject, 
                                          e.getLocalizedMessage());
        }
    }
    
    /**
     * Multi-recipient variant; because recipients are an array, a failure reports an empty string
     * in the address field.
     */
    public void sendMail ( String psFromAddress, 
                           String ppsToAddress[], 
                           String pssubject,
                           String pslmsgText) 
                throws MailProcessException
    {
        try {
            MailUtils mailutils = new MailUtils( );
            mailutils.setSmtpHost(this.msSmtpHost);
            if( this.msContentType != null && !this.msContentType.equals("" ))
                mailutils.setContentType(this.msContentType);
        
            MailUtils.sendMessage(psFromAddress, ppsToAddress, pssubject, pslmsgText);
        } catch (MessagingException me) {
            me.printStackTrace();
            throw new MailProcessException("Error [MessagingException] al enviar un correo ", 
                                            psFromAddress, 
                                            "", 
                                            pssubject, 
                                            me.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
          throw new MailProcessException("Error general al enviar un correo ", 
                                          psFromAddress, 
                                          "", 
                                          pssubject, 
                                          e.getLocalizedMessage());
        }
    }  
    
    /**
     * Full variant forwarding cc, bcc, receipt and status flags and attachment paths unchanged.
     * Unlike the other overloads it does not print the stack trace before wrapping the error, and
     * it reports an empty address.
     */
    public void sendMail ( String psFromAddress, 
                            String psToAddress, 
                            String psCcString, 
                            String psBccString, 
                            String pssubject,
                            String pslmsgText, 
                            boolean pbAcuseRecibo, 
                            boolean pbEstadoEnvio, 
                            Vector mvAttachmentPathFiles) 
                 throws MailProcessException {
        try {
            MailUtils mailutils = new MailUtils( );
            mailutils.setSmtpHost(this.msSmtpHost);
            if( this.msContentType != null && !this.msContentType.equals("" ))
                mailutils.setContentType(this.msContentType);
        
            MailUtils.sendMessage(psFromAddress, 
                                   psToAddress, 
                                   psCcString, 
                                   psBccString, 
                                   pssubject, 
                                   pslmsgText, 
                                   pbAcuseRecibo, 
                                   pbEstadoEnvio, 
                                   mvAttachmentPathFiles);
        } catch (MessagingException me) {
          throw new MailProcessException("Error [MessagingException] al enviar el correo ", 
                                          psFromAddress, 
                                          "", 
                                          pssubject, 
                                          me.getMessage());
        } catch (Exception e) {
          throw new MailProcessException("Error general al enviar el correo ", 
                                          psFromAddress, 
                                          "", 
                                          pssubject, 
                                          e.getLocalizedMessage());
        }
    }
    
    /**
     * Keys become element names and values are appended unchanged, so keys must be valid XML names
     * and values must not contain markup characters. Element order follows Hashtable enumeration
     * and is not fixed. Example: a table holding CODIGO=42 yields <?xml
     * version="1.0"?><DATOS><CODIGO>42</CODIGO></DATOS>. A null table throws NullPointerException,
     * which send avoids by checking first.
     */
    public String converttoXML( Hashtable htTable )
    {
        StringBuffer lsbXML = new StringBuffer();
        lsbXML.append("<?xml version=\"1.0\"?>");
        lsbXML.append("<DATOS>");
            Enumeration lEnum = htTable.keys();
            while(lEnum.hasMoreElements())
            {
                String lElement = lEnum.nextElement().toString();
                lsbXML.append("<"+ lElement +">");
                lsbXML.append( htTable.get(lElement) );
                lsbXML.append("</"+ lElement +">");
            }   
        lsbXML.append("</DATOS>");
        
        msSourceXML = lsbXML.toString();
        
        return msSourceXML;
    }
    
    /**
     * Each vector element must be a Hashtable or the cast throws ClassCastException. Two tables
     * give <DATOS><ELEMENT>...</ELEMENT><ELEMENT>...</ELEMENT></DATOS>; an empty vector gives just
     * the declaration and an empty DATOS.
     */
    public String converttoXML( Vector mvTable )
    {
        StringBuffer lsbXML = new StringBuffer();
        lsbXML.append("<?xml version=\"1.0\"?>");
        lsbXML.append("<DATOS>");
        for(int n=0; n<mvTable.size(); n++)
        {
            lsbXML.append("<ELEMENT>");
                Hashtable htTable = (Hashtable) mvTable.elementAt(n);
                Enumeration lEnum = htTable.keys();
                while(lEnum.hasMoreElements())
                {
                    String lElement = lEnum.nextElement().toString();
                    lsbXML.append("<"+ lElement +">");
                    lsbXML.append( htTable.get(lElement) );
                    lsbXML.append("</"+ lElement +">");
                }   
            lsbXML.append("</ELEMENT>");
        }
        lsbXML.append("</DATOS>");
        
        msSourceXML = lsbXML.toString();
        
        return msSourceXML;
    }
    /**
     * The transform's output string becomes the mail body. Configuration and transformation errors
     * are printed and rethrown as MailProcessException with empty address and subject fields.
     */
    public String transformToXSL( String pmsSourceXML ) throws MailProcessException {
        try{          
            XSLTransform XSLProcess = new XSLTransform(pmsSourceXML, this.msSourceXSL);
            return XSLProcess.go();
        }catch(TransformerConfigurationException e) {
            e.printStackTrace();
            throw new MailProcessException("Error de configuracion del motor de transformacion XSL ", 
                                            "", 
                                            "", 
                                            "", 
                                            e.getLocalizedMessage());
        } catch(TransformerException  e) {
            e.printStackTrace();
            throw new MailProcessException("Error [TransformerException] al realizar una tranformacion XSL ", 
                                            "", 
                                            "", 
                                            "", 
                                            e.getLocalizedMessage());
        }
    }
    
}
