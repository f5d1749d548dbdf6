/*
 * Stand-in for the CategoryAxis of the old com.jrefinery chart library, which no registry serves:
 * JFreeChart 1.0.19's category axis.
 */
package com.jrefinery.chart;

public abstract class CategoryAxis extends org.jfree.chart.axis.CategoryAxis {

	protected CategoryAxis(String psLabel) {
		super(psLabel);
	}
}
