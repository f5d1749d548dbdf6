/*
 * Draws a report header on PDF pages as iText page events. It also stamps page numbers at the end
 * of each page. The constructors load a properties file, from which onStartPage takes the logo
 * folder, label texts and date format, and onOpenDocument must run before onEndPage because it
 * creates the shared font, content layer and template that onEndPage writes to. paintHeader and
 * createHeader are alternatives that add tables to the document flow instead of drawing at fixed
 * positions.
 */
package com.fenmevik.informesplanif;

import com.lowagie.text.Cell;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;
import com.fenmevik.ProcessException;
import com.services.tools.PropertiesData;

import java.awt.Color;
import java.io.IOException;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class GeneradorCabeceraPDF extends PdfPageEventHelper { 

	/**
	 * Report title drawn under the first label; msURL holds the logo folder from the properties
	 * and msImageName is appended to it directly, with no separator added.
	 */
	private String msTitulo;
	private String msURL;
	private String msImageName;
	private String msTipoInf;
		
	/**
	 * Geometry for the drawn header: line width and height in points, the three column fractions
	 * of the usable width, font size, and the logo's absolute page position.
	 */
	private float mHeaderLineWidth; 
	private float mHeaderHeight;
	private float mFirstColumn;
	private float mSecondColumn;
	private float mThirdColumn;
	private float mFontSizeHeader;
	private float mfImagePositionX;
	private float mfImagePositionY;
	
	/**
	 * Integer column widths used only by paintHeader's table; the defaults 18+57+25 add up to 100.
	 */
	private int miFirstColPercent;
	private int miSecondColPercent;
	private int miThirdColPercent;
	
	/**
	 * Page-number position used by onEndPage, reset by onOpenDocument according to miTipoInforme.
	 */
	private int miCoordX = 550;
	private int miCoordY = 14;
	
	private PdfContentByte cb;
    private PdfTemplate template;
    private BaseFont bf=null;
    
    private String miTipoInforme;
    
	private PropertiesData mpropertiesData;

	/**
	 * Holds the table passed to setCabeceraTabla.
	 */
	public Table tab;

	/**
	 * The geometry is fixed here: a 1-point line, a 50-point height, columns of 0.3/0.5/0.2 of the
	 * width, a 9-point font and the logo at (59,750); the properties are loaded only when a
	 * non-empty path is given.
	 */
	public GeneradorCabeceraPDF(String psTitulo,String psImageName, String lsPropertiesPath) throws Exception, ProcessException {
		
		if (lsPropertiesPath != null && lsPropertiesPath.length() > 0) {
			mpropertiesData = new PropertiesData(lsPropertiesPath);
		}
				
		// Lectura de fichero de propiedades		
		msTitulo = psTitulo;
		msURL = mpropertiesData.getProperty("spica.pdf.LogoPath");
		msImageName = psImageName;
		mHeaderLineWidth = Float.parseFloat(String.valueOf(1));
		mHeaderHeight = Float.parseFloat(String.valueOf(50));	
		mFirstColumn = Float.parseFloat(String.valueOf(0.3));
		mSecondColumn = Float.parseFloat(String.valueOf(0.5));		
		mThirdColumn = Float.parseFloat(String.valueOf(0.2));
		mFontSizeHeader = Float.parseFloat(String.valueOf(9));
		mfImagePositionX = Float.parseFloat(String.valueOf(59));
		mfImagePositionY = Float.parseFloat(String.valueOf(750));
		miFirstColPercent = 18;
		miSecondColPercent = 57;
		miThirdColPercent = 25;
		
	}	

	/**
	 * Same as the first constructor, but the caller supplies every geometry value and the
	 * properties path is always loaded.
	 */
	public GeneradorCabeceraPDF(String psTitulo,String psImageName, String lsPropertiesPath,float pHeaderLineWidth,float pHeaderHeight,float pFirstColumn, float pSecondColumn, float pThirdColumn,float pFontSizeHeader, float pfImagePositionX, float pfImagePositionY) throws ProcessException {		
		mpropertiesData = new PropertiesData(lsPropertiesPath);
		msTitulo = psTitulo;
		msURL = mpropertiesData.getProperty("spica.pdf.LogoPath");
		msImageName = psImageName;
		mHeaderLineWidth = pHeaderLineWidth;
		mHeaderHeight = pHeaderHeight;	
		mFirstColumn = pFirstColumn;
		mSecondColumn = pSecondColumn;		
		mThirdColumn = pThirdColumn;
		mFontSizeHeader = pFontSizeHeader;
		mfImagePositionX = pfImagePositionX;
		mfImagePositionY = pfImagePositionY;
		miFirstColPercent = 18;
		miSecondColPercent = 57;
		miThirdColPercent = 25;		
	}
	
	/**
	 * The report type is stored twice: msTipoInf selects the detailed title strip in onStartPage
	 * and miTipoInforme picks the page-number position in onOpenDocument.
	 */
	public GeneradorCabeceraPDF(String psTitulo,String psImageName, String lsPropertiesPath, 
			float pfImagePositionX, float pfImagePositionY, String lsTipoInforme) 
		throws Exception, ProcessException {		

		if (lsPropertiesPath != null && lsPropertiesPath.length() > 0)
			mpropertiesData = new PropertiesData(lsPropertiesPath);
				
		// Lectura de fichero de propiedades		
		msTitulo = psTitulo;
		msURL = mpropertiesData.getProperty("spica.pdf.LogoPath");
		msImageName = psImageName;
		msTipoInf = lsTipoInforme;
		mHeaderLineWidth = Float.parseFloat(String.valueOf(1));
		mHeaderHeight = Float.parseFloat(String.valueOf(50));	
		mFirstColumn = Float.parseFloat(String.valueOf(0.3));
		mSecondColumn = Float.parseFloat(String.valueOf(0.5));		
		mThirdColumn = Float.parseFloat(String.valueOf(0.2));
		mFontSizeHeader = Float.parseFloat(String.valueOf(9));
		mfImagePositionX = pfImagePositionX;
		mfImagePositionY = pfImagePositionY;
		miFirstColPercent = 18;
		miSecondColPercent = 57;
		miThirdColPercent = 25;	
		miTipoInforme = lsTipoInforme;
	}

	/**
	 * Draws the header frame, dividers, labels, date and logo at the top of each new page; any
	 * exception is printed and the page continues without the rest of the header.
	 */
	public void onStartPage(PdfWriter writer, Document document) {				
			
			// With a 595-point page and 36-point margins: width 523, x 36, y 842-36=806, columns
			// 156.9, 261.5 and 104.6.
			float lfHeaderWidth=	    document.getPageSize().width()-document.leftMargin()-document.rightMargin();
			float lfInitialX=			document.leftMargin();		
			float lfInitialY=			document.getPageSize().top()-document.bottomMargin();		
			float lfFirstColumnSize=	lfHeaderWidth*mFirstColumn;
			float lfSecondColumnSize = lfHeaderWidth*mSecondColumn;
			float lfThirdColumnSize = lfHeaderWidth*mThirdColumn;

			try{			
		
				PdfContentByte lcbHeader = writer.getDirectContent();

				lcbHeader.setLineWidth(mHeaderLineWidth);

				// Recuadro exterior
				lcbHeader.rectangle(lfInitialX, lfInitialY - mHeaderHeight, lfHeaderWidth, mHeaderHeight);
				lcbHeader.stroke();

				// Linea vertical 1
				float lfX = lfInitialX + (lfHeaderWidth * mFirstColumn);
				float lfY = lfInitialY - mHeaderHeight;
				lcbHeader.moveTo(lfX, lfY);
				lcbHeader.lineTo(lfX , lfInitialY);
				lcbHeader.stroke();
				
				// Linea vertical 2
				lfX = lfInitialX + lfHeaderWidth - (lfHeaderWidth * mThirdColumn);
				lfY = lfInitialY - mHeaderHeight;
				lcbHeader.moveTo(lfX, lfY);
				lcbHeader.lineTo(lfX , lfInitialY);
				lcbHeader.stroke();
				
				// Linea horizontal intermedia
				lfX =lfInitialX + (lfHeaderWidth * mFirstColumn);
				lfY=lfInitialY - (mHeaderHeight / 2);
				lcbHeader.moveTo(lfX, lfY);
				lcbHeader.lineTo(lfHeaderWidth+document.leftMargin(), lfY);
				lcbHeader.stroke();
							
				// Carga del logo
				Image mimageLogo = Image.getInstance(msURL + msImageName);
			    mimageLogo.setAbsolutePosition(mfImagePositionX,mfImagePositionY );		
		
				// Columna intercio 1
				writeText(lcbHeader, mpropertiesData.getProperty("title.spica.pdf.titulo.generateheader"),lfInitialX + lfFirstColumnSize + (lfSecondColumnSize / 2),lfInitialY - (mHeaderHeight / 4) - (mFontSizeHeader / 2), Element.ALIGN_CENTER);		
				
				// Columna intercio inferior 1
				writeText(lcbHeader, msTitulo, lfInitialX + lfFirstColumnSize + (lfSecondColumnSize / 2),lfInitialY - ((mHeaderHeight / 4) * 3) - (mFontSizeHeader / 2), Element.ALIGN_CENTER);
				
				// Columna intercio 2
				writeText(lcbHeader, mpropertiesData.getProperty("title.spica.pdf.fecha.generateheader"),lfInitialX + lfFirstColumnSize + lfSecondColumnSize + (lfThirdColumnSize / 2),lfInitialY - (mHeaderHeight / 4) - (mFontSizeHeader / 2), Element.ALIGN_CENTER);			
				
				// Columna intercio inferior 2
				writeText(lcbHeader, getFormatedDate(mpropertiesData.getProperty("title.spica.pdf.formatofecha.generateheader")),lfInitialX + lfFirstColumnSize + lfSecondColumnSize + (lfThirdColumnSize / 2),lfInitialY - ((mHeaderHeight / 4) * 3) - (mFontSizeHeader / 2), Element.ALIGN_CENTER);
			    
				document.add(mimageLogo);

				// The detailed-times title strip is drawn only from page 2 onward, and only when
				// the report type matches that property.
				if (msTipoInf.equals(mpropertiesData.getProperty(
						"process.terminales.radio.informes.tipo.tiempos.detallado"))
						&& document.getPageNumber() > 1)
					paintTituloDetallado(writer, document);
				if (msTipoInf.equals(mpropertiesData.getProperty(
						"process.terminales.radio.informes.tipo.inc.resumido"))){
						}

			} catch(Exception e) {
				e.printStackTrace();
			}						
					

	}
	
	/**
	 * Formats the current time in the JVM default time zone using the given SimpleDateFormat
	 * pattern.
	 */
	private String getFormatedDate(String format) {

		SimpleDateFormat lSimpleDateFormat = new SimpleDateFormat(format);
		lSimpleDateFormat.setTimeZone(TimeZone.getDefault()); 

		StringBuffer lDateStrBuf = lSimpleDateFormat.format(new Date(), new StringBuffer(), new FieldPosition(0));

		return new String(lDateStrBuf);
	}

	private void writeText(PdfContentByte pcbHeader, String psData, float psX, float psY) throws Exception {
		writeText(pcbHeader, psData, psX, psY, Element.ALIGN_LEFT);
	}

	/**
	 * Creates a Helvetica CP1252 font on every call and draws one line at the header font size,
	 * where psX is the left, center or right point depending on piAlign.
	 */
	private void writeText(PdfContentByte pcbHeader, String psData, float psX, float psY, int piAlign) throws Exception {
		
		pcbHeader.beginText();		
	
		BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
	
		pcbHeader.setFontAndSize(bf, mFontSizeHeader);		
		pcbHeader.showTextAligned(piAlign, psData, psX, psY, 0);
		pcbHeader.endText(); 				
	}
	
	/**
	 * Adds a full-width, single-cell table with a light grey background and no border, giving a
	 * filled band with 6 points of padding in the document flow.
	 */
	public void createHeader(Document pdocDocument, String psImageName,float pfImagePositionX,float pfImagePositionY) throws Exception {		
	
		Table ltblTable = new Table(1, 1);
		ltblTable.setPadding(6);
		ltblTable.setWidth(100);
		ltblTable.setOffset(0);		
		Cell lcellBlanco = new Cell("");
		lcellBlanco.setBackgroundColor(new Color(238, 237, 232));
		lcellBlanco.setBorder(Rectangle.NO_BORDER);
		ltblTable.addCell(lcellBlanco);				
		pdocDocument.add(ltblTable);
		
	}
	
	
	/**
	 * Draws a 15-point strip just below the 50-point header, with its bottom edge at 806-50-15=741
	 * in the example, and writes the detailed title 140 points in from the left margin.
	 */
	public void paintTituloDetallado (PdfWriter writer, Document pdocDocument) throws Exception {
		
		float lfHeaderWidth=	 pdocDocument.getPageSize().width()-pdocDocument.leftMargin()-pdocDocument.rightMargin();
		float lfInitialX=		pdocDocument.leftMargin();		
		float lfInitialY= pdocDocument.getPageSize().top()-pdocDocument.bottomMargin()-mHeaderHeight-15;
		
		PdfContentByte lcbHeader = writer.getDirectContent();
		lcbHeader.setLineWidth(0);
		
		lcbHeader.rectangle(lfInitialX,lfInitialY,lfHeaderWidth,15);
		lcbHeader.stroke();
		
		writeText(lcbHeader, mpropertiesData.getProperty("GeneracionInfTiempos.titulo.tiempos.detallado.org"), 
				lfInitialX+140, lfInitialY+1);
		
	}

	/**
	 * Like paintTituloDetallado, but the strip sits 11 points lower with a 1-point line and the
	 * text is 122 points in.
	 */
	public void paintTituloDetalladoIncidencias (PdfWriter writer, Document pdocDocument) throws Exception {
		
		float lfHeaderWidth=	 pdocDocument.getPageSize().width()-pdocDocument.leftMargin()-pdocDocument.rightMargin();
		float lfInitialX=		pdocDocument.leftMargin();		
		float lfInitialY= pdocDocument.getPageSize().top()-pdocDocument.bottomMargin()-mHeaderHeight-15;
		
		PdfContentByte lcbHeader = writer.getDirectContent();
		lcbHeader.setLineWidth(1);
		
		lcbHeader.rectangle(lfInitialX,lfInitialY-11,lfHeaderWidth,15);
		lcbHeader.stroke();
		
		writeText(lcbHeader, mpropertiesData.getProperty("GeneracionInfIncidenciasResumido.titulo.clasif.actual"), 
				lfInitialX+122, lfInitialY-10);
		
	}
	
	
	/**
	 * Builds the header as a 3x2 table instead of drawing it: cells fill left to right, so row one
	 * holds the spanning empty cell, the title label and the date label, and row two holds the
	 * report title and the date.
	 */
	public void paintHeader(Document pdocDocument, float pfImagePositionX, float pfImagePositionY) throws Exception {
			
		Table ltableHeader = new Table(3,2);
		ltableHeader.setAlignment(Element.ALIGN_CENTER);
		ltableHeader.setWidth(100);
		ltableHeader.setSpacing(2);
		ltableHeader.setOffset(0);

		int liWidths[] = {miFirstColPercent, miSecondColPercent, miThirdColPercent};		
		ltableHeader.setWidths(liWidths);
						
		Cell cell = new Cell();
		cell.setRowspan(2);						
		ltableHeader.addCell(cell);
		
		Cell cell1= new Cell(mpropertiesData.getProperty("title.spica.pdf.titulo.generateheader"));		
		cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
		ltableHeader.addCell(cell1);
		
		Cell cell2 = new Cell(mpropertiesData.getProperty("title.spica.pdf.fecha.generateheader"));
		cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
		ltableHeader.addCell(cell2);
		
		Cell cell3 = new Cell(msTitulo);
		cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
		ltableHeader.addCell(cell3);
		
		// Uses a fixed day/month/year pattern, unlike onStartPage, which reads its pattern from
		// the properties.
		Cell cell4 = new Cell(getFormatedDate("dd/MM/yyyy"));
		cell4.setHorizontalAlignment(Element.ALIGN_CENTER);		
		ltableHeader.addCell(cell4);
		
		pdocDocument.add(ltableHeader);
		
	}
	
	/**
	 * Only paintHeader's table uses these widths; the drawn header keeps its fractional columns.
	 */
	public void setPercents(int piFirstColPercent, int piSecondColPercent, int piThirdColPercent) {
		miFirstColPercent = piFirstColPercent;
		miSecondColPercent = piSecondColPercent;
		miThirdColPercent = piThirdColPercent;
	}

	public void setCabeceraTabla(Table cabecera){
		this.tab=cabecera;
		
	}
	
	/**
	 * A null report type, "2" or "5" puts the page number at (550,14), and any other type puts it
	 * at (800,55); font or template errors are swallowed, leaving bf and cb null.
	 */
	public void onOpenDocument(PdfWriter writer, Document document) {
        try 
        {
        	if (miTipoInforme == null || miTipoInforme.equals("2") || miTipoInforme.equals("5")) {
				miCoordX = 550;
				miCoordY = 14;
			} else {
				miCoordX = 800;
				miCoordY = 55;
			}
        	bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252, false);        
            cb = writer.getDirectContent();
            template = cb.createTemplate(50, 50);
        } 
        catch (DocumentException de) 
        {
        } 
        catch (IOException ioe) 
        {
        }
    }
    
    /**
     * Writes the current page number in 8-point bold at miCoordX/miCoordY on the direct content.
     */
    public void  onEndPage(PdfWriter writer, Document document) {
        int pageN = writer.getPageNumber();
        String sPage = String.valueOf(pageN);        
        cb.beginText();
        cb.setFontAndSize(bf, 8);
        cb.setTextMatrix( miCoordX, miCoordY);
        cb.showText(sPage);        
        cb.endText();
        
        // Each call also writes the previous page number into the shared 50x50 template.
        template.beginText();
        template.setFontAndSize(bf, 8);
        template.showText(String.valueOf(writer.getPageNumber()-1));
        template.endText();
	} 
	
}
