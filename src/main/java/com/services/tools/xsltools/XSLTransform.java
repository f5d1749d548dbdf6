package com.services.tools.xsltools;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.XMLConstants;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Wraps one XSLT run over an in-memory XML string and a stylesheet read from a file path.
 */
public class XSLTransform 
{
  /** Source XML content
   */
  public String msSourceXML = "";

  /** Path to the source XSL file
   */
  public String msSourceXSL = "";

  Transformer mtTransformer = null;
  /** default constructor
   */
  public XSLTransform()
  {}

  /** Constructor for a given source XML
   */
  public XSLTransform( final String psSourceXML )
  {
    msSourceXML = psSourceXML;    
  }

  /** Constructs an XSL proccesor for the XML content
   * psSourceXML, to be processed using the XSL file
   * psSourceXSL.
   */
  public XSLTransform(final  String psSourceXML, final String  psSourceXSL )
  {
    msSourceXML = psSourceXML;
    msSourceXSL = psSourceXSL;
  }


  /** Sets the source XSL file
   */
  public void setSourceXSL( final String psSourceXSL )
  {
    msSourceXSL = psSourceXSL;
  }


  /** Return the XSL sorurce file
   */
  public String getSourceXSL()
  {
	  return msSourceXSL;
  } 

  /** Excecutes the XSL transformation.
   */
  public String go() throws TransformerConfigurationException, TransformerException
  {
	    // The stylesheet is reread from disk on every call. A relative path resolves against the
	    // process working directory.
	    StreamSource lssXSLSource = new StreamSource(new File(msSourceXSL));
	    StreamSource lssSource = new StreamSource( new StringReader(msSourceXML) );

	    StringWriter lswWriter = new StringWriter();
	    StreamResult lsrResult = new StreamResult( lswWriter);

	    TransformerFactory ltfFac = TransformerFactory.newInstance ();
	    // Block external DTDs and entities
	    try
	    {
	      // Factories that do not support this attribute throw IllegalArgumentException. The run
	      // then goes on without the setting.
	      ltfFac.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
	    }
	    catch (IllegalArgumentException e)
	    {
	      // attribute not supported by this factory
	    }
	    // A new transformer is compiled on each call and replaces the one kept from the previous
	    // call.
	    mtTransformer = ltfFac.newTransformer( lssXSLSource );

	    mtTransformer.transform(lssSource, lsrResult);
	    
	    // The whole result is held in memory before being returned.
	    return lswWriter.toString();
  }	
}
