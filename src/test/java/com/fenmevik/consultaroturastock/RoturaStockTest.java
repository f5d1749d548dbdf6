/*
 * Runs RoturaStock over one stock line, with three movements and two earlier history rows. It
 * checks how the history is rebuilt, depending on whether the control quantity recorded at the
 * last run still equals the current stock. On a match only the last six months are redone on top
 * of the older history; otherwise the whole history is recomputed.
 */
package com.fenmevik.consultaroturastock;

import static com.fenmevik.BaseDatosPrueba.columna;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fenmevik.BaseDatosPrueba;

import java.sql.Connection;
import java.util.List;

import org.junit.jupiter.api.Test;

class RoturaStockTest {

	/**
	 * The stock history of the line, oldest first.
	 */
	private static final String HISTORICO = "SELECT CANT_STOCK FROM TER_MOV_STOCK_CTA ORDER BY FECHA_MOV";

	/**
	 * Current stock is 10, and piControl is the control quantity recorded 7 days ago. Four units
	 * arrive at D 300 days ago, 3 move from D to X 30 days ago, and 1 leaves X 20 days ago. The
	 * history holds 20 at 300 days and 99 at 60 days.
	 */
	private static Connection base(String psNombre, int piControl) throws Exception {
		return BaseDatosPrueba.crear(psNombre,
				"INSERT INTO CONF_PARAMETROS VALUES ('rotura.stock.estado', '1')",
				"INSERT INTO TER_ROTURA_STOCK_LAST VALUES (SYSDATE - 7)",
				"INSERT INTO TER_STOCK_CTA VALUES (1, 'D', 'E', 10)",
				"INSERT INTO TER_CTROL_STOCK_CTA VALUES (1, " + piControl + ", SYSDATE - 7)",
				"INSERT INTO TER_MOV_ELEMENTOS VALUES (1, 'E', 'ALTA', NULL, 'D', TRUNC(SYSDATE) - 300, 4)",
				"INSERT INTO TER_MOV_ELEMENTOS VALUES (2, 'E', 'TRASPASO', 'D', 'X', TRUNC(SYSDATE) - 30, 3)",
				"INSERT INTO TER_MOV_ELEMENTOS VALUES (3, 'E', 'BAJA', 'X', NULL, TRUNC(SYSDATE) - 20, 1)",
				"INSERT INTO TER_MOV_STOCK_CTA VALUES (1, TRUNC(SYSDATE) - 300, 20)",
				"INSERT INTO TER_MOV_STOCK_CTA VALUES (1, TRUNC(SYSDATE) - 60, 99)");
	}

	@Test
	void rehaceLosUltimosSeisMesesSobreElHistoricoAnterior() throws Exception {
		Connection lc = base("roturaStock6", 10);

		RoturaStock.main(new String[] { BaseDatosPrueba.propiedades("processes.properties", "roturaStock6") });

		// The 300-day row keeps its 20, and the value 99 is replaced by 17, which is 20 less the 3
		// moved out of D.
		assertEquals(List.of("20", "17"), columna(lc, HISTORICO));
		// The last-run date is moved to within the past day.
		assertEquals(List.of("1"), columna(lc, "SELECT COUNT(*) FROM TER_ROTURA_STOCK_LAST WHERE FECHA_ULTIMA > SYSDATE - 1"));
	}

	@Test
	void rehaceTodoSiCambioElStockDePartida() throws Exception {
		// A control of 8 differs from the current stock of 10, so the whole history is rebuilt.
		Connection lc = base("roturaStockTodo", 8);

		RoturaStock.main(new String[] { BaseDatosPrueba.propiedades("processes.properties", "roturaStockTodo") });

		// 14 is 10 plus the 4 received, and 11 is that after the 3 moved out of D; the old 20 and
		// 99 are both replaced.
		assertEquals(List.of("14", "11"), columna(lc, HISTORICO));
		// The control row now holds the current stock of 10.
		assertEquals(List.of("10"), columna(lc, "SELECT CANT_STOCK FROM TER_CTROL_STOCK_CTA"));
	}
}
