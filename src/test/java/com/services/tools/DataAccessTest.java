package com.services.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fenmevik.BaseDatosPrueba;

import java.sql.Connection;
import java.util.List;

import org.junit.jupiter.api.Test;

class DataAccessTest {

	@Test
	void cerrarUnaConexionTransaccionalConfirmaLoPendienteComoOracle() throws Exception {
		Connection lc = BaseDatosPrueba.crear("dataaccess");
		DataAccess lda = new DataAccess();
		lda.setDriver("org.h2.Driver");
		lda.setDirection(BaseDatosPrueba.url("dataaccess"));
		lda.setUser("sa");
		lda.setPassword("");
		lda.setConnection();
		lda.setTransactional(true);
		lda.executeInsert("INSERT INTO CONF_PARAMETROS VALUES ('a', '1')");
		lda.closeConnection();

		assertEquals(List.of("1"), BaseDatosPrueba.columna(lc, "SELECT PARAM_VALOR FROM CONF_PARAMETROS"));
	}
}
