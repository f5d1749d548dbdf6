package com.services.tools.xmltools;

import com.services.tools.xmlinformator.SpicaParserException;

import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * SpicaXMLInformesParser es capaz de buscar la informacion relativa a los tipos de informe de Spica
 * en la estructura propia de dichos elementos y devolver la informacion encontrada en la estructura
 * que requiera el modulo llamante.
 * Recibe como entrada el elemento raiz DOM de la estructura XML dada desde un parser DOM.
 */
public class SpicaXMLInformesParser {
	public static final String TAG_INFORMES					= "INFORMES";
	public static final String TAG_TIPOINFORME					= "TIPOINFORME";
	public static final String TAG_CODIGO					= "CODIGO";
	public static final String TAG_NOMBRE					= "NOMBRE";
	public static final String TAG_CONSTRUCTOR				= "CONSTRUCTOR";
	public final String ATTR_NAME 				= "NAME";
	public static final String TAG_FONT_NAME				= "FONT_NAME";
	public static final String TAG_FONT_HEADER_STYLE					= "FONT_HEADER_STYLE";
	public static final String TAG_FONT_HEADER_SIZE					= "FONT_HEADER_SIZE";
	public static final String TAG_FONT_TITLE_STYLE					= "FONT_TITLE_STYLE";
	public static final String TAG_FONT_TITLE_SIZE					= "FONT_TITLE_SIZE";
	public static final String TAG_HEADER_TME					= "HEADER_TME";
	public static final String TAG_HEADER_OTR					= "HEADER_OTR";
	public static final String TAG_BARRA_PORTADA					= "BARRA_PORTADA";
	public static final String TAG_TITULO_FIRST_PAGE					= "TITULO_FIRST_PAGE";
	public static final String TAG_TIPO_TERMINAL								= "TIPO_TERMINAL";
	public static final String TAG_TIPO_ACCESORIO								= "TIPO_ACCESORIO";
	public static final String TAG_MARGIN_TOP					= "MARGIN_TOP";
	public static final String TAG_MARGIN_BOTTOM					= "MARGIN_BOTTOM";
	public static final String TAG_MARGIN_LEFT					= "MARGIN_LEFT";
	public static final String TAG_MARGIN_RIGTH					= "MARGIN_RIGTH";
	public static final String TAG_HEADER_IMG_POS_X					= "HEADER_IMG_POS_X";
	public static final String TAG_HEADER_IMG_POS_Y					= "HEADER_IMG_POS_Y";
	public static final String TAG_COLOR1_RED					= "COLOR1_RED";
	public static final String TAG_COLOR1_GREEN					= "COLOR1_GREEN";
	public static final String TAG_COLOR1_BLUE					= "COLOR1_BLUE";
	public static final String TAG_COLOR2_RED					= "COLOR2_RED";
	public static final String TAG_COLOR2_GREEN					= "COLOR2_GREEN";
	public static final String TAG_COLOR2_BLUE					= "COLOR2_BLUE";
	public static final String TAG_COLOR3_RED					= "COLOR3_RED";
	public static final String TAG_COLOR3_GREEN					= "COLOR3_GREEN";
	public static final String TAG_COLOR3_BLUE					= "COLOR3_BLUE";
	public static final String TAG_COLOR4_RED					= "COLOR4_RED";
	public static final String TAG_COLOR4_GREEN					= "COLOR4_GREEN";
	public static final String TAG_COLOR4_BLUE					= "COLOR4_BLUE";
	public static final String TAG_COLOR5_RED					= "COLOR5_RED";
	public static final String TAG_COLOR5_GREEN					= "COLOR5_GREEN";
	public static final String TAG_COLOR5_BLUE					= "COLOR5_BLUE";
	public static final String TAG_FONT_FAMILY					= "FONT_FAMILY";
	public static final String TAG_FONT_TYPE1					= "FONT_TYPE1";
	public static final String TAG_FONT_TYPE2					= "FONT_TYPE2";
	public static final String TAG_FONT_COLOR1					= "FONT_COLOR1";
	public static final String TAG_FONT_COLOR2					= "FONT_COLOR2";
	public static final String TAG_TAMANIO_LETRA_PAG2					= "TAMANIO_LETRA_PAG2";
	public static final String TAG_TAMANIO_LETRA_DATOS_TABLA					= "TAMANIO_LETRA_DATOS_TABLA";
	public static final String TAG_IMAGE_HIGH					= "IMAGE_HIGH";
	public static final String TAG_IMAGE_INC					= "IMAGE_INC";
	public static final String TAG_COLOR6_RED					= "COLOR6_RED";
	public static final String TAG_COLOR6_GREEN					= "COLOR6_GREEN";
	public static final String TAG_COLOR6_BLUE					= "COLOR6_BLUE";
	public static final String TAG_COLOR7_RED					= "COLOR7_RED";
	public static final String TAG_COLOR7_GREEN					= "COLOR7_GREEN";
	public static final String TAG_COLOR7_BLUE					= "COLOR7_BLUE";
	public static final String TAG_COLOR8_RED					= "COLOR8_RED";
	public static final String TAG_COLOR8_GREEN					= "COLOR8_GREEN";
	public static final String TAG_COLOR8_BLUE					= "COLOR8_BLUE";
	public static final String TAG_TIPO_AMPCOBERTURA								= "TIPO_AMPCOBERTURA";
	public static final String TAG_TIPO_LTE								= "TIPO_LTE";
 

	private Hashtable mhtOpModel = null;


	public void setOpModel (Hashtable phtOpModel) {
		mhtOpModel = phtOpModel;
	}


	public Hashtable getOpModel () {
		return mhtOpModel;
	}



	/**
	 * Devuelve un objeto Node con el nodo XML de la operacion especificada (as in operation Node)
	 * a partir del elemento root de una estructura DOM de Operaciones pasada como argumento.
	 * @param psOperationId P_XML_OPERNODE String con el valor del NAME= de la operacion que se necesita encontrar.
	 * @param pnDom P_XML_DOM_DOCUMENT_ELEMENT Elemento root del arbol DOM donde puede encontrarse la operacion
	 * @throws SpicaParserException
	 */
	public Node getOperationNode (String psOperationId, Node pnDom)
		throws SpicaParserException {

		/* Root exception definition */
		StringBuffer lsbExceptionDesc = new StringBuffer();
		lsbExceptionDesc.append("SpicaParserException: El fichero XML de Tipos de informe no posee la estrucutra correcta\n");
		lsbExceptionDesc.append("SpicaParseException al acceder a los nodos " + TAG_INFORMES + "/" + TAG_TIPOINFORME + ": no se encuentran");

		Node lnReturnNode = null;
		Node lnRoot = pnDom;

		if (lnRoot.hasChildNodes()) {
			NodeList lnlOperations = ((Element)lnRoot).getElementsByTagName(TAG_TIPOINFORME);
			if (lnlOperations.getLength() > 0) {
				for (int n=0; n<lnlOperations.getLength(); n++) {
					Node lnOperation = lnlOperations.item(n);
					if (lnOperation.getAttributes().getLength()>0) {
						if (((Element) lnOperation).getAttribute(ATTR_NAME).equals(psOperationId)) {
							lnReturnNode = lnOperation;
						}
					} /* El nodo operacion posee atributos, luego es de la clase adecuada */
				}
			} /* Se han encontrado elementos TIPOINFORME */
		} /* El elemento root de la estructura dada como entrada posee hijos */


		if (lnReturnNode != null) {
			return lnReturnNode;

		} else {
			throw new SpicaParserException 
				("SpicaParserException: No se ha encontrado ningun elemento " + TAG_INFORMES + "/" + TAG_TIPOINFORME + " con\n" +
				 "atributo NAME = \"" + psOperationId + "\"");
		}

	}

 

	/**
	 * Mapea los elementos del DOM de Tipos de informe y crea un tipo Hashtable con los datos
	 * extraidos.
	 * Recibe un elemento root de la estructura DOM a partir del cual buscará en el arbol los tipos de informe
	 * y volcará todos los datos a un objeto HashTable.
	 * @param pnDom objeto tipo Node con el elemento root del DOM de Tipos de informe del cual capturará todos los datos y se montará el Hashtable
	 * @return el Hashtable con un tipo de informe por entrada, cada contenido de Hashtable tendrá todos los parametros de su operacion asociada
	 */
	public Hashtable mapDomContents (Node pnDom)
		throws SpicaParserException {

		Hashtable lhtOpModel = null;
		Node lnRoot = pnDom;

		if (lnRoot != null) {

			if (lnRoot.hasChildNodes()) {
				NodeList lnlOperations = ((Element) lnRoot).getElementsByTagName(TAG_TIPOINFORME);
				if (lnlOperations.getLength()>0) {
					lhtOpModel = new Hashtable();

					for (int n=0; n<lnlOperations.getLength(); n++) {
						Node lnOperation = lnlOperations.item(n);
						if (lnOperation.getAttributes().getLength()>0) {
							String lsOpName = ((Element) lnOperation).getAttribute(ATTR_NAME);
							lhtOpModel.put(lsOpName, mapOpContents(lnOperation));
						}
					}

				} /* Se han encontrado elementos TIPOINFORME */
			} /* El root document node posee nodos hijo */

			return lhtOpModel;

		} else {
			throw new SpicaParserException ("El DOM de TIPOS DE INFORME es nulo. Se ha parseado correctamente el fichero tiposinforme.xml?");
		}
	}

 

	/**
	 * Devuelve los datos de una operacion a partir de una estructura DOM tipo OPERATION.
	 * Sera invocado privadamente desde mapDomContents
	 * @param pnDom Objeto Node con el nodo de la operacion
	 * @throws SpicaParserException
	 * @return Un hashTable con todos los elementos de la operacion y su valor asociado
	 */
	private Hashtable mapOpContents (Node pnDom) 
		throws SpicaParserException {

		Node lnDom = pnDom;
		Hashtable lhtOperation = null;

		if (lnDom != null) {
			// El operation node tiene nodos hijo
			if (lnDom.hasChildNodes()) {

				// el OperationNode debería contener todos los elementos 
				NodeList lnlParams = lnDom.getChildNodes();
				if (lnlParams.getLength() > 0) {

					// Inicializando la salida
					lhtOperation = new Hashtable();

					// Mapeando ...
					for (int n=0; n<lnlParams.getLength(); n++) {

						// En todo este bucle voy obteniendo el nombre del elemento (lsParamName) y luego saco los hijos
						// de dicho elemento para sacar su valor y añadirlo al Hashtable
						Node lnParam = lnlParams.item(n);
						String lsParamName = null;
	
						if (lnParam.getNodeType() != Node.TEXT_NODE) {
							lsParamName = lnParam.getNodeName().trim();
						}
	
						if (lnParam.hasChildNodes()) {
							NodeList lnlChilds = lnParam.getChildNodes();
							if (lnlChilds.getLength()>0) {

								// Recorro todos los nodos hijo; el valor del ultimo es el que queda guardado
								for (int m=0; m<lnlChilds.getLength(); m++) {
									Node lnChild = lnlChilds.item(m);
									if (lnChild.getNodeValue()!=null) {
										lhtOperation.put (lsParamName, lnChild.getNodeValue().trim());
									} else {
										lhtOperation.put (lsParamName, "");
									}
								}

							}

						}
					}
				}
			}
		} else {
			throw new SpicaParserException ("SpicaParserException: No se ha especificado un Nodo OPERATIONS para la busqueda de Operacion");
		}
		return lhtOperation;
	}



	/**
	 * Devuelve los datos de una operacion a partir del modelo de operaciones en memoria.
	 * @param psOperation String con el nombre de la operacion
	 * @throws SpicaParserException
	 * @return Un hashTable con todos los elementos de la operacion y su valor asociado
	 */
	public Hashtable getOperation (String psOperation)
		throws SpicaParserException {

		try {
			return (Hashtable) mhtOpModel.get(psOperation);
		} catch (Exception e) {
			throw new SpicaParserException ("Error al obtener la operacion del modelo de datos de operaciones en memoria " + e.getMessage());
		}
	}

 

	/**
	 * Devuelve los datos de una operacion a partir de una estructura DOM tipo OPERATION y
	 * un nombre de operacion (atributo NAME en el fichero de operaciones). 
	 * @param psOperationId String con el valor del atributo NAME= de la operacion que se necesita encontrar.
	 * @param pnDom Elemento activo del arbol DOM donde puede encontrarse la operacion
	 * @throws SpicaParserException
	 * @return Un hashTable con todos los elementos de la operacion y su valor asociado
	 */
	public Hashtable getOperation (String psOperationId, Node pnDom) 
		throws SpicaParserException {

		Hashtable lhtOperation = null;
		if (pnDom != null) {

			// Inicializando la salida
			lhtOperation = new Hashtable();

			// obtengo un elemento de operacion hijo del elemento activo del dom y su nombre
		    Node lnDom = getOperationNode (psOperationId, pnDom);

			if (lnDom.hasChildNodes()) {
				// el OperationNode debería contener todos los elementos 
				NodeList lnlParams = lnDom.getChildNodes();
				if (lnlParams.getLength() > 0) {

					// Mapeando ...
					for (int n=0; n<lnlParams.getLength(); n++) {

						// En todo este bucle voy obteniendo el nombre del elemento (lsParamName) y luego saco los hijos
						// de dicho elemento para sacar su valor y añadirlo al Hashtable
						Node lnParam = lnlParams.item(n);
						String lsParamName = null;
	
						if (lnParam.getNodeType() != Node.TEXT_NODE) {
							lsParamName = lnParam.getNodeName().trim();
						}
	
						if (lnParam.hasChildNodes()) {
							NodeList lnlChilds = lnParam.getChildNodes();
							if (lnlChilds.getLength()>0) {

								// Recorro todos los nodos hijo; el valor del ultimo es el que queda guardado
								for (int m=0; m<lnlChilds.getLength(); m++) {
									Node lnChild = lnlChilds.item(m);
									if (lnChild.getNodeValue()!=null) {
										lhtOperation.put (lsParamName, lnChild.getNodeValue().trim());
									} else {
										lhtOperation.put (lsParamName, "");
									}
								}

							}
						}
					} /* Mapeando ... */
				}
			}
		} else {
			throw new SpicaParserException ("SpicaParserException: No se ha especificado un Nodo OPERATIONS para la busqueda de Operacion");
		}
		return lhtOperation;
	}

 

	/**
	 * Devuelve un vector con todos los ids de operacion valida que posee el fichero de Operaciones que se aporte.
	 * @param pnDom Objeto tipo Node con el Elemento DOM activo que debe contener la información
	 * @return Vector con la lista de ids de operacion valida
	 * @exception SpicaParserException
	 */
	public Vector getOperationsVector (Node pnDom) 
		throws SpicaParserException {

		Vector lvOperations = null;
		if (pnDom != null) {

			// Inicializando la salida
			lvOperations = new Vector();

			// Rastreando en el DOM
			Node lnDom = pnDom;
			if (lnDom.hasChildNodes()) {
				NodeList lnlOperation = ((Element) lnDom).getElementsByTagName(TAG_TIPOINFORME);
				if (lnlOperation.getLength() > 0) {

					// Mapeando ...
					for (int n=0; n<lnlOperation.getLength(); n++) {
						Node lnOperation = lnlOperation.item(n);
						if (lnOperation.getAttributes().getLength() > 0) {
							String lsAttrName = ((Element) lnOperation).getAttribute(ATTR_NAME);
							lvOperations.addElement (lsAttrName);
						}
					}
				}
			}
		} else {
			throw new SpicaParserException ("SpicaParserException: No se ha especificado un Nodo OPERATIONS para la busqueda de todas las operaciones");
		}

		return lvOperations;
	}

	/** 
	 * Imprimira por pantalla el contenido del Node en forma de arbol.
	 *  Este metodo vale para cualquier DOM que se le aporte, es decir, vale tanto para el DOM de operaciones como 
	 * para el del documento xml con los datos reales. 
	 *      */
	public void printDOM (Node pnDom, String psIndent) {

		Node lnRoot = pnDom;
		String lsNodeValue = null;

		if (pnDom != null) {

			if (lnRoot.getNodeType() == Node.TEXT_NODE) {
				lsNodeValue = lnRoot.getNodeValue().trim();
				System.out.print (lsNodeValue);
			}

			if (lnRoot.getNodeType() != Node.TEXT_NODE) {
				System.out.print (psIndent + "<" + lnRoot.getNodeName());
				// imprimo atributos
				if (lnRoot.getAttributes() != null && lnRoot.getAttributes().getLength() > 0) {
					System.out.print (" NAME=\"" + ((Element) lnRoot).getAttribute(ATTR_NAME) + "\"");
				}
				System.out.print (">");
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
				System.out.println ("</" + lnRoot.getNodeName() + ">");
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

}
