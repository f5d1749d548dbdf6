package com.fenmevik.caducidadtarjetas;

import com.fenmevik.EmailPosting;
import com.fenmevik.GenericOffLineProces;
import com.fenmevik.MailProcessException;
import com.services.tools.ProcessLog;
import com.services.tools.PropertiesData;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
  * Clase encargada de recuperar de la BBDD las fechas de caducidad de las tarjetas 
  * de crédito y enviar por correo las que van a caducar en los próximos <N> dias.
  * <br>
  *
  */
public class CaducidadTarjetasProcess extends GenericOffLineProces
{ 
	private PropertiesData          	lpd                 				=  null;

	private logj_lj_TrazadorAppTsm 		ltLog;	

	private String DIAS_ANTELACION;
	
	private String msSourceXSL				= null;
	
	private static final String PROP_DATE_FORMAT = "PROP_DATE_FORMAT";
	private static final String PROP_LOG_EXTENSION = "PROP_LOG_EXTENSION";
	private static final String LOG_FILE_PREFIX = "LOG_FILE_PREFIX";	
	private static final String LOG_FILE_PATH = "LOG_FILE_PATH";
	
	private String XSL_EMAIL_CADUCIDAD	= "";
	
	private static final String 	LOG_SEPARATOR				= " - ";
	
	private String KEY_EMAIL_CONTENT_TYPE = "";
	private EmailPosting 		mmpMailer				= null;
	private ProcessLog 			mplLog					= null;

	private long mMsAntelacion = 0;
	
	private final String SEN_SELECT_FECHAS_CADUCIDAD = "SELECT_FECHAS_CADUCIDAD";

 /**
  * Metodo constructor de la clase.
  */
	public CaducidadTarjetasProcess(String psPropertiesFilePath) throws Exception		 			          	  
	{
		super(psPropertiesFilePath);
	}
	
 /**
  * Metodo main.
  */
	public static void main ( String args[] )
	{
   	try {
			// The first argument is the properties file path; without it a path relative to the
			// working directory is used.
			if (args.length >0) {
				// The Path of the cfg file that contains all the
				// necessary data was provided as first parameter.	
      	new CaducidadTarjetasProcess(args[0]);
    	}
			else	new CaducidadTarjetasProcess("../properties/processes.properties");
  	}	catch (Exception e)	{ 
  		e.printStackTrace(); 
  	}
	} 

 /**
 * Asigna las claves de las propiedades usadas por el proceso.
  */
 public final void setPropertiesKeys() throws Exception
 {
		KEY_SQL_SENTENCES_XML_FILE 	 = "CaducidadTarjetasProcess.xml";
		KEY_LOG_PROPERTIES_PATH_FILE_NAME = "CaducidadTarjetasProcess.log.properties.name";
		KEY_PROCES_NAME                    = "CaducidadTarjetasProcess.proces.name";
		KEY_EMAIL_CONTENT_TYPE = "CaducidadTarjetasProcess.email.content.type";
		XSL_EMAIL_CADUCIDAD = "CaducidadTarjetasProcess.xsl";
		
		// The process's own log keys are assigned together with the main keys.
		setExtraProperties();
 }

 /**
  * Inicializa los recursos del proceso (log, antelacion y correo).
  ** @throws Exception Excepcion estandar.
  */
 public final void initResources() throws Exception
  { 	
    ltLog = getLog();

     	ltLog.trazarSUBInicio ("initResources", "El subproceso comienza ejecucion");
    lpd = getPropertiesData();    
      	
		mplLog	=	new ProcessLog (msPropertiesFilePath);
  	
  	mplLog.setTrLogDateFormat( lpd.getProperty(PROP_DATE_FORMAT) );
  	mplLog.setExtension( lpd.getProperty(PROP_LOG_EXTENSION) );
  	mplLog.setLogFilePrefix( lpd.getProperty(LOG_FILE_PREFIX) );
    mplLog.setLogFilePath( lpd.getProperty(LOG_FILE_PATH) );
  
	  // The XSL path is taken from the properties only when no source has been set yet.
	  if ((msSourceXSL == null) || (msSourceXSL.equals("")))
	  {
	  	msSourceXSL = lpd.getProperty(XSL_EMAIL_CADUCIDAD);
	  }	 

	// dias de %margen de temps en el que envia correu.
	DIAS_ANTELACION = lpd.getProperty("CaducidadTarjetasProcess.numerodias.antelacion");
		
		// The property must hold a whole number of days; a missing or non-numeric value throws
		// here and stops initialisation.
		long liAntelacion = new Long(DIAS_ANTELACION).longValue();
		// Days become milliseconds in long arithmetic, so large values do not overflow int; for
		// example, 15 days gives 15*24*3600*1000 = 1,296,000,000 ms.
		mMsAntelacion = ((liAntelacion*24)*3600)*1000;
		
		mmpMailer = new EmailPosting (msPropertiesFilePath);
		mmpMailer.setSourceXSL(msSourceXSL);     	
    ltLog.trazarSUBFinal ("initResources", lpd.getProperty("log.tme.comun.fin.subproceso.comun") );
  }

 /**
  * start Método principal de ejecución del proceso.
  */
 public final void start() throws Exception
 {
   ltLog = getLog();

   ltLog.trazarSUBInicio ("start", "Inicio proceso principal de Caducidad de Tarjetas");

   ltLog.trazarCALInicio ("start", "Intentando conectar con la BBDD...");
	 // The transactional connection is opened before the query is run.
	 setTransactionalConnection(mdaTargetBDAccess, true);
   ltLog.trazarCALFinal ("start", "Conexion con la BBDD realizada");

	 // Consulta la BBDD por las fechas de caducidad.
	 selectFechasCaducidad();

 }	
	
 /**
  * Metodo que asigna las claves de las propiedades del log propio del proceso.
  */
 private void setExtraProperties()
 {
 	KEY_PROCESS_LOG_PATH = "CADUCIDAD_TARJETAS_LOG_FILE_PATH";
 	KEY_PROCESS_LOG_PREFIX = "CADUCIDAD_TARJETAS_LOG_FILE_PREFIX";
 	KEY_PROCESS_LOG_EXTENSION = "CADUCIDAD_TARJETAS_PROP_LOG_EXTENSION";
 	KEY_PROCESS_LOG_DATE_FORMAT = "CADUCIDAD_TARJETAS_PROP_DATE_FORMAT";
 }	
	
 /**
  * Consulta la BBDD por las fechas de caducidad de todas las tarjetas de credito
  * que consiga comparando segun la fecha actual del sistema.
  * 
  * @throws Exception excepcion estandar.
  */
 private void selectFechasCaducidad() throws Exception
 {
  	ltLog.trazarSUBInicio ("selectFechasCaducidad", lpd.getProperty("log.tme.CadTarjetasProc.inicio.subproceso.selectFechasCaducidad"));
  	
		Vector lvParameters	= new Vector();
		Vector lvResult				= new Vector();
		Vector lvTotal				= new Vector();

		lvResult = executeSelect(SEN_SELECT_FECHAS_CADUCIDAD, lvParameters);
		for(int numCol=0; numCol<lvResult.size(); numCol++)
		{
			Vector vAux= (Vector) lvResult.elementAt(numCol); 
			// Column 2 holds the expiry date as dd/MM/yyyy. Columns 1 to 4 are copied into the
			// mail row, and column 0 is not used.
			String lsFechaCaducidad = (String)vAux.elementAt(2);
			if (lsFechaCaducidad == null) continue;
			Calendar lobjCalendarTarjeta = getCalendar(lsFechaCaducidad);
			Date lobjDateTarjeta = lobjCalendarTarjeta.getTime();
			// "Now" is read again for each row, so the comparison uses the time at which that row
			// is checked.
			Calendar lobjCalendar = Calendar.getInstance();
			Date lobjDate = lobjCalendar.getTime();

			// Cards already expired give a negative difference and are also included. Both dates
			// carry the current time of day, so the margin is effectively counted in whole days.
			if ( (lobjDateTarjeta.getTime() - lobjDate.getTime()) <= mMsAntelacion ){	// dias de %margen de temps en el que envia correu.
				// meter los datos de la tarjeta en el vector
				Hashtable lhtHashtable    = new Hashtable();
				String lsStr = (String)vAux.elementAt(1);
				// Null columns become "" because a Hashtable rejects null values.
				if (lsStr == null) lsStr = "";
				lhtHashtable.put("CARD_NUM_CARD" , lsStr);
				lsStr = (String)vAux.elementAt(2);
				if (lsStr == null) lsStr = "";
				lhtHashtable.put("FECHA_CADUCIDAD" , lsStr);
				lsStr = (String)vAux.elementAt(3);
				if (lsStr == null) lsStr = "";
				lhtHashtable.put("NOMBRE_EMPLEADO", lsStr);
				lsStr = (String)vAux.elementAt(4);
				if (lsStr == null) lsStr = "";
				lhtHashtable.put("EMP_NUM_DOC", lsStr);
				
				lvTotal.addElement(lhtHashtable);
				System.out.println("vector resultante de correo : " + lvTotal);
			}
		}
		if (!lvTotal.isEmpty()){ 
			// Manda el correo con la lista de las caducidades. para verlos luego con XSL
			enviarCorreo(lvResult, lvTotal);
		}

  	ltLog.trazarSUBFinal ("selectFechasCaducidad", lpd.getProperty("log.tme.CadTarjetasProc.fin.subproceso.selectFechasCaducidad"));

	}
	
 /**
  * Envia el correo con la tabla de tarjetas a los destinatarios configurados.
  */
 private void enviarCorreo(Vector pvParameters, Vector lvTable) throws Exception
 {
  	ltLog.trazarSUBInicio("enviarCorreo", lpd.getProperty("log.tme.CadTarjetasProc.inicio.subproceso.enviarCorreo"));

  	// Recipients are separated by ";". Empty tokens are skipped, so the array sized by countTokens
  	// is filled exactly.
  	StringTokenizer lstMultiAddress	=	new StringTokenizer(lpd.getProperty("CaducidadTarjetasProcess.email.to.address"),";");
  	// Lista para meter los campos recibidos del StringTokenizer
  	String[] larrMultiAddress	=	new String[lstMultiAddress.countTokens()];
  	
		int contador=0;
		while (lstMultiAddress.hasMoreTokens())
		{
			larrMultiAddress[contador] = lstMultiAddress.nextToken();
			contador++;
		}
			
  		try 
    	{
			mmpMailer.setContentType(lpd.getProperty(KEY_EMAIL_CONTENT_TYPE));
    		mmpMailer.setSubject(lpd.getProperty("CaducidadTarjetasProcess.email.subject"));
        mmpMailer.setFromAddress(lpd.getProperty("CaducidadTarjetasProcess.email.from.address"));
        mmpMailer.setToAddress(lpd.getProperty("CaducidadTarjetasProcess.email.to.address"));
				mmpMailer.setToMultiAddress( larrMultiAddress );		    			    

			ltLog.trazarCALInicio("enviarCorreo", "Tratando de enviar correo...");
			mmpMailer.send(lvTable);
			ltLog.trazarCALFinal("enviarCorreo", "Correo enviado.");
    	}
    	catch (MailProcessException mpExc)
    	{
				ltLog.trazarError(mpExc);
      
	    	String lsExcData = "" + "[From: " + mpExc.getFromAddress() 
  	    + "| To:" + mpExc.getToAddress() + " | " 
    	  + mpExc.getSubject() + "]";

			  	  	StringBuffer lsbErrorMsg = new StringBuffer();
					  lsbErrorMsg.append(LOG_SEPARATOR);
					  lsbErrorMsg.append(lsExcData);
					  lsbErrorMsg.append(LOG_SEPARATOR);
					  lsbErrorMsg.append(mpExc.getException());
			  	  
			mplLog.getName();
      mplLog.addTrace("MAIL ERROR", lsExcData, mpExc.getMessage()); 
    	}
  
  	ltLog.trazarSUBFinal("enviarCorreo", lpd.getProperty("log.tme.CadTarjetasProc.fin.subproceso.enviarCorreo"));		
	}
    
  /**
   * Convierte una fecha con formato dd/MM/yyyy en un Calendar.
   */
  public Calendar getCalendar(String psDate) throws Exception
  {
  	 String lsYear = "";
  	 String lsMonth = "";
  	 String lsDay = "";
  	 Calendar lcalDate = null;
  	   	
     StringTokenizer lstkInner = new StringTokenizer(psDate,"/");    	

		 // The date must have at least three "/"-separated parts; fewer throws
		 // NoSuchElementException.
		 lsDay = lstkInner.nextToken();
		 lsMonth = lstkInner.nextToken();
		 lsYear = lstkInner.nextToken();	
  	
		 lcalDate = Calendar.getInstance();
		
		 // Calendar months are zero-based, so MM=12 becomes month index 11. The hour, minute and
		 // second fields keep the current time. A lenient Calendar rolls an out-of-range day into
		 // the next month instead of failing.
		 lcalDate.set(new Integer(lsYear).intValue(),new Integer(lsMonth).intValue() - 1, new Integer(lsDay).intValue());
		 
		 return lcalDate;  	  	
  }  	

}
