package spic.mappers;

import java.util.HashMap;
import java.util.List;

/**
 * Interfaz del mapper de sentencias de ATG
 */
public interface EscrituraFicherosSAPMapper {

  /**
   * Se encarga de borrar el envio
   * @param nomFich
   */
  public void senDeleteTerInterSSAP(String nomFich);

  /**
   * Recupera los numeros de pedido para un rango de fechas
   * @param parametros
   * @return
   */
  public List<HashMap<String, Object>> senSelectRecuperarNumerosPedidosFecha(HashMap<String, String> parametros);

  /**
   * Insercion en tabla ter_inter_ssap
   * @param parametros
   */
  public void senInsertTerInterSSAP(HashMap<String, String> parametros);

}
