/*
 * Runs the key-request state change process on three requests. It checks that only the pending
 * requests become VALIDADA and that a history row is recorded for each of them.
 */
package com.fenmevik.seguridad;

import static com.fenmevik.BaseDatosPrueba.columna;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fenmevik.BaseDatosPrueba;

import java.sql.Connection;
import java.util.List;

import org.junit.jupiter.api.Test;

class CambioEstadoPeticionClaveTest {

	@Test
	void validaLasPendientesYGuardaSuHistorico() throws Exception {
		Connection lc = BaseDatosPrueba.crear("cambioEstadoPeticionClave",
				"INSERT INTO FC_PETICIONES (SEQ_FC_PETICIONES, COD_ESTADO) VALUES (1, 'PENDIENTE')",
				"INSERT INTO FC_PETICIONES (SEQ_FC_PETICIONES, COD_ESTADO) VALUES (2, 'RECHAZADA')",
				"INSERT INTO FC_PETICIONES (SEQ_FC_PETICIONES, COD_ESTADO) VALUES (3, 'PENDIENTE')");

		CambioEstadoPeticionClave.main(new String[] { BaseDatosPrueba.propiedades("processes.properties", "cambioEstadoPeticionClave") });

		assertEquals(List.of("VALIDADA", "RECHAZADA", "VALIDADA"),
				columna(lc, "SELECT COD_ESTADO FROM FC_PETICIONES ORDER BY SEQ_FC_PETICIONES"));
		// History rows exist only for the two requests that changed, 1 and 3, and each records
		// GENERICOSEGUR as the modifying user.
		assertEquals(List.of("1 VALIDADA GENERICOSEGUR", "3 VALIDADA GENERICOSEGUR"), columna(lc,
				"SELECT SEQ_FC_PETICIONES || ' ' || COD_ESTADO || ' ' || USU_MODIFICACION FROM FC_HIS_PETICIONES ORDER BY SEQ_FC_PETICIONES"));
	}
}
