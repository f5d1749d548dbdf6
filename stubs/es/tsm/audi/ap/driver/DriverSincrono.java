/*
 * Stand-in for the synchronous JDBC driver of the audit library, which no registry serves.
 * cargarConexion opens the connection of the audit database from the driver, url, user and
 * password entries of the properties object it is given (any object with getProperty(String)).
 */
package es.tsm.audi.ap.driver;

import java.sql.Connection;
import java.sql.DriverManager;

public class DriverSincrono {

	private final String msDriver;
	private final String msPrefijo;
	private Connection mcConexion;

	public DriverSincrono(String psDriver, String psPrefijo) {
		msDriver = psDriver;
		msPrefijo = psPrefijo;
	}

	public void cargarConexion(Object poPropiedades) throws Exception {
		java.lang.reflect.Method lm = poPropiedades.getClass().getMethod("getProperty", String.class);
		Class.forName(msDriver);
		mcConexion = DriverManager.getConnection((String) lm.invoke(poPropiedades, "url"),
				(String) lm.invoke(poPropiedades, "user"), (String) lm.invoke(poPropiedades, "password"));
	}

	public Connection getConexion() {
		return mcConexion;
	}

	/** The audit records go to the table PREFIJO_AUDITORIA. */
	public String getTabla() {
		return msPrefijo + "_AUDITORIA";
	}
}
