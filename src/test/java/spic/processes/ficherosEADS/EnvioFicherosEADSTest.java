/*
 * Runs EnvioFicherosEADS over four TER_SOLICITUD_FSR rows. Through a GreenMail SMTP server on port
 * 25, it checks the mails sent with their XML attachment and the rows marked as sent. Rows with
 * FSR_REMITIDA 'N' or NULL are expected in the XML; the row already at 'S' must be left out.
 */
package spic.processes.ficherosEADS;

import static com.fenmevik.BaseDatosPrueba.columna;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenmevik.BaseDatosPrueba;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

import java.sql.Connection;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

import spic.PruebaSpic;

class EnvioFicherosEADSTest {

	@RegisterExtension
	static GreenMailExtension greenMail = new GreenMailExtension(new ServerSetup(25, BaseDatosPrueba.SERVIDOR, "smtp"));

	private static final String INSERT = "INSERT INTO TER_SOLICITUD_FSR (SEQ_FSR_COD, FSR_ORD, EQP_COD, ELE_COD, PRT_COD, AVR_COD, NUM_FSR_AVR, FSR_REMITIDA) VALUES ";

	@Test
	void enviaLasFsrPendientesAEadsYLasMarcaRemitidas() throws Exception {
		// Rows 1 and 2 share order F1, EQP_COD 12 and ELE_COD 7, and are expected as one fsr
		// element with two codes. Row 3 has a NULL AVR_COD and a NULL FSR_REMITIDA.
		Connection lc = BaseDatosPrueba.crear("envioFicherosEADS",
				INSERT + "(1, 'F1', 12, 7, 5, 'A1', 'AVR-1', 'N')",
				INSERT + "(2, 'F1', 12, 7, 6, 'B2', 'AVR-2', 'N')",
				INSERT + "(3, 'F2', 14, 3, 2, NULL, 'AVR-3', NULL)",
				INSERT + "(4, 'F3', 14, 3, 2, 'C7', 'AVR-4', 'S')");

		EnvioFicherosEADS.main(new String[] { PruebaSpic.propiedades("EnvioFicherosEADS.properties", "envioFicherosEADS") });

		MimeMessage[] lmRecibidos = greenMail.getReceivedMessages();
		assertEquals(2, lmRecibidos.length); // fsr@eads.es y calidad@eads.es
		MimeMultipart lmp = (MimeMultipart) lmRecibidos[0].getContent();
		assertTrue(lmp.getBodyPart(1).getFileName().startsWith("xml_to_EADS_"));
		String lsXml = GreenMailUtil.getBody(lmp.getBodyPart(1));
		// The codigo of F1 is EQP_COD-ELE_COD, 12-7. Each cod is PRT_COD-AVR_COD: row 1 gives 5-A1
		// and row 2 gives 6-B2.
		assertTrue(lsXml.contains("<fsr num_fsr=\"F1\">") && lsXml.contains("<codigo>12-7</codigo>"), lsXml);
		assertTrue(lsXml.contains("<cod1>5-A1</cod1>") && lsXml.contains("<cod2>6-B2</cod2>"), lsXml);
		assertTrue(lsXml.contains("<fsr num_fsr=\"F2\">") && !lsXml.contains("F3"), lsXml);
		assertEquals(List.of("S", "S", "S", "S"), columna(lc, "SELECT FSR_REMITIDA FROM TER_SOLICITUD_FSR ORDER BY 1"));
		// Only row 4, already at 'S' before the run, keeps a NULL FSR_FECHA_REMITIDA. So the
		// process stamps the date only on the rows it sends.
		assertEquals(List.of("4"), columna(lc, "SELECT SEQ_FSR_COD FROM TER_SOLICITUD_FSR WHERE FSR_FECHA_REMITIDA IS NULL"));
	}
}
