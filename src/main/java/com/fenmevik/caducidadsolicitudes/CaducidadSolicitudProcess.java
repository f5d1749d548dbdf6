package com.fenmevik.caducidadsolicitudes;

import com.fenmevik.EmailPosting;
import com.fenmevik.GenericOffLineProces;
import com.fenmevik.MailProcessException;
import com.services.tools.ProcessLog;
import com.services.tools.PropertiesData;
import com.services.tools.ldapinformator.SpicaLDAPException;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The <code>CaducidadSolicitudProcess</code> process class controls the requests in the Spica <b>BBDD</b>
 * that have passed their expiry date without any pick-up, so they are cancelled and reported by e-mail. <br>
 * Simple execution of this process:<br><br>
 * java com.fenmevik.caducidadsolicitudes.CaducidadSolicitudProcess &lt;path to processes.properties&gt;
 * <br><br>
 */

public class CaducidadSolicitudProcess extends GenericOffLineProces
	{
	//Constantes de clase Procesos en Soporote Off Line 
	 /**
	  * lpd: PropertiesData
	  */
	PropertiesData lpd = null;
	logj_lj_TrazadorAppTsm ltLog;
	
	/**
	  * Property for the margin of days after the expiry date.
	  */
	private String DIAS_ANYADIDOS; 				 
	
	/**
	  * The Date format constant. 
	  */
	public static final String PROP_DATE_FORMAT = "PROP_DATE_FORMAT";
	
	/**
	  * The Log extension constant. 
	  */
	public static final String PROP_LOG_EXTENSION = "PROP_LOG_EXTENSION";
	
	/**
	  * The Log file prefix constant. 
	  */
	public static final String LOG_FILE_PREFIX = "LOG_FILE_PREFIX";
	
	/**
	  * The path to the Log file definition constant. 
	  */
	public static final String LOG_FILE_PATH = "LOG_FILE_PATH";
	
	/**
	  * Key of the XSL used to format the email.
	  */
	 public String XSL_EMAIL_CADUCIDAD = "";
	
	/**
	  * Separator used in the log lines.
	  */
	public static final String LOG_SEPARATOR = " - ";

	/**
	  * String for the content type in the properties file
	  */
	 public String KEY_EMAIL_CONTENT_TYPE = "";
	
	/**
	  * MailPosting instace
	  */
	 EmailPosting mmpMailer = null;
	
	/**
	  * Procces Log
	  */
	ProcessLog mplLog = null;
	
	/**
	  * Constructor of the class, call the extended (GenericOffLineProces) super class to initialize all his data.
	  * @param polPath: String with the path to the process.properties File.
	  */
	public CaducidadSolicitudProcess(String polPath) throws Exception
		{
		super(polPath);
		}

	/**
	 * The main class for the process
	 * @param args: String[] can accept the arguments sended from command line.
	 */
	public static void main(String[] args)
		{
		try
			{
			if (args.length > 0)//If you have a path it works, if not take the default path
				{
				new CaducidadSolicitudProcess(args[0]);
								
				}
			else
				{
				new CaducidadSolicitudProcess("D:/Usuarios/usuario/workspace/Spica-procesos/properties/processes.properties");			
				}		
			}
			catch(Exception tmeExcep)
				{
				tmeExcep.printStackTrace();
				}
		}

	/**
	  * Set up for the offProces protected Properties
	  */
	final public void setPropertiesKeys() throws Exception
		{
		
		//-Obtenemos el nombre del fihero para las sentencias SQL necesarias para esta clase
		//-Obtenemos el nombre del fichero correspondiente al fichero properties del log especifico de esta clase
		KEY_SQL_SENTENCES_XML_FILE            = "CaducidadSolicitudProcess.xml";
		KEY_LOG_PROPERTIES_PATH_FILE_NAME     = "CaducidadSolicitudProcess.log.properties.name";
		KEY_PROCES_NAME     			      = "CaducidadSolicitudProcess.proces.name";
		
		//-Obtenemos el valor del content type del mail
		KEY_EMAIL_CONTENT_TYPE                = "CaducidadSolicitudProcess.email.content.type";
		  
		//-obtenemos el path del XSL donde realizar el formato del mail
		XSL_EMAIL_CADUCIDAD = "CaducidadSolicitudProcess.xsl"; 
  
		// Sets the property keys for this process's own log file. It has to run here, together
		// with the other keys.
		setExtraProperties();    
		}
	
	/**
	  * Initialization of Resources (Not Spica Resources for example API, smtp, etc.
	  */
	final public void initResources() throws Exception
		{
		ltLog=getLog();
		 lpd = getPropertiesData();		     
			  ltLog.trazarSUBInicio("initResources",lpd.getProperty("log.tme.comun.inicio.subproceso.initResources"));
			  mplLog = new ProcessLog(msPropertiesFilePath);
	  		  mplLog.setTrLogDateFormat(lpd.getProperty("PROP_DATE_FORMAT"));
	  		  mplLog.setExtension(lpd.getProperty("PROP_LOG_EXTENSION"));
	  		  mplLog.setLogFilePrefix(lpd.getProperty("LOG_FILE_PREFIX"));
	  		  mplLog.setLogFilePath(lpd.getProperty("LOG_FILE_PATH"));		  
			  //-Creamos una instancia del MailPosting (necesario para el envio de mails
			  mmpMailer = new EmailPosting(msPropertiesFilePath);
			  ltLog.trazarSUBFinal("initResources",lpd.getProperty("log.tme.comun.fin.subproceso.comun"));
		}
  
  /**
  * Entry point of the process: connects to the database and cancels the expired requests.
  */
	final public void start() throws Exception
	  {
		ltLog=getLog();
	  // lpd is assigned only in initResources, so initResources must have run before start.
	  ltLog.trazarSUBInicio("start",lpd.getProperty("log.tme.comun.inicio.subproceso.start"));
	  ltLog.trazarCALInicio("start","Intentando conectar con la BBDD...");
	  // The connection opened here is the one that doCommit and doRollBack act on in the
	  // cancellation methods. It must exist before selectFechasCaducidad runs.
	  setTransactionalConnection(mdaTargetBDAccess,false);
	ltLog.trazarCALFinal("start","Conexion con la BBDD realizada");    
		try
		  {
		  
		  selectFechasCaducidad();
		ltLog.trazarSUBFinal("start",lpd.getProperty("log.tme.comun.fin.subproceso.comun"));
		  }
		catch(SpicaLDAPException spicaException)
		  {
		  ltLog.trazarError(spicaException);
		ltLog.trazarSUBError("start", "El subproceso ha producido errores/" + spicaException.getMessage());
		  throw spicaException;
		  }
		catch (Exception ex)
		  {
		  ltLog.trazarError(ex);
		ltLog.trazarSUBError("start", "El subproceso ha producido errores/" + ex.getMessage());
		  throw ex;
		  }
		   
	  }  
		  
	  /**
	* We set up the extra properties from the constant property predecend before and setted here
	*/
	private void setExtraProperties()
		{
		KEY_PROCESS_LOG_PATH = "CADUCIDAD_TARJETAS_LOG_FILE_PATH";
		KEY_PROCESS_LOG_PREFIX = "CADUCIDAD_TARJETAS_LOG_FILE_PREFIX";
		KEY_PROCESS_LOG_EXTENSION = "CADUCIDAD_TARJETAS_PROP_LOG_EXTENSION";
		KEY_PROCESS_LOG_DATE_FORMAT = "CADUCIDAD_TARJETAS_PROP_DATE_FORMAT"; 
	  
		}
	
	/**
	  * Method that selects the pending requests, computes if their expiry date plus the margin has passed
	  * regarding today and cancels those without any pick-up.
	  * @return Vector with the data of the cancelled requests for the e-mail to send.
	  */
	private Vector selectFechasCaducidad() throws Exception
		{
		
		//Se unifican todas las tarjetas afectadas para mandar un solo mensaje de correo
		Vector solicitudesCaducadas= new Vector();//Vector que guarda las solicitudes caducadas y anuladas
		// Any exception here is logged and rethrown, which stops the remaining rows. Requests
		// handled before the failure keep whatever their own methods committed.
		try{
			ltLog.trazarSUBInicio("selectFechasCaducidad",lpd.getProperty("log.tme.CaducidadSolicitudProc.inicio.subproceso.selectFechasCaducidad"));
		Vector lvParams = new Vector();//Vector que guarda los parametros a usar en el select
		Vector lvResult = new Vector();//Vector que guarda el resultado del select
		
		//obtengo el margen de dias que existen para la caducidad
		DIAS_ANYADIDOS = lpd.getProperty("CaducidadSolicitudProcess.numerodias.margen");
         // The margin property must be a whole number. If it is missing or not numeric, a
         // NumberFormatException ends the run before any request is read.
         long lActualFechaCert = new Long(DIAS_ANYADIDOS).longValue(); //los dias de margen
         // The margin is a long before the multiplication, so a large number of days cannot
         // overflow int arithmetic. One day is 24*3600*1000 = 86,400,000 ms.
         long lActualFechaDias = lActualFechaCert*24*3600*1000; //margen en milisegundos
         ltLog.trazarMSJComentario("DIAS DE MARGEN  "+DIAS_ANYADIDOS); 
          ltLog.trazarMSJComentario("DIAS DE MARGEN EN MSG"+lActualFechaDias);
        //Obtengo los parametos necesarios para realizar el select filtrado por estado de la solicitud(tarjetas pendientes)
		lvParams.addElement(lpd.getProperty("CaducidadSolicitudProcess.estado.solicitud.select"));
        ltLog.trazarMSJComentario("ESTADO SOLICITUDES PENDIENTES:  "+lpd.getProperty("CaducidadSolicitudProcess.estado.solicitud.select"));
		lvResult = executeSelect("SELECT_FECHA_PREV_RECOGIDA", lvParams);
		ltLog.trazarMSJComentario("EJECUTA SELECT_FECHAS_CADUCIDAD ");
		ltLog.trazarMSJComentario("VALORES DE LA SELECT:");
		// With a null result no row is processed, no mail is sent, and an empty vector is
		// returned.
		if(lvResult!= null)
			{
				for (int i=0; i< lvResult.size();i++)
					{
					// Each row holds, in order, the pick-up date, the expiry date, the request
					// code and the requester. Columns 0, 1 and 3 are cast to String.
					Vector lvLocal=(Vector)lvResult.elementAt(i);
					
                   String lsFechaRecogida = (String) lvLocal.get(0);//Obtencion de la fecha prevista de recogida
                   ltLog.trazarMSJComentario("Fecha recogida-->"+lsFechaRecogida);
                   String lsFechaCaducidad = (String)lvLocal.get(1);//Obtencion de la fecha prevista de devolucion
                   
                   ltLog.trazarMSJComentario("Fecha caducidad--> "+lsFechaCaducidad);
                   // The code is read through toString, so the column may arrive as a number or as
                   // text. A non-numeric value throws and stops the run.
                   int liCodSolicitudTarjeta = new Integer(lvLocal.get(2).toString()).intValue(); //Código de la solicitud
                   ltLog.trazarMSJComentario("Cód solicitud-->"+liCodSolicitudTarjeta);
                   String lsSolicitante = (String)lvLocal.get(3);  //Usuario que lo generó
                   ltLog.trazarMSJComentario("Solicitante-->"+lsSolicitante);
                     
                   
                   
                   // The expiry date is parsed for every row, including rows that already have a
                   // pick-up date. A null or malformed expiry date on any row therefore stops the
                   // whole run.
                   Date ldaFechaCaducidadSolicitud = null;
                  	         
                   //Formateo de String a Date la fecha_caducidad de la solicitud
                   Calendar calFechaCaducidad=getCalendar(lsFechaCaducidad);
                   ltLog.trazarMSJComentario("***FECHA PREVISTA DEVOLUCIÓN SOLICITUD***"+calFechaCaducidad.getTime());
                   ldaFechaCaducidadSolicitud = calFechaCaducidad.getTime();
                   ltLog.trazarMSJComentario("*lsFechaCaducidad*"+lsFechaCaducidad);
			
			
					//obtencion de la fecha actual ue servira para comprobar si ha caducado la solicitud.
			
					//Separacion del String para obtener los parametros necesarios para poder crear un Calendar
					 //Obtengo el valor que servira para poder obtener el milisegundo de la fecha actual
						 Calendar claFechaAct=Calendar.getInstance();    
						 // The current time goes through the same "dd/MM/yyyy HH:mm" text and the
						 // same getCalendar as the expiry date, so both dates are built the same
						 // way at minute precision.
						 SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy HH:mm");
					     String lsFechaActual = fmt.format(claFechaAct.getTime());
					     Calendar calfechaActual=getCalendar(lsFechaActual);
					     Date ldaFechaActual = calfechaActual.getTime();	
					     ltLog.trazarMSJComentario("****FECHA ACTUAL***"+calfechaActual.getTime());
					     ltLog.trazarMSJComentario("*stringFecha*" + lsFechaActual);
                   boolean lbAnulable=false; //flag que indica si la solicitud es anulable o no
                   //Se comprueba si la fecha de recogida de la solicitud es null, con lo que esta sera anulable 
                   if ((lsFechaRecogida==null)||("".equals(lsFechaRecogida))||("null".equals(lsFechaRecogida)))    
                        {
                       ltLog.trazarMSJComentario("NO SE HA EFECTUADO NINGUNA RECOGIDA A DIA DE HOY-->SOLICITUD-->"+liCodSolicitudTarjeta);
                   		  //Solicitud que ha caducado y estás en estado pendiente se anulan                       
                   		 
                   		  
                   		//se compara con la fecha del campo para saber si la solicitud ha caducado
                   		if ((ldaFechaActual.getTime()-ldaFechaCaducidadSolicitud.getTime())>lActualFechaDias)
              			   	{
                   			ltLog.trazarMSJComentario(">>>>>>>>>>>>>>>>>>>>ENTRA EN SOLICITUD CADUCADA>>>>>>>>>>>>>>>>>>>>>");
              				lbAnulable=true;//se cumple la condicion para que la solicitud sea anulable
                      }
                   			
                   
                   			if (lbAnulable)
                   			{
	                   		  // These keys are the ones cuerpoMail reads back. Nulls are replaced
	                   		  // with "" because Hashtable does not accept null values.
	                   		  Hashtable lhDatos = new Hashtable();
	                   		  String lsDato = null;
	                   			//Obtencion de todos los datos necesarios para informar mediante correo
	                   			lsDato = (String)lvLocal.elementAt(0);
	                   			if (lsDato == null)
	                   			  lsDato = "";
	                   			lhDatos.put("FECHA_RECOGIDA",lsDato);
	                   			lsDato = (String)lvLocal.elementAt(1);
	                   			if (lsDato == null)
	                   			  lsDato = "";
	                   			lhDatos.put("FECHA_CADUCIDAD",lsDato);
	                   			lsDato = String.valueOf(new Integer(lvLocal.get(2).toString()).intValue());
	                   			if (lsDato == null)
	                   			  lsDato = "";
					   	       
                   			    // The code passed to the cancellation has been through Integer, so
                   			    // leading zeros are dropped ("007" becomes "7").
                   			    String lsSolicitud=lsDato;                   			  
                   			 	lhDatos.put("SOLICITUD",lsDato);     	     
                   			 	lsDato = (String)lvLocal.elementAt(3);
                   			 	if (lsDato == null)
                   			 	  lsDato = "";
                   			 	lhDatos.put("PER_SOLIC_SE",lsDato); 
                   			 	
                   			 	//Obtenemos el vector con todas las solicitudes afectadas para el envio de correo
                   			 	solicitudesCaducadas.addElement(lhDatos);
                   			 	//Se anulan las solicitudes
                   			    anularSolicitud(lsSolicitud);
				   	       		
                   			}	
                   			else
                   					{
                   					ltLog.trazarMSJComentario("AÚN NO HA CADUCADO LA FECHA DE RECOGIDA");   
                   					}
                   		}
                   else
                   {
                   	ltLog.trazarMSJComentario("NO ANULABLE.SE HA REALIZADO ALGUNA SOLICITUD");
                   }
                   		 
                   		 
					}//Fin de for
			}//Fin de if y solicitudes anulables
			
			
			// A mail is sent only when at least one request was cancelled in this run.
			if ((solicitudesCaducadas!=null) && (!solicitudesCaducadas.isEmpty()))
				{
				ltLog.trazarMSJComentario("ENTRA EN ENVIAR CORREO");  
				enviarCorreo(lvResult,solicitudesCaducadas);    
				}
		ltLog.trazarMSJComentario("codigo XML  "+mmpMailer.converttoXML(solicitudesCaducadas));
			
		 ltLog.trazarSUBFinal("selectFechasCaducidad",lpd.getProperty("log.tme.CaducidadSolicitudProc.fin.subproceso.selectFechasCaducidad"));    	
		 return solicitudesCaducadas;
		}catch(Exception e)
			{
			ltLog.trazarError(e);
			throw e;
			
			}
}	
	
	
	/**
	  * Cancels the given request together with its entry/exit records and its keys,
	  * committing the changes or rolling them back on error.
	  * @return void
	  * 
	  */
	private void anularSolicitud(String lsCodSol) throws Exception
		{
		ltLog.trazarSUBInicio("anularSolicitud", lpd.getProperty("log.tme.CaducidadSolicitudProc.inicio.subproceso.anularSolicitud"));
		
		
		Vector vparam = new Vector();
	    // Values in statement order: the state to set, the automatic-cancellation state, and the
	    // request code.
	    vparam.addElement(this.lpd.getProperty("CaducidadSolicitudProcess.estado.solicitud"));
	    vparam.addElement(this.lpd.getProperty("CaducidadSolicitudProcess.estado.solicitud.anl.automatica"));
	    vparam.addElement(lsCodSol);
		
	    try{
	    executeUpdate("UPDATE_SOL_ANULADA", vparam);
	    ltLog.trazarMSJComentario("EJECUTA UPDATE ANULAR SOLICITUD");    	
	    selectCodsSE(lsCodSol);
	    selectLLavesCods(lsCodSol);
	    
	      try {	
	      	mdaTargetBDAccess.doCommit();
	      }catch (Exception e )
			{
				ltLog.trazarMSJComentario(" ### Falla commit -  auto-commit = "+mdaTargetBDAccess.getConnection().getAutoCommit());
	    	}
	      
	    ltLog.trazarSUBFinal("anularSolicitud",lpd.getProperty("log.tme.CaducidadSolicitudProc.fin.subproceso.anularSolicitud"));
	    }catch (Exception e){
	    	ltLog.trazarError(e);
	    	mdaTargetBDAccess.doRollBack();
	    }
		}
	
	
	 /**
	  * One update and commit per entry/exit record. Column 0 of each row is the record code. No
	  * rows means nothing is updated.
	  */
	 private void selectCodsSE(String lsCodSol) throws Exception{
		 ltLog.trazarSUBInicio("selectCodsSE", lpd.getProperty("log.tme.CaducidadSolicitudProc.inicio.subproceso.selectCodsSE"));

	     Vector lvCodigos = new Vector();
	     Vector lvParams = new Vector();
	     lvParams.add(lsCodSol);
	     lvCodigos = executeSelect("SELECT_CODS_SE_SOLI", lvParams);
	     ltLog.trazarMSJComentario("EJECUTA SELECT SELECT_CODS_SE_SOLI: ");
	     for (int i=0; i< lvCodigos.size();i++)
		 {
	    	Vector lvLocal=(Vector)lvCodigos.elementAt(i);
	    	int liCodSeSolicitada = new Integer(lvLocal.elementAt(0).toString()).intValue();
	    	if (String.valueOf(liCodSeSolicitada) != null && !String.valueOf(liCodSeSolicitada).equals(""))
	    	 {
	    		 anularRegSalEnt(String.valueOf(liCodSeSolicitada));
	    	 }
		    
	      }
	     ltLog.trazarSUBFinal("selectCodsSE",lpd.getProperty("log.tme.CaducidadSolicitudProc.fin.subproceso.selectCodsSE"));
	 }
	 
	 
	 
 /**
  * Column 0 is the key code and column 1 the security element code. Each key is updated and
  * committed on its own.
  */
 private void selectLLavesCods(String lsCodSol)throws Exception{
    	ltLog.trazarSUBInicio("selectLLavesCods", lpd.getProperty("log.tme.CaducidadSolicitudProc.inicio.subproceso.selectLLavesCods"));

    	 //Método que obtiene el código de la llave y el código del elemento de seguridad y anula la llave
	     Vector lvCodigos = new Vector();
	     Vector lvParams = new Vector();
	     lvParams.add(lsCodSol);
	     lvCodigos = executeSelect("SELECT_CODS_LLAVES", lvParams);
	     ltLog.trazarMSJComentario("EJECUTA SELECT SEN_SELECT_CODS_LLAVES: ");
	     for (int i=0; i< lvCodigos.size();i++)
		 {
	    	Vector lvLocal=(Vector)lvCodigos.elementAt(i);
	    	int licodLlave = new Integer(lvLocal.elementAt(0).toString()).intValue();
	    	int liCodSE = new Integer(lvLocal.elementAt(1).toString()).intValue();
	    	if (String.valueOf(licodLlave) != null && !String.valueOf(licodLlave).equals(""))
	    	 {
	    		
	    		 anularLlaveSolicitud(String.valueOf(licodLlave),String.valueOf(liCodSE));
	    	 }
		    
	      }
	     ltLog.trazarSUBFinal("selectLLavesCods",lpd.getProperty("log.tme.CaducidadSolicitudProc.fin.subproceso.selectLLavesCods"));
	     
	 }
	
	
	
 
	 private void anularRegSalEnt(String lsCodSeSolicitada) throws Exception
		{
			ltLog.trazarSUBInicio("anularRegSalEnt", lpd.getProperty("log.tme.CaducidadSolicitudProc.inicio.subproceso.anularRegSalEnt"));
			//Update de estado del registro de entrada/salida a anulado
			
					    Vector vparam = new Vector();
					    // The same state property as the request update is used, so requests and
					    // their entry/exit records end in the same state.
					    vparam.addElement(this.lpd.getProperty("CaducidadSolicitudProcess.estado.solicitud"));
					    ltLog.trazarMSJComentario("ESTADO PARA ANULAR SOLICITUD "+lpd.getProperty("CaducidadSolicitudProcess.estado.solicitud"));       
					    vparam.addElement(lsCodSeSolicitada);
					    
					    try{
					    	
					    // A failure here is rolled back and not rethrown, so the remaining records
					    // of the request are still processed.
					    executeUpdate("UPDATE_SE_ANULADA", vparam);
					    ltLog.trazarMSJComentario("EJECUTA UPDATE REGISTRO E/S: ");  
					    
					     try {	
					    	  mdaTargetBDAccess.doCommit();
					      }catch (Exception e )
							{
								ltLog.trazarMSJComentario(" ### Falla commit -  auto-commit = "+mdaTargetBDAccess.getConnection().getAutoCommit());
					    	}
					    ltLog.trazarSUBFinal("anularRegSalEnt",lpd.getProperty("log.tme.CaducidadSolicitudProc.fin.subproceso.anularRegSalEnt"));
					    }catch (Exception e)
					    {
					    	ltLog.trazarError(e);
					    	mdaTargetBDAccess.doRollBack();
					    	
					    	
					    }
			}
	
	 private void anularLlaveSolicitud(String licodLlave, String liCodSE)throws Exception
	 {
		 ltLog.trazarSUBInicio("anularLlaveSolicitud", lpd.getProperty("log.tme.CaducidadSolicitudProc.inicio.subproceso.anularLlaveSolicitud"));
			//Update de estado de la llave que estaba asociada a ese E/S
			
				    Vector vparam = new Vector();
				   // Values in statement order: the cancelled key state, the key code, then the
				   // element code.
				   vparam.addElement(this.lpd.getProperty("CaducidadSolicitudProcess.estado.llave.anulada"));				       
				    vparam.addElement(licodLlave);//CODIGO_LLAVE
				    vparam.addElement(liCodSE);//CODIGO_ELEMENTO
				    
				    try{
				    	
				   // A failure here is rolled back and not rethrown, so the remaining keys are
				   // still processed.
				   executeUpdate("UPDATE_ESTADO_LLAVE", vparam);
				    ltLog.trazarMSJComentario("EJECUTA UPDATE ESTADO DE LAS LLAVES DE LA SOLICITUD A ANULADAS: ");  
				    
						try {    
					 		mdaTargetBDAccess.doCommit();
					 		}catch (Exception e )
							{
								ltLog.trazarMSJComentario(" ### Falla commit -  auto-commit = "+mdaTargetBDAccess.getConnection().getAutoCommit());
					    	}
					    ltLog.trazarSUBFinal("anularLlaveSolicitud",lpd.getProperty("log.tme.CaducidadSolicitudProc.fin.subproceso.anularLlaveSolicitud"));
				    }
				       catch (Exception e){
				    	ltLog.trazarError(e);
				    	mdaTargetBDAccess.doRollBack();
				    	
				  }	 
	 }
	 
	 
	 
	/**
	  * Method for email sending about the cancelled requests.
	  * @param pvResult Vector with the result of the select.
	  * @param pvTarjetasAfectadas Vector with the data of the cancelled requests.
	  * @return void
	  */
	private void enviarCorreo(Vector pvResult,Vector pvTarjetasAfectadas)throws Exception
		{
		
		ltLog.trazarSUBInicio("enviarCorreo", lpd.getProperty("log.tme.CaducidadSolicitudProc.inicio.subproceso.enviarCorreo"));
		/*Proceso de envio de correo*/
		String[] lsArrayDestino = null;
		StringTokenizer lstToken;
		int liContDestino = 0;
		   
		 
		//PREPARAMOS LOS DATOS DEL MAIL
		    lstToken = new StringTokenizer(lpd.getProperty("CaducidadSolicitudProcess.email.to.address"),";");
		    lsArrayDestino = new String[lstToken.countTokens()];
		    while (lstToken.hasMoreTokens())
		      {
		      lsArrayDestino[liContDestino] = lstToken.nextToken();
		      liContDestino ++;
		      }
		    
		   try
	      {
	      //-Configuracion del emailposting
		  mmpMailer.setContentType(lpd.getProperty(KEY_EMAIL_CONTENT_TYPE));
	      mmpMailer.setSubject(lpd.getProperty("CaducidadSolicitudProcess.email.subject"));
	      
	      
	      //-Envio del email(ya automatico)
		  ltLog.trazarCALInicio("enviarCorreo","Tratando de enviar correo...");
	      mmpMailer.sendMail(lpd.getProperty("CaducidadSolicitudProcess.email.from.address"),lsArrayDestino,lpd.getProperty("CaducidadSolicitudProcess.email.subject"),cuerpoMail(pvTarjetasAfectadas));
	      ltLog.trazarCALFinal("enviarCorreo","Correo enviado.");
	      }
	      catch(MailProcessException mppError)
	      {
	      ltLog.trazarError(mppError);
	      
	      
	      String lsMailHeader = "[From: " +   mppError.getFromAddress() + 
	      "| To:" + mppError.getToAddress() + 
	      " | " +   mppError.getSubject() + "]";
	      
	      StringBuffer lsMailControlLine = new StringBuffer();
	      lsMailControlLine.append(this.LOG_SEPARATOR);
	      lsMailControlLine.append(lsMailHeader);
	      lsMailControlLine.append(this.LOG_SEPARATOR);
	      lsMailControlLine.append(mppError.getException());
	      
	      
	     mplLog.getName();
	     
          mplLog.addTrace("MAIL ERROR",lsMailHeader,mppError.getMessage());
	      
	      }
		    /*Fin de envio de correo*/
         ltLog.trazarSUBFinal("enviarCorreo",lpd.getProperty("log.tme.CaducidadSolicitudProc.fin.subproceso.enviarCorreo"));
		}
	//Metodo para la obtencion del Calendar con año, mes, dia, hora y minutos a partir de "dd/MM/yyyy HH:mm"
	public Calendar getCalendar(String lsFecha) throws Exception
	{
		String lsA = "";
	    String lsM = "";
	    String lsD = "";
	    String lsH = ""; 
	    String lsI = "";
	    String stringFecha="";
	    String lsFechaStringHorario ="";
	    Calendar laCalendar = null;
	    // Expects "dd/MM/yyyy HH:mm". A value without the time part, or with non-numeric fields,
	    // throws NoSuchElementException or NumberFormatException. A null value throws before
	    // tokenizing.
	    StringTokenizer stringTokenizer = new StringTokenizer(lsFecha,"/");
	    lsD = stringTokenizer.nextToken();
	    lsM = stringTokenizer.nextToken();
	    lsFechaStringHorario = stringTokenizer.nextToken();
	    StringTokenizer tokenizerAñoHora = new StringTokenizer(lsFechaStringHorario," ");
	    lsA = tokenizerAñoHora.nextToken();
	    stringFecha = tokenizerAñoHora.nextToken();
	    StringTokenizer tokenizerHoraMinuto = new StringTokenizer(stringFecha,":");    
	    lsH = tokenizerHoraMinuto.nextToken();
	    lsI = tokenizerHoraMinuto.nextToken();
	    laCalendar = Calendar.getInstance();    
	    // The five-argument Calendar.set leaves seconds and milliseconds at their values from
	    // getInstance. Month is reduced by one because Calendar months start at 0. The default
	    // lenient Calendar rolls out-of-range fields over, so a day of 32 lands in the next month.
	    laCalendar.set(new Integer(lsA).intValue(),new Integer(lsM).intValue()-1,new Integer(lsD).intValue(),new Integer(lsH).intValue(),new Integer(lsI).intValue());    
		return laCalendar;
	}
	//Devuelve el cuerpo del mensaje al enviar el correo
	public String cuerpoMail(Vector datos)throws Exception
	{
			char quotes = '\''; 
			String lsMail = 
			       "<html><head></head><title></title> <body bgcolor='#ffffff'><center> " +
			       "<table border='0'>"+                
			       "<tr>"+                
			       "<td>"+
			       " <font size='3'face='Verdana'>"+
			       "<u>"+
			       "<b>"+
			       this.lpd.getProperty("CaducidadSolicitudProcess.email.cabecera.mail")+
			       "</b>"+
			       "</u>"+
			       " </font>"+
			       "</td>"+
			       " </tr>"+
			       "</table> "+
			       " <table border=" +  quotes +  "0" +  quotes + ">"+
			       " <tr>"+
			       "<td width=" + quotes + "100%" + quotes + "colspan=" + quotes + "2" + quotes + ">"+               
		           "<font size=" + quotes + "2" + quotes + "face=" + quotes + "Verdana" + quotes + ">"+
			       this.lpd.getProperty("CaducidadSolicitudProcess.email.prim.linea.mail")+
			       "</font></td></tr>";	       
			// Each cancelled request adds three rows: code, requester and expiry date, in the
			// order they were cancelled.
			if ((datos!=null) && (!datos.isEmpty()))
	           {
				Hashtable lhDatos=new Hashtable();
				String codigo="";
				String solicitante="";
				String fecha_caducidad="";
		
				
				for (int i=0;i<datos.size();i++)
					{
					lhDatos= (Hashtable)datos.get(i);
					 codigo = (String) lhDatos.get("SOLICITUD");
					 solicitante = (String) lhDatos.get("PER_SOLIC_SE");
					 fecha_caducidad=(String) lhDatos.get("FECHA_CADUCIDAD");
			          lsMail = lsMail +  
			         
			          "<tr>"+               
			          " <td width=" + quotes + "40%" + quotes + ">"+
			          "<font size=" + quotes + "2" + quotes + "face=" + quotes + "Verdana" + quotes + ">"+    
			          "<b>"+
			          "Código de solicitud: "+
			          "</b>"+
			          "</font></td>"+
			          " <td><font size=" + quotes + "2" + quotes + "face=" + quotes + "Verdana" + quotes + ">"+
			           codigo +" "+
			           "</font></td></tr>"+
			           //SOLICITANTE
			           "<tr>"+               
				       " <td width=" + quotes + "40%" + quotes + ">"+
				       "<font size=" + quotes + "2" + quotes + "face=" + quotes + "Verdana" + quotes + ">"+    
				       "<b>"+
				       "Solicitante: "+
				       "</b> "+
				       "</font> "+
				       "</td>"+
				       " <td><font size=" + quotes + "2" + quotes + "face=" + quotes + "Verdana" + quotes + ">"+
				       "" + solicitante +" "+
				       "</font></td></tr>"+
			           //FECHA CADUCIDAD
				       "<tr>"+               
			           " <td width=" + quotes + "40%" + quotes + ">"+
			           "<font size=" + quotes + "2" + quotes + "face=" + quotes + "Verdana" + quotes + ">"+    
			           "<b>"+
			           "Fecha caducidad: "+
			           "</b> "+
			           "</font> "+
			           "</td>"+
			           " <td><font size=" + quotes + "2" + quotes + "face=" + quotes + "Verdana" + quotes + ">"+ 
			           fecha_caducidad +" "+
			           "</font></td></tr>"+
			           "<tr></tr>";
			          }//Fin de for
			         lsMail = lsMail +           
							"<tr><td><br></br></td></tr>"+
							"<tr><td></td></tr>"+
							"<tr><td></td></tr>"+
							"<br></br>"+
							"<br></br>"+
							"<tr>"+
							"<td colspan=" + quotes + "2" + quotes + "width=" + quotes + "100%" + quotes + ">"+
							"<font size=" + quotes + "2" + quotes + "face=" + quotes + "Verdana" + quotes + ">"+
							this.lpd.getProperty("CaducidadSolicitudProcess.email.ultima.linea.mail")+
							"</font></td> </tr></table>"+
							"</center> </body></html>";
			          
				}		
	
		  return lsMail;	
	}
	}
