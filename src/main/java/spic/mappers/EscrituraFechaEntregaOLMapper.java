package spic.mappers;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for writing the OL delivery date file.
 */
public interface EscrituraFechaEntregaOLMapper {

  /**
   * The parameter map holds only String values, unlike insertTerInterSSAP.
   */
  public List<HashMap<String, Object>> selectElementos(HashMap<String, String> parametros);

  public void insertTerInterSSAP(HashMap<String, Object> parametros);

  /**
   * The parameter map holds only String values.
   */
  public void marcarSolicitudesComoEnviadas(HashMap<String, String> parametros);
  
  /**
   * Obtiene el último SEQ_TER_INTER_SSAP para indicar la fecha de modificación 
   * en las solicitudes de ter_ord_repara
   * @return mayor número de SEQ_TER_INTER_SSAP 
   */
  public BigDecimal obtenerSeqTerInterSSAP(HashMap<String, Object> parametros);
 
  /**
   * Actualizar fechas de ter_ord_repara y solicitudes
   * @param seqTerInterSSAP (PK de InterSSAP para usar de referencia)
   */
  public void updateFecTerInterSSAP(BigDecimal seqTerInterSSAP);

}
