package com.fenmevik;

/**
 * Extende da clase Exception, engadindo propiedades que permiten especificar información sobre o elemento que produciu unha excepción e 
 * configurar un summary de erro.
 */
public class ProcessException extends Exception {
	
	private static final long serialVersionUID = 1L;

	
	final public String NULL_DATA = "[NULL_DATA]";
	
	public String msMessage = ""; // A mensaxe informativa principal sobre o erro
	public String[] marrsData = null; // Un array de Strings de datos relevantes para configurar un Summary para o erro
	public String msException = ""; // Mensaxe de excepción a mostrar no Summary
	public Exception mobjException = null; // Excepción orixinal, usada no Summary se non hai mensaxe de excepción
	public String msSubType = ""; // Un subtipo de clasificación para o erro

	/**
	 * marrsData stays null here, so call setData(String[]) before getData or setData(String).
	 */
	public ProcessException(String psMessage) {
		super();
		msMessage = psMessage;
	}
	
	public ProcessException(String psMessage, String psData, String psException) {
		super();
		
		msMessage = psMessage;
		// Ten slots with only index 0 filled. getData(1) to getData(9) return NULL_DATA until the
		// slots are set.
		marrsData = new String[10];
		marrsData[0] = psData;
		msException = psException;
	}
	
	public ProcessException(String psMessage, String psData, String psException, String psSubType) {
		super();
		
		msMessage = psMessage;
		marrsData = new String[10];
		marrsData[0] = psData;
		msException = psException;
		msSubType = psSubType;
	}
	/**
	 * msException keeps its initial "", so getException falls back to the message of
	 * pobjException.
	 */
	public ProcessException(String psMessage, String psData, Exception pobjException, String psSubType) {
		super();
		
		msMessage = psMessage;
		marrsData = new String[10];
		marrsData[0] = psData;
		mobjException = pobjException;
		msSubType = psSubType;
	}
	
	public ProcessException(String psMessage, String[] parrsData, Exception pobjException, String psSubType) {
		super();
		
		msMessage = psMessage;
		marrsData = parrsData;
		mobjException = pobjException;
		msSubType = psSubType;
	}
	
	public ProcessException(String psMessage, String[] parrsData, String psException, String psSubType) {
		super();
		
		msMessage = psMessage;
		marrsData = parrsData;
		msException = psException;
		msSubType = psSubType;
	}


	public void setMessage(String psMessage) {
		msMessage = psMessage;
	}
	public void setData(String psData) {
		marrsData[0] = psData;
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
	public void setExObj(Exception pobjException) {
		mobjException = pobjException;
	}
	
	/**
	 * super() was called with no message, so this returns msMessage instead of the Throwable
	 * message.
	 */
	public String getMessage() {
		return msMessage;
	}
	public String getData() {
		if (marrsData[0] != null) return marrsData[0];
		return NULL_DATA;	
	}
	public String getData(int piDataIndex) {
		if ((piDataIndex < marrsData.length) && (marrsData[piDataIndex] != null))
			return marrsData[piDataIndex];
		return NULL_DATA;
	}
	public String[] getDataArray() {
		return marrsData;
	}
	public String getException() {
		// A non-empty msException wins. Otherwise the wrapped exception's message is used. If both
		// are missing, msException is returned as is, which may be "" or null. For example,
		// msException "" and a wrapped exception with message "timeout" give "timeout".
		if ((msException != null) && (!msException.equals(""))) {
			return msException;
		} else if (mobjException != null) {
			return mobjException.getMessage();
		} else {
			return msException;
		}
	}
	public String getSubType() {
		return msSubType;
	}
	public Exception getExObj() {
		return mobjException;
	}
	

	
}
