package com.fenmevik.informesplanif;

import com.fenmevik.Utils;

import java.text.DecimalFormat;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Holds one organisation's counts and derives rates as percentages of its terminal count. The rate
 * map is keyed by "yymm" and covers the two previous full years plus the current year up to the
 * given month.
 */
public class IncidenciasData
{
    /**Property del número de registros de años anteriores*/
    private int miNumAcumulado;
	
	/**Propiedad con el numero de Terminales totales*/
	private int miNumTerminales;
	
	/**Propiedad con el numero de Incidencias en el mes*/
	private int miNumIncMes;
	
	/**Propiedad con el numero de Incidencias Acumuladas en un año
	 * Formado por la suma de las incidencias de todos los meses*/
	private int miNumIncAcum;
	
	/**Propieda con el numero de Incidencias previstas en un año
	 */
	private double mdNumIncPrev;
	
	/**Propiedad para trabajar con las tasas.
	 * Almacenaremos los valores en TreeMap con clave
	 * año y mes (aamm) */
	private TreeMap mtrIncidenciasOrganizacion;
	
	/**Propiedad String para las tasas de un mes*/
	private String msTasasMes;
	
	/**Propiedad String para las tasas de un accumulado*/
	private String msTasasAcum;
	
	/**Propiedad String para las tasas de una prevision*/
	private String msTasasPrev;
	
	/**Propiedad String para la fecha del mes*/
	private String msFecha;
	
	/**Propiedad String con el formato para la mascara decimal*/
	private String msFormatoTasas;
	
	/**Varible para almacenar el formato de la tasa*/
	private DecimalFormat mobjDecimal ;
	
	/**Variable de tipo Vector para contener el listado
	 * de los diferentes datos de las distintas Organizaciones
	 * para poder almacenarlo a Excel */	
	private Vector mvIncidenciasOrganizacion;
	
	/**
	* <PRE>
	* IncidenciasData
	* Descripcion: Constructor sin fecha
	* </PRE>
	*/
	public IncidenciasData()
	{
		// This constructor leaves the month map empty and msFecha empty. Calling setSizeVectores
		// afterwards throws, because indexOf("/") returns -1.
		msTasasMes = "";
		msTasasAcum = "";
		msTasasPrev = "";
		msFecha = "";
		miNumTerminales = 0;
		miNumIncMes = 0;
		miNumIncAcum = 0;
		mdNumIncPrev = 0;
		msFormatoTasas = "###.#";
		mtrIncidenciasOrganizacion = new TreeMap();
		mvIncidenciasOrganizacion = new Vector();
		// For example, 0 formats as "0.0", 12.345 as "12.3" and 0.25 as "0.2" (half-even
		// rounding). The decimal separator follows the default locale.
		mobjDecimal = new DecimalFormat(msFormatoTasas);
		mobjDecimal.setMinimumFractionDigits(1);
		mobjDecimal.setMinimumIntegerDigits(1);
	}



	/**
	* <PRE>
	* IncidenciasData
	* Descripcion: Constructor que inicializa los meses a partir de la fecha
	* Entradas: String psFecha (mes/anio)
	* </PRE>
	*/
	public IncidenciasData(String psFecha)
	{		
		// The counts are not assigned here and keep Java's default value of zero.
		msTasasMes = "";
		msTasasAcum = "";
		msTasasPrev = "";
		mtrIncidenciasOrganizacion = new TreeMap();
		mvIncidenciasOrganizacion = new Vector();		
		msFecha = psFecha;
		miNumAcumulado = 0;
		// This call must follow the assignment of msFecha, which it parses.
		setSizeVectores();
		msFormatoTasas = "###.#";

		mobjDecimal = new DecimalFormat(msFormatoTasas);		
		mobjDecimal.setMinimumFractionDigits(1);
		mobjDecimal.setMinimumIntegerDigits(1);			
	}
	
	/**
	* <PRE>
	* setSizeVectores
	* Descripcion: Inicializa el TreeMap con los meses correspondientes
	* Entradas:
	* Valor devuelto :
	* Siguiente metodo:
	* </PRE>
	*/	
	public void setSizeVectores()
	{
		// msFecha must be "month/yyyy" with a four-digit year. For "3/2024", keys 2201-2212,
		// 2301-2312 and 2401-2403 are created, 27 entries each set to "0". A month of 0 adds no
		// keys for the current year; a month above 12 adds keys such as "2413". Keys sort as
		// strings, which stays chronological only while all three years share a century.
		String lsMes = msFecha.substring(0,msFecha.indexOf("/"));
		String lsAnio = msFecha.substring(msFecha.indexOf("/")+1,msFecha.length());
		String lsDosAniosAntes = String.valueOf(Integer.parseInt(lsAnio)-2);
		lsDosAniosAntes = lsDosAniosAntes.substring(2,lsDosAniosAntes.length());
		String lsAnioAntes = String.valueOf(Integer.parseInt(lsAnio)-1);
		lsAnioAntes = lsAnioAntes.substring(2,lsAnioAntes.length());		
		lsAnio = lsAnio.substring(2,lsAnio.length());
		int liNumMeses = 12;
		
		//Primero rellenamos el TreeMap con los meses de los 2 anios anteriores
		for(int ind=1;ind<=liNumMeses;ind++)
		{
			if(ind<10)
			{
				mtrIncidenciasOrganizacion.put(String.valueOf(lsDosAniosAntes+"0"+String.valueOf(ind)), "0");
			}
			else
			{
				mtrIncidenciasOrganizacion.put(String.valueOf(lsDosAniosAntes+String.valueOf(ind)), "0");
			}
		}
		
		//anio anterior
		for(int ind=1;ind<=liNumMeses;ind++)
		{
			if(ind<10)
			{
				mtrIncidenciasOrganizacion.put(String.valueOf(lsAnioAntes+"0"+String.valueOf(ind)), "0");
			}
			else
			{
				mtrIncidenciasOrganizacion.put(String.valueOf(lsAnioAntes+String.valueOf(ind)), "0");
			}
		}		
		// A continuacion rellenamos el TreeMap con los meses
		// del anio actual, hasta el mes actual incluido.
		for(int ind=1;ind<=Integer.parseInt(lsMes);ind++)
		{
			if(ind<10)
			{
				mtrIncidenciasOrganizacion.put(String.valueOf(lsAnio+"0"+String.valueOf(ind)), "0");
			}
			else
			{
				mtrIncidenciasOrganizacion.put(String.valueOf(lsAnio+String.valueOf(ind)), "0");
			}
		}
		
	}	
	
	/**
	* <PRE>
	* setTerminalesAveriados
	* Descripcion: No realiza ninguna accion.
	* Entradas: int piMes, int piNumTerAveriados
	* Valor devuelto : void
	* Siguiente metodo:
	* </PRE>
	*/	
	public void setTerminalesAveriados(int piMes, int piNumTerAveriados)
	{
	}
	



	/**
	* <PRE>
	* getNumTerminales
	* Descripcion: Recuperador de la propiedad miNumTerminales.
	* Entradas:
	* Valor devuelto : int
	* Siguiente metodo:
	* </PRE>
	*/	
	public int getNumTerminales()
	{
		return miNumTerminales;
	}
	
	/**
	* <PRE>
	* getNumIncMes
	* Descripcion: Recuperador de la propiedad miNumIncMes.
	* Entradas:
	* Valor devuelto : int
	* Siguiente metodo:
	* </PRE>
	*/	
	public int getNumIncMes()
	{
		return miNumIncMes;
	}

	/**
	* <PRE>
	* getNumIncAcum
	* Descripcion: Recuperador de la propiedad miNumIncAcum.
	* Entradas:
	* Valor devuelto : int
	* Siguiente metodo:
	* </PRE>
	*/	
	public int getNumIncAcum()
	{
		return miNumIncAcum;
	}
	
	/**
	* <PRE>
	* getNumIncPrev
	* Descripcion: Recuperador de la propiedad mdNumIncPrev, redondeada a entero.
	* Entradas:
	* Valor devuelto : int
	* Siguiente metodo:
	* </PRE>
	*/	
	public int getNumIncPrev()
	{
		// "###" rounds half-even with no grouping: 2.5 gives 2, 3.5 gives 4, and 1234.6 gives
		// 1235. A value beyond int range makes parseInt throw.
		DecimalFormat lobjFormat = new DecimalFormat("###");
		String lsNumIncPrev = "";
		int liNumIncPrev = 0;
		lsNumIncPrev = lobjFormat.format(mdNumIncPrev);
		liNumIncPrev = Integer.parseInt(lsNumIncPrev);
		return liNumIncPrev;
	}
	
	/**
	* <PRE>
	* getTasasAvr
	* Descripcion: Recuperador de la propiedad mtrIncidenciasOrganizacion.
	* Entradas:
	* Valor devuelto : TreeMap
	* Siguiente metodo:
	* </PRE>
	*/	
	public TreeMap getTasasAvr()
	{
		return mtrIncidenciasOrganizacion;
	}
	
	/**
	* <PRE>
	* setTasas
	* Descripcion: Calcula las diferentes tasas
	* Entradas:
	* Valor devuelto :
	* Siguiente metodo:
	* </PRE>
	*/
	public void setTasas()
	{		
		// With zero terminals, all rates stay 0.0 instead of dividing by zero. For example, 3
		// incidents over 40 terminals gives 7.5, and 1 over 3 gives "33.3".
		double ldNumTerminales = Double.parseDouble(String.valueOf(miNumTerminales));
		double ldTasasMes = 0;
		double ldTasasAcum = 0;
		double ldTasasPrev = 0;
		if(miNumTerminales!=0)
		{
			// The count is multiplied by 100 in int arithmetic before the double division, so
			// counts above about 21 million overflow.
			ldTasasMes = miNumIncMes*100/ldNumTerminales;
			ldTasasAcum = miNumIncAcum*100/ldNumTerminales;
			ldTasasPrev = mdNumIncPrev*100/ldNumTerminales;
		}
		
		// se utiliza un objeto decimalformat para las conversiones
		msTasasMes = mobjDecimal.format(ldTasasMes);

		msTasasAcum = mobjDecimal.format(ldTasasAcum);
		msTasasPrev = mobjDecimal.format(ldTasasPrev);		
	}
	
	/**
	* <PRE>
	* setNumTasasAvr
	* Descripcion: Calcula la tasa mensual indicada
	* y la inserta en el TreeMap
	* Entradas: String psFecha, int piTasasAvr
	* Valor devuelto :
	* Siguiente metodo:
	* </PRE>
	*/
	public void setNumTasasAvr(String psFecha,int piTasasAvr)
	{
		// The rate uses the current terminal count, so setNumTerminales must be called first.
		// psFecha is joined without its slash: only "yy/MM" (for example "24/03" giving "2403")
		// replaces a pre-filled month. Any other form adds a new key, such as "3/2024" giving
		// "32024".
		StringBuffer lsbFecha = new StringBuffer();
		String lsFecha ="";
		double ldNumTerminales = Double.parseDouble(String.valueOf(miNumTerminales));
		double ldTasasMes = 0;
		if(miNumTerminales!=0)
		{
			ldTasasMes = piTasasAvr*100/ldNumTerminales;

		}
		String lsTasaMes = mobjDecimal.format(ldTasasMes);
		lsbFecha.append(psFecha.substring(0, psFecha.indexOf("/")));
		lsbFecha.append(psFecha.substring(psFecha.indexOf("/")+1, psFecha.length()));
		lsFecha = lsbFecha.toString();
		mtrIncidenciasOrganizacion.remove(lsFecha);
		mtrIncidenciasOrganizacion.put(lsFecha, lsTasaMes);
	}
	
	/**
	* <PRE>
	* setNumTerminales
	* Descripcion: Seteador de la propiedad miNumTerminales.
	* Entradas: int piNumTerminales
	* Valor devuelto : void
	* Siguiente metodo:
	* </PRE>
	*/	
	public void setNumTerminales(int piNumTerminales)
	{
		miNumTerminales = piNumTerminales;
	}
		

	/**
	* <PRE>
	* setNumIncMes
	* Descripcion: Seteador de la propiedad miNumIncMes.
	* Entradas: int piNumIncMes
	* Valor devuelto : void
	* Siguiente metodo:
	* </PRE>
	*/	
	public void setNumIncMes(int piNumIncMes)
	{
		miNumIncMes = piNumIncMes;
	}	
	

	/**
	* <PRE>
	* setNumIncAcum
	* Descripcion: Seteador de la propiedad miNumIncAcum.
	* Entradas: int piNumIncAcum
	* Valor devuelto : void
	* Siguiente metodo:
	* </PRE>
	*/	
	public void setNumIncAcum(int piNumIncAcum)
	{
		miNumIncAcum = piNumIncAcum;
	}	


	/**
	* <PRE>
	* setNumIncPrev
	* Descripcion: Seteador de la propiedad mdNumIncPrev.
	* Entradas: double pdNumIncPrev
	* Valor devuelto : void
	* Siguiente metodo:
	* </PRE>
	*/	
	public void setNumIncPrev(double pdNumIncPrev)
	{
		mdNumIncPrev = pdNumIncPrev;
	}
	
	/**
	* <PRE>
	* getTasasMes
	* Descripcion: Recuperador de la propiedad msTasasMes
	* Entradas: 
	* Valor devuelto : String
	* Siguiente metodo:
	* </PRE>
	*/	
	public String getTasasMes()
	{
		return msTasasMes;
	}
	
	/**
	* <PRE>
	* getTasasAcum
	* Descripcion: Recuperador de la propiedad msTasasAcum
	* Entradas: 
	* Valor devuelto : String
	* Siguiente metodo:
	* </PRE>
	*/	
	public String getTasasAcum()
	{
		return msTasasAcum;
	}	


	/**
	* <PRE>
	* getTasasPrev
	* Descripcion: Recuperador de la propiedad msTasasPrev
	* Entradas: 
	* Valor devuelto : String
	* Siguiente metodo:
	* </PRE>
	*/	
	public String getTasasPrev()
	{
		return msTasasPrev;
	}		
	
	/**
	* <PRE>
	* transformtoVector
	* Descripcion: Transforma los valores en un treemap a un vector
	* Entradas: 
	* Valor devuelto : 
	* Siguiente metodo:
	* </PRE>
	*/		
	public void transformtoVector() throws Exception 
	{
		// Values come out in key order, that is, month order. This is a snapshot, so later
		// setNumTasasAvr calls are not reflected until it is called again.
		Object[] loIncMesAnio = mtrIncidenciasOrganizacion.values().toArray();
		mvIncidenciasOrganizacion = Utils.getVector(loIncMesAnio);
	}
	
	/**
	* <PRE>
	* setNumTerminalesAniosAnteriores
	* Descripcion: Seteador de la propiedad miNumAcumulado.
	* Entradas: int piNumTerminales
	* Valor devuelto : void
	* Siguiente metodo:
	* </PRE>
	*/	
	public void setNumTerminalesAniosAnteriores(int piNumTerminales)
	{
		miNumAcumulado = piNumTerminales;
	}
	
	/**
	* <PRE>
	* getNumTerminalesAniosAnteriores
	* Descripcion: Recuperador de la propiedad miNumAcumulado.
	* Entradas:
	* Valor devuelto : int
	* Siguiente metodo:
	* </PRE>
	*/	
	public int getNumTerminalesAniosAnteriores()
	{
		return miNumAcumulado;
	}
}
