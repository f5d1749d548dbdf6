/*
 * Builds one shared database from a block of sample inserts plus a due report of a subtype with no
 * generator, and runs the report generator once before any test. Every test reads the same
 * connection. One test checks the report states and derived tables; the others open the zip
 * written for a report and look for a figure in its PDF text, its chart images or its XLS cells.
 * The tests depend only on that single run, not on each other.
 */
package com.fenmevik.informesplanif;

import static com.fenmevik.BaseDatosPrueba.columna;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenmevik.BaseDatosPrueba;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfNumber;
import com.lowagie.text.pdf.PdfObject;
import com.lowagie.text.pdf.PdfReader;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.time.Year;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipFile;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * One run of the driver on the sample rows of config/db/sample.sql (the block of GenInfPlanificadosProcess) plus a due report
 * of a subtype that has no generator; each report file written is opened and a sample figure sought.
 */
class GenInfPlanificadosProcessTest {

	/**
	 * This file is created empty before the run and stands for 8003's previous generation;
	 * incidenciasResumido expects the run to delete it.
	 */
	private static final String VIEJO = "target/test-informes/planif/viejo8003.pdf.zip";

	/**
	 * The connection is set once in lanzar and shared by every test.
	 */
	private static Connection mc;

	@BeforeAll
	static void lanzar() throws Exception {
		// Headless mode lets AWT drawing, such as the charts counted later, run without a display.
		System.setProperty("java.awt.headless", "true");
		String lsSample = Files.readString(Path.of("config/db/sample.sql"));
		// The text is cut at the block's marker line; if the marker is absent, indexOf returns -1
		// and substring throws.
		lsSample = lsSample.substring(lsSample.indexOf("-- GenInfPlanificadosProcess, BorrarInformesPlanif"));
		// The search for the next block's marker starts at 1; if no such marker is found, the rest
		// of the file is used.
		int liFin = lsSample.indexOf("\n-- Planned reports 4, ", 1);
		List<String> llSentencias = new ArrayList<>();
		// Only lines starting with INSERT are kept, each cut before its last ';'. A statement must
		// therefore sit on one line, and UPDATEs in the block are skipped.
		for (String lsLinea : (liFin < 0 ? lsSample : lsSample.substring(0, liFin)).split("\n"))
			if (lsLinea.startsWith("INSERT"))
				llSentencias.add(lsLinea.substring(0, lsLinea.lastIndexOf(';')));
		// Report 8010 is due, in state 0, with subtype 9, which has no generator; the status check
		// expects it to end in state 2.
		llSentencias.add("INSERT INTO TER_INF_SUBTIPOS (SUB_COD, SUB_DESC, SUB_INTERVALO) VALUES (9, 'Sin generador', 24)");
		llSentencias.add("INSERT INTO TER_INF_PLANIF (INF_COD, INF_SUBTIPO, INF_ESTADO, INF_GENERANDO, INF_FEC_ALTA) VALUES (8010, 9, 0, 'N', SYSDATE)");
		// 8003, planned again, still names the file of its previous generation
		llSentencias.add("UPDATE TER_INF_PLANIF SET INF_RUTA = '" + VIEJO + "' WHERE INF_COD = 8003");
		mc = BaseDatosPrueba.crear("GenInfPlanificados", llSentencias.toArray(new String[0]));
		new File("target/test-informes/planif").mkdirs();
		// An empty file at the old path makes its deletion observable.
		Files.writeString(Path.of(VIEJO), "");
		// The output directory property is given with a trailing slash and overrides the
		// configured one, so every report lands under target.
		GenInfPlanificadosProcess.main(new String[] { BaseDatosPrueba.propiedades("processes.properties", "GenInfPlanificados",
				"SPICA_MAUI_URL", BaseDatosPrueba.url("GenInfPlanificados"),
				"documents.informes.planif.pdf.mto", "target/test-informes/planif/") });
	}

	@Test
	void generaLosDebidosFijaSusEstadosYBorraLosCaducados() throws Exception {
		// 8008 is absent from the list, so it was deleted; 8007 stays at 0 and 8010 ends at 2.
		assertEquals(List.of("8001=1", "8002=1", "8003=1", "8004=1", "8005=1", "8006=1", "8007=0", "8009=1", "8010=2", "8011=1", "8012=1", "8013=1", "8014=1"),
				columna(mc, "SELECT INF_COD || '=' || INF_ESTADO FROM TER_INF_PLANIF ORDER BY INF_COD"));
		// The deleted report 8008 keeps no organization rows.
		assertEquals(List.of("0"), columna(mc, "SELECT COUNT(*) FROM TER_INF_PLANIF_ORG WHERE INF_COD = 8008"));
		assertEquals(List.of("0"), columna(mc, "SELECT COUNT(*) FROM TER_INF_PLANIF_HIS_FICHEROS"));
		// the element count and the annual recount ran first: the faulty elements per model of this month, this year's accessories
		assertEquals(List.of("5 4"), columna(mc, "SELECT (SELECT COUNT(*) FROM TER_CANTIDADES_ELEM_AV) || ' ' "
				+ "|| (SELECT COUNT(*) FROM TER_DATOS_INF_RESUMEN_ANUAL WHERE TIPO_ELEMENTO = 'A')"));
	}

	@Test
	void tasaResumido() throws Exception {
		// Adjacent text runs are joined with '|' by textoPdf, so the space in "4 " is part of the
		// shown text.
		assertTrue(textoPdf(8001).contains("GUARDIA CIVIL|4 |8.0 %|"));
	}

	@Test
	void tasaDetallado() throws Exception {
		assertTrue(textoPdf(8002).contains("|7.5 %|"));
	}

	@Test
	void incidenciasResumido() throws Exception {
		assertTrue(textoPdf(8003).contains("|Bateria|3|75.0 %|"));
		// Generating 8003 again removed the file named by its old INF_RUTA.
		assertFalse(new File(VIEJO).exists());
	}

	@Test
	void incidenciasDetallado() throws Exception {
		assertTrue(textoPdf(8004).contains("|Comandancia de Madrid|Bateria|2|Pantalla|1|TOTAL|3|"));
	}

	@Test
	void graficosTasasUnoPorDependencia() throws Exception {
		// Every object in the cross-reference table is scanned; object 0 is skipped because the
		// PDF format reserves it as free. Images 350 wide are counted, and 2 are expected.
		PdfReader lr = new PdfReader(leer(ruta(8005, "INF_RUTA")));
		int liGraficos = 0;
		for (int i = 1; i < lr.getXrefSize(); i++) {
			PdfObject lo = lr.getPdfObject(i);
			if (lo instanceof PdfDictionary && PdfName.IMAGE.equals(((PdfDictionary) lo).get(PdfName.SUBTYPE))
					&& ((PdfNumber) ((PdfDictionary) lo).get(PdfName.WIDTH)).intValue() == 350)
				liGraficos++;
		}
		assertEquals(2, liGraficos);
	}

	@Test
	void resumenAnualPdfYXls() throws Exception {
		// The year is two years back from now, so this expectation moves with the clock.
		assertTrue(textoPdf(8006).contains("|" + Year.now().minusYears(2) + "|6|4|10|"));
		StringBuilder lsb = new StringBuilder("|");
		// The XLS comes from INF_RUTA_XLS. The cells of every sheet and row are joined with '|'
		// through Cell.toString, and the joined text is searched for 15.38.
		HSSFWorkbook lw = new HSSFWorkbook(new ByteArrayInputStream(leer(ruta(8006, "INF_RUTA_XLS"))));
		for (int h = 0; h < lw.getNumberOfSheets(); h++)
			for (Row lf : lw.getSheetAt(h))
				for (Cell lcel : lf)
					lsb.append(lcel.toString()).append('|');
		assertTrue(lsb.toString().contains("|15.38 |"));
	}

	@Test
	void accesoriosDeLosSubtipos0a3() throws Exception {
		assertTrue(textoPdf(8011).contains("| GUARDIA CIVIL|6 |3.0 %|"));
		// \d accepts exactly one digit in that column.
		assertTrue(textoPdf(8012).matches(".*\\|Bateria BAT8100\\|GUARDIA CIVIL\\|3\\|\\d\\|3.0 %\\|.*"));
		assertTrue(textoPdf(8013).matches(".*\\|Bateria\\|4\\|80.0 %\\|2.7 %\\|.*\\|OTROS\\|.*\\|TOTAL\\|2\\|100.0 %\\|4.0 %\\|.*"));
		assertTrue(textoPdf(8014).contains("|Comandancia de Madrid|Bateria|1|Pantalla|1|TOTAL|2|"));
		// Report 8014 must show the OTROS row with its fault totals and must not mention CLP8102.
		assertTrue(textoPdf(8014).matches(".*\\|OTROS\\|\\w+\\|AVERIA\\|GUARDIA CIVIL\\|Comandancia de Madrid\\|Bateria\\|1\\|Pantalla\\|1\\|TOTAL\\|2\\|.*")
				&& !textoPdf(8014).contains("CLP8102"));
	}

	private static String ruta(int piCodigo, String psColumna) throws Exception {
		// The first value of the column is returned; if the report has no row, get(0) throws.
		return columna(mc, "SELECT " + psColumna + " FROM TER_INF_PLANIF WHERE INF_COD = " + piCodigo).get(0);
	}

	/** The one file inside the report's zip. */
	private static byte[] leer(String psZip) throws Exception {
		// Only the first zip entry is read; an empty zip makes nextElement throw
		// NoSuchElementException.
		try (ZipFile lz = new ZipFile(psZip); InputStream lis = lz.getInputStream(lz.entries().nextElement())) {
			return lis.readAllBytes();
		}
	}

	/** The texts the PDF's pages show, in order, each followed by '|'. */
	private static String textoPdf(int piCodigo) throws Exception {
		PdfReader lr = new PdfReader(leer(ruta(piCodigo, "INF_RUTA")));
		StringBuilder lsb = new StringBuilder("|");
		// PdfReader numbers pages from 1, so the loop runs to getNumberOfPages inclusive.
		for (int i = 1; i <= lr.getNumberOfPages(); i++) {
			// Only literal strings shown with Tj are caught. Strings containing ')' and text shown
			// with TJ arrays or as hex are missed. ISO-8859-1 maps each byte to one char, so no
			// content byte is lost in decoding.
			Matcher lm = Pattern.compile("\\(([^)]*)\\)\\s*Tj").matcher(new String(lr.getPageContent(i), "ISO-8859-1"));
			while (lm.find())
				lsb.append(lm.group(1)).append('|');
		}
		return lsb.toString();
	}
}
