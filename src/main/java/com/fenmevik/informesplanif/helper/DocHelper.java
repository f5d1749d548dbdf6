package com.fenmevik.informesplanif.helper;

import com.services.utils.Utils;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;
import es.tsm.logj.lj.log.logj_lj_TrazadorTsm;
import es.tsm.logj.lj.log.logj_lj_TrazadorWasTsm;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class DocHelper {

	/* Contenido del doc */
	private StringBuffer doc;
	/* Nombre y ruta del fichero donde se escribirá el documento*/
	private String ficheroSalida;
	/* Objeto para trazar */
	private logj_lj_TrazadorTsm mtLog = null;
	/* Cadena que se añade a los valores no vacíos de las celdas */
	private String msAppend = "";
	/*Ancho de cada una de las columnas en la grilla*/
	private int[] miarrTableWidths = null;
	/*Identificador de la entidad*/
	private String msEntidad;

	/**
	 * Constructor
	 */
	public DocHelper(){
		super();
		doc = new StringBuffer();
		// Widths for 14 columns: the label column takes 22% and each of the other 13 takes 6%, so
		// 22 + 13*6 = 100%. A table can therefore hold at most 13 data columns.
		crearAnchoCeldas(14);
	} 

	/**
	 * Método encargado de construir la cabecera del SFWA 
	 * (Single File Web Archive), con todo el formateo del 
	 * documento y el logo.
	 * Se deja abierto el HTML porque después seguirá 
	 * escribiendo en él.
	 * 
	 * @param titulo 		Título del informe
	 * @param entidad 		Identificador de la entidad
	 * @param nombreYrutaFicheroSalida
	 */
	public void init(String titulo, String entidad, String nombreYrutaFicheroSalida){
		log("Inicio init()");
		log(" Entidad - "+entidad);
		msEntidad = entidad;
		this.ficheroSalida = nombreYrutaFicheroSalida;
		// The whole document is one MIME multipart/related message. The HTML, the logo and the
		// file list are separate parts that share the boundary string declared here.
		doc.append( "MIME-Version: 1.0\r\n" );
		doc.append( "Content-Type: multipart/related; boundary=\"----=_NextPart_01C7A453.3E91ECA0\"\r\n" );
		doc.append("\r\n");
		doc.append( "This document is a Single File Web Page, also known as a Web Archive file.  If you are seeing this message, your browser or editor doesn't support Web Archive files.  Please download a browser that supports Web Archive, such as Microsoft Internet Explorer.\r\n" );
		doc.append("\r\n");
		// Every part starts with "--" plus the boundary. The same literal is repeated in pie() and
		// getImagenDOC(), so any change to it must be made in all of them.
		doc.append( "------=_NextPart_01C7A453.3E91ECA0\r\n" );
		doc.append( "Content-Location: file:///C:/informe.htm\r\n" );
		// The HTML part is declared quoted-printable. That is why every '=' in the markup below is
		// written as =3D; a bare '=' would be read as the start of an escape sequence.
		doc.append( "Content-Transfer-Encoding: quoted-printable\r\n" );
		doc.append( "Content-Type: text/html; charset=\"iso-8859-1\"\r\n" );
		doc.append( "\r\n" );
		doc.append( "<html xmlns:v=3D\"urn:schemas-microsoft-com:vml\"\n" );
		doc.append( "xmlns:o=3D\"urn:schemas-microsoft-com:office:office\"\n" ); 
		doc.append( "xmlns:w=3D\"urn:schemas-microsoft-com:office:word\"\n" ); 
		doc.append( "xmlns=3D\"http://www.w3.org/TR/REC-html40\">\n" );
		doc.append( "<head>");            
		doc.append( "<meta http-equiv=3DContent-Type content=3D\"text/html; charset=3Diso-8859-1\">\n" ); 
		doc.append( "<meta name=3DProgId content=3DWord.Document>");		
		doc.append( "<meta name=3DGenerator content=3D\"Microsoft Word 11\">\n" ); 
		doc.append( "<meta name=3DOriginator content=3D\"Microsoft Word 11\">\n" ); 
		doc.append( "<link rel=3DFile-List href=3D\"informe_files/filelist.xml\">\n" ); 
		doc.append( "<link rel=3DEdit-Time-Data href=3D\"informe_files/editdata.mso\">\n" ); 
		doc.append( "</head>\n" ); 
		doc.append( "<body style=3D'tab-interval:.5in'>\n" );

		doc.append( "<table border=3D\"1\" width=3D'100%' style=3D'font-size: 10pt;'>\n" );
		doc.append( "<tr>\n" );
		doc.append( "<td width=3D'15%' rowspan=3D'2'>\n" );
		doc.append( "<p align=3Dcenter style=3D'text-align:center'>\n" );
		doc.append( "<v:shape style=3D'width:100px;height:57px'>\n" );
		doc.append( "<v:imagedata src=3D\"informe_files/logo.jpg\" o:title=3D\"\"/>\n" ); 
		doc.append( "</v:shape></p>\n" ); 
		doc.append( "</td>\n" );
		doc.append( "<td width=3D'70%'>\n" );
		doc.append( "<p align=3Dcenter><b>T&iacute;tulo</b></p>\n" ); 
		doc.append( "</td>\n" ); 
		doc.append( "<td width=3D'15%'>\n" );
		doc.append( "<p align=3Dcenter style=3D'text-align:center'><b>Fecha</b></p>\n" ); 
		doc.append( "</td>\n" ); 
		doc.append( "</tr>\n" );
		doc.append( "<tr>\n" );
		doc.append( "<td>\n" );
		// The title, filters, paragraphs and cell values are appended as-is into the
		// quoted-printable HTML. Any '=' or markup in them has to be encoded by the caller.
		doc.append( "<p align=3Dcenter>" ).append(titulo).append("</p>\n" ); // Título del doc
		doc.append( "</td>\n" );
		doc.append( "<td>\n" );
		doc.append( "<p align=3Dcenter>" ).append(Utils.getFormattedDate("dd/MM/yyyy")).append("</p>\n" ); // Fecha formato dd/mm/yyyy
		doc.append( "</td>\n" );
		doc.append( "</tr>\n" );
		doc.append( "</table>\n" );
		log("Fin init()");		
	}

	/**
	 * Método encargado de crear y escribir los filtros
	 * @param datosFiltros
	 */
	public void crearFiltros(String[] datosFiltros){
		log("Inicio crearFiltros()");
		doc.append("<p style=3D'font-size: 8pt;'>\n");
		// Null entries are skipped. Each non-null filter is preceded by a line break, so the first
		// one also starts on a new line.
		for(int i=0;i<datosFiltros.length;i++){
			String str = datosFiltros[i];
			if(str != null){
				doc.append("<br>\n");					
				doc.append(str);
			}
		}
		doc.append("</p>\n");
		log("Fin crearFiltros()");
	}

	/**
	 * Método que generar una tabla HTML a partirde un objeto Map
	 * @param datos
	 * 		Objeto Map que contiene los datos de la tabla
	 * @param nombreTabla
	 * 		Título de la tabla
	 * @param nombresColumnas
	 * 		Array con la cabecera de las columnas de la tablas
	 * @param separadorSublista
	 * 		Expresión regular por la que se separaran los valores de la sublista en caso de que exista
	 * @param posicionElementoMostrar
	 * 		Posicion del elemento de la sublista o Array a mostrar en la posición de la celda. 
	 */
	public void generarTablaDatos(Map datos,String nombreTabla,String[] nombresColumnas, String separadorSublista, int posicionElementoMostrar){
		log("Inicio generarTablaDatos()");
		doc.append("<table align=3Dcenter width=3D\"100%\" border=3D\"1\" style=3D'font-size: 8pt;'>\n");
//		Cabecera de la tabla
		doc.append("<tr>\n");
		// Header cells use the same width table as the data rows. With nombresColumnas longer than
		// 13, miarrTableWidths[i+1] runs past the array.
		doc.append("<td width =3D\""+miarrTableWidths[0] +"%\">\n");
		doc.append("<p style=3D'text-align:left'><b>\n");
		doc.append(nombreTabla);
		doc.append("</b></p>\n");
		doc.append("</td>\n");
		for(int i=0;i<nombresColumnas.length;i++){
			doc.append("<td width =3D\""+miarrTableWidths[i+1] +"%\">\n");
			doc.append("<p style=3D'text-align:center'><b>\n");
			doc.append(nombresColumnas[i]);
			doc.append("</b></p>\n");
			doc.append("</td>\n");
		}
		doc.append("</tr>\n");
		Set lsetKeySet = datos.keySet();
		Vector lvSet = new Vector(lsetKeySet);
		Object[] larrObj = lvSet.toArray();
		// Keys are sorted by their natural order, so every key in the map must be Comparable with
		// the others. A null key would fail at toString() below.
		Arrays.sort(larrObj);
		for ( int lin=0; lin < larrObj.length; lin++ ){
			Object oClave = larrObj[lin];
			String ls = oClave.toString();
			doc.append("<tr>\n");
			doc.append("<td width =3D\""+miarrTableWidths[0] +"%\">\n");
			doc.append("<p>\n");
			doc.append(ls);
			doc.append("</p>\n");
			doc.append("</td>\n");
			
			Object loFila = datos.get(oClave);
//			Generamos las columnas con los datos de la fila
			generarFila(loFila,separadorSublista,posicionElementoMostrar);
			doc.append("</tr>\n");
			
		}		
		doc.append("</table>\n");
		log("Fin generarTablaDatos()");
	}
	
	/**
	 * Método que se mete que crea todo lo final del doc 
	 * (imagen y propiedades)
	 */
	public void pie(){
		log("Inicio pie()");
		// Uses msEntidad, so init() must run before pie(). This closes body and html, so nothing
		// written after pie() ends up inside the page.
		doc.append( getImagenDOC(msEntidad) );
		doc.append( "</body>\r\n\r\n" );
		doc.append( "</html>\r\n\r\n" );
		doc.append( "------=_NextPart_01C7A453.3E91ECA0\r\n" );
		doc.append( "Content-Location: file:///C:/informe_files/filelist.xml\n" );
		doc.append( "Content-Transfer-Encoding: quoted-printable\n" );
		doc.append( "Content-Type: text/xml; charset=\"utf-8\"\r\n\r\n" );
		doc.append( "<xml xmlns:o=3D\"urn:schemas-microsoft-com:office:office\">\r\n" );
		doc.append( "<o:File HRef=3D\"logo.jpg\"/>\r\n" );
		doc.append( "<o:File HRef=3D\"filelist.xml\"/>\r\n" );
		doc.append( "</xml>\n" );
		// A trailing "--" after the boundary marks the end of the multipart message.
		doc.append( "------=_NextPart_01C7A453.3E91ECA0--\r\n" );
		log("Fin pie()");
	}
	
	/**
	 * Método encargado de crear y escribir un párrafo (texto).
	 * @param literal
	 * 		Literal que se desea dejar en el informe.
	 */
	public void escribirParafo(String literal){
		if (literal == null){
			log("Fin escribirParafo(String) - el texto es NULL.");
			return;
		}
		doc.append( "<p>"+literal+"</p>" );
	}
	
	/**
	 * Método encargado de escribir el fichero 
	 * con el literal del contenido del objeto StringBuffer.
	 * 
	 * @throws IOException
	 */
	public void escribir() throws  IOException {
		log("Inicio escribir()");
		String informe = doc.toString();
		// The bytes are encoded as iso-8859-1, the charset declared in the HTML part.
		byte[] lbData = informe.getBytes("ISO-8859-1");	
		FileOutputStream fileOut = new FileOutputStream(ficheroSalida);
		try {
			fileOut.write(lbData);	
			fileOut.flush();
		} finally {
			fileOut.close();		
		}
		log("Fin escribir()");
	}
	
	/**
	 * Método que devuelve el contenido del documento
	 * 
	 * @return
	 * 		Contenido del documento
	 */
	public String getDocument(){
		return doc.toString();
	}

	/**
	 * Método encargrado de escribir una fila en blanco
	 */
	public void filaBlanco(){
		doc.append("<br>\n");
	}
	/**
	 * Método encargrado de escribir filas en blanco
	 * @param num
	 */
	public void filaBlanco(int num){
		int i = 0;
		// A zero or negative num writes nothing.
		while(i < num){
			filaBlanco();
			i++;
		}
	}

	
	/**
	 * Método encargado de inicializar el objeto que traza
	 * @param mtLog
	 */
	public void setLogger(logj_lj_TrazadorTsm mtLog){
		this.mtLog = mtLog;
	}
	
	/**
	 * Método encargado de setear el string que se añade a los valores no vacíos de las celdas
	 * @param stringAppend
	 */
	public void setStringAppendAvalor(String stringAppend){
		msAppend = stringAppend;
	}
	
	/*******************************************************************************
	 * 							MÉTODOS PRIVADOS
	 *******************************************************************************/	
	/**
	 * Método encargado de crear la fila de la tabla
	 * 
	 * @param loFilaDatos				Objeto contenedor de los datos a mostar
	 * @param separador					Separador de los valores del String
	 * @param liNumeroElemento		Número de elemento del array al que hay que acceder en caso de que hubiera
	 */
	private void generarFila(Object loFilaDatos,String separador, int liNumeroElemento){
		log("Inicio generarFila()");
		if ( loFilaDatos instanceof List ){
			List llistDatos = (List)loFilaDatos;
			Iterator literIterator = llistDatos.iterator();
			int index = 0;
			while(literIterator.hasNext()){
				// index starts at 1 for the first value, because miarrTableWidths[0] belongs to
				// the label cell. A row with more than 13 values runs past the width array.
				index++;
				Object loValor = literIterator.next();
				String lsValor = null;
				if(loValor instanceof List){
					// A negative liNumeroElemento stops the row here. Cells already appended stay,
					// and the caller still closes the row.
					if(liNumeroElemento<0){
						log("Se espera número de elemento de la lista a mostrar.");
						return;
					}
					List llistValor = (List)loValor;
					Object[] oarr = llistValor.toArray();
					lsValor = oarr[liNumeroElemento].toString();
				} else if (loValor instanceof String && (separador == null || separador.equals(""))){
					lsValor = loValor.toString();
				} else if(loValor instanceof String &&  separador != null && !separador.equals("")){
					if(liNumeroElemento<0){
						log("Se espera número de elemento del String array a mostrar.");
						return;
					}
					// The separator is a regular expression. For example, "10;20;30" with
					// separator ";" and element 1 shows "20". An element number beyond the pieces
					// throws.
					String[] lstrValor = loValor.toString().split(separador);
					lsValor = lstrValor[liNumeroElemento];
				} else if (loValor instanceof String[]){
					if(liNumeroElemento<0){
						log("Se espera número de elemento del String array a mostrar.");
						return;
					}
					String[] lstrValor = (String[])(String[])loValor;
					lsValor = lstrValor[liNumeroElemento];
				} else if(	loValor instanceof Double ||
							loValor instanceof Integer ||
							loValor instanceof Character ||
							loValor instanceof Boolean ||
							loValor instanceof Float ||
							loValor instanceof Long ||
							loValor instanceof Number ||
							loValor instanceof Short
						){
					// Number already covers Double, Integer, Float, Long and Short. Character and
					// Boolean are printed through their own string form.
					lsValor = loValor + "";
				}else{
					//Tipo de contenido no esperado
					log("Error - el objeto contenido en la fila no es del tipo esperado (List, String, String[]) o los datos son incoherentes. # "+loValor.getClass()+" #");
					lsValor = loValor + "";
				}
				if(lsValor != null){
					// msAppend is added only to values that are not blank. With msAppend "%", "12"
					// becomes "12%", while "  " is written unchanged.
					if(!lsValor.trim().equals("")){
						lsValor = lsValor + msAppend;
					}
					doc.append("<td width =3D\"" + miarrTableWidths[index] +"%\">\n");
					doc.append("<p style=3D'text-align:right'>\n");
					doc.append(lsValor);
					doc.append("</p>\n");
					doc.append("</td>\n");
				}
			}
		}else{
			log("Error - el objeto fila no es de tipo List.");
		}
		log("Fin generarFila()");
	}
	
	/**
	 * Método para trazar
	 * @param msg
	 * 		Literal que se desea trazar
	 */
	private void log(String msg){
		if(mtLog != null){
			// Only these two tracer types produce output. With a null logger or any other subtype,
			// logging is silent.
			if(mtLog instanceof logj_lj_TrazadorAppTsm) {
				((logj_lj_TrazadorAppTsm)mtLog).trazarMSJComentario( " # " + msg);
			}
			else if (mtLog instanceof logj_lj_TrazadorWasTsm){
				((logj_lj_TrazadorWasTsm)mtLog).trazarMSJComentario( " # " + msg);
			}
		}
	}
	
	/**
	 * Método que crea el array con los anchos
	 * de las columnas de la tabla HTML
	 * 
	 * @param liCols	Número de columnas
	 */
	private void crearAnchoCeldas(int liCols){
		log("Inicio crearAnchoCeldas()");
		miarrTableWidths = new int[liCols];
		miarrTableWidths[0] = 22;
		for(int liIndice =1; liIndice < miarrTableWidths.length ; liIndice++){
			miarrTableWidths[liIndice] = 6;
		}
		log("Fin crearAnchoCeldas()");
	}

	/**
	 * Método encargado de retornar la imagen 
	 * correspondiente al logo en DOC
	 * 
	 * @param psEntidad Identificador de la entidad
	 * @return
	 */
	public String getImagenDOC(String psEntidad){
		StringBuffer lsbReturn = new StringBuffer();
		lsbReturn
		.append( "------=_NextPart_01C7A453.3E91ECA0\n" )
		.append( "Content-Location: file:///C:/informe_files/logo.jpg\n" )
		.append( "Content-Transfer-Encoding: base64\n" )
		.append( "Content-Type: image/jpeg\r\n\r\n" );
		// Entity "TME" gets the second embedded logo and every other entity gets the first. A null
		// psEntidad throws here.
		if(!psEntidad.equals("TME")){
			lsbReturn
			.append( "/9j/4AAQSkZJRgABAQEASABIAAD/2wBDAAUDBAQEAwUEBAQFBQUGBwwIBwcHBw8LCwkMEQ8SEhEP")
			.append( "ERETFhwXExQaFRERGCEYGh0dHx8fExciJCIeJBweHx7/2wBDAQUFBQcGBw4ICA4eFBEUHh4eHh4e")
			.append( "Hh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh7/wAARCAAgAGwDASIA")
			.append( "AhEBAxEB/8QAHwAAAQUBAQEBAQEAAAAAAAAAAAECAwQFBgcICQoL/8QAtRAAAgEDAwIEAwUFBAQA")
			.append( "AAF9AQIDAAQRBRIhMUEGE1FhByJxFDKBkaEII0KxwRVS0fAkM2JyggkKFhcYGRolJicoKSo0NTY3")
			.append( "ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqDhIWGh4iJipKTlJWWl5iZmqKjpKWm")
			.append( "p6ipqrKztLW2t7i5usLDxMXGx8jJytLT1NXW19jZ2uHi4+Tl5ufo6erx8vP09fb3+Pn6/8QAHwEA")
			.append( "AwEBAQEBAQEBAQAAAAAAAAECAwQFBgcICQoL/8QAtREAAgECBAQDBAcFBAQAAQJ3AAECAxEEBSEx")
			.append( "BhJBUQdhcRMiMoEIFEKRobHBCSMzUvAVYnLRChYkNOEl8RcYGRomJygpKjU2Nzg5OkNERUZHSElK")
			.append( "U1RVVldYWVpjZGVmZ2hpanN0dXZ3eHl6goOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3")
			.append( "uLm6wsPExcbHyMnK0tPU1dbX2Nna4uPk5ebn6Onq8vP09fb3+Pn6/9oADAMBAAIRAxEAPwD7Loor")
			.append( "mPir4sXwN8PdY8VtZNfNp8AaO3VtplkZgiLnsCzLk9hQB09FeQ6x4k+O2heH7rxFqXhPwHdWljbN")
			.append( "d3NlaatdfamjVdzohaHZvAB7kZHGa7vSdZ1nV7zQr+w02AeHtR0z7XPPNJtuIZGCNEgTuCrNk9iB")
			.append( "QB0dFFUPEl++l+HdS1ONFkeztJZ1RujFELAH8qAL9FYXw81ybxN4A8O+JLiBLebVtKtr6SJCSsbS")
			.append( "xK5UE84BbFbtABXM6nq19qFxNp2gXulmYHypkmkeO5g5wzBCOcDkE4H179JL5nlP5W3zNp27ume2")
			.append( "fauH8QaL4lMV1B4VNrZ6teri+1y9JZlGBhYUA5xnjO1Vx/E2cY1ua1kbUVG+v/A+ZrXUniC08TT3")
			.append( "QitH0kWsUYkur4wgOGJZgoVgSdwHIHQYNb9pdW13CJrS4iuIj0eJwyn8RXmV94bfxVZaNrmr6RbH")
			.append( "xb4adUurWZVlju0Aw6jcCCrjLxsfut3BDY9MsZYp7OGWBdsTICq4xtGOmO2OmKKV7vsOskku/wDX")
			.append( "9XJqKKK2MAri/jhF4YuPhbrVp4wubm10W6WK2nntwTJE8kyJEy4B5EjIfT14zXaVleL/AA9pXizw")
			.append( "zf8Ah3XLb7Rp1/EYp4wxU4zkEEcgggEHsQKAPLPFGgfGLwj4U1PXbH4wQaumk2U10LTVPDkH79Yk")
			.append( "37GliZWBIUjdgk5pula2fEvxo+GPiMw+QdV8E3d75X9zzTaPt/DditC4+B8N3ZSadqPxS+J9/ps2")
			.append( "Vns7jXEKTRkYMbsIg5Qg4I3c967aLwVocPifRdfto5oJ9F02TTLKGNwIUgfy8gjGSR5agc0gPHPg")
			.append( "l8IvDeq/DzwV4wgMln4ltb5NQbVFZ3mliSd823LYEbR/u8DgDnBNZ/hnwD4V8XfDDxx421/T/tHi")
			.append( "dtR1pk1gzOtxAYZZUi2MCNioqqNo+UgYIIJFfQHg3w9YeFPDNl4e0xpms7JCkRmYM+CxbkgDuT2r")
			.append( "h9X+CXhzULjVY08QeK7DR9WmknvdFs9T8uxlkkOZG2bSwDNklQwUknjHFAHjktpd+Io/g/4dfwWv")
			.append( "jbT7X4eQ6iNHl1BLSLzdtrH57luH2g7Qp/vkjvVjU9M8V+B/hH8XZbTw3/whOmXFpZNpml2uspc/")
			.append( "ZJJC0VzKrKf3QZSjdAOCexI9p1b4S6DeaT4Zs7HV/EGi3XhrTxp2najpt4sV0LfYiFHJUq4IjQkF")
			.append( "cZGRjNSaN8J/DFloHiLSdRuNW19vEiLHq97qt35tzcqqbEUsoUKFBO0KBgmgDyDT/AOtaX4t8I6j")
			.append( "4a+C1n4GmstZt/tepQ+JYZXmtCSs0TrkGXcrE85J28V9OV5vo3wg0yz1nS9R1Xxf4x8Rx6TOLmws")
			.append( "tX1FZbeCZVKpJtWNSzKCcFy2K9IpgFFFFABRRRQB/9nGaZpZoLpyanKhon6hcYq=\r\n\r\n" );
		}else{
			lsbReturn
			.append( "/9j/4AAQSkZJRgABAQEASABIAAD/2wBDAAUDBAQEAwUEBAQFBQUGBwwIBwcHBw8LCwkMEQ8SEhEP\n")
			.append( "ERETFhwXExQaFRERGCEYGh0dHx8fExciJCIeJBweHx7/2wBDAQUFBQcGBw4ICA4eFBEUHh4eHh4e\n")
			.append( "Hh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh4eHh7/wAARCAAgAGwDASIA\n")
			.append( "AhEBAxEB/8QAHwAAAQUBAQEBAQEAAAAAAAAAAAECAwQFBgcICQoL/8QAtRAAAgEDAwIEAwUFBAQA\n")
			.append( "AAF9AQIDAAQRBRIhMUEGE1FhByJxFDKBkaEII0KxwRVS0fAkM2JyggkKFhcYGRolJicoKSo0NTY3\n")
			.append( "ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqDhIWGh4iJipKTlJWWl5iZmqKjpKWm\n")
			.append( "p6ipqrKztLW2t7i5usLDxMXGx8jJytLT1NXW19jZ2uHi4+Tl5ufo6erx8vP09fb3+Pn6/8QAHwEA\n")
			.append( "AwEBAQEBAQEBAQAAAAAAAAECAwQFBgcICQoL/8QAtREAAgECBAQDBAcFBAQAAQJ3AAECAxEEBSEx\n")
			.append( "BhJBUQdhcRMiMoEIFEKRobHBCSMzUvAVYnLRChYkNOEl8RcYGRomJygpKjU2Nzg5OkNERUZHSElK\n")
			.append( "U1RVVldYWVpjZGVmZ2hpanN0dXZ3eHl6goOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3\n")
			.append( "uLm6wsPExcbHyMnK0tPU1dbX2Nna4uPk5ebn6Onq8vP09fb3+Pn6/9oADAMBAAIRAxEAPwD7Looo\n")
			.append( "oAKK4P4r+NtX8NXvh7QPDGgw614i8Q3MsVnDcXPkW8aQxmSWSR8E4C4wAMnPHTB5a5+IfxR8JXml\n")
			.append( "3HxC8GeHotF1DUrfTmu9J1R5JLV5n2I7RunzLkgHBB570Aey0UVm+IrnWLWwjk0TTYdQuTcRK8Ut\n")
			.append( "x5IWIuBI+7ByVTcQO5xQBpUUUUAIxCqWOcAZ4GTXM3Gpajq121not/pbwLMq3W2Zku4U3AONhHyt\n")
			.append( "jIycEdRziulmDtC6xuI3KkKxXO09jjvXBeIdE8WC3u9P8CyWWjSSHfd6vqGZZ7mXHRVweOxY4xk7\n")
			.append( "F71jW5um34m9FRvrv57G7dXfiCx1+8kkj03+xmCeVJc3nklG2/NjCNnPocdM1u2l1bXcIntLiK4i\n")
			.append( "PR4nDKfxFebav4ei8WTaP4tu9Gto/FegkJfafMiyLKnO+IZyDnLPE/qRyMnHpNpPHdW0dxETskUM\n")
			.append( "M9R7H3opXu+wVVFJW36/1+pLRRRWxgFFFFAHmnxh0XSNf8WeDbGLxbdeGfGUMt3deHrmC1E+4LEF\n")
			.append( "uVZWUoV2OuQxUntnkVzXjPU/iv8ADCz07xFrXjjSPFmjnU7ezvbWTQhZz+XNKsYZHjkILLu7qBxX\n")
			.append( "onxF8BaX42XTZrnUdX0jUtLmaaw1LSrnyLm3LrtcKxDAqy8EEEHFc5F8GrKfU9Pu9f8AHnjrxJb6\n")
			.append( "fdR3kVhqmoxNbNNGwZGdI4kL7SAQCce1AHJWXgrw947/AGi/ibaeLLSXVLDTrfSGt7GS4cW++W3f\n")
			.append( "c7IpAZgIwBnOMtjrXMXaPpXwx8S+H7O4uRp2i/FC0sdOjeZnNvbmezkEQZiTtDSvgE9DXWw/Dq/8\n")
			.append( "QftBfEbWZtT8W+GUa30lLDU9Ll+zrcr5EgmQF0aOQBljzwSpxyMnPbQ/CTwzF4MHhcXerPE2sR61\n")
			.append( "c3klwr3V3dpMsvmSuykHcUUHAHAwMdaQHH23grwz8RvjZ8RV8b6auuQ6LLp1pptvcyuYrWN7NJXK\n")
			.append( "oGCgs7sScZ/Wqvi3T/DXhT4RX3hGDWNU8V2N54pTS9P0zTtSWOW3lklRk02SdnYqi4O7eQdrYOOt\n")
			.append( "d34o+Fthq/im88S6Z4p8U+F9Rv44o799FvI4lu/KBWNpFkjcblU4BGOKif4PeFX8A/8ACIm61rH9\n")
			.append( "pf2v/aovT/aH27fv+1ebjHmZ77cY7UAeW+HNFfwp8dvh/HY/DY+AhqcuoQXf2LVUubfUIxZPIEkC\n")
			.append( "kHcrxo3K8kE5OK+lq830T4RWFj4w0XxVqPjPxlr+o6K8zWf9qX8ckS+bC8TjYkajo+cjByBzgYr0\n")
			.append( "imAUUUUAFFFFAH//2X==\r\n\r\n" );
		}
		
		return lsbReturn.toString();

	}

}
