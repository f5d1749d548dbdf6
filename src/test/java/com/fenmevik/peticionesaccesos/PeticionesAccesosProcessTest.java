/*
 * Inserts access requests aged a given number of hours, each with a detail row, and runs
 * PeticionesAccesosProcess.main. The first test checks that pending requests past the first limit
 * become VAL when the detail's flag is 'S', that validated ones past the second limit become ACA,
 * and that each change writes a history row with the requesting user. The second test checks that
 * a request without a detail row does not stop the next one.
 */
package com.fenmevik.peticionesaccesos;

import static com.fenmevik.BaseDatosPrueba.columna;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fenmevik.BaseDatosPrueba;

import java.sql.Connection;
import java.util.List;

import org.junit.jupiter.api.Test;

class PeticionesAccesosProcessTest {

	/**
	 * FEC_PETICION is SYSDATE minus piHoras / 24.0 days, so 25 gives a request 25 hours old. Every
	 * request belongs to user 9.
	 */
	private static String peticion(int piSeq, String psEstado, int piHoras) {
		return "INSERT INTO SEG_PETICIONES (SEQ_COD_PETICION, COD_PETICION, COD_CLASE_PET, COD_ESTADO, FEC_PETICION, SEQ_SYS_USUARIOS)"
				+ " VALUES (" + piSeq + ", 'ACC', 'DEP', '" + psEstado + "', SYSDATE - " + piHoras + " / 24.0, 9)";
	}

	/**
	 * The 24 and 48 bracket the ages used: 23 and 25 hours around 24, and 47 and 49 around 48.
	 */
	private static String detalle(int piSeq, String psSilencioVal) {
		return "INSERT INTO SEG_DET_PET_ACCESOS VALUES (" + piSeq + ", '" + psSilencioVal + "', 24, 'S', 48)";
	}

	@Test
	void validaYAceptaPorSilencioLasPeticionesPasadasDeHoras() throws Exception {
		Connection lc = BaseDatosPrueba.crear("peticionesAccesos",
				peticion(1, "PEN", 25), detalle(1, "S"),
				peticion(2, "PEN", 23), detalle(2, "S"),
				peticion(3, "PEN", 25), detalle(3, "N"),
				peticion(4, "VAL", 49), detalle(4, "S"),
				peticion(5, "VAL", 47), detalle(5, "S"));

		PeticionesAccesosProcess.main(new String[] { BaseDatosPrueba.propiedades("processes.properties", "peticionesAccesos") });

		// Request 1 (PEN, 25 h, 'S') turns VAL, 2 (23 h) and 3 (flag 'N') stay PEN, and 4 (VAL, 49
		// h) turns ACA while 5 (47 h) stays.
		assertEquals(List.of("VAL", "PEN", "PEN", "ACA", "VAL"),
				columna(lc, "SELECT COD_ESTADO FROM SEG_PETICIONES ORDER BY SEQ_COD_PETICION"));
		// Only the two changed requests leave history, each with its new state and user 9.
		assertEquals(List.of("1 VAL 9", "4 ACA 9"), columna(lc,
				"SELECT SEQ_COD_PETICION || ' ' || COD_ESTADO || ' ' || SEQ_SYS_USUARIOS FROM SEG_HIS_PET_ACC ORDER BY SEQ_COD_PETICION"));
	}

	@Test
	void unaPeticionSinDetalleNoDetieneLasSiguientes() throws Exception {
		Connection lc = BaseDatosPrueba.crear("peticionesAccesos", peticion(1, "PEN", 25), peticion(2, "PEN", 25), detalle(2, "S"));

		PeticionesAccesosProcess.main(new String[] { BaseDatosPrueba.propiedades("processes.properties", "peticionesAccesos") });

		// Request 1 has no detail row and stays PEN. Request 2, handled after it, still becomes
		// VAL.
		assertEquals(List.of("PEN", "VAL"), columna(lc, "SELECT COD_ESTADO FROM SEG_PETICIONES ORDER BY SEQ_COD_PETICION"));
	}
}
