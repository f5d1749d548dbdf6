package com.services.tools.xmltools;

import com.services.tools.xmlinformator.SpicaParserException;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * SpicaXMLSentencesParser es capaz de buscar la informacion relativa a las sentencias SQL de Spica
 * en la estructura propia de dichos elementos y devolver la informacion encontrada en la estructura
 * que requiera el modulo llamante.
 * Recibe como entrada el elemento root DOM de la estructura XML dada desde un parser DOM.
 */
public class SpicaXMLSentencesParser {
	public final String TAG_SENTENCES				= "SQLSENTENCES";
	public final String TAG_SENTENCE				= "SENTENCE";
	public final String ATTR_NAME 				= "NAME";


	/**
	 * Devuelve un vector con todos los ids de sentencia que posee el fichero de sentencias que se aporte.
	 * @param pnDom Objeto tipo Node con el Elemento DOM activo que debe contener la información
	 * @return Vector con la lista de ids de sentencia
	 * @exception SpicaParserException
	 */
	public Vector getSentenceVector (Node pnDom) 
		throws SpicaParserException {

		Vector lvSentence = null;
		if (pnDom != null) {

			// Inicializando la salida
			lvSentence = new Vector();

			// Rastreando en el DOM
			Node lnDom = pnDom;
			if (lnDom.hasChildNodes()) {
				NodeList lnlSentence = ((Element) lnDom).getElementsByTagName(TAG_SENTENCE);
				if (lnlSentence.getLength() > 0) {

					// Mapeando ...
					for (int n=0; n<lnlSentence.getLength(); n++) {
						Node lnSentence = lnlSentence.item(n);
						if (lnSentence.getAttributes().getLength() > 0) {
							String lsAttrName = ((Element) lnSentence).getAttribute(ATTR_NAME);
							lvSentence.addElement (lsAttrName);
						}
					}
				}
			}
		} else {
			throw new SpicaParserException ("SpicaParserException: No se ha especificado un Nodo " + TAG_SENTENCES + " para la busqueda de todas las operaciones");
		}

		return lvSentence;
	}
		/** 
	 * Imprimira por pantalla el contenido del document en forma de arbol. 
	 * Este metodo (printDOM) vale para cualquier DOM que se le aporte, es decir, vale tanto para el DOM de operaciones como 
	 * para el del documento xml con los datos reales.
	 *      */
	public void printDOM (Node pnDom, String psIndent) {


		Node lnRoot = pnDom;
		String lsNodeValue = null;

		if (pnDom != null) {

			if (lnRoot.getNodeType() == Node.TEXT_NODE) {
				lsNodeValue = lnRoot.getNodeValue().trim();
			}

			if (lnRoot.getNodeType() != Node.TEXT_NODE) {
				System.out.print (psIndent + "<" + lnRoot.getNodeName());
				// imprimo atributos
				if (lnRoot.getAttributes() != null && lnRoot.getAttributes().getLength() > 0) {
					System.out.print (" NAME=\"" + ((Element) lnRoot).getAttribute(ATTR_NAME) + "\"");

				}
				System.out.print (">");
			}

			if (lsNodeValue != null) {
				System.out.println (lsNodeValue);
			}

			/* now add the children nodes */
			if (pnDom.hasChildNodes()) {
				NodeList lnlChilds = pnDom.getChildNodes();
				for (int n=0; n<lnlChilds.getLength(); n++) {
					String lsIndent = psIndent + " ";
					printDOM (lnlChilds.item(n), lsIndent);
				}
			}

			if (lnRoot.getNodeType() != Node.TEXT_NODE) {
				System.out.println (psIndent + "</" + lnRoot.getNodeName() + ">");
			}
		}
	}

	/**
	 * Imprime por pantalla los datos contenidos en un objeto Vector. No tiene funcionalidad directa en este paquete
	 * @param pvVector objeto tipo Vector pasado desde getVector...
	 */
	public void printVector (Vector pvVector) {
		for (int n=0; n<pvVector.size(); n++) {
			if (n!=0) {
				System.out.print (", ");
			}
			System.out.print ((pvVector.get(n)).toString());
		}
	}
	public String getGenericSentence(String psSentenceId, Node pnDom)
			throws SpicaParserException {
		
			/* Root exception definition */
			StringBuffer lsbExceptionDesc =	new StringBuffer();
			lsbExceptionDesc.append("SpicaParserException: El fichero XML de operaciones no posee la estructura correcta\n");
			lsbExceptionDesc.append("SpicaParserException al acceder a los nodos " + 
									TAG_SENTENCES + 
									"/" + 
									TAG_SENTENCES + 
									": no se encuentran");
	
			Node lnRoot = pnDom;
			String lsReturn = "";
			if (lnRoot.hasChildNodes()) {
				NodeList lnlSentence1 = ((Document) lnRoot).getElementsByTagName(TAG_SENTENCE);
				if (lnlSentence1.getLength() > 0) {
					for (int n=0; n<lnlSentence1.getLength(); n++) {
						Node lnSentence2 = lnlSentence1.item(n);
						if (lnSentence2.getAttributes() != null && lnSentence2.getAttributes().getLength() > 0) {
							if (((Element) lnSentence2).getAttribute(ATTR_NAME).equals(psSentenceId)) {
								Node lnSentence3 = lnSentence2.getFirstChild();
								if (lnSentence3 != null && lnSentence3.getNodeType() == Node.TEXT_NODE)
									lsReturn = lnSentence3.getNodeValue();
							}
						}
					}
				}
				return lsReturn;
			} else {
				throw new SpicaParserException
					("SpicaParserException: No se ha encontrado ningun elemento " + TAG_SENTENCES + "/" + TAG_SENTENCE + " con\n" +
					 "atributo " + ATTR_NAME + " = \"" + psSentenceId + "\"");
			} 
		
	}
	public String setParameters(Hashtable lhtTable, String lsSentence) throws SpicaParserException{
								
		StringBuffer lsbCode = null;
		StringTokenizer lstOutter = new StringTokenizer(lsSentence, "{", false);
		
		lsbCode = new StringBuffer();

		while (lstOutter.hasMoreTokens()) { 
			String lsFirstPortion = lstOutter.nextToken();
			if (lsFirstPortion.indexOf("}") <0) {
				lsbCode.append(lsFirstPortion);
			} else {			
				StringTokenizer lstInner = new StringTokenizer(lsFirstPortion, "}", false);
		
				try {			
					String lsDinamic = lstInner.nextToken();
					lsbCode.append(lhtTable.get(lsDinamic));
					String lsStatic = lstInner.hasMoreTokens() ? lstInner.nextToken() : "";
					lsbCode.append(lsStatic);
				} catch (Exception e) {
					throw new SpicaParserException ("SpicaParserException: El numero de parametros pasados a la sentencia SQL no se ajusta al numero real de parametros de la sentencia");
				}
			}
		}
		return lsbCode.toString();
	}
	
	public String setParametersVector(Vector lsVector, String lsSentence) throws Exception{
		if (lsVector != null) {
			StringBuffer lsbCode = null;
			int i=0;
			StringTokenizer lstOutter = new StringTokenizer(lsSentence, "{", false);

			lsbCode = new StringBuffer();

			while (lstOutter.hasMoreTokens()) { 
				String lsFirstPortion = lstOutter.nextToken();
				if (lsFirstPortion.indexOf("}") <0) {
					lsbCode.append(lsFirstPortion);
				} else {			
					StringTokenizer lstInner = new StringTokenizer(lsFirstPortion, "}", false);
		
					try {			
						// el nombre del parametro se descarta; los valores se toman por posicion
						lstInner.nextToken();
						lsbCode.append(lsVector.get(i));
						i++;
						String lsStatic = lstInner.hasMoreTokens() ? lstInner.nextToken() : "";
						lsbCode.append(lsStatic);
					} catch (Exception e) {
						throw new SpicaParserException ("SpicaParserException: El numero de parametros pasados a la sentencia SQL no se ajusta al numero real de parametros de la sentencia");
					}
				}
			}
			return lsbCode.toString();
		}
		else 
			return lsSentence;
	}
	
}
