package spic.processes.utils;

import java.io.File;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import spic.architecture.ProcessLogger;

/**
 * Clase de utilidades generales para validaciones, etc 
 */
public class Utils {
	
/**
 * Realiza la validacion de una fecha
 * @param fecha Entrada de tipo String con la fecha a validar
 * @return true si es valida, false en caso contrario
 */
	public static boolean isFechaValida(String fecha) {
		try {
			// Parsing is non-lenient, so out-of-range values such as day 32 fail instead of
			// rolling into the next month.
			SimpleDateFormat formatoFecha = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
			formatoFecha.setLenient(false);
			ParsePosition posicion = new ParsePosition(0);
			if (formatoFecha.parse(fecha, posicion) == null || posicion.getIndex() != fecha.length()) {
				throw new ParseException(fecha, posicion.getErrorIndex());
			}
		} catch (ParseException e) {
			return false;
		}
		return true;
	}
	
	/**
	 * Devuelve la fecha con un formato determinado.
	 * @param fecha Entrada: parametro con la fecha
	 * @param formato Entrada: parametro que indica el formato de la fecha
	 * @return Salida del metodo, tipo String con la fecha en un formato determinado.
	 */
	public static String getFechaConFormato(Date fecha, String formato) {
		// The format pattern comes from the caller; an invalid pattern throws
		// IllegalArgumentException.
		SimpleDateFormat formatoFecha = new SimpleDateFormat(formato, Locale.getDefault());
		formatoFecha.setLenient(false);
		 String sFecha = formatoFecha.format(fecha);
		return sFecha;
	}
	
	/**
	 * Valida si una cadena es vacia.
	 * @param cadena Entrada de tipo String con la cadena a comprobar.
	 * @return esCadenaVacia Salida de tipo boolean indicando si la cadena es vacia o no.
	 */
	public static boolean esCadenaVacia(String cadena){
		// Inicializo la salida a false.
		boolean esCadenaVacia = false;
		// Compruebo si la cadena no es nula
		if (null != cadena){
			// Elimino los literales "null" y "&nbsp;" que pueda contener
			cadena = cadena.replaceAll("null", "");
			// Every "null" substring is removed, so "nullnull" or "&nbsp; " counts as empty.
			cadena = cadena.replaceAll("&nbsp;", "");
		}
		// Compruebo si la cadena esta vacia
		if(null == cadena || cadena.trim().equals("")){
			esCadenaVacia = true;
		}
		return esCadenaVacia;
		
	}

	/**
	  * Comprueba si una cadena es un numero entero o no.
	  * @param cadena, Entrada: Parametro con la cadena a comprobar.
	  * @return Salida del metodo boolean.
	  */
	  public static boolean esNumeroEntero(String cadena) {
		  boolean esEntero = true;
		  try {
			  // A null string or a value outside the int range also returns false.
			  Integer.parseInt(cadena);
		  } catch (NumberFormatException nfe) {
			  esEntero = false;
		  }
		  return esEntero;
	 }		
	
	/**
	  * Comprueba si existe un fichero y en caso de no existir escribe en log.
	  * @param ruta, Entrada: Parametro con la ruta donde se encuentra el fichero.
	  * @return Salida del metodo boolean.
	  */
	  public static boolean comprobarExisteFichero(String ruta) {
	  	  File fichero = new File(ruta);
	  	  boolean existe = true;
		  // Directories count as existing too; only a missing path returns false.
		  if (!fichero.exists())   {
			  existe = false;
			  ProcessLogger.traza("No se encuentra la ruta especificada: " + ruta);
   		}
   		return existe;
	 }		
	  
	  /**
	   * Metodo que permite rellenar una series con valor 0
	   * @param serieSustitucion Entrada de tipo String con la serie de entrada
	   * @param numeroMaximo Entrada de tipo int con el numero de digitos de la serie
	   * @param numeroCadena Entrada de tipo int con el numero de caracteres existentes por default en la serie
	   * @return Devuelve el String que contiene la serie automaticamente rellenada con 0
	   */
	  public static String rellenarConCeros(String serieSustitucion,int numeroMaximo, int numeroCadena){
		  ProcessLogger.traza("-Antes NumSer. "+serieSustitucion);
		  ProcessLogger.traza("-numeroMaximo"+numeroMaximo);
		  ProcessLogger.traza("-numeroCadena"+numeroCadena);
		  // The padding uses the given numeroCadena, not the length of the series. For example
		  // ("42", 5, 2) gives "00042", and if numeroCadena is at least numeroMaximo, no zeros are
		  // added.
		  int lidiferencia=numeroMaximo-numeroCadena;
		  StringBuffer lbsCadena=new StringBuffer();
		  for(int liCon=0;liCon<lidiferencia;liCon++){
			  lbsCadena.append("0");
		  }
		  lbsCadena.append(serieSustitucion);
		  ProcessLogger.traza("-DespNumSer. "+serieSustitucion);
		  return lbsCadena.toString();
	  }
}//END Utils
