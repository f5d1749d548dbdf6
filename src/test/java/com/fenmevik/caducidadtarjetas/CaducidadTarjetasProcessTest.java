/*
 * Runs CaducidadTarjetasProcess and checks the mail listing the cards that are expired or about to
 * expire. The body is produced through an XSL sheet as an HTML table. A second test confirms that
 * no mail is sent when no card falls within the period.
 */
package com.fenmevik.caducidadtarjetas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenmevik.BaseDatosPrueba;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.internet.MimeMessage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

class CaducidadTarjetasProcessTest {

	@RegisterExtension
	static GreenMailExtension greenMail = new GreenMailExtension(new ServerSetup(25, BaseDatosPrueba.SERVIDOR, "smtp"));

	@Test
	void mandaPorLaHojaXslLasTarjetasQueCaducanEnElPlazo() throws Exception {
		// Cards T-1, T-2 and T-3 expire in 29, 32 and 5 days. The expected mail lists T-1 and T-3
		// but not T-2, so the period includes 29 days and excludes 32. T-3 has no employee.
		BaseDatosPrueba.crear("tarjetas",
				"INSERT INTO SEG_EMPLEADOS (EMP_COD, EMP_NOMBRE, EMP_NUM_DOC) VALUES (1, 'Ana Lopez', '11111111A')",
				"INSERT INTO SEG_TARJETAS VALUES (1, 'T-1', SYSDATE + 29, 1)",
				"INSERT INTO SEG_TARJETAS VALUES (2, 'T-2', SYSDATE + 32, 1)",
				"INSERT INTO SEG_TARJETAS VALUES (3, 'T-3', SYSDATE + 5, NULL)");

		CaducidadTarjetasProcess.main(new String[] { BaseDatosPrueba.propiedades("processes.properties", "tarjetas") });

		// Two deliveries arrive in total; only the one for the card recipient is read.
		assertEquals(2, greenMail.getReceivedMessages().length);
		MimeMessage lm = greenMail.getReceivedMessagesForDomain("tarjetas@empresa.example")[0];
		assertEquals("Tarjetas caducadas o proximas a caducar", lm.getSubject());
		String lsCuerpo = (String) lm.getContent();
		// T-1 carries its employee's name and document, and T-3 is listed even without an
		// employee.
		assertTrue(lsCuerpo.contains("<td>T-1</td>") && lsCuerpo.contains("Ana Lopez") && lsCuerpo.contains("11111111A")
				&& lsCuerpo.contains("<td>T-3</td>") && !lsCuerpo.contains("T-2"), lsCuerpo);
	}

	@Test
	void sinTarjetasEnElPlazoNoMandaCorreo() throws Exception {
		// crear drops every object first, so the first test's cards are gone and only T-2, outside
		// the period, exists.
		BaseDatosPrueba.crear("tarjetas", "INSERT INTO SEG_TARJETAS VALUES (2, 'T-2', SYSDATE + 32, NULL)");

		CaducidadTarjetasProcess.main(new String[] { BaseDatosPrueba.propiedades("processes.properties", "tarjetas") });

		assertEquals(0, greenMail.getReceivedMessages().length);
	}
}
