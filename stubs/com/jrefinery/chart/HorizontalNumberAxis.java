/*
 * Stand-in for the HorizontalNumberAxis of the old com.jrefinery chart library, which no registry
 * serves: a number axis (the plot's orientation makes it horizontal).
 */
package com.jrefinery.chart;

public class HorizontalNumberAxis extends NumberAxis {

	public HorizontalNumberAxis(String psLabel) {
		super(psLabel);
	}
}
