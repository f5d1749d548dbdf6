/*
 * Checked exception whose message is held in its own field, returned by getMessage and replaceable
 * through setMessage.
 */
package com.services.tools.ldapinformator;

public class SpicaLDAPException extends Exception
{
	private static final long serialVersionUID = 1L;
	private String msMessage = "";
	public SpicaLDAPException(String psMessage) {
		this.msMessage = psMessage;
	}
	public void setMessage(String psMessage) {
		this.msMessage = psMessage;
	}
	public String getMessage() {
		return this.msMessage;
	}
}
