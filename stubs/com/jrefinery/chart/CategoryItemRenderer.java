/*
 * Stand-in for the CategoryItemRenderer of the old com.jrefinery chart library, which no registry
 * serves: JFreeChart 1.0.19's CategoryItemRenderer under the old name.
 */
package com.jrefinery.chart;

public interface CategoryItemRenderer extends org.jfree.chart.renderer.category.CategoryItemRenderer {
}
