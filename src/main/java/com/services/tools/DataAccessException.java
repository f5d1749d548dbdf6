package com.services.tools;

import java.sql.SQLException;

/**
 * SPICA SERVICES - Paquete com.services.tools<br/>
 *
 * Excepción producida por el acceso a base de datos.
 */
public class DataAccessException extends SQLException {
	
	/**
	 * SQLException is Serializable, so the subclass declares its own version id.
	 */
	private static final long serialVersionUID = 1L;

    /**
     * Contiene el mesaje de error.
     */
    public String msMessage;

    /**
     * Contiene la cadena de datos que produjo el error.
     */
    public String msData;

    /**
     * Contiene la traza de la excepción ocasionada por el error.
     */
    public String msException;

    /**
     * Constructor de la clases, setea el mensaje, cadena de datos y excepción producida por la excepción.
     *
     * @param psMessage   - <code>String</code> - Mensaje de error.
     * @param psException - <code>String</code> - Excepción de error.
     * @param psData      - <code>String</code> - Cadena de datos que produjo el error.
     */
    public DataAccessException(String psMessage, String psData, String psException) {
        // Arguments are stored as given. Callers pass the message, then the sentence or
        // address/user that failed, then the cause's message text.
        msMessage = psMessage;
        msData = psData;
        msException = psException;
    }

    /**
     * Setea el mensaje de error.
     *
     * @param  psMessage -
     *
     * @return No devuelve nada.
     */
    public void setMessage(String psMessage) {
        msMessage = psMessage;
    }

    /**
     * Setea la cadena de error.
     *
     * @param  psData -
     *
     * @return No devuelve nada.
     */
    public void setData(String psData) {
        msData = psData;
    }

    /**
     * Setea la excepción producida.
     *
     * @param  psException -
     *
     * @return No devuelve nada.
     */
    public void setException(String psException) {
        msException = psException;
    }

    /**
     * Recupera el mensaje de error.
     *
     * @param No pide parametros en la entrada.
     *
     * @return <code>String</code> con el mensaje de error.
     */
    @Override
    public String getMessage() {
        // Returns only msMessage. The superclass is built without a message, so its own message is
        // never the one shown.
        return msMessage;
    }

    /**
     * Recupera la cadena de datos que produjo el error.
     *
     * @param No pide parametros en la entrada.
     *
     * @return <code>String</code> la cadena de datos que produjo el error.
     */
    public String getData() {
        return msData;
    }

    /**
     * Recupera la trazadoa de la excepción producida.
     *
     * @param No pide parametros en la entrada.
     *
     * @return <code>String</code> trazadoa de la excepción producida.
     */
    public String getException() {
        // Holds the cause's message text, not a stack trace.
        return msException;
    }

}
