package spic.mappers;

import java.util.HashMap;
import java.util.List;

/**
 * Mapper for writing SAP order creation files. selectElementos takes a map of String values, while
 * the other methods take Object values. Retries are not tracked: envioFicheroAnterior finds the
 * previous send so it can be closed as erroneous before a new one is generated.
 */
public interface EscrituraAltaPedidoSAPMapper {
  /**
   * Método para obtener los datos para escribir en el envío de ficheros de alta de pedido a SAP
   * @param parametros
   * @return 
   */
  public List<HashMap<String, Object>> selectElementos(HashMap<String, String> parametros);

  /**
   *Método para insertar en ter_inter_ssap
   * @param parametros
   */
  public void insertInterSSAP(HashMap<String, Object> parametros);

  /**
   *Método para borrar de ter_inter_ssap
   * @param parametros
   */
  public void deleteInterSSAP(HashMap<String, Object> parametros);

  /**
   * Método para obtener numeroPedido
   * @param parametros
   * @return 
   */
  public List<String> obtenerNumPedido(HashMap<String, Object> parametros);
  
  /**
   * En lugar de controlar el reintento cierro el primer envío como erróneo y genero otro nuevo
   * @param parametros datos para la búsqueda del envío anterior
   * @return Envio anterior 
   */
  public List<String> envioFicheroAnterior(HashMap<String, Object> parametros);

  /**
   * Actualizo a nulo en ter_ord_repara el cod_interfaxsap para las averías
   * @param parametros idTerminal
   */
  public void actualizarTerOrdRepara(HashMap<String, Object> parametros);

  /**
   * Buscar codigos de fabricante de interfax sap
   * @param parametros idTerminal
   * @return Listado de códigos de fabricante por método utilizado
   */
  public List<String> buscarCodFabSAP(HashMap<String, Object> parametros);
}
