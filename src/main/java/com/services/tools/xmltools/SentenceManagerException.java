/*
 * Checked exception that carries three strings (a message, related data and an exception
 * description), each with its own getter and setter.
 */
package com.services.tools.xmltools;

public class SentenceManagerException extends Exception {
	private static final long serialVersionUID = 1L;
	/**
	 * These fields are public, so callers can read or change them without going through the
	 * accessors.
	 */
	public String msMessage;
	public String msData;
	public String msException;
	
	public SentenceManagerException(String psMessage, String psData, String psException) {
		this.msMessage = psMessage;
		this.msData = psData;
		this.msException = psException;
	}
	
	public void setMessage(String psMessage) {
		this.msMessage = psMessage;
	}
	
	public void setData(String psData) {
		this.msData = psData;
	}
	
	public void setException(String psException) {
		this.msException = psException;
	}
	
	/**
	 * Overrides Throwable's message and returns only msMessage.
	 */
	public String getMessage() {
		return this.msMessage;
	}
	
	public String getData() {
		return this.msData;
	}
	
	public String getException() {
		return this.msException;
	}
}
