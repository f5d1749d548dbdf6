/*
 * Sets report expiry to 6 months, seeds a 7-month and a 5-month planned report where only the
 * older one has dependency, history and history-file rows, and runs the cleanup. It checks that
 * only the newer report remains and that one successful audit row is written.
 */
package com.fenmevik.informesplanif;

import static com.fenmevik.BaseDatosPrueba.columna;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fenmevik.BaseDatosPrueba;


import java.sql.Connection;
import java.util.List;

import org.junit.jupiter.api.Test;

class BorrarInformesPlanifTest {

	@Test
	void borraLosInformesCaducadosConSusFilasYAudita() throws Exception {
		// With the 6-month parameter, report 1, created 7 months ago, is expired and report 2,
		// created 5 months ago, is not; history 7 belongs to report 1.
		Connection lc = BaseDatosPrueba.crear("BorrarInformesPlanif",
				"INSERT INTO CONF_PARAMETROS VALUES ('informes.planificados.caducidad', '6')",
				"INSERT INTO TER_INF_PLANIF (INF_COD, INF_SUBTIPO, INF_ESTADO, INF_FEC_ALTA) VALUES (1, 0, 1, ADD_MONTHS(SYSDATE, -7))",
				"INSERT INTO TER_INF_PLANIF (INF_COD, INF_SUBTIPO, INF_ESTADO, INF_FEC_ALTA) VALUES (2, 0, 1, ADD_MONTHS(SYSDATE, -5))",
				"INSERT INTO TER_INF_PLANIF_ORG VALUES (1, 0)", "INSERT INTO TER_INF_PLANIF_ORG VALUES (2, 0)",
				"INSERT INTO TER_INF_PLANIF_DEPEN VALUES (1, 0, 10)",
				"INSERT INTO TER_INF_PLANIF_HIS VALUES (7, 1, SYSDATE)",
				"INSERT INTO TER_INF_PLANIF_HIS_FICHEROS VALUES (7, 'pdf', 'a.pdf.zip')");

		// The audit instance is shared by the JVM: a fresh one takes this test's database
		BaseDatosPrueba.reiniciarAuditoria();

		BorrarInformesPlanif.main(new String[] { BaseDatosPrueba.propiedades("processes.properties", "BorrarInformesPlanif",
				"SPICA_MAUI_URL", BaseDatosPrueba.url("BorrarInformesPlanif")) });

		// Report 2 and its organization row survive.
		assertEquals(List.of("2"), columna(lc, "SELECT INF_COD FROM TER_INF_PLANIF"));
		assertEquals(List.of("2"), columna(lc, "SELECT INF_COD FROM TER_INF_PLANIF_ORG"));
		// The sum is 0 only if every dependency, history and history-file row is deleted.
		assertEquals(List.of("0"), columna(lc, "SELECT (SELECT COUNT(*) FROM TER_INF_PLANIF_DEPEN) + (SELECT COUNT(*) FROM TER_INF_PLANIF_HIS) + (SELECT COUNT(*) FROM TER_INF_PLANIF_HIS_FICHEROS)"));
		// The audit row is written under PROCBORRINFPLANIF with flag S.
		assertEquals(List.of("PROCBORRINFPLANIF S"), columna(lc, "SELECT COD_ACCION || ' ' || EXITO FROM MAUI_AUDITORIA"));
	}
}
