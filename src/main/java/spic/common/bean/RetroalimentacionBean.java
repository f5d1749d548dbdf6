/*
 * Groups the values for one operation in a mutable holder of nineteen fields, each with a getter
 * and a setter and no other behaviour. Three of the fields are primitive int and the rest are
 * objects, which decides what an unset field reads as.
 */
package spic.common.bean;

/**
 * With no declared constructor, a new instance has its String and Integer fields null and its int
 * fields 0.
 */
public class RetroalimentacionBean {
	String numSerie;
	String numSerieOrigen;
	String orgCod;
	String codDependencia;
	String codFab;
	String codFabIni;
	String auxCodFab;
	/**
	 * cantidad, ordNum and codPack are Integer and may be null, so a caller that unboxes them must
	 * check first.
	 */
	Integer cantidad;
	String terStock;
	String terBaja;
	Integer ordNum;
	String codFabPadre;
	String usuario;
	//Indica si es un elemento con numserie o una cantidad de elementos 
	int tipoRetro;
	String terAcc;
	/**
	 * identificaLog is likewise an int that defaults to 0; this class defines no constants or
	 * range checks for it.
	 */
	int identificaLog;
	//Campo utilizado para el elemento que pasa a formar parte del padre
	String codFabLog;
	//Indica el origen de la llamada, si es desde retroalimentacion o desde un servicio normal
	int origen;
	//Indica el código del pack en el caso de que lo tenga
	Integer codPack;
	
	/**
	 * Setters store the argument as given, so null clears an object field, and getters hand back
	 * the same reference.
	 */
	public String getNumSerie() {
		return numSerie;
	}
	public void setNumSerie(String numSerie) {
		this.numSerie = numSerie;
	}
	public String getNumSerieOrigen() {
		return numSerieOrigen;
	}
	public void setNumSerieOrigen(String numSerieOrigen) {
		this.numSerieOrigen = numSerieOrigen;
	}
	public String getOrgCod() {
		return orgCod;
	}
	public void setOrgCod(String orgCod) {
		this.orgCod = orgCod;
	}
	public String getCodDependencia() {
		return codDependencia;
	}
	public void setCodDependencia(String codDependencia) {
		this.codDependencia = codDependencia;
	}
	public String getCodFab() {
		return codFab;
	}
	public void setCodFab(String codFab) {
		this.codFab = codFab;
	}
	public String getCodFabIni() {
		return codFabIni;
	}
	public void setCodFabIni(String codFabIni) {
		this.codFabIni = codFabIni;
	}
	public String getAuxCodFab() {
		return auxCodFab;
	}
	public void setAuxCodFab(String auxCodFab) {
		this.auxCodFab = auxCodFab;
	}
	public Integer getCantidad() {
		return cantidad;
	}
	public void setCantidad(Integer cantidad) {
		this.cantidad = cantidad;
	}
	public String getTerStock() {
		return terStock;
	}
	public void setTerStock(String terStock) {
		this.terStock = terStock;
	}
	public String getTerBaja() {
		return terBaja;
	}
	public void setTerBaja(String terBaja) {
		this.terBaja = terBaja;
	}
	public Integer getOrdNum() {
		return ordNum;
	}
	public void setOrdNum(Integer ordNum) {
		this.ordNum = ordNum;
	}
	public String getCodFabPadre() {
		return codFabPadre;
	}
	public void setCodFabPadre(String codFabPadre) {
		this.codFabPadre = codFabPadre;
	}
	public String getUsuario() {
		return usuario;
	}
	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}
	public int getTipoRetro() {
		return tipoRetro;
	}
	public void setTipoRetro(int tipoRetro) {
		this.tipoRetro = tipoRetro;
	}
	public String getTerAcc() {
		return terAcc;
	}
	public void setTerAcc(String terAcc) {
		this.terAcc = terAcc;
	}
	public int getIdentificaLog() {
		return identificaLog;
	}
	public void setIdentificaLog(int identificaLog) {
		this.identificaLog = identificaLog;
	}
	public int getOrigen() {
		return origen;
	}
	public void setOrigen(int origen) {
		this.origen = origen;
	}
	public String getCodFabLog() {
		return codFabLog;
	}
	public void setCodFabLog(String codFabLog) {
		this.codFabLog = codFabLog;
	}
	public Integer getCodPack() {
		return codPack;
	}
	public void setCodPack(Integer codPack) {
		this.codPack = codPack;
	}

}
