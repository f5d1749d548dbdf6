/*
 * Stand-in for the HorizontalCategoryPlot of the old com.jrefinery chart library, which no registry
 * serves: a category plot with horizontal orientation (categories down, values along X).
 */
package com.jrefinery.chart;

import org.jfree.chart.plot.PlotOrientation;

import com.jrefinery.data.CategoryDataset;

public class HorizontalCategoryPlot extends CategoryPlot {

	public HorizontalCategoryPlot(CategoryDataset pData, CategoryAxis pDomainAxis, ValueAxis pRangeAxis,
			CategoryItemRenderer pRenderer) {
		super(pData, pDomainAxis, pRangeAxis, pRenderer);
		setOrientation(PlotOrientation.HORIZONTAL);
	}
}
