package com.fenmevik.reports.graphics;

import com.lowagie.text.Cell;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Image;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;
import com.services.tools.PropertiesData;

import java.awt.Color;
import java.io.IOException;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Clase utilitaria que genera una cabecera de PDF.
 */
public class GeneratePdfHeader extends PdfPageEventHelper {

    /**
     *  String con el título de la página.
     *  mbPiePag: Estado para imprimir datos en el pie de página
     */
    private String msTitulo;
    private String msURL;
    private String msImageName;
    private float mfImagePositionX;
    private float mfImagePositionY;
    private int miFirstColPercent;
    private int miSecondColPercent;
    private int miThirdColPercent;
    private PropertiesData mpropertiesData;
    private String msRutaProperties;
    private boolean mbPiePag = false;
    PdfContentByte cb;
    PdfTemplate template;
    BaseFont bf = null;

    /**
     * Constructor con parámetros. Otorga valores a las variables 
     * internas de la clase
     * 
     * @param psTitulo String con el título de la cabecera PDF.
     * @param psImageName String con el nombre de la imagen de Logo.
     * @param psRuta Ruta del properties donde se encuentran la URL donde se 
     * encuentra el logo y los títulos de los campos de la Cabecera.
     * @throws Exception
     */
    public GeneratePdfHeader(String psTitulo, String psImageName,
	    String psRuta) throws Exception {
	msRutaProperties = psRuta;

	msTitulo = psTitulo;
	msImageName = psImageName;
	// The properties are loaded once here, and every header built later reads its labels and logo
	// folder from this instance.
	mpropertiesData = new PropertiesData(msRutaProperties);
	// The logo file path is built by joining this value and the image name directly, so the
	// configured value must end with its own separator.
	msURL = mpropertiesData.getProperty("spica.pdf.LogoPath");
	// This is the logo position in points from the bottom-left corner of the page. onStartPage
	// uses it when footer numbering is off.
	mfImagePositionX = Float.parseFloat(String.valueOf(50));
	mfImagePositionY = Float.parseFloat(String.valueOf(520));
	// These column weights are read only by paintHeader, because onStartPage uses its own fixed
	// weights.
	miFirstColPercent = 25;
	miSecondColPercent = 57;
	miThirdColPercent = 20;
    }

    /**
     * Constructor con parámetros. Otorga valores a las variables 
     * internas de la clase
     * 
     * @param psTitulo String con el título de la cabecera PDF.
     * @param psImageName String con el nombre de la imagen de Logo.
     * @param psRuta Ruta del properties donde se encuentran la URL donde se 
     * encuentra el logo y los títulos de los campos de la Cabecera.
     * @param psInfEntrega Tipo de entrega; con "PROVINCIA" se imprime el
     * número de página en el pie de página.
     * @throws Exception
     */
    public GeneratePdfHeader(String psTitulo, String psImageName,
	    String psRuta, String psInfEntrega) throws Exception {
	msRutaProperties = psRuta;
	msTitulo = psTitulo;
	msImageName = psImageName;
	mpropertiesData = new PropertiesData(msRutaProperties);

	msURL = mpropertiesData.getProperty("spica.pdf.LogoPath");

	mfImagePositionX = Float.parseFloat(String.valueOf(50));
	mfImagePositionY = Float.parseFloat(String.valueOf(522));

	// A null delivery type throws here. Only the exact, case-sensitive "PROVINCIA" turns on page
	// numbering at the lower-left corner and moves the logo near the top.
	if (psInfEntrega.equals("PROVINCIA"))
	    mbPiePag = true;
	// These weights add up to 100, so paintHeader gets exactly these percentages.
	miFirstColPercent = 18;
	miSecondColPercent = 57;
	miThirdColPercent = 25;
    }

    /**
     * Prepara la fuente, el contenido directo y la plantilla usados
     * para numerar las páginas.
     */
    public void onOpenDocument(PdfWriter writer, Document document) {

	// onEndPage uses cb and bf without checking them, so it needs this block to have succeeded.
	try {
	    bf = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252,
		    false);
	    cb = writer.getDirectContent();
	    template = cb.createTemplate(50, 50);

	} catch (DocumentException de) {
	} catch (IOException ioe) {
	}

    }

    /**
     * Evento que es llamado cuando se crea una página. Crea la cabecera
     * de la página.
     */
    public void onStartPage(PdfWriter writer, Document document) {

	try {
	    // Cells fill left to right, row by row. The first cell spans both rows of column one, so
	    // the two label cells fill row one and the two value cells fill row two. Reordering
	    // addCell moves text between cells.
	    Table ltableHeader = new Table(3, 2); // 2 rows y 3 columns.
	    ltableHeader.setAlignment(Element.ALIGN_CENTER);
	    ltableHeader.setWidth(100);
	    ltableHeader.setSpacing(2);
	    ltableHeader.setOffset(0);

	    // setWidths needs exactly three entries to match the column count. The values are relative
	    // weights, so 25, 57 and 20 become about 24.5%, 55.9% and 19.6%.
	    int liWidths[] = { 25, 57, 20 };
	    ltableHeader.setWidths(liWidths);

	    Cell cellVacia = new Cell();
	    cellVacia.setRowspan(2);
	    ltableHeader.addCell(cellVacia);

	    // Celda Header: Título
	    Cell cellTitulo = new Cell(mpropertiesData
		    .getProperty("title.spica.pdf.titulo.generateheader"));
	    cellTitulo.setHorizontalAlignment(Element.ALIGN_CENTER);
	    ltableHeader.addCell(cellTitulo);

	    // Celda Header: Fecha de generación
	    Cell cellFecha = new Cell(mpropertiesData
		    .getProperty("title.spica.pdf.fecha.generateheader"));
	    cellFecha.setHorizontalAlignment(Element.ALIGN_CENTER);
	    ltableHeader.addCell(cellFecha);

	    // Celda Header: Título valor
	    Cell cellTituloValor = new Cell(msTitulo);
	    cellTituloValor.setHorizontalAlignment(Element.ALIGN_CENTER);
	    ltableHeader.addCell(cellTituloValor);

	    // Celda Header: Fecha de generación valor
	    Cell cellFechaValor = new Cell(getFormatedDate("dd/MM/yyyy"));
	    cellFechaValor.setHorizontalAlignment(Element.ALIGN_CENTER);
	    ltableHeader.addCell(cellFechaValor);

	    // agrego la cabecera a la página
	    document.add(ltableHeader);

	    // The logo is placed at an absolute position after the table is added, so it sits over the
	    // empty first column.
	    Image lImage = Image.getInstance(msURL + msImageName);
	    if (mbPiePag)
		lImage.setAbsolutePosition(50, 770);
	    else
		lImage.setAbsolutePosition(mfImagePositionX, mfImagePositionY);
	    document.add(lImage);
	} catch (Exception e) {
	    throw new ExceptionConverter(e);
	}
    }

    /**
     * A new formatter is built on each call, so no formatter state is shared between pages.
     * "dd/MM/yyyy" gives a two-digit day and month and a four-digit year.
     */
    private String getFormatedDate(String format) throws Exception {
	SimpleDateFormat lSimpleDateFormat = new SimpleDateFormat(format);
	lSimpleDateFormat.setTimeZone(TimeZone.getDefault());
	StringBuffer lDateStrBuf = lSimpleDateFormat.format(new Date(),
		new StringBuffer(), new FieldPosition(0));
	return new String(lDateStrBuf);
    }

    /**
     * Construir cabecera de reporte
     * 
     * @param pdocDocument
     * @param psImageName
     * @param pfImagePositionX
     * @param pfImagePositionY
     * @throws Exception
     */
    public void createHeader(Document pdocDocument, String psImageName,
	    float pfImagePositionX, float pfImagePositionY) throws Exception {

	Table ltblTable = new Table(1, 1);
	ltblTable.setPadding(6);
	ltblTable.setWidth(100);
	ltblTable.setOffset(0);

	// A single borderless shaded cell with padding 6 forms a full-width band.
	Cell lcellBlanco = new Cell("");

	lcellBlanco.setBackgroundColor(new Color(238, 237, 232));
	lcellBlanco.setBorder(0);
	ltblTable.addCell(lcellBlanco);
	pdocDocument.add(ltblTable);

	// Imprimir imagen del logo de la empresa.
	Image lImage = Image.getInstance(msURL + psImageName);
	lImage.setAbsolutePosition(pfImagePositionX, pfImagePositionY);
	pdocDocument.add(lImage);

    }

    /**
     * paintHeader: Construir cabecera fuera de reporte
     * 
     * @param pdocDocument
     * @param pfImagePositionX
     * @param pfImagePositionY
     * @throws Exception
     */
    public void paintHeader(Document pdocDocument, float pfImagePositionX,
	    float pfImagePositionY) throws Exception {
	Table ltableHeader = new Table(3, 2); // 2 rows y 3 columns.
	ltableHeader.setAlignment(Element.ALIGN_CENTER);
	ltableHeader.setWidth(100);
	ltableHeader.setSpacing(2);
	ltableHeader.setOffset(0);
	// Unlike onStartPage, these widths come from the constructor or from setPercents.
	int liWidths[] = { miFirstColPercent, miSecondColPercent,
		miThirdColPercent };
	ltableHeader.setWidths(liWidths);

	Cell cellVacia = new Cell();
	cellVacia.setRowspan(2);
	ltableHeader.addCell(cellVacia);

	// Celda Header : Imprimir Título
	Cell cellTitulo = new Cell(mpropertiesData
		.getProperty("title.spica.pdf.titulo.generateheader"));
	cellTitulo.setHorizontalAlignment(Element.ALIGN_CENTER);
	ltableHeader.addCell(cellTitulo);

	// Celda Header : Imprimir Título (Fecha de generación)
	Cell cellFecha = new Cell(mpropertiesData
		.getProperty("title.spica.pdf.fecha.generateheader"));
	cellFecha.setHorizontalAlignment(Element.ALIGN_CENTER);
	ltableHeader.addCell(cellFecha);

	// Celda Header : Imprimir Título (Valor)
	Cell cellTituloValor = new Cell(msTitulo);
	cellTituloValor.setHorizontalAlignment(Element.ALIGN_CENTER);
	ltableHeader.addCell(cellTituloValor);

	// Celda Header: Imprimir Título (Fecha de generación, valor)
	Cell cellFechaValor = new Cell(getFormatedDate("dd/MM/yyyy"));
	cellFechaValor.setHorizontalAlignment(Element.ALIGN_CENTER);
	ltableHeader.addCell(cellFechaValor);

	pdocDocument.add(ltableHeader);

	Image lImage = Image.getInstance(msURL + msImageName);
	lImage.setAbsolutePosition(pfImagePositionX, pfImagePositionY);
	pdocDocument.add(lImage);
    }

    /**
     * setPercents()
     * 
     * @param piFirstColPercent
     * @param piSecondColPercent
     * @param piThirdColPercent
     */
    public void setPercents(int piFirstColPercent, int piSecondColPercent,
	    int piThirdColPercent) {
	// Only later paintHeader calls see these values. Three values are needed to match the table's
	// three columns.
	miFirstColPercent = piFirstColPercent;
	miSecondColPercent = piSecondColPercent;
	miThirdColPercent = piThirdColPercent;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.lowagie.text.pdf.PdfPageEventHelper#onEndPage(com.lowagie.text.pdf.PdfWriter,
     *      com.lowagie.text.Document)
     */
    public void onEndPage(PdfWriter writer, Document document) {

	// Text coordinates are in points from the bottom-left corner: (20, 20) with footer numbering,
	// otherwise (775, 15).
	int pageN = writer.getPageNumber();
	String sPage = String.valueOf(pageN);

	cb.beginText();
	cb.setFontAndSize(bf, 8);
	if (mbPiePag) {
	    cb.setTextMatrix(20, 20);
	    cb.showText(String.valueOf(writer.getPageNumber()));
	} else {
	    cb.setTextMatrix(775, 15);
	    cb.showText(sPage);
	}

	cb.endText();

	template.beginText();
	template.setFontAndSize(bf, 8);
	template.showText("**********" + String.valueOf(writer.getPageNumber() - 1));
	template.endText();

    }

}
