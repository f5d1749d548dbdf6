/*
 * Stand-in for the NumberTickUnit of the old com.jrefinery chart library, which no registry serves:
 * JFreeChart 1.0.19's tick unit (step and format of the axis labels).
 */
package com.jrefinery.chart;

import java.text.NumberFormat;

public class NumberTickUnit extends org.jfree.chart.axis.NumberTickUnit {

	public NumberTickUnit(double pdSize, NumberFormat pnfFormat) {
		super(pdSize, pnfFormat);
	}
}
