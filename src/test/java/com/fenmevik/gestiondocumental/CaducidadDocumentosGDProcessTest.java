/*
 * Creates three version files on disk and seeds three documents: one with a 30-day version expiry,
 * one with a publication window and one marked deleted with a news item, permissions and a
 * keyword. It runs the expiry process with the audit pointed at this database, then checks files,
 * rows, the news created and the audit entry.
 */
package com.fenmevik.gestiondocumental;

import static com.fenmevik.BaseDatosPrueba.columna;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenmevik.BaseDatosPrueba;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.util.List;

import org.junit.jupiter.api.Test;

class CaducidadDocumentosGDProcessTest {

	@Test
	void borraVersionesYDocumentosCaducadosPublicaNoticiasYDejaLaAuditoria() throws Exception {
		// The file paths are stored in GD_VERSIONES, so the deletion of files is observed on disk
		// and not only in the table.
		Path ld = Files.createDirectories(Path.of("target", "test-gd"));
		Path lpVieja = Files.writeString(ld.resolve("v2.pdf"), "x");
		Path lpActiva = Files.writeString(ld.resolve("v1.pdf"), "x");
		Path lpBorrado = Files.writeString(ld.resolve("v3.pdf"), "x");
		// Version 2, 31 days old and 'N', exceeds document 1's 30 days, while version 1 is 100
		// days old but 'Y' and is kept. Document 3 has FEC_BORRADO yesterday and news 9. Document
		// 2 is published from yesterday to today + 3.
		Connection lc = BaseDatosPrueba.crear("caducidadDocumentos",
				"INSERT INTO FOR_NOTICIAS_CATEGORIAS VALUES (7, 'Gestor documental')",
				"INSERT INTO AABUILDER_PARAMETROS VALUES (1, 'numero.noticias', '10')",
				"INSERT INTO AABUILDER_PARAMETROS VALUES (2, 'dias.publicacion', '15')",
				"INSERT INTO GD_DOCUMENTOS (COD_DOCUMENTO, NOMBRE, DESCRIPCION, DIAS_CADUCIDAD_VERSIONES) VALUES (1, 'manual', 'm', 30)",
				"INSERT INTO GD_DOCUMENTOS (COD_DOCUMENTO, NOMBRE, DESCRIPCION, FEC_INICIO_PUB, FEC_FIN_PUB) VALUES (2, 'circular', 'c', SYSDATE - 1, SYSDATE + 3)",
				"INSERT INTO GD_DOCUMENTOS (COD_DOCUMENTO, NOMBRE, DESCRIPCION, FEC_BORRADO, COD_NOTICIA) VALUES (3, 'derogado', 'd', SYSDATE - 1, 9)",
				"INSERT INTO GD_VERSIONES VALUES (1, 1, SYSDATE - 100, '" + lpActiva + "', 'Y')",
				"INSERT INTO GD_VERSIONES VALUES (2, 1, SYSDATE - 31, '" + lpVieja + "', 'N')",
				"INSERT INTO GD_VERSIONES VALUES (3, 3, SYSDATE - 5, '" + lpBorrado + "', 'Y')",
				"INSERT INTO GD_PERM_USUARIOS VALUES (3, 'U1')",
				"INSERT INTO GD_PALABRAS_CLAVE VALUES (1, 'manual')",
				"INSERT INTO GD_PALABRAS_CLAVE VALUES (2, 'derogado')",
				"INSERT INTO GD_DOC_PALABRAS_CLAVE VALUES (1, 1)",
				"INSERT INTO GD_DOC_PALABRAS_CLAVE VALUES (3, 2)",
				"INSERT INTO FOR_NOTICIAS (COD_NOTICIA, TITULO) VALUES (9, 'derogado')",
				"INSERT INTO FOR_NOTICIAS_ASIG VALUES (9, 0)");
		// The audit instance is reset so that the run writes its audit row to this database.
		BaseDatosPrueba.reiniciarAuditoria();

		CaducidadDocumentosGDProcess.main(new String[] { BaseDatosPrueba.propiedades("processes.properties",
				"caducidadDocumentos", "SPICA_MAUI_URL", BaseDatosPrueba.url("caducidadDocumentos")) });

		// Only version 1 remains: the expired version 2 and the deleted document's version 3 are
		// both gone, along with their files.
		assertEquals(List.of("1"), columna(lc, "SELECT SEQ_VERSION FROM GD_VERSIONES"));
		assertTrue(Files.exists(lpActiva));
		assertFalse(Files.exists(lpVieja));
		assertFalse(Files.exists(lpBorrado));
		// Document 3 is gone while documents 1 and 2 remain.
		assertEquals(List.of("1", "2"), columna(lc, "SELECT COD_DOCUMENTO FROM GD_DOCUMENTOS ORDER BY 1"));
		// The news item of document 2 ends with the document (before today + 15 days)
		assertEquals(List.of("7 circular c Y"), columna(lc, "SELECT N.COD_CATEGORIA || ' ' || N.TITULO || ' ' || N.DESCRIPCION || ' '"
				+ " || CASE WHEN N.FEC_INICIO = TRUNC(SYSDATE) - 1 AND N.FEC_FIN = TRUNC(SYSDATE) + 3 THEN 'Y' END"
				+ " FROM FOR_NOTICIAS N, GD_DOCUMENTOS D WHERE D.COD_NOTICIA = N.COD_NOTICIA"));
		// There is exactly one news item, so news 9 was removed and the one created for document 2
		// is the only one left.
		assertEquals(List.of("1"), columna(lc, "SELECT COUNT(*) FROM FOR_NOTICIAS"));
		// The sum is 0 only if both the news assignment and the permission rows are all gone.
		assertEquals(List.of("0"), columna(lc, "SELECT (SELECT COUNT(*) FROM FOR_NOTICIAS_ASIG) + (SELECT COUNT(*) FROM GD_PERM_USUARIOS)"));
		// Keyword 2 is expected to be removed and keyword 1, still used by document 1, to be kept.
		assertEquals(List.of("1"), columna(lc, "SELECT COD_PALABRA FROM GD_PALABRAS_CLAVE"));
		assertEquals(List.of("PROCESDOCS S"), columna(lc, "SELECT COD_ACCION || ' ' || EXITO FROM MAUI_AUDITORIA"));
	}
}
