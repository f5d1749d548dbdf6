/*
 * Cleans up internal messaging data in an offline batch run. main builds the process from a
 * properties file path. setPropertiesKeys names the configuration and log keys, and initResources
 * reads the trash settings and LDAP credentials into fields. start opens a transactional
 * connection and runs two passes in order. First it deletes the messages of users who are no
 * longer in the LDAP directory. Then it deletes trash messages that have stayed longer than the
 * configured number of days. Both passes delete a message row, and they also remove its content
 * and content relations when SELECT_ULTIMO_MENSAJE returns exactly one row for that message.
 */
package com.fenmevik.comunicacioninterna;

import com.fenmevik.GenericOffLineProces;
import com.services.tools.DataAccessException;
import com.services.tools.PropertiesData;
import com.services.tools.ldapinformator.SpicaLDAPBrowser;
import com.services.tools.ldapinformator.SpicaLDAPException;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.util.Hashtable;
import java.util.Vector;

public class ComunicacionInternaProcess extends GenericOffLineProces 
{
	//propiedades espec ficas de cada proceso
	private PropertiesData lpd;
	private logj_lj_TrazadorAppTsm ltLog;
	/**
	 * Day threshold for trash expiry, first read from properties. codigosMensajesBorrar overwrites
	 * it with the SELECT_DIAS_PAPELERA value whenever that value is non-empty, and it must always
	 * parse as an integer.
	 */
	private String DIAS_DURACION_PAPELERA;
	//codigo carpeta papelera
	private String CODIGO_CARPETA_PAPELERA;
	
	/**
	 * These are statement identifiers passed to executeSelect, executeDelete and executeInsert,
	 * not SQL text.
	 */
	private final String SEN_SELECT_MENSAJES_PAPELERA="SELECT_MENSAJES_PAPELERA";
	private final String SEN_DELETE_MENSAJE_DURACION_PASADA="DELETE_MENSAJE_DURACION_PASADA";
	private final String SEN_SELECT_ULTIMO_MENSAJE = "SELECT_ULTIMO_MENSAJE";
	private final String SEN_SELECT_BORRADO_CONTENIDO_MENSAJE ="SELECT_BORRADO_CONTENIDO_MENSAJE";
	private final String SEN_DELETE_CONTENIDO_MENSAJE = "DELETE_CONTENIDO_MENSAJE";
	private final String SEN_DELETE_DPE_MEN_INFO_X_CONT = "DELETE_DPE_MEN_INFO_X_CONT";
	private final String SEN_SELECT_USERS_MENSAJE = "SELECT_USERS_MENSAJE";
	private final String SEN_SELECT_OLD_USERS_MENSAJE = "SELECT_OLD_USERS_MENSAJE";
	
	//LDAP
	private int LDAP_PORT;
	private String LDAP_HOST;
	private String LDAP_USER;
	private String LDAP_PWD;
	
	
	public ComunicacionInternaProcess( String psPropertiesFilePath ) throws Exception {
		
		super( psPropertiesFilePath );
	    
	}


	public static void main(String[] args)
	{
	  try
	  {
	    // Exactly one argument is taken as the properties path; any other count falls back to the
	    // fixed path. Construction errors are printed, not rethrown.
	    if(args.length == 1) 
	      new ComunicacionInternaProcess(args[0] );
	    else
	      new ComunicacionInternaProcess("C:\\Documents and Settings\\usuario\\workspace\\SpicaProcesses2\\properties\\processes.properties");

	  }catch(Exception e)
	  {
	    e.printStackTrace();
	  }
	}
	
	
	/* (non-Javadoc)
	 * @see com.fenmevik.GenericOffLineProces#setPropertiesKeys()
	 */
	final public void setPropertiesKeys() throws Exception {
			// propiedades
	    	KEY_SQL_SENTENCES_XML_FILE = "ComunicacionInternaProcess.sqlsentencesxmlfile";
			KEY_LOG_PROPERTIES_PATH_FILE_NAME = "ComunicacionInternaProcess.log.properties.name";			
		
			// esto lo decimos nosotros para saber que proceso arranca este fichero
	        KEY_PROCES_NAME = "ComunicacionInternaProcess.proces.name";		
			
	        // Adds the log file key names on top of the keys set above.
	        setExtraProperties();
			
	}

	
	final public void initResources() throws Exception {
    	ltLog = getLog();
    	ltLog.trazarSUBInicio("initResources", "El subproceso comienza ejecucion");
		
		lpd = getPropertiesData();
		DIAS_DURACION_PAPELERA = lpd.getProperty("ComunicacionInternaProcess.numerodias.papelera");
		CODIGO_CARPETA_PAPELERA = lpd.getProperty("ComunicacionInternaProcess.codigo.carpeta.papelera");
		// A missing or non-numeric ldapport property throws NumberFormatException here and aborts
		// initialisation.
		LDAP_PORT = new Integer(lpd.getProperty("ldapport")).intValue();
		LDAP_HOST = lpd.getProperty("ldaphost");
		LDAP_USER = lpd.getProperty("ldapuser");
		LDAP_PWD = lpd.getProperty("ldappwd");
		
		ltLog.trazarSUBFinal("initResources", lpd.getProperty("log.tme.comun.fin.subproceso.comun"));		
		
	}
	
	
	final public void start() throws Exception {
		
    	ltLog = getLog();
    	ltLog.trazarSUBInicio("start", "Inicio proceso principal de Comunicacion Interna");

		lpd = getPropertiesData();
    	
    	ltLog.trazarCALInicio("start", "Intentando conectar con la BBDD...");
    	// Both passes below run their statements and commits through mdaTargetBDAccess, so the
    	// connection must be set up first.
    	setTransactionalConnection(mdaTargetBDAccess, true);
    	ltLog.trazarCALFinal("start", "Conexion con la BBDD realizada");   	
								
		try {				
			
	    	ltLog.trazarCALInicio("start", "Intentando enviar mensajes...");
			
			// LDAP cleanup runs first; any exception it throws skips borrarCaducados. Only
			// SpicaLDAPException is logged here before rethrowing, and other exceptions propagate
			// unlogged from this method.
			sendMensToAdmin();
						ltLog.trazarCALFinal("start", "Mensajes enviados");
						
			borrarCaducados();
			
			ltLog.trazarSUBFinal("start", lpd.getProperty("log.tme.comun.fin.subproceso.comun"));
			
		}catch ( SpicaLDAPException ldapExc ) {	
		
			ltLog.trazarError( ldapExc );
			throw ldapExc;
			
		}		
	}
	

	
	private  void borrarCaducados() throws Exception{
		
		ltLog.trazarSUBInicio( "borrarCaducados", lpd.getProperty("log.tme.ComInternaProc.inicio.subproceso.borrarCaducados"));				
		Vector lvResultSelect = new Vector();
		
		try {
				
			
			
			// Each row is a Vector whose element 0 is the message code and element 1 is the number
			// of days it has been in the trash, as read by codigosMensajesBorrar.
			lvResultSelect = selectMensajesPapelera();
			
			//borramos los mensajes
			codigosMensajesBorrar(lvResultSelect);
			
			
			
			ltLog.trazarSUBFinal( "borrarCaducados", lpd.getProperty("log.tme.ComInternaProc.fin.subproceso.borrarCaducados"));			
		
		}catch( Exception e ) {	
			
			ltLog.trazarError( e );
			
			throw e;
			
		}

	}
	
	
    
	private void setExtraProperties() {
		// Only key names are set here; lpd is refetched so later getProperty calls have a source.
		lpd = getPropertiesData();
		KEY_PROCESS_LOG_PATH = "COMUNICACION_INTERNA_LOG_FILE_PATH";
		KEY_PROCESS_LOG_PREFIX = "COMUNICACION_INTERNA_LOG_FILE_PREFIX";
		KEY_PROCESS_LOG_EXTENSION = "COMUNICACION_INTERNA_PROP_LOG_EXTENSION"; 
		KEY_PROCESS_LOG_DATE_FORMAT = "COMUNICACION_INTERNA_PROP_DATE_FORMAT"; 
		
		
	}
	
	
	private Vector selectMensajesPapelera()throws Exception{

		ltLog.trazarSUBInicio( "selectMensajesPapelera", lpd.getProperty("log.tme.ComInternaProc.inicio.subproceso.selectMensajesPapelera"));
		Vector lvParameters = new Vector();
		Vector lvResult = new Vector();
		// The only bind parameter is the trash folder code.
		lvParameters.addElement(CODIGO_CARPETA_PAPELERA);
		
		lvResult = executeSelect(SEN_SELECT_MENSAJES_PAPELERA, lvParameters);

		ltLog.trazarSUBFinal( "selectMensajesPapelera", lpd.getProperty("log.tme.ComInternaProc.fin.subproceso.selectMensajesPapelera"));
		return lvResult;
		
	}
	
	
	private void codigosMensajesBorrar(Vector pvResult) throws DataAccessException{
		
		ltLog.trazarSUBInicio( "codigosMensajesBorrar", lpd.getProperty("log.tme.ComInternaProc.inicio.subproceso.codigosMensajesBorrar"));
		try {
				int lilength = pvResult.size();
				for( int i = 0 ; i < lilength ; i ++ ){
					
					Vector lvlinea = new Vector();
					int liDiasPermanenciaPapelera = 0;
					
					lvlinea = (Vector)pvResult.elementAt(i);
					// The days value goes through toString and Integer parsing, so a non-numeric
					// value throws NumberFormatException, which is wrapped below.
					liDiasPermanenciaPapelera = new Integer(lvlinea.elementAt(1).toString()).intValue(); 
				
					//obtenemos el numero de dias configurado para la papelera
					Vector lvResult = new Vector();
					// This runs once per trash row. When its first row and column are non-empty
					// they replace the property threshold; when the result is empty the previous
					// threshold stays.
					lvResult = executeSelect("SELECT_DIAS_PAPELERA",null);
					String lsValor  = "";
					if (lvResult != null && lvResult.size() != 0) {
						Vector lvAux = ((Vector) lvResult.get(0));
			
						lsValor = (String) lvAux.get(0);
										
						}
					
										
					if (lsValor !=null && lsValor.length()>0){
						DIAS_DURACION_PAPELERA = lsValor;
					}
					
					// For example, with a threshold of 15 a message 20 days in the trash is
					// deleted (15 <= 20), one at 10 days is kept, and one at exactly 15 days is
					// deleted.
					if (new Integer(DIAS_DURACION_PAPELERA).intValue() <= liDiasPermanenciaPapelera){
						//borramos el mensaje
						deleteMensaje(lvlinea.elementAt(0).toString());
					}
					
				}	
				
				ltLog.trazarSUBFinal( "codigosMensajesBorrar", lpd.getProperty("log.tme.ComInternaProc.fin.subproceso.codigosMensajesBorrar"));
			
		} catch( Exception e ) {
			// DataAccessException passes through unchanged and anything else becomes a
			// RuntimeException; either one is logged and rethrown by borrarCaducados.
			if ( e instanceof DataAccessException ) {
				throw (DataAccessException) e;
			}
			throw new RuntimeException( e );
		}
		
	}

	
	private  void deleteMensaje( String psCodigoMensaje ) throws DataAccessException{
		
			ltLog.trazarSUBInicio( "deleteMensaje", lpd.getProperty("log.tme.ComInternaProc.inicio.subproceso.deleteMensaje"));
		
			Vector lvParameters = new Vector();
			lvParameters.addElement( psCodigoMensaje );
			Vector lvResult = new Vector();
			// Rows carry the content id in element 0. If there are none, nothing is deleted and
			// only the commit below runs.
			lvResult = selectContGrupo( lvParameters );
			boolean lbEsUltimoContenido;
			
			//RECUPERAMOS EL ID_DPE_MEN_CONTENIDO
			
			if ( lvResult.size() > 0 ){
				
				//comprobaremos si es el ultimo mensaje
				lbEsUltimoContenido = ultimoMensaje( lvParameters ); 
				ltLog.trazar(67108864, "··· CADUCIDAD lbEsUltimoContenido  ==> " + lbEsUltimoContenido);
				
				Vector vTipoMensaje = (Vector) lvResult.get(0);
			
				// capturamos el ID_DPE_MEN_CONTENIDO
				String sIdContenido = vTipoMensaje.get(0).toString();
				
				// METEMOS EL PARAMETRO CON EL CODIGO DEL MENSAJE PARA ELIMINAR DE LA TABLA PERSISTENTE, YA QUE LOS PARAMETROS SIGUEN
				// INTACTOS Y NO HAY QUE GENERAR UNO NUEVO CON EL DEL CONTENIDO
				
				
				ltLog.trazar(67108864, "··· CADUCIDAD Borramos en dpe_men_mensajes  ==> SEN_DELETE_MENSAJE_DURACION_PASADA");
				
				// Reuses the parameter vector that still holds the message code, as the comment
				// above notes.
				executeDelete( SEN_DELETE_MENSAJE_DURACION_PASADA, lvParameters );
				
				
				// POR ULTIMO SI ES EL ULTIMO CONTENIDO SE BORRA PARA TODOS LOS DESTINATARIOS
				
				if ( lbEsUltimoContenido ) {
					
					ltLog.trazar(67108864, "··· CADUCIDAD Si solo hay un contenido borramos todas las relaciones ==> SEN_DELETE_INFO_MENSAJE_X_CONT");

					Vector lvParametersContenido = new Vector();					
					lvParametersContenido.addElement( sIdContenido );
					executeDelete( SEN_DELETE_DPE_MEN_INFO_X_CONT, lvParametersContenido );

					
					// HAY QUE DAR DE BAJA EL CONTENIDO EN LA TABLA dpe_men_contenido
					
					ltLog.trazar(67108864, "··· DESTINO Se ejecuta la sentencia que realiza la baja en la tabla dpe_men_contenido  ==> DELETE_EN_DPE_MEN_CONTENIDO");
					
					lvParameters = new Vector();
					lvParameters.add( sIdContenido );
					
					executeDelete( SEN_DELETE_CONTENIDO_MENSAJE, lvParameters );


				}
				
			}	
			
		
            //este try esta porque la conexion puede estar en auto-commit
            try{
                // Commits once per message. A failed commit is only logged and nothing is rolled
                // back, so the loop in codigosMensajesBorrar goes on to the next row.
                mdaTargetBDAccess.doCommit();
            }
            catch(Exception ee){
                ltLog.trazarMSJComentario(" ### Falla commit -  probablemente auto-commit = true");
            }

			ltLog.trazarSUBFinal( "deleteMensaje", lpd.getProperty("log.tme.ComInternaProc.fin.subproceso.deleteMensaje"));
				
	}
	
	
	/**
	 * Returns true only when the query yields exactly one row. For example, 2 rows (or 0) give
	 * false, and the shared content is kept.
	 */
	private  boolean ultimoMensaje( Vector pvParameters ){
		
		ltLog.trazarSUBInicio( "ultimoMensaje", lpd.getProperty("log.tme.ComInternaProc.inicio.subproceso.ultimoMensaje"));
		
			Vector lvResult = new Vector();
			lvResult = executeSelect( SEN_SELECT_ULTIMO_MENSAJE, pvParameters );
			
			ltLog.trazarSUBFinal( "ultimoMensaje", lpd.getProperty("log.tme.ComInternaProc.fin.subproceso.ultimoMensaje"));
			if ( lvResult.size() == 1 ) {
				
				return true;
				
			} else {
				
				return false;
				
			}
	}

	
	/**
	 * Fetches the content rows for one message code; deleteMensaje reads the content id from
	 * element 0 of the first row.
	 */
	private  Vector selectContGrupo( Vector pvParameters ){
		
			ltLog.trazarSUBInicio( "selectContGrupo", lpd.getProperty("log.tme.ComInternaProc.inicio.subproceso.selectContGrupo"));
			Vector lvResult = executeSelect( SEN_SELECT_BORRADO_CONTENIDO_MENSAJE, pvParameters );
			ltLog.trazarSUBFinal( "selectContGrupo", lpd.getProperty("log.tme.ComInternaProc.fin.subproceso.selectContGrupo"));
			return lvResult;
			
	}
	
	
	/**
	 * Removes one content record, with the content id as its only parameter; deleteData calls it
	 * after deleting that content's relations.
	 */
	private  void deleteMenContenido( Vector pvParameters ){
		
			ltLog.trazarSUBInicio( "deleteMenContenido", lpd.getProperty("log.tme.ComInternaProc.inicio.subproceso.deleteMenContenido"));
		
			executeInsert( SEN_DELETE_CONTENIDO_MENSAJE, pvParameters );
		
			ltLog.trazarSUBFinal( "deleteMenContenido", lpd.getProperty("log.tme.ComInternaProc.fin.subproceso.deleteMenContenido"));		
		
		    }

	
	
	private void sendMensToAdmin() throws SpicaLDAPException,Exception {
		ltLog.trazarSUBInicio("sendMensToAdmin",
			lpd.getProperty("log.tme.ComInternaProc.inicio.subproceso.sendMensToAdmin"));
	
		lpd = getPropertiesData();
		
		Vector lvResult = new Vector();
		// A new browser is created on each run from the LDAP fields. getAllUsersName supplies the
		// table of directory users, which is checked with containsKey.
		SpicaLDAPBrowser spicaLDAPBrowser = new SpicaLDAPBrowser(LDAP_HOST,LDAP_PORT,LDAP_USER,LDAP_PWD);
                Hashtable htUsers =  null;
                htUsers = spicaLDAPBrowser.getAllUsersName();
                      
                // Takes no parameters; element 0 of each row is the user id, which is upper-cased
                // before lookup, so only upper-case directory keys can match.
                lvResult = executeSelect(SEN_SELECT_USERS_MENSAJE,null);
                                        
                //Gestion usuarios del LDAP y de Spica
                for(int index = 0 ; index < lvResult.size() ; index ++){
                    Vector poUserData = (Vector) lvResult.get(index);
                    String ls_UID = poUserData.get(0).toString().toUpperCase();
                    //Si no encontro el usuario
                    if(!htUsers.containsKey(ls_UID)){
                        try{
                            // deleteData commits and handles its own DataAccessException. Any
                            // other exception thrown inside it escapes this catch and aborts
                            // sendMensToAdmin and therefore start.
                            deleteData(ls_UID);
                            
                            try{
                                mdaTargetBDAccess.doCommit();
                            }
                            catch(Exception ee){
                                // A commit failure is logged together with the connection's
                                // current auto-commit flag.
                                ltLog.trazarMSJComentario(" ### Falla commit -  auto-commit = "+mdaTargetBDAccess.getConnection().getAutoCommit());
                            }
                            ls_UID=null;
                        }catch(DataAccessException ex){
                            ltLog.trazar(16777216, "Excepcion final proceso2");
                            ltLog.trazarError(ex);
                            // A DataAccessException rolls back and the loop moves on to the next
                            // user.
                            mdaTargetBDAccess.doRollBack();
                        }
                    }
                }
		ltLog.trazarSUBFinal("sendMensToAdmin",lpd.getProperty("log.tme.ComInternaProc.fin.subproceso.sendMensToAdmin"));	
    } 
    
    
    private void deleteData(String psUID_usuario) throws Exception
    {
        ltLog.trazarSUBInicio("deleteData",lpd.getProperty("log.tme.ComInternaProc.inicio.subproceso.deleteData"));
        
        
        Vector lvParameters = new Vector();
        Vector lvParametersUlt = new Vector();

        lvParameters.addElement(psUID_usuario);

        int iContMen, iNumMensajes=0;
        boolean lbEsUltimoContenido;

        try
        {
            // Each row gives the message code in element 0 and the content id in element 1.
            Vector lvResult = selectMensajesUsuarios(lvParameters);
            

            iNumMensajes = lvResult.size();
                       
            for (iContMen=0;iContMen<iNumMensajes;iContMen++)
            {
                lvParametersUlt = new Vector(); 
                
                Vector auxVector = (Vector) lvResult.get(iContMen);
                
                //comprobamos si es el ultimo mensaje
                lvParametersUlt.add(auxVector.get(0));     
                
                Vector auxVector2 = new Vector();     
                auxVector2.add(auxVector.get(1));          
                
                // As in deleteMensaje, the last-content check must come before the message row is
                // deleted.
                lbEsUltimoContenido = ultimoMensaje( lvParametersUlt );
                
                ltLog.trazar(67108864, "··· USUARIOSELIMINADOS lbEsUltimoContenido  ==> " + lbEsUltimoContenido);
                ltLog.trazar(67108864, "··· USUARIOSELIMINADOS Borramos en dpe_men_mensajes  ==> SEN_DELETE_MENSAJE_DURACION_PASADA");
                
                executeDelete( SEN_DELETE_MENSAJE_DURACION_PASADA, lvParametersUlt );
                
                if ( lbEsUltimoContenido )
                {
                    ltLog.trazar(67108864, "···USUARIOSELIMINADOS Si solo hay un contenido borramos todas las relaciones ==> SEN_DELETE_INFO_MENSAJE_X_CONT");
                    
                    // Relations are removed before the content record they refer to.
                    executeDelete(SEN_DELETE_DPE_MEN_INFO_X_CONT, auxVector2);
                    deleteMenContenido( auxVector2 );
                }
            }
            
            
            try{
                // Commits all of this user's deletions together, after the whole loop.
                mdaTargetBDAccess.doCommit();
            }
            catch(Exception ee){
                ltLog.trazarMSJComentario(" ### Falla commit -  auto-commit = "+mdaTargetBDAccess.getConnection().getAutoCommit());
            }
            ltLog.trazarSUBFinal("deleteMensaje",
            lpd.getProperty("log.tme.ComInternaProc.fin.subproceso.deleteMensaje"));
        
        }
        catch(DataAccessException ex)
        {
            // On DataAccessException the error is logged and rolled back, and the method returns
            // normally, so the caller's commit still runs and the next user is processed.
            ltLog.trazar(16777216, "Excepcion final proceso3");
            ltLog.trazarError(ex);
            mdaTargetBDAccess.doRollBack();
        }
       ltLog.trazarSUBFinal("deleteData",lpd.getProperty("log.tme.ComInternaProc.fin.subproceso.deleteData")); 
    }

    
    private  Vector selectMensajesUsuarios(Vector pvParameters)
    {   
	 	ltLog.trazarSUBInicio( "selectMensajesUsuarios", lpd.getProperty("log.tme.ComInternaProc.inicio.subproceso.recuperarMensajesUsuarios"));
		// The user id is the only bind parameter.
		Vector lvResult = executeSelect(SEN_SELECT_OLD_USERS_MENSAJE,pvParameters);
	 	ltLog.trazarSUBFinal( "selectMensajesUsuarios", lpd.getProperty("log.tme.ComInternaProc.fin.subproceso.recuperarMensajesUsuarios"));
		return lvResult;
    }
    

    
	  
}
