/*
 * Stand-in for the failure of the remote service middleware, which no registry serves: what
 * failed, where and why. Unchecked, as the code catches it around calls that declare nothing.
 */
package com.avt.svcbld;

public class TKExcep extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final String msWhat;
	private final String msWhere;
	private final String msWhy;

	public TKExcep(String psWhat, String psWhere, String psWhy) {
		super(psWhat + " [" + psWhere + "] " + psWhy);
		msWhat = psWhat;
		msWhere = psWhere;
		msWhy = psWhy;
	}

	public String getWhat() {
		return msWhat;
	}

	public String getWhere() {
		return msWhere;
	}

	public String getWhy() {
		return msWhy;
	}
}
