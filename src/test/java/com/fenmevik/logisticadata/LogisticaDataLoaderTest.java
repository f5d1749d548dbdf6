/*
 * Fills an H2 source database from config/db/logistica-schema.sql with two serialised rows and one
 * non-serialised row, then runs LogisticaDataLoader.main against a destination database whose
 * models map the source codes. The assertions check which rows reach TER_TERMINAL and
 * TER_ACCESORIOS, the model code each gets and the organisation each GC or PN code maps to.
 */
package com.fenmevik.logisticadata;

import static com.fenmevik.BaseDatosPrueba.columna;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fenmevik.BaseDatosPrueba;

import java.io.FileReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;

import org.h2.tools.RunScript;
import org.junit.jupiter.api.Test;

class LogisticaDataLoaderTest {

	@Test
	void copiaSeriadosYNoSeriadosDeLogisticaConSuCodigoDeFabricante() throws Exception {
		// The source database is a plain H2 connection. Its schema comes from the script, not from
		// BaseDatosPrueba.crear.
		Connection lcOrigen = DriverManager.getConnection(BaseDatosPrueba.url("logisticaOrigen"), "sa", "");
		try (FileReader lfr = new FileReader("config/db/logistica-schema.sql")) {
			RunScript.execute(lcOrigen, lfr);
		}
		// S1 carries the indicator IND1. S2 carries only the code MRS9, which no destination model
		// lists. The accessory row has code MRS2, quantity 25 and delivery date 13/06/2024.
		BaseDatosPrueba.ejecutar(lcOrigen,
				"INSERT INTO SERIADOS VALUES (NULL, 'T', 'IND1', 'S1', DATE '2024-06-10', 'ALB1', NULL, '28', 'GC', 'SI', NULL)",
				"INSERT INTO SERIADOS VALUES ('MRS9', 'X', NULL, 'S2', DATE '2024-06-10', 'ALB1', NULL, '28', 'GC', 'SI', NULL)",
				"INSERT INTO NO_SERIADOS VALUES ('MRS2', 'B', NULL, 25, DATE '2024-06-11', 'ALB2', DATE '2024-06-13', '08', 'PN', 'NO', 'Lote')");
		// T1 is found through MOD_CIND_MRS and B1 through MOD_CCOM_MRS.
		Connection lc = BaseDatosPrueba.crear("logisticaDestino",
				"INSERT INTO TER_MODELO (COD_FAB, MOD_CIND_MRS) VALUES ('T1', 'IND1')",
				"INSERT INTO TER_MODELO (COD_FAB, MOD_CCOM_MRS) VALUES ('B1', 'MRS2')");

		// Both connection strings and the two organisation mappings go in as key/value pairs of
		// the properties.
		LogisticaDataLoader.main(new String[] { BaseDatosPrueba.propiedades("processes.properties", "logisticaDestino",
				"CADENA_CONEXION_ORIGEN", BaseDatosPrueba.url("logisticaOrigen"),
				"CADENA_CONEXION_DESTINO", BaseDatosPrueba.url("logisticaDestino"),
				"LogisticaDataLoader.mapping.organizacion.guardiacivil", "GC",
				"LogisticaDataLoader.mapping.organizacion.policianacional", "PN") });

		// Only S1 is copied, with organisation 0 for GC and model T1. The three trailing spaces
		// leave TER_CCOM_MRS, TER_FEC_ENT and TER_OBSERV with no text.
		assertEquals(List.of("S1 0 T1 Y 40 IND1   "), columna(lc, "SELECT TER_NUM_SER || ' ' || ORG_COD || ' ' || TER_COD_FAB || ' ' || TER_STOCK"
				+ " || ' ' || TER_BAJA || ' ' || TER_CIND_MRS || ' ' || TER_CCOM_MRS || ' ' || TER_FEC_ENT || ' ' || TER_OBSERV FROM TER_TERMINAL"));
		// The PN row lands as organisation 1 with model B1, its quantity 25, stock N, the delivery
		// date 13/06/2024 and the observation 'Lote'.
		assertEquals(List.of("1 B1 25 N 13/06/2024 Lote"), columna(lc, "SELECT ORG_COD || ' ' || ACC_COD_FAB || ' ' || ACC_CANTIDAD || ' ' || ACC_STOCK"
				+ " || ' ' || TO_CHAR(ACC_FEC_ENT, 'DD/MM/YYYY') || ' ' || ACC_OBSERV FROM TER_ACCESORIOS"));
	}
}
