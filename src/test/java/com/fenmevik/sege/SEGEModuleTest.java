/*
 * Tests the SEGE module in two modes, selected by the first argument. Mode 0 exports pending staff
 * and access rows to a dated SPICA_SEGE file and sets their flags. Mode 1 reads a dated
 * SEGE_RECHAZOS file into three error tables. Both tests build properties through a local helper
 * that points the database address and both file paths at a freshly emptied directory.
 */
package com.fenmevik.sege;

import static com.fenmevik.BaseDatosPrueba.columna;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fenmevik.BaseDatosPrueba;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.h2.store.fs.FileUtils;
import org.junit.jupiter.api.Test;

class SEGEModuleTest {

	/**
	 * HOY is computed once when the class loads, in the ddMMyyyy form used in the file names and
	 * in the date fields of the exported lines.
	 */
	private static final String HOY = new SimpleDateFormat("ddMMyyyy").format(new Date());

	/**
	 * The directory is deleted and recreated before each run, so files from earlier runs cannot
	 * affect the file that is read or expected.
	 */
	private static String propiedades(String psNombre, Path ppDir) throws Exception {
		FileUtils.deleteRecursive(ppDir.toString(), false);
		Files.createDirectories(ppDir);
		return BaseDatosPrueba.propiedades("SEGE.properties", psNombre, "SEGE_ADDRESS", BaseDatosPrueba.url(psNombre),
				"SEGE_FILE_PATH_SPICA", ppDir + "/", "SEGE_FILE_PATH_SEGE", ppDir + "/");
	}

	@Test
	void modo0ExportaElPersonalYLosAccesosPendientesYLosMarcaEnviados() throws Exception {
		Connection lc = BaseDatosPrueba.crear("segeEnvio",
				"INSERT INTO SEGE_EXT_EMP VALUES (NULL, 1, 'Marta', 'Gil', 'Soto', '1A', 'Limpiezas', 'L1', DATE '2024-03-01', 'N', DATE '2024-03-01', 'N')",
				"INSERT INTO SEGE_EXT_EMP VALUES ('U2', 2, 'Pedro', 'Lara', 'Vidal', '2B', 'Moviles', 'TME', DATE '2024-01-01', 'Y', SYSDATE, 'N')",
				"INSERT INTO SEGE_EXT_EMP VALUES ('U3', 3, 'Juan', 'Ortiz', 'Rey', '3C', 'Limpiezas', 'L1', DATE '2024-01-01', 'N', DATE '2024-01-01', 'Y')",
				"INSERT INTO SEGE_EXT_ACC VALUES ('U2', 2, '2B', 'Sevilla', DATE '2024-01-01', DATE '2024-02-01', NULL, 'N')");
		Path lpDir = Path.of("target", "test-sege", "envio");

		// The expected output shows three of the four rows: the staff row already flagged Y (U3)
		// is left out, and the TME row is written as PROPIO while the L1 row is EXTERNO.
		SEGEModule.main(new String[] { "0", propiedades("segeEnvio", lpDir) });

		// Worker 1 has no UT, so the second field is empty. Worker 2, marked 'Y', is written as
		// BAJ_PERS with today's date as its end.
		assertEquals(List.of(
				"ALT_PERS;;Marta;Gil;Soto;1A;CC-SEG;4410;Limpiezas;EDIF-CENTRAL;H-GENERAL;EXTERNO;01032024;;",
				"BAJ_PERS;U2;Pedro;Lara;Vidal;2B;CC-SEG;4410;Moviles;EDIF-CENTRAL;H-GENERAL;PROPIO;01012024;" + HOY + ";",
				"MOD_ACC_TEL;U2;2B;Sevilla;01012024;;"),
				Files.readAllLines(lpDir.resolve("SPICA_SEGE_" + HOY + "_1.txt")));
		// After the run every staff and access row is flagged Y, including U3, which already was.
		assertEquals(List.of("Y", "Y", "Y"), columna(lc, "SELECT EXT_EMP_FLAG FROM SEGE_EXT_EMP ORDER BY EXT_EMP_COD"));
		assertEquals(List.of("Y"), columna(lc, "SELECT EXT_ACC_FLAG FROM SEGE_EXT_ACC"));
	}

	@Test
	void modo1CargaLasLineasRechazadasEnLasTablasDeErrores() throws Exception {
		Connection lc = BaseDatosPrueba.crear("segeRechazos");
		Path lpDir = Path.of("target", "test-sege", "rechazos");
		String lsProps = propiedades("segeRechazos", lpDir);
		// The copied file name ends in _2, the same number passed as the second argument below.
		Files.copy(Path.of("config/samples/sege-rechazos.txt"), lpDir.resolve("SEGE_RECHAZOS_" + HOY + "_2.txt"));

		SEGEModule.main(new String[] { "1", "2", lsProps });

		assertEquals(List.of("ALT_PERS null Marta DNI ya dado de alta en SEGE"),
				columna(lc, "SELECT OPERACION || ' ' || NVL(NUM_UT, 'null') || ' ' || NOMBRE || ' ' || ERROR FROM SEGE_ERR_PERSONAS"));
		assertEquals(List.of("U70002 Provincia sin lectores"), columna(lc, "SELECT NUM_UT || ' ' || ERROR FROM SEGE_ERR_ACC_TEL"));
		assertEquals(List.of("P1 31122024"), columna(lc, "SELECT PLANTA || ' ' || FEC_FIN FROM SEGE_ERR_ACC_RES"));
	}
}
