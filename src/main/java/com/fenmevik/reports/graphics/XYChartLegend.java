package com.fenmevik.reports.graphics;

import com.jrefinery.chart.JFreeChart;
import com.jrefinery.chart.Legend;

/**
 * Legend of the XYChartGenerator charts: one entry per line (colour and name), under the plot.
 */
public class XYChartLegend extends Legend
{
    public XYChartLegend(JFreeChart pChart){
        super(pChart);
    }
}
