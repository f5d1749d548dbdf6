package com.services.tools;

import com.fenmevik.ProcessException;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Clase para tratar en a traves de ficheros de log los servicios de procesos.
 * Crea un fichero que contiene los logs del proceso.
 * La constante PROP_DATE_FORMAT_FILE indica la propiedad con el formato de la fecha del nombre del fichero de log.
 */
public class ProcessLog {
	//variables miembro utilizadas para la creacion del fichero de trazas
	private String msLogFileName;
	private String msLogFilePath;
	private String msLogFilePrefix;
	private String msFecha;
	private String mstrLogDateFormat;
	private String msExtension;
	private String msFormatDate;
	
	String lmDate;
	
	PrintWriter mPrintWriter; 

    // Writer para el fichero de log
    FileWriter mFileLogWriter = null;

    // Objeto File utilizado para crear el fichero log
    File mfFile = null;
    
    //Patron de entrada para la fecha del nombre del fichero
    DateFormat ldatef = null;
   
	// Propiedades del proceso
	PropertiesData lpropertiesData	= null;
	
	public static final String PROP_DATE_FORMAT_FILE = "PROP_DATE_FORMAT_FILE";
    
    /**
     * Constructor de la clase. Carga las propiedades del fichero indicado.
     */ 
    public ProcessLog(String psPropertiesUrl) throws ProcessException {

    	lpropertiesData	= new PropertiesData(psPropertiesUrl);
     }
    
	/**
     * Asigna la extension de archivo a la clase Logs
     *
     */
    public void setExtension(String psExtension) {
    	msExtension = psExtension;
    }

    public String getExtension() {
    	return msExtension;
    }   

    
    /**
     * Asigna el formato de la fecha en el se muestra en el log.
     *
     */
    public void setTrLogDateFormat(String pstrLogDateFormat) {
    	mstrLogDateFormat = pstrLogDateFormat;
    }
    
    public String getTrLogDateFormat() {
    	return mstrLogDateFormat;
    }
    
   
    /**
     * Sets the LogFilePath name
     */
    public void setLogFilePath(String psLogFilePath) {
    	msLogFilePath = psLogFilePath;
    }

    /**
     * Retorna la ruta del fichero de logs
     */
    public String getLogFilePath() {
    	return msLogFilePath;
    }

    /**
     * Sets the LogFilePrefix name
     */
    public void setLogFilePrefix(String psLogFilePrefix) {
    	msLogFilePrefix = psLogFilePrefix;
    }

    /**
     * Retorna el nombre LogFilePrefix
     */
    public String getLogFilePrefix() {
    	return msLogFilePrefix;
    }
    
    /**
     * Sets the FormatDate value
     */
    public void setFormatDate(String psFormatDate) {
    	msFormatDate = psFormatDate;
    }

    /**
     * Retorna el valor FormatDate
     */
    public String getFormatDate() {
    	return msFormatDate;
    }
        
    /**
     * Construye el nombre del fichero de logs y lo abre para anadir trazas.
     * El nombre de fichero viene determinado por LogFilePrefix + DATE + Extension,
     * donde DATE sigue el formato de la propiedad PROP_DATE_FORMAT_FILE.
     */
    public void getName() {
		// Errors are only printed to the console. If opening fails, mPrintWriter stays unset and
		// later addTrace calls write nothing to the file.
		try {

			// Construye el nombre del fichero
			StringBuffer msbLog = new StringBuffer();
			Calendar lcFecha = Calendar.getInstance();
			msFecha = CalculateDate(lcFecha);
			// Prefix, date and extension are joined with no separator. A null prefix or extension
			// is appended as the text "null", so both setters must be called before this method.
			msbLog.append(msLogFilePrefix);
			msbLog.append(msFecha);
			msbLog.append(msExtension);
			String lStringFile = msbLog.toString();

			msLogFileName = lStringFile;

			// obtiene el Writer y el PrintWriter de la clase para gestionar el fichero
			mFileLogWriter = new FileWriter(msLogFilePath + "/" + msLogFileName,	true);

			//Establece los escritores que permitiran volcar el log
			mPrintWriter = new PrintWriter(mFileLogWriter);
			
		} catch (Exception e) {			
			System.out.println("** Se ha producido un error al generar el fichero de log [generacion del nombre de fichero]");
			System.out.println(msLogFilePath);
 		}
	}

    
    /**
     * Calcula la fecha actual segun la propiedad PROP_DATE_FORMAT_FILE.
     * @return String with calculated date to LogFileName.
     */
    public String CalculateDate(Calendar pcalCalen){
    	
		try {
			//Obtiene el formato de la fecha del fichero
			String lsDate	= lpropertiesData.getProperty(PROP_DATE_FORMAT_FILE);
			// Obtiene el formato de la fecha que debe de tener el fichero
			ldatef 		= new SimpleDateFormat(lsDate);
			Calendar lcalCalendar= (Calendar) pcalCalen.clone();
						
			// The date comes from the current clock.
			lmDate = ldatef.format(Calendar.getInstance().getTime());
			
		
		} catch (Exception e) {			
			System.out.println("** Se ha producido un error al generar el fichero de log [calculo de la fecha del fichero]");
			System.out.println(msLogFilePath);
		}
		
		// If the property is missing or its pattern is rejected, this returns the value from the
		// previous call, or null on the first call.
		return lmDate;
    }

    /**
     * Cierra el fichero de logs abierto
     */    
    public void closeFile(){
      try {
        if (mFileLogWriter != null)  {
          mFileLogWriter.close();
        }
      } catch (Exception e) {
        e.printStackTrace();
		System.out.println("** Se ha producido un error al cerrar el fichero de log " + e);
		}
    }

    /**
     * Anade un texto como traza en el fichero de Logs.
     * Se anade la fecha actual con formato establecido.
     * @param psMessage Mensaje a incluir en el fichero de logs
     */
    public void addTrace(String psMessage, String psData, String psException) {
		try {
			//Crea el buffer con el mensaje de log
			String lsCreateMessage = createMessage(mstrLogDateFormat, psMessage,psData,psException);
			mPrintWriter.println(lsCreateMessage);
			// Each trace is flushed at once so that written lines are kept even if the process
			// stops before closeFile.
			mPrintWriter.flush();
			
		} catch (Exception excp) {
			System.out.println("** Se ha producido un error al escribir el fichero de log ");
			if (excp.getMessage() != null) System.out.println("excp: " + excp.getMessage());
			System.out.println(excp.getLocalizedMessage());

			System.out.println("--- >> ---");
			excp.printStackTrace();
		}
    }    
    
    /**
     * Genera el mensaje de log a partir del mensaje recibido y la fecha de Log a formatear
     * @return String Devuelve el mensaje para el fichero de Log 
     */
    private String createMessage( String psDateFormat, String psMessage, String psData, String psException ){
    	// The entry is the date, a space and the message, then a line break, then the data, a
    	// space and the exception text. Null arguments appear as "null".
    	StringBuffer lbuffer = new StringBuffer();
    	lbuffer.append( getFormatedDate( psDateFormat ));
    	lbuffer.append(" ");
    	lbuffer.append(psMessage);
    	lbuffer.append("\n");

    	lbuffer.append(psData);
    	lbuffer.append(" ");
    	lbuffer.append(psException);

    	
    	//Devuelve la traza formateada
    	return lbuffer.toString();
    }
    
    /**
     * Formatea la fecha de log del sistema segun el patron recibido
     * @return String Devuelve la fecha formateada 
     */
   private  String getFormatedDate( String format ){
      //Creamos el objeto que nos va a permitir formatear la fecha de log
      SimpleDateFormat lSimpleDateFormat = new SimpleDateFormat( format );
      //Indicamos la zona que vamos a utilizar
      lSimpleDateFormat.setTimeZone(TimeZone.getDefault());
      //Volcamnos la fecha del sistema 
      StringBuffer lDateStrBuf = lSimpleDateFormat.format(new Date(), new StringBuffer(), new FieldPosition(0));

      //Devolvemos el resultado
      return new String( lDateStrBuf );
    }



    /**
     * Libera el objeto cerrando el fichero de logs.
    */    
    @Override
    protected void finalize(){	
      // This runs only when the garbage collector reclaims the object, so callers should still
      // call closeFile themselves when done.
      closeFile();
    }
}
