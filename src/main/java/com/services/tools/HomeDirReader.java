/*
 * Reads two path strings once, when the class is first initialized, from home.directory.xml under
 * the working directory's Data/xmldocs folder. Each is the first text node of the first element
 * with its tag, with each '|' replaced by the platform file separator. On any failure the stack
 * trace is printed and each field keeps whatever it already holds.
 */
package com.services.tools;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * SPICA SERVICES - Paquete com.services.tools<br/>
 */

public class HomeDirReader {

   public static String sHomeDir = "";
   public static String sHomeDrive = "";

   static {
	   
      try	{

         DocumentBuilderFactory ldbfFactory = DocumentBuilderFactory.newInstance();
         // Sin entidades ni DTD externos
         ldbfFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
         ldbfFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         ldbfFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
         Document ldomDoc = ldbfFactory.newDocumentBuilder().parse(
                 new File(System.getProperty("user.dir") + File.separator + "Data" + File.separator + "xmldocs" + File.separator + "home.directory.xml"));
      
         // For example, "opt|spica" becomes "opt/spica" where the separator is '/'; a missing
         // element throws, which the catch below absorbs.
         sHomeDir = ldomDoc.getElementsByTagName("home.directory").item(0).getChildNodes().item(0)
               .getNodeValue().replace('|', File.separatorChar);
         sHomeDrive = ldomDoc.getElementsByTagName("home.drive").item(0).getChildNodes().item(0).getNodeValue().replace('|', File.separatorChar);
	    } catch (Exception e)	{
         e.printStackTrace();
	    }
	}
}
