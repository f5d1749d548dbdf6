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
import com.lowagie.text.Rectangle;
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
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

public class PdfGeneratorGraficosTasas{
	// Atributos
	
	/**
	 *  Mes del informe
	 */
	private String msMes;
	/**
	 * Año del informe
	 */
	private String msAnio;
	/**
	 * Entidad del informe
	 */
	private String msEntidad;
	/**
	 * Tipo de equipo
	 */
	private String msTipoEquipo;
	/**
	 * Properties data
	 */
	private PropertiesData mpd;
	/**
	 * Ruta al fichero properties de la aplicacion
	 */
	private String msRutaProperties;
	/**
	 * Nombre de la imagen de la cabecera
	 */
	private String msImageName;
	/**
	 * Hashtable con datos para generar el PDF
	 */
	private Hashtable mhtXMLPDFData;
	/**
	 * Vector con los meses
	 */
	private Vector mvMeses;
	/**
	 * Ruta del fichero generado
	 */
	private String msRutaFichero;
	/**
	 * Objeto logj
	 */
	private logj_lj_TrazadorAppTsm mltLog;
	
	/**
	 * Datos resumidos de tasa-avería
	 */
	private Hashtable mhstTasas;
	
	/**
	 * Vector con las entradas de la tabla org+dep
	 */
	private Vector mvOrgDep;
	/**
	 * Vector con las entradas de la tabla org+dep para el pdf
	 */
	private Vector mvOrgDepPDF;
	
	private Document ldocDocument;
	/**
 	* Constructor.
 	* @param psRuta String Ruta del properties.
 	* @param psFecha String fecha del informe.
 	* @param psEntidad String entidad del informe.
 	* @param psTipoEquipo
 	* @param ltLog logj_lj_TrazadorAppTsm Objeto logj.
 	* @throws Exception en caso de error.
 	*/
	public PdfGeneratorGraficosTasas(String psRuta, String psFecha, String psEntidad, String psTipoEquipo, logj_lj_TrazadorAppTsm ltLog,
										Vector lvOrgDep, Vector pvOrgDepPDF, Hashtable phtsTasas)  throws Exception{
		// Referencia a la funci—n que rellena el vector de meses.
		mvMeses = Utils.setNamesMonth();
		msEntidad = psEntidad;
		msRutaProperties= psRuta;
        // Insertamos el encabezado del documento
        try
        {
		    // psFecha must contain "/" with the month before it and the year after it. For
		    // example, "3/2024" gives month "3" and year "2024". The month is then replaced by its
		    // name.
		    msMes = psFecha.substring(0, psFecha.indexOf("/"));
		    msAnio = psFecha.substring(psFecha.indexOf("/") + 1, psFecha.length());
		  	mpd =new PropertiesData(msRutaProperties);
		  	// Rellenamos el el mes en formato cadena para poder generar la cabecera.
		    msMes = Utils.getNameMonth(msMes, mvMeses);
		    mltLog = ltLog;
		    mvOrgDep = lvOrgDep;
		    mvOrgDepPDF = pvOrgDepPDF;
		    mhstTasas = phtsTasas;
		    SpicaPDFDataModule ldmXMLHolder =SpicaPDFDataModule.getInstance(mpd.getProperty("GeneracionInformesPlanificados.xml.sentencias.informe.planif.pdf"));
			mhtXMLPDFData=ldmXMLHolder.getOperationPDF("TASARESUMIDO");
			// Rellenamos el el tipo de informe.
	    	if (msEntidad.equals(mpd.getProperty("spica.entity.tme"))) {
	    		
	    			msImageName=mhtXMLPDFData.get("HEADER_TME").toString();
	    	
	    		} 
	    	else {
	    		if (msEntidad.equals(mpd.getProperty("spica.entity.otr"))) {
	    			
		    			msImageName=mhtXMLPDFData.get("HEADER_OTR").toString();
		    	
	    		} 
	    	}
	    	// msTipoEquipo is set only for the four configured equipment types. Otherwise it stays
	    	// null.
	    	if (psTipoEquipo.equals(mpd.getProperty("spica.tipo.equipo.terminal"))) {
				
				msTipoEquipo = (mhtXMLPDFData.get("TIPO_TERMINAL")).toString();
			}
			else if (psTipoEquipo.equals(mpd.getProperty("spica.tipo.equipo.accesorio"))) {
				
				msTipoEquipo =(mhtXMLPDFData.get("TIPO_ACCESORIO")).toString();
			}
			else if (psTipoEquipo.equals(mpd.getProperty("spica.tipo.equipo.ampcobertura"))) {
				
				msTipoEquipo = (mhtXMLPDFData.get("TIPO_AMPCOBERTURA")).toString();
			}
			else if (psTipoEquipo.equals(mpd.getProperty("spica.tipo.equipo.lte"))) {
				
				msTipoEquipo =(mhtXMLPDFData.get("TIPO_LTE")).toString();
			}
			mltLog.trazarMSJComentario("### El tipo de equipo es:"+psTipoEquipo+": - Que corresponde a:"+msTipoEquipo+":");

		    
		    mgpHeader = new GeneratePdfHeader(mpd.getProperty("GeneracionInfMantenimiento.titulo.portada.inc.tasasaverias")+" "+msTipoEquipo, msImageName, msRutaProperties);
        }
		catch (Exception lerrr)
		{
			// Errors are printed and rethrown, so the caller never gets a half-built instance.
			lerrr.printStackTrace();
			throw lerrr;
		}
	}

	private 	PdfWriter mpdfwriter = null;
	private GeneratePdfHeader mgpHeader;
	/**
 	* M&eacute;todo que selecciona el informe datos y generar el PDF.
 	* @return Vector Devuelve un vector que puede contener lo sigiente: c&oacute;digo de error (0-OK, 1-NOK), ruta del pdf (vacio si c&oacute;digo de error=1).
 	*/
  	public Vector launchGeneracionInforme()
  	{
   		// The result always holds two elements: the code ("0" success, "1" error) and the file
   		// path. On error the path is whatever was built before the failure, or "" if none was.
   		String lsGenCorrecta="0";
     	Vector lsvResult = new Vector();
       	try
       	{
         	mltLog.trazarMSJComentario("INICIO launhSelectInforme");
		    // Generamos el nombre para el pdf
           	msRutaFichero = mpd.getProperty("documents.informes.planif.pdf.mto");
	       	mltLog.trazarMSJComentario("RUTA DONDE DEJAR LOS PDF GENERADOS--------->" + msRutaFichero);
           	msRutaFichero = msRutaFichero + getFileName(".pdf");
        	// Generamos el fichero pdf.
        	generatePDF(msRutaFichero);
	    	//AƒADIMOS EL RESULTADO (C‰–IGO DE ERROR Y RUTA) AL VECTOR RESULTADO
		  	lsvResult.add(lsGenCorrecta);
           	// msRutaFichero is set to "" when null so that the second result element is never
           	// null.
           	if(msRutaFichero==null)
	    	{
	        	msRutaFichero="";
        	}
		  	lsvResult.add(msRutaFichero);
         	return  lsvResult;
        }
       	catch (Exception exc)
       	{
          	exc.printStackTrace();
          	mltLog.trazarMSJComentario("SE HA PRODUCIDO UN ERROR GENERANDO EL PDF-------------------->" + exc.toString());
             lsGenCorrecta="1";
			 lsvResult.add(lsGenCorrecta);
			 if(msRutaFichero==null)
			 {
             	msRutaFichero="";
        	 }
			 lsvResult.add(msRutaFichero);
         	 return  lsvResult;
        }
  	}

	/**
 	* M&eacute;todo para generar el fichero pdf.
 	* @param psRutaFichero String Ruta del fichero que se va a generar.
 	* @throws Exception en caso de error.
 	*/
	public void generatePDF(String psRutaFichero) throws Exception
  	{
	 	// A4 in landscape orientation. The page order is fixed: cover, filter table, then the
	 	// charts.
	 	ldocDocument = new Document(PageSize.A4.rotate());
	 	mpdfwriter = PdfWriter.getInstance(ldocDocument, new FileOutputStream(psRutaFichero));
	 	// The header page event is registered before open() so it already applies to the first
	 	// page.
	 	mpdfwriter.setPageEvent(mgpHeader);
	 	ldocDocument.open();
	 	try
	 	{

		// Generar la primera p‡gina.
		generateFirstPage();
		
		//Generar filtros
	  	generateFiltros();

	  	// Generar Gr–ficos Tasa Aver’a.
	 	generateGraficoTasaAverias();

	 	ldocDocument.close();
	 	}
	 	finally
	 	{
	 		if (ldocDocument.isOpen())
	 			ldocDocument.close();
	 	}
         	
  	}


	/**
	 * Pintar los filtros aplicados
	 */
	private void generateFiltros() throws Exception{
		
		Table ltblTablaOrgDep =  getTablaOrgDep();
		pintarCabecera(ltblTablaOrgDep);		
		paintTableOrgDep(ltblTablaOrgDep);
	}
	
	/**
	 * Pintar la cabecera de los filtros
	 * @param ltblTablaOrgDep
	 * @throws Exception
	 */
	private void pintarCabecera(Table ltblTablaOrgDep) throws Exception{
		Paragraph lphOrg = null;
		Paragraph lphDep = null;
		Cell lcellOrg = null;
		Cell lcellDep = null;
		lphOrg = new Paragraph("Organización");
		lphDep = new Paragraph("Dependencia");
		
		// Every filter table, including each one started by finPag, begins on a new page with its
		// column header row.
		ldocDocument.newPage();
		createHeader(ldocDocument);
		
		//ORGANIZACION
		lcellOrg = new Cell(lphOrg);
		lcellOrg.setHorizontalAlignment(Element.ALIGN_LEFT);
		lcellOrg.setVerticalAlignment(Element.ALIGN_LEFT);
		ltblTablaOrgDep.addCell(lcellOrg);
		//DEPENDENCIA
		lcellDep = new Cell(lphDep);
		lcellDep.setHorizontalAlignment(Element.ALIGN_LEFT);
		lcellDep.setVerticalAlignment(Element.ALIGN_LEFT);			
		ltblTablaOrgDep.addCell(lcellDep);
		ltblTablaOrgDep.setOffset(10.0F);
		ltblTablaOrgDep.setAlignment(Table.ALIGN_LEFT);
	}

	/**
	 * Pinta en la tabla las organizaciones y dependencias seleccionadas en la página anterior
	 * @param ltblTablaOrgDep
	 * @throws Exception
	 */
	private void paintTableOrgDep(Table ltblTablaOrgDep) throws Exception{
		int liTotReg = mvOrgDepPDF.size();
		int liReg = 0;
		String lsOrgAux = "";
		int licont = 1;
		StringBuffer lsbDependencias = new StringBuffer();
		Paragraph lphDep = new Paragraph();
		Paragraph lphOrg = new Paragraph();
		String lsDependencias = "";
		// Rows must arrive grouped by organisation (element 0), because only consecutive rows with
		// equal organisation are merged. Their dependencies (element 1) are concatenated with no
		// separator. With an empty list the loop does not run, and one row with empty organisation
		// and dependency text is still written after it.
		for(liReg = 0;liReg < liTotReg;liReg++){
			
			Vector lvAux = (Vector)mvOrgDepPDF.get(liReg);
			
			if(liReg == 0)
				lsOrgAux = lvAux.get(0).toString();
			
			if(lsOrgAux.equals(lvAux.get(0).toString())){
		    	lsbDependencias.append(lvAux.get(1).toString());	
			}else{
				lsDependencias = lsbDependencias.substring(0,lsbDependencias.length());		
				lphOrg = new Paragraph(lsOrgAux);
				lphDep = new Paragraph(lsDependencias);
				Cell lcellOrg = null;
				Cell lcellDep = null;
				
				lcellOrg = new Cell(lphOrg);
				lcellOrg.setHorizontalAlignment(Element.ALIGN_LEFT);
				lcellOrg.setVerticalAlignment(Element.ALIGN_LEFT);
				ltblTablaOrgDep.addCell(lcellOrg);
								
				lcellDep = new Cell(lphDep);
				lcellDep.setHorizontalAlignment(Element.ALIGN_LEFT);
				lcellDep.setVerticalAlignment(Element.ALIGN_LEFT);
				ltblTablaOrgDep.addCell(lcellDep);
				
				ltblTablaOrgDep.setOffset(10.0F);
				ltblTablaOrgDep.setAlignment(Table.ALIGN_LEFT);		
				
				
				// Each merged row is added before the fit check, so a row that overflows the page
				// is taken back out by finPag and carried to a new table.
				if (!(mpdfwriter.fitsPage(ltblTablaOrgDep))){
			 		
					// licont is the row index finPag removes from the full table before writing
					// it.
					ltblTablaOrgDep = finPag(ltblTablaOrgDep,licont,lsOrgAux,lsDependencias);
					licont = 1;
				}
				lsbDependencias.delete(0,lsbDependencias.length());		
		    	lsbDependencias.append(lvAux.get(1).toString());
		    	
		    	lsOrgAux = lvAux.get(0).toString();
		    	licont++;    	
			}	
		}
		licont ++;
				
    	lsDependencias = lsbDependencias.substring(0,lsbDependencias.length());		
		lphOrg = new Paragraph(lsOrgAux);
		lphDep = new Paragraph(lsDependencias);
		Cell lcellOrg = null;
		Cell lcellDep = null;
		
		lcellOrg = new Cell(lphOrg);
		lcellOrg.setHorizontalAlignment(Element.ALIGN_LEFT);
		lcellOrg.setVerticalAlignment(Element.ALIGN_LEFT);
		ltblTablaOrgDep.addCell(lcellOrg);
						
		lcellDep = new Cell(lphDep);
		lcellDep.setHorizontalAlignment(Element.ALIGN_LEFT);
		lcellDep.setVerticalAlignment(Element.ALIGN_LEFT);
		ltblTablaOrgDep.addCell(lcellDep);
		
		ltblTablaOrgDep.setOffset(10.0F);
		ltblTablaOrgDep.setAlignment(Table.ALIGN_LEFT);		
		
		if (!(mpdfwriter.fitsPage(ltblTablaOrgDep))){
	 		ltblTablaOrgDep = finPag(ltblTablaOrgDep,licont - 1,lsOrgAux,lsDependencias);
		}
		
		
		ldocDocument.add(ltblTablaOrgDep);
	}

	/**
	 * Removes row licont from the full table and writes the table to the document. It then starts
	 * a new table, with its own new page and header row, holding the removed row again. The caller
	 * must use the returned table from then on.
	 */
	private Table finPag(Table ltblTablaOrgDep,int licont,String lsOrgAux,String lsDependencias) throws Exception{
		ltblTablaOrgDep.deleteRow(licont);	
		ldocDocument.add(ltblTablaOrgDep);
								
		ltblTablaOrgDep=getTablaOrgDep();
		pintarCabecera(ltblTablaOrgDep);
							
		Paragraph lphOrg = new Paragraph(lsOrgAux);
		Paragraph lphDep = new Paragraph(lsDependencias);
		Cell lcellOrg = null;
		Cell lcellDep = null;
					
		lcellOrg = new Cell(lphOrg);
		lcellOrg.setHorizontalAlignment(Element.ALIGN_LEFT);
		lcellOrg.setVerticalAlignment(Element.ALIGN_LEFT);
		ltblTablaOrgDep.addCell(lcellOrg);
								
		lcellDep = new Cell(lphDep);
		lcellDep.setHorizontalAlignment(Element.ALIGN_LEFT);
		lcellDep.setVerticalAlignment(Element.ALIGN_LEFT);
		ltblTablaOrgDep.addCell(lcellDep);
						
		ltblTablaOrgDep.setOffset(10.0F);
		ltblTablaOrgDep.setAlignment(Table.ALIGN_LEFT);	
		return ltblTablaOrgDep;
		}

	private Table getTablaOrgDep() throws Exception{
		Table ltblTablaEqp = null;
		// Two columns sized 25/75 across the full width. The initial row count comes from
		// mvOrgDep, while rows are filled from mvOrgDepPDF.
		ltblTablaEqp = new Table(2, mvOrgDep.size());
		int[] liWidths = { 25, 75 };
		ltblTablaEqp.setWidths(liWidths);
		ltblTablaEqp.setWidth(100);
		ltblTablaEqp.setSpacing(1f);
		ltblTablaEqp.setPadding(1f);
		ltblTablaEqp.setBorderWidth(1.5f);
		ltblTablaEqp.setBorderColor(Color.black);
		return ltblTablaEqp;
	}
		
	/**
 	* M&eacute;todo que genera la primera p&aacute;gina del informe.
 	* @throws Exception en caso de error.
 	*/
		private void generateFirstPage() throws Exception{

		// Previamente generar la cabecera.
		createHeader(ldocDocument);

	 	Paragraph lphParagraph = new Paragraph("",FontFactory.getFont("Helvetica", 40, Font.BOLD));
	 	lphParagraph.add(new Chunk("\n\n"));
	 	lphParagraph.add(new Chunk(mpd.getProperty("GeneracionInfMantenimiento.titulo.portada.inc.tasasaverias") + " " + msTipoEquipo));
	 	lphParagraph.add(new Chunk("\n"));
	 	lphParagraph.add(new Chunk("\n"));
	 	lphParagraph.add(new Phrase(msMes + " " + msAnio));
	 	lphParagraph.setAlignment(Element.ALIGN_RIGHT);


	 	// Creo elemento Table para pintar lineas.
	 	Table ltblTable=new Table(1,1);
	 	ltblTable.setWidth(98);
	 	ltblTable.setBorder(0);
	 	ltblTable.setAlignment(Table.ALIGN_LEFT);
	 	Cell lCell1 = new Cell(lphParagraph);
	 	lCell1.setHorizontalAlignment(Element.ALIGN_RIGHT);
	 	lCell1.setVerticalAlignment(Element.ALIGN_CENTER);
	 	lCell1.setBorder(0);
	 	ltblTable.addCell(lCell1);
	 	
	 	// A–ado la tabla al documento
	 	ldocDocument.add(ltblTable);
		}

		// Generar gr–ficos para el pdf.
		/**
 	* M&eacute;todo que genera un gr&aacute;fico de tasa de aver&iacute;as por cada organizaci&oacute;n y dependencia con datos.
 	* @throws Exception en caso de error.
 	*/
		private void generateGraficoTasaAverias() throws Exception{
		int liNumDatos=0;
		Vector lvOrganizacionesLineNames = new Vector();
		Vector lvPorcentaje = new Vector();
		int liNumeroColor=0;
		String lsAnioAnterior="";

		// Calculo el a–o anterior.
		lsAnioAnterior = String.valueOf(Integer.parseInt(msAnio) - 1);
		// Devolveme solo el final del a–o anterior.
		lsAnioAnterior = lsAnioAnterior.substring(2, (lsAnioAnterior.length()));

		liNumDatos=lvOrganizacionesLineNames.size();
		if (mvOrgDep != null && !mvOrgDep.isEmpty()){
		
			int liTam = mvOrgDep.size();
			int liItem = 0;
			Vector lvData = null;
		
			int liCells = 1; //contador de included cells por pag
			Table ltblTabla= new Table(2,2); // table para las graficas por pagina
			ltblTabla.setBorder(Rectangle.NO_BORDER);
			ltblTabla.setWidth(100);
			String lsOrg = null;
			
			for (liItem = 0; liItem < liTam; liItem ++){	
					
				lvData = (Vector)mvOrgDep.elementAt(liItem);
				lsOrg = (String)lvData.elementAt(0);				
				String lsDpe = (String)lvData.elementAt(1);
				Hashtable lhstDpes = (Hashtable)mhstTasas.get(lsOrg);
			
				// Organisation/dependency pairs with no entry in mhstTasas, or with an empty rate
				// vector, produce no chart. If every pair is skipped, no chart is drawn and no
				// page saying there is no data is added either.
				if(lhstDpes == null || lhstDpes.isEmpty() )
					continue;					
					
				Vector lvTasas = (Vector)lhstDpes.get(lsDpe);	
				if(lvTasas == null || lvTasas.isEmpty() )
					continue; 				
					
				lvOrganizacionesLineNames = new Vector();
				lvOrganizacionesLineNames.add(lsOrg);
				lvPorcentaje = new Vector();
				lvPorcentaje.addElement(lvTasas);
				Vector lvEtiquetasMeses = new Vector();
				lvEtiquetasMeses.addElement("En" + lsAnioAnterior);
				lvEtiquetasMeses.addElement("Fb" + lsAnioAnterior);
				lvEtiquetasMeses.addElement("Mz" + lsAnioAnterior);
				lvEtiquetasMeses.addElement("Ab" + lsAnioAnterior);
				lvEtiquetasMeses.addElement("My" + lsAnioAnterior);
				lvEtiquetasMeses.addElement("Jn" + lsAnioAnterior);
				lvEtiquetasMeses.addElement("Ji" + lsAnioAnterior);
				lvEtiquetasMeses.addElement("Ag" + lsAnioAnterior);
				lvEtiquetasMeses.addElement("Sp" + lsAnioAnterior);
				lvEtiquetasMeses.addElement("Oc" + lsAnioAnterior);
				lvEtiquetasMeses.addElement("Nv" + lsAnioAnterior);
				lvEtiquetasMeses.addElement("Dc" + lsAnioAnterior);
				int liNumMes = Utils.getNumMes(msMes);
				String lsAnio = msAnio.substring(2, (msAnio.length()));
				int ind=0;
				// The bound is inclusive, so liNumMes + 1 current-year labels follow the twelve
				// previous-year ones. With liNumMes 2 there are 15 x-axis labels.
				for(ind=0;ind<=liNumMes;ind++){
					lvEtiquetasMeses.addElement(Utils.getDescMes(ind)+lsAnio);
				}

				//diferenciar en una variable las líneas
				liNumDatos=lvOrganizacionesLineNames.size();
				Color lcolTempLines[] = new Color[liNumDatos];
								// Asignar un color a cada línea
				for (ind=0; ind<liNumDatos; ind++){
						if(ind>7){
							Random lraleatorio = new Random();
							lcolTempLines[ind]=new Color(lraleatorio.nextInt(256),lraleatorio.nextInt(256),lraleatorio.nextInt(256));			
						}
						else
							{
								liNumeroColor=ind+1;
								lcolTempLines[ind] = new Color(Integer.parseInt(mhtXMLPDFData.get( "COLOR"+ liNumeroColor + "_RED").toString()),
																	Integer.parseInt(mhtXMLPDFData.get( "COLOR"+ liNumeroColor + "_GREEN" ).toString()),
																  	Integer.parseInt(mhtXMLPDFData.get( "COLOR"+ liNumeroColor + "_BLUE" ).toString()));
							}
		
				}//end for



				// Configurar el gráfico de la dependencia
				XYChartGenerator limGrafic = new XYChartGenerator(lvPorcentaje);			
		 		NumberFormat lnf=NumberFormat.getInstance();	
		 		lnf.setMinimumFractionDigits(1);
		 		lnf.setMaximumFractionDigits(1);		 						 	
		 		// The integer-digit limit drops high-order digits rather than widening the number,
		 		// so 123.45 is shown as 23.5; one decimal is always printed, so 7 shows as 7.0.
		 		// The decimal separator follows the default locale.
		 		lnf.setMaximumIntegerDigits(2);						
		 		limGrafic.setFormatter(lnf);
		 		limGrafic.setTitle(lsDpe);
		 		limGrafic.setLineNames(lvOrganizacionesLineNames);
		 		limGrafic.setXAxisNames(lvEtiquetasMeses);
		 		limGrafic.setXLabel("");
		 		limGrafic.setYLabel("");
			 	limGrafic.showLineLegends(true);
			 	limGrafic.setPlotLabelsVisible(true);
				limGrafic.setYRange(0.0);
			 	limGrafic.setVerticalCategoryLabels(true);
			 	limGrafic.setLineColors(lcolTempLines);
		 		// El gr–fico siempre va a tener el mismo tama–o.
			 	Image lImage = limGrafic.generateImageForPDF(350, 175);
				//meter esa grafica en la tabla 			
				Cell lcell = new Cell(lImage);
				lcell.setBorder(Rectangle.NO_BORDER);
				lcell.setHorizontalAlignment(Element.ALIGN_CENTER);
				ltblTabla.setAlignment(Element.ALIGN_MIDDLE);			
				ltblTabla.setAlignment(Element.ALIGN_CENTER);
				ltblTabla.addCell(lcell);

				if (++liCells > 4){
					// A–adir la p‡gina generada
					ldocDocument.newPage();			
				 	createHeader(ldocDocument);
					ldocDocument.add(ltblTabla);
					liCells = 1;
				}
				else {
					// A–adir la p‡gina generada
					ldocDocument.newPage();			
				 	createHeader(ldocDocument);
					ldocDocument.add(ltblTabla);
					liCells = 1;
					ltblTabla= new Table(2,2); // table para las graficas por pagina
					ltblTabla.setBorder(Rectangle.NO_BORDER);
					ltblTabla.setWidth(100);
				}		
			}
		}else{
			// Generar p‡gina indicando que no existen datos.
			noExistenDatos();
		}

	}


		private void noExistenDatos() throws Exception{
	  	Paragraph lphParagraph = new Paragraph("",FontFactory.getFont("Helvetica", 40, Font.BOLD));
	 	lphParagraph.add(new Chunk("\n\n"));
	 	lphParagraph.add(new Chunk("No hay datos para generar el informe"));
	 	lphParagraph.add(new Chunk("\n"));
	 	lphParagraph.setAlignment(Element.ALIGN_RIGHT);

	 	// Generar la p‡gina.
	 	ldocDocument.newPage();
	 	// A–adir la cabecera
	 	createHeader(ldocDocument);

	 	// Creo elemento Table para pintar lineas.
	 	Table ltblTable=new Table(1,1);
	 	ltblTable.setWidth(98);
	 	ltblTable.setBorder(0);
	 	ltblTable.setAlignment(Table.ALIGN_LEFT);
	 	Cell lCell1 = new Cell(lphParagraph);
	 	lCell1.setHorizontalAlignment(Element.ALIGN_RIGHT);
	 	lCell1.setVerticalAlignment(Element.ALIGN_CENTER);
	 	lCell1.setBorder(0);
	 	ltblTable.addCell(lCell1);
	 	
	 	// A–ado la tabla al documento
	 	ldocDocument.add(ltblTable);
	}


	/**
 	* M&eacute;todo para generar la cabecera de cada una de las p&aacute;ginas del informe.
 	* @param pdocDocument Document Objeto Document.
 	* @throws Exception en caso de error.
 	*/
	public void createHeader(Document pdocDocument) throws Exception{
	}




	 // M&eacute;todos auxiliares.
	/**
 	* M&eacute;todo para generar el fichero a partir de un String.
 	* @param psFileName String String con el nombre del fichero a crear.
 	* @return String Devuelve el nombre del fichero generado a partir de un String.
 	* @throws Exception en caso de error.
 	*/
	private String getFileName(String psFileName) throws Exception
	{
	 	mltLog.trazarMSJComentario("INICIO getFileName");
	 	Calendar lcalendar = null;
	 	StringBuffer lstrbuffer = null;
	 	String lsFileExt = null;
	 	String lsReturn = "";

	 	lcalendar = new GregorianCalendar();
	 	lstrbuffer = new StringBuffer();

	 	// The extension runs from the last dot to the end, so ".pdf" is kept as ".pdf". A name
	 	// without a dot gets no extension.
	 	if(psFileName.lastIndexOf(".") != -1)
	 	{
	    	lsFileExt = psFileName.substring(psFileName.lastIndexOf("."),
	                                     psFileName.length());
	 	}
	 	else
	 	{
	     	lsFileExt = "";
		}

	 	lcalendar.get(GregorianCalendar.DAY_OF_MONTH);
	 	lstrbuffer.append(String.valueOf(lcalendar.get(GregorianCalendar.YEAR)));
	 	// Calendar months are zero-based, and none of these fields are zero-padded, so the length
	 	// of the generated name varies.
	 	lstrbuffer.append(String.valueOf(lcalendar.get(GregorianCalendar.MONTH)));
	 	lstrbuffer.append(String.valueOf(lcalendar.get(GregorianCalendar.DAY_OF_MONTH)));
	 	lstrbuffer.append(String.valueOf(lcalendar.get(GregorianCalendar.HOUR_OF_DAY)));
	 	lstrbuffer.append(String.valueOf(lcalendar.get(GregorianCalendar.MINUTE)));
	 	lstrbuffer.append(String.valueOf(lcalendar.get(GregorianCalendar.SECOND)));
	 	lstrbuffer.append(String.valueOf(lcalendar.get(GregorianCalendar.MILLISECOND)));
	 	// The entity is part of the name, so reports for different entities generated at the same
	 	// instant get different files.
	 	lstrbuffer.append(msEntidad);
	 	lstrbuffer.append(lsFileExt);

	 	lsReturn = lstrbuffer.toString();
	 	mltLog.trazarMSJComentario("NOMBRE DEL FICHERO GENERADO------->" + lsReturn);
	 	mltLog.trazarMSJComentario("FIN getFileName");
	 	
	 	return lsReturn;
	}
}
