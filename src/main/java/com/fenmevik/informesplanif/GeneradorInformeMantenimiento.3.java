package com.fenmevik.informesplanif;

import com.fenmevik.Utils;
import com.services.tools.DataConnection.DataConnection;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Builds the data for the maintenance incident reports: counts per organization for the summary
 * report and per equipment for the detailed report. Query results are kept in fields between
 * steps, so one instance holds the state of the last report computed, and calls from several
 * threads would share those fields.
 */
public class GeneradorInformeMantenimiento
{

	/**
	 * Almacena el numero de incidencias por organzaciones de Salud y por tipo
	 * equipo para un informe concreto calculado para un tipo de equipo y un mes
	 * Este dato se utiliza para el calculo del informe resumido, uno MES/ORGANIZACION
	 * Este conjunto de datos se computa con una fecha mensual concreta.
	 */
	private Hashtable mhtNumIncidenciasMes = null;
	
	/**
	 * Almacena el numero de incidencias por dependencias de Unidades de Salud     y por tipo
	 * equipo para un informe concreto calculado para un tipo de equipo y un mes
	 * Este dato se utiliza para el calculo del informe resumido, uno MES/ORGANIZACION
	 * Este conjunto de datos se computa con una fecha mensual concreta.
	 */
	private Hashtable mhtNumIncidenciasMesDep = null;

	/**
	 * Almacena el numero de incidencias acumuladas por organizaciones de Salud y por tipo
	 * equipo para un informe concreto calculado para un tipo de equipo y un mes
	 */
	private Hashtable mhtNumIncidenciasAcumulado = null;

	/**
	 * Almacena el numero de incidencias acumuladas por dependencias y por tipo
	 * equipo para un informe concreto calculado para un tipo de equipo y un mes
	 */
	private Hashtable mhtNumIncidenciasAcumuladoDep = null;

	/**
	 * Almacena el numero de terminales por organizaciones y por tipo equipo para
	 * un informe concreto calculado para un tipo de equipo y un mes.
	 */
	private Hashtable mhtNumTerminales = null;

	/**
	 * Almacena el numero de terminales por dependencias y por tipo equipo para
	 * un informe concreto calculado para un tipo de equipo y un mes.
	 * Este dato se utiliza para el calculo del informe resumido, uno
	 * MES/ORGANIZACION Este conjunto de datos se computa con una fecha mensual
	 * concreta.
	 */
	private Hashtable mhtNumTerminalesDep = null;

	/**
	 * Almacena el tipo de equipo para el que se calculan los datos
	 */
	private String msTipoEquipo = "";

	/**
	 * Almacena el anio inicio de computo de las incidencias
	 */
	private String msAnio = "";
	
	/**
	 * Almacena el subtipo del equipo calculado para la generacion del informe
	 */
	private String msSubTipo = "";
	
	/**
	 * Almacena el listado de organizaciones separadas por comas para las que se calcula el informe
	 */
	private String msOrgs = null;

	/**
	 * Almacena el listado de dependencias para las que se calcula el informe
	 */
	private String msDeps = null;

	/**
	 * Almacena los componente anio informe mes informe.
	 * Se obtienen los datos de la fecha de consulta, la del informe
	 */
	private String msAnioInforme = null;
	private String msMesInforme = null;

	/**
	 * Almacena el dato de la fecha del informe que la pantalla manda para la selección del periodo
	 */
	private String msFecInf = "";

	/**
	 * Datos de incidencias por organizacion del informe resumido
	 */
	private IncidenciasOrgData mincOrgData = null;

	/**
	 * Datos de incidencias por equipo del informe detallado
	 */
	private EquiposData medEquipos = null;

	/**
	 * Conexion a la BBDD.
	 */
	private DataConnection msConexion;

	/**
	 * Sent to the accessory incident queries right after the sub-type.
	 */
	private String msLiteralOtros = "";
	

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
    
    // Matches every organization against every row of each table, so the cost grows with
    // organizations times rows. The order of Hashtable values does not matter because each loop
    // scans all rows.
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
      // Each element of pvDescOrgs is a Vector whose first item is the organization description.
      // It is matched against ORG_DES in terminal rows and against ORGANIZACION in the other rows.
      lsOrg = ((Vector)pvDescOrgs.elementAt(indj)).elementAt(0).toString();
      liNumDatos = loNumTerminales.length;
      for(ind = 0; ind < liNumDatos; ind++) 
      {
        lhtAux = (Hashtable) loNumTerminales[ind];
        // An organization with no matching row gets no setter call, and every matching row
        // triggers one. A row lacking the compared column or NUM_ELEM_AVR throws
        // NullPointerException, and a non-integer count throws NumberFormatException.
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
        // Forecast counts are parsed as double, so only they may carry decimals.
        if (lsOrg.equals(lhtAux.get("ORGANIZACION").toString()))
          lincOrgData.setNumIncPrev(lsOrg
              ,Double.parseDouble(lhtAux.get("NUM_ELEM_AVR").toString()));
        lhtAux = new Hashtable();
      }
      // Runs once the terminal, month, accumulated and forecast counts of lsOrg are loaded, and
      // before the monthly rows for that organization are added.
      lincOrgData.calcularTasas(lsOrg);
      
      liNumDatos = loNumTasasAvr.length;
      for(ind = 0; ind < liNumDatos; ind++)
      {
        lhtAux = (Hashtable) loNumTasasAvr[ind];
        // The raw value is compared here without toString, so only a String ORGANIZACION can
        // match.
        if (lsOrg.equals(lhtAux.get("ORGANIZACION"))) 
          lincOrgData.setNumTasasAvr(lsOrg, lhtAux.get("MES").toString(), 
              Integer.parseInt(lhtAux.get("NUM_ELEM_AVR").toString()));
        
      } 
    }  
    // These fields are set only after every organization is processed. An exception in the loops
    // leaves the previous mincOrgData and msFecInf in place.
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
    // Reads the equipment type and report month from the DATOS entry and picks terminal or
    // accessory sentences. It then runs the count and incident queries and hands the organization
    // list to determinaDatosTasaDetallado.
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
    // Only the entry visited last is kept. Hashtable iteration order is unspecified, so DATOS is
    // expected to hold a single entry.
    for(ind = 0; ind < liNumDatos; ind++)
    {
      lsTipoEquipo = ((Hashtable) loHashDatos[ind]).get("EQUIPO").toString();
      msTipoEquipo = lsTipoEquipo;
      lsFecha = ((Hashtable) loHashDatos[ind]).get("FEC_INFORME").toString();
    }
    // FEC_INFORME must be "month/year". The text before the first slash is the month and the text
    // after it is the year. For "03/2024", lsMes is "03", lsAnio is "2024" and lsAnio + lsMes is
    // "202403". A date without a slash, or a DATOS map with no entries, makes substring throw.
    lsMes = lsFecha.substring(0, lsFecha.indexOf("/"));
    lsAnio = lsFecha.substring(lsFecha.indexOf("/") + 1, lsFecha.length());
    msAnioInforme = lsAnio;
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

    lvParameters.add(lsTipoEquipo);
    lvParameters.add(lsAnio + lsMes);

    
    // After the remapping above, lsTipoEquipo is never C or L here, so this branch serves T, C and
    // L alike. msTipoEquipo still holds the original letter.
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
      Vector lvParamsSQL= new Vector();
      lvParamsSQL.add(lsAmpCobertura);
      lvParamsSQL.add(msOrgs);
      lvParamsSQL.add(msDeps);
      // Year and month are passed as numbers here. "03" becomes 3, and non-numeric text throws
      // NumberFormatException.
      lvParamsSQL.add(Integer.valueOf(lsAnio));
      lvParamsSQL.add(Integer.valueOf(lsMes));
      lvParamsSQL.add(msSubTipo);

      // Both counts use the same vector. The order and number of entries in each vector must stay
      // in step with the named sentence, which is why values such as lsTramite and msOrgs appear
      // more than once.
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

      // In the accessory branch, mhtNumTerminales and mhtNumTerminalesDep are not assigned by a
      // sentence run here, unlike in the terminal branch.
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

        
    mhtNumIncidenciasMes = msConexion.executeSelectSentence(lsSentIncMes, lvParameters);
    mhtNumIncidenciasMesDep = msConexion.executeSelectSentence(lsSentIncMesDep, lvParameters);
          
    lvParameters.add(msAnio + "01");
    // Only type A gets its own accumulated list. In it, lsAnio + "01" follows the report month, so
    // the count runs from January of the report year, for example "202401" to "202403". Every
    // other type, T included, takes the list in the else branch.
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
    // The rows returned here are passed on as the organizations and dependencies of the detailed
    // report.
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
    EquiposData ledEquipos = null;
    // Built from both the month rows and the accumulated rows, so a terminal with incidents only
    // earlier in the year is still listed.
    Vector lvTerminales =
                      Utils.getVectorElemUnicos(
                                                 mhtNumIncidenciasMes.values().toArray()
                                                 , mhtNumIncidenciasAcumulado.values().toArray()
                                                 , "TERMINAL");
    ledEquipos = new EquiposData(lvTerminales, pvDescOrgs);
    // Per-organization and per-dependency counts are filled only when EquiposData holds equipment
    // entries.
    if(ledEquipos.mtmIncEquiposData != null && ledEquipos.mtmIncEquiposData.size() > 0 ) 
    {
      setIncEqpOrg(ledEquipos, lvTerminales);
      setIncEqpOrgDep(ledEquipos);
    }
    // The same rule applies here. medEquipos is still replaced even when no terminal received
    // counts.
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
    // For each terminal, records its month and accumulated counts per organization. Rows belonging
    // to other terminals are skipped.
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
    // The dependency pass builds its own terminal list from the dependency rows instead of reusing
    // the one from setIncEqpOrg.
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
        // The overload with DEPENDENCIA records the count under both the organization and the
        // dependency.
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
}
