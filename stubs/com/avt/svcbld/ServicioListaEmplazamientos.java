/*
 * Stand-in for the CELSIG service TBJR_EL_CONSLPI (list of sites for SPICA), run in process by
 * ServiceBuilder.execute(). It answers from the CELSIG site file config/celsig/emplazamientos.csv
 * (';'-separated, UTF-8, a header of tEmplasSpica field names, one site a line).
 *
 * Request: the filter record (c_provincia, tubic_id_tipo_ubicacion; a province "0"/"00" or a type 0
 * do not filter), TBJR_EL_CONSLPI_num_items (page size) and the last record seen (its
 * id_emplazamiento). Reply: the sites that match, in id_emplazamiento order, after the last one
 * seen, at most num_items of them; num_items = how many; the last record sent as the new "last
 * seen" (none when the page is empty, so the caller's record stays as it was); return code 0.
 */
package com.avt.svcbld;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

class ServicioListaEmplazamientos {

	static final String SERVICIO = "TBJR_EL_CONSLPI";

	static final String FICHERO = "config/celsig/emplazamientos.csv";

	private static final String REGISTRO = "tEmplasSpica";

	void atender(ServiceBuilder pSb) throws Exception {
		String lsProvincia = sinCeros(valor(pSb.leerPeticion(clave("c_provincia"), 0)));
		int liTipo = entero(pSb.leerPeticion(clave("tubic_id_tipo_ubicacion"), 0));
		int liMax = entero(pSb.leerPeticion(SERVICIO + "_num_items", 0));
		int liUltimo = entero(pSb.leerPeticion(clave("id_emplazamiento"), 1));

		List<String> llLineas = Files.readAllLines(Paths.get(FICHERO), StandardCharsets.UTF_8);
		String[] larrsCampos = llLineas.get(0).split(";", -1);
		int liId = indice(larrsCampos, "id_emplazamiento");
		int liProv = indice(larrsCampos, "c_provincia");
		int liTubic = indice(larrsCampos, "tubic_id_tipo_ubicacion");

		List<String[]> llPagina = new ArrayList<String[]>();
		for (int i = 1; i < llLineas.size(); i++) {
			if (llLineas.get(i).trim().length() == 0) {
				continue;
			}
			String[] larrs = llLineas.get(i).split(";", -1);
			if (entero(larrs[liId]) <= liUltimo
					|| (lsProvincia.length() > 0 && !lsProvincia.equals(sinCeros(larrs[liProv])))
					|| (liTipo != 0 && liTipo != entero(larrs[liTubic]))) {
				continue;
			}
			int liPos = 0;
			while (liPos < llPagina.size() && entero(llPagina.get(liPos)[liId]) < entero(larrs[liId])) {
				liPos++;
			}
			llPagina.add(liPos, larrs);
		}
		while (llPagina.size() > liMax) {
			llPagina.remove(llPagina.size() - 1);
		}

		pSb.escribirRespuesta(SERVICIO + "_num_items", llPagina.size());
		if (!llPagina.isEmpty()) {
			escribirRegistro(pSb, larrsCampos, llPagina.get(llPagina.size() - 1));
		}
		for (String[] larrs : llPagina) {
			escribirRegistro(pSb, larrsCampos, larrs);
		}
		pSb.escribirRespuesta(SERVICIO + "__rpr_ret", 0);
	}

	private void escribirRegistro(ServiceBuilder pSb, String[] parrsCampos, String[] parrsValores) {
		for (int i = 0; i < parrsCampos.length; i++) {
			pSb.escribirRespuesta(clave(parrsCampos[i]), parrsValores[i]);
		}
	}

	/** Buffer key of a record field; a key over 30 characters keeps 28 and ends in "01". */
	private static String clave(String psCampo) {
		String lsClave = REGISTRO + "_" + psCampo;
		return lsClave.length() <= 30 ? lsClave : (REGISTRO + psCampo).substring(0, 28) + "01";
	}

	private static int indice(String[] parrsCampos, String psCampo) {
		for (int i = 0; i < parrsCampos.length; i++) {
			if (parrsCampos[i].equals(psCampo)) {
				return i;
			}
		}
		throw new IllegalStateException(FICHERO + " no tiene el campo " + psCampo);
	}

	private static String valor(Object po) {
		return po == null ? "" : po.toString().trim();
	}

	private static int entero(Object po) {
		String ls = valor(po);
		return ls.length() == 0 ? 0 : (int) Double.parseDouble(ls);
	}

	private static String sinCeros(String ps) {
		String ls = ps.trim();
		while (ls.startsWith("0")) {
			ls = ls.substring(1);
		}
		return ls;
	}
}
