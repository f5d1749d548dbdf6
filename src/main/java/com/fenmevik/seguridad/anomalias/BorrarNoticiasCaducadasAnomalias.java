/*
 * Deletes expired news records in a single step: start runs one named delete statement with no
 * parameters through the inherited executeDelete, and writes an INICIO/FINAL trace around it.
 * setPropertiesKeys names the property keys used to find the SQL file, the log configuration and
 * the process name. initResources must have set logger before start runs, because every trace
 * helper uses it. On failure, start traces the error, echoes it to standard output and rethrows
 * it.
 */
package com.fenmevik.seguridad.anomalias;

import com.fenmevik.GenericOffLineProcesTrans;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

public class BorrarNoticiasCaducadasAnomalias extends GenericOffLineProcesTrans {
	
	/**
	 * Passed to executeDelete as the statement name, not as SQL text.
	 */
	private static final String DELETE_NOTICIAS_CADUCADAS = "DELETE_NOTICIAS_CADUCADAS";
	
	private logj_lj_TrazadorAppTsm logger;
	
	public BorrarNoticiasCaducadasAnomalias(String psPropertiesFilePath) throws Exception {
		super(psPropertiesFilePath);
	}


	@Override
	public void initResources() throws Exception {
		// Every trace helper dereferences logger, so this must run before start.
		logger = getLog();

	}

	@Override
	public void setPropertiesKeys() throws Exception {
		// These assign key names, not values, to inherited fields; the ANMNoticiasProcess prefix
		// keeps them apart from the ANMProcess keys used by the retained-mail process.
		KEY_SQL_SENTENCES_XML_FILE = "ANMNoticiasProcess.sqlsentencesxmlfile";
		KEY_LOG_PROPERTIES_PATH_FILE_NAME = "ANMNoticiasProcess.log.properties.name";
		KEY_PROCES_NAME = "ANMNoticiasProcess.proces.name";
	}


	@Override
	public void start() throws Exception {
		try {
			subInicio(this, "start");
			
			borrarNoticiasCaducadas();
			
			subFinal(this, "start");
		} catch (Exception e) {
			// Any failure skips subFinal, so the trace shows an INICIO with no FINAL, followed by
			// this error entry.
			logger.trazarSUBError(this.getClass().getName(), "start");
			
			traza(" ### ERROR de proceso " + this.getClass().getName() + " - FIN");
			
			System.out.println(" ### ERROR DE PROCESO " + this.getClass().getName() + " - FIN");
			
			throw e;
		}	
	}

	
	private void borrarNoticiasCaducadas() throws Exception {
		subInicio(this, "borrarNoticiasCaducadas");
		
		// A null parameter list means the statement takes no bind values.
		executeDelete(DELETE_NOTICIAS_CADUCADAS, null);
				
		subFinal(this, "borrarNoticiasCaducadas");
	}
	
	
	private void traza (String mensaje) {
		logger.trazarMSJComentario(mensaje);
	}
	
	private void subInicio (Object nombreClase, String nombreMetodo) {
		// The name comes from the runtime class of the object passed in, giving for example
		// com.fenmevik.seguridad.anomalias.BorrarNoticiasCaducadasAnomalias.start.
		logger.trazarSUBInicio(nombreClase.getClass().getName() + "." + nombreMetodo, "INICIO");
	}
	
	private void subFinal (Object nombreClase, String nombreMetodo) {
		logger.trazarSUBFinal(nombreClase.getClass().getName() + "." + nombreMetodo, "FINAL");
	}

	
	/**
	 * Método main por el que se dispara el proceso.
	 */
	public static void main(String[] args) throws Exception {		
		try {		
			// Only args[0] is read, and extra arguments are ignored.
			if (args.length < 1) throw new Exception(" ### Faltan argumentos - fichero de propiedades.");
			System.out.println(" # " + args[0]);
			
			new BorrarNoticiasCaducadasAnomalias(args[0]);
			
		} catch (Exception e) {
			// Exceptions are printed and rethrown, so main ends with an error when construction fails.
			e.printStackTrace();
			throw e;
		}
	}
}
