/*
 * Stand-in for the VerticalCategoryPlot of the old com.jrefinery chart library, which no registry
 * serves: a category plot with vertical orientation (categories along X, values up).
 */
package com.jrefinery.chart;

import org.jfree.chart.plot.PlotOrientation;

import com.jrefinery.data.CategoryDataset;

public class VerticalCategoryPlot extends CategoryPlot {

	public VerticalCategoryPlot(CategoryDataset pData, CategoryAxis pDomainAxis, ValueAxis pRangeAxis,
			CategoryItemRenderer pRenderer) {
		super(pData, pDomainAxis, pRangeAxis, pRenderer);
		setOrientation(PlotOrientation.VERTICAL);
	}
}
