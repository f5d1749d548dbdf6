/*
 * Builds an Excel (HSSF) report of failure totals and failure rates by filling a copy of a
 * template workbook. launchGeneracionInforme builds the output path from a properties entry plus a
 * timestamped name. It then fills the data template through generateEXCEL, or, when there are no
 * records, writes the no-data template stamped with today's date. generateEXCEL reads cell styles
 * from fixed template rows, writes the search filters, then emits one block per run of consecutive
 * records sharing organisation/department, element and year. recolocarVectorDatos turns each
 * block's per-month rows into three horizontal rows, and the entity "TME" selects one template
 * pair while any other entity selects the other.
 */
package com.fenmevik.informesplanif.InfTotTasasInc;

import com.services.tools.PropertiesData;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Vector;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

/**
 *	Clase encargada de generar el informe de Totales de reparaciones en formato 
 *	excel para el proceso de  Informe de la           
 *	Planificacion de Totales de reparaciones
 */
public class EXCELGenInfTotTasasInc
{
	// valor para el DecimalFormat
	private DecimalFormat mdf = new DecimalFormat("##.##");
	
	private String msRutaProperties;
	
	/**
	 * Maps a month number (Integer) to the label shown in the data table; it is fetched once in
	 * the constructor and read by recolocarVectorDatos.
	 */
	private HashMap mhmMesesTab;
	
	/**
	 * Property keys naming the template files: the first two are for reports with data ("TME" uses
	 * the tel key, every other entity the sir key), and the last two are for empty reports, chosen
	 * the same way.
	 */
	private static final String PLANTILLA_TEL_PROP = "terminales.reparacion.infdpe.xls.totales.incidencia.plantilla.tel";
	private static final String PLANTILLA_SIR_PROP = "terminales.reparacion.infdpe.xls.totales.incidencia.plantilla.sir";
	private static final String PLANTILLA_TEL_PROP_SIN_DATOS = "terminales.reparacion.infdpe.xls.totales.incidencia.plantilla.nodata";
	private static final String PLANTILLA_TEL_PROP_SIN_DATOS_SIR = "terminales.reparacion.infdpe.xls.totales.incidencia.plantilla.nodata.sir";
	
	private SimpleDateFormat msdf = new SimpleDateFormat("dd/MM/yyyy");
	
	/**
	 * May be null; launchGeneracionInforme then prints errors to standard output instead.
	 */
	private logj_lj_TrazadorAppTsm mtLog;
	
	public EXCELGenInfTotTasasInc(logj_lj_TrazadorAppTsm ptLog)
	{
		mhmMesesTab = GenInfTotTasasInc.getMapaLiteralesMesesTablaDatos();
		mtLog = ptLog;
	}

	/**
	 * Returns a two-element Vector: a status string ("0" success, "1" failure) and the output file
	 * path, or "" when the path was never built. Exceptions are not rethrown; they are logged and
	 * reported through the status. pvDatos and pentidad must be non-null, since size and equals
	 * are called on them.
	 */
	public final Vector launchGeneracionInforme(String psRutaProperties,String pstitulo, Vector pvfiltros, String pentidad, Vector pvDatos)
	{
		String lsGenCorrecta = "0";
		Vector lsvResult = new Vector();
		String lsrutaFichero = null;
		  // properties data file
		msRutaProperties = psRutaProperties;
		
		try 
		{
		
			PropertiesData mpd = new PropertiesData(msRutaProperties);
			
			lsrutaFichero = mpd.getProperty("terminales.reparacion.infdpe.totales.incidencia");
			// The directory from the properties is joined directly to the generated name, so the
			// property value must end with a path separator for the file to land inside that
			// directory.
			lsrutaFichero = lsrutaFichero + getFileName(".xls", pentidad);
			
			// generateEXCEL reads pvDatos.get(0) unconditionally, so the empty case has to be
			// handled here with the no-data template.
			if(pvDatos.size()>0)
			{	
				// generamos el excel
				generateEXCEL(lsrutaFichero, mpd, pentidad, pstitulo, pvfiltros, pvDatos);
			}else
			{
				String lsplantilla = null;
				
				if(pentidad.equals("TME"))
				{
					lsplantilla = mpd.getProperty(PLANTILLA_TEL_PROP_SIN_DATOS);
				}else
				{
					lsplantilla = mpd.getProperty(PLANTILLA_TEL_PROP_SIN_DATOS_SIR);
				}
				
				FileInputStream lfin = new FileInputStream(lsplantilla);
				FileOutputStream fileOut = null;
				try
				{
				org.apache.poi.poifs.filesystem.POIFSFileSystem fs = new POIFSFileSystem(lfin); 
				HSSFWorkbook wb = new HSSFWorkbook(fs);
				HSSFSheet sheet = wb.getSheetAt(0);
				// Row 7, cell 4 of the template holds the generation date; both must already exist
				// in the template, otherwise getRow or getCell returns null and the resulting
				// exception ends in the error branch.
				HSSFRow row = sheet.getRow(7);
				HSSFCell cell = row.getCell(4);
				String lsfecha = msdf.format(new Date());
				cell.setCellValue(new HSSFRichTextString(lsfecha));
				

		    	fileOut = new FileOutputStream(lsrutaFichero);
		    	wb.write(fileOut);
				}
				finally
				{
					// The output stream is closed before the input; the nested finally still
					// closes the template stream if closing the output throws.
					try
					{
						if(fileOut != null)
						{
							fileOut.close();
						}
					}
					finally
					{
						lfin.close();
					}
				}
			}
			
			// añade el valor "0" que indica que no se ha producido error
			lsvResult.add(lsGenCorrecta);
			if(lsrutaFichero == null)
			{
				lsrutaFichero = "";
			}
			
			lsvResult.add(lsrutaFichero);
			
			return lsvResult;
		}
		catch(Exception exc)
		{
	        // Grabamos el error en application log
			if(mtLog != null)
			{
				mtLog.trazarError(exc);
			}else
			{
				exc.printStackTrace();
				System.out.println("SE HA PRODUCIDO UN ERROR GENERANDO EL EXCEL------------->"+ exc.toString());
			}
			
			lsGenCorrecta = "1";
			// añade el valor que indica si se ha producido error
			lsvResult.add(lsGenCorrecta);
			// lsrutaFichero is still null here only when reading the properties failed before the
			// path was built.
			if(lsrutaFichero == null)
			{
				lsrutaFichero = "";
			}
			
			lsvResult.add(lsrutaFichero);
			
			return lsvResult;			
		}
	}
	
	/**
	 * Expects pvdata to be non-empty, with each record a Vector of org, dept and element (String),
	 * year and month (BigDecimal), total (BigDecimal) and rate (BigDecimal or null). Records of
	 * one org/dept/element/year group must be contiguous, or the same group yields several blocks.
	 */
	private void generateEXCEL(String psRutaFichero, PropertiesData ppd, String psentidad, String pstitulo, Vector psfiltros, Vector pvdata) throws Exception
	{
		// parte del metodo que carga la plantilla tel o sir
		String lsplantilla = null;
		
		if(psentidad.equals("TME"))
		{
			lsplantilla = ppd.getProperty(PLANTILLA_TEL_PROP);
		}else
		{
			lsplantilla = ppd.getProperty(PLANTILLA_SIR_PROP);
		}
		
		FileInputStream lfin = new FileInputStream(lsplantilla);
		FileOutputStream fileOut = null;
		try
		{
		org.apache.poi.poifs.filesystem.POIFSFileSystem fs = new POIFSFileSystem(lfin); 
		HSSFWorkbook wb = new HSSFWorkbook(fs);
		HSSFSheet sheet = wb.getSheetAt(0);
		// parte del metodo que obtiene de la plantilla los estilos para la cabecera
		HSSFRow row = sheet.getRow(16);
		HSSFCell cell = row.getCell(1);
		HSSFCellStyle styleHeader = cell.getCellStyle();
		row = sheet.getRow(17);
		cell = row.getCell(1);
		
		HSSFCellStyle styleElem = cell.getCellStyle();
		
		// parte del metodo que obtiene de la plantilla los estilos para los datos
		row = sheet.getRow(19);
		cell = row.getCell(1);
		
		HSSFCellStyle styleHeaderDat = cell.getCellStyle();
		
		row = sheet.getRow(20);
		cell = row.getCell(1);
		HSSFCellStyle styleDat = cell.getCellStyle();
		
		cell = row.getCell(2);
		HSSFCellStyle styleDatNum = cell.getCellStyle();
		
		row = sheet.getRow(7);
		cell = row.getCell(4);
		String lsfecha = msdf.format(new Date());
		cell.setCellValue(new HSSFRichTextString(lsfecha));
		
		// A new 7-point font style for the filter lines, independent of the template styles.
		HSSFCellStyle csfiltros = wb.createCellStyle(); 
		HSSFFont ffiltros = wb.createFont();
		ffiltros.setFontHeightInPoints((short)7); 
		csfiltros.setFont(ffiltros);
		
		// se pasan los filtros de busqueda
		// El vector de filtros trae dos casillas. 
		// La primera indica el literal del filtro y la segunda el valor del filtro
		
		int rowfiltro = 9;
		StringBuffer lsbCadena;
		
		// Each filter is a two-element Vector whose label and value are concatenated without a
		// separator into column 1, one row per filter from row 9 down; for example ["A", "B"]
		// gives "AB".
		int liRegistros = psfiltros.size();
		
		for(int liregs=0;liregs<liRegistros;liregs++)
		{
			Vector lvAux = (Vector)psfiltros.get(liregs);
			
			lsbCadena = new StringBuffer()
						.append(lvAux.get(0).toString())
						.append(lvAux.get(1).toString());
			
			sheet.createRow(rowfiltro);
			row = sheet.getRow(rowfiltro);
			cell = row.createCell(1);
			cell.setCellType(HSSFCell.CELL_TYPE_STRING);
			cell.setCellStyle(csfiltros);
			cell.setCellValue(new HSSFRichTextString(lsbCadena.toString()));
			rowfiltro++;
		}
		
		liRegistros = pvdata.size();
		
		int k=0;
		// Each block uses an org row, an element row, a blank row, three table rows and a trailing
		// blank row, so with a start at 16 the next block starts at 23.
		int lirow = 16;
		boolean bendData = false;
		
		while(! bendData) // recorre los registros agrupandolos por organizacion/departamento, elemento y anio
		{
			StringBuffer lsbcontrol = new StringBuffer();
			StringBuffer lsbcontrolAnt = null;
			Vector lvaux = (Vector)pvdata.get(k);
			StringBuffer lsbOrgDep = new StringBuffer();
			lsbOrgDep.append((String)lvaux.get(0));
			lsbOrgDep.append("/");
			lsbOrgDep.append((String)lvaux.get(1));
			
			StringBuffer lsbelemento = new StringBuffer((String)lvaux.get(2));
			int lianio = (((BigDecimal)lvaux.get(3)).intValue());
			// lianiosb keeps the group's year for the table heading, because lianio is overwritten
			// with the next record's year when the inner loop looks ahead.
			int lianiosb = (((BigDecimal)lvaux.get(3)).intValue());
			
			lsbcontrol.append(lsbOrgDep);
			lsbcontrol.append(lsbelemento);
			lsbcontrol.append(lianio);
			
			String lsorg = lsbOrgDep.toString();
			
			// A department of a single space gives "ORG/ ", which is printed as "ORG".
			if(lsorg.endsWith("/ "))
			{
				lsorg = lsorg.substring(0,lsorg.length()-2);
			}
			
			row = sheet.createRow(lirow);
			cell = row.createCell(1);
			cell.setCellStyle(styleHeader);
			cell.setCellValue(new HSSFRichTextString(lsorg));
			
			lirow++;
 			row = sheet.createRow(lirow);
 			cell = row.createCell(1);
 			cell.setCellStyle(styleElem);
 			cell.setCellValue(new HSSFRichTextString(lsbelemento.toString()));

 			lirow=lirow+2;
 			
 			Vector lvdatGraf = new Vector();
 			Vector lvdatGrafCol = new Vector();
 			
 			// añadimos el control a uno anterior
 			lsbcontrolAnt = new StringBuffer(lsbcontrol.toString());
 			
 			// Look-ahead loop: each pass stores the current record's month, total and rate, then
 			// loads record k+1 and rebuilds the key. When the key changes, that record stays at
 			// index k and the outer loop re-reads it as the start of the next block. At the last
 			// index bendData is set after its record is stored, ending both loops.
 			while((lsbcontrol.toString().equals(lsbcontrolAnt.toString()) && !bendData)) // mientras el elemento sea el mismo
 			{																				// se acumulan sus datos
				lvdatGrafCol = new Vector();
				lvdatGrafCol.add(lvaux.get(4)); // mes
				lvdatGrafCol.add((BigDecimal)lvaux.get(5)); // trpa
				lvdatGrafCol.add((BigDecimal)lvaux.get(6)); // tpa
				
				lvdatGraf.add(lvdatGrafCol);
				
				// añadimos el control a uno anterior
	 			lsbcontrolAnt = new StringBuffer(lsbcontrol.toString());
	 			
				if(k<(liRegistros-1))
				{
					k++;
					lvaux = (Vector)pvdata.get(k);
					lsbOrgDep = new StringBuffer();
					lsbOrgDep.append((String)lvaux.get(0));
					lsbOrgDep.append("/");
					lsbOrgDep.append((String)lvaux.get(1));
					
					lsbelemento = new StringBuffer((String)lvaux.get(2));
					lianio = (((BigDecimal)lvaux.get(3)).intValue());
					
					lsbcontrol = new StringBuffer();
					lsbcontrol.append(lsbOrgDep);
					lsbcontrol.append(lsbelemento);
					lsbcontrol.append(lianio);
					
				}else
				{
					bendData = true;
				}
 			}

			Vector lvCabTabDat = new Vector();
			StringBuffer lsbmeses = new StringBuffer().append("MESES (").append(lianiosb).append(")");
			
			lvCabTabDat.add(lsbmeses.toString());
			lvCabTabDat.add("totales de averías");
			lvCabTabDat.add("tasa de averías");
	
			// The heading is inserted at index 0 so recolocarVectorDatos places it as column 0 of
			// every output row.
			lvdatGraf.add(0,lvCabTabDat);
			
			String asdatos[][] = recolocarVectorDatos(lvdatGraf);
			
			// Row 0 gets the header style, the first cell of the other rows the label style, and
			// the remaining cells the numeric style.
			for(int i=0;i<asdatos.length;i++)
			{
				row = sheet.createRow(lirow);
				
				for(int j=0;j<asdatos[i].length;j++)
				{
					cell = row.createCell(j+1);
					cell.setCellValue(new HSSFRichTextString(asdatos[i][j]));
					// estilos de la cabecera de tabla de datos
					if(i==0)
					{
						
						cell.setCellStyle(styleHeaderDat); 
						
					}else if (i>0 && j==0)
					{
						cell.setCellStyle(styleDat); 
						
					}else
					{
						cell.setCellStyle(styleDatNum);
						// getCellStyle returns the style just set, so right alignment is applied
						// to styleDatNum itself and thus to every cell that uses it.
						HSSFCellStyle styleDatRight = cell.getCellStyle();
						styleDatRight.setAlignment(HSSFCellStyle.ALIGN_RIGHT);
						cell.setCellStyle(styleDatNum);
					}
					
					
				}
				lirow++;
			}

		   lirow++; // dejamos una fila en blanco antes del siguiente bloque
		   lvdatGraf.remove(0);
		}
		
    	// The file is written only after all blocks; an exception before this point leaves no
    	// output file and propagates to launchGeneracionInforme.
    	fileOut = new FileOutputStream(psRutaFichero);
    	wb.write(fileOut);
		}
		finally
		{
			try
			{
				if(fileOut != null)
				{
					fileOut.close();
				}
			}
			finally
			{
				lfin.close();
			}
		}
	}
	
	/**
	 * 
	 * @param psFileName Nombre del archivo
	 * @return El nombre final del archivo
	 * @exception Exception
	 */
	private String getFileName(String psFileName, String psentidad) throws Exception
	{
		String lsFileExt = null;
		String lsReturn = "";
		// The name is the current year, month, day, hour, minute, second and millisecond
		// concatenated without padding or separators, followed by the entity and the extension.
		// Calendar.MONTH is zero-based, so January contributes 0, and ".xls" with "TME" yields
		// those digits followed by "TME.xls".
		Calendar lcalendar = new GregorianCalendar();
		StringBuffer lstrbuffer = new StringBuffer();

		// cogemos la extensi0n
		if (psFileName.lastIndexOf(".") != -1)
		{
			// Everything from the last dot onward is taken as the extension; a name without a dot
			// gets none.
			lsFileExt = psFileName.substring(psFileName.lastIndexOf("."),psFileName.length());				//.xls
		}else
		{
			lsFileExt ="";
		}
		
		// creamos un StringBuffer con el nombre del archivo
		lcalendar.get(Calendar.DATE);
		lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.YEAR))); // ANIO
		lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.MONTH))); //MES
		lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.DATE))); //DIA
		lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.HOUR_OF_DAY))); //HORA DEL DIA (EN FORMATO 24)
		lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.MINUTE))); //MINUTOS
		lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.SECOND))); //SEGUNDOS
		lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.MILLISECOND))); //MILISEGUNDOS
		lstrbuffer.append(psentidad);

		//Montamos el nombre del fichero
		lstrbuffer.append(lsFileExt);
		lsReturn = lstrbuffer.toString();

		return lsReturn;
	}
	
	/**
	 * Transposes a block: input element i (0 is the heading, then one per month) becomes column i
	 * of a 3-row result, so row 0 holds "MESES (year)" and the month labels, row 1 the totals and
	 * row 2 the rates. A heading plus months 1 and 2 yields a 3x3 array; each input Vector may
	 * hold at most three elements.
	 */
	private String[][] recolocarVectorDatos(Vector lvdatGraf)
	{
		String[][] saResult = new String[3][lvdatGraf.size()];
		String lsaux = null;
		
		for(int i=0;i<lvdatGraf.size();i++)
		{
			Vector lvaux = (Vector) lvdatGraf.get(i);
			
			for(int j=0;j<lvaux.size();j++)
			{
				if(i>0 && j==0)
				{
					// The month is converted to Integer because the map is keyed by Integer; a
					// month missing from the map gives null.
					Integer limes = new Integer(((BigDecimal)lvaux.get(j)).intValue());
					lsaux = (String)mhmMesesTab.get(limes);
					
				}else if(i>0 && j==1)
				{
					// mdf ("##.##") keeps at most two decimals and drops trailing zeros: 12.3456
					// becomes "12.35" and 10 becomes "10".
					lsaux = mdf.format((BigDecimal) lvaux.get(j));
					
				}else if (i>0 && j==2)
				{
					StringBuffer lsbaux = new StringBuffer();
					BigDecimal lbgLvdatAux2 = null;
					
					// A null rate is shown as "0%".
					if(lvaux.get(2) == null)
					{
						lbgLvdatAux2 = new BigDecimal(0);
					}else
					{
						lbgLvdatAux2 = (BigDecimal)lvaux.get(2);
					}
					
					lsbaux.append(mdf.format(lbgLvdatAux2));
					lsbaux.append("%");
					lsaux = lsbaux.toString();
				}else if(i==0)
				{
					lsaux = (String) lvaux.get(j);
				}
					
				saResult[j][i] = lsaux;
			}
			
		}
		return saResult;
	}
}
