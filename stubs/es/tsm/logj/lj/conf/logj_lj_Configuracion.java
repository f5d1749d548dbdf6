/*
 * Stand-in for the configuration loader of the logj tracer library, which no registry serves.
 * It reads a tracer configuration file (java.util.Properties format) and returns its entries with
 * the keys upper-cased, as the callers look them up (ENTORNO.LOG.TME, LOG.AGRUPARTRAZAS, ...).
 */
package es.tsm.logj.lj.conf;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class logj_lj_Configuracion {

	public static Properties getConfFile(String psPath) throws IOException {
		Properties lpRead = new Properties();
		try (InputStream lis = new FileInputStream(psPath)) {
			lpRead.load(lis);
		}
		Properties lpConf = new Properties();
		for (String lsKey : lpRead.stringPropertyNames()) {
			lpConf.setProperty(lsKey.toUpperCase(), lpRead.getProperty(lsKey).trim());
		}
		return lpConf;
	}
}
