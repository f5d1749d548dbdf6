/*
 * Runs NotificacionVerificacion against an in-memory database and the embedded GreenMail SMTP
 * server. It checks which pending verifications are closed and which ones produce a notice mail.
 * The company has an EPR_TPO_VERIF of 10, and the two pending entries are 30 and 29 days old. The
 * test expects the older entry to be dated today with no mail. The newer one stays open and is
 * reported in a single mail.
 */
package com.fenmevik;

import static com.fenmevik.BaseDatosPrueba.columna;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.internet.MimeMessage;

import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

class NotificacionVerificacionTest {

	/**
	 * The SMTP server listens on port 25 at BaseDatosPrueba.SERVIDOR, the address that propiedades
	 * writes into the mail-host keys, so the process's mail arrives here.
	 */
	@RegisterExtension
	static GreenMailExtension greenMail = new GreenMailExtension(new ServerSetup(25, BaseDatosPrueba.SERVIDOR, "smtp"));

	@Test
	void actualizaLosVencidosYAvisaPorLaHojaXslDeLosDemas() throws Exception {
		// Each employee has exactly one SEG_NOT_VERIF row; the third column starts as NULL for
		// both.
		Connection lc = BaseDatosPrueba.crear("notifverif",
				"INSERT INTO SEG_EMPRESAS (EPR_COD, EPR_NOMBRE, EPR_TPO_VERIF) VALUES (1, 'Norte SA', 10)",
				"INSERT INTO SEG_EMPLEADOS (EMP_COD, EMP_NOMBRE, EMP_NUM_DOC, EPR_COD) VALUES (1, 'Ana Lopez', '11111111A', 1)",
				"INSERT INTO SEG_EMPLEADOS (EMP_COD, EMP_NOMBRE, EMP_NUM_DOC, EPR_COD) VALUES (2, 'Luis Gil', '22222222B', 1)",
				"INSERT INTO SEG_NOT_VERIF VALUES (1, SYSDATE - 30, NULL)",
				"INSERT INTO SEG_NOT_VERIF VALUES (2, SYSDATE - 29, NULL)");

		// main receives the path of a copied NotificacionVerificacion.properties file that points
		// at the database "notifverif".
		NotificacionVerificacion.main(new String[] { BaseDatosPrueba.propiedades("NotificacionVerificacion.properties", "notifverif") });

		SimpleDateFormat lsdf = new SimpleDateFormat("dd/MM/yyyy");
		MimeMessage[] lmRecibidos = greenMail.getReceivedMessages();
		assertEquals(1, lmRecibidos.length);
		assertEquals("verificaciones@empresa.example", lmRecibidos[0].getAllRecipients()[0].toString());
		assertEquals("Aviso de verificacion pendiente", lmRecibidos[0].getSubject());
		String lsCuerpo = (String) lmRecibidos[0].getContent();
		// The date expected in the mail body is 19 days ago, which matches the entry created 29
		// days ago plus the company's 10. The format keeps only the day, so the time of the run
		// does not matter.
		String lsFechaVerif = lsdf.format(new Date(System.currentTimeMillis() - 19L * 24 * 3600 * 1000));
		assertTrue(lsCuerpo.contains("Luis Gil") && lsCuerpo.contains("22222222B") && lsCuerpo.contains("Norte SA")
				&& lsCuerpo.contains(lsFechaVerif), lsCuerpo);
		// Employee 1 gets today's date in NV_FEC_VERIF, while employee 2 stays NULL and is the one
		// mailed.
		assertEquals(List.of("1 " + lsdf.format(new Date()), "2 null"),
				columna(lc, "SELECT EMP_COD || ' ' || NVL(TO_CHAR(NV_FEC_VERIF, 'DD/MM/YYYY'), 'null') FROM SEG_NOT_VERIF ORDER BY 1"));
	}

	/**
	 * Checks that a '#' in the company name reaches the mail body unchanged.
	 */
	@Test
	void unNombreConAlmohadillaLlegaTalCual() throws Exception {
		// crear drops all objects first, so none of the first test's rows are present here.
		BaseDatosPrueba.crear("notifverif2",
				"INSERT INTO SEG_EMPRESAS (EPR_COD, EPR_NOMBRE, EPR_TPO_VERIF) VALUES (1, 'Taller #5', 10)",
				"INSERT INTO SEG_EMPLEADOS (EMP_COD, EMP_NOMBRE, EMP_NUM_DOC, EPR_COD) VALUES (2, 'Luis Gil', '22222222B', 1)",
				"INSERT INTO SEG_NOT_VERIF VALUES (2, SYSDATE - 29, NULL)");

		NotificacionVerificacion.main(new String[] { BaseDatosPrueba.propiedades("NotificacionVerificacion.properties", "notifverif2") });

		String lsCuerpo = (String) greenMail.getReceivedMessages()[0].getContent();
		assertTrue(lsCuerpo.contains("Taller #5"), lsCuerpo);
	}
}
