/*
 * Reads the newest delimited file of SAP order lines from a directory whose name prefix, path and
 * field separator come from the database, and applies each line to the inventory tables through
 * named SQL sentences run by the inherited executeSelect, executeUpdate and executeInsert. start
 * picks the file, passes it to leerFichero, then deletes every matching file. leerFichero
 * validates each line and then either moves and activates the element already holding the
 * replacement serial, or reuses or creates one, recording an error or success against the matched
 * order row. Lines share state through the static nPedidonSS map and the lbleerSig and numSerie
 * fields.
 */
package com.fenmevik.escrituraficherosap;

import com.fenmevik.GenericOffLineProcesTrans;
import com.services.tools.ProcessLog;
import com.services.tools.PropertiesData;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Batch subprocess driven by the inherited lifecycle hooks overridden below: setPropertiesKeys
 * names the sentences file and log keys, initResources prepares the loggers, and start does the
 * work.
 */
public class LecturaFicheroSAP extends GenericOffLineProcesTrans {
	
	
	/**
	 * Property keys read in initResources to configure the ProcessLog date format, extension,
	 * prefix and directory.
	 */
	private static final String PROP_DATE_FORMAT = "PROP_DATE_FORMAT";
	private static final String PROP_LOG_EXTENSION = "PROP_LOG_EXTENSION";
	private static final String LOG_FILE_PREFIX = "LOG_FILE_PREFIX";
	private static final String LOG_FILE_PATH = "LOG_FILE_PATH";
	/**
	 * Parameter values passed to recuperarNombreFichero; each selects one configuration row giving
	 * the file name prefix, the directory and the field separator.
	 */
	private static String nombreFichero = "procesos.leerfichero.sap.nombre.archivo";
	private static String rutaFichero = "procesos.leerfichero.sap.nombre.directorio";
	private static String separadorFichero = "procesos.leerfichero.sap.nombre.separador";
	/**
	 * Separator read from the database in start and handed to String.split in leerFichero, which
	 * treats it as a regular expression, so the stored value is read with regex syntax.
	 */
	private static String separador = "";
	/**
	 * Last mask checker built by esNSValido; comprobarMascaras reads its message after a failed
	 * check, so the two calls must stay paired and in that order.
	 */
	private NumSerie numSerie;
	
	/**
	 * Keys are "orderNumber@serial" ids already seen, for example "123@ABC". Being static, the map
	 * lives as long as the class, so ids persist across lines and across files read in the same
	 * run.
	 */
	private static TreeMap nPedidonSS = new TreeMap();
	
	/**
	 * Each of these strings is the key passed as the sentence argument to executeSelect,
	 * executeUpdate or executeInsert; renaming one requires the matching entry in the sentences
	 * file.
	 */
	private static String SELECT_SOL_MTO 							= "SELECT_SOL_MTO";
	
    /**
     * Properties path used by main when no command-line argument is given.
     */
    private static final String RUTA_PROPERTIES = "C:/AREA/workspace/ProcesosVersion/properties/processes.properties";
    private static final SQLException Exception = null;
    
	private static String SEN_SELECT_RECUPERAR_NOMBRE_ARCHIVO = "SEN_SELECT_RECUPERAR_NOMBRE_ARCHIVO";
	private static String SEN_SELECT_NUMERO_SAP = "SEN_SELECT_NUMERO_SAP";
	private static String SEN_SELECT_NUMERO_COD_FAB_SSAP = "SEN_SELECT_NUMERO_COD_FAB_SSAP";
	private static String SEN_SELECT_NUMERO_COD_FAB_MAS_SSAP = "SEN_SELECT_NUMERO_COD_FAB_MAS_SSAP";
	private static String GET_MASCARA_SEGUN_COD_FAB = "GET_MASCARA_SEGUN_COD_FAB";
	private static String UPDATE_ERROR_EN_TER_INTER_SSAP = "UPDATE_ERROR_EN_TER_INTER_SSAP";
	
	private static String SELECT_NUM_SERIE 							= "SELECT_NUM_SERIE";
	private static String TIENE_TRASVASE_FUERA_SERVICIO 			= "TIENE_TRASVASE_FUERA_SERVICIO";
	private static String SELECT_EXISTE_NSS_EN_MANTENIMIENTO 		= "SELECT_EXISTE_NSS_EN_MANTENIMIENTO";
	
	private static String UPDATE_TER_TERMINAL 						= "UPDATE_TER_TERMINAL";
	private static String UPDATE_TER_ACCESORIOS						= "UPDATE_TER_ACCESORIOS";
	private static String INSERTAR_EN_RETROALIMENTACION				= "INSERTAR_EN_RETROALIMENTACION";
	private static String UPDATE_COD_ESTADO_Y_NSS					= "UPDATE_COD_ESTADO_Y_NSS";
	private static String UPDATE_ACIERTO_EN_TER_INTER_SSAP			= "UPDATE_ACIERTO_EN_TER_INTER_SSAP";
	private static String GET_ALL_TER_NUM_SERIE_MASCARA_COD_FAB		= "GET_ALL_TER_NUM_SERIE_MASCARA_COD_FAB";
	private static String SELECT_EXISTE_ELEMETO_SIN_NUMERO_DE_SERIE = "SELECT_EXISTE_ELEMETO_SIN_NUMERO_DE_SERIE";
	
	private static String UPDATE_TER_ACCESORIOS_N_SERIE				= "UPDATE_TER_ACCESORIOS_N_SERIE";
	
	private static String INSERTAR_EN_HISTORICO_DE_ESTADOS			= "INSERTAR_EN_HISTORICO_DE_ESTADOS";
	private static String INSERTAR_EN_HISTORICO_DE_DESTINO_TERMINALES = "INSERTAR_EN_HISTORICO_DE_DESTINO_TERMINALES";
	private static String SELECT_ES_TERMINAL_O_ACCESORIO 			= "SELECT_ES_TERMINAL_O_ACCESORIO";
	private static String INSERTAR_EN_TER_TERMINAL 					= "INSERTAR_EN_TER_TERMINAL";
	
	private static String SELECT_IDENTIFICA_TERMINAL 				= "SELECT_IDENTIFICA_TERMINAL";
	private static String SELECT_SUMINISTROS_TERMINAL 				= "SELECT_SUMINISTROS_TERMINAL";
	private static String INSERTAR_EN_LOG_SUMINISTROS 				= "INSERTAR_EN_LOG_SUMINISTROS";
	private static String UPDATE_EN_LOG_SUMINISTROS 				= "UPDATE_EN_LOG_SUMINISTROS";
	
	private static String INSERT_EN_TER_ACCESORIOS 					= "INSERT_EN_TER_ACCESORIOS";
	
	private static String SELECT_IDENTIFICA_ACCESORIOS				= "SELECT_IDENTIFICA_ACCESORIOS";
	private static String SELECT_EXISTE_EN_LOGISTICA_ACCESORIO		= "SELECT_EXISTE_EN_LOGISTICA_ACCESORIO";
	private static String INSERT_TER_LOG_ACCESORIOS 				= "INSERT_TER_LOG_ACCESORIOS";
	private static String UPDATE_EN_TER_LOG_ACCESORIOS 				= "UPDATE_EN_TER_LOG_ACCESORIOS";
	private static String SELECT_IDENTIFICA_CASOS_RAROS 			= "SELECT_IDENTIFICA_CASOS_RAROS";
	
	private static String OBTENER_PADRE = "OBTENER_PADRE";
	private static String SELECT_OBTENER_PCK_COD_PACK = "SELECT_OBTENER_PCK_COD_PACK";
	
	//pasar a operativo
	private static String UPDATE_EN_LOG_SUMINISTROS_PASAR_OPERATIVO = "UPDATE_EN_LOG_SUMINISTROS_PASAR_OPERATIVO";
	private static String UPDATE_EN_TER_LOG_ACCESORIOS_PASAR_A_OPERATIVO = "UPDATE_EN_TER_LOG_ACCESORIOS_PASAR_A_OPERATIVO";
	private static String UPDATE_TER_TERMINAL_PASAR_A_OPERATIVO = "UPDATE_TER_TERMINAL_PASAR_A_OPERATIVO";
	private static String UPDATE_TER_ACCESORIOS_PASAR_A_OPERATIVO = "UPDATE_TER_ACCESORIOS_PASAR_A_OPERATIVO";
		
	private static String SELECT_LOG_MASCARA = "SELECT_LOG_MASCARA";
	
	private static String GET_SELECT_INFO_SUSTITUTO = "GET_SELECT_INFO_SUSTITUTO";
	private static String GET_INSERT_HISTORICO_PADRES = "GET_INSERT_HISTORICO_PADRES";

	
	private static String SEN_SELECT_EXISTE_EN_TABLA_SUSTITUCION_DE_PADRES = "SEN_SELECT_EXISTE_EN_TABLA_SUSTITUCION_DE_PADRES";
	private static String SEN_SELECT_EXISTE_EN_TER_INTER_SSAP = "SEN_SELECT_EXISTE_EN_TER_INTER_SSAP";
	private static String SEN_SELECT_EXISTE_EN_TABLA_SUSTITUCION_DE_PADRES_PROCESO = "SEN_SELECT_EXISTE_EN_TABLA_SUSTITUCION_DE_PADRES_PROCESO";
	
	/**
	 * Trace logger obtained in initResources; every method here writes to it, so it must be set
	 * before start runs.
	 */
	private logj_lj_TrazadorAppTsm ltLog;
	/**
	 * Process log whose format, extension, prefix and path are taken from the properties in
	 * initResources.
	 */
	private ProcessLog mplLog;
	/**
	 * Properties source set in initResources; start reads its trace message keys.
	 */
	private PropertiesData	lpd;
	
	/**
	 * Set by comprobarNoEsteEnOtroElementoConMismoSap; when true, leerFichero drops the current
	 * line without writing an error or a success row.
	 */
	boolean lbleerSig;

	/**
	 * Hands the properties path to the base class; nothing else happens here.
	 */
	public LecturaFicheroSAP(String psPropertiesFilePath) throws Exception {

        super(psPropertiesFilePath);
	}
	
	/**
	 * Entry point: does nothing after construction, so the run depends on what the superclass
	 * constructor triggers.
	 */
	public static void main(String [] args){
        try {
        	// The first argument, when present, replaces the default properties path.
        	if (args.length > 0){
        		new LecturaFicheroSAP(args[0]);
        	}else{
        		new LecturaFicheroSAP(RUTA_PROPERTIES);          
        	}
        } catch (Exception excGeneral) {
            excGeneral.printStackTrace();
        }
    }

	@Override
	public final void start() throws Exception {
        try
        {
        	ltLog.trazarPROInicio("start", lpd.getProperty("log.tme.comun.inicio.subproceso.start"));
        	// All three configuration values use the same sentence with a different parameter;
        	// recuperarNombreFichero does not check for an empty result, so a missing row aborts
        	// start through the catch below.
        	String nFichero = this.recuperarNombreFichero(SEN_SELECT_RECUPERAR_NOMBRE_ARCHIVO, nombreFichero);
        	String rFichero = this.recuperarNombreFichero(SEN_SELECT_RECUPERAR_NOMBRE_ARCHIVO, rutaFichero);
        	
        	this.separador = this.recuperarNombreFichero(SEN_SELECT_RECUPERAR_NOMBRE_ARCHIVO, separadorFichero);
        	
        	String fichero = "";
        	
        	TreeMap vFicheros = new TreeMap();
        	
        	File fRuta = new File(rFichero);
        	// A missing directory is traced and turned into an IOException, which the catch block
        	// below logs and rethrows.
        	if (!fRuta.isDirectory()){
        		ltLog.trazarMSJComentario("-- El directorio no existe");
        		throw new IOException();
        	}
        	String []ficheros = fRuta.list();
        	// File.list returns null when the path cannot be listed; an empty directory gives an
        	// empty array instead and is caught later by the vFicheros emptiness check.
        	if (ficheros == null){
        		ltLog.trazarMSJComentario("-- No hay ficheros en el directorio especificado");
	            throw new Exception();
	        }
        	ltLog.trazarMSJComentario("-----------------*************--------------------");
	        for (int x=0;x<ficheros.length; x++){
	        	ltLog.trazarMSJComentario("- Fichero en el servidor: " + ficheros[x]);
	        	// Selection is by name prefix only: any file whose name starts with the configured
	        	// value is a candidate.
	        	boolean ficheroEnServidor = ficheros[x].startsWith(nFichero);
	        	if (ficheroEnServidor){
	        		ltLog.trazarMSJComentario("---- Contiene la misma secuentacia del fichero de configuración.");
	        		fichero = rFichero + "/" + ficheros[x];
	        		File fic = new File(fichero);
	        		// Builds a yyyyMMddHHmm key from the last-modified time; each part below two
	        		// digits gets a leading zero through int-plus-String concatenation, so day 5
	        		// becomes "05". Fixed-width keys make the TreeMap's string order match time
	        		// order.
	        		long ms = fic.lastModified();
	        		Date d = new Date(ms);
	        		Calendar c = new GregorianCalendar();
	        		c.setTime(d);
	        		String dia = Integer.toString(c.get(Calendar.DATE));
	        		 if (dia.length()==1){
	     	        	dia = 0 + dia;
	     	        }
	        		// Calendar.MONTH is zero-based, so the first month reads 0 and becomes "01"
	        		// after adding one and padding.
	        		String mes = Integer.toString(c.get(Calendar.MONTH)+1);
	   	        	if (mes.length()==1){
	   	        		mes = 0 + mes;
	   	        	}
	        		String annio = Integer.toString(c.get(Calendar.YEAR));
	        		String hora = Integer.toString(c.get(Calendar.HOUR_OF_DAY));
	        		if (hora.length()==1){
	        			hora = 0 + hora;
	        		}
	        		String minuto = Integer.toString(c.get(Calendar.MINUTE));
	        		if (minuto.length()==1){
	        			minuto = 0 + minuto;
	        		}
	        		String fechaTotal = annio + mes + dia + hora + minuto;
	        		
	        		ltLog.trazarMSJComentario("-- Fecha:" + annio + "-" + mes + "-" + dia + "-" + hora + "-" + minuto);
	        		ltLog.trazarMSJComentario("-- FechaTotal:" + fechaTotal);
	        		// Two matching files modified within the same minute produce the same key, so
	        		// the one listed later replaces the earlier in the map and the earlier is
	        		// neither read nor deleted.
	        		vFicheros.put(fechaTotal, fic);	        		
	        	}
	        	else{
	        		ltLog.trazarMSJComentario("---- El arhivo NO contiene la misma secuencia");
	        	}        			        		
	        }
	        ltLog.trazarMSJComentario("-----------------*************--------------------");
	        if (vFicheros.isEmpty()){
	        	ltLog.trazarMSJComentario("-- No hay ningún fichero en el dirección que cumpla con el patrón existente en BB.DD.");
	        	throw new Exception();
	        }
	        
	        Object fechaFichero = "";
	        Object valorFichero = "";
	        int ii =0;
	        // Walks the whole sorted map; when the loop ends fechaFichero and valorFichero hold
	        // the last entry, which is the largest key and so the most recently modified file.
	        Iterator i = vFicheros.entrySet().iterator();     
		    while (i.hasNext()) {
		    	Map.Entry e = (Map.Entry)i.next();
		        fechaFichero = e.getKey();
		        valorFichero = e.getValue();
		        ii++;
		        ltLog.trazarMSJComentario("** Fichero Nº[" + ii + "] con nombre: " + e.getValue() + " y fecha con hora: " + e.getKey());
		    }
		    
		    ltLog.trazarMSJComentario("-----> Fichero con el que vamos a trabajar: " + valorFichero + " - con fecha: " + fechaFichero + " <------");
		    
		    // File.toString returns the path the File was built with, here directory plus "/" plus
		    // name.
		    String ficALeer = valorFichero.toString();
		    ltLog.trazarMSJComentario("----> Inicio comenzamos con la lecturas y operaciones del fichero <---");
		    // Processing happens before deletion; if leerFichero throws, control jumps to the
		    // catch and no file is deleted.
		    this.leerFichero(ficALeer);
		    ltLog.trazarMSJComentario("----> Fin de la lecturas y operaciones del fichero <---");
		    
		    ltLog.trazarMSJComentario("-- Borramos los ficheros que cumplan el patrón de BBDD:");
		    // Deletes every candidate, including older files that were never read; the boolean
		    // result of delete is not checked.
		    Iterator i2 = vFicheros.entrySet().iterator();     
		    while (i2.hasNext()) {
		    	Map.Entry e = (Map.Entry)i2.next();
		        valorFichero = e.getValue();
		        File ficheroABorrar = new File(valorFichero.toString());
		        ficheroABorrar.delete();
		        ltLog.trazarMSJComentario("## Eliminamos el fichero: " + valorFichero);
		    }
		    
        }
        catch (Exception excGeneral)
        {
            ltLog.trazarSUBError(this.getClass().getName(),"start");
            ltLog.trazarMSJComentario(" ### ERROR de proceso "+this.getClass().getName()+" - FIN");
            throw excGeneral;
        }
        finally
        {
        	ltLog.trazarPROFinal("start", lpd.getProperty("log.tme.comun.inicio.subproceso.start"));
        }
    }
	
	/**
	 * Processes the file line by line. Blank lines, non-numeric order numbers, missing SAP codes
	 * and unmatched orders are skipped; other validation failures are written back as errors. A
	 * database exception stops the whole file, not just the line, and the readers are closed in
	 * finally.
	 */
	private void leerFichero(String fichero) throws Exception{		
		ltLog.trazarSUBInicio("-- Inicio operarLineasFichero. leerFichero","");
		
		FileReader fr = new FileReader (fichero);
		BufferedReader bf = new BufferedReader(fr);
		try {
		String linea="";
		int i = 0;
		// i counts every physical line, blank ones included, so the traced line number matches the
		// position in the file.
		while ((linea = bf.readLine())!=null) {
			i++;
			if (linea.equals("")){
				ltLog.trazarMSJComentario("- Linea en blanco, no se trata");
				continue;
			}
			
			ltLog.trazarMSJComentario("******************** INICIO LEEMOS LINEA " + i + " ***********************");
			ltLog.trazarMSJComentario("** Linea: " + linea);
			
			String error = "";
			String[]valores = null;
			
			// split drops trailing empty fields, so "123;ABC;" gives two values and the
			// replacement serial is treated as absent.
			valores = linea.split(separador);
			int totalEnLinea = valores.length;
			String nPedidoSap = valores[0];
			// Round-tripping through Long normalises the order number, for example "000123"
			// becomes "123"; null means it did not parse and the line is skipped.
			Long nPedidoSap1 = this.verCorrguirNPedidoSap(nPedidoSap);
			if (nPedidoSap1==null){
				ltLog.trazarMSJComentario("** Error en la linea, el número de pedido no es numérico.");
				continue;
			}
			nPedidoSap = String.valueOf(nPedidoSap1);
			if (totalEnLinea < 2){
				ltLog.trazarMSJComentario("** Error en la linea, no contiene el codigo SAP.");
				continue;
			}
			String codigoSap = valores[1];
			
			// Dashes are removed from the SAP code, so "M-999" is looked up as "M999".
			int tieneGuion = codigoSap.indexOf("-");
			if (tieneGuion != -1){
				codigoSap = codigoSap.replaceAll("-", "");
			}
			
			String nSerieSustitucion = "";
			// The third field, the replacement serial, is optional; without it nSerieSustitucion
			// stays "" and the checks below run with that empty value.
			if (totalEnLinea > 2){
				nSerieSustitucion = valores[2];
				
				String nSerieSustitucionValido ="";
				nSerieSustitucionValido = this.eliminarCerosDeNumeroDeSerieSustitucion(nSerieSustitucion);
				
				int lilongitudNumSer = nSerieSustitucionValido.length();
				ltLog.trazarMSJComentario("-Antes lilongitudNumSer. " + lilongitudNumSer);
				ltLog.trazarMSJComentario("-Antes codigoSap. " + codigoSap);
	
				// For these three SAP codes the serial, after losing its leading zeros, is padded
				// back to the mask length. Example: "00012345" becomes "12345" (5 characters);
				// with a mask length of 8 it returns to "00012345". An empty mask length makes
				// parseInt throw, ending the whole run.
				if (codigoSap.equals("M999002005") || codigoSap.equals("V000000170") 
						|| codigoSap.equals("V000000110")){
					
			    	String LogMascara = this.recuperarLongMascara(codigoSap);
			    	int liLogMascara = Integer.parseInt(LogMascara);
			    	ltLog.trazarMSJComentario("-Antes LogMascara. " + LogMascara);
			    	if (lilongitudNumSer < liLogMascara){
			    		
			    		nSerieSustitucionValido = this.rellenarConCeros(nSerieSustitucionValido, liLogMascara, lilongitudNumSer);
			    		
			    	}
			    }
				// Trimming and upper-casing happen after padding, so comparisons below use the
				// normalised serial.
				nSerieSustitucion = nSerieSustitucionValido.trim().toUpperCase();
			}
			
			ltLog.trazarMSJComentario("## Numero pedido SAP:" + nPedidoSap + " -Codigo SAP: " + codigoSap + " -Numero serie de Sustitucion:" + nSerieSustitucion);
			
			Vector lvParameters2 = new Vector();
			Vector lvResult = null;
			Vector lvAux = null;
			
			lvParameters2.add(codigoSap);
			// Maps the SAP code to a manufacturer code; when no mapping row exists the upper-cased
			// SAP code itself is used as codigoMapeo.
			lvResult = executeSelect(SEN_SELECT_NUMERO_COD_FAB_SSAP, lvParameters2);
			
			String codigoMapeo = "";
			if (lvResult!=null && lvResult.size()!=0){
				lvAux = (Vector) lvResult.get(0);
				codigoMapeo = String.valueOf(lvAux.get(0));
			}else{
				codigoMapeo = codigoSap.toUpperCase();
			}
			
			ltLog.trazarMSJComentario("## El codigo de mapeo es: " + codigoMapeo);
			
			Vector lvParameters = new Vector();
			lvParameters.add(nPedidoSap);
			lvParameters.add(codigoMapeo);
			String lsValor = null;
			// The first column of this lookup is the sequence value used later to record the
			// line's error or success; with no row the line is only traced and nothing is written
			// back.
			lvResult = executeSelect(SEN_SELECT_NUMERO_SAP, lvParameters);
			if (lvResult!=null && lvResult.size()!=0){
				lvAux = (Vector) lvResult.get(0);
				lsValor = String.valueOf(lvAux.get(0));
				ltLog.trazarMSJComentario("## Numero de SAP en Tabla TER_INTER_SSAP:" + lsValor);
				String seq_inter_ssap = lsValor;
				
				//aqui se debe comprobar que en CODIGO_COD_FABRICANTE_SAP hay algo para ese NUMERO_PEDIDO_SAP.
				Vector codFabSap = new Vector();
				codFabSap.add(nPedidoSap);
				codFabSap.add(codigoMapeo);
				// This result is kept in lvResult and read at the step that extracts order, faulty
				// serial, organisation, province, state and delivery date; no call in between
				// reassigns it, and adding a query that does would break that read.
				lvResult = executeSelect(SEN_SELECT_NUMERO_COD_FAB_MAS_SSAP, codFabSap);
				if (lvResult == null || lvResult.size()==0){
					ltLog.trazarMSJComentario("## No existe registro a actualizar. Grabamos error.");
					error = "No existe el registro a actualizar.";
					this.grabarErroresEnBBDD(nSerieSustitucion,error, seq_inter_ssap);	
					continue;
				}
				
				// comprobarMascaras writes its own error row on failure, so here the line is just
				// skipped.
				boolean bComprobacionErrores = this.comprobarMascaras(nSerieSustitucion,codigoMapeo,seq_inter_ssap,codigoMapeo, nSerieSustitucion);
				
				if (!bComprobacionErrores){
					ltLog.trazarMSJComentario("## No existe registro a actualizar. Grabamos error.");
					error = "Error al realizar la comprobación de las mascaras.";
					continue;
				}				
				
				// "no" is the pass value; any other string is the error text to store.
				String comprobarNssRepetidoEnNumPed = this.comprobarNoEsteEnOtroElementoConMismoSap(nPedidoSap, codigoMapeo, nSerieSustitucion);
				if (!comprobarNssRepetidoEnNumPed.equals("no")){
					error = comprobarNssRepetidoEnNumPed;
					ltLog.trazarMSJComentario(error);
					this.grabarErroresEnBBDD(nSerieSustitucion,error, seq_inter_ssap);
					continue;
				}
				
				// lbleerSig was set inside the previous call, so this check must stay right after
				// it.
				if (this.lbleerSig){
					continue;
				}
				
				lvAux = (Vector) lvResult.get(0);
				
				// Columns 1 to 7 of the order row: order number, order line, faulty serial,
				// organisation, province, state code and delivery date, all upper-cased.
				String ordNumQuery = String.valueOf(lvAux.get(1)).toUpperCase();
				String ordOrdenQuery = String.valueOf(lvAux.get(2)).toUpperCase();
				String nSerieSustitucionQuery = String.valueOf(lvAux.get(3)).toUpperCase();				
				String organizacionQuery = String.valueOf(lvAux.get(4)).toUpperCase();
				String provinciaQuery = String.valueOf(lvAux.get(5)).toUpperCase();
				String codigoEstadoQuery = String.valueOf(lvAux.get(6)).toUpperCase();
				// String.valueOf turns a null column into "null", which upper-cases to "NULL" and
				// is blanked on the next step.
				String fechaEntrega = ((String.valueOf(lvAux.get(7)).toUpperCase() !=null) ? String.valueOf(lvAux.get(7)).toUpperCase() : "");
				
				if (fechaEntrega.equals("NULL")){
					fechaEntrega = "";
				}
				
				ltLog.trazarMSJComentario("--Fecha Entrega:" + fechaEntrega + ":");
				ltLog.trazarMSJComentario("##### nSerieSustitucionQuery: " + nSerieSustitucionQuery);
				
				// A replacement serial equal to the faulty one is recorded as an error and the
				// line stops.
				if (nSerieSustitucionQuery.equals(nSerieSustitucion.toUpperCase())){
					error = "El número de serie averiado es igual al número de serie de sustitución";
					this.grabarErroresEnBBDD(nSerieSustitucion,error, seq_inter_ssap);
					continue;
				}
				
				// Parent of the faulty element, or "" when none; it is carried into every insert
				// and update below.
				String padre = this.obtenerPadre(nSerieSustitucionQuery);
				
				// Pending repositioning, transfer or fault requests on the replacement serial
				// block the line with the message returned.
				String validacionRetroalimentacion = this.realizarValidacionesRetroalimentacion(nSerieSustitucion);
				if (!validacionRetroalimentacion.equals("no")){
					error = validacionRetroalimentacion;
					this.grabarErroresEnBBDD(nSerieSustitucion,error, seq_inter_ssap);
					continue;
				}
				
				Vector nSesieSustitucionEnMantenimietno = new Vector();
				nSesieSustitucionEnMantenimietno.add(nSerieSustitucion);
				nSesieSustitucionEnMantenimietno.add(nSerieSustitucion);
				// A row here means the replacement serial already exists; its type, organisation
				// and province drive the existing-element branch, otherwise the else branch reuses
				// or creates an element.
				lvResult = executeSelect(SELECT_EXISTE_NSS_EN_MANTENIMIENTO, nSesieSustitucionEnMantenimietno);
				
				if (lvResult!=null && lvResult.size()!=0){
					
					Vector valEnExisteNSSEnMTO = (Vector) lvResult.get(0);
					String tipo = String.valueOf(valEnExisteNSSEnMTO.get(0));
					String organizacion = String.valueOf(valEnExisteNSSEnMTO.get(1));
					String provincia = String.valueOf(valEnExisteNSSEnMTO.get(2));
					
					ltLog.trazarMSJComentario("====>tipo: " + tipo + " ---organizacion: " + organizacion + " ----provincia: " + provincia + " ----fecha entrega: " + fechaEntrega);
					//grabacion de campos de padres.
					
					if (nSerieSustitucion!=null && !nSerieSustitucion.trim().equals("") && !nSerieSustitucion.equals("_EMPTY_")){
						this.insertarHistoricoPadres(ordNumQuery, ordOrdenQuery, nSerieSustitucionQuery, codigoMapeo, padre, nSerieSustitucion, "7");
					}
					
					//fin insertHistoricoPadres
					
					
					//comprobar si organizacion y provincia son iguales a los datos que tenemos en la base de datos.
					
					if (!organizacionQuery.equals(organizacion) || !provinciaQuery.equals(provincia)){
						
						// "T" selects the terminal tables; any other type value is handled as an
						// accessory.
						if (tipo.equals("T")){
							this.actualizarTerminales(nSerieSustitucion, organizacionQuery, provinciaQuery, nPedidoSap, fechaEntrega, padre);						
						}else{
							this.actualizarAccesorios(nSerieSustitucion, organizacionQuery, provinciaQuery, nPedidoSap, fechaEntrega, padre);
						}
						
						this.insertarHistoricoDestinoTerminales(tipo, codigoMapeo, nSerieSustitucion, organizacionQuery, provinciaQuery);
						
						if (tipo.equals("T")){//ahora tenemos que es es una tabla de terminales NO de accesorios.
							
							String identificaCod_Pack = this.selectIdentificaTerminal(codigoMapeo);
							
							// "NULO" is the not-found value returned by selectIdentificaTerminal;
							// without a pack identifier no supplies log row is touched.
							if (!identificaCod_Pack.equals("NULO")){
								Vector existeSuministro = this.selectSuministros(nSerieSustitucion);
								
								// An existing supplies log row is updated only when its
								// organisation or dependency differs; when none exists one is
								// inserted with the pack identifier.
								if (existeSuministro.size()>0){
									//el registro ya existe.
									String organizacionObtenida = (String)existeSuministro.get(0);
									String dependenciaObtenida = (String)existeSuministro.get(1);
									
									if (!organizacionObtenida.equals(organizacionQuery) || !dependenciaObtenida.equals(provinciaQuery)){
										//hay que actualizar ter_log_suministros por que cambió la organización y/o la dependencia.
										this.updateTerLogSuministros(organizacionQuery,
												provinciaQuery,
												nSerieSustitucion,
												nPedidoSap,
												fechaEntrega,
												padre,
												nSerieSustitucionQuery);
									}
								}else{
									this.insertTerLogSuministros(identificaCod_Pack, organizacionQuery,
											provinciaQuery, nSerieSustitucion,
											nPedidoSap, fechaEntrega, padre, nSerieSustitucionQuery);
								}

							}
	
						}else{
							// An empty string means the code is not identified as a logistics
							// accessory, so ter_log_accesorios is left alone.
							String identificaAccesorio = this.selectIdentificaTerAccesorios(codigoMapeo);
							if (!identificaAccesorio.equals("")){
								//hay que grabar en la tabla ter_log_accesorios.
								Vector existeEnLogAcc = this.selectExisteEnLogisticaAccesorio(nSerieSustitucion);
								
								if (existeEnLogAcc.size()>0){
									String organizacionObtenida = (String)existeEnLogAcc.get(0);
									String dependenciaObtenida = (String)existeEnLogAcc.get(1);
									
									if (!organizacionObtenida.equals(organizacionQuery) || !dependenciaObtenida.equals(provinciaQuery)){
										this.updateTerLogAccesorios(organizacionQuery, 
												provinciaQuery,
												nSerieSustitucion,
												nPedidoSap,
												fechaEntrega,
												padre,
												nSerieSustitucionQuery);
									}
								}else{
									this.insertEnTerLogAccesorios(organizacionQuery, 
											provinciaQuery, identificaAccesorio, nSerieSustitucion, nPedidoSap, fechaEntrega, padre, nSerieSustitucionQuery);
								}
							}
						}

						// Feedback type "1" is written here for an existing element that was
						// moved; the creation branch writes "0".
						String ter_tipo_retro = "1";
						String ter_pantalla = "5";
						this.insertarEnRetroalimentacion(nSerieSustitucion,codigoMapeo,ter_tipo_retro,ter_pantalla);
						
					}
					
					// Order matters: the order row state is updated, the element is made
					// operative, and success is recorded last, so a failure in any earlier write
					// leaves no success mark.
					this.actualizarEstadoYNSS(codigoEstadoQuery, nSerieSustitucion, ordNumQuery, ordOrdenQuery);
					
					this.pasarAOperativo(tipo,codigoMapeo ,nSerieSustitucion, nPedidoSap,fechaEntrega, nSerieSustitucionQuery, padre);
					
					this.grabarAciertoEnBBDD(nSerieSustitucion, seq_inter_ssap);
					
					
				}else{
					ltLog.trazarMSJComentario("##Se creara el elemento.");
					
					if (nSerieSustitucion!=null && !nSerieSustitucion.trim().equals("") && !nSerieSustitucion.equals("_EMPTY_")){
						this.insertarHistoricoPadres(ordNumQuery, ordOrdenQuery, nSerieSustitucionQuery, codigoMapeo, padre, nSerieSustitucion, "7");
					}
					
					// "nulo" (lower case) is the not-found value; any other result is the
					// sequential code of an element with the same code, organisation, province and
					// parent but no serial, which is reused instead of inserting.
					String codigoSecuencial = this.verSiExisteElementoSinNumerodeSerie(codigoMapeo, organizacionQuery, provinciaQuery, padre);
										
					if (!codigoSecuencial.equals("nulo")){
						//reutilizamos el elemento existente sin numero de serie
						this.reutilizacion(codigoSecuencial,nSerieSustitucion,nPedidoSap,fechaEntrega,nSerieSustitucionQuery);
					}else{
						// The code needs a row here: without one the Hashtable is empty and val is
						// null.
						Hashtable valor = this.selectEsTerminalOAccesorio(codigoMapeo);
						String val = (String)valor.get("0");
						String cuerpo = (String)valor.get("1");
						
						String terOAcc = "";
						
						// Only "T" creates a terminal; every other value is treated as an
						// accessory.
						if (val.equals("T")){
							terOAcc = "T";
						}else{
							terOAcc = "A";
						}
						
						// History rows are written before the element row itself is inserted.
						this.insertarHistoricoEstados(nSerieSustitucion,codigoMapeo);
						this.insertarHistoricoDestinoTerminales(terOAcc, 
								codigoMapeo, nSerieSustitucion, organizacionQuery,
								provinciaQuery);
						if (terOAcc.equals("T")){
							this.insertarEnTerTerminal(nSerieSustitucion, organizacionQuery, 
									cuerpo, provinciaQuery, codigoMapeo, nPedidoSap, fechaEntrega, padre, nSerieSustitucionQuery);
							
							String identificaCod_Pack = this.selectIdentificaTerminal(codigoMapeo);
							
							if (!identificaCod_Pack.equals("NULO")){
								Vector existeSuministro = this.selectSuministros(nSerieSustitucion);
								
								if (existeSuministro.size()>0){
									//el registro ya existe.
									String organizacionObtenida = (String)existeSuministro.get(0);
									String dependenciaObtenida = (String)existeSuministro.get(1);
									
									if (!organizacionObtenida.equals(organizacionQuery) || !dependenciaObtenida.equals(provinciaQuery)){
										//hay que actualizar ter_log_suministros por que cambió la organización y/o la dependencia.
										this.updateTerLogSuministros(organizacionQuery,
												provinciaQuery,
												nSerieSustitucion,
												nPedidoSap,
												fechaEntrega,
												padre,
												nSerieSustitucionQuery);
									}
								}else{
									this.insertTerLogSuministros(identificaCod_Pack, organizacionQuery,
											provinciaQuery, nSerieSustitucion,
											nPedidoSap, fechaEntrega, padre, nSerieSustitucionQuery);
								}

							}
						}else{
							// The accessory path inserts into the accessories table and then
							// mirrors the same logistics-log update-or-insert logic used for
							// existing accessories.
							this.insertEnTerAccesorios(organizacionQuery, cuerpo, provinciaQuery, 
									codigoMapeo, nSerieSustitucion, nPedidoSap, fechaEntrega, padre, nSerieSustitucionQuery);
							
							String identificaAccesorio = this.selectIdentificaTerAccesorios(codigoMapeo);
							if (!identificaAccesorio.equals("")){
								Vector existeEnLogAcc = this.selectExisteEnLogisticaAccesorio(nSerieSustitucion);
								
								if (existeEnLogAcc.size()>0){
									String organizacionObtenida = (String)existeEnLogAcc.get(0);
									String dependenciaObtenida = (String)existeEnLogAcc.get(1);
									
									if (!organizacionObtenida.equals(organizacionQuery) || !dependenciaObtenida.equals(provinciaQuery)){
										this.updateTerLogAccesorios(organizacionQuery, 
												provinciaQuery,
												nSerieSustitucion,
												nPedidoSap,
												fechaEntrega,
												padre,
												nSerieSustitucionQuery);
									}
								}else{
									this.insertEnTerLogAccesorios(organizacionQuery, 
											provinciaQuery, identificaAccesorio, nSerieSustitucion, nPedidoSap, fechaEntrega, padre, nSerieSustitucionQuery);
								}
							}
						}
					}
					
					// Unlike the existing-element branch, this path writes feedback
					// unconditionally and does not call pasarAOperativo.
					String ter_tipo_retro = "0";
					String ter_pantalla = "5";
					this.insertarEnRetroalimentacion(nSerieSustitucion,codigoMapeo,ter_tipo_retro,ter_pantalla);
					
					this.actualizarEstadoYNSS(codigoEstadoQuery, nSerieSustitucion, ordNumQuery, ordOrdenQuery);

					this.grabarAciertoEnBBDD(nSerieSustitucion, seq_inter_ssap);
				}
				
				ltLog.trazarMSJComentario("## El Registro se ha actualizado correctamente.");

			}else{
				ltLog.trazarMSJComentario("## NO existe el numero de SAP en Tabla de Enviados. No se Trata.");
			}
			ltLog.trazarMSJComentario("******************** FIN LEEMOS LINEA " + i + " ***********************");
		}
		ltLog.trazarSUBFinal("-- Fin operarLineasFichero. leerFichero", "");
		} finally {
		bf.close();
		fr.close();
		}
	}

	/**
	 * Returns the second column of the first mask row for the SAP code as text, or "" when there
	 * is none; the caller parses it as the mask length.
	 */
	private String recuperarLongMascara(String codigoSap) throws Exception {
		Vector lvParameters = new Vector();
		Vector lvResult = null;
		String resultado = "";

		Vector lvAux = null;
		
		lvParameters.add(codigoSap);
		lvResult = executeSelect(SELECT_LOG_MASCARA, lvParameters);
		
		if (lvResult!=null && lvResult.size()!=0){
			lvAux = (Vector) lvResult.get(0);
			resultado = String.valueOf(lvAux.get(1));
		}
		return resultado;
	}

	/**
	 * Prepends numeroMaximo minus numeroCadena zeros to the serial. Example: ("123", 6, 3) returns
	 * "000123"; when the difference is zero or negative the loop adds nothing and the serial is
	 * returned unchanged.
	 */
	private String rellenarConCeros(String serieSustitucion, int numeroMaximo, int numeroCadena) {
		ltLog.trazarSUBInicio("-- Inicio ultimosCaracteres", "");
		ltLog.trazarMSJComentario("-Antes NumSer. " + serieSustitucion);
		ltLog.trazarMSJComentario("-numeroMaximo" + numeroMaximo);
		ltLog.trazarMSJComentario("-numeroCadena" + numeroCadena);
		
		int lidiferencia =numeroMaximo-numeroCadena;
		StringBuffer lbsCadena = new StringBuffer();
		for (int liCon=0;liCon<lidiferencia;liCon++){		
			lbsCadena.append("0");		
		}
		lbsCadena.append(serieSustitucion);
		
		ltLog.trazarMSJComentario("-DespNumSer. " + serieSustitucion);
		ltLog.trazarSUBFinal("-- fin ultimosCaracteres", "");
		
		return lbsCadena.toString();
	}

	/**
	 * Marks the element operative in its main table, adds a state history row, and, when the code
	 * is identified for logistics, updates the matching log table. "T" chooses terminals; anything
	 * else accessories. Called only from the existing-element branch.
	 */
	private void pasarAOperativo(String tipo, String codigoMapeo,
			String nSerieSustitucion, String nPedido,
			String fEntrega, String nSerieAveria, String lsPadre) throws Exception {
		ltLog.trazarSUBInicio("-- Inicio pasarAOperativo", "");
		
		if (tipo.equals("T")){
			ltLog.trazarMSJComentario("-Actualizamos el terminal pasandole a operativo.");
			this.actualizarTerminalesPasarAOperativo(nSerieSustitucion, nPedido, fEntrega, nSerieAveria, lsPadre);
			this.insertarHistoricoEstados(nSerieSustitucion, codigoMapeo);
			String identificaCod_Pack = this.selectIdentificaTerminal(codigoMapeo);
			if (!identificaCod_Pack.equals("NULO")){
				ltLog.trazarMSJComentario("-Actualizamos Ter_Log_Suministros pasandole a operativo");
				this.updateTerLogSuministrosPasarAOperativo(nSerieSustitucion, nPedido, fEntrega, nSerieAveria, lsPadre);
			}
		}else{
			ltLog.trazarMSJComentario("-Actualizamos el accesorio pasandole a operativo.");
			this.actualizarAccesoriosPasarAOperativo(nSerieSustitucion, nPedido, fEntrega, nSerieAveria, lsPadre);
			this.insertarHistoricoEstados(nSerieSustitucion, codigoMapeo);
			String identificaAccesorio = this.selectIdentificaTerAccesorios(codigoMapeo);
			if (!identificaAccesorio.equals("")){
				ltLog.trazarMSJComentario("-Actualizamos Ter_Log_Accesorios pasandole a operativo");
				this.updateTerLogAccesoriosPasarAOperativo(nSerieSustitucion, nPedido, fEntrega, nSerieAveria, lsPadre);
			}
		}
		
		ltLog.trazarSUBFinal("-- Fin pasarAOperativo", "");
		
	}

	/**
	 * Parameters are positional and must match the sentence: order, delivery date, faulty serial,
	 * parent, then the replacement serial.
	 */
	private void actualizarTerminalesPasarAOperativo(String nSerieSustitucion,
			String nPedido, String fEntrega, String nSerieAveria, String lsPadre)
			throws Exception {
		ltLog.trazarSUBInicio("-- Inicio actualizarTerminalesPasarAOperativo", "");		

		Vector updateTerminales = new Vector();
		updateTerminales.add(nPedido);
		updateTerminales.add(fEntrega);
		updateTerminales.add(nSerieAveria);
		updateTerminales.add(lsPadre);
		updateTerminales.add(nSerieSustitucion);
		
		executeUpdate(UPDATE_TER_TERMINAL_PASAR_A_OPERATIVO, updateTerminales);
		
		ltLog.trazarSUBFinal("-- Fin actualizarTerminalesPasarAOperativo", "");		

	}

	/**
	 * Same parameter order as the terminal variant, run against the accessories sentence.
	 */
	private void actualizarAccesoriosPasarAOperativo(String nSerieSustitucion,
			String nPedido, String fEntrega, String nSerieAveria,
			String lsPadre) throws Exception {
		ltLog.trazarSUBInicio("-- Inicio actualizarAccesoriosPasarAOperativo", "");
		
		Vector updateTerminales = new Vector();
		updateTerminales.add(nPedido);
		updateTerminales.add(fEntrega);
		updateTerminales.add(nSerieAveria);
		updateTerminales.add(lsPadre);
		updateTerminales.add(nSerieSustitucion);
		
		executeUpdate(UPDATE_TER_ACCESORIOS_PASAR_A_OPERATIVO, updateTerminales);
		
		ltLog.trazarSUBFinal("-- Fin actualizarAccesoriosPasarAOperativo", "");
	}

	/**
	 * The update sentence is run through executeInsert with order, delivery date, faulty serial,
	 * parent and replacement serial.
	 */
	private void updateTerLogAccesoriosPasarAOperativo(String nSerieSustitucion,
			String nPedido, String fEntrega, String nSerieAveria,
			String lsPadre) throws Exception {
		ltLog.trazarSUBInicio("-- Inicio updateTerLogAccesorios", "");
		

		Vector updateEnTerLogAcc = new Vector();
		updateEnTerLogAcc.add(nPedido);
		updateEnTerLogAcc.add(fEntrega);
		updateEnTerLogAcc.add(nSerieAveria);
		updateEnTerLogAcc.add(lsPadre);
		updateEnTerLogAcc.add(nSerieSustitucion);
		
		executeInsert(UPDATE_EN_TER_LOG_ACCESORIOS_PASAR_A_OPERATIVO, updateEnTerLogAcc);
		
		ltLog.trazarSUBFinal("-- Fin updateTerLogAccesorios", "");
	}

	/**
	 * Resolves the parent's pack code first and stores that, or "" when none is found, in place of
	 * the parent serial.
	 */
	private void updateTerLogSuministrosPasarAOperativo(
			String nSerieSustitucion, String nPedido, String fEntrega,
			String nSerieAveria, String lsPadre) throws Exception {
		ltLog.trazarSUBInicio("-- Inicio updateTerLogSuministrosPasarAOperativo", "");
		
		Vector lvResult = null;
		Vector lvParameters = new Vector();
		lvParameters.add(lsPadre);
		String resultadoPadre = "";
		lvResult = executeSelect(SELECT_OBTENER_PCK_COD_PACK, lvParameters);
		if (lvResult!=null && lvResult.size()!=0){
			Vector lvAux = (Vector) lvResult.get(0);
			resultadoPadre = String.valueOf(lvAux.get(0));
		}
		
		Vector updateTerLogSumi = new Vector();
		updateTerLogSumi.add(nPedido);
		updateTerLogSumi.add(fEntrega);
		updateTerLogSumi.add(nSerieAveria);
		updateTerLogSumi.add(resultadoPadre);
		updateTerLogSumi.add(nSerieSustitucion);
		executeUpdate(UPDATE_EN_LOG_SUMINISTROS_PASAR_OPERATIVO, updateTerLogSumi);
		
		ltLog.trazarSUBFinal("-- Fin updateTerLogSuministrosPasarAOperativo", "");		
	}

	/**
	 * Looks up the parent of a serial, passing it twice to the sentence. The first column is cast
	 * straight to String, so a null column yields null rather than "null"; with no row the result
	 * is "".
	 */
	private String obtenerPadre(String nserie) throws Exception {
		ltLog.trazarSUBInicio("-- Inicio obtenerPadre", "");
		String padre ="";
		Vector lvResult = null;
		
		Vector lvParameters = new Vector();
		lvParameters.add(nserie);
		lvParameters.add(nserie);
		
		lvResult = executeSelect(OBTENER_PADRE, lvParameters);
		if (lvResult!=null && lvResult.size()!=0){
			padre = (String)((Vector) lvResult.get(0)).get(0);
			ltLog.trazarMSJComentario("-- El padre es: " + padre);
		}		
		ltLog.trazarSUBFinal("-- Fin obtenerPadre", "");
		return padre;
	}

	/**
	 * Returns null for any unparseable value, including null, blanks, decimals or numbers beyond
	 * the long range; callers treat null as a bad line.
	 */
	private Long verCorrguirNPedidoSap(String pedidoSap) {
		ltLog.trazarSUBInicio("-- Inicio verCorrguirNPedidoSap", "");
		Long resultado = null;
		try{
			resultado = new Long(Long.parseLong(pedidoSap));
		}catch (Exception e){
			ltLog.trazarMSJComentario("- El número de pedido no es numérico. Error: " + e.toString());
		}
		ltLog.trazarSUBFinal("-- Fin verCorrguirNPedidoSap", "");
		return resultado;
	}

	/**
	 * Strips leading zeros: "000A12" becomes "A12". A serial made only of zeros never breaks the
	 * loop, so valorAcortar stays 0 and "000" is returned unchanged; an empty serial returns "".
	 */
	private String eliminarCerosDeNumeroDeSerieSustitucion(
			String nSerieSustitucion) {
		ltLog.trazarSUBInicio("-- Inicio eliminarCerosDeNumeroDeSerieSustitucion", "");
		int totales = nSerieSustitucion.length();
		int ii=0;
		int valorAcortar = 0;
		for (ii=0;ii<totales;ii++){
			char val = nSerieSustitucion.charAt(ii);
			if (val != '0'){
				valorAcortar = ii;
				break;
			}
		}
		String valorADevolver =nSerieSustitucion.substring(valorAcortar, nSerieSustitucion.length());
		ltLog.trazarMSJComentario("-- Numero de Serie despues de quitar los 0: " + valorADevolver);
		
		ltLog.trazarSUBFinal("-- Fin eliminarCerosDeNumeroDeSerieSustitucion", "");
		return valorADevolver;
	}

	/**
	 * Update run through executeInsert; parameter order is organisation, province, parent, order,
	 * delivery date, faulty serial, replacement serial.
	 */
	private void updateTerLogAccesorios(String organizacionQuery,
			String provinciaQuery, String nSerieSustitucion, String nPedido,
			String fEntrega, String padre, String nSerAveria) throws Exception {
		ltLog.trazarSUBInicio("-- Inicio updateTerLogAccesorios", "");
		
		Vector updateEnTerLogAcc = new Vector();
		updateEnTerLogAcc.add(organizacionQuery);
		updateEnTerLogAcc.add(provinciaQuery);
		updateEnTerLogAcc.add(padre);
		updateEnTerLogAcc.add(nPedido);
		updateEnTerLogAcc.add(fEntrega);
		updateEnTerLogAcc.add(nSerAveria);
		updateEnTerLogAcc.add(nSerieSustitucion);
		
		executeInsert(UPDATE_EN_TER_LOG_ACCESORIOS, updateEnTerLogAcc);
		
		ltLog.trazarSUBFinal("-- Fin updateTerLogAccesorios", "");
	}

	/**
	 * The caller passes the accessory identifier from selectIdentificaTerAccesorios as codigoSap,
	 * so that identifier is the value stored last in the insert.
	 */
	private void insertEnTerLogAccesorios(String organizacionQuery,
			String provinciaQuery, String codigoSap, String nSerieSustitucion, String nPedido, String fEntrega, String padre, String nSerAveria) throws Exception {
		ltLog.trazarSUBInicio("-- Inicio insertEnTerLogAccesorios", "");
		
		Vector insertEnTerLogAcc = new Vector();
		insertEnTerLogAcc.add(organizacionQuery);
		insertEnTerLogAcc.add(provinciaQuery);
		insertEnTerLogAcc.add(nPedido);
		insertEnTerLogAcc.add(fEntrega);
		insertEnTerLogAcc.add(padre);
		insertEnTerLogAcc.add(nSerieSustitucion);
		insertEnTerLogAcc.add(nSerAveria);
		insertEnTerLogAcc.add(codigoSap);
		
		executeInsert(INSERT_TER_LOG_ACCESORIOS, insertEnTerLogAcc);
		
		ltLog.trazarSUBFinal("-- Fin insertEnTerLogAccesorios", "");		
	}

	/**
	 * Returns an empty Vector when no log row exists, or [organisation, dependency] from the first
	 * row; callers test size to choose between update and insert.
	 */
	private Vector selectExisteEnLogisticaAccesorio(String nSerieSustitucion) throws Exception {
		ltLog.trazarSUBInicio("-- Inicio selectExisteEnLogisticaAccesorio", "");
		Vector lvParameters = new Vector();
		Vector lvResult = null;
		lvParameters.add(nSerieSustitucion);
		
		Vector resultado = new Vector();
		Vector lvAux = null;
		lvResult = executeSelect(SELECT_EXISTE_EN_LOGISTICA_ACCESORIO, lvParameters);
		if (lvResult!=null && lvResult.size()!=0){
			lvAux = (Vector) lvResult.get(0);
			String lsValorOrganizacion = String.valueOf(lvAux.get(0));
			String lsValorDependencia = String.valueOf(lvAux.get(1));
			
			resultado.add(lsValorOrganizacion);
			resultado.add(lsValorDependencia);
		}
		ltLog.trazarSUBFinal("-- Fin selectExisteEnLogisticaAccesorio", "");
		return resultado;

	}

	/**
	 * Tries the accessory identification sentence first and falls back to a second lookup when it
	 * returns nothing; "" means neither matched.
	 */
	private String selectIdentificaTerAccesorios(String codigoSap)
			throws Exception {
		ltLog.trazarSUBInicio("-- Inicio selectIdentificaTerAccesorios", "");
		String resultado = "";
		Vector lvParameters = new Vector();
		Vector lvResult = null;
		lvParameters.add(codigoSap);
		lvResult = executeSelect(SELECT_IDENTIFICA_ACCESORIOS, lvParameters);
		if (lvResult!=null && lvResult.size()!=0){
			Vector lvAux = (Vector) lvResult.get(0);
			resultado = String.valueOf(lvAux.get(0));
		}else{
			lvParameters = new Vector();
			lvResult = null;
			lvParameters.add(codigoSap);
			lvResult = executeSelect(SELECT_IDENTIFICA_CASOS_RAROS, lvParameters);
			if (lvResult!=null && lvResult.size()!=0){
				Vector lvAux = (Vector) lvResult.get(0);
				resultado = String.valueOf(lvAux.get(0));
			}
		}
		ltLog.trazarSUBFinal("-- Fin selectIdentificaTerAccesorios", "");
		return resultado;
	}

	/**
	 * Parameter order must follow the insert sentence: organisation, order, body, delivery date,
	 * province, code, replacement serial, faulty serial, parent.
	 */
	private void insertEnTerAccesorios(String organizacionQuery,
			String cuerpo, String provinciaQuery, String codigoSap,
			String nSerieSustitucion, String nPedido, String fEntrega, String padre, String nSerAveria) throws Exception {
		ltLog.trazarSUBInicio("-- Inicio insertEnTerAccesorios", "");

		
		Vector insertEnTerAcc = new Vector();
		insertEnTerAcc.add(organizacionQuery);
		insertEnTerAcc.add(nPedido);
		insertEnTerAcc.add(cuerpo);
		insertEnTerAcc.add(fEntrega);
		insertEnTerAcc.add(provinciaQuery);
		insertEnTerAcc.add(codigoSap);
		insertEnTerAcc.add(nSerieSustitucion);
		insertEnTerAcc.add(nSerAveria);
		insertEnTerAcc.add(padre);
				
		executeInsert(INSERT_EN_TER_ACCESORIOS, insertEnTerAcc);		
		ltLog.trazarSUBFinal("-- Fin insertEnTerAccesorios", "");		
	}

	/**
	 * Like the insert, replaces the parent serial with the parent's pack code before updating,
	 * using "" when the parent has none.
	 */
	private void updateTerLogSuministros(String organizacionQuery,
			String provinciaQuery, String nSerieSustitucion, String nPedido, String fechaEntrega, String padre, String nSerieAveria) throws Exception {
		ltLog.trazarSUBInicio("-- Inicio updateTerLogSuministros", "");
		
		Vector lvParameters = new Vector();
		Vector lvResult = null;
		lvParameters.add(padre);
		String resultadoPadre = "";
		lvResult = executeSelect(SELECT_OBTENER_PCK_COD_PACK, lvParameters);
		if (lvResult!=null && lvResult.size()!=0){
			Vector lvAux = (Vector) lvResult.get(0);
			resultadoPadre = String.valueOf(lvAux.get(0));
		}
		
		Vector updateTerLogSumi = new Vector();
		updateTerLogSumi.add(organizacionQuery);
		updateTerLogSumi.add(provinciaQuery);
		updateTerLogSumi.add(resultadoPadre);
		updateTerLogSumi.add(nPedido);
		updateTerLogSumi.add(fechaEntrega);
		updateTerLogSumi.add(nSerieAveria);
		updateTerLogSumi.add(nSerieSustitucion);
		executeUpdate(UPDATE_EN_LOG_SUMINISTROS, updateTerLogSumi);
		
		ltLog.trazarSUBFinal("-- Fin updateTerLogSuministros", "");
	}

	/**
	 * The pack code resolved from the parent goes first and the terminal's own pack identifier
	 * last in the insert parameters.
	 */
	private void insertTerLogSuministros(String identificaCod_Pack,
			String organizacionQuery, String provinciaQuery, String nSerieSustitucion, 
			String nPedido, String fechaEntrega, String padre, String nSerieAveria)
			throws Exception {
		
		ltLog.trazarSUBInicio("-- Inicio insertTerLogSuministros", "");
		
		Vector lvParameters = new Vector();
		Vector lvResult = null;
		lvParameters.add(padre);
		String resultadoPadre = "";
		lvResult = executeSelect(SELECT_OBTENER_PCK_COD_PACK, lvParameters);
		if (lvResult!=null && lvResult.size()!=0){
			Vector lvAux = (Vector) lvResult.get(0);
			resultadoPadre = String.valueOf(lvAux.get(0));
		}
		
		Vector insertEnTerLogSuministros = new Vector();
		insertEnTerLogSuministros.add(resultadoPadre);
		insertEnTerLogSuministros.add(organizacionQuery);
		insertEnTerLogSuministros.add(provinciaQuery);
		insertEnTerLogSuministros.add(nSerieSustitucion);
		insertEnTerLogSuministros.add(nPedido);
		insertEnTerLogSuministros.add(fechaEntrega);
		insertEnTerLogSuministros.add(nSerieAveria);
		insertEnTerLogSuministros.add(identificaCod_Pack);
		executeInsert(INSERTAR_EN_LOG_SUMINISTROS, insertEnTerLogSuministros);		
		
		ltLog.trazarSUBFinal("-- Fin insertTerLogSuministros", "");		
	}

	/**
	 * Empty Vector when the serial has no supplies log row, otherwise [organisation, dependency]
	 * from the first row.
	 */
	private Vector selectSuministros(String nSerieSustitucion) throws Exception {
		ltLog.trazarSUBInicio("-- Inicio selectSuministros", "");
		Vector lvParameters = new Vector();
		Vector lvResult = null;
		lvParameters.add(nSerieSustitucion);
		
		Vector resultado = new Vector();
		Vector lvAux = null;
		lvResult = executeSelect(SELECT_SUMINISTROS_TERMINAL, lvParameters);
		if (lvResult!=null && lvResult.size()!=0){
			lvAux = (Vector) lvResult.get(0);
			String lsValorOrganizacion = String.valueOf(lvAux.get(0));
			String lsValorDependencia = String.valueOf(lvAux.get(1));
			
			resultado.add(lsValorOrganizacion);
			resultado.add(lsValorDependencia);
		}
		ltLog.trazarSUBFinal("-- Fin selectSuministros", "");
		return resultado;
	}

	/**
	 * Returns the first column for the code, or the sentinel "NULO" when no row exists; callers
	 * compare against that exact string.
	 */
	private String selectIdentificaTerminal(String codigoSap) throws Exception {
		ltLog.trazarSUBInicio("-- Inicio selectSuministrosTerminal", "");
		Vector lvParameters = new Vector();
		Vector lvResult = null;
		lvParameters.add(codigoSap);
		Vector lvAux = null;
		
		String lsValor = "NULO";
		lvResult = executeSelect(SELECT_IDENTIFICA_TERMINAL, lvParameters);
		
		if (lvResult!=null && lvResult.size()!=0){
			lvAux = (Vector) lvResult.get(0);
			lsValor = String.valueOf(lvAux.get(0));	
		}
		
		ltLog.trazarSUBFinal("-- Fin selectSuministrosTerminal", "");
		return lsValor;
		
	}

	public void insertarEnTerTerminal(String nSerieSustitucion, String organizacionQuery,
			String cuerpo, String provinciaQuery, String codigoSap, String nPedido, String fEntrega, String padre, String nSerieAveria) throws Exception {
		ltLog.trazarSUBInicio("-- Inicio insertarEnTerTerminal", "");
		
		Vector insertEnTerminal = new Vector();
		insertEnTerminal.add(nSerieSustitucion);
		insertEnTerminal.add(organizacionQuery);
		insertEnTerminal.add(nPedido);
		insertEnTerminal.add(cuerpo);
		insertEnTerminal.add(fEntrega);
		insertEnTerminal.add(provinciaQuery);		
		insertEnTerminal.add(codigoSap);
		insertEnTerminal.add(nSerieAveria);
		insertEnTerminal.add(padre);
		executeInsert(INSERTAR_EN_TER_TERMINAL, insertEnTerminal);

		ltLog.trazarSUBFinal("-- Fin insertarEnTerTerminal", "");
	}

	/**
	 * Keys are the strings "0" and "1" for the type and the body; the table is empty when the code
	 * has no row.
	 */
	private Hashtable selectEsTerminalOAccesorio(String codigoSap) throws Exception {
		ltLog.trazarSUBInicio("-- Inicio selectEsTerminalOAccesorio", "");
		Vector lvParameters = new Vector();
		Vector lvResult = null;
		lvParameters.add(codigoSap);
		Vector lvAux = null;
		String lsValor = "";
		
		Hashtable valores = new Hashtable();
		lvResult = executeSelect(SELECT_ES_TERMINAL_O_ACCESORIO, lvParameters);
		if (lvResult!=null && lvResult.size()!=0){
			lvAux = (Vector) lvResult.get(0);
			lsValor = String.valueOf(lvAux.get(0));
			valores.put("0", lsValor);
			
			lsValor = String.valueOf(lvAux.get(1));
			valores.put("1", lsValor);
		}
		ltLog.trazarSUBFinal("-- Fin selectEsTerminalOAccesorio", "");
		return valores;
	}

	private void insertarHistoricoDestinoTerminales(String terOAcc,
			String codigoSap, String nSerieSustitucion, String organizacionQuery,
			String provinciaQuery) throws Exception {
		ltLog.trazarSUBInicio("-- Inicio insertarHistoricoDestinoTerminales", "");
		
		Vector insertHistDestinoTerm = new Vector();
		insertHistDestinoTerm.add(terOAcc);
		insertHistDestinoTerm.add(codigoSap);
		insertHistDestinoTerm.add(nSerieSustitucion);
		insertHistDestinoTerm.add(organizacionQuery);
		insertHistDestinoTerm.add(provinciaQuery);		
		executeInsert(INSERTAR_EN_HISTORICO_DE_DESTINO_TERMINALES, insertHistDestinoTerm);
		
		ltLog.trazarSUBFinal("-- Fin insertarHistoricoDestinoTerminales", "");
	}

	private void insertarHistoricoEstados(String nSerieSustitucion, String codigoSap)
			throws Exception {
		ltLog.trazarSUBInicio("-- Inicio insertarHistoricoEstados", "");
		
		Vector insertHistEstados = new Vector();
		insertHistEstados.add(nSerieSustitucion);
		insertHistEstados.add(codigoSap);
		executeInsert(INSERTAR_EN_HISTORICO_DE_ESTADOS, insertHistEstados);
		
		ltLog.trazarSUBFinal("-- Fin insertarHistoricoEstados", "");
	}

	/**
	 * Writes the serial, order, delivery date and faulty serial onto the existing element
	 * identified by codigoSecuencial; the same accessories sentence is used whatever the element
	 * type.
	 */
	public void reutilizacion(String codigoSecuencial, String nSerieSustitucion,
			String nPedido, String fEntrega, String nSerieAveria) throws Exception {
		ltLog.trazarSUBInicio("-- Inicio reutilizacion", "");
		
		Vector updateParametros = new Vector();
		updateParametros.add(nPedido);
		updateParametros.add(fEntrega);
		updateParametros.add(nSerieSustitucion);
		updateParametros.add(nSerieAveria);
		updateParametros.add(codigoSecuencial);
		
		executeUpdate(UPDATE_TER_ACCESORIOS_N_SERIE, updateParametros);
		
		ltLog.trazarSUBFinal("-- Fin reutilizacion", "");
		
	}

	/**
	 * Parameters are code, organisation, province and parent; returns the first matching
	 * sequential code or "nulo".
	 */
	private String verSiExisteElementoSinNumerodeSerie(String codigoSap,
			String organizacionQuery, String provinciaQuery, String padre) throws Exception {
		ltLog.trazarSUBInicio("-- Inicio verSiExisteElementoSinNumerodeSerie", "");
		Vector lvParameters = new Vector();
		Vector lvResult = null;
		lvParameters.add(codigoSap);		
		lvParameters.add(organizacionQuery);
		lvParameters.add(provinciaQuery);
		lvParameters.add(padre);
		
		Vector lvAux = null;
		
		String lsValor = "nulo";
		lvResult = executeSelect(SELECT_EXISTE_ELEMETO_SIN_NUMERO_DE_SERIE, lvParameters);

		if (lvResult!=null && lvResult.size()!=0){
			lvAux = (Vector) lvResult.get(0);
			lsValor = String.valueOf(lvAux.get(0));			
		}
		
		ltLog.trazarSUBFinal("-- Fin verSiExisteElementoSinNumerodeSerie", "");
		return lsValor;
		
	}

	/**
	 * State "3" is advanced to "4" before updating; any other state is written back unchanged
	 * along with the serial for the given order and line.
	 */
	private void actualizarEstadoYNSS(String codigoEstadoQuery,
			String nSerieSustitucion, String ordNumQuery, String ordOrdenQuery)
			throws Exception {
		ltLog.trazarSUBInicio("-- Inicio actualizarEstadoYNSS", "");
				
		if (codigoEstadoQuery.equals("3")){
			codigoEstadoQuery = "4";
		}
		Vector updateParametros = new Vector();    	
    	updateParametros.add(codigoEstadoQuery);
    	updateParametros.add(nSerieSustitucion);
    	updateParametros.add(ordNumQuery);
    	updateParametros.add(ordOrdenQuery);
    	
    	executeUpdate(UPDATE_COD_ESTADO_Y_NSS, updateParametros);
    	
    	ltLog.trazarSUBFinal("-- Fin actualizarEstadoYNSS", "");
		
		
	}

	private void insertarEnRetroalimentacion(String nSerieSustitucion, String codigoSap, String ter_tipo_retro, String ter_pantalla) throws Exception {		
		
		ltLog.trazarSUBInicio("**-- Inicio insertarEnRetroalimentacion", "");
		
		Vector insertRetroal = new Vector();
		insertRetroal.add(nSerieSustitucion);
		insertRetroal.add(codigoSap);
		insertRetroal.add(ter_tipo_retro);
		insertRetroal.add(ter_pantalla);
		
		executeInsert(INSERTAR_EN_RETROALIMENTACION, insertRetroal);
		
		ltLog.trazarSUBFinal("-- Fin insertarEnRetroalimentacion", "");
	}

	/**
	 * Parameter order here (organisation, province, parent, order, date, serial) differs from
	 * actualizarAccesorios; each must match its own sentence.
	 */
	private void actualizarTerminales(String nSerieSustitucion,
			String organizacion, String provincia, String nPedido, String fEntrega, String padre) throws Exception {
		ltLog.trazarSUBInicio("-- Inicio actualizarTerminales", "");
		
		Vector updateTerminales = new Vector();
		updateTerminales.add(organizacion);
    	updateTerminales.add(provincia);
    	updateTerminales.add(padre);
    	updateTerminales.add(nPedido);
    	updateTerminales.add(fEntrega);
    	updateTerminales.add(nSerieSustitucion);
    	
    	executeUpdate(UPDATE_TER_TERMINAL, updateTerminales);
    	
		ltLog.trazarSUBFinal("-- Fin actualizarTerminales", "");
		
	}

	private void actualizarAccesorios(String nSerieSustitucion,
			String organizacion, String provincia, String nPedido, String fEntrega, String padre) throws Exception {
		ltLog.trazarSUBInicio("-- Inicio actualizarAccesorios", "");		
		
		Vector updateTerminales = new Vector();
		updateTerminales.add(organizacion);
		updateTerminales.add(nPedido);
		updateTerminales.add(fEntrega);
    	updateTerminales.add(provincia);
    	updateTerminales.add(padre);
    	updateTerminales.add(nSerieSustitucion);
    	
    	executeUpdate(UPDATE_TER_ACCESORIOS, updateTerminales);
    	
		ltLog.trazarSUBFinal("-- Fin actualizarAccesorios", "");
		
	}

	/**
	 * Runs three checks with one shared parameter list (serial plus four fixed codes). Each hit
	 * overwrites the message, so when several apply the last one, the fault request, is returned;
	 * "no" means none applied.
	 */
	private String realizarValidacionesRetroalimentacion(String nSerieSustitucion) throws Exception {
		ltLog.trazarSUBInicio("-- Inicio realizarValidacionesRetroalimentacion", "");
		String error = "no";
		Vector lvParameters = new Vector();    	
		Vector lvResult = null;
		Vector lvAux = null;
		
		lvParameters.add(nSerieSustitucion);
    	lvParameters.add("6");
    	lvParameters.add("5");
    	lvParameters.add("3");
    	lvParameters.add("7");
    	
    	String lsValor = null;
		
		ltLog.trazarMSJComentario("-- Inicio consulta SELECT_NUM_SERIE en Retroalimentacion.");
		lvResult = executeSelect(SELECT_NUM_SERIE, lvParameters);
		boolean lbReposicion = false;
		if (lvResult!=null && lvResult.size()!=0){
			// A first column holding anything other than "" or "_EMPTY_" counts as a pending
			// request.
			lvAux = (Vector) lvResult.get(0);
			lsValor = String.valueOf(lvAux.get(0));		
			if (lsValor !=null && 
					!lsValor.equals("") && !lsValor.equals("_EMPTY_")){
				lbReposicion = true;
			}
			
		}
		if (lbReposicion){	
			error = "El elemento no se puede actualizar por que tiene un solicitud de reposición/recuperación pendiente.";
		}
		ltLog.trazarMSJComentario("-- Fin consulta SELECT_NUM_SERIE en Retroalimentacion.");
		
		ltLog.trazarMSJComentario("-- Inicio consulta TIENE_TRASVASE_FUERA_SERVICIO en Retroalimentacion.");		
		boolean lbTrasvase = false;
		lvResult = executeSelect(TIENE_TRASVASE_FUERA_SERVICIO, lvParameters);
		if (lvResult!=null && lvResult.size()!=0){
			lbTrasvase = true;
		}
		if (lbTrasvase){
			error = "El elemento no se puede actualizar porque tiene un trasvase pendiente."; 
		}
		ltLog.trazarMSJComentario("-- Fin consulta TIENE_TRASVASE_FUERA_SERVICIO en Retroalimentacion.");
		
		ltLog.trazarMSJComentario("-- Inicio consulta SELECT_SOL_MTO en Retroalimentacion.");		
		boolean solAveria = false;
		lvResult = executeSelect(SELECT_SOL_MTO, lvParameters);
		if (lvResult!=null && lvResult.size()!=0){
			lvAux = (Vector) lvResult.get(0);
			// The fault request check reads the second column; any non-empty text counts as
			// pending.
			lsValor = String.valueOf(lvAux.get(1));
			if (lsValor!=null){			
				if (lsValor.length()>0){
					solAveria = true;
				}		
			}	
		}
		if (solAveria){
			error = "El elemento no se puede actualizar porque tiene un solicitud de averia pendiente.";
		}
		ltLog.trazarMSJComentario("-- Fin consulta SELECT_SOL_MTO en Retroalimentacion");
		ltLog.trazarSUBFinal("**-- Fin realizarValidacionesRetroalimentacion", "");
		return error;
	}

	/**
	 * Returns "no" to let the line continue, or an error text. A row in the replacement table
	 * whose order is also in the interface table gives an error; if not in the interface table, or
	 * when only the process variant matches, lbleerSig is set so the line is dropped silently. Any
	 * id already in nPedidonSS is a duplicate, except in the process branch; new ids are stored.
	 */
	private String comprobarNoEsteEnOtroElementoConMismoSap(String nPedidoSap, String codigoMapeo,
			String nSerieSustitucion) throws Exception {	
				
		ltLog.trazarSUBInicio("Inicio comprobarNoEsteEnOtroElementoConMismoSap", "");
		String error = "no";		
		// Example id: order "123" and serial "ABC" give "123@ABC", so the same serial under
		// another order is not a duplicate.
		String id = nPedidoSap+"@"+nSerieSustitucion;	
		// Reset on every call so a skip from the previous line does not carry over.
		this.lbleerSig = false;
		
		//select para comprobar si ya existe en la tabla sustitución de padres.	
		Vector lvResult = null;
		Vector parametros = new Vector();
		parametros.add(nSerieSustitucion);
		parametros.add(codigoMapeo);
		parametros.add(nPedidoSap);
		
		lvResult = executeSelect(SEN_SELECT_EXISTE_EN_TABLA_SUSTITUCION_DE_PADRES, parametros);		
		if (lvResult!=null && lvResult.size()!=0){
			//si existe se coge el número de pedido, número de orden para comprobar si existe en la tabla ter_inter_ssap
			Vector lvAux = new Vector();
			String ord_num = "";
			String ord_orden = "";
			
			lvAux = (Vector)lvResult.get(0);
			ord_num = String.valueOf(lvAux.get(0));
			ord_orden = String.valueOf(lvAux.get(1));
			
			//comprobamos si existe en TER_INTER_SSAP					
			Vector lvResult2 = null;
			Vector parametros2 = new Vector();
			parametros2.add(ord_num);
			parametros2.add(ord_orden);
			lvResult2 = executeSelect(SEN_SELECT_EXISTE_EN_TER_INTER_SSAP, parametros2);		
			if (lvResult2!=null && lvResult2.size()!=0){
				//si existe en ter_inter_ssap
				//comprobar si esta en tabla hash.
				boolean existe = this.existeEnHash(id);
				if (existe){
					error = "Error. Número de serie repetido en mismo número de pedido.";
					ltLog.trazarMSJComentario("##Error. Número de serie repetido en mismo número de pedido.");
				}else{
					nPedidonSS.put(id, nSerieSustitucion);
					error = "Error. Número de serie introducido por pantalla.";
					ltLog.trazarMSJComentario("##Error. Número de serie introducido por pantalla. Introducimos en hash.");
				}
			}else{
				//no existe en ter_inter_ssap
				//comprobar si esta en tabla hash.
				boolean existe = this.existeEnHash(id);
				if (existe){
					error = "Error. Número de serie repetido en mismo número de pedido.";
					ltLog.trazarMSJComentario("##Error. Número de serie repetido en mismo número de pedido.");
				}else{
					// Stored before the line is skipped, so a later line with the same order and
					// serial reports a duplicate.
					nPedidonSS.put(id, nSerieSustitucion);
					this.lbleerSig = true;
					ltLog.trazarMSJComentario("## Introducimos en hash.");
				}
			}
		}else{
			lvResult = null;
			parametros = new Vector();
			parametros.add(nSerieSustitucion);
			parametros.add(codigoMapeo);
			parametros.add(nPedidoSap);
			
			lvResult = executeSelect(SEN_SELECT_EXISTE_EN_TABLA_SUSTITUCION_DE_PADRES_PROCESO, parametros);
			
			// In this branch the line is always skipped and the returned value stays "no", even
			// when the id was already stored.
			if (lvResult!=null && lvResult.size()!=0){
				this.lbleerSig = true;
				boolean existe = this.existeEnHash(id);
				if (!existe){
					nPedidonSS.put(id, nSerieSustitucion);
				}	
			}else{
				//Se comprueba en la TABLA HASH.
				boolean existe = this.existeEnHash(id);
				if (existe){
					error = "Error. Número de serie repetido en mismo número de pedido.";
				}else{
					nPedidonSS.put(id, nSerieSustitucion);
				}
			}
		}
		
		
		ltLog.trazarSUBFinal("Fin comprobarNoEsteEnOtroElementoConMismoSap", "");
		return error;
	}

	private boolean existeEnHash(String id) throws Exception {
		ltLog.trazarSUBInicio("Inicio existeEnHash", "");
		boolean resul = false;
		if (nPedidonSS.containsKey(id)){
			resul = true;
			ltLog.trazarMSJComentario("##- Si existe en la tabla hash:" + id + ":");
			ltLog.trazarMSJComentario("Error. Número de serie repetido en mismo número de pedido.");
		}else{
			ltLog.trazarMSJComentario("##- No existe en la tabla hash:" + id + ":");
		}
		
		ltLog.trazarSUBFinal("Fin existeEnHash", "");
		return resul;
	}	

	/**
	 * Returns false after writing the error row itself. numSerie is only reassigned when masks
	 * exist for the code, so on the other path it still holds the checker from an earlier line, or
	 * null on the first, which selects the default message.
	 */
	private boolean comprobarMascaras(String lsNumSerie, String lsCodFab, String seq_inter_ssap, String codigo_sap, String numeroSerieSustitucion)	throws Exception{
		ltLog.trazarSUBInicio("Inicio comprobarMascaras", "");
		boolean isNsValido = this.esNSValido(lsNumSerie,lsCodFab);

		if(!isNsValido){	
			String lsErrorMsj = null;
			if(numSerie !=null && numSerie.getMensaje()!= null)
				lsErrorMsj = numSerie.getMensaje();
			else
				lsErrorMsj = "El numero de serie se corresponde con el de otro tipo de terminal";	
							
			this.grabarErroresEnBBDD(numeroSerieSustitucion,lsErrorMsj, seq_inter_ssap);			
			return false;
		}
		
		ltLog.trazarSUBFinal("Fin comprobarMascaras", "");
		return true;
	}

	/**
	 * The error is written through executeInsert with serial, message and sequence value, matched
	 * by the named update sentence.
	 */
	private void grabarErroresEnBBDD(String numeroSerieSustitucion, String lsErrorMsj, String sequencial) throws Exception {
		ltLog.trazarSUBInicio("Inicio grabarErroresEnBBDD", "");
		Vector parametrosError = new Vector();
		parametrosError.add(numeroSerieSustitucion);
		parametrosError.add(lsErrorMsj);
		parametrosError.add(sequencial);
		
		ltLog.trazarMSJComentario("** Inicio Update Error en BBDD**");
		executeInsert(UPDATE_ERROR_EN_TER_INTER_SSAP, parametrosError);
		ltLog.trazarMSJComentario("** Fin Update Error en BBDD**");
		ltLog.trazarSUBFinal("Fin grabarErroresEnBBDD", "");
	}
	
	private void grabarAciertoEnBBDD(String nSerieSustitucion, String sequencial) throws Exception {
		ltLog.trazarSUBInicio("-- Inicio grabarAciertoEnBBDD", "");
		Vector parametrosError = new Vector();
		parametrosError.add(nSerieSustitucion);
		parametrosError.add(sequencial);
		
		ltLog.trazarMSJComentario("** Inicio Insertar Acierto en BBDD**");
		executeInsert(UPDATE_ACIERTO_EN_TER_INTER_SSAP, parametrosError);
		ltLog.trazarMSJComentario("** Fin Insertar Acierto en BBDD**");
		ltLog.trazarSUBFinal("-- Fin grabarAciertoEnBBDD", "");
	}

	/**
	 * Valid when any mask row for the code accepts the serial; the loop stops at the first match.
	 * When the code has no masks, the serial is valid unless it matches another code's mask.
	 */
	public boolean esNSValido(String lsNumSerie, String lsCodFab) throws Exception {
    	ltLog.trazarSUBInicio("Inicio esNSValido","");
    	boolean isValido = false;
    	
    	Vector lvParameters = new Vector();    	
    	Vector lvResult = null;
    	Vector lvAux = null;
    	
    	lvParameters.add(lsCodFab);
    	
    	lvResult = executeSelect(GET_MASCARA_SEGUN_COD_FAB, lvParameters);
    	
    	if (lvResult!=null && lvResult.size()!=0){
        	int linumReg = lvResult.size();
    		for (int ii=0; ii<linumReg&& !isValido; ii++){    			
    			lvAux = (Vector) lvResult.get(ii);
    			String lsMascara = String.valueOf(lvAux.get(0));
    			String lsLongMax = String.valueOf(lvAux.get(1));
    			String lsLongMin = String.valueOf(lvAux.get(2));
    			String lsPlaceHolder = String.valueOf(lvAux.get(3));
    			
    			ltLog.trazarMSJComentario ("---lsMascara:" + lsMascara);
    			ltLog.trazarMSJComentario ("---lsLongMax:" + lsLongMax);
    			ltLog.trazarMSJComentario ("---lsLongMin:" + lsLongMin);
    			ltLog.trazarMSJComentario ("---lsPlaceHolder:" + lsPlaceHolder);
    		    			
    			numSerie = new  NumSerie(lsMascara,
    					Integer.parseInt(lsLongMin),
						Integer.parseInt(lsLongMax));
    			// String.valueOf makes a null column "null", so that text is excluded along with
    			// empty and "_EMPTY_".
    			if (lsPlaceHolder!=null && lsPlaceHolder.length() > 0
    					&& ! lsPlaceHolder.equals("_EMPTY_")
    					&& !lsPlaceHolder.equals("null")  ){
    				numSerie.setPlaceHolder(lsPlaceHolder);
    				
    			}
    			
    			isValido = isValido || (numSerie.cumpleMascara(lsNumSerie));
    			
    		}
    	}else{
    		isValido = !esNSDeOtroTerminal(lsNumSerie,lsCodFab);
    	}
    	ltLog.trazarSUBFinal("Fin esNSValido","");
    	return isValido;
    }

	/**
	 * Scans all masks of all codes in query order; the first one the serial satisfies decides: a
	 * different code returns true, the same code returns false. No match, or no masks at all,
	 * returns false.
	 */
	public boolean esNSDeOtroTerminal(String psNumSerie, String psCodFab) throws Exception {
    	ltLog.trazarSUBInicio("-- Inicio esNSDeOtroTerminal","");   
    	ltLog.trazarMSJComentario("* Se va a comprobar si el numero de serie del terminal: "+ psCodFab + " : " +"tiene correspondia con otro terminal.");
    	boolean isValido = false;
    	Vector lvResult = null;
    	Vector lvParameters = new Vector();   	
    	Vector lvAux = null;
    	
    	lvResult = executeSelect(GET_ALL_TER_NUM_SERIE_MASCARA_COD_FAB, lvParameters);
    	if(lvResult!=null&& lvResult.size()!=0){
    		int linumReg =lvResult.size();
    		NumSerie loNumSerie;
    		for (int ii=0;ii<linumReg&&!isValido;ii++)
    		{
    			lvAux = (Vector) lvResult.get(ii);
    			// Columns 1 to 4 hold mask, maximum length, minimum length and placeholder, and
    			// column 6 the code; other columns are not read.
    			String lsMascara = String.valueOf(lvAux.get(1));
    			String lsLongMax = String.valueOf(lvAux.get(2));
    			String lsLongMin = String.valueOf(lvAux.get(3));
    			String lsPlaceHolder = String.valueOf(lvAux.get(4));
    			String lsCodFab = String.valueOf(lvAux.get(6));
    			
    			loNumSerie = new  NumSerie(lsMascara,
    			Integer.parseInt(lsLongMin),
				Integer.parseInt(lsLongMax));
    			
    			if(lsPlaceHolder!=null && lsPlaceHolder.length() > 0
    			 && !lsPlaceHolder.equals("_EMPTY_")
    			 && !lsPlaceHolder.equals("null")  ){
    				loNumSerie.setPlaceHolder(lsPlaceHolder);
    			}
    			isValido = loNumSerie.cumpleMascara(psNumSerie);
    			if (isValido && !psCodFab.equals(lsCodFab)){
    				//coincide la mascara pero es numero de serie de otro terminal
    				ltLog.trazarMSJComentario("* El numero de serie introducido del terminal: " + psCodFab + " : " + "se corresponde con otro tipo de terminal: "+ lsCodFab);
    				return true;
    			}else if (isValido && psCodFab.equals(lsCodFab)){
    				//si es valida entonces en el terminal correcto
    				return false;
    			}
    		}
    	}else{
    		ltLog.trazarERRBaseDatos(Exception, "Error al recuperar las mascaras de la BBDD");
    	}
    	ltLog.trazarSUBFinal("-- Fin esNSDeOtroTerminal","");

    	return false;

	}
	
	/**
	 * Returns the first column of the first row as text. The result is not checked, so an empty or
	 * null result throws, which start logs and rethrows.
	 */
	private String recuperarNombreFichero(String sentencia, String parametro) throws Exception{
		ltLog.trazarSUBInicio("Inicio recuperarNombreFichero","");
		Vector lvParameters = new Vector();    	
    	Vector lvResult = null;
    	Vector lvAux = null;
    	String lsValor = null;

    	lvParameters.add(parametro);
		lvResult = executeSelect(sentencia, lvParameters);
    	
		lvAux = (Vector) lvResult.get(0);
		lsValor = String.valueOf(lvAux.get(0));
		ltLog.trazarMSJComentario("-- Parametro obtenido de BBDD:" + lsValor);
		
		ltLog.trazarSUBFinal("Fin recuperarNombreFichero","");
		return lsValor;
	}
	
  	/**
  	 * Sets ltLog and lpd before any other use and configures the ProcessLog from four property
  	 * keys.
  	 */
  	@Override
    public void initResources() throws Exception{
 
 		ltLog=getLog();
 		ltLog.trazarSUBInicio("initResources",
 			"El subproceso comienza ejecucion");
		lpd=getPropertiesData();
		
		mplLog=new ProcessLog(msPropertiesFilePath);
		mplLog.setTrLogDateFormat(
			lpd.getProperty(PROP_DATE_FORMAT));
		mplLog.setExtension(
			lpd.getProperty(PROP_LOG_EXTENSION));
		mplLog.setLogFilePrefix(
			lpd.getProperty(LOG_FILE_PREFIX));
		mplLog.setLogFilePath(	
			lpd.getProperty(LOG_FILE_PATH));
		
		ltLog.trazarSUBFinal("initResources",
			lpd.getProperty("log.tme.comun.fin.subproceso.comun"));
    }
  	
  	/**
  	 * Names the sentences file, the log properties key and the process name key that the base
  	 * class reads.
  	 */
  	@Override
    public void setPropertiesKeys()throws Exception
    {
        KEY_SQL_SENTENCES_XML_FILE = "LecturaFicheroSAP.xml";
        KEY_LOG_PROPERTIES_PATH_FILE_NAME=
            "LecturaFicheroSAP.log.properties.name";
        KEY_PROCES_NAME="LecturaFicheroSAP.proces.name";
    }
  	
	/**
	 * Takes the replacement's own code and parent from GET_SELECT_INFO_SUSTITUTO, falling back to
	 * the given code and parent when no row exists, then inserts order, line, faulty serial, code,
	 * parent, replacement serial, those two values and the process code. Both callers pass "7".
	 */
	private void insertarHistoricoPadres(String psOrdNum, String psOrdOrden,
			String lsNumSerie, String lsCodFab, String lsPadre,
			String lsNumSerieSust, String lsProceso) throws Exception{
		Vector lvParameters = new Vector();    	
    	Vector lvResult = null;
    	Vector lvAux = null;
    	String lsCod_Fab = null;
    	String lsCod_Fab_Padre = null;
    	
    	lvParameters.add(lsNumSerieSust);
    	// The replacement serial is bound twice, matching two placeholders in the lookup sentence.
    	lvParameters.add(lsNumSerieSust);
    	
    	lvResult = executeSelect(GET_SELECT_INFO_SUSTITUTO, lvParameters);
    	if(lvResult.size()>0){
    		lvAux = (Vector) lvResult.get(0);
    		lsCod_Fab = String.valueOf(lvAux.get(0));
    		lsCod_Fab_Padre = String.valueOf(lvAux.get(1));
    	}
    	else{
    		lsCod_Fab = lsCodFab;
    		lsCod_Fab_Padre = lsPadre;
    	}
    	
    	lvParameters = new Vector();
    	lvParameters.add(psOrdNum);
    	lvParameters.add(psOrdOrden);
    	lvParameters.add(lsNumSerie);
    	lvParameters.add(lsCodFab);
    	lvParameters.add(lsPadre);
    	lvParameters.add(lsNumSerieSust);
    	lvParameters.add(lsCod_Fab);
    	lvParameters.add(lsCod_Fab_Padre);
    	lvParameters.add(lsProceso);
    	
    	lvResult = executeInsert(GET_INSERT_HISTORICO_PADRES, lvParameters);
	}
}
