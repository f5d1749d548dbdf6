/*
 * Runs CaducidadPrivilegios and checks two kinds of expiry. The first is access privileges past
 * their SEG_PRIV_ACC_FEC_CADUCIDAD. The second is privileges of employees who left longer ago than
 * the configured number of days. The test expects one notice mail per case and per recipient. Both
 * the privilege rows and their detail rows must be deleted, and the privilege that expires
 * tomorrow must be kept.
 */
package com.fenmevik.caducidadprivilegios;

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

class CaducidadPrivilegiosTest {

	@RegisterExtension
	static GreenMailExtension greenMail = new GreenMailExtension(new ServerSetup(25, BaseDatosPrueba.SERVIDOR, "smtp"));

	@Test
	void avisaYBorraLosPrivilegiosCaducadosPorFechaYPorBaja() throws Exception {
		// The limit is 30 days and employee 2 left 31 days ago, so employee 2's privilege 2
		// expires by departure even though it has no expiry date. Privilege 1 expired yesterday;
		// privilege 3 expires tomorrow.
		Connection lc = BaseDatosPrueba.crear("privilegios",
				"INSERT INTO CONF_PARAMETROS VALUES ('caducidad.privilegios.dias.baja', '30')",
				"INSERT INTO SEG_EMPRESAS (EPR_COD, EPR_NOMBRE) VALUES (1, 'Norte SA')",
				"INSERT INTO SEG_EMPLEADOS (EMP_COD, EMP_NOMBRE, EPR_COD, EMP_FEC_BAJA) VALUES (1, 'Ana Lopez', 1, NULL)",
				"INSERT INTO SEG_EMPLEADOS (EMP_COD, EMP_NOMBRE, EPR_COD, EMP_FEC_BAJA) VALUES (2, 'Luis Gil', 1, SYSDATE - 31)",
				"INSERT INTO SEG_PRIV_ACC (SEG_PRIV_ACC_ORD, EMP_COD, SEG_PRIV_TIPO, SEG_PRIV_FEC_CADUCIDAD) VALUES (1, 1, 'ACCESO', SYSDATE - 1)",
				"INSERT INTO SEG_PRIV_ACC (SEG_PRIV_ACC_ORD, EMP_COD, SEG_PRIV_TIPO, SEG_PRIV_FEC_CADUCIDAD) VALUES (2, 2, 'VISITA', NULL)",
				"INSERT INTO SEG_PRIV_ACC (SEG_PRIV_ACC_ORD, EMP_COD, SEG_PRIV_TIPO, SEG_PRIV_FEC_CADUCIDAD) VALUES (3, 1, 'ACCESO', SYSDATE + 1)",
				"INSERT INTO SEG_PRIV_ACC_DET VALUES (1, 'Puerta')",
				"INSERT INTO SEG_PRIV_ACC_DET VALUES (2, 'Almacen')",
				"INSERT INTO SEG_PRIV_ACC_DET VALUES (3, 'Puerta')");

		CaducidadPrivilegios.main(new String[] { BaseDatosPrueba.propiedades("processes.properties", "privilegios") });

		// Four messages arrive in total; two of them go to the first recipient checked here.
		assertEquals(4, greenMail.getReceivedMessages().length);
		assertEquals(2, greenMail.getReceivedMessagesForDomain("accesos@empresa.example").length);
		MimeMessage[] lmRecibidos = greenMail.getReceivedMessagesForDomain("seguridad@empresa.example");
		// For the second recipient, the date-expiry mail is expected first and the departure mail
		// second.
		assertEquals("Privilegios de acceso caducados", lmRecibidos[0].getSubject());
		String lsFecha = (String) lmRecibidos[0].getContent();
		assertTrue(lsFecha.contains("Ana Lopez") && lsFecha.contains("Norte SA") && lsFecha.contains("ACCESO"), lsFecha);
		assertEquals("Privilegios de acceso caducados por baja del empleado", lmRecibidos[1].getSubject());
		String lsBaja = (String) lmRecibidos[1].getContent();
		// The departure mail shows INDEFINIDA for privilege 2's NULL expiry date, and it must not
		// list Ana Lopez, whose privilege expired by date.
		assertTrue(lsBaja.contains("Luis Gil") && lsBaja.contains("INDEFINIDA") && !lsBaja.contains("Ana"), lsBaja);
		// Only privilege 3 remains, both in SEG_PRIV_ACC and in its detail table.
		assertEquals(List.of("3"), columna(lc, "SELECT SEG_PRIV_ACC_ORD FROM SEG_PRIV_ACC"));
		assertEquals(List.of("3"), columna(lc, "SELECT SEG_PRIV_ACC_ORD FROM SEG_PRIV_ACC_DET"));
	}
}
