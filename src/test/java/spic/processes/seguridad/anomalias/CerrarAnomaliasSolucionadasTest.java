/*
 * Runs CerrarAnomaliasSolucionadas on three anomalies in state 3 and checks which ones move to
 * state 4 and what is recorded for the one closed. It also checks the notice mail, sent or held
 * back. A GreenMail SMTP server on port 25 receives the mail. The horaInicio and horaFin
 * properties decide whether the notice goes out at once or is stored in ANM_CORREOS_RETENIDOS with
 * a planned time.
 */
package spic.processes.seguridad.anomalias;

import static com.fenmevik.BaseDatosPrueba.columna;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenmevik.BaseDatosPrueba;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.internet.MimeMessage;

import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

import spic.PruebaSpic;

class CerrarAnomaliasSolucionadasTest {

	@RegisterExtension
	static GreenMailExtension greenMail = new GreenMailExtension(new ServerSetup(25, BaseDatosPrueba.SERVIDOR, "smtp"));

	private static final String BD = "cerrarAnomaliasSolucionadas";

	/** Anomaly 1 solved 31 days ago with an open access, 2 the same but stopped, 3 solved 29 days ago. */
	private static Connection crear(String... psMas) throws Exception {
		Connection lc = BaseDatosPrueba.crear(BD,
				"INSERT INTO ANM_ESTADOS VALUES (3, 'SOLUCIONADA', 'S', '0'), (4, 'CERRADA', 'N', '1')",
				"INSERT INTO ANM_TRANSICIONES VALUES (1, 1, 3, 4)",
				"INSERT INTO ANM_USUARIOS VALUES (9, 'GENERICOSEGUR', 'Generico')",
				"INSERT INTO ANM_ZONAS VALUES ('Z1', 'Norte')",
				"INSERT INTO ANM_ANOMALIAS (SEQ_ANM_COD_ANOMALIA, SEQ_ANM_COD_TIPO, SEQ_ANM_COD_CICLO, SEQ_ANM_COD_ESTADO, ANM_FECHA_ESTADO, ANM_FECHA_PARADA, COD_ZONA, ANM_NUMERO_RED, ANM_ELEMENTO) VALUES "
						+ "(1, 2, 1, 3, SYSDATE - 31, NULL, 'Z1', '7', 'E-1'), (2, 1, 1, 3, SYSDATE - 31, SYSDATE - 1, 'Z1', '7', 'E-2'), (3, 1, 1, 3, SYSDATE - 29, NULL, 'Z1', '7', 'E-3')",
				"INSERT INTO ANM_ACCESOS (SEQ_ANM_COD_ACCESO, SEQ_ANM_COD_ANOMALIA, ACC_FECHA_ENTRADA) VALUES (1, 1, SYSDATE - 40), (2, 2, SYSDATE - 40)",
				"INSERT INTO ANM_CORREOS VALUES (1, 1, 'seg@spica.es', 'S', 'N'), (1, 2, 'a@spica.es-b@spica.es', NULL, NULL), (1, 3, 'c@spica.es', NULL, NULL)");
		// Each test's extra statements run after the common data, so they can change or add rows
		// before the process starts.
		BaseDatosPrueba.ejecutar(lc, psMas);
		return lc;
	}

	@Test
	void cierraLasSolucionadasHaceMasDelSilencioYEnviaElAviso() throws Exception {
		Connection lc = crear();

		// no working hours: the notice goes out now, at any time of day
		CerrarAnomaliasSolucionadas.main(new String[] { PruebaSpic.propiedades("CerrarAnomaliasSolucionadas.properties", BD,
				"seguridad.anomalias.gestion.tramitacion.retencion.envio.mails.horaInicio", "",
				"seguridad.anomalias.gestion.tramitacion.retencion.envio.mails.horaFin", "") });

		// Sorted by state descending, only anomaly 1 reaches 4. Anomaly 3, solved 29 days ago,
		// stays, so the configured wait lies between 29 and 31 days.
		assertEquals(List.of("4", "3", "3"), columna(lc, "SELECT SEQ_ANM_COD_ESTADO FROM ANM_ANOMALIAS ORDER BY 1 DESC, SEQ_ANM_COD_ANOMALIA"));
		assertEquals(List.of("1"), columna(lc, "SELECT SEQ_ANM_COD_ANOMALIA FROM ANM_ANOMALIAS WHERE ANM_FECHA_CIERRE IS NOT NULL AND ANM_COD_USUARIO_CIERRE = 9"));
		// Only access 1 gets an exit date and motive '1'; access 2 of the stopped anomaly is left
		// open.
		assertEquals(List.of("1"), columna(lc, "SELECT SEQ_ANM_COD_ACCESO FROM ANM_ACCESOS WHERE ACC_FECHA_SALIDA IS NOT NULL AND ACC_COD_MOTIVO_CIERRE = '1'"));
		// The close also adds a comment row in state 4 for anomaly 1.
		assertEquals(List.of("1"), columna(lc, "SELECT SEQ_ANM_COD_ANOMALIA FROM ANM_COMENTARIOS WHERE SEQ_ANM_COD_ESTADO = 4"));
		MimeMessage[] lmRecibidos = greenMail.getReceivedMessages();
		assertEquals(3, lmRecibidos.length); // a, b y c en copia
		// The subject joins the anomaly number, ANM_NUMERO_RED, COD_ZONA, the zone name and
		// ANM_ELEMENTO with ' / '.
		assertEquals("Anomalia 1 / Celula 7 / Z1 / Norte / E-1", lmRecibidos[0].getSubject());
		// ACUSE_RECIBO 'S' pide el acuse de lectura; ACUSE_ENVIO 'N' no pide el de entrega
		assertArrayEquals(new String[] { "seg@spica.es" }, lmRecibidos[0].getHeader("Disposition-Notification-To"));
	}

	@Test
	void cierraLaAnomaliaAunqueElEstadoFinalNoTengaNombre() throws Exception {
		// A NULL name for state 4 must stop neither the close nor the three mails.
		Connection lc = crear("UPDATE ANM_ESTADOS SET ANM_NOMBRE = NULL WHERE SEQ_ANM_COD_ESTADO = 4");

		CerrarAnomaliasSolucionadas.main(new String[] { PruebaSpic.propiedades("CerrarAnomaliasSolucionadas.properties", BD,
				"seguridad.anomalias.gestion.tramitacion.retencion.envio.mails.horaInicio", "",
				"seguridad.anomalias.gestion.tramitacion.retencion.envio.mails.horaFin", "") });

		assertEquals(List.of("4", "3", "3"), columna(lc, "SELECT SEQ_ANM_COD_ESTADO FROM ANM_ANOMALIAS ORDER BY 1 DESC, SEQ_ANM_COD_ANOMALIA"));
		assertEquals(3, greenMail.getReceivedMessages().length);
	}

	@Test
	void fueraDelHorarioLaboralRetieneElAvisoHastaElSiguienteDiaLaborable() throws Exception {
		// Adds today to ANM_CALENDARIO with type 'FES'. With working hours from 12:30 to 20:00,
		// the notice is expected to be held rather than sent.
		Connection lc = crear("INSERT INTO ANM_CALENDARIO VALUES (TRUNC(SYSDATE), 'FES')");

		CerrarAnomaliasSolucionadas.main(new String[] { PruebaSpic.propiedades("CerrarAnomaliasSolucionadas.properties", BD,
				"seguridad.anomalias.gestion.tramitacion.retencion.envio.mails.horaInicio", "12:30",
				"seguridad.anomalias.gestion.tramitacion.retencion.envio.mails.horaFin", "20:00") });

		assertEquals(0, greenMail.getReceivedMessages().length);
		// Tomorrow is taken as now plus 86400000 ms. The held notice is planned for 12:30 that
		// day, the start of the working hours.
		String lsManana = new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis() + 86400000L));
		// The held row joins the recipients with '||' instead of the '-' of ANM_CORREOS, keeps c
		// in CORREO_COPIA and carries the two acknowledgement flags.
		assertEquals(List.of(lsManana + " 12:30 a@spica.es||b@spica.es c@spica.es S N"), columna(lc,
				"SELECT TO_CHAR(FECHA_PREVISTA_ENVIO, 'DD/MM/YYYY HH24:MI') || ' ' || CORREO_DESTINO || ' ' || CORREO_COPIA || ' ' || ACUSE_RECIBO || ' ' || ACUSE_ENVIO FROM ANM_CORREOS_RETENIDOS"));
	}
}
