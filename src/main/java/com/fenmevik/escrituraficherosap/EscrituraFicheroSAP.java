package com.fenmevik.escrituraficherosap;

import com.fenmevik.GenericOffLineProcesTrans;
import com.services.tools.ProcessLog;
import com.services.tools.PropertiesData;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * ESCRITURA FICHEROS SAP
 */
public class EscrituraFicheroSAP extends GenericOffLineProcesTrans {
	
	private PropertiesData lpd;
	
	private logj_lj_TrazadorAppTsm ltLog;
	
	// Propiedades del fichero
	private static final String PROP_DATE_FORMAT = "PROP_DATE_FORMAT";
	private static final String PROP_LOG_EXTENSION  = "PROP_LOG_EXTENSION";
	private static final String LOG_FILE_PREFIX = "LOG_FILE_PREFIX";
	private static final String LOG_FILE_PATH = "LOG_FILE_PATH";
	private static final String RUTA_PROPERTIES = "D:/workspace_eclipse/procesos_spica/properties/processes.properties";
	
	// Sentencias SQL
	private final String SEN_SELECT_RECUPERAR_PARAMETRO = "SEN_SELECT_RECUPERAR_PARAMETRO";
	private final String SEN_SELECT_RECUPERAR_NUMEROS_PEDIDOS = "SEN_SELECT_RECUPERAR_NUMEROS_PEDIDOS";
	private final String SEN_SELECT_RECUPERAR_NUMEROS_PEDIDOS_FECHA = "SEN_SELECT_RECUPERAR_NUMEROS_PEDIDOS_FECHA";
	private final String SEN_INSERT_TER_INTER_SSAP = "SEN_INSERT_TER_INTER_SSAP";
	private final String SEN_DELETE_TER_INTER_SSAP = "SEN_DELETE_TER_INTER_SSAP";
	
	
	// Variables ficheros 
	private final String EXTENSION_FICHERO = ".txt";

	private File fichero;
	private FileWriter flujoEscritura;
	private PrintWriter bufferEscritura;
	
	private ProcessLog mplLog;
	
	/**
	 * Creates a instance of this object and inicialize, starts, finalizes and closes all processes running<br>
	 * for the object
	 * @param psPropertiesFilePath
	 *            Path file properties to get sql sentences, log configurations and database properties.<br>
	 *            e.g.: .../exampleProcess/src/properties/exampleProcess.properties
	 * @throws Exception
	 *             If the process fails
	 */
	public EscrituraFicheroSAP(final String psPropertiesFilePath)
			throws Exception {
		super(psPropertiesFilePath);
	}

	public static void main(String[] args){
		try{
			if(args.length > 0){
				// The first argument, when present, replaces the built-in properties path.
				// Construction runs the whole process, and any failure is only printed.
				new EscrituraFicheroSAP(args[0]);
			}
			else{
				new EscrituraFicheroSAP(RUTA_PROPERTIES);	
			}
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
    }
	
	@Override
	public final void setPropertiesKeys() throws Exception {
		KEY_SQL_SENTENCES_XML_FILE = "EscrituraFicheroSAP.xml"; //.xml file to get sql sentences
		KEY_LOG_PROPERTIES_PATH_FILE_NAME = "EscrituraFicheroSAP.log.properties.name"; //Log properties path file name key in the properties properties file
		KEY_PROCES_NAME = "EscrituraFicheroSAP.proces.name";  //General key to get the process name in log files and schedule elements
	}

	/**
	 * Prepara los recursos para empezar el proceso.
	 * @Overrides
	 */
	public final void initResources() throws Exception{
		// Es convencion que el siguiente sea el mensaje del comienzo 
		ltLog = getLog();
		ltLog.trazarSUBInicio("initResources", "El subproceso comienza ejecucion");
		// Se carga la informacion del fichero properties en la variable 'lpd'
		lpd = getPropertiesData();
		
		// Se rellena el objeto ProcessLog con los datos del properties
		mplLog = new  ProcessLog(msPropertiesFilePath);
		 
		// These four keys are read from the process properties file, not from the database
		// parameter table.
		mplLog.setTrLogDateFormat(lpd.getProperty(PROP_DATE_FORMAT));
		mplLog.setExtension(lpd.getProperty(PROP_LOG_EXTENSION));
		mplLog.setLogFilePrefix(lpd.getProperty(LOG_FILE_PREFIX));
		mplLog.setLogFilePath(lpd.getProperty(LOG_FILE_PATH));

		// Es convencion que el siguiente sea el mensaje del fin 
		ltLog.trazarSUBFinal("initResources", lpd.getProperty("log.tme.comun.fin.subproceso.comun"));	 	
	}

	/**
	 * Ejecucion principal del proceso.
     * @Overrides
	 */
	public final void start() throws Exception{
		ltLog = getLog();
		ltLog.trazarSUBInicio("start", lpd.getProperty("log.tme.comun.inicio.subproceso.start"));
		
		try {
			// Borrado de la Tabla de Intercambio en el rango de dias configurado
			ltLog.trazarMSJComentario("Borrando Tabla TER_INTER_SSAP");
			// Any exception from the table deletion propagates out of start, so the file is not
			// generated in that run. An invalid day count, by contrast, is only logged, and
			// processing continues.
			borradoTablaTER_INTER_SSAP();
						
	        //Comprobar si existe el fichero y generarlo
			ltLog.trazarMSJComentario("Creando fichero intercambio Spica-SAP");
	        escribirFicheroSAP();	
			
			ltLog.trazarCALFinal("start", "Comunicacion enviada");
		} catch (Exception e) {
			throw e;
		}
	}

	
	/**
	 * Recupera el parametro de configuracion de la BBDD.
	 * @param lsNombreParametro
	 * @return
	 * @throws Exception
	 * 
	 */
	private String recuperarParametro(String lsNombreParametro) throws Exception {
		Vector lvParameters = new Vector();
		Vector lvResult=null;
		Vector lvAux=null;
		String lsValor=null;

		ltLog.trazarMSJComentario("INI recuperarParametro");

		lvParameters.add(lsNombreParametro);
		lvResult = executeSelect(SEN_SELECT_RECUPERAR_PARAMETRO, lvParameters);
		// Only the first column of the first row is used. An empty result throws here. A null
		// column value becomes the text "null", which esCadenaVacia then treats as empty.
		lvAux = (Vector)lvResult.get(0);

		lsValor = String.valueOf(lvAux.get(0));

		ltLog.trazarMSJComentario("FIN recuperarParametro");

		return lsValor;
	}

	/**
	 * Abre el flujo de escritura hacia el fichero y prepara los buffers.
	 * @throws Exception 
	 */
	private void abrirFlujoFichero() throws Exception{
		ltLog.trazarMSJComentario("Abriendo el flujo de datos del fichero");
		String nombreFichero = recuperarParametro("EscrituraFicheroSAP.proceso.nombreFichero");
		String rutaFichero = recuperarParametro("EscrituraFicheroSAP.proceso.Ruta");
		
		// Le quitamos al nombre de fichero la extension .txt
		nombreFichero = nombreFichero.substring(0, nombreFichero.lastIndexOf(EXTENSION_FICHERO));
		
		// Comprobar que el directorio donde guardar el fichero existe
		if(!comprobarExisteFichero(rutaFichero)){
			throw new IOException();
		}
		// Old files must go before the new one is created, because the new name also contains the
		// base name and would match the deletion filter.
		borrarFicherosAntiguos(nombreFichero, rutaFichero);		
		// The result is the trimmed directory, a separator, the base name, the 14-character
		// timestamp and ".txt". Every run therefore writes a new file name.
		rutaFichero = rutaFichero.trim()+File.separatorChar+nombreFichero+getFechaAAAAMMDDHHmmSS()+EXTENSION_FICHERO;

		fichero = new File(rutaFichero);

		// Se crea el flujo de datos desde el fichero 
		flujoEscritura = new FileWriter(fichero);
		// Se crea el buffer de escritura
		bufferEscritura = new PrintWriter(flujoEscritura);
		
		ltLog.trazarMSJComentario("Flujo de datos con el fichero abierto");
	}
	
	/**
	 * Cierra el flujo de escritura hacia el fichero.
	 */
	private void cerrarFlujoFichero(){
		// Si no se llego a abrir el fichero no hay nada que cerrar
		if(bufferEscritura == null){
			return;
		}
		try{
			// Se cierra el flujo
			ltLog.trazarMSJComentario("Cerrando el flujo de datos del fichero");
			// The PrintWriter swallows its own IOExceptions, so this catch only sees failures from
			// the FileWriter calls. Closing the PrintWriter already closes the FileWriter
			// underneath it.
			bufferEscritura.flush();
			flujoEscritura.flush();
			bufferEscritura.close();
			flujoEscritura.close();
			ltLog.trazarMSJComentario("Flujo de datos con el fichero cerrado");
		}
		catch(IOException ioe){
			ltLog.trazarError(ioe);
		}
	}
	
	/**
	 * Escribe la linea en el fichero y ponemos un cambio de linea.
	 * @param linea
	 */
	private void escribirLinea(String linea){
		bufferEscritura.println(linea);
	}
	
	/**
	 * Comprueba si existe la ruta asignada al fichero.
	 * @param ruta
	 * @return boolean
	 */
	private boolean comprobarExisteFichero(String ruta){
		File fichero= new File(ruta);
		boolean existe = true;
		// exists() is also true for a regular file, so a file path passes this check too.
		if(!fichero.exists()){
			existe=false;
			ltLog.trazarPROError("EscrituraFicheroSAP", "No se encuentra la ruta especificada: "+ruta);
		}
		return existe;
	}
	
	/**
	 * Escribe en el fichero los números de pedidos SAP recuperados, sin repetirlos,
	 * y graba cada registro en la tabla TER_INTER_SSAP.
	 * @throws Exception
	 */
	private void escribirFicheroSAP() throws Exception{
		int i = 0;
		String fecha = recuperarParametro("EscrituraFicheroSAP.proceso.fecha");
		String numeroRegistros = recuperarParametro("EscrituraFicheroSAP.proceso.regTotales");
		try {
		// Vemos si la fecha es correcta
		if(!esCadenaVacia(fecha) && !esFechaCorrectaDDMMYYYY(fecha)){
			ltLog.trazarPROError("EscrituraFicheroSAP", "El parámetro de fecha de inicio de extración de pedidos no es correcto, el formato correcto para la fecha es DD/MM/YYYY");
		}
		else if(!esCadenaVacia(numeroRegistros) && !esNumeroEntero(numeroRegistros)){
			ltLog.trazarPROError("EscrituraFicheroSAP", "El parámetro de número de pedidos de extracción no es correcto");
		}
		else if(!esCadenaVacia(numeroRegistros) && esNumeroEntero(numeroRegistros) && Integer.parseInt(numeroRegistros) <= 0){
			ltLog.trazarPROError("EscrituraFicheroSAP", "El parámetro de número de pedidos de extración debe ser un número entero mayor de 0");
		}
		else{
			ltLog.trazarMSJComentario("INI EscrituraFicheroSAP");
			ltLog.trazarMSJComentario("Obteniendo los números de pedidos de BBDD");
			Vector numerosPedidosSAP = getListaNumerosPedidosSAP(fecha);
			
			// Se abre el flujo de datos desde el fichero al buffer
			abrirFlujoFichero();
			// Para evitar que se repitan en el fichero
			List insertadosFichero = new ArrayList();
			
			ltLog.trazarMSJComentario("Se van a escribir todos los números en el fichero");
			// A null result can only come from executeSelect. An empty list still leaves an empty
			// file created.
			if(numerosPedidosSAP != null){
				String numeroPedido = "";
				String codigoFabricante = "";
				String ordNum = "";
				String ordOrden = "";
				int j = 0;
				
				for (i = 0; i < numerosPedidosSAP.size(); i++) {
					Vector registro = (Vector) numerosPedidosSAP.get(i);
					// Pedido SAP
					numeroPedido = registro.get(0).toString();
					codigoFabricante = registro.get(2).toString();
					ordNum = registro.get(3).toString();
					ordOrden= registro.get(4).toString();
					
					// Solo introducir si no ha introducido ya un pedido SAP con ese número
					if(!insertadosFichero.contains(numeroPedido)){
						//Número SAP
						escribirLinea(numeroPedido);
						insertadosFichero.add(numeroPedido);
						j++;
					}

					grabarTER_INTER_SSAP(numeroPedido, codigoFabricante, ordNum, ordOrden);
					
					// j counts distinct numbers written, not rows read. The loop stops right after
					// the row that brings j up to the limit. For example, with a limit of 2 and
					// rows A, A, B, C, it stops after B: the file holds A and B, and three rows
					// are inserted.
					if(!esCadenaVacia(numeroRegistros) && esNumeroEntero(numeroRegistros) && Integer.parseInt(numeroRegistros) > 0 && Integer.parseInt(numeroRegistros) == j){
						break;
					}
				}

			}
			i = insertadosFichero.size();
		}
		
		ltLog.trazarMSJComentario("Numero de líneas escritas: "+i);
		} finally {
		// Se cierra el flujo
		cerrarFlujoFichero();
		}

		ltLog.trazarMSJComentario("FIN EscrituraFicheroSAP");
	}
	
	/**
	 * Devuelve los números de pedidos SAP desde la fecha que se pasa como parámetro. Si dicha fecha está vacía entonces se trae todos.
	 * @param fecha
	 * @return
	 * @throws Exception
	 * 
	 */
	private Vector getListaNumerosPedidosSAP(String fecha) throws Exception{
		Vector parametros = new Vector();
		Vector numerosPedidosSAP = null;

		if(esCadenaVacia(fecha)){
			numerosPedidosSAP = executeSelect(SEN_SELECT_RECUPERAR_NUMEROS_PEDIDOS, parametros);	
		}
		else if(!esCadenaVacia(fecha)){ 
			parametros.add(fecha);
			numerosPedidosSAP = executeSelect(SEN_SELECT_RECUPERAR_NUMEROS_PEDIDOS_FECHA, parametros);
		}
		
		return numerosPedidosSAP;
	}

	/**
	 * Inserta un numero de pedido SAP en TER_INTER_SSAP.
	 * @param numeroPedido
	 * @param codigoFabricante
	 * @param ordNum
	 * @param ordOrden
	 * @throws Exception
	 * 
	 */
	private void grabarTER_INTER_SSAP(String numeroPedido, String codigoFabricante, String ordNum, String ordOrden) throws Exception{
		Vector parametros = new Vector();

		parametros.add(numeroPedido);
		parametros.add(codigoFabricante);
		parametros.add(ordNum);
		parametros.add(ordOrden);
		
		executeInsert(SEN_INSERT_TER_INTER_SSAP, parametros);
	}
	
	/**
	 * Se borra todos los números pedidos SAP con respecto a los días de configuración definidos.
	 * @throws Exception
	 * 
	 */
	private void borradoTablaTER_INTER_SSAP() throws Exception{
		String diasBorrado = recuperarParametro("EscrituraFicheroSAP.proceso.diasBorrado");
		ltLog.trazarMSJComentario("INI Borrado Tabla TER_INTER_SSAP");
		// Zero is accepted. A negative value, a non-integer or an empty value skips the deletion.
		if(!esCadenaVacia(diasBorrado) && esNumeroEntero(diasBorrado) && Integer.parseInt(diasBorrado) >= 0){
			borrarTER_INTER_SSAP(diasBorrado);
		}
		else{
			ltLog.trazarPROError("EscrituraFicheroSAP", "El margen de días de borrado no es un número válido, debe ser un número entero mayor de 0");
		}
		ltLog.trazarMSJComentario("FIN Borrado Tabla TER_INTER_SSAP");
	}
	
	/**
	 * Borra los registros con fecha anterior a esos dias de la tabla TER_INTER_SSAP.
	 * @param dias
	 * @throws Exception
	 * 
	 */
	private void borrarTER_INTER_SSAP(String dias) throws Exception{
		Vector parametros = new Vector();

		parametros.add(dias);
		
		executeDelete(SEN_DELETE_TER_INTER_SSAP, parametros);
	}
	
	/**
	 * Comprueba si la cadena que se le pasa está vacia o a null.
	 * @param cadena
	 * @return respuesta
	 */
	private boolean esCadenaVacia(String cadena) {
		boolean esCadenaVacia = false;
		
		//Eliminar nulls y nbsps posibles
		cadena = cadena.replaceAll("null","");
		cadena = cadena.replaceAll("&nbsp;","");

		if (cadena == null || cadena.trim().equals("")) {
			esCadenaVacia = true;
		}

		return esCadenaVacia;
	}

	/**
	 * Comprueba si la cadena contiene un número entero.
	 * @param cadena
	 * @return respuesta
	 */
	private boolean esNumeroEntero(String cadena) {
		boolean esEntero = true;
		
		try{
			// A leading sign is accepted ("+5", "-3"). Values outside the int range, such as
			// "2147483648", return false. null also ends in NumberFormatException and returns
			// false.
			Integer.parseInt(cadena);
		}
		catch(NumberFormatException nfe){
			esEntero = false;
		}
		
		return esEntero;
	}
	
	/**
	 * Comprueba si la cadena que se le pasa tiene una estructura de fecha válida.
	 * @param cadena
	 * @return respuesta
	 */
	private boolean esFechaCorrectaDDMMYYYY(String cadena){
		boolean fechaCorrecta = true;
		
		if(esCadenaVacia(cadena)){
			fechaCorrecta = false;
		}
		else{
			// Tiene estructura DD/MM/YYYY (suponemos que no puede tener el símbolo '/' entre sus números)
			StringTokenizer st = new StringTokenizer(cadena,"/");
			if(st.countTokens() != 3){
				fechaCorrecta = false;
			}
			else{
				String dia = st.nextToken();
				String mes = st.nextToken();
				String anyo = st.nextToken();
				
				if(!esNumeroEntero(dia) || !esNumeroEntero(mes) || !esNumeroEntero(anyo)){
					fechaCorrecta = false;
				}
				else{
					int nDia = Integer.parseInt(dia), nMes = Integer.parseInt(mes), nAnyo = Integer.parseInt(anyo); 
					
					// valores positivos
					if(nDia <= 0 || nMes <= 0 || nAnyo <= 0){
						fechaCorrecta = false;	
					}
					// Restricciones
					else{
						// Un año debe tener 4 cifras
						if(nAnyo < 1000 || nAnyo > 9999){
							fechaCorrecta = false;
						}
						// No puede haber mes mayor de 12
						else if(nMes > 12){
							fechaCorrecta = false;
						}
						// Comprobar dia segun el mes
						// Enero (1), Marzo (3), Mayo (5), Julio (7), Agosto (8), Octubre (10), Diciembre (12): dia mayor de 31
						else if((nMes == 1 || nMes == 3 || nMes == 5 || nMes == 7 || nMes == 8 || nMes == 10 || nMes == 12) && nDia > 31){
							fechaCorrecta = false;
						}
						// Abril (4), Junio (6), Septiembre (9), Noviembre (11): dia mayor de 30
						else if((nMes == 4 || nMes == 6 || nMes == 9 || nMes == 11) && nDia > 30){
							fechaCorrecta = false;
						}
						// Febrero: año bisiesto o no
						// Bisiesto: mayor de 29 dias
						else if(nMes == 2 && (nAnyo %4 == 0) && (nAnyo %100 != 0 || nAnyo %400 == 0) && (nDia > 29)){
							fechaCorrecta = false;
						}
						// No bisiesto: mayor de 28 dias
						else if(nMes == 2 && (nAnyo %4 != 0 || (nAnyo %100 == 0 && nAnyo %400 != 0)) && (nDia > 28)){
							fechaCorrecta = false;
						}
					}
				}
			}
		}
		
		return fechaCorrecta;
	}

	/**
	 * Metodo que sirve para borar los ficheros anteriores
	 * @param nombreFichero
	 * @param rutaFichero
	 * @throws IOException
	 */
	private void borrarFicherosAntiguos(String nombreFichero, String rutaFichero)throws IOException{

		ltLog.trazarMSJComentario("INI borrarFicherosAntiguos");
		// Comprobar que el directorio donde guardar el fichero existe
		if(!comprobarExisteFichero(rutaFichero)){
			throw new IOException();
		}

		File directorio = new File(rutaFichero);
		File[] ficheros = directorio.listFiles();
		String stFichero;

		// Busco todos los fichero del directorio que contengan su nombre y lo borro
		if(ficheros != null){
			for(int i=0; i<ficheros.length; i++){
				File fichero = ficheros[i];
				stFichero = fichero.getName();
				// Si el fichero contiene su nombre lo borro
				if(fichero.isFile() && stFichero.indexOf(nombreFichero) != -1){
					fichero.delete();
				}
			}
		}
		ltLog.trazarMSJComentario("FIN borrarFicherosAntiguos");
	}
	/**
	 * Genera un formato de fecha que devuelve en AAAAMMDDHHMMSS
	 * @return fecha
	 */
	private String getFechaAAAAMMDDHHmmSS(){
		Calendar calendario = new GregorianCalendar();
		
		String anyo = getNumero2Digitos(calendario.get(Calendar.YEAR));
		// Calendar.MONTH is zero-based (January is 0), hence the +1.
		String mes = getNumero2Digitos(calendario.get(Calendar.MONTH)+1);
		String dia = getNumero2Digitos(calendario.get(Calendar.DAY_OF_MONTH));
		String hora = getNumero2Digitos(calendario.get(Calendar.HOUR_OF_DAY));
		String minuto = getNumero2Digitos(calendario.get(Calendar.MINUTE));
		String segundo = getNumero2Digitos(calendario.get(Calendar.SECOND));
		
		// The result is 14 digits: the four-digit year followed by month, day, hour, minute and
		// second, each padded to two digits. The hour uses the 24-hour clock in the JVM default
		// time zone.
		String fecha = anyo + mes + dia + hora + minuto + segundo;
		
		return fecha;
	}
	
	/**
	 * Genera un numero de 2 digitos poniendo el 0 por delante (formato).
	 * @param numero
	 * @return stNumero
	 */
	private String getNumero2Digitos(int numero){
		String stNumero = String.valueOf(numero);
		
		// For example, 7 gives "07" and 45 gives "45". Values of 10 or more, and negative values,
		// pass through unchanged, which is why the four-digit year is left as it is.
		if(numero < 10 && numero >= 0){
			stNumero = "0"+numero;
		}
		
		return stNumero;
	}
}
