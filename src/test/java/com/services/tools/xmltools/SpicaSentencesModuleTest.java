package com.services.tools.xmltools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.services.tools.xmlinformator.SpicaParserException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpicaSentencesModuleTest {

	@TempDir
	Path mpDir;

	private SpicaSentencesModule modulo() throws Exception {
		Path lp = mpDir.resolve("s.xml");
		Files.writeString(lp, "<SQLSENTENCES><SENTENCE NAME=\"A\">SELECT X FROM T WHERE A = '{a}' AND B &lt; {b} </SENTENCE></SQLSENTENCES>");
		return new SpicaSentencesModule(lp.toString());
	}

	@Test
	void rellenaLosParametrosPorPosicionOPorNombre() throws Exception {
		SpicaSentencesModule lm = modulo();
		Vector lv = new Vector();
		lv.add("uno");
		lv.add("2");
		assertEquals("SELECT X FROM T WHERE A = 'uno' AND B < 2 ", lm.getSentence("A", lv));
		Hashtable lh = new Hashtable();
		lh.put("b", "3");
		lh.put("a", "dos");
		assertEquals("SELECT X FROM T WHERE A = 'dos' AND B < 3 ", lm.getSentenceHash("A", lh));
	}

	@Test
	void unaSentenciaDesconocidaOUnFicheroIlegibleDanSentenceManagerException() throws Exception {
		assertThrows(SentenceManagerException.class, () -> modulo().getSentence("NO_EXISTE", null));
		Vector lvCorto = new Vector();
		lvCorto.add("uno");
		assertThrows(SentenceManagerException.class, () -> modulo().getSentence("A", lvCorto));
		assertThrows(SentenceManagerException.class,
				() -> new SpicaSentencesModule(mpDir.resolve("falta.xml").toString()).getSentence("A", null));
	}

	@Test
	void elModuloPdfDevuelveTodasLasClavesDelInformeYFallaConUnoDesconocido() throws Exception {
		Path lp = mpDir.resolve("pdf.xml");
		Files.writeString(lp, "<INFORMES><TIPOINFORME NAME=\"TASARESUMIDO\"><MARGIN_TOP>36</MARGIN_TOP>"
				+ "<FONT_FAMILY>HELVETICA</FONT_FAMILY><COLOR9_RED>5</COLOR9_RED></TIPOINFORME></INFORMES>");
		Hashtable lh = SpicaPDFDataModule.getInstance(lp.toString()).getOperationPDF("TASARESUMIDO");
		assertEquals("36", lh.get("MARGIN_TOP"));
		assertEquals("HELVETICA", lh.get("FONT_FAMILY"));
		assertEquals("5", lh.get("COLOR9_RED"));
		assertThrows(SpicaParserException.class, () -> SpicaPDFDataModule.getInstance(lp.toString()).getOperationPDF("OTRO"));
	}
}
