/*
 * Builds one delivery-report PDF file from the records of a BusinessObject, and does all of it
 * inside the constructor. Records are grouped by description into summary rows (quantity,
 * description, delivery date) and serial-number rows. These are then paged at 21 rows per page: a
 * cover page, then summary pages whose first page keeps room for a title block, then serial-number
 * pages that start on the last summary page. The prebuilt header tables, the page counter miPage
 * and the two row vectors are shared state. The paint methods use them in a fixed order and shrink
 * the vectors as each page is written, and on a failure while painting, the partly written file is
 * deleted.
 */
package com.fenmevik.informesplanif;

import com.lowagie.text.Cell;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.PdfWriter;
import com.paradigma.aabuilder.dataservice.businessobject.BusinessObject;
import com.paradigma.utils.properties.PropertiesControl;
import com.services.tools.PropertiesData;
import com.services.tools.xmltools.SpicaPDFDataModule;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;


/**
 * Each instance handles one report; there is no public method to run it again, and the getters
 * only expose values fixed during construction.
 */
public class PDFGeneratorInformeEntrega
{

	public final static String SES_PROFILE        = "profile";

	/**
	 * Column names read from the BusinessObject: NUM_ALB, LUGAR, COD_ORG, COD_PROV, DES_ORG and
	 * DES_PROV are read from record 0 only, while DES, FEC_ENT, NUM_SER and CANTIDAD are read per
	 * record while grouping.
	 */
	public final static String SQL_NUM_ALB = "NUM_ALB";
	public final static String SQL_LUG_ENT = "LUGAR";
	public final static String SQL_COD_ORG = "COD_ORG";
	public final static String SQL_COD_PROV = "COD_PROV";
	public final static String SQL_DES_PROV = "DES_PROV";
	public final static String SQL_DES_ORG = "DES_ORG";
	public final static String SQL_DES = "DES";
	public final static String SQL_FEC_ENT = "FEC_ENT";
	public final static String SQL_NUM_SER = "NUM_SER";
	public final static String SQL_CANTIDAD = "CANTIDAD";

	/**
	 * Chooses the header image key and the TME or OTR prefix of the output file name.
	 */
	public final static int SPICA_TYPE_PDF  = 0;
	public final static int SIRDEE_TYPE_PDF = 1;

	/**
	 * String keys that getFontFamily, getFontStyle and darFooter turn into iText font and
	 * alignment codes.
	 */
	protected final String COURIER 			= "COURIER";
	protected final String HELVETICA 		= "HELVETICA";
	protected final String TIMES_NEW_ROMAN 	= "TIMES_NEW_ROMAN";

	protected final String NORMAL 			= "NORMAL";
	protected final String ITALIC 			= "ITALIC";
	protected final String BOLD 			= "BOLD";
	protected final String BOLDITALIC 		= "BOLDITALIC";

	protected final String ALIGN_LEFT 		= "LEFT";
	protected final String ALIGN_CENTER 	= "CENTER";
	protected final String ALIGN_RIGTH 		= "RIGTH";

	protected final String ALIGN_TOP 		= "TOP";
	protected final String ALIGN_MIDDLE 	= "MIDDLE";
	protected final String ALIGN_BASELINE 	= "BASELINE";

	/**
	 * Only this exact value turns the footer border on; mstrFooterBorder is set to "NO".
	 */
	protected final String YES 				= "YES";

	
	protected PdfWriter pdfWriter;

	private final String CTE_LOGO_PATH_KEY = "spica.pdf.LogoPath";

		
	/**
	 * Shading shared by the header strip, the summary title labels, the cover strip and the
	 * footer; it is set in initPropiedadesInforme before any table is built.
	 */
	protected  Color	mcolorTableHeaderColor			= null;


	protected  final String mstrTableFontFamily	= TIMES_NEW_ROMAN;	
	protected  final String mstrTableFontStyle	= NORMAL;
	protected  final String mstrTableFontSize		= "10";
	
	protected  String mstrFooterAlign		= ALIGN_CENTER;
	protected  String mstrFooterBorder	= "NO";

	protected Document     mDocumentPDF               = null;
	protected PropertiesControl pc                     = PropertiesControl.getInstance();
	protected	String              msNombrePDF               = null;
	/**
	 * Rows per page, set to 21; the paging code and miTotalPages both depend on it.
	 */
	protected int       miPageRowsNum             = 0;

	protected String msInformeEntrega = "Entrega";

	private final String CTE_CLASS       = "SpicaPDFInformeSituacionLog";

	/**
	 * miTotalPages is computed once in initPropiedadesInforme. miPage is 1 on the cover and on the
	 * first summary page, and each page printer advances it, so it decides how many rows a chunk
	 * holds. miPrimeraPag is the number of rows kept free on the first summary page for its title
	 * block.
	 */
	private int          miTotalPages    = 0;
	private int          miPage          = 1;
	private int          miPrimeraPag    = 3;
	private Table        mtableHeader;
	private Table        mtableTituloResumen;
	private Table        mtableCabeceraResumen;
	private Table        mtableTituloContenido;
	/**
	 * Relative widths of the three summary columns, parsed by getIntArray; the grouped serial
	 * tables use them too.
	 */
	private String       msWidthsResumen = null;
	/**
	 * mvectorResumen holds three-element rows [quantity, description, date]. mvectorContenido
	 * holds three-element rows [position, description, serial] plus one-element group title rows.
	 * Both are emptied page by page while painting.
	 */
	private Vector       mvectorResumen = null;
	private Vector       mvectorContenido   = null;

	protected Vector	mvTitleWidthsColumn = null;

	private SpicaPDFDataModule ldmXMLHolder;
	private String       msRutaProperties;
	private String       msUbicacion;
	private boolean		 mbEnStock;
	private Hashtable    mhtXMLPDFData;
	private PropertiesData mpd;
	private logj_lj_TrazadorAppTsm          mltLog;
	private String       msImageName;
	
	private String msNumAlb = null;
	private String msLugEnt = null;
	private String msCodOrg = null;
	private String msCodProv = null;
	private String msDesOrg = null;
	private String msDesProv = null;
	private String msEnStock = null;
	
	private int          miTypePDF;
	private Image mimageLogo; 
	
	/**
	 * Runs the whole job: when the constructor returns, the PDF has been written or an exception
	 * has been thrown. msUbicacion and the stock flag must be set before initPropiedadesInforme,
	 * which reads the data and builds the file name that paintDocument then uses.
	 */
	public PDFGeneratorInformeEntrega(BusinessObject	pbo,
								int			piTypePDF,
								String		sRutaProperties,
								boolean		bEnStock,
								logj_lj_TrazadorAppTsm	ltLog) throws Exception
	{

		miTypePDF         = piTypePDF;
		msRutaProperties  = sRutaProperties;
		mpd               = new PropertiesData(msRutaProperties);
		msUbicacion       = mpd.getProperty("documents.informes.planif.pdf.entrega");
		mbEnStock  		= bEnStock;
		// getEnStock reports this flag as "Y" or "N".
		if( mbEnStock )
		{
			msEnStock = "Y";
		}
		else
		{
			msEnStock = "N";
		} 
		
		mpd               = new PropertiesData(msRutaProperties);
		mltLog            = ltLog;
		initPropiedadesInforme(pbo);	
		paintDocument();
	}

	/**
	 * Copies the rows for one page without changing the source vector; the caller then removes
	 * them with removeVectorElements.
	 */
	private Vector getSubVector ( int     piFrom    , int     piTo      , Vector pvector) throws Exception
	{
		Vector lvectorAux = null;
		try
		{
			lvectorAux = new Vector();
			int liTo = 0;
			if(miPage == 1)
			{
				liTo = piTo - miPrimeraPag;
			}
			else
			{
				liTo = piTo;
			}
			// The upper bound is exclusive. On page 1, piTo 21 copies indices 0 to 17, which is 18 rows.
			// On later pages it copies 0 to 20, which is 21 rows. An index past the end throws,
			// and the exception is rethrown wrapped.
			for ( int li = piFrom ;
					 li < liTo  ; li++ )
				lvectorAux.addElement((Vector)pvector.elementAt(li));

			return lvectorAux;
		}
		catch (Exception e)
		{
			throw  new Exception( "SpicaPDFInformeSituacionLog getSubVector : " + e.getMessage() );
		}
	}

	/**
	 * Deletes rows piFrom through the adjusted piTo inclusive by removing at piFrom again and
	 * again, since the later rows shift down. Callers pass the chunk size minus one and call it
	 * after the page printer has advanced miPage. The page-1 reduction therefore never applies,
	 * and exactly the printed rows go; an empty chunk gives piTo -1 and nothing is removed.
	 */
	private void removeVectorElements ( int     piFrom    ,
													int     piTo      ,
													Vector pvector ) throws Exception
	{
		try
		{
			int liTo = 0;
			if(miPage == 1)
				liTo = piTo - miPrimeraPag;
			else
				liTo = piTo;
			
			for ( int li = piFrom ;
					 li <= liTo  ; li++ )
				pvector.removeElementAt ( piFrom ) ;
		}
		catch (Exception e)
		{
			throw new Exception( "SpicaPDFInformeSituacionLog removeVectorElements : " + e.getMessage() );
		}
	}


	/**
	 * Loads the report definition and the first-record fields, builds the row vectors and computes
	 * the page total. It must run before paintDocument, because the file name, the image name and
	 * the vectors come from here.
	 */
	private void initPropiedadesInforme(BusinessObject pbo)
			throws Exception
	{
		
		mltLog.trazarMSJComentario("Inicializaci\u00f3n de los datos del informe: Terminales Radio/Informes/Inf. Entrega");


		mDocumentPDF = new Document();
		mltLog.trazarMSJComentario ("mDocumentPDF");
		mpd = new PropertiesData(msRutaProperties);
		mltLog.trazarMSJComentario ("msRutaProperties" + msRutaProperties);
		// The XML data module, found through a property, supplies a table of report texts per
		// operation: the stock report uses ENTREGASTOCK and the full report uses ENTREGACOMPLETO.
		ldmXMLHolder        = SpicaPDFDataModule.getInstance(mpd.getProperty("GeneracionInformesPlanificados.xml.sentencias.informe.planif.pdf"));
		mltLog.trazarMSJComentario ("ldmXMLHolder");
		if (!mbEnStock)
		{
			mltLog.trazarMSJComentario("entra en if antes de xmlpdfdata");
			mhtXMLPDFData   = ldmXMLHolder.getOperationPDF("ENTREGACOMPLETO");
			mltLog.trazarMSJComentario("despues de xmlpdfdata if");
		}
		else
		{
			mltLog.trazarMSJComentario("entra en else antes de xmlpdfdata");
			mhtXMLPDFData   = ldmXMLHolder.getOperationPDF("ENTREGASTOCK");
			mltLog.trazarMSJComentario("despues de xmlpdfdata else");
		}
		// Any type other than SPICA_TYPE_PDF takes the HEADER_OTR image name.
		if(miTypePDF == SPICA_TYPE_PDF)
			msImageName   = mhtXMLPDFData.get("HEADER_TME").toString();
		else
			msImageName   = mhtXMLPDFData.get("HEADER_OTR").toString();
			
		msNombrePDF   		= "INF_TER_LOG" ;

		miPageRowsNum       = 21;

		mstrFooterAlign 	  = ALIGN_RIGTH;
		mstrFooterBorder  = "NO";
		int liTableHeaderColorR = 238;
		int liTableHeaderColorG = 237;
		int liTableHeaderColorB = 232;
		mcolorTableHeaderColor = new Color ( liTableHeaderColorR , liTableHeaderColorG , liTableHeaderColorB );
		
		
		msNumAlb = pbo.getValue(0, SQL_NUM_ALB);
		msLugEnt = pbo.getValue(0, SQL_LUG_ENT);
		msCodOrg = pbo.getValue(0, SQL_COD_ORG);
		msCodProv = pbo.getValue(0, SQL_COD_PROV);
		msDesOrg = pbo.getValue(0, SQL_DES_ORG);
		msDesProv = pbo.getValue(0, SQL_DES_PROV);
		
		// With NUM_ALB 123 the name becomes INF_TER_LOG123.pdf, or INF_TER_LOGSTOCK_123.pdf for
		// the stock report.
		if(!mbEnStock)
			msNombrePDF   += msNumAlb + ".pdf";
		else 
			msNombrePDF   += "STOCK_" + msNumAlb + ".pdf";
			
		msWidthsResumen = "10 50 40";

		BOtoVectores(pbo);

		// The first summary page holds 21 - 3 = 18 rows and each later page holds 21. For example,
		// 5 summary and 30 serial rows give 35 - 18 = 17, which is not a multiple of 21, so the
		// total is 1 + 0 + 1 = 2. With 18 rows the result is 0 and the total 1; with 10 rows it is
		// -8, and -8 / 21 + 1 = 1, giving 2.
		int liTotalRows = mvectorResumen.size() + mvectorContenido.size();
		liTotalRows = liTotalRows - (miPageRowsNum - miPrimeraPag);
		
		miTotalPages = 1;

		if ( ( liTotalRows % miPageRowsNum ) == 0)
			miTotalPages += (int)(liTotalRows / miPageRowsNum );
		else
			miTotalPages += (int)(liTotalRows / miPageRowsNum + 1 );

	}

	/**
	 * Groups consecutive records with equal DES and returns the number of summary rows. For
	 * example, records A(qty 1, S1), A(qty 2, S2) and B(qty 3, VACIO) give serial rows ["3 A"],
	 * [1, A, S1], [2, A, S2] and summary rows [3, A, date of A], [3, B, date of B]; B gets no
	 * title and no serial rows.
	 */
	private int BOtoVectores(BusinessObject	pbo) throws Exception
	{
		try
		{
			Vector lResumen = new Vector();
			Vector lContenido = new Vector();
			Vector laux = null;

			String lsDescAnt = null;
			String lsDesc = null;
			String lsNumSerieAnt = null;
			String lsFecha = null;
			String lsNumSerie = null;
			int lcont = 0;
			int liCant = 0;
			int liFilaGrupo = 0;
			int liNumTitulos = 0;
			int columna = 0;


			// Seeds the first group from record 0; with no records this is skipped and lsDescAnt
			// stays null.
			if(pbo.getNumReg() != 0)
			{
				lsDescAnt = pbo.getValue(lcont, SQL_DES);
				lsFecha = pbo.getValue(lcont, SQL_FEC_ENT);
				lsNumSerieAnt = pbo.getValue(lcont, SQL_NUM_SER);
			}

			while(lcont<pbo.getNumReg())
			{
				lsDesc = pbo.getValue(lcont, SQL_DES);
				lsNumSerie = pbo.getValue(lcont, SQL_NUM_SER);
				
				// For a record with the same description, its CANTIDAD is added to the group
				// total; a non-numeric value fails parseInt and is rethrown wrapped. A serial row
				// numbered within the group is added only when NUM_SER is present, not "VACIO" and
				// not blank.
				if(lsDescAnt.equals(lsDesc))
				{
					liCant = liCant + Integer.parseInt(pbo.getValue(lcont, SQL_CANTIDAD));
				
					if(lsNumSerie!= null && !lsNumSerie.equals("VACIO")&& !lsNumSerie.trim().equals(""))
					{
						columna++;
						laux = new Vector();
						laux.add(""+columna);
						laux.add(lsDescAnt);
						laux.add(lsNumSerie);
						
						lContenido.addElement(laux);
				
					}
				
					// lcont advances only in this branch; the else branch closes the group without
					// advancing, so the same record is read again as the first record of the new
					// group.
					lcont++;
				
				}
				else
				{
					// The title "quantity description" is inserted at liFilaGrupo, the index where
					// this group's serial rows began, so it comes before them. Whether a title is
					// written depends only on the serial of the group's first record.
					if(lsNumSerieAnt!= null && !lsNumSerieAnt.equals("VACIO")&&!lsNumSerieAnt.trim().equals(""))
					{
						laux = new Vector();
						laux.add(String.valueOf(liCant) + " " + lsDescAnt);
						lContenido.add(liFilaGrupo,laux);
					}
				
					laux = new Vector();
					laux.add(String.valueOf(liCant));
					laux.add(lsDescAnt);
					laux.add(lsFecha);
					lResumen.add(laux);
					liCant = 0;
					columna = 0;
					liFilaGrupo = lContenido.size();
					lsDescAnt = pbo.getValue(lcont, SQL_DES);
					lsFecha = pbo.getValue(lcont, SQL_FEC_ENT);
					// lsNumSerie here is the serial of the record that opens the new group, which
					// later decides whether that group gets a title.
					lsNumSerieAnt = lsNumSerie;
				}
			}
			// Closes the last group the same way once the records run out.
			if(lsNumSerieAnt!= null && !lsNumSerieAnt.equals("VACIO") && !lsNumSerieAnt.trim().equals(""))
			{
				laux = new Vector();
				laux.add(String.valueOf(liCant) + " " + lsDescAnt);
				lContenido.add(liFilaGrupo,laux);
			}
		
			// A final summary row is always appended; with no records it is ["0", null, null],
			// which printNoNull prints as blank cells.
			laux = new Vector();
			laux.add(String.valueOf(liCant));
			laux.add(lsDescAnt);
			laux.add(lsFecha);
			lResumen.add(laux);
			
			liNumTitulos = lResumen.size();
			mvectorResumen = lResumen;
			mvectorContenido = lContenido;
			return liNumTitulos;
		}
		catch (Exception e)
		{
			throw  new Exception( "SpicaPDFInformeSituacionLog BOtoVectores : " + e.getMessage() );
		}
	}

	/**
	 * Numbering by the library is off (false), since the text from darCadenaFooter already carries
	 * the page count. An unknown alignment key falls back to centre.
	 */
	private HeaderFooter darFooter() throws Exception
	{
		try
		{

			HeaderFooter footer = new HeaderFooter(darCadenaFooter(),false);
			if (!mstrFooterBorder.equals(YES))
				footer.setBorder(Rectangle.NO_BORDER);

			if (mstrFooterAlign.equals(ALIGN_LEFT))
				footer.setAlignment(HeaderFooter.ALIGN_LEFT);
			else if (mstrFooterAlign.equals(ALIGN_CENTER))
				footer.setAlignment(HeaderFooter.ALIGN_CENTER);
			else if (mstrFooterAlign.equals(ALIGN_RIGTH))
				footer.setAlignment(HeaderFooter.ALIGN_RIGHT);
			else
				footer.setAlignment(HeaderFooter.ALIGN_CENTER);

			footer.setBackgroundColor(mcolorTableHeaderColor);
			return footer;
		}

		catch (Exception e)
		{
			throw  new Exception( "SpicaPDFInformeSituacionLog darFooter : " + e.getMessage() );
		}
	}

	/**
	 * Builds one row per vector entry with three cells each; every row needs at least three
	 * elements or get fails and the exception is rethrown wrapped. printPageResumen passes a
	 * border of 0.
	 */
	private Table darTablaResumen ( Vector pvector,
												int piBorderCell ) throws Exception
	{
		Font       lfFuente = new Font(getFontFamily(mstrTableFontFamily),getInt(mstrTableFontSize),getFontStyle(mstrTableFontStyle));
		try
		{
			int liNumColumns = 3;
			int liNumRows    = pvector.size();

			Table ltable = new Table(liNumColumns,liNumRows);


			Cell lcell     = null;

			for (int i=0;i<liNumRows;i++)
			{
				Vector lvectorAux       = (Vector)pvector.get(i);
	
				for (int j=0;j<liNumColumns;j++)
				{
					lcell = new Cell( new Phrase( printNoNull(lvectorAux.get(j)) , lfFuente  )  );
					lcell.setBorderWidth(piBorderCell);
					lcell.setHorizontalAlignment ( darAlineacionResumenColumna( j )    );
					ltable.addCell( lcell  );
				}
			}
			

			return ltable;

		}
		catch (Exception e)
		{
			throw  new Exception( "SpicaPDFInformeSituacionLog darTablaResumen : " + e.getMessage() );
		}
	}

	/**
	 * Turns the serial rows into a list of tables, in order. A title row becomes its own
	 * one-column table (a thin blank line, then the title) and first closes any open group table.
	 * The following multi-cell rows fill a new table whose column count comes from the first of
	 * them, until the next title or the end.
	 */
	private Vector darTablaContenido(Vector pvector , int piBorderCell) throws Exception
	{
		Font       lfFuente = new Font(getFontFamily(mstrTableFontFamily),getInt(mstrTableFontSize),getFontStyle(mstrTableFontStyle));
		Vector ltables = new Vector();
		Vector lvFilaAux = null;
		Cell lcell     = null;
		Table ltableAux = null;
		try
		{
			int pVectorSize = pvector.size();
			for(int i = 0; i < pVectorSize; i++)
			{	
				lvFilaAux = (Vector)pvector.get(i);
				// A single-cell row is a group title that closes the previous group table
				if(lvFilaAux.size() == 1)
				{
					if(ltableAux != null)
					{
						ltables.addElement(ltableAux);
						// Widths are set after adding; the vector holds the same Table object, so
						// the change still shows. Only group tables are passed here, since
						// customizeTableContenido sets three widths.
						customizeTableContenido ( ltableAux );
					}
					
					ltableAux = new Table(1);
					ltableAux.addCell(darLineaBlanco(ltableAux.columns(), 0));
					lcell = new Cell( new Phrase( printNoNull(lvFilaAux.get(0)) , lfFuente  )  );
					lcell.setBorderWidth(piBorderCell);
					lcell.setHorizontalAlignment ( darAlineacionResumenColumna( 0 )    );
					lcell.setVerticalAlignment(Element.ALIGN_MIDDLE);
					ltableAux.addCell( lcell  );

					ltableAux.setPadding ( 1 );
					ltableAux.setSpacing ( 1 );
					ltableAux.setBorderWidth ( 0 );
					ltables.addElement(ltableAux);
					ltableAux = null;
					
				}
				else
				{
					if(ltableAux == null)
						ltableAux = new Table(lvFilaAux.size());
					int liFilaAuxSize = lvFilaAux.size();
					for(int j = 0; j < liFilaAuxSize; j++)
					{
						lcell = new Cell( new Phrase( printNoNull(lvFilaAux.get(j)) , lfFuente  )  );
						lcell.setBorderWidth(piBorderCell);
						lcell.setHorizontalAlignment ( darAlineacionResumenColumna( j )    );
						ltableAux.addCell( lcell  );
					}
				}
			}
			if(ltableAux!=null)
			{
				ltables.addElement(ltableAux);
				customizeTableContenido ( ltableAux );
			}
			
			return ltables;

		}
		catch (Exception e)
		{
			throw  new Exception( "SpicaPDFInformeSituacionLog darTablaContenido : " + e.getMessage() );
		}

	}	

	/**
	 * Loads the logo from the logo-path property plus the image name chosen in
	 * initPropiedadesInforme, so it must run after that; Image.getInstance throws if the file
	 * cannot be read, which fails the job. The header is two empty borderless cells, the first
	 * shaded, and it is added at the top of each page.
	 */
	private void initHeader() throws Exception
	{

		try
		{
			StringBuffer lsbImageUrl = new StringBuffer();
			lsbImageUrl.append(mpd.getProperty(CTE_LOGO_PATH_KEY));
			lsbImageUrl.append(msImageName );
			mimageLogo = Image.getInstance(lsbImageUrl.toString());

			mtableHeader = new Table(1);
			mtableHeader.setBorderWidth ( 0 );
			mtableHeader.setWidth       ( 100f );
			mtableHeader.setPadding     ( 6 );
			mtableHeader.setSpacing     ( 0 );
	
			Cell cellVacia = new Cell("");
			cellVacia.setBorder(Rectangle.NO_BORDER);
			cellVacia.setBackgroundColor(mcolorTableHeaderColor);
			mtableHeader.addCell(cellVacia);
	
			cellVacia = new Cell("");
			cellVacia.setBorder(Rectangle.NO_BORDER);
			mtableHeader.addCell(cellVacia);
		}
		catch (Exception e)
		{
			throw  new Exception( "SpicaPDFInformeSituacionLog initHeader : " + e.getMessage() );
		}
	}
	
	/**
	 * Title block for the first summary page: a 25/75 table of the organisation, dependency and
	 * delivery place labels with their values, where a null value gives an empty cell. Then come
	 * three thin blank lines, the boxed MATERIAL DEPOSITADO heading across both columns and one
	 * more blank line.
	 */
	private void initHeaderResumen() throws Exception
	{
		try 
		{
			mtableTituloResumen = new Table(2,5);
			mtableTituloResumen.setBorderWidth(0);
			mtableTituloResumen.setWidth(100);
			mtableTituloResumen.setSpacing(2);
			
			int[] liWidths = {25,75};			
			mtableTituloResumen.setWidths(liWidths);

			Cell cellAOrg = new Cell("ORGANIZACI\u00d3N:");
			cellAOrg.setBorderWidth ( 0f );
			cellAOrg.setHorizontalAlignment ( Element.ALIGN_LEFT );
			cellAOrg.setBackgroundColor(mcolorTableHeaderColor);
			mtableTituloResumen.addCell(cellAOrg);
			
			Cell cellBOrg = null;
			if(msDesOrg == null)
				cellBOrg = new Cell();
			else
				cellBOrg = new Cell(msDesOrg);
			
			cellBOrg.setBorderWidth ( 0f );
			cellBOrg.setHorizontalAlignment ( Element.ALIGN_LEFT );
			cellBOrg.setBackgroundColor(mcolorTableHeaderColor);
			mtableTituloResumen.addCell(cellBOrg);

			Cell cellAProv = new Cell("DEPENDENCIA:");
			cellAProv.setBorderWidth ( 0f );
			cellAProv.setHorizontalAlignment ( Element.ALIGN_LEFT );
			cellAProv.setBackgroundColor(mcolorTableHeaderColor);
			mtableTituloResumen.addCell(cellAProv);
			
			Cell cellBProv = null;
			if(msDesProv == null)
				cellBProv = new Cell();
			else
				cellBProv = new Cell(msDesProv);
			cellBProv.setBorderWidth ( 0f );
			cellBProv.setHorizontalAlignment ( Element.ALIGN_LEFT );
			cellBProv.setBackgroundColor(mcolorTableHeaderColor);
			mtableTituloResumen.addCell(cellBProv);
			
			
			Cell cellA = new Cell("LUGAR DE ENTREGA:");
			cellA.setBorderWidth ( 0f );
			cellA.setHorizontalAlignment ( Element.ALIGN_LEFT );
			cellA.setBackgroundColor(mcolorTableHeaderColor);
			mtableTituloResumen.addCell(cellA);
			
			Cell cellB = null;
			if(msLugEnt == null)
				cellB = new Cell();
			else
				cellB = new Cell(msLugEnt);
			cellB.setBorderWidth ( 0f );
			cellB.setHorizontalAlignment ( Element.ALIGN_LEFT );
			cellB.setBackgroundColor(mcolorTableHeaderColor);
			mtableTituloResumen.addCell(cellB);

			mtableTituloResumen.addCell(darLineaBlanco(2, 0));
			mtableTituloResumen.addCell(darLineaBlanco(2, 0));
			mtableTituloResumen.addCell(darLineaBlanco(2, 0));

			Cell cellC = new Cell("MATERIAL DEPOSITADO");
			cellC.setBorderWidth ( 1f );
			cellC.setColspan( 2 );
			cellC.setHorizontalAlignment ( Element.ALIGN_CENTER );
			mtableTituloResumen.addCell(cellC);
			
			mtableTituloResumen.addCell(darLineaBlanco(2, 0));
		}
		catch (Exception e)
		{
			throw  new Exception( "SpicaPDFInformeSituacionLog initHeaderResumen : " + e.getMessage() );
		}
	}

	/**
	 * Uses the same "10 50 40" widths as customizeTableResumen, so the headings line up with the
	 * summary rows below them.
	 */
	private void initHeaderTableResumen() throws Exception
	{
		try
		{
			mtableCabeceraResumen = new Table(3,2);
			mtableCabeceraResumen.setWidths( getIntArray(msWidthsResumen) );
			mtableCabeceraResumen.setBorderWidth ( 1 );
			mtableCabeceraResumen.setWidth       ( 100f );
			mtableCabeceraResumen.setSpacing     ( 1 );

			Cell cell = null;
			
			cell = new Cell ( "Cantidad" );
			cell.setBorderWidth             	   ( 0 );
			cell.setHorizontalAlignment ( Element.ALIGN_CENTER );
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			mtableCabeceraResumen.addCell ( cell         );
			
			cell = new Cell ( "Concepto" );
			cell.setBorderWidth             	   ( 0 );
			cell.setHorizontalAlignment ( Element.ALIGN_CENTER );
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			mtableCabeceraResumen.addCell ( cell         );
			
			cell = new Cell ( "Fecha entrega" );
			cell.setBorderWidth             	   ( 0 );
			cell.setHorizontalAlignment ( Element.ALIGN_CENTER );
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			mtableCabeceraResumen.addCell ( cell         );
			
		}
		catch (Exception e)
		{
			throw  new Exception( "SpicaPDFInformeSituacionLog initHeaderTableResumen : " + e.getMessage() );
		}
	}	

	/**
	 * Heading for the serial section: three thin blank lines, then a boxed heading. It is added
	 * before the first serial chunk.
	 */
	private void initHeaderContenido() throws Exception
	{
		try 
		{
			mtableTituloContenido = new Table(1,3);
			mtableTituloContenido.setBorderWidth(0);
			mtableTituloContenido.setWidth(100);
			mtableTituloContenido.setSpacing(2);
			
			mtableTituloContenido.addCell(darLineaBlanco(1, 0));
			mtableTituloContenido.addCell(darLineaBlanco(1, 0));
			mtableTituloContenido.addCell(darLineaBlanco(1, 0));
			

			Cell cellA = new Cell("N\u00daMEROS DE SERIE");
			cellA.setBorderWidth ( 1f );
			cellA.setHorizontalAlignment ( Element.ALIGN_CENTER );
			mtableTituloContenido.addCell(cellA);
		}
		catch (Exception e)
		{
			throw  new Exception( "SpicaPDFInformeSituacionLog initHeaderContenido : " + e.getMessage() );
		}
	}

	/**
	 * The order matters: openPaint opens the document and writes the cover, paintResumen and
	 * paintContenido add pages after it, and closePaint finishes the file.
	 */
	private void managedDocument() throws Exception
	{
		openPaint();

		paintResumen();

		paintContenido();

		closePaint();
	}

	private void openPaint() throws Exception
	{

		// The cover title comes from TITULO_FIRST_PAGE of the chosen operation, in 48 pt bold
		// Helvetica.
		Paragraph lphParagraphTitle = new Paragraph( mhtXMLPDFData.get("TITULO_FIRST_PAGE").toString(), 
													FontFactory.getFont("Helvetica", 48, Font.BOLD));    
		lphParagraphTitle.setAlignment(ALIGN_CENTER);

		try
		{
			mDocumentPDF.open();
			mDocumentPDF.add(mtableHeader);
			
			paintLogo();
			
			// Six empty borderless cells with padding 7 push the title down the page.
			Table ltableGap = new Table (1);
			ltableGap.setPadding(7);
			ltableGap.setBorderWidth(0);
	
			Cell cellGap = new Cell("");
			cellGap.setBorder(Rectangle.NO_BORDER);
			ltableGap.addCell(cellGap);
			cellGap = new Cell("");
			cellGap.setBorder(Rectangle.NO_BORDER);
			ltableGap.addCell(cellGap);
			cellGap = new Cell("");
			cellGap.setBorder(Rectangle.NO_BORDER);
			ltableGap.addCell(cellGap);
			cellGap = new Cell("");
			cellGap.setBorder(Rectangle.NO_BORDER);
			ltableGap.addCell(cellGap);
			cellGap = new Cell("");
			cellGap.setBorder(Rectangle.NO_BORDER);
			ltableGap.addCell(cellGap);
			cellGap = new Cell("");
			cellGap.setBorder(Rectangle.NO_BORDER);
			ltableGap.addCell(cellGap);
			mDocumentPDF.add(ltableGap);
	
			// Three columns of 1/98/1: the shaded right-hand cell in each of the three rows forms
			// a strip beside the centred title, and the empty colspan cells fill the other rows.
			Table ltableTitle = new Table (3);
			int[] liWidths = {1,98,1};			
			ltableTitle.setWidths(liWidths);
			ltableTitle.setBorderWidth ( 0f );
			ltableTitle.setWidth       ( 100f );
			ltableTitle.setPadding     (0f);
			ltableTitle.setSpacing     (0f);
			
			Cell cellTitle6 = new Cell("");
			cellTitle6.setBorder(Rectangle.NO_BORDER);
			cellTitle6.setColspan( 2 );
			ltableTitle.addCell(cellTitle6);
			
			Cell cellTitle7 = new Cell("");
			cellTitle7.setBackgroundColor(mcolorTableHeaderColor);
			cellTitle7.setBorder(Rectangle.NO_BORDER);
			ltableTitle.addCell(cellTitle7);

			Cell cellTitle1 = new Cell("");
			cellTitle1.setBorder(Rectangle.NO_BORDER);
			ltableTitle.addCell(cellTitle1);
			
			Cell cellTitle2 = new Cell(lphParagraphTitle);
			cellTitle2.setBorder(Rectangle.NO_BORDER);
			cellTitle2.setHorizontalAlignment ( ALIGN_CENTER );
			cellTitle2.setVerticalAlignment(Element.ALIGN_MIDDLE);
			ltableTitle.addCell(cellTitle2);
			
			Cell cellTitle3 = new Cell("");
			cellTitle3.setBackgroundColor(mcolorTableHeaderColor);
			cellTitle3.setBorder(Rectangle.NO_BORDER);
			ltableTitle.addCell(cellTitle3);
			
			Cell cellTitle4 = new Cell("");
			cellTitle4.setBorder(Rectangle.NO_BORDER);
			cellTitle4.setColspan( 2 );
			ltableTitle.addCell(cellTitle4);

			Cell cellTitle5 = new Cell("");
			cellTitle5.setBackgroundColor(mcolorTableHeaderColor);
			cellTitle5.setBorder(Rectangle.NO_BORDER);
			ltableTitle.addCell(cellTitle5);

			mDocumentPDF.add(ltableTitle);
		}
		catch (DocumentException e)
		{
			throw  new Exception( "SpicaPDFInformeSituacionLog openPaint : " + e.getMessage() );
		}

		// Sets the footer while miPage is still 1, for the cover.
		printFooter();
	}

	private void closePaint() throws Exception
	{
		mDocumentPDF.close();
	}

	/**
	 * Pages the summary. With 40 rows the first chunk is 18 rows; 22 rows are left, which is more
	 * than 21, so a chunk of 21 follows and the last row prints alone. With 20 rows the else
	 * branch prints all 20 on the first page.
	 */
	private void paintResumen() throws Exception
	{
		if ( miPageRowsNum < mvectorResumen.size())
		{
			Vector lvectorPageRows = new Vector();
	
			do
			{
				lvectorPageRows = getSubVector(0, miPageRowsNum, mvectorResumen);
				printPageResumen(lvectorPageRows);
				removeVectorElements(0,lvectorPageRows.size() - 1,mvectorResumen);
			}
		  	while ( mvectorResumen.size() > miPageRowsNum);
	
			printPageResumen(mvectorResumen);
	
		}
		else
			printPageResumen(mvectorResumen);
	}

	/**
	 * Serial rows continue on the page holding the last summary chunk, under the section heading
	 * (pbNewPage false). By now mvectorResumen holds only that last chunk, so its size measures
	 * the rows already used there. Later chunks of 21 rows each get a new page, and when all
	 * serial rows fit, they all go on that page.
	 */
	private void paintContenido() throws Exception
	{
		Vector lvectorPageRows = null;
		if((miPageRowsNum-(mvectorResumen.size()+1)<mvectorContenido.size()))
		{
			int liNumFilasRestan=0;
			// miPage 2 means the whole summary fitted on page 1, so the title block rows are also
			// taken from the space left. For example, 5 summary rows give 21 - (5+3+1) = 12, and
			// indices 0 to 11 are copied.
			if(miPage == 2)
				liNumFilasRestan = miPageRowsNum-(mvectorResumen.size() + miPrimeraPag+1);
			else
				liNumFilasRestan = miPageRowsNum-(mvectorResumen.size()+1);
			
			// The guard above keeps this row count below the vector size. A negative value yields
			// an empty chunk, so only the section title lands on that page.
			lvectorPageRows = getSubVector(0, liNumFilasRestan, mvectorContenido);
			printPageContenido(lvectorPageRows, false);
			removeVectorElements(0,lvectorPageRows.size() - 1,mvectorContenido);
	
			if ( miPageRowsNum < mvectorContenido.size())
			{
				do
				{
					lvectorPageRows = getSubVector(0, miPageRowsNum, mvectorContenido);
					printPageContenido(lvectorPageRows, true);
					removeVectorElements(0,lvectorPageRows.size() - 1,mvectorContenido);
				}
				while ( mvectorContenido.size() > miPageRowsNum);
	
				printPageContenido(mvectorContenido, true);
	
			}
			else
				printPageContenido(mvectorContenido, true);
		}
		else
			printPageContenido(mvectorContenido, false);
	}	
	
	/**
	 * Each call starts a new page (the first call ends the cover) and repeats the header and logo.
	 * Only on miPage 1 does it add the title block and column headings. miPage is advanced before
	 * printFooter, so the footer text carries the new number.
	 */
	private void printPageResumen ( Vector pvector ) throws Exception
	{

		try
		{

			mDocumentPDF.newPage();
			
			mDocumentPDF.add(mtableHeader);
			
			paintLogo();
			
			if(miPage == 1)
			{
				mDocumentPDF.add(mtableTituloResumen);
				mDocumentPDF.add(mtableCabeceraResumen);	
			}
	
			Table ltable = darTablaResumen(pvector,0);
	
			customizeTableResumen ( ltable );
	
			mDocumentPDF.add ( ltable );
			miPage++;
			printFooter();
		}
		catch (Exception e)
		{
			throw  new Exception( "SpicaPDFInformeSituacionLog printPageResumen : " + e.getMessage() );
		}
	}

	/**
	 * pbNewPage true starts a new page with header and logo and advances miPage; false continues
	 * the current page under the serial heading. The tables from darTablaContenido are added in
	 * order, with a cell border of 1.
	 */
	private void printPageContenido ( Vector pvector , boolean pbNewPage )
	{
		try
		{
			if (pbNewPage)
			{
				mDocumentPDF.newPage();
				mDocumentPDF.add(mtableHeader);
				
				paintLogo();
				
				miPage++;
			}
			else
			{
				mDocumentPDF.add(mtableTituloContenido);
			}
	
			
			Vector ltable = darTablaContenido(pvector,1);
			Table lt = null;
			int liTableSize = ltable.size();
			for ( int li = 0 ; li < liTableSize ; li++)
			{
				lt = (Table)ltable.get(li);
				mDocumentPDF.add(lt);
			}
			
			printFooter();
		}
		catch (Exception e)
		{
		}
	}	

	private void printFooter() throws Exception
	{
		mDocumentPDF.setFooter( darFooter() );
	}

	/**
	 * Column 1 (the description) is left aligned; every other column is centred, including the
	 * single title cell at column 0.
	 */
	private int darAlineacionResumenColumna (int piColumna)
	{
		if(piColumna == 1)
			return Element.ALIGN_LEFT;
		
		return Element.ALIGN_CENTER;
	}

	/**
	 * Applies the "10 50 40" widths, meant for a three-column table.
	 */
	private void customizeTableResumen ( Table ptable ) throws Exception
	{
		try
		{
			
			ptable.setWidths( getIntArray(msWidthsResumen) );

			ptable.setPadding ( 2 );
			ptable.setSpacing ( 2 );
			ptable.setWidth   ( 100f );
		}
		catch (DocumentException e)
		{
			throw  new Exception( "SpicaPDFInformeSituacionLog customizeTable : " + e.getMessage() );
		}
	}
		
	private void customizeTableContenido ( Table ptable ) throws Exception
	{
		try
		{
				ptable.setWidths( getIntArray(msWidthsResumen) );

			ptable.setPadding ( 2 );
			ptable.setSpacing ( 2 );
			ptable.setWidth   ( 100f );
		}
		catch (DocumentException e)
		{
			throw  new Exception( "SpicaPDFInformeSituacionLog customizeTable : " + e.getMessage() );
		}
	}	
	
	/**
	 * Formats the current time in the default time zone; four or more pattern letters give full
	 * names, so the footer shows the full Spanish day and month names.
	 */
	public static String getFormattedDate(String format, Locale plocale)
	{
		SimpleDateFormat lSimpleDateFormat = new SimpleDateFormat(format, plocale);
		lSimpleDateFormat.setTimeZone(TimeZone.getDefault());
		StringBuffer lDateStrBuf = lSimpleDateFormat.format(new Date(), new StringBuffer(), new FieldPosition(0));
		return lDateStrBuf.toString();
	}
	
	/**
	 * Pads between the date and the page text so they spread across the page, guessing 5 points
	 * per character. For example, on a page 595 points wide with 40 characters of text, (595 - 0 -
	 * 200) / 5 = 79 spaces. When the text is wider than the page the count is negative and no
	 * spaces are added.
	 */
	private Phrase darCadenaFooter ( ) throws Exception
	{
		String lsFecha = getFormattedDate("EEEEEEEEEEEEEEEE dd 'de' MMMMMMMMMMMMMMMMM 'de' yyyy", new java.util.Locale("es","ES"));
		String lsPaginas = "P\u00e1gina " + String.valueOf(miPage) + " de " + String.valueOf(miTotalPages);

		float lfMargenes = 0f;
		float lfLiterales   = (lsFecha.length() + lsPaginas.length()) * 5;
		float lfEspacios  = (mDocumentPDF.getPageSize().width() - lfMargenes - lfLiterales) / 5;
		
		StringBuffer lsbEspacios = new StringBuffer();
		for (int li = 1 ; li <= (int) lfEspacios ; li++)
			lsbEspacios.append(" ");

		StringBuffer lsFooter = new StringBuffer();
		lsFooter.append(lsFecha);
		lsFooter.append(lsbEspacios.toString());
		lsFooter.append(lsPaginas);

		return new Phrase(lsFooter.toString());
	}

	/**
	 * The output path is msUbicacion + "TME" or "OTR" + "_" + msNombrePDF. The writer is bound to
	 * the document before the tables are built and before managedDocument opens and paints it.
	 */
	private void paintDocument() throws Exception
	{
		mltLog.trazarMSJComentario("Creaci\u00f3n del documento PDF del informe: Terminales Radio/Informes/Inf. Entrega");
		
		StringBuffer lsb = new StringBuffer (msUbicacion);
		switch (miTypePDF)
		{
			case SPICA_TYPE_PDF:
				lsb.append("TME");
				break;		
			case SIRDEE_TYPE_PDF:
				lsb.append("OTR");
				break;		
			default:
				lsb.append("TME");
				break;		
		}
		lsb.append("_");
		lsb.append(msNombrePDF);
		mltLog.trazarMSJComentario ( "SpicaPDFInformeSituacionLog createPDFFile : " + lsb.toString() );
		// The stream is created outside the try, so a failure to create it throws before any
		// cleanup is needed.
		FileOutputStream lfosPDF = new FileOutputStream(lsb.toString());
		try
		{
		pdfWriter = PdfWriter.getInstance(mDocumentPDF,lfosPDF);
		
	 
		initHeader();
		
		initHeaderResumen();

		initHeaderTableResumen();
		initHeaderContenido();

		managedDocument();
		}
		catch (Exception e)
		{
			// Any failure closes the document if it is open, closes the stream and deletes the
			// partial file, then rethrows the original exception.
			try
			{
				if (mDocumentPDF.isOpen())
					mDocumentPDF.close();
			}
			catch (Exception ex)
			{
			}
			lfosPDF.close();
			new File(lsb.toString()).delete();
			throw e;
		}
	}
	
	/**
	 * Places the logo at an absolute position in points from the bottom-left corner, near the top
	 * right of the default A4 page; it is called on each page after the header table.
	 */
	private void paintLogo()
	{
			try
			{
		       mimageLogo.setAbsolutePosition(440f, 773f);
		       mDocumentPDF.add(mimageLogo);
	    	}
			catch (Exception e)
			{
			}
	}

	public String getNumAlb()
	{
		return msNumAlb;
	}
	
	public String getCodOrg()
	{
		return msCodOrg;
	}
	
	public String getCodProv()
	{
		return msCodProv;
	}
	
	/**
	 * Returns only the file name, without the location or the TME/OTR prefix that paintDocument
	 * adds.
	 */
	public String getNombrePDF()
	{
		return msNombrePDF;
	}
	
	public String getEnStock()
	{
		return msEnStock;
	}	
	
	/**
	 * Unknown names fall back to Times Roman.
	 */
	protected int getFontFamily (String pstrFontFamily)
	{
		int lintFontFamily;

		if ( pstrFontFamily.equals ( COURIER ) )
			lintFontFamily = Font.COURIER;
	
		else if ( pstrFontFamily.equals ( HELVETICA ) )
			lintFontFamily = Font.HELVETICA;
	
		else if ( pstrFontFamily.equals ( TIMES_NEW_ROMAN ) )
			lintFontFamily = Font.TIMES_ROMAN;
	
		else
			lintFontFamily = Font.TIMES_ROMAN;
	
		return lintFontFamily;
	}
	/**
	 * Throws NumberFormatException for text that is not a number.
	 */
	protected int getInt ( String lstr )
	{
		int lintAux = Integer.parseInt ( lstr );
		return lintAux;
	}
	
	/**
	 * Unknown names fall back to the normal style.
	 */
	protected int getFontStyle (String pstrFontStyle)
	{
		int lintFontStyle;

		if ( pstrFontStyle.equals ( BOLD ) )
			lintFontStyle = Font.BOLD;
	
		else if ( pstrFontStyle.equals ( BOLDITALIC ) )
			lintFontStyle = Font.BOLDITALIC;
	
		else if ( pstrFontStyle.equals ( ITALIC ) )
			lintFontStyle = Font.ITALIC;
	
		else
			lintFontStyle = Font.NORMAL;
	
		return lintFontStyle;
	}

	/**
	 * Null becomes a single space so the cell has content; any other value must be a String or the
	 * cast fails.
	 */
	protected String printNoNull(Object poData) throws Exception
	{
		if (poData==null)
			return new String (" ");
		return (String) poData;
	}

	/**
	 * A one-space cell in 2 pt type acts as a thin blank line spanning piColspan columns.
	 */
	protected Cell darLineaBlanco( int piColspan , int piBorder ) throws Exception
	{
		Cell cell = null;
		try
		{
			Font lfFuenteEspacio = new Font(
					getFontFamily(TIMES_NEW_ROMAN),
					getInt("2"),
					getFontStyle(NORMAL));
			cell = new Cell ( new Phrase ( " ", lfFuenteEspacio ) );
			cell.setBorderWidth( piBorder       );
			cell.setColspan( piColspan  );
	
			return cell;
		}
		catch (Exception e)
		{
			throw new Exception( e.getMessage() );
		}
	}
		
	/**
	 * Splits on whitespace, so "10 50 40" gives {10, 50, 40}; a token that is not a number throws
	 * from getInt.
	 */
	protected int[] getIntArray ( String pstrNumbers )
	{
		StringTokenizer lst = new StringTokenizer ( pstrNumbers );
		int[] mIntArray = new int[lst.countTokens()];
		int ind=0;

		while ( lst.hasMoreTokens() )
		{
			mIntArray[ind] = getInt ( lst.nextToken() );
			ind++;
		}

		return mIntArray;
	}
	
}
