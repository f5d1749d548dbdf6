/*
 * Sets the output directory and file name parameters and seeds two repair orders and their items,
 * one item already sent yesterday and one sent 31 days ago. It runs the SAP file writer and checks
 * the single file written and the sent-item rows it leaves.
 */
package com.fenmevik.escrituraficherosap;

import static com.fenmevik.BaseDatosPrueba.columna;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fenmevik.BaseDatosPrueba;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.List;

import org.junit.jupiter.api.Test;

class EscrituraFicheroSAPTest {

	@Test
	void escribeLosPedidosSAPPendientesUnaVezYLosRegistra() throws Exception {
		// The directory is emptied first, so the count of one file refers only to this run.
		File lfDir = new File("target/test-sap/escritura");
		lfDir.mkdirs();
		for (File lf : lfDir.listFiles()) {
			lf.delete();
		}
		// Order 1 has items 11 and 12 in state '3' and item 13 in state '4'. Order 2's item 21
		// already has a sent row from yesterday. The 9/91 row is 31 days old, one day past the
		// 30-day diasBorrado.
		Connection lc = BaseDatosPrueba.crear("escrituraFicheroSAP",
				"INSERT INTO CONF_PARAMETROS VALUES ('EscrituraFicheroSAP.proceso.diasBorrado', '30')",
				"INSERT INTO CONF_PARAMETROS VALUES ('EscrituraFicheroSAP.proceso.nombreFichero', 'PEDIDOS.txt')",
				"INSERT INTO CONF_PARAMETROS VALUES ('EscrituraFicheroSAP.proceso.Ruta', '" + lfDir.getPath() + "')",
				"INSERT INTO CONF_PARAMETROS VALUES ('EscrituraFicheroSAP.proceso.fecha', NULL)",
				"INSERT INTO CONF_PARAMETROS VALUES ('EscrituraFicheroSAP.proceso.regTotales', NULL)",
				"INSERT INTO TER_ORD_REPARA (ORD_NUM, ORD_NUM_PEDIDO_SAP) VALUES (1, '450001')",
				"INSERT INTO TER_ORD_REPARA (ORD_NUM, ORD_NUM_PEDIDO_SAP) VALUES (2, '450002')",
				"INSERT INTO TER_ORD_REPARA_TERM (ORD_NUM, ORD_ORDEN, ELE_COD_FAB, ORT_ESTADO) VALUES (1, 11, 'A', '3')",
				"INSERT INTO TER_ORD_REPARA_TERM (ORD_NUM, ORD_ORDEN, ELE_COD_FAB, ORT_ESTADO) VALUES (1, 12, 'B', '3')",
				"INSERT INTO TER_ORD_REPARA_TERM (ORD_NUM, ORD_ORDEN, ELE_COD_FAB, ORT_ESTADO) VALUES (1, 13, 'C', '4')",
				"INSERT INTO TER_ORD_REPARA_TERM (ORD_NUM, ORD_ORDEN, ELE_COD_FAB, ORT_ESTADO) VALUES (2, 21, 'A', '3')",
				"INSERT INTO TER_INTER_SSAP (ID_INT_SSAP, ORD_NUM, ORD_ORDEN, FECHA_ENVIO) VALUES (1, 2, 21, SYSDATE - 1)",
				"INSERT INTO TER_INTER_SSAP (ID_INT_SSAP, ORD_NUM, ORD_ORDEN, FECHA_ENVIO) VALUES (2, 9, 91, SYSDATE - 31)");

		EscrituraFicheroSAP.main(new String[] { BaseDatosPrueba.propiedades("processes.properties", "escrituraFicheroSAP") });

		File[] lfFicheros = lfDir.listFiles();
		// The file holds order number 450001 once, although two of its items qualify; order 2 does
		// not appear.
		assertEquals(1, lfFicheros.length);
		assertEquals(List.of("450001"), Files.readAllLines(lfFicheros[0].toPath()));
		// NVL shows ORD_NUM where no SAP order number is stored. Row 2/21 stays as seeded, 9/91 is
		// gone as older than 30 days, and items 11 and 12 gain new rows while item 13, in state
		// '4', does not.
		assertEquals(List.of("2/21", "450001/11", "450001/12"), columna(lc,
				"SELECT NVL(NUM_PEDIDO_SAP, ORD_NUM) || '/' || ORD_ORDEN FROM TER_INTER_SSAP ORDER BY 1"));
	}
}
