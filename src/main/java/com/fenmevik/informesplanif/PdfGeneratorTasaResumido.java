/*
 * Builds a landscape A4 PDF report of per-organization failure rates with iText and writes it to a
 * folder named in the properties file. The constructor reads labels, fonts, colors and sizes from
 * the properties file and from the "TASARESUMIDO" XML settings, and splits the "month/year" date.
 * launchGeneracionInforme builds the file name, runs generatePDF and returns a two-element
 * status/path Vector. generatePDF adds content in a fixed order: a cover, the
 * organization/dependency filter table, a page with the month, accumulated and forecast tables,
 * and sometimes a rate chart. The document and writer are fields set in generatePDF, so the
 * private page builders only work during that call.
 */
package com.fenmevik.informesplanif;

import com.lowagie.text.Cell;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.PdfWriter;
import com.fenmevik.Utils;
import com.fenmevik.reports.graphics.GeneratePdfHeader;
import com.fenmevik.reports.graphics.XYChartGenerator;
import com.services.tools.PropertiesData;
import com.services.tools.xmltools.SpicaPDFDataModule;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.awt.Color;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

/**
 * Esta clase define la creacion del PDF a generar para los informes planificados. 
 * Para ello se utiliza la librería de itext.
 */
public class PdfGeneratorTasaResumido
{
    /**
     * Incident data keyed by organization; when null, a "no data" page replaces the tables and the
     * chart is skipped.
     */
    private IncidenciasOrgData mincOrgData;
    /**
     * Holds the numeric month text from the date at first, then the month name looked up in the
     * constructor; titles and Utils.getNumMes use the name.
     */
    private String msMes;
    /**
     * Year text after the slash; the chart keeps the characters from index 2 on, so it must have
     * at least three characters.
     */
    private String msAnio;
    /**
     * Compared with the entity properties to pick the header image, and also appended to the
     * output file name.
     */
    private String msEntidad;
    /**
     * Display label taken from the XML, not the raw equipment type passed to the constructor;
     * stays null when the type matches none of the four configured properties.
     */
    private String msTipoEquipo;
    private PropertiesData mpd;
    /**
     * Path of the properties file, kept so the header generator can read the same file.
     */
    private String msRutaProperties;
    /**
     * Header image chosen by entity; stays null when the entity matches neither configured value.
     */
    private String msImageName;
    /**
     * Settings for the "TASARESUMIDO" operation; generateSecondPage loads them again, and the
     * chart colors are read from that second load.
     */
    private Hashtable mhtXMLPDFData;
    /**
     * Month name list used to turn the numeric month into its name.
     */
    private Vector mvMeses;
    /**
     * Full output path (folder property plus generated name); it is returned to the caller even
     * when generation fails.
     */
    private String msRutaFichero;
    /**
     * DecimalFormat pattern from the properties; calcularTasa builds its own formatter from it, so
     * both rate formats stay the same.
     */
    private String msFormatoTasas; 
    // Para el trazador
  	private logj_lj_TrazadorAppTsm mltLog;
  	
  	//Para las tablas
    private Font mfFuenteCab;
    private Font mfFuenteOrgs;
    /**
     * These three are set only when the XML holds exactly HELVETICA, NORMAL and white; any other
     * value leaves the Java default (0 or null).
     */
    private int miFamiliaFuente;
    private int miEstiloFuente2;
    private Color mcColorFuente1;
  	
  	//Para los graficos
  	private int miImageInc;
  	/**
  	 * Only its size is read, as the starting row count of the organization/dependency tables.
  	 */
  	private Vector mvOrgDep;
  	/**
  	 * Rows of the filter table, each a Vector with the organization at index 0 and a dependency at
  	 * index 1; rows of one organization must be adjacent, because each change of organization
  	 * closes a table row.
  	 */
  	private Vector mvOrgDepPDF;
  	
  	//Para el documento propiamente dicho.
  	private Document ldocDocument;
  	/**
  	 * Set in generatePDF; paintTableOrgDep uses it to test whether the growing table still fits
  	 * the page.
  	 */
  	private PdfWriter mpdfwriter = null; //Para el fitspage.
  	/**
  	 * Rate formatter with at least one integer and one fraction digit, so 0.5 prints with a
  	 * leading zero and 3 prints with one decimal.
  	 */
  	private DecimalFormat mobjDecimal;
  	/**
  	 * Page event registered on the writer so the header is drawn on the pages; also used by
  	 * createHeader.
  	 */
  	private GeneratePdfHeader mgpHeader; 

	/**
	 * Throws if the date has no slash, if IMAGE_INC or TAMANIO_LETRA_PAG2 are not numbers, or if
	 * the FONT_FAMILY, FONT_TYPE2 or FONT_COLOR1 keys are missing from the XML data.
	 */
	public PdfGeneratorTasaResumido( String psRuta, String psFecha, String psEntidad,String psTipoEquipo,IncidenciasOrgData pincOrgData, logj_lj_TrazadorAppTsm ltLog,Vector lvOrgDep,Vector lvOrgDepPDF ) throws Exception
	{
	    mvMeses = Utils.setNamesMonth();
	    mincOrgData = pincOrgData;
	    msEntidad = psEntidad;
	    msRutaProperties = psRuta;
	    // The date must be "month/year": without a slash indexOf returns -1 and substring(0, -1)
	    // throws StringIndexOutOfBoundsException.
	    msMes = psFecha.substring( 0, psFecha.indexOf( "/" ) );
	    msAnio = psFecha.substring( psFecha.indexOf( "/" ) + 1, psFecha.length() );
	    // Leo de properties.
	    mpd = new PropertiesData( msRutaProperties );
	    // Must run after the split above, since it replaces the numeric month with its name.
	    msMes = Utils.getNameMonth( msMes, mvMeses );
	    mltLog = ltLog;
	    mvOrgDep = lvOrgDep;
	    mvOrgDepPDF = lvOrgDepPDF;
	    //Obtengo los datos del PDF desde el XML.
	    SpicaPDFDataModule ldmXMLHolder = SpicaPDFDataModule.getInstance( mpd.getProperty( "GeneracionInformesPlanificados.xml.sentencias.informe.planif.pdf" ) );
		mhtXMLPDFData = ldmXMLHolder.getOperationPDF("TASARESUMIDO");
		
		//Rellenamos el tipo de cabecera a mostrar
		//*********************************************
		if ( msEntidad.equals( mpd.getProperty( "spica.entity.tme" ) ) )
			msImageName = mhtXMLPDFData.get("HEADER_TME").toString();
		else if ( msEntidad.equals( mpd.getProperty( "spica.entity.otr" ) ) )
			msImageName = mhtXMLPDFData.get("HEADER_OTR").toString();
		//*********************************************
		
		//Rellenamos el tipo de equipo a mostrar
		//*********************************************
		if ( psTipoEquipo.equals( mpd.getProperty( "spica.tipo.equipo.terminal" ) ) )
			msTipoEquipo = mhtXMLPDFData.get("TIPO_TERMINAL").toString();
		else if ( psTipoEquipo.equals( mpd.getProperty( "spica.tipo.equipo.accesorio" ) ) )
			msTipoEquipo = mhtXMLPDFData.get("TIPO_ACCESORIO").toString();
		else if ( psTipoEquipo.equals( mpd.getProperty( "spica.tipo.equipo.ampcobertura" ) ) )
			msTipoEquipo = mhtXMLPDFData.get("TIPO_AMPCOBERTURA").toString();
		else if ( psTipoEquipo.equals( mpd.getProperty( "spica.tipo.equipo.lte" ) ) )
			msTipoEquipo = mhtXMLPDFData.get("TIPO_LTE").toString();
		//*********************************************
		
		//Rellenamos tambien los datos de las fuentes.
		//*********************************************
		//Familia de las fuentes.
		if (( mhtXMLPDFData.get("FONT_FAMILY")).equals( "HELVETICA" )) {
			miFamiliaFuente = Font.HELVETICA;
		}
		//Estilo de las fuentes con varios atributos.
		if (( mhtXMLPDFData.get("FONT_TYPE2")).equals( "NORMAL" )) {
			miEstiloFuente2 = Font.NORMAL;
		}
		if (( mhtXMLPDFData.get("FONT_COLOR1")).equals( "white" )) {
			mcColorFuente1 = Color.white;
		}
		// IMAGE_INC must be plain integer text, or NumberFormatException stops construction.
		miImageInc = Integer.parseInt( mhtXMLPDFData.get("IMAGE_INC").toString() );
		//*********************************************
		
		mfFuenteCab = new Font ( miFamiliaFuente,Float.parseFloat( mhtXMLPDFData.get("TAMANIO_LETRA_PAG2").toString() ),miEstiloFuente2,mcColorFuente1 );
		mfFuenteOrgs = new Font ( miFamiliaFuente, Float.parseFloat( "8" ),miEstiloFuente2,mcColorFuente1 );
		//Creamos la cabecera.
		mgpHeader = new GeneratePdfHeader( mpd.getProperty("GeneracionInfMantenimineto.titulo.cabecera.tasa.resumido") + ' ' + msTipoEquipo, msImageName, msRutaProperties );
		//Propiedad para visualizar los decimales ya sea por . o por ,
		msFormatoTasas = mpd.getProperty( "spica.formato.decimales.tasas" );
		// Formatting depends only on this pattern; the minimum digits set next apply on top of it.
		mobjDecimal = new DecimalFormat( msFormatoTasas );
		mobjDecimal.setMinimumFractionDigits(1);
		mobjDecimal.setMinimumIntegerDigits(1);
	}

	/**
	 * Never throws: any exception is caught and reported as status "1". Index 0 of the result is
	 * the status ("0" ok, "1" error) and index 1 is the file path or "".
	 */
	public Vector launchGeneracionInforme()
	{
		//Valores de retorno: lsGenCorrecta, "0": generado correctamente, "1": error.
	    //msRutaFichero, la ruta del fichero.
	    String lsGenCorrecta = "0";
	    Vector lsvResult = new Vector();
		try 
		{
			mltLog.trazarMSJComentario( "INICIO launhSelectInforme" );
		    // The file name is appended directly to this value, so the property must end with a
		    // path separator.
		    msRutaFichero = mpd.getProperty( "documents.informes.planif.pdf.mto" );
		    mltLog.trazarMSJComentario( "RUTA DONDE DEJAR LOS PDF GENERADOS--------->" + msRutaFichero );
		    msRutaFichero = msRutaFichero + getFileName( ".pdf" );
		    /*********** GENERAMOS EL PDF ****************/
		    generatePDF( msRutaFichero );
	        lsvResult.add( lsGenCorrecta );
	        if ( msRutaFichero == null )
	            msRutaFichero = "";
	        lsvResult.add( msRutaFichero );
	        return lsvResult;
	    }
	    catch( Exception exc ) 
	    {
	        // The path is still returned, so callers must check the status before they use the
	        // file.
	        exc.printStackTrace();
	        mltLog.trazarMSJComentario( "SE HA PRODUCIDO UN ERROR GENERANDO EL PDF-------------------->" + exc.toString() );
	        lsGenCorrecta = "1";
	        lsvResult.add( lsGenCorrecta );
	        if ( msRutaFichero == null )
	            msRutaFichero = "";
	        lsvResult.add( msRutaFichero );
	        return lsvResult;
	    }
	}

	/**
	 * Throws on any I/O or iText failure; the finally block closes the document if it is still
	 * open and always closes the stream.
	 */
	public void generatePDF( String psRutaFichero ) throws Exception
	{
	    // rotate() swaps width and height, giving a landscape A4 page.
	    ldocDocument = new Document( PageSize.A4.rotate() );

	    FileOutputStream lfosFichero = new FileOutputStream( psRutaFichero );
	    try {
	    mpdfwriter = PdfWriter.getInstance( ldocDocument, lfosFichero );
	    //Creamos la cabecera.
		//*************************************************************************************
	    mpdfwriter.setPageEvent( mgpHeader );
		//*************************************************************************************
	    
	    ldocDocument.open();
	    // Order matters: generateFiltros and generateSecondPage each start a new page, so the
	    // cover stays alone on page one.
	    generateFirstPage( ldocDocument );
	    generateFiltros();
	    generateSecondPage( ldocDocument );
	    // The comparison is against the label taken from the XML in the constructor, not the raw
	    // type. The chart page is added only when that label is exactly one of these texts and data exists. If the
	    // type matched no configured property, msTipoEquipo is null and this call throws
	    // NullPointerException.
	    if ( msTipoEquipo.equals( "TERMINALES" ) || msTipoEquipo.equals( "AMP. COBERTURA" ) ) 
	    	generateGraficoTasaAverias( ldocDocument );
	    // After this close isOpen() is false, so the finally block only closes the document again
	    // when an exception skipped this line.
	    ldocDocument.close();
	    }
	    finally {
	        if ( ldocDocument.isOpen() ) {
	            try { ldocDocument.close(); } catch( Exception exc ) { }
	        }
	        // Runs in every case; exceptions from the second close are swallowed so the original
	        // error still propagates.
	        lfosFichero.close();
	    }
	}

	/**
	 * Builds the filter table, adds its header row (which starts a new page), then fills and adds
	 * the rows.
	 */
	private void generateFiltros() throws Exception
	{
		Table ltblTablaOrg_Dep = getTablaOrgDep();
		pintarCabecera( ltblTablaOrg_Dep );
		paintTableOrgDep( ltblTablaOrg_Dep );
	}
	
	/**
	 * Starts a new page before adding the header row, so each table piece begun by finPag also
	 * opens on a fresh page with its own header.
	 */
	private void pintarCabecera( Table ltblTablaOrg_Dep ) throws Exception
	{
		Paragraph lphOrg = new Paragraph( "Organización" );
		Paragraph lphDep = new Paragraph( "Dependencia" );
		Cell lcellOrg = null;
		Cell lcellDep = null;
		//Cargamos la cabecera.
		ldocDocument.newPage();
		lcellOrg = new Cell( lphOrg );
		lcellOrg.setHorizontalAlignment( Cell.ALIGN_LEFT );
		lcellOrg.setVerticalAlignment( Cell.ALIGN_LEFT );
		ltblTablaOrg_Dep.addCell( lcellOrg );
		lcellDep = new Cell( lphDep );
		lcellDep.setHorizontalAlignment( Cell.ALIGN_LEFT );
		lcellDep.setVerticalAlignment( Cell.ALIGN_LEFT );
		ltblTablaOrg_Dep.addCell( lcellDep );
	}
	
	/**
	 * Groups consecutive rows by organization and concatenates their dependencies with no
	 * separator, so (A,x),(A,y),(B,z) gives two table rows: "A" with "xy", and "B" with "z".
	 * licont is the index of the row just added (the header is row 0), which finPag needs to
	 * remove it on overflow. With an empty list the loop is skipped and one row with empty texts
	 * is still added.
	 */
	private void paintTableOrgDep( Table ltblTablaOrg_Dep ) throws Exception
	{
		int liTotReg = mvOrgDepPDF.size();
		String lsOrgAux = "";
		//Sera util para cortar por paginas.
		int licont = 1;
		StringBuffer lsbDependencias = new StringBuffer();
		Paragraph lphOrg = new Paragraph();
		Paragraph lphDep = new Paragraph();
		String lsDependencias = "";
		for( int liReg = 0; (liReg < liTotReg); liReg++ )
		{
			Vector lvAux = (Vector)mvOrgDepPDF.get( liReg );
			// The first record sets the current organization so that it does not count as a break.
			if( 0 == liReg )
				lsOrgAux = lvAux.get( 0 ).toString();
			if( lsOrgAux.equals( lvAux.get( 0 ).toString() ) )
			{
				//Como no ha habido ruptura, concateno de manera oportuna.
				lsbDependencias.append( lvAux.get( 1 ).toString() );
			}
			else
			{
				//Aqui es donde se produce la ruptura y por lo tanto inserto la linea.
				lsDependencias = lsbDependencias.substring( 0, lsbDependencias.length() );
				lphOrg = new Paragraph( lsOrgAux );
				lphDep = new Paragraph( lsDependencias );
				Cell lcellOrg = null;
				Cell lcellDep = null;
				lcellOrg = new Cell( lphOrg );
				lcellOrg.setHorizontalAlignment( Cell.ALIGN_LEFT );
				lcellOrg.setVerticalAlignment( Cell.ALIGN_LEFT );
				ltblTablaOrg_Dep.addCell( lcellOrg );
				lcellDep = new Cell( lphDep );
				lcellDep.setHorizontalAlignment( Cell.ALIGN_LEFT );
				lcellDep.setVerticalAlignment( Cell.ALIGN_LEFT );
				ltblTablaOrg_Dep.addCell( lcellDep );
				ltblTablaOrg_Dep.setOffset( 10 );
				ltblTablaOrg_Dep.setAlignment( Table.ALIGN_LEFT );
				// The row is already added; if the table no longer fits on the page, finPag moves
				// that row to a new table on the next page.
				if( !mpdfwriter.fitsPage( ltblTablaOrg_Dep ) )
				{
					ltblTablaOrg_Dep = finPag( ltblTablaOrg_Dep, licont, lsOrgAux, lsDependencias );
					// After finPag the new table holds the header plus the moved row, so the
					// increment below brings licont to 2, the index of the next row.
					licont = 1;
				}
				// Restart the buffer with the current record's dependency, which belongs to the
				// new organization.
				lsbDependencias.delete( 0, lsbDependencias.length() );
				lsbDependencias.append( lvAux.get( 1 ).toString() );
				lsOrgAux = lvAux.get( 0 ).toString();
				licont += 1;
			}
		}
		//Necesario para que "inserte" el ultimo valor correcto, de no ser asi no lo haria.
		lsDependencias = lsbDependencias.substring( 0, lsbDependencias.length() );
		lphOrg = new Paragraph( lsOrgAux );
		lphDep = new Paragraph( lsDependencias );
		Cell lcellOrg = null;
		Cell lcellDep = null;
		lcellOrg = new Cell( lphOrg );
		lcellOrg.setHorizontalAlignment( Cell.ALIGN_LEFT );
		lcellOrg.setVerticalAlignment( Cell.ALIGN_LEFT );
		ltblTablaOrg_Dep.addCell( lcellOrg );
		lcellDep = new Cell( lphDep );
		lcellDep.setHorizontalAlignment( Cell.ALIGN_LEFT );
		lcellDep.setVerticalAlignment( Cell.ALIGN_LEFT );
		ltblTablaOrg_Dep.addCell( lcellDep );
		ltblTablaOrg_Dep.setOffset( 10 );
		ltblTablaOrg_Dep.setAlignment( Table.ALIGN_LEFT );
		if( !mpdfwriter.fitsPage( ltblTablaOrg_Dep ) )
				 ltblTablaOrg_Dep = finPag( ltblTablaOrg_Dep, licont, lsOrgAux, lsDependencias );
		// The last (or only) table piece goes into the document here; earlier pieces were added by
		// finPag.
		ldocDocument.add( ltblTablaOrg_Dep );
	}
	
	/**
	 * Deletes the row at licont (the one that overflowed), adds the table without it, then starts
	 * a new table with a header on a new page and adds that row again. The caller must keep using
	 * the returned table.
	 */
	private Table finPag( Table ltblTablaOrg_Dep, int licont, String lsOrgAux, String lsDependencias ) throws Exception
	{
		ltblTablaOrg_Dep.deleteRow( licont );
		ldocDocument.add( ltblTablaOrg_Dep );
		ltblTablaOrg_Dep = getTablaOrgDep();
		pintarCabecera( ltblTablaOrg_Dep );
		Paragraph lphOrg = new Paragraph( lsOrgAux );
		Paragraph lphDep = new Paragraph( lsDependencias );
		Cell lcellOrg = null;
		Cell lcellDep = null;
		lcellOrg = new Cell( lphOrg );
		lcellOrg.setHorizontalAlignment( Cell.ALIGN_LEFT );
		lcellOrg.setVerticalAlignment( Cell.ALIGN_LEFT );
		ltblTablaOrg_Dep.addCell( lcellOrg );
		lcellDep = new Cell( lphDep );
		lcellDep.setHorizontalAlignment( Cell.ALIGN_LEFT );
		lcellDep.setVerticalAlignment( Cell.ALIGN_LEFT );
		ltblTablaOrg_Dep.addCell( lcellDep );
		ltblTablaOrg_Dep.setOffset( 10 );
		ltblTablaOrg_Dep.setAlignment( Table.ALIGN_LEFT );
		return ltblTablaOrg_Dep;
	}
	
	/**
	 * Two columns with relative widths 25/75 across the full width; only the size of mvOrgDep sets
	 * the starting row count.
	 */
	private Table getTablaOrgDep() throws Exception
	{
		Table ltblTablaEqp = new Table( 2, mvOrgDep.size() );
		int[] liWidths = { 25, 75 };
		ltblTablaEqp.setWidths( liWidths );
		ltblTablaEqp.setWidth( 100 );
		ltblTablaEqp.setSpacing( 1 );
		ltblTablaEqp.setPadding( 1 );
		ltblTablaEqp.setBorderWidth( 1.5f );//Anchura del borde.
		ltblTablaEqp.setBorderColor( Color.black );//Color del borde.
		return ltblTablaEqp;
	}

	/**
	 * Cover page: a 40-point bold title built from two properties around the equipment label, then
	 * the month name and year, right-aligned inside a borderless single-cell table 98% wide.
	 */
	private void generateFirstPage( Document pdocDocument ) throws Exception
	{
	    Paragraph lphParagraph = new Paragraph( "", FontFactory.getFont( "Helvetica", 40, Font.BOLD ) );
	    lphParagraph.add( new Chunk( "\n\n" ) );
	    lphParagraph.add( new Chunk( mpd.getProperty("GeneracionInfMantenimiento.titulo.portada.tasa.resumido1") + ' ' + msTipoEquipo + ' ' + mpd.getProperty("GeneracionInfMantenimiento.titulo.portada.tasa.resumido2") ) );
	    lphParagraph.add( new Chunk( "\n" ) );
	    lphParagraph.add( new Chunk( "\n" ) );
	    lphParagraph.add( new Phrase( msMes + ' ' + msAnio ) );
	    lphParagraph.setAlignment( Paragraph.ALIGN_RIGHT );
	    Table ltblTable = new Table( 1, 1 );
	    ltblTable.setWidth( 98 );
	    ltblTable.setBorder( 0 );
	    ltblTable.setAlignment( Table.ALIGN_LEFT );
	    Cell lCell1 = new Cell( lphParagraph );
	    lCell1.setHorizontalAlignment( Cell.ALIGN_RIGHT );
	    lCell1.setVerticalAlignment( Cell.ALIGN_CENTER );
	    lCell1.setBorder( 0 );
	    ltblTable.addCell( lCell1 );
	    pdocDocument.add( ltblTable );
	    // The blank lines only add vertical space after the cover table.
	    Phrase lPhrase = new Phrase( "\n\n\n\n\n\n", new Font( Font.HELVETICA, 14, Font.ITALIC ) );
	    pdocDocument.add( lPhrase );
	}

	/**
	 * Reloads the "TASARESUMIDO" settings into mhtXMLPDFData, replacing what the constructor
	 * loaded, then places the three tables on a new page.
	 */
	private void generateSecondPage( Document pdocDocument ) throws Exception
	{
	    SpicaPDFDataModule ldmXMLHolder = SpicaPDFDataModule.getInstance( mpd.getProperty( "GeneracionInformesPlanificados.xml.sentencias.informe.planif.pdf" ) );
		mhtXMLPDFData = ldmXMLHolder.getOperationPDF("TASARESUMIDO");
	    pdocDocument.newPage();
	    generateTablaDeTablas( pdocDocument );
	}

	/**
	 * Returns before adding a page when there is no data. Otherwise draws one line per
	 * organization over the months of the two previous years and the current year, with an image
	 * placed at a fixed position and a caption below it.
	 */
	private void generateGraficoTasaAverias( Document pdocDocument ) throws Exception
	{
	    if( mincOrgData == null )
	    	return;
	    pdocDocument.newPage();
	    int liNumDatos = 0;
		int liNumeroColor = 0;
	    String lsAnioAnterior = "";
	    String lsDosAniosAnt = "";
	    String lsSaltosLinea = "";
	    Vector lvOrganizacionesLineNames = new Vector();
	    Hashtable lhtDatosIncidencias;
	    
	    lhtDatosIncidencias = mincOrgData.mhshIncidenciasOrgData;
	    
	    // The hashtable keys become the line names; determinaElementosTasas walks the same key
	    // set, so series and names come out in the same key order.
	    Object loOrgs[] = lhtDatosIncidencias.keySet().toArray();
	    lvOrganizacionesLineNames = Utils.getVector( loOrgs );
	    
	    Vector lvPorcentaje = new Vector();
	    // Year minus one and minus two, cut from index 2 on; for a four-digit year this keeps the
	    // last two digits for the axis labels.
	    lsAnioAnterior = String.valueOf( Integer.parseInt( msAnio ) - 1 );
	    lsDosAniosAnt = String.valueOf( Integer.parseInt( msAnio ) - 2 );
	    lsAnioAnterior = lsAnioAnterior.substring( 2, lsAnioAnterior.length() );
	    lsDosAniosAnt = lsDosAniosAnt.substring( 2, lsDosAniosAnt.length() );
	    liNumDatos = lvOrganizacionesLineNames.size();
	    lvPorcentaje = determinaElementosTasas( lhtDatosIncidencias );
	    Vector lvEtiquetasMeses = new Vector();
	    // Twelve fixed labels for two years back and twelve for the previous year: 24 labels
	    // before the current year.
	    lvEtiquetasMeses.addElement( "En" + lsDosAniosAnt );
	    lvEtiquetasMeses.addElement( "Fb" + lsDosAniosAnt );
	    lvEtiquetasMeses.addElement( "Mz" + lsDosAniosAnt );
	    lvEtiquetasMeses.addElement( "Ab" + lsDosAniosAnt );
	    lvEtiquetasMeses.addElement( "My" + lsDosAniosAnt );
	    lvEtiquetasMeses.addElement( "Jn  " + lsDosAniosAnt );
	    lvEtiquetasMeses.addElement( "Ji  " + lsDosAniosAnt ); 
	    lvEtiquetasMeses.addElement( "Ag" + lsDosAniosAnt );
	    lvEtiquetasMeses.addElement( "Sp" + lsDosAniosAnt );
	    lvEtiquetasMeses.addElement( "Oc" + lsDosAniosAnt );
	    lvEtiquetasMeses.addElement( "Nv" + lsDosAniosAnt );
	    lvEtiquetasMeses.addElement( "Dc" + lsDosAniosAnt );
	    lvEtiquetasMeses.addElement( "En" + lsAnioAnterior );
	    lvEtiquetasMeses.addElement( "Fb" + lsAnioAnterior );
	    lvEtiquetasMeses.addElement( "Mz" + lsAnioAnterior );
	    lvEtiquetasMeses.addElement( "Ab" + lsAnioAnterior );
	    lvEtiquetasMeses.addElement( "My" + lsAnioAnterior );
	    lvEtiquetasMeses.addElement( "Jn  " + lsAnioAnterior );
	    lvEtiquetasMeses.addElement( "Ji  " + lsAnioAnterior ); 
	    lvEtiquetasMeses.addElement( "Ag" + lsAnioAnterior );
	    lvEtiquetasMeses.addElement( "Sp" + lsAnioAnterior );
	    lvEtiquetasMeses.addElement( "Oc" + lsAnioAnterior );
	    lvEtiquetasMeses.addElement( "Nv" + lsAnioAnterior );
	    lvEtiquetasMeses.addElement( "Dc" + lsAnioAnterior );
		int liNumMes = Utils.getNumMes( msMes );
		String lsAnio = msAnio.substring( 2, msAnio.length() );
		// The bound is inclusive, so liNumMes + 1 labels are added for the current year; e.g.
		// liNumMes 2 gives 24 + 3 = 27 labels.
		for( int ind=0; ind<=liNumMes; ind++ )
		{
			lvEtiquetasMeses.addElement( Utils.getDescMes( ind ) + lsAnio );
		}
	    
	    //Creamos un array de la longitud del numero de organizaciones.
	    Color lcolTempLines[] = new Color[liNumDatos];
	    // Definimos los colores con los que vamos a sacar las organizaciones.
		for( int ind=0; ind< liNumDatos; ind++ )
		{
		    if( ind > 7 ) {
		        Random lraleatorio = new Random();
		        lcolTempLines[ind] = new Color( lraleatorio.nextInt( 256 ), lraleatorio.nextInt( 256 ), lraleatorio.nextInt( 256 ) );
		    }
		    else {
			    liNumeroColor = ind + 1;
			    // Each color component must be integer text in 0..255, or parsing or the Color
			    // constructor throws.
			    lcolTempLines[ind]  = new Color( Integer.parseInt( mhtXMLPDFData.get("COLOR"+liNumeroColor+"_RED").toString() ), Integer.parseInt( mhtXMLPDFData.get("COLOR"+liNumeroColor+"_GREEN").toString() ), Integer.parseInt( mhtXMLPDFData.get("COLOR"+liNumeroColor+"_BLUE").toString() ) );
		    }
		}
	    XYChartGenerator limGrafic = new XYChartGenerator( lvPorcentaje );
	    // Plot labels always show exactly one decimal.
	    NumberFormat lnf = NumberFormat.getInstance();
	    lnf.setMinimumFractionDigits( 1 );
	    lnf.setMaximumFractionDigits( 1 );
	    lnf.setMaximumIntegerDigits( 2 );
	    limGrafic.setFormatter( lnf );
	    limGrafic.setTitle( "Tasa de Averias" );
	    limGrafic.setLineNames( lvOrganizacionesLineNames );
	    limGrafic.setXAxisNames( lvEtiquetasMeses );
	    limGrafic.setXLabel( "" );
	    limGrafic.setYLabel( "" );
	    limGrafic.setLineColors( lcolTempLines );
	    limGrafic.showLineLegends( true );
	    limGrafic.setPlotLabelsVisible( true );
	    limGrafic.setYRange( 0.5 );
	    limGrafic.setVerticalCategoryLabels( true );
	    // The height shrinks with the number of organizations: with 3 lines and IMAGE_INC 20 it is
	    // 500 - (3 + 2) * 20 = 400 points, at a width of 720.
	    Image lImage = limGrafic.generateImageForPDF( 720, 500 - (( liNumDatos + 2 ) * miImageInc ) );
	    // Absolute position in points from the bottom-left corner of the page, so the image does
	    // not move with the text flow.
	    lImage.setAbsolutePosition( 75, 55 );
	    pdocDocument.add( lImage );
	    
	    for( int indj = 0; indj < (miImageInc - liNumDatos); indj++ )
	    	lsSaltosLinea = lsSaltosLinea + "\n";
	    Table ltblTabla = new Table( 1, 1 );
	    ltblTabla.setBorder( 0 );
	    // The offset pushes the caption down to sit below the image drawn at its absolute
	    // position.
	    ltblTabla.setOffset( 435 );
	    ltblTabla.setWidth( 100 );
	    Phrase lPhrase = new Phrase( "Porcentajes relativos al numero de terminales entregados según organizacion ", new Font( Font.HELVETICA, 10, Font.NORMAL ) );
	    Cell lcell = new Cell( lPhrase );
	    lcell.setBorder( 0 );
	    lcell.setHorizontalAlignment( Cell.ALIGN_CENTER );
	    ltblTabla.setAlignment( Table.ALIGN_MIDDLE );
	    ltblTabla.setAlignment( Table.ALIGN_CENTER );
	    ltblTabla.addCell( lcell );
	    pdocDocument.add( ltblTabla );
	}
	
	/**
	 * Returns one Vector of failure rates per organization, in key-set order, each built from
	 * getTasasAvr through Utils.transformVectorMesesAnio. Hashtable values cannot be null, so
	 * lincData always exists for a key.
	 */
	private Vector determinaElementosTasas( Hashtable phtDatosIncidencias ) throws Exception
	{
	    Vector lvPorcentajes = new Vector();
	    Object loOrgs[] = phtDatosIncidencias.keySet().toArray();
	    Vector lvAux = new Vector();
	    IncidenciasData lincData = null;
	    String lsOrg = "";
	    for( int ind = 0; ind < loOrgs.length; ind++ )
	    {
	        lsOrg = loOrgs[ind].toString();
	        lincData = (IncidenciasData)phtDatosIncidencias.get( lsOrg );
	        //Utilizo el mismo método para calcular tasas, solo que como en este caso lo que interesa son las tasas por averias,
	        //utilizo el mismo método.
	        lvAux = Utils.transformVectorMesesAnio( lincData.getTasasAvr() );
	        lvPorcentajes.add( lvAux );
	        lvAux = new Vector();
	    }
	    return lvPorcentajes;
	}
	
	/**
	 * Lays out a three-column outer table: the month table in column 1 and the accumulated table
	 * across columns 2 and 3 on the first row, then the forecast table on the next row. The
	 * footnote paragraphs are built from properties with the year inserted.
	 */
	private void generateTablaDeTablas( Document pdocDocument ) throws Exception
	{
	    Table ltblTable = new Table( 3, 2 );
	    ltblTable.setWidth( 100 );
	    ltblTable.setBorder( 0 );
	    ltblTable.setBorderColor( Color.white );
	    float[] lwWidths = { 1.0f, 1.0f, 1.0f };
	    ltblTable.setWidths( lwWidths ); // tamanio de las columnas.
	    //Parrafo con el texto para la Incidencia y Mes.
	    Paragraph lphParagraphIncidencias = new Paragraph( "", FontFactory.getFont( "Helvetica", 9, Font.NORMAL ) );
	    lphParagraphIncidencias.add( new Chunk( mpd.getProperty( "GeneracionInfMantenimineto.pie.tabla.tasa.resumido.inc.mes" ) ) );
	    lphParagraphIncidencias.setAlignment( Paragraph.ALIGN_LEFT );
	    //Parrafo con el texto para las Incidencias Acumuladas.
	    Paragraph lphParagraphIncidenciasAcu = new Paragraph( "", FontFactory.getFont( "Helvetica", 9, Font.NORMAL ) );
	    lphParagraphIncidenciasAcu.add( new Chunk( mpd.getProperty( "GeneracionInfMantenimineto.pie.tabla.tasa.resumido.inc.acum1" ) + ' ' + msAnio ) );
	    lphParagraphIncidenciasAcu.add( new Chunk( "\n" ) );
	    lphParagraphIncidenciasAcu.add( new Chunk( mpd.getProperty( "GeneracionInfMantenimineto.pie.tabla.tasa.resumido.inc.acum2" ) ) );	    
	    lphParagraphIncidenciasAcu.setAlignment( Paragraph.ALIGN_LEFT );
	    //Parrafo con el texto para la Prevision.
	    Paragraph lphParagraphPrev = new Paragraph( "", FontFactory.getFont( "Helvetica", 9, Font.NORMAL ) );
	    lphParagraphPrev.add( new Chunk( mpd.getProperty( "GeneracionInfMantenimineto.pie.tabla.tasa.resumido.inc.prev1" ) + ' ' + msAnio + "," ) );
	    lphParagraphPrev.add( new Chunk( "\n" ) );
	    lphParagraphPrev.add( new Chunk( mpd.getProperty( "GeneracionInfMantenimineto.pie.tabla.tasa.resumido.inc.prev2" ) ) );	    	    
	    lphParagraphPrev.setAlignment( Paragraph.ALIGN_LEFT );
	    
	    // Without data, a "no data" page is added instead of the table.
	    if( mincOrgData != null )
	    {
		    //Tablas del mes, del acumulado y de la prevision.
		    Cell lcellInc = new Cell( generateTablaMes( pdocDocument, msMes, mincOrgData, lphParagraphIncidencias ) );
		    lcellInc.setBorderColor( Color.white );
		    ltblTable.addCell( lcellInc );
		    Cell lcellAcu = new Cell( generateTablaAcum( pdocDocument, "ACUMULADO", mincOrgData, lphParagraphIncidenciasAcu ) );
		    lcellAcu.setBorderColor( Color.white );
		    lcellAcu.setColspan( 2 );
		    ltblTable.addCell( lcellAcu );
		    Cell lcellPrev = new Cell( generateTablaPrev( pdocDocument, "PREVISIÓN " + msAnio, mincOrgData, lphParagraphPrev ) );
		    lcellPrev.setBorderColor( Color.white );
		    ltblTable.addCell( lcellPrev );
		    // The negative offset pulls the table up toward the top of the page.
		    ltblTable.setOffset( -5 );
		    pdocDocument.add( ltblTable );
		}
		else 
			noExistenDatos();
	}
	
	/**
	 * Writes the "no data" message on its own new page, in the same 40-point bold, right-aligned
	 * borderless layout as the cover.
	 */
	private void noExistenDatos() throws Exception
	{
	    Paragraph lphParagraph = new Paragraph( "", FontFactory.getFont( "Helvetica", 40, Font.BOLD ) );
	    lphParagraph.add( new Chunk( "\n\n" ) );
	    lphParagraph.add( new Chunk( "No hay datos para generar el informe" ) );
	    lphParagraph.add( new Chunk( "\n" ) );
	    lphParagraph.setAlignment( Paragraph.ALIGN_RIGHT );
	    ldocDocument.newPage();
	    Table ltblTable = new Table( 1, 1 );
	    ltblTable.setWidth( 98 );
	    ltblTable.setBorder( 0 );
	    ltblTable.setAlignment( Table.ALIGN_LEFT );
	    Cell lCell1 = new Cell( lphParagraph );
	    lCell1.setHorizontalAlignment( Cell.ALIGN_RIGHT );
	    lCell1.setVerticalAlignment( Cell.ALIGN_CENTER );
	    lCell1.setBorder( 0 );
	    ltblTable.addCell( lCell1 );
	    ldocDocument.add( ltblTable );
	}
	
	/**
	 * Este metodo se encarga de generar la tabla propiamente dicha.
	 *
	 * @param pdocDocument
	 * @param psTituloTabla
	 * @param pincDatosInc
	 * @param pParagraph
	 */
	private Table generateTablaMes( Document pdocDocument, String psTituloTabla, IncidenciasOrgData pincDatosInc, Paragraph pParagraph ) throws Exception 
	{
		// The fourth column has width 0, so each row's fourth cell is an invisible filler. The
		// rows are: a title row, a header row, one row per organization, a TOTAL row only when
		// there is more than one organization, and the footnote across all four columns.
		double ldPorcentajes = 0;
		int liNumOrgs = 0;
		int liNumFilas = 0;
		Hashtable lhtDatosIncidencias = new Hashtable();
		lhtDatosIncidencias = pincDatosInc.mhshIncidenciasOrgData;
		int liIncTotal = 0;
		Object loOrgs[] = lhtDatosIncidencias.keySet().toArray();
		Color lcColor = new Color( 70, 130, 180 );
		liNumOrgs = loOrgs.length;
		// The extra row counted here is the TOTAL row that is added only for more than one
		// organization; e.g. 3 organizations give 6 starting rows, 1 gives 3.
		if ( liNumOrgs > 1 )
			liNumFilas = liNumOrgs + 3;
		else 
			liNumFilas = liNumOrgs + 2;
	    Table ltblTable = new Table( 4, liNumFilas );
	    ltblTable.setBorderWidth( 1.5f );//Anchura del borde.
	    ltblTable.setWidth( 80 );
	    ltblTable.setPadding( 5 );
	    ltblTable.setSpacing( 5 );
	    ltblTable.setBorder( 0 );
	    ltblTable.setBorderColor( Color.white );
        float[] lwWidths = { 1.0f, 1.0f, 1.0f, 0.0f };
	    ltblTable.setWidths( lwWidths ); // tamanio de las columnas, el 0 > aparece como si no existiera.
	    //1era fila.
	    Cell lcell1 = new Cell( "" );
	    lcell1.setBorderColor( Color.white );
		ltblTable.addCell( lcell1 );
	    Cell lcell2 = new Cell( psTituloTabla );
	    lcell2.setBorderColor( Color.white );
		lcell2.setColspan( 3 );
	    lcell2.setHorizontalAlignment( Cell.ALIGN_CENTER );
		lcell2.setVerticalAlignment( Cell.ALIGN_MIDDLE );
	    ltblTable.addCell( lcell2 );
	    //2da fila.
	    Cell lcell3 = new Cell( "" );
	    lcell3.setBorderColor( Color.white );
		ltblTable.addCell( lcell3 );
		//3era fila.
	    Paragraph lphParagraph1 = new Paragraph( "Incidenc.", mfFuenteCab );
		Cell lcellb = new Cell( lphParagraph1 );
	    lcellb.setHorizontalAlignment( Cell.ALIGN_CENTER );
		lcellb.setVerticalAlignment( Cell.ALIGN_MIDDLE );
	    lcellb.setBorderWidth( 1.5f );//Anchura del borde.
		lcellb.setBackgroundColor( lcColor );//lcColor color de fondo de la celda.
		ltblTable.addCell( lcellb );
	    Paragraph lphParagraph2 = new Paragraph( "Tasas", mfFuenteCab );
		Cell lcella = new Cell( lphParagraph2 );
		lcella.setHorizontalAlignment( Cell.ALIGN_CENTER );
		lcella.setVerticalAlignment( Cell.ALIGN_MIDDLE );
	    lcella.setBorderWidth( 1.5f );//Anchura del borde.
		lcella.setBackgroundColor( lcColor );//lcColor color de fondo de la celda.
		ltblTable.addCell( lcella );
	    ltblTable.addCell( "" );
		for( int ind = 0; ind < loOrgs.length; ind++ )
		{
			IncidenciasData lincData = (IncidenciasData)lhtDatosIncidencias.get( loOrgs[ind] );
			String lsCabeceras = " " + loOrgs[ind];
			Paragraph lphParagraph = new Paragraph( lsCabeceras, mfFuenteOrgs );
			String lsIncidencias = lincData.getNumIncMes() + " ";
			// Incidents are summed for the TOTAL row; its rate is computed again from the summed
			// terminals, not averaged from the per-organization rates.
			liIncTotal += lincData.getNumIncMes();
			String lsPorcentajes = lincData.getTasasMes();
			// Rates may arrive with a comma decimal, e.g. "3,5"; it becomes "3.5" so
			// Double.parseDouble accepts it, then it is formatted with the configured pattern and
			// " %" is added.
			if (lsPorcentajes.indexOf( "," ) != -1)
				lsPorcentajes = lsPorcentajes.replace( ',', '.' );
			ldPorcentajes = Double.parseDouble( lsPorcentajes );
			lsPorcentajes = mobjDecimal.format( ldPorcentajes );
			lsPorcentajes = lsPorcentajes.concat( " %" );
			Cell lcell6 = new Cell( lphParagraph );
			lcell6.setBorderWidth( 1.5f );//Anchura del borde.
			lcell6.setBackgroundColor( lcColor );//lcColor color de fondo de la celda.
			lcell6.setHorizontalAlignment( Cell.ALIGN_LEFT );
			lcell6.setVerticalAlignment( Cell.ALIGN_MIDDLE );
			ltblTable.addCell( lcell6 );
			Cell lcell4 = new Cell( lsIncidencias );
			lcell4.setHorizontalAlignment( Cell.ALIGN_RIGHT );
			lcell4.setVerticalAlignment( Cell.ALIGN_MIDDLE );
			ltblTable.addCell( lcell4 );
			Cell lcell5 = new Cell( lsPorcentajes );
			lcell5.setHorizontalAlignment( Cell.ALIGN_RIGHT );
			lcell5.setVerticalAlignment( Cell.ALIGN_MIDDLE );
			ltblTable.addCell( lcell5 );
		    ltblTable.addCell( new Cell( "" ) );
		}
		if ( liNumOrgs > 1 )
		{
			Paragraph lphParagraph = new Paragraph( "TOTAL", mfFuenteCab );
			Cell lcell6 = new Cell( lphParagraph );
			lcell6.setBorderWidth( 1.5f );//Anchura del borde.
			lcell6.setBackgroundColor( lcColor );//lcColor color de fondo de la celda.
			lcell6.setHorizontalAlignment( Cell.ALIGN_LEFT );
			lcell6.setVerticalAlignment( Cell.ALIGN_MIDDLE );
			ltblTable.addCell( lcell6 );
			Cell lcell4 = new Cell( String.valueOf( liIncTotal ) );
			lcell4.setHorizontalAlignment( Cell.ALIGN_RIGHT );
			lcell4.setVerticalAlignment( Cell.ALIGN_MIDDLE );
			ltblTable.addCell( lcell4 );
			// With 2 incidents over 100 terminals and 3 over 400, the TOTAL rate is 5 * 100 / 500
			// = 1.0, not the average of 2 and 0.75.
			Cell lcell5 = new Cell( calcularTasa( liIncTotal, pincDatosInc ) );
			lcell5.setHorizontalAlignment( Cell.ALIGN_RIGHT );
			lcell5.setVerticalAlignment( Cell.ALIGN_MIDDLE );
			ltblTable.addCell( lcell5 );
		    ltblTable.addCell( new Cell( "" ) );
		}
		Cell lcell7 = new Cell( pParagraph );
		lcell7.setBorder( Cell.TOP );
		lcell7.setColspan( 4 );
		lcell7.setHorizontalAlignment( Cell.ALIGN_LEFT );
		lcell7.setVerticalAlignment( Cell.ALIGN_TOP );
	    ltblTable.addCell( lcell7 );
		return ltblTable;
	}
	
	/**
	 * Same layout and steps as generateTablaMes, but it reads the accumulated incident count and
	 * rate of each organization.
	 */
	private Table generateTablaAcum( Document pdocDocument, String psTituloTabla, IncidenciasOrgData pincDatosInc, Paragraph pParagraph ) throws Exception
	{
		double ldPorcentajes = 0;
		int liNumOrgs = 0;
		int liNumFilas = 0;
		Hashtable lhtDatosIncidencias = new Hashtable();
		lhtDatosIncidencias = pincDatosInc.mhshIncidenciasOrgData;
		int liIncTotal = 0;
		Object loOrgs[] = lhtDatosIncidencias.keySet().toArray();
		Color lcColor = new Color( 70, 130, 180 );
		liNumOrgs = loOrgs.length;
		if ( liNumOrgs > 1 )
			liNumFilas = liNumOrgs + 3;
		else 
			liNumFilas = liNumOrgs + 2;
	    Table ltblTable = new Table( 4, liNumFilas );
	    ltblTable.setBorderWidth( 1.5f );//Anchura del borde.
	    ltblTable.setWidth( 80 );
	    ltblTable.setPadding( 5 );
	    ltblTable.setSpacing( 5 );
	    ltblTable.setBorder( 0 );
	    ltblTable.setBorderColor( Color.white );
        float[] lwWidths = { 1.0f, 1.0f , 1.0f, 0.0f };
	    ltblTable.setWidths( lwWidths ); 
	    //1era fila.
	    Cell lcell1 = new Cell( "" );
	    lcell1.setBorderColor( Color.white );
		ltblTable.addCell( lcell1 );
	    Cell lcell2 = new Cell( psTituloTabla );
	    lcell2.setBorderColor( Color.white );
		lcell2.setColspan( 3 );
	    lcell2.setHorizontalAlignment( Cell.ALIGN_CENTER );
		lcell2.setVerticalAlignment( Cell.ALIGN_MIDDLE );
	    ltblTable.addCell( lcell2 );
	    //2da fila.
	    Cell lcell3 = new Cell( "" );
	    lcell3.setBorderColor( Color.white );
		ltblTable.addCell( lcell3 );
		//3era fila.
	    Paragraph lphParagraph1 = new Paragraph( "Incidenc.", mfFuenteCab );
		Cell lcellb = new Cell( lphParagraph1 );
	    lcellb.setHorizontalAlignment( Cell.ALIGN_CENTER );
		lcellb.setVerticalAlignment( Cell.ALIGN_MIDDLE );
	    lcellb.setBorderWidth( 1.5f );//Anchura del borde.
		lcellb.setBackgroundColor( lcColor );//lcColor color de fondo de la celda.
		ltblTable.addCell( lcellb );
	    Paragraph lphParagraph2 = new Paragraph( "Tasas", mfFuenteCab );
		Cell lcella = new Cell( lphParagraph2 );
		lcella.setHorizontalAlignment( Cell.ALIGN_CENTER );
		lcella.setVerticalAlignment( Cell.ALIGN_MIDDLE );
	    lcella.setBorderWidth( 1.5f );//Anchura del borde.
		lcella.setBackgroundColor( lcColor );//lcColor color de fondo de la celda.
		ltblTable.addCell( lcella );
	    ltblTable.addCell( "" );
		for( int ind = 0; ind < loOrgs.length; ind++ )
		{
			IncidenciasData lincData = (IncidenciasData)lhtDatosIncidencias.get( loOrgs[ind] );
			String lsCabeceras = " " + loOrgs[ind];
			Paragraph lphParagraph = new Paragraph( lsCabeceras, mfFuenteOrgs );
			// Accumulated counts feed both the row and the total passed to calcularTasa, which
			// divides by the same terminal totals as the month table.
			String lsIncidencias = lincData.getNumIncAcum() + " ";
			liIncTotal += lincData.getNumIncAcum();
			String lsPorcentajes = lincData.getTasasAcum();
			if (lsPorcentajes.indexOf( "," ) != -1)
				lsPorcentajes = lsPorcentajes.replace( ',', '.' );
			ldPorcentajes = Double.parseDouble( lsPorcentajes );
			lsPorcentajes = mobjDecimal.format( ldPorcentajes );
			lsPorcentajes = lsPorcentajes.concat( " %" );
			Cell lcell6 = new Cell( lphParagraph );
			lcell6.setBorderWidth( 1.5f );//Anchura del borde.
			lcell6.setBackgroundColor( lcColor );//lcColor color de fondo de la celda.
			lcell6.setHorizontalAlignment( Cell.ALIGN_LEFT );
			lcell6.setVerticalAlignment( Cell.ALIGN_MIDDLE );
			ltblTable.addCell( lcell6 );
			Cell lcell4 = new Cell( lsIncidencias );
			lcell4.setHorizontalAlignment( Cell.ALIGN_RIGHT );
			lcell4.setVerticalAlignment( Cell.ALIGN_MIDDLE );
			ltblTable.addCell( lcell4 );
			Cell lcell5 = new Cell( lsPorcentajes );
			lcell5.setHorizontalAlignment( Cell.ALIGN_RIGHT );
			lcell5.setVerticalAlignment( Cell.ALIGN_MIDDLE );
			ltblTable.addCell( lcell5 );
		    ltblTable.addCell( new Cell( "" ) );
		}
		if ( liNumOrgs > 1 )
		{
			Paragraph lphParagraph = new Paragraph( "TOTAL", mfFuenteCab );
			Cell lcell6 = new Cell( lphParagraph );
			lcell6.setBorderWidth( 1.5f );//Anchura del borde.
			lcell6.setBackgroundColor( lcColor );//lcColor color de fondo de la celda.
			lcell6.setHorizontalAlignment( Cell.ALIGN_LEFT );
			lcell6.setVerticalAlignment( Cell.ALIGN_MIDDLE );
			ltblTable.addCell( lcell6 );
			Cell lcell4 = new Cell( String.valueOf( liIncTotal ) );
			lcell4.setHorizontalAlignment( Cell.ALIGN_RIGHT );
			lcell4.setVerticalAlignment( Cell.ALIGN_MIDDLE );
			ltblTable.addCell( lcell4 );
			Cell lcell5 = new Cell( calcularTasa( liIncTotal, pincDatosInc ) );
			lcell5.setHorizontalAlignment( Cell.ALIGN_RIGHT );
			lcell5.setVerticalAlignment( Cell.ALIGN_MIDDLE );
			ltblTable.addCell( lcell5 );
		    ltblTable.addCell( new Cell( "" ) );
		}
		Cell lcell7 = new Cell( pParagraph );
		lcell7.setBorder( Cell.TOP );
		lcell7.setColspan( 4 );
		lcell7.setHorizontalAlignment( Cell.ALIGN_LEFT );
		lcell7.setVerticalAlignment( Cell.ALIGN_TOP );
	    ltblTable.addCell( lcell7 );
		return ltblTable;
	}
	
	/**
	 * Same layout and steps as generateTablaMes, using the forecast count and rate of each
	 * organization; the title carries the year.
	 */
	private Table generateTablaPrev( Document pdocDocument, String psTituloTabla, IncidenciasOrgData pincDatosInc, Paragraph pParagraph ) throws Exception
	{
		double ldPorcentajes = 0;
		int liNumOrgs = 0;
		int liNumFilas = 0;
		Hashtable lhtDatosIncidencias = new Hashtable();
		lhtDatosIncidencias = pincDatosInc.mhshIncidenciasOrgData;
		int liIncTotal = 0;
		Object loOrgs[] = lhtDatosIncidencias.keySet().toArray();
		Color lcColor = new Color( 70, 130, 180 );
		liNumOrgs = loOrgs.length;
		if ( liNumOrgs > 1 )
			liNumFilas = liNumOrgs + 3;
		else 
			liNumFilas = liNumOrgs + 2;
	    Table ltblTable = new Table( 4, liNumFilas );
	    ltblTable.setBorderWidth( 1.5f );//Anchura del borde.
	    ltblTable.setWidth( 80 );
	    ltblTable.setPadding( 5 );
	    ltblTable.setSpacing( 5 );
	    ltblTable.setBorder( 0 );
	    ltblTable.setBorderColor( Color.white );
        float[] lwWidths = { 1.0f, 1.0f , 1.0f, 0.0f };
	    ltblTable.setWidths( lwWidths ); // tamanio de las columnas.
	    //1era fila.
	    Cell lcell1 = new Cell( "" );
	    lcell1.setBorderColor( Color.white );
		ltblTable.addCell( lcell1 );
	    Cell lcell2 = new Cell( psTituloTabla );
	    lcell2.setBorderColor( Color.white );
		lcell2.setColspan( 3 );
	    lcell2.setHorizontalAlignment( Cell.ALIGN_CENTER );
		lcell2.setVerticalAlignment( Cell.ALIGN_MIDDLE );
	    ltblTable.addCell( lcell2 );
	    //2da fila.
	    Cell lcell3 = new Cell( "" );
	    lcell3.setBorderColor( Color.white );
		ltblTable.addCell( lcell3 );
		//3era fila.
	    Paragraph lphParagraph1 = new Paragraph( "Incidenc.", mfFuenteCab );
		Cell lcellb = new Cell( lphParagraph1 );
	    lcellb.setHorizontalAlignment( Cell.ALIGN_CENTER );
		lcellb.setVerticalAlignment( Cell.ALIGN_MIDDLE );
	    lcellb.setBorderWidth( 1.5f );//Anchura del borde.
		lcellb.setBackgroundColor( lcColor );//lcColor color de fondo de la celda.
		ltblTable.addCell( lcellb );
	    Paragraph lphParagraph2 = new Paragraph( "Tasas", mfFuenteCab );
		Cell lcella = new Cell( lphParagraph2 );
		lcella.setHorizontalAlignment( Cell.ALIGN_CENTER );
		lcella.setVerticalAlignment( Cell.ALIGN_MIDDLE );
	    lcella.setBorderWidth( 1.5f );//Anchura del borde.
		lcella.setBackgroundColor( lcColor );//lcColor color de fondo de la celda.
		ltblTable.addCell( lcella );
	    ltblTable.addCell( "" );
		for( int ind = 0; ind < liNumOrgs; ind++ )
		{
			IncidenciasData lincData = (IncidenciasData)lhtDatosIncidencias.get( loOrgs[ind] );
			String lsCabeceras = " " + loOrgs[ind];
			Paragraph lphParagraph = new Paragraph( lsCabeceras, mfFuenteOrgs );
			// Forecast counts are summed for the TOTAL row in the same way as the month and
			// accumulated counts.
			String lsIncidencias = lincData.getNumIncPrev() + " ";
			liIncTotal += lincData.getNumIncPrev();
			String lsPorcentajes = lincData.getTasasPrev();
			if (lsPorcentajes.indexOf( "," ) != -1)
				lsPorcentajes = lsPorcentajes.replace( ',', '.' );
			ldPorcentajes = Double.parseDouble( lsPorcentajes );
			lsPorcentajes = mobjDecimal.format( ldPorcentajes );
			lsPorcentajes = lsPorcentajes.concat( " %" );
			Cell lcell6 = new Cell( lphParagraph );
			lcell6.setBorderWidth( 1.5f );//Anchura del borde.
			lcell6.setBackgroundColor( lcColor );//lcColor color de fondo de la celda.
			lcell6.setHorizontalAlignment( Cell.ALIGN_LEFT );
			lcell6.setVerticalAlignment( Cell.ALIGN_MIDDLE );
			ltblTable.addCell( lcell6 );
			Cell lcell4 = new Cell( lsIncidencias );
			lcell4.setHorizontalAlignment( Cell.ALIGN_RIGHT );
			lcell4.setVerticalAlignment( Cell.ALIGN_MIDDLE );
			ltblTable.addCell( lcell4 );
			Cell lcell5 = new Cell( lsPorcentajes );
			lcell5.setHorizontalAlignment( Cell.ALIGN_RIGHT );
			lcell5.setVerticalAlignment( Cell.ALIGN_MIDDLE );
			ltblTable.addCell( lcell5 );
		    ltblTable.addCell( new Cell( "" ) );
		}
		if ( liNumOrgs > 1 )
		{
			Paragraph lphParagraph = new Paragraph( "TOTAL", mfFuenteCab );
			Cell lcell6 = new Cell( lphParagraph );
			lcell6.setBorderWidth( 1.5f );//Anchura del borde.
			lcell6.setBackgroundColor( lcColor );//lcColor color de fondo de la celda.
			lcell6.setHorizontalAlignment( Cell.ALIGN_LEFT );
			lcell6.setVerticalAlignment( Cell.ALIGN_MIDDLE );
			ltblTable.addCell( lcell6 );
			Cell lcell4 = new Cell( String.valueOf( liIncTotal ) );
			lcell4.setHorizontalAlignment( Cell.ALIGN_RIGHT );
			lcell4.setVerticalAlignment( Cell.ALIGN_MIDDLE );
			ltblTable.addCell( lcell4 );
			Cell lcell5 = new Cell( calcularTasa( liIncTotal, pincDatosInc ) );
			lcell5.setHorizontalAlignment( Cell.ALIGN_RIGHT );
			lcell5.setVerticalAlignment( Cell.ALIGN_MIDDLE );
			ltblTable.addCell( lcell5 );
		    ltblTable.addCell( new Cell( "" ) );
		}
		Cell lcell7 = new Cell( pParagraph );
		lcell7.setBorder( Cell.TOP );
		lcell7.setColspan( 4 );
		lcell7.setHorizontalAlignment( Cell.ALIGN_LEFT );
		lcell7.setVerticalAlignment( Cell.ALIGN_TOP );
	    ltblTable.addCell( lcell7 );
		return ltblTable;
	}
	/**
	 * Pinta la cabecera en el documento.
	 */
    public void createHeader( Document pdocDocument ) throws Exception 
    {
		// Coordinates are in points from the bottom-left; on the landscape A4 page (842 x 595) a y
		// of 522 is near the top edge.
		mgpHeader.paintHeader( pdocDocument, new Float( 50 ), new Float( 522 ) );
    }
	/****************************************************************/
	/* Metodo par la obtención de un nombre de fichero dependiendo  */
	/* de varios datos : fecha/hora y entidad.                      */
	/****************************************************************/
	private String getFileName( String psFileName ) throws Exception 
	{
	    mltLog.trazarMSJComentario( "INICIO getFileName" );
	    Calendar lcalendar = null;
	    StringBuffer lstrbuffer = null;
	    String lsFileExt = null;
	    String lsReturn = "";
	    lcalendar = new GregorianCalendar();
	    lstrbuffer = new StringBuffer();
		if( psFileName.lastIndexOf( "." ) != -1 )
			lsFileExt = psFileName.substring( psFileName.lastIndexOf( "." ), psFileName.length() );
		else
			lsFileExt = "";
		lcalendar.get(Calendar.DAY_OF_MONTH);
		lstrbuffer.append( String.valueOf( lcalendar.get(Calendar.YEAR) ) );
		lstrbuffer.append( String.valueOf( lcalendar.get(Calendar.MONTH) ) );
		lstrbuffer.append( String.valueOf( lcalendar.get(Calendar.DAY_OF_MONTH) ) );
		lstrbuffer.append( String.valueOf( lcalendar.get(Calendar.HOUR_OF_DAY) ) );
		lstrbuffer.append( String.valueOf( lcalendar.get(Calendar.MINUTE) ) );
		lstrbuffer.append( String.valueOf( lcalendar.get(Calendar.SECOND) ) );
		lstrbuffer.append( String.valueOf( lcalendar.get(Calendar.MILLISECOND) ) );
		lstrbuffer.append( msEntidad );
		lstrbuffer.append( lsFileExt );
	    lsReturn = lstrbuffer.toString();
	    mltLog.trazarMSJComentario( "NOMBRE DEL FICHERO GENERADO------->" + lsReturn );
	    mltLog.trazarMSJComentario( "FIN getFileName" );
	    return lsReturn;
	}
	/****************************************************************/
	/* Metodo par la obtención de las tasas.                        */  
	/****************************************************************/
    private String calcularTasa( int liNumInc, IncidenciasOrgData pincDatosInc ) throws Exception
	{
    	String lsTasa = "";
		//Para visualizar los decimales.
		DecimalFormat lobjDecimal = new DecimalFormat( msFormatoTasas );
		double ldNumTerminales = 0;
		double ldTasas = 0;
		Hashtable lhtDatosIncidencias = new Hashtable();
		int liTotTerminales = 0;
		lhtDatosIncidencias = pincDatosInc.mhshIncidenciasOrgData;
		Object loOrgs[] = lhtDatosIncidencias.keySet().toArray();
		lobjDecimal.setMinimumFractionDigits( 1 );
		lobjDecimal.setMinimumIntegerDigits( 1 );
		for( int ind = 0; ind < loOrgs.length; ind++ )
		{
			IncidenciasData lincData = (IncidenciasData)lhtDatosIncidencias.get( loOrgs[ind] );
			liTotTerminales += lincData.getNumTerminales();
		}
        //Tasa en tantos por cien.
        ldNumTerminales = Double.parseDouble( String.valueOf( liTotTerminales ) );
		// Skipping the division when there are no terminals avoids an Infinity or NaN result.
		if ( liTotTerminales != 0 )
		    ldTasas = ( liNumInc * 100 ) / ldNumTerminales;
		lsTasa = lobjDecimal.format( ldTasas ) + " %";
		return lsTasa;
	}
}
