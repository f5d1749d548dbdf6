/*
 * Abstract base for radio terminals and accessories. It holds the caller's SqlSession and declares
 * the four operations: insert, modify, read and mark faulty. It also provides two helpers that
 * insert state and destination history through the shared mapper.
 */
package spic.common.terminalesRadio;

import org.apache.ibatis.session.SqlSession;

import spic.common.bean.ElementoBean;
import spic.common.bean.RetroalimentacionBean;
import spic.common.mapper.TerminalesRadioCommonMapper;

public abstract class ElementoRadio {
	
	/**
	 * Supplied by the caller. None of these classes commits or closes it, so the owner of the
	 * session decides when the writes take effect.
	 */
	protected SqlSession session;
	/**
	 * Reassigned from the session before each use, so it is null until the first method call.
	 */
	protected TerminalesRadioCommonMapper mapper;
	protected ElementoBean elementoBean;

	public ElementoRadio(SqlSession session){
		this.session = session;
	}
	
	public abstract void insertarElemento(RetroalimentacionBean retroBean) throws Exception;
	
	public abstract void modificarElemento(RetroalimentacionBean retroBean, ElementoBean elem) throws Exception;
	
	public abstract ElementoBean getElemento(RetroalimentacionBean retroBean) throws Exception;
	
	/**
	 * origen and ordNum pass through unchanged into the history bean, where numSerie also serves
	 * as numSerieOrigen.
	 */
	public abstract void averiarElemento(String numSerie, String codOrg, String codDependencia, int origen, Integer ordNum) throws Exception;
	
	protected void insertarHistoricoEstados(RetroalimentacionBean retroBean){
		mapper = session.getMapper(TerminalesRadioCommonMapper.class);
		mapper.insertHistoricoEstados(retroBean);
	}
	protected void insertHistoricoDestinos (RetroalimentacionBean retroBean){
		mapper = session.getMapper(TerminalesRadioCommonMapper.class);
		mapper.insertHistoricoDestinos(retroBean);
	}
	

}
