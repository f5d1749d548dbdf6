/*
 * Runs the automatic-exit process with a 12-hour limit read from CONF_PARAMETROS. It checks that
 * only an active access older than that limit is closed with the one closing motive defined.
 */
package com.fenmevik.salidasaccesos;

import static com.fenmevik.BaseDatosPrueba.columna;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fenmevik.BaseDatosPrueba;

import java.sql.Connection;
import java.util.List;

import org.junit.jupiter.api.Test;

class SalidasAutomaticasAccesosProcessTest {

	@Test
	void cierraSoloLosAccesosActivosPasadoElLimiteDeHoras() throws Exception {
		Connection lc = BaseDatosPrueba.crear("salidasAutomaticas",
				"INSERT INTO CONF_PARAMETROS VALUES ('salidas.automaticas.acc.horas', '12')",
				"INSERT INTO SEG_MOTIVOS_CIERRE (SEG_MOT_COD, SEG_MOT_DESC) VALUES (7, 'Cierre automatico')",
				"INSERT INTO SEG_ACCESOS (SEG_ACC_COD, SEG_ACC_ESTADO, SEG_ACC_FECHA_ENTRADA) VALUES (1, 'ACTIVO', SYSDATE - 13 / 24.0)",
				"INSERT INTO SEG_ACCESOS (SEG_ACC_COD, SEG_ACC_ESTADO, SEG_ACC_FECHA_ENTRADA) VALUES (2, 'ACTIVO', SYSDATE - 11 / 24.0)",
				"INSERT INTO SEG_ACCESOS (SEG_ACC_COD, SEG_ACC_ESTADO, SEG_ACC_FECHA_ENTRADA) VALUES (3, 'FINALIZADO', SYSDATE - 2)");

		SalidasAutomaticasAccesosProcess.main(new String[] { BaseDatosPrueba.propiedades("processes.properties", "salidasAutomaticas") });

		// Access 1, over the limit, becomes FIN_AUTOMATICO with motive 7 and an exit date. Access
		// 2, at 11 hours, and the already finished access 3 are left untouched.
		assertEquals(List.of("1 FIN_AUTOMATICO 7 true", "2 ACTIVO null false", "3 FINALIZADO null false"), columna(lc,
				"SELECT SEG_ACC_COD || ' ' || SEG_ACC_ESTADO || ' ' || NVL(TO_CHAR(SEG_MOT_COD), 'null') || ' '"
						+ " || CASE WHEN SEG_ACC_FECHA_SALIDA IS NULL THEN 'false' ELSE 'true' END FROM SEG_ACCESOS ORDER BY SEG_ACC_COD"));
	}
}
