package com.services.tools.xmltools;

import com.services.tools.xmlinformator.SpicaParserException;

import java.util.Hashtable;

/**
 * Reads the PDF layout file of the planned reports (INFORMES/TIPOINFORME NAME="..." with one child
 * element per layout key) and returns every key of a report. The shared instance of getInstance
 * takes the file of its last call.
 */
public class SpicaPDFDataModule {
	private static SpicaPDFDataModule msdmModule = null;
	private SpicaInformesModule msimFile;

	public SpicaPDFDataModule(String psXMLFile) {
		msimFile = new SpicaInformesModule(psXMLFile);
	}

	public static SpicaPDFDataModule getInstance(String psXMLFile) {
		if (msdmModule == null) {
			msdmModule = new SpicaPDFDataModule(psXMLFile);
		} else {
			msdmModule.msimFile.setXMLFile(psXMLFile);
		}
		return msdmModule;
	}

	public Hashtable getOperationPDF(String psOperation) throws SpicaParserException {
		SpicaXMLInformesParser lsParser = new SpicaXMLInformesParser();
		Hashtable lhtData = lsParser.getOperation(psOperation, msimFile.getDOM().getDocumentElement());
		return lhtData;
	}
}
