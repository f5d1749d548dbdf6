/*
 * Builds rate-alarm reports as PDF or XLS files, saves each file to a configured folder and
 * records where it was saved in the database. The constructor reads the properties file, the SQL
 * sentences file, the connection settings and the decimal pattern. inicializarInforme opens one
 * transactional connection and reads the report rows. For each entity code, selectDatosInforme
 * loads the filters, the date, the format and the rate rows into instance fields. Then, for each
 * code=entity pair, launchInforme calls generarPDF or generarXLS, and both of these end in
 * insertarUbicacionFichero. Because these steps share that field state, selectDatosInforme must
 * run before launchInforme, and the run commits once at the end or rolls back.
 */
package com.fenmevik.informesplanif;

import com.lowagie.text.Cell;
import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.PdfWriter;
import com.fenmevik.reports.graphics.GeneratePdfHeader;
import com.services.tools.DataConnection.DataConnection;
import com.services.tools.PropertiesData;
import com.services.tools.xmltools.SpicaSentencesModule;
import com.services.utils.Utils;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.awt.Color;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

/**
 * Per-report values live in fields that are overwritten on every loop pass of inicializarInforme,
 * so calls on one instance have to run one after another.
 */
public class GeneradorInformeAlarmaTasa {
	//Logger para la traza
	private logj_lj_TrazadorAppTsm 				mtLog;
	//Fichero de propiedades
	private PropertiesData 						msProperData;
	//Conexion a BBDD
	private DataConnection 						msConexion;
	//Ruta del fichero de properties utilizado
	private String								msRutaProperties						= "";
	/**
	 * Report code of the current pair, the part before "=". insertarUbicacionFichero binds it to
	 * find the history row that the file is attached to.
	 */
	private String 								msCodigoInforme							= "";
	//Claves para recuperar del fichero de properties
	private final String CTE_TELEFONICA_LOGO_KEY						= "spica.pdf.TelefonicaLogo";
	/**
	 * Property keys for the two header logos. recuperarImagen reads one of them for the PDF page
	 * header.
	 */
	private final String CTE_NO_TELEFONICA_LOGO_KEY						= "spica.pdf.no.TelefonicaLogo";
	//Parametros para el tipo del logo que utiliza el PDF
	private static final int SPICA_TYPE_PDF								= 0;
	/**
	 * Values returned by recuperarEntidad: 0 when lsEntity equals "TME", 1 for every other entity.
	 */
	private static final int SIRDEE_TYPE_PDF							= 1;
	//SQL Sentences
	private SpicaSentencesModule 				mssmSQLReader;
	//***************************************************************************************
	//Parametros de conexion a Target
	private String								mTargetBDUser 							= null;
	private String 								mTargetBDPassword 						= null;
	private String 								mTargetBDDriver 						= null;
	private String 								mTargetBDConnectionString 				= null;
	//Parametros Gen
	private String 								lsFecha;
	/**
	 * Year-month from column 1 of the same row. It is bound six times into SELECT_TASAS.
	 */
	private String 								lsAnioMes;
	/**
	 * Entity after the "=" of the current pair. It picks the XLS template and the PDF logo.
	 */
	private String 								lsEntity;
	/**
	 * Constructor argument, used as the only parameter of SELECT_CODIGOS_INFORME.
	 */
	private String 								lsDatos;
	/**
	 * Output format from column 2: 1 gives a PDF, 2 an XLS. It keeps its old value when that
	 * column is null.
	 */
	private int 								iInfFormato;
	
	//Objetos para la creacion del informe
	private Document     						ldocDocument 							= null;
	/**
	 * Used by generateTabla to test whether the growing table still fits on the current page.
	 */
	private PdfWriter 							mpdfwriter								= null;
	//***************************************************************************************
	private int 								liTotTermi;
	/**
	 * Pattern comes from spica.formato.decimales.tasas, forced to at least one integer digit and
	 * one fraction digit. For example, 5 prints as 5.0, or 5,0 with a comma separator.
	 */
	private DecimalFormat						mobjDecimal;
	//******************************************************************************************************************************
	// Colecciones de datos de las consultas
	private Vector 					lvDatosConsultaTasa;
	private Vector 					lvDatosConsultaFiltrosTerminal;
	private Vector 					lvDatosConsultaFiltrosElemento;
	private Vector 					lvDatosConsultaFiltrosComponente;
	//******************************************************************************************************************************
	public GeneradorInformeAlarmaTasa( String sDatos, String psPropertiesFilePath, 
			logj_lj_TrazadorAppTsm ltLog ) {
		// Failures are only logged here, so the object is still returned with whatever fields were
		// set before the error; later calls then fail on the unset ones.
		try {
			//Fichero para guardar las trazas
			mtLog 									= ltLog;
			mtLog.trazarMSJComentario("INICIO CONSTRUCTOR GeneradorInformeAlarmaTasa");
			//Obtenemos el valor de la ruta del fichero de properties
			msRutaProperties 						= psPropertiesFilePath;
			lsDatos	   = sDatos;
			//Fichero de propiedades
			if (psPropertiesFilePath != null && psPropertiesFilePath.length()>0) {
				msProperData 								= new PropertiesData( psPropertiesFilePath );
			}
			// mssmSQLReader is passed to DataConnection in inicializarConexion, which then
			// receives statement names such as SELECT_TASAS through executeSelect.
			final String		msSqlSentencesXML_File 		= msProperData.getProperty( "GeneracionInfAlamasTasas.xml" );
			if (msSqlSentencesXML_File != null){
				mssmSQLReader = new SpicaSentencesModule( msSqlSentencesXML_File );
			}else {
				mtLog.trazarMSJComentario("ERROR XML no encontrado");
			}
			final String lsSqlSentencesXMLFile = msProperData.getProperty( "GeneracionInfAlamasTasas.xml" );
			if( lsSqlSentencesXMLFile != null){
				mssmSQLReader = new SpicaSentencesModule( lsSqlSentencesXMLFile );
			}
			
			//Fichero de BB.DD
			mTargetBDUser								= msProperData.getProperty( "SPICA_PROCESS_user" );
			mTargetBDPassword 							= msProperData.getProperty( "SPICA_PROCESS_password" );
			mTargetBDDriver 							= msProperData.getProperty( "SPICA_PROCESS_DRIVER_DB" );
			mTargetBDConnectionString 					= msProperData.getProperty( "SPICA_PROCESS_ADDRESS");
			
			
			String msFormatoTasas = msProperData.getProperty("spica.formato.decimales.tasas");
			// A missing pattern property makes the DecimalFormat constructor throw, and only the
			// log records it.
			mobjDecimal = new DecimalFormat( msFormatoTasas );
			mobjDecimal.setMinimumFractionDigits( 1 );
			mobjDecimal.setMinimumIntegerDigits( 1 );
			mtLog.trazarMSJComentario("FIN CONSTRUCTOR GeneradorInformeAlarmaTasa");
		} catch (Exception exc) {
			mtLog.trazarMSJComentario("ERROR CONSTRUCTOR  GeneradorInformeAlarmaTasa--------------------->" + exc.toString());
		}
	}
	/**
	 * Runs the whole batch on one connection. It returns true only if at least one report was
	 * generated and the commit succeeded. Any exception is logged, rolled back and turned into
	 * false, and the connection is closed on every path.
	 */
	public final boolean inicializarInforme() throws Exception {
		mtLog.trazarSUBInicio("GeneradorInformeAlarmaTasa", "INICIO inicializarInforme");
		Vector v;
		Vector lvAux;
		String codEnt;
		String datos;
	    String[] arr;
	    boolean ret = false;
		try {
			inicializarConexion();
			// Obtenemos la lista de entidades
			v = selectCodigosInforme();
			// Each SELECT_CODIGOS_INFORME row carries an entity code in column 0 and a
			// comma-separated list of code=entity pairs in column 1.
			for (int i=0 ; i<v.size() ; i++){
				lvAux = (Vector) v.get(i);
				codEnt = lvAux.get(0).toString();
				datos = lvAux.get(1).toString();
				// Vectores para los datos
				lvDatosConsultaTasa 					= new Vector();
				lvDatosConsultaFiltrosTerminal 			= new Vector();
				lvDatosConsultaFiltrosElemento			= new Vector();
				lvDatosConsultaFiltrosComponente 		= new Vector();

				// Data is loaded once per entity code. Every pair in that row's list then reuses
				// the same rates, filters, date and format.
				selectDatosInforme(codEnt);
				if (datos!=null){
					// Example: "R1=TME,R2=ABC" runs launchInforme twice, first with code R1 and
					// entity TME, then with R2 and ABC. A pair without "=" makes split("=")[1]
					// throw, and the whole run is rolled back.
					arr = datos.split(",");
					for (int ind=0; ind<arr.length ; ind++){
						msCodigoInforme = arr[ind].split("=")[0];
						lsEntity = arr[ind].split("=")[1];
						mtLog.trazarMSJComentario("inicializarInforme: Se genera el informe con codigo: " +
								msCodigoInforme + " para la entidad " + lsEntity + ".");
						// A report that fails ends the run, so the rollback covers every entity.
						if (!launchInforme()) {
							throw new Exception("inicializarInforme: error al generar el informe " + msCodigoInforme);
						}
						// Set once a report has been generated and recorded.
						ret = true;
					}
				}
			}
			// A single commit for the whole run. Files already written to disk stay there even
			// when a later failure rolls back their database rows.
			msConexion.doCommit();
		} catch (Exception e) {
			mtLog.trazarError(e);
			ret = false;
			if (msConexion != null) {
				msConexion.doRollBack();
			}
		} finally {
			// The connection is closed after a commit or a rollback alike.
			finalizarConexion();
		}
		mtLog.trazarSUBFinal("GeneradorInformeAlarmaTasa", "FIN inicializarInforme");
		return ret;
	}
	private Vector selectCodigosInforme() throws Exception {
		mtLog.trazarMSJComentario("Inicio Method selectCodigosInforme()");
		Vector lvParameters = new Vector();
		lvParameters.add(lsDatos);
			
		mtLog.trazarMSJComentario("sql SELECT_CODIGOS_INFORME");
		Vector lvDatosConsulta =  msConexion.executeSelect("SELECT_CODIGOS_INFORME", lvParameters); 
		mtLog.trazarMSJComentario("Fin Method selectCodigosInforme()");
		
		return lvDatosConsulta;
	}
	private String recuperarImagen(){

		int miTypePDF										= recuperarEntidad();
		String lsbImageUrl;
		switch (miTypePDF){
			case SPICA_TYPE_PDF:
				lsbImageUrl 	= msProperData.getProperty(CTE_TELEFONICA_LOGO_KEY);
				break;
			case SIRDEE_TYPE_PDF:
				lsbImageUrl 	= msProperData.getProperty(CTE_NO_TELEFONICA_LOGO_KEY);
				break;
			default:
				lsbImageUrl 	= msProperData.getProperty(CTE_TELEFONICA_LOGO_KEY);
				break;
	}
			
		return lsbImageUrl;
	}
	/**
	 * Picks the writer from iInfFormato. Any value other than 1 or 2 writes nothing and still
	 * returns true, so the caller counts it as generated.
	 */
	private boolean launchInforme(){
		mtLog.trazarSUBInicio("GeneradorInformeAlarmaTasa", "INICIO launhSelectInforme");
		boolean 								lsGenCorrecta					= true;

		try {
			
			switch (iInfFormato){
					case 1 :
						 mtLog.trazarMSJComentario("Se genera el Informe de Alrama de Averías con formato PDF");
						 generarPDF(lvDatosConsultaTasa,lvDatosConsultaFiltrosTerminal,
								 lvDatosConsultaFiltrosElemento,lvDatosConsultaFiltrosComponente);
					break;
					case 2:
						mtLog.trazarMSJComentario("Se genera el Informe de Alrama de Averías con formato XLS.");
						generarXLS(lvDatosConsultaTasa,lvDatosConsultaFiltrosTerminal,
								lvDatosConsultaFiltrosElemento,lvDatosConsultaFiltrosComponente);
					break;
				}

		} catch (Exception exc) {
			// generarPDF and generarXLS rethrow their failures, so a failed file or insert lands
			// here and makes inicializarInforme roll back the run.
			mtLog.trazarError(exc);  
			mtLog.trazarSUBError("GeneradorInformeAlarmaTasa", exc.getMessage());
			return false;
		}
		mtLog.trazarSUBFinal("GeneradorInformeAlarmaTasa", "FIN launhSelectInforme");
		return lsGenCorrecta;
	}
	
	/**
	 * Runs the queries for one entity code in a fixed order: filters, then obtenerInfo, then the
	 * code list and SELECT_TASAS, then the terminal total. Each later step reads fields or vectors
	 * set by an earlier one.
	 */
	private void selectDatosInforme( String codigosInf ) throws Exception{
		Vector lvParameters				= null;

		mtLog.trazarMSJComentario("selectDatosInforme ".concat(codigosInf));
		lvParameters				= new Vector();
		
		lvParameters.clear();
		lvParameters.add(codigosInf);
		mtLog.trazarMSJComentario("sql SELECT_FILTRO_FECHA");
		Vector lvDatosConsultaFiltrosFecha = msConexion.executeSelect("SELECT_FILTRO_FECHA", lvParameters);
		mtLog.trazarMSJComentario("sql SELECT_FILTRO_TER");
		lvDatosConsultaFiltrosTerminal = msConexion.executeSelect("SELECT_FILTRO_TER", lvParameters);
		mtLog.trazarMSJComentario("sql SELECT_FILTRO_ELE");
		lvDatosConsultaFiltrosElemento = msConexion.executeSelect("SELECT_FILTRO_ELE", lvParameters);
		mtLog.trazarMSJComentario("sql SELECT_FILTRO_COMP");
		lvDatosConsultaFiltrosComponente = msConexion.executeSelect("SELECT_FILTRO_COMP", lvParameters);
		// Must come before SELECT_TASAS, because it sets lsAnioMes and iInfFormato.
		obtenerInfo(lvDatosConsultaFiltrosFecha);
		lvParameters.clear();
		// Builds a quoted list of terminal codes, for example 'T1','T2', from column 1 of the
		// terminal filter rows. It is the parameter for the two fallback queries below.
		lvParameters.add(recuperarCodigos(lvDatosConsultaFiltrosTerminal,new Vector()));
		Vector lvDatosConsultaElemento = lvDatosConsultaFiltrosElemento;
		// With no element filter rows, every element of the selected terminals is used instead.
		// Components follow the same rule below.
		if( lvDatosConsultaElemento.size() == 0){
			lvDatosConsultaElemento = msConexion.executeSelect("SELECT_COD_ELEMENTOS", lvParameters); 
		}
		Vector lvDatosConsultaComponente = lvDatosConsultaFiltrosComponente;
		if( lvDatosConsultaComponente.size() == 0){
			lvDatosConsultaComponente = msConexion.executeSelect("SELECT_COD_COMP", lvParameters); 
		}
		// Elements and components go into one quoted list. For example, element E1 and component
		// C1 give 'E1','C1'.
		String codigos = recuperarCodigos(lvDatosConsultaElemento, lvDatosConsultaComponente);

		// SELECT_TASAS binds nine positional values in this exact mix of code list and year-month.
		// Changing the order or count breaks the binding.
		lvParameters.clear();
		lvParameters.add(codigos);
		lvParameters.add(lsAnioMes);
		lvParameters.add(codigos);
		lvParameters.add(codigos);
		lvParameters.add(lsAnioMes);
		lvParameters.add(lsAnioMes);
		lvParameters.add(codigos);
		lvParameters.add(lsAnioMes);
		lvParameters.add(lsAnioMes);
		lvDatosConsultaTasa = msConexion.executeSelect("SELECT_TASAS", lvParameters); 
		
		lvParameters			= new Vector();
		
		mtLog.trazarMSJComentario("sql SELECT_OBTENER_NUM_TERMINALES");
		// Takes no parameters. The total is column 0 of the first row, and an empty result makes
		// get(0) throw.
		Vector lvDatosConsultaNumTermi = msConexion.executeSelect("SELECT_OBTENER_NUM_TERMINALES", lvParameters);
		Vector lvAux			 = (Vector)lvDatosConsultaNumTermi.get(0);
		liTotTermi			 	 = Integer.parseInt(lvAux.get(0).toString());

	}
	/**
	 * Joins column 1 of both row sets into a quoted, comma-separated list. Trace for rows A and B:
	 * the buffer becomes ' then 'A',' then 'A','B',', and cutting the last two characters leaves
	 * 'A','B'. If both sets are empty, the buffer holds one character and the cut throws
	 * StringIndexOutOfBoundsException.
	 */
	private String recuperarCodigos( Vector lvDatos, Vector lvDatos2){

		Vector 						lvAux							= null;
		StringBuffer 				lsbCadena						= new StringBuffer();
		String 						lsCadena						= null;
		int 						liTotReg 						= 0;
		
		liTotReg					= lvDatos.size();
		lsbCadena.append("'");
		if (liTotReg>0){
			for (int liReg = 0; liReg < liTotReg; liReg++) {
				lvAux			 = (Vector)lvDatos.get(liReg);
				lsbCadena.append(lvAux.get(1).toString());
				lsbCadena.append("','");
				
			}
		}
		liTotReg					= lvDatos2.size();
		if (liTotReg>0){
			for (int liReg = 0; liReg < liTotReg; liReg++) {
				lvAux			 = (Vector)lvDatos2.get(liReg);
				lsbCadena.append(lvAux.get(1).toString());
				lsbCadena.append("','");
			}
		}
		lsCadena 					= lsbCadena.substring(0, lsbCadena.length() - 2);

		return lsCadena;
	}
	/**
	 * Loads one of two .xls templates, chosen by lsEntity, from the template folder property. It
	 * writes the title and date in row 7, filter labels and values in rows 9 to 12, the table
	 * heading in row 16 and the data from row 17 on. The workbook is then saved under obtenerRuta
	 * and recorded.
	 */
	private void generarXLS(Vector lvDatosConsultaTasa,Vector lvDatosConsultaFiltrosTerminal, 
			Vector lvDatosConsultaFiltrosElemento, Vector lvDatosConsultaFiltrosComponent){
	    
		 try {

			 POIFSFileSystem fs;
			 String lsRuta = msProperData.getProperty("terminales.reparacion.solicitudes.tiempos.plantillas.excel");
				if(lsEntity.equals("TME")){
					lsRuta = lsRuta.concat("InformeSpica3.xls");
					fs = new POIFSFileSystem(new FileInputStream(lsRuta));
				}else{
					lsRuta = lsRuta.concat("InformeSirdee3.xls");
					fs = new POIFSFileSystem(new FileInputStream(lsRuta));
				}
			 HSSFWorkbook wb = new HSSFWorkbook(fs);
			 HSSFSheet sheet = wb.getSheetAt(0);
		    	 HSSFCellStyle csCabeceraImagen = wb.createCellStyle();
		    	 HSSFFont fCabeceraImagen = wb.createFont();
		    	 fCabeceraImagen.setFontHeightInPoints((short)10);
		    	 fCabeceraImagen.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		    	 csCabeceraImagen.setBorderBottom(HSSFCellStyle.BORDER_MEDIUM);
		    	 csCabeceraImagen.setBorderTop(HSSFCellStyle.BORDER_MEDIUM);
		    	 csCabeceraImagen.setBorderLeft(HSSFCellStyle.BORDER_MEDIUM);
		    	 csCabeceraImagen.setBorderRight(HSSFCellStyle.BORDER_MEDIUM);
		    	 csCabeceraImagen.setAlignment(HSSFCellStyle.ALIGN_CENTER); 
		    	 csCabeceraImagen.setFont(fCabeceraImagen);
		 
		    	 sheet.createRow(7);
		    	 HSSFRow row1 = sheet.getRow(7);
		    	 
		    	 // Column 2 holds the title property and column 3 today's date as dd/MM/yyyy.
		    	 HSSFCell cell = row1.createCell(2);
		    	 cell.setCellType(HSSFCell.CELL_TYPE_STRING);
		    	 cell.setCellStyle(csCabeceraImagen);
		    	 cell.setCellValue(new HSSFRichTextString(msProperData
		    				.getProperty("GeneracionInformesAlamasTasas.titulo.cabecera.imagen")));
		    	
		    	 cell = row1.createCell(3);
		    	 cell.setCellType(HSSFCell.CELL_TYPE_STRING);
		    	 cell.setCellStyle(csCabeceraImagen);
		    	 cell.setCellValue(new HSSFRichTextString(Utils.getFormattedDate("dd/MM/yyyy")));
		    	 
		    	 HSSFCellStyle csCabeceraTit = wb.createCellStyle();
		    	 HSSFFont fCabeceraTit = wb.createFont();
		    	 
		    	 fCabeceraTit.setFontHeightInPoints((short)10);
		    	 fCabeceraTit.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		    	 csCabeceraTit.setFont(fCabeceraTit);
		    	 
		    	 HSSFCellStyle csCabeceraAcu = wb.createCellStyle();
		    	 HSSFFont fCabeceraAcu = wb.createFont();
		    	 fCabeceraAcu.setFontHeightInPoints((short)7);
		    	
		    	 // Borders and bold are added only when rate rows exist, so the no-data line in
		    	 // row 16 stays plain.
		    	 if ( lvDatosConsultaTasa.size() > 0){
			    	 fCabeceraAcu.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
			    	 csCabeceraAcu.setBorderBottom(HSSFCellStyle.BORDER_THIN);
			    	 csCabeceraAcu.setBorderTop(HSSFCellStyle.BORDER_THIN);
			    	 csCabeceraAcu.setBorderLeft(HSSFCellStyle.BORDER_THIN);
			    	 csCabeceraAcu.setBorderRight(HSSFCellStyle.BORDER_THIN);
		    	 }
		    	 csCabeceraAcu.setAlignment(HSSFCellStyle.ALIGN_CENTER); 
		    	 csCabeceraAcu.setFont(fCabeceraAcu);  
		    	 
		    	 sheet.createRow(9);
		    	 row1 = sheet.getRow(9);
		    	 cell = row1.createCell(1);
		    	 cell.setCellType(HSSFCell.CELL_TYPE_STRING);
		    	 cell.setCellStyle(csCabeceraTit);
		    	 cell.setCellValue(new HSSFRichTextString(msProperData
		    				.getProperty("GeneracionInformesAlamasTasas.filtro.Terminales")));
		    	 
		    	 cell = row1.createCell(2);
		    	 cell.setCellType(HSSFCell.CELL_TYPE_STRING);
		    	 cell.setCellStyle(csCabeceraTit);
		    	 cell.setCellValue(new HSSFRichTextString(recuperarTerminales(lvDatosConsultaFiltrosTerminal,0)));
		    	 
		    	 sheet.createRow(10);
		    	 row1 = sheet.getRow(10);
		    	  cell = row1.createCell(1);
		    	 cell.setCellType(HSSFCell.CELL_TYPE_STRING);
		    	 cell.setCellStyle(csCabeceraTit);
		    	 cell.setCellValue(new HSSFRichTextString(msProperData
		    				.getProperty("GeneracionInformesAlamasTasas.filtro.Elemento")));
		    	 
		    	 cell = row1.createCell(2);
		    	 cell.setCellType(HSSFCell.CELL_TYPE_STRING);
		    	 cell.setCellStyle(csCabeceraTit);
		    	 cell.setCellValue(new HSSFRichTextString(recuperarTerEleCom(lvDatosConsultaFiltrosElemento,0)));
		    	 
		    	 sheet.createRow(11);
		    	 row1 = sheet.getRow(11);
		    	 cell = row1.createCell(1);
		    	 cell.setCellType(HSSFCell.CELL_TYPE_STRING);
		    	 cell.setCellStyle(csCabeceraTit);
		    	 cell.setCellValue(new HSSFRichTextString(msProperData
		    				.getProperty("GeneracionInformesAlamasTasas.filtro.Componente")));
		    	 
		    	 cell = row1.createCell(2);
		    	 cell.setCellType(HSSFCell.CELL_TYPE_STRING);
		    	 cell.setCellStyle(csCabeceraTit);
		    	 cell.setCellValue(new HSSFRichTextString(recuperarTerEleCom(lvDatosConsultaFiltrosComponent,0)));
		    	 
		    	 sheet.createRow(12);
		    	 row1 = sheet.getRow(12);
		    	 cell = row1.createCell(1);
		    	 cell.setCellType(HSSFCell.CELL_TYPE_STRING);
		    	 cell.setCellStyle(csCabeceraTit);
		    	 cell.setCellValue(new HSSFRichTextString(msProperData
		    				.getProperty("GeneracionInformesAlamasTasas.filtro.desde")));
		    	 
		    	 cell = row1.createCell(2);
		    	 cell.setCellStyle(csCabeceraTit);
		    	 cell.setCellType(HSSFCell.CELL_TYPE_NUMERIC);
		    	 cell.setCellValue(new HSSFRichTextString(lsFecha));
		    	 // The heading row 16 holds a blank cell, the date and the rate label over columns
		    	 // 1 to 3, matching the three data columns written below it.
		    	 if ( lvDatosConsultaTasa.size() > 0){
			    	 sheet.createRow(16);
			    	 row1 = sheet.getRow(16);
			    	 
			    	 cell = row1.createCell(1);
			    	 cell.setCellType(HSSFCell.CELL_TYPE_STRING);
			    	 cell.setCellStyle(csCabeceraAcu);
			    	 cell.setCellValue(new HSSFRichTextString(" "));
			    	 
			    	 cell = row1.createCell(2);
			    	 cell.setCellType(HSSFCell.CELL_TYPE_STRING);
			    	 cell.setCellStyle(csCabeceraAcu);
			    	 cell.setCellValue(new HSSFRichTextString(lsFecha));
			    	 
			    	 cell = row1.createCell(3);
			    	 cell.setCellType(HSSFCell.CELL_TYPE_STRING);
			    	 cell.setCellStyle(csCabeceraAcu);
			    	 cell.setCellValue(new HSSFRichTextString(msProperData
			    				.getProperty("GeneracionInformesAlamasTasas.tabla.tasa")));
			    	 
			
			    	 // Data goes into rows 17 onward, in columns 1 to 3.
			    	 pintarColleccion(wb,sheet,row1,lvDatosConsultaTasa,1);
			    	 
			    	 HSSFCellStyle csCabeceraTabla = wb.createCellStyle();
			    	 HSSFFont fCabeceraTabla = wb.createFont();
			    	 HSSFDataFormat dformat= wb.createDataFormat();
			    	 fCabeceraTabla.setFontHeightInPoints((short)10);
			    	 fCabeceraTabla.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
			    	 csCabeceraTabla.setFont(fCabeceraTabla);
					
			    	 fCabeceraTabla.setFontHeightInPoints((short)10);
			    	 fCabeceraTabla.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
			    	 csCabeceraTabla.setBorderBottom(HSSFCellStyle.BORDER_THIN);
			    	 csCabeceraTabla.setBorderTop(HSSFCellStyle.BORDER_THIN);
			    	 csCabeceraTabla.setBorderLeft(HSSFCellStyle.BORDER_THIN);
			    	 csCabeceraTabla.setBorderRight(HSSFCellStyle.BORDER_THIN);
			    	 csCabeceraTabla.setDataFormat(dformat.getFormat("####.0"));
	
			    	 csCabeceraTabla.setFont(fCabeceraTabla);
		         } else {
			    	 sheet.createRow(16);
			    	 row1 = sheet.getRow(16);
			    	 
			    	 cell = row1.createCell(1);
			    	 cell.setCellType(HSSFCell.CELL_TYPE_STRING);
			    	 cell.setCellStyle(csCabeceraAcu);
			    	 cell.setCellValue(new HSSFRichTextString(msProperData
			    				.getProperty("GeneracionInformesAlamasTasas.no.datos")));
			    	 
			    	 cell = row1.createCell(2);
			    	 cell.setCellType(HSSFCell.CELL_TYPE_STRING);
			    	 cell.setCellStyle(csCabeceraAcu);
			    	 cell.setCellValue(new HSSFRichTextString(" "));
			    	 
			    	 cell = row1.createCell(3);
			    	 cell.setCellType(HSSFCell.CELL_TYPE_STRING);
			    	 cell.setCellStyle(csCabeceraAcu);
			    	 cell.setCellValue(new HSSFRichTextString(" "));
		         }
		    	 // The name is alarmaTasa, then the current epoch milliseconds, then .xls, placed
		    	 // in the configured output folder.
		    	 String lsRutaNobFichero = obtenerRuta(".xls");
		         FileOutputStream fileOut = new FileOutputStream(lsRutaNobFichero);
		         // The stream is closed before insertarUbicacionFichero, so the file is complete
		         // when it is handed to getFicheroZip.
		         try {
		             wb.write(fileOut);
		         } finally {
		             fileOut.close();
		         }
		         
		         insertarUbicacionFichero(lsRutaNobFichero);

		    } catch ( Exception e ) {
		        e.printStackTrace();
		        throw new RuntimeException(e);
		    }
	}
	private String recuperarTerminales( Vector lvDatos, int liColumn){

		Vector 						lvAux							= null;
		StringBuffer 				lsbCadena						= new StringBuffer();
		String 						lsCadena						= null;
		String						lsCadenaFinal					= null;
		int 						liTotReg 						= 0;
		int 						liReg 							= 0;
		
		liTotReg					= lvDatos.size();
		
		if (liTotReg == liTotTermi){
			lsCadenaFinal = "TODOS";
		}else{
			for (liReg = 0; liReg < liTotReg; liReg++) {
				lvAux			 = (Vector)lvDatos.get(liReg);
				lsbCadena.append(lvAux.get(liColumn).toString());
				lsbCadena.append(",");
			}
			lsCadena 					= lsbCadena.substring(0, lsbCadena.length() - 1);
			lsCadenaFinal = lsCadena;
		}
		
		return lsCadenaFinal;
	}
	
	/**
	 * Builds an A4 PDF whose page event draws a header with the title property and the entity
	 * logo. The body is a spacer block and the filter table, then a new page with the rate table.
	 * The document is closed before insertarUbicacionFichero, so the recorded file is complete.
	 */
	private void generarPDF(Vector 							lvDatosConsultaTasa, Vector lvDatosConsultaFiltrosTerminal, 
			Vector 								lvDatosConsultaFiltrosElemento, Vector lvDatosConsultaFiltrosComponent){
		try {
			String lsTitulo = msProperData.getProperty("GeneracionInformesAlamasTasas.titulo.cabecera.imagen");
			GeneratePdfHeader 				mgpHeader					= new GeneratePdfHeader(lsTitulo,recuperarImagen(),msRutaProperties,"PROVINCIA");
		    ldocDocument  										= new Document(PageSize.A4);
		    String lsRutaNomFichero 							=obtenerRuta(".pdf");
			FileOutputStream lfosFichero 		= new FileOutputStream(lsRutaNomFichero);
			try {
			// The header event is registered before open(), so it receives the events of every
			// page, including the pages that generateTabla starts.
			mpdfwriter 							=  PdfWriter.getInstance(ldocDocument, lfosFichero);
			mpdfwriter.setPageEvent(mgpHeader);
			ldocDocument.open();

		    generateCabecera();
		    generateFiltros(lvDatosConsultaFiltrosTerminal,lvDatosConsultaFiltrosElemento,lvDatosConsultaFiltrosComponent);  	    
		    generateTabla(lvDatosConsultaTasa);
		    ldocDocument.close();
			insertarUbicacionFichero(lsRutaNomFichero);
			} finally {
				// The nested finally blocks close the document if an error left it open, then
				// close the stream even when closing the document throws.
				try {
					if (ldocDocument.isOpen()) {
						ldocDocument.close();
					}
				} finally {
					lfosFichero.close();
				}
			}

	    } catch ( Exception e ) {
	        e.printStackTrace();
	        throw new RuntimeException(e);
	    }
		
	}
	/**
	 * Records one generated file. The text after the last dot is stored as the format; for
	 * example, ".../alarmaTasa123.pdf" gives "pdf". The history code is column 0 of the first
	 * SELECT_OBTENER_HISTORICO row for msCodigoInforme.
	 */
	private void insertarUbicacionFichero( String lsRutaNomFichero )throws Exception{
		Vector lvParameters  = new Vector();
		int liFormato	= lsRutaNomFichero.lastIndexOf(".");
		String lsFormato = lsRutaNomFichero.substring(liFormato + 1, lsRutaNomFichero.length() );
		lvParameters.add(msCodigoInforme);
		Vector lvDatos = msConexion.executeSelect("SELECT_OBTENER_HISTORICO", 
				lvParameters);
		Vector lvAux = (Vector)lvDatos.get(0);
		String lsCodHistorico = lvAux.get(0).toString();
		// The format was taken before this call, so the stored format is that of the generated
		// file, whatever path getFicheroZip returns.
		lsRutaNomFichero = com.fenmevik.Utils.getFicheroZip(lsRutaNomFichero,mtLog);
		
		lvParameters.clear();
		lvParameters.add(lsCodHistorico);
		lvParameters.add(lsFormato);
		lvParameters.add(lsRutaNomFichero);
		msConexion.executeSelectInsert("INSERT_FICHEROS", 
						lvParameters);
	}
	/**
	 * Reads only the first row. An empty result makes get(0) throw. A null column 2 leaves
	 * iInfFormato unchanged, which is 0 for the first code, and launchInforme then writes nothing.
	 */
	private void obtenerInfo(Vector 				lvDatosConsultaFiltros){
		
		Vector 				lvAux					= null;

		lvAux					= (Vector)lvDatosConsultaFiltros.get(0);
		lsFecha				= lvAux.get(0).toString();
		lsAnioMes			= lvAux.get(1).toString();
		if( lvAux.get(2) != null){
			iInfFormato			= Integer.parseInt(lvAux.get(2).toString());
		}
		
	}
	/**
	 * Adds a two-column table with widths 30 and 70 at 100% width. Its rows are the terminal label
	 * and value, the element and component rows from pintarFiltro, then the date-from row.
	 */
	private void generateFiltros(Vector 				lvDatosConsultaFiltrosTerminal, 
			Vector 								lvDatosConsultaFiltrosElemento, Vector lvDatosConsultaFiltrosComponente)
					throws Exception{

		Cell 										lcellOrg							= null;
		Table 								ltblTablaFiltro						= new Table(2);
		Paragraph 							lphTerminal							= null;
		Paragraph 							lphElementos						= null;
		Paragraph 							lphComponentes						= null;
		Paragraph 							lphFechaDesde							= null;
		Cell 								lcellAnio										= null;
		int[] 							liWidths = {30,70};
		
		ltblTablaFiltro.setBorder(Table.NO_BORDER);
		ltblTablaFiltro.setWidths(liWidths);
		ltblTablaFiltro.setWidth(100);
		ltblTablaFiltro.setSpacing(1);
		ltblTablaFiltro.setPadding(1);
		ltblTablaFiltro.setBorderColor(Color.WHITE);
		
		lphTerminal 				= new Paragraph(msProperData
				.getProperty("GeneracionInformesAlamasTasas.filtro.Terminales"));
		lphElementos				= new Paragraph(msProperData
				.getProperty("GeneracionInformesAlamasTasas.filtro.Elemento"));
		lphComponentes 			= new Paragraph(msProperData
				.getProperty("GeneracionInformesAlamasTasas.filtro.Componente"));
		lphFechaDesde 					= new Paragraph(msProperData
				.getProperty("GeneracionInformesAlamasTasas.filtro.desde"));

		lcellOrg 			= new Cell(lphTerminal);
		lcellOrg.setHorizontalAlignment(Cell.ALIGN_LEFT);
		lcellOrg.setVerticalAlignment(Cell.ALIGN_LEFT);
		lcellOrg.setBorder(Cell.NO_BORDER);
		ltblTablaFiltro.addCell(lcellOrg);
		
		lcellOrg 			= new Cell(recuperarTerminales(lvDatosConsultaFiltrosTerminal,0));
		lcellOrg.setHorizontalAlignment(Cell.ALIGN_LEFT);
		lcellOrg.setVerticalAlignment(Cell.ALIGN_LEFT);
		lcellOrg.setBorder(Cell.NO_BORDER);
		ltblTablaFiltro.addCell(lcellOrg);
		 ltblTablaFiltro = pintarFiltro(ltblTablaFiltro,lvDatosConsultaFiltrosElemento,lcellOrg,lphElementos);
		ltblTablaFiltro = pintarFiltro(ltblTablaFiltro,lvDatosConsultaFiltrosComponente,lcellOrg,lphComponentes);
		
		lcellAnio 			= new Cell(lphFechaDesde);
		lcellAnio.setHorizontalAlignment(Cell.ALIGN_LEFT);
		lcellAnio.setVerticalAlignment(Cell.ALIGN_LEFT);
		lcellAnio.setBorder(Cell.NO_BORDER);
		ltblTablaFiltro.addCell(lcellAnio);
		
		lcellAnio 			= new Cell(lsFecha);
		lcellAnio.setHorizontalAlignment(Cell.ALIGN_LEFT);
		lcellAnio.setVerticalAlignment(Cell.ALIGN_LEFT);
		lcellAnio.setBorder(Cell.NO_BORDER);
		ltblTablaFiltro.addCell(lcellAnio);

		ldocDocument.add(ltblTablaFiltro);
	
		
	}
	private Table pintarFiltro(Table 																	ltblTablaFiltro, Vector																				lvDatosConsultaFiltros,
			Cell 										lcell,Paragraph																	lphLiteral)throws Exception{
		Cell 							lcellAux						= null;		
		int 							lilinea								= 0;
		StringBuffer lsFiltroAux 					= null;
		int 							licon								= 0;
		Vector 						lvAux								= null;
		String						lsFiltroFinal						= "";
		  
		lcellAux 				= new Cell(lphLiteral);
		lcellAux.setHorizontalAlignment(Cell.ALIGN_LEFT);
		lcellAux.setVerticalAlignment(Cell.ALIGN_LEFT);
		lcellAux.setBorder(Cell.NO_BORDER);
		ltblTablaFiltro.addCell(lcellAux);
		// size() counts rows, so size()-1 is the row that now holds the label.
		lilinea = ltblTablaFiltro.size();
		lsFiltroAux 					= new StringBuffer();
		
		if (lvDatosConsultaFiltros.size()>0){
			for(licon=0;licon<lvDatosConsultaFiltros.size();licon++){
				lvAux								= (Vector)lvDatosConsultaFiltros.get(licon);
				lsFiltroAux.append(lvAux.get(0));
				lsFiltroAux.append(",");
			}
			lsFiltroFinal						= lsFiltroAux.substring(0, lsFiltroAux.length() - 1);
			lcell 				= new Cell(lsFiltroFinal.toString());
			lcell.setHorizontalAlignment(Cell.ALIGN_LEFT);
			lcell.setVerticalAlignment(Cell.ALIGN_LEFT);
			lcell.setBorder(Cell.NO_BORDER);
			ltblTablaFiltro.addCell(lcell,lilinea-1,1);
		} else{
			lsFiltroFinal						= recuperarTerEleCom(lvDatosConsultaFiltros,0);
			lcell 				= new Cell(lsFiltroFinal);
			lcell.setHorizontalAlignment(Cell.ALIGN_LEFT);
			lcell.setVerticalAlignment(Cell.ALIGN_LEFT);
			lcell.setBorder(Cell.NO_BORDER);
			ltblTablaFiltro.addCell(lcell,lilinea-1,1);
		}
		return ltblTablaFiltro;
	}
	private String recuperarTerEleCom( Vector lvDatos, int liColumn){

		Vector 						lvAux							= null;
		StringBuffer 				lsbCadena						= new StringBuffer();
		String 						lsCadena						= null;
		String						lsCadenaFinal					= null;
		int 						liTotReg 						= 0;
		int 						liReg 							= 0;
		
		liTotReg					= lvDatos.size();
		if(liTotReg >0){
			for (liReg = 0; liReg < liTotReg; liReg++) {
				lvAux			 = (Vector)lvDatos.get(liReg);
				lsbCadena.append(lvAux.get(liColumn).toString());
				lsbCadena.append(",");
			}
			lsCadena 					= lsbCadena.substring(0, lsbCadena.length() - 1);
			lsCadenaFinal = lsCadena;
		}else{
			lsCadenaFinal = "TODOS";
		}

		return lsCadenaFinal;
	}
	/**
	 * Adds two tables that hold only empty cells: a full-width one, then a 98% one with an empty
	 * 20-point bold Helvetica paragraph. Both take up room at the top of the page body.
	 */
	private void generateCabecera()throws Exception {

		Table mtableHeader 									= new Table(1, 1);
		mtableHeader.setBorder(Table.NO_BORDER);
		mtableHeader.setAlignment(Table.ALIGN_CENTER);
		mtableHeader.setWidth(100);
		Cell cell 											= new Cell();
		cell.setBorder(Cell.NO_BORDER);
		mtableHeader.addCell(cell);
		ldocDocument.add(mtableHeader);
		
		Paragraph lphParagraph;  
		lphParagraph = new Paragraph("",FontFactory.getFont(FontFactory.HELVETICA, 20, Font.BOLD));
	 	
		Table ltblTable = new Table(1, 1);
		ltblTable.setWidth(98);
		ltblTable.setBorder(0);
		ltblTable.setAlignment(Cell.ALIGN_LEFT);
		
		Cell lCell1 = new Cell(lphParagraph);
	 	lCell1.setHorizontalAlignment(Cell.ALIGN_RIGHT);
	 	lCell1.setVerticalAlignment(Cell.ALIGN_CENTER);
	 	lCell1.setBorder(0);
		ltblTable.addCell(lCell1);
		ldocDocument.add(ltblTable);

	}
	
	/**
	 * Reads lsEntity as set from the current pair in inicializarInforme.
	 */
	private int recuperarEntidad(){
		int liEntidad;
		if(lsEntity.equals("TME")){
			liEntidad = SPICA_TYPE_PDF;
		}else{
			liEntidad = SIRDEE_TYPE_PDF;
		}
		return liEntidad;
	}
	
	/**
	 * Starts a new page and builds a three-column table. The first row is a heading (blank,
	 * lsFecha, rate label), followed by one row per result. Column 0 is printed as text, and
	 * columns 1 and 2 are parsed as doubles and printed with mobjDecimal. When a row no longer
	 * fits the page, the table is split, as handled below.
	 */
	private void generateTabla(Vector 				lvDatos)throws Exception{

		Vector 								lvAux								= null;
		Table 								ltblTable 							= null;
		Color 								mcColorFuente1						= null;
		Font 								mfFuenteCab 						= null;
		Cell 						lcell1								=  null;
		Cell 						lcell2								=  null;
		Cell 						lcell3								=  null;
		Paragraph 						lphParagraph						= null;
		Paragraph 						lphParagraph7						= null;
		Paragraph 						lphParagraph1						= null;
		Paragraph 						lphParagraph2						= null;
		Paragraph 						lphParagraphMes						= null;
		Cell 						lcella								= null;
		int								liInd								= 0;
		int								liNumFilas							= 0;
		int								liFamiliaFuente						= 0;
		int								liEstiloFuente2						= 0;
		Cell 							lcellb								= null;
		String 							lsPorcentajes						= null;
		Paragraph 						lphParagraphAcu						= null;
		double 							ldAcum								= 0;
		Cell 							lcellz								= null;

		ldocDocument.newPage();
		generateCabecera();
		

		mtLog.trazarMSJComentario("lvDatos"+lvDatos.size());
		liInd			    								= 0;
		liNumFilas											= lvDatos.size();

		liFamiliaFuente 									= Font.HELVETICA;
		liEstiloFuente2 									= 0;

		mcColorFuente1 										= Color.black;
		mfFuenteCab 										= new Font(liFamiliaFuente,
				8, liEstiloFuente2, mcColorFuente1);

		if (liNumFilas > 0) {


			// licont - 1 is the table row of the current data row; the heading takes row 0.
			int licont = 2;
			ltblTable 										= new Table(3, liNumFilas + 1);
			ltblTable.setBorderWidth(1);
			ltblTable.setWidth(100);
			ltblTable.setSpacing(2);
			ltblTable.setBorder(0);
			ltblTable.setBorderColor(Color.black);
			float[] lwWidths1 								= { 1, 1, 1};
			ltblTable.setWidths(lwWidths1);
			
			
			lphParagraph7 										= new Paragraph("", mfFuenteCab);
			lcellz 												= new Cell(lphParagraph7);
			lcellz.setHorizontalAlignment(Cell.ALIGN_CENTER);
			lcellz.setVerticalAlignment(Cell.ALIGN_MIDDLE);
			lcellz.setBorderWidth(1);
			ltblTable.addCell(lcellz);

			lphParagraph1 										= new Paragraph(lsFecha, mfFuenteCab);
			lcellb 												= new Cell(lphParagraph1);
			lcellb.setHorizontalAlignment(Cell.ALIGN_CENTER);
			lcellb.setVerticalAlignment(Cell.ALIGN_MIDDLE);
			lcellb.setBorderWidth(1);
			ltblTable.addCell(lcellb);
					
			lphParagraph2 									= new Paragraph(
					msProperData
					.getProperty("GeneracionInformesAlamasTasas.tabla.tasa"),
					mfFuenteCab);
			lcella 												= new Cell(lphParagraph2);
			lcella.setHorizontalAlignment(Cell.ALIGN_CENTER);
			lcella.setVerticalAlignment(Cell.ALIGN_MIDDLE);
			lcella.setBorderWidth(1);
			ltblTable.addCell(lcella);

			for (liInd = 0; liInd < liNumFilas; liInd++) {
				lvAux				= (Vector)lvDatos.get(liInd);
				String lsElementos	= lvAux.get(0).toString();   
				lphParagraph 									= new Paragraph(lsElementos, mfFuenteCab);
				// Columns 1 and 2 must parse as numbers. A null or non-numeric value throws, and
				// the report fails.
				double ldmes		= Double.parseDouble(lvAux.get(1).toString());
				String lsIncidencias= mobjDecimal.format(ldmes);
				lphParagraphMes 								= new Paragraph(lsIncidencias, mfFuenteCab);
				ldAcum			= Double.parseDouble(lvAux.get(2).toString());
				lsPorcentajes 	= mobjDecimal.format(ldAcum);
				lphParagraphAcu = new Paragraph(lsPorcentajes, mfFuenteCab);

				lcell1 											= new Cell(lphParagraph);
				lcell1.setBorderWidth(1);
				lcell1.setHorizontalAlignment(Cell.ALIGN_LEFT);
				lcell1.setVerticalAlignment(Cell.ALIGN_MIDDLE);
				ltblTable.addCell(lcell1);
				
				lcell2 = new Cell(lphParagraphMes);
				lcell2.setHorizontalAlignment(Cell.ALIGN_RIGHT);
				lcell2.setVerticalAlignment(Cell.ALIGN_MIDDLE);
				ltblTable.addCell(lcell2);
				
				lcell3 = new Cell(lphParagraphAcu);
				lcell3.setHorizontalAlignment(Cell.ALIGN_RIGHT);
				lcell3.setVerticalAlignment(Cell.ALIGN_MIDDLE);
				ltblTable.addCell(lcell3);
				// Tests the table against the space left on the page, keeping 30 units free at the
				// bottom.
				if (!mpdfwriter.fitsPage(ltblTable, 30)) {
					// Removes the row just added, prints the table so far and opens a new page
					// with the spacer block. The removed row is written again into a new table.
					ltblTable.deleteRow(licont-1);
					ldocDocument.add(ltblTable);
					ldocDocument.newPage();
					generateCabecera();

					ltblTable = new Table(3, liNumFilas + 1);
					ltblTable.setAlignment(Table.ALIGN_CENTER);
					ltblTable.setWidth(100);
					ltblTable.setSpacing(2);
					// A continuación lo volvemos a ejecutar
					liInd--;
					// After the increment licont is 1, so on later pages licont-1 points at table
					// row 0, since continuation tables have no heading row.
					licont = 0;
				}
				licont++;
			}
			ldocDocument.add(ltblTable);
		} else {
			// With no rate rows, only the no-data text is added to the new page.
			lphParagraph2 =  new Paragraph(
					msProperData
					.getProperty("GeneracionInformesAlamasTasas.no.datos"),
					mfFuenteCab);
			ldocDocument.add(lphParagraph2);	
		}
	}
	
	/**
	 * Writes each row of lvDatos into sheet rows 17, 18 and so on, because rowNum starts at 16 and
	 * is raised before each write. Each row gets three cells starting at colNum; with colNum 1
	 * they land in columns 1 to 3. Column 0 takes the bold bordered style and the others a
	 * right-aligned ###0.0 number style.
	 */
	private void pintarColleccion (HSSFWorkbook wb, HSSFSheet sheet,
			HSSFRow row, Vector lvDatos, int colNum) {

		int colNumCab = colNum;
		HSSFCellStyle csCabeceraTabla = wb.createCellStyle();
		HSSFFont fCabeceraTabla = wb.createFont();
		HSSFDataFormat dformat= wb.createDataFormat();
		
		fCabeceraTabla.setFontHeightInPoints((short)10);
		fCabeceraTabla.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		csCabeceraTabla.setFont(fCabeceraTabla);
		
		fCabeceraTabla.setFontHeightInPoints((short)10);
		fCabeceraTabla.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		csCabeceraTabla.setBorderBottom(HSSFCellStyle.BORDER_THIN);
		csCabeceraTabla.setBorderTop(HSSFCellStyle.BORDER_THIN);
		csCabeceraTabla.setBorderLeft(HSSFCellStyle.BORDER_THIN);
		csCabeceraTabla.setBorderRight(HSSFCellStyle.BORDER_THIN);
		csCabeceraTabla.setFont(fCabeceraTabla);
		
		HSSFCellStyle csTabla = wb.createCellStyle();
		HSSFFont fTabla = wb.createFont();
		
		fTabla.setFontHeightInPoints((short)10);
		csTabla.setBorderBottom(HSSFCellStyle.BORDER_THIN);
		csTabla.setBorderTop(HSSFCellStyle.BORDER_THIN);
		csTabla.setBorderLeft(HSSFCellStyle.BORDER_THIN);
		csTabla.setBorderRight(HSSFCellStyle.BORDER_THIN);
		csTabla.setAlignment(HSSFCellStyle.ALIGN_RIGHT);
		csTabla.setDataFormat(dformat.getFormat("###0.0"));
		csTabla.setFont(fTabla);
		
		int liLen = 3;
		int rowNum = 16; 
		
		int iCol = 0;
		int iNumReg = 0;
		int liTotReg = lvDatos.size();
		
		for (iNumReg = 0; iNumReg < liTotReg; iNumReg++) {
			rowNum++;
			sheet.createRow(rowNum);
			row = sheet.getRow(rowNum);
			
			for (iCol = 0; iCol < liLen; iCol++){
				Vector			lvAux	= (Vector) lvDatos.get(iNumReg);
				HSSFCell cell2 = row.createCell(colNumCab);
				if( iCol == 0){
					cell2.setCellStyle(csCabeceraTabla);
				}else{
					cell2.setCellStyle(csTabla );	
				}
				// Values that parse as a double are stored as numeric cells, so the ###0.0 format
				// applies to them; other values are stored as text.
				if (isNumeric(lvAux.get(iCol).toString())){
					cell2.setCellType(HSSFCell.CELL_TYPE_BLANK);
					cell2.setCellValue(Double.parseDouble(lvAux.get(iCol).toString()));
				} else {
					cell2.setCellType(HSSFCell.CELL_TYPE_STRING);
					cell2.setCellValue(new HSSFRichTextString(lvAux.get(iCol).toString()));
				}
				colNumCab++;
			}
			// The column is reset so every data row starts at the same colNum.
			colNumCab = colNum;

		}

	}
	/**
	 * Trace: ".pdf" gives alarmaTasa<millis>.pdf appended straight to the folder property. No
	 * separator is added, so the property value must end with one.
	 */
	private String obtenerRuta( String psTipo ){
		String lsRuta = null;
		
		String lsNombreFichero =  renombrarFicheroAlSubirlo("alarmaTasa".concat(psTipo));
		
		//Recuperar la ruta donde se dejan los ficheros INF generados con el properties
		lsRuta = msProperData.getProperty("terminales.reparacion.infdpe.alarma.averias");
		StringBuffer lsbRutaCompleta = new StringBuffer();
		lsbRutaCompleta.append(lsRuta);
		lsbRutaCompleta.append(lsNombreFichero);
		
		return lsbRutaCompleta.toString();

	}
	/**
	 * True when Double.parseDouble accepts the text, so values such as "12", "3.5" or "1e3" become
	 * numeric cells.
	 */
	private static boolean isNumeric(String cadena) {

	      try {
	           Double.parseDouble(cadena);
	           return true;
	       } catch (NumberFormatException nfe){
	           return false;
	       }

	    }
	/**
	 * Puts the current epoch milliseconds before the last extension: "alarmaTasa.xls" becomes
	 * "alarmaTasa" + millis + ".xls". A name without a dot just gets the milliseconds appended.
	 */
	private static String renombrarFicheroAlSubirlo(String psFileName) { 
		Calendar lcalendar = new GregorianCalendar();
		String lsReturn;
		StringBuffer lstrbuffer;
		String lsFileExt;
		String lsFileIni;
		lstrbuffer = new StringBuffer();
		if (psFileName.lastIndexOf(".") != -1) {
			lsFileExt = psFileName.substring(psFileName.lastIndexOf("."), psFileName
					.length());
			lsFileIni = psFileName.substring(0, psFileName.lastIndexOf("."));
		} else {
			lsFileExt = "";
			lsFileIni = psFileName;
		}
		@SuppressWarnings("unused")
		int liDay = lcalendar.get(Calendar.DATE);
		lstrbuffer.append(lsFileIni);
		lstrbuffer.append(String.valueOf(lcalendar.getTimeInMillis()));
		if (lsFileExt == null || lsFileExt.equals("")) {
			lsReturn = lstrbuffer.toString();
		} else {
			lstrbuffer.append(lsFileExt);
			lsReturn = lstrbuffer.toString();
		}
		return lsReturn;
	}
	/**
	 * Builds the connection from the constructor's settings and the SQL sentences reader, in
	 * transactional mode. inicializarInforme ends the transaction with doCommit or doRollBack.
	 */
	private void inicializarConexion() throws Exception{
		mtLog.trazarMSJComentario("Estableciendo Conexion con la B.D");
		msConexion 				= new DataConnection(mTargetBDUser, mTargetBDPassword,
				mTargetBDDriver, mTargetBDConnectionString, mssmSQLReader);
	    	msConexion.setConnection(true);
	    	msConexion.setTransactional(true);
	    mtLog.trazarMSJComentario("Conexion establecida");
	}
	
	private void finalizarConexion() throws Exception{
	    // The null check covers the case where the first inicializarConexion call fails before
	    // msConexion is assigned.
	    if (msConexion != null){
	    	mtLog.trazarMSJComentario("Cerrando conexión con B.D...");
	    	msConexion.closeConnection();
	    	mtLog.trazarMSJComentario("Conexión cerrada.");	
	    }
	}
}
