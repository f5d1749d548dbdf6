/*
 * Stand-in for the PropertiesControl of the paradigma utilities, which no registry serves: the
 * application's settings, read once from the properties file named by the system property
 * "paradigma.properties" (none set: no settings, every key gives null).
 */
package com.paradigma.utils.properties;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesControl {

	private static PropertiesControl mInstancia;
	private final Properties mPropiedades = new Properties();

	private PropertiesControl() {
		String lsFichero = System.getProperty("paradigma.properties");
		if (lsFichero != null) {
			try (InputStream lIn = new FileInputStream(lsFichero)) {
				mPropiedades.load(lIn);
			} catch (Exception e) {
				throw new IllegalStateException("No se puede leer " + lsFichero, e);
			}
		}
	}

	public static synchronized PropertiesControl getInstance() {
		if (mInstancia == null)
			mInstancia = new PropertiesControl();
		return mInstancia;
	}

	public String get(String psClave) {
		return mPropiedades.getProperty(psClave);
	}
}
