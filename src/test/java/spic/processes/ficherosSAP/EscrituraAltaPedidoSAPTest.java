/*
 * Runs EscrituraAltaPedidoSAP on requests in TER_ORD_REPARA and checks the pipe-separated file it
 * writes into a temporary directory. Each pending request gets a CAB header line, one DET line per
 * element and a FIN line. Written requests must end with ORD_ENVIO_SAP 1 and their elements
 * recorded in TER_INTER_SSAP. A limit on the number of requests may stop the run only between
 * whole requests.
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

class EscrituraAltaPedidoSAPTest {

	private static final String BD = "escrituraAltaPedidoSAP";

	@TempDir
	Path salida;

	@Test
	void escribeCabeceraDetalleYFinDeCadaSolicitudPendiente() throws Exception {
		// S1 has ORD_ENVIO_SAP 0 and S2 has NULL, and both are expected in the file; S3 already
		// has 1 and must not be written. The TER_CTA row for ORG_COD 11 and DEP_COD 28 gives the
		// SPICA-KA1 seen in each header.
		Connection lc = BaseDatosPrueba.crear(BD,
				"INSERT INTO TER_CTA (CTA_NUM_KA, ORG_COD, DEP_COD) VALUES ('KA1', '11', '28')",
				"INSERT INTO TER_COD_FAB_SAP (COD_SAP, COD_FAB) VALUES ('M1', 'TPH900')",
				"INSERT INTO TER_ORD_REPARA (ORD_NUM, ORD_NUM_VISIBLE, ORG_COD, COD_PROV, ORD_PERS, ORD_TEL, USU_COD, ORD_DIR, ORD_POB, ORD_CP, ORD_ENVIO_SAP) VALUES "
						+ "(1, 'S1', '11', '28', 'Ana', '911', 'u1', 'Mayor 1', 'Madrid', '28013', 0), (2, 'S2', '11', '28', 'Luis', '912', 'u2', NULL, NULL, NULL, NULL), (3, 'S3', '11', '28', 'Eva', '913', 'u3', 'Sol 3', 'Toledo', '45001', 1)",
				"INSERT INTO TER_ORD_REPARA_TERM (ORD_NUM, ORD_ORDEN, ELE_COD_FAB, ORT_NUM_SERIE, ORT_ESTADO, ORT_CANTIDAD) VALUES (1, 11, 'TPH900', '110000011', '3', 1), (2, 21, 'HR-5941', NULL, '3', 2), (3, 31, 'TPH900', '110000031', '3', 1)");

		EscrituraAltaPedidoSAP.main(new String[] { PruebaSpic.propiedades("EscrituraAltaPedidoSAP.properties", BD,
				"EscrituraFicheroSAP.proceso.Ruta", salida.toString()) });

		File[] lf = salida.toFile().listFiles();
		assertEquals(1, lf.length);
		// TPH900 maps to SAP code M1 through TER_COD_FAB_SAP, so S1's DET carries M1. HR-5941 has
		// no mapping and is written without its hyphen, as HR5941. Only the element with a serial
		// gets SINALTA, and the 2 in S2's DET is its ORT_CANTIDAD.
		assertEquals(List.of(
				"CAB|S1|ZREP|1000|10|00|MAD1|G01|X|SPICA-KA1|R01|Solicitud SPICA S1|Ana|911|u1|Mayor 1|28013|Madrid|",
				"DET|S1|M1|1|C100|PE01|A001|SINALTA|",
				"FIN|S1|FIN|",
				// S2 has no address: it does not take S1's
				"CAB|S2|ZREP|1000|10|00|MAD1|G01|X|SPICA-KA1|R01|Solicitud SPICA S2|Luis|912|u2||||",
				"DET|S2|HR5941|2|C100|PE01|A001||",
				"FIN|S2|FIN|"), Files.readAllLines(lf[0].toPath()));
		// All three requests end at 1: S1 and S2 move there, and S3 stays. TER_INTER_SSAP stores
		// the cleaned code HR5941, not the raw HR-5941.
		assertEquals(List.of("1", "1", "1"), columna(lc, "SELECT ORD_ENVIO_SAP FROM TER_ORD_REPARA ORDER BY ORD_NUM"));
		assertEquals(List.of("1:11:TPH900", "2:21:HR5941"), columna(lc, "SELECT ORD_NUM || ':' || ORD_ORDEN || ':' || COD_FAB FROM TER_INTER_SSAP ORDER BY ORD_NUM"));
	}

	@Test
	void elLimiteDeSolicitudesNoCortaLaSolicitudEmpezada() throws Exception {
		// Here S1 has two elements and S2 one. TER_COD_FAB_SAP is empty, so TPH900 is expected to
		// be written unmapped.
		Connection lc = BaseDatosPrueba.crear(BD,
				"INSERT INTO TER_CTA (CTA_NUM_KA, ORG_COD, DEP_COD) VALUES ('KA1', '11', '28')",
				"INSERT INTO TER_ORD_REPARA (ORD_NUM, ORD_NUM_VISIBLE, ORG_COD, COD_PROV, ORD_PERS, ORD_TEL, USU_COD, ORD_ENVIO_SAP) VALUES "
						+ "(1, 'S1', '11', '28', 'Ana', '911', 'u1', 0), (2, 'S2', '11', '28', 'Luis', '912', 'u2', 0)",
				"INSERT INTO TER_ORD_REPARA_TERM (ORD_NUM, ORD_ORDEN, ELE_COD_FAB, ORT_NUM_SERIE, ORT_ESTADO, ORT_CANTIDAD) VALUES "
						+ "(1, 11, 'TPH900', '110000011', '3', 1), (1, 12, 'BAT1', NULL, '3', 1), (2, 21, 'TPH900', '110000021', '3', 1)");

		// With a limit of 1 request, S1 is written with both DET lines. S2 stays at ORD_ENVIO_SAP
		// 0, pending for a later run.
		EscrituraAltaPedidoSAP.main(new String[] { PruebaSpic.propiedades("EscrituraAltaPedidoSAP.properties", BD,
				"EscrituraFicheroSAP.proceso.Ruta", salida.toString(), "procesos.alta.pedido.sap.numero.solicitudes.extraccion", "1") });

		assertEquals(List.of(
				"CAB|S1|ZREP|1000|10|00|MAD1|G01|X|SPICA-KA1|R01|Solicitud SPICA S1|Ana|911|u1||||",
				"DET|S1|TPH900|1|C100|PE01|A001|SINALTA|",
				"DET|S1|BAT1|1|C100|PE01|A001||",
				"FIN|S1|FIN|"), Files.readAllLines(salida.toFile().listFiles()[0].toPath()));
		assertEquals(List.of("1", "0"), columna(lc, "SELECT ORD_ENVIO_SAP FROM TER_ORD_REPARA ORDER BY ORD_NUM"));
	}
}
