package com.fenmevik.logisticadata;

import com.services.tools.DataAccess;
import com.services.tools.DataAccessException;
import com.services.tools.DataContainer;
import com.services.tools.PropertiesData;
import com.services.tools.xmltools.SpicaSentencesModule;

import es.tsm.logj.lj.conf.logj_lj_Configuracion;
import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * 
 * Proceso offline que copia los datos de terminales y accesorios de
 * Access a la B.D. de destino.
 *
 */
public class LogisticaDataLoader {

	/**
	 * Each of these constants starts out holding a property key, and initResources overwrites it
	 * with the value read under that key. After that the constant no longer names the key, so a
	 * second call to initResources would look up the values as if they were keys.
	 */
	public static String IP_ORIGEN = "IP_ORIGEN";
	public static String PUERTO_ORIGEN = "PUERTO_ORIGEN";
	public static String USER_ORIGEN = "USER_ORIGEN";
	public static String PASSWORD_ORIGEN = "PASSWORD_ORIGEN";
	public static String DRIVER_CONEXION_ORIGEN = "DRIVER_CONEXION_ORIGEN";
	public static String CADENA_CONEXION_ORIGEN = "CADENA_CONEXION_ORIGEN";

	public static String IP_DESTINO = "IP_DESTINO";
	public static String PUERTO_DESTINO = "PUERTO_DESTINO";
	public static String USER_DESTINO = "USER_DESTINO";
	public static String PASSWORD_DESTINO = "PASSWORD_DESTINO";
	public static String DRIVER_CONEXION_DESTINO = "DRIVER_CONEXION_DESTINO";
	public static String CADENA_CONEXION_DESTINO = "CADENA_CONEXION_DESTINO";

	public static String SQL_SENTENCES_LOGISTICA_DATA_LOADER = "SQL_SENTENCES_LOGISTICA_DATA_LOADER";

	/**
	 * The constructor argument replaces this value. It is also quoted in the missing-key message
	 * built by getMessagePropertiesError.
	 */
	private String msFileProperties = "msFileProperties";

	private PropertiesData mpropertiesData;
	private SpicaSentencesModule mssmSQLReader;

	private DataAccess mdaReader;
	private DataAccess mdaWriter;
	
	// Variables para trazar log
	private logj_lj_TrazadorAppTsm mtLog;	
	private String msEntornoLogTME; 
	private String msModuleName;
	private String msProcesName;
	private String msFlagTrazas;
	
	/**
	 * The keys are the source values set in the properties file, and the values are the codes
	 * written to the destination. Both tables are filled in initResources and read while each
	 * INSERT is built.
	 */
	private Hashtable mhtMappingOrg;
	private Hashtable mhtMappingStock;
	
	/**
	 * Constructor
	 *
	 * @param psFileProperties
	 */
	public LogisticaDataLoader(String psFileProperties) {
		msFileProperties = psFileProperties;
	}


	/**
	 * Metodo main
	 *
	 * @param args
	 */
	public static void main(String[] args) {
		
		// Any exception that escapes setup or the copy ends the run with exit status -1. Per-row
		// failures are caught inside the insert loops, so they never reach this handler.
		try {
			// Carga del fichero de datos de conexión
			if(args.length == 1){
				LogisticaDataLoader llogisticaDataLoader = new LogisticaDataLoader(args[0]);
	
				llogisticaDataLoader.initResources(); 
				
				// Se procede con la copia de los datos
				llogisticaDataLoader.insertRowsSeriados(llogisticaDataLoader.readSQLSentences(0));
				llogisticaDataLoader.insertRowsNoSeriados(llogisticaDataLoader.readSQLSentences(1));
			}
			else{
				System.out.println("Debe introducir por parametro la ruta del processes.properties");
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}
	}
	
	/**
	 * Inicializar recursos
	 *
	 * @throws Exception
	 */
	public final void initResources() throws Exception {
		// Carga del fichero de datos de conexión
		mpropertiesData = new PropertiesData(msFileProperties);
		
		// This must run before the first trace, because it is what creates mtLog.
		initConfigLogger();

		// Se traza el inicio del proceso offline		
		mtLog.trazarPROInicio("initResources", mpropertiesData.getProperty("log.tme.GenericOffLineProces.inicio.proceso") );
		
		// Carga del fichero de datos de conexión con las propiedades
		IP_ORIGEN = mpropertiesData.getProperty(IP_ORIGEN); 		
		IP_DESTINO = mpropertiesData.getProperty(IP_DESTINO);
		
		PUERTO_ORIGEN = mpropertiesData.getProperty(PUERTO_ORIGEN); 		
		PUERTO_DESTINO = mpropertiesData.getProperty(PUERTO_DESTINO); 		

		USER_ORIGEN = mpropertiesData.getProperty(USER_ORIGEN); 		
		USER_DESTINO = mpropertiesData.getProperty(USER_DESTINO); 

		PASSWORD_ORIGEN = mpropertiesData.getProperty(PASSWORD_ORIGEN); 		
		PASSWORD_DESTINO = mpropertiesData.getProperty(PASSWORD_DESTINO); 
		
		DRIVER_CONEXION_ORIGEN = mpropertiesData.getProperty(DRIVER_CONEXION_ORIGEN); 		
		DRIVER_CONEXION_DESTINO = mpropertiesData.getProperty(DRIVER_CONEXION_DESTINO); 

		CADENA_CONEXION_ORIGEN = mpropertiesData.getProperty(CADENA_CONEXION_ORIGEN); 		
		CADENA_CONEXION_DESTINO = mpropertiesData.getProperty(CADENA_CONEXION_DESTINO); 

		SQL_SENTENCES_LOGISTICA_DATA_LOADER = mpropertiesData.getProperty(SQL_SENTENCES_LOGISTICA_DATA_LOADER); 

		mdaReader = new DataAccess();
		mdaReader.setUser(USER_ORIGEN);
		mdaReader.setPassword(PASSWORD_ORIGEN);
		mdaReader.setDriver(DRIVER_CONEXION_ORIGEN);
		mdaReader.setDirection(CADENA_CONEXION_ORIGEN);
		mdaReader.setConnection();

		// trazamos los datos del origen
		mtLog.trazarMSJComentario(mpropertiesData.getProperty("log.tme.GenericOffLineProces.datos.conexion.BBDD.origen"));
		mtLog.trazarMSJComentario(mpropertiesData.getProperty("log.tme.GenericOffLineProces.datos.conexion.usuario") + USER_ORIGEN);
		mtLog.trazarMSJComentario(mpropertiesData.getProperty("log.tme.GenericOffLineProces.datos.conexion.driver") + DRIVER_CONEXION_ORIGEN);
		mtLog.trazarMSJComentario(mpropertiesData.getProperty("log.tme.GenericOffLineProces.datos.conexion.cadena.conexion") + CADENA_CONEXION_ORIGEN);

		mdaWriter = new DataAccess();
		mdaWriter.setUser(USER_DESTINO);
		mdaWriter.setPassword(PASSWORD_DESTINO);
		mdaWriter.setDriver(DRIVER_CONEXION_DESTINO);
		mdaWriter.setDirection(CADENA_CONEXION_DESTINO);
		mdaWriter.setConnection();
		
		// trazamos los datos del destino
		mtLog.trazarMSJComentario(mpropertiesData.getProperty("log.tme.GenericOffLineProces.datos.conexion.BBDD.destino"));
		mtLog.trazarMSJComentario(mpropertiesData.getProperty("log.tme.GenericOffLineProces.datos.conexion.usuario") + USER_DESTINO);
		mtLog.trazarMSJComentario(mpropertiesData.getProperty("log.tme.GenericOffLineProces.datos.conexion.driver") +  DRIVER_CONEXION_DESTINO);
		mtLog.trazarMSJComentario(mpropertiesData.getProperty("log.tme.GenericOffLineProces.datos.conexion.cadena.conexion") + CADENA_CONEXION_DESTINO);

		// Hashtable rejects null keys, so a missing mapping property makes this put throw.
		// initResources then fails before any row is copied.
		mhtMappingOrg = new Hashtable();
		mhtMappingOrg.put(mpropertiesData.getProperty("LogisticaDataLoader.mapping.organizacion.guardiacivil"), "0");
		mhtMappingOrg.put(mpropertiesData.getProperty("LogisticaDataLoader.mapping.organizacion.policianacional"), "1");
		
		mhtMappingStock = new Hashtable();
		mhtMappingStock.put(mpropertiesData.getProperty("LogisticaDataLoader.mapping.si.stock"), "Y");
		mhtMappingStock.put(mpropertiesData.getProperty("LogisticaDataLoader.mapping.no.stock"), "N");

		
		// Se traza el fin del subproceso comun		
		mtLog.trazarSUBFinal("initResources", mpropertiesData.getProperty("log.tme.comun.fin.subproceso.comun") );
	}

	/**
	 * Inicializar Log
	 *
	 * @throws Exception
	 */
	private void initConfigLogger() throws Exception{

		// Without this property no logger can be built, so the method throws and the process
		// stops.
		String lsLogProPathFileName = mpropertiesData.getProperty("LogisticaDataLoader.log.properties.name");

		if(lsLogProPathFileName != null){
			// Inicializar la configuracion para el modulo de log
			Properties lpConf = logj_lj_Configuracion.getConfFile(lsLogProPathFileName);

			msEntornoLogTME = mpropertiesData.getProperty("entorno.log.tme");
			if (msEntornoLogTME == null){
				System.out.println(getMessagePropertiesError("entorno.log.tme"));
				throw new Exception();
			}
			
			msProcesName = mpropertiesData.getProperty("LogisticaDataLoader.proces.name");
			if (msProcesName == null){
				System.out.println(getMessagePropertiesError("LogisticaDataLoader.proces.name"));
				throw new Exception();
			}

			msModuleName = mpropertiesData.getProperty("LogisticaDataLoader.module.name");
			if (msModuleName == null){
				System.out.println(getMessagePropertiesError("LogisticaDataLoader.module.name"));
				throw new Exception();
			}

			// Grouping type 1 is used only when the flag is exactly "1". Any other value, or no
			// flag at all, gives 2.
			int liTipoAgrupacionTrazas = 0;
			// Lee la propiedad que determina el tipo de agrupacion de las trazas de log
			msFlagTrazas = mpropertiesData.getProperty("LogisticaDataLoader.flag.trazas");
			if (msFlagTrazas != null) {
				if (msFlagTrazas.equals("1")) {
					liTipoAgrupacionTrazas = 1;
				}
				else{
					liTipoAgrupacionTrazas = 2;
				}
			}
			else{
				liTipoAgrupacionTrazas = 2;
			}
			
			mtLog = logj_lj_TrazadorAppTsm.crearTrazadorProcPlan(lpConf, msEntornoLogTME , "PR", liTipoAgrupacionTrazas);
		}
		else{
			System.out.println(mpropertiesData.getProperty("log.tme.GenericOffLineProces.no.definido.properties.log"));
			throw new Exception();
		}
	}

	/**
	 * Método que devuelve los datos a insertar en la B.D. de destino para la tabla
	 * TER_TERMINAL (piTabla 0) o TER_ACCESORIOS (otro valor)
	 * @return Vector
	 */
	private Vector readSQLSentences(int piTabla) {
	    // The vector is passed empty because the selects take no parameters.
	    Vector lvData = new Vector();
	    mssmSQLReader = new SpicaSentencesModule(SQL_SENTENCES_LOGISTICA_DATA_LOADER);
		DataContainer ldcContainer = new DataContainer();
	    
	   	try {
    		// Se lanza la sentencia select para recuperar los datos de los seriados o de los no seriados
    		String ldcData;
    		if(piTabla == 0){
    			ldcData = mssmSQLReader.getSentence("SELECT_SERIADOS", lvData);
    		}
    		else{
    			ldcData = mssmSQLReader.getSentence("SELECT_NO_SERIADOS", lvData);
    		}
			mtLog.trazarMSJComentario(mpropertiesData.getProperty("log.tme.GenericOffLineProces.sentencia.ejecutar") + ldcData.trim());
    		// The select runs on the source connection. If it fails, the error is only logged, and
    		// the data of the container created above is returned, so the caller carries on with
    		// it.
    		ldcContainer = mdaReader.executeSentence(ldcData);
    	} 
   		catch (DataAccessException daExc) {
			mtLog.trazarERRBaseDatos(daExc, daExc.getMessage() + "\n" + daExc.getData());
		} 
		catch (Exception ex) {
			mtLog.trazarError(ex);
		}
	    	
		Vector lvDataContainer = ldcContainer.getData();		
		return lvDataContainer;
	}

	/**
	 * Método que inserta en la B.D. de destino los registros recuperados desde Access para la tabla TER_TERMINAL
	 * @param pvDataContainer
	 */
	private void insertRowsSeriados(Vector pvDataContainer) {
		
		mtLog.trazarSUBInicio("insertRowsSeriados", mpropertiesData.getProperty("log.tme.comun.inicio.subproceso.initResources") );
		
		Vector lvDataContainer = pvDataContainer;
		Vector lvRegistro;
		
		// Each row is built and inserted inside its own try. A row that fails is logged and
		// skipped, and the remaining rows are still inserted.
		for (int i=0; i<lvDataContainer.size(); i++) {
			try{			 	    		
		 		// Posicion(0): COD_COMERCIAL_MRS
		 		// Posicion(1): DESCRIPCION
		 		// Posicion(2): COD_INDUSTRIAL_MRS
				// Posicion(3): NUMERO_SERIE
				// Posicion(4): FECHA_RECEPCION
				// Posicion(5): ALBARAN_SAP
				// Posicion(6): FECHA_ENTREGA
				// Posicion(7): PROVINCIA
				// Posicion(8): ORGANIZACION
				// Posicion(9): STOCK
				// Posicion(10): OBSERVACIONES
				lvRegistro = (Vector)lvDataContainer.elementAt(i);

				// Recuperar query insercion
				String lsSQLSentence = getInsertTerminalSQLSentence(lvRegistro);
				
     			mtLog.trazarMSJComentario(mpropertiesData.getProperty("log.tme.GenericOffLineProces.sentencia.ejecutar") + lsSQLSentence);
	    		
				// Ejecutar query insercion
				mdaWriter.executeInsert(lsSQLSentence);
			} 
			catch (DataAccessException daExc) {
				mtLog.trazarERRBaseDatos(daExc, daExc.getMessage() + "\n" + daExc.getData());
			} 
			catch (Exception ex) {
				mtLog.trazarError(ex);
			}
	
		}

		// Fin del subproceso 
		mtLog.trazarSUBFinal("insertRowsSeriados", mpropertiesData.getProperty("log.tme.comun.fin.subproceso.comun") );
	}
	
	/**
	 * Método que inserta en la B.D. de destino los registros recuperados desde Access para la tabla TER_ACCESORIOS
	 * @param pvDataContainer
	 */
	private void insertRowsNoSeriados(Vector pvDataContainer) {
		
		mtLog.trazarSUBInicio("insertRowsNoSeriados", mpropertiesData.getProperty("log.tme.comun.inicio.subproceso.initResources") );
		
		Vector lvDataContainer = pvDataContainer;
		Vector lvRegistro;  		 		
		 		
		// Rows are isolated the same way as for terminals: one failing row does not stop the loop.
		for (int i=0; i<lvDataContainer.size(); i++) {
			// Posiciones(0-10): ver getInsertAccesorioSQLSentence				 		
			lvRegistro = (Vector)lvDataContainer.elementAt(i);
				 		
			try{
				// Recuperar query insercion
				String lsSQLSentence = getInsertAccesorioSQLSentence(lvRegistro);
				
				mtLog.trazarMSJComentario(mpropertiesData.getProperty("log.tme.GenericOffLineProces.sentencia.ejecutar") + lsSQLSentence);
	    		
				// Ejecutar query insercion
				mdaWriter.executeInsert(lsSQLSentence);
			} 
			catch (DataAccessException daExc) {
				mtLog.trazarERRBaseDatos(daExc, daExc.getMessage() + "\n" + daExc.getData());
	    	} 
			catch (Exception ex) {
				mtLog.trazarError(ex);
			}
		}

		// Fin del subproceso 
		mtLog.trazarSUBFinal("insertRowsNoSeriados", mpropertiesData.getProperty("log.tme.comun.fin.subproceso.comun") );
		
		// Fin del proceso
		mtLog.trazarPROFinal(msEntornoLogTME, msModuleName, msProcesName, mpropertiesData.getProperty("log.tme.GenericOffLineProces.fin.proceso") );
	
	}

	/**
	 * Método que crea el mensaje de error cuando no se encuentra una clave en los propertiesData
	 * @param psKey
	 */
	private String getMessagePropertiesError(String psKey) {
		 StringBuffer lsb = new StringBuffer(mpropertiesData.getProperty("log.tme.GenericOffLineProces.error.no.encuentra.clave"));
		 lsb.append(msFileProperties);
		 lsb.append(mpropertiesData.getProperty("log.tme.GenericOffLineProces.error.no.encuentra.clave2"));
		 lsb.append(psKey);
		 lsb.append("'");
		 
		 return (lsb.toString());
	}

	/**
	 * Método que devuelve el código de fabricante en función del código MRS en la B.D. de destino
	 * @param psCodigo
	 * @return String
	 */
	private String getMappingMRSCodFab(String psCodigo) throws Exception {
		
		// A null or empty code is refused before any query runs, so the caller's row fails with
		// this message.
		if ( psCodigo == null || psCodigo.equals("") ){
			throw new Exception("El c\u00f3digo pasado al m\u00e9todo getMappingMRSCodFab() es nulo o vac\u00edo");
		}
		
	    Vector lvData = new Vector();
	    lvData.addElement(psCodigo);
	    
	    mssmSQLReader = new SpicaSentencesModule(SQL_SENTENCES_LOGISTICA_DATA_LOADER);
		DataContainer ldcContainer = new DataContainer();
	    
	   	try {
    		// Se lanza la sentencia select para recuperar el código de fabricante
			String ldcData = mssmSQLReader.getSentence("SELECT_COD_FAB", lvData);
			mtLog.trazarMSJComentario(mpropertiesData.getProperty("log.tme.GenericOffLineProces.sentencia.ejecutar") + ldcData.trim());
    		// The manufacturer code is looked up on the destination connection, not on the source.
    		ldcContainer = mdaWriter.executeSentence(ldcData);
    	} 
   		catch (DataAccessException daExc) {
			mtLog.trazarERRBaseDatos(daExc, daExc.getMessage() + "\n" + daExc.getData());
		} 
		catch (Exception ex) {
			mtLog.trazarError(ex);
		}
	    	
		Vector lvDataContainer = ldcContainer.getData();		
		
		// A failed lookup was only logged above. This check turns it, or a code with no match,
		// into an exception that fails the row.
		if ( lvDataContainer.size() == 0 ){
			throw new Exception("No se encuentra c\u00f3digo de fabricante relacionado con el c\u00f3digo MRS : " + psCodigo);
		}
		
		Vector lvCodFab = (Vector)lvDataContainer.elementAt(0);
		// Only the first column of the first returned row is used, and any further matches are
		// ignored.
		String lsCodFab = (String)lvCodFab.elementAt(0);
		
		if ( lsCodFab == null ){
			throw new Exception("No se encuentra c\u00f3digo de fabricante relacionado con el c\u00f3digo MRS : " + psCodigo);
		}
		
		return (lsCodFab);
	}

	/**
	 * Escapa las comillas simples de un valor que se inserta en un literal SQL
	 * @param psValor
	 * @return String ("" si psValor es null: el literal '' es NULL en la B.D.)
	 */
	private String escapeSQL(String psValor) {
		if ( psValor == null ){
			return "";
		}
		// Doubling each quote keeps the value inside its SQL literal; for example, O'Neil becomes
		// O''Neil. A null becomes "", so its literal '' is a NULL column.
		return psValor.replace("'", "''");
	}

	/**
	 * Método que construye la sentencia para la insercion en la tabla TER_TERMINAL
	 * @param pvRegistro
	 * @return String
	 */
	private String getInsertTerminalSQLSentence(Vector pvRegistro) throws Exception {
		// Posicion(0): COD_COMERCIAL_MRS
		// Posicion(1): DESCRIPCION
		// Posicion(2): COD_INDUSTRIAL_MRS
		// Posicion(3): NUMERO_SERIE
		// Posicion(4): FECHA_RECEPCION
		// Posicion(5): ALBARAN_SAP
		// Posicion(6): FECHA_ENTREGA
		// Posicion(7): PROVINCIA
		// Posicion(8): ORGANIZACION
		// Posicion(9): STOCK
		// Posicion(10): OBSERVACIONES

		String lsCodComercial = (String) pvRegistro.elementAt(0);
		// The row needs at least eleven elements, all Strings. Otherwise elementAt or the cast
		// throws, and the caller's catch skips the row.
		String lsDescripcion = (String) pvRegistro.elementAt(1);
		String lsCodIndustrial = (String) pvRegistro.elementAt(2);
		String lsNumSerie = (String) pvRegistro.elementAt(3);
		String lsFechaRecepcion = (String) pvRegistro.elementAt(4);
		String lsAlbaranSAP = (String) pvRegistro.elementAt(5);
		String lsFechaEntrega = (String) pvRegistro.elementAt(6);
		String lsProvincia = (String) pvRegistro.elementAt(7);
		String lsOrganizacion = (String) pvRegistro.elementAt(8);
		String lsStock = (String) pvRegistro.elementAt(9);
		String lsObservaciones = (String) pvRegistro.elementAt(10);
			
		mtLog.trazarMSJComentario("Elemento seriado le\u00eddo de Access con n\u00famero de serie : " + lsNumSerie);

		// A row without a serial number is rejected here. The trace above has already logged it as
		// null.
		if (lsNumSerie == null) {
			throw new Exception("No se encuentra el n\u00famero de serie en el registro : " + pvRegistro);
		}
		
		// El código comercial o, en su defecto, el código industrial
		// servirán para determinar el código de fabricante asociado cuyo valor
		// se insertará en la columna TER_COD_FAB de la tabla TER_TERMINAL
		String lsCodigo;
		
		// The commercial code takes priority when both codes are present. Both are still inserted
		// below.
		if ( lsCodComercial != null ){ 
			lsCodigo = lsCodComercial;
		}
		else if ( lsCodIndustrial != null ){
			lsCodigo = lsCodIndustrial;
		}
		else{
			throw new Exception("En el siguiente registro no se encuentra ni el c\u00f3digo comercial ni el c\u00f3digo industrial : " + pvRegistro);	
		}
		
		// Se insertan las columnas del código comercial y del código industrial
		// solo si el registro trae dicho valor
		StringBuffer lsbSQLSentence = new StringBuffer("INSERT INTO TER_TERMINAL (TER_NUM_SER, ORG_COD, TER_NUM_ALB, TER_DESC_TER, ");
		
		// The optional column names here and the optional values further down must be appended
		// under the same conditions and in the same order. Otherwise the column list and the
		// VALUES list fall out of step. For example, a row with only an industrial code lists
		// TER_CIND_MRS but not TER_CCOM_MRS.
		if ( lsCodComercial != null ){
			lsbSQLSentence.append("TER_CCOM_MRS, ");
		}
		
		if ( lsCodIndustrial != null ){
			lsbSQLSentence.append("TER_CIND_MRS, ");
		}

		lsbSQLSentence.append("TER_FEC_REC, TER_FEC_ENT, TER_PRO_ENT, TER_COD_FAB, TER_OBSERV, TER_STOCK, TER_BAJA) VALUES ('");
		lsbSQLSentence.append(escapeSQL(lsNumSerie));
		lsbSQLSentence.append("'"); 
		lsbSQLSentence.append(", '"); 
		// Hashtable.get throws on a null key, so a row with no organization fails here.
		lsbSQLSentence.append((String)mhtMappingOrg.get(lsOrganizacion));
		lsbSQLSentence.append("'"); 
		lsbSQLSentence.append(", '"); 				
		lsbSQLSentence.append(escapeSQL(lsAlbaranSAP)); 
		lsbSQLSentence.append("'"); 
		lsbSQLSentence.append(", '"); 				
		lsbSQLSentence.append(escapeSQL(lsDescripcion)); 
		lsbSQLSentence.append("'"); 
		
		if ( lsCodComercial != null ){
			lsbSQLSentence.append(", '"); 
			lsbSQLSentence.append(escapeSQL(lsCodComercial));
			lsbSQLSentence.append("'"); 
		}
		
		if ( lsCodIndustrial != null ){
			lsbSQLSentence.append(", '"); 				
			lsbSQLSentence.append(escapeSQL(lsCodIndustrial)); 
			lsbSQLSentence.append("'"); 
		}
		
		// The date text must be day/month/four-digit year to match the TO_DATE format mask.
		lsbSQLSentence.append(", TO_DATE('"); 
		lsbSQLSentence.append(escapeSQL(lsFechaRecepcion)); 
		lsbSQLSentence.append("', 'DD/MM/YYYY')"); 				
		lsbSQLSentence.append(", TO_DATE('"); 
		lsbSQLSentence.append(escapeSQL(lsFechaEntrega)); 								
		lsbSQLSentence.append("', 'DD/MM/YYYY')"); 
		lsbSQLSentence.append(", '"); 
		lsbSQLSentence.append(escapeSQL(lsProvincia)); 								
		lsbSQLSentence.append("'"); 
		lsbSQLSentence.append(", '"); 
		// This runs a query on the destination for every row. If it throws, the whole sentence is
		// abandoned and nothing is inserted for that row.
		lsbSQLSentence.append(getMappingMRSCodFab(lsCodigo)); 
		lsbSQLSentence.append("'"); 
		lsbSQLSentence.append(", '"); 
		lsbSQLSentence.append(escapeSQL(lsObservaciones)); 
		lsbSQLSentence.append("'"); 
		lsbSQLSentence.append(", '"); 
		// Like the organization, a null stock value makes Hashtable.get throw and fails the row.
		lsbSQLSentence.append((String)mhtMappingStock.get(lsStock)); 
		lsbSQLSentence.append("'"); 
		lsbSQLSentence.append(", '40')"); 
		
		return ( lsbSQLSentence.toString() );
	}

	/**
	 * Método que construye la sentencia para la insercion en la tabla TER_ACCESORIOS
	 * @param pvRegistro
	 * @return String
	 */
	private String getInsertAccesorioSQLSentence(Vector pvRegistro) throws Exception {

		// Posicion(0): COD_COMERCIAL_MRS
		// Posicion(1): DESCRIPCION
		// Posicion(2): COD_INDUSTRIAL_MRS
		// Posicion(3): CANTIDAD
		// Posicion(4): FECHA_RECEPCION
		// Posicion(5): ALBARAN_SAP
		// Posicion(6): FECHA_ENTREGA
		// Posicion(7): PROVINCIA
		// Posicion(8): ORGANIZACION
		// Posicion(9): STOCK
		// Posicion(10): OBSERVACIONES
		String lsCodComercial = (String) pvRegistro.elementAt(0);
		String lsDescripcion = (String) pvRegistro.elementAt(1);
		String lsCodIndustrial = (String) pvRegistro.elementAt(2);
		String lsCantidad = (String) pvRegistro.elementAt(3);
		String lsFechaRecepcion = (String) pvRegistro.elementAt(4);
		String lsAlbaranSAP = (String) pvRegistro.elementAt(5);
		String lsFechaEntrega = (String) pvRegistro.elementAt(6);
		String lsProvincia = (String) pvRegistro.elementAt(7);
		String lsOrganizacion = (String) pvRegistro.elementAt(8);
		String lsStock = (String) pvRegistro.elementAt(9);
		String lsObservaciones = (String) pvRegistro.elementAt(10);

		// Unlike terminals, accessories have no required-field check beyond the codes, so the
		// whole row is traced.
		mtLog.trazarMSJComentario("Elemento no seriado le\u00eddo de Access : " + pvRegistro);
		
		// El código comercial o, en su defecto, el código industrial
		// servirán para determinar el código de fabricante asociado cuyo valor
		// se insertará en la columna ACC_COD_FAB de la tabla TER_ACCESORIOS
		String lsCodigo;
		
		if ( lsCodComercial != null ){ 
			lsCodigo = lsCodComercial;
		}
		else if ( lsCodIndustrial != null ){
			lsCodigo = lsCodIndustrial;
		}
		else{
			// Same priority as for terminals: the commercial code is used first and the industrial
			// code only when it is missing.
			throw new Exception("En el siguiente registro no se encuentra ni el c\u00f3digo comercial ni el c\u00f3digo industrial : " + pvRegistro);	
		}
		
		// Se insertan las columnas del código comercial y del código industrial
		// solo si el registro trae dicho valor
		// Asimismo, para el identificador del accesorio, se utiliza el secuencial de 
		// la base de datos de destino
		StringBuffer lsbSQLSentence = new StringBuffer("INSERT INTO TER_ACCESORIOS (ACC_COD_ACC, ORG_COD, ACC_NUM_ALB, ACC_CANTIDAD, ACC_DES_ACC, ");
		
		// These conditions must match the value appends below so that each value lines up with its
		// column.
		if ( lsCodComercial != null ){
			lsbSQLSentence.append("ACC_CCOM_MRS, ");
		}
		
		if ( lsCodIndustrial != null ){
			lsbSQLSentence.append("ACC_CIND_MRS, ");
		}

		// The accessory key comes from the destination sequence and is never taken from the source
		// row.
		lsbSQLSentence.append("ACC_FEC_REC, ACC_FEC_ENT, ACC_PRO_ENT, ACC_COD_FAB, ACC_OBSERV, ACC_STOCK, ACC_BAJA) VALUES (SEQ_TER_ACCESORIOS.NEXTVAL ");
		lsbSQLSentence.append(", '"); 
		lsbSQLSentence.append((String)mhtMappingOrg.get(lsOrganizacion)); 
		lsbSQLSentence.append("'"); 
		lsbSQLSentence.append(", '"); 				
		lsbSQLSentence.append(escapeSQL(lsAlbaranSAP)); 
		lsbSQLSentence.append("'"); 
		lsbSQLSentence.append(", '"); 				
		// The quantity is written as a quoted literal, like the other text values.
		lsbSQLSentence.append(escapeSQL(lsCantidad)); 
		lsbSQLSentence.append("'"); 
		lsbSQLSentence.append(", '"); 				
		lsbSQLSentence.append(escapeSQL(lsDescripcion)); 
		lsbSQLSentence.append("'"); 
		
		if ( lsCodComercial != null ){
			lsbSQLSentence.append(", '"); 
			lsbSQLSentence.append(escapeSQL(lsCodComercial));
			lsbSQLSentence.append("'"); 
		}
		
		if ( lsCodIndustrial != null ){
			lsbSQLSentence.append(", '"); 				
			lsbSQLSentence.append(escapeSQL(lsCodIndustrial)); 
			lsbSQLSentence.append("'"); 
		}
		
		lsbSQLSentence.append(", TO_DATE('"); 
		lsbSQLSentence.append(escapeSQL(lsFechaRecepcion)); 
		lsbSQLSentence.append("', 'DD/MM/YYYY')"); 				
		lsbSQLSentence.append(", TO_DATE('"); 
		lsbSQLSentence.append(escapeSQL(lsFechaEntrega)); 								
		lsbSQLSentence.append("', 'DD/MM/YYYY')"); 
		lsbSQLSentence.append(", '"); 
		lsbSQLSentence.append(escapeSQL(lsProvincia)); 								
		lsbSQLSentence.append("'"); 
		lsbSQLSentence.append(", '"); 
		// As with terminals, a failed manufacturer lookup throws here and no insert is run for the
		// row.
		lsbSQLSentence.append(getMappingMRSCodFab(lsCodigo)); 
		lsbSQLSentence.append("'"); 
		lsbSQLSentence.append(", '"); 
		lsbSQLSentence.append(escapeSQL(lsObservaciones)); 
		lsbSQLSentence.append("'"); 
		lsbSQLSentence.append(", '"); 
		lsbSQLSentence.append((String)mhtMappingStock.get(lsStock)); 
		lsbSQLSentence.append("'"); 
		lsbSQLSentence.append(", '40')"); 
		
		return ( lsbSQLSentence.toString() );
	}
}
