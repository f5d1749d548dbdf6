/*
 * Builds a landscape A4 PDF of incident counts per equipment, fault, organisation and dependency,
 * first for the report month and then cumulatively. The constructor resolves the properties, the
 * INCDETALLADO XML layout values, the logo, the title and the fonts. launchGeneracionInforme names
 * the file, runs generatePDF and returns a status and the path. generatePDF writes a cover, a
 * table of organisations with their dependencies, then data tables for each equipment key of the
 * month map and of the cumulative map. Data tables are paged through fields shared by paintTable,
 * getCabecera and paintDataTable; each new row is tested with fitsPage and, on overflow, removed,
 * the table is flushed, and the headers are repeated on a new page.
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
import com.lowagie.text.Table;
import com.lowagie.text.pdf.PdfWriter;
import com.fenmevik.Utils;
import com.fenmevik.reports.graphics.GeneratePdfHeader;
import com.services.tools.PropertiesData;
import com.services.tools.xmltools.SpicaPDFDataModule;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.awt.Color;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Implements detailed incidents report
 */

public class PdfGeneratorIncidenciaDetallado {
    /**
     * Holds mtmIncEqpAvrData (month) and mtmIncEqpAvrAcumData (cumulative), keyed by equipment;
     * each value is a TreeMap from fault name to an IncidenciasOrgData.
     */
    private EquiposData mincEquipos; // Monthly incidents data
    /**
     * Its mtmIncidenciasOrgDepData maps each organisation to a TreeMap of its dependencies; the
     * key order here fixes the organisation and dependency positions used to read the per-fault
     * data in paintDataTable.
     */
    private IncidenciasOrgData mincOrgData; // Contains operator and
    // dependencies data.
    private String msMes; // Current month
    /**
     * Text after the first "/" of the date passed to the constructor.
     */
    private String msAnio; // Current year
    private String msEntidad; // Current operator
    /**
     * Title for the equipment type, read from the XML data; it stays null if the type matches none
     * of the four configured type properties.
     */
    private String msTipoEquipo; // Current "Equipo" Type
    private PropertiesData mpd; // Properties.
    private String msRutaProperties; // Properties path
    /**
     * Logo name taken from the XML data for the current entity.
     */
    private String msImageName; // Logo
    /**
     * Layout values of the INCDETALLADO operation, read as strings; generateSecondPage reloads
     * them.
     */
    private Hashtable mhtXMLPDFData; // XML PDF data.
    /**
     * Month names from Utils, used to turn the numeric month into its name.
     */
    private Vector mvMeses;
    private String msRutaFichero; // Generated report
    /**
     * Only its size is read, as the initial row count of the organisation/dependency table.
     */
    private Vector mvOrgDep; // Vector with "organizaciones" and
    // "dependencias"
    private Vector mvOrgDepPDF; // Vector whith formatted "organizaciones"
    // and "dependencias"
    private logj_lj_TrazadorAppTsm mltLog;

    /**
     * Created in generatePDF; its fitsPage checks decide every page break inside the tables.
     */
    private PdfWriter mpdfwriter = null;
    private Font mfFuenteCab; // Font definition
    private Font mfFuenteTotal; // Font definition
    /**
     * Keeps its default 0 unless the XML font family is HELVETICA.
     */
    private int miFamiliaFuente; // Font family
    /**
     * Keeps its default 0 unless the XML style is NORMAL.
     */
    private int miEstiloFuente2; // Font style for data
    /**
     * Stays null unless the XML colour is black.
     */
    private Color mcColorFuente2; // Font color for data
    private int miTamanioLetraDatosTabla; // Font size for data
    /**
     * Registered as the writer's page event in generatePDF; built from the header title property
     * plus the equipment type title.
     */
    private GeneratePdfHeader mgpHeader; // Header of the report
    /**
     * Target of every paint method; only usable between the open and close calls in generatePDF.
     */
    private Document mdocDocument;

    // Variables to control number of columns per page
    private int liColXPage = 0;
    /**
     * Dependency count of the organisation being painted, set by calcularColSpan; above 8, its
     * header cell spans only the current table's dependency columns.
     */
    private int liColSpan = 0;
    /**
     * Background of the organisation and dependency header cells.
     */
    private Color lcColor = new Color(70, 130, 180);
    /**
     * Index of the organisation being painted; it is paintTable's inner loop variable, is read by
     * getCabecera, and is stepped back to repeat an organisation with its next dependency window.
     */
    private int indOrg = 0;
    /**
     * Dependency columns per data table: 8 when the column count exceeds 6, otherwise the whole
     * count.
     */
    private int liColXDep = 0;
    /**
     * Dependency count of the current organisation, set by getCabecera and compared with
     * liDepsPintarFin to see whether columns remain.
     */
    private int liNumDeps = 0;
    /**
     * Start of the half-open window [liDepsPintarIni, liDepsPintarFin) of dependency positions
     * shown in the current table; after each organisation, the window is reset to 0 and liColXDep.
     */
    private int liDepsPintarIni = 0;
    /**
     * Example: 12 dependencies with liColXDep 8 give the window 0 to 8, then 8 to 12.
     */
    private int liDepsPintarFin = 0;
    /**
     * Index of the current equipment; it is the loop variable of paintDatos and is read by
     * paintTable and paintDataTable for page-break and header decisions.
     */
    private int indEqp = 0;
    /**
     * Equipment count of the current pass, set by paintDatos and used for the last-equipment tests
     * in paintTable.
     */
    private int liNumEquipos = 0;

    /**
     * Resolves every report setting before any output. It throws if a used XML key is missing (get
     * returns null, then equals or toString is called on it) or if the font size does not parse as
     * an integer.
     */
    public PdfGeneratorIncidenciaDetallado(String psRuta, String psFecha,
                                           String psEntidad, String psTipoEquipo,
                                           EquiposData pincEquiposData,
                                           IncidenciasOrgData pincOrgData,
                                           logj_lj_TrazadorAppTsm ltLog,
                                           Vector lvOrgDep,
                                           Vector pvOrgDepPDF) throws Exception {
        mvMeses = Utils.setNamesMonth();
        mincEquipos = pincEquiposData;
        msEntidad = psEntidad;
        mincOrgData = pincOrgData;
        msRutaProperties = psRuta;
        // The month part is the text before the first slash and the year part the text after it;
        // with no slash, indexOf gives -1 and substring(0, -1) throws. msMes is then replaced by
        // the month name, which later also serves as the label that tells the month pass from the
        // cumulative one.
        msMes = psFecha.substring(0, psFecha.indexOf("/"));
        msAnio = psFecha.substring(psFecha.indexOf("/") + 1, psFecha.length());
        // Get properties
        mpd = new PropertiesData(msRutaProperties);

        // Format date
        msMes = Utils.getNameMonth(msMes, mvMeses);

        mltLog = ltLog;
        // Organizations and dependencies List
        mvOrgDep = lvOrgDep;
        mvOrgDepPDF = pvOrgDepPDF;

        // open the XML file with tags and Holder for the values.... OBJECT
        SpicaPDFDataModule ldmXMLHolder = SpicaPDFDataModule.getInstance(mpd
                .getProperty("GeneracionInformesPlanificados.xml.sentencias.informe.planif.pdf"));

        // Get PDF XML data
        mhtXMLPDFData = ldmXMLHolder.getOperationPDF("INCDETALLADO");
        // The entity is compared with configured property values; an entity matching neither
        // leaves msImageName null when it is passed to GeneratePdfHeader.
        if (msEntidad.equals(mpd.getProperty("spica.entity.tme"))) {
            // get imagen from file XML
            msImageName = mhtXMLPDFData.get("HEADER_TME").toString();
        } else if (msEntidad.equals(mpd.getProperty("spica.entity.otr"))) {
            // get imagen from file XML
            msImageName = mhtXMLPDFData.get("HEADER_OTR").toString();
        }
        // The chosen title also appears in the cover title and in the page header built at the end
        // of the constructor.
        if (psTipoEquipo.equals(mpd.getProperty("spica.tipo.equipo.terminal"))) {
            // get title from XML
            msTipoEquipo = mhtXMLPDFData.get("TIPO_TERMINAL").toString();
        } else if (psTipoEquipo.equals(mpd
                .getProperty("spica.tipo.equipo.accesorio"))) {
            // get title from XML
            msTipoEquipo = mhtXMLPDFData.get("TIPO_ACCESORIO").toString();
        } else if (psTipoEquipo.equals(mpd
                .getProperty("spica.tipo.equipo.ampcobertura"))) {
            // get title from XML
            msTipoEquipo = mhtXMLPDFData.get("TIPO_AMPCOBERTURA").toString();
        } else if (psTipoEquipo.equals(mpd
                .getProperty("spica.tipo.equipo.lte"))) {
            // get title from XML
            msTipoEquipo = mhtXMLPDFData.get("TIPO_LTE").toString();
        }

        // Font from XML
        if (mhtXMLPDFData.get("FONT_FAMILY").equals("HELVETICA")) {
            miFamiliaFuente = Font.HELVETICA;
        }

        if (mhtXMLPDFData.get("FONT_TYPE2").equals("NORMAL")) {
            miEstiloFuente2 = Font.NORMAL;
        }

        if (mhtXMLPDFData.get("FONT_COLOR2").equals("black")) {
            mcColorFuente2 = Color.black;
        }

        // Sizes the header, fault and count fonts; total rows use a fixed 10-point bold italic
        // font instead.
        miTamanioLetraDatosTabla = Integer.parseInt(mhtXMLPDFData.get("TAMANIO_LETRA_DATOS_TABLA").toString());
        mfFuenteCab = new Font(miFamiliaFuente, miTamanioLetraDatosTabla, miEstiloFuente2, mcColorFuente2);
        mfFuenteTotal = new Font(miFamiliaFuente, 10, Font.BOLDITALIC, mcColorFuente2);

        // Header of the report
        mgpHeader = new GeneratePdfHeader(mpd.getProperty("GeneracionInfMantenimineto.titulo.cabecera.inc.detallado")
                + " " + msTipoEquipo, msImageName, msRutaProperties);
    }

    /**
     * Returns a Vector holding a status string followed by the file path. Any exception is logged
     * and not rethrown; the status then becomes "1" and the path is whatever was built so far.
     */
    public Vector launchGeneracionInforme() {

        // "0" is kept when the PDF was written without an exception.
        String lsGenCorrecta = "0";
        Vector lsvResult = new Vector();
        try {
            mltLog.trazarMSJComentario("INICIO launhSelectInforme");
            // Generamos el pdf
            msRutaFichero = mpd
                    .getProperty("documents.informes.planif.pdf.mto");
            mltLog.trazarMSJComentario("RUTA DONDE DEJAR LOS PDF GENERADOS--------->"
                    + msRutaFichero);
            // No separator is inserted, so the folder property has to end with one.
            msRutaFichero += getFileName(".pdf");
            mltLog.trazarMSJComentario("INICIO generatePDF");
            generatePDF(msRutaFichero);
            mltLog.trazarMSJComentario("FIN generatePDFe");
            mltLog.trazarMSJComentario("INICIO add(lsGenCorrecta) " + lsGenCorrecta);
            lsvResult.add(lsGenCorrecta);
            mltLog.trazarMSJComentario("FIN add(lsGenCorrecta) " + lsGenCorrecta);

            if (msRutaFichero == null) {
                msRutaFichero = "";
            }

            mltLog.trazarMSJComentario("INICIO add(msRutaFichero) " + msRutaFichero);
            lsvResult.add(msRutaFichero);
            mltLog.trazarMSJComentario("FIN add(msRutaFichero) " + msRutaFichero);
        } catch (Exception exc) {
            mltLog.trazarMSJComentario("SE HA PRODUCIDO UN ERROR GENERANDO EL PDF-------------------->"
                    + exc.toString());
            lsGenCorrecta = "1";
            lsvResult.add(lsGenCorrecta);

            // If the failure came before the path was set, the field is still null and an empty
            // string is returned instead.
            if (msRutaFichero == null) {
                msRutaFichero = "";
            }
            lsvResult.add(msRutaFichero);

        }
        return lsvResult;
    }

    /**
     * Writes the whole document to psRutaFichero. The header page event is registered before the
     * document is opened, and close runs in finally, so the document is closed even when painting
     * throws.
     */
    public void generatePDF(String psRutaFichero) throws Exception {
        mltLog.trazarMSJComentario("INICIO generatePDF()");
        // Rotating A4 gives a landscape page, which leaves room for the 9 data columns.
        mdocDocument = new Document(PageSize.A4.rotate());

        mpdfwriter = PdfWriter.getInstance(mdocDocument, new FileOutputStream(
                psRutaFichero));
        mpdfwriter.setPageEvent(mgpHeader);

        try {
            // Order of sections: cover, organisation list (which starts on a new page in
            // pintarCabecera), then the data tables (which start on a new page in
            // generateSecondPage).
            mdocDocument.open();

            // Cover page
            mltLog.trazarMSJComentario("INICIO generateFirstPage()");
            generateFirstPage();
            mltLog.trazarMSJComentario("FIN generateFirstPage()");

            // Organizations / dependencies table
            mltLog.trazarMSJComentario("INICIO generateFiltros()");
            generateFiltros();
            mltLog.trazarMSJComentario("FIN generateFiltros()");

            // Data pages
            mltLog.trazarMSJComentario("INICIO generateSecondPage()");
            generateSecondPage();
            mltLog.trazarMSJComentario("FIN generateSecondPage()");
        } finally {
            mdocDocument.close();
        }
        mltLog.trazarMSJComentario("FIN generatePDF()");
    }

    /**
     * A header row on a fresh page, then one row per organisation.
     */
    private void generateFiltros() throws Exception {

        Table ltblTablaOrg_Dep = getTablaOrgDep();
        mltLog.trazarMSJComentario("INICIO pintarCabecera()");

        pintarCabecera(ltblTablaOrg_Dep);
        mltLog.trazarMSJComentario("FIN pintarCabecera()");
        mltLog.trazarMSJComentario("INICIO paintTableOrgDep()");
        paintTableOrgDep(ltblTablaOrg_Dep);
        mltLog.trazarMSJComentario("FIN paintTableOrgDep()");
    }

    /**
     * Starts a new page before adding the header cells. Because of this, each table it heads
     * begins on its own page, including the continuation tables made by finPag. Only cells are
     * added here; the caller adds the table to the document.
     */
    private void pintarCabecera(Table ltblTablaOrg_Dep) throws Exception {
        Paragraph lphOrg = new Paragraph("Organización");
        Paragraph lphDep = new Paragraph("Dependencia");
        Cell lcellOrg = null;
        Cell lcellDep = null;

        mdocDocument.newPage();

        mltLog.trazarMSJComentario("creación celda de organización (pintarCabecera)");
        lcellOrg = new Cell(lphOrg);
        lcellOrg.setHorizontalAlignment(Cell.ALIGN_LEFT);
        lcellOrg.setVerticalAlignment(Cell.ALIGN_LEFT);
        ltblTablaOrg_Dep.addCell(lcellOrg);
        mltLog.trazarMSJComentario("creación celda de dependencia (pintarCabecera)");
        lcellDep = new Cell(lphDep);
        lcellDep.setHorizontalAlignment(Cell.ALIGN_LEFT);
        lcellDep.setVerticalAlignment(Cell.ALIGN_LEFT);
        ltblTablaOrg_Dep.addCell(lcellDep);

        ltblTablaOrg_Dep.setOffset(10);
        ltblTablaOrg_Dep.setAlignment(Table.ALIGN_LEFT);
    }

    /**
     * Each element of mvOrgDepPDF is a Vector whose item 0 is an organisation and item 1 a
     * dependency text. Consecutive elements with the same organisation are merged into one
     * dependency cell, so the input must be grouped by organisation to give one row per
     * organisation.
     */
    private void paintTableOrgDep(Table ltblTablaOrg_Dep) throws Exception {
        int liTotReg = mvOrgDepPDF.size();
        int liReg = 0;
        Vector lvAux = null;
        String lsOrgAux = "";
        // Index of the next data row in the current table; row 0 is the header, so it starts at 1.
        // It is the row finPag deletes when the row just added overflows.
        int licont = 1;
        StringBuffer lsbDependencias = new StringBuffer();
        Paragraph lphOrg = new Paragraph();
        Paragraph lphDep = new Paragraph();
        String lsDependencias = "";

        mltLog.trazarMSJComentario("INICIO construccion tabla ORG/DEP (paintTableOrgDep)");

        for (liReg = 0; liReg < liTotReg; liReg++) {
            lvAux = (Vector) mvOrgDepPDF.get(liReg);
            // The first element seeds the current organisation, so no empty row is emitted before
            // it.
            if (liReg == 0) {
                lsOrgAux = lvAux.get(0).toString();
            }

            if (lsOrgAux.equals(lvAux.get(0).toString())) {
                // Dependency texts are appended with no separator between them.
                lsbDependencias.append(lvAux.get(1).toString());
            } else {
                // The organisation changed, so the buffered row of the previous organisation is
                // written before the new one starts.
                lsDependencias = lsbDependencias.substring(0, lsbDependencias
                        .length());
                lphOrg = new Paragraph(lsOrgAux);
                lphDep = new Paragraph(lsDependencias);

                Cell lcellOrg = null;
                Cell lcellDep = null;

                lcellOrg = new Cell(lphOrg);
                lcellOrg.setHorizontalAlignment(Cell.ALIGN_LEFT);
                lcellOrg.setVerticalAlignment(Cell.ALIGN_LEFT);
                ltblTablaOrg_Dep.addCell(lcellOrg);

                lcellDep = new Cell(lphDep);
                lcellDep.setHorizontalAlignment(Cell.ALIGN_LEFT);
                lcellDep.setVerticalAlignment(Cell.ALIGN_LEFT);
                ltblTablaOrg_Dep.addCell(lcellDep);

                ltblTablaOrg_Dep.setOffset(10);
                ltblTablaOrg_Dep.setAlignment(Table.ALIGN_LEFT);

                // fitsPage tests the table including the new row; on overflow, finPag moves that
                // row into a fresh table on a new page.
                if (!mpdfwriter.fitsPage(ltblTablaOrg_Dep)) {
                    // Delete last row and add the table to the document.

                    // cierre de tabla cuando no cabe en la pagina
                    ltblTablaOrg_Dep = finPag(ltblTablaOrg_Dep, licont,
                            lsOrgAux, lsDependencias);
                    // Together with the increment below, this leaves licont at 2, past the header
                    // and the moved row.
                    licont = 1;
                }
                // The buffer restarts with the current element, which is the first one of the new
                // organisation.
                lsbDependencias.delete(0, lsbDependencias.length());
                lsbDependencias.append(lvAux.get(1).toString());
                lsOrgAux = lvAux.get(0).toString();
                licont++;
            }
        }
        mltLog.trazarMSJComentario("FIN construccion tabla ORG/DEP (paintTableOrgDep)");
        mltLog.trazarMSJComentario("INICIO añadir ultimo registro (paintTableOrgDep)");

        // The last organisation is still buffered after the loop. licont is raised here and
        // lowered in the finPag call, so the index passed is that of the row just added. With an
        // empty mvOrgDepPDF, a row with empty organisation and dependency texts is still added.
        licont++;
        lsDependencias = lsbDependencias.substring(0, lsbDependencias.length());
        lphOrg = new Paragraph(lsOrgAux);
        lphDep = new Paragraph(lsDependencias);

        Cell lcellOrg = null;
        Cell lcellDep = null;

        lcellOrg = new Cell(lphOrg);
        lcellOrg.setHorizontalAlignment(Cell.ALIGN_LEFT);
        lcellOrg.setVerticalAlignment(Cell.ALIGN_LEFT);
        ltblTablaOrg_Dep.addCell(lcellOrg);

        lcellDep = new Cell(lphDep);
        lcellDep.setHorizontalAlignment(Cell.ALIGN_LEFT);
        lcellDep.setVerticalAlignment(Cell.ALIGN_LEFT);
        ltblTablaOrg_Dep.addCell(lcellDep);

        ltblTablaOrg_Dep.setOffset(10);
        ltblTablaOrg_Dep.setAlignment(Table.ALIGN_LEFT);

        if (!mpdfwriter.fitsPage(ltblTablaOrg_Dep)) {
            // Delete last row and add the table to the document.
            ltblTablaOrg_Dep = finPag(ltblTablaOrg_Dep, licont - 1, lsOrgAux,
                    lsDependencias);
        }
        // Adds the final (or only) table; earlier tables were added by finPag.
        mdocDocument.add(ltblTablaOrg_Dep);

        mltLog.trazarMSJComentario("FIN añadir ultimo registro (paintTableOrgDep)");
    }

    /**
     * Removes row licont from the full table and adds the rest to the document. It then opens a
     * new table on a new page with the header and the removed row. Callers must keep using the
     * returned table.
     */
    private Table finPag(Table ltblTablaOrg_Dep, int licont, String lsOrgAux,
                         String lsDependencias) throws Exception {
        ltblTablaOrg_Dep.deleteRow(licont);

        mdocDocument.add(ltblTablaOrg_Dep);
        ltblTablaOrg_Dep = getTablaOrgDep();
        pintarCabecera(ltblTablaOrg_Dep);
        Paragraph lphOrg = new Paragraph(lsOrgAux);
        Paragraph lphDep = new Paragraph(lsDependencias);

        Cell lcellOrg = null;
        Cell lcellDep = null;

        lcellOrg = new Cell(lphOrg);
        lcellOrg.setHorizontalAlignment(Cell.ALIGN_LEFT);
        lcellOrg.setVerticalAlignment(Cell.ALIGN_LEFT);
        ltblTablaOrg_Dep.addCell(lcellOrg);

        lcellDep = new Cell(lphDep);
        lcellDep.setHorizontalAlignment(Cell.ALIGN_LEFT);
        lcellDep.setVerticalAlignment(Cell.ALIGN_LEFT);
        ltblTablaOrg_Dep.addCell(lcellDep);

        ltblTablaOrg_Dep.setOffset(10);
        ltblTablaOrg_Dep.setAlignment(Table.ALIGN_LEFT);

        return ltblTablaOrg_Dep;
    }

    /**
     * Cover page: the title is built from two properties around the equipment type title, followed
     * by the month name and year. It is placed in a 40-point bold Helvetica paragraph,
     * right-aligned in one borderless cell of a 98%-wide table.
     */
    private void generateFirstPage() throws Exception {
        mltLog.trazarMSJComentario("INICIO creamos el parrafo (generateFirstPage)");
        // definimos una fuente para el parrafo
        Paragraph lphParagraph = new Paragraph("", FontFactory.getFont(
                FontFactory.HELVETICA, 40, Font.BOLD));
        // Leading line breaks push the title down from the top of the page.
        lphParagraph.add(new Chunk("\n\n"));
        lphParagraph.add(new Chunk(
                mpd
                        .getProperty("GeneracionInfMantenimiento.titulo.portada.inc.detallado1")
                        + " "
                        + msTipoEquipo
                        + " "
                        + mpd
                        .getProperty("GeneracionInfMantenimiento.titulo.portada.inc.detallado2")));
        lphParagraph.add(new Chunk("\n"));
        lphParagraph.add(new Chunk("\n"));
        lphParagraph.add(new Phrase(msMes + " " + msAnio));

        lphParagraph.setAlignment(Paragraph.ALIGN_RIGHT);
        mltLog.trazarMSJComentario("FIN creamos el parrafo (generateFirstPage)");
        mltLog.trazarMSJComentario("INICIO creamos la tabla (generateFirstPage)");
        Table ltblTable = new Table(1, 1);
        ltblTable.setWidth(98f);
        ltblTable.setBorder(0);
        ltblTable.setAlignment(Table.ALIGN_LEFT);
        mltLog.trazarMSJComentario("FIN creamos la tabla (generateFirstPage)");
        mltLog.trazarMSJComentario("INICIO creamos la celda (generateFirstPage)");
        Cell lCell1 = new Cell(lphParagraph);
        lCell1.setHorizontalAlignment(Cell.ALIGN_RIGHT);
        lCell1.setVerticalAlignment(Cell.ALIGN_CENTER);
        lCell1.setBorder(0);
        mltLog.trazarMSJComentario("FIN creamos la celda (generateFirstPage)");
        mltLog.trazarMSJComentario("añadimos la celda a la tabla (generateFirstPage)");
        ltblTable.addCell(lCell1);
        mltLog.trazarMSJComentario("añadimos la tabla al documento (generateFirstPage)");
        mdocDocument.add(ltblTable);
    }

    /**
     * Paints the month tables for each equipment, then the cumulative ones.
     */
    private void generateSecondPage() throws Exception {

        SpicaPDFDataModule ldmXMLHolder = SpicaPDFDataModule
                .getInstance(mpd
                        .getProperty("GeneracionInformesPlanificados.xml.sentencias.informe.planif.pdf"));

        // Reloads the same XML operation read in the constructor, replacing mhtXMLPDFData.
        mhtXMLPDFData = ldmXMLHolder.getOperationPDF("INCDETALLADO");
        mdocDocument.newPage();

        // msMes
        mltLog.trazarMSJComentario("INICIO paintDatos(msMes) " + msMes + " (generateSecondPage)");
        // The month name is the analysis label. paintDatos and the methods it calls compare the
        // label with msMes to choose month data, so any other string, here ACUMULADO, selects the
        // cumulative data.
        paintDatos(msMes);
        mltLog.trazarMSJComentario("FIN paintDatos(msMes) " + msMes + " (generateSecondPage)");
        // Acumulado
        mltLog.trazarMSJComentario("INICIO paintDatos(ACUMULADO) (generateSecondPage)");
        paintDatos("ACUMULADO");
        mltLog.trazarMSJComentario("FIN paintDatos(ACUMULADO) (generateSecondPage)");
    }

    /**
     * Takes the equipment keys of the month map or the cumulative map. It prints the header for
     * the first equipment, then paints each equipment's tables; paintTable prints the headers of
     * later equipment. With no equipment, nothing is written.
     */
    private void paintDatos(String psTipoAnalisis) throws Exception {
        Object[] loEquipos = null;
        if (psTipoAnalisis.equals(msMes)) {
            loEquipos = mincEquipos.mtmIncEqpAvrData.keySet().toArray();
        } else { // Acumulado
            loEquipos = mincEquipos.mtmIncEqpAvrAcumData.keySet().toArray();
        }
        // Stored in a field so paintTable can tell when it is on the last equipment.
        liNumEquipos = loEquipos.length;
        mltLog.trazarMSJComentario("Num equipos " + liNumEquipos);
        indEqp = 0;
        if (liNumEquipos > 0) {
            pintarTablaEquipos(indEqp, psTipoAnalisis);
            // The loop variable is the field indEqp, so paintTable and paintDataTable see the
            // current equipment through it.
            for (indEqp = 0; indEqp < liNumEquipos; indEqp++) {
                paintTable(indEqp, psTipoAnalisis);
            }
        }
    }

    // METHOD TO BUILD PAIRS EQUIPO/ Month-Acumulado info
    private void pintarTablaEquipos(int indEqp, String psTipoAnalisis)
            throws Exception {
        // Adds a half-width, two-cell table naming the equipment at the indEqp parameter (not the
        // field) and the analysis label. The key array is rebuilt from the same map paintDatos
        // used, so the positions match.
        mltLog.trazarMSJComentario("INICIO pintarTablaEquipos()");
        Object[] loEquipos;
        if (psTipoAnalisis != null && psTipoAnalisis.equals(msMes)) {
            loEquipos = mincEquipos.mtmIncEqpAvrData.keySet().toArray();
        } else {
            loEquipos = mincEquipos.mtmIncEqpAvrAcumData.keySet().toArray();
        }

        Paragraph lphEquipos = null;
        Cell lcellEqp = null;
        Paragraph lphAnalisis = new Paragraph(psTipoAnalisis);
        Cell lcellAnalisis = null;
        Table ltblTablaEqp = getTablaEquipoAnalisis();
        // Equipos
        lphEquipos = new Paragraph(loEquipos[indEqp].toString());
        lcellEqp = new Cell(lphEquipos);
        lcellEqp.setHorizontalAlignment(Cell.ALIGN_LEFT);
        lcellEqp.setVerticalAlignment(Cell.ALIGN_LEFT);
        ltblTablaEqp.addCell(lcellEqp);
        // Análisis(Mes y acumulado)
        lcellAnalisis = new Cell(lphAnalisis);
        lcellAnalisis.setHorizontalAlignment(Cell.ALIGN_CENTER);
        lcellAnalisis.setVerticalAlignment(Cell.ALIGN_CENTER);
        ltblTablaEqp.addCell(lcellAnalisis);
        ltblTablaEqp.setOffset(10);
        ltblTablaEqp.setAlignment(Table.ALIGN_LEFT);
        // Add table to document
        mdocDocument.add(ltblTablaEqp);
        ltblTablaEqp = null;
        mltLog.trazarMSJComentario("FIN pintarTablaEquipos()");
    }

    // Main method to fill data table
    private void paintTable(int pindEqp, String psTipoAnalisis) throws Exception {
        // Paints all organisation tables for one equipment. An organisation with more dependencies
        // than one table holds is split into several tables by moving the dependency window, and
        // page breaks and the next equipment header are emitted after each organisation.
        mltLog.trazarMSJComentario("INICIO paintTable()");
        int liNumOrgs = 0;
        int liColXPageIni = 6; // Initial value
        int liPagesDoc = 0; // Number of pages of data table.
        int liNumeroColumnasArray = 0;
        boolean lbCambiaOrg = false;
        // Auxiliary variable
        int indAux = 0;

        Table ltblTable = null;
        // Retrieve organizations from Data
        Object[] loOrgs = mincOrgData.mtmIncidenciasOrgDepData.keySet()
                .toArray();
        // This key order sets the organisation positions used by getCabecera and paintDataTable.
        liNumOrgs = loOrgs.length;
        // calculate number of columns for table
        liNumeroColumnasArray = calcularNumeroColumnas() + 1;

        // Format columns of the table
        // If number of columns exceeds 6: we paint 8 dependency columns per page
        // + organization column
        if (liNumeroColumnasArray > liColXPageIni) {
            // Example: a first organisation with 12 dependencies and a second with 4 give
            // calcularNumeroColumnas 16, so 17 columns. Since 17 > 6, the table gets 8 dependency
            // columns (9 per page), and liPagesDoc = 17 / 9 + 1 = 2.
            liColXDep = 8;
        } else {// Otherwise: we paint the whole table.
            // Example: a first organisation with 5 dependencies gives 6 columns, which is not
            // above 6. That means 5 dependency columns, 6 per page, and liPagesDoc stays 0.
            liColXDep = liNumeroColumnasArray - 1;
        }

        // Table width in columns: the dependency columns plus the fault column.
        liColXPage = liColXDep + 1;
        // Initialize variables to control "dependencias" to set in the table
        liDepsPintarFin = liColXDep;
        // control number of pages:
        if (liNumeroColumnasArray > liColXPage) {
            liPagesDoc = liNumeroColumnasArray / liColXPage;
            liPagesDoc++;
        }

        // After the inner loop has gone through the organisations, either lbCambiaOrg is true or
        // liPagesDoc is 0, so the body does no second pass. indPag mostly feeds the page-break
        // tests and can be raised inside the inner loop beyond liPagesDoc.
        for (int indPag = 0; indPag <= liPagesDoc; indPag++) {
            if (!lbCambiaOrg) {
                ltblTable = null;
                ltblTable = getTablaContenidoAveria(liColXPage);
                for (indOrg = 0; indOrg < liNumOrgs; indOrg++) {
                    // After an organisation finishes, the next one's table width follows its own
                    // dependency count, capped at liColXDep + 1; the first organisation keeps the
                    // width computed above.
                    liColSpan = calcularColSpan(loOrgs[indOrg].toString());
                    if (lbCambiaOrg) {
                        if (liColSpan <= 8) {
                            liColXPage = liColSpan + 1;
                        } else {
                            liColXPage = liColXDep + 1;
                        }
                    }
                    // getCabecera must run before paintDataTable. It sets liNumDeps and may shrink
                    // liDepsPintarFin, and the arguments below are read after that.
                    ltblTable = getCabecera();
                    paintDataTable(pindEqp, psTipoAnalisis, liDepsPintarIni,
                            liDepsPintarFin, liColXPage, ltblTable, indOrg);

                    // If columns remain for this organisation, the window moves by liColXDep, the
                    // last table narrows to what is left, and indOrg steps back so the same
                    // organisation is painted again. Example: 12 dependencies give the window 0 to
                    // 8 at 9 columns, then 8 to 12 at 12 - 8 + 1 = 5 columns.
                    if (liDepsPintarFin != liNumDeps) {
                        lbCambiaOrg = false;
                        if (liPagesDoc > 1) {
                            indPag++;
                            liDepsPintarIni = liDepsPintarFin;
                            liDepsPintarFin = liDepsPintarFin + liColXDep;
                            if (liDepsPintarFin > liNumDeps) {
                                liDepsPintarFin = liNumDeps;
                                liColXPage = liDepsPintarFin - liDepsPintarIni
                                        + 1;
                            }
                            indOrg--;
                            ltblTable = null;
                            ltblTable = getTablaContenidoAveria(liColXPage);
                        }
                    } else {// reinicio de variables y creamos una nueva tabla
                        // comprobamos si es la última página del documento
                        // y ademas si es el último equipo o no.
                        if (psTipoAnalisis.equals("ACUMULADO")) {
                            if (liNumOrgs != 1) { // añadir por org
                                if (indEqp + 1 == liNumEquipos) {
                                    if (!(indPag <= liPagesDoc)
                                            || !(indOrg + 1 == liNumOrgs)) {
                                        mdocDocument.newPage();
                                    }
                                } else {
                                    mdocDocument.newPage();
                                }

                            } else {
                                if (!(indEqp + 1 == liNumEquipos)
                                        || !(indPag == liPagesDoc)
                                        || !(indOrg + 1 == liNumOrgs)) {
                                    mdocDocument.newPage();
                                }
                            }

                        } else {
                            mdocDocument.newPage();
                        }
                        // Decides which equipment header comes next. After the last organisation,
                        // if more equipment remain, it names the next equipment, whose tables
                        // follow from paintDatos; otherwise it names the current one, whose next
                        // organisation follows. It is skipped after the final table of the last
                        // equipment.
                        if (liNumOrgs != 1) { // añadir por org
                            if (indEqp < (liNumEquipos - 1)
                                    && indOrg == (liNumOrgs - 1)) {
                                indAux = indEqp + 1;
                            } else {
                                indAux = indEqp;
                            }
                            // no se repite la cabecera tras la última página del último equipo
                            if (!(indEqp + 1 == liNumEquipos)
                                    || !(indPag <= liPagesDoc)
                                    || !(liDepsPintarIni == 0)
                                    || !(indOrg + 1 == liNumOrgs)) {
                                pintarTablaEquipos(indAux, psTipoAnalisis);
                            }
                        } else { // añadir por equipo
                            // With one organisation, indOrg is 0 here, so the header names the
                            // next equipment while any remain.
                            if (indEqp < (liNumEquipos - 1) && indOrg == 0) {
                                indAux = indEqp + 1;
                            } else {
                                indAux = indEqp;
                            }
                            // no se repite la cabecera tras la última página del último equipo
                            if (!(indEqp + 1 == liNumEquipos)
                                    || !(indPag == liPagesDoc)) {
                                pintarTablaEquipos(indAux, psTipoAnalisis);
                            }
                        }

                        // Resets the window for the next organisation and marks that its width
                        // must be recomputed.
                        liDepsPintarIni = 0;
                        liDepsPintarFin = liColXDep;
                        lbCambiaOrg = true;
                    }
                }
            }
        }
        mltLog.trazarMSJComentario("FIN paintTable()");
    }

    /**
     * Builds a new data table with liColXPage columns and two header rows: the AVERIA cell spans
     * both, the organisation at indOrg spans its dependency columns, then one cell per dependency
     * in the window. It sets liNumDeps and, when the organisation fits in one table, clamps
     * liDepsPintarFin to that count.
     */
    private Table getCabecera() throws Exception {
        Paragraph lphOrgs = null;
        Cell lcellOrgs = null;
        Paragraph lphDeps = null;
        Cell lcellDeps = null;

        Table ltblTableCab = getTablaContenidoAveria(liColXPage);

        Object[] loOrgs = mincOrgData.mtmIncidenciasOrgDepData.keySet()
                .toArray();
        Object[] loDeps = mincOrgData.mtmIncidenciasOrgDepData.values()
                .toArray();
        lphOrgs = new Paragraph(loOrgs[indOrg].toString(), mfFuenteCab);
        lcellOrgs = new Cell(lphOrgs);
        // An organisation wider than 8 spans only this table's dependency columns; for example,
        // liColXPage 9 gives a span of 8.
        if (liColSpan > 8) {
            lcellOrgs.setColspan(liColXPage - 1);
        } else {
            lcellOrgs.setColspan(liColSpan);
        }
        lcellOrgs.setHorizontalAlignment(Cell.ALIGN_CENTER);
        lcellOrgs.setVerticalAlignment(Cell.ALIGN_MIDDLE);
        lcellOrgs.setBackgroundColor(lcColor);
        ltblTableCab.addCell(lcellOrgs);
        // header dependencies
        TreeMap lhtAux = (TreeMap) loDeps[indOrg];
        Object[] loKeyDeps = lhtAux.keySet().toArray();
        liNumDeps = loKeyDeps.length;
        if (liNumDeps <= liColXDep) {
            liDepsPintarFin = liNumDeps;
        }

        for (int indDep = liDepsPintarIni; indDep < liDepsPintarFin; indDep++) {
            lphDeps = new Paragraph(loKeyDeps[indDep].toString(), mfFuenteCab);
            lcellDeps = new Cell(lphDeps);
            lcellDeps.setHorizontalAlignment(Cell.ALIGN_CENTER);
            lcellDeps.setVerticalAlignment(Cell.ALIGN_MIDDLE);
            lcellDeps.setBackgroundColor(lcColor);
            ltblTableCab.addCell(lcellDeps);
        }
        return ltblTableCab;
    }

    /**
     * Adds one row per fault of equipment pindEqp for organisation piIndOrg and the given
     * dependency window, then a TOTAL row, and adds the table to the document. Running column
     * totals are kept as strings in lvIncMes or lvIncAcumulado. lvIncAux keeps the last row, so a
     * row that overflows can be taken back out of the totals.
     */
    private void paintDataTable(int pindEqp, String psTipoAnalisis,
                                int piDepsPintarIni, int piDepsPintarFin, int piColXPage,
                                Table ltblTable, int piIndOrg) throws Exception {
        int liNumAvr = 0; // total correctives
        int indAvr = 0;
        int indDepsAvr = 0;
        // Row counter that includes the two header rows; the row just added is at index
        // liContLineas - 1, and rows with an even count get the light band colour.
        int liContLineas = 2;
        String lsDatoAvr = "";
        TreeMap lhtAux = new TreeMap();

        IncidenciasOrgData lincOrgData = null;
        IncidenciasData lincData = null;
        Object[] loDepsAvr = null;
        Object[] loDatosDeps = null;
        Cell lcellAvr = null;
        Cell lcellNumAvr = null;
        Cell lcellAux = null;
        Cell lcell = null;
        Color lcColorPar = new Color(231, 243, 255);
        Vector lvIncMes = new Vector();
        Vector lvIncAcumulado = new Vector();
        Vector lvIncAux = new Vector();
        int liTotalMes = 0;
        int liTotalAcum = 0;
        int lindV = 0;
        Object[] loDatosAverias = null;
        // capturo los datos a mostrar de las averias
        if (psTipoAnalisis != null && psTipoAnalisis.equals(msMes)) {
            loDatosAverias = mincEquipos.mtmIncEqpAvrData.values().toArray();
        } else {
            loDatosAverias = mincEquipos.mtmIncEqpAvrAcumData.values()
                    .toArray();
        }
        // The fault map is picked by position in the values array, which must line up with the key
        // array used for the equipment header.
        TreeMap lhtDatosAverias = (TreeMap) loDatosAverias[pindEqp];
        Object[] loKeysAverias = lhtDatosAverias.keySet().toArray();
        Object[] loValuesAverias = lhtDatosAverias.values().toArray();
        boolean borrar = true;
        ArrayList array = null;
        String cadena = null;
        // total stays true while the TOTAL row is pending, so a retried last iteration does not
        // add the last fault again.
        boolean total = false;

        liNumAvr = loKeysAverias.length;
        for (indAvr = 0; indAvr < liNumAvr; indAvr++) {
            if (total == false) {
                lindV = 0;
                liContLineas++;
                // Pitamos las averias
                lcellAvr = new Cell(new Paragraph(loKeysAverias[indAvr]
                        .toString(), mfFuenteCab));
                lcellAvr.setHorizontalAlignment(Cell.ALIGN_LEFT);
                lcellAvr.setVerticalAlignment(Cell.ALIGN_LEFT);
                if (liContLineas % 2 == 0) {
                    lcellAvr.setBackgroundColor(lcColorPar);
                }
                ltblTable.addCell(lcellAvr);
                // Obtenemos los datos a pintar
                lincOrgData = (IncidenciasOrgData) loValuesAverias[indAvr];
                lhtAux = lincOrgData.mtmIncidenciasOrgDepData;
                loDepsAvr = lhtAux.values().toArray();
                lhtAux = (TreeMap) loDepsAvr[piIndOrg];
                loDatosDeps = lhtAux.values().toArray();
                int tamaño = 0;

                for (indDepsAvr = piDepsPintarIni; indDepsAvr < piDepsPintarFin; indDepsAvr++) {
                    lincData = (IncidenciasData) loDatosDeps[indDepsAvr];
                    tamaño = piDepsPintarFin - piDepsPintarIni;
                    if (psTipoAnalisis.equals(msMes)) {
                        // capturamos los datos del mes a mostrar
                        lsDatoAvr = determinaNoAplica(lincData.getNumIncMes());
                        // Any count other than "0" clears borrar, so the row is kept.
                        if (!lsDatoAvr.equals("0"))
                            borrar = false;
                        // For the first fault, the totals vector is filled with add. If it is
                        // already full, the row is a retry after a page break, and the entries are
                        // overwritten instead.
                        if (indAvr == 0) {
                            if (lvIncMes.size() < tamaño) {
                                liTotalMes = Integer.parseInt(lsDatoAvr);

                                // significa que el numero es menor que el tamaño
                                lvIncMes.add(String.valueOf(liTotalMes));
                                lvIncAux.add(lsDatoAvr);

                            } else if (lvIncMes.size() == tamaño) {
                                liTotalMes = Integer.parseInt(lsDatoAvr);
                                lvIncMes.set(lindV, String.valueOf(liTotalMes));
                                lvIncAux.set(lindV, lsDatoAvr);
                                lindV++;
                            }

                        } else {
                            // Later rows add to the running total of column lindV and record their
                            // own value in lvIncAux. Example: with three columns, rows 2,0,1 and
                            // 1,1,0 give totals 3,1,1 and lvIncAux 1,1,0.
                            liTotalMes = Integer.parseInt(lvIncMes
                                    .get(lindV).toString());
                            liTotalMes += Integer.parseInt(lsDatoAvr);

                            lvIncMes.set(lindV, String.valueOf(liTotalMes));
                            lvIncAux.set(lindV, lsDatoAvr);
                            lindV++;
                        }
                    } else {
                        // capturamos los datos acumulados a mostrar
                        lsDatoAvr = determinaNoAplica(lincData.getNumIncAcum());
                        if (!lsDatoAvr.equals("0"))
                            borrar = false;
                        if (indAvr == 0) {
                            if (lvIncAcumulado.size() < tamaño) {
                                liTotalAcum = Integer.parseInt(lsDatoAvr);
                                // significa que el numero es menor que el tamaño
                                lvIncAcumulado.add(String
                                        .valueOf(liTotalAcum));
                                lvIncAux.add(lsDatoAvr);

                            } else if (lvIncAcumulado.size() == tamaño) {
                                liTotalAcum = Integer.parseInt(lsDatoAvr);
                                lvIncAcumulado.set(lindV, String
                                        .valueOf(liTotalAcum));
                                lvIncAux.set(lindV, lsDatoAvr);
                                lindV++;
                            }

                        } else {

                            liTotalAcum = Integer.parseInt(lvIncAcumulado.get(
                                    lindV).toString());
                            liTotalAcum += Integer.parseInt(lsDatoAvr);

                            lvIncAcumulado.set(lindV, String
                                    .valueOf(liTotalAcum));
                            lvIncAux.set(lindV, lsDatoAvr);
                            lindV++;
                        }
                    }
                    lcellNumAvr = new Cell(new Paragraph(lsDatoAvr, mfFuenteCab));
                    lcellNumAvr.setHorizontalAlignment(Cell.ALIGN_RIGHT);
                    lcellNumAvr
                            .setVerticalAlignment(Cell.ALIGN_RIGHT);
                    if (liContLineas % 2 == 0) {
                        lcellNumAvr.setBackgroundColor(lcColorPar);
                    }
                    ltblTable.addCell(lcellNumAvr);
                }

                // A row whose counts are all "0" is removed. If cell (0,0) is still the AVERIA
                // header, the row at liContLineas - 1 goes; otherwise row 0 goes. liContLineas is
                // lowered so the banding continues unbroken.
                if (borrar) { // destruye la tabla por si las averias de un
                    // equipo no tuvieran incidencias en el mes.
                    if (ltblTable.size() > 0) {
                        lcellAux = (Cell) ltblTable.getElement(0, 0);
                        array = lcellAux.getChunks();

                        if (array.get(0) instanceof com.lowagie.text.Chunk) {
                            Chunk datos = (Chunk) array.get(0);
                            cadena = datos.content();
                            if (cadena.equals("AVERIA")) {
                                ltblTable.deleteRow((liContLineas - 1));
                            } else {
                                ltblTable.deleteRow(0);

                            }
                        }
                    }

                    liContLineas--;

                }

                // A probe row of empty cells, tested with fitsPage using a margin of 30, checks
                // that there is still room for another row.
                for (int i = 0; i < liColXPage; i++) {
                    lcell = new Cell();
                    ltblTable.addCell(lcell);
                }
                // If there is no room, the probe and the fault row are removed and that row is
                // subtracted from the totals. indAvr steps back so the fault is painted again. The
                // table is added only if it has more than its two header rows, and painting
                // restarts on a new page with the equipment and column headers.
                if (!mpdfwriter.fitsPage(ltblTable, 30)) {

                    ltblTable.deleteLastRow();
                    ltblTable.deleteLastRow();
                    if (psTipoAnalisis.equals(msMes)) {
                        borrarUltimoTotal(lvIncMes, lvIncAux);
                    }

                    else {
                        borrarUltimoTotal(lvIncAcumulado, lvIncAux);
                    }

                    indAvr--;

                    if (ltblTable.size() > 2) {
                        mdocDocument.add(ltblTable);
                    }
                    ltblTable = null;

                    mdocDocument.newPage();
                    pintarTablaEquipos(indEqp, psTipoAnalisis);
                    ltblTable = getCabecera();
                    liContLineas = 2;
                    lindV = 0;
                } else {
                    if (!(indAvr == (liNumAvr - 1)) || ltblTable.size() == 0) {
                        lindV = 0;
                    }
                    // There is room, so only the probe row is removed.
                    ltblTable.deleteLastRow();
                }

                borrar = true;
            }
            // After the last fault, or when retrying a TOTAL row that did not fit, the TOTAL row
            // shows the running totals of the window.
            if (indAvr == (liNumAvr - 1)) {
                total = true;
                lindV = 0;
                lcellAvr = new Cell(new Paragraph("TOTAL", mfFuenteTotal));
                lcellAvr.setHorizontalAlignment(Cell.ALIGN_RIGHT);
                lcellAvr.setVerticalAlignment(Cell.ALIGN_RIGHT);
                lcellAvr.setBackgroundColor(new Color(178, 195, 221));
                ltblTable.addCell(lcellAvr);

                indDepsAvr = piDepsPintarIni;
                // Reads the totals from position 0, one per dependency column in the window.
                while (indDepsAvr < piDepsPintarFin) {
                    if (psTipoAnalisis.equals(msMes)) {
                        // capturamos los datos del mes a mostrar
                        lsDatoAvr = lvIncMes.elementAt(lindV).toString();
                    } else {

                        lsDatoAvr = lvIncAcumulado.elementAt(lindV).toString();
                    }

                    lcellNumAvr = new Cell(new Paragraph(lsDatoAvr,
                            mfFuenteTotal));
                    lcellNumAvr.setHorizontalAlignment(Cell.ALIGN_RIGHT);
                    lcellNumAvr.setVerticalAlignment(Cell.ALIGN_RIGHT);
                    lcellNumAvr.setBackgroundColor(new Color(178, 195, 221));
                    ltblTable.addCell(lcellNumAvr);
                    indDepsAvr++;
                    lindV++;
                }

                for (int i = 0; i < liColXPage; i++) {
                    lcell = new Cell();
                    ltblTable.addCell(lcell);
                }
                // veo si cabe y si no cabe borro la última fila y añado la
                // tabla
                if (!mpdfwriter.fitsPage(ltblTable, 30)) {

                    // The TOTAL row did not fit, so it is dropped with the probe and indAvr steps
                    // back. total stays true, so the next pass prints only TOTAL on the new page.
                    // The totals are left as they are because the TOTAL row never added to them.
                    ltblTable.deleteLastRow();
                    ltblTable.deleteLastRow();

                    indAvr--;
                    if (ltblTable.size() > 2) {
                        mdocDocument.add(ltblTable);
                    }
                    ltblTable = null;

                    mdocDocument.newPage();
                    pintarTablaEquipos(indEqp, psTipoAnalisis);
                    ltblTable = getCabecera();
                    liContLineas = 2;
                    lindV = 0;
                } else {

                    // The table is complete: the flag is cleared, the probe dropped, the table
                    // added, and the accumulators reset.
                    total = false;
                    ltblTable.deleteLastRow();

                    mdocDocument.add(ltblTable);

                    lvIncMes = new Vector();
                    lvIncAcumulado = new Vector();
                    lvIncAux = new Vector();
                    lindV = 0;
                    liTotalMes = 0;
                    liTotalAcum = 0;
                }

            }

        }
    }

    /**
     * Subtracts ultAgregado from acumulado element by element; both hold numeric strings, and
     * ultAgregado needs at least as many entries as acumulado. Example: totals 3,1,1 minus last
     * row 1,1,0 give 2,0,1.
     */
    private void borrarUltimoTotal(Vector acumulado, Vector ultAgregado) {
        int i = 0;
        int longitud = acumulado.size();
        int acumAct = 0;
        int ultAct = 0;

        for (i = 0; i < longitud; i++) {
            acumAct = Integer.parseInt((String) acumulado.elementAt(i));
            ultAct = Integer.parseInt((String) ultAgregado.elementAt(i));
            acumAct = acumAct - ultAct;

            acumulado.set(i, String.valueOf(acumAct));
        }

    }

    /**
     * Counts the dependency keys of organisation psOrg in mincOrgData.
     */
    private int calcularColSpan(String psOrg) throws Exception {
        int liRowSpan = 0;
        TreeMap lhtDeps = (TreeMap) mincOrgData.mtmIncidenciasOrgDepData
                .get(psOrg);

        liRowSpan = lhtDeps.keySet().toArray().length;
        return liRowSpan;
    }

    /**
     * Returns the first organisation's dependency count when it is 8 or less, and otherwise the
     * sum over all organisations. Example: a first organisation with 5 gives 5; first 12 and
     * second 4 give 16; no organisations give 0.
     */
    private int calcularNumeroColumnas() {
        int liNumColumns = 0;
        int liNumOrg = 0;
        int liNumDep = 0;
        Object[] loOrgs = mincOrgData.mtmIncidenciasOrgDepData.keySet()
                .toArray();
        Object[] loDeps = mincOrgData.mtmIncidenciasOrgDepData.values()
                .toArray();
        TreeMap lhtAux = new TreeMap();
        boolean lbFinBucle = false;

        liNumOrg = loOrgs.length;
        for (int indOrg = 0; indOrg < liNumOrg && !lbFinBucle; indOrg++) {
            lhtAux = (TreeMap) loDeps[indOrg];
            liNumDep = lhtAux.keySet().toArray().length;
            liNumColumns = liNumColumns + liNumDep;
            lhtAux = new TreeMap();
            liNumDep = 0;
            // The stop flag is only set at the first organisation, which ends the sum right after
            // it.
            if (indOrg == 0 && liNumColumns <= 8) {
                lbFinBucle = true;
            }
        }
        return liNumColumns;
    }

    /**
     * Half-width table with two columns weighted 5:4, so the equipment name gets 5/9 of it.
     */
    private Table getTablaEquipoAnalisis() throws Exception {
        Table ltblTablaEqp = new Table(2, 1);
        // definicion tabla dentro del documento
        int liWidths[] = {5, 4};
        ltblTablaEqp.setWidths(liWidths);
        ltblTablaEqp.setWidth(50); // percentage
        ltblTablaEqp.setSpacing(1f);
        ltblTablaEqp.setPadding(1f);
        ltblTablaEqp.setBorderWidth(1.5f);
        ltblTablaEqp.setTableFitsPage(false);
        ltblTablaEqp.setBorderColor(Color.black);

        return ltblTablaEqp;
    }

    /**
     * Full-width table; the organisation column takes a quarter and the dependencies three
     * quarters.
     */
    private Table getTablaOrgDep() throws Exception {
        Table ltblTablaEqp = new Table(2, mvOrgDep.size());
        // definicion tabla dentro del documento
        int liWidths[] = {25, 75};
        ltblTablaEqp.setWidths(liWidths);
        ltblTablaEqp.setWidth(100); // percentage
        ltblTablaEqp.setSpacing(1f);
        ltblTablaEqp.setPadding(1f);
        ltblTablaEqp.setBorderWidth(1.5f);
        ltblTablaEqp.setBorderColor(Color.black);

        return ltblTablaEqp;
    }

    /**
     * The first column weighs 2 and each other column 1; with 9 columns, the fault column gets
     * 2/10 of the width.
     */
    private Table getTablaContenidoAveria(int piColumnsXPage) throws Exception {
        Color lcColor = new Color(70, 130, 180);
        Table ltblTable = new Table(piColumnsXPage, 2);
        float lwWidths[] = null;
        Cell lcellAvr = null;

        ltblTable.setWidth(100);
        ltblTable.setSpacing(1f);
        ltblTable.setPadding(1f);
        ltblTable.setOffset(20f);
        ltblTable.setTableFitsPage(false);

        lwWidths = new float[piColumnsXPage];
        for (int ind = 0; ind < piColumnsXPage; ind++) {
            if (ind == 0) {
                lwWidths[ind] = 2f;
            } else {
                lwWidths[ind] = 1f;
            }
        }
        ltblTable.setWidths(lwWidths);

        // context averias
        lcellAvr = new Cell(new Paragraph("AVERIA", mfFuenteCab));

        // Spans the two header rows that getCabecera adds: the organisation row and the dependency
        // row.
        lcellAvr.setRowspan(2);
        lcellAvr.setHorizontalAlignment(Cell.ALIGN_CENTER);
        lcellAvr.setVerticalAlignment(Cell.ALIGN_MIDDLE);
        lcellAvr.setBackgroundColor(lcColor);
        ltblTable.addCell(lcellAvr);

        return ltblTable;
    }

    /**
     * -1 marks a count that does not apply and is shown as the configured symbol; any other value
     * is shown as its number.
     */
    private String determinaNoAplica(int piIncidencia) {
        String lsNumIncidencias = "";
        if (piIncidencia == -1) {
            lsNumIncidencias = mpd
                    .getProperty("GeneracionInfTiempos.simbolo.no.aplica");
        } else {
            lsNumIncidencias = String.valueOf(piIncidencia);
        }
        return lsNumIncidencias;
    }

    /**
     * Builds the name from the year, Calendar's zero-based month, the day, hour, minute, second
     * and millisecond, each appended without padding. The entity and the extension of psFileName
     * follow.
     */
    private String getFileName(String psFileName) throws Exception {

        mltLog.trazarMSJComentario("INICIO getFileName");
        Calendar lcalendar = null;
        StringBuffer lstrbuffer = null;
        String lsFileExt = null;
        String lsReturn = "";

        lcalendar = new GregorianCalendar();
        lstrbuffer = new StringBuffer();

        // The extension runs from the last dot to the end. For example, ".pdf" has its dot at
        // index 0, so the whole string is kept; without a dot it is empty.
        if (psFileName.lastIndexOf(".") != (-1)) {
            lsFileExt = psFileName.substring(psFileName.lastIndexOf("."),
                    psFileName.length());
        } else {
            lsFileExt = "";
        }

        lcalendar.get(Calendar.DAY_OF_MONTH);
        lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.YEAR)));
        lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.MONTH)));
        lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.DAY_OF_MONTH)));
        lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.HOUR_OF_DAY)));
        lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.MINUTE)));
        lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.SECOND)));
        lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.MILLISECOND)));
        lstrbuffer.append(msEntidad);
        lstrbuffer.append(lsFileExt);

        lsReturn = lstrbuffer.toString();
        mltLog.trazarMSJComentario("NOMBRE DEL FICHERO GENERADO------->" + lsReturn);
        mltLog.trazarMSJComentario("FIN getFileName");
        return lsReturn;
    }
}
