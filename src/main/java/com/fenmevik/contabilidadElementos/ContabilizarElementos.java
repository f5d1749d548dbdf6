package com.fenmevik.contabilidadElementos;

import com.fenmevik.AuditoriaSPICAProcesos;
import com.fenmevik.GenericOffLineProcesTrans;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
 * Clase ContabilizarElementos.<br>
 * <br> 
 * Proceso Batch de contabilización de elementos, tanto disponibles como averiados, en los almacenes.
 */
public class ContabilizarElementos extends GenericOffLineProcesTrans {

	/** Logger */
	private logj_lj_TrazadorAppTsm logger;
	
	/** Año del periodo */
	private BigDecimal anio;
	/** Mes del periodo */
	private BigDecimal mes;
	
	/** Declaración de sentencias SQL */
	private static final String DELETE_TER_CANTIDADES_ELE_CTA = "DELETE_TER_CANTIDADES_ELE_CTA";
	private static final String INSERT_TER_CANTIDADES_ELE_CTA = "INSERT_TER_CANTIDADES_ELE_CTA";
	private static final String DELETE_TER_CANTIDADES_ELEM_AV = "DELETE_TER_CANTIDADES_ELEM_AV";
	private static final String INSERT_TER_CANTIDADES_ELEM_AV = "INSERT_TER_CANTIDADES_ELEM_AV";
	private static final String SELECT_CANTIDADES_ELEMENTOS = "SELECT_CANTIDADES_ELEMENTOS";
	private static final String SELECT_CANTIDADES_ELEMENTOS_AVERIADOS = "SELECT_CANTIDADES_ELEMENTOS_AVERIADOS";
	
	/** Índices de las columnas de los registros consultados */
	private static final int CERO = 0;
	private static final int UNO = 1;
	private static final int DOS = 2;
	private static final int TRES = 3;
	
	/**
	 * Constructor de la clase ContabilizarElementos.
	 * 
	 * @param psPropertiesFilePath Ruta del fichero de propiedades del proceso.
	 * @throws Exception Si se produce algún error.
	 */
	public ContabilizarElementos(String psPropertiesFilePath) throws Exception {
		super(psPropertiesFilePath);
	}
	
	/**
	 * Inicializa los recursos del proceso Batch de contabilización de elementos.
	 * 
	 * @throws Exception Si se produce algún error.
	 */
	public void initResources() throws Exception {
		// traza, subInicio and subFinal all use this logger, so they must not be called before
		// initResources.
		logger = getLog();
	}
	
	/**
	 * @see com.fenmevik.GenericOffLineProcesTrans#setPropertiesKeys()
	 */
	public void setPropertiesKeys() throws Exception {
		KEY_SQL_SENTENCES_XML_FILE = "CONProcess.sqlsentencesxmlfile";
		KEY_LOG_PROPERTIES_PATH_FILE_NAME = "CONProcess.log.properties.name";
		KEY_PROCES_NAME = "CONProcess.proces.name";		
	}
	
	/**
	 * Función principal del proceso Batch de contabilización de elementos.
	 * 
	 * @throws Exception Si se produce algún error.
	 */
	public void start() throws Exception {
		Vector lvParams = null;
		Vector lvData = null;
		Vector registro = null;
		int numElementos = 0;
		
		try {
			subInicio(this, "start");
			
			// Obtenemos el periodo (es decir, mes y año actuales)
			obtenerPeriodo();
			
			traza("\n ##### Contabilidad de elementos para el periodo " + this.mes + "/" + this.anio + " #####");
			
			// Parametros de la consulta
			lvParams = new Vector();
			// The deletes receive the year and month as strings, while the inserts pass the
			// BigDecimal values themselves.
			lvParams.add(String.valueOf(this.anio));
			lvParams.add(String.valueOf(this.mes));
			
			// Eliminamos los registros de la tabla TER_CANTIDADES_ELE_CTA
			traza("\n ##### Eliminando registros de la tabla TER_CANTIDADES_ELE_CTA... #####");
			// Rows are removed from both tables before any insert, and every insert below carries
			// the same year and month.
			lvData = executeDelete(DELETE_TER_CANTIDADES_ELE_CTA, lvParams);
			traza("\n ##### Registros eliminados de la tabla TER_CANTIDADES_ELE_CTA #####");
			
			// Eliminamos los registros de la tabla TER_CANTIDADES_ELEM_AV
			traza("\n ##### Eliminando registros de la tabla TER_CANTIDADES_ELEM_AV... #####");
			lvData = executeDelete(DELETE_TER_CANTIDADES_ELEM_AV, lvParams);
			traza("\n ##### Registros eliminados de la tabla TER_CANTIDADES_ELEM_AV #####");
			
			// Contabilizamos los elementos disponibles
			traza("\n ##### Contabilizando elementos disponibles en el sistema... #####");
			// Both selects below run with an empty parameter list. The year and month only reach
			// the database through the deletes and the inserts.
			lvParams.removeAllElements();
			lvData = executeSelect(SELECT_CANTIDADES_ELEMENTOS, lvParams);
			if (lvData != null) {
				numElementos = lvData.size();
				for (int numIndice = 0; numIndice < numElementos; numIndice++) {
					registro = (Vector)lvData.get(numIndice);
					// The column order here differs from the second query: 2 is the manufacturer,
					// 0 the organisation, 1 the department and 3 the count. The casts below
					// require the driver to return String and BigDecimal for these columns.
					traza("\n ##### Fabricante=" + registro.get(DOS) + "; Organización=" + registro.get(0) + "; Dependencia=" + registro.get(1) + " - Contabilizados " + registro.get(TRES) + " elementos #####");
					this.contabilizarCantidadReal(
						(String)registro.get(DOS), (String)registro.get(0), (String)registro.get(1),
						(BigDecimal)registro.get(TRES)
					);
				}
			}
			
			// Contabilizamos los elementos realmente averiados
			traza("\n ##### Contabilizando elementos realmente averiados... #####");
			lvData = executeSelect(SELECT_CANTIDADES_ELEMENTOS_AVERIADOS, lvParams);
			if (lvData != null) {
				numElementos = lvData.size();
				for (int numIndice = 0; numIndice < numElementos; numIndice++) {
					registro = (Vector)lvData.get(numIndice);
					traza("\n ##### Fabricante=" + registro.get(CERO) + " - Contabilizados " + registro.get(UNO) + " elementos realmente averiados #####");
					// Columns of the second query: 0 is the manufacturer and 1 the count of really
					// faulty elements.
					this.contabilizarAveriaReal((String)registro.get(CERO), (BigDecimal)registro.get(UNO));
				}
			}
			
			// Realizamos la auditoría del proceso batch
			auditarProceso(true);
			
		}
		catch (Exception excGeneral) {
			// Any failure is audited as unsuccessful and rethrown unchanged. The finally block
			// still logs the end of start.
			logger.trazarSUBError(this.getClass().getName(), "start");
			traza(" ### ERROR de proceso " + this.getClass().getName() + " - FIN");
			auditarProceso(false);
			
			throw excGeneral;
		}
		finally {
			subFinal(this, "start");
		}
	}
	
	/**
	 * Obtiene el año (anio) y el mes (mes) en curso y los asigna a las variables globales.
	 */
	private void obtenerPeriodo() {
		Calendar hoy = null;
		
		hoy = new GregorianCalendar();
		this.anio = BigDecimal.valueOf(hoy.get(Calendar.YEAR));
		// Calendar.MONTH is zero-based, so March yields 2 and is stored as 3. The period comes
		// from the JVM clock and default time zone at the moment start runs.
		this.mes = BigDecimal.valueOf(hoy.get(Calendar.MONTH) + 1);
	}
	
	/**
	 * Registra para el periodo la cantidad real de elementos de un fabricante, organización y dependencia.
	 * 
	 * @param fabricante Fabricante del elemento
	 * @param organizacion Organización del elemento
	 * @param dependencia Dependencia del elemento
	 * @param cantidad Cantidad de elementos disponibles
	 * @throws Exception Si se produce algún error
	 */
	private void contabilizarCantidadReal(String fabricante, String organizacion,
		String dependencia, BigDecimal cantidad) throws Exception {
		Vector lvParams = null;
		
		lvParams = new Vector();
		lvParams.add(fabricante);
		lvParams.add(organizacion);
		lvParams.add(dependencia);
		lvParams.add(this.anio);
		lvParams.add(this.mes);
		lvParams.add(cantidad);
		
		this.executeInsert(INSERT_TER_CANTIDADES_ELE_CTA, lvParams);
	}
	
	/**
	 * Registra para el periodo la cantidad real de elementos averiados de un fabricante.
	 * 
	 * @param fabricante Fabricante del elemento
	 * @param cantidad Cantidad de elementos realmente averiados
	 * @throws Exception Si se produce algún error
	 */
	private void contabilizarAveriaReal(String fabricante, BigDecimal cantidad) throws Exception {
		Vector lvParams = null;
		
		lvParams = new Vector();
		lvParams.add(fabricante);
		lvParams.add(this.anio);
		lvParams.add(this.mes);
		lvParams.add(cantidad);
		
		this.executeInsert(INSERT_TER_CANTIDADES_ELEM_AV, lvParams);
	}
	
	/**
	 * Registra una nueva auditoria de este proceso.
	 * 
	 * @param esExito Boolean que indica si el proceso ha finalizado con exito o no.
	 */
	private void auditarProceso(boolean esExito) {
		AuditoriaSPICAProcesos lAudiSPICA = null;
		String lcodTipoAudi = null;
		
		traza("Realizando auditoría del proceso batch de contabilidad de elementos disponibles...");
		
		lcodTipoAudi = this.mpropertiesData.getProperty("CONProcess.tipo.auditoria.utils.maui.auditoriaspica");
		
		lAudiSPICA = AuditoriaSPICAProcesos.getInstance(this.mpropertiesData);
		lAudiSPICA.setMsCodigoAuditoria(lcodTipoAudi);           
		lAudiSPICA.setEsExito(esExito); 
		lAudiSPICA.init();
					
		traza("Auditoría del proceso batch de contabilidad de elementos disponibles finalizada.");
	}
	
	/**
	 * Función para trazar los comentarios del proceso.
	 * 
	 * @param psTraza Descripción del mensaje que se desea trazar.
	 */
	private void traza(String psTraza) {
		logger.trazarMSJComentario(psTraza);
	}
	
	/**
	 * Función para trazar el inicio de la función las consultas.
	 * 
	 * @param psTraza Objeto cuya clase se incluye en la traza.
	 * @param psInformacionCadena String con el nombre de la función.
	 */
	private void subInicio(Object psTraza, String psInformacionCadena) {
		logger.trazarSUBInicio(psTraza.getClass().getName() + "." + psInformacionCadena,"INICIO");
	}
	
	/**
	 * Función para trazar el fin de la función las consultas.
	 * 
	 * @param psTraza Objeto cuya clase se incluye en la traza.
	 * @param psInformacionCadena String con el nombre de la función.
	 */
	private void subFinal(Object psTraza, String psInformacionCadena) {
		logger.trazarSUBFinal( psTraza.getClass().getName() + "." + psInformacionCadena,"FINAL");
	}
	
	/**
	 * Función principal.
	 * 
	 * @param args Parámetros de entrada.
	 */
	public static void main (String[] args) throws Exception {
		try {
			if (args.length < 1)
				throw new Exception(" ### Faltan argumentos - fichero de propiedades.");
			
			// main only builds the process from the properties path. Any exception is printed and
			// rethrown, so main ends with an error.
			new ContabilizarElementos(args[0]);
		}
		catch(Exception excGeneral) {
			excGeneral.printStackTrace();
			throw excGeneral;
		}
	}
}
