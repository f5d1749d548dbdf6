package spic.mappers;

import java.util.HashMap;
import java.util.List;

/**
 * Mapper for reading the SAP order creation reply. tieneNumPedido returns a boxed Boolean, so a
 * null result must be checked before unboxing. actualizaTerOrdRepara stores the order number, and
 * actualizarEnvioSAP only sets the send date.
 */
public interface LecturaAltaPedidoSAPMapper {

  /**
   * Método sql para comprobar si la solicitud existe
   * @param parametros
   * @return 
   */
  public HashMap<String, Object> existeSolicitud(HashMap<String, Object> parametros);
  
  /**
   * Método sql para comprobar si en la solicitud existe número de pedido
   * @param parametros
   * @return 
   */
  public Boolean tieneNumPedido(HashMap<String, Object> parametros);

  /**
   * Método sql para actualizar en ter_inter_ssap cada línea del fichero de la columna errores
   * @param parametros
   */
  public void actualizaTerInterSsap(HashMap<String, Object> parametros);

  /**
   * Método sql para actualizar la fecha de envio a SAP y guardar el número de pedido
   * @param parametros
   */
  public void actualizaTerOrdRepara(HashMap<String, Object> parametros);

  /**
   * Método sql para actualizar la fecha de envio a SAP y no guardar el número de pedido
   * @param ordNum
   */
  public void actualizarEnvioSAP(String ordNum);

  /**
   * Selecciona anomalías y terminales para una solicitud
   * @param codSolicitud la solicitud de la que se obtendrán los datos
   * @return los datos de las anomalías y terminales seleccionados
   */
  public List<HashMap<String, Object>> selectElemSolicitud(String codSolicitud);
  
  /**
   * Comprueba si para la entidad existe una reposición en vuelo y la devuelve
   * @param idTerminal
   * @return 
   */
  public List<String> tieneReposicionEnVuelo(String idTerminal);

  /**
   * Actualiza el número de pedido y NIF de 'ter_ord_repara'
   * @param parametros parámetro de entrada que contiene el número de pedido, NIF y número de solicitud status
   */
  public void actualizaTerOrdReparaTerm(HashMap<String, Object> parametros);

}
