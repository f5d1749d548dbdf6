/*
 * Carries one record as twenty String fields and two Integer fields, each exposed through a
 * matching getter and setter that only stores or returns the value. The field list matches
 * TerTerminalBean name for name and type for type, but neither class refers to the other. Moving
 * data between them therefore means copying each field through its accessors.
 */
package spic.common.bean;

/**
 * No constructor is declared, so a new instance has every field null.
 */
public class ElementoBean {
	/**
	 * The fields are package-private, so code in the same package can bypass the setters, and any
	 * check later added to a setter would not cover those writes.
	 */
	String num_ser;
	String org_cod;
	String num_alb;
	String desc_ter;
	String ccom_mrs;
	String cind_mrs;
	/**
	 * The fec_ fields are plain Strings, so whatever text a caller passes is kept as is; nothing
	 * here parses or validates it.
	 */
	String fec_rec;
	String fec_ent;
	String pro_ent;
	String cod_fab;
	String observ;
	String lug_ent;
	String stock;
	String baja;
	/**
	 * cod_motivo and codPack are Integer rather than int, so null is a valid stored value, and
	 * unboxing it throws NullPointerException.
	 */
	Integer cod_motivo;
	String fec_motivo;
	String num_ser_ant;
	String fec_ult_mod;
	String fec_ult_sust;
	String fec_alta;
	String cod_fab_padre;
	Integer codPack;
	
	/**
	 * Getters return the stored reference and setters replace it without copying or checking, so
	 * passing null clears a field.
	 */
	public String getNum_ser() {
		return num_ser;
	}
	public void setNum_ser(String num_ser) {
		this.num_ser = num_ser;
	}
	public String getOrg_cod() {
		return org_cod;
	}
	public void setOrg_cod(String org_cod) {
		this.org_cod = org_cod;
	}
	public String getNum_alb() {
		return num_alb;
	}
	public void setNum_alb(String num_alb) {
		this.num_alb = num_alb;
	}
	public String getDesc_ter() {
		return desc_ter;
	}
	public void setDesc_ter(String desc_ter) {
		this.desc_ter = desc_ter;
	}
	public String getCcom_mrs() {
		return ccom_mrs;
	}
	public void setCcom_mrs(String ccom_mrs) {
		this.ccom_mrs = ccom_mrs;
	}
	public String getCind_mrs() {
		return cind_mrs;
	}
	public void setCind_mrs(String cind_mrs) {
		this.cind_mrs = cind_mrs;
	}
	public String getFec_rec() {
		return fec_rec;
	}
	public void setFec_rec(String fec_rec) {
		this.fec_rec = fec_rec;
	}
	public String getFec_ent() {
		return fec_ent;
	}
	public void setFec_ent(String fec_ent) {
		this.fec_ent = fec_ent;
	}
	public String getPro_ent() {
		return pro_ent;
	}
	public void setPro_ent(String pro_ent) {
		this.pro_ent = pro_ent;
	}
	public String getCod_fab() {
		return cod_fab;
	}
	public void setCod_fab(String cod_fab) {
		this.cod_fab = cod_fab;
	}
	public String getObserv() {
		return observ;
	}
	public void setObserv(String observ) {
		this.observ = observ;
	}
	public String getLug_ent() {
		return lug_ent;
	}
	public void setLug_ent(String lug_ent) {
		this.lug_ent = lug_ent;
	}
	public String getStock() {
		return stock;
	}
	public void setStock(String stock) {
		this.stock = stock;
	}
	public String getBaja() {
		return baja;
	}
	public void setBaja(String baja) {
		this.baja = baja;
	}
	public Integer getCod_motivo() {
		return cod_motivo;
	}
	public void setCod_motivo(Integer cod_motivo) {
		this.cod_motivo = cod_motivo;
	}
	public String getFec_motivo() {
		return fec_motivo;
	}
	public void setFec_motivo(String fec_motivo) {
		this.fec_motivo = fec_motivo;
	}
	public String getNum_ser_ant() {
		return num_ser_ant;
	}
	public void setNum_ser_ant(String num_ser_ant) {
		this.num_ser_ant = num_ser_ant;
	}
	public String getFec_ult_mod() {
		return fec_ult_mod;
	}
	public void setFec_ult_mod(String fec_ult_mod) {
		this.fec_ult_mod = fec_ult_mod;
	}
	public String getFec_ult_sust() {
		return fec_ult_sust;
	}
	public void setFec_ult_sust(String fec_ult_sust) {
		this.fec_ult_sust = fec_ult_sust;
	}
	public String getFec_alta() {
		return fec_alta;
	}
	public void setFec_alta(String fec_alta) {
		this.fec_alta = fec_alta;
	}
	public String getCod_fab_padre() {
		return cod_fab_padre;
	}
	public void setCod_fab_padre(String cod_fab_padre) {
		this.cod_fab_padre = cod_fab_padre;
	}
	public Integer getCodPack() {
		return codPack;
	}
	public void setCodPack(Integer codPack) {
		this.codPack = codPack;
	}
	
}
