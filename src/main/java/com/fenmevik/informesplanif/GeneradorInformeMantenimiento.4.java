package com.fenmevik.informesplanif;

import com.fenmevik.Utils;
import com.services.tools.DataConnection.DataConnection;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Builds the detailed maintenance incident report for one equipment type and month: it runs the
 * month and year-to-date queries and folds their rows into an EquiposData kept in medEquipos.
 */
public class GeneradorInformeMantenimiento  { 

	
	/**
	 * These four tables are null until selectDatosInformeIncidenciaDetallado fills them, and
	 * setIncEqpAvrOrgDep reads all four, so it must run only after that method has loaded them.
	 */
	private Hashtable mhtNumIncidenciasMesDep = null;
	private Hashtable mhtNumIncidenciasAcumuladoDep = null;
	private Hashtable mhtAveriasEquipos = null;
	private Hashtable mhtAveriasEquiposAcum = null;
	
	private String msTipoEquipo = "";
	private String msAnio = "";
	private String msSubTipo = "";
	private String msOrgs = null;
	private String msDeps = null;
	private String msFecInf = "";
	
	private IncidenciasOrgData mincOrgData = null;
	private EquiposData medEquipos = null;
	private logj_lj_TrazadorAppTsm mtLog;
	private DataConnection msConexion;
	private String msLiteralOtros = "";

	/**
	 * Walks the terminals that have incidents, first for the month and then year to date, and
	 * hands each matching row to pedEquipos together with a fresh IncidenciasOrgData built from
	 * pOrgDep.
	 */
	private void setIncEqpAvrOrgDep(EquiposData pedEquipos ,Vector pOrgDep) throws Exception{
		IncidenciasOrgData pincOrgData = new IncidenciasOrgData(pOrgDep,3);
		
		/* Recorremos los Terminales en los que se han producido averias agrupados por Org/Dep */
		Vector lvTerminalesAcum = Utils.getVectorElemUnicos(mhtNumIncidenciasMesDep.values().toArray()
				,mhtNumIncidenciasAcumuladoDep.values().toArray()
				, "TERMINAL");
		
		// The month pass only covers terminals seen in the month rows. The year-to-date list
		// merges month and accumulated rows, so a terminal with incidents only in earlier months
		// is still processed.
		Vector lvTerminalesMes = Utils.getVectorElemUnicos(mhtNumIncidenciasMesDep.values().toArray() , "TERMINAL");
		
		Object[] loNumIncMesDep = mhtNumIncidenciasMesDep.values().toArray();
		Object[] loNumIncAcumDep = mhtNumIncidenciasAcumuladoDep.values().toArray();
		
		Hashtable lhtAux = new Hashtable();
		
		int liNumDatos = 0;
		int liNumEquipos = 0;
		int liNumEquiposAcum = 0;
		
		String lsTerminal = "";
		
		if ( lvTerminalesMes!=null && !lvTerminalesMes.isEmpty() ){
			int longitud = lvTerminalesMes.size();
			for (int indj =0; indj < longitud;indj++){
				if ( lvTerminalesMes.elementAt(indj)!=null  ){
					liNumDatos = loNumIncMesDep.length;
					lsTerminal = lvTerminalesMes.elementAt(indj).toString();
					for (int ind = 0;ind < liNumDatos;ind++){
						lhtAux = (Hashtable) loNumIncMesDep[ind];
						// A Hashtable cannot hold null values, so this lookup is null only when
						// the row has no TERMINAL column, and then toString throws. A NUM_ELEM_AVR
						// value that is not an integer makes parseInt throw.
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
						// A new IncidenciasOrgData is made after every row, whether or not it
						// matched, so no two setter calls ever share one instance.
						pincOrgData = new IncidenciasOrgData(pOrgDep, 3);
					}/* Repetimos el proceso de agregar Organizaciones / Dependencias e incidencias al terminal en cuestion */
					
					/* Aqui cargamos todas las averias por cada TERMINAL */
					Object[] loDatosAverias = mhtAveriasEquipos.values().toArray();
					// This loop sits inside the terminal loop, so every failure row is passed to
					// setAvr once for each terminal in lvTerminalesMes.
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
	 * Reads EQUIPO and FEC_INFORME from the DATOS table, runs five named statements on msConexion
	 * and builds the report. mtLog and msConexion must be set before the call.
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
		// Only the values of the last entry are kept. Hashtable iteration order is not defined, so
		// with more than one entry it is not fixed which one wins.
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
		// The date must be mm/yyyy. For "03/2024" this gives lsMes "03" and lsAnio "2024". With no
		// "/" or an empty date, the earlier substring(0, -1) throws
		// StringIndexOutOfBoundsException.
		lsAnio = lsFecha.substring(lsFecha.indexOf("/") + 1,lsFecha.length());
		mtLog.trazarMSJComentario("lsAnio = " + lsAnio + " (selectDatosInformeIncidenciaDetallado)");
		
		// Every code other than T, C and L takes the accessories statements, including an empty
		// code.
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
			// The month goes to the statement as an Integer ("03" becomes 3), while the year stays
			// a String. A month that is not numeric throws NumberFormatException here.
			lvParam.add(Integer.valueOf(lsMes));
			
			//-----------------------------------------------------------------------------------------------
			/* PARAMETROS
			 * PLANIFICADOS DEL MES QUERY1
			 */
			
			lvParameters = new Vector();
		    /* UNO */
			lvParameters.add(lsAnio );
			lvParameters.add(Integer.valueOf(lsMes));
			lvParameters.add(this.msOrgs);
			lvParameters.add(this.msDeps);
		    /* DOS */
			lvParameters.add(this.msOrgs);
			lvParameters.add(this.msDeps);
			// The period key is the two strings joined together, "2024" + "03" giving "202403". It
			// only forms a six-digit yyyymm key when the month keeps its leading zero.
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
			/* UNO */
			lvParametersAcumulado.add(lsAnio );
			lvParametersAcumulado.add(Integer.valueOf(lsMes));
			lvParametersAcumulado.add(this.msOrgs);
			lvParametersAcumulado.add(this.msDeps);
			/* DOS */
			lvParametersAcumulado.add(this.msOrgs);
			lvParametersAcumulado.add(this.msDeps);
			// The year-to-date range runs from January of the report year to the report month, for
			// example "202401" to "202403".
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
			// T keeps "0", the same value used for amplifiers.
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
			// Here the end period comes before the start period, the opposite of the accessories
			// vector. Each vector must follow the placeholder order of its own statement.
			lvParametersAcumulado.add(lsAnio + "01");
			lvParametersAcumulado.add(this.msSubTipo);
			
			//-----------------------------------------------------------------------------------------------
			lvParametersAcumulado.add(lsAmpCobertura);
			//-----------------------------------------------------------------------------------------------
			mtLog.trazarMSJComentario("FIN ejecucion selects Terminales (selectDatosInformeIncidenciaDetallado)");
		}
		
		
		mtLog.trazarMSJComentario("INICIO executeSelectSentence (selectDatosInformeIncidenciaDetallado)");
		mtLog.trazarMSJComentario("lsSentencia " + lsSentencia );
		mhtNumIncidenciasMesDep = msConexion.executeSelectSentence(lsSentencia,lvParameters);
		mtLog.trazarMSJComentario("FIN executeSelectSentence (selectDatosInformeIncidenciaDetallado)");
		lvParameters.add(this.msAnio+"01");
		mtLog.trazarMSJComentario("INICIO executeSelectSentenceAcum (selectDatosInformeIncidenciaDetallado)");
		mtLog.trazarMSJComentario("lsSentenciaAcum " + lsSentenciaAcum );
		mhtNumIncidenciasAcumuladoDep = msConexion.executeSelectSentence(lsSentenciaAcum,lvParametersAcumulado);
		mtLog.trazarMSJComentario("FIN executeSelectSentenceAcum (selectDatosInformeIncidenciaDetallado)");
		mtLog.trazarMSJComentario("INICIO executeSelectSentenceTerm (selectDatosInformeIncidenciaDetallado)");
		mtLog.trazarMSJComentario("lsSentenciaTerm " + lsSentenciaTerm );
		// These org/dep rows are passed to determinaDatosIncidenciasDetallado and become the list
		// used for every IncidenciasOrgData.
		Vector lvDescOrgDepen = msConexion.executeSelect(lsSentenciaTerm,lvParam);
		mtLog.trazarMSJComentario("FIN executeSelectSentenceTerm (selectDatosInformeIncidenciaDetallado)");
		
		/* Preparar las consultas a BBDD de las averias por cada Org/Dep para planificados y acumulado. */
		lvParam = new Vector();
		Vector lvParamAcum = new Vector();
		
		// Only "A" gets this parameter layout. Every other code, including accessory codes other
		// than A, takes the terminal layout below, even though the statement names were chosen by
		// the earlier T/C/L test.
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

	/**
	 * Must run after the four query tables are loaded. mincOrgData receives a freshly built
	 * IncidenciasOrgData that no setter in this class fills.
	 */
	private void determinaDatosIncidenciasDetallado(String psFecha,Vector pvDescOrgsDepen) throws Exception{
		IncidenciasOrgData lincOrgData = new IncidenciasOrgData(pvDescOrgsDepen,3);
		EquiposData ledEquipos = new EquiposData();
		setIncEqpAvrOrgDep(ledEquipos ,pvDescOrgsDepen);
		msFecInf = psFecha;
		// The fields are assigned only after setIncEqpAvrOrgDep returns, so if it throws, the
		// previous medEquipos, mincOrgData and msFecInf stay as they were.
		medEquipos = ledEquipos;
		mincOrgData= lincOrgData;
	}
}
