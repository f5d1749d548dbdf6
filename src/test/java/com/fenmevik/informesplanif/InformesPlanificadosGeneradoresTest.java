/*
 * Drives each planned-report generator against a small database built for each test. crear puts
 * the shared BASE rows ahead of the test's own rows, propiedades points the generator's output key
 * at SALIDA, and inicializarInforme must return true. The checks then read the path the generator
 * recorded in TER_INF_PLANIF, TER_INF_ENTREGA or TER_INF_PLANIF_HIS_FICHEROS and open that file.
 * ruta requires that the file exists, hojaXls and textoZip read the first zip entry, and textoPdf
 * joins the raw page contents, where printed figures appear in parentheses. The terminals test
 * calls a main method instead and reads a text file and a date file.
 */
package com.fenmevik.informesplanif;

import static com.fenmevik.BaseDatosPrueba.columna;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenmevik.BaseDatosPrueba;
import com.fenmevik.informesplanif.InfTotTasasInc.GenInfTotTasasInc;
import com.fenmevik.informesplanif.helper.XlsHelper;
import com.lowagie.text.pdf.PdfReader;

import es.tsm.logj.lj.conf.logj_lj_Configuracion;
import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.zip.ZipInputStream;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.Test;

/**
 * The planned-report generators of subtypes 4-7, 15, 17-19, built as GenInfPlanificadosProcess builds them, and
 * the file of terminals created or modified; each file written is opened and a sample figure sought.
 */
class InformesPlanificadosGeneradoresTest {

	/**
	 * Output folder for every generator in these tests. crear creates it, and propiedades passes
	 * it as the value of each generator's output-path key.
	 */
	private static final String SALIDA = "target/test-informes/";

	/**
	 * Rows put ahead of every test's own rows: organisation 9001, its department 9101, province
	 * '46' and model TPH9000. The test rows refer to these codes.
	 */
	private static final String[] BASE = {
		"INSERT INTO ORG_ORGANIZACIONES (ORG_COD, ORG_DES) VALUES (9001, 'POLICIA LOCAL')",
		"INSERT INTO ORG_DEPENDENCIAS (COD_DEPENDENCIA, ORG_COD, DESC_DEPENDENCIA) VALUES (9101, 9001, 'Jefatura de Valencia')",
		"INSERT INTO GEN_PROVINCIAS (PROV_COD, PROV_DES) VALUES ('46', 'VALENCIA')",
		"INSERT INTO TER_MODELO (COD_FAB, MOD_TIPO, MOD_DESC) VALUES ('TPH9000', 'T', 'TERMINAL PORTATIL TPH9000')" };

	@Test
	void tiemposDeReparacionCuentanLosDiasDeAniosBisiestos() throws Exception {
		// Sent 10/03/2023, delivered 12/03/2024 (29/02/2024 in between), no days stood still: 368 days;
		// after request 0 (10 days, 6 stood still: 4); mean 186 days, 4464 hours
		Connection lc = crear("tiempos",
				"INSERT INTO TER_SOL_REPARACION (SOL_COD, ORG_COD, COD_DEPENDENCIA, COD_PROV, SOL_FEC_ENVIO, SOL_FEC_ENTREGA, SOL_JORNADAS) VALUES (0, 9001, 9101, '46', TIMESTAMP '2024-03-04 09:00:00', TIMESTAMP '2024-03-14 09:00:00', 6)",
				"INSERT INTO TER_SOL_REPARACION (SOL_COD, ORG_COD, COD_DEPENDENCIA, COD_PROV, SOL_FEC_ENVIO, SOL_FEC_ENTREGA, SOL_JORNADAS) VALUES (1, 9001, 9101, '46', TIMESTAMP '2023-03-10 09:00:00', TIMESTAMP '2024-03-12 09:00:00', NULL)",
				"INSERT INTO TER_SOL_REPARACION_ELE (SOL_COD, COD_FAB) SELECT X, 'TPH9000' FROM SYSTEM_RANGE(0, 1) R(X)",
				"INSERT INTO TER_INF_PLANIF (INF_COD, INF_SUBTIPO, INF_ESTADO, INF_ENTIDAD) VALUES (11, 4, 0, 'TME')",
				"INSERT INTO TER_INF_PLANIF (INF_COD, INF_SUBTIPO, INF_ESTADO, INF_ENTIDAD) VALUES (12, 5, 0, 'OTR')");
		// The same properties string serves both subtypes. Only the Hashtable below differs
		// between the two runs.
		String lsProps = propiedades("tiempos", "documents.informes.planif.pdf.tiempos", SALIDA);
		// One generator is built per subtype. Each gets its report code in DATOS, the subtype in
		// TIPO and the month in FECINFORME as MM/yyyy.
		for (String lsSubtipo : new String[] { "4", "5" }) {
			Hashtable<String, String> lh = new Hashtable<>();
			// Subtype 4 is report row 11 (entity TME) and subtype 5 is row 12 (entity OTR),
			// matching the TER_INF_PLANIF inserts above.
			lh.put("DATOS", lsSubtipo.equals("4") ? "11" : "12");
			lh.put("TIPO", lsSubtipo);
			lh.put("FECINFORME", "03/2024");
			assertTrue(new GeneradorInformeTiempos(lsProps, lh, log()).inicializarInforme());
		}
		// The generator writes the PDF path back into INF_RUTA of its own report row. 368 is 366
		// days from 10/03/2023 to 10/03/2024 (the span holds 29/02/2024), plus 2 more days.
		assertTrue(textoPdf(ruta(lc, "SELECT INF_RUTA FROM TER_INF_PLANIF WHERE INF_COD = 11")).contains("(368)"));
		// 4464 is (368 + 4) / 2 = 186 days, times 24 hours.
		assertTrue(textoPdf(ruta(lc, "SELECT INF_RUTA FROM TER_INF_PLANIF WHERE INF_COD = 12")).contains("(4464)"));
	}

	@Test
	void albaranCompletoYMarcaDeOtroTipoSinDeshacerElAnterior() throws Exception {
		// 21: complete delivery note (subtype 6) of ALB1; 29: a report of another type, whose delivery
		// note ALB2 only gets its generation date, after 21's row has been written
		Connection lc = crear("entrega",
				"INSERT INTO TER_TERMINAL (TER_NUM_SER, ORG_COD, TER_NUM_ALB, TER_DESC_TER, TER_PRO_ENT, TER_STOCK) VALUES ('S1', 9001, 'ALB1', 'TERMINAL PORTATIL TPH9000', '46', 'N')",
				"INSERT INTO TER_ACCESORIOS (ACC_COD_ACC, ORG_COD, ACC_NUM_ALB, ACC_CANTIDAD, ACC_DES_ACC, ACC_PRO_ENT, ACC_STOCK) VALUES (1, 9001, 'ALB1', 7, 'BATERIA TPH9000', '46', 'N')",
				"INSERT INTO TER_HIS_GEN_INF (NUM_ALB, ORG_COD, COD_DEPENDENCIA) VALUES ('ALB2', 9001, 9101)",
				"INSERT INTO TER_INF_PLANIF (INF_COD, INF_SUBTIPO, INF_ESTADO, INF_NUM_ALB) VALUES (21, 6, 0, 'ALB1')",
				"INSERT INTO TER_INF_PLANIF (INF_COD, INF_SUBTIPO, INF_ESTADO, INF_NUM_ALB) VALUES (29, 9, 0, 'ALB2')",
				"INSERT INTO TER_INF_PLANIF_DEPEN (INF_COD, ORG_COD, COD_DEPENDENCIA) VALUES (21, 9001, 9101)",
				"INSERT INTO TER_INF_PLANIF_DEPEN (INF_COD, ORG_COD, COD_DEPENDENCIA) VALUES (29, 9001, 9101)");
		// Both report codes share one properties string and one generator instance.
		String lsProps = propiedades("entrega", "documents.informes.planif.pdf.entrega", SALIDA);

		// The generator takes a comma-separated list of report codes. Here 21 and 29 are handled
		// in one run.
		assertTrue(new GeneradorInformeEntrega("21,29", lsProps, log()).inicializarInforme());

		// TER_INF_ENTREGA keeps only the file name. The file on disk under SALIDA carries the OTR_
		// prefix checked next.
		assertEquals("INF_TER_LOGALB1.pdf", columna(lc, "SELECT INE_RUTA_PDF FROM TER_INF_ENTREGA WHERE INE_TIPO = 0").get(0));
		// 7 is the ACC_CANTIDAD of the single ALB1 accessory.
		assertTrue(textoPdf(SALIDA + "OTR_INF_TER_LOGALB1.pdf").contains("(7)"));
		// Only the ALB2 history row exists, so one dated row shows report 29 set FEC_GEN after 21
		// was written.
		assertEquals(1, columna(lc, "SELECT FEC_GEN FROM TER_HIS_GEN_INF WHERE FEC_GEN IS NOT NULL").size());
	}

	@Test
	void albaranDe41ArticulosSinPaginaDeResumenVacia() throws Exception {
		// 41 summary rows: 18 on the first summary page, 21 on the next, the last 2 on the third
		crear("entrega41",
				"INSERT INTO TER_ACCESORIOS (ACC_COD_ACC, ORG_COD, ACC_NUM_ALB, ACC_CANTIDAD, ACC_DES_ACC, ACC_PRO_ENT, ACC_STOCK) SELECT X, 9001, 'ALB41', 1, 'ART' || LPAD(X, 2, '0'), '46', 'N' FROM SYSTEM_RANGE(1, 41) R(X)",
				"INSERT INTO TER_INF_PLANIF (INF_COD, INF_SUBTIPO, INF_ESTADO, INF_NUM_ALB) VALUES (41, 6, 0, 'ALB41')",
				"INSERT INTO TER_INF_PLANIF_DEPEN (INF_COD, ORG_COD, COD_DEPENDENCIA) VALUES (41, 9001, 9101)");

		// The properties string is built inline because no database query is needed afterwards.
		assertTrue(new GeneradorInformeEntrega("41", propiedades("entrega41", "documents.informes.planif.pdf.entrega", SALIDA), log()).inicializarInforme());

		// Only the last page is read. If the third summary page were followed by an empty one,
		// ART41 would not be there.
		PdfReader lr = new PdfReader(SALIDA + "OTR_INF_TER_LOGALB41.pdf");
		// ART41 is the 41st row, the last of the 18 + 21 + 2 split.
		assertTrue(new String(lr.getPageContent(lr.getNumberOfPages()), "ISO-8859-1").contains("(ART41)"));
	}

	@Test
	void provinciasEnPdfXlsYDoc() throws Exception {
		// Valencia, March 2024: requests of 9 and 10 days, one of 18 in February
		Connection lc = crear("provincias",
				"INSERT INTO TER_SOL_REPARACION (SOL_COD, ORG_COD, COD_PROV, SOL_ESTADO, SOL_FEC_ENVIO, SOL_FEC_ENTREGA) VALUES (1, 9001, '46', '1', DATE '2024-02-26', DATE '2024-03-06')",
				"INSERT INTO TER_SOL_REPARACION (SOL_COD, ORG_COD, COD_PROV, SOL_ESTADO, SOL_FEC_ENVIO, SOL_FEC_ENTREGA) VALUES (2, 9001, '46', '1', DATE '2024-03-11', DATE '2024-03-21')",
				"INSERT INTO TER_SOL_REPARACION (SOL_COD, ORG_COD, COD_PROV, SOL_ESTADO, SOL_FEC_ENVIO, SOL_FEC_ENTREGA) VALUES (3, 9001, '46', '1', DATE '2024-01-15', DATE '2024-02-02')",
				"INSERT INTO TER_INF_PLANIF (INF_COD, INF_SUBTIPO, INF_ESTADO, INF_FEC_INFORME, INF_ENTIDAD) VALUES (15, 15, 0, DATE '2024-03-01', 'OTR')",
				"INSERT INTO TER_INF_PLANIF_ORG (INF_COD, ORG_COD) VALUES (15, 9001)",
				"INSERT INTO TER_INF_PLANIF_PROVS (INF_COD, COD_PROV) VALUES (15, '46')",
				"INSERT INTO TER_INF_PLANIF_HIS (HIS_COD, INF_COD) VALUES (150, 15)");
		// Subtype 15 has history row 150, so its files are recorded under HIS_COD 150.
		String lsProps = propiedades("provincias", "terminales.reparacion.solicitudes.tiempos.ruta", SALIDA);

		assertTrue(new GeneradorInformeProvincias("15", lsProps, log()).inicializarInforme());

		// One file per format is recorded against history row 150. ORDER BY 1 sorts the formats
		// alphabetically.
		assertEquals(List.of("doc", "pdf", "xls"), columna(lc, "SELECT FIC_FORMATO FROM TER_INF_PLANIF_HIS_FICHEROS WHERE HIS_COD = 150 ORDER BY 1"));
		// Row index 17 is the first data row of the template sheet (zero-based, so the 18th row).
		HSSFSheet lh = hojaXls(ruta(lc, "SELECT FIC_RUTA FROM TER_INF_PLANIF_HIS_FICHEROS WHERE FIC_FORMATO = 'xls'"));
		assertEquals("VALENCIA", lh.getRow(17).getCell(1).getStringCellValue());
		// 9.5 is the mean of the two March deliveries, (9 + 10) / 2.
		assertEquals(9.5, lh.getRow(17).getCell(2).getNumericCellValue());
		// 12.3 is what (9 + 10 + 18) / 3 = 12.33 gives to one decimal, with the
		// January-to-February request counted too.
		assertEquals(12.3, lh.getRow(17).getCell(3).getNumericCellValue());
	}

	@Test
	void tasasDeAveriasEnXlsPdfYDoc() throws Exception {
		// 40 TPH9000 in service each month; one sent to repair in February 2024 (2.5 %), one in
		// November 2023 (comparison mean 2.5 / 3 = 0.83 %)
		// The DOC declares iso-8859-1: the accented organisation keeps its letter; every table row is closed once
		Connection lc = crear("tasasaverias",
				"UPDATE ORG_ORGANIZACIONES SET ORG_DES = 'POLIC\u00cdA LOCAL' WHERE ORG_COD = 9001",
				"INSERT INTO TER_CANTIDADES_ELE_CTA (COD_FAB, ORG_COD, COD_DEPENDENCIA, ANIO, MES, NUM_ELEM) SELECT 'TPH9000', 9001, 9101, CASE WHEN X < 3 THEN 2023 ELSE 2024 END, CASE WHEN X < 3 THEN 10 + X ELSE X - 2 END, 40 FROM SYSTEM_RANGE(0, 4) R(X)",
				"INSERT INTO TER_SOL_REPARACION (SOL_COD, ORG_COD, COD_DEPENDENCIA, SOL_FEC_ENVIO) VALUES (1, 9001, 9101, DATE '2024-02-10')",
				"INSERT INTO TER_SOL_REPARACION (SOL_COD, ORG_COD, COD_DEPENDENCIA, SOL_FEC_ENVIO) VALUES (2, 9001, 9101, DATE '2023-11-10')",
				"INSERT INTO TER_SOL_REPARACION_ELE (SOL_COD, COD_FAB) SELECT X, 'TPH9000' FROM SYSTEM_RANGE(1, 2) R(X)",
				// 18 is 17 naming no department: by organisation only
				"INSERT INTO TER_INF_PLANIF (INF_COD, INF_SUBTIPO, INF_ESTADO, INF_ENTIDAD) SELECT X, 17, 0, 'TME' FROM (VALUES 17, 18) V(X)",
				"INSERT INTO TER_INF_PLANIF_ORG (INF_COD, ORG_COD) SELECT X, 9001 FROM (VALUES 17, 18) V(X)",
				"INSERT INTO TER_INF_PLANIF_DEPEN (INF_COD, ORG_COD, COD_DEPENDENCIA) VALUES (17, 9001, 9101)",
				"INSERT INTO TER_INF_PLANIF_TERM (INF_COD, COD_FAB) SELECT X, 'TPH9000' FROM (VALUES 17, 18) V(X)",
				"INSERT INTO TER_INF_PLANIF_INTER_DEF (INF_COD, FEC_DESDE, FEC_HASTA) SELECT X, DATE '2024-01-01', DATE '2024-02-01' FROM (VALUES 17, 18) V(X)",
				"INSERT INTO TER_INF_PLANIF_INTER_COM (INF_COD, FEC_DESDE, FEC_HASTA) SELECT X, DATE '2023-10-01', DATE '2023-12-01' FROM (VALUES 17, 18) V(X)",
				"INSERT INTO TER_INF_PLANIF_HIS (HIS_COD, INF_COD) SELECT X * 10, X FROM (VALUES 17, 18) V(X)");
		// Both reports, 17 and 18, share this properties string. Their history rows are 170 and
		// 180 (X * 10).
		String lsProps = propiedades("tasasaverias", "terminales.reparacion.infdpe.tasas.averias", SALIDA);

		assertTrue(new GeneradorInformeTasasAverias("17,18", lsProps, log()).inicializarInforme());

		// Report 18 has no department row, so it counts by organisation only. The one February
		// repair out of 40 gives 1 / 40 = 2.5%.
		assertEquals("2.5%", hojaXls(ruta(lc, "SELECT FIC_RUTA FROM TER_INF_PLANIF_HIS_FICHEROS WHERE HIS_COD = 180 AND FIC_FORMATO = 'xls'")).getRow(17).getCell(3).getStringCellValue());
		HSSFSheet lh = hojaXls(ruta(lc, "SELECT FIC_RUTA FROM TER_INF_PLANIF_HIS_FICHEROS WHERE HIS_COD = 170 AND FIC_FORMATO = 'xls'"));
		// Column 1 holds the model description from TER_MODELO, not the code.
		assertEquals("TERMINAL PORTATIL TPH9000", lh.getRow(17).getCell(1).getStringCellValue());
		assertEquals("2.5%", lh.getRow(17).getCell(3).getStringCellValue());
		// The comparison months October, November and December 2023 give 0, 2.5 and 0%. Their mean
		// is 2.5 / 3 = 0.83.
		assertEquals("0.83%", lh.getRow(17).getCell(4).getStringCellValue());
		// The DOC is zipped like the XLS. textoZip decodes it as ISO-8859-1 so accented letters
		// match as written.
		assertTrue(textoZip(ruta(lc, "SELECT FIC_RUTA FROM TER_INF_PLANIF_HIS_FICHEROS WHERE HIS_COD = 170 AND FIC_FORMATO = 'doc'")).contains("0.83%"));
		String lsDoc = textoZip(ruta(lc, "SELECT FIC_RUTA FROM TER_INF_PLANIF_HIS_FICHEROS WHERE HIS_COD = 180 AND FIC_FORMATO = 'doc'"));
		assertTrue(lsDoc.contains("POLIC\u00cdA LOCAL 2024"));
		// =3D is the quoted-printable form of '=' as the DOC holds it. The pattern requires the
		// previous row to close once before the model row opens.
		assertTrue(lsDoc.matches("(?s).*</td>\n</tr>\n<tr>\n<td width =3D\"\\d+%\">\n<p>\nTERMINAL PORTATIL TPH9000.*"));
		// A doubled </tr> would mean a row closed twice.
		assertEquals(-1, lsDoc.indexOf("</tr>\n</tr>"));
	}

	@Test
	void tasasDeAveriasDeMesesSueltosEnSuColumna() throws Exception {
		// Single months January, February and March 2024; only January has terminals in service
		// (40, one sent to repair: 2.5 %), so February and March are filled in empty after it
		Connection lc = crear("tasasmesessueltos",
				"INSERT INTO TER_CANTIDADES_ELE_CTA (COD_FAB, ORG_COD, COD_DEPENDENCIA, ANIO, MES, NUM_ELEM) VALUES ('TPH9000', 9001, 9101, 2024, 1, 40)",
				"INSERT INTO TER_SOL_REPARACION (SOL_COD, ORG_COD, COD_DEPENDENCIA, SOL_FEC_ENVIO) VALUES (1, 9001, 9101, DATE '2024-01-10')",
				"INSERT INTO TER_SOL_REPARACION_ELE (SOL_COD, COD_FAB) VALUES (1, 'TPH9000')",
				"INSERT INTO TER_INF_PLANIF (INF_COD, INF_SUBTIPO, INF_ESTADO, INF_ENTIDAD) VALUES (17, 17, 0, 'TME')",
				"INSERT INTO TER_INF_PLANIF_ORG (INF_COD, ORG_COD) VALUES (17, 9001)",
				"INSERT INTO TER_INF_PLANIF_DEPEN (INF_COD, ORG_COD, COD_DEPENDENCIA) VALUES (17, 9001, 9101)",
				"INSERT INTO TER_INF_PLANIF_TERM (INF_COD, COD_FAB) VALUES (17, 'TPH9000')",
				"INSERT INTO TER_INF_PLANIF_INTER_DEF (INF_COD, FEC_DESDE) SELECT 17, DATEADD(MONTH, X, DATE '2024-01-01') FROM SYSTEM_RANGE(0, 2) R(X)",
				"INSERT INTO TER_INF_PLANIF_INTER_COM (INF_COD, FEC_DESDE) VALUES (17, DATE '2023-11-01')",
				"INSERT INTO TER_INF_PLANIF_HIS (HIS_COD, INF_COD) VALUES (170, 17)");
		// Same properties key as the multi-month test. Only the interval rows differ.
		String lsProps = propiedades("tasasmesessueltos", "terminales.reparacion.infdpe.tasas.averias", SALIDA);

		assertTrue(new GeneradorInformeTasasAverias("17", lsProps, log()).inicializarInforme());

		HSSFSheet lh = hojaXls(ruta(lc, "SELECT FIC_RUTA FROM TER_INF_PLANIF_HIS_FICHEROS WHERE FIC_FORMATO = 'xls'"));
		// Column 2 is January, the first single month. February and March follow in their own
		// columns.
		assertEquals("2.5%", lh.getRow(17).getCell(2).getStringCellValue());
		// a file row that cannot be written fails the report
		BaseDatosPrueba.ejecutar(lc, "DROP TABLE TER_INF_PLANIF_HIS_FICHEROS");
		assertFalse(new GeneradorInformeTasasAverias("17", lsProps, log()).inicializarInforme());
	}

	@Test
	void unXlsQueNoSeGuardaNoSeDaPorHecho() throws Exception {
		// the fault-rate report records the XLS right after cerrar(); a folder that is missing makes it fail
		XlsHelper lxls = new XlsHelper();
		// The target folder no-existe is never created, so the save in cerrar cannot succeed.
		lxls.init("Tasas", "", SALIDA + "no-existe/informe.xls", "config/templates/InformeTasasAveriasSpica.xls");
		assertThrows(IOException.class, lxls::cerrar);
	}

	@Test
	void alarmasDeTasaEnElFormatoDeCadaInforme() throws Exception {
		// 40 TPH9000 in service in March 2024; sent to repair once in February and once in March:
		// 2.50 % in the month, 5.00 % since January. 18 asks for a PDF, 118 for an XLS
		Connection lc = crear("alarmatasa",
				"INSERT INTO TER_CANTIDADES_ELE_CTA (COD_FAB, ORG_COD, COD_DEPENDENCIA, ANIO, MES, NUM_ELEM) VALUES ('TPH9000', 9001, 9101, 2024, 3, 40)",
				"INSERT INTO TER_SOL_REPARACION (SOL_COD, ORG_COD, SOL_FEC_ENVIO) VALUES (1, 9001, DATE '2024-02-10')",
				"INSERT INTO TER_SOL_REPARACION (SOL_COD, ORG_COD, SOL_FEC_ENVIO) VALUES (2, 9001, DATE '2024-03-10')",
				"INSERT INTO TER_SOL_REPARACION_ELE (SOL_COD, COD_FAB) SELECT X, 'TPH9000' FROM SYSTEM_RANGE(1, 2) R(X)",
				"INSERT INTO TER_INF_PLANIF (INF_COD, INF_SUBTIPO, INF_ESTADO, INF_FEC_INFORME, INF_ENTIDAD, INF_COD_FORMATO) VALUES (18, 18, 0, DATE '2024-03-01', 'TME', 1)",
				"INSERT INTO TER_INF_PLANIF (INF_COD, INF_SUBTIPO, INF_ESTADO, INF_FEC_INFORME, INF_ENTIDAD, INF_COD_FORMATO) VALUES (118, 18, 0, DATE '2024-03-01', 'OTR', 2)",
				"INSERT INTO TER_INF_PLANIF_TERM (INF_COD, COD_FAB) SELECT X, 'TPH9000' FROM (VALUES 18, 118) V(X)",
				"INSERT INTO TER_INF_PLANIF_HIS (HIS_COD, INF_COD) SELECT X, X FROM (VALUES 18, 118) V(X)");
		// Both reports are handled by one generator call. INF_COD_FORMATO 1 and 2 choose the
		// output format.
		String lsProps = propiedades("alarmatasa", "terminales.reparacion.infdpe.alarma.averias", SALIDA);

		assertTrue(new GeneradorInformeAlarmaTasa("18,118", lsProps, log()).inicializarInforme());

		// History rows are numbered like their reports here, so HIS_COD 18 is report 18 and 118 is
		// report 118.
		assertEquals(List.of("18 pdf", "118 xls"), columna(lc, "SELECT HIS_COD || ' ' || FIC_FORMATO FROM TER_INF_PLANIF_HIS_FICHEROS ORDER BY HIS_COD"));
		HSSFSheet lh = hojaXls(ruta(lc, "SELECT FIC_RUTA FROM TER_INF_PLANIF_HIS_FICHEROS WHERE HIS_COD = 118"));
		// The month figure is stored as a number, not text: 1 / 40 = 2.5.
		assertEquals(2.5, lh.getRow(17).getCell(2).getNumericCellValue());
		// The running figure from January counts both repairs: 2 / 40 = 5.0.
		assertEquals(5.0, lh.getRow(17).getCell(3).getNumericCellValue());
	}

	@Test
	void alarmaDeTasaEnPdfDeVariasPaginasSinPerderFilas() throws Exception {
		// 80 models in service in March 2024: the rate table runs over the first page, and every
		// model still gets exactly one row
		Connection lc = crear("alarmatasapaginas",
				"INSERT INTO TER_MODELO (COD_FAB, MOD_TIPO, MOD_DESC) SELECT 'M' || X, 'T', 'MODELO ' || X FROM SYSTEM_RANGE(100, 179) R(X)",
				"INSERT INTO TER_CANTIDADES_ELE_CTA (COD_FAB, ORG_COD, COD_DEPENDENCIA, ANIO, MES, NUM_ELEM) SELECT 'M' || X, 9001, 9101, 2024, 3, 40 FROM SYSTEM_RANGE(100, 179) R(X)",
				"INSERT INTO TER_INF_PLANIF (INF_COD, INF_SUBTIPO, INF_ESTADO, INF_FEC_INFORME, INF_ENTIDAD, INF_COD_FORMATO) VALUES (18, 18, 0, DATE '2024-03-01', 'TME', 1)",
				"INSERT INTO TER_INF_PLANIF_TERM (INF_COD, COD_FAB) SELECT 18, 'M' || X FROM SYSTEM_RANGE(100, 179) R(X)",
				"INSERT INTO TER_INF_PLANIF_HIS (HIS_COD, INF_COD) VALUES (18, 18)");
		// Models M100 to M179 are all listed in TER_INF_PLANIF_TERM, so all 80 must appear.
		String lsProps = propiedades("alarmatasapaginas", "terminales.reparacion.infdpe.alarma.averias", SALIDA);

		assertTrue(new GeneradorInformeAlarmaTasa("18", lsProps, log()).inicializarInforme());

		// The PDF is copied out of its zip because textoPdf opens a file path.
		Path lpPdf = Path.of(SALIDA, "alarmatasapaginas.pdf");
		try (ZipInputStream lzis = new ZipInputStream(new FileInputStream(ruta(lc, "SELECT FIC_RUTA FROM TER_INF_PLANIF_HIS_FICHEROS WHERE HIS_COD = 18")))) {
			// Only the first zip entry is read. It is the single PDF.
			lzis.getNextEntry();
			Files.copy(lzis, lpPdf, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		}
		String lsTexto = textoPdf(lpPdf.toString());
		for (int i = 100; i < 180; i++) {
			// split with limit -1 keeps trailing empty pieces, so pieces minus one is the number
			// of matches. Text holding one "(MODELO 100)" splits into 2 pieces, giving 1. The
			// parentheses are escaped for the regex.
			assertEquals(1, lsTexto.split("\\(MODELO " + i + "\\)", -1).length - 1, "MODELO " + i);
		}
	}

	@Test
	void totalesYTasasDeIncidenciasEnPdfYXls() throws Exception {
		// 10 TPH9000 in service in February and March 2024, one sent to repair in March: 10 %
		Connection lc = crear("tottasasinc",
				"INSERT INTO TER_CANTIDADES_ELE_CTA (COD_FAB, ORG_COD, COD_DEPENDENCIA, ANIO, MES, NUM_ELEM) SELECT 'TPH9000', 9001, 9101, 2024, X, 10 FROM SYSTEM_RANGE(2, 3) R(X)",
				"INSERT INTO TER_SOL_REPARACION (SOL_COD, ORG_COD, COD_DEPENDENCIA, SOL_FEC_ENVIO) VALUES (1, 9001, 9101, DATE '2024-03-10')",
				"INSERT INTO TER_SOL_REPARACION_ELE (SOL_COD, COD_FAB) VALUES (1, 'TPH9000')",
				"INSERT INTO TER_INF_PLANIF (INF_COD, INF_SUBTIPO, INF_ESTADO, INF_ENTIDAD) VALUES (19, 19, 0, 'TME')",
				"INSERT INTO TER_INF_PLANIF_ORG (INF_COD, ORG_COD) VALUES (19, 9001)",
				"INSERT INTO TER_INF_PLANIF_DEPEN (INF_COD, ORG_COD, COD_DEPENDENCIA) VALUES (19, 9001, 9101)",
				"INSERT INTO TER_INF_PLANIF_TERM (INF_COD, COD_FAB) VALUES (19, 'TPH9000')",
				"INSERT INTO TER_INF_PLANIF_INTER_DEF (INF_COD, FEC_DESDE, FEC_HASTA) VALUES (19, DATE '2024-02-01', DATE '2024-03-01')",
				"INSERT INTO TER_INF_PLANIF_HIS (HIS_COD, INF_COD) VALUES (190, 19)");
		// Subtype 19's files are recorded under history row 190.
		String lsProps = propiedades("tottasasinc", "terminales.reparacion.infdpe.totales.incidencia", SALIDA);

		assertTrue(new GenInfTotTasasInc("19", lsProps, log()).inicializarInforme());

		// This report writes PDF and XLS only, with no DOC.
		assertEquals(List.of("pdf", "xls"), columna(lc, "SELECT FIC_FORMATO FROM TER_INF_PLANIF_HIS_FICHEROS WHERE HIS_COD = 190 ORDER BY 1"));
		HSSFSheet lh = hojaXls(ruta(lc, "SELECT FIC_RUTA FROM TER_INF_PLANIF_HIS_FICHEROS WHERE FIC_FORMATO = 'xls'"));
		// Rows 19, 20 and 21 of column 3 are March's name, its repair count and its rate.
		assertEquals("MARZO", lh.getRow(19).getCell(3).getStringCellValue());
		assertEquals("1", lh.getRow(20).getCell(3).getStringCellValue());
		// 1 repair out of 10 in service is 10%.
		assertEquals("10%", lh.getRow(21).getCell(3).getStringCellValue());
	}

	@Test
	void terminalesCreadosOModificadosDesdeElUltimoLanzamiento() throws Exception {
		// Last run 01/03/2024: T1 registered before it is left out; T2 registered and T3 changed
		// state after it are written, T3's reason without its line breaks
		BaseDatosPrueba.crear("terminalescreados",
				"INSERT INTO CONF_PARAMETROS VALUES ('Alfil.dias.creacion.fichero.terminales.creados.modificados', '7')",
				"INSERT INTO CONF_PARAMETROS VALUES ('Alfil.separador.campos.fichero.terminales.creados.modificados', ';')",
				"INSERT INTO CONF_PARAMETROS VALUES ('Alfil.fichero.terminales.creados.modificados', 'Terminales')",
				"INSERT INTO TER_MOTIVOS_ESTADO (COD_MOTIVO, DES_MOTIVO) VALUES ('01', 'Caida' || CHAR(13) || CHAR(10) || 'del vehiculo')",
				"INSERT INTO TER_TERMINAL (TER_NUM_SER, ORG_COD, TER_FEC_ALTA) VALUES ('T1', 9001, DATE '2024-02-01')",
				"INSERT INTO TER_TERMINAL (TER_NUM_SER, ORG_COD, TER_FEC_ALTA) VALUES ('T2', 9001, DATE '2024-03-05')",
				"INSERT INTO TER_TERMINAL (TER_NUM_SER, ORG_COD, TER_FEC_ALTA, TER_FEC_ESTADO, TER_MOTIVO) VALUES ('T3', 9001, DATE '2024-02-01', DATE '2024-03-10', '01')");
		// The tool reads and writes both its date file and its output file in this folder. The
		// path is handed to it with a trailing slash.
		Path lpDir = Files.createDirectories(Path.of("target", "test-alfil"));
		// The date file holds the last run in dd/MM/yyyy. T1 is registered before it, and T2 and
		// T3 change after it.
		Files.writeString(lpDir.resolve("Alfil.Fecha.Terminales.ini"), "01/03/2024");

		// main takes the properties location as its only argument. The output folder goes in as
		// one of the key/value pairs.
		GeneradorInformeTerminalesCreadosModificados.main(new String[] { BaseDatosPrueba.propiedades("processes.properties", "terminalescreados",
				"Alfil.ruta.fichero.terminales.creados.modificados", lpDir + "/") });

		// The file name comes from the CONF_PARAMETROS entry 'Terminales' with a .txt extension.
		List<String> llLineas = Files.readAllLines(lpDir.resolve("Terminales.txt"));
		// Three lines are expected. Index 0 is not checked here, and indexes 1 and 2 are T2 and
		// T3.
		assertEquals(3, llLineas.size());
		assertTrue(llLineas.get(1).startsWith("T2;9001;"));
		// The reason 'Caida' CR LF 'del vehiculo' appears with both break characters removed, so
		// the two words join.
		assertTrue(llLineas.get(2).contains(";01;Caidadel vehiculo;"));
		// After the run the date file holds today's date in the same dd/MM/yyyy format. A second
		// run would start from it.
		assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), Files.readString(lpDir.resolve("Alfil.Fecha.Terminales.ini")));
	}

	/**
	 * Puts the BASE rows first, so the test's rows can refer to their codes. Creates SALIDA before
	 * any generator writes there, then returns the connection BaseDatosPrueba.crear opens.
	 */
	private static Connection crear(String psNombre, String... psFilas) throws Exception {
		String[] lsTodas = new String[BASE.length + psFilas.length];
		System.arraycopy(BASE, 0, lsTodas, 0, BASE.length);
		System.arraycopy(psFilas, 0, lsTodas, BASE.length, psFilas.length);
		new File(SALIDA).mkdirs();
		return BaseDatosPrueba.crear(psNombre, lsTodas);
	}

	/**
	 * Returns the string the generators take as their properties argument, built from
	 * processes.properties, the database name and the given key/value pairs.
	 */
	private static String propiedades(String psNombre, String... psClaveValor) throws Exception {
		return BaseDatosPrueba.propiedades("processes.properties", psNombre, psClaveValor);
	}

	/**
	 * Builds the tracer every generator here needs, from config/log/procesos.conf.
	 */
	private static logj_lj_TrazadorAppTsm log() throws Exception {
		return logj_lj_TrazadorAppTsm.crearTrazadorProcPlan(logj_lj_Configuracion.getConfFile("config/log/procesos.conf"), "DES", "PRUEBA", 0);
	}

	/**
	 * Takes the first value of a one-column query and fails the test, showing the path, when no
	 * file exists there. A query with no rows throws on get(0).
	 */
	private static String ruta(Connection pc, String psConsulta) throws Exception {
		String lsRuta = columna(pc, psConsulta).get(0);
		assertTrue(new File(lsRuta).isFile(), lsRuta);
		return lsRuta;
	}

	/** The first sheet of the spreadsheet inside a zip written by Utils.getFicheroZip. */
	private static HSSFSheet hojaXls(String psZip) throws Exception {
		// Only the first entry is read. The workbook is parsed straight from the zip stream.
		try (ZipInputStream lzis = new ZipInputStream(new FileInputStream(psZip))) {
			lzis.getNextEntry();
			return new HSSFWorkbook(lzis).getSheetAt(0);
		}
	}

	/** The text of the file inside a zip written by Utils.getFicheroZip. */
	private static String textoZip(String psZip) throws Exception {
		try (ZipInputStream lzis = new ZipInputStream(new FileInputStream(psZip))) {
			lzis.getNextEntry();
			// ISO-8859-1 maps each byte to one character, so no byte of the file is lost or
			// merged.
			return new String(lzis.readAllBytes(), "ISO-8859-1");
		}
	}

	/** The page contents of a PDF as text: the figures written appear as "(figure)". */
	private static String textoPdf(String psRuta) throws Exception {
		// PdfReader numbers pages from 1, so the loop runs 1 to getNumberOfPages inclusive.
		PdfReader lr = new PdfReader(psRuta);
		StringBuilder lsb = new StringBuilder();
		for (int i = 1; i <= lr.getNumberOfPages(); i++) {
			lsb.append(new String(lr.getPageContent(i), "ISO-8859-1"));
		}
		return lsb.toString();
	}
}
