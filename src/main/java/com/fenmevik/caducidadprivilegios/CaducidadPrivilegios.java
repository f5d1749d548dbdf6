/*
 * Runs an offline batch job that finds privilege records whose validity has ended, mails a summary
 * of the affected employees and then deletes those records. setPropertiesKeys gives the base class
 * its key names, and initResources must run before start, because start and every pass read lpd
 * and mmpMailer, which only initResources sets. start runs two passes in a fixed order: one for
 * expired dates, then one for employees who have left, which first looks up a day count. Each pass
 * joins column 1 of its result rows into one comma-separated string that is passed as a single
 * parameter to the employee query for the mail and to both deletes.
 */
package com.fenmevik.caducidadprivilegios;

import com.fenmevik.EmailPosting;
import com.fenmevik.GenericOffLineProcesTrans;
import com.fenmevik.MailProcessException;
import com.services.tools.ProcessLog;
import com.services.tools.PropertiesData;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.util.Calendar;
import java.util.StringTokenizer;
import java.util.Vector;

public class CaducidadPrivilegios extends GenericOffLineProcesTrans {
    /**
     * Shared by all passes; it stays null until initResources runs, so any method that reads it
     * before then throws NullPointerException.
     */
    PropertiesData		lpd = null;
	logj_lj_TrazadorAppTsm ltLog;

	private static final int CERO =0;
	private static final int UNO =1;
	private String msSourceXSL = null;
	private static final String PROP_DATE_FORMAT = "PROP_DATE_FORMAT";
	private static final String PROP_LOG_EXTENSION = "PROP_LOG_EXTENSION";
	private static final String LOG_FILE_PREFIX = "LOG_FILE_PREFIX";
	private static final String LOG_FILE_PATH = "LOG_FILE_PATH";
	private static final String LOG_SEPARATOR = " - ";
	private String KEY_EMAIL_CONTENT_TYPE = "";
	/**
	 * Created once in initResources and reused for every mail sent by either pass.
	 */
	private EmailPosting mmpMailer = null;
	private ProcessLog mplLog = null;
	
	/**
	 * Statement keys handed to executeSelect and executeDelete, not SQL text.
	 */
	private final String SEN_SELECT_FECHAS_CADUCIDAD = "SELECT_FECHAS_CADUCIDAD";
	private final String SEN_SELECT_FECHAS_CADUCIDAD_BAJA_EMPLEADO = "SELECT_FECHAS_CADUCIDAD_BAJA_EMPLEADO";
	private final String SEN_SELECT_EMPLE_PRIVILEGIO = "SELECT_EMPLE_PRIVILEGIO";
	private final String SEN_DELETE_PRIV_DET = "DELETE_PRIV_DET";
	private final String SEN_DELETE_PRIV = "DELETE_PRIV";
	private final String SEN_SELECT_DIAS = "SELECT_DIAS";

    public CaducidadPrivilegios(String psPropertiesFilePath) throws Exception
    {
    	super(psPropertiesFilePath);
    }
    
	/**
	 * Only the constructor is called here, so all work happens inside it. The first argument, when
	 * present, is the properties file path, and otherwise a fixed path is used. Exceptions are
	 * printed and main then returns normally.
	 */
	public static void main(String[] args) {
		try {
			if( args.length > CERO )
				new CaducidadPrivilegios( args[CERO] );
			else
				new CaducidadPrivilegios("C:/aplicaciones/spic/netsrv/weblogic_8.1_sp5/user_projects/S7SPICV453/applications/spica/processes/properties/processes.properties");
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	/**
	 * These are key names, not values; for example, KEY_EMAIL_CONTENT_TYPE holds the property name
	 * whose value enviarCorreo later passes to the mailer.
	 */
	@Override
	public final void setPropertiesKeys() throws Exception
	{		
   		KEY_SQL_SENTENCES_XML_FILE = "CaducidadPrivilegios.xml";
	    KEY_LOG_PROPERTIES_PATH_FILE_NAME = "CaducidadPrivilegios.log.properties.name";
		KEY_PROCES_NAME = "CaducidadPrivilegios.proces.name";
		KEY_EMAIL_CONTENT_TYPE = "CaducidadPrivilegios.email.content.type";
	}

	@Override
	public final void initResources()
	throws Exception
	{
		// Caches the log and properties in fields; start and every pass rely on them.
		ltLog = this.getLog();   
		lpd = this.getPropertiesData();
	   
    	ltLog.trazarSUBInicio("initResources", lpd.getProperty("log.tme.comun.inicio.subproceso.initResources"));
    	mplLog = new ProcessLog( msPropertiesFilePath );

    	// The four ProcessLog settings are read from the properties named by the constants above,
    	// and the mailer is built from the same properties file path.
    	mplLog.setTrLogDateFormat(lpd.getProperty(PROP_DATE_FORMAT));

    	mplLog.setExtension( lpd.getProperty(PROP_LOG_EXTENSION) );

    	mplLog.setLogFilePrefix( lpd.getProperty(LOG_FILE_PREFIX) );

    	mplLog.setLogFilePath( lpd.getProperty(LOG_FILE_PATH) );

    	mmpMailer = new EmailPosting(msPropertiesFilePath);
		mmpMailer.setSourceXSL(msSourceXSL);
    	ltLog.trazarSUBFinal("initResources", lpd.getProperty("log.tme.comun.fin.subproceso.comun"));
	}    
    
	@Override
	public final void start()
	throws Exception
	{
		ltLog = this.getLog(); 
		ltLog.trazarSUBInicio("start", lpd.getProperty("log.tme.comun.inicio.subproceso.start"));
		try
		{
			// The date pass runs first. An exception there propagates out of start, so the
			// leaving-employee pass is skipped.
			selectFechasCaducidad();
			selectFechasCaducidadPorBajaEmpleado();
		}
		catch(Exception e)
		{
				throw e;
		}
		ltLog.trazarSUBFinal("start", "Finaliza la logica de negocio del proceso");
	}
	
	private void selectFechasCaducidad() throws Exception {		
		ltLog.trazarSUBInicio("selectFechasCaducidad", lpd.getProperty("log.tme.CaducidadPrivilegios.inicio.subproceso.selectFechasCaducidad"));
		
		StringBuffer   lsbCodigosCaducados   = new StringBuffer();
		String         lsFechaCaducidad      = null;
		String         lsSergPriv            = null;

		Vector lvParameters = new Vector();
		Vector lvResult = new Vector();
		// This query takes no parameters.
		lvResult = executeSelect( SEN_SELECT_FECHAS_CADUCIDAD, lvParameters );
		ltLog.trazarMSJComentario("Total Registros: " + lvResult.size());
		if (lvResult!=null && lvResult.size() >0){
			
			for(int numCol = 0; numCol < lvResult.size(); numCol++)
			{
				Vector vAux = (Vector)lvResult.elementAt(numCol);
							
				// Column 0 is read as the expiry date text and column 1 as the code. A row adds
				// its code only when both are non-blank.
				lsFechaCaducidad = (String) vAux.elementAt(0);
				lsSergPriv= (String) (vAux.elementAt(1)).toString();
				ltLog.trazarMSJComentario("-->> SEG_PRIV_ACC_ORD: " + lsSergPriv);
				ltLog.trazarMSJComentario("Fecha Caducidad: " + lsFechaCaducidad);
				
				if (lsFechaCaducidad != null && lsFechaCaducidad.trim().length() > 0 )
				{		
					if(lsSergPriv != null && lsSergPriv.trim().length() > 0) {
						lsbCodigosCaducados.append(lsSergPriv);
						// For example, rows with codes 12 and 15 build "12,15,".
						lsbCodigosCaducados.append(",");
					}
				}			
			}
			
			
			ltLog.trazarMSJComentario("Los caducados: " + lsbCodigosCaducados);
			if (lsbCodigosCaducados.length()>0){
				// Drops the trailing comma, so "12,15," becomes "12,15". The length check
				// guarantees at least one code, so the end index is never negative.
				String lsCodigos = lsbCodigosCaducados.substring(0, lsbCodigosCaducados.length()-1);
				// The mail query uses the same codes and runs before borrarPrivilegios, so the
				// lookup happens while the records still exist.
				recuperarEmple(lsCodigos,lpd.getProperty("CaducidadPrivilegios.email.asunto"),lpd.getProperty("CaducidadPrivilegios.tipo.privilegio"));
				borrarPrivilegios(lsCodigos);
			}
		}
		
		ltLog.trazarSUBFinal("selectFechasCaducidad", lpd.getProperty("log.tme.CaducidadPrivilegios.fin.subproceso.selectFechasCaducidad"));
	}
	
	private void selectFechasCaducidadPorBajaEmpleado() throws Exception{
		ltLog.trazarSUBInicio("selectFechasCaducidadPorBajaEmpleado", lpd.getProperty("log.tme.CaducidadPrivilegios.inicio.subproceso.selectFechasCaducidadPorBajaEmpleado"));
		
		StringBuffer   lsbCodigosCaducados   = new StringBuffer();
		int            liTamResult           = 0;
		
		Vector lvParameters = new Vector();
		Vector lvResult = new Vector();
				
		// The configured value is first resolved through SELECT_DIAS. Only the first column of the
		// first row is used, and that string becomes the sole parameter of the next query.
		lvParameters.add(lpd.getProperty("CaducidadPrivilegiosPorBajaEmpleado.dias.proceso"));
		
		lvResult = executeSelect( SEN_SELECT_DIAS, lvParameters );
		Vector lvDias = (Vector) lvResult.elementAt(0);
		String lsDias = (String) lvDias.elementAt(0);
		lvParameters.removeAllElements();
		lvParameters.add(lsDias);
		
		lvResult = executeSelect( SEN_SELECT_FECHAS_CADUCIDAD_BAJA_EMPLEADO, lvParameters );
		
		if(lvResult != null && !lvResult.isEmpty())
		{
			liTamResult = lvResult.size();
		
			for (int numCol = 0;numCol < liTamResult; numCol++) 
			{
				Vector vAux = (Vector) lvResult.elementAt(numCol);
				// Unlike the date pass, every row's column 1 is appended with no blank check.
				lsbCodigosCaducados.append(vAux.elementAt(1).toString());
				lsbCodigosCaducados.append(",");
			}
		
			if (lsbCodigosCaducados.length()>0){
				String lsCodigos = lsbCodigosCaducados.substring(0, lsbCodigosCaducados.length()-1);
				// Uses its own subject and privilege-type properties; the rest of the flow matches
				// the date pass.
				recuperarEmple(lsCodigos,lpd.getProperty("CaducidadPrivilegiosBajaEmpleado.email.asunto"),lpd.getProperty("CaducidadPrivilegiosPorBajaEmpleado.tipo.privilegio"));			
				borrarPrivilegios(lsCodigos);
			}
		}
		
		ltLog.trazarSUBFinal("selectFechasCaducidadPorBajaEmpleado", lpd.getProperty("log.tme.CaducidadPrivilegios.fin.subproceso.selectFechasCaducidadPorBajaEmpleado"));
	}
	
	/**
	 * The comma-joined codes go in as one string parameter, followed by the privilege type. Mail
	 * is sent only when the query returns rows, so an empty result sends nothing.
	 */
	private void recuperarEmple(String lsCodigos,String lsAsunto,String lsTiposPrivilegios)throws Exception{
		ltLog.trazarSUBInicio("recuperarEmple", lpd.getProperty("log.tme.CaducidadPrivilegios.inicio.subproceso.recuperarEmple"));
		
		Vector lvParameters = new Vector();
		Vector lvResult = new Vector();
		lvParameters.add(lsCodigos);
		lvParameters.add(lsTiposPrivilegios);		
		lvResult = executeSelect( SEN_SELECT_EMPLE_PRIVILEGIO, lvParameters );	

		if (lvResult!=null && !lvResult.isEmpty()) enviarCorreo(lvResult,lsAsunto);
    
		ltLog.trazarSUBFinal("recuperarEmple", lpd.getProperty("log.tme.CaducidadPrivilegios.fin.subproceso.recuperarEmple"));
	}
	
	/**
	 * The same parameter vector is reused, so both deletes receive the identical code list. Detail
	 * rows are deleted before the main rows.
	 */
	private void borrarPrivilegios(String lsCodigos)throws Exception{
		ltLog.trazarSUBInicio("borrarPrivilegios", lpd.getProperty("log.tme.CaducidadPrivilegios.inicio.subproceso.borrarPrivilegios"));
		
		Vector lvParameters = new Vector();
		lvParameters.add(lsCodigos);
		executeDelete( SEN_DELETE_PRIV_DET, lvParameters );
		executeDelete( SEN_DELETE_PRIV, lvParameters );
		
		ltLog.trazarSUBFinal("borrarPrivilegios", lpd.getProperty("log.tme.CaducidadPrivilegios.fin.subproceso.borrarPrivilegios"));
	}
	

	public void enviarCorreo(Vector vAux,String lsAsunto) throws Exception 
	{
        // These locals shadow the fields of the same names.
        logj_lj_TrazadorAppTsm ltLog = this.getLog(); 

		PropertiesData lpd = null;
 		
		lpd = this.getPropertiesData();
		
		// Recipients come from one property split on ';'. For example, "a;b" gives two addresses,
		// and StringTokenizer skips the empty token in ";;".
		StringTokenizer toTokenizer = new StringTokenizer(
                lpd.getProperty("CaducidadPrivilegios.email.to.address"), ";");
        String []  addresses = new String[toTokenizer.countTokens()];

        int index = 0;
        while(toTokenizer.hasMoreTokens())
        {
            addresses[index] = toTokenizer.nextToken();
            index++;
        }
        
    	
		try {
	        mmpMailer.setContentType(lpd.getProperty(KEY_EMAIL_CONTENT_TYPE));
	        ltLog.trazarCALInicio("enviarCorreo", "Tratando de enviar correo...");
	        mmpMailer.sendMail(lpd.getProperty("CaducidadPrivilegios.email.from.address"),
	        		addresses
	        		,lsAsunto 
	        		,cuerpoMail(vAux));
	        ltLog.trazarCALFinal("enviarCorreo", "Correo enviado.");
		} catch (MailProcessException mailException) {
			ltLog.trazarError (mailException);
		    
			String headerInfo = "[From: "
				+ mailException.getFromAddress()
				+ "| To:"
				+ mailException.getToAddress()
				+ " | "
				+ mailException.getSubject()
				+ "]";

			StringBuffer errorMessage = new StringBuffer();
			errorMessage.append(LOG_SEPARATOR);
			errorMessage.append(headerInfo);
			errorMessage.append(LOG_SEPARATOR);
			errorMessage.append(mailException.getException());

			mplLog.getName();
			mplLog.addTrace("MAIL ERROR", headerInfo, mailException.getMessage());
		}
	}
	
    /**
     * Builds the header table first and then one table row per result row.
     */
    public String cuerpoMail(Vector  vAux) throws Exception {

			
		Vector  lvAux         = new Vector();
		int     liTam         = 0;
		int     rowIndex      = 0;
		String valueEmpleado  = null; 
		String valueEmpresa   = null;
		String valueTipo      = null;
		String valueValidez   = null;
		
		String lscuerpo = "<html><head></head><title></title> "
			+ "<body bgcolor='#ffffff'>"
				+ "<table border='0' ><tr><td> "
				    +"<font size='3'face='Verdana'>" + lpd.getProperty("CaducidadPrivilegios.email.cabecera") + "</font>"
					+ "</td> "
				+ "</tr></table> "
				+ " "
			+ "<table width="  + "'100%'" + " border='0'> "
			+ "<tr><td colspan=" + "'4'" + ">" 
			    + "<font size=" + "'2'" + "face=" + "'Verdana'" + "></font>"
					+ "</td></tr>"
			+ "<tr> " 
			  + "<td width=" + "'25%'" + " >"     
			      + "<font size=" + "'2'" + "face=" + "'Verdana'" + ">"
				      + "<b>EMPLEADO       </b>"
				  + "</font>"
				+ "</td>"  
				+ "     <td width=" + "'25%'" + " >"
				    + "<font size=" + "'2'" + "face=" + "'Verdana'" + ">" 
				        + "<b>EMPRESA        </b>"
				    + "</font>"
				  + "</td>"  
				+ "     <td width=" + "'25%'" + " >"
				    + "<font size=" + "'2'" + "face=" + "'Verdana'" + ">" 
						+ "<b>TIPO PRIVILEGIO</b>"
					+ "</font>" 
			      + "</td>"  
				+ "     <td width=" + "'25%'" + " >"
  					+ "<font size=" + "'2'" + "face=" + "'Verdana'" + ">"   
  					    + "<b>VALIDEZ        </b>" 
  					+ "</font>"
  				+ "</td>"
				+ "</tr>";

             
      // The closing table and html tags are added only in this branch.
      if ((vAux != null)&&(!vAux.isEmpty()))  { 
			liTam = vAux.size();			 
				
			for (rowIndex = 0; rowIndex < liTam; rowIndex++) 
				{
					lvAux = (Vector) vAux.elementAt(rowIndex);
				
					// Cells are read by position: column 1 is the employee, 2 the company, 3 the
					// type and 4 the validity. Column 0 is not shown. The first three values are
					// padded with two spaces.
					valueEmpleado = lvAux.elementAt(1).toString() + "  ";
					valueEmpresa  = lvAux.elementAt(2).toString() + "  ";
					valueTipo     = lvAux.elementAt(3).toString() + "  ";
					valueValidez  = lvAux.elementAt(4).toString() ;
				
				
					lscuerpo += ("<tr> "
							+ "<td width=" + "'25%'" + " >"   
							    + "<font size=" + "'2'" + "face=" + "'Verdana'" + ">" + valueEmpleado + " </font>" 
							  + "</td>"
							+ "     <td width=" + "'25%'" + " >"
								+ "<font size=" + "'2'" + "face=" + "'Verdana'" + ">"  + valueEmpresa + " </font>"   
							  + "</td>"
							+ "     <td width=" + "'25%'" + " >"
							     + "<font size=" + "'2'" + "face=" + "'Verdana'" + ">" + valueTipo + " </font>"  
							  + "</td>"
							+ "     " 
							+ "<td width=" + "'25%'" + " >"
							    + "<font size=" + "'2'" + "face=" + "'Verdana'" + ">"  + valueValidez + " </font>" 
							   + "</td>"
							+ "</tr>");
        }
				
		    lscuerpo = lscuerpo + "</table></body></html>";

        }
        return lscuerpo;
    }
	
	/**
	 * Splits the text on '/' and reads the tokens as day, month, year. Calendar months are
	 * zero-based, so a month token of 3 is set as 2. The time-of-day fields keep the current time
	 * from getInstance. Fewer than three tokens throws NoSuchElementException, and a non-numeric
	 * token throws NumberFormatException.
	 */
	public Calendar getCalendar( String psDate ) throws Exception
	{
		String lsYear 		= "";
		String lsMonth 		= "";
		String lsDay 		= "";
		Calendar lcalDate 	= null;
		
		StringTokenizer lstkInner = new StringTokenizer( psDate, "/" );

		lsDay = lstkInner.nextToken();
		lsMonth = lstkInner.nextToken();
		lsYear = lstkInner.nextToken();

		lcalDate = Calendar.getInstance();
		lcalDate.set( (new Integer(lsYear).intValue()), ((new Integer(lsMonth).intValue())-1), (new Integer(lsDay).intValue()) );

		return lcalDate;
	}
	
}
