/*
 * Stores course parameters, a holiday on today's date, two courses with one proposed attendee each
 * and one user to notify. It then runs the course start check and verifies that one warning text
 * reaches both message stores, addressed only to that user.
 */
package com.fenmevik.cursos;

import static com.fenmevik.BaseDatosPrueba.columna;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fenmevik.BaseDatosPrueba;

import java.sql.Connection;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.jupiter.api.Test;

class ComprobarDiasInicioCursosTest {

	@Test
	void avisaDeLosCursosQueEmpiezanEnNDiasLaborables() throws Exception {
		// The parameter is 2 and today is a holiday. The assertions expect a warning for course A,
		// which starts at today + 3, and none for course B, which starts at today + 2.
		Connection lc = BaseDatosPrueba.crear("comprobarDiasInicioCursos",
				"INSERT INTO CONF_PARAMETROS VALUES ('cursos.mensaje.de.asistentes.proceso', 'FORMACION')",
				"INSERT INTO CONF_PARAMETROS VALUES ('cursos.comprueba.asistentes.proceso', '2')",
				"INSERT INTO GEN_FESTIVOS VALUES (TRUNC(SYSDATE), 'hoy')",
				"INSERT INTO CUR_CURSOS VALUES (1, 'Curso A', TRUNC(SYSDATE) + 3, TRUNC(SYSDATE) + 4, '09:00')",
				"INSERT INTO CUR_CURSOS VALUES (2, 'Curso B', TRUNC(SYSDATE) + 2, TRUNC(SYSDATE) + 2, '10:00')",
				"INSERT INTO CUR_ASISTENTES VALUES (1, 'E1', 'PROPUESTO')",
				"INSERT INTO CUR_ASISTENTES VALUES (2, 'E2', 'PROPUESTO')",
				"INSERT INTO CUR_USUARIOS_AVISO VALUES ('U1')");

		ComprobarDiasInicioCursos.main(new String[] { BaseDatosPrueba.propiedades("processes.properties", "comprobarDiasInicioCursos") });

		DateTimeFormatter lf = DateTimeFormatter.ofPattern("dd/MM/yyyy");
		// The dates are formatted as dd/MM/yyyy from the JVM's date, so the text matches only when
		// that date is the same day as the database's SYSDATE. The count of 1 is course A's single
		// proposed attendee.
		String lsCuerpo = "Tiene 1 asistente(s) en estado propuesto pendientes de validar para el curso Curso A, con fecha inicio "
				+ LocalDate.now().plusDays(3).format(lf) + ", fecha fin " + LocalDate.now().plusDays(4).format(lf) + " y hora inicio 09:00.";
		assertEquals(List.of(lsCuerpo), columna(lc, "SELECT CUERPO FROM DPE_MEN_CONTENIDO"));
		// The notice goes to user U1 in folder code 51, with no message for any other user.
		assertEquals(List.of("U1 51"), columna(lc, "SELECT USUARIO || ' ' || COD_CARPETA FROM DPE_MEN_MENSAJES"));
		assertEquals(List.of(lsCuerpo), columna(lc, "SELECT CONTENIDO FROM NMI_COM_CONTENIDO"));
		assertEquals(List.of("U1"), columna(lc, "SELECT USU_DESTINATARIO FROM NMI_DESTINATARIOS_USU"));
	}
}
