/*
 * Builds a landscape A4 PDF of failure counts and failure rates for one month, broken down by
 * equipment, organisation and dependency, and returns a status and the output path to the caller.
 * The constructor reads the texts, fonts and number format from a properties file and an
 * XML-backed settings Hashtable, so it must run before anything else. launchGeneracionInforme then
 * names the file and calls generatePDF, which opens the shared Document and fills it in a fixed
 * order: cover page, organisation/dependency listing, then the rates section. Each rate is the
 * incident count times 100 divided by a terminal count looked up in the Hashtables passed to the
 * constructor.
 */
package com.fenmevik.informesplanif;

import com.lowagie.text.BadElementException;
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
import com.fenmevik.reports.graphics.StackedBarChart;
import com.services.tools.PropertiesData;
import com.services.tools.xmltools.SpicaPDFDataModule;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.awt.Color;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.TreeMap;
import java.util.Vector;

public class PdfGeneratorTasasAverias{
	/**
	 * Source of the rates section: mtmIncEquiposData maps each equipment key to an
	 * IncidenciasOrgData, whose mtmIncidenciasOrgDepData maps each organisation to a TreeMap of
	 * dependency to IncidenciasData.
	 */
	private EquiposData mincEquipos;
	/**
	 * Starts as the month number taken from the date argument and is then replaced by what
	 * Utils.getNameMonth returns for it. It is printed on the cover next to msAnio.
	 */
	private String 		msMes;
	private String 		msAnio;
	private String 		msEntidad;
	private String 		msTipoEquipo;
	/**
	 * Properties read from the path given to the constructor. They supply the entity and
	 * equipment-type codes, titles, the output folder and the decimal pattern.
	 */
	private PropertiesData 	mpd;
	private String 		msRutaProperties;
    private String msImageName;
    /**
     * Settings of the "TASADETALLADO" operation: header images, equipment-type labels, font
     * family, style and colour, and the table font size.
     */
    private Hashtable mhtXMLPDFData;
    private Vector mvMeses;
    private String msRutaFichero;
    /**
     * Each element is a Vector with an organisation at index 0 and a dependency at index 1.
     * paintTableOrgDep groups consecutive elements that share an organisation, so an organisation
     * gets a single row only if all its elements are adjacent.
     */
    private Vector mvOrgDep;
       private logj_lj_TrazadorAppTsm mltLog;
       /**
        * Set in generatePDF. paintTableOrgDep asks it whether the listing table still fits on the
        * current page.
        */
       private PdfWriter mpdfwriter=null;

       private Font mfFuenteCab;
       private Font mfFuenteTotal;
       private int miFamiliaFuente;
       private int miEstiloFuente2;
       private Color mcColorFuente2;
       private int miTamanioLetraDatosTabla;

       private GeneratePdfHeader mgpHeader;
       /**
        * Created and opened by generatePDF. Every page-building method writes into it, so they can
        * only run between its open and close.
        */
       private Document mdocDocument;
       /**
        * The values are Hashtables holding EQP_DESC, ORG_DES and NUM_ELEM. calcularTasa and
        * calcularTasaTotal read them.
        */
       private Hashtable mhtNumTerminales;
       /**
        * Same shape as mhtNumTerminales, plus DESC_CORTA for the dependency. calcularTasaDep reads
        * them.
        */
       private Hashtable mhtNumTerminalesDep;
       /**
        * Formats every rate shown. It also parses formatted rates back into numbers for the
        * charts.
        */
       private DecimalFormat mobjDecimal;

	/**
	 * Prepares what the report methods share: settings, header, fonts and number format. It throws
	 * if the settings cannot be loaded or TAMANIO_LETRA_DATOS_TABLA is not an integer. No PDF file
	 * is touched here.
	 */
	public PdfGeneratorTasasAverias(String psRuta,
						  String psFecha,
						  String psEntidad,
                          String psTipoEquipo,
						  EquiposData   pincEquiposData,
                          Hashtable   phtNumTerminales,
                          Hashtable   phtNumTerminalesDep,
                           logj_lj_TrazadorAppTsm ltLog,
                           Vector lvOrgDep) throws Exception{


        mvMeses=Utils.setNamesMonth();
		mincEquipos=pincEquiposData;
		msEntidad=psEntidad;
		msRutaProperties=psRuta;
		// psFecha is month/year. The text before the first "/" becomes msMes and the rest becomes
		// msAnio. Without a "/", indexOf gives -1 and substring(0,-1) throws.
		msMes=psFecha.substring(0,psFecha.indexOf("/"));
		msAnio=psFecha.substring((psFecha.indexOf("/")+1),psFecha.length());
		mpd=new PropertiesData(msRutaProperties);
        msMes=Utils.getNameMonth(msMes, mvMeses);
        mhtNumTerminales=phtNumTerminales;
        mhtNumTerminalesDep=phtNumTerminalesDep;
        mltLog=ltLog;
        mvOrgDep=lvOrgDep;
        // The XML file holding the report settings is named by a property, and only the
        // "TASADETALLADO" operation's entries are kept.
        SpicaPDFDataModule ldmXMLHolder=SpicaPDFDataModule
          			.getInstance(mpd.getProperty("GeneracionInformesPlanificados.xml.sentencias.informe.planif.pdf"));
        mhtXMLPDFData=ldmXMLHolder.getOperationPDF("TASADETALLADO");
        //Si es TME . la imagen de la cabecera de la página el nombre corresponde con la propiedad HEADER_TME y en caso de que sea OTR con el nombre de la propiedad HEADER_OTR

		if (msEntidad.equals(mpd.getProperty("spica.entity.tme"))){
            msImageName=mhtXMLPDFData.get("HEADER_TME").toString();
        }else{
            if (msEntidad.equals(mpd.getProperty("spica.entity.otr"))){
                msImageName=mhtXMLPDFData.get("HEADER_OTR").toString();
           }
        }

        // Same pattern for the equipment type. A type matching neither property leaves
        // msTipoEquipo null, and that value goes into both the header title and the cover title.
        if(psTipoEquipo.equals(mpd.getProperty("spica.tipo.equipo.terminal"))){
            msTipoEquipo=mhtXMLPDFData.get("TIPO_TERMINAL").toString();
        }else{
            if (psTipoEquipo.equals(mpd.getProperty("spica.tipo.equipo.accesorio"))){
                msTipoEquipo=mhtXMLPDFData.get("TIPO_ACCESORIO").toString();
            }
        }


// INICIALIZAR LAS FUENTES, COLORES Y ESTILOS DE LA FUENTE
        if (mhtXMLPDFData.get("FONT_FAMILY").equals("HELVETICA")){
            miFamiliaFuente = Font.HELVETICA;
        }
         if (mhtXMLPDFData.get("FONT_TYPE2").equals("NORMAL")){
            miEstiloFuente2 = Font.NORMAL;
        }

        if (mhtXMLPDFData.get("FONT_COLOR2").equals("black")){
            mcColorFuente2 = Color.black;
        }

        // parseInt throws NumberFormatException if the setting is not an integer, and the
        // exception leaves the constructor.
        miTamanioLetraDatosTabla = Integer.parseInt(mhtXMLPDFData.get("TAMANIO_LETRA_DATOS_TABLA").toString());

        // mfFuenteCab is used for every header and data cell of the rates table. mfFuenteTotal,
        // 10pt bold italic, is used for the TOTAL rows.
        mfFuenteCab=new Font(miFamiliaFuente, miTamanioLetraDatosTabla, miEstiloFuente2, mcColorFuente2);
        mfFuenteTotal=new Font(miFamiliaFuente, 10f, Font.BOLDITALIC, mcColorFuente2);

    // The header object is registered as the page event in generatePDF. Its title is the rates
    // property followed by the equipment type.
    mgpHeader = new GeneratePdfHeader(mpd.getProperty("GeneracionInfMantenimiento.titulo.portada.inc.tasasaverias") + " " + msTipoEquipo,msImageName,msRutaProperties);
    mobjDecimal = new DecimalFormat(mpd.getProperty("spica.formato.decimales.tasas"));
    // These two settings force at least one fraction digit and one integer digit, whatever the
    // pattern says. A whole rate such as 7 therefore shows one decimal, and 0.5 keeps its leading
    // zero.
    mobjDecimal.setMinimumFractionDigits(1);
    mobjDecimal.setMinimumIntegerDigits(1);
}

/**
 * Returns a two-element Vector. Index 0 is "0" when generatePDF finished and "1" when an Exception
 * was caught and logged; index 1 is the file path. No Exception leaves this method.
 */
public Vector launchGeneracionInforme(){
           String lsGenCorrecta="0";
           Vector lsvResult=new Vector();

           try{
               mltLog.trazarMSJComentario("INICIO launhSelectInforme");
               // The folder property is joined to the generated name with nothing in between, so
               // the property must already end with a path separator.
               msRutaFichero=mpd.getProperty("documents.informes.planif.pdf.mto");
               mltLog.trazarMSJComentario("RUTA DONDE DEJAR LOS PDF GENERADOS--------->" + msRutaFichero);
               // getFileName takes only the extension from ".pdf" and puts a timestamp and the
               // entity in front of it.
               msRutaFichero=msRutaFichero+getFileName(".pdf");
               generatePDF(msRutaFichero);
               lsvResult.add(lsGenCorrecta);

               if (msRutaFichero==null){
                    msRutaFichero="";
               }

               lsvResult.add(msRutaFichero);
           return lsvResult;
           
           }catch(Exception exc){
                mltLog.trazarMSJComentario("SE HA PRODUCIDO UN ERROR GENERANDO EL PDF-------------------->"+exc.toString());
                lsGenCorrecta="1";
                lsvResult.add(lsGenCorrecta);
                
                // On failure the path may be incomplete or null. A null becomes an empty string,
                // so index 1 is always a String.
                if (msRutaFichero==null){
                    msRutaFichero="";
               }

                lsvResult.add(msRutaFichero);
                return lsvResult;
           }
    }


	 /**
	  * Writes the whole report to psRutaFichero; FileOutputStream replaces any existing file. The
	  * writer and the header page event are set up before open() so the header applies from the
	  * first page on. The sections append to the same Document, so their call order is their page
	  * order.
	  */
	 public  void generatePDF(String psRutaFichero) throws Exception{

	     mltLog.trazarMSJComentario("Generando el informe de tasas averias para la entidad " + msEntidad);
         // A4 rotated, so the pages are landscape.
         mdocDocument = new Document(PageSize.A4.rotate());
         mpdfwriter = PdfWriter.getInstance(mdocDocument, new FileOutputStream(psRutaFichero));
         mpdfwriter.setPageEvent(mgpHeader);
	     mdocDocument.open();
	     try{
	     generateFirstPage();
         generateFiltros();
         generateThirdPage();
	     }finally{
	     // close() writes the end of the PDF and releases the FileOutputStream. It also runs
	     // when a page fails, so the stream is not left open.
	     mdocDocument.close();
	     }

	} //generatePDF()
   /**
    * Creates an empty listing table with a black 1.5pt border. Organisation gets 25% and
    * dependency 75% of the full width. The row count given is only the starting size; the rows
    * added later decide the final size.
    */
   private Table getTablaOrgDep() throws Exception{
          Table ltblTablaEqp = new Table(2,mvOrgDep.size());
          int[] liWidths={25,75};
          ltblTablaEqp.setWidths(liWidths);
          ltblTablaEqp.setWidth(100);
          ltblTablaEqp.setSpacing(1f);
          ltblTablaEqp.setPadding(1);
          ltblTablaEqp.setBorderWidth(1.5f);
          ltblTablaEqp.setBorderColor(Color.black);
          return ltblTablaEqp;
    }

   /**
    * Second section. It creates a table, adds the column headers, then fills the table with
    * organisation rows, and paintTableOrgDep adds it to the document.
    */
   private void generateFiltros() throws Exception{

        Table ltblTablaOrgDep=getTablaOrgDep();
        pintarCabecera(ltblTablaOrgDep);
        paintTableOrgDep(ltblTablaOrgDep);

   }

 /**
  * Starts a new page and adds the header row. Every listing table, including each continuation
  * made by finPag, therefore starts on its own page with column titles, and row 0 of each table is
  * the header.
  */
 private void pintarCabecera(Table ltblTablaOrgDep) throws Exception{

   Paragraph lphOrg= new Paragraph("Organizacion");
   Paragraph lphDep= new Paragraph("Dependencia");
   Cell lcellOrg=null;
   Cell lcellDep=null;
   mdocDocument.newPage();
   lcellOrg=new Cell(lphOrg);
   lcellOrg.setHorizontalAlignment(Cell.ALIGN_LEFT);
   lcellOrg.setVerticalAlignment(Cell.ALIGN_LEFT);
   ltblTablaOrgDep.addCell(lcellOrg);
   //Celda de columna Dependencia
        lcellDep=new Cell(lphDep);
   lcellDep.setHorizontalAlignment(Cell.ALIGN_LEFT);
   lcellDep.setVerticalAlignment(Cell.ALIGN_LEFT);
   ltblTablaOrgDep.addCell(lcellDep);

   ltblTablaOrgDep.setOffset(10);
   ltblTablaOrgDep.setAlignment(Table.ALIGN_LEFT);


 }

 /**
  * Writes one row per run of consecutive mvOrgDep elements that share an organisation. The run's
  * dependency names are appended directly with nothing between them. For example,
  * (A,d1),(A,d2),(B,d3) gives rows "A | d1d2" and "B | d3". A row is written only when the next
  * organisation appears, so the last run is written after the loop.
  */
 private void paintTableOrgDep(Table ltblTablaOrgDep) throws Exception{

		int liTotReg= mvOrgDep.size();
		String lsOrgAux=""; //Organizacion
          Vector lvAux=null;
          // The index the next data row will take in the current table. It starts at 1 because row
          // 0 is the header.
          int licont=1;

        StringBuffer lsbDependencias=new StringBuffer();
        Paragraph lphOrg  = new Paragraph();
        Paragraph lphDep  = new Paragraph();
        String lsDependencias="";

		for(int liReg=0; liReg<liTotReg;liReg++){
               lvAux= (Vector)mvOrgDep.get(liReg);

               // The first element sets the current organisation, so the equality test below is
               // true for it.
               if (liReg == 0) {
                    lsOrgAux = lvAux.get(0).toString();
               }
               if (lsOrgAux.equals(lvAux.get(0).toString())) {
                    lsbDependencias.append(lvAux.get(1).toString());

               } else {

                    // Takes a String copy of the buffer's contents before the buffer is cleared
                    // for the next organisation.
                    lsDependencias = lsbDependencias.substring(0, lsbDependencias.length());

                    lphOrg = new Paragraph(lsOrgAux);
                    lphDep = new Paragraph(lsDependencias);
                    Cell lcellOrg = null;
                    Cell lcellDep = null;
                    lcellOrg = new Cell(lphOrg);
                    lcellOrg.setHorizontalAlignment(Cell.ALIGN_LEFT);
                    lcellOrg.setVerticalAlignment(Cell.ALIGN_LEFT);
                    ltblTablaOrgDep.addCell(lcellOrg);
                    //Celda de columna Dependencia
                    lcellDep = new Cell(lphDep);
                    lcellDep.setHorizontalAlignment(Cell.ALIGN_LEFT);
                    lcellDep.setVerticalAlignment(Cell.ALIGN_LEFT);
                    ltblTablaOrgDep.addCell(lcellDep);

                    ltblTablaOrgDep.setOffset(10);
                    ltblTablaOrgDep.setAlignment(Table.ALIGN_LEFT);
                    // fitsPage checks the table, including the new row, against the room left on
                    // the page. If it does not fit, finPag takes that row out, prints the rest and
                    // returns a new table holding the header and the row; that table is used from
                    // here on. licont becomes 1, and the increment below makes it 2, the index
                    // after the moved row.
                    if( !mpdfwriter.fitsPage(ltblTablaOrgDep)){
                        ltblTablaOrgDep=finPag(ltblTablaOrgDep,licont,lsOrgAux,lsDependencias);
                        licont=1;
                    }
                    // Restarts the buffer with the first dependency of the organisation that ended
                    // the run.
                    lsbDependencias.delete(0,lsbDependencias.length());
                    lsbDependencias.append(lvAux.get(1).toString());
                    lsOrgAux=lvAux.get(0).toString();
                    licont++;
               }
     }
     
     // This increment and the -1 below cancel out, so finPag again receives the index of the row
     // just added.
     licont++;
     
     // Writes the last run. With an empty mvOrgDep this adds a row with empty organisation and
     // dependency text.
     lsDependencias=lsbDependencias.substring(0,lsbDependencias.length());
     lphOrg  = new Paragraph(lsOrgAux);
      lphDep  = new Paragraph(lsDependencias);
      Cell lcellOrg=null;
      Cell lcellDep=null;

   lcellOrg=new Cell(lphOrg);
   lcellOrg.setHorizontalAlignment(Cell.ALIGN_LEFT);
   lcellOrg.setVerticalAlignment(Cell.ALIGN_LEFT);
   ltblTablaOrgDep.addCell(lcellOrg);
   //Celda de columna Dependencia
        lcellDep=new Cell(lphDep);
   lcellDep.setHorizontalAlignment(Cell.ALIGN_LEFT);
   lcellDep.setVerticalAlignment(Cell.ALIGN_LEFT);
   ltblTablaOrgDep.addCell(lcellDep);
   ltblTablaOrgDep.setOffset(10);
   ltblTablaOrgDep.setAlignment(Table.ALIGN_LEFT);

   if( !mpdfwriter.fitsPage(ltblTablaOrgDep)){
       ltblTablaOrgDep=finPag(ltblTablaOrgDep,licont-1,lsOrgAux,lsDependencias);
   }
   // The last table, whether the first one or a continuation, is added here. Earlier full tables
   // were added by finPag.
   mdocDocument.add(ltblTablaOrgDep);
}
/**
 * Moves row licont, the one that overflowed, to a new table. It deletes the row, adds the rest of
 * the table to the document, then starts a new page and table through getTablaOrgDep and
 * pintarCabecera, and adds the row again from lsOrgAux and lsDependencias. Callers must continue
 * with the returned table.
 */
private Table finPag(Table ltblTablaOrgDep, int licont, String lsOrgAux, String lsDependencias) throws Exception{

  ltblTablaOrgDep.deleteRow(licont);
  mdocDocument.add(ltblTablaOrgDep);
  ltblTablaOrgDep=getTablaOrgDep();
  pintarCabecera(ltblTablaOrgDep);
  Paragraph lphOrg  = new Paragraph(lsOrgAux);
  Paragraph lphDep  = new Paragraph(lsDependencias);
  Cell lcellOrg=null;
  Cell lcellDep=null;
  lcellOrg=new Cell(lphOrg);
  lcellOrg.setHorizontalAlignment(Cell.ALIGN_LEFT);
  lcellOrg.setVerticalAlignment(Cell.ALIGN_LEFT);
  ltblTablaOrgDep.addCell(lcellOrg);
  //Celda de columna Dependencia
       lcellDep=new Cell(lphDep);
  lcellDep.setHorizontalAlignment(Cell.ALIGN_LEFT);
  lcellDep.setVerticalAlignment(Cell.ALIGN_LEFT);
  ltblTablaOrgDep.addCell(lcellDep);

  ltblTablaOrgDep.setOffset(10);
  ltblTablaOrgDep.setAlignment(Table.ALIGN_LEFT);
   return ltblTablaOrgDep;
}
	/**
	 * Builds the chart image through StackedBarChart from dData, the two legend arrays and the
	 * title. It adds the image to pdocInforme inside a borderless single-cell table of full width.
	 * In the rates section dData has one row per dependency and four columns.
	 */
	private void insertGraphic(Document pdocInforme, double[][] dData,String[] pvLineLegends,
						   String[] pvXLegends, String psCourseName, boolean pbStackedChart) throws Exception {

	    Image limg = null;
        try {
              limg = new StackedBarChart(dData,psCourseName,pvLineLegends,pvXLegends).getGrafico();

        }catch (IOException e) {
              e.printStackTrace(System.err);
            }catch (BadElementException e) {
              e.printStackTrace(System.err);
            }

        Cell lcell = new Cell();
        lcell.setNoWrap(true);
        lcell.setBorder(0);
        lcell.setHorizontalAlignment(Cell.ALIGN_CENTER);
        lcell.setBorderColor(Color.red);
        lcell.addElement(limg);

        Table ltable = new Table(1);
        ltable.setBorderWidth(0);
        ltable.setBorder(0);
        ltable.setPadding(3);
        ltable.setWidth(100);
        ltable.setOffset(2);
        ltable.addCell(lcell);
        pdocInforme.add(ltable);

  }

	/** Funcion que se encarga de generar la primera pagina, es decir, la portada del informe
	*/
	private void generateFirstPage() throws Exception{

		// The paragraph starts empty with 40pt bold Helvetica. Two line breaks push the title
		// down, then come the title, a blank line, and the month name with the year.
		Paragraph lphParagraph=new Paragraph("",FontFactory.getFont("Helvetica",40,Font.BOLD));
		lphParagraph.add(new Chunk("\n\n"));
		// The cover title is the first property, then the equipment type, then the rates property.
		lphParagraph.add(new Chunk(mpd.getProperty("GeneracionInfMantenimiento.titulo.portada.tasa.detallado1") + " " + msTipoEquipo + " " + mpd.getProperty("GeneracionInfMantenimiento.titulo.portada.inc.tasasaverias")));
        lphParagraph.add(new Chunk("\n"));
		lphParagraph.add(new Chunk("\n"));
		lphParagraph.add(new Phrase(msMes + " " + msAnio ));

		lphParagraph.setAlignment(Paragraph.ALIGN_RIGHT);
		// A borderless single-cell table, 98% wide, holds the right-aligned paragraph.
		Table ltblTable=new Table(1,1);
        ltblTable.setWidth(98);
	    ltblTable.setBorder(0);
        ltblTable.setAlignment(Table.ALIGN_LEFT);
		Cell lCell1=new Cell(lphParagraph);
		lCell1.setHorizontalAlignment(Cell.ALIGN_RIGHT);
		lCell1.setVerticalAlignment(Cell.ALIGN_CENTER);
        lCell1.setBorder(0);
		ltblTable.addCell(lCell1);
		mdocDocument.add(ltblTable);

	} //generateFirstPage()
	/**
	 * Third section. All of its content comes from generateTablaEqpOrgDep.
	 */
	private void generateThirdPage() throws Exception{

        generateTablaEqpOrgDep();

    }

    /**
     * For every equipment, organisation and dependency in mincEquipos, this adds rows to a
     * seven-column table: equipment, organisation, dependency, month count, accumulated count,
     * month rate and accumulated rate. For every organisation it also adds a title, and after the
     * organisation's last dependency a chart and a page break, directly to the document.
     * liContador counts rows in sections of liFilasXPage-2 = 14. Span cells are capped to the rows
     * left in the section and added again when a section starts in the middle of an organisation.
     */
    private void generateTablaEqpOrgDep() throws Exception{

   	int liNumeroColumnasArray=0;
    int liNumeroFilasArray=0;
    // The Deps sums cover the current organisation and are reset after it. The Orgs sums cover
    // every organisation of the current equipment and are reset after that equipment.
    int liNumTotalIncActDeps=0;
    int liNumTotalIncAcumDeps=0;
    int liNumTotalIncActOrgs=0;
    int liNumTotalIncAcumOrgs=0;
    // Counts dependency rows across the whole table. Rows with an even count get the grey
    // background, so the shading alternates.
    int liContLineas=0;
    // Rows used in the current section. 0 means a section has just begun.
    int liContador=0;
    int liNumOrgs=0;

    // Sections hold liFilasXPage-2 = 14 rows. liContador reaching 15 or 16 signals an overflow,
    // which is handled at the end of the dependency loop.
    int liFilasXPage=16;     //Número de filas por página.
    int liRowSpan=0;      //RowSpan de la celda de equipo
    
    Color lcColorPar=new Color(215,215,215);  //color de fondo para las celdas de datos
    // Labels for the four data series. They are passed to each chart in the same order as the
    // columns of data.
    String[] vectorx=new String[4];
    String sNombre="";

    for (int lix=0;lix<4;lix++){
        switch(lix){
            case 0:
                vectorx[lix]="N\u00baAverias actual";
                break;
            case 1:
                vectorx[lix]="N\u00baAverias acum.";
                break;
            case 2:
                 vectorx[lix]="Tasa actual (%)";
                 break;
            case 3:
                vectorx[lix]="Tasa acum.  (%)";
                 break;
            default:
                break;
        }

    }

    int liNumDepsXPintar=0;
    boolean lbCambioOrg=false; //SE PONE A TRUE CUANDO PASAMOS A OTRA ORGANIZACION, PARA SABER SI SE DEBE IMPRIMIR O NO LOS ROWSPAN DEL EQUIPO Y DE LA ORGANIZACION
                                //CUANDO EL CONTADOR SEA 0.
   Cell lcelEqp=null;
 
    // The keys and values of the same map are read in matching order, so loKeys[i] belongs to
    // loValues[i].
    liNumeroFilasArray=mincEquipos.mtmIncEquiposData.keySet().toArray().length;
    liNumeroColumnasArray=7; //1 COLUMNA EQUIPO + 1 ORG + 1 DEP + 4 COLUMNAS DE DATOS

    Object[] loKeys=mincEquipos.mtmIncEquiposData.keySet().toArray();
    Object[] loValues=mincEquipos.mtmIncEquiposData.values().toArray();

//CREANDO LA TABLA.
    Table ltblTable = new Table(liNumeroColumnasArray, liFilasXPage-2);
    ltblTable.setWidth(100);
    ltblTable.setSpacing(1f);
    ltblTable.setPadding(1);
    ltblTable.setOffset(-22);
    ltblTable.setBorder(0);
    ltblTable.setAlignment(Table.ALIGN_LEFT);


    // The widths are relative to their total of 22. The dependency column gets 6/22, about 27%,
    // and each of the four data columns gets 2/22, about 9%.
    float[] lwWidths = new float[liNumeroColumnasArray];
    lwWidths[0]=3f;
    lwWidths[1]=5f;
    lwWidths[2]=6f;
    for (int ind=3;ind<liNumeroColumnasArray;ind++){
        lwWidths[ind]=2f;
    }

    ltblTable.setWidths(lwWidths);
    //Vamos a generar la tabla equipo/organizacion.
     TreeMap linc=null;
     Object[] loKeysOrg=null;
     Object[] loValuesOrg=null;

    for(int indEqp=0; indEqp<liNumeroFilasArray; indEqp++){
        linc=((IncidenciasOrgData)loValues[indEqp]).mtmIncidenciasOrgDepData;
        loKeysOrg=linc.keySet().toArray();
        loValuesOrg=linc.values().toArray();
        liNumOrgs=loKeysOrg.length;
        lcelEqp = new Cell(new Paragraph(loKeys[indEqp].toString(),mfFuenteCab));
         // The first equipment starts an empty section, so its span is the full row count capped
         // at 14. For example, 20 dependencies in one organisation give 20+1+1 = 22 rows, so the
         // span is 14.
         if (indEqp==0){  //si es el primer equipo, siempre se va a imprimir.

                 liRowSpan = calculaRowSpanEquipo(loValuesOrg);
                if (calculaRowSpanEquipo(loValuesOrg)<=liFilasXPage-2){
                    lcelEqp.setRowspan(liRowSpan);
                }else{
                    lcelEqp.setRowspan(liFilasXPage-2);
                }
         }else{
                 // A later equipment in a partly used section gets the rows left: with 10 rows
                 // used, a needed span of 7 becomes 14-10 = 4. When a section has just begun
                 // (liContador 0), the span is 14.
                 if(liContador!=0){
                     //vamos a calcular los rowspan del equipo
                     //el rowspan del equipo es la suma de los rowspan de cada organizacion.
                     liRowSpan = calculaRowSpanEquipo(loValuesOrg);
                     if(liRowSpan<=liFilasXPage-2-liContador){
                         lcelEqp.setRowspan(liRowSpan);
                    }else{
                         lcelEqp.setRowspan(liFilasXPage-2-liContador);
                     }
                  }else{
                     lcelEqp.setRowspan(liFilasXPage-2);
                  }
         }
        ltblTable.addCell(lcelEqp);
        // The number of rows the organisation and equipment cells may span in the current section.
        // It is reset to the full 14 for each equipment and after each organisation.
        liNumDepsXPintar=liFilasXPage-2;    //2 porqe uno es para Org y otro para Dep.
        for(int indOrg=0;indOrg<liNumOrgs;indOrg++){

            // Each organisation's bold title line goes straight to the document, not into the
            // table.
            Table ltblTabla = new Table(1,1);
            ltblTabla.setBorder(0);
            ltblTabla.setOffset(-3);
            ltblTabla.setWidth(100);
            StringBuffer lsbTitulo=new StringBuffer();
            lsbTitulo.append("TASA AVERIAS: "); 
            lsbTitulo.append(loKeys[indEqp].toString());
            lsbTitulo.append(" - ");
            lsbTitulo.append(loKeysOrg[indOrg].toString());
            Phrase lPhrase=new Phrase(lsbTitulo.toString(),new Font(Font.HELVETICA,12,Font.BOLD));
            Cell lcellt=new Cell(lPhrase);
            lcellt.setBorder(0);
            ltblTabla.addCell(lcellt);
            mdocDocument.add(ltblTabla);



        // If a section began while the previous organisation was being written, it has no
        // equipment cell yet. The cell is added again here, spanning the rest of this equipment up
        // to 14 rows.
        if ((indOrg!=0) && liContador==0) {
            lcelEqp.setRowspan(determinaRowSpan(indOrg,liNumOrgs,loValuesOrg));
            ltblTable.addCell(lcelEqp);    //Código equipo
        }

        // The organisation spans its dependencies plus its TOTAL row when those fit in the rows
        // left; for example, 3 dependencies with liContador 5 give 4. Otherwise it spans what is
        // left of the section, at least 1; for example, 5 dependencies with liContador 10 give
        // 14-10 = 4. Organisations with more than 14 dependencies span liNumDepsXPintar instead.
        Cell lcellOrg=new Cell(new Paragraph(loKeysOrg[indOrg].toString(),mfFuenteCab));
        TreeMap lhtDeps=(TreeMap)loValuesOrg[indOrg];
        Object[] loKeysDep=lhtDeps.keySet().toArray();
        Object[] loValuesDep=lhtDeps.values().toArray();
        int liNumDeps=loKeysDep.length;


        /*******************CALCULANDO LOS ROWSPAN PARA LAS ORGANIZACIONES***************************/

          if (liNumDeps>1) {
               //SI LA ORGANIZACION TIENE MAS DEPENDENCIAS QUE FILAS POR PAGINA SOLO SE PINTAN LAS QUE CABEN...
                if (liNumDeps>liFilasXPage-2){
                    //SI he pintado antes del cambio de organizacion:
                        if (liContador!=0){
                            // If the section is partly used, the span shrinks to the rows left. It
                            // is kept at 1 when none are left, so the cell always spans at least
                            // one row.
                            liNumDepsXPintar=(liFilasXPage-2)-liContador;
                            if (liNumDepsXPintar==0){
                                liNumDepsXPintar=1;
                            }
                        }

                    lcellOrg.setRowspan(liNumDepsXPintar);
                }else {
                    if(liNumDeps+1+liContador<=liFilasXPage-2){
                        lcellOrg.setRowspan(liNumDeps+1);
                    }else{
                        if ((liFilasXPage-2)-liContador==0){
                            lcellOrg.setRowspan(1);
                        }else{
                            lcellOrg.setRowspan((liFilasXPage-2)-liContador);
                        }
                    }

                }
            }else{
                if(liNumDeps+1+liContador<=liFilasXPage-2){
                    lcellOrg.setRowspan(liNumDeps+1);
                }else{
                    if ((liFilasXPage-2)-liContador==0){
                        lcellOrg.setRowspan(1);
                    }else{
                        lcellOrg.setRowspan((liFilasXPage-2)-liContador);
                    }
                }
            }
        ltblTable.addCell(lcellOrg);   //Código organización

        //En este punto tengo la organización Pintada, las dependencias son las filas...

        String[] vectory=new String[liNumDeps];
        // One chart row per dependency. Its four values follow the order of vectorx: month count,
        // accumulated count, month rate, accumulated rate.
        double[][] data=new double[liNumDeps][4];

    for(int indDep=0;indDep<liNumDeps;indDep++){
        // At the start of a section inside an organisation, both the equipment cell and the
        // organisation cell are added again so that the section's first row is complete. That
        // happens at any dependency after the first, or at a restart flagged by lbCambioOrg. The
        // organisation then spans liNumDepsXPintar rows.
        if ((indDep!=0 ||lbCambioOrg) && liContador==0) {
            lcelEqp.setRowspan(determinaRowSpan(indOrg,liNumOrgs,loValuesOrg,liNumDepsXPintar));
            ltblTable.addCell(lcelEqp);    //Código equipo

            lcellOrg.setRowspan(liNumDepsXPintar);
            ltblTable.addCell(lcellOrg);   //Código organización
        }

        Cell lcelld = new Cell(new Paragraph(loKeysDep[indDep].toString(),mfFuenteCab));  //Codigo Dep
        // Even values of liContLineas shade all five cells of the row the same grey.
        if ((liContLineas%2==0)) {
            lcelld.setBackgroundColor(lcColorPar);
        }
        ltblTable.addCell(lcelld);
        vectory[indDep]=loKeysDep[indDep].toString();
        IncidenciasData lincData=(IncidenciasData)loValuesDep[indDep];
        Cell lcell =  new Cell(new Paragraph(String.valueOf(lincData.getNumIncMes()),mfFuenteCab));  //valor incidencias actual
        lcell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
        if ((liContLineas%2==0)) {
            lcell.setBackgroundColor(lcColorPar);
        }
        ltblTable.addCell(lcell);
        // Both month sums, for the organisation and for the equipment, grow here. They are taken
        // back if the row is removed on overflow.
        data[indDep][0]=Double.parseDouble(String.valueOf(lincData.getNumIncMes()));
        liNumTotalIncActDeps=liNumTotalIncActDeps+lincData.getNumIncMes();
        liNumTotalIncActOrgs=liNumTotalIncActOrgs+lincData.getNumIncMes();
        Cell lcell3 =  new Cell(new Paragraph(String.valueOf(lincData.getNumIncAcum()),mfFuenteCab));  //valor incidencias acumuladas
        lcell3.setHorizontalAlignment(Cell.ALIGN_RIGHT);
        if ((liContLineas%2==0)) {
            lcell3.setBackgroundColor(lcColorPar);
        }
        ltblTable.addCell(lcell3);
        data[indDep][1]=Double.parseDouble(String.valueOf(lincData.getNumIncAcum()));
        liNumTotalIncAcumDeps=liNumTotalIncAcumDeps+lincData.getNumIncAcum();
        liNumTotalIncAcumOrgs=liNumTotalIncAcumOrgs+lincData.getNumIncAcum();
        // calcularTasaDep looks up the terminals for this equipment, organisation and dependency.
        // It is called again for the chart value, so the cell and the chart start from the same
        // text.
        Cell lcell4 =  new Cell(new Paragraph(calcularTasaDep(loKeysOrg[indOrg].toString(),loKeysDep[indDep].toString(),loKeys[indEqp].toString(),lincData.getNumIncMes()),mfFuenteCab));  //Calcular valor Tasa actual
        lcell4.setHorizontalAlignment(Cell.ALIGN_RIGHT);
        if ((liContLineas%2==0)) {
            lcell4.setBackgroundColor(lcColorPar);
        }
        ltblTable.addCell(lcell4);
        // la tasa lleva el sufijo " %", se lee con el mismo formato con el que se genera
        data[indDep][2]=mobjDecimal.parse(calcularTasaDep(loKeysOrg[indOrg].toString(),loKeysDep[indDep].toString(),loKeys[indEqp].toString(),lincData.getNumIncMes())).doubleValue();
        Cell lcell5 =  new Cell(new Paragraph(calcularTasaDep(loKeysOrg[indOrg].toString(),loKeysDep[indDep].toString(),loKeys[indEqp].toString(),lincData.getNumIncAcum()),mfFuenteCab));  //Calcular valor Tasa acumulada
        lcell5.setHorizontalAlignment(Cell.ALIGN_RIGHT);
        if ((liContLineas%2==0)) {
            lcell5.setBackgroundColor(lcColorPar);
        }
        ltblTable.addCell(lcell5);
        data[indDep][3]=mobjDecimal.parse(calcularTasaDep(loKeysOrg[indOrg].toString(),loKeysDep[indDep].toString(),loKeys[indEqp].toString(),lincData.getNumIncAcum())).doubleValue();

        // After the last dependency, the organisation's chart goes to the document with the
        // dependency names as legends and an empty title, followed by a page break. Then a TOTAL
        // row for the organisation is added; its rates use calcularTasa with the organisation's
        // terminal count.
        if (indDep==liNumDeps-1){
            insertGraphic(mdocDocument,data,vectory,vectorx,sNombre,true);
            mdocDocument.newPage();

            // The equipment and organisation cells span down over this row, so the TOTAL cell
            // falls in the dependency column.
            Cell lcell2=new Cell(new Paragraph("TOTAL",mfFuenteTotal));
            lcell2.setHorizontalAlignment(Cell.ALIGN_RIGHT);
            lcell2.setBackgroundColor(Color.lightGray);
            ltblTable.addCell(lcell2);


            lcell=new Cell(new Paragraph(String.valueOf(liNumTotalIncActDeps),mfFuenteTotal));
            lcell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
            lcell.setBackgroundColor(Color.lightGray);
            ltblTable.addCell(lcell);

            lcell3=new Cell(new Paragraph(String.valueOf(liNumTotalIncAcumDeps),mfFuenteTotal));
            lcell3.setHorizontalAlignment(Cell.ALIGN_RIGHT);
            lcell3.setBackgroundColor(Color.lightGray);
            ltblTable.addCell(lcell3);
            lcell4 =  new Cell(new Paragraph(calcularTasa(loKeysOrg[indOrg].toString(),loKeys[indEqp].toString(),liNumTotalIncActDeps),mfFuenteTotal));  //Calcular Tasa actual
            lcell4.setHorizontalAlignment(Cell.ALIGN_RIGHT);
            lcell4.setBackgroundColor(Color.lightGray);
            ltblTable.addCell(lcell4);
            lcell5 =  new Cell(new Paragraph(calcularTasa(loKeysOrg[indOrg].toString(),loKeys[indEqp].toString(),liNumTotalIncAcumDeps),mfFuenteTotal));  //Calcular Tasa acumulada
            lcell5.setHorizontalAlignment(Cell.ALIGN_RIGHT);
            lcell5.setBackgroundColor(Color.lightGray);
            ltblTable.addCell(lcell5);
        }
        liContLineas++;

        // The last dependency uses two rows: its own row and the TOTAL row.
        if (indDep==liNumDeps-1) {
            liContador=liContador+2;
        }else{
            liContador=liContador+1;
        }

        // liContador is at most 14 before the increment, so 15 and 16 are the only values that
        // mean the rows just added went past the section. Any other value means they fit.
        if ((liContador!=liFilasXPage-1) && (liContador!=liFilasXPage)){
            // On the final dependency of the final organisation of the final equipment, a grand
            // TOTAL row is added. It has TOTAL in the organisation and dependency columns and the
            // equipment-level sums. Its rates come from calcularTasaTotal, whose text has no " %".
            if(indEqp==liNumeroFilasArray-1 && indOrg==liNumOrgs-1 && indDep==liNumDeps-1){
                Cell lcell2=new Cell(new Paragraph("TOTAL", mfFuenteTotal));
                lcell2.setHorizontalAlignment(Cell.ALIGN_RIGHT);
                lcell2.setBackgroundColor(Color.lightGray);
                ltblTable.addCell(lcell2);

                lcell2=new Cell(new Paragraph("TOTAL", mfFuenteTotal));
                lcell2.setHorizontalAlignment(Cell.ALIGN_RIGHT);
                lcell2.setBackgroundColor(Color.lightGray);
                ltblTable.addCell(lcell2);

                lcell=new Cell(new Paragraph(String.valueOf(liNumTotalIncActOrgs),mfFuenteTotal));
                lcell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
                lcell.setBackgroundColor(Color.lightGray);
                ltblTable.addCell(lcell);
                lcell=new Cell(new Paragraph(String.valueOf(liNumTotalIncAcumOrgs),mfFuenteTotal));
                lcell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
                lcell.setBackgroundColor(Color.lightGray);
                ltblTable.addCell(lcell);
                lcell =  new Cell(new Paragraph(calcularTasaTotal(loKeysOrg,loKeys[indEqp].toString(),liNumTotalIncActOrgs),mfFuenteTotal));  //Calcular valor Tasa actual
                lcell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
                lcell.setBackgroundColor(Color.lightGray);
                ltblTable.addCell(lcell);
                lcell =  new Cell(new Paragraph(calcularTasaTotal(loKeysOrg,loKeys[indEqp].toString(),liNumTotalIncAcumOrgs),mfFuenteTotal));  //Calcular valor Tasa acumulada
                lcell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
                lcell.setBackgroundColor(Color.lightGray);
                ltblTable.addCell(lcell);
            }
       }else{

               // 16 means both the dependency row and its TOTAL row overflowed, so two rows are
               // removed. 15 removes only the row added last.
               if (liContador==liFilasXPage){
                 ltblTable.deleteLastRow();
               }

                ltblTable.deleteLastRow();
                // The removed row's counts are taken out of both sums. They are added again when
                // the dependency is processed a second time, or right below when only the TOTAL
                // row is moved.
                liNumTotalIncActDeps=liNumTotalIncActDeps-lincData.getNumIncMes();
                liNumTotalIncActOrgs=liNumTotalIncActOrgs-lincData.getNumIncMes();
                liNumTotalIncAcumDeps=liNumTotalIncAcumDeps-lincData.getNumIncAcum();
                liNumTotalIncAcumOrgs=liNumTotalIncAcumOrgs-lincData.getNumIncAcum();
                // For a middle dependency a new section starts with liContador 0. indDep is
                // stepped back one so the loop's increment revisits it. A result of -1 is kept so
                // the increment returns to 0, and is flagged in lbCambioOrg, which makes line 563
                // repeat the equipment and organisation cells.
                if (indDep!=liNumDeps-1){
                    liContador=0;
                    indDep--;
                    if (indDep==-1) {
                        lbCambioOrg=true;
                    }else{
                        lbCambioOrg=false;
                    }

                    // For example, with 20 dependencies overflowing at index 13, indDep becomes
                    // 12. 20-12 = 8 covers the 7 dependencies left plus the TOTAL row, so the
                    // organisation spans 8 rows in the new section when that is less than its
                    // current span; otherwise it spans 14.
                    if((liNumDeps-indDep)<liNumDepsXPintar) {
                        liNumDepsXPintar=liNumDeps-indDep;
                    }else{
                        liNumDepsXPintar=liFilasXPage-2;
                    }

                }else{  //ESTAMOS ULTIMA FILA
                    // A single-dependency organisation whose row and TOTAL row both overflowed.
                    // indDep goes from -1 to 0 and indOrg steps back, so the dependency loop ends
                    // and the organisation loop's increment processes the same organisation again
                    // from a new section.
                    if(liNumDeps==1 && liContador==liFilasXPage){
                        //ESTE CASO OCURRE CUANDO SOLO TENGO UNA DEPENDENCIA EN UNA ORGANIZACION.
                        indDep--;
                        if (indDep==-1) {
                            indDep=0;
                            indOrg--;
                        }
                        if((liNumDeps+1-indDep)<liNumDepsXPintar) {
                            liNumDepsXPintar=liNumDeps+1-indDep;
                        }else{
                            liNumDepsXPintar=liFilasXPage-2;
                        }
                        liContador=0;
                    }else{

                            // Only the TOTAL row moved. The counts go back into the sums, and the
                            // new section starts with liContador 1 for that TOTAL row, under
                            // repeated equipment and organisation cells.
                            liNumTotalIncActDeps=liNumTotalIncActDeps+lincData.getNumIncMes();
                            liNumTotalIncActOrgs=liNumTotalIncActOrgs+lincData.getNumIncMes();
                            liNumTotalIncAcumDeps=liNumTotalIncAcumDeps+lincData.getNumIncAcum();
                            liNumTotalIncAcumOrgs=liNumTotalIncAcumOrgs+lincData.getNumIncAcum();
                            liContador=0;
                            liContador++;
                            lbCambioOrg=false;
                    //************VUELVO A PINTAR EL EQUIPO Y LA ORGANIZACION ***********************************//
                             lcelEqp.setRowspan(determinaRowSpanOrg(indOrg,liNumOrgs,loValuesOrg,liContador));
                         ltblTable.addCell(lcelEqp);    //Código equipo

                        // The organisation cell covers only its moved TOTAL row.
                        lcellOrg.setRowspan(1);
                        ltblTable.addCell(lcellOrg);   //Código organización

                    //****************************************************************************************//
                            Cell lcell2=new Cell(new Paragraph("TOTAL",mfFuenteTotal));
                            lcell2.setHorizontalAlignment(Cell.ALIGN_RIGHT);
                            lcell2.setBackgroundColor(Color.lightGray);
                            ltblTable.addCell(lcell2);


                            lcell=new Cell(new Paragraph(String.valueOf(liNumTotalIncActDeps),mfFuenteTotal));
                            lcell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
                            lcell.setBackgroundColor(Color.lightGray);
                            ltblTable.addCell(lcell);

                            lcell3=new Cell(new Paragraph(String.valueOf(liNumTotalIncAcumDeps),mfFuenteTotal));
                            lcell3.setHorizontalAlignment(Cell.ALIGN_RIGHT);
                            lcell3.setBackgroundColor(Color.lightGray);
                            ltblTable.addCell(lcell3);
                            lcell4 =  new Cell(new Paragraph(calcularTasa(loKeysOrg[indOrg].toString(),loKeys[indEqp].toString(),liNumTotalIncActDeps),mfFuenteTotal));  //Calcular Tasa actual
                            lcell4.setHorizontalAlignment(Cell.ALIGN_RIGHT);
                            lcell4.setBackgroundColor(Color.lightGray);
                            ltblTable.addCell(lcell4);
                            lcell5 =  new Cell(new Paragraph(calcularTasa(loKeysOrg[indOrg].toString(),loKeys[indEqp].toString(),liNumTotalIncAcumDeps),mfFuenteTotal));  //Calcular Tasa acumulada
                            lcell5.setHorizontalAlignment(Cell.ALIGN_RIGHT);
                            lcell5.setBackgroundColor(Color.lightGray);
                            ltblTable.addCell(lcell5);

                             // This is the same grand TOTAL row as above, for the case where the
                             // final organisation's TOTAL row moved to a new section.
                             if(indEqp==liNumeroFilasArray-1 && indOrg==liNumOrgs-1 && indDep==liNumDeps-1){
                                    lcell2=new Cell(new Paragraph("TOTAL", mfFuenteTotal));
                                    lcell2.setHorizontalAlignment(Cell.ALIGN_RIGHT);
                                    lcell2.setBackgroundColor(Color.lightGray);
                                    ltblTable.addCell(lcell2);

                                    lcell2=new Cell(new Paragraph("TOTAL", mfFuenteTotal));
                                    lcell2.setHorizontalAlignment(Cell.ALIGN_RIGHT);
                                    lcell2.setBackgroundColor(Color.lightGray);
                                    ltblTable.addCell(lcell2);

                                    lcell=new Cell(new Paragraph(String.valueOf(liNumTotalIncActOrgs),mfFuenteTotal));
                                    lcell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
                                    lcell.setBackgroundColor(Color.lightGray);
                                    ltblTable.addCell(lcell);
                                    lcell=new Cell(new Paragraph(String.valueOf(liNumTotalIncAcumOrgs),mfFuenteTotal));
                                    lcell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
                                    lcell.setBackgroundColor(Color.lightGray);
                                    ltblTable.addCell(lcell);
                                    lcell =  new Cell(new Paragraph(calcularTasaTotal(loKeysOrg,loKeys[indEqp].toString(),liNumTotalIncActOrgs),mfFuenteTotal));  //Calcular Tasa actual
                                    lcell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
                                    lcell.setBackgroundColor(Color.lightGray);
                                    ltblTable.addCell(lcell);
                                    lcell =  new Cell(new Paragraph(calcularTasaTotal(loKeysOrg,loKeys[indEqp].toString(),liNumTotalIncAcumOrgs),mfFuenteTotal));  //Calcular Tasa acumulada
                                    lcell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
                                    lcell.setBackgroundColor(Color.lightGray);
                                    ltblTable.addCell(lcell);
                             }
                    }
                }
           }//fin else de filas por página


       } //fin dependencias

       // The next organisation starts with the full section height as its limit.
       liNumDepsXPintar=liFilasXPage-2;

        // After the equipment's last organisation, an equipment TOTAL row is added with TOTAL in
        // the organisation and dependency columns. calcularTasaTotal adds up the terminals of all
        // of this equipment's organisations.
        if(indOrg==liNumOrgs-1){
                    Cell lcell2=new Cell(new Paragraph("TOTAL",mfFuenteTotal));
                    lcell2.setHorizontalAlignment(Cell.ALIGN_RIGHT);
                    lcell2.setBackgroundColor(Color.lightGray);
                    ltblTable.addCell(lcell2);

                    lcell2=new Cell(new Paragraph("TOTAL",mfFuenteTotal));
                    lcell2.setHorizontalAlignment(Cell.ALIGN_RIGHT);
                    lcell2.setBackgroundColor(Color.lightGray);
                    ltblTable.addCell(lcell2);

                    Cell lcell=new Cell(new Paragraph(String.valueOf(liNumTotalIncActOrgs),mfFuenteTotal));
                    lcell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
                    lcell.setBackgroundColor(Color.lightGray);
                    ltblTable.addCell(lcell);

                    lcell=new Cell(new Paragraph(String.valueOf(liNumTotalIncAcumOrgs),mfFuenteTotal));
                    lcell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
                    lcell.setBackgroundColor(Color.lightGray);
                    ltblTable.addCell(lcell);
                    lcell =  new Cell(new Paragraph(calcularTasaTotal(loKeysOrg,loKeys[indEqp].toString(),liNumTotalIncActOrgs),mfFuenteTotal));  //Calcular Tasa actual
                    lcell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
                    lcell.setBackgroundColor(Color.lightGray);
                    ltblTable.addCell(lcell);
                    lcell =  new Cell(new Paragraph(calcularTasaTotal(loKeysOrg,loKeys[indEqp].toString(),liNumTotalIncAcumOrgs),mfFuenteTotal));  //Calcular Tasa acumulada
                    lcell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
                    lcell.setBackgroundColor(Color.lightGray);
                    ltblTable.addCell(lcell);
        }
        // The organisation sums are reset here, so each organisation's TOTAL row counts only its
        // own dependencies.
        liNumTotalIncActDeps=0;
        liNumTotalIncAcumDeps=0;
   } // finaliza organizaciones

   liNumTotalIncActOrgs=0;
   liNumTotalIncAcumOrgs=0;
 } //fin equipos

}

/**
 * Rate for one equipment and organisation. It scans mhtNumTerminales, in the Hashtable's
 * unspecified iteration order, for the first entry whose EQP_DESC and ORG_DES match, and computes
 * incidents*100/NUM_ELEM. For example, 3 incidents and 40 terminals give 300/40 = 7.5, which
 * mobjDecimal formats before " %" is added. No match, or a count of 0, gives 0.
 */
private String calcularTasa(String psOrg, String psEqp, int piNumIncidencias) throws Exception{
   String lsTasa="";
   int liNumDatos=0;
   int liNumTerminales=0;
   double ldNumTerminales=0;
   double ldTasas=0;
   boolean lbencontrado=false;
   Object[] loValuesTerm=mhtNumTerminales.values().toArray();
   Hashtable lhtAux=new Hashtable();
   liNumDatos=loValuesTerm.length;
   for (int ind=0;ind<liNumDatos && !lbencontrado;ind++){
       lhtAux=(Hashtable)loValuesTerm[ind];
       if(psEqp.equals(lhtAux.get("EQP_DESC")) && psOrg.equals(lhtAux.get("ORG_DES"))) {
              // parseInt throws if NUM_ELEM is not an integer, and the exception reaches the
              // caller.
              liNumTerminales=Integer.parseInt(lhtAux.get("NUM_ELEM").toString());
              lbencontrado=true;
       }
   }

   ldNumTerminales=Double.parseDouble(String.valueOf(liNumTerminales));
   if(liNumTerminales!=0){
        // piNumIncidencias*100 is int arithmetic, done before the division as a double. The
        // product fits only while the count stays below about 21.4 million.
        ldTasas=(piNumIncidencias*100)/ldNumTerminales;
   }

   lsTasa=mobjDecimal.format(ldTasas);
   lsTasa=lsTasa.concat(" %");

   return lsTasa;
}

/**
 * Same lookup and formula as calcularTasa, but against mhtNumTerminalesDep, and DESC_CORTA must
 * also match the dependency.
 */
private String calcularTasaDep(String psOrg,String psDep, String psEqp, int piNumIncidencias) throws Exception{
   String lsTasa="";
   int liNumDatos=0;
   int liNumTerminales=0;
   double ldNumTerminales=0;
   double ldTasas=0;
   boolean lbencontrado=false;
   Object[] loValuesTerm=mhtNumTerminalesDep.values().toArray();
   Hashtable lhtAux=new Hashtable();
   liNumDatos=loValuesTerm.length;
   for (int ind=0;ind<liNumDatos && !lbencontrado;ind++){
       lhtAux=(Hashtable)loValuesTerm[ind];
       if(psEqp.equals(lhtAux.get("EQP_DESC")) && psOrg.equals(lhtAux.get("ORG_DES")) && psDep.equals(lhtAux.get("DESC_CORTA"))) {
              liNumTerminales=Integer.parseInt(lhtAux.get("NUM_ELEM").toString());
              lbencontrado=true;
       }
   }

   ldNumTerminales=Double.parseDouble(String.valueOf(liNumTerminales));
   if(liNumTerminales!=0){
        ldTasas=(piNumIncidencias*100)/ldNumTerminales;
   }

   lsTasa=mobjDecimal.format(ldTasas);
   lsTasa=lsTasa.concat(" %");

   return lsTasa;
}

/**
 * Rate for a whole equipment. It adds NUM_ELEM from every entry in mhtNumTerminales whose EQP_DESC
 * matches and whose ORG_DES is one of poOrgs, without stopping at the first match, then divides.
 * For example, organisations with 40 and 60 terminals and 5 incidents give 500/100 = 5. Unlike the
 * other two rate methods, it appends no " %".
 */
private String calcularTasaTotal(Object[] poOrgs, String psEqp, int piNumIncidencias) throws Exception{
   String lsTasa="";
   String lsOrg="";
   int liNumDatos=0;
   int liNumOrgs=0;
   int liNumTerminales=0;
   double ldNumTerminales=0;
   double ldTasas=0;
   Object[] loValuesTerm=mhtNumTerminales.values().toArray();
   Hashtable lhtAux=new Hashtable();
   liNumDatos=loValuesTerm.length;
   liNumOrgs=poOrgs.length;
   for (int indk=0;indk<liNumOrgs;indk++){
        lsOrg=poOrgs[indk].toString();
       for (int ind=0;ind<liNumDatos;ind++){
           lhtAux=(Hashtable)loValuesTerm[ind];

           if(psEqp.equals(lhtAux.get("EQP_DESC")) && lsOrg.equals(lhtAux.get("ORG_DES"))) {

                  liNumTerminales+=Integer.parseInt(lhtAux.get("NUM_ELEM").toString());
           }
      }
   }
   ldNumTerminales=Double.parseDouble(String.valueOf(liNumTerminales));
   if(liNumTerminales!=0){
        ldTasas=(piNumIncidencias*100)/ldNumTerminales;
   }

   lsTasa=mobjDecimal.format(ldTasas);

   return lsTasa;
}

	/**
	 * Rows the equipment cell needs from organisation pindOrg to the last: each organisation's
	 * dependencies plus its TOTAL row, plus one for the equipment TOTAL, capped at 14. For
	 * example, organisations with 2 and 3 dependencies give 3+4+1 = 8.
	 */
	private int determinaRowSpan(int pindOrg,int piNumOrgs,Object[] poValuesOrg) throws Exception{
		int liRowSpan=0;
        int liNumDeps=0;

        for(int ind=pindOrg;ind<piNumOrgs;ind++){
            TreeMap lhtDeps=(TreeMap)poValuesOrg[ind];
            Object[] loKeysDep=lhtDeps.keySet().toArray();
            liNumDeps=loKeysDep.length;
            liRowSpan=liRowSpan+liNumDeps+1;         //1 DE LA ORGANIZACION
        }

        liRowSpan++;     //Para dejar espacio para el total de equipo
        // 14 equals the section size used in generateTablaEqpOrgDep, so a span never runs past a
        // section.
        if (liRowSpan>14) {
            liRowSpan=14;
        }

		return liRowSpan;
	}

    /**
     * Counts like determinaRowSpan, but starts from the piContador rows the current organisation
     * already uses and adds only later organisations. For example, piContador 1 with two later
     * organisations of 2 dependencies each gives 1+3+3+1 = 8. For the last organisation, only the
     * equipment TOTAL row is added, and only while the sum stays below 14.
     */
    private int determinaRowSpanOrg(int pindOrg,int piNumOrgs,Object[] poValuesOrg,int piContador) throws Exception{
		int liRowSpan=0;
        int liNumDeps=0;
        liRowSpan=piContador;

        if (pindOrg!=piNumOrgs-1){
            for(int ind=(pindOrg+1);ind<piNumOrgs;ind++){
                TreeMap lhtDeps=(TreeMap)poValuesOrg[ind];
                Object[] loKeysDep=lhtDeps.keySet().toArray();
                liNumDeps=loKeysDep.length;
                liRowSpan=liRowSpan+liNumDeps+1;         //1 DE LA ORGANIZACION
            }
            liRowSpan++;     //Para dejar espacio para el total de equipo
        }else{
            if (liRowSpan+1<14)
                liRowSpan++;
        }
        
        if (liRowSpan>14) {
            liRowSpan=14;
        }

        return liRowSpan;
	}

    /**
     * Starts from piNumDepsXPintar, the rows the current organisation spans in this section. For
     * example, 8 plus one later organisation of 4 dependencies gives 8+5+1 = 14. For a last
     * organisation starting at 13 the result stays 13, because 13+1 is not below 14.
     */
    private int determinaRowSpan(int pindOrg,int piNumOrgs,Object[] poValuesOrg,int piNumDepsXPintar) throws Exception{
		int liRowSpan=0;
        int liNumDeps=0;
        liRowSpan=piNumDepsXPintar;

        if (pindOrg!=piNumOrgs-1){
            for(int ind=(pindOrg+1);ind<piNumOrgs;ind++){
                TreeMap lhtDeps=(TreeMap)poValuesOrg[ind];
                Object[] loKeysDep=lhtDeps.keySet().toArray();
                liNumDeps=loKeysDep.length;
                liRowSpan=liRowSpan+liNumDeps+1;         //1 DE LA ORGANIZACION
            }
            liRowSpan++;     //Para dejar espacio para el total de equipo
        }else{
            if (liRowSpan+1<14)
                liRowSpan++;
        }

        if (liRowSpan>14) {
            liRowSpan=14;
        }

        return liRowSpan;
	}

	/** Funcion que se encarga de formar el nombre del fichero del PDF que se va a generar
	*
     * @return String
     * 		String con el nombre del fichero
	*/
	private String getFileName(String psFileName) throws Exception {
        // The name is the current clock's year, month, day, hour, minute, second and millisecond,
        // followed by msEntidad and then the extension of psFileName.
        mltLog.trazarMSJComentario("INICIO getFileName");
        Calendar	lcalendar = null;
        StringBuffer	lstrbuffer = null;
        String		lsFileExt = null;
        String     lsReturn="";


            lcalendar = new GregorianCalendar();
            lstrbuffer = new StringBuffer();//reset the buffer
            // The extension runs from the last "." to the end: ".pdf" stays ".pdf", and an
            // argument without a dot gives no extension.
            if (psFileName.lastIndexOf(".")!=-1){
                lsFileExt= psFileName.substring(psFileName.lastIndexOf("."),psFileName.length());
            }else{
                lsFileExt="";
            }

            lcalendar.get(Calendar.DATE);
            lstrbuffer.append(String.valueOf(lcalendar.get(lcalendar.YEAR)));
            // Calendar.MONTH counts from 0, so March adds 2. No field is zero-padded, so a minute
            // of 7 adds just "7".
            lstrbuffer.append(String.valueOf(lcalendar.get(lcalendar.MONTH)));
            lstrbuffer.append(String.valueOf(lcalendar.get(lcalendar.DATE)));
            lstrbuffer.append(String.valueOf(lcalendar.get(lcalendar.HOUR_OF_DAY)));
            lstrbuffer.append(String.valueOf(lcalendar.get(lcalendar.MINUTE)));
            lstrbuffer.append(String.valueOf(lcalendar.get(lcalendar.SECOND)));
            lstrbuffer.append(String.valueOf(lcalendar.get(lcalendar.MILLISECOND)));
            lstrbuffer.append(msEntidad);
            lstrbuffer.append(lsFileExt);
            
            lsReturn=lstrbuffer.toString();

            mltLog.trazarMSJComentario("NOMBRE DEL FICHERO GENERADO------->"+lsReturn);

            mltLog.trazarMSJComentario("FIN getFileName");
            return lsReturn;

	}//getFileName()


    /**
     * Full row count for one equipment: each organisation's dependencies plus a TOTAL row, plus
     * one for the equipment TOTAL. It has no cap; the caller caps it. For example, organisations
     * with 3 and 1 dependencies give 4+2+1 = 7.
     */
    private int calculaRowSpanEquipo(Object[] poValuesEqp) throws Exception{
       int liRowSpan=0;
       int liNumOrgs=0;
       int liNumDeps=0;
       TreeMap lhtDeps=null;
       Object[] loKeysDep=null;

       liNumOrgs=poValuesEqp.length;

       for (int indOrg=0;indOrg<liNumOrgs;indOrg++){
                  lhtDeps=(TreeMap)poValuesEqp[indOrg];
                  loKeysDep=lhtDeps.keySet().toArray();
                  liNumDeps=loKeysDep.length;
                  liRowSpan=liRowSpan+liNumDeps+1;     //la suma de rowspan de las organizaciones
                  lhtDeps=new TreeMap();
                  loKeysDep=null;
                  liNumDeps=0;

       }

       liRowSpan=liRowSpan+1;

       return liRowSpan;
    }

}  //fin clase
