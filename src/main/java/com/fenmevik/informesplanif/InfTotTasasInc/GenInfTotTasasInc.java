/*
 * Generates the totals and incidence-rates report for each configured entity, in PDF and Excel,
 * and records the produced files in the database inside one transaction. The constructor reads
 * connection settings, the SQL sentence file and the rate format from a properties file.
 * inicializarInforme opens a transactional connection and fetches entity rows for the codes given
 * to the constructor. For each entity, selectDatosInforme fills the shared fields lvfiltros,
 * lvDatosInforme and mtmMeses, which launchInforme hands to both generators before actualizarBBDD
 * stores each resulting file. A failure rolls back the whole run, success commits once at the end,
 * and the connection is closed in every case.
 */
package com.fenmevik.informesplanif.InfTotTasasInc;

import com.fenmevik.ProcessException;
import com.fenmevik.Utils;
import com.services.tools.DataConnection.DataConnection;
import com.services.tools.PropertiesData;
import com.services.tools.xmltools.SpicaSentencesModule;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Clase principal para generar el informe de tablas con totales y tasas de incidencias.<br>
 * 
 */
public class GenInfTotTasasInc
{
	public static final String RUTA_GEN_INF_CONF_PARAM			= "terminales.reparacion.infdpe.totales.incidencia";
	public final static String SIN_DATOS						= "NO SE HAN ENCONTRADO DATOS.";
	/**
	 * Titulo del informe
	 */
	private static final String TITULO_INFORME = "INFORME TOTALES Y TASAS";
	/**
	 * Property key whose value is the path of the XML file holding the named SQL sentences.
	 */
	private static final String XML_PROPERTY ="GenInfTotTasasInc.xml";
	/**
	 * Formato de los decimales para las tasas.
	 */
    private static final String	FORMAT_DEC_TASAS_PROP			= "spica.formato.decimales.tasas";
	/** Trazador general de la aplicacion. */
	private logj_lj_TrazadorAppTsm mtLog;
	/**Cadena con los codigos de informe agrupados por entidad. Cada informe separado por "," */
	private String msDatos;
	/**Codigo del informe.*/
	private String msCodInf;
	/**Descripcion del tipo de informe generado.*/
	private String msEntidad;
	/**Variable de conexion con la base de datos.*/
	private DataConnection msConexion;
	/**Objeto con los datos de configuracion del fichero correspondiete.*/
	private PropertiesData msProperData;
	/**Descriptor de las sentencias */
	private SpicaSentencesModule	mssmSQLReader;
	/** Nombre del usuario de la base de datos SPICA. */
	private String							mTargetBDUser;
	/** Password del usuario de base de datos SPICA. */
	private String							mTargetBDPassword;
	/** Driver de la base de datos SPICA. */
	private String							mTargetBDDriver;
	/** Cadena de conexion para la base de datos SPICA. */
	private String							mTargetBDConnectionString;
	/**Formato de los decimales para las tasas.*/
	private String	    					msFormatoTasas;
	/**Objeto para imprimir correctamente los datos del informe.*/
	private DecimalFormat					mobjDecimal;
	/**Ruta del fichero de propiedades.*/
	private String msPropertiesFilePath;
	
	/**
	 * Month names keyed by month number 1 to 12, read by getParamMesesFiltro to build the month
	 * filter text.
	 */
	private HashMap mhmMesesTab;
	/**Mapa con los meses y sus valores para generar el informe.*/
	private TreeMap mtmMeses;
	/**Vector para anhalisis de filtros a incluir en el informe.*/
	private Vector lvFiltrosTers = null;
	/**Vector con los datos del informe.*/
	private Vector lvDatosInforme;
	/**Vector con los filtros del informe.*/
	private Vector lvfiltros;
	
	/**
	 * Constructor del objeto. Se inicializan las variables de su clase principal.
	 * @param lsDatos - Codigos de los informes.
	 * @param psPropertiesFilePath - Ruta del properties.
	 * @param ltLog - trazador general de la aplicacion
	 */
	public GenInfTotTasasInc(String lsDatos, String psPropertiesFilePath, logj_lj_TrazadorAppTsm ltLog) {
		// Built first because getParamMesesFiltro looks up month names in this map by month
		// number.
		mhmMesesTab=getMapaLiteralesMesesTablaDatos();
		ltLog.trazarMSJComentario( "INICIO CONSTRUCTOR GenInfTotTasasInc" ); 
		mtLog=ltLog;
		msDatos= lsDatos;

		// Properties are only loaded for a non-empty path; a ProcessException is logged and
		// construction goes on.
		if (psPropertiesFilePath != null && psPropertiesFilePath.length() > 0 ) {
			try {
				msPropertiesFilePath=psPropertiesFilePath;
				msProperData  		= new PropertiesData(psPropertiesFilePath);
			} catch (ProcessException e) {
				mtLog.trazarError(e);
			}
		}

		// The value names the XML file with the SQL sentences (SELECT_DATOS and the rest) that
		// DataConnection resolves by name.
		String msSqlSentencesXMLFile= msProperData.getProperty(XML_PROPERTY);
		if (msSqlSentencesXMLFile != null) {
			mssmSQLReader= new SpicaSentencesModule(msSqlSentencesXMLFile);
		}else {
			mtLog.trazarMSJComentario("ERROR de configuracion en el properties. Ruta del XML no encontrada.");
		}
		// These four values are only read here and feed inicializarConexion, so changed properties
		// need a new instance.
		mTargetBDUser				= msProperData.getProperty("SPICA_PROCESS_user");
		mTargetBDPassword			= msProperData.getProperty("SPICA_PROCESS_password");
		mTargetBDDriver				= msProperData.getProperty("SPICA_PROCESS_DRIVER_DB");
		mTargetBDConnectionString	= msProperData.getProperty("SPICA_PROCESS_ADDRESS");
		msFormatoTasas				= msProperData.getProperty(FORMAT_DEC_TASAS_PROP);
		mobjDecimal					= new DecimalFormat(msFormatoTasas);
		// Whatever the configured pattern, at least one digit is kept on each side of the decimal
		// separator, so 3 prints with one decimal zero and 0.5 keeps its leading zero.
		mobjDecimal.setMinimumFractionDigits( 1 );
		mobjDecimal.setMinimumIntegerDigits ( 1 );
		ltLog.trazarMSJComentario( "FIN CONSTRUCTOR GenInfTotTasasInc" );
	}

	/**
	 * Metodo principal, se invoca desde el planificador.
	 * Se inicializan los datos del informe (datos del informe, lista de entidades y aplicaciones) a partir de los datos
	 * pasados y se invoca al metodo para generar el informe.<br>
	 * 
	 * @return boolean - True si se ha lanzado la generacion de algun informe.
	 * @throws Exception 
	 */
	public final boolean inicializarInforme() throws Exception 
	{
		mtLog.trazarSUBInicio("GeneradorInformeAlarmaTasa", "INICIO inicializarInforme" );
		boolean ret = false;
		try
		{
			// Inicializar la conexion a BBDD
			inicializarConexion();
			
			// Each row is one entity: column 0 is the entity code passed to selectDatosInforme,
			// column 1 a comma-separated list of code=entity pairs, so "7=A,9=B" yields two
			// reports, code 7 for A and code 9 for B, both built from the same entity data.
			Vector v= this.selectCodigosInforme();
			for (int i=0; i<v.size();i++){
				Vector lvAux= (Vector)v.get(i);
				String codEnt=lvAux.get(0).toString();
				String datos=lvAux.get(1).toString();
				
				
				// Reset so each entity starts from empty shared state; selectDatosInforme refills
				// these, and every report of the entity reuses them.
				lvFiltrosTers=null;
				lvDatosInforme=null;
				lvfiltros=null;
				this.selectDatosInforme(codEnt);
				if (datos!=null){
					String[] arr= datos.split(",");
					for (int ind=0;ind<arr.length;ind++){
						// The text before "=" is the report code used by actualizarBBDD to find
						// the history record; the text after it is the entity passed to the
						// generators. A pair without "=" fails at index 1, which ends and rolls
						// back the run.
						msCodInf=arr[ind].split("=")[0];
						msEntidad=arr[ind].split("=")[1];
						mtLog.trazarMSJComentario("inicializarInforme: Se genera el informe con codigo: " +msCodInf +" para la entidad " + msEntidad + ".");
						// A report that fails ends the run, so the rollback covers every entity.
						if (!launchInforme()) {
							throw new Exception("inicializarInforme: error al generar el informe " + msCodInf);
						}
						// Set once a report has been generated and recorded.
						ret = true;
					}
				}
			}
			// Reached only after every entity and every report has succeeded; with no entity rows
			// it still commits but returns false.
			msConexion.doCommit();
		}
		catch (Exception e)
		{
			// Any exception lands here, including a failed query or the explicit throw above: it
			// is logged, the result forced to false and every insert of this run undone.
			mtLog.trazarError(e);
			ret = false;
			if (msConexion != null)
				msConexion.doRollBack();
		}
		finally
		{
			// Runs on success and failure alike, so the connection opened at the start is always
			// released.
			finalizarConexion();
		}
		mtLog.trazarSUBFinal("GeneradorInformeAlarmaTasa", "FIN inicializarInforme" );
		return ret;
	}
	
	/**
	 * Metodo para seleccionar todos los informes de totales y tasas de incidencias que han sido parametrizados para ser generados
	 * eliminando posibles duplicados de los mismos.
	 * @return Vector con los codigos de informes agrupados por entidades.
	 * @throws Exception 
	 */
	private Vector selectCodigosInforme() throws Exception 
    {
    	mtLog.trazarMSJComentario( "Inicio Method selectCodigosInforme()" );  
        // The whole code string given to the constructor goes as the single parameter of
        // SELECT_CODIGOS_INFORME; inicializarInforme reads each result row as (entity code,
        // code=entity list).
        Vector lvParameters = new Vector();
        lvParameters.add(msDatos);
        Vector lvDatosConsulta = null;
        mtLog.trazarMSJComentario("sql SELECT_CODIGOS_INFORME");
		lvDatosConsulta = msConexion.executeSelect("SELECT_CODIGOS_INFORME", lvParameters);
		mtLog.trazarMSJComentario( "Fin Method selectCodigosInforme()" );  	
        return lvDatosConsulta;	
	}
	
	/**
	 * Genera el informe en PDF y en EXCEL y registra los ficheros generados.
	 * @return True si ha ido todo correctamente
	 */
	private boolean launchInforme() {
		mtLog.trazarSUBInicio("GefInfTotTasas", "Se lanza la generacion del informe");
		// Only the catch below returns false; reaching the end means both formats were produced
		// and recorded.
		boolean lsGenCorrecta = true;
		
        try 
        {
			mtLog.trazarMSJComentario("En funcion del tipo de informe se obtiene la informacion necesaria para generar el informe.");
				
				mtLog.trazarMSJComentario("antes PDF");
				try {
        			// PDF comes first: if it throws, the Excel step is skipped and the method
        			// returns false.
        			PdfGenInfTotTasasInc lpdfgen = new PdfGenInfTotTasasInc(mtLog);
        			
        			// The PDF generator also receives mtmMeses, the month map built in
        			// selectDatosInforme; the Excel generator below does not.
        			Vector lvresultPdf =  lpdfgen.launchGeneracionInforme(msPropertiesFilePath,TITULO_INFORME, lvfiltros, msEntidad, lvDatosInforme, mtmMeses);
        			// actualizarBBDD throws when the generator reports an error, which sends
        			// control to the outer catch.
        			actualizarBBDD(lvresultPdf, "PDF");
        			lvresultPdf = null;
        			lpdfgen = null;
				}catch (Exception e){
					mtLog.trazarError(e);
					throw e;
				}
        			mtLog.trazarMSJComentario("despues PDF");
        			
        			
    			mtLog.trazarMSJComentario("antes EXCEL"); 
        		try {
        			EXCELGenInfTotTasasInc lexcelgen = new EXCELGenInfTotTasasInc(mtLog);
        			
        			Vector lvresultEXCEL =  lexcelgen.launchGeneracionInforme(msPropertiesFilePath,TITULO_INFORME, lvfiltros, msEntidad, lvDatosInforme);
					actualizarBBDD(lvresultEXCEL, "EXCEL");
					lvresultEXCEL = null;
					lexcelgen = null;
				}catch (Exception e){
					mtLog.trazarError(e);
					throw e;
				}
        			mtLog.trazarMSJComentario("despues EXCEL"); 
        } 
        catch (Exception exc) 
        {
            // Returning false makes inicializarInforme throw and roll back every entity of the
            // run.
            mtLog.trazarError(exc);
            mtLog.trazarSUBError("GefInfTotTasas", exc.getMessage());
            return false;
        }
		
		mtLog.trazarSUBInicio("GefInfTotTasas", "Termina la generacion del informe");
		return lsGenCorrecta;
	}

	/**
	 * Metodo para seleccionar todos los valores encesarios para componer el informe. 
	 * @param codigosInf - Codigo de los Informes.  
	 * @throws Exception 
	 */
	private void selectDatosInforme(String codigosInf) throws Exception 
    {
		
		mtLog.trazarMSJComentario("selectDatosInforme ".concat(codigosInf));
    	Vector lvParameters = new Vector();
    	lvParameters.add(codigosInf);
    	Vector lvOrgDep;
    	// The first cell is read by getFiltros as the total number of dependencies, compared with
    	// the selected ones to decide whether to print TODAS.
    	lvOrgDep = msConexion.executeSelect("SELECT_ORGDEP", lvParameters);
    	
    	Vector lvDatosConsultFiltrosOrg = null;
		mtLog.trazarMSJComentario("se intenta ejecutar SELECT_ORGS_INFORME");
		// Organisation rows: column 0 is the code used in query parameters, column 1 the name
		// shown in the filters.
		lvDatosConsultFiltrosOrg = msConexion.executeSelect("SELECT_ORGS_INFORME", lvParameters);
		
		Vector lvDatosConsultFiltrosDep = null;
		mtLog.trazarMSJComentario("se intenta ejecutar SELECT_DEPENDS_INFORME");
		// Dependency rows: column 1 is the display name and column 3 the code quoted into query
		// parameters; an empty result selects the no-dependency data sentences below.
		lvDatosConsultFiltrosDep = msConexion.executeSelect("SELECT_DEPENDS_INFORME", lvParameters);
		
		Vector lvDatosConsultFiltrosTers = null;
		mtLog.trazarMSJComentario("se intenta ejecutar SELECT_TERS_INFORME");
		lvDatosConsultFiltrosTers = msConexion.executeSelect("SELECT_TERS_INFORME", lvParameters);

		Vector lvNumTotTer;
		Vector lvNumTotTerInt;
		int lsnumTotTer;
    	// The first cell is read as a BigDecimal count of all terminals; an empty result fails at
    	// get(0).
    	lvNumTotTer = msConexion.executeSelect("TOT_TER", lvParameters);
		lvNumTotTerInt = (Vector)lvNumTotTer.get(0);
		lsnumTotTer=((BigDecimal)lvNumTotTerInt.get(0)).intValue();
				
		if(lvDatosConsultFiltrosTers.size()==lsnumTotTer)
		{
			lvFiltrosTers = new Vector();
			Vector lvauxFiltro = new Vector();
			lvauxFiltro.add("TODOS");
			lvauxFiltro.add("TODOS");
			lvFiltrosTers.add(lvauxFiltro);
		}else{
			lvFiltrosTers=lvDatosConsultFiltrosTers;
		}
		
		Vector lvDatosConsultFiltrosElems = null;
		mtLog.trazarMSJComentario("se intenta ejecutar SELECT_ELE_INFORME");
		// Element rows: column 0 is shown in the filter, column 1 is quoted into the query
		// parameter.
		lvDatosConsultFiltrosElems = msConexion.executeSelect("SELECT_ELE_INFORME", lvParameters);
		Vector lvFiltrosElems = null;
		if (lvDatosConsultFiltrosElems.size()==0){
			Vector lvparam = new Vector();
	    	lvparam.add(codigosInf);
	    	lvparam.add(codigosInf);
	    	lvparam.add(codigosInf);
	    	lvparam.add(codigosInf);
	    	lvparam.add(codigosInf);
	    	//SELECT_ALL_ELEM
	    	mtLog.trazarMSJComentario("se intenta ejecutar SELECT_ALL_ELEM");
			lvDatosConsultFiltrosElems = msConexion.executeSelect("SELECT_ALL_ELEM", lvparam);
			
			lvFiltrosElems = new Vector();
			Vector lvauxFiltro = new Vector();
			lvauxFiltro.add("TODOS");
			lvFiltrosElems.add(lvauxFiltro);
		}else{
			lvFiltrosElems=lvDatosConsultFiltrosElems;
		}
		Vector lvDatosConsultFiltrosInterDef = null;
		mtLog.trazarMSJComentario("se intenta ejecutar SELECT_INTER_DEF_INFORME");
		// Row 0 holds from-month, from-year, to-month and to-year in columns 0 to 3 and the mode
		// flag in column 4, so at least one row is required.
		lvDatosConsultFiltrosInterDef = msConexion.executeSelect("SELECT_INTER_DEF_INFORME", lvParameters);
		Vector lvaux= (Vector)lvDatosConsultFiltrosInterDef.get(0);
		String lsmesExDef=(String)lvaux.get(4);
		lvfiltros=getFiltros(lvDatosConsultFiltrosOrg, lvDatosConsultFiltrosDep, lvFiltrosTers, lvFiltrosElems, lvOrgDep);
		String lsfechaDesdeFiltro=null,lsfechaHastaFiltro=null;
		String lsfechaDesdeParam=null,lsfechaHastaParam=null;
		StringBuffer lsbmeses=null;
		// Flag "N" selects a continuous month range from row 0; any other value treats every
		// returned row as one chosen month, with columns 0 and 1 as month and year.
		if (lsmesExDef.equals("N")){
			construirMapaMesesInterval(lvaux);
			BigDecimal lbdmesDesdeN=(BigDecimal)lvaux.get(0);
			BigDecimal lbdanioDesdeN=(BigDecimal)lvaux.get(1);
			// The filter shows full dates (first day of the start month, last day of the end
			// month), while the queries receive yyyyMM bounds.
			lsfechaDesdeFiltro= getFechaN(lbdmesDesdeN.intValue(),lbdanioDesdeN.intValue(), true);
			lsfechaDesdeParam= getFechaParam(lbdmesDesdeN.intValue(),lbdanioDesdeN.intValue());
			
			BigDecimal lbdmesHastaN=(BigDecimal)lvaux.get(2);
			BigDecimal lbdanioHastaN=(BigDecimal)lvaux.get(3);
			lsfechaHastaFiltro= getFechaN(lbdmesHastaN.intValue(),lbdanioHastaN.intValue(), false);
			lsfechaHastaParam= getFechaParam(lbdmesHastaN.intValue(),lbdanioHastaN.intValue());
			
			Vector lvDatos = new Vector();
			lvDatos.add("Fecha Solicitud Desde:");
			lvDatos.add(lsfechaDesdeFiltro);	
			lvfiltros.add(lvDatos);
			
			lvDatos = new Vector();
			lvDatos.add("Fecha Socilitud Hasta:");
			lvDatos.add(lsfechaHastaFiltro);
			
			lvfiltros.add(lvDatos);
		}else{
			// In month-list mode lsbmeses becomes a quoted list like 'yyyyMM','yyyyMM' used as a
			// parameter; it stays null in range mode, so only the non-"N" branches below read it.
			construirMapaMeses(lvDatosConsultFiltrosInterDef);
			lsbmeses=getParamMeses(lvDatosConsultFiltrosInterDef);
			Vector lvDatos = new Vector();
			lvDatos.add("Meses exclusivos:");
			lvDatos.add(getParamMesesFiltro(lvDatosConsultFiltrosInterDef).toString());
			lvfiltros.add(lvDatos);
		}
		lvaux= (Vector)lvDatosConsultFiltrosInterDef.get(0);
		
		// The vector is cleared and refilled for one of four data sentences, chosen by mode and by
		// whether dependencies were selected. The sentence receives the values exactly in this
		// order, so positions matter; this branch supplies 23 values.
		lvParameters.clear();
		if (lsmesExDef.equals("N") && lvDatosConsultFiltrosDep.size()>0){
			lvParameters.add(getOrgsParam(lvDatosConsultFiltrosOrg));
			lvParameters.add(getDepensParam(lvDatosConsultFiltrosDep));
			lvParameters.add(lsfechaDesdeParam);
			lvParameters.add(lsfechaHastaParam);
			
			lvParameters.add(lsfechaDesdeParam);
			lvParameters.add(lsfechaHastaParam);
			lvParameters.add(getOrgsParam(lvDatosConsultFiltrosOrg));
			lvParameters.add(getDepensParam(lvDatosConsultFiltrosDep));
			lvParameters.add(lsfechaDesdeParam);
			lvParameters.add(lsfechaHastaParam);
			
			lvParameters.add(lsfechaDesdeParam);
			lvParameters.add(lsfechaHastaParam);
			lvParameters.add(getOrgsParam(lvDatosConsultFiltrosOrg));
			lvParameters.add(getDepensParam(lvDatosConsultFiltrosDep));
			
			lvParameters.add(getOrgsParam(lvDatosConsultFiltrosOrg));
			lvParameters.add(getDepensParam(lvDatosConsultFiltrosDep));
			lvParameters.add(lsfechaDesdeParam);
			lvParameters.add(lsfechaHastaParam);
			lvParameters.add(lsfechaDesdeParam);
			lvParameters.add(lsfechaHastaParam);
			
			lvParameters.add(getOrgsParam(lvDatosConsultFiltrosOrg));
			lvParameters.add(getDepensParam(lvDatosConsultFiltrosDep));
			lvParameters.add(getElemsParam(lvDatosConsultFiltrosElems));
			
		}else if (lsmesExDef.equals("N") && lvDatosConsultFiltrosDep.size()==0){
			// Without dependencies the organisation list stands where the dependency list would
			// go; this branch supplies 21 values.
			lvParameters.add(getOrgsParam(lvDatosConsultFiltrosOrg));
			lvParameters.add(lsfechaDesdeParam);
			lvParameters.add(lsfechaHastaParam);
			
			lvParameters.add(lsfechaDesdeParam);
			lvParameters.add(lsfechaHastaParam);
			lvParameters.add(lsfechaDesdeParam);
			lvParameters.add(lsfechaHastaParam);
			lvParameters.add(getOrgsParam(lvDatosConsultFiltrosOrg));
			lvParameters.add(getOrgsParam(lvDatosConsultFiltrosOrg));
			
			lvParameters.add(lsfechaDesdeParam);
			lvParameters.add(lsfechaHastaParam);
			lvParameters.add(lsfechaDesdeParam);
			lvParameters.add(lsfechaHastaParam);
			lvParameters.add(getOrgsParam(lvDatosConsultFiltrosOrg));
			lvParameters.add(getOrgsParam(lvDatosConsultFiltrosOrg));
			
			lvParameters.add(lsfechaDesdeParam);
			lvParameters.add(lsfechaHastaParam);
			lvParameters.add(lsfechaDesdeParam);
			lvParameters.add(lsfechaHastaParam);
			lvParameters.add(getOrgsParam(lvDatosConsultFiltrosOrg));
			lvParameters.add(getElemsParam(lvDatosConsultFiltrosElems));
			
		}else if (!lsmesExDef.equals("N") && lvDatosConsultFiltrosDep.size()>0){
			
			// Month-list mode with dependencies supplies 17 values, the month list taking the
			// place of each from/to pair.
			lvParameters.add(getOrgsParam(lvDatosConsultFiltrosOrg));			
			lvParameters.add(getDepensParam(lvDatosConsultFiltrosDep));
			lvParameters.add(lsbmeses.toString());
			lvParameters.add(lsbmeses.toString());
			
			lvParameters.add(getOrgsParam(lvDatosConsultFiltrosOrg));
			lvParameters.add(getDepensParam(lvDatosConsultFiltrosDep));
			lvParameters.add(lsbmeses.toString());
			lvParameters.add(lsbmeses.toString());
			
			lvParameters.add(getOrgsParam(lvDatosConsultFiltrosOrg));			
			lvParameters.add(getDepensParam(lvDatosConsultFiltrosDep));
			lvParameters.add(getOrgsParam(lvDatosConsultFiltrosOrg));
			lvParameters.add(getDepensParam(lvDatosConsultFiltrosDep));
			
			lvParameters.add(lsbmeses.toString());
			lvParameters.add(lsbmeses.toString());
			lvParameters.add(getOrgsParam(lvDatosConsultFiltrosOrg));
			lvParameters.add(getDepensParam(lvDatosConsultFiltrosDep));
			
			lvParameters.add(getElemsParam(lvDatosConsultFiltrosElems));
		}
		else{
			// Month-list mode without dependencies supplies 14 values.
			lvParameters.add(getOrgsParam(lvDatosConsultFiltrosOrg));
			lvParameters.add(lsbmeses.toString());
			lvParameters.add(lsbmeses.toString());
			
			lvParameters.add(lsbmeses.toString());
			lvParameters.add(getOrgsParam(lvDatosConsultFiltrosOrg));
			lvParameters.add(getOrgsParam(lvDatosConsultFiltrosOrg));
			
			lvParameters.add(lsbmeses.toString());
			lvParameters.add(lsbmeses.toString());
			lvParameters.add(getOrgsParam(lvDatosConsultFiltrosOrg));
			lvParameters.add(getOrgsParam(lvDatosConsultFiltrosOrg));
			
			lvParameters.add(lsbmeses.toString());
			lvParameters.add(lsbmeses.toString());
			lvParameters.add(getOrgsParam(lvDatosConsultFiltrosOrg));
			lvParameters.add(getElemsParam(lvDatosConsultFiltrosElems));
		}
		// The same four-way test as above, so the sentence name always matches the parameter list
		// just built; the result becomes the report rows for both generators.
		if (lsmesExDef.equals("N") && lvDatosConsultFiltrosDep.size()>0){
			if (mtLog != null)
				mtLog.trazarMSJComentario("se intenta ejecutar SELECT_DATOS");
			lvDatosInforme = msConexion.executeSelect("SELECT_DATOS", lvParameters);
		}else if (lsmesExDef.equals("N") && lvDatosConsultFiltrosDep.size()==0){
			if (mtLog != null)
				mtLog.trazarMSJComentario("se intenta ejecutar SELECT_DATOS_NO_DEP");
			lvDatosInforme = msConexion.executeSelect("SELECT_DATOS_NO_DEP", lvParameters);
		}else if (!lsmesExDef.equals("N") && lvDatosConsultFiltrosDep.size()>0){
			if (mtLog != null)
				mtLog.trazarMSJComentario("se intenta ejecutar SELECT_DATOS_BY_MES");
			lvDatosInforme = msConexion.executeSelect("SELECT_DATOS_BY_MES", lvParameters);
		}else{
			if (mtLog != null)
				mtLog.trazarMSJComentario("se intenta ejecutar SELECT_DATOS_NO_DEP_BY_MES");
			lvDatosInforme = msConexion.executeSelect("SELECT_DATOS_NO_DEP_BY_MES", lvParameters);
		}
    }
	
	/**
	 * Metodo que devuelve la fecha a partir del mes y del año. Si desde es true devuelve la fecha minima del mes y año y si desde
	 * es false devuelve la fecha maxima del año y mes.
	 * 
	 * Por ejemplo para el parametro piMes=2 piAnio=2009 y desde=true devuelve 01/02/2009 y para el mismo caso y desde=false devuelve
	 * 28/02/2009.
	 * @param piMes  - Mes.
	 * @param piAnio - Año.
	 * @param desde  - Indicador de si el mes sirve como desde o para hasta.
	 * @return String  - Fecha.
	 */
	private String getFechaN(int piMes, int piAnio, boolean desde)
	{
		String lsfecha=null;
		SimpleDateFormat lsdf = new SimpleDateFormat("dd/MM/yyyy");
		try{
			Calendar  lscal= Calendar.getInstance();
			// Day 1 is set before the month so that, when today is the 31st, switching to a
			// shorter month does not roll over into the next one.
			lscal.set(Calendar.DAY_OF_MONTH, 1);
			lscal.set(Calendar.YEAR,piAnio);
			lscal.set(Calendar.MONTH, piMes-1);
			int liDia=0;
			// For example, month 2 of a leap year gives day 29 when desde is false and day 1 when
			// true, formatted dd/MM/yyyy.
			if (desde)
				liDia=lscal.getActualMinimum(Calendar.DAY_OF_MONTH);
			else
				liDia=lscal.getActualMaximum(Calendar.DAY_OF_MONTH);
			lscal.set(Calendar.DATE,liDia);
			
			lsfecha= lsdf.format(lscal.getTime());
		}catch (Exception e){
			// On failure the error is logged and null is returned.
			mtLog.trazarError(e);
		}
		
		return lsfecha;
	}
	
	/**
	 * Metodo que obtiene los filtros elegidos en la generacion del informe.
	 * @param mvDatosConsultFiltrosOrg
	 * @param mvDatosConsultFiltrosDep
	 * @param mvDatosConsultFiltrosTers
	 * @param mvDatosConsultFiltrosElems
	 * @param pvOrgDep
	 * @return
	 */
	private Vector getFiltros(Vector mvDatosConsultFiltrosOrg,	Vector mvDatosConsultFiltrosDep, Vector mvDatosConsultFiltrosTers, Vector mvDatosConsultFiltrosElems, Vector pvOrgDep) {		
		// Returns rows of [label, text] in fixed order: organisation, dependency, terminal,
		// elements; selectDatosInforme appends the date or month rows after them.
		Vector lvfiltros = new Vector();
		Vector lvDatos = new Vector();
		lvDatos.add("Organizacion:");
		StringBuffer lsbOrgs=new StringBuffer();
		// Names are joined with ", ", so organisations A, B and C read "A, B, C".
		for (int i=0;i<mvDatosConsultFiltrosOrg.size();i++){
			Vector lvaux= (Vector)mvDatosConsultFiltrosOrg.get(i);
			lsbOrgs.append((String)lvaux.get(1));
			if (i<(mvDatosConsultFiltrosOrg.size()-1))
				lsbOrgs.append(", ");
		}
		lvDatos.add(lsbOrgs.toString());
		lvfiltros.add(lvDatos);

		lvDatos = new Vector();
		lvDatos.add("Dependencia:");
		StringBuffer lsbDepens = new StringBuffer();
		// An empty selection, or one whose size equals this total, is shown as "TODAS" instead of
		// a list of names.
		Vector lvNumDepTod = (Vector)pvOrgDep.get(0);
		BigDecimal lbnumDep=(BigDecimal)lvNumDepTod.get(0);
		if (mvDatosConsultFiltrosDep.size()==0)
		{			
			lsbDepens.append("TODAS");
		}
		else if (lbnumDep.intValue()==mvDatosConsultFiltrosDep.size())
		{
			lsbDepens.append("TODAS");
		}
		else
		{
			
			for (int i=0;i<mvDatosConsultFiltrosDep.size();i++)
			{
				Vector lvaux= (Vector)mvDatosConsultFiltrosDep.get(i);
				lsbDepens.append((String)lvaux.get(1));
				if (i<(mvDatosConsultFiltrosDep.size()-1))
					lsbDepens.append(", ");
			}
		}
		lvDatos.add(lsbDepens.toString());
		lvfiltros.add(lvDatos);
		
		lvDatos = new Vector();
		lvDatos.add("Terminal:");
		StringBuffer lsbTerm=new StringBuffer();
		for (int i=0;i<mvDatosConsultFiltrosTers.size();i++){
			Vector lvaux= (Vector)mvDatosConsultFiltrosTers.get(i);
			lsbTerm.append((String)lvaux.get(1));
			if (i<(mvDatosConsultFiltrosTers.size()-1))
				lsbTerm.append(", ");
		}
		lvDatos.add(lsbTerm.toString());
		lvfiltros.add(lvDatos);
		
		lvDatos = new Vector();
		lvDatos.add("Elementos:");
		StringBuffer lsbElems = new StringBuffer();
		for (int i=0;i<mvDatosConsultFiltrosElems.size();i++){
			Vector lvaux= (Vector)mvDatosConsultFiltrosElems.get(i);
			// Column 0 here, unlike column 1 used by getElemsParam for query parameters.
			lsbElems.append((String)lvaux.get(0));
			if (i<(mvDatosConsultFiltrosElems.size()-1))
				lsbElems.append(", ");
		}
		lvDatos.add(lsbElems.toString());
		lvfiltros.add(lvDatos);	
		
		return lvfiltros;
	}
	
	/**
	 * Metodo que devuelve la fecha formateada a partir de un mes y de un año en formato yyyymm.
	 * Se utiliza para los parametros WHERE de las consultas generadoras de los datos del informe.
	 * @param piMes
	 * @param piAnio
	 * @return
	 */
	private String getFechaParam(int piMes, int piAnio)
	{
		// Produces yyyyMM, e.g. month 3 gives the four-digit year followed by 03; these strings
		// serve both as query bounds and as mtmMeses keys, so the map's sort order follows the
		// calendar.
		String lsfecha=null;
		SimpleDateFormat lsdf = new SimpleDateFormat("yyyyMM");
		try{
			Calendar  lscal= Calendar.getInstance();
			// The same day-1 step as in getFechaN keeps short months from rolling into the next
			// one.
			lscal.set(Calendar.DAY_OF_MONTH, 1);
			lscal.set(Calendar.YEAR,piAnio);
			lscal.set(Calendar.MONTH, piMes-1);

			lsfecha= lsdf.format(lscal.getTime());
		}catch (Exception e){
			mtLog.trazarError(e);
		}
		return lsfecha;
	}
	
	/**
	 * Joins column 0 of each organisation row with ", " and no quotes, e.g. codes 4 and 9 give "4,
	 * 9"; an empty vector gives an empty string.
	 */
	private String getOrgsParam(Vector pvDatosConsultFiltrosOrg)
	{
		StringBuffer lsOrgs=new StringBuffer();
		for (int i=0;i<pvDatosConsultFiltrosOrg.size();i++)
		{
			Vector lvaux= (Vector)pvDatosConsultFiltrosOrg.get(i);
			lsOrgs.append((String)lvaux.get(0));
			if (i<(pvDatosConsultFiltrosOrg.size()-1))
				lsOrgs.append(", ");
		}
		return lsOrgs.toString();
	}
	
	/**
	 * Joins column 3 of each dependency row in single quotes, e.g. 'D1', 'D2'.
	 */
	private String getDepensParam(Vector pvDatosConsultFiltrosDep)
	{
		StringBuffer lsDeps=new StringBuffer();
		for (int i=0;i<pvDatosConsultFiltrosDep.size();i++)
		{
			Vector lvaux= (Vector)pvDatosConsultFiltrosDep.get(i);
			lsDeps.append("'");
			lsDeps.append((String)lvaux.get(3));
			lsDeps.append("'");
			if (i<(pvDatosConsultFiltrosDep.size()-1))
				lsDeps.append(", ");
		}
		return lsDeps.toString();
	}
	
	/**
	 * Joins column 1 of each element row in single quotes, separated by ", ".
	 */
	private String getElemsParam(Vector pvDatosConsultFiltrosElems)
	{
		StringBuffer lsElems=new StringBuffer();
		for (int i=0;i<pvDatosConsultFiltrosElems.size();i++){
			Vector lvaux= (Vector)pvDatosConsultFiltrosElems.get(i);
			lsElems.append("'");
			lsElems.append((String)lvaux.get(1));
			lsElems.append("'");
			if (i<(pvDatosConsultFiltrosElems.size()-1))
				lsElems.append(", ");
		}
		return lsElems.toString();
	}
	
	/**
	 * One quoted yyyyMM per row joined by a bare comma, so two rows give 'yyyyMM','yyyyMM'; used
	 * as the month parameter in month-list mode.
	 */
	private StringBuffer getParamMeses(Vector pvDatosConsultFiltrosInterDef)
	{
		StringBuffer lsbmeses=new StringBuffer();
		for (int i=0;i<pvDatosConsultFiltrosInterDef.size();i++)
		{
			Vector lvaux= (Vector)pvDatosConsultFiltrosInterDef.get(i);
			int limes=((BigDecimal)lvaux.get(0)).intValue();
			int lianio=((BigDecimal)lvaux.get(1)).intValue();
			
			
			lsbmeses.append("'");
			lsbmeses.append(getFechaParam(limes, lianio));
			lsbmeses.append("'");
			if (i<(pvDatosConsultFiltrosInterDef.size()-1))
				lsbmeses.append(",");
		}
		return lsbmeses;
	}
	
	/**
	 * The same yyyyMM values without quotes, joined by the given token; construirMapaMeses splits
	 * them back on that token.
	 */
	private StringBuffer getParamMesesToken(Vector pvDatosConsultFiltrosInterDef, String pstoken)
	{
		StringBuffer lsbmeses=new StringBuffer();
		for (int i=0;i<pvDatosConsultFiltrosInterDef.size();i++)
		{
			Vector lvaux= (Vector)pvDatosConsultFiltrosInterDef.get(i);
			int limes=((BigDecimal)lvaux.get(0)).intValue();
			int lianio=((BigDecimal)lvaux.get(1)).intValue();
			
			lsbmeses.append(getFechaParam(limes, lianio));
			if (i<(pvDatosConsultFiltrosInterDef.size()-1))
				lsbmeses.append(pstoken);
		}
		return lsbmeses;			
	}
	
	/**
	 * Display text: month name from mhmMesesTab, a space and the year, rows joined by ", ", so
	 * months 1 and 3 give "ENERO <year>, MARZO <year>". A month outside 1 to 12 finds no name and
	 * appends "null".
	 */
	private StringBuffer getParamMesesFiltro(Vector pvDatosConsultFiltrosInterDef)
	{
		StringBuffer lsbmeses=new StringBuffer();
		for (int i=0;i<pvDatosConsultFiltrosInterDef.size();i++)
		{
			Vector lvaux= (Vector)pvDatosConsultFiltrosInterDef.get(i);
			int limes=((BigDecimal)lvaux.get(0)).intValue();
			int lianio=((BigDecimal)lvaux.get(1)).intValue();
			
			lsbmeses.append((String)mhmMesesTab.get(new Integer(limes)));
			lsbmeses.append(" ");
			lsbmeses.append(lianio);
			if (i<(pvDatosConsultFiltrosInterDef.size()-1))
				lsbmeses.append(", ");
		}
		return lsbmeses;			
	}
	
	/**
	 * pvResult comes from a generator: element 0 is an error code where "0" means success, element
	 * 1 the generated file path.
	 */
	private void actualizarBBDD(Vector pvResult, String psTipo) throws Exception
	{
		String lserror=(String)pvResult.get(0);
		String lspath=(String)pvResult.get(1);
		
		if (lserror!=null && lserror.equals("0")){
			Vector lvParameters = new Vector();
			// The extension is taken before zipping, so a path ending in ".pdf" records "pdf"
			// while the stored path is the one returned by Utils.getFicheroZip.
			int liFormato = lspath.lastIndexOf(".");
			String lsFormato = lspath.substring(liFormato+1, lspath.length());
			lspath=Utils.getFicheroZip(lspath, mtLog);
			

			lvParameters.add(msCodInf);
			
			Vector lvDatos = null;
			// Row 0 gives the history record of the current report code (msCodInf); the file is
			// inserted against it with its format and path.
			lvDatos = msConexion.executeSelect("SELECT_OBTENER_HISTORICO", lvParameters);

			Vector lvAux = (Vector)lvDatos.get(0);
			String lsCodHistorico = lvAux.get(0).toString();
			
			lvParameters.clear();
			lvParameters.add(lsCodHistorico);
			lvParameters.add(lsFormato);
			lvParameters.add(lspath);
			
			msConexion.executeSelectInsert("INSERT_FICHEROS", lvParameters);
			
		}else{
			// Any other code ends in an exception naming the format, which launchInforme turns
			// into false and inicializarInforme into a rollback.
			StringBuffer lsbmsj= new StringBuffer().append("El informe Totales y Tasas de incidencias no ha ").append("sido generado para el formato ").append(psTipo);
			if (mtLog != null)
				mtLog.trazarMSJComentario(lsbmsj.toString());
			throw new Exception(lsbmsj.toString());
		}	
	}
	
	/**
	 * Maps each chosen month's yyyyMM key to [month number, 0, 0], the zeros starting every month
	 * empty. Keys come from getParamMesesToken split on the same comma, and the month is the text
	 * after the four-digit year, so a key ending in 03 gives 3; repeated months collapse into one
	 * key.
	 */
	private void construirMapaMeses(Vector pvDatosConsultFiltrosInterDef){
		mtmMeses=new TreeMap();
		String lstoken=",";
		
		BigDecimal lbd=new BigDecimal(0);
		String lskeys=getParamMesesToken(pvDatosConsultFiltrosInterDef, lstoken).toString();
		StringTokenizer lstk=new StringTokenizer(lskeys,lstoken);
		while (lstk.hasMoreElements()){
			String lskey=lstk.nextToken();
			
			String lsmes=lskey.substring(4);
			BigDecimal lsbmes=new BigDecimal(lsmes);
			Vector lvvalor=new Vector();
			lvvalor.add(lsbmes);				
			lvvalor.add(lbd);
			lvvalor.add(lbd);
			
			this.mtmMeses.put(lskey,lvvalor);			
		}
	}
	
	/**
	 * Fills mtmMeses with one [month, 0, 0] entry for every month from the start to the end month
	 * inclusive, read from row 0 columns 0 to 3.
	 */
	private void construirMapaMesesInterval(Vector pvaux){
		mtmMeses=new TreeMap();
		
		BigDecimal lbd=new BigDecimal(0);
		Calendar lcFechaDesde=Calendar.getInstance();
		
		BigDecimal lbdmesDesdeN=(BigDecimal)pvaux.get(0);
		BigDecimal lbdanioDesdeN=(BigDecimal)pvaux.get(1);
		
		BigDecimal lbdmesHastaN=(BigDecimal)pvaux.get(2);
		BigDecimal lbdanioHastaN=(BigDecimal)pvaux.get(3);
		
		// clear() resets every field, so only year and month take part in the before() comparison,
		// not the current day or time.
		lcFechaDesde.clear();
		lcFechaDesde.set(Calendar.YEAR, lbdanioDesdeN.intValue());
		lcFechaDesde.set(Calendar.MONTH,(lbdmesDesdeN.intValue()-1));
		
		Calendar lcFechaHasta=Calendar.getInstance();
		lcFechaHasta.clear();
		lcFechaHasta.set(Calendar.YEAR, lbdanioHastaN.intValue());
		lcFechaHasta.set(Calendar.MONTH,(lbdmesHastaN.intValue()-1));
		
		// The loop adds each month strictly before the end and the code after it adds the month
		// where it stopped. From November of year Y to February of Y+1, the loop adds Y11, Y12 and
		// (Y+1)01, then (Y+1)02 follows, four entries; a start after the end stores only the start
		// month.
		while (lcFechaDesde.before(lcFechaHasta)){
			Vector lvvalor=new Vector();
			BigDecimal lsbmes=new BigDecimal(lcFechaDesde.get(Calendar.MONTH)+1);
			
			lvvalor.add(lsbmes);				
			lvvalor.add(lbd);
			lvvalor.add(lbd);
			
			String lskey=getFechaParam(lcFechaDesde.get(Calendar.MONTH)+1, lcFechaDesde.get(Calendar.YEAR));
			this.mtmMeses.put(lskey,lvvalor);
			lcFechaDesde.add(Calendar.MONTH, 1);
		}
		
		Vector lvvalor=new Vector();
		BigDecimal lsbmes=new BigDecimal(lcFechaDesde.get(Calendar.MONTH)+1);
		
		lvvalor.add(lsbmes);				
		lvvalor.add(lbd);
		lvvalor.add(lbd);
		
		String lskey=getFechaParam(lcFechaDesde.get(Calendar.MONTH)+1, lcFechaDesde.get(Calendar.YEAR));
		this.mtmMeses.put(lskey,lvvalor);
		
	}
	
	/**
	 * Two-letter month labels keyed by month number 1 to 12, built as a new map on each call.
	 */
	public static HashMap getMapaLiteralesMesesGrafico()
	{
		HashMap lhmmeses=new HashMap();
		lhmmeses.put(new Integer(1), "En");
		lhmmeses.put(new Integer(2), "Fb");
		lhmmeses.put(new Integer(3), "Mz");
		lhmmeses.put(new Integer(4), "Ab");
		lhmmeses.put(new Integer(5), "My");
		lhmmeses.put(new Integer(6), "Jn");
		lhmmeses.put(new Integer(7), "Jl");
		lhmmeses.put(new Integer(8), "Ag");
		lhmmeses.put(new Integer(9), "Sp");
		lhmmeses.put(new Integer(10), "Oc");
		lhmmeses.put(new Integer(11), "Nv");
		lhmmeses.put(new Integer(12), "Dc");

		return lhmmeses;
	}
	
	/**
	 * Full upper-case Spanish month names keyed 1 to 12; the constructor keeps this map in
	 * mhmMesesTab for the month filter text.
	 */
	public static HashMap getMapaLiteralesMesesTablaDatos()
	{
		HashMap lhmmeses=new HashMap();
		lhmmeses.put(new Integer(1), "ENERO");
		lhmmeses.put(new Integer(2), "FEBRERO");
		lhmmeses.put(new Integer(3), "MARZO");
		lhmmeses.put(new Integer(4), "ABRIL");
		lhmmeses.put(new Integer(5), "MAYO");
		lhmmeses.put(new Integer(6), "JUNIO");
		lhmmeses.put(new Integer(7), "JULIO");
		lhmmeses.put(new Integer(8), "AGOSTO");
		lhmmeses.put(new Integer(9), "SEPTIEMBRE");
		lhmmeses.put(new Integer(10), "OCTUBRE");
		lhmmeses.put(new Integer(11), "NOVIEMBRE");
		lhmmeses.put(new Integer(12), "DICIEMBRE");
		
		return lhmmeses;
	}
	
	/**
	 * Funcion para establecer la conexion con BBDD.                <br><br>
	 * @throws Exception  - Excepcion en caso de error.
	 */
    private void inicializarConexion() throws Exception
    {
    	mtLog.trazarMSJComentario("Estableciendo Conexion con la B.D");
    	// Sentence names given to executeSelect are resolved through mssmSQLReader, loaded in the
    	// constructor from the configured XML.
    	msConexion = new DataConnection(
												mTargetBDUser,
												mTargetBDPassword,
												mTargetBDDriver,
												mTargetBDConnectionString,
												mssmSQLReader
												);
		// Must run before any query; transactional mode is what lets inicializarInforme commit or
		// roll back all inserts of a run at once.
		msConexion.setConnection(true);
		msConexion.setTransactional(true);
		mtLog.trazarMSJComentario("Conexion establecida");
    }
    
    /**
	 * Funcion para finalizar la conexion con BBDD.                <br><br>
	 * @throws Exception  - Excepcion en caso de error.
	 */
	private void finalizarConexion() throws Exception
	{
		// Null only when no connection object was ever created, in which case there is nothing to
		// close.
		if (msConexion != null)
		{
			mtLog.trazarMSJComentario("Cerrando conexión con B.D...");
			msConexion.closeConnection();
			mtLog.trazarMSJComentario("Conexión cerrada.");
		}
	}
	
}
