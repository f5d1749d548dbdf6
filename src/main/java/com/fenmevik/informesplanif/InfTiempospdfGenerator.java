/*
 * Builds a PDF timing report from nested Hashtables of strings, either as a portrait summary of
 * provinces or as a landscape detail of organisations, dependencies and requests. The constructor
 * reads margins, header-image position, title and header image from a PDF configuration section,
 * picks the output path and splits the month/year text. launhGeneracionInforme then creates the
 * header page-event object, the fonts and the month name, and dispatches to generarPDF or
 * generarPDFResumido by comparing the report type with configured property values. Both generators
 * open an iText Document, write a title page and then the tables, and close it in a finally block.
 * The table methods use fields set only in launhGeneracionInforme, so it must run first.
 */
package com.fenmevik.informesplanif;

import com.lowagie.text.Cell;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;
import com.fenmevik.ProcessException;
import com.fenmevik.Utils;
import com.services.tools.PropertiesData;
import com.services.tools.xmltools.SpicaPDFDataModule;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.awt.Color;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Although it extends PdfPageEventHelper, each writer here registers mgpHeader as its page-event
 * handler, so the header drawing is done by that object and not by this one.
 */
public class InfTiempospdfGenerator extends PdfPageEventHelper 
{
	/**
	 * Font family and the bold and normal styles, filled by setFontsProperties and combined into
	 * the Font fields below.
	 */
	private int miFontFamily; 
	private int miFontBoldStyle;
	private int miFontNormalStyle;

	private Color mcFontWhite;
	private Color mcFontBlack;

	/**
	 * White bold 10-point font, used on the dark grey header cells of both report forms.
	 */
	private Font mfFontTitlesBrokeTasesTables;
	/**
	 * Black normal 8-point font for detail values and for summary values equal to the
	 * not-applicable symbol.
	 */
	private Font mfFontValBrokeValuesTables;
	/**
	 * Black bold 10-point font for summary row labels and for the total row.
	 */
	private Font mfFontTitlesBrokeTasesTablesBlack;
	/**
	 * Black bold 8-point font for summary values that carry a real number.
	 */
	private Font mNegrita;

	/**
	 * Month names from Utils.setNamesMonth; msMes is turned from its numeric text into a name
	 * through this list.
	 */
	private Vector mvNameMonth;

	/**
	 * A4 portrait for the summary form and A4 rotated (landscape) for the detailed form, chosen in
	 * the constructor.
	 */
	private Rectangle msPageSize;

	/**
	 * Margins parsed from the configuration strings with Float.parseFloat, which throws
	 * NullPointerException when a key is missing and NumberFormatException when the text is not a
	 * number.
	 */
	private float mfMarginTop;
	private float mfMarginBottom;
	private float mfMarginLeft;
	private float mfMarginRigth;

	/**
	 * Header page-event object, null until launhGeneracionInforme creates it; both generators hand
	 * it to their PdfWriter.
	 */
	private GeneradorCabeceraPDF mgpHeader;

	/**
	 * Header image name, taken from HEADER_OTR or HEADER_TME; for any other user code it is left
	 * null.
	 */
	private String msImageName;
	private String msTipoUsuario;
	/**
	 * Report type code, compared with the configured summary and detailed type values to pick the
	 * layout and the file-name suffix.
	 */
	private String msTipoInforme;
	private String msTituloCabecera;

	/**
	 * Month and year from the constructor's date; msMes holds the month number until
	 * launhGeneracionInforme replaces it with the month name.
	 */
	private String msMes = "";
	private String msAnio = "";

	/**
	 * Key of the configuration section read from SpicaPDFDataModule: TIEMPOSRESUMEN for the
	 * summary form, TIEMPOSDETALLE otherwise.
	 */
	private String msInformeXMLPdf;
	private String msPropertiesPath = "";

	private float mfHeaderImgPosX;
	private float mfHeaderImgPosY;

	/**
	 * Layout values of the chosen configuration section: margins, header image position, title and
	 * header image names.
	 */
	private Hashtable mHasDataPDF;
	/**
	 * Report data given by the caller; its nesting differs between the summary and the detailed
	 * form.
	 */
	private Hashtable mHasDataSelect;

	private PropertiesData msProperData;

	private logj_lj_TrazadorAppTsm mltLog;

	/**
	 * Output directory from the properties file with the generated file name appended in the
	 * constructor.
	 */
	private String msRutaFichero;
	private String msRutaXMLPDF;


	//CONTADOR FILAS.............
	private int msContadorFilas=0;

	/**
	 * Separator inside data keys: a key of the form name*suffix with exactly two tokens is shown
	 * as its first token only.
	 */
	private String sepAsterisco = "*";

	/**
	 * Reads all layout settings and resolves the output path up front, so generation can start
	 * without further lookups. The properties file is opened only when lsPropertiesPath is
	 * non-empty, and msProperData is then used throughout. Throws if a margin or image-position
	 * entry is missing or not numeric.
	 */
	public InfTiempospdfGenerator(Hashtable lsHashDataInforme, String lsUsuario, String lsPropertiesPath, String lsTipoInf, logj_lj_TrazadorAppTsm ltLog, String psFecha) throws Exception, ProcessException
	{
		mltLog = ltLog;
		if (lsPropertiesPath != null && lsPropertiesPath.length () > 0 )
		{
			this.msPropertiesPath = lsPropertiesPath;
			msProperData = new PropertiesData(lsPropertiesPath);
			msRutaXMLPDF = msProperData.getProperty("GeneracionInformesPlanificados.xml.sentencias.informe.planif.pdf");

		}
		// Only an exact match with the summary type property selects the summary layout; any other
		// type code falls to the detailed layout.
		if (lsTipoInf.equals(msProperData.getProperty("process.terminales.radio.informes.tipo.tiempos.resumido")))
		{
			this.msInformeXMLPdf = "TIEMPOSRESUMEN";
			this.msPageSize = PageSize.A4;    		
		}
		else 
		{
			this.msInformeXMLPdf = "TIEMPOSDETALLE";
      this.msPageSize = PageSize.A4.rotate();

		}
		msTipoUsuario = lsUsuario;
		msTipoInforme = lsTipoInf;
		// With no XML path configured mHasDataPDF stays null, and the margin parsing below then
		// fails with NullPointerException.
		if (msRutaXMLPDF != null)
		{
      SpicaPDFDataModule sPdfGen = SpicaPDFDataModule.getInstance(msRutaXMLPDF);
      mHasDataPDF = sPdfGen.getOperationPDF(msInformeXMLPdf);
			msTituloCabecera = (String) mHasDataPDF.get("TITULO_FIRST_PAGE");
		}
		mfMarginLeft = Float.parseFloat ((String) mHasDataPDF.get("MARGIN_LEFT"));
		mfMarginRigth = Float.parseFloat ((String) mHasDataPDF.get("MARGIN_RIGTH"));
		mfMarginTop = Float.parseFloat ((String) mHasDataPDF.get("MARGIN_TOP"));
		mfMarginBottom = Float.parseFloat ((String) mHasDataPDF.get("MARGIN_BOTTOM"));
		float lfHeaderImgPosX = Float.parseFloat ((String) mHasDataPDF.get("HEADER_IMG_POS_X"));
		float lfHeaderImgPosY = Float.parseFloat ((String) mHasDataPDF.get("HEADER_IMG_POS_Y"));
		this.mfHeaderImgPosX = lfHeaderImgPosX;
		this.mfHeaderImgPosY = lfHeaderImgPosY;
		// The file name is appended to the directory text as-is, so the configured directory has
		// to end with its own separator.
		msRutaFichero = msProperData.getProperty("documents.informes.planif.pdf.tiempos");
		mltLog.trazarMSJComentario("RUTA DONDE DEJAR LOS PDF GENERADOS--------->"+msRutaFichero);
		msRutaFichero += getFileName(".pdf", this.msTipoInforme);
		
		// The date is expected as month/year: the text before the first slash becomes msMes and
		// the rest msAnio, so "12/34" gives "12" and "34"; with no slash, indexOf returns -1 and
		// substring throws StringIndexOutOfBoundsException.
		if (psFecha!=null && !psFecha.equals("") && psFecha.length() > 0)
		{
			msMes = psFecha.substring(0,psFecha.indexOf("/"));
			msAnio = psFecha.substring(psFecha.indexOf("/")+1,psFecha.length());
		}
		else
		{
			// Without a date a fixed month and year are used, and they reach both the title page
			// and the table headers.
			msMes = "11";
			msAnio = "2006";
			
		}

		// Only the user codes OTR and TME pick a header image; the user code is also part of the
		// file name built above.
		if (lsUsuario.equals("OTR"))
		{
			mltLog.trazarMSJComentario("------------------------------------USUARIO OTR");
			this.msTipoUsuario = "OTR";
			if (this.mHasDataPDF != null)
			{
				this.msImageName = (String) this.mHasDataPDF.get("HEADER_OTR");
			}
			else
			{
				msImageName = "";
			}
		}
		else if (lsUsuario.equals("TME"))
		{
			mltLog.trazarMSJComentario("------------------------------------USUARIO TME");
			this.msTipoUsuario = "TME";
			if (this.mHasDataPDF != null)
			{
				this.msImageName = (String) this.mHasDataPDF.get("HEADER_TME");
			}
			else
			{
				msImageName = "";
			}
		}

		// Keeps the caller's Hashtable itself; generation reads it later, so changes the caller
		// makes in between show up in the report.
		mHasDataSelect = lsHashDataInforme;
	}

	/**
	 * Runs the whole generation and never throws: the result Vector always holds two strings, a
	 * status ("0" when no exception occurred, "1" when any Exception was caught) and the output
	 * path, which is never null.
	 */
	public Vector launhGeneracionInforme ()
	{
		String lsGenCorrecta = "0";
		Vector lsvResult = new Vector();

		try
		{
			mltLog.trazarMSJComentario("INICIO launhSelectInforme");

			//LANZA EL GENERADOR DE LOS DIBUJOS DE LA CABECERA
			this.mgpHeader = new GeneradorCabeceraPDF(this.msTituloCabecera, this.msImageName, this.msPropertiesPath, this.mfHeaderImgPosX, this.mfHeaderImgPosY, this.msTipoInforme);

			//CONFIGURA LAS FUENTES
			this.setFontsProperties ();

			// Converts msMes from its numeric text to the month name; this must happen before
			// generation because the title page and the summary table headers print msMes.
			this.mvNameMonth = Utils.setNamesMonth();
			this.msMes = Utils.getNameMonth(msMes, mvNameMonth);

			// The detailed type property is checked first, then the summary one; both compare with
			// equals, so letter case must match exactly.
			if (msTipoInforme.equals(msProperData.getProperty("process.terminales.radio.informes.tipo.tiempos.detallado")))
			{
				this.generarPDF(msRutaFichero, this.mHasDataSelect);
			}
			else if (msTipoInforme.equals(msProperData.getProperty("process.terminales.radio.informes.tipo.tiempos.resumido")))
			{
				this.generarPDFResumido(msRutaFichero, this.mHasDataSelect);
			}


			lsvResult.add(lsGenCorrecta);
			if (msRutaFichero == null)
			{
				msRutaFichero = "";
			}
			lsvResult.add(msRutaFichero);


			return lsvResult;
		}
		catch (Exception exc)
		{
			// Any failure in header creation, fonts or PDF writing ends here; a partly written
			// file may still exist at msRutaFichero, which is returned alongside the "1" status.
			mltLog.trazarMSJComentario("SE HA PRODUCIDO UN ERROR GENERANDO EL PDF-------------------->"+exc.toString());
			lsGenCorrecta = "1";
			lsvResult.add(lsGenCorrecta);
			if (msRutaFichero == null)
			{
				msRutaFichero = "";
			}
			lsvResult.add(msRutaFichero);
			return lsvResult;
		}
	}

	/**
	 * Builds a file name from the current time fields written without zero padding, then the user
	 * type, then TmpoRes or TmpoDet, then the extension found in psFileName. With ".pdf", user OTR
	 * and the summary type, the name ends in "OTRTmpoRes.pdf".
	 */
	private String getFileName (String psFileName, String lsSubtipo) throws Exception
	{
		mltLog.trazarMSJComentario("INICIO getFileName");

		String lsNomTmpoDet = "TmpoDet";
		String lsNomTmpoResumen = "TmpoRes";

		Calendar lcalendar = null;
		StringBuffer lstrbuffer = null;
		String lsFileExt = null;
		String lsReturn = "";

		lcalendar = new GregorianCalendar();
		lstrbuffer = new StringBuffer();

		// The extension is everything from the last dot on, so ".pdf" keeps ".pdf" and a name with
		// no dot adds no extension.
		if (psFileName.lastIndexOf(".") != -1)
			lsFileExt = psFileName.substring(psFileName.lastIndexOf("."), psFileName.length());
		else
			lsFileExt = "";


		lcalendar.get(Calendar.DAY_OF_MONTH);

		lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.YEAR)));
		// Calendar.MONTH counts from zero, so the month digits written here are one less than the
		// calendar month.
		lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.MONTH)));
		lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.DAY_OF_MONTH)));
		// Fields are appended without padding, so hour 9 followed by minute 5 gives "95" rather
		// than "0905".
		lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.HOUR_OF_DAY)));
		lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.MINUTE)));
		lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.SECOND)));
		lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.MILLISECOND)));
		lstrbuffer.append(msTipoUsuario);
		// Any type other than the summary value, the detailed value included, gets the TmpoDet
		// suffix.
		if (lsSubtipo.equals(msProperData.getProperty("process.terminales.radio.informes.tipo.tiempos.resumido")))
		{
			lstrbuffer.append(lsNomTmpoResumen);
		}
		else
		{
			lstrbuffer.append(lsNomTmpoDet);
		}
		lstrbuffer.append(lsFileExt);

		lsReturn = lstrbuffer.toString();
		mltLog.trazarMSJComentario("NOMBRE DEL FICHERO GENERADO------->"+lsReturn);

		this.mltLog.trazarMSJComentario("FIN getFileName");

		return lsReturn;
	}

	/**
	 * METODO QUE SETEA LAS PROPIEDADES DE LAS FUENTES QUE SE VAN A UTILIZAR
	 */	
	private void setFontsProperties () throws Exception
	{
		//FUENTE A UTILIZAR
		this.miFontFamily = Font.HELVETICA; 
		//ESTILO DE FUENTES QUE SE VA UTILIZAR
		this.miFontBoldStyle = Font.BOLD;
		this.miFontNormalStyle = Font.NORMAL;
		//COLOR DE LAS FUENTES
		this.mcFontWhite = Color.white;
		this.mcFontBlack = Color.black;

		//FUENTES PARA LOS TITULOS DE LAS TABLAS QUE APARECEN EN LA QUE CONTROLAN LOS CONSUMOS
		this.mfFontTitlesBrokeTasesTables = 
			new Font(this.miFontFamily, Float.parseFloat(String.valueOf(10)), miFontBoldStyle, mcFontWhite);

		//FUENTES PARA LOS TITULOS DE LAS TABLAS QUE APARECEN EN LA QUE CONTROLAN LOS CONSUMOS
		this.mfFontTitlesBrokeTasesTablesBlack = 
			new Font(this.miFontFamily, Float.parseFloat(String.valueOf(10)), miFontBoldStyle, mcFontBlack);

		//FUENTES PARA LOS VALORES DE LAS TABLAS QUE APARECEN EN LA QUE CONTROLAN LOS CONSUMOS
		this.mfFontValBrokeValuesTables =  
			new Font(this.miFontFamily, Float.parseFloat(String.valueOf(8)), miFontNormalStyle, mcFontBlack);
		
		//FUENTES PARA LOS VALORES EN EL RESUMIDO
		this.mNegrita =  
			new Font(this.miFontFamily, Float.parseFloat(String.valueOf(8)), miFontBoldStyle, mcFontBlack);		
	}

	/**
	 *METODO QUE REALIZA LA GENERACIÓN DEL PDF
	 *@param psRutaFichero: NOMBRE DEL FICHERO QUE SE CREARA 
	 *@param lsHashDataInforme: HASHTABLE CON LOS DATOS QUE SE VAN A VOLCAR EN EL INFORME
	 */
	public void generarPDF (String psRutaFichero, Hashtable lsHashDataInforme) throws Exception
	{
		// Writes the detailed report: title page, a page break, then one organisation block after
		// another. The FileOutputStream opened here is closed through Document.close in the
		// finally block.
		String lsRutaFichero = psRutaFichero;



		mltLog.trazarMSJComentario("RUTA DEL FICHERO--------------->"+lsRutaFichero);

		//OBJETO QUE CREA LA PLANTILLA DEL DOCUMENTO: PARAMETROS:
		//PageSize: DE QUE SIZE SE VA HACER EL DOCUMENTO
		//MarginTop: MarginRigth: MarginLeft: MarginBottom
		Document ldpdocDocument = new Document(msPageSize, this.mfMarginLeft, this.mfMarginRigth, this.mfMarginTop , this.mfMarginBottom);

		//OBJETO QUE INDICA QUE FICHERO SE VA GENERAR
		mltLog.trazarMSJComentario("Crea el fichero donde se va a almacenar el pdf");
		// PdfWriter.getInstance binds the writer to the document; the file is created (or
		// truncated) at this point, before anything is drawn.
		PdfWriter writer = PdfWriter.getInstance(ldpdocDocument, new FileOutputStream(lsRutaFichero));

		// The header handler is registered before open() so that it also receives the events of
		// the first page.
		writer.setPageEvent(this.mgpHeader);
		//ABRE EL DOCUMENTO PARA EMPEZAR A TRABAJAR CON EL.........
		ldpdocDocument.open();
		try
		{
			//GENERA LA PRIMERA PAGINA DEL FICHERO PDF.........
			this.generateTitlePage(ldpdocDocument);
			//SALTO DE HOJA YA QUE A CAMBIADO EL INFORME.......
			ldpdocDocument.newPage();

			//ESTRUCTURA ORGANIZACIONAL DE BROKE TASES.........
			this.getTableBrokeTases(ldpdocDocument, lsHashDataInforme);
		}
		finally
		{
			// Closing in finally ends the PDF and releases the file even when table building
			// throws; the exception still reaches launhGeneracionInforme, which reports status
			// "1".
			ldpdocDocument.close();
		}
	}
	
	/**
	 *METODO QUE REALIZA LA GENERACIÓN DEL PDF
	 *@param psRutaFichero: NOMBRE DEL FICHERO QUE SE CREARA 
	 *@param lsHashDataInforme: HASHTABLE CON LOS DATOS QUE SE VAN A VOLCAR EN EL INFORME
	 */
	public void generarPDFResumido (String psRutaFichero, Hashtable lsHashDataInforme) throws Exception
	{
		// Writes the summary report; unlike generarPDF it adds no page break here, because
		// getTableResumido starts a new page itself when there is data.
		String lsRutaFichero = psRutaFichero;

		//OBJETO QUE CREA LA PLANTILLA DEL DOCUMENTO: PARAMETROS:
		//PageSize: DE QUE SIZE SE VA HACER EL DOCUMENTO
		//MarginTop: MarginRigth: MarginLeft: MarginBottom
		Document ldpdocDocument = new Document(msPageSize, this.mfMarginLeft, this.mfMarginRigth, this.mfMarginTop , this.mfMarginBottom);

		//OBJETO QUE INDICA QUE FICHERO SE VA GENERAR
		PdfWriter writer = PdfWriter.getInstance(ldpdocDocument, new FileOutputStream(lsRutaFichero));

		// Registered before open() for the same reason as in generarPDF: the first page must get
		// its header too.
		writer.setPageEvent(this.mgpHeader);
		//ABRE EL DOCUMENTO PARA EMPEZAR A TRABAJAR CON EL.........
		ldpdocDocument.open();
		try
		{
			//GENERA LA PRIMERA PAGINA DEL FICHERO PDF.........
			this.generateTitlePage(ldpdocDocument);

			//ESTRUCTURA ORGANIZACIONAL DE BROKE TASES.........
			this.getTableResumido(ldpdocDocument, lsHashDataInforme);
		}
		finally
		{
			// Closing in finally ends the PDF even when a table method throws; the exception then
			// passes on to launhGeneracionInforme.
			ldpdocDocument.close();
		}
	}


	/**
	 * Returns a new six-column table holding two header rows for two province blocks side by side,
	 * each block being province, month, year accumulated; the table passed in is replaced, not
	 * extended. Row one has province (spanning two rows), month name, "ACUM." plus year, and the
	 * same three again; row two fills the four month and year columns with the hours label.
	 */
	private Table crearTablaProvincias(Document pdocInforme, Table ltblTable) throws Exception
	{
		// Relative widths: each block takes 19 for the province and 16 for each value, so both
		// blocks are equal.
		float [] lwWidths = {19, 16, 16, 19, 16, 16};
		ltblTable = new Table (6, 2);

		ltblTable.setWidth(100);
		ltblTable.setAlignment(Table.ALIGN_CENTER);
		ltblTable.setBorderWidth(1.5f);
		ltblTable.setPadding(2);
		ltblTable.setSpacing(2);
		ltblTable.setWidths(lwWidths);      
		ltblTable.setOffset(5f);

		Paragraph lphParagraph = new Paragraph (this.msProperData.getProperty("inf.tiempos.det.columna.provincia"), mfFontTitlesBrokeTasesTables);
		// Row span 2 means the second header row only needs the four cells added below; getColspan
		// with 1 sets no column span, since spans apply only above 1.
		ltblTable.addCell(this.getRowspan (lphParagraph, 2));
		lphParagraph = new Paragraph (this.msMes, mfFontTitlesBrokeTasesTables);
		ltblTable.addCell(this.getColspan(lphParagraph, 1));
		lphParagraph = new Paragraph ("ACUM."+this.msAnio, mfFontTitlesBrokeTasesTables);
		ltblTable.addCell(this.getColspan(lphParagraph, 1));
		lphParagraph = new Paragraph (this.msProperData.getProperty("inf.tiempos.det.columna.provincia"), mfFontTitlesBrokeTasesTables);
		ltblTable.addCell(this.getRowspan (lphParagraph, 2));
		
		lphParagraph = new Paragraph (this.msMes, mfFontTitlesBrokeTasesTables);
		ltblTable.addCell(this.getColspan(lphParagraph, 1));
		lphParagraph = new Paragraph ("ACUM."+this.msAnio, mfFontTitlesBrokeTasesTables);
		ltblTable.addCell(this.getColspan(lphParagraph, 1));

		
		lphParagraph = new Paragraph (this.msProperData.getProperty("inf.tiempos.resumido.horas"),mfFontTitlesBrokeTasesTables);
		ltblTable.addCell(this.getBrokeTasesColumnCell(lphParagraph));
		lphParagraph = new Paragraph (this.msProperData.getProperty("inf.tiempos.resumido.horas"), mfFontTitlesBrokeTasesTables);
		ltblTable.addCell(this.getBrokeTasesColumnCell(lphParagraph));

		lphParagraph = new Paragraph (this.msProperData.getProperty("inf.tiempos.resumido.horas"),mfFontTitlesBrokeTasesTables);
		ltblTable.addCell(this.getBrokeTasesColumnCell(lphParagraph));
		lphParagraph = new Paragraph (this.msProperData.getProperty("inf.tiempos.resumido.horas"), mfFontTitlesBrokeTasesTables);
		ltblTable.addCell(this.getBrokeTasesColumnCell(lphParagraph));


		return ltblTable;
	}
	
	/**
	 * Adds one light-grey empty cell spanning three columns, the width of one province block;
	 * getBrokeTasesColumnCellRowResumido with 0 leaves its row span at 1.
	 */
	private Table crearFilaTablaNula(Table ltblTable, String lsProvincia) throws Exception
	{
		Paragraph lphParagraph = new Paragraph ("");
		Cell cell = this.getBrokeTasesColumnCellRowResumido(lphParagraph, 0);
		cell.setColspan(3);
		ltblTable.addCell(cell);
		return ltblTable;
	}


	/**
	 * Adds the closing row: the label spans four columns and is followed by the monthly and the
	 * annual average, six columns in all. Real values go through Utils.calculaDoubleTiemposMult
	 * with "24" and are reparsed as double, so a helper result of "12" is printed as "12.0".
	 */
	private Table crearFilaTablaTotalizadora(Table ltblTable, String lsProvincia, String lsMedia, String lsMediaAnual) throws Exception
	{
		Paragraph lphParagraph = new Paragraph (lsProvincia, mfFontTitlesBrokeTasesTablesBlack);
		Cell cell = this.getBrokeTasesColumnCellRowResumido(lphParagraph, 0);
		cell.setColspan(4);
		cell.setVerticalAlignment (Cell.ALIGN_CENTER);
		cell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
		ltblTable.addCell(cell);
		
		Cell cell2 = new Cell();
		// A value counts as real only when it is non-null, non-empty and not the configured
		// not-applicable symbol; otherwise the symbol itself is printed.
		if (lsMedia!=null && !lsMedia.equals("") && lsMedia.length() > 0 && !lsMedia.equals(this.msProperData.getProperty("GeneracionInfTiempos.simbolo.no.aplica")))
		{
			String lsRes = Utils.calculaDoubleTiemposMult(lsMedia, String.valueOf(24));
			double reshoras = Double.parseDouble(lsRes);
			lphParagraph = new Paragraph (String.valueOf(reshoras), mfFontTitlesBrokeTasesTablesBlack);
		}
		else  
		{
			lphParagraph = new Paragraph (this.msProperData.getProperty("GeneracionInfTiempos.simbolo.no.aplica") , mfFontTitlesBrokeTasesTablesBlack);
		}
		cell2 = this.getBrokeTasesColumnCellRowResumido(lphParagraph, 0);
		cell2.setVerticalAlignment (Cell.ALIGN_CENTER);
		cell2.setHorizontalAlignment(Cell.ALIGN_RIGHT);
		ltblTable.addCell(cell2);
		// The annual average follows the same rule as the monthly one.
		if (lsMediaAnual!=null && !lsMediaAnual.equals("") && lsMediaAnual.length() > 0 && !lsMediaAnual.equals(this.msProperData.getProperty("GeneracionInfTiempos.simbolo.no.aplica")))
		{
			String lsRes = Utils.calculaDoubleTiemposMult(lsMediaAnual, String.valueOf(24));
			double reshoras = Double.parseDouble(lsRes);
			lphParagraph = new Paragraph (String.valueOf(reshoras), mfFontTitlesBrokeTasesTablesBlack);
		}
		else  
		{
			lphParagraph = new Paragraph (this.msProperData.getProperty("GeneracionInfTiempos.simbolo.no.aplica") , mfFontTitlesBrokeTasesTablesBlack);
		}
		cell2 = this.getBrokeTasesColumnCellRowResumido(lphParagraph, 0);
		cell2.setVerticalAlignment (Cell.ALIGN_CENTER);
		cell2.setHorizontalAlignment(Cell.ALIGN_RIGHT);
		ltblTable.addCell(cell2);
		return ltblTable;
	}

	
	/**
	 * Adds one province block of three cells: label, monthly value and annual value, the values
	 * passed to Utils.calculaDoubleTiemposMult with "24". A label equal (ignoring case) to the
	 * total-days property spans three columns and is followed by a single value cell from
	 * crearLinProvinciaMedia.
	 */
	private Table crearFilaTabla(Table ltblTable, String lsProvincia, String lsDias, String lsDiasAnual) throws Exception
	{
		Paragraph lphParagraph = new Paragraph (lsProvincia, mfFontTitlesBrokeTasesTablesBlack);
		Cell cell = this.getBrokeTasesColumnCellRowResumido(lphParagraph, 0);
		if (lsProvincia.equalsIgnoreCase(this.msProperData.getProperty("GeneracionInfTiempos.titulo.media.total.dias")))
		{
			cell.setColspan(3);
			cell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
		}
		else
		{
			cell.setHorizontalAlignment(Cell.ALIGN_LEFT);
		}
		ltblTable.addCell(cell);
		if (lsProvincia.equalsIgnoreCase(this.msProperData.getProperty("GeneracionInfTiempos.titulo.media.total.dias")))
		{
			ltblTable.addCell(this.crearLinProvinciaMedia(lsProvincia, lsDias));
		}
		else
		{
			if (lsDias!=null && !lsDias.equals("") && lsDias.length() > 0 && !lsDias.equals(this.msProperData.getProperty("GeneracionInfTiempos.simbolo.no.aplica")))
			{
				String lsRes = Utils.calculaDoubleTiemposMult(lsDias, String.valueOf(24));
				// The monthly result text is used as the helper returns it, while the annual
				// result below is reparsed as double, so only the annual column always shows Java
				// double form such as "12.0".
				ltblTable.addCell(this.crearLinProvincia(lsProvincia, String.valueOf(lsRes)));

			}
			else  
			{
				// Missing, empty or not-applicable values print the symbol, which
				// crearLinProvincia shows in the normal font instead of bold.
				ltblTable.addCell(this.crearLinProvincia(lsProvincia, this.msProperData.getProperty("GeneracionInfTiempos.simbolo.no.aplica")));

			}

			if (lsDiasAnual!=null && !lsDiasAnual.equals("") && lsDiasAnual.length() > 0 && !lsDiasAnual.equals(this.msProperData.getProperty("GeneracionInfTiempos.simbolo.no.aplica")))
			{
				String lsRes = Utils.calculaDoubleTiemposMult(lsDiasAnual, String.valueOf(24));
				double reshoras = Double.parseDouble(lsRes);
				ltblTable.addCell(this.crearLinProvincia(lsProvincia, String.valueOf(reshoras)));

			}
			else  
			{
				ltblTable.addCell(this.crearLinProvincia(lsProvincia, this.msProperData.getProperty("GeneracionInfTiempos.simbolo.no.aplica")));

			}
		}
		return ltblTable;
	}
	/**
	 * Expects data key "0" for monthly and "1" for annual values, each holding key "0" for
	 * peninsular and "1" for non-peninsular province maps; a missing level throws
	 * NullPointerException at the casts. With null or empty data only the title page is written.
	 */
	private void getTableResumido(Document pdocInforme, Hashtable lsHashDataInforme) throws Exception
	{
		Hashtable hPeninsularAnual = new Hashtable();
		Hashtable hInsularAnual = new Hashtable();
		Hashtable hPeninsular = new Hashtable();
		Hashtable hInsular = new Hashtable();
		if (lsHashDataInforme != null && !lsHashDataInforme.isEmpty())
		{

			// Starts a new page so the tables never share the title page.
			pdocInforme.newPage();
			hPeninsular = (Hashtable)((Hashtable)lsHashDataInforme.get("0")).get("0");
			hInsular = (Hashtable)((Hashtable)lsHashDataInforme.get("0")).get("1");
			hPeninsularAnual = (Hashtable)((Hashtable)lsHashDataInforme.get("1")).get("0");
			hInsularAnual = (Hashtable)((Hashtable)lsHashDataInforme.get("1")).get("1");
			
//			 MENSUAL
			this.generateTitleResumido(pdocInforme, msProperData.getProperty("GeneracionInfTiempos.titulo.tiempos.mensual") + " " + msAnio);
//						PENINSULAR
			this.generateTitleResumidoLeyenda(pdocInforme, msProperData.getProperty("GeneracionInfTiempos.titulo.prov.peninsular"));
			// The monthly and annual maps of the same area are passed together, so both columns of
			// a province come from the same key.
			this.createTableResumido(pdocInforme, hPeninsular, hPeninsularAnual);

			
//			 NO PENINSULAR
			this.generateTitleResumido(pdocInforme, msProperData.getProperty("GeneracionInfTiempos.titulo.prov.no.peninsular"));
			// The non-peninsular section gets only a title, without the legend row given to the
			// peninsular section.
			this.createTableResumido(pdocInforme, hInsular, hInsularAnual);

		}

	}
	/**
	 * Lays out provinces three cells at a time in a six-column table, so each table row holds two
	 * provinces, filled left to right. With five provinces, 15 cells are written, a three-column
	 * filler completes the third row, and the total row follows.
	 */
	private void createTableResumido(Document pdocInforme, Hashtable lsHashDataInforme, Hashtable lsHashAnual) throws Exception
	{
		if (lsHashDataInforme != null && !lsHashDataInforme.isEmpty())
		{
			Table ltblTable = new Table (6);
			Set lsnumKeys = lsHashDataInforme.keySet();
			String[] linumKeys = new String[lsnumKeys.size()];
			// Keys are copied as strings and sorted as text, so "10" comes before "2"; the full
			// key, suffix included, decides the order.
			this.cambioInt(linumKeys, lsnumKeys);

			Arrays.sort(linumKeys);
			int lsLen = linumKeys.length;
			
			ltblTable = this.crearTablaProvincias(pdocInforme, ltblTable);
			int liFilas = 0;

			for (int indice=0;indice <lsLen;indice++)
			{
				String lsKey = linumKeys[indice];
				String lsDias =(String) lsHashDataInforme.get(lsKey);
				String lsDiasAnual = "";
				// When the annual map is null or empty the annual text stays "", and
				// crearFilaTabla then prints the not-applicable symbol.
				if (lsHashAnual!=null && !lsHashAnual.isEmpty())
				{
					lsDiasAnual =(String) lsHashAnual.get(lsKey);
				}
				String lsProvincia = lsKey;
				if (lsProvincia != null && lsProvincia.length() > 0)
				{
					StringTokenizer lsToken = new StringTokenizer (lsProvincia, this.sepAsterisco);
					if (lsToken.countTokens() == 2)
					{
						lsProvincia = lsToken.nextToken();
					}
				}
				//LA MEDIA TOTAL SE PINTA APARTE EN LA FILA TOTALIZADORA
				if (!lsProvincia.equalsIgnoreCase(this.msProperData.getProperty("GeneracionInfTiempos.titulo.media.total.dias")))
				{
					ltblTable = this.crearFilaTabla(ltblTable, lsProvincia, lsDias, lsDiasAnual);
					liFilas++;
				}
				// After the last key, when the number of provinces is odd, an empty light-grey
				// cell spanning three columns fills the empty right-hand block before the total
				// row.
				if (indice == (lsLen - 1) && (liFilas % 2) != 0)
				{
					ltblTable = this.crearFilaTablaNula(ltblTable, "");
					
				}
			}
			// The total is looked up with the property text as the exact key, while the skip above
			// ignores case; a key differing only in case is skipped yet not found here, giving the
			// not-applicable symbol.
			String lsMedia = (String) lsHashDataInforme.get(this.msProperData.getProperty("GeneracionInfTiempos.titulo.media.total.dias"));
			String lsMediaAnual = "";
			if (lsHashAnual!=null && !lsHashAnual.isEmpty())
			{
				lsMediaAnual =(String) lsHashAnual.get(this.msProperData.getProperty("GeneracionInfTiempos.titulo.media.total.dias"));

			}
			ltblTable = this.crearFilaTablaTotalizadora(ltblTable, this.msProperData.getProperty("GeneracionInfTiempos.titulo.media.total.dias.tiempos"), lsMedia, lsMediaAnual);
			pdocInforme.add(ltblTable);
		}
	}

	/**
	 * INICIA EL PROCESO DE CREACIÓN DE LAS TABLAS QUE CONTROLAN LOS CONSUMOS 
	 * @param pdocInforme: ES EL OBJETO DOCUMENT SOBRE EL QUE SE VOLCARAN LOS DATOS QUE SE VAN A DEJAR EN EL PDF 
	 */	
	private void getTableBrokeTases(Document pdocInforme, Hashtable lsHashDataInforme) throws Exception
	{
		if (lsHashDataInforme != null && !lsHashDataInforme.isEmpty())
		{
			Set lsnumKeys = lsHashDataInforme.keySet();
			String[] linumKeys = new String[lsnumKeys.size()];
			this.cambioInt(linumKeys, lsnumKeys);

			Arrays.sort(linumKeys);
			int lsLen = linumKeys.length;

			for (int indice = 0; indice < lsLen; indice++) 
			{
				Hashtable lshashDepen = new Hashtable ();
				String lsKey = linumKeys[indice];

				String lsOrganizacion = lsKey;

				if (lsOrganizacion != null && lsOrganizacion.length() > 0)
				{
					StringTokenizer lsToken = new StringTokenizer (lsOrganizacion, this.sepAsterisco);
					if (lsToken.countTokens() == 2)
					{
						lsOrganizacion = lsToken.nextToken();
					}
				}

				// The title shows the name part of a name*suffix key, while the dependency map is
				// fetched with the full key.
				this.crearTablaOrg(pdocInforme, lsOrganizacion);
				lshashDepen = (Hashtable) lsHashDataInforme.get(lsKey);
				this.crearTablaDep(pdocInforme, lshashDepen);
			}
		}
		else
		{
			this.crearNoDatos(pdocInforme);
		}
	}

	/**
	 * Copies the set's elements as strings in the set's iteration order; the target array must
	 * hold at least as many slots as the set, which every caller ensures by sizing it to the set.
	 */
	private void cambioInt(String[] liDestino, Set psOrigen) throws Exception
	{
		int liSet = 0;
		Object[] loSet = psOrigen.toArray();
		liSet = loSet.length;
		for (int ind=0; ind<liSet; ind++)
		{
			liDestino[ind] = loSet[ind].toString();
		}
	}

	/**
	 * Like cambioInt but parses each element as an int, so the keys must be integer text or
	 * NumberFormatException is thrown; this lets requests sort by value, 2 before 10.
	 */
	private void cambioInteger(int[] liDestino, Set psOrigen) throws Exception
	{
		int liSet = 0;
		Object[] loSet = psOrigen.toArray();
		liSet = loSet.length;
		for (int ind=0; ind<liSet; ind++)
		{
			liDestino[ind] = Integer.valueOf(loSet[ind].toString()).intValue();
		}
	}
	/**
	 * Builds the seven-column detail table: a header row from property labels, then for each
	 * dependency a row-spanning name cell and one row per request. The widths 21, 8, 21, 12, 12,
	 * 13 and 13 add up to 100.
	 */
	private void crearTablaDep(Document pdocInforme, Hashtable htDependencias) throws Exception
	{
		Table ltblTable = null;
		float [] lwWidths = {21, 8, 21, 12, 12, 13, 13};
		ltblTable = new Table (7);

		ltblTable.setWidth(100);
		ltblTable.setBorderWidth(1.5f);
		ltblTable.setPadding(2);
		ltblTable.setSpacing(2);
		ltblTable.setWidths(lwWidths);      
		// A negative offset pulls the table up toward the organisation title added just before it.
		ltblTable.setOffset(-2f);

		Paragraph lphParagraph = new Paragraph (this.msProperData.getProperty("inf.tiempos.det.dependencia.soli"), mfFontTitlesBrokeTasesTables);
		ltblTable.addCell(this.getBrokeTasesColumnCell(lphParagraph));
		
		lphParagraph = new Paragraph (this.msProperData.getProperty("inf.tiempos.det.columna.soli"), mfFontTitlesBrokeTasesTables);
		ltblTable.addCell(this.getBrokeTasesColumnCell(lphParagraph));
		
		lphParagraph = new Paragraph (this.msProperData.getProperty("inf.tiempos.det.columna.tipos"), mfFontTitlesBrokeTasesTables);
		ltblTable.addCell(this.getBrokeTasesColumnCell(lphParagraph));
		
		lphParagraph = new Paragraph (this.msProperData.getProperty("inf.tiempos.det.columna.fec.envio"), mfFontTitlesBrokeTasesTables);
		ltblTable.addCell(this.getBrokeTasesColumnCell(lphParagraph));
		
		lphParagraph = new Paragraph (this.msProperData.getProperty("inf.tiempos.det.columna.fec.entrega"), mfFontTitlesBrokeTasesTables);
		ltblTable.addCell(this.getBrokeTasesColumnCell(lphParagraph));
		
		lphParagraph = new Paragraph (this.msProperData.getProperty("inf.tiempos.det.columna.dias"), mfFontTitlesBrokeTasesTables);
		ltblTable.addCell(this.getBrokeTasesColumnCell(lphParagraph));
		
		lphParagraph = new Paragraph (this.msProperData.getProperty("inf.tiempos.det.columna.horas"), mfFontTitlesBrokeTasesTables);
		ltblTable.addCell(this.getBrokeTasesColumnCell(lphParagraph));
		msContadorFilas++;

		// The table is added to the document only when there are dependencies, so an organisation
		// without any shows its title alone.
		if (htDependencias != null && !htDependencias.isEmpty())
		{

			Set lsnumKeys = htDependencias.keySet();
			String[] linumKeys = new String[lsnumKeys.size()];
			this.cambioInt(linumKeys, lsnumKeys);

			Arrays.sort(linumKeys);
			// Counts only the dependencies actually written; this count drives the alternate
			// shading in crearDatosSolicitud.
			int lsind=0;
			int lsLen = linumKeys.length;

			for (int indice = 0; indice < lsLen; indice++) 
			{
				String lsKey = linumKeys[indice];

				String lsDependencia = lsKey;

				if (lsDependencia != null && lsDependencia.length() > 0)
				{
					StringTokenizer lsToken = new StringTokenizer (lsDependencia, this.sepAsterisco);
					if (lsToken.countTokens() == 2)
					{
						lsDependencia = lsToken.nextToken();
					}

					Hashtable hsSoli = (Hashtable) htDependencias.get(lsKey);

					this.crearTablaDep(pdocInforme, lsDependencia, ltblTable, hsSoli, lsind, lsLen);
					lsind++;
				}
			}
			// Asks iText to move the table to the next page instead of splitting it whenever it
			// fits on a single page.
			ltblTable.setTableFitsPage(true);
			pdocInforme.add(ltblTable);
		}
	}

	/**
	 * Makes a white, right-aligned value cell: bold 8-point for a real number, normal 8-point for
	 * a missing or not-applicable value.
	 */
	private Cell crearLinProvincia(String lsProvincia, String lsDias) throws Exception
	{
		Paragraph lphParagraph;
		Cell lsCell;
		if (lsDias!=null && !lsDias.equals("") && lsDias.length() > 0 && !lsDias.equals(this.msProperData.getProperty("GeneracionInfTiempos.simbolo.no.aplica")))
		{
			lphParagraph = new Paragraph (lsDias, mNegrita);
		}
		else  
		{
			lphParagraph = new Paragraph (lsDias, mfFontValBrokeValuesTables);
		}		
		lsCell = this.getColumnCellGrisClaroResumido(lphParagraph);
		lsCell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
		return lsCell;
	}
	/**
	 * Makes the average cell of a total-days row on light grey in the bold black 10-point font,
	 * with no not-applicable check.
	 */
	private Cell crearLinProvinciaMedia(String lsProvincia, String lsDias) throws Exception
	{
		Paragraph lphParagraph;
		lphParagraph = new Paragraph (lsDias, mfFontTitlesBrokeTasesTablesBlack);
		Cell lsCell = this.getBrokeTasesColumnCellRowResumido(lphParagraph, 0);
		lsCell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
		return lsCell;
	}
	/**
	 * Sorts the request keys as integers and writes one row per request; each key is turned back
	 * to text to fetch its data, so a key such as "007" would be looked up as "7" and give null
	 * data.
	 */
	private void crearTablaSol(Document pdocInforme, Hashtable htSolis, Table ltblTab, int indice, int numDep) throws Exception
	{
		if (htSolis != null && !htSolis.isEmpty())
		{
			Set lsnumKeys = htSolis.keySet();
			int[] linumKeys = new int[lsnumKeys.size()];
			this.cambioInteger(linumKeys, lsnumKeys);

			Arrays.sort(linumKeys);
			int lsLen = linumKeys.length;

			for (int indi = 0; indi < lsLen; indi++)
			{
				String lsKey = String.valueOf(linumKeys[indi]);
				String lsSolicitud = lsKey;

				if (lsSolicitud != null && lsSolicitud.length() > 0)
				{
					Vector vData = (Vector)htSolis.get(lsKey);
					this.crearDatosSolicitud(pdocInforme, vData, ltblTab, lsSolicitud, indice, numDep);
				}

			}
		}
	}
	/**
	 * Writes one request row of six cells: number, types, send date, delivery date, days and
	 * hours, which with the row-spanning dependency cell fills the seven columns. Vector positions
	 * 5, 6, 13 and 14 hold those texts and position 15 the types table, so the Vector needs at
	 * least 16 elements.
	 */
	private void crearDatosSolicitud(Document pdocInforme, Vector vData, Table ltblTab, String lsSolicitud, int indice, int numDep) throws Exception
	{
		String lsTipos = "";
		String lsFecEnvio = "";
		String lsFecEntrega = "";
		String lsDias = "";
		String lsHoras = "";
		Color color = Color.white;

		//FILAS ALTERNAS EN GRIS CUANDO HAY VARIAS DEPENDENCIAS
		if ((indice % 2) ==0)
		{
			if (numDep > 1)
				color = Color.lightGray;
		}
		Paragraph lphParagraph = new Paragraph (lsSolicitud, mfFontValBrokeValuesTables);
		ltblTab.addCell(this.getColumnCellGrisClaro(lphParagraph, color));

		if (vData != null && !vData.isEmpty())
		{
			Hashtable hlsTipos = new Hashtable();
			hlsTipos = (Hashtable)vData.get(15);
			
			Hashtable lsHash = new Hashtable();
			
			if (hlsTipos != null && !hlsTipos.isEmpty())
			{
				//MANIPULACION
				Enumeration eElementos = hlsTipos.keys();
				int ind = 0;
				while (eElementos.hasMoreElements())
				{
					ind++;
					String lsKey = (String) eElementos.nextElement();
					String valor = (String) hlsTipos.get(lsKey);
					if (lsKey != null && !lsKey.equals("") && lsKey.length() > 0)
					{
						// Type keys are split on "$": the first token is skipped and the second is
						// the equipment code, so a key with fewer than two tokens throws
						// NoSuchElementException.
						StringTokenizer lsToken = new StringTokenizer(lsKey,"$");
						//Se obtiene el siguiente md.........
						lsToken.nextToken();
						//Se obtiene el siguiente tipo.......
						String lsEquipo = lsToken.nextToken();
						
						if (valor!=null && !valor.equals("") && valor.length() > 0)
						{
							// Each value maps to at most one label: ending GATEPRO gives GATEPRO,
							// ending IDR gives IDR, and other values starting with TERMINAL give
							// ACCESORIOS for code A or TERMINALES for code T. Any other value is
							// ignored.
							if (valor.endsWith("GATEPRO"))
							{
								// Using labels as Hashtable keys removes duplicates, so several
								// GATEPRO entries produce the label once.
								lsHash.put("GATEPRO", "0");
							}
							else if (valor.endsWith("IDR"))
							{
								lsHash.put("IDR", "0");
							}
							else if (valor.startsWith("TERMINAL") && !valor.endsWith("IDR") && !valor.endsWith("GATEPRO")) 
							{
								if (lsEquipo!=null && !lsEquipo.equals("") && lsEquipo.length() > 0)
								{
									if (lsEquipo.equals("A"))
									{
										lsHash.put("ACCESORIOS", "0");
									}
									else if (lsEquipo.equals("T"))
									{
										lsHash.put("TERMINALES", "0");
									}
								}
							}
						}
					}
				}
			}
			
			// Joins the labels with ", ", leaving the separator off the last one; the order
			// follows Hashtable enumeration, not sorting, so GATEPRO and IDR may come out in
			// either order.
			if (lsHash != null && !lsHash.isEmpty())
			{
				Enumeration eElementos = lsHash.keys();
				int numElementos = lsHash.size();
				int ind = 0;
				while (eElementos.hasMoreElements())
				{
					ind++;
					String lsKey = (String) eElementos.nextElement();
					if (lsKey != null && !lsKey.equals("") && lsKey.length() > 0)
					{
						if (ind < numElementos)
						{
							lsTipos += lsKey + ", ";
						}
						else
						{
							lsTipos += lsKey; 
						}
					}
				}

			}

			lsFecEnvio = (String) vData.get(5);
			lsFecEntrega = (String) vData.get(6);
			lsDias =  (String)vData.get(13);
			lsHoras =  (String)vData.get(14);

			lphParagraph = new Paragraph (lsTipos, mfFontValBrokeValuesTables);
			ltblTab.addCell(this.getColumnCellGrisClaro(lphParagraph, color));
			lphParagraph = new Paragraph (lsFecEnvio, mfFontValBrokeValuesTables);
			ltblTab.addCell(this.getColumnCellGrisClaro(lphParagraph, color));
			lphParagraph = new Paragraph (lsFecEntrega, mfFontValBrokeValuesTables);
			ltblTab.addCell(this.getColumnCellGrisClaro(lphParagraph, color));
			lphParagraph = new Paragraph (lsDias, mfFontValBrokeValuesTables);
			ltblTab.addCell(this.getColumnCellGrisClaro(lphParagraph, color));
			lphParagraph = new Paragraph (lsHoras, mfFontValBrokeValuesTables);
			ltblTab.addCell(this.getColumnCellGrisClaro(lphParagraph, color));
			msContadorFilas++;
		}
	}	
	/**
	 * Adds the dependency name cell with a row span equal to its request count so it covers all of
	 * its request rows; 0 or 1 requests leave the span at one row.
	 */
	private void crearTablaDep(Document pdocInforme, String lsDependencia, Table ltblTable, Hashtable htsolicitudes, int indice, int numDep) throws Exception
	{
		Paragraph lphParagraph = new Paragraph (lsDependencia, mfFontTitlesBrokeTasesTables);
		int numSolicitudes = 0;
		if (htsolicitudes != null && !htsolicitudes.isEmpty())
		{
			numSolicitudes = htsolicitudes.size();
		}
		ltblTable.addCell(this.getBrokeTasesColumnCellRow(lphParagraph, numSolicitudes));
		this.crearTablaSol(pdocInforme, htsolicitudes, ltblTable, indice, numDep);
	}

	/**
	 * Adds a one-cell, half-width table holding "ORGANIZACIÓN: " and the name in 15-point bold.
	 */
	private void crearTablaOrg(Document pdocInforme, String lsOrganizacion)throws Exception 
	{

		msContadorFilas++;
		Table ltblTable = new Table (1,1);
		ltblTable.setWidth(50);
		ltblTable.setSpacing(1);
		ltblTable.setPadding(1);
		ltblTable.setBorderWidth(1.5f);
		ltblTable.setBorderColor(Color.black);
		ltblTable.setOffset(5f);

		String lsPageTitle = "ORGANIZACIÓN: "+lsOrganizacion;
		Paragraph lphParagraph = new Paragraph(lsPageTitle, FontFactory.getFont(FontFactory.HELVETICA, 15f, Font.BOLD));
		Cell cell1 = new Cell(lphParagraph);
		cell1.setHorizontalAlignment (Cell.ALIGN_LEFT);
		cell1.setVerticalAlignment(Cell.ALIGN_MIDDLE);

		ltblTable.addCell(cell1);
		// Only the offset set last before add takes effect, so 15 replaces the 5 set above.
		ltblTable.setOffset(15f);
		ltblTable.setAlignment(Table.ALIGN_LEFT);
		pdocInforme.add(ltblTable);

	}
	/**
	 * Adds a borderless, left-aligned, 10-point bold message taken from a property, in place of
	 * the organisation blocks.
	 */
	private void crearNoDatos(Document pdocInforme)throws Exception 
	{

		Table ltblTable = new Table (1,1);
		ltblTable.setWidth(90);
		ltblTable.setSpacing(1);
		ltblTable.setPadding(1);
		ltblTable.setBorderWidth(1.5f);
		ltblTable.setBorderColor(Color.black);
		ltblTable.setBorder(Rectangle.NO_BORDER);
		ltblTable.setOffset(5f);

		String lsPageTitle = this.msProperData.getProperty("GeneracionInfTiempos.titulo.tiempos.det.noexisten");

		
		Paragraph lphParagraph = new Paragraph(lsPageTitle, FontFactory.getFont(FontFactory.HELVETICA, 10f, Font.BOLD));
		Cell cell1 = new Cell(lphParagraph);
		cell1.setHorizontalAlignment (Cell.ALIGN_LEFT);
		cell1.setVerticalAlignment(Cell.ALIGN_MIDDLE);
		cell1.setBorder(Rectangle.NO_BORDER);

		ltblTable.addCell(cell1);
		ltblTable.setOffset(15f);
		ltblTable.setAlignment(Table.ALIGN_LEFT);
		pdocInforme.add(ltblTable);

	}

	/**
	 * METODO QUE SACA LAS CELDAS CON FORMATO DE "TITULOS"
	 * @param pParContent  CONTENT DE LA CELDA
	 * @return ES UNA CELDA PARA PONER LOS TITULOS DE LAS TABLAS CON FONDO GRIS
	*/
	private Cell getBrokeTasesColumnCell(Paragraph pParContent) throws Exception
	{
		// Header-cell style: centred content on dark grey (130,130,130) with a 1.5 border, no
		// column span.
		return getCell(pParContent, Cell.ALIGN_CENTER, Cell.ALIGN_MIDDLE, new Color(130,130,130), 1.5f, null, 0);
	}
	/**
	 * Cell with a column span of n, applied only when n is above 1.
	 */
	private Cell getColspan(Paragraph pParContent, int n) throws Exception
	{
		return getCol(pParContent, Cell.ALIGN_CENTER, Cell.ALIGN_MIDDLE, new Color(130,130,130), 1.5f, null, n);
	}
	/**
	 * Despite the parameter names, getCellRowspan applies n as a row span.
	 */
	private Cell getRowspan (Paragraph pParContent, int n) throws Exception
	{
		return getCellRowspan(pParContent, Cell.ALIGN_CENTER, Cell.ALIGN_MIDDLE, new Color(130,130,130), 1.5f, null, n);
	}
	/**
	 * Dark grey cell spanning n rows, used for dependency names in the detail table.
	 */
	private Cell getBrokeTasesColumnCellRow (Paragraph pParContent, int n) throws Exception
	{
		return getCellRow(pParContent, Cell.ALIGN_CENTER, Cell.ALIGN_MIDDLE, new Color(130,130,130), 1.5f, null, n);
	}
	/**
	 * Light-grey variant of the row-spanning cell, used in the summary table for labels, totals
	 * and the filler.
	 */
	private Cell getBrokeTasesColumnCellRowResumido (Paragraph pParContent, int n) throws Exception
	{
		return getCellRow(pParContent, Cell.ALIGN_CENTER, Cell.ALIGN_MIDDLE, Color.lightGray, 1.5f, null, n);
	}
	
	/**
	 * Value cell with the background chosen by the caller, white or light grey for alternate
	 * shading.
	 */
	private Cell getColumnCellGrisClaro(Paragraph pParContent, Color c) throws Exception
	{
		return getCell(pParContent, Cell.ALIGN_CENTER, Cell.ALIGN_MIDDLE, c, 1.5f, null, 0);		
	}
	/**
	 * Summary value cell, always on a white background.
	 */
	private Cell getColumnCellGrisClaroResumido(Paragraph pParContent) throws Exception
	{
		return getCell(pParContent, Cell.ALIGN_CENTER, Cell.ALIGN_MIDDLE, Color.white, 1.5f, null, 0);		
	}
	
	/**
	 * METODO QUE CREA UNA CELDA PASADOLE LOS DATOS Y LAS PROPIEDADES.
	 * @param pParContent  CONTENT DE LA CELDA
	 * @param piHorAlign   ALINEACION HORIZONTAL
	 * @param piVerAlign   ALINEACION VERTICAL
	 * @param pcolBackColor  COLOR DEL FONDO DE LA CELDA
	 * @param pfBorder    NUMERO INDICANDO EL ANCHOde los BORDES
	 * @param pcolBorderColor    COLOR DEL BORDE DE LOS ELEMNTOS
	 * @param piColSpan  SPANCOLUMN
	 * @return	CELDA CON LAS CARACTERISTICAS ESPECIFICADAS
	*/
	private Cell getCell (Paragraph pParContent, int piHorAlign, int piVerAlign,
			Color pcolBackColor, float pfBorder, Color pcolBorderColor, int piColSpan) throws Exception
	{
		// A null content returns a plain cell with empty text and none of the formatting below.
		Cell lcelReturn = new Cell("");

		if (pParContent != null)
		{
			lcelReturn = new Cell (pParContent);
			lcelReturn.setHorizontalAlignment(piHorAlign);
			lcelReturn.setVerticalAlignment(piVerAlign);
			if (pcolBackColor != null)
				lcelReturn.setBackgroundColor(pcolBackColor);
			if (pfBorder > 0)
				lcelReturn.setBorderWidth(pfBorder);
			if (pcolBorderColor != null)
				lcelReturn.setBorderColor(pcolBorderColor);
			// A span of 0 or 1 leaves the default single column, so callers can pass 0 for no
			// span.
			if (piColSpan > 1)
				lcelReturn.setColspan(piColSpan);
		}

		return lcelReturn;
	}
	/**
	 * METODO QUE CREA UNA CELDA PASADOLE LOS DATOS Y LAS PROPIEDADES.
	 * @param pParContent  CONTENT DE LA CELDA
	 * @param piHorAlign   ALINEACION HORIZONTAL
	 * @param piVerAlign   ALINEACION VERTICAL
	 * @param pcolBackColor  COLOR DEL FONDO DE LA CELDA
	 * @param pfBorder    NUMERO INDICANDO EL ANCHOde los BORDES
	 * @param pcolBorderColor    COLOR DEL BORDE DE LOS ELEMNTOS
	 * @param piColSpan  SPANCOLUMN
	 * @return	CELDA CON LAS CARACTERISTICAS ESPECIFICADAS
	*/
	private Cell getCol (Paragraph pParContent, int piHorAlign, int piVerAlign,
			Color pcolBackColor, float pfBorder, Color pcolBorderColor, int piColSpan) throws Exception
	{
		// Same steps as getCell, applying piColSpan as a column span when it is above 1.
		Cell lcelReturn = new Cell("");

		if (pParContent != null)
		{
			lcelReturn = new Cell (pParContent);
			lcelReturn.setHorizontalAlignment(piHorAlign);
			lcelReturn.setVerticalAlignment(piVerAlign);
			if (pcolBackColor != null)
				lcelReturn.setBackgroundColor(pcolBackColor);
			if (pfBorder > 0)
				lcelReturn.setBorderWidth(pfBorder);
			if (pcolBorderColor != null)
				lcelReturn.setBorderColor(pcolBorderColor);
			if (piColSpan > 1)
				lcelReturn.setColspan(piColSpan);
		}

		return lcelReturn;
	}
	private Cell getCellRowspan (Paragraph pParContent, int piHorAlign, int piVerAlign,
			Color pcolBackColor, float pfBorder, Color pcolBorderColor, int piColSpan) throws Exception
	{
		// Same steps as getCell, but the last argument becomes a row span when it is above 1.
		Cell lcelReturn = new Cell("");

		if (pParContent != null)
		{
			lcelReturn = new Cell (pParContent);
			lcelReturn.setHorizontalAlignment(piHorAlign);
			lcelReturn.setVerticalAlignment(piVerAlign);
			if (pcolBackColor != null)
				lcelReturn.setBackgroundColor(pcolBackColor);
			if (pfBorder > 0)
				lcelReturn.setBorderWidth(pfBorder);
			if (pcolBorderColor != null)
				lcelReturn.setBorderColor(pcolBorderColor);
			if (piColSpan > 1)
				lcelReturn.setRowspan(piColSpan);
		}

		return lcelReturn;
	}
	private Cell getCellRow (Paragraph pParContent, int piHorAlign, int piVerAlign,
			Color pcolBackColor, float pfBorder, Color pcolBorderColor, int piColSpan) throws Exception
	{
		// Same steps as getCellRowspan: the last argument is used as a row span when it is above
		// 1.
		Cell lcelReturn = new Cell("");

		if (pParContent != null)
		{
			lcelReturn = new Cell (pParContent);
			lcelReturn.setHorizontalAlignment(piHorAlign);
			lcelReturn.setVerticalAlignment(piVerAlign);
			if (pcolBackColor != null)
				lcelReturn.setBackgroundColor(pcolBackColor);
			if (pfBorder > 0)
				lcelReturn.setBorderWidth(pfBorder);
			if (pcolBorderColor != null)
				lcelReturn.setBorderColor(pcolBorderColor);
			if (piColSpan > 1)
				lcelReturn.setRowspan(piColSpan);
		}

		return lcelReturn;
	}
	/**
	 * Adds a borderless two-cell row: the section title in 10-point bold and, beside it, the
	 * legend text from a property in 6-point italic.
	 */
	private void generateTitleResumidoLeyenda(Document pdocInforme, String lsTitulo) throws Exception
	{
		Paragraph lphParagraph = new Paragraph(lsTitulo, FontFactory.getFont(FontFactory.HELVETICA, 10f, Font.BOLD));
		Paragraph lphParagraph2 = new Paragraph(msProperData.getProperty("inf.tiempos.resumido.significado.leyenda"), FontFactory.getFont(FontFactory.HELVETICA, 6f, Font.ITALIC));
		lphParagraph.setAlignment(Paragraph.ALIGN_LEFT);


		Table ltblTable = new Table (2,1);
		ltblTable.setWidth(90);
		ltblTable.setBorder(Rectangle.NO_BORDER);
		ltblTable.setAlignment(Table.ALIGN_LEFT);

		Cell lCell1 = new Cell (lphParagraph);
		lCell1.setHorizontalAlignment (Cell.ALIGN_LEFT);
		lCell1.setVerticalAlignment(Cell.ALIGN_CENTER);
		lCell1.setBorder(Rectangle.NO_BORDER);

		Cell lCell12 = new Cell (lphParagraph2);
		lCell12.setHorizontalAlignment (Cell.ALIGN_LEFT);
		lCell12.setVerticalAlignment(Cell.ALIGN_CENTER);
		lCell12.setBorder(Rectangle.NO_BORDER);

		ltblTable.addCell(lCell1);
		ltblTable.addCell(lCell12);

		pdocInforme.add(ltblTable);

	}
	/**
	 * Adds a borderless one-cell row with a 10-point bold section title, used for the monthly
	 * heading and the non-peninsular section.
	 */
	private void generateTitleResumido(Document pdocInforme, String lsTitulo) throws Exception
	{
		Paragraph lphParagraph = new Paragraph(lsTitulo, FontFactory.getFont(FontFactory.HELVETICA, 10f, Font.BOLD));
		lphParagraph.setAlignment(Paragraph.ALIGN_LEFT);


		Table ltblTable = new Table (1,1);
		ltblTable.setWidth(90);
		ltblTable.setBorder(Rectangle.NO_BORDER);
		ltblTable.setAlignment(Table.ALIGN_LEFT);

		Cell lCell1 = new Cell (lphParagraph);
		lCell1.setHorizontalAlignment (Cell.ALIGN_LEFT);
		lCell1.setVerticalAlignment(Cell.ALIGN_CENTER);
		lCell1.setBorder(Rectangle.NO_BORDER);

		ltblTable.addCell(lCell1);
		pdocInforme.add(ltblTable);

	}

	
	/**
	 * METODO QUE GENERA UNA PAGINA NUEVA DEL FICHERO PDF
	 * @param pdocInforme 	OBJETO DOCUMENT SE LA APLICACIÓN
	 */
	private void generateTitlePage (Document pdocInforme) throws Exception
	{
		// Builds the 40-point bold title page text: a blank line, the configured title, another
		// line break, then month name and year; msMes is already a name here because
		// launhGeneracionInforme converted it before generation.
		Paragraph lphParagraph = new Paragraph("", FontFactory.getFont(FontFactory.HELVETICA, 40f, Font.BOLD));
		lphParagraph.add(new Chunk("\n"));
		lphParagraph.add(new Chunk((String) this.mHasDataPDF.get("TITULO_FIRST_PAGE")));
		lphParagraph.add(new Chunk("\n"));
		lphParagraph.add(new Phrase(this.msMes + " "+ this.msAnio));
		lphParagraph.setAlignment(Paragraph.ALIGN_RIGHT);


		// Wrapping the paragraph in a borderless one-cell table at 98% width places the
		// right-aligned title block.
		Table ltblTable = new Table (1,1);
		ltblTable.setWidth(98);
		ltblTable.setBorder(Rectangle.NO_BORDER);
		ltblTable.setAlignment(Table.ALIGN_LEFT);

		Cell lCell1 = new Cell (lphParagraph);
		lCell1.setHorizontalAlignment (Cell.ALIGN_RIGHT);
		lCell1.setVerticalAlignment(Cell.ALIGN_CENTER);
		lCell1.setBorder(Rectangle.NO_BORDER);

		ltblTable.addCell(lCell1);

		pdocInforme.add(ltblTable);
	}

}
