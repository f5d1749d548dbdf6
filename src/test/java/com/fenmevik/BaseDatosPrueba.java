package com.fenmevik;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.h2.tools.RunScript;

/**
 * Shared test support: an in-memory database built from config/db/schema.sql, and a copy of a
 * properties file of config/ pointed at it and at the tests' own mail and FTP servers.
 */
public final class BaseDatosPrueba {

	/** Loopback address of the tests' embedded mail and FTP servers, apart from the README's local servers. */
	public static final String SERVIDOR = "127.0.0.2";

	private static final String[] CLAVES_SERVIDOR = { "SMTP_HOST", "LoadDataSAP2Reparaciones.smtp.ip",
			"spica.mail.server.ip", "TIS_FTP_URL" };

	private BaseDatosPrueba() {
	}

	public static String url(String psNombre) {
		return "jdbc:h2:mem:" + psNombre + ";MODE=Oracle;DB_CLOSE_DELAY=-1";
	}

	/** Creates the database NAME with the schema and runs the given statements on it. */
	public static Connection crear(String psNombre, String... psSentencias) throws Exception {
		Connection lcConexion = DriverManager.getConnection(url(psNombre), "sa", "");
		try (Statement lst = lcConexion.createStatement()) {
			lst.execute("DROP ALL OBJECTS");
		}
		try (FileReader lfr = new FileReader("config/db/schema.sql")) {
			RunScript.execute(lcConexion, lfr);
		}
		ejecutar(lcConexion, psSentencias);
		return lcConexion;
	}

	public static void ejecutar(Connection pcConexion, String... psSentencias) throws Exception {
		try (Statement lst = pcConexion.createStatement()) {
			for (String lsSentencia : psSentencias) {
				lst.execute(lsSentencia);
			}
		}
	}

	/** Copies config/FICHERO to target/test-props/NAME.properties, database NAME, servers at SERVIDOR, with overrides (key, value, ...). */
	public static String propiedades(String psFichero, String psNombre, String... psClaveValor) throws Exception {
		Properties lp = new Properties();
		try (InputStream lis = new FileInputStream("config/" + psFichero)) {
			lp.load(lis);
		}
		lp.setProperty("SPICA_PROCESS_ADDRESS", url(psNombre));
		for (String lsClave : CLAVES_SERVIDOR) {
			if (lp.containsKey(lsClave)) {
				lp.setProperty(lsClave, SERVIDOR);
			}
		}
		for (int i = 0; i < psClaveValor.length; i += 2) {
			lp.setProperty(psClaveValor[i], psClaveValor[i + 1]);
		}
		Path lpRuta = Path.of("target", "test-props", psNombre + ".properties");
		Files.createDirectories(lpRuta.getParent());
		try (OutputStream los = new FileOutputStream(lpRuta.toFile())) {
			lp.store(los, null);
		}
		return lpRuta.toString();
	}

	/** Forgets the audit instance that AuditoriaSPICAProcesos keeps for the JVM, so the next audited run opens its own. */
	public static void reiniciarAuditoria() throws Exception {
		java.lang.reflect.Field lf = AuditoriaSPICAProcesos.class.getDeclaredField("mAudiSPICA");
		lf.setAccessible(true);
		lf.set(null, null);
	}

	/** The first column of every row of a query, as text. */
	public static List<String> columna(Connection pcConexion, String psConsulta) throws Exception {
		List<String> llValores = new ArrayList<>();
		try (Statement lst = pcConexion.createStatement(); ResultSet lrs = lst.executeQuery(psConsulta)) {
			while (lrs.next()) {
				llValores.add(lrs.getString(1));
			}
		}
		return llValores;
	}
}
