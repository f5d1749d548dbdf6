package com.fenmevik.informesplanif;

import com.jrefinery.chart.ChartUtilities;
import com.fenmevik.Utils;
import com.fenmevik.reports.graphics.XYChartGenerator;
import com.services.tools.PropertiesData;
import com.services.tools.xmltools.SpicaPDFDataModule;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.Vector;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.hssf.usermodel.HSSFPicture;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.CellRangeAddress;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.util.IOUtils;

public class XLSGeneratorResumenAnual {

    /** Variable trazador**/
    private logj_lj_TrazadorAppTsm mltLog = null;

    /** Properties de la aplicacion */
    private PropertiesData mpd = null;

    /** Ruta del fichero properties */
    private String msRutaProperties = null;

    /** Ruta del fichero a generar */
    private String msRutaFichero=null;

    private HSSFFont font;
    private HSSFFont ftextoGrande;
    private HSSFFont ftexto;

    private HSSFCellStyle styleColorNaranja;
    private HSSFCellStyle styleCabeceraOrgs;
    private HSSFCellStyle styleDatos;
    private HSSFCellStyle styleYear;
    private HSSFCellStyle stylePrevision;
    private HSSFCellStyle styleRowTotal;
    private HSSFCellStyle styleColorRojo;
    private HSSFCellStyle styleColorAzul;
    private HSSFCellStyle styleColorAzulTotal;
    private HSSFCellStyle styleColorTurquesa;
    private HSSFCellStyle csCabeceraMinisterio;
    private HSSFCellStyle csCabecera;
    private HSSFCellStyle csCabeceraGris;

    /** Tipo del equipo de la incidencia (TERMINALES o ACCESORIOS) */
    private String msTipoEquipo;

    /** Vector con los meses del año*/
    private Vector mvMeses;

    /** String con el mes */
    private String msMes;
    /** String con el año */
    private String msAnio;
    /** String con la entidad */
    private String msEntidad;

    /** Hash con los datos a informar en el Informe */
    private Hashtable mhtXMLPDFData;

    /** String con el nombre de la imagen */
    private String msImageName;

    // Valores para la paginacion!
    private int indPrimerElem;
    private int indUltimoElem;
    private int iNumPintoTerminales;
    private int iNumFila;
    private double [][]dSumaTotal;
    private DecimalFormat mobjDecimal;
    private String msFormatoTasas;
    private boolean bandera = false;
    private HSSFPatriarch patriarch;
    private int numColIni=0;
    private int numColFin=6;
    private int maxColum=24;
    private int tamCabecera;
    private Vector vTotalIncAnno=new Vector();
 
    
    private HSSFWorkbook workbook;
    private HSSFSheet sheet;
    private HSSFCell cell;
    private HSSFRow row;

    // Estructuras de datos con la información para el listado
    private TreeMap treeRANumIncidencias;
    private TreeMap treeRANumAverias;
    
    private Hashtable mhtRATasas;
    private Vector miTasasTotal;
    private Vector miTasasTotalAñoOrgs;
    private Vector mvCodAnnos=new Vector();
    private int iNumAnnos=0;
    private int iNumElementos=0;
    private int iNumOrgs=0;
    private int [] datosPrevision;
    private int [][]sumaTotal;

    public XLSGeneratorResumenAnual (String psRuta,String psFecha, String psEntidad,String psTipoEquipo,
                                   EquiposData pincEquiposData,TreeMap treeRANumIncidencias ,TreeMap treeRANumAverias, 
                                   Hashtable mhtRATasas, Vector lvCodElementos, Vector vCodAnnos, 
                                   Hashtable phtNumTerminales, Hashtable phtNumTerminalesDep, 
                                   Vector vTasasTotal, Vector vTasasTotalAñoOrgs,
                                   logj_lj_TrazadorAppTsm ltLog, Vector lvOrgDep, Vector pvOrgDepPDF ) throws Exception{

        mltLog = ltLog;

        msRutaProperties = psRuta;

        // Se carga el fichero properties
        mpd = new PropertiesData(msRutaProperties);
        
        msEntidad = psEntidad;

        mvMeses = Utils.setNamesMonth();
        msMes = psFecha.substring(psFecha.indexOf("/") + 1,5);
        msMes = Utils.getNameMonth(msMes,mvMeses);

        msAnio = psFecha.substring(psFecha.indexOf("/") + 4,10);

        /* Estructuras de datos*/
        this.treeRANumIncidencias = treeRANumIncidencias;
        this.treeRANumAverias = treeRANumAverias;
        this.mhtRATasas = mhtRATasas;
        this.mvCodAnnos = vCodAnnos;
        this.miTasasTotal = vTasasTotal;
        this.miTasasTotalAñoOrgs = vTasasTotalAñoOrgs;
        // Se carga de properties los datos para el informe en PDF
        SpicaPDFDataModule ldmXMLHolder = SpicaPDFDataModule.getInstance(mpd.getProperty("GeneracionInformesPlanificados.xml.sentencias.informe.planif.pdf"));
        this.mhtXMLPDFData = ldmXMLHolder.getOperationPDF("RESUMENANUAL");

        // TIPO DE EQUIPO
        if (psTipoEquipo.equals(mpd.getProperty("spica.tipo.equipo.terminal"))|| psTipoEquipo.equals(mpd.getProperty("spica.tipo.equipo.ampcobertura")) || psTipoEquipo.equals(mpd.getProperty("spica.tipo.equipo.lte"))) {                    
            this.msTipoEquipo = mhtXMLPDFData.get("TIPO_TERMINAL").toString();
            
        }else if (psTipoEquipo.equals(mpd.getProperty("spica.tipo.equipo.accesorio"))) {
            this.msTipoEquipo = mhtXMLPDFData.get("TIPO_ACCESORIO").toString();
            
        }

        // Imagen de cabecera segun la entidad
        if (this.msEntidad.equals(mpd.getProperty("spica.entity.tme"))) {
            this.msImageName = mhtXMLPDFData.get("HEADER_TME").toString();
            
        }else if (this.msEntidad.equals(mpd.getProperty("spica.entity.otr"))) {
            this.msImageName = mhtXMLPDFData.get("HEADER_OTR").toString();
        }
        
        this.msFormatoTasas = mpd.getProperty("spica.formato.decimales.tasas");
        this.mobjDecimal = new DecimalFormat (msFormatoTasas);
        this.mobjDecimal.setMinimumFractionDigits(1);
        this.mobjDecimal.setMinimumIntegerDigits(1);
        
        
    }

    /***********************************************************************/
    /*                 Generación del fichero excel                       */
    /**
      * @param msRutaFichero ruta del fichero Excel a generar
      */
    private void writeExcel (String msRutaFichero) throws Exception{
        
        mltLog.trazarMSJComentario ("Se comienza a escribir el fichero Excel");
        try {
            workbook = new HSSFWorkbook();
            sheet = workbook.createSheet("Hoja 1");
            sheet = workbook.getSheetAt(0);

            for(int i = 0; i < 30; i++) {
                sheet.setColumnWidth(i, 2000);
            }

            mltLog.trazarMSJComentario ("Se cargan los estilos");
            cargaEstilos();

            // ############## INCIDENCIAS #########################
            if(!treeRANumIncidencias.isEmpty()) {

                Object[] claves = treeRANumIncidencias.keySet().toArray();
                TreeMap annos = new TreeMap();
                TreeMap fabs = new TreeMap();
                TreeMap orgs = new TreeMap();

                mltLog.trazarMSJComentario ("Se leen los datos");
                for (int i = 0; i < claves.length; i++) {
                    String clave = claves[i]+"";
                    String[] arr = clave.split("@");
                    String anno = arr[0];
                    String codFab = arr[1];
                    String codOrg = arr[2];

                    if (!annos.containsKey(anno)) {
                        annos.put(anno,anno);
                    }
                    if (!fabs.containsKey(codFab)) {
                        fabs.put(codFab,codFab.split("&&")[0]);
                    }
                    if (!orgs.containsKey(codOrg)) {
                        orgs.put(codOrg,codOrg.split("&&")[1]);
                    }
                }

                /* Contenido de la hoja Incidencias*/
                this.iNumAnnos = annos.size();
                this.iNumElementos = fabs.size();
                this.iNumOrgs = orgs.size();

                // Dependiendo del numero de Orgs hay que hacer paginacion diferente
                if (this.iNumOrgs == 4) {
                    this.iNumPintoTerminales = 4; // Numero de terminales que se mostraran por tabla
                }else if(this.iNumOrgs == 3){
                    this.iNumPintoTerminales = 5; // Numero de terminales que se mostraran por tabla
                }else if(this.iNumOrgs == 2){
                    this.iNumPintoTerminales = 7; // Numero de terminales que se mostraran por tabla
                }else if(this.iNumOrgs == 1){
                    this.iNumPintoTerminales = 11; // Numero de terminales que se mostraran por tabla
                }else{
                    this.iNumPintoTerminales = 3; // Numero de terminales que se mostraran por tabla
                }

                // Dependiendo del numero de Elementos con el que se cuenta, y para pintar la cabecera
                if (this.iNumElementos < this.iNumPintoTerminales) {
                    this.tamCabecera = this.iNumElementos*(iNumOrgs+1)+ 2;
                }else{
                    this.tamCabecera = this.iNumPintoTerminales*(iNumOrgs+1)+ 2;
                }
                
                this.patriarch = sheet.createDrawingPatriarch();

                // Se pinta la cabecera
                dibujarCabecera();
                

                // Se pinta la tabla Incidencias
                getTablaNumIncidencias(annos,fabs,orgs);

                // ############## AVERIAS #########################
                if(!treeRANumAverias.isEmpty()) {

                    claves = treeRANumAverias.keySet().toArray();
                    annos = new TreeMap();
                    fabs = new TreeMap();
                    orgs = new TreeMap();

                    for (int i = 0; i < claves.length; i++) {
                        String clave = claves[i]+"";
                        String[] arr2 = clave.split("@");
                        String anno = arr2[0];
                        String codFab = arr2[1];
                        String codOrg = arr2[2];

                        if (!annos.containsKey(anno)) {
                            annos.put(anno,anno);
                        }
                        if (!fabs.containsKey(codFab)) {
                            fabs.put(codFab,codFab.split("&&")[0]);
                        }
                        if (!orgs.containsKey(codOrg)) {
                            orgs.put(codOrg,codOrg.split("&&")[1]);
                        }
                    }
                                
                    mltLog.trazarMSJComentario ("Se genera la tabla de tasa de averías");
                    // Se pinta la tabla Tasas de averias y las graficas de tasas de averias 
                    getTablaTasaAverias(annos,fabs,orgs);
                    mltLog.trazarMSJComentario ("Se genera las graficas de tasa de averías");
                    getGraficasTasasAverias();

                }

            }
            FileOutputStream fileOut = new FileOutputStream(msRutaFichero);

            mltLog.trazarMSJComentario ("Ruta fichero: "+msRutaFichero);

            workbook.write(fileOut);
            fileOut.close();

        }catch(Exception e) {
            mltLog.trazarMSJComentario ("Exception: "+e.getMessage());
            e.getStackTrace();
            throw new Exception(e.getMessage());
        }
    }
    
    
    /***********************************************************************/
    /*                 Generación de la cabecera                           */
    private void dibujarCabecera() {        

        try {
            // CABECERA
            HSSFCellStyle csCabeceraImagen = workbook.createCellStyle();
            HSSFFont fCabeceraImagen = workbook.createFont();
            fCabeceraImagen.setFontHeightInPoints((short)10);
            fCabeceraImagen.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
            csCabeceraImagen.setBorderBottom(HSSFCellStyle.BORDER_MEDIUM);
            csCabeceraImagen.setBorderTop(HSSFCellStyle.BORDER_MEDIUM);
            csCabeceraImagen.setBorderLeft(HSSFCellStyle.BORDER_MEDIUM);
            csCabeceraImagen.setBorderRight(HSSFCellStyle.BORDER_MEDIUM);
            csCabeceraImagen.setAlignment(HSSFCellStyle.ALIGN_CENTER_SELECTION);
            csCabeceraImagen.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
            csCabeceraImagen.setFont(fCabeceraImagen);

            int inicio,fin,i;

            sheet.createRow(4);

            this.row = sheet.getRow(4);

            try {
                inicio = 1;
                fin = 3;
                CellRangeAddress region = new CellRangeAddress(4,6,inicio, fin);
                sheet.addMergedRegion(region);

                // estilo combinado para imagen
                for(i = inicio; i <= fin; i++) {
                    this.cell = this.row.createCell(i);
                    this.cell.setCellType(HSSFCell.CELL_TYPE_STRING);
                    this.cell.setCellStyle(csCabeceraImagen);
                    this.cell.setCellValue(false);
                }

                // Se muestra la imagen en la Celda
                String rutaImagen = mpd.getProperty("spica.pdf.LogoPath")+msImageName;

                System.out.println("Imagen a mostrar: "+rutaImagen);

                InputStream is = new FileInputStream(rutaImagen);
                byte[] bytes = IOUtils.toByteArray(is);            

                int pictureIdx = workbook.addPicture(bytes, HSSFWorkbook.PICTURE_TYPE_JPEG);
                is.close();

                // Se crea el ancla del objeto HSSFClientAnchor(int dx1, int dy1, int dx2, int dy2, short col1, int row1, short col2, int row2)
                HSSFClientAnchor anchor = new HSSFClientAnchor(30,40,0,0,(short)1,4,(short)3,6);
                
                anchor.setAnchorType(0);
                patriarch.createPicture(anchor, pictureIdx);
                
            } catch (Exception e) {
                System.out.println("Error al pintar la cabecera");
                e.printStackTrace();
            }

            this.row = sheet.getRow(4);
            // Título Informe
            inicio = 4;
            fin = tamCabecera-3;
                        
            CellRangeAddress region = new CellRangeAddress(4,4,inicio, fin);
            sheet.addMergedRegion(region);

            for(i = inicio; i <= fin; i++) {
                prepareCell(this.row, i, HSSFCell.CELL_TYPE_STRING, csCabeceraImagen);
            }

            this.createCell(this.row, 4, "Título", csCabeceraImagen);

            sheet.createRow(5);
            sheet.createRow(6);
            this.row = sheet.getRow(5);

            region = new CellRangeAddress(5,6,inicio, fin);
            sheet.addMergedRegion(region);

            for(i = inicio; i <= fin; i++) {
                prepareCell(this.row, i, HSSFCell.CELL_TYPE_STRING, csCabeceraImagen);
            }

            this.createCell(this.row, 4, "Informe Resumen Anual", csCabeceraImagen);

            // Título fecha
            this.row = sheet.getRow(4);
            inicio = fin+1;
            fin+=3;

            region = new CellRangeAddress(4,4,inicio, fin);
            sheet.addMergedRegion(region);

            for(i = inicio; i <= fin; i++) {
                prepareCell(this.row, i, HSSFCell.CELL_TYPE_STRING, csCabeceraImagen);
            }

            this.createCell(this.row, inicio, "Fecha", csCabeceraImagen);

            this.row = sheet.getRow(5);

            region = new CellRangeAddress(5,6,inicio, fin);
            sheet.addMergedRegion(region);

            for(i = inicio; i <= fin; i++) {
                prepareCell(this.row, i, HSSFCell.CELL_TYPE_STRING, csCabeceraImagen);
            }

            this.createCell(this.row, inicio, getFormattedDate("dd/MM/yyyy"), csCabeceraImagen);

            sheet.createRow(6);
            this.row = sheet.getRow(6);
            inicio = 1;
            fin = 3;

            for(i = inicio; i <= fin; i++) {
                prepareCell(this.row, i, HSSFCell.CELL_TYPE_STRING, csCabeceraImagen);
            }

            inicio = 4;
            fin = (short) (tamCabecera - 3);

            for(i = inicio; i <= fin; i++) {
                prepareCell(this.row, i, HSSFCell.CELL_TYPE_STRING, csCabeceraImagen);
            }

            inicio = (short)(fin+1);
            fin = (short)(fin + 3);

            for(i = inicio; i <= fin; i++) {
                prepareCell(this.row, i, HSSFCell.CELL_TYPE_STRING, csCabeceraImagen);
            }

        }catch(Throwable e) {
            System.out.println("Error al generar la cabecera");
            e.printStackTrace();
        }
    }
    

    /***********************************************************************/
    /*                 Generación de la tabla de Incidencias               */
    /* @param annos, fabs, orgs: TreeMap con los años, elementos y organizaciones */
    private void getTablaNumIncidencias(TreeMap annos, TreeMap fabs, TreeMap orgs) throws Exception{

        mltLog.trazarMSJComentario ("Informe Resumen Anual -> Inicio getTablaNumIncidencias ");
        // Recargamos el contenido del Hashtable de Propiedades
        SpicaPDFDataModule ldmXMLHolder = SpicaPDFDataModule.getInstance(mpd.getProperty("GeneracionInformesPlanificados.xml.sentencias.informe.planif.pdf"));
        this.mhtXMLPDFData = ldmXMLHolder.getOperationPDF("RESUMENANUAL");
        String cadena;
        int inicio = 0, fin=0;

        fin = tamCabecera+1;
        // Titulo tabla, se escribe en la Columna 0
        CellRangeAddress region = new CellRangeAddress(10,10,inicio, fin);
        sheet.addMergedRegion(region);
        sheet.createRow(10);

        this.row = sheet.getRow(10);

        for(int i = inicio; i <= fin; i++) {
            prepareCell(this.row, i, HSSFCell.CELL_TYPE_STRING, styleColorNaranja);
        }
        
        cadena = "NÚMERO DE INCIDENCIAS EN ";
        cadena += this.msTipoEquipo;
        cadena+= ". ("+this.msMes+" "+this.msAnio+")";
        
        createCell(this.row, inicio, cadena, styleColorNaranja);

        // Se cargan los valores de paginación
        this.indPrimerElem = 0;
        
        if (this.iNumElementos >=  this.iNumPintoTerminales) {
            this.indUltimoElem = this.iNumPintoTerminales;
        }else{
            this.indUltimoElem = this.iNumElementos;
        }

        // Se escriben las cabeceras de los Orgs
        this.iNumFila = 12;
        paintHeaderTableIncidencias(fabs,orgs,this.indPrimerElem, this.indUltimoElem);

        // Se cargan los datos para pintar
        this.sumaTotal = new int [this.iNumAnnos][this.iNumOrgs];
        int num_celda = dibujaTablaIncidencias(annos,fabs,orgs,this.indPrimerElem, this.indUltimoElem);

        // GRAFICA NumTotalIncidencias
        if (this.msTipoEquipo.equals("ACCESORIOS")) {
            getGraficasNumTotalIncidencia(num_celda);
        }

        mltLog.trazarMSJComentario ("Informe Resumen Anual -> Fin getTablaNumIncidencias ");

    }


    /*
        Pinta en la fila actual la cabecera con los elementos comprendidos entre primerTerm y ultTerm
        (cada uno ocupa tantas columnas como organizaciones mas una de total) y, en la fila siguiente,
        los nombres de las organizaciones. Si es el ultimo bloque se añade la columna TOTAL.
    */
    /***********************************************************************/
    /*                 Pinta la cabecera de los numero de incidencias         */
    /* @param primerTerm: indice del primer elemento,  @param ultTerm: indice del ultimo elemento (excluido) */
    private void paintHeaderTableIncidencias(TreeMap fabs, TreeMap orgs, int primerTerm, int ultTerm) throws Exception{

        mltLog.trazarMSJComentario ("Informe Resumen Anual -> Inicio paintHeaderTableIncidencias ");

        int numElemProcesados=0;
        int numElementosRecorrer = 0;
        numElementosRecorrer = ultTerm;

        // para que quede un espacio entre tablas
        if (primerTerm != 0) {
            iNumFila+=2;
        }

        sheet.createRow(this.iNumFila);
        this.row = sheet.getRow(this.iNumFila);

        int inicio = 0,fin=0;
        fin=1;

        CellRangeAddress region = new CellRangeAddress(iNumFila,this.iNumFila+1,inicio,fin);
        sheet.addMergedRegion(region);
        
        for(int i = inicio; i <= fin; i++) {
            prepareCell(this.row, i, HSSFCell.CELL_TYPE_STRING, styleCabeceraOrgs);
        }

        this.createCell(this.row, inicio, "ANNO", styleCabeceraOrgs);

        // cabecera de la hoja excel, el primer elemento de la tabla resumen, se coloca en la posicion 1, a continuación sus Ords
        Object[] aux = fabs.keySet().toArray();

        for (int i = primerTerm; i < ultTerm; i++) {

            inicio = fin+1;
            fin+=(this.iNumOrgs+1);

            region = new CellRangeAddress(iNumFila,iNumFila,inicio,fin);
            sheet.addMergedRegion(region);
            // Bucle para los bordes
            for(int j = inicio; j <= fin; j++) {
                prepareCell(this.row, j, HSSFCell.CELL_TYPE_STRING, styleCabeceraOrgs);
            }

            String nombreElemento = (String)aux[i].toString().split("&&")[0];            
            createCell(this.row, inicio, nombreElemento, styleCabeceraOrgs);

            numElemProcesados++;

        }

        if (numElemProcesados < this.iNumPintoTerminales && ultTerm == this.iNumElementos) {
            this.bandera = true;
        }

        if (this.bandera) {
            // el TOTAL se pinta en la posicion correcta
            inicio = fin+1;
            fin+=(this.iNumOrgs+1);

            region = new CellRangeAddress(iNumFila,iNumFila,inicio,fin);
            sheet.addMergedRegion(region);

            // Bucle para los bordes
            for(int j = inicio; j <= fin; j++) {
                prepareCell(this.row, j, HSSFCell.CELL_TYPE_STRING, styleCabeceraOrgs);
            }

            createCell(this.row, inicio, "TOTAL ", styleCabeceraOrgs);
            numElementosRecorrer++;
        }


        // Se recorren los diferentes Organizaciones
        this.iNumFila++;

        sheet.createRow(this.iNumFila);
        this.row = sheet.getRow(this.iNumFila);

        // cabecera de las organizaciones
        aux = orgs.keySet().toArray();
        inicio = 2; // las columnas 0 y 1 las ocupa el año

        for (int i = primerTerm; i < numElementosRecorrer; i++) {

            for (int j = 0; j < this.iNumOrgs; j++) {

                String nombreOrg = aux[j].toString();                
                nombreOrg = nombreOrg.split("&&")[1];
                this.createCell(this.row, inicio, nombreOrg, this.styleCabeceraOrgs);
                inicio++;
            }

            // la totalizacion de las organizaciones debe de ir en una columna nueva al lado
            this.createCell(this.row, inicio, "TOTAL", this.styleCabeceraOrgs);

            inicio++;

        }

        mltLog.trazarMSJComentario ("Informe Resumen Anual -> Fin paintHeaderTableIncidencias ");

    }

    /**
      * @return int - número de la celda
      */
    private int dibujaTablaIncidencias (TreeMap annos, TreeMap fabs, TreeMap orgs, int primerTerm, int ultTerm) {

        mltLog.trazarMSJComentario ("Informe Resumen Anual -> Inicio dibujaTablaIncidencias ");
        
        this.iNumFila++;
        int iSumaTotal; // Esta variable solo será por año. Para que al cambiar ponga en el de abajo el siguiente
        int contPrevision=0;
        int contTotal=0;

        // El numero de columnas vienen dadas por el numero de equipos (mas la columna TOTAL)
        // Como cada equipo se incrementan sus orgs en 1 mas tengo que poner eso también
        int numColumnas = 1+((this.iNumElementos+1)*(this.iNumOrgs+1));

        this.datosPrevision = new int [numColumnas-1];
        int []vTOTAL = new int[numColumnas-1];
        Object[] objAnnos = annos.keySet().toArray();
        Object[] objFabs = fabs.keySet().toArray();
        Object[] objOrgs = orgs.keySet().toArray();

        // ###### Se pintan los valores de la tabla ######### 
        for (int iAnnos = 0; iAnnos < this.iNumAnnos ; iAnnos++) {

            iSumaTotal = 0;
            contTotal=0; // se resetea la posicion de los datos ya que se pintan en la misma posicion por año.

            int [] vTotalOrg = new int[this.iNumOrgs]; // Al rellenarse por año, por eso lo tengo aqui fuera

            sheet.createRow(this.iNumFila);
            this.row = sheet.getRow(this.iNumFila);

            int inicio = 0;
            int fin=1;

            CellRangeAddress region = new CellRangeAddress(iNumFila, this.iNumFila, inicio, fin);
            sheet.addMergedRegion(region);

            // color cabecera
            for(int i = inicio; i <= fin; i++) {
                prepareCell(this.row, i, HSSFCell.CELL_TYPE_STRING, this.styleYear);
            }

            String sAnno;
            // si es el ultimo año poner Acumulado
            if (iAnnos == this.iNumAnnos-1) {

                sAnno = objAnnos[iAnnos].toString()+" Acumulado";

            }else{

                sAnno = objAnnos[iAnnos].toString();

            }
            this.createCell(this.row, inicio, sAnno, styleYear);

            int numCelda=2; // El contador arranca en 2 porque la columna 0 y 1 ya están ocupadas
            int dSumaOrgs;

            // Se pintan los valores a los elementos
            for (int iFabricantes = primerTerm; iFabricantes < ultTerm; iFabricantes++) {

                dSumaOrgs=0;

                // Para cada Org pinto su valor correspondiente, el orden esta controlado porque el treeMap ya viene así 
                // y la cabecera que pinte también.
                for (int iOrgs = 0; iOrgs < this.iNumOrgs; iOrgs++) {

                    // Obtengo los valores de mi treeMap para cada año, Elemento(Organización)
                    String clave = objAnnos[iAnnos]+"@"+objFabs[iFabricantes]+"@"+objOrgs[iOrgs];
                    String valor= this.treeRANumIncidencias.get(clave)+"";

                    if (valor==null || valor.equals("null") || valor.equals("")) {
                        valor= "0";
                    }
                            
                    this.createCell(this.row, numCelda, valor, this.styleDatos);

                    numCelda++;
                    // Vectores que almacenarán los totales de cada Organización/acumulados por año/columna totalizado
                    dSumaOrgs+=Integer.parseInt(valor); // Total por equipo
                    vTotalOrg[iOrgs]+=Integer.parseInt(valor);
                    vTOTAL[contTotal]+=Integer.parseInt(valor);
                    contTotal++;
                    sumaTotal[iAnnos][iOrgs]+=Integer.parseInt(valor);

                    // si es el ultimo año se guarda dato para la prevision
                    if (iAnnos == this.iNumAnnos-1) {
                        this.datosPrevision[contPrevision] = Integer.parseInt(valor);
                        contPrevision++;
                    }

                }// FIN orgs

                // Totalizacion del elemento
                createCell(this.row, numCelda, dSumaOrgs+"", styleColorNaranja);
                numCelda++;
                vTOTAL[contTotal]+=dSumaOrgs;
                contTotal++;

                // si es el ultimo año se guarda dato para la prevision
                if (iAnnos == this.iNumAnnos-1) {
                    this.datosPrevision[contPrevision] = dSumaOrgs;
                    contPrevision++;
                }

            }// Fin elemento

            if (this.bandera) {

                // Pongo el total para el año, que será la suma de todos los elementos
                for (int i = 0; i < this.iNumOrgs; i++) {

                    String valor = sumaTotal[iAnnos][i]+"";
                    iSumaTotal+=Integer.parseInt(valor);
                    createCell(this.row, numCelda, valor, styleDatos);
                    numCelda++;
                    vTOTAL[contTotal]+=sumaTotal[iAnnos][i];
                    contTotal++;

                    // si es el ultimo año se guarda dato para la prevision
                    if (iAnnos == this.iNumAnnos-1) {
                        this.datosPrevision[contPrevision] = sumaTotal[iAnnos][i];
                        contPrevision++;
                    }
                }
                createCell(this.row, numCelda, iSumaTotal+"", styleColorRojo);
                vTOTAL[contTotal]+=iSumaTotal;
                contTotal++;

                this.vTotalIncAnno.add(iSumaTotal+"");

                // si es el ultimo año se guarda dato para la prevision
                if (iAnnos == this.iNumAnnos-1) {
                    this.datosPrevision[contPrevision] = iSumaTotal;
                    contPrevision++;
                }
            }

            this.iNumFila++;

        }// FIN años

        // Prevision
        sheet.createRow(this.iNumFila);
        this.row = sheet.getRow(this.iNumFila);

        int inicio = 0;
        int fin=1;

        // Se escribe el año actual
        CellRangeAddress region = new CellRangeAddress(this.iNumFila, this.iNumFila, inicio, fin);
        sheet.addMergedRegion(region);

        // estilo fondo
        for(int i = inicio; i <= fin; i++) {
            prepareCell(this.row, i, HSSFCell.CELL_TYPE_STRING, this.stylePrevision);
        }

        this.createCell(this.row, inicio, "Prev. "+this.msAnio, this.stylePrevision);

        int numCelda=2; // El contador arranca en 2 porque la columna 0 y 1 ya están ocupadas
        int iPrev;
        String sPrevision;
        int numMes;

        // Dependiendo del mes vamos a sacar los meses que corresponden
        try {

            // haciendo que el mes 1 sea 2 y así
            numMes = Utils.getNumMes(this.msMes)+1;

            for (int i = 0; i < contPrevision; i++) {

                // dato * 12 / numMes (cuantos meses llevamos a día de hoy)
                iPrev = (this.datosPrevision[i]*12)/(numMes);
                sPrevision = iPrev+"";
                this.createCell(this.row, numCelda, sPrevision, this.stylePrevision);
                numCelda++;

            }

        }catch (Exception e) {
            e.printStackTrace();
        }
        
        this.iNumFila++;

        // Total del año
        sheet.createRow(this.iNumFila);
        this.row = sheet.getRow(iNumFila);
        inicio = 0;
        fin = 1;

        // Se escribe el año actual
        region = new CellRangeAddress(this.iNumFila, this.iNumFila, inicio, fin);
        sheet.addMergedRegion(region);

        // estilo fondo de total
        for(int i = inicio; i <= fin; i++) {
            prepareCell(this.row, i, HSSFCell.CELL_TYPE_STRING, this.styleRowTotal);
        }

        this.createCell(this.row, inicio, "TOTAL Nº de INC.", styleRowTotal);

        numCelda = 2;

        for (int i = 0; i < contTotal; i++) {

            this.createCell(this.row, numCelda, vTOTAL[i]+"", styleRowTotal);
            numCelda++;

        }
        // FIN Prevision

        /* Si hay más elementos para mostrar cargar valor a indPrimerElem e indUltimoElem 
        y volver a llamar al método */
        try {            

            if (this.iNumElementos > this.indUltimoElem) {
                this.indPrimerElem = this.indUltimoElem;
                this.indUltimoElem += this.iNumPintoTerminales;

                if (this.indUltimoElem > this.iNumElementos) {
                    this.indUltimoElem = this.iNumElementos;
                    this.bandera=true;
                }                

                paintHeaderTableIncidencias(fabs,orgs,this.indPrimerElem, this.indUltimoElem);
                // Guardo el valor de la celda para que dibuje el siguiente en la fila de debajo
                numCelda = dibujaTablaIncidencias(annos,fabs,orgs,this.indPrimerElem, this.indUltimoElem);
            }

            if (!this.bandera) {
                this.indPrimerElem = this.indUltimoElem;
                this.indUltimoElem = this.iNumElementos;

                paintHeaderTableIncidencias(fabs,orgs,this.indPrimerElem, this.indUltimoElem);
                numCelda = dibujaTablaIncidencias(annos,fabs,orgs,this.indPrimerElem, this.indUltimoElem);
            }

        }catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        mltLog.trazarMSJComentario ("Informe Resumen Anual -> Fin dibujaTablaIncidencias ");
        return numCelda;
    }
    

     /***********************************************************************/
    /*                 Generación de la tabla de Averias                */
    /* @param annos: TreeMap annos,fabs,orgs*/

    /**
      * Saco cada orgs por año. Saco el total de todos los Orgs por año
      */
    private void getTablaTasaAverias (TreeMap annos, TreeMap fabs, TreeMap orgs) throws Exception{
        mltLog.trazarMSJComentario ("Informe Resumen Anual -> Inicio getTablaTasaAverias ");
        String cadena;
        HSSFCellStyle myStyle;
        int inicio = 0,fin=0;

        fin = tamCabecera+1;
        this.iNumFila+=4; // Filas de separacion con la tabla anterior

        // Titulo tabla
        CellRangeAddress region = new CellRangeAddress(iNumFila,iNumFila,inicio, fin);
        sheet.addMergedRegion(region);

        sheet.createRow(this.iNumFila);
        this.row = sheet.getRow(iNumFila);

        if (this.msTipoEquipo.equals("TERMINALES")) {
            cadena="TASA DE AVERÍAS EN TERMINALES.";
            myStyle=this.styleColorAzul;
        }else{
            cadena="TASA DE INCIDENCIAS EN ACCESORIOS.";
            myStyle=this.styleColorTurquesa;
        }

        for(int i = inicio; i <= fin; i++) {
            prepareCell(this.row, i, HSSFCell.CELL_TYPE_STRING, myStyle);
        }
                
        createCell(this.row, inicio, cadena, myStyle);

        // Se cargan los valores de paginación
        this.indPrimerElem = 0;

        if (this.iNumElementos >=  this.iNumPintoTerminales) {
            this.indUltimoElem = this.iNumPintoTerminales;
        }else{
            this.indUltimoElem = this.iNumElementos;
        }
        
        // como ya mete la cabecera de la tabla inicia la fila adicional
        this.iNumFila+=2;
        this.bandera=false; // si ha vuelto a cambiar de Iteracion inicio a false de nuevo

        // Se escriben las cabeceras de los Orgs
        paintHeaderTableIncidencias(fabs,orgs,this.indPrimerElem, this.indUltimoElem);

        // Se cargan los datos para pintar
        this.dSumaTotal = new double [this.iNumAnnos][this.iNumOrgs];
        dibujaTablaAverias(annos,fabs,orgs,this.indPrimerElem, this.indUltimoElem);

        mltLog.trazarMSJComentario ("Informe Resumen Anual -> Fin getTablaTasaAverias ");
    }
    

    private void dibujaTablaAverias (TreeMap annos, TreeMap fabs, TreeMap orgs, int primerTerm, int ultTerm) {

        mltLog.trazarMSJComentario ("Informe Resumen Anual -> Inicio dibujaTablaAverias ");

        this.iNumFila++;
        int contPrevision=0;
        String sPrevision;

        // El numero de columnas vienen dadas por el numero de equipos
        // Como cada equipo se incrementan sus orgs en 1 mas tengo que poner eso también
        int numColumnas = 1+((this.iNumElementos+1)*(this.iNumOrgs+1));
        double []datosPrevision = new double [numColumnas-1];

        Object[] objAnnos = annos.keySet().toArray();
        Object[] objFabs = fabs.keySet().toArray();
        Object[] objOrgs = orgs.keySet().toArray();
        double dValor;
        HSSFCellStyle myStyle;

        if (this.msTipoEquipo.equals("TERMINALES")) {
            myStyle = this.styleColorAzul;
        }else{
            myStyle = this.styleColorTurquesa;
        }

        // ###### Se pintan los valores de la tabla ######### 
        for (int iAnnos = 0; iAnnos < this.iNumAnnos ; iAnnos++) {

            int [] vTotalOrg = new int[this.iNumOrgs]; // Al rellenarse por año, por eso lo tengo aqui fuera            

            sheet.createRow(this.iNumFila);
            this.row = sheet.getRow(this.iNumFila);

            int inicio = 0;
            int fin = 1;

            CellRangeAddress region = new CellRangeAddress(this.iNumFila, this.iNumFila, inicio, fin);
            sheet.addMergedRegion(region);

            //color de todas las celdas en gris
            for(int i = inicio; i <= fin; i++) {
                prepareCell(this.row, i, HSSFCell.CELL_TYPE_STRING, this.styleYear);
            }

            String sAnno;
            // si es el ultimo año poner Acumulado
            if (iAnnos == this.iNumAnnos-1) {

                sAnno = objAnnos[iAnnos].toString()+" Acumulado";

            }else{

                sAnno = objAnnos[iAnnos].toString();

            }

            this.createCell(this.row, inicio, sAnno, styleYear);

            int numCelda = 2; // El contador arranca en 2 porque la columna 0 y 1 ya están ocupadas
            double dSumaOrgs;

            // Se pintan los valores a los elementos
            for (int iFabricantes = primerTerm; iFabricantes < ultTerm; iFabricantes++) {

                dSumaOrgs=0;

                // Para cada Org pinto su valor correspondiente, el orden esta controlado porque el treeMap ya viene así 
                // y la cabecera que pinte también.
                for (int iOrgs = 0; iOrgs < this.iNumOrgs; iOrgs++) {

                    // Obtengo los valores de mi treeMap
                    String clave = objAnnos[iAnnos]+"@"+objFabs[iFabricantes]+"@"+objOrgs[iOrgs];
                    String valor= this.treeRANumAverias.get(clave)+"";

                    if ((valor==null || valor.equals("null") || valor.equals(""))){
                        valor= "0";
                    }

                    if (valor.indexOf(",") != -1) {
                        valor = valor.replace(',', '.');
                    }
                    
                    dValor = Double.parseDouble(valor);

                    String sValor = this.mobjDecimal.format(dValor);

                    this.createCell(this.row, numCelda, sValor, this.styleDatos);

                    numCelda++;
                    
                    // Vectores que almacenarán los totales de cada Organización/acumulados por año/columna totalizado
                    dSumaOrgs+=dValor; // Total por equipo
                    vTotalOrg[iOrgs]+=dValor;
                    
                    this.dSumaTotal [iAnnos][iOrgs]+=Double.parseDouble(valor);                    
                    
                    // si es el ultimo año se guarda dato para la prevision
                    if (iAnnos == this.iNumAnnos-1) {
                        
                        datosPrevision[contPrevision] = Double.parseDouble(valor);                       
                        contPrevision++;
                    }

                }// FIN orgs

                // INICIO: Totalizar Elemento, obtengo el total de mi elemento de la tabla de tasas.

                /*
                * La clave de fabricante la tengo que crear con el formato de la tabla de tasas: codigo@descripcion
                */
                String claveAuxTasa = (String)objFabs[iFabricantes];

                // StringTokenizer con el separador "&&" para separar descripcion y codigo
                StringTokenizer st = new StringTokenizer(claveAuxTasa, "&&", false);
                String descripcion = "";
                String codigo = "";

                while(st.hasMoreTokens() ){
                    descripcion=st.nextToken();
                    codigo=st.nextToken();
                }
                            
                claveAuxTasa = codigo+"@"+descripcion;

                Hashtable htAuxTasas = (Hashtable)this.mhtRATasas.get("0");
                Vector vTasas= (Vector)htAuxTasas.get(claveAuxTasa);
                
                String tasaTotalAño;

                if (vTasas==null || vTasas.get(iAnnos)==null){
                    tasaTotalAño="0";
                }else{
                    tasaTotalAño=vTasas.get(iAnnos).toString();
                }

                if (tasaTotalAño.indexOf(",") != -1) {
                    tasaTotalAño = tasaTotalAño.replace(',', '.');
                }
                
                double dTotalElem = Double.parseDouble(tasaTotalAño);

                tasaTotalAño = this.mobjDecimal.format(dTotalElem);

                createCell(this.row, numCelda, tasaTotalAño, myStyle);
                numCelda++;

                // si es el ultimo año se guarda dato para la prevision
                if (iAnnos == this.iNumAnnos-1) {
                    datosPrevision[contPrevision] = dTotalElem;
                    contPrevision++;
                }

            }// Fin elemento

            // SI EL ULTIMO ELEMENTO, AGREGO LA COLUMNA TOTAL
            if (this.bandera) {

                // Pongo el total de cada organizacion(Que es la suma de todos los Elementos)
                for (int i = 0; i < this.iNumOrgs; i++) {
                    
                    Vector vTasasOrg = (Vector)this.miTasasTotalAñoOrgs.get(i);
                    Vector vTasasAño = (Vector)vTasasOrg.get(iAnnos);
                    String tasaTotalAñoOrg = vTasasAño.get(1).toString(); 
                    
                    if (tasaTotalAñoOrg.indexOf(",") != -1) {
                        tasaTotalAñoOrg = tasaTotalAñoOrg.replace(',', '.');
                    }
                    
                    dValor = Double.parseDouble(tasaTotalAñoOrg);
                    
                    String sValor = this.mobjDecimal.format(dValor);
                    
                    this.createCell(this.row, numCelda, sValor, styleDatos);
                    numCelda++;
                    
                    // si es el ultimo año se guarda dato para la prevision
                    if (iAnnos == this.iNumAnnos-1) {
                        datosPrevision[contPrevision] = dValor;
                        contPrevision++;
                    }
                }

                // Se obtiene el registro de tasas totales correspondiente al año iAnnos
                Vector vTasasReg = new Vector();

                if (this.miTasasTotal.size()!=0) {
                    vTasasReg = (Vector)this.miTasasTotal.get(iAnnos);
                }

                String sTotalTotal = vTasasReg.isEmpty() ? "0" : vTasasReg.get(1).toString();

                if (sTotalTotal.indexOf(",") != -1) {
                    sTotalTotal = sTotalTotal.replace(',', '.');
                }
                
                double dTotalElem = Double.parseDouble(sTotalTotal);
                
                sTotalTotal = this.mobjDecimal.format(dTotalElem);

                // Total general del año
                this.createCell(this.row, numCelda, sTotalTotal, myStyle);

                // si es el ultimo año se guarda dato para la prevision
                if (iAnnos == this.iNumAnnos-1) {
                    datosPrevision[contPrevision] = dTotalElem;
                    contPrevision++;
                }

            }
            
            this.iNumFila++;

        }// FIN años
        
        // Prevision
        sheet.createRow(this.iNumFila);
        this.row = sheet.getRow(this.iNumFila);

        int inicio = 0;
        int fin = 1;

        // Se escribe el año actual
        CellRangeAddress region = new CellRangeAddress(this.iNumFila, this.iNumFila, inicio, fin);
        sheet.addMergedRegion(region);

        // estilo fondo
        for(int i = inicio; i <= fin; i++) {
            prepareCell(this.row, i, HSSFCell.CELL_TYPE_STRING, this.stylePrevision);
        }

        this.createCell(this.row, inicio, "Prev. "+this.msAnio, this.stylePrevision);

        int numCelda = 2; // El contador arranca en 2 porque la columna 0 y 1 ya están ocupadas
        double dPrev;
        int numMes;

        try {

            // haciendo que el mes 1 sea 2, 2 sea 3... para que cuadre las divisiones
            numMes = Utils.getNumMes(this.msMes)+1;

            for (int i = 0; i < contPrevision; i++) {
                
                // dato * 12 / numMes (cuantos meses llevamos a día de hoy)                
                dPrev = (datosPrevision[i]*12)/(numMes);
                sPrevision = dPrev+"";
                
                if (sPrevision.indexOf(",") != -1) {
                    sPrevision = sPrevision.replace(',', '.');
                }
                
                dValor = Double.parseDouble(sPrevision);

                sPrevision = this.mobjDecimal.format(dValor);

                this.createCell(this.row, numCelda, sPrevision, this.stylePrevision);

                numCelda++;

            }

        }catch (Exception e) {
            e.printStackTrace();
        }

        /* Si hay más elementos para mostrar cargar valor a indPrimerElem e indUltimoElem 
        y volver a llamar al método */

        try {            

            if (this.iNumElementos > this.indUltimoElem) {
                this.indPrimerElem = this.indUltimoElem;                
                this.indUltimoElem += this.iNumPintoTerminales;

                if (this.indUltimoElem > this.iNumElementos) {
                    this.indUltimoElem = this.iNumElementos;
                    this.bandera=true;
                }

                paintHeaderTableIncidencias(fabs,orgs,this.indPrimerElem, this.indUltimoElem);
                dibujaTablaAverias(annos,fabs,orgs,this.indPrimerElem, this.indUltimoElem);
            }
            
            if (!this.bandera) {
                this.indPrimerElem = this.indUltimoElem;
                this.indUltimoElem = this.iNumElementos;

                paintHeaderTableIncidencias(fabs,orgs,this.indPrimerElem, this.indUltimoElem);
                dibujaTablaAverias(annos,fabs,orgs,this.indPrimerElem, this.indUltimoElem);
            }
        }catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        
        mltLog.trazarMSJComentario ("Informe Resumen Anual -> Fin dibujaTablaAverias ");
    }

    
     /***********************************************************************/
    /*      Generación del grafico de TASAS AVERIAS POR ELEMENTO       */
    private void getGraficasTasasAverias() throws Exception {

        mltLog.trazarMSJComentario ("Informe Resumen Anual -> Inicio getGraficasTasasAverias ");

        HSSFClientAnchor anchor;
        HSSFPicture picture;
        String lsKey;
        Vector lvTasas;
        XYChartGenerator limGrafic;
        Vector lvEtiquetasAnnos = new Vector();
        Hashtable lhstDatos;
        String mayorAnno ="0";
        String sAnnoLeido;

        try {

            this.iNumFila+=5;
            sheet.createRow(this.iNumFila); // Fila separadora de la información
            this.row = sheet.getRow(iNumFila);
            Color[] lcolTempLines;

            lhstDatos = (Hashtable)this.mhtRATasas.get("0"); // Tasas totales por fabricante
            
            if (lhstDatos == null || lhstDatos.isEmpty() ) {
                mltLog.trazarMSJComentario ("Informe Resumen Anual -> Fin getGraficasTasasAverias ");
                return; 
            }

            mltLog.trazarMSJComentario ("Se crea el vector con los años a mostrar");
            
            // preparación/recorrido de años para las labels
            lvEtiquetasAnnos = new Vector();
            mayorAnno ="0";
            int posicion =0;

            for (int i = 0; i < this.mvCodAnnos.size(); i++) {

                sAnnoLeido=this.mvCodAnnos.get(i).toString();

                if (Integer.parseInt(mayorAnno) < Integer.parseInt(sAnnoLeido)) {
                    mayorAnno=sAnnoLeido;
                    posicion=i;
                }
                lvEtiquetasAnnos.add(sAnnoLeido);
            }

            lvEtiquetasAnnos.remove(posicion);
            lvEtiquetasAnnos.add(posicion, "Acu. "+mayorAnno);

            Enumeration lhtKeys = lhstDatos.keys();

            // Recupero los colores..Poniendo unos por defectos.
            lcolTempLines=new Color[8];

            for (int j = 0;j<8;j++) {
                
                if (j>7) {
                    Random lraleatorio = new Random();
                    lcolTempLines[j] = new Color(
                                        lraleatorio.nextInt(256),
                                        lraleatorio.nextInt(256),
                                        lraleatorio.nextInt(256));
                    
                }else{
                    
                    int liNumeroColor = j+1;
                    
                    lcolTempLines[j] = new Color(
                            Integer.parseInt(this.mhtXMLPDFData.get("COLOR" + liNumeroColor + "_RED").toString()),
                            Integer.parseInt(this.mhtXMLPDFData.get("COLOR" + liNumeroColor + "_GREEN").toString()),
                            Integer.parseInt(this.mhtXMLPDFData.get("COLOR" + liNumeroColor + "_BLUE").toString()));
                }
            }
            
            // Los datos se definen en 1 más 6 columnas
            this.numColIni=0;
            this.numColFin=6+1;
            
            double maxValue = 0;
            String sElemento;

            while (lhtKeys.hasMoreElements()) {
                
                    lsKey = lhtKeys.nextElement().toString();

                    lvTasas = (Vector) lhstDatos.get(lsKey);
                    sElemento = lsKey.split("@")[1];

                    // Se calcula el valor maximo de las tasas
                    for (int j = 0;j<lvTasas.size();j++) {

                        if (maxValue < Double.parseDouble(lvTasas.get(j).toString())) {
                            maxValue = Double.parseDouble(lvTasas.get(j).toString());
                        }
                    }

                    //  Creo un Vector al que le meto todos los vectores para tener un Vector de Vectores.
                    Vector lvPorcentaje = new Vector();
                    lvPorcentaje.addElement(lvTasas);

                    if (lvTasas == null || lvTasas.isEmpty() ) {
                        continue;
                    }
                    
                    mltLog.trazarMSJComentario ("Se crea la imagen de la grafica y se pinta en el doc");                    
                                    
                    limGrafic = new XYChartGenerator(lvPorcentaje);

                    NumberFormat lnf = NumberFormat.getInstance();                    
                    lnf.setMinimumFractionDigits(1);
                    lnf.setMaximumFractionDigits(1);
                    lnf.setMaximumIntegerDigits(2);
                    limGrafic.setFormatter(lnf);
                    limGrafic.setTitle ("Tasa de Averías de "+sElemento);
                    
                    Vector v = new Vector();
                    v.add("Tasas");
                    limGrafic.setLineNames(v);                    
                    limGrafic.setXAxisNames(lvEtiquetasAnnos);
                    
                    /* PASAR A IMAGEN EN XLS*/
                    // Generamos el grafico en el buffer.
                    BufferedImage image = limGrafic.generateImageInBuffer(400, 220);

                    // Cargamos en bao el array de bytes resultante
                    ByteArrayOutputStream bao = new ByteArrayOutputStream();
                    ChartUtilities.writeBufferedImageAsJPEG(bao, image);
                    byte[] bufImage = bao.toByteArray();

                    int pictureIdx = workbook.addPicture(bufImage, HSSFWorkbook.PICTURE_TYPE_JPEG);
                    
                    if (this.numColFin > this.maxColum) {
                        this.iNumFila+=13;
                        this.numColIni=0;
                        this.numColFin=6+1;
                    }

                    anchor = new HSSFClientAnchor(0,0, 0,0, (short) this.numColIni, this.iNumFila, (short) this.numColFin, this.iNumFila+(10));
                    anchor.setAnchorType(0);
                    picture = patriarch.createPicture(anchor, pictureIdx);
                    picture.resize();

                    // Posicion para el siguiente grafico
                    this.numColIni=this.numColFin+1;
                    this.numColFin=this.numColFin + 7 + 1;

                    bufImage = null;
                    picture = null;
                    
                }

            // Se crea el objeto total con el array indicado
            mltLog.trazarMSJComentario ("Se pinta la grafica Tasa Total de Terminales");

            getGraficasTasasTotal();
            mltLog.trazarMSJComentario ("Se ha pintado la grafica Tasa Total de Terminales");

        }catch (Exception e) {
            mltLog.trazarMSJComentario ("Error al generar la grafica.");
            mltLog.trazarError(e);
            e.printStackTrace();
            throw e;
        }
        mltLog.trazarMSJComentario ("Informe Resumen Anual -> Fin getGraficasTasasAverias ");
    }
    
/***********************************************************************/
    /*      Generación del grafico de TASAS POR TOTALES       */
    private void getGraficasTasasTotal() throws Exception {            
        
        mltLog.trazarMSJComentario ("Informe Resumen Anual -> Inicio getGraficasTasasTotal ");
        XYChartGenerator limGrafic;

        Vector lvEtiquetasAnnos = new Vector();
        Vector lhtReg;
        Vector misTasas;
        
        String mayorAnno = "0";
        String menorAnno = "9999";
        String sAnnoLeido;
        String lsTasaAnual ="";
        String periodo="";
        
        // preparación/recorrido de años para las labels
        lvEtiquetasAnnos = new Vector();
        mayorAnno = "0";
        menorAnno = "9999";
        int posicion = 0;        
        
        for (int i = 0; i < this.mvCodAnnos.size(); i++) {

            sAnnoLeido = this.mvCodAnnos.get(i).toString();

            if (Integer.parseInt(mayorAnno) < Integer.parseInt(sAnnoLeido)) {
                mayorAnno = sAnnoLeido;
                posicion=i;
            }

            if (Integer.parseInt(menorAnno) > Integer.parseInt(sAnnoLeido)) {
                menorAnno = sAnnoLeido;
            }

            lvEtiquetasAnnos.add(sAnnoLeido);
        }

        periodo = menorAnno+" - "+mayorAnno;

        lvEtiquetasAnnos.remove(posicion);
        lvEtiquetasAnnos.add( posicion, "Acu. "+mayorAnno);

        /* Construimos el objeto que contiene las tasas totales por año */
        double maxValue = 0;                

        misTasas = new Vector();
        
        for (int num = 0; num < this.miTasasTotal.size(); num++) {
            
            lhtReg = (Vector)this.miTasasTotal.get(num);
            lsTasaAnual = lhtReg.get(1).toString();

            misTasas.add(new Double(lsTasaAnual));

            // Se calcula el valor maximo de las tasas
            if (maxValue < Double.parseDouble(lsTasaAnual)) {
                     maxValue = Double.parseDouble(lsTasaAnual);
            }
        }
        
        // Creo un Vector al que le meto todos los vectores para tener un Vector de Vectores.
        Vector lvPorcentaje = new Vector();

        lvPorcentaje.addElement(misTasas);

        if (this.miTasasTotal != null && !this.miTasasTotal.isEmpty()) {

            limGrafic = new XYChartGenerator(lvPorcentaje);

            NumberFormat lnf = NumberFormat.getInstance();                
            lnf.setMinimumFractionDigits(1);
            lnf.setMaximumFractionDigits(1);
            lnf.setMaximumIntegerDigits(2);
            limGrafic.setFormatter(lnf);            
            limGrafic.setBarGraphic();
            
            if (this.msTipoEquipo.equals("TERMINALES")) {
                limGrafic.setTitle ("TASA DE AVERÍA TOTAL DE TERMINALES "+periodo);
            }else{
                limGrafic.setTitle ("TOTALES TASAS DE ACCESORIOS "+periodo);
            }            
            
            Vector v = new Vector();
            v.add("Tasas");
            limGrafic.setLineNames(v);                    
            limGrafic.setXAxisNames(lvEtiquetasAnnos);

            /* PASAR A IMAGEN EN XLS*/
            // Generamos el grafico en el buffer.
            BufferedImage image;
            image = limGrafic.generateImageInBuffer(450, 220);

            // Cargamos en bao el array de bytes resultante
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            ChartUtilities.writeBufferedImageAsJPEG(bao, image);
            byte[] bufImage = bao.toByteArray();

            int pictureIdx = workbook.addPicture(bufImage, HSSFWorkbook.PICTURE_TYPE_JPEG);
            
            if (this.numColFin > this.maxColum) {
                this.iNumFila+=16;
                this.numColIni=0;
                this.numColFin=6+1;
            }

            HSSFClientAnchor anchor = new HSSFClientAnchor(0,0, 0,0, (short) this.numColIni, this.iNumFila, (short) this.numColFin, this.iNumFila+(10));
            anchor.setAnchorType(0);

            HSSFPicture picture = patriarch.createPicture(anchor, pictureIdx);
            picture.resize();

        }
        mltLog.trazarMSJComentario ("Informe Resumen Anual -> Fin getGraficasTasasTotal ");
    }
    
    /*     Envio por parametro el último numero de celda
    *      Grafica que muestra el total de incidencias(Todos los años)
    */

    private void getGraficasNumTotalIncidencia (int numCelda) throws Exception {

        mltLog.trazarMSJComentario ("Informe Resumen Anual -> Inicio getGraficasNumTotalIncidencia ");

        XYChartGenerator limGrafic;

        Vector lvEtiquetasAnnos = new Vector();

        String mayorAnno = "0";
        String menorAnno = "9999";

        // preparación/recorrido de años para las labels
        lvEtiquetasAnnos = new Vector();
        mayorAnno = "0";
        menorAnno = "9999";
        int posicion=0;
        String sAnnoLeido;

        for (int i = 0; i < this.mvCodAnnos.size(); i++) {

            sAnnoLeido = this.mvCodAnnos.get(i).toString();

            if (Integer.parseInt(mayorAnno) < Integer.parseInt(sAnnoLeido)) {
                mayorAnno = sAnnoLeido;
                posicion=i;
            }

            if (Integer.parseInt(menorAnno) > Integer.parseInt(sAnnoLeido)) {
                menorAnno = sAnnoLeido;
            }

            lvEtiquetasAnnos.add(sAnnoLeido);
        }

        lvEtiquetasAnnos.remove(posicion);
        lvEtiquetasAnnos.add(posicion, "Acu. "+mayorAnno);

        Vector lvNumIncidencias = new Vector();
        // se pasan los totales a Integer
        Vector vAux = new Vector();

        for (int num = 0; num < this.vTotalIncAnno.size(); num++) {
            vAux.add(new Integer(this.vTotalIncAnno.get(num)+""));
        }

        lvNumIncidencias.addElement(vAux);

        if (this.vTotalIncAnno != null && !this.vTotalIncAnno.isEmpty()) {

            limGrafic = new XYChartGenerator(lvNumIncidencias);

            NumberFormat lnf = NumberFormat.getInstance();                
            lnf.setMinimumFractionDigits(1);
            lnf.setMaximumFractionDigits(1);
            lnf.setMaximumIntegerDigits(2);
            limGrafic.setFormatter(lnf);

            // pongo que es una grafica de barras
            limGrafic.setHorizontalBarChart();

            // la muestro vertical
            limGrafic.setVerticalCategoryLabels(true);

            limGrafic.setTitle ("Número Total de Incidencias ");
            
            Vector v = new Vector();
            v.add("Núm. Incidencias");
            limGrafic.setLineNames(v);
            // el eje y va con numeros enteros
            limGrafic.setIntegerRange(true);
            // numero maximo de digitos enteros
            limGrafic.setNumMaximunIntegerDigits(8);
            limGrafic.setXAxisNames(lvEtiquetasAnnos);
            
            /* PASAR A IMAGEN EN XLS*/
            // Generamos el grafico en el buffer.
            BufferedImage image;

            image = limGrafic.generateImageInBuffer(500, 250);            

            // Cargamos en bao el array de bytes resultante
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            ChartUtilities.writeBufferedImageAsJPEG(bao, image);
            byte[] bufImage = bao.toByteArray();

            int pictureIdx = workbook.addPicture(bufImage, HSSFWorkbook.PICTURE_TYPE_JPEG);

            // Posicion de la grafica a la derecha de la tabla
            this.numColIni=numCelda+2;
            this.numColFin=numCelda+12;

            if (this.numColFin > this.maxColum) {

                this.iNumFila+=2;
                this.numColIni=0;
                this.numColFin=10;

            }else{
                this.iNumFila-=((this.iNumAnnos+2)+2);
            }

            HSSFClientAnchor anchor = new HSSFClientAnchor(0,0, 0,0, (short) this.numColIni, this.iNumFila, (short) this.numColFin, this.iNumFila);
            anchor.setAnchorType(0);

            HSSFPicture picture = patriarch.createPicture(anchor, pictureIdx);
            picture.resize();

        }

        this.iNumFila+=12;

        mltLog.trazarMSJComentario ("Informe Resumen Anual -> Fin getGraficasNumTotalIncidencia ");

    }
    
    
    /********************************************************************************/
    /*                   LANZADOR DE LA GENERCION DE INFORME.                    */
    public Vector launchGeneracionInforme(){
        String lsGenCorrecta = "0";
        Vector lsvResult = new Vector();

        try {
            mltLog.trazarMSJComentario ("INICIO launhSelectInforme");               

            // Directorio donde se dejan los ficheros generados
            this.msRutaFichero = mpd.getProperty("documents.informes.planif.pdf.mto");
            
            mltLog.trazarMSJComentario ("RUTA DONDE DEJAR LOS XLS GENERADOS--------->"+this.msRutaFichero);
            
            // Obtenemos el nombre del archivo tratando de que sea único en el directorio
            this.msRutaFichero += getFileName(".xls");
            
            writeExcel(msRutaFichero);

            lsvResult.add(lsGenCorrecta); //indicador correcto proceso de generación
            if (this.msRutaFichero==null) this.msRutaFichero= "";
            lsvResult.add(this.msRutaFichero);
            return lsvResult;

        }catch (Exception exc) {
            mltLog.trazarMSJComentario ("SE HA PRODUCIDO UN ERROR GENERANDO EL XLS-------------------->"+exc.toString());
            lsGenCorrecta = "1";
            lsvResult.add(lsGenCorrecta); //indicador de error en el proceso de generación
            if (this.msRutaFichero==null) this.msRutaFichero= "";
            lsvResult.add(this.msRutaFichero);
            return lsvResult;
        }
    }

    private String getFileName(String psFileName) throws Exception
    {
        mltLog.trazarMSJComentario ("INICIO getFileName");
        Calendar lcalendar = new GregorianCalendar();
        String lsReturn="";
        String lsFileExt="";
        StringBuffer lstrbuffer = new StringBuffer();

        if (psFileName.lastIndexOf(".") != -1){
            lsFileExt = psFileName.substring(psFileName.lastIndexOf("."),psFileName.length());
        }else{
            lsFileExt="";
        }

        int liday;
        liday = lcalendar.get(Calendar.DATE);
        lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.YEAR)));
        lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.MONTH)));
        lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.DAY_OF_MONTH)));
        lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.HOUR_OF_DAY)));
        lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.MINUTE)));
        lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.SECOND)));
        lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.MILLISECOND)));

        lstrbuffer.append(this.msEntidad);
        lstrbuffer.append(lsFileExt);

        lsReturn = lstrbuffer.toString();

        mltLog.trazarMSJComentario ("NOMBRE DEL FICHERO GENERADO------->"+lsReturn);
        mltLog.trazarMSJComentario ("FIN getFileName");
        return lsReturn;
    }
    
   
   private static void createCell(HSSFRow row, int i, String value, HSSFCellStyle style) {
      HSSFCell cell = row.createCell(i);
      value+=" ";
      cell.setCellValue( new HSSFRichTextString(value) );
      if(style != null) {
         cell.setCellStyle(style);
      }
    }
   
    private static void prepareCell(HSSFRow row, int i, int typeCell, HSSFCellStyle style) {
    HSSFCell cell = row.createCell(i);
    cell.setCellType(typeCell);
    cell.setCellStyle(style);
    }

    private void cargaEstilos(){
        // Creacion de fuentes varias. (negritas, fuentes, etc...)
        this.ftextoGrande = workbook.createFont();
        this.ftextoGrande.setFontHeightInPoints((short)11);
        this.ftextoGrande.setFontName("Arial");
        this.ftextoGrande.setItalic(false);
        this.ftextoGrande.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);

        // Estilos generales
        this.csCabeceraMinisterio=workbook.createCellStyle();
        this.csCabeceraMinisterio.setAlignment(HSSFCellStyle.ALIGN_LEFT);
        this.csCabeceraMinisterio.setVerticalAlignment(HSSFCellStyle.VERTICAL_TOP);
        this.csCabeceraMinisterio.setFont(this.ftextoGrande);

        // Creacion de fuentes varias. (negritas, fuentes, etc...)
        this.ftexto= workbook.createFont();
        this.ftexto.setFontHeightInPoints((short)8);
        this.ftexto.setFontName("Arial");
        this.ftexto.setItalic(false);

        this.csCabecera=workbook.createCellStyle();
        this.csCabecera.setAlignment(HSSFCellStyle.ALIGN_LEFT);
        this.csCabecera.setFont(this.ftexto);

        this.csCabeceraGris=workbook.createCellStyle();
        this.csCabeceraGris.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        this.csCabeceraGris.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        this.csCabeceraGris.setAlignment (HSSFCellStyle.ALIGN_LEFT);        
        this.csCabeceraGris.setFont(this.ftexto);
        
        
        this.font = workbook.createFont();
        this.font.setFontHeightInPoints((short)8);
        this.font.setFontName("Verdana");
        this.font.setItalic(false);
        this.font.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        
        // Estilos generales
        this.styleColorNaranja=workbook.createCellStyle();
        this.styleColorNaranja.setBorderBottom(HSSFCellStyle.BORDER_DOUBLE);
        this.styleColorNaranja.setBorderTop(HSSFCellStyle.BORDER_DOUBLE);
        this.styleColorNaranja.setBorderLeft(HSSFCellStyle.BORDER_DOUBLE);
        this.styleColorNaranja.setBorderRight(HSSFCellStyle.BORDER_DOUBLE);
        this.styleColorNaranja.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        this.styleColorNaranja.setFillForegroundColor(HSSFColor.LIGHT_ORANGE.index);
        this.styleColorNaranja.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        this.styleColorNaranja.setFont(this.font);
        
        // Estilos cabeceras Orgs
        this.styleCabeceraOrgs = workbook.createCellStyle();
        this.styleCabeceraOrgs.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        // Tipos de bordes, que este sea línea media
        this.styleCabeceraOrgs.setBorderBottom(HSSFCellStyle.BORDER_MEDIUM);
        this.styleCabeceraOrgs.setBorderTop(HSSFCellStyle.BORDER_MEDIUM);
        this.styleCabeceraOrgs.setBorderLeft(HSSFCellStyle.BORDER_MEDIUM);
        this.styleCabeceraOrgs.setBorderRight(HSSFCellStyle.BORDER_MEDIUM);
        this.styleCabeceraOrgs.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        this.styleCabeceraOrgs.setVerticalAlignment(HSSFCellStyle.VERTICAL_BOTTOM);
        this.styleCabeceraOrgs.setFillForegroundColor(HSSFColor.LIGHT_BLUE.index);
        this.styleCabeceraOrgs.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        this.styleCabeceraOrgs.setFont(this.font);

        // Estilos datos
        this.styleDatos = workbook.createCellStyle();
        this.styleDatos.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        // Tipos de bordes, que este sea línea media
        this.styleDatos.setBorderBottom(HSSFCellStyle.BORDER_MEDIUM);
        this.styleDatos.setBorderTop(HSSFCellStyle.BORDER_MEDIUM);
        this.styleDatos.setBorderLeft(HSSFCellStyle.BORDER_MEDIUM);
        this.styleDatos.setBorderRight(HSSFCellStyle.BORDER_MEDIUM);
        this.styleDatos.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        this.styleDatos.setFont(this.font);

        // Estilos cabeceras año
        this.styleYear = workbook.createCellStyle();
        this.styleYear.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        // Tipos de bordes, que este sea línea media
        this.styleYear.setBorderBottom(HSSFCellStyle.BORDER_MEDIUM);
        this.styleYear.setBorderTop(HSSFCellStyle.BORDER_MEDIUM);
        this.styleYear.setBorderLeft(HSSFCellStyle.BORDER_MEDIUM);
        this.styleYear.setBorderRight(HSSFCellStyle.BORDER_MEDIUM);
        this.styleYear.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        this.styleYear.setFillForegroundColor(new HSSFColor.GREY_25_PERCENT().getIndex());
        this.styleYear.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        this.styleYear.setFont(this.font);
        
        // Estilos prevision
        this.stylePrevision = workbook.createCellStyle();
        this.stylePrevision.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        // Tipos de bordes, que este sea línea media
        this.stylePrevision.setBorderBottom(HSSFCellStyle.BORDER_MEDIUM);
        this.stylePrevision.setBorderTop(HSSFCellStyle.BORDER_MEDIUM);
        this.stylePrevision.setBorderLeft(HSSFCellStyle.BORDER_MEDIUM);
        this.stylePrevision.setBorderRight(HSSFCellStyle.BORDER_MEDIUM);
        this.stylePrevision.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        this.stylePrevision.setFillForegroundColor(HSSFColor.LIGHT_GREEN.index);
        this.stylePrevision.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        this.stylePrevision.setFont(this.font);
        
        // Estilos total
        this.styleRowTotal = workbook.createCellStyle();
        this.styleRowTotal.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        // Tipos de bordes, que este sea línea media
        this.styleRowTotal.setBorderBottom(HSSFCellStyle.BORDER_MEDIUM);
        this.styleRowTotal.setBorderTop(HSSFCellStyle.BORDER_MEDIUM);
        this.styleRowTotal.setBorderLeft(HSSFCellStyle.BORDER_MEDIUM);
        this.styleRowTotal.setBorderRight(HSSFCellStyle.BORDER_MEDIUM);
        this.styleRowTotal.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        this.styleRowTotal.setFillForegroundColor(HSSFColor.ROSE.index);
        this.styleRowTotal.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        this.styleRowTotal.setFont(this.font);
        
        
        // Estilos Rojo
        this.styleColorRojo = workbook.createCellStyle();
        this.styleColorRojo.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        // Tipos de bordes, que este sea línea media
        this.styleColorRojo.setBorderBottom(HSSFCellStyle.BORDER_MEDIUM);
        this.styleColorRojo.setBorderTop(HSSFCellStyle.BORDER_MEDIUM);
        this.styleColorRojo.setBorderLeft(HSSFCellStyle.BORDER_MEDIUM);
        this.styleColorRojo.setBorderRight(HSSFCellStyle.BORDER_MEDIUM);
        this.styleColorRojo.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        this.styleColorRojo.setFillForegroundColor(HSSFColor.RED.index);
        this.styleColorRojo.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        this.styleColorRojo.setFont(this.font);
        
        // Estilos Azul
        this.styleColorAzul = workbook.createCellStyle();
        this.styleColorAzul.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        // Tipos de bordes, que este sea línea media
        this.styleColorAzul.setBorderBottom(HSSFCellStyle.BORDER_MEDIUM);
        this.styleColorAzul.setBorderTop(HSSFCellStyle.BORDER_MEDIUM);
        this.styleColorAzul.setBorderLeft(HSSFCellStyle.BORDER_MEDIUM);
        this.styleColorAzul.setBorderRight(HSSFCellStyle.BORDER_MEDIUM);
        this.styleColorAzul.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        this.styleColorAzul.setFillForegroundColor(HSSFColor.PALE_BLUE.index);
        this.styleColorAzul.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        this.styleColorAzul.setFont(this.font);

        // Estilos AZUL TOTAL
        this.styleColorAzulTotal = workbook.createCellStyle();
        this.styleColorAzulTotal.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        // Tipos de bordes, que este sea línea media
        this.styleColorAzulTotal.setBorderBottom(HSSFCellStyle.BORDER_MEDIUM);
        this.styleColorAzulTotal.setBorderTop(HSSFCellStyle.BORDER_MEDIUM);
        this.styleColorAzulTotal.setBorderLeft(HSSFCellStyle.BORDER_MEDIUM);
        this.styleColorAzulTotal.setBorderRight(HSSFCellStyle.BORDER_MEDIUM);
        this.styleColorAzulTotal.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        this.styleColorAzulTotal.setFillForegroundColor(HSSFColor.AQUA.index);
        this.styleColorAzulTotal.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        this.styleColorAzulTotal.setFont(this.font);

        // Estilos Turquesa
        this.styleColorTurquesa = workbook.createCellStyle();
        this.styleColorTurquesa.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        // Tipos de bordes, que este sea línea media
        this.styleColorTurquesa.setBorderBottom(HSSFCellStyle.BORDER_MEDIUM);
        this.styleColorTurquesa.setBorderTop(HSSFCellStyle.BORDER_MEDIUM);
        this.styleColorTurquesa.setBorderLeft(HSSFCellStyle.BORDER_MEDIUM);
        this.styleColorTurquesa.setBorderRight(HSSFCellStyle.BORDER_MEDIUM);
        this.styleColorTurquesa.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        this.styleColorTurquesa.setFillForegroundColor(HSSFColor.AQUA.index);
        this.styleColorTurquesa.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        this.styleColorTurquesa.setFont(this.font);

    }
    
     /*
    * @param format String que contine el formato de fecha y hora
    * @return String con la fecha formateada
    */

    private static String getFormattedDate(String format){
        SimpleDateFormat lSimpleDateFormat = new SimpleDateFormat(format);
        lSimpleDateFormat.setTimeZone(TimeZone.getDefault());
        StringBuffer lDateStrBuf = lSimpleDateFormat.format(new Date(),
                               new StringBuffer(), new FieldPosition(0));
        String lsFechaActual = String.valueOf(lDateStrBuf);
        return lsFechaActual;
    }
}
