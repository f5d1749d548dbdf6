/*
 * Writes terminal records into the logistics store: insert, change of organization or dependency,
 * read-back, marking as faulty and modification. It mirrors AccesorioLog by using getCodFabLog and
 * the pack code, and by writing state history on insert only when the logistics code differs from
 * the general one, with the copy tagged terAcc "T". Unlike the accessory classes, its
 * modificarElemento compares the requested organization and dependency with the stored row and
 * moves the terminal only when they differ. Every method takes its mapper from the shared
 * SqlSession.
 */
package spic.common.terminalesRadio;

import java.util.HashMap;

import org.apache.ibatis.session.SqlSession;

import spic.common.bean.ElementoBean;
import spic.common.bean.RetroalimentacionBean;
import spic.common.mapper.TerminalesRadioCommonMapper;

public class TerminalLog extends TerminalRadio {

    public TerminalLog(SqlSession session) {
        super(session);
    }

    /**
     * Inserts the logistics terminal first, then adds state history only when the two manufacturer
     * codes differ.
     */
    @Override
    public void insertarElemento(RetroalimentacionBean retroBean) throws Exception {
	mapper = session.getMapper(TerminalesRadioCommonMapper.class);
	ElementoBean terminalBean = new ElementoBean();
	terminalBean.setNum_ser(retroBean.getNumSerie());
	terminalBean.setOrg_cod(retroBean.getOrgCod());
	terminalBean.setPro_ent(retroBean.getCodDependencia());
	terminalBean.setCod_fab(retroBean.getCodFabLog());
	terminalBean.setStock("N");
	// baja "40" on a new row is the value that modificarElemento checks before writing history.
	terminalBean.setBaja("40");
	terminalBean.setCodPack(retroBean.getCodPack());
	terminalBean.setCod_fab_padre(retroBean.getCodFabPadre());
	
	insertarTerminal (terminalBean);
	
	// getCodFab must not be null here. With codFab "T1" and codFabLog "T9", the history row gets
	// codFab "T9" and terAcc "T"; when both codes are "T1", no history is written.
	if(!retroBean.getCodFab().equals(retroBean.getCodFabLog())){
		RetroalimentacionBean retroHistorico = new RetroalimentacionBean();
		retroHistorico.setUsuario(retroBean.getUsuario());
		retroHistorico.setNumSerieOrigen(retroBean.getNumSerieOrigen());
		retroHistorico.setTerBaja(retroBean.getTerBaja());
		retroHistorico.setOrigen(retroBean.getOrigen());
		retroHistorico.setOrdNum(retroBean.getOrdNum());
		retroHistorico.setCodFab(retroBean.getCodFabLog());
		retroHistorico.setTerAcc("T");
		retroHistorico.setNumSerie(retroBean.getNumSerie());
		retroHistorico.setOrgCod(retroBean.getOrgCod());
		retroHistorico.setCodDependencia(retroBean.getCodDependencia());
		insertarHistoricoEstados(retroHistorico);
	}
	
	}

    
    private void insertarTerminal (ElementoBean terminalBean){
    	mapper = session.getMapper(TerminalesRadioCommonMapper.class);
    	mapper.insertTerminalLogistica(terminalBean);
    
    }

    
    
    /**
     * Moves the logistics terminal row to retroBean's organization and dependency through
     * updateTerLog, matched by serial number.
     */
    public void modificarCTAElemento(RetroalimentacionBean retroBean) throws Exception{
		mapper = session.getMapper(TerminalesRadioCommonMapper.class);
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("orgCod", retroBean.getOrgCod());
		param.put("codDepen", retroBean.getCodDependencia());
		param.put("numSerie", retroBean.getNumSerie());
		
		TerminalesRadioCommonMapper mapper = session.getMapper(TerminalesRadioCommonMapper.class);
		mapper.updateTerLog(param);
		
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
	}

	/**
	 * Returns null when the serial number has no logistics terminal row.
	 */
	@Override
	public ElementoBean getElemento(RetroalimentacionBean retroBean)
			throws Exception {
		mapper = session.getMapper(TerminalesRadioCommonMapper.class);
		ElementoBean terminal = mapper.terminalLogNSerie(retroBean.getNumSerie());
		return terminal;
	}

	/**
	 * Looks up the terminal first. Only when it is found does this mark it faulty and record state
	 * history with terBaja "42" and the stored manufacturer code.
	 */
	@Override
	public void averiarElemento (String numSerie, String orgCod, String codDependencia, int origen, Integer ordNum)throws Exception {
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
			mapper.averiarTerminalLog(numSerie);
			retro.setCodFab(elem.getCod_fab());
			retro.setTerBaja("42");
			this.insertarHistoricoEstados(retro);
		}
	}

	/**
	 * The move and the state history are decided independently. A terminal already in the
	 * requested place is not updated but still gets history when its stored baja is not "40".
	 */
	@Override
	public void modificarElemento(RetroalimentacionBean retroBean,
			ElementoBean elem) throws Exception {
		// retroBean's organization and dependency must be non-null, since equals is called on
		// them. For example, stored "ORG1"/"D1" against requested "ORG1"/"D2" triggers the update.
		if (!retroBean.getOrgCod().equals(elem.getOrg_cod()) || !retroBean.getCodDependencia().equals(elem.getPro_ent())) {
			this.modificarCTAElemento(retroBean);
		}
		
		if (!"40".equals(elem.getBaja())) this.insertarHistoricoEstados(retroBean);
	}
	
	


}
