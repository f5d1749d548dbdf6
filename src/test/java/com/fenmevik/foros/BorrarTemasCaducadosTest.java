/*
 * Sets topic expiry to 30 days, seeds a 31-day and a 29-day topic, each with one organization row
 * and one opinion, and runs the cleanup. A second test expects main to throw when it is given no
 * arguments.
 */
package com.fenmevik.foros;

import static com.fenmevik.BaseDatosPrueba.columna;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fenmevik.BaseDatosPrueba;

import java.sql.Connection;
import java.util.List;

import org.junit.jupiter.api.Test;

class BorrarTemasCaducadosTest {

	@Test
	void borraLosTemasCaducadosConSusOrganizacionesYOpiniones() throws Exception {
		// With the 30-day parameter, topic 1 at 31 days is expired and topic 2 at 29 days is not.
		Connection lc = BaseDatosPrueba.crear("foros",
				"INSERT INTO CONF_PARAMETROS VALUES ('foros.caducidad.temas', '30')",
				"INSERT INTO FOR_TEMAS VALUES (1, 'viejo', SYSDATE - 31)",
				"INSERT INTO FOR_TEMAS VALUES (2, 'reciente', SYSDATE - 29)",
				"INSERT INTO FOR_TEMAS_ORG VALUES (1, 10)",
				"INSERT INTO FOR_TEMAS_ORG VALUES (2, 20)",
				"INSERT INTO FOR_OPINIONES VALUES (1, 1, 'a')",
				"INSERT INTO FOR_OPINIONES VALUES (2, 2, 'b')");

		BorrarTemasCaducados.main(new String[] { BaseDatosPrueba.propiedades("processes.properties", "foros") });

		// Only topic 2 and the rows linked to it are expected to remain in the three tables.
		assertEquals(List.of("2"), columna(lc, "SELECT TEM_COD FROM FOR_TEMAS"));
		assertEquals(List.of("20"), columna(lc, "SELECT ORG_COD FROM FOR_TEMAS_ORG"));
		assertEquals(List.of("2"), columna(lc, "SELECT OPI_COD FROM FOR_OPINIONES"));
	}

	@Test
	void sinFicheroDePropiedadesTerminaConError() {
		// Any Exception subtype satisfies the check.
		assertThrows(Exception.class, () -> BorrarTemasCaducados.main(new String[0]));
	}
}
