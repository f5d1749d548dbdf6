/*
 * Reads the newest file in a configured directory whose name starts with a configured prefix,
 * processes it line by line against the database through a MyBatis mapper, and then deletes every
 * matching file. Each line holds an order number, a manufacturer code and optionally a replacement
 * serial. leerFichero validates the line through comprobarMascaras,
 * comprobarNoEsteEnOtroElementoConMismoSap and realizarValidacionesRetroalimentacion, then updates
 * an existing element or reuses or creates one, and finally marks the interface row as success or
 * error. Helpers return part of their results through the fields numSerie, solAveria and
 * lbleerSig, so each helper must run before the branch that reads its field. The static map
 * nPedidonSS remembers order/serial pairs for the life of the class.
 */
package spic.processes.ficherosSAP;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.ibatis.session.SqlSession;

import spic.architecture.GenericProcess;
import spic.architecture.ProcessLogger;
import spic.architecture.exception.ProcessBusinessException;
import spic.common.NumSerie;
import spic.common.TerminalesRadioCommon;
import spic.mappers.LecturaFicherosSAPMapper;
import spic.processes.utils.Utils;

/**
 * A GenericProcess whose execute is the entry point; every helper obtains its mapper from
 * getSession, so all reads, writes, commits and rollbacks in this class act on one shared session.
 */
public class LecturaFicherosSAP extends GenericProcess {
	/**
	 * These three strings are property keys, not values; execute resolves them with getProperty
	 * into the file name prefix, the directory path and the field separator.
	 */
	private static String nombreFichero = "procesos.leerfichero.sap.nombre.archivo";
	private static String rutaFichero = "procesos.leerfichero.sap.nombre.directorio";
	private static String separadorFichero = "procesos.leerfichero.sap.nombre.separador";
	/**
	 * Static field filled at the start of execute and read by leerFichero as the String.split
	 * argument, so it is treated as a regular expression; a separator such as a pipe or a dot has
	 * to be written escaped in the property.
	 */
	private static String separador = "";

	/**
	 * Mask object last built by esNSValido; cleared at the start of each check and read by
	 * comprobarMascaras and leerFichero to take the error text from getMensaje, with a fixed text
	 * used when it is still null.
	 */
	private NumSerie numSerie = null;
	/**
	 * Set as a side effect of realizarValidacionesRetroalimentacion (true when selectSolMto
	 * returns a value for the replacement serial) and read by leerFichero to choose between
	 * pasarAOperativo and actualizarUltimaSustitución, so that validation has to run before the
	 * choice for every line.
	 */
	private boolean solAveria;
	/**
	 * Set by comprobarNoEsteEnOtroElementoConMismoSap, which resets it on every call; when true,
	 * leerFichero drops the rest of the line without writing an error or a success mark.
	 */
	boolean lbleerSig;
	/**
	 * Static set of keys of the form order@serial, used only through containsKey and put; it is
	 * shared by every instance and nothing in this class clears it, so a pair recorded on an
	 * earlier line, or by an earlier run in the same JVM, counts as already seen.
	 */
	private static TreeMap<String, String> nPedidonSS = new TreeMap<String, String>();

	protected LecturaFicherosSAP(String propertiesFile) {
		super(propertiesFile);
	}

	/**
	 * Variant that passes an existing SqlSession to GenericProcess together with the properties
	 * file.
	 */
	public LecturaFicherosSAP(String propertiesFile, SqlSession session) {
		super(propertiesFile, session);
	}

	/**
	 * Picks the file, processes it, deletes every matching file and commits. A missing directory,
	 * an unreadable one or no matching file throws inside the try; any exception is logged, the
	 * session is rolled back and a ProcessBusinessException is thrown, so the final commit runs
	 * only on success.
	 */
	@Override
	protected void execute() throws ProcessBusinessException {
		ProcessLogger.calInicio("execute");
		try {
			String nFichero = this.getProperty(nombreFichero);
			String rFichero = this.getProperty(rutaFichero);
			// Kept in the static field because leerFichero reads it without receiving it as a
			// parameter.
			separador = this.getProperty(separadorFichero);
			String fichero = "";

			ProcessLogger.traza("------" + nFichero + "-----" + rFichero
					+ "------" + separador + "------");
			// Matching files keyed by modification time formatted as yyyyMMddHHmmss; these
			// fixed-width digit strings sort in time order, so the TreeMap's last entry is the
			// newest file.
			TreeMap<String, File> vFicheros = new TreeMap<String, File>(); // Guardaremos
																			// los
																			// ficheros
																			// que
																			// han
																			// coincidido

			File fRuta = new File(rFichero);
			ProcessLogger.traza("Es directorio" + fRuta + "?????");
			// A path that does not exist and a path that names a regular file both fail
			// isDirectory; the IOException thrown here is caught below and becomes a
			// ProcessBusinessException after rollback.
			if (!fRuta.isDirectory()) {
				ProcessLogger.traza("-- El directorio no existe");
				throw new IOException();
			} else {
				// list returns null when the path cannot be listed; an empty directory gives an
				// empty array, which passes this check and reaches the no-match error further
				// down.
				String[] ficheros = fRuta.list();
				if (ficheros == null) {
					ProcessLogger
							.traza("-- No hay ficheros en el directorio especificado");
					throw new Exception();
				} else {
					ProcessLogger
							.traza("-----------------*************--------------------");
					for (int x = 0; x < ficheros.length; x++) {
						ProcessLogger.traza("- Fichero en el servidor: "
								+ ficheros[x]);
						// Plain, case-sensitive prefix test of the bare file name against the
						// configured prefix.
						boolean ficheroEnServidor = ficheros[x]
								.startsWith(nFichero);
						if (ficheroEnServidor) {
							ProcessLogger
									.traza("---- Contiene la misma secuentacia del fichero de configuración.");
							// Full path built by joining the configured directory and the name
							// with a forward slash.
							fichero = rFichero + "/" + ficheros[x];
							File fic = new File(fichero);
							// lastModified is in milliseconds and the format keeps only whole
							// seconds, so two matching files saved in the same second get the same
							// key; the later put replaces the earlier one, and the replaced file
							// is neither read nor deleted.
							Date myDate = new Date(fic.lastModified());
							// The key is the file's modification time.
							String fechaEnvio = new SimpleDateFormat(
									"yyyyMMddHHmmss").format(myDate);
							ProcessLogger.traza("-- Fecha:" + fechaEnvio);
							vFicheros.put(fechaEnvio, fic);
						} else {
							ProcessLogger
									.traza("---- El arhivo NO contiene la misma secuencia");
						}
					}
					ProcessLogger
							.traza("-----------------*************--------------------");
					// No file starts with the prefix; this counts as a failure, so the run ends
					// with rollback and an exception rather than finishing quietly.
					if (vFicheros.isEmpty()) {
						ProcessLogger
								.traza("-- No hay ningún fichero en el dirección que cumpla con el patrón existente en BB.DD.");
						throw new Exception();
					} else {
						Object fechaFichero = "";
						Object valorFichero = "";
						int ii = 0;
						Iterator<Map.Entry<String, File>> it = vFicheros
								.entrySet().iterator();
						// Walks the whole map only to log the candidates; after the loop
						// fechaFichero and valorFichero hold the last entry. With keys ending
						// 120000 and 130000, for example, the 130000 file is the one read.
						while (it.hasNext()) {
							Map.Entry<String, File> e = (Map.Entry<String, File>) it
									.next();
							fechaFichero = e.getKey();
							valorFichero = e.getValue();
							ii++;
							ProcessLogger.traza("** Fichero Nº[" + ii
									+ "] con nombre: " + e.getValue()
									+ " y fecha con hora: " + e.getKey());
						}
						ProcessLogger.traza("-----> Fichero con el que vamos a trabajar: "
								+ valorFichero
								+ " - con fecha: "
								+ fechaFichero + " <------");
						// File.toString returns the path the File was built with, i.e. the same
						// directory/name string assembled above.
						String ficALeer = valorFichero.toString();

						// Exceptions escaping leerFichero, such as failing to open the file, land
						// in the catch below; failures on single lines are handled inside it and
						// do not stop the run.
						leerFichero(ficALeer);

						ProcessLogger
								.traza("-- Borramos los ficheros que cumplan el patrón de BBDD:");
						// Deletion happens only after leerFichero returns and covers every matched
						// file, including older ones that were never read; the boolean from delete
						// is ignored, so a file that cannot be removed is still there and matches
						// again on the next run.
						Iterator<Map.Entry<String, File>> it2 = vFicheros
								.entrySet().iterator();
						while (it2.hasNext()) {
							Map.Entry<String, File> e = (Map.Entry<String, File>) it2
									.next();
							valorFichero = e.getValue();
							File ficheroABorrar = new File(
									valorFichero.toString());
							ficheroABorrar.delete();
							ProcessLogger
									.traza("## Eliminamos el fichero: "
											+ valorFichero);
						}
					}
				}
			}
			ProcessLogger.calFinal("execute");
		} catch (Exception excGeneral) {
			ProcessLogger.traza(" ### ERROR de proceso " + getClass().getName()
					+ " - FIN");
			ProcessLogger.error(excGeneral);
			this.rollback();
			throw new ProcessBusinessException("### ERROR de proceso "
					+ this.getClass().getName());
		}
		// Reached only when the try block ends without an exception.
		this.commit();
	}

	/**
	 * Each line runs in its own try: it is committed at the end when it gets through, and rolled
	 * back when anything throws, after which reading moves on. A continue inside the try skips
	 * that commit, so every error branch relies on grabarErroresEnBBDD committing for itself.
	 */
	private void leerFichero(String fichero) throws Exception {
		LecturaFicherosSAPMapper mapper = getSession().getMapper(
				LecturaFicherosSAPMapper.class);
		ProcessLogger.calInicio("operarLineasFichero.leerFichero");
		FileReader fr = new FileReader(fichero);
		BufferedReader bf = new BufferedReader(fr);
		String linea;
		// One-based line counter, used only in the end-of-line trace.
		int i = 0;
		while ((linea = bf.readLine()) != null) {
			i++;
			try {
				// Only a completely empty line is skipped here; a line of spaces goes on to
				// parsing and fails the numeric order check.
				if ("".equals(linea)) {
					ProcessLogger.traza("- Linea en blanco, no se trata");
					continue;
				}
				if (linea
						.equals("0172232363#M999000003#00000000095203006981")) {
					System.out.print("hola");
				}

				ProcessLogger.traza("** Linea: " + linea);
				String error = "";
				// Expected fields are order number, manufacturer code and optional replacement
				// serial; a line with a single field throws ArrayIndexOutOfBoundsException at
				// valores[1], which the per-line catch turns into a rollback.
				String[] valores = linea.split(separador);
				int totalEnLinea = valores.length;
				// The order number is taken exactly as split; surrounding spaces make it fail the
				// numeric parse.
				String nPedidoSap = valores[0];
				// Comprobamos si el número de pedido Sap es numérico o no.
				Long nPedidoSap1 = verCorrguirNPedidoSap(nPedidoSap);
				// A null from the parse skips the line without writing any error to the interface
				// table.
				if (nPedidoSap1 == null) {
					ProcessLogger
							.traza("** Error en la linea, el número de pedido no es numérico.");
					continue;
				} else {
					// Writing the parsed Long back drops leading zeros, so 000123 becomes 123 in
					// every later query.
					nPedidoSap = String.valueOf(nPedidoSap1);
					String codigoSap = valores[1];
					// A los códigos del tipo "CLLARIO-M" les tenemos que
					// quitar el guión del medio
					int tieneGuion = codigoSap.indexOf("-");
					// replaceAll removes every hyphen, not just the first: AB-C-D becomes ABCD.
					// The hyphen has no special meaning as a regular expression here.
					if (tieneGuion != -1) {
						codigoSap = codigoSap.replaceAll("-", "");
					}

					// Stays empty when the line has only two fields; the empty serial then flows
					// through the checks, and the parents history insert is skipped for it.
					String nSerieSustitucion = "";
					if (totalEnLinea > 2) {
						nSerieSustitucion = valores[2];
						String nSerieSustitucionValido = "";
						// Quitamos los 0 del número de serie de Sustitución
						nSerieSustitucionValido = eliminarCerosDeNumeroDeSerieSustitucion(nSerieSustitucion);
						int lilongitudNumSer = nSerieSustitucionValido.length();
						ProcessLogger.traza("-Antes lilongitudNumSer. "
								+ lilongitudNumSer);
						ProcessLogger.traza("-Antes codigoSap. " + codigoSap);
						// Only for these three codes is the stripped serial handed to
						// Utils.rellenarConCeros with the maximum length from recuperarLongMascara
						// and its current length. When no mask row exists the length is an empty
						// string and parseInt throws, failing the line.
						if ("M999002005".equals(codigoSap)
								|| "V000000170".equals(codigoSap)
								|| "V000000110".equals(codigoSap)) {
							String LogMascara = recuperarLongMascara(codigoSap);
							int liLogMascara = Integer.parseInt(LogMascara);
							if (lilongitudNumSer < liLogMascara) {
								nSerieSustitucionValido = Utils
										.rellenarConCeros(nSerieSustitucionValido,
												liLogMascara, lilongitudNumSer);
							}
						}
						// The upper-cased, trimmed value is what every later check, comparison and
						// write uses as the replacement serial.
						nSerieSustitucion = nSerieSustitucionValido.trim()
								.toUpperCase(); // ponemos todo el quejete en
												// mayúsculas, y quitamos los
												// espacios.
					}
					ProcessLogger.traza("## Numero pedido SAP:" + nPedidoSap
							+ " -Codigo SAP: " + codigoSap
							+ " -Numero serie de Sustitucion:"
							+ nSerieSustitucion);
					// Hay códigos que aún siendo distintos tienen el mismo
					// significado, hay que mapearlos.
					String codigoMapeo = mapper
							.senSelectNumeroCodFabSSAP(codigoSap);
					if (codigoMapeo == null) {
						codigoMapeo = codigoSap.toUpperCase();
					}
					ProcessLogger.traza("## El codigo de mapeo es: "
							+ codigoMapeo);
					// The order number and the mapped code together identify the interface row for
					// this line.
					HashMap<String, String> parametros = new HashMap<String, String>();
					parametros.put("N_SAP", nPedidoSap);
					parametros.put("COD_FAB", codigoMapeo);

					// The returned value is the interface row's sequence; every error and success
					// mark below is written against it. A null means the order is not in the
					// interface table and the line is only logged.
					String resultado = mapper
							.senSelectNumeroSAP(parametros);
					if (resultado != null) {
						String lsValor = resultado;
						ProcessLogger.traza("## Numero de SAP en Tabla TER_INTER_SSAP:"
								+ lsValor);
						String seq_inter_ssap = lsValor;
						List<HashMap<String, Object>> resultado2 = null;

						// Same order number and mapped code, used to fetch the order line that the
						// replacement applies to.
						HashMap<String, String> parametros2 = new HashMap<String, String>();
						parametros2.put("NUM_PEDIDO", nPedidoSap);
						parametros2.put("COD_MAPEO", codigoMapeo);

						resultado2 = mapper
								.senSelectNumeroCodFabMasSSAP(parametros2);
						// Only the first row is used. An empty result writes nothing, but control
						// still reaches the per-line commit.
						if (resultado2 != null && resultado2.size() > 0) {
							HashMap<String, Object> aux = (HashMap<String, Object>) resultado2
									.get(0);
							// Read here for sustitutoEnLaSolicitud; the same column is read again
							// as ordNumQuery for the later updates.
							String ordNum = String.valueOf(aux.get("ORDNUM"));

							// 0. Comprobaciones de errores (mascaras y que no
							// esté en otro elemento de mismo SAP)
							boolean bComprobacionErrores = comprobarMascaras(
									nSerieSustitucion, codigoMapeo,
									seq_inter_ssap, codigoMapeo,
									nSerieSustitucion);
							// comprobarMascaras has already written its own message and committed.
							// This call writes the same message again against the same sequence.
							if (!bComprobacionErrores) {
								ProcessLogger
										.traza("## No existe registro a actualizar. Grabamos error.");
								// numSerie is whatever esNSValido left during comprobarMascaras,
								// so the text reflects the mask last tried.
								error = (numSerie != null && numSerie.getMensaje() != null) ? numSerie
										.getMensaje()
										: "El numero de serie se corresponde con el de otro tipo de terminal";
								grabarErroresEnBBDD(nSerieSustitucion, error,
										seq_inter_ssap);
								continue;
							}

							// Comprobamos que el número de serie de
							// sustitución no exista en otro elemento con
							// mismo SAP.
							String comprobarNssRepetidoEnNumPed = comprobarNoEsteEnOtroElementoConMismoSap(
									nPedidoSap, codigoMapeo,
									nSerieSustitucion);
							// The literal no means the pair may go on; any other value is the
							// error text to store. The call also records the key in nPedidonSS and
							// sets lbleerSig, and neither change is undone if a later step of the
							// line fails.
							if (!"no".equals(comprobarNssRepetidoEnNumPed)) {
								error = comprobarNssRepetidoEnNumPed;
								ProcessLogger.traza(error);
								grabarErroresEnBBDD(nSerieSustitucion, error,
										seq_inter_ssap);
								continue;
							}

							// SI EL NUMERO DE SERIE EXISTE PERO EN OTRO
							// NUMERO DE PEDIDO
							if (lbleerSig) {
								continue;
							}

							// FIN Comprobaciones de errores (mascaras y que no
							// esté en otro elemento de mismo SAP)
							// 1. Comprobar que el número de serie no está en
							// otra solicitud.
							boolean existeSustSol = sustitutoEnLaSolicitud(
									nSerieSustitucion, ordNum);
							// Rejects a serial that is already a replacement inside the same
							// request, identified by ORDNUM.
							if (existeSustSol) {
								error = "Error. El seriado ya está registrado como sustituto en la solicitud";
								grabarErroresEnBBDD(nSerieSustitucion, error,
										seq_inter_ssap);
								continue;
							}

							// 2. Cojo los datos de la BBDD.
							String ordNumQuery = String.valueOf(aux
									.get("ORDNUM"));
							// A null FECHA becomes the string null through String.valueOf; it is
							// turned into an empty date further down.
							String fechaEntrega = String.valueOf(aux
									.get("FECHA"));
							String codigoEstadoQuery = String.valueOf(aux
									.get("ESTCOD"));
							String organizacionQuery = String.valueOf(aux
									.get("ORGCOD"));
							String ordOrdenQuery = String.valueOf(aux
									.get("ORDORDEN"));
							String provinciaQuery = String.valueOf(aux
									.get("CODPROV"));
							// NUMSERIE is the faulty serial on the order line; it is the NUM_SERIE
							// or SER_AVERIA sent with most later writes.
							String nSerieSustitucionQuery = String.valueOf(aux
									.get("NUMSERIE"));

							// 3. Comprobaciones de Baja lógica.
							TerminalesRadioCommon tradio = new TerminalesRadioCommon(
									this.getSession());
							// First of two baja lógica checks in the order's organisation and
							// province: this one uses the faulty serial from the order line, the
							// next uses the replacement serial; either one stops the line with its
							// own message.
							boolean bajaLogicaSustituto = tradio
									.numSerieBajaLogica(organizacionQuery,
											provinciaQuery,
											nSerieSustitucionQuery);
							if (bajaLogicaSustituto) {
								error = "Error. El Número de serie sustituido está de Baja Lógica y no puede realizarse la sustitución.";
								grabarErroresEnBBDD(nSerieSustitucion, error,
										seq_inter_ssap);
								continue;
							}

							boolean bajaLogicaSusutituido = tradio
									.numSerieBajaLogica(organizacionQuery,
											provinciaQuery,
											nSerieSustitucion);
							if (bajaLogicaSusutituido) {
								error = "Error. El Sustituto está de Baja Lógica.";
								grabarErroresEnBBDD(nSerieSustitucion, error,
										seq_inter_ssap);
								continue;
							}
							// Comprobaciones de Baja lógica.

							boolean bloqueado = tradio
									.estaBloqueado(codigoMapeo);
							// The element type itself, by mapped code, must not be blocked; this
							// runs after both serial-level checks.
							if (bloqueado) {
								error = "Error. El tipo de elemento está bloqueado.";
								grabarErroresEnBBDD(nSerieSustitucion, error,
										seq_inter_ssap);
								continue;
							}

							// Compared ignoring case so the string null produced from a missing
							// date is sent as an empty delivery date to every later write.
							if ("NULL".equalsIgnoreCase(fechaEntrega)) {
								fechaEntrega = "";
							}
							ProcessLogger.traza("--Fecha Entrega:"
									+ fechaEntrega + ":");

							ProcessLogger
									.traza("##### nSerieSustitucionQuery: "
											+ nSerieSustitucionQuery);
							// Case-insensitive because the replacement serial was upper-cased
							// while the stored faulty serial may not be.
							if (nSerieSustitucionQuery
									.equalsIgnoreCase(nSerieSustitucion)) {
								error = "El número de serie averiado es igual al número de serie de sustitución";
								grabarErroresEnBBDD(nSerieSustitucion, error,
										seq_inter_ssap);
								continue;
							}

							// -- Obtenemos el padre del aparato a poner como
							// averiado.
							String padre = obtenerPadre(nSerieSustitucionQuery);
							// -- Comprobamos que el elemento que queremos poner
							// como averiado pueda ser sustituido
							// por la Retroalimentación.
							String validacionRetroalimentacion = this
									.realizarValidacionesRetroalimentacion(nSerieSustitucion,
											organizacionQuery,
											provinciaQuery, codigoMapeo);
							// Any message from the dependency, reposition or transfer checks stops
							// the line; solAveria, set by the same call, matters only for lines
							// that get past here.
							if (!"no".equals(validacionRetroalimentacion)) {
								error = validacionRetroalimentacion;
								grabarErroresEnBBDD(nSerieSustitucion, error,
										seq_inter_ssap);
								continue;
							}

							// -- Comprobar que el número de serie de
							// sustitución existe en la BBDD.
							HashMap<String, String> resultado3 = new HashMap<String, String>();
							// Splits the work in two: a row for the replacement serial in
							// maintenance data means the element exists and is updated or moved;
							// no row means an element is reused or created.
							resultado3 = mapper
									.selectExisteNssEnMantenimiento(nSerieSustitucion);

							// Si ya hay datos de este número de serie de
							// sustitución. ACTUALIZAMOS.
							if (resultado3 != null && resultado3.size() != 0) {
								// TIPO T selects the terminal statements below; any other value
								// takes the accessory branch.
								String tipo = String.valueOf(resultado3
										.get("TIPO"));
								String organizacion = String.valueOf(resultado3
										.get("ORGANIZACION"));
								String provincia = String.valueOf(resultado3
										.get("PROVINCIA"));
								ProcessLogger.traza("====>tipo: " + tipo
										+ " ---organizacion: " + organizacion
										+ " ----provincia: " + provincia
										+ " ----fecha entrega: " + fechaEntrega);
								// ponemos al elemento origen con número de
								// serie de sustitución sin padre
								if (!Utils.esCadenaVacia(nSerieSustitucion)) {
									// Parents history with process code 7 is written only when a
									// replacement serial is present.
									insertarHistoricoPadres(ordNumQuery,
											ordOrdenQuery,
											nSerieSustitucionQuery,
											codigoMapeo, padre,
											nSerieSustitucion, "7");
								}
								// When selectSolMto found the replacement in another fault
								// request, nothing is moved or made operative; only the
								// last-substitution data are refreshed.
								if (!solAveria) { // Significa que puede tener
													// sustituto.
									if (!organizacionQuery.equals(organizacion)
											|| !provinciaQuery
													.equals(provincia)) {
										// Reached only when the element's current organisation or
										// province differs from the order's; if both match, the
										// move, destination history, logistics and feedback steps
										// are all skipped, yet pasarAOperativo still runs.
										if (tipo.equals("T")) {
											actualizarTerminales(
													nSerieSustitucion,
													organizacionQuery,
													provinciaQuery,
													nPedidoSap, fechaEntrega,
													padre,
													nSerieSustitucionQuery);
										} else { // tipo = A
											actualizarAccesorios(
													nSerieSustitucion,
													organizacionQuery,
													provinciaQuery,
													nPedidoSap, fechaEntrega,
													padre,
													nSerieSustitucionQuery);
										}

										// One destination-history row per relocation, written
										// after the element row has been updated.
										insertarHistoricoDestinoTerminales(
												tipo, codigoMapeo,
												nSerieSustitucion,
												organizacionQuery,
												provinciaQuery);

										if (tipo.equals("T")) {
											// Supply logistics are touched only when the pack
											// identifier is not NULO; an existing row is updated
											// only when its organisation or dependency differs
											// from the order's, and a missing one is inserted.
											String identificaCod_Pack = selectIdentificaTerminal(codigoMapeo);
											if (!identificaCod_Pack
													.equals("NULO")) {
												ArrayList<String> existeSuministro = selectSuministros(nSerieSustitucion);
												// selectSuministros returns either an empty list or
												// exactly two entries, organisation then dependency,
												// so get(1) is safe inside this branch.
												if (existeSuministro.size() > 0) {
													String organizacionObtenida = existeSuministro
															.get(0);
													String dependenciaObtenida = existeSuministro
															.get(1);
													if (!organizacionObtenida
															.equals(organizacionQuery)
															|| !dependenciaObtenida
																	.equals(provinciaQuery)) {
														updateTerLogSuministros(
																organizacionQuery,
																provinciaQuery,
																nSerieSustitucion,
																nPedidoSap,
																fechaEntrega,
																padre,
																nSerieSustitucionQuery);
													}
												} else {
													insertTerLogSuministros(
															identificaCod_Pack,
															organizacionQuery,
															provinciaQuery,
															nSerieSustitucion,
															nPedidoSap,
															fechaEntrega,
															padre,
															nSerieSustitucionQuery);

												}
											}
										} else {
											// Accessory logistics follow the same rule, keyed on
											// the identifier from selectIdentificaTerAccesorios; a
											// null or empty identifier skips them.
											String identificaAccesorio = selectIdentificaTerAccesorios(codigoMapeo);
											if (!Utils
													.esCadenaVacia(identificaAccesorio)) {
												ArrayList<String> existeEnLogAcc = selectExisteEnLogisticaAccesorio(nSerieSustitucion);
												if (existeEnLogAcc != null
														&& existeEnLogAcc
																.size() > 0) {
													String organizacionObtenida = existeEnLogAcc
															.get(0);
													String dependenciaObtenida = existeEnLogAcc
															.get(1);
													if (!organizacionObtenida
															.equals(organizacionQuery)
															|| !dependenciaObtenida
																	.equals(provinciaQuery)) {
														updateTerLogAccesorios(
																organizacionQuery,
																provinciaQuery,
																nSerieSustitucion,
																nPedidoSap,
																fechaEntrega,
																padre,
																nSerieSustitucionQuery);
													}
												} else {
													insertEnTerLogAccesorios(
															organizacionQuery,
															provinciaQuery,
															identificaAccesorio,
															nSerieSustitucion,
															nPedidoSap,
															fechaEntrega,
															padre,
															nSerieSustitucionQuery);
												}
											}
										}

										String ter_tipo_retro = "1"; // Sustitutos
										String ter_pantalla = "5"; // Proceso
										// Feedback type 1 is written only for relocated existing
										// elements; the reuse/create path below writes type 0.
										insertarEnRetroalimentacion(
												nSerieSustitucion,
												codigoMapeo, ter_tipo_retro,
												ter_pantalla);
									}
									// Runs for every existing element not held by another fault
									// request, whether it was relocated or not.
									pasarAOperativo(tipo, codigoMapeo,
											nSerieSustitucion, nPedidoSap,
											fechaEntrega,
											nSerieSustitucionQuery, padre);
								} else { // no se crea ningún aparato porque
											// otra solicitud lo engancha
									ProcessLogger
											.traza("El numero de sustitución "
													+ nSerieSustitucion
													+ " está en otra solicitud de averia sin numero de serie de sustitución:");
									ProcessLogger
											.traza("No generamos el aparato pero se realiza la sustitución pero se modifican los datos de la sustitución.");
									// Uses the same mapper updates as pasarAOperativo with
									// NO_ESTADO set and writes no states history.
									actualizarUltimaSustitución(tipo,
											codigoMapeo, nSerieSustitucion,
											nPedidoSap, fechaEntrega,
											nSerieSustitucionQuery, padre);
								}
								// cambiamos nSerie de avería a
								// N_Serie_Sustitución
								actualizarEstadoYNSS(codigoEstadoQuery,
										nSerieSustitucion, ordNumQuery,
										ordOrdenQuery);
								// The order line has just received the new serial and state; both
								// writes and this success mark are committed together at the end
								// of the line, so a failure here undoes all three.
								grabarAciertoEnBBDD(nSerieSustitucion,
										seq_inter_ssap);
							} else { // SINO EXISTE LA INFORMACION MIRAMOS EN
										// BLANCOS Y NULOS
								ProcessLogger.traza("##Se creara el elemento.");
								if (!Utils.esCadenaVacia(nSerieSustitucion)) {
									// Same parents-history rule as the existing-element path:
									// written only for a non-empty replacement serial.
									insertarHistoricoPadres(ordNumQuery,
											ordOrdenQuery,
											nSerieSustitucionQuery,
											codigoMapeo, padre,
											nSerieSustitucion, "7");
								}

								// -- Miramos si existe un elemento del mismo
								// tipo, con mismo padre, en la misma
								// organización y provincia sin número de serie.
								String codigoSecuencial = verSiExisteElementoSinNumerodeSerie(
										codigoMapeo, organizacionQuery,
										provinciaQuery, padre);
								// nulo is the sentinel from verSiExisteElementoSinNumerodeSerie
								// for no reusable element; any other value identifies a row
								// without a serial, which reutilizacion fills in instead of
								// inserting a new element.
								if (!"nulo".equals(codigoSecuencial)) {
									// -- Se realiza la reutilización
									reutilizacion(codigoSecuencial,
											nSerieSustitucion, nPedidoSap,
											fechaEntrega,
											nSerieSustitucionQuery);
								} else {

									// -- Comprobamos si es un accesorio o un
									// terminal el reprocesado
									ArrayList<String> valor = selectEsTerminalOAccesorio(codigoMapeo);
									// The list is either empty or holds TER_ACC then DESCRIPCION;
									// an empty list throws here and the line is rolled back.
									// DESCRIPCION is passed on as the body or description of the
									// new row.
									String val = valor.get(0);
									String cuerpo = valor.get(1);
									String terOAcc = "";
									// Only T means terminal; any other value, including the string
									// null from a missing column, is treated as an accessory.
									if (val.equals("T")) {
										terOAcc = "T"; // Cuando es terminal =
														// T, cuando es
														// accesorio = A
									} else {
										terOAcc = "A";
									}

									// -- Insertamos un registro con los valores
									// del número de sustitución en historico de
									// estados.
									insertarHistoricoEstados(
											nSerieSustitucion, codigoMapeo);

									// For a new element the order is: states history, destination
									// history, element row, then logistics.
									insertarHistoricoDestinoTerminales(terOAcc,
											codigoMapeo, nSerieSustitucion,
											organizacionQuery, provinciaQuery);
									if (terOAcc.equals("T")) {
										// The new terminal row takes the order's organisation and
										// province, the parent and the faulty serial it replaces.
										insertarEnTerTerminal(
												nSerieSustitucion,
												organizacionQuery, cuerpo,
												provinciaQuery, codigoMapeo,
												nPedidoSap, fechaEntrega,
												padre, nSerieSustitucionQuery);

										// Same logistics rule as in the existing-element path,
										// except that NULO is compared ignoring case here.
										String identificaCod_Pack = selectIdentificaTerminal(codigoMapeo);
										if (!identificaCod_Pack
												.equalsIgnoreCase("NULO")) {
											ArrayList<String> existeSuministro = selectSuministros(nSerieSustitucion);
											if (existeSuministro.size() > 0) {
												String organizacionObtenida = existeSuministro
														.get(0);
												String dependenciaObtenida = existeSuministro
														.get(1);
												if (!organizacionObtenida
														.equals(organizacionQuery)
														|| !dependenciaObtenida
																.equals(provinciaQuery)) {
													updateTerLogSuministros(
															organizacionQuery,
															provinciaQuery,
															nSerieSustitucion,
															nPedidoSap,
															fechaEntrega,
															padre,
															nSerieSustitucionQuery);
												}
											} else {
												insertTerLogSuministros(
														identificaCod_Pack,
														organizacionQuery,
														provinciaQuery,
														nSerieSustitucion,
														nPedidoSap,
														fechaEntrega, padre,
														nSerieSustitucionQuery);
											}
										}
									} else {
										// New accessory row; its parameter names differ from the
										// terminal insert (CODIGO_ORGANIZACION, COD_PROVINCIA,
										// DESCRIPCION).
										insertEnTerAccesorios(
												organizacionQuery, cuerpo,
												provinciaQuery, codigoMapeo,
												nSerieSustitucion, nPedidoSap,
												fechaEntrega, padre,
												nSerieSustitucionQuery);

										String identificaAccesorio = selectIdentificaTerAccesorios(codigoMapeo);
										if (!Utils
												.esCadenaVacia(identificaAccesorio)) {
											ArrayList<String> existeEnLogAcc = selectExisteEnLogisticaAccesorio(nSerieSustitucion);
											// No null test is needed here, since
											// selectExisteEnLogisticaAccesorio always returns a
											// list, possibly empty.
											if (existeEnLogAcc.size() > 0) {
												String organizacionObtenida = existeEnLogAcc
														.get(0);
												String dependenciaObtenida = existeEnLogAcc
														.get(1);
												if (!organizacionObtenida
														.equals(organizacionQuery)
														|| !dependenciaObtenida
																.equals(provinciaQuery)) {
													updateTerLogAccesorios(
															organizacionQuery,
															provinciaQuery,
															nSerieSustitucion,
															nPedidoSap,
															fechaEntrega,
															padre,
															nSerieSustitucionQuery);
												}
											} else {
												insertEnTerLogAccesorios(
														organizacionQuery,
														provinciaQuery,
														identificaAccesorio,
														nSerieSustitucion,
														nPedidoSap,
														fechaEntrega, padre,
														nSerieSustitucionQuery);
											}
										}
									}
								}
								// Feedback type 0 is written for both reuse and creation of the
								// element.
								String ter_tipo_retro = "0";
								String ter_pantalla = "5"; // Proceso
								insertarEnRetroalimentacion(nSerieSustitucion,
										codigoMapeo, ter_tipo_retro,
										ter_pantalla);

								// cambiamos nSerie de avería a
								// N_Serie_Sustitución
								actualizarEstadoYNSS(codigoEstadoQuery,
										nSerieSustitucion, ordNumQuery,
										ordOrdenQuery);
								// Same closing pair as the existing-element path: order state and
								// serial first, then the success mark.
								grabarAciertoEnBBDD(nSerieSustitucion,
										seq_inter_ssap);

							}
							ProcessLogger
									.traza("## El Registro se ha actualizado correctamente.");
						}
					} else {
						// No interface row matches this order and code; nothing is written, and
						// the line is still committed below.
						ProcessLogger
								.traza("## NO existe el numero de SAP en Tabla de Enviados. No se Trata.");
					}
				}
				// Commits the line's writes; every continue above skips this point.
				getSession().commit();
				ProcessLogger
						.traza("******************** FIN LEEMOS LINEA " + i
								+ " ***********************");
			} catch (Exception ex) {
				// Any failure on the line rolls back its uncommitted writes, and reading continues
				// with the next line; keys already added to nPedidonSS for the line remain.
				ProcessLogger.error(ex);
				getSession().rollback();
			}
		}
		ProcessLogger.calFinal("operarLineasFichero.leerFichero");
		bf.close();
		fr.close();
	}

	/**
	 * Comprobamos si el número de pedido de SAP es numérico o no.
	 * 
	 * @param pedidoSap
	 */
	private Long verCorrguirNPedidoSap(String pedidoSap) {
		// Returns null instead of throwing so the caller can skip the line. Long.parseLong accepts
		// an optional sign and digits only: 0042 gives 42, while an empty value, a space or a
		// value beyond the long range gives null.
		ProcessLogger.calInicio("verCorrguirNPedidoSap");
		Long resultado = null;
		try {
			resultado = new Long(Long.parseLong(pedidoSap));
		} catch (Exception e) {
			ProcessLogger
					.traza("- El número de pedido no es numérico. Error: "
							+ e.toString());
		}
		ProcessLogger.calFinal("verCorrguirNPedidoSap");
		return resultado;
	}

	/**
	 * Quitamos los 0 del número de serie de sustitución.
	 * 
	 * @param nSerieSustitucion
	 */
	private String eliminarCerosDeNumeroDeSerieSustitucion(
			String nSerieSustitucion) {
		ProcessLogger.calInicio("eliminarCerosDeNumeroDeSerieSustitucion");
		// Finds the first character that is not 0 and cuts everything before it: 0070 becomes 70.
		// If every character is 0 the loop never breaks, valorAcortar stays 0 and the value comes
		// back unchanged, so 000 stays 000; an empty string returns empty.
		int totales = nSerieSustitucion.length();
		int ii = 0;
		int valorAcortar = 0;
		for (ii = 0; ii < totales; ii++) {
			char val = nSerieSustitucion.charAt(ii);
			if (val != '0') {
				valorAcortar = ii;
				break;
			}
		}
		String valorADevolver = nSerieSustitucion.substring(valorAcortar,
				nSerieSustitucion.length());
		ProcessLogger.traza("-- Numero de Serie despues de quitar los 0: "
				+ valorADevolver);
		ProcessLogger.calFinal("eliminarCerosDeNumeroDeSerieSustitucion");
		return valorADevolver;
	}

	/**
	 * Recuperamos el máximo numero de caracteres que puede tener cada elenmento
	 * 
	 * @param codigoSap
	 */
	private String recuperarLongMascara(String codigoSap) throws Exception {
		ProcessLogger.calInicio("recuperarLongMascara");
		LecturaFicherosSAPMapper mapper = getSession().getMapper(
				LecturaFicherosSAPMapper.class);
		// Returns LONG_MAX from the first mask row for the code, or an empty string when no row
		// exists.
		String resultado = "";

		List<HashMap<String, Object>> aux = mapper.selectLogMascara(codigoSap);
		if (aux != null && aux.size() != 0) {
			HashMap<String, Object> lvAux = (HashMap<String, Object>) aux
					.get(0);
			resultado = String.valueOf(lvAux.get("LONG_MAX"));
		}

		ProcessLogger.calFinal("recuperarLongMascara");
		return resultado;
	}

	/**
	 * @param lsNumSerie
	 * @param lsCodFab
	 * @return boolean indicando si corresponde con la máscara
	 * @throws Exception
	 */
	private boolean comprobarMascaras(String lsNumSerie, String lsCodFab,
			String seq_inter_ssap, String codigo_sap, String numeroSerieSustitucion)
			throws Exception {
		// Wraps esNSValido; on failure it writes the mask message, or the fixed fallback when no
		// mask object was built, against the interface row, which also commits, and returns false.
		ProcessLogger.calInicio("comprobarMascaras");
		boolean isNsValido = esNSValido(lsNumSerie, lsCodFab);
		if (!isNsValido) {
			String lsErrorMsj = null;
			if (numSerie != null && numSerie.getMensaje() != null) {
				lsErrorMsj = numSerie.getMensaje();
			} else {
				lsErrorMsj = "El numero de serie se corresponde con el de otro tipo de terminal";
			}
			grabarErroresEnBBDD(numeroSerieSustitucion, lsErrorMsj, seq_inter_ssap);
			return false;
		}
		ProcessLogger.calFinal("comprobarMascaras");
		return true;
	}

	/**
	 * With masks defined for the code, the serial is valid when any of them accepts it; masks are
	 * tried in query order and the loop stops at the first match. With no masks, the serial is
	 * valid unless it fits the mask of a different code, as decided by esNSDeOtroTerminal.
	 */
	public boolean esNSValido(String lsNumSerie, String lsCodFab)
			throws Exception {
		ProcessLogger.calInicio("esNSValido");
		LecturaFicherosSAPMapper mapper = getSession().getMapper(
				LecturaFicherosSAPMapper.class);
		boolean isValido = false;

		// Cleared first so that a mask from an earlier line cannot supply the error text for this
		// one.
		numSerie = null;
		List<HashMap<String, String>> listaMascaras = mapper
				.getMascaraSegunCodFab(lsCodFab);
		if (listaMascaras.size() == 0) {
			isValido = !esNSDeOtroTerminal(lsNumSerie, lsCodFab);
		}

		for (int i = 0; i < listaMascaras.size(); i++) {
			HashMap<String, String> result = listaMascaras.get(i);
			if ((result != null) && (result.size() > 0)) {
				// Getting the mask results
				String lsMascara = result.get("MASCARA");
				// LONGMAX and LONGMIN pass through String.valueOf before parseInt, so a numeric
				// column value works; a missing column becomes the string null and parseInt
				// throws, failing the line.
				String lsLongMax = String.valueOf(result.get("LONGMAX"));
				String lsLongMin = String.valueOf(result.get("LONGMIN"));
				String lsPlaceHolder = result.get("CARACTERDEF");
				ProcessLogger.traza("---lsMascara:" + lsMascara);
				ProcessLogger.traza("---lsLongMax:" + lsLongMax);
				ProcessLogger.traza("---lsLongMin:" + lsLongMin);
				ProcessLogger.traza("---lsPlaceHolder:" + lsPlaceHolder);

				numSerie = new NumSerie(lsMascara, Integer.parseInt(lsLongMin),
						Integer.parseInt(lsLongMax));
				// Nuestro Númbero de serie se compone de una máscara, el place
				// Holder y la longitud mínima y máxima
				if (!Utils.esCadenaVacia(lsPlaceHolder)) {
					numSerie.setPlaceHolder(lsPlaceHolder);
				}
				// After the loop numSerie holds the accepting mask, or the last one tried when
				// none accepted the serial.
				isValido = numSerie.cumpleMascara(lsNumSerie);
				if (isValido) {
					break;
				}
			}
		}
		ProcessLogger.calFinal("esNSValido");
		return isValido;
	}

	/**
	 * Scans every defined mask, and the first one the serial fits decides: true when that mask
	 * belongs to another code, false when it belongs to psCodFab. A serial that fits none, or an
	 * empty mask list, gives false. Example: masks for codes A then B, a serial that fits only B's
	 * mask and psCodFab A, returns true.
	 */
	public boolean esNSDeOtroTerminal(String psNumSerie, String psCodFab)
			throws Exception {
		ProcessLogger.calInicio("esNSDeOtroTerminal");
		LecturaFicherosSAPMapper mapper = getSession().getMapper(
				LecturaFicherosSAPMapper.class);

		ProcessLogger
				.traza(new StringBuilder()
						.append("* Se va a comprobar si el numero de serie del terminal: ")
						.append(psCodFab).append(" : ")
						.append("tiene correspondia con otro terminal.")
						.toString());

		boolean isValido = false;

		List<HashMap<String, Object>> param = mapper
				.getAllTerNumSerieMascaraCodFab();
		if (param != null && param.size() != 0) {
			int linumReg = param.size();
			for (int ii = 0; ii < linumReg && !isValido; ii++) {
				HashMap<String, Object> aux = (HashMap<String, Object>) param
						.get(ii);
				String lsMascara = String.valueOf(aux.get("MASCARA"));
				String lsLongMax = String.valueOf(aux.get("LONGMAX"));
				String lsLongMin = String.valueOf(aux.get("LONGMIN"));
				// CARACTERDEF stays a real null rather than the string null when absent, so the
				// esCadenaVacia test below decides whether a place-holder is set.
				String lsPlaceHolder = aux.get("CARACTERDEF") != null ? String
						.valueOf(aux.get("CARACTERDEF")) : null;
				String lsCodFab = String.valueOf(aux.get("ELECOFAB"));

				NumSerie loNumSerie = new NumSerie(lsMascara,
						Integer.parseInt(lsLongMin),
						Integer.parseInt(lsLongMax));

				if (!Utils.esCadenaVacia(lsPlaceHolder)) {
					loNumSerie.setPlaceHolder(lsPlaceHolder);
				}
				isValido = loNumSerie.cumpleMascara(psNumSerie);

				if (isValido) {
					if (!psCodFab.equals(lsCodFab)) {
						ProcessLogger
								.traza(new StringBuilder()
										.append("* El numero de serie introducido del terminal: ")
										.append(psCodFab)
										.append(" : ")
										.append("se corresponde con otro tipo de terminal: ")
										.append(lsCodFab).toString());
						return true;
					} else {
						return false;
					}
				}
			}
		} else {
			ProcessLogger.traza("Error al recuperar las mascaras de la BBDD");
		}
		ProcessLogger.calFinal("esNSDeOtroTerminal");
		return false;
	}

	/**
	 * @param numeroSerieSustitucion
	 * @param lsErrorMsj
	 */
	private void grabarErroresEnBBDD(String numeroSerieSustitucion,
			String lsErrorMsj, String sequencial) throws Exception {
		// Writes the message and the serial onto the interface row with this sequence and commits
		// at once, so the mark survives the caller's continue past the per-line commit. The commit
		// also covers anything written earlier on the same line.
		ProcessLogger.calInicio("grabarErroresEnBBDD");
		LecturaFicherosSAPMapper mapper = getSession().getMapper(
				LecturaFicherosSAPMapper.class);
		ProcessLogger.traza("** Inicio Update Error en BBDD**");

		HashMap<String, String> parametros = new HashMap<String, String>();
		parametros.put("NSS", numeroSerieSustitucion);
		parametros.put("ERROR", lsErrorMsj);
		parametros.put("SEQUENCIAL", sequencial);

		mapper.updateErrorEnTerInterSSAP(parametros);
		ProcessLogger.traza("** Fin Update Error en BBDD**");
		this.getSession().commit();
		ProcessLogger.calFinal("grabarErroresEnBBDD");
	}
	
	/**
	 * Comprobamos que el número de serie lo tenga ya en otro elemento del mismo
	 * número de pedido.
	 * 
	 * @param nSerieSustitucion
	 * @return
	 * @throws Exception
	 */
	private String comprobarNoEsteEnOtroElementoConMismoSap(
			String nPedidoSap, String codigoMapeo, String nSerieSustitucion)
			throws Exception {
		// Returns no, or an error text. A row in the parents-substitution data with a positive
		// interface count gives the already-registered error the first time the key appears and
		// the repeated error afterwards; with a zero count, a seen key gives the repeated error,
		// otherwise the key is recorded and lbleerSig set. Without that row, a row from the
		// process variant records the key and sets lbleerSig; otherwise the key alone decides:
		// seen gives the repeated error, new is recorded and no returned.
		ProcessLogger.calInicio("comprobarNoEsteEnOtroElementoConMismoSap");
		LecturaFicherosSAPMapper mapper = getSession().getMapper(
				LecturaFicherosSAPMapper.class);
		String error = "no";
		// Key joins order and serial: order 123 and serial AB7 give 123@AB7, so the same serial
		// under another order is a separate key.
		String id = nPedidoSap + "@" + nSerieSustitucion;
		// Reset on each call so that a skip decided for an earlier line does not carry over.
		lbleerSig = false;

		HashMap<String, String> result = new HashMap<String, String>();

		HashMap<String, String> parametros = new HashMap<String, String>();
		parametros.put("NSS", nSerieSustitucion);
		parametros.put("COD_FAB", codigoMapeo);
		parametros.put("NUM_PEDIDO", nPedidoSap);

		result = mapper
				.senSelectExisteEnTablaSustitucionDePadres(parametros);

		if (result != null && result.size() != 0) {
			// ORD_NUM and ORD_ORDEN are parsed into Integer for the count query; a missing or
			// non-numeric value throws and fails the line.
			Integer ord_num = Integer.parseInt(result.get("ORD_NUM"));
			Integer ord_orden = Integer.parseInt(result.get("ORD_ORDEN"));
			HashMap<String, Integer> parametros2 = new HashMap<String, Integer>();
			parametros2.put("ORD_NUM", ord_num);
			parametros2.put("ORD_ORDEN", ord_orden);

			Integer result2 = mapper
					.senSelectExisteEnTerInterSSAP(parametros2);
			
			// A positive count from the interface table decides which error text a first sighting
			// gets.
			if (result2 > 0) {
				boolean existe = existeEnHash(id);
				if (existe) {
					error = "Error. Número de serie repetido en mismo número de pedido.";
					ProcessLogger
							.traza("##Error. Número de serie repetido en mismo número de pedido.");
				} else {
					nPedidonSS.put(id, nSerieSustitucion);
					error = "Error. El seriado ya está registrado como sustituto en la solicitud";
					ProcessLogger
							.traza("##Error. Número de serie introducido por pantalla."
									+ " Introducimos en hash.");
				}
			} else {
				boolean existe = existeEnHash(id);
				if (existe) {
					error = "Error. Número de serie repetido en mismo número de pedido.";
					ProcessLogger
							.traza("##Error. Número de serie repetido en mismo número de pedido.");
				} else {
					nPedidonSS.put(id, nSerieSustitucion);
					lbleerSig = true;
					ProcessLogger.traza("## Introducimos en hash.");
				}
			}
		} else {
			// mirar si existe como nulo o se haya introducido por pantalla.
			HashMap<String, String> result3 = new HashMap<String, String>();

			HashMap<String, String> parametros3 = new HashMap<String, String>();
			parametros3.put("NSS", nSerieSustitucion);
			parametros3.put("COD_FAB", codigoMapeo);
			parametros3.put("NUM_PEDIDO", nPedidoSap);

			result3 = mapper
					.senSelectExisteEnTablaSustitucionDePadresProceso(parametros3);
			// A row here means the pair is skipped without any error, recording the key only if it
			// is new.
			if (result3 != null && result3.size() != 0) {
				lbleerSig = true;
				boolean existe = existeEnHash(id);
				if (!existe) {
					nPedidonSS.put(id, nSerieSustitucion);
				}
			} else {
				// Sino, miramos en el HASHMAP. si estan el SAP y el NSS esta
				// repetido.
				boolean existe = existeEnHash(id);
				if (existe) {
					error = "Error. Número de serie repetido en mismo número de pedido.";
				} else {
					nPedidonSS.put(id, nSerieSustitucion);
				}
			}
		}

		ProcessLogger.calFinal("comprobarNoEsteEnOtroElementoConMismoSap");
		return error;
	}

	/**
	 * @param id
	 * @return
	 */
	private boolean existeEnHash(String id) throws Exception {
		// Only tests the key in the static map; apart from logging, it changes nothing.
		ProcessLogger.calInicio("existeEnHash");
		boolean resul = false;
		if (nPedidonSS.containsKey(id)) {
			resul = true;
			ProcessLogger.traza("##- Si existe en la tabla hash:" + id + ":");
			ProcessLogger
					.traza("Error. Número de serie repetido en mismo número de pedido.");
		} else {
			ProcessLogger.traza("##- No existe en la tabla hash:" + id + ":");
		}
		ProcessLogger.calFinal("existeEnHash");
		return resul;
	}

	/**
	 * Obtenemos el número de serie del padre del elemento averiado
	 * 
	 * @param nserie
	 * @return String regresamos el nserie del padre.
	 * @throws Exception
	 */
	private String obtenerPadre(String nserie) throws Exception {
		// The mapper's result for the faulty serial is returned unchanged and used as PADRE in the
		// history, update and insert calls.
		ProcessLogger.calInicio("obtenerPadre");
		LecturaFicherosSAPMapper mapper = getSession().getMapper(
				LecturaFicherosSAPMapper.class);

		String result = mapper.obtenerPadre(nserie);
		ProcessLogger.traza("-- El padre es: " + result);
		ProcessLogger.calFinal("obtenerPadre");
		return result;
	}

	/**
	 * Comprobamos que puede ser o no sustituido por la retroalimentación.
	 * 
	 * @return String "no" si puede ser sustituido, o el mensaje de error.
	 * @throws Exception
	 */
	private String realizarValidacionesRetroalimentacion(String nSerieSustitucion, String org1,
			String dep, String codFab) throws Exception {
		// Returns no or a message. The dependency check short-circuits the rest. After it, the
		// reposition and transfer checks run in turn and each overwrites error, so when both
		// apply, the transfer message is returned. The final query always runs on this path and
		// sets solAveria whatever the message is.
		ProcessLogger.calInicio("realizarValidacionesRetroalimentacion");
		LecturaFicherosSAPMapper mapper = getSession().getMapper(
				LecturaFicherosSAPMapper.class);

		TerminalesRadioCommon tradio = new TerminalesRadioCommon(this.getSession());

		String error = "no";
		// -- Verificar que el tipo de elemento no esté de baja lógica en la
		// dependencia.
		boolean blCta = tradio.numSerieBajaLogicaCta(org1, dep, codFab);
		// Checks the element type, by organisation, dependency and code, not the serial itself.
		if (blCta) {
			error = "El tipo de elemento está de baja en la Dependencia.";
		} else {

			// -- Verificar que el número de serie no se haya solicitado una
			// reposición/recuperación.
			String lvAux = null;
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("value", nSerieSustitucion);

			ArrayList<String> list = new ArrayList<String>();
			// Status values handed to selectNumSerie as a list together with the serial; a
			// non-empty NUMSERIE in the result marks a pending reposition or recovery.
			list.add("6");
			list.add("5");
			list.add("3");
			list.add("7");
			map.put("list", list);

			ProcessLogger.traza("-- Inicio consulta SELECT_NUM_SERIE en Retroalimentacion.");

			HashMap<String, String> resultado = mapper.selectNumSerie(map);

			boolean lbReposicion = false;
			if (resultado != null && resultado.size() != 0) {
				lvAux = resultado.get("NUMSERIE");
				if (!Utils.esCadenaVacia(lvAux)) {
					lbReposicion = true;
				}
			}

			if (lbReposicion) {
				error = "El elemento no se puede actualizar por que tiene un solicitud de reposición/recuperación pendiente.";
			}
			ProcessLogger.traza("-- Fin consulta SELECT_NUM_SERIE en Retroalimentacion.");

			// -- Verificar que el número de serie no tenga un trasvase pendiente
			ProcessLogger.traza("-- Inicio consulta TIENE_TRASVASE_FUERA_SERVICIO en Retroalimentacion.");
			boolean lbTrasvase = false;
			String resultadoTrasvase = mapper
					.tieneTrasvaseFueraServicio(nSerieSustitucion);
			// Any non-null result, even an empty string, counts as a pending transfer.
			if (resultadoTrasvase != null) {
				lbTrasvase = true;
			}

			if (lbTrasvase) {
				error = "El elemento no se puede actualizar porque tiene un trasvase pendiente.";
			}
			ProcessLogger.traza("-- Fin consulta TIENE_TRASVASE_FUERA_SERVICIO en Retroalimentacion.");

			// -- Verificar si el número de serie a actualizar está en alguna
			// solicitud de averia sin número de serie
			// de sustitución.
			ProcessLogger.traza("-- Inicio consulta SELECT_SOL_MTO en Retroalimentacion.");
			// Reset before the query so the value reflects only this serial; when the dependency
			// check fails this point is not reached and the previous value remains, but the caller
			// stops the line in that case.
			solAveria = false;

			String resultadoSelect = mapper.selectSolMto(nSerieSustitucion);
			if (resultadoSelect != null) {
				solAveria = true;
			}
		}
		ProcessLogger.traza("-- Fin consulta SELECT_SOL_MTO en Retroalimentacion");
		ProcessLogger
				.calFinal("**realizarValidacionesRetroalimentacion");
		return error;
	}

	/**
	 * Insertamos en histórico de padres
	 * 
	 * @param psOrdNum
	 * @param psOrdOrden
	 * @param lsNumSerie
	 * @param lsCodFab
	 * @param lsPadre
	 * @throws Exception
	 */
	private void insertarHistoricoPadres(String psOrdNum, String psOrdOrden,
			String lsNumSerie, String lsCodFab, String lsPadre,
			String lsNumSerieSust, String lsProceso) throws Exception {
		// Writes one parents-history row linking the faulty serial, its code and its parent to the
		// replacement serial. The replacement's own code and parent code come from
		// getSelectInfoSustituto when that finds the serial; otherwise they default to the faulty
		// element's code and parent. Example: no stored data for the replacement gives
		// COD_FAB_SUST equal to COD_FAB.
		ProcessLogger.calInicio("insertarHistoricoPadres");
		LecturaFicherosSAPMapper mapper = getSession().getMapper(
				LecturaFicherosSAPMapper.class);

		HashMap<String, String> lvParameters = new HashMap<String, String>();
		String lsCod_Fab = null;
		String lsCod_Fab_Padre = null;

		// Determinamos el código de fabricante al averiado, porque pudo haberse
		// introducido un código distinto
		HashMap<String, String> result = mapper
				.getSelectInfoSustituto(lsNumSerieSust); // Cogemos el registro
																// con el num
																// serie y sus
																// datos.
		if ((result != null) && (result.size() > 0)) {
			lsCod_Fab = String.valueOf(result.get("ACCCODFAB"));
			// A stored replacement without ACCCODFABPADRE falls back to the faulty element's
			// parent.
			if (result.get("ACCCODFABPADRE") != null) {
				lsCod_Fab_Padre = String.valueOf(result.get("ACCCODFABPADRE"));
			} else {
				lsCod_Fab_Padre = lsPadre;
			}
		} else {
			lsCod_Fab = lsCodFab;
			lsCod_Fab_Padre = lsPadre;
		}
		// COD_FAB and COD_FAB_PADRE always carry the caller's values; only the _SUST pair comes
		// from the lookup above.
		lvParameters.put("ORD_NUM", psOrdNum);
		lvParameters.put("ORD_ORDEN", psOrdOrden);
		lvParameters.put("ORD_NUM_SERIE", lsNumSerie);
		lvParameters.put("COD_FAB", lsCodFab);
		lvParameters.put("COD_FAB_PADRE", lsPadre);
		lvParameters.put("ORD_NUM_SERIE_SUST", lsNumSerieSust);
		lvParameters.put("COD_FAB_SUST", lsCod_Fab);
		lvParameters.put("COD_FAB_PADRE_SUST", lsCod_Fab_Padre);
		lvParameters.put("COD_ACC_CAMB_EST", lsProceso);

		// Insertamos en el histórico de padres
		mapper.getInsertHistoricoPadres(lvParameters);
		ProcessLogger.calFinal("insertarHistoricoPadres");
	}

	/**
	 * Passes the order's organisation and province, the parent, order number, delivery date and
	 * both serials to updateTerTerminal; called only when the element's current place differs from
	 * the order's.
	 */
	private void actualizarTerminales(String nSerieSustitucion,
			String organizacion, String provincia, String nPedido,
			String fEntrega, String padre, String numSerie) throws Exception {
		ProcessLogger.calInicio("actualizarTerminales");
		LecturaFicherosSAPMapper mapper = getSession().getMapper(
				LecturaFicherosSAPMapper.class);
		HashMap<String, String> updateTerminales = new HashMap<String, String>();
		updateTerminales.put("ORGANIZACION", organizacion);
		updateTerminales.put("PROVINCIA", provincia);
		updateTerminales.put("PADRE", padre);
		updateTerminales.put("N_PEDIDO", nPedido);
		updateTerminales.put("F_ENTREGA", fEntrega);
		updateTerminales.put("N_SERIE_SUSTITUCION", nSerieSustitucion);
		updateTerminales.put("NUM_SERIE", numSerie);
		mapper.updateTerTerminal(updateTerminales);
		ProcessLogger.calFinal("actualizarTerminales");
	}

	/**
	 * Accessory counterpart of actualizarTerminales, sending the same values to
	 * updateTerAccesorios.
	 */
	private void actualizarAccesorios(String nSerieSustitucion,
			String organizacion, String provincia, String nPedido,
			String fEntrega, String padre, String numSerie) throws Exception {
		ProcessLogger.calInicio("actualizarAccesorios");
		LecturaFicherosSAPMapper mapper = getSession().getMapper(
				LecturaFicherosSAPMapper.class);
		HashMap<String, String> updateTerminales = new HashMap<String, String>();
		updateTerminales.put("ORGANIZACION", organizacion);
		updateTerminales.put("N_PEDIDO", nPedido);
		updateTerminales.put("F_ENTREGA", fEntrega);
		updateTerminales.put("PROVINCIA", provincia);
		updateTerminales.put("PADRE", padre);
		updateTerminales.put("N_SERIE_SUSTITUCION", nSerieSustitucion);
		updateTerminales.put("NUM_SERIE", numSerie);
		mapper.updateTerAccesorios(updateTerminales);
		ProcessLogger.calFinal("actualizarAccesorios");
	}

	/**
	 * Destination-history row for a relocated or new element; terOAcc is T or A as decided by the
	 * caller.
	 */
	private void insertarHistoricoDestinoTerminales(String terOAcc,
			String codigoSap, String nSerieSustitucion,
			String organizacionQuery, String provinciaQuery) throws Exception {
		ProcessLogger.calInicio("insertarHistoricoDestinoTerminales");
		LecturaFicherosSAPMapper mapper = getSession().getMapper(
				LecturaFicherosSAPMapper.class);

		HashMap<String, String> insertHistDestinoTerm = new HashMap<String, String>();
		insertHistDestinoTerm.put("TERMINAL_O_ACCESORIO", terOAcc);
		insertHistDestinoTerm.put("CODIGO_SAP", codigoSap);
		insertHistDestinoTerm.put("NUM_SERIE_SUSTITUCION", nSerieSustitucion);
		insertHistDestinoTerm.put("ORGANIZACION", organizacionQuery);
		insertHistDestinoTerm.put("PROVINCIA", provinciaQuery);
		mapper.insertarEnHistoricoDeDestinoTerminales(insertHistDestinoTerm);
		ProcessLogger.calFinal("insertarHistoricoDestinoTerminales");
	}

	/**
	 * Returns the pack identifier for a code as the mapper gives it; callers treat NULO as meaning
	 * no pack.
	 */
	private String selectIdentificaTerminal(String codigoSap) throws Exception {
		ProcessLogger.calInicio("selectSuministrosTerminal");
		LecturaFicherosSAPMapper mapper = getSession().getMapper(
				LecturaFicherosSAPMapper.class);
		String result = mapper.selectIdentificaTerminal(codigoSap);
		ProcessLogger.calFinal("selectSuministrosTerminal");
		return result;
	}

	/**
	 * Returns organisation then dependency from the replacement's supply logistics row, or an
	 * empty list when there is none; String.valueOf turns a missing column into the string null.
	 */
	private ArrayList<String> selectSuministros(String nSerieSustitucion)
			throws Exception {
		ProcessLogger.calInicio("selectSuministros");
		LecturaFicherosSAPMapper mapper = getSession().getMapper(
				LecturaFicherosSAPMapper.class);
		ArrayList<String> resultado = new ArrayList<String>();
		HashMap<String, String> result = mapper
				.selectSuministrosTerminal(nSerieSustitucion);
		if ((result != null) && (result.size() != 0)) {
			String lsValorOrganizacion = String.valueOf(result
					.get("PCKORGCOD"));
			String lsValorDependencia = String.valueOf(result
					.get("PCKPROENT"));
			resultado.add(lsValorOrganizacion);
			resultado.add(lsValorDependencia);
		}
		ProcessLogger.calFinal("selectSuministros");
		return resultado;
	}

	/**
	 * Resolves the parent's pack code through selectObtenerPckCodPack before updating the supply
	 * row; with no pack row, COD_PACK is sent as an empty string.
	 */
	private void updateTerLogSuministros(String organizacionQuery,
			String provinciaQuery, String nSerieSustitucion, String nPedido,
			String fechaEntrega, String padre, String nSerieAveria)
			throws Exception {
		ProcessLogger.calInicio("updateTerLogSuministros");
		LecturaFicherosSAPMapper mapper = getSession().getMapper(
				LecturaFicherosSAPMapper.class);

		String resultadoPadre = "";

		HashMap<String, String> result = mapper
				.selectObtenerPckCodPack(padre);
		if ((result != null) && (result.size() != 0)) {
			resultadoPadre = String.valueOf(result.get("PCK_COD_PACK"));
		}

		HashMap<String, String> updateTerLogSumi = new HashMap<String, String>();
		updateTerLogSumi.put("ORGANIZACION", organizacionQuery);
		updateTerLogSumi.put("DEPENDENCIA", provinciaQuery);
		updateTerLogSumi.put("COD_PACK", resultadoPadre);
		updateTerLogSumi.put("N_PEDIDO", nPedido);
		updateTerLogSumi.put("F_ENTREGA", fechaEntrega);
		updateTerLogSumi.put("NUM_SERIE", nSerieAveria);
		updateTerLogSumi.put("NUM_SERIE_SUSTITUCION", nSerieSustitucion);
		mapper.updateEnLogSuministros(updateTerLogSumi);
		ProcessLogger.calFinal("updateTerLogSuministros");
	}

	/**
	 * Inserts a supply logistics row carrying the parent's pack code (empty when not found), the
	 * code's pack identifier, the order's place, order data and both serials.
	 */
	private void insertTerLogSuministros(String identificaCod_Pack,
			String organizacionQuery, String provinciaQuery,
			String nSerieSustitucion, String nPedido, String fechaEntrega,
			String padre, String nSerieAveria) throws Exception {
		ProcessLogger.calInicio("insertTerLogSuministros");
		LecturaFicherosSAPMapper mapper = getSession().getMapper(
				LecturaFicherosSAPMapper.class);

		String resultadoPadre = "";

		HashMap<String, String> result = mapper
				.selectObtenerPckCodPack(padre);
		if ((result != null) && (result.size() != 0)) {
			resultadoPadre = String.valueOf(result.get("PCK_COD_PACK"));
		}
		HashMap<String, String> insertEnTerLogSuministros = new HashMap<String, String>();
		insertEnTerLogSuministros.put("CODIGO_PACK", resultadoPadre);
		insertEnTerLogSuministros.put("IDENTIFICA_COD_PACK", identificaCod_Pack);
		insertEnTerLogSuministros.put("ORGANIZACION", organizacionQuery);
		insertEnTerLogSuministros.put("DEPENDENCIA", provinciaQuery);
		insertEnTerLogSuministros.put("NUM_SERIE_SUSTITUCION",
				nSerieSustitucion);
		insertEnTerLogSuministros.put("N_PEDIDO", nPedido);
		insertEnTerLogSuministros.put("F_ENTREGA", fechaEntrega);
		insertEnTerLogSuministros.put("SER_AVERIA", nSerieAveria);
		mapper.insertarEnLogSuministros(insertEnTerLogSuministros);
		ProcessLogger.calFinal("insertTerLogSuministros");
	}

	/**
	 * Returns ACC_COD_FAB from the first row of selectIdentificaAccesorios, else ACC_COD from
	 * selectIdentificaCasosRaros, else null; callers skip accessory logistics when the result is
	 * null or empty.
	 */
	private String selectIdentificaTerAccesorios(String codigoSap)
			throws Exception {
		ProcessLogger.calInicio("selectIdentificaTerAccesorios");
		LecturaFicherosSAPMapper mapper = getSession().getMapper(
				LecturaFicherosSAPMapper.class);
		HashMap<String, String> aux = new HashMap<String, String>();
		String result1 = null;
		List<HashMap<String, String>> result = mapper
				.selectIdentificaAccesorios(codigoSap);
		if (result != null && result.size() != 0) {
			aux = (HashMap<String, String>) result.get(0);
			result1 = aux.get("ACC_COD_FAB");
		} else {
			HashMap<String, String> resulta = mapper
					.selectIdentificaCasosRaros(codigoSap);
			if (resulta != null && resulta.size() != 0) {
				result1 = resulta.get("ACC_COD");
			}
		}

		ProcessLogger.calFinal("selectIdentificaTerAccesorios");
		return result1;
	}

	/**
	 * Same shape as selectSuministros for accessory logistics: organisation then dependency, or an
	 * empty list, never null.
	 */
	private ArrayList<String> selectExisteEnLogisticaAccesorio(
			String nSerieSustitucion) throws Exception {
		ProcessLogger.calInicio("selectExisteEnLogisticaAccesorio");
		LecturaFicherosSAPMapper mapper = getSession().getMapper(
				LecturaFicherosSAPMapper.class);
		HashMap<String, String> lvResult = new HashMap<String, String>();
		ArrayList<String> resultado = new ArrayList<String>();
		lvResult = mapper
				.selectExisteEnLogisticaAccesorio(nSerieSustitucion);
		if ((lvResult != null) && (lvResult.size() != 0)) {
			String lsValorOrganizacion = String.valueOf(lvResult
					.get("ACC_LOG_ORG_COD"));
			String lsValorDependencia = String.valueOf(lvResult
					.get("ACC_LOG_PRO_ENT"));
			resultado.add(lsValorOrganizacion);
			resultado.add(lsValorDependencia);

		}
		ProcessLogger.calFinal("selectExisteEnLogisticaAccesorio");
		return resultado;
	}

	/**
	 * Moves the accessory logistics row to the order's organisation and dependency, with parent,
	 * order data and both serials.
	 */
	private void updateTerLogAccesorios(String organizacionQuery,
			String provinciaQuery, String nSerieSustitucion, String nPedido,
			String fEntrega, String padre, String nSerAveria) throws Exception {
		ProcessLogger.calInicio("updateTerLogAccesorios");
		LecturaFicherosSAPMapper mapper = getSession().getMapper(
				LecturaFicherosSAPMapper.class);
		HashMap<String, String> updateEnTerLogAcc = new HashMap<String, String>();
		updateEnTerLogAcc.put("ORGANIZACION", organizacionQuery);
		updateEnTerLogAcc.put("DEPENDENCIA", provinciaQuery);
		updateEnTerLogAcc.put("PADRE", padre);
		updateEnTerLogAcc.put("N_PEDIDO", nPedido);
		updateEnTerLogAcc.put("F_ENTREGA", fEntrega);
		updateEnTerLogAcc.put("NUM_SERIE", nSerAveria);
		updateEnTerLogAcc.put("NUM_SERIE_SUSTITUCION", nSerieSustitucion);
		mapper.updateEnTerLogAccesorios(updateEnTerLogAcc);
		ProcessLogger.calFinal("updateTerLogAccesorios");
	}

	/**
	 * Inserts an accessory logistics row under the order's organisation and province with order
	 * number, delivery date, parent and both serials.
	 */
	private void insertEnTerLogAccesorios(String organizacionQuery,
			String provinciaQuery, String codigoSap,
			String nSerieSustitucion, String nPedido, String fEntrega,
			String padre, String nSerAveria) throws Exception {
		ProcessLogger.calInicio("insertEnTerLogAccesorios");
		LecturaFicherosSAPMapper mapper = getSession().getMapper(
				LecturaFicherosSAPMapper.class);
		HashMap<String, String> insertEnTerLogAcc = new HashMap<String, String>();
		insertEnTerLogAcc.put("ORGANIZACION", organizacionQuery);
		insertEnTerLogAcc.put("PROVINCIA", provinciaQuery);
		insertEnTerLogAcc.put("N_PEDIDO", nPedido);
		insertEnTerLogAcc.put("F_ENTREGA", fEntrega);
		insertEnTerLogAcc.put("PADRE", padre);
		insertEnTerLogAcc.put("NUM_SERIE_SUSTITUCION", nSerieSustitucion);
		insertEnTerLogAcc.put("SER_AVERIA", nSerAveria);
		mapper.insertTerLogAccesorios(insertEnTerLogAcc);
		ProcessLogger.calFinal("insertEnTerLogAccesorios");
	}

	/**
	 * One feedback row per processed element; the caller chooses the type (1 for relocated
	 * existing elements, 0 on the reuse/create path) and screen 5.
	 */
	private void insertarEnRetroalimentacion(String nSerieSustitucion,
			String codigoSap, String ter_tipo_retro, String ter_pantalla)
			throws Exception {
		ProcessLogger.calInicio("insertarEnRetroalimentacion");
		LecturaFicherosSAPMapper mapper = getSession().getMapper(
				LecturaFicherosSAPMapper.class);
		HashMap<String, String> insertRetroal = new HashMap<String, String>();
		insertRetroal.put("N_SERIE_SUSTITUCION", nSerieSustitucion);
		insertRetroal.put("CODIGO_SAP", codigoSap);
		insertRetroal.put("TER_TIPO_RETRO", ter_tipo_retro);
		insertRetroal.put("TER_PANTALLA", ter_pantalla);
		mapper.insertarEnRetroalimentacion(insertRetroal);
		ProcessLogger.calFinal("insertarEnRetroalimentacion");
	}

	private void actualizarEstadoYNSS(String codigoEstadoQuery,
			String nSerieSustitucion, String ordNumQuery, String ordOrdenQuery)
			throws Exception {
		ProcessLogger.calInicio("actualizarEstadoYNSS");
		LecturaFicherosSAPMapper mapper = getSession().getMapper(
				LecturaFicherosSAPMapper.class);

		// State 3 is written as 4; every other value, including the string null, is written back
		// unchanged. Example: ESTCOD 3 gives 4, ESTCOD 5 stays 5.
		if ("3".equals(codigoEstadoQuery)) {
			codigoEstadoQuery = "4";
		}
		HashMap<String, String> updateParametros = new HashMap<String, String>();
		updateParametros.put("CODIGO_ESTADO", codigoEstadoQuery);
		updateParametros.put("N_SERIE_SUSTITUCION", nSerieSustitucion);
		updateParametros.put("ORD_NUM_QUERY", ordNumQuery);
		updateParametros.put("ORD_ORDEN_QUERY", ordOrdenQuery);
		mapper.updateCodEstadoYNss(updateParametros);
		ProcessLogger.calFinal("actualizarEstadoYNSS");
	}

	/**
	 * Branches on T versus anything else: updates the element row, adds a states-history row, then
	 * updates the logistics row only when the code has a pack identifier (terminals) or a
	 * non-empty accessory identifier.
	 */
	private void pasarAOperativo(String tipo, String codigoMapeo,
			String nSerieSustitucion, String nPedido, String fEntrega,
			String nSerieAveria, String lsPadre) throws Exception {
		ProcessLogger.calInicio("pasarAOperativo");
		if (tipo.equals("T")) {
			ProcessLogger.traza("-Actualizamos el terminal pasandole a operativo.");
			actualizarTerminalesPasarAOperativo(nSerieSustitucion, nPedido,
					fEntrega, nSerieAveria, lsPadre);
			insertarHistoricoEstados(nSerieSustitucion, codigoMapeo);
			String identificaCod_Pack = selectIdentificaTerminal(codigoMapeo);
			if (!identificaCod_Pack.equals("NULO")) {
				ProcessLogger
						.traza("-Actualizamos Ter_Log_Suministros pasandole a operativo");
				updateTerLogSuministrosPasarAOperativo(nSerieSustitucion,
						nPedido, fEntrega, nSerieAveria, lsPadre);
			}
		} else {
			ProcessLogger.traza("-Actualizamos el accesorio pasandole a operativo.");
			actualizarAccesoriosPasarAOperativo(nSerieSustitucion, nPedido,
					fEntrega, nSerieAveria, lsPadre);
			insertarHistoricoEstados(nSerieSustitucion, codigoMapeo);
			String identificaAccesorio = selectIdentificaTerAccesorios(codigoMapeo);
			if (identificaAccesorio != null && !identificaAccesorio.equals("")) {
				ProcessLogger
						.traza("-Actualizamos Ter_Log_Accesorios pasandole a operativo");
				updateTerLogAccesoriosPasarAOperativo(nSerieSustitucion,
						nPedido, fEntrega, nSerieAveria, lsPadre);
			}
		}

		ProcessLogger.calFinal("pasarAOperativo");
	}

	/**
	 * Mirror of pasarAOperativo that sends NO_ESTADO 1 through the same update statements and
	 * writes no states history.
	 */
	private void actualizarUltimaSustitución(String tipo, String codigoMapeo,
			String nSerieSustitucion, String nPedido, String fEntrega,
			String nSerieAveria, String lsPadre) throws Exception {
		ProcessLogger.calInicio("actualizarUltimaSustitución");
		if (tipo.equals("T")) {
			ProcessLogger.traza("-Actualizamos el terminal para modificarle los datos de ultima sustitución");
			actualizarDatosUltSusti(nSerieSustitucion, nPedido, fEntrega,
					nSerieAveria, lsPadre);
			String identificaCod_Pack = selectIdentificaTerminal(codigoMapeo);
			if (!identificaCod_Pack.equals("NULO")) {
				ProcessLogger
						.traza("-Actualizamos Ter_Log_Suministros pasandole a operativo");
				updateTerLogSuministrosUltSusti(nSerieSustitucion, nPedido,
						fEntrega, nSerieAveria, lsPadre);
			}
		} else {
			ProcessLogger.traza("-Actualizamos el accesorio pasandole a operativo.");
			actualizarAccesoriosUltSusti(nSerieSustitucion, nPedido, fEntrega,
					nSerieAveria, lsPadre);
			String identificaAccesorio = selectIdentificaTerAccesorios(codigoMapeo);
			if (identificaAccesorio != null && !identificaAccesorio.equals("")) {
				ProcessLogger
						.traza("-Actualizamos Ter_Log_Accesorios pasandole a operativo");
				updateTerLogAccesoriosUltSusti(nSerieSustitucion, nPedido,
						fEntrega, nSerieAveria, lsPadre);
			}
		}
		ProcessLogger.calFinal("actualizarUltimaSustitución");
	}

	/**
	 * Sends order, date, faulty serial, parent and replacement serial to
	 * updateTerTerminalPasarAOperativo without NO_ESTADO; actualizarDatosUltSusti calls the same
	 * statement with that key added.
	 */
	private void actualizarTerminalesPasarAOperativo(String nSerieSustitucion,
			String nPedido, String fEntrega, String nSerieAveria, String lsPadre)
			throws Exception {
		ProcessLogger.calInicio("actualizarTerminalesPasarAOperativo");
		LecturaFicherosSAPMapper mapper = getSession().getMapper(
				LecturaFicherosSAPMapper.class);
		HashMap<String, String> updateTerminales = new HashMap<String, String>();
		updateTerminales.put("N_PEDIDO", nPedido);
		updateTerminales.put("F_ENTREGA", fEntrega);
		updateTerminales.put("NUM_SERIE", nSerieAveria);
		updateTerminales.put("PADRE", lsPadre);
		updateTerminales.put("N_SERIE_SUSTITUCION", nSerieSustitucion);
		mapper.updateTerTerminalPasarAOperativo(updateTerminales);
		ProcessLogger.calFinal("actualizarTerminalesPasarAOperativo");

	}

	/**
	 * Same statement and values as actualizarTerminalesPasarAOperativo plus NO_ESTADO 1, which is
	 * the only difference between the two maps.
	 */
	private void actualizarDatosUltSusti(String nSerieSustitucion,
			String nPedido, String fEntrega, String nSerieAveria, String lsPadre)
			throws Exception {
		ProcessLogger.calInicio("actualizarTerminalesPasarAOperativo");
		LecturaFicherosSAPMapper mapper = getSession().getMapper(
				LecturaFicherosSAPMapper.class);
		HashMap<String, String> updateTerminales = new HashMap<String, String>();
		updateTerminales.put("N_PEDIDO", nPedido);
		updateTerminales.put("F_ENTREGA", fEntrega);
		updateTerminales.put("NUM_SERIE", nSerieAveria);
		updateTerminales.put("N_SERIE_SUSTITUCION", nSerieSustitucion);
		updateTerminales.put("PADRE", lsPadre);
		updateTerminales.put("NO_ESTADO", "1");
		mapper.updateTerTerminalPasarAOperativo(updateTerminales);
		ProcessLogger.calFinal("actualizarTerminalesPasarAOperativo");

	}

	/**
	 * States-history row for the replacement serial and mapped code; written on the create path
	 * and by pasarAOperativo.
	 */
	private void insertarHistoricoEstados(String nSerieSustitucion,
			String codigoSap) throws Exception {
		ProcessLogger.calInicio("insertarHistoricoEstados");
		LecturaFicherosSAPMapper mapper = getSession().getMapper(
				LecturaFicherosSAPMapper.class);
		HashMap<String, String> insertHistEstados = new HashMap<String, String>();
		insertHistEstados.put("NUM_SERIE_SUSTITUCION", nSerieSustitucion);
		insertHistEstados.put("COD_FAB", codigoSap);
		mapper.insertarEnHistoricoDeEstados(insertHistEstados);
		ProcessLogger.calFinal("insertarHistoricoEstados");
	}

	/**
	 * Resolves the parent's pack code first, empty when none is found, and sends it as PADRE
	 * rather than the parent serial.
	 */
	private void updateTerLogSuministrosPasarAOperativo(
			String nSerieSustitucion, String nPedido, String fEntrega,
			String nSerieAveria, String lsPadre) throws Exception {
		ProcessLogger.calInicio("updateTerLogSuministrosPasarAOperativo");
		LecturaFicherosSAPMapper mapper = getSession().getMapper(
				LecturaFicherosSAPMapper.class);

		HashMap<String, String> lvResult = new HashMap<String, String>();
		String resultadoPadre = "";
		lvResult = mapper.selectObtenerPckCodPack(lsPadre);
		if ((lvResult != null) && (lvResult.size() != 0)) {
			resultadoPadre = String.valueOf(lvResult.get("PCK_COD_PACK"));
		}

		HashMap<String, String> updateTerLogSumi = new HashMap<String, String>();
		updateTerLogSumi.put("N_PEDIDO", nPedido);
		updateTerLogSumi.put("F_ENTREGA", fEntrega);
		updateTerLogSumi.put("NUM_SERIE", nSerieAveria);
		updateTerLogSumi.put("PADRE", resultadoPadre);
		updateTerLogSumi.put("NUM_SERIE_SUSTITUCION", nSerieSustitucion);
		mapper.updateEnLogSuministrosPasarOperativo(updateTerLogSumi);
		ProcessLogger.calFinal("updateTerLogSuministrosPasarAOperativo");

	}

	/**
	 * Same as updateTerLogSuministrosPasarAOperativo with NO_ESTADO 1 added to the map.
	 */
	private void updateTerLogSuministrosUltSusti(String nSerieSustitucion,
			String nPedido, String fEntrega, String nSerieAveria, String lsPadre)
			throws Exception {
		ProcessLogger.calInicio("updateTerLogSuministrosUltSusti");
		LecturaFicherosSAPMapper mapper = getSession().getMapper(
				LecturaFicherosSAPMapper.class);

		HashMap<String, String> lvResult = new HashMap<String, String>();
		String resultadoPadre = "";
		lvResult = mapper.selectObtenerPckCodPack(lsPadre);
		if ((lvResult != null) && (lvResult.size() != 0)) {
			resultadoPadre = String.valueOf(lvResult.get("PCK_COD_PACK"));
		}

		HashMap<String, String> updateTerLogSumi = new HashMap<String, String>();
		updateTerLogSumi.put("N_PEDIDO", nPedido);
		updateTerLogSumi.put("F_ENTREGA", fEntrega);
		updateTerLogSumi.put("NUM_SERIE", nSerieAveria);
		updateTerLogSumi.put("PADRE", resultadoPadre);
		updateTerLogSumi.put("NUM_SERIE_SUSTITUCION", nSerieSustitucion);
		updateTerLogSumi.put("NO_ESTADO", "1");
		mapper.updateEnLogSuministrosPasarOperativo(updateTerLogSumi);
		ProcessLogger.calFinal("updateTerLogSuministrosUltSusti");

	}

	/**
	 * Accessory form of the operative update, sent to updateTerAccesoriosPasarAOperataivo without
	 * NO_ESTADO.
	 */
	private void actualizarAccesoriosPasarAOperativo(String nSerieSustitucion,
			String nPedido, String fEntrega, String nSerieAveria, String lsPadre)
			throws Exception {
		ProcessLogger.calInicio("actualizarAccesoriosPasarAOperativo");
		LecturaFicherosSAPMapper mapper = getSession().getMapper(
				LecturaFicherosSAPMapper.class);
		HashMap<String, String> updateTerminales = new HashMap<String, String>();
		updateTerminales.put("N_PEDIDO", nPedido);
		updateTerminales.put("F_ENTREGA", fEntrega);
		updateTerminales.put("NUM_SERIE", nSerieAveria);
		updateTerminales.put("PADRE", lsPadre);
		updateTerminales.put("N_SERIE_SUSTITUCION", nSerieSustitucion);
		mapper.updateTerAccesoriosPasarAOperataivo(updateTerminales);
		ProcessLogger.calFinal("actualizarAccesoriosPasarAOperativo");
	}

	/**
	 * Same statement as actualizarAccesoriosPasarAOperativo with NO_ESTADO 1 added.
	 */
	private void actualizarAccesoriosUltSusti(String nSerieSustitucion,
			String nPedido, String fEntrega, String nSerieAveria, String lsPadre)
			throws Exception {
		ProcessLogger.calInicio("actualizarAccesoriosPasarAOperativo");
		LecturaFicherosSAPMapper mapper = getSession().getMapper(
				LecturaFicherosSAPMapper.class);
		HashMap<String, String> updateTerminales = new HashMap<String, String>();
		updateTerminales.put("N_PEDIDO", nPedido);
		updateTerminales.put("F_ENTREGA", fEntrega);
		updateTerminales.put("NUM_SERIE", nSerieAveria);
		updateTerminales.put("PADRE", lsPadre);
		updateTerminales.put("N_SERIE_SUSTITUCION", nSerieSustitucion);
		updateTerminales.put("NO_ESTADO", "1");
		mapper.updateTerAccesoriosPasarAOperataivo(updateTerminales);
		ProcessLogger.calFinal("actualizarAccesoriosPasarAOperativo");
	}

	/**
	 * Updates accessory logistics for the operative step; unlike the supply variant, the parent
	 * serial is sent directly as PADRE.
	 */
	private void updateTerLogAccesoriosPasarAOperativo(
			String nSerieSustitucion, String nPedido, String fEntrega,
			String nSerieAveria, String lsPadre) throws Exception {
		ProcessLogger.calInicio("updateTerLogAccesorios");
		LecturaFicherosSAPMapper mapper = getSession().getMapper(
				LecturaFicherosSAPMapper.class);
		HashMap<String, String> updateEnTerLogAcc = new HashMap<String, String>();
		updateEnTerLogAcc.put("N_PEDIDO", nPedido);
		updateEnTerLogAcc.put("F_ENTREGA", fEntrega);
		updateEnTerLogAcc.put("NUM_SERIE", nSerieAveria);
		updateEnTerLogAcc.put("PADRE", lsPadre);
		updateEnTerLogAcc.put("NUM_SERIE_SUSTITUCION", nSerieSustitucion);
		mapper.updateEnTerLogAccesoriosPasarAOperativo(updateEnTerLogAcc);
		ProcessLogger.calFinal("updateTerLogAccesorios");
	}

	/**
	 * Same statement as updateTerLogAccesoriosPasarAOperativo with NO_ESTADO 1 added.
	 */
	private void updateTerLogAccesoriosUltSusti(String nSerieSustitucion,
			String nPedido, String fEntrega, String nSerieAveria, String lsPadre)
			throws Exception {
		ProcessLogger.calInicio("updateTerLogAccesoriosUltSusti");
		LecturaFicherosSAPMapper mapper = getSession().getMapper(
				LecturaFicherosSAPMapper.class);
		HashMap<String, String> updateEnTerLogAcc = new HashMap<String, String>();
		updateEnTerLogAcc.put("N_PEDIDO", nPedido);
		updateEnTerLogAcc.put("F_ENTREGA", fEntrega);
		updateEnTerLogAcc.put("NUM_SERIE", nSerieAveria);
		updateEnTerLogAcc.put("PADRE", lsPadre);
		updateEnTerLogAcc.put("NUM_SERIE_SUSTITUCION", nSerieSustitucion);
		updateEnTerLogAcc.put("NO_ESTADO", "1");
		mapper.updateEnTerLogAccesoriosPasarAOperativo(updateEnTerLogAcc);
		ProcessLogger.calFinal("updateTerLogAccesoriosUltSusti");
	}

	/**
	 * Metodo que marca como acierto, por número de sequencial, el registro de
	 * la tabla TER_INTER_SSAP.
	 * 
	 * @param nSerieSustitucion
	 * @param sequencial
	 */
	private void grabarAciertoEnBBDD(String nSerieSustitucion, String sequencial)
			throws Exception {
		// Marks the interface row with this sequence as successful; it does not commit, so the
		// mark becomes durable only through the per-line commit in leerFichero.
		ProcessLogger.calInicio("grabarAciertoEnBBDD");
		LecturaFicherosSAPMapper mapper = getSession().getMapper(
				LecturaFicherosSAPMapper.class);
		HashMap<String, String> parametrosError = new HashMap<String, String>();
		parametrosError.put("NSS", nSerieSustitucion);
		parametrosError.put("SEQUENCIAL", sequencial);
		ProcessLogger.traza("** Inicio Insertar Acierto en BBDD**");
		mapper.updateAciertoEnTerInterSSAP(parametrosError);
		ProcessLogger.traza("** Fin Insertar Acierto en BBDD**");
		ProcessLogger.calFinal("grabarAciertoEnBBDD");
	}

	/**
	 * Looks for an element with the same code, organisation, province and parent but no serial;
	 * returns its ACCCODACC, or the sentinel nulo when none is found.
	 */
	private String verSiExisteElementoSinNumerodeSerie(String codigoSap,
			String organizacionQuery, String provinciaQuery, String padre)
			throws Exception {
		ProcessLogger.calInicio("verSiExisteElementoSinNumerodeSerie");
		LecturaFicherosSAPMapper mapper = getSession().getMapper(
				LecturaFicherosSAPMapper.class);
		HashMap<String, String> lvParameters = new HashMap<String, String>();
		HashMap<String, String> lvResult = new HashMap<String, String>();
		lvParameters.put("TER_COD_FAB", codigoSap);
		lvParameters.put("ORG_COD", organizacionQuery);
		lvParameters.put("TER_PRO_ENT", provinciaQuery);
		lvParameters.put("PADRE", padre);
		String lsValor = "nulo";

		lvResult = mapper.selectExisteElementoSinNumeroDeSerie(lvParameters);
		if ((lvResult != null) && (lvResult.size() != 0)) {
			lsValor = String.valueOf(lvResult.get("ACCCODACC"));
		}
		ProcessLogger.calFinal("verSiExisteElementoSinNumerodeSerie");
		return lsValor;
	}

	/**
	 * 
	 * @param codigoSecuencial
	 * @param nSerieSustitucion
	 * @param nPedido
	 * @param fEntrega
	 * @param nSerieAveria
	 * @throws Exception
	 */
	public void reutilizacion(String codigoSecuencial,
			String nSerieSustitucion, String nPedido, String fEntrega,
			String nSerieAveria) throws Exception {
		// Fills in the serial of the existing element identified by codigoSecuencial through
		// updateTerAccesoriosNSerie, together with order number, delivery date and faulty serial,
		// instead of inserting a new row.
		ProcessLogger.calInicio("reutilizacion");
		LecturaFicherosSAPMapper mapper = getSession().getMapper(
				LecturaFicherosSAPMapper.class);
		HashMap<String, String> updateParametros = new HashMap<String, String>();
		updateParametros.put("N_PEDIDO", nPedido);
		updateParametros.put("F_ENTREGA", fEntrega);
		updateParametros.put("NUM_SERIE_SUSTITUCION", nSerieSustitucion);
		updateParametros.put("NUM_SERIE", nSerieAveria);
		updateParametros.put("COD_SECUENCIAL", codigoSecuencial);
		mapper.updateTerAccesoriosNSerie(updateParametros);
		ProcessLogger.calFinal("reutilizacion");
	}

	private ArrayList<String> selectEsTerminalOAccesorio(String codigoSap)
			throws Exception {
		// Returns TER_ACC then DESCRIPCION for the code, or an empty list when no row is found.
		ProcessLogger.calInicio("selectEsTerminalOAccesorio");
		LecturaFicherosSAPMapper mapper = getSession().getMapper(
				LecturaFicherosSAPMapper.class);
		HashMap<String, String> lvResult = new HashMap<String, String>();
		String lsValor = "";
		ArrayList<String> valores = new ArrayList<String>();

		lvResult = mapper.selectEsTerminalOAccesorio(codigoSap);
		if ((lvResult != null) && (lvResult.size() != 0)) {
			lsValor = String.valueOf(lvResult.get("TER_ACC"));
			valores.add(lsValor);
			lsValor = String.valueOf(lvResult.get("DESCRIPCION"));
			valores.add(lsValor);
		}
		ProcessLogger.calFinal("selectEsTerminalOAccesorio");
		return valores;

	}

	/**
	 * Inserts a new terminal row with the replacement serial, the order's place, the description
	 * as CUERPO, the mapped code, order data, parent and faulty serial.
	 */
	public void insertarEnTerTerminal(String nSerieSustitucion,
			String organizacionQuery, String cuerpo, String provinciaQuery,
			String codigoSap, String nPedido, String fEntrega, String padre,
			String nSerieAveria) throws Exception {
		ProcessLogger.calInicio("insertarEnTerTerminal");
		LecturaFicherosSAPMapper mapper = getSession().getMapper(
				LecturaFicherosSAPMapper.class);
		HashMap<String, String> insertEnTerminal = new HashMap<String, String>();
		insertEnTerminal.put("NUM_SERIE_SUSTITUCION", nSerieSustitucion);
		insertEnTerminal.put("ORGANIZACION", organizacionQuery);
		insertEnTerminal.put("N_PEDIDO", nPedido);
		insertEnTerminal.put("CUERPO", cuerpo);
		insertEnTerminal.put("F_ENTREGA", fEntrega);
		insertEnTerminal.put("PROVINCIA", provinciaQuery);
		insertEnTerminal.put("CODIGO_SAP", codigoSap);
		insertEnTerminal.put("SER_AVERIA", nSerieAveria);
		insertEnTerminal.put("PADRE", padre);
		mapper.insertarEnTerTerminal(insertEnTerminal);
		ProcessLogger.calFinal("insertarEnTerTerminal");
	}

	/**
	 * Inserts a new accessory row with the same data as insertarEnTerTerminal under the accessory
	 * statement's parameter names.
	 */
	private void insertEnTerAccesorios(String organizacionQuery, String cuerpo,
			String provinciaQuery, String codigoSap, String nSerieSustitucion,
			String nPedido, String fEntrega, String padre, String nSerAveria)
			throws Exception {
		ProcessLogger.calInicio("insertEnTerAccesorios");
		LecturaFicherosSAPMapper mapper = getSession().getMapper(
				LecturaFicherosSAPMapper.class);
		HashMap<String, String> insertEnTerAcc = new HashMap<String, String>();
		insertEnTerAcc.put("CODIGO_ORGANIZACION", organizacionQuery);
		insertEnTerAcc.put("N_PEDIDO", nPedido);
		insertEnTerAcc.put("DESCRIPCION", cuerpo);
		insertEnTerAcc.put("F_ENTREGA", fEntrega);
		insertEnTerAcc.put("COD_PROVINCIA", provinciaQuery);
		insertEnTerAcc.put("CODIGO_SAP", codigoSap);
		insertEnTerAcc.put("NUM_SERIE_SUSTITUCION", nSerieSustitucion);
		insertEnTerAcc.put("SER_AVERIA", nSerAveria);
		insertEnTerAcc.put("PADRE", padre);
		mapper.insertEnTerAccesorios(insertEnTerAcc);
		ProcessLogger.calFinal("insertEnTerAccesorios");
	}

	/**
	 * Metodo que pregunta si ya existe en la solicitud con el ORD_NUM del
	 * seriado un registro con el numero de serie sustituto.
	 * 
	 * @param nSerieSust
	 * @param ordNum
	 * @return
	 */
	private boolean sustitutoEnLaSolicitud(String nSerieSust, String ordNum)
			throws Exception {
		// True when existeSustitutoEnSolicitud counts at least one row for this replacement serial
		// under the given ORD_NUM.
		ProcessLogger.calInicio("sustitutoEnLaSolicitud");
		boolean existe = false;
		LecturaFicherosSAPMapper mapper = getSession().getMapper(
				LecturaFicherosSAPMapper.class);
		HashMap<String, String> selectParam = new HashMap<String, String>();
		selectParam.put("N_SERIE_SUSTITUCION", nSerieSust);
		selectParam.put("ORD_NUM_QUERY", ordNum);

		Integer cont = mapper.existeSustitutoEnSolicitud(selectParam);
		if (cont > 0) {
			existe = true;
		}
		ProcessLogger.calFinal("sustitutoEnLaSolicitud");
		return existe;
	}

	/**
	 * Command-line entry: the first argument is the properties file path, with a built-in path
	 * used when no argument is given; it runs through the inherited exec, and any exception is
	 * printed and then rethrown.
	 */
	public static void main(String[] args) throws Exception {
		try {
			LecturaFicherosSAP p = null;
			if (args.length == 0) {
				p = new LecturaFicherosSAP(
						"D:/workspace_eclipse/procesos_spica/properties/spicProcess.properties");
			} else {
				p = new LecturaFicherosSAP(args[0]);
			}
			p.exec();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
}
