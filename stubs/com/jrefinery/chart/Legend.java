/*
 * Stand-in for the Legend of the old com.jrefinery chart library, which no registry serves:
 * JFreeChart 1.0.19's legend, listing the series of the chart's plot, under the plot.
 */
package com.jrefinery.chart;

import org.jfree.chart.title.LegendTitle;
import org.jfree.ui.RectangleEdge;

public class Legend extends LegendTitle {

	public Legend(JFreeChart pChart) {
		super(pChart.getPlot());
		setPosition(RectangleEdge.BOTTOM);
	}
}
