/*
 * Runs PruebaProcess against a fresh in-memory database and checks only the trace lines it adds to
 * target/logs/procesos-trazas.log during this run.
 */
package spic.processes;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenmevik.BaseDatosPrueba;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;

import spic.PruebaSpic;

class PruebaProcessTest {

	@Test
	void elHijoLeeLaFechaDeLaBaseDeDatosEnLaSesionDelPadre() throws Exception {
		BaseDatosPrueba.crear("pruebaProcess");
		Path lpTrazas = Path.of("target/logs/procesos-trazas.log");
		// The log may already hold earlier runs, so its size before the run marks where this run's
		// text starts; a missing file counts as 0.
		long llAntes = Files.exists(lpTrazas) ? Files.size(lpTrazas) : 0;

		PruebaProcess.main(new String[] { PruebaSpic.propiedades("PruebaProcess.properties", "pruebaProcess") });

		String lsNuevas = Files.readString(lpTrazas).substring((int) llAntes);
		assertTrue(lsNuevas.contains(" *** PruebaProcess *** fsr@eads.es"), lsNuevas);
		// The child's line must carry today's date in dd/MM/yyyy form.
		assertTrue(lsNuevas.contains(" *** ProcesoHijo *** " + new SimpleDateFormat("dd/MM/yyyy").format(new Date())), lsNuevas);
		assertTrue(lsNuevas.contains("PRO_FINAL | PruebaProcess"), lsNuevas);
	}
}
