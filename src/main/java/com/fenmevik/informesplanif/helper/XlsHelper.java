/*
 * Fills the first sheet of an .xls template with a report layout and saves it to another file,
 * using Apache POI's HSSF model. init must run first: it loads the template, builds the shared
 * cell styles and sets column widths. After that the caller writes blocks in order: a header,
 * filter lines, free text and sorted key/value tables. Every block advances one row counter
 * through newLine, and blankRow leaves gaps. cerrar writes the whole workbook out at the end.
 */
package com.fenmevik.informesplanif.helper;

import com.services.utils.Utils;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;
import es.tsm.logj.lj.log.logj_lj_TrazadorTsm;
import es.tsm.logj.lj.log.logj_lj_TrazadorWasTsm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

public class XlsHelper {
	private HSSFWorkbook wb;
	private HSSFSheet sheet;
	/**
	 * Row that cell-writing code fills. It is replaced by every newLine and stays null until the
	 * first newLine after init.
	 */
	private HSSFRow row;
	private String msFicheroSalida;
	private String msTitulo;
	/**
	 * When null, or when it is not one of the two tracer subtypes handled in log, all trace
	 * messages are dropped.
	 */
	private logj_lj_TrazadorTsm	   mtLog = null;
	
	/**
	 * Styles are created once per workbook by initStyles and shared by every cell. Each name reads
	 * as weight, font size, border and alignment.
	 */
	private HSSFCellStyle cs_Bold10_THIN_CENTER;
	private HSSFCellStyle cs_Bold10_MEDIUM_CENTER;
	private HSSFCellStyle cs_Bold10_MEDIUM_RIGHT;
	private HSSFCellStyle cs_Bold10_MEDIUM_LEFT;
	private HSSFCellStyle cs_Bold8_MEDIUM_LEFT;
	private HSSFCellStyle cs_Bold8_MEDIUM_CENTER;
	private HSSFCellStyle cs_Bold8_MEDIUM_RIGHT;
	private HSSFCellStyle cs_Normal8_NONE_LEFT;
	private HSSFCellStyle cs_Normal8_MEDIUM_RIGHT;
	private HSSFCellStyle cs_Normal8_MEDIUM_LEFT;


	/**
	 * Index of the last row created on the sheet. newLine increments it before creating, so
	 * starting from 0 the first row written is sheet row 1, not row 0.
	 */
	private int contadorRow = 0;
	/**
	 * Next column that generarFila writes to. generarTablaDatos resets it to the start cell for
	 * each table row.
	 */
	private int contadorCol = 0;
	
    /**
     * Suffix added to non-blank values written by generarFila. It defaults to empty, so values are
     * written as they are.
     */
    private String msAppend = "";

	/**
	 * Only the first sheet of the template is used, and the template file is read rather than
	 * modified; the output goes to nombreYrutaFicheroSalida when cerrar runs.
	 */
	public void init(String titulo, String logo, String nombreYrutaFicheroSalida, String rutaPlantilla) throws FileNotFoundException, IOException {
		msFicheroSalida = nombreYrutaFicheroSalida;
		msTitulo = titulo;

		POIFSFileSystem fs = new POIFSFileSystem(new FileInputStream(new File(rutaPlantilla)));
		wb = new HSSFWorkbook(fs);

		sheet = wb.getSheetAt(0);
		
		initStyles();

		// Fourteen columns are sized starting at column 1, the column where the other blocks put
		// their first cell.
		crearAnchoCeldas(14, 1);
	}
	
	/**
	 * Fonts and styles belong to wb, so this must run after wb is assigned and again whenever a
	 * new workbook is loaded.
	 */
	private void initStyles() {
		HSSFFont font_Bold10 = wb.createFont();
		font_Bold10.setFontHeightInPoints((short)10);
		font_Bold10.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		
		HSSFFont font_Bold8 = wb.createFont();
		font_Bold8.setFontHeightInPoints((short)8);
		font_Bold8.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		
		HSSFFont font_Normal10 = wb.createFont();
		font_Normal10.setFontHeightInPoints((short)10);
		font_Normal10.setBoldweight(HSSFFont.BOLDWEIGHT_NORMAL);
		
		HSSFFont font_Normal8 = wb.createFont();
		font_Normal8.setFontHeightInPoints((short)8);
		font_Normal8.setBoldweight(HSSFFont.BOLDWEIGHT_NORMAL);
		
		cs_Bold10_MEDIUM_CENTER = wb.createCellStyle();
		cs_Bold10_MEDIUM_CENTER.setBorderBottom(HSSFCellStyle.BORDER_MEDIUM);
		cs_Bold10_MEDIUM_CENTER.setBorderTop(HSSFCellStyle.BORDER_MEDIUM);
		cs_Bold10_MEDIUM_CENTER.setBorderLeft(HSSFCellStyle.BORDER_MEDIUM);
		cs_Bold10_MEDIUM_CENTER.setBorderRight(HSSFCellStyle.BORDER_MEDIUM);

		cs_Bold10_MEDIUM_CENTER.setAlignment(HSSFCellStyle.ALIGN_CENTER); 
		cs_Bold10_MEDIUM_CENTER.setFont(font_Bold10);
		
		cs_Bold10_THIN_CENTER = wb.createCellStyle();
		cs_Bold10_THIN_CENTER.setBorderBottom(HSSFCellStyle.BORDER_THIN);
		cs_Bold10_THIN_CENTER.setBorderTop(HSSFCellStyle.BORDER_THIN);
		cs_Bold10_THIN_CENTER.setBorderLeft(HSSFCellStyle.BORDER_THIN);
		cs_Bold10_THIN_CENTER.setBorderRight(HSSFCellStyle.BORDER_THIN);

		cs_Bold10_THIN_CENTER.setAlignment(HSSFCellStyle.ALIGN_CENTER); 
		cs_Bold10_THIN_CENTER.setFont(font_Bold10);
		
		cs_Bold8_MEDIUM_LEFT = wb.createCellStyle();
		cs_Bold8_MEDIUM_LEFT.setBorderBottom(HSSFCellStyle.BORDER_MEDIUM);
		cs_Bold8_MEDIUM_LEFT.setBorderTop(HSSFCellStyle.BORDER_MEDIUM);
		cs_Bold8_MEDIUM_LEFT.setBorderLeft(HSSFCellStyle.BORDER_MEDIUM);
		cs_Bold8_MEDIUM_LEFT.setBorderRight(HSSFCellStyle.BORDER_MEDIUM);

		cs_Bold8_MEDIUM_LEFT.setAlignment(HSSFCellStyle.ALIGN_LEFT); 
		cs_Bold8_MEDIUM_LEFT.setFont(font_Bold8);
		
		cs_Bold8_MEDIUM_CENTER = wb.createCellStyle();
		cs_Bold8_MEDIUM_CENTER.setBorderBottom(HSSFCellStyle.BORDER_MEDIUM);
		cs_Bold8_MEDIUM_CENTER.setBorderTop(HSSFCellStyle.BORDER_MEDIUM);
		cs_Bold8_MEDIUM_CENTER.setBorderLeft(HSSFCellStyle.BORDER_MEDIUM);
		cs_Bold8_MEDIUM_CENTER.setBorderRight(HSSFCellStyle.BORDER_MEDIUM);

		cs_Bold8_MEDIUM_CENTER.setAlignment(HSSFCellStyle.ALIGN_CENTER); 
		cs_Bold8_MEDIUM_CENTER.setFont(font_Bold8);
		
		cs_Bold8_MEDIUM_RIGHT = wb.createCellStyle();
		cs_Bold8_MEDIUM_RIGHT.setBorderBottom(HSSFCellStyle.BORDER_MEDIUM);
		cs_Bold8_MEDIUM_RIGHT.setBorderTop(HSSFCellStyle.BORDER_MEDIUM);
		cs_Bold8_MEDIUM_RIGHT.setBorderLeft(HSSFCellStyle.BORDER_MEDIUM);
		cs_Bold8_MEDIUM_RIGHT.setBorderRight(HSSFCellStyle.BORDER_MEDIUM);

		cs_Bold8_MEDIUM_RIGHT.setAlignment(HSSFCellStyle.ALIGN_RIGHT); 
		cs_Bold8_MEDIUM_RIGHT.setFont(font_Bold8);
		
		cs_Bold10_MEDIUM_RIGHT = wb.createCellStyle();
		cs_Bold10_MEDIUM_RIGHT.setBorderBottom(HSSFCellStyle.BORDER_MEDIUM);
		cs_Bold10_MEDIUM_RIGHT.setBorderTop(HSSFCellStyle.BORDER_MEDIUM);
		cs_Bold10_MEDIUM_RIGHT.setBorderLeft(HSSFCellStyle.BORDER_MEDIUM);
		cs_Bold10_MEDIUM_RIGHT.setBorderRight(HSSFCellStyle.BORDER_MEDIUM);

		cs_Bold10_MEDIUM_RIGHT.setAlignment(HSSFCellStyle.ALIGN_RIGHT); 
		cs_Bold10_MEDIUM_RIGHT.setFont(font_Bold10);
		
		cs_Bold10_MEDIUM_LEFT = wb.createCellStyle();
		cs_Bold10_MEDIUM_LEFT.setBorderBottom(HSSFCellStyle.BORDER_MEDIUM);
		cs_Bold10_MEDIUM_LEFT.setBorderTop(HSSFCellStyle.BORDER_MEDIUM);
		cs_Bold10_MEDIUM_LEFT.setBorderLeft(HSSFCellStyle.BORDER_MEDIUM);
		cs_Bold10_MEDIUM_LEFT.setBorderRight(HSSFCellStyle.BORDER_MEDIUM);

		cs_Bold10_MEDIUM_LEFT.setAlignment(HSSFCellStyle.ALIGN_LEFT); 
		cs_Bold10_MEDIUM_LEFT.setFont(font_Bold10);
		
		cs_Normal8_NONE_LEFT = wb.createCellStyle();
		cs_Normal8_NONE_LEFT.setBorderBottom(HSSFCellStyle.BORDER_NONE);
		cs_Normal8_NONE_LEFT.setBorderTop(HSSFCellStyle.BORDER_NONE);
		cs_Normal8_NONE_LEFT.setBorderLeft(HSSFCellStyle.BORDER_NONE);
		cs_Normal8_NONE_LEFT.setBorderRight(HSSFCellStyle.BORDER_NONE);

		cs_Normal8_NONE_LEFT.setAlignment(HSSFCellStyle.ALIGN_LEFT); 
		cs_Normal8_NONE_LEFT.setFont(font_Normal8);
		
		cs_Normal8_MEDIUM_RIGHT = wb.createCellStyle();
		cs_Normal8_MEDIUM_RIGHT.setBorderBottom(HSSFCellStyle.BORDER_MEDIUM);
		cs_Normal8_MEDIUM_RIGHT.setBorderTop(HSSFCellStyle.BORDER_MEDIUM);
		cs_Normal8_MEDIUM_RIGHT.setBorderLeft(HSSFCellStyle.BORDER_MEDIUM);
		cs_Normal8_MEDIUM_RIGHT.setBorderRight(HSSFCellStyle.BORDER_MEDIUM);

		cs_Normal8_MEDIUM_RIGHT.setAlignment(HSSFCellStyle.ALIGN_RIGHT); 
		cs_Normal8_MEDIUM_RIGHT.setFont(font_Normal8);
		
		cs_Normal8_MEDIUM_LEFT = wb.createCellStyle();
		cs_Normal8_MEDIUM_LEFT.setBorderBottom(HSSFCellStyle.BORDER_MEDIUM);
		cs_Normal8_MEDIUM_LEFT.setBorderTop(HSSFCellStyle.BORDER_MEDIUM);
		cs_Normal8_MEDIUM_LEFT.setBorderLeft(HSSFCellStyle.BORDER_MEDIUM);
		cs_Normal8_MEDIUM_LEFT.setBorderRight(HSSFCellStyle.BORDER_MEDIUM);

		cs_Normal8_MEDIUM_LEFT.setAlignment(HSSFCellStyle.ALIGN_LEFT); 
		cs_Normal8_MEDIUM_LEFT.setFont(font_Normal8);
		
	}
	
	/**
	 * Writes two bordered header rows across columns 1 to 7. The first row puts "Fecha" in column
	 * 7. The second row puts the title in column 2 and today's date in column 7.
	 */
	public void crearCabecera() {
		log("Inicio crearCabecera()");
		newLine();

		// Agrega las columnas 1 a 7
		for (int ind=1; ind < 8; ind++) {
		    HSSFCell cellTemp = row.createCell(ind);
		    cellTemp.setCellType(HSSFCell.CELL_TYPE_STRING);
		    cellTemp.setCellStyle(cs_Bold10_MEDIUM_CENTER);
		}
		
		// All seven cells get the bordered style first so the border covers the full width, but
		// only columns 1 and 7 receive text.
		HSSFCell cellTemp = row.getCell(1);
		cellTemp.setCellValue(new HSSFRichTextString(""));
		

		cellTemp = row.getCell(7);
		cellTemp.setCellValue(new HSSFRichTextString("Fecha"));
		
		newLine();
		
		for (int ind=1; ind < 8; ind++) {
		     HSSFCell cellTemp1 = row.createCell(ind);
		     cellTemp1.setCellType(HSSFCell.CELL_TYPE_STRING);
		     cellTemp1.setCellStyle(cs_Bold10_MEDIUM_CENTER);
		}
		
		// createCell on a column that already exists replaces that cell, so columns 1, 2 and 7 are
		// rebuilt with their values.
		HSSFCell cell = row.createCell(1);
		cell.setCellType(HSSFCell.CELL_TYPE_STRING);
		cell.setCellStyle(cs_Bold10_MEDIUM_CENTER);
		cell.setCellValue(new HSSFRichTextString(""));
		
		// Titulo del informe
		cell = row.createCell(2);
		cell.setCellType(HSSFCell.CELL_TYPE_STRING);
		cell.setCellStyle(cs_Bold10_MEDIUM_CENTER);
		cell.setCellValue(new HSSFRichTextString(msTitulo));
		
		// Fecha de hoy en columna 7
		cell = row.createCell(7);
		cell.setCellType(HSSFCell.CELL_TYPE_STRING);
		cell.setCellStyle(cs_Bold10_MEDIUM_CENTER);
		// The date is formatted dd/MM/yyyy, for example 05/03/2024.
		cell.setCellValue(new HSSFRichTextString(Utils.getFormattedDate("dd/MM/yyyy")));
		
		// The counter is set rather than incremented. On a fresh counter the header fills rows 1
		// and 2, and this leaves row 3 empty, so the next newLine writes row 4.
		contadorRow = 3;

		log("Fin crearCabecera()");
	}
	
	/**
	 * Writes each filter text in column 1 with no border, one filter per row. Texts over 120
	 * characters are split across several consecutive rows.
	 */
	public void crearFiltros(String[] datosFiltros) {
		log("Inicio crearFiltros()");
		// Leaves an empty row between the previous block and the first filter.
		newLine();
		for (int indice=0; indice < datosFiltros.length; indice++) {
			String dat = (String) datosFiltros[indice];
			// Null entries write nothing and take no row.
			if (dat!= null) {
				// Los textos largos se reparten en varias filas
				int maxLength = 120;
				if (dat.length() > maxLength) {
					String[] sss = splitString(dat, maxLength);
				
					newLine();
					HSSFCell cell = row.createCell(1);
					cell.setCellType(HSSFCell.CELL_TYPE_STRING);
					cell.setCellStyle(cs_Normal8_NONE_LEFT);
					cell.setCellValue(new HSSFRichTextString(sss[0]));
					for (int i=1; i < sss.length;i++) {
						newLine();
						cell = row.createCell(1);
						cell.setCellType(HSSFCell.CELL_TYPE_STRING);
						cell.setCellStyle(cs_Normal8_NONE_LEFT);
						cell.setCellValue(new HSSFRichTextString(sss[i]));
					}
				} else {
					newLine();
					HSSFCell cell = row.createCell(1);
					cell.setCellType(HSSFCell.CELL_TYPE_STRING);
					cell.setCellStyle(cs_Normal8_NONE_LEFT);
					cell.setCellValue(new HSSFRichTextString(dat));
				}
			} 
		}
		// Leaves one blank row after the last filter.
		contadorRow++;
		log("Fin crearFiltros()");
	}
	
	/**
	 * Splits s into about length/maxLength + 1 pieces, breaking after the last comma in each
	 * window, or else after the last space, or else exactly at maxLength. For 250 characters and
	 * maxLength 120 there are 3 slots: window [0,120) with its last comma at 99 gives piece
	 * [0,100), then window [100,220) gives the next piece, and so on. Each piece keeps its
	 * trailing separator.
	 */
	private String[] splitString(String s, int maxLength) {
		log("Inicio splitString");
		char sp1 = ',';
		char sp2 = ' ';
		
		// The slot count is fixed up front. Any text still left after the last slot is appended to
		// that slot below.
		int m =(s.length()/maxLength) +1;
		String[] sss = new String[m];
		int ini = 0, fin = ini;
		for (int i = 0; i < m; i++) {
			ini = fin;
			fin += maxLength;
			if (fin > s.length())
				fin = s.length();
			
			// Corta tras la ultima coma o, si no hay, tras el ultimo espacio
			String st = s.substring(ini,fin);
			// Checking for a comma before a space means a window holding both always breaks at the
			// comma, even when a space comes later.
			if (st.indexOf(sp1) != -1) {
				fin = ini+st.lastIndexOf(sp1)+1;
			} else if (st.indexOf(sp2) != -1) {
				fin = ini+st.lastIndexOf(sp2)+1;
			}
			st = s.substring(ini,fin);
			
			// Fragments under 3 characters that end in a separator are merged into the previous
			// piece. i is then decremented so the slot is filled again from the next window.
			if (st.length() < 3 && (st.endsWith(""+ sp1) || st.endsWith(""+ sp2)) && i > 0) {
				sss[i-1] += st;
				i--;
			} else {
				sss[i] = st;
			}
		}
		
		// When commas or spaces cut the windows short, the leftover tail goes into the last slot,
		// so that piece can exceed maxLength.
		if (fin < s.length()) {
			int i = m-1;
			sss[i] += s.substring(fin);
		}
		log("Inicio splitString");
		return sss;
		
	}

	/**
	 * A null text writes nothing and leaves the counter unchanged. Otherwise the text goes in
	 * column 1 of a new row, followed by one blank row.
	 */
	public void escribirTexto(String texto) {
		log("Inicio escribirTexto()");
		if (texto == null) {
			log("Fin escribirTexto() - el texto es NULL.");
			return;
		}

		newLine();
		HSSFCell cell = row.createCell(1);
		cell.setCellType(HSSFCell.CELL_TYPE_STRING);
		cell.setCellStyle(cs_Normal8_NONE_LEFT);
		cell.setCellValue(new HSSFRichTextString(texto));
		contadorRow++;
		log("Fin escribirTexto()");
	}
	
	/**
	 * Writes a header row: the table name at celdaInicio, followed by the column names. It then
	 * writes one row per map key, in sorted key order, with the key at celdaInicio and that key's
	 * values in the following columns. An empty map yields only the header row. No blank row
	 * follows the table.
	 */
	public void generarTablaDatos(Map datos, String nombreTabla, String[] nombresColumnas, 
			String separadorSublista, int posicionElementoMostrar, final int celdaInicio) {
		log("Inicio generarTablaDatos()");
		contadorCol = celdaInicio;
		
		newLine();
		
		//Fila de cabecera
		HSSFCell cell = row.createCell(contadorCol);
		cell.setCellType(HSSFCell.CELL_TYPE_STRING);
		cell.setCellStyle(cs_Bold10_MEDIUM_LEFT);
		cell.setCellValue(new HSSFRichTextString(nombreTabla));
		
		contadorCol++;
		for (int indice=0; indice < nombresColumnas.length; indice++) {
			cell = row.createCell(contadorCol);
			cell.setCellType(HSSFCell.CELL_TYPE_STRING);
			cell.setCellStyle(cs_Bold10_MEDIUM_CENTER);
			cell.setCellValue(new HSSFRichTextString(nombresColumnas[indice]));
			contadorCol++;
		}
		contadorCol++;
		// Datos
		Set lsetKeySet = datos.keySet();
        Vector     lvSet = new java.util.Vector(lsetKeySet);
        Object   larrObj[] = lvSet.toArray();
        
        // Arrays.sort uses natural ordering, so all keys must be mutually Comparable; mixed key
        // types throw ClassCastException.
        java.util.Arrays.sort (larrObj);
		for (int lin = 0; lin < larrObj.length; lin++) {
			// Each data row starts back at celdaInicio, so the key lines up under nombreTabla and
			// the values line up under the column names.
			contadorCol = celdaInicio;
			
			newLine();
			
			// clave de la fila
			Object oClave = larrObj[lin];
			String ls = oClave.toString();
			cell = row.createCell(contadorCol);
			cell.setCellType(HSSFCell.CELL_TYPE_STRING);
			cell.setCellStyle(cs_Normal8_MEDIUM_LEFT);
			cell.setCellValue(new HSSFRichTextString(ls));
			contadorCol++;
			Object loFila = datos.get(oClave);
			generarFila(loFila, separadorSublista, posicionElementoMostrar);
		}

		log("Fin generarTablaDatos()");
	}
	
	/**
	 * Write errors are logged and rethrown, so the caller does not record a file that was not saved.
	 */
	public void cerrar() throws IOException {
		// Must be called after init, because it writes wb as it stands, including every row added
		// so far.
		log("Inicio cerrar()");
		FileOutputStream fileOut = null;
		try {
			// FileOutputStream replaces any existing file at this path.
			fileOut = new FileOutputStream(msFicheroSalida);
			wb.write(fileOut);
			fileOut.flush();
		} catch (FileNotFoundException e) {
			log("Error - " + e.getMessage());
			throw e;
		} catch (IOException e) {
			log("Error - " + e.getMessage());
			throw e;
		} finally {
			// Errors on close are only logged, so a failed close does not hide an exception raised
			// by the write.
			if (fileOut != null) {
				try {
					fileOut.close();
				} catch (IOException e) {
					log("Error - " + e.getMessage());
				}
			}
		}
		log("Fin cerrar()");
	}

	public void setLogger(logj_lj_TrazadorTsm loLog) {
		this.mtLog=loLog;
	}
	
	/**
	 * Moves the counter without creating a row, so the next newLine skips one row.
	 */
	public void blankRow() {
		contadorRow++;
	}
	
	public void blankRow(int rows) {
		contadorRow+=rows;
	}
	
	/**
	 * Applies only to values written by later generarFila calls, not to cells already written.
	 */
	public void setStringAppendAvalor(String stringAppend) {
		msAppend=stringAppend;
	}
	
	
	/**
	 * Turns each element of a List into one text cell, moving one column right per element. An
	 * element can be a nested List or String[], from which the liNumeroElemento-th entry is taken.
	 * It can be a String, which is split on separador when one is given. It can be a number,
	 * Character or Boolean, which is written as text. A row that is not a List is logged and only
	 * its key is written.
	 */
	private void generarFila(Object loFilaDatos, String separador, int liNumeroElemento) {
		if (loFilaDatos instanceof List) {
			List llistDatos = (List) loFilaDatos;
			Iterator literIterator = llistDatos.iterator();
			while (literIterator.hasNext()){
			 Object loValor = literIterator.next();
		     String lsValor = null;
		     if (loValor instanceof List){
		    	// A negative index makes the method return at once, so cells already written in
		    	// this row stay and the rest of the row is left empty.
		    	if (liNumeroElemento < 0) {
					log("Se espera n\u00famero de elemento de la lista a mostrar.");
					return;
				}
		    	 
				List	 llistValor = (List)loValor;
				Object[] oarr       = llistValor.toArray();
				// An index beyond the list size throws ArrayIndexOutOfBoundsException.
				lsValor = oarr[liNumeroElemento].toString();
		     } else if (loValor instanceof String && (separador == null || separador.equals(""))) { 
		    	 lsValor = loValor.toString(); 
		     } else if(loValor instanceof String && separador != null && !separador.equals("")) {
		    		if (liNumeroElemento < 0) {
						log("Se espera n\u00famero de elemento del String array a mostrar.");
						return;
					}
		    	 // String.split treats separador as a regular expression. For example, "a;b;c"
		    	 // split on ";" with index 1 gives "b", and with msAppend " %" the cell shows "b
		    	 // %".
		    	 String[] lstrValor = loValor.toString().split(separador);
		    	 lsValor = lstrValor[liNumeroElemento];
		     } else if(loValor instanceof String []) {
		    		if (liNumeroElemento < 0) {
						log("Se espera n\u00famero de elemento del String array a mostrar.");
						return;
					}
		    	 String[] lstrValor = (String[]) loValor;
		    	 lsValor = lstrValor[liNumeroElemento];		    	 
		     } else if (loValor instanceof Double ||
		    		 loValor instanceof Integer ||
		    		 loValor instanceof Character ||
		    		 loValor instanceof Boolean ||
		    		 loValor instanceof Float ||
		    		 loValor instanceof Long ||
		    		 loValor instanceof Number ||
		    		 loValor instanceof Short) {
		    	 // Numbers are stored as text cells, not numeric cells.
		    	 lsValor = loValor + "";
		     } else { 
		    	 // Unknown types are still written through string concatenation, so a null element
		    	 // appears as the text "null".
		    	 log("Error - el objeto contenido en la fila no es del tipo esperado (List, String, String[]) o los datos son incoherentes.");
		    	 lsValor = loValor + "";
		     }
		     if (lsValor != null) {
		    	 // Blank values get no suffix, so an empty value does not show only the suffix.
		    	 if (!lsValor.trim().equals("")) { 
		    		 lsValor = lsValor + msAppend;
		    	 }
			     HSSFCell cell = row.createCell(contadorCol);
			     
				 cell.setCellType(HSSFCell.CELL_TYPE_STRING);
				 
				 cell.setCellStyle(cs_Normal8_MEDIUM_RIGHT);
				 cell.setCellValue(new HSSFRichTextString(lsValor));
		     }
		     // The column advances even when no cell is written, so later values keep their list
		     // positions.
		     contadorCol++;
			}
		} else {
			log("Error - el objeto fila no es de tipo List.");
		}
	}

	/**
	 * Creates the next row and makes it current. Every block method calls this before creating
	 * cells, because row otherwise points to the previous row.
	 */
	public void newLine() {
		contadorRow++;
		sheet.createRow(contadorRow);
		this.row = sheet.getRow(contadorRow);
	}
	
    /**
     * Widths are in 1/256 of a character width. The start column gets 10240 (40 characters).
     * Columns celdaInicio+1 to celdaInicio+cols-2 get 2560 (10 characters). Column
     * celdaInicio+cols gets 3840 (15 characters). With the call in init (14, 1) that is column 1,
     * columns 2 to 13, and column 15, while column 14 keeps the template's width.
     */
    private void crearAnchoCeldas(int cols, int celdaInicio) {
		sheet.setColumnWidth(celdaInicio,10 * 1024);
		
		for (int liIndice = celdaInicio + 1; liIndice < celdaInicio + cols - 1; liIndice++) {
			sheet.setColumnWidth(liIndice,2560);
		}
		sheet.setColumnWidth(celdaInicio + cols,3840);
	}

    /**
     * Only the two tracer subtypes checked below print anything. Each message is prefixed with " #
     * ".
     */
    private void log (String msg) {
        if(mtLog!=null) {
               if(mtLog instanceof logj_lj_TrazadorAppTsm) {
                     ((logj_lj_TrazadorAppTsm)mtLog).trazarMSJComentario(" # " + msg);
               } else if(mtLog instanceof logj_lj_TrazadorWasTsm) {
                     ((logj_lj_TrazadorWasTsm)mtLog).trazarMSJComentario(" # " + msg);
               }
        }
    }

	
}
