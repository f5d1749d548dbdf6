package com.fenmevik.reparacionesdata;

import com.fenmevik.GenericOffLineProces;
import com.fenmevik.ProcessException;
import com.services.tools.PropertiesData;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

/**
 * En este proceso se genera un fichero plano con información de las reparaciones cuyo estado es pendiente, enviado a fabricante o enviado a operador logístico
 * 
 */
public class SaveDataSAPReparaciones extends GenericOffLineProces
{	
	/** Indice para obtener el codigo del elemento */
	private static final int CODIGO_ELEMENTO      = 3;
	/** Indice para obtener la fecha de envio de reparacion entre operador y almacen de reparacion */
	private static final int FEC_ENV_REC_OL	= 5;
	/** Indice para obtener la fecha de envio de reparacion al fabricante */
	private static final int FEC_ENV_FAB		= 6;
	/** Indice para obtener la fecha de recepcion del fabricante */
	private static final int FEC_REC_FAB		= 7;
	/** Indice para obtener el nuevo número de serie */
	private static final int NUEVO_NUMERO_SERIE = 8;
	
	/** Estado de la reparación terminal */
	private String ESTADO_REPARACION_PENDIENTE; 
	/** Estado de la reparación terminal */
	private String ESTADO_REPARACION_ENVIADO_FABRICANTE; 
	/** Estado de la reparación terminal */
	private String ESTADO_REPARACION_ENVIADO_OPERADOR_LOGISTICO;
	
	/** Nombre del fichero que se va a generar en este proceso */
	private String mfileNameGenerated;
	/**Sin número de serie*/
	private String SIN_NUMERO_SERIE;
	
	public SaveDataSAPReparaciones( String psPropertiesFilePath ) throws Exception
    {
		setExtraLog( true );
		initGenericOffLineProcess( psPropertiesFilePath );		
    }

	public static void main( String[] args )
    {
		try
		{
			// Exactly one argument is taken as the properties path. Any other count, including two
			// or more, uses the relative default, which is resolved against the working directory.
			if ( args.length == 1 )
			{
				new SaveDataSAPReparaciones( args[0] );
			}
			else
			{
				new SaveDataSAPReparaciones( "../properties/processes.properties" );
			}
		}
		catch (Exception e)
		{
			// Failures are only printed. main returns normally, so the process exit status does
			// not show the error.
			e.printStackTrace( System.err );
		}
    }

	@Override
	public final void setPropertiesKeys() throws Exception 
	{
		PropertiesData lpd = getPropertiesData();
		
		KEY_SQL_SENTENCES_XML_FILE = "SaveDataSAPReparaciones.sqlsentencesxmlfile";
		KEY_PROCES_NAME = "SaveDataSAPReparaciones.proces.name";
		// The log, separator and null-indicator keys use the LoadDataSAP2Reparaciones prefix, so
		// those settings are shared with the keys of that name.
		KEY_LOG_PROPERTIES_PATH_FILE_NAME = "LoadDataSAP2Reparaciones.log.properties.name";
		KEY_TOKENS_SEPARATOR = "LoadDataSAP2Reparaciones.separador.carga.fichero";
		KEY_ELEMENT_NULL = "LoadDataSAP2Reparaciones.carga.fichero.null";
		
		ESTADO_REPARACION_PENDIENTE = lpd.getProperty("SaveDataSAPReparaciones.estado.reparacion.terminal.pendiente");
		ESTADO_REPARACION_ENVIADO_FABRICANTE = lpd.getProperty("SaveDataSAPReparaciones.estado.reparacion.terminal.enFab");
		ESTADO_REPARACION_ENVIADO_OPERADOR_LOGISTICO = lpd.getProperty("SaveDataSAPReparaciones.estado.reparacion.terminal.enOL");
		SIN_NUMERO_SERIE = lpd.getProperty("SaveDataSAPReparaciones.sinnumeroserie");
	}

	@Override
	public final void initResources() throws Exception 
	{
		PropertiesData lpd = getPropertiesData();
		logj_lj_TrazadorAppTsm ltLog = getLog();
		traceExtraLog("Inicio del metodo initResources","",null);
		ltLog.trazarSUBInicio( "initResources", lpd.getProperty("log.tme.comun.inicio.subproceso.initResources") );				
				
		setProcesFile();
		
		ltLog.trazarSUBFinal( "initResources", lpd.getProperty("log.tme.comun.fin.subproceso.comun") );	
		traceExtraLog("Fin del metodo initResources","",null);
	}

	@Override
	public final void start() throws Exception 
	{
		traceExtraLog("Inicio del metodo start","",null);
		mtrzLog.trazarSUBInicio( "start", "Inicio proceso principal de SaveDataSAPReparaciones" );
		/** Obtiene el flujo del fichero que se va a crear */
		FileOutputStream      lfoptFile = null;
		/** Escritor de fichero */
		PrintWriter           lfpwrFile = null;
		try
		{			
			PropertiesData lpd = getPropertiesData();
			/** Instancia del fichero */
			File           lfileCreated;
			/** Vector que almacena los datos obtenidos en la select */
			Vector lvDatosSelect = new Vector();

			//Abro el fichero pasandole como parametro a lfoptFile la ruta del fichero
			//generado en el metodo setProcesFile
			lfileCreated = new File( mfileNameGenerated );
			// Opening the stream creates or empties the file before the query runs, so an
			// exception in any later step leaves an empty or partial file at this path, and a
			// second run that resolves to the same name overwrites the first.
			lfoptFile = new FileOutputStream( lfileCreated );
			// Auto-flush only acts on println, printf and format; the write calls used below stay
			// buffered until the writer is closed.
			lfpwrFile = new PrintWriter( lfoptFile, true );
			//Obtengo la variable que contiene los valores
			traceExtraLog("Se va a ejecutar el metodo executeSentences","",null);
			lvDatosSelect =  executeSentences();
			traceExtraLog("Se termina de ejecutar el metodo executeSentences","",null);
			traceExtraLog("Se va a crear el fichero con el metodo createNewFile","",null);
			lfileCreated.createNewFile();
			traceExtraLog("Se termina de crear el fichero con el metodo createNewFile","",null);
			traceExtraLog("Se anaide la fecha de inicio y fin con el metodo addDateLine","",null);
			// The file layout is fixed by this order: a date line, then the header line, then one
			// or two lines per selected row.
			addDateLine( lfpwrFile, lvDatosSelect );
			traceExtraLog("lfpwrFile = " + lfpwrFile,"",null);
			traceExtraLog("lvDatosSelect = " + lvDatosSelect,"",null);
			traceExtraLog("Se termina de anaidir la fecha de inicio y fin con el metodo addDateLine","",null);
			traceExtraLog("Se anaiden los nombres de las cabeceras de los datos con el metodo addHeaderLine","",null);						
			addHeaderLine( lfpwrFile );
			traceExtraLog("Se terminan de anaidir los nombres de las cabeceras de los datos con el metodo addHeaderLine","",null);
			traceExtraLog("Se escriben en el fichero los datos obtenidos con la sentencia sql con el metodo addSolicitudes",
						  "",null);
			addSolicitudes( lfpwrFile, lvDatosSelect, lpd );
			traceExtraLog("lfpwrFile = " + lfpwrFile,"",null);
			traceExtraLog("lvDatosSelect = " + lvDatosSelect,"",null);
			traceExtraLog("Se termina de escribir en el fichero los datos obtenidos con la sentencia sql con el metodo addSolicitudes",
						  "",null);
			//Cerrado de ficheros
			lfpwrFile.close();
			lfoptFile.close();

			mtrzLog.trazarSUBFinal( "start", "Final proceso principal de SaveDataSAPReparaciones" );
		}
		//Se pueden producir entre otras : ProcessException, FileNotFoundException y IOException
		catch( ProcessException prExc )
		{
			// A ProcessException here comes from addDateLine when the first row cannot supply its
			// date. Nothing is rethrown, so start returns normally after logging.
			traceExtraLog(prExc.getMessage(),prExc.getException(),null);
			mtrzLog.trazarError( prExc );
			mtrzLog.trazarSUBError( "start", prExc.getMessage() );
			mtrzLog.trazarMSJComentario( mpropertiesData.getProperty("log.tme.LoadDataSAP2Reparaciones.error.mensaje.errorfatal") );			
		}
		catch( Exception e )
		{
			mtrzLog.trazarError( e );
			mtrzLog.trazarSUBError( "start", e.getMessage() );
			traceExtraLog("Error al generar la fila de fechas del fichero de intercambio","",null);
			mtrzLog.trazarMSJComentario( mpropertiesData.getProperty("log.tme.LoadDataSAP2Reparaciones.error.mensaje.errorfatal") + " " +
									 e.getMessage() );
		}
		finally
		{
			if( lfpwrFile != null )
			{
				lfpwrFile.close();
			}
			else if( lfoptFile != null )
			{
				lfoptFile.close();
			}
		}

	}
	
	/**
	 * Obtiene el path para crear el fichero y después le concatena el nombre del fichero con
	 * su fecha y su extensión.
	 * La fecha del fichero se obtiene a través de formateo de java
	 */
	private void setProcesFile()
	{
		traceExtraLog("Inicio del metodo setProcesFile","",null);
		PropertiesData lpd = getPropertiesData();
		/** Sting buffer que guarda el nombre completo del fichero y su traza */
		StringBuffer lsb = new StringBuffer();
		/** Calendario para obtener la fecha actual */
		Calendar     lcalFechaActual;
		/** Objeto de formateo para formatear la fecha del nombre del fichero */
		DateFormat   ldatFechaFormatted;
		/** Obtengo la fecha actual*/
		lcalFechaActual = Calendar.getInstance();
		/** Creo un objeto de formao para las fechas. El formato viene dado por un properties del
		 * fichero de peopiedades*/
		ldatFechaFormatted = new SimpleDateFormat(lpd.getProperty("SaveDataSAPReparaciones.format.fecha.file.name"));
		//Obtengo el path donde voy a crear el fichero
		lsb.append( lpd.getProperty("SaveDataSAPReparaciones.path.file.name") );
		//Obtengo la primera parte del nombre del fichero
		lsb.append( lpd.getProperty("SaveDataSAPReparaciones.first.part.file.name") );
		//Añado la fecha al nombre del fichero
		lsb.append( ldatFechaFormatted.format( lcalFechaActual.getTime() ) );
		//Añado la extension del fichero
		lsb.append( lpd.getProperty("SaveDataSAPReparaciones.extension.file") );
		//Guardo en mfileNameGenerated el nombre completo del fichero
		mfileNameGenerated = lsb.toString();
		// The name is path, prefix, formatted current time and extension joined with nothing in
		// between, so the path property must end with a directory separator. A format of yyyyMMdd
		// gives one name per day, and later runs that day reuse it.
		traceExtraLog("El nombre del fichero generado en este proceso: mfileNameGenerated = " + mfileNameGenerated,"",null);
		
		traceExtraLog("Fin del metodo setProcesFile","",null);
	}
	
	/**
	 * Ejecuta la select de reparaciones filtrando por los estados configurados.
	 * @return Vector Retorna las filas obtenidas de la select
	 */
	public Vector executeSentences() 
	{	
		traceExtraLog("Inicio del metodo executeSentences","",null);
		// Objeto properties con las variables de configuracion del proceso
		PropertiesData lpd = getPropertiesData();
		// Nombre de la sentencia
		String lsSQLSentenceName = "";
		// Objeto Vector que almacena los valores del where
		Vector lvWhereData   	= new Vector();
		// Objeto que almacena los datos obtenidos de la select
		Vector lvDatosSelect 	= new Vector();
		// Asignar valores
		traceExtraLog("executeSentences: Se fijan los valores","",null);
		// Obtengo el nombre de la sentencia
		lsSQLSentenceName = lpd.getProperty("SaveDataSAPReparaciones.sql.select");
		traceExtraLog("executeSentences: lsSQLSentenceName = " + lsSQLSentenceName,"",null);
		// Asigno datos al objeto lvWhereData (valores de la condicion where)
		// Estado de la reparacion
		lvWhereData.add( ESTADO_REPARACION_PENDIENTE );
		// The three statuses are added in this order: pending, sent to manufacturer, sent to
		// logistics operator. The configured statement is expected to take its where values in the
		// same order.
		lvWhereData.add( ESTADO_REPARACION_ENVIADO_FABRICANTE );
		lvWhereData.add( ESTADO_REPARACION_ENVIADO_OPERADOR_LOGISTICO );
			
		traceExtraLog("executeSentences: lvWhereData = " + lvWhereData,"",null);
		
		/**SELECT que se va a ejecutar */
		traceExtraLog("executeSentences: select que se ejecuta: SELECT = " + lsSQLSentenceName,"",null);
		traceExtraLog("executeSentences: nombre de sentencia que se ejecuta: lsSQLSentenceName = " + lsSQLSentenceName,"",null);
		// Ejecuto la sentencia sql
		lvDatosSelect = executeSentence( 0, lsSQLSentenceName, lvWhereData );
		traceExtraLog("executeSentences: Se termina su ejecuci\u00f3n ","",null);
		/** Este vector se obtiene de la ejecución del executeSentence y contiene los datos de la select */
		traceExtraLog("executeSentences: Valor devuelto con los datos de la select :lvDatosSelect = " + lvDatosSelect,"",null);
		
		return lvDatosSelect;
	}
	
	/**
	 * Añade un nuevo dato al String Buffer.
	 * @param psData StringBuffer [out]
	 * @param psValue String [in] Dato que va a incorporarse
	 * @param psNullValue String [in] Si el valor es nulo se incorpora este string
	 */
	private void addValue( StringBuffer psData, String psValue, String psNullValue )
	{	
		// Callers must pass a non-null buffer. A buffer created below for null stays local to this
		// method and the appended value is lost.
		traceExtraLog("addValue: Valor que se a\u00f1ade en el metodo addValue: psValue = " + psValue,"",null);
		//Añado el nuevo valor
		if( psData == null )
		{
			//En el caso de que el puntero sea nulo, lo instancio
			psData = new StringBuffer();
		}
		// Only null is replaced by the null indicator; an empty string is appended as it is.
		if( psValue == null )
		{
			psData.append( psNullValue );
		}
		else
		{
			psData.append( psValue );
		}
		traceExtraLog("addValue: Valor concatenado: psData = " + psData,"",null);
	}
	
	/**
	 * Realiza el formateo de la fecha obtenida como entrada al formato de salida especificado.
	 * 
	 * @param psDate String
	 * @param lsOldFormat String
	 * @param lsNewFormat String
	 * @return String Retorna la fecha formateada
	 */
	private String getDateFormated( String psDate, String lsOldFormat, String lsNewFormat ) throws Exception
	{
		traceExtraLog("getDateFormated: Inicio del metodo getDateFormated ","",null);
		/** Formateador de fechas */
		SimpleDateFormat ldatFecha;
		/** Fecha inicial */
		Date ldatDateOld;
		/** Fecha que se devuelve */
		String lsDate;
		// Null in gives null out, so callers fall back to their null indicator.
		if( psDate == null )
		{
			return null;
		}
		//Pasa el string a un objeto java.util.Date
		ldatFecha = new SimpleDateFormat( lsOldFormat );
		ldatDateOld                          = ldatFecha.parse( psDate );
		//Realiza el formateo adecuado a un String
		ldatFecha = new SimpleDateFormat( lsNewFormat );
		lsDate = ldatFecha.format( ldatDateOld );
		traceExtraLog("getDateFormated: Fin del metodo getDateFormated .Valor devuelto: lsDate = " + lsDate,"",null);
		return lsDate;
	}
	
	/**
	 * Formatea los valores del vector de entrada de manera que este preparado para ser insertado en el fichero.
	 * @param pvElem Vector [in] Sin formatear
	 * @return String Retorna los valores del vector formateados
	 */
	public String formattedVector( Vector pvElem ) throws Exception
	{	
		traceExtraLog("formattedVector: Inicio del metodo formattedVector. Se formatea el vector pvElem = " + pvElem,"",null);
		/** StringBuffer para ir concatenando los valores a insertar */
		StringBuffer   lsbElem;
		/** Objeto properties con las variables de configuracion del proceso */
		PropertiesData lpd;
		/**Indica si hay nuevo número de serie*/
		boolean lbNewNumberSerie;
		/** Numero de campos que tiene cada vector */
		int liElem;
		/** Contador para recorrer el vector */
		int liColumna;
		/** Valor a insertar */
		String lsValue;
		/**Formatos de fecha*/
		String lsFormatBDDate,lsFormatFileDate;
		/**Indice de las fechas que serán formateadas*/
		int liPosDate1 = 5, liPosDate2 = 6, liPosDate3 = 7;
		/**Separador*/
		String lsSeparatorColumn;
		/**Nulo*/
		String lsNullIndicator;
		
		lsbElem = new StringBuffer();
		lpd = getPropertiesData();
		// This reads index 8, so a row with fewer than nine columns fails here before anything is
		// built.
		lbNewNumberSerie = hasNewSerialNumber( pvElem );
		
		liElem = pvElem.size();
		
		lsFormatBDDate = lpd.getProperty("log.tme.LoadDataSAP2Reparaciones.formato.fechas.java");
		lsFormatFileDate = lpd.getProperty("log.tme.LoadDataSAP2Reparaciones.formato.fechas.fichero");
		lsSeparatorColumn = lpd.getProperty("LoadDataSAP2Reparaciones.separador.carga.fichero");
		lsNullIndicator = lpd.getProperty("LoadDataSAP2Reparaciones.carga.fichero.null");

		//Formateo los valores del vector salvo los dos ultimos; las fechas se convierten al formato del fichero
		for( liColumna=0; liColumna<liElem-2; liColumna++ )
		{
			// Every written column must be a String, otherwise the cast throws and addSolicitudes
			// skips the whole row.
			lsValue = (String)pvElem.elementAt(liColumna);
			// These positions equal FEC_ENV_REC_OL, FEC_ENV_FAB and FEC_REC_FAB; changing one set
			// without the other converts the wrong columns.
			if( liColumna==liPosDate1 || liColumna==liPosDate2 || liColumna==liPosDate3 )
			{
				// A null date stays null and becomes the null indicator. A text that does not
				// match the database format throws ParseException, and the row is skipped.
				lsValue = getDateFormated( lsValue, lsFormatBDDate,lsFormatFileDate );
			}				
			addValue( lsbElem, lsValue, lsNullIndicator );
			lsbElem.append( lsSeparatorColumn );
		}
				
		//Si tiene nuevo número de serie
		if( lbNewNumberSerie )
		{
			addLineNewSerial( pvElem,lsbElem );
		}
		
		traceExtraLog("formattedVector: Fin del metodo formattedVector.Cadena que tiene que insertar = " + lsbElem.toString(),"",null);
		return lsbElem.toString();
	}
	
	/**
	 * Indica si hay que añadir una nueva linea con nuevo número de serie.
	 * @param pvElem Vector [in] Datos de la BD de los que se quiere saber si hay un cambio de número
	 * de serie.
	 * @return boolean Retorna true si hay un cambio de número de serie, en caso contrario retorna false
	 */
	public boolean hasNewSerialNumber( Vector pvElem )
	{
		/** Nuevo número de serie de la fila */
		String lsSerialNumber;
		
		// Requires at least nine columns; a shorter row throws ArrayIndexOutOfBoundsException.
		lsSerialNumber = (String)pvElem.elementAt(NUEVO_NUMERO_SERIE);
		// Null or the configured no-serial marker means no extra line. Any other value, including
		// an empty string, adds one.
		return lsSerialNumber!=null && !lsSerialNumber.equals(SIN_NUMERO_SERIE);
	}
	
	/**
	 * Añade una linea al fichero cuando hay más de un número de serie.
	 * @param pvData Vector [in] Datos de los que se va a obtener el nuevo número de serie
	 * @param psbElem StringBuffer
	 */
	public void addLineNewSerial( Vector pvData, StringBuffer psbElem )
	{
		traceExtraLog("addLineNewSerial: Inicio del metodo addLineNewSerial","",null);
		/** Objeto properties con las variables de configuracion del proceso */
		PropertiesData lpd;
		/** Nuevo número de serie que se va a incorporar */
		String lsNuevoNumSerie;
		lpd = getPropertiesData();
		
		//Obtengo el nuevo numero de serie
		lsNuevoNumSerie = (String)pvData.elementAt( NUEVO_NUMERO_SERIE );
		traceExtraLog("addLineNewSerial: Nuevo numero de serie: lsNuevoNumSerie = " + lsNuevoNumSerie,"",null);
		
		// The extra line goes into the same string after a newline, and addSolicitudes adds the
		// final newline. Its eight fields are three empty ones, the element code, the new serial
		// number and three empty date fields, matching the header.
		psbElem.append( "\n" );
		//Posición del numero de pedido, no se rellena
		psbElem.append(lpd.getProperty("LoadDataSAP2Reparaciones.carga.fichero.null"));
		psbElem.append( lpd.getProperty("LoadDataSAP2Reparaciones.separador.carga.fichero") );
		psbElem.append(lpd.getProperty("LoadDataSAP2Reparaciones.carga.fichero.null"));
		psbElem.append( lpd.getProperty("LoadDataSAP2Reparaciones.separador.carga.fichero") );
		psbElem.append(lpd.getProperty("LoadDataSAP2Reparaciones.carga.fichero.null"));
		psbElem.append( lpd.getProperty("LoadDataSAP2Reparaciones.separador.carga.fichero") );
		//Añado codigo elemento
		psbElem.append(pvData.elementAt( CODIGO_ELEMENTO ) );
		psbElem.append( lpd.getProperty("LoadDataSAP2Reparaciones.separador.carga.fichero") );
		//Añado el numero de serie
		if(lsNuevoNumSerie!=null && !lsNuevoNumSerie.trim().equals("") && !lsNuevoNumSerie.equals( SIN_NUMERO_SERIE ))
		{			
			psbElem.append( lsNuevoNumSerie );
		}
		else
		{		
			psbElem.append(lpd.getProperty("LoadDataSAP2Reparaciones.carga.fichero.null"));
		}
		psbElem.append( lpd.getProperty("LoadDataSAP2Reparaciones.separador.carga.fichero") );
		//Fechas de envio/recepcion, no se rellenan
		psbElem.append(lpd.getProperty("LoadDataSAP2Reparaciones.carga.fichero.null"));
		psbElem.append( lpd.getProperty("LoadDataSAP2Reparaciones.separador.carga.fichero") );
		psbElem.append(lpd.getProperty("LoadDataSAP2Reparaciones.carga.fichero.null"));
		psbElem.append( lpd.getProperty("LoadDataSAP2Reparaciones.separador.carga.fichero") );
		psbElem.append(lpd.getProperty("LoadDataSAP2Reparaciones.carga.fichero.null"));
		psbElem.append( lpd.getProperty("LoadDataSAP2Reparaciones.separador.carga.fichero") );
		
		traceExtraLog("addLineNewSerial: Fin del metodo addLineNewSerial. Cadena resultado = " + psbElem.toString(),"",null);
	}
	
	/**
	 * Genera la primera fila del fichero con la fecha de envio de la primera fila recuperada y la fecha actual
	 * @param pvDatosSelect Vector [in]
	 * @param pfpwrFile PrintWriter [in]
	 */
	public void addDateLine( PrintWriter pfpwrFile, Vector pvDatosSelect )throws ProcessException, Exception
	{
		traceExtraLog("addDateLine: Inicio del metodo addDateLine","",null);
		/** Objeto properties con las variables de configuracion del proceso */
		PropertiesData lpd;
		/**Formatos de fecha*/
		String lsFormatBDDate,lsFormatFileDate;
		/**Separador*/
		String lsSeparator;
		/** Formateador de fechas*/
		DateFormat ldfDateFormat;
		/** Fecha de comienzo recuperada de la base de datos */
		String lsBDDate;
		lpd = getPropertiesData();
		
		lsFormatBDDate = lpd.getProperty("log.tme.LoadDataSAP2Reparaciones.formato.fechas.java");
		lsFormatFileDate = lpd.getProperty("log.tme.LoadDataSAP2Reparaciones.formato.fechas.fichero");
		lsSeparator = lpd.getProperty("LoadDataSAP2Reparaciones.separador.carga.fichero");
		
		//Formateador de fechas
		ldfDateFormat = new SimpleDateFormat( lpd.getProperty("log.tme.LoadDataSAP2Reparaciones.formato.fechas.fichero") );
		
		lsBDDate = null;
		//Si la sentencia sql ha devuelto datos
		if( pvDatosSelect.size() > 0 )
		{		
			try
			{
				// The start date is column 5 of the first row returned, so it depends on the row
				// order of the configured query. A null value makes toString throw, which becomes
				// a ProcessException and stops the whole file.
				lsBDDate = ((Vector)pvDatosSelect.elementAt(0)).elementAt( FEC_ENV_REC_OL ).toString();
			}
			catch( Exception e )
			{
				String lsExcMsg = "";
				if( e instanceof NullPointerException )
				{
					lsExcMsg = ((NullPointerException)e).getMessage();
				}
				else if( e instanceof ArrayIndexOutOfBoundsException )
				{
					lsExcMsg = ((ArrayIndexOutOfBoundsException)e).getMessage();
				}
				traceExtraLog("Error al generar la linea de fecha. Probablemente se haya recuperado un dato valido",lsExcMsg,null);
				throw new ProcessException("Error al generar la linea de fecha. Probablemente se haya recuperado un dato valido",
					  					   "",
					  					   lsExcMsg );
			}
		
			/** Primera fila se corresponde con las fechas */
			//Formateo la fecha de comienzo y la escribo
			pfpwrFile.write( getDateFormated( lsBDDate, lsFormatBDDate, lsFormatFileDate ) );
			pfpwrFile.write( lsSeparator );
			//Obtengo la fecha actual
			pfpwrFile.write( ldfDateFormat.format( java.util.Calendar.getInstance().getTime() ).toString() );
			pfpwrFile.write( lsSeparator );		
			pfpwrFile.write( "\n" );
		}
		else//No se devolvieron filas
		{
			//Obtengo la fecha actual
			pfpwrFile.write( lsSeparator );
			pfpwrFile.write( ldfDateFormat.format( java.util.Calendar.getInstance().getTime() ).toString() );
			pfpwrFile.write( lsSeparator );		
			pfpwrFile.write( "\n" );
		}
		traceExtraLog("addDateLine: Fin del metodo addDateLine","",null);
	}
	
	/**
	 * Añade las cabeceras de los datos que se van a escribir en el fichero del proceso
	 * Recoge los valores de las propiedades
	 * @param pfpwrFile PrintWriter
	 */
	public void addHeaderLine( PrintWriter pfpwrFile )
	{	
		traceExtraLog("addHeaderLine: Inicio del metodo addHeaderLine","",null);
		/** Objeto properties con las variables de configuracion del proceso */
		PropertiesData lpd = getPropertiesData();
		
		pfpwrFile.write( lpd.getProperty("SaveDataSAPReparaciones.sql.columns.numeropedido") );
		pfpwrFile.write( lpd.getProperty("LoadDataSAP2Reparaciones.separador.carga.fichero") );		
		pfpwrFile.write( lpd.getProperty("SaveDataSAPReparaciones.sql.columns.numkb") );
		pfpwrFile.write( lpd.getProperty("LoadDataSAP2Reparaciones.separador.carga.fichero") );		
		pfpwrFile.write( lpd.getProperty("SaveDataSAPReparaciones.sql.columns.numka") );
		pfpwrFile.write( lpd.getProperty("LoadDataSAP2Reparaciones.separador.carga.fichero") );
		
		pfpwrFile.write( lpd.getProperty("SaveDataSAPReparaciones.sql.columns.codigoelemento") );
		pfpwrFile.write( lpd.getProperty("LoadDataSAP2Reparaciones.separador.carga.fichero") );
		pfpwrFile.write( lpd.getProperty("SaveDataSAPReparaciones.sql.columns.numeroserie") );
		pfpwrFile.write( lpd.getProperty("LoadDataSAP2Reparaciones.separador.carga.fichero") );
		pfpwrFile.write( lpd.getProperty("SaveDataSAPReparaciones.sql.columns.enviorecepol") );
		pfpwrFile.write( lpd.getProperty("LoadDataSAP2Reparaciones.separador.carga.fichero") );
		pfpwrFile.write( lpd.getProperty("SaveDataSAPReparaciones.sql.columns.enviofabrica") );
		pfpwrFile.write( lpd.getProperty("LoadDataSAP2Reparaciones.separador.carga.fichero") );
		pfpwrFile.write( lpd.getProperty("SaveDataSAPReparaciones.sql.columns.recepfabrica") );
		// The last header field ends with a literal semicolon rather than the configured
		// separator. The two only agree when the separator is ";".
		pfpwrFile.write( ";\n" );		
		
		traceExtraLog("addHeaderLine: Fin del metodo addHeaderLine","",null);
	}
	
	/**
	 * Escribe en el fichero una linea por cada fila obtenida en la select 
	 * 
	 * @param pfpwrFile PrintWriter
	 * @param pvDatosSelect Vector
	 * @param ppdProperties PropertiesData
	 */
	public void addSolicitudes( PrintWriter pfpwrFile, Vector pvDatosSelect, PropertiesData ppdProperties )
	{
		traceExtraLog("addSolicitudes: Inicio del metodo addSolicitudes","",null);
		traceExtraLog("addSolicitudes: pvDatosSelect = " + pvDatosSelect,"",null);
		
		// Tratamiento de cada fila de la select.
		for( int i=0; i<pvDatosSelect.size(); i++ )
		{
			// Each row is built in full by formattedVector before anything is written. A failing
			// row therefore leaves no partial output; it is logged with its index and the
			// remaining rows still get written.
			try
			{
				pfpwrFile.write( formattedVector( ((Vector)pvDatosSelect.get(i)) ) );			
				pfpwrFile.write("\n");		
			}
			catch( Exception e )
			{
				// The index is zero-based within the selected rows, not a line number in the file.
				StringBuffer lsbErrorMessage = new StringBuffer( ppdProperties.getProperty( "log.tme.comun.error.generar.linea.fichero" ) );
				lsbErrorMessage.append( " " + i );
				lsbErrorMessage.append( ". " );
				lsbErrorMessage.append( e.getMessage() );
				mtrzLog.trazarPROError( getProcesName(), lsbErrorMessage.toString() );
				traceExtraLog("ERROR en addSolicitudes= " + lsbErrorMessage.toString(),"",null);
			}
		}		
	}

}
