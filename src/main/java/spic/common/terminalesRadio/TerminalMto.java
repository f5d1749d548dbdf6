/*
 * Writes terminal records into the maintenance store: insert, change of organization or
 * dependency, read-back, marking as faulty and modification. It uses the general manufacturer code
 * and records destination history on every insert and every move. Unlike TerminalLog,
 * modificarElemento writes state history only when it also moves the terminal. Every method takes
 * its mapper from the caller's SqlSession.
 */
package spic.common.terminalesRadio;

import java.util.HashMap;

import org.apache.ibatis.session.SqlSession;

import spic.common.bean.ElementoBean;
import spic.common.bean.RetroalimentacionBean;
import spic.common.mapper.TerminalesRadioCommonMapper;

public class TerminalMto extends TerminalRadio {


	public TerminalMto(SqlSession session) {
		super(session);
	}

	/**
	 * Inserts the row with stock "N" and baja "40". It then writes state history for serialized
	 * terminals and destination history in every case.
	 */
	@Override
	public void insertarElemento(RetroalimentacionBean retroBean)
			throws Exception {
		
		mapper = session.getMapper(TerminalesRadioCommonMapper.class);
		ElementoBean terminalBean = new ElementoBean();
		terminalBean.setNum_ser(retroBean.getNumSerie());
		terminalBean.setOrg_cod(retroBean.getOrgCod());
		terminalBean.setPro_ent(retroBean.getCodDependencia());
		terminalBean.setCod_fab(retroBean.getCodFab());
		terminalBean.setStock("N");
		terminalBean.setBaja("40");
		terminalBean.setCod_fab_padre(retroBean.getCodFabPadre());
		
		insertarTerminal(terminalBean);
		
		
		// The serial number came from retroBean, so a bean without one still gets the insert and
		// destination history but no state history.
		if(terminalBean.getNum_ser()!=null){
			insertarHistoricoEstados(retroBean);
		}
		insertHistoricoDestinos(retroBean);
		
	}
	/**
	 * Updates organization and dependency by serial number, then records the new destination from
	 * the caller's bean.
	 */
	public void modificarCTAElemento(RetroalimentacionBean retroBean) throws Exception{
		mapper = session.getMapper(TerminalesRadioCommonMapper.class);
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("orgCod", retroBean.getOrgCod());
		param.put("codDepen", retroBean.getCodDependencia());
		param.put("numSerie", retroBean.getNumSerie());
		
		TerminalesRadioCommonMapper mapper = session.getMapper(TerminalesRadioCommonMapper.class);
		mapper.updateTerMto(param);
		insertHistoricoDestinos(retroBean);
	}

	/**
	 * Returns null when the serial number is not in the maintenance store.
	 */
	@Override
	public ElementoBean getElemento(RetroalimentacionBean retroBean)
			throws Exception {
		mapper = session.getMapper(TerminalesRadioCommonMapper.class);
		ElementoBean terminal = mapper.terminalMtoNSerie(retroBean.getNumSerie());
		return terminal;
	}
	
	private void insertarTerminal(ElementoBean terminalBean) {
	mapper = session.getMapper(TerminalesRadioCommonMapper.class);
	mapper.insertTerminalMto(terminalBean);
	
	}

	/**
	 * Mirrors TerminalLog.averiarElemento against the maintenance store: if the terminal is found,
	 * it is marked faulty and a state-history row with terBaja "42" is written.
	 */
	@Override
	public void averiarElemento(String numSerie, String orgCod, String codDependencia, int origen, Integer ordNum) throws Exception {
		mapper = session.getMapper(TerminalesRadioCommonMapper.class);
		RetroalimentacionBean retro = new RetroalimentacionBean();
		retro.setNumSerie(numSerie);
		retro.setNumSerieOrigen(numSerie);
		retro.setOrgCod(orgCod);
		retro.setCodDependencia(codDependencia);
		retro.setOrdNum(ordNum);
		retro.setOrigen(origen);
		ElementoBean elem = this.getElemento(retro);
		if (elem!=null){
			mapper.averiarTerminalMto(numSerie);
			retro.setCodFab(elem.getCod_fab());
			retro.setTerBaja("42");
			this.insertarHistoricoEstados(retro);
		}
	}

	/**
	 * Writes nothing when both organization and dependency match the stored row. When either
	 * differs, it moves the terminal and writes state history unless the stored baja is "40". For
	 * example, a terminal that stays in place with baja other than "40" gets no history here,
	 * whereas TerminalLog would write one.
	 */
	@Override
	public void modificarElemento(RetroalimentacionBean retroBean,
			ElementoBean elem) throws Exception {
		if (!retroBean.getOrgCod().equals(elem.getOrg_cod()) || !retroBean.getCodDependencia().equals(elem.getPro_ent())) {
			modificarCTAElemento(retroBean);
			if (!"40".equals(elem.getBaja())) this.insertarHistoricoEstados(retroBean);
		}
	}

}
