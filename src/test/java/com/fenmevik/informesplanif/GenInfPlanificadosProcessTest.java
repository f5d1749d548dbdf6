package com.fenmevik.informesplanif;

import static com.fenmevik.BaseDatosPrueba.columna;
import static org.junit.jupiter.api.Assertions.assertEquals;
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
 * One run of the driver on the sample rows of config/db/sample.sql (issue 8 block) plus a due report
 * of a subtype that has no generator; each report file written is opened and a sample figure sought.
 */
class GenInfPlanificadosProcessTest {

	private static Connection mc;

	@BeforeAll
	static void lanzar() throws Exception {
		System.setProperty("java.awt.headless", "true");
		String lsSample = Files.readString(Path.of("config/db/sample.sql"));
		lsSample = lsSample.substring(lsSample.indexOf("-- Issue 8:"));
		int liFin = lsSample.indexOf("\n-- Issue ", 1);
		List<String> llSentencias = new ArrayList<>();
		for (String lsLinea : (liFin < 0 ? lsSample : lsSample.substring(0, liFin)).split("\n"))
			if (lsLinea.startsWith("INSERT"))
				llSentencias.add(lsLinea.substring(0, lsLinea.lastIndexOf(';')));
		llSentencias.add("INSERT INTO TER_INF_SUBTIPOS (SUB_COD, SUB_DESC, SUB_INTERVALO) VALUES (9, 'Sin generador', 24)");
		llSentencias.add("INSERT INTO TER_INF_PLANIF (INF_COD, INF_SUBTIPO, INF_ESTADO, INF_GENERANDO, INF_FEC_ALTA) VALUES (8010, 9, 0, 'N', SYSDATE)");
		mc = BaseDatosPrueba.crear("GenInfPlanificados", llSentencias.toArray(new String[0]));
		new File("target/test-informes/planif").mkdirs();
		GenInfPlanificadosProcess.main(new String[] { BaseDatosPrueba.propiedades("processes.properties", "GenInfPlanificados",
				"SPICA_MAUI_URL", BaseDatosPrueba.url("GenInfPlanificados"),
				"documents.informes.planif.pdf.mto", "target/test-informes/planif/") });
	}

	@Test
	void generaLosDebidosFijaSusEstadosYBorraLosCaducados() throws Exception {
		assertEquals(List.of("8001=1", "8002=1", "8003=1", "8004=1", "8005=1", "8006=1", "8007=0", "8009=1", "8010=2"),
				columna(mc, "SELECT INF_COD || '=' || INF_ESTADO FROM TER_INF_PLANIF ORDER BY INF_COD"));
		assertEquals(List.of("0"), columna(mc, "SELECT COUNT(*) FROM TER_INF_PLANIF_ORG WHERE INF_COD = 8008"));
		assertEquals(List.of("0"), columna(mc, "SELECT COUNT(*) FROM TER_INF_PLANIF_HIS_FICHEROS"));
	}

	@Test
	void tasaResumido() throws Exception {
		assertTrue(textoPdf(8001).contains("GUARDIA CIVIL|4 |8.0 %|"));
	}

	@Test
	void tasaDetallado() throws Exception {
		assertTrue(textoPdf(8002).contains("|7.5 %|"));
	}

	@Test
	void incidenciasResumido() throws Exception {
		assertTrue(textoPdf(8003).contains("|Bateria|3|75.0 %|"));
	}

	@Test
	void incidenciasDetallado() throws Exception {
		assertTrue(textoPdf(8004).contains("|Comandancia de Madrid|Bateria|2|Pantalla|1|TOTAL|3|"));
	}

	@Test
	void graficosTasasUnoPorDependencia() throws Exception {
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
		assertTrue(textoPdf(8006).contains("|" + Year.now().minusYears(2) + "|6|4|10|"));
		StringBuilder lsb = new StringBuilder("|");
		HSSFWorkbook lw = new HSSFWorkbook(new ByteArrayInputStream(leer(ruta(8006, "INF_RUTA_XLS"))));
		for (int h = 0; h < lw.getNumberOfSheets(); h++)
			for (Row lf : lw.getSheetAt(h))
				for (Cell lcel : lf)
					lsb.append(lcel.toString()).append('|');
		assertTrue(lsb.toString().contains("|15.38 |"));
	}

	private static String ruta(int piCodigo, String psColumna) throws Exception {
		return columna(mc, "SELECT " + psColumna + " FROM TER_INF_PLANIF WHERE INF_COD = " + piCodigo).get(0);
	}

	/** The one file inside the report's zip. */
	private static byte[] leer(String psZip) throws Exception {
		try (ZipFile lz = new ZipFile(psZip); InputStream lis = lz.getInputStream(lz.entries().nextElement())) {
			return lis.readAllBytes();
		}
	}

	/** The texts the PDF's pages show, in order, each followed by '|'. */
	private static String textoPdf(int piCodigo) throws Exception {
		PdfReader lr = new PdfReader(leer(ruta(piCodigo, "INF_RUTA")));
		StringBuilder lsb = new StringBuilder("|");
		for (int i = 1; i <= lr.getNumberOfPages(); i++) {
			Matcher lm = Pattern.compile("\\(([^)]*)\\)\\s*Tj").matcher(new String(lr.getPageContent(i), "ISO-8859-1"));
			while (lm.find())
				lsb.append(lm.group(1)).append('|');
		}
		return lsb.toString();
	}
}
