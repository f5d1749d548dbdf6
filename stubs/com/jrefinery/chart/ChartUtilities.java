/*
 * Stand-in for the ChartUtilities of the old com.jrefinery chart library, which no registry
 * serves: hands on to JFreeChart 1.0.19's JPEG writer.
 */
package com.jrefinery.chart;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

public class ChartUtilities {

	public static void writeBufferedImageAsJPEG(OutputStream pOut, BufferedImage pImage) throws IOException {
		org.jfree.chart.ChartUtilities.writeBufferedImageAsJPEG(pOut, pImage);
	}
}
