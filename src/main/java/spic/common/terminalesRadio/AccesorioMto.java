/*
 * Writes accessory records into the maintenance store: insert, change of organization or
 * dependency, read-back and marking as faulty. Unlike the logistics class, it uses the general
 * manufacturer code from getCodFab. It also writes a destination-history row on every insert and
 * every move, passing the caller's retroBean directly to the history inserts. AccesorioRadio calls
 * this class before the logistics one.
 */
package spic.common.terminalesRadio;

import java.util.HashMap;

import org.apache.ibatis.session.SqlSession;

import spic.common.bean.ElementoBean;
import spic.common.bean.RetroalimentacionBean;
import spic.common.mapper.TerminalesRadioCommonMapper;

public class AccesorioMto extends AccesorioRadio {
	
	public AccesorioMto(SqlSession session) {
		super(session);
	}

	/**
	 * Inserts the row, then writes state history only for serialized items, then always writes
	 * destination history.
	 */
	@Override
	public void insertarElemento(RetroalimentacionBean retroBean) throws Exception {
		ElementoBean accesorioBean = new ElementoBean();
		accesorioBean.setNum_ser(retroBean.getNumSerie());
		accesorioBean.setOrg_cod(retroBean.getOrgCod());
		accesorioBean.setPro_ent(retroBean.getCodDependencia());
		accesorioBean.setCod_fab(retroBean.getCodFab());
		accesorioBean.setStock("N");
		accesorioBean.setBaja("40");
		accesorioBean.setCod_fab_padre(retroBean.getCodFabPadre());
		
		insertarAccesorio (accesorioBean);
		
		// num_ser was copied from retroBean.getNumSerie(), so a bean without a serial number still
		// gets the insert and the destination history but no state history.
		if(accesorioBean.getNum_ser()!=null){
			insertarHistoricoEstados(retroBean);
		}
			insertHistoricoDestinos(retroBean);
		
	}
	
	/**
	 * Updates organization and dependency by serial number, then records the new destination using
	 * the caller's bean.
	 */
	public void modificarCTAElemento(RetroalimentacionBean retroBean) throws Exception{
		mapper = session.getMapper(TerminalesRadioCommonMapper.class);
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("orgCod", retroBean.getOrgCod());
		param.put("codDepen", retroBean.getCodDependencia());
		param.put("numSerie", retroBean.getNumSerie());
		
		TerminalesRadioCommonMapper mapper = session.getMapper(TerminalesRadioCommonMapper.class);
		mapper.updateAccMto(param);
		insertHistoricoDestinos(retroBean);
	}

	/**
	 * Returns null when the serial number is not in the maintenance store;
	 * AccesorioRadio.getElemento relies on this lookup.
	 */
	@Override
	public ElementoBean getElemento(RetroalimentacionBean retroBean) throws Exception {
		mapper = session.getMapper(TerminalesRadioCommonMapper.class);
		ElementoBean accesorio = mapper.accesorioMtoNSerie(retroBean.getNumSerie());
		return accesorio;
	}
	private void insertarAccesorio (ElementoBean accesorioBean){
	
	mapper = session.getMapper(TerminalesRadioCommonMapper.class);
	mapper.insertAccesorioMto(accesorioBean);
	

		
	}

	/**
	 * Same steps as the logistics version, but against the maintenance store: look up, and if
	 * found, mark faulty and write a state-history row with terBaja "42".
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
			mapper.averiarAccesorioMto(numSerie);
			retro.setCodFab(elem.getCod_fab());
			retro.setTerBaja("42");
			this.insertarHistoricoEstados(retro);
		}
	}

}
