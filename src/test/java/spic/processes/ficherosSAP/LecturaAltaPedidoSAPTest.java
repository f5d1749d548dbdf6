/*
 * Runs LecturaAltaPedidoSAP on a response file in a temporary input directory. Each
 * semicolon-separated line holds a visible request number and either a SAP order number, or an
 * empty field followed by a message. The tests check the updates to TER_ORD_REPARA and
 * TER_INTER_SSAP, the follow-up on the terminal of a resolved request, and that no file is left in
 * the directory.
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

class LecturaAltaPedidoSAPTest {

	private static final String BD = "lecturaAltaPedidoSAP";

	@TempDir
	Path entrada;

	@Test
	void guardaElPedidoYResuelveLaSolicitudOLaDevuelveSiSapNoLoCrea() throws Exception {
		// Both requests start at ORD_ENVIO_SAP 1. Only S1's element has rows in TER_TERMINAL and
		// TER_LOG_SUMINISTROS and an ORT_NUM_FSR_AVR.
		Connection lc = BaseDatosPrueba.crear(BD,
				"INSERT INTO TER_MODELO (COD_FAB, MOD_TIPO, MOD_DESC, MOD_COD_PACK) VALUES ('TPH900', 'T', 'Terminal', '1')",
				"INSERT INTO TER_NUM_SERIE_MASCARA_COD_FAB (MAS_COD, COD_FAB, MASCARA, LONG_MAX, LONG_MIN, PLACEHOLDER) VALUES (1, 'TPH900', '#########', 9, 9, '_')",
				"INSERT INTO TER_ORD_REPARA (ORD_NUM, ORD_NUM_VISIBLE, ORG_COD, COD_PROV, ORD_FEC_ALTA, ORD_ENVIO_SAP) VALUES "
						+ "(1, 'S1', '11', '28', DATE '2024-03-01', 1), (2, 'S2', '11', '28', DATE '2024-03-01', 1)",
				"INSERT INTO TER_ORD_REPARA_TERM (ORD_NUM, ORD_ORDEN, ELE_COD_FAB, ORT_NUM_SERIE, ORT_ESTADO, ORT_EQP_COD, ORT_NUM_FSR_AVR) VALUES "
						+ "(1, 11, 'TPH900', '110000011', '3', 1, 'AVR-1'), (2, 21, 'TPH900', '110000021', '3', 1, NULL)",
				"INSERT INTO TER_INTER_SSAP (ID_INT_SSAP, COD_FAB, ORD_NUM, ORD_ORDEN) VALUES (1, 'TPH900', 1, 11), (2, 'TPH900', 2, 21)",
				"INSERT INTO TER_TERMINAL (TER_NUM_SER, ORG_COD, TER_PRO_ENT, TER_COD_FAB, TER_BAJA) VALUES ('110000011', '11', '28', 'TPH900', '40')",
				"INSERT INTO TER_LOG_SUMINISTROS (LSU_NUM_SER, LSU_COD_FAB, ORG_COD, DEP_COD, LSU_ESTADO) VALUES ('110000011', 'TPH900', '11', '28', '40')");
		// S1 gets order 4500000001. S2's second field is empty and carries a message: SAP did not
		// create the order. The expected ORD_FEC_AVISO_OL, 05/03/2024, matches the date in the
		// file name.
		Files.writeString(entrada.resolve("ALTA_PEDIDO_SAP_RESP_20240305.txt"), "S1;4500000001\nS2;;No se ha creado pedido\n");

		LecturaAltaPedidoSAP.main(new String[] { PruebaSpic.propiedades("LecturaAltaPedidoSAP.properties", BD,
				"procesos.leerfichero.sap.nombre.directorio", entrada.toString()) });

		// S1 keeps ORD_ENVIO_SAP 1 and gains the order and the notice date. S2 drops back to 0
		// with neither, so it is pending again.
		assertEquals(List.of("1:4500000001:05/03/2024", "0:null:null"), columna(lc,
				"SELECT ORD_ENVIO_SAP || ':' || NVL(ORD_NUM_PEDIDO_SAP, 'null') || ':' || NVL(TO_CHAR(ORD_FEC_AVISO_OL, 'DD/MM/YYYY'), 'null') FROM TER_ORD_REPARA ORDER BY ORD_NUM"));
		// COD_ERROR is 0 for the created order and 1 for the one not created.
		assertEquals(List.of("1:4500000001:0", "2:null:1"), columna(lc,
				"SELECT ORD_NUM || ':' || NVL(NUM_PEDIDO_SAP, 'null') || ':' || COD_ERROR FROM TER_INTER_SSAP ORDER BY ORD_NUM"));
		// resolverSolicitud: the faulty terminal is averiado in maintenance and logistics, and its FSR is requested
		assertEquals(List.of("42", "42"), columna(lc, "SELECT TER_BAJA FROM TER_TERMINAL UNION ALL SELECT LSU_ESTADO FROM TER_LOG_SUMINISTROS"));
		// Only S1 gets a TER_SOLICITUD_FSR row, holding its visible number and its element's
		// ORT_NUM_FSR_AVR.
		assertEquals(List.of("S1:AVR-1"), columna(lc, "SELECT FSR_ORD || ':' || NUM_FSR_AVR FROM TER_SOLICITUD_FSR"));
		// The read file no longer sits in the input directory, so a later run will not read it
		// again.
		assertEquals(0, entrada.toFile().list().length);
	}

	@Test
	void registraComoNuevoElElementoQueNoEstabaEnNingunaCuenta() throws Exception {
		// Same model, mask and request as above, but terminal 110000011 has no row in TER_TERMINAL
		// or TER_LOG_SUMINISTROS.
		Connection lc = BaseDatosPrueba.crear(BD,
				"INSERT INTO TER_MODELO (COD_FAB, MOD_TIPO, MOD_DESC, MOD_COD_PACK) VALUES ('TPH900', 'T', 'Terminal', '1')",
				"INSERT INTO TER_NUM_SERIE_MASCARA_COD_FAB (MAS_COD, COD_FAB, MASCARA, LONG_MAX, LONG_MIN, PLACEHOLDER) VALUES (1, 'TPH900', '#########', 9, 9, '_')",
				"INSERT INTO TER_ORD_REPARA (ORD_NUM, ORD_NUM_VISIBLE, ORG_COD, COD_PROV, ORD_FEC_ALTA, ORD_ENVIO_SAP) VALUES (1, 'S1', '11', '28', DATE '2024-03-01', 1)",
				"INSERT INTO TER_ORD_REPARA_TERM (ORD_NUM, ORD_ORDEN, ELE_COD_FAB, ORT_NUM_SERIE, ORT_ESTADO, ORT_EQP_COD) VALUES (1, 11, 'TPH900', '110000011', '3', 1)",
				"INSERT INTO TER_INTER_SSAP (ID_INT_SSAP, COD_FAB, ORD_NUM, ORD_ORDEN) VALUES (1, 'TPH900', 1, 11)");
		Files.writeString(entrada.resolve("ALTA_PEDIDO_SAP_RESP_20240305.txt"), "S1;4500000001\n");

		LecturaAltaPedidoSAP.main(new String[] { PruebaSpic.propiedades("LecturaAltaPedidoSAP.properties", BD,
				"procesos.leerfichero.sap.nombre.directorio", entrada.toString()) });

		// RETRO_NUEVO (1): the terminal was in no account and has been inserted
		assertEquals(List.of("110000011:1"), columna(lc, "SELECT NUM_SERIE || ':' || TER_TIPO_RETRO FROM TER_RETROALIMENTACION"));
	}
}
