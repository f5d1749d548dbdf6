package spic.processes.ficherosSAP;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.session.SqlSession;

import spic.architecture.GenericProcess;
import spic.architecture.ProcessLogger;
import spic.architecture.exception.ProcessBusinessException;
import spic.mappers.EscrituraFicherosSAPMapper;
import spic.processes.utils.Utils;

/**
 * Proceso para la escritura del fichero con el id de Interface SPICA/SAP.
 * <p>
 * </p>
 * 
 */
public class EscrituraFicherosSAP extends GenericProcess {

	
	/**
	 * The configured file name must contain this extension. It is stripped and appended again
	 * after the timestamp.
	 */
	private final String EXTENSION_FICHERO = ".txt";

	/** Cuando es fichero provisional.*/
	private final String NOMBRE_FICHERO_PROVISIONAL = "INTER2_";
	
	/** Nombre del fichero para escribir los numeros de pedidos*/
	String nombreFichero = "";	
	
	/** Objeto tipo fichero.*/
	private File fichero;
	
	/** Flujo de escritura.*/
	private FileWriter flujoEscritura;	
	
	/** Buffer de escritura.*/
	private PrintWriter bufferEscritura;
	

	/**
	 * Constructor de la clase.
	 * <p>
	 * </p>
	 */
	public EscrituraFicherosSAP(String propertiesFile) {
		super(propertiesFile);
	}

	/**
	 * Constructor de la clase.
	 * <p>
	 * </p>
	 */
	public EscrituraFicherosSAP(String propertiesFile,SqlSession session) {
		super(propertiesFile,session);
	}

	/**
	 * Proceso para la escritura del fichero con el id de Interface SPICA/SAP.
	 * <p>
	 * </p>
	 */
	@Override
	protected void execute() throws ProcessBusinessException {
		// Traza de inicio del proceso.
		ProcessLogger.calInicio("execute");
		
		// The old rows are deleted before new ones are written. A failure in either step becomes
		// the same exception, whose message mentions only deletion, and the cause is only logged.
		try{
			
			ProcessLogger.traza("Borrando Tabla TER_INTER_SSAP");
			borradoTablaTER_INTER_SSAP();
			
			ProcessLogger.traza("Creando fichero intercambio Spica-SAP");
			escribirFicheroSAP();

		} catch (Exception e) {
			// Error al borrar
			ProcessLogger.error(e);
			throw new ProcessBusinessException("No se ha podido borrar.");
		} 
		
		// Traza de finalización del proceso.
		ProcessLogger.calFinal("execute");
		
	}
	
	
	
	/**
	 * 
	 * Borrado de la tabla que guarda los numeros de pedido generados por SAP en pedidos generados por SPICA.
	 * 
	 * @throws Exception 
	 * 
	 */
	private void borradoTablaTER_INTER_SSAP() throws Exception{
		
		ProcessLogger.calInicio("borradoTablaTER_INTER_SSAP");
		
		// Obtengo los parametros para realizar el borrado y filtro por dias
		String diasBorrado =  getProperty("EscrituraFicheroSAP.proceso.diasBorrado");		
		
		// The delete runs only when the property is a non-empty integer. Otherwise the problem is
		// only traced, and writing still proceeds.
		if (!Utils.esCadenaVacia(diasBorrado) && Utils.esNumeroEntero(diasBorrado)) {
			
			// Realizo el borrado de la tabla con los parametros correctos
			borrarTER_INTER_SSAP(diasBorrado); 
			
		} else {
			
			ProcessLogger.traza("El margen de d\u00edas de borrado no es un n\u00famero v\u00e1lido, debe ser un n\u00famero entero mayor de 0");
			
		}
		
		ProcessLogger.calFinal("FIN borradoTablaTER_INTER_SSAP");
		
	}
	
	
	/**
	 * 
	 * Borrado de la tabla de numeros de pedidos
	 * @param dias
	 * 
	 * @throws Exception 
	 * 
	 */
	private void borrarTER_INTER_SSAP(String dias) throws Exception{
		
		ProcessLogger.calInicio("borrarTER_INTER_SSAP");
		
		// Objeto de acceso a datos.
		EscrituraFicherosSAPMapper mapper = (EscrituraFicherosSAPMapper)getSession().getMapper(EscrituraFicherosSAPMapper.class);	
		
		// Realizo el borrado de los registros segun los dias pasados por parametro
		mapper.senDeleteTerInterSSAP(dias);
		
		ProcessLogger.calFinal("FIN borrarTER_INTER_SSAP");
		
	}	

	
	/**
	 * 
	 * Proceso de extraccion de todos los numeros de pedido de la tabla de
	 * pedidos.
	 * 
	 * @throws Exception 
	 * 
	 */
	private void escribirFicheroSAP() throws Exception{
		
		
		ProcessLogger.calInicio("INI EscrituraFicheroSAP");
		
		// Variable de control de numero de registros insertados
		int i = 0;
		
		String fecha = null;
		
		// Variable para la fecha hasta
		String fechaHasta = null;			
		
		// Variable de control de numero de registros totales
		String numeroRegistros = null;		
		
		// The three properties are optional. A ProcessBusinessException from getProperty leaves
		// the value null.
		try{
			
			// Obtengo los parametros para comprobar la fecha pasada por parametros
			fecha =  getProperty("EscrituraFicheroSAP.proceso.fecha");
			
		}catch (ProcessBusinessException pbe) {
			// Parametro opcional
		}
		
		try{		
			
			// Obtengo los parametros para comprobar la fecha hasta pasada por parametros
			fechaHasta =  getProperty("EscrituraFicheroSAP.proceso.fechaHasta");			
			
		}catch (ProcessBusinessException pbe) {
			// Parametro opcional
		}	
		
		try{		
			
			// Obtengo los parametros para comprobar el numero de registros a escribir en el fichero pasado por parametros
			numeroRegistros =  getProperty("EscrituraFicheroSAP.proceso.regTotales");			
			
		}catch (ProcessBusinessException pbe) {
			// Parametro opcional
		}		
		
		// Compruebo que la fecha no este vacia y que sea valida
		if (!Utils.esCadenaVacia(fecha) && !Utils.isFechaValida(fecha)) {
			// This check starts the else-if chain below. An invalid start date is traced, and
			// the query, the file opening and the inserts are skipped.
			ProcessLogger.traza("El par\u00e1metro de fecha de inicio de extraci\u00f3n de pedidos no es correcto, el formato correcto para la fecha es DD/MM/YYYY");
		}
		
		// Compruebo que la fecha hasta no este vacia y que sea valida
		else if (!Utils.esCadenaVacia(fechaHasta) && !Utils.isFechaValida(fechaHasta)) {
			// From here on the checks form one chain. Any match skips the query, the file opening
			// and the inserts.
			ProcessLogger.traza("El par\u00e1metro de fecha Hasta de extraci\u00f3n de pedidos no es correcto, el formato correcto para la fecha es DD/MM/YYYY");
		}		
		
		// Compruebo que el numero de registros recibido sea correcto
		else if (!Utils.esCadenaVacia(numeroRegistros) && !Utils.esNumeroEntero(numeroRegistros)) {
			ProcessLogger.traza("El par\u00e1metro de n\u00famero de pedidos de extracci\u00f3n no es correcto");
		} 
		
		// Compruebo que el numero sea un numero entero mayor de 0
		else if (!Utils.esCadenaVacia(numeroRegistros) && Utils.esNumeroEntero(numeroRegistros)
				&& Integer.parseInt(numeroRegistros) <= 0) {			
			// Rejects "0" and negative counts.
			ProcessLogger.traza("El par\u00e1metro de n\u00famero de pedidos de extraci\u00f3n debe ser un n\u00famero entero mayor de 0");
		}
		
		else{
			
			ProcessLogger.traza("Obteniendo los n\u00fameros de pedidos de BBDD");
			
			// Obtener Numero de Pedidos
			List<HashMap<String, Object>> numerosPedidosSAP = getListaNumerosPedidosSAP(fecha, fechaHasta);

			// Abrir Fichero
			abrirFlujoFichero();
			try {
			
			//Creo una lista para mantener un listado de todo los numeros que se van escribiendo en el fichero
			ArrayList<String> insertadosFichero = new ArrayList<String>();
			
			ProcessLogger.traza("Se van a escribir todos los n\u00fameros en el fichero");

			// Escribir números de pedidos en el fichero
			if (numerosPedidosSAP != null) {
				// i is also the count traced afterwards. It counts rows processed, including
				// repeated order numbers, so three rows with two equal numbers write 2 lines but
				// trace 3.
				for (i = 0; i < numerosPedidosSAP.size(); i++) {
					HashMap<String, Object> registro = numerosPedidosSAP.get(i);
					// toString throws NullPointerException if any of these columns is null. A
					// repeated NUM_PEDIDO is written to the file once, but every row is inserted
					// into TER_INTER_SSAP.
					String numeroPedido = registro.get("NUM_PEDIDO").toString();
					String codigoFabricante = registro.get("COD_FAB").toString(); 
					String ordNum = registro.get("ORD_NUM").toString(); 
					String ordOrden = registro.get("ORDEN").toString(); 
					
					//Compruebo si el numero de pedido no esta ya escrito en el fichero
					if(!insertadosFichero.contains(numeroPedido)){
						
						// Escribo linea en el fichero
						bufferEscritura.println(numeroPedido);	
					
						// Agrego a la lista de control de escritura
						insertadosFichero.add(numeroPedido);
						
					}			
					
					// Inserto pedido en la tabla para no volverlo a recoger
					grabarTER_INTER_SSAP(numeroPedido, codigoFabricante, ordNum, ordOrden);					
		
					if (!Utils.esCadenaVacia(numeroRegistros)
							&& Integer.parseInt(numeroRegistros) == insertadosFichero.size()) {
						break;
					}
	
				}
			}
			} catch (Exception e) {
				// Se cierra y se elimina el fichero provisional
				bufferEscritura.close();
				fichero.delete();
				throw e;
			}
		}
		
		
		// When validation fails, i stays 0 and the file is never opened. cerrarFlujoFichero then
		// does nothing, because bufferEscritura is null.
		ProcessLogger.traza("Numero de l\u00edneas escritas: " + i);
		
		// Cerrar Fichero
		cerrarFlujoFichero();

		ProcessLogger.calFinal("FIN EscrituraFicheroSAP");

	}	
	

	/**
	 * Proceso para la obtención de todos los numeros de Pedidos generados desde
	 * sistemas SAP
	 * <p>
	 * </p>
	 * 
	 * @throws Exception 
	 */
	private List<HashMap<String, Object>> getListaNumerosPedidosSAP(String fecha,String fechaHasta) throws Exception {
		
		ProcessLogger.calInicio("INI getListaNumerosPedidosSAP");
		
		List<HashMap<String, Object>> numerosPedidosSAP = null;
		
		// Objeto de acceso a datos.
		EscrituraFicherosSAPMapper mapper = (EscrituraFicherosSAPMapper)getSession().getMapper(EscrituraFicherosSAPMapper.class);	
		
		// Si no hay que filtrar por fecha ejecuto el SQL sin el filtro
		if(Utils.esCadenaVacia(fecha) && Utils.esCadenaVacia(fechaHasta)){
		
			// A null parameter map means the query runs without a date filter.
			numerosPedidosSAP = mapper.senSelectRecuperarNumerosPedidosFecha(null);
			
		}else if(!Utils.esCadenaVacia(fecha) || !Utils.esCadenaVacia(fechaHasta)){		
		
			// Hashmap de parametros
			HashMap<String, String> fechas = new HashMap<String, String>();
			
			// Si la fecha viene informada se agrega al map
			if (!Utils.esCadenaVacia(fecha)){
				// Only the dates that are given go into the map, so the query can filter on either
				// bound or on both.
				fechas.put("fecha", fecha);
			}
			
			// Si la fecha Hasta viene informada se agrega al map
			if (!Utils.esCadenaVacia(fechaHasta)){
				fechas.put("fechaHasta", fechaHasta);
			}
	
			// Recogo los datos con el filtro de fecha
			numerosPedidosSAP = mapper.senSelectRecuperarNumerosPedidosFecha(fechas);	
			
		}
		
		ProcessLogger.calFinal("FIN getListaNumerosPedidosSAP");
		return numerosPedidosSAP;
	}


	/**
	 * Proceso para abrir el flujo de datos con el fichero
	 *
	 * @throws Exception 
	 */
	private void abrirFlujoFichero() throws Exception{
	
		ProcessLogger.calInicio("INICIO abrirFlujoFichero");
		
		// Obtengo el nombre del fichero en el que escribir los datos obtenidos 
		nombreFichero =  getProperty("EscrituraFicheroSAP.proceso.nombreFichero");
		
		// Ruta Fichero
		String rutaFichero = getProperty("EscrituraFicheroSAP.proceso.Ruta");	

		// lastIndexOf returns -1 when the name lacks ".txt", and substring(0, -1) then throws
		// StringIndexOutOfBoundsException. "PEDIDOS.txt" becomes "PEDIDOS", and the final name is
		// INTER2_PEDIDOS followed by 14 timestamp digits and ".txt".
		nombreFichero= nombreFichero.substring(0, nombreFichero.lastIndexOf(EXTENSION_FICHERO));
				
		// A missing directory ends the run with an IOException that has no message. Old files are
		// deleted before the new file is created, so the new file is never matched by that
		// cleanup.
		if (!Utils.comprobarExisteFichero(rutaFichero)){
			throw new IOException();
		}

		// Borrar ficheros
		borrarFicherosAntiguos(nombreFichero, rutaFichero);
		
				
		// Obtener la fecha de Sistema para agregar al  nombre del fichero
		Date myDate = new Date();
		//Creo el objeto formato con el que va a salir la fecha
		String fechaEnvio = new SimpleDateFormat("yyyyMMddHHmmss").format(myDate);

		
		// Nombre Fichero
		rutaFichero = rutaFichero.trim()
				+ File.separatorChar + NOMBRE_FICHERO_PROVISIONAL
				+ nombreFichero +fechaEnvio + EXTENSION_FICHERO;

		// Crear fichero
		fichero = new File(rutaFichero);

		// FileWriter writes with the platform default charset.
		flujoEscritura = new FileWriter(fichero); 

		bufferEscritura = new PrintWriter(flujoEscritura); 
		
		ProcessLogger.calFinal("FIN abrirFlujoFichero");

	}
	
	
	/**
	 * Proceso para el borrado de ficheros antiguos.
	 *
	 * @param nombreFichero
	 * @param rutaFichero
	 * @throws IOException
	 */
	private void borrarFicherosAntiguos(String nombreFichero, String rutaFichero) throws IOException {
		
		ProcessLogger.calInicio("INI borrarFicherosAntiguos");
		
		if (!Utils.comprobarExisteFichero(rutaFichero)){
			throw new IOException();
		}

		File directorio = new File(rutaFichero);

		File[] ficheros = directorio.listFiles();
		if (ficheros != null){
			
			for (int i = 0; i < ficheros.length; i++) {
				
				File fichero = ficheros[i];
				String stFichero = fichero.getName();
				
				// Matching is by substring. Any file whose name contains the base name is deleted,
				// including leftovers that still carry the INTER2_ prefix. The result of delete is
				// not checked.
				if(fichero.isFile() && stFichero.indexOf(nombreFichero)!= -1){ 
					fichero.delete();
				}
				
			}
			
		}

		ProcessLogger.calFinal("FIN borrarFicherosAntiguos");
		
	}
	
	
	/**
	 * Proceso para insertar en la tabla de pedidos los numeros de pedidos obtenidos
	 *
	 * @param numeroPedido
	 * @throws Exception 
	 */
	private void grabarTER_INTER_SSAP(String numeroPedido, String codigoFabricante, String ordNum, String ordOrden) throws Exception{
		
		ProcessLogger.calFinal("INICIO grabarTER_INTER_SSAP");
		
		// Objeto de acceso a datos.
		EscrituraFicherosSAPMapper mapper = (EscrituraFicherosSAPMapper)getSession().getMapper(EscrituraFicherosSAPMapper.class);	
		
		// Creo el hashmap con los parametros que necesito para la insercoon de datos
		HashMap<String, String> parametros = new HashMap<String, String>();
		// These keys are the parameter names the insert statement receives.
		parametros.put("numeroPedido", numeroPedido);
		parametros.put("codigoFabricante", codigoFabricante);
		parametros.put("ordNum", ordNum);
		parametros.put("ordOrden", ordOrden);
		
		// Ejecuto el insert pasandole los datos por parametros 
		mapper.senInsertTerInterSSAP(parametros);
			
		ProcessLogger.calFinal("FIN grabarTER_INTER_SSAP");
		
	}
	
	
	/**
	 * Proceso para cerrar el flujo de datos con el fichero.
	 *
	 */
	private void cerrarFlujoFichero() {
		
		ProcessLogger.calInicio("Cerrando el flujo de datos del fichero");
		
		try {

			// Solo si el fichero se ha llegado a abrir
			if (bufferEscritura != null) {

				// Flushing and closing come before the rename, so a file without the prefix is
				// always complete.
				bufferEscritura.flush();
				if (bufferEscritura.checkError()) {
					throw new IOException("Error al escribir el fichero " + fichero.getName());
				}
				flujoEscritura.flush();
				bufferEscritura.close();
				flujoEscritura.close();		

				// replace strips every occurrence of the prefix in the whole absolute path, not
				// only in the file name. renameTo reports failure only through its boolean result.
				File ficheroFinal = new File(fichero.getAbsolutePath().replace(NOMBRE_FICHERO_PROVISIONAL,""));
				if (!fichero.renameTo(ficheroFinal)) {
					throw new IOException("No se ha podido renombrar el fichero " + fichero.getName());
				}
			
				ProcessLogger.traza("Flujo de datos con el fichero cerrado");
			}

		} catch (IOException ioe) {
			
			// Logged and rethrown, so a write, close or rename failure stops execute.
			ProcessLogger.error(ioe);
			throw new IllegalStateException(ioe);
			
		}
		
		ProcessLogger.calFinal("Cerrando el flujo de datos del fichero");		
		
	}
	
	
	/**
	 * Main del proceso para pruebas en local.
	 * <p>
	 * </p>
	 * 
	 * @param args
	 */
	public static void main(String[] args) throws Exception {
		try {
			EscrituraFicherosSAP p;
			// With no arguments, a fixed local properties path is used. Any exception from
			// construction or exec is printed and rethrown, so the run ends with an error.
			if (args.length == 0) {
				p = new EscrituraFicherosSAP(
						"D:/Usuarios/usuario2/workspace/procesos/properties/spicProcess.properties");
			} else {
				p = new EscrituraFicherosSAP(args[0]);
			}
			p.exec();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
}
