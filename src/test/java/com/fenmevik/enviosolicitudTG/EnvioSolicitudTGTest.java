/*
 * Captures outgoing mail with GreenMail, seeds four requests, one with an automatic action, and
 * two sender and recipient parameters, then runs the request mailer. It checks that a single mail
 * lists the expected requests under the right headings.
 */
package com.fenmevik.enviosolicitudTG;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenmevik.BaseDatosPrueba;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.internet.MimeMessage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

class EnvioSolicitudTGTest {

	/**
	 * The SMTP server listens on port 25 at BaseDatosPrueba.SERVIDOR; as a static extension it
	 * runs around the test and keeps every message the process sends.
	 */
	@RegisterExtension
	static GreenMailExtension greenMail = new GreenMailExtension(new ServerSetup(25, BaseDatosPrueba.SERVIDOR, "smtp"));

	@Test
	void mandaLasSolicitudesSinAcuseYLasSinActuacionesAutomaticas() throws Exception {
		// The assertions expect request 1 under SIN FECHA ACUSE and request 2 under SIN
		// ACTUACIONES AUTOMATICAS. Request 3, which has an action row flagged 'S', and request 4,
		// which is CERRADA, must not appear.
		BaseDatosPrueba.crear("soltg",
				"INSERT INTO CONF_PARAMETROS VALUES ('EnvioSolicitudTG.proceso.From', 'tg@empresa.example')",
				"INSERT INTO CONF_PARAMETROS VALUES ('EnvioSolicitudTG.proceso.To', 'jefe@empresa.example')",
				"INSERT INTO TG_SOLICITUDES VALUES (1, 'SAU-1', 'FSI-1', SYSDATE, 'T-80', 'Norte', 'Centro', 'ABIERTA', NULL)",
				"INSERT INTO TG_SOLICITUDES VALUES (2, 'SAU-2', NULL, SYSDATE, 'R-2', 'Sur', 'Puerto', 'PDTE REVISION', SYSDATE)",
				"INSERT INTO TG_SOLICITUDES VALUES (3, 'SAU-3', 'FSI-3', SYSDATE, 'T-81', 'Sur', 'Puerto', 'ABIERTA', SYSDATE)",
				"INSERT INTO TG_SOLICITUDES VALUES (4, 'SAU-4', 'FSI-4', SYSDATE, 'T-82', 'Norte', 'Centro', 'CERRADA', NULL)",
				"INSERT INTO TG_ACTUACIONES VALUES (1, 3, 'S')");

		EnvioSolicitudTG.main(new String[] { BaseDatosPrueba.propiedades("processes.properties", "soltg") });

		MimeMessage[] lmRecibidos = greenMail.getReceivedMessages();
		// Both headings are expected in one mail, not one mail per heading.
		assertEquals(1, lmRecibidos.length);
		assertEquals("jefe@empresa.example", lmRecibidos[0].getAllRecipients()[0].toString());
		assertEquals("tg@empresa.example", lmRecibidos[0].getFrom()[0].toString());
		assertEquals("Solicitudes TG pendientes de tratar", lmRecibidos[0].getSubject());
		String lsCuerpo = (String) lmRecibidos[0].getContent();
		// The chain of indexOf comparisons checks the order heading, request, heading, request; a
		// missing text gives -1 and breaks the chain. The whole body is the failure message.
		assertTrue(lsCuerpo.indexOf("SIN FECHA ACUSE") < lsCuerpo.indexOf("SAU-1")
				&& lsCuerpo.indexOf("SAU-1") < lsCuerpo.indexOf("SIN ACTUACIONES AUTOMATICAS")
				&& lsCuerpo.indexOf("SIN ACTUACIONES AUTOMATICAS") < lsCuerpo.indexOf("SAU-2")
				&& !lsCuerpo.contains("SAU-3") && !lsCuerpo.contains("SAU-4"), lsCuerpo);
	}
}
