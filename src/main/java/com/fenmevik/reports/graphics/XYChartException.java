/*
 * Checked exception type, built with or without a detail message.
 */
package com.fenmevik.reports.graphics;

public class XYChartException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Leaves the message null.
	 */
	public XYChartException() {
		super();
	}

	public XYChartException(String detail) {
		super(detail);
	}

}
