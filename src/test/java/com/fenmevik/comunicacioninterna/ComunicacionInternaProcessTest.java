/*
 * Starts an in-memory LDAP server from config/ldap/usuarios.ldif and runs
 * ComunicacionInternaProcess against it, overriding ldapport with the port the server actually
 * received. The first test expects two things: messages of users absent from the directory are
 * deleted along with any contents left unused, and old messages in folder 3 are purged. The second
 * test stops the directory first and expects no row to be deleted at all.
 */
package com.fenmevik.comunicacioninterna;

import static com.fenmevik.BaseDatosPrueba.columna;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fenmevik.BaseDatosPrueba;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import java.sql.Connection;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ComunicacionInternaProcessTest {

	/**
	 * The server, database connection and port are set up again for every test in preparar.
	 */
	private InMemoryDirectoryServer mds;
	private Connection mc;
	private int miPuerto;

	@BeforeEach
	void preparar() throws Exception {
		// dc=ejemplo,dc=es is the directory base; an extra bind DN with a password is accepted
		// besides the entries imported from the LDIF.
		InMemoryDirectoryServerConfig lcfg = new InMemoryDirectoryServerConfig("dc=ejemplo,dc=es");
		lcfg.addAdditionalBindCredentials("cn=Directory Manager", "secreto");
		// Port 0 lets the server choose a free port, which is read back into miPuerto once
		// listening starts.
		lcfg.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", 0));
		mds = new InMemoryDirectoryServer(lcfg);
		// The true argument clears any existing entries before the LDIF is loaded.
		mds.importFromLDIF(true, "config/ldap/usuarios.ldif");
		mds.startListening();
		miPuerto = mds.getListenPort();
		// usu5001 is in the directory, USU5003 is not; contents 1 and 2 are shared, 3 is USU5003's alone
		mc = BaseDatosPrueba.crear("comunicacionInterna",
				"INSERT INTO DPE_MEN_CONTENIDO (ID_DPE_MEN_CONTENIDO) VALUES (1)",
				"INSERT INTO DPE_MEN_CONTENIDO (ID_DPE_MEN_CONTENIDO) VALUES (3)",
				"INSERT INTO DPE_MEN_CONTENIDO (ID_DPE_MEN_CONTENIDO) VALUES (4)",
				"INSERT INTO DPE_MEN_MENSAJES (ID_DPE_MEN_MENSAJE, ID_DPE_MEN_CONTENIDO, USUARIO, COD_CARPETA, FEC_CARPETA) VALUES (1, 1, 'usu5001', '1', SYSDATE)",
				"INSERT INTO DPE_MEN_MENSAJES (ID_DPE_MEN_MENSAJE, ID_DPE_MEN_CONTENIDO, USUARIO, COD_CARPETA, FEC_CARPETA) VALUES (2, 1, 'USU5003', '1', SYSDATE)",
				"INSERT INTO DPE_MEN_MENSAJES (ID_DPE_MEN_MENSAJE, ID_DPE_MEN_CONTENIDO, USUARIO, COD_CARPETA, FEC_CARPETA) VALUES (3, 3, 'USU5003', '3', SYSDATE)",
				"INSERT INTO DPE_MEN_MENSAJES (ID_DPE_MEN_MENSAJE, ID_DPE_MEN_CONTENIDO, USUARIO, COD_CARPETA, FEC_CARPETA) VALUES (4, 4, 'USU5001', '3', SYSDATE - 30)",
				"INSERT INTO DPE_MEN_MENSAJES (ID_DPE_MEN_MENSAJE, ID_DPE_MEN_CONTENIDO, USUARIO, COD_CARPETA, FEC_CARPETA) VALUES (5, 4, 'USU5001', '3', SYSDATE - 29)",
				"INSERT INTO DPE_MEN_INFO (ID_DPE_MEN_MENSAJE, ID_DPE_MEN_CONTENIDO) VALUES (1, 1)",
				"INSERT INTO DPE_MEN_INFO (ID_DPE_MEN_MENSAJE, ID_DPE_MEN_CONTENIDO) VALUES (2, 1)",
				"INSERT INTO DPE_MEN_INFO (ID_DPE_MEN_MENSAJE, ID_DPE_MEN_CONTENIDO) VALUES (3, 3)",
				"INSERT INTO DPE_MEN_INFO (ID_DPE_MEN_MENSAJE, ID_DPE_MEN_CONTENIDO) VALUES (4, 4)",
				"INSERT INTO DPE_MEN_INFO (ID_DPE_MEN_MENSAJE, ID_DPE_MEN_CONTENIDO) VALUES (5, 4)");
	}

	@AfterEach
	void parar() {
		// shutDown(true) also closes open client connections; it is called again after the second
		// test has already stopped the server.
		mds.shutDown(true);
	}

	/**
	 * The extra key/value pair makes propiedades write this run's port into the copied properties
	 * file.
	 */
	private void lanzar() throws Exception {
		ComunicacionInternaProcess.main(new String[] { BaseDatosPrueba.propiedades("processes.properties",
				"comunicacionInterna", "ldapport", String.valueOf(miPuerto)) });
	}

	@Test
	void borraLosMensajesDeLosUsuariosQueNoEstanEnElDirectorioYPurgaLaPapelera() throws Exception {
		lanzar();

		// Messages 2 and 3 of USU5003 are gone. Message 4, 30 days old in folder 3, is purged,
		// while message 5, 29 days old, stays. Message 1 survives although its user is stored in
		// lowercase.
		assertEquals(List.of("1", "5"), columna(mc, "SELECT ID_DPE_MEN_MENSAJE FROM DPE_MEN_MENSAJES ORDER BY 1"));
		// Content 3 was used only by USU5003 and is deleted. Content 1 is still used by message 1,
		// and content 4 by message 5.
		assertEquals(List.of("1", "4"), columna(mc, "SELECT ID_DPE_MEN_CONTENIDO FROM DPE_MEN_CONTENIDO ORDER BY 1"));
		assertEquals(List.of("1", "4"), columna(mc, "SELECT DISTINCT ID_DPE_MEN_CONTENIDO FROM DPE_MEN_INFO ORDER BY 1"));
	}

	@Test
	void noBorraNadaSiElDirectorioNoResponde() throws Exception {
		// A directory that is down must not make every user look gone
		mds.shutDown(true);
		lanzar();

		// All five messages remain, including message 4, so neither the user cleanup nor the
		// folder-3 purge runs when the directory cannot be reached.
		assertEquals(List.of("5"), columna(mc, "SELECT COUNT(*) FROM DPE_MEN_MENSAJES"));
	}
}
