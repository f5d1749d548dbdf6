/*
 * Stand-in for the HorizontalBarRenderer of the old com.jrefinery chart library, which no registry
 * serves: JFreeChart 1.0.19's bar renderer, flat bars without shadow (the plot's orientation
 * makes the bars horizontal).
 */
package com.jrefinery.chart;

public class HorizontalBarRenderer extends org.jfree.chart.renderer.category.BarRenderer
		implements CategoryItemRenderer {

	public HorizontalBarRenderer() {
		setBarPainter(new org.jfree.chart.renderer.category.StandardBarPainter());
		setShadowVisible(false);
	}
}
