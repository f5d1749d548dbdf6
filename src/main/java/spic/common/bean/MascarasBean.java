/*
 * Stores eight values, five Integer and three String, behind plain getters and setters with no
 * validation; all of them start null on construction.
 */
package spic.common.bean;

public class MascarasBean {

	/**
	 * codMascara and the other fields are package-private, so they can be read and written
	 * directly within spic.common.bean.
	 */
	Integer codMascara;
	String mascara;
	/**
	 * longMax and longMin are set independently and nothing in this class compares them, so a
	 * caller may store any pair or leave either null.
	 */
	Integer longMax;
	Integer longMin;
	String caracterDef;
	Integer eqpCod;
	Integer eleCod;
	String codFab;
	
	public String getMascara() {
		return mascara;
	}
	public void setMascara(String mascara) {
		this.mascara = mascara;
	}
	public Integer getLongMax() {
		return longMax;
	}
	public void setLongMax(Integer longMax) {
		this.longMax = longMax;
	}
	public Integer getLongMin() {
		return longMin;
	}
	public void setLongMin(Integer longMin) {
		this.longMin = longMin;
	}
	public String getCaracterDef() {
		return caracterDef;
	}
	public void setCaracterDef(String caracterDef) {
		this.caracterDef = caracterDef;
	}
	public Integer getCodMascara() {
		return codMascara;
	}
	public void setCodMascara(Integer codMascara) {
		this.codMascara = codMascara;
	}
	public Integer getEqpCod() {
		return eqpCod;
	}
	public void setEqpCod(Integer eqpCod) {
		this.eqpCod = eqpCod;
	}
	public Integer getEleCod() {
		return eleCod;
	}
	public void setEleCod(Integer eleCod) {
		this.eleCod = eleCod;
	}
	public String getCodFab() {
		return codFab;
	}
	public void setCodFab(String codFab) {
		this.codFab = codFab;
	}
	
	
}
