package spic.common;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.session.SqlSession;

import spic.architecture.ProcessLogger;
import spic.architecture.exception.ProcessBusinessException;
import spic.common.bean.AveriaBean;
import spic.common.bean.ElementoBean;
import spic.common.bean.MascarasBean;
import spic.common.bean.RetroalimentacionBean;
import spic.common.bean.SolMtoBean;
import spic.common.mapper.TerminalesRadioCommonMapper;
import spic.common.terminalesRadio.AccesorioRadio;
import spic.common.terminalesRadio.ElementoRadio;
import spic.common.terminalesRadio.TerminalRadio;

/**
 * Keeps per-averia results in fields between calls, so an instance should serve one request at a
 * time. Every query uses the SqlSession passed to the constructor.
 */
public class TerminalesRadioCommon {

	private SqlSession session;

	/**
	 * validacionesRetro reads this to choose between RETRO_RETRO and RETRO_MTO. resolverSolicitud
	 * sets it back to ORIGEN_PROCESO at the start of every call.
	 */
	private int origen = ORIGEN_PROCESO;

	private String expediente = null; // Numero de expediente del siniestro para la reposicion.

	/**
	 * identificaElemEnLogistica fills codPack and codFabLog, and
	 * inicioRetroalimentacionMantenimiento copies them into the RetroalimentacionBean, so that
	 * call order must be kept.
	 */
	private Integer codPack = null; // Codigo Pack del terminal para el que se crea la reposicion.
	private String codFabLog = null; // Fabricante de logistica, bien terminal o accesorio para el
	// que se crea la reposicion.
	private String mensaje = null;

	public static final int ORIGEN_PROCESO = 9;
	public static final int ORIGEN_NUM_SUSTITUCION_MTO = 3;

	// Tipos de retroalimentacion
	public static final int RETRO_NORETRO = 0;
	public static final int RETRO_NUEVO = 1;
	public static final int RETRO_RETRO = 2;
	public static final int RETRO_MTO = 3;
	public static final int RETRO_TRASVASE = 4;
	public static final int RETRO_PERDIDA = 5;
	public static final int RETRO_REUTILIZACION_NS = 6;
	public static final int RETRO_BAJA_LOGICA = 7;
	public static final int RETRO_BLOQUEADO = 8;

	public static final String ESTADO_AVERIADO = "42";
	public static final String ESTADO_OPERATIVO = "40";

	public static final int ESTADO_AVERIA_PTE = 1;
	public static final int ESTADO_AVERIA_REPARADO = 6;

	public static final int IDENTIFICA_TERMINAL = 1;
	public static final int IDENTIFICA_ACCESORIO = 2;
	public static final int NO_IDENTIFICA = 3;

	// TIPOS DE INICIO DE RETROALIMENTACION
	public static final int INI_RETRO_BANDEJA_ENTRADA = 1;
	public static final int INI_RETRO_ACTUALIZA_NUM_SERIE = 2;

	/**
	 * Constructor de la clase.
	 * 
	 * @param session
	 */
	public TerminalesRadioCommon(SqlSession session) {

		this.session = session;

	}

	/**
	 * Metodo principal que inicia todo el proceso de retroalimentacion.
	 * 
	 * Para cada averia de la orden de servicio se comprueba si tiene reposiciones en vuelo, se recupera
	 * el padre del elemento, se determina el tipo de retroalimentacion, se inicia la retroalimentacion
	 * cuando procede y se marca el elemento como averiado. Si se ha producido algun error se lanza una
	 * excepcion de negocio con todos los mensajes acumulados; en otro caso se tratan los codigos FSR.
	 * 
	 * @param ordNum
	 * @throws ProcessBusinessException 
	 */
	public void resolverSolicitud(Integer ordNum) throws ProcessBusinessException {
		ProcessLogger.subInicio("resolverSolicitud");
		//Se define el origen del proceso
		//
		this.origen = ORIGEN_PROCESO;
		int retralimentacion = RETRO_NORETRO;
		String usuario = "";
		//
		this.mensaje = "";
		//
		ArrayList<AveriaBean> lstAverias = getAverias(ordNum);
		ProcessLogger.traza("Se resuelve la solicitud con ordNum " + ordNum);
		//
		for (AveriaBean averia : lstAverias) {
			//
			ProcessLogger.traza("          Tratando ordOrden " + averia.getOrdOrden() + " numero de serie " + averia.getOrdNumSerie()
							+ " codigo fabricante " + averia.getOrdCodFab());

			//
			expediente = null;
			// These are cleared for each averia so that values from the previous one never reach
			// the next retroalimentación bean or getExpediente.
			codPack = null;
			codFabLog = null;
			//
			//Se comprueba si el terminal o accesorio tiene alguna reposición activa.
			boolean tieneRepo = false;
			// A reposición in flight only adds a message and processing continues. The non-empty
			// mensaje then stops retroalimentación for this averia and every later one, and makes
			// the request fail at the end.
			if (averia.getOrdNumSerie() != null) {
				tieneRepo = this.tieneReposicionesEnVuelo(averia.getOrdNumSerie());
			}

			// Se trata de recuperar el padre (o elemento "superior") del terminal para obtener per_cod del padre.
			String padre = "";
			//
			if (tieneRepo) {
				//Si el terminal o accesorio tiene alguna reposición activa.
				this.mensaje += " El número de serie " + averia.getOrdNumSerie() + " tiene reposiciones en vuelo.";
			}
			
			//Se comprueba el tipo de terminal, para ver si es un terminal o un accesorio.
			boolean esTerminal = false;
			if ("T".equalsIgnoreCase(averia.getTerAcc())) {
				esTerminal = true;
			}

			// Se trata de recuperar el padre (o elemento "superior") del terminal para obtener per_cod del padre.
			padre = this.recuperarPadre(esTerminal, averia.getEqpCod(), averia.getOrdCodFab(), averia.getPadre());

			if (averia.getOrdNumSerie() != null) {
				//Se debe verificar si tiene retroalimentacion o no.
				retralimentacion = this.esRetroalimentacion(averia);
				//
				//Los tipos que impiden la retroalimentacion se añaden al mensaje de error.
				//
				if ((retralimentacion != RETRO_RETRO)&&(retralimentacion != RETRO_NORETRO)&&(retralimentacion != RETRO_NUEVO)) {
					// RETRO_MTO, RETRO_PERDIDA, RETRO_TRASVASE, RETRO_BLOQUEADO and
					// RETRO_BAJA_LOGICA each add a message here. That message also prevents the
					// retroalimentación call below.
					if (retralimentacion == RETRO_MTO) {
						this.mensaje += " El número de serie " + averia.getOrdNumSerie() + " tiene solicitud de mantenimiento en vuelo.";
					} else if (retralimentacion == RETRO_PERDIDA) {
						this.mensaje += " El número de serie " + averia.getOrdNumSerie() + " tiene una solicitud de pérdida en vuelo.";
					} else if (retralimentacion == RETRO_TRASVASE) {
						this.mensaje += " El número de serie " + averia.getOrdNumSerie() + " tiene un trasvae en vuelo.";
					} else if (retralimentacion == RETRO_BLOQUEADO) {
						this.mensaje += " El tipo de elemento del número de serie " + averia.getOrdNumSerie() + " está bloqueado.";
					} else if (retralimentacion == RETRO_BAJA_LOGICA) {
						this.mensaje += " El número de serie " + averia.getOrdNumSerie() + " está de baja lógica.";
					}
				}
				//Se identifica el elemento en logística
				int identifica = this.identificaElemEnLogistica(esTerminal, averia.getEqpCod(), averia.getOrdCodFab(), averia.getPadre());
				//Si la retroalimentacion no es requerida o ya hay errores no es necesario continuar.
				//
				if (retralimentacion != RETRO_NORETRO && "".equals(mensaje)) {
					//
					try {
						// This is reached only when the type is not RETRO_NORETRO and mensaje is
						// still empty. Because mensaje accumulates across the whole loop, a
						// message from any earlier averia also skips retroalimentación for every
						// later one. identificaElemEnLogistica must run first, because it fills
						// codFabLog and codPack, which this call copies into the bean.
						this.inicioRetroalimentacionMantenimiento(origen, retralimentacion, ordNum, esTerminal, averia.getTerAcc(), averia.getOrdNumSerie(),
									averia.getOrgCod(), averia.getCodDependencia(), averia.getOrdCodFab(), averia.getEleSust(), //
									averia.getEqpCod(), usuario ,padre, identifica);
					} catch (Exception e) {
						//Comprobamos a que se debe el error, y generamos un error de negocio.
						if (retralimentacion == RETRO_MTO) {
							this.mensaje += " El número de serie " + averia.getOrdNumSerie() + " tiene reposiciones en vuelo.";
						} else if (retralimentacion == RETRO_PERDIDA) {
							this.mensaje += " El número de serie " + averia.getOrdNumSerie() + " tiene una solicitud de pérdida en vuelo.";
						} else if (retralimentacion == RETRO_TRASVASE) {
							this.mensaje += " El número de serie " + averia.getOrdNumSerie() + " tiene un trasvae en vuelo.";
						} else if (retralimentacion == RETRO_BLOQUEADO) {
							this.mensaje += " El tipo de elemento del número de serie " + averia.getOrdNumSerie() + " está bloqueado.";
						} else if (retralimentacion == RETRO_BAJA_LOGICA) {
							this.mensaje += " El número de serie " + averia.getOrdNumSerie() + " está de baja lógica.";
						} else {
							this.mensaje += " Error en la retroalimentación del número de serie " + averia.getOrdNumSerie() + ".";
						}
						ProcessLogger.error(e);
					}
				}
				//
				try {
					//Se accede al siniestro y al terminal para marcar este como averiado
					averiarElemento(averia.getTerAcc(), averia.getOrdNumSerie(), averia.getOrgCod(), averia.getCodDependencia(), averia.getOrdCodFab(),
							ordNum);
				} catch (Exception e) {
					// A failed update is logged and recorded but does not stop the loop. The
					// request still fails at the end with every accumulated message.
					ProcessLogger.error(e);
					this.mensaje += "Error al averiar el elemento con número de serie " + averia.getOrdNumSerie();
				}
			}
		}
		// Any accumulated message aborts the request here, after every averia has already been
		// passed to averiarElemento. tratarFsr therefore runs only for a request with no messages
		// at all.
		if (!"".equals(mensaje)) {
			throw new ProcessBusinessException(mensaje);
		}

		//Se comprueba si la orden de servicio tiene códigos FSR distintos de nulo para insertar una solicitud de FSR
		tratarFsr(ordNum);
		ProcessLogger.subFinal("resolverSolicitud");
	}

	/**
	 * Obtiene el listado de averias (ARS_T_ORDEN_SERVICIO) para un
	 * expediente de siniestro de radio.
	 * 
	 * @param ordNum
	 * @return
	 */
	private ArrayList<AveriaBean> getAverias(Integer ordNum) {
		ProcessLogger.subInicio("getAverias");
		TerminalesRadioCommonMapper mapper =
		(TerminalesRadioCommonMapper) this.session.getMapper(TerminalesRadioCommonMapper.class);
		
		ArrayList<AveriaBean> lstAverias = mapper.selectAverias(ordNum);

		ProcessLogger.subFinal("getAverias");
		return lstAverias;
	}

	/**
	 * Comprueba si un terminal o accesorio tiene alguna reposición activa.
	 * 
	 * @param nSerie
	 * @return true/false
	 */
	private boolean tieneReposicionesEnVuelo(String nSerie) {

		ProcessLogger.subInicio("tieneReposicionesEnVuelo");

		TerminalesRadioCommonMapper mapper =
		(TerminalesRadioCommonMapper) this.session.getMapper(TerminalesRadioCommonMapper.class);

		boolean tieneRepo = false;

		String nserie = mapper.tieneReposicionEnVuelo(nSerie);

		// Any row found counts as an active reposición, whatever its value.
		if (nserie != null) {
			tieneRepo = true;
		}

		ProcessLogger.subFinal("tieneReposicionesEnVuelo");

		return tieneRepo;
	}

	/**
	 * Método para recuperar el padre (o elemento "superior") de un terminal
	 * 
	 * @param eqpCod
	 */
	private String recuperarPadreTerminal(Integer eqpCod) {

		ProcessLogger.subInicio("recuperarPadreTerminal");

		TerminalesRadioCommonMapper mapper =
		(TerminalesRadioCommonMapper) this.session.getMapper(TerminalesRadioCommonMapper.class);

		String padre = mapper.recuperaPadreTerminal(eqpCod);

		ProcessLogger.subFinal("recuperarPadreTerminal");

		return padre;
	}

	private String recuperaPadrePackElem(String codFab) {
		ProcessLogger.subInicio("recuperaPadrePackElem");
		
		TerminalesRadioCommonMapper mapper =
		(TerminalesRadioCommonMapper) this.session.getMapper(TerminalesRadioCommonMapper.class);
		
		Integer pack = mapper.recuperaPadrePackElem(codFab);
		String padre = mapper.recuperaPadreTerminal(pack);
		
		ProcessLogger.subFinal("recuperaPadrePackElem");
		return padre;
	}

	/**
	 * Método para recuperar el padre (o elemento "superior") de un accesorio
	 * 
	 * @param codFab
	 */
	private String recuperarPadreAccesorio(String codFab) {
		ProcessLogger.subInicio("recuperarPadreAccesorio");

		TerminalesRadioCommonMapper mapper =
		(TerminalesRadioCommonMapper) this.session.getMapper(TerminalesRadioCommonMapper.class);

		String padre = mapper.recuperaPadreAccesorio(codFab);

		ProcessLogger.subFinal("recuperarPadreAccesorio");
		return padre;
	}

	/**
	 * Método para recuperar el padre (o elemento "superior") de un elemento sin padre propio
	 * 
	 * @param codFab
	 */
	private String recuperarPadreNinguno(String codFab) {
		ProcessLogger.subInicio("recuperarPadreNinguno");

		TerminalesRadioCommonMapper mapper =
		(TerminalesRadioCommonMapper) this.session.getMapper(TerminalesRadioCommonMapper.class);

		String padre = mapper.recuperaPadreNinguno(codFab);

		ProcessLogger.subFinal("recuperarPadreNinguno");
		return padre;
	}

	/**
	 * Comprueba si el elemento seriado existe en la cuenta de la organización y dependencia.
	 * 
	 * @param nSerie
	 * @param orgCod
	 * @param codDependencia
	 * @return true/false
	 */
	private boolean existeElementoEnCta(String nSerie, String orgCod, String codDependencia) {

		ProcessLogger.subInicio("existeElementoEnCta");

		HashMap<String, String> parametros = new HashMap<String, String>();
		boolean existe = false;
		parametros.put("numSerie", nSerie);
		parametros.put("orgCod", orgCod);
		parametros.put("codDependencia", codDependencia);

		TerminalesRadioCommonMapper mapper =
		(TerminalesRadioCommonMapper) this.session.getMapper(TerminalesRadioCommonMapper.class);

		String numSerie = mapper.existeElemSeriadoEnCta(parametros);

		if (numSerie != null) {
			existe = true;
		}

		ProcessLogger.subFinal("existeElementoEnCta");

		return existe;
	}

	/**
	 * Método que indica el tipo de retroalimentación de la avería
	 * 
	 * @param averia
	 * @return tipo de retroalimentación
	 * @throws ProcessBusinessException
	 */
	public int esRetroalimentacion(AveriaBean averia) throws ProcessBusinessException {

		ProcessLogger.subInicio("esRetroalimentacion");

		int retornoRetro = RETRO_NORETRO;
		//Se comprueba si el elemento existe en la cuenta logística
		boolean existe = this.existeElementoEnCta(averia.getOrdNumSerie(), averia.getOrgCod(), averia.getCodDependencia());

		// An element already in the organisation and dependencia account never triggers
		// retroalimentación. The result is RETRO_NORETRO, or RETRO_BAJA_LOGICA when the serial, or
		// every element of its codFab in the account, is in baja lógica.
		if (!existe) {
			// Si no existe se comprueban las posibles funcionalidades para saber si es retroalimentación.
			// Se realizan todas las validaciones necesarias para saber que es un elemento de reposicion.
			retornoRetro = this.validacionesRetro(averia);
			//
		} else { // si existe...
			boolean elemBL = this.numSerieBajaLogica(averia.getOrgCod(), averia.getCodDependencia(), averia.getOrdNumSerie());
			//
			boolean blCta = this.numSerieBajaLogicaCta(averia.getOrgCod(), averia.getCodDependencia(), averia.getOrdCodFab());
			//
			if (elemBL || blCta) {
				//Se asigna que es de baja lógica
				retornoRetro = RETRO_BAJA_LOGICA;
			}
			//Por defecto es RETRO_NORETRO.
		}

		ProcessLogger.subFinal("esRetroalimentacion");

		return retornoRetro;
	}

	private int validacionesRetro(AveriaBean averia) throws ProcessBusinessException {
		ProcessLogger.subInicio("validacionesRetro");
		// The checks run in a fixed order, and each later one runs only while the result is still
		// RETRO_RETRO. A blocked code comes first, then baja lógica. The state-based checks below
		// run only when both of those pass.
		int retornoRetro = RETRO_RETRO;
		//
		boolean bloqueado = this.estaBloqueado(averia.getOrdCodFab());
		if (bloqueado) {
			retornoRetro = RETRO_BLOQUEADO;
		}
		//
		if (retornoRetro == RETRO_RETRO) {
			//Se comprueba el número de serie con baja lógica
			boolean elemBL = this.numSerieBajaLogica(averia.getOrgCod(), averia.getCodDependencia(), averia.getOrdNumSerie());
			boolean blCta = this.numSerieBajaLogicaCta(averia.getOrgCod(), averia.getCodDependencia(), averia.getOrdCodFab());
			if ((elemBL == true) || (blCta == true)) {
				retornoRetro = RETRO_BAJA_LOGICA;
			}
			//
		}
		//
		if (retornoRetro == RETRO_RETRO) {
			//Se recupera el estado del elemento en la cuenta de logística.
			String estadoElem = this.recuperaEstadoLog(averia.getOrdNumSerie());
			//Si no hay estado en logística se recupera el de mantenimiento.
			if (estadoElem == null) {
				// The logistics state takes precedence, and the maintenance state is only a
				// fallback. Both may be null, and null matches neither state constant.
				estadoElem = this.recuperaEstadoMto(averia.getOrdNumSerie());
			}
			//
			// Se comprueba si la solicitud de mto tiene campo elemento de sustitución
			SolMtoBean solic = null;
			solic = this.tieneSolMto(averia.getOrdNumSerie(),averia.getOrdNum());
			if (solic != null) {
				//
				if (ESTADO_AVERIADO.equals(estadoElem)) {
					if ((solic.getLsNumSerieSust() == null) || (solic.getLsNumSerieSust().length() == 0)) {
						retornoRetro = RETRO_MTO; //Hay solicitud de mantenimiento pero el número de serie de la sust es obligatorio. Error
					} else {
						if (origen == ORIGEN_PROCESO) {
							//
							retornoRetro = RETRO_RETRO;
						}
					}
				}
				// Runs after the averiado check above and can override it: a request in state
				// ESTADO_AVERIA_REPARADO always yields RETRO_NUEVO. Once RETRO_MTO has been set
				// above, none of the later branches reset it, so it stands unless the request is
				// repaired. For example, state "42" with an empty substitute serial, request state
				// 1 and origin 9 gets RETRO_MTO above and keeps it through this whole chain.
				if (ESTADO_AVERIA_REPARADO == solic.getLsEstadoSol()) {
					//
					retornoRetro = RETRO_NUEVO;
				} else if ((solic.getLsEstadoSol() == ESTADO_AVERIA_PTE) && (origen != ORIGEN_PROCESO)) {
					retornoRetro = RETRO_MTO;
				} else if (((solic.getLsEstadoSol() == ESTADO_AVERIA_PTE) && (origen != ORIGEN_PROCESO)) && ESTADO_AVERIADO.equals(estadoElem)
						|| (origen == ORIGEN_PROCESO) && ESTADO_AVERIADO.equals(estadoElem) && (retornoRetro != RETRO_MTO)) {
					retornoRetro = RETRO_RETRO;
				} else if ((solic.getLsEstadoSol() != ESTADO_AVERIA_PTE) && ESTADO_OPERATIVO.equals(estadoElem)
						&& ("N".equals(solic.getLsEleSust())) && ((solic.getLsNumSerieSust() == null) || (solic.getLsNumSerieSust().length() == 0))) {
					//
					retornoRetro = RETRO_MTO;

				} else if (retornoRetro != RETRO_MTO) {

					//todo lo demas que no sea mantenimiento es retroalimentacion
					retornoRetro = RETRO_RETRO;
				}
			} else { //No hay solicitud de mantenimiento para este elemento
				// Se comprueba el estado si el estado es AVERIADO
				if (ESTADO_AVERIADO.equals(estadoElem)) {
					//Se procede a la reutilización del elemento.
					retornoRetro = RETRO_RETRO;
				}
			}
			// Se comprueba si el terminal o accesorio tiene algún trasvase activo
			if (this.tieneTrasvases(averia.getOrdNumSerie())) {
				// This is checked after the maintenance request, so an active trasvase overrides
				// any result above, including RETRO_NUEVO and RETRO_MTO.
				retornoRetro = RETRO_TRASVASE;
			}
			//
			// Se comprueba si el terminal o accesorio tiene alguna solicitud de pérdida en vuelo
			if ((averia.getEstTermAvr() == ESTADO_AVERIA_PTE) || (averia.getEstTermAvr() == 2) || (averia.getEstTermAvr() == 4)
					|| (averia.getEstTermAvr() == ESTADO_AVERIA_REPARADO)) {
				// This runs last and overrides even RETRO_TRASVASE, but only for averia states 1,
				// 2, 4 and 6. The expediente field is overwritten with the lookup result, null
				// included, and that value is what getExpediente returns.
				this.expediente = this.tieneSolPerdida(averia.getOrdNumSerie());
				if (this.expediente != null) {
					//
					retornoRetro = RETRO_PERDIDA;
				}
			}
		}
		//
		ProcessLogger.subFinal("validacionesRetro");
		return retornoRetro;
	}

	/**
	 * Método que se encarga de recuperar el estado en logística de un terminal o accesorio.
	 * 
	 * @param nSerie
	 */
	private String recuperaEstadoLog(String nSerie) {

		ProcessLogger.subInicio("recuperaEstadoLog");

		TerminalesRadioCommonMapper mapper =
		(TerminalesRadioCommonMapper) this.session.getMapper(TerminalesRadioCommonMapper.class);

		String estadoLog = mapper.recuperaEstadoElementoLogistica(nSerie);

		ProcessLogger.subFinal("recuperaEstadoLog");
		return estadoLog;
	}

	/**
	 * Método que se encarga de recuperar el estado en mantenimiento del
	 * terminal o accesorio
	 * 
	 * @param nSerie
	 */
	private String recuperaEstadoMto(String nSerie) {

		ProcessLogger.subInicio("recuperaEstadoMto");

		TerminalesRadioCommonMapper mapper =
		(TerminalesRadioCommonMapper) this.session.getMapper(TerminalesRadioCommonMapper.class);

		String estadoMto = mapper.recuperaEstadoElementoMto(nSerie);

		ProcessLogger.subFinal("recuperaEstadoMto");
		return estadoMto;
	}

	/**
	 * Método que busca la solicitud de mantenimiento por el número de serie y la orden de servicio
	 * 
	 * @param nSerie
	 * @param ordNum
	 */
	private SolMtoBean tieneSolMto(String nSerie, Integer ordNum) {

		ProcessLogger.subInicio("tieneSolMto");

		TerminalesRadioCommonMapper mapper =
		(TerminalesRadioCommonMapper) this.session.getMapper(TerminalesRadioCommonMapper.class);

		HashMap<String, Object> params = new HashMap<String, Object>();

		params.put("numSerie", nSerie);
		params.put("ordNum", ordNum);

		SolMtoBean solic = mapper.tieneSolMto(params);

		ProcessLogger.subFinal("tieneSolMto");
		return solic;
	}

	/**
	 * Método que comprueba si el número de serie tiene trasvases
	 * 
	 * @param nSerie
	 */
	private boolean tieneTrasvases(String nSerie) {

		ProcessLogger.subInicio("tieneTrasvases");

		TerminalesRadioCommonMapper mapper =
		(TerminalesRadioCommonMapper) this.session.getMapper(TerminalesRadioCommonMapper.class);

		boolean tieneTrasvase = false;

		Integer numTrasvases = mapper.tieneTrasvase(nSerie);

		// The count query must return a value; a null result throws NullPointerException.
		if (numTrasvases.intValue() > 0) {
			tieneTrasvase = true;
		}

		ProcessLogger.subFinal("tieneTrasvases");
		return tieneTrasvase;
	}

	/**
	 * Método para buscar la solicitud de pérdida que tenga el número de serie del terminal o accesorio
	 * 
	 * @param nSerie
	 */
	private String tieneSolPerdida(String nSerie) {

		ProcessLogger.subInicio("tieneSolPerdida");

		TerminalesRadioCommonMapper mapper =
		(TerminalesRadioCommonMapper) this.session.getMapper(TerminalesRadioCommonMapper.class);

		String expediente = mapper.tieneSolPerdida(nSerie);

		ProcessLogger.subFinal("tieneSolPerdida");
		return expediente;
	}

	/**
	 * Holds the expediente from the last pérdida lookup. It is null when that lookup found nothing
	 * or was not reached since the reset in resolverSolicitud.
	 */
	public String getExpediente() {
		return expediente;
	}

	/**
	 * Metodo que se encarga de identificar si el código de fabricante del terminal ya existe o no como elemento de logística.
	 * 
	 * @param esTerminal
	 * @param eqpCod
	 * @param codFab
	 * @param padreAveria
	 * @return identifica
	 */
	public int identificaElemEnLogistica(boolean esTerminal, Integer eqpCod, String codFab, String padreAveria) {

		ProcessLogger.subInicio("identificaElemEnLogistica");

		int identifica = NO_IDENTIFICA;

		TerminalesRadioCommonMapper mapper =
		(TerminalesRadioCommonMapper) this.session.getMapper(TerminalesRadioCommonMapper.class);

		// Terminals are looked up by eqpCod, and this is the only case that sets codPack. For
		// accessories, codPack keeps its previous value, which is null after the reset in
		// resolverSolicitud.
		if (esTerminal) {
			//Se recupera el código de fabricante que se utilizará en logística para el terminal.
			//
			this.codFabLog = mapper.recuperaPadreTerminal(eqpCod);
			this.codPack = eqpCod;
			//
			if (this.codFabLog != null) {
				//
				identifica = IDENTIFICA_TERMINAL;
			}

		} else {
			// Si tiene padre, se busca el código de fabricante de logística por en la agregación del padre.
			if (padreAveria != null) {

				// When the averia has a parent, the parent code replaces the accessory's own
				// codFab in both lookups below. The lookup through the parent's aggregation is
				// tried before the accessory's own code.
				this.codFabLog = mapper.recuperaCodFabAccLogisticaPadre(padreAveria);

			} else {

				this.codFabLog = mapper.recuperaCodFabAccLogisticaPadre(codFab);
				//
			}

			if (this.codFabLog != null) {
				//
				identifica = IDENTIFICA_ACCESORIO;
				//
			} else {
				// Si no se encuentra, se busca el código de fabricante de logística del propio accesorio.
				if (padreAveria != null) {

					this.codFabLog = mapper.recuperaCodFabAccLogistica(padreAveria);

				} else {

					this.codFabLog = mapper.recuperaCodFabAccLogistica(codFab);
				}

				// If neither lookup finds a logistics code, the original codFab is used and the
				// result stays NO_IDENTIFICA.
				if (this.codFabLog == null) {
					//
					this.codFabLog = codFab;

				} else {
					//
					identifica = IDENTIFICA_ACCESORIO;
				}
			}
		}

		ProcessLogger.subFinal("identificaElemEnLogistica");

		return identifica;
	}

	/**
	 * Método que realiza el inicio del proceso de retroalimentación en mantenimiento.
	 * 
	 * @param origen
	 * @param tipoRetro
	 * @param ordNum
	 * @param esSeriado
	 * @param terAcc
	 * @param numSerie
	 * @param orgCod
	 * @param codDependencia
	 * @param codFab
	 * @param elemSust
	 * @param eqpCod
	 * @param usuario
	 * @param codFabPadre
	 * @param identifica
	 * @throws Exception
	 */
	public void inicioRetroalimentacionMantenimiento(int origen, int tipoRetro, Integer ordNum, boolean esSeriado, String terAcc, String numSerie,
			String orgCod, String codDependencia, String codFab, String elemSust, Integer eqpCod, String usuario, String codFabPadre, int identifica) throws Exception {

		ProcessLogger.subInicio("inicioRetroalimentacionMantenimiento");

		ElementoRadio elemento;

		// Se crea el bean de RetroalimentacionBean para los datos de la orden de servicio
		RetroalimentacionBean retro = new RetroalimentacionBean();
		retro.setNumSerie(numSerie);
		retro.setNumSerieOrigen(numSerie); //Para mostrar en la vista
		retro.setOrgCod(orgCod);
		retro.setCodDependencia(codDependencia);
		retro.setCodFab(codFab);
		retro.setCodFabIni(codFab); //Para mostrar en la vista
		// For example, codFab "1234" gives "1234~0". A null codFab throws NullPointerException
		// here.
		retro.setAuxCodFab(codFab.concat("~").concat("0")); //Para mostrar en la vista
		retro.setCantidad(1);
		retro.setTerStock("N");
		// Same literal as ESTADO_OPERATIVO.
		retro.setTerBaja("40");
		retro.setOrdNum(ordNum);
		retro.setCodFabPadre(codFabPadre);
		retro.setUsuario(usuario);
		retro.setTipoRetro(tipoRetro);
		retro.setTerAcc(terAcc);
		retro.setIdentificaLog(identifica);
		retro.setOrigen(origen);
		retro.setCodFabLog(this.codFabLog);
		retro.setCodPack(this.codPack);
		// Se deben realizar las validaciones propias del elemento
		elemento = null;

		// Only the exact value "T" selects TerminalRadio; any other value, null included, is
		// handled as an accessory. averiarElemento applies the same rule.
		if ("T".equals(terAcc)) {
			elemento = new TerminalRadio(this.session);
		} else {
			elemento = new AccesorioRadio(this.session);
		}
		//
		//Valida el numero de serie
		validarNserie(retro.getNumSerie(), retro.getCodFab());
		//Recupera si el elemento ya existe
		ElementoBean elem = elemento.getElemento(retro);
		//
		if (elem == null) {
			// When no element has this serial, an existing unserialised element of the same codFab
			// and parent in the account is given the serial. A new element is inserted only when
			// no such element exists.
			Integer codAcc = this.existeSinNumeroSerie(orgCod, codDependencia, codFab, codFabPadre);
			if (codAcc != null) {
				tipoRetro = RETRO_REUTILIZACION_NS;
				//Se utiliza el elemento existente no seriado para crearle el número de serie. Se actualiza al elemento.
				this.actualizarNS(codAcc, numSerie);
			} else {
				//Es un nuevo elemento que hay que darlo de alta en logística.
				tipoRetro = RETRO_NUEVO;
				elemento.insertarElemento(retro);
			}
			retro.setTipoRetro(tipoRetro);
		} else {
			elemento.modificarElemento(retro, elem);
		}
		//
		this.insertarRetroal(retro);
		//
		ProcessLogger.subFinal("inicioRetroalimentacionMantenimiento");
	}

	/**
	 * Método para recuperar un elemento sin número de serie en la cuenta
	 * 
	 * @param orgCod
	 * @param codDependencia
	 * @param codFab
	 * @param codFabPadre
	 */
	private Integer existeSinNumeroSerie(String orgCod, String codDependencia, String codFab, String codFabPadre) {
		
		ProcessLogger.subInicio("existeSinNumeroSerie");
		
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("orgCod", orgCod);
		param.put("codDependencia", codDependencia);
		param.put("codFab", codFab);
		param.put("codFabPadre", codFabPadre);
		
		TerminalesRadioCommonMapper mapper = 
		(TerminalesRadioCommonMapper) this.session.getMapper(TerminalesRadioCommonMapper.class);
		
		Integer numAcc = mapper.existeSinNumeroSerie(param);
		
		ProcessLogger.subFinal("existeSinNumeroSerie");
		
		return numAcc;
	}

	/**
	 * Método para actualizar elemento que no tiene número de serie.
	 * @param codAcc 
	 * @param numSerie
	 */
	private void actualizarNS(Integer codAcc, String numSerie) {
		
		ProcessLogger.subInicio("actualizarNS");
		
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("codAcc", codAcc);
		param.put("numSerie", numSerie);
		
		TerminalesRadioCommonMapper mapper =
		(TerminalesRadioCommonMapper) this.session.getMapper(TerminalesRadioCommonMapper.class);
		
		mapper.updateNS(param);
		
		ProcessLogger.subFinal("actualizarNS");
	}

	/**
	 * Metodo para validar el número de serie del terminal o accesorio.
	 * @param nSerie
	 * @param codFab
	 * @throws Exception
	 */
	private void validarNserie(String nSerie, String codFab) throws Exception {

		ProcessLogger.subInicio("validarNserie");

		NumSerie numSerie = null;
		String lsErrorMsj = null;

		boolean isNsValido = this.esNumSerieValido(nSerie, codFab, numSerie);

		if (!isNsValido) {
			lsErrorMsj = "Error en el numero de serie: " + nSerie;
			throw new ProcessBusinessException(lsErrorMsj);
		}

		ProcessLogger.subFinal("validarNserie");
	}

	/**
	 * Método para recuperar el padre (o elemento "superior") de un terminal o accesorio
	 * 
	 * @param esTerminal
	 * @param eqpCod
	 * @param codFab
	 * @param padreAveria
	 * @return
	 */
	private String recuperarPadre(boolean esTerminal, Integer eqpCod, String codFab, String padreAveria) {

		ProcessLogger.subInicio("recuperarPadre");

		// Se trata de recuperar el padre (o elemento "superior") del terminal para obtener per_cod del padre.
		String padre = "";

		// Recupera el padre en terminales
		if (esTerminal) {
			// Terminals fall back from eqpCod to the pack of codFab before the generic lookup
			// below.
			padre = this.recuperarPadreTerminal(eqpCod);
			if(padre == null) {
				padre = this.recuperaPadrePackElem(codFab);
			}
		} else {
			// Recupera el padre en accesorios si tiene.

			if (padreAveria != null) {
				padre = padreAveria;
			} else {
				padre = this.recuperarPadreAccesorio(codFab);
			}
		}

		// Si no se ha encontrado padre se busca por el código de fabricante.
		if (padre == null) {
			// This is the last fallback for both terminals and accessories. The result may still
			// be null, and that null is passed on as codFabPadre.
			padre = this.recuperarPadreNinguno(codFab);
		}

		ProcessLogger.subFinal("recuperarPadre");

		return padre;
	}

	/**
	 * Metodo para comprobar el número de serie del terminal o accesorio contra las máscaras.
	 * Si el número de serie cumple la máscara de otro código de fabricante dará un error
	 * @param nSerie
	 * @param codFab
	 * @param numSerie
	 * @throws Exception
	 */
	private boolean esNumSerieValido(String nSerie, String codFab, NumSerie numSerie) throws Exception {

		ProcessLogger.subInicio("esNumSerieValido");

		StringBuffer lsbMensaje = new StringBuffer().append("Se va a comprobar si el numero de serie del terminal[").append(codFab)
				.append("] tiene correspondencia con otro terminal");
		boolean isValido = true;
		boolean bAux = true;

		TerminalesRadioCommonMapper mapper =
		(TerminalesRadioCommonMapper) this.session.getMapper(TerminalesRadioCommonMapper.class);

		ArrayList<MascarasBean> lMascaras = mapper.selectTodasMascaras();
		MascarasBean mascara;
		// A serial is rejected only when it matches the mask of another codFab and no mask of its
		// own codFab. For example, with masks for A and B and a serial matching only B's mask,
		// codFab A is rejected. A serial that matches no mask at all is accepted.
		for (int indice = 0; indice < lMascaras.size(); indice++) {
			mascara = lMascaras.get(indice);
			numSerie = new NumSerie(mascara.getMascara(), mascara.getLongMin().intValue(), mascara.getLongMax().intValue());
			//
			if ((mascara.getCaracterDef() != null) && (mascara.getCaracterDef().length() > 0)) {
				numSerie.setPlaceHolder(mascara.getCaracterDef());
			}
			//
			isValido = numSerie.cumpleMascara(nSerie);
			if (isValido == true && !mascara.getCodFab().equals(codFab)) {
				//
				lsbMensaje = new StringBuffer().append("El numero de serie introducido del terminal[").append(codFab)
						.append("] se corresponde con otro tipo de terminal[").append(mascara.getCodFab()).append("]");
				//
				bAux = false;
			} else if (isValido == true && codFab.equals(mascara.getCodFab())) {
				//
				lsbMensaje = null;
				// Returns at the first matching mask of its own codFab, so later masks are not
				// checked and the subFinal trace is not written.
				bAux = true;
				return bAux;
			}
		}
		// Si hay mensaje de error
		if (lsbMensaje != null)
			numSerie.setMensaje(lsbMensaje.toString());

		ProcessLogger.subFinal("esNumSerieValido");
		return bAux;
	}

	private String getCodFabLog() {
		return codFabLog;
	}

	/**
	 * Método para insertar en la tabla de retroalimentaciones
	 * 
	 * @param retro
	 */
	private void insertarRetroal(RetroalimentacionBean retro) {
		
		ProcessLogger.subInicio("insertarRetroal");

		TerminalesRadioCommonMapper mapper =
		(TerminalesRadioCommonMapper) this.session.getMapper(TerminalesRadioCommonMapper.class);

		mapper.insertarRetral(retro);
		
		ProcessLogger.subFinal("insertarRetroal");
	}

	/**
	 * Método que realiza la actualización del estado del elemento a averiado
	 * 
	 * @param terAcc
	 * @param ordNumSerie
	 * @param orgCod
	 * @param codDependencia
	 * @param ordCodFab
	 * @param ordNum
	 * @throws Exception
	 */
	private void averiarElemento(String terAcc, String ordNumSerie, String orgCod, String codDependencia, String ordCodFab, Integer ordNum) throws Exception {

		ProcessLogger.subInicio("averiarElemento");

		ElementoRadio elemento = null;

		if ("T".equals(terAcc)) {
			elemento = new TerminalRadio(this.session);
		} else {
			elemento = new AccesorioRadio(this.session);
		}

		// Always marks the element with ORIGEN_PROCESO, whatever the origen field holds.
		elemento.averiarElemento(ordNumSerie, orgCod, codDependencia, ORIGEN_PROCESO, ordNum);

		ProcessLogger.subFinal("averiarElemento");
	}

	/**
	 * Si la orden de servicio tiene códigos FSR no nulos, inserta una solicitud de FSR.
	 * 
	 * @param ordNum
	 */
	private void tratarFsr(Integer ordNum) {
		ProcessLogger.subInicio("tratarFsr");
		TerminalesRadioCommonMapper mapper =
		(TerminalesRadioCommonMapper) this.session.getMapper(TerminalesRadioCommonMapper.class);

		Integer numFsrNoNulas = mapper.numFsrNoNulas(ordNum);

		// A missing or zero count inserts nothing.
		if ((numFsrNoNulas != null) && (numFsrNoNulas.intValue() > 0)) {
			mapper.insertarFsr(ordNum);
		}
		ProcessLogger.subFinal("tratarFsr");
	}

	/**
	 * Método para saber si el número de serie del terminal esta de baja lógica o no.
	 * @param organizacion
	 * @param Dependencia
	 * @param numeroSerie
	 * @throws ProcessBusinessException
	 */
	public boolean numSerieBajaLogica(String organizacion, String Dependencia, String numeroSerie) throws ProcessBusinessException {

		ProcessLogger.calInicio("numSerieBajaLogica");

		boolean existe = false;

		TerminalesRadioCommonMapper mapper =
		(TerminalesRadioCommonMapper) this.session.getMapper(TerminalesRadioCommonMapper.class);

		HashMap<String, String> selectParam = new HashMap<String, String>();
		selectParam.put("COD_ORGANIZACION", organizacion);
		selectParam.put("COD_DEPENDENCIA", Dependencia);
		selectParam.put("NUM_SERIE", numeroSerie);

		Integer cont = mapper.bajaLogicaNumSerie(selectParam);

		// The count query must return a value; a null result throws NullPointerException.
		if (cont.intValue() > 0) {
			existe = true;
		}

		ProcessLogger.calFinal("numSerieBajaLogica");

		return existe;
	}
	
	/**
	 * Método para saber si los elementos del código de fabricante en la cuenta están todos de baja lógica.
	 * 
	 * @param organizacion
	 * @param Dependencia
	 * @param codFab
	 * @return retorno
	 * @throws ProcessBusinessException
	 */
	public boolean numSerieBajaLogicaCta(String organizacion, String Dependencia, String codFab) throws ProcessBusinessException {

		ProcessLogger.calInicio("numSerieBajaLogicaCta");

		boolean retorno = false;

		TerminalesRadioCommonMapper mapper =
		(TerminalesRadioCommonMapper) this.session.getMapper(TerminalesRadioCommonMapper.class);

		HashMap<String, String> selectParam = new HashMap<String, String>();
		selectParam.put("COD_ORGANIZACION", organizacion);
		selectParam.put("COD_DEPENDENCIA", Dependencia);
		selectParam.put("COD_FAB", codFab);

		HashMap<String, BigDecimal> hash = mapper.bajaLogicaCta(selectParam);
		
		BigDecimal cuantosBL = hash.get("BAJA_LOGICA");
		BigDecimal cuatosOtros = hash.get("OTRO");

		// True only when at least one element is in baja lógica and none is in another state. For
		// example, BAJA_LOGICA 3 with OTRO 0 gives true, while 3 with 1, or 0 with 0, give false.
		// Both keys must be present in the result, otherwise toString throws NullPointerException.
		if ((!"0".equals(cuantosBL.toString())) && ("0".equals(cuatosOtros.toString()))) {
			retorno = true;
		}

		ProcessLogger.calFinal("numSerieBajaLogicaCta");

		return retorno;
	}

	/**
	 * Método para saber si el código de fabricante esta bloqueado.
	 * @param codFab
	 * @throws ProcessBusinessException
	 */
	public boolean estaBloqueado(String codFab) throws ProcessBusinessException {

		ProcessLogger.calInicio("estaBloqueado");

		boolean retorno = false;

		TerminalesRadioCommonMapper mapper =
		(TerminalesRadioCommonMapper) this.session.getMapper(TerminalesRadioCommonMapper.class);
		
		//Se identifica si el código de fabricante es del binomio, terminal o accesorio de mantenimiento
		//Esto se recupera con el código de mantenimiento.
		HashMap<String, String> lstIdentifica = mapper.identificaCodFab(codFab);
		// When the code is found in the mapping, both its maintenance and its logistics codes are
		// checked, and a block on either one counts. Otherwise only the given codFab is checked.
		List<String> codFabs = new ArrayList<String>();
		//
		if (lstIdentifica != null && !lstIdentifica.isEmpty()) {
			//
			codFabs.add(lstIdentifica.get("COD_FAB_MTO"));
			codFabs.add(lstIdentifica.get("COD_FAB_LOG"));
			//
		} else {
			//
			codFabs.add(codFab);
		}
		//
		Integer cuantos = mapper.estaBloqueadoCodFab(codFabs);

		if ((cuantos != null) && (cuantos.intValue()>0)) {
			retorno = true;
		}

		ProcessLogger.calFinal("estaBloqueado");

		return retorno;
	}

}
