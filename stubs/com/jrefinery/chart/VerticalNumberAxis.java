/*
 * Stand-in for the VerticalNumberAxis of the old com.jrefinery chart library, which no registry
 * serves: a number axis (the plot's orientation makes it vertical).
 */
package com.jrefinery.chart;

public class VerticalNumberAxis extends NumberAxis {

	public VerticalNumberAxis(String psLabel) {
		super(psLabel);
	}
}
