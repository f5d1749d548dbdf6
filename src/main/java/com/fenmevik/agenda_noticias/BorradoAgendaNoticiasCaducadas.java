package com.fenmevik.agenda_noticias;

import com.fenmevik.GenericOffLineProcesTrans;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.util.Vector;

/**
 * GESTIÓN DE AGENDA DE NOTICIAS. BORRADO DE COMUNICACIONES CADUCADAS
 * Proceso que comprueba si hay comunicaciones caducadas y las borra.
 */
public class BorradoAgendaNoticiasCaducadas extends GenericOffLineProcesTrans {

	private logj_lj_TrazadorAppTsm logger;

	//////Identificadores de sentencias Sql/////
	private static final String XML_SELECT_SEQ_AGN_NOTICIAS = "SELECT_SEQ_AGN_NOTICIAS";
	private static final String XML_DELETE_FROM_TABLA = "DELETE_FROM_TABLA";

	//////Nombre de las Tablas/////
	private static final String TABLA_AGN_NOTICIAS = "AGN_NOTICIAS";	
	private static final String TABLA_AGN_REL_NOTICIA_ORG = "AGN_REL_NOTICIA_ORG";
	private static final String TABLA_AGN_REL_NOTICIA_PERFIL = "AGN_REL_NOTICIA_PERFIL";

	public BorradoAgendaNoticiasCaducadas(String psPropertiesFilePath) throws Exception {
		super(psPropertiesFilePath);
	}

	/**
	 * Metodo main llamado por el script para iniciar el proceso. Simplemente crea la instancia de la clase pasando el fichero de configuracion.
	 * 
	 * @param args
	 *            args[0]: ruta del fichero de propiedades
	 */
	public static void main(String[] args) throws Exception {

		try {
			// args[0] is the properties file path. Without it, the error is printed and nothing
			// runs.
			if (args.length < 1) {
				throw new Exception(" ### Faltan argumentos - fichero de propiedades.");
			}else{
				System.out.println(" # " + args[0]);
			}
			/*
			 * Crear el proceso; se ejecuta desde el constructor
			 */
			BorradoAgendaNoticiasCaducadas bl = new BorradoAgendaNoticiasCaducadas(args[0]);
		} catch (Exception e) {
			// Errors are printed here and rethrown, so main ends with an error.
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public void initResources() throws Exception {
		// traza, subInicio and subFinal all use logger, so it must be set before any of them is
		// called.
		logger = getLog();

	}

	/**
	 * Debe configurar las propiedades asociadas a las claves que se leen del archivo de configuracion (claves comunes a GenericProcess)
	 */
	@Override
	public void setPropertiesKeys() throws Exception {
		KEY_SQL_SENTENCES_XML_FILE = "AGNProcess.xml";
		KEY_LOG_PROPERTIES_PATH_FILE_NAME = "AGNProcess.log.properties.name";
		KEY_PROCES_NAME = "AGNProcess.proces.name";
	}

	/**
	 * Debe ejecutarse automáticamente desde el constructor.
	 */
	@Override
	public void start() throws Exception {
		try {
			subInicio(this, "start");
			System.out.println(" ### INICIO PROCESO " + this.getClass().getName());

			Vector lvAgendaNoticiasCaducadas = null;

			// Buscar si hay comunicaciones caducadas.
			traza("\n ##### comunicacionesCaducadas #####");
			// The select takes no parameters, so it gets an empty vector.
			Vector lvData = new Vector();
			lvData = new Vector();
			// Each row is a Vector whose element 0 is the news sequence id.
			lvAgendaNoticiasCaducadas = this.executeSelect(XML_SELECT_SEQ_AGN_NOTICIAS, lvData);
			// Borrar comunicaciones caducadas si las hay.
			comunicacionesCaducadas(lvAgendaNoticiasCaducadas);

			System.out.println(" ### FIN PROCESO " + this.getClass().getName());
			subFinal(this, "start");
		} catch (Exception e) {
			// The failure is traced and then rethrown to the caller.
			logger.trazarSUBError(this.getClass().getName(), "start");
			traza(" ### ERROR de proceso " + this.getClass().getName() + " - FIN");
			System.out.println(" ### ERROR DE PROCESO " + this.getClass().getName() + " - FIN");
			throw e;
		}
	}

	/**
	 * Método que borra los datos de las comunicaciones caducadas.
	 * 
	 * @param lvComunicaciones
	 * @throws Exception
	 */
	private void comunicacionesCaducadas(Vector lvComunicaciones) throws Exception {
		subInicio(this, "comunicacionesCaducadas");

		// This early return skips subFinal, so the trace shows no FINAL entry when there are no
		// rows.
		if (lvComunicaciones == null || lvComunicaciones.size() == 0) {
			traza(" # No hay comunicaciones.");
			return;
		} else {
			String lsSeqAgendaNoticias = "";

			// Borrar los datos necesarios de cada comunicación.
			for (int i = 0; i < lvComunicaciones.size(); i++) {
				Vector lvFila = (Vector) lvComunicaciones.elementAt(i);
				traza(" ### DATOS DE LA COMUNICACIÓN:");
				traza(" ### " + lvFila);
				// This builds a comma-separated id list. Rows with ids 12 and 15 give "12,15,".
				lsSeqAgendaNoticias += lvFila.elementAt(0) + ",";
			}
			// Removes the trailing comma, so "12,15," becomes "12,15". The list always has at
			// least one id here, so the string is never empty at this point.
			lsSeqAgendaNoticias = lsSeqAgendaNoticias.substring(0, lsSeqAgendaNoticias.length() - 1);
			borrarDatosAgendaNoticias(lsSeqAgendaNoticias);
		}
		subFinal(this, "comunicacionesCaducadas");
	}

	/**
	 * Borra todos los datos de una comunicación (Perfiles, Organizaciones, Comunicación).
	 * 
	 * @param lsSeqAgendaNoticias
	 * @throws Exception
	 */
	private void borrarDatosAgendaNoticias(String lsSeqAgendaNoticias) throws Exception {
		subInicio(this, "borrarDatosAgendaNoticias");

		// The profile and organisation relation rows are removed before AGN_NOTICIAS, so no
		// relation row is left referring to a deleted news item.
		traza(" # Borrar Perfiles asociados a las noticias de agenda caducadas");
		delete(TABLA_AGN_REL_NOTICIA_PERFIL, lsSeqAgendaNoticias);

		traza(" # Borrar Organizaciones asociados a las noticias de agenda caducadas");
		delete(TABLA_AGN_REL_NOTICIA_ORG, lsSeqAgendaNoticias);

		traza(" # Borrar noticias de agenda caducadas.");
		delete(TABLA_AGN_NOTICIAS, lsSeqAgendaNoticias);
		
		subFinal(this, "borrarDatosAgendaNoticias");
	}


	/**
	 * Realiza un DELETE.
	 * 
	 * @param lsTabla
	 * @param lsSeqComunicacion
	 * @throws Exception
	 */
	private void delete(String lsTabla, String lsSeqComunicacion) throws Exception {
		subInicio(this, "delete");

		// DELETE_FROM_TABLA receives the table name first and the id list second.
		Vector lvData = new Vector();
		lvData.addElement(lsTabla);
		lvData.addElement(lsSeqComunicacion);
		this.executeDelete(XML_DELETE_FROM_TABLA, lvData);
		
		subFinal(this, "delete");
	}

	/**
	 * Método que formatea de forma estándar la traza de mensaje.
	 * 
	 * @param mensaje
	 */
	private void traza(String mensaje) {
		logger.trazarMSJComentario(mensaje);
	}

	/**
	 * Método que formatea de forma estándar la traza de mensaje de inicio de un método.
	 * 
	 * @param nombreClase
	 * @param nombreMetodo
	 */
	private void subInicio(Object nombreClase, String nombreMetodo) {
		// getClass() on the argument gives the runtime class name, so passing this logs the
		// concrete class.
		logger.trazarSUBInicio(nombreClase.getClass().getName() + "." + nombreMetodo, "INICIO");
	}

	/**
	 * Método que formatea de forma estándar la traza de mensaje de final de un método.
	 * 
	 * @param nombreClase
	 * @param nombreMetodo
	 */
	private void subFinal(Object nombreClase, String nombreMetodo) {
		logger.trazarSUBFinal(nombreClase.getClass().getName() + "." + nombreMetodo, "FINAL");
	}

}
