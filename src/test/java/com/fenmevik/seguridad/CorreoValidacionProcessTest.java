/*
 * Runs the validation mail process and checks which employees appear in which mail. Pending
 * employees linked to a requester go into one mail to that requester, grouped with their company.
 * Pending employees with no requester go to their company, with the CC address copied. Afterwards
 * the last-send date is set on the companies that were due.
 */
package com.fenmevik.seguridad;

import static com.fenmevik.BaseDatosPrueba.columna;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenmevik.BaseDatosPrueba;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.Message;
import jakarta.mail.internet.MimeMessage;

import java.sql.Connection;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

class CorreoValidacionProcessTest {

	@RegisterExtension
	static GreenMailExtension greenMail = new GreenMailExtension(new ServerSetup(25, BaseDatosPrueba.SERVIDOR, "smtp"));

	/** Company 1 was never mailed, 3 is due and has no address, 2 is not due. */
	@Test
	void mandaAPeticionariosYEmpresasSusEmpleadosPendientesYFechaLasEmpresas() throws Exception {
		Connection lc = BaseDatosPrueba.crear("validacion",
				"INSERT INTO SEG_EMPRESAS VALUES (1, 'Empresa Uno', 'e1@empresa.example', 1, NULL, NULL)",
				"INSERT INTO SEG_EMPRESAS VALUES (2, 'Empresa Dos', 'e2@empresa.example', 1, SYSDATE - 5, NULL)",
				"INSERT INTO SEG_EMPRESAS VALUES (3, 'Empresa Tres', NULL, 1, SYSDATE - 31, NULL)",
				"INSERT INTO SEG_PETICIONARIOS VALUES (1, 'Pedro', 'p1@empresa.example', 'VALIDADO')",
				"INSERT INTO SEG_CORREOS_VALIDACION_CC VALUES ('cc@empresa.example')",
				"INSERT INTO SEG_EMPLEADOS VALUES (11, 'Jorge Diaz', 'D1', 1, NULL, 'PENDIENTE', 1)",
				"INSERT INTO SEG_EMPLEADOS VALUES (12, 'Sara Vidal', 'D2', 1, NULL, 'PENDIENTE', NULL)",
				"INSERT INTO SEG_EMPLEADOS VALUES (13, 'Ana Lopez', 'D3', 1, NULL, 'VALIDADO', NULL)",
				"INSERT INTO SEG_EMPLEADOS VALUES (14, 'Eva Ruiz', 'D6', 1, NULL, 'RECHAZADO', NULL)",
				"INSERT INTO SEG_EMPLEADOS VALUES (21, 'Luis Gil', 'D4', 2, NULL, 'PENDIENTE', NULL)",
				"INSERT INTO SEG_EMPLEADOS VALUES (31, 'Raul Ortega', 'D5', 3, NULL, 'PENDIENTE', 1)");

		// Company 2 was mailed 5 days ago, so none of its employees appear in any mail.
		CorreoValidacionProcess.main(new String[] { BaseDatosPrueba.propiedades("processes.properties", "validacion") });

		assertEquals(4, greenMail.getReceivedMessages().length);
		MimeMessage lmEmpresa = greenMail.getReceivedMessagesForDomain("e1@empresa.example")[0];
		assertEquals("Empleados pendientes de validacion Empresa Uno", lmEmpresa.getSubject());
		assertEquals("cc@empresa.example", lmEmpresa.getRecipients(Message.RecipientType.CC)[0].toString());
		// The content is cast to String, so a plain single-part body is expected.
		String lsEmpresa = (String) lmEmpresa.getContent();
		// Only Sara Vidal goes to Empresa Uno. Jorge has a requester, while Ana is validated and
		// Eva rejected, so none of them are sent to the company.
		assertTrue(lsEmpresa.contains("Sara Vidal") && !lsEmpresa.contains("Jorge") && !lsEmpresa.contains("Ana") && !lsEmpresa.contains("Eva"), lsEmpresa);
		MimeMessage lmPeticionario = greenMail.getReceivedMessagesForDomain("p1@empresa.example")[0];
		assertEquals("Empleados pendientes de validacion", lmPeticionario.getSubject());
		String lsPeticionario = (String) lmPeticionario.getContent();
		// Raul Ortega belongs to Empresa Tres, which has no address of its own, but he still
		// reaches the requester's mail together with Jorge.
		assertTrue(lsPeticionario.contains("Jorge Diaz") && lsPeticionario.contains("Empresa Uno")
				&& lsPeticionario.contains("Raul Ortega") && lsPeticionario.contains("Empresa Tres"), lsPeticionario);
		// Companies 1 and 3 were due, so their last-send date now falls within the last day.
		// Company 2 keeps its date from 5 days ago.
		assertEquals(List.of("1", "3"), columna(lc, "SELECT EPR_COD FROM SEG_EMPRESAS WHERE EPR_FEC_ULT_ENVIO > SYSDATE - 1 ORDER BY 1"));
	}
}
