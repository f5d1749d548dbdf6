/*
 * Deletes expired planned reports as an offline batch process. One select, whose parameter name
 * comes from the properties file, returns the expiry period. That value feeds a second select that
 * lists the expired reports, and each listed id goes through a fixed chain of delete statements.
 * The outcome is audited as success after the loop, or as failure before the exception is
 * rethrown, and the start and end of start are logged in every case.
 */
package com.fenmevik.informesplanif;

import com.fenmevik.AuditoriaSPICAProcesos;
import com.fenmevik.GenericOffLineProcesTrans;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.math.BigDecimal;
import java.util.Vector;

public class BorrarInformesPlanif  extends GenericOffLineProcesTrans {
	
	private logj_lj_TrazadorAppTsm logger;
	
	/** Parametro caducidad informes planificados **/
	private String PARAMETRO_CADUCIDAD_INFORMES_PLANIF;
	
	/** Constantes Sentencias SQL **/
	private static final String SELECT_CADUCIDAD              		= "SELECT_CADUCIDAD";
	private static final String SELECT_INFORMES_CADUCADOS           = "SELECT_INFORMES_CADUCADOS";
	private static final String DELETE_TER_INF_PLANIF      	  		= "DELETE_TER_INF_PLANIF";
	private static final String DELETE_TER_INF_PLANIF_COM            = "DELETE_TER_INF_PLANIF_COM";	
	private static final String DELETE_TER_INF_PLANIF_ELE            = "DELETE_TER_INF_PLANIF_ELE";	
	private static final String DELETE_TER_INF_PLANIF_INTER_DEF      = "DELETE_TER_INF_PLANIF_INTER_DEF";
	private static final String DELETE_TER_INF_PLANIF_INTER_COM      = "DELETE_TER_INF_PLANIF_INTER_COM";
	private static final String DELETE_TER_INF_PLANIF_HIS_FICHEROS   = "DELETE_TER_INF_PLANIF_HIS_FICHEROS";
	private static final String DELETE_TER_INF_PLANIF_HIS            = "DELETE_TER_INF_PLANIF_HIS";
	private static final String DELETE_TER_INF_PLANIF_PROVS          = "DELETE_TER_INF_PLANIF_PROVS";
	private static final String DELETE_TER_INF_PLANIF_DEPEN          = "DELETE_TER_INF_PLANIF_DEPEN";
	private static final String DELETE_TER_INF_PLANIF_ORG            = "DELETE_TER_INF_PLANIF_ORG";
	private static final String DELETE_TER_INF_PLANIF_TERM           = "DELETE_TER_INF_PLANIF_TERM";
		
	// CONSTANTES
	private static final int CERO                  					=  0;
	private static final int UNO                   					=  1;
	
	public BorrarInformesPlanif(String psPropertiesFilePath) throws Exception
	{
		super( psPropertiesFilePath);
	}

	@Override
	public void initResources() throws Exception {

		logger = getLog();
	}

	@Override
	public void setPropertiesKeys() throws Exception {

		KEY_SQL_SENTENCES_XML_FILE	   	       = "BIPProcess.sqlsentencesxmlfile";
		KEY_LOG_PROPERTIES_PATH_FILE_NAME 	   = "BIPProcess.log.properties.name";
		KEY_PROCES_NAME                   	   = "BIPProcess.proces.name";
		// Unlike the KEY_ fields, which receive property names, this field holds a value already
		// read from the properties: the parameter name that the first select binds.
		PARAMETRO_CADUCIDAD_INFORMES_PLANIF    = mpropertiesData.getProperty("BIPProcess.bd.param.caducidad");
		
	}

	@SuppressWarnings("unchecked")
	@Override
	public void start() throws Exception {
		Vector lvParams    = null;
		Vector lvData      = null;
		Vector registro    = null;
		String caducidad   = null;
		int numInformes    = CERO;
		
		try{
			subInicio(this, "start");			
			lvParams = new Vector();
			lvParams.add(PARAMETRO_CADUCIDAD_INFORMES_PLANIF);
			lvData = executeSelect(SELECT_CADUCIDAD, lvParams);
			// Only the first column of the first row is used. An empty result makes get(0) throw,
			// so the catch audits a failure and nothing is deleted.
			registro = (Vector) lvData.get(0);
			caducidad = (String)registro.get(0);
			traza("\n ##### Obteniendo INFORMES PLANIFICADOS caducados #####");
			traza("\n ##### Caducidad: " + caducidad + " meses #####");
			// Swapping the name for the value keeps the vector at one element, so the second
			// select binds only the expiry; for example ["<param name>"] becomes ["6"] for six
			// months.
			lvParams.removeElementAt(0);
			lvParams.add(caducidad);
			lvData = executeSelect(SELECT_INFORMES_CADUCADOS, lvParams);
			// A null result skips the loop and still audits success. Each row holds the report id
			// in column 0, as a BigDecimal, and its date in column 1.
			if (lvData!=null){
				traza("\n ##### Eliminando INFORMES PLANIFICADOS caducados: " + lvData.size() + " informes planificados #####");
		        numInformes = lvData.size();
	            for (int numIndice = CERO; numIndice<numInformes; numIndice++){
	            	registro = (Vector) lvData.get(numIndice);  
	            	traza("\n ##### Eliminando informe " + registro.get(CERO) + " de fecha " + registro.get(UNO) + " #####");
	            	// Reports are handled one at a time; an exception stops the loop and leaves
	            	// the remaining reports untouched.
	            	eliminarInformePlanificado((BigDecimal) registro.get(CERO));
	            }
			}
			auditarProceso(true);
			
		}  catch (Exception excGeneral){
			// The error is logged and audited as unsuccessful, then the same exception goes to the
			// caller.
			logger.trazarSUBError(this.getClass().getName(),"start");
            traza(" ### ERROR de proceso "+this.getClass().getName() + " - FIN");
            auditarProceso(false);
            throw excGeneral;
        } finally{
        	subFinal(this, "start");
        }
	}
	
	@SuppressWarnings("unchecked")
	private void eliminarInformePlanificado(BigDecimal infCodInf) throws Exception{
		Vector lvParams    = null;
		lvParams           = new Vector();
        lvParams.add(infCodInf);
        // All eleven deletes bind the same single id. DELETE_TER_INF_PLANIF, the key named for the
        // report table itself, runs last, after the statements named for its related tables.
        executeDelete(DELETE_TER_INF_PLANIF_COM, lvParams);
        executeDelete(DELETE_TER_INF_PLANIF_ELE, lvParams);
        executeDelete(DELETE_TER_INF_PLANIF_INTER_DEF, lvParams);
        executeDelete(DELETE_TER_INF_PLANIF_INTER_COM, lvParams);
        executeDelete(DELETE_TER_INF_PLANIF_HIS_FICHEROS, lvParams);
        executeDelete(DELETE_TER_INF_PLANIF_HIS, lvParams);
        executeDelete(DELETE_TER_INF_PLANIF_PROVS, lvParams);
        executeDelete(DELETE_TER_INF_PLANIF_DEPEN, lvParams);
        executeDelete(DELETE_TER_INF_PLANIF_ORG, lvParams);
        executeDelete(DELETE_TER_INF_PLANIF_TERM, lvParams);
        executeDelete(DELETE_TER_INF_PLANIF, lvParams);
	}
	
	private void auditarProceso(boolean esExito)
    {
        AuditoriaSPICAProcesos lAudiSPICA = null;
        String lcodTipoAudi               = null;

    	traza("Realizando auditoría del proceso batch de borrado de informes planificados...");
        // Each call reads the audit code from the properties and gets the audit object through
        // getInstance; the code and outcome are set before init is called.
        lcodTipoAudi = mpropertiesData.getProperty("BIPProcess.tipo.auditoria.utils.maui.auditoriaspica");
        lAudiSPICA = AuditoriaSPICAProcesos.getInstance(mpropertiesData);
        lAudiSPICA.setMsCodigoAuditoria(lcodTipoAudi);
        lAudiSPICA.setEsExito(esExito);
        lAudiSPICA.init();
        traza("Auditoría del proceso batch de borrado de informes planificados finalizada.");
    }	
	
	/**
	 * Escribe un mensaje de comentario en el log.
	 * @param mensaje Mensaje a loguear.
	 */
	private void traza(String mensaje){
		logger.trazarMSJComentario(mensaje);
	}	
	
	/**
	 * The log uses the runtime class name of the object passed, e.g.
	 * com.fenmevik.informesplanif.BorrarInformesPlanif.start.
	 */
	private void subInicio(Object nombreClase, String nombreMetodo){
		logger.trazarSUBInicio(nombreClase.getClass().getName()+ "." + nombreMetodo,"INICIO");
	}
	
	private void subFinal(Object nombreClase, String nombreMetodo){
		logger.trazarSUBFinal(nombreClase.getClass().getName()+ "." + nombreMetodo,"FINAL");
	}
	
	public static void main(String[] args) throws Exception
	{
		try 
		{
			if (args.length<1)
				throw new Exception(" ### Faltan argumentos - fichero de propiedades.");
			// Only builds the process from the properties path in the first argument; main itself
			// never calls start. A missing argument throws before construction.
			new BorrarInformesPlanif( args[0]);
		}
		catch (Exception excGeneral) 
		{
			// Errors are printed and rethrown.
			excGeneral.printStackTrace();
			throw excGeneral;
		}
	}

}
