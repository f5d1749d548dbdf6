package com.fenmevik;

/**
 * Extende da clase Exception, engadindo propiedades que permiten especificar información sobre un mail que produciuse unha excepción e engadir unha mensaxe a ela.
 */
public class MailProcessException extends Exception {
	
	private static final long serialVersionUID = 1L;


	final public String NULL_DATA = "[NULL_DATA]";
	
	public String msMessage; // A mensaxe informativa principal sobre o erro
	public String[] marrsData; // Un array de Strings de datos relevantes para configurar un Summary para o erro
	public String msException; // Mensaxe de excepción a mostrar no Summary
	public String msSubType; // Un subtipo de clasificación para o erro


	public MailProcessException(String psMessage, String psFromAddress, String psToAddress, String psSubject, String psException) {
		super();
		
		msMessage = psMessage;
		// Three slots: 0 is the sender, 1 the recipient and 2 the subject. getData with an index
		// of 3 or more returns NULL_DATA.
		marrsData = new String[3];
		marrsData[0] = psFromAddress;
		marrsData[1] = psToAddress;
		marrsData[2] = psSubject;
		msException = psException;
	}
	
	public MailProcessException(String psMessage, String psToAddress, String psException) {
		super();
		
		msMessage = psMessage;
		// Ten slots, but only index 1 (the recipient) is filled. getFromAddress and getSubject
		// return NULL_DATA until their setters are called.
		marrsData = new String[10];
		marrsData[1] = psToAddress;
		msException = psException;
	}
	
	public MailProcessException(String psMessage, String[] parrsData, String psException) {
		super();
		
		msMessage = psMessage;
		// The array is kept as given. The address and subject getters read slots 0 to 2, so it
		// needs at least three entries.
		marrsData = parrsData;
		msException = psException;
	}
	
	public void setMessage(String psMessage) {
		msMessage = psMessage;
	}
	public void setFromAddress(String psData) {
		marrsData[0] = psData;
	}
	public void setToAddress(String psData) {
		marrsData[1] = psData;
	}
	public void setSubject(String psData) {
		marrsData[2] = psData;
	}
	public void setData(String[] parrsData) {
		marrsData = parrsData;
	}
	public void setException(String psException) {
		msException = psException;
	}
	public void setSubType(String psSubType) {
		msSubType = psSubType;
	}
	
	/**
	 * super() was called with no message, so this returns msMessage instead of the Throwable
	 * message.
	 */
	public String getMessage() {
		return msMessage;
	}
	public String getFromAddress() {
		if (marrsData[0] != null) return marrsData[0];
		return NULL_DATA;	
	}
	public String getToAddress() {
		if (marrsData[1] != null) return marrsData[1];
		return NULL_DATA;		
	}
	public String getSubject() {
		if (marrsData[2] != null) return marrsData[2];
		return NULL_DATA;
	}
	public String getData(int piDataIndex) {
		// Indexes at or past the array length yield NULL_DATA, and so do empty slots.
		if ((piDataIndex < marrsData.length) && (marrsData[piDataIndex] != null))
			return marrsData[piDataIndex];
		return NULL_DATA;
	}
	public String[] getDataArray() {
		return marrsData;
	}
	public String getException() {
		return msException;
	}
	public String getSubType() {
		return msSubType;
	}

	
}
