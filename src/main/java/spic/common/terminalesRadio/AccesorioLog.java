/*
 * Writes accessory records into the logistics store, keyed by serial number: insert, change of
 * organization or dependency, read-back and marking as faulty. Instances share the caller's
 * SqlSession and refill the inherited mapper field from it before each use. Logistics rows take
 * the manufacturer code from getCodFabLog instead of getCodFab, and they also store the pack code.
 * AccesorioRadio creates these objects and calls them after the maintenance store has been
 * updated, so the logistics writes join the same session work.
 */
package spic.common.terminalesRadio;

import java.util.HashMap;

import org.apache.ibatis.session.SqlSession;

import spic.common.bean.ElementoBean;
import spic.common.bean.RetroalimentacionBean;
import spic.common.mapper.TerminalesRadioCommonMapper;

public class AccesorioLog extends AccesorioRadio {
	
	public AccesorioLog(SqlSession session){
		super (session);
	}
	/**
	 * Inserts the logistics row first and adds a state-history row only when the logistics
	 * manufacturer code differs from the general one.
	 */
	@Override
	public void insertarElemento(RetroalimentacionBean retroBean) throws Exception {
		ElementoBean accesorioBean = new ElementoBean();
		accesorioBean.setNum_ser(retroBean.getNumSerie());
		accesorioBean.setOrg_cod(retroBean.getOrgCod());
		accesorioBean.setPro_ent(retroBean.getCodDependencia());
		accesorioBean.setCod_fab(retroBean.getCodFabLog());
		// A new row starts with stock "N" and baja "40"; the modificarElemento methods check for
		// baja "40" before writing state history.
		accesorioBean.setStock("N");
		accesorioBean.setBaja("40");
		accesorioBean.setCodPack(retroBean.getCodPack());
		accesorioBean.setCod_fab_padre(retroBean.getCodFabPadre());		
		
		insertarAcceosrio(accesorioBean);
		
		// getCodFab must not be null, or equals throws here. For example, codFab "A1" with
		// codFabLog "A1" writes no history, while "A1" with "B2" writes a history row whose codFab
		// is "B2".
		if(!retroBean.getCodFab().equals(retroBean.getCodFabLog())){
			// The history row is a fresh bean rather than retroBean, so the logistics code
			// replaces the general one in the copy without changing the caller's bean.
			RetroalimentacionBean retroHistorico = new RetroalimentacionBean();
			retroHistorico.setUsuario(retroBean.getUsuario());
			retroHistorico.setNumSerieOrigen(retroBean.getNumSerieOrigen());
			retroHistorico.setTerBaja(retroBean.getTerBaja());
			retroHistorico.setOrigen(retroBean.getOrigen());
			retroHistorico.setOrdNum(retroBean.getOrdNum());
			retroHistorico.setCodFab(retroBean.getCodFabLog());
			retroHistorico.setTerAcc(retroBean.getTerAcc());
			retroHistorico.setNumSerie(retroBean.getNumSerie());
			retroHistorico.setOrgCod(retroBean.getOrgCod());
			retroHistorico.setCodDependencia(retroBean.getCodDependencia());
			insertarHistoricoEstados(retroHistorico);
			
		}
		
	}
	
	private void insertarAcceosrio (ElementoBean accesorioBean){
		
		mapper = session.getMapper(TerminalesRadioCommonMapper.class);
		mapper.insertAccesorioLogistica(accesorioBean);
			
		}
	
	
	/**
	 * Moves an existing logistics accessory to the organization and dependency in retroBean,
	 * matching the row by serial number through updateAccLog.
	 */
	public void modificarCTAElemento(RetroalimentacionBean retroBean) throws Exception{
		mapper = session.getMapper(TerminalesRadioCommonMapper.class);
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("orgCod", retroBean.getOrgCod());
		param.put("codDepen", retroBean.getCodDependencia());
		param.put("numSerie", retroBean.getNumSerie());
		
		TerminalesRadioCommonMapper mapper = session.getMapper(TerminalesRadioCommonMapper.class);
		mapper.updateAccLog(param);
		
		RetroalimentacionBean retroHistorico = new RetroalimentacionBean();
		retroHistorico.setUsuario(retroBean.getUsuario());
		retroHistorico.setOrgCod(retroBean.getOrgCod());
		retroHistorico.setCodDependencia(retroBean.getCodDependencia());
		retroHistorico.setNumSerieOrigen(retroBean.getNumSerieOrigen());
		retroHistorico.setNumSerie(retroBean.getNumSerie());
		retroHistorico.setTerBaja(retroBean.getTerBaja());
		retroHistorico.setOrigen(retroBean.getOrigen());
		retroHistorico.setOrdNum(retroBean.getOrdNum());
		retroHistorico.setCodFab(retroBean.getCodFabLog());
		retroHistorico.setTerAcc("A");
	}

	/**
	 * Reads only the logistics store; null means the serial number has no logistics accessory row.
	 */
	@Override
	public ElementoBean getElemento(RetroalimentacionBean retroBean)
			throws Exception {
		mapper = session.getMapper(TerminalesRadioCommonMapper.class);
		ElementoBean accesorio = mapper.accesorioLogNSerie(retroBean.getNumSerie());
		return accesorio;
	}
	
	/**
	 * Marks a logistics accessory as faulty and records a state-history row with terBaja "42" and
	 * the stored manufacturer code. An unknown serial number changes nothing.
	 */
	@Override
	public void averiarElemento (String numSerie, String orgCod, String codDependencia, int origen, Integer ordNum) throws Exception{
		mapper = session.getMapper(TerminalesRadioCommonMapper.class);
		RetroalimentacionBean retro = new RetroalimentacionBean();
		retro.setNumSerie(numSerie);
		retro.setOrgCod(orgCod);
		retro.setCodDependencia(codDependencia);
		retro.setOrdNum(ordNum);
		// The faulty element is its own origin, so the same serial number fills both numSerie and
		// numSerieOrigen.
		retro.setNumSerieOrigen(numSerie);
		retro.setOrigen(origen);
		// The lookup runs before the update so that the history row can take cod_fab from the
		// stored row, and so that nothing is written for a serial number absent from this store.
		ElementoBean elem = this.getElemento(retro);
		if (elem!=null){
			mapper.averiarAccesorioLog(numSerie);
			retro.setCodFab(elem.getCod_fab());
			retro.setTerBaja("42");
			this.insertarHistoricoEstados(retro);
		}
	}
	
	
	

}
