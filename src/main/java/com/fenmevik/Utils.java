package com.fenmevik;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Utils 
{
	public static Calendar moverFechaAdelante(Calendar C, int numDias) throws Exception
	{
		int ENERO      =	1; 
		int FEBRERO    =    2;		 
		int MARZO      =  	3;	 	 
		int ABRIL      =  	4;	 	 
		int MAYO       =  	5; 	 	 
		int JUNIO      =    6;		 
		int JULIO      =  	7;	 	 	 
		int AGOSTO     =  	8;	 	 
		int SEPTIEMBRE =  	9;	 	 	 
		int OCTUBRE    =  	10;	 	 
		int NOVIEMBRE  =  	11;	 	 
		
		Calendar result = Calendar.getInstance();
		
		int dia  = C.get(Calendar.DATE);
		int mes  = C.get(Calendar.MONTH)+1;
		int anno = C.get(Calendar.YEAR);
		int hora = C.get(Calendar.HOUR_OF_DAY);
		int min = C.get(Calendar.MINUTE);
		int seg = C.get(Calendar.SECOND);
		
		// Adds days with at most one month rollover. For example, 30 January plus 5 gives 35 - 31
		// = 4 February, and 30 December plus 5 gives 4 January of the next year. The hour, minute
		// and second are kept.
		if(mes == ENERO || mes == MARZO || mes == MAYO || mes == JULIO || mes==AGOSTO || mes ==OCTUBRE)
		{
			if(numDias+dia > 31)
			{
				dia = numDias+dia - 31 ;
				mes++;
			}	
			else
			{
				dia += numDias;
			}
		}
		else if(mes == ABRIL || mes == JUNIO || mes == SEPTIEMBRE || mes == NOVIEMBRE)
		{
			if(numDias+dia > 30)
			{
				dia = numDias+dia - 30 ;
				mes++;
			}
			else
			{
				dia += numDias;
			}
		}
		else if(mes== FEBRERO)
		{
			// February gets 29 days whenever the year is divisible by 4.
			if(anno%4==0)
			{
					if(numDias+dia > 29)
					{
						dia = numDias+dia - 29 ;
						mes++;
					}
					else 
					{
						dia += numDias;	
					}						
			}
			else
			{	
					if(numDias+dia > 28)
					{
						dia = numDias+dia - 28 ;
						mes++;
					}
					else 
					{
						dia += numDias;
					}
				
			}
		}
		else 
		{
			if(numDias+dia > 31)
			{
				dia = numDias+dia - 31 ;
				mes = 1 ;
				anno++;
			}
			else
			{
				dia += numDias;
			}
		}
		
		
		result.set(anno, mes-1, dia, hora, min, seg);
		
		
		
		return result;
	}
	
	public static Calendar setData(Calendar Cal) throws Exception
	{
		// Copies the date and time to the second into a new Calendar in the default time zone. The
		// milliseconds are those of the moment of the call.
		Calendar result = Calendar.getInstance();

		int dia  = Cal.get(Calendar.DATE);
		int mes  = Cal.get(Calendar.MONTH)+1;
		int anno = Cal.get(Calendar.YEAR);
		int hora = Cal.get(Calendar.HOUR_OF_DAY);
		int min = Cal.get(Calendar.MINUTE);
		int seg = Cal.get(Calendar.SECOND);
		result.set(anno, mes-1, dia, hora, min, seg);
		return result;
	}
	
	////a partir de las 24 horas se cuentan como mas dias 
	public static Calendar moverFechaAdelanteHoras(Calendar C, int horas, boolean segundos) throws Exception
	{
		int numDias = horas /24; 
		int numDiasResto = horas% 24; 
		int ENERO      =	1; 
		int FEBRERO    =    2;		 
		int MARZO      =  	3;	 	 
		int ABRIL      =  	4;	 	 
		int MAYO       =  	5; 	 	 
		int JUNIO      =    6;		 
		int JULIO      =  	7;	 	 	 
		int AGOSTO     =  	8;	 	 
		int SEPTIEMBRE =  	9;	 	 	 
		int OCTUBRE    =  	10;	 	 
		int NOVIEMBRE  =  	11;	 	 
		
		Calendar result = Calendar.getInstance();
		
		int dia  = C.get(Calendar.DATE);
		int mes  = C.get(Calendar.MONTH)+1;
		int anno = C.get(Calendar.YEAR);
		int hora = C.get(Calendar.HOUR_OF_DAY);
		int min = C.get(Calendar.MINUTE);
		int seg = C.get(Calendar.SECOND);
	

		// Below 24 hours, the whole amount is treated as the hour remainder and no full days are
		// added.
		if(horas < 24)
		{
			numDias = 0;
			numDiasResto = horas;
		}
		// Carries the hour remainder into the day count. For example, hour 20 plus 5 gives 25, so
		// the hour becomes 1 and one more day is added. A sum of exactly 24 becomes hour 0 plus
		// one day.
		if(numDiasResto > 0 )
		{
			int horassum= numDiasResto;
			if((hora + horassum) > 24)
			{
				int horExtra= hora+horassum - 24;
				numDias++;
				if(horExtra > 24)
				{
					int horResto= horExtra - 24;
					numDias++;	
					hora = horResto;
				}
				else
				{
					hora = horExtra;	
				}
				
					
			}
			else if((hora + horassum) <24)
			{
				hora= hora + horassum;
			}
			else if((hora + horassum) == 24)
			{
				hora = 0;
				numDias++;
			}
		}
		
		
		// The days are added to the month after the hour carry, so extra days from the hours are
		// included. Only one month rollover is applied.
		if(mes == ENERO || mes == MARZO || mes == MAYO || mes == JULIO || mes==AGOSTO || mes ==OCTUBRE)
		{
			if(numDias+dia > 31)
			{
				dia = numDias+dia - 31 ;
				mes++;
			}	
			else
			{
				dia += numDias;
			}
		}
		else if(mes == ABRIL || mes == JUNIO || mes == SEPTIEMBRE || mes == NOVIEMBRE)
		{
			if(numDias+dia > 30)
			{
				dia = numDias+dia - 30 ;
				mes++;
			}
			else
			{
				dia += numDias;
			}
		}
		else if(mes== FEBRERO)
		{
			if(anno%4==0)
			{
					if(numDias+dia > 29)
					{
						dia = numDias+dia - 29 ;
						mes++;
					}
					else 
					{
						dia += numDias;	
					}		
					
			}
			else
			{	
					if(numDias+dia > 28)
					{
						dia = numDias+dia - 28 ;
						mes++;
					}
					else 
					{
						dia += numDias;
					}
				
			}
		}
		else 
		{
			if(numDias+dia > 31)
			{
				dia = numDias+dia - 31 ;
				mes = 1 ;
				anno++;
			}
			else
			{
				dia += numDias;
			}
		}
		
		// Borrowing the 40 seconds can step back a minute, an hour or a day. For example, 10
		// seconds leaves lsSegundos at 30, so the minute drops by one and the seconds become 30.
		if(segundos)
		{  // se restan 40 segundos a la fecha resultante
			if(seg >= 40)
				seg=seg - 40;		
			else if(seg < 40)
			{
				int lsSegundos = 40 - seg;
				if(lsSegundos > 0)
				{
					seg=0;
					if(min > 0)
					{
						min--;
						seg=60 - lsSegundos;
					}
					else if(hora > 0)
					{
						hora--;
						min = 59;
						seg= 60 - lsSegundos;					
					}
					else if(mes==11 && dia==31)
					{
						dia--;
						hora = 23;
						min = 59;
						seg = 60 - lsSegundos;
					}
					else
					{
						// The day can reach 0 here. A default lenient Calendar resolves day 0 to
						// the last day of the previous month when it is set.
						dia--;
						hora= 23;
						min= 59;
						seg= 60 - lsSegundos;			
					}
				}
			}
		}
		
		result.set(anno, mes-1, dia, hora, min, seg);
		return result;
	}
	
	/**
	 * Returns the day difference between the two dates and ignores the time of day. An end date
	 * before the start date gives 0, but within the same month the difference can be negative.
	 */
	public static int restarFechas(Calendar Cinicio, Calendar Cfinal) throws Exception
	{
		int lsDiferenciaDias = 0;
		int lsDiferenciaMeses = 0;
		int dia  = Cinicio.get(Calendar.DATE);
		int mes  = Cinicio.get(Calendar.MONTH)+1;
		int anno = Cinicio.get(Calendar.YEAR);
		int diafin  = Cfinal.get(Calendar.DATE);
		int mesfin  = Cfinal.get(Calendar.MONTH)+1;
		int annofin = Cfinal.get(Calendar.YEAR);
				
		if(annofin==anno)
		{
			if(mesfin==mes) //minutos y segundos no se tienen en cuenta
			{
				lsDiferenciaDias= diafin - dia;
			}
			else if(mesfin>mes)
			{
				int diasMesIni= 0;
				diasMesIni = getDiasMes(mes,anno);
				lsDiferenciaMeses=mesfin-mes;
				int ind = 0;
				for(ind=0; ind <lsDiferenciaMeses; ind++)
				{	
					int mesEvalua = mes + ind + 1;
					int diasEvalua= 0;
					diasEvalua = getDiasMes(mesEvalua,anno);
					
					if(ind == (lsDiferenciaMeses - 1)) //ultimo mes, se suman solo los dias
					{
						int diasResta = diafin; 
						diasEvalua = diasResta;
					}
					lsDiferenciaDias+=diasEvalua;					
				}
				lsDiferenciaDias+= diasMesIni - dia;
			}
			else
			{
				lsDiferenciaDias= 0;
			}
		}
		else if(annofin>anno)
		{ 
			int diferAnnos = annofin-anno;
			int valorIndice = 0;
			int ind = 0;
			for(ind = 0; ind < (diferAnnos - 1); ind++)
			{
				valorIndice = annofin;
				int annoEvalua = anno + ind + 1;
				int diasRestoAnyos=0;
				if((mes > 2 ? annoEvalua : annoEvalua - 1)%4==0) //bisiesto o no (el 29 de febrero del tramo)
					diasRestoAnyos = 366;
				else
					diasRestoAnyos = 365;
				lsDiferenciaDias+=diasRestoAnyos;		
			}

			
			if(diferAnnos == 1 || valorIndice > 0)
			{	
				if(valorIndice > 0)
				{
					anno=annofin - 1;
				}
				int diasMesIni =0;
				int diasAnnoFin=0;
				
				diasMesIni = getDiasMes(mes,anno);
				
				if(mes == mesfin)
				{
					if((mes > 2 ? annofin : annofin - 1)%4==0)
						diasAnnoFin = 366;
					else
						diasAnnoFin = 365;
					if(diafin==dia) //2007 30 nov -> 2008 30 nov)
					{
						lsDiferenciaDias+= diasAnnoFin;
					}
					else if(diafin>dia) //2007 30 nov -> 2008 1 dic)
					{
						int lsdifDias= diafin-dia;
						lsDiferenciaDias+= diasAnnoFin + lsdifDias; 
					}
					else if(diafin<dia) //2007 30 nov -> 2008 20 nov)
					{
						int lsdifDias= dia- diafin;
						lsDiferenciaDias+= diasAnnoFin -lsdifDias;
					}

					
				}
				else if(mes != mesfin)
				{
					// Counts months from the one after mes to mesfin across the year boundary. For
					// example, mes 11 and mesfin 2 give 3 steps: December of the previous year,
					// January, and then only diafin days of February.
					lsDiferenciaMeses = 12 - mes;
					lsDiferenciaMeses += mesfin;
					for(ind=0; ind <lsDiferenciaMeses; ind++)
					{
						int diasEvalua= 0;
						int mesEvalua = mes + ind + 1;
						if(mesEvalua<=12)
							diasEvalua = getDiasMes(mesEvalua, annofin - 1);
						else
						{
							mesEvalua = mesEvalua - 12;
							diasEvalua = getDiasMes(mesEvalua, annofin);
						}
						
						// The last step uses the end day instead of the length of the final month.
						if(ind == (lsDiferenciaMeses - 1)) //ultimo mes, se suman solo los dias
						{
							int diasResta = diafin; 
							diasEvalua = diasResta;
						}
						lsDiferenciaDias+=diasEvalua;			
					}
					lsDiferenciaDias+=diasMesIni - dia;
				}
			}
		}
		else
		{
			lsDiferenciaDias= 0;
		}
		return lsDiferenciaDias;
	}	
	
	public static int getDiasMes(int mes, int anno) throws Exception
	{
		int diasMesIni = 0;
		
		int ENERO      =	1; 
		int MARZO      =  	3;	 	 
		int ABRIL      =  	4;	 	 
		int MAYO       =  	5; 	 	 
		int JUNIO      =    6;		 
		int JULIO      =  	7;	 	 	 
		int AGOSTO     =  	8;	 	 
		int SEPTIEMBRE =  	9;	 	 	 
		int OCTUBRE    =  	10;	 	 
		int NOVIEMBRE  =  	11;	 	 
		int DICIEMBRE  =    12;
		
		if(mes == ENERO || mes == MARZO || mes == MAYO || mes == JULIO || mes==AGOSTO || mes ==OCTUBRE)
		{
		    diasMesIni = 31;	
		}
		else if(mes == ABRIL || mes == JUNIO || mes == SEPTIEMBRE || mes == NOVIEMBRE)	
		{
			diasMesIni = 30;
		}
		else if(mes== DICIEMBRE)
		{
			diasMesIni = 31;
		}
		else
		{
			if(anno%4==0)
			{
				diasMesIni = 29;
			}
			else diasMesIni = 28; //no bisiesto
		}
		return diasMesIni;
	}
	
	public static String removeHoras(String lsFecha) throws Exception
	{
		String lsReturn="";
		if(lsFecha!=null && !lsFecha.equals("") && (lsFecha.length()>0))
		{
			StringTokenizer lstFecha = new StringTokenizer(lsFecha," ");
			// A value without a space-separated time part returns "". For example, "05/03/2008
			// 10:20" gives "05/03/2008".
			if(lstFecha.hasMoreTokens() && lstFecha.countTokens()>=2)
			{
				lsReturn= lstFecha.nextToken();
			}
		}
		return lsReturn;
	}
	
	public static Calendar getCalendar( String psFecha) throws Exception
	{
		String lsAnno = "";
        String lsMes = "";
        String lsDia = "";
        String lsHora = "";
        String lsMinuto = "";
        String lsAnnoYHora = "";
        String lsHoraCompleta = "";
        String sSeg = "";
        Calendar calendar = null;
        // The input is read as day/month/year, then an optional space and time after the year. For
        // example, "05/03/2008 10:20:30.5" gives 5 March 2008 at 10:20:30, with the fraction after
        // the dot dropped.
        StringTokenizer lstFecha = new StringTokenizer(psFecha, "/");
        lsDia = lstFecha.nextToken();
        lsMes = lstFecha.nextToken();
        lsAnnoYHora = lstFecha.nextToken();
        StringTokenizer lstAnnoYHora = new StringTokenizer(lsAnnoYHora, " ");
        lsAnno = lsAnnoYHora.trim();
        if(lstAnnoYHora.hasMoreTokens() && lstAnnoYHora.countTokens()>=2)
        {
	        lsAnno = lstAnnoYHora.nextToken();
	        lsHoraCompleta = lstAnnoYHora.nextToken();
	        StringTokenizer lstHora = new StringTokenizer(lsHoraCompleta, ":");
	        if(lstHora != null && lstHora.countTokens()>=2)
	        {
	        	lsHora = lstHora.nextToken() ;
	        	lsMinuto = lstHora.nextToken();
	        	if(lstHora.hasMoreTokens())
	        	{
	        		sSeg=lstHora.nextToken();
	        		StringTokenizer lstSegundos = new StringTokenizer(sSeg,".");
	        		if(lstSegundos.hasMoreTokens() && lstSegundos.countTokens()>=1)
	        		{
	        			sSeg= lstSegundos.nextToken();
	        		}
	        	}	        	
	        }
        }
        // When no time is given, the hour defaults to 01 rather than 00. Minutes and seconds
        // default to 00.
        if(lsHora == null || lsHora.equals(""))lsHora="01";
        if(lsMinuto == null || lsMinuto.equals(""))lsMinuto="00";
        if(sSeg == null || sSeg.equals(""))sSeg="00";
        calendar = Calendar.getInstance();
        // Calendar.set leaves MILLISECOND untouched, so the result carries the milliseconds of the
        // moment getInstance ran.
        calendar.set(new Integer(lsAnno).intValue(), new Integer(lsMes).intValue() - 1, new Integer(lsDia).intValue(), new Integer(lsHora).intValue(), new Integer(lsMinuto).intValue(), new Integer(sSeg).intValue());
        return calendar;
	}//getCalendar	
	
	/** Transforma un String nulo o vacío a "_EMPTY_" si pbBlank es true; con pbBlank false un nulo pasa a "".
	 *  Si pbYN es true, "Y" se convierte en "SI" y "N" en "NO".
	 **/
	public static String transformNull(String psValue, boolean pbBlank, boolean pbYN) throws Exception
	{
		if ((psValue==null)||(psValue.equals("")))
		{
			if (pbBlank)
			{
				psValue = "_EMPTY_";
			}
			else
			{
				psValue = "";
			}
		}
		else
		{
			if (pbYN)
			{
				if (psValue.compareTo("Y") == 0)
				{
					psValue = "SI";
				}
				else
				{
					if (psValue.compareTo("N") == 0)
					{
						psValue = "NO";
					}	
				}	
			}
		}
		return psValue;
	}
	
	
	/**
     * El metodo donde nos creamos un vector con los nombres de los meses.
     * @return vector con los nombres de los meses.
     * @exception Exception
     **/
	public static Vector setNamesMonth() throws Exception	{
		Vector mvNameMonth = new Vector();

		mvNameMonth.addElement("ENERO");
		mvNameMonth.addElement("FEBRERO");
		mvNameMonth.addElement("MARZO");
		mvNameMonth.addElement("ABRIL");
		mvNameMonth.addElement("MAYO");
		mvNameMonth.addElement("JUNIO");
		mvNameMonth.addElement("JULIO");
		mvNameMonth.addElement("AGOSTO");
		mvNameMonth.addElement("SEPTIEMBRE");
		mvNameMonth.addElement("OCTUBRE");
		mvNameMonth.addElement("NOVIEMBRE");		
		mvNameMonth.addElement("DICIEMBRE");
		return mvNameMonth;
	}	
	
	
	/**
     * Obtenemos el nombre del mes con el numero que le pasamos.
     * @param psMes         numero del mes (1-12) como cadena.
     * @param mvNameMonth   un vector con todos los nombres de meses.	
     * @return nombre del mes que devuelve.
     * @exception Exception
     **/
	public static String getNameMonth(String psMes, Vector mvNameMonth) throws Exception	{
		String lsReturn="";
		// A null or empty vector is rebuilt locally. psMes must be "1" to "12", otherwise parseInt
		// or elementAt throws.
		if(mvNameMonth==null|| mvNameMonth.isEmpty())
			mvNameMonth = setNamesMonth();
		lsReturn =(String) mvNameMonth.elementAt((Integer.parseInt(psMes)-1));
		return lsReturn;
	}	
	
	 /** 
	 * Rellenar un vector a partir de un array (copia objeto a objeto).
     */
	public static Vector getVector(Object[] psarrValues) throws Exception 
	{
		Vector lvVector = new Vector();
		int liNumeroRegistros= psarrValues.length;
		int liItem = 0;
		for(liItem = 0; liItem < liNumeroRegistros; liItem ++)
		{
			lvVector.addElement(psarrValues[liItem]);			
		}
		return lvVector;
	}

	/** 
	 * Rellenar un vector a partir de un array (conversion a Float de objetos cadena).
	 */
public static Vector getVectorNumber(Object[] psarrValues) throws Exception 
{
	Vector lvVector = new Vector();
	int liNumeroRegistros= psarrValues.length;
	int liItem = 0;
	for(liItem = 0; liItem < liNumeroRegistros; liItem ++) {
		String lsVal = psarrValues[liItem].toString();
				// La coma decimal se cambia por punto para Float.valueOf.
		if ( (lsVal!=null) && (lsVal.trim().length()>0) ) {
			// A comma in first position is not replaced. Every comma is replaced, not only the
			// last one. A blank or null-string element reaches Float.valueOf and throws
			// NumberFormatException.
			if ( lsVal.lastIndexOf(",")>0 ) 
			{
				lsVal = lsVal.replace(',','.');
			}
		}
		lvVector.addElement(Float.valueOf(lsVal));
	}
	return lvVector;
}
	
	/**
	 * Convertir TreeMap a Vector de elementos en Float.
	 */
	public static Vector transformVectorMesesAnio(TreeMap ptrIncMesAnio) throws Exception 
	{
		Vector lvMeses = new Vector();

		// Values come out in ascending key order of the TreeMap.
		Object[] loIncMesAnio = ptrIncMesAnio.values().toArray();
		lvMeses = getVectorNumber(loIncMesAnio);
										
		return lvMeses;
	}
	
	/**
	 * El metodo donde nos creamos un vector con elementos unicos.
	 * @param poArray1 primer array de tablas.
	 * @param poArray2 segundo array de tablas.
	 * @param psElemento elemento por el que se busca  en la tabla
	 * @return vector con los valores unicos.
	 * @exception Exception
	 **/
	public static Vector getVectorElemUnicos(Object[] poArray1, Object[] poArray2, String psElemento) throws Exception	{
		Vector lvElementos = new Vector();
		Hashtable lhtAux = new Hashtable();
		
		int liNumRegArray1 = 0;
		int liNumRegArray2 = 0;
		
		liNumRegArray1 = poArray1.length;
		liNumRegArray2 = poArray2.length;
		
		// Every element must be a Hashtable. The first occurrence of each value keeps its
		// position, and values from poArray1 come before those from poArray2.
		if(psElemento != null)
		{
			int ind = 0;
			for(ind=0; ind<liNumRegArray1; ind ++)
			{
				lhtAux = (Hashtable)poArray1[ind];
				
				// A row without the key yields null. existe never matches null, so a null is added
				// for each such row.
				if(!existe(lvElementos, lhtAux.get(psElemento)))
				{
					lvElementos.add(lhtAux.get(psElemento));
				}
			}
			
			for(ind=0; ind<liNumRegArray2; ind ++)
			{
				lhtAux = (Hashtable)poArray2[ind];
				
				if(!existe(lvElementos, lhtAux.get(psElemento)))
				{
					lvElementos.add(lhtAux.get(psElemento));
				}
			}
		}
		
		
		return lvElementos;
	}
	
	public static Vector getVectorElemUnicos(Object[] poArray1,  String psElemento) throws Exception	{
		Vector lvElementos = new Vector();
		Hashtable lhtAux = new Hashtable();
		
		int liNumRegArray1 = 0;
		
		
		liNumRegArray1 = poArray1.length;
		
		
		if(psElemento != null)
		{
			int ind = 0;
			for(ind=0; ind<liNumRegArray1; ind ++)
			{
				lhtAux = (Hashtable)poArray1[ind];
				
				if(!existe(lvElementos, lhtAux.get(psElemento)))
				{
					lvElementos.add(lhtAux.get(psElemento));
				}
			}
		}
		
		return lvElementos;
	}
	
	/**
	 * El metodo donde se comprueba si un objeto se encuentra en el vector pasado como parametro.
	 * @param pvVector vector donde se busca.
	 * @param poElem objeto buscado.
	 * @return true si el objeto esta en el vector.
	 **/
	
	private static boolean existe(Vector pvVector, Object poElem) throws Exception
	{	
		boolean lbExiste = false;
		int liNumReg =0;		
		
		try
		{
			// A null element, an empty vector or an exception gives false. The exception is
			// printed and not thrown.
			if(pvVector != null && !pvVector.isEmpty() && poElem!=null)
			{			
			liNumReg = pvVector.size();
			int ind = 0;			
							
			for(ind = 0; ind < liNumReg && lbExiste==false; ind ++)
			{				
				if(poElem.equals(pvVector.elementAt(ind)))
				{
					lbExiste = true;
				}
			}
			}				
		}
		catch (Exception lerr)
		{
			lerr.printStackTrace();
		}
		
		return lbExiste;
	
	}
	
	public static String calculaDouble(String lsNum1, String lsNum2) throws Exception
	{		
		DecimalFormat lobjDecimal = new DecimalFormat("###.#"); //redondea a un decimal en principio
		double lsDoubleNum1 = 0;
		double lsDoubleNum2 = 0;
		double lsResultado = 0;
		String sResultado="0.0";
		
		if((lsNum1!=null) && (!lsNum1.equals("")) && lsNum1.length() >0)
			lsDoubleNum1 = Double.parseDouble(lsNum1);
		if((lsNum2!=null) && (!lsNum2.equals(""))&& lsNum2.length()>0)
			lsDoubleNum2 = Double.parseDouble(lsNum2);
		// Returns a percentage to one decimal, for example "1" and "3" give 33.3. Division is
		// skipped only when the divisor is literally "0", and then the result stays 0.
		if(((lsNum1!=null) && (!lsNum1.equals("")) && lsNum1.length() >0) &&((lsNum2!=null) && (!lsNum2.equals(""))&& lsNum2.length()>0) && (!lsNum2.equals("0")))
			lsResultado = (lsDoubleNum1*100)/lsDoubleNum2;
			
		// The pattern has no grouping separator. Because of that, a comma in the output can only
		// be the decimal separator of the default locale, and it is turned into a dot.
		sResultado = lobjDecimal.format(lsResultado);		
		if(sResultado!=null)
			sResultado = sResultado.replaceFirst(",",".");
		return sResultado;
	}
	
	public static String calculaDoubleTiempos(String lsNum1, String lsNum2) throws Exception
	{		
		DecimalFormat lobjDecimal = new DecimalFormat("###.#####"); //redondea a 5 decimales en principio
		double lsDoubleNum1 = 0;
		double lsDoubleNum2 = 0;
		double lsResultado = 0;
		String sResultado="0.0";
		
		if((lsNum1!=null) && (!lsNum1.equals("")) && lsNum1.length() >0)
			lsDoubleNum1 = Double.parseDouble(lsNum1);
		if((lsNum2!=null) && (!lsNum2.equals(""))&& lsNum2.length()>0)
			lsDoubleNum2 = Double.parseDouble(lsNum2);
		if(((lsNum1!=null) && (!lsNum1.equals("")) && lsNum1.length() >0) &&((lsNum2!=null) && (!lsNum2.equals(""))&& lsNum2.length()>0))
		{
			// When the divisor is "0", the first value is returned unchanged. Otherwise "7" and
			// "2" give "3.5".
			if(!lsNum2.equals("0"))
				lsResultado = (lsDoubleNum1)/lsDoubleNum2;
			else
				lsResultado = lsDoubleNum1;
		}
		sResultado = lobjDecimal.format(lsResultado);		
		if(sResultado!=null)
			sResultado = sResultado.replaceFirst(",",".");
		return sResultado;
	}
	
	public static String calculaDoubleTiemposMult(String lsNum1, String lsNum2) throws Exception
	{		
		DecimalFormat lobjDecimal = new DecimalFormat("###.#"); //redondea a 1 decimal en principio
		double 		lsDoubleNum1 = 0;
		double  	lsDoubleNum2 = 0;
		double 		lsResultado = 0;
		String 		sResultado	= "0.0";
		
		if((lsNum1!=null) && (!lsNum1.equals("")) && lsNum1.length() >0)
			lsDoubleNum1 = Double.parseDouble(lsNum1);
		if((lsNum2!=null) && (!lsNum2.equals(""))&& lsNum2.length()>0)
			lsDoubleNum2 = Double.parseDouble(lsNum2);
		// Only lsNum2 is checked. An empty lsNum1 was left at 0, so the product is 0.
		if((lsNum2!=null) && (!lsNum2.equals(""))&& lsNum2.length()>0 && 
				(lsNum2!=null) && (!lsNum2.equals(""))&& lsNum2.length()>0)
		{
			lsResultado = (lsDoubleNum1*lsDoubleNum2);
		}
		sResultado = lobjDecimal.format(lsResultado);		
		if(sResultado!=null)
			sResultado = sResultado.replaceFirst(",",".");
		return sResultado;
	}
	
	/**
     * Obtenemos el numero del mes con el nombre que le pasamos.
     * Con esta funcion le pasamos al parametro psMes el nombre del mes String.
     * @param psMes    nombre del mes (ENERO).
     * @return posicion del mes (0-11), o -1 si no se encuentra.
     * @exception Exception
     **/
	public static int getNumMes(String psMes) throws Exception	{
		   int liMes = 0;
		   Vector lvMeses = setNamesMonth();
		   // The match is exact and case-sensitive against the upper-case names, and the result is
		   // 0-based.
		   liMes = lvMeses.indexOf(psMes); 
		   return liMes;
	}
	
	
	/**
     * Obtenemos la abreviatura del mes con el indice que se le pasa.
     * @param indMes    indice del mes (0-11).
     * @return abreviatura del mes (En, Fb, ...).
     * @exception Exception
     **/
	public static String getDescMes(int indMes) throws Exception	{
		   String lsMes = "";
		   Vector lvMeses = new Vector();
		   lvMeses.addElement("En");
		   lvMeses.addElement("Fb");
		   lvMeses.addElement("Mz");
		   lvMeses.addElement("Ab");
		   lvMeses.addElement("My");
		   lvMeses.addElement("Jn");
		   lvMeses.addElement("Ji");
		   lvMeses.addElement("Ag");
		   lvMeses.addElement("Sp");
		   lvMeses.addElement("Oc");
		   lvMeses.addElement("Nv");
		   lvMeses.addElement("Dc");
		  
		   // An index outside 0-11 throws from elementAt.
		   lsMes=lvMeses.elementAt(indMes).toString();   
		   return lsMes;
	}	
	
	/** Comprime el fichero pasado por parametros (path completo) usando las clases 
	*    de compresion zip de la api de java y, si termina bien, borra el original.
	*  @param fichero Nombre del fichero a comprimir (path completo).
	*  @param plog    Instancia del trazador.
	*  @return          nombre del fichero .zip si termina OK, si no el nombre original
	**/ 
    public static String getFicheroZip(String fichero, logj_lj_TrazadorAppTsm plog) throws Exception {
    	if (plog!=null)
    		plog.trazarSUBInicio("Utils.gerFicheroZip", "Inicio del metodo getFicheroZip");
    	
    	String 					 lsNombreFicheroGrabado = fichero;
    	String                   ficheroZip             = fichero + ".zip";
    	boolean                  zipBool                = Utils.comprimirFichero(fichero,ficheroZip,plog);	
    	StringBuffer           lsb 		          = null;
    	
       // The original file is deleted only after compression reports success. The result of delete
       // is not checked, so the returned .zip name does not guarantee that the original is gone.
       if (zipBool == true){
            lsb = new StringBuffer().append(" # El fichero [")
                                    .append(fichero)	
                                    .append("] se ha comprido correctamente a [")
                                    .append(ficheroZip)
                                    .append("].");
             if (plog!=null) plog.trazarMSJComentario(lsb.toString());
             
             File ficheroAborrar = new File(fichero);
             lsb = new StringBuffer().append(" # Borrando fichero [")
					                .append(fichero)	
					                .append("] del servidor.");
             if (plog!=null) plog.trazarMSJComentario(lsb.toString());  
             ficheroAborrar.delete();
             lsNombreFicheroGrabado = ficheroZip;
       }
       else {

       		lsb = new StringBuffer().append(" # No se borra el fichero ")
       								.append(fichero)
       								.append(". El subproceso ZIP no ha terminado correctamente.");
       		if (plog!=null) plog.trazarMSJComentario(lsb.toString());
       }

       if (plog!=null) plog.trazarSUBFinal("Utils.gerFicheroZip", "Fin del metodo getFicheroZip");
       return lsNombreFicheroGrabado;
   }
    	
    /** Comprime el fichero pasado por parametros (path completo) usando las clases 
	*    de compresion zip de la api de java.
	*  @param inFile  Nombre del fichero a comprimir (path completo).
	*  @param outFile Nombre del fichero comprimido.
	*  @param plog    Instancia del trazador.
	*  @return          true - si termina OK
	**/ 
 public static boolean comprimirFichero(String inFile, String outFile, logj_lj_TrazadorAppTsm plog) {

 	if (plog!=null) plog.trazarSUBInicio("Utils.comprimirFichero", "Inicio del metodo comprimirFichero");

 	boolean         lbool  = false;
 	byte[] buf             = new byte[1024];
 	File ficheroTemporal   = new File(inFile);
 	String sin		       = new File(inFile).getAbsolutePath();
 	String sout		       = new File(outFile).getAbsolutePath();
 	StringBuffer    lsb    = new StringBuffer().append(" # Fichero de entrada : ")
												.append(sin)
												.append(". Fichero de salida : ")
												.append(sout)
												.append(".");
 	if (plog!=null) plog.trazarMSJComentario(lsb.toString());
 	
    ZipOutputStream out = null;
    FileInputStream in = null;
    try {
            out = new ZipOutputStream(new FileOutputStream(sout));
            in = new FileInputStream(sin);
            // Add ZIP entry to output stream.
                out.putNextEntry(new ZipEntry(ficheroTemporal.getName()));
            // Transfer bytes from the file to the ZIP file
            int len;
            	while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            // Complete the entry
             out.closeEntry();
            in.close();
            // Complete the ZIP file
            out.close();
            // Set only after both streams have closed without an exception, so a partial zip is
            // never reported as success.
            lbool = true;
            	} catch (IOException ioe) {
            		if (plog!=null) plog.trazar(ioe);
        		} catch (Exception e) {
            		if (plog!=null) plog.trazar(e);
        } finally {
            try { if (in != null) in.close(); } catch (IOException cerr) { }
            try { if (out != null) out.close(); } catch (IOException cerr) { }
        }
    if (plog!=null) plog.trazarSUBFinal("Utils.comprimirFichero", "Fin del metodo comprimirFichero");
        return lbool;
    }

}
