/*
 * Stand-in for the JFreeChart class of the old com.jrefinery chart library, which no registry
 * serves: JFreeChart 1.0.19's chart. Its images are RGB (no alpha), as a JPEG needs.
 */
package com.jrefinery.chart;

import java.awt.Font;
import java.awt.image.BufferedImage;

public class JFreeChart extends org.jfree.chart.JFreeChart {

	public JFreeChart(String psTitle, Font pTitleFont, Plot pPlot, boolean pbLegend) {
		super(psTitle, pTitleFont, (org.jfree.chart.plot.Plot) pPlot, pbLegend);
	}

	/** Replaces the chart's legend. */
	public void setLegend(Legend pLegend) {
		removeLegend();
		if (pLegend != null)
			addLegend(pLegend);
	}

	public BufferedImage createBufferedImage(int piWidth, int piHeight) {
		return createBufferedImage(piWidth, piHeight, BufferedImage.TYPE_INT_RGB, null);
	}
}
