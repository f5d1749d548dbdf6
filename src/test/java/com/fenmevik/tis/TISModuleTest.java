/*
 * Tests the TIS module's four modes, selected by the first argument, against two databases. The
 * main one is reset through BaseDatosPrueba.crear. The TIS import database is rebuilt from
 * config/db/tis-schema.sql by the tis helper. Mode 0 also uploads photos to a local FTP server
 * started for the test, and its output is then listed through TISTest. Mode 1 sends mail through
 * GreenMail.
 */
package com.fenmevik.tis;

import static com.fenmevik.BaseDatosPrueba.columna;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenmevik.BaseDatosPrueba;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.internet.MimeMessage;

import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.h2.store.fs.FileUtils;
import org.h2.tools.RunScript;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

class TISModuleTest {

	@RegisterExtension
	static GreenMailExtension greenMail = new GreenMailExtension(new ServerSetup(25, BaseDatosPrueba.SERVIDOR, "smtp"));

	/**
	 * EMPLEADO is the shared statement prefix; each test appends the positional values for one
	 * employee row.
	 */
	private static final String EMPLEADO = "INSERT INTO EMP_EMPLEADOS VALUES ";

	/** The TIS database (import tables and transactions) with the given rows, and the properties of both databases. */
	private static Connection tis(String... psSentencias) throws Exception {
		// The import database is reached through the URL that propiedades passes as TIS_ADDRESS,
		// so the module writes where this connection reads.
		Connection lc = DriverManager.getConnection(BaseDatosPrueba.url("tisImport"), "sa", "");
		// Dropping every object before running the schema script gives each test empty import
		// tables. The statements passed in run only after the schema exists.
		BaseDatosPrueba.ejecutar(lc, "DROP ALL OBJECTS");
		try (FileReader lfr = new FileReader("config/db/tis-schema.sql")) {
			RunScript.execute(lc, lfr);
		}
		BaseDatosPrueba.ejecutar(lc, psSentencias);
		return lc;
	}

	private static String propiedades() throws Exception {
		return BaseDatosPrueba.propiedades("TIS.properties", "tis", "TIS_ADDRESS", BaseDatosPrueba.url("tisImport"));
	}

	@Test
	void modo0EnviaLosCambiosDeAyerALasTablasDeImportacionYLasFotosPorFtp() throws Exception {
		// Employees 1, 2 and 4 changed yesterday, while employee 3's last change was 5 days ago.
		// Employee 4 has no photo, and employee 2 is marked 'Y'.
		Connection lc = BaseDatosPrueba.crear("tis",
				EMPLEADO + "(1, 'Marta', 'Gil', '1A', NULL, 'LN7', 'H1', '7001.jpg', '900', SYSDATE - 1, SYSDATE - 1, 'N')",
				EMPLEADO + "(2, 'Pedro', 'Lara', '2B', 'U70002', 'TME', 'H2', '7002.jpg', 'T70002', SYSDATE - 9, SYSDATE - 1, 'Y')",
				EMPLEADO + "(3, 'Juan', 'Ortiz', '3C', NULL, 'LN7', 'H1', '7003.jpg', '901', SYSDATE - 9, SYSDATE - 5, 'N')",
				EMPLEADO + "(4, 'Rosa', 'Mena', '4D', NULL, 'LN7', 'H1', NULL, '902', SYSDATE - 1, SYSDATE - 1, 'N')",
				"INSERT INTO EMP_ACCESOS_EB VALUES (1, '0000701', SYSDATE - 1, SYSDATE - 1, NULL)",
				"INSERT INTO EMP_ACCESOS_EB VALUES (2, '0000702', SYSDATE - 9, SYSDATE - 1, SYSDATE - 1)");
		Connection lcTis = tis();
		Path lpFtp = Path.of("target", "test-tis", "ftp");
		FileUtils.deleteRecursive(lpFtp.toString(), false);
		Files.createDirectories(lpFtp.resolve("fotos"));
		// The FTP server is stopped in finally, so port 21 is freed even if the module throws.
		FtpServer lfs = servidorFtp(lpFtp);
		try {
			TISModule.main(new String[] { "0", propiedades() });
		} finally {
			lfs.stop();
		}

		// el externo va por su NIF y el de TME por su UT; la baja (Y) sale como B; sin foto no se guarda ninguna
		assertEquals(List.of("1A EXTERNO A 7001.jpg P", "U70002 PROPIO B 7002.jpg P", "4D EXTERNO A - P"),
				columna(lcTis, "SELECT ID || ' ' || TIPO || ' ' || ACCION || ' ' || NVL(FOTO, '-') || ' ' || ESTADO FROM PERSONAL_IMPORT ORDER BY COD_OPERACION"));
		// The access whose third date is set comes out as B; the one without it comes out as A.
		assertEquals(List.of("0000701 A", "0000702 B"),
				columna(lcTis, "SELECT A.C_ESTACION || ' ' || A.ACCION FROM ACCESO_IMPORT A JOIN PERSONAL_IMPORT P ON P.COD_OPERACION = A.COD_OPERACION ORDER BY 1"));
		// EXT_PUT records the three employees that were sent, each with flag 1.
		assertEquals(List.of("1 1", "2 1", "4 1"), columna(lc, "SELECT EXT_EMP_COD || ' ' || EXT_FLAG FROM EXT_PUT ORDER BY 1"));
		// Only the photos of employees that were sent are uploaded; 7003.jpg belongs to employee
		// 3, whose change is too old.
		assertTrue(Files.exists(lpFtp.resolve("fotos/7001.jpg")) && Files.exists(lpFtp.resolve("fotos/7002.jpg")));

		// TISTest lista las tablas de importacion
		ByteArrayOutputStream lbSalida = new ByteArrayOutputStream();
		// System.out is swapped for a buffer so TISTest's listing can be searched, and restored in
		// finally so later output is not lost.
		PrintStream lpsConsola = System.out;
		System.setOut(new PrintStream(lbSalida, true));
		try {
			TISTest.main(new String[] { "0", propiedades() });
		} finally {
			System.setOut(lpsConsola);
		}
		assertTrue(lbSalida.toString().contains("U70002 | PROPIO | B | 2B | Pedro"));
	}

	/**
	 * Starts an FTP server on SERVIDOR port 21 with one user. Its home is the given directory as
	 * an absolute path, and it has write permission so uploads are accepted. The caller must stop
	 * it.
	 */
	private static FtpServer servidorFtp(Path ppRaiz) throws Exception {
		FtpServerFactory lsf = new FtpServerFactory();
		ListenerFactory llf = new ListenerFactory();
		llf.setServerAddress(BaseDatosPrueba.SERVIDOR);
		llf.setPort(21);
		lsf.addListener("default", llf.createListener());
		UserManager lum = new PropertiesUserManagerFactory().createUserManager();
		BaseUser lu = new BaseUser();
		lu.setName("tis");
		lu.setPassword("tis");
		lu.setHomeDirectory(ppRaiz.toAbsolutePath().toString());
		lu.setAuthorities(List.of(new WritePermission()));
		lum.save(lu);
		lsf.setUserManager(lum);
		FtpServer lfs = lsf.createServer();
		lfs.start();
		return lfs;
	}

	@Test
	void modo1AvisaPorCorreoDeLosErroresDeImportacionYLosMarcaTratados() throws Exception {
		Connection lc = BaseDatosPrueba.crear("tis",
				EMPLEADO + "(10, 'Luis', 'Campos', '10A', 'U70010', 'TME', 'H3', NULL, 'T70010', SYSDATE, SYSDATE, 'N')",
				EMPLEADO + "(11, 'Ana', 'Ruiz', '11B', NULL, 'LN7', 'H3', NULL, '911', SYSDATE, SYSDATE, 'N')");
		// Rows 1 and 2 are in error E, and row 3 is in I. Row 1 is found by UT U70010 and row 2 by
		// NIF 11B.
		tis("INSERT INTO PERSONAL_IMPORT (COD_OPERACION, ID, ESTADO, MOTIVO_ERROR) VALUES (1, 'U70010', 'E', 'Horario inexistente')",
				"INSERT INTO PERSONAL_IMPORT (COD_OPERACION, ID, ESTADO, MOTIVO_ERROR) VALUES (2, '11B', 'E', 'Tarjeta duplicada')",
				"INSERT INTO PERSONAL_IMPORT (COD_OPERACION, ID, ESTADO) VALUES (3, '10A', 'I')");

		TISModule.main(new String[] { "1", propiedades() });

		// Only the two rows in error produce a mail, each naming the matched employee and the
		// import's error reason.
		MimeMessage[] lmCorreos = greenMail.getReceivedMessagesForDomain("seguridad@localhost");
		assertEquals(2, lmCorreos.length);
		assertTrue(GreenMailUtil.getBody(lmCorreos[0]).contains("Nombre: Luis Campos"));
		assertTrue(GreenMailUtil.getBody(lmCorreos[0]).contains("Motivo: Horario inexistente"));
		assertTrue(GreenMailUtil.getBody(lmCorreos[1]).contains("NIF: 11B"));
		assertEquals(List.of("U70010 1", "11B 1"), columna(lc, "SELECT EXT_EMP_ID || ' ' || EXT_FLAG FROM EXT_GET ORDER BY EXT_SECUENCIAL"));
	}

	@Test
	void modo2CopiaLasTransaccionesDeAyerEnLosAccesos() throws Exception {
		Connection lc = BaseDatosPrueba.crear("tis",
				EMPLEADO + "(1, 'Marta', 'Gil', '1A', NULL, 'LN7', 'H1', NULL, '900', SYSDATE, SYSDATE, 'N')",
				EMPLEADO + "(2, 'Pedro', 'Lara', '2B', 'U80002', 'TME', 'H2', NULL, 'T80002', SYSDATE, SYSDATE, 'N')",
				"INSERT INTO SEG_UR VALUES ('0000701', 'EB1')");
		String lsTransaccion = "INSERT INTO TRANSACCIONES VALUES ";
		// The times 8.5/24 and 9.0/24 after yesterday's midnight give 08:30 and 09:00. The last
		// transaction is two days old.
		tis(lsTransaccion + "('701', 'T80002', 'T80002', 'L1', 'E', TRUNC(SYSDATE) - 1 + 8.5 / 24)",
				lsTransaccion + "('701', '900', '1A', 'L1', 'E', TRUNC(SYSDATE) - 1 + 9.0 / 24)",
				lsTransaccion + "('799', '900', '1A', 'L1', 'E', TRUNC(SYSDATE) - 1 + 10.0 / 24)",
				lsTransaccion + "('701', '900', '1A', 'L1', 'E', TRUNC(SYSDATE) - 2)");

		TISModule.main(new String[] { "2", propiedades() });

		// la tarjeta UT T8.. se traduce al prefijo U8; la estacion 799 no tiene centro y la de anteayer no se copia
		assertEquals(List.of("EB1 2 T80002 08:30", "EB1 1 900 09:00"), columna(lc,
				"SELECT DPE_EPZ || ' ' || COD_EMPLE || ' ' || SEG_ACC_N_TARJETA || ' ' || TO_CHAR(SEG_ACC_FECHA_ENTRADA, 'HH24:MI') FROM SEG_ACCESOS ORDER BY SEG_ACC_FECHA_ENTRADA"));
	}

	@Test
	void modo3BorraLasImportacionesYaTratadasPorTis() throws Exception {
		// The main database is still reset even though this mode only reads the import tables.
		BaseDatosPrueba.crear("tis");
		Connection lcTis = tis(
				"INSERT INTO PERSONAL_IMPORT (COD_OPERACION, ESTADO) VALUES (1, 'I')",
				"INSERT INTO PERSONAL_IMPORT (COD_OPERACION, ESTADO) VALUES (2, 'E')",
				"INSERT INTO PERSONAL_IMPORT (COD_OPERACION, ESTADO) VALUES (3, 'P')",
				"INSERT INTO ACCESO_IMPORT (COD_OPERACION, C_ESTACION) VALUES (1, '0000701')",
				"INSERT INTO ACCESO_IMPORT (COD_OPERACION, C_ESTACION) VALUES (3, '0000701')");

		TISModule.main(new String[] { "3", propiedades() });

		assertEquals(List.of("3"), columna(lcTis, "SELECT COD_OPERACION FROM PERSONAL_IMPORT"));
		assertEquals(List.of("3"), columna(lcTis, "SELECT COD_OPERACION FROM ACCESO_IMPORT"));
	}
}
