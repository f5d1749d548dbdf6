/*
 * Runs EscrituraFicherosSAP on a fixed set of orders. The file it writes into a temporary
 * directory must list each SAP order number to send once, and TER_INTER_SSAP must gain one row per
 * element sent. The regTotales property caps how many orders go out in a run.
 */
package spic.processes.ficherosSAP;

import static com.fenmevik.BaseDatosPrueba.columna;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fenmevik.BaseDatosPrueba;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import spic.PruebaSpic;

class EscrituraFicherosSAPTest {

	private static final String BD = "escrituraFicherosSAP";

	@TempDir
	Path salida;

	/** Orders 4500000001 (two elements) and 4500000002 pending; an element already sent; an old exchange row. */
	private Connection crear() throws Exception {
		// Element 22 is the only one outside ORT_ESTADO '3'. The old exchange row belongs to order
		// 9, which has no row in TER_ORD_REPARA.
		return BaseDatosPrueba.crear(BD,
				"INSERT INTO TER_ORD_REPARA (ORD_NUM, ORD_NUM_PEDIDO_SAP) VALUES (1, '4500000001'), (2, '4500000002')",
				"INSERT INTO TER_ORD_REPARA_TERM (ORD_NUM, ORD_ORDEN, ELE_COD_FAB, ORT_ESTADO) VALUES (1, 11, 'TPH900', '3'), (1, 12, 'HR5941', '3'), (2, 21, 'TPH900', '3'), (2, 22, 'TPH900', '4')",
				"INSERT INTO TER_INTER_SSAP (ID_INT_SSAP, NUM_PEDIDO_SAP, COD_FAB, ORD_NUM, ORD_ORDEN, FECHA_ENVIO) VALUES (1, '4500000002', 'TPH900', 2, 21, SYSDATE - 1), (2, '4500000000', 'TPH900', 9, 91, SYSDATE - 31)");
	}

	/**
	 * Expects exactly one output file in the directory and returns its lines.
	 */
	private List<String> escrito() throws Exception {
		File[] lf = salida.toFile().listFiles();
		assertEquals(1, lf.length);
		return Files.readAllLines(lf[0].toPath());
	}

	@Test
	void escribeCadaPedidoUnaVezYRegistraSusElementos() throws Exception {
		Connection lc = crear();

		EscrituraFicherosSAP.main(new String[] { PruebaSpic.propiedades("EscrituraFicherosSAP.properties", BD,
				"EscrituraFicheroSAP.proceso.Ruta", salida.toString()) });

		// 4500000002 is not written because its only element in state '3' is already recorded.
		// 4500000001 appears once even though it has two elements.
		assertEquals(List.of("4500000001"), escrito());
		// The 31-day-old row for order 9 is gone after the run, while the one-day-old row for
		// element 21 stays.
		assertEquals(List.of("1:11:4500000001:TPH900", "1:12:4500000001:HR5941", "2:21:4500000002:TPH900"),
				columna(lc, "SELECT ORD_NUM || ':' || ORD_ORDEN || ':' || NUM_PEDIDO_SAP || ':' || COD_FAB FROM TER_INTER_SSAP ORDER BY ORD_NUM, ORD_ORDEN"));
	}

	@Test
	void regTotalesLimitaLosPedidosEscritos() throws Exception {
		Connection lc = crear();
		// Emptying TER_INTER_SSAP makes both orders pending, so only the regTotales limit of 1
		// keeps 4500000002 out.
		BaseDatosPrueba.ejecutar(lc, "DELETE FROM TER_INTER_SSAP");

		EscrituraFicherosSAP.main(new String[] { PruebaSpic.propiedades("EscrituraFicherosSAP.properties", BD,
				"EscrituraFicheroSAP.proceso.Ruta", salida.toString(), "EscrituraFicheroSAP.proceso.regTotales", "1") });

		assertEquals(List.of("4500000001"), escrito());
		// Only one TER_INTER_SSAP row is written, though 4500000001 has two elements in state '3'.
		assertEquals(List.of("1"), columna(lc, "SELECT COUNT(*) FROM TER_INTER_SSAP"));
	}
}
