package spic.architecture.exception;

/**
 * Excepcion de negocio de los procesos batch: la lanza un proceso cuando no puede continuar.
 */
public class ProcessBusinessException extends Exception {

	private static final long serialVersionUID = 1L;

	public ProcessBusinessException(String message) {
		super(message);
	}

	public ProcessBusinessException(String message, Throwable cause) {
		super(message, cause);
	}

	public ProcessBusinessException(Throwable cause) {
		super(cause);
	}
}
