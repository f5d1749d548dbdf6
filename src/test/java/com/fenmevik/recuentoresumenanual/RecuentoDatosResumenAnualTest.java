/*
 * Builds terminals, accessories, incidents and two summary rows, then runs
 * RecuentoDatosResumenAnual.main against the same database. The current year's summary rows are
 * rebuilt from the element tables, while the year-2000 row is kept, and one successful audit row
 * is written under PROCRESUANUAL.
 */
package com.fenmevik.recuentoresumenanual;

import static com.fenmevik.BaseDatosPrueba.columna;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fenmevik.BaseDatosPrueba;

import java.sql.Connection;
import java.util.List;

import org.junit.jupiter.api.Test;

class RecuentoDatosResumenAnualTest {

	@Test
	void rehaceElResumenDelAnioEnCursoYDejaLaAuditoria() throws Exception {
		// T1 and T2 give 2 terminals of F1. The accessory row adds 6 of F2. The incident at
		// SYSDATE - 400 is always in an earlier calendar year, so only one F1 incident counts.
		Connection lc = BaseDatosPrueba.crear("recuentoResumenAnual",
				"INSERT INTO TER_TERMINAL (TER_NUM_SER, ORG_COD, TER_COD_FAB, TER_BAJA) VALUES ('T1', 0, 'F1', '40')",
				"INSERT INTO TER_TERMINAL (TER_NUM_SER, ORG_COD, TER_COD_FAB, TER_BAJA) VALUES ('T2', 0, 'F1', '40')",
				"INSERT INTO TER_ACCESORIOS (ACC_COD_ACC, ORG_COD, ACC_CANTIDAD, ACC_COD_FAB, ACC_BAJA) VALUES (1, 1, 6, 'F2', '40')",
				"INSERT INTO TER_INCIDENCIAS (INC_COD, INC_TIPO_ELEMENTO, INC_COD_FAB, ORG_COD, INC_FECHA, INC_AVERIA_REAL) VALUES (1, 'T', 'F1', 0, SYSDATE, 'Y')",
				"INSERT INTO TER_INCIDENCIAS (INC_COD, INC_TIPO_ELEMENTO, INC_COD_FAB, ORG_COD, INC_FECHA, INC_AVERIA_REAL) VALUES (2, 'T', 'F1', 0, SYSDATE - 400, 'Y')",
				"INSERT INTO TER_DATOS_INF_RESUMEN_ANUAL (ANIO, TIPO_ELEMENTO, ORG_COD, COD_FAB, NUM_ELEM, NUM_ELEM_AVR)"
						+ " VALUES (CAST(TO_CHAR(SYSDATE, 'YYYY') AS NUMBER(4)), 'T', 0, 'F1', 99, 99)",
				"INSERT INTO TER_DATOS_INF_RESUMEN_ANUAL (ANIO, TIPO_ELEMENTO, ORG_COD, COD_FAB, NUM_ELEM, NUM_ELEM_AVR) VALUES (2000, 'T', 0, 'F1', 7, 7)");
		// Audit rows are cleared before the run, so the single row checked afterwards comes from
		// this run.
		BaseDatosPrueba.reiniciarAuditoria();

		RecuentoDatosResumenAnual.main(new String[] { BaseDatosPrueba.propiedades("processes.properties",
				"recuentoResumenAnual", "SPICA_MAUI_URL", BaseDatosPrueba.url("recuentoResumenAnual")) });

		// Only the 2000 row shows its year, so the check holds whatever the current year is. The
		// current year's 99 / 99 row became 2 terminals with 1 fault, plus a new accessory row of
		// 6 with 0.
		assertEquals(List.of("2000 T 0 F1 7 7", "A 1 F2 6 0", "T 0 F1 2 1"), columna(lc,
				"SELECT CASE WHEN ANIO = 2000 THEN '2000 ' END || TIPO_ELEMENTO || ' ' || ORG_COD || ' ' || COD_FAB || ' ' || NUM_ELEM"
						+ " || ' ' || NUM_ELEM_AVR FROM TER_DATOS_INF_RESUMEN_ANUAL ORDER BY ANIO, TIPO_ELEMENTO"));
		// One audit row marks the run as successful with 'S'.
		assertEquals(List.of("PROCRESUANUAL S"), columna(lc, "SELECT COD_ACCION || ' ' || EXITO FROM MAUI_AUDITORIA"));
	}
}
