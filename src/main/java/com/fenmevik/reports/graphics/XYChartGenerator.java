/*
 * Builds category charts (line, vertical bar or horizontal bar) from a Vector of numeric Vectors
 * with the jrefinery chart classes, and renders them as a JPEG file, an in-memory BufferedImage or
 * an iText PDF Image. The constructor loads the data into an XYChartCategoryDataset, divides each
 * value by 100 for the default percent formatter, and records the largest raw value. Setters then
 * tune the appearance. Every render method first calls doGraphicWork, which builds the chart from
 * the current flags, then styles the plot, tick unit and axis bounds, and finally draws a black
 * border on the image. setFormatter switches the generator to unscaled values by reloading the
 * stored data once, so call it before rendering.
 */
package com.fenmevik.reports.graphics;

import com.jrefinery.chart.CategoryAxis;
import com.jrefinery.chart.CategoryItemRenderer;
import com.jrefinery.chart.CategoryPlot;
import com.jrefinery.chart.ChartUtilities;
import com.jrefinery.chart.HorizontalBarRenderer;
import com.jrefinery.chart.HorizontalCategoryAxis;
import com.jrefinery.chart.HorizontalCategoryPlot;
import com.jrefinery.chart.HorizontalNumberAxis;
import com.jrefinery.chart.JFreeChart;
import com.jrefinery.chart.LineAndShapeRenderer;
import com.jrefinery.chart.NumberAxis;
import com.jrefinery.chart.NumberTickUnit;
import com.jrefinery.chart.Plot;
import com.jrefinery.chart.ValueAxis;
import com.jrefinery.chart.VerticalBarRenderer;
import com.jrefinery.chart.VerticalCategoryAxis;
import com.jrefinery.chart.VerticalCategoryPlot;
import com.jrefinery.chart.VerticalNumberAxis;
import com.jrefinery.data.CategoryDataset;
import com.lowagie.text.BadElementException;
import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Stroke;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.List;
import java.util.Vector;

public class XYChartGenerator 
{
    /**
     * Scaling mode for stored values: 100 means each value is stored divided by 100 so the percent
     * formatter prints it, and 1 means each value is stored unscaled. setFormatter is the only
     * place that changes it.
     */
    private int     iDivider                    = 100;
    /**
     * Largest value seen by setData before scaling; it only grows, and it drives the default tick
     * unit and the axis margins.
     */
    private Number  nMaxRangeValue;
    private NumberFormat nf                     = NumberFormat.getPercentInstance();
    /**
     * -1 means no explicit tick unit, so doGraphicWork falls back to getDefaultYRange.
     */
    private double        dYRange               = -1;
    /**
     * Fixed upper axis bound, applied only when greater than zero.
     */
    private double        nMaxRangeValueBis     = 0;
    private double        nMinRangeValue        = 0;
    private boolean bVCL       = false;
    private boolean bPLV       = false;
    private boolean bStroked   = false;
    private boolean bStrokedGrid   = true;
    private boolean bZero      = false;
    private boolean bBarGraphic  = false;
    private boolean bHorizontalBarGraphic = false;
    
   private boolean mbIntegerRange = false;
    
    private boolean mbShowLineLegends = true;
    
       
    
    
    private String sTitle      = "Grafico de Ejemplo";
    private String sXLabel     = "Meses";
    private String sYLabel     = "Valores";
    private String sFormatPoint= "####,##%";
    private Color colBack      = Color.white;
    /**
     * One colour per series, checked against the series count in setLineColors.
     */
    private Color[] colLines;
    private JFreeChart  chart;
    
    
    private int numMaximunIntegerDigits=5;
    
    
    private XYChartCategoryDataset    dataset;
    private Font mtitleFont = null;
    
    public static final Font DEFAULT_TITLE_FONT = new Font("SansSerif", Font.BOLD, 14);

    public XYChartGenerator(){
        // Default data, series names and categories give three series over ten categories.
        this(getDefaultData(), getDefaultLineNames(), getDefaultXAxis());
    }
    
    public XYChartGenerator(Vector pvData){
        this(pvData, null, null);
    }
    
    /**
     * Data must be loaded before names and categories, because both name setters write into the
     * dataset that setData creates. A failure is printed and swallowed, leaving the generator
     * partly configured.
     */
    public XYChartGenerator(Vector pvData, Vector pvLineNames, Vector pvXTags) {
        try{
            setData(pvData);
            setLineNames(pvLineNames);
            setXAxisNames(pvXTags);
        }catch (XYChartException xyc){
            System.out.println("Error en XYChartGenerator"+xyc.toString());
        }
    }

    /**
     * Validates every element, keeps the raw maximum, then stores each value in the current scale:
     * with iDivider 100, 2.4 becomes 0.024, which a percent format prints as 2%; with iDivider 1,
     * a stored 0.024 becomes 2.4 again. The matrix width is taken from the first inner Vector.
     * Null input leaves the dataset unchanged.
     */
    private void setData(Vector pvData) throws XYChartException {
        if (pvData == null) return;
        
        Number[][]  dataValues   = null;
        Vector      vInner       = null;
        int         iOuterSize   = 0;
        int         iInnerSize   = 0;
        
        iOuterSize = pvData.size();
        for(int i=0; i<iOuterSize; i++){
            if (!(pvData.elementAt(i) instanceof java.util.Vector))
                throw new XYChartException("Invalid data! Vector of Vectors expected...");
            
            vInner = (Vector)pvData.elementAt(i);
            iInnerSize = vInner.size();
            if (dataValues == null){
                dataValues = new Number[iOuterSize][iInnerSize];
            }
            
            for(int k=0; k<iInnerSize; k++){
                if (!(vInner.elementAt(k) instanceof Number))
                    throw new XYChartException("Invalid data! Data must be numeric...");                
                dataValues[i][k] = (Number)vInner.elementAt(k);
                // The maximum is tracked before scaling, so it holds raw units whichever mode is
                // active.
                setMaximumRangeValue(dataValues[i][k]);                
                // Round-tripping through String turns any Number subclass into a Double with its
                // decimal text, so 2.4f becomes 2.4 rather than its binary float value.
                dataValues[i][k] = Double.valueOf(String.valueOf(dataValues[i][k]));                
                if (iDivider == 1)
                    dataValues[i][k] = new Double(dataValues[i][k].doubleValue() * 100);
                else
                    dataValues[i][k] = new Double(dataValues[i][k].doubleValue() / 100);
            }
        }        
        this.dataset = new XYChartCategoryDataset(dataValues);
    }
    
    /**
     * Rebuilds a series-major Vector of Vectors from the dataset in its stored (scaled) form. It
     * is also the "has data" check used by every render method.
     */
    private Vector getData() {
        if (this.dataset == null) return null;
        
        int iSeries = this.dataset.getSeriesCount();
        int iCats = this.dataset.getCategoryCount();
        List lstCats = this.dataset.getCategories();
        Vector vRow = new Vector();
        Vector vData = new Vector();
        
        for(int i=0;i<iSeries;i++){
            for(int k=0; k<iCats; k++){
                vRow.addElement(this.dataset.getValue(i, lstCats.get(k)));
            }
            // A clone is stored because vRow is cleared and reused for the next series.
            vData.addElement(vRow.clone());
            vRow.clear();
        }
        
        return vData;
    }
    
    private int getNumberOfLines(){
        if (this.dataset == null) return 0;
        return this.dataset.getCategoryCount();
    }
    
    /**
     * Keeps the larger of the current maximum and the candidate; the first call always sets it.
     */
    private void setMaximumRangeValue(Number pnMaxRangeValue) {
        if (nMaxRangeValue == null || nMaxRangeValue.doubleValue() < pnMaxRangeValue.doubleValue())
            nMaxRangeValue = pnMaxRangeValue;
    }
    
    public void setMaximumYRangeValue(double pnMaxRangeValue) {
        this.nMaxRangeValueBis = pnMaxRangeValue;
    }
    
    
    
    
    
    public void setMinimumRangeValue(double pnMinRangeValue) {
         this.nMinRangeValue=pnMinRangeValue;
    }
    
    
    /**
     * Default tick is a tenth of the raw maximum, divided by 100 in percent mode so that it
     * matches the stored values. With a maximum of 9.9 the tick is 0.99 unscaled or 0.0099 scaled.
     * A zero maximum falls back to 0.1.
     */
    private double getDefaultYRange() {
        double  dValue = nMaxRangeValue.doubleValue() / 10;
        double  dMul = (iDivider == 1 ? 1 : 100);
        double dResul = (dValue / dMul);
        if (dResul == 0)
            dResul = 0.1;
        return dResul;
    }
    
        
    /**
     * Rounds the maximum up to a multiple of ten and returns a tenth of it. For example, 9.9
     * truncates to 9, rounds up to 10 and gives a tick of 1; 47 gives 5. The tick is never
     * less than 1.
     */
    private double getIntegerYRange() {
    	int liMaxRangeValue = nMaxRangeValue.intValue();
    	while (liMaxRangeValue%10!=0)
    	  liMaxRangeValue++;

        return Math.max(1, liMaxRangeValue/10) ;
    }
    
    /**
     * Whole-number format with at least one integer digit, used for ticks in integer-range mode.
     */
    private NumberFormat getIntegerFormatter() {
    	NumberFormat  lnb = NumberFormat.getInstance();
    	lnb.setMaximumFractionDigits(0);
    	lnb.setMinimumIntegerDigits(1);
        lnb.setMaximumIntegerDigits(this.numMaximunIntegerDigits);
        return lnb;
    }
    
    
    public void setNumMaximunIntegerDigits(int numMaximunIntegerDigits){
    	this.numMaximunIntegerDigits=numMaximunIntegerDigits;
    }
    
    public boolean checkIntegerRange() {
    	return this.mbIntegerRange;
    }
    
    public void setIntegerRange(boolean pbData){
    	this.mbIntegerRange=pbData;
    }
    
    public void setYRange(double pdYRange) {
        dYRange = pdYRange;
    }
    
    private double getYRange() {
        return dYRange;
    }
    
    /**
     * Names go to dataset series in order, so the Vector must hold Strings and the dataset must
     * already exist.
     */
    public void setLineNames(Vector pvLineNames){
        if (pvLineNames != null){
            int iLines = pvLineNames.size();
            String[] sReturn = new String[iLines];
            for (int i=0; i < iLines; i++){
                sReturn[i] = (String)pvLineNames.elementAt(i);
            }
            this.dataset.setSeriesNames(sReturn);
        }
    }
    
    public void setXAxisNames(Vector pvNames){
        if (pvNames != null){
            // Categories are replaced in the order given by the Vector.
            this.dataset.setCategories(pvNames.toArray());
        }
    }
    
    public void setTitle(String psTitle) {
        sTitle = psTitle;
    }
    
    private String getTitle() {
        return sTitle;
    }
    
    public void setXLabel(String psXLabel) {
        sXLabel = psXLabel;
    }
    
    private String getXLabel() {
        return sXLabel;
    }
    
    public void setYLabel(String psYLabel) {
        sYLabel = psYLabel;
    }
    
    private String getYLabel() {
        return sYLabel;
    }
    
    public void setFormatPoint(String psFormatPoint) {
        sFormatPoint = psFormatPoint;
    }
    
    private String getFormatPoint() {
        return sFormatPoint;
    }
    
    /**
     * The new formatter works with unscaled values, so the data is reloaded from the dataset to
     * undo the division by 100. Only the first call reloads, keeping the series and category
     * names. Any failure during the reload is swallowed.
     */
    public void setFormatter(NumberFormat pnf) {
        nf = pnf;
        if (iDivider == 1) return;
        iDivider = 1;
        try{
            Object[] laCats = null;
            String[] lsNames = null;
            if (this.dataset != null){
                // Names and categories are captured first because setData builds a fresh dataset
                // without them.
                laCats = this.dataset.getCategories().toArray();
                lsNames = new String[this.dataset.getSeriesCount()];
                for (int i=0; i<lsNames.length; i++)
                    lsNames[i] = String.valueOf(this.dataset.getRowKey(i));
            }
            // getData returns the divided values and setData, now with iDivider 1, multiplies them
            // by 100, restoring the raw numbers; the raw maximum is kept because it only grows.
            setData(getData());
            if (laCats != null){
                this.dataset.setCategories(laCats);
                this.dataset.setSeriesNames(lsNames);
            }
        }catch (Exception e){
        }
    }
    
    /**
     * Mutates the shared formatter on each call, forcing no minimum fraction digits and at most
     * four integer digits, so a formatter passed to setFormatter is changed too.
     */
    private NumberFormat getFormatter() {
        nf.setMinimumFractionDigits(0);
        nf.setMaximumIntegerDigits(4);
        return nf;
    }
    
    public void setVerticalCategoryLabels(boolean pbVCL) {
        this.bVCL = pbVCL;
    }
    
    private boolean getVerticalCategoryLabels() {
        return this.bVCL;
    }
    
    public void setPlotLabelsVisible(boolean pbPLV){
        this.bPLV = pbPLV;
    }
    
    private boolean getPlotLabelsVisible() {
        return this.bPLV;
    }
    
    public void setBackgroundColor(Color pcolBack){
        this.colBack = pcolBack;
    }
    
    private Color getBackgroundColor() {
        return this.colBack;
    }
    
    
    public void setStrokedLines(boolean pbStroked){
        this.bStroked=pbStroked;
    }
    
    
    public void setStrokedGrid(boolean pbStrokedGrid){
        this.bStrokedGrid=pbStrokedGrid;
    }
    
    private boolean getStrokedLines(){
        return this.bStroked;
    }
    
    private boolean getStrokedGrid(){
        return this.bStrokedGrid;
    }
    
    public void setAutoRangeIncludesZero(boolean pbZero){
        this.bZero=pbZero;
    }
    
    private boolean getAutoRangeIncludesZero(){
        return this.bZero;
    }
    
    public void setTitleFont(Font titleFont) {
        this.mtitleFont = titleFont;
    }

    /**
     * Falls back to the shared default font when none was set.
     */
    private Font getTitleFont() {
        if(mtitleFont == null) return DEFAULT_TITLE_FONT;
        else return mtitleFont;
    }
    
    /**
     * The colour count must equal the series count. Without data, the call is ignored and nothing
     * is stored.
     */
    public void setLineColors(Color[] pcolLines) throws XYChartException {
        if (pcolLines != null && this.dataset != null){            
            if (dataset.getSeriesCount() != pcolLines.length)
                throw new XYChartException("Invalid colors! Please, pass one color to each graphic line");
            colLines = pcolLines;
        }        
    }
    
    /**
     * Without explicit colours every series is drawn blue. If there is no dataset either, the
     * result is null.
     */
    private Color[] getLineColors() {
        if (colLines == null && this.dataset != null){
            Color[] colTempLines = new Color[dataset.getSeriesCount()];            
            for(int i=0; i<dataset.getSeriesCount(); i++)
                colTempLines[i] = Color.blue;
            return colTempLines;
        }        
        return colLines;
    }

    /**
     * Values go through String so that they match the Double conversion setData applies.
     */
    private static Vector getDefaultData(){
        double[][] data = new double[][] { { 2.4, 4.3, 3.8, 5.8, 5.0,2.4, 4.3, 3.8, 5.8, 5.0 }, {5.6, 7.7, 6.6, 8.5, 4.7, 2.4, 4.3, 3.8, 5.8, 5.0  }, {4.8, 9.9, 2.9, 3.3, 6.4, 2.4, 4.3, 3.8, 5.8, 5.0} };
        Vector vFirstRow = new Vector();
        Vector vSecondRow = new Vector();
        Vector vThirdRow = new Vector();
        Vector vLines = new Vector();
        
        for(int i=0;i<data[0].length;i++){
            vFirstRow.addElement(Double.valueOf(String.valueOf(data[0][i])));
            vSecondRow.addElement(Double.valueOf(String.valueOf(data[1][i])));
            vThirdRow.addElement(Double.valueOf(String.valueOf(data[2][i])));
        }        
        vLines.addElement(vFirstRow);        
        vLines.addElement(vSecondRow);
        vLines.addElement(vThirdRow);
        return vLines;
    }
    
    private static Vector getDefaultXAxis(){
    	String[] categories = { "1", "2", "3", "4", "5","6","7","8","9","10" };
        Vector vXTags = new Vector();
        for(int h=0;h<categories.length;h++){
            vXTags.addElement(categories[h]);
        }
        return vXTags;
    }

    private static Vector getDefaultLineNames(){
        String[]  seriesNames = { "C.N.P.", "G.C.", "Acumulado" };
        Vector vLineNames = new Vector();     
        for(int g=0;g<seriesNames.length;g++){
            vLineNames.addElement(seriesNames[g]);
        }
        return vLineNames;
    }
    
    /**
     * A zero maximum gives a fixed 0 lower and 100 upper margin. Otherwise the minimum auto-range
     * is the maximum plus 20% in the current scale. A 9.9 maximum gives 11.88 unscaled, or (0.099
     * × 1.2) = 0.1188 scaled.
     */
    private ValueAxis setMargins(ValueAxis pvaMargins){
        if (nMaxRangeValue.doubleValue()==0){
            pvaMargins.setLowerMargin(0);
            pvaMargins.setUpperMargin(100);
        }else{
            if (iDivider == 1){
                double ldincremento = ((nMaxRangeValue.doubleValue()*20)/100);
                pvaMargins.setAutoRangeMinimumSize(new Double(ldincremento+nMaxRangeValue.doubleValue()));
            }else{
                double ldincremento = ((nMaxRangeValue.doubleValue()/100)*20)/100;
                pvaMargins.setAutoRangeMinimumSize(Double.valueOf(String.valueOf(ldincremento+(nMaxRangeValue.doubleValue()/100)))); 
            }       
        }
        return pvaMargins;
    }
    
     /**
      * Same margin rule as setMargins, applied to the horizontal value axis.
      */
     private ValueAxis setHorizontalMargins(ValueAxis pvaMargins){
        if (nMaxRangeValue.doubleValue()==0){
            pvaMargins.setLowerMargin(0);
            pvaMargins.setUpperMargin(100);
        }else{
            if (iDivider == 1){
                double ldincremento = ((nMaxRangeValue.doubleValue()*20)/100);
                pvaMargins.setAutoRangeMinimumSize(new Double(ldincremento+nMaxRangeValue.doubleValue()));
            }else{
                double ldincremento = ((nMaxRangeValue.doubleValue()/100)*20)/100;
                pvaMargins.setAutoRangeMinimumSize(Double.valueOf(String.valueOf(ldincremento+(nMaxRangeValue.doubleValue()/100)))); 
            }       
        }
        return pvaMargins;
    }
    
    public void setBarGraphic(){
        this.bBarGraphic=true;
    }
    
    private boolean getBarGraphic(){
        return this.bBarGraphic;
    }
    
    /**
     * Horizontal bars also set the bar flag, so doGraphicWork picks the bar branch and then the
     * horizontal variant.
     */
    public void setHorizontalBarChart(){
        this.bBarGraphic=true;
        this.bHorizontalBarGraphic=true;
    }
    
    private boolean getHorizontlaBarChart(){
        return this.bHorizontalBarGraphic;
    }
    
    public void showLineLegends(boolean pbShow){
    	this.mbShowLineLegends=pbShow;    	
    }
    /**
     * Category axis runs along the bottom and values run vertically, drawn as lines with shapes at
     * each point.
     */
    public JFreeChart createLineChart(final String title,final Font titleFont,
                                      final String categoryAxisLabel,
                                      final String valueAxisLabel,
                                      final CategoryDataset data,
                                      final boolean legend) {
        
        final CategoryAxis    categoryAxis = new HorizontalCategoryAxis(categoryAxisLabel);
        ValueAxis             valueAxis = new VerticalNumberAxis(valueAxisLabel);
        // The margin setter changes the axis in place, so its return value need not be kept here.
        setMargins(valueAxis);
        final CategoryItemRenderer renderer = new LineAndShapeRenderer();
        final Plot            plot         = new VerticalCategoryPlot(data, categoryAxis, valueAxis, renderer);                
        final JFreeChart      chart        = new JFreeChart(title, titleFont, plot, legend);
        return chart;
    }
    public JFreeChart createBarChart(final String title,
                                     final Font    titleFont,
                                     final String  categoryAxisLabel,
                                     final String  valueAxisLabel,
                                     final CategoryDataset data,
                                     final boolean legend) {
        
        final CategoryAxis    categoryAxis = new HorizontalCategoryAxis(categoryAxisLabel);
        ValueAxis             valueAxis = new VerticalNumberAxis(valueAxisLabel);
        valueAxis = setMargins(valueAxis) ;

        
        final CategoryItemRenderer renderer = new VerticalBarRenderer();
        final Plot            plot         = new VerticalCategoryPlot(data, categoryAxis, valueAxis, renderer);
        final JFreeChart      chart        = new JFreeChart(title, titleFont, plot, legend);
        
        return chart;
        
    }
    
    /**
     * Axes are swapped compared with the vertical charts: categories run vertically and values
     * horizontally.
     */
    public JFreeChart createHorizontalBarChart(final String title,
                                               final Font   titleFont,
                                               final String categoryAxisLabel,
                                               final String valueAxisLabel,
                                               final CategoryDataset data,
                                               final boolean legend) {
        
        final CategoryAxis    categoryAxis = new VerticalCategoryAxis(categoryAxisLabel);
        ValueAxis             valueAxis = new HorizontalNumberAxis(valueAxisLabel);
        valueAxis = setHorizontalMargins(valueAxis) ;
        
        final CategoryItemRenderer renderer = new HorizontalBarRenderer();
        final Plot            plot         = new HorizontalCategoryPlot(data, categoryAxis, valueAxis, renderer);
        final JFreeChart      chart        = new JFreeChart(title, titleFont, plot, legend);
        
        return chart;
        
    }
    
    
    
    
    
    /**
     * Rebuilds the chart from scratch on every call. The built-in legend is always off, and the
     * custom XYChartLegend replaces it when line legends are enabled. Later steps cast the range
     * axis to NumberAxis and the domain axis to the orientation-specific class, which matches what
     * the three chart builders create.
     */
    private void doGraphicWork() {
        if (this.getBarGraphic()){
            if (getHorizontlaBarChart()){
                chart = createHorizontalBarChart(getTitle(), getTitleFont(), null, null, dataset, false);
            }else{
                chart = createBarChart(getTitle(), getTitleFont(), null, null, dataset, false);        
            }
        }else{
            chart = createLineChart(getTitle(), getTitleFont(), null, null, dataset, false);
        }
        
        chart.setBackgroundPaint(getBackgroundColor());
        CategoryPlot plot = (CategoryPlot)chart.getCategoryPlot();
        plot.setLabelsVisible(getPlotLabelsVisible());
        plot.setLabelFormatter(getFormatter());
        plot.setSeriesPaint(getLineColors());
        plot.setItemGapsPercent(0.0);
        plot.setCategoryGapsPercent(0.5);
        // Insets are top, left, bottom and right; the negative top pulls the plot up toward the
        // title.
        plot.setInsets(new Insets(-5,5,0,7));
        
        if(getStrokedLines()){
            // Every entry gets the same dashed 2-pixel stroke with 10-on, 6-off dashes. The array
            // length comes from getNumberOfLines, which returns the dataset's category count.
            Stroke[] seriesStrokeArray = new Stroke[getNumberOfLines()];
            for(int i=0;i<getNumberOfLines();i++){
                seriesStrokeArray[i] = new BasicStroke(2.0f, BasicStroke.JOIN_ROUND, BasicStroke.CAP_ROUND, 1.0f, new float[]{10.0f, 6.0f}, 0.0f);
            }
            plot.setSeriesStroke(seriesStrokeArray);
        }
        
        
        
        NumberAxis rangeAxis=null;
            rangeAxis= (NumberAxis)plot.getRangeAxis();
        
        
        
       
        
        
        
        
        
        rangeAxis.setAutoRangeIncludesZero(getAutoRangeIncludesZero());
        rangeAxis.setGridLinesVisible(true);
        
        rangeAxis.setPlot(plot);
        
        
        
        
        
        
        
        // Integer mode uses a whole-number tick from getIntegerYRange. Otherwise an explicit
        // setYRange value wins over the default derived from the maximum.
        if(!this.checkIntegerRange())
        	rangeAxis.setTickUnit(new NumberTickUnit((getYRange()==-1?getDefaultYRange():getYRange()), getFormatter()));
        else
        	rangeAxis.setTickUnit(new NumberTickUnit(getIntegerYRange(),getIntegerFormatter()));
        
        new NumberTickUnit(getIntegerYRange(), getIntegerFormatter());

        
        // The upper bound is forced only when a positive value was set; the lower bound is always
        // forced, defaulting to 0.
        if (this.nMaxRangeValueBis>0)
        	rangeAxis.setMaximumAxisValue(this.nMaxRangeValueBis);
        
        rangeAxis.setMinimumAxisValue(this.nMinRangeValue);
        
        
        if(getStrokedGrid()){
            // The dash pattern {0, 1} with round caps draws the grid as dots.
            Stroke strkGrid = new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 1.0f, new float[]{0, 1}, 0);
            rangeAxis.setGridStroke(strkGrid);
        }

        

        // The domain axis class depends on orientation. Vertical category labels only apply to the
        // horizontal axis used by line and vertical bar charts.
        if (getHorizontlaBarChart()){
            VerticalCategoryAxis domainAxis2 = (VerticalCategoryAxis)plot.getDomainAxis();
            domainAxis2.setTickMarksVisible(true);
        }else{
            HorizontalCategoryAxis domainAxis = (HorizontalCategoryAxis)plot.getDomainAxis();
            domainAxis.setVerticalCategoryLabels(getVerticalCategoryLabels());
            domainAxis.setTickMarksVisible(true);
        }
        
        if (this.mbShowLineLegends)
        	chart.setLegend(new XYChartLegend(chart));
        
    }
    
    /**
     * Without data the method returns and no file is written. The stream is closed even if JPEG
     * encoding fails.
     */
    public void generateFile(String psFileName, int piWidth, int piHeight) throws IOException{
        if (getData() == null)
            return;
        
        doGraphicWork();
         
        BufferedImage img = chart.createBufferedImage(piWidth, piHeight);        
        Graphics  g = img.getGraphics();        
        g.setColor(Color.black);
        // The border is inset one pixel, so a 700 × 400 image gets a 698 × 398 rectangle starting
        // at (1, 1).
        g.drawRect(1,1,piWidth-2,piHeight-2);
        FileOutputStream fos = new FileOutputStream(new File(psFileName));
        try{
            ChartUtilities.writeBufferedImageAsJPEG(fos, img);
        }finally{
            fos.close();
        }
    }
    
    
    /**
     * Any failure while building or drawing yields null instead of an exception, as does an empty
     * generator.
     */
    public BufferedImage generateImageInBuffer(int piWidth, int piHeight) throws IOException{
    	BufferedImage img=null;
    	try{
	        if (getData() != null){
	            doGraphicWork();
	             
	        	img = chart.createBufferedImage(piWidth, piHeight);        
	            Graphics  g = img.getGraphics();        
	            g.setColor(Color.black);
	            g.drawRect(1,1,piWidth-2,piHeight-2);
	        } 
    	}catch (Exception lerrGenerateImg){
    		img=null;
    	}
        return img;
    }
    
 
    
    /**
     * The chart is encoded to JPEG bytes in memory and wrapped as an iText Image for PDF
     * placement; it returns null when there is no data.
     */
    public final Image generateImageForPDF(int piWidth, int piHeight) throws BadElementException, IOException{
        if (getData() == null) return null;
        
        doGraphicWork();
         
        BufferedImage img = chart.createBufferedImage(piWidth, piHeight);        
        Graphics  g = img.getGraphics();        
        g.setColor(Color.black);
        g.drawRect(1,1,piWidth-2,piHeight-2);
        ByteArrayOutputStream bao = new ByteArrayOutputStream();        
        ChartUtilities.writeBufferedImageAsJPEG(bao, img);
        byte[] bufImage = bao.toByteArray();
        Image  imgPDF = Image.getInstance(bufImage);
        if (bao != null) bao.close();        
        return imgPDF;   
    }
    
    /**
     * The border size subtracts the given margins instead of a fixed 2. Margins of 2 and 2 draw
     * the same frame as the two-argument overload.
     */
    public final Image generateImageForPDF(int piWidth, int piHeight,int piWidthMargin,int piHeightMargin) throws BadElementException, IOException{
        if (getData() == null) return null;
        
        doGraphicWork();
         
        BufferedImage img = chart.createBufferedImage(piWidth, piHeight);        
        Graphics  g = img.getGraphics();        
        g.setColor(Color.black);
        g.drawRect(1,1,piWidth-piWidthMargin,piHeight-piHeightMargin);
        ByteArrayOutputStream bao = new ByteArrayOutputStream();        
        ChartUtilities.writeBufferedImageAsJPEG(bao, img);
        byte[] bufImage = bao.toByteArray();
        Image  imgPDF = Image.getInstance(bufImage);
        if (bao != null) bao.close();        
        return imgPDF;   
    }
 
    
    /**
     * Demonstrates the expected call order: construct, switch to an unscaled formatter, choose bar
     * mode, set one colour per default series, then render and place the image on a landscape A4
     * PDF page.
     */
    public static void main(String[] args){
    	XYChartGenerator      grafico = new XYChartGenerator();
        grafico.setFormatter(NumberFormat.getInstance());
        grafico.setBarGraphic();
        Color[] colores = new Color[3];
        colores[0]=Color.blue;
        colores[1]=Color.green;
        colores[2]=Color.red;
        
        
        
        try {
            Document ldocDocument = new Document(PageSize.A4.rotate());
            PdfWriter.getInstance(ldocDocument, new FileOutputStream("XYChartGeneratorSample.pdf"));
            ldocDocument.open();
            ldocDocument.newPage();
            grafico = new XYChartGenerator();
            grafico.setFormatter(NumberFormat.getInstance());
            grafico.setBarGraphic();
            
            grafico.setLineColors(colores);
            Image lImage=grafico.generateImageForPDF(700, 400);
            
            // The absolute position is in PDF points from the page's lower-left corner.
            lImage.setAbsolutePosition(35, 70);
            ldocDocument.add(lImage);
            
            ldocDocument.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        
        

    }
    
   
    
    
}
