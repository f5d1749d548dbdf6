package com.services.utils;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

public class Utils {

	 public static final int VAL_FECHA_HORA_OK=0;
	 public static final int VAL_FECHA_INCORRECTA=1;
	 public static final int VAL_HORA_INCORRECTA=2;
     public static final int VAL_FECHA_INICIAL_INCORRECTA=3;

	public static String DATE_SEPARATOR="/";
	
	/**
	 * Every new instance resets the shared static DATE_SEPARATOR to "/", undoing any value other
	 * code assigned, and calendarToString and stringToCalendar read it on each call.
	 */
	public Utils () {
		DATE_SEPARATOR="/";
	}
	
	 /**
     * Obtiene un indice que devuelve el indice donde se encuentra el elemento a localizar
     * 
     * @param psData
     *            Vector donde estan contenidos los datos
     * @param psColumn
     *            Elemento a buscar
     * @return indice posicion del elemento localizado
     */
    public  int getIndexVector(String[] psData, String psColumn) {
        // This returns -1 when nothing matches, otherwise the first case-insensitive match. Null
        // entries never match, but a null psColumn throws.
        int liIndex = -1;
        for (int numElement = 0; numElement < psData.length; numElement++) {
            if (psColumn.equalsIgnoreCase(psData[numElement])) {
                liIndex = numElement;
                break;
            }
        }
        return liIndex;
    }
	
	/**
     * Comprueba si el elemento esta como valor en alguna de las tablas del vector
     * 
     * @param pvData
     *            Vector de tablas donde estan contenidos los datos
     * @param psColumn
     *            Elemento a buscar
     * @return cierto si el elemento ha sido localizado
     */
    public boolean isElementInVector(Vector pvData, String psColumn) {
    	boolean lbIndex = false;
        for (int numElementos = 0; numElementos < pvData.size(); numElementos++) {
            // Every element must be a Hashtable whose values are Strings, or the cast throws.
            Hashtable phtData = (Hashtable) pvData.elementAt(numElementos);
            Enumeration eKeys = phtData.keys();
            while (eKeys.hasMoreElements()) {
                if (psColumn.equalsIgnoreCase((String) phtData.get((String) eKeys.nextElement()))) {
                	lbIndex = true;
                    break;
                }
            }
            // This leaves the outer loop once the inner loop has found a match.
            if (lbIndex) {
                 break;
            }
        }
        return lbIndex;
    }
	
	/**
	* Avanza la fecha recibida numDias dias, con como mucho un cambio de mes
	*/
	public static Calendar moverFechaAdelante (Calendar C, int numDias) {
    int ENERO=1;
    int FEBRERO=2;
    int MARZO=3;
    int ABRIL=4;
    int MAYO=5;
    int JUNIO=6;
    int JULIO=7;
    int AGOSTO=8;
    int SEPTIEMBRE=9;
    int OCTUBRE=10;
    int NOVIEMBRE=11;

    Calendar result = Calendar.getInstance();

    int dia=C.get(Calendar.DAY_OF_MONTH);
    int mes=C.get(Calendar.MONTH)+1;
    int anno=C.get(Calendar.YEAR);
    int hora=C.get(Calendar.HOUR_OF_DAY);
    int min=C.get(Calendar.MINUTE);
    int seg=C.get(Calendar.SECOND);

    // Only one month change is handled. For example, day 30 of a 31-day month plus 5 days gives 35
    // > 31, so day 4 of the next month. A larger numDias leaves a day past the month's end, and
    // the setter decides how that is interpreted.
    if (mes==ENERO || mes==MARZO || mes==MAYO || mes==JULIO || mes==AGOSTO || mes==OCTUBRE) {
        if ((numDias+dia) > 31) {
            dia=numDias+dia-31;
            mes=mes+1;
        } else {
            dia=numDias+dia;
        }
    } else if (mes==ABRIL || mes==JUNIO || mes==SEPTIEMBRE || mes==NOVIEMBRE) {
        if ((numDias+dia) > 30) {
            dia=numDias+dia-30;
            mes=mes+1;
        } else {
            dia=numDias+dia;
        }
    } else if (mes==FEBRERO) {		// Año bisiesto : aplicable el algoritmo modulus-4
        if (anno%4==0) {
            if ((numDias+dia) > 29) {
                dia=numDias+dia-29;
                mes=mes+1;
            } else {
                dia=numDias+dia;
            }
        } else {
            if ((numDias+dia) > 28) {
                dia=numDias+dia-28;
                mes=mes+1;
            } else {
                dia=numDias+dia;
            }
        }
    } else {
        // Only month 12 reaches here, so overflow moves to month 1 of the next year. For example,
        // day 30 plus 5 gives day 4 of January.
        if ((numDias+dia) > 31) {
            dia=numDias+dia-31;
            mes=1;
            anno=anno+1;
        } else {
            dia=numDias+dia;
        }
    }
    // MILLISECOND is never set, so the result keeps the milliseconds of the moment getInstance was
    // called.
    result.set(anno, mes-1, dia, hora, min, seg);
    return result;
	}
	
	
	
	/**
	* El formato de fecha debe contener dia, mes y año
	* separados por SEP_FECHA.
	*
	* El formato de hora debe contener hora y minuto
	* separados por SEP_HORA.
	*/
	public static Calendar convertirCalendar (String Fecha, String Hora, String SEP_FECHA, String SEP_HORA) {
		String dia, mes, ano;
		String hora, minuto;
		StringTokenizer Cadena;
		Calendar cFecha=Calendar.getInstance();
		try
		{
						
			Cadena=new StringTokenizer(Fecha,SEP_FECHA);
		
			// The date must split into exactly three tokens and the time into exactly two,
			// otherwise the result is null. A non-numeric token also ends in null through the
			// catch.
			if (Cadena.countTokens()!=3) 
				return null;
		
			dia= Cadena.nextToken();
			mes= Cadena.nextToken();
			ano= Cadena.nextToken();

			Cadena=new StringTokenizer(Hora,SEP_HORA);
		
			if (Cadena.countTokens()!=2) 
				return null;
		
			hora= Cadena.nextToken();
			minuto= Cadena.nextToken();

			int intAno=(Integer.valueOf(ano)).intValue();
			int intMes=(Integer.valueOf(mes)).intValue();
			int intDia=(Integer.valueOf(dia)).intValue();
			int intHora=(Integer.valueOf(hora)).intValue();
			int intMinuto=(Integer.valueOf(minuto)).intValue();

			// Seconds are forced to 0; milliseconds keep the current time.
			cFecha.set (intAno, intMes - 1, intDia, intHora, intMinuto, 0);
			return cFecha;
		}
		catch (NoSuchElementException be) {
			System.out.println("Ha fallado por ... "+be);
			return null;
		}
		catch (Exception be) {
			System.out.println("Ha fallado por ... "+be);
			return null;
		}
	}
	
	/**
     * Convierte un calendario en un String
     * La separacion entre los componentes de la fecha es DATE_SEPARATOR
     * 
     * @param pcalCalendar
     *            Calendario con la fecha
     * @return fecha en formato String
     */
    public static String calendarToString(Calendar pcalCalendar) {
        String lsSeparator = DATE_SEPARATOR;
        StringBuffer lsbString = new StringBuffer();
        // No zero padding is added. Day 5 of month 3 gives "5/3/" followed by the year.
        lsbString.append(pcalCalendar.get(Calendar.DATE));
        lsbString.append(lsSeparator);
        lsbString.append((pcalCalendar.get(Calendar.MONTH)) + 1);
        lsbString.append(lsSeparator);
        lsbString.append(pcalCalendar.get(Calendar.YEAR));
        return lsbString.toString();
    }

	

    /**
     * Convierte un String en un calendario
     * El formato de fecha debe contener dia, mes y año. La separacion entre
     * los componentes de la fecha es DATE_SEPARATOR
     * 
     * @param psDate
     *            String con la fecha
     * @return Calendario en formato Calendar
     */
    public static Calendar stringToCalendar (String psDate) {
        Calendar lcalDate = Calendar.getInstance();
        String lsSeparator = DATE_SEPARATOR;
        // A null, empty, or short string leaves lcalDate at the current date and time. A parse
        // error from a short string is swallowed, and set(y, m, d) never touches the time fields.
        if ((psDate != null) && (!psDate.equals(""))) {
            StringTokenizer lstkDate = new StringTokenizer(psDate, lsSeparator);
            String lsDate = "";
            String lsMonth = "";
            String lsYear = "";
            if (lstkDate.countTokens() > 0) {
                try {
                    lsDate = lstkDate.nextToken();
                    lsMonth = lstkDate.nextToken();
                    lsYear = lstkDate.nextToken();
                    // The month is entered one-based and stored zero-based, hence the -1.
                    lcalDate.set(
                        (new Integer(lsYear.trim())).intValue(), (new Integer(lsMonth.trim())).intValue() -1,
                        (new Integer(lsDate.trim())).intValue());
                } catch (Exception pe) {
                }
            }
        }
        return lcalDate;
    }
		
	/**
	*El formato de fecha debe contener dia, mes y año.
	*La separacion entre los componentes de la fecha es psSepFecha
	*Tambien es usado para convertir datos como la hora, usando el atributo separador
	*/
	public static Calendar convertirCalendar (String psFecha, String psSepFecha) {
		String lsDia, lsMes, lsAnio;
		StringTokenizer lsCadena;
		Calendar lcFecha=Calendar.getInstance();
		try
		{
			lsCadena=new StringTokenizer(psFecha,psSepFecha);

			if (lsCadena.countTokens()!=3)
				return null;

			lsDia=lsCadena.nextToken();
			lsMes=lsCadena.nextToken();
			lsAnio=lsCadena.nextToken();

			int intAno=(Integer.valueOf(lsAnio)).intValue();
			int intMes=(Integer.valueOf(lsMes)).intValue();
			int intDia=(Integer.valueOf(lsDia)).intValue();

			// Hours, minutes and seconds are set to 0, but milliseconds keep the current time.
			lcFecha.set (intAno, intMes - 1, intDia, 0, 0, 0);
			return lcFecha;
		}
		catch (NoSuchElementException be) {
			be.printStackTrace();
			return null;
		}
		catch (Exception be) {
			be.printStackTrace();
			return null;
		}
	}

	/**
     * Compara dos fechas
     * 
     * @param  pcalFecha1		primera fecha
     *@param pcalFecha2			segunda fecha
     * @return boolean			devuelve si son iguales o no
     */
   	public static boolean compareDate (Calendar pcalFecha1, Calendar pcalFecha2) {
   		// Milliseconds are not compared.
   		if ((pcalFecha1.get (Calendar.YEAR) == pcalFecha2.get (Calendar.YEAR)) &&
		    	(pcalFecha1.get (Calendar.MONTH) == pcalFecha2.get (Calendar.MONTH)) &&
		    	(pcalFecha1.get (Calendar.DAY_OF_MONTH) == pcalFecha2.get (Calendar.DAY_OF_MONTH)) &&
		    	(pcalFecha1.get (Calendar.HOUR_OF_DAY) == pcalFecha2.get (Calendar.HOUR_OF_DAY)) &&
		    	(pcalFecha1.get (Calendar.MINUTE) == pcalFecha2.get (Calendar.MINUTE)) &&
		    	(pcalFecha1.get (Calendar.SECOND) == pcalFecha2.get (Calendar.SECOND))
		) {
            return true;
        }
        return false;
    }	

    /**
     * Compara dos fechas
     * 
     * @return ...				retorna 0 si el inicio no es superior al fin, 1 si el inicio es superior al fin,
     *                          2 si es el mismo dia y la hora de inicio es superior a la de fin
     */
    public static int compareDates (Calendar pcalDateIni, String psHourIni, Calendar pcalDateEnd, String psHourEnd) {
        if ((pcalDateIni != null) && (pcalDateEnd != null)) {
                if ((pcalDateIni.get(Calendar.DATE) == pcalDateEnd.get(Calendar.DATE))
                    && (pcalDateIni.get(Calendar.MONTH) == pcalDateEnd.get(Calendar.MONTH))
                    && (pcalDateIni.get(Calendar.YEAR) == pcalDateEnd.get(Calendar.YEAR))) {
                	// When both dates fall on the same day and the times are in order, control
                	// falls through to the final return 0. The Calendars' own time fields are
                	// never compared; only the hour strings are.
                	if (!compareTimes(psHourIni, psHourEnd)) return 2;
                } else if ((pcalDateIni.get(Calendar.YEAR)) > (pcalDateEnd.get(Calendar.YEAR))) {
                    return 1;
                } else if ((pcalDateIni.get(Calendar.YEAR)) == (pcalDateEnd.get(Calendar.YEAR))
                    && (pcalDateIni.get(Calendar.MONTH)) > (pcalDateEnd.get(Calendar.MONTH))) {
                    return 1;
                } else if ((pcalDateIni.get(Calendar.YEAR)) == (pcalDateEnd.get(Calendar.YEAR))
                    && (pcalDateIni.get(Calendar.MONTH)) == (pcalDateEnd.get(Calendar.MONTH))
                    && (pcalDateIni.get(Calendar.DATE)) > (pcalDateEnd.get(Calendar.DATE))) {
                    return 1;
                } else {
                    return 0;
                }
        }
        return 0;
    }	

    /**
     * Compara dos horas
     * 
     * @return boolean Comparacion
     */
    public static boolean compareTimes(String psHourIni, String psHourEnd) {
    	// The result is true when either string is null or empty, or on any parse error. It is
    	// false only when the start is later than the end; equal times give true. For example,
    	// "10:30" against "10:15" gives false.
    	if ((psHourIni != null) && (!psHourIni.equals("")) && (psHourEnd != null) && (!psHourEnd.equals(""))) {
	        StringTokenizer lstkHourIni = new StringTokenizer(psHourIni, ":");
	        StringTokenizer lstkHourEnd = new StringTokenizer(psHourEnd, ":");
	
	        int liHourIni;
	        int liHourEnd;
	        int liMinIni;
	        int liMinEnd;
	        
	        try {
	            // Each pass reads two tokens from each string, hour then minute, so a string with
	            // an odd number of fields throws and the catch returns true.
	            while (lstkHourIni.hasMoreTokens() && lstkHourEnd.hasMoreTokens()) {
	                liHourIni = new Integer(lstkHourIni.nextToken()).intValue();
	                liHourEnd = new Integer(lstkHourEnd.nextToken()).intValue();
	                liMinIni = new Integer(lstkHourIni.nextToken()).intValue();
	                liMinEnd = new Integer(lstkHourEnd.nextToken()).intValue();
	                if (liHourIni > liHourEnd) return false;
	                if (liHourIni == liHourEnd) {
	                	if (liMinIni > liMinEnd) return false; 
	                }
	            }
	        } catch (Exception pe) {
	            return true;
	        }
    	}
        return true;
    }

	
	/**
	 * Este método obtiene tres parametros.
	 *  @param  Valor   valor que se compara
	 *  @param Constante valor con el cual se compara.
	 *  @param SEP_DEC separador decimal para el número
	 *	Compara el valor recibido con la constante.  Retorna false solo si el valor es mayor que la constante.
	 */


	public static boolean esMenor (String Valor, String Constante, String SEP_DEC) {

		boolean blresultado=true;
		String parteEntera;
 		String parteDecimal;
		StringTokenizer Cadena;
		Float fValor, fConstante;

		// An empty value, more than two parts, or any parse failure all leave the result true.
		// Equal values also give true. Valor must not be null, because trim runs before the try.
		if (Valor.trim().length()==0) return blresultado;

	try
	{
		Cadena=new StringTokenizer(Valor,SEP_DEC);
		if (Cadena.countTokens()==1)
		{
			parteEntera=Cadena.nextToken();
			fValor=new Float (parteEntera);
		}
		else
		{
			if (Cadena.countTokens()==2)
			{
				parteEntera=Cadena.nextToken();
				parteDecimal=Cadena.nextToken();
				// The two parts are rejoined with '.' so Float can parse them. For example, "3,5"
				// with "," becomes 3.5. Constante is parsed as is and must already use '.'.
				fValor=new Float (parteEntera+'.'+parteDecimal);	
			}
			else
				return blresultado;
		}
		fConstante=new Float (Constante);
		if (fValor.compareTo(fConstante)==1)
			blresultado=false;
	}
	catch (NoSuchElementException be)
	{
		System.out.println("Ha fallado por ... "+be);
	}
	catch (Exception be)
	{
		System.out.println("Ha fallado por ... "+be);
	}
	return blresultado;
}

	/*
	Convierte un numero decimal con coma a uno con punto
	*/
	public static String DecimalComaAPunto (String Valor) {
		String slresultado="";
		String parteEntera;
 		String parteDecimal;
		StringTokenizer Cadena;
		if (esCadenaVacia(Valor)) return slresultado;
		try
		{
			Cadena=new StringTokenizer(Valor,",");
			// More than two parts returns "". For example, "1,5" becomes "1.5". A null value
			// throws from esCadenaVacia.
			if (Cadena.countTokens()==1)
			{
				parteEntera=Cadena.nextToken();
				slresultado=parteEntera;
			}
			else
			{
				if (Cadena.countTokens()==2)
				{
					parteEntera=Cadena.nextToken();
					parteDecimal=Cadena.nextToken();
					slresultado= parteEntera+'.'+parteDecimal;	
				}
			}
		}
		catch (NoSuchElementException be)
		{
			System.out.println("Ha fallado por ... "+be);
		}
		catch (Exception be)
		{
			System.out.println("Ha fallado por ... "+be);
		}
		return slresultado;
	}

	/*
	Convierte un numero decimal con punto a uno con coma
	*/
	public static String DecimalPuntoAComa (String Valor) {
		String slresultado="";
		String parteEntera;
 		String parteDecimal;
		StringTokenizer Cadena;
		if (esCadenaVacia(Valor)) return slresultado;
		try
		{
			Cadena=new StringTokenizer(Valor,".");
			// More than two parts returns "". For example, "1.5" becomes "1,5".
			if (Cadena.countTokens()==1)
			{
				parteEntera=Cadena.nextToken();
				slresultado=parteEntera;
			}
			else
			{
				if (Cadena.countTokens()==2)
				{
					parteEntera=Cadena.nextToken();
					parteDecimal=Cadena.nextToken();
					slresultado= parteEntera+','+parteDecimal;	
				}
			}
		}
		catch (NoSuchElementException be)
		{
			System.out.println("Ha fallado por ... "+be);
		}
		catch (Exception be)
		{
			System.out.println("Ha fallado por ... "+be);
		}
		return slresultado;
	}

	public static boolean esCadenaVacia(String cadena)
	{
		// A null argument throws NullPointerException; whitespace alone counts as empty.
		return (cadena.trim().length()==0);
	}

/**
 * Este método obtiene la fecha del sistema y la devuelve en el formato que le es pasado
 * como parametro.
 * @param format Formato a devolver de la fecha actual
 * @return Cadena con la fecha del sistema en el formato que le es pasado.
 */
	public static String getFormattedDate (String format) {
		// The pattern uses SimpleDateFormat syntax; an invalid pattern throws
		// IllegalArgumentException out of this method.
		SimpleDateFormat lSimpleDateFormat = new SimpleDateFormat (format);
		lSimpleDateFormat.setTimeZone(TimeZone.getDefault());
		StringBuffer lDateStrBuf = lSimpleDateFormat.format(new Date(), new StringBuffer(), new FieldPosition(0));
		return new String(lDateStrBuf);
	}
	

	
	/**
	* Convierte una fecha dia/mes/año en una cadena de ocho digitos aaaammdd
	*/
	public String getDateEightDigits(String sDate, String sSeparador)
      {
		StringTokenizer lsToken=new StringTokenizer (sDate,sSeparador);
		String lsDay,lsMonth, lsYear;
		// Fewer than three tokens throws NoSuchElementException. For example, "5/3/24" with "/"
		// gives "00240305".
		lsDay=(String)lsToken.nextElement();
		lsDay=addZeros(lsDay, 2);
		lsMonth=(String)lsToken.nextElement();
		lsMonth=addZeros(lsMonth, 2);
		lsYear=(String)lsToken.nextElement();
		lsYear=addZeros(lsYear, 4);
		return lsYear+lsMonth+lsDay;
	}
	private String addZeros(String sStr, int iNumZeros)
	{
		// This pads on the left up to the given width; longer strings are returned unchanged.
		for (int num=sStr.length(); num<iNumZeros; num++)
		{
			sStr="0"+sStr;
		}
		return sStr;
	}
  
    /**
     * Comprueba que la cadena se pueda tratar como un año válido
     * 
     * @param psAno
     *            Cadena posible año
     * @return cierto si es un año válido
     */
    public static boolean esAnoValido(String psAno) {
        boolean lbResultado = true;
        try {
            // Any int is accepted, including negative values. A null or non-numeric string gives
            // false.
            Integer.valueOf(psAno);
        } catch (NumberFormatException nfe) {
            lbResultado = false;
        }

        return lbResultado;
    }
	
	/**
	 * Devuelve un array de Strings con los elementos recibidos
	 * @param pvValues elementos que conforman la cadena
	 * @return devuelve un array de String o nulo.
	 */
    public static String[] getStrArray(Vector pvValues) {
        try {
            // A null Vector or a non-String element makes the result null.
            String[] lStrArray = new String[pvValues.size()];
            for (int i = 0; i < pvValues.size(); i++) {
                lStrArray[i] = (String) pvValues.get(i);
            }
            return lStrArray;
        } catch (Exception e) {
            return null;
        }
    }
    
	/**
	 * Devuelve un array de Strings con los elementos recibidos
	 * @param psValue elementos que conforman la cadena 
	 * @param psSep separador de los elementos  
	 * @return devuelve un array de String o nulo. 
	 */
    public static String[] getStrArray (String psValue, String psSep) {
        try {
            // Runs of separators produce no empty entries, and a null psValue gives null.
            StringTokenizer lstAux = new StringTokenizer(psValue, psSep);
			String[] lsarr = new String[lstAux.countTokens()];		
			int i = 0;        
            while(lstAux.hasMoreTokens()){	
            	lsarr[i] = lstAux.nextToken();
            	i++;		
            }		
            return lsarr;
        } catch (Exception e) {
            return null;
        }
    }	
    
    
   /**
	* Devuelve un vector con los datos recibidos pero con los datos repetidos eliminados
	* @param elems Vector que contiene las cadenas que se procesaran
	*/
	
	public Vector getElemsUnicos(Vector elems)
	{
	try {
		boolean bEncontrado =false;
		Vector vResultado= new Vector();
		if(elems != null)
		{
		    int tamanioElems=elems.size();
			if(tamanioElems != 0)
			{
				vResultado.addElement((String) elems.elementAt(0));
				// The first element is already in vResultado, so on index 0 the inner loop finds
				// it and skips it. Order is kept, the first spelling of each case-insensitive
				// duplicate wins, and a null element makes the call return null.
				for (int contador=0; contador < tamanioElems; contador++)
				{
					String lsDatos=(String)elems.elementAt(contador);
					int tamanioResultado = vResultado.size();
					String parDatosInternos="";
					
					for (int contadorInterno=0; contadorInterno<tamanioResultado; contadorInterno++)
					{
						parDatosInternos = (String)vResultado.elementAt(contadorInterno);
						if (lsDatos.equalsIgnoreCase(parDatosInternos))
						{
							bEncontrado = true;
							break;
						}
					}
					if (bEncontrado)
						bEncontrado = false;
					else
					{
						vResultado.addElement(lsDatos);
					}
				}
			}
		}
		else
		{
			System.out.println("Utils : No se ha podido generar el vector de elementos únicos");
			return null;
		}
		return vResultado;
		}catch (Exception e) {
			System.out.println("Utils : No se ha podido generar el vector de elementos únicos. Motivo : "+e);
			return null;
			}
	}

	/**
	 * Convierte una cadena con separadores a un array de cadenas
	 * @param psString cadena a transformar
	 * @param psSeparador separador de los elementos
	 * @return array de cadenas 
	 */
	public String[] transfromStringToStringArrays(String psString, String psSeparador) 
    {
    Vector vResultado = new Vector();
    // An empty string gives an empty array; a null string throws NullPointerException.
    if (!psString.equals("")) 
    {    
    	StringTokenizer lsToken=new StringTokenizer (psString,psSeparador);
        while (lsToken.hasMoreElements()) 
        {        	
			vResultado.addElement((String)lsToken.nextElement());
        }	                 
     }
    String[] lsDN = new String[vResultado.size()];
    for(int num=0; num <vResultado.size();num++)
    {
         lsDN[num]=(String)vResultado.elementAt(num);
    }
   
    return lsDN;
  }
  
  /**
   * Devuelve la cadena con el caracter sustiuto si esta esta a null.
   * @param psString
   *            Cadena a evaluar
   * @param psCharacter
   *            Caracter de sustitucion
   * @return Devuelve la cadena con el caracter sustiuto si esta esta a null.
   **/
  public static String transformNull(String psString, String psCharacter) {
      String lsString = "";
      if (psString == null) {
          lsString = psCharacter;
      } else {
          lsString = psString;
      }
      return lsString;
  }
	
  /**
   * Devuelve una cadena vacia cuando la que se analiza es null
   * @param psString
   * @return Devuelve una cadena vacia cuando la que se analiza es null
   **/
  public static String transformNull(String psString) {
      String lsString = "";
      if (psString == null) {
          lsString = "";
      } else {
          lsString = psString;
      }
      return lsString;
  }
	
	/**
	 * Sustituye los caracteres psAnt por los psNuv.
	 * @param psValue
	 *            Cadena en la que se realizan los cambios
	 * @param psAnt
	 *            Caracteres a buscar en la de origen para sustituirlos por la nueva cadena
	 * @param psNuv
	 *            Cadena nueva
	 * @return Devuelve la cadena con las sustituciones.
	 */
	public static String replace(String psValue, String psAnt, String psNuv) {
		StringBuffer lsbCadena = new StringBuffer();
		StringTokenizer lsToken=new StringTokenizer (psValue,psAnt,true);
		  while (lsToken.hasMoreElements()) 
		  {
			String lsElement=(String)lsToken.nextElement();
			if(psAnt.indexOf(lsElement)>=0){
				lsbCadena.append(psNuv);
			} else {
				lsbCadena.append(lsElement);
			}
		}          
		return lsbCadena.toString();
	}
	
	/**
	* Genera una fecha a partir de la fecha del sistema con una diferencia con
	* respecto al dia actual
	*/
	public static Calendar getProcessDate(String psDateOffSet) {
	
        int liDateOffSet = 0;
        if (psDateOffSet != null) {
            // A non-numeric offset throws NumberFormatException to the caller. A null offset means
            // today, and a negative offset moves back.
            liDateOffSet = (new Integer(psDateOffSet)).intValue();
        }
        Calendar lcalCurrDate = Calendar.getInstance();

        // Calendar.add carries over month and year boundaries, unlike moverFechaAdelante.
        lcalCurrDate.add(Calendar.DATE, liDateOffSet);
        return lcalCurrDate;
	}
	
	/**
	* Genera un String con la fecha a partir de la fecha del sistema con una diferencia con
	* respecto al dia actual
	*/
	public static String getProcessDateString(String psDateOffSet) {

        int liDateOffSet = 0;
        if (psDateOffSet != null) {
            liDateOffSet = (new Integer(psDateOffSet)).intValue();
        }
        Calendar lcalCurrDate = Calendar.getInstance();

        lcalCurrDate.add(Calendar.DATE, liDateOffSet);

        int liDate = lcalCurrDate.get(Calendar.DATE);
		String lsDate="";
		// Day and month are padded to two digits, giving dd/MM/yyyy with a fixed "/".
		if (liDate < 10) lsDate = "0";
		lsDate = lsDate + "" + liDate;
		StringBuffer lsbMonth = new StringBuffer();
        lsbMonth.append((lcalCurrDate.get(Calendar.MONTH))+1);
        String lsYear = "" + lcalCurrDate.get(Calendar.YEAR);
        if (lsbMonth.toString().length() == 1) {
            lsbMonth.insert(0, "0");
        }
        return lsDate + "/" + lsbMonth.toString() + "/" + lsYear;
	}
	
	/** 
	* Genera una fecha a partir de otra recibida con una diferencia con respecto al dia de la otra
	*/
	public static Calendar getProcessDate(Calendar pcalDate,String psDateOffSet) {

        int liDateOffSet = 0;
        if (psDateOffSet != null) {
            liDateOffSet = (new Integer(psDateOffSet)).intValue();
        }
		// The Calendar passed in is modified in place, and the same object is returned.
		pcalDate.add(Calendar.DATE, liDateOffSet);
        return pcalDate;
	}

	/**
	* Genera un String con la fecha a partir de otra recibida con una diferencia con respecto al dia de la otra
	*/
	public static String getProcessDateString(Calendar pcalDate,String psDateOffSet) {
        int liDateOffSet = 0;
        if (psDateOffSet != null) {
            liDateOffSet = (new Integer(psDateOffSet)).intValue();
        }
        // This changes the caller's Calendar. Here the day is not zero-padded while the month is,
        // and the separator is always "/" rather than DATE_SEPARATOR.
        pcalDate.add(Calendar.DATE,liDateOffSet);
        String lsDate = "" + pcalDate.get(Calendar.DATE);
        StringBuffer lsbMonth = new StringBuffer();
        lsbMonth.append((pcalDate.get(Calendar.MONTH))+1);
        String lsYear = "" + pcalDate.get(Calendar.YEAR);
        if (lsbMonth.toString().length() == 1) {
            lsbMonth.insert(0, "0");
        }
        return lsDate + "/" + lsbMonth.toString() + "/" + lsYear;
	}	
	
	 /**
     * Da formato de entrada a la información para consultas SQL, en este caso duplica
     * las comillas y los porcentajes
     * 
     * @param psData
     *            Informacion a tratar
     * @return Información convertida
     */
    public static String dbFormat(String psData) {
        try {
            // Each single quote becomes two and each % becomes %%.
            String[] larrCodes = { "'", "%" };
            String[] larrReplaceCodes = { "''", "%%" };
            String lsText = psData;
            for (int n = 0; n < larrCodes.length; n++) {
                lsText = replace(lsText, larrCodes[n], larrReplaceCodes[n]);
            }

            return lsText;
        } catch (Exception pe) {
            return psData;
        }
    }	
	
	/**
     * Quita caracteres que provocan problemas en el HTML
     * 
     * @param psData
     *            Informacion a tratar
     * @return Información convertida
     */
    public static String htmlFormat(String psData) {
        try {
            String[] larrCodes = { "#", "$", "%", "&", "/", "<", ">", "\\" };
            String[] larrReplaceCodes = { "&#35;", "&#36;", "&#37;", "&#38;", "&#47;", "&#60;",
                    "&#62;", "&#92;"
            };
            StringBuffer lsbText = new StringBuffer();
            for (int i = 0; i < psData.length(); i++) {
                String lsChar = String.valueOf(psData.charAt(i));
                int n = 0;
                while (n < larrCodes.length && !larrCodes[n].equals(lsChar)) {
                    n++;
                }
                lsbText.append(n < larrCodes.length ? larrReplaceCodes[n] : lsChar);
            }
            String lsText = lsbText.toString();

            return lsText;
        } catch (Exception pe) {
            return psData;
        }
    }
		/*
	 * Devuelve la cadena sin espacios en los extremos, o vacia si es null, "null" o "_EMPTY_"
	 */
	public static String transform (String strEntrada) {
		String sTemp=strEntrada;
		String ss="";
		if(sTemp==null) { 
			sTemp="";
		}

		ss=sTemp.trim();
		// After trimming, "null" and "_EMPTY_" in any letter case are both treated as empty.
		if(ss.equalsIgnoreCase("null")) {
			ss = "";
		}

		if(ss.equalsIgnoreCase("_EMPTY_")) {
			ss = "";
		}
		return ss;
	}
	
 	
}
