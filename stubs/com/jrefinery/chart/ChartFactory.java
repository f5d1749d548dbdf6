/*
 * Stand-in for the ChartFactory of the old com.jrefinery chart library, which no registry serves:
 * builds a stacked vertical bar chart with JFreeChart 1.0.19's stacked bar renderer.
 */
package com.jrefinery.chart;

import org.jfree.chart.renderer.category.StackedBarRenderer;

import com.jrefinery.data.CategoryDataset;

public class ChartFactory {

	private static class StackedVerticalBarRenderer extends StackedBarRenderer implements CategoryItemRenderer {
	}

	public static JFreeChart createStackedVerticalBarChart(String psTitle, String psCategoryAxisLabel,
			String psValueAxisLabel, CategoryDataset pData, boolean pbLegend) {
		Plot lPlot = new VerticalCategoryPlot(pData, new HorizontalCategoryAxis(psCategoryAxisLabel),
				new VerticalNumberAxis(psValueAxisLabel), new StackedVerticalBarRenderer());
		return new JFreeChart(psTitle, org.jfree.chart.JFreeChart.DEFAULT_TITLE_FONT, lPlot, pbLegend);
	}
}
