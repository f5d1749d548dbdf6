/*
 * Runs LecturaFicherosSAP on two '#'-separated files of SAP order, SAP material code and
 * substitute serial. Only the newer file must be read. Each valid serial must replace an element
 * of the order and be registered as a new terminal, and each line's result is stored in
 * TER_INTER_SSAP. The input directory must be empty afterwards.
 */
package spic.processes.ficherosSAP;

import static com.fenmevik.BaseDatosPrueba.columna;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fenmevik.BaseDatosPrueba;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import spic.PruebaSpic;

class LecturaFicherosSAPTest {

	private static final String BD = "lecturaFicherosSAP";

	@TempDir
	Path entrada;

	@Test
	void registraLosSustitutosDelFicheroMasRecienteYGrabaLosErrores() throws Exception {
		// Element 11 has a delivery date, 10/03/2024, expected as the new terminal's TER_FEC_ENT;
		// element 12 has none.
		Connection lc = BaseDatosPrueba.crear(BD,
				"INSERT INTO TER_MODELO (COD_FAB, MOD_TIPO, MOD_DESC, MOD_COD_PACK) VALUES ('TPH900', 'T', 'Terminal', 'PCK1')",
				"INSERT INTO TER_COD_FAB_SAP (COD_SAP, COD_FAB) VALUES ('M1', 'TPH900')",
				// serials of 7 to 9 digits; the mask has 9 positions
				"INSERT INTO TER_NUM_SERIE_MASCARA_COD_FAB (MAS_COD, COD_FAB, MASCARA, LONG_MAX, LONG_MIN, PLACEHOLDER) VALUES (1, 'TPH900', '#########', 9, 7, '_')",
				"INSERT INTO TER_ORD_REPARA (ORD_NUM, ORD_NUM_VISIBLE, ORD_NUM_PEDIDO_SAP, ORG_COD, COD_PROV) VALUES (1, 'S1', '4500000001', '11', '28')",
				"INSERT INTO TER_ORD_REPARA_TERM (ORD_NUM, ORD_ORDEN, ELE_COD_FAB, ORT_NUM_SERIE, ORT_ESTADO, ORT_FEC_ENTREGA) VALUES "
						+ "(1, 11, 'TPH900', '110000011', '3', DATE '2024-03-10'), (1, 12, 'TPH900', '110000012', '3', NULL)",
				"INSERT INTO TER_INTER_SSAP (ID_INT_SSAP, NUM_PEDIDO_SAP, COD_FAB, ORD_NUM, ORD_ORDEN) VALUES (1, '4500000001', 'TPH900', 1, 11), (2, '4500000001', 'TPH900', 1, 12)");
		// The older file is backdated by one day (86400000 ms). Its serial 110000099 must appear
		// nowhere, yet the file must still leave the directory.
		Path lpViejo = Files.writeString(entrada.resolve("PEDIDOS_SAP_RESP_1.txt"), "4500000001#M1#110000099\n");
		lpViejo.toFile().setLastModified(System.currentTimeMillis() - 86400000L);
		// 000110000021 has 12 digits and is expected to be stored as 110000021, without its three
		// leading zeros. 1234567 is the line that fails.
		Files.writeString(entrada.resolve("PEDIDOS_SAP_RESP_2.txt"), "4500000001#M1#000110000021\n4500000001#M1#1234567\n");

		LecturaFicherosSAP.main(new String[] { PruebaSpic.propiedades("LecturaFicherosSAP.properties", BD,
				"procesos.leerfichero.sap.nombre.directorio", entrada.toString()) });

		// The first line fills element 11, whose state becomes '4' with substitute 110000021.
		// Element 12 stays at '3' with no substitute.
		assertEquals(List.of("11:4:110000021", "12:3:null"), columna(lc,
				"SELECT ORD_ORDEN || ':' || ORT_ESTADO || ':' || NVL(ORT_NUM_SERIE_SUST, 'null') FROM TER_ORD_REPARA_TERM ORDER BY ORD_ORDEN"));
		// The new terminal takes ORG_COD 11 and TER_PRO_ENT 28 from the request, plus the order
		// number and element 11's delivery date. TER_NUM_SER_AVERIA holds the replaced serial
		// 110000011.
		assertEquals(List.of("110000021:11:28:40:4500000001:10/03/2024:110000011"), columna(lc,
				"SELECT TER_NUM_SER || ':' || ORG_COD || ':' || TER_PRO_ENT || ':' || TER_BAJA || ':' || TER_NUM_PEDIDO || ':' || TO_CHAR(TER_FEC_ENT, 'DD/MM/YYYY') || ':' || TER_NUM_SER_AVERIA FROM TER_TERMINAL"));
		// The logistics row takes its pack code PCK1 from TER_MODELO.
		assertEquals(List.of("110000021:PCK1:11:28"), columna(lc, "SELECT LSU_NUM_SER || ':' || LSU_COD_PACK || ':' || ORG_COD || ':' || DEP_COD FROM TER_LOG_SUMINISTROS"));
		// 1234567 has 7 digits but leaves two of the 9 mask positions empty
		assertEquals(List.of("1:S:110000021", "2:E:1234567"), columna(lc,
				"SELECT ID_INT_SSAP || ':' || STATUS || ':' || NUM_SERIE FROM TER_INTER_SSAP ORDER BY 1"));
		assertEquals(0, entrada.toFile().list().length);
	}
}
