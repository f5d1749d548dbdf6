/*
 * Stand-in for the LineAndShapeRenderer of the old com.jrefinery chart library, which no registry
 * serves: JFreeChart 1.0.19's renderer of lines with a shape at each value.
 */
package com.jrefinery.chart;

public class LineAndShapeRenderer extends org.jfree.chart.renderer.category.LineAndShapeRenderer
		implements CategoryItemRenderer {
}
