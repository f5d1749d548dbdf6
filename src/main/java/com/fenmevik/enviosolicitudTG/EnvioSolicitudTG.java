/*
 * Emails an HTML report of pending requests. `start` sets the transactional connection and then
 * calls `enviarSolicitud`, which runs two selects with no parameters. Each non-empty result
 * becomes a table section built by `CrearMensajeCorreo`, and the sections are concatenated.
 * `EnviarCorreo` then sends the result, taking sender and recipient from database parameters and
 * the subject from properties. `initResources` prepares `lpd`, the `ProcessLog` and the mailer
 * that the later steps rely on.
 */
package com.fenmevik.enviosolicitudTG;

import com.fenmevik.EmailPosting;
import com.fenmevik.GenericOffLineProces;
import com.fenmevik.MailProcessException;
import com.services.tools.ProcessLog;
import com.services.tools.PropertiesData;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.util.Vector;

public class EnvioSolicitudTG extends GenericOffLineProces  
{
	private PropertiesData lpd;
	private logj_lj_TrazadorAppTsm ltLog;
	/**
	 * These four are property keys whose values configure the `ProcessLog` built in
	 * `initResources`.
	 */
	private static final String PROP_DATE_FORMAT  = "PROP_DATE_FORMAT";
	private static final String PROP_LOG_EXTENSION  = "PROP_LOG_EXTENSION";
	private static final String LOG_FILE_PREFIX = "LOG_FILE_PREFIX";
	private static final String LOG_FILE_PATH = "LOG_FILE_PATH";
	/**
	 * Holds a property key, not a content type. It is assigned in `setPropertiesKeys` and resolved
	 * through `lpd` each time a mail is sent.
	 */
	private String KEY_EMAIL_CONTENT_TYPE = "";
	private EmailPosting mmpMailer = null;
	private ProcessLog mplLog;
		
	/**
	 * Names of the SQL sentences given to `executeSelect`.
	 */
	private final String SEN_SELECT_SOL_SIN_ACUSE = "SEN_SELECT_SOL_SIN_ACUSE";
	private final String SEN_SELECT_SOL_SIN_ACTUACIONES_AUTO = "SEN_SELECT_SOL_SIN_ACTUACIONES_AUTO";
	private final String SEN_SELECT_RECUPERAR_PARAMETRO = "SEN_SELECT_RECUPERAR_PARAMETRO";
	
	public EnvioSolicitudTG(String psPropertiesFilePath) throws Exception {
		super(psPropertiesFilePath);
	}
	
	public static void main(String[] args) {
		try {                                                                                                                                    
			if (args.length > 0){                
				new EnvioSolicitudTG(args[0]);
			} else {
				// Default properties path used when no argument is passed.
				new EnvioSolicitudTG("C:/AREA/workspace/processos/properties/processes.properties");
			} 
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}

	@Override
	public final void setPropertiesKeys() throws Exception 
	{
		this.KEY_SQL_SENTENCES_XML_FILE = "EnvioSolicitudTG.xml";
		this.KEY_LOG_PROPERTIES_PATH_FILE_NAME = "EnvioSolicitudTG.log.properties.name";
		this.KEY_PROCES_NAME = "EnvioSolicitudTG.proces.name";
        this.KEY_EMAIL_CONTENT_TYPE = "EnvioSolicitudTG.email.content.type";
	}
	
	@Override
	public final void initResources() throws Exception{
		
		ltLog = this.getLog();
		ltLog.trazarSUBInicio("initResources","El subproceso comienza ejecucion");
		lpd = this.getPropertiesData();
		// Built from the same properties file the process was created with, then configured from
		// four properties.
		mplLog = new ProcessLog(this.msPropertiesFilePath);
		mplLog.setTrLogDateFormat(lpd.getProperty(PROP_DATE_FORMAT));
        
        
		mplLog.setExtension(lpd.getProperty(PROP_LOG_EXTENSION));
		mplLog.setLogFilePrefix(lpd.getProperty(LOG_FILE_PREFIX));
		mplLog.setLogFilePath(lpd.getProperty(LOG_FILE_PATH));
		// Created once here; its content type is set again before every send.
		mmpMailer = new EmailPosting(this.msPropertiesFilePath);
		ltLog.trazarSUBFinal("initResources",lpd.getProperty("log.tme.comun.fin.subproceso.comun"));
	}
	
	@Override
	public final void start() throws Exception{
		ltLog = this.getLog();
		ltLog.trazarSUBInicio("start", this.lpd.getProperty("log.tme.comun.inicio.subproceso.start"));
		
		ltLog.trazarCALInicio("start","Intentando conectar con la BBDD...");
		// Done before `enviarSolicitud`, so its `executeSelect` calls run after the connection has
		// been set.
		this.setTransactionalConnection(this.mdaTargetBDAccess, true);
		ltLog.trazarCALFinal("start","Conexion con la BBDD realizada");

		ltLog.trazarCALInicio("start","Intentando enviarSolicitud...");		
		this.enviarSolicitud();
		ltLog.trazarCALFinal("start","Comunicacion enviada");

	}
	
	
	/**
	 * Builds the body from up to two sections. A section is added only when its query returns
	 * rows. `EnviarCorreo` is called even when both are empty, in which case it substitutes a
	 * fixed text.
	 */
	private void enviarSolicitud() 
	{
		ltLog.trazarMSJComentario("INI enviarSolicitud");	
		Vector lvParameters= new Vector();
		String lsMensaje = "";
        lvParameters.clear();		
		ltLog.trazarMSJComentario("SEN_SELECT_SOL_SIN_ACUSE");
		Vector lvResult = this.executeSelect(SEN_SELECT_SOL_SIN_ACUSE, lvParameters);
		int liTotReg = lvResult.size();
		if (liTotReg > 0)
		 {
		 	ltLog.trazarMSJComentario("hay Solicitudes abiertas o pde de revision sin fecha acuse");
            // Assigned rather than appended because this is the first section; the second section
            // is concatenated onto it.
            lsMensaje = CrearMensajeCorreo(1, lvResult);
		 }
        
        lvParameters.clear();		
		ltLog.trazarMSJComentario("SEN_SELECT_SOL_SIN_ACTUACIONES_AUTO");
		lvResult = this.executeSelect(SEN_SELECT_SOL_SIN_ACTUACIONES_AUTO, lvParameters);
		liTotReg = lvResult.size();	
		
		if (liTotReg > 0)
		{
			ltLog.trazarMSJComentario("hay Solicitudes abiertas o pde de revision con fecha acuse y sin actuacion auto");
            // Each section is a complete `<html>…</html>` string, so when both queries return rows
            // the body holds two such strings back to back.
            lsMensaje = lsMensaje.concat(CrearMensajeCorreo(2, lvResult));
        }
        
        EnviarCorreo(lsMensaje);
		ltLog.trazarMSJComentario("FIN enviarSolicitud");
	}
	



	/**
	 * `TipoZonaCorreo` 1 or 2 selects the heading; any other value yields the table with no
	 * heading. Each row must have at least seven columns, in the order of the header cells, or
	 * `get` throws. Each cell goes through `tranformarNull`, so an empty column becomes the
	 * `&nbsp` placeholder instead of the word `null`.
	 */
	private String CrearMensajeCorreo(int TipoZonaCorreo, Vector lvResult) 
	{
		ltLog.trazarMSJComentario("INI CrearMensajeCorreo");
		StringBuffer lsMensaje = new StringBuffer();
		lsMensaje.append("<html><head></head><title></title> <body bgcolor='#ffffff'>");

        
		if (TipoZonaCorreo == 1)
        {
		    lsMensaje.append("<BR><center><B>SOLICITUDES SIN FECHA ACUSE</B></center><BR>");
        }
        
		if (TipoZonaCorreo == 2)
        {
		    lsMensaje.append("<BR><center><B>SOLICITUDES SIN ACTUACIONES AUTOMATICAS</B></center><BR>");
        }
        
		lsMensaje.append("<table Border=1>");
		lsMensaje.append("<THEAD>");
		lsMensaje.append("<TR>");
		lsMensaje.append("<TH>N Solicitud</TH>");
		lsMensaje.append("<TH>Ficha SAU</TH>");
		lsMensaje.append("<TH>Num FSI</TH>");
		lsMensaje.append("<TH>Fecha Sol</TH>");
		lsMensaje.append("<TH>Equipo</TH>");
		lsMensaje.append("<TH>Organizacion</TH>");
		lsMensaje.append("<TH>Dependencia</TH>");
		lsMensaje.append("</TR></THEAD><TBODY>");

		
		int liTotReg = lvResult.size();
		
		for (int liCont = 0;liCont < liTotReg;liCont++)
		{
			Vector lvAux = (Vector)lvResult.get(liCont);
			
            // `String.valueOf` on a null column gives the text `null`, which the next line
            // replaces.
            String lsSolicitud  = String.valueOf(lvAux.get(0));
            lsSolicitud = this.tranformarNull(lsSolicitud);
            
            String lsFichaSAU  = String.valueOf(lvAux.get(1));
			lsFichaSAU = this.tranformarNull(lsFichaSAU);
            
            String lsNFSI  = String.valueOf(lvAux.get(2));
			lsNFSI = this.tranformarNull(lsNFSI);
            
            String lsFSolicitud  = String.valueOf(lvAux.get(3));
			lsFSolicitud = this.tranformarNull(lsFSolicitud);

            String lsEquipo  = String.valueOf(lvAux.get(4));
			lsEquipo = this.tranformarNull(lsEquipo);
            
            String lsOrg  = String.valueOf(lvAux.get(5));
			lsOrg = this.tranformarNull(lsOrg);
            
            String lsDep  = String.valueOf(lvAux.get(6));
			lsDep = this.tranformarNull(lsDep);
			                 
			lsMensaje.append("<tr><td><FONT FACE='Verdana' SIZE=2>");
			lsMensaje.append(lsSolicitud);
            lsMensaje.append("</FONT></td><td><FONT FACE='Verdana' SIZE=2>");
            lsMensaje.append(lsFichaSAU);
            lsMensaje.append("</FONT></td><td><FONT FACE='Verdana' SIZE=2>");
            lsMensaje.append(lsNFSI);
            lsMensaje.append("</FONT></td><td><FONT FACE='Verdana' SIZE=2>");
            lsMensaje.append(lsFSolicitud);
            lsMensaje.append("</FONT></td><td><FONT FACE='Verdana' SIZE=2>");
            lsMensaje.append(lsEquipo);
            lsMensaje.append("</FONT></td><td><FONT FACE='Verdana' SIZE=2>");
            lsMensaje.append(lsOrg);
            lsMensaje.append("</FONT></td><td><FONT FACE='Verdana' SIZE=2>");
            lsMensaje.append(lsDep);

            lsMensaje.append("</FONT></td></tr>");             
		}                    
	    
		lsMensaje.append("</TBODY></table></body></html>");
		ltLog.trazarMSJComentario("FIN CrearMensajeCorreo");
		return lsMensaje.toString();
	}



	/**
	 * Returns the placeholder `&nbsp` for null or for the literal text `null`, and otherwise
	 * returns the value unchanged.
	 */
	private String tranformarNull(String lsDato)
	{
		if ( lsDato == null || lsDato.equals("null") ) 
		{
			lsDato = "&nbsp";
		}			
		return lsDato;
	}	




	  /**
	   * Sends one mail with the given body. Only `MailProcessException` is caught; it is logged
	   * and rethrown as a `RuntimeException`, which `start` does not catch, so the process fails.
	   */
	  private void EnviarCorreo(String lsMensaje)
	  {
			  ltLog.trazarMSJComentario("INI EnviarCorreo**");
			  
			  try 
			  {
				  // Sender and recipient come from database parameters looked up by name; the
				  // subject comes from the properties file.
				  String lsCorreoOrigen = recuperarParametro("EnvioSolicitudTG.proceso.From");
				  String lsCorreoDestino = recuperarParametro("EnvioSolicitudTG.proceso.To");
				  String lsAsunto   = this.lpd.getProperty("EnvioSolicitudTG.asunto");
				  
				  // An empty body means neither query returned rows, for example when both result
				  // sets are empty.
				  if (lsMensaje.length() == 0)
				   {
				  	lsMensaje = "No hay incidencias sin tratar";
				   }
				  
				  ltLog.trazarMSJComentario("lsCorreoOrigen"+lsCorreoOrigen);
				  ltLog.trazarMSJComentario("lsCorreoDestino"+lsCorreoDestino);
				  ltLog.trazarMSJComentario("lsAsunto"+lsAsunto);
				  ltLog.trazarMSJComentario("lsMensaje"+lsMensaje);
				  mmpMailer.setContentType(lpd.getProperty(this.KEY_EMAIL_CONTENT_TYPE));
				  ltLog.trazarMSJComentario("setContentType******");
				  mmpMailer.sendMail(lsCorreoOrigen, lsCorreoDestino, lsAsunto, lsMensaje);
	
			  } catch (MailProcessException e) 
			  {
				  ltLog.trazarMSJComentario("ERROR AL ENVIAR MAIL: "+e.getException());
				  throw new RuntimeException("ERROR AL ENVIAR MAIL", e);
			  }
			  
			  ltLog.trazarMSJComentario("FIN EnviarCorreo");
	  }
	  
	  /**
	   * Binds the parameter name, returns the first column of the first row, and yields `null` as
	   * text for a null value. An empty result makes `get(0)` throw.
	   */
	  private String recuperarParametro(String lsNombreParametro)
	  {
		  ltLog.trazarMSJComentario("INI recuperarParametro");
		  Vector lvParameters= new Vector();
		  lvParameters.add(lsNombreParametro);
		  Vector lvResult = this.executeSelect(SEN_SELECT_RECUPERAR_PARAMETRO, lvParameters);
		  Vector lvAux = (Vector)lvResult.get(0);
		  
		  String lsValor = String.valueOf(lvAux.get(0));
		  ltLog.trazarMSJComentario("FIN recuperarParametro");
		  return lsValor;
		  
	  }

	  
}
