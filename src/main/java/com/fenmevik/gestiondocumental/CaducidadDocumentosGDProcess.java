package com.fenmevik.gestiondocumental;

import com.fenmevik.AuditoriaSPICAProcesos;
import com.fenmevik.GenericOffLineProces;
import com.services.tools.ProcessLog;
import com.services.tools.PropertiesData;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * 
 * 
 * <p><b>Título: CaducidadDocumentosGDProcess </b></p>
 * <p>Descripción: Clase que hereda de GenericOffLineProcess y en la que se implementa
 * toda la lógica necesaria para realizar la caducidad de los documentos en el
 * gestor documental, tanto el borrado de versiones como el propio borrado del
 * documento, como la publicación de las noticias.</p>
 * 
 *
 */
public class CaducidadDocumentosGDProcess  extends GenericOffLineProces{
    
    
    //TRAZA
    PropertiesData lpd;									
    logj_lj_TrazadorAppTsm ltLog;
    
    //properties necesarios para el tratamiento del log propio
	private static final String PROP_DATE_FORMAT = "PROP_DATE_FORMAT";
	private static final String PROP_LOG_EXTENSION = "PROP_LOG_EXTENSION";
	private static final String LOG_FILE_PREFIX = "LOG_FILE_PREFIX";
	private static final String LOG_FILE_PATH = "LOG_FILE_PATH"; 

	private ProcessLog mplLog = null;
	
	
    
    //POSICIONES en el Vector resultante de las select
    private final int POS_COD_DOCUMENTO = 0;
    /**
     * Positions 0 to 5 describe rows of SELECT_VERSIONES_CADUCIDAD. POS_COD_DOCUMENTO also indexes
     * SELECT_DOCS_BORRADO_CADUCIDAD and SELECT_DOCUMENTOS_PUBLICAR.
     */
    private final int POS_SEQ_VERSION = 1;
    private final int POS_FECHA_VERSION = 2;
    private final int POS_RUTA_FICHERO = 3;
    private final int POS_CADUCIDAD = 4;
    private final int POS_COPIA_ACTIVA = 5;
    
    /**
     * These reuse the numbers of POS_CADUCIDAD and POS_COPIA_ACTIVA because they index a different
     * row layout, SELECT_DOCUMENTOS_PUBLICAR: 0 document, 1 start, 2 end, 3 news code, 4 name, 5
     * description.
     */
    private final int POS_NOMBRE = 4;
    private final int POS_DESCRIPCION = 5;
    
    private final int POS_FEC_INICIO_PUB = 1;
    private final int POS_FEC_FIN_PUB = 2;
    
    private final int POS_COD_NOTICIA = 3;
    
    
    //SENTENCIAS 
    private final String SEN_SELECT_VERSIONES_CADUCIDAD = "SELECT_VERSIONES_CADUCIDAD";
    private final String SEN_DELETE_VERSIONES = "DELETE_VERSIONES";
    
    private final String SEN_SELECT_DOCUMENTOS_PUBLICAR = "SELECT_DOCUMENTOS_PUBLICAR";
    private final String SEN_SELECT_PARAMETROS_AABUILDER = "SELECT_PARAMETROS_AABUILDER";
    private final String SEN_INSERT_NOTICIAS = "INSERT_NOTICIAS";
    private final String SEN_SELECT_CATEGORIA_NOTICIA = "SELECT_CATEGORIA_NOTICIA";
    private final String SEN_SELECT_FOR_NOTICIAS_COD = "SELECT_FOR_NOTICIAS_COD";
    private final String SEN_UPDATE_COD_NOTICIA_GD_DOCUMENTOS = "UPDATE_COD_NOTICIA_GD_DOCUMENTOS";
    
    private final String SEN_SELECT_DOCS_BORRADO_CADUCIDAD = "SELECT_DOCS_BORRADO_CADUCIDAD";
    
    private final String SEN_SELECT_DOCS_PERM_USUS = "SELECT_DOCS_PERM_USUS";
    private final String SEN_DELETE_DOCS_PERM_USUS = "DELETE_DOCS_PERM_USUS";
    
    private final String SEN_SELECT_DOCS_PERM_GRUPOS = "SELECT_DOCS_PERM_GRUPOS";
    private final String SEN_DELETE_DOCS_PERM_GRUPOS = "DELETE_DOCS_PERM_GRUPOS";
    
    private final String SEN_SELECT_DOCS_PERM_PERFIL = "SELECT_DOCS_PERM_PERFIL";
    private final String SEN_DELETE_DOCS_PERM_PERFIL = "DELETE_DOCS_PERM_PERFIL";
    
    private final String SEN_SELECT_DOCS_PALABRAS_CLAVE = "SELECT_DOCS_PALABRAS_CLAVE";
    private final String SEN_DELETE_DOCS_PALABRAS_CLAVE = "DELETE_DOCS_PALABRAS_CLAVE";
	
    private final String SEN_SELECT_DOCS_VERSIONES = "SELECT_DOCS_VERSIONES";
    private final String SEN_SELECT_DOCS_VERSIONES_IN = "SELECT_DOCS_VERSIONES_IN";
    private final String SEN_DELETE_DOCS_VERSIONES = "DELETE_DOCS_VERSIONES";
    
    private final String SEN_SELECT_UN_DOCUMENTO = "SELECT_UN_DOCUMENTO";
    private final String SEN_DELETE_DOCUMENTO = "DELETE_DOCUMENTO";
    private final String SEN_SELECT_COD_NOTICIA = "SELECT_COD_NOTICIA";
    private final String SEN_DELETE_DOCUMENTO_FOR_NOTICIAS = "DELETE_DOCUMENTO_FOR_NOTICIAS";
    private final String SEN_SELECT_FOR_NOTICIAS_ASIG = "SELECT_FOR_NOTICIAS_ASIG";
    private final String SEN_DELETE_FOR_NOTICIAS_ASIG = "DELETE_FOR_NOTICIAS_ASIG";    
    
    private final String SEN_SELECT_PALABRAS_CLAVE = "SELECT_PALABRAS_CLAVE";
    private final String SEN_DELETE_PALABRAS_CLAVE = "DELETE_PALABRAS_CLAVE";
    
    private final String SEN_SELECT_EXISTE_DOCUMENTO = "SELECT_EXISTE_DOCUMENTO";
	
 /**
  * Constructor
 * @param psPropertiesFilePath - Ruta del fichero de propiedades.
 * @throws Exception
 * @see CaducidadDocumentosGDProcess
 */
 public CaducidadDocumentosGDProcess(String psPropertiesFilePath) throws Exception
  {
    super(psPropertiesFilePath);
  }

  /**
   * Metodo principal
   * @param args - Lista de argumentos.
   */
  public static void main(String args[])
  {
    try
    {
      // Without an argument, the properties file is resolved relative to the working directory.
      // Only the constructor is called here.
      if (args.length > 0)
        new CaducidadDocumentosGDProcess(args[0]);
      else
        new CaducidadDocumentosGDProcess(
          "../properties/processes.properties");
      
     
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  /**
   * Metodo donde se setean las propiedades del proceso y los ficheros de log
   */
  
  public final void setPropertiesKeys() throws Exception
  {
    KEY_SQL_SENTENCES_XML_FILE = "CaducidadDocumentosGDProcess.xml";
    KEY_LOG_PROPERTIES_PATH_FILE_NAME =
      "CaducidadDocumentosGDProcess.log.properties.name";
    KEY_PROCES_NAME = "CaducidadDocumentosGDProcess.proces.name";
    this.setExtraProperties();
  }
  
  /**
   * Metodo de inicializacion de recursos.
   */
  public final void initResources() throws Exception
  {
    ltLog =getLog();
    // start reads lpd without setting it again, so initResources must run before start.
    lpd = getPropertiesData();
    ltLog.trazarSUBInicio("initResources",lpd.getProperty("log.tme.comun.inicio.subproceso.initResources"));
    //inicializamos la log de sistema para el tratamiento del log propio del proceso.
     mplLog = new ProcessLog(msPropertiesFilePath);
	// seteo de propiedades para el tratamiento del log propio.
	mplLog.setTrLogDateFormat(lpd.getProperty(PROP_DATE_FORMAT));
	mplLog.setExtension(lpd.getProperty(PROP_LOG_EXTENSION));
	mplLog.setLogFilePrefix(lpd.getProperty(LOG_FILE_PREFIX));
	mplLog.setLogFilePath(lpd.getProperty(LOG_FILE_PATH));
	
	ltLog.trazarSUBFinal("initResources", lpd.getProperty("log.tme.comun.fin.subproceso.comun"));
 
	}//init resources
  
  
	/**
     * Método principal del proceso
     */
  public final void start() throws Exception
  {
    ltLog =getLog();
    //trazamos inicio proceso
    ltLog.trazarSUBInicio("start",lpd.getProperty("log.tme.comun.inicio.subproceso.start"));
    
    ltLog.trazarCALInicio("start","Intentando conectar con la BBDD...");
    //conexion transaccional con BBDD
    setTransactionalConnection(mdaTargetBDAccess, true);
    ltLog.trazarCALFinal("start", "Conexion con la BBDD realizada");
    boolean lsAuditaExito = true;
    boolean exito = true;
    boolean exito1 = true;
    boolean exito2 = true;
    boolean exito3 = true;
    
    
    try{
	    ltLog.trazarMSJComentario("-------------INICIO PROCESO PARTE1: ---> BORRADO DE VERSIONES CADUCADAS");
	    exito = selectVersionesCaducadas();
	    ltLog.trazarMSJComentario("-------------EXITO--->"+exito);
	    ltLog.trazarMSJComentario("-------------FIN PROCESO PARTE1: ---> BORRADO DE VERSIONES CADUCADAS");
			
		ltLog.trazarMSJComentario("-------------INICIO PROCESO PARTE2: ---> PUBLICACION NOTICIAS");
		exito1 = selectNoticiasPublicacion();
		ltLog.trazarMSJComentario("-------------EXITO1--->"+exito1);
		ltLog.trazarMSJComentario("-------------FIN PROCESO PARTE2: ---> PUBLICACIÓN NOTICIAS");
			
		ltLog.trazarMSJComentario("-------------INICIO PROCESO PARTE3: ---> BORRADO DOCUMENTOS FECHA BORRADO CADUCADA");
		exito2 = selectDocumentosFecBorrado();
		ltLog.trazarMSJComentario("-------------EXITO2--->"+exito2);
		ltLog.trazarMSJComentario("-------------FIN PROCESO PARTE3: ---> BORRADO DOCUMENTOS FECHA BORRADO CADUCADA");
		
		ltLog.trazarMSJComentario("-------------INICIO PROCESO PARTE4: ---> BORRADO PALABRAS CLAVE NO ASOCIADAS A NINGUN DOCUMENTO/CARPETA");
		// Runs after part 3 so that keywords whose document links were removed there are picked up
		// in the same run.
		exito3 = selectPalabrasClaveBorrar();
		ltLog.trazarMSJComentario("-------------EXITO3--->"+exito3);
		
		ltLog.trazarMSJComentario("-------------FIN PROCESO PARTE4: ---> BORRADO PALABRAS CLAVE NO ASOCIADAS A NINGUN DOCUMENTO/CARPETA");    		
		
		//Cerramos la conexion de BBDD.
		mdaTargetBDAccess.closeConnection();
		  
		//Objeto para auditoria
		ltLog.trazarMSJComentario("-------------Inicio de auditoria del proceso------------");
		String lcodTipoAudi = "PROCESDOCS";
		
		AuditoriaSPICAProcesos lAudiSPICA = AuditoriaSPICAProcesos.getInstance(mpropertiesData);
		
		// Every part runs even after an earlier one fails; the audit records failure when any part
		// returned false.
		if(!exito || !exito1 || !exito2 || !exito3)
		{
			
			lsAuditaExito = false;
			
			
		}
		
		
		lAudiSPICA.setMsCodigoAuditoria(lcodTipoAudi);
	    lAudiSPICA.setEsExito(lsAuditaExito);
	    
	    ltLog.trazarCALInicio("start","Intentando auditar...");
	    lAudiSPICA.init();
	    ltLog.trazarCALFinal("start","Auditoria realizada.");    
	    
		
		ltLog.trazarSUBFinal("start", lpd.getProperty("log.tme.comun.fin.subproceso.comun"));
		
      
    //si ha habido algún error se captura y da traza de error, si no termina correctamente
		
    }catch (Exception exc) {
		  ltLog.trazarError(exc);
		  ltLog.trazarSUBError("start", exc.getMessage());
		  throw exc;
		  
	}
   
  }

  /**
   * Metodo de inicializacion de valores extra en las properties.
   * <br>Establece en el padre GenericOffLineProcess las claves del log propio del proceso.
   * @see GenericOffLineProces
   */
  private void setExtraProperties()
  { 
	  KEY_PROCESS_LOG_PATH = "CADUCIDAD_DOCUMENTOS_LOG_FILE_PATH";
	  KEY_PROCESS_LOG_PREFIX = "CADUCIDAD_DOCUMENTOS_LOG_FILE_PREFIX";
	  KEY_PROCESS_LOG_EXTENSION = "CADUCIDAD_DOCUMENTOS_PROP_LOG_EXTENSION";
	  KEY_PROCESS_LOG_DATE_FORMAT = "CADUCIDAD_DOCUMENTOS_PROP_DATE_FORMAT";
	  
  } //setExtraProperties()
 
  
 /**
   * Borra los documentos cuya fecha de borrado sea inferior a la fecha actual,
   * borrando tanto de la tabla como de la carpeta en la que estén todas las versiones
   * con sus correspondientes relaciones y accesos.
   * @return - <b>boolean</b> - Devuelve un boolean con diferentes valores en función de si se
   * ha realizado con éxito el borrado o no de estos documentos.
   */
  private boolean selectDocumentosFecBorrado() throws Exception {
	  
	  boolean exito = true;
	  ltLog.trazarSUBInicio("selectDocumentosFecBorrado",lpd.getProperty("log.tme.CaducidadDocumentosGDProcess.inicio.subproceso.selectDocumentosFecBorrado"));
	  Vector lvParameters = new Vector();
	  Vector lvDocumentosBorrados = new Vector();
	  Vector lvResult = new Vector();
	  Vector vFicherosBorrar =  new Vector();
	  
	  try{
		  ltLog.trazarMSJComentario("SE LANZA LA SELECT SELECT_DOCS_BORRADO_CADUCIDAD:");
		  lvResult = executeSelect(SEN_SELECT_DOCS_BORRADO_CADUCIDAD,null);
		  ltLog.trazarMSJComentario("VALORES OBTENIDOS DE LA SELECT SELECT_DOCS_BORRADO_CADUCIDAD:");
		  int tam = lvResult.size();

		  for (int numCol=0;numCol<tam;numCol++)
		  {
		      Vector vAux = (Vector)lvResult.elementAt(numCol);
		      int lsDocumento = (new Integer((vAux).get(POS_COD_DOCUMENTO).toString())).intValue();
		      ltLog.trazarMSJComentario("Codigo documento a borrar ---->"+lsDocumento);
		      //se anyade al vector
		      lvParameters.add(String.valueOf(lsDocumento));
		      lvDocumentosBorrados.add(String.valueOf(lsDocumento));

		      //Recogemos todas las rutas de los  ficheros a borrar para borrarlos luego
		      //Insertamos todo el vector resultado. Borramos por codigo de documento
		      Vector lvFicheros = new Vector();
		      // Version file paths are read while the version rows still exist. The files
		      // themselves are removed only after the commit, in borrarFicheros.
		      lvFicheros = executeSelect(SEN_SELECT_DOCS_VERSIONES_IN,lvParameters);
		      int tamFich = lvFicheros.size();
		      
		      for (int numCol2=0;numCol2<tamFich;numCol2++)
			  {
			      Vector vAuxFicheros = (Vector)lvFicheros.elementAt(numCol2);
			      String ruta = (String)vAuxFicheros.get(0);
			      ltLog.trazarMSJComentario("ANYADIMOS RUTA DE FICHERO A BORRAR AL VECTOR : "+ruta);
			      //se anyade al vector
			      vFicherosBorrar.add(ruta);
			  }
		      
		      
		      //Se comienza el borrado
		      //COMPROBAMOS QUE EXISTAN REGISTROS PARA UN CODIGO DE DOCUMENTO
		      //SI ES QUE SI SE BORRA DE LAS RESPECTIVAS TABLAS
		      
		      //Borramos por codigo de documento
		      ltLog.trazarMSJComentario("BORRADO DE PERMISOS DE USUARIO DEL DOCUMENTO");
		      Vector lvResult2 = new Vector();
		      lvResult2 = executeSelect(SEN_SELECT_DOCS_PERM_USUS,lvParameters);
		      int tam2 = lvResult2.size();
		      // A child table is deleted only when its select returns rows for the document. The
		      // same check is repeated for groups, profiles, keywords and versions.
		      if(tam2 != 0){
		    	  executeDelete(SEN_DELETE_DOCS_PERM_USUS,lvParameters);
		      }
		      
		      
		      //Borramos por codigo de documento
		      ltLog.trazarMSJComentario("BORRADO DE PERMISOS DE GRUPOS DEL DOCUMENTO");
		      lvResult2 = new Vector();
		      lvResult2 = executeSelect(SEN_SELECT_DOCS_PERM_GRUPOS,lvParameters);
		      tam2 = lvResult2.size();
		      if(tam2 != 0){
		    	  executeDelete(SEN_DELETE_DOCS_PERM_GRUPOS,lvParameters);
		      }
		      
	
		      //Borramos por codigo de documento
		      ltLog.trazarMSJComentario("BORRADO DE PERMISOS DE PERFIL DEL DOCUMENTO");
		      lvResult2 = new Vector();
		      lvResult2 = executeSelect(SEN_SELECT_DOCS_PERM_PERFIL,lvParameters);
		      tam2 = lvResult2.size();
		      if(tam2 != 0){
		    	  executeDelete(SEN_DELETE_DOCS_PERM_PERFIL,lvParameters);
		      }
		    
		      
		      //Borramos por codigo de documento
		      ltLog.trazarMSJComentario("BORRADO DE PALABRAS CLAVE DEL DOCUMENTO");
		      lvResult2 = new Vector();
		      lvResult2 = executeSelect(SEN_SELECT_DOCS_PALABRAS_CLAVE,lvParameters);
		      tam2 = lvResult2.size();
		      if(tam2 != 0){
		    	  executeDelete(SEN_DELETE_DOCS_PALABRAS_CLAVE,lvParameters);
		      }
		    
		      
		      //Borramos por codigo de documento
		      ltLog.trazarMSJComentario("BORRADO DE LAS VERSIONES DEL DOCUMENTO");
		      lvResult2 = new Vector();
		      lvResult2 = executeSelect(SEN_SELECT_DOCS_VERSIONES,lvParameters);
		      tam2 = lvResult2.size();
		      if(tam2 != 0){
		    	  executeDelete(SEN_DELETE_DOCS_VERSIONES,lvParameters);
		      }
		    
		      
		      //Borramos por codigo de documento
		      ltLog.trazarMSJComentario("BORRADO DEL DOCUMENTO DE FOR_NOTICIAS");
		      //seleccionamos el codigo de noticia
		      lvResult2 = new Vector();
		      // The news code is looked up by document code before the document row is deleted.
		      // When several rows come back, only the last code is kept in noticia.
		      lvResult2 = executeSelect(SEN_SELECT_COD_NOTICIA,lvParameters);
		      tam2 = lvResult2.size();
		      String noticia = "";
		      if(tam2 != 0){
		    	  for (int numCol2=0;numCol2<tam2;numCol2++){
		    		    Vector vAuxNot = new Vector();
					    vAuxNot = (Vector)  lvResult2.elementAt(numCol2);
					    int codNoticia = (new Integer((vAuxNot).get(0).toString())).intValue();
					    ltLog.trazarMSJComentario("Codigo noticia a borrar---->"+codNoticia);
					    noticia = String.valueOf(codNoticia);
				
				
		    	  }// for
		
		      }//if
		      
		      //Borramos el documento de la propia tabla de documentos.
		      ltLog.trazarMSJComentario("BORRADO DEL REGISTRO DEL DOCUMENTO");
		      lvResult2 = new Vector();
			  lvResult2 = executeSelect(SEN_SELECT_UN_DOCUMENTO,lvParameters);
			  tam2 = lvResult2.size();
			  
			  if(tam2 != 0){
				  executeDelete(SEN_DELETE_DOCUMENTO,lvParameters);
			  }
		      
			
			  //aqui se mete el codigo de noticia
			  Vector vAsigNoticias = new Vector();
			  
			  int tamAsig = 0;
			  String noticiaAsig ="";
			  
			  
			  // null, the empty string, "_EMPTY_" and "null" all mean no value. The same four
			  // checks are used for every optional code and date in this class.
			  if(noticia == null || noticia.equals("") || noticia.equals("_EMPTY_") || noticia.equals("null")){
				  //no insertamos en el vector de asig noticias
			  }else{
				  vAsigNoticias.add(noticia);
			  }
			  
			  
			  // Assignment rows are deleted before the news row itself. Only the last code
			  // returned by SELECT_FOR_NOTICIAS_ASIG is passed to the delete.
			  if(vAsigNoticias != null && !vAsigNoticias.isEmpty()){
			  
				  
				  ltLog.trazarMSJComentario("COMPROBAR SI HAY NOTICIA EN FOR_NOTICIAS_ASIG");
				  Vector lvAsig = new Vector();
				  lvAsig = executeSelect(SEN_SELECT_FOR_NOTICIAS_ASIG,vAsigNoticias);
				  tamAsig = lvAsig.size();
				  
				  if(tamAsig != 0){
					  
					  for(int contador = 0; contador<tamAsig; contador++){
						  
						
						  Vector lvResultSelect = new Vector();
						  lvResultSelect = (Vector)  lvAsig.elementAt(contador);
						     
						  int codNoticiaAsig = (new Integer((lvResultSelect).get(0).toString())).intValue();															
						  
						  ltLog.trazarMSJComentario("Codigo noticia asignacion a borrar---->"+codNoticiaAsig);
						  noticiaAsig = String.valueOf(codNoticiaAsig);
						  
						  
						  
					  }//for
					  
					  
					  
				  }//if no vacia
		
				  
				  Vector VFinal = new Vector();
				  
				  if(noticiaAsig == null || noticiaAsig.equals("") || noticiaAsig.equals("_EMPTY_") || noticiaAsig.equals("null")){
					  //no insertamos en el vector vFinal
				  }else{
					  VFinal.add(noticiaAsig);	  
				  }
				   
				  
				  if(VFinal != null && !VFinal.isEmpty()){
					  executeDelete(SEN_DELETE_FOR_NOTICIAS_ASIG,VFinal);
				  }
	 		  
			  
			  }//if 
			  
			  Vector va = new Vector();
			  
			  ltLog.trazarMSJComentario("EL CODIGO DE NOTICIA ES: "+noticia );
			  
			  if(noticia == null || noticia.equals("") || noticia.equals("_EMPTY_") || noticia.equals("null")){
				  //no insertamos en el vector va
			  }else{
				  va.add(noticia);	  
			  }
			 
			  
			  if(va != null && !va.isEmpty()){
			  
				  executeDelete(SEN_DELETE_DOCUMENTO_FOR_NOTICIAS,va);
			  }   
			  
			  
	
		      // lvParameters must hold only the current document code, because every select and
		      // delete above is bound to it. It is recreated before the next document.
		      lvParameters = new Vector();
		      
		      
		  }//for
	      ltLog.trazarSUBFinal("selectDocumentosFecBorrado",lpd.getProperty("log.tme.CaducidadDocumentosGDProcess.fin.subproceso.selectDocumentosFecBorrado"));
	      
	      // One commit covers every document handled in this pass. A commit failure is logged
	      // and passed to the rollback below, so borrarFicheros is not reached.
	      try{
	          mdaTargetBDAccess.doCommit();
	      }
	      catch (Exception ee){
		    	ltLog.trazarMSJComentario(" ### Falla commit -  auto-commit = "+ mdaTargetBDAccess.getConnection().getAutoCommit());
		    	throw ee;
		  }

	      // Files are removed only after the database work for all documents. None are removed
	      // when an exception sends control to the catch, where every uncommitted delete of this
	      // pass is rolled back.
	      borrarFicheros(vFicherosBorrar,lvDocumentosBorrados);
	      
	  }catch(Exception e){
		  ltLog.trazarMSJComentario("--------------ENTRA EN EL CATCH DE BORRAR DOCUMENTO--------------");
		  exito = false;
		  mdaTargetBDAccess.doRollBack();
	  }
	  
	 return exito;
	  
  }//selectDocumentosFecBorrado
  
  
  /**
   * Borra todos los ficheros fisicos de los documentos borrados. 
   * @param vFicherosBorrar Vector con las rutas de los ficheros a borrar
   * @param vDocsBorrados - Vector - Codigos de los documentos borrados
   */
  private void borrarFicheros(Vector vFicherosBorrar, Vector vDocsBorrados){
	  
	  
	
	  ltLog.trazarSUBInicio("borrarFicheros",lpd.getProperty("log.tme.CaducidadDocumentosGDProcess.inicio.subproceso.borrarVersion"));
	  
	  boolean borrar = true;
	  
	  
	  
	  //Si alguno de los documentos borrados sigue existiendo no se borran los ficheros
	  
	  if(vDocsBorrados != null && !vDocsBorrados.isEmpty()){

		  int vTama = vDocsBorrados.size();
		  
		  if(vTama>0){
		  
			  for(int indice = 0; indice<vTama; indice ++){
				  
				  String lsCodigoDocumento = (String) vDocsBorrados.get(indice);
				  //Hacemos un select por cada uno de los codigos de los docsyfolders borrados.  
				  Vector vPar = new Vector();
				  vPar.add(lsCodigoDocumento);
				  
				  Vector vResultados = new Vector();
				  vResultados = executeSelect(SEN_SELECT_EXISTE_DOCUMENTO,vPar);
				  int tamAsig = vResultados.size();
				  
				  // All or nothing: if any deleted document code is still found, no file of this
				  // pass is removed. With no deleted documents, borrar stays true and the file
				  // list is empty as well.
				  if(tamAsig > 0){
					 
					  ltLog.trazarMSJComentario("EXISTE ALGUNO DE LOS DOCUMENTOS BORRADOS LUEGO NO SE BORRAN LOS FICHEROS");
					  borrar = false;
					  break;
					  
				  }else{
					  
					  borrar = true;
					  
				 }
			  
			  }
		  
		  }
	  
	  }
	  
	  
	  if(borrar){
		  //se pueden borrar los ficheros
		  ltLog.trazarMSJComentario("SE PUEDEN BORRAR LOS FICHEROS DE LOS DOCUMENTOS FISICAMENTE");
		  
		  
		  String lsRuta = "";
		  File lfPDFFile = null;
		  if(vFicherosBorrar != null && !vFicherosBorrar.isEmpty()){
			  int vSize = vFicherosBorrar.size();
		  
			  if(vSize > 0){
			  
				  for(int ind = 0; ind<vSize; ind ++){
				  
					  lsRuta = (String)vFicherosBorrar.get(ind);
					  ltLog.trazarMSJComentario("RUTA DEL FICHERO A BORRAR: "+lsRuta);
					  lfPDFFile = new File(lsRuta);
					  //CHECK PREVIO AL BORRADO!
					  ltLog.trazarMSJComentario("@@@@@@@@@@@@@@@@@@@@@@@@Antes de borrar el fichero");
					  // A missing file is only logged and does not stop the remaining deletions.
					  if(lfPDFFile.exists()){
						  ltLog.trazarMSJComentario("@@@@@@@@@@@@@@@@@@@@@@@@BORRA EL FICHERO");
						  lfPDFFile.delete();
									     
					  }else{
						ltLog.trazarMSJComentario("El fichero a eliminar no existe en la ruta especificada");
					  }
				
				  }
			  }
		  }//if no vacia
		
	  }
	  
	  ltLog.trazarSUBFinal("borrarFicheros", lpd.getProperty("log.tme.CaducidadDocumentosGDProcess.fin.subproceso.borrarVersion"));
  }//borrarFicheros
  
  
  /**
   * Borra las versiones qué indican las caducidades de las copias obtenidas
   * a partir de las fechas de versiones obtenidas y las fechas actuales y su
   * diferencia en dias con respecto a la caducidad de las copias.
   *
   * @return  boolean - false si se ha producido algun error
   */
  private boolean selectVersionesCaducadas() throws Exception {

	  ltLog.trazarSUBInicio("selectVersionesCaducadas", lpd.getProperty("log.tme.CaducidadDocumentosGDProcess.inicio.subproceso.selectVersionesCaducadas"));
	         
	  Vector lvResult = new Vector();                        
	  
	  boolean exito = true;
	  
	  try{
	  //lanzamos la select
		  ltLog.trazarMSJComentario("EJECUTA SELECT_VERSIONES_CADUCIDAD:");
		  lvResult = executeSelect(SEN_SELECT_VERSIONES_CADUCIDAD,null);
		  ltLog.trazarMSJComentario("VALORES OBTENIDOS DE LA SELECT SELECT_VERSIONES_CADUCIDAD:");
              
		  int tam = lvResult.size();
              
		  // A parsing failure on any row ends the loop. Later rows are skipped and the method
		  // returns false, while versions already committed stay deleted.
		  for (int numCol=0;numCol<tam;numCol++)
		  {
			 String ruta = "";
		     Vector vAux = (Vector)lvResult.elementAt(numCol);
                  
		     int lsDocumento = (new Integer((vAux).get(POS_COD_DOCUMENTO).toString())).intValue();
		     ltLog.trazarMSJComentario("Codigo documento ---->"+lsDocumento);

		     int lsCodVersion = (new Integer((vAux).get(POS_SEQ_VERSION).toString())).intValue();
		     String version = String.valueOf(lsCodVersion);
		     ltLog.trazarMSJComentario("Codigo Version ----> "+lsCodVersion);
		     
		     String  lsFechaVersion = (String)vAux.get(POS_FECHA_VERSION);
		     ltLog.trazarMSJComentario("Fecha Version ---->"+lsFechaVersion);
                       
		     String lsRutaFichero = (String)vAux.get(POS_RUTA_FICHERO);
		     ruta = lsRutaFichero;
		     ltLog.trazarMSJComentario("Ruta Fichero ----> "+lsRutaFichero);
		     
		     int lsPeriodoCaducidad = (new Integer((vAux).get(POS_CADUCIDAD).toString())).intValue();
		     int lsCaducidad = lsPeriodoCaducidad;
		     ltLog.trazarMSJComentario("Periodo Caducidad ---->"+lsPeriodoCaducidad);
		                    
		     String lsEsCopiaActiva = (String)vAux.get(POS_COPIA_ACTIVA);
		     ltLog.trazarMSJComentario("Copia Activa---->"+lsEsCopiaActiva);

			 //CALCULAMOS EL NUMERO DE DIAS QUE HAN PASADO ENTRE LA FECHA ACTUAL Y LA FECHA DE LA VERSION
		     
		     
		     //En primer lugar tomamos la fecha de la version que es un string y la pasamos a calendar
		     Calendar lobjCalendarSoli = getCalendar(lsFechaVersion);
			 
		       
		     //a continuación, a este calendar se le añaden los días de caducidad de las versiones
		     Calendar lobjFechaPeriodo = moverFechaAdelante(lobjCalendarSoli,lsCaducidad);
			
		     
	
		     //FECHA ACTUAL
		     //Fecha y hora actual
			 Calendar lFechaActual = Calendar.getInstance();     
			 
			 SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
			 String stringFecha=sdf.format(lFechaActual.getTime());
			 
			 //este calendar como lo tenemos como string lo pasamos a calendar
			 Calendar lobjCalendar = getCalendar(stringFecha);

			// por lo tanto, ya se puede calcular la diferencia de tiempo entre las dos fechas en milisegundos            
			 Date ldateFechaPeriodo = lobjFechaPeriodo.getTime();
			 Date ldateFechaActual = lobjCalendar.getTime();
			 
		   
		     ltLog.trazarMSJComentario("****FECHA PERIODO EN QUE DEBE CADUCAR LA COPIA--->"+ldateFechaPeriodo); 
		     ltLog.trazarMSJComentario("****FECHA ACTUAL DIA HOY--->"+ldateFechaActual);
		     
		     ltLog.trazarMSJComentario("*stringFecha--->"+stringFecha);
		     
		    
		     // y ya puede calcularse la diferencia
		     if(ldateFechaActual.getTime()-ldateFechaPeriodo.getTime()>0){
		    	 ltLog.trazarMSJComentario("COPIA--->"+version+" ESTa CADUCADA, SE PROCEDE A BORRARLA");
                 borrarVersion(version,ruta);

             }
		 }         
		ltLog.trazarSUBFinal("selectVersionesCaducadas",lpd.getProperty("log.tme.CaducidadDocumentosGDProcess.fin.subproceso.selectVersionesCaducadas"));
       
	  }catch(Exception e){
	      exito = false;
	  }              
	
	  return exito;

  }//selectVersionesCaducadas
  
  
  
  
  /**
   * Borra una versión de documento recibido su código de versión, junto con su fichero. 
   * @param psCodVersion - String - Codigo de la versión a borrar
   * @param ruta - String - Ruta del fichero a borrar
   */
  private void borrarVersion(String psCodVersion, String ruta) throws Exception {

	  ltLog.trazarSUBInicio("borrarVersion",lpd.getProperty("log.tme.CaducidadDocumentosGDProcess.inicio.subproceso.borrarVersion"));
	  Vector lvParameters = new Vector();
	  lvParameters.addElement(psCodVersion);
	  ltLog.trazarMSJComentario("****VERSION A BORRAR***"+psCodVersion);
	
	  	try{
		  ltLog.trazarMSJComentario("EJECUTA EL DELETE DE LAS COPIAS EXPIRADAS");
		  // Each expired version is deleted and committed on its own, so versions removed earlier
		  // in the loop stay removed if a later one fails. The file is removed after the commit.
		  executeDelete(SEN_DELETE_VERSIONES,lvParameters);
		  // A commit failure is logged and passed to the rollback below.
		  try{
	          mdaTargetBDAccess.doCommit();
	      }
	      catch (Exception ee){
		    	ltLog.trazarMSJComentario(" ### Falla commit -  auto-commit = "+ mdaTargetBDAccess.getConnection().getAutoCommit());
		    	throw ee;
		  }
		  
		  ltLog.trazarMSJComentario("EJECUTA EL BORRADO FISICO DE LOS FICHEROS");
		  ltLog.trazarMSJComentario("RUTA DEL FICHERO A BORRAR--->"+ruta);
		  File lfPDFFile = null;
		  
		  
		//SE BORRA EL FICHERO FISICAMENTE
		  lfPDFFile = new File(ruta);
	      //CHECK PREVIO AL BORRADO!
		  
		  if(lfPDFFile.exists()){
			  ltLog.trazarMSJComentario("***SE HA BORRADO EL FICHERO DE LA RUTA ESPECIFICADA***"+ruta);
			  lfPDFFile.delete();
		  
		  }else{
			  ltLog.trazarMSJComentario("NO SE HA PODIDO BORRAR EL FICHERO PORQUE NO EXISTE EN LA RUTA ESPECIFICADA--->"+ruta);
		  }
		  	   
		  
		  // The file above is removed only once the version delete is committed.
		  
	  }catch(Exception ex){
		  // Errors are rolled back and rethrown, so selectVersionesCaducadas stops and reports
		  // failure.
		  mdaTargetBDAccess.doRollBack();
		  throw ex;
	  }
	  
	  ltLog.trazarSUBFinal("borrarVersion",lpd.getProperty("log.tme.CaducidadDocumentosGDProcess.fin.subproceso.borrarVersion"));

  }//borrarversion
  
  
  /**
   * Publica como noticias los documentos que devuelve la sentencia
   * SELECT_DOCUMENTOS_PUBLICAR y que aun no esten publicados.
   * @return boolean - false si se ha producido algun error
   */
  private boolean selectNoticiasPublicacion() throws Exception {
	  boolean exito = true;
	  
	  try{
	  //lanzamos la select
		 ltLog.trazarSUBInicio("selectNoticiasPublicacion", lpd.getProperty("log.tme.CaducidadDocumentosGDProcess.inicio.subproceso.selectNoticiasPublicacion"));
		 Vector lvParameters = new Vector();
		 Vector lvResult = new Vector();
		 Vector lvCategoria = new Vector();
		 Vector lvTotal = new Vector();
		 String numNoticas = "";
		 String diasPublic = "";
		 
		 int categoria = 0;
		 
		 //Obtiene el codigo de la categoria preparada a GD
		 ltLog.trazarMSJComentario("EJECUTA LA SENTENCIA PARA OBTENER EL CODIGO DE LA CATEGORIA GESTOR DOCUMENTAL");
		 lvParameters.add(lpd.getProperty("CaducidadDocumentosGDProcess.nombre.categoria"));
		 lvCategoria = executeSelect(SEN_SELECT_CATEGORIA_NOTICIA,lvParameters);
		 ltLog.trazarMSJComentario("VALORES OBTENIDOS DE LA SELECT SEN_SELECT_CATEGORIA_NOTICIA:");
		 
		 int tamCateg = lvCategoria.size();
		 
		 // When several rows come back, the last one wins. With none, categoria stays 0 and is
		 // used as the category code.
		 for (int numCol=0;numCol<tamCateg;numCol++)
		 {
		     Vector vAux = (Vector)lvCategoria.elementAt(numCol);
		     categoria =  (new Integer((vAux).get(0).toString())).intValue();
		     ltLog.trazarMSJComentario("CODIGO DE CATEGORIA PARA GESTION DOCUMENTAL ----> "+categoria);
		 }
		 
		 //Nos traemos el numero de noticias (primera fila) y los dias de publicacion (segunda fila)
		 ltLog.trazarMSJComentario("EJECUTA SEN_SELECT_PARAMETROS_AABUILDER:");
		 lvTotal = executeSelect(SEN_SELECT_PARAMETROS_AABUILDER,null);
		 ltLog.trazarMSJComentario("VALORES OBTENIDOS DE LA SELECT SEN_SELECT_PARAMETROS_AABUILDER:");
		 
		 int tamParam = lvTotal.size();
		 
		 for (int numCol=0;numCol<tamParam;numCol++){
			 
			  Vector vAux = (Vector)lvTotal.elementAt(numCol);
			  // Row order decides meaning: row 0 is the number of news items and row 1 the
			  // publication days; further rows are ignored. With fewer than two rows, diasPublic
			  // stays empty and Integer.parseInt in insertarNoticia throws, which rolls back every
			  // insert of this pass.
			  if(numCol==0){
				  numNoticas = (String)vAux.get(0);
			  }
			  if(numCol==1){
				  diasPublic = (String)vAux.get(0);
			  }
			  ltLog.trazarMSJComentario("Numero Numero noticias/dias publicacion ----> "+numNoticas);
			  ltLog.trazarMSJComentario("Numero Numero noticias/dias publicacion ----> "+diasPublic);

		 }
		 		
		 //Se obtienen los documentos a publicar
		 lvResult = executeSelect(SEN_SELECT_DOCUMENTOS_PUBLICAR,null);
		 
		 int tam = lvResult.size();
		 
		 if(tam == 0){
			 ltLog.trazarMSJComentario("****NO HAY DOCUMENTOS QUE PUBLICAR****");		 
		 }
		 
		 for (int numCol=0;numCol<tam;numCol++)
		 {
			  Vector lvDatos = new Vector();
			  Vector vAux = (Vector)lvResult.elementAt(numCol);
				
			  int lsDocumento = (new Integer((vAux).get(POS_COD_DOCUMENTO).toString())).intValue();
	         	ltLog.trazarMSJComentario("Codigo documento ---->"+lsDocumento);
	         	
	         	String  lsFechaInicioPub = (String)vAux.get(POS_FEC_INICIO_PUB);
	         	ltLog.trazarMSJComentario("Fecha inicio publicacion ----> "+lsFechaInicioPub);

	         	
	         	
		         	 String lsFechaFinPub = (String)vAux.get(POS_FEC_FIN_PUB);   
		         	ltLog.trazarMSJComentario("Fecha fin publicacion ---->"+lsFechaFinPub);
		         	
		         	
		         	String noticia = (String)vAux.get(POS_COD_NOTICIA);
		         	ltLog.trazarMSJComentario("Código de Noticia ---->"+noticia);
		
		         String lsNombreDoc = (String)vAux.get(POS_NOMBRE);   
		         ltLog.trazarMSJComentario("Nombre Documento---->"+lsNombreDoc);

		         String lsDescDoc = (String)vAux.get(POS_DESCRIPCION);   
		       	 ltLog.trazarMSJComentario("Descripcion Documento---->"+lsDescDoc);
		         
		       	 
		       	 //Metemos todos los datos en un vector para enviarlo al insert
		       	 lvDatos.add(String.valueOf(lsDocumento));
		       	 lvDatos.add(lsFechaInicioPub);
		       	 lvDatos.add(lsFechaFinPub);
		       	 lvDatos.add(lsNombreDoc);
		       	 lvDatos.add(lsDescDoc);
		       	 lvDatos.add(diasPublic);
		       	 
		       	 lvDatos.add(String.valueOf(categoria));
	       	 
		       	
		       	// A document that already has a news code is skipped, so rerunning the process
		       	// does not publish it twice.
		       	if(noticia == null || noticia.equals("") || noticia.equals("_EMPTY_") || noticia.equals("null")){
		       	
			         ltLog.trazarMSJComentario("Se procede a insertar la noticia:");
			         insertarNoticia(lvDatos);             	
		
		         }else{
		         
		             ltLog.trazarMSJComentario("El documento ya esta publicado en noticias luego no se publica");           
		         }
		       	
		 }

		  // All inserts and updates of this pass share one commit. An exception before it, or a
		  // failing commit, rolls them all back.
		  try{
	          mdaTargetBDAccess.doCommit();
	      }
	      catch (Exception ee){
		    	ltLog.trazarMSJComentario(" ### Falla commit -  auto-commit = "+ mdaTargetBDAccess.getConnection().getAutoCommit());
		    	throw ee;
		  }
		  
		 ltLog.trazarSUBFinal("selectNoticiasPublicacion", lpd.getProperty("log.tme.CaducidadDocumentosGDProcess.fin.subproceso.selectNoticiasPublicacion"));
	  }catch(Exception ex){
		 exito = false; 
		 mdaTargetBDAccess.doRollBack();
	  }
	  return exito;
	  
  }//selectNoticiasPublicacion
  
  /**
   * Inserta la noticia de un documento y la asocia al documento.
   * La fecha de fin de publicación es la menor entre la del documento y
   * la fecha actual mas los dias de publicación de la tabla AABUILDER.
   * @param vDatos - Vector donde estan todos los datos de la noticia necesarios para su publicación
   */
  private void insertarNoticia(Vector vDatos) throws Exception {
	  
	  ltLog.trazarSUBInicio("insertarNoticia", lpd.getProperty("log.tme.CaducidadDocumentosGDProcess.inicio.subproceso.insertarNoticia"));
	 
	  Vector lvParameters = new Vector();
	  Vector lvParameters2 = new Vector();
	  Vector lvParameters3 = new Vector();	  
	  Vector lvResult = new Vector();
	  
	  int codNoticia = 0;
	  
	  if(vDatos != null && !vDatos.isEmpty()){
	
		  //tendremos almacenados los datos en vector
		  int documento = Integer.parseInt((String)vDatos.get(0)); //Es el código de documento
		 

		  String fecInicio = (String)vDatos.get(1); //fecha inicio publicacion
		  String fecFin = (String)vDatos.get(2); //fecha fin publicacion
		  String nombre = (String)vDatos.get(3);//nombre del documento
		  String descripcion = (String)vDatos.get(4); //descripcion del documento
		  // diasPubli comes from SELECT_PARAMETROS_AABUILDER; an empty or non-numeric value throws
		  // NumberFormatException here.
		  int diasPubli = Integer.parseInt((String)vDatos.get(5)); //numero del dias fin de publicacion
	 	  String categoria = (String)vDatos.get(6); //codigo categoria
	 		 	 
	 	 //Comprobamos que la fecha que se recibe no sea null y si lo es la ponemos a 10/10/5999		 
		 if(fecFin == null || fecFin.equals("") || fecFin.equals("null") || fecFin.equals("_EMPTY_")){
			 	// An empty end date, in any of its marker forms, becomes a far-future value so
			 	// that now plus diasPubli always wins the comparison below. It carries a time part
			 	// because getCalendar needs hour and minute.
			 	fecFin = "10/10/5999 00:00:00";
		 }
		 
		 //Fecha y hora actual
		 Calendar lFechaActual = Calendar.getInstance();     
		 
		 //transformar fecha a String!
		 SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		 String stringFecha=sdf.format(lFechaActual.getTime());

		 
		 
		 
		 //DATE FIN PUBLICACION DOCUMENTO
		 Calendar lFechaFinPublicacion = getCalendar(fecFin);
		 SimpleDateFormat sdfSinHora = new SimpleDateFormat("dd/MM/yyyy");
		 
		 //DATE timestamp (ahora) + dias de publicacion
		 Calendar lFechaActualTimeStamp = getCalendar(stringFecha);
		 Calendar lobjFechaMaximaPublicacion = moverFechaAdelante(lFechaActualTimeStamp,diasPubli);
				 
		 
		 Date ldateFinPublicacion = lFechaFinPublicacion.getTime();
		 Date ldateFechaActual = lobjFechaMaximaPublicacion.getTime();
		 
		 String fechaFinPub = sdfSinHora.format(ldateFinPublicacion);
		 ltLog.trazarMSJComentario("FECHA DE LA FIN PUBLICACION DEL DOCUMENTO---->"+fechaFinPub); 
		 
		 String fechaActualMasDias = sdfSinHora.format(ldateFechaActual);
		 ltLog.trazarMSJComentario("FECHA DEL TIMESTAMP MAS DIAS DE PUBLICACION--->"+fechaActualMasDias); 
		
		//TOMAMOS LA FECHA MENOR
		  if(ldateFechaActual.getTime()-ldateFinPublicacion.getTime()>0){
			  fecFin = fechaFinPub;
			  
		  }else{
			  fecFin= fechaActualMasDias;
		  }
		  
		  
		 //TRATAR LA FEC. INICIO PUBLICACION COMO FECHA
		 Calendar lFechaInicioPublicacion = getCalendar(fecInicio);
		 // The start date also needs a time part for getCalendar, but it is stored without the
		 // time, as dd/MM/yyyy.
		 fecInicio = sdfSinHora.format(lFechaInicioPublicacion.getTime());	 
		 
		 
		 ltLog.trazarMSJComentario("DATOS QUE SE GRABAN EN FOR_NOTICIAS: "+fecFin);
		 
		 // The order of these values must match the placeholders of INSERT_NOTICIAS. The first
		 // five are reused in the same order to find the new row.
		 lvParameters.add(categoria);
		 ltLog.trazarMSJComentario("****CATEGORIA "+categoria);
		 
		 lvParameters.add(nombre);
		 ltLog.trazarMSJComentario("****NOMBRE "+nombre);
		 
		 lvParameters.add(descripcion);
		 ltLog.trazarMSJComentario("****DESCRIPCION "+descripcion);
		 
		 lvParameters.add(fecInicio);
		 ltLog.trazarMSJComentario("****FEC INICIO "+fecInicio);
		 
		 lvParameters.add(fecFin);
		 ltLog.trazarMSJComentario("****FEC FIN "+fecFin);
		 
		 lvParameters.add("Y");
		 lvParameters.add("Y");
		 
		 lvParameters.add("PROCESO AUTOMATICO");
			  
		 executeInsert(SEN_INSERT_NOTICIAS,lvParameters);
		 
		 //PARA ASOCIAR CODIGO NOTICIA CON EL DOCUMENTO LO PRIMERO ES SACARSELO DE LA TABLA FOR_NOTICIAS
		 lvParameters2.add(categoria);
		 lvParameters2.add(nombre);
		 lvParameters2.add(descripcion);
		 lvParameters2.add(fecInicio);
		 lvParameters2.add(fecFin);
		   
		 lvResult = executeSelect(SEN_SELECT_FOR_NOTICIAS_COD,lvParameters2);
		 ltLog.trazarMSJComentario("VALORES OBTENIDOS DE LA SELECT SEN_SELECT_FOR_NOTICIAS_COD:");
		        
		 int tam = lvResult.size();
		 int numCol = 0;
		 
		 // Only the first returned row is used. If no row comes back, codNoticia stays 0 and that
		 // 0 is written to the document.
		 if(numCol<tam)
		 {
		     Vector vAux = (Vector)lvResult.elementAt(numCol);
		     codNoticia = (new Integer((vAux).get(0).toString())).intValue();
		 }
		 // UPDATE_COD_NOTICIA_GD_DOCUMENTOS takes the news code first and the document code
		 // second.
		 lvParameters3.add(String.valueOf(codNoticia));
		 ltLog.trazarMSJComentario("NOTICIA----------------->"+codNoticia);     
		 lvParameters3.add(String.valueOf(documento));
		 ltLog.trazarMSJComentario("DOCUMENTO-------------->"+documento);     
		 executeUpdate(SEN_UPDATE_COD_NOTICIA_GD_DOCUMENTOS,lvParameters3);
		 ltLog.trazarMSJComentario("FINALIZA LA MODIFICACION");
		
	  }
	 ltLog.trazarSUBFinal("insertarNoticia", lpd.getProperty("log.tme.CaducidadDocumentosGDProcess.fin.subproceso.insertarNoticia"));	  
		   
  }// insertarNoticia
  
  /**
   * Selecciona todas las palabras claves que no est&eacute;n asociadas a documentos o carpetas con el fin de proceder al borrado.
   * @return  <b>boolean</b>
   */
  private boolean selectPalabrasClaveBorrar() throws Exception {
	     ltLog.trazarSUBInicio("selectPalabrasClaveBorrar", "Se inicia el proceso de selectPalabrasClaveBorrar"); 
	     Vector lvResult = new Vector();
	     boolean exito = true;
	     
	     try
	     {
	         //Se lanza la select para seleccionar todas las palabras clave que no estén asociadas a documentos o carpetas
	         lvResult = executeSelect(SEN_SELECT_PALABRAS_CLAVE,null);
	         
	         int tam = lvResult.size();
	         
	         if(tam == 0){
	        	 ltLog.trazarMSJComentario("****NO HAY PALABRAS CLAVE QUE BORRAR****");		 
	         }
	         
	         for (int numCol=0;numCol<tam;numCol++)
	         {
	             Vector vAux = (Vector)lvResult.elementAt(numCol);

	             int lsCodPalabra = (new Integer((vAux).get(0).toString())).intValue();
	             ltLog.trazarMSJComentario("----SE BORRA LA PALABRA CLAVE--->"+lsCodPalabra);             
	             //Se llama a la función que borra estas palabras clave
	             deletePalabrasClaveBorrar(String.valueOf(lsCodPalabra));
	             
	         }
	     }  catch(Exception ex){
	    	 ltLog.trazarSUBFinal("selectPalabrasClaveBorrar", "Error al seleccionar las palabras clave"); 
	    	 exito = false; 
			 mdaTargetBDAccess.doRollBack();
		}
		 ltLog.trazarSUBFinal("selectPalabrasClaveBorrar", "Finaliza el proceso de selectPalabrasClaveBorrar"); 
		    
		 return exito;  
  }//selectPalabrasClaveBorrar
  
  /**
   * Borra las palabras clave seleccionadas.
   * @param lsCodPalabra
   * @see  void deletePalabrasClaveBorrar(String lsCodPalabra)
   */
  private void deletePalabrasClaveBorrar(String lsCodPalabra) throws Exception {
	  ltLog.trazarSUBInicio("deletePalabrasClaveBorrar", "Se inicia el proceso de deletePalabrasClaveBorrar");
	  Vector lvParameters = new Vector();
	  lvParameters.add(lsCodPalabra);    
	       
	        try{
	             // Failures are rolled back and rethrown, so the caller stops and returns false.
	             // Nothing in this method commits.
	             executeDelete(SEN_DELETE_PALABRAS_CLAVE,lvParameters);

	        }catch(Exception ex){
	            ltLog.trazarSUBFinal("deletePalabrasClaveBorrar", "Error al borrar las palabras clave"); 
	            mdaTargetBDAccess.doRollBack();
	            throw ex;
	      }
	      ltLog.trazarSUBFinal("deletePalabrasClaveBorrar", "Finaliza el proceso de deletePalabrasClaveBorrar");   
  }

	/**
	 * 
	 * Metodo que crea un calendar a partir de un string
	 * @param psDate
	 * @return
	 * @throws Exception
	 */
	private Calendar getCalendar(String psDate) throws Exception
	{
	    //Calendario destino
	    String lsYear = "";
	    String lsMonth = "";
	    String lsDay = "";
	    String lsHora = "";
	    String lsMinuto = "";
	    String lsYear2 ="";
	    String lsHora2 = "";
	    
	    Calendar lcalDate = null;
	    // psDate must look like dd/MM/yyyy HH:mm[:ss]. It is split on '/' into day and month, the
	    // rest on a space into year and time, then the time on ':' into hour and minute. Example:
	    // "25/01/<four-digit year> 10:15:00" gives day 25, month index 0, hour 10, minute 15. A
	    // null psDate makes StringTokenizer throw NullPointerException.
	    StringTokenizer lstkInner = new StringTokenizer(psDate,"/");
	    if (lstkInner.hasMoreTokens())
	    {
	        lsDay = lstkInner.nextToken();
	    }

	    if (lstkInner.hasMoreTokens())
	    {
	        lsMonth = lstkInner.nextToken();
	    }

	    if (lstkInner.hasMoreTokens())
	    {
	       lsYear2 = lstkInner.nextToken();
	    }
	    StringTokenizer lstkInner2 = new StringTokenizer(lsYear2," ");
	    if (lstkInner2.hasMoreTokens())
	    {
	        lsYear = lstkInner2.nextToken();
	    }
	    
	    if (lstkInner2.hasMoreTokens())
	    {
	    	lsHora2 = lstkInner2.nextToken();
	    }
	    
	    StringTokenizer lstkInner3 = new StringTokenizer(lsHora2,":");
	    if (lstkInner3.hasMoreTokens())
	    {
	    	lsHora = lstkInner3.nextToken();
	    }
	    
	    if (lstkInner3.hasMoreTokens())
	    {
	    	lsMinuto = lstkInner3.nextToken();
	    }
	    
	    lcalDate = Calendar.getInstance();     
	    
	    // MONTH is zero-based, hence the minus one. Seconds are never read from psDate, so SECOND
	    // and MILLISECOND keep the current-time values from getInstance. A missing part stays an
	    // empty string, and new Integer("") throws NumberFormatException, so any date without hour
	    // and minute fails here.
	    lcalDate.set(new Integer(lsYear).intValue(),
	                 new Integer(lsMonth).intValue()-1,
	                 new Integer(lsDay).intValue(),
	                 new Integer(lsHora).intValue(),
	                 new Integer(lsMinuto).intValue());
	      
	    return lcalDate;
	}//getCalendar
	
	
	  /**
	   * 
	   * Metodo que recibe un Calendar y devuelve un Calendar con los dias que le haya indicado, es decir añade al calendar que recibe el numero de dias.
	   * 
	   * @param C (Calendar)
	   * @param numDias (int)
	   * @return result - Calendar
	   */
	private Calendar moverFechaAdelante(Calendar C, int numDias)
	    {
	      // Adds numDias to C by hand with 1-based month numbers, since mes is Calendar.MONTH plus
	      // 1. Only one month boundary is handled. When dia plus numDias passes the length of the
	      // current month, that length is subtracted once and the month moves forward by one.
	      // Example: day 25 of January plus 10 gives 35 > 31, so dia = 4 and mes = 2, the 4th of
	      // February. December wraps to January and increments the year. A year counts as leap
	      // when anno % 4 == 0.
	      final int ENERO=1, FEBRERO=2, MARZO=3, ABRIL=4, MAYO=5, JUNIO=6, JULIO=7, AGOSTO=8;
	      final int SEPTIEMBRE=9, OCTUBRE=10, NOVIEMBRE=11;

	      Calendar result = Calendar.getInstance();
	      int dia,mes,anno, hora, min, seg;

	      dia=C.get(Calendar.DAY_OF_MONTH);
	      mes=C.get(Calendar.MONTH)+1;
	      anno=C.get(Calendar.YEAR);
	      hora=C.get(Calendar.HOUR_OF_DAY);
	      min=C.get(Calendar.MINUTE);
	      seg=C.get(Calendar.SECOND);

	      if(mes==ENERO || mes==MARZO || mes==MAYO || mes==JULIO || mes==AGOSTO || mes==OCTUBRE){
	        //los meses con 31 días
	        if((numDias+dia)>31){
	          dia+=numDias-31;
	          mes++;
	        }else{
	          dia+=numDias;
	        }
	      }else if(mes==ABRIL || mes==JUNIO || mes==SEPTIEMBRE || mes==NOVIEMBRE){
	        //los meses con 30 días
	        if((numDias+dia)>30){
	          dia+=numDias-30;
	          mes++;
	        }else{
	          dia+=numDias;
	        }
	      }else if(mes==FEBRERO){
	        //caso especial para febrero
	        if (anno%4==0){
	          //BISIESTO
	          if((numDias+dia)>29){
	            dia+=numDias-29;
	            mes++;
	          }else{
	            dia+=numDias;
	          }
	        }else{
	          //NO BISIESTO
	          if((numDias+dia)>28){
	            dia+=numDias-28;
	            mes++;
	          }else{
	            dia+=numDias;
	          }
	        }
	      }else{
	        //caso del mes de diciembre
	        if((numDias+dia)>31){
	          dia+=numDias-31;
	          mes=1;
	          anno++;
	        }else{
	          dia+=numDias;
	        }
	      }

	      // Hour, minute and second are copied from C. Milliseconds are not set, so they keep the
	      // value from the instant result was created. If dia still exceeds the new month's
	      // length, the default lenient Calendar rolls it over. Example: day 25 of January plus 40
	      // gives dia = 34 in February, which lands on the 6th of March in a non-leap year.
	      result.set(anno,mes-1,dia, hora, min, seg);
	      return result;
	    }
	
}//Fin clase
