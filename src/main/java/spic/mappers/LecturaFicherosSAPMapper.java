package spic.mappers;

import java.util.HashMap;
import java.util.List;

/**
 * Interfaz del mapper de sentencias de ATG
 */
public interface LecturaFicherosSAPMapper {

  /**
   * Obtiene los números de terminal de una averia que podría tener padres
   * @param mascara
   * @return número de serie (idRetro) y fecha de retorno
   */
  public List<HashMap<String, Object>> selectLogMascara(String mascara);
  
  /**
   * Obtiene el numCodFabSap de un ter_cod_fab_sap dado
   * @param codFabSAP
   * @return numCodFabSap o null en caso de no haber encontrado nada
   */
  public String senSelectNumeroCodFabSSAP(String codFabSAP);
  
  /**
   * Obtiene el SAP de un pedido de ter_ord_repara. Si devuelve 0 es porque el pedido es test
   * @param parametros
   * @return número SAP
   */
  public String senSelectNumeroSAP(HashMap<String, String> parametros);

  /**
   * Obtiene todos los numeroPedido, SAP y numero_terminal para un ter_cod_fab_sap dado
   * @param parametros
   * @return diccionario con el método (numCodFabSap), numero_pedido (numPedido), SAP (numSap) y numero_terminal (numSerie) o null
   */
  public List<HashMap<String, Object>> senSelectNumeroCodFabMasSSAP(HashMap<String, String> parametros);
 
  /**
   * Obtiene la máscara de un codigo fabricante
   * @param numCodFabSap
   * @return 
   */
  public List<HashMap<String, String>> getMascaraSegunCodFab(String numCodFabSap);
  
  /**
   * Obtiene de todos los ter_terminal los dígitos de su mascara y su codFab
   * @return 
   */
  public List<HashMap<String, Object>> getAllTerNumSerieMascaraCodFab();
  
  /**
   * Se actualiza el campo error y file_time de la tabla ter_inter_ssap
   * @param parametros
   */
  public void updateErrorEnTerInterSSAP(HashMap<String, String> parametros);

  /**
   * Devuelve el código de la tabla y el terminalHijo para un terminal padre dado que ha sido migrado
   * @param parametros
   * @return 
   */
  public HashMap<String, String> senSelectExisteEnTablaSustitucionDePadres(HashMap<String, String> parametros);
  
  /**
   * Comprueba si existe un registro en ter_inter_ssap para un ID_INT_SSAP
   * @param parametros
   * @return 
   */
  
  public Integer senSelectExisteEnTerInterSSAP(HashMap<String, Integer> parametros);
  
  /**
   * Obtiene la información de la tabla de sustitución de padres del registro más reciente para un NUM_SERIE_ANT dado
   * @param parametros
   * @return 
   */
  public HashMap<String, String> senSelectExisteEnTablaSustitucionDePadresProceso(HashMap<String, String> parametros);
    
  /**
   * Obtiene el elemento padre de un elemento dado
   * @param NumSerie
   * @return 
   */
  public String obtenerPadre(String NumSerie);
  
  /**
   * Selecciona el número de serie de un terminal en servicio con el era OBT para la misma
   * entidad y zona (si el codigo de la zona es LS0009 busca todas las mnistral) que el terminal purgado
   * que existe en la tabla ter_modelo una vez quitado el primer cero y los dos últimos caracteres
   * @param parametros
   * @return 
   */
  public HashMap<String, String> selectNumSerie(HashMap<String, Object> parametros);
  
  /**
   * Obtiene si existe para una averia un envío de tipo EXFSOB fuera de servicio que tenga
   * como data slip la misma avería
   * @param ordNum
   * @return 
   */
  public String tieneTrasvaseFueraServicio(String ordNum);
  
  /**
   * Obtiene la solicitud de ReponerEAD de un terminal si lo hay
   * @param numSerie
   * @return solicitud de ReponerEAD de un terminal si lo hay o un valor vacío
   */
  public String selectSolMto(String numSerie);
  
  /**
   * Obtiene si la solicitud está en status 
   * @param numSerie
   * @return 
   */
  public HashMap<String, String> selectExisteNssEnMantenimiento(String numSerie);
  
  /**
   * Obtiene los datos de un terminal si existe en terminales una vez quitado el primer 0 y los dos últimos dígitos o en accesorios sustituyendo los dos últimos dígitos por blancos
   * @param numSerie
   * @return HashMap con el resultado
   */
  public HashMap<String, String> getSelectInfoSustituto(String numSerie);
  
  /**
   * Inserta un registro nuevo en la tabla ter_historico_padres cuando se detecta una cadena de sustitución de padres
   * @param parametros
   */
  public void getInsertHistoricoPadres(HashMap<String, String> parametros);
  
  /**
   * Actualiza un registro de la tabla ter_terminal
   * @param parametros
   */
  public void updateTerTerminal(HashMap<String, String> parametros);
  
  /**
   * Actualiza un registro de la tabla ter_accesorios
   * @param parametros
   */
  public void updateTerAccesorios(HashMap<String, String> parametros);
  
  /**
   * Inserta un registro en la tabla ter_historico_de_destinos
   * @param parametros
   */
  public void insertarEnHistoricoDeDestinoTerminales(HashMap<String, String> parametros);
  
  /**
   * Obtiene el identifica de históricos a ter_identifica_log
   * @param resultado
   * @return 
   */
  public String selectIdentificaTerminal(String resultado);
  
  /**
   * Obtiene zona, org_cod, pro_ent, elem_kit, precio_venta y status en la tabla ter_suministros
   * @param numSerie
   * @return HashMap con el resultado de la query
   */
  public HashMap<String, String> selectSuministrosTerminal(String numSerie);
  
  /**
   * Obtiene el número de pack de un suministro
   * @param numSerie
   * @return HashMap con el resultado 
   */
  public HashMap<String, String> selectObtenerPckCodPack(String numSerie);
  
  /**
   * Actualiza el status en la tabla ter_log_suministros
   * @param parametros
   */
  public void updateEnLogSuministros(HashMap<String, String> parametros);
  
  /**
   * Inserta un registro nuevo en la tabla ter_log_suministros
   * @param parametros
   */
  public void insertarEnLogSuministros(HashMap<String, String> parametros);
  
  /**
   * Obtiene los status de un accesorio de las tablas ter_accesorios y ter_log_accesorios
   * @param parametro
   * @return 
   */
  public List<HashMap<String, String>> selectIdentificaAccesorios(String parametro);
  
  /**
   * Obtiene el identifica en caso de encontrarse y nulo en otro caso
   * @param numSerie
   * @return 
   */
  public HashMap<String, String> selectIdentificaCasosRaros(String numSerie);
  
  /**
   * Obtiene el status de un accesorio de la tabla ter_logística_accesorios
   * @param numSerie
   * @return 
   */
  public HashMap<String, String> selectExisteEnLogisticaAccesorio(String numSerie);
  
  /**
   * Actualiza la tabla ter_log_accesorios
   * @param parametros
   */
  public void updateEnTerLogAccesorios(HashMap<String, String> parametros);
  
  /**
   * Inserta un registro en la tabla ter_log_accesorios
   * @param parametros
   */
  public void insertTerLogAccesorios(HashMap<String, String> parametros);
  
  /**
   * Inserta un registro en la tabla ter_retroalimentación
   * @param parametros
   */
  public void insertarEnRetroalimentacion(HashMap<String, String> parametros);
  
  /**
   * Actualiza el status a S y el num_serie de la tabla ter_inter_ssap
   * @param parametros
   */
  public void updateCodEstadoYNss(HashMap<String, String> parametros);
  
  /**
   * Actualiza la tabla ter_terminal para pasarlo a Operativo
   * @param parametros
   */
  public void updateTerTerminalPasarAOperativo(HashMap<String, String> parametros);
  
  /**
   * Si la fecha de histórico de destino para un número de serie ha sido modificada, se inserta un registro en la tabla ter_historico_de_estados con estado Mantenimiento.
   * @param parametros
   */
  public void insertarEnHistoricoDeEstados(HashMap<String, String> parametros);
  
  /**
   * Si la fecha de histórico de destino para un número de serie ha sido modificada, 
   * se actualiza la tabla ter_log_suministros pasarlo a Operativo
   * @param parametros
   */
  public void updateEnLogSuministrosPasarOperativo(HashMap<String, String> parametros);
  
  /**
   * Si la fecha de histórico de destino para un número de serie ha sido modificada, 
   * se actualiza la tabla ter_accesorios para pasarlo a Operativo
   * @param parametros
   */
  public void updateTerAccesoriosPasarAOperataivo(HashMap<String, String> parametros);
  
  /**
   * Si la fecha de histórico de destino para un número de serie ha sido modificada, 
   * se actualiza la tabla ter_log_accesorios para pasarlo a Operativo
   * @param parametros
   */
  public void updateEnTerLogAccesoriosPasarAOperativo(HashMap<String, String> parametros);
  
  /**
   * Actualiza a 'S' el campo acierto de la tabla ter_inter_ssap
   * @param parametros obtiene estos datos: idIntSSAP 
   */
  public void updateAciertoEnTerInterSSAP(HashMap<String, String> parametros);
  
  /**
   * Obtiene los datos de un número de serie
   * @param parametros
   * @return 
   */
  public HashMap<String, String> selectExisteElementoSinNumeroDeSerie(HashMap<String, String> parametros);
  
  /**
   * Actualiza la tabla ter_accesorios con un número de serie dado
   * @param parametros
   */
  public void updateTerAccesoriosNSerie(HashMap<String, String> parametros);
  
  /**
   * Obtiene si el elemento es de tipo Terminal o de tipo Accesorio.
   * @param numSerie
   * @return un hashmap con el resultado de la consulta
   */
  public HashMap<String, String> selectEsTerminalOAccesorio(String numSerie);
  
  /**
   * Inserta un registro en la tabla ter_terminal
   * @param parametros
   */
  public void insertarEnTerTerminal(HashMap<String, String> parametros);
  
  /**
   * Inserta un registro en la tabla ter_accesorios
   * @param parametros
   */
  public void insertEnTerAccesorios(HashMap<String, String> parametros);
  
  /**
   * Comprueba si existe un padre en la solicitud cuando el procesamiento es uno a uno
   * @param parametros
   * @return 
   */
  public Integer existeSustitutoEnSolicitud(HashMap<String, String> parametros);
  
}
