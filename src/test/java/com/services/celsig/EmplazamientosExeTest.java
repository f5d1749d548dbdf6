/*
 * Tests the CELSIG site load for a province and a location type. Given the fixed sample of sites,
 * it checks that sites are added or refreshed, that their zones are created or reactivated, that
 * new dependencies are placed under their organisation's node, and that access privileges are
 * rebuilt. It also checks that one mail lists the new sites. A second test shows that a failing
 * site query leaves privileges untouched, and a third calls the SQL formatter of
 * wl_el_apo_lst_emplazamientos directly.
 */
package com.services.celsig;

import static com.fenmevik.BaseDatosPrueba.columna;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenmevik.BaseDatosPrueba;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.internet.MimeMessage;

import java.sql.Connection;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

import wl.wl_co.apoyo.wl_el_apo_lst_emplazamientos;

class EmplazamientosExeTest {

	@RegisterExtension
	static GreenMailExtension greenMail = new GreenMailExtension(new ServerSetup(25, BaseDatosPrueba.SERVIDOR, "smtp"));

	/**
	 * CELSIG (config/celsig/emplazamientos.csv) has 27 sites of province 28, type 1: two pages.
	 * 2812001 is already a site; 2812003 has its zone 12400 out of service.
	 */
	@Test
	void cargaLosEmplazamientosConZonasDependenciasYPrivilegiosYAvisaDeLosNuevos() throws Exception {
		// To start with, 2812001 already exists, and 2812003 has zone 12400 in state '2'.
		// Dependency 1251 has a provisional province 'XXX', and privilege 4 points at 2812999.
		Connection lc = BaseDatosPrueba.crear("emplazamientosExe",
				"INSERT INTO DPE_EB (EB_COD, EB_DESC, EB_FEC_ALTA, EB_FEC_ACT) VALUES ('2812001', 'Centro Emisor Torrespana', DATE '2020-01-15', DATE '2020-01-15')",
				"INSERT INTO SEG_ZONAS (ZON_COD, ZON_COD_EB, ZON_ESTADO) VALUES (12400, '2812003', '2')",
				"INSERT INTO SEG_ZONAS_EMP (EB_COD, ZON_COD) VALUES ('2812003', 12400)",
				"INSERT INTO GEN_PROVINCIAS (PROV_COD, PROV_DES_CORTA) VALUES ('28', 'MAD')",
				"INSERT INTO ORG_ORGANIZACIONES (ORG_COD, ORG_DES) VALUES (12001, 'GUARDIA CIVIL'), (12002, 'POLICIA NACIONAL')",
				"INSERT INTO ORG_NODOS (NOD_NIVEL, ORG_COD, DEP_ID) VALUES ('12-1', 12001, NULL), ('12-2', 12002, NULL), ('12-2-1', NULL, '1251')",
				"INSERT INTO SEG_DEPENDENCIAS (DEP_ID, DEP_PROV_DES_CORTA, DEP_COD_ENTIDAD) VALUES ('1251', 'XXX', 'Comisaria Policia Nacional Mostoles')",
				"INSERT INTO SEG_PRIV_ACC (SEG_PRIV_ACC_ORD, EMP_COD, SEG_PRIV_COD_EB, SEG_PRIV_AMBITO) VALUES (1, 12001, '4512031', 'N'), (2, 12002, '2812001', 'P'), (3, 12003, '4512031', 'P'), (4, 12002, '2812999', 'P')");

		EmplazamientosExe.main(new String[] { "28", "1",
				BaseDatosPrueba.propiedades("EmplazamientosExe.properties", "emplazamientosExe") });

		// All 27 sites of province 28 now have an update date after 2021, including the existing
		// 2812001.
		assertEquals(List.of("27"), columna(lc, "SELECT COUNT(*) FROM DPE_EB WHERE EB_COD LIKE '28%' AND EB_FEC_ACT > DATE '2021-01-01'"));
		// Refreshing 2812001 keeps its original registration date.
		assertEquals(List.of("2020-01-15 00:00:00"), columna(lc, "SELECT EB_FEC_ALTA FROM DPE_EB WHERE EB_COD = '2812001'"));
		// 2812003 gets its zone back; the other 25 new sites get a zone of their own each
		assertEquals(List.of("1"), columna(lc, "SELECT ZON_ESTADO FROM SEG_ZONAS WHERE ZON_COD = 12400"));
		// 26 active zones, 12400 plus 25 new ones, belong to 26 distinct sites; 2812001 gets no
		// zone.
		assertEquals(List.of("26", "26"), columna(lc, "SELECT COUNT(*) FROM SEG_ZONAS WHERE ZON_ESTADO = '1' UNION ALL SELECT COUNT(DISTINCT EB_COD) FROM SEG_ZONAS_EMP"));
		// new dependencies under their organisation's node, the first ones of 12-1 from 0001; 1251 (Mostoles) updated
		assertEquals(List.of("0001 12-1-1 MAD Cuartel Guardia Civil Alcala", "0002 12-1-2 MAD Puesto Guardia Civil Aranjuez",
				"1251 12-2-1 MAD Comisaria Policia Nacional Mostoles",
				"1252 12-2-2 MAD Comisaria Policia Nacional Getafe"),
				columna(lc, "SELECT D.DEP_ID || ' ' || N.NOD_NIVEL || ' ' || D.DEP_PROV_DES_CORTA || ' ' || D.DEP_COD_ENTIDAD "
						+ "FROM SEG_DEPENDENCIAS D JOIN ORG_NODOS N ON N.DEP_ID = D.DEP_ID ORDER BY 1"));
		// national 12001 and provincial 12002 (28) get the 27 sites; 12003 (45) none; 2812999 is gone
		assertEquals(List.of("12001 28", "12002 27", "12003 1"),
				columna(lc, "SELECT EMP_COD || ' ' || COUNT(*) FROM SEG_PRIV_ACC GROUP BY EMP_COD ORDER BY 1"));

		MimeMessage[] lm = greenMail.getReceivedMessages();
		assertEquals(1, lm.length);
		String lsCuerpo = (String) lm[0].getContent();
		// 2812003 counts as new even though it already had a zone, while 2812001, which already
		// existed, is left out of the mail.
		assertTrue(lsCuerpo.contains("2812003") && lsCuerpo.contains("2812027"), lsCuerpo);
		assertFalse(lsCuerpo.contains("2812001"), lsCuerpo);
	}

	@Test
	void siFallaLaConsultaDeEmplazamientosNoTocaLosPrivilegios() throws Exception {
		Connection lc = BaseDatosPrueba.crear("emplazamientosExe",
				"INSERT INTO GEN_PROVINCIAS (PROV_COD, PROV_DES_CORTA) VALUES ('28', 'MAD')",
				"INSERT INTO SEG_PRIV_ACC (SEG_PRIV_ACC_ORD, EMP_COD, SEG_PRIV_COD_EB, SEG_PRIV_AMBITO) VALUES (1, 12002, '2812001', 'P'), (2, 12002, '2812999', 'P')");

		// a location type that is not a number makes the sites step fail
		EmplazamientosExe.main(new String[] { "28", "x",
				BaseDatosPrueba.propiedades("EmplazamientosExe.properties", "emplazamientosExe") });

		// Both of 12002's rows survive, including 2812999, which the successful run in the first
		// test removes.
		assertEquals(List.of("2812001", "2812999"), columna(lc, "SELECT SEG_PRIV_COD_EB FROM SEG_PRIV_ACC ORDER BY 1"));
	}

	@Test
	void losTextosEntreComillasSeGuardanTalCual() throws Exception {
		// The object is built with the same arguments as main, and its connection is closed at the
		// end.
		wl_el_apo_lst_emplazamientos lEmpl = new wl_el_apo_lst_emplazamientos("28", "1",
				BaseDatosPrueba.propiedades("EmplazamientosExe.properties", "emplazamientosExe"));

		// Quoted text keeps its double space and all its words unchanged, and the result ends with
		// one extra space.
		assertEquals("INSERT INTO DPE_EB VALUES ('Torre  Norte in situ', 'Calle Mayor') ",
				lEmpl.parseSQL("INSERT INTO DPE_EB VALUES ('Torre  Norte in situ', 'Calle Mayor')"));
		lEmpl.closeProcessConnection();
	}
}
