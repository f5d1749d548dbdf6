/*
 * Generates planned maintenance reports (failure rates, incidences, rate graphs and a yearly
 * summary). It reads a batch of report codes from the database, loads the figures each report type
 * needs into instance fields, and hands those fields to PDF or XLS generator classes.
 * inicializarInforme drives the run: it opens one transactional DataConnection and takes each row
 * of SELECT_CODIGOS_INFORME in turn. For each row it resets shared state with reiniciaVariables,
 * runs consultasSql to choose a loader by the TIPO column, then calls lanzarPDFGenerator and/or
 * lanzarXLSGenerator for each code=entity pair. Loaders and generators share only fields such as
 * msOrgs, msDeps, msSubTipo, msFecInf and the result Hashtables, so consultasSql must run before
 * any generator call for the same row. The whole run is committed once, and previous report files
 * are deleted only after that commit.
 */
package com.fenmevik.informesplanif;
import com.services.tools.DataConnection.DataConnection;
import com.services.tools.PropertiesData;
import com.services.tools.xmltools.SpicaSentencesModule;
import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;
import java.util.Hashtable;
import java.util.TreeMap;
import java.util.Vector;
import java.util.Enumeration;
import com.fenmevik.Utils;
import java.io.File;
import java.util.StringTokenizer;


/**
 * All working data lives in instance fields that each report overwrites. One instance therefore
 * handles one report at a time, and its calls must not overlap.
 */
public class GeneradorInformeMantenimiento {
	
		/**
		 * Single parameter of SELECT_CODIGOS_INFORME. It is set in the constructor and read by
		 * selectCodigosInforme before the per-row loop clears it with reiniciaVariables.
		 */
		private String msDatos 								= "";
		/**
		 * Column 0 of the current SELECT_CODIGOS_INFORME row. It is the only parameter of
		 * SELECT_DATOS_INFORME, SELECT_ORGS_INFORME and SELECT_DEPEN_INFORME.
		 */
		private String msCodigosInformes				= "";
		/** Codigo del informe planificado que se va a generar. */
		private String msCodInf									= "";
		/** Entidad para la que se genera el informe */
		private String msEntidad							= "";
		/**
		 * Almacena el numero de incidencias por organzaciones de Salud y por tipo
		 * equipo para un informe concreto calculado para un tipo de equipo y un mes
		 * Este dato se utiliza para el calculo del informe resumido, uno MES/ORGANIZACION
		 * Este conjunto de datos se computa con una fecha mensual concreta.
		 */
		private Hashtable mhtNumIncidenciasMes			= null;
		/**
		 * Almacena el numero de incidencias por dependencias de Unidades de Salud     y por tipo
		 * equipo para un informe concreto calculado para un tipo de equipo y un mes
		 * Este dato se utiliza para el calculo del informe resumido, uno MES/ORGANIZACION
		 * Este conjunto de datos se computa con una fecha mensual concreta.
		 */
		private Hashtable mhtNumIncidenciasMesDep		= null;
		/**
		 * Almacena el numero de incidencias acumuladas por organizaciones de Salud y por tipo
		 * equipo para un informe concreto calculado para un tipo de equipo y un mes
		 */
		private Hashtable mhtNumIncidenciasAcumulado		= null;
		/**
		 * Almacena el numero de incidencias acumuladas por dependencias y por tipo
		 * equipo para un informe concreto calculado para un tipo de equipo y un mes
		 */
		private Hashtable mhtNumIncidenciasAcumuladoDep = null; 
		/**
		 * Projected yearly incidences per organisation, built by calculoIncPrevistas from the
		 * accumulated counts. Each row carries ORGANIZACION and NUM_ELEM_AVR, the latter as a
		 * double in text form.
		 */
		private Hashtable mhtNumIncidenciasPrevision		= null;
		/**
		 * Almacena el numero de terminales por organizaciones y por tipo equipo para
		 * un informe concreto calculado para un tipo de equipo y un mes.
		 */
		/** htb con el nº de terminales/elementos por fabricante */
		private Hashtable mhtNumTerminales			= null;
		/**
		 * Almacena el numero de terminales por dependencias y por tipo equipo para
		 * un informe concreto calculado para un tipo de equipo y un mes.
		 * Este dato se utiliza para el calculo del informe resumido, uno
		 * MES/ORGANIZACION Este conjunto de datos se computa con una fecha mensual
		 * concreta.
		 */
		/** htb con el nº de terminales/elementos por Org y Dep */
		private Hashtable mhtNumTerminalesDep			= null;
		/**
		 * Monthly failure counts per organisation, from SELECT_TASAS_AVERIAS or
		 * SELECT_TASAS_AVERIAS_T. determinaDatosTasaResumido matches them by ORGANIZACION and
		 * passes MES and NUM_ELEM_AVR on.
		 */
		private Hashtable mhtTasasAvrGral				= null;
		/**
		 * Failure description rows for the report month (DESCRIPCION, DESC_AVERIA).
		 * setIncEqpAvrOrgDep reads them for every terminal of the month.
		 */
		private Hashtable mhtAveriasEquipos				= null;
		/**
		 * Failure description rows for the accumulated period. setIncEqpAvrOrgDep reads them for
		 * every terminal of the accumulated list.
		 */
		private Hashtable mhtAveriasEquiposAcum			= null;
		/**
		 * Rate-graph data: organisation description maps to a Hashtable of dependency description,
		 * which maps to a Vector of Float rates laid out by getVectorTasasCero.
		 */
		private Hashtable mhstDatosInforme				= null;
		
		/** Cadena ruta donde se encuentra el fichero .properties. */
		private String msRutaProperties = "";
		
		/**
		 * Almacena el tipo de equipo para el que se calculan los datos
		 */
		//Datos informe DB
		/** Datos relativos al Tipo principal de Equipo seleccionado */
		private String msTipoEquipo						= "";
		/**
		 * Report month as written in FEC_INFORME, for example "03". Set by the incidence summary
		 * and the rate graph loaders.
		 */
		private String msMes									= "";
		/**
		 * Almacena el anio inicio de computo de las incidencias
		 */
		private String msAnio									= "";
		/**
		 * Full FEC_INFORME text (month/year) of the incidence summary, passed to
		 * InfIncidenciasResPDFGenerator.
		 */
		private String msFechaInforme					= "";
		/**
		 * Almacena el subtipo del equipo calculado para la generacion del informe
		 */
		private String msSubTipo								= "";
		/**
		 * Almacena el listado de organizaciones separadas por comas para las que se calcula el informe
		 */
		private String msOrgs									= null;
		/**
		 * Almacena el listado de dependencias para las que se calcula el informe
		 */
		private String msDeps									= null;
		/**
		 * Almacena los componente anio informe mes informe.
		 * Se obtienen los datos de la fecha de consulta, la del informe
		 */
		private String msAnioInforme					= null;
		/**
		 * Report month used as a query parameter. The rate summary and yearly summary loaders
		 * store it without a leading zero ("3"); the detailed-rate and graph loaders keep the text
		 * as read ("03").
		 */
		private String msMesInforme						= null;
		/**
		 * Almacena el dato de la fecha del informe que la pantalla manda para la selección del periodo
		 */
		/** Fecha de referencia del informe anual(Ultima fecha con acumulados) */
		private String msFecInf								= "";
		/**
		 * Datos de incidencias por organizacion del informe resumido
		 */
		private IncidenciasOrgData mincOrgData 			= null;
		/**
		 * Datos de incidencias por equipo del informe detallado
		 */
		/** Datos relativos a los terminales que se van a mostrar en los informes */
		private EquiposData medEquipos						= null;
		/**
		 * Incidence summary result. Key "0" holds the current-month table and "1" the accumulated
		 * table, both produced by compararDataHash.
		 */
		private Hashtable mhtInfIncidenciasResumido= null;
		
		/**
		 * Properties read from the file given to the constructor. Besides connection settings it
		 * supplies literals read later, such as the all-dependencies text and the not-applicable
		 * symbol.
		 */
		private PropertiesData msProperData;
		/**
		 * Same path as msRutaProperties; only InfIncidenciasResPDFGenerator receives this copy.
		 */
		private String lsPropertiesPath;
		//Trazador
		/** Elemento que permite el tratamiento de trazas de log */
		private logj_lj_TrazadorAppTsm mtLog;
		/**
		 * Conexion a la BBDD.
		 */
		//DATA CONNECTION
		/** Contiene la conexion con la definicion de la base de datos */
		private DataConnection msConexion;
		
		/** tree para almacenar los datos del resumen anual, distribuidos por año-fab-org */
		private TreeMap treeRANumIncidencias 			= new TreeMap();
		/**
		 * Yearly summary rates, keyed like treeRANumIncidencias (year@description&&COD_FAB@org
		 * code&&short org name). Being a TreeMap it iterates keys in ascending text order, so the
		 * year leads the ordering.
		 */
		private TreeMap treeRANumAverias 				= new TreeMap();
		/**
		 * Key "0" holds the yearly rates per COD_FAB@description built by
		 * determinaDatosResumenAnual. Each value is a Vector of Float with one slot per year.
		 */
		private Hashtable mhtRATasas						= new Hashtable();
		
		/**
		 * Passed unchanged to XLSGeneratorResumenAnual. reiniciaVariables resets it to an empty
		 * Vector for every report row.
		 */
		private Vector lvCodElementos 					= new Vector();
		/**
		 * Year codes (column 3 of the yearly-rate rows) collected by determinaDatosResumenAnual
		 * without repeats, for both generators of subtype 22.
		 */
		private Vector vCodAnnos 							= new Vector();
		/**
		 * Total rate rows of the yearly summary, from SELECT_TASAS_AVERIA_TOTAL_TERMINALES or
		 * SELECT_TASAS_AVERIA_TOTAL_AC.
		 */
		private Vector miTasasTotal 						= new Vector();
		/**
		 * Per-organisation yearly rate lists, appended in the fixed order of org codes 0, 1, 6 and
		 * 7 when their query returns rows.
		 */
		private Vector mvTasasTotalAñoOrgs 				= new Vector();
		
		/** mantiene la instancia del lector del fichero xml de sentencias SQL */
		private SpicaSentencesModule mssmSQLReader;
		/**
		 * Connection settings read from properties in the constructor. inicializarConexion uses
		 * them each time a run opens a new connection.
		 */
		private String mTargetBDUser, mTargetBDPassword, mTargetBDDriver, mTargetBDConnectionString;
		/**
		 * Path of the SQL sentences XML, taken from the GeneracionInfMantenimiento.xml property.
		 * When the property is absent, mssmSQLReader stays null.
		 */
		private String msSqlSentencesXMLFile;
		
		// *****************************************************
		//             INFORME INCIDENCIAS RESUMIDO
		// *****************************************************
		private Hashtable msHashLogSum = new Hashtable();
		/**
		 * These three tables map an equipment code to a unit total and are filled by
		 * obtenerDatosTotal for accessory summaries. obtenerHashGeneral uses msHashLogAcc, while
		 * obtenerHashOtros and obtenerTotalOtrosNuevo pick one of the three by total type 1, 2 or
		 * 3.
		 */
		private Hashtable msHashLogAcc = new Hashtable();
		private Hashtable msHashLogTerAcc = new Hashtable();
		
		/**
		 * Label used as the description of the unidentified-accessory group (key
		 * literal*OTR0000000). It is also passed as a parameter to several accessory queries.
		 */
		private String msLiteralOtros = "";
		/**
		 * Output choice: 1 generates only the PDF, 2 only the XLS, and any other value read from
		 * SELECT_FORMATO_INFORME generates both.
		 */
		private int miFormatoInf = 1; // 1:PDF y 2: XLS
		
		/** Rutas anteriores que se borran tras el commit. */
		private Vector mvRutasAnteriores = new Vector();
		
	    /**
	     * Loads settings but opens no connection; inicializarInforme does that for each run. A
	     * failure while reading properties is logged and swallowed, so the object is always built,
	     * and the fields the code did not reach stay null.
	     */
	    public GeneradorInformeMantenimiento(String lsDatos, String psPropertiesFilePath, logj_lj_TrazadorAppTsm ltLog) {
	    	
		      // A single try covers all property reads, so a missing property file or a bad XML
		      // path is logged instead of thrown.
		      try { 
		    	mtLog = ltLog;
		    	mtLog.trazarMSJComentario("INICIO CONSTRUCTOR GeneradorInformeMantenimiento");
		    	lsPropertiesPath = psPropertiesFilePath;
		    	msRutaProperties = psPropertiesFilePath;
		    	msDatos = lsDatos;
				// With a null or empty path msProperData is never created, so the getProperty call
				// below throws. The catch logs it and the connection settings remain null.
				if (lsPropertiesPath != null && lsPropertiesPath.length()>0){
					msProperData  = new PropertiesData(lsPropertiesPath);
				}

				msSqlSentencesXMLFile = msProperData.getProperty("GeneracionInfMantenimiento.xml");					
				
				// The sentence reader is created only when the property exists. It is handed to
				// every DataConnection built later.
				if(msSqlSentencesXMLFile!=null) {
					mssmSQLReader = new SpicaSentencesModule(msSqlSentencesXMLFile);
				}
								
				mTargetBDUser             = msProperData.getProperty("SPICA_PROCESS_user");
				mTargetBDPassword         = msProperData.getProperty("SPICA_PROCESS_password");
				mTargetBDDriver           = msProperData.getProperty("SPICA_PROCESS_DRIVER_DB");
				mTargetBDConnectionString = msProperData.getProperty("SPICA_PROCESS_ADDRESS");
				msLiteralOtros = msProperData.getProperty("GeneracionMantenimiento.literal.accesorios.otros");
				mtLog.trazarMSJComentario("FIN CONSTRUCTOR GeneradorInformeMantenimiento");
		      } catch (Exception exc) {
		    	  mtLog.trazarMSJComentario("ERROR CONSTRUCTOR  GeneradorInformeMantenimiento--------------------->"+ exc.toString());
		      }
				          
	    }
	    
	    /**
	     * Clears all per-report state before each SELECT_CODIGOS_INFORME row, so figures from one
	     * report never carry into the next. Collections are replaced by new empty instances rather
	     * than cleared in place.
	     */
	    private void reiniciaVariables() {
			this.msDatos 						= "";	
			this.msCodigosInformes				= "";
			this.msCodInf 						= "";
			this.msEntidad 						= "";
			this.mhtNumIncidenciasMes			= null;
			this.mhtNumIncidenciasMesDep		= null;
			this.mhtNumIncidenciasAcumulado		= null;
			this.mhtNumIncidenciasAcumuladoDep	= null;
			this.mhtNumIncidenciasPrevision		= null; 
			this.mhtNumTerminales				= null; 
			this.mhtNumTerminalesDep			= null; 
			this.mhtTasasAvrGral				= null;
			this.mhtAveriasEquipos				= null;
			this.mhtAveriasEquiposAcum			= null;
			this.mhstDatosInforme				= null;
			
			this.msTipoEquipo					= "";
			this.msMes							= "";
			this.msAnio							= "";
			this.msFechaInforme					= ""; 
			this.msSubTipo						= "";
			this.msOrgs							= null;
			this.msDeps							= null;
			this.msAnioInforme					= null;
			this.msMesInforme					= null; 
			this.msFecInf						= "";  
			this.mincOrgData 					= null;						
			this.medEquipos						= null;
			this.mhtInfIncidenciasResumido		= null; 		
			
			this.treeRANumIncidencias 			= new TreeMap();
			this.treeRANumAverias 				= new TreeMap();
			this.mhtRATasas						= new Hashtable();
			
			this.lvCodElementos 				= new Vector();
			this.vCodAnnos 						= new Vector();
			this.miTasasTotal 					= new Vector();
			this.mvTasasTotalAñoOrgs 			= new Vector();
			
			this.msHashLogSum = new Hashtable();
			this.msHashLogAcc = new Hashtable();
			this.msHashLogTerAcc = new Hashtable();
			
			// Back to PDF only. Only subtype 22 reads another format from the database.
			miFormatoInf = 1;
	    }
	    
		/**
		 * Runs the whole batch and returns true only when at least one report file was produced
		 * and nothing threw. Each SELECT_CODIGOS_INFORME row gives a code list (column 0) and a
		 * "code=entity,code=entity" list (column 1); data is loaded once per row and a report is
		 * produced for each pair. Any exception from any row rolls back every path update of the
		 * run, skips deletion of old files and returns false.
		 */
		public final boolean inicializarInforme() throws Exception {			
			
			mtLog.trazarSUBInicio("GeneradorInformeMantenimiento","INICIO inicializarInforme");

			boolean ret = false;
			try 
			{
				// A fresh list per run, so paths queued during an earlier run are not deleted
				// again.
				msConexion = null;
				mvRutasAnteriores = new Vector();
				this.inicializarConexion();
				
				// Each row is a Vector of columns. Column 0 is the code list for the loaders and
				// column 1 the code=entity pairs.
				Vector v = selectCodigosInforme();
				
				for(int i=0;i<v.size();i++) {
					Vector lvAux = (Vector)v.get(i);
					String codigos = lvAux.get(0).toString();
					String codEnt = lvAux.get(1).toString();
					
					// The reset comes before the assignment, so msCodigosInformes set here
					// survives for consultasSql.
					this.reiniciaVariables();
					this.msCodigosInformes = codigos;
					
					// When loading fails, consultasSql returns false and this row produces no
					// report, but the loop continues with the next row.
					if(consultasSql()) {
						// Example: "12=ENT1,13=ENT2" gives two passes, the first with msCodInf
						// "12" and msEntidad "ENT1". A pair without "=" makes the index-1 lookup
						// throw, which rolls back the whole run.
						String[] arr = codEnt.split(",");
						
						for(int ind=0;ind<arr.length;ind++) {
							msCodInf = arr[ind].split("=")[0];
							msEntidad = arr[ind].split("=")[1];
							
							mtLog.trazarMSJComentario("inicializarInforme: Se genera el informe con codigo: " + msCodInf + " para la entidad " + msEntidad + ".");
							
							// Only the yearly summary (TIPO 22) reads its format from
							// SELECT_FORMATO_INFORME. Other types keep the value 1 set by
							// reiniciaVariables.
							if(msSubTipo.equals("22"))
							{
								this.miFormatoInf = this.getFormatoInforme(msCodInf);
							}							
							// Formats other than 2 produce a PDF and formats other than 1 produce
							// an XLS. So 1 gives PDF only, 2 gives XLS only, and any other value
							// gives both.
							if(miFormatoInf != 2)
							{
								this.lanzarPDFGenerator();
							}
							
							if(miFormatoInf != 1)
							{
								this.lanzarXLSGenerator();
							}
							
							// Set as soon as any report file is produced. A later exception in the
							// same run still turns it back to false in the catch.
							ret = true;
						}
					}
				}
				
				// One commit for all rows, so every UPDATE_RUTA_INFORME of the run becomes visible
				// together.
				msConexion.doCommit();
				
				// Deletion happens only after the commit. When an exception skips this point, the
				// queued files stay on disk.
				for (int r = 0; r < mvRutasAnteriores.size(); r++) {
					eliminarFile((String) mvRutasAnteriores.get(r));
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				ret = false;
				try {
					// msConexion is null when inicializarConexion itself failed, so there is then
					// nothing to roll back.
					if (msConexion != null) msConexion.doRollBack();
				} catch (Exception re) {
					mtLog.trazarError(re);
				}
			} 
			finally
			{
				// Runs on success and on failure, closing the connection opened for this run.
				finalizarConexion();
			}
			
			mtLog.trazarSUBFinal("GeneradorInformeMantenimiento","FIN inicializarInforme");
			return ret;
		}
		
	    /**
	     * Returns the raw rows of SELECT_CODIGOS_INFORME for msDatos. inicializarInforme reads
	     * column 0 and column 1 of each row as strings.
	     */
	    private Vector selectCodigosInforme()throws Exception {
	    	mtLog.trazarMSJComentario("Inicio Method selectCodigosInforme()");
	    		    	
	    	Vector lvParameters = new Vector();
	    	lvParameters.add(msDatos);
	    	mtLog.trazarMSJComentario("sql SELECT_CODIGOS_INFORME");
	    	
	  	    Vector lvDatosConsulta = msConexion.executeSelect("SELECT_CODIGOS_INFORME", lvParameters);
	  	    mtLog.trazarMSJComentario("Fin Method selectCodigosInforme()");
	  	    return lvDatosConsulta;
	    }
	    
	    /**
	     * Loads the report definition and the organisation and dependency lists for
	     * msCodigosInformes, and stores the comma-joined codes in msOrgs and msDeps. It then
	     * dispatches on TIPO to the loader for that report type. It returns false only when an
	     * exception occurs; an unlisted TIPO loads nothing, still returns true, and the generator
	     * switch then receives an empty result.
	     */
	    private boolean consultasSql() {
	    	Hashtable lhtDatosInforme = new Hashtable();
	    	Hashtable lhtOrgsInforme = new Hashtable();
	    	Hashtable lhtDepsInforme = new Hashtable();
			int liTipoInforme;
			int liNumDatos;
			Hashtable lhtDatos = new Hashtable();
			Object[] loHashDatos = null;
			try 
			{
				mtLog.trazarMSJComentario("Se obtiene de base de datos la informacion del informe a generar");
			
				lhtDatos = selectDatosInforme();
				lhtOrgsInforme = selectOrgsInforme();
				lhtDepsInforme = selectDepsInforme();
				
				// Must run before the switch, because every loader builds its query parameters
				// from msOrgs and msDeps.
				msOrgs = obtenerOrgsInforme(lhtOrgsInforme);
				msDeps = obtenerDepsInforme(lhtDepsInforme);
				
				lhtDatosInforme.put("DATOS",lhtDatos);
				lhtDatosInforme.put("ORGS",lhtOrgsInforme);
				lhtDatosInforme.put("DEPEN",lhtDepsInforme);
			
				loHashDatos = null;		
				liTipoInforme = 0;
				liNumDatos = 0;
				
				// DATOS rows are Hashtables of column name to value, stored under their row index.
				loHashDatos = lhtDatos.values().toArray();
				liNumDatos = loHashDatos.length;
				
				// With several definition rows, the TIPO of the row the Hashtable enumerates last
				// wins. With none, TIPO stays 0 and the rate summary loader runs.
				for (int ind=0;ind<liNumDatos;ind++) {
					liTipoInforme = Integer.parseInt(((Hashtable)loHashDatos[ind]).get("TIPO").toString());
				}
			
				// msSubTipo drives later steps too: most loaders use it as a query parameter, and
				// it chooses the generator in lanzarPDFGenerator and lanzarXLSGenerator.
				msSubTipo = String.valueOf(liTipoInforme);
				
				mtLog.trazarMSJComentario("TIPO_INFORME:  " + liTipoInforme);
		
				switch (liTipoInforme) {
					case 0: 	
							selectDatosInformeTasaResumido(lhtDatosInforme);
					break;
					case 1: 	
							selectDatosInformeTasaDetallado(lhtDatosInforme);
					break;
					case 2: 	
							selectDatosInformeIncidenciaResumido(lhtDatosInforme);
					break;
					case 3: 	
							selectDatosInformeIncidenciaDetallado(lhtDatosInforme);
					break;
					case 8:	
							selectDatosGraficoTasas(lhtDatosInforme);				
				    break;
					case 22: 
							selectDatosInformeResumenAnual(lhtDatosInforme);
					break;
				}				
			} catch (Exception e) {
					mtLog.trazarError(e);
					mtLog.trazarSUBError("GeneradorInformeMantenimiento","ERROR launchInforme: "+e.getMessage());
					return false;
			}
			
			return true;
	   }
	    
	    
	    //METODO PARA LA OBTENCION DEL GRAFICO DE TASAS
	    public void selectDatosGraficoTasas(Hashtable phtDatosInforme) throws Exception 
		{
			// Loads monthly rates for the rate graph over a window from January of the previous
			// year to the report month, then lays them out per organisation and dependency. Types
			// T, C and L use SELECT_TASAS_GRAFICO_TERMINALES with fifteen parameters; any other
			// equipment uses SELECT_TASAS_GRAFICO_ACCESORIOS with eight.
			Object[] loHashDatos = null;
			int liNumDatos = 0;
			
			String lsTipoEquipo = "";
			String lsFecha = "";
			String lsMes = "";
			String lsAnio = "";
			
			Hashtable lhtTasas;
			Hashtable lhtDatos = (Hashtable)phtDatosInforme.get("DATOS");
			
			loHashDatos = lhtDatos.values().toArray();
			liNumDatos = loHashDatos.length;
			
			// Only the values of the last row enumerated are kept, so a single definition row is
			// expected.
			for (int ind=0;ind<liNumDatos;ind++)
			{
				lsTipoEquipo = ((Hashtable)loHashDatos[ind]).get("EQUIPO").toString();
				lsFecha = ((Hashtable)loHashDatos[ind]).get("FEC_INFORME").toString();
			}
			// FEC_INFORME is month/year text: "03/2024" gives lsMes "03" and lsAnio "2024". A
			// value without "/" makes indexOf return -1 and the substring call throw.
			lsMes = lsFecha.substring(0,lsFecha.indexOf("/"));
			lsAnio = lsFecha.substring(lsFecha.indexOf("/")+1, lsFecha.length());
			
			// Used only for the previous-year arithmetic; 2024 - 1 gives the window start
			// "202301".
			int liAnio = Integer.parseInt(lsAnio);
			
			Vector lvParam = new Vector();
			lvParam.add(msOrgs);
			Vector lvDescOrg = msConexion.executeSelect("SELECT_DESC_ORGS", lvParam);
			
			// Accessory statement by default. For T, C and L it is replaced below by the terminal
			// statement and its own parameter list.
			String lsSentencia ="SELECT_TASAS_GRAFICO_ACCESORIOS";
			
			Vector lvAux = new Vector();
			lvAux.add(msOrgs);
			lvAux.add(msDeps);
			// With "03/2024" the window runs from 202301 to 202403. The list is positional, so the
			// order of these eight values must stay as it is.
			lvAux.add(String.valueOf(liAnio)+lsMes); 
			lvAux.add(String.valueOf(liAnio-1)+"01"); 
			lvAux.add(String.valueOf(liAnio-1)+"01"); 
			lvAux.add(String.valueOf(liAnio)+lsMes); 
			
			lvAux.add(msOrgs);
			lvAux.add(msDeps);
			
			if ( ((lsTipoEquipo != null) && (lsTipoEquipo.trim().equalsIgnoreCase("T")) )||
			    ((lsTipoEquipo != null) && (lsTipoEquipo.trim().equalsIgnoreCase("C")) )||
				((lsTipoEquipo != null) && (lsTipoEquipo.trim().equalsIgnoreCase("L")) ))
			{
				// Coverage code passed to the terminal queries: T gives 0, C gives 1 and L gives
				// 2.
				String lsAmpCobertura = "0";
				if(lsTipoEquipo.equals("C"))
					lsAmpCobertura = "1";
				
				if(lsTipoEquipo.equals("L"))
					lsAmpCobertura = "2";
				
				// Replaces the accessory list with three groups of five values. The groups are
				// coverage/orgs/deps/yyyymm/window start, then coverage/orgs/deps/year/month
				// number, then subtype/orgs/deps/yyyymm/window start.
				lvAux = new Vector();
				lvAux.add(lsAmpCobertura);  
				lvAux.add(msOrgs);
				lvAux.add(msDeps);
				lvAux.add(lsAnio+lsMes); 
				lvAux.add(String.valueOf(liAnio-1)+"01");
				
				lvAux.add(lsAmpCobertura);	
				lvAux.add(msOrgs);
				lvAux.add(msDeps);
				lvAux.add(lsAnio);
				lvAux.add(Integer.valueOf(lsMes));
				
				lvAux.add(msSubTipo);
				lvAux.add(msOrgs);
				lvAux.add(msDeps);
				lvAux.add(lsAnio+lsMes);
				lvAux.add(String.valueOf(liAnio-1)+"01");
				
				lsSentencia ="SELECT_TASAS_GRAFICO_TERMINALES";
				
				mtLog.trazarMSJComentario("*** lsSentencia: "+lsSentencia);
			}
			
			
			lhtTasas = new Hashtable();
			mtLog.trazarMSJComentario("*** Inicio sentencia:"+lsSentencia);
			lhtTasas = msConexion.executeSelectSentence(lsSentencia, lvAux);
			mtLog.trazarMSJComentario("*** FIN sentencia:"+lsSentencia);
			
			// Hands the raw rows to determinaDatosGraficoTasas, which fills mhstDatosInforme and
			// the month/year fields that PdfGeneratorGraficosTasas reads.
			determinaDatosGraficoTasas(lsFecha,lsAnio,lsMes,lsTipoEquipo,lvDescOrg,lhtTasas);
			
		}
	    

    /**
     * Get data info for Informe de Tasa de Averías Resumido
     * @throws Exception
     */
    public void selectDatosInformeTasaResumido(Hashtable phtDatosInforme) throws Exception {
        // Loads the rate summary and merges it per organisation through
        // determinaDatosTasaResumido. It gathers unit counts per organisation, incidences of the
        // month, incidences accumulated since January, a yearly projection, and monthly failure
        // counts from January two years back. Types T, C and L read unit counts directly;
        // accessories get them through determinaNumeroAccesorios.
        String lsTipoEquipo = "";
        String lsFecha = "";
        String lsMes = "";
        String lsAnio = "";
        String lsDosAniosAntes = "";
        String lsTramite = "1";
        String lsSentencia = "";
        int liNumDatos = 0;
        Hashtable lhtDatos = new Hashtable();
        Hashtable lhtNumTerminales = new Hashtable();
        Hashtable lhtAccEqpEle = new Hashtable();
        Hashtable lhtAccCodFab = new Hashtable();
        Hashtable lhtNumAcc = new Hashtable();
        Hashtable lhtNumAccLog = new Hashtable();
        Hashtable lhtNumAccLogSum = new Hashtable();

        Object[] loHashDatos = null;
        Vector lvParameters = new Vector();
        Vector lvParamNumTer = new Vector();
        Vector lvParam = new Vector();
        Vector lvParametros = new Vector();
        Vector lvParamFab = new Vector();

        // obtenemos el tipo de equipo
        lhtDatos = (Hashtable) phtDatosInforme.get("DATOS");
        loHashDatos = lhtDatos.values().toArray();
        liNumDatos = loHashDatos.length;

        // The last enumerated definition row sets the equipment type and date. msTipoEquipo is
        // what the PDF generator later receives.
        for (int ind = 0;ind < liNumDatos;ind++) {
            lsTipoEquipo = ((Hashtable) loHashDatos[ind]).get("EQUIPO").toString();
            msTipoEquipo = lsTipoEquipo;
            lsFecha = ((Hashtable) loHashDatos[ind]).get("FEC_INFORME").toString();
        }
        lsMes = lsFecha.substring(0,lsFecha.indexOf("/"));
        lsAnio = lsFecha.substring(lsFecha.indexOf("/") + 1,lsFecha.length());
        // msMesInforme drops the leading zero ("03" becomes "3"), while lsMes keeps "03" for the
        // yyyymm values.
        msAnioInforme = lsAnio;
        msMesInforme = Integer.valueOf(lsMes).toString();

        lvParameters.add(lsTramite);
        lvParameters.add(lsAnio + lsMes);
        lvParameters.add(msOrgs);
        lvParameters.add(msDeps);
        lvParameters.add(lsTipoEquipo);

        // comprobamos el tipo de equipo que es para sacar el numero de ellos (terminales, lineas y capas)
        if (lsTipoEquipo.equals("T") || lsTipoEquipo.equals("C") || lsTipoEquipo.equals("L")) {
            // Coverage code: T gives 0, C gives 1 and L gives 2. It reaches the unit, incidence
            // and rate queries of this branch.
            lsSentencia = "SELECT_NUM_TERMINALES";
            String lsAmpCobertura = "0";

            // establecemos el tipo de amplio de cobertura
            if (lsTipoEquipo.equals("C")) lsAmpCobertura = "1";
            if (lsTipoEquipo.equals("L")) lsAmpCobertura = "2";

            lvParamNumTer = new Vector();
            lvParamNumTer.add(msSubTipo);
            lvParamNumTer.add(lsAmpCobertura);
            lvParamNumTer.add(msOrgs);
            lvParamNumTer.add(msDeps);
            lvParamNumTer.add(msAnioInforme);
            lvParamNumTer.add(msMesInforme);

            // Unit counts per organisation for terminals. determinaDatosTasaResumido reads ORG_DES
            // and NUM_ELEM from each row.
            lhtNumTerminales = msConexion.executeSelectSentence(lsSentencia,lvParamNumTer);

            Vector lvP1 = new Vector();

            lvP1.add(msOrgs);
            lvP1.add(msDeps);
            lvP1.add(lsAnio); // Anio
            lvP1.add(msMesInforme); // Mes
            lvP1.add(msSubTipo); // subtipo
            lvP1.add(lsAmpCobertura); //ampCob CAPAS CAPAS1 / LINEAS CAPAS2  TERMINALES CAPAS0
            lvP1.add(lsTramite);
            lvP1.add(lsTramite);
            lvP1.add(msOrgs);
            lvP1.add(msDeps);
            lvP1.add(lsAnio + lsMes); // fecha del informe

            // Incidences of the report month per organisation. determinaDatosTasaResumido reads
            // ORGANIZACION and NUM_ELEM_AVR from each row.
            mhtNumIncidenciasMes = msConexion.executeSelectSentence("SELECT_NUM_INCIDENCIAS",lvP1);
            lvP1 = new Vector();

            lvP1.add(msOrgs);
            lvP1.add(msDeps);
            lvP1.add(lsAnio); // Anio
            lvP1.add(msMesInforme); // Mes
            lvP1.add(msSubTipo); // subtipo
            lvP1.add(lsAmpCobertura); //ampCob CAPAS CAPAS1 / LINEAS CAPAS2  TERMINALES CAPAS0
            lvP1.add(lsTramite);
            lvP1.add(lsTramite);
            lvP1.add(msOrgs);
            lvP1.add(msDeps);
            lvP1.add(lsAnio + lsMes); // fecha del informe
            lvP1.add(lsAnio + "01"); // fecha primero anio

            // Same parameters plus January of the report year ("202401" for 2024), giving counts
            // accumulated from January to the report month.
            mhtNumIncidenciasAcumulado = msConexion.executeSelectSentence("SELECT_NUM_INCIDENCIAS_ACUMULADAS",lvP1);
        } else {
            // parametros para las queries de accesorios por organizacion
            lvParamNumTer.add(msOrgs);
            lvParamNumTer.add("40");
            lvParamNumTer.add(msSubTipo);

            // obtenemos el numero de equipos accesorios
            lvParametros.add(lsTipoEquipo);
            lvParametros.add("1");
            lvParametros.add(msSubTipo);
            lhtAccEqpEle = msConexion.executeSelectSentence("SELECT_ACC_EQP_ELE",lvParametros);
            lvParamFab.add(lsTipoEquipo);
            lvParamFab.add("2, 3");
            lvParamFab.add(msSubTipo);
            lhtAccCodFab = msConexion.executeSelectSentence("SELECT_ACC_COD_FAB",lvParamFab);
            lhtNumAcc = msConexion.executeSelectSentence("SELECT_NUM_ACCESORIOS_EQP_ORG_ACC",lvParamNumTer);
            lhtNumAccLog = msConexion.executeSelectSentence("SELECT_NUM_ACCESORIOS_EQP_ORG_ACC_LOG",lvParamNumTer);
            lvParamNumTer.add(lsTipoEquipo);
            lhtNumAccLogSum = msConexion.executeSelectSentence("SELECT_NUM_ACCESORIOS_EQP_ORG_LOG_SUM",lvParamNumTer);
            // Unit counts per organisation for accessories. determinaDatosTasaResumido reads
            // ORG_DES and NUM_ELEM from these rows.
            lhtNumTerminales = determinaNumeroAccesorios(lhtAccEqpEle, lhtAccCodFab, lhtNumAcc, lhtNumAccLog, lhtNumAccLogSum);

            Vector lvP1 = new Vector();
            lvP1.add(lsAnio);
            lvP1.add(lsMes);
            lvP1.add(msOrgs);
            lvP1.add(msDeps);
            lvP1.add(lsTramite);
            lvP1.add(lsTramite);
            lvP1.add(msOrgs);
            lvP1.add(msDeps);
            lvP1.add(lsAnio + lsMes);
            lvP1.add(msSubTipo);
            lvP1.add(msLiteralOtros);
            lvP1.add(lsTramite);
            lvP1.add(lsTramite);
            lvP1.add(msOrgs);
            lvP1.add(msDeps);
            lvP1.add(lsAnio + lsMes);
            lvP1.add(msSubTipo);
            lvP1.add(lsAnio); // Anio
            lvP1.add(lsMes); // Mes
            lvP1.add(msOrgs);
            lvP1.add(msDeps);

            // Accessory incidences of the month. The twenty-one values are positional and include
            // msLiteralOtros.
            mhtNumIncidenciasMes = msConexion.executeSelectSentence("SELECT_NUM_INCIDENCIAS_ACCESORIOS",lvP1);
            lvParam.add(lsTramite);
            lvParam.add(lsAnio + lsMes);
            lvParam.add(lsAnio + "01"); // fecha primero anio
            lvParam.add(msOrgs);
            lvParam.add(msDeps);
            lvParam.add(lsTipoEquipo);
            lvP1 = new Vector();
            lvP1.add(lsAnio);
            lvP1.add(lsMes);
            lvP1.add(msOrgs);
            lvP1.add(msDeps);
            lvP1.add(lsTramite);
            lvP1.add(lsTramite);
            lvP1.add(msOrgs);
            lvP1.add(msDeps);
            lvP1.add(lsAnio + lsMes);
            lvP1.add(lsAnio + "01"); // fecha primero anio
            lvP1.add(msSubTipo);
            lvP1.add(msLiteralOtros);
            lvP1.add(lsTramite);
            lvP1.add(lsTramite);
            lvP1.add(msOrgs);
            lvP1.add(msDeps);
            lvP1.add(lsAnio + lsMes);
            lvP1.add(lsAnio + "01"); // fecha primero anio
            lvP1.add(msSubTipo);
            lvP1.add(lsAnio); // Anio
            lvP1.add(lsMes); // Mes
            lvP1.add(msOrgs);
            lvP1.add(msDeps);

            // Accumulated version of the accessory list: the same layout with January of the
            // report year after each yyyymm value, twenty-three values in all.
            mhtNumIncidenciasAcumulado = msConexion.executeSelectSentence("SELECT_NUM_INCIDENCIAS_ACUMULADAS_ACCESORIOS",lvP1);
        }

        // se calculan las incidencias previstas
        mhtNumIncidenciasPrevision = calculoIncPrevistas(mhtNumIncidenciasAcumulado,lsMes);

        lvParam = new Vector();
        lvParam.add(msOrgs);
        // obtenemos la descripcion de los organismos seleccionados para el informe
        Vector lvDescOrg = msConexion.executeSelect("SELECT_DESC_ORGS",lvParam);

        lvParam = new Vector();
        String lsSentenciaTasas = "SELECT_TASAS_AVERIAS";
        // Start of the rate window: for 2024 this gives 2022, so the queries cover 202201 up to
        // the report month.
        lsDosAniosAntes = String.valueOf(Integer.parseInt(lsAnio) - 2);

        // Accessory rates take eighteen values with two date windows and the subtype. Terminal
        // rates take twelve, starting with the coverage code.
        if (!(lsTipoEquipo.equals("T") || lsTipoEquipo.equals("C") || lsTipoEquipo.equals("L"))) {
            lvParam = new Vector();
            lvParam.add(lsAnio);
            lvParam.add(msMesInforme);
            lvParam.add(msOrgs);
            lvParam.add(msDeps);
            lvParam.add(msSubTipo);

            lvParam.add(lsTramite);
            lvParam.add(lsTramite);
            lvParam.add(msOrgs);
            lvParam.add(msDeps);
            lvParam.add(lsAnio + lsMes);
            lvParam.add(lsDosAniosAntes + "01");
            lvParam.add(lsTramite);
            lvParam.add(lsTramite);
            lvParam.add(msOrgs);
            lvParam.add(msDeps);
            lvParam.add(lsAnio + lsMes);
            lvParam.add(lsDosAniosAntes + "01");
            lvParam.add(msSubTipo);

        } else {
            lsSentenciaTasas = "SELECT_TASAS_AVERIAS_T";
            String lsAmpCobertura = "0";

            // establecemos el tipo de amplio de cobertura
            if (lsTipoEquipo.equals("C")) lsAmpCobertura = "1";
            if (lsTipoEquipo.equals("L")) lsAmpCobertura = "2";

            lvParam.add(lsAmpCobertura);
            lvParam.add(msOrgs);
            lvParam.add(msDeps);
            lvParam.add(lsAnio);
            lvParam.add(msMesInforme);
            lvParam.add(msSubTipo);

            lvParam.add(lsTramite);
            lvParam.add(lsTramite);
            lvParam.add(msOrgs);
            lvParam.add(msDeps);
            lvParam.add(lsAnio + lsMes);
            lvParam.add(lsDosAniosAntes + "01");
        }
        // Monthly failure counts per organisation and month, consumed through setNumTasasAvr.
        mhtTasasAvrGral = msConexion.executeSelectSentence(lsSentenciaTasas,lvParam);

        // The fields filled above are passed explicitly so that determinaDatosTasaResumido can
        // match them per organisation.
        determinaDatosTasaResumido(lsFecha,
                lvDescOrg,
                lhtNumTerminales,
                mhtNumIncidenciasMes,
                mhtNumIncidenciasAcumulado,
                mhtNumIncidenciasPrevision,
                mhtTasasAvrGral);
    }

    /**
     * Carga los codigos de organizaciones que se va a mostar en el informe
     * @param phtOrgs
     * @return
     * @throws Exception
     */
    private String obtenerOrgsInforme(Hashtable phtOrgs) throws Exception {
        // Joins the ORG_COD of every row with commas; three rows give, for example, "0,1,7". An
        // empty table gives "", and the order is the Hashtable's enumeration order.
        mtLog.trazarMSJComentario("INICIO  obtenerOrgsInforme");
        String lsOrgs = "";
        Object[] loHashOrgs = null;
        StringBuffer lsbOrgs = new StringBuffer();
        int liNumDatos = 0;


        loHashOrgs = phtOrgs.values().toArray();
        liNumDatos = loHashOrgs.length;

        for (int ind = 0;ind < liNumDatos;ind++) {
            lsbOrgs.append(((Hashtable) loHashOrgs[ind]).get("ORG_COD").toString());
            if (ind < liNumDatos - 1) {
                lsbOrgs.append(",");
            }
        }
        lsOrgs = lsbOrgs.toString();
        mtLog.trazarMSJComentario("FIN  obtenerOrgsInforme");
        return lsOrgs;
    }

    /**
     * Carga los codigos de dependencias que se van a mostar en el informe
     * @param phtDeps
     * @return
     * @throws Exception
     */
    private String obtenerDepsInforme(Hashtable phtDeps) throws Exception {
        // Joins COD_DEPENDENCIA values with commas, the same way obtenerOrgsInforme does. An empty
        // table gives "".
        mtLog.trazarMSJComentario("INICIO  obtenerDepsInforme");
        String lsDeps = "";
        Object[] loHashDeps = null;
        StringBuffer lsbDeps = new StringBuffer();
        int liNumDatos = 0;
        loHashDeps = phtDeps.values().toArray();
        liNumDatos = loHashDeps.length;
        for (int ind = 0;ind < liNumDatos;ind++) {
            lsbDeps.append(((Hashtable) loHashDeps[ind]).get("COD_DEPENDENCIA").toString());
            if (ind < liNumDatos - 1) {
                lsbDeps.append(",");
            }
        }
        lsDeps = lsbDeps.toString();
        mtLog.trazarMSJComentario("FIN  obtenerDepsInforme");
        return lsDeps;
    }

    /**
     * Calcula las incidencias previstas
     * @param phtIncidenciasMensuales
     * @param psMes
     * @return
     * @throws Exception
     */
    private Hashtable calculoIncPrevistas(Hashtable phtIncidenciasMensuales,String psMes) throws Exception {
        // Scales each accumulated count to a full year as count / month * 12, with the month
        // parsed from psMes. The int count is divided by a double, so 7 incidences by month "03"
        // give 28.0, and 30 by month "04" give 90.0. Result rows are keyed "0", "1"... and keep
        // ORGANIZACION.
        Hashtable lhtIncPrevistas = new Hashtable();
        Hashtable lhtAux = new Hashtable();
        Hashtable lhtAux2 = new Hashtable();
        int liNumReg = 0;
        double lbInc = 0;
        double liMes = Double.parseDouble(psMes);
        Object[] loIncPrev = null;
        String lsIncidencias = "";

        loIncPrev = phtIncidenciasMensuales.values().toArray();
        liNumReg = loIncPrev.length;

        for (int ind = 0;ind < liNumReg;ind++) {
            lhtAux2 = (Hashtable) loIncPrev[ind];
            lsIncidencias = lhtAux2.get("NUM_ELEM_AVR").toString();
            lbInc = (Integer.parseInt(lsIncidencias) / liMes) * 12;
            lhtAux.put("ORGANIZACION", lhtAux2.get("ORGANIZACION"));
            lhtAux.put("NUM_ELEM_AVR", String.valueOf(lbInc));
            lhtIncPrevistas.put(String.valueOf(ind),lhtAux);
            lhtAux = new Hashtable();
        }
        return lhtIncPrevistas;
    }

    /**
     * Establece los datos para mostrar en el informe gráfico
     * @param psFecha
     * @param psAnio
     * @param psMes
     * @param psTipoEquipo
     * @param pvDescOrgs
     * @param phtTasas
     * @throws Exception
     */
    private void determinaDatosGraficoTasas(String psFecha,
            String psAnio,
            String psMes,
            String psTipoEquipo,
            Vector pvDescOrgs,
            Hashtable phtTasas) throws Exception {

        // Stores the date fields and rebuilds mhstDatosInforme from the rate rows. Each row's
        // ORG_DES and DESC_DEPENDENCIA pick the vector, and its ANIO and MES pick the slot. A
        // failure inside the loop is logged and swallowed, keeping the rows processed so far.
        msFecInf = psFecha;
        msAnio = psAnio;
        msAnioInforme = psAnio;
        msMes = psMes;
        msMesInforme = psMes;
        msTipoEquipo = psTipoEquipo;
        mhstDatosInforme = new Hashtable();

        int liAnioInf = Integer.parseInt(psAnio);
        int liMesInf = Integer.parseInt(psMes);

        try{
            if ( (phtTasas != null) && (!phtTasas.isEmpty())) {

                Enumeration lhtKeys = phtTasas.keys();
                int liPos = -1;
                while (lhtKeys.hasMoreElements()){
                    liPos = -1;
                    String lsKey = lhtKeys.nextElement().toString();
                    Hashtable lhtReg = (Hashtable) phtTasas.get(lsKey);
                    String lsOrg = lhtReg.get("ORG_DES").toString();
                    String lsDpe = lhtReg.get("DESC_DEPENDENCIA").toString();
                    int liAnio = Integer.parseInt(lhtReg.get("ANIO").toString());
                    int liMes = Integer.parseInt(lhtReg.get("MES").toString());
                    Float ldTasa = Float.valueOf(lhtReg.get("TASA").toString());

                    // Slot layout from getVectorTasasCero: previous-year months go to 0 to 11 and
                    // report-year months to 12 onward. For report 03/2024, a 2023-07 rate goes to
                    // slot 6 and a 2024-02 rate to slot 13. Any year other than the report year is
                    // placed as if it were the previous one.
                    liPos = liMes - 1;
                    if (liAnioInf==liAnio){
                        liPos = 11 + liMes;
                    }
                    Hashtable lhstDatosDpe = (Hashtable) mhstDatosInforme.get(lsOrg);
                    // The first rate of an organisation creates its dependency table. Later rows
                    // reuse that table and create one zeroed vector per new dependency.
                    if ((lhstDatosDpe!=null)&&(!lhstDatosDpe.isEmpty())){
                        Vector lvTasas = (Vector) lhstDatosDpe.get(lsDpe);
                        if (lvTasas==null){
                            lvTasas = getVectorTasasCero(liMesInf);
                            lhstDatosDpe.put(lsDpe, lvTasas);
                        }
                        lvTasas.setElementAt(ldTasa, liPos);
                    } else{
                        lhstDatosDpe = new Hashtable();
                        Vector lvTasas = getVectorTasasCero(liMesInf);
                        lvTasas.setElementAt(ldTasa, liPos);
                        lhstDatosDpe.put(lsDpe, lvTasas);
                        mhstDatosInforme.put(lsOrg, lhstDatosDpe);
                    }
                }
            }// Fin hashtable tasas nulo o vacío
        }
        catch (Exception lerr){
            mtLog.trazarMSJComentario("ERROR: "+lerr.toString());
        }
    }

    /**
     * Getter para el vector de tasas inicializado a cero
     * @param piMes
     * @return
     */
    private Vector getVectorTasasCero(int piMes){
        // Builds 12 + piMes zero rates: twelve slots for the previous year, then one per month up
        // to the report month. Month 3 gives 15 slots.
        Vector lvTasasMes = new Vector();
        lvTasasMes.add(Float.valueOf("0"));lvTasasMes.add(Float.valueOf("0"));lvTasasMes.add(Float.valueOf("0"));
        lvTasasMes.add(Float.valueOf("0"));lvTasasMes.add(Float.valueOf("0"));lvTasasMes.add(Float.valueOf("0"));
        lvTasasMes.add(Float.valueOf("0"));lvTasasMes.add(Float.valueOf("0"));lvTasasMes.add(Float.valueOf("0"));
        lvTasasMes.add(Float.valueOf("0"));lvTasasMes.add(Float.valueOf("0"));lvTasasMes.add(Float.valueOf("0"));
        for (int liItem=0;liItem<piMes;liItem++){
            lvTasasMes.add(Float.valueOf("0"));
        }
        return lvTasasMes;
    }

  /**
   * Calcula los datos de tasas por organizacion para el informe resumido
   * @param psFecha fecha del informe
   * @param pvDescOrgs organizaciones del informe
   */
  private void determinaDatosTasaResumido( String psFecha
      , Vector pvDescOrgs   
      , Hashtable phtNumTerminales
      , Hashtable phtNumIncidenciasMes 
      , Hashtable phtNumIncidenciasAcumulado
      , Hashtable phtNumIncidenciasPrevision
      , Hashtable phtTasasAvrGral
      ) throws Exception
  {
    
    // Builds IncidenciasOrgData for the rate summary by scanning each input table once per
    // organisation and matching rows by name. Organisation names come from column 0 of each
    // SELECT_DESC_ORGS row and must equal ORG_DES or ORGANIZACION exactly. Unmatched rows are
    // ignored, and an organisation with no match keeps the values IncidenciasOrgData starts with.
    Vector lvOrganiz = pvDescOrgs;
    IncidenciasOrgData lincOrgData = null;
    String lsOrg = "";
    lincOrgData = new IncidenciasOrgData( pvDescOrgs, psFecha);
    
    Object[] loNumTerminales = phtNumTerminales.values().toArray();
    Object[] loNumIncMes = phtNumIncidenciasMes.values().toArray();
    Object[] loNumIncAcum = phtNumIncidenciasAcumulado.values().toArray();
    Object[] loNumIncPrev = phtNumIncidenciasPrevision.values().toArray();
    Object[] loNumTasasAvr = phtTasasAvrGral.values().toArray();
    
    Hashtable lhtAux = new Hashtable();
    int liNumDatos = 0;

    int ind = 0;
    int indj = 0;
    int longitud = lvOrganiz.size();
    
    
    for(indj = 0; indj < longitud; indj++)
    {
      lsOrg = ((Vector)pvDescOrgs.elementAt(indj)).elementAt(0).toString();
      liNumDatos = loNumTerminales.length;
      for(ind = 0; ind < liNumDatos; ind++) 
      {
        lhtAux = (Hashtable) loNumTerminales[ind];
        if (lsOrg.equals(lhtAux.get("ORG_DES").toString())) 
          lincOrgData.setNumTerminales(lsOrg, Integer.parseInt(lhtAux.get("NUM_ELEM").toString()));
        lhtAux = new Hashtable();
      }  
    
      liNumDatos = loNumIncMes.length;
      for(ind = 0; ind < liNumDatos; ind++)
      {
        lhtAux = (Hashtable) loNumIncMes[ind];
        if (lsOrg.equals(lhtAux.get("ORGANIZACION").toString()))
          lincOrgData.setNumIncMes(lsOrg,Integer.parseInt(lhtAux.get("NUM_ELEM_AVR").toString()));
        lhtAux = new Hashtable();
      }

      liNumDatos = loNumIncAcum.length;
      for(ind = 0; ind < liNumDatos; ind++)
      {
        lhtAux = (Hashtable) loNumIncAcum[ind];
        if (lsOrg.equals(lhtAux.get("ORGANIZACION").toString()))
          lincOrgData.setNumIncAcum(lsOrg,Integer.parseInt(lhtAux.get("NUM_ELEM_AVR").toString()));
        lhtAux = new Hashtable();
      }
      liNumDatos = loNumIncPrev.length;
      for(ind = 0; ind < liNumDatos; ind++)
      {
        lhtAux = (Hashtable) loNumIncPrev[ind];
        if (lsOrg.equals(lhtAux.get("ORGANIZACION").toString()))
          lincOrgData.setNumIncPrev(lsOrg
              ,Double.parseDouble(lhtAux.get("NUM_ELEM_AVR").toString()));
        lhtAux = new Hashtable();
      }
      // calcularTasas runs once per organisation, after its unit, month, accumulated and projected
      // values are set. The monthly failure counts are added only afterwards.
      lincOrgData.calcularTasas(lsOrg);
      
      liNumDatos = loNumTasasAvr.length;
      for(ind = 0; ind < liNumDatos; ind++)
      {
        lhtAux = (Hashtable) loNumTasasAvr[ind];
        // Compares against the ORGANIZACION object itself, not its toString, so a match requires
        // the column to arrive as a String.
        if (lsOrg.equals(lhtAux.get("ORGANIZACION"))) 
          lincOrgData.setNumTasasAvr(lsOrg, lhtAux.get("MES").toString(), 
              Integer.parseInt(lhtAux.get("NUM_ELEM_AVR").toString()));
        
      } 
    }  
    // The generators read these two fields, so they are set only after every organisation has been
    // filled.
    msFecInf = psFecha;
    mincOrgData = lincOrgData; 
  }

  /**
   * Obtiene todos los datos para el computo del Informe Detallado de Tasa
   * consultando la BBDD.
   * @param phtDatosInforme; Datos de las selecciones, tipo equipo, fecha... etc ...
   */
  public void selectDatosInformeTasaDetallado(Hashtable phtDatosInforme)
      throws Exception
  {
    // Loads the detailed rate report. It gathers unit counts per organisation and per dependency,
    // incidences of the month and accumulated per equipment, and the list of organisations and
    // dependencies with active units. C and L are turned into T with coverage 1 or 2, so only T or
    // an accessory type reaches the branch test. determinaDatosTasaDetallado then builds
    // medEquipos from the shared fields.
    String lsTipoEquipo = "";
    String lsFecha = "";
    String lsMes = "";
    String lsAnio = ""; 
    String lsTramite = "1"; 
    String lsNoBaja = "40"; 
    String lsAveriado = "Y"; 
    String lsSentencia = "";
    String lsSentenciaDep = "";
    String lsSentIncMes = "";
    String lsSentIncMesDep = "";
    String lsSentIncAcum = "";
    String lsSentIncAcumDep = "";
    String lsSentenciaTer = "";
    String lsAmpCobertura = "0";

    int liNumDatos = 0;
    Hashtable lhtDatos = new Hashtable();
    Object[] loHashDatos = null;
    Vector lvParameters = new Vector();
    Vector lvParamNumTer = new Vector();
    Vector lvParamTer = new Vector();
    Vector lvParamTerDep = new Vector();

    lhtDatos = (Hashtable) phtDatosInforme.get("DATOS");  
    loHashDatos = lhtDatos.values().toArray();
    liNumDatos = loHashDatos.length;
    int ind = 0;
    for(ind = 0; ind < liNumDatos; ind++)
    {
      lsTipoEquipo = ((Hashtable) loHashDatos[ind]).get("EQUIPO").toString();
      msTipoEquipo = lsTipoEquipo;
      lsFecha = ((Hashtable) loHashDatos[ind]).get("FEC_INFORME").toString();
    }
    lsMes = lsFecha.substring(0, lsFecha.indexOf("/"));
    lsAnio = lsFecha.substring(lsFecha.indexOf("/") + 1, lsFecha.length());
    msAnioInforme = lsAnio;
    // Unlike the summary loaders, this one stores the month as read, with its leading zero.
    msMesInforme = lsMes;

    lvParameters.add(lsTramite);
    lvParameters.add(msOrgs);
    lvParameters.add(msDeps);

    // Los tipos C y L se consultan como terminales con su ampliacion de cobertura
    if (lsTipoEquipo.equals("C"))
    {
      lsTipoEquipo = "T";
      lsAmpCobertura = "1";
    }
    else if (lsTipoEquipo.equals("L"))
    {
      lsTipoEquipo = "T";
      lsAmpCobertura = "2";
    }

    // The remapped type (T for C and L) is what the queries of this report receive.
    lvParameters.add(lsTipoEquipo);
    lvParameters.add(lsAnio + lsMes);

    
    // After the remapping above, this holds only for T, since C and L have already become T.
    if(lsTipoEquipo.equals("T") || lsTipoEquipo.equals("C") || lsTipoEquipo.equals("L"))
    {
      lsSentencia = "SELECT_NUM_TERMINALES_EQP_ORG";
      lsSentenciaDep = "SELECT_NUM_TERMINALES_DEP";  
      lsSentenciaTer = "SELECT_ORG_DEPEN_TERM_ACTIVOS";  
      lsSentIncMes = "SELECT_NUM_INCIDENCIAS_DETALLADO_T";
      lsSentIncMesDep = "SELECT_NUM_INCIDENCIAS_DEPEN_DETALLADO_T";
      lsSentIncAcum = "SELECT_NUM_INCIDENCIAS_ACUMULADAS_DETALLADO_T";
      lsSentIncAcumDep = "SELECT_NUM_INCIDENCIAS_ACUMULADAS_DEPEN_DETALLADO_T";

      lvParamNumTer.add(msOrgs);
      lvParamNumTer.add(lsAveriado);
      lvParamNumTer.add(lsNoBaja);
      lvParamNumTer.add(msDeps);
      // Shared by the organisation and dependency unit counts: coverage, orgs, deps, year and
      // month as Integers, then subtype.
      Vector lvParamsSQL= new Vector();
      lvParamsSQL.add(lsAmpCobertura);
      lvParamsSQL.add(msOrgs);
      lvParamsSQL.add(msDeps);
      lvParamsSQL.add(Integer.valueOf(lsAnio));
      lvParamsSQL.add(Integer.valueOf(lsMes));
      lvParamsSQL.add(msSubTipo);

      // Organisation-level and dependency-level unit counts for terminals, both from lvParamsSQL.
      mhtNumTerminales = msConexion.executeSelectSentence(lsSentencia, lvParamsSQL);
      mhtNumTerminalesDep = msConexion.executeSelectSentence(lsSentenciaDep, lvParamsSQL);

      lvParameters = new Vector();
      lvParameters.add(msOrgs);
      lvParameters.add(msDeps);
      lvParameters.add(lsAnio);
      lvParameters.add(Integer.valueOf(lsMes));
      lvParameters.add(msSubTipo);
      lvParameters.add(lsAmpCobertura);
      lvParameters.add(lsTramite);
      lvParameters.add(lsTramite);
      lvParameters.add(lsAnio + lsMes);

      lvParamTer = new Vector();
      lvParamTer.add(lsTipoEquipo);
      lvParamTer.add(msSubTipo);
      lvParamTer.add(msOrgs);
      lvParamTer.add(lsNoBaja);
      lvParamTer.add(lsTipoEquipo);
      lvParamTer.add(msSubTipo);
      lvParamTer.add(msOrgs);
      lvParamTer.add(lsNoBaja);
      lvParamTer.add(msDeps);
    }
    else
    {
      // Accessory statements use the _A variants. The incidence statements take the positional
      // list built below, which includes msLiteralOtros.
      lsSentencia = "SELECT_NUM_ACCESORIOS_EQP_ORG_ACC";
      lsSentenciaDep = "SELECT_NUM_ACCESORIOS_EQP_ORG_DEP_ACC";
      lsSentenciaTer = "SELECT_ORG_DEPEN_ACC_ACTIVOS";
      lsSentIncMes = "SELECT_NUM_INCIDENCIAS_DETALLADO_A";
      lsSentIncMesDep = "SELECT_NUM_INCIDENCIAS_DEPEN_DETALLADO_A";
      lsSentIncAcum = "SELECT_NUM_INCIDENCIAS_ACUMULADAS_DETALLADO_A";
      lsSentIncAcumDep = "SELECT_NUM_INCIDENCIAS_ACUMULADAS_DEPEN_DETALLADO_A";
      
      lvParamTer.add(msOrgs);
      lvParamTer.add(lsNoBaja);
      lvParamTer.add(msSubTipo);
      lvParamTerDep.add(msOrgs);
      lvParamTerDep.add(msDeps);
      lvParamTerDep.add(lsNoBaja);
      lvParamTerDep.add(msSubTipo);
      lvParamTer.add(lsTipoEquipo);
      lvParamTerDep.add(lsTipoEquipo);

      Vector lvParametros = new Vector();
      lvParametros.add(lsTramite);
      lvParametros.add(lsTramite);
      lvParametros.add(msOrgs);
      lvParametros.add(msDeps);
      lvParametros.add(lsTipoEquipo);
      lvParametros.add(lsAnio + lsMes);
      lvParametros.add(lsAnio + "01");
      lvParametros.add(msSubTipo);

      lvParametros.add(lsTramite);
      lvParametros.add(lsTramite);
      lvParametros.add(msOrgs);
      lvParametros.add(msDeps);
      lvParametros.add(lsTipoEquipo);
      lvParametros.add(lsAnio + lsMes);
      lvParametros.add(lsAnio + "01");
      lvParametros.add(msSubTipo);

      // The accessory unit counts read msAnioInforme and msMesInforme, which are set at the start
      // of this method, so this call must stay after that assignment.
      determinaNumeroTerminales();
      determinaNumeroTerminalesDep();

      lvParameters = new Vector();
      lvParameters.add(lsAnio);
      lvParameters.add(lsMes);
      lvParameters.add(msOrgs);
      lvParameters.add(msDeps);
      
      lvParameters.add(lsTramite);
      lvParameters.add(lsTramite);
      lvParameters.add(msOrgs);
      lvParameters.add(msDeps);
      
      lvParameters.add(lsAnio + lsMes);
      lvParameters.add(msSubTipo);
      
      lvParameters.add(msLiteralOtros);
      
      lvParameters.add(lsTramite);
      lvParameters.add(lsTramite);
      lvParameters.add(msOrgs);
      lvParameters.add(msDeps);
      lvParameters.add(lsAnio + lsMes);
      
      lvParameters.add(lsAnio);
      lvParameters.add(lsMes);
      lvParameters.add(msOrgs);
      lvParameters.add(msDeps);
      lvParameters.add(msSubTipo);
    }

        
    // The organisation and dependency month queries share one parameter list.
    mhtNumIncidenciasMes = msConexion.executeSelectSentence(lsSentIncMes, lvParameters);
    mhtNumIncidenciasMesDep = msConexion.executeSelectSentence(lsSentIncMesDep, lvParameters);
          
    lvParameters.add(msAnio + "01");
    // The accumulated queries take the accessory layout for type "A", and for every other type the
    // ten-value layout ending with January of the report year.
    if (lsTipoEquipo.equals("A"))   
    {
      // Se crean de nuevo los vectores para las consultas de todos los accesorios
      lvParameters = new Vector();
      lvParameters.add(lsAnio);
      lvParameters.add(lsMes);
      lvParameters.add(msOrgs);
      lvParameters.add(msDeps);
      
      lvParameters.add(lsTramite);
      lvParameters.add(lsTramite);
      lvParameters.add(msOrgs);
      lvParameters.add(msDeps);
      
      lvParameters.add(lsAnio + lsMes);
      lvParameters.add(lsAnio + "01");
      lvParameters.add(msSubTipo);
      
      lvParameters.add(msLiteralOtros);
      
      lvParameters.add(lsTramite);
      lvParameters.add(lsTramite);
      lvParameters.add(msOrgs);
      lvParameters.add(msDeps);
      lvParameters.add(lsAnio + lsMes);
      lvParameters.add(lsAnio + "01");
      
      lvParameters.add(lsAnio);
      lvParameters.add(lsMes);
      lvParameters.add(msOrgs);
      lvParameters.add(msDeps);
      lvParameters.add(msSubTipo);

      lvParamTer = new Vector();
      lvParamTer.add(lsTipoEquipo);
      lvParamTer.add(msSubTipo);
      lvParamTer.add(msOrgs);
      lvParamTer.add(lsNoBaja);
      lvParamTer.add(lsTipoEquipo);
      lvParamTer.add(msSubTipo);
      lvParamTer.add(msOrgs);
      lvParamTer.add(lsNoBaja);
      lvParamTer.add(msDeps);
    }
    else
    {
      lvParameters = new Vector();
      lvParameters.add(msOrgs);
      lvParameters.add(msDeps);
      lvParameters.add(lsAnio);
      lvParameters.add(Integer.valueOf(lsMes));
      lvParameters.add(msSubTipo);
      lvParameters.add(lsAmpCobertura);
      lvParameters.add(lsTramite);
      lvParameters.add(lsTramite);
      lvParameters.add(lsAnio + lsMes);
      lvParameters.add(lsAnio + "01");
    }

    mhtNumIncidenciasAcumulado = msConexion.executeSelectSentence(lsSentIncAcum, lvParameters);
    mhtNumIncidenciasAcumuladoDep = msConexion.executeSelectSentence(lsSentIncAcumDep, lvParameters);
    // Rows of organisations and dependencies with active units, handed to EquiposData as the row
    // list of the report.
    Vector lvDescOrg = msConexion.executeSelect(lsSentenciaTer, lvParamTer);

     
    determinaDatosTasaDetallado(lsFecha, lvDescOrg);
  }
  
  
  
  
  
  /**
   * Calcula todos datos de incidencia por equipo
   * Se calculan todas las asociaciones entre organizacion/equipoFic y Numero de Incidencias
   * @param psFecha fecha del informe
   * @param pvDescOrgs organizaciones y dependencias del informe
   */
  private void determinaDatosTasaDetallado(String psFecha, Vector pvDescOrgs)
      throws Exception
  {
    // Creates EquiposData from the TERMINAL values that Utils.getVectorElemUnicos takes from the
    // month and accumulated tables, together with the organisation list. Per-organisation and
    // per-dependency counts are filled only when EquiposData created entries in mtmIncEquiposData.
    EquiposData ledEquipos = null;
    Vector lvTerminales =
                      Utils.getVectorElemUnicos(
                                                 mhtNumIncidenciasMes.values().toArray()
                                                 , mhtNumIncidenciasAcumulado.values().toArray()
                                                 , "TERMINAL");
    ledEquipos = new EquiposData(lvTerminales, pvDescOrgs);
    if(ledEquipos.mtmIncEquiposData != null && ledEquipos.mtmIncEquiposData.size() > 0 ) 
    {
      setIncEqpOrg(ledEquipos, lvTerminales);
      setIncEqpOrgDep(ledEquipos);
    }
    msFecInf = psFecha;
    medEquipos = ledEquipos; 
  }
  
  /**
   * Calcula todos datos de incidencia por equipo para cada unidad de del area
   * de la organizacion
   * @param pedEquipos Objeto EquiposData que contiene toda la informacion
   *        sobre las incidencias del equipo
   * @param pvTerminales vector con todos los terminales de determinado equipo
   */
  private void setIncEqpOrg(EquiposData pedEquipos, Vector pvTerminales) 
      throws Exception
  {
    // For each terminal, scans the month and accumulated rows and records NUM_ELEM_AVR under that
    // terminal and its ORGANIZACION, so the cost is terminals times rows. Rows whose TERMINAL is
    // not in pvTerminales are never recorded.
    Object[] loNumIncMes = mhtNumIncidenciasMes.values().toArray();
    Object[] loNumIncAcum = mhtNumIncidenciasAcumulado.values().toArray();
    Hashtable lhtAux = new Hashtable();
    int liNumDatos = 0;

    int ind = 0;
    int indj = 0;
    String lsTerminal = "";
    int longitud = pvTerminales.size();
    for(indj = 0; indj < longitud; indj++)
    {
      lsTerminal = pvTerminales.elementAt(indj).toString();
      liNumDatos = loNumIncMes.length;
      for(ind = 0; ind < liNumDatos; ind++)
      {
        lhtAux = (Hashtable) loNumIncMes[ind];
        if (lsTerminal.equals(lhtAux.get("TERMINAL").toString()))
          pedEquipos.setNumIncMesOrg(lsTerminal
              , lhtAux.get("ORGANIZACION").toString()
              , Integer.parseInt(lhtAux.get("NUM_ELEM_AVR").toString()));
        lhtAux = new Hashtable();
      }

      liNumDatos = loNumIncAcum.length;
      for(ind = 0; ind < liNumDatos; ind++)
      {
        lhtAux = (Hashtable) loNumIncAcum[ind];
        if (lsTerminal.equals(lhtAux.get("TERMINAL").toString()))
          pedEquipos.setNumIncAcumOrg(lsTerminal
              , lhtAux.get("ORGANIZACION").toString()
              , Integer.parseInt(lhtAux.get("NUM_ELEM_AVR").toString()));
        lhtAux = new Hashtable();
      }
    }
  }

  
  /**
   * Calcula todos datos de incidencia por equipo para cada unidad de del area
   * de la dependencia
   * @param pedEquipos Objeto EquiposData que contiene toda la informacion
   *        sobre las incidencias del equipo
   */
  private void setIncEqpOrgDep(EquiposData pedEquipos) 
  	throws Exception
  {
    // Same matching at dependency level. The terminal list is rebuilt from the dependency tables,
    // and each match adds DEPENDENCIA to the four-argument setters.
    Vector lvTerminales = Utils.getVectorElemUnicos(
                                                 mhtNumIncidenciasMesDep.values().toArray()
                                                 , mhtNumIncidenciasAcumuladoDep.values().toArray()
                                                 , "TERMINAL");
    Object[] loNumIncMesDep = mhtNumIncidenciasMesDep.values().toArray();
    Object[] loNumIncAcumDep = mhtNumIncidenciasAcumuladoDep.values().toArray();
    Hashtable lhtAux = new Hashtable();
    int liNumDatos = 0;

    int ind = 0;
    int indj = 0;
    String lsTerminal = "";
    int longitud = lvTerminales.size();
    for(indj = 0; indj < longitud; indj++)
    {
      lsTerminal = lvTerminales.elementAt(indj).toString();
      
      liNumDatos = loNumIncMesDep.length;
      for(ind = 0; ind < liNumDatos; ind++)
      {
        lhtAux = (Hashtable) loNumIncMesDep[ind];
        if (lsTerminal.equals(lhtAux.get("TERMINAL").toString()))
          pedEquipos.setNumIncMesOrg(lsTerminal
              , lhtAux.get("ORGANIZACION").toString()
              , lhtAux.get("DEPENDENCIA").toString()
              , Integer.parseInt(lhtAux.get("NUM_ELEM_AVR").toString()));
        lhtAux = new Hashtable();
      }

      liNumDatos = loNumIncAcumDep.length;
      for(ind = 0; ind < liNumDatos; ind++)
      {
        lhtAux = (Hashtable) loNumIncAcumDep[ind];
        if (lsTerminal.equals(lhtAux.get("TERMINAL").toString()))
          pedEquipos.setNumIncAcumOrg(lsTerminal
              , lhtAux.get("ORGANIZACION").toString()
              , lhtAux.get("DEPENDENCIA").toString()
              , Integer.parseInt(lhtAux.get("NUM_ELEM_AVR").toString()));
        lhtAux = new Hashtable();
      }
    }
  }

	private void setIncEqpAvrOrgDep(EquiposData pedEquipos ,Vector pOrgDep) throws Exception{
		// Fills EquiposData for the detailed incidence report in two passes, month then
		// accumulated. Each pass walks the TERMINAL values and records every matching row with its
		// AVERIA, organisation and dependency. It then replays every failure description row of
		// mhtAveriasEquipos or mhtAveriasEquiposAcum through setAvr or setAvrAcum. A new
		// IncidenciasOrgData is created after every row, so no call receives an object used by an
		// earlier call.
		IncidenciasOrgData pincOrgData = new IncidenciasOrgData(pOrgDep,3);
		
		/* Recorremos los Terminales en los que se han producido averias agrupados por Org/Dep */
		Vector lvTerminalesAcum = Utils.getVectorElemUnicos(mhtNumIncidenciasMesDep.values().toArray()
				,mhtNumIncidenciasAcumuladoDep.values().toArray()
				, "TERMINAL");
		
		// Month terminals come from the month table alone, while the accumulated list draws on
		// both tables.
		Vector lvTerminalesMes = Utils.getVectorElemUnicos(mhtNumIncidenciasMesDep.values().toArray() , "TERMINAL");
		
		Object[] loNumIncMesDep = mhtNumIncidenciasMesDep.values().toArray();
		Object[] loNumIncAcumDep = mhtNumIncidenciasAcumuladoDep.values().toArray();
		
		Hashtable lhtAux = new Hashtable();
		
		int liNumDatos = 0;
		int liNumEquipos = 0;
		int liNumEquiposAcum = 0;
		
		String lsTerminal = "";
		
		// The month pass runs only when the month table has terminals. The accumulated pass below
		// does not depend on it.
		if ( lvTerminalesMes!=null && !lvTerminalesMes.isEmpty() ){
			int longitud = lvTerminalesMes.size();
			for (int indj =0; indj < longitud;indj++){
				if ( lvTerminalesMes.elementAt(indj)!=null  ){
					liNumDatos = loNumIncMesDep.length;
					lsTerminal = lvTerminalesMes.elementAt(indj).toString();
					for (int ind = 0;ind < liNumDatos;ind++){
						lhtAux = (Hashtable) loNumIncMesDep[ind];
						if (lsTerminal.equals(lhtAux.get("TERMINAL").toString() )){
							pedEquipos.setNumIncMesOrg(lsTerminal
									,lhtAux.get("AVERIA").toString()
									,(lhtAux.get("ORGANIZACION").toString())
									, lhtAux.get("DEPENDENCIA").toString()
									, Integer.parseInt(lhtAux.get("NUM_ELEM_AVR").toString())
									,pincOrgData);
						}
						
						/*  Limpiamos las referencias */
						lhtAux = new Hashtable();
						pincOrgData = new IncidenciasOrgData(pOrgDep, 3);
					}/* Repetimos el proceso de agregar Organizaciones / Dependencias e incidencias al terminal en cuestion */
					
					/* Aqui cargamos todas las averias por cada TERMINAL */
					Object[] loDatosAverias = mhtAveriasEquipos.values().toArray();
					// The failure list does not depend on the terminal, so with N month terminals
					// each description row goes through setAvr N times.
					liNumEquipos = loDatosAverias.length;
					/* Recorremos las averias que se han podido producir y para cada averia y TERMINAL
					 * aplicamos los incidencias*/
					for (int indEqp = 0;indEqp < liNumEquipos;indEqp++){
						lhtAux = (Hashtable) loDatosAverias[indEqp];
						pedEquipos.setAvr(lhtAux.get("DESCRIPCION").toString()
								,lhtAux.get("DESC_AVERIA").toString()
								,pincOrgData);
						
						/*  Limpiamos las referencias */
						lhtAux = new Hashtable();
						pincOrgData = new IncidenciasOrgData(pOrgDep, 3);
					}
				}
			}
			
		}
		
		/* Recorremos los Terminales del acumulado en los que se han producido averias agrupados por Org/Dep */
		if ( lvTerminalesAcum!=null && !lvTerminalesAcum.isEmpty() ){
			int longitud =  lvTerminalesAcum.size();
			for (int indj =0; indj < longitud;indj++){
				if ( lvTerminalesAcum.elementAt(indj)!=null  ){
					lsTerminal = lvTerminalesAcum.elementAt(indj).toString();
					liNumDatos = loNumIncAcumDep.length;
					for (int ind = 0;ind < liNumDatos;ind++){
						lhtAux = (Hashtable) loNumIncAcumDep[ind];
						
						if (lsTerminal.equals(lhtAux.get("TERMINAL").toString() )){
								pedEquipos.setNumIncAcumOrg( lsTerminal
										,lhtAux.get("AVERIA").toString()
										,(lhtAux.get("ORGANIZACION").toString())
										, lhtAux.get("DEPENDENCIA").toString()
										, Integer.parseInt(lhtAux.get("NUM_ELEM_AVR").toString())
										,pincOrgData);
								
						}
						/*  Limpiamos las referencias */
						lhtAux = new Hashtable();
						pincOrgData = new IncidenciasOrgData(pOrgDep, 3);
					}/* Repetimos el proceso de agregar Organizaciones / Dependencias e incidencias al terminal en cuestion */
					
					/* Aqui cargamos todas las averias acumuladas por cada TERMINAL */
					Object[] loDatosAveriasAcum = mhtAveriasEquiposAcum.values().toArray();
					liNumEquiposAcum = loDatosAveriasAcum.length;
					/* Recorremos las averias que se han podido producir y para cada averia y TERMINAL
					 * aplicamos los incidencias*/
					lhtAux = new Hashtable();
					
					for (int indEqpAcum = 0;indEqpAcum < liNumEquiposAcum;indEqpAcum++){
						lhtAux = (Hashtable) loDatosAveriasAcum[indEqpAcum];
						pedEquipos.setAvrAcum(lhtAux.get("DESCRIPCION").toString()
								,lhtAux.get("DESC_AVERIA").toString()
								,pincOrgData);
						
						/*  Limpiamos las referencias */
						lhtAux = new Hashtable();
						pincOrgData = new IncidenciasOrgData(pOrgDep, 3);
					}
				}
				
			}
			
		}
	}
	
	/**
	 * Loads the detailed incidence report. It gathers incidences per failure, organisation and
	 * dependency for the month and accumulated from January, the org/dependency list with unit
	 * counts, and the full failure lists for both periods. T, C and L use the terminal statements
	 * with a coverage code; every other type uses the accessory statements with msLiteralOtros.
	 * determinaDatosIncidenciasDetallado then builds medEquipos and mincOrgData.
	 */
	public void selectDatosInformeIncidenciaDetallado(Hashtable phtDatosInforme) throws Exception
	{
		/* Datos del informe detallado a cargar */
		String lsTipoEquipo = "";
		String lsFecha      = "";
		
		String lsMes        = "";
		String lsAnio       = "";
		
		String lsSentencia          = "";
		String lsSentenciaAcum      = "";
		String lsSentenciaTerm      = "";
		String lsSentenciaAvr       = "";
		String lsSentenciaAvrAcum   = "";
		
		int liNumDatos = 0;
		
		Hashtable lhtDatos = new Hashtable();
		
		Object[] loHashDatos = null;	
		
		Vector lvParameters = new Vector();
		Vector lvParametersAcumulado = new Vector();
		Vector lvParam = new Vector();
		
		/* Mostraremos las averias del mes y acumular segun dicho mes */
		
		/* Recuperamos los datos del parametro de entrada  ( TIPO EQUIPO y 
		FECHA INFORME ) */
		lhtDatos = (Hashtable)phtDatosInforme.get("DATOS");
		loHashDatos = lhtDatos.values().toArray();
		liNumDatos = loHashDatos.length;
		for (int ind = 0; ind < liNumDatos;ind++){
			lsTipoEquipo = ((Hashtable)loHashDatos[ind]).get("EQUIPO").toString();
			mtLog.trazarMSJComentario("lsTipoEquipo = " + lsTipoEquipo + " (selectDatosInformeIncidenciaDetallado)");
			msTipoEquipo = lsTipoEquipo;
			lsFecha = ((Hashtable)loHashDatos[ind]).get("FEC_INFORME").toString();
			mtLog.trazarMSJComentario("lsFecha = " + lsFecha + " (selectDatosInformeIncidenciaDetallado)");
		}
		
		/* PREPARACION de Parametros
		 *  Formato entrada mm/yyyy
		 * 01 / Mes en que se ejecuta el informe
		 * 02 / Anio en que se ejecuta el informe
		 *  */
		lsMes = lsFecha.substring(0,lsFecha.indexOf("/"));
		mtLog.trazarMSJComentario("lsMes = " + lsMes + " (selectDatosInformeIncidenciaDetallado)");
		lsAnio = lsFecha.substring(lsFecha.indexOf("/") + 1,lsFecha.length());
		mtLog.trazarMSJComentario("lsAnio = " + lsAnio + " (selectDatosInformeIncidenciaDetallado)");
		
		// Any type other than T, C or L is treated as an accessory here.
		if (!lsTipoEquipo.equals("T") && !lsTipoEquipo.equals("C") && !lsTipoEquipo.equals("L")){
			/* ACCESORIOS */
			
			lsSentencia     = "SELECT_INCIDENCIAS_AVERIA_DETALLADO_ACCESORIOS";
			lsSentenciaAcum = "SELECT_INC_ACUM_AVERIA_DETALLADO_ACCESORIOS";
			lsSentenciaTerm = "SELECT_ORG_DEPEN_ACCESORIOS_CANTIDAD";
			lsSentenciaAvr  = "SELECT_ALL_AVERIAS_ACCESORIOS_INC_DETALLADO";
			lsSentenciaAvrAcum  = "SELECT_ALL_AVERIAS_ACCESORIOS_INC_DETALLADO_ACUM";

			/* PREPAR los vectores de parametros en concreto PARA ACCESORIOS */
			
			lvParam.add(this.msSubTipo);
			lvParam.add(this.msOrgs);
			lvParam.add(this.msDeps);
			lvParam.add(lsAnio);
			lvParam.add(Integer.valueOf(lsMes));
			
			//-----------------------------------------------------------------------------------------------
			/* PARAMETROS
			 * PLANIFICADOS DEL MES QUERY1
			 */
			
			lvParameters = new Vector();
			/* tipoA */
			lvParameters.add(this.msLiteralOtros);
		    /* UNO */
			lvParameters.add(lsAnio );
			lvParameters.add(Integer.valueOf(lsMes));
			lvParameters.add(this.msOrgs);
			lvParameters.add(this.msDeps);
		    /* DOS */
			lvParameters.add(this.msOrgs);
			lvParameters.add(this.msDeps);
			lvParameters.add(lsAnio + lsMes);
			lvParameters.add(this.msSubTipo);
			/* TRES */
			lvParameters.add(this.msOrgs);
			lvParameters.add(this.msDeps);
			lvParameters.add(lsAnio + lsMes);
			lvParameters.add(lsAnio);
			lvParameters.add(Integer.valueOf(lsMes));
			lvParameters.add(this.msOrgs);
			lvParameters.add(this.msDeps);
			lvParameters.add(this.msSubTipo);
			
			//-----------------------------------------------------------------------------------------------
			/* PARAMETROS
			 * PLANIFICADOS ACUMULADO QUERY2
			 */
			lvParametersAcumulado = new Vector();
			/* tipoA */
			lvParametersAcumulado.add(this.msLiteralOtros);
			/* UNO */
			lvParametersAcumulado.add(lsAnio );
			lvParametersAcumulado.add(Integer.valueOf(lsMes));
			lvParametersAcumulado.add(this.msOrgs);
			lvParametersAcumulado.add(this.msDeps);
			/* DOS */
			lvParametersAcumulado.add(this.msOrgs);
			lvParametersAcumulado.add(this.msDeps);
			// The accumulated list differs from the month list by a January value placed before
			// each yyyymm value.
			lvParametersAcumulado.add(lsAnio + "01");
			lvParametersAcumulado.add(lsAnio + lsMes);
			lvParametersAcumulado.add(this.msSubTipo);
			/* TRES */
			lvParametersAcumulado.add(this.msOrgs);
			lvParametersAcumulado.add(this.msDeps);
			lvParametersAcumulado.add(lsAnio + "01");
			lvParametersAcumulado.add(lsAnio + lsMes);
			lvParametersAcumulado.add(lsAnio );
			lvParametersAcumulado.add(Integer.valueOf(lsMes));
			lvParametersAcumulado.add(this.msOrgs);
			lvParametersAcumulado.add(this.msDeps);
			lvParametersAcumulado.add(this.msSubTipo);
			//-----------------------------------------------------------------------------------------------
		}else 
		{
			/* TERMINALES  
			 * 
			 * AMPLIFICADORES
			 * 
			 * LINEAS AEREAS
			 * 
			 * CABINAS
			 */
			mtLog.trazarMSJComentario("INICIO ejecucion selects Terminales (selectDatosInformeIncidenciaDetallado)");

			// Terminal statements. The coverage code set below is the last value of both incidence
			// lists.
			lsSentencia     = "SELECT_INCIDENCIAS_AVERIA_DETALLADO_TERMINALES";
			lsSentenciaAcum = "SELECT_INCIDENCIAS_AVERIA_DETALLADO_TERMINALES_ACUM";
			lsSentenciaTerm = "SELECT_ORG_DEPEN_TERM_CANTIDAD";
			lsSentenciaAvr  = "SELECT_ALL_AVERIAS_TERMINAL_2";
			lsSentenciaAvrAcum  = "SELECT_ALL_AVERIAS_TERMINAL_2_ACUM";
			

			/* PREPAR los vectores de parametros en concreto PARA TERMINALES*/
			
			String lsAmpCobertura = "0";
			/*     AMPLI 0  
			    CABINA  1
			    LINEA AEREA 2*/
			if (lsTipoEquipo.equals("C") ){
				lsAmpCobertura  = "1";
			}
			if (lsTipoEquipo.equals("L") ){
				lsAmpCobertura = "2";
			}
			lvParam.add(this.msSubTipo);
			lvParam.add(this.msOrgs);
			lvParam.add(this.msDeps);
			lvParam.add(lsAnio);
			lvParam.add(Integer.valueOf(lsMes));
			
			//-----------------------------------------------------------------------------------------------
			/* PARAMETROS
			 * PLANIFICADOS
			 */
			
			lvParameters = new Vector();
			
			lvParameters.add(this.msOrgs);
			lvParameters.add(this.msDeps);
			lvParameters.add(lsAnio);
			lvParameters.add(Integer.valueOf(lsMes));
			lvParameters.add(this.msOrgs);
			lvParameters.add(this.msDeps);
			lvParameters.add(lsAnio+lsMes);
			lvParameters.add(this.msSubTipo);
			lvParameters.add(lsAmpCobertura);
			
			//-----------------------------------------------------------------------------------------------
			/* PARAMETROS
			 * PLANIFICADOS ACUMULADO
			 */
			
			lvParametersAcumulado = new Vector();
			lvParametersAcumulado.add(this.msOrgs);
			lvParametersAcumulado.add(this.msDeps);
			lvParametersAcumulado.add(lsAnio);
			lvParametersAcumulado.add(Integer.valueOf(lsMes));
			lvParametersAcumulado.add(this.msOrgs);
			lvParametersAcumulado.add(this.msDeps);
			lvParametersAcumulado.add(lsAnio+lsMes);
			lvParametersAcumulado.add(lsAnio + "01");
			lvParametersAcumulado.add(this.msSubTipo);
			
			//-----------------------------------------------------------------------------------------------
			lvParametersAcumulado.add(lsAmpCobertura);
			//-----------------------------------------------------------------------------------------------
			mtLog.trazarMSJComentario("FIN ejecucion selects Terminales (selectDatosInformeIncidenciaDetallado)");
		}
		
		
		mtLog.trazarMSJComentario("INICIO executeSelectSentence (selectDatosInformeIncidenciaDetallado)");
		mtLog.trazarMSJComentario("lsSentencia " + lsSentencia );
		// Results go to the dependency-level fields that setIncEqpAvrOrgDep reads.
		mhtNumIncidenciasMesDep = msConexion.executeSelectSentence(lsSentencia,lvParameters);
		mtLog.trazarMSJComentario("FIN executeSelectSentence (selectDatosInformeIncidenciaDetallado)");
		lvParameters.add(this.msAnio+"01");
		mtLog.trazarMSJComentario("INICIO executeSelectSentenceAcum (selectDatosInformeIncidenciaDetallado)");
		mtLog.trazarMSJComentario("lsSentenciaAcum " + lsSentenciaAcum );
		mhtNumIncidenciasAcumuladoDep = msConexion.executeSelectSentence(lsSentenciaAcum,lvParametersAcumulado);
		mtLog.trazarMSJComentario("FIN executeSelectSentenceAcum (selectDatosInformeIncidenciaDetallado)");
		mtLog.trazarMSJComentario("INICIO executeSelectSentenceTerm (selectDatosInformeIncidenciaDetallado)");
		mtLog.trazarMSJComentario("lsSentenciaTerm " + lsSentenciaTerm );
		Vector lvDescOrgDepen = msConexion.executeSelect(lsSentenciaTerm,lvParam);
		mtLog.trazarMSJComentario("FIN executeSelectSentenceTerm (selectDatosInformeIncidenciaDetallado)");
		
		/* Preparar las consultas a BBDD de las averias por cada Org/Dep para planificados y acumulado. */
		lvParam = new Vector();
		Vector lvParamAcum = new Vector();
		
		// The failure-list parameters follow the accessory layout for type "A". For every other
		// type they follow the terminal layout, which ends with the coverage code.
		if (lsTipoEquipo.equals("A")){
			/* tipoA */
			lvParam.add(this.msLiteralOtros);
			/* categoriaA */
			lvParam.add(this.msLiteralOtros);
			lvParam.add(this.msOrgs);
			lvParam.add(this.msDeps);
			lvParam.add(lsAnio);
			lvParam.add(Integer.valueOf(lsMes));
			lvParam.add(lsAnio);
			lvParam.add(Integer.valueOf(lsMes));
			/* Organizacin/-- */
			lvParam.add(this.msOrgs);
			/* Departamento/-- */
			lvParam.add(this.msDeps);
			
			lvParam.add(this.msOrgs);
			lvParam.add(this.msDeps);	

			lvParam.add(lsAnio + lsMes);
			lvParam.add(this.msSubTipo);
			
			lvParam.add(this.msOrgs);
			lvParam.add(this.msDeps);
			lvParam.add(lsAnio + lsMes);
			lvParam.add(lsAnio);
			lvParam.add(Integer.valueOf(lsMes));
			lvParam.add(this.msOrgs);
			/* Departamento/-- */
			lvParam.add(this.msDeps);
			lvParam.add(this.msSubTipo);
			
			/* PARAMETROS ACUMULADO */
			/* tipoA */
			lvParamAcum.add(this.msLiteralOtros);
			/* categoriaA */
			lvParamAcum.add(this.msLiteralOtros);
			lvParamAcum.add(this.msOrgs);
			lvParamAcum.add(this.msDeps);
			lvParamAcum.add(lsAnio);
			lvParamAcum.add(Integer.valueOf(lsMes));
			lvParamAcum.add(lsAnio);
			lvParamAcum.add(Integer.valueOf(lsMes));
			/* Organizacin/-- */
			lvParamAcum.add(this.msOrgs);
			/* Departamento/-- */
			lvParamAcum.add(this.msDeps);
			
			lvParamAcum.add(this.msOrgs);
			lvParamAcum.add(this.msDeps);	
			
			lvParamAcum.add(lsAnio + "01");
			lvParamAcum.add(lsAnio + lsMes);
			

			
			lvParamAcum.add(this.msSubTipo);
			
			lvParamAcum.add(this.msOrgs);
			lvParamAcum.add(this.msDeps);
			lvParamAcum.add(lsAnio + "01");
			lvParamAcum.add(lsAnio + lsMes);
			
			lvParamAcum.add(lsAnio);
			lvParamAcum.add(Integer.valueOf(lsMes));
			/* Organizacin/-- */
			lvParamAcum.add(this.msOrgs);
			/* Departamento/-- */
			lvParamAcum.add(this.msDeps);
			lvParamAcum.add(this.msSubTipo);
			
		} 
		else {   /* TERMINALES */
			String lsAmpCobertura = "0";
			if (lsTipoEquipo.equals("C") ){
				lsAmpCobertura  = "1";
			}
			if (lsTipoEquipo.equals("L") ){
				lsAmpCobertura = "2";
			}
				
			
			/* PARAMETROS */
			
			lvParam.add(this.msOrgs);
			lvParam.add(this.msDeps);
			lvParam.add(lsAnio);
			lvParam.add(Integer.valueOf(lsMes));
			/* Organizacin/-- */
			lvParam.add(this.msOrgs);
			/* Departamento/-- */
			lvParam.add(this.msDeps);	

			lvParam.add(lsAnio + lsMes);
			lvParam.add(this.msSubTipo);
			
			/*                     AMPLI 0  
		    	CABINA  C  1
		    	LINEA AEREA L  2*/
			lvParam.add(lsAmpCobertura);
			
			/* PARAMETROS ACUMULADO */
			
			lvParamAcum.add(this.msOrgs);
			lvParamAcum.add(this.msDeps);
			lvParamAcum.add(lsAnio);
			lvParamAcum.add(Integer.valueOf(lsMes));
			/* Organizacin/-- */
			lvParamAcum.add(this.msOrgs);
			/* Departamento/-- */
			lvParamAcum.add(this.msDeps);	

			lvParamAcum.add(lsAnio + lsMes);
			lvParamAcum.add(lsAnio + "01");
			
			lvParamAcum.add(this.msSubTipo);
			
			lvParamAcum.add(lsAmpCobertura);
			
		}	
		
		mtLog.trazarMSJComentario("INICIO executeSelectSentenceAvr (selectDatosInformeIncidenciaDetallado)");
		mtLog.trazarMSJComentario("lsSentenciaAvr " + lsSentenciaAvr );
		// setIncEqpAvrOrgDep reads DESCRIPCION and DESC_AVERIA from each row of this result.
		mhtAveriasEquipos = msConexion.executeSelectSentence(lsSentenciaAvr,lvParam);
		mtLog.trazarMSJComentario("FIN executeSelectSentenceAvr (selectDatosInformeIncidenciaDetallado)");
		mtLog.trazarMSJComentario("INICIO executeSelectSentenceAvrAcum (selectDatosInformeIncidenciaDetallado)");
		mtLog.trazarMSJComentario("lsSentenciaAvrAcum " + lsSentenciaAvrAcum );
		mhtAveriasEquiposAcum = msConexion.executeSelectSentence(lsSentenciaAvrAcum,lvParamAcum);
		mtLog.trazarMSJComentario("FIN executeSelectSentenceAvrAcum (selectDatosInformeIncidenciaDetallado)");
		mtLog.trazarMSJComentario("INICIO determinaDatosIncidenciasDetallado (selectDatosInformeIncidenciaDetallado)");
		determinaDatosIncidenciasDetallado(lsFecha,lvDescOrgDepen);
		mtLog.trazarMSJComentario("FIN determinaDatosIncidenciasDetallado (selectDatosInformeIncidenciaDetallado)");
	}

	private void determinaDatosIncidenciasDetallado(String psFecha,Vector pvDescOrgsDepen) throws Exception{
		// Builds a fresh EquiposData through setIncEqpAvrOrgDep and publishes it with the date.
		// mincOrgData receives a new IncidenciasOrgData over the same org/dependency list,
		// separate from those used while filling.
		IncidenciasOrgData lincOrgData = new IncidenciasOrgData(pvDescOrgsDepen,3);
		EquiposData ledEquipos = new EquiposData();
		setIncEqpAvrOrgDep(ledEquipos ,pvDescOrgsDepen);
		msFecInf = psFecha;
		medEquipos = ledEquipos;
		mincOrgData= lincOrgData;
	}

	public void selectDatosInformeIncidenciaResumido(Hashtable phtDatosInforme) throws Exception {
		// Builds the incidence summary for the month and the accumulated period. For each period
		// it runs the incidence count statement and the full failure list, shapes both into
		// equipment-to-failure-to-vector tables, and merges them with compararDataHash so that
		// failures without incidences still appear. Terminals go through evaluarData with unit
		// totals from the count statement. Accessories go through evaluarDataAccesorios with
		// totals from SELECT_COUNT_TER_ACCESORIOS held in the msHashLog tables.
		mtLog.trazarMSJComentario("INCIO  selectDatosInformeIncidenciaResumido");

		mhtInfIncidenciasResumido   = new Hashtable();

		//Parametros
		Vector lvParameters = null;
		Vector lvParamNumTer = null;
		Vector lvParam = null;
		String lsTipoEquipo = "";
		String lsFecha = "";
		String lsMes = "";
		String lsAnio = "";
		//Variables Sentencias
		String lsSenTotIncTerminales = "";
		String lsSenTotIncTerminalesAcu = "";
		String lsSenTotTerminales = "";
		String lsSenTotalIncTerMes  = "";
		String lsSenTotalIncTerAcum  = "";

		//Hashtable Final Incidencias
		Hashtable lsHashResumidoActual  = new Hashtable();
		Hashtable lsHashResumidoAcumulado  = new Hashtable();


		int liNumDatos=0;
		Hashtable lhtDatos = new Hashtable();
		Object[] loHashDatos = null;
		lvParameters = new Vector();
		lvParamNumTer = new Vector();
		lvParam = new Vector();

		//VECTORES NUM TERMINALES
		Vector vResultTotalTerminales   = new Vector();

		//------------------PARAMETROS----------------------------------------------------
		lhtDatos = (Hashtable)phtDatosInforme.get("DATOS");
		loHashDatos = lhtDatos.values().toArray();
		liNumDatos = loHashDatos.length;

		for (int ind=0;ind<liNumDatos;ind++)  {
			  lsTipoEquipo = ((Hashtable)loHashDatos[ind]).get("EQUIPO").toString();
			  msTipoEquipo = lsTipoEquipo;
			  lsFecha  = ((Hashtable)loHashDatos[ind]).get("FEC_INFORME").toString();
		}

			// With an empty date, msMes and msAnio keep "" from reiniciaVariables and the later
			// Integer.valueOf(msMes) throws. consultasSql then returns false.
			if (lsFecha != null && lsFecha.length() > 0 && (!lsFecha.equals(""))) {
				lsMes = lsFecha.substring(0,lsFecha.indexOf("/"));
				lsAnio = lsFecha.substring(lsFecha.indexOf("/") + 1,lsFecha.length());
				msMes = lsMes;
				msAnio = lsAnio;
				msFechaInforme = lsFecha;
			}

		lvParameters.addElement(lsTipoEquipo);
		lvParameters.addElement(msAnio + msMes);
		lvParameters.addElement(msOrgs);
		lvParameters.addElement(msDeps);

		mtLog.trazarMSJComentario("VALORES PARAMETROS:  ");
		mtLog.trazarMSJComentario("FECHA:  "+lsFecha);
		mtLog.trazarMSJComentario("MES:   "+msMes);
		mtLog.trazarMSJComentario("ANYO:  "+msAnio);
		mtLog.trazarMSJComentario("ORGANIZACIONES:  "+msOrgs);
		mtLog.trazarMSJComentario("DEPENDENCIAS:  "+msDeps);
		mtLog.trazarMSJComentario("TIPO EQUIPO:  "+lsTipoEquipo);

		lvParam.addElement(lsTipoEquipo); //tipo equipo
	 	lvParam.addElement(msAnio + "01");  //primer mes del anyo
	 	lvParam.addElement(msAnio + msMes); //mes informe
	 	lvParam.addElement(msOrgs); //orgs
	 	lvParam.addElement(msDeps); //deps
	 	msTipoEquipo = lsTipoEquipo;


	 	 // T, C and L use terminal statements and every other type uses accessory ones. The same
	 	 // test chooses the shaping path further down.
	 	 if (lsTipoEquipo.equals("T") || lsTipoEquipo.equals("C") || lsTipoEquipo.equals("L")) {

	 		 lsSenTotIncTerminales = "SELECT_TOT_TIPO_INCIDENCIA_TERMINAL";
	 		 lsSenTotIncTerminalesAcu = "SELECT_TOT_TIPO_INCIDENCIA_TERMINAL_ACUMULADO";
	 		 lsSenTotTerminales = "SELECT_NUM_TERMINALES_EQP";
	 		 lsSenTotalIncTerMes = "SELECT_ALL_AVERIAS_TERMINAL_2_MES";
	 		 lsSenTotalIncTerAcum   = "SELECT_ALL_AVERIAS_TERMINAL_2";

	 	 }else  {

	 		 //1.- Informe Resumido
	 		  lsSenTotIncTerminales = "SELECT_TOT_TIPO_INCIDENCIA_ACC";
	 		  lsSenTotIncTerminalesAcu = "SELECT_TOT_TIPO_INCIDENCIA_ACC_ACUMULADO";
	 		  lsSenTotTerminales = "SELECT_NUM_ACCESORIOS";
	 		  lsSenTotalIncTerMes = "SELECT_ALL_AVERIAS_ACCESORIO_TOTAL_2_MES";
	 		  lsSenTotalIncTerAcum   = "SELECT_ALL_AVERIAS_ACCESORIO_TOTAL_2";
	 	 }

	 	lvParamNumTer.addElement(lsTipoEquipo);
	 	lvParamNumTer.addElement(msOrgs);
	 	lvParamNumTer.addElement("40");
	 	lvParamNumTer.addElement("Y");

	 	Vector lsvParametrosAllMes = new Vector();
	 	Vector lsvParametrosAllAcum = new Vector();

	 	// Accessory branch: sixteen positional values for the month list and eighteen for the
	 	// accumulated list. The accumulated list adds January of the year before each yyyymm
	 	// value.
	 	if (!lsTipoEquipo.equals("T") && !lsTipoEquipo.equals("C") && !lsTipoEquipo.equals("L")) {
	 		lsvParametrosAllMes.addElement(msAnio);
	 		lsvParametrosAllMes.addElement(Integer.valueOf(msMes));
	 		lsvParametrosAllMes.addElement(msOrgs);
	 		lsvParametrosAllMes.addElement(msDeps);
	 		lsvParametrosAllMes.addElement(msOrgs);
	 		lsvParametrosAllMes.addElement(msDeps);
	 		lsvParametrosAllMes.addElement(msAnio + msMes);
	 		lsvParametrosAllMes.addElement(msSubTipo);
	 		lsvParametrosAllMes.addElement(msOrgs);
	 		lsvParametrosAllMes.addElement(msDeps);
	 		lsvParametrosAllMes.addElement(msAnio + msMes);
	 		lsvParametrosAllMes.addElement(msAnio);
	 		lsvParametrosAllMes.addElement(Integer.valueOf(msMes));
	 		lsvParametrosAllMes.addElement(msOrgs);
	 		lsvParametrosAllMes.addElement(msDeps);
	 		lsvParametrosAllMes.addElement(msSubTipo);

	 		lsvParametrosAllAcum.addElement(msAnio);
	 		lsvParametrosAllAcum.addElement(Integer.valueOf(msMes));
	 		lsvParametrosAllAcum.addElement(msOrgs);
	 		lsvParametrosAllAcum.addElement(msDeps);
	 		lsvParametrosAllAcum.addElement(msOrgs);
	 		lsvParametrosAllAcum.addElement(msDeps);
	 		lsvParametrosAllAcum.addElement(msAnio + "01");
	 		lsvParametrosAllAcum.addElement(msAnio + msMes);
	 		lsvParametrosAllAcum.addElement(msSubTipo);
	 		lsvParametrosAllAcum.addElement(msOrgs);
	 		lsvParametrosAllAcum.addElement(msDeps);
	 		lsvParametrosAllAcum.addElement(msAnio + "01");
	 		lsvParametrosAllAcum.addElement(msAnio + msMes);
	 		lsvParametrosAllAcum.addElement(msAnio);
	 		lsvParametrosAllAcum.addElement(Integer.valueOf(msMes));
	 		lsvParametrosAllAcum.addElement(msOrgs);
	 		lsvParametrosAllAcum.addElement(msDeps);
	 		lsvParametrosAllAcum.addElement(msSubTipo);

	 		Vector vTotTerminalesParam = new Vector();
	 		vTotTerminalesParam.addElement(msOrgs);
	 		vTotTerminalesParam.addElement(msDeps);
	 		vTotTerminalesParam.addElement(msAnio);
	 		vTotTerminalesParam.addElement(msMes);
	 		vTotTerminalesParam.addElement(msSubTipo);
	 		vResultTotalTerminales = msConexion.executeSelect(lsSenTotTerminales, vTotTerminalesParam);
	 	} else {
	 		//ampliacion de cobertura segun tipo de equipo: C -> 1, L -> 2, resto -> 0
	 		String lsAmpCobertura = "0";
	 		if (lsTipoEquipo.equals("C")) {
	 			lsAmpCobertura = "1";
	 		}
	 		if (lsTipoEquipo.equals("L")) {
	 			lsAmpCobertura = "2";
	 		}
	 		lvParamNumTer.addElement(lsTipoEquipo);
	 		lvParamNumTer.addElement(msOrgs);
	 		lvParamNumTer.addElement("40");
	 		lvParamNumTer.addElement("Y");

	 		lsvParametrosAllMes.addElement(msSubTipo);
	 		lsvParametrosAllMes.addElement(msOrgs);
	 		lsvParametrosAllMes.addElement(msDeps);
	 		lsvParametrosAllMes.addElement(msAnio);
	 		lsvParametrosAllMes.addElement(Integer.valueOf(msMes));
	 		lsvParametrosAllMes.addElement(msOrgs);
	 		lsvParametrosAllMes.addElement(msDeps);
	 		lsvParametrosAllMes.addElement(msAnio + msMes);
	 		lsvParametrosAllMes.addElement(lsAmpCobertura);

	 		lsvParametrosAllAcum.addElement(msOrgs);
	 		lsvParametrosAllAcum.addElement(msDeps);
	 		lsvParametrosAllAcum.addElement(msAnio);
	 		lsvParametrosAllAcum.addElement(Integer.valueOf(msMes));
	 		lsvParametrosAllAcum.addElement(msOrgs);
	 		lsvParametrosAllAcum.addElement(msDeps);
	 		lsvParametrosAllAcum.addElement(msAnio + msMes);
	 		lsvParametrosAllAcum.addElement(msSubTipo);
	 		lsvParametrosAllAcum.addElement(lsAmpCobertura);

	 		Vector vTotTerminalesParam = new Vector();
	 		vTotTerminalesParam.addElement(msSubTipo);
	 		vTotTerminalesParam.addElement(lsAmpCobertura);
	 		vTotTerminalesParam.addElement(msOrgs);
	 		vTotTerminalesParam.addElement(msDeps);
	 		vTotTerminalesParam.addElement(msAnio);
	 		vTotTerminalesParam.addElement(msMes);
	 		// Unit totals for terminals. evaluarData reads column 0 as the equipment code and
	 		// column 2 as the total.
	 		vResultTotalTerminales = msConexion.executeSelect(lsSenTotTerminales, vTotTerminalesParam);
	 	}

	 	// Null results are replaced by empty vectors, so the shaping methods below always receive
	 	// a Vector.
	 	if (vResultTotalTerminales == null) {
	 		vResultTotalTerminales = new Vector();
	 	}

	 	Vector vAllIncidenciasTerminalMes = new Vector();
	 	// Full failure lists for the month and the accumulated period, used to list failures that
	 	// have no incidences.
	 	vAllIncidenciasTerminalMes = msConexion.executeSelect(lsSenTotalIncTerMes, lsvParametrosAllMes);
	 	if (vAllIncidenciasTerminalMes == null) {
	 		vAllIncidenciasTerminalMes = new Vector();
	 	}

	 	Vector vAllIncidenciasTerminalAcum = new Vector();
	 	vAllIncidenciasTerminalAcum = msConexion.executeSelect(lsSenTotalIncTerAcum, lsvParametrosAllAcum);
	 	if (vAllIncidenciasTerminalAcum == null) {
	 		vAllIncidenciasTerminalAcum = new Vector();
	 	}

	 	if (!lsTipoEquipo.equals("T") && !lsTipoEquipo.equals("C") && !lsTipoEquipo.equals("L")) {
	 		mtLog.trazarMSJComentario("INFORME DE ACCESORIOS");

	 		Vector vParamTotales = new Vector();
	 		vParamTotales.addElement(msAnio);
	 		vParamTotales.addElement(Integer.valueOf(msMes));
	 		vParamTotales.addElement(msOrgs);
	 		vParamTotales.addElement(msDeps);
	 		vParamTotales.addElement(msSubTipo);

	 		String lsSelectCountTerAcc = "SELECT_COUNT_TER_ACCESORIOS";
	 		// All three unit tables are filled from the same statement and parameters.
	 		// obtenerHashGeneral reads msHashLogAcc; obtenerHashOtros and obtenerTotalOtrosNuevo
	 		// choose among the three by total type.
	 		msHashLogSum = new Hashtable();
	 		msHashLogAcc = new Hashtable();
	 		msHashLogTerAcc = new Hashtable();
	 		msHashLogSum = obtenerDatosTotal(lsSelectCountTerAcc, vParamTotales);
	 		msHashLogAcc = obtenerDatosTotal(lsSelectCountTerAcc, vParamTotales);
	 		msHashLogTerAcc = obtenerDatosTotal(lsSelectCountTerAcc, vParamTotales);

	 		Vector lvPar = new Vector();
	 		lvPar.addElement(msAnio);
	 		lvPar.addElement(Integer.valueOf(msMes));
	 		lvPar.addElement(msOrgs);
	 		lvPar.addElement(msDeps);
	 		lvPar.addElement(msSubTipo);

	 		Hashtable lHashAllAveriasMes = new Hashtable();
	 		// Placeholder tables listing every failure per accessory, merged below to fill in
	 		// failures without incidences.
	 		lHashAllAveriasMes = obtenerDatosHashAveriasAcc(vAllIncidenciasTerminalMes);
	 		Hashtable lHashAllAveriasAcum = new Hashtable();
	 		lHashAllAveriasAcum = obtenerDatosHashAveriasAcc(vAllIncidenciasTerminalAcum);

	 		Vector lvParm = new Vector();
	 		lvParm.addElement(msAnio);
	 		lvParm.addElement(Integer.valueOf(msMes));
	 		lvParm.addElement(msOrgs);
	 		lvParm.addElement(msDeps);
	 		lvParm.addElement(msOrgs);
	 		lvParm.addElement(msDeps);
	 		lvParm.addElement(msAnio + msMes);
	 		lvParm.addElement(msSubTipo);
	 		lvParm.addElement(msOrgs);
	 		lvParm.addElement(msDeps);
	 		lvParm.addElement(msAnio + msMes);
	 		lvParm.addElement(msAnio);
	 		lvParm.addElement(Integer.valueOf(msMes));
	 		lvParm.addElement(msOrgs);
	 		lvParm.addElement(msDeps);
	 		lvParm.addElement(msSubTipo);
	 		// Current-month counts for accessories, split by obtenerHashAccesorios into identified
	 		// and unidentified accessories.
	 		lsHashResumidoActual = evaluarDataAccesorios(lsSenTotIncTerminales, lvParm);

	 		lvParm = new Vector();
	 		lvParm.addElement(msAnio);
	 		lvParm.addElement(Integer.valueOf(msMes));
	 		lvParm.addElement(msOrgs);
	 		lvParm.addElement(msDeps);
	 		lvParm.addElement(msOrgs);
	 		lvParm.addElement(msDeps);
	 		lvParm.addElement(msAnio + msMes);
	 		lvParm.addElement(msAnio + "01");
	 		lvParm.addElement(msSubTipo);
	 		lvParm.addElement(msOrgs);
	 		lvParm.addElement(msDeps);
	 		lvParm.addElement(msAnio + msMes);
	 		lvParm.addElement(msAnio + "01");
	 		lvParm.addElement(msAnio);
	 		lvParm.addElement(Integer.valueOf(msMes));
	 		lvParm.addElement(msOrgs);
	 		lvParm.addElement(msDeps);
	 		lvParm.addElement(msSubTipo);
	 		lsHashResumidoAcumulado = evaluarDataAccesorios(lsSenTotIncTerminalesAcu, lvParm);

	 		Hashtable lHashResFinalActual = new Hashtable();
	 		Hashtable lHashResFinalAcumul = new Hashtable();
	 		// compararDataHash adds to each count table the failures present only in the full
	 		// list. When a count table is empty, the full list is used as it is.
	 		lHashResFinalActual = compararDataHash(lsHashResumidoActual, lHashAllAveriasMes);
	 		lHashResFinalAcumul = compararDataHash(lsHashResumidoAcumulado, lHashAllAveriasAcum);

	 		//"0": mes actual, "1": acumulado
	 		mhtInfIncidenciasResumido.put("0", lHashResFinalActual);
	 		mhtInfIncidenciasResumido.put("1", lHashResFinalAcumul);
	 	} else {
	 		String lsAmpCobertura = "0";
	 		if (lsTipoEquipo.equals("C")) {
	 			lsAmpCobertura = "1";
	 		}
	 		if (lsTipoEquipo.equals("L")) {
	 			lsAmpCobertura = "2";
	 		}
	 		mtLog.trazarMSJComentario("INFORME DE TERMINALES");

	 		Hashtable lHashAllAveriasMes = new Hashtable();
	 		lHashAllAveriasMes = obtenerDatosHashAverias(vAllIncidenciasTerminalMes);
	 		Hashtable lHashAllAveriasAcum = new Hashtable();
	 		lHashAllAveriasAcum = obtenerDatosHashAverias(vAllIncidenciasTerminalAcum);

	 		Vector lvParm = new Vector();
	 		lvParm.addElement(msOrgs);
	 		lvParm.addElement(msDeps);
	 		lvParm.addElement(msAnio);
	 		lvParm.addElement(Integer.valueOf(msMes));
	 		lvParm.addElement(msOrgs);
	 		lvParm.addElement(msDeps);
	 		lvParm.addElement(msAnio + msMes);
	 		lvParm.addElement(msSubTipo);
	 		lvParm.addElement(lsAmpCobertura);
	 		// Current-month counts for terminals, with unit totals from the count statement.
	 		lsHashResumidoActual = evaluarData(lsSenTotIncTerminales, lvParm, vResultTotalTerminales);

	 		Vector lvParmAcum = new Vector();
	 		lvParmAcum.addElement(msOrgs);
	 		lvParmAcum.addElement(msDeps);
	 		lvParmAcum.addElement(msAnio);
	 		lvParmAcum.addElement(Integer.valueOf(msMes));
	 		lvParmAcum.addElement(msOrgs);
	 		lvParmAcum.addElement(msDeps);
	 		lvParmAcum.addElement(msAnio + msMes);
	 		lvParmAcum.addElement(msAnio + "01");
	 		lvParmAcum.addElement(msSubTipo);
	 		lvParmAcum.addElement(lsAmpCobertura);
	 		// Accumulated counts: the same list with January of the year inserted after the yyyymm
	 		// value.
	 		lsHashResumidoAcumulado = evaluarData(lsSenTotIncTerminalesAcu, lvParmAcum, vResultTotalTerminales);

	 		Hashtable lHashResFinalActual = new Hashtable();
	 		Hashtable lHashResFinalAcumul = new Hashtable();
	 		lHashResFinalActual = compararDataHash(lsHashResumidoActual, lHashAllAveriasMes);
	 		lHashResFinalAcumul = compararDataHash(lsHashResumidoAcumulado, lHashAllAveriasAcum);

	 		//"0": mes actual, "1": acumulado
	 		mhtInfIncidenciasResumido.put("0", lHashResFinalActual);
	 		mhtInfIncidenciasResumido.put("1", lHashResFinalAcumul);
	 	}

	 	mtLog.trazarMSJComentario("FIN  selectDatosInformeIncidenciaResumido");
	}

    /**
     * Produces the PDF for the current msCodInf and stores its path. The generator is chosen by
     * msSubTipo and receives the fields its loader filled; it returns a Vector whose element 0 is
     * a status and element 1 a path. Status "0" with a path zips the file via Utils.getFicheroZip,
     * writes the zip path with UPDATE_RUTA_INFORME and queues the previous path for deletion after
     * the commit. Status "1" throws, and so does an empty result.
     */
    public void lanzarPDFGenerator() throws Exception{
        String lsPDFCorrecto = "0";
        String lsRuta = "";

        mtLog.trazarMSJComentario("INICIO lanzarPDFGenerator");

        Vector lsvNuevo = new Vector();


        // consultasSql has always stored a number in msSubTipo before this runs, so the parse
        // succeeds.
        int lsTipo = Integer.parseInt(msSubTipo);
        // Org/dependency rows attached to this report code, plus a version collapsed per
        // organisation by recuperaOrgDepPDF.
        Vector lvOrgDep = recuperarOrgDep();

        Vector lvOrgsDepsPDF = recuperaOrgDepPDF(lvOrgDep);

        String lsAnteriorRuta = "";
        // Read before the update below, so it still holds the previous file path.
        lsAnteriorRuta = seleccionarRutaExiste ();

        switch (lsTipo) {
            case 0:
                PdfGeneratorTasaResumido lpdfTasaResumido = new PdfGeneratorTasaResumido(msRutaProperties, msFecInf, msEntidad, msTipoEquipo,
                                                                                         mincOrgData, mtLog, lvOrgDep, lvOrgsDepsPDF);
                mtLog.trazarMSJComentario("INICIO launchGeneracionInforme Case 0");
                lsvNuevo = lpdfTasaResumido.launchGeneracionInforme();
                mtLog.trazarMSJComentario("FIN launchGeneracionInforme Case 0");
                break;
            case 1:
                PdfGeneratorTasaDetallado lpdfTasaDetallado = new PdfGeneratorTasaDetallado(msRutaProperties, msFecInf, msEntidad, msTipoEquipo,
                                                                                            medEquipos, mhtNumTerminales, mhtNumTerminalesDep, mtLog, lvOrgDep, lvOrgsDepsPDF);
                mtLog.trazarMSJComentario("INICIO launchGeneracionInforme Case 1");
                lsvNuevo = lpdfTasaDetallado.launchGeneracionInforme();
                mtLog.trazarMSJComentario("FIN launchGeneracionInforme Case 1");
                break;
            case 2:
                InfIncidenciasResPDFGenerator infIncPdfGenerator = new InfIncidenciasResPDFGenerator(mhtInfIncidenciasResumido, msEntidad,
                                                                                                     lsPropertiesPath, msSubTipo, msTipoEquipo, mtLog, msFechaInforme, lvOrgDep, lvOrgsDepsPDF);
                mtLog.trazarMSJComentario("INICIO launchGeneracionInforme Case 2");
                lsvNuevo = infIncPdfGenerator.launhGeneracionInforme();
                mtLog.trazarMSJComentario("FIN launchGeneracionInforme Case 2");
                break;
            case 3:
                PdfGeneratorIncidenciaDetallado lpdfIncDetallado = new PdfGeneratorIncidenciaDetallado(msRutaProperties, msFecInf, msEntidad, msTipoEquipo,
                                                                                                       medEquipos, mincOrgData, mtLog, lvOrgDep, lvOrgsDepsPDF);
                mtLog.trazarMSJComentario("INICIO launchGeneracionInforme Case 3");
                lsvNuevo = lpdfIncDetallado.launchGeneracionInforme();
                mtLog.trazarMSJComentario("FIN launchGeneracionInforme Case 3");
                break;
             case 8:
                PdfGeneratorGraficosTasas lpdfGraficosTasas = new PdfGeneratorGraficosTasas(msRutaProperties, msFecInf, msEntidad, msTipoEquipo, mtLog, lvOrgDep, lvOrgsDepsPDF, mhstDatosInforme);
                mtLog.trazarMSJComentario("INICIO launchGeneracionInforme Case 8");
                lsvNuevo = lpdfGraficosTasas.launchGeneracionInforme();
                mtLog.trazarMSJComentario("FIN launchGeneracionInforme Case 8");
                break;
            case 22:
                PdfGeneratorResumenAnual lpdfGraficosResumen = new PdfGeneratorResumenAnual(msRutaProperties, msFecInf, msEntidad, msTipoEquipo, treeRANumIncidencias, treeRANumAverias, mhtRATasas, vCodAnnos, miTasasTotal, mvTasasTotalAñoOrgs, mtLog, lvOrgDep, lvOrgsDepsPDF);
                mtLog.trazarMSJComentario("INICIO launchGeneracionInforme Case 22");
                lsvNuevo = lpdfGraficosResumen.launchGeneracionInforme();
                mtLog.trazarMSJComentario("FIN launchGeneracionInforme Case 22");
                break;
            // An unlisted subtype generates nothing; lsvNuevo stays empty and the method ends in
            // the exception below.
            default:
                mtLog.trazarMSJComentario("INICIO launchGeneracionInforme DEFAULT");
        }

        if(lsvNuevo != null && !lsvNuevo.isEmpty()){
            mtLog.trazarMSJComentario("El vector viene con datos....");
            if(lsvNuevo.get(0) != null)
                lsPDFCorrecto = (String)lsvNuevo.get(0);
            // A result with a single element makes get(1) throw ArrayIndexOutOfBoundsException.
            if(lsvNuevo.get(1) != null)
                lsRuta = (String)lsvNuevo.get(1);

            mtLog.trazarMSJComentario("VALOR CORRECTO--------->"+lsPDFCorrecto);
            mtLog.trazarMSJComentario("RUTA------------------->"+lsRuta);

            // With an empty path nothing is updated and no exception is raised, whatever the
            // status. A status other than "0" or "1" also passes without any action.
            if(lsRuta != null && lsRuta.length() > 0 && !lsRuta.equals("")){
                if(lsPDFCorrecto.equals("0")) {
                    Vector vParamUpdate = new Vector();
                    mtLog.trazarMSJComentario("CODIGO DE INFORME   "+msCodInf);
                        // The stored path is the one returned by Utils.getFicheroZip, not the
                        // generator's original path.
                        lsRuta = Utils.getFicheroZip(lsRuta, mtLog);
                        vParamUpdate.add(lsRuta);
                        vParamUpdate.add(msCodInf);
                        mtLog.trazarMSJComentario("SE LANZA EL UPDATE PARA ACTUALIZAR LA RUTA DEL INFORME   "+lsRuta);
                        msConexion.executeSelectUpdate("UPDATE_RUTA_INFORME", vParamUpdate);
                        mtLog.trazarMSJComentario("MODIFICACION REALIZADA");

                        // The old file is queued and deleted only after the commit, so if the
                        // update or the commit fails, the previous report file is kept.
                        if(lsAnteriorRuta != null && !lsAnteriorRuta.equals("")){
                            mvRutasAnteriores.add(lsAnteriorRuta);
                        }
                }
                else if (lsPDFCorrecto.equals("1")) {
                    throw new Exception("Error en la generaci\u00f3n del PDF");
                }
            }
            mtLog.trazarMSJComentario("FIN lanzarPDFGenerator");
        }
        else{
            throw new Exception("Error en la generaci\u00f3n del PDF");
        }
    }

    /**
     * Rows of SELECT_ORGDEP for msCodInf. recuperaOrgDepPDF expects column 0 to be the
     * organisation and column 1 the dependency, both as Strings.
     */
    public Vector recuperarOrgDep(){
        Vector vParam = new Vector();
        Vector vResultado = new Vector();
        vParam.add(msCodInf);

        vResultado = msConexion.executeSelect("SELECT_ORGDEP",vParam);

        return vResultado;
    }

    public Vector recuperaOrgDepPDF(Vector pvOrgDepsInf){
        // Collapses rows to one per organisation. The first row keeps its dependency, and any
        // further row for the same organisation replaces it with the spica.literal.todas.dpes
        // text. Example: (A,d1), (A,d2), (B,d3) give (A, that text) and (B,d3). Null or empty
        // input gives an empty Vector, and first-seen order is kept.
        Vector lvOrgs = new Vector();
        String lsLiteralTodas = msProperData.getProperty("spica.literal.todas.dpes");
        if(pvOrgDepsInf != null && !pvOrgDepsInf.isEmpty() && pvOrgDepsInf.size() > 0){
            int liSize = pvOrgDepsInf.size();
            int liItem = 0;
            for(liItem = 0; liItem < liSize; liItem++){
                Vector lvReg = (Vector)pvOrgDepsInf.elementAt(liItem);
                String lsOrg = (String)lvReg.elementAt(0);
                String lsDep = (String)lvReg.elementAt(1);
                if(lvOrgs != null && !lvOrgs.isEmpty()){
                    int liS = lvOrgs.size();
                    boolean lbExiste = false;
                    // Linear search over the organisations collected so far, stopping at the first
                    // match.
                    for(int liAux = 0; !lbExiste && liAux < liS; liAux++){
                        Vector lvRe = (Vector)lvOrgs.elementAt(liAux);
                        String lsOrgName = lvRe.elementAt(0).toString();
                        if(lsOrgName.equals(lsOrg)){
                            lvRe.setElementAt(lsLiteralTodas,1);
                            lbExiste = true;
                        }
                    }
                    if(!lbExiste){
                        Vector lvDat = new Vector();
                        lvDat.addElement(lsOrg);
                        lvDat.addElement(lsDep);
                        lvOrgs.addElement(lvDat);
                    }
                }
                else {
                    Vector lvPut =  new Vector();
                    lvPut.addElement(lsOrg);
                    lvPut.addElement(lsDep);
                    lvOrgs.addElement(lvPut);
                }
            }
        }

        return lvOrgs;
    }

    public String seleccionarRutaExiste()throws Exception{
        // Returns the path already stored for msCodInf, or "" when there is none. Values that are
        // null, empty, "null" or "_EMPTY_" count as no path, and with several rows the last usable
        // one wins.
        Vector vData = new Vector();
        Vector vResult = new Vector();

        String lsRuta = "";

          mtLog.trazarMSJComentario("SE EVALUA SI YA EXISTE RUTA PARA EL INFORME CON CODIGO ---> "+msCodInf);
          vData.add(msCodInf);
          vResult = msConexion.executeSelect("SELECT_EXISTE_RUTA", vData);

          if(vResult != null && !vResult.isEmpty()){
                int numRegistros = vResult.size();
                for (int indice = 0; indice < numRegistros; indice++)
                    {
                        Vector vFila = new Vector();
                        vFila = (Vector)vResult.get(indice);

                        if (vFila.get(0) != null &&
                        !vFila.get(0).toString().equals("") &&
                        !vFila.get(0).toString().equals("null") &&
                        !vFila.get(0).toString().equals("_EMPTY_") &&
                        vFila.get(0).toString().length() > 0)
                        {
                            lsRuta = vFila.get(0).toString();
                            mtLog.trazarMSJComentario("EL CODIGO DE INFORME YA TIENE RUTA Y EL FICHERO  ES--->"+lsRuta);
                        }
                    }
          }

      return lsRuta;
    }

    public void eliminarFile(String lsRutaFichero){
        mtLog.trazarMSJComentario("Inicio subproceso eliminarFile para borrar f\u00EDsicamente fichero anterior");

        // Deletes the file at the given path if it exists. A missing file is only logged, the
        // boolean result of delete is not checked, and exceptions are logged, so a failed deletion
        // never stops the run.
        String lsRuta = "";
        File lfPDFFile = null;

            if(lsRutaFichero != null && !lsRutaFichero.equals("")){

               lsRuta = lsRutaFichero;
               mtLog.trazarMSJComentario("RUTA DEL FICHERO A BORRAR: "+lsRuta);
             try{
               lfPDFFile = new File(lsRuta);
               if(lfPDFFile.exists()){
                mtLog.trazarMSJComentario("@@@@@@@@@@@@@@@@@@@@@@@@EL FICHERO EXISTE");
                mtLog.trazarMSJComentario("@@@@@@@@@@@@@@@@@@@@@@@@Antes de borrar el fichero");
                lfPDFFile.delete();
                mtLog.trazarMSJComentario("@@@@@@@@@@@@@@@@@@@@@@@@BORRA EL FICHERO");
               }
               else{
                mtLog.trazarMSJComentario("El fichero a eliminar no existe en la ruta especificada");
               }

             }catch (Exception e){
                mtLog.trazar(e);
             }

             mtLog.trazarMSJComentario("Fin subproceso eliminarFile para borrar f\u00EDsicamente ficheros");
          }
    }

    private Hashtable evaluarData(String psSentencia, Vector psVectorParam, Vector psVtoTerminales)throws Exception{
        // Runs the incidence statement and groups the rows with obtenerDatosHash. It builds an
        // equipment-code-to-unit-total map from columns 0 and 2 of psVtoTerminales and passes both
        // to addDatosHash. No rows gives an empty Hashtable, which compararDataHash treats as no
        // data.
        mtLog.trazarMSJComentario("Inicio evaluarData");
        Vector vResult = new Vector();
        Hashtable lsHashTipoTerminal = new Hashtable();
        Hashtable lsHashTotalIncidencias = new Hashtable();
        mtLog.trazarMSJComentario("Se lanza la consulta que obtiene las incidencias");
       vResult = msConexion.executeSelect(psSentencia, psVectorParam);


        if (vResult != null && !vResult.isEmpty()) {
          lsHashTotalIncidencias = obtenerDatosHash(vResult, psVtoTerminales);
        }

        Hashtable hashAvr = null;
        if (lsHashTotalIncidencias != null && !lsHashTotalIncidencias.isEmpty()) {
          hashAvr = new Hashtable();
          // Without unit totals, hashAvr stays empty and addDatosHash computes the unit ratios
          // against "0".
          if(psVtoTerminales != null && !psVtoTerminales.isEmpty()){
              int lsNumReg = psVtoTerminales.size();
               for (int indi = 0; indi < lsNumReg; indi++) {
                Vector vDato = new Vector();
                vDato = (Vector)psVtoTerminales.get(indi);
                String lsEqpCod = "";
                if (vDato.get(0) != null) {
                    lsEqpCod = vDato.get(0).toString();
                }

                String lsTotTerm = "";
                if ( vDato.get(2) != null) {
                    lsTotTerm = vDato.get(2).toString();
                }
                // Equipment code from column 0 is mapped to the unit total in column 2, both as
                // text; a null cell gives "".
                hashAvr.put(lsEqpCod,lsTotTerm);
              }

                lsHashTipoTerminal = addDatosHash(lsHashTotalIncidencias,hashAvr);
          }
          else{
             lsHashTipoTerminal = addDatosHash(lsHashTotalIncidencias,hashAvr);
          }
        }

        mtLog.trazarMSJComentario("Fin evaluarData");
        return lsHashTipoTerminal;
    }

    private Hashtable evaluarDataAccesorios(String psSentencia, Vector psVectorParam)throws Exception{
        mtLog.trazarMSJComentario("Inicio evaluarDataAccesorios");
        Vector vResult = new Vector();
        Hashtable lsHashTipoTerminal = new Hashtable();
        mtLog.trazarMSJComentario("Se lanza la consulta que obtiene las incidencias");
       vResult = msConexion.executeSelect(psSentencia, psVectorParam);


        if (vResult != null && !vResult.isEmpty()) {
          lsHashTipoTerminal = obtenerDatosHashAccesorios(vResult);
        }

        mtLog.trazarMSJComentario("Fin evaluarDataAccesorios");
        return lsHashTipoTerminal;
    }

    /**
     * Turns counts into three-element vectors. Each holds the count, Utils.calculaDouble of the
     * count against the equipment's TOTAVERIATERMINAL, and Utils.calculaDouble of the count
     * against the unit total. The unit total is looked up by the third token of the failure key
     * (the terminal code), falling back to the first token of the equipment key. Example: failure
     * key "Desc*07*EQ1" looks up "EQ1".
     */
    private Hashtable addDatosHash(Hashtable lhtDatos, Hashtable lsHashTot)throws Exception{
        mtLog.trazarMSJComentario("Inicio addDatosHash");

        Enumeration eElementos = lhtDatos.keys();

        Hashtable lsHashContenido = new Hashtable();
        Hashtable lsHashReturn = new Hashtable();
        Hashtable lsHashIncReturn = new Hashtable();

        String lsTotIncidencias = "";
        String lsTotIncidenciasTerminal = "";
        // Grand total written by obtenerDatosHash, used for the TOTALAVERIAS vector at the end.
        lsTotIncidencias = (String)lhtDatos.get("TOTALINCIDENCIAS");

        String lsNumero = "0";

        while(eElementos.hasMoreElements()){
            String lsKey = ((String)eElementos.nextElement());
            StringTokenizer lsTokenEp = new StringTokenizer(lsKey,"*");
			// First token of a "description*code" equipment key, used as the fallback key for the
			// unit total.
			String lsNombreEquipo = lsTokenEp.nextToken();

            if(!lsKey.equals("TOTALINCIDENCIAS")){

                lsHashContenido = (Hashtable)lhtDatos.get(lsKey);

                if(lsHashContenido != null && !lsHashContenido.isEmpty()){

                    Enumeration eElementosCont = lsHashContenido.keys();
                    lsHashIncReturn = new Hashtable();
                    while(eElementosCont.hasMoreElements()){

                        Vector lsVdatos = new Vector();
                        lsTotIncidenciasTerminal =((String)lsHashContenido.get("TOTAVERIATERMINAL"));

                        String lsKeycont = ((String)eElementosCont.nextElement());

                        if(!lsKeycont.equals("TOTAVERIATERMINAL")){
                            String lsDatoCont  =((String)lsHashContenido.get(lsKeycont));
                            lsVdatos.add(lsDatoCont);

                            lsVdatos.add(Utils.calculaDouble(lsDatoCont,lsTotIncidenciasTerminal));


                            lsNumero = "0";
                            if(lsHashTot != null && !lsHashTot.isEmpty()){
                                String lsk = "";
                                if(lsKeycont != null && !lsKeycont.equals("") && lsKeycont.length() >0){
                                    StringTokenizer lsToken = new StringTokenizer(lsKeycont,"*");

                                    // Only keys with exactly three tokens yield a terminal code.
                                    // Otherwise lsk stays "" and only the fallback lookup can
                                    // match.
                                    if(lsToken.countTokens() == 3){
                                      lsk = lsToken.nextToken();
                                      lsk = lsToken.nextToken();
                                      lsk = lsToken.nextToken();
                                    }
                                }
                                // Terminal code first, then the equipment description as fallback.
                                // With neither present, lsNumero stays "0".
                                if(lsHashTot.containsKey(lsk)){
                                    lsNumero = ((String)lsHashTot.get(lsk));
                                }
                                else{
                                    if(lsHashTot.containsKey(lsNombreEquipo)){
                                        lsNumero = ((String)lsHashTot.get(lsNombreEquipo));
                                    }
                                }

                            }
                            else{
                                lsNumero = "0";
                            }


                            lsVdatos.add(Utils.calculaDouble(lsDatoCont,String.valueOf(lsNumero)));


                            lsHashIncReturn.put(lsKeycont,lsVdatos);

                        }
                    }
                    // The equipment total, and later the TOTALAVERIAS vector, reuse lsNumero as
                    // left by the last failure processed. Their unit ratios therefore use that
                    // failure's unit total.
                    Vector vDat = new Vector();
                    vDat.add(String.valueOf(lsTotIncidenciasTerminal));
                    vDat.add(Utils.calculaDouble(lsTotIncidenciasTerminal,lsTotIncidenciasTerminal));
                    vDat.add(Utils.calculaDouble(lsTotIncidenciasTerminal,lsNumero));
                    lsHashIncReturn.put("TOTALAVERIASTERMINAL",vDat);
                }

                lsHashReturn.put(lsKey,lsHashIncReturn);
            }
        }

        Vector vDatosTotal = new Vector();
        vDatosTotal.add(lsTotIncidencias);
        vDatosTotal.add(Utils.calculaDouble(lsTotIncidencias,lsTotIncidencias));
        vDatosTotal.add(Utils.calculaDouble(lsTotIncidencias,lsNumero));
        lsHashReturn.put("TOTALAVERIAS",vDatosTotal);

        mtLog.trazarMSJComentario("Fin addDatosHash");

        return lsHashReturn;
    }

    /**
     * Merges two equipment-to-failure tables. Equipments and failures present only in
     * lHashAllAverias are added to lsHashResumidoActual without overwriting its own entries, and
     * that same object is returned, changed in place. When lsHashResumidoActual is null or empty,
     * lHashAllAverias is returned instead. The TOTALAVERIAS entry of the full list is skipped
     * during the merge.
     */
    private Hashtable compararDataHash(Hashtable lsHashResumidoActual, Hashtable lHashAllAverias)throws Exception{
        mtLog.trazarMSJComentario("INICIO compararDataHash");

        Hashtable lHashFinal = new Hashtable();
        Enumeration eElementosAveria = lHashAllAverias.keys();

        if(lsHashResumidoActual != null && !lsHashResumidoActual.isEmpty()){
            while(eElementosAveria.hasMoreElements()){
                String lsKey = ((String)eElementosAveria.nextElement());
                if(!lsKey.equals("TOTALAVERIAS")){
                    Hashtable lsValor = (Hashtable)lHashAllAverias.get(lsKey);
                    if(!lsHashResumidoActual.containsKey(lsKey)){
                       lsHashResumidoActual.put(lsKey,lsValor);
                    }
                    else{
                        Hashtable hasAveriaSelect = new Hashtable();
                        hasAveriaSelect = (Hashtable)lsHashResumidoActual.get(lsKey);
                        if(lsValor != null && !lsValor.isEmpty()){
                            Enumeration eAverias = lsValor.keys();
                            while(eAverias.hasMoreElements()){
                                String lsKeyAveria = ((String)eAverias.nextElement());
                                Vector vlsValor = (Vector)lsValor.get(lsKeyAveria);
                                if(!hasAveriaSelect.containsKey(lsKeyAveria)){
                                    hasAveriaSelect.put(lsKeyAveria,vlsValor);
                                }
                            }
                            lsHashResumidoActual.put(lsKey,hasAveriaSelect);
                        }
                    }

                }
            }
            // The returned table is the first argument itself, now also holding the merged
            // entries.
            lHashFinal = lsHashResumidoActual;
        }
        else{
            lHashFinal = lHashAllAverias;
        }

        mtLog.trazarMSJComentario("FIN compararDataHash");
        return lHashFinal;
    }

    /**
     * Maps column 0 to column 1 of each row as text; null cells become "". A repeated column-0
     * value keeps the total from the last row.
     */
    private Hashtable obtenerDatosTotal(String lsSentencia, Vector vParametros) throws Exception {

			// Inicio método.
			mtLog.trazarMSJComentario("INICIO obtenerDatosTotal");
			// Hashtable con el total asociado a cada equipo.
			Hashtable lsHashCountTotales = new Hashtable();
			Vector vResultados = new Vector();
			vResultados = msConexion.executeSelect(lsSentencia, vParametros);
			if( vResultados != null && !vResultados.isEmpty() ) {
				int numReg = vResultados.size();
				for (int indice =0; indice < numReg; indice ++) {
					// Datos del equipo.
					String lsEquipo = "";
					String lsTotal = "";
					Vector vFila = new Vector();
					vFila =  (Vector)vResultados.get(indice);
					if( vFila != null && !vFila.isEmpty() ) {
						if ( vFila.get(0) != null ) lsEquipo = vFila.get(0).toString();
						if ( vFila.get(1) != null ) lsTotal = vFila.get(1).toString();
						lsHashCountTotales.put(lsEquipo, lsTotal);
					}
				}
			}
			//  FIN obtenerDatosTotal
			mtLog.trazarMSJComentario("FIN obtenerDatosTotal");
			return lsHashCountTotales;
	}



    /**
     * Builds the placeholder equipment-to-failure table for terminals, where every failure of
     * every equipment maps to a vector of three not-applicable symbols. Rows must arrive grouped
     * by terminal, since a new inner table starts only when both the code and the description of
     * the next row differ. Example: rows (T1,a), (T1,b), (T2,c) give "descT1*T1" with a and b,
     * "descT2*T2" with c, plus TOTALAVERIAS.
     */
    private Hashtable obtenerDatosHashAverias(Vector lsVectorResult) throws Exception{

		// Hashtable de tipos de terminal y averias.
		Hashtable lsHashTipTerminal = new Hashtable();
		Hashtable lsHashIncidencias = new Hashtable();

		// Variables de control.
		String lsCharacterGuion = "-";

		int numRegistros = (lsVectorResult.size());
		String lsCodTerminal = "";
		String lsDescTerminal = "";
		String lCodAveria = "";
		String lsDescAveria = "";
		Vector lsVectorVal = new Vector();

		// Obtiene el texto de los datos que no aplican.
		lsCharacterGuion = msProperData.getProperty("GeneracionInfTiempos.simbolo.no.aplica");
		// One shared vector: every entry refers to the same object, so changing it would change
		// all of them.
		lsVectorVal.add(lsCharacterGuion);
		lsVectorVal.add(lsCharacterGuion);
		lsVectorVal.add(lsCharacterGuion);

		for (int indice = 0; indice < numRegistros; indice++) {
			Vector vFila =  new Vector();
			vFila = (Vector)lsVectorResult.get(indice);

			lsCodTerminal = "";
			lsDescTerminal = "";
			lCodAveria = "";
			lsDescAveria = "";

			if ( vFila.get(0) != null) lsCodTerminal = Utils.transformNull(vFila.get(0).toString(), true, false);
			if ( vFila.get(1) != null) lsDescTerminal = Utils.transformNull(vFila.get(1).toString(), true, false);
			// Se salta el campo de la posición 2.
			if ( vFila.get(3) != null) lCodAveria = Utils.transformNull(vFila.get(3).toString(), true, false);
			if ( vFila.get(4) != null) lsDescAveria = Utils.transformNull(vFila.get(4).toString(), true, false);

			// Rows before the last are stored here. The last row is stored by the block below,
			// because this test is false for it.
			if (( indice + 1 ) < numRegistros ) {
				// Obtenemos el dato correspondiente al registro siguiente.
				Vector vFilaNext = new Vector();
				vFilaNext = (Vector)lsVectorResult.get(indice+1);
				//Obtenemos código, descripción del terminal
				String lsCodTerminalNext = "";
				String lsDescTerminalNext = "";
				if (vFilaNext.get(0) != null) lsCodTerminalNext = Utils.transformNull(vFilaNext.get(0).toString(), true, false);
				if (vFilaNext.get(1) != null) lsDescTerminalNext = Utils.transformNull(vFilaNext.get(1).toString(), true, false);

				// The inner table is put again for every row under the same key and object, so the
				// table ends up holding its final state.
				lsHashIncidencias.put( lsDescAveria + "*" + lCodAveria + "*"+ lsCodTerminal , lsVectorVal );
				lsHashIncidencias.put ( "TOTALAVERIASTERMINAL", lsVectorVal);
				lsHashTipTerminal.put(lsDescTerminal + "*" + lsCodTerminal, lsHashIncidencias);

				// Si es un nuevo tipo de terminal, borra la hastable de averías que se crea
				// abajo.
				if ( (!lsCodTerminal.equals(lsCodTerminalNext))  && (!lsDescTerminal.equals(lsDescTerminalNext)) ){
					lsHashIncidencias = new Hashtable();
				}
			}
			// Si estamos en el último registro, lo guarda en la tabla.
			if ( indice == ( numRegistros - 1 ) ) {
				lsHashIncidencias.put( lsDescAveria + "*" + lCodAveria + "*"+ lsCodTerminal , lsVectorVal );
				lsHashIncidencias.put ( "TOTALAVERIASTERMINAL", lsVectorVal);
				lsHashTipTerminal.put(lsDescTerminal + "*" + lsCodTerminal, lsHashIncidencias);
			}
		}
		// Datos generales de totales y KPI.
		lsHashTipTerminal.put("TOTALAVERIAS", lsVectorVal);
		return lsHashTipTerminal;
	}



    /**
     * Accessory version of obtenerDatosHashAverias, in which column 5 flags unidentified
     * accessories. Rows flagged "Y" are gathered under msLiteralOtros*OTR0000000, with each
     * failure keyed by that fixed code. Rows with an empty, "_EMPTY_", "null" or "N" flag are
     * grouped by terminal as for terminals, and any other flag value is dropped.
     */
    private Hashtable obtenerDatosHashAveriasAcc(Vector lsVectorResult) throws Exception {

			// Inicio método.
			mtLog.trazarMSJComentario("INICIO obtenerDatosHashAveriasAcc");
			// Hashtable de tipos de terminal, averías y datos de accesorios no
			// identificados.
			Hashtable lsHashTipTerminal = new Hashtable();
			Hashtable lsHashIncidencias = new Hashtable();
			Hashtable lsHashIncidenciasOtros = new Hashtable();

			// Variables de control de la función.
			String lsCharacterGuion = "-";

			int numRegistros = (lsVectorResult.size());
			String lsCodTerminal = "";
			String lsDescTerminal = "";
			String lsOtros = "";
			String lCodAveria = "";
			String lsDescAveria = "";
			Vector lsVectorVal = new Vector();

			// Obtiene el texto de los datos que no aplican.
			lsCharacterGuion = msProperData.getProperty("GeneracionInfTiempos.simbolo.no.aplica");
			lsVectorVal.add(lsCharacterGuion);
			lsVectorVal.add(lsCharacterGuion);
			lsVectorVal.add(lsCharacterGuion);




			for (int indice = 0; indice < numRegistros; indice++) {
				Vector vFila =  new Vector();
				vFila = (Vector)lsVectorResult.get(indice);
				// Obtenemos código, descripción del tipo de terminal y el código
				// y la descripción de la avería.
				lsCodTerminal = "";
				lsDescTerminal = "";
				lsOtros = "";
				lCodAveria = "";
				lsDescAveria = "";

				if ( vFila.get(0) != null) lsCodTerminal = Utils.transformNull(vFila.get(0).toString(), true, false);
				if ( vFila.get(1) != null) lsDescTerminal = Utils.transformNull(vFila.get(1).toString(), true, false);
				// Se salta el campo de la posición 2.
				if ( vFila.get(3) != null) lCodAveria = Utils.transformNull(vFila.get(3).toString(), true, false);
				if ( vFila.get(4) != null) lsDescAveria = Utils.transformNull(vFila.get(4).toString(), true, false);
				if ( vFila.get(5) != null) lsOtros = Utils.transformNull(vFila.get(5).toString(), true, false);
				// Calculamos si en el registro vienen datos para los accesorios
				// NO IDENTIFICADOS.



				if ( lsOtros == null || lsOtros.equals("") ||  lsOtros.equals("_EMPTY_")  || lsOtros.equals("null") || lsOtros.equals("N")){
					if (( indice + 1 ) < numRegistros ) {
						// Obtenemos el dato correspondiente al registro siguiente.
						Vector vFilaNext = new Vector();
						vFilaNext = (Vector)lsVectorResult.get(indice+1);
						//Obtenemos código, descripción del terminal
						String lsCodTerminalNext = "";
						String lsDescTerminalNext = "";
						if (vFilaNext.get(0) != null) lsCodTerminalNext = Utils.transformNull(vFilaNext.get(0).toString(), true, false);
						if (vFilaNext.get(1) != null) lsDescTerminalNext = Utils.transformNull(vFilaNext.get(1).toString(), true, false);

						lsHashIncidencias.put( lsDescAveria + "*" + lCodAveria + "*"+ lsCodTerminal , lsVectorVal );
						lsHashIncidencias.put ( "TOTALAVERIASTERMINAL", lsVectorVal);
						lsHashTipTerminal.put(lsDescTerminal + "*" + lsCodTerminal, lsHashIncidencias);

						//Si es un nuevo tipo de terminal, borra la hastable de averías que se crea
						// abajo.

						if ( (!lsCodTerminal.equals(lsCodTerminalNext))  && (!lsDescTerminal.equals(lsDescTerminalNext)) ){
							lsHashIncidencias = new Hashtable();
						}
					}
				}else {
					if ( lsOtros != null && lsOtros.length() > 0 ) {
						if ( lsOtros.equals("Y") ){
							lsHashIncidenciasOtros.put(lsDescAveria  + "*" + lCodAveria +"*"+ "OTR0000000" , lsVectorVal);
							lsHashIncidenciasOtros.put ( "TOTALAVERIASTERMINAL", lsVectorVal);
							lsHashTipTerminal.put(msLiteralOtros + "*" + "OTR0000000", lsHashIncidenciasOtros);
						}
					}
				}
				// Si estamos en el último registro, lo guarda en la tabla.
				if (indice == numRegistros - 1) {

					if (lsOtros != null && !lsOtros.equals("") && !lsOtros.equals("_EMPTY_") && !lsOtros.equals("null") && !lsOtros.equals("N")){
						if ( lsOtros != null && lsOtros.length() > 0 ) {
							if ( lsOtros.equals("Y") ){
								lsHashIncidenciasOtros.put(lsDescAveria  + "*" + lCodAveria +"*"+ "OTR0000000" , lsVectorVal);
								lsHashIncidenciasOtros.put ( "TOTALAVERIASTERMINAL", lsVectorVal);
								lsHashTipTerminal.put(msLiteralOtros + "*" + "OTR0000000", lsHashIncidenciasOtros);
							}
						}
					}else {
						lsHashIncidencias.put( lsDescAveria + "*" + lCodAveria + "*"+ lsCodTerminal , lsVectorVal );
						lsHashIncidencias.put ( "TOTALAVERIASTERMINAL", lsVectorVal);
						lsHashTipTerminal.put(lsDescTerminal + "*" + lsCodTerminal, lsHashIncidencias);
					}

				}
			}
			// Datos generales de totales y KPI.
			lsHashTipTerminal.put("TOTALAVERIAS", lsVectorVal);
			// Fin método.
			mtLog.trazarMSJComentario("FIN obtenerDatosHashAveriasAcc");
			return lsHashTipTerminal;
	}



     /**
    * Obtiene en un objeto Hashtable la siguiente información:
    * - averias con su total incidencias por tipo de terminal.
    * @param lsVectorResult, lista de datos.
    */
    private Hashtable obtenerDatosHash(Vector lsVectorResult, Vector lsVectorTotTerm) throws Exception{
        // Groups incidence rows by terminal into equipment-to-failure-to-count tables. Column 0 is
        // the terminal code, 1 its description, 3 and 4 the failure code and description, and 5
        // the count ("" or "_EMPTY_" counts as 0). Each inner table carries TOTAVERIATERMINAL and
        // the outer table carries TOTALINCIDENCIAS. Example: (T1,a,3), (T1,b,2), (T2,c,4) give T1
        // total 5, T2 total 4 and TOTALINCIDENCIAS 9.
        int lsTotalIncidencias=0;
        int lsTotIncidenciasTerminal=0;
		// Hastable de tipos de terminal y averias con sus totales de incidencias.
		Hashtable lsHashTipTerminal = new Hashtable();
		Hashtable lsHashIncidencias = new Hashtable();

		int numRegistros = (lsVectorResult.size());
		String lsCodTerminal = "";
		String lsDescTerminal = "";
		String lCodAveria = "";
		String lsDescAveria = "";
        String lsNumIncidencias = "";

		for (int indice = 0; indice < numRegistros; indice++) {
				Vector vFila =  new Vector();
				vFila = (Vector)lsVectorResult.get(indice);
				// Obtenemos código, descripción del terminal y el código de la avería.
				lsCodTerminal = Utils.transformNull(vFila.get(0).toString(), true, false);
				// These column reads have no null checks, so a null cell in columns 0 to 5 throws
				// NullPointerException.
				lsDescTerminal = Utils.transformNull(vFila.get(1).toString(), true, false);
				lCodAveria = Utils.transformNull(vFila.get(3).toString(), true, false);
				lsDescAveria = Utils.transformNull(vFila.get(4).toString(), true, false);
                lsNumIncidencias = Utils.transformNull(vFila.get(5).toString(), true, false);
                if(lsNumIncidencias!=null && (lsNumIncidencias.equals("") || lsNumIncidencias.equalsIgnoreCase("_EMPTY_")))
                    lsNumIncidencias = "0";
                lsTotalIncidencias = lsTotalIncidencias + Integer.parseInt(lsNumIncidencias);
                lsTotIncidenciasTerminal = lsTotIncidenciasTerminal + Integer.parseInt(lsNumIncidencias);

				if (( indice + 1 ) < numRegistros ) {
					// Obtenemos el dato correspondiente al registro siguiente.
					Vector vFilaNext = new Vector();
					vFilaNext = (Vector)lsVectorResult.get(indice+1);
                    //Obtenemos código, descripción del terminal
					String lsCodTerminalNext = Utils.transformNull(vFilaNext.get(0).toString(), true, false);
					String lsDescTerminalNext = Utils.transformNull(vFilaNext.get(1).toString(), true, false);

                    lsHashIncidencias.put( lsDescAveria + "*" + lCodAveria + "*"+ lsCodTerminal , lsNumIncidencias );
                    lsHashIncidencias.put ( "TOTAVERIATERMINAL", String.valueOf(lsTotIncidenciasTerminal));
					lsHashTipTerminal.put(lsDescTerminal + "*" + lsCodTerminal, lsHashIncidencias);

					//Si es un nuevo tipo de terminal, borra la hastable de averías que se crea
					// abajo.

					if ( (!lsCodTerminal.equals(lsCodTerminalNext)) && (!lsDescTerminal.equals(lsDescTerminalNext)) ){
						// The running terminal total and the inner table reset only when both the
						// code and the description change, so rows must be sorted by terminal.
						lsTotIncidenciasTerminal = 0;
						lsHashIncidencias = new Hashtable();
					}
				}
				// Si estamos en el último registro, lo guarda en la tabla.
			if ( indice == ( numRegistros - 1 ) ) {
					lsHashIncidencias.put( lsDescAveria + "*" + lCodAveria + "*"+ lsCodTerminal , lsNumIncidencias );
                    lsHashIncidencias.put ( "TOTAVERIATERMINAL", String.valueOf(lsTotIncidenciasTerminal));
					lsHashTipTerminal.put(lsDescTerminal + "*" + lsCodTerminal, lsHashIncidencias);
				}
        }
		// Obtenemos el total de incidencias globales.
		lsHashTipTerminal.put("TOTALINCIDENCIAS", String.valueOf(lsTotalIncidencias));
        return lsHashTipTerminal;
    }



    /**
     * Splits accessory rows by column 6. Rows flagged "Y" (unidentified accessories) go to
     * obtenerHashOtros and the rest to obtenerHashGeneral, through getDatosAccesorios. Null or
     * empty input gives an empty Hashtable.
     */
    private Hashtable obtenerDatosHashAccesorios(Vector lsVectorResult) throws Exception {

		// Inicio Método
		mtLog.trazarMSJComentario("INICIO obtenerDatosHashAccesorios");
		// Variables de control.
		Vector vOtros = new Vector();
		Vector vGeneral = new Vector();
		Hashtable lsHashReturn = new Hashtable();

		if ( lsVectorResult != null && !lsVectorResult.isEmpty() ) {
			int numRegistros = (lsVectorResult.size());
			// Obtenemos en una colección los registros de los accesorios no identificados.
			for (int indice = 0; indice < numRegistros; indice++) {
				Vector vFila =  new Vector();
				vFila = (Vector)lsVectorResult.get(indice);
				// Si el registro corresponde a accesorios NO IDENTIFICADOS lo guarda.
				String lsOtros = "";
				// In this result the unidentified flag sits in column 6, whereas the full failure
				// list carries it in column 5.
				if ( vFila.get(6) != null) lsOtros = Utils.transformNull(vFila.get(6).toString(), true, false);
				if ( lsOtros != null && lsOtros.length() > 0 && lsOtros.equals("Y") ) {
					vOtros.add( vFila );
				}else {
					vGeneral.add( vFila );
				}
			}
			lsHashReturn = getDatosAccesorios(vGeneral, vOtros);
		}

		mtLog.trazarMSJComentario("FIN obtenerDatosHashAccesorios");
		return lsHashReturn;
	}



	/**
	 * Builds the table for identified accessories first, then adds the unidentified group to that
	 * same table. obtenerHashOtros needs the general table because it ends by recomputing ratios
	 * across all equipments.
	 */
	private Hashtable getDatosAccesorios(Vector lsVectorResult, Vector lsVectorResultOtros) throws Exception{

				// Inicio método.
				mtLog.trazarMSJComentario("INICIO getDatosAccesorios");
				// Hashtable de tipos de terminal, averías y datos de accesorios no identificados.
				Hashtable lsHashTipTerminal = new Hashtable();
				lsHashTipTerminal = obtenerHashGeneral(lsVectorResult);
				lsHashTipTerminal = obtenerHashOtros(lsHashTipTerminal, lsVectorResultOtros );
				// Fin método.
				mtLog.trazarMSJComentario("FIN getDatosAccesorios");
				return lsHashTipTerminal;
	}



    /**
     * Groups identified accessory rows by terminal and failure; consecutive rows with the same
     * failure code add up into one entry. Each vector holds the summed count, Utils.calculaDouble
     * of it against the terminal's running total, and Utils.calculaDouble of it against
     * msHashLogAcc for the terminal code. Example: (T1,a,2), (T1,a,1), (T1,b,4) give a→3 and b→4
     * with a terminal total of 7. Exceptions are logged and the table built so far is returned.
     */
    private Hashtable obtenerHashGeneral(Vector lsVectorResult) throws Exception{

				// Inicio método.
				mtLog.trazarMSJComentario("INICIO obtenerHashGeneral");
			    int lsTotalIncidencias=0;
			    int lsTotIncidenciasTerminal=0;
				// Hastable de tipos de terminal y averias con sus totales de incidencias.
				Hashtable lsHashTipTerminal = new Hashtable();
				Hashtable lsHashIncidencias = new Hashtable();
				int numRegistros = (lsVectorResult.size());
				String lsCodTerminal = "";
				String lsDescTerminal = "";
				String lCodAveria = "";
				String lsDescAveria = "";
				String lsNumIncidencias = "";
				int    lsNumIncidenciasSuma =0;
				try{
					for (int indice = 0; indice < numRegistros; indice++) {
							Vector vFila =  new Vector();
							vFila = (Vector)lsVectorResult.get(indice);
							// Inicializamos variables.
							lsCodTerminal = "";
							lsDescTerminal = "";
							lCodAveria = "";
							lsDescAveria = "";
							lsNumIncidencias = "";

							// Obtenemos código, descripción del terminal y el código de la avería.
							if ( vFila.get(0) != null) lsCodTerminal = Utils.transformNull(vFila.get(0).toString(), true, false);
							if ( vFila.get(1) != null) lsDescTerminal = Utils.transformNull(vFila.get(1).toString(), true, false);
							if ( vFila.get(3) != null) lCodAveria = Utils.transformNull(vFila.get(3).toString(), true, false);
							if ( vFila.get(4) != null) lsDescAveria = Utils.transformNull(vFila.get(4).toString(), true, false);
							if ( vFila.get(5) != null) lsNumIncidencias = Utils.transformNull(vFila.get(5).toString(), true, false);
			                if(lsNumIncidencias!=null && (lsNumIncidencias.equals("") || lsNumIncidencias.equalsIgnoreCase("_EMPTY_")))
			                    lsNumIncidencias = "0";
			                lsTotalIncidencias = lsTotalIncidencias + Integer.parseInt(lsNumIncidencias);
			                lsTotIncidenciasTerminal = lsTotIncidenciasTerminal + Integer.parseInt(lsNumIncidencias);
			                lsNumIncidenciasSuma = lsNumIncidenciasSuma + Integer.parseInt(lsNumIncidencias);

			                // Cálculo de datos para KPIs de los accesorios.
			                // lstotalElementos + Vector totales de la ubicación.
			                int lstotalElementos = 0;
			                // Terminals missing from msHashLogAcc count as 0 units.
			                if ( msHashLogAcc.containsKey(lsCodTerminal) ){
			                		lstotalElementos = Integer.parseInt((String)msHashLogAcc.get(lsCodTerminal));
			                }
                    	// Datos de la avería.
                    	Vector vData = new Vector();
			        	vData.add(String.valueOf(lsNumIncidenciasSuma));
			        	// kpi de totales por avería.
			        	vData.add(Utils.calculaDouble(String.valueOf(lsNumIncidenciasSuma), String.valueOf(lsTotIncidenciasTerminal)));
			        	// kpi de totales por accesorio.
			        	vData.add(Utils.calculaDouble(String.valueOf(lsNumIncidenciasSuma), String.valueOf(lstotalElementos)));
                    	// Datos del terminal.
                    	Vector vDataTotal = new Vector();
			        	vDataTotal.add(String.valueOf(lsTotIncidenciasTerminal));
			        	// kpi de totales por avería.
			        	vDataTotal.add(Utils.calculaDouble(String.valueOf(lsTotIncidenciasTerminal), String.valueOf(lsTotIncidenciasTerminal)));
			        	// kpi de totales por accesorio.
			        	vDataTotal.add(Utils.calculaDouble(String.valueOf(lsTotIncidenciasTerminal), String.valueOf(lstotalElementos)));

								if (( indice + 1 ) < numRegistros ) {
										// Obtenemos el dato correspondiente al registro siguiente.
										Vector vFilaNext = new Vector();
										vFilaNext = (Vector)lsVectorResult.get(indice + 1);
										// Obtenemos código, descripción del terminal.
										String lsCodTerminalNext = "";
										String lsDescTerminalNext = "";
										String lCodAveriaNext = "";
										if ( vFilaNext.get(0) != null) lsCodTerminalNext = Utils.transformNull(vFilaNext.get(0).toString(), true, false);
										if ( vFilaNext.get(1) != null) lsDescTerminalNext = Utils.transformNull(vFilaNext.get(1).toString(), true, false);
										if ( vFilaNext.get(3) != null) lCodAveriaNext = Utils.transformNull(vFilaNext.get(3).toString(), true, false);
										lsHashIncidencias.put( lsDescAveria + "*" + lCodAveria + "*"+ lsCodTerminal , vData );
                                        lsHashIncidencias.put ( "TOTALAVERIASTERMINAL", vDataTotal);
										lsHashTipTerminal.put(lsDescTerminal + "*" + lsCodTerminal, lsHashIncidencias);

										//Si es un nuevo tipo de terminal, borra la hastable de averías que se crea
										// abajo.
										if ( (!lsCodTerminal.equals(lsCodTerminalNext)) && (!lsDescTerminal.equals(lsDescTerminalNext)) ){
											lsNumIncidenciasSuma = 0;
											lsTotIncidenciasTerminal = 0;
											lsHashIncidencias = new Hashtable();
											lstotalElementos = 0;
										}
									//Si es un nueva avería, pero del mismo terminal, se inicializa el lsNumIncidenciasSuma
										// porque la avería es nueva.
										if ( (lsCodTerminal.equals(lsCodTerminalNext)) && (lsDescTerminal.equals(lsDescTerminalNext)) && (!lCodAveria.equals(lCodAveriaNext)) ){
											// Same terminal but a different next failure: the
											// per-failure sum restarts while the terminal total
											// keeps growing.
											lsNumIncidenciasSuma = 0;
										}
								}
                                // Si estamos en el último registro, lo guarda en la tabla.
                                if ( indice == ( numRegistros - 1 ) ) {
                                    lsHashIncidencias.put( lsDescAveria + "*" + lCodAveria + "*"+ lsCodTerminal , vData );
                                    lsHashIncidencias.put ( "TOTALAVERIASTERMINAL", vDataTotal);
                                    lsHashTipTerminal.put(lsDescTerminal + "*" + lsCodTerminal, lsHashIncidencias);
                                }
					}
				// Fin método.
				mtLog.trazarMSJComentario("FIN obtenerHashGeneral");
				}catch ( Exception lerr ) {
					mtLog.trazarMSJComentario("ERROR: " + lerr.toString() );
				}
				return lsHashTipTerminal;
	}

  /**
   * Recalcula, para cada equipo, el porcentaje de cada entrada respecto al total TOTALAVERIASTERMINAL
   * @param lsHashTipTerminal HashTable con los datos de incidencias por equipo
   * @return HashTable con los datos actualizados
   */
  private Hashtable actualizarHashtable(Hashtable lsHashTipTerminal)throws Exception{
    // For each equipment table, reads element 0 of TOTALAVERIASTERMINAL and rewrites element 1 of
    // every other entry as Utils.calculaDouble(count, that total), keeping elements 0 and 2. This
    // replaces ratios computed against running totals with ratios against the final total. An
    // equipment without TOTALAVERIASTERMINAL reuses the total of the one visited before it,
    // because numTotTerminales is not reset per equipment.
    String numTotTerminales = "0";
    String lsKey = "";
    String lsKey2 = "";
    if (lsHashTipTerminal!=null && !lsHashTipTerminal.isEmpty()){
      Enumeration eElementos = lsHashTipTerminal.keys();
      while(eElementos.hasMoreElements()){
        lsKey = (String) eElementos.nextElement();
        Hashtable htEquipo = new Hashtable();
        htEquipo = (Hashtable) lsHashTipTerminal.get(lsKey);
        if (htEquipo!=null && !htEquipo.isEmpty()){
          Enumeration eElementoshtEquipo = htEquipo.keys();
          while(eElementoshtEquipo.hasMoreElements()){
            lsKey2 =(String) eElementoshtEquipo.nextElement();
            // Only element 0 of the equipment total is read, and the search stops at that key.
            if (lsKey2.equals("TOTALAVERIASTERMINAL")){
              Vector vData = new Vector();
              vData = (Vector) htEquipo.get(lsKey2);
              if (vData.get(0)!=null){
                numTotTerminales = (String) vData.get(0);
              }
              break;
            }
          }
          // Second pass over the same keys; the total entry keeps its own vector.
          Enumeration eElementoshtEquipo2 = htEquipo.keys();
          while(eElementoshtEquipo2.hasMoreElements()){
            lsKey2 = (String) eElementoshtEquipo2.nextElement();
            if (!lsKey2.equals("TOTALAVERIASTERMINAL")){
              Vector vData = new Vector();
              vData = (Vector) htEquipo.get(lsKey2);
              Vector vNuevo = new Vector();
              vNuevo.add((String) vData.get(0));
              vNuevo.add(Utils.calculaDouble((String) vData.get(0), numTotTerminales));
              vNuevo.add((String) vData.get(2));
              htEquipo.put(lsKey2, vNuevo);  
              lsHashTipTerminal.put(lsKey, htEquipo);
            }
          }
        }
      }
    }
    return lsHashTipTerminal;
  }
  
  private Hashtable obtenerHashOtros(Hashtable lsHashTipTerminal, Vector lsVectorResult)throws Exception{
    // Adds the unidentified-accessory group, key msLiteralOtros*OTR0000000, to the general table.
    // The unit base for all its ratios comes from obtenerTotalOtrosNuevo over
    // SELECT_TOTAL_ACC_TABLAS_OTROS, run without parameters. Consecutive rows are summed per
    // failure and stored under description*code*OTR0000000, and a TOTALAVERIASTERMINAL vector
    // closes the group. actualizarHashtable then recomputes the share ratios across the whole
    // table.
    mtLog.trazarMSJComentario("INICIO obtenerHashOtros");
    int lsTotIncidenciasTerminal = 0;
    int lsNumIncidenciasSuma = 0;
    Hashtable lsHashIncidencias = new Hashtable();
    int numRegistros = lsVectorResult.size();
    String lsCodTerminal = "";
    String lsDescTerminal = "";
    String lCodAveria ="";
    String lsDescAveria = "";
    String lsNumIncidencias = "";  
    String lsTotal = "";
    String lsEquipo = "";    
    int lsTotElementos = 0;
    Vector vResultados = new Vector();
    String psSentencia = "SELECT_TOTAL_ACC_TABLAS_OTROS";
    // The unit base is computed once for the whole group, before the rows are read.
    vResultados = msConexion.executeSelect(psSentencia, null);
    int lsTotalTerminalesOtros = obtenerTotalOtrosNuevo(vResultados);
    for (int indice=0; indice<numRegistros; indice++){
      Vector vFila = new Vector();
      vFila = (Vector) lsVectorResult.get(indice); 
      lsCodTerminal = "";
      lsDescTerminal = "";
      lCodAveria = "";
      lsDescAveria = "";
      lsNumIncidencias = "";
      lsTotal = "";
      lsEquipo = "";
      if (vFila.get(0)!=null)  lsCodTerminal  = Utils.transformNull(vFila.get(0).toString(), true, false);
      if (vFila.get(1)!=null)  lsDescTerminal  = Utils.transformNull(vFila.get(1).toString(), true, false);     
      if (vFila.get(3)!=null)  lCodAveria = Utils.transformNull(vFila.get(3).toString(), true, false);   
      if (vFila.get(4)!=null)  lsDescAveria = Utils.transformNull(vFila.get(4).toString(), true, false);
      if (vFila.get(5)!=null)  lsNumIncidencias  = Utils.transformNull(vFila.get(5).toString(), true, false);
      // Column 7 is the total type, and column 10 is the equipment used for type 1 lookups.
      if (vFila.get(7)!=null) lsTotal  = Utils.transformNull(vFila.get(7).toString(), true, false);
      if (vFila.get(10)!=null) lsEquipo  = Utils.transformNull(vFila.get(10).toString(), true, false);
      if (lsNumIncidencias!=null && (lsNumIncidencias.equals("") || lsNumIncidencias.equalsIgnoreCase("_EMPTY_"))) lsNumIncidencias = "0";
      // Sumatoria del total de todas las incidencias por terminal.
      lsTotIncidenciasTerminal =lsTotIncidenciasTerminal+Integer.parseInt(lsNumIncidencias);
      // Sumatoria del total de todas las incidencias por averia (sin importar el terminal).
      lsNumIncidenciasSuma = lsNumIncidenciasSuma+Integer.parseInt(lsNumIncidencias);  
      // Valor total por el que hay que multiplicar el numero de incidencias. 
      int lsValorTotal=0;
      if (!lsTotal.equals("_EMPTY_") && lsTotal!=null && !lsTotal.equals("")){
        lsValorTotal = Integer.parseInt(lsTotal);  
      }            
      int lstotalElementos = 0;
      // Realizamos el calculo dependiendo del resultado del campo Total por el que hay que multiplicar.
      // Total elementos = total elementos al LOGISTICO dependiendo del valor obtenido del total. 
      switch (lsValorTotal) {
        case 1:
          if (msHashLogSum.containsKey(lsEquipo)){
            lstotalElementos = Integer.parseInt((String)msHashLogSum.get(lsEquipo));
          }else{
            lstotalElementos = 0;
          }
          break;
        case 2:
          if (msHashLogAcc.containsKey(lsCodTerminal)){
            lstotalElementos = Integer.parseInt((String)msHashLogAcc.get(lsCodTerminal));
          }else{
            lstotalElementos = 0;
          }
          break;
        case 3:
          if (msHashLogTerAcc.containsKey(lsCodTerminal)){
            lstotalElementos = Integer.parseInt((String)msHashLogTerAcc.get(lsCodTerminal));
          }else{
            lstotalElementos = 0;
          } 
          break;                                            
        default:
            break;          
      }
      lsTotElementos = lsTotElementos + lstotalElementos;
      Vector vData = new Vector(); 
      vData.add(String.valueOf(lsNumIncidenciasSuma));
      vData.add(Utils.calculaDouble(String.valueOf(lsNumIncidenciasSuma), String.valueOf(lsTotIncidenciasTerminal)));
      vData.add(Utils.calculaDouble(String.valueOf(lsNumIncidenciasSuma), String.valueOf(lsTotalTerminalesOtros)));     
      // Si estamos al final del Hashtable solo introducir el registro.  
      if ((indice+1)>=numRegistros){
        if(indice==(numRegistros-1)){
          lsHashIncidencias.put(lsDescAveria+"*"+lCodAveria+"*"+"OTR0000000", vData);
          lsHashTipTerminal.put(msLiteralOtros+"*"+"OTR0000000", lsHashIncidencias);   
        }
        break;
      }
      Vector vFilaNext = new Vector();
      vFilaNext = (Vector) lsVectorResult.get(indice+1);
      String lCodAveriaNext = "";
      String lsDescAveriaNext = "";      
      if (vFilaNext.get(3)!=null)  lCodAveriaNext = Utils.transformNull(vFilaNext.get(3).toString(), true, false);   
      if (vFilaNext.get(4)!=null)  lsDescAveriaNext = Utils.transformNull(vFilaNext.get(4).toString(), true, false);   
      lsHashIncidencias.put(lsDescAveria+"*"+lCodAveria+"*"+"OTR0000000", vData);
      lsHashTipTerminal.put(msLiteralOtros+"*"+"OTR0000000", lsHashIncidencias);
      // Si el registro siguiente es diferente que el anterior inicializamos los valores que suman los totales. 
      if (!lCodAveria.equals(lCodAveriaNext) && !lsDescAveria.equals(lsDescAveriaNext)){
        // The failure sum restarts only when both the code and the description differ from those
        // of the next row.
        lsNumIncidenciasSuma = 0;
        lsTotElementos = 0;
      }
    }
    // Runs even with no rows, so the Otros group is always present, with a zero total in that
    // case.
    Vector vDataTotal = new Vector();
    vDataTotal.add(String.valueOf(lsTotIncidenciasTerminal));
    vDataTotal.add(Utils.calculaDouble(String.valueOf(lsTotIncidenciasTerminal), String.valueOf(lsTotIncidenciasTerminal)));
    vDataTotal.add(Utils.calculaDouble(String.valueOf(lsTotIncidenciasTerminal), String.valueOf(lsTotalTerminalesOtros)));
    lsHashIncidencias.put("TOTALAVERIASTERMINAL", vDataTotal); 
    lsHashTipTerminal.put(msLiteralOtros+"*"+"OTR0000000", lsHashIncidencias);
    lsHashTipTerminal = actualizarHashtable(lsHashTipTerminal);
    mtLog.trazarMSJComentario("FIN obtenerHashOtros");
    return lsHashTipTerminal; 
  }
  
  private int obtenerTotalOtrosNuevo (Vector lsVectorInc)throws Exception{
    // Sums unit totals for unidentified accessories. Each row gives a total type (column 4) and a
    // key: the equipment (column 1) for type 1, or the terminal code (column 2) for types 2 and 3.
    // Keys are deduplicated per type, so an item listed twice counts once; each key's total is
    // then read from msHashLogSum, msHashLogAcc or msHashLogTerAcc, with missing keys counting 0.
    // Example: terminal X twice as type 2 plus equipment E as type 1 gives units(X) + units(E).
    int lsNumTotalTermOtros = 0;
    int numRegistros = 0;
    int lstotalElementos = 0;
    String lsCodTerminal = "";
    String lsTotal = "";
    String lsEquipo = "";
    Hashtable lsHashUno = new Hashtable();
    Hashtable lsHashDos = new Hashtable();
    Hashtable lsHashTres = new Hashtable();
    if (lsVectorInc!=null && !lsVectorInc.isEmpty()) numRegistros = lsVectorInc.size();
    for (int indice=0; indice<numRegistros; indice++){
      Vector vFila = new Vector();
      vFila = (Vector) lsVectorInc.get(indice);
      if (vFila!=null && !vFila.isEmpty()){
        lsCodTerminal = "";
        lsTotal = "";
        lsEquipo = "";
        if (vFila.get(2)!=null)   lsCodTerminal  = Utils.transformNull(vFila.get(2).toString(), true, false);
        if (vFila.get(4)!=null)  lsTotal = Utils.transformNull(vFila.get(4).toString(), true, false); 
        if (vFila.get(1)!=null)  lsEquipo = Utils.transformNull(vFila.get(1).toString(), true, false); 
      }
      // A total type other than 1, 2 or 3, or "_EMPTY_", contributes nothing.
      if (lsTotal!=null && !lsTotal.equals("_EMPTY_")){
        if (lsTotal.equals("1")){
          lsHashUno.put("1"+"*"+lsEquipo, lsEquipo); 
        }
        else if (lsTotal.equals("2")){
          lsHashDos.put( "2"+"*"+lsCodTerminal, lsCodTerminal);           
        }       
        else if (lsTotal.equals("3")){
          lsHashTres.put("3"+"*"+lsCodTerminal, lsCodTerminal);                     
        }
      }     
    }
    if (lsHashUno!=null && !lsHashUno.isEmpty()){
      Enumeration eElementos = lsHashUno.keys();
      String lsKey = "";
      while(eElementos.hasMoreElements()){
        lsKey = (String) eElementos.nextElement();
        String tEquipo = (String) lsHashUno.get(lsKey);
        // 1 = Total le ha de multiplicar por log - Sum.
        if (msHashLogSum.containsKey(tEquipo)){
           lstotalElementos = Integer.parseInt((String) msHashLogSum.get(tEquipo));
        }else{
           lstotalElementos = 0;
        }        
        lsNumTotalTermOtros = lsNumTotalTermOtros+lstotalElementos;  
      }
    }
    if (lsHashDos!=null && !lsHashDos.isEmpty()){
      Enumeration eElementos = lsHashDos.keys();
      String lsKey = "";
      while(eElementos.hasMoreElements()){
        lsKey = (String) eElementos.nextElement();
        String tEquipo = (String) lsHashDos.get(lsKey);
        // 2 = Total le ha de multiplicar por log - Acc.
        if (msHashLogAcc.containsKey(tEquipo)){
          lstotalElementos = Integer.parseInt((String)msHashLogAcc.get(tEquipo));
        }else{
          lstotalElementos = 0;
        }
        lsNumTotalTermOtros = lsNumTotalTermOtros+lstotalElementos;
      }     
    }
    if (lsHashTres!=null && !lsHashTres.isEmpty()){
      Enumeration eElementos = lsHashTres.keys();
      String lsKey = "";
      while(eElementos.hasMoreElements()){
        lsKey = (String) eElementos.nextElement();
        String tEquipo = (String) lsHashTres.get(lsKey);
        // 3 = Total le ha de multiplicar por log - Acc Ter.
        if (msHashLogTerAcc.containsKey(tEquipo)){
          lstotalElementos = Integer.parseInt((String)msHashLogTerAcc.get(tEquipo));   
        }else{
          lstotalElementos = 0;
        }
        lsNumTotalTermOtros = lsNumTotalTermOtros+lstotalElementos;
      }             
    }
    return lsNumTotalTermOtros;
  }

  /**
   * Report definition rows for msCodigosInformes. The loaders read EQUIPO, FEC_INFORME and TIPO
   * from them.
   */
  private Hashtable selectDatosInforme() throws Exception{
    Vector lvParameters = new Vector();
    Hashtable lhtResult = new Hashtable();

    lvParameters.add(msCodigosInformes);
    lhtResult = msConexion.executeSelectSentence("SELECT_DATOS_INFORME", lvParameters);
    return lhtResult;
  }
  
  /**
   * Organisation rows for msCodigosInformes; obtenerOrgsInforme reads ORG_COD.
   */
  private Hashtable selectOrgsInforme() throws Exception{
    Vector lvParameters = new Vector();
    Hashtable lhtResult = new Hashtable();

    lvParameters.add(msCodigosInformes);
    lhtResult = msConexion.executeSelectSentence("SELECT_ORGS_INFORME", lvParameters);
    return lhtResult;
  }  
  
  /**
   * Dependency rows for msCodigosInformes; obtenerDepsInforme reads COD_DEPENDENCIA.
   */
  private Hashtable selectDepsInforme() throws Exception{
    Vector lvParameters = new Vector();
    Hashtable lhtResult = new Hashtable();

    lvParameters.add(msCodigosInformes);
    lhtResult = msConexion.executeSelectSentence("SELECT_DEPEN_INFORME", lvParameters);
    return lhtResult;
  }


  /**
   * Accessory unit counts per equipment and organisation for the detailed rate report. It reads
   * msSubTipo, msAnioInforme and msMesInforme, so the loader must set them first. The nine
   * positional values are the main query's five followed by the subquery's four.
   */
  private void determinaNumeroTerminales() throws Exception{
    Vector lvDatosEqps = new Vector();
    Vector lvParams = new Vector();
    //datos para la query principal
    lvParams.add(msSubTipo);
    lvParams.add(msAnioInforme);
    lvParams.add(msMesInforme);
    lvParams.add(msOrgs);
    lvParams.add(msDeps);
    //datos para la subquery
    lvParams.add(msAnioInforme);
    lvParams.add(msMesInforme);
    lvParams.add(msOrgs);
    lvParams.add(msDeps);
    lvDatosEqps = msConexion.executeSelect("SELECT_COUNT_TER_ACCESORIOS_ORG",lvParams);

    mhtNumTerminales = obtenerHashNumTerminales(lvDatosEqps);
  }
  
  /**
   * Dependency-level version. Its rows carry a dependency column, which
   * obtenerHashNumTerminalesDep keeps.
   */
  private void determinaNumeroTerminalesDep() throws Exception{
    Vector lvDatosEqps = new Vector();
    Vector lvParams = new Vector();
    //datos para la query principal
    lvParams.add(msSubTipo);
    lvParams.add(msAnioInforme);
    lvParams.add(msMesInforme);
    lvParams.add(msOrgs);
    lvParams.add(msDeps);
    //datos para la subquery
    lvParams.add(msAnioInforme);
    lvParams.add(msMesInforme);
    lvParams.add(msOrgs);
    lvParams.add(msDeps);
    lvDatosEqps = msConexion.executeSelect("SELECT_COUNT_TER_ACCESORIOS_ORG_DEP",lvParams);

    mhtNumTerminalesDep = obtenerHashNumTerminalesDep(lvDatosEqps);
  }  
  
  /**
   * Sums NUM_ELEM across rows sharing equipment and organisation, and converts the result to
   * EQP_DESC/ORG_DES/NUM_ELEM rows. The input Vector is emptied in the process. Example:
   * (E1,O1,3), (E2,O1,1), (E1,O1,2) give (E1,O1,5) and (E2,O1,1).
   */
  private Hashtable obtenerHashNumTerminales(Vector lvDatosAccs) throws Exception{
    Hashtable lhtNumTermAcc = new Hashtable();
    int liNumTerm = 0;
    Vector lvDatos = new Vector();
    Vector lvAux = new Vector();
    Vector lvDato = new Vector();
    int ind = 0;    
    Vector lvColumnas = new Vector();
    lvColumnas.add("EQP_DESC");
    lvColumnas.add("ORG_DES");
    lvColumnas.add("NUM_ELEM");
    // Always takes row 0. Each pass removes the current row and all its matches, so the loop ends
    // when nothing is left.
    while (lvDatosAccs.size()!=0){ 
        lvAux = (Vector)lvDatosAccs.elementAt(ind);
        lvDato.add(lvAux.elementAt(0));
        lvDato.add(lvAux.elementAt(1));
        int liTerm = Integer.parseInt(lvAux.elementAt(2).toString());
        lvDatosAccs.removeElementAt(ind);
        liNumTerm = buscaIguales(lvAux, lvDatosAccs, ind, liTerm);
        lvDato.add(String.valueOf(liNumTerm));
        lvDatos.add(lvDato);  
        lvDato = new Vector();
    }
    lhtNumTermAcc = convertirOutput(lvDatos, lvColumnas);
    return lhtNumTermAcc;
  }
  
  /**
   * Same summing as obtenerHashNumTerminales, keyed by equipment, organisation and dependency,
   * with the count in column 3.
   */
  private Hashtable obtenerHashNumTerminalesDep(Vector lvDatosAccs) throws Exception{
    Hashtable lhtNumTermAcc = new Hashtable();
    int liNumTerm = 0;
    Vector lvDatos = new Vector();
    Vector lvAux = new Vector();
    Vector lvDato = new Vector();
    int ind = 0;    
    Vector lvColumnas = new Vector();
    lvColumnas.add("EQP_DESC");
    lvColumnas.add("ORG_DES");
    lvColumnas.add("DESC_CORTA");
    lvColumnas.add("NUM_ELEM");
    while (lvDatosAccs.size()!=0){ 
        lvAux = (Vector)lvDatosAccs.elementAt(ind);
        lvDato.add(lvAux.elementAt(0));
        lvDato.add(lvAux.elementAt(1));
        lvDato.add(lvAux.elementAt(2));
        int liTerm = Integer.parseInt(lvAux.elementAt(3).toString());
        lvDatosAccs.removeElementAt(ind);
        liNumTerm = buscaIgualesDep(lvAux, lvDatosAccs, ind, liTerm);
        lvDato.add(String.valueOf(liNumTerm));
        lvDatos.add(lvDato);  
        lvDato = new Vector();
    }
    lhtNumTermAcc = convertirOutput(lvDatos, lvColumnas);
    return lhtNumTermAcc;
  }  
  
  /**
   * Adds to piNumTerm the count of every row from pind onward with the same equipment,
   * organisation and dependency, removing each matched row from pvDatos. After a removal the
   * recursive call scans from the same index, where the next row has shifted, so every remaining
   * match is removed. Recursion depth grows with the number of matches.
   */
  private int buscaIgualesDep(Vector pvDato, Vector pvDatos, int pind, int piNumTerm) throws Exception{
    Vector lvAux = new Vector();
    String lsEquipo = "";
    String lsOrg = "";
    String lsDep = "";
    lsEquipo = pvDato.elementAt(0).toString();
    lsOrg = pvDato.elementAt(1).toString();
    lsDep = pvDato.elementAt(2).toString();
    int liNumTerm = 0;
    for (int ind=pind; ind<pvDatos.size(); ind++){
        lvAux = (Vector)pvDatos.elementAt(ind);
        if (lsEquipo.equals(lvAux.elementAt(0)) && lsOrg.equals(lvAux.elementAt(1)) && lsDep.equals(lvAux.elementAt(2))){
            liNumTerm = Integer.parseInt(lvAux.elementAt(3).toString());
            pvDatos.removeElementAt(ind);
            piNumTerm+= buscaIgualesDep(pvDato, pvDatos, ind,liNumTerm);
        }
    }
    return piNumTerm;
  }      
  
  /**
   * Organisation-level version of buscaIgualesDep: it matches on equipment and organisation only
   * and sums column 2.
   */
  private int buscaIguales(Vector pvDato, Vector pvDatos, int pind, int piNumTerm) throws Exception{
    Vector lvAux = new Vector();
    String lsEquipo = "";
    String lsOrg = "";
    lsEquipo = pvDato.elementAt(0).toString();
    lsOrg = pvDato.elementAt(1).toString();
    int liNumTerm = 0;
    for (int ind = pind; ind < pvDatos.size(); ind++){
        lvAux = (Vector)pvDatos.elementAt(ind);
        if (lsEquipo.equals(lvAux.elementAt(0)) && lsOrg.equals(lvAux.elementAt(1))){
            liNumTerm = Integer.parseInt(lvAux.elementAt(2).toString());
            pvDatos.removeElementAt(ind);
            piNumTerm+= buscaIguales(pvDato, pvDatos, ind,liNumTerm);
        }
    }
    return piNumTerm;
  }

	/**
	 * Convierte el Vector que se pasa como parametro en un Hashtable del 
	 * tipo que se necesita.
	 * @param pvDatos
	 * @param pvColumns
	 * @return
	 */
	private Hashtable convertirOutput(Vector pvDatos, Vector pvColumns){
		// Each row becomes a Hashtable of column name to text value, stored under its index as
		// "0", "1" and so on; null cells become "$". Every row must have at least as many cells as
		// there are column names.
		Hashtable lhtDatos = new Hashtable();
		Hashtable lhtValues = new Hashtable();
		Vector lvAux = new Vector();
		int liNumDatos = pvDatos.size();
		int liNumColumns = pvColumns.size();
		String lsValue = "";
		
		for (int ind = 0; ind < liNumDatos; ind++){
			for (int indj = 0; indj < liNumColumns; indj++){
				lvAux = (Vector)pvDatos.elementAt(ind);
				if (lvAux.get(indj) == null){					
					lsValue = "$";
				} else {
					lsValue = lvAux.get(indj).toString();
				}
				lhtValues.put(pvColumns.elementAt(indj), lsValue);
			}
			lhtDatos.put(String.valueOf(ind), lhtValues);
			lvAux = new Vector();
			lhtValues = new Hashtable();			
		}
		return lhtDatos;	
	}
	
	/**
	 * Recupera el numero de accesorios por organismo para las tasas del resumen.
	 * @param phtDatosEqpEle
	 * @param phtDatosCodFab
	 * @param phtNumAcc
	 * @param phtNumAccLog
	 * @param phtNumAccLogSum
	 * @return
	 */
	private Hashtable determinaNumeroAccesorios (Hashtable phtDatosEqpEle, Hashtable phtDatosCodFab,
												 Hashtable phtNumAcc, Hashtable phtNumAccLog, 
												 Hashtable phtNumAccLogSum)throws Exception{
		// Returns accessory unit counts per organisation from
		// SELECT_COUNT_TER_ACCESORIOS_ORG_TASAS_RESUM. The parameters are subtype, year, month,
		// orgs and deps, followed by year, month, orgs and deps again.
		Hashtable lhtNumAccesorios = new Hashtable();
		Vector lvParams = new Vector();
		lvParams.add(msSubTipo);
		lvParams.add(msAnioInforme);
		lvParams.add(msMesInforme);
		lvParams.add(msOrgs);
		lvParams.add(msDeps);
			/* Tasa/Inc */
			lvParams.add(msAnioInforme);
			lvParams.add(msMesInforme);
			lvParams.add(msOrgs);
			lvParams.add(msDeps);
		lhtNumAccesorios = msConexion.executeSelectSentence("SELECT_COUNT_TER_ACCESORIOS_ORG_TASAS_RESUM", lvParams);
		return lhtNumAccesorios;	
	}
	
	/**
	 * Selecciona los datos correspondientes al resumen anual.
	 * @param phtDatosInforme
	 * @throws Exception
	 */
	private void selectDatosInformeResumenAnual (Hashtable phtDatosInforme) throws Exception{
		// Loads the yearly summary: incidences and failure rates keyed by year, COD_FAB and
		// organisation, and the date of the latest accumulated data. It also loads yearly rates
		// per COD_FAB, total rates, and one rate list per organisation code 0, 1, 6 or 7. Types T,
		// C and L use the terminal statements; anything else uses the accessory ones.
		// determinaDatosResumenAnual then fills the tree maps and rate tables that the subtype-22
		// generators read.
		String lsTipoEquipo = "";
		String lsFecha = "";
		String lsMes = "", lsAnio = "";
		Hashtable lhtNumIncElem, lhtUltimaFechaAcumulado, lhtNumAverias;
		Vector lhtNumTasas;	
		Vector vTasasTotal, vTasasTotAñoOrgs = new Vector();
		Vector vTasasTotAñoGC = new Vector(), vTasasTotAñoCNP = new Vector();
		Vector vTasasTotAñoCR = new Vector(), vTasasTotAñoPG = new Vector();
		String lsOrg;
		Vector lvP1;
		
		// Recuperamos el tipo de equipo que se va a tratar 
		
		int liNumDatos = 0;
		
		Object[] loHashDatos = null;
		Hashtable lhtDatos = new Hashtable();
		lhtDatos = (Hashtable)phtDatosInforme.get("DATOS");
		
		loHashDatos = lhtDatos.values().toArray();
		liNumDatos = loHashDatos.length;
		
		// Se recupera el tipo de equipo y la fecha del informe
		for (int ind = 0; ind < liNumDatos;ind++){
			lsTipoEquipo = ((Hashtable)loHashDatos[ind]).get("EQUIPO").toString();
			msTipoEquipo = lsTipoEquipo;
			
			lsFecha = ((Hashtable)loHashDatos[ind]).get("FEC_INFORME").toString();
		}
		// YA SE TIENE EL MES Y EL AÑO.
		lsMes = lsFecha.substring(0, lsFecha.indexOf("/"));		
		lsAnio = lsFecha.substring(lsFecha.indexOf("/") + 1, lsFecha.length());		
		msAnioInforme = lsAnio;
		// Month without its leading zero, as in the rate summary.
		msMesInforme = Integer.valueOf(lsMes).toString();
		
		// INFORME RESUMEN 
			// Ahora se ejecutan las sentencias por organismo	
			if (lsTipoEquipo.equals("T") ||lsTipoEquipo.equals("C") ||lsTipoEquipo.equals("L")){
			
			// 1: INCIDENCIAS de TERMINALES
			lvP1 = new Vector();
			// Sacar numero de incidencias para cada tipo de terminal
			
			lvP1.add(msOrgs);
			// lvP1 holds msOrgs alone for this statement and the next three.
			lhtNumIncElem = msConexion.executeSelectSentence("SELECT_NUM_INCIDENCIAS_TERMINAL_RESUMEN_ANUAL", lvP1);
			// Obtener fecha de generacion del acumulado mas reciente.
			lhtUltimaFechaAcumulado = msConexion.executeSelectSentence("SELECT_FECHA_ULTIMO_ACUMULADO", lvP1);
			// 2: AVERIAS(Tasa de averias) de TERMINALES
			lhtNumAverias = msConexion.executeSelectSentence("SELECT_TASA_AVERIAS_TERMINAL_RESUMEN_ANUAL", lvP1);			
			
			// 3: Sacar tasa total por org
			vTasasTotal = msConexion.executeSelect("SELECT_TASAS_AVERIA_TOTAL_TERMINALES", lvP1);
			// 4: Tasa de averias de TERMINALES por año (distribuidas según fab y descripcion del ultimo equipo que tenia ese fab)
			// Preparar lista para el uso por parte del SELECT
			lvP1.add(msOrgs);
			// The yearly rate statement takes msOrgs four times; the first copy is the one the
			// earlier statements used.
			lvP1.add(msOrgs);
			lvP1.add(msOrgs);
			lhtNumTasas = msConexion.executeSelect("SELECT_AVERIAS_POR_TERMINAL_ANNO", lvP1);
			// Sacar tasa media individual para cada org
			java.util.StringTokenizer stOrgs = new java.util.StringTokenizer(msOrgs, ",", false);	
			// Only org codes 0, 1, 6 and 7 get a per-organisation rate list. Other codes in msOrgs
			// are skipped, and a repeated code replaces the earlier result.
			while(stOrgs.hasMoreTokens()){	
				lsOrg = stOrgs.nextToken();
					lvP1 = new Vector();
					lvP1.add(lsOrg);	
					
					//Nos aseguramos del org actual y guardamos las tasas para el grafico 					
					if (lsOrg.equals("0")){
						vTasasTotAñoGC = msConexion.executeSelect("SELECT_TASAS_AVERIA_TOTAL_TER_ORG", lvP1);						
					}else if (lsOrg.equals("1")){
						vTasasTotAñoCNP = msConexion.executeSelect("SELECT_TASAS_AVERIA_TOTAL_TER_ORG", lvP1);
					}else if (lsOrg.equals("6")){
						vTasasTotAñoCR = msConexion.executeSelect("SELECT_TASAS_AVERIA_TOTAL_TER_ORG", lvP1);
					}else if (lsOrg.equals("7")){
						vTasasTotAñoPG = msConexion.executeSelect("SELECT_TASAS_AVERIA_TOTAL_TER_ORG", lvP1);
					}			
			}//while
			
			// Appended in the fixed order 0, 1, 6, 7 whatever the order of msOrgs; empty results
			// are left out.
			if(!vTasasTotAñoGC.isEmpty()){
				vTasasTotAñoOrgs.add(vTasasTotAñoGC);
			}
			if(!vTasasTotAñoCNP.isEmpty()){
				vTasasTotAñoOrgs.add(vTasasTotAñoCNP);
			}
			if(!vTasasTotAñoCR.isEmpty()){
				vTasasTotAñoOrgs.add(vTasasTotAñoCR);
			}
			if(!vTasasTotAñoPG.isEmpty()){
				vTasasTotAñoOrgs.add(vTasasTotAñoPG);
			}
								
		// EN CASO DE INFORMES DE ACCESORIOS
		}else{
			lvP1 = new Vector();
			// Sacar numero de incidencias para cada tipo de accesorio
			lvP1.add(msOrgs);
			lhtNumIncElem = msConexion.executeSelectSentence("SELECT_NUM_INC_ACC_RESUMEN_ANUAL", lvP1);
			
			// 2: OBTENER LA FECHA DE GENERACION DEL ACUMULADO DE INCIDENCIAS
			lhtUltimaFechaAcumulado = msConexion.executeSelectSentence("SELECT_FECHA_ULTIMO_ACUMULADO", lvP1);
			
			// 3: MOSTRAR LAS TASAS DE AVERIAS
			lhtNumAverias = msConexion.executeSelectSentence("SELECT_TASA_AVERIAS_ACC_RESUMEN_ANUAL", lvP1);
			
			// TASAS POR ORGANISMO		
			lvP1 = new Vector();			
			// In this branch the yearly rates run before the totals, and both statements receive
			// msOrgs three times.
			lvP1.add(msOrgs);
			lvP1.add(msOrgs);
			lvP1.add(msOrgs);
			lhtNumTasas = msConexion.executeSelect("SELECT_AVERIAS_POR_ACC_ANNO", lvP1);
			
			// 4: Tasa total por org
			vTasasTotal = msConexion.executeSelect("SELECT_TASAS_AVERIA_TOTAL_AC", lvP1);
			java.util.StringTokenizer stOrgs = new java.util.StringTokenizer(msOrgs, ",", false);
			
			while(stOrgs.hasMoreTokens()){	
				lsOrg = stOrgs.nextToken();
					lvP1 = new Vector();
					lvP1.add(lsOrg);
					//Nos aseguramos del org actual y guardamos las tasas para el grafico 					
					if (lsOrg.equals("0")){
						vTasasTotAñoGC = msConexion.executeSelect("SELECT_TASAS_AVERIA_TOTAL_AC_ORG", lvP1);						
					}else if (lsOrg.equals("1")){
						vTasasTotAñoCNP = msConexion.executeSelect("SELECT_TASAS_AVERIA_TOTAL_AC_ORG", lvP1);
					}else if (lsOrg.equals("6")){
						vTasasTotAñoCR = msConexion.executeSelect("SELECT_TASAS_AVERIA_TOTAL_AC_ORG", lvP1);
					}else if (lsOrg.equals("7")){
						vTasasTotAñoPG = msConexion.executeSelect("SELECT_TASAS_AVERIA_TOTAL_AC_ORG", lvP1);
					}
				}
				
				// CONFIGURAR VECTOR DE TASAS TOTAL POR AÑO		
				if(!vTasasTotAñoGC.isEmpty()){
					vTasasTotAñoOrgs.add(vTasasTotAñoGC);
				}
				if(!vTasasTotAñoCNP.isEmpty()){
					vTasasTotAñoOrgs.add(vTasasTotAñoCNP);
				}
				if(!vTasasTotAñoCR.isEmpty()){
					vTasasTotAñoOrgs.add(vTasasTotAñoCR);
				}
				if(!vTasasTotAñoPG.isEmpty()){
					vTasasTotAñoOrgs.add(vTasasTotAñoPG);
				}
		}	
			
		determinaDatosResumenAnual(lhtNumIncElem, lhtUltimaFechaAcumulado, lhtNumAverias, lhtNumTasas, 
								vTasasTotal, vTasasTotAñoOrgs);
	}
	
	/**
	 * Determina los datos necesarios para el resumen anual.
	 * @param phtNumIncElem
	 * @param phtFecUltimoAcumulado
	 * @param phtNumAverias
	 * @param vNumTasas
	 * @param vTasasTotal
	 * @param vTasasTotalAñoOrgs
	 * @throws Exception
	 */	
	private void determinaDatosResumenAnual (Hashtable phtNumIncElem, Hashtable phtFecUltimoAcumulado, 
											 Hashtable phtNumAverias, Vector vNumTasas, 
											 Vector vTasasTotal, Vector vTasasTotalAñoOrgs) throws Exception{
		// Fills the yearly-summary structures. Incidence and rate rows go into the TreeMaps under
		// "year@DESCRIPCION&&COD_FAB@ORG_COD&&ORG_DES_CORTA", and a repeated key keeps the last
		// value. Rows of vNumTasas, grouped by COD_FAB in arrival order, become Float vectors in
		// mhtRATasas. msFecInf ends up as FEC_ULT_GEN of the latest accumulated data.
		Object[] loNumTerminales = phtNumIncElem.values().toArray();						
		Object[] loNumAverias = phtNumAverias.values().toArray();
		Hashtable lhtAux = new Hashtable();
		int liNumDatos = 0;
		int contador=0;
		int contAnnos = 0;
		liNumDatos = loNumTerminales.length;
		for (int ind = 0; ind < liNumDatos; ind++){
			lhtAux = (Hashtable)loNumTerminales[ind];
		
			String clave = "";
		
			String anno = lhtAux.get("ANIO") + "" ;
			// Example key: year 2023, description "X", COD_FAB "F1", org 0 with short name "N"
			// give "2023@X&&F1@0&&N". A null column appears as "null" through string
			// concatenation.
			String codFab = lhtAux.get("DESCRIPCION") + "&&" + lhtAux.get("COD_FAB");
			String codOrg = lhtAux.get("ORG_COD") + "&&" + lhtAux.get("ORG_DES_CORTA");
			///////CREAMOS LA CLAVE
			clave = anno + "@" +codFab + "@" + codOrg;
			String valor = lhtAux.get("NUM_INC") + "";
			treeRANumIncidencias.put(clave,valor);
		}
		lhtAux = new Hashtable();
		liNumDatos = 0;
		liNumDatos = loNumAverias.length;
		for (int ind = 0; ind < liNumDatos; ind++){
			lhtAux = (Hashtable)loNumAverias[ind];
			String clave = "";
			String anno = lhtAux.get("ANIO") + "" ;
			String codFab = lhtAux.get("DESCRIPCION") + "&&" + lhtAux.get("COD_FAB");
			String codOrg = lhtAux.get("ORG_COD") + "&&" + lhtAux.get("ORG_DES_CORTA");
			///////CREAMOS LA CLAVE
			clave = anno + "@" + codFab + "@" + codOrg;
			String valor = lhtAux.get("TASA") + "";	
			treeRANumAverias.put(clave,valor);
		}
		// Recuperar toda la informacion del Vector vNumTasas
		mhtRATasas = new Hashtable();		
		try{						
			// Reads column 0 as COD_FAB, 1 as the description, 2 as the number of years (the
			// vector size), 3 as the year code and 6 as the rate. Rates fill the group's vector in
			// arrival order (slot 0, 1, 2...), not by year value. Example: (F1,…,3,…,0.5),
			// (F1,…,3,…,0.7), (F2,…,3,…,0.2) give F1 → [0.5, 0.7, 0] and F2 → [0.2, 0, 0].
			if(vNumTasas != null && !vNumTasas.isEmpty()){
				
				String sKey = "";
				String itemCodFab = "";
				String descUltEquipo = "";					
				Hashtable lhstDatos = new Hashtable();					
				Vector lvTasas = new Vector();
				
				for(int num=0; num<vNumTasas.size(); num++){
					Vector lhtReg =(Vector)vNumTasas.get(num);
					
					String lsCodFab = lhtReg.get(0).toString();
					String lsDescEqp = lhtReg.get(1).toString();
					int liNumAnio = Integer.parseInt(lhtReg.get(2).toString());
					Float ldTasa = Float.valueOf(lhtReg.get(6).toString());
					
					// Vector con los AÑOS recuperados. 
					Vector v = new Vector();
					boolean b = v.contains(lhtReg.get(3).toString());										
					// Each year code is kept once in vCodAnnos, inserted at index contAnnos.
					if(vCodAnnos.contains(lhtReg.get(3).toString())==false){						
						vCodAnnos.add(contAnnos, lhtReg.get(3).toString());
					}
					contAnnos++;
					
					// The key uses the description from the group's first row, because
					// descUltEquipo changes only when a new COD_FAB starts.
					if (itemCodFab.equals("")){
						itemCodFab = lsCodFab;
						descUltEquipo = lsDescEqp;
						lvTasas = getVectorAnnosCero(liNumAnio);
						lvTasas.setElementAt(ldTasa, contador);
						contador++;
					}else{ 
						// Same COD_FAB as the previous row, so the rate goes to the next slot. The
						// last row of the whole list also stores the group here.
						if(itemCodFab.equals(lsCodFab)){
							lvTasas.setElementAt(ldTasa, contador);
							contador++;
							
							// Si es el ultimo; incluir
							if (num == vNumTasas.size()-1){
								sKey = itemCodFab + "@" + descUltEquipo;
								lhstDatos.put(sKey, lvTasas);
								contAnnos = 0;
							}										
						} else {	
							// Si por el contrario hasta ahora se ha accedido a un Fab,
							// ya es posible crear un registro en la htb
							// con los datos hasta ahora
							sKey = itemCodFab + "@" + descUltEquipo;
							// A new COD_FAB closes the previous group and starts a fresh zero
							// vector, sized by this row's column 2.
							lhstDatos.put(sKey, lvTasas);
							contAnnos = 0;
							contador = 0;
								
							lvTasas = new Vector();
							lvTasas = getVectorAnnosCero(liNumAnio);
							// Reflejar el registro actual
							lvTasas.setElementAt(ldTasa, contador);
							contador++;
								
							// Reiniciar item
							itemCodFab = lsCodFab;
							descUltEquipo = lsDescEqp;								
						}
					}
				}
				// The last COD_FAB group is stored here, also when it has a single row.
				if (!itemCodFab.equals(""))
					lhstDatos.put(itemCodFab + "@" + descUltEquipo, lvTasas);
				mhtRATasas.put("0", lhstDatos);
			}
		}catch(Exception lerr){
			// A failure here, such as a rate placed beyond the vector size, is logged and leaves
			// mhtRATasas without key "0".
			mtLog.trazarMSJComentario("ERROR: " + lerr.toString());
		}
						
		// Stored as received, for the generators of subtype 22.
		miTasasTotal = vTasasTotal;
		mvTasasTotalAñoOrgs = vTasasTotalAñoOrgs;	
		
		Object[] auxFecha = phtFecUltimoAcumulado.values().toArray();
		lhtAux = new Hashtable();
		// Uses the last value of the enumeration. An empty result makes the index -1 and throws,
		// which consultasSql reports as false.
		lhtAux = (Hashtable)auxFecha[auxFecha.length-1];
		
		String fecUltimoAcum = lhtAux.get("FEC_ULT_GEN") + "";		
		//Asigno la ultima fecha con acumulados
		msFecInf = fecUltimoAcum;
	}
	
	/**
	 * Zero vector with one Float slot per year; liNumAnio 0 gives an empty Vector.
	 */
	private Vector getVectorAnnosCero(int liNumAnio){
		Vector lvTasasMes = new Vector();					
		
		// Establecer los datos al inicializador 0
		for(int liItem=0; liItem<liNumAnio; liItem++){
			lvTasasMes.add(Float.valueOf("0"));	
		}
		
		return lvTasasMes;
	}
	
	
	/**
	 * Genera el fichero XLS del informe y actualiza en la B.D la ruta del informe generado.
	 * @throws Exception
	 */
	private void lanzarXLSGenerator() throws Exception{
		// Mirrors lanzarPDFGenerator for the XLS output. Only subtype 22 has a generator, and
		// since miFormatoInf is read from the database only for that subtype, other subtypes never
		// reach this method. Status "0" with a path zips the file, stores it with
		// UPDATE_RUTA_INFORME and queues the old path for deletion after the commit. Status "1" or
		// an empty result throws, which makes inicializarInforme roll back the run.
		String lsXLSCorrecto = "0";
		String lsRuta = "";
		Vector lsvNuevo = new Vector();
		mtLog.trazarMSJComentario("INICIO lanzarXLSGenerator");
		int lsTipo = Integer.parseInt(msSubTipo);
		
		Vector lvOrgDep = recuperarOrgDep();
		Vector lvOrgsDepsXLS = recuperaOrgDepPDF(lvOrgDep);
		String lsAnteriorRuta = "";
		// The previous path is read before generating. It is deleted only after the commit, so a
		// failed update or commit leaves the old file in place.
		lsAnteriorRuta = seleccionarRutaExiste();
		
		// Entrando en el switch...
		switch(lsTipo){
			
			//INFORME MANTENIMIENTO
			case 22: 
				XLSGeneratorResumenAnual xlsGraficosResumen = 
						new XLSGeneratorResumenAnual(msRutaProperties, msFecInf, msEntidad,
											 msTipoEquipo, medEquipos, treeRANumIncidencias, 
											 treeRANumAverias,  mhtRATasas,
											 lvCodElementos, vCodAnnos, mhtNumTerminales, 
											 mhtNumTerminalesDep, miTasasTotal,
											 mvTasasTotalAñoOrgs,  mtLog, lvOrgDep, lvOrgsDepsXLS);											
					lsvNuevo = xlsGraficosResumen.launchGeneracionInforme();
						
				
				break;		
		}
		
		if (lsvNuevo != null && !lsvNuevo.isEmpty()){
			mtLog.trazarMSJComentario("El vector viene con datos....");
				
			if (lsvNuevo.get(0)!=null)
				lsXLSCorrecto = (String)lsvNuevo.get(0); 
						
			if (lsvNuevo.get(1)!=null)				
				lsRuta = (String)lsvNuevo.get(1); 
					
			mtLog.trazarMSJComentario("VALOR CORRECTO--------->"+lsXLSCorrecto);
			mtLog.trazarMSJComentario("RUTA------------------->"+lsRuta);
		
			// Si la generación ha sido correcta
			if(lsRuta != null && lsRuta.length() > 0 && !lsRuta.equals("")){
				
				if(lsXLSCorrecto.equals("0")){
					// Actualizar en la B.D la nueva ruta del informe
					Vector vParamUpdate = new Vector();
					mtLog.trazarMSJComentario("CODIGO DE INFORME   " + msCodInf);
					lsRuta = Utils.getFicheroZip(lsRuta, mtLog);
					vParamUpdate.add(lsRuta);
					vParamUpdate.add(msCodInf);
						
					mtLog.trazarMSJComentario("SE LANZA EL UPDATE PARA ACTUALIZAR LA RUTA DEL INFORME   " + lsRuta);
					msConexion.executeSelectUpdate("UPDATE_RUTA_INFORME", vParamUpdate);
					mtLog.trazarMSJComentario("MODIFICACION REALIZADA");
					// eliminar ruta anterior
					if(lsAnteriorRuta != null && !lsAnteriorRuta.equals("")){
						mvRutasAnteriores.add(lsAnteriorRuta);
					}					
				}else if(lsXLSCorrecto.equals("1")){
					throw new Exception("Error en la generación del EXCEL");
				}				
			}
		} else {
			throw new Exception("Error en la generación del EXCEL");
		}			
			
		mtLog.trazarMSJComentario("FIN lanzarXLSGenerator");
	}
	 
	/**
	 * Devuelve el formato del informe mediante la sentencia indicada en el fichero xml.
	 * @param codInforme
	 * @return
	 * @throws Exception
	 */
	private int getFormatoInforme (String codInforme) throws Exception{
		// Reads COD_FORMATO from row "0" of SELECT_FORMATO_INFORME for the given code. With no row
		// the result is 1 (PDF only), and a non-numeric value throws NumberFormatException.
		Vector lvParameters = new Vector();
		Hashtable lhtResult = new Hashtable();
		int iFormato = 1;
		lvParameters.add(codInforme);
		lhtResult = msConexion.executeSelectSentence("SELECT_FORMATO_INFORME", lvParameters);
		Hashtable aux = (Hashtable)lhtResult.get("0");
		if(aux != null){
			iFormato = Integer.parseInt(aux.get("COD_FORMATO").toString());
		}		
		return iFormato;
	}
	
	/**
	 * Establece la conexion con la instancia de la base de datos.
	 * @throws Exception
	 */
	private void inicializarConexion() throws Exception{		
		// Opens a new DataConnection with the settings read in the constructor and the SQL
		// sentence reader. It is set transactional, and inicializarInforme ends each run with
		// doCommit or doRollBack on it.
		mtLog.trazarMSJComentario("Estableciendo Conexion con la B.D");				
		msConexion = new DataConnection(
			mTargetBDUser,
			mTargetBDPassword,
			mTargetBDDriver,
			mTargetBDConnectionString, mssmSQLReader);
		msConexion.setConnection(true);
		msConexion.setTransactional(true);		
		mtLog.trazarMSJComentario("Conexion establecida");		
	}
	
	/**
	 * Cierra la conexion abierta con la definicion de la B.D.
	 */
	private void finalizarConexion() throws Exception{
		// msConexion is null when the connection was never created, so the finally block of
		// inicializarInforme can call this in every case.
		if (msConexion != null){
			mtLog.trazarMSJComentario("Cerrando conexión con B.D...");
			msConexion.closeConnection();
			mtLog.trazarMSJComentario("Conexión cerrada.");
		}
	}

}
