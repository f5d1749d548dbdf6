package com.fenmevik.informesplanif.InfTotTasasInc;

import com.lowagie.text.Cell;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.PdfWriter;
import com.fenmevik.informesplanif.helper.ReportHelper;
import com.fenmevik.reports.graphics.GeneratePdfHeader;
import com.fenmevik.reports.graphics.XYChartGenerator;
import com.services.tools.PropertiesData;
import com.services.tools.xmltools.SpicaPDFDataModule;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Builds the landscape PDF for this report: user filters first, then one block per group with a
 * header, a month table and a rate line chart.
 */
public class PdfGenInfTotTasasInc
{
    
    // <editor-fold defaultstate="collapsed" desc=" Constantes ">   
    
    /** Clave en properties de la ruta del XML de configuracion del pdf. */
    private static final String RUTA_XML_CONF = "GeneracionInformesPlanificados.xml.sentencias.informe.planif.pdf";
    /** Ancho cabecera del listado pdf. */
    private static final int PDF_HEADER_WIDTH = 98;
    /** Tamanyo letra cabecera del listado pdf. */
    private static final int PDF_HEADER_FONT_SIZE = 10;
    /** Tamanyo letra campos del listado pdf. */
    private static final int PDF_DATOS_FONT_SIZE = 7;
    
    // </editor-fold>
    
    // <editor-fold defaultstate="collapsed" desc=" Atributos ">   
    
    /** Formato de decimales en tasas. */
    private DecimalFormat mdf = new DecimalFormat("##.##");
        
    /** Ruta properties. */
    private String msRutaProperties;
      
    /** Literales de los meses para la tabla de datos. */
    private HashMap mhmMesesTab = GenInfTotTasasInc.getMapaLiteralesMesesTablaDatos();
    /** Literales de los meses para las graficas. */
    private HashMap mhmMesesGraf = GenInfTotTasasInc.getMapaLiteralesMesesGrafico();
    
    private  logj_lj_TrazadorAppTsm mtLog;
    
    // </editor-fold>
    
    /** Constructor de la clase PdfGenInfTotTasasInc. */
    public PdfGenInfTotTasasInc(logj_lj_TrazadorAppTsm ptLog)
    {
        // ptLog may be null; errors then go to System.err.
        mtLog = ptLog;        
    }
    
    /** Crea el pdf. 
     * @param psRutaProperties Ruta properties
     * @param pstitulo Titulo 
     * @param pvfiltros filtros
     * @param pentidad entidad elegida en el formulario (tme o otr) o vacio si tenia todas (solo para volcados insitu).
     * @param pvDatos Datos consulta. 
     * @param ptmMeses TreeMap con los meses a mostrar, si hay datos que acrecienta y si no se inicializa a ceros.
     * @return Indicador con el resultado (0 - correcto, 1 - error) seguido de la ruta del fichero.
     */
    public final Vector launchGeneracionInforme(String psRutaProperties, String pstitulo, Vector pvfiltros, String pentidad, Vector pvDatos, TreeMap ptmMeses)
    {
        String lsGenCorrecta = "0";
        // The result always holds two elements: status "0" or "1", then the file path.
        Vector lsvResult = new Vector();
        String lsrutaFichero = null;
        
        msRutaProperties = psRutaProperties; 
        try
        {
            PropertiesData mpd = new PropertiesData(msRutaProperties);
            lsrutaFichero = mpd.getProperty("terminales.reparacion.infdpe.totales.incidencia");
            lsrutaFichero = lsrutaFichero + getFileName(".pdf", pentidad);
            
            SpicaPDFDataModule ldmXMLHolder = SpicaPDFDataModule.getInstance
                 (mpd.getProperty(RUTA_XML_CONF));
         
            Hashtable mhtXMLPDFData = ldmXMLHolder.getOperationPDF("TOTTASASINC");
            // Any exception while building the PDF lands in the catch below. The path added there
            // may already be built, so a "1" result can still carry a non-empty path.
            generatePDF(lsrutaFichero, mpd, pentidad, mhtXMLPDFData, pstitulo, pvfiltros, pvDatos, ptmMeses);
            //OK
            lsvResult.add(lsGenCorrecta);
            if (lsrutaFichero == null)
                lsrutaFichero = "";
            lsvResult.add(lsrutaFichero);
            
            
        }
        catch(Exception exc)
        {
            if (mtLog != null)
            {
                mtLog.trazarError(exc);
            }
            else
            {
                exc.printStackTrace(System.err);
                System.err.println("SE HA PRODUCIDO UN ERROR GENERANDO EL PDF--------------->" + exc.toString());
            }
            
            lsGenCorrecta = "1";
            lsvResult.add(lsGenCorrecta);
            if (lsrutaFichero == null)
                lsrutaFichero = "";
            lsvResult.add(lsrutaFichero);
            
            
        }
        return lsvResult;
        
    } // fin method launchGeneracionInforme.
    
    /**
    * Llamada para generar el nombre del fichero.
    * @param psFileName [String] Cadena con el nombre del fichero.
    * @return [String] Cadena con el nombre del fichero.
    * @throws Exception Cualquier exception.
    */
    private String getFileName(String psFileName, String psentidad) throws Exception
    {
            String lsFileExt = null ;
            String lsReturn = "";
            Calendar lcalendar = new GregorianCalendar();
            StringBuffer lstrbuffer = new StringBuffer();

            // Only the part from the last dot is kept, so the ".pdf" argument yields exactly
            // ".pdf"; an argument without a dot gives no extension.
            if (psFileName.lastIndexOf(".") != -1)
            {
                    lsFileExt = psFileName.substring(psFileName.lastIndexOf("."), psFileName.length());
            }
            else
            {
                    lsFileExt = "";
            }

            lcalendar.get(Calendar.DAY_OF_MONTH);

            lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.YEAR)));
            // Calendar.MONTH is zero-based, so January contributes 0. No field is zero-padded, so
            // the name's length varies; for example, hour 9 and minute 5 add "95".
            lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.MONTH)));
            lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.DAY_OF_MONTH)));
            lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.HOUR_OF_DAY)));
            lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.MINUTE)));
            lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.SECOND)));
            lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.MILLISECOND)));
            // The entity is appended as given, so an empty entity adds nothing to the name.
            lstrbuffer.append(psentidad);
            lstrbuffer.append(lsFileExt);

            lsReturn = lstrbuffer.toString();

            return lsReturn;
    }


    
    /** Genera el fichero pdf. 
     * @param psRutaFichero Ruta para almacenar el fichero .pdf. 
     * @param ppd Properties.
     * @param psentidad entidad.
     * @param phtXMLPDFData hastable para definir ancho columnas y demas valores del pdf.
     * @param pstitulo nombre del listado.
     * @param psfiltros filtros elegidos por el usuario.
     * @param pvdata datos consulta.
     * @param ptmMeses treema con los meses ya con los datos que han salido de la consulta.
     * @throws Exception cualquier excepcion. 
     */     
    private void  generatePDF(String psRutaFichero, PropertiesData ppd, String psentidad, Hashtable phtXMLPDFData, String pstitulo, Vector psfiltros, Vector pvdata, TreeMap ptmMeses) throws Exception
    {
        // Rotating A4 gives landscape pages.
        Document ldocDocument = new Document(PageSize.A4.rotate());
        FileOutputStream lout = new FileOutputStream(psRutaFichero);
        try
        {
        PdfWriter mpdfwriter = PdfWriter.getInstance(ldocDocument, lout);
        String lsimageName = null;
        // A null entity throws here, and the caller reports it as "1". An entity matching neither
        // property leaves the header image name null.
        if (psentidad.equals(ppd.getProperty("spica.entity.tme")))
        {
            lsimageName = (String) phtXMLPDFData.get("HEADER_TME").toString(); 
        }
        else if(psentidad.equals(ppd.getProperty("spica.entity.otr")))
        {
            lsimageName = (String) phtXMLPDFData.get("HEADER_OTR").toString(); 
        }        
        
    
        GeneratePdfHeader mgpHeader = new GeneratePdfHeader(pstitulo, lsimageName, msRutaProperties);
        // The page event is registered before open() so the header is drawn from the first page
        // on.
        mpdfwriter.setPageEvent(mgpHeader);
        ldocDocument.open();
        generateFiltros(ldocDocument, psfiltros, mpdfwriter);
        
        // generateDataPage reads row 0 unconditionally, so it is only called with data; otherwise
        // a single centred message is written.
        if (pvdata.size() > 0)
        {
            generateDataPage(ldocDocument, pvdata, mpdfwriter,ptmMeses);
        }
        else
        {
            Paragraph lphParagraph = new Paragraph("", FontFactory.getFont(FontFactory.HELVETICA, 12, Font.NORMAL));

            lphParagraph.add(new Chunk("\n\n"));
            lphParagraph.add(new Chunk("NO SE HAN ENCONTRADO DATOS."));
            lphParagraph.add(new Chunk("\n"));

            Table ltblTable = new Table(1,1);
            ltblTable.setWidth(PDF_HEADER_WIDTH);
            ltblTable.setBorder(Cell.NO_BORDER);
            ltblTable.setAlignment(Table.ALIGN_CENTER);
            Cell lCell1 = new Cell(lphParagraph);
            lCell1.setHorizontalAlignment(Cell.ALIGN_CENTER);
            lCell1.setVerticalAlignment(Cell.ALIGN_CENTER);

            lCell1.setBorder(Cell.NO_BORDER);
            ltblTable.addCell(lCell1);
            ldocDocument.add(ltblTable);
        }
        
                //new page
        ldocDocument.newPage();

        if (ldocDocument != null)
        {
            // The document is closed before the stream so iText finishes writing the PDF into it
            // first.
            ldocDocument.close();
        }

        if (lout != null)
        {
            lout.close();
        }

        if(mpdfwriter != null)
        {
            mpdfwriter.close();
        }
        }
        finally
        {
            lout.close();
        }
        
    } // fin method generatePDF.    
    
    

    /** Genera la cabecera de Filtros.
    * (no se utiliza un objeto PdfContentByte para usar el estilo que marca PDF)
    * @param pdocument Document document. 
    * @param mvFiltros Vector con url y literal para filtros. 
    * @param ppdfwriter PdfWriter.
    * @throws Exception    Cualquier excepcion. 
    */
    private void generateFiltros(Document pdocument, Vector mvFiltros, PdfWriter ppdfwriter) throws Exception
    {
        //Crea linea en blanco para empezar con los filtros.
        generateLineaBlanco(pdocument);
        // An empty filter list writes only the leading blank line.
        int liRegistros = mvFiltros.size();
        for (int liregFiltros=0; liregFiltros<liRegistros;liregFiltros++)
        {
        
                Table mtableHeader = new Table(1);
                mtableHeader.setWidth(PDF_HEADER_WIDTH);
                mtableHeader.setBorder(Cell.NO_BORDER);
                mtableHeader.setAlignment(Table.ALIGN_LEFT);
                
                // Each filter is a Vector whose elements 0 and 1 are joined with no separator,
                // e.g. a label and its value.
                Vector lvAux = (Vector)mvFiltros.get(liregFiltros);
                StringBuffer lsbCadena = new StringBuffer().append(lvAux.get(0).toString()).append(lvAux.get(1).toString());
                Paragraph lphParagraphCab = ReportHelper.crearParafoPDF(lsbCadena.toString(), FontFactory.getFont(FontFactory.HELVETICA, PDF_HEADER_FONT_SIZE, Font.NORMAL));
                Cell cell1 = ReportHelper.crearCeldaPDF(lphParagraphCab);
                cell1.setHorizontalAlignment(Cell.ALIGN_LEFT);
                cell1.setBorder(Cell.NO_BORDER);
                mtableHeader.addCell(cell1);
                
                // If the table would not fit with 30 units to spare, a new page and a blank line
                // come first so the table does not start at the top edge. The same rule is applied
                // before every table in this class.
                if (!ppdfwriter.fitsPage(mtableHeader, 30))
                {
                    pdocument.newPage();
                    generateLineaBlanco(pdocument);
                }
               
                pdocument.add(mtableHeader);

        }
    } // fin method generateFiltros.
    
    
    
    /** 
    * Genera la seccion del pdf que contendra los datos .
    * @param pdocDocument Document.
    * @param pvData Vector con los datos para las columnas. id_ind, nombre_dpe, nombre_elemento
    * @param ppdfwriter PdfWriter.
    * @param ptmMeses Treemap con meses solo con los datos que han salido de despues de la consulta. 
    * @throws Exception cualquier excepcion. 
    */
    private void generateDataPage(Document pdocDocument, Vector pvData, PdfWriter ppdfwriter, TreeMap ptmMeses) throws Exception
    {
        //new page
        pdocDocument.newPage();
        //Crea linea en blanco para empezar con los datos.
        generateLineaBlanco(pdocDocument);
        
        int liRegistros = pvData.size();
        
        //inicializamos el control, para ir mirando en la coleccion.
        int k=0;
        boolean bendData = false;
        
        while (!bendData)
        {
            StringBuffer lsbcontrol = new StringBuffer();
            StringBuffer lsbcontrolAnt = null;
        
            //El elemento sera el lsbcontrol, para ir comparando entre registros, si es distinto saltamos de vector de meses
            Vector lvaux = (Vector) pvData.get(k);
            StringBuffer lsbOrgDep = new StringBuffer();
            lsbOrgDep.append((String)lvaux.get(0)); 
            lsbOrgDep.append("/");
            lsbOrgDep.append((String)lvaux.get(1));
            StringBuffer lsbelemento = new StringBuffer((String) lvaux.get(2));
            int lianio = ((BigDecimal) lvaux.get(3)).intValue(); //año
            // The group's year is kept apart because lianio is overwritten in the inner loop with
            // the next row's year; the table header and the chart filter must use lianiosb, the
            // year shared by every row in this group.
            int lianiosb = ((BigDecimal) lvaux.get(3)).intValue(); //año

            lsbcontrol.append(lsbOrgDep);
            lsbcontrol.append(lsbelemento);
            lsbcontrol.append(lianio);

            
            Cell lcell = new Cell();
            
            //Crea tabla.
             Table mtableHeader = new Table(1);
             mtableHeader.setAlignment(Table.ALIGN_LEFT);
             // This header table takes 28 percent of the page width.
             mtableHeader.setWidth(28);
             mtableHeader.setSpacing(2);
             
            String lsorg = lsbOrgDep.toString();
            // A department of a single space leaves "ORG/ "; the trailing "/ " is cut so only
            // "ORG" is shown.
            if (lsorg.endsWith("/ "))
            {
                lsorg = lsorg.substring(0, lsorg.length()-2);
            }
          
            Paragraph phParagraphCab = ReportHelper.crearParafoPDF(lsorg, FontFactory.getFont(FontFactory.HELVETICA, PDF_DATOS_FONT_SIZE, Font.NORMAL));
            lcell= ReportHelper.crearCeldaPDF(phParagraphCab);
            lcell.setHorizontalAlignment(Cell.ALIGN_LEFT);
            lcell.setVerticalAlignment(Cell.ALIGN_MIDDLE);
            mtableHeader.addCell(lcell);
            
            phParagraphCab = ReportHelper.crearParafoPDF(lsbelemento.toString(), FontFactory.getFont(FontFactory.HELVETICA, PDF_DATOS_FONT_SIZE, Font.BOLD));
            String lsNomElemAct = lsbelemento.toString();
            lcell= ReportHelper.crearCeldaPDF(phParagraphCab);
            lcell.setHorizontalAlignment(Cell.ALIGN_LEFT);
            lcell.setVerticalAlignment(Cell.ALIGN_MIDDLE);
            mtableHeader.addCell(lcell);
            
            if (!ppdfwriter.fitsPage(mtableHeader, 30))
            {
                pdocDocument.newPage();
                generateLineaBlanco(pdocDocument);
            }
            
            pdocDocument.add(mtableHeader);

            
            /*Datos del items de esta esta cabecera, de la consulta, organismo, elemento, son los que se plasmaran en la grafica y tabla
            la varibale siempre se resetea*/
            Vector lvdatGraf = new Vector();
            
                //Vector para ir almacenando con un vector por cada registro mes, total y tasa
         
                Vector lvdatGrafCol = new Vector();
                lsbcontrolAnt = new StringBuffer(lsbcontrol.toString());
                
                //Generamos el vector con los items por organismo etc ..., todos los que tengan el mismo id.
                //fijamos la entrada al while
                while (lsbcontrol.toString().equals(lsbcontrolAnt.toString()) && bendData==false )
                {
                     lvdatGrafCol = new Vector();
                     lvdatGrafCol.add(lvaux.get(4));
                     lvdatGrafCol.add((BigDecimal)lvaux.get(5)); 
                     lvdatGrafCol.add((BigDecimal)lvaux.get(6));
                                        
                     lvdatGraf.add(lvdatGrafCol);         
                
                     //Actualizamos valor.
                     lsbcontrolAnt = new StringBuffer(lsbcontrol.toString());
                    
                     // When a row remains, lvaux and lsbcontrol advance to it. If its key differs,
                     // the loop ends, and the outer loop rereads that row through k as the first
                     // row of the next group.
                     if (k< liRegistros-1)
                     {
                        k++;
                        lvaux = (Vector) pvData.get(k);
                        lsbOrgDep = new StringBuffer();
                        lsbOrgDep.append((String)lvaux.get(0)); 
                        lsbOrgDep.append("/");
                        lsbOrgDep.append((String)lvaux.get(1));
                        lsbelemento = new StringBuffer((String) lvaux.get(2));
                        lianio = ((BigDecimal) lvaux.get(3)).intValue(); //año
                        lsbcontrol = new StringBuffer();
                        lsbcontrol.append(lsbOrgDep);
                        lsbcontrol.append(lsbelemento);
                        lsbcontrol.append(lianio);                       
                     }
                     else
                     {
                      // The last row has been consumed, so both loops stop after this group is
                      // drawn.
                      bendData=true;  
                     }                    
                }
            
            
            //TABLA.-                
                Table mtableDat = new Table(lvdatGraf.size()+1 , 3);
                mtableDat.setAlignment(Table.ALIGN_LEFT);
                mtableDat.setSpacing(1);
                // The header shows the group's year, e.g. "MESES (" + year + ")".
                StringBuffer lsbmeses = new StringBuffer().append("MESES (").append(lianiosb).append(")");
                //primera columna mes
                Paragraph lphParagraphDat = ReportHelper.crearParafoPDF(lsbmeses.toString(), FontFactory.getFont(FontFactory.HELVETICA, PDF_DATOS_FONT_SIZE, Font.BOLD));
                Cell lcellDat= ReportHelper.crearCeldaPDF(lphParagraphDat);
                lcellDat.setHorizontalAlignment(Cell.ALIGN_LEFT);
                lcellDat.setVerticalAlignment(Cell.ALIGN_MIDDLE);
                mtableDat.addCell(lcellDat, 0, 0);
                
                lphParagraphDat = ReportHelper.crearParafoPDF("totales averías", FontFactory.getFont(FontFactory.HELVETICA, PDF_DATOS_FONT_SIZE, Font.NORMAL));
                lcellDat= ReportHelper.crearCeldaPDF(lphParagraphDat);
                lcellDat.setHorizontalAlignment(Cell.ALIGN_LEFT);
                lcellDat.setVerticalAlignment(Cell.ALIGN_MIDDLE);
                mtableDat.addCell(lcellDat, 1, 0);
                
                lphParagraphDat = ReportHelper.crearParafoPDF("tasa de averías", FontFactory.getFont(FontFactory.HELVETICA, PDF_DATOS_FONT_SIZE, Font.NORMAL));
                lcellDat= ReportHelper.crearCeldaPDF(lphParagraphDat);
                lcellDat.setHorizontalAlignment(Cell.ALIGN_LEFT);
                lcellDat.setVerticalAlignment(Cell.ALIGN_MIDDLE);
                mtableDat.addCell(lcellDat, 2, 0);
                
                for (int i=0; i<lvdatGraf.size(); i++)
                {
                    Vector lvdatAux = (Vector)lvdatGraf.get(i);
                    Integer limes = new Integer(((BigDecimal)lvdatAux.get(0)).intValue());
                    // mhmMesesTab is keyed by the Integer month from column 4.
                    String lsaux = (String)mhmMesesTab.get(limes);
                    
                    lphParagraphDat = ReportHelper.crearParafoPDF(lsaux, FontFactory.getFont(FontFactory.HELVETICA, PDF_DATOS_FONT_SIZE, Font.BOLD));
                    lcellDat= ReportHelper.crearCeldaPDF(lphParagraphDat);
                    lcellDat.setHorizontalAlignment(Cell.ALIGN_CENTER);
                    lcellDat.setVerticalAlignment(Cell.ALIGN_MIDDLE);
                    mtableDat.addCell(lcellDat, 0, i+1);
                    
                    // "##.##" keeps at most two decimals and drops trailing zeros: 3.456 becomes
                    // "3.46", and 5 becomes "5".
                    lsaux = mdf.format((BigDecimal)lvdatAux.get(1));
                    lphParagraphDat = ReportHelper.crearParafoPDF(lsaux, FontFactory.getFont(FontFactory.HELVETICA, PDF_DATOS_FONT_SIZE, Font.NORMAL));
                    lcellDat= ReportHelper.crearCeldaPDF(lphParagraphDat);
                    lcellDat.setHorizontalAlignment(Cell.ALIGN_RIGHT);
                    lcellDat.setVerticalAlignment(Cell.ALIGN_MIDDLE);
                    mtableDat.addCell(lcellDat, 1, i+1);
                    
                    StringBuffer lsbaux = new StringBuffer();
                    BigDecimal lbgLvdatAux2 = null;
                    // A null rate is shown as 0%, and the chart below treats it the same way.
                    if (lvdatAux.get(2) == null)
                    {
                        lbgLvdatAux2 = new BigDecimal(0); 
                    }
                    else
                    {
                        lbgLvdatAux2 = (BigDecimal)lvdatAux.get(2); 
                    }
                    lsbaux.append(mdf.format(lbgLvdatAux2));
                    
                    lsbaux.append("%");
                    lphParagraphDat = ReportHelper.crearParafoPDF(lsbaux.toString(), FontFactory.getFont(FontFactory.HELVETICA, PDF_DATOS_FONT_SIZE, Font.NORMAL));
                    lcellDat= ReportHelper.crearCeldaPDF(lphParagraphDat);
                    lcellDat.setHorizontalAlignment(Cell.ALIGN_RIGHT);
                    lcellDat.setVerticalAlignment(Cell.ALIGN_MIDDLE);
                    mtableDat.addCell(lcellDat, 2, i+1);
                    
                }
                
                if (!ppdfwriter.fitsPage(mtableDat, 30))
                {
                    pdocDocument.newPage();
                    generateLineaBlanco(pdocDocument);
                }
            
                pdocDocument.add(mtableDat);
                
                
                //****GRAFIGA _---****
                Vector lvEtiqMeses = new Vector();
                Vector lvPorcentaje= new Vector();
                Vector lvTasas = new Vector();
            
                //ACTUALIZA PREVIA PARA LA GRAFICA **INICIALIZAR MAPA GRAFICA
                inicializarMapa(ptmMeses);
                    
                    
                //ptmMeses incializado con los meses que se deben de mostrar en la grafica. 
                //Y sustituir el valor.
                for (int i=0; i<lvdatGraf.size(); i++)
                { 
                   Vector lvdatAux = (Vector)lvdatGraf.get(i);
                   Integer limes = new Integer(((BigDecimal)lvdatAux.get(0)).intValue());
                   String lskey = getFechaParam(limes.intValue(),lianiosb); 
                   // This replaces the zeroed vector with the query row, or adds the key if it was
                   // missing, so every month of this group appears in the chart.
                   ptmMeses.put(lskey,(Vector)lvdatAux);
                }
               //ACTUALIZADO EL TREEMAP LO MANDO A PINTAR, USANDO LOS VALORES PARA LAS LINEAS EN LA GRAFICA,
                Set lsetmeses = ptmMeses.keySet();
                Iterator litmeses = lsetmeses.iterator();
                    
                while (litmeses.hasNext())
                {
                    String lskeytm  = (String)litmeses.next();
                    //buscamos el elemento del año al que pertenece, porque si el año es el mismo lo mostramos si no no.
                    if (lskeytm.startsWith(String.valueOf(lianiosb)))
                    {
                        Vector lvdatAux = (Vector)ptmMeses.get(lskeytm);
                        Integer limes = new Integer(((BigDecimal)lvdatAux.get(0)).intValue());
                        String lsaux = (String)mhmMesesGraf.get(limes);
                                
                        lvEtiqMeses.add(lsaux);
                                
                                // meses elementos
                        BigDecimal lbgLvdatAux2 = null;
                        if (lvdatAux.get(2) == null)
                        {
                            lbgLvdatAux2 = new BigDecimal(0); 
                        }
                        else
                        {
                            lbgLvdatAux2 = (BigDecimal)lvdatAux.get(2); 
                        }
             
                        lvTasas.add(lbgLvdatAux2);
                    }
                }
                Vector lvNomSerie = new Vector();
                 
                lvNomSerie.add(lsNomElemAct);
                // The chart has one series, this group's rates, named after the group's element.
                lvPorcentaje.add(lvTasas);
                
                
                // generate the XYChart
                XYChartGenerator limGrafic = new XYChartGenerator( lvPorcentaje );
                NumberFormat lnf = NumberFormat.getInstance();
                lnf.setMinimumFractionDigits(0);
                lnf.setMaximumFractionDigits(1);
                lnf.setMaximumIntegerDigits(1);

                limGrafic.setFormatter(lnf);

                limGrafic.setTitle("");
                limGrafic.setLineNames(lvNomSerie);

                limGrafic.setXAxisNames(lvEtiqMeses);
                limGrafic.setVerticalCategoryLabels(true);

                limGrafic.setXLabel("Meses"); 
                limGrafic.setYLabel("Tasas");
                limGrafic.showLineLegends(true);
                limGrafic.setPlotLabelsVisible(true);
                limGrafic.setYRange(0);
        
     

                //Generar la imagen, si la tabla cae de la pagina, creo una nueva pagina,genero una nueva linea de espacio,
                //luego la imagen.
                Image lImage = limGrafic.generateImageForPDF(400,180,2,4);
                // The empty side cells keep the image in the centred middle column.
                Table ltblTabla = new Table( 3 );
                ltblTabla.setBorder(Cell.NO_BORDER);
                ltblTabla.setWidth(100f);
                Cell lcell1 = new Cell( "" );
                lcell1.setBorder(Cell.NO_BORDER);
                ltblTabla.addCell(lcell1);
                Cell lcell2 = new Cell( lImage );
                lcell2.setBorder(Cell.NO_BORDER);
                lcell2.setHorizontalAlignment(Cell.ALIGN_CENTER);
                ltblTabla.setAlignment(Table.ALIGN_MIDDLE);
                // This second alignment call replaces the one above it.
                ltblTabla.setAlignment(Table.ALIGN_CENTER);
                ltblTabla.addCell( lcell2 );
                Cell lcell3 = new Cell( "" );
                lcell3.setBorder(Cell.NO_BORDER);
                ltblTabla.addCell(lcell3);

                if (!ppdfwriter.fitsPage(ltblTabla, 30))
                {
                    pdocDocument.newPage();
                    generateLineaBlanco(pdocDocument);
                }
                
                pdocDocument.add(ltblTabla);
               
                // A blank line separates this group from the next.
                generateLineaBlanco(pdocDocument);          
                
         
        }//Fin del recorrido de filas.
        
        
        
    } // fin method generateDataPage.
    

    
    /** Genera una linea en blanco.
    *  @param pdocument documento.
    *  @throws Exception cualquier excepcion.
    */
    private void generateLineaBlanco(Document pdocument) throws Exception
    {
        Table sepTable = new Table(1);
        sepTable.setBorder(Cell.NO_BORDER);
        Cell sepCell = new Cell();
        sepCell.setBorder(Cell.NO_BORDER);
        sepTable.addCell(sepCell);
        pdocument.add(sepTable);
        
    } // fin method generateLineaBlanco.
    
    
    
    /** Obtiene la clave de busqueda (yyyyMM) para un mes y un año.
     * @param piMes número del mes.
     * @param piAnio número del año.
     * @return String con la cadena con el formato de las clave de busqueda (yyyyMM). 
     */
    private String getFechaParam(int piMes, int piAnio)
    {
        String lsfecha = null;
        
        //Formato de la clave de busqueda.
        SimpleDateFormat lsdf = new SimpleDateFormat("yyyyMM");
                        
        try
        {
            Calendar lscal = Calendar.getInstance();
            lscal.set(Calendar.YEAR,piAnio);
            //Primer dia del mes para que el mes no se desplace en meses mas cortos.
            lscal.set(Calendar.DAY_OF_MONTH,1);
            // Calendar.MONTH counts from 0, hence piMes-1. The calendar is lenient, so 13 rolls
            // into January of the next year and 0 into December of the previous one.
            lscal.set(Calendar.MONTH,piMes-1);
                    
            lsfecha = lsdf.format(lscal.getTime());
        }
        catch (Exception e)
        {
            if (mtLog != null)
            {
                mtLog.trazarError(e);
            }
            else
            {
                e.printStackTrace(System.err);
            }
        }
        
        // This is null only if building the date threw; the error is logged, not rethrown.
        return lsfecha;
        
    }
    
    
    
       
    /**
     * Inicializar mapa
     * @param ptmMeses TreeMap con meses y vector de valores: mes, total y tasa a cero.
     */
    private void inicializarMapa(TreeMap ptmMeses) 
    {
     BigDecimal lbd = new BigDecimal(0);   
     Set lsetmeses = ptmMeses.keySet();
        Iterator litmeses = lsetmeses.iterator();
          
        while (litmeses.hasNext())
        {
           String lskey  = (String)litmeses.next();
           // Keys must be yyyyMM: the part from index 4 is the month, so "03" becomes 3. A shorter
           // or non-numeric key throws, and the caller reports status "1".
           String lsmes= lskey.substring(4);
           BigDecimal lsbmes = new BigDecimal(lsmes);
                            
             Vector lvvalor = new Vector();
             lvvalor.add(lsbmes);
             // One BigDecimal instance is shared by every vector; BigDecimal is immutable, so that
             // is harmless.
             lvvalor.add(lbd);
             lvvalor.add(lbd);
        
             // Only values of existing keys are replaced, which is not a structural change, so the
             // keySet iterator stays valid.
             ptmMeses.put(lskey , lvvalor);
        }
      
    }
    
    
    
    
}
