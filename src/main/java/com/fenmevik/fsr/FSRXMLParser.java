/*
 * Reads FSR records out of a DOM tree. getFSRSection uses getNode to find the FSR element whose
 * NUM_FSR attribute matches, then the named section inside it, and putNodeInList flattens that
 * section's descendant elements into one Hashtable keyed by element name, with AVERIAS handed to
 * addAverias as a Vector of Vectors. getNumFsrs lists the NUM_FSR values of the root's direct
 * children. When getNode finds nothing it raises FSRParserException built from messages in the
 * properties file.
 */
package com.fenmevik.fsr;

import com.fenmevik.ProcessException;
import com.services.tools.PropertiesData;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *<p>
 *	Parser del XML con informacion de los FSRs 
 *</p>
 */
public class FSRXMLParser {

	//parser error constants
	private static String PARSER_NOELEMENT = "FSR_PARSER_NOELEMENT";
	private static String PARSER_NOELEMENTATTRS = "FSR_PARSER_NOELEMENTATTRS";
	
	public static String TAG_FSRS = "FSRS";
	public static String TAG_FSR = "FSR";
	public static String TAG_FSR_GEN = "FSR_GEN";
	public static String TAG_FSR_DIR = "FSR_DIR";
	public static String TAG_FSR_ART = "FSR_ART";
	public static String TAG_FSR_CONF = "FSR_CONF";
	public static String TAG_FSR_DEFECT = "FSR_DEFECT";
	public static String TAG_ALT_CDR = "ACTA_CDR";
	public static String TAG_AVERIAS = "AVERIAS";
	public static String TAG_AVERIA = "AVERIA";
	public static String TAG_FUNCION = "FUNCION";
	public static String TAG_COD_LOC = "COD_LOC_AVR";
	public static String TAG_COMPONENTES = "COMPONENTES";
	public static String TAG_OBSERVACIONES = "OBSERVACIONES";
	public static String ATTR_NUM_FSR = "NUM_FSR";

	PropertiesData mpdProperties;
	
	public FSRXMLParser(String psPropertiesUrl) 
		throws ProcessException {
	
		mpdProperties = new PropertiesData(psPropertiesUrl);	
	
	}
		
	/**
	 * Obtiene los campos de una seccion de un FSR.
	 *
	 * @param psNumFsr numero del FSR
	 * @param psSectionNodeName nombre del nodo de la seccion
	 * @param pnDom nodo raiz del documento
	 * @return campos de la seccion, o null si no hay nodo raiz
	 */
	public Hashtable getFSRSection(String psNumFsr, String psSectionNodeName, Node pnDom)
		throws FSRParserException {
		
		// With no root node the result is null rather than an empty table.
		if (pnDom != null) {
		
			Hashtable lhtAttrs = new Hashtable();
		
			Hashtable lhtResults = new Hashtable();
		
			lhtAttrs.put(ATTR_NUM_FSR,psNumFsr);
			
			Node lnFsrRootNode = getNode(TAG_FSR,lhtAttrs,pnDom);

			// The section is searched only among the descendants of the matched FSR element, so a
			// same-named section in another FSR is not returned.
			Node lnSectionNode = getNode(psSectionNodeName,null,lnFsrRootNode);
			
			return putNodeInList(psSectionNodeName, lnSectionNode, lhtResults);
		}
		else return null;
	}
	
	private Hashtable putNodeInList(String psNodeName, Node pnDom, Hashtable phtFields) 
		throws FSRParserException {

		if (pnDom != null) {
	
			Node lnTargetNode = (Node)pnDom;
		
			NodeList lnlFsrSectionFields = lnTargetNode.getChildNodes();
			
			if (lnlFsrSectionFields.getLength() > 0) {

				for (int n=0;n<lnlFsrSectionFields.getLength();n++) {

					Node lnField = lnlFsrSectionFields.item(n);

					String lsNodeName = "";
					if (lnField.getNodeType() != Node.TEXT_NODE) {
				
						lsNodeName = lnField.getNodeName().trim();
				
						if (lsNodeName.equals(TAG_AVERIAS)) 
							addAverias(lnField, phtFields);
						else {
						
							// The table is flat: nested elements are stored beside their parents,
							// and an element name met twice in the section keeps only its last
							// value.
							if (lnField.hasChildNodes()) {
							
								NodeList lnlFieldChilds = lnField.getChildNodes();
								if (lnlFieldChilds.getLength() > 0) {
									
									for (int m=0;m<lnlFieldChilds.getLength();m++) {
									
										Node lnChild = lnlFieldChilds.item(m);
										
										if (lnChild.getNodeValue() != null)
											phtFields.put(lsNodeName,lnChild.getNodeValue().trim());
										else 
											phtFields.put(lsNodeName,"");
									}
								}
							}
							else 
								phtFields.put(lsNodeName,"");

							//buscamos mas nodos hijo a partir del padre 
							putNodeInList(lsNodeName, lnField, phtFields);
						}
					}					
				}
			}
		}		
		return phtFields;
	}	
	
	public Node getNode(String psNodeName, Hashtable phtAttrs, Node pnDom)
		throws FSRParserException {

		Node lnReturnNode = null;
	
		Node lnRoot = (Node)pnDom;					
		
		// getElementsByTagName searches every descendant in document order, not only direct
		// children, and the loop never stops early, so the last matching node is returned.
		if (lnRoot.hasChildNodes()) {
				
			NodeList lnlChildNodes = ((Element)lnRoot).getElementsByTagName(psNodeName);
		
			if (lnlChildNodes.getLength() > 0) {
		
				for (int n=0;n<lnlChildNodes.getLength();n++) {
					
					Node lnNode = lnlChildNodes.item(n);
						
					// Each attribute key is tested on its own, so a node is taken when any one key
					// matches; with the single NUM_FSR key this is a plain equality test. Nodes
					// with no attributes are passed over.
					if (phtAttrs != null && phtAttrs.size() > 0) {
						
						Enumeration lenAttrs = phtAttrs.keys();
						while (lenAttrs.hasMoreElements()) {
							
							String lsKey = (String)lenAttrs.nextElement();
							if (lnNode.getAttributes().getLength() > 0) {
					
								if (((Element)lnNode).getAttribute(lsKey).equals(phtAttrs.get(lsKey))) 
									lnReturnNode = lnNode;					
							}
						}	
					}
					else 
						lnReturnNode = lnNode;
				}		
			}	 
		}

		if (lnReturnNode != null) return lnReturnNode;
		else {
		
			// The message is the NOELEMENT text, a space and the tag, then, when attributes were
			// given, the NOELEMENTATTRS text appended directly, a space and the table's toString;
			// the tag itself goes into the data field.
			StringBuffer lsbErrorMsg = new StringBuffer();			
			lsbErrorMsg.append(mpdProperties.getProperty(PARSER_NOELEMENT));
			lsbErrorMsg.append(" ");
			lsbErrorMsg.append(psNodeName);
			if (phtAttrs != null) {
				lsbErrorMsg.append(mpdProperties.getProperty(PARSER_NOELEMENTATTRS));
				lsbErrorMsg.append(" ");
				lsbErrorMsg.append(phtAttrs);
			}
			throw new FSRParserException(lsbErrorMsg.toString(), psNodeName, "");
		}	
	}
	
	/**
	 * Each element child of AVERIAS that has children becomes one Vector of its fields' values in
	 * document order, with "" for an empty field; a field with several child nodes adds one entry
	 * per child, so rows can differ in length.
	 */
	private void addAverias(Node pnDom, Hashtable phtFields) {
	
		if (pnDom != null) {
		
			Node lnAveriasNode = (Node)pnDom;					
			
			// An AVERIAS element with no child nodes puts no AVERIAS key at all.
			if (lnAveriasNode.hasChildNodes()) {
				
				NodeList lnlAveriasChildren = lnAveriasNode.getChildNodes();
				
				Vector lvAverias = new Vector();
				Vector lvAveria = new Vector();
				
				for (int n=0;n<lnlAveriasChildren.getLength();n++) {
					
					Node lnAveria = lnlAveriasChildren.item(n);	
					
					if (!(lnAveria.getNodeType() == Node.TEXT_NODE) && lnAveria.hasChildNodes()) {
						
						NodeList lnlAveriaChildren = lnAveria.getChildNodes();

						for (int m=0;m<lnlAveriaChildren.getLength();m++) {
						
							Node lnField = lnlAveriaChildren.item(m);
							
							if (!(lnField.getNodeType() == Node.TEXT_NODE)) {
				
								if (lnField.hasChildNodes()) {
									NodeList lnlFieldChilds = lnField.getChildNodes();
									if (lnlFieldChilds.getLength() > 0) {
									
										for (int p=0;p<lnlFieldChilds.getLength();p++) {
											Node lnChild = lnlFieldChilds.item(p);
											if (lnChild.getNodeValue() != null)
												lvAveria.addElement(lnChild.getNodeValue().trim());
											else
												lvAveria.addElement("");
										}
									}
								}
								else 
									lvAveria.addElement("");
							}
						}		
						
						lvAverias.addElement(lvAveria);
						
						// A fresh row per record keeps the rows already added to lvAverias
						// separate.
						lvAveria = new Vector();
					}
				}
			
				phtFields.put(TAG_AVERIAS,lvAverias);	
			}
		}
	}
	
	/**
	 * Returns null for a null node and an empty Vector when the root has no children. Only the
	 * root's direct children are checked; hasAttributes skips text nodes, and getAttribute gives
	 * "" for an element lacking NUM_FSR, so such an element adds an empty entry.
	 */
	public Vector getNumFsrs(Node pnDom) {
		
		Vector lvNumFsrs = null;
		
		if (pnDom != null) {
		
			Node lnRootNode = (Node)pnDom;
		
			lvNumFsrs = new Vector();
		
			if (lnRootNode.hasChildNodes()) {
			
				NodeList lnlChilds = lnRootNode.getChildNodes();

				if (lnlChilds != null && lnlChilds.getLength() > 0) {
				
					for (int n=0;n<lnlChilds.getLength();n++) {
					
						Node lnSection = lnlChilds.item(n);
						
						//es elemento y tiene el atributo que queremos
						if (lnSection.hasAttributes()) {
							
							String lsAttrValue = ((Element)lnSection).getAttribute(ATTR_NUM_FSR);
							
							if (lsAttrValue != null) {
								
								lvNumFsrs.addElement(lsAttrValue);
							}
						}
					}			
				}
			}
		}
						
		return lvNumFsrs;
	}
}
