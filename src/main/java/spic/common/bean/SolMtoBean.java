/*
 * Holds three values, two String and one Integer, through plain getters and setters; all start
 * null and none is checked.
 */
package spic.common.bean;

public class SolMtoBean {
	String lsNumSerieSust;
	/**
	 * Being an Integer, an unset value reads as null rather than 0.
	 */
	Integer lsEstadoSol;
	String lsEleSust;
	
	public String getLsNumSerieSust() {
		return lsNumSerieSust;
	}
	public void setLsNumSerieSust(String lsNumSerieSust) {
		this.lsNumSerieSust = lsNumSerieSust;
	}
	public Integer getLsEstadoSol() {
		return lsEstadoSol;
	}
	public void setLsEstadoSol(Integer lsEstadoSol) {
		this.lsEstadoSol = lsEstadoSol;
	}
	public String getLsEleSust() {
		return lsEleSust;
	}
	public void setLsEleSust(String lsEleSust) {
		this.lsEleSust = lsEleSust;
	}
	
}
