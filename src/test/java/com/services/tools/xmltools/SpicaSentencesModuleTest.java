/*
 * Checks how SpicaSentencesModule loads named SQL sentences from an XML file and fills their
 * {name} placeholders from a Vector of values. Each call writes its own XML into the JUnit
 * temporary directory, so the tests share no file.
 */
package com.services.tools.xmltools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpicaSentencesModuleTest {

	@TempDir
	Path mpDir;

	/**
	 * Builds a fresh module over sentence A, which has two placeholders, {a} and {b}. The escaped
	 * &lt; parses to B < {b}, so a placeholder follows an XML entity. Each call rewrites s.xml.
	 */
	private SpicaSentencesModule modulo() throws Exception {
		Path lp = mpDir.resolve("s.xml");
		Files.writeString(lp, "<SQLSENTENCES><SENTENCE NAME=\"A\">SELECT X FROM T WHERE A = '{a}' AND B &lt; {b} </SENTENCE></SQLSENTENCES>");
		return new SpicaSentencesModule(lp.toString());
	}

	@Test
	void unaSentenciaDesconocidaOUnFicheroIlegibleDanSentenceManagerException() throws Exception {
		assertThrows(SentenceManagerException.class, () -> modulo().getSentence("NO_EXISTE", null));
		Vector lvCorto = new Vector();
		lvCorto.add("uno");
		// Sentence A needs two values, so a Vector with only one is expected to raise the
		// exception. An unknown name with a null list above, and a file that does not exist below,
		// are expected to raise it too.
		assertThrows(SentenceManagerException.class, () -> modulo().getSentence("A", lvCorto));
		assertThrows(SentenceManagerException.class,
				() -> new SpicaSentencesModule(mpDir.resolve("falta.xml").toString()).getSentence("A", null));
	}

	@Test
	void unaSentenciaQueAcabaEnParametroSeRellena() throws Exception {
		Path lp = mpDir.resolve("f.xml");
		// Here {a} is the last text of the sentence, with nothing after the closing brace. trim()
		// drops any whitespace around the result before the comparison.
		Files.writeString(lp, "<SQLSENTENCES><SENTENCE NAME=\"B\">DELETE FROM T WHERE A = {a}</SENTENCE></SQLSENTENCES>");
		Vector lvValores = new Vector();
		lvValores.add("7");
		assertEquals("DELETE FROM T WHERE A = 7", new SpicaSentencesModule(lp.toString()).getSentence("B", lvValores).trim());
	}
}
