/*
 * Seeds only the two catalogs, then runs the process with FSR.properties, whose FSR_ADDRESS points
 * at the test database. It checks which acts and faults were stored and how the catalog
 * descriptions were matched or added.
 */
package com.fenmevik.fsr;

import static com.fenmevik.BaseDatosPrueba.columna;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fenmevik.BaseDatosPrueba;

import java.sql.Connection;
import java.util.List;

import org.junit.jupiter.api.Test;

class FSRProcessTest {

	@Test
	void cargaLasActasValidasConSusAveriasYCompletaLosCatalogos() throws Exception {
		// The uppercase description and catalog key 2 are the values that the later assertions
		// expect to be matched.
		Connection lc = BaseDatosPrueba.crear("fsr",
				"INSERT INTO FSR_CAT_TERMINALES VALUES (1, 'TERMINAL MOVIL')",
				"INSERT INTO FSR_CAT_TIPOS_AVERIA VALUES (2, 'Alimentacion')");

		FSRProcess.main(new String[] { BaseDatosPrueba.propiedades("FSR.properties", "fsr",
				"FSR_ADDRESS", BaseDatosPrueba.url("fsr")) });

		// 7003 lleva REPARADO=QUIZAS: no pasa la validacion; SI/NO se guardan como Y/N
		assertEquals(List.of("7001 Y", "7002 N"), columna(lc, "SELECT NUM_ACTA || ' ' || REPARADO FROM FSR_ACTAS_CDR ORDER BY 1"));
		// Act 7001 is expected to bring two fault rows and 7002 one.
		assertEquals(List.of("7001", "7001", "7002"), columna(lc, "SELECT NUM_ACTA FROM FSR_AVERIAS_CDR ORDER BY 1"));
		// las descripciones conocidas se traducen a su clave (sin distinguir mayusculas ni espacios)
		assertEquals(List.of("1"), columna(lc, "SELECT COD_TERMINAL FROM FSR_ACTAS_CDR WHERE NUM_ACTA = 7002"));
		assertEquals(List.of("2"), columna(lc, "SELECT COD_TIPO_AVERIA FROM FSR_ACTAS_CDR WHERE NUM_ACTA = 7001"));
		// y las nuevas se anaden al catalogo
		assertEquals(List.of("TERMINAL MOVIL", "Terminal portatil"), columna(lc, "SELECT DES_TERMINAL FROM FSR_CAT_TERMINALES ORDER BY COD_TERMINAL"));
		// The key of the new catalog row is compared with the key stored on act 7001, so the check
		// holds whatever key value is generated.
		assertEquals(columna(lc, "SELECT COD_TERMINAL FROM FSR_CAT_TERMINALES WHERE DES_TERMINAL = 'Terminal portatil'"),
				columna(lc, "SELECT COD_TERMINAL FROM FSR_ACTAS_CDR WHERE NUM_ACTA = 7001"));
	}
}
