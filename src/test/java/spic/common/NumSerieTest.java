/*
 * Runs NumSerie.main with standard output captured and expects each of its 21 printed lines to
 * report a valid serial. It then checks two serials that cumpleMascara must reject.
 */
package spic.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class NumSerieTest {

	@Test
	void mainCompruebaSusSeriesDeEjemplo() throws Exception {
		PrintStream lpsOut = System.out;
		ByteArrayOutputStream lbaos = new ByteArrayOutputStream();
		// An autoflush PrintStream writes into a buffer. The finally block puts the real
		// System.out back even if main throws, so later output is not lost.
		System.setOut(new PrintStream(lbaos, true));
		try {
			NumSerie.main(new String[0]);
		} finally {
			System.setOut(lpsOut);
		}
		// \\R splits on any line break, so the count of 21 holds whatever separator the platform
		// uses.
		String[] lsLineas = lbaos.toString().split("\\R");
		assertEquals(21, lsLineas.length);
		for (String lsLinea : lsLineas) {
			assertEquals(true, lsLinea.endsWith(": Numero de Serie VALIDO"), lsLinea);
		}
		// a letter where the mask wants a digit, and a length of 12: only the two limits themselves (11 and 16) pass
		assertFalse(new NumSerie("'HT6009???##########", 19, "_").cumpleMascara("HT6009ABC012345678X"));
		assertFalse(new NumSerie("################", 11, 16).cumpleMascara("123456789012"));
	}
}
