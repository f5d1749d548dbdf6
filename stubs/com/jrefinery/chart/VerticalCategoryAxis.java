/*
 * Stand-in for the VerticalCategoryAxis of the old com.jrefinery chart library, which no registry
 * serves: a JFreeChart 1.0.19 category axis (the plot's orientation makes it vertical).
 */
package com.jrefinery.chart;

public class VerticalCategoryAxis extends CategoryAxis {

	public VerticalCategoryAxis(String psLabel) {
		super(psLabel);
	}
}
