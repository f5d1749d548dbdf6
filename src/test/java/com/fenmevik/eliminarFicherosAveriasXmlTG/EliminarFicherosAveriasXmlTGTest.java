/*
 * Creates XML and text files with backdated modification times in two directories, sets the age
 * parameter to 7 days and runs the cleanup with both directories in one property. It checks that
 * only the old XML files are deleted.
 */
package com.fenmevik.eliminarFicherosAveriasXmlTG;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fenmevik.BaseDatosPrueba;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class EliminarFicherosAveriasXmlTGTest {

	/**
	 * The modification time is moved back by piDias whole days at 86,400,000 ms per day; the L
	 * suffix keeps the product in long arithmetic.
	 */
	private static void fichero(Path pDir, String psNombre, int piDias) throws Exception {
		File lf = Files.writeString(pDir.resolve(psNombre), "<AVERIA/>").toFile();
		lf.setLastModified(System.currentTimeMillis() - piDias * 86400000L);
	}

	@Test
	void borraLosXmlMasAntiguosQueLosDiasDelParametro() throws Exception {
		Path lp1 = Path.of("target", "test-averias", "a");
		Path lp2 = Path.of("target", "test-averias", "b");
		// Both directories are emptied first, so files left by an earlier run cannot change the
		// listings checked below.
		for (Path lp : List.of(lp1, lp2)) {
			Files.createDirectories(lp);
			for (File lf : lp.toFile().listFiles()) lf.delete();
		}
		// With the 7-day parameter, the 9-day XML is deleted while the 7-day XML is kept. The
		// 9-day .txt is kept despite its age, and the 30-day XML in the second directory is
		// deleted.
		fichero(lp1, "viejo.xml", 9);
		fichero(lp1, "reciente.xml", 7);
		fichero(lp1, "viejo.txt", 9);
		fichero(lp2, "viejo2.xml", 30);
		BaseDatosPrueba.crear("eliminarFicherosAverias", "INSERT INTO CONF_PARAMETROS VALUES ('averias.tg.num.dias', '7')");

		// The two directories are passed as one property value separated by ';'.
		EliminarFicherosAveriasXmlTG.main(new String[] { BaseDatosPrueba.propiedades("processes.properties", "eliminarFicherosAverias",
				"EliminarFicherosAveriasXmlTG.rutas.ficheros", lp1 + ";" + lp2) });

		String[] lsQuedan = lp1.toFile().list();
		Arrays.sort(lsQuedan);
		assertEquals(List.of("reciente.xml", "viejo.txt"), List.of(lsQuedan));
		assertEquals(0, lp2.toFile().list().length);
	}
}
