package spic.mappers;

import java.util.HashMap;
import java.util.List;

/**
 * Interfaz del mapper de SentenciasEADS.
 */
public interface EnvioFicherosEADSMapper {

  /**
   * Actualiza el valor 'S', indicando que ya se ha remitido un acta
   * @param codActa lista de códigos de acta para búsqueda
   */
  public void updateRemitida(List<String> codActa);
  
  /**
   * Selecciona los datos para formatear el fichero de envío a EADS
   * @return Objeto List<HashMap<String, Object>> con los datos a escribir en el fichero
   */
  public List<HashMap<String, Object>> selectDatosXmlToEads();

}
