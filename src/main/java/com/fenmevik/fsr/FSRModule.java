/*
 * Reads an FSR XML file, found by joining a configured path and file name, into a DOM and passes
 * its root element to a shared FSRXMLParser for section and FSR-number lookups. getInstance builds
 * the parser and the module once; callers then set path and file through the setters before
 * calling getSection or getNumFsrs. Each of those calls parses the file again through getDOM,
 * which also stores the newest document in the static mdomFsr. Failures surface as
 * FSRParserException, with the message read from the properties file by an error key.
 */
package com.fenmevik.fsr;

import com.fenmevik.ProcessException;
import com.services.tools.PropertiesData;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 *<p>
 *	Clase de acceso a los datos del XML donde se almacena
 *	la informacion de los FSRs  
 *</p>
 */
public class FSRModule {
	
	//error constants
	public static String PARSER_CONF_ERROR = "FSR_PARSER_CONF_ERROR";
	public static String XML_PATH_ERROR = "FSR_XML_PATH_ERROR";
	public static String XML_PARSER_ERROR = "FSR_XML_PARSER_ERROR";
	public static String XML_FILE_ACCESS_ERROR = "FSR_XML_FILE_ACCESS_ERROR";
	
	//atributos de clase
	private static PropertiesData mpdProperties = null;
	
	/**
	 * Path and file name are joined with no separator, so for path "/data/" and file "fsr.xml"
	 * getDOM opens "/data/fsr.xml"; the path must end with its own separator.
	 */
	private String msFSRFile = "";
	private String msFSRPath = "";
	/**
	 * These static fields are shared by every caller of getInstance, so there is one module, one
	 * parser and one last-parsed document per class loader.
	 */
	private static FSRModule mfsrModule = null;
	private static Document mdomFsr = null;
	private static FSRXMLParser mfsrParser = null;
	
	public String getFSRFile() {
		return msFSRFile;
	}

	public void setFSRFile(String psFSRFile) {
		msFSRFile = psFSRFile;
	}

	public String getFSRPath() {
		return msFSRPath;
	}

	public void setFSRPath(String psFSRPath) {
		msFSRPath = psFSRPath;
	}
	
	/**
	 * The properties go into the static field, where getDOM reads its error texts by key.
	 */
	private FSRModule(String psPropertiesUrl) throws ProcessException {
	
		mpdProperties = new PropertiesData(psPropertiesUrl);	
	}
	
	public static FSRModule getInstance(String psPropertiesUrl) throws ProcessException {
		
		// The first call builds the static parser and stores the module; later calls return the
		// stored module.
		if (mfsrModule != null) return mfsrModule;
		
		mfsrParser = new FSRXMLParser(psPropertiesUrl);
		
		mfsrModule = new FSRModule(psPropertiesUrl);
		return mfsrModule;
	}
	
	//getters and setters
	public void setDOMFsr(Document pdomFsr) {
		mdomFsr = pdomFsr;
	}
	
	public Document getDOMFsr() {
		return mdomFsr;
	}
	
	/**
	 * The file is parsed anew on each call, so edits to the XML are picked up without rebuilding
	 * the module.
	 */
	public Hashtable getSection(String psNumFsr, String psSectionTag) 
		throws FSRParserException {
	
		return mfsrParser.getFSRSection(psNumFsr, psSectionTag, getDOM().getDocumentElement());
	}
	
	public Vector getNumFsrs() throws FSRParserException {
		
		return mfsrParser.getNumFsrs(getDOM().getDocumentElement()); 
	}
	
	public Document getDOM() throws FSRParserException {
		
    	DocumentBuilderFactory ldbf = DocumentBuilderFactory.newInstance();
        
		DocumentBuilder ldb = null;
		Document ldomDoc = null;
		
        try {
            // no resolver entidades externas del XML
            ldbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            ldbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            ldbf.setXIncludeAware(false);
            ldbf.setExpandEntityReferences(false);
            ldb = ldbf.newDocumentBuilder();
			ldomDoc = ldb.newDocument();
        } catch (ParserConfigurationException pcExc) {
            // Any of the parser settings above failing ends here; no file is involved yet, so the
            // data field is null.
            throw new FSRParserException(mpdProperties.getProperty(PARSER_CONF_ERROR),null,pcExc.getMessage());
        }

        try {
            File lfFSRFile = new File(msFSRPath+msFSRFile);
            ldomDoc = ldb.parse(lfFSRFile);
			
			mdomFsr = ldomDoc;
        } catch (MalformedURLException urlExc) {
			// For reporting, path and file are joined with a space rather than concatenated, so
			// both parts stay visible in the message.
			String lsFullFileName = msFSRPath+" "+msFSRFile;
            throw new FSRParserException(mpdProperties.getProperty(XML_PATH_ERROR),lsFullFileName,urlExc.getMessage());
        } catch (SAXException saxExc) {
			String lsFullFileName = msFSRPath+" "+msFSRFile;
            throw new FSRParserException(mpdProperties.getProperty(XML_PARSER_ERROR),lsFullFileName,saxExc.getMessage());
		} catch (IOException ioExc) {
			String lsFullFileName = msFSRPath+" "+msFSRFile;
			throw new FSRParserException(mpdProperties.getProperty(XML_FILE_ACCESS_ERROR),lsFullFileName,ioExc.getMessage());
        }

		return ldomDoc;
	}
}
