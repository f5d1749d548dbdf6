/*
 * Builds a landscape A4 PDF report of fault counts and fault rates for one equipment type and
 * month, grouped first by equipment and organization and then by equipment, organization and
 * dependency. The constructor reads the operation settings, fonts and number format.
 * launchGeneracionInforme picks a timestamped file name and calls generatePDF, which writes a
 * cover, a page of the selected organizations and dependencies, and then either the two data
 * sections or a no-data page. Every painting method writes into the shared mdocDocument, and where
 * it checks space into mpdfwriter; both are created in generatePDF, so these methods work only
 * after it has opened the document. Rates come from calcularTasa, calcularTasaDep and
 * calcularTasaTotal, which divide fault counts by unit counts looked up in the two terminal-count
 * tables.
 */
package com.fenmevik.informesplanif;

import com.lowagie.text.Cell;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.PdfWriter;
import com.fenmevik.Utils;
import com.fenmevik.reports.graphics.GeneratePdfHeader;
import com.services.tools.PropertiesData;
import com.services.tools.xmltools.SpicaPDFDataModule;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.awt.Color;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.TreeMap;
import java.util.Vector;

//	EN ESTA CLASE SE GENERA EL INFORME DE MANTENIMIENTO TASA DETALLADO POR TODOS LAS ORG,DEP,E=EQP
public class PdfGeneratorTasaDetallado
{
	/**
	 * Fault data to report: its mtmIncEquiposData map goes from equipment name to an
	 * IncidenciasOrgData, whose maps lead on to organizations, dependencies and IncidenciasData
	 * counts.
	 */
	private EquiposData mincEquipos;
	/**
	 * Month number taken from the date argument, then replaced in the constructor by the name
	 * Utils.getNameMonth returns; that text heads the month columns and appears on the cover.
	 */
	private String msMes;
	private String msAnio;
	private String msEntidad;
	private String msTipoEquipo;
	/**
	 * Property source for the output folder, titles, entity codes, equipment-type codes and the
	 * rate format.
	 */
	private PropertiesData mpd;
	private String msRutaProperties;
	private String msImageName;				// Nombre de la imagen d ela entidad
	/**
	 * Settings of the TASADETALLADO operation: header images, equipment-type labels, font choices
	 * and table text size.
	 */
	private Hashtable mhtXMLPDFData;
	private Vector mvMeses;
	private String msRutaFichero;
	private String msFormatoTasas;
	private logj_lj_TrazadorAppTsm mltLog;				// Trazas
	/**
	 * Created in generatePDF; its fitsPage check decides where the filter table and the
	 * equipment-organization blocks break across pages.
	 */
	private PdfWriter mpdfwriter=null;		// EScritor
	/**
	 * Used for every data cell and header label of the tables, at the size read from
	 * TAMANIO_LETRA_DATOS_TABLA.
	 */
	private com.lowagie.text.Font mfFuenteCab;  		// tama?o de fuente de la cabecera
	/**
	 * Bold italic 10-point font used for every TOTAL row.
	 */
	private com.lowagie.text.Font mfFuenteTotal;  		// tama?o de fuente de la total
	private int miFamiliaFuente	;  			// tipo de fuente de la cabecera
	private int miEstiloFuente2	;  			// tipo de fuente de la cabecera
	private Color mcColorFuente2; 			// color de fuente de la cabecera
	private int miTamanioLetraDatosTabla;
	/**
	 * Only its size is read, to size the starting grid of the filter table.
	 */
	private Vector mvOrgDep;
	/**
	 * Vector of two-element Vectors, organization first and dependency second, listed on the
	 * filter page; paintTableOrgDep merges consecutive entries of the same organization into one
	 * row.
	 */
	private Vector mvORgDepPDF;
	/**
	 * Registered as the page event before the document opens, so it draws on each page, the cover
	 * included.
	 */
	private GeneratePdfHeader mgpHeader;		// Propiedades del PDF
	private Document mdocDocument;
	/**
	 * Its values are Hashtables with EQP_DESC, ORG_DES and NUM_ELEM; its keys are not read.
	 * calcularTasa and calcularTasaTotal search these values for unit counts.
	 */
	private Hashtable mhtNumTerminales;		//	HASHTABLE CON EL NUMERO DE TERMINALES/ACCESORIOS QUE TIENE cada organización
	/**
	 * Same layout as mhtNumTerminales plus DESC_CORTA naming the dependency; read only by
	 * calcularTasaDep.
	 */
	private Hashtable mhtNumTerminalesDep;		//	HASHTABLE CON EL NUMERO DE TERMINALES/ACCESORIOS QUE TIENE cada organización
	/**
	 * Formats every rate; see the constructor for why a zero rate prints as 0.0 or 0,0.
	 */
	private DecimalFormat mobjDecimal;
	/**
	 * Header table of the organization-dependency section, built by paintHeaderTableEqpOrgDep,
	 * added just before each chunk of that section's table and then rebuilt for the next page.
	 */
	private Table cabecera;

	/**
	 * Needs psFecha as month and year separated by a slash. All settings are read here, and the
	 * painting methods rely on the fields set now. A missing setting that is converted with
	 * toString or compared with equals throws NullPointerException, which leaves the constructor
	 * through its throws clause.
	 */
	public PdfGeneratorTasaDetallado(String psRuta, String psFecha, String psEntidad, String psTipoEquipo, EquiposData pincEquiposData, Hashtable phtNumTerminales, Hashtable phtNumTerminalesDep, logj_lj_TrazadorAppTsm ltLog,Vector lvOrgDep,Vector pvOrgDepPDF) throws Exception
	{
		//obtenemos los datos para inicializar las propiedades
		mvMeses = Utils.setNamesMonth();
		mincEquipos=pincEquiposData;
		msEntidad = psEntidad;
		msRutaProperties = psRuta;
		// Text before the first slash becomes the month and the rest becomes the year; with no
		// slash, indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
		msMes = psFecha.substring(0,psFecha.indexOf("/"));
		msAnio = psFecha.substring(psFecha.indexOf("/")+1, psFecha.length());
		mpd = new PropertiesData (msRutaProperties);		//ruta del fichero de propiedades
		// From here on msMes holds the month name, not the number.
		msMes = Utils.getNameMonth (msMes, mvMeses);

		mhtNumTerminales=phtNumTerminales;
		mhtNumTerminalesDep=phtNumTerminalesDep;

		mltLog=ltLog;
		mvOrgDep=lvOrgDep;
		mvORgDepPDF=pvOrgDepPDF;

		// The operation settings come from the XML file named by this property; generateSecondPage
		// loads the same operation again.
		SpicaPDFDataModule ldmXMLHolder = SpicaPDFDataModule.getInstance(mpd.getProperty("GeneracionInformesPlanificados.xml.sentencias.informe.planif.pdf"));
		mhtXMLPDFData = ldmXMLHolder.getOperationPDF("TASADETALLADO");

		//obtener imagen de cabecera segun la entidad
		if (msEntidad.equals(mpd.getProperty("spica.entity.tme"))) msImageName = mhtXMLPDFData.get("HEADER_TME").toString();
		else if (msEntidad.equals(mpd.getProperty("spica.entity.otr"))) msImageName = mhtXMLPDFData.get("HEADER_OTR").toString();

		// Equipment-type label for titles and the first header column. If psTipoEquipo matches
		// none of the four codes, msTipoEquipo stays null, just as msImageName above stays null
		// for an entity that matches neither entity code.
		if (psTipoEquipo.equals(mpd.getProperty("spica.tipo.equipo.terminal")))
			msTipoEquipo = mhtXMLPDFData.get("TIPO_TERMINAL").toString();
		else if (psTipoEquipo.equals(mpd.getProperty("spica.tipo.equipo.accesorio")))
			msTipoEquipo = mhtXMLPDFData.get("TIPO_ACCESORIO").toString();
		else if (psTipoEquipo.equals(mpd.getProperty("spica.tipo.equipo.ampcobertura")))
			msTipoEquipo = mhtXMLPDFData.get("TIPO_AMPCOBERTURA").toString();
		else if (psTipoEquipo.equals(mpd.getProperty("spica.tipo.equipo.lte")))
			msTipoEquipo = mhtXMLPDFData.get("TIPO_LTE").toString();

		// Familia, estilo y color de fuente

		if (mhtXMLPDFData.get("FONT_FAMILY").equals("HELVETICA")) miFamiliaFuente = com.lowagie.text.Font.HELVETICA;

		// Family, style and color are each set for one value only (HELVETICA, NORMAL, black); any
		// other value leaves the field at Java's default of 0 or null, and a missing key throws
		// NullPointerException.
		if (mhtXMLPDFData.get("FONT_TYPE2").equals("NORMAL")) miEstiloFuente2 = com.lowagie.text.Font.NORMAL;

		if (mhtXMLPDFData.get("FONT_COLOR2").equals("black")) mcColorFuente2 = Color.black;

		//obtener tamaños de letra
		String tamLetra = (String) mhtXMLPDFData.get("TAMANIO_LETRA_DATOS_TABLA");
		// A non-numeric size throws NumberFormatException out of the constructor.
		miTamanioLetraDatosTabla = Integer.parseInt(tamLetra);

		//Crear fuentes y tamaños
		mfFuenteCab = new com.lowagie.text.Font(miFamiliaFuente, miTamanioLetraDatosTabla, miEstiloFuente2, mcColorFuente2);
		// The total font shares family and color with the data font but has a fixed size of 10 and
		// a bold italic style.
		mfFuenteTotal = new com.lowagie.text.Font(miFamiliaFuente, 10, com.lowagie.text.Font.BOLD | com.lowagie.text.Font.ITALIC, mcColorFuente2);

		//crear cabecera
		mgpHeader = new GeneratePdfHeader (mpd.getProperty("GeneracionInfMantenimineto.titulo.cabecera.tasa.detallado")+
				" "+msTipoEquipo,msImageName,msRutaProperties);

		// Formato Tasas
		msFormatoTasas = mpd.getProperty("spica.formato.decimales.tasas");
		// The pattern comes from properties; the decimal separator follows the default locale.
		mobjDecimal = new DecimalFormat (msFormatoTasas);
		// With at least one fraction digit and one integer digit, zero prints as 0.0 or 0,0 under
		// a plain numeric pattern, the two forms generateTablaEqpOrgDep compares against to skip
		// empty rows.
		mobjDecimal.setMinimumFractionDigits(1);
    	mobjDecimal.setMinimumIntegerDigits(1);
	}

	/**
	 * Returns a two-element Vector: a status, "0" on success or "1" on any exception, followed by
	 * the file path. Exceptions are logged and not rethrown, so callers learn of a failure only
	 * from the first element.
	 */
	public Vector launchGeneracionInforme()
	{
		String lsGenCorrecta = "0";
		Vector lsvResult = new Vector();

		try{
			mltLog.trazarMSJComentario("INICIO launhSelectInforme");

			msRutaFichero = mpd.getProperty("documents.informes.planif.pdf.mto");
			mltLog.trazarMSJComentario("RUTA DONDE DEJAR LOS PDF GENERADOS--------->"+msRutaFichero);

			// getFileName's timestamp-and-entity name is appended to the output folder from
			// properties, with no separator added between them.
			msRutaFichero = msRutaFichero + getFileName(".pdf");

			generatePDF(msRutaFichero);

			lsvResult.add (lsGenCorrecta);

			// The path entry is never null: an empty string takes its place.
			if (msRutaFichero == null) msRutaFichero = "";
			lsvResult.add (msRutaFichero);

		}catch (Exception exc){
			mltLog.trazarMSJComentario("SE HA PRODUCIDO UN ERROR GENERANDO EL PDF-------------------->"+exc.toString());
			lsGenCorrecta = "1";
			lsvResult.add (lsGenCorrecta);

			// On failure the path is whatever msRutaFichero held when the exception struck, which
			// can be the folder alone or a file whose PDF was not completed.
			if (msRutaFichero == null) msRutaFichero = "";
			lsvResult.add (msRutaFichero);
		}

		return lsvResult;
	}
	/**
	 * Creates the document and writer that every painting method uses, then writes the cover, the
	 * filter page and either both data sections or the no-data page. The stream is opened before
	 * the try, so a failure to create the file throws before anything else runs.
	 */
	public void generatePDF(String psRutaFichero) throws Exception
	{
		mltLog.trazarMSJComentario("Generando el informe de tasa detallado" + " para la entidad " + msEntidad);

		// Landscape A4 gives room for the seven-column dependency table.
		mdocDocument = new Document (PageSize.A4.rotate());
		FileOutputStream lfosFichero = new FileOutputStream(psRutaFichero);
		try {
		mpdfwriter = PdfWriter.getInstance(mdocDocument, lfosFichero);

		// The header event must be set before open so that it applies from the first page on.
		mpdfwriter.setPageEvent(mgpHeader);
		mdocDocument.open();

		// Generando la portada

		generateFirstPage();

		// Generando la página con los filtros seleccionados
		generateFiltros();



		// Si no existen datos ponemos una página indicando que no existen
		// sino generamos las otras dos páginas

		//primero comprobamos si hay aún datos en el Array
		int liNumeroFilasArray = mincEquipos.mtmIncEquiposData.keySet().toArray().length;


		// Only the count of equipment keys decides; an equipment entry whose inner maps are empty
		// still leads into the data sections.
		if (liNumeroFilasArray != 0)
		{

			// Generando la segunda pagina del informe
			generateSecondPage();

			// Generando la tercera pagina del informe
			generateThirdPage();

		}
		else noExistenDatos();


		// Closing the document writes the PDF out; the finally block then finds it closed and only
		// closes the stream.
		mdocDocument.close();
		} finally {
			// If painting throws, the document is closed here; the nested finally closes the
			// stream even if that close throws too.
			try {
				if (mdocDocument.isOpen()) mdocDocument.close();
			} finally {
				lfosFichero.close();
			}
		}
	}

	/**
	 * Filter page: pintarCabecera starts a new page with the header row, and paintTableOrgDep
	 * fills the table and adds it.
	 */
	private void generateFiltros() throws Exception
	{
		// Creamos la tabla con los datos de los filtros seleccionados
		com.lowagie.text.Table ltblTablaOrgDep =  getTablaOrgDep();

		// Pintamos la cabecera de la tabla
		pintarCabecera(ltblTablaOrgDep);

		// Pintamos las organizaciones seleccionadas y las dependencias
		paintTableOrgDep(ltblTablaOrgDep);

	}



	/**
	 * Adds the Organización and Dependencia header row to the given table but does not add the
	 * table to the document; finPag calls it again for each continuation table.
	 */
	private void pintarCabecera(Table ltblTablaOrgDep) throws Exception
	{
		com.lowagie.text.Paragraph lphOrg = new com.lowagie.text.Paragraph("Organización");
		com.lowagie.text.Paragraph lphDep = new com.lowagie.text.Paragraph("Dependencia");

		Cell lcellOrg=null;
    	Cell lcellDep=null;

    	// Every call starts a new page, so each continuation of the filter table begins on its own
    	// page under this header.
    	mdocDocument.newPage();

    	// Pintamos la tabla con los filtros
    	lcellOrg = new Cell(lphOrg);
        lcellOrg.setHorizontalAlignment(Element.ALIGN_LEFT);
        lcellOrg.setVerticalAlignment(Element.ALIGN_LEFT);
        ltblTablaOrgDep.addCell(lcellOrg);

        lcellDep = new Cell(lphDep);
        lcellDep.setHorizontalAlignment(Element.ALIGN_LEFT);
        lcellDep.setVerticalAlignment(Element.ALIGN_LEFT);
        ltblTablaOrgDep.addCell(lcellDep);

    	ltblTablaOrgDep.setOffset(10);
        ltblTablaOrgDep.setAlignment(Element.ALIGN_LEFT);

	}

	/**
	 * Writes one row per run of consecutive entries with the same organization, with the run's
	 * dependencies joined in one cell. For [A,d1], [A,d2], [B,d3] it writes A with d1d2 when B
	 * appears, then B with d3 after the loop; dependency strings are appended as they stand, with
	 * no separator. licont tracks the row index of the row just added, with the header as row 0,
	 * so that finPag can delete the row that overflowed.
	 */
	private void paintTableOrgDep(com.lowagie.text.Table ltblTablaOrgDep) throws Exception
	{

		int liTotReg =mvORgDepPDF.size();
		String lsOrgAux="";
		int licont=1;
		StringBuffer lsbDependencias= new StringBuffer();
		com.lowagie.text.Paragraph lphOrg = new com.lowagie.text.Paragraph();
		com.lowagie.text.Paragraph lphDep = new com.lowagie.text.Paragraph();
		String lsDependencias="";

		//Recorro el Vector con las combinaciones organizaciones y dependencias
		for (int liReg = 0; liReg < liTotReg; liReg++){
			Vector lvAux=(Vector)mvORgDepPDF.get(liReg);
			// The first entry seeds the current organization so that it is not taken for a change.
			if (liReg == 0)lsOrgAux=lvAux.get(0).toString();

			//pinto en la tabla cuando cmabia la org
			if (lsOrgAux.equals(lvAux.get(0).toString())){
				// Same organization: collect its dependency and wait for the run to end.
				lsbDependencias.append(lvAux.get(1).toString());
			}else{
				// Organization changed: write the finished run before starting the new one.
				lsDependencias=lsbDependencias.substring(0,lsbDependencias.length());
				lphOrg = new com.lowagie.text.Paragraph(lsOrgAux);
				lphDep = new com.lowagie.text.Paragraph(lsDependencias);

				Cell lcellOrg=null;
		    	Cell lcellDep=null;

		    	// Pintamos la tabla con los filtros
		    	lcellOrg = new Cell(lphOrg);
		        lcellOrg.setHorizontalAlignment(Element.ALIGN_LEFT);
		        lcellOrg.setVerticalAlignment(Element.ALIGN_LEFT);
		        ltblTablaOrgDep.addCell(lcellOrg);

		        lcellDep = new Cell(lphDep);
		        lcellDep.setHorizontalAlignment(Element.ALIGN_LEFT);
		        lcellDep.setVerticalAlignment(Element.ALIGN_LEFT);
		        ltblTablaOrgDep.addCell(lcellDep);

		        ltblTablaOrgDep.setOffset(10);
		        ltblTablaOrgDep.setAlignment(Element.ALIGN_LEFT);

				// If the row just added pushed the table past the page, finPag takes it back,
				// writes the rest and starts a new table holding the header and that row; licont
				// restarts at 1, and the increment below makes it 2, the index after the header
				// and the moved row.
				if (!mpdfwriter.fitsPage(ltblTablaOrgDep))
				{
					ltblTablaOrgDep=finPag(ltblTablaOrgDep,licont,lsOrgAux,lsDependencias);
					licont=1;
				}

				// The entry that ended the run starts the next run.
				lsbDependencias.delete(0,lsbDependencias.length());
				lsbDependencias.append(lvAux.get(1).toString());
				lsOrgAux=lvAux.get(0).toString();
				licont++;
			}
		}

		// This increment and the licont-1 below cancel out, so finPag receives the index of the
		// final row.
		licont++;

		// The last run has no following change to trigger it, so it is written here; with an empty
		// vector this writes one row with an empty organization and empty dependencies.
		lsDependencias=lsbDependencias.substring(0,lsbDependencias.length());
		lphOrg = new com.lowagie.text.Paragraph(lsOrgAux);
		lphDep = new com.lowagie.text.Paragraph(lsDependencias);

		Cell lcellOrg=null;
    	Cell lcellDep=null;

    	// Pintamos la tabla con los filtros
    	lcellOrg = new Cell(lphOrg);
        lcellOrg.setHorizontalAlignment(Element.ALIGN_LEFT);
        lcellOrg.setVerticalAlignment(Element.ALIGN_LEFT);
        ltblTablaOrgDep.addCell(lcellOrg);

        lcellDep = new Cell(lphDep);
        lcellDep.setHorizontalAlignment(Element.ALIGN_LEFT);
        lcellDep.setVerticalAlignment(Element.ALIGN_LEFT);
        ltblTablaOrgDep.addCell(lcellDep);

        ltblTablaOrgDep.setOffset(10);
        ltblTablaOrgDep.setAlignment(Element.ALIGN_LEFT);

		if (!mpdfwriter.fitsPage(ltblTablaOrgDep)){
			ltblTablaOrgDep=finPag(ltblTablaOrgDep,licont-1,lsOrgAux,lsDependencias);
		}
		// Whatever remains, at least the header and the last row, is added here.
		mdocDocument.add(ltblTablaOrgDep);
	}

	/**
	 * Page break for the filter table: removes row licont from the full table, adds the table to
	 * the document, and returns a fresh table on a new page with the header and the removed
	 * organization and dependencies as its first row. The caller must keep working with the
	 * returned table.
	 */
	private Table finPag(com.lowagie.text.Table ltblTablaOrgDep,int licont,String lsOrgAux,String lsDependencias) throws Exception
	{

		ltblTablaOrgDep.deleteRow(licont);
		mdocDocument.add(ltblTablaOrgDep);
		ltblTablaOrgDep=getTablaOrgDep();

		pintarCabecera(ltblTablaOrgDep);

		com.lowagie.text.Paragraph lphOrg = new com.lowagie.text.Paragraph(lsOrgAux);
		com.lowagie.text.Paragraph lphDep = new com.lowagie.text.Paragraph(lsDependencias);

		Cell lcellOrg=null;
    	Cell lcellDep=null;

    	// Pintamos la tabla con los filtros
    	lcellOrg = new Cell(lphOrg);
        lcellOrg.setHorizontalAlignment(Element.ALIGN_LEFT);
        lcellOrg.setVerticalAlignment(Element.ALIGN_LEFT);
        ltblTablaOrgDep.addCell(lcellOrg);

        lcellDep = new Cell(lphDep);
        lcellDep.setHorizontalAlignment(Element.ALIGN_LEFT);
        lcellDep.setVerticalAlignment(Element.ALIGN_LEFT);
        ltblTablaOrgDep.addCell(lcellDep);

        ltblTablaOrgDep.setOffset(10);
        ltblTablaOrgDep.setAlignment(Element.ALIGN_LEFT);

        return ltblTablaOrgDep;

	}

	/**
	 * Empty two-column filter table, full width, split 25 to 75.
	 */
	private Table getTablaOrgDep() throws Exception
	{
		//número de columnas de la tabla
		int liNumeroColumnasArray = 2;
		// The row count only sizes the starting grid; adding cells adds rows as needed.
		int liNumeroFilasArray = mvOrgDep.size();
		com.lowagie.text.Table ltblTablaEqp = new com.lowagie.text.Table(liNumeroColumnasArray, liNumeroFilasArray);

		//distribución de la tabla
		int[] liWidths = {25,75};
		ltblTablaEqp.setWidths(liWidths);
		ltblTablaEqp.setWidth(100);
		ltblTablaEqp.setSpacing (1);
		ltblTablaEqp.setPadding(1);
		ltblTablaEqp.setBorderWidth(1.5f);
		ltblTablaEqp.setBorderColor(Color.black);
		return ltblTablaEqp;
	}

	/**
	 * Cover page: a title built from two properties around the equipment type, then the month name
	 * and year, right-aligned in a borderless full-width cell.
	 */
	private void generateFirstPage() throws Exception
	{
		Phrase lPhrase;
		Paragraph lphParagraph = null;

		//Imprimiendo el título de la portada


		lphParagraph= new Paragraph("",FontFactory.getFont("Helvetica",40,com.lowagie.text.Font.BOLD));
		lphParagraph.add (new Chunk("\n\n"));
        lphParagraph.add (new Chunk (mpd.getProperty("GeneracionInfMantenimiento.titulo.portada.tasa.detallado1")
        		+" "+msTipoEquipo+" "+mpd.getProperty("GeneracionInfMantenimiento.titulo.portada.tasa.detallado2")));

        lphParagraph.add(new Chunk("\n"));
        lphParagraph.add(new Chunk("\n"));
        lphParagraph.add(new Phrase (msMes + " " + msAnio));
        lphParagraph.setAlignment(Paragraph.ALIGN_RIGHT);
        // A one-cell borderless table holds the paragraph, so the cell alignment places the title
        // block at the right.
        com.lowagie.text.Table ltblTable = new com.lowagie.text.Table(1,1);
        ltblTable.setWidth((float)98);
        ltblTable.setBorder(0);
        ltblTable.setAlignment(Element.ALIGN_LEFT);
        Cell lCell1 = new Cell(lphParagraph);
        lCell1.setHorizontalAlignment(Element.ALIGN_RIGHT);
        lCell1.setVerticalAlignment(Element.ALIGN_CENTER);
        lCell1.setBorder(0);
        ltblTable.addCell(lCell1);
        mdocDocument.add(ltblTable);

        // Blank lines after the title block; they only add space on the cover.
        lPhrase = new Phrase("\n\n\n\n\n\n", new com.lowagie.text.Font(com.lowagie.text.Font.HELVETICA, 14, com.lowagie.text.Font.ITALIC));

        mdocDocument.add(lPhrase);

	}
	/**
	 * Equipment-organization section on a new page: a bold title, then the header table written
	 * straight to the document, then the data rows.
	 */
	private void generateSecondPage() throws Exception
	{

		// Reloads the TASADETALLADO settings into mhtXMLPDFData, replacing the map read in the
		// constructor.
		SpicaPDFDataModule ldmXMLHolder = SpicaPDFDataModule.getInstance(mpd.getProperty("GeneracionInformesPlanificados.xml.sentencias.informe.planif.pdf"));
		mhtXMLPDFData = ldmXMLHolder.getOperationPDF("TASADETALLADO");

		mdocDocument.newPage();
        com.lowagie.text.Table ltblTabla = new com.lowagie.text.Table(1,1);
        ltblTabla.setBorder(0);
        ltblTabla.setOffset(-3);
        ltblTabla.setWidth(100);

        StringBuffer lsbTitulo = new StringBuffer();
        lsbTitulo.append("TASA DETALLADO POR ");
        lsbTitulo.append(msTipoEquipo);
        lsbTitulo.append("-ORGANIZACIÓN");
        com.lowagie.text.Phrase lPhrase = new Phrase(lsbTitulo.toString(),new com.lowagie.text.Font(com.lowagie.text.Font.HELVETICA,12,com.lowagie.text.Font.BOLD));
        Cell lcell = new Cell(lPhrase);
        lcell.setBorder(0);
        ltblTabla.addCell(lcell);
        mdocDocument.add(ltblTabla);

        paintHeaderTableEqpOrg();
        generateTablaEqpOrg();

	}

	/**
	 * Equipment-organization-dependency section on a new page. Unlike generateSecondPage, the
	 * header is kept in cabecera rather than added now, because generateTablaEqpOrgDep adds it in
	 * front of each table chunk.
	 */
	private void generateThirdPage() throws Exception
	{
		mdocDocument.newPage();
        com.lowagie.text.Table ltblTabla = new com.lowagie.text.Table(1,1);
        ltblTabla.setBorder(0);
        ltblTabla.setOffset(-3);
        ltblTabla.setWidth(100);


        StringBuffer lsbTitulo = new StringBuffer();
        lsbTitulo.append("TASA DETALLADO POR ");
        lsbTitulo.append(msTipoEquipo);
        lsbTitulo.append("-ORGANIZACIÓN-DEPENDENCIA");
        Phrase lPhrase = new Phrase(lsbTitulo.toString(),new com.lowagie.text.Font(com.lowagie.text.Font.HELVETICA,12,com.lowagie.text.Font.BOLD));
        Cell lcell = new Cell(lPhrase);
        lcell.setBorder(0);
        ltblTabla.addCell(lcell);
        mdocDocument.add(ltblTabla);


        cabecera=paintHeaderTableEqpOrgDep();


        generateTablaEqpOrgDep();



	}

	/**
	 * Writes one block per equipment: the equipment cell spans its organization rows, each row
	 * shows monthly and accumulated fault counts and rates, and a TOTAL row follows when there is
	 * more than one organization. Each block is added as its own table; a block that does not fit
	 * moves once to a new page under a repeated header.
	 */
	private void generateTablaEqpOrg() throws Exception
	{
		int liNumeroColumnasArray=0;
		int liNumeroFilasArray = 0;
		int  liNumReg = 0;
		int liNumTotalIncAct=0;
		int liNumTotalIncAcum=0;
		boolean lbReintento=false;
		int liContLineas=0;
        //colores de fondo de las filas pares y de los totales
		Color lcColorPar = new Color(231,243,255);
		Color lcColorTotal = new Color(178,195,221);


		//asignación del número de filas
		liNumeroFilasArray = mincEquipos.mtmIncEquiposData.keySet().toArray().length;

		//número de columnas de la tabla
		liNumeroColumnasArray = 6;

		//pasamos también los valores
		Object[] loKeys = mincEquipos.mtmIncEquiposData.keySet().toArray();
		// Keys and values are taken as separate arrays and paired by index, which works because
		// both views of the same unchanged map iterate in the same order.
		Object[] loValues = mincEquipos.mtmIncEquiposData.values().toArray();

		//dar valores iniciales a la tabla
		com.lowagie.text.Table ltblTable = new com.lowagie.text.Table(liNumeroColumnasArray, liNumeroFilasArray);
		ltblTable.setWidth(100);
		ltblTable.setSpacing (1);
		ltblTable.setPadding(1);
		// The negative offset pulls each block up against the table before it, so the separately
		// added blocks read as one grid under the header.
		ltblTable.setOffset(-22);
		ltblTable.setBorder(0);

		ltblTable.setAlignment(Element.ALIGN_LEFT);

		//distribución de la tabla
		float [] lwWidths = new float[liNumeroColumnasArray];
		// The relative widths 3, 11 and four times 2 must match paintHeaderTableEqpOrg and
		// getTablaContenido so that the columns line up.
		lwWidths[0] = 3;
		lwWidths[1] = 11;
		for (int ind=2; ind < liNumeroColumnasArray; ind++) lwWidths[ind] = 2;
		ltblTable.setWidths(lwWidths);
		//comprobamos si existen más equipos
		for (int indice=0; indice < liNumeroFilasArray; indice++)
		{
			//obtenemos las incidencias por equipo
			TreeMap linc = ((IncidenciasOrgData)loValues[indice]).mtmIncidenciasOrgData;
			// Organization keys and IncidenciasData values, again paired by index.
			Object[] loKeysOrg = linc.keySet().toArray();
			Object[] loValuesOrg = linc.values().toArray();

			liNumReg = loKeysOrg.length;

//			Primero pintamos el nombre del Equipo
			com.lowagie.text.Paragraph lphParagraph = new com.lowagie.text.Paragraph(loKeys[indice].toString(),mfFuenteCab);
			Cell lcell1 = new Cell(lphParagraph);
			// With several organizations the equipment cell spans one extra row for the TOTAL;
			// three organizations give a span of 4.
			if (liNumReg>1){
				lcell1.setRowspan(liNumReg+1);
			}else{
				lcell1.setRowspan(liNumReg);
			}
			ltblTable.addCell(lcell1);


			//Por cada equipo distinto pintamos las organizaciones que tienen valores

			for (int ind=0;ind < liNumReg; ind++){
				//primero las organizaciones

				Cell lcell2 = new Cell(new Paragraph(loKeysOrg[ind].toString(),mfFuenteCab));
				// liContLineas is not reset per equipment, so the banding carries on from one
				// block to the next and counts TOTAL rows too.
				if ((liContLineas%2==0)){
					lcell2.setBackgroundColor(lcColorPar);
				}
				ltblTable.addCell(lcell2);

				//incidencias por equip y organizacion y mes
				IncidenciasData lincData = (IncidenciasData)loValuesOrg[ind];
				String numIncMes=String.valueOf(lincData.getNumIncMes());
				Cell lcell = new Cell(new Paragraph(numIncMes,mfFuenteCab));
				lcell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
				// Running sums for the TOTAL row; they are reset after each block is added or
				// retried.
				liNumTotalIncAct+=lincData.getNumIncMes();

				if ((liContLineas%2==0)){
					lcell.setBackgroundColor(lcColorPar);
				}
				ltblTable.addCell(lcell);
				String numIncAcum=String.valueOf(lincData.getNumIncAcum());
				Cell lcell3 = new Cell(new Paragraph(numIncAcum,mfFuenteCab));
				lcell3.setHorizontalAlignment(Cell.ALIGN_RIGHT);
				liNumTotalIncAcum+=lincData.getNumIncAcum();

				if ((liContLineas%2==0)){
					lcell3.setBackgroundColor(lcColorPar);
				}
				ltblTable.addCell(lcell3);

				//mes

				String tasaMes=calcularTasa(loKeysOrg[ind].toString(),loKeys[indice].toString(),lincData.getNumIncMes());
				// Monthly rate against the units of this equipment and organization in
				// mhtNumTerminales.
				Cell lcell4 = new Cell(new Paragraph(tasaMes,mfFuenteCab));
				lcell4.setHorizontalAlignment(Cell.ALIGN_RIGHT);

				if ((liContLineas%2==0)){
					lcell4.setBackgroundColor(lcColorPar);
				}
				ltblTable.addCell(lcell4);

//				acumulado
				String tasaAcum=calcularTasa(loKeysOrg[ind].toString(),loKeys[indice].toString(),lincData.getNumIncAcum());
				Cell lcell5 = new Cell(new Paragraph(tasaAcum,mfFuenteCab));
				lcell5.setHorizontalAlignment(Cell.ALIGN_RIGHT);

				if ((liContLineas%2==0)){
					lcell5.setBackgroundColor(lcColorPar);
				}
				ltblTable.addCell(lcell5);
				liContLineas++;

				// After the last organization, and only when there were at least two, comes the
				// TOTAL row: the label in the organization column, the summed counts, and rates
				// over the units of all the equipment's organizations.
				if (ind==liNumReg-1&&liNumReg>1){
					lcell2 = new Cell(new Paragraph("TOTAL",mfFuenteTotal));
				    lcell2.setHorizontalAlignment(Cell.ALIGN_RIGHT);
				    lcell2.setBackgroundColor(lcColorTotal);
					ltblTable.addCell(lcell2);

					lcell = new Cell(new Paragraph(String.valueOf(liNumTotalIncAct),mfFuenteTotal));
				    lcell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
				    lcell.setBackgroundColor(lcColorTotal);
					ltblTable.addCell(lcell);
					lcell3 = new Cell(new Paragraph(String.valueOf(liNumTotalIncAcum),mfFuenteTotal));
					lcell3.setHorizontalAlignment(Cell.ALIGN_RIGHT);
					lcell3.setBackgroundColor(lcColorTotal);
					ltblTable.addCell(lcell3);

					// calcularTasaTotal receives every organization key of the block, so the rate
					// is summed faults over summed units.
					String tasaTotalMes=calcularTasaTotal(loKeysOrg,loKeys[indice].toString(),liNumTotalIncAct);
					lcell4 = new Cell(new Paragraph(tasaTotalMes,mfFuenteTotal));
					lcell4.setHorizontalAlignment(Cell.ALIGN_RIGHT);
					lcell4.setBackgroundColor(lcColorTotal);
					ltblTable.addCell(lcell4);
					String tasaTotalMesAcum=calcularTasaTotal(loKeysOrg,loKeys[indice].toString(),liNumTotalIncAcum);
					lcell5 = new Cell(new Paragraph(tasaTotalMesAcum,mfFuenteTotal));
					lcell5.setHorizontalAlignment(Cell.ALIGN_RIGHT);
					lcell5.setBackgroundColor(lcColorTotal);
					ltblTable.addCell(lcell5);
					liContLineas++;
				}
			}

			//después de pintar cada uno de los equipos
			// pasamos a comprobar si sigue habiendo espacio
			if (!mpdfwriter.fitsPage(ltblTable) && !lbReintento){
				//si ya no queda espacio creamos nueva página
				//  y repetimos el equipo en ella
				mdocDocument.newPage();
				//generamos nueva cabecera
				paintHeaderTableEqpOrg();
				// The block did not fit: the page is broken, the header repainted and the built
				// block dropped; indice-- makes the loop rebuild the same equipment on the new
				// page.
				ltblTable = getTablaContenido();
				indice--;
				// The flag lets the rebuilt block be added even if it still does not fit, so a
				// block longer than a page cannot loop forever.
				lbReintento=true;
				liNumTotalIncAct=0;
				liNumTotalIncAcum=0;

			}else{
				//añadiendo la tabla al documento
				mdocDocument.add(ltblTable);
				// Block added: clear the flag and start an empty table for the next equipment.
				lbReintento=false;
				ltblTable = getTablaContenido();
				liNumTotalIncAct=0;
				liNumTotalIncAcum=0;
			}
		}
	}

	/**
	 * Writes the equipment-organization-dependency rows into a seven-column table by explicit row
	 * and column, with the equipment and organization cells as spanning cells whose rowspan grows
	 * row by row. Rows whose counts and rates are all zero are skipped. Each organization ends
	 * with a TOTAL row and each equipment with a TOTAL row labelled in two columns. Pages break on
	 * a row count kept in liContador rather than on measured space: at 20 or 21 rows, rows that
	 * belong on the next page are taken back, the table goes out after cabecera, and painting
	 * resumes in a new table.
	 */
	private void generateTablaEqpOrgDep() throws Exception
	{
		int liNumeroColumnasArray=0;
		int liNumeroFilasArray = 0;
		int liNumTotalIncActDeps=0;
		int liNumTotalIncAcumDeps=0;
		int liNumTotalIncActOrgs=0;
		int liNumTotalIncAcumOrgs=0;
		// Row index in the current page's table where the next row goes; reset to 0 at each page
		// break.
		int liContLineas=0;
		// Rows counted on the current page, totals included; a value of 20 or 21 triggers a page
		// break.
		int liContador=0;

		int liNumOrgs=0;
		// Page budget in rows; liFilasXPage-2, which is 19, is the data-row count the tests below
		// use.
		int liFilasXPage=21;
        //colores de fondo de las filas pares y de los totales
		Color lcColorPar = new Color(231,243,255);
		Color lcColorTotal = new Color(178,195,221);

		int liNumDepsXPintar=0;

		boolean insertar=false;

		Cell lcelEqp=null;


		//asignación del número de filas
		liNumeroFilasArray = mincEquipos.mtmIncEquiposData.keySet().toArray().length;

		//número de columnas de la tabla
		liNumeroColumnasArray = 7;

		//pasamos también los valores
		Object[] loKeys = mincEquipos.mtmIncEquiposData.keySet().toArray();
		Object[] loValues = mincEquipos.mtmIncEquiposData.values().toArray();

		//dar valores iniciales a la tabla
		com.lowagie.text.Table ltblTable = new com.lowagie.text.Table(liNumeroColumnasArray, liFilasXPage-2);
		ltblTable.setWidth(100);
		ltblTable.setSpacing (1);
		ltblTable.setPadding(1);
		ltblTable.setOffset(-22);
		ltblTable.setBorder(0);
		ltblTable.setAlignment(Element.ALIGN_LEFT);

		//distribución de la tabla
		float [] lwWidths = new float[liNumeroColumnasArray];
		lwWidths[0] = 3;
		lwWidths[1] = 5;
		lwWidths[2] = 6;
		boolean total=false;
		boolean anadida=false;
		// Count of rows placed on the current page; it gives the index of the last row for
		// deletion and the row where the next organization or equipment starts.
		int ultimaLinea=0;
		for (int indice=3; indice < liNumeroColumnasArray; indice++) lwWidths[indice] = 2;
		ltblTable.setWidths(lwWidths);
		// posEquipo and posOrg are the rows that hold the current equipment and organization
		// cells; their spans grow through getElement at these rows.
		int posEquipo=0;
		int posOrg=0;
		// Row of the previous organization's cell, kept when posOrg moves past a TOTAL row so that
		// a taken-back total can shrink the right span.
		int posOrgAux=0;
		//comprobamos si existen más equipos
		for (int indEqp=0; indEqp < liNumeroFilasArray; indEqp++)
		{
			//obtenemos las incidencias por equipo
			TreeMap linc = ((IncidenciasOrgData)loValues[indEqp]).mtmIncidenciasOrgDepData;
			// Organization keys and, as values, TreeMaps from dependency to IncidenciasData.
			Object[] loKeysOrg = linc.keySet().toArray();
			Object[] loValuesOrg = linc.values().toArray();

			liNumOrgs = loKeysOrg.length;

//			Primero pintamos el nombre del Equipo
			lcelEqp = new Cell(new com.lowagie.text.Paragraph(loKeys[indEqp].toString(),mfFuenteCab));

			//Recorremos los valores de organizaciones que se vande pintar
			liNumDepsXPintar=liFilasXPage-2;
			for (int indOrg=0;indOrg < liNumOrgs; indOrg++){
//				Organizaciones
				Cell lcellOrg = new Cell(new Paragraph(loKeysOrg[indOrg].toString(),mfFuenteCab));
				// Dependency map of this organization; its keys and values are paired by index.
				TreeMap lhtDeps=(TreeMap)loValuesOrg[indOrg];
				Object[] loKeysDep = lhtDeps.keySet().toArray();
				Object[] loValuesDep = lhtDeps.values().toArray();
				int liNumDeps=loKeysDep.length;
				// Si el número de dependencias es mas de las que cabe en una pagina las repartimos en varias
				// En funcion de las que ya hemos pintado
				if (liNumDeps>1){
					if (liNumDeps>liFilasXPage-2){
						if(liContador!=0){
							liNumDepsXPintar=liFilasXPage-2-liContador;
							if (liNumDepsXPintar==0)liNumDepsXPintar=1;
						}
					}
				}


				for (int indDep=0;indDep < liNumDeps; indDep++){
//					Dependencias
					Cell lcelld = new Cell(new Paragraph(loKeysDep[indDep].toString(),mfFuenteCab));
					if ((liContLineas%2==0)){
						lcelld.setBackgroundColor(lcColorPar);
					}

					//incidencias por equip y organizacion y mes
					IncidenciasData lincData = (IncidenciasData)loValuesDep[indDep];
					String numIncMes=String.valueOf(lincData.getNumIncMes());
					Cell lcell = new Cell(new Paragraph(numIncMes,mfFuenteCab));
					lcell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
					if ((liContLineas%2==0)){
						lcell.setBackgroundColor(lcColorPar);
					}
					liNumTotalIncActDeps+=lincData.getNumIncMes();
					liNumTotalIncActOrgs+=lincData.getNumIncMes();
					String numIncAcum=String.valueOf(lincData.getNumIncAcum());
					Cell lcell3 = new Cell(new Paragraph(numIncAcum,mfFuenteCab));
					lcell3.setHorizontalAlignment(Cell.ALIGN_RIGHT);
					if ((liContLineas%2==0)){
						lcell3.setBackgroundColor(lcColorPar);
					}
					liNumTotalIncAcumDeps+=lincData.getNumIncAcum();
					liNumTotalIncAcumOrgs+=lincData.getNumIncAcum();
					//mes
					String tasaDepMes=calcularTasaDep(loKeysOrg[indOrg].toString(),loKeysDep[indDep].toString(),loKeys[indEqp].toString(),lincData.getNumIncMes());
					Cell lcell4 = new Cell(new Paragraph(tasaDepMes,mfFuenteCab));
					lcell4.setHorizontalAlignment(Cell.ALIGN_RIGHT);
					if ((liContLineas%2==0)){
						lcell4.setBackgroundColor(lcColorPar);
					}
					//acumulado
					String tasaDepAcum=calcularTasaDep(loKeysOrg[indOrg].toString(),loKeysDep[indDep].toString(),loKeys[indEqp].toString(),lincData.getNumIncAcum());
					Cell lcell5 = new Cell(new Paragraph(tasaDepAcum,mfFuenteCab));
					lcell5.setHorizontalAlignment(Cell.ALIGN_RIGHT);
					if ((liContLineas%2==0)){
						lcell5.setBackgroundColor(lcColorPar);
					}

					// comprobar que hay algún dato distinto de 0, sinó, no pintamos la linea
					if(!numIncMes.equals("0")||!numIncAcum.equals("0")||(!tasaDepMes.equals("0,0 %")&&!tasaDepMes.equals("0.0 %"))||(!tasaDepAcum.equals("0,0 %")&&!tasaDepAcum.equals("0.0 %"))){
						// A row is painted when either count differs from "0" or either rate
						// differs from both zero forms, "0,0 %" and "0.0 %"; all other rows are
						// skipped.
						insertar=true;
					}
					else{
						insertar=false;
					}
					if (insertar){
				   		// The five value cells go in columns 2 to 6 of the current row; columns 0
				   		// and 1 are covered by the spanning equipment and organization cells
				   		// handled next.
				   		ltblTable.addCell(lcelld,liContLineas,2);
						ltblTable.addCell(lcell,liContLineas,3);
						ltblTable.addCell(lcell3,liContLineas,4);
						ltblTable.addCell(lcell4,liContLineas,5);
						ltblTable.addCell(lcell5,liContLineas,6);
						ultimaLinea++;

						// First painted row of this organization on the page: either place the
						// cells or, after a total, grow the equipment span and start the
						// organization cell.
						if (anadida==false){
							if (total==true){
								Cell equipo=(Cell)ltblTable.getElement(posEquipo,0);
								equipo.setRowspan(equipo.rowspan()+1);
								ltblTable.addCell(lcellOrg,posOrg,1);
								total=false;

							}else {// no es un total
								// Neither cell is on this page yet, so both go in at their
								// recorded rows with a span of 1.
								ltblTable.addCell(lcelEqp,posEquipo,0);
								ltblTable.addCell(lcellOrg,posOrg,1);

							}
							anadida=true;
						}else{ // ya esta añadida
							// The previous row was the prior organization's TOTAL: the equipment
							// span grows and the new organization cell starts at posOrg, which
							// points just past that total.
							if (total==true){ // ya esta añadida y es total
								Cell equipo=(Cell)ltblTable.getElement(posEquipo,0);
								equipo.setRowspan(equipo.rowspan()+1);
								ltblTable.addCell(lcellOrg,posOrg,1);
								total=false;
						 }else {// ya esta añadida y no es total
						 	// Another row of the same organization: both spans grow by one. With
						 	// dependency rows at 0 and 1, both cells end with a span of 2.
						 	Cell equipo=(Cell)ltblTable.getElement(posEquipo,0);
						 	equipo.setRowspan(equipo.rowspan()+1);
						 		Cell organizacion=(Cell)ltblTable.getElement(posOrg,1);
						 		organizacion.setRowspan(organizacion.rowspan()+1);
						 	}
						}
					// Both branches add one, so liContador counts every painted dependency row.
					liContLineas++;
					if(indDep==liNumDeps-1)liContador++;
					else liContador++;
					}
					// Total de la organización tras su última dependencia
					if (indDep==liNumDeps-1){
						// When the last dependency was skipped and the page already holds 19 rows,
						// the TOTAL is not painted here; liContador moves to 20, so the page-break
						// step below carries the total to the next page.
						if (insertar==false&&liContador==liFilasXPage-2){
							liContador++;
						}else{

							// Organization TOTAL after its last dependency: the label sits in the
							// dependency column and the counts are summed over the organization's
							// dependencies.
							Cell lcell2 = new Cell(new Paragraph("TOTAL",mfFuenteTotal));
							lcell2.setHorizontalAlignment(Cell.ALIGN_RIGHT);
							lcell2.setBackgroundColor(lcColorTotal);
							ltblTable.addCell(lcell2,liContLineas,2);

							lcell = new Cell(new Paragraph(String.valueOf(liNumTotalIncActDeps),mfFuenteTotal));
							lcell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
							lcell.setBackgroundColor(lcColorTotal);
							ltblTable.addCell(lcell,liContLineas,3);
							lcell3 = new Cell(new Paragraph(String.valueOf(liNumTotalIncAcumDeps),mfFuenteTotal));
							lcell3.setHorizontalAlignment(Cell.ALIGN_RIGHT);
							lcell3.setBackgroundColor(lcColorTotal);
							ltblTable.addCell(lcell3,liContLineas,4);

							 // TOTALES
								String tasaDepTotMes=calcularTasa(loKeysOrg[indOrg].toString(),loKeys[indEqp].toString(),liNumTotalIncActDeps);
								// The organization's total rate uses calcularTasa with the
								// organization's units, not a sum of dependency units.
								lcell4 = new Cell(new Paragraph(tasaDepTotMes,mfFuenteTotal));
								lcell4.setHorizontalAlignment(Cell.ALIGN_RIGHT);
								lcell4.setBackgroundColor(lcColorTotal);
								ltblTable.addCell(lcell4,liContLineas,5);
								String tasaDepTotAcum=calcularTasa(loKeysOrg[indOrg].toString(),loKeys[indEqp].toString(),liNumTotalIncAcumDeps);
								lcell5 = new Cell(new Paragraph(tasaDepTotAcum,mfFuenteTotal));
								lcell5.setHorizontalAlignment(Cell.ALIGN_RIGHT);
								lcell5.setBackgroundColor(lcColorTotal);
								ltblTable.addCell(lcell5,liContLineas,6);

								ultimaLinea++;
								// If none of this organization's rows were painted on the page,
								// the TOTAL is its only row and both cells are placed here.
								if (anadida==false){
									ltblTable.addCell(lcelEqp,posEquipo,0);
									ltblTable.addCell(lcellOrg,posOrg,1);
									anadida=true;
								 }else{ // ya esta añadida

								 		Cell equipo=(Cell)ltblTable.getElement(posEquipo,0);
								 		equipo.setRowspan(equipo.rowspan()+1);
								 			Cell organizacion=(Cell)ltblTable.getElement(posOrg,1);
								 			// The organization cell can be missing at posOrg when
								 			// all of this organization's dependency rows were
								 			// skipped after another organization's TOTAL; in that
								 			// case it starts here.
								 			if (organizacion==null){
								 				ltblTable.addCell(lcellOrg,posOrg,1);
								 			}
								 			else organizacion.setRowspan(organizacion.rowspan()+1);
								 	 }
									// posOrg moves to the row after this total for the next
									// organization, while posOrgAux keeps the old row in case this
									// total is taken back at a page break.
									posOrgAux=posOrg;
									posOrg=ultimaLinea;

								liContLineas++;
								liContador++;
								total=true;

						}

					}
					// Page break by row count: the rows that belong on the next page are taken
					// off, the running sums drop the current dependency, the table is written
					// after cabecera, and a new header and table are prepared; the branches below
					// decide what the new page starts with.
					if (liContador==liFilasXPage-1||liContador==liFilasXPage){
//							después de pintar una organizacion
//					 tengo que elimiar los totales de cada organizacion porque cuando regenero la hoja ya se incluyen y si ya llega al final de la página
					//  no pinto esos resultados si no los paso a la siguiente página
						if(liContador==liFilasXPage){
							// At 21 rows on the last dependency, the last placed row is removed
							// first.
							if (indDep==liNumDeps||indDep==liNumDeps-1) {

								ultimaLinea--;
								ltblTable.deleteRow(ultimaLinea);


							}
						}
						// The new page starts at row 0, with no equipment or organization cell
						// placed.
						liContLineas=0;
						anadida=false;
						// If the current dependency was painted, the last row, either its own row
						// or the TOTAL that followed it, is removed and the spans covering it
						// shrink by one; after a TOTAL the organization cell is found at
						// posOrgAux.
						if(!numIncMes.equals("0")||!numIncAcum.equals("0")||(!tasaDepMes.equals("0.0 %") && !tasaDepMes.equals("0,0 %"))||(!tasaDepAcum.equals("0,0 %")&&!tasaDepAcum.equals("0.0 %"))){
							ultimaLinea--;
							if(total==true){

							Cell equipo=(Cell)ltblTable.getElement(posEquipo,0);
							equipo.setRowspan(equipo.rowspan()-1);
							Cell organizacion=(Cell)ltblTable.getElement(posOrgAux,1);
							organizacion.setRowspan(organizacion.rowspan()-1);
							ltblTable.deleteRow(ultimaLinea);

							}
							else{

								Cell equipo=(Cell)ltblTable.getElement(posEquipo,0);
								equipo.setRowspan(equipo.rowspan()-1);
												Cell organizacion=(Cell)ltblTable.getElement(posOrg,1);
								organizacion.setRowspan(organizacion.rowspan()-1);
												ltblTable.deleteRow(ultimaLinea);

							}
						}
						//modificar las acumuladas ya que se suman en la anterior linea
						total=false;
						// The current dependency leaves the sums because it is counted again when
						// it is repainted on the next page.
						liNumTotalIncActDeps-=lincData.getNumIncMes();
						liNumTotalIncActOrgs-=lincData.getNumIncMes();
						liNumTotalIncAcumDeps-=lincData.getNumIncAcum();
						liNumTotalIncAcumOrgs-=lincData.getNumIncAcum();

						// si hay filas pintadas se añade la tabla y se pasa a nueva página
						if (ultimaLinea>0){
							// A page with no rows left is not written, and no page break is made.
							mdocDocument.add(cabecera);

							mdocDocument.add(ltblTable);

							mdocDocument.newPage();
							posEquipo=0;
							posOrg=0;
						}

									//generamos nueva cabecera
									cabecera=paintHeaderTableEqpOrgDep();
									// cabecera is replaced at once, so the next chunk is written
									// under a fresh header.
									ltblTable =getTablaContenidoOrgDep();

									// The same Cell objects go onto the new page, so their spans
									// are reset to 1 before reuse.
									lcelEqp.setRowspan(1);
									lcellOrg.setRowspan(1);
									anadida=false;
									ultimaLinea=0;

									// Not the last dependency: indDep-- makes the loop repaint the
									// current dependency at the top of the new page.
									if (indDep!=liNumDeps-1){ // voy pingando dependencias seguidas de una mimsa organización

									liContador=0;
									indDep--;
									if ((liNumDeps-indDep)<liNumDepsXPintar){
									liNumDepsXPintar=liNumDeps-indDep;
									}else{
									liNumDepsXPintar=liFilasXPage-2;
									}
									}else {if(liNumDeps==1&&total==true||liContador==liFilasXPage){ // se repite la última dependencia o se pasa a la organización anterior
										// At 21 rows on the last dependency, these index steps
										// leave indDep one below the last, so the loop repaints
										// the last dependency and its TOTAL on the new page.
										indDep--;
										if (indDep==-1&&liNumDeps!=1){
											indDep=0;
											indOrg--;
										}
										else {
											if(liContador==liFilasXPage)indDep--;
											indDep++;
										}

										if ((liNumDeps+1-indDep)<liNumDepsXPintar){
										liNumDepsXPintar=liNumDeps+1-indDep;
										}else{
										liNumDepsXPintar=liFilasXPage-2;
										}
										liContador=0;

									}else{
							// ultima dependencia
										liNumTotalIncActDeps+=lincData.getNumIncMes();
										liNumTotalIncActOrgs+=lincData.getNumIncMes();
										liNumTotalIncAcumDeps+=lincData.getNumIncAcum();
										liNumTotalIncAcumOrgs+=lincData.getNumIncAcum();
										liContador=0;
										liContador++;
										 // TOTALES
												Cell lcell2 = new Cell(new Paragraph("TOTAL",mfFuenteTotal));
												lcell2.setHorizontalAlignment(Cell.ALIGN_RIGHT);
												lcell2.setBackgroundColor(lcColorTotal);
												ltblTable.addCell(lcell2,liContLineas,2);

												lcell = new Cell(new Paragraph(String.valueOf(liNumTotalIncActDeps),mfFuenteTotal));
												lcell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
												lcell.setBackgroundColor(lcColorTotal);
												ltblTable.addCell(lcell,liContLineas,3);
												lcell3 = new Cell(new Paragraph(String.valueOf(liNumTotalIncAcumDeps),mfFuenteTotal));
												lcell3.setHorizontalAlignment(Cell.ALIGN_RIGHT);
												lcell3.setBackgroundColor(lcColorTotal);
												ltblTable.addCell(lcell3,liContLineas,4);

												 // TOTALES
													String tasaDepTotMesA=calcularTasa(loKeysOrg[indOrg].toString(),loKeys[indEqp].toString(),liNumTotalIncActDeps);
													lcell4 = new Cell(new Paragraph(tasaDepTotMesA,mfFuenteTotal));
													lcell4.setHorizontalAlignment(Cell.ALIGN_RIGHT);
													lcell4.setBackgroundColor(lcColorTotal);
													ltblTable.addCell(lcell4,liContLineas,5);
													String tasaDepTotAcumA=calcularTasa(loKeysOrg[indOrg].toString(),loKeys[indEqp].toString(),liNumTotalIncAcumDeps);
													lcell5 = new Cell(new Paragraph(tasaDepTotAcumA,mfFuenteTotal));
													lcell5.setHorizontalAlignment(Cell.ALIGN_RIGHT);
													lcell5.setBackgroundColor(lcColorTotal);
													ltblTable.addCell(lcell5,liContLineas,6);
													ultimaLinea++;

													posOrg=ultimaLinea;

									// se pintan el equipo y la organización al principio de la nueva página
											ltblTable.addCell(lcelEqp,0,0);
											ltblTable.addCell(lcellOrg,0,1);
											anadida=true;

									liContLineas++;
									liContador++;
									total=true;

									 // If this TOTAL is also the last row of the whole report, the
									 // equipment TOTAL follows and the table is written now.
									 if (indEqp==liNumeroFilasArray-1&&indOrg==liNumOrgs-1&&indDep==liNumDeps-1){



									  // TOTAL ORGANIZACION

										 lcell2 = new Cell(new Paragraph("TOTAL",mfFuenteTotal));
										 lcell2.setHorizontalAlignment(Cell.ALIGN_RIGHT);
										 lcell2.setBackgroundColor(lcColorTotal);
										 // Equipment TOTAL: the label sits in both the
										 // organization and the dependency columns, and the counts
										 // are summed over every dependency of the equipment.
										 ltblTable.addCell(lcell2,liContLineas,1);

								// TOTAL ORG.
											lcell2 = new Cell(new Paragraph("TOTAL",mfFuenteTotal));
										    lcell2.setHorizontalAlignment(Cell.ALIGN_RIGHT);
										    lcell2.setBackgroundColor(lcColorTotal);
											ltblTable.addCell(lcell2,liContLineas,2);

											lcell = new Cell(new Paragraph(String.valueOf(liNumTotalIncActOrgs),mfFuenteTotal));
											lcell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
											lcell.setBackgroundColor(lcColorTotal);
											ltblTable.addCell(lcell,liContLineas,3);
											lcell = new Cell(new Paragraph(String.valueOf(liNumTotalIncAcumOrgs),mfFuenteTotal));
								       		lcell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
								       		lcell.setBackgroundColor(lcColorTotal);
								       		ltblTable.addCell(lcell,liContLineas,4);
								       		String tasaDepTotMesC=calcularTasaTotal(loKeysOrg,loKeys[indEqp].toString(),liNumTotalIncActOrgs);
											lcell = new Cell(new Paragraph(tasaDepTotMesC,mfFuenteTotal));
											lcell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
											lcell.setBackgroundColor(lcColorTotal);
											ltblTable.addCell(lcell,liContLineas,5);
											String tasaDepTotAcumC=calcularTasaTotal(loKeysOrg,loKeys[indEqp].toString(),liNumTotalIncAcumOrgs);
											lcell = new Cell(new Paragraph(tasaDepTotAcumC,mfFuenteTotal));
											lcell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
											lcell.setBackgroundColor(lcColorTotal);
											ltblTable.addCell(lcell,liContLineas,6);
											// At the top of a page the equipment cell is placed
											// here; otherwise its span grows to cover this row.
											if (liContLineas==0){
												//si es el principio de la página pinto el equipo
												 ltblTable.addCell(lcelEqp,0,0);
											}else {
												Cell equipo=(Cell)ltblTable.getElement(posEquipo,0);
												equipo.setRowspan(equipo.rowspan()+1);
											}

										ultimaLinea++;
										liContLineas++;
										liContador++;

									// última fila: se añade la tabla al documento
										 mdocDocument.add(cabecera);
										 // Writes the last chunk of the section under its header.
										 mdocDocument.add(ltblTable);

									}

								}
							}

					}else if (indEqp==liNumeroFilasArray-1&&indOrg==liNumOrgs-1&&indDep==liNumDeps-1){

						// TOTAL ORGANIZACION de la última fila del informe

						Cell lcell2 = new Cell(new Paragraph("TOTAL",mfFuenteTotal));
						lcell2.setHorizontalAlignment(Cell.ALIGN_RIGHT);
						lcell2.setBackgroundColor(lcColorTotal);
						ltblTable.addCell(lcell2,liContLineas,1);

						lcell2 = new Cell(new Paragraph("TOTAL",mfFuenteTotal));
						lcell2.setHorizontalAlignment(Cell.ALIGN_RIGHT);
						lcell2.setBackgroundColor(lcColorTotal);
						ltblTable.addCell(lcell2,liContLineas,2);

						lcell = new Cell(new Paragraph(String.valueOf(liNumTotalIncActOrgs),mfFuenteTotal));
						lcell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
						lcell.setBackgroundColor(lcColorTotal);
						ltblTable.addCell(lcell,liContLineas,3);
						lcell = new Cell(new Paragraph(String.valueOf(liNumTotalIncAcumOrgs),mfFuenteTotal));
						lcell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
						lcell.setBackgroundColor(lcColorTotal);
						ltblTable.addCell(lcell,liContLineas,4);
						String tasaDepTotMesFin=calcularTasaTotal(loKeysOrg,loKeys[indEqp].toString(),liNumTotalIncActOrgs);
						lcell = new Cell(new Paragraph(tasaDepTotMesFin,mfFuenteTotal));
						lcell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
						lcell.setBackgroundColor(lcColorTotal);
						ltblTable.addCell(lcell,liContLineas,5);
						String tasaDepTotAcumFin=calcularTasaTotal(loKeysOrg,loKeys[indEqp].toString(),liNumTotalIncAcumOrgs);
						lcell = new Cell(new Paragraph(tasaDepTotAcumFin,mfFuenteTotal));
						lcell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
						lcell.setBackgroundColor(lcColorTotal);
						ltblTable.addCell(lcell,liContLineas,6);
						if (liContLineas==0){
							//si es el principio de la página pinto el equipo
							ltblTable.addCell(lcelEqp,0,0);
						}else {
							Cell equipo=(Cell)ltblTable.getElement(posEquipo,0);
							equipo.setRowspan(equipo.rowspan()+1);
						}
						ultimaLinea++;
						liContLineas++;
						liContador++;
						mdocDocument.add(cabecera);
						mdocDocument.add(ltblTable);
					}

				} // fin del pintado de las dependencias de una organización:: indDep

			liNumDepsXPintar=liFilasXPage-2;
							// total del equipo tras su última organización
							 if (indOrg==liNumOrgs-1){

								// TOTAL ORGANIZACION

									Cell lcell2 = new Cell(new Paragraph("TOTAL",mfFuenteTotal));
									lcell2.setHorizontalAlignment(Cell.ALIGN_RIGHT);
									lcell2.setBackgroundColor(lcColorTotal);
									ltblTable.addCell(lcell2,liContLineas,1);

						// TOTAL ORG.
									lcell2 = new Cell(new Paragraph("TOTAL",mfFuenteTotal));
								    lcell2.setHorizontalAlignment(Cell.ALIGN_RIGHT);
								    lcell2.setBackgroundColor(lcColorTotal);
									ltblTable.addCell(lcell2,liContLineas,2);

									Cell lcell = new Cell(new Paragraph(String.valueOf(liNumTotalIncActOrgs),mfFuenteTotal));
									lcell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
									lcell.setBackgroundColor(lcColorTotal);
									ltblTable.addCell(lcell,liContLineas,3);
									lcell = new Cell(new Paragraph(String.valueOf(liNumTotalIncAcumOrgs),mfFuenteTotal));
						       		lcell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
						       		lcell.setBackgroundColor(lcColorTotal);
						       		ltblTable.addCell(lcell,liContLineas,4);

						       		String tasaDepTotMesD=calcularTasaTotal(loKeysOrg,loKeys[indEqp].toString(),liNumTotalIncActOrgs);
									lcell = new Cell(new Paragraph(tasaDepTotMesD,mfFuenteTotal));
									lcell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
									lcell.setBackgroundColor(lcColorTotal);
									ltblTable.addCell(lcell,liContLineas,5);

									String tasaDepTotAcumD=calcularTasaTotal(loKeysOrg,loKeys[indEqp].toString(),liNumTotalIncAcumOrgs);
									lcell = new Cell(new Paragraph(tasaDepTotAcumD,mfFuenteTotal));
									lcell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
									lcell.setBackgroundColor(lcColorTotal);
									ltblTable.addCell(lcell,liContLineas,6);
									// A page that starts with this total still needs the equipment
									// cell, so it is placed at row 0 instead of growing a span.
									if (liContLineas==0){
										//si es el principio de la página pinto el equipo
										 ltblTable.addCell(lcelEqp,0,0);
									}else {
										Cell equipo=(Cell)ltblTable.getElement(posEquipo,0);
										equipo.setRowspan(equipo.rowspan()+1);
									}

									ultimaLinea++;
								// The next equipment starts on the row after this total, and its
								// cells are placed fresh rather than having spans grown.
								posEquipo=ultimaLinea;
								posOrg=ultimaLinea;
								liContLineas++;
								anadida=false;
								total=false;
								liContador++;




							 }
				// Dependency sums restart for each organization.
				liNumTotalIncActDeps=0;
				liNumTotalIncAcumDeps=0;
			} // fin del for de organizaciones

			// Equipment-wide sums restart for each equipment.
			liNumTotalIncActOrgs=0;
			liNumTotalIncAcumOrgs=0;

		} // fin del pintado de todos los equipos

	}

	/**
	 * Writes the two-row header of the equipment-organization section straight to the document:
	 * the equipment type and ORGANIZACION span both rows, Nº Averias and Tasa each span two
	 * columns, and below them come the month name and Acum. twice.
	 */
	private void paintHeaderTableEqpOrg() throws Exception
	{
		//asignación del número de filas
		int liNumeroFilasArray = mincEquipos.mtmIncEquiposData.keySet().toArray().length;

		//número de columnas de la tabla
		int liNumeroColumnasArray = 6;

		//dar valores iniciales a la tabla
		com.lowagie.text.Table ltblTable = new com.lowagie.text.Table(liNumeroColumnasArray, liNumeroFilasArray);
		ltblTable.setWidth(100);
		ltblTable.setSpacing (1);
		ltblTable.setPadding(1);

		//color de fondo de la cabecera
		Color lcColor = new Color(70,130,180);
		//distribución de la tabla
		float [] lwWidths = new float[liNumeroColumnasArray];
		// Same widths as the data tables, so the header columns match the rows beneath.
		lwWidths[0] = 3;
		lwWidths[1] = 11;
		for (int indice=2; indice < liNumeroColumnasArray; indice++) lwWidths[indice] = 2;
		ltblTable.setWidths(lwWidths);

		Cell lcellTer = new Cell(new com.lowagie.text.Paragraph(msTipoEquipo,mfFuenteCab));

			lcellTer.setRowspan(2);
			lcellTer.setHorizontalAlignment(Cell.ALIGN_CENTER);
			lcellTer.setVerticalAlignment(Cell.ALIGN_MIDDLE);
			lcellTer.setBackgroundColor(lcColor);
			ltblTable.addCell(lcellTer);

			//Organizacion
			Cell lcellOrg = new Cell(new com.lowagie.text.Paragraph("ORGANIZACION",mfFuenteCab));
			lcellOrg.setRowspan(2);
			lcellOrg.setHorizontalAlignment(Cell.ALIGN_CENTER);
			lcellOrg.setVerticalAlignment(Cell.ALIGN_MIDDLE);
			lcellOrg.setBackgroundColor(lcColor);
			ltblTable.addCell(lcellOrg);

//			NUMERO AVERIAS
			Cell lcellNumAverias = new Cell(new com.lowagie.text.Paragraph("Nº Averias",mfFuenteCab));
			lcellNumAverias.setColspan(2);
			lcellNumAverias.setHorizontalAlignment(Cell.ALIGN_CENTER);
			lcellNumAverias.setVerticalAlignment(Cell.ALIGN_MIDDLE);
			lcellNumAverias.setBackgroundColor(lcColor);
			ltblTable.addCell(lcellNumAverias);

//			TASA
			Cell lcellTasa = new Cell(new com.lowagie.text.Paragraph("Tasa",mfFuenteCab));
			lcellTasa.setColspan(2);
			lcellTasa.setHorizontalAlignment(Cell.ALIGN_CENTER);
			lcellTasa.setVerticalAlignment(Cell.ALIGN_MIDDLE);
			lcellTasa.setBackgroundColor(lcColor);
			ltblTable.addCell(lcellTasa);

			// Second header row: month and accumulated under the counts, then the same under the
			// rates, in the order the data cells use.
			for (int ind=0; ind < 2 ; ind++)
			{
				Cell lcellAct = new Cell(new com.lowagie.text.Paragraph(msMes,mfFuenteCab));
				Cell lcellAcm = new Cell(new com.lowagie.text.Paragraph("Acum.",mfFuenteCab));

				//alineación de las celdas de la cabecera
				lcellAct.setHorizontalAlignment(Cell.ALIGN_CENTER);
				lcellAct.setVerticalAlignment(Cell.ALIGN_MIDDLE);
				lcellAcm.setHorizontalAlignment(Cell.ALIGN_CENTER);
				lcellAcm.setVerticalAlignment(Cell.ALIGN_MIDDLE);

				lcellAct.setBackgroundColor(lcColor);
				lcellAcm.setBackgroundColor(lcColor);

				ltblTable.addCell(lcellAct);
				ltblTable.addCell(lcellAcm);
			}

		//añadimos la cabecera al documento
		mdocDocument.add(ltblTable);
	}


	/**
	 * No-data page: one large right-aligned message in a borderless cell on a new page.
	 */
	private void noExistenDatos() throws Exception
	{
		//No hay datos:

		Paragraph lphParagraph= new Paragraph("",FontFactory.getFont("Helvetica",40,com.lowagie.text.Font.BOLD));
		lphParagraph.add (new Chunk("\n\n"));
        lphParagraph.add (new Chunk ("No hay datos para generar el informe"));
        lphParagraph.add(new Chunk("\n"));
        lphParagraph.setAlignment(Paragraph.ALIGN_RIGHT);
        mdocDocument.newPage();
        com.lowagie.text.Table ltblTable = new com.lowagie.text.Table(1,1);
        ltblTable.setWidth((float)98);
        ltblTable.setBorder(0);
        ltblTable.setAlignment(Element.ALIGN_LEFT);
        Cell lCell1 = new Cell(lphParagraph);
        lCell1.setHorizontalAlignment(Element.ALIGN_RIGHT);
        lCell1.setVerticalAlignment(Element.ALIGN_CENTER);
        lCell1.setBorder(0);
        ltblTable.addCell(lCell1);
        mdocDocument.add(ltblTable);



	}

	/**
	 * Builds the same two-row header with an added DEPENDENCIA column and returns it without
	 * adding it; generateTablaEqpOrgDep adds it before each chunk.
	 */
	private Table paintHeaderTableEqpOrgDep() throws Exception
	{
		//asignación del número de filas
		int liNumeroFilasArray = mincEquipos.mtmIncEquiposData.keySet().toArray().length;

		//número de columnas de la tabla
		int liNumeroColumnasArray = 7;

		//dar valores iniciales a la tabla
		com.lowagie.text.Table ltblTable = new com.lowagie.text.Table(liNumeroColumnasArray, liNumeroFilasArray);
		ltblTable.setWidth(100);
		ltblTable.setSpacing (1);
		ltblTable.setPadding(1);

		//color de fondo de la cabecera
		Color lcColor = new Color(70,130,180);
		//distribución de la tabla
		float [] lwWidths = new float[liNumeroColumnasArray];
		// The widths 3, 5, 6 and four times 2 must match those in generateTablaEqpOrgDep and
		// getTablaContenidoOrgDep.
		lwWidths[0] = 3;
		lwWidths[1] = 5;
		lwWidths[2] = 6;
		for (int indice=3; indice < liNumeroColumnasArray; indice++) lwWidths[indice] = 2;
		ltblTable.setWidths(lwWidths);

		Cell lcellTer = new Cell(new com.lowagie.text.Paragraph(msTipoEquipo,mfFuenteCab));

		lcellTer.setRowspan(2);
			lcellTer.setHorizontalAlignment(Cell.ALIGN_CENTER);
			lcellTer.setVerticalAlignment(Cell.ALIGN_MIDDLE);
			lcellTer.setBackgroundColor(lcColor);
			ltblTable.addCell(lcellTer);

			//Organizacion
			Cell lcellOrg = new Cell(new com.lowagie.text.Paragraph("ORGANIZACION",mfFuenteCab));
			lcellOrg.setRowspan(2);
			lcellOrg.setHorizontalAlignment(Cell.ALIGN_CENTER);
			lcellOrg.setVerticalAlignment(Cell.ALIGN_MIDDLE);
			lcellOrg.setBackgroundColor(lcColor);
			ltblTable.addCell(lcellOrg);

			//Dependencia
			Cell lcellDep = new Cell(new com.lowagie.text.Paragraph("DEPENDENCIA",mfFuenteCab));
			lcellDep.setRowspan(2);
			lcellDep.setHorizontalAlignment(Cell.ALIGN_CENTER);
			lcellDep.setVerticalAlignment(Cell.ALIGN_MIDDLE);
			lcellDep.setBackgroundColor(lcColor);
			ltblTable.addCell(lcellDep);

//			   Numero Averias
			Cell lcellNumAverias = new Cell(new com.lowagie.text.Paragraph("Nº Averias",mfFuenteCab));
			lcellNumAverias.setColspan(2);
			lcellNumAverias.setHorizontalAlignment(Cell.ALIGN_CENTER);
			lcellNumAverias.setVerticalAlignment(Cell.ALIGN_MIDDLE);
			lcellNumAverias.setBackgroundColor(lcColor);
			ltblTable.addCell(lcellNumAverias);

//			Tasa
			Cell lcellTasa = new Cell(new com.lowagie.text.Paragraph("Tasa",mfFuenteCab));
			lcellTasa.setColspan(2);
			lcellTasa.setHorizontalAlignment(Cell.ALIGN_CENTER);
			lcellTasa.setVerticalAlignment(Cell.ALIGN_MIDDLE);
			lcellTasa.setBackgroundColor(lcColor);
			ltblTable.addCell(lcellTasa);


			for (int ind=0; ind < 2 ; ind++)
			{
				Cell lcellAct = new Cell(new com.lowagie.text.Paragraph(msMes,mfFuenteCab));
				Cell lcellAcm = new Cell(new com.lowagie.text.Paragraph("Acum.",mfFuenteCab));

				lcellAct.setHorizontalAlignment(Cell.ALIGN_CENTER);
				lcellAct.setVerticalAlignment(Cell.ALIGN_MIDDLE);
				lcellAcm.setHorizontalAlignment(Cell.ALIGN_CENTER);
				lcellAcm.setVerticalAlignment(Cell.ALIGN_MIDDLE);

				lcellAct.setBackgroundColor(lcColor);
				lcellAcm.setBackgroundColor(lcColor);
				ltblTable.addCell(lcellAct);
				ltblTable.addCell(lcellAcm);
			}

		//devolvemos la cabecera
		return ltblTable;
	}


	/**
	 * Fresh empty table for the next equipment block, with the same layout generateTablaEqpOrg
	 * starts with.
	 */
	private Table getTablaContenido() throws Exception
	{
		int liNumeroColumnasArray;
		int liNumeroFilasArray;

		//asignación del número de filas
		liNumeroFilasArray = mincEquipos.mtmIncEquiposData.keySet().toArray().length;

		//número de columnas de la tabla
		liNumeroColumnasArray = 6;

		//dar valores iniciales a la tabla
		com.lowagie.text.Table ltblTable = new com.lowagie.text.Table(liNumeroColumnasArray, liNumeroFilasArray);
		ltblTable.setWidth(100);
		ltblTable.setSpacing (1);
		ltblTable.setPadding(1);
		// Same negative offset as the first block, so every later block also sits flush against
		// the one before.
		ltblTable.setOffset(-22);
		ltblTable.setBorder(0);
		ltblTable.setAlignment(Element.ALIGN_LEFT);

		//distribución de la tabla
		float [] lwWidths = new float[liNumeroColumnasArray];
		lwWidths[0] = 3;
		lwWidths[1] = 11;
		for (int ind=2; ind < liNumeroColumnasArray; ind++) lwWidths[ind] = 2;
		ltblTable.setWidths(lwWidths);

		return ltblTable;
	}

	/**
	 * Fresh seven-column table for a new page of the dependency section; the 15-row grid grows as
	 * cells are placed further down.
	 */
	private Table getTablaContenidoOrgDep() throws Exception
	{
		int liNumeroColumnasArray;
		int liNumeroFilasArray;

		//asignación del número de filas
		liNumeroFilasArray =15;

		//número de columnas de la tabla
		liNumeroColumnasArray = 7;

		//dar valores iniciales a la tabla
		com.lowagie.text.Table ltblTable = new com.lowagie.text.Table(liNumeroColumnasArray, liNumeroFilasArray);
		ltblTable.setWidth(100);
		ltblTable.setSpacing (1);
		ltblTable.setPadding(1);
		ltblTable.setOffset(-22);
		ltblTable.setBorder(0);
		ltblTable.setAlignment(Element.ALIGN_LEFT);

		//distribución de la tabla
		float [] lwWidths = new float[liNumeroColumnasArray];
		lwWidths[0] = 3;
		lwWidths[1] = 5;
		lwWidths[2] = 6;
		for (int ind=3; ind < liNumeroColumnasArray; ind++) lwWidths[ind] = 2;
		ltblTable.setWidths(lwWidths);

		return ltblTable;
	}


	/**
	 * Rate for one equipment and organization: faults times 100 over the NUM_ELEM of the first
	 * entry in mhtNumTerminales that matches both names. With 3 faults and 120 units, 300/120.0
	 * gives 2.5, printed as 2.5 % or 2,5 % depending on the locale.
	 */
	private String calcularTasa(String psOrg, String psEqp, int piNumIncidencias) throws Exception
	{
		String lsTasa="0,0";
		int liNumDatos=0;
		int liNumTerminales=0;
		double ldNumTerminales=0;
		double ldTasas=0;
		boolean lbencontrado=false;
		Object[] loValuesTerm = mhtNumTerminales.values().toArray();
		Hashtable lhtAux=new Hashtable();
		liNumDatos=loValuesTerm.length;
		String numElem;
		// The search stops at the first match, so later entries with the same equipment and
		// organization are ignored.
		for (int ind=0;ind<liNumDatos&&!lbencontrado;ind++){
			lhtAux=(Hashtable)loValuesTerm[ind];
			if (psEqp.equals(lhtAux.get("EQP_DESC"))&&psOrg.equals(lhtAux.get("ORG_DES"))){
				numElem=lhtAux.get("NUM_ELEM").toString();
				liNumTerminales=Integer.parseInt(numElem);
				lbencontrado=true;
			}
		}
		ldNumTerminales	=	Double.parseDouble(String.valueOf(liNumTerminales));
		// No match, or zero units, leaves the rate at 0 instead of dividing by zero.
		if (liNumTerminales>0){

			// faults*100 is computed as an int and then divided by the double, so fractional rates
			// are kept.
			ldTasas=piNumIncidencias*100/ldNumTerminales;

		}
		lsTasa=mobjDecimal.format(ldTasas);
		lsTasa=lsTasa.concat(" %");
		return lsTasa;
	}

	/**
	 * Same as calcularTasa but for one dependency, matched by equipment, organization and
	 * DESC_CORTA in mhtNumTerminalesDep.
	 */
	private String calcularTasaDep(String psOrg, String psDep, String psEqp, int piNumIncidencias) throws Exception
	{
	String lsTasa=null;
	int liNumDatos=0;
	int liNumTerminales=0;
	double ldNumTerminales=0;
	double ldTasas=0;
	boolean lbencontrado=false;
	Object[] loValuesTerm = mhtNumTerminalesDep.values().toArray();
	Hashtable lhtAux=new Hashtable();
	liNumDatos=loValuesTerm.length;
	for (int ind=0;ind<liNumDatos&&!lbencontrado;ind++){
		lhtAux=(Hashtable)loValuesTerm[ind];
		if (psEqp.equals(lhtAux.get("EQP_DESC"))&&psOrg.equals(lhtAux.get("ORG_DES"))&&psDep.equals(lhtAux.get("DESC_CORTA"))){
		    liNumTerminales=Integer.parseInt(lhtAux.get("NUM_ELEM").toString());
				lbencontrado=true;
		}
	}

		ldNumTerminales	=	Double.parseDouble(String.valueOf(liNumTerminales));
		if (liNumTerminales>0){

			ldTasas=piNumIncidencias*100/ldNumTerminales;

		}
		lsTasa=mobjDecimal.format(ldTasas);
		lsTasa=lsTasa.concat(" %");
		return lsTasa;
	}



	/**
	 * Rate over several organizations: sums the NUM_ELEM of every entry that matches the equipment
	 * and any listed organization, with no early stop, then divides. Units of 100 and 50 with 6
	 * faults give 600/150.0 = 4.0. An organization that is listed twice, or that matches two
	 * entries, is counted each time.
	 */
	private String calcularTasaTotal(Object[] poOrgs, String psEqp, int piNumIncidencias) throws Exception
	{
		String lsTasa=null;
		String lsOrg="";
		int liNumDatos=0;
		int liNumOrgs=0;
		int liNumTerminales=0;
		double ldNumTerminales=0;
		double ldTasas=0;
		Object[] loValuesTerm = mhtNumTerminales.values().toArray();
		Hashtable lhtAux=new Hashtable();
		liNumDatos=loValuesTerm.length;

		liNumOrgs=poOrgs.length;
		for(int indk=0;indk<liNumOrgs;indk++){
			lsOrg=poOrgs[indk].toString();
			for (int ind=0;ind<liNumDatos;ind++){
				lhtAux=(Hashtable)loValuesTerm[ind];
				if (psEqp.equals(lhtAux.get("EQP_DESC"))&&lsOrg.equals(lhtAux.get("ORG_DES"))){
				    liNumTerminales+=Integer.parseInt(lhtAux.get("NUM_ELEM").toString());
				}
			}
		}

		ldNumTerminales	=	Double.parseDouble(String.valueOf(liNumTerminales));
		if (liNumTerminales>0){

			ldTasas=piNumIncidencias*100/ldNumTerminales;

		}
		lsTasa=mobjDecimal.format(ldTasas);
		lsTasa=lsTasa.concat(" %");
		return lsTasa;
	}

	//Genera un nombre de un fichero incorporandole un timestamp para asegurar que no se va a repetir
    private String getFileName (String psFileName) throws Exception
    {
    	mltLog.trazarMSJComentario( "INICIO getFileName");
        Calendar lcalendar = null;
        StringBuffer lstrbuffer = null;
        String lsFileExt = null;    // Extension del fichero
        String lsReturn = "";       // Buffer de retorno

        lcalendar = new GregorianCalendar();
        lstrbuffer = new StringBuffer();

        // Obtenemos la extension del fichero
        if (psFileName.lastIndexOf(".") != -1)
        {
            // Only the argument's extension is kept, dot included; ".pdf" stays ".pdf", and a name
            // with no dot gives no extension.
            lsFileExt = psFileName.substring(psFileName.lastIndexOf("."),psFileName.length());
        }
        else
        {
            lsFileExt = "";
        }

        lcalendar.get(Calendar.DATE);

        // Fecha actual
        lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.YEAR)));
        // Calendar.MONTH counts from 0, and no field is zero-padded, so the digits are a plain
        // concatenation of the numbers.
        lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.MONTH)));
        lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.DAY_OF_MONTH)));
        // Hora actual
        lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.HOUR_OF_DAY)));
        lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.MINUTE)));
        lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.SECOND)));
        lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.MILLISECOND)));
        // The entity code goes between the timestamp and the extension.
        lstrbuffer.append(msEntidad);
        // Extension
        lstrbuffer.append(lsFileExt);

        lsReturn = lstrbuffer.toString();

        mltLog.trazarMSJComentario("NOMBRE DEL FICHERO GENERADO------->"+lsReturn);

       mltLog.trazarMSJComentario("FIN getFileName");
        return lsReturn;
    }

}
