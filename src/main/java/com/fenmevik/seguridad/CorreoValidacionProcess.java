/*
 * Runs a batch that sends validation reminder mails. It first picks the companies whose mailing
 * period has elapsed. For each company it gathers the pending employees who have a requester and,
 * when the company has a mail address, those who do not. Employees without a requester are listed
 * in one mail to the company, while every distinct requester address gets one mail listing its
 * employees with their company names. The start method drives the flow in order: selectFechaEnvio,
 * then the per-company queries, then one update covering all processed companies, then the
 * requester mails. Every method reads the properties loaded by initResources, so that method must
 * run before start.
 */
package com.fenmevik.seguridad;

import com.fenmevik.EmailPosting;
import com.fenmevik.GenericOffLineProces;
import com.fenmevik.MailProcessException;
import com.services.tools.ProcessLog;
import com.services.tools.PropertiesData;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Offline process built on GenericOffLineProces; it uses the inherited target database access, log
 * and statement execution helpers.
 */
public class CorreoValidacionProcess extends GenericOffLineProces {

    /**
     * Properties loaded in initResources; null before that, so every method that reads a property
     * depends on initResources having run.
     */
    PropertiesData lpd = null;
    
    /**
     * These hold property key names, not values; their values configure the date format,
     * extension, prefix and path of the ProcessLog.
     */
    public static final String PROP_DATE_FORMAT = "PROP_DATE_FORMAT";
    public static final String PROP_LOG_EXTENSION = "PROP_LOG_EXTENSION";
    public static final String LOG_FILE_PREFIX = "LOG_FILE_PREFIX";
    public static final String LOG_FILE_PATH = "LOG_FILE_PATH_SEG";
    /**
     * Literal space used in getCalendar as the delimiter between the date part and any time part.
     */
    public static final String PROP_WHITE_SPACE = " ";
    /**
     * Key whose property value is the day, month and year separator, used both to parse and to
     * build date text.
     */
    public static final String PROP_DATE_SEPARATOR = "PROP_OUT_DATE_SEPARATOR";
    public static final String LOG_SEPARATOR = " - ";
    /**
     * Holds the key of the mail content type property; it stays empty until setPropertiesKeys
     * assigns it, and envioCorreo reads it.
     */
    public String KEY_EMAIL_CONTENT_TYPE = "";
	
	/**
	 * Mail sender and error log, both created in initResources.
	 */
	public EmailPosting mmpMailer = null;
	public ProcessLog mplLog = null;

    /**
     * Statement names handed to executeSelect and executeUpdate; the parameters each one takes are
     * built, in order, by the methods that use them.
     */
    private final String SEN_SELECT_FEC_ENVIO = "SELECT_FEC_ENVIO";
    private final String SEN_SELECT_EMAIL_CC = "SELECT_EMAIL_CC";
    private final String SEN_SELECT_EMAIL_PETICIONARIO = "SELECT_EMAIL_PETICIONARIO";
    private final String SEN_SELECT_EMPLE_SINPET = "SELECT_EMPLE_SINPET";
    private final String SEN_UPDATE_FEC_VAL_EMPR = "UPDATE_FEC_VAL_EMPR";
    private final String SEN_SELECT_NOMBRE_EMPRESA = "SELECT_NOMBRE_EMPRESA"; 

	/**
	 * @param psPropertiesFilePath
	 */
	public CorreoValidacionProcess( String psPropertiesFilePath ) 
	throws Exception
	{
		super(psPropertiesFilePath);
	}
	
	/**
	 * Builds the process from the properties path given as the first argument, or from a fixed
	 * default path when there is none; any exception is only printed.
	 */
	public static void main( String args[] ){
		try {
			if( args.length > 0 )
				new CorreoValidacionProcess(args[0]);
			else
				new CorreoValidacionProcess( "C:/aplicaciones/spic/netsrv/weblogic_8.1_sp5/user_projects/S7SPIC/applications/spica/processes/properties/processes.properties" );
		} catch( Exception ex ){
			ex.printStackTrace();
		}
	}

    /* (non-Javadoc)
     * @see com.fenmevik.GenericProces#start()
     */
    @Override
    public final void start() throws Exception
    {
    	Vector lvEmpresas 			= new Vector();
        Vector lvEmpleado			= new Vector(); 
        Vector lvEmpleadoEmpresa	= new Vector(); 
        logj_lj_TrazadorAppTsm ltLog = getLog();
        ltLog.trazarSUBInicio("start", lpd.getProperty("log.tme.comun.inicio.subproceso.start"));

        ltLog.trazarCALInicio("start", "Intentando conectar con la BBDD...");
        setTransactionalConnection(mdaTargetBDAccess, false);
        ltLog.trazarCALFinal("start","Conexion con la BBDD realizada");

        try
        {
        	Vector lvEmprAux			= new Vector(); 
        	Vector lvEmplAux			= new Vector(); 
        	Vector lvParameters			= new Vector();
			Vector lvParamEmpl 			= new Vector();
			Vector lvTableEmpEmpl 		= new Vector();
			// Flat list of pairs [requester mail, [employee name, company name]], one pair per
			// employee with a requester, across all companies.
			Vector lvfinalTableEmpPet	= new Vector();
			
			
			// Used as a set of distinct requester addresses: keys are the mails and every value is
			// the empty string, so a repeated requester collapses into one entry.
			Hashtable lhtTablePeticionarios	= new Hashtable();
			
			String lsCodEmpresa = "", lsCodEmpleado = "", lsNombreEmpleado = "", lsEmpresaEmpleado = "", 
				lsCorreoPet = "", lsCorreoEmpresa= "", lsNombreEmpresa = "";
			
			String lsEmpleados = "";
			String lsEmpresas = "";
			
			// Only companies that are due come back here; each row is read with column 0 as the
			// company code and column 3 as its mail address.
			lvEmpresas = selectFechaEnvio();
        	ltLog.trazarMSJComentario("total empresas despues de procesar : "+lvEmpresas.size());

        	
/* Sacamos los datos de las empresas que tienen que mandar correos de validacion personal*/
        	int liTamEmp = lvEmpresas.size();
        	if( liTamEmp > 0 )
        	{
        		for( int numTol = 0 ; numTol < liTamEmp ; numTol++ )
        		{// Comienza el bucle de empresas para la primera parte 
            		lvEmprAux 		= (Vector)lvEmpresas.elementAt( numTol );

        			lsCodEmpresa 	= lvEmprAux.get(0).toString();
        			lsCorreoEmpresa	= (String)lvEmprAux.elementAt( 3 );
    				lsEmpleados 	= "";
    				
    				lvEmpleado.clear();
    				lvParameters.clear();
    				
    	   			// Parameters are the company code, then the validated-by-requester state, then
    	   			// the pending employee state, in that order.
    	   			lvParameters.add(lsCodEmpresa);
    	   			lvParameters.add(lpd.getProperty("CorreoValidacionProcess.estado.validado.peticionario"));
    	   			lvParameters.add(lpd.getProperty("CorreoValidacionProcess.estado.pendiente.empleado"));
    				ltLog.trazarMSJComentario("BUSCAMOS LOS EMPLEADOS CON PETICIONARIO PARA LA EMPRESA: "+lsCodEmpresa);
    				lvEmpleado = executeSelect(SEN_SELECT_EMAIL_PETICIONARIO, lvParameters);
    				// GUARDAMOS LOS CODIGOS DE LAS EMPRESAS PROCESADAS
    				if("".equals(lsEmpresas)){
    					lsEmpresas = lsCodEmpresa;
    				}else{
    					lsEmpresas = lsEmpresas.concat(",").concat(lsCodEmpresa);
    				}    				
        			
    				int numEmp = lvEmpleado.size();
    				ltLog.trazarMSJComentario("HEMOS RECIBIDO NUMERO DE EMPLEADOS:  ".concat(String.valueOf(numEmp)).concat("PARA LA EMPRESA: ").concat(lsCodEmpresa));

    				// GUARDAMOS LOS CODIGOS DE LOS EMPLEADOS QUE TIENEN PETICIONARIOS
            		if( numEmp > 0 )
            		{
            			for( int numTol2 = 0 ; numTol2 < numEmp ; numTol2++ )
            			{
                			lvEmplAux 			= (Vector)lvEmpleado.elementAt( numTol2 ); 
	    				
                			// Each row is read with the code at 0, the name at 1, the requester
                			// mail at 3 and the company name at 5; other columns are not read.
                			lsCodEmpleado 		= lvEmplAux.get(0).toString();//codigo del empleado
		        			lsNombreEmpleado 	= lvEmplAux.get(1).toString();//nombre del empleado
		        			lsEmpresaEmpleado 	= lvEmplAux.get(5).toString();//nombre de la empresa
		        			lsCorreoPet 		= lvEmplAux.get(3).toString();//correo del peticionario
		        			
		        			// Comma list of this company's employees who have a requester; it is
		        			// reset for each company and later passed to the no-requester query.
		        			if("".equals(lsEmpleados)){
		    					lsEmpleados = lsCodEmpleado;
		    				}else{
		    					lsEmpleados = lsEmpleados.concat(",").concat(lsCodEmpleado);
		    				}
	    					
	    					// Guardamos el correo del peticionario
	    					lhtTablePeticionarios.put(lsCorreoPet, "");

							//Montamos en la tabla la agrupacion por peticionario para enviarle los correos
        					Vector lvsubTableEmpPet = new Vector();
	    					lvsubTableEmpPet.add(lsNombreEmpleado);
	    					lvsubTableEmpPet.add(lsEmpresaEmpleado);
	    						
	    					Vector lvTableEmpPet = new Vector();
	    					lvTableEmpPet.add(lsCorreoPet);
	    					lvTableEmpPet.addElement(lvsubTableEmpPet);
	    						
	    					lvfinalTableEmpPet.add(lvTableEmpPet);
	    					
            			}// Fin Bucle empleados	
            		}/*fin if(empleados)*/
            		// SACAMOS LOS EMPLEADOS QUE NO TIENEN PETICIONARIO
            		// PARA ENVIAR EL CORREO A LA EMPRESA
	   				if( "".equals(lsCorreoEmpresa) || lsCorreoEmpresa == null) {
	   					ltLog.trazarMSJComentario("EL CORREO DE LA EMPRESA (".concat(lsCodEmpresa).concat(") ES VACIO ==> NO ENVIAMOS EL CORREO"));
	   				}else{
	   					ltLog.trazarMSJComentario("EL CORREO DE LA EMPRESA ES ".concat(lsCorreoEmpresa));	
	   					
	   					// Parameters are the company code, the validated state, the comma list of
	   					// employees found with a requester and the pending state, in that order.
	   					lvParamEmpl.clear();
	   					lvParamEmpl.add(lsCodEmpresa); 
	   					lvParamEmpl.add(lpd.getProperty("CorreoValidacionProcess.estado.validado.peticionario")); 
	   					// When no employee with a requester was found, a fixed literal code is
	   					// passed instead of an empty list.
	   					if(lsEmpleados.equals("") || lsEmpleados == null){
	   						lvParamEmpl.add("9999999999999");
	   					}else{
	   						lvParamEmpl.add(lsEmpleados);
	   					}
	   					lvParamEmpl.add(lpd.getProperty("CorreoValidacionProcess.estado.pendiente.empleado"));
	   					
	   				// SELECCIONAMOS LOS EMPLEADOS QUE NO TIENEN PETICIONARIO Y TIENEN VALIDACION ACTIVA 
	   					lvEmpleadoEmpresa = executeSelect(SEN_SELECT_EMPLE_SINPET, lvParamEmpl);
		    				
	    				int numEmplEmpr = lvEmpleadoEmpresa.size();
	    				    				
	    				ltLog.trazarMSJComentario("El total de empleados de la empresa "+
		    							 	"que no tienen peticionario: "+numEmplEmpr);
	    					    				
	   					ltLog.trazarMSJComentario("EMPLEADOS =  ".concat(lsEmpleados));
	   					if(numEmplEmpr > 0 ) {
	    					
		   					// ENVIO DE CORREO A LA EMPRESA CON TODOS LOS QUE
	   						// NO TIENEN PETICIONARIO
		   					ltLog.trazarMSJComentario("Envio del correo (empresa): "+ 
		   							lvEmpleadoEmpresa.toString() + " nombre: " + lsCorreoEmpresa);
	    					
	    					// The company name is looked up only when there is something to send.
	    					// It goes into the subject, and passing it also makes the body list
	    					// employee names alone.
	    					lsNombreEmpresa = getNombreEmpresa(lsCodEmpresa);
	    					envioCorreo( lvEmpleadoEmpresa, lsCorreoEmpresa,lsNombreEmpresa );
	    				}// Fin del envio del correo a la empresa
	   				}// fin chequeo de nulos
	   				
	   				lvTableEmpEmpl.add(lvEmplAux);
        		}// FIN del bucle de empresas
        	}
        	
//  Actualizamos la fecha de ultimo envio
            lvParameters.clear();
            // The whole comma list goes in as one parameter. The update runs only when at least
            // one company was due, and it covers due companies that had no employee to mail.
            lvParameters.add( lsEmpresas );
            
            if( liTamEmp > 0 )
            {
            	executeUpdate( SEN_UPDATE_FEC_VAL_EMPR, lvParameters );
            }
/* Tenemos que Agrupar los datos de la lvTableEmp que son los peticionarios 
 * para enviarle a cada uno un correo con los datos de todos los empleados que tienen que debe validar*/
            
            
//          *************POR PETICIONARIO ===>   hacemos otro bucle para enviarle el correo a cada peticionario con todos sus empleados*************
    		/* La primera columna son los correos de los peticionarios y la segunda los arrays de campos
    		 * de los empleados o sea el empleado a evaluar
    		 */			
    		int	numReg = lvfinalTableEmpPet.size(); 
				ltLog.trazarMSJComentario("NUMERO DE EMPLEADOS numReg: " + numReg);
				ltLog.trazarMSJComentario("NUMERO PETICIONARIOS numReg: " + lhtTablePeticionarios.size());
            
//              Enviamos los correos para los Peticionarios
				for( Enumeration e=lhtTablePeticionarios.keys();e.hasMoreElements(); )
				{
					Vector lvAux 				= new Vector();
					Vector lvAuxTot				= new Vector();
					
					String lsCorreoPeticionario	= (String)e.nextElement();
	
					
					for( int numTol = 0; numTol < numReg; numTol++ )
					{	
	
					lvAux = (Vector)lvfinalTableEmpPet.elementAt(numTol);
					
					String lsCorrPet = lvAux.get(0).toString();
						
					if( lsCorreoPeticionario.equals(lsCorrPet))
					{
							lvAuxTot.add(lvAux.get(1));
					}
					}
						ltLog.trazarMSJComentario("Envio del correo (peticionarios): "+ lvAuxTot + "nombre: " + lsCorreoPeticionario );
//						ENVIO DE CORREO A CADA PETICIONARIO
						envioCorreo( lvAuxTot, lsCorreoPeticionario );    								
				} /* Fin de enviar correos a los peticionarios   *********************************************************/	
				
        } catch ( Exception exc )
        {
        	// Errors are logged and then rethrown, so the caller sees the failure.
        	ltLog.trazarError(exc);
        	ltLog.trazarSUBError("start", "El subproceso ha producido errores / " + exc.getMessage());
        	throw exc;
        }

        // Reached only when the try block ends without an exception, because the catch rethrows.
        ltLog.trazarCALInicio("start", "Intentando cerrar la conexion con la BBDD...");
        mdaTargetBDAccess.closeConnection();
        ltLog.trazarCALFinal("start","Conexion con la BBDD cerrada");
        ltLog.trazarSUBFinal("start", lpd.getProperty("log.tme.comun.fin.subproceso.comun"));
    }

    /* (non-Javadoc)
     * @see com.fenmevik.GenericProces#initResources()
     */
    @Override
    public final void initResources() throws Exception
    {
        logj_lj_TrazadorAppTsm ltLog = getLog();
        // Loads the shared properties first, because start and every helper read them. It then
        // configures the file-based ProcessLog from four properties and creates the mailer from
        // the same properties path.
        lpd = getPropertiesData();
        ltLog.trazarSUBInicio("initResources", lpd.getProperty("log.tme.comun.inicio.subproceso.initResources"));
        mplLog = new ProcessLog( msPropertiesFilePath );
        mplLog.setTrLogDateFormat( lpd.getProperty( PROP_DATE_FORMAT ));
        mplLog.setExtension( lpd.getProperty( PROP_LOG_EXTENSION ));
        mplLog.setLogFilePrefix( lpd.getProperty( LOG_FILE_PREFIX ));
        mplLog.setLogFilePath( lpd.getProperty( LOG_FILE_PATH ));
        mmpMailer = new EmailPosting( msPropertiesFilePath );
        ltLog.trazarSUBFinal( "initResources", lpd.getProperty( "log.tme.comun.fin.subproceso.comun" ));
    }

	/* (non-Javadoc)
	 * @see com.fenmevik.GenericProces#setPropertiesKeys()
	 */
	@Override
	public final void setPropertiesKeys() throws Exception {
        // Assigns the property key names for this process's statement file, log settings, process
        // name and mail content type; KEY_EMAIL_CONTENT_TYPE must be set before envioCorreo reads
        // it.
        KEY_SQL_SENTENCES_XML_FILE = "CorreoValidacionProcess.xml";
        KEY_LOG_PROPERTIES_PATH_FILE_NAME = "CorreoValidacionProcess.log.properties.name";
        KEY_PROCES_NAME = "CorreoValidacionProcess.proces.name";
        KEY_EMAIL_CONTENT_TYPE = "CorreoValidacionProcess.email.content.type";
	}

    /**
     * <p>
     * Prepara la cadena con formato HTML en la que se incluira la
     * lista de empleados
     * </p> 
     * @param lvDatos
     * @return         Cadena que se utilizara como cuerpo del correo
     * @throws Exception
     */
    public final String cuerpoMail( Vector lvDatos )
    throws Exception
    {
        // The public one-argument form builds the body without the company column.
        return cuerpoMail( lvDatos, false );
    }
    
    private Vector selectCCC() throws Exception{

		Vector lvCorreos = new Vector();
        logj_lj_TrazadorAppTsm ltLog = getLog();
        try
        {  
	        ltLog.trazarSUBInicio("selectCCC", lpd.getProperty("log.tme.CorreoValidacionProcess.inicio.subproceso.selectCCC"));

	        String correos = "";
	        // Runs the CC statement with no parameters; the first column of each row is a CC
	        // address. The loop only logs the addresses, and the rows are returned for envioCorreo
	        // to unpack.
	        lvCorreos = executeSelect( SEN_SELECT_EMAIL_CC, null );
	        int tamCorreos= lvCorreos.size();
	        ltLog.trazarMSJComentario("CORREOS size ----> "+lvCorreos.size());
	        
    		for(int numCol=0 ; numCol < tamCorreos ; numCol++)
    		{
    			Vector vAux   = (Vector)lvCorreos.elementAt(numCol);
    					correos	  = (String)vAux.get(0);
    					ltLog.trazarMSJComentario("CORREOS OBTENIDOS ----> "+correos);
    		}
    		
	        ltLog.trazarSUBFinal("selectCCC", lpd.getProperty("log.tme.CorreoValidacionProcess.fin.subproceso.selectCCC"));
        } catch (Exception ex){
            ltLog.trazarError(ex);
            mdaTargetBDAccess.doRollBack();
        }
		return lvCorreos;
    }  
    
    
    private Vector selectFechaEnvio() throws Exception{
		Vector lvAux 		= new Vector();	
		Vector lvEmpresas	= new Vector();
        logj_lj_TrazadorAppTsm ltLog = getLog();
        try
        {  
	        ltLog.trazarSUBInicio("selectFechaEnvio", lpd.getProperty("log.tme.CorreoValidacionProcess.inicio.subproceso.selectFechaEnvio"));

			// Today's date as text is used only in log lines; comparisons use the full Date, time
			// included.
			SimpleDateFormat sdfSinHora = new SimpleDateFormat("dd/MM/yyyy");
			Vector 	lvParameters	= new Vector();
			String 	lsNewDate 		= "";
			
			Calendar lFechaActual = Calendar.getInstance();
			Date ldateFechaActual = lFechaActual.getTime();
			String lsFechaActual = sdfSinHora.format(ldateFechaActual);
			
   			lvParameters.add(lpd.getProperty("CorreoValidacionProcess.estado.pendiente.empleado"));
			// Rows are read with the mailing period at column 1 and the last send date text at
			// column 2.
			lvEmpresas = executeSelect( SEN_SELECT_FEC_ENVIO, lvParameters );
			ltLog.trazarMSJComentario("total empresas --->>> : "+lvEmpresas.size());

			int numEmpre = lvEmpresas.size();
			int liTotalDiasASumar = 0;
			Date ldFechaCalculada = new Date();

    		for(int numCol=0 ; numCol < numEmpre ; numCol++)
    		{
    			Vector vAux   = (Vector)lvEmpresas.elementAt(numCol);

						// Rows whose period text is empty are skipped and never returned.
						if(!vAux.get(1).toString().equals("") || vAux.get(1).toString() == null){
							// This literal in the date column takes the place of a real date; the
							// company has never been sent a mail, so its date is simply today.
							if( vAux.get(2).toString().equals( "DD/MM/YYYY" ))
							{
								lsNewDate = lsFechaActual;	
								ldFechaCalculada = ldateFechaActual;
							}else{
								Calendar lobjFecEmpr = getCalendar(vAux.get(2).toString());
				// Se suman 30 dias por cada unidad del periodo de la empresa
								liTotalDiasASumar = Integer.parseInt( vAux.get(1).toString()) * 30;
								// calculateNewDate works on a clone, so its string is used only
								// for logging; the same offset is then added to the original
								// calendar to get the date for the comparison.
								lsNewDate = calculateNewDate(lobjFecEmpr, liTotalDiasASumar);
			
								lobjFecEmpr.add(Calendar.DATE, liTotalDiasASumar);
								ldFechaCalculada = lobjFecEmpr.getTime();
							}
				    	
							ltLog.trazarMSJComentario(new StringBuffer("Hoy: ").
									append(lsFechaActual).append(" fecha calculada: ").
									append(lsNewDate).toString() );
							
							// A company is due when the computed date is not after now; in the
							// never-sent case the two are equal, so that company is always added.
							if( ldFechaCalculada.compareTo(ldateFechaActual) <= 0) {
								ltLog.trazarMSJComentario("Se a\u00f1ade la empresa: " + lvEmpresas.elementAt(numCol));
								lvAux.add(lvEmpresas.elementAt(numCol));
							}
						}
						
    		}
    		
	        ltLog.trazarSUBFinal("selectFechaEnvio", lpd.getProperty("log.tme.CorreoValidacionProcess.fin.subproceso.selectFechaEnvio"));
        } catch (Exception ex){
            ltLog.trazarError(ex);
            mdaTargetBDAccess.doRollBack();
        }
    		
		return lvAux;
    }    
    
    
    
    
    
    /** Formatea la fecha de la empresa.
     * 
     * @param psDate
     * @return
     * @throws Exception
     */
	private Calendar getCalendar( String psDate )
    throws Exception
    {
		String lsYear		= "";
		String lsMonth		= "";
		String lsDay		= "";
    	Calendar lcalDate	= null; 
    	// Takes the text before the first space and splits it by the configured separator into
    	// day, month and year, in that order. Example: the parts 5 and 3 give day 5 and month
    	// field 2, because Calendar months start at 0. Hours, minutes and seconds are set to zero;
    	// milliseconds keep the value getInstance gave.
    	StringTokenizer lstkOutter = 
   			new StringTokenizer(psDate, PROP_WHITE_SPACE);
    	// Text with no token or fewer than three parts throws from nextToken, and non-numeric
    	// parts throw from parseInt.
    	String lsDate = lstkOutter.nextToken();
    	StringTokenizer lstkInner = 
   			new StringTokenizer(lsDate, lpd.getProperty( PROP_DATE_SEPARATOR ));
    	
    	lsDay	 = lstkInner.nextToken();
    	lsMonth	 = lstkInner.nextToken();
    	lsYear	 = lstkInner.nextToken();
    	lcalDate = Calendar.getInstance();
    	lcalDate.set( Integer.parseInt( lsYear ),
    				  Integer.parseInt( lsMonth ) - 1,       
					  Integer.parseInt( lsDay ), 
					  0, 0, 0);
    	return lcalDate;
    }

	private String calculateNewDate( Calendar pcalCalen,
                                     int piOffset )
    throws Exception
	{
		// Cloned so the offset does not move the caller's calendar.
		Calendar lcalCalendar	= (Calendar)pcalCalen.clone();		
		StringBuffer lsbCalendar = new StringBuffer();
		
		lcalCalendar.add(Calendar.DATE, piOffset );
		
		// Output is the day, the separator, a two-digit month, the separator and the year; the day
		// is not padded. Example: day 5 with month index 2 gives "5", then "0" and "3", since
		// index 2 is below 9.
		lsbCalendar.append(lcalCalendar.get( Calendar.DAY_OF_MONTH ));
		lsbCalendar.append( lpd.getProperty( PROP_DATE_SEPARATOR ));
		if( lcalCalendar.get( Calendar.MONTH ) < 9 )lsbCalendar.append("0");
		lsbCalendar.append( new Integer( lcalCalendar.get( Calendar.MONTH )).intValue() + 1 );
		lsbCalendar.append( lpd.getProperty( PROP_DATE_SEPARATOR ));
		lsbCalendar.append( lcalCalendar.get( Calendar.YEAR ));
		 
		return lsbCalendar.toString();
	}
	
    /** <p>
     * Monta cada correo y lo envia
     * </p>
     * @param lvDatos
     * @param lsCorreoTo
     * @throws Exception
     */
    private void envioCorreo( Vector lvDatos, String lsCorreoTo )
    throws Exception{
    	// Requester form: no company name, so the subject has no name and the body has two
    	// columns.
    	envioCorreo( lvDatos, lsCorreoTo, null );
    }
    
    private void envioCorreo( Vector lvDatos, String lsCorreoTo, String psEmpresa )
    throws Exception
    {
    	Vector lvCorreos	= new Vector();
		Vector lvCorAux	= new Vector();
    	String[] lsCCC 		= null;  
    	String lsAsunto 	= "";
        logj_lj_TrazadorAppTsm ltLog = getLog();
        
        // True when no company name is given; it selects the two-column body, so company mails
        // list names only.
        boolean lbEmpresa = psEmpresa == null;
        
        ltLog.trazarMSJComentario("INICIO SUBPROCESO ENVIO COPIAS ");
        
        ltLog.trazarMSJComentario("OBTENEMOS LOS CORREOS CC");
        
		// The CC list is read again for each mail and copied into an array from the first column
		// of each row.
		lvCorreos = selectCCC();
		int tamCorreos= lvCorreos.size();
		lsCCC = new String[tamCorreos];
        
		for(int numCol=0 ; numCol < tamCorreos ; numCol++)
{
			lvCorAux   = (Vector)lvCorreos.elementAt(numCol);
					lsCCC[numCol]	  = (String)lvCorAux.get(0);
		}

	    StringBuffer lsbAsunto = new StringBuffer();
	    lsbAsunto.append(lpd.getProperty("CorreoValidacionProcess.email.asunto"));
	    // The subject is the configured text, followed by a space and the company name when one is
	    // given.
	    if( psEmpresa != null ) {
	    	lsbAsunto.append(" ").append(psEmpresa);
	    }
	    lsAsunto = lsbAsunto.toString();
       	        
        ltLog.trazarMSJComentario("INICIO PROCESO PARTE1: ---> OBTENEMOS FECHA_ULT_ENVIO DE CADA EMPRESA");
        ltLog.trazarMSJComentario(lsAsunto);

        try
        {
            mmpMailer.setContentType( lpd.getProperty( KEY_EMAIL_CONTENT_TYPE ));
            ltLog.trazarCALInicio("envioCorreo", "Intentando enviar el correo ...");
			mmpMailer.sendMail( lpd.getProperty( "CorreoValidacionProcess.email.from.address" ),
						lsCorreoTo,
  						lsAsunto,
  						cuerpoMail( lvDatos, lbEmpresa ),
						lsCCC );
            ltLog.trazarCALFinal("envioCorreo","correo enviado");
        } catch( MailProcessException mailEx ){
        	ltLog.trazarError(mailEx);
          	String lsMailInfo = "[From: " + mailEx.getFromAddress()
								  + "| To:" + mailEx.getToAddress()
								  + " | " + mailEx.getSubject()
								  + "]";
            StringBuffer lsbTrace = new StringBuffer();
            lsbTrace.append(LOG_SEPARATOR);
            lsbTrace.append(lsMailInfo);
            lsbTrace.append( LOG_SEPARATOR );
            lsbTrace.append( mailEx.getException() );
            mplLog.getName();
            mplLog.addTrace( "MAIL ERROR" , lsMailInfo, mailEx.getMessage() );
        }
    }
	
 /**
  * <p>Prepara la cadena con formato HTML en la que se incluira la
  * lista de empleados</p> 
  *
  * @param  lvDatos 	Vector que contiene los datos
  * @param  pbEmpresa   Controla si tenemos que sacar el nombre de la 
  * 					Empresa o no
  * @return         	Cadena que se utilizara como cuerpo del correo
  * @throws Exception
  */	
	private String cuerpoMail( Vector lvDatos, boolean pbEmpresa )
	throws Exception
	{
		StringBuffer lscuerpo = new StringBuffer();
		String lsColSpan = "";
		// With the company column shown, the header and footer cells span two columns.
		if( pbEmpresa ) {
			lsColSpan = "colspan='2'";
		}
		// CABECERA
		lscuerpo.append( "<html>" )
            	.append( "<head><title></title></head>" )
            	.append( "<body bgcolor='#ffffff'>" )
            	.append( "<center>" )

            	.append( "<table border='0'>" )
            	.append( "  <tr>" )
            	.append( "    <td " ).append( lsColSpan ).append('>')
            	// Texto Empresa
            	.append( "      <font size='3'face='Verdana'><b>" ).append( lpd.getProperty("CorreoValidacionProcess.email.cabecera") ).append( "      </b></font>" )
            	.append( "    </td>" )
            	.append( "  </tr>" )
    			.append( "</table>" )
    			// tabla de empleados
	    		.append( "<table border='0'>" )
    			.append( "  <tr>" )
    			.append( "    <td><font size='2' face='Verdana'>")
    			.append( "      <b>EMPLEADO:</b></font>" )
    			.append("    </td>" );
		if( pbEmpresa ) {
			lscuerpo.append( "    <td><font size='2' face='Verdana'>" )
					.append( "      <b>EMPRESA:</b></font>" )
					.append( "    </td>" );
		}
	 	lscuerpo.append( "  </tr>" );

		// Each row needs at least two elements, since index 1 is read even when the company column
		// is hidden; the footer is added only when there are rows.
		if( lvDatos != null && !lvDatos.isEmpty() ) {
			int liTam = lvDatos.size();
			for( int iSize = 0; iSize < liTam; iSize++ ) {
				Vector lvAux	= (Vector)lvDatos.elementAt( iSize );
		     	String lsNombre	= lvAux.elementAt(0).toString();
		     	String lsEmpresa= lvAux.elementAt(1).toString();
		
			 	lscuerpo.append( "  <tr>" )
		                .append( "    <td>" )
				 		.append( "      <font size='2' face='Verdana'>" ).append( lsNombre ).append( "      </font>" )
				 		.append( "    </td>" );
				if( pbEmpresa ) {
					lscuerpo.append( "    <td>" )
							 .append( "      <font size='2' face='Verdana'>" ).append( lsEmpresa ).append( "      </font>" )
							 .append( "    </td>" );
				}
			 	lscuerpo.append( "  </tr>" );
			} // Fin del for empleado
		
		 	lscuerpo.append( "  <tr>" )
					 .append( "    <td>" )
			
					 .append( "      <br>" )
					 .append( "    </td>" )
					 .append( "  </tr>" )
					 .append( "  <tr>" )
					 .append( "    <td " ).append( lsColSpan ).append('>')
					 .append( "      <font size='2' face='Verdana'>" ).append( lpd.getProperty("CaducidadSolicitudProcess.email.ultima.linea.mail") ).append( "      </font>" )
            		 .append( "    </td>" )
            		 .append( "  </tr>" )
				 	 .append( "</table>" )
				 	 .append( "</center>" )
            		 .append( "</body>" )
				 	 .append( "</html>" );
		} // Fin if del vector
		return lscuerpo.toString();
	}	


	/**
	 * Obtiene el nombre de una empresa mediante su código de BBDD.
	 * 
	 * @param psCodEmpresa de la empresa
	 * @return nombre de la empresa
	 */
	private String getNombreEmpresa( String psCodEmpresa ) {
		Vector 	lvParam 			= new Vector();
		String 	lsNombreEmpresa 	= "";
		
		lvParam.add( psCodEmpresa );
		
		// Returns the first column of the first row, or the empty string when the code matches no
		// row.
		Vector lvRegistrosEmpresa = executeSelect( SEN_SELECT_NOMBRE_EMPRESA, lvParam );
		if( !lvRegistrosEmpresa.isEmpty()) {
			Vector lvCamposEmpresa = (Vector)lvRegistrosEmpresa.get(0);
			
			lsNombreEmpresa = lvCamposEmpresa.get(0).toString();
		}
		
		
		return lsNombreEmpresa;
	}
}
