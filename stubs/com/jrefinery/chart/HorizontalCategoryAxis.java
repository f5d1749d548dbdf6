/*
 * Stand-in for the HorizontalCategoryAxis of the old com.jrefinery chart library, which no registry
 * serves: a JFreeChart 1.0.19 category axis whose labels may be turned to read upwards.
 */
package com.jrefinery.chart;

import org.jfree.chart.axis.CategoryLabelPositions;

public class HorizontalCategoryAxis extends CategoryAxis {

	public HorizontalCategoryAxis(String psLabel) {
		super(psLabel);
	}

	public void setVerticalCategoryLabels(boolean pbVertical) {
		setCategoryLabelPositions(pbVertical ? CategoryLabelPositions.UP_90 : CategoryLabelPositions.STANDARD);
	}
}
