/*
 * Builds a Word-readable MIME HTML report (.doc) of monthly fault totals and rates, grouped by
 * organisation, department, element and year, with one line chart per group stored as a base64
 * JPEG part. launchGeneracionInforme gets the output folder from the properties file and adds a
 * timestamped, entity-suffixed file name. It then calls generateDOC, which writes the header, the
 * filters and then either the data pages or a no-data message. generateDataPage splits the rows
 * into groups and draws each group's table through recolocarVectorDatos and its chart through
 * encodeBinaryData. The lsbgraf buffer is shared state: it gathers the chart parts of every call
 * made on the same instance.
 */
package com.fenmevik.informesplanif.InfTotTasasInc;

import com.lowagie.text.Image;
import com.fenmevik.informesplanif.helper.ReportHelper;
import com.fenmevik.reports.graphics.XYChartGenerator;
import com.services.tools.PropertiesData;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Vector;

import javax.commerce.util.BASE64Encoder;

public class DOCGenInfTotTasasInc {

	/**
	 * Formats totals and rates with at most two decimals and no trailing zeros, e.g. 3.14159 gives
	 * "3.14" and 5.0 gives "5".
	 */
	private DecimalFormat mdf = new DecimalFormat("##.##");
	private String          msRutaProperties;
	/**
	 * Month labels keyed by Integer month number: this map is for table headers and the next one
	 * for chart axis labels, both loaded once in the constructor.
	 */
	private HashMap mhmMesesTab  ;
	private HashMap mhmMesesGraf ;
	/**
	 * Chart MIME parts are added here during generateDataPage and written out by generateDOC after
	 * the HTML part has closed.
	 */
	private StringBuffer lsbgraf = new StringBuffer();
	  public DOCGenInfTotTasasInc() {
		  mhmMesesTab  = GenInfTotTasasInc.getMapaLiteralesMesesTablaDatos();
		  mhmMesesGraf = GenInfTotTasasInc.getMapaLiteralesMesesGrafico();
	  }

	/**
	 * Returns a two-element Vector: status "0" on success or "1" on any exception, then the file
	 * path. The path is "" if the failure came before it was built.
	 */
	public final Vector launchGeneracionInforme(String psRutaProperties,
			String pstitulo, Vector pvfiltros, String pentidad, Vector pvDatos) {
		String lsGenCorrecta = "0";
		Vector lsvResult = new Vector();
		String lsrutaFichero = null;
		msRutaProperties = psRutaProperties;
		try {
			// obtener nombre fichero y path del fichero
			PropertiesData mpd = new PropertiesData(msRutaProperties);
			lsrutaFichero = mpd
					.getProperty("terminales.reparacion.infdpe.totales.incidencia");
			// The name is added straight after the configured property value, so that value must
			// already end with a path separator.
			lsrutaFichero += getFileName(".doc", pentidad);
			// obtener DOC
			generateDOC(lsrutaFichero, mpd, pentidad, pstitulo, pvfiltros,
					pvDatos);
			// Rellenar vector de resultados
			lsvResult.add(lsGenCorrecta);
			if (lsrutaFichero == null)
				lsrutaFichero = "";
			lsvResult.add(lsrutaFichero);
			return (lsvResult);
		} catch (Exception exc) {
			System.err.println("SE HA PRODUCIDO UN ERROR GENERANDO EL PDF--------------->"
					+ exc.toString());
			lsGenCorrecta = "1";
			lsvResult.add(lsGenCorrecta);
			if (lsrutaFichero == null)
				lsrutaFichero = "";
			lsvResult.add(lsrutaFichero);
			return lsvResult;
		}
	}
	

	/**
	 * The order of appends sets the MIME layout: document start, boundary, the whole HTML body,
	 * then the entity image part, the chart parts and the file list.
	 */
	private void generateDOC(String psRutaFichero, PropertiesData ppd,
			String psentidad, String pstitulo, Vector psfiltros, Vector pvdata)
			throws Exception {
		StringBuffer lsInforme = new StringBuffer();
		String inicioDocumento = ReportHelper.getInicioDocumentoDOC();
		lsInforme.append(inicioDocumento);
		String boundary = ReportHelper.getBoundaryDOC();
		lsInforme.append(boundary);
		String inicioHtml = ReportHelper.getInicioTextoHtmlDOC();
		lsInforme.append(inicioHtml);
		String cuerpoHtml = ReportHelper.getCuerpoDOC();
		lsInforme.append(cuerpoHtml);
		String cabInforme = ReportHelper.getCabeceraImagenInformeDOC(pstitulo);
		lsInforme.append(cabInforme);
		lsInforme.append(ReportHelper.getFiltrosDOC(psfiltros));
		// generateDataPage reads row 0 without checking, so an empty vector must take the no-data
		// branch instead.
		if (pvdata.size() > 0) {
			generateDataPage(lsInforme, pvdata);
		} else {
			lsInforme.append("<br/>");
			lsInforme.append("<p>").append("NO SE HAN ENCONTRADO DATOS.")
					.append("</p>");
		}
		lsInforme.append(ReportHelper.getFinTextoHtmlDOC());
		lsInforme.append(ReportHelper.getImagenDOC(psentidad));
		lsInforme.append(lsbgraf);
		lsInforme.append(ReportHelper.getfilelistDOC());
		try {
			// getBytes uses the platform default charset.
			byte[] lbData = lsInforme.toString().getBytes();
			FileOutputStream fileOut = new FileOutputStream(psRutaFichero);
			try {
				// escribir el informe en el fichero
				fileOut.write(lbData);
			} finally {
				// close the stream
				fileOut.close();
			}
			fileOut = null;
			lbData = null;
			lsInforme = null;
		} catch (Exception e) {
			// Only the message is kept; launchGeneracionInforme catches this and reports status
			// "1".
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * The extension comes from the last dot of the first argument, e.g. ".doc" gives ".doc".
	 * Calendar fields are joined without padding, and MONTH is zero-based.
	 */
	private String getFileName(String psFileName, String psentidad)
			throws Exception {
		String lsFileExt = null;
		String lsReturn = "";
		Calendar lcalendar = new GregorianCalendar();
		StringBuffer lstrbuffer = new StringBuffer();
		if (psFileName.lastIndexOf(".") != -1) {
			lsFileExt = psFileName.substring(psFileName.lastIndexOf("."),
					psFileName.length());
		} else
			lsFileExt = "";
		// agregar año, mes, día, hora, min, seg, mseg + entidad + extensión
		int dia = lcalendar.get(Calendar.DATE);
		lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.YEAR)));
		lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.MONTH)));
		lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.DATE)));
		lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.HOUR_OF_DAY)));
		lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.MINUTE)));
		lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.SECOND)));
		lstrbuffer.append(String.valueOf(lcalendar.get(Calendar.MILLISECOND)));
		lstrbuffer.append(psentidad);
		lstrbuffer.append(lsFileExt);
		lsReturn = lstrbuffer.toString();
		return (lsReturn);
	}

	/**
	 * Rows must be sorted so that rows of one group are adjacent. Each row holds org and dept
	 * Strings, the element, and BigDecimal year, month and total, plus a rate that may be null.
	 */
	private void generateDataPage(StringBuffer psb, Vector pvData)
			throws Exception {
		psb.append("\n");
		int liRegistros = pvData.size();
		// Se recorre el vector con los datos
		int k = 0;
		// Numbers the charts so that every group gets its own image name.
		int liGraf = 0;
		boolean bendData = false;
		// One pass per group; on entry k and lvaux already point to the group's first row.
		while(!bendData){
			StringBuffer lsbcontrol = new StringBuffer();
			StringBuffer lsbcontrolAnt = null;
			Vector lvaux= (Vector)pvData.get(k);
			// Organización / Departamento / Elemento (string)
			StringBuffer lsbOrgDep = new StringBuffer();
			// Organización
			lsbOrgDep.append((String)lvaux.get(0));
			lsbOrgDep.append("/");
			// Departamento
			lsbOrgDep.append((String)lvaux.get(1));
			// Elemento
			StringBuffer lsbelemento = new StringBuffer((String)lvaux.get(2));
			// Año (int)
			int lianio = ((BigDecimal)lvaux.get(3)).intValue();
			// Keeps the group's year, because lianio is overwritten by the lookahead to the next
			// row.
			int lianiosb = ((BigDecimal)lvaux.get(3)).intValue();
			
			// The group key is org/dept + element + year, e.g. "ORG/DEP" + "ELEM" + 5 gives
			// "ORG/DEPELEM5".
			lsbcontrol.append(lsbOrgDep);
			lsbcontrol.append(lsbelemento);
			lsbcontrol.append(lianio);
			
			// Escribir cabecera
			// Organización/Departamentos + Elemento
			String lsorg = lsbOrgDep.toString();
			// Drops the separator when the department is a single space, e.g. "ORG/ " becomes
			// "ORG".
			if (lsorg.endsWith("/ "))
				lsorg = lsorg.substring(0,lsorg.length()-2);
			psb
					.append("<p ><o:p>&nbsp;</o:p></p>")
					.append(
							"<TABLE align=3Dleft NAME='RESULTADO' WIDTH='30%' ")
					.append(
							"CELLSPACING='0' CELLPADDING='4' BORDER=3D\"1\" ")
					.append("CLASS='table'><TR><TD>").append(lsorg.toString())
					.append("</TD></TR>").append("<TR CLASS='titular_tabla'>")
					.append("<TD><B>").append(lsbelemento.toString())
					.append("</B></TD>").append("</TR>").append("</TABLE>").append('\n');
			psb.append("<BR>");
			// Se agrupan mes + totales + tasa mientras no cambie
			// organización + departamento + elemento + año
			String lsNomElemAct = lsbelemento.toString();// Se usará como serie
			Vector lvdatGraf = new Vector();
			Vector lvdatGrafCol = new Vector();
			lsbcontrolAnt = new StringBuffer(lsbcontrol.toString());
			// Adds the current row, then reads the next row and rebuilds the key. With keys A, A,
			// B it adds rows 0 and 1 and exits at k=2, leaving row 2 loaded as the next group's
			// first row. On the last row bendData ends both loops.
			while(lsbcontrol.toString().equals(lsbcontrolAnt.toString())
					&& !bendData){
				lvdatGrafCol = new Vector();
				lvdatGrafCol.add(lvaux.get(4));
				lvdatGrafCol.add((BigDecimal)lvaux.get(5));
				lvdatGrafCol.add((BigDecimal)lvaux.get(6));
				lvdatGraf.add(lvdatGrafCol);
				// Set before the lookahead, so the loop test compares the next row's key with this
				// group's key.
				lsbcontrolAnt = new StringBuffer(lsbcontrol.toString());
				if(k < liRegistros-1){
					k++;
					lvaux= (Vector)pvData.get(k);
					lsbOrgDep = new StringBuffer();
					lsbOrgDep.append((String)lvaux.get(0));
					lsbOrgDep.append("/");
					lsbOrgDep.append((String)lvaux.get(1));
					lsbelemento = new StringBuffer((String)lvaux.get(2));
					lianio = ((BigDecimal)lvaux.get(3)).intValue();
					
					lsbcontrol = new StringBuffer();
					lsbcontrol.append(lsbOrgDep);
					lsbcontrol.append(lsbelemento);
					lsbcontrol.append(lianio);
					
				} else {
					bendData = true;
				}
			}
			// Se rellena el primer vector con: MESES (Año) | totales aver&iacute;as | tasa aver&iacute;as
			StringBuffer lsbmeses = new StringBuffer().append("MESES (").append(lianiosb).append(")");
			Vector lvCabTabDat = new Vector();
			lvCabTabDat.add(lsbmeses.toString());
			lvCabTabDat.add("totales de aver&iacute;as");
			lvCabTabDat.add("tasa de aver&iacute;as");
			// The header column goes at index 0, where recolocarVectorDatos treats it as literal
			// strings.
			lvdatGraf.add(0,lvCabTabDat);
			// Generar tabla
			String[][] asdatos = recolocarVectorDatos(lvdatGraf);
			psb
			.append("<p ><o:p>&nbsp;</o:p></p>")
			.append(
					"<TABLE align=3Dleft NAME='RESULTADO' WIDTH='100%' ")
			.append(
					"CELLSPACING='0' CELLPADDING='4' BORDER=3D\"1\" ")
			.append("CLASS='table'>");
			for (int i=0;i<asdatos.length;i++){
				psb.append("<TR>");
					for (int j=0;j<asdatos[i].length;j++){
						psb.append("<TD>");
						psb.append(asdatos[i][j]);
						psb.append("</TD>");
					}
				psb.append("</TR>");
			}
			psb.append("</TABLE>\n");
			psb.append("<p ><o:p>&nbsp;</o:p></p>");
			psb.append('\n');
			// salto de linea
			psb.append("<BR>");
			// Generar grafico
			// Remover del vector el primer elemento
			lvdatGraf.remove(0);
			Vector lvEtiqMeses = new Vector();
			Vector lvPorcentaje = new Vector();
			Vector lvTasas = new Vector();
			// Se recorre el vector de datos para el gráfico
			for (int i=0; i<lvdatGraf.size(); i++){
				Vector lvdatAux = (Vector)lvdatGraf.get(i);
				Integer limes = new Integer(((BigDecimal)lvdatAux.get(0)).intValue());
				// A month number missing from the map gives a null axis label.
				String lsaux = (String)mhmMesesGraf.get(limes);
				lvEtiqMeses.add(lsaux);
				BigDecimal lbgLvdatAux2 = null; 
				// A null rate is plotted as 0, matching the table's treatment.
				if (lvdatAux.get(2) == null) {
					lbgLvdatAux2 =  new BigDecimal(0);
				} else {
					lbgLvdatAux2 =  (BigDecimal)lvdatAux.get(2);
				}
				lvTasas.add(lbgLvdatAux2);
			}
			
			Vector lvNomSerie = new Vector();
			lvNomSerie.add(lsNomElemAct);
			// A single series of rates, matching the single line name in lvNomSerie.
			lvPorcentaje.add(lvTasas);
			//Generación del gráfico
			XYChartGenerator limGrafic = new XYChartGenerator(lvPorcentaje);
			// Chart value labels show up to one decimal and at most one integer digit.
			NumberFormat lnf = NumberFormat.getInstance();
			lnf.setMinimumFractionDigits(0);
			lnf.setMaximumFractionDigits(1);
			lnf.setMaximumIntegerDigits(1);
			limGrafic.setFormatter(lnf);
			limGrafic.setTitle("");
			limGrafic.setLineNames(lvNomSerie);
			limGrafic.setXAxisNames(lvEtiqMeses);
			limGrafic.setVerticalCategoryLabels(true);
			limGrafic.setXLabel("Meses");
			limGrafic.setYLabel("Tasas");
			limGrafic.showLineLegends(true);
			limGrafic.setPlotLabelsVisible(true);
			limGrafic.setYRange((double) 0);

			// 400x180 matches the v:shape size written into the HTML below.
			Image lImage = limGrafic.generateImageForPDF(400, 180);
			byte[] data = lImage.rawData() ;
			String lsgraf = encodeBinaryData(data);
			// Post-increment: the first chart of a call is "grafico0".
			String lsnomGraf = "grafico" + liGraf++;
			
			psb.append("<p ><o:p>&nbsp;</o:p></p>");
			psb.append("\n");
			psb
			.append("<table BORDER=3D\"1\" align=3D\"left\">\n")
			.append("<tr>\n")
			.append("<td>\n")
			.append("<p align=3Dcenter style=3D'text-align:center'>\n")
			.append("<v:shape style=3D'width:400px;height:180px'>\n")
			.append("<v:imagedata src=3D\"informe_files/").append(lsnomGraf).append(".jpg\" ")
			.append("o:title=3D\"\"/>\n")
			.append("</v:shape></p>\n")
			.append("</td>\n")
			.append("</tr>\n")
			.append("</TABLE><br><br><br><br><br><br><br><br>")
			.append("<br><br><br><br>\n");
			psb.append('\n');
			// Parte MIME con la imagen del gráfico codificada en base64
			lsbgraf
			.append("------=_NextPart_01C7A453.3E91ECA0\n")
			.append("Content-Location: file:///C:/informe_files/").append(lsnomGraf).append(".jpg\n")
			.append("Content-Transfer-Encoding: base64\n")
			.append("Content-Type: image/jpeg\r\n\r\n");
			lsbgraf.append(lsgraf);
			lsbgraf.append('\n');
		}
	}

	/**
	 * Transposes column vectors into rows: input column i, element j goes to saResult[j][i].
	 * Column 0 is copied as header text. Later columns are formatted, e.g. (3, 12.5, 0.456) gives
	 * the month-3 label, "12.5" and "0.46%". The fixed 3 rows mean each column holds at most three
	 * elements.
	 */
	private String[][] recolocarVectorDatos(Vector lvdatGraf) {
		String[][] saResult = new String[3][lvdatGraf.size()];
		String lsaux = null;
		for (int i=0; i<lvdatGraf.size(); i++){
			Vector lvaux = (Vector)lvdatGraf.get(i);
			for (int j=0; j<lvaux.size(); j++){
				// El primer vector contiene las cabeceras de la tabla
				if( i > 0 && j == 0) {
					Integer limes = new Integer(((BigDecimal)lvaux.get(j)).intValue());
					lsaux = (String)mhmMesesTab.get(limes);
					
				} else if( i > 0 && j == 1){
					lsaux = mdf.format((BigDecimal)lvaux.get(j));
					
				} else if(i > 0 && j == 2){
					StringBuffer lsbaux = new StringBuffer();
					BigDecimal lbgLvdatAux2 = null; 
					// Null rates are shown as "0%".
					if (lvaux.get(2) == null) {
						lbgLvdatAux2 =  new BigDecimal(0);
					} else {
						lbgLvdatAux2 =  (BigDecimal)lvaux.get(2);
					}
					lsbaux.append(mdf.format(lbgLvdatAux2));
					lsbaux.append("%");
					lsaux = lsbaux.toString();
					
				} else if(i == 0){
					lsaux = (String) lvaux.get(j);
				}
				saResult[j][i]=lsaux;			
			}
		}
		return saResult;
	}

	/**
	 * Returns the base64 text of the chart bytes. On an exception it prints the message and
	 * returns null, which is then appended to lsbgraf as "null".
	 */
	private String encodeBinaryData(byte[] data) {
		String sBase64Data = "";
		BufferedInputStream bis = null;
		StringBuffer strb = new StringBuffer();
		try {
			strb.append(new BASE64Encoder().encode(data));
            sBase64Data = strb.toString();
		} catch (Exception ex) {
			sBase64Data = null;
			System.err.println(ex.getMessage());
		} finally {
			try {
				if (bis != null)
					bis.close();
			} catch (IOException ex) {
				System.err.println(ex.getMessage());
			}
		}
		return sBase64Data;
	}

}
