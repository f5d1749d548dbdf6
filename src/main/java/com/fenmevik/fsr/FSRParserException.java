package com.fenmevik.fsr;

/**
 *<p>
 *	Representa un error lanzado en el tratamiento del XML
 *	con informacion de los FSRs 
 *</p>
 */
public class FSRParserException extends Exception{
	
	private static final long serialVersionUID = 1L;
	private String msMessage;
	private String msData;
	private String msException;
	
	/**
	 * Only the text of the underlying error is kept, not the exception, so its stack trace is
	 * lost.
	 */
	public FSRParserException(String psMessage, String psData, String psException) {
		msMessage = psMessage;
		msData = psData;
		msException = psException;
	}
	
	//getters and setters
	public void setMessage(String psMessage) {
		msMessage = psMessage;
	}
	
	public void setData(String psData) {
		msData = psData;
	}
	
	public void setException(String psException) {
		msException = psException;
	}
	
	/**
	 * Replaces Throwable's message, so setMessage also changes what printStackTrace shows.
	 */
	public String getMessage() {
		return msMessage;
	}
	
	public String getData() {
		return msData;
	}
	
	public String getException() {
		return msException;
	}
}
