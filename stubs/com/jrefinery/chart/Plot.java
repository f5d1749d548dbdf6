/*
 * Stand-in for the Plot type of the old com.jrefinery chart library, which no registry serves.
 * The plots of this stand-in are JFreeChart 1.0.19 plots that also carry this type.
 */
package com.jrefinery.chart;

public interface Plot {
}
