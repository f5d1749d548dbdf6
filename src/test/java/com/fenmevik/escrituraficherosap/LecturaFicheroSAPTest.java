/*
 * Writes an SAP reply file, configures its name, directory and separator, and seeds a model with a
 * nine-character serial mask plus an order whose two items each wait for a substitute serial. It
 * runs the reader twice. The first run accepts one serial and marks the other as an error. The
 * second run, fed a new file, fills the row still pending.
 */
package com.fenmevik.escrituraficherosap;

import static com.fenmevik.BaseDatosPrueba.columna;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.fenmevik.BaseDatosPrueba;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.List;

import org.junit.jupiter.api.Test;

class LecturaFicheroSAPTest {

	@Test
	void cargaLosSustitutosValidosYAnotaLosErrores() throws Exception {
		File lfDir = new File("target/test-sap/lectura");
		lfDir.mkdirs();
		File lfRespuesta = new File(lfDir, "RESPUESTA_1.txt");
		// the first line holds only the order: it is traced and skipped, and the lines after it are read
		Files.writeString(lfRespuesta.toPath(), "450001\n00450001;SAP-T;000123456789\n450001;SAP-T;12345\n");
		Connection lc = BaseDatosPrueba.crear("lecturaFicheroSAP",
				"INSERT INTO CONF_PARAMETROS VALUES ('procesos.leerfichero.sap.nombre.archivo', 'RESPUESTA')",
				"INSERT INTO CONF_PARAMETROS VALUES ('procesos.leerfichero.sap.nombre.directorio', '" + lfDir.getPath() + "')",
				"INSERT INTO CONF_PARAMETROS VALUES ('procesos.leerfichero.sap.nombre.separador', ';')",
				"INSERT INTO TER_COD_FAB_SAP VALUES ('SAPT', 'T1')",
				"INSERT INTO TER_MODELO (COD_FAB, MOD_TIPO, MOD_DESC, MOD_COD_PACK) VALUES ('T1', 'T', 'Terminal', 'PCK1')",
				"INSERT INTO TER_NUM_SERIE_MASCARA_COD_FAB VALUES (1, 'T1', '#########', 9, 9, '_', 'T1')",
				"INSERT INTO TER_ORD_REPARA (ORD_NUM, ORD_NUM_PEDIDO_SAP, ORG_COD, COD_PROV) VALUES (1, '450001', '0', '28')",
				"INSERT INTO TER_ORD_REPARA_TERM (ORD_NUM, ORD_ORDEN, ELE_COD_FAB, ORT_NUM_SERIE, ORT_ESTADO) VALUES (1, 11, 'T1', '111111111', '3')",
				"INSERT INTO TER_ORD_REPARA_TERM (ORD_NUM, ORD_ORDEN, ELE_COD_FAB, ORT_NUM_SERIE, ORT_ESTADO) VALUES (1, 12, 'T1', '111111112', '3')",
				"INSERT INTO TER_INTER_SSAP (ID_INT_SSAP, NUM_PEDIDO_SAP, COD_FAB, ORD_NUM, ORD_ORDEN) VALUES (1, '450001', 'T1', 1, 11)",
				"INSERT INTO TER_INTER_SSAP (ID_INT_SSAP, NUM_PEDIDO_SAP, COD_FAB, ORD_NUM, ORD_ORDEN) VALUES (2, '450001', 'T1', 1, 12)");

		LecturaFicheroSAP.main(new String[] { BaseDatosPrueba.propiedades("processes.properties", "lecturaFicheroSAP") });

		// Row 1 has status S with the stripped serial, and row 2 has status E and keeps the
		// rejected 12345.
		assertEquals(List.of("1 S 123456789", "2 E 12345"),
				columna(lc, "SELECT ID_INT_SSAP || ' ' || STATUS || ' ' || NUM_SERIE FROM TER_INTER_SSAP ORDER BY 1"));
		// Item 11 moves to state 4 with its substitute serial; item 12 stays in state 3 and has no
		// substitute, which is why its value ends after the trailing space.
		assertEquals(List.of("11 4 123456789", "12 3 "), columna(lc,
				"SELECT ORD_ORDEN || ' ' || ORT_ESTADO || ' ' || ORT_NUM_SERIE_SUST FROM TER_ORD_REPARA_TERM ORDER BY 1"));
		// One terminal row is expected, with organization 0 and supplier 28 taken from the order,
		// TER_BAJA 40, and item 11's original serial 111111111 as TER_NUM_SER_AVERIA.
		assertEquals(List.of("0 28 40 111111111"),
				columna(lc, "SELECT ORG_COD || ' ' || TER_PRO_ENT || ' ' || TER_BAJA || ' ' || TER_NUM_SER_AVERIA FROM TER_TERMINAL"));
		// One supply log row is expected, with model T1's pack PCK1, organization 0 and 28 as
		// DEP_COD.
		assertEquals(List.of("PCK1 0 28"), columna(lc, "SELECT LSU_COD_PACK || ' ' || ORG_COD || ' ' || DEP_COD FROM TER_LOG_SUMINISTROS"));
		// The reply file is removed after it is read, which lets the second run read fresh content
		// from the same name.
		assertFalse(lfRespuesta.exists());

		// a later reply answers the pending row 2 (E), not the answered row 1; the line beyond the order's rows is only traced
		Files.writeString(lfRespuesta.toPath(), "450001;SAP-T;123456788\n450001;SAP-T;123456787\n");
		LecturaFicheroSAP.main(new String[] { BaseDatosPrueba.propiedades("processes.properties", "lecturaFicheroSAP") });

		// Row 2 moves from E to S with 123456788, while row 1 keeps its first answer; 123456787
		// creates no row.
		assertEquals(List.of("1 S 123456789", "2 S 123456788"),
				columna(lc, "SELECT ID_INT_SSAP || ' ' || STATUS || ' ' || NUM_SERIE FROM TER_INTER_SSAP ORDER BY 1"));
		assertEquals(List.of("11 4 123456789", "12 4 123456788"), columna(lc,
				"SELECT ORD_ORDEN || ' ' || ORT_ESTADO || ' ' || ORT_NUM_SERIE_SUST FROM TER_ORD_REPARA_TERM ORDER BY 1"));
	}
}
