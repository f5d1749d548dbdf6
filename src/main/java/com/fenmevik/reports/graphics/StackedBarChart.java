package com.fenmevik.reports.graphics;

import com.jrefinery.chart.ChartFactory;
import com.jrefinery.chart.ChartUtilities;
import com.jrefinery.chart.JFreeChart;
import com.jrefinery.data.DefaultCategoryDataset;
import com.lowagie.text.BadElementException;
import com.lowagie.text.Image;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * <p>
 * La clase StackedBarChart permite crear gráficos de barras apiladas. Utiliza
 * los servicios de JFreeChart.
 * </p>
 * <p>
 * El gráfico se genera como imagen JPEG y se devuelve como
 * com.lowagie.text.Image para incluirlo en documentos PDF.
 * </p>
 * <p>
 * Configuración: Es posible configurar el título del gráfico, los títulos de
 * los ejes, cargar los nombres de las series y de las categorías de datos y
 * ajustar el tamaño del gráfico.
 * </p>
 * <p>
 * Datos: StackedBarChart funciona con un conjunto de datos JFreeChart
 * DefaultCategoryDataset.
 * </p>
 */

public class StackedBarChart implements Serializable {

	/**
	 * Every field is a string, an array or a number, so an instance serializes without extra
	 * handling.
	 */
	private static final long serialVersionUID = 1L;

	private String msTituloGrafico = null;

	private String msarrLeyendaSeccionBarraApilada[] = null;

	private String msarrLeyendaBarraApilada[] = null;

	/**
	 * Rows are series, which are the stacked sections, and columns are categories, which are the
	 * bars. A 2x3 matrix draws three bars of two sections each.
	 */
	private double mdarrData[][] = null;

	/**
	 * This works although ANCHO_DEFAULT is declared below, because static fields are set before
	 * any instance field. New charts start at 820 by 280 pixels.
	 */
	private int miAnchoGrafico = ANCHO_DEFAULT;

	private int miAltoGrafico = ALTO_DEFAULT;

	private String msTitulo1 = "";

	private String msTitulo2 = "";

	/**
	 * These defaults are not final, so changing them affects every instance created afterwards.
	 */
	private static int ANCHO_DEFAULT = 820;

	private static int ALTO_DEFAULT = 280;

	/**
	 * Constructor vacío
	 * 
	 */
	public StackedBarChart() {
	}

	/**
	 * constructor con parámetros.
	 * 
	 * @param pdarrData
	 *            . Datos de estadística.
	 * 
	 */
	public StackedBarChart(final double[][] pdarrData) {
		setData(pdarrData);
	}

	/**
	 * Constructor con parámetros.
	 * 
	 * @param pdarrData
	 *            . Datos digitales de estadística.
	 * @param psTituloGrafico
	 *            . Título o etiqueta del gráfico.
	 */
	public StackedBarChart(final double[][] pdarrData,
			final String psTituloGrafico) {
		this(pdarrData);
		setTituloGrafico(psTituloGrafico);
	}

	/**
	 * Constructor con parámetros.
	 * 
	 * @param pdarrData
	 *            . Datos digitales
	 * @param psTituloGrafico
	 *            . Título o etiqueta del gráfico.
	 * @param psarrLeyendaSeccionBarraApilada
	 *            . Leyenda de cada sección apilada de la barra.
	 * @param psarrLeyendaBarraApilada
	 *            . Nombre de cada barra apilada.
	 */
	public StackedBarChart(final double[][] pdarrData,
			final String psTituloGrafico,
			final String[] psarrLeyendaSeccionBarraApilada,
			final String[] psarrLeyendaBarraApilada) {
		this(pdarrData, psTituloGrafico);
		setLeyendaSeccionBarraApilada(psarrLeyendaSeccionBarraApilada);
		setLeyendaBarraApilada(psarrLeyendaBarraApilada);
	}

	/**
	 * Generar gráfico de tipo com.lowagie.text.Image
	 * 
	 * @return com.lowagie.text.Image limgPDF. Imagen del gráfico generado.
	 * @throws IOException
	 *             Se produce debido a fallo en la lectura y escritura de
	 *             buffers.
	 * @throws BadElementException
	 *             Se produce al crear la imagen com.lowagie.text.Image.
	 */
	public Image getGrafico() throws IOException, BadElementException {
		// Both forms take width, height and axis titles from the fields. Only data, title and
		// names can be passed in.
		return getGrafico(getData(), getTituloGrafico(),
				getLeyendaSeccionBarraApilada(), getLeyendaBarraApilada());
	}

	/**
	 * Generar gráfico de tipo com.lowagie.text.Image.
	 * 
	 * @param pdarrData
	 *            Datos de estadística.
	 * @param psTituloGrafico
	 *            Título del gráfico.
	 * @param psarrLeyendaSeccionBarraApilada
	 *            Leyenda de cada barra de sección apilada.
	 * @param psarrLeyendaBarraApilada
	 *            Nombre de cada barra apilada.
	 * @return limgPDF Imagen JPEG del gráfico generado.
	 * @throws IOException
	 * @throws BadElementException
	 */
	public Image getGrafico(final double[][] pdarrData,
			final String psTituloGrafico,
			final String[] psarrLeyendaSeccionBarraApilada,
			final String[] psarrLeyendaBarraApilada) throws IOException,
			BadElementException {
		Image limgPDF = null;

		JFreeChart chart;
		DefaultCategoryDataset ldcdJuegoDatos;
		BufferedImage image;
		int liAncho = getAnchoGrafico();
		int liAlto = getAltoGrafico();
		String lsTitulo1 = getTitulo1();
		String lsTitulo2 = getTitulo2();

		// The name arrays must fit the matrix, with one series name per row and one category name
		// per column.
		ldcdJuegoDatos = new DefaultCategoryDataset(pdarrData);

		// Setting nombre de las series de datos.
		ldcdJuegoDatos.setSeriesNames(psarrLeyendaSeccionBarraApilada);
		// Categorias nombradas
		ldcdJuegoDatos.setCategories(psarrLeyendaBarraApilada);

		// Title 1 labels the category axis and title 2 labels the value axis. The true argument
		// adds a legend that lists the section names.
		chart = ChartFactory.createStackedVerticalBarChart(psTituloGrafico,
				lsTitulo1, lsTitulo2, ldcdJuegoDatos, true);

		// The size is in pixels. JPEG is lossy, so thin lines and small text may blur.
		image = chart.createBufferedImage(liAncho, liAlto);
		ByteArrayOutputStream lbao = new ByteArrayOutputStream();
		ChartUtilities.writeBufferedImageAsJPEG(lbao, image);
		byte[] lbufImage = lbao.toByteArray();
		// iText reads the encoded bytes, so the returned Image does not depend on the chart
		// object.
		limgPDF = Image.getInstance(lbufImage);
		return limgPDF;

	}

	/**
	 * Devuelve el nombre del gráfico.
	 * 
	 * @return msTituloGrafico String. Valor devuelto con el nombre del gráfico.
	 */
	public String getTituloGrafico() {
		return msTituloGrafico;
	}

	/**
	 * Setear nombre del gráfico.
	 * 
	 * @param psTituloGrafico
	 *            Nombre del gráfico.
	 */
	public void setTituloGrafico(final String psTituloGrafico) {
		this.msTituloGrafico = psTituloGrafico;
	}

	/**
	 * Devuelve la leyenda de la barra apilada.
	 * 
	 * @return msarrLeyendaSeccionBarraApilada String[] Leyenda de la barra
	 *         apilada.
	 */
	public String[] getLeyendaSeccionBarraApilada() {
		return msarrLeyendaSeccionBarraApilada;
	}

	/**
	 * Seteo del nombre de cada sección de la barra apilada.
	 * 
	 * @param psarrLeyendaSeccionBarraApilada
	 *            Nombre de la sección apilada.
	 */
	public void setLeyendaSeccionBarraApilada(
			final String[] psarrLeyendaSeccionBarraApilada) {
		// This stores the caller's array itself, so later changes to it appear in the next chart.
		this.msarrLeyendaSeccionBarraApilada = psarrLeyendaSeccionBarraApilada;
	}

	/**
	 * Devuelve el nombre de la barra.
	 * 
	 * @return msarrLeyendaBarraApilada String[]. Nombre de la barra.
	 */
	public String[] getLeyendaBarraApilada() {
		return msarrLeyendaBarraApilada;
	}

	/**
	 * Seteo del nombre de cada barra apilada
	 * 
	 * @param psarrLeyendaBarraApilada
	 */
	public void setLeyendaBarraApilada(final String[] psarrLeyendaBarraApilada) {
		this.msarrLeyendaBarraApilada = psarrLeyendaBarraApilada;
	}

	/**
	 * Devuelve la matriz de datos de las barras apiladas.
	 * 
	 * @return mdarrData. Matriz de datos digitales de las barras apiladas.
	 */
	public double[][] getData() {
		return mdarrData;
	}

	/**
	 * Seteo de la matriz de datos de las barras apiladas.
	 * 
	 * @param pdarrData
	 *            Matriz de datos digitales de las barras apiladas.
	 */
	public void setData(final double[][] pdarrData) {
		// The matrix is kept by reference and not copied, so edits by the caller change the next
		// chart.
		this.mdarrData = pdarrData;
	}

	/**
	 * Devuelve el ancho.
	 * 
	 * @return miAnchoGrafico
	 */
	public int getAnchoGrafico() {
		return miAnchoGrafico;
	}

	/**
	 * Seteo del ancho.
	 * 
	 * @param piAnchoGrafico
	 *            . Ancho del gráfico.
	 */
	public void setAnchoGrafico(final int piAnchoGrafico) {
		this.miAnchoGrafico = piAnchoGrafico;
	}

	/**
	 * Devuelve el alto.
	 * 
	 * @return miAltoGrafico
	 */
	public int getAltoGrafico() {
		return miAltoGrafico;
	}

	/**
	 * Seteo del alto.
	 * 
	 * @param piAltoGrafico
	 *            . Alto del gráfico.
	 */
	public void setAltoGrafico(final int piAltoGrafico) {
		this.miAltoGrafico = piAltoGrafico;
	}

	/**
	 * Devuelve título 1 del gráfico.
	 * 
	 * @return msTitulo1.
	 */
	public String getTitulo1() {
		return msTitulo1;
	}

	/**
	 * Seteo del título 1 del gráfico.
	 * 
	 * @param psTitulo1
	 *            Título 1 del gráfico.
	 */
	public void setTitulo1(final String psTitulo1) {
		this.msTitulo1 = psTitulo1;
	}

	/**
	 * Devuelve el título 2 del gráfico.
	 * 
	 * @return msTitulo2.
	 */
	public String getTitulo2() {
		return msTitulo2;
	}

	/**
	 * Seteo del título 2 del gráfico.
	 * 
	 * @param psTitulo2
	 *            Título 2 del gráfico.
	 */
	public void setTitulo2(final String psTitulo2) {
		this.msTitulo2 = psTitulo2;
	}

}
