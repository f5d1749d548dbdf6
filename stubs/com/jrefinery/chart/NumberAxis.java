/*
 * Stand-in for the NumberAxis of the old com.jrefinery chart library, which no registry serves:
 * a JFreeChart 1.0.19 number axis. Its grid lines are drawn by the plot, so the grid settings are
 * handed on to the plot the axis belongs to. A minimum or maximum set here fixes that end of the
 * axis and leaves the other end to the automatic range.
 */
package com.jrefinery.chart;

import java.awt.Stroke;

import org.jfree.data.Range;

public class NumberAxis extends org.jfree.chart.axis.NumberAxis implements ValueAxis {

	private Double mdMinimo;
	private Double mdMaximo;

	public NumberAxis(String psLabel) {
		super(psLabel);
	}

	public void setAutoRangeMinimumSize(Number pnSize) {
		setAutoRangeMinimumSize(pnSize.doubleValue());
	}

	public void setGridLinesVisible(boolean pbVisible) {
		if (getPlot() instanceof org.jfree.chart.plot.CategoryPlot)
			((org.jfree.chart.plot.CategoryPlot) getPlot()).setRangeGridlinesVisible(pbVisible);
	}

	public void setGridStroke(Stroke pStroke) {
		if (getPlot() instanceof org.jfree.chart.plot.CategoryPlot)
			((org.jfree.chart.plot.CategoryPlot) getPlot()).setRangeGridlineStroke(pStroke);
	}

	public void setMinimumAxisValue(double pdMinimo) {
		mdMinimo = Double.valueOf(pdMinimo);
		configure();
	}

	public void setMaximumAxisValue(double pdMaximo) {
		mdMaximo = Double.valueOf(pdMaximo);
		configure();
	}

	protected void autoAdjustRange() {
		super.autoAdjustRange();
		if (mdMinimo == null && mdMaximo == null)
			return;
		Range lrRango = getRange();
		double ldInferior = mdMinimo != null ? mdMinimo.doubleValue() : lrRango.getLowerBound();
		double ldSuperior = mdMaximo != null ? mdMaximo.doubleValue() : lrRango.getUpperBound();
		if (ldSuperior > ldInferior)
			setRange(new Range(ldInferior, ldSuperior), false, false);
	}
}
