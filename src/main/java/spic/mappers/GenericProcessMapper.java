package spic.mappers;

/**
 * Interfaz del mapper de SentenciasGenericProcess.
 */
public interface GenericProcessMapper {

  /**
   * Obtiene el valor de una propiedad en la tabla GEN_PARAMETRO
   * @param key la clave de la tabla
   * @return (String) el valor o null si no se encuentra la clave
   */
  public String getProperty(String key);

}
