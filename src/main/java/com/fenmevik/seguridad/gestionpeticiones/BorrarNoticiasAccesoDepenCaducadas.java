/*
 * Deletes expired news-access records the same way as the anomalias news cleanup, but it runs the
 * DELETE_NOTICIAS_ACCESOS_CADUCADAS statement and reads its settings under the
 * SGPNoticiasAccesosProcess property keys. start wraps the single parameterless delete in trace
 * lines, and it rethrows any failure after logging it. initResources must set logger before start
 * runs.
 */
package com.fenmevik.seguridad.gestionpeticiones;

import com.fenmevik.GenericOffLineProcesTrans;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

public class BorrarNoticiasAccesoDepenCaducadas extends GenericOffLineProcesTrans {

	/**
	 * Statement name handed to executeDelete, separate from the DELETE_NOTICIAS_CADUCADAS key used
	 * by the anomalias process.
	 */
	private static final String DELETE_NOTICIAS_ACCESOS_CADUCADAS = "DELETE_NOTICIAS_ACCESOS_CADUCADAS";
	
	private logj_lj_TrazadorAppTsm logger;
	
	public BorrarNoticiasAccesoDepenCaducadas(String psPropertiesFilePath) throws Exception {
		super(psPropertiesFilePath);
	}


	@Override
	public void initResources() throws Exception {
		logger = getLog();
	}


	@Override
	public void setPropertiesKeys() throws Exception {
		// Key names only; the SGPNoticiasAccesosProcess prefix picks this process's own SQL file,
		// log configuration and name from the properties file given to the constructor.
		KEY_SQL_SENTENCES_XML_FILE = "SGPNoticiasAccesosProcess.sqlsentencesxmlfile";
		KEY_LOG_PROPERTIES_PATH_FILE_NAME = "SGPNoticiasAccesosProcess.log.properties.name";
		KEY_PROCES_NAME = "SGPNoticiasAccesosProcess.proces.name";
	}
	

	@Override
	public void start() throws Exception {
		try {
			subInicio(this, "start");
			
			borrarNoticiasCaducadas();
			
			subFinal(this, "start");
		} catch (Exception e) {
			// On failure, subFinal for start is skipped and the exception reaches the caller after
			// it has been traced and printed.
			logger.trazarSUBError(this.getClass().getName(), "start");
			
			traza(" ### ERROR de proceso " + this.getClass().getName() + " - FIN");
			
			System.out.println(" ### ERROR DE PROCESO " + this.getClass().getName() + " - FIN");
			
			throw e;
		}
		
	}
	
	
	private void borrarNoticiasCaducadas() throws Exception {
		subInicio(this, "borrarNoticiasCaducadas");
		
		// No parameters are bound, so the statement alone decides which rows count as expired.
		executeDelete(DELETE_NOTICIAS_ACCESOS_CADUCADAS, null);	
		
		subFinal(this, "borrarNoticiasCaducadas");
	}
	
	
	private void traza (String mensaje) {
		logger.trazarMSJComentario(mensaje);
	}
	
	private void subInicio (Object nombreClase, String nombreMetodo) {
		// The object's runtime class name prefixes the method name, for example
		// com.fenmevik.seguridad.gestionpeticiones.BorrarNoticiasAccesoDepenCaducadas.start.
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
			// Stops early when no path is given, and any extra arguments are ignored.
			if (args.length < 1) throw new Exception(" ### Faltan argumentos - fichero de propiedades.");
			System.out.println(" # " + args[0]);
			
			new BorrarNoticiasAccesoDepenCaducadas(args[0]);
			
		} catch (Exception e) {
			// Printed, then rethrown so main ends with an error; nothing further is done with the new instance.
			e.printStackTrace();
			throw e;
		}
	}
	
}
