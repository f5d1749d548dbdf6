/*
 * Produces pieces of report output for three formats. It picks an Excel template path and a
 * timestamped output path from configuration, and writes header and filter tables into an iText
 * PDF Document. It also returns text fragments that a caller concatenates into a MIME
 * multipart/related web archive opened as a Word document. Those fragments share one boundary
 * literal: getInicioDocumentoDOC declares it, getBoundaryDOC, getImagenDOC and getfilelistDOC emit
 * delimiter lines, and getfilelistDOC ends with the closing delimiter, so it goes last.
 * encodeBinaryData reads a whole file into memory and returns it as Base64 text.
 */
package com.fenmevik.informesplanif.helper;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Cell;
import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Table;
import com.paradigma.utils.properties.PropertiesControl;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.Vector;

import javax.commerce.util.BASE64Encoder;

/**
 * Every member is static and the constructor is private, so the class is used only through its
 * static methods.
 */
public final class ReportHelper {

	/**
	 * Passed to Table.setWidth for both header tables; iText's Table reads this value as a
	 * percentage of the available width.
	 */
	private static final int PDF_TABLE_SIZE 			= 98;
	/**
	 * Point size of the bold Helvetica font given to the header paragraphs.
	 */
	private static final int PDF_FONT_SIZE 				= 20;
	/**
	 * Width percentage of the filter table; it equals PDF_TABLE_SIZE, so the filter block is as
	 * wide as the header blocks.
	 */
	private static final int PDF_HEADER_WIDTH 		= 98;
	/**
	 * Point size of the regular Helvetica font used for each filter line.
	 */
	private static final int PDF_HEADER_FONT_SIZE = 10;
	

	/**
	 * Private so that no instance can be created.
	 */
	private ReportHelper(){
	}

	/**
	 * Builds the Excel template path as the configured directory plus a name chosen by entity and
	 * visible column count. Example: five visible columns with entity TME give the directory
	 * followed by InformeSpica5.xls, and any other entity gives InformeSirdee5.xls.
	 */
	public static String recuperarPlantillaXLS(Vector lvColumnasVisibles,
																						 String msEntidad){
		// The property value is used as a prefix with no separator added, so it needs a trailing
		// path separator to form a proper path.
		PropertiesControl lpc = PropertiesControl.getInstance();
		int liNumColumVisibles = lvColumnasVisibles.size();
		StringBuffer lsbPlantilla = new StringBuffer();
		
		lsbPlantilla.append(lpc.get
		("terminales.reparacion.solicitudes.tiempos.plantillas.excel"));
		
		// equals is called on msEntidad, so a null entity throws NullPointerException, and the
		// match is case-sensitive.
		if(msEntidad.equals("TME")){
			lsbPlantilla.append("InformeSpica").append(liNumColumVisibles)
			.append(".xls");
		}
		else{
			lsbPlantilla.append("InformeSirdee").append(liNumColumVisibles)
			.append(".xls");
		}
			
		return lsbPlantilla.toString();
	}
	
	/**
	 * Returns the whole content of the file at sInputFilePath as one Base64 string. On any
	 * failure, such as a missing file or a read error, it prints the stack trace and returns null
	 * instead of throwing.
	 */
	public static String encodeBinaryData(String sInputFilePath) {
		String sBase64Data = "";
		BufferedInputStream bis = null;
		StringBuffer strb = new StringBuffer();
	
		try {
			bis = new BufferedInputStream(new FileInputStream(sInputFilePath));
	
			// available() is taken as the number of bytes to read, so the file is read into one
			// buffer in a single call. obtenerBytes also closes the stream, and the finally block
			// closes it again.
			byte[] data = obtenerBytes(bis, bis.available());
			strb.append(new BASE64Encoder().encode(data));
			
			sBase64Data = strb.toString();
		}
		catch (Exception ex) {
			sBase64Data = null;
			ex.printStackTrace(System.err);
		} finally {
			// Runs whether encoding succeeded or not; a failure to close is only printed and does
			// not change the returned value.
			try {
				if (bis != null) {
					bis.close();
				}
			}
			catch (java.io.IOException ex) {
				ex.printStackTrace(System.err);
			}
		}
		return sBase64Data;
	}
	
	/**
	 * Builds the full path for a new report file from the name report plus psTipo, with the
	 * current millisecond count inserted before the last dot. Example: psTipo .pdf with title TME
	 * gives the configured directory, then report, the count and .pdf.
	 */
	public static String obtenerRuta(String psTipo, String psTituloInforme)
	throws Exception{
		String lsNombreFichero = renombrarFicheroAlSubirlo(
		"report".concat(psTipo));
		
		String lsRuta = null;
		// The directory is read from configuration only when the title is exactly TME.
		if(psTituloInforme.equals("TME")){
			lsRuta = PropertiesControl.getInstance()
			.get("terminales.reparacion.inf.semanal.ruta");
		}
		
		
		// Directory and file name are joined with no separator in between.
		StringBuffer lsbRutaCompleta = new StringBuffer();
		lsbRutaCompleta.append(lsRuta);
		lsbRutaCompleta.append(lsNombreFichero);
			
		return lsbRutaCompleta.toString();
	}
	
	
	/**
	 * Adds two header blocks to pdocument, one after the other. Each block is a borderless table
	 * of one column and one row holding a single bold paragraph, which is empty as written.
	 * Document.add accepts content only once the document is open.
	 */
	public static void generateCabeceraPDF(Document pdocument)throws Exception 
	{				
		Paragraph lphParagraph2 = new Paragraph("", FontFactory.getFont(
		FontFactory.HELVETICA, PDF_FONT_SIZE, Font.BOLD));
		// Table(1,1) creates one column and one row, enough for the single cell added below.
		Table ltblTable2 = new Table(1,1);
		ltblTable2.setWidth(PDF_TABLE_SIZE);
		ltblTable2.setBorder(0);
		ltblTable2.setAlignment(0);
		
		Cell lCell2 = new Cell(lphParagraph2);
		lCell2.setHorizontalAlignment(2);
		lCell2.setVerticalAlignment(1);
		lCell2.setBorder(0);			
		ltblTable2.addCell(lCell2);
		
		// The first table is added before the second is built, which fixes their order in the PDF.
		pdocument.add(ltblTable2);
		
		Paragraph lphParagraph = new Paragraph("", FontFactory.getFont(
		FontFactory.HELVETICA, PDF_FONT_SIZE, Font.BOLD));
		Table ltblTable = new Table(1,1);
		ltblTable.setWidth(PDF_TABLE_SIZE);
		ltblTable.setBorder(0);
		ltblTable.setAlignment(0);
		
		Cell lCell1 = new Cell(lphParagraph);
		lCell1.setHorizontalAlignment(2);
		lCell1.setVerticalAlignment(1);
		lCell1.setBorder(0);			
		ltblTable.addCell(lCell1);
		
		pdocument.add(ltblTable);
	}
	
	
	/**
	 * Writes one line per filter into a borderless table with one column and one row per filter.
	 * Each element of mvFiltros is a Vector whose first two elements are joined with no separator,
	 * so "Estado: " and "Abierto" print as Estado: Abierto. An inner Vector with fewer than two
	 * elements, or with a null among them, makes get or toString throw.
	 */
	public static void generateFiltrosPDF(Document pdocument, 
																				Vector mvFiltros)
	throws Exception{
		
		int liRegistros = mvFiltros.size();
		// The row count is fixed here from the number of filters before any cell is added.
		Table mtableHeader = new Table(1,liRegistros);
		
		mtableHeader.setWidth(PDF_HEADER_WIDTH);
		mtableHeader.setBorder(0);
		mtableHeader.setAlignment(0);
		
		for (int liregFiltros=0;liregFiltros<liRegistros;liregFiltros++) 
		{
			Vector lvAux = (Vector)mvFiltros.get(liregFiltros);		
			StringBuffer lsbCadena = new StringBuffer();
			lsbCadena.append(lvAux.get(0).toString()).append(lvAux.get(1)
			.toString());
			
			Paragraph lphParagraphCab = crearParafoPDF
			(lsbCadena.toString(), FontFactory.getFont
			(FontFactory.HELVETICA, PDF_HEADER_FONT_SIZE, Font.NORMAL));
			Cell cell1 = crearCeldaPDF(lphParagraphCab);
		
			// Left alignment and no border are applied to each cell after the helper creates it.
			cell1.setHorizontalAlignment(Cell.ALIGN_LEFT);
			cell1.setBorder(Cell.NO_BORDER);
			mtableHeader.addCell(cell1);
			
		}
		// The table is added to the document only after every row is filled.
		pdocument.add(mtableHeader);
	}
	
	/**
	 * Wraps the text and font in a Paragraph and applies no other formatting.
	 */
	public static Paragraph crearParafoPDF(String lsCadena, Font font){
		return new Paragraph(lsCadena,font);
	}
	
	/**
	 * Wraps the paragraph in a Cell; the Cell constructor's BadElementException passes through to
	 * the caller.
	 */
	public static Cell crearCeldaPDF(Paragraph lphParagraphCab)
		throws BadElementException{
		
		return new Cell(lphParagraphCab);
	}

	/**
	 * Starts the MIME multipart/related archive with the boundary that every delimiter line in the
	 * other DOC methods repeats after two leading dashes.
	 */
	public static String getInicioDocumentoDOC(){
		StringBuffer lsbReturn = new StringBuffer();
		lsbReturn.append("MIME-Version: 1.0\r\n");
		lsbReturn.append("Content-Type: multipart/related; ");
		lsbReturn.append("boundary=\"----=_NextPart_01C7A453.3E91ECA0\"" + 
		"\r\n");
		
		// This blank line ends the MIME headers. The notice after it is the preamble, which MIME
		// readers skip.
		lsbReturn.append("\r\n");
		
		lsbReturn.append("This document is a Single File Web Page, also ");
		lsbReturn.append("known as a Web Archive file.  ");
		lsbReturn.append("If you are seeing this message, your browser or editor ");
		lsbReturn.append("doesn't support Web Archive files.  Please download a ");
		lsbReturn.append("browser that supports Web Archive, such as Microsoft ");
		lsbReturn.append("Internet Explorer.\r\n");
		
		lsbReturn.append("\r\n");
		return lsbReturn.toString();
	}
	
	/**
	 * Emits the delimiter that opens the next part: two dashes followed by the declared boundary.
	 * getInicioTextoHtmlDOC has no delimiter of its own, so this call must come right before it.
	 */
	public static String getBoundaryDOC(){
		StringBuffer lsbReturn = new StringBuffer();
		lsbReturn.append("------=_NextPart_01C7A453.3E91ECA0\r\n");
		return lsbReturn.toString();
	}
	
	/**
	 * Headers of the HTML part, with a final blank line that separates them from the body. The
	 * Content-Location is the base against which the body's relative informe_files/ references
	 * resolve to the image and file-list parts.
	 */
	public static String getInicioTextoHtmlDOC(){
		StringBuffer lsbReturn = new StringBuffer();
		lsbReturn.append("Content-Location: file:///C:/informe.htm\r\n");
		lsbReturn.append("Content-Transfer-Encoding: quoted-printable\r\n");
		lsbReturn.append("Content-Type: text/html; ");
		lsbReturn.append("charset=\"us-ascii\"" + "\r\n" + "\r\n");
		return lsbReturn.toString();
	}
	
	
	/**
	 * Opens the HTML with the VML and Office namespaces used by the v:shape and o:title markup in
	 * getCabeceraImagenInformeDOC. Each = is written as =3D because the part is quoted-printable,
	 * where a bare = starts an escape.
	 */
	public static String getCuerpoDOC(){
		StringBuffer lsbReturn = new StringBuffer();

		lsbReturn.append("<html xmlns:v=3D\"urn:schemas-microsoft-com:vml\"\n");
		lsbReturn.append("xmlns:o=3D\"urn:schemas-microsoft-com:office:office" + 
		"\"\n");
		lsbReturn.append("xmlns:w=3D\"urn:schemas-microsoft-com:office:word\"\n");
		lsbReturn.append("xmlns=3D\"http://www.w3.org/TR/REC-html40\">\n");
		lsbReturn.append("<head>");
		lsbReturn.append("<meta http-equiv=3DContent-Type content=3D\"text/html" + 
		"; ");
		lsbReturn.append("charset=3Dus-ascii\">\n");
		lsbReturn.append("<meta name=3DProgId content=3DWord.Document>");
		lsbReturn.append("<meta name=3DGenerator content=3D\"Microsoft Word " + 
		"11\">\n");
		lsbReturn.append("<meta name=3DOriginator content=3D\"Microsoft Word " +
		"11\">\n");
		// Resolved against the HTML part's Content-Location, this reference names the part that
		// getfilelistDOC emits.
		lsbReturn.append("<link rel=3DFile-List href=3D\"informe_files/" + 
		"filelist.xml\">\n");
		lsbReturn.append("<link rel=3DEdit-Time-Data ");
		lsbReturn.append("href=3D\"informe_files/editdata.mso\">\n");
		lsbReturn.append("</head>\n");

		lsbReturn.append("<body style=3D'tab-interval:.5in'>\n");
		
		return lsbReturn.toString();
	}
	
	/**
	 * Returns the filters as HTML paragraphs, joining the first two elements of each inner Vector
	 * as generateFiltrosPDF does. An empty Vector yields only the line break. The text goes in
	 * without HTML or quoted-printable escaping, so any = in a filter is read as the start of an
	 * escape.
	 */
	public static String getFiltrosDOC(Vector mvFiltros){
		StringBuffer lsbReturn = new StringBuffer();
		int liRegistros = mvFiltros.size();
		
		lsbReturn.append("<BR>");
		for (int liregFiltro=0;liregFiltro<liRegistros;liregFiltro++){
			Vector lvAux = (Vector)mvFiltros.get(liregFiltro);		
			
			StringBuffer lsbCadena = new StringBuffer();
			lsbCadena.append(lvAux.get(0).toString())
			.append(lvAux.get(1).toString());
			
			lsbReturn.append("<p>").append(lsbCadena).append("</p>");
		}

		return lsbReturn.toString();
	
	}
	
	/**
	 * Closes the body and html elements. It goes after all body fragments and before the next
	 * part's delimiter.
	 */
	public static String getFinTextoHtmlDOC(){
		StringBuffer lsbReturn = new StringBuffer();
		lsbReturn.append("</div>\r\n\r\n");
		lsbReturn.append("</body>\r\n\r\n");
		lsbReturn.append("</html>\r\n\r\n");

		return lsbReturn.toString();
	}
	
	/**
	 * Builds a bordered table of two rows. The left cell spans both rows and holds the logo, the
	 * first row has the TITULO and FECHA labels, and the second has msTituloInforme and the
	 * current date. The title is inserted without escaping.
	 */
	public static String getCabeceraImagenInformeDOC(String msTituloInforme)   {
		StringBuffer lsbReturn = new StringBuffer();

		lsbReturn.append("<table BORDER=3D\"1\" width=3D'100%'>\n");
		lsbReturn.append("<tr>\n");
		lsbReturn.append("<td width=3D'15%' rowspan=3D'2'>\n");
		lsbReturn.append("<p align=3Dcenter style=3D'text-align:center'>\n");
		lsbReturn.append("<v:shape style=3D'width:100px;height:57px'>\n");
		// Resolved against the HTML part's base, this src names the part whose Content-Location is
		// set in getImagenDOC.
		lsbReturn.append("<v:imagedata src=3D\"informe_files/logo.jpg\" ");
		lsbReturn.append("o:title=3D\"\"/>\n");
		lsbReturn.append("</v:shape></p>\n");
		lsbReturn.append("</td>\n");
		lsbReturn.append("<td width=3D'70%'>\n<p align=3Dcenter>");
		lsbReturn.append("TITULO ");
		lsbReturn.append("</p>\n");
		lsbReturn.append("</td>\n");
		lsbReturn.append("<td width=3D'15%'>\n");
		lsbReturn.append("<p align=3Dcenter style=3D'text-align:center'>");
		lsbReturn.append("FECHA ");
		lsbReturn.append("</p>\n");
		lsbReturn.append("</td>\n");
		lsbReturn.append("</tr>\n");

		lsbReturn.append("<TR>\n");
		lsbReturn.append("<TD>\n<p align=3Dcenter>");
		lsbReturn.append(msTituloInforme).append("</p>\n");
		lsbReturn.append("</TD>\n");
		lsbReturn.append("<TD>\n<p align=3Dcenter>");
		// Day, month and four-digit year separated by slashes, taken at call time in the default
		// time zone.
		lsbReturn.append(getFormattedDate("dd/MM/yyyy")).append("</p>\n");
		lsbReturn.append("</TD>\n");
		lsbReturn.append("</TR>\n");
		lsbReturn.append("</TABLE>\n");
		
		return lsbReturn.toString();
	}
	
	/**
	 * Emits the file-list part, which names logo.jpg and itself, then the closing delimiter (the
	 * boundary followed by two dashes). MIME readers treat anything appended after that delimiter
	 * as outside the archive.
	 */
	public static String getfilelistDOC() {
		StringBuffer lsbReturn = new StringBuffer();
		lsbReturn.append("------=_NextPart_01C7A453.3E91ECA0\r\n");
		lsbReturn.append("Content-Location: file:///C:/informe_files/" + 
		"filelist.xml\n");
		lsbReturn.append("Content-Transfer-Encoding: quoted-printable\n");
		lsbReturn.append("Content-Type: text/xml; ");
		lsbReturn.append("charset=\"utf-8\"" + "\r\n" + "\r\n");

		lsbReturn.append("<xml xmlns:o=3D\"urn:schemas-" + 
		"microsoft-com:office:office\">").append("\r\n");
		lsbReturn.append("<o:File HRef=3D\"logo.jpg\"/>\r\n");
		lsbReturn.append("<o:File HRef=3D\"filelist.xml\"/>\r\n");
		lsbReturn.append("</xml>\n");
		
		lsbReturn.append("------=_NextPart_01C7A453.3E91ECA0--\r\n");
		return lsbReturn.toString();
	}

	
	/**
	 * Emits the image part whose Content-Location matches the logo src written by
	 * getCabeceraImagenInformeDOC. TME selects the first data block and any other value selects
	 * the second. The first block is split into newline-terminated lines, while the second is
	 * appended as one unbroken line. psEntidad must not be null.
	 */
	public static String getImagenDOC(String psEntidad) {
		StringBuffer lsbReturn = new StringBuffer();
		lsbReturn.append("------=_NextPart_01C7A453.3E91ECA0\n");
		
		lsbReturn.append("Content-Location: file:///C:/informe_files/" + 
		"logo.jpg\n");
		

		// This part uses Base64 transfer encoding, unlike the quoted-printable HTML part, so the
		// data below is copied as is.
		lsbReturn.append("Content-Transfer-Encoding: base64\n");
		lsbReturn.append("Content-Type: image/jpeg\r\n\r\n");

		// Logo embedded as base64-encoded JPEG, depending on the entity
		if(psEntidad.equals("TME")){
			lsbReturn.append("/9j/4AAQSkZJRgABAQEASABIAAD/2wBDAAUDBAQEAwUEBAQFBQUGBwwIBwcHBw8LCwkMEQ8SEhEP\n");
			lsbReturn.append("ERETFhwXExQaFRERGCEYGh0dHx8fExciJCIeJBweHx7/2wBDAQUFBQcGBw4ICA4eFBEUHh4eHh4e\n");
			lsbReturn.append("Hh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh7/wAARCAAgAGwDASIA\n");
			lsbReturn.append("AhEBAxEB/8QAHwAAAQUBAQEBAQEAAAAAAAAAAAECAwQFBgcICQoL/8QAtRAAAgEDAwIEAwUFBAQA\n");
			lsbReturn.append("AAF9AQIDAAQRBRIhMUEGE1FhByJxFDKBkaEII0KxwRVS0fAkM2JyggkKFhcYGRolJicoKSo0NTY3\n");
			lsbReturn.append("ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqDhIWGh4iJipKTlJWWl5iZmqKjpKWm\n");
			lsbReturn.append("p6ipqrKztLW2t7i5usLDxMXGx8jJytLT1NXW19jZ2uHi4+Tl5ufo6erx8vP09fb3+Pn6/8QAHwEA\n");
			lsbReturn.append("AwEBAQEBAQEBAQAAAAAAAAECAwQFBgcICQoL/8QAtREAAgECBAQDBAcFBAQAAQJ3AAECAxEEBSEx\n");
			lsbReturn.append("BhJBUQdhcRMiMoEIFEKRobHBCSMzUvAVYnLRChYkNOEl8RcYGRomJygpKjU2Nzg5OkNERUZHSElK\n");
			lsbReturn.append("U1RVVldYWVpjZGVmZ2hpanN0dXZ3eHl6goOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3\n");
			lsbReturn.append("uLm6wsPExcbHyMnK0tPU1dbX2Nna4uPk5ebn6Onq8vP09fb3+Pn6/9oADAMBAAIRAxEAPwD7Looo\n");
			lsbReturn.append("oAKK4P4r+NtX8NXvh7QPDGgw614i8Q3MsVnDcXPkW8aQxmSWSR8E4C4wAMnPHTB5a5+IfxR8JXml\n");
			lsbReturn.append("3HxC8GeHotF1DUrfTmu9J1R5JLV5n2I7RunzLkgHBB570Aey0UVm+IrnWLWwjk0TTYdQuTcRK8Ut\n");
			lsbReturn.append("x5IWIuBI+7ByVTcQO5xQBpUUUUAIxCqWOcAZ4GTXM3Gpajq121not/pbwLMq3W2Zku4U3AONhHyt\n");
			lsbReturn.append("jIycEdRziulmDtC6xuI3KkKxXO09jjvXBeIdE8WC3u9P8CyWWjSSHfd6vqGZZ7mXHRVweOxY4xk7\n");
			lsbReturn.append("F71jW5um34m9FRvrv57G7dXfiCx1+8kkj03+xmCeVJc3nklG2/NjCNnPocdM1u2l1bXcIntLiK4i\n");
			lsbReturn.append("PR4nDKfxFebav4ei8WTaP4tu9Gto/FegkJfafMiyLKnO+IZyDnLPE/qRyMnHpNpPHdW0dxETskUM\n");
			lsbReturn.append("M9R7H3opXu+wVVFJW36/1+pLRRRWxgFFFFAHmnxh0XSNf8WeDbGLxbdeGfGUMt3deHrmC1E+4LEF\n");
			lsbReturn.append("uVZWUoV2OuQxUntnkVzXjPU/iv8ADCz07xFrXjjSPFmjnU7ezvbWTQhZz+XNKsYZHjkILLu7qBxX\n");
			lsbReturn.append("onxF8BaX42XTZrnUdX0jUtLmaaw1LSrnyLm3LrtcKxDAqy8EEEHFc5F8GrKfU9Pu9f8AHnjrxJb6\n");
			lsbReturn.append("fdR3kVhqmoxNbNNGwZGdI4kL7SAQCce1AHJWXgrw947/AGi/ibaeLLSXVLDTrfSGt7GS4cW++W3f\n");
			lsbReturn.append("c7IpAZgIwBnOMtjrXMXaPpXwx8S+H7O4uRp2i/FC0sdOjeZnNvbmezkEQZiTtDSvgE9DXWw/Dq/8\n");
			lsbReturn.append("QftBfEbWZtT8W+GUa30lLDU9Ll+zrcr5EgmQF0aOQBljzwSpxyMnPbQ/CTwzF4MHhcXerPE2sR61\n");
			lsbReturn.append("c3klwr3V3dpMsvmSuykHcUUHAHAwMdaQHH23grwz8RvjZ8RV8b6auuQ6LLp1pptvcyuYrWN7NJXK\n");
			lsbReturn.append("oGCgs7sScZ/Wqvi3T/DXhT4RX3hGDWNU8V2N54pTS9P0zTtSWOW3lklRk02SdnYqi4O7eQdrYOOt\n");
			lsbReturn.append("d34o+Fthq/im88S6Z4p8U+F9Rv44o799FvI4lu/KBWNpFkjcblU4BGOKif4PeFX8A/8ACIm61rH9\n");
			lsbReturn.append("pf2v/aovT/aH27fv+1ebjHmZ77cY7UAeW+HNFfwp8dvh/HY/DY+AhqcuoQXf2LVUubfUIxZPIEkC\n");
			lsbReturn.append("kHcrxo3K8kE5OK+lq830T4RWFj4w0XxVqPjPxlr+o6K8zWf9qX8ckS+bC8TjYkajo+cjByBzgYr0\n");
			lsbReturn.append("imAUUUUAFFFFAH//2X==\r\n\r\n");		
		}
		else{
			lsbReturn.append("/9j/4AAQSkZJRgABAQEASABIAAD/2wBDAAUDBAQEAwUEBAQFBQUGBwwIBwcHBw8LCwkMEQ8SEhEP");
			lsbReturn.append("ERETFhwXExQaFRERGCEYGh0dHx8fExciJCIeJBweHx7/2wBDAQUFBQcGBw4ICA4eFBEUHh4eHh4e");
			lsbReturn.append("Hh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh7/wAARCAAgAGwDASIA");
			lsbReturn.append("AhEBAxEB/8QAHwAAAQUBAQEBAQEAAAAAAAAAAAECAwQFBgcICQoL/8QAtRAAAgEDAwIEAwUFBAQA");
			lsbReturn.append("AAF9AQIDAAQRBRIhMUEGE1FhByJxFDKBkaEII0KxwRVS0fAkM2JyggkKFhcYGRolJicoKSo0NTY3");
			lsbReturn.append("ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqDhIWGh4iJipKTlJWWl5iZmqKjpKWm");
			lsbReturn.append("p6ipqrKztLW2t7i5usLDxMXGx8jJytLT1NXW19jZ2uHi4+Tl5ufo6erx8vP09fb3+Pn6/8QAHwEA");
			lsbReturn.append("AwEBAQEBAQEBAQAAAAAAAAECAwQFBgcICQoL/8QAtREAAgECBAQDBAcFBAQAAQJ3AAECAxEEBSEx");
			lsbReturn.append("BhJBUQdhcRMiMoEIFEKRobHBCSMzUvAVYnLRChYkNOEl8RcYGRomJygpKjU2Nzg5OkNERUZHSElK");
			lsbReturn.append("U1RVVldYWVpjZGVmZ2hpanN0dXZ3eHl6goOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3");
			lsbReturn.append("uLm6wsPExcbHyMnK0tPU1dbX2Nna4uPk5ebn6Onq8vP09fb3+Pn6/9oADAMBAAIRAxEAPwD7Loor");
			lsbReturn.append("mPir4sXwN8PdY8VtZNfNp8AaO3VtplkZgiLnsCzLk9hQB09FeQ6x4k+O2heH7rxFqXhPwHdWljbN");
			lsbReturn.append("d3NlaatdfamjVdzohaHZvAB7kZHGa7vSdZ1nV7zQr+w02AeHtR0z7XPPNJtuIZGCNEgTuCrNk9iB");
			lsbReturn.append("QB0dFFUPEl++l+HdS1ONFkeztJZ1RujFELAH8qAL9FYXw81ybxN4A8O+JLiBLebVtKtr6SJCSsbS");
			lsbReturn.append("xK5UE84BbFbtABXM6nq19qFxNp2gXulmYHypkmkeO5g5wzBCOcDkE4H179JL5nlP5W3zNp27ume2");
			lsbReturn.append("fauH8QaL4lMV1B4VNrZ6teri+1y9JZlGBhYUA5xnjO1Vx/E2cY1ua1kbUVG+v/A+ZrXUniC08TT3");
			lsbReturn.append("QitH0kWsUYkur4wgOGJZgoVgSdwHIHQYNb9pdW13CJrS4iuIj0eJwyn8RXmV94bfxVZaNrmr6RbH");
			lsbReturn.append("xb4adUurWZVlju0Aw6jcCCrjLxsfut3BDY9MsZYp7OGWBdsTICq4xtGOmO2OmKKV7vsOskku/wDX");
			lsbReturn.append("9XJqKKK2MAri/jhF4YuPhbrVp4wubm10W6WK2nntwTJE8kyJEy4B5EjIfT14zXaVleL/AA9pXizw");
			lsbReturn.append("zf8Ah3XLb7Rp1/EYp4wxU4zkEEcgggEHsQKAPLPFGgfGLwj4U1PXbH4wQaumk2U10LTVPDkH79Yk");
			lsbReturn.append("37GliZWBIUjdgk5pula2fEvxo+GPiMw+QdV8E3d75X9zzTaPt/DditC4+B8N3ZSadqPxS+J9/ps2");
			lsbReturn.append("Vns7jXEKTRkYMbsIg5Qg4I3c967aLwVocPifRdfto5oJ9F02TTLKGNwIUgfy8gjGSR5agc0gPHPg");
			lsbReturn.append("l8IvDeq/DzwV4wgMln4ltb5NQbVFZ3mliSd823LYEbR/u8DgDnBNZ/hnwD4V8XfDDxx421/T/tHi");
			lsbReturn.append("dtR1pk1gzOtxAYZZUi2MCNioqqNo+UgYIIJFfQHg3w9YeFPDNl4e0xpms7JCkRmYM+CxbkgDuT2r");
			lsbReturn.append("h9X+CXhzULjVY08QeK7DR9WmknvdFs9T8uxlkkOZG2bSwDNklQwUknjHFAHjktpd+Io/g/4dfwWv");
			lsbReturn.append("jbT7X4eQ6iNHl1BLSLzdtrH57luH2g7Qp/vkjvVjU9M8V+B/hH8XZbTw3/whOmXFpZNpml2uspc/");
			lsbReturn.append("ZJJC0VzKrKf3QZSjdAOCexI9p1b4S6DeaT4Zs7HV/EGi3XhrTxp2najpt4sV0LfYiFHJUq4IjQkF");
			lsbReturn.append("cZGRjNSaN8J/DFloHiLSdRuNW19vEiLHq97qt35tzcqqbEUsoUKFBO0KBgmgDyDT/AOtaX4t8I6j");
			lsbReturn.append("4a+C1n4GmstZt/tepQ+JYZXmtCSs0TrkGXcrE85J28V9OV5vo3wg0yz1nS9R1Xxf4x8Rx6TOLmws");
			lsbReturn.append("tX1FZbeCZVKpJtWNSzKCcFy2K9IpgFFFFABRRRQB/9nGaZpZoLpyanKhon6hcYq=\r\n\r\n");		
		}
		
		return lsbReturn.toString();
	}
	

	/**
	 * Allocates exactly capacidad bytes and fills them with readFully, which keeps reading until
	 * the array is full. If the stream ends first, the exception is printed and the partly filled
	 * array, zeros after the read bytes, is still returned. Closing the DataInputStream also
	 * closes the wrapped stream, and a capacidad of zero returns an empty array.
	 */
	private static byte[] obtenerBytes(InputStream is, int capacidad) {
		DataInputStream dis = new DataInputStream(is);
		byte[] bytes = new byte[capacidad];
		try {
			dis.readFully(bytes);
			if(dis != null){
				dis.close();
			}
		} catch (IOException ioe) {
			ioe.printStackTrace(System.err);
		}

		return bytes;
	}
	
	
	// Builds a unique file name by inserting the current time in millis before the extension
	private static String renombrarFicheroAlSubirlo(String psFileName) 
	throws Exception {
		
		Calendar lcalendar 					= null;
		StringBuffer lstrbuffer 			= null;
		String lsFileExt							= null;
		String lsFileIni							= null;
		String lsReturn								= "";
		
		// The new calendar holds the current time, and getTimeInMillis below reads it as
		// milliseconds since the epoch.
		lcalendar = new GregorianCalendar();
		lstrbuffer = new StringBuffer();
		 
		// Only the last dot counts: archive.tar.gz splits into archive.tar and .gz, giving
		// archive.tar, then the count, then .gz.
		if(psFileName.lastIndexOf(".") != -1) {
			lsFileExt = psFileName.substring(psFileName.
			lastIndexOf("."), psFileName.length());
			lsFileIni = psFileName.substring(0, psFileName.lastIndexOf("."));
		}
		else {
			// With no dot the count is appended to the whole name, so reportpdf becomes reportpdf
			// followed by the count.
			lsFileExt = "";
			lsFileIni = psFileName;
		}
		 
		lcalendar.get(Calendar.DATE);
		 
		lstrbuffer.append(lsFileIni);
		lstrbuffer.append(String.
		valueOf(lcalendar.getTimeInMillis()));
		
		 
		// The extension, dot included, is added back only when a dot was found.
		if(lsFileExt != null && !lsFileExt.equals(""))
			lstrbuffer.append(lsFileExt);
		lsReturn = lstrbuffer.toString();
		 
		return lsReturn;
	}
	
	/**
	 * Formats the current moment with the given SimpleDateFormat pattern in the default time zone.
	 * Because a new formatter is built on each call, no instance of the non-thread-safe
	 * SimpleDateFormat is shared between threads.
	 */
	private static String getFormattedDate(String format) {
		SimpleDateFormat lSimpleDateFormat = 
			new SimpleDateFormat(format);
		lSimpleDateFormat.setTimeZone(TimeZone.getDefault());
		// The FieldPosition is only required by this overload of format; nothing reads it
		// afterwards.
		StringBuffer lDateStrBuf = lSimpleDateFormat.format(new Date(),
			new StringBuffer(), new FieldPosition(0));
		String lsFechaActual = String.valueOf(lDateStrBuf);
		return lsFechaActual;
	}
}
