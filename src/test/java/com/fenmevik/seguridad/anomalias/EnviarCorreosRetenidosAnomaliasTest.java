/*
 * Runs the held-mail sender for anomalies. It sends every held mail whose scheduled date has
 * passed, then deletes the rows it sent. The two tests check recipients, copy, a read-receipt
 * header and attachments, and that fields do not carry over from one mail to the next.
 */
package com.fenmevik.seguridad.anomalias;

import static com.fenmevik.BaseDatosPrueba.columna;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fenmevik.BaseDatosPrueba;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.Message;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

import java.sql.Connection;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

class EnviarCorreosRetenidosAnomaliasTest {

	@RegisterExtension
	static GreenMailExtension greenMail = new GreenMailExtension(new ServerSetup(25, BaseDatosPrueba.SERVIDOR, "smtp"));

	@Test
	void mandaLosCorreosRetenidosYaPrevistosYLosBorra() throws Exception {
		// Row 1 lists two addresses separated by "||", a copy address, 'S' in the eighth column
		// and an attachment path. Row 2 has none of the extras, and row 3 is scheduled for
		// tomorrow.
		Connection lc = BaseDatosPrueba.crear("anomalias",
				"INSERT INTO ANM_CORREOS_RETENIDOS VALUES (1, 'a@empresa.example||b@empresa.example', 'c@empresa.example', "
						+ "'anm@empresa.example', 'Anomalia 1', 'Puerta forzada', SYSDATE - 1, 'S', 'N', 'config/templates/anomalia-4001.txt')",
				"INSERT INTO ANM_CORREOS_RETENIDOS VALUES (2, 'a@empresa.example', NULL, 'anm@empresa.example', 'Anomalia 2', 'Sin copia', SYSDATE - 1, 'N', 'N', NULL)",
				"INSERT INTO ANM_CORREOS_RETENIDOS VALUES (3, 'a@empresa.example', NULL, 'anm@empresa.example', 'Anomalia 3', 'x', SYSDATE + 1, 'N', 'N', NULL)");

		EnviarCorreosRetenidosAnomalias.main(new String[] { BaseDatosPrueba.propiedades("processes.properties", "anomalias") });

		MimeMessage[] lmRecibidos = greenMail.getReceivedMessages();
		// Four deliveries: one each for the two TO addresses and the CC of Anomalia 1, plus one
		// for Anomalia 2. Row 3 is not sent.
		assertEquals(4, lmRecibidos.length);
		MimeMessage lm = null, lmSinCopia = null;
		// The copies of Anomalia 1 are the same mail, so keeping whichever one comes last is
		// enough.
		for (MimeMessage lmm : lmRecibidos) {
			if ("Anomalia 2".equals(lmm.getSubject())) lmSinCopia = lmm; else lm = lmm;
		}
		assertEquals("Anomalia 1", lm.getSubject());
		assertEquals(2, lm.getRecipients(Message.RecipientType.TO).length);
		assertEquals("c@empresa.example", lm.getRecipients(Message.RecipientType.CC)[0].toString());
		// Row 1, the only row with 'S' in the eighth column, carries the
		// Disposition-Notification-To header set to its sender column.
		assertEquals("anm@empresa.example", lm.getHeader("Disposition-Notification-To")[0]);
		// With an attachment the body is multipart: the text is part 0 and the file, named by its
		// path, is part 1.
		MimeMultipart lmp = (MimeMultipart) lm.getContent();
		assertEquals("Puerta forzada", GreenMailUtil.getBody(lmp.getBodyPart(0)));
		assertEquals("anomalia-4001.txt", lmp.getBodyPart(1).getFileName());
		// A mail without copy nor attachment does not take the previous one's
		assertEquals(null, lmSinCopia.getRecipients(Message.RecipientType.CC));
		assertEquals(1, ((MimeMultipart) lmSinCopia.getContent()).getCount());
		// Only row 3, still scheduled for the future, remains after the sent rows are deleted.
		assertEquals(List.of("3"), columna(lc, "SELECT SEQ_ANM_COD_CORREO_RET FROM ANM_CORREOS_RETENIDOS"));
	}

	@Test
	void unCorreoSinAsuntoNoTomaElDelAnterior() throws Exception {
		BaseDatosPrueba.crear("anomalias",
				"INSERT INTO ANM_CORREOS_RETENIDOS VALUES (1, 'a@empresa.example', NULL, 'anm@empresa.example', 'Anomalia 1', 'x', SYSDATE - 1, 'N', 'N', NULL)",
				"INSERT INTO ANM_CORREOS_RETENIDOS VALUES (2, 'b@empresa.example', NULL, 'anm@empresa.example', NULL, 'y', SYSDATE - 1, 'N', 'N', NULL)");

		EnviarCorreosRetenidosAnomalias.main(new String[] { BaseDatosPrueba.propiedades("processes.properties", "anomalias") });

		// The second mail keeps a null subject instead of reusing "Anomalia 1" from the mail sent
		// before it.
		assertEquals(null, greenMail.getReceivedMessagesForDomain("b@empresa.example")[0].getSubject());
	}
}
