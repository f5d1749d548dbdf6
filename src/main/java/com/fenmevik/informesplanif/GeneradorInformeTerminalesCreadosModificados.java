package com.fenmevik.informesplanif;

import com.fenmevik.GenericOffLineProces;
import com.services.tools.ProcessLog;
import com.services.tools.PropertiesData;
import com.services.tools.ldapinformator.SpicaLDAPException;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
 * Proceso que genera el informe de terminales creados o modificados
 * desde el ultimo lanzamiento.
 */
public class GeneradorInformeTerminalesCreadosModificados extends GenericOffLineProces
{
	/**
	 * Dato que recoge las propiedades
	 */
	PropertiesData lpd;
	/**
	 * El log con el que se trabaja
	 */
	logj_lj_TrazadorAppTsm ltLog;

	private final static int    CERO						 = 0;

	private final static int    UNO						 = 1;

	private final static String VACIO					   = "";

	/**
	 * Periodo (en días) que transcurre entre cada vez que se
	 * deben generar los informes de terminales
	 */
    private int PERIODO_DE_LANZAMIENTO;

    /**
	 * Separador por el que se separan los campos en el fichero
	 */
	private String SEPARADOR;

	/**
	 * Retorno de carro para los ficheros
	 */
	private final static String RETORNO_DE_CARRO = "\n";

	/**
	 * Nombre del fichero donde se almacenan los elementos creados o modificados
	 */
	private String NOMBRE_FICHERO_ELEMENTOS;

	/**
	 * Extensión para el fichero de elementos
	 */
	private final static String EXTENSION_FICHERO_ELEMENTOS = ".txt";

	/**
	 * Nombre del fichero donde se almacena la fecha del último lanzamiento
	 */
	private final static String NOMBRE_FICHERO_FECHA = "Alfil.Fecha.Terminales.ini";

	/**
	 * Ruta para guardar el fichero donde se almacena la lista de todos los elementos
	 * (se consulta en configuracion)
	 */
	private String RUTA_FICHERO_ELEMENTOS;

	/**
	 * Fecha en la que se lanzó la última vez el proceso
	 */
	private String FECHA_ULTIMO_LANZAMIENTO;


	/**
	 * Property key for the log date format.
	 */
	public static final String PROP_DATE_FORMAT	   = "PROP_DATE_FORMAT";

	/**
	 * Property key for the log extension format.
	 */
	public static final String PROP_LOG_EXTENSION	= "PROP_LOG_EXTENSION";

	/**
	 * Property key for the log file name prefix.
	 */
	public static final String LOG_FILE_PREFIX	   = "LOG_FILE_PREFIX";

	/**
	 * Property key for the log file path.
	 */
	public static final String LOG_FILE_PATH		 = "LOG_FILE_PATH";

	/**
	 * Objeto con los datos para la cabecera del documento.
	 */
	private String msCabeceraDocumento = null;

	/**
	 * Objeto con el log de proceso.
	 */
	ProcessLog mplLog;

	/**
	 * Clave del XML de sentencias SQL utilizada para la seleccion de todos los elementos
	 * creados o sustituidos desde el último lanzamiento.
	 */
	private final String SELECCION_DE_ELEMENTOS		  = "SELECT_ELEMENTOS_CREADOS_MODIFICADOS";

	/**
	 * Clave de la sentencia SQL de seleccion del valor de un parametro.
	 */
	private final String VALOR_PARAMETRO 			  = "SELECT_BUSCAR_EN_CONF_PARAMETROS";

   	/**
	* Formateador de la fecha
	*/
	DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");


	/**
	 * Constructor
	 *
	 * @param psPropertiesFilePath Nombre del fichero de propiedades
	 * @exception Exception
	 */
	public GeneradorInformeTerminalesCreadosModificados(String psPropertiesFilePath) throws Exception
	{
		// Construction is delegated entirely to GenericOffLineProces with the properties file
		// path; this class adds no setup of its own.
		super(psPropertiesFilePath);
	}

	/**
	 * Inicializacion de las claves utilizadas en los properties
	 *
	 * @exception Exception
	 */
	@Override
	public void setPropertiesKeys() throws Exception
	{
		// These are property keys, not values: the SQL XML, log configuration and process name are
		// looked up under these names.
		KEY_SQL_SENTENCES_XML_FILE	  = "GeneradorInformeTerminales.xml";
		KEY_LOG_PROPERTIES_PATH_FILE_NAME = "GeneradorInformeTerminales.log.properties.name";
		KEY_PROCES_NAME				   = "GeneradorInformeTerminales.proces.name";

	}

	/**
	 * Inicializar los recursos necesarios
	 *
	 * @exception Exception
	 */
	@Override
	public void initResources() throws Exception
	{
		lpd = getPropertiesData();
		ltLog = getLog();
		Vector lvElementosCabecera = new Vector();

		 // inicializacion para el log de proceso
		mplLog = new ProcessLog(msPropertiesFilePath);
		mplLog.setTrLogDateFormat(lpd.getProperty(PROP_DATE_FORMAT));
		mplLog.setExtension(lpd.getProperty(PROP_LOG_EXTENSION));
		mplLog.setLogFilePrefix(lpd.getProperty(LOG_FILE_PREFIX));
		mplLog.setLogFilePath(lpd.getProperty(LOG_FILE_PATH));

		ltLog.trazarSUBInicio("initResources",lpd.getProperty("log.tme.comun.inicio.subproceso.initResources"));

		// Any failure while reading configuration is logged and rethrown, so the process stops
		// before start runs with unset fields.
		try
		{
			// Obtenemos propiedades de configuracion
			// Ruta para los ficheros
			RUTA_FICHERO_ELEMENTOS = lpd.getProperty("Alfil.ruta.fichero.terminales.creados.modificados");
			ltLog.trazarMSJComentario("La ruta para los fichero es: "+RUTA_FICHERO_ELEMENTOS+" .");
			// Obtenemos el periodo
			PERIODO_DE_LANZAMIENTO = Integer.parseInt(obtenerValorParametro("Alfil.dias.creacion.fichero.terminales.creados.modificados"));
			ltLog.trazarMSJComentario("El periodo de lanzamientos es de: "+PERIODO_DE_LANZAMIENTO+".");
			// Obtenemos el separador
			SEPARADOR = obtenerValorParametro("Alfil.separador.campos.fichero.terminales.creados.modificados");
			ltLog.trazarMSJComentario("El separador de datos es: "+SEPARADOR+".");
			// Obtenemos el nombre del fichero
			NOMBRE_FICHERO_ELEMENTOS = obtenerValorParametro("Alfil.fichero.terminales.creados.modificados");
			ltLog.trazarMSJComentario("El nombre del fichero de elementos es: "+NOMBRE_FICHERO_ELEMENTOS+".");

			// The header alternates 15 column names with 14 separators, so it has no trailing
			// separator. Vector.toString gives "[Numero de Serie, ;, Codigo de Organizacion,
			// ...]"; removing every ", " and the outer brackets leaves "Numero de Serie;Codigo de
			// Organizacion;...". Any ", " inside a name or separator is removed as well.
			lvElementosCabecera.add("Numero de Serie");
			lvElementosCabecera.add(SEPARADOR);
			lvElementosCabecera.add("Codigo de Organizacion");
			lvElementosCabecera.add(SEPARADOR);
			lvElementosCabecera.add("Organizacion");
			lvElementosCabecera.add(SEPARADOR);
			lvElementosCabecera.add("Codigo de Dependencia");
			lvElementosCabecera.add(SEPARADOR);
			lvElementosCabecera.add("Dependencia");
			lvElementosCabecera.add(SEPARADOR);
			lvElementosCabecera.add("Codigo de Provincia");
			lvElementosCabecera.add(SEPARADOR);
			lvElementosCabecera.add("Provincia");
			lvElementosCabecera.add(SEPARADOR);
			lvElementosCabecera.add("Codigo de Estado");
			lvElementosCabecera.add(SEPARADOR);
			lvElementosCabecera.add("Estado");
			lvElementosCabecera.add(SEPARADOR);
			lvElementosCabecera.add("Fecha Estado");
			lvElementosCabecera.add(SEPARADOR);
			lvElementosCabecera.add("Codigo de Motivo");
			lvElementosCabecera.add(SEPARADOR);
			lvElementosCabecera.add("Motivo");
			lvElementosCabecera.add(SEPARADOR);
			lvElementosCabecera.add("Codigo de Tipo de Elemento");
			lvElementosCabecera.add(SEPARADOR);
			lvElementosCabecera.add("Descripcion de Tipo de Elemento");
			lvElementosCabecera.add(SEPARADOR);
			lvElementosCabecera.add("Numero de Serie Anterior");

			// La cabecera está compuesta por la concatenacion de las columnas
			// a las que se le elimina la coma, y se le eliminan los
			// corchetes del principio y del final
			msCabeceraDocumento = (lvElementosCabecera.toString().replaceAll(", ","")).substring(1,(lvElementosCabecera.toString().replaceAll(", ","")).length()-1);


		}
		catch(Exception e)
		{
			ltLog.trazarError(e);
			ltLog.trazarSUBError("initResources",e.getMessage());
			throw e;
		}
		ltLog.trazarSUBFinal  ("initResources",lpd.getProperty("log.tme.comun.fin.subproceso.comun" ));
	}

	/**
	 * Genera el informe de los elementos creados o modificados
	 * desde el último lanzamiento, si ya ha transcurrido el periodo
	 */
	@Override
	public void start() throws SpicaLDAPException, Exception
	{
		ltLog = getLog();
		Vector lvElementos = new Vector();

		ltLog.trazarSUBInicio("start",lpd.getProperty("log.tme.comun.inicio.subproceso.start" ));
		setTransactionalConnection(mdaTargetBDAccess, true);

		try
		{
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
      	  	// Defaults the last launch to the epoch date formatted in the local time zone. It
      	  	// stays in use when the date file is missing or empty, so the query then covers
      	  	// everything since that date.
      	  	FECHA_ULTIMO_LANZAMIENTO = sdf.format(new Date(0));

			// Order matters: the report is written before the date file is advanced. If the query
			// or the write throws, the date is kept and the next run covers the same interval
			// again.
			if (lanzarProceso())
			{
				ltLog.trazarMSJComentario ("Se genera el Informe de Terminales.");

				lvElementos = obtenerElementosCreadosModificados();

				escribirDatosFichero(lvElementos);

				actualizarFechaFichero();
			}
			else
			{
				ltLog.trazarMSJComentario("No se generará el Informe de Terminales. Todavía no se ha llegado al tiempo de generación.");
			}

		}
		catch (Exception e)
		{
			// Exceptions are only logged here and never propagate out of start, whatever the
			// throws clause declares.
			ltLog.trazarPROError("start",  "Se ha producido un error: " + "Excepción " + e.toString() );
		}
	}

	/**
	 * Comprueba si ya ha transcurrido el tiempo necesario
	 * para lanzar el proceso
	 *
	 * @return true si ya se puede ejecutar el proceso (se ha superado el tiempo desde la última ejecución, periodo marcado en configuracion)
	 * 		   false si todavía no se puede ejecutar el proceso (todavía no se ha llegado al periodo mínimo para la ejecución)
	 */
	private boolean lanzarProceso() throws Exception
	{
		ltLog.trazarSUBInicio("lanzarProceso",lpd.getProperty("log.tme.GeneradorInformeTerminales.inicio.subproceso.lanzarProceso" ));

		// Instancia del conector al fichero donde se almacenan los datos para las comprobaciones
		String lsFichero = RUTA_FICHERO_ELEMENTOS+NOMBRE_FICHERO_FECHA;
		// The path is built by plain concatenation, so the configured route must end with a path
		// separator.
		File lfFichero = new File(lsFichero);
		FileReader lfFicheroReader;

		// Resultado de las comprobaciones (true o false)
		boolean lbLanzarProceso = false;

		// Variable para guardar la línea leída del fichero
		String lsLinea = null;

		// Dato donde se recoge la fecha en la que se está ejecutando el lanzamiento
		Date ldFechaActual = new Date();

		// PERIODO
		Date ldFechaPeriodo = new Date();
		Date ldFechaPeriodoAct =  new Date();
		Calendar cal = new GregorianCalendar();


		try
		{
			// Comprobamos que el fichero exista
			if (lfFichero.exists())
			{
				lfFicheroReader = new FileReader(lsFichero);
				BufferedReader entArch=new BufferedReader(lfFicheroReader);
				try
				{

				// Solo leemos la primera línea
				lsLinea = entArch.readLine();
				if (lsLinea != null)
				{
					SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
					// Recogemos la fecha del fichero y le sumamos el periodo que se ha fijado
					FECHA_ULTIMO_LANZAMIENTO = lsLinea;
					// A line that cannot be parsed throws ParseException, which is rethrown. The
					// date file is then never rewritten, so every later run fails the same way
					// until the file is corrected.
					ldFechaPeriodo = df.parse(lsLinea);
					cal.setTimeInMillis(ldFechaPeriodo.getTime());
					// The parsed date is midnight, so the threshold is midnight of the day the
					// period completes. For example, last launch 01/03 with a period of 7 gives
					// 08/03 00:00, and any run on or after that day proceeds. A period of 0 or
					// less lets every run proceed.
					cal.add(Calendar.DATE, PERIODO_DE_LANZAMIENTO);
					ldFechaPeriodoAct = new Date(cal.getTimeInMillis());

					ltLog.trazarMSJComentario(" Fecha de último lanzamiento:"+FECHA_ULTIMO_LANZAMIENTO);
					ltLog.trazarMSJComentario(" Periodo de lanzamiento:"+PERIODO_DE_LANZAMIENTO);
					ltLog.trazarMSJComentario(" Fecha de último lanzamiento + Periodo de lanzamiento:"+ldFechaPeriodoAct.toString());

					// The current time almost always has a time-of-day part, so in practice the
					// before() test decides and equals() only matches at exactly midnight.
					if(ldFechaPeriodoAct.before(ldFechaActual)|| ldFechaPeriodoAct.equals(ldFechaActual))
					{
						lbLanzarProceso = true;
					}
				}
				else
				{
					// Si la línea (la fecha almacenada) es nula, no tiene datos. Se lanza el proceso
					lbLanzarProceso = true;
				}
				}
				finally
				{
					entArch.close();
				}
			}
			else
			{
				// Si no existe, lo creamos. La fecha de último lanzamiento se queda en la fecha
				// inicial, por lo que la fecha actual estará dentro del rango
				lfFichero.createNewFile();

				lbLanzarProceso = true;
			}
		}
		catch (IOException e)
		{
			ltLog.trazarError(e);
			ltLog.trazarSUBError("lanzarProceso",e.getMessage());
			throw e;
		}
		catch (ParseException ex)
		{
			ltLog.trazarError(ex);
			ltLog.trazarSUBError("lanzarProceso",ex.getMessage());
			throw ex;
		}
		catch (Exception exc)
		{
			exc.getMessage();
			ltLog.trazarError(exc);
			ltLog.trazarSUBError("lanzarProceso",exc.getMessage());
			throw exc;
		}
		ltLog.trazarSUBFinal  ("lanzarProceso",lpd.getProperty("log.tme.GeneradorInformeTerminales.fin.subproceso.lanzarProceso" ));

		return lbLanzarProceso;
	}





	/**
	 * Actualiza la fecha del fichero en el que se almacena
	 */
	private void actualizarFechaFichero() throws Exception
	{
		ltLog.trazarSUBInicio("actualizarFechaFichero",lpd.getProperty("log.tme.GeneradorInformeTerminales.inicio.subproceso.actualizarFechaFichero" ));

		// Instancia del conector al fichero donde se almacenan los datos para las comprobaciones
		String lsFichero = RUTA_FICHERO_ELEMENTOS+NOMBRE_FICHERO_FECHA;
		File lfFichero = new File(lsFichero);

		// Variable para guardar la fecha
		Date ldFechaActual = new Date();

		try
		{
			// Lo volvemos a sobreescribir con la fecha actual
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        	// Only the day is stored. The next threshold is counted from midnight of today, not
        	// from the time of this run.
        	String fecha = sdf.format(ldFechaActual);
			// FileWriter truncates the existing date. The date is written without a line break,
			// which readLine still accepts.
			BufferedWriter bw = new BufferedWriter(new FileWriter(lfFichero));;
			bw.write(fecha);
			bw.close();

			// Añadimos una traza para controlar que ha ocurrido esto sin problemas
			ltLog.trazarMSJComentario("Se ha actualizado la fecha en el fichero de configuración. Fecha: "+ fecha);
		}

		catch (IOException e)
		{
			ltLog.trazarError(e);
			ltLog.trazarSUBError("actualizarFechaFichero",e.getMessage());
			throw e;
		}
		catch (Exception ex)
		{
			ltLog.trazarError(ex);
			ltLog.trazarSUBError("actualizarFechaFichero",ex.getMessage());
			throw ex;
		}
		ltLog.trazarSUBFinal("actualizarFechaFichero",lpd.getProperty("log.tme.GeneradorInformeTerminales.fin.subproceso.actualizarFechaFichero" ));
	}

	/**
	 * Escribe los datos en el fichero de elementos
	 * @param lvElementos Datos que se deben escribir en el fichero
	 */
	private void escribirDatosFichero(Vector lvElementos) throws Exception
	{
		ltLog.trazarSUBInicio("escribirDatosFichero",lpd.getProperty("log.tme.GeneradorInformeTerminales.inicio.subproceso.escribirDatosFichero" ));

		// Instancia del conector al fichero donde se almacenan los datos para las comprobaciones
		String lsFichero = RUTA_FICHERO_ELEMENTOS+NOMBRE_FICHERO_ELEMENTOS+EXTENSION_FICHERO_ELEMENTOS;
		File lfFichero = new File(lsFichero);
		BufferedWriter bw = null;
		int liTamResult = CERO;
		int liTamRegistro = CERO;
		try
		{
			if(lfFichero.exists())
			{
				lfFichero.delete();
			}
			bw = new BufferedWriter(new FileWriter(lfFichero));

			// With no rows, the file holds only the explanatory sentence, without the header.
			if ((lvElementos!=null) && (!lvElementos.isEmpty()))
			{
				// El contenido del fichero, mostrado en una hoja de Excel, sería:  Campo/Columna
				// <cabecera de datos: para que sea un xls correcto>                   Columna 1
				// <saltodelinea>
				// Campo 1 <separador de campos> Campo 2 <sep.cmp.> Campo 3 <s.r.>     Columna 2
				// Campo 1 <sep.cmp.> Campo 2 <saltodelinea>                           Columna 3
				// ....
				// Campo 15 <saltodelinea>                                             Columna 15
				bw.write(msCabeceraDocumento);
				bw.write(RETORNO_DE_CARRO);

				liTamResult = lvElementos.size();
				for(int numCol=CERO; numCol<liTamResult; numCol++)
				{
					// Each row must be a Vector whose items are Strings or null; any other type
					// fails the cast with ClassCastException.
					Vector aDatos = (Vector)lvElementos.elementAt(numCol);
					liTamRegistro = aDatos.size();

					// En cada columna, los campos se separan con el SEPARADOR
					for(int numItem = CERO; numItem <liTamRegistro; numItem++)
					{
						// Null values are written as empty fields, so later fields keep their
						// column position.
						String sDato = ((String)aDatos.get(numItem) == null ? VACIO : (String)aDatos.get(numItem));

						// Se eliminan los retornos de carro del dato
						sDato = sDato.replaceAll("\n","");
						sDato = sDato.replaceAll("\r","");

						// Values are written without quoting or escaping; only line feeds and
						// carriage returns are removed before writing.
						bw.write(sDato);

						// Fields are separated but not terminated. A row ["A","B",null] with ";"
						// is written as "A;B;", which is three fields, the last one empty.
						if(numItem != (liTamRegistro-UNO))
						{
							bw.write(SEPARADOR);
						}
					}
					// Se añade un retorno de carro para la siguiente linea de la columna
					bw.write(RETORNO_DE_CARRO);
				}

			ltLog.trazarMSJComentario("Se han escrito los datos en el fichero.");
			}
			else
			{
				ltLog.trazarMSJComentario("No hay elementos que hayan sido creados o sustituidos desde la ultima vez que se lanzo el proceso:"+FECHA_ULTIMO_LANZAMIENTO);
				// En caso de que no haya datos, se escribe el texto
				bw.write("No hay elementos que hayan sido creados o sustituidos desde la ultima vez que se lanzo el proceso. ");
			}

			bw.close();
		}
		catch (IOException e)
		{
			ltLog.trazarError(e);
			ltLog.trazarSUBError("escribirDatosFichero",e.getMessage());
			throw e;
		}
		catch (Exception ex)
		{
			ltLog.trazarError(ex);
			ltLog.trazarSUBError("escribirDatosFichero",ex.getMessage());
			throw ex;
		}
		finally
		{
			if (bw != null)
			{
				bw.close();
			}
		}
		ltLog.trazarSUBFinal("escribirDatosFichero",lpd.getProperty("log.tme.GeneradorInformeTerminales.fin.subproceso.escribirDatosFichero" ));
	}

	/**
	 * Obtiene los elementos que hayan sido creados o sustiuidos en la
	 * franja de tiempo desde la fecha que hay en el fichero del ultimo
	 * lanzamiento hasta la fecha actual.
	 *
	 * @return Vector con los datos
	 */
	private Vector obtenerElementosCreadosModificados() throws Exception
	{
		ltLog.trazarSUBInicio("obtenerElementosCreadosModificados",lpd.getProperty("log.tme.GeneradorInformeTerminales.inicio.subproceso.obtenerElementosCreadosModificados" ));

		Vector lvParameters = new Vector();
		Vector lvResult = new Vector();

        // Se añade la fecha del último lanzamiento 9 veces, una por cada parámetro
        // de la consulta en el XML.
        // Deberá haber tantos parámetros como interrogantes en la consulta en el fichero XML
        lvParameters.add(FECHA_ULTIMO_LANZAMIENTO);
        lvParameters.add(FECHA_ULTIMO_LANZAMIENTO);
        lvParameters.add(FECHA_ULTIMO_LANZAMIENTO);
        lvParameters.add(FECHA_ULTIMO_LANZAMIENTO);
        lvParameters.add(FECHA_ULTIMO_LANZAMIENTO);
        lvParameters.add(FECHA_ULTIMO_LANZAMIENTO);
        lvParameters.add(FECHA_ULTIMO_LANZAMIENTO);
        lvParameters.add(FECHA_ULTIMO_LANZAMIENTO);
        lvParameters.add(FECHA_ULTIMO_LANZAMIENTO);

		try
		{
			// The last-launch date is bound as dd/MM/yyyy text, so the XML query must read it in
			// that format. The result is a Vector of row Vectors.
			lvResult = executeSelect(SELECCION_DE_ELEMENTOS, lvParameters);
		}
		catch (Exception e)
		{
			ltLog.trazarError(e);
			ltLog.trazarSUBError("obtenerElementosCreadosModificados",e.getMessage());
			throw e;
		}

		ltLog.trazarSUBFinal  ("obtenerElementosCreadosModificados",lpd.getProperty("log.tme.GeneradorInformeTerminales.fin.subproceso.obtenerElementosCreadosModificados" ));

		return lvResult;
	}

	/**
	 * Obtiene el valor de un parámetro
	 * @param parametro Parámetro cuyo valor se quiere obtener
	 */
	private String obtenerValorParametro(String parametro) throws Exception
	{
		ltLog.trazarSUBInicio("obtenerValorParametro",lpd.getProperty("log.tme.GeneradorInformeTerminales.inicio.subproceso.obtenerValorParametro" ));

		Vector lvParameters = new Vector();
		Vector lvResult = new Vector();
		String lsDato = null;

		try
		{
			lvParameters.add(parametro);
			// If the parameter has no row, elementAt(CERO) throws. That exception is logged and
			// rethrown, which makes initResources fail.
			lvResult = executeSelect(VALOR_PARAMETRO, lvParameters);

			// Tiene un solo dato (el valor especificado para ese parametro en la tabla CONF_PARAMETROS)
			Vector vDatos = (Vector)lvResult.elementAt(CERO);
			lsDato = (String)vDatos.elementAt(CERO);
		}
		catch (Exception e)
		{
			ltLog.trazarError(e);
			ltLog.trazarSUBError("obtenerValorParametro",e.getMessage());
			throw e;
		}
		ltLog.trazarSUBFinal ("obtenerValorParametro",lpd.getProperty("log.tme.GeneradorInformeTerminales.fin.subproceso.obtenerValorParametro"));
		return lsDato;
	}

	/**
	 * Main con el que ejecutar el proceso.
	 * @param args Nombre + ruta del fichero de configuracion.
	 */

	public static void main (String[] args)
	{
		try
		{
			if (args.length > 0)
			{
				// Only the first argument is used as the properties path; any further arguments
				// are ignored.
				new GeneradorInformeTerminalesCreadosModificados(args[0]);
			}
			else
			{
				// Without arguments, a fixed default properties path is used.
				new GeneradorInformeTerminalesCreadosModificados("C:/aplicaciones/spic/netsrv/weblogic_8.1_sp5/user_projects/S7SPIC/applications/spica/processes/properties/processes.properties");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
