package com.fenmevik.informesplanif;

import com.fenmevik.Utils;
import com.services.tools.DataConnection.DataConnection;
import com.services.tools.xmltools.SpicaSentencesModule;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;
import java.util.Hashtable;
import java.util.Vector;

public class GeneradorInformeMantenimiento {
	
	/** Codigo del informe planificado que se va a generar. */
	private String msCodInf = "";
	/** Entidad para la que se genera el informe */
	private String msEntidad = "";	
	/** htb con el nº de terminales/elementos por fabricante */
	private java.util.Hashtable mhtNumTerminales = null;
	/** htb con el nº de terminales/elementos por Org y Dep */
	private java.util.Hashtable mhtNumTerminalesDep = null;
	/** Cadena ruta donde se encuentra el fichero .properties. */
	private String msRutaProperties = "";
	/** Datos relativos al Tipo principal de Equipo seleccionado */
	private String msTipoEquipo = "";
	private String msSubTipo = "";
	private String msOrgs = null;
	private String msDeps = null;
	private String msAnioInforme = null;
	private String msMesInforme = null;
	/** Fecha de referencia del informe anual(Ultima fecha con acumulados) */
	private String msFecInf = "";	
	/** Datos relativos a los terminales que se van a mostrar en los informes */	
	private EquiposData medEquipos = null;
	/** Elemento que permite el tratamiento de trazas de log */
	private logj_lj_TrazadorAppTsm mtLog;
	/** Contiene la conexion con la definicion de la base de datos */
	private com.services.tools.DataConnection.DataConnection msConexion;
	/** tree para almacenar los datos del resumen anual, distribuidos por año-fab-org */
	private java.util.TreeMap treeRANumIncidencias = new java.util.TreeMap();
	private java.util.TreeMap treeRANumAverias = new java.util.TreeMap();
	private java.util.Hashtable mhtRATasas = new java.util.Hashtable();
	private java.util.Vector lvCodElementos = new java.util.Vector (); 
	private java.util.Vector vCodAnnos = new java.util.Vector (); 
	private java.util.Vector miTasasTotal = new java.util.Vector();
	private java.util.Vector mvTasasTotalAñoOrgs = new java.util.Vector();	
	/** mantiene la instancia del lector del fichero xml de sentencias SQL */
	private SpicaSentencesModule mssmSQLReader;
	private String mTargetBDUser;
	private String mTargetBDPassword;
	private String mTargetBDDriver;
	private String mTargetBDConnectionString;
	
	/**
	 * Convierte el Vector que se pasa como parametro en un Hashtable del 
	 * tipo que se necesita.
	 * @param pvDatos
	 * @param pvColumns
	 * @return
	 */
	private Hashtable convertirOutput(Vector pvDatos, Vector pvColumns){
		Hashtable lhtDatos = new Hashtable();
		Hashtable lhtValues = new Hashtable();
		Vector lvAux = new Vector();
		int liNumDatos = pvDatos.size();
		int liNumColumns = pvColumns.size();
		String lsValue = "";
		
		for (int ind = 0; ind < liNumDatos; ind++){
			for (int indj = 0; indj < liNumColumns; indj++){
				lvAux = (Vector)pvDatos.elementAt(ind);
				// Hashtable rejects null values, so empty cells are stored as "$".
				if (lvAux.get(indj) == null){					
					lsValue = "$";
				} else {
					lsValue = lvAux.get(indj).toString();
				}
				lhtValues.put(pvColumns.elementAt(indj), lsValue);
			}
			// Rows are keyed by their index as a string, for example the third row is "2". Every
			// row must have at least as many cells as pvColumns.
			lhtDatos.put(String.valueOf(ind), lhtValues);
			lvAux = new Vector();
			// A fresh table per row is required, otherwise every key would point to the same map.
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
		Hashtable lhtNumAccesorios = new Hashtable();
		// The parameter order must match the placeholders of
		// SELECT_COUNT_TER_ACCESORIOS_ORG_TASAS_RESUM. The year, month, orgs and deps block is
		// sent twice.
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
		msMesInforme = Integer.valueOf(lsMes).toString();
		
		// INFORME RESUMEN 
			// Ahora se ejecutan las sentencias por organismo	
			if (lsTipoEquipo.equals("T") ||lsTipoEquipo.equals("C") ||lsTipoEquipo.equals("L")){
			
			// 1: INCIDENCIAS de TERMINALES
			lvP1 = new Vector();
			// Sacar numero de incidencias para cada tipo de terminal
			
			lvP1.add(msOrgs);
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
			lvP1.add(msOrgs);
			lvP1.add(msOrgs);
			lhtNumTasas = msConexion.executeSelect("SELECT_AVERIAS_POR_TERMINAL_ANNO", lvP1);
			// Sacar tasa media individual para cada org
			java.util.StringTokenizer stOrgs = new java.util.StringTokenizer(msOrgs, ",", false);	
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
			
			// Orgs are appended in the fixed order 0, 1, 6, 7, whatever their order in msOrgs.
			// Empty results are skipped, so a position in vTasasTotAñoOrgs does not identify an
			// org.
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
			if(vNumTasas != null && !vNumTasas.isEmpty()){
				
				String sKey = "";
				String itemCodFab = "";
				String descUltEquipo = "";					
				Hashtable lhstDatos = new Hashtable();					
				Vector lvTasas = new Vector();
				
				// Rows must arrive grouped by COD_FAB (column 0). Each group fills lvTasas from
				// position 0, in row order. A group with more rows than column 2 (the number of
				// years) overflows setElementAt, which lands in the catch below.
				for(int num=0; num<vNumTasas.size(); num++){
					Vector lhtReg =(Vector)vNumTasas.get(num);
					
					String lsCodFab = lhtReg.get(0).toString();
					String lsDescEqp = lhtReg.get(1).toString();
					int liNumAnio = Integer.parseInt(lhtReg.get(2).toString());
					Float ldTasa = Float.valueOf(lhtReg.get(6).toString());
					
					// Vector con los AÑOS recuperados. 
					Vector v = new Vector();
					boolean b = v.contains(lhtReg.get(3).toString());										
					// vCodAnnos is a field and is never cleared, so year codes accumulate across
					// calls. Each code is added only once.
					if(vCodAnnos.contains(lhtReg.get(3).toString())==false){						
						vCodAnnos.add(contAnnos, lhtReg.get(3).toString());
					}
					contAnnos++;
					
					if (itemCodFab.equals("")){
						itemCodFab = lsCodFab;
						descUltEquipo = lsDescEqp;
						// The vector is pre-sized with zeros because setElementAt only replaces
						// existing positions. For example, liNumAnio 3 gives [0.0, 0.0, 0.0], and
						// the first rate then goes to position 0.
						lvTasas = getVectorAnnosCero(liNumAnio);
						lvTasas.setElementAt(ldTasa, contador);
						contador++;
					}else{ 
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
				// All rate vectors are stored under the single key "0". Any exception in this
				// block is caught below and only logged, so mhtRATasas then stays as the empty
				// table created above.
				mhtRATasas.put("0", lhstDatos);
			}
		}catch(Exception lerr){
			mtLog.trazarMSJComentario("ERROR: " + lerr.toString());
		}
						
		miTasasTotal = vTasasTotal;
		mvTasasTotalAñoOrgs = vTasasTotalAñoOrgs;	
		
		Object[] auxFecha = phtFecUltimoAcumulado.values().toArray();
		lhtAux = new Hashtable();
		// The last element of values() is taken. If the query returns no row, this throws
		// ArrayIndexOutOfBoundsException.
		lhtAux = (Hashtable)auxFecha[auxFecha.length-1];
		
		String fecUltimoAcum = lhtAux.get("FEC_ULT_GEN") + "";		
		//Asigno la ultima fecha con acumulados
		msFecInf = fecUltimoAcum;
	}
	
	private Vector getVectorAnnosCero(int liNumAnio){
		Vector lvTasasMes = new Vector();					
		
		// Establecer los datos al inicializador 0
		for(int liItem=0; liItem<liNumAnio; liItem++){
			// liNumAnio of zero or less returns an empty vector.
			lvTasasMes.add(Float.valueOf("0"));	
		}
		
		return lvTasasMes;
	}
	
	
	/**
	 * Genera el fichero XLS del informe y actualiza en la B.D la ruta del informe generado.
	 * @throws Exception
	 */
	private void lanzarXLSGenerator() throws Exception{
		String lsXLSCorrecto = "0";
		String lsRuta = "";
		Vector lsvNuevo = new Vector();
		mtLog.trazarMSJComentario("INICIO lanzarXLSGenerator");
		// msSubTipo must be numeric. Only subtype 22 generates a file; any other leaves lsvNuevo
		// empty and ends in the exception below.
		int lsTipo = Integer.parseInt(msSubTipo);
		
		Vector lvOrgDep = recuperarOrgDep();
		Vector lvOrgsDepsXLS = recuperaOrgDepPDF(lvOrgDep);
		String lsAnteriorRuta = "";
		// The previous path is read before generating. It is deleted only after the UPDATE has
		// run, so a failed update leaves the old file in place.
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
				
			// The result holds the status at position 0 ("0" ok, "1" error) and the path at
			// position 1. A status other than these, or an empty path, ends without update or
			// exception.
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
					// The path stored in the database is the value returned by
					// Utils.getFicheroZip, not the generated path.
					lsRuta = Utils.getFicheroZip(lsRuta, mtLog);
					vParamUpdate.add(lsRuta);
					vParamUpdate.add(msCodInf);
						
					mtLog.trazarMSJComentario("SE LANZA EL UPDATE PARA ACTUALIZAR LA RUTA DEL INFORME   " + lsRuta);
					msConexion.executeSelectUpdate("UPDATE_RUTA_INFORME", vParamUpdate);
					mtLog.trazarMSJComentario("MODIFICACION REALIZADA");
					// eliminar ruta anterior
					if(lsAnteriorRuta != null && !lsAnteriorRuta.equals("")){
						eliminarFile(lsAnteriorRuta);								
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
		Vector lvParameters = new Vector();
		Hashtable lhtResult = new Hashtable();
		int iFormato = 1;
		lvParameters.add(codInforme);
		lhtResult = msConexion.executeSelectSentence("SELECT_FORMATO_INFORME", lvParameters);
		// Only row "0" is read. With no row, the format defaults to 1.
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
		// The null check lets this run even when inicializarConexion never ran or failed.
		if (msConexion != null){
			mtLog.trazarMSJComentario("Cerrando conexión con B.D...");
			msConexion.closeConnection();
			mtLog.trazarMSJComentario("Conexión cerrada.");
		}
	}	
}
