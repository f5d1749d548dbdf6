/*
 * Runs the anomaly-news purge and checks that only news whose expiry date has passed is deleted.
 */
package com.fenmevik.seguridad.anomalias;

import static com.fenmevik.BaseDatosPrueba.columna;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fenmevik.BaseDatosPrueba;

import java.sql.Connection;
import java.util.List;

import org.junit.jupiter.api.Test;

class BorrarNoticiasCaducadasAnomaliasTest {

	@Test
	void borraSoloLasNoticiasCaducadas() throws Exception {
		Connection lc = BaseDatosPrueba.crear("anmNoticias",
				"INSERT INTO ANM_NOTICIAS (SEQ_ANM_NOTICIAS, TEXTO, FECHA_CADUCIDAD) VALUES (1, 'a', SYSDATE - 1)",
				"INSERT INTO ANM_NOTICIAS (SEQ_ANM_NOTICIAS, TEXTO, FECHA_CADUCIDAD) VALUES (2, 'b', SYSDATE + 1)");

		BorrarNoticiasCaducadasAnomalias.main(new String[] { BaseDatosPrueba.propiedades("processes.properties", "anmNoticias") });

		// Item 1 expired a day ago and is removed; item 2, expiring tomorrow, remains.
		assertEquals(List.of("2"), columna(lc, "SELECT SEQ_ANM_NOTICIAS FROM ANM_NOTICIAS"));
	}
}
