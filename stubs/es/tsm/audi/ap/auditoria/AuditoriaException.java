/*
 * Stand-in for the exception of the audit library, which no registry serves: an audit record
 * that could not be written.
 */
package es.tsm.audi.ap.auditoria;

public class AuditoriaException extends Exception {

	private static final long serialVersionUID = 1L;

	public AuditoriaException(String psMensaje, Throwable pe) {
		super(psMensaje, pe);
	}
}
