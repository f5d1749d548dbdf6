/*
 * Checks that BorradoAgendaNoticiasCaducadas deletes the news items whose FECHA_CADUCIDAD has
 * passed, together with their profile and organisation links. Only the unexpired item and its
 * links may remain.
 */
package com.fenmevik.agenda_noticias;

import static com.fenmevik.BaseDatosPrueba.columna;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fenmevik.BaseDatosPrueba;

import java.sql.Connection;
import java.util.List;

import org.junit.jupiter.api.Test;

class BorradoAgendaNoticiasCaducadasTest {

	@Test
	void borraLasNoticiasCaducadasConSusPerfilesYOrganizaciones() throws Exception {
		// Items 1 and 3 expired one and nine days ago, while item 2 expires tomorrow. Each link
		// table holds one row for an expired item and one for item 2, so deletion is checked in
		// both tables.
		Connection lc = BaseDatosPrueba.crear("agendaNoticias",
				"INSERT INTO AGN_NOTICIAS (SEQ_AGN_NOTICIAS, TITULO, FECHA_CADUCIDAD) VALUES (1, 'a', SYSDATE - 1)",
				"INSERT INTO AGN_NOTICIAS (SEQ_AGN_NOTICIAS, TITULO, FECHA_CADUCIDAD) VALUES (2, 'b', SYSDATE + 1)",
				"INSERT INTO AGN_NOTICIAS (SEQ_AGN_NOTICIAS, TITULO, FECHA_CADUCIDAD) VALUES (3, 'c', SYSDATE - 9)",
				"INSERT INTO AGN_REL_NOTICIA_PERFIL (SEQ_AGN_NOTICIAS, PERFIL_COD) VALUES (1, 'P1')",
				"INSERT INTO AGN_REL_NOTICIA_PERFIL (SEQ_AGN_NOTICIAS, PERFIL_COD) VALUES (2, 'P2')",
				"INSERT INTO AGN_REL_NOTICIA_ORG (SEQ_AGN_NOTICIAS, ORG_COD) VALUES (3, 30)",
				"INSERT INTO AGN_REL_NOTICIA_ORG (SEQ_AGN_NOTICIAS, ORG_COD) VALUES (2, 20)");

		BorradoAgendaNoticiasCaducadas.main(new String[] { BaseDatosPrueba.propiedades("processes.properties", "agendaNoticias") });

		// Item 2 is the only survivor; the link assertions that follow expect only its P2 profile
		// and its organisation 20.
		assertEquals(List.of("2"), columna(lc, "SELECT SEQ_AGN_NOTICIAS FROM AGN_NOTICIAS"));
		assertEquals(List.of("P2"), columna(lc, "SELECT PERFIL_COD FROM AGN_REL_NOTICIA_PERFIL"));
		assertEquals(List.of("20"), columna(lc, "SELECT ORG_COD FROM AGN_REL_NOTICIA_ORG"));
	}
}
