/*
 * Holds one record as ten String and six Integer fields, each with a plain getter and setter, and
 * has no logic beyond storing and returning those values.
 */
package spic.common.bean;

/**
 * Only the implicit no-argument constructor exists, so every field starts null until its setter is
 * called; there is no equals, hashCode or toString.
 */
public class AveriaBean {
	/**
	 * The fields are package-private, so classes in spic.common.bean can read and write them
	 * directly without going through the accessors.
	 */
	String ordNumSerie;
	String ordCodFab;
	String eleSust;
	String terAcc;
	String orgCod;
	String codDependencia;
	/**
	 * Integer fields can hold null; a caller that unboxes an unset value from getCantidad or
	 * another Integer getter into an int gets a NullPointerException.
	 */
	Integer cantidad;
	String ordRetroal;
	Integer eqpCod;
	String padre;
	String eleTipoElem;
	Integer estTermAvr;
	Integer ordNum;
	Integer ordOrden;
	/**
	 * Any text is accepted here as given; nothing in this class parses it or checks its format.
	 */
	String fecEnvioOL;
	Integer unidadPendientes;
	
	public String getOrdNumSerie() {
		return ordNumSerie;
	}
	public void setOrdNumSerie(String ordNumSerie) {
		this.ordNumSerie = ordNumSerie;
	}
	public String getOrdCodFab() {
		return ordCodFab;
	}
	public void setOrdCodFab(String ordCodFab) {
		this.ordCodFab = ordCodFab;
	}
	public String getEleSust() {
		return eleSust;
	}
	public void setEleSust(String eleSust) {
		this.eleSust = eleSust;
	}
	public String getTerAcc() {
		return terAcc;
	}
	public void setTerAcc(String terAcc) {
		this.terAcc = terAcc;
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
	public Integer getCantidad() {
		return cantidad;
	}
	public void setCantidad(Integer cantidad) {
		this.cantidad = cantidad;
	}
	public String getOrdRetroal() {
		return ordRetroal;
	}
	public void setOrdRetroal(String ordRetroal) {
		this.ordRetroal = ordRetroal;
	}
	public Integer getEqpCod() {
		return eqpCod;
	}
	public void setEqpCod(Integer eqpCod) {
		this.eqpCod = eqpCod;
	}
	public String getPadre() {
		return padre;
	}
	public void setPadre(String padre) {
		this.padre = padre;
	}
	public String getEleTipoElem() {
		return eleTipoElem;
	}
	public void setEleTipoElem(String eleTipoElem) {
		this.eleTipoElem = eleTipoElem;
	}
	public Integer getEstTermAvr() {
		return estTermAvr;
	}
	public void setEstTermAvr(Integer estTermAvr) {
		this.estTermAvr = estTermAvr;
	}
	public Integer getOrdNum() {
		return ordNum;
	}
	public void setOrdNum(Integer ordNum) {
		this.ordNum = ordNum;
	}
	public Integer getOrdOrden() {
		return ordOrden;
	}
	public void setOrdOrden(Integer ordOrden) {
		this.ordOrden = ordOrden;
	}
	public String getFecEnvioOL() {
		return fecEnvioOL;
	}
	public void setFecEnvioOL(String fecEnvioOL) {
		this.fecEnvioOL = fecEnvioOL;
	}
	public Integer getUnidadPendientes() {
		return unidadPendientes;
	}
	public void setUnidadPendientes(Integer unidadPendientes) {
		// The setter replaces the stored reference without checks, so passing null clears the
		// field.
		this.unidadPendientes = unidadPendientes;
	}
	
	
	
}
