/*
 * Builds a summarized fault-incident report as a PDF file with the iText (com.lowagie) API. The
 * constructor reads layout settings for the equipment type from a properties file and an XML
 * definition, fixes the report month and year, and derives the output path. launhGeneracionInforme
 * then prepares the page header, the fonts and the month name, and calls generarPDFResumido. That
 * method writes a title page, then the organization and dependency filter table, then a current
 * block and an accumulated block: for each terminal, a title band, a column header, one small
 * table per fault row and a total row. The helpers share the open Document and PdfWriter through
 * fields, and each page break is decided with PdfWriter.fitsPage before a table is added.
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
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Page headers come from mgpHeader, which generarPDFResumido registers as the writer's page event;
 * the rest of the class only builds content.
 */
public class InfIncidenciasResPDFGenerator extends PdfPageEventHelper {

    private int miFontFamily;
    private int miFontBoldStyle;
    private int miFontNormalStyle;
    private Color mcFontWhite;
    private Color mcFontBlack;
    private Font mfFontTitlesBrokeTasesTables;
    private Font mfFontValBrokeValuesTables;
    private Font mfFontNegrita;
    private Font mfFontTitlesBrokeTasesTablesBlack;
    /**
     * Month names from Utils.setNamesMonth, used once to turn the numeric msMes into its name.
     */
    private Vector mvNameMonth;
    private Rectangle msPageSize;
    private float mfMarginTop;
    private float mfMarginBottom;
    private float mfMarginLeft;
    private float mfMarginRigth;
    /**
     * Report data: key "0" holds the current block and key "1" the accumulated block; each maps
     * terminal keys to Hashtables of fault rows, as read by getTableResumido and getDatos.
     */
    private Hashtable mHasDataSelect;
    /**
     * Opened by generarPDFResumido; pintarCabecera, paintTableOrgDep and finPag write to it
     * through this field, so they only work while it is open.
     */
    private Document ldpdocDocument;
    private GeneradorCabeceraPDF mgpHeader;
    /**
     * Set in generarPDFResumido before any helper runs; paintTableOrgDep, getDatos and
     * crearTablaFilas use it for fitsPage checks.
     */
    private PdfWriter lwriter;
    private String msImageName;
    /**
     * "TME" selects four-column tables with the terminal-rate column; any other value gives three
     * columns.
     */
    private String msTipoUsuario;
    private String msTipoInforme;
    private String msTipoEquipo;
    /**
     * Holds the month number taken from psFecha until launhGeneracionInforme replaces it with the
     * month name printed on the title page and title bands.
     */
    private String msMes = "";
    private String msAnio = "";
    /**
     * Only its size is used, as the initial row count of each filter table.
     */
    private Vector mvOrgDep;
    /**
     * Vector of two-element Vectors, [organization, dependency], printed in order by
     * paintTableOrgDep.
     */
    private Vector mvOrgDepPDF;
    private float mfHeaderImgPosX;
    private float mfHeaderImgPosY;
    private String msInformeXMLPdf;
    /**
     * Layout settings for the chosen report key, all stored as strings: margins, header image
     * position and names, and the first-page title.
     */
    private Hashtable mHasDataPDF;
    private PropertiesData msProperData;
    private logj_lj_TrazadorAppTsm mltLog;
    private String msPropertiesPath = "";
    private String msRutaFichero;
    private String msRutaXMLPDF;
    /**
     * Separator of the composite keys that getDatos splits with StringTokenizer.
     */
    private String sepAsterisco = "*";
    /**
     * Formats every rate; built at the end of the constructor from the configured pattern.
     */
    private DecimalFormat mobjDecimal;
    private String msFormatoTasas;
    /**
     * Set by crearTablaFilas when it drops an all-zero row; read and reset by getDatos after each
     * call, so the stripe index only advances for printed rows.
     */
    private boolean borradaFila = false;

    /**
     * Constructor de la clase
     * 
     * @param lsHashDataInforme
     * @param lsUsuario
     * @param lsPropertiesPath
     * @param lsTipoInf
     * @param lsTipoEquipo
     * @param ltLog
     * @param psFecha
     * @param lvOrgDep
     * @param pvOrgDepPDF
     * @throws Exception
     * @throws ProcessException
     */
    public InfIncidenciasResPDFGenerator(Hashtable lsHashDataInforme, String lsUsuario,
            String lsPropertiesPath, String lsTipoInf, String lsTipoEquipo, logj_lj_TrazadorAppTsm ltLog,
            String psFecha, Vector lvOrgDep, Vector pvOrgDepPDF) throws Exception, ProcessException
    {

        mvOrgDep = lvOrgDep;
        mvOrgDepPDF = pvOrgDepPDF;
        mltLog = ltLog;
        // Everything after this block reads msProperData without a null check, so the constructor
        // needs a non-empty properties path.
        if (lsPropertiesPath != null && lsPropertiesPath.length() > 0)
        {

            msPropertiesPath = lsPropertiesPath;
            msProperData = new PropertiesData(lsPropertiesPath);
            msRutaXMLPDF = msProperData
                    .getProperty("GeneracionInformesPlanificados.xml.sentencias.informe.planif.pdf");

        }

        msTipoEquipo = lsTipoEquipo;
        // The equipment type is matched against configured property values to choose the XML
        // operation key; each matching branch uses A4. If no property matches, msInformeXMLPdf and
        // msPageSize stay null.
        if (msTipoEquipo.equals(msProperData.getProperty("spica.tipo.equipo.terminal")))
        {
            msInformeXMLPdf = "INCIDENCIASRESUMENTER";
            msPageSize = PageSize.A4;
        } else if (msTipoEquipo.equals(msProperData.getProperty("spica.tipo.equipo.accesorio")))
        {
            msInformeXMLPdf = "INCIDENCIASRESUMENTACC";
            msPageSize = PageSize.A4;
        } else if (msTipoEquipo.equals(msProperData.getProperty("spica.tipo.equipo.ampcobertura")))
        {
            msInformeXMLPdf = "INCIDENCIASRESUMENTAMP";
            msPageSize = PageSize.A4;
        } else if (msTipoEquipo.equals(msProperData.getProperty("spica.tipo.equipo.lte")))
        {
            msInformeXMLPdf = "INCIDENCIASRESUMENTLTE";
            msPageSize = PageSize.A4;
        }

        msTipoUsuario = lsUsuario;
        msTipoInforme = lsTipoInf;

        if (msRutaXMLPDF != null)
        {
            // Returns the layout settings for the chosen key as a Hashtable, which every later
            // layout step reads.
            SpicaPDFDataModule sPdfGen = SpicaPDFDataModule.getInstance(msRutaXMLPDF);
            mHasDataPDF = sPdfGen.getOperationPDF(msInformeXMLPdf);
        }

        // Each margin is parsed from text to points; a missing key passes null to
        // Float.parseFloat, which throws NullPointerException out of the constructor.
        mfMarginLeft = (Float.parseFloat((String) mHasDataPDF.get("MARGIN_LEFT")));
        mfMarginRigth = (Float.parseFloat((String) mHasDataPDF.get("MARGIN_RIGTH")));
        mfMarginTop = (Float.parseFloat((String) mHasDataPDF.get("MARGIN_TOP")));
        mfMarginBottom = (Float.parseFloat((String) mHasDataPDF.get("MARGIN_BOTTOM")));

        float lfHeaderImgPosX = Float
                .parseFloat((String) mHasDataPDF.get("HEADER_IMG_POS_X"));
        float lfHeaderImgPosY = Float
                .parseFloat((String) mHasDataPDF.get("HEADER_IMG_POS_Y"));
        mfHeaderImgPosX = lfHeaderImgPosX;
        mfHeaderImgPosY = lfHeaderImgPosY;

        // The file name is appended directly to this directory value, so the property must end
        // with a path separator for the file to land inside that directory.
        msRutaFichero = msProperData.getProperty("documents.informes.planif.pdf.mto");
        mltLog.trazarMSJComentario("RUTA DONDE DEJAR LOS PDF GENERADOS--------->" + msRutaFichero);

        // getFileName reads msTipoUsuario and msProperData, both assigned above, so this call must
        // stay after them.
        msRutaFichero = msRutaFichero + getFileName(".pdf", msTipoInforme);

        // psFecha is split at its first slash: the text before it becomes msMes and the rest
        // msAnio, so input of the form "MM/YYYY" gives month number and year. Text without a slash
        // makes indexOf return -1, and substring(0, -1) throws StringIndexOutOfBoundsException.
        if (psFecha != null && !psFecha.equals("") && psFecha.length() > 0)
        {
            msMes = psFecha.substring(0, psFecha.indexOf("/"));
            msAnio = psFecha.substring(psFecha.indexOf("/") + 1, psFecha.length());
        } else
        {
            // A null or empty psFecha falls back to these fixed month and year values.
            msMes = "11";
            msAnio = "2006";
        }

        // The header image name is read from mHasDataPDF by user type. A user other than "OTR" or
        // "TME" leaves msImageName null and msTipoUsuario as passed in.
        if (lsUsuario.equals("OTR"))
        {
            msTipoUsuario = "OTR";
            if (mHasDataPDF != null)
            {
                msImageName = (String) mHasDataPDF.get("HEADER_TME");
            } else
            {
                msImageName = "";
            }
        } else if (lsUsuario.equals("TME"))
        {
            msTipoUsuario = "TME";
            if (mHasDataPDF != null)
            {
                msImageName = (String) mHasDataPDF.get("HEADER_OTR");
            } else
            {
                msImageName = "";
            }
        }

        mHasDataSelect = lsHashDataInforme;

        // DecimalFormat(String) uses the default locale's symbols, so the decimal separator may be
        // a comma. The two minimums force at least one digit on each side of it: 0.5 prints as
        // "0", separator, "5", even if the pattern drops the leading zero; 3 prints as "3",
        // separator, "0".
        msFormatoTasas = msProperData.getProperty("spica.formato.decimales.tasas");
        mobjDecimal = new DecimalFormat(msFormatoTasas);
        mobjDecimal.setMinimumFractionDigits(1);
        mobjDecimal.setMinimumIntegerDigits(1);

    }

    /**
     * Método launhGeneracionInforme
     * 
     * @return
     */

    public Vector launhGeneracionInforme()

    {

        String lsGenCorrecta = "0";
        Vector lsvResult = new Vector();

        try
        {
            mltLog.trazarMSJComentario("INICIO launhSelectInforme");
            String lsTipo = "";

            mltLog.trazarMSJComentario("- msTipoEquipo:" + msTipoEquipo + ":");

            // These single-letter codes only choose the label appended to the header title; any
            // other code leaves the label empty.
            if (msTipoEquipo.equals("T"))
            {
                lsTipo = "TERMINALES";
            } else if (msTipoEquipo.equals("A"))
            {
                lsTipo = "ACCESORIOS";
            } else if (msTipoEquipo.equals("C"))
            {
                lsTipo = "AMP. COBERTURA";
            } else if (msTipoEquipo.equals("L"))
            {
                lsTipo = "LTE";
            }

            // The header event needs its title, image and position before generarPDFResumido
            // registers it on the writer.
            mgpHeader = new GeneradorCabeceraPDF(msProperData
                    .getProperty("GeneracionInfMantenimineto.titulo.cabecera.incidencia.resumido")
                    + " " + lsTipo, msImageName, msPropertiesPath, mfHeaderImgPosX,
                    mfHeaderImgPosY, msTipoInforme);
            // Every table cell built later takes one of these font fields, so they must exist
            // before generation starts.
            setFontsProperties();

            mvNameMonth = Utils.setNamesMonth();
            // Must run before generarPDFResumido, because the title page and the current-block
            // title bands print msMes.
            msMes = Utils.getNameMonth(msMes, mvNameMonth);

            generarPDFResumido(msRutaFichero, mHasDataSelect);
            // The result is [status, path]: "0" on success, "1" when an exception reaches this
            // method. Exceptions raised while the document is written close the document inside
            // generarPDFResumido and then reach this catch.
            lsvResult.add(lsGenCorrecta);
            if (msRutaFichero == null)
            {
                msRutaFichero = "";
            }
            lsvResult.add(msRutaFichero);
            mltLog.trazarMSJComentario("FIN launhSelectInforme");

        } catch (Exception exc)
        {

            // The path is returned on both outcomes, so callers must check the status element
            // before using the file.
            mltLog.trazarMSJComentario("SE HA PRODUCIDO UN ERROR GENERANDO EL PDF-------------------->"
                    + exc.toString());
            lsGenCorrecta = "1";
            lsvResult.add(lsGenCorrecta);
            if (msRutaFichero == null)
            {
                msRutaFichero = "";
            }
            lsvResult.add(msRutaFichero);
        }
        return lsvResult;
    }

    /**
     * Método setFontsProperties
     * 
     * @throws Exception
     */
    private void setFontsProperties() throws Exception {
        // Four Helvetica fonts: bold 10 white for column titles on the blue header, bold 10 black
        // for total rows, normal 8 black for values and bold 8 black for values highlighted in
        // crearTablaFilas. Float.parseFloat(String.valueOf(10)) only yields 10f.
        miFontFamily = Font.HELVETICA;
        miFontBoldStyle = Font.BOLD;
        miFontNormalStyle = Font.NORMAL;
        mcFontWhite = Color.white;
        mcFontBlack = Color.black;
        mfFontTitlesBrokeTasesTables = new Font(miFontFamily, Float.parseFloat(String.valueOf(10)),
                miFontBoldStyle, mcFontWhite);
        mfFontTitlesBrokeTasesTablesBlack = new Font(miFontFamily, Float.parseFloat(String
                .valueOf(10)), miFontBoldStyle, mcFontBlack);
        mfFontValBrokeValuesTables = new Font(miFontFamily, Float.parseFloat(String.valueOf(8)),
                miFontNormalStyle, mcFontBlack);

        mfFontNegrita = new Font(miFontFamily, Float.parseFloat(String.valueOf(8)), miFontBoldStyle,
                mcFontBlack);

    }

    /**
     * Método generarPDFResumido
     * 
     * @throws Exception
     */

    public void generarPDFResumido(String psRutaFichero, Hashtable lsHashDataInforme)
            throws Exception
    {

        String lsRutaFichero = psRutaFichero;

        // Page size and margins come from the constructor, so msPageSize must have been set there.
        ldpdocDocument = new Document(msPageSize, mfMarginLeft, mfMarginRigth, mfMarginTop,
                mfMarginBottom);

        try
        {

            // Creating the FileOutputStream creates or replaces the file at the path. The header
            // event is registered before open so it is in place for the first page.
            PdfWriter writer = PdfWriter.getInstance(ldpdocDocument, new FileOutputStream(
                    lsRutaFichero));
            writer.setPageEvent(mgpHeader);

            // Kept in a field so the helpers can compare each table with the space left on the
            // page.
            lwriter = writer;

            ldpdocDocument.open();

            // This order fixes the page layout: the title page, then the filter table
            // (pintarCabecera starts a new page), then the data (getTableResumido starts another).
            generateTitlePage(ldpdocDocument);

            generateFiltros();

            getTableResumido(ldpdocDocument, lsHashDataInforme);

            ldpdocDocument.close();

        } catch (Exception ex)
        {

            // The document is closed before the exception is rethrown, so launhGeneracionInforme
            // reports status "1".
            if (ldpdocDocument.isOpen())
            {
                ldpdocDocument.close();
            }
            throw ex;

        }
    }

    /**
     * Builds an empty filter table, adds its header row on a new page and fills it with the
     * organization/dependency rows.
     */
    private void generateFiltros() throws Exception {

        Table ltblTablaOrg_Dep = getTablaOrgDep();

        pintarCabecera(ltblTablaOrg_Dep);

        paintTableOrgDep(ltblTablaOrg_Dep);

    }

    /**
     * Starts a new page and adds the header row. finPag calls it too, so every continued filter
     * table repeats the header at the top of a fresh page.
     */
    private void pintarCabecera(Table ltblTablaOrg_Dep) throws Exception {
        Paragraph lphOrg = new Paragraph("Organización");
        Paragraph lphDep = new Paragraph("Dependencia");
        Cell lcellOrg = null;
        Cell lcellDep = null;

        ldpdocDocument.newPage();

        lcellOrg = new Cell(lphOrg);
        lcellOrg.setHorizontalAlignment(Table.ALIGN_LEFT);
        lcellOrg.setVerticalAlignment(0);
        ltblTablaOrg_Dep.addCell(lcellOrg);

        lcellDep = new Cell(lphDep);
        lcellDep.setHorizontalAlignment(Table.ALIGN_LEFT);
        lcellDep.setVerticalAlignment(0);

        ltblTablaOrg_Dep.addCell(lcellDep);

        ltblTablaOrg_Dep.setOffset(10.0f);
        ltblTablaOrg_Dep.setAlignment(Table.ALIGN_LEFT);

    }

    private void paintTableOrgDep(Table ltblTablaOrg_Dep) throws Exception {

        int liTotReg = mvOrgDepPDF.size();
        String lsOrgAux = "";
        // licont is the row index of the row just added, counting the header as row 0, so finPag
        // can delete that row by index.
        int licont = 1;

        StringBuffer lsbDependencias = new StringBuffer();

        Paragraph lphOrg = new Paragraph();
        Paragraph lphDep = new Paragraph();
        String lsDependencias = "";

        // Consecutive entries with the same organization are merged: their dependencies are
        // appended with no separator, and a row is emitted when the organization changes. Example:
        // [A,d1],[A,d2],[B,d3] emits (A,"d1d2") at row 1 while reading B, and (B,"d3") at row 2
        // after the loop. Entries of one organization that are not adjacent give separate rows.
        for (int liReg = 0; liReg < liTotReg; liReg++)
        {
            Vector lvAux = (Vector) mvOrgDepPDF.get(liReg);

            // The first entry seeds the current organization, so it never counts as a change.
            if (liReg == 0)
            {
                lsOrgAux = lvAux.get(0).toString();

            }

            if (lsOrgAux.equals(lvAux.get(0).toString()))
            {
                lsbDependencias.append(lvAux.get(1).toString());

            } else
            {
                lsDependencias = lsbDependencias.substring(0, lsbDependencias.length());
                lphOrg = new Paragraph(lsOrgAux);
                lphDep = new Paragraph(lsDependencias);

                Cell lcellOrg = null;
                Cell lcellDep = null;

                lcellOrg = new Cell(lphOrg);
                lcellOrg.setHorizontalAlignment(Table.ALIGN_LEFT);
                lcellOrg.setVerticalAlignment(0);
                ltblTablaOrg_Dep.addCell(lcellOrg);

                lcellDep = new Cell(lphDep);

                lcellDep.setHorizontalAlignment(Table.ALIGN_LEFT);
                lcellDep.setVerticalAlignment(0);

                ltblTablaOrg_Dep.addCell(lcellDep);

                ltblTablaOrg_Dep.setOffset(10.0f);
                ltblTablaOrg_Dep.setAlignment(Table.ALIGN_LEFT);

                // If the new row pushes the table past the page, finPag moves that row to a new
                // table. licont goes to 1 and then 2 below, the index the next row will take after
                // the header and the moved row.
                if (!lwriter.fitsPage(ltblTablaOrg_Dep))

                {

                    ltblTablaOrg_Dep = finPag(ltblTablaOrg_Dep, licont, lsOrgAux, lsDependencias);

                    licont = 1;
                }

                // The buffer restarts with the dependency that triggered the change, which opens
                // the next group.
                lsbDependencias.delete(0, lsbDependencias.length());
                lsbDependencias.append(lvAux.get(1).toString());
                lsOrgAux = lvAux.get(0).toString();
                licont++;

            }

        }
        // After this increment, licont - 1 is the index of the final row; in the example above
        // licont becomes 3 and row 2 is passed to finPag.
        licont++;

        // The last group is never emitted inside the loop, so it is added here. With an empty
        // mvOrgDepPDF this still adds one row with two empty cells.
        lsDependencias = lsbDependencias.substring(0, lsbDependencias.length());
        lphOrg = new Paragraph(lsOrgAux);
        lphDep = new Paragraph(lsDependencias);

        Cell lcellOrg = null;
        Cell lcellDep = null;

        lcellOrg = new Cell(lphOrg);
        lcellOrg.setHorizontalAlignment(Table.ALIGN_LEFT);
        lcellOrg.setVerticalAlignment(0);
        ltblTablaOrg_Dep.addCell(lcellOrg);

        lcellDep = new Cell(lphDep);
        lcellDep.setHorizontalAlignment(Table.ALIGN_LEFT);
        lcellDep.setVerticalAlignment(0);

        ltblTablaOrg_Dep.addCell(lcellDep);

        ltblTablaOrg_Dep.setOffset(10.0f);
        ltblTablaOrg_Dep.setAlignment(Table.ALIGN_LEFT);

        if (!lwriter.fitsPage(ltblTablaOrg_Dep))

        {
            ltblTablaOrg_Dep = finPag(ltblTablaOrg_Dep, licont - 1, lsOrgAux, lsDependencias);

        }

        // Writes the table as it stands after the last page move; earlier pages were written by
        // finPag.
        ldpdocDocument.add(ltblTablaOrg_Dep);

    }

    /**
     * Moves an overflowing row: deletes row licont, writes what remains, then builds a new table
     * on a new page holding the header and that row. The caller must continue with the returned
     * table, because the one passed in has already been added to the document.
     */
    private Table finPag(Table ltblTablaOrg_Dep, int licont, String lsOrgAux, String lsDependencias)
            throws Exception {

        ltblTablaOrg_Dep.deleteRow(licont);

        ldpdocDocument.add(ltblTablaOrg_Dep);

        ltblTablaOrg_Dep = getTablaOrgDep();

        pintarCabecera(ltblTablaOrg_Dep);

        Paragraph lphOrg = new Paragraph(lsOrgAux);
        Paragraph lphDep = new Paragraph(lsDependencias);
        Cell lcellOrg = null;
        Cell lcellDep = null;

        lcellOrg = new Cell(lphOrg);
        lcellOrg.setHorizontalAlignment(Table.ALIGN_LEFT);
        lcellOrg.setVerticalAlignment(0);
        ltblTablaOrg_Dep.addCell(lcellOrg);

        lcellDep = new Cell(lphDep);
        lcellDep.setHorizontalAlignment(Table.ALIGN_LEFT);
        lcellDep.setVerticalAlignment(0);

        ltblTablaOrg_Dep.addCell(lcellDep);

        ltblTablaOrg_Dep.setOffset(10.0f);
        ltblTablaOrg_Dep.setAlignment(Table.ALIGN_LEFT);

        return ltblTablaOrg_Dep;
    }

    private Table getTablaOrgDep() throws Exception {

        // Two columns in a 25:75 width ratio across the full width. The row count only sets the
        // initial size; rows are added as their cells arrive.
        Table ltblTablaEqp = new Table(2, mvOrgDep.size());

        int[] liWidths = { 25, 75 };
        ltblTablaEqp.setWidths(liWidths);
        ltblTablaEqp.setWidth(100f);
        ltblTablaEqp.setSpacing(1.0f); // Espacio entre celdas
        ltblTablaEqp.setPadding(1.0f); // Espacio entre el texto y los bordes
        ltblTablaEqp.setBorderWidth(1.5f);
        ltblTablaEqp.setBorderColor(Color.black);

        return ltblTablaEqp;
    }

    /**
     * Método generateTitlePage
     * 
     * @param pdocInforme
     * @throws Exception
     */
    private void generateTitlePage(Document pdocInforme) throws Exception {

        // Title page: a 40-point bold paragraph with the configured title and then the month name
        // and year, right-aligned inside a borderless single-cell table at 98% width.
        Paragraph lphParagraph = new Paragraph("", FontFactory.getFont("Helvetica", 40,
                Font.BOLD));
        lphParagraph.add(new Chunk("\n"));
        lphParagraph.add(new Chunk((String) mHasDataPDF.get("TITULO_FIRST_PAGE")));
        lphParagraph.add(new Chunk("\n"));
        lphParagraph.add(new Phrase(msMes + " " + msAnio));

        lphParagraph.setAlignment(Paragraph.ALIGN_RIGHT);

        Table ltblTable = new Table(1, 1);
        ltblTable.setWidth(98f);
        ltblTable.setBorder(Rectangle.NO_BORDER);
        ltblTable.setAlignment(Table.ALIGN_LEFT);

        Cell lCell1 = new Cell(lphParagraph);

        lCell1.setHorizontalAlignment(Cell.ALIGN_RIGHT);
        lCell1.setVerticalAlignment(Cell.ALIGN_CENTER);
        lCell1.setBorder(Rectangle.NO_BORDER);
        ltblTable.addCell(lCell1);
        pdocInforme.add(ltblTable);

    }

    /**
     * Método getTableResumido
     * 
     * @param pdocInforme
     * @param lsHashDataInforme
     * @throws Exception
     */

    private void getTableResumido(Document pdocInforme, Hashtable lsHashDataInforme)
            throws Exception
    {

        Hashtable hResumidoActual = new Hashtable();
        Hashtable hResumidoAcumulado = new Hashtable();

        // Si existen Datos
        if (lsHashDataInforme != null && !lsHashDataInforme.isEmpty())
        {
            // The data start on a new page after the filter table.
            pdocInforme.newPage();
            hResumidoActual = (Hashtable) lsHashDataInforme.get("0");
            hResumidoAcumulado = (Hashtable) lsHashDataInforme.get("1");

            // Se obtienen y se generan los Datos correspondientes al Mes Actual
            if (hResumidoActual != null && !hResumidoActual.isEmpty())
            {
                getDatos(pdocInforme, hResumidoActual, 0);
            }

            // Salto de página, para los datos acumulados
            if (hResumidoActual != null && !hResumidoActual.isEmpty())
            {
                // The break before the accumulated block is skipped only when the current block's
                // sole key is TOTALAVERIAS. When the current block is missing or empty no break is
                // added either, so the accumulated block follows on the page started above.
                if (hResumidoActual.size() == 1)
                {
                    Vector vRes = (Vector) hResumidoActual.get("TOTALAVERIAS");
                    if (vRes == null)
                    {
                        pdocInforme.newPage();
                    }
                } else
                {
                    pdocInforme.newPage();
                }
            }

            // Se obtienen y se generan los Datos correspondientes a los meses
            // Acumulados
            if (hResumidoAcumulado != null && !hResumidoAcumulado.isEmpty())
            {
                getDatos(pdocInforme, hResumidoAcumulado, 1);
            }

        } else
        // No existen Datos
        {
            // Reached when the whole data Hashtable is null or empty.
            noExistenDatos(pdocInforme);
        }

    }

    /**
     * Writes a "no data" message on a new page, in the same borderless single-cell style as the
     * title page.
     */
    private void noExistenDatos(Document pdocInforme) throws Exception
    {

        Paragraph lphParagraph = new Paragraph("", FontFactory.getFont("Helvetica", 40,
                Font.BOLD));
        lphParagraph.add(new Chunk("\n\n"));
        lphParagraph.add(new Chunk("No hay datos para generar el informe"));
        lphParagraph.add(new Chunk("\n"));

        lphParagraph.setAlignment(Paragraph.ALIGN_RIGHT);

        pdocInforme.newPage();
        Table ltblTable = new Table(1, 1);
        ltblTable.setWidth(98f);
        ltblTable.setBorder(Rectangle.NO_BORDER);
        ltblTable.setAlignment(Table.ALIGN_LEFT);
        Cell lCell1 = new Cell(lphParagraph);
        lCell1.setHorizontalAlignment(Cell.ALIGN_RIGHT);
        lCell1.setVerticalAlignment(Cell.ALIGN_CENTER);
        lCell1.setBorder(Rectangle.NO_BORDER);
        ltblTable.addCell(lCell1);
        pdocInforme.add(ltblTable);

    }

    /**
     * Renders one block: lsTipoActAcu 0 for the current month and 1 for the accumulated period,
     * which only changes the right-hand label of each title band.
     */
    private void getDatos(Document pdocInforme, Hashtable hResumidoActual, int lsTipoActAcu)
            throws Exception
    {

        int lsCont = 0;
        Set lsnumKeys = hResumidoActual.keySet();
        Vector lsVectorAveriasFila = new Vector();
        String[] linumKeys = new String[lsnumKeys.size()];
        // Keys are copied as strings and sorted with String.compareTo, so terminals appear in
        // lexicographic order, with uppercase before lowercase: "B*2" comes before "a*1".
        cambioInt(linumKeys, lsnumKeys);
        Arrays.sort(linumKeys);
        int lsind = 0;
        int lsLen = linumKeys.length;

        try
        {

            for (int indice = 0; indice < lsLen; indice++)
            {

                String lsKey = linumKeys[indice];
                String lsTipoTerm = lsKey;

                if (!lsKey.equals("TOTALAVERIAS"))
                {
                    if (lsTipoTerm != null && lsTipoTerm.length() > 0)
                    {
                        StringTokenizer lsToken = new StringTokenizer(lsTipoTerm, sepAsterisco);

                        // A terminal key with exactly two '*'-separated tokens is shown by its
                        // first token, so "X100*7" gives "X100"; any other key is shown whole.
                        // StringTokenizer skips empty tokens, so "X100**7" also counts as two.
                        if (lsToken.countTokens() == 2)
                        {
                            lsTipoTerm = lsToken.nextToken();
                        }
                        Hashtable hsSoli = (Hashtable) hResumidoActual.get(lsKey);

                        // Every terminal gets its title band and column header, even when its
                        // fault table is null or empty.
                        crearTablaTerminal(pdocInforme, lsTipoTerm, lsTipoActAcu);
                        crearTablaCabecera(pdocInforme, lsTipoTerm, lsTipoActAcu);

                        if (hsSoli != null && !hsSoli.isEmpty())
                        {

                            Table ltblTable = null;
                            float[] lwWidths = null;

                            // This table only receives the total row built after the loop; each
                            // fault row goes into the document as its own table from
                            // crearTablaFilas. The widths are relative: 39:15:17:28 for TME and
                            // 39:15:17 otherwise.
                            if (msTipoUsuario.equals("TME"))
                            {
                                ltblTable = new Table(4);
                                lwWidths = new float[4];
                                lwWidths[0] = 39f;
                                lwWidths[1] = 15f;
                                lwWidths[2] = 17f;
                                lwWidths[3] = 28f;

                            } else
                            {
                                ltblTable = new Table(3);
                                lwWidths = new float[3];
                                lwWidths[0] = 39f;
                                lwWidths[1] = 15f;
                                lwWidths[2] = 17f;

                            }

                            ltblTable.setWidth(100f);
                            ltblTable.setBorderWidth(1.5f);
                            ltblTable.setPadding(2.0f);
                            ltblTable.setSpacing(2.0f);
                            ltblTable.setWidths(lwWidths);
                            // A negative offset places each table 2 points closer to the element
                            // before it, so the header, the row tables and the total table stack
                            // as one grid.
                            ltblTable.setOffset(-2f);

                            Set lsnumKeys2 = hsSoli.keySet();
                            String[] linumKeys2 = new String[lsnumKeys2.size()];
                            cambioInt(linumKeys2, lsnumKeys2);
                            Arrays.sort(linumKeys2);

                            int lsLen2 = linumKeys2.length;
                            int lsIndiceContador = 0;

                            for (int indice2 = 0; indice2 < lsLen2; indice2++)
                            {
                                String lsCodAveria = "";
                                String lsDescAveria = "";
                                String lsKey2 = linumKeys2[indice2];
                                String lsTipoTerm2 = lsKey2;

                                if (lsTipoTerm2 != null && lsTipoTerm2.length() > 0)
                                {

                                    StringTokenizer lsToken2 = new StringTokenizer(lsTipoTerm2,
                                            sepAsterisco);

                                    // A fault key with exactly three '*'-separated tokens yields
                                    // the description from the first token and the code from the
                                    // second: "Screen*12*x" gives "Screen" and "12". Any other key
                                    // leaves both empty, and its row prints with a blank
                                    // description.
                                    if (lsToken2.countTokens() == 3)
                                    {
                                        lsDescAveria = lsToken2.nextToken();
                                        lsCodAveria = lsToken2.nextToken();
                                        StringTokenizer lsToken3 = new StringTokenizer(lsCodAveria,
                                                sepAsterisco);

                                        lsCodAveria = lsToken3.nextToken();

                                    }

                                    Vector lsVector = new Vector();

                                    // The terminal total is stored instead of printed, so its
                                    // place in the sort order does not matter; it is printed after
                                    // all fault rows.
                                    if (!lsKey2.equals("TOTALAVERIASTERMINAL"))
                                    {

                                        lsVector = (Vector) hsSoli.get(lsKey2);
                                        crearTablaFilas(pdocInforme, lsVector, lsCodAveria,
                                                lsDescAveria, lsTipoTerm, lsTipoActAcu,
                                                lsIndiceContador);

                                        // The stripe index advances only when the row was printed,
                                        // so colors alternate across the visible rows. The flag is
                                        // reset so the next row starts clean.
                                        if (!borradaFila)
                                        {
                                            lsIndiceContador++;
                                        }
                                        borradaFila = false;

                                    } else if (lsKey2.equals("TOTALAVERIASTERMINAL"))
                                    {
                                        lsVectorAveriasFila = new Vector();
                                        lsVectorAveriasFila = (Vector) hsSoli.get(lsKey2);

                                    }

                                }// if(lsTipoTerm2.length() >0)

                            }

                            // Adds the TOTAL row to this terminal's table, then starts a new page
                            // first if that table does not fit.
                            crearTablaFilasTotal(pdocInforme, ltblTable, lsVectorAveriasFila,
                                    lsTipoTerm, lsTipoActAcu);

                            if (!lwriter.fitsPage(ltblTable))
                            {
                                pdocInforme.newPage();
                            }

                            pdocInforme.add(ltblTable);

                        }

                        lsind++;

                    }

                } else if (lsKey.equals("TOTALAVERIAS"))
                {

                    Table ltblTable2 = null;
                    float[] lwWidths = { 6f, 33f, 15f, 17f, 28f };

                    ltblTable2 = new Table(5);

                    ltblTable2.setWidth(100f);
                    ltblTable2.setBorderWidth(1.5f);
                    ltblTable2.setPadding(2.0f);
                    ltblTable2.setSpacing(2.0f);
                    ltblTable2.setWidths(lwWidths);
                    ltblTable2.setOffset(-2f);

                    crearTablaFilasTotal(pdocInforme, ltblTable2, lsVectorAveriasFila, lsTipoTerm,
                            lsTipoActAcu);

                }
                lsCont++;

            }
        } catch (Exception lerr)
        {
            // Rethrowing lets generarPDFResumido close the document and launhGeneracionInforme
            // report status "1".
            lerr.printStackTrace();
            throw lerr;
        }

    }

    /**
     * Copies the set's elements, as toString values, into the destination array in the set's
     * iteration order. Callers size the array to the set, and a shorter array would throw
     * ArrayIndexOutOfBoundsException.
     */
    private void cambioInt(String[] liDestino, Set psOrigen) throws Exception {
        int liSet = 0;

        Object[] loSet = psOrigen.toArray();
        liSet = loSet.length;

        for (int ind = 0; ind < liSet; ind++)
        {
            liDestino[ind] = loSet[ind].toString();
        }

    }

    /**
     * Adds the column header as a separate one-row table, with a fourth terminal-rate column for
     * TME. Titles come from the properties in the white bold font on steel blue (70,130,180).
     * crearTablaFilas calls it again after a page break, so the header repeats on the new page.
     */
    private void crearTablaCabecera(Document pdocInforme, String lsTipoTerm, int lsTipoActAcu)
            throws Exception
    {
        Table ltblTable = null;
        float[] lwWidths = null;

        if (msTipoUsuario.equals("TME"))
        {
            ltblTable = new Table(4);
            lwWidths = new float[4];
            lwWidths[0] = 39f;
            lwWidths[1] = 15f;
            lwWidths[2] = 17f;
            lwWidths[3] = 28f;

        } else
        {
            ltblTable = new Table(3);
            lwWidths = new float[3];
            lwWidths[0] = 39f;
            lwWidths[1] = 15f;
            lwWidths[2] = 17f;

        }

        ltblTable.setWidth(100f);
        ltblTable.setBorderWidth(1.5f);
        ltblTable.setPadding(2.0f);
        ltblTable.setSpacing(2.0f);
        ltblTable.setWidths(lwWidths);
        ltblTable.setOffset(-2f);

        Paragraph lphParagraph = new Paragraph(msProperData
                .getProperty("GeneracionInfIncidenciasResumido.columna.desc.averia"),
                mfFontTitlesBrokeTasesTables);

        Cell cell = getBrokeTasesColumnCell(lphParagraph);

        cell.setVerticalAlignment(Table.ALIGN_CENTER);
        // The first title is left-aligned (0), which overrides the centered default of
        // getBrokeTasesColumnCell; the other titles stay centered.
        cell.setHorizontalAlignment(0);

        Color c = new java.awt.Color(70, 130, 180);
        cell.setBackgroundColor(c);

        ltblTable.addCell(cell);

        lphParagraph = new Paragraph(msProperData
                .getProperty("GeneracionInfIncidenciasResumido.columna.num.averia"),
                mfFontTitlesBrokeTasesTables);

        ltblTable.addCell(getBrokeTasesColumnCell(lphParagraph));

        lphParagraph = new Paragraph(msProperData
                .getProperty("GeneracionInfIncidenciasResumido.columna.tasa.averia"),
                mfFontTitlesBrokeTasesTables);
        ltblTable.addCell(getBrokeTasesColumnCell(lphParagraph));

        if (msTipoUsuario.equals("TME"))
        {

            lphParagraph = new Paragraph(msProperData
                    .getProperty("GeneracionInfIncidenciasResumido.columna.tasa.averia.ter"),
                    mfFontTitlesBrokeTasesTables);
            ltblTable.addCell(getBrokeTasesColumnCell(lphParagraph));

        }

        pdocInforme.add(ltblTable);

    }

    /**
     * Appends one TOTAL row to the given table instead of to the document, so the caller decides
     * where that table goes. The vector holds count, rate and terminal rate as strings, in that
     * order.
     */
    private Table crearTablaFilasTotal(Document pdocInforme, Table ltblTable, Vector lsVector,
            String lsTipoTerm, int lsTipoActAcu) throws Exception
    {

        String lsNumInc = "";
        String lsTasaInc = "";
        String lsTasaIncTer = "";
        double ldTasaInc = 0.0;
        double ldTasaIncTer = 0.0;

        // A null or empty vector leaves the three values empty, so the row shows only "TOTAL".
        if (lsVector != null && !lsVector.isEmpty())
        {

            lsNumInc = (String) lsVector.get(0);

            lsTasaInc = (String) lsVector.get(1);
            // Double.parseDouble accepts only a dot, so a comma is replaced first: "2,5" becomes
            // 2.5, which formats as "2", separator, "5" and then " %". Text that still cannot be
            // parsed throws NumberFormatException up to launhGeneracionInforme.
            if (lsTasaInc.indexOf(",") != -1)
            {
                lsTasaInc = lsTasaInc.replace(',', '.');
            }
            ldTasaInc = Double.parseDouble(lsTasaInc);
            lsTasaInc = mobjDecimal.format(ldTasaInc);
            lsTasaInc = lsTasaInc.concat(" %");

            lsTasaIncTer = (String) lsVector.get(2);
            if (lsTasaIncTer.indexOf(",") != -1)
            {
                lsTasaIncTer = lsTasaIncTer.replace(',', '.');
            }
            ldTasaIncTer = Double.parseDouble(lsTasaIncTer);
            lsTasaIncTer = mobjDecimal.format(ldTasaIncTer);
            lsTasaIncTer = lsTasaIncTer.concat(" %");

        }

        Paragraph lphParagraph = new Paragraph("TOTAL", mfFontTitlesBrokeTasesTablesBlack);
        Cell celda;
        // Cells are right-aligned (2), with bold black text on light blue-gray (178,195,221); n =
        // 0 means no rowspan.
        celda = getBrokeTasesColumnCellRowResumido(lphParagraph, 0);
        celda.setHorizontalAlignment(2);
        ltblTable.addCell(celda);

        lphParagraph = new Paragraph(lsNumInc, mfFontTitlesBrokeTasesTablesBlack);
        celda = getBrokeTasesColumnCellRowResumido(lphParagraph, 0);
        celda.setHorizontalAlignment(2);
        ltblTable.addCell(celda);

        lphParagraph = new Paragraph(lsTasaInc, mfFontTitlesBrokeTasesTablesBlack);
        celda = getBrokeTasesColumnCellRowResumido(lphParagraph, 0);
        celda.setHorizontalAlignment(2);
        ltblTable.addCell(celda);

        // The terminal-rate cell is added only for TME, matching the header's column count.
        if (msTipoUsuario.equals("TME"))
        {

            lphParagraph = new Paragraph(lsTasaIncTer, mfFontTitlesBrokeTasesTablesBlack);
            celda = getBrokeTasesColumnCellRowResumido(lphParagraph, 0);
            celda.setHorizontalAlignment(2);
            ltblTable.addCell(celda);
        }

        return ltblTable;

    }

    /**
     * Writes one fault row as its own table, so each row gets its own page check and can repeat
     * the header after a break.
     */
    private void crearTablaFilas(Document pdoc, Vector lsVector, String lsCod, String lsDesc,
            String lsTipoTerm, int lsTipoActAcu, int lsIndice) throws Exception
    {

        Table ltblTable = null;
        float[] lwWidths = null;
        double ldTasaInc = 0.0;
        double ldTasaIncTer = 0.0;

        if (msTipoUsuario.equals("TME"))
        {
            ltblTable = new Table(4);
            lwWidths = new float[4];
            lwWidths[0] = 39f;
            lwWidths[1] = 15f;
            lwWidths[2] = 17f;
            lwWidths[3] = 28f;

        } else
        {
            ltblTable = new Table(3);
            lwWidths = new float[3];
            lwWidths[0] = 39f;
            lwWidths[1] = 15f;
            lwWidths[2] = 17f;
        }

        ltblTable.setWidth(100f);
        ltblTable.setBorderWidth(1.5f);
        ltblTable.setPadding(2.0f);
        ltblTable.setSpacing(2.0f);
        ltblTable.setWidths(lwWidths);
        ltblTable.setOffset(-2f);

        String lsNumInc = "";
        String lsTasaInc = "";
        String lsTasaIncTer = "";

        if (lsVector != null && !lsVector.isEmpty())
        {

            lsNumInc = (String) lsVector.get(0);

            // Same comma-to-dot conversion and formatting as in crearTablaFilasTotal, with the
            // same NumberFormatException path for unparseable text.
            lsTasaInc = (String) lsVector.get(1);
            if (lsTasaInc.indexOf(",") != -1)
            {
                lsTasaInc = lsTasaInc.replace(',', '.');
            }

            ldTasaInc = Double.parseDouble(lsTasaInc);
            lsTasaInc = mobjDecimal.format(ldTasaInc);
            lsTasaInc = lsTasaInc.concat(" %");

            lsTasaIncTer = (String) lsVector.get(2);
            if (lsTasaIncTer.indexOf(",") != -1)
            {
                lsTasaIncTer = lsTasaIncTer.replace(',', '.');
            }

            ldTasaIncTer = Double.parseDouble(lsTasaIncTer);
            lsTasaIncTer = mobjDecimal.format(ldTasaIncTer);
            lsTasaIncTer = lsTasaIncTer.concat(" %");

        }

        Color color;
        // Rows are striped by lsIndice: even values are white and odd values light blue
        // (231,243,255). Because lsIndice counts printed rows only, three visible rows come out
        // white, blue, white.
        if (lsIndice % 2 == 0)
        {
            color = Color.white;
        } else
        {
            color = new Color(231, 243, 255);
        }

        Paragraph lphParagraph = new Paragraph(lsDesc, mfFontValBrokeValuesTables);

        Cell cell = getColumnCellGrisClaro(lphParagraph, color);

        cell.setVerticalAlignment(Table.ALIGN_CENTER);
        cell.setHorizontalAlignment(0);

        ltblTable.addCell(cell);

        // The count is bold unless it is empty or equal to the configured not-applicable symbol.
        if (lsNumInc != null && !lsNumInc.equals("") && lsNumInc.length() > 0
                && !lsNumInc.equals(msProperData
                        .getProperty("GeneracionInfTiempos.simbolo.no.aplica")))
        {

            lphParagraph = new Paragraph(lsNumInc, mfFontNegrita);

        } else
        {
            lphParagraph = new Paragraph(lsNumInc, mfFontValBrokeValuesTables);

        }

        Cell celda = getColumnCellGrisClaro(lphParagraph, color);
        celda.setHorizontalAlignment(2);
        ltblTable.addCell(celda);

        // Each rate is compared with the not-applicable symbol followed by ",0 %", the text the
        // formatting above produces; any other non-empty rate is bold.
        if (lsTasaInc != null && !lsTasaInc.equals("") && lsTasaInc.length() > 0
                && !lsTasaInc.equals(msProperData
                        .getProperty("GeneracionInfTiempos.simbolo.no.aplica").concat(",0 %")))
        {

            lphParagraph = new Paragraph(lsTasaInc, mfFontNegrita);

        } else
        {
            lphParagraph = new Paragraph(lsTasaInc, mfFontValBrokeValuesTables);

        }

        celda = getColumnCellGrisClaro(lphParagraph, color);
        celda.setHorizontalAlignment(2);
        ltblTable.addCell(celda);

        if (lsTasaIncTer != null
                && !lsTasaIncTer.equals("")
                && lsTasaIncTer.length() > 0
                && !lsTasaIncTer.equals(msProperData.getProperty(
                        "GeneracionInfTiempos.simbolo.no.aplica").concat(",0 %")))
        {

            lphParagraph = new Paragraph(lsTasaIncTer, mfFontNegrita);

        } else
        {
            lphParagraph = new Paragraph(lsTasaIncTer, mfFontValBrokeValuesTables);

        }

        // The terminal-rate paragraph is built for all users but added only for TME, so the row
        // keeps the header's column count.
        if (msTipoUsuario.equals("TME"))
        {

            celda = getColumnCellGrisClaro(lphParagraph, color);
            celda.setHorizontalAlignment(2);
            ltblTable.addCell(celda);
        }

        // A row whose count is "0" and whose two rates are exactly 0.0 is removed and flagged in
        // borradaFila: ["0","0,0","0"] is dropped, ["0","0,1","0"] stays. An empty vector leaves
        // the count as "", so its row is kept with blank values.
        if (lsNumInc.equals("0") && ldTasaInc == 0.0 && ldTasaIncTer == 0.0)
        {
            ltblTable.deleteLastRow();
            borradaFila = true;
        }
        // When the row table does not fit, a new page starts and the column header is written
        // again before the row.
        if (!lwriter.fitsPage(ltblTable))
        {

            pdoc.newPage();
            crearTablaCabecera(pdoc, lsTipoTerm, lsTipoActAcu);

        }

        // Same condition as the deletion above, so the table of a dropped row is never added.
        if (!(lsNumInc.equals("0") && ldTasaInc == 0.0 && ldTasaIncTer == 0.0))
        {

            pdoc.add(ltblTable);

        }

    }

    private Cell getBrokeTasesColumnCell(Paragraph pParContent) throws Exception {

        // Column-title cell: centered (1) horizontally and middle (5) vertically, on steel blue,
        // 1.5-point border, no border color and no span.
        return getCell(pParContent, 1, 5, new java.awt.Color(70, 130, 180), 1.5f, null, 0);
    }

    private Cell getBrokeTasesColumnCellRowResumido(Paragraph pParContent, int n) throws Exception {

        // Total-row cell with the same alignment and border on light blue-gray; n is passed on as
        // a rowspan and only takes effect above 1.
        return getCellRow(pParContent, 1, 5, new java.awt.Color(178, 195, 221), 1.5f, null, n);

    }

    private Cell getColumnCellGrisClaro(Paragraph pParContent, Color c) throws Exception {

        // Value cell with a background chosen by the caller for striping; centered by default,
        // which callers override for the numeric columns.
        return getCell(pParContent, 1, 5, c, 1.5f, null, 0);
    }

    /**
     * Método encargado de generar una Cell de una Row (celda) a partir de
     * distintas propiedades que se le indican.
     * 
     * @param pParContent
     *            Contenido
     * @param piHorAlign
     *            Alineamiento Horizontal
     * @param piVerAlign
     *            Alineamiento Vertical
     * @param pcolBackColor
     *            Color de Fondo
     * @param pfBorder
     *            Ancho de Borde
     * @param pcolBorderColor
     *            Color de Borde
     * @param piColSpan
     *            Número de filas que ocupará.
     * @return
     * 
     * @throws Exception
     */

    private Cell getCellRow(Paragraph pParContent, int piHorAlign, int piVerAlign,
            Color pcolBackColor, float pfBorder, Color pcolBorderColor, int piColSpan)
            throws Exception
    {
        // An empty, unstyled cell is returned when the content is null; all styling applies only
        // to real content. A border width of zero or less keeps the default width.
        Cell lcelReturn = new Cell("");
        // Si se recibió algún contenido
        if (pParContent != null)
        {
            lcelReturn = new Cell(pParContent);
            lcelReturn.setHorizontalAlignment(piHorAlign);
            lcelReturn.setVerticalAlignment(piVerAlign);
            // Si se recibió un tipo de color de fondo
            if (pcolBackColor != null)
            {
                lcelReturn.setBackgroundColor(pcolBackColor);
            }
            // Si se recibió un tipo de borde
            if (pfBorder > 0)
            {
                lcelReturn.setBorderWidth(pfBorder);
            }
            // Si se recibió un tipo de color de borde
            if (pcolBorderColor != null)
            {
                lcelReturn.setBorderColor(pcolBorderColor);
            }

            // piColSpan is applied here as a rowspan, and only values above 1 change the default.
            if (piColSpan > 1)
            {
                lcelReturn.setRowspan(piColSpan);

            }

        }

        return lcelReturn;

    }

    /**
     * Método encargado de generar una celda (Cell) de una tabla (Table) a partir
     * de distintas propiedades que se le indican.
     * 
     * @param pParContent
     *            Contenido
     * @param piHorAlign
     *            Alineamiento Horizontal
     * @param piVerAlign
     *            Alineamiento Vertical
     * @param pcolBackColor
     *            Color de Fondo
     * @param pfBorder
     *            Ancho de Borde
     * @param pcolBorderColor
     *            Color de Borde
     * @param piColSpan
     *            Número de columnas que ocupará.
     * @return
     * @throws Exception
     */

    private Cell getCell(Paragraph pParContent, int piHorAlign, int piVerAlign, Color pcolBackColor,
            float pfBorder, Color pcolBorderColor, int piColSpan) throws Exception
    {
        // Same as getCellRow except that the span value becomes a colspan; null content returns an
        // empty, unstyled cell.
        Cell lcelReturn = new Cell("");
        // Si se recibió algún contenido
        if (pParContent != null)
        {
            lcelReturn = new Cell(pParContent);
            lcelReturn.setHorizontalAlignment(piHorAlign);
            lcelReturn.setVerticalAlignment(piVerAlign);
            // Si se recibió un tipo de color de fondo
            if (pcolBackColor != null)
            {
                lcelReturn.setBackgroundColor(pcolBackColor);
            }
            // Si se recibió un tipo de borde
            if (pfBorder > 0)
            {
                lcelReturn.setBorderWidth(pfBorder);
            }
            // Si se recibió un tipo de color de borde
            if (pcolBorderColor != null)
            {
                lcelReturn.setBorderColor(pcolBorderColor);
            }
            // Si se recibió un num de columnas
            if (piColSpan > 1)
            {
                lcelReturn.setColspan(piColSpan);
            }
        }

        return lcelReturn;
    }

    private void crearTablaTerminal(Document pdocInforme, String lsTipoTerminal, int lsTipoActAcu)
            throws Exception
    {
        // Title band for one terminal: a borderless two-column table at 75% width (75:25), with
        // the terminal name on the left in 15-point bold. The 6-point offset leaves space above
        // the band.
        Table ltblTable = new Table(2, 1);
        float[] lwWidths = { 75f, 25f };
        ltblTable.setWidths(lwWidths);
        ltblTable.setWidth(75);
        ltblTable.setSpacing(1.0f);
        ltblTable.setPadding(1.0f);
        ltblTable.setDefaultVerticalAlignment(Table.ALIGN_MIDDLE);
        ltblTable.setDefaultCellBorder(Rectangle.NO_BORDER);
        ltblTable.setDefaultRowspan(2);
        ltblTable.setBorderWidth(1.5f);
        ltblTable.setOffset(6.0f);
        String lsPageTitle = lsTipoTerminal;
        Paragraph lphParagraph = new Paragraph(lsPageTitle, FontFactory
                .getFont("Helvetica", 15, Font.BOLD));

        Cell cell1 = new Cell(lphParagraph);
        cell1.setHorizontalAlignment(Cell.ALIGN_LEFT);
        cell1.setVerticalAlignment(Cell.ALIGN_MIDDLE);
        cell1.setBorder(Rectangle.NO_BORDER);
        ltblTable.addCell(cell1);
        ltblTable.setAlignment(Table.ALIGN_LEFT);

        // The right cell shows the month name for block 0 and the configured accumulated label for
        // block 1. For any other value lphParagraph still holds the terminal name, which would
        // then appear twice.
        if (lsTipoActAcu == 0)
        {
            lphParagraph = new Paragraph(msMes, FontFactory.getFont("Helvetica", 15, Font.BOLD));
        } else if (lsTipoActAcu == 1)
        {
            lphParagraph = new Paragraph(msProperData
                    .getProperty("GeneracionInfIncidenciasResumido.valor.acumulado"), FontFactory
                    .getFont("Helvetica", 15, Font.BOLD));
        }
        cell1 = new Cell(lphParagraph);
        cell1.setHorizontalAlignment(Cell.ALIGN_RIGHT);
        cell1.setVerticalAlignment(Cell.ALIGN_MIDDLE);
        cell1.setBorder(Rectangle.NO_BORDER);
        ltblTable.addCell(cell1);
        ltblTable.setAlignment(Table.ALIGN_LEFT);
        pdocInforme.add(ltblTable);

    }

    /**
     * Método para obtener el nombre del Doc a generar
     * 
     * @param psFileName
     * @param lsSubtipo
     * @return
     * @throws Exception
     */
    private String getFileName(String psFileName, String lsSubtipo) throws Exception
    {
        mltLog.trazarMSJComentario("INICIO getFileName");
        // The name joins the current year, month, day, hour, minute, second and millisecond, then
        // the user type, then "IncRes" when lsSubtipo equals the configured summary subtype, then
        // the extension.
        String lsNomTmpoResumen = "IncRes";

        Calendar lcalendar = null;
        StringBuffer lstrbuffer = null;
        String lsFileExt = null;
        String lsReturn = "";

        lcalendar = new GregorianCalendar();
        lstrbuffer = new StringBuffer();

        // The extension is psFileName from its last dot onward, dot included: ".pdf" gives ".pdf",
        // and a name with no dot gives no extension.
        if (psFileName.lastIndexOf(".") != -1)
        {
            lsFileExt = psFileName.substring(psFileName.lastIndexOf("."), psFileName.length());
        } else
        {
            lsFileExt = "";
        }

        lcalendar.get(Calendar.DAY_OF_MONTH);

        lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.YEAR)));
        // Calendar.MONTH is zero-based and nothing adds 1 or pads the fields, so the first month
        // contributes "0" and each single-digit field adds one character.
        lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.MONTH)));
        lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.DAY_OF_MONTH)));
        lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.HOUR_OF_DAY)));
        lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.MINUTE)));
        lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.SECOND)));
        lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.MILLISECOND)));

        lstrbuffer.append(msTipoUsuario);

        // The subtype is compared with a property value; a null lsSubtipo throws
        // NullPointerException here, inside the constructor call.
        if (lsSubtipo.equals(msProperData
                .getProperty("process.terminales.radio.informes.tipo.inc.resumido")))
        {
            lstrbuffer.append(lsNomTmpoResumen);
        } else
        {
            lstrbuffer.append("");
        }

        lstrbuffer.append(lsFileExt);
        lsReturn = lstrbuffer.toString();
        mltLog.trazarMSJComentario("NOMBRE DEL FICHERO GENERADO------->" + lsReturn);
        mltLog.trazarMSJComentario("FIN getFileName");
        return lsReturn;
    }

}
