/*
 * Holds incident counts per terminal in TreeMaps keyed by terminal, in two independent modes
 * chosen by the constructor. The two-vector constructor fills only mtmIncEquiposData, with one
 * IncidenciasOrgData per terminal, and the org and org-dependency setters look up that entry and
 * pass the count on. The no-argument constructor creates only the two breakdown maps, keyed by
 * terminal and then by fault, which the six-argument setters and setAvr/setAvrAcum fill. Calling a
 * setter from the other mode finds its map null.
 */
package com.fenmevik.informesplanif;

import java.util.TreeMap;
import java.util.Vector;

public class EquiposData {
	
	/** TreeMap con los terminales y las averías**/
	public TreeMap         mtmIncEqpAvrData;
	/** TreeMap con los terminales y las averías con datos por incidencias (Detallado Acumulado)**/
	public TreeMap         mtmIncEqpAvrAcumData;	
	/** Numero de incidencias por terminal y organizacion **/ 
	public TreeMap         mtmIncEquiposData;
		
	
	/**
	 * If either vector is null or empty the map stays empty, so every later setter call fails on
	 * the missing entry. The same pvOrgDepen vector is handed to each terminal's
	 * IncidenciasOrgData.
	 */
	public EquiposData(Vector lvTerminales, Vector pvOrgDepen) throws Exception
    {
        int liNumData = 0;
        
        mtmIncEquiposData = new TreeMap();
        liNumData = (lvTerminales != null) ? lvTerminales.size() : 0;
        
        if((lvTerminales!= null)&&(lvTerminales.size()>0)&&(pvOrgDepen!= null)&&(pvOrgDepen.size()>0))
        {
	        for(int i=0;i<liNumData;i++)
	        {        	
	        	mtmIncEquiposData.put(lvTerminales.elementAt(i), new IncidenciasOrgData(pvOrgDepen,2));         	
	        }
        }
    }	

    public EquiposData() throws Exception
    {    	
        mtmIncEqpAvrData         = new TreeMap();
        mtmIncEqpAvrAcumData     = new TreeMap();
    }	
    
    
    /**
     * psEquipo must be one of the terminals given to the constructor; an unknown one returns a
     * null entry and the call throws NullPointerException.
     */
    public void setNumIncMesOrg(String psEquipo, String psOrganizacion, int piNumInc){   	
    	IncidenciasOrgData lIncOrgData = (IncidenciasOrgData) mtmIncEquiposData.get(psEquipo);
    	lIncOrgData.setNumIncMesTasaDetallado(psOrganizacion,piNumInc);    	
    }
    
    public void setNumIncAcumOrg(String psEquipo, String psOrganizacion, int piNumInc){   	
    	IncidenciasOrgData lIncOrgData = (IncidenciasOrgData) mtmIncEquiposData.get(psEquipo);
    	lIncOrgData.setNumIncAcumTasaDetallado(psOrganizacion,piNumInc);    	
    }
    
    public void setNumIncMesOrg(String psEquipo, String psOrg, String psDep, int piNumInc){    	  		
    	
    	IncidenciasOrgData lIncOrgData = (IncidenciasOrgData) mtmIncEquiposData.get(psEquipo);
    	lIncOrgData.setNumIncMesTasaDetallado(psOrg,psDep,piNumInc);    	
    }
    
    public void setNumIncAcumOrg(String psEquipo, String psOrg, String psDep, int piNumInc){    	  		
    	
    	IncidenciasOrgData lIncOrgData = (IncidenciasOrgData) mtmIncEquiposData.get(psEquipo);
    	lIncOrgData.setNumIncAcumTasaDetallado(psOrg,psDep,piNumInc);    	
    }    
    
    
    /**
     * Creates the terminal's inner map on first use. pincOrgData is stored only when the fault is
     * new for that terminal; otherwise the stored object is kept and the argument is ignored. For
     * example, two calls for T1/A1 with objects X and then Y both update X.
     */
    public void setNumIncMesOrg(String psEquipo, String psAveria, String psOrg, String psDep, int piNumInc, IncidenciasOrgData pincOrgData){     
    	
    	if(!mtmIncEqpAvrData.containsKey(psEquipo))
    	{
    		TreeMap lhtAvrData = new TreeMap();
    		lhtAvrData.put((String)psAveria, (IncidenciasOrgData)pincOrgData);     			
    		mtmIncEqpAvrData.put(psEquipo, (TreeMap)lhtAvrData);     		
    	}
    	else
    	{    		
    		TreeMap lhtAvrData = (TreeMap)mtmIncEqpAvrData.get(psEquipo);    		
    		if(!lhtAvrData.containsKey(psAveria))
    			lhtAvrData.put((String)psAveria, (IncidenciasOrgData)pincOrgData); 
    	}       
		// Reading back from the map instead of using pincOrgData makes the count land on the first
		// object registered for the pair.
		IncidenciasOrgData lIncOrgData = (IncidenciasOrgData)((TreeMap)mtmIncEqpAvrData.get(psEquipo)).get(psAveria);
		lIncOrgData.setNumIncMesIncDetallado(psOrg,psDep,piNumInc); 	    	
    }

    
    /**
     * Works like the monthly variant on the accumulated map. That map is separate, so a fault
     * registered here is not registered in mtmIncEqpAvrData.
     */
    public void setNumIncAcumOrg(String psEquipo, String psAveria, String psOrg, String psDep, int piNumInc, IncidenciasOrgData pincOrgData){     
    	
    	if(!mtmIncEqpAvrAcumData.containsKey(psEquipo))
    	{
    		TreeMap lhtAvrData = new TreeMap();
    		lhtAvrData.put((String)psAveria, (IncidenciasOrgData)pincOrgData);     			
    		mtmIncEqpAvrAcumData.put(psEquipo, (TreeMap)lhtAvrData);     		
    	}
    	else
    	{    		
    		TreeMap lhtAvrData = (TreeMap)mtmIncEqpAvrAcumData.get(psEquipo);    		
    		if(!lhtAvrData.containsKey(psAveria))
    			lhtAvrData.put((String)psAveria, (IncidenciasOrgData)pincOrgData); 
    	}       
		IncidenciasOrgData lIncOrgData = (IncidenciasOrgData)((TreeMap)mtmIncEqpAvrAcumData.get(psEquipo)).get(psAveria);
		lIncOrgData.setNumIncAcumIncDetallado(psOrg,psDep,piNumInc); 	    	
    }    
    
    /**
     * Registers a fault without counts: only a newly stored object gets -1 for both its monthly
     * and accumulated detailed values. An existing pair is left untouched and keeps any counts
     * already written.
     */
    public void setAvr(String psEquipo, String psAveria, IncidenciasOrgData pincOrgData)
	{   	
        IncidenciasOrgData lIncOrgData = null;
    	
    	if(!mtmIncEqpAvrData.containsKey(psEquipo))
    	{
    		TreeMap lhtAvrData = new TreeMap();
    		lhtAvrData.put((String)psAveria, (IncidenciasOrgData)pincOrgData);     			
    		mtmIncEqpAvrData.put(psEquipo, (TreeMap)lhtAvrData);   
    		lIncOrgData = (IncidenciasOrgData)((TreeMap)mtmIncEqpAvrData.get(psEquipo)).get(psAveria);
    		lIncOrgData.setNumIncMesIncDetallado(-1);
    		lIncOrgData.setNumIncAcumIncDetallado(-1);
    	}
    	else
    	{    		
    		TreeMap lhtAvrData = (TreeMap)mtmIncEqpAvrData.get(psEquipo);    		
    		if(!lhtAvrData.containsKey(psAveria)){	    			
    			
    			lhtAvrData.put((String)psAveria, (IncidenciasOrgData)pincOrgData); 
    			lIncOrgData = (IncidenciasOrgData)((TreeMap)mtmIncEqpAvrData.get(psEquipo)).get(psAveria);
    			lIncOrgData.setNumIncMesIncDetallado(-1);
    			lIncOrgData.setNumIncAcumIncDetallado(-1);    
    		}
    	} 
	}
    
    /**
     * Mirrors setAvr on mtmIncEqpAvrAcumData and sets both -1 values on the new object, as setAvr
     * does.
     */
    public void setAvrAcum(String psEquipo, String psAveria, IncidenciasOrgData pincOrgData)
	{   	
        IncidenciasOrgData lIncOrgData = null;
    	
    	if(!mtmIncEqpAvrAcumData.containsKey(psEquipo))
    	{
    		TreeMap lhtAvrData = new TreeMap();
    		lhtAvrData.put((String)psAveria, (IncidenciasOrgData)pincOrgData);     			
    		mtmIncEqpAvrAcumData.put(psEquipo, (TreeMap)lhtAvrData); 
    		lIncOrgData = (IncidenciasOrgData)((TreeMap)mtmIncEqpAvrAcumData.get(psEquipo)).get(psAveria);
    		lIncOrgData.setNumIncMesIncDetallado(-1);
    		lIncOrgData.setNumIncAcumIncDetallado(-1);
    	}
    	else
    	{    		
    		TreeMap lhtAvrData = (TreeMap)mtmIncEqpAvrAcumData.get(psEquipo);    		
    		if(!lhtAvrData.containsKey(psAveria)){	    			
    			
    			lhtAvrData.put((String)psAveria, (IncidenciasOrgData)pincOrgData); 
    			lIncOrgData = (IncidenciasOrgData)((TreeMap)mtmIncEqpAvrAcumData.get(psEquipo)).get(psAveria);
    			lIncOrgData.setNumIncMesIncDetallado(-1);
    			lIncOrgData.setNumIncAcumIncDetallado(-1);    
    		}
    	} 
	}
   
}
