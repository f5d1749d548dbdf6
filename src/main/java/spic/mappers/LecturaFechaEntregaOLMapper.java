package spic.mappers;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for reading OL delivery dates. estanCompletosNoSeriados and unidadesPendientesTotales
 * return boxed Boolean and Integer, so a null result must be checked before unboxing or doing
 * arithmetic. estaRepetidaObservacion returns a primitive boolean, so its statement cannot give
 * back null. esObservacionIncidencia signals "not an incidence" with -1, not null.
 */
public interface LecturaFechaEntregaOLMapper {

  /**
   * Returns a list, so an unknown order number gives an empty list rather than null, and several
   * matching rows all come back.
   */
  public List<HashMap<String, Object>> existeNumPedido(HashMap<String, Object> parametros);

  /**
   * Same list shape: empty when no fault matches, never a single map.
   */
  public List<HashMap<String, Object>> seleccionaAveria(HashMap<String, Object> parametros);

  /**
   * Takes an Object-valued map, so non-String values such as numbers can be passed as they are.
   */
  public void grabarError(HashMap<String, Object> parametros);
  
  /**
   * Obtiene el numCodFabSap de un ter_cod_fab_sap dado
   * @param codFabSAP
   * @return numCodFabSap o null en caso de no haber encontrado nada
   */
  public String senSelectNumeroCodFabSSAP(String codFabSAP);
  
  /**
   * Obtiene los datos de un número de serie
   * @param numSerie
   * @return String con los datos de orgCod, pro_ent, codFabSAP, fecSalida, fecVueltaOL y numAveria
   */
  public String getSeleccionarTerminal(String numSerie);
  
  /**
   * Actualiza las entregas de ter_terminal
   * @param parametros obtiene estos datos para hacer la actualización: serie, numCodFabSAP, orgCod, cif, fecSalida, numPedido, averiaRep y fecVueltaOL
   */
  public void actualizarFecha(HashMap<String, Object> parametros);

  /**
   * Second variant of actualizarFecha with the same parameter map type.
   */
  public void actualizarFecha2(HashMap<String, Object> parametros);
  /**
   * Actualiza a 'P' (Pendientes no serializados) los campos entregado_parcial y detalle_status de las órdenes para indicar que aún quedan unidades pendientes
   * @param parametros obtiene estos datos para hacer la actualización: origen, org_cod, pro_ent, observacion, si es serializado y un objeto con los campos id_accesorio y pck_cod_pack del elemento que es un suministro
   */
  public void actualizarEntregaParcial(HashMap<String, Object> parametros);
  
  /**
   * Actualiza a 'P' (Pendientes no serializados) los campos entregado_parcial y detalle_status de las órdenes para indicar que aún quedan unidades pendientes
   * @param parametros obtiene estos datos para hacer la actualización: origen, org_cod, pro_ent, observacion, si es serializado y un objeto con los campos id_accesorio y pck_cod_pack del elemento que es un suministro
   */
  public void actualizarPendientes(HashMap<String, Object> parametros);

  /**
   * Obtiene el cod de la observación dada si ésta es una observación de incidencia y -1 si no lo es
   * @param observacion 
   * @return codigo de la observacion
   */
  public String esObservacionIncidencia(String observacion);
  
  /**
   * Obtiene si la última transacción del histórico de destino es una incidencia con la misma observación de entrada, o no
   * @param parametros obtiene estos datos para saber la antigua última transacción del histórico
   * @return si la última transacción del histórico es una incidencia con la misma observación de entrada
   */
  public boolean estaRepetidaObservacion(HashMap<String, Object> parametros);
  
  /**
   * Actualiza los campos de adicionales, prioridad en caso de haberse modificado en logística parque, y el tipo_entrega de ter_ord_repara
   * @param parametros obtiene estos datos para poder asignar los otros campos: org_cod, pro_ent, identificación de pedido y su prioridad, adicionales y tipo_entrega entity
   */
  public void actualizarCamposObservaciones(HashMap<String, Object> parametros);
  
  /**
   * Actualiza a 'S' el campo acierto de la tabla ter_inter_ssap
   * @param parametros obtiene estos datos: idIntSSAP 
   */
  public void updateAciertoEnTerInterSSAP(HashMap<String, Object> parametros);
  
  /**
   * Consulta la última avería anterior a fecSalida
   * @param numSerie
   * @return la fecha y null en caso de no encontrarla
   */
  public String getMaximaFechaAverias(String numSerie);
  
  /**
   * Actualiza el status de una solicitud que vuelve a estar en proceso de creación por errores en la lectura
   * @param codSolicitud
   */
  public void reiniciarSolicitud(BigDecimal codSolicitud);
  
  /**
   * Obtiene si las incidencias de todos los elementos no serializados están devueltos y son al menos una las no devueltas
   * @param parametros obtiene estos datos para hacer la búsqueda: orgCod y identificaciónPedido
   * @return si están incidencias de todos los elementos no serializados están devueltos
   */
  public Boolean estanCompletosNoSeriados(HashMap<String, Object> parametros);
  
  /**
   * Obtiene la suma del número de unidades de todos los elementos no serializados que no se han devueltos
   * @param parametros obtiene estos datos para hacer la búsqueda: orgCod y identificaciónPedido
   * @return suma del número de unidades de todos los elementos no serializados que no se han devueltos
   */
  public Integer unidadesPendientesTotales(HashMap<String, Object> parametros);

  
}
