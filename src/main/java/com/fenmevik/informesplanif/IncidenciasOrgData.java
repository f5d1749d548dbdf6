/*
 * Keeps incident figures per organization as IncidenciasData objects, plus month-indexed
 * provincial totals of terminals. Which maps are filled depends on the constructor. One
 * constructor keys a Hashtable by organization for the plain setters, which look up the entry and
 * forward the value to IncidenciasData. Another builds sorted maps from organization to department
 * for the *Detallado methods. Maps that the chosen constructor does not create stay null, so only
 * the methods that match that constructor can be called.
 */
package com.fenmevik.informesplanif;

import java.util.Hashtable;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Organiza la agrupación de la información por organización
 */

public class IncidenciasOrgData {

	/**
	 * Holds the value set by setTotalNumTerminalesAniosAnteriores, which replaces it rather than
	 * adding to it.
	 */
	private int miTotalNumAcumulado;
  Vector mvOrganizaciones; //Contiene el nombre de todas las organizaciones
	/**
	 * Index is the month passed as piMes; months never set hold null after the Vector grows.
	 */
	private Vector mvTerminalesAveriadosProvincia;
	private Vector mvTerminalesProvincia;

  /**
   * Maps an organization key to its IncidenciasData. Every setter that takes only an organization
   * reads from here, so the key must match what a constructor stored.
   */
  public Hashtable mhshIncidenciasOrgData;
	public Hashtable mhshIncidenciasOrgDepData;
	public Hashtable mhshIncidenciasDepData;
	/**
	 * Maps an organization to a TreeMap of department to IncidenciasData, kept sorted by key. It
	 * is filled by the list-and-type constructor and by the department-taking *Detallado methods.
	 */
	public TreeMap mtmIncidenciasOrgDepData;
	public TreeMap mtmIncidenciasDepData;
	/**
	 * Used by the *TasaDetallado methods that take no department; they create entries in it on
	 * demand.
	 */
	public TreeMap mtmIncidenciasOrgData;
	public String msFecha="";

	public IncidenciasOrgData() {
		miTotalNumAcumulado=0;
		mvTerminalesAveriadosProvincia=new Vector();
		mvTerminalesProvincia=new Vector();
		mvOrganizaciones=new Vector();
		mhshIncidenciasOrgData=new Hashtable();
		mhshIncidenciasOrgDepData = new Hashtable();
		mhshIncidenciasDepData = new Hashtable();
		mtmIncidenciasOrgDepData = new TreeMap();
		mtmIncidenciasDepData = new TreeMap();
		mtmIncidenciasOrgData = new TreeMap();
	}

   /**
    * Each element of the Vector is a row whose first element names the organization. The caller's
    * Vector is kept by reference, not copied. Only the Hashtable is built here; the TreeMaps stay
    * null.
    */
   public IncidenciasOrgData(Vector pvOrganizaciones,String psFecha) throws Exception {

		miTotalNumAcumulado=0;
		mvTerminalesAveriadosProvincia=new Vector();
		mvTerminalesProvincia=new Vector();
		mvOrganizaciones=new Vector();
    mvOrganizaciones = pvOrganizaciones;
    msFecha=psFecha;
    generateDataForOrganizaciones();
  }


 /**
  * Expects rows of [organization, department] with all rows of one organization next to each
  * other. Trace: rows A/d1, A/d2, B/d3 give A to {d1, d2} and B to {d3}. Only the two TreeMaps
  * used below are created here.
  */
 public IncidenciasOrgData(Vector pvOrgDepen, int piTipoInforme) throws Exception {
		mtmIncidenciasOrgDepData = new TreeMap();
		mtmIncidenciasOrgData = new TreeMap();
		TreeMap lhtIncDepData =  new TreeMap();

		String lsOrg = "";
		String lsDep = "";
		String lsOrgAnt = "";
		int liNumDatos = 0;
		liNumDatos = pvOrgDepen.size();

		for(int ind = 0; ind<liNumDatos; ind++){
			lsOrg = ((Vector)pvOrgDepen.elementAt(ind)).elementAt(0).toString();
			// A change of organization closes the previous group. Then ind-- makes the loop reread
			// the current row with lsOrgAnt cleared, so that row opens the new group. If an
			// organization reappears later, its new group replaces the earlier one.
			if (!lsOrgAnt.equals("") && !lsOrgAnt.equals(lsOrg)) {
				mtmIncidenciasOrgDepData.put(lsOrgAnt, lhtIncDepData);
				lhtIncDepData =  new TreeMap();
				lsOrgAnt = "";
				ind--;
			} else {
				lsDep = ((Vector)pvOrgDepen.elementAt(ind)).elementAt(1).toString();
				lhtIncDepData.put(lsDep, new IncidenciasData());
				lsOrgAnt = lsOrg;
				// The last row has no following change to trigger the store, so the final group is
				// stored here. An empty Vector stores nothing.
				if(ind == liNumDatos-1){
					mtmIncidenciasOrgDepData.put(lsOrgAnt, lhtIncDepData);
				}
			}
		}

		lsOrgAnt = "";
		// Only report type 2 also gets one empty IncidenciasData per organization.
		if ( piTipoInforme ==2 ) {
			for(int ind = 0; ind<liNumDatos; ind++){
				lsOrg = ((Vector)pvOrgDepen.elementAt(ind)).elementAt(0).toString();
				// For rows A, A, the second row clears lsOrgAnt and is reread, which puts a fresh
				// IncidenciasData over the first. The net result is one fresh entry per distinct
				// organization.
				if ( lsOrgAnt.trim().length() == 0 || !lsOrgAnt.equals(lsOrg)) {
					mtmIncidenciasOrgData.put(lsOrg, new IncidenciasData());
					lsOrgAnt = lsOrg;
				} else {
					lsOrgAnt = "";
					ind--;
				}
			}
		}
	}

	/**
	 * Unlike the dated constructor, each element of the Vector is itself the key, not its first
	 * element.
	 */
	public IncidenciasOrgData(Vector pvOrganizaciones)throws Exception {

		miTotalNumAcumulado=0;
		mvTerminalesAveriadosProvincia=new Vector();
		mvTerminalesProvincia=new Vector();
		mvOrganizaciones=new Vector();
    mvOrganizaciones = pvOrganizaciones;
    generateDataForOrg();

  }

   public void generateDataForOrganizaciones ()throws Exception {

    mhshIncidenciasOrgData = new Hashtable(); //Hay que considerar el tamaño inicial de la tabla
    //Crea un IncidenciasData por cada organización y lo mete en la Hashtable
     for (int i=0;i<mvOrganizaciones.size();i++){
       // A repeated organization replaces its earlier IncidenciasData, so only the last one
       // survives.
       mhshIncidenciasOrgData.put( ((Vector)mvOrganizaciones.elementAt(i)).elementAt(0), new IncidenciasData(msFecha));
     }

    }
    public void generateDataForOrg ()throws Exception {

    mhshIncidenciasOrgData = new Hashtable(); //Hay que considerar el tamaño inicial de la tabla
    //Crea un IncidenciasData por cada organización y lo mete en la Hashtable
     for (int i=0;i<mvOrganizaciones.size();i++){
       mhshIncidenciasOrgData.put(mvOrganizaciones.elementAt(i), new IncidenciasData());
     }

    }
    /**
     * The organization must already be a key in mhshIncidenciasOrgData. Otherwise get returns null
     * and the call throws NullPointerException, as do the similar setters below.
     */
    public void setTerminalesAveriados(String psOrganizacion,int piMes, int piNumTerAveriados)
    {
      IncidenciasData lipdOrganizacion = (IncidenciasData)mhshIncidenciasOrgData.get(psOrganizacion);
     lipdOrganizacion.setTerminalesAveriados(piMes,piNumTerAveriados);
    }
    public void setNumTerminales(String psOrganizacion,int piNumTerminales)
    {
      IncidenciasData lipdOrganizacion = (IncidenciasData)mhshIncidenciasOrgData.get(psOrganizacion);
      lipdOrganizacion.setNumTerminales(piNumTerminales);
    }
    public void setNumIncMes(String psOrganizacion,int piNumIncMes)
    {
      IncidenciasData lipdOrganizacion = (IncidenciasData)mhshIncidenciasOrgData.get(psOrganizacion);
      lipdOrganizacion.setNumIncMes(piNumIncMes);
    }
        public void setNumIncAcum(String psOrganizacion,int piNumIncAcum)
    {
      IncidenciasData lipdOrganizacion = (IncidenciasData)mhshIncidenciasOrgData.get(psOrganizacion);
      lipdOrganizacion.setNumIncAcum(piNumIncAcum);
    }
  public void setNumIncPrev(String psOrganizacion,double pdNumIncPrev)
  {

    IncidenciasData lipdOrganizacion = (IncidenciasData)mhshIncidenciasOrgData.get(psOrganizacion);
    lipdOrganizacion.setNumIncPrev(pdNumIncPrev);
  }
   public void calcularTasas(String psOrganizacion)
   {

    IncidenciasData lipdOrganizacion = (IncidenciasData)mhshIncidenciasOrgData.get(psOrganizacion);
    lipdOrganizacion.setTasas();
   }

     public void setNumTasasAvr(String psOrganizacion,String psFecha,int piNumTasas)
    {
      IncidenciasData lipdOrganizacion = (IncidenciasData)mhshIncidenciasOrgData.get(psOrganizacion);
      lipdOrganizacion.setNumTasasAvr(psFecha, piNumTasas);
    }
    public void transformVector(String psOrganizacion) throws Exception
    {

      IncidenciasData lipdOrganizacion = (IncidenciasData)mhshIncidenciasOrgData.get(psOrganizacion);
      lipdOrganizacion.transformtoVector();
    }

	  /**
	   * Creates the organization's entry on first use, so no prior fill is needed as long as
	   * mtmIncidenciasOrgData is not null.
	   */
	  public void setNumIncMesTasaDetallado(String psOrganizacion, int piNumIncMes) {
			if (!mtmIncidenciasOrgData.containsKey(psOrganizacion)) mtmIncidenciasOrgData.put(psOrganizacion, new IncidenciasData());
		  IncidenciasData lipdOrganizacion = (IncidenciasData)mtmIncidenciasOrgData.get(psOrganizacion);
		   lipdOrganizacion.setNumIncMes(piNumIncMes);
    }

	  public void setNumIncAcumTasaDetallado(String psOrganizacion, int piNumIncAcum) {
			if (!mtmIncidenciasOrgData.containsKey(psOrganizacion)) mtmIncidenciasOrgData.put(psOrganizacion, new IncidenciasData());
		  IncidenciasData lipdOrganizacion = (IncidenciasData)mtmIncidenciasOrgData.get(psOrganizacion);
	   lipdOrganizacion.setNumIncAcum(piNumIncAcum);
    }

     /**
      * Creates the organization's department map and the department entry if either is missing, so
      * the lookup just below always finds an entry.
      */
     public void setNumIncMesTasaDetallado(String psOrganizacion, String psDep, int piNumIncMes) {
			if (!mtmIncidenciasOrgDepData.containsKey(psOrganizacion)) {
				TreeMap lhtDepsData = new TreeMap();
				lhtDepsData.put(psDep, new IncidenciasData());
				mtmIncidenciasOrgDepData.put(psOrganizacion,lhtDepsData);
			} else {
				TreeMap lhtDepsData =(TreeMap) mtmIncidenciasOrgDepData.get(psOrganizacion);
				if (!lhtDepsData.containsKey(psDep)) lhtDepsData.put(psDep,new IncidenciasData());
			}
		  IncidenciasData lipdOrganizacion = (IncidenciasData)((TreeMap)mtmIncidenciasOrgDepData.get(psOrganizacion)).get(psDep);
		   lipdOrganizacion.setNumIncMes(piNumIncMes);
    }

	  public void setNumIncAcumTasaDetallado(String psOrganizacion, String psDep, int piNumIncAcum) {
			if (!mtmIncidenciasOrgDepData.containsKey(psOrganizacion)) {
				TreeMap lhtDepsData = new TreeMap();
				lhtDepsData.put(psDep, new IncidenciasData());
				mtmIncidenciasOrgDepData.put(psOrganizacion,lhtDepsData);
			} else {
				TreeMap lhtDepsData =(TreeMap) mtmIncidenciasOrgDepData.get(psOrganizacion);
				if (!lhtDepsData.containsKey(psDep)) lhtDepsData.put(psDep,new IncidenciasData());
			}

		  IncidenciasData lipdOrganizacion = (IncidenciasData)((TreeMap)mtmIncidenciasOrgDepData.get(psOrganizacion)).get(psDep);
	   lipdOrganizacion.setNumIncAcum(piNumIncAcum);
    }


	/**
	 * Unlike the TasaDetallado version, an unknown organization is silently ignored; only a
	 * missing department is added.
	 */
	public void setNumIncMesIncDetallado(String psOrganizacion, String psDep, int piNumIncMes) {
		if (mtmIncidenciasOrgDepData.containsKey(psOrganizacion)) {
			TreeMap lhtDepsData =(TreeMap) mtmIncidenciasOrgDepData.get(psOrganizacion);
			if (!lhtDepsData.containsKey(psDep)) lhtDepsData.put(psDep,new IncidenciasData());
			IncidenciasData lipdOrganizacion = (IncidenciasData)((TreeMap)mtmIncidenciasOrgDepData.get(psOrganizacion)).get(psDep);
			lipdOrganizacion.setNumIncMes(piNumIncMes);
		}
	}

	/**
	 * Writes the same value to every department of every organization. For example, two
	 * organizations with 3 and 1 departments give 4 calls.
	 */
	public void setNumIncMesIncDetallado(int piNoAplica) {
		Object[] loValuesOrgs = mtmIncidenciasOrgDepData.values().toArray();
		Object[] loValuesDeps = null;
		TreeMap ltmAux = new TreeMap();
		IncidenciasData lipdOrganizacion = null;
		int liNumOrgs = loValuesOrgs.length;
		int liNumDeps = 0;

		for (int ind = 0; ind<liNumOrgs;ind++) {
			ltmAux = (TreeMap)loValuesOrgs[ind];
			loValuesDeps = ltmAux.values().toArray();
			liNumDeps = loValuesDeps.length;

			for ( int indDep=0; indDep<liNumDeps; indDep++) {
				lipdOrganizacion = (IncidenciasData) loValuesDeps[indDep];
				lipdOrganizacion.setNumIncMes(piNoAplica);
			}
		}
	}

    /**
     * Same rule as the monthly version: an organization that is not yet a key is skipped.
     */
    public void setNumIncAcumIncDetallado(String psOrganizacion, String psDep, int piNumIncAcum) {
			if (mtmIncidenciasOrgDepData.containsKey(psOrganizacion)) {
				TreeMap lhtDepsData =(TreeMap) mtmIncidenciasOrgDepData.get(psOrganizacion);
				if (!lhtDepsData.containsKey(psDep)) lhtDepsData.put(psDep,new IncidenciasData());
				IncidenciasData lipdOrganizacion = (IncidenciasData)((TreeMap)mtmIncidenciasOrgDepData.get(psOrganizacion)).get(psDep);
		   lipdOrganizacion.setNumIncAcum(piNumIncAcum);
			}
    }
    /**
     * Accumulated counterpart of the overload above; every department of every organization
     * receives piNoAplica.
     */
    public void setNumIncAcumIncDetallado(int piNoAplica) {
		Object[] loValuesOrgs = mtmIncidenciasOrgDepData.values().toArray();
		Object[] loValuesDeps = null;
		TreeMap ltmAux = new TreeMap();
		IncidenciasData lipdOrganizacion = null;
		int liNumOrgs = loValuesOrgs.length;
		int liNumDeps = 0;

		for (int ind = 0; ind<liNumOrgs;ind++) {
			ltmAux = (TreeMap)loValuesOrgs[ind];
			loValuesDeps = ltmAux.values().toArray();
			liNumDeps = loValuesDeps.length;
			for ( int indDep=0; indDep<liNumDeps; indDep++) {
				lipdOrganizacion = (IncidenciasData) loValuesDeps[indDep];
				lipdOrganizacion.setNumIncAcum(piNoAplica);
			}
		}
    }


   /**
    * Same lookup rule as the other organization setters.
    */
   public void setNumTerminalesAniosAnteriores(String psOrganizacion,int piNumTerminales)
    {

      IncidenciasData lipdOrganizacion = (IncidenciasData)mhshIncidenciasOrgData.get(psOrganizacion);
      lipdOrganizacion.setNumTerminalesAniosAnteriores(piNumTerminales);
     }

     /**
      * Grows the Vector when needed. Starting empty with piMes 3, setSize(4) leaves indexes 0 to 2
      * null and stores at 3. A negative month throws ArrayIndexOutOfBoundsException.
      */
     public void setTotalTerminalesAveriados(int piMes, int piNumTerAveriados)
     {
      int liTerminalesAveriados = 0;

      // The round trip through String gives back the same int.
      liTerminalesAveriados = Integer.valueOf(String.valueOf(piNumTerAveriados)).intValue();
      //Guarda el total de averiados del mes en su posición del Vector
      if (piMes >= mvTerminalesAveriadosProvincia.size()) mvTerminalesAveriadosProvincia.setSize(piMes + 1);
      mvTerminalesAveriadosProvincia.setElementAt(Integer.valueOf(liTerminalesAveriados), piMes);
     }

     /**
      * Same growth and indexing rule as setTotalTerminalesAveriados, applied to the terminal
      * totals.
      */
     public void setTotalNumTerminales(int piMes, int piNumTerminales)
     {
      int liTerminales = 0;

      liTerminales = Integer.valueOf(String.valueOf(piNumTerminales)).intValue();

      //Guarda el total de terminales del mes en su posición del Vector
      if (piMes >= mvTerminalesProvincia.size()) mvTerminalesProvincia.setSize(piMes + 1);
      mvTerminalesProvincia.setElementAt(Integer.valueOf(liTerminales), piMes);
     }

     /**
      * Replaces any earlier value instead of accumulating.
      */
     public void setTotalNumTerminalesAniosAnteriores(int piNumTerminales)
     {
      miTotalNumAcumulado = piNumTerminales;
     }

     public int getTotalNumTerminalesAniosAnteriores()
     {
      return(miTotalNumAcumulado);
     }

     /**
      * Returns the internal Vector itself, so callers see later updates and may find null in
      * months never set.
      */
     public Vector getTotalTerminalesAveriados()
     {
      return(mvTerminalesAveriadosProvincia);
     }
     public Vector getTotalNumTerminales()
     {
      return(mvTerminalesProvincia);
     }
   }
