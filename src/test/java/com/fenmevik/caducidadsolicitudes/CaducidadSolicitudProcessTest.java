/*
 * Runs CaducidadSolicitudProcess and checks which requests are annulled. Annulling a request also
 * changes the state of its entry/exit records and keys, and the process sends one mail listing the
 * annulled requests. The three requests differ only in the fourth column and in the age of the
 * fifth.
 */
package com.fenmevik.caducidadsolicitudes;

import static com.fenmevik.BaseDatosPrueba.columna;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenmevik.BaseDatosPrueba;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.internet.MimeMessage;

import java.sql.Connection;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

class CaducidadSolicitudProcessTest {

	@RegisterExtension
	static GreenMailExtension greenMail = new GreenMailExtension(new ServerSetup(25, BaseDatosPrueba.SERVIDOR, "smtp"));

	@Test
	void anulaLasSolicitudesNoRecogidasYCaducadasConSusRegistrosYLlaves() throws Exception {
		// Request 1 has an empty fourth column and a date 3 days ago. Request 2 has the fourth
		// column set. Request 3's date is only one day old. Records 11 and 12 belong to requests 1
		// and 2, and keys 21 and 22 point at those records.
		Connection lc = BaseDatosPrueba.crear("solicitudes",
				"INSERT INTO SEG_SOLICITUDES VALUES (1, 1, NULL, NULL, SYSDATE - 3, 'Pedro Sanz')",
				"INSERT INTO SEG_SOLICITUDES VALUES (2, 1, NULL, SYSDATE - 4, SYSDATE - 3, 'Eva Moreno')",
				"INSERT INTO SEG_SOLICITUDES VALUES (3, 1, NULL, NULL, SYSDATE - 1, 'Luis Gil')",
				"INSERT INTO SEG_REG_ES VALUES (11, 1, 1)",
				"INSERT INTO SEG_REG_ES VALUES (12, 2, 1)",
				"INSERT INTO SEG_LLAVES VALUES (21, 31, 11, 1)",
				"INSERT INTO SEG_LLAVES VALUES (22, 32, 12, 1)");

		CaducidadSolicitudProcess.main(new String[] { BaseDatosPrueba.propiedades("processes.properties", "solicitudes") });

		MimeMessage[] lmRecibidos = greenMail.getReceivedMessages();
		assertEquals(1, lmRecibidos.length);
		assertEquals("seguridad@empresa.example", lmRecibidos[0].getAllRecipients()[0].toString());
		assertEquals("Solicitudes anuladas por caducidad", lmRecibidos[0].getSubject());
		String lsCuerpo = (String) lmRecibidos[0].getContent();
		// Only request 1 is annulled; the other two are neither listed nor changed.
		assertTrue(lsCuerpo.contains("Pedro Sanz") && !lsCuerpo.contains("Eva") && !lsCuerpo.contains("Luis"), lsCuerpo);
		// Request 1 moves from state 1 to 5 with the motive ANULACION AUTOMATICA; requests 2 and 3
		// keep state 1 with no motive.
		assertEquals(List.of("1 5 ANULACION AUTOMATICA", "2 1 null", "3 1 null"),
				columna(lc, "SELECT SOL_COD || ' ' || SOL_ESTADO || ' ' || NVL(SOL_MOTIVO_ANL, 'null') FROM SEG_SOLICITUDES ORDER BY 1"));
		// Record 11 of request 1 changes to 5; record 12 stays at 1.
		assertEquals(List.of("5", "1"), columna(lc, "SELECT RES_ESTADO FROM SEG_REG_ES ORDER BY RES_COD"));
		// Key 21, which points at record 11, changes to 3; key 22 stays at 1.
		assertEquals(List.of("3", "1"), columna(lc, "SELECT LLA_ESTADO FROM SEG_LLAVES ORDER BY LLA_COD"));
	}
}
