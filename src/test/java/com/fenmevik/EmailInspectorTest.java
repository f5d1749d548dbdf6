package com.fenmevik;

import static com.fenmevik.BaseDatosPrueba.columna;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.util.List;

import org.junit.jupiter.api.Test;

class EmailInspectorTest {

	@Test
	void asignaACadaTarjetaDelTextoSuEmpleado() throws Exception {
		Connection lc = BaseDatosPrueba.crear("inspector",
				"INSERT INTO SEG_TARJETAS VALUES (1, '123456', NULL, NULL)",
				"INSERT INTO SEG_TARJETAS VALUES (2, '654321', NULL, NULL)",
				"INSERT INTO SEG_TARJETAS VALUES (3, '111111', NULL, NULL)");

		EmailInspector.main(new String[] { BaseDatosPrueba.propiedades("EmailInspector.properties", "inspector") });

		assertEquals(List.of("1 191", "2 192", "3 -"),
				columna(lc, "SELECT CARD_COD || ' ' || NVL(TO_CHAR(EMP_COD), '-') FROM SEG_TARJETAS ORDER BY CARD_COD"));
	}
}
