/*
 * Stand-in for the CategoryPlot of the old com.jrefinery chart library, which no registry serves:
 * a JFreeChart 1.0.19 category plot. The settings the old plot held for all its items (value
 * labels, series colours and strokes, gaps) are handed on to the 1.0.19 renderer and domain axis.
 */
package com.jrefinery.chart;

import java.awt.Insets;
import java.awt.Paint;
import java.awt.Stroke;
import java.text.NumberFormat;

import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.ui.RectangleInsets;

import com.jrefinery.data.CategoryDataset;

public abstract class CategoryPlot extends org.jfree.chart.plot.CategoryPlot implements Plot {

	protected CategoryPlot(CategoryDataset pData, CategoryAxis pDomainAxis, ValueAxis pRangeAxis,
			CategoryItemRenderer pRenderer) {
		super(pData, pDomainAxis, (org.jfree.chart.axis.ValueAxis) pRangeAxis, pRenderer);
	}

	public void setLabelsVisible(boolean pbVisible) {
		getRenderer().setBaseItemLabelsVisible(pbVisible);
	}

	public void setLabelFormatter(NumberFormat pnfFormat) {
		getRenderer().setBaseItemLabelGenerator(new StandardCategoryItemLabelGenerator("{2}", pnfFormat));
	}

	public void setSeriesPaint(Paint[] pPaints) {
		for (int i = 0; i < pPaints.length; i++)
			getRenderer().setSeriesPaint(i, pPaints[i]);
	}

	public void setSeriesStroke(Stroke[] pStrokes) {
		for (int i = 0; i < pStrokes.length; i++)
			getRenderer().setSeriesStroke(i, pStrokes[i]);
	}

	/** Gap between the bars of one category, as a fraction of the category width. */
	public void setItemGapsPercent(double pdPercent) {
		if (getRenderer() instanceof BarRenderer)
			((BarRenderer) getRenderer()).setItemMargin(pdPercent);
	}

	/** Gap between categories, as a fraction of the axis length. */
	public void setCategoryGapsPercent(double pdPercent) {
		getDomainAxis().setCategoryMargin(pdPercent);
	}

	public void setInsets(Insets pInsets) {
		setInsets(new RectangleInsets(pInsets.top, pInsets.left, pInsets.bottom, pInsets.right));
	}
}
