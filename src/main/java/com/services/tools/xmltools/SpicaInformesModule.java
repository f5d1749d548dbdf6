package com.services.tools.xmltools;

import com.services.tools.xmlinformator.SpicaParserException;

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
 * Holds the report-types XML path. The parsed DOM, the instance and the parser are static and
 * shared by every caller.
 */
public class SpicaInformesModule {
	private String msXMLFile = "";
	private static SpicaInformesModule msomModule = null;
	private static Document mdomOps = null;
	private static SpicaXMLInformesParser msopParser = null;

	/**
	 * Basic constructor 
	 */
	public SpicaInformesModule() 
	{
		super();
	}
	
	/**
	 * Builder with explicit filename to be read
	 * @param psXMLFile
	 */
	public SpicaInformesModule(String psXMLFile) 
	{
		this.msXMLFile = psXMLFile;
	}
	
	/**
	 * Get instance of single SpicaInformesModule 
	 * @return Instance of SpicaInformesModule class
	 */
	public static SpicaInformesModule getInstance() 
	{
		// Creates the shared instance lazily, with an empty file path.
		if (msomModule == null) {
			msomModule = new SpicaInformesModule();
		}
		return msomModule;
	}
	
	/**
	 * Get instance with explicit filename, loading the file content and the parser model
	 * @param psXMLFile
	 * @return Instance of SpicaInformesModule class
	 */
	public static SpicaInformesModule getInstance(String psXMLFile) 
	{
		// Reuses the shared instance and replaces its file path, so the new file applies to
		// everyone holding that instance.
		if (msomModule == null) {			
			msomModule = new SpicaInformesModule(psXMLFile);
		} else {
			msomModule.setXMLFile(psXMLFile);
		}
		if(msopParser == null) {
			msopParser = new SpicaXMLInformesParser();
		}
		try {
			// The file is parsed again on every call. The shared parser model is built only once,
			// from the first document loaded, and later files do not replace it.
			msomModule.setDOMOperations(msomModule.getDOM());
			if(msopParser.getOpModel()==null) {
				msopParser.setOpModel(msopParser.mapDomContents(mdomOps.getDocumentElement()));
			}
		} catch(SpicaParserException spExc) {
			throw new RuntimeException(spExc.getMessage(), spExc);
		}
		
		return msomModule;
	}
	
	/**
	 * Set DOM structure previously loaded with file content
	 * @param pdomOps DOM structure
	 */
	public void setDOMOperations(Document pdomOps) 
	{
		mdomOps = pdomOps;
	}

	/**
	 * Get DOM structure for file
	 * @return DOM structure
	 */
	public Document getDOMOperations() 
	{
		return mdomOps;
	}
	
	/**
	 * Set xml file that contains data to read
	 * @param psXMLFile filename xml uri
	 */
	public void setXMLFile(String psXMLFile) 
	{
		msXMLFile = psXMLFile;
	}
	
	/**
	 * Get xml file path 
	 * @return File path
	 */
	public String getXMLFile() 
	{
		return msXMLFile;
	}
	
	/**
	 * Get DOM structure from the file previously loaded using <code>setXMLFile()</code> method or in the builder
	 * @return Document
	 * @throws SpicaParserException
	 */
	public Document getDOM() throws SpicaParserException 
	{
		// The blank document exists so builder configuration errors surface as
		// SpicaParserException before the file is read. Parsing then replaces it.
		DocumentBuilderFactory ldbf = DocumentBuilderFactory.newInstance();
	    DocumentBuilder ldb = null;
	    Document ldomDoc = null;
	    
	    try 
	    {
	    	ldb = ldbf.newDocumentBuilder();
	    	ldomDoc = ldb.newDocument();
	    }
	    catch(ParserConfigurationException pcExc)
	    {
	    	throw new SpicaParserException("SpicaParserException: Error interno al crear el DOM de Tipos de informe"+pcExc.getMessage());
	    }
	    
	    try
	    {
	    	// A relative path is resolved against the working directory.
	    	File lfXmlFile = new File(msXMLFile);
	    	ldomDoc = ldb.parse(lfXmlFile);
	    	
	    	return ldomDoc;
	    }
	    catch(MalformedURLException urlExc)
	    {
	    	throw new SpicaParserException("SpicaParserException: La ruta de acceso al fichero XML de Tipos de informe no es correcta "+this.msXMLFile);
	    }
	    catch(SAXException saxExc)
	    {
	    	throw new SpicaParserException("SpicaParserException: Error al parsear el fichero XML de Tipos de informe ["+saxExc.getMessage()+"]");
	    }
	    catch(IOException ioExc)
	    {
	    	throw new SpicaParserException("SpicaParserException: No se ha podido acceder al archivo XML de Tipos de informe ["+ioExc.getMessage()+"]");
	    }
	    catch(Exception e){
	    	throw new SpicaParserException("SpicaParserException: No se ha podido acceder al archivo XML de Tipos de informe ["+e.getMessage()+"]");
	    }
	}

	/**
	 * Builds a fresh parser and parses the file on each call, independent of the shared model.
	 * Returns CODIGO, NOMBRE and CONSTRUCTOR in that order; a file that cannot be loaded throws.
	 */
	public Vector getOperation(String psOperation) throws SpicaParserException{
		Vector lsSentVector = null;
		SpicaXMLInformesParser lsParser;
		try{
			lsParser = new SpicaXMLInformesParser();
			Document ldDoc = this.getDOM();
			lsParser.setOpModel(lsParser.mapDomContents(ldDoc.getDocumentElement()));
			Hashtable lhtData = lsParser.getOperation(psOperation);
			lsSentVector = new Vector();
			lsSentVector.addElement(lhtData.get("CODIGO"));
			lsSentVector.addElement(lhtData.get("NOMBRE"));
			lsSentVector.addElement(lhtData.get("CONSTRUCTOR"));
		}
		catch(SpicaParserException spExc){
			throw spExc;
		}
		return lsSentVector;
	}

	/**
	 * Parses the file on each call, like getOperation, and copies a fixed set of PDF layout keys.
	 * Hashtable rejects null values, so a key missing from the operation's data is left out
	 * of the result.
	 */
	public Hashtable getOperationPDF(String psOperation) throws SpicaParserException{
		Hashtable lsSentVector = null;
		SpicaXMLInformesParser lsParser;
		try{
			lsParser = new SpicaXMLInformesParser();
			Document ldDoc = this.getDOM();
			lsParser.setOpModel(lsParser.mapDomContents(ldDoc.getDocumentElement()));
			Hashtable lhtData = lsParser.getOperation(psOperation);
			lsSentVector = new Hashtable();
			if(lhtData.get("FONT_NAME")!=null) lsSentVector.put("FONT_NAME", lhtData.get("FONT_NAME"));
			if(lhtData.get("FONT_HEADER_STYLE")!=null) lsSentVector.put("FONT_HEADER_STYLE", lhtData.get("FONT_HEADER_STYLE"));
			if(lhtData.get("FONT_HEADER_SIZE")!=null) lsSentVector.put("FONT_HEADER_SIZE", lhtData.get("FONT_HEADER_SIZE"));
			if(lhtData.get("FONT_TITLE_STYLE")!=null) lsSentVector.put("FONT_TITLE_STYLE", lhtData.get("FONT_TITLE_STYLE"));
			if(lhtData.get("FONT_TITLE_SIZE")!=null) lsSentVector.put("FONT_TITLE_SIZE", lhtData.get("FONT_TITLE_SIZE"));
			if(lhtData.get("HEADER_TME")!=null) lsSentVector.put("HEADER_TME", lhtData.get("HEADER_TME"));
			if(lhtData.get("HEADER_OTR")!=null) lsSentVector.put("HEADER_OTR", lhtData.get("HEADER_OTR"));
			if(lhtData.get("BARRA_PORTADA")!=null) lsSentVector.put("BARRA_PORTADA", lhtData.get("BARRA_PORTADA"));
			if(lhtData.get("TITULO_FIRST_PAGE")!=null) lsSentVector.put("TITULO_FIRST_PAGE", lhtData.get("TITULO_FIRST_PAGE"));
			if(lhtData.get("TIPO_TERMINAL")!=null) lsSentVector.put("TIPO_TERMINAL", lhtData.get("TIPO_TERMINAL"));
			if(lhtData.get("TIPO_ACCESORIO")!=null) lsSentVector.put("TIPO_ACCESORIO", lhtData.get("TIPO_ACCESORIO"));
		}
		catch(SpicaParserException spExc){
			throw spExc;
		}
		return lsSentVector;
	}

	public static void main(String[] args) 
	{
	}

}
