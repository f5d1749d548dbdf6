package com.fenmevik.informesplanif;
import com.services.tools.DataConnection.DataConnection;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Reads incident data through DataConnection and keeps the summarised maintenance report of one
 * equipment type and month.
 */
public class GeneradorInformeMantenimiento {

	//Datos informe DB
	private String msTipoEquipo     = "";
	private String msMes  			= "";
	private String msAnio 			= "";
	private String msFechaInforme  	= "";
	private String msSubTipo	  	= "";
	private String msOrgs   	   	= null;
	private String msDeps    	   	= null;

	private Hashtable mhtInfIncidenciasResumido   	= null;

	//Trazador
	private logj_lj_TrazadorAppTsm mtLog;

	//DATA CONNECTION
	private DataConnection msConexion;

	// *****************************************************
	//             INFORME INCIDENCIAS RESUMIDO
	// *****************************************************
	private Hashtable msHashLogSum			= new Hashtable();
	private Hashtable msHashLogAcc			= new Hashtable();
	private Hashtable msHashLogTerAcc		= new Hashtable();

	/**
	 * Builds the summarised incident report into mhtInfIncidenciasResumido under "0" for the month
	 * and "1" for the year to date. phtDatosInforme must hold "DATOS", a Hashtable of Hashtables
	 * each with "EQUIPO" and "FEC_INFORME", or a NullPointerException follows. mtLog and
	 * msConexion must be set before the call. msOrgs, msDeps and msSubTipo go into the queries as
	 * they stand, including null.
	 */
	public void selectDatosInformeIncidenciaResumido(Hashtable phtDatosInforme) throws Exception {
		mtLog.trazarMSJComentario("INCIO  selectDatosInformeIncidenciaResumido");

		// The result is reset first, so a call that throws leaves an empty table rather than the
		// previous report.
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

		// Each entry overwrites the equipment type and date, so with several entries the last one
		// in the Hashtable's iteration order wins, and that order is unspecified. With no entries
		// the type stays "" and goes down the accessory path.
		for (int ind=0;ind<liNumDatos;ind++)  {
			  lsTipoEquipo = ((Hashtable)loHashDatos[ind]).get("EQUIPO").toString();
			  msTipoEquipo = lsTipoEquipo;
			  lsFecha  = ((Hashtable)loHashDatos[ind]).get("FEC_INFORME").toString();
		}

			// The date is "MM/YYYY", with the month before the slash. "03/2024" gives msMes "03",
			// msAnio "2024" and the period "202403". Without a slash, substring throws. With an
			// empty date, msMes and msAnio keep the previous call's values, or "" on a first call,
			// where Integer.valueOf later throws.
			if (lsFecha != null && lsFecha.length() > 0 && (!lsFecha.equals(""))) {
				lsMes = lsFecha.substring(0,lsFecha.indexOf("/"));
				lsAnio = lsFecha.substring(lsFecha.indexOf("/") + 1,lsFecha.length());
				msMes = lsMes;
				msAnio = lsAnio;
				msFechaInforme = lsFecha;
			}

		lvParameters.addElement(lsTipoEquipo);
		// msAnio + msMes only forms a six-digit YYYYMM period when the month is zero-padded.
		// "3/2024" would give "20243".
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


	 	 // Types T, C and L use the terminal statements. Every other value, including "", uses the
	 	 // accessory ones.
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

	 	// Statements take their parameters by position, so each vector must follow the exact
	 	// placeholder order of its named statement. Repeated orgs and deps values fill repeated
	 	// placeholders.
	 	if (!lsTipoEquipo.equals("T") && !lsTipoEquipo.equals("C") && !lsTipoEquipo.equals("L")) {
	 		lsvParametrosAllMes.addElement(msAnio);
	 		// The month goes in as a number ("03" becomes 3), while in some positions it is also
	 		// passed as text. A non-numeric month throws NumberFormatException here.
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
	 		// Here the range runs from month 01 up to the report month. For "03/2024" that is
	 		// "202401" to "202403".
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
	 		// The accessory count statement takes the month as text, not as an Integer.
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
	 		vResultTotalTerminales = msConexion.executeSelect(lsSenTotTerminales, vTotTerminalesParam);
	 	}

	 	// A null result from executeSelect is replaced by an empty Vector, so the helpers below
	 	// always receive a non-null input.
	 	if (vResultTotalTerminales == null) {
	 		vResultTotalTerminales = new Vector();
	 	}

	 	Vector vAllIncidenciasTerminalMes = new Vector();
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
	 		lsHashResumidoActual = evaluarDataAccesorios(lsSenTotIncTerminales, lvParm);

	 		lvParm = new Vector();
	 		lvParm.addElement(msAnio);
	 		lvParm.addElement(Integer.valueOf(msMes));
	 		lvParm.addElement(msOrgs);
	 		lvParm.addElement(msDeps);
	 		lvParm.addElement(msOrgs);
	 		lvParm.addElement(msDeps);
	 		lvParm.addElement(msAnio + msMes);
	 		// This statement expects the report month before the first month of the year, the
	 		// reverse of the accumulated averias vector.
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
	 		// The per-type totals are combined with the per-fault detail of the same period: month
	 		// with month, accumulated with accumulated.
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
	 		// Only the terminal path passes the terminal count to the evaluation. The accessory
	 		// evaluation does not receive it.
	 		lsHashResumidoActual = evaluarData(lsSenTotIncTerminales, lvParm, vResultTotalTerminales);

	 		Vector lvParmAcum = new Vector();
	 		lvParmAcum.addElement(msOrgs);
	 		lvParmAcum.addElement(msDeps);
	 		lvParmAcum.addElement(msAnio);
	 		lvParmAcum.addElement(Integer.valueOf(msMes));
	 		lvParmAcum.addElement(msOrgs);
	 		lvParmAcum.addElement(msDeps);
	 		lvParmAcum.addElement(msAnio + msMes);
	 		// Unlike lsvParametrosAllAcum, this vector adds the first month of the year after the
	 		// report month.
	 		lvParmAcum.addElement(msAnio + "01");
	 		lvParmAcum.addElement(msSubTipo);
	 		lvParmAcum.addElement(lsAmpCobertura);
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
}
