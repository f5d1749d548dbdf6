package com.fenmevik.informesplanif;

import com.fenmevik.GenericOffLineProces;
import com.fenmevik.Utils;
import com.fenmevik.contabilidadElementos.ContabilizarElementos;
import com.fenmevik.informesplanif.InfTotTasasInc.GenInfTotTasasInc;
import com.fenmevik.recuentoresumenanual.RecuentoDatosResumenAnual;
import com.services.tools.ProcessLog;
import com.services.tools.PropertiesData;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class GenInfPlanificadosProcess extends GenericOffLineProces
{
	PropertiesData            lpd = null;
	  
	logj_lj_TrazadorAppTsm    ltLog;
	ProcessLog            mplLog;
	   
	/**
	 * These constants hold property and SQL sentence keys, not the values themselves.
	 */
	private final String PROP_DATE_FORMAT         = "PROP_DATE_FORMAT";
	private final String PROP_LOG_EXTENSION       = "PROP_LOG_EXTENSION";
	private final String LOG_FILE_PREFIX          = "LOG_FILE_PREFIX";
	private final String LOG_FILE_PATH            = "LOG_FILE_PATH";
	private final String SELECT_DATOS_TIPOS_INF 			= "SELECT_DATOS_TIPOS_INF";
	private final String SELECT_DATOS_INFORMES_PLANIF = "SELECT_DATOS_INFORMES_PLANIF";
	private final String SELECT_FLAG_RECUENTO = "SELECT_FLAG_RECUENTO";
	
	private static String msArgumento ="";
    /* Vector que contiene un Hashtable por tipo de informe y cada Hashtable
	 * contendra el codigo del tipo de informe y la fecha  en la que se definira
	 * si se lanza o no ese tipo de informe.*/
	private Vector vDatosTipos;
	private Hashtable mHashFecTipos;
	
	private boolean     msGeneraInforme  = false;	  
	private int         msContInfCorrecto   = 0;
	private int         msContInfInCorrecto   = 0;

	/**
	 * This subtype code is handled by GenInfTotTasasInc in launchGeneradores.
	 */
	private static final int INF_TOT_TASAS_INC			= 19;		
	
	public GenInfPlanificadosProcess(String psPropertiesFilePath)			throws Exception
	{
		super(psPropertiesFilePath);
	}
	
	public GenInfPlanificadosProcess(String psPropertiesFilePath, Hashtable vData)			throws Exception
	{
		super(psPropertiesFilePath, vData);
	}
	  
	//Asigna los valores en las propiedades heredadas
	public void setPropertiesKeys() throws Exception
	{
		/* Información específica del log de este proceso */
		KEY_LOG_PROPERTIES_PATH_FILE_NAME = "GeneracionInfMantenimiento.log.properties.name.proceso.prin";
		KEY_PROCES_NAME = "GeneracionInfMantenimiento.proces.name.inf.planif";
	        
		KEY_SQL_INFORMES_XML_FILE = "GeneracionInformesPlanificados.xml.info.tipos.informe";
		KEY_SQL_SENTENCES_XML_FILE = "GeneracionInformesPlanificados.xml.sentencias.informe.planif";
	
		setExtraProperties();
	}
	  
	private void setExtraProperties()
	{
		KEY_PROCESS_LOG_PATH = "GENERACION_INF_PLANIF_LOG_FILE_PATH";
		KEY_PROCESS_LOG_PREFIX = "GENERACION_INF_PLANIF_FILE_PREFIX";
		KEY_PROCESS_LOG_EXTENSION = "GENERACION_INF_PLANIF_LOG_EXTENSION";
		KEY_PROCESS_LOG_DATE_FORMAT = "GENERACION_INF_PLANIF_DATE_FORMAT";
	}
	
	/**
	 * Initialize the resources for the current process
	 * @throws Exception
	 */
	public final void initResources()	throws Exception
	{
		lpd                       = getPropertiesData();
		ltLog                     = getLog();
		// The vector starts empty on each initialization, and selDatTipoInformes only appends to
		// it.
		vDatosTipos				= new Vector();
		   
		mplLog          = new ProcessLog(msPropertiesFilePath);
		mplLog.setTrLogDateFormat(lpd.getProperty(PROP_DATE_FORMAT));
		mplLog.setExtension(lpd.getProperty(PROP_LOG_EXTENSION));
		mplLog.setLogFilePrefix(lpd.getProperty(LOG_FILE_PREFIX));
		mplLog.setLogFilePath(lpd.getProperty(LOG_FILE_PATH));
		   ltLog.trazarSUBFinal("initResources", lpd.getProperty("log.tme.comun.fin.subproceso.comun"));
	
		setIformesProperties();
	}
	  
	/** 
	 * Main method for the current process 
	 * @throws Exception
	 */
	public final void start()	throws Exception
	{
		boolean lsHayInformes = false;
		ltLog.trazarSUBInicio("start", "GenInfPlanificadosProcess:: Inicio proceso principal generación de infomes de radio.");
	
		ltLog.trazarMSJComentario("Se establece la conexión con la base de datos");
	    setTransactionalConnection(mdaTargetBDAccess, false);
	
		try
		{		
			ltLog.trazarMSJComentario("Inicio getInforme");		
			getInforme("ITIEMPOSRESUMEN");
			ltLog.trazarMSJComentario("Fin getInforme");	
			
			//Recuento del suministro
			realizarRecuentoSuministro();
			
			//Seleccionar los tipos de informes que tienen el estado planificados que tienen que lanzar
			lsHayInformes = selDatTipoInformes(); //true QUIERE DECIR QUE HAY INFORMES GUARDADOS CON EST. PLANIF
			
			if (lsHayInformes == true)
			{
				Vector vValidos = new Vector();
				vValidos = evaluaTiposInfLaunch(); //SE EVALUA POR CADA TIPO SI HAY QUE HACER LANZAMIENTO O NO
				String lsSubtipos = setCadenaSubtipos(vValidos);//SE OBTIENE LA CADENA CON LOS SUBTIPOS QUE SI QUE SE DEBEN LANZAR
				// An empty string means no subtype is due yet.
				if (lsSubtipos.length()>0)
				{	
					try {
						if (lsSubtipos.indexOf("22") != -1){
							ltLog.trazarMSJComentario("Ejecución del proceso que Actualiza los datos para el año actual");
							new RecuentoDatosResumenAnual(msPropertiesFilePath);
							ltLog.trazarMSJComentario("Fin de la ejecucion del proceso que Actualiza los datos para el año actual");
						}
					}catch( Exception excRecuento ){
						ltLog.trazarError(excRecuento);
					}
					ltLog.trazarMSJComentario("GenInfPlanificadosProcess: SUBTIPOS QUE DEBEN SER GENERADOS: "+lsSubtipos);
					Vector lvParameters = new Vector();
					lvParameters.add(lsSubtipos);				
					
					selInformesPlanificados(lvParameters);	
				}	
				else
				{
					ltLog.trazarMSJComentario("No hay informes que generar ya que no hay ningun subtipo válido por fechas");
				}			
			}
			else
			{
				ltLog.trazarMSJComentario("----> No hay informes con estado planificado ni generado y planificado");
			}

			ltLog.trazarMSJComentario("Se cierra la conexión con la base de datos");
			mdaTargetBDAccess.closeConnection();
			
		ltLog.trazarMSJComentario("Se han generado ----> " + msContInfCorrecto + " informes CORRECTOS.  +++++++++++++");
		ltLog.trazarMSJComentario("Se han generado ----> " + msContInfInCorrecto + " informes INCORRECTOS.+++++++++++++");
		//Proceso que elimina los informes planificados antiguos
		ltLog.trazarMSJComentario("Ejecución del proceso que Elimina los informes planificados con fecha anterior a ...");
		new BorrarInformesPlanif(msPropertiesFilePath);
		ltLog.trazarMSJComentario("Fin de la ejecución del proceso que Elimina los informes planificados con fecha anterior a ...");	
		
		ltLog.trazarSUBFinal("start", "GenInfPlanificadosProcess: Fin proceso principal generación de infomes de radio.");	 
	}
	catch (Exception Exc)
	{
		// The error is logged and rethrown to the caller.
		ltLog.trazarPROError("start", "SE HA PRODUCIDO ERROR: Excepción "+Exc.toString());
		throw Exc;
	}
	}
	  
	/**
	 * Metodo que busca en la base de datos la informacion asociada al tipo de
	 * informe que deben ser generados
	 * @return boolean, true si hay tipos de informe que evaluar
	 * @throws Exception
	 */
	private boolean selDatTipoInformes()  throws Exception
	{
			ltLog.trazarMSJComentario("GenInfPlanificadosProcess: Inicio método selDatTipoInformes");	
			
			Vector vResult = new Vector();	
			boolean lssiLaunch = false;
			String lsCodigos = "";
			Vector vParametros = new Vector();
			
			// Both status codes go into a single comma-joined parameter, as
			// "planned,generated-planned".
			lsCodigos = lpd.getProperty("process.terminales.radio.est.informe.planificado")+
				  ","+lpd.getProperty("process.terminales.radio.est.informe.generado.planif");
				  
			vParametros.add(lsCodigos);
		  
			vResult = executeSelect(SELECT_DATOS_TIPOS_INF,vParametros);
			/* Vector compuesto por un Vector de cada uno de los subtipo que
		   deben ser generados. El primer campo es el código del subtipo,
		   el segundo el intervalo y el tercero la fecha de ultimo lanzamiento. */
			  
	
			if(vResult != null && !vResult.isEmpty() )
			{
				// Any row at all means there is something to evaluate. Whether each type is
				// actually due is decided later in evaluaTiposInfLaunch.
				lssiLaunch = true;
				int lsTam = vResult.size();
				//Vamos a recorrer cada tipo y su fecha de ultima generacion
				for (int ind=0;ind<lsTam;ind++)
				{
					Vector vFila = new Vector();
					vFila = (Vector)vResult.elementAt(ind);
					
					String lsTipo = "";
					if (vFila.get(0)!=null)
					{	
						lsTipo = vFila.get(0).toString();
					}
					ltLog.trazarMSJComentario("TIPO DE INFORME-->"+lsTipo);
					
					String lsIntervalo = "";
					if (vFila.get(1)!=null)
					{
						lsIntervalo = vFila.get(1).toString();
					}
					String lsFechaLan = "";
					if (vFila.get(2)!=null)
					{
						// Column 2 is cast, so it must come back as a String. Columns 0 and 1 are
						// converted with toString().
						lsFechaLan = (String)vFila.get(2);	
					}
					ltLog.trazarMSJComentario("FECHA DEL INFORME-->"+lsFechaLan);
					
					// Null or empty values become "_EMPTY_", which evaluaTiposInfLaunch treats as
					// missing.
					lsTipo = transformNull(lsTipo, true, false);
					lsIntervalo = transformNull(lsIntervalo, true, false);
					lsFechaLan = transformNull(lsFechaLan, true, false);
					
					Hashtable mhDatosTipos; // Contiene los datos de cada tipo de informe para comprobar si se genera ese tipo
					mhDatosTipos = new Hashtable(); 
					mhDatosTipos.put("COD_TIPO",lsTipo);
					mhDatosTipos.put("INTERVALO",lsIntervalo);
					mhDatosTipos.put("FECHA_LAUNCH",lsFechaLan);
					
					// vDatosTipos is only appended to, so it gains one entry per row of this
					// query.
					vDatosTipos.add(mhDatosTipos);	
				}
			}
			else
			{
				lssiLaunch = false;
				ltLog.trazarMSJComentario("-->NO HAY INFORMES PARA GENERAR NI PLANIFICADOS NI GENERADOS Y PLANIFICADOS");
			}
			
			ltLog.trazarMSJComentario("GenInfPlanificadosProcess: Fin método selDatTipoInformes");		
			
			return lssiLaunch;
	}
	  
	  
	/**
	 * Metodo que busca los informes que el planificador ha planificado para 
	 * generar y que este proceso los tiene que generar.
	 * @param Vector con los parameters
	 * @throws Exception
	 */
	private void selInformesPlanificados(Vector vParameters) throws Exception
	{
		ltLog.trazarMSJComentario("GenInfPlanificadosProcess: INICIO selInformesPlanificados");
		
		Vector vResult = new Vector();

		String lsCodigos = "";
		Vector vValores = new Vector();
		lsCodigos = lpd.getProperty("process.terminales.radio.est.informe.planificado")+
				  ","+lpd.getProperty("process.terminales.radio.est.informe.generado.planif");
		
		vValores.add(lsCodigos);
		// The second parameter is the comma-joined list of due subtypes built by
		// setCadenaSubtipos.
		vValores.add((String)vParameters.get(0));
		
		ltLog.trazarMSJComentario("Se actualiza la fecha de generacion de la tabla de subtipos de aquellos que se van a lanzar");
		// Only the subtype list is passed here. The subtypes' generation date is updated before
		// their reports are selected and launched.
		executeUpdate("UPDATE_FLAG_GEN_SUBTIPO", vParameters);
		
		vResult = executeSelect(SELECT_DATOS_INFORMES_PLANIF,vValores);		
		
		if(vResult != null && !vResult.isEmpty() )
		{
			int lsTam = vResult.size();
		
			for (int ind=0; ind<lsTam; ind++)
			{
				Vector vFila = new Vector();
				
				vFila = (Vector)vResult.elementAt(ind);
				String lsSubtipo = "";
				String lsEstado = "";
				String lsFecInforme = "";
				String lsGenerando = "";
				String lsDatos = "";
				if (vFila.get(0)!=null)
				{	
					lsSubtipo = vFila.get(0).toString();
				}
				if (vFila.get(1)!=null)
				{	
					lsEstado = vFila.get(1).toString();
				}
				if (vFila.get(2)!=null)
				{	
					lsFecInforme = vFila.get(2).toString();
				}
				if (vFila.get(3)!=null)
				{	
					lsGenerando = vFila.get(3).toString();
				}
				// Column 6 holds the comma-separated report codes that go to the generator.
				// Columns 4 and 5 are not read.
				if (vFila.get(6)!=null)
				{
					lsDatos = vFila.get(6).toString();
				}
				
				//Si el flag generando viene vacio se toma como N
				if ((lsGenerando != null &&(lsGenerando.equals(""))||(lsGenerando.length()>0 && lsGenerando.equals("_EMPTY_"))))
					lsGenerando = "N";	
								
				String lsFecGen = "";
				// launchGeneradores reads these entries by position, so the order subtipo, fecha,
				// estado, datos must stay.
				Vector lsVdata = new Vector();
				lsVdata.add(lsSubtipo); //[0]
				lsVdata.add(lsFecInforme); //[1]
				lsVdata.add(lsEstado); //[2]
				lsVdata.add(lsDatos); //[3]
					
					ltLog.trazarMSJComentario("GENERAR INFORME? "+lsGenerando);
					if(lsGenerando.equalsIgnoreCase("Y")) //Para este tipo hay que generar algun informe
					{	
						// When the row's generating flag is Y, reports are launched only if the
						// subtype has a real last-launch date in mHashFecTipos. Subtypes never
						// launched before are stored there as "_EMPTY_", so they are skipped here.
						if (mHashFecTipos!= null && mHashFecTipos.size()>0 && mHashFecTipos.get(lsSubtipo)!=null)
						{
							lsFecGen = mHashFecTipos.get(lsSubtipo).toString(); 
							ltLog.trazarMSJComentario("ULTIMA FECHA DE GENERACION DEL TIPO DE INFORME "+lsSubtipo+" ES "+lsFecGen);
						}	
						
						if (lsFecGen != null && lsFecGen.length()>0 && !lsFecGen.equals("") && !lsFecGen.equals("_EMPTY_"))
						{	
							//Lanzar Generador Informes
							launchGeneradores(lsVdata);// Cada vez que se lance uno se actualizará su estado en la bd
							
						}
					}
					else
					{
						// Any flag other than Y, including the N substituted above for an empty
						// value, launches with no date check.
						launchGeneradores(lsVdata);
					}			
			}
		}	
		
		ltLog.trazarMSJComentario("GenInfPlanificadosProcess: FIN selInformesPlanificados");
	}
	  
	  
	private void launchGeneradores(Vector lsData) throws Exception
	{
		ltLog.trazarMSJComentario("GenInfPlanificadosProcess: INICIO launchGeneradores");
		
		
		String lsGenerado = lpd.getProperty("process.terminales.radio.est.informe.generado");
	    String lsGeneradoError = lpd.getProperty("process.terminales.radio.est.informe.generado.error");
		String lsError = lpd.getProperty("process.terminales.radio.est.informe.error");
		String lsCodigosInf = "";
		String lsFecInforme = "";
		String lsSubtipo = "";
		String lsEstado = "";
		String lsNuevoEstado = "";
		int lsEst = 0;
		int lisSubtipo = 0;
		int numInfProcess = 0; // Contendra los informes que se lanzan en este proceso para luego comprobar si se han generado correctamente o no
		
		if (lsData!= null && !lsData.isEmpty())
		{
			if (lsData.get(0)!=null)
			{	
				 lsSubtipo = lsData.get(0).toString(); 
				 // Subtype and state must be numeric strings. An empty or non-numeric value throws
				 // NumberFormatException, which leaves this method and ends start() with the
				 // error.
				 lisSubtipo =Integer.parseInt(lsSubtipo); 
			}
			if (lsData.get(1)!=null)
			{	
				lsFecInforme = lsData.get(1).toString();
			}
			if (lsData.get(2)!=null)
			{	
				lsEstado = lsData.get(2).toString(); 
				lsEst =Integer.parseInt(lsEstado); 
			}
			if (lsData.get(3)!=null)
			{	
				lsCodigosInf = lsData.get(3).toString();
			}
			
			if (lsCodigosInf.length()>0)
			{
				 String[] vDatos = null;
				 vDatos = lsCodigosInf.split(",");
				 // This is the number of report codes in the comma list; for example,
				 // "101,102,105" gives 3. It is added to the correct or incorrect counter below.
				 numInfProcess = vDatos.length;
			}	
		}
		
		//Modificar flag Generando a true   
		ltLog.trazarMSJComentario("Se lanza la generacion del informe con CODIGO/S =  ["+lsCodigosInf+"] del SUBTIPO= "+lsSubtipo);
		ltLog.trazarMSJComentario("Se lanza la modificacion del flag generando a yes para el/los informe/s ["+lsCodigosInf+"]");
		Vector lsvParameters=  new Vector();
		lsvParameters.add("Y");
		lsvParameters.add(lsCodigosInf);
		// Every listed code gets the generating flag set to Y before the generator runs. The flag
		// is reset to N below once the generator returns.
		executeUpdate("UPDATE_FLAG_GENERANDO" , lsvParameters);
		
		// Only the subtypes listed here have a generator, and each one stores its result in
		// msGeneraInforme; a subtype without one counts as not generated.
		msGeneraInforme = false;
		switch (lisSubtipo)
		{
			case 0:
			case 1:
			case 2:
			case 3:
			case 8:
			case 22:
			{
				//CASO DE MANTENIMIENTO
				ltLog.trazarMSJComentario("SE LANZA EL GENERADOR DE INFORMES DE MANTENIMIENTO");
				GeneradorInformeMantenimiento genInfMto = new GeneradorInformeMantenimiento(lsCodigosInf, msArgumento, ltLog);
				msGeneraInforme = genInfMto.inicializarInforme();   
			}	
			break;
			case 4:
			case 5:
			{
				//CASO DE TIEMPOS
				ltLog.trazarMSJComentario("SE LANZA EL GENERADOR DE INFORMES DE TIEMPOS");
				Hashtable lshData = new Hashtable();
				lshData.put("DATOS",lsCodigosInf);
				lshData.put("TIPO",lsSubtipo);
				lshData.put("FECINFORME",lsFecInforme);
				
				GeneradorInformeTiempos genInfTiempo = new GeneradorInformeTiempos(msArgumento, lshData, ltLog);
				msGeneraInforme = genInfTiempo.inicializarInforme();     
			}
			break;
			case 6:
			case 7:
			{
				//CASO DE ENTREGA
				ltLog.trazarMSJComentario("SE LANZA EL GENERADOR DE INFORMES DE ENTREGA");
				GeneradorInformeEntrega genInfEnt = new GeneradorInformeEntrega(lsCodigosInf, msArgumento, ltLog);
				msGeneraInforme = genInfEnt.inicializarInforme();
			}
			break;
			case 15:
			{
				//CASO DE TIEMPOS PROVINCIA
				ltLog.trazarMSJComentario("SE LANZA EL GENERADOR DE TIEMPOS SOL. PROVINCIA");
				GeneradorInformeProvincias genInfEnt = new GeneradorInformeProvincias(lsCodigosInf, msArgumento, ltLog);
				msGeneraInforme = genInfEnt.inicializarInforme();
			}
			break;
			case 17:
			{
				//CASO DE TASA DE AVERIAS
				ltLog.trazarMSJComentario("SE LANZA EL GENERADOR DE TASAS DE AVERIAS.");
				GeneradorInformeTasasAverias genInfTasasAverias = new GeneradorInformeTasasAverias(lsCodigosInf, msArgumento, ltLog);
				msGeneraInforme = genInfTasasAverias.inicializarInforme();
			}
			break;
			case 18:
			{
				//CASO TASA ALARMA DE AVERIAS
				ltLog.trazarMSJComentario("SE LANZA EL GENERADOR DE ALARMA DE AVERIAS.");
				GeneradorInformeAlarmaTasa genInfTasasAverias = new GeneradorInformeAlarmaTasa(lsCodigosInf, msArgumento, ltLog);
				msGeneraInforme = genInfTasasAverias.inicializarInforme();
			}
			break;
			case INF_TOT_TASAS_INC:
			{
				//CASO INFORME DE TOTALES Y TASAS DE INCIDENCIAS
				StringBuffer lsbmsj = new StringBuffer();
				lsbmsj.append("SE LANZA EL GENERADOR DE INFORME DE TOTALES Y ");
				lsbmsj.append("TASAS DE INCIDENCIAS");
				ltLog.trazarMSJComentario(lsbmsj.toString());
				GenInfTotTasasInc lgenInfTotTasasInc = 
					new GenInfTotTasasInc(lsCodigosInf, msArgumento, ltLog);
				msGeneraInforme = lgenInfTotTasasInc.inicializarInforme();
			}
			break;
		}
		
		Vector lsParam = new Vector();
		Vector lsParamModif = new Vector();
			
		if (msGeneraInforme == false)
		{
			msContInfInCorrecto = msContInfInCorrecto + numInfProcess;
			
			ltLog.trazarMSJComentario("El/los informe/s ["+lsCodigosInf+"] se han generado con ERROR");
			lsParam= new Vector(); 
			lsParam.add("N");
			lsParam.add(lsCodigosInf);
			
			
			//Modificar flag Generando a false
			
			switch (lsEst)
			{
				//Error subsiguiente de su estado anterior.
				case 0:
				case 2:
					//Error
					lsNuevoEstado = lsError;
				break;
				case 1:
				case 3:
				case 4:
					// Generado error
					lsNuevoEstado = lsGeneradoError;
				break;
				default:
					lsNuevoEstado = "";
			}
			
			// On failure, states 0 and 2 become the error state and states 1, 3 and 4 become the
			// generated-with-error state. Any other state maps to an empty string.
			lsParamModif = new Vector();
			lsParamModif.add(lsNuevoEstado);
			lsParamModif.add(lsCodigosInf);
			}
			else
			{
				msContInfCorrecto = msContInfCorrecto + numInfProcess;
				
				ltLog.trazarMSJComentario("El/los informe/s ["+lsCodigosInf+"] se ha generado con OK CORRECTO");
				lsParam= new Vector();
				lsParam.add("N");
				lsParam.add(lsCodigosInf);
				
				
				// On success, states 0, 2, 3 and 4 become the generated state. State 1 and any
				// other value map to an empty string.
				switch(lsEst)
				{
					case 0:
					case 2:
					case 3:
					case 4:
						// Generado
						lsNuevoEstado = lsGenerado;
					break;
					
					default:
						lsNuevoEstado = "";
				}	
				lsParamModif = new Vector();
				lsParamModif.add(lsNuevoEstado);
				lsParamModif.add(lsCodigosInf);
			}
		
			//Cambiar estado generando a N = NO
			ltLog.trazarMSJComentario("Se lanza la modificacion del flag generando a no");
			// Both branches build the same N reset and differ only in the new state. The reset is
			// written before the state update.
			executeUpdate("UPDATE_FLAG_GENERANDO",lsParam);
			
			//Cambiar estado del informe
			ltLog.trazarMSJComentario("Se modifica el estado en el historico del informe");
			executeUpdate("UPDATE_FLAG_FEC_ESTADO",lsParamModif);
			
			// Subtype 15 also has its reports marked as published.
			if (lisSubtipo==15)
			{
				ltLog.trazarMSJComentario("Soy 15");
				lsParam= new Vector();
				lsParam.add(lsCodigosInf);
			
				executeUpdate("UPDATE_PUBLICADO",lsParam);
			}


			ltLog.trazarMSJComentario("GenInfPlanificadosProcess: FIN launchGeneradores");
			
	  }
	  
	  /**
 * Metodo que evalua, a partir de la ultima fecha de lanzamiento y del
 * intervalo de cada tipo de informe, que tipos tienen que ser generados de nuevo.
 * @return Vector, el vector tiene los codigos de los subtipos que se deben lanzar.
 * @throws Exception
 */
private Vector evaluaTiposInfLaunch() throws Exception
{
	ltLog.trazarMSJComentario("GenInfPlanificadosProcess: INICIO evaluaTiposInfLaunch");		
	
	Vector vInformesLanzar = new Vector();
	
	// This map is rebuilt on every evaluation. selInformesPlanificados reads it afterwards to get
	// each subtype's last-launch date, so this method must run first.
	mHashFecTipos = new Hashtable();	
	
	if (vDatosTipos !=null && !vDatosTipos.isEmpty())
	{
		int vSize = vDatosTipos.size();
		
		for (int ind = 0; ind<vSize; ind++)
		{
			String lsFecha = "";
			String lsTipo = "";
			String lsIntervalo = "";
			Hashtable htFila = new Hashtable();
			htFila =(Hashtable)vDatosTipos.get(ind);
			
			if (htFila != null && !htFila.isEmpty())
			{
				// Keys are matched by name, so the enumeration order of the Hashtable does not
				// matter.
				Enumeration lenum_KeysValor = htFila.keys();
				while(lenum_KeysValor.hasMoreElements())
				{
					String lsKey = lenum_KeysValor.nextElement().toString();
					
					if(lsKey.equals("COD_TIPO"))
					{
						lsTipo = (String)htFila.get(lsKey);
					}
					else if(lsKey.equals("INTERVALO"))
					{
						lsIntervalo = (String)htFila.get(lsKey);
					}
					else if(lsKey.equals("FECHA_LAUNCH"))
					{
						lsFecha = (String)htFila.get(lsKey);						
					}
				}			
					
				// A missing date, stored as "_EMPTY_" by selDatTipoInformes, means the type was
				// never launched, so it is always selected.
				if (lsFecha != null && lsFecha.length()>0 && !lsFecha.equals("_EMPTY_"))
				{
					// Dashes become slashes before Utils.getCalendar parses the date.
					lsFecha = lsFecha.replace('-','/');
										
					ltLog.trazarMSJComentario("ULTIMA FECHA LANAZAMIENTO DEL SUBTIPO "+lsTipo+"--->"+lsFecha);	
					Calendar lobjCalendarFechaUltGen = Utils.getCalendar(lsFecha);
					
					ltLog.trazarMSJComentario("INTERVALO MINIMO  QUE DEBE HABER PASADO EN HORAS: "+lsIntervalo);	
					
					// The interval is in hours. An empty value, "_EMPTY_" or "0" means there is no
					// minimum wait. A non-numeric value makes Integer.valueOf throw.
					if (lsIntervalo != null && lsIntervalo.length()>0 && !lsIntervalo.equals("_EMPTY_") && !lsIntervalo.equals("0"))
					{							
						int lshoras = ((Integer.valueOf(lsIntervalo)).intValue());
						
						Calendar lobjCalendarTot = Utils.moverFechaAdelanteHoras(lobjCalendarFechaUltGen,lshoras,true);

						Date lobjDateTot = lobjCalendarTot.getTime();
						
						ltLog.trazarMSJComentario("FECHA RESULTANTE DE SUMAR LAS HORAS A LA DE ULTIMA GENERACION: "+lobjDateTot);
						
						Calendar lobjCalendarHoy = Calendar.getInstance(); 			
						lobjCalendarHoy = Utils.setData(lobjCalendarHoy);
						lobjCalendarHoy = Utils.moverFechaAdelanteHoras(lobjCalendarHoy,0,false);																						
						Date lobjDate = lobjCalendarHoy.getTime();   
						ltLog.trazarMSJComentario("FECHA DE HOY MOMENTO ACTUAL "+lobjDate);
						
						ltLog.trazarMSJComentario("DATE DE DIA DE GENERACION MAS HORAS "+lobjDateTot.getTime());	
						ltLog.trazarMSJComentario("DATE DE HOY "+lobjDate.getTime());
												
						// A subtype is due once the current time reaches the last launch plus the
						// interval, inclusive. For example, a last launch at 10:00 with an
						// interval of 24 is due from 10:00 the next day.
						if (lobjDate.getTime() >= lobjDateTot.getTime())
						{
							ltLog.trazarMSJComentario("EL SUBTIPO "+lsTipo+" DEBE SER GENERADO "+lobjDate.getTime());
							vInformesLanzar.add(lsTipo);
							mHashFecTipos.put(lsTipo, lsFecha);
						}		
					}
					else //Sin intervalo minimo el tipo se lanza siempre
					{
							vInformesLanzar.add(lsTipo);
							mHashFecTipos.put(lsTipo, lsFecha);
					}
				}
				else//No se ha generado nunca el tipo
				{
					ltLog.trazarMSJComentario("NUNCA SE HABIA GENERADO ANTES EL TIPO--> "+lsTipo);
					vInformesLanzar.add(lsTipo);
					mHashFecTipos.put(lsTipo, "_EMPTY_");
				}									
			}
		}
	}
	ltLog.trazarMSJComentario("GenInfPlanificadosProcess: FIN evaluaTiposInfLaunch");	
	
	return vInformesLanzar;	
}	


/**
 * Funcion que devuelve una cadena con los subtipos separados por comas
 * @param vInformesLanzar Vector, contiene todos los subtipos de
 * informes que hay que lanzar
 * @return String con una cadena con los subtipos separados por comas
 * @throws Exception
 */
private String setCadenaSubtipos(Vector vInformesLanzar) throws Exception
{
	String lsCadTiposValidos = "";
	
	if (vInformesLanzar!= null && !vInformesLanzar.isEmpty())
	{
		int vtam = vInformesLanzar.size();
		
		for (int indi =0; indi<vtam; indi++)
		{
			String lsVal = "";
			lsVal = (String)vInformesLanzar.get(indi);
			
			// Commas go only between values; for example, ["4","15"] gives "4,15". An empty or
			// null vector gives an empty string.
			if (indi > 0)
				lsCadTiposValidos = lsCadTiposValidos+","+lsVal;
			else
				lsCadTiposValidos = lsCadTiposValidos+lsVal;
			}
		}
		
	return lsCadTiposValidos;
}

/**
 * Transform "psValue" string when it's null or it's equal to "".
 * Put "_EMPTY_" in "psValue" when it's equal to null or "".
 * @param psValue  String which must be transformed when it's null
 * or it's "".
 * @return String. Result of transformation.
 * @throws Exception
 */
private String transformNull(String psValue,
                                           boolean pbBlank,
										   boolean pbYN) throws Exception
{
  try
	  {
	  // With pbBlank, null or "" becomes "_EMPTY_". With pbYN, "Y" and "N" become "SI" and "NO".
	  // Without pbBlank, null becomes "". Other values are returned unchanged.
	  if(psValue == null || psValue.equals(""))
		{
		  if(pbBlank)  // si el campo viene vacio
		  psValue = "_EMPTY_";
	    }
		else if(pbYN && psValue.compareTo("Y") == 0)
		{
		  psValue = "SI";
		}
		else if(pbYN && psValue.compareTo("N") == 0)
		{
		  psValue = "NO";
		}
		//si el campo viene nulo y no se quiere marcar como vacio
		if ((psValue==null)&&(!pbBlank))
		{
			psValue="";
		}
	  }
	  catch (NullPointerException e)
	  {
		
	  }
	  catch (Exception e)
	  {
	  }

	  return psValue;
}


private void realizarRecuentoSuministro() throws Exception
{
	Vector lvParams=new Vector();
	Vector lvData=null;
	Vector registro=null;
	// The flag defaults to Y, so the count runs unless a stored flag exists and is not Y after
	// trimming, ignoring case.
	String flagRecuento = "Y";
	
	// The parameter is the configuration key of the flag to read.
	lvParams.add("informes.planificados.realizarrecuento");
	lvData = executeSelect(SELECT_FLAG_RECUENTO,lvParams);
	if(lvData!=null && !lvData.isEmpty())
	{
		registro = (Vector)lvData.get(0);
		if(registro!=null && !registro.isEmpty() && registro.get(0)!=null)
			flagRecuento=(String)registro.get(0);
	}
	if(flagRecuento.trim().equalsIgnoreCase("Y"))
	{
		ltLog.trazarMSJComentario("GenInfPlanificadosProcess: Ejecución del recuento de los elementos disponibles en el sistema...");
		new ContabilizarElementos(msPropertiesFilePath);
		ltLog.trazarMSJComentario("GenInfPlanificadosProcess: Fin de la ejecucion del recuento de los elementos disponibles en el sistema...");
	}
}

	  
	public static void main (String[] args)
	{
		System.out.println(args.length);
		  
		try
		{
			if (args.length > 0)
			{
				// The first argument is the properties path. It is kept in the static msArgumento,
				// which launchGeneradores also passes to every generator.
				msArgumento = args[0];
			}
			else
			{
				msArgumento = "C:/proyectos/workspace/SpicaProcess/properties/processes.properties";
			}
			  
			new GenInfPlanificadosProcess(msArgumento);
		}
		  catch (Exception e)
		  {
	  		e.printStackTrace();
	  		System.out.println (e.getMessage());
		  }
	}
}
