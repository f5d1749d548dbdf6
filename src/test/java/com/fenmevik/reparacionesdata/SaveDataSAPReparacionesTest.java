/*
 * Runs the SAP save process against three repair elements and compares the text file it writes,
 * line by line. The file name and the first line both depend on today's date, so the expected
 * values are built from the current date. The expected content shows which states are exported and
 * how a replacement serial adds a line.
 */
package com.fenmevik.reparacionesdata;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fenmevik.BaseDatosPrueba;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

class SaveDataSAPReparacionesTest {

	@Test
	void escribeLosElementosPendientesEnOperadorOFabricanteConSuNuevoNumeroDeSerie() throws Exception {
		// The output directory must exist before the process writes REPARACIONES_<yyyyMMdd>.txt
		// into it.
		new File("target/test-sap/save").mkdirs();
		BaseDatosPrueba.crear("saveDataSAPReparaciones",
				"INSERT INTO TER_ORD_REPARA (ORD_NUM, ORD_NUM_VISIBLE) VALUES (1, 'REP1')",
				"INSERT INTO TER_ORD_REPARA_TERM (ORD_NUM, ORD_ORDEN, ELE_COD_FAB, ORT_NUM_SERIE, ORT_ESTADO, ORT_NUM_KB, ORT_FEC_ENV_REC_OL, ORT_NUM_SERIE_SUST) "
						+ "VALUES (1, 11, 'T1', 'S1', '5', 'KB1', TO_DATE('01/04/2024', 'DD/MM/YYYY'), 'S2')",
				"INSERT INTO TER_ORD_REPARA_TERM (ORD_NUM, ORD_ORDEN, ELE_COD_FAB, ORT_ESTADO, ORT_FEC_ENV_REC_OL, ORT_FEC_ENV_FAB) "
						+ "VALUES (1, 12, 'B1', '6', TO_DATE('03/04/2024', 'DD/MM/YYYY'), TO_DATE('08/04/2024', 'DD/MM/YYYY'))",
				"INSERT INTO TER_ORD_REPARA_TERM (ORD_NUM, ORD_ORDEN, ELE_COD_FAB, ORT_NUM_SERIE, ORT_ESTADO) VALUES (1, 13, 'T1', 'S3', '8')");

		SaveDataSAPReparaciones.main(new String[] { BaseDatosPrueba.propiedades("processes.properties", "saveDataSAPReparaciones",
				"SaveDataSAPReparaciones.path.file.name", "target/test-sap/save/") });

		// Today's date is formatted two ways: dd.MM.yyyy for the first line of the file and
		// yyyyMMdd for its name.
		String lsHoy = new SimpleDateFormat("dd.MM.yyyy").format(new Date());
		File lfFichero = new File("target/test-sap/save/REPARACIONES_" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".txt");
		// Element 11 (state 5) gives its own line plus a line holding only T1 and its replacement
		// serial S2. Element 12 has no serial, so "#" stands in its place. Element 13, in state 8,
		// is not written.
		assertEquals(List.of("01.04.2024;" + lsHoy + ";",
				"NUM_PEDIDO;NUM_KB;NUM_KA;COD_ELEMENTO;NUM_SERIE;FEC_ENV_REC_OL;FEC_ENV_FAB;FEC_REC_FAB;",
				"REP1;KB1;#;T1;S1;01.04.2024;#;#;",
				"#;#;#;T1;S2;#;#;#;",
				"REP1;#;#;B1;#;03.04.2024;08.04.2024;#;"), Files.readAllLines(lfFichero.toPath()));
	}
}
