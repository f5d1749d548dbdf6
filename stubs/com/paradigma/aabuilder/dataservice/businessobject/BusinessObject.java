/*
 * Stand-in for the BusinessObject of the paradigma application builder, which no registry serves:
 * a table of text values with named columns. addRegister appends a row with one value set,
 * setValue/getValue set and read a cell by row number and column name.
 */
package com.paradigma.aabuilder.dataservice.businessobject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessObject {

	private final List<Map<String, String>> mRegistros = new ArrayList<Map<String, String>>();

	/** The collection's name and columns only describe the table; any column name is accepted. */
	public void AddCollection(String psNombre, String[] psarrColumnas) {
	}

	public void addRegister(String psColumna, String psValor) {
		Map<String, String> lRegistro = new HashMap<String, String>();
		lRegistro.put(psColumna, psValor);
		mRegistros.add(lRegistro);
	}

	public void setValue(int piRegistro, String psColumna, String psValor) {
		mRegistros.get(piRegistro).put(psColumna, psValor);
	}

	public String getValue(int piRegistro, String psColumna) {
		return mRegistros.get(piRegistro).get(psColumna);
	}

	public int getNumReg() {
		return mRegistros.size();
	}
}
