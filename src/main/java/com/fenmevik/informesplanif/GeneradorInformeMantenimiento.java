package com.fenmevik.informesplanif;
import com.services.tools.DataConnection.DataConnection;
import com.services.tools.PropertiesData;
import com.services.tools.xmltools.SpicaSentencesModule;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;
import java.util.Hashtable;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Builds maintenance reports. Each row selected for msDatos becomes its own run: state is reset,
 * data is loaded, and a PDF and/or XLS is launched for every code=entity pair.
 */
public class GeneradorInformeMantenimiento {
	
		private String msDatos 								= "";
		private String msCodigosInformes				= "";
		private String msCodInf									= "";
		private String msEntidad							= "";
		private Hashtable mhtNumIncidenciasMes			= null;
		private Hashtable mhtNumIncidenciasMesDep		= null;
		private Hashtable mhtNumIncidenciasAcumulado		= null;
		private Hashtable mhtNumIncidenciasAcumuladoDep = null; 
		private Hashtable mhtNumIncidenciasPrevision		= null;
		private Hashtable mhtNumTerminales			= null;
		private Hashtable mhtNumTerminalesDep			= null;
		private Hashtable mhtTasasAvrGral				= null;
		private Hashtable mhtAveriasEquipos				= null;
		private Hashtable mhtAveriasEquiposAcum			= null;
		private Hashtable mhstDatosInforme				= null;
		
		private String msRutaProperties = "";
		
		private String msTipoEquipo						= "";
		private String msMes									= "";
		private String msAnio									= "";
		private String msFechaInforme					= "";
		private String msSubTipo								= "";
		private String msOrgs									= null;
		private String msDeps									= null;
		private String msAnioInforme					= null;
		private String msMesInforme						= null;
		private String msFecInf								= "";
		private IncidenciasOrgData mincOrgData 			= null;
		private EquiposData medEquipos						= null;
		private Hashtable mhtInfIncidenciasResumido= null;
		
		private PropertiesData msProperData;
		private String lsPropertiesPath;
		private logj_lj_TrazadorAppTsm mtLog;
		private DataConnection msConexion;
		
		private TreeMap treeRANumIncidencias 			= new TreeMap();
		private TreeMap treeRANumAverias 				= new TreeMap();
		private Hashtable mhtRATasas						= new Hashtable();
		
		private Vector lvCodElementos 					= new Vector();
		private Vector vCodAnnos 							= new Vector();
		private Vector miTasasTotal 						= new Vector();
		private Vector mvTasasTotalAñoOrgs 				= new Vector();
		
		private SpicaSentencesModule mssmSQLReader;
		private String mTargetBDUser, mTargetBDPassword, mTargetBDDriver, mTargetBDConnectionString;
		private String msSqlSentencesXMLFile;
		
		private Hashtable msHashLogSum = new Hashtable();
		private Hashtable msHashLogAcc = new Hashtable();
		private Hashtable msHashLogTerAcc = new Hashtable();
		
		private String msLiteralOtros = "";
		private int miFormatoInf = 1; // 1:PDF y 2: XLS
		
	    public GeneradorInformeMantenimiento(String lsDatos, String psPropertiesFilePath, logj_lj_TrazadorAppTsm ltLog) {
	    	
		      try { 
		    	mtLog = ltLog;
		    	mtLog.trazarMSJComentario("INICIO CONSTRUCTOR GeneradorInformeMantenimiento");
		    	lsPropertiesPath = psPropertiesFilePath;
		    	msRutaProperties = psPropertiesFilePath;
		    	msDatos = lsDatos;
				if (lsPropertiesPath != null && lsPropertiesPath.length()>0){
					msProperData  = new PropertiesData(lsPropertiesPath);
				}

				// When the path is null or empty, msProperData is never created. Any exception
				// here is only logged, so the object is still built, with the remaining settings
				// left null.
				msSqlSentencesXMLFile = msProperData.getProperty("GeneracionInfMantenimiento.xml");					
				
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
	     * Clears all per-report state between rows, including msDatos and the format, which goes
	     * back to 1 (PDF only). Fields read before the loop must be copied first.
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
			
			miFormatoInf = 1;
	    }
	    
		public final boolean inicializarInforme() throws Exception {			
			
			mtLog.trazarSUBInicio("GeneradorInformeMantenimiento","INICIO inicializarInforme");

			boolean ret = false;
			try 
			{
				this.inicializarConexion();
				
				Vector v = selectCodigosInforme();
				
				for(int i=0;i<v.size();i++) {
					Vector lvAux = (Vector)v.get(i);
					String codigos = lvAux.get(0).toString();
					String codEnt = lvAux.get(1).toString();
					
					// The reset must come before msCodigosInformes is set, because
					// reiniciaVariables blanks it.
					this.reiniciaVariables();
					this.msCodigosInformes = codigos;
					
					// If the load fails, this row's entities are skipped and the next row is still
					// tried.
					if(consultasSql()) {
						// codEnt is expected as "cod=ent,cod=ent". A pair without "=" throws,
						// which ends the whole run with a rollback.
						String[] arr = codEnt.split(",");
						
						for(int ind=0;ind<arr.length;ind++) {
							msCodInf = arr[ind].split("=")[0];
							msEntidad = arr[ind].split("=")[1];
							
							mtLog.trazarMSJComentario("inicializarInforme: Se genera el informe con codigo: " + msCodInf + " para la entidad " + msEntidad + ".");
							
							// Only subtype 22 looks up a format per code. Every other type keeps 1
							// and produces a PDF only.
							if(msSubTipo.equals("22"))
							{
								this.miFormatoInf = this.getFormatoInforme(msCodInf);
							}							
							// A format of 1 gives a PDF only, 2 gives an XLS only, and any other
							// value gives both.
							if(miFormatoInf != 2)
							{
								this.lanzarPDFGenerator();
							}
							
							if(miFormatoInf != 1)
							{
								this.lanzarXLSGenerator();
							}
							
							// Becomes true once any report has been launched.
							ret = true;
						}
					}
				}
				
				// One commit covers every row. Any exception rolls all of them back, and the
				// finally block always closes the connection.
				msConexion.doCommit();
				
			} catch (Exception e) {
				e.printStackTrace();
				msConexion.doRollBack();
			} 
			finally
			{
				finalizarConexion();
			}
			
			mtLog.trazarSUBFinal("GeneradorInformeMantenimiento","FIN inicializarInforme");
			return ret;
		}
		
	    /**
	     * Each returned row holds the report codes at index 0 and the code=entity list at index 1.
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
	     * Loads the report data and dispatches on its TIPO. It returns false only when an
	     * exception occurs.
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
				
				msOrgs = obtenerOrgsInforme(lhtOrgsInforme);
				msDeps = obtenerDepsInforme(lhtDepsInforme);
				
				lhtDatosInforme.put("DATOS",lhtDatos);
				lhtDatosInforme.put("ORGS",lhtOrgsInforme);
				lhtDatosInforme.put("DEPEN",lhtDepsInforme);
			
				loHashDatos = null;		
				liTipoInforme = 0;
				liNumDatos = 0;
				
				loHashDatos = lhtDatos.values().toArray();
				liNumDatos = loHashDatos.length;
				
				// Only the last row's TIPO survives, and Hashtable iteration order is not defined.
				// Empty DATOS leaves the type at 0.
				for (int ind=0;ind<liNumDatos;ind++) {
					liTipoInforme = Integer.parseInt(((Hashtable)loHashDatos[ind]).get("TIPO").toString());
				}
			
				// Kept for later use: inicializarInforme checks for "22", and the terminal query
				// sends it as a parameter.
				msSubTipo = String.valueOf(liTipoInforme);
				
				mtLog.trazarMSJComentario("TIPO_INFORME:  " + liTipoInforme);
		
				// Unlisted types load nothing, yet the method still returns true.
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
			
			// The last row wins, as in consultasSql. Empty DATOS leaves lsFecha empty, and the
			// substring below throws.
			for (int ind=0;ind<liNumDatos;ind++)
			{
				lsTipoEquipo = ((Hashtable)loHashDatos[ind]).get("EQUIPO").toString();
				lsFecha = ((Hashtable)loHashDatos[ind]).get("FEC_INFORME").toString();
			}
			// Text before the first slash is the month and the rest is the year.
			lsMes = lsFecha.substring(0,lsFecha.indexOf("/"));
			lsAnio = lsFecha.substring(lsFecha.indexOf("/")+1, lsFecha.length());
			
			int liAnio = Integer.parseInt(lsAnio);
			
			Vector lvParam = new Vector();
			lvParam.add(msOrgs);
			Vector lvDescOrg = msConexion.executeSelect("SELECT_DESC_ORGS", lvParam);
			
			String lsSentencia ="SELECT_TASAS_GRAFICO_ACCESORIOS";
			
			Vector lvAux = new Vector();
			lvAux.add(msOrgs);
			lvAux.add(msDeps);
			// The range runs from January of the previous year to the report month. For year Y and
			// month MM this gives Y+MM and (Y-1)+"01".
			lvAux.add(String.valueOf(liAnio)+lsMes); 
			lvAux.add(String.valueOf(liAnio-1)+"01"); 
			lvAux.add(String.valueOf(liAnio-1)+"01"); 
			lvAux.add(String.valueOf(liAnio)+lsMes); 
			
			lvAux.add(msOrgs);
			lvAux.add(msDeps);
			
			// Matching here ignores case and surrounding spaces, but the checks below compare
			// exactly. Lowercase or padded C/L therefore still send "0".
			if ( ((lsTipoEquipo != null) && (lsTipoEquipo.trim().equalsIgnoreCase("T")) )||
			    ((lsTipoEquipo != null) && (lsTipoEquipo.trim().equalsIgnoreCase("C")) )||
				((lsTipoEquipo != null) && (lsTipoEquipo.trim().equalsIgnoreCase("L")) ))
			{
				String lsAmpCobertura = "0";
				if(lsTipoEquipo.equals("C"))
					lsAmpCobertura = "1";
				
				if(lsTipoEquipo.equals("L"))
					lsAmpCobertura = "2";
				
				// For terminals the accessory parameters are discarded and rebuilt in the order
				// the terminal sentence uses.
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
				// This one month is sent as an Integer, unlike the text months elsewhere.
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
			// The result replaces the empty table created just above.
			lhtTasas = msConexion.executeSelectSentence(lsSentencia, lvAux);
			mtLog.trazarMSJComentario("*** FIN sentencia:"+lsSentencia);
			
			determinaDatosGraficoTasas(lsFecha,lsAnio,lsMes,lsTipoEquipo,lvDescOrg,lhtTasas);
			
		}
	    
}
