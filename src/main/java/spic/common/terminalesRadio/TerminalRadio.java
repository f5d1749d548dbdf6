/*
 * Keeps a radio terminal's maintenance record and its park-logistics record in step, handing every
 * database change to TerminalMto and TerminalLog objects built on the session inherited from
 * ElementoRadio. Insertion always writes maintenance first, then, only when identificaLog is 1,
 * inserts or updates the logistics record depending on whether one already exists. Modification
 * writes nothing unless the organisation or dependency has changed. Lookups read only the
 * maintenance side.
 */
package spic.common.terminalesRadio;

import org.apache.ibatis.session.SqlSession;

import spic.common.bean.ElementoBean;
import spic.common.bean.RetroalimentacionBean;

public class TerminalRadio extends ElementoRadio {
  
  public TerminalRadio(SqlSession session) {
    super(session);
  }
  
  @Override
  public void insertarElemento(RetroalimentacionBean retroBean) throws Exception {
    TerminalMto terminalMto = new TerminalMto(session);
    terminalMto.insertarElemento(retroBean);
    
    if(retroBean.getIdentificaLog() == 1) {
      // entra dentro de logística de parque
      TerminalLog terminalLog = new TerminalLog(session);
      ElementoBean elemLog = terminalLog.getElemento(retroBean);
      
      if(elemLog == null) {
        // inserción en logística de parque
        terminalLog.insertarElemento(retroBean);
      }
      else {
        // actualización en logística de parque
        terminalLog.modificarElemento(retroBean, elemLog);
      }
    }
  }
  
  @Override
  public void modificarElemento(RetroalimentacionBean retroBean, ElementoBean elem) throws Exception {
    // equals is called on the bean's values, so getOrgCod and getCodDependencia must not return
    // null here.
    if(!retroBean.getOrgCod().equals(elem.getOrg_cod()) || !retroBean.getCodDependencia().equals(elem.getPro_ent())) {
      TerminalMto terminalMto = new TerminalMto(session);
      terminalMto.modificarCTAElemento(retroBean);
      
      // Only an identificaLog of 3 skips the logistics update; 0 or 1 both reach it, unlike
      // insertion, which needs exactly 1.
      if(3 != retroBean.getIdentificaLog()) {
        TerminalLog terminalLog = new TerminalLog(session);
        terminalLog.modificarCTAElemento(retroBean);
      }
      
      if(!"40".equals(elem.getBaja())) {
        // Solo se graba en el histórico de estados si el elemento no está de baja
        insertarHistoricoEstados(retroBean);
      }
    }
  }
  
  @Override
  public ElementoBean getElemento(RetroalimentacionBean retroBean) throws Exception {
    TerminalMto terminalMto = new TerminalMto(session);
    return terminalMto.getElemento(retroBean);
  }
  
  @Override
  public void averiarElemento(String numSerie, String codOrg, String codDependencia, int origen, Integer ordNum) throws Exception {
    // Both sides are marked broken with the same arguments, maintenance first; an exception there
    // stops the logistics call.
    TerminalMto terminalMto = new TerminalMto(session);
    terminalMto.averiarElemento(numSerie, codOrg, codDependencia, origen, ordNum);
    TerminalLog terminalLog = new TerminalLog(session);
    terminalLog.averiarElemento(numSerie, codOrg, codDependencia, origen, ordNum);
  }
  
}
