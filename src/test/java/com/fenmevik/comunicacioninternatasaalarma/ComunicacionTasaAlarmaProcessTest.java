/*
 * Runs ComunicacionTasaAlarmaProcess with a configured alarm percentage, recipient group and
 * retention in months. It checks two things: whether this month's failure rate triggers a message
 * to the group, and whether communications older than the retention period are purged. The purge
 * is expected in both tests, with or without an alarm.
 */
package com.fenmevik.comunicacioninternatasaalarma;

import static com.fenmevik.BaseDatosPrueba.columna;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fenmevik.BaseDatosPrueba;

import java.sql.Connection;
import java.util.List;

import org.junit.jupiter.api.Test;

class ComunicacionTasaAlarmaProcessTest {

	/**
	 * The year and month of SYSDATE, cast to numbers, so the count rows always fall in the month
	 * of the run.
	 */
	private static final String MES = "CAST(TO_CHAR(SYSDATE, 'YYYY') AS NUMBER(4)), CAST(TO_CHAR(SYSDATE, 'MM') AS NUMBER(2))";

	/**
	 * Sets the threshold to 10%, the group to G1 (which holds only U1) and retention to 6 months.
	 * The month has 100 counted elements and piAveriados failed ones. Communication 1 is 7 months
	 * old and communication 2 is 5 months old.
	 */
	private static Connection base(String psNombre, int piAveriados) throws Exception {
		return BaseDatosPrueba.crear(psNombre,
				"INSERT INTO CONF_PARAMETROS VALUES ('tasas.alarma.porcentaje', '10')",
				"INSERT INTO CONF_PARAMETROS VALUES ('tasas.alarma.grupo', 'G1')",
				"INSERT INTO CONF_PARAMETROS VALUES ('tasas.alarma.meses', '6')",
				"INSERT INTO GEN_GRUPOS_USUARIOS VALUES ('G1', 'U1')",
				"INSERT INTO GEN_GRUPOS_USUARIOS VALUES ('G2', 'U2')",
				"INSERT INTO TER_CANTIDADES_ELE_CTA VALUES ('F', 1, 1, " + MES + ", 100)",
				"INSERT INTO TER_CANTIDADES_ELEM_AV VALUES ('F', " + MES + ", " + piAveriados + ")",
				"INSERT INTO NMI_COMUNICACION (SEQ_NMI_COMUNICACION, FECHA_ENVIO) VALUES (1, ADD_MONTHS(SYSDATE, -7))",
				"INSERT INTO NMI_COMUNICACION (SEQ_NMI_COMUNICACION, FECHA_ENVIO) VALUES (2, ADD_MONTHS(SYSDATE, -5))",
				"INSERT INTO NMI_COM_CONTENIDO (SEQ_NMI_COMUNICACION, ASUNTO) VALUES (1, 'Alarma de tasa de averias')",
				"INSERT INTO NMI_COM_CONTENIDO (SEQ_NMI_COMUNICACION, ASUNTO) VALUES (2, 'Alarma de tasa de averias')");
	}

	@Test
	void avisaAlGrupoSiSeSuperaLaTasaYPurgaLasAntiguas() throws Exception {
		// 11 failures out of 100 is 11%, above 10%; the second test uses 10 out of 100, which
		// raises no alarm, so a rate exactly at the percentage does not trigger it.
		Connection lc = base("tasaAlarma", 11);

		ComunicacionTasaAlarmaProcess.main(new String[] { BaseDatosPrueba.propiedades("processes.properties", "tasaAlarma") });

		// Only U1 of group G1 receives a message, in folder 51; U2 of group G2 receives nothing.
		assertEquals(List.of("U1 51"), columna(lc, "SELECT USUARIO || ' ' || COD_CARPETA FROM DPE_MEN_MENSAJES"));
		assertEquals(List.of("CALIDAD 0", "U1 1"), columna(lc, "SELECT USUARIO || ' ' || TIPO_USUARIO FROM DPE_MEN_INFO ORDER BY 1"));
		assertEquals(List.of("U1"), columna(lc, "SELECT USU_DESTINATARIO FROM NMI_DESTINATARIOS_USU"));
		// Communication 1, older than 6 months, is purged and 2 is kept; the new alarm
		// communication is expected under SEQ_NMI_COMUNICACION 3900.
		assertEquals(List.of("2", "3900"), columna(lc, "SELECT SEQ_NMI_COMUNICACION FROM NMI_COMUNICACION ORDER BY 1"));
	}

	@Test
	void sinAlarmaSoloPurga() throws Exception {
		Connection lc = base("tasaSinAlarma", 10);

		ComunicacionTasaAlarmaProcess.main(new String[] { BaseDatosPrueba.propiedades("processes.properties", "tasaSinAlarma") });

		// Without an alarm no message info rows are written, but communication 1 is still purged.
		assertEquals(List.of(), columna(lc, "SELECT USUARIO FROM DPE_MEN_INFO"));
		assertEquals(List.of("2"), columna(lc, "SELECT SEQ_NMI_COMUNICACION FROM NMI_COMUNICACION"));
	}
}
