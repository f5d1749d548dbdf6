/*
 * A MyBatis mapper interface for radio terminals and their accessories, bound through
 * SqlSession.getMapper. It declares the statements for several jobs: looking up a parent element,
 * validating serialized and non-serialized elements and serial-number masks, and inserting
 * elements into the maintenance (Mto) and logistics (Log) stores. Further statements modify
 * elements, read them back by serial number, record feedback, mark them faulty and perform logical
 * deletion. The terminalesRadio classes call these statements through one SqlSession. That session
 * also receives the history inserts those classes make after each state or location change.
 */
package spic.common.mapper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import spic.common.bean.AveriaBean;
import spic.common.bean.ElementoBean;
import spic.common.bean.MascarasBean;
import spic.common.bean.RetroalimentacionBean;
import spic.common.bean.SolMtoBean;

public interface TerminalesRadioCommonMapper {
	
	public ArrayList<AveriaBean> selectAverias(Integer cod_solu) ;
	
	public String tieneReposicionEnVuelo(String num_ser);
	
	
	//////////////************************ PADRE *******************///////////////////
	
	public String recuperaPadreTerminal(Integer can_vfg);
	
	public String recuperaPadreAccesorio(String Terminal);
	
	public Integer recuperaPadrePackElem(String Terminal);
	
	public String recuperaPadreNinguno(String Terminal);
	
	
	
	
	
	
	////////////////// ******* VALIDACIONES ***** ///////////////////
	/// Seriado
	
	public String existeElemSeriadoEnCta(HashMap<String, String> mapa);
	
	public String recuperaEstadoElementoLogistica (String num_ser);
	
	public String recuperaEstadoElementoMto (String num_ser);
	
	public SolMtoBean tieneSolMto(HashMap<String, Object> mapa);
	
	public Integer tieneTrasvase(String num_ser);
	
	public String tieneSolPerdida(String num_ser);
	
	//// No Seriado
	
	
	public HashMap<String, String> recuperaPackLogistica(String cod_fab_padre);
	
	public String recuperaCodFabAccLogisticaPadre (String num_ser);
	
	public String recuperaCodFabAccLogistica (String num_ser);
	
	
	public Integer existeSinNumeroSerie(HashMap<String, String> mapa);
	
	public void updateNS (HashMap<String, Object> miMapa);
	
	
	///Mask
	
	public ArrayList<MascarasBean> selectMascaraNserie(String cod_fab);
	
	public ArrayList<MascarasBean>  selectTodasMascaras ();
	
	
	
	
	
	
	
	
	
	////////////////////////////  ALTA ////////////
	//MTO
	public void insertTerminalMto (ElementoBean terminal);
	
	/**
	 * Receives the bean that AccesorioMto builds, with stock "N", baja "40" and the general
	 * manufacturer code taken from getCodFab.
	 */
	public void insertAccesorioMto (ElementoBean cargador);
	
	
	/**
	 * Writes one state-history row from the bean. Depending on the caller, the bean is either the
	 * caller's own feedback bean or a copy holding the logistics code or terBaja "42".
	 */
	public void insertHistoricoEstados(RetroalimentacionBean bean);
	
	/**
	 * Writes one destination-history row. Only the maintenance classes call it, after an insert or
	 * a change of organization or dependency.
	 */
	public void insertHistoricoDestinos(RetroalimentacionBean bean);
	
	
	
	
	
	//LOG
	public ArrayList<HashMap<String, String>> comprobarSiExisteTerEnLogistica(String origen);
	
	/**
	 * Receives a terminal bean whose cod_fab comes from getCodFabLog and which also carries
	 * codPack, unlike the maintenance insert.
	 */
	public void insertTerminalLogistica (ElementoBean terminal);
	
	public void insertAccesorioLogistica (ElementoBean cargador);
	
	public ElementoBean existeTerminalPorNumeroSerie(String num_ser);
	
	
	
	
	
	//// MODIFICAR
	
	public void updateTerMto (HashMap<String, Object> mapa);
	
	/**
	 * The map carries the keys "orgCod", "codDepen" and "numSerie", as built by each
	 * modificarCTAElemento. Any renamed key must also change in the mapped statement.
	 */
	public void updateTerLog (HashMap<String, Object> mapa);
	
	public void updateAccMto(HashMap<String, Object> mapa);
	
	public void updateAccLog(HashMap<String, Object> mapa);
	
	/// recuperacion
	
	public ElementoBean terminalMtoNSerie(String num_ser);
	
	/**
	 * Returns null when no row matches the serial number. Callers treat null as "not in this
	 * store" and use it to choose between insert and update, or to skip marking an element faulty.
	 */
	public  ElementoBean accesorioMtoNSerie(String num_ser);
	
	public  ElementoBean terminalLogNSerie(String num_ser);
	
	public  ElementoBean accesorioLogNSerie (String num_ser);
	
	
	////RETRAL
	
	
	public void insertarRetral (RetroalimentacionBean bean);
	
	public void actualizarEstadoAverias (AveriaBean bean);
	public void actualizarSolicitud (Integer nsolicitud);
	
	
	/// AVERIAR
	
	public void averiarAccesorioMto (String num_ser);
	
	/**
	 * Called only after accesorioLogNSerie has found the serial number, and always followed by a
	 * state-history row with terBaja "42".
	 */
	public void averiarAccesorioLog (String num_ser);
	
	public void averiarTerminalMto (String num_ser);
	
	public void averiarTerminalLog (String num_ser);
	
	
	public Integer numFsrNoNulas (Integer can_vfg);
	
	public void insertarFsr (Integer can_vfg);
	
	
	
	//BAJA LOGICA
	
	public Integer bajaLogicaNumSerie(HashMap<String, String> parametros);
	
	public HashMap<String, String> identificaCodFab(String num_ser);
	
	public Integer estaBloqueadoCodFab(List<String> cod_fab);
	
	public HashMap<String, BigDecimal> bajaLogicaCta(HashMap<String, String> parametros);
	
	
	
	
}
