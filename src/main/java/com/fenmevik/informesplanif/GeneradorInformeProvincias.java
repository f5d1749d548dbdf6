/*
 * Builds a per-province report of monthly and year-to-date values in three formats: PDF, XLS and a
 * .doc file that is a MIME web archive. Each output file is recorded in the database. The
 * constructor reads every setting from a properties file. inicializarInforme opens a transactional
 * connection and reads the report codes, then runs selectDatosInforme, which loads filters, detail
 * rows and totals into shared fields. For each code=entity pair it resets the PDF paging fields
 * and calls launhSelectInforme, which produces PDF, XLS and DOC in that order. Because methods
 * pass data only through fields, they must run in that order, and the run ends with one commit or
 * a rollback.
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
import com.lowagie.text.Table;
import com.lowagie.text.pdf.PdfWriter;
import com.fenmevik.reports.graphics.GeneratePdfHeader;
import com.services.tools.DataConnection.DataConnection;
import com.services.tools.PropertiesData;
import com.services.tools.xmltools.SpicaSentencesModule;
import com.services.utils.Utils;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

/**
 * GeneradorInformeProvincias.java.
 * Clase que se encarga de generar informes por Provincias
 */
public class GeneradorInformeProvincias {
	/**
	 * Trace sink given to the constructor and used by every method; it must not be null, since
	 * even the constructor's catch block logs through it.
	 */
	private logj_lj_TrazadorAppTsm mtLog;
	/**
	 * Settings read from the properties path. They supply connection data, the statements file,
	 * the decimal pattern, the template and output folders and every label text. The object is
	 * created only when the path is non-empty.
	 */
	private PropertiesData msProperData;
    private DataConnection msConexion;
    /**
     * Kept only to hand on to the PDF page header object.
     */
    private String msRutaProperties="";
    /**
     * Codes string given to the constructor; it is passed whole as the only bind value of
     * SELECT_CODIGOS_INFORME.
     */
    private String msCodigosInformes="";
    /**
     * Code of the report being built, taken from the part before '=' of a code=entity pair.
     * insertarUbicacionFichero keys its history lookup and its publish update on it.
     */
    private String msCodInf="";
    /**
     * Property keys of the two logo image paths. recuperarImagen takes the first for entity "TME"
     * and the second for any other entity.
     */
    private final String CTE_TELEFONICA_LOGO_KEY    ="spica.pdf.TelefonicaLogo";
    private final String CTE_NO_TELEFONICA_LOGO_KEY ="spica.pdf.no.TelefonicaLogo";
    /**
     * Values returned by recuperarEntidad: 0 for entity "TME", 1 for any other.
     */
    private static final int SPICA_TYPE_PDF  = 0;
    private static final int SIRDEE_TYPE_PDF = 1;
    /**
     * Reader of the named SQL statements file, handed to DataConnection so that names such as
     * SELECT_PENINSULARES resolve to statements. It stays null when the property is missing.
     */
    private SpicaSentencesModule mssmSQLReader;    
    /**
     * Connection settings, all read from the properties file in the constructor.
     */
    private String  mTargetBDUser;
    private String  mTargetBDPassword;
    private String  mTargetBDDriver;        
    private String  mTargetBDConnectionString;
    /**
     * Month label and year from columns 0 and 1 of the first date-filter row, set by obtenerInfo
     * and printed in titles and headers of all three formats. lsAnio must parse as an int for the
     * XLS year cell.
     */
    private String lsAnio;
    private String lsMes;
    /**
     * Entity of the current report, the part after '=' in a code=entity pair. Only an exact,
     * case-sensitive "TME" selects the first template, logo key and embedded image.
     */
    private String lsEntity;
    /**
     * Sums written by calcularTotales and read by all three generators for the T. MEDIO rows. They
     * are reset to zero on each selectDatosInforme call.
     */
    private float lfTotMesPeninsular;
    private float lfTotMesNoPeninsular;
    private float lfTotAcumuladoPeninsular;
    private float lfTotAcumuladoNoPeninsular;
    /**
     * Month and year tokens of the filter date, stored as a side effect of transformarFecha.
     */
    private String lsMesSolicitado;
    private String lsFAnioSolicitado;
    /**
     * Decimal pattern read from the properties file; mobjDecimal is built from it.
     */
    private String msFormatoTasas;
    /**
     * Row counts of SELECT_COMBO_ORG and SELECT_COMBO_PROV. When the selected filter rows number
     * the same, the filter prints as TODAS rather than as a list.
     */
    private int  liTotComboOrg;
    private int  liTotComboProv;
    
    
    /**
     * PDF being written. generarProvinciasPDF opens it, and generateCabecera, generateFiltros and
     * generateFirstProvinciasPage all add to this shared field.
     */
    private  Document ldocDocument = null;
    private  PdfWriter  mpdfwriter = null;
    /**
     * Loop flag of the PDF paging loop: true while either table still lacks its T. MEDIO row.
     */
    private  boolean lbaux = false;
    /**
     * Set once a table's T. MEDIO row has been drawn, or once the table turns out to have nothing
     * left to show. Both true ends paging, and both are reset before each report.
     */
    private  boolean lbPintaTotalPeninsular=false;
    private  boolean lbPintaTotalNoPeninsular=false;
    /**
     * lireg is the start index that generateTablaProvincias reads and moves forward when a page
     * fills. The two per-table copies keep each table's position between pages.
     */
    private int lireg;
    private int liregPeninsular;
    private int liregNoPeninsular;    


    /**
     * Formatter for every decimal in the PDF and DOC outputs. It is built from the property
     * pattern and forced to at least one integer and one fraction digit.
     */
    private DecimalFormat mobjDecimal;
    /**
     * Query results shared between selectDatosInforme and the generators; each element is a row
     * Vector. Detail rows hold province text, month value and accumulated value in columns 0 to 2.
     * Filter rows hold display text in column 0 and the value sent to the queries in column 1.
     */
    private Vector lvDatosConsultaPeninsulares = null;
    private Vector lvDatosConsultaNoPeninsulares = null;
    private Vector lvDatosConsultaFiltrosOrg = null;
    private Vector lvDatosConsultaFiltrosProv = null;

   
    /**
	 * Constructor de la clase.
	 * 
	 * @param lsDatos Codigos de los informes a generar.
	 * @param psPropertiesFilePath Ruta del fichero properties.
	 * @param ltLog Traza de aplicacion
	 */
	public GeneradorInformeProvincias(String lsDatos,String psPropertiesFilePath, logj_lj_TrazadorAppTsm ltLog){
        // Any exception below is logged and swallowed, so construction never fails. Fields that
        // come after the failing step are left unset, and later calls fail when they reach them.
        try
		{
			mtLog = ltLog;
			mtLog.trazarMSJComentario("INICIO CONSTRUCTOR GeneradorInformeProvincias");
			msRutaProperties = psPropertiesFilePath;
			msCodigosInformes = lsDatos;

			// A null or empty path leaves msProperData null, so the next getProperty call throws
			// into the catch.
			if (psPropertiesFilePath != null && psPropertiesFilePath.length() > 0){
				msProperData = new PropertiesData(psPropertiesFilePath);
			}

			String msSqlSentencesXML_File = msProperData.getProperty("GeneracionInfProvincias.xml");
			// When the statements property is absent, mssmSQLReader stays null and only an error
			// is logged. inicializarConexion still passes it to DataConnection.
			if (msSqlSentencesXML_File != null){
				mssmSQLReader = new SpicaSentencesModule(
						msSqlSentencesXML_File);
			} else {
				mtLog.trazarMSJComentario("ERROR XML no encontrado");
			}
						
			// Credentials, driver and address are read as plain values here and used once, in
			// inicializarConexion.
			mTargetBDUser             = msProperData.getProperty("SPICA_PROCESS_user");
			mTargetBDPassword         = msProperData.getProperty("SPICA_PROCESS_password");
			mTargetBDDriver           = msProperData.getProperty("SPICA_PROCESS_DRIVER_DB");
			mTargetBDConnectionString = msProperData.getProperty("SPICA_PROCESS_ADDRESS");
			
			msFormatoTasas = msProperData.getProperty("spica.formato.decimales.tasas");
			// If the pattern allowed no decimals, setMinimumFractionDigits(1) also raises the
			// maximum, so 3 prints with one decimal, e.g. 3.0 (the separator follows the default
			// locale). 0.5 keeps its leading zero because of setMinimumIntegerDigits(1).
			mobjDecimal=new DecimalFormat(msFormatoTasas);
			mobjDecimal.setMinimumFractionDigits(1);
			mobjDecimal.setMinimumIntegerDigits(1);
			                     

            mtLog.trazarMSJComentario("FIN CONSTRUCTOR GeneradorInformeEntrega");

		}
		catch (Exception exc) {
			mtLog.trazarMSJComentario("ERROR CONSTRUCTOR  GeneradorInformeProvincias--------------------->" + exc.toString());

		}
	}
	
	/**
	 * Inicializa informe
	 * 
	 * @return boolean
	 * @throws Exception
	 */
    public final boolean inicializarInforme() throws Exception  { 
    	
    	mtLog.trazarSUBInicio("GeneradorInformeProvincias", "INICIO inicializarInforme");        
        // Returns true only when every report was generated and the commit ran. Any exception is
        // logged, the transaction is rolled back and false is returned; the connection is closed
        // in every case.
        boolean ret=false;
        	
		try 
		{ 
			// The connection must exist before the first query. Nothing written below is committed
			// until doCommit at the end.
			inicializarConexion();	

			// An empty codes string skips generation entirely; the method then commits and returns
			// true.
			if (msCodigosInformes.length() > 0)
			{
				// Each returned row carries the codes value for the data queries in column 0 and,
				// in column 1, a comma-separated list of code=entity pairs.
				Vector v=selectCodigosInforme(msCodigosInformes);
				
				for(int i=0;i<v.size();i++)
				{			
					Vector lvAux = (Vector) v.get(i);
					String codigos=lvAux.get(0).toString();
					String codEnt=lvAux.get(1).toString();
					// Data is loaded once per returned row into the shared fields. Every pair in
					// that row reuses it and differs only in report code and entity.
					selectDatosInforme(codigos);
					// Example: "7=TME,8=ABC" yields two reports: code 7 with entity TME and code 8
					// with entity ABC. A pair without '=' makes split("=")[1] throw, which aborts
					// and rolls back the whole run.
					String[] vCodigosEntidades=codEnt.split(",");
					

					
					for(int ind=0;ind<vCodigosEntidades.length;ind++)
					{
						msCodInf=vCodigosEntidades[ind].split("=")[0];
						lsEntity=vCodigosEntidades[ind].split("=")[1];
                        // Paging state must start fresh for each report.
                        // generateFirstProvinciasPage resumes from these indexes and stops on
                        // these flags, so values left from the previous report would skip rows or
                        // end paging at once.
                        lbaux=false;
                        lbPintaTotalPeninsular=false;
                        lbPintaTotalNoPeninsular=false;
                        lireg=0;
                        liregPeninsular=0;
                        liregNoPeninsular=0;
						mtLog.trazarMSJComentario("inicializarInforme: Se genera el informe con codigo: " + msCodInf + ".");
						// A false result becomes an exception, so the catch below rolls back every
						// file record inserted so far in this run.
						ret=launhSelectInforme();
						if (!ret) {
							throw new Exception("Error generando el informe con codigo: " + msCodInf);
						}
					
					}                    
				}	
				
			}
            // One commit after all reports makes the database side all-or-nothing for the run.
            msConexion.doCommit();
            ret=true;
        }  
		catch(Exception e)   {
            mtLog.trazarError(e);
            ret=false;
            // The connection may still be null when inicializarConexion itself failed.
            if(msConexion!=null){
                msConexion.doRollBack();
            }
        }     
		finally  {            
            // Runs on success and on failure alike, after the commit or the rollback.
            finalizarConexion();
        }
		mtLog.trazarSUBFinal("GeneradorInformeProvincias", "FIN inicializarInforme");       
        return ret;
	}

    /**
     * Recupera la imagen del logo segun la entidad.
     * 
     * @return String
     */
    private String recuperarImagen() {
    	// Picks the logo path property for the PDF header. "TME" gives the first key and any other
    	// entity the second; recuperarEntidad yields only 0 or 1, so the default branch only
    	// repeats the first key.
    	int miTypePDF = recuperarEntidad();
    	String lsbImageUrl;
    			
    	switch ( miTypePDF ) {
    	case SPICA_TYPE_PDF:
    		lsbImageUrl = msProperData.getProperty(CTE_TELEFONICA_LOGO_KEY);
    		break;

    	case SIRDEE_TYPE_PDF:
    		lsbImageUrl = msProperData.getProperty(CTE_NO_TELEFONICA_LOGO_KEY);
    		break;

    	default:
    		lsbImageUrl = msProperData.getProperty(CTE_TELEFONICA_LOGO_KEY);
    	}

		return lsbImageUrl;
	}    
    
    /**
     * launhSelectInforme.
     * Genera un informe filtrado.
     * 
     * @return boolean
     */
    private boolean launhSelectInforme() {
        mtLog.trazarSUBInicio("GeneradorInformeProvincias", "INICIO launhSelectInforme");
        // Produces the three formats in a fixed order: PDF, XLS, DOC. Each writes its file and
        // records it. An exception in any of them returns false at once, so later formats are not
        // built, and the caller turns that into a rollback. lsGenCorrecta keeps its initial true.
        boolean lsGenCorrecta=true;
		try
        {
			
				mtLog.trazarMSJComentario("genero pdf");
				generarProvinciasPDF();
				mtLog.trazarMSJComentario("genero xls");
				generarProvinciasXLS();
				mtLog.trazarMSJComentario("genero doc");
				generarProvinciasDOC();
		

        }
        catch (Exception exc) {
        	mtLog.trazarError(exc);
        	mtLog.trazarSUBError("GeneradorInformeProvincias", exc.getMessage());
        	return false;
        }
        
        mtLog.trazarSUBFinal("GeneradorInformeProvincias", "FINAL launhSelectInforme");

        return lsGenCorrecta;
    }
    
    /**
     * selectCodigosInforme.
     * Realiza la select de los codigos de informe.
     * 
     * @param codInformes 
     * @return Vector
     * @throws Exception
     *  
     */
    private Vector selectCodigosInforme(String codInformes) throws Exception
	{
        mtLog.trazarMSJComentario("Inicio Method selectCodigosInforme()");
        // The whole codes string is the single bind value. The returned Vector holds one row
        // Vector per result row, as the caller's casts expect.
        Vector lvParameters = new Vector();
        lvParameters.add(codInformes);
        mtLog.trazarMSJComentario("sql SELECT_CODIGOS_INFORME");
        Vector lvDatosConsulta = msConexion.executeSelect("SELECT_CODIGOS_INFORME", lvParameters);
        mtLog.trazarMSJComentario("Fin Method selectCodigosInforme()");
        return lvDatosConsulta;
    }
    
    /**
     * selectDatos.
     * Realiza la select de los datos de FILTRO Y COMBOS para el informe.
     * 
     * @param codInformes 
     * @throws Exception
     *  
     */
    private void selectDatosInforme(String codInformes) throws Exception
	{
        mtLog.trazarMSJComentario("Inicio Method selectDatosInforme()");
        Vector lvParameters = new Vector();
        lvParameters.add(codInformes);
        mtLog.trazarMSJComentario("sql SELECT_FILTRO_FECHA");
        // The three filter queries share the one codes bind value. The date query supplies the
        // month label, the year and the reference date used below.
        Vector lvDatosConsultaFiltrosFecha = msConexion.executeSelect("SELECT_FILTRO_FECHA", lvParameters);
        mtLog.trazarMSJComentario("sql SELECT_FILTRO_ORG");
        lvDatosConsultaFiltrosOrg = msConexion.executeSelect("SELECT_FILTRO_ORG", lvParameters);
        mtLog.trazarMSJComentario("sql SELECT_FILTRO_PROV");
        lvDatosConsultaFiltrosProv = msConexion.executeSelect("SELECT_FILTRO_PROV", lvParameters);

        //Recuperar info y parametros
        Vector lvAux = (Vector) lvDatosConsultaFiltrosFecha.get(0);
		mtLog.trazarMSJComentario("lvAux" + lvAux);
		String lsFecha = transformarFecha(lvAux.get(2).toString());
		String lsFechaMes = transformarFechaMes(lvAux.get(2).toString());
		String lsFechaAnio = lvAux.get(1).toString().concat("01");

		// Two constant bind values used in both halves of the list below.
		String lsFechaFija = "20090101";
		String lsEstadoInfGenerado = "1";
		// Sets lsMes and lsAnio from that same first row.
		obtenerInfo(lvDatosConsultaFiltrosFecha);

		//Recuperar codigos Organizaciones y Provincias
		mtLog.trazarMSJComentario("Recupero las Org y Provs");
		// Column 1 of the filter rows is joined with commas for the queries, while column 0 is
		// what the generators display. Both filter results need at least one row.
		String sCodOrgs = recuperarOrgProv(lvDatosConsultaFiltrosOrg, 1);
		String sCodProvs = recuperarOrgProv(lvDatosConsultaFiltrosProv, 1);
        
        // The 24 bind values are positional, and their order must match the placeholders of every
        // statement run with this list; one list feeds all six queries. The second twelve repeat
        // the first, except that positions 2 and 4 take lsFechaAnio in place of lsFecha.
        lvParameters.clear();
        lvParameters.add(sCodOrgs);
		lvParameters.add(lsFecha);
		lvParameters.add(lsFechaMes);
		lvParameters.add(lsFecha);
		lvParameters.add(lsFechaFija);		
		lvParameters.add(sCodProvs);
		lvParameters.add(sCodOrgs);
		lvParameters.add(sCodProvs);
		lvParameters.add(sCodOrgs);
		lvParameters.add(lsEstadoInfGenerado);
		lvParameters.add(lsFecha);
		lvParameters.add(sCodProvs);
		lvParameters.add(sCodOrgs);
		lvParameters.add(lsFechaAnio);
		lvParameters.add(lsFechaMes);
		lvParameters.add(lsFechaAnio);
		lvParameters.add(lsFechaFija);
		lvParameters.add(sCodProvs);
		lvParameters.add(sCodOrgs);
		lvParameters.add(sCodProvs);
		lvParameters.add(sCodOrgs);
		lvParameters.add(lsEstadoInfGenerado);
		lvParameters.add(lsFecha);
		lvParameters.add(sCodProvs);

		mtLog.trazarMSJComentario(" Ejecuto SELECT_PENINSULARES");
		// Detail rows for the two tables; the generators read province text, month value and
		// accumulated value from columns 0 to 2.
		lvDatosConsultaPeninsulares  = msConexion.executeSelect("SELECT_PENINSULARES", lvParameters);
		mtLog.trazarMSJComentario("Ejecuto SELECT_NO_PENINSULARES");
		lvDatosConsultaNoPeninsulares = msConexion.executeSelect("SELECT_NO_PENINSULARES", lvParameters);
		mtLog.trazarMSJComentario("Ejecuto SELECT_PENINSULARES_TOTALES");
		// These totals results feed calcularTotales, so T. MEDIO is what these statements return,
		// not a sum taken over the detail rows.
		Vector lvDatosConsulaTotalPeninsular = msConexion.executeSelect("SELECT_PENINSULARES_TOTALES", lvParameters);
		mtLog.trazarMSJComentario("Ejecuto SELECT_NO_PENINSULARES_TOTALES");
		Vector lvDatosConsulaTotalNoPeninsular = msConexion.executeSelect("SELECT_NO_PENINSULARES_TOTALES", lvParameters);
		mtLog.trazarMSJComentario("Ejecuto SELECT_COMBO_ORG");
		Vector lvDatosConsulaComboOrg = msConexion.executeSelect("SELECT_COMBO_ORG", lvParameters);
		mtLog.trazarMSJComentario("Ejecuto SELECT_COMBO_PROV");
		Vector lvDatosConsulaComboProv = msConexion.executeSelect("SELECT_COMBO_PROV", lvParameters);
		// Only the counts of the combo results are kept; they decide whether a filter prints as
		// TODAS.
		liTotComboOrg=lvDatosConsulaComboOrg.size();
		liTotComboProv=lvDatosConsulaComboProv.size();
		
		calcularTotales(lvDatosConsulaTotalPeninsular,lvDatosConsulaTotalNoPeninsular);

		
		mtLog.trazarMSJComentario("Fin Method selectDatosInforme()");
		
	}

	/**
	 * Recupera el a&ntilde;o y mes (yyyyMM) del mes siguiente a la fecha dada.
	 * @param String psFecha
	 * @return String
	 */	
    private String transformarFechaMes(String psFecha){
		// Skips the day token and returns the month after the given date as yyyyMM. Month 12 of
		// year Y rolls over to (Y+1)01; otherwise the month is incremented and left-padded, so 9
		// gives 10 and 03 gives 04.
		StringTokenizer lstFechas = new StringTokenizer(psFecha,"/");
		lstFechas.nextToken();
		String lsMesSig = lstFechas.nextToken();
		String lsAnioSig = lstFechas.nextToken();
		// The year is parsed only here. A non-numeric year in December, or a non-numeric month
		// otherwise, throws NumberFormatException; fewer than three tokens throws
		// NoSuchElementException.
		if (lsMesSig.equals("12")){
			lsMesSig = "01";
			int liAnio = Integer.parseInt(lsAnioSig);
			liAnio++;
			lsAnioSig = String.valueOf(liAnio);
		}else {
			int liMes = Integer.parseInt(lsMesSig);
			liMes++;
			lsMesSig = String.valueOf(liMes);
			if (lsMesSig.length() == 1){
				lsMesSig = "0".concat(lsMesSig);	
			}
		}

		return (lsAnioSig.concat(lsMesSig));

	}
	
    /**
     * Transforma la fecha
     * @param String psFecha
     * @return String
     */
	private String transformarFecha(String psFecha){
        // Returns the date's year followed by its month token as written; unlike
        // transformarFechaMes there is no padding, so a token 3 gives YYYY3. It also stores both
        // tokens in fields.
        StringTokenizer lstFechas = new StringTokenizer(psFecha,"/");
		lstFechas.nextToken();
		lsMesSolicitado = lstFechas.nextToken();
		lsFAnioSolicitado = lstFechas.nextToken();
		return (lsFAnioSolicitado.concat(lsMesSolicitado));
		
    }
	
	/**
	 * Genera fichero de tiempo de respuesta de provincias en formato XLS
	 */	
	private void generarProvinciasXLS() throws Exception  {
		// The property is a folder prefix joined by plain concatenation, so it must end with a
		// separator. The template name depends on whether the entity is TME. Sheet 0 of the loaded
		// template is filled in memory and written to a new timestamped file.
		String lsRuta = msProperData.getProperty("terminales.reparacion.solicitudes.tiempos.plantillas.excel");
		POIFSFileSystem fs = null;
		if (lsEntity.equals("TME")){
			lsRuta = lsRuta.concat("InformeprovinciasSpica.xls");
			fs = new POIFSFileSystem(new FileInputStream(lsRuta));
		}else{
			lsRuta = lsRuta.concat("InformeprovinciasSirdee.xls");
			fs = new POIFSFileSystem(new FileInputStream(lsRuta));
		}
	    HSSFWorkbook wb = new HSSFWorkbook(fs);
	    HSSFSheet sheet = wb.getSheetAt(0);
	    	   
	    // CABECERA LOGO, TITULO Y FECHA	   
	    HSSFCellStyle csCabeceraImagen = wb.createCellStyle();
	    HSSFFont   fCabeceraImagen = wb.createFont(); 
	    //establece la altura de la fuente
	    fCabeceraImagen.setFontHeightInPoints((short)10);
	    //negrita
	    fCabeceraImagen.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
	    //A?ADIENDO BORDES 
		csCabeceraImagen.setBorderBottom(HSSFCellStyle.BORDER_MEDIUM );
		csCabeceraImagen.setBorderTop(HSSFCellStyle.BORDER_MEDIUM );
		csCabeceraImagen.setBorderLeft(HSSFCellStyle.BORDER_MEDIUM );
		csCabeceraImagen.setBorderRight(HSSFCellStyle.BORDER_MEDIUM );
		//alineamos al centro
		csCabeceraImagen.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		csCabeceraImagen.setFont(fCabeceraImagen);
		// CABECERA LOGO, TITULO Y FECHA	
	    sheet.createRow(1);
	    HSSFRow row1 = sheet.getRow(1);
	    for(int i=1;i<8;i++)
	    {
	    	HSSFCell cell = row1.createCell(i);
	    	cell.setCellType(HSSFCell.CELL_TYPE_STRING);
			cell.setCellStyle(csCabeceraImagen);
	        if (i==2){cell.setCellValue(new HSSFRichTextString(msProperData.getProperty("title.spica.pdf.titulo.generateheader")));}
	        if (i==7){cell.setCellValue(new HSSFRichTextString(msProperData.getProperty("title.spica.pdf.fecha.generateheader")));}
	    }

	    // Row 2 styles columns 1 to 6. Column 2 is then created again with the report title, and
	    // column 7 gets today's date formatted with the dd/MM/yyyy pattern.
	    sheet.createRow(2);
	    row1 = sheet.getRow(2);
	    for(int i=1;i<7;i++)
	    {
	    	HSSFCell cell = row1.createCell(i);
	    	cell.setCellType(HSSFCell.CELL_TYPE_STRING);
			cell.setCellStyle(csCabeceraImagen);
	    }
	    HSSFCell cell = row1.createCell(2);
	    cell.setCellType(HSSFCell.CELL_TYPE_STRING);
		cell.setCellStyle(csCabeceraImagen);
		cell.setCellValue(new HSSFRichTextString(msProperData.getProperty("GeneracionInformesProvincias.titulo.cabecera.imagen")));
		
		cell = row1.createCell(7);
	    cell.setCellType(HSSFCell.CELL_TYPE_STRING);
		cell.setCellStyle(csCabeceraImagen);
		cell.setCellValue(new HSSFRichTextString(Utils.getFormattedDate("dd/MM/yyyy")));

		
		
		//PINTA CABECERA TABLA
	    HSSFCellStyle csCabeceraTit = wb.createCellStyle();
	    HSSFFont   fCabeceraTit = wb.createFont();  
	    //establece la altura de la fuente
	    fCabeceraTit.setFontHeightInPoints((short)10);
	    //negrita
	    fCabeceraTit.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
	    //asociamos la fuente al estilo.
	    csCabeceraTit.setFont(fCabeceraTit);
	    
	    // Row 5, column 4: the subtitle from properties followed by the year.
	    sheet.createRow(5);
	    row1 = sheet.getRow(5);
		cell = row1.createCell(4);
	    cell.setCellType(HSSFCell.CELL_TYPE_STRING);
		cell.setCellStyle(csCabeceraTit);
		cell.setCellValue(new HSSFRichTextString(msProperData.getProperty("GeneracionInformesProvincias.subtitulo.cabecera.tiempoRespuesta").concat(" ").concat( lsAnio )));
		
		
	    //CABECERA TABLA
	    HSSFCellStyle csCabeceraAcu = wb.createCellStyle();
	    HSSFFont   fCabeceraAcu = wb.createFont();  
	    //establece la altura de la fuente
	    fCabeceraAcu.setFontHeightInPoints((short)7);
	    //negrita
	    fCabeceraAcu.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
	    //A?ADIENDO BORDES 
		csCabeceraAcu.setBorderBottom(HSSFCellStyle.BORDER_THIN );
		csCabeceraAcu.setBorderTop(HSSFCellStyle.BORDER_THIN );
		csCabeceraAcu.setBorderLeft(HSSFCellStyle.BORDER_THIN );
		csCabeceraAcu.setBorderRight(HSSFCellStyle.BORDER_THIN );
	    //color de fondo
		csCabeceraAcu.setFillForegroundColor(HSSFColor.GREY_25_PERCENT.index); 
		csCabeceraAcu.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
		//alineamos
		csCabeceraAcu.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		csCabeceraAcu.setFont(fCabeceraAcu);
		
		HSSFCellStyle csCabeceraAcuAux = wb.createCellStyle();
		//A?ADIENDO BORDES 
		csCabeceraAcuAux.setBorderBottom(HSSFCellStyle.BORDER_THIN );
		csCabeceraAcuAux.setBorderTop(HSSFCellStyle.BORDER_NONE );
		csCabeceraAcuAux.setBorderLeft(HSSFCellStyle.BORDER_THIN );
		csCabeceraAcuAux.setBorderRight(HSSFCellStyle.BORDER_THIN );
		csCabeceraAcuAux.setFillForegroundColor(HSSFColor.GREY_25_PERCENT.index); 
		csCabeceraAcuAux.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
		csCabeceraAcuAux.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		csCabeceraAcuAux.setFont(fCabeceraAcu);
		// Rows 9 to 12 list the filters: the label in column 1 and the value in column 2.
		sheet.createRow(9);
	    row1 = sheet.getRow(9);
		 cell = row1.createCell(1);
	    cell.setCellType(HSSFCell.CELL_TYPE_STRING);
		cell.setCellStyle(csCabeceraTit);
		cell.setCellValue(new HSSFRichTextString(msProperData.getProperty("GeneracionInformesProvincias.filtro.Organizacion")));
		 cell = row1.createCell(2);
	    cell.setCellType(HSSFCell.CELL_TYPE_STRING);
		cell.setCellStyle(csCabeceraTit);
		// When as many rows were selected as are available, the filter shows TODAS. Otherwise the
		// column 0 values are listed, comma-separated.
		if (liTotComboOrg == lvDatosConsultaFiltrosOrg.size()){
			cell.setCellValue(new HSSFRichTextString("TODAS"));
		}else{
			cell.setCellValue(new HSSFRichTextString(recuperarOrgProv(lvDatosConsultaFiltrosOrg, 0)));
		}
		
		sheet.createRow(10);
	    row1 = sheet.getRow(10);
		 cell = row1.createCell(1);
	    cell.setCellType(HSSFCell.CELL_TYPE_STRING);
		cell.setCellStyle(csCabeceraTit);
		cell.setCellValue(new HSSFRichTextString(msProperData.getProperty("GeneracionInformesProvincias.filtro.Provincia")));
		 cell = row1.createCell(2);
	    cell.setCellType(HSSFCell.CELL_TYPE_STRING);
		cell.setCellStyle(csCabeceraTit);
		if (liTotComboProv == lvDatosConsultaFiltrosProv.size()){
			cell.setCellValue(new HSSFRichTextString("TODAS"));
		}else{
			cell.setCellValue(new HSSFRichTextString(recuperarOrgProv(lvDatosConsultaFiltrosProv, 0)));
		}

		
		sheet.createRow(11);
	    row1 = sheet.getRow(11);
		 cell = row1.createCell(1);
	    cell.setCellType(HSSFCell.CELL_TYPE_STRING);
		cell.setCellStyle(csCabeceraTit);
		cell.setCellValue(new HSSFRichTextString(msProperData.getProperty("GeneracionInformesProvincias.filtro.Mes")));
		 cell = row1.createCell(2);
	    cell.setCellType(HSSFCell.CELL_TYPE_STRING);
		cell.setCellStyle(csCabeceraTit);
		cell.setCellValue(new HSSFRichTextString(lsMes));


		
		sheet.createRow(12);
	    row1 = sheet.getRow(12);
		 cell = row1.createCell(1);
	    cell.setCellType(HSSFCell.CELL_TYPE_STRING);
		cell.setCellStyle(csCabeceraTit);
		cell.setCellValue(new HSSFRichTextString(msProperData.getProperty("GeneracionInformesProvincias.filtro.Anio")));
		 cell = row1.createCell(2);
		cell.setCellStyle(csCabeceraTit);
	    // The year is written as a number, so lsAnio must parse as an int or the whole XLS step
	    // throws.
	    cell.setCellType(HSSFCell.CELL_TYPE_NUMERIC); 
		cell.setCellValue(Integer.parseInt(lsAnio));

		


		
		// PINTA TABLAS

		sheet.createRow(16);
	    row1 = sheet.getRow(16);
		 cell = row1.createCell(1);
	    cell.setCellType(HSSFCell.CELL_TYPE_STRING);
		cell.setCellStyle(csCabeceraAcuAux);
		cell.setCellValue(new HSSFRichTextString(""));
		 cell = row1.createCell(2);
	    cell.setCellType(HSSFCell.CELL_TYPE_STRING);
		cell.setCellStyle(csCabeceraAcu);
		cell.setCellValue(new HSSFRichTextString(lsMes));
		 cell = row1.createCell(3);
	    cell.setCellType(HSSFCell.CELL_TYPE_STRING);
		cell.setCellStyle(csCabeceraAcu);
		cell.setCellValue(new HSSFRichTextString(msProperData.getProperty("GeneracionInformesProvincias.tabla.Acumulado") + " " + lsAnio));
		
		 cell = row1.createCell(5);
	    cell.setCellType(HSSFCell.CELL_TYPE_STRING);
		cell.setCellStyle(csCabeceraAcuAux);
		cell.setCellValue(new HSSFRichTextString(""));
		 cell = row1.createCell(6);
	    cell.setCellType(HSSFCell.CELL_TYPE_STRING);
		cell.setCellStyle(csCabeceraAcu);
		cell.setCellValue(new HSSFRichTextString(lsMes));
		 cell = row1.createCell(7);
	    cell.setCellType(HSSFCell.CELL_TYPE_STRING);
		cell.setCellStyle(csCabeceraAcu);
		cell.setCellValue(new HSSFRichTextString(msProperData.getProperty("GeneracionInformesProvincias.tabla.Acumulado") + " " + lsAnio));
		
	    // Peninsular data goes in columns 1 to 3, one row per result row from row 17 on.
	    pintarColleccion(wb,sheet,row1,lvDatosConsultaPeninsulares,1);
	    
	    //CABECERA TABLA
	    HSSFCellStyle csCabeceraTabla = wb.createCellStyle();
	    HSSFFont   fCabeceraTabla = wb.createFont();  
	    HSSFDataFormat dformat= wb.createDataFormat();
	    //establece la altura de la fuente
	    fCabeceraTabla.setFontHeightInPoints((short)10);
	    //negrita
        fCabeceraTabla.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
	    //asociamos la fuente al estilo.
	    csCabeceraTabla.setFont(fCabeceraTabla);
        //establece la altura de la fuente
	    fCabeceraTabla.setFontHeightInPoints((short)10);
	    //negrita
        fCabeceraTabla.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
	    //A?ADIENDO BORDES 
	    csCabeceraTabla.setBorderBottom(HSSFCellStyle.BORDER_THIN );
	    csCabeceraTabla.setBorderTop(HSSFCellStyle.BORDER_THIN );
	    csCabeceraTabla.setBorderLeft(HSSFCellStyle.BORDER_THIN );
	    csCabeceraTabla.setBorderRight(HSSFCellStyle.BORDER_THIN );
	    //color de fondo
	    csCabeceraTabla.setFillForegroundColor(HSSFColor.GREY_25_PERCENT.index); 
	    csCabeceraTabla.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
	    csCabeceraTabla.setDataFormat(dformat.getFormat("####.0"));
		csCabeceraTabla.setFont(fCabeceraTabla);
	    // With n peninsular rows, data fills rows 17 to 16+n and the total goes to row 18+n,
	    // leaving one empty row. For n = 3, data takes rows 17-19 and the total row 21.
	    int rowNum = 18+lvDatosConsultaPeninsulares.size();
	    int colNumCab = 1 ;
	
	    sheet.createRow(rowNum);
	    row1 = sheet.getRow(rowNum);
	    HSSFCell cellTot = row1.createCell(colNumCab);
	    cellTot.setCellType(HSSFCell.CELL_TYPE_STRING);
		cellTot.setCellStyle(csCabeceraTabla);
		cellTot.setCellValue(new HSSFRichTextString("T. MEDIO"));
		colNumCab = colNumCab+1;
	    cellTot = row1.createCell(colNumCab);
	    cellTot.setCellType(HSSFCell.CELL_TYPE_BLANK);
		cellTot.setCellStyle(csCabeceraTabla);

		// A zero total is written as empty text rather than as 0.
		if(lfTotMesPeninsular==0){
			cellTot.setCellValue(new HSSFRichTextString(""));
		} else {
			// Going through String.valueOf keeps the float's short decimal form. 2.7f becomes 2.7,
			// while a direct widening to double would give 2.700000047683716.
			cellTot.setCellValue(Double.parseDouble(String.valueOf(lfTotMesPeninsular)));
		}
		
		colNumCab = colNumCab+1;
	    cellTot = row1.createCell(colNumCab);
	    cellTot.setCellType(HSSFCell.CELL_TYPE_BLANK);
		cellTot.setCellStyle(csCabeceraTabla);

		if(lfTotAcumuladoPeninsular==0){
			cellTot.setCellValue(new HSSFRichTextString(""));
		} else {
			cellTot.setCellValue(Double.parseDouble(String.valueOf(lfTotAcumuladoPeninsular)));
		}


	    // Non-peninsular data goes in columns 5 to 7 from row 17, reusing the rows already created
	    // for the peninsular table.
	    pintarColleccion(wb,sheet,row1,lvDatosConsultaNoPeninsulares,5);
	    
	    // Its total follows the same rule: row 18 plus its own row count. That row may already
	    // exist from the other table, hence the check, and only columns 5 to 7 are written.
	    rowNum = 18+lvDatosConsultaNoPeninsulares.size();
	    colNumCab = 5;
		if (null == sheet.getRow(rowNum)){
			sheet.createRow(rowNum);
		}
		
		
	    row1 = sheet.getRow(rowNum);
	    cellTot = row1.createCell(colNumCab);
	    cellTot.setCellType(HSSFCell.CELL_TYPE_STRING);
		cellTot.setCellStyle(csCabeceraTabla);
		cellTot.setCellValue(new HSSFRichTextString("T. MEDIO"));
		colNumCab = colNumCab+1;
	     row1 = sheet.getRow(rowNum);
	    cellTot = row1.createCell(colNumCab);
	    cellTot.setCellType(HSSFCell.CELL_TYPE_BLANK);
		cellTot.setCellStyle(csCabeceraTabla);
		if(lfTotMesNoPeninsular==0){
			cellTot.setCellValue(new HSSFRichTextString(""));
		} else {
			cellTot.setCellValue(Double.parseDouble(String.valueOf(lfTotMesNoPeninsular)));
		}

		colNumCab = colNumCab+1;
		 row1 = sheet.getRow(rowNum);
	    cellTot = row1.createCell(colNumCab);
	    cellTot.setCellType(HSSFCell.CELL_TYPE_BLANK);
		cellTot.setCellStyle(csCabeceraTabla);
		if(lfTotAcumuladoNoPeninsular==0){
			cellTot.setCellValue(new HSSFRichTextString(""));
		} else {
			cellTot.setCellValue(Double.parseDouble(String.valueOf(lfTotAcumuladoNoPeninsular)));
		}

	    
		// The workbook goes to a timestamped name in the output folder. The path returned by
		// getFicheroZip is the one recorded, after the written file has been deleted.
		FileOutputStream fileOut = null;
		String lsRutaNobFichero = obtenerRuta(".xls");
		
		fileOut=new FileOutputStream(lsRutaNobFichero);
	    wb.write(fileOut);
	    fileOut.close();
	    String fich = com.fenmevik.Utils.getFicheroZip(lsRutaNobFichero, mtLog); 
        try
        {
        	File lfFichero = new File(lsRutaNobFichero);
        	// A failed delete is only logged and does not stop the report.
        	lfFichero.delete();
        }catch(Exception e)
        {
         mtLog.trazarMSJComentario("ERROR:"+e);
        }
        // Records the returned path with format label xls against the current report code.
        insertarUbicacionFichero(fich,"xls"); 

	}
        

    /**
     * Crea los objetos necesarios para la creacion del pdf.
     * 
     * @throws Exception
     */
    private void generarProvinciasPDF() throws Exception {
		String lsTitulo = msProperData.getProperty("GeneracionInformesProvincias.titulo.cabecera.imagen");
        // The header object is registered below as the writer's page event, so it runs as pages
        // are produced. It receives the title, the entity's logo path, the properties path and the
        // fixed label PROVINCIA.
        GeneratePdfHeader mgpHeader = new GeneratePdfHeader(lsTitulo,recuperarImagen(),msRutaProperties,"PROVINCIA");		
        ldocDocument = new  Document(PageSize.A4);
        String lsRutaNomFichero = obtenerRuta(".pdf");
        mpdfwriter = PdfWriter.getInstance(ldocDocument,
                new FileOutputStream(lsRutaNomFichero));
        mpdfwriter.setPageEvent(mgpHeader);
        // The document must be open before the helpers add content; they all write to the shared
        // ldocDocument.
        ldocDocument.open();       
        

        // On failure the document is closed, with any close error ignored, and the original
        // exception is rethrown. No file is recorded in that case.
        try
        {
        generateCabecera();
        generateFiltros(lvDatosConsultaFiltrosOrg,lvDatosConsultaFiltrosProv);
        generateFirstProvinciasPage(lvDatosConsultaPeninsulares,lvDatosConsultaNoPeninsulares);
        }catch(Exception exc)
        {
        	try
        	{
        		ldocDocument.close();
        	}catch(Exception e)
        	{}
        	throw exc;
        }

        // Closing finishes the PDF file, so it must happen before getFicheroZip is given the path.
        ldocDocument.close(); 
   		String fich = com.fenmevik.Utils.getFicheroZip(lsRutaNomFichero, mtLog); 
        try
        {
        	File lfFichero = new File(lsRutaNomFichero);
        	lfFichero.delete();
        }catch(Exception e)
        {}
        // Records the returned path with format label pdf.
        insertarUbicacionFichero(fich,"pdf"); 
	}
	
	/**
     * Calcula los totales para mover el valor de la cadena a un float.
     * 
     * @param lvDatosConsultaPeninsulares Vector con los datos de la consulta para peninsulares.
     * @param lvDatosConsultaNoPeninsulares Vector con los datos de la consulta para no peninsulares.
     */
    private void calcularTotales(Vector lvDatosConsultaPeninsulares,Vector lvDatosConsultaNoPeninsulares) {
		// The parameters hide the fields of the same name; here they hold the totals query
		// results, not the detail rows. Column 0 of each row adds to the month total and column 1
		// to the accumulated total: rows (2.5, 3.0) and (1.5, 0.5) give 4.0 and 3.5.
		int liTotPeninsulares = lvDatosConsultaPeninsulares.size();
		int liTotNoPeninsulares = lvDatosConsultaNoPeninsulares.size();
		
		//Los totales son de cada informe, no se arrastran de informes anteriores
		lfTotMesPeninsular = 0;
		lfTotAcumuladoPeninsular = 0;
		lfTotMesNoPeninsular = 0;
		lfTotAcumuladoNoPeninsular = 0;
		
		// An empty result leaves the total at 0. A null or non-numeric value makes
		// Float.parseFloat throw, which aborts the report.
		for (int liReg = 0; liReg < liTotPeninsulares; liReg++){
			Vector lvAux = (Vector) lvDatosConsultaPeninsulares.get(liReg);
			lfTotMesPeninsular = lfTotMesPeninsular+Float.parseFloat(lvAux.get(0).toString());
			lfTotAcumuladoPeninsular = lfTotAcumuladoPeninsular+Float.parseFloat(lvAux.get(1).toString());
		}

		for(int liReg = 0; liReg < liTotNoPeninsulares; liReg++){
			Vector lvAux = (Vector) lvDatosConsultaNoPeninsulares.get(liReg);
			lfTotMesNoPeninsular = lfTotMesNoPeninsular+Float.parseFloat(lvAux.get(0).toString());
			lfTotAcumuladoNoPeninsular = lfTotAcumuladoNoPeninsular+Float.parseFloat(lvAux.get(1).toString());
		}             		

	}


	/**
	 * Genera el fichero .doc para el Informe por provincia
	 * 
	 * @throws Exception   
	 */
	private void generarProvinciasDOC() throws Exception {
		
        // Builds a multipart/related MIME web archive as one string. The parts come in this order:
        // top-level headers, opening delimiter, HTML part headers, HTML head and body, image part,
        // file-list part with the closing delimiter. Each part must follow a delimiter line, so
        // the order of the appends is fixed.
        StringBuffer lsbReturn = new StringBuffer();
        
        String inicioDocumento = getInicioDocumento();     
        lsbReturn.append(inicioDocumento);
        
        String boundary = getBoundary();
        lsbReturn.append(boundary);
        
        String inicioHtml =getInicioTextoHtml();
        lsbReturn.append(inicioHtml);
        
        String cuerpoHtml = getCuerpo();
        lsbReturn.append(cuerpoHtml);
        
        // Header table, filter block and data tables make up the visible body, in that order.
        String CabInforme= getCabeceraImagenInforme();
        lsbReturn.append(CabInforme);
        
        String CabFiltros= getFiltros(lvDatosConsultaFiltrosOrg,lvDatosConsultaFiltrosProv);     
        lsbReturn.append(CabFiltros);
        
        String CabTablaInforme= getCabeceraTabla(lvDatosConsultaPeninsulares,lvDatosConsultaNoPeninsulares);
        lsbReturn.append(CabTablaInforme);
        
        String finHtml = getFinTextoHtml();
        lsbReturn.append(finHtml);
        
        // The image and file-list parts come after the HTML is closed, each opened by its own
        // delimiter line.
        String imagen = getImagen();
        lsbReturn.append(imagen);
        
        String filelist = getfilelist();
        lsbReturn.append(filelist);
        
        String lsInforme = lsbReturn.toString();
        
        try{
            // getBytes uses the platform default charset.
            byte[] lbData = lsInforme.getBytes();
            String lsRutaNomFichero = obtenerRuta(".doc");
            FileOutputStream fileOut=new FileOutputStream(lsRutaNomFichero);
            fileOut.write(lbData);
            fileOut.close(); 
       		String fich = com.fenmevik.Utils.getFicheroZip(lsRutaNomFichero, mtLog); 
			try
	        {
	        	File lfFichero = new File(lsRutaNomFichero);
	        	lfFichero.delete();
	        }catch(Exception e)
	        {}
       		insertarUbicacionFichero(fich,"doc"); 
            
        }catch(Exception e){
            // Any failure is rethrown as a plain Exception carrying only the message.
            throw new Exception (e.getMessage());
        }
	}

	/**
	 * Obtiene la cabecera del filtrado para la insercion en el documento doc.
	 * @param  Vector lvDatosConsultaFiltrosOrg,lvDatosConsultaFiltrosProv
	 * @return String
	 */	
	private String getFiltros(Vector lvDatosConsultaFiltrosOrg,Vector lvDatosConsultaFiltrosProv) {
	      // Builds the DOC subtitle and the filter paragraphs, using the same TODAS rule as the
	      // PDF and XLS outputs. Property texts and names are inserted as they are into the
	      // quoted-printable HTML part.
	      StringBuffer lsbReturn  = new StringBuffer();
	      lsbReturn.append("<BR><p><center>").append(
	    		  msProperData.getProperty("GeneracionInformesProvincias.subtitulo.cabecera.tiempoRespuesta"))
	    		  .append(' ')
	    		  .append(lsAnio).append("<BR>")
	    		  .append(msProperData.getProperty("GeneracionInformesProvincias.subtitulo.cabecera.mantenimientoTerminales"))
	    		  .append("<BR>")
	    		  .append("</center></p><p>")
	    		  .append(msProperData.getProperty("GeneracionInformesProvincias.filtro.Organizacion") );
	      if (liTotComboOrg == lvDatosConsultaFiltrosOrg.size()){
	    	  lsbReturn.append("TODAS");
	      }else{
	    	  lsbReturn.append(recuperarOrgProv(lvDatosConsultaFiltrosOrg, 0));
	      }
	      lsbReturn.append("</p><p>")
	      		   .append(msProperData.getProperty("GeneracionInformesProvincias.filtro.Provincia"));
	      if (liTotComboProv == lvDatosConsultaFiltrosProv.size()){
	    	  lsbReturn.append("TODAS");
	      }else{
	    	  lsbReturn.append(recuperarOrgProv(lvDatosConsultaFiltrosProv, 0));
	      }
	      // The year label uses the HTML entity so the part stays within its declared us-ascii
	      // charset.
	      lsbReturn.append("</p><p>")
	      			.append(msProperData.getProperty("GeneracionInformesProvincias.filtro.Mes") )
					.append(lsMes)
					.append("</p><p>")
					.append("A&ntilde;o:")
					.append(lsAnio)
					.append("</p>");
	      
	      return lsbReturn.toString();
	}


	/**
	 * Devuelve la cadena generada filelist del fichero.
	 * 
	 * @return String.
	 */	
	private String getfilelist(){
		
        // Last MIME part: a small XML list naming logo.jpg and filelist.xml. Its Content-Location
        // is the place the HTML's File-List link resolves to. The final line is the closing
        // delimiter, which is the delimiter followed by two dashes.
        StringBuffer lsbReturn  = new StringBuffer();
    	lsbReturn.append("------=_NextPart_01C7A453.3E91ECA0\r\n");
        lsbReturn.append ("Content-Location: file:///C:/informe_files/filelist.xml\n");
        lsbReturn.append ("Content-Transfer-Encoding: quoted-printable\n");
        lsbReturn.append ("Content-Type: text/xml; charset=\"utf-8\"\r\n\r\n");
        // =3D is the quoted-printable escape for '=', since this part is declared
        // quoted-printable.
        lsbReturn.append("<xml xmlns:o=3D\"urn:schemas-microsoft-com:office:office\">\r\n");
        lsbReturn.append("<o:File HRef=3D\"logo.jpg\"/>\r\n");
        lsbReturn.append("<o:File HRef=3D\"filelist.xml\"/>\r\n");
        lsbReturn.append("</xml>\n");
        lsbReturn.append("------=_NextPart_01C7A453.3E91ECA0--\r\n");
        
        return lsbReturn.toString();
        
	}


	/**
	 * Genera la cadena con el cuerpo del texto html
	 * 
	 * @return String.
	 */	
	private String getCuerpo() {

        // In a quoted-printable part '=' starts an escape, so every literal equals sign is written
        // as =3D, and =3D"..." decodes to ="...". The v and o prefixes declared here are used by
        // the logo shape in getCabeceraImagenInforme.
        StringBuffer lsbReturn = new StringBuffer();
        lsbReturn.append ("<html xmlns:v=3D\"urn:schemas-microsoft-com:vml\"\n");
        lsbReturn.append ("xmlns:o=3D\"urn:schemas-microsoft-com:office:office\"\n");
        lsbReturn.append ("xmlns:w=3D\"urn:schemas-microsoft-com:office:word\"\n");
        lsbReturn.append ("xmlns=3D\"http://www.w3.org/TR/REC-html40\">\n");

        lsbReturn.append ("<head>");
        // The part is declared us-ascii, which is why non-ASCII text such as the year label is
        // written as an HTML entity (A&ntilde;o).
        lsbReturn.append ("<meta http-equiv=3DContent-Type content=3D\"text/html; charset=3Dus-ascii\">\n");
        lsbReturn.append ("<meta name=3DProgId content=3DWord.Document>");
        lsbReturn.append ("<meta name=3DGenerator content=3D\"Microsoft Word 11\">\n");
		lsbReturn.append ("<meta name=3DOriginator content=3D\"Microsoft Word 11\">\n");
		// Relative links resolve against the HTML part's Content-Location, so
		// informe_files/filelist.xml reaches the file-list part's location.
		lsbReturn.append ("<link rel=3DFile-List href=3D\"informe_files/filelist.xml\">\n");
		lsbReturn.append ("<link rel=3DEdit-Time-Data href=3D\"informe_files/editdata.mso\">\n");

		lsbReturn.append ("</head>\n");
		// The body stays open until getFinTextoHtml; everything appended in between forms the
		// visible page.
		lsbReturn.append ("<body style=3D'tab-interval:.5in'>\n");
	
		return lsbReturn.toString();
	}
	


	/**
	 * Genera la cadena correspondiente a la CabeceraTabla
	 * 
	 * @param Vector lvDatosConsultaPeninsulares,lvDatosConsultaNoPeninsulares
	 * @return String.
	 */	
	private String getCabeceraTabla(Vector lvDatosConsultaPeninsulares,Vector lvDatosConsultaNoPeninsulares) {
        // Lays the two tables side by side in a three-column outer table of 40%, 20% and 40%. Each
        // side holds a nested table whose header has Provincia spanning two rows and Tiempo
        // spanning two columns over the month and accumulated captions. A separate T. MEDIO table
        // follows each one.
        StringBuffer lsbReturn  = new StringBuffer();
        lsbReturn.append("<p >");
        lsbReturn.append("<o:p>&nbsp;</o:p></p>");
		lsbReturn.append("<TABLE align=3Dcenter WIDTH=3D\"100%\" BORDER=3D\"0\">");
		lsbReturn.append("<TR>");
		lsbReturn.append("<td valign=3D\"top\" width =3D\"40%\">");
		lsbReturn.append("<center>").append("PENINSULARES").append("</center>");
		lsbReturn.append("</td>");
		// The middle cell stays empty and only separates the two tables.
		lsbReturn.append("<td valign=3D\"top\" width =3D\"20%\">");// PARA SEPARAR LAS TABLAS	
		lsbReturn.append("").append("");
		lsbReturn.append("</td>");
		lsbReturn.append("<td valign=3D\"top\" width =3D\"40%\">");
		lsbReturn.append("<center>").append("NO PENINSULARES").append("</center>");
		lsbReturn.append("</td>");
		lsbReturn.append("</TR>");
		
        lsbReturn.append("<TR>");
		lsbReturn.append("<td valign=3D\"top\" width =3D\"40%\">");
		lsbReturn.append("<TABLE valign=3D\"top\" NAME='RESULTADO' WIDTH=3D\"100%\" CELLSPACING='0' CELLPADDING='4' BORDER=3D\"1\">");
		lsbReturn.append("<THEAD><TR>");
		lsbReturn.append("<TH rowspan=3D2>").append(msProperData.getProperty("GeneracionInformesProvincias.filtro.Provincia")).append("</TH>");
		lsbReturn.append("<TH colspan=3D2>").append(msProperData.getProperty("GeneracionInformesProvincias.tabla.Tiempo")).append("</TH>");
		lsbReturn.append("</TR>");
		lsbReturn.append("<TR>");
		lsbReturn.append("<TH>").append(lsMes).append("</TH>");		
		lsbReturn.append("<TH>").append(msProperData.getProperty("GeneracionInformesProvincias.tabla.Acumulado")).append(" ").append(lsAnio).append("</TH>");
		lsbReturn.append("</TR>");
		lsbReturn.append("</THEAD><TBODY>");
		
		//PINTA DATOS
		lsbReturn.append(pintarDatos(lvDatosConsultaPeninsulares));//PENINSULARES
		//PINTA DATOS FIN
		
		lsbReturn.append("</TBODY></TABLE>");
		
		//PINTA TOTAL
		lsbReturn.append("<BR>");
		lsbReturn.append("<TABLE WIDTH=3D\"100%\" BORDER=3D\"1\">");
		lsbReturn.append("<THEAD><TR>");
		lsbReturn.append("<TH>").append("T. MEDIO").append("</TH>");		
		// Unlike the spreadsheet, zero totals are not blanked; they are formatted like any other
		// value.
		lsbReturn.append("<TH>").append(mobjDecimal.format(Double.parseDouble(String.valueOf(lfTotMesPeninsular)))).append("</TH>");
		lsbReturn.append("<TH>").append(mobjDecimal.format(Double.parseDouble(String.valueOf(lfTotAcumuladoPeninsular)))).append("</TH>");
		lsbReturn.append("</TR>");
		lsbReturn.append("</TABLE>");
		//PINTA TOTAL FIN
		lsbReturn.append("</td>");
		lsbReturn.append("<td width =3D\"20%\">");
		lsbReturn.append("</td>");
		lsbReturn.append("<td valign=3D\"top\" width =3D\"40%\">");
		lsbReturn.append("<TABLE valign=3D\"top\" NAME='RESULTADO' WIDTH=3D\"100%\" CELLSPACING='0' CELLPADDING='4' BORDER=3D\"1\">");
		lsbReturn.append("<THEAD><TR>");
		lsbReturn.append("<TH rowspan=3D2>").append(msProperData.getProperty("GeneracionInformesProvincias.filtro.Provincia")).append("</TH>");
		lsbReturn.append("<TH colspan=3D2>").append(msProperData.getProperty("GeneracionInformesProvincias.tabla.Tiempo")).append("</TH>");
		lsbReturn.append("</TR>");
		lsbReturn.append("<TR>");
		lsbReturn.append("<TH>").append(lsMes).append("</TH>");	
		lsbReturn.append("<TH>").append(msProperData.getProperty("GeneracionInformesProvincias.tabla.Acumulado")).append(' ').append(lsAnio).append("</TH>");
		lsbReturn.append("</TR>");
		lsbReturn.append("</THEAD><TBODY>");

		//PINTA DATOS
		lsbReturn.append(pintarDatos(lvDatosConsultaNoPeninsulares));//NO PENINSULARES
		//PINTA DATOS FIN
		
		lsbReturn.append("</TBODY></TABLE>");
		
		//PINTA TOTAL
		lsbReturn.append("<BR>");
		lsbReturn.append("<TABLE WIDTH=3D\"100%\" BORDER=3D\"1\">");
		lsbReturn.append("<THEAD><TR>");
		lsbReturn.append("<TH>").append("T. MEDIO").append("</TH>");
		lsbReturn.append("<TH>").append(mobjDecimal.format(Double.parseDouble(String.valueOf(lfTotMesNoPeninsular)))).append("</TH>");
		lsbReturn.append("<TH>").append(mobjDecimal.format(Double.parseDouble(String.valueOf(lfTotAcumuladoNoPeninsular)))).append("</TH>");
		lsbReturn.append("</TR>");
		lsbReturn.append("</TABLE>");
		//PINTA TOTAL FIN
		lsbReturn.append("</td>");
		lsbReturn.append("</tr>");
		lsbReturn.append("</TABLE>");
        
        lsbReturn.append("\n");

        return lsbReturn.toString();	
        
	}


	/**
	 * Genera la cadena correspondiente a los datos para el doc.
	 * 
	 * @param lvDatos
	 * @return String.
	 */	
	private String pintarDatos(Vector lvDatos) {
		// For each row, column 0 is copied as text and columns 1 and 2 are parsed and formatted
		// with mobjDecimal. A value that does not parse as a double throws NumberFormatException.
		StringBuffer lsbReturn  = new StringBuffer();
		int liTotReg = lvDatos.size();
 		
		for (int ind = 0; ind < liTotReg; ind++){
			Vector lvAux = (Vector) lvDatos.get(ind);
			String lsProvincia = lvAux.get(0).toString();
			// These locals hide the fields of the same names and hold numeric values from the row,
			// not labels.
			String lsMes = lvAux.get(1).toString();
			String lsAnio = lvAux.get(2).toString();
			
			lsbReturn.append("<TR><TD>").append(lsProvincia).append("</TD>");
			lsbReturn.append("<TD>").append(mobjDecimal.format(Double.parseDouble(lsMes))).append("</TD>");
			lsbReturn.append("<TD>").append(mobjDecimal.format(Double.parseDouble(lsAnio))).append("</TD></TR>");
		}

		return lsbReturn.toString();
		
	}


	/**
	 * Genera la cadena correspondiente a la cabecera de la imagen.
	 * 
	 * @return String.
	 */	
	private String getCabeceraImagenInforme() {

        // Two-row header table. The logo cell spans both rows, so the second row needs only two
        // cells, which place the title and the date under the TITULO and FECHA captions.
        StringBuffer lsbReturn = new StringBuffer();
        lsbReturn.append ("<table BORDER=3D\"1\" width=3D'100%'>\n");
        lsbReturn.append("<tr>\n");
        lsbReturn.append("<td width=3D'15%' rowspan=3D'2'>\n");
        lsbReturn.append ("<p align=3Dcenter style=3D'text-align:center'>\n");
        lsbReturn.append ("<v:shape style=3D'width:100px;height:57px'>\n");
        // The src resolves against the HTML location to the image part's Content-Location.
        lsbReturn.append ("<v:imagedata src=3D\"informe_files/logo.jpg\" o:title=3D\"\"/>\n");
        lsbReturn.append("</v:shape></p>\n");
        lsbReturn.append ("</td>\n");
        
        lsbReturn.append("<td width=3D'70%'>\n");
        lsbReturn.append ("<p align=3Dcenter>TITULO </p>\n");
        lsbReturn.append("</td>\n");
        
        lsbReturn.append("<td width=3D'15%'>\n");
        lsbReturn.append ("<p align=3Dcenter style=3D'text-align:center'>FECHA </p>\n");
        lsbReturn.append("</td>\n");
        
        lsbReturn.append("</tr>\n");
        
        lsbReturn.append("<TR>\n");
        lsbReturn.append("<TD>\n");
        lsbReturn.append ("<p align=3Dcenter>").append(msProperData.getProperty("GeneracionInformesProvincias.titulo.cabecera.imagen")).append("</p>\n");
        lsbReturn.append("</TD>\n");
        
        lsbReturn.append("<TD>\n");
        // Today's date in the dd/MM/yyyy pattern, as in the spreadsheet heading.
        lsbReturn.append ("<p align=3Dcenter>").append( Utils.getFormattedDate("dd/MM/yyyy")).append("</p>\n");
        lsbReturn.append("</TD>\n");
        lsbReturn.append("</TR>\n");
        
        lsbReturn.append("</TABLE>\n");

		return lsbReturn.toString();
	}


	/**
	 * Genera la parte MIME con el logo en base64 segun la entidad.
	 * 
	 * @return String.
	 */	
	private String getImagen() {

        // Image part holding a base64 JPEG. The blank line after its headers separates them from
        // the encoded data.
        StringBuffer lsbReturn  = new StringBuffer();
        lsbReturn.append ("------=_NextPart_01C7A453.3E91ECA0\n");
        lsbReturn.append ("Content-Location: file:///C:/informe_files/logo.jpg\n");
        lsbReturn.append ("Content-Transfer-Encoding: base64\n");
        lsbReturn.append ("Content-Type: image/jpeg\r\n\r\n");
        // One of two fixed encodings is chosen, depending on whether the entity is TME.
        if (lsEntity.equals("TME")){
        	lsbReturn.append("/9j/4AAQSkZJRgABAQEASABIAAD/2wBDAAUDBAQEAwUEBAQFBQUGBwwIBwcHBw8LCwkMEQ8SEhEP\n");
        	lsbReturn.append("ERETFhwXExQaFRERGCEYGh0dHx8fExciJCIeJBweHx7/2wBDAQUFBQcGBw4ICA4eFBEUHh4eHh4e\n");
        	lsbReturn.append("Hh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh7/wAARCAAgAGwDASIA\n");
        	lsbReturn.append("AhEBAxEB/8QAHwAAAQUBAQEBAQEAAAAAAAAAAAECAwQFBgcICQoL/8QAtRAAAgEDAwIEAwUFBAQA\n");
        	lsbReturn.append("AAF9AQIDAAQRBRIhMUEGE1FhByJxFDKBkaEII0KxwRVS0fAkM2JyggkKFhcYGRolJicoKSo0NTY3\n");
        	lsbReturn.append("ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqDhIWGh4iJipKTlJWWl5iZmqKjpKWm\n");
        	lsbReturn.append("p6ipqrKztLW2t7i5usLDxMXGx8jJytLT1NXW19jZ2uHi4+Tl5ufo6erx8vP09fb3+Pn6/8QAHwEA\n");
        	lsbReturn.append("AwEBAQEBAQEBAQAAAAAAAAECAwQFBgcICQoL/8QAtREAAgECBAQDBAcFBAQAAQJ3AAECAxEEBSEx\n");
        	lsbReturn.append("BhJBUQdhcRMiMoEIFEKRobHBCSMzUvAVYnLRChYkNOEl8RcYGRomJygpKjU2Nzg5OkNERUZHSElK\n");
        	lsbReturn.append("U1RVVldYWVpjZGVmZ2hpanN0dXZ3eHl6goOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3\n");
        	lsbReturn.append("uLm6wsPExcbHyMnK0tPU1dbX2Nna4uPk5ebn6Onq8vP09fb3+Pn6/9oADAMBAAIRAxEAPwD7Looo\n");
        	lsbReturn.append("oAKK4P4r+NtX8NXvh7QPDGgw614i8Q3MsVnDcXPkW8aQxmSWSR8E4C4wAMnPHTB5a5+IfxR8JXml\n");
        	lsbReturn.append("3HxC8GeHotF1DUrfTmu9J1R5JLV5n2I7RunzLkgHBB570Aey0UVm+IrnWLWwjk0TTYdQuTcRK8Ut\n");
        	lsbReturn.append("x5IWIuBI+7ByVTcQO5xQBpUUUUAIxCqWOcAZ4GTXM3Gpajq121not/pbwLMq3W2Zku4U3AONhHyt\n");
        	lsbReturn.append("jIycEdRziulmDtC6xuI3KkKxXO09jjvXBeIdE8WC3u9P8CyWWjSSHfd6vqGZZ7mXHRVweOxY4xk7\n");
        	lsbReturn.append("F71jW5um34m9FRvrv57G7dXfiCx1+8kkj03+xmCeVJc3nklG2/NjCNnPocdM1u2l1bXcIntLiK4i\n");
        	lsbReturn.append("PR4nDKfxFebav4ei8WTaP4tu9Gto/FegkJfafMiyLKnO+IZyDnLPE/qRyMnHpNpPHdW0dxETskUM\n");
        	lsbReturn.append("M9R7H3opXu+wVVFJW36/1+pLRRRWxgFFFFAHmnxh0XSNf8WeDbGLxbdeGfGUMt3deHrmC1E+4LEF\n");
        	lsbReturn.append("uVZWUoV2OuQxUntnkVzXjPU/iv8ADCz07xFrXjjSPFmjnU7ezvbWTQhZz+XNKsYZHjkILLu7qBxX\n");
        	lsbReturn.append("onxF8BaX42XTZrnUdX0jUtLmaaw1LSrnyLm3LrtcKxDAqy8EEEHFc5F8GrKfU9Pu9f8AHnjrxJb6\n");
        	lsbReturn.append("fdR3kVhqmoxNbNNGwZGdI4kL7SAQCce1AHJWXgrw947/AGi/ibaeLLSXVLDTrfSGt7GS4cW++W3f\n");
        	lsbReturn.append("c7IpAZgIwBnOMtjrXMXaPpXwx8S+H7O4uRp2i/FC0sdOjeZnNvbmezkEQZiTtDSvgE9DXWw/Dq/8\n");
        	lsbReturn.append("QftBfEbWZtT8W+GUa30lLDU9Ll+zrcr5EgmQF0aOQBljzwSpxyMnPbQ/CTwzF4MHhcXerPE2sR61\n");
        	lsbReturn.append("c3klwr3V3dpMsvmSuykHcUUHAHAwMdaQHH23grwz8RvjZ8RV8b6auuQ6LLp1pptvcyuYrWN7NJXK\n");
        	lsbReturn.append("oGCgs7sScZ/Wqvi3T/DXhT4RX3hGDWNU8V2N54pTS9P0zTtSWOW3lklRk02SdnYqi4O7eQdrYOOt\n");
        	lsbReturn.append("d34o+Fthq/im88S6Z4p8U+F9Rv44o799FvI4lu/KBWNpFkjcblU4BGOKif4PeFX8A/8ACIm61rH9\n");
        	lsbReturn.append("pf2v/aovT/aH27fv+1ebjHmZ77cY7UAeW+HNFfwp8dvh/HY/DY+AhqcuoQXf2LVUubfUIxZPIEkC\n");
        	lsbReturn.append("kHcrxo3K8kE5OK+lq830T4RWFj4w0XxVqPjPxlr+o6K8zWf9qX8ckS+bC8TjYkajo+cjByBzgYr0\n");
        	lsbReturn.append("imAUUUUAFFFFAH//2X==\r\n\r\n");
        }else{
            lsbReturn.append("/9j/4AAQSkZJRgABAQEASABIAAD/2wBDAAUDBAQEAwUEBAQFBQUGBwwIBwcHBw8LCwkMEQ8SEhEP");
        	lsbReturn.append("ERETFhwXExQaFRERGCEYGh0dHx8fExciJCIeJBweHx7/2wBDAQUFBQcGBw4ICA4eFBEUHh4eHh4e");
        	lsbReturn.append("Hh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh7/wAARCAAgAGwDASIA");
        	lsbReturn.append("AhEBAxEB/8QAHwAAAQUBAQEBAQEAAAAAAAAAAAECAwQFBgcICQoL/8QAtRAAAgEDAwIEAwUFBAQA");
        	lsbReturn.append("AAF9AQIDAAQRBRIhMUEGE1FhByJxFDKBkaEII0KxwRVS0fAkM2JyggkKFhcYGRolJicoKSo0NTY3");
        	lsbReturn.append("ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqDhIWGh4iJipKTlJWWl5iZmqKjpKWm");
        	lsbReturn.append("p6ipqrKztLW2t7i5usLDxMXGx8jJytLT1NXW19jZ2uHi4+Tl5ufo6erx8vP09fb3+Pn6/8QAHwEA");
        	lsbReturn.append("AwEBAQEBAQEBAQAAAAAAAAECAwQFBgcICQoL/8QAtREAAgECBAQDBAcFBAQAAQJ3AAECAxEEBSEx");
        	lsbReturn.append("BhJBUQdhcRMiMoEIFEKRobHBCSMzUvAVYnLRChYkNOEl8RcYGRomJygpKjU2Nzg5OkNERUZHSElK");
        	lsbReturn.append("U1RVVldYWVpjZGVmZ2hpanN0dXZ3eHl6goOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3");
        	lsbReturn.append("uLm6wsPExcbHyMnK0tPU1dbX2Nna4uPk5ebn6Onq8vP09fb3+Pn6/9oADAMBAAIRAxEAPwD7Loor");
        	lsbReturn.append("mPir4sXwN8PdY8VtZNfNp8AaO3VtplkZgiLnsCzLk9hQB09FeQ6x4k+O2heH7rxFqXhPwHdWljbN");
        	lsbReturn.append("d3NlaatdfamjVdzohaHZvAB7kZHGa7vSdZ1nV7zQr+w02AeHtR0z7XPPNJtuIZGCNEgTuCrNk9iB");
        	lsbReturn.append("QB0dFFUPEl++l+HdS1ONFkeztJZ1RujFELAH8qAL9FYXw81ybxN4A8O+JLiBLebVtKtr6SJCSsbS");
        	lsbReturn.append("xK5UE84BbFbtABXM6nq19qFxNp2gXulmYHypkmkeO5g5wzBCOcDkE4H179JL5nlP5W3zNp27ume2");
        	lsbReturn.append("fauH8QaL4lMV1B4VNrZ6teri+1y9JZlGBhYUA5xnjO1Vx/E2cY1ua1kbUVG+v/A+ZrXUniC08TT3");
        	lsbReturn.append("QitH0kWsUYkur4wgOGJZgoVgSdwHIHQYNb9pdW13CJrS4iuIj0eJwyn8RXmV94bfxVZaNrmr6RbH");
        	lsbReturn.append("xb4adUurWZVlju0Aw6jcCCrjLxsfut3BDY9MsZYp7OGWBdsTICq4xtGOmO2OmKKV7vsOskku/wDX");
        	lsbReturn.append("9XJqKKK2MAri/jhF4YuPhbrVp4wubm10W6WK2nntwTJE8kyJEy4B5EjIfT14zXaVleL/AA9pXizw");
        	lsbReturn.append("zf8Ah3XLb7Rp1/EYp4wxU4zkEEcgggEHsQKAPLPFGgfGLwj4U1PXbH4wQaumk2U10LTVPDkH79Yk");
        	lsbReturn.append("37GliZWBIUjdgk5pula2fEvxo+GPiMw+QdV8E3d75X9zzTaPt/DditC4+B8N3ZSadqPxS+J9/ps2");
        	lsbReturn.append("Vns7jXEKTRkYMbsIg5Qg4I3c967aLwVocPifRdfto5oJ9F02TTLKGNwIUgfy8gjGSR5agc0gPHPg");
        	lsbReturn.append("l8IvDeq/DzwV4wgMln4ltb5NQbVFZ3mliSd823LYEbR/u8DgDnBNZ/hnwD4V8XfDDxx421/T/tHi");
        	lsbReturn.append("dtR1pk1gzOtxAYZZUi2MCNioqqNo+UgYIIJFfQHg3w9YeFPDNl4e0xpms7JCkRmYM+CxbkgDuT2r");
        	lsbReturn.append("h9X+CXhzULjVY08QeK7DR9WmknvdFs9T8uxlkkOZG2bSwDNklQwUknjHFAHjktpd+Io/g/4dfwWv");
        	lsbReturn.append("jbT7X4eQ6iNHl1BLSLzdtrH57luH2g7Qp/vkjvVjU9M8V+B/hH8XZbTw3/whOmXFpZNpml2uspc/");
        	lsbReturn.append("ZJJC0VzKrKf3QZSjdAOCexI9p1b4S6DeaT4Zs7HV/EGi3XhrTxp2najpt4sV0LfYiFHJUq4IjQkF");
        	lsbReturn.append("cZGRjNSaN8J/DFloHiLSdRuNW19vEiLHq97qt35tzcqqbEUsoUKFBO0KBgmgDyDT/AOtaX4t8I6j");
        	lsbReturn.append("4a+C1n4GmstZt/tepQ+JYZXmtCSs0TrkGXcrE85J28V9OV5vo3wg0yz1nS9R1Xxf4x8Rx6TOLmws");
        	lsbReturn.append("tX1FZbeCZVKpJtWNSzKCcFy2K9IpgFFFFABRRRQB/9nGaZpZoLpyanKhon6hcYq=\r\n\r\n");
        
        }
        
        return lsbReturn.toString();
	}


	/**
	 * Genera la cadena correspondiente al final del html.
	 * 
	 * @return String.
	 */	
	private String getFinTextoHtml() {
    	// Closes the HTML body and document; the parts appended after this are the image and the
    	// file list.
    	StringBuffer lsbReturn  = new StringBuffer();
    	lsbReturn.append("</div>\r\n\r\n");
    	
    	lsbReturn.append("</body>\r\n\r\n");
    	
    	lsbReturn.append("</html>\r\n\r\n");
    	
    	return lsbReturn.toString();
	}


	/**
	 * Genera la cadena correspondiente a la cabecera MIME del fichero.
	 * 
	 * @return String.
	 */	
	private String getInicioDocumento() {
        // Top-level MIME headers. Each delimiter line in the body is two dashes followed by the
        // boundary value declared here, which is why getBoundary, getImagen and getfilelist start
        // with six dashes. The text after the blank line is the preamble, which readers that parse
        // the parts skip.
        StringBuffer lsbReturn  = new StringBuffer();
        lsbReturn.append("MIME-Version: 1.0\r\n");
        lsbReturn.append("Content-Type: multipart/related; boundary=\"----=_NextPart_01C7A453.3E91ECA0\"\r\n");
        lsbReturn.append("\r\n");        
        lsbReturn.append("This document is a Single File Web Page, also known as a Web Archive file.  If you are seeing this message, your browser or editor doesn't support Web Archive files.  Please download a browser that supports Web Archive, such as Microsoft Internet Explorer.\r\n");
        lsbReturn.append("\r\n");
        
        return lsbReturn.toString();
	}


	/**
	 * Genera la cadena del separador MIME.
	 * 
	 * @return String.
	 */	
	private String getBoundary() {
		
        // Opening delimiter before the HTML part. It must equal the declared boundary with two
        // extra leading dashes, or readers will not find the parts.
        StringBuffer lsbReturn  = new StringBuffer();
    	lsbReturn.append("------=_NextPart_01C7A453.3E91ECA0\r\n");        
        return lsbReturn.toString();
	}


	/**
	 * Genera la cadena correspondiente a la cabecera de la parte html del fichero.
	 * 
	 * @return String.
	 */	
	private String getInicioTextoHtml() {

        // Headers of the HTML part; the empty line at their end starts its body. Its
        // Content-Location is the base for the relative links in the HTML.
        StringBuffer lsbReturn  = new StringBuffer();
    	lsbReturn.append("Content-Location: file:///C:/informe.htm\r\n");
        lsbReturn.append("Content-Transfer-Encoding: quoted-printable\r\n");
        lsbReturn.append("Content-Type: text/html; charset=\"us-ascii\"\r\n\r\n");
       
        return lsbReturn.toString();
	}


	/**
     * insertarUbicacionFichero.
     * Inserta en la bbdd la ubicacion del fichero generado.
     * 
     * @param lsRutaNomFichero 
     * @param formato 
     * @throws Exception
     *  
     */
    private void insertarUbicacionFichero(String lsRutaNomFichero,String formato) throws Exception
	{
        //Inicio Obtener el ultimo historico generado
        //para luego poder actualizar el campo PUBLICADO y poder asociar
        //el codigo del historico a cada uno de los fichero generados
        Vector lvParameters = new Vector();
        // Called once per format, so each report runs this three times with the same report code.
        lvParameters.add(msCodInf);
        Vector lvDatos=msConexion.executeSelect("SELECT_OBTENER_HISTORICO",lvParameters);


        // Only the first row is used and at least one is required. Its column 0 is the history
        // code attached to the file row.
        Vector lvAux = (Vector) lvDatos.get(0);
        String lsCodHistorico = lvAux.get(0).toString();
        //Fin Obtener el ultimo historico generado

        //inicio publicar el informe
        msConexion.executeSelectUpdate("UPDATE_PUBLICADO",lvParameters);
        //fin publicar el informe

        //Rellenar tabla fichero 
        lvParameters.clear();
        // INSERT_FICHEROS takes the history code, the format label (pdf, xls or doc) and the
        // recorded path, in that order.
        lvParameters.add(lsCodHistorico);
        lvParameters.add(formato);
        lvParameters.add(lsRutaNomFichero);
        msConexion.executeSelectInsert("INSERT_FICHEROS", lvParameters);
        //Insertar las rutas en la tabla de ficheros
        
    }


    /**
     * obtenerInfo.
     * Obtiene el mes y el a&ntilde;o
     * 
     * @param lvDatosConsultaFiltros 
     */
 	private void obtenerInfo(Vector lvDatosConsultaFiltros){

		// Reads the first filter row only: column 0 becomes the month label and column 1 the year.
		Vector lvAux = (Vector) lvDatosConsultaFiltros.get(0);
		lsMes = lvAux.get(0).toString();
		lsAnio = lvAux.get(1).toString(); 
 		
 	}


	/**
	 * Genera los filtros para el pdf.
	 * 
	 * @param lvDatosConsultaFiltrosOrg, lvDatosConsultaFiltrosProv.
	 */
    private void generateFiltros(Vector lvDatosConsultaFiltrosOrg,Vector lvDatosConsultaFiltrosProv) throws Exception{
    	// Adds two PDF tables. The first is a centred 18-point bold subtitle with the year. The
    	// second is a two-column filter table (25/75) with four label/value rows: organisation,
    	// province, month and year.
    	Paragraph lphParagraph = null;
    	Paragraph lphPara = null;

    	lphParagraph = new Paragraph("",FontFactory.getFont("Helvetica",18, Font.BOLD));
 

		lphParagraph.add(new Chunk("\n"));
		lphParagraph.add(new Chunk(msProperData.getProperty("GeneracionInformesProvincias.subtitulo.cabecera.tiempoRespuesta")));
		lphParagraph.add(new Chunk(" "));
		lphParagraph.add(new Chunk(lsAnio) );
		lphParagraph.add(new Chunk("\n"));
		lphParagraph.add(new Chunk(msProperData.getProperty("GeneracionInformesProvincias.subtitulo.cabecera.mantenimientoTerminales")));
		lphParagraph.add(new Chunk("\n"));
		
 		
		lphParagraph.setAlignment(Element.ALIGN_CENTER);
		// A single borderless cell at 98% width holds the centred subtitle paragraph.
		Table ltblTable = new Table(1,1);

		ltblTable.setWidth(98);
		ltblTable.setBorder(0);
		ltblTable.setAlignment(Element.ALIGN_CENTER);


		Cell lCell1 = new Cell(lphParagraph);
		lCell1.setHorizontalAlignment(Element.ALIGN_CENTER);
		lCell1.setVerticalAlignment(Element.ALIGN_CENTER);
 		lCell1.setBorder(0);
		ltblTable.addCell(lCell1);
		ldocDocument.add(ltblTable);

        
        // Cells fill the table row by row, each label followed by its value.
        Table ltblTablaFiltro = new Table(2,4);     
		int[] liWidths = new int[] {25,75};
		ltblTablaFiltro.setWidths(liWidths);
		ltblTablaFiltro.setWidth(100);
		ltblTablaFiltro.setSpacing(1);
		ltblTablaFiltro.setPadding(1);
		ltblTablaFiltro.setBorderWidth(1.5f);
		ltblTablaFiltro.setBorderColor(Color.WHITE);
 		
		//Configuracion de las celdas de la cabecera
 		lphPara = new Paragraph(msProperData.getProperty("GeneracionInformesProvincias.filtro.Organizacion"));
 		Paragraph lphPara0 = new Paragraph(msProperData.getProperty("GeneracionInformesProvincias.filtro.Provincia"));
 		Paragraph lphPara1 = new Paragraph(msProperData.getProperty("GeneracionInformesProvincias.filtro.Mes"));
 		Paragraph lphPara2 = new Paragraph(msProperData.getProperty("GeneracionInformesProvincias.filtro.Anio"));

 		Cell lcellOrg = new Cell(lphPara);
 		lcellOrg.setHorizontalAlignment(Element.ALIGN_LEFT);
 		lcellOrg.setVerticalAlignment(Element.ALIGN_LEFT);
 		ltblTablaFiltro.addCell(lcellOrg);	
 		
 		// TODAS when as many organisation rows were selected as are available; otherwise the
 		// column 0 values, comma-separated.
 		if (liTotComboOrg == lvDatosConsultaFiltrosOrg.size()){
 			lcellOrg = new Cell("TODAS");	
 		}else{	
 			lcellOrg = new Cell(recuperarOrgProv(lvDatosConsultaFiltrosOrg, 0));
 		}
 		lcellOrg.setHorizontalAlignment(Element.ALIGN_LEFT);
 		lcellOrg.setVerticalAlignment(Element.ALIGN_LEFT);
 		ltblTablaFiltro.addCell(lcellOrg);	

 		Cell lcellProv = new Cell(lphPara0);
 		lcellProv.setHorizontalAlignment(Element.ALIGN_LEFT);
 		lcellProv.setVerticalAlignment(Element.ALIGN_LEFT);
 		ltblTablaFiltro.addCell(lcellProv);	
 		
 		// The province value follows the same rule and reuses the lcellOrg variable.
 		if (liTotComboProv == lvDatosConsultaFiltrosProv.size()){
 			lcellOrg = new Cell("TODAS");	
 		}else{	
 			lcellOrg = new Cell(recuperarOrgProv(lvDatosConsultaFiltrosProv, 0));
 		}
 		lcellOrg.setHorizontalAlignment(Element.ALIGN_LEFT);
 		lcellOrg.setVerticalAlignment(Element.ALIGN_LEFT);
 		ltblTablaFiltro.addCell(lcellOrg);	

 		Cell lcellMes = new Cell(lphPara1);
 		lcellMes.setHorizontalAlignment(Element.ALIGN_LEFT);
 		lcellMes.setVerticalAlignment(Element.ALIGN_LEFT);
 		ltblTablaFiltro.addCell(lcellMes);

 		lcellMes = new Cell(lsMes);
 		lcellMes.setHorizontalAlignment(Element.ALIGN_LEFT);
 		lcellMes.setVerticalAlignment(Element.ALIGN_LEFT);
 		ltblTablaFiltro.addCell(lcellMes);
 		
 		
 		Cell lcellAnio = new Cell(lphPara2);
 		lcellAnio.setHorizontalAlignment(Element.ALIGN_LEFT);
 		lcellAnio.setVerticalAlignment(Element.ALIGN_LEFT);
 		ltblTablaFiltro.addCell(lcellAnio);

 		lcellAnio = new Cell(lsAnio);
 		lcellAnio.setHorizontalAlignment(Element.ALIGN_LEFT);
 		lcellAnio.setVerticalAlignment(Element.ALIGN_LEFT);
 		ltblTablaFiltro.addCell(lcellAnio);
 			

		ldocDocument.add(ltblTablaFiltro);
	
		
	}
	
    /**
     * recuperarOrgProv
     * Recupera los codigos de las organizaciones y provincias.
     * 
     * @param Vector lvDatos, int liColumn
     * @return String
     *  
     */
	private String recuperarOrgProv(Vector lvDatos, int liColumn){
		// Joins column liColumn of every row with commas; values A and B give "A,B". The last
		// comma is cut off, so at least one row is required, and with none substring(0, -1)
		// throws.
		StringBuffer lsbCadena = new StringBuffer();

		int liTotReg = lvDatos.size();
		
		int liReg = 0;
		Vector lvAux;
		for(liReg = 0; liReg < liTotReg; liReg++){
			lvAux = (Vector) lvDatos.get(liReg);
			lsbCadena.append(lvAux.get(liColumn).toString());
			lsbCadena.append(",");
		}
		
		return lsbCadena.substring(0,lsbCadena.length()-1);
	}


    /**
     * generateCabecera.
     * Genera la cabecera del pdf.
     */
    private void generateCabecera() throws Exception
	{
 
		// Adds two tables with no text: an empty full-width cell, then an empty paragraph in a 98%
		// table. They only take up vertical space, and generateFirstProvinciasPage calls this
		// again on each page.
		Table  mtableHeader  = new Table(1,1);
		mtableHeader.setBorder(0);
		mtableHeader.setAlignment(Table.ALIGN_CENTER);
		mtableHeader.setWidth( 100 );
		Cell _cell = new Cell();
		_cell.setBorder(0);
		mtableHeader.addCell( _cell );
		ldocDocument.add(mtableHeader);
         
		Paragraph lphParagraph = new  Paragraph("",  FontFactory.getFont("Helvetica",20, Font.BOLD));

		Table ltblTable = new Table(1,1);
		ltblTable.setWidth(98);
		ltblTable.setBorder(0);
		ltblTable.setAlignment(Element.ALIGN_LEFT);
		
		Cell lCell1 = new Cell(lphParagraph);
		lCell1.setHorizontalAlignment(Element.ALIGN_RIGHT);
		lCell1.setVerticalAlignment(Element.ALIGN_CENTER);
 		lCell1.setBorder(0);
		ltblTable.addCell(lCell1);
		ldocDocument.add(ltblTable);

	}


	/**
	 * An exact, case-sensitive match on "TME" gives 0 and anything else gives 1; a null entity
	 * throws.
	 */
	private int recuperarEntidad() {
    	
		int liEntidad;
		if (lsEntity.equals("TME")){
			liEntidad = SPICA_TYPE_PDF;
		}
		else{
			liEntidad =  SIRDEE_TYPE_PDF;
		}
		
		return liEntidad;
	}

	/**
	 * Genera el documento para las provincias.
	 * 
	 * @param Vector lvDatosConsultaPeninsulares,Vector lvDatosConsultaNoPeninsulares
	 */
	private void generateFirstProvinciasPage(Vector lvDatosConsultaPeninsulares,Vector lvDatosConsultaNoPeninsulares) throws Exception{

		// Draws one page per pass, with both tables side by side, until both T. MEDIO rows have
		// been drawn. liTotregPag is 0 on the first pass, so any non-empty table is drawn, and 30
		// afterwards. Example: 40 peninsular rows give rows 0-30 on page one and rows 31-39 plus
		// the total on page two.
		int liTotregPag = 0;
		do
		{
			
			// The first pass also starts a new page, so the data begins on the page after the
			// filter tables.
			ldocDocument.newPage();
			generateCabecera();
			Table ltblTable = new Table(2,1);
			ltblTable.setWidth(100);
			ltblTable.setBorder(0);
			ltblTable.setBorderColor(Color.white);
			float[] lwWidths = new float[] {1f,1f};
			ltblTable.setWidths(lwWidths);
			
			int liTotPeninsulares = lvDatosConsultaPeninsulares.size(); 
			// A table with too few rows for this pass is not drawn and is marked finished; an
			// empty table therefore never gets a total row.
			if(liTotPeninsulares > liTotregPag)
			{
	
				// Resume where the previous page stopped; lireg is the shared start index that
				// generateTablaProvincias reads.
				if (liregPeninsular > 0) {
					lireg = liregPeninsular;
				}
	
				Cell lcellInc = new Cell (generateTablaProvincias(lvDatosConsultaPeninsulares,"PENINSULARES"));
				lcellInc.setBorderColor(Color.white);
				ltblTable.addCell(lcellInc);
				// generateTablaProvincias moves lireg past the last drawn row when a page fills;
				// saving it here lets the next page resume from there.
				liregPeninsular = lireg;
			} else{
				lbPintaTotalPeninsular = true;
			}
			
			// Reset so the non-peninsular table does not start from the peninsular position.
			lireg = 0;
			
			int liTotNoPeninsulares = lvDatosConsultaNoPeninsulares.size(); 
			// A non-peninsular table whose total has been drawn is skipped, and the flag is set
			// again.
			if(liTotNoPeninsulares > liTotregPag && !lbPintaTotalNoPeninsular)
			{
	
				if (liregNoPeninsular > 0) {
					lireg = liregNoPeninsular;
				} 
	
				Cell lcellAcu = new Cell (generateTablaProvincias(lvDatosConsultaNoPeninsulares,"NO PENINSULARES"));
				lcellAcu.setBorderColor(Color.white);
				ltblTable.addCell(lcellAcu);
				liregNoPeninsular = lireg;
			}else{
				lbPintaTotalNoPeninsular = true;
			}
			// From the second pass on, a table is continued only when it holds more than 30 rows.
			liTotregPag = 30;
			ldocDocument.add(ltblTable);
			// Recomputed here from both flags after each page, overriding the value set inside
			// generateTablaProvincias.
			lbaux = !lbPintaTotalPeninsular || !lbPintaTotalNoPeninsular;
				
		}while(lbaux);
		
	}


	/**
	 * Genera la tabla de provincias.
	 * 
	 * @param Vector lvDatos, String tipo
	 * @return Table
	 */
	private Table generateTablaProvincias(Vector lvDatos, String lsColeccion) throws Exception{
		mtLog.trazarMSJComentario("lvDatos"+lvDatos.size());
		// Builds one page's part of a table: two caption rows, then data rows starting at lireg.
		// The fourth column has zero width, and each row adds an empty cell to it, so every row
		// has four cells.
		int liNumFilas = lvDatos.size();
		Paragraph lphParagraph = null;
		//Fuente de la cabecera
		int miFamiliaFuente = Font.HELVETICA;
		int miEstiloFuente2 = Font.NORMAL;
		Color mcColorFuente1 = Color.black;
		Font mfFuenteCab = new Font(miFamiliaFuente,8,miEstiloFuente2,mcColorFuente1);
		// Grey background shared by caption, province and total label cells.
		Color lcColor = new Color(0xAA,0xAA,0xAA);
		Cell lcell1, lcell2, lcell3, lcell4, lcell5,lcell6,lcell7,lcellz,lcell1z,lcella,lcellb ;
		int ind = 0;
		Table  ltblTable = new Table(4,liNumFilas+1);
		ltblTable.setBorderWidth(1);
		ltblTable.setWidth(80);
		ltblTable.setPadding(5);
		ltblTable.setSpacing(5);
		ltblTable.setBorder(0);
		ltblTable.setBorderColor(Color.black);
		float[] lwWidths = new float[] {1f,1f,1f,0f};
		ltblTable.setWidths(lwWidths);
		
		// First caption row: an empty cell, then the collection label spanning the other three
		// columns.
		lcell1 = new Cell("");
		lcell1.setBorderColor(Color.white);
		ltblTable.addCell(lcell1);
		
		lcell2 = new Cell(lsColeccion);
		lcell2.setBorderColor(Color.white);
		lcell2.setColspan(3);
		lcell2.setHorizontalAlignment(Element.ALIGN_CENTER);
		lcell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
		ltblTable.addCell(lcell2);
		
		// Provincia spans two rows and Tiempo two columns. The row after adds the month and
		// accumulated captions under Tiempo, and each row ends with a cell for the hidden column.
		lphParagraph = new Paragraph(msProperData.getProperty("GeneracionInformesProvincias.filtro.Provincia"),mfFuenteCab);
		lcell3 = new Cell(lphParagraph);
		lcell3.setRowspan(2);
		lcell3.setHorizontalAlignment(Element.ALIGN_CENTER);
		lcell3.setVerticalAlignment(Element.ALIGN_MIDDLE);
		lcell3.setBorderWidth(1);
		lcell3.setBackgroundColor(lcColor);
		ltblTable.addCell(lcell3);
		
		Paragraph phPara7  = new Paragraph(msProperData.getProperty("GeneracionInformesProvincias.tabla.Tiempo"),mfFuenteCab);
		lcellz = new Cell(phPara7);
		lcellz.setColspan(2);
		lcellz.setHorizontalAlignment(Element.ALIGN_CENTER);
		lcellz.setVerticalAlignment(Element.ALIGN_MIDDLE);
		lcellz.setBorderWidth(1);
		lcellz.setBackgroundColor(lcColor);
		ltblTable.addCell(lcellz);
		
		lcell1z = new Cell("");
		lcell1z.setBorderColor(Color.black);
		ltblTable.addCell(lcell1z);
		
		Paragraph phPara  = new Paragraph(lsMes,mfFuenteCab);
		lcellb = new Cell(phPara);
		lcellb.setHorizontalAlignment(Element.ALIGN_CENTER);
		lcellb.setVerticalAlignment(Element.ALIGN_MIDDLE);
		lcellb.setBorderWidth(1);
		lcellb.setBackgroundColor(lcColor);
		ltblTable.addCell(lcellb);
		
		Paragraph phPara1 = new Paragraph(msProperData.getProperty("GeneracionInformesProvincias.tabla.Acumulado")+" "+lsAnio,mfFuenteCab);
		lcella = new Cell(phPara1);
		lcella.setHorizontalAlignment(Element.ALIGN_CENTER);
		lcella.setVerticalAlignment(Element.ALIGN_MIDDLE);
		lcella.setBorderWidth(1);
		lcella.setBackgroundColor(lcColor);
		ltblTable.addCell(lcella);
		
		ltblTable.addCell(""); 

		int licont = 0;
		Vector lvAux;
		// licont counts drawn rows from 0 and is checked after each row is added, so a page holds
		// 31 rows before the break. Starting from lireg 0, the break comes at ind 30 and sets
		// lireg to 31.
		for (ind = lireg; ind < liNumFilas; ind++){
			
			lvAux = (Vector) lvDatos.get(ind);
				
			String lsCabeceras = lvAux.get(0).toString();
			lphParagraph = new Paragraph(lsCabeceras,mfFuenteCab);

			String lsIncidencias;
			// Columns 1 and 2 must parse as doubles; they are shown with mobjDecimal.
			double ldmes = Double.parseDouble(lvAux.get(1).toString());
			lsIncidencias = mobjDecimal.format(ldmes);             
			Paragraph phParagraphMes = new Paragraph(lsIncidencias,mfFuenteCab);	
			
			
			String lsPorcentajes;
			double ldAcum = Double.parseDouble(lvAux.get(2).toString());
			lsPorcentajes = mobjDecimal.format(ldAcum);
			Paragraph phParagraphAcu = new Paragraph(lsPorcentajes,mfFuenteCab);
			
			
			lcell6 = new Cell(lphParagraph);
			lcell6.setBorderWidth(1);
			lcell6.setBackgroundColor(lcColor);
			lcell6.setHorizontalAlignment(Element.ALIGN_LEFT);
			lcell6.setVerticalAlignment(Element.ALIGN_MIDDLE);
			ltblTable.addCell(lcell6);

			lcell4 = new Cell(phParagraphMes);
			lcell4.setHorizontalAlignment(Element.ALIGN_RIGHT);
			lcell4.setVerticalAlignment(Element.ALIGN_MIDDLE);
			ltblTable.addCell(lcell4);

			lcell5 = new Cell(phParagraphAcu);
			lcell5.setHorizontalAlignment(Element.ALIGN_RIGHT);
			lcell5.setVerticalAlignment(Element.ALIGN_MIDDLE);
			ltblTable.addCell(lcell5);
			
			ltblTable.addCell(recuperarCelda(""));

			if (licont == 30){
				licont = 0;
				lireg = ind+1;
				break;
				} else{
			licont  = licont + 1;
				}
			}
				// ind equals the row count only when the loop ran to its end; a break leaves ind
				// on the last drawn row. The total is therefore added only on the page that
				// finishes the table, or alone when lireg already equals the count. An empty
				// spacer row comes before it.
				if (liNumFilas == ind){
									
					lcell6 = new Cell("");
					lcell6.setBorder(0);
					ltblTable.addCell(lcell6);
					
					lcell4 = new Cell("");
					lcell4.setBorder(0);
					ltblTable.addCell(lcell4);
					lcell5 = new Cell("");
					lcell5.setBorder(0);
					ltblTable.addCell(lcell5);
					lcell7 = new Cell("");
					lcell7.setBorder(0);
					ltblTable.addCell(lcell7);
					
					lphParagraph = new Paragraph("T. MEDIO",mfFuenteCab);
					// The collection label decides which pair of totals is printed and which
					// finished flag is set.
					if (lsColeccion.equals("PENINSULARES")){
						String lsTotMes = String.valueOf(lfTotMesPeninsular);
						// The float total goes through its text form, so 2.7f formats as 2.7 and
						// not from its widened binary value.
						double ldTotMes = Double.parseDouble(lsTotMes);
						String lsTotAcu = String.valueOf(lfTotAcumuladoPeninsular);
						double ldTotAcu = Double.parseDouble(lsTotAcu);
						
						Paragraph phParagraphMes = new Paragraph(mobjDecimal.format(ldTotMes),mfFuenteCab);	
						Paragraph phParagraphAcu = new Paragraph(mobjDecimal.format(ldTotAcu),mfFuenteCab);

						
						lcell6 = new Cell(lphParagraph);
						lcell6.setBorderWidth(1);
						lcell6.setBackgroundColor(lcColor);
						lcell6.setHorizontalAlignment(Element.ALIGN_LEFT);
						lcell6.setVerticalAlignment(Element.ALIGN_MIDDLE);
						ltblTable.addCell(lcell6);

						lcell4 = new Cell(phParagraphMes);
						lcell4.setHorizontalAlignment(Element.ALIGN_RIGHT);
						lcell4.setVerticalAlignment(Element.ALIGN_MIDDLE);
						ltblTable.addCell(lcell4);

						lcell5 = new Cell(phParagraphAcu);
						lcell5.setHorizontalAlignment(Element.ALIGN_RIGHT);
						lcell5.setVerticalAlignment(Element.ALIGN_MIDDLE);
						ltblTable.addCell(lcell5);
						ltblTable.addCell(new Cell(""));
						
						lbPintaTotalPeninsular = true;
					}else{
						
						String lsTotMes = String.valueOf(lfTotMesNoPeninsular);
						double ldTotMes = Double.parseDouble(lsTotMes);
						String lsTotAcu = String.valueOf(lfTotAcumuladoNoPeninsular);
						double ldTotAcu = Double.parseDouble(lsTotAcu);
						Paragraph phParagraphMes = new Paragraph(mobjDecimal.format(ldTotMes),mfFuenteCab);	
						Paragraph phParagraphAcu = new Paragraph(mobjDecimal.format(ldTotAcu),mfFuenteCab);

						
						lcell6 = new Cell(lphParagraph);
						lcell6.setBorderWidth(1);
						lcell6.setBackgroundColor(lcColor);
						lcell6.setHorizontalAlignment(Element.ALIGN_LEFT);
						lcell6.setVerticalAlignment(Element.ALIGN_MIDDLE);
						ltblTable.addCell(lcell6);

						lcell4 = new Cell(phParagraphMes);
						lcell4.setHorizontalAlignment(Element.ALIGN_RIGHT);
						lcell4.setVerticalAlignment(Element.ALIGN_MIDDLE);
						ltblTable.addCell(lcell4);
						
						lcell5 = new Cell(phParagraphAcu);
						lcell5.setHorizontalAlignment(Element.ALIGN_RIGHT);
						lcell5.setVerticalAlignment(Element.ALIGN_MIDDLE);
						ltblTable.addCell(lcell5);
						ltblTable.addCell(new Cell(""));
						lbPintaTotalNoPeninsular = true;
					}
				}
				
		// The caller recomputes lbaux after each page from the same two flags.
		if (lbPintaTotalPeninsular && lbPintaTotalNoPeninsular){
			lbaux =false;
		} else{
			lbaux =true; 	
		}
		 
			return (ltblTable);
	}
	

	/**
	 * @param String lsCadena
	 * @return Cell
	 */
	private Cell  recuperarCelda(String lsCadena){
		// Plain cell used to fill the hidden fourth column of each data row.
		Cell lcell = new Cell(lsCadena);
		return lcell;		
	}


	/**
	 * Writes one spreadsheet row per result row, from row 17 down, in three columns starting at
	 * colNum. Data column 0 takes the bold grey style and the next two are right-aligned with one
	 * decimal. Rows that already exist are reused, so both tables can share rows.
	 */
	private void pintarColleccion(HSSFWorkbook wb,HSSFSheet sheet,HSSFRow row1,Vector lvDatos,int colNum) {
		
		 //CABECERA TABLA
	    HSSFCellStyle csCabeceraTabla = wb.createCellStyle();
	    HSSFFont   fCabeceraTabla = wb.createFont();  
	    HSSFDataFormat dformat= wb.createDataFormat();
	    //establece la altura de la fuente
	    fCabeceraTabla.setFontHeightInPoints((short)10);
	    //negrita
       fCabeceraTabla.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
	    //asociamos la fuente al estilo.
	    csCabeceraTabla.setFont(fCabeceraTabla);
       //establece la altura de la fuente
	    fCabeceraTabla.setFontHeightInPoints((short)10);
	    //negrita
       fCabeceraTabla.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
	    //A?ADIENDO BORDES 
	    csCabeceraTabla.setBorderBottom(HSSFCellStyle.BORDER_THIN );
	    csCabeceraTabla.setBorderTop(HSSFCellStyle.BORDER_THIN );
	    csCabeceraTabla.setBorderLeft(HSSFCellStyle.BORDER_THIN );
	    csCabeceraTabla.setBorderRight(HSSFCellStyle.BORDER_THIN );
	    //color de fondo
	    csCabeceraTabla.setFillForegroundColor(HSSFColor.GREY_25_PERCENT.index); 
	    csCabeceraTabla.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
		csCabeceraTabla.setFont(fCabeceraTabla);
		
		//Para crear el cuerpo de la tabla
		HSSFCellStyle csTabla = wb.createCellStyle();
	    HSSFFont   fTabla = wb.createFont();  
	    //establece la altura de la fuente
	    fTabla.setFontHeightInPoints((short)10);
	    //A?ADIENDO BORDES 
	    csTabla.setBorderBottom(HSSFCellStyle.BORDER_THIN );
	    csTabla.setBorderTop(HSSFCellStyle.BORDER_THIN );
	    csTabla.setBorderLeft(HSSFCellStyle.BORDER_THIN );
	    csTabla.setBorderRight(HSSFCellStyle.BORDER_THIN );
	    //alineamos a la derecha
	    csTabla.setAlignment(HSSFCellStyle.ALIGN_RIGHT);
	    
	    csTabla.setDataFormat(dformat.getFormat("####.0"));
	    csTabla.setFont(fTabla);
	   	    
	    int liLen = 3;
	    

	    
	    // Starts at the caption row; it is incremented before each write, so the first data row is
	    // 17.
	    int rowNum = 16;
	    int colNumCab = colNum ;
	    
	    mtLog.trazarMSJComentario("lvDatos"+lvDatos.size());
		int liTotReg = lvDatos.size();

		int iNumReg = 0;
		
		for( iNumReg = 0; iNumReg < liTotReg; iNumReg++)
		{
			rowNum = rowNum+1;
			if (null == sheet.getRow(rowNum)){
			sheet.createRow(rowNum);
			}
			
			
			 row1 = sheet.getRow(rowNum);
			int iColumn = 0;
			for (iColumn=0;iColumn<liLen;iColumn++)
			{
			Vector lvAux = (Vector) lvDatos.get(iNumReg);
			HSSFCell cell2 = row1.createCell(colNumCab);
			if(iColumn == 0){
			cell2.setCellStyle(csCabeceraTabla);
			} else {
			cell2.setCellStyle(csTabla);
			}
			// Any value Double.parseDouble accepts becomes a numeric cell, except the exact text
			// "0", which is written as empty text; "0.0" would still be written as 0. Other values
			// become text: "12.5" gives 12.5 and "ABC" stays "ABC".
			if (isNumeric(lvAux.get(iColumn).toString())){
				cell2.setCellType(HSSFCell.CELL_TYPE_BLANK);
				if (lvAux.get(iColumn).toString().equals("0")){
					cell2.setCellValue(new HSSFRichTextString(""));
				}else{
					cell2.setCellValue(Double.parseDouble(lvAux.get(iColumn).toString()));
				}
			}else {
				cell2.setCellType(HSSFCell.CELL_TYPE_STRING);
				cell2.setCellValue(new HSSFRichTextString(lvAux.get(iColumn).toString()));
			}
			colNumCab = colNumCab+1;	
			
			}
			// Back to the first column for the next row.
			colNumCab = colNum;
			
		}
		

	}

	
	/**
     * obtenerRuta.
     * Genera la ruta del fichero.
     * 
     * @param psTipo 
     * @return String
     */
    private String obtenerRuta(String psTipo){
    	// Joins the output folder property with provincia, the current milliseconds and the given
    	// extension; ".pdf" gives provincia<millis>.pdf. The folder value must end with a
    	// separator.
    	String lsNombreFichero  = renombrarFicheroAlSubirlo("provincia".concat(psTipo));
		String lsRuta = msProperData.getProperty("terminales.reparacion.solicitudes.tiempos.ruta");
    	StringBuffer lsbRutaCompleta = new StringBuffer();
    	lsbRutaCompleta.append(lsRuta);
    	lsbRutaCompleta.append(lsNombreFichero);
    	return lsbRutaCompleta.toString();
    }



	/**
	 * Relies on Double.parseDouble, so surrounding spaces, exponents, a trailing d or f, NaN and
	 * Infinity all count as numeric. A null argument throws NullPointerException, which is not
	 * caught here.
	 */
	private static boolean isNumeric(String cadena){
		try {
			Double.parseDouble(cadena);
			return true;
		} catch (NumberFormatException nfe){
			return false;
		}
	}
	
    /**
	 * Renombra un fichero agregando el timestamp de la fecha/hora en milisegundos.
	 * @param String psFileName
	 * @return String
	 */
	private static String renombrarFicheroAlSubirlo(String psFileName){
		Calendar lcalendar  = new GregorianCalendar();
        StringBuffer lstrbuffer = new StringBuffer();
        String lsFileIni;
		String lsFileExt;
		String lsReturn = "";
		// Splits at the last dot and inserts the current time in milliseconds before the
		// extension: "a.b.pdf" gives a.b<millis>.pdf. A name without a dot just gets the digits
		// appended.
		if (psFileName.lastIndexOf(".") != -1){
			lsFileExt = psFileName.substring(psFileName.lastIndexOf("."),psFileName.length());
			lsFileIni = psFileName.substring(0,psFileName.lastIndexOf("."));
	
		} else {
			lsFileExt = "";
			lsFileIni = psFileName;
		}
        lcalendar.get(Calendar.DATE);
        lstrbuffer
	        .append(lsFileIni)
	        .append(String.valueOf(lcalendar.getTimeInMillis()));
	
	    if (lsFileExt != null && !lsFileExt.equals("")){
	        lstrbuffer.append(lsFileExt);
	    }
	    lsReturn = lstrbuffer.toString();
        
        return lsReturn;
        
	}
	
    /**
     * inicializarConexion.
     * Obtiene una conexion con la BBDD.
     * 
     * @throws Exception
     *  
     */
    private void inicializarConexion()throws Exception{
        // Builds the connection from the properties values and the statements reader. It is set as
        // transactional before any statement runs, and inicializarInforme later ends the run with
        // doCommit or doRollBack.
        mtLog.trazarMSJComentario("Estableciendo Conexion con la B.D");
        msConexion = new DataConnection(
                mTargetBDUser,
                mTargetBDPassword,
                mTargetBDDriver,
                mTargetBDConnectionString,
                mssmSQLReader);
        msConexion.setConnection(true);
        msConexion.setTransactional(true);
        mtLog.trazarMSJComentario("Conexion establecida");
    }
    
    /**
     * finalizarConexion.
     * Cierra la conexion con la BBDD.
     * 
     * @throws Exception
     *  
     */
    private void finalizarConexion() throws Exception{
        // Does nothing when the connection was never created, for example when inicializarConexion
        // failed.
        if(msConexion!=null){
			mtLog.trazarMSJComentario("Cerrando conexión con B.D...");
        	msConexion.closeConnection();
			mtLog.trazarMSJComentario("Conexión cerrada.");
        }
    }	
    
}
