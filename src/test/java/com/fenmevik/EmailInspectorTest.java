/*
 * Runs EmailInspector as a separate JVM inside a temporary copy of its configuration, against a
 * file-based H2 database, then checks which cards received an employee code. The copied properties
 * and sentences files, the schema and three unassigned cards are prepared first. The child process
 * is started with the same Java binary and class path as the test, and must exit with status zero.
 * Only after that is the database reopened to read the assigned codes.
 */
package com.fenmevik;

import static com.fenmevik.BaseDatosPrueba.columna;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;

import org.h2.tools.RunScript;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EmailInspectorTest {

	@TempDir
	Path mpDir;

	/** main reads config/EmailInspector.properties of the working directory: it runs in a copy of config/ with its own database. */
	@Test
	void asignaACadaTarjetaDelTextoSuEmpleado() throws Exception {
		// The child runs with mpDir as its working directory, so both files must sit under config/
		// there, at the same relative paths as in the project.
		for (String lsFichero : new String[] { "config/EmailInspector.properties", "config/sql/EmailInspector.xml" }) {
			Files.createDirectories(mpDir.resolve(lsFichero).getParent());
			Files.copy(Path.of(lsFichero), mpDir.resolve(lsFichero));
		}
		// An in-memory database exists only inside this JVM, so the child process can only share a
		// database stored on disk under the temporary directory.
		String lsUrl = "jdbc:h2:" + mpDir.resolve("target/db/spica") + ";MODE=Oracle";
		// The try-with-resources closes this connection before the child starts, which releases
		// H2's lock on the database file so the child can open it.
		try (Connection lc = DriverManager.getConnection(lsUrl, "sa", ""); FileReader lfr = new FileReader("config/db/schema.sql")) {
			RunScript.execute(lc, lfr);
			BaseDatosPrueba.ejecutar(lc, "INSERT INTO SEG_TARJETAS VALUES (1, '123456', NULL, NULL)",
					"INSERT INTO SEG_TARJETAS VALUES (2, '654321', NULL, NULL)",
					"INSERT INTO SEG_TARJETAS VALUES (3, '111111', NULL, NULL)");
		}

		// Output and errors are merged into salida.txt in the temporary directory, where they
		// remain to be read if the exit-status assertion fails.
		Process lp = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				System.getProperty("java.class.path"), EmailInspector.class.getName())
				.directory(mpDir.toFile()).redirectOutput(new File(mpDir.toFile(), "salida.txt")).redirectErrorStream(true).start();
		assertEquals(0, lp.waitFor());

		try (Connection lc = DriverManager.getConnection(lsUrl, "sa", "")) {
			// Cards 1 and 2 are expected to get employees 191 and 192; card 3 keeps a NULL code,
			// which the query shows as '-'.
			assertEquals(List.of("1 191", "2 192", "3 -"),
					columna(lc, "SELECT CARD_COD || ' ' || NVL(TO_CHAR(EMP_COD), '-') FROM SEG_TARJETAS ORDER BY CARD_COD"));
		}
	}
}
