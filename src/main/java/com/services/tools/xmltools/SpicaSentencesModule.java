package com.services.tools.xmltools;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Reads an SQL sentences file (SQLSENTENCES/SENTENCE NAME="...") once and returns the text of a
 * sentence by name with its {parameters} filled, by position from a Vector or by name from a
 * Hashtable. A file that cannot be read is reported by the first getSentence call.
 */
public class SpicaSentencesModule {
	private String msXMLFile;
	private Document mdomSentences = null;
	private String msLoadError = null;
	private SpicaXMLSentencesParser mspParser = new SpicaXMLSentencesParser();

	public SpicaSentencesModule(String psXMLFile) {
		msXMLFile = psXMLFile;
		try {
			mdomSentences = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(psXMLFile));
		} catch (Exception e) {
			msLoadError = e.getMessage();
		}
	}

	public String getSentence(String psSentenceName, Vector pvParams) throws SentenceManagerException {
		try {
			return mspParser.setParametersVector(pvParams, getSentenceText(psSentenceName));
		} catch (SentenceManagerException smExc) {
			throw smExc;
		} catch (Exception e) {
			throw new SentenceManagerException("Error al construir la sentencia " + psSentenceName, psSentenceName, e.getMessage());
		}
	}

	public String getSentenceHash(String psSentenceName, Hashtable phtParams) throws SentenceManagerException {
		try {
			return mspParser.setParameters(phtParams, getSentenceText(psSentenceName));
		} catch (SentenceManagerException smExc) {
			throw smExc;
		} catch (Exception e) {
			throw new SentenceManagerException("Error al construir la sentencia " + psSentenceName, psSentenceName, e.getMessage());
		}
	}

	private String getSentenceText(String psSentenceName) throws Exception {
		if (mdomSentences == null) {
			throw new SentenceManagerException("No se ha podido cargar el fichero de sentencias " + msXMLFile, psSentenceName, msLoadError);
		}
		String lsSentence = mspParser.getGenericSentence(psSentenceName, mdomSentences);
		if (lsSentence == null || lsSentence.trim().length() == 0) {
			throw new SentenceManagerException("No se encuentra la sentencia " + psSentenceName + " en " + msXMLFile, psSentenceName, "");
		}
		return lsSentence;
	}
}
