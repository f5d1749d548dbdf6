package spic.mappers;

import java.util.HashMap;
import java.util.List;

/**
 * Sentencias SQL de CerrarAnomalíasSolucionadas
 */
public interface CerrarAnomaliasSolucionadasMapper {

  /**
   * Obtiene las anomalías que se deben cerrar con los datos de la ordenes de reparación que se adjuntan
   * @param parametros Objeto HashMap<String, Object> que contiene los datos de la ordenes de reparación
   */
  public List<String> selectAnomalias(HashMap<String, Object> parametros);

  /**
   * Actualiza anomalías, actualizando el usuario modificador y la fecha de modificación
   * @param parametros Objeto HashMap<String, Object> que contiene como datos el nif, fecha actual y los números de las anomalías que se deben actualizar
   */
  public void updateAnomalia(HashMap<String, Object> parametros);
  
  /**
   * Actualiza la fecha de cierre de las anomalías
   * @param parametros Objeto HashMap<String, Object> que contiene como datos el nif, fecha actual y los números de las anomalías que se deben actualizar
   */
  public void updateFechaCierre(HashMap<String, Object> parametros);
  
  /**
   * Obtiene los números de las anomalías cuyo tipo sea OBSOLESCENCIA
   * @param parametros datos de la orden de reparación
   * @return lista en caso de haber resultados y -1 ó nulo en otros casos
   */
  public List<String> comprobarTipoAnomalia(HashMap<String, Object> parametros);
  
  /**
   * Obtiene la fecha de cierre de una solicitud de Alta de Acceso para una anomalía
   * @param parametros datos de la solicitud
   * @return fecha en caso de encontrarse y nulo en otro caso
   */
  public String comprobarFechaCierre(HashMap<String, Object> parametros);
  
  /**
   * Cierra una solicitud de acceso un número de horas después a la fecha de creación
   * @param parametros datos de la solicitud 
   */
  public void updateCerrarAcceso(HashMap<String, Object> parametros);
  
  /**
   * Se inserta un nuevo comentario cuando cambia el estado de la anomalía
   * @param parametros 
   */
  public void insertComentarioConCambioEstado(HashMap<String, Object> parametros);
  
  /**
   * Obtiene la fecha actual de la BD con cierto desfase (3 días, por ejemplo)
   * @param parametros datos necesarios para calcular el desfase
   * @return fecha que se calcula en la BD con cierto desfase
   */
  public List<HashMap<String, Object>> obtenerFechaActualConDesfase(HashMap<String, Object> parametros);
  
  /**
   * Obtiene la fecha actual con el formato dd/MM/yyyy HH24:MI:SS
   * @return fecha actual de la BD
   */
  public String obtenerFechaActual();
  
  /**
   * Obtiene el nombre del estado final de un cambio de estado de anomalía de un envío
   * @param parametros el estado del cambio de estado y el número de envío
   * @return el nombre del estado
   */
  public String obtenerNombreEstadoFinal(HashMap<String, Object> parametros);
  
  /**
   * Obtiene el estado inicial y el final del cambio de estado de un envío
   * @param parametros el número del envío
   * @return el estado inicial y el final
   */
  public List<HashMap<String, Object>> obtenerTransicionEstado(HashMap<String, Object> parametros);
  
  /**
   * Obtiene la fecha de "Estado Parada" de una Anomalía si se ha encontrado dicho cambio, y está activa
   * @param parametros el número de la anomalía
   * @return la fecha si se ha encontrado la parada
   */
  public String comprobarAnomaliaParada(HashMap<String, Object> parametros);

  /**
   * Obtiene el login del usuario que tenía permiso de lectura y escritura sobre la anomalía en el estado "En Reparación"
   * @param parametros el número de la anomalía
   * @return el login del usuario
   */
  public String comprobarAccesosAnomalia(HashMap<String, Object> parametros);

  /**
   * Obtiene los correos de los Coordinadores de Proy de las entidades que tienen como referencia la del envío seleccionado
   * @param parametros la referencia del envío
   * @return 'null' si no se ha encontrado correo, o correo en otro caso
   */
  public List<HashMap<String, Object>> selectEnvioCorreo(HashMap<String, Object> parametros);
  
  /**
   * Selecciona la descripción de zona del Usuario de una anomalía 
   * @param parametros el usuario
   * @return la descripción de la zona
   */
  public List<HashMap<String, Object>> selectZonaAnomalia(HashMap<String, Object> parametros);
  
  /**
   * Obtiene el nombre y código del elemento sobre el que se ha creado la anomalía
   * @param parametros identificador de la anomalía
   * @return nombre del elemento y código del elemento sobre el que se ha creado la anomalía o null en caso de ser una anomalía de monitorización
   */
  public List<String> selectNombreElementoCodAnomalia(HashMap<String, Object> parametros);
  
  /**
   * Inserta en valores necesarios para el envío del correo
   * @param parametros los datos necesarios para insertar correctamente los datos
   */
  public void insertCorreoRetencionEnvio(HashMap<String, Object> parametros);

  /**
   * Obtiene el código de retención de un estado de cambio de estado utilizado para el envío del correo
   * @param parametros el codigo del estado
   * @return seqCodretfac o un lista vacía en caso de no haber encontrado el elemento
   */
  public List<String> selectRetieneElemEnvioCorreo(HashMap<String, Object> parametros);
  
  /**
   * Devuelve los datos de una fecha a partir de la fecha pasada por parámetro con cierto número de desfase.
   * Si la fecha en la base de datos todavía no existe, devolverá 'LAB'. Si está en blanco devolverá 'LAB'
   * @param parametros parámetros de entrada con la fecha absoluta (nullable)
   * @return objeto 
   */
  public List<HashMap<String, Object>> selectSigFechaLaborable(HashMap<String, Object> parametros);
  
  /**
   * Obtiene el usuario de la anomalía que se está cerrando
   * @param parametros el número de la anomalía
   * @return el loging del usuario de la anomalía
   */
  
  public String existeUsuario(HashMap<String, Object> parametros);
}
