package com.fenmevik.informesplanif.helper;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Cell;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.PdfWriter;
import com.fenmevik.reports.graphics.GeneratePdfHeader;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;
import es.tsm.logj.lj.log.logj_lj_TrazadorTsm;
import es.tsm.logj.lj.log.logj_lj_TrazadorWasTsm;

import java.awt.Color;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Clase de ayuda para crear un documento en formato PDF con una cabecera generada por {@link GeneratePdfHeader}.
 *
 * Para colorear el fondo de una celda o sus bordes se pueden usar objetos Color o arrays
 * {@code int[]} (RGB) que se transformar&aacute;n en objetos Color.
 *
 * Se puede establecer tambi&eacute;n la orientaci&oacute;n vertical u horizontal del documento con {@link #VERTICAL}
 * y {@link #LANDSCAPE}, que usa {@link #setOrientacionPagina(Rectangle)}
 *
 * El documento se cierra con el m&eacute;todo {@link #cerrar()}.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class PdfHelper {

    // Null means nothing is logged.
    private logj_lj_TrazadorTsm mtLog = null;

    private Document mdocDocument; // Objeto de tipo documento

    private PdfWriter mpdfwriter;

    private Table mtblTabla;

    // Percentage of the page width that each data table takes.
    private float mfloatTableWidth = 100; // Ancho de la tabla

    private float[] mfloatTableWidths = null; // Array de anchos de celda

    private int miFontFamily = Font.HELVETICA; // Familia de fuente

    private int miFontSize = 12; // Tama&ntilde;o de la fuente

    private int miFontStyle = Font.NORMAL; // Estilo de la fuente

    private Color mcolorFontColor = Color.BLACK; // Color de la fuente

    private int miFontFamilyCabeceraTabla = Font.HELVETICA; // Familia de fuente

    private int miFontSizeCabeceraTabla = 12; // Tama&ntilde;o de la fuente

    private int miFontStyleCabeceraTabla = Font.BOLD; // Estilo de la fuente

    private Color mcolorFontColorCabeceraTabla = Color.BLACK; // Color de la fuente

    // Must stay below the four fields it reads. Field initializers run in declaration order, so
    // moving this line up would build the font from 0 and null. After construction only setFont
    // replaces it.
    private Font mfontFuente = new Font(miFontFamily, miFontSize, miFontStyle, mcolorFontColor); // Objeto Font

    // The same ordering rule applies here: this must stay below the four header-cell font fields
    // it reads.
    private Font mfontFuenteCabeceraTabla =
            new Font(miFontFamilyCabeceraTabla, miFontSizeCabeceraTabla, miFontStyleCabeceraTabla,
                    mcolorFontColorCabeceraTabla); // Objeto Font

    private Color mcolorCellBgColor = Color.WHITE; // Color de fondo

    private Color mcolorCellBorderColor = Color.BLACK; // Color del borde

    private float mfloatCellBorderWidth = 1; // Ancho del borde

    private String msErrorInicializacionMsg =
            "El documento PDF no esta inicializado. Primero debe ejecutar el metodo init() o setDocument().";

    /**
     * Una orientaci&oacute;n vertical de pagina.
     */
    public static final Rectangle VERTICAL = PageSize.A4;

    /**
     * Una orientaci&oacute;n apaisada de pagina.
     */
    public static final Rectangle LANDSCAPE = PageSize.A4.rotate();

    // -1 means no override, so each kind of cell uses its own default alignment.
    private int miCellAlignH = -1; // Alineaci&oacute;n horizontal en la celda (disponible Table.ALIGN_CENTER,
                                   // Table.ALIGN_LEFT y Table.ALIGN_RIGHT)

    private int miCellAlignV = -1; // Alineaci&oacute;n vertical en la celda (disponible Table.ALIGN_TOP,
                                   // Table.ALIGN_BOTTOM and Table.ALIGN_MIDDLE )

    private Rectangle mRectangleOrientacionDocumento = VERTICAL;

    private float mfloatTableCellPadding = 2; // Relleno de las celdas

    private float mfloatTableCellSpacing = 1; // Espacio entre celdas

    // Added to every non-blank data cell; empty by default.
    private String msAppend = "";

    public PdfHelper() {

    }

    /**
     * Sets the logger (trazador App o Was).
     * @param logTrazador traza del programa
     */
    public void setLogger(logj_lj_TrazadorTsm logTrazador) {

        mtLog = logTrazador;
    }

    /**
     * Inicializa la clase.
     * @param titulo titulo del documento
     * @param logo logo del cliente
     * @param rutaProperties ruta de las propiedades
     * @param nombreYrutaFicheroSalida nombre+Ruta_fichero_salida
     * @param informeEntrega informe de entrega
     * @throws Exception if any
     */

    public void init(final String titulo, final String logo, final String rutaProperties,
            final String nombreYrutaFicheroSalida, final String informeEntrega) throws Exception {

        log("Inicio PdfHelper.init()");

        // A document passed to setDocument is kept. Otherwise one is created here, so
        // setOrientacionPagina only takes effect when it is called before init.
        if (mdocDocument == null) {
            // Creamos un objeto documento
            mdocDocument = new Document(mRectangleOrientacionDocumento);
        }

        // --- CABECERA ---

        GeneratePdfHeader mgpHeader = new GeneratePdfHeader(titulo, logo, rutaProperties, informeEntrega);

        // Creates or overwrites the output file. The writer has to be bound and the header page
        // event registered before the document is opened.
        mpdfwriter = PdfWriter.getInstance(mdocDocument, new FileOutputStream(nombreYrutaFicheroSalida));

        mpdfwriter.setPageEvent(mgpHeader);

        mdocDocument.open();

        log("Fin PdfHelper.init()");

    }

    /**
     * Sets the document.
     * @param doc document
     */
    public void setDocument(final Document doc) {

        mdocDocument = doc;

    }

    /**
     * Sets the writer.
     * @param writer el writer
     */
    public void setWriter(final PdfWriter writer) {

        mpdfwriter = writer;

    }

    /**
     * Sets the orientacion pagina.
     * @param orientacion orientacion de la pagina (PdfHelper.VERTICAL, PdfHelper.LANDSCAPE)
     */
    public void setOrientacionPagina(final Rectangle orientacion) {

        mRectangleOrientacionDocumento = orientacion;

    }

    /**
     * Cierra el documento PDF.
     */
    public void cerrar() {

        log("Inicio PdfHelper.cerrar()");

        // Needs init or setDocument first. Closing the document also ends the output written
        // through the writer.
        mdocDocument.close();

        log("Fin PdfHelper.cerrar()");

    }

    /**
     * Crea una cabecera para el documento.
     * @param textoCabecera texto con el nombre informe
     * @throws Exception if
     */
    public void generarCabeceraDocumento(final String textoCabecera) throws Exception {

        log("Inicio PdfHelper.generarCabecera()");

        if (!check()) {
            throw new Exception(msErrorInicializacionMsg);
        }

        // Errors are only logged. A failed header leaves the document partly written and the
        // caller carries on.
        try {

            // Tabla vacia para dejar un poco en blanco antes de
            // ecribir el texto:
            Table mtableHeader = new Table(1, 1);
            mtableHeader.setBorder(0);
            mtableHeader.setAlignment(Table.ALIGN_CENTER);
            mtableHeader.setWidth(100);

            Cell cell = new Cell();
            cell.setBorder(0);

            mtableHeader.addCell(cell);

            // A borderless one-cell table serves as spacing before the title.
            mdocDocument.add(mtableHeader);

            // Titulo del fichero
            Paragraph lphParagraph = new Paragraph(textoCabecera, FontFactory.getFont("Helvetica", 20, Font.BOLD));
            Table ltblTable = new Table(1, 1);
            // The title table covers 98% of the width, and the text is pushed to the right of its
            // cell.
            ltblTable.setWidth(98);
            ltblTable.setBorder(0);
            ltblTable.setAlignment(Table.ALIGN_LEFT);
            Cell lCell1 = new Cell(lphParagraph);
            lCell1.setHorizontalAlignment(Table.ALIGN_RIGHT);
            lCell1.setVerticalAlignment(Table.ALIGN_CENTER);
            lCell1.setBorder(0);
            ltblTable.addCell(lCell1);
            mdocDocument.add(ltblTable);

        } catch (BadElementException e) {
            log("Error (tabla/celda) - " + e.getMessage());
        } catch (DocumentException e) {
            log("Error de documento - " + e.getMessage());
        }
        log("Fin PdfHelper.generarCabecera()");
    }

    /**
     * Reservado para una p&aacute;gina con los filtros aplicados al generar el informe. Actualmente solo comprueba
     * que el documento est&eacute; inicializado.
     * @throws Exception si el documento no est&aacute; inicializado
     */
    public void generarPaginaFiltros() throws Exception {

        log("Inicio PdfHelper.generarPaginaFiltros()");

        if (!check()) {
            throw new Exception(msErrorInicializacionMsg);
        }

        log("Fin PdfHelper.generarPaginaFiltros()");
    }

    /**
     * Crea una tabla de datos. Recibe un Map cuyas claves (ordenadas) forman la primera columna y cuyos valores son
     * List con las celdas de la fila. Cada elemento de la fila se muestra as&iacute;: - un List => el elemento en
     * posicionElementoMostrar. - un String sin separador => el mismo valor. - un String con separador => el elemento
     * posicionElementoMostrar del resultado de .split(separadorSublista). - un String[] => el elemento en
     * posicionElementoMostrar. - un valor num&eacute;rico, Character o Boolean => su representaci&oacute;n como
     * String.
     * @param datos datos de la tabla
     * @param nombreTabla nombre de la tabla
     * @param nombresColumnas nombres de las columnas
     * @param separadorSublista separador para dividir los valores String
     * @param posicionElementoMostrar posici&oacute;n
     * @throws Exception if
     */
    public void generarTablaDatos(final Map datos, final String nombreTabla, final String[] nombresColumnas,
            final String separadorSublista, final int posicionElementoMostrar) throws Exception {

        log("Inicio PdfHelper.generarTablaDatos(Map, String, String[], String, int)");

        // One row per map key plus the header row. A null map throws here.
        int liRows = datos.size() + 1;
        int liCols = 0;

        if (nombresColumnas != null) {
            // The extra column holds the map key.
            liCols = nombresColumnas.length + 1;
        } else {
            // Calcular el numero de columnas a partir de las filas

            Set lsetKeySet = datos.keySet();
            Iterator literKeySetIterator = lsetKeySet.iterator();

            // Without column names, the longest row list sets the column count, plus one column
            // for the key. With an empty map the count stays 0. Every value must be a List here,
            // or the cast throws.
            while (literKeySetIterator.hasNext()) {

                Object oClave = literKeySetIterator.next();

                List llistFilaDatos = (List) datos.get(oClave);

                int liColsT = llistFilaDatos.size();

                if (liColsT + 1 > liCols) { // La clave ocupa la primera columna
                    liCols = liColsT + 1;
                }
            }
        }

        // las filas incluyen la fila de cabecera
        mtblTabla = new Table(liCols, liRows);

        mtblTabla.setPadding(mfloatTableCellPadding);
        mtblTabla.setSpacing(mfloatTableCellSpacing);

        mtblTabla.setWidth(mfloatTableWidth);

        // Widths given to setTableWidths are kept when they match the column count; otherwise
        // they are computed here before setWidths reads them.
        if (mfloatTableWidths == null || mfloatTableWidths.length != liCols) {
            crearAnchoCeldas(liCols);
        }

        mtblTabla.setWidths(mfloatTableWidths);

        crearCabeceraTabla(nombreTabla, liCols, nombresColumnas);

        // crear contenido de la tabla
        Set lsetKeySet = datos.keySet();

        Vector lvSet = new Vector(lsetKeySet);
        Object[] larrObj = lvSet.toArray();

        // Keys must be mutually comparable, and mixed key types throw ClassCastException. Rows are
        // added in this sorted order, not in map order.
        Arrays.sort(larrObj);

        // Each row is the key cell followed by the row's value cells, in the order the table fills
        // them.
        for (int lin = 0; lin < larrObj.length; lin++) {

            Object oClave = larrObj[lin];

            String ls = oClave.toString();

            Cell lc;
            Paragraph lp = new Paragraph(ls, mfontFuente);

            try {
                lc = new Cell(lp);
            } catch (BadElementException e) {
                // Falling back to an empty cell keeps the row's cell count intact.
                log("Error celda - " + e.getMessage());
                lc = new Cell(""); // celda vacia
            }

            lc.setBackgroundColor(mcolorCellBgColor);
            lc.setBorderColor(mcolorCellBorderColor);
            lc.setBorderWidth(mfloatCellBorderWidth);
            if (miCellAlignH > 0) {
                lc.setHorizontalAlignment(miCellAlignH);
            } else {
                lc.setHorizontalAlignment(Table.ALIGN_LEFT);
            }
            if (miCellAlignV > 0) {
                lc.setVerticalAlignment(miCellAlignV);
            } else {
                lc.setVerticalAlignment(Table.ALIGN_MIDDLE);
            }

            mtblTabla.addCell(lc);

            Object loFila = datos.get(oClave);

            generarFila(loFila, separadorSublista, posicionElementoMostrar);

        }

        // comprobamos que la tabla entre en la página
        if (!mpdfwriter.fitsPage(mtblTabla)) {
            // si la no entra, ponemos una página nueva.
            mdocDocument.newPage();
        }

        // This runs after a possible page break: a table that does not fit the space left on the
        // page starts on a new page. fitsPage needs a writer, so calling setDocument alone is not
        // enough.
        mdocDocument.add(mtblTabla);

        log("Fin PdfHelper.generarTablaDatos(Map, String, String[], String, int)");

    }

    /**
     * Crea una tabla de datos sin separador de sublista.
     * @param datos datos de la tabla
     * @param nombreTabla nombre de la tabla
     * @param nombresColumnas nombres de las columnas
     * @param posicionElementoMostrar posici&oacute;n del elemento a mostrar
     * @throws Exception if
     */
    public void generarTablaDatos(final Map datos, final String nombreTabla, final String[] nombresColumnas,
            final int posicionElementoMostrar) throws Exception {
        log("Inicio PdfHelper.generarTablaDatos(Map, String, String[], int)");
        generarTablaDatos(datos, nombreTabla, nombresColumnas, "", posicionElementoMostrar);
        log("Fin PdfHelper.generarTablaDatos(Map, String, String[], int)");
    }

    /**
     * Crea una tabla de datos sin nombre de tabla ni separador de sublista.
     * @param datos datos de la tabla
     * @param nombresColumnas nombres de las columnas
     * @param posicionElementoMostrar posici&oacute;n del elemento a mostrar
     * @throws Exception if
     */
    public void generarTablaDatos(final Map datos, final String[] nombresColumnas, final int posicionElementoMostrar)
            throws Exception {
        log("Inicio PdfHelper.generarTablaDatos(Map, String[], int)");
        generarTablaDatos(datos, "", nombresColumnas, "", posicionElementoMostrar);
        log("Fin PdfHelper.generarTablaDatos(Map, String[], int)");
    }

    /**
     * Crea una tabla de datos sin separador de sublista ni posici&oacute;n de elemento.
     * @param datos datos de la tabla
     * @param nombreTabla nombre de la tabla
     * @param nombresColumnas nombres de las columnas
     * @throws Exception if
     */
    public void generarTablaDatos(final Map datos, final String nombreTabla, final String[] nombresColumnas)
            throws Exception {
        log("Inicio PdfHelper.generarTablaDatos(Map, String, String[])");
        generarTablaDatos(datos, nombreTabla, nombresColumnas, "", -1);
        log("Fin PdfHelper.generarTablaDatos(Map, String, String[])");
    }

    /**
     * Crea una tabla de datos sin nombre de tabla ni nombres de columnas.
     * @param datos datos de la tabla
     * @param separadorSublista el separador de la lista
     * @param posicionElementoMostrar posici&oacute;n del elemento a mostrar
     * @throws Exception if
     */
    public void generarTablaDatos(final Map datos, final String separadorSublista, final int posicionElementoMostrar)
            throws Exception {
        log("Inicio PdfHelper.generarTablaDatos(Map, String, int)");
        generarTablaDatos(datos, "", null, separadorSublista, posicionElementoMostrar);
        log("Fin PdfHelper.generarTablaDatos(Map, String, int)");
    }

    /**
     * Crea una tabla de datos solo a partir del Map.
     * @param datos datos de la tabla
     * @throws Exception if
     */
    public void generarTablaDatos(final Map datos) throws Exception {
        log("Inicio PdfHelper.generarTablaDatos(Map)");
        generarTablaDatos(datos, "", null, "", -1);
        log("Fin PdfHelper.generarTablaDatos(Map)");
    }

    // A row value that is not a List adds no cells.
    private void generarFila(final Object loFilaDatos, final String separador, final int liNumeroElemento) {

        if (loFilaDatos instanceof List) {

            List llistDatos = (List) loFilaDatos;

            Iterator literIterator = llistDatos.iterator();

            while (literIterator.hasNext()) {

                Object loValor = literIterator.next();

                String lsValor = null;

                // Averiguar el tipo de objeto y, si es necesario, hacer el splitting
                // y coger el valor necesario

                if (loValor instanceof List) {

                    // un List dentro suyo tiene objetos que representan los
                    // valores de cada celda
                    // Mostramos el valor de
                    // la posicion liNumeroElemento

                    if (liNumeroElemento < 0) {
                        // Without an index the cell is left empty, so the row keeps one cell per
                        // value.
                        log("Se espera número de elemento de la lista a mostrar.");
                    }

                    List llistValor = (List) loValor;

                    Object[] oarr = llistValor.toArray();

                    // The index must be below the inner list's size, or the lookup throws and ends
                    // the whole table build.
                    lsValor = liNumeroElemento < 0 ? "" : oarr[liNumeroElemento].toString();

                } else if (loValor instanceof String && (separador == null || separador.equals(""))) {
                    // no habra split del array
                    // hay que añadir el contenido a una sola celda
                    lsValor = loValor.toString();
                } else if (loValor instanceof String && separador != null && !separador.equals("")) {
                    // hacemos el split

                    if (liNumeroElemento < 0) {
                        log("Se espera número de elemento del String array a mostrar.");
                    }

                    // split takes a regular expression, so separators such as "." or "|" must be
                    // escaped. Trailing empty fields are dropped, so an index that points at one
                    // of them throws.
                    String[] lstrValor = loValor.toString().split(separador);

                    // Hay que encontrar el valor de la posicion liNumeroElemento
                    lsValor = liNumeroElemento < 0 ? "" : lstrValor[liNumeroElemento];

                } else if (loValor instanceof String[]) {

                    if (liNumeroElemento < 0) {
                        log("Se espera número de elemento del String array a mostrar.");
                    }

                    String[] lstrValor = (String[]) loValor;

                    // Hay que encontrar el valor de la posicion liNumeroElemento
                    lsValor = liNumeroElemento < 0 ? "" : lstrValor[liNumeroElemento];

                } else if (loValor instanceof Double || loValor instanceof Integer || loValor instanceof Character
                        || loValor instanceof Boolean || loValor instanceof Float || loValor instanceof Long
                        || loValor instanceof Number || loValor instanceof Short) {
                    // Numbers, characters and booleans show their plain String form, with no
                    // formatting.
                    lsValor = loValor + "";
                } else {
                    log(
                            "Error - el objeto contenido en la fila no es del tipo esperado (List, String, String[]) o los datos son incoherentes.");
                    // A null element ends up in this branch and is shown as the text "null".
                    lsValor = loValor + "";
                }

                // Si el valor no esta vacio se le añade msAppend al final

                if (lsValor != null) {

                    // The suffix goes only onto non-blank values. With " %" set, the value "5"
                    // shows as "5 %" and empty cells stay empty.
                    if (!lsValor.trim().equals("")) {
                        lsValor = lsValor + msAppend;
                    }
                    Paragraph lpar = new Paragraph(lsValor, mfontFuente);
                    Cell lcell;

                    try {
                        lcell = new Cell(lpar);
                    } catch (BadElementException e) {
                        log("Error celda - " + e.getMessage());
                        lcell = new Cell(""); // celda vacia
                    }

                    lcell.setBackgroundColor(mcolorCellBgColor);
                    lcell.setBorderColor(mcolorCellBorderColor);
                    lcell.setBorderWidth(mfloatCellBorderWidth);
                    // Horizontal values of zero or above, and vertical values above zero, override
                    // the alignment. Otherwise data cells align right, key cells left and header
                    // cells center.
                    if (miCellAlignH >= 0) {
                        lcell.setHorizontalAlignment(miCellAlignH);
                    } else {
                        lcell.setHorizontalAlignment(Table.ALIGN_RIGHT);
                    }
                    if (miCellAlignV > 0) {
                        lcell.setVerticalAlignment(miCellAlignV);
                    } else {
                        lcell.setVerticalAlignment(Table.ALIGN_MIDDLE);
                    }

                    mtblTabla.addCell(lcell);
                }
            }
        } else {
            log("Error - el objeto fila no es de tipo List.");
        }
    }

    /**
     * Sets the table width.
     * @param width ancho de la tabla
     */
    public void setTableWidth(final float width) {

        // Applies to the tables built from now on.
        mfloatTableWidth = width;

    }

    /**
     * Sets the table widths.
     * @param widths anchos de las celdas
     */
    public void setTableWidths(final float[] widths) {

        mfloatTableWidths = widths;

    }

    /**
     * Sets the table cell padding spacing.
     * @param cellPadding relleno de las celdas
     * @param cellSpacing espacio entre celdas
     */
    public void setTableCellPaddingSpacing(final float cellPadding, final float cellSpacing) {
        mfloatTableCellPadding = cellPadding;
        mfloatTableCellSpacing = cellSpacing;
    }

    /**
     * Sets the cell attributes.
     * @param bgColor background de la celda
     * @param borderColor color del borde
     * @param borderWidth width del borde
     */
    public void setCellAttributes(final Color bgColor, final Color borderColor, final float borderWidth) {
        // Null colors keep the current ones, and only a positive width replaces the border width.
        // These values are read when cells are created, so set them before building a table.
        if (bgColor != null) {
            mcolorCellBgColor = bgColor;
        }
        if (borderColor != null) {
            mcolorCellBorderColor = borderColor;
        }
        if (borderWidth != 0 && borderWidth > 0) {
            mfloatCellBorderWidth = borderWidth;
        }
    }

    /**
     * Sets the cell attributes.
     * @param bgColor background de la celda as an RGB {@code int[]}
     * @param borderColor color del borde as an RGB {@code int[]}
     * @param borderWidth width del borde
     */
    public void setCellAttributes(final int[] bgColor, final int[] borderColor, final float borderWidth) {
        if (bgColor != null) {
            // Each array needs at least three entries (red, green, blue), each in 0-255. A shorter
            // array or an out-of-range value throws.
            mcolorCellBgColor = new Color(bgColor[0], bgColor[1], bgColor[2]);
        }
        if (borderColor != null) {
            mcolorCellBorderColor = new Color(borderColor[0], borderColor[1], borderColor[2]);
        }
        if (borderWidth != 0 && borderWidth > 0) {
            mfloatCellBorderWidth = borderWidth;
        }
    }

    /**
     * Sets the cell alignment.
     * @param horizontal alineacion horizontal de la celda. Disponible:</br>
     *            <ul>
     *            <li>{@link Table#ALIGN_CENTER}</li>
     *            <li>{@link Table#ALIGN_LEFT}</li>
     *            <li>{@link Table#ALIGN_RIGHT}</li>
     *            </ul>
     * @param vertical alineacion vertical de la celda. Disponible:</br>
     *            <ul>
     *            <li>{@link Table#ALIGN_TOP}</li>
     *            <li>{@link Table#ALIGN_BOTTOM}</li>
     *            <li>{@link Table#ALIGN_MIDDLE}</li>
     *            </ul>
     */
    public void setCellAlignment(final int horizontal, final int vertical) {

        // A negative horizontal value, or a vertical value of zero or below, leaves each kind of
        // cell with its own default alignment.
        miCellAlignH = horizontal;
        miCellAlignV = vertical;

    }

    /**
     * Sets the font.
     * @param fontFamily the font family
     * @param fontSize the font size
     * @param fontStyle the font style
     * @param fontColor the font color
     */
    public void setFont(final int fontFamily, final int fontSize, final int fontStyle, final Color fontColor) {

        mfontFuente = new Font(fontFamily, fontSize, fontStyle, fontColor);

    }

    /**
     * Sets the font cabecera tabla.
     * @param fontFamily the font family
     * @param fontSize the font size
     * @param fontStyle the font style
     * @param fontColor the font color
     */
    public void setFontCabeceraTabla(final int fontFamily, final int fontSize, final int fontStyle,
            final Color fontColor) {

        mfontFuenteCabeceraTabla = new Font(fontFamily, fontSize, fontStyle, fontColor);

    }

    /**
     * Sets the stringAppend al valor.
     * @param stringAppend stringAppend
     */
    public void setStringAppendAvalor(final String stringAppend) {

        msAppend = stringAppend;

    }

    /**
     * Adds the texto.
     * @param texto texto a a&ntilde;adir
     */
    public void addTexto(final String texto) {

        log("Inicio PdfHelper.addBlankLine()");

        // Null text is skipped without adding anything.
        if (texto == null) {
            log("Fin PdfHelper.addBlankLine() - el texto es NULL.");
            return;
        }

        try {
            Paragraph lphParagraph = new Paragraph(texto, mfontFuente);
            mdocDocument.add(lphParagraph);
        } catch (BadElementException e) {
            log("Error celda/tabla - " + e.getMessage());
        } catch (DocumentException e) {
            log("Error documento - " + e.getMessage());
        }

        log("Fin PdfHelper.addBlankLine()");
    }

    /**
     * Adds the blank line.
     */
    public void addBlankLine() {

        log("Inicio PdfHelper.addBlankLine()");

        try {
            // A 2-point font keeps the line feed to a small gap.
            Paragraph lphParagraph = new Paragraph("", FontFactory.getFont("Helvetica", 2));
            lphParagraph.add(new Chunk("\n"));
            mdocDocument.add(lphParagraph);
        } catch (BadElementException e) {
            log("Error celda/tabla - " + e.getMessage());
        } catch (DocumentException e) {
            log("Error documento - " + e.getMessage());
        }

        log("Fin PdfHelper.addBlankLine()");

    }

    /**
     * Adds the blank line.
     * @param num numero de l&iacute;neas en blanco
     */
    public void addBlankLine(final int num) {

        log("Inicio PdfHelper.addBlankLine()");

        try {
            // Zero or a negative num adds nothing. A document error stops the remaining lines.
            for (int i = 0; i < num; i++) {
                Paragraph lphParagraph = new Paragraph("", FontFactory.getFont("Helvetica", 2));
                lphParagraph.add(new Chunk("\n"));
                mdocDocument.add(lphParagraph);
            }
        } catch (BadElementException e) {
            log("Error celda/tabla - " + e.getMessage());
        } catch (DocumentException e) {
            log("Error documento - " + e.getMessage());
        }

        log("Fin PdfHelper.addBlankLine()");

    }

    private void log(final String msg) {

        // Only the App and Was tracers write anything. With no logger, or any other tracer type,
        // logging is silent.
        if (mtLog != null) {

            if ((mtLog instanceof logj_lj_TrazadorAppTsm)) {

                ((logj_lj_TrazadorAppTsm) mtLog).trazarMSJComentario(" # " + msg);
            } else if (((Object) mtLog instanceof logj_lj_TrazadorWasTsm)) {

                ((logj_lj_TrazadorWasTsm) (Object) mtLog).trazarMSJComentario(" # " + msg);
            }
        }
    }

    private boolean check() {
        // Only the document is tested; a missing writer is not detected.
        if (mdocDocument == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Calcula los anchos relativos de las columnas de la tabla.
     * @param liCols numero de columnas
     */
    private void crearAnchoCeldas(final int liCols) {
        // la primera columna es cuatro veces mas ancha que el resto
        mfloatTableWidths = new float[liCols];
        // The first column gets four times the width of each other column. With 3 columns each
        // share is 0.07 and the first is 0.28, a ratio of 4:1:1.
        float lfloatAnchoCelda = (4 + liCols) / 100f;
        mfloatTableWidths[0] = lfloatAnchoCelda * 4;
        for (int liIndice = 1; liIndice < mfloatTableWidths.length; liIndice++) {
            mfloatTableWidths[liIndice] = lfloatAnchoCelda;
        }
    }

    /**
     * Crea la cabecera de la tabla
     * @param lsNombreTabla nombre de la tabla
     * @param liCols numero de columnas
     * @param lstrNombresColumnas nombres de las columnas
     * @throws BadElementException if
     */
    private void crearCabeceraTabla(final String lsNombreTabla, final int liCols, final String[] lstrNombresColumnas)
            throws BadElementException {

        // The table name goes into the top-left cell, and the column names follow in the same
        // header row.
        Paragraph lpn = new Paragraph(lsNombreTabla, mfontFuenteCabeceraTabla);

        Cell lcn = new Cell(lpn);
        lcn.setVerticalAlignment(Table.ALIGN_MIDDLE);
        lcn.setHorizontalAlignment(Table.ALIGN_LEFT);

        lcn.setBackgroundColor(mcolorCellBgColor);
        lcn.setBorderColor(mcolorCellBorderColor);
        lcn.setBorderWidth(mfloatCellBorderWidth);
        if (miCellAlignH > 0) {
            lcn.setHorizontalAlignment(miCellAlignH);
        } else {
            lcn.setHorizontalAlignment(Table.ALIGN_LEFT);
        }
        if (miCellAlignV > 0) {
            lcn.setVerticalAlignment(miCellAlignV);
        } else {
            lcn.setVerticalAlignment(Table.ALIGN_MIDDLE);
        }

        mtblTabla.addCell(lcn);

        // write table header
        for (int liIndex = 1; liIndex < liCols; liIndex++) {

            // sin nombres de columnas las celdas de cabecera quedan vacias
            String columnName = lstrNombresColumnas != null ? lstrNombresColumnas[liIndex - 1] : "";

            // The index is shifted by one because column 0 holds the table name.
            Paragraph lpCabecera = new Paragraph(columnName, mfontFuenteCabeceraTabla);
            Cell lcCabecera = new Cell(lpCabecera);
            lcCabecera.setBackgroundColor(mcolorCellBgColor);
            lcCabecera.setBorderColor(mcolorCellBorderColor);
            lcCabecera.setBorderWidth(mfloatCellBorderWidth);
            if (miCellAlignH >= 0) {
                lcCabecera.setHorizontalAlignment(miCellAlignH);
            } else {
                lcCabecera.setHorizontalAlignment(Table.ALIGN_CENTER);
            }
            if (miCellAlignV > 0) {
                lcCabecera.setVerticalAlignment(miCellAlignV);
            } else {
                lcCabecera.setVerticalAlignment(Table.ALIGN_MIDDLE);
            }

            mtblTabla.addCell(lcCabecera);
        }

    }

    /**
     * Comienza una nueva pagina.
     */
    public void newPage() {

        try {
            mdocDocument.newPage();
        } catch (DocumentException e) {
            log("Error documento - " + e.getMessage());
        }

    }

}
