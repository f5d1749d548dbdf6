/*
 * Coordinates the accessory classes. Each operation first acts on the maintenance store through
 * AccesorioMto. Depending on retroBean.getIdentificaLog(), it then acts on the logistics store
 * through AccesorioLog. Both helpers are built on this object's SqlSession, so all their
 * statements share one session. AccesorioMto and AccesorioLog inherit this class but override each
 * of these four operations.
 */
package spic.common.terminalesRadio;

import org.apache.ibatis.session.SqlSession;

import spic.common.bean.ElementoBean;
import spic.common.bean.RetroalimentacionBean;

public class AccesorioRadio extends ElementoRadio {

	public AccesorioRadio(SqlSession session) {
		super(session);

	}

	public void modificarElemento() throws Exception {

	}

	/**
	 * Always inserts into maintenance. Only when identificaLog is 2 does it also touch logistics:
	 * it inserts if getElemento finds no logistics row, and otherwise moves the existing row to
	 * the new organization and dependency.
	 */
	@Override
	public void insertarElemento(RetroalimentacionBean retroBean)
			throws Exception {
		AccesorioMto accesorioMto = new AccesorioMto(session);
		
		accesorioMto.insertarElemento(retroBean);
		if (retroBean.getIdentificaLog()==2){
			AccesorioLog accesorioLog = new AccesorioLog(session);
			ElementoBean elemLog = accesorioLog.getElemento(retroBean);
			if (elemLog == null) {
				accesorioLog.insertarElemento(retroBean);
			} else {
				accesorioLog.modificarCTAElemento(retroBean);
			}
			
		}
		
	}

	/**
	 * Moves the maintenance row and, for any identificaLog except 3, the logistics row too. It
	 * writes one state-history row unless the stored baja is "40". elem must not be null.
	 */
	@Override
	public void modificarElemento(RetroalimentacionBean retroBean,
			ElementoBean elem) throws Exception {
		AccesorioMto accesorioMto = new AccesorioMto(session);
		accesorioMto.modificarCTAElemento(retroBean);
		
		if (3!=retroBean.getIdentificaLog()){
			AccesorioLog accesorioLog = new AccesorioLog(session);
			accesorioLog.modificarCTAElemento(retroBean);
		}
		
		if (!"40".equals(elem.getBaja())) this.insertarHistoricoEstados(retroBean);
	}

	/**
	 * Reads from the maintenance store only; logistics rows are never consulted here.
	 */
	@Override
	public ElementoBean getElemento(RetroalimentacionBean retroBean)
			throws Exception {
		AccesorioMto accesorioMto = new AccesorioMto(session);
		return accesorioMto.getElemento(retroBean);
	}

	/**
	 * Marks the accessory faulty in both stores. Each side writes its own history row only if it
	 * finds the serial number, so one call writes zero, one or two rows.
	 */
	@Override
	public void averiarElemento(String numSerie, String codOrg, String codDependencia, int origen, Integer ordNum) throws Exception {
		AccesorioMto accesorioMto = new AccesorioMto(session);
		accesorioMto.averiarElemento(numSerie, codOrg, codDependencia, origen, ordNum);
		
		AccesorioLog accesorioLog = new AccesorioLog(session);
		accesorioLog.averiarElemento(numSerie, codOrg, codDependencia, origen, ordNum);
	}

}
