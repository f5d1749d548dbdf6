/*
 * Runs NumSerie's own main with the console redirected and counts its valid verdicts, then checks
 * two masks directly against candidates that should fail.
 */
package com.fenmevik.escrituraficherosap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class NumSerieTest {

	@Test
	void suMainDaPorValidosTodosLosNumerosDeEjemplo() throws Exception {
		ByteArrayOutputStream lbOut = new ByteArrayOutputStream();
		ByteArrayOutputStream lbErr = new ByteArrayOutputStream();
		PrintStream lpsOut = System.out;
		PrintStream lpsErr = System.err;
		// Both streams are redirected to buffers and restored in finally, so a failing main cannot
		// leave the console captured for later tests.
		System.setOut(new PrintStream(lbOut, true));
		System.setErr(new PrintStream(lbErr, true));
		try {
			NumSerie.main(new String[0]);
		} finally {
			System.setOut(lpsOut);
			System.setErr(lpsErr);
		}
		// The number of occurrences is the number of pieces minus one; split drops trailing empty
		// pieces, so this count relies on text following the last occurrence. Nothing is expected
		// on the error stream.
		assertEquals(21, lbOut.toString().split("Numero de Serie VALIDO").length - 1);
		assertEquals("", lbErr.toString());
	}

	@Test
	void rechazaLongitudIntermediaYCaracterFueraDeMascara() throws Exception {
		// A 13-character candidate falls between the bounds of 11 and 16, yet is expected to be
		// rejected against this sixteen-'#' mask.
		assertFalse(new NumSerie("################", 11, 16).cumpleMascara("1234567890123"));
		NumSerie lns = new NumSerie("'HT6009???##########", 19, "_");
		// The candidate is expected to fail, and getMensaje then returns the format error text.
		assertFalse(lns.cumpleMascara("HT6009AB10123456789"));
		assertEquals("Formato de Numero de Serie incorrecto", lns.getMensaje());
	}
}
