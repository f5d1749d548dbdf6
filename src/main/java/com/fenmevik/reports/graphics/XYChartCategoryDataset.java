package com.fenmevik.reports.graphics;

import com.jrefinery.data.DefaultCategoryDataset;

/**
 * Data of an XYChartGenerator chart: values [line][X position]. The lines are the series and the
 * X positions the categories; their names are set by the generator once the data is loaded.
 */
public class XYChartCategoryDataset extends DefaultCategoryDataset
{
    public XYChartCategoryDataset(Number[][] pnData){
        super(pnData);
    }
}
