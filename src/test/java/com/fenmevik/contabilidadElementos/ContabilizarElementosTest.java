/*
 * Seeds three terminals, one accessory, two incidences and two earlier count rows into a test
 * database, runs the element-count process once, then reads back the count tables and the audit
 * table. The properties file built for the run points SPICA_MAUI_URL at the same test database, so
 * the audit row is written where the last assertion reads it.
 */
package com.fenmevik.contabilidadElementos;

import static com.fenmevik.BaseDatosPrueba.columna;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fenmevik.BaseDatosPrueba;

import java.sql.Connection;
import java.util.List;

import org.junit.jupiter.api.Test;

class ContabilizarElementosTest {

	@Test
	void cuentaLosElementosDelMesYLasAveriasRealesYDejaLaAuditoria() throws Exception {
		Connection lc = BaseDatosPrueba.crear("contabilizarElementos",
				"INSERT INTO TER_TERMINAL (TER_NUM_SER, ORG_COD, COD_DEPENDENCIA, TER_COD_FAB, TER_BAJA) VALUES ('T1', 0, 10, 'F1', '40')",
				"INSERT INTO TER_TERMINAL (TER_NUM_SER, ORG_COD, COD_DEPENDENCIA, TER_COD_FAB, TER_BAJA) VALUES ('T2', 0, 10, 'F1', '40')",
				"INSERT INTO TER_TERMINAL (TER_NUM_SER, ORG_COD, COD_DEPENDENCIA, TER_COD_FAB, TER_BAJA) VALUES ('T3', 0, 10, 'F1', '50')",
				"INSERT INTO TER_ACCESORIOS (ACC_COD_ACC, ORG_COD, COD_DEPENDENCIA, ACC_CANTIDAD, ACC_COD_FAB, ACC_BAJA) VALUES (1, 1, 20, 6, 'F2', '40')",
				"INSERT INTO TER_INCIDENCIAS (INC_COD, INC_TIPO_ELEMENTO, INC_COD_FAB, ORG_COD, INC_FECHA, INC_AVERIA_REAL) VALUES (1, 'T', 'F1', 0, SYSDATE, 'Y')",
				"INSERT INTO TER_INCIDENCIAS (INC_COD, INC_TIPO_ELEMENTO, INC_COD_FAB, ORG_COD, INC_FECHA, INC_AVERIA_REAL) VALUES (2, 'T', 'F1', 0, SYSDATE, 'N')",
				"INSERT INTO TER_CANTIDADES_ELE_CTA (COD_FAB, ORG_COD, COD_DEPENDENCIA, ANIO, MES, NUM_ELEM) VALUES ('F1', 0, 10,"
						+ " CAST(TO_CHAR(SYSDATE, 'YYYY') AS NUMBER(4)), CAST(TO_CHAR(SYSDATE, 'MM') AS NUMBER(2)), 99)",
				"INSERT INTO TER_CANTIDADES_ELE_CTA (COD_FAB, ORG_COD, COD_DEPENDENCIA, ANIO, MES, NUM_ELEM) VALUES ('F1', 0, 10, 2000, 1, 7)");
		// The audit instance is reset before the run so that it uses this test's database; the
		// last assertion expects exactly one audit row.
		BaseDatosPrueba.reiniciarAuditoria();

		ContabilizarElementos.main(new String[] { BaseDatosPrueba.propiedades("processes.properties",
				"contabilizarElementos", "SPICA_MAUI_URL", BaseDatosPrueba.url("contabilizarElementos")) });

		// The expected count of 2 for F1/0/10 covers only T1 and T2, the two rows with TER_BAJA
		// '40', and it replaces the 99 already stored for the current month. The year-2000 row
		// keeps its 7, so only the current month is rewritten. The accessory contributes its
		// quantity of 6. The CASE adds the '2000 ' prefix only to the old row, and ORDER BY ANIO
		// puts that row first.
		assertEquals(List.of("2000 F1 0 10 7", "F1 0 10 2", "F2 1 20 6"), columna(lc,
				"SELECT CASE WHEN ANIO = 2000 THEN '2000 ' END || COD_FAB || ' ' || ORG_COD || ' ' || COD_DEPENDENCIA || ' ' || NUM_ELEM"
						+ " FROM TER_CANTIDADES_ELE_CTA ORDER BY ANIO, COD_FAB"));
		// Only incidence 1 has INC_AVERIA_REAL 'Y', so the current month's real-fault count for F1
		// is expected to be 1 and not 2.
		assertEquals(List.of("F1 1"), columna(lc, "SELECT COD_FAB || ' ' || NUM_ELEM_AVR FROM TER_CANTIDADES_ELEM_AV"
				+ " WHERE ANIO = CAST(TO_CHAR(SYSDATE, 'YYYY') AS NUMBER(4)) AND MES = CAST(TO_CHAR(SYSDATE, 'MM') AS NUMBER(2))"));
		// A single audit row under PROCCONTELEM with success flag S is expected.
		assertEquals(List.of("PROCCONTELEM S"), columna(lc, "SELECT COD_ACCION || ' ' || EXITO FROM MAUI_AUDITORIA"));
	}
}
