/*
 * Runs the SAP load process over an input directory of semicolon-separated repair files, a
 * database seeded with one repair order and four elements, and a GreenMail SMTP server. It then
 * checks how each element row changed, that both input files were moved to the processed
 * directory, and that a single report mail was sent. The input lines use "#" for an empty field.
 * One line carries an observation that is too long, and the test checks that the other lines are
 * still applied.
 */
package com.fenmevik.reparacionesdata;

import static com.fenmevik.BaseDatosPrueba.columna;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenmevik.BaseDatosPrueba;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.internet.MimeMessage;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

class LoadDataSAPToReparacionesTest {

	/**
	 * A static GreenMail extension listens on port 25 of BaseDatosPrueba.SERVIDOR, so the
	 * assertions read the report mail the process actually sent.
	 */
	@RegisterExtension
	static GreenMailExtension greenMail = new GreenMailExtension(new ServerSetup(25, BaseDatosPrueba.SERVIDOR, "smtp"));

	@Test
	void actualizaLosElementosYMandaElInformeAlDestinatario() throws Exception {
		File lfEntrada = new File("target/test-sap/load/entrada");
		File lfProcesados = new File("target/test-sap/load/procesados");
		lfEntrada.mkdirs();
		lfProcesados.mkdirs();
		// The processed directory is emptied first so the existence checks below can only pass for
		// files moved by this run; the input files need no cleanup because writeString overwrites
		// them.
		for (File lf : lfProcesados.listFiles()) {
			lf.delete();
		}
		// an empty file does not stop the others
		Files.writeString(new File(lfEntrada, "RE_0.txt").toPath(), "");
		// The second data line ends with a 1025-character observation, which triggers the length
		// warning checked in the mail.
		Files.writeString(new File(lfEntrada, "RE_1.txt").toPath(), "CABECERA\n"
				+ "REP1;KB1;KA1;T1;S1;03.06.2024;07.06.2024;#;#;Recibido\n"
				+ "REP1;#;#;T1;S2;03.06.2024;#;#;#;" + "x".repeat(1025) + "\n"
				// S3 and the battery B1 (no serial) are already at the manufacturer; a line without
				// its date or a state leaves them there
				+ "REP1;#;#;T1;S3;03.06.2024;#;#;#;#\n"
				+ "REP1;#;#;B1;#;03.06.2024;#;#;#;#\n");
		// Elements 11 and 12 start in state 7 with no manufacturer date, while 13 and 14 start in
		// state 6 with both dates already set.
		Connection lc = BaseDatosPrueba.crear("loadDataSAPToReparaciones",
				"INSERT INTO TER_ORD_REPARA (ORD_NUM, ORD_NUM_VISIBLE, ORD_ESTADO) VALUES (1, 'REP1', '1')",
				"INSERT INTO TER_ORD_REPARA_TERM (ORD_NUM, ORD_ORDEN, ELE_COD_FAB, ORT_NUM_SERIE, ORT_ESTADO) VALUES (1, 11, 'T1', 'S1', '7')",
				"INSERT INTO TER_ORD_REPARA_TERM (ORD_NUM, ORD_ORDEN, ELE_COD_FAB, ORT_NUM_SERIE, ORT_ESTADO) VALUES (1, 12, 'T1', 'S2', '7')",
				"INSERT INTO TER_ORD_REPARA_TERM (ORD_NUM, ORD_ORDEN, ELE_COD_FAB, ORT_NUM_SERIE, ORT_ESTADO, ORT_FEC_ENV_REC_OL, ORT_FEC_ENV_FAB)"
						+ " VALUES (1, 13, 'T1', 'S3', '6', DATE '2024-06-01', DATE '2024-06-05'), (1, 14, 'B1', NULL, '6', DATE '2024-06-03', DATE '2024-06-05')");

		LoadDataSAPToReparaciones.main(new String[] { BaseDatosPrueba.propiedades("processes.properties", "loadDataSAPToReparaciones",
				"LoadDataSAP2Reparaciones.path.file.name", lfEntrada.getPath() + "/",
				"LoadDataSAP2Reparaciones.destino.path.file.name", lfProcesados.getPath() + "/") });

		// Element 11 goes from 7 to 6 and takes KB1 and 07/06/2024, and its count of 4 is the gap
		// from 3 to 7 June. Element 12, whose line had the over-long text, keeps state 7 and gets
		// no KB, date or count, and those NULLs concatenate to blanks. Elements 13 and 14 keep
		// their dates, and their counts of 4 and 2 are the gaps from 1 and 3 June to 5 June.
		assertEquals(List.of("11 6 KB1 07/06/2024 4", "12 7   ", "13 6  05/06/2024 4", "14 6  05/06/2024 2"), columna(lc, "SELECT ORD_ORDEN || ' ' || ORT_ESTADO || ' ' || ORT_NUM_KB || ' '"
				+ " || TO_CHAR(ORT_FEC_ENV_FAB, 'DD/MM/YYYY') || ' ' || ORT_DIAS_OL FROM TER_ORD_REPARA_TERM ORDER BY 1"));
		// The order's observation comes from the first line's last field; the over-long text did
		// not replace it.
		assertEquals(List.of("Recibido"), columna(lc, "SELECT ORD_OBS_OL FROM TER_ORD_REPARA"));
		// The empty RE_0.txt is moved with the ".procesado" suffix just like the file with data.
		assertTrue(new File(lfProcesados, "RE_0.txt.procesado").exists());
		assertTrue(new File(lfProcesados, "RE_1.txt.procesado").exists());
		MimeMessage[] lmMensajes = greenMail.getReceivedMessages();
		// Exactly one mail is sent, to the configured repairs address, and it holds the
		// over-length warning.
		assertEquals(1, lmMensajes.length);
		assertEquals("reparaciones@spica.localhost", lmMensajes[0].getAllRecipients()[0].toString());
		assertTrue(GreenMailUtil.getBody(lmMensajes[0]).contains("Las observaciones del operador logistico superan la longitud maxima"));
	}
}
