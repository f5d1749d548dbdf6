package com.fenmevik.informesplanif;

import com.fenmevik.Utils;
import com.services.tools.DataConnection.DataConnection;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class GeneradorInformeMantenimiento
{

  private String msCodigosInformes = "";
  private Hashtable mhtNumTerminales = null;
  private Hashtable mhtNumTerminalesDep = null;
  private String msSubTipo = "";
  private String msOrgs = null;
  private String msDeps = null;
  private String msAnioInforme = null;
  private String msMesInforme = null;

  private logj_lj_TrazadorAppTsm mtLog;
  private DataConnection  msConexion;
  private Hashtable  msHashLogSum = new Hashtable();
  private Hashtable  msHashLogAcc = new Hashtable();
  private Hashtable  msHashLogTerAcc = new Hashtable();
  private String msLiteralOtros = "";

  /**
   * Recalcula, para cada equipo, el porcentaje de cada entrada respecto al total TOTALAVERIASTERMINAL
   * @param lsHashTipTerminal HashTable con los datos de incidencias por equipo
   * @return HashTable con los datos actualizados
   */
  private Hashtable actualizarHashtable(Hashtable lsHashTipTerminal)throws Exception{
    // Declared outside the outer loop, so an entry without a TOTALAVERIASTERMINAL key reuses the
    // previous entry's total, or "0" if none came before.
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
            if (lsKey2.equals("TOTALAVERIASTERMINAL")){
              Vector vData = new Vector();
              vData = (Vector) htEquipo.get(lsKey2);
              if (vData.get(0)!=null){
                numTotTerminales = (String) vData.get(0);
              }
              break;
            }
          }
          // A second pass is needed because Hashtable enumeration order is unspecified. The total
          // must be found before any ratio is computed.
          Enumeration eElementoshtEquipo2 = htEquipo.keys();
          while(eElementoshtEquipo2.hasMoreElements()){
            lsKey2 = (String) eElementoshtEquipo2.nextElement();
            if (!lsKey2.equals("TOTALAVERIASTERMINAL")){
              Vector vData = new Vector();
              vData = (Vector) htEquipo.get(lsKey2);
              Vector vNuevo = new Vector();
              // Each non-total vector needs at least three elements. The count stays first, the
              // ratio in second place is recomputed and the third is carried over. A count "3"
              // with total "12" is passed as calculaDouble("3", "12").
              vNuevo.add((String) vData.get(0));
              vNuevo.add(Utils.calculaDouble((String) vData.get(0), numTotTerminales));
              vNuevo.add((String) vData.get(2));
              // Replacing the value of an existing key adds no keys, so the enumeration still
              // visits each key once.
              htEquipo.put(lsKey2, vNuevo);  
              lsHashTipTerminal.put(lsKey, htEquipo);
            }
          }
        }
      }
    }
    return lsHashTipTerminal;
  }
  
  /**
   * Builds one entry under msLiteralOtros*OTR0000000, keyed by description*code*OTR0000000 per
   * averia, plus TOTALAVERIASTERMINAL. Rows must have at least eleven columns, and rows of one
   * averia must be adjacent for the running sums to group. Each value holds the count, its ratio
   * to the incident total and its ratio to the logistic total for the other terminals.
   */
  private Hashtable obtenerHashOtros(Hashtable lsHashTipTerminal, Vector lsVectorResult)throws Exception{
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
    vResultados = msConexion.executeSelect(psSentencia, null);
    // Queried once. This denominator is the same for every averia and for the total entry.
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
      if (vFila.get(7)!=null) lsTotal  = Utils.transformNull(vFila.get(7).toString(), true, false);
      if (vFila.get(10)!=null) lsEquipo  = Utils.transformNull(vFila.get(10).toString(), true, false);
      // "_EMPTY_" and blank counts become zero because Integer.parseInt throws on them. Other
      // non-numeric text still throws.
      if (lsNumIncidencias!=null && (lsNumIncidencias.equals("") || lsNumIncidencias.equalsIgnoreCase("_EMPTY_"))) lsNumIncidencias = "0";
      // Sumatoria del total de todas las incidencias por terminal.
      lsTotIncidenciasTerminal =lsTotIncidenciasTerminal+Integer.parseInt(lsNumIncidencias);
      // Sumatoria del total de todas las incidencias por averia (sin importar el terminal).
      lsNumIncidenciasSuma = lsNumIncidenciasSuma+Integer.parseInt(lsNumIncidencias);  
      // Valor total por el que hay que multiplicar el numero de incidencias. 
      int lsValorTotal=0;
      // A blank or "_EMPTY_" total leaves zero, which falls to the default case and adds no
      // elements.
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
      // The averia key is rewritten on every row with the running sum. For adjacent rows of one
      // averia with counts 2 and 5, the entry holds 2 and then 7.
      lsHashIncidencias.put(lsDescAveria+"*"+lCodAveria+"*"+"OTR0000000", vData);
      lsHashTipTerminal.put(msLiteralOtros+"*"+"OTR0000000", lsHashIncidencias);
      // Si el registro siguiente es diferente que el anterior inicializamos los valores que suman los totales. 
      if (!lCodAveria.equals(lCodAveriaNext) && !lsDescTerminal.equals(lsDescAveriaNext)){
        lsNumIncidenciasSuma = 0;
        lsTotElementos = 0;
      }
    }
    // The grand count is never reset, so it covers all rows. actualizarHashtable skips this key,
    // so its ratios stay as set here. With no rows the entry is still written with count "0".
    Vector vDataTotal = new Vector();
    vDataTotal.add(String.valueOf(lsTotIncidenciasTerminal));
    vDataTotal.add(Utils.calculaDouble(String.valueOf(lsTotIncidenciasTerminal), String.valueOf(lsTotIncidenciasTerminal)));
    vDataTotal.add(Utils.calculaDouble(String.valueOf(lsTotIncidenciasTerminal), String.valueOf(lsTotalTerminalesOtros)));
    lsHashIncidencias.put("TOTALAVERIASTERMINAL", vDataTotal); 
    lsHashTipTerminal.put(msLiteralOtros+"*"+"OTR0000000", lsHashIncidencias);
    // The ratios stored while looping divide by the running total so far. This pass replaces the
    // second element of each averia entry with its count over the final TOTALAVERIASTERMINAL
    // count.
    lsHashTipTerminal = actualizarHashtable(lsHashTipTerminal);
    mtLog.trazarMSJComentario("FIN obtenerHashOtros");
    return lsHashTipTerminal; 
  }
  
  /**
   * Sums the logistic element counts for the distinct equipos (type 1) and terminal codes (types 2
   * and 3). Keys carry the type prefix, so two type 2 rows for one terminal count once, while one
   * terminal under types 2 and 3 counts in both. A null or empty vector gives 0.
   */
  private int obtenerTotalOtrosNuevo (Vector lsVectorInc)throws Exception{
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
      // A null or empty row keeps the previous row's values, so it repeats that row's
      // classification.
      if (vFila!=null && !vFila.isEmpty()){
        lsCodTerminal = "";
        lsTotal = "";
        lsEquipo = "";
        if (vFila.get(2)!=null)   lsCodTerminal  = Utils.transformNull(vFila.get(2).toString(), true, false);
        if (vFila.get(4)!=null)  lsTotal = Utils.transformNull(vFila.get(4).toString(), true, false); 
        if (vFila.get(1)!=null)  lsEquipo = Utils.transformNull(vFila.get(1).toString(), true, false); 
      }
      // Totals other than "1", "2" or "3" are ignored.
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
   * The three selects take msCodigosInformes as their only parameter.
   */
  private Hashtable selectDatosInforme() throws Exception{
    Vector lvParameters = new Vector();
    Hashtable lhtResult = new Hashtable();

    lvParameters.add(msCodigosInformes);
    lhtResult = msConexion.executeSelectSentence("SELECT_DATOS_INFORME", lvParameters);
    return lhtResult;
  }
  
  private Hashtable selectOrgsInforme() throws Exception{
    Vector lvParameters = new Vector();
    Hashtable lhtResult = new Hashtable();

    lvParameters.add(msCodigosInformes);
    lhtResult = msConexion.executeSelectSentence("SELECT_ORGS_INFORME", lvParameters);
    return lhtResult;
  }  
  
  private Hashtable selectDepsInforme() throws Exception{
    Vector lvParameters = new Vector();
    Hashtable lhtResult = new Hashtable();

    lvParameters.add(msCodigosInformes);
    lhtResult = msConexion.executeSelectSentence("SELECT_DEPEN_INFORME", lvParameters);
    return lhtResult;
  }


  /**
   * Parameter order must match the placeholders. The first five feed the main query and the last
   * four feed its subquery, which takes no subtype. The result replaces mhtNumTerminales.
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
   * Same parameters as determinaNumeroTerminales, for the query that also groups by dependency.
   * The result replaces mhtNumTerminalesDep.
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
   * Merges rows with equal EQP_DESC and ORG_DES, summing NUM_ELEM. The input vector is emptied,
   * because ind stays 0 and every row taken or merged is removed from it.
   */
  private Hashtable obtenerHashNumTerminales(Vector lvDatosAccs) throws Exception{
    Hashtable lhtNumTermAcc = new Hashtable();
    int liNumTerm = 0;
    Vector lvDatos = new Vector();
    Vector lvAux = new Vector();
    Vector lvDato = new Vector();
    int ind = 0;    
    Vector lvColumnas = new Vector();
    // Column names in the order each merged row is built below.
    lvColumnas.add("EQP_DESC");
    lvColumnas.add("ORG_DES");
    lvColumnas.add("NUM_ELEM");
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
   * Like obtenerHashNumTerminales with DESC_CORTA as a third key. Rows (A, X, D, 3), (A, X, D, 4),
   * (B, X, D, 1) become (A, X, D, "7") and (B, X, D, "1").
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
   * Returns piNumTerm plus NUM_ELEM of every row from pind on that matches pvDato on the three
   * keys, and removes those rows from pvDatos. Keys compare with String.equals, so column values
   * that are not strings never match.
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
   * Two-key version on equipo and organization. Matching rows are removed from pvDatos and their
   * column 2 is added to piNumTerm.
   */
  private int buscaIguales(Vector pvDato, Vector pvDatos, int pind, int piNumTerm) throws Exception{
    Vector lvAux = new Vector();
    String lsEquipo = "";
    String lsOrg = "";
    lsEquipo = pvDato.elementAt(0).toString();
    lsOrg = pvDato.elementAt(1).toString();
    int liNumTerm = 0;
    int longitud = pvDatos.size();
    for (int ind = pind; ind < longitud; ind++){
        lvAux = (Vector)pvDatos.elementAt(ind);
        if (lsEquipo.equals(lvAux.elementAt(0)) && lsOrg.equals(lvAux.elementAt(1))){
            liNumTerm = Integer.parseInt(lvAux.elementAt(2).toString());
            pvDatos.removeElementAt(ind);
            piNumTerm+= buscaIguales(pvDato, pvDatos, ind,liNumTerm);
        }
    }
    return piNumTerm;
  }
}
