/*
 * Runs the access-request news purge and checks that it deletes only news whose expiry date has
 * passed.
 */
package com.fenmevik.seguridad.gestionpeticiones;

import static com.fenmevik.BaseDatosPrueba.columna;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fenmevik.BaseDatosPrueba;

import java.sql.Connection;
import java.util.List;

import org.junit.jupiter.api.Test;

class BorrarNoticiasAccesoDepenCaducadasTest {

	@Test
	void borraSoloLasNoticiasCaducadas() throws Exception {
		Connection lc = BaseDatosPrueba.crear("sgpNoticias",
				"INSERT INTO SGP_NOTICIAS_ACCESOS (SEQ_SGP_NOTICIAS_ACCESOS, TEXTO, FECHA_CADUCIDAD) VALUES (1, 'a', SYSDATE - 1)",
				"INSERT INTO SGP_NOTICIAS_ACCESOS (SEQ_SGP_NOTICIAS_ACCESOS, TEXTO, FECHA_CADUCIDAD) VALUES (2, 'b', SYSDATE + 1)");

		BorrarNoticiasAccesoDepenCaducadas.main(new String[] { BaseDatosPrueba.propiedades("processes.properties", "sgpNoticias") });

		// Item 1, which expired yesterday, is deleted; item 2, due tomorrow, is kept.
		assertEquals(List.of("2"), columna(lc, "SELECT SEQ_SGP_NOTICIAS_ACCESOS FROM SGP_NOTICIAS_ACCESOS"));
	}
}
