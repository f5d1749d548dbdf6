/*
 * Builds seven communications whose states and dates sit on either side of the limits set in
 * CONF_PARAMETROS (15, 30, 10 and 60 days), then runs BorrarComunicacionesCaducadas.main. The
 * assertions show which rows are deleted, which become CADUCADA and which stay. They also show
 * that a new published communication addressed to the first sender carries its subject, and that
 * hidden and history rows of affected communications are gone.
 */
package com.fenmevik.noticias_mensajes;

import static com.fenmevik.BaseDatosPrueba.columna;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenmevik.BaseDatosPrueba;

import java.sql.Connection;
import java.util.List;

import org.junit.jupiter.api.Test;

class BorrarComunicacionesCaducadasTest {

	/**
	 * Every row was sent 100 days ago. The sender is REM followed by the number, and the two dates
	 * are SQL expressions inserted unquoted.
	 */
	private static String comunicacion(int piSeq, String psTipo, String psEstado, String psPublicacion, String psEstadoFecha) {
		return "INSERT INTO NMI_COMUNICACION (SEQ_NMI_COMUNICACION, COD_TIPO, COD_ESTADO, USU_REMITENTE, FECHA_ENVIO, FECHA_PUBLICACION, FECHA_ESTADO)"
				+ " VALUES (" + piSeq + ", '" + psTipo + "', '" + psEstado + "', 'REM" + piSeq + "', SYSDATE - 100, " + psPublicacion + ", " + psEstadoFecha + ")";
	}

	@Test
	void caducaBorraYAvisaAlRemitente() throws Exception {
		Connection lc = BaseDatosPrueba.crear("nmiCaducadas",
				"INSERT INTO CONF_PARAMETROS VALUES ('nmi.proc.caducidad.enviados', '15')",
				"INSERT INTO CONF_PARAMETROS VALUES ('nmi.proc.caducidad.publicados', '30')",
				"INSERT INTO CONF_PARAMETROS VALUES ('nmi.proc.caducidad.rechazados', '10')",
				"INSERT INTO CONF_PARAMETROS VALUES ('nmi.proc.caducidad.historico', '60')",
				comunicacion(1, "1", "ENVIADA", "SYSDATE - 16", "SYSDATE"),
				comunicacion(2, "1", "ENVIADA", "SYSDATE - 14", "SYSDATE"),
				comunicacion(3, "1", "PUBLICADA", "SYSDATE - 31", "SYSDATE"),
				comunicacion(4, "2", "PUBLICADA", "SYSDATE - 31", "SYSDATE"),
				comunicacion(5, "1", "RECHAZADA", "NULL", "SYSDATE - 11"),
				comunicacion(6, "1", "CADUCADA", "NULL", "SYSDATE - 61"),
				comunicacion(7, "1", "CADUCADA", "NULL", "SYSDATE - 59"),
				"INSERT INTO NMI_COM_CONTENIDO (SEQ_NMI_COMUNICACION, ASUNTO) VALUES (1, 'Obras')",
				"INSERT INTO NMI_DESTINATARIOS_USU (SEQ_NMI_COMUNICACION, USU_DESTINATARIO) VALUES (4, 'U')",
				"INSERT INTO NMI_COMUNICACION_OCULTOS (SEQ_NMI_COMUNICACION, USU_COD) VALUES (3, 'U')",
				"INSERT INTO NMI_HISTORICO_ESTADOS (SEQ_NMI_COMUNICACION, COD_ESTADO) VALUES (6, 'CADUCADA')");

		BorrarComunicacionesCaducadas.main(new String[] { BaseDatosPrueba.propiedades("processes.properties", "nmiCaducadas") });

		// Row 1, sent and published 16 days ago against a 15-day limit, is deleted, while 2 at 14
		// days stays. Rows 3 and 5 become CADUCADA, and 4 of type 2 goes. Row 6 at 61 days goes
		// while 7 at 59 stays. 3900 is the new notice.
		assertEquals(List.of("2 ENVIADA", "3 CADUCADA", "5 CADUCADA", "7 CADUCADA", "3900 PUBLICADA"),
				columna(lc, "SELECT SEQ_NMI_COMUNICACION || ' ' || COD_ESTADO FROM NMI_COMUNICACION ORDER BY SEQ_NMI_COMUNICACION"));
		// The notice is addressed only to REM1, the sender of row 1. Row 4's recipient row went
		// with it.
		assertEquals(List.of("3900 REM1"), columna(lc, "SELECT SEQ_NMI_COMUNICACION || ' ' || USU_DESTINATARIO FROM NMI_DESTINATARIOS_USU"));
		// The notice's content ends with the quoted subject of row 1.
		assertTrue(columna(lc, "SELECT CONTENIDO FROM NMI_COM_CONTENIDO").get(0).endsWith("\"Obras\""));
		// Both the hidden-user row of 3 and the history row of 6 are removed.
		assertEquals(List.of(), columna(lc, "SELECT SEQ_NMI_COMUNICACION FROM NMI_COMUNICACION_OCULTOS UNION SELECT SEQ_NMI_COMUNICACION FROM NMI_HISTORICO_ESTADOS"));
	}
}
