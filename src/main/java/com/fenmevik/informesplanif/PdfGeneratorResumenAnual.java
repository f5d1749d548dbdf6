/*
 * Builds the annual summary PDF report: incidence counts and failure rates per element,
 * organisation and year, written with the com.lowagie iText API. The constructor reads the report
 * date, the properties and the RESUMENANUAL layout settings. launchGeneracionInforme builds the
 * file name and calls generatePDF, which writes the cover, the organisation/dependency filter
 * table, the incidence table and the failure-rate table with its charts, or else a no-data page.
 * Wide tables are split into pages of element blocks. paintHeaderTableEqpAnno must run before each
 * generateTabla* call, because it sets numTerminalesXFila and the two TOTAL flags that the data
 * methods read. indColumnaTerminal, sumaTotalOrg and vTotalIncAnno carry state from one page to
 * the next and on into the incidence chart.
 */
package com.fenmevik.informesplanif;

import com.lowagie.text.Cell;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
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
import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;

public class PdfGeneratorResumenAnual
{
    /**
     * Month name, not number: the constructor first takes the two month digits from the date, then
     * replaces them through Utils.getNameMonth. It feeds the titles and the divisor used for the
     * projection rows.
     */
    private String      					msMes;
    /**
     * Four-character year taken from the report date; shown in titles and in the "Prev."
     * projection row label.
     */
    private String      					msAnio;

    private Document mdocDocument;
    private PdfWriter    mpdfwriter   = null;

    private Font mfFuente;
    private Font mfFuenteAnno;
    private Font mfFuenteCab;
    private Font mfFuenteTotal;
    private int   miFamiliaFuente;
    private int   miEstiloFuente2;
    private Color mcColorFuente1;
    private Color mcColorFuente2;
    private int   miTamanioLetraDatosTabla;

    private String msEntidad;



    private String msRutaFichero;

    private logj_lj_TrazadorAppTsm      mltLog;

    private String      msRutaProperties;

    private GeneratePdfHeader mgpHeader;
    private String          msImageName;
    /**
     * Settings of the RESUMENANUAL operation: header image names, equipment-type labels, font
     * settings and the COLORn_RED/GREEN/BLUE chart colours.
     */
    private Hashtable     mhtXMLPDFData;

    private Vector            mvMeses;

	/**
	 * Fixed RGB fills: header cells, year labels, incidence blocks and totals, failure blocks and
	 * totals, accessory blocks and projection rows.
	 */
	private Color lcColorCabecera = new Color(70,130,180);
	private Color lcColorAnno	  = new Color(42,212,255);
	private Color lcColorInc      = new Color(255,153,0);
	private Color lcColorTotalInc = new Color(255,102,0);
	private Color lcColorTotalNumInc = new Color(255,153,204);
	private Color lcColorAv       = new Color(153,204,255);
    private Color lcColorTotalAv  = new Color(153,153,255);
	private Color lcColorAvAccesorio = new Color(51,204,204);
	private Color lcColorPrev = new Color(204,255,204);

    private PropertiesData mpd;

    private String       msTipoEquipo;


    /**
     * Keys have the form year@fabKey@orgKey. fabKey is split on "&&" with part 0 as its
     * description; orgKey is split on "&&" with part 1 as its description. Values are parsed as
     * integers.
     */
    private TreeMap treeRANumIncidencias;
    /**
     * Same key shape as treeRANumIncidencias, but the values are rate strings that may use a comma
     * as the decimal mark.
     */
    private TreeMap treeRANumAverias;

    /**
     * Entry "0" is a Hashtable from "code@description" to a Vector of per-element rates, indexed
     * by the position of the year row.
     */
    private Hashtable mhtRATasas;

    /**
     * One Vector per year position; element 1 is that year's overall rate, used in the TOTAL
     * column and the total chart.
     */
    private Vector miTasasTotal;
    /**
     * Indexed first by organisation position, in sorted org-key order, then by year position;
     * element 1 of each inner Vector is the rate.
     */
    private Vector mvTasasTotalAñoOrgs;

    /**
     * mvOrgDep only sizes the filter table at creation. mvORgDepPDF rows are Vectors of
     * [organisation, dependency], and consecutive rows with the same organisation are merged.
     */
    private Vector mvOrgDep;
    private Vector mvORgDepPDF;


    private DecimalFormat mobjDecimal;
    private String msFormatoTasas;


    /**
     * One grand total per year, added when the incidence TOTAL block is painted; it feeds the
     * incidence bar chart.
     */
    private Vector 								vTotalIncAnno = new Vector();

    /**
     * Year codes that must parse as integers; they become the chart axis labels, and the highest
     * one is relabelled as accumulated.
     */
    private Vector mvCodAnnos = new Vector();


    /**
     * Number of element blocks per table page. paintHeaderTableEqpAnno overwrites it from the
     * organisation count before any data table uses it.
     */
    private int 								numTerminalesXFila = 4;
    /**
     * Position in the sorted element keys of the first element not yet painted; it advances by
     * numTerminalesXFila after each table page.
     */
    private int 								indColumnaTerminal = 0;
    /**
     * Set when this page shows the last elements plus the TOTAL block.
     */
    private boolean 							banderaTOTAL = false;
    /**
     * Set when every element has already been painted, so the page holds only the TOTAL block.
     */
    private boolean								pintoTotalAparte = false;
    /**
     * Per year and organisation, the incidence count summed over all elements on all pages;
     * allocated once before the incidence pages, so the TOTAL block covers every element.
     */
    private int[][]								sumaTotalOrg;

/**
 * Reads everything the report needs up front; a property or setting that does not match leaves the
 * related field null or zero instead of failing, except the font size, which must parse as an
 * integer.
 */
public PdfGeneratorResumenAnual(String psRuta, String psFecha, String psEntidad,String psTipoEquipo, TreeMap treeRANumIncidencias,
    							TreeMap treeRANumAverias, Hashtable mhtRATasas, Vector vCodAnnos,
	                            Vector vTasasTotal, Vector vTasasTotalAñoOrgs, logj_lj_TrazadorAppTsm ltLog,
								Vector lvOrgDep, Vector pvOrgDepPDF) throws Exception
{
    mvMeses = Utils.setNamesMonth();
    msEntidad = psEntidad;

    msRutaProperties = psRuta;
    // Assumes a dd/mm/yyyy value: indexOf("/") is 2, so the month is substring(3,5) and the year
    // is substring(6,10).
    msMes    = psFecha.substring(psFecha.indexOf("/") + 1, 5);
    msAnio 	 = psFecha.substring(psFecha.indexOf("/") + 4, 10);
    mpd      = new PropertiesData(msRutaProperties);
    msMes 	 = Utils.getNameMonth(msMes, mvMeses);

    mltLog   = ltLog;
    mvOrgDep = lvOrgDep;
    mvORgDepPDF = pvOrgDepPDF;

    this.treeRANumIncidencias = treeRANumIncidencias;
    this.treeRANumAverias     = treeRANumAverias;
    this.mhtRATasas           = mhtRATasas;

    mvCodAnnos      = vCodAnnos;
    miTasasTotal    = vTasasTotal;
    mvTasasTotalAñoOrgs = vTasasTotalAñoOrgs;

    // Loads the XML layout definitions whose path comes from the properties and keeps the
    // RESUMENANUAL operation data.
    SpicaPDFDataModule ldmXMLHolder = SpicaPDFDataModule.getInstance(mpd.getProperty("GeneracionInformesPlanificados.xml.sentencias.informe.planif.pdf"));
    mhtXMLPDFData = ldmXMLHolder.getOperationPDF("RESUMENANUAL");

    // msImageName stays null when the entity matches neither configured entity.
    if (msEntidad.equals(mpd.getProperty("spica.entity.tme")))
         msImageName = mhtXMLPDFData.get("HEADER_TME").toString();
    else if (msEntidad.equals(mpd.getProperty("spica.entity.otr")))
         msImageName = mhtXMLPDFData.get("HEADER_OTR").toString();

    // Terminal, coverage-amplifier and LTE equipment all share the TIPO_TERMINAL label; an
    // unmatched type leaves msTipoEquipo null, and later equals calls on it would then throw.
    if ((psTipoEquipo.equals(mpd.getProperty("spica.tipo.equipo.terminal"))) ||
    	(psTipoEquipo.equals(mpd.getProperty("spica.tipo.equipo.ampcobertura"))) ||
    	(psTipoEquipo.equals(mpd.getProperty("spica.tipo.equipo.lte"))))
        msTipoEquipo = mhtXMLPDFData.get("TIPO_TERMINAL").toString();
    else if (psTipoEquipo.equals(mpd.getProperty("spica.tipo.equipo.accesorio")))
        msTipoEquipo = mhtXMLPDFData.get("TIPO_ACCESORIO").toString();

    // Each font setting is assigned only on an exact match (HELVETICA, NORMAL, white, black);
    // otherwise the int stays 0 and the Color stays null.
    if (mhtXMLPDFData.get("FONT_FAMILY").equals("HELVETICA"))
        miFamiliaFuente = Font.HELVETICA;

    if (mhtXMLPDFData.get("FONT_TYPE2").equals("NORMAL"))
        miEstiloFuente2 = Font.NORMAL;

    if (mhtXMLPDFData.get("FONT_COLOR1").equals("white"))
        mcColorFuente1 = Color.white;

    if (mhtXMLPDFData.get("FONT_COLOR2").equals("black"))
        mcColorFuente2 = Color.black;

    // A value that is not numeric throws NumberFormatException here and aborts construction.
    String tamLetra = (String)mhtXMLPDFData.get("TAMANIO_LETRA_DATOS_TABLA");

        miTamanioLetraDatosTabla = Integer.parseInt(tamLetra);

        mfFuente      = new Font(miFamiliaFuente, miTamanioLetraDatosTabla,   miEstiloFuente2, mcColorFuente2);



    // Year labels are two points larger than the data, header text one point larger in the light
    // colour, and totals bold at data size.
    mfFuenteAnno      = new Font(miFamiliaFuente, miTamanioLetraDatosTabla+2, miEstiloFuente2, mcColorFuente2);

    mfFuenteCab   = new Font(miFamiliaFuente, miTamanioLetraDatosTabla+1, miEstiloFuente2, mcColorFuente1);
    mfFuenteTotal = new Font(miFamiliaFuente, miTamanioLetraDatosTabla  , Font.BOLD, mcColorFuente2);


    // The header is a page event whose title is the configured summary title plus the
    // equipment-type label.
    mgpHeader = new GeneratePdfHeader(mpd.getProperty("GeneracionInfMantenimineto.titulo.cabecera.resumenanual") + " " + msTipoEquipo, msImageName, msRutaProperties);

    // The property pattern is forced to show at least one integer and one fraction digit, so zero
    // shows as "0" plus a fraction digit rather than an empty integer part.
    msFormatoTasas = mpd.getProperty("spica.formato.decimales.tasas");
    mobjDecimal = new DecimalFormat(msFormatoTasas);
    mobjDecimal.setMinimumFractionDigits(1);
    mobjDecimal.setMinimumIntegerDigits(1);

}

/**
 * Función que ejecuta la generación de los informes de Resumen Anual.
 * @return Vector con dos posiciones:
 * - En la primera se guarda un 0 si no hay error o un 1 en caso contrario.
 * - En la segunda, en caso de no haber error, la ruta y el nombre del
 *   fichero PDF generado.
 */
public Vector launchGeneracionInforme()
{
	 // Status is the string "0" on success or "1" when any exception reached this method;
	 // exceptions are logged and never rethrown.
	 String lsGenCorrecta = "0";
	 Vector lsvResult = new Vector();

    try
    {
       mltLog.trazarMSJComentario("INICIO launhSelectInforme");
       msRutaFichero = mpd.getProperty("documents.informes.planif.pdf.mto");
       mltLog.trazarMSJComentario("RUTA DONDE DEJAR LOS PDF GENERADOS--------->" + msRutaFichero);
       // The file name is appended directly to the directory property, so that property needs its
       // own trailing separator.
       msRutaFichero = msRutaFichero + getFileName(".pdf");

		//Llamada al metodo que imprime los datos en el fichero *.pdf
       generatePDF(msRutaFichero);

       lsvResult.add(lsGenCorrecta);
       // On success msRutaFichero holds directory plus generated file name; null is turned into ""
       // so the result always has two elements.
       if(msRutaFichero == null)
       {
		   msRutaFichero = "";
       }
       lsvResult.add(msRutaFichero);

       return lsvResult;
   }
    catch (Exception exc)
    {
		// When the failure happened inside generatePDF after the stream was opened, its finally
		// block has already deleted the partial file, yet its path is still returned.
		mltLog.trazarMSJComentario("SE HA PRODUCIDO UN ERROR GENERANDO EL PDF-------------------->" + exc.toString());
		lsGenCorrecta = "1";
	    lsvResult.add(lsGenCorrecta);
	    if(msRutaFichero == null)
	    {
			msRutaFichero = "";
	    }
	    lsvResult.add(msRutaFichero);
	    return lsvResult;
   }
}

/**
 * Writes the whole document to psRutaFichero; on any exception the finally block closes what is
 * open and deletes the file before the exception propagates.
 */
public void generatePDF(String psRutaFichero) throws Exception
{
    mltLog.trazarMSJComentario("Generando el informe de tasa detallado para la entidad " + msEntidad);

    // A4 page turned to landscape, to give room for the wide element/organisation tables.
    mdocDocument = new Document(PageSize.A4.rotate());

    // Set only after close succeeds, so the finally block can tell a complete file from a partial
    // one.
    boolean lbGenerado = false;
    FileOutputStream lfosSalida = new FileOutputStream(psRutaFichero);
    try
    {
    mpdfwriter = PdfWriter.getInstance(mdocDocument,
            lfosSalida);

	// The header event is registered before open so it applies to every page, the cover included.
	mpdfwriter.setPageEvent(mgpHeader);
     mdocDocument.open();

    //Página con los datos de portada.
    generateFirstPage();
    generateFiltros();
    if (!treeRANumIncidencias.isEmpty())
    {
		// Years, elements and organisations are gathered into TreeMaps so they come out sorted and
		// without duplicates; a key with fewer than three "@" parts throws here.
		Object[] claves = treeRANumIncidencias.keySet().toArray();

		//Sacamos los identificadores que vamos a usar.
		TreeMap annos = new TreeMap();
		TreeMap fabs  = new TreeMap();
		TreeMap orgs  = new TreeMap();

		for (int i = 0; i < claves.length; i++)
		{
			java.lang.String clave = claves[i] + "";
			String[] arr = clave.split("@");
			String anno  = arr[0];
			String codFab= arr[1];
			String codOrg= arr[2];

			//Annos---------------------------------------------------------------
			if (!annos.containsKey(anno))
		        annos.put(anno, anno);

			//Familias------------------------------------------------------------
			if (!fabs.containsKey(codFab))
		    {
			   String auxFab = codFab;
			   String[] arr2 = auxFab.split("&&");
			   String desc = arr2[0];
		       // The element description is the text before the first "&&".
		       fabs.put(codFab,   desc);
		    }

			//Organizacion---------------------------------------------------------
		    if (!orgs.containsKey(codOrg))
		    {
			   String auxOrg = codOrg;
			   String[] arr2 = auxOrg.split("&&");
			   // The organisation description is the text after the first "&&"; an org key without
			   // "&&" throws ArrayIndexOutOfBoundsException.
			   String desc = arr2[1];
		       orgs.put(codOrg,   desc);
		    }
		}
		getTablaNumIncidencias(annos, fabs, orgs);
		// Rates are only reported when incidences exist; an empty incidence tree gives just the
		// no-data page.
		if (!treeRANumAverias.isEmpty())
		{
		    //Sacamos los identificadores que vamos a usar.
		    claves = treeRANumAverias.keySet().toArray();
		    annos = new TreeMap();
		    fabs  = new TreeMap();
		    orgs  = new TreeMap();

		   for (int i = 0; i < claves.length; i++)
		   {
			   String clave = claves[i] + "";
			   String[] arr2 = clave.split("@");
			   String anno  = arr2[0];
			   String codFab= arr2[1];
			   String codOrg= arr2[2];

			   //Annos---------------------------------------------------------------
			   if (!annos.containsKey(anno))
			       annos.put(anno, anno);

			   //Familias------------------------------------------------------------
			   if (!fabs.containsKey(codFab))
			   {
			       String auxFab = codFab;
			       String[] arr3 = auxFab.split("&&");
			       String desc = arr3[0];
			       fabs.put(codFab,   desc);
			   }

			   //Organizacion---------------------------------------------------------
			   if (!orgs.containsKey(codOrg))
			   {
			      String auxOrg = codOrg;
			      String[] arr3 = auxOrg.split("&&");
			      String desc = arr3[1];
			      orgs.put(codOrg,   desc);
			   }
		   }
		   getTablaTasaAverias(annos, fabs, orgs);
		   getGraficasTasasAverias();
	    }
	}
	else
	{
		noExistenDatos();
	}

    mdocDocument.close();
    lbGenerado = true;
    }
    finally
    {
        // Cleanup of a failed run: close errors are ignored so that the stream close and the file
        // delete still happen.
        if (!lbGenerado)
        {
            try
            {
                if (mdocDocument.isOpen())
                    mdocDocument.close();
            }
            catch (Exception e)
            {
            }
            lfosSalida.close();
            new File(psRutaFichero).delete();
        }
    }
}

/**
 * Header row first, then the grouped rows; the order matters because finPag deletes rows by index
 * counted from the header.
 */
private void generateFiltros() throws Exception
{
		Table ltblTablaOrgDep;

    	ltblTablaOrgDep = getTablaOrgDep();
		pintarCabecera(ltblTablaOrgDep);
		paintTableOrgDep(ltblTablaOrgDep);
}

/**
 * Starts a new page on every call, so each continuation of the filter table also opens on a fresh
 * page; the table itself is not added here.
 */
private void pintarCabecera(Table ltblTablaOrgDep) throws Exception
{
    Paragraph lphOrg   = new Paragraph("Organización");
	Paragraph lphDep   = new Paragraph("Dependencia");

	mdocDocument.newPage();

	Cell lcellOrg = new Cell(lphOrg);
	lcellOrg.setHorizontalAlignment(0);
	lcellOrg.setVerticalAlignment(0);
	ltblTablaOrgDep.addCell(lcellOrg);
	Cell lcellDep = new Cell(lphDep);
	lcellDep.setHorizontalAlignment(0);
	lcellDep.setVerticalAlignment(0);
	ltblTablaOrgDep.addCell(lcellDep);
	ltblTablaOrgDep.setOffset(10);
	ltblTablaOrgDep.setAlignment(Cell.ALIGN_LEFT);


}

/**
 * Merges consecutive rows with the same organisation into one table row, appending dependency
 * texts with nothing between them. Only adjacent rows are merged, so the input should be ordered
 * by organisation. An empty input still yields one row with empty texts.
 */
private void paintTableOrgDep(Table ltblTablaOrgDep) throws Exception
{
    int liTotReg = mvORgDepPDF.size();

	String lsOrgAux = "";
	int licont = 1;

    StringBuffer lsbDependencias = new StringBuffer();

   for (int liReg = 0; liReg < liTotReg; liReg++ )
   {
		   Vector lvAux = (Vector) mvORgDepPDF.get(liReg);

           // The first row seeds the current organisation so the first comparison matches.
           if ( liReg == 0 )
           {
		       lsOrgAux = lvAux.get(0).toString();
		   }

		   if ( lsOrgAux.equals(lvAux.get(0).toString()) )
		   {
		       lsbDependencias.append(lvAux.get(1).toString());
		   }else{

		               // A change of organisation flushes the previous group as a table row before
		               // starting the new group.
		               String lsDependencias = lsbDependencias.substring(0,lsbDependencias.length());
	                   Paragraph lphOrg   = new Paragraph(lsOrgAux);
	                   Paragraph lphDep   = new Paragraph(lsDependencias);

				   		Cell lcellOrg = new Cell(lphOrg);
				   		lcellOrg.setHorizontalAlignment(0);
				   		lcellOrg.setVerticalAlignment(0);
				   		ltblTablaOrgDep.addCell(lcellOrg);
				   		Cell lcellDep = new Cell(lphDep);
				   		lcellDep.setHorizontalAlignment(0);
				   		lcellDep.setVerticalAlignment(0);
				   		ltblTablaOrgDep.addCell(lcellDep);
				   		ltblTablaOrgDep.setOffset(10);
				   		ltblTablaOrgDep.setAlignment(Cell.ALIGN_LEFT);

				   		// If the new row overflows the page, finPag moves it to a fresh table;
				   		// licont resets because the new table again holds header plus one row.
				   		if ( !mpdfwriter.fitsPage(ltblTablaOrgDep) )
				   		{
			                  	ltblTablaOrgDep = finPag(ltblTablaOrgDep,licont,lsOrgAux,lsDependencias);
				                licont = 1;
					  	}

		        // The new group starts with the current row's dependency.
		        lsbDependencias.delete(0,lsbDependencias.length());
		        lsbDependencias.append(lvAux.get(1).toString());
		        lsOrgAux = lvAux.get(0).toString();

		        // licont tracks the table index of the next group row: the header is row 0, so the
		        // first group is row 1.
		        licont++;
		}
		}
		// After this increment, licont - 1 is the index of the final group row just added, which
		// finPag needs below.
		licont++;
		String lsDependencias = lsbDependencias.substring(0,lsbDependencias.length());
	    Paragraph lphOrg   = new Paragraph(lsOrgAux);
	    Paragraph lphDep   = new Paragraph(lsDependencias);

		Cell lcellOrg = new Cell(lphOrg);
		lcellOrg.setHorizontalAlignment(0);
		lcellOrg.setVerticalAlignment(0);
		ltblTablaOrgDep.addCell(lcellOrg);
		Cell lcellDep = new Cell(lphDep);
		lcellDep.setHorizontalAlignment(0);
		lcellDep.setVerticalAlignment(0);
		ltblTablaOrgDep.addCell(lcellDep);
		ltblTablaOrgDep.setOffset(10);
		ltblTablaOrgDep.setAlignment(Cell.ALIGN_LEFT);

		if ( !mpdfwriter.fitsPage(ltblTablaOrgDep) )
		{
			ltblTablaOrgDep = finPag(ltblTablaOrgDep,licont - 1,lsOrgAux,lsDependencias);
	    }
		// Adds the last (or only) table page; earlier full pages were added by finPag.
		mdocDocument.add(ltblTablaOrgDep);
	}

	/**
	 * Moves the overflowing row: removes row licont, writes the full table, then starts a new
	 * table on a new page with the header and that row. The new table is not checked again for
	 * fit.
	 */
	private Table finPag(Table ltblTablaOrgDep,int licont,String lsOrgAux,String lsDependencias) throws Exception
	{
	    ltblTablaOrgDep.deleteRow(licont);
	    mdocDocument.add(ltblTablaOrgDep);

	    ltblTablaOrgDep = getTablaOrgDep();

	    pintarCabecera(ltblTablaOrgDep);

	    //Pinta último relleno
		Paragraph lphOrg   = new Paragraph(lsOrgAux);
	    Paragraph lphDep   = new Paragraph(lsDependencias);

		Cell lcellOrg = new Cell(lphOrg);
		lcellOrg.setHorizontalAlignment(0);
		lcellOrg.setVerticalAlignment(0);
		ltblTablaOrgDep.addCell(lcellOrg);
		Cell lcellDep = new Cell(lphDep);
		lcellDep.setHorizontalAlignment(0);
		lcellDep.setVerticalAlignment(0);
		ltblTablaOrgDep.addCell(lcellDep);
		ltblTablaOrgDep.setOffset(10);
		ltblTablaOrgDep.setAlignment(Cell.ALIGN_LEFT);

		return ltblTablaOrgDep;
	}

	private Table getTablaOrgDep() throws Exception
	{
   	   // The row count is only an initial size; addCell extends the table as rows are added.
   	   Table ltblTablaEqp = new Table(2, mvOrgDep.size());

   	   // Organisation column a quarter of the width, dependencies three quarters, across the full
   	   // page width.
   	   int[] liWidths = {25,75};
   	   ltblTablaEqp.setWidths(liWidths);
       ltblTablaEqp.setWidth(100);
	   ltblTablaEqp.setSpacing(1);
       ltblTablaEqp.setPadding(1);
       ltblTablaEqp.setBorderWidth(1.5f);
       ltblTablaEqp.setBorderColor(Color.black);

	   return ltblTablaEqp;
	}


/**
 * Genera la primera página del informe.
 * @exception    Lanza una exception en caso de fallo.
 */

private void generateFirstPage() throws Exception
{

    // Cover page: a right-aligned 40-point title with equipment type and report month and year,
    // set inside a borderless one-cell table.
    mltLog.trazarMSJComentario("Informe Resumen Anual -> Inicio generateFirstPage ");
    Paragraph lphParagraph = new Paragraph("", FontFactory.getFont("Helvetica",
                                    40, Font.BOLD));

    lphParagraph.add(new Chunk("\n\n"));
    lphParagraph.add(new Chunk(mpd.getProperty("GeneracionInfMantenimiento.titulo.portada.resumen.anual1") + " " +
    						   msTipoEquipo + " " + mpd.getProperty("GeneracionInfMantenimiento.titulo.portada.resumen.anual2")));
    lphParagraph.add(new Chunk("\n"));
    lphParagraph.add(new Chunk("\n"));
    lphParagraph.add(new Phrase(msMes + " " + msAnio));

    lphParagraph.setAlignment(Element.ALIGN_RIGHT);

    Table ltblTable = new Table(1, 1);

    ltblTable.setWidth(98);
    ltblTable.setBorder(0);
    ltblTable.setAlignment(0);

    Cell lCell1 = new Cell(lphParagraph);
    lCell1.setHorizontalAlignment(2);
    lCell1.setVerticalAlignment(1);
    lCell1.setBorder(0);

    ltblTable.addCell(lCell1);
    mdocDocument.add(ltblTable);

    // Blank lines placed under the cover title.
    Phrase lPhrase = new Phrase("\n\n\n\n\n\n", new Font(Font.HELVETICA, 14f,
                                Font.ITALIC));

    mdocDocument.add(lPhrase);
    mltLog.trazarMSJComentario("Informe Resumen Anual -> Fin generateFirstPage ");
}

/**
 * Writes the incidence title band, then the paged incidence tables; for ACCESORIOS it adds the
 * yearly total bar chart after the final page.
 */
private void getTablaNumIncidencias(TreeMap annos, TreeMap fabs, TreeMap orgs) throws Exception
{
	mltLog.trazarMSJComentario("Informe Resumen Anual -> Inicio getTablaNumIncidencias ");
	// Reloads the RESUMENANUAL settings into the shared field.
	SpicaPDFDataModule ldmXMLHolder = SpicaPDFDataModule.getInstance(mpd.getProperty("GeneracionInformesPlanificados.xml.sentencias.informe.planif.pdf"));
    mhtXMLPDFData = ldmXMLHolder.getOperationPDF("RESUMENANUAL");

    mdocDocument.newPage();
    Table ltblTabla = new Table(1, 1);

    ltblTabla.setWidth(100);
    ltblTabla.setSpacing(1);
    ltblTabla.setPadding(1);
    ltblTabla.setBorder(Table.BOTTOM);
    ltblTabla.setOffset(5);

    float[] lwWidths = new float[1];
    lwWidths[0] = 100;
    ltblTabla.setWidths(lwWidths);

    StringBuffer lsbTitulo = new StringBuffer();
    lsbTitulo.append("NUMERO DE INCIDENCIAS EN ");
    lsbTitulo.append(msTipoEquipo);

	lsbTitulo.append( ". (" + msMes + " " + msAnio + ")");


    Phrase lPhrase = new Phrase(lsbTitulo.toString() + "\n",
                                new Font(Font.HELVETICA, 12f,
                                           Font.BOLD));

    Cell lcell = new Cell(lPhrase);
    lcell.setHorizontalAlignment(1);
    lcell.setVerticalAlignment(5);
    lcell.setBackgroundColor(lcColorInc);
    ltblTabla.addCell(lcell);
    mdocDocument.add(ltblTabla);


	//Objetos para las sumas horizontales
	sumaTotalOrg = new int[annos.size()][orgs.size()];

    // Relies on indColumnaTerminal and the flags still holding their initial 0/false values at
    // this point.
    paintHeaderTableEqpAnno(fabs,orgs,indColumnaTerminal);
    generateTablaNumIncidencias(annos, fabs, orgs, indColumnaTerminal);

    // vTotalIncAnno is full only after generateTablaNumIncidencias has painted its TOTAL page, so
    // the chart must come after it.
    if ((msTipoEquipo != null) && (msTipoEquipo.equals("ACCESORIOS")))
        getGraficasIncidenciasTotal();

    mltLog.trazarMSJComentario("Informe Resumen Anual -> Fin getTablaNumIncidencias ");

}

/**
 * Same layout as the incidence section, but with rate values and no incidence chart; the title and
 * fill depend on whether the type is TERMINALES.
 */
private void getTablaTasaAverias(TreeMap annos, TreeMap fabs, TreeMap orgs) throws Exception
{
	mltLog.trazarMSJComentario("Informe Resumen Anual -> Inicio getTablaTasaAverias ");

    mdocDocument.newPage();
    Table ltblTabla = new Table(1, 1);

    ltblTabla.setWidth(100);
    ltblTabla.setSpacing(1);
    ltblTabla.setPadding(1);
    ltblTabla.setBorder(Table.BOTTOM);
    ltblTabla.setOffset(5);

    float[] lwWidths = new float[1];
    lwWidths[0] = 100;
    ltblTabla.setWidths(lwWidths);

    StringBuffer lsbTitulo = new StringBuffer();
    Color cColor;
    if(msTipoEquipo.equals("TERMINALES"))
    {
		lsbTitulo.append("TASA DE AVERÍAS EN TERMINALES");
	    cColor = lcColorAv;

	}
    else
    {
		lsbTitulo.append("TASA DE INCIDENCIAS EN ACCESORIOS");
		cColor = lcColorAvAccesorio;
	}

    Phrase lPhrase = new Phrase(lsbTitulo.toString() + "\n",
                                new Font(Font.HELVETICA, 12f,
                                         Font.BOLD));


    Cell lcell = new Cell(lPhrase);
    lcell.setHorizontalAlignment(1);
    lcell.setVerticalAlignment(5);
    lcell.setBackgroundColor(cColor);
    ltblTabla.addCell(lcell);
    mdocDocument.add(ltblTabla);

	// The incidence pages left the cursor past the last element and a TOTAL flag set, so both are
	// reset before paging restarts from element 0.
	indColumnaTerminal = 0;
	banderaTOTAL = false;
	pintoTotalAparte = false;
    paintHeaderTableEqpAnno(fabs,orgs,indColumnaTerminal);
    generateTablaNumAverias(annos, fabs, orgs, indColumnaTerminal);
    mltLog.trazarMSJComentario("Informe Resumen Anual -> Fin getTablaTasaAverias ");

}

/**
 * Writes one page of the incidence table for the elements starting at ultTerm, then calls itself
 * for the next page until a page carries the TOTAL block. Each block of organisation columns plus
 * one TOTAL column belongs to one element.
 */
private void generateTablaNumIncidencias(TreeMap annos, TreeMap fabs, TreeMap orgs, int ultTerm) throws Exception
{
	mltLog.trazarMSJComentario("Informe Resumen Anual -> Inicio generateTablaNumIncidencias ");
	Object[] auxOrgs = orgs.keySet().toArray();
	Color colorTotalElem = lcColorInc;
	Color colorTOTAL = lcColorTotalInc;

	int columnas = 0;

	int numTerminales = fabs.keySet().toArray().length;
	int numAnnos = annos.keySet().toArray().length;

	// Block count for this page. Example with 2 organisations (6 blocks per page) and 10 elements:
	// page 1 (ultTerm 0) has 6 blocks; page 2 has 4 remaining, so 4 + 1 = 5 blocks and
	// banderaTOTAL. With exactly 6 elements, page 2 has 0 remaining, so 1 block and
	// pintoTotalAparte.
	if ( numTerminales < this.numTerminalesXFila )
	{
		columnas = numTerminales + 1;
	}
	if ( numTerminales == this.numTerminalesXFila )
	{
	}
	if ( numTerminales >= this.numTerminalesXFila )
	{
		if ( ultTerm == 0 )
		{
			columnas = this.numTerminalesXFila;
		}else if ( ((numTerminales - ultTerm) == this.numTerminalesXFila) )
		{
			columnas = this.numTerminalesXFila;
		}else if ( ((numTerminales - ultTerm) == 0) )
		{
			columnas = 1;
			this.pintoTotalAparte = true;
		}else if ( (numTerminales - ultTerm) < this.numTerminalesXFila )
		{
			columnas = (numTerminales - ultTerm) + 1;
			this.banderaTOTAL = true;
		}else
		{
		   columnas = this.numTerminalesXFila;
		}
	}

	//Calculamos el número de columnas.
	int numColumnas =  columnas * (auxOrgs.length + 1) + 1;

	//Calculamos el números de filas
	int numFilas	=  numAnnos + 1 + 1;

	// The column count is blocks × (orgs + 1) + 1; in the example, 5 × 3 + 1 = 16. Rows are one
	// per year plus the projection and TOTAL Nº rows.
	int max1        = annos.size();
	int max3        = orgs.size();

	Object[] sAnnos   = annos.keySet().toArray();
	Object[] sFabs   = fabs.keySet().toArray();
	Object[] sOrgs    = orgs.keySet().toArray();

    int sumTotalTotal = 0;

    // Both arrays have one slot per data column, excluding the year label: vIncAcumuladas keeps
    // the last year's row for the projection, and vTotalInc sums each column over all years.
    int[] vIncAcumuladas = new int[numColumnas-1];
    int[] vTotalInc = new int[numColumnas-1];
    int contador = 0;
    int contTotal = 0;

	//Voy a colocar los datos.
	Table ltblTable = new Table(numColumnas, numFilas);
	ltblTable.setSpacing(1);
    ltblTable.setPadding(1);
	ltblTable.setOffset(-22);
	ltblTable.setBorder(Table.NO_BORDER);
	ltblTable.setAlignment(Cell.ALIGN_LEFT);

	Cell lcell1;
	int cont = 0;
    // The label column weighs 10 and the others 5 each; the sum is capped at 100 percent of page
    // width, so 16 columns give 10 + 75 = 85.
    float[] lwWidths = new float[numColumnas];
    lwWidths[0] = 10;
    cont += 10;
	for (int ind = 1; ind < numColumnas; ind++)
	{
		lwWidths[ind] = 5;
		cont = cont + 5;
    }
    if (cont > 100)
        cont = 100;
    ltblTable.setWidth(cont);
    ltblTable.setWidths(lwWidths);

    int contAnnos = 0;

    while (contAnnos < max1)
    {
        // Years are string-sorted TreeMap keys, so the last row is the highest year and is
        // labelled as accumulated.
        if (contAnnos == (max1-1))
           lcell1 = new Cell(new Paragraph(sAnnos[contAnnos].toString()+" Acumulado",mfFuenteAnno));
        else
           lcell1 = new Cell(new Paragraph(sAnnos[contAnnos].toString(),mfFuenteAnno));

		lcell1.setHorizontalAlignment(1);
		lcell1.setVerticalAlignment(5);
		lcell1.setBackgroundColor(lcColorAnno);
		ltblTable.addCell(lcell1);

		sumTotalTotal = 0;
		contTotal = 0;

		// First page or enough remaining elements: a full page of blocks; pintoTotalAparte: none;
		// otherwise just the remaining elements.
		int numTerProcesar = numTerminales - indColumnaTerminal;
		if ( this.pintoTotalAparte )
		{
			numTerProcesar = 0;
		}else if ( (numTerProcesar == numTerminales) ||
			       (numTerProcesar >= this.numTerminalesXFila)  )
		{
			numTerProcesar = this.numTerminalesXFila;
		}

		int contTerminal = indColumnaTerminal;

		for (int cont2 = 0; cont2 < numTerProcesar; cont2++)
		{
		    int sumTotalElemento = 0;
		    for (int contOrg = 0; contOrg < max3; contOrg++)
		    {
				// Keys match those built in generatePDF, since sAnnos, sFabs and sOrgs are the
				// same TreeMap keys.
				String clave = sAnnos[contAnnos] + "@" + sFabs[contTerminal] + "@" + sOrgs[contOrg];
                // get + "" turns a missing key into the text "null", which is then shown as 0;
                // values must parse as int.
                String valor = this.treeRANumIncidencias.get(clave)+"";
				if (valor == null || valor.equals("null") || valor.equals(""))
				{
					valor = "0";
				}

				lcell1  = new Cell(new Paragraph(valor,mfFuente));
				lcell1.setHorizontalAlignment(1);
				lcell1.setVerticalAlignment(5);
				ltblTable.addCell(lcell1);

				//suma horizontal
				sumTotalElemento = sumTotalElemento + (Integer.parseInt(valor));
				//suma vertical independientemente de la fila
				this.sumaTotalOrg[contAnnos][contOrg] = this.sumaTotalOrg[contAnnos][contOrg] + Integer.parseInt(valor);
				// contTotal walks the data columns in order, so each value lands on the TOTAL Nº
				// column beneath it.
				vTotalInc[contTotal] = vTotalInc[contTotal] + Integer.parseInt(valor);
				contTotal++;
				if (contAnnos == (max1-1))
				{
					vIncAcumuladas[contador] = Integer.parseInt(valor);
					contador++;
				}
		    }
			contTerminal++;

            String cadenaTotalElemAnno = sumTotalElemento+"";
			lcell1  = new Cell(new Paragraph(cadenaTotalElemAnno, mfFuenteTotal));
			lcell1.setHorizontalAlignment(1);
			lcell1.setVerticalAlignment(5);
			lcell1.setBackgroundColor(colorTotalElem);
			ltblTable.addCell(lcell1);
			if (contAnnos == (max1-1))
			{
				vIncAcumuladas[contador] = Integer.parseInt(cadenaTotalElemAnno);
				contador++;
			}
			// The element's total column is accumulated in the same left-to-right order.
			vTotalInc[contTotal] = vTotalInc[contTotal] + Integer.parseInt(cadenaTotalElemAnno);
			contTotal++;
		}

		// The TOTAL block shows, per organisation, the count summed over every element from all
		// pages, then the grand total for the year.
		if ( this.banderaTOTAL || this.pintoTotalAparte )
		{
			for (int contOrg = 0; contOrg < max3; contOrg++)
			{
				String aux = this.sumaTotalOrg[contAnnos][contOrg] + "";
				sumTotalTotal = sumTotalTotal + this.sumaTotalOrg[contAnnos][contOrg];

				lcell1 = new Cell(new Paragraph(aux,mfFuenteTotal));
				lcell1.setHorizontalAlignment(1);
				lcell1.setVerticalAlignment(5);
				ltblTable.addCell(lcell1);

				if (contAnnos == (max1-1))
				{
					vIncAcumuladas[contador] = this.sumaTotalOrg[contAnnos][contOrg];
					contador++;
				}
				vTotalInc[contTotal] = vTotalInc[contTotal] + this.sumaTotalOrg[contAnnos][contOrg];
				contTotal++;
			}

			String auxTotal = sumTotalTotal + "";
			lcell1 = new Cell(new Paragraph(auxTotal,mfFuenteTotal));
			lcell1.setHorizontalAlignment(1);
			lcell1.setVerticalAlignment(5);
			lcell1.setBackgroundColor(colorTOTAL);
			ltblTable.addCell(lcell1);

			// Added once per year row, and only on the TOTAL page, so vTotalIncAnno ends with one
			// value per year.
			this.vTotalIncAnno.add(auxTotal);

			if (contAnnos == (max1-1))
			{
				vIncAcumuladas[contador] = sumTotalTotal;
				contador++;
			}
			vTotalInc[contTotal] = vTotalInc[contTotal] + sumTotalTotal;
			contTotal++;
		}

		contAnnos++;

	}

	// Moves the cursor even on the TOTAL page; the recursion below reads the new value.
	this.indColumnaTerminal = this.indColumnaTerminal + this.numTerminalesXFila;

	//Despues de la anualidad, pintamos previsiones

	lcell1 = new Cell(new Paragraph("Prev. " + this.msAnio, mfFuenteAnno));
	lcell1.setHorizontalAlignment(1);
	lcell1.setVerticalAlignment(5);
	lcell1.setBackgroundColor(lcColorPrev);
	ltblTable.addCell(lcell1);

	// The divisor for the yearly projection is Utils.getNumMes(msMes) plus one.
	int numMes = Utils.getNumMes(this.msMes) + 1;

	for (int i = 0; i < vIncAcumuladas.length; i++)
	{
		// Integer division truncates: 25 incidences with numMes 7 gives 300 / 7 = 42.
		int acum = vIncAcumuladas[i]*12/numMes;
		String acumulado = acum + "";
		lcell1 = new Cell(new Paragraph(acumulado,mfFuente));
		lcell1.setHorizontalAlignment(1);
		lcell1.setVerticalAlignment(5);
		lcell1.setBackgroundColor(lcColorPrev);
		ltblTable.addCell(lcell1);
	}
	Cell lcell;
	//pintamos el total de Incidencias en la primera columna.
    lcell = new Cell(new Paragraph("TOTAL Nº de INC.", mfFuenteAnno));
    lcell.setHorizontalAlignment(1);
    lcell.setVerticalAlignment(5);
    lcell.setBackgroundColor(lcColorTotalNumInc);
    ltblTable.addCell(lcell);
    for (int i = 0; i < vTotalInc.length; i++)
	{
		String total = vTotalInc[i] + "";
		lcell = new Cell(new Paragraph(total,mfFuente));
	    lcell.setHorizontalAlignment(1);
	    lcell.setVerticalAlignment(5);
	    lcell.setBackgroundColor(lcColorTotalNumInc);
	    ltblTable.addCell(lcell);
	}
    // Without a TOTAL flag this page was a full set of blocks, so the table is flushed and the
    // next page starts with a new header and a recursive call.
    if (!this.banderaTOTAL && !this.pintoTotalAparte)
    {
		mdocDocument.add(ltblTable);
		mdocDocument.newPage();
		paintHeaderTableEqpAnno(fabs,orgs,indColumnaTerminal);
		generateTablaNumIncidencias(annos, fabs, orgs, indColumnaTerminal);
	}else
	{
		mdocDocument.add(ltblTable);
	}

	mltLog.trazarMSJComentario("Informe Resumen Anual -> Fin generateTablaNumIncidencias ");
}

/**
 * Rate version of generateTablaNumIncidencias with the same paging and recursion. Element totals
 * come from mhtRATasas, organisation and overall totals from mvTasasTotalAñoOrgs and miTasasTotal,
 * and no TOTAL Nº row is written.
 */
private void generateTablaNumAverias(TreeMap annos, TreeMap fabs, TreeMap orgs, int ultTerm) throws Exception
{
	mltLog.trazarMSJComentario("Informe Resumen Anual -> Inicio generateTablaNumAverias ");
 	double dValor = 0;
 	String sValor = "0,0";

	Object[] auxOrgs = orgs.keySet().toArray();

	// Cleared before being recomputed below with the flag rule that paintHeaderTableEqpAnno also
	// uses.
	this.pintoTotalAparte = false;


	Color colorTotalElem;
	Color colorTOTAL;

	// For non-terminal equipment the element total and TOTAL cells share one accessory fill.
	if(msTipoEquipo.equals("TERMINALES"))
	{
		colorTotalElem = lcColorAv;
		colorTOTAL = lcColorTotalAv;
	}
	else
	{
		colorTotalElem = lcColorAvAccesorio;
		colorTOTAL = lcColorAvAccesorio;
	}
	int columnas = 0;

	int numTerminales = fabs.keySet().toArray().length;
	int numAnnos = annos.keySet().toArray().length;

	if ( numTerminales < this.numTerminalesXFila )
	{
		columnas = numTerminales + 1;
	}
	if ( numTerminales == this.numTerminalesXFila )
	{
	}
	if ( numTerminales >= this.numTerminalesXFila )
	{
		if ( ultTerm == 0 )
		{
			columnas = this.numTerminalesXFila;
		}else if ( ((numTerminales - ultTerm) == this.numTerminalesXFila) )
		{
			columnas = this.numTerminalesXFila;
		}else if ( ((numTerminales - ultTerm) == 0) )
		{
			columnas = 1;
			this.pintoTotalAparte = true;
		}else if ( (numTerminales - ultTerm) < this.numTerminalesXFila )
		{
			columnas = (numTerminales - ultTerm) + 1;
			this.banderaTOTAL = true;
		}else
		{
		   columnas = this.numTerminalesXFila;
		}
	}

	//Calculamos el número de columnas.
	int numColumnas =  columnas * (auxOrgs.length + 1) + 1;

	//Calculamos el números de filas
	int numFilas	=  numAnnos + 1 + 1;

	int max1        = annos.size();
	int max3        = orgs.size();

	Object[] sAnnos   = annos.keySet().toArray();
	Object[] sFabs   = fabs.keySet().toArray();
	Object[] sOrgs    = orgs.keySet().toArray();

	// Holds the last year's shown values, element totals and TOTAL block included, in column order
	// for the projection row.
	double[] vIncAcumuladas = new double[numColumnas-1];
	int contador = 0;


	//Voy a colocar los datos.
	Table ltblTable = new Table(numColumnas, numFilas);
	ltblTable.setSpacing(1);
	ltblTable.setPadding(1);
	ltblTable.setOffset(-22);
	ltblTable.setBorder(Table.NO_BORDER);
	ltblTable.setAlignment(Cell.ALIGN_LEFT);

	Cell lcell1;
	int cont = 0;
    float[] lwWidths = new float[numColumnas];
    lwWidths[0] = 10;
    cont += 10;
	for (int ind = 1; ind < numColumnas; ind++)
	{
		lwWidths[ind] = 5;
		cont = cont + 5;
	}
    if (cont > 100)
        cont = 100;

    ltblTable.setWidth(cont);
    ltblTable.setWidths(lwWidths);

    int contAnnos = 0;

    while (contAnnos < max1)
    {
	   if (contAnnos == (max1-1))
       		lcell1 = new Cell(new Paragraph(sAnnos[contAnnos].toString()+" Acumulado",mfFuenteAnno));
	   else
		    lcell1 = new Cell(new Paragraph(sAnnos[contAnnos].toString(),mfFuenteAnno));

		lcell1.setHorizontalAlignment(1);
		lcell1.setVerticalAlignment(5);
		lcell1.setBackgroundColor(lcColorAnno);
		ltblTable.addCell(lcell1);

		int numTerProcesar = numTerminales - indColumnaTerminal;
		if ( this.pintoTotalAparte )
		{
			numTerProcesar = 0;
		}else if ( (numTerProcesar == numTerminales) ||
			       (numTerProcesar >= this.numTerminalesXFila)  )
		{
			numTerProcesar = this.numTerminalesXFila;
		}
		int contTerminal = indColumnaTerminal;

		for (int cont2 = 0; cont2 < numTerProcesar; cont2++)
		{
		    for (int contOrg = 0; contOrg < max3; contOrg++)
		    {
				String clave = sAnnos[contAnnos] + "@" + sFabs[contTerminal] + "@" + sOrgs[contOrg];
				// Values are expected as Strings; a missing key gives null and is shown as zero.
				String aux = (String)this.treeRANumAverias.get(clave);

				if (aux == null || aux.equals("null") || aux.equals(""))
				{
					aux = "0";
				}

				//Reemplazar la , por un .
		   		if (aux.indexOf(",") != -1)
		   		{
 					// Double.parseDouble needs a dot, so a comma decimal such as "1,5" becomes
 					// "1.5" first.
 					aux = aux.replace(',','.');
		   		}
 				dValor = Double.parseDouble(aux);
 				sValor = mobjDecimal.format(dValor);

 				lcell1  = new Cell(new Paragraph(sValor,mfFuente));
				lcell1.setHorizontalAlignment(1);
				lcell1.setVerticalAlignment(5);
				ltblTable.addCell(lcell1);

				if (contAnnos == (max1-1))
				{
					vIncAcumuladas[contador] = dValor;
					contador++;
				}
		    }

		    // The element key "description&&code" is split by StringTokenizer, which treats each
		    // '&' as a delimiter, then rebuilt as "code@description" to match the mhtRATasas keys.
		    String claveAuxTasa = (String)sFabs[contTerminal];
		    StringTokenizer st = new StringTokenizer(claveAuxTasa,"&&",false);
		    String descripcion = "";
		    String codigo = "";
		    while (st.hasMoreTokens())
		    {
				descripcion = st.nextToken();
				codigo = st.nextToken();
  		    }
  		    claveAuxTasa = codigo + "@" + descripcion;
  		    contTerminal++;

  		   	// Rates of all elements sit under key "0"; the element's Vector is read at the current
  		   	// year position, and a missing Vector shows 0.
  		   	Hashtable htAuxTasas = (Hashtable)this.mhtRATasas.get("0");
  		    Vector vTasas = (Vector)htAuxTasas.get(claveAuxTasa);

			java.lang.String tasaTotalAño;

			if (vTasas != null && vTasas.get(contAnnos)!= null)
	   		{
	   			tasaTotalAño = vTasas.get(contAnnos).toString();
			}
			else
			{
				tasaTotalAño = "0";
			}

			//Reemplazar la , por un .
		   	if (tasaTotalAño.indexOf(",") != -1)
		   	{
				tasaTotalAño = tasaTotalAño.replace(',','.');
		    }

		   	double dTotalElem = Double.parseDouble(tasaTotalAño);
			tasaTotalAño = mobjDecimal.format(dTotalElem);

			lcell1  = new Cell(new Paragraph(tasaTotalAño, mfFuenteTotal));

			lcell1.setHorizontalAlignment(1);
			lcell1.setVerticalAlignment(5);
			lcell1.setBackgroundColor(colorTotalElem);
			ltblTable.addCell(lcell1);
			if (contAnnos == (max1-1))
			{
				vIncAcumuladas[contador] = dTotalElem;
				contador++;
			}
		}

		// On the TOTAL page each organisation's yearly rate comes from mvTasasTotalAñoOrgs at the
		// organisation's position, and the overall rate from miTasasTotal.
		if ( this.banderaTOTAL || this.pintoTotalAparte )
		{
			for (int contOrg = 0; contOrg < max3; contOrg++)
			{
				//Calculo las TasasTotales de cada organización para las columnas.
				Vector vTasasOrg = (Vector)this.mvTasasTotalAñoOrgs.get(contOrg);

				Vector vTasasAño = (Vector)vTasasOrg.get(contAnnos);
				String tasaTotalAñoOrg = vTasasAño.get(1).toString();

			    //Reemplazar la , por un .
		   		if (tasaTotalAñoOrg.indexOf(",") != -1)
		   		{
					tasaTotalAñoOrg = tasaTotalAñoOrg.replace(',','.');
		    	}
		    	double dValue = Double.parseDouble(tasaTotalAñoOrg);
				String sValue = mobjDecimal.format(dValue);

				lcell1 = new Cell(new Paragraph(sValue, mfFuenteTotal));
				lcell1.setHorizontalAlignment(1);
				lcell1.setVerticalAlignment(5);
				ltblTable.addCell(lcell1);

				if (contAnnos == (max1-1))
				{
					vIncAcumuladas[contador] = dValue;
					contador++;
				}

			}

			// An empty miTasasTotal leaves an empty Vector, so the overall rate shows 0 instead of
			// being read.
			Vector vTasasReg = new Vector();
			if(this.miTasasTotal.size() != 0)
				vTasasReg = (Vector) this.miTasasTotal.get(contAnnos);

			java.lang.String sTotalTotal = vTasasReg.isEmpty() ? "0" : vTasasReg.get(1).toString();

		    //Reemplazar la , por un .
		   	if (sTotalTotal.indexOf(",") != -1)
		   	{
				sTotalTotal = sTotalTotal.replace(',','.');
		    }
		    double dTotalElem = Double.parseDouble(sTotalTotal);

			sTotalTotal = mobjDecimal.format(dTotalElem);
		    lcell1 = new Cell(new Paragraph(sTotalTotal,mfFuenteTotal));
			lcell1.setHorizontalAlignment(1);
			lcell1.setVerticalAlignment(5);
			lcell1.setBackgroundColor(colorTOTAL);
			ltblTable.addCell(lcell1);
			if (contAnnos == (max1-1))
			{
				vIncAcumuladas[contador] = dTotalElem;
				contador++;
			}
		}
		contAnnos++;
	}

	// Moves the cursor past this page's elements; the recursion below continues from there.
	this.indColumnaTerminal = this.indColumnaTerminal + this.numTerminalesXFila;

	//Despues de la anualidad, pintamos previsiones

	lcell1 = new Cell(new Paragraph("Prev. " + this.msAnio, mfFuenteAnno));
	lcell1.setHorizontalAlignment(1);
	lcell1.setVerticalAlignment(5);
	lcell1.setBackgroundColor(lcColorPrev);
	ltblTable.addCell(lcell1);

	int numMes = Utils.getNumMes(this.msMes)+1;

	for (int i = 0; i < vIncAcumuladas.length; i++)
	{
		// The projection is floating point: a rate of 2.5 with numMes 6 gives 2.5 × 12 / 6 = 5.0,
		// then mobjDecimal formats it.
		double acum = vIncAcumuladas[i]*12/numMes;
		String prevision = acum + "";

	    //Reemplazar la , por un .
		if (prevision.indexOf(",") != -1)
	 	{
		    prevision = prevision.replace(',','.');
	 	}
		double dPrevision = Double.parseDouble(prevision);
	 	prevision = mobjDecimal.format(dPrevision);

		lcell1 = new Cell(new Paragraph(prevision,mfFuente));
		lcell1.setHorizontalAlignment(1);
		lcell1.setVerticalAlignment(5);
		lcell1.setBackgroundColor(lcColorPrev);
		ltblTable.addCell(lcell1);
	}

	// Same page loop as the incidence table: flush this page, start a new page and header, and
	// recurse until a TOTAL page is written.
	if ( !this.banderaTOTAL && !this.pintoTotalAparte )
    {
		mdocDocument.add(ltblTable);
		mdocDocument.newPage();
		paintHeaderTableEqpAnno(fabs,orgs,indColumnaTerminal);
		generateTablaNumAverias(annos, fabs, orgs, indColumnaTerminal);
	}else
	{
		mdocDocument.add(ltblTable);
	}

	mltLog.trazarMSJComentario("Informe Resumen Anual -> Fin generateTablaNumAverias ");
}

/**
 * Writes the two header rows for the page starting at ultTerm, and sets numTerminalesXFila and the
 * TOTAL flags that the following generateTabla* call depends on.
 */
private void paintHeaderTableEqpAnno(TreeMap fabs, TreeMap orgs, int ultTerm) throws Exception
{
	mltLog.trazarMSJComentario("Informe Resumen Anual -> Inicio paintHeaderTableEqpAnno ");
	Cell lcell;
	int liNumeroFilasArray   = 4;
	int liNumTotalTerminales = fabs.keySet().toArray().length;

	//Sacamos el número de organizaciones.
	Object[] auxOrgs = orgs.keySet().toArray();
	int numOrgs = auxOrgs.length;
	// Fewer organisations allow more element blocks per page: 4 orgs give 4 blocks, 3 give 5, 2
	// give 6, 1 gives 9, and any other count gives 4.
	int numFabs = fabs.size();

	//Fijamos el número de columnas posibles.
	if (numOrgs == 4)
	{
		this.numTerminalesXFila = 4;
	}else if (numOrgs == 3)
	{
		this.numTerminalesXFila = 5;
	}else if (numOrgs == 2)
	{
		this.numTerminalesXFila = 6;
	}else if (numOrgs == 1)
	{
		this.numTerminalesXFila = 9;
	}else
	{
		this.numTerminalesXFila = 4;
	}

	// Capped at the element count, so with 3 elements and 1 organisation the page holds 3 blocks,
	// not 9.
	if (this.numTerminalesXFila > numFabs)
	{
		this.numTerminalesXFila = numFabs;
	}

	int columnas = 0;

	// Same block-count and flag rule as in the data methods; this call is the first to set the
	// flags for the page.
	if ( liNumTotalTerminales < this.numTerminalesXFila )
	{
		columnas = liNumTotalTerminales + 1;
	}
	if ( liNumTotalTerminales == this.numTerminalesXFila )
	{
	}
	if ( liNumTotalTerminales >= this.numTerminalesXFila )
	{
		if ( ultTerm == 0 )
		{
			columnas = this.numTerminalesXFila;
		}else if ( ((liNumTotalTerminales - ultTerm) == this.numTerminalesXFila) )
		{
			columnas = this.numTerminalesXFila;
		}else if ( ((liNumTotalTerminales - ultTerm) == 0) )
		{
			columnas = 1;
			this.pintoTotalAparte = true;
		}else if ( (liNumTotalTerminales - ultTerm) < this.numTerminalesXFila )
		{
			columnas = (liNumTotalTerminales - ultTerm) + 1;
			this.banderaTOTAL = true;
		}else
		{
		   columnas = this.numTerminalesXFila;
		}

	}

	//Sumamos una columna más para pintar los años.
	//Multiplicamos por el número de organizaciones + 1 (para el total).
	int liNumeroColumnasArray = columnas * (auxOrgs.length + 1) + 1;

	// Column count blocks × (orgs + 1) + 1; for example 2 orgs with 3 element blocks plus TOTAL
	// give 4 × 3 + 1 = 13.
	Table ltblTable = new Table(liNumeroColumnasArray, liNumeroFilasArray);
	ltblTable.setAlignment(Cell.ALIGN_LEFT);
	ltblTable.setSpacing(1);
    ltblTable.setPadding(1);

    int cont = 0;
    float[] lwWidths = new float[liNumeroColumnasArray];
    lwWidths[0] = 10;
    cont += 10;
	for (int ind = 1; ind < liNumeroColumnasArray; ind++)
	{
		lwWidths[ind] = 5;
		cont = cont + 5;
    }
    if (cont > 100)
        cont = 100;
    ltblTable.setWidth(cont);
    ltblTable.setWidths(lwWidths);

	//Pintamos la columna de años.
	lcell = new Cell(new Paragraph("AÑO", mfFuenteCab));
	// "AÑO" spans both header rows, so the second row starts directly with organisation names.
	lcell.setRowspan(2);
	lcell.setHorizontalAlignment(1);
	lcell.setVerticalAlignment(5);
	lcell.setBackgroundColor(lcColorCabecera);
	ltblTable.addCell(lcell);

	Object[] aux = fabs.keySet().toArray();
	int contTerm = ultTerm;
	// Elements named on this page: a full page, none on a TOTAL-only page, or the remaining count.
	int numTerProcesar = this.numTerminalesXFila;

	if ( this.pintoTotalAparte )
	{
		numTerProcesar = 0;
	}else if ( (liNumTotalTerminales - ultTerm) <= this.numTerminalesXFila )
	{
		numTerProcesar = liNumTotalTerminales - ultTerm;
	}

	for (int i = 0; i < numTerProcesar; i++)
	{
		// The heading is the description before "&&", spanning its organisations plus its TOTAL
		// column.
		String descripcion = aux[contTerm].toString().split("&&")[0];
		contTerm++;
		lcell  = new Cell(new Paragraph(descripcion, mfFuenteCab));
	    lcell.setHorizontalAlignment(1);
	    lcell.setVerticalAlignment(5);
	    lcell.setBackgroundColor(lcColorCabecera);
	    lcell.setColspan(auxOrgs.length+1);
	    ltblTable.addCell(lcell);
	}

	//Si hay total , le pinto en el primer bloque vacío...
	if ( this.banderaTOTAL || this.pintoTotalAparte )
	{
		// The TOTAL heading fills the block after the last element heading on the final page.
		lcell = new Cell(new Paragraph("TOTAL",mfFuenteCab));
		lcell.setColspan(auxOrgs.length + 1);
		lcell.setHorizontalAlignment(1);
	    lcell.setVerticalAlignment(5);
	    lcell.setBackgroundColor(lcColorCabecera);
	    ltblTable.addCell(lcell);
    }
    // Every block, TOTAL included, gets one organisation-name cell per org followed by a "TOTAL"
    // cell.
    int numCol;
    if ( !this.banderaTOTAL && !this.pintoTotalAparte )
    {
		numCol = numTerProcesar;
	}else
	{
		numCol = numTerProcesar + 1;
	}
	//Mostramos todas las organizaciones
	for (int i = 0; i < numCol; i++)
	{
		for (int j = 0; j < auxOrgs.length; j++)
		{
			String descOrg = "";
			descOrg = auxOrgs[j].toString().split("&&")[1];

			lcell  = new Cell(new Paragraph(descOrg, mfFuenteCab));
	        lcell.setHorizontalAlignment(1);
	        lcell.setVerticalAlignment(5);
	        lcell.setBackgroundColor(lcColorCabecera);
	        ltblTable.addCell(lcell);
		}
		lcell  = new Cell(new Paragraph("TOTAL", mfFuenteCab));
	    lcell.setHorizontalAlignment(1);
	    lcell.setVerticalAlignment(5);
	    lcell.setBackgroundColor(lcColorCabecera);
	    ltblTable.addCell(lcell);
	}
	mdocDocument.add(ltblTable);

	mltLog.trazarMSJComentario("Informe Resumen Anual -> Fin paintHeaderTableEqpAnno ");
}

/**
 * Draws one line chart per element from mhtRATasas entry "0", four per page in a 2×2 table, then
 * the overall rate chart; nothing is drawn when that entry is missing or empty.
 */
private void getGraficasTasasAverias() throws Exception
{
	mltLog.trazarMSJComentario("Informe Resumen Anual -> Inicio getGraficasTasasAverias ");
	Image lImage;

    int liCells = 1;

	Table ltblTabla = new Table(2,2);
    ltblTabla.setBorder(0);
    ltblTabla.setWidth(100);

    //obtenemos los datos de las tasas segun el caso
	Hashtable lhstDatos = (Hashtable)this.mhtRATasas.get("0");

	if (lhstDatos != null && !lhstDatos.isEmpty())
    {
    	Vector lvEtiquetasAnnos = new Vector();
    	//Colocar las etiquetas.
    	String mayorAnno = "0";
    	int posicion = 0;

    	// Axis labels follow mvCodAnnos order, and the highest year is replaced in place by
    	// "<year> Acu."; year codes must parse as integers above 0.
    	for (int i = 0; i < mvCodAnnos.size(); i++)
    	{
			String sAnnoLeido = mvCodAnnos.get(i).toString();
			if (Integer.parseInt(mayorAnno) < Integer.parseInt(sAnnoLeido) )
			{
				mayorAnno = sAnnoLeido;
				posicion  = i;
			}
			lvEtiquetasAnnos.add(sAnnoLeido);
    	}


    	lvEtiquetasAnnos.remove(posicion);
    	lvEtiquetasAnnos.add(posicion,mayorAnno+" Acu.");


		//Pintamos en imagen...
		Enumeration lhtKeys   = lhstDatos.keys();

		// Eight colours are read from the COLOR1..COLOR8 settings; each component must parse as an
		// integer.
		Color[] lcolTempLines = new Color[8];

		//Recuperamos los colores
		for(int j = 0; j < 8; j++)
		{
			if ( j > 7 )
			{
				Random lraleatorio = new Random();
		        lcolTempLines[j] = new Color(lraleatorio.nextInt(256), lraleatorio.nextInt(256), lraleatorio.nextInt(256));
			}else
			{
			    int liNumeroColor = j+1;
				lcolTempLines[j] = new Color( Integer.parseInt( mhtXMLPDFData.get("COLOR"+liNumeroColor+"_RED").toString() ),
							                  Integer.parseInt( mhtXMLPDFData.get("COLOR"+liNumeroColor+"_GREEN").toString() ),
							                  Integer.parseInt( mhtXMLPDFData.get("COLOR"+liNumeroColor+"_BLUE").toString() )
							                );
		   }
		}

		// Hashtable enumeration order is not defined, so the order of the element charts is not
		// fixed.
		while(lhtKeys.hasMoreElements())
		{
			String lsKey = lhtKeys.nextElement().toString();
			Vector lvTasas = (Vector)lhstDatos.get(lsKey);

			//sacamos la descripcion del elemento.
			String sElemento = lsKey.split("@")[1];
			// The text after "@" in the key is the element description used in the title; the
			// single rate Vector is wrapped as the chart's only series.
			Vector lvPorcentaje = new Vector();
			lvPorcentaje.addElement(lvTasas);


			if (lvTasas != null && !lvTasas.isEmpty() )
    		{
				// A new 2×2 table starts whenever the previous one was flushed.
				if ( liCells == 1)
				{
			    	ltblTabla = new Table(2,2);
    				ltblTabla.setBorder(0);
    				ltblTabla.setWidth(100);
				}
				// Values are shown with one fraction digit and at most two integer digits, at
				// 350×200.
				XYChartGenerator limGrafic = new XYChartGenerator(lvPorcentaje);
				NumberFormat lnf = NumberFormat.getInstance();
		    	lnf.setMinimumFractionDigits(1);
			    lnf.setMaximumFractionDigits(1);
			    lnf.setMaximumIntegerDigits(2);
			    limGrafic.setFormatter(lnf);

			    limGrafic.setTitle("Tasa de Averías de "+ sElemento);
	            Vector v = new Vector();
	            v.add("Tasas");

			    limGrafic.setLineNames(v);
			    limGrafic.setXAxisNames(lvEtiquetasAnnos);
				lImage = limGrafic.generateImageForPDF(350, 200);
			    Cell lcell = new Cell(lImage);
	    		lcell.setBorder(0);
	    		lcell.setHorizontalAlignment(1);
	    		ltblTabla.setAlignment(Cell.ALIGN_MIDDLE);
		    	ltblTabla.setAlignment(Cell.ALIGN_CENTER);
	    		ltblTabla.addCell(lcell);
		    	// The fifth increment means four charts are placed: the table goes on its own page
		    	// and a new grid begins.
		    	if( ++liCells > 4 )
			    {
					mdocDocument.newPage();
					mdocDocument.add(ltblTabla);
					liCells = 1;
		    		ltblTabla = new Table(2,2);
		    		ltblTabla.setBorder(0);
		    		ltblTabla.setWidth(100);
				}
			}
		}

		// Writes the last partial grid on a new page; when the count is a multiple of four, this
		// is a freshly created empty table.
		mdocDocument.newPage();
		mdocDocument.add(ltblTabla);

		// Ponemos el cuadro de totales
		getGraficasTasasTotal();
	}

	mltLog.trazarMSJComentario("Informe Resumen Anual -> Fin getGraficasTasasAverias ");
}


/**
 * Bar chart of the overall rate per year from miTasasTotal, titled with the year range; it is
 * drawn only when miTasasTotal has entries.
 */
private void getGraficasTasasTotal() throws Exception
{
	mltLog.trazarMSJComentario("Informe Resumen Anual -> Inicio getGraficasTasasTotal ");
	Image lImage;


	Table ltblTabla = new Table(1,1);
    ltblTabla.setBorder(0);
    ltblTabla.setWidth(100);

    Vector lvEtiquetasAnnos = new Vector();
    //Colocar las etiquetas.
    String mayorAnno = "0";
    // Starting values chosen so the first year read replaces both minimum and maximum.
    String menorAnno = "9999";
    int posicion = 0;

    for (int i = 0; i < mvCodAnnos.size(); i++)
    {
		String sAnnoLeido = mvCodAnnos.get(i).toString();
		if (Integer.parseInt(mayorAnno) < Integer.parseInt(sAnnoLeido) )
		{
			mayorAnno = sAnnoLeido;
			posicion  = i;
		}
		if (Integer.parseInt(menorAnno) > Integer.parseInt(sAnnoLeido) )
		{
			menorAnno = sAnnoLeido;
		}
		lvEtiquetasAnnos.add(sAnnoLeido);
    }

    String periodo = menorAnno + " - " + mayorAnno;
    // This chart labels the highest year "Acu. <year>", the reverse word order of the per-element
    // charts.
    lvEtiquetasAnnos.remove(posicion);
    lvEtiquetasAnnos.add(posicion,"Acu. "+mayorAnno);

	Vector misTasas = new Vector();
	// Element 1 of each yearly entry is parsed with new Double, which needs a dot decimal and no
	// comma.
	for (int num = 0; num < this.miTasasTotal.size(); num++)
	{
		Vector lhtReg = (Vector)this.miTasasTotal.get(num);
		String lsTasaAnual = lhtReg.get(1).toString();
		if (lsTasaAnual.equals("0"))
		{
			lsTasaAnual = "0";
		}
		misTasas.add(new Double(lsTasaAnual));
	}

	Vector lvPorcentaje = new Vector();
	lvPorcentaje.addElement(misTasas);

	if (this.miTasasTotal != null && !this.miTasasTotal.isEmpty())
    {
		XYChartGenerator limGrafic = new XYChartGenerator(lvPorcentaje);
		NumberFormat lnf = NumberFormat.getInstance();
	   	lnf.setMinimumFractionDigits(1);
	    lnf.setMaximumFractionDigits(1);
	    lnf.setMaximumIntegerDigits(2);
	    limGrafic.setFormatter(lnf);
	    limGrafic.setBarGraphic();

	    // The title uses "TASA DE AVERÍA TOTAL" for TERMINALES and "TOTALES TASAS" otherwise, each
	    // followed by the year range.
	    if(msTipoEquipo != null && msTipoEquipo.equals("TERMINALES"))
			limGrafic.setTitle("TASA DE AVERÍA TOTAL DE "+msTipoEquipo + " "+periodo);
		else
			limGrafic.setTitle("TOTALES TASAS DE "+msTipoEquipo +" "+ periodo);

        Vector v = new Vector();
        v.add("Tasas");

	    limGrafic.setLineNames(v);
	    limGrafic.setXAxisNames(lvEtiquetasAnnos);
		lImage = limGrafic.generateImageForPDF(450, 200);
	    Cell lcell = new Cell(lImage);
		lcell.setBorder(0);
		lcell.setHorizontalAlignment(1);
		ltblTabla.setAlignment(Cell.ALIGN_MIDDLE);
    	ltblTabla.setAlignment(Cell.ALIGN_CENTER);
		ltblTabla.addCell(lcell);

	    mdocDocument.add(ltblTabla);
	}
	mltLog.trazarMSJComentario("Informe Resumen Anual -> Fin getGraficasTasasTotal ");

}

/**
 * Horizontal bar chart of the yearly grand totals kept in vTotalIncAnno by the incidence TOTAL
 * block, with one value per year and labels taken from mvCodAnnos.
 */
private void getGraficasIncidenciasTotal() throws Exception
{
	mltLog.trazarMSJComentario("Informe Resumen Anual -> Inicio getGraficasIncidenciasTotal ");
	Image lImage;


	Table ltblTabla = new Table(1,1);
    ltblTabla.setBorder(0);
    ltblTabla.setWidth(100);

    Vector lvEtiquetasAnnos = new Vector();
    //Colocar las etiquetas.
    String mayorAnno = "0";
    String menorAnno = "9999";
    int posicion = 0;

    for (int i = 0; i < mvCodAnnos.size(); i++)
    {
		String sAnnoLeido = mvCodAnnos.get(i).toString();
		if (Integer.parseInt(mayorAnno) < Integer.parseInt(sAnnoLeido) )
		{
			mayorAnno = sAnnoLeido;
			posicion  = i;
		}
		if (Integer.parseInt(menorAnno) > Integer.parseInt(sAnnoLeido) )
		{
			menorAnno = sAnnoLeido;
		}
		lvEtiquetasAnnos.add(sAnnoLeido);
    }

    lvEtiquetasAnnos.remove(posicion);
    lvEtiquetasAnnos.add(posicion,"Acu. "+mayorAnno);

	Vector lvNumIncidencias = new Vector();
	Vector vAux = new Vector();

	// Each stored total is a decimal integer string, so it converts to an Integer directly.
	for (int num = 0; num < this.vTotalIncAnno.size(); num++)
	{
		vAux.add(new Integer(vTotalIncAnno.get(num)+""));
	}
	lvNumIncidencias.addElement(vAux);

	if (this.vTotalIncAnno != null && !this.vTotalIncAnno.isEmpty())
    {
    		// Chart failures are printed and swallowed so the rest of the report is still written.
    		try
    		{

		XYChartGenerator limGrafic = new XYChartGenerator(lvNumIncidencias);
		NumberFormat lnf = NumberFormat.getInstance();
	    lnf.setMaximumFractionDigits(0);
	    lnf.setMaximumIntegerDigits(20);
	    limGrafic.setFormatter(lnf);
	    limGrafic.setHorizontalBarChart();
	    limGrafic.setVerticalCategoryLabels(true);
		limGrafic.setTitle("Número Total de Incidencias ");

        Vector v = new Vector();
        v.add("Núm. Incidencias");

	    limGrafic.setLineNames(v);

	    limGrafic.setXAxisNames(lvEtiquetasAnnos);
	    // Integer axis ticks and up to eight integer digits fit count data rather than rates.
	    limGrafic.setIntegerRange(true);
	    limGrafic.setNumMaximunIntegerDigits(8);

		lImage = limGrafic.generateImageForPDF(700, 175);
	    Cell lcell = new Cell(lImage);
		lcell.setBorder(0);
		lcell.setHorizontalAlignment(1);
		ltblTabla.setAlignment(Cell.ALIGN_MIDDLE);
    	ltblTabla.setAlignment(Cell.ALIGN_CENTER);
		ltblTabla.addCell(lcell);

	    mdocDocument.add(ltblTabla);
	    }catch(Exception e)
	    {
			e.printStackTrace();
		}
	}
	mltLog.trazarMSJComentario("Informe Resumen Anual -> Fin getGraficasIncidenciasTotal ");

}

/**
 * Used when there are no incidences: a new page with a large right-aligned notice.
 */
private void noExistenDatos() throws Exception
{
    Paragraph lphParagraph = new Paragraph("", FontFactory.getFont("Helvetica",
                                    40, Font.BOLD));
    lphParagraph.add(new Chunk("\n\n"));
    lphParagraph.add(new Chunk("No hay datos para generar el informe"));
    lphParagraph.add(new Chunk("\n"));
    lphParagraph.setAlignment(Element.ALIGN_RIGHT);
    mdocDocument.newPage();

    Table ltblTable = new Table(1, 1);

    ltblTable.setWidth(98);
    ltblTable.setBorder(0);
    ltblTable.setAlignment(0);

    Cell lCell1 = new Cell(lphParagraph);
    lCell1.setHorizontalAlignment(2);
    lCell1.setVerticalAlignment(1);
    lCell1.setBorder(0);

    ltblTable.addCell(lCell1);
    mdocDocument.add(ltblTable);
}

/**
 * crear file name
 * @param  psFileName  String
 * @return String
 * @throws Exception
 */
private String getFileName(String psFileName) throws Exception
{
    mltLog.trazarMSJComentario("INICIO getFileName");
    // The name is the current local time as unpadded numbers, then the entity, then the extension
    // from the last "." of psFileName (".pdf" stays ".pdf"); without a dot the extension is empty.
    Calendar lcalendar = new GregorianCalendar();
    String lsFileExt;
    StringBuffer lstrbuffer = new StringBuffer();
    if (psFileName.lastIndexOf(".") != -1)
    {
        lsFileExt = psFileName.substring(psFileName.lastIndexOf("."),
                                         psFileName.length());
    }
    else
    {
        lsFileExt = "";
    }
    lcalendar.get(5);
    // Fields in order: YEAR, MONTH (zero-based in Calendar), DAY_OF_MONTH, HOUR_OF_DAY, MINUTE,
    // SECOND, MILLISECOND.
    lstrbuffer.append(String.valueOf(lcalendar.get(1)));
    lstrbuffer.append(String.valueOf(lcalendar.get(2)));
    lstrbuffer.append(String.valueOf(lcalendar.get(5)));
    lstrbuffer.append(String.valueOf(lcalendar.get(11)));
    lstrbuffer.append(String.valueOf(lcalendar.get(12)));
    lstrbuffer.append(String.valueOf(lcalendar.get(13)));
    lstrbuffer.append(String.valueOf(lcalendar.get(14)));
    // The entity is added after the timestamp, so reports for different entities generated at the
    // same moment get different names.
    lstrbuffer.append(msEntidad);
    lstrbuffer.append(lsFileExt);
    String lsReturn = lstrbuffer.toString();
    mltLog.trazarMSJComentario("NOMBRE DEL FICHERO GENERADO------->" +
                               lsReturn);
    mltLog.trazarMSJComentario("FIN getFileName");

    return lsReturn;
}

}
