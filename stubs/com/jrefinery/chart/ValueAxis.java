/*
 * Stand-in for the ValueAxis type of the old com.jrefinery chart library, which no registry serves.
 * Its axes are JFreeChart 1.0.19 number axes (see NumberAxis) that also carry this type.
 */
package com.jrefinery.chart;

public interface ValueAxis {

	void setLowerMargin(double pdMargin);

	void setUpperMargin(double pdMargin);

	void setAutoRangeMinimumSize(Number pnSize);
}
