package com.fenmevik.informesplanif;

import com.fenmevik.Utils;
import com.services.tools.DataConnection.DataConnection;
import com.services.tools.PropertiesData;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Most builders here return a Hashtable of terminal groups keyed "description*code". Each group
 * holds fault entries keyed "fault description*fault code*terminal code" plus a terminal total
 * entry, and the top level also holds an overall total.
 */
public class GeneradorInformeMantenimiento {

	private PropertiesData      msProperData;

	private logj_lj_TrazadorAppTsm mtLog;

    private DataConnection msConexion;

	private Hashtable msHashLogAcc = new Hashtable();

	private String msLiteralOtros = "";



    private Hashtable obtenerDatosTotal(String lsSentencia, Vector vParametros) throws Exception {

			// Inicio método.
			mtLog.trazarMSJComentario("INICIO obtenerDatosTotal");
			// Hashtable con el total asociado a cada equipo.
			Hashtable lsHashCountTotales = new Hashtable();
			Vector vResultados = new Vector();
			// Maps column 0 to column 1 as strings. A null column becomes "", and a repeated key
			// keeps the last row's total. Each non-empty row needs at least two columns, and a
			// null or empty result gives an empty table.
			vResultados = msConexion.executeSelect(lsSentencia, vParametros);
			if( vResultados != null && !vResultados.isEmpty() ) {
				int numReg = vResultados.size();
				for (int indice =0; indice < numReg; indice ++) {
					// Datos del equipo.
					String lsEquipo = "";
					String lsTotal = "";
					Vector vFila = new Vector();
					vFila =  (Vector)vResultados.get(indice);
					if( vFila != null && !vFila.isEmpty() ) {
						if ( vFila.get(0) != null ) lsEquipo = vFila.get(0).toString();
						if ( vFila.get(1) != null ) lsTotal = vFila.get(1).toString();
						lsHashCountTotales.put(lsEquipo, lsTotal);
					}
				}
			}
			//  FIN obtenerDatosTotal
			mtLog.trazarMSJComentario("FIN obtenerDatosTotal");
			return lsHashCountTotales;
	}



    private Hashtable obtenerDatosHashAverias(Vector lsVectorResult) throws Exception{

		// Hashtable de tipos de terminal y averias.
		Hashtable lsHashTipTerminal = new Hashtable();
		Hashtable lsHashIncidencias = new Hashtable();

		// Variables de control.
		String lsCharacterGuion = "-";

		// This method reads columns 0, 1, 3 and 4, so each row needs at least five columns even
		// when some are null.
		int numRegistros = (lsVectorResult.size());
		String lsCodTerminal = "";
		String lsDescTerminal = "";
		String lCodAveria = "";
		String lsDescAveria = "";
		Vector lsVectorVal = new Vector();

		// Obtiene el texto de los datos que no aplican.
		lsCharacterGuion = msProperData.getProperty("GeneracionInfTiempos.simbolo.no.aplica");
		// This one vector is the value of every entry, so all entries share the same instance.
		// Changing it through one key changes them all.
		lsVectorVal.add(lsCharacterGuion);
		lsVectorVal.add(lsCharacterGuion);
		lsVectorVal.add(lsCharacterGuion);

		for (int indice = 0; indice < numRegistros; indice++) {
			Vector vFila =  new Vector();
			vFila = (Vector)lsVectorResult.get(indice);

			lsCodTerminal = "";
			lsDescTerminal = "";
			lCodAveria = "";
			lsDescAveria = "";

			if ( vFila.get(0) != null) lsCodTerminal = Utils.transformNull(vFila.get(0).toString(), true, false);
			if ( vFila.get(1) != null) lsDescTerminal = Utils.transformNull(vFila.get(1).toString(), true, false);
			// Se salta el campo de la posición 2.
			if ( vFila.get(3) != null) lCodAveria = Utils.transformNull(vFila.get(3).toString(), true, false);
			if ( vFila.get(4) != null) lsDescAveria = Utils.transformNull(vFila.get(4).toString(), true, false);

			// Entries are written here only while a next row exists. The last row is written by
			// the block below, so a single-row input is stored only there. An empty input yields
			// only TOTALAVERIAS.
			if (( indice + 1 ) < numRegistros ) {
				// Obtenemos el dato correspondiente al registro siguiente.
				Vector vFilaNext = new Vector();
				vFilaNext = (Vector)lsVectorResult.get(indice+1);
				//Obtenemos código, descripción del terminal
				String lsCodTerminalNext = "";
				String lsDescTerminalNext = "";
				if (vFilaNext.get(0) != null) lsCodTerminalNext = Utils.transformNull(vFilaNext.get(0).toString(), true, false);
				if (vFilaNext.get(1) != null) lsDescTerminalNext = Utils.transformNull(vFilaNext.get(1).toString(), true, false);

				// The terminal key is put again on every row with the same table object, so faults
				// added later show through it.
				lsHashIncidencias.put( lsDescAveria + "*" + lCodAveria + "*"+ lsCodTerminal , lsVectorVal );
				lsHashIncidencias.put ( "TOTALAVERIASTERMINAL", lsVectorVal);
				lsHashTipTerminal.put(lsDescTerminal + "*" + lsCodTerminal, lsHashIncidencias);

				// Si es un nuevo tipo de terminal, borra la hastable de averías que se crea
				// abajo.
				if ( (!lsCodTerminal.equals(lsCodTerminalNext))  && (!lsDescTerminal.equals(lsDescTerminalNext)) ){
					// A new group starts only when both code and description differ from the next
					// row's. Rows must arrive ordered by terminal: a terminal that reappears later
					// gets a fresh table, which replaces the earlier one under the same key.
					lsHashIncidencias = new Hashtable();
				}
			}
			// Si estamos en el último registro, lo guarda en la tabla.
			if ( indice == ( numRegistros - 1 ) ) {
				lsHashIncidencias.put( lsDescAveria + "*" + lCodAveria + "*"+ lsCodTerminal , lsVectorVal );
				lsHashIncidencias.put ( "TOTALAVERIASTERMINAL", lsVectorVal);
				lsHashTipTerminal.put(lsDescTerminal + "*" + lsCodTerminal, lsHashIncidencias);
			}
		}
		// Datos generales de totales y KPI.
		lsHashTipTerminal.put("TOTALAVERIAS", lsVectorVal);
		return lsHashTipTerminal;
	}



    private Hashtable obtenerDatosHashAveriasAcc(Vector lsVectorResult) throws Exception {

			// Inicio método.
			mtLog.trazarMSJComentario("INICIO obtenerDatosHashAveriasAcc");
			// Hashtable de tipos de terminal, averías y datos de accesorios no
			// identificados.
			Hashtable lsHashTipTerminal = new Hashtable();
			Hashtable lsHashIncidencias = new Hashtable();
			Hashtable lsHashIncidenciasOtros = new Hashtable();

			// Variables de control de la función.
			String lsCharacterGuion = "-";

			// Rows here need at least six columns, because column 5 carries the "Y"/"N" flag.
			int numRegistros = (lsVectorResult.size());
			String lsCodTerminal = "";
			String lsDescTerminal = "";
			String lsOtros = "";
			String lCodAveria = "";
			String lsDescAveria = "";
			Vector lsVectorVal = new Vector();

			// Obtiene el texto de los datos que no aplican.
			lsCharacterGuion = msProperData.getProperty("GeneracionInfTiempos.simbolo.no.aplica");
			lsVectorVal.add(lsCharacterGuion);
			lsVectorVal.add(lsCharacterGuion);
			lsVectorVal.add(lsCharacterGuion);




			for (int indice = 0; indice < numRegistros; indice++) {
				Vector vFila =  new Vector();
				vFila = (Vector)lsVectorResult.get(indice);
				// Obtenemos código, descripción del tipo de terminal y el código
				// y la descripción de la avería.
				lsCodTerminal = "";
				lsDescTerminal = "";
				lsOtros = "";
				lCodAveria = "";
				lsDescAveria = "";

				if ( vFila.get(0) != null) lsCodTerminal = Utils.transformNull(vFila.get(0).toString(), true, false);
				if ( vFila.get(1) != null) lsDescTerminal = Utils.transformNull(vFila.get(1).toString(), true, false);
				// Se salta el campo de la posición 2.
				if ( vFila.get(3) != null) lCodAveria = Utils.transformNull(vFila.get(3).toString(), true, false);
				if ( vFila.get(4) != null) lsDescAveria = Utils.transformNull(vFila.get(4).toString(), true, false);
				if ( vFila.get(5) != null) lsOtros = Utils.transformNull(vFila.get(5).toString(), true, false);
				// Calculamos si en el registro vienen datos para los accesorios
				// NO IDENTIFICADOS.



				if ( lsOtros == null || lsOtros.equals("") ||  lsOtros.equals("_EMPTY_")  || lsOtros.equals("null") || lsOtros.equals("N")){
					// Only rows whose column 5 is empty, "_EMPTY_", "null" or "N" join their
					// terminal's group. "Y" rows go to the shared OTR0000000 group, and any other
					// value stores nothing.
					if (( indice + 1 ) < numRegistros ) {
						// Obtenemos el dato correspondiente al registro siguiente.
						Vector vFilaNext = new Vector();
						vFilaNext = (Vector)lsVectorResult.get(indice+1);
						//Obtenemos código, descripción del terminal
						String lsCodTerminalNext = "";
						String lsDescTerminalNext = "";
						if (vFilaNext.get(0) != null) lsCodTerminalNext = Utils.transformNull(vFilaNext.get(0).toString(), true, false);
						if (vFilaNext.get(1) != null) lsDescTerminalNext = Utils.transformNull(vFilaNext.get(1).toString(), true, false);

						lsHashIncidencias.put( lsDescAveria + "*" + lCodAveria + "*"+ lsCodTerminal , lsVectorVal );
						lsHashIncidencias.put ( "TOTALAVERIASTERMINAL", lsVectorVal);
						lsHashTipTerminal.put(lsDescTerminal + "*" + lsCodTerminal, lsHashIncidencias);

						//Si es un nuevo tipo de terminal, borra la hastable de averías que se crea
						// abajo.

						if ( (!lsCodTerminal.equals(lsCodTerminalNext))  && (!lsDescTerminal.equals(lsDescTerminalNext)) ){
							lsHashIncidencias = new Hashtable();
						}
					}
				}else {
					if ( lsOtros != null && lsOtros.length() > 0 ) {
						if ( lsOtros.equals("Y") ){
							lsHashIncidenciasOtros.put(lsDescAveria  + "*" + lCodAveria +"*"+ "OTR0000000" , lsVectorVal);
							lsHashIncidenciasOtros.put ( "TOTALAVERIASTERMINAL", lsVectorVal);
							lsHashTipTerminal.put(msLiteralOtros + "*" + "OTR0000000", lsHashIncidenciasOtros);
						}
					}
				}
				// Si estamos en el último registro, lo guarda en la tabla.
				if (indice == numRegistros - 1) {

					// The last row needs this block when it is a terminal row, because the branch
					// above stores terminal rows only when a next row exists. For a "Y" row it
					// repeats the store already made above.
					if (lsOtros != null && !lsOtros.equals("") && !lsOtros.equals("_EMPTY_") && !lsOtros.equals("null") && !lsOtros.equals("N")){
						if ( lsOtros != null && lsOtros.length() > 0 ) {
							if ( lsOtros.equals("Y") ){
								lsHashIncidenciasOtros.put(lsDescAveria  + "*" + lCodAveria +"*"+ "OTR0000000" , lsVectorVal);
								lsHashIncidenciasOtros.put ( "TOTALAVERIASTERMINAL", lsVectorVal);
								lsHashTipTerminal.put(msLiteralOtros + "*" + "OTR0000000", lsHashIncidenciasOtros);
							}
						}
					}else {
						lsHashIncidencias.put( lsDescAveria + "*" + lCodAveria + "*"+ lsCodTerminal , lsVectorVal );
						lsHashIncidencias.put ( "TOTALAVERIASTERMINAL", lsVectorVal);
						lsHashTipTerminal.put(lsDescTerminal + "*" + lsCodTerminal, lsHashIncidencias);
					}

				}
			}
			// Datos generales de totales y KPI.
			lsHashTipTerminal.put("TOTALAVERIAS", lsVectorVal);
			// Fin método.
			mtLog.trazarMSJComentario("FIN obtenerDatosHashAveriasAcc");
			return lsHashTipTerminal;
	}



     /**
    * Obtiene en un objeto Hashtable la siguiente información:
    * - averias con su total incidencias por tipo de terminal.
    * @param lsVectorResult, lista de datos.
    */
    private Hashtable obtenerDatosHash(Vector lsVectorResult, Vector lsVectorTotTerm) throws Exception{
        int lsTotalIncidencias=0;
        int lsTotIncidenciasTerminal=0;
		// Hastable de tipos de terminal y averias con sus totales de incidencias.
		Hashtable lsHashTipTerminal = new Hashtable();
		Hashtable lsHashIncidencias = new Hashtable();

		int numRegistros = (lsVectorResult.size());
		String lsCodTerminal = "";
		String lsDescTerminal = "";
		String lCodAveria = "";
		String lsDescAveria = "";
        String lsNumIncidencias = "";

		for (int indice = 0; indice < numRegistros; indice++) {
				Vector vFila =  new Vector();
				vFila = (Vector)lsVectorResult.get(indice);
				// Obtenemos código, descripción del terminal y el código de la avería.
				lsCodTerminal = Utils.transformNull(vFila.get(0).toString(), true, false);
				lsDescTerminal = Utils.transformNull(vFila.get(1).toString(), true, false);
				lCodAveria = Utils.transformNull(vFila.get(3).toString(), true, false);
				lsDescAveria = Utils.transformNull(vFila.get(4).toString(), true, false);
                lsNumIncidencias = Utils.transformNull(vFila.get(5).toString(), true, false);
                // Empty or "_EMPTY_" counts become "0" before parsing. Any other non-numeric text
                // makes Integer.parseInt throw NumberFormatException out of this method. Example:
                // counts 2, "", 3 for terminal T, then 4 for U, give T "5", U "4" and
                // TOTALINCIDENCIAS "9".
                if(lsNumIncidencias!=null && (lsNumIncidencias.equals("") || lsNumIncidencias.equalsIgnoreCase("_EMPTY_")))
                    lsNumIncidencias = "0";
                lsTotalIncidencias = lsTotalIncidencias + Integer.parseInt(lsNumIncidencias);
                lsTotIncidenciasTerminal = lsTotIncidenciasTerminal + Integer.parseInt(lsNumIncidencias);

				if (( indice + 1 ) < numRegistros ) {
					// Obtenemos el dato correspondiente al registro siguiente.
					Vector vFilaNext = new Vector();
					vFilaNext = (Vector)lsVectorResult.get(indice+1);
                    //Obtenemos código, descripción del terminal
					String lsCodTerminalNext = Utils.transformNull(vFilaNext.get(0).toString(), true, false);
					String lsDescTerminalNext = Utils.transformNull(vFilaNext.get(1).toString(), true, false);

                    lsHashIncidencias.put( lsDescAveria + "*" + lCodAveria + "*"+ lsCodTerminal , lsNumIncidencias );
                    // Readers of this table must look up TOTAVERIATERMINAL. The other builders in
                    // this class use TOTALAVERIASTERMINAL.
                    lsHashIncidencias.put ( "TOTAVERIATERMINAL", String.valueOf(lsTotIncidenciasTerminal));
					lsHashTipTerminal.put(lsDescTerminal + "*" + lsCodTerminal, lsHashIncidencias);

					//Si es un nuevo tipo de terminal, borra la hastable de averías que se crea
					// abajo.

					if ( (!lsCodTerminal.equals(lsCodTerminalNext)) && (!lsDescTerminal.equals(lsDescTerminalNext)) ){
						// The terminal count restarts only together with a new group, under the
						// same both-differ rule.
						lsTotIncidenciasTerminal = 0;
						lsHashIncidencias = new Hashtable();
					}
				}
				// Si estamos en el último registro, lo guarda en la tabla.
			if ( indice == ( numRegistros - 1 ) ) {
					lsHashIncidencias.put( lsDescAveria + "*" + lCodAveria + "*"+ lsCodTerminal , lsNumIncidencias );
                    lsHashIncidencias.put ( "TOTAVERIATERMINAL", String.valueOf(lsTotIncidenciasTerminal));
					lsHashTipTerminal.put(lsDescTerminal + "*" + lsCodTerminal, lsHashIncidencias);
				}
        }
		// Obtenemos el total de incidencias globales.
		lsHashTipTerminal.put("TOTALINCIDENCIAS", String.valueOf(lsTotalIncidencias));
        return lsHashTipTerminal;
    }



    private Hashtable obtenerDatosHashAccesorios(Vector lsVectorResult) throws Exception {

		// Inicio Método
		mtLog.trazarMSJComentario("INICIO obtenerDatosHashAccesorios");
		// Variables de control.
		Vector vOtros = new Vector();
		Vector vGeneral = new Vector();
		Hashtable lsHashReturn = new Hashtable();

		if ( lsVectorResult != null && !lsVectorResult.isEmpty() ) {
			int numRegistros = (lsVectorResult.size());
			// Obtenemos en una colección los registros de los accesorios no identificados.
			for (int indice = 0; indice < numRegistros; indice++) {
				Vector vFila =  new Vector();
				vFila = (Vector)lsVectorResult.get(indice);
				// Si el registro corresponde a accesorios NO IDENTIFICADOS lo guarda.
				String lsOtros = "";
				// Rows with "Y" in column 6 go to vOtros. Anything else, null included, goes to
				// vGeneral. Each split keeps the input order, which the grouping below relies on.
				if ( vFila.get(6) != null) lsOtros = Utils.transformNull(vFila.get(6).toString(), true, false);
				if ( lsOtros != null && lsOtros.length() > 0 && lsOtros.equals("Y") ) {
					vOtros.add( vFila );
				}else {
					vGeneral.add( vFila );
				}
			}
			// A null or empty input returns an empty table without calling getDatosAccesorios.
			lsHashReturn = getDatosAccesorios(vGeneral, vOtros);
		}

		mtLog.trazarMSJComentario("FIN obtenerDatosHashAccesorios");
		return lsHashReturn;
	}



	private Hashtable getDatosAccesorios(Vector lsVectorResult, Vector lsVectorResultOtros) throws Exception{

				// Inicio método.
				mtLog.trazarMSJComentario("INICIO getDatosAccesorios");
				// Hashtable de tipos de terminal, averías y datos de accesorios no identificados.
				Hashtable lsHashTipTerminal = new Hashtable();
				// The general rows are built first. That table is then passed with the "Y" rows to
				// obtenerHashOtros, and its result is what this method returns.
				lsHashTipTerminal = obtenerHashGeneral(lsVectorResult);
				lsHashTipTerminal = obtenerHashOtros(lsHashTipTerminal, lsVectorResultOtros );
				// Fin método.
				mtLog.trazarMSJComentario("FIN getDatosAccesorios");
				return lsHashTipTerminal;
	}



    private Hashtable obtenerHashGeneral(Vector lsVectorResult) throws Exception{

				// Inicio método.
				mtLog.trazarMSJComentario("INICIO obtenerHashGeneral");
			    int lsTotalIncidencias=0;
			    int lsTotIncidenciasTerminal=0;
				// Hastable de tipos de terminal y averias con sus totales de incidencias.
				Hashtable lsHashTipTerminal = new Hashtable();
				Hashtable lsHashIncidencias = new Hashtable();
				int numRegistros = (lsVectorResult.size());
				String lsCodTerminal = "";
				String lsDescTerminal = "";
				String lCodAveria = "";
				String lsDescAveria = "";
				String lsNumIncidencias = "";
				int    lsNumIncidenciasSuma =0;
				// Any exception, including a failed parse, is logged and not rethrown. The caller
				// gets the groups stored before the failing row, and the FIN trace is skipped.
				try{
					for (int indice = 0; indice < numRegistros; indice++) {
							Vector vFila =  new Vector();
							vFila = (Vector)lsVectorResult.get(indice);
							// Inicializamos variables.
							lsCodTerminal = "";
							lsDescTerminal = "";
							lCodAveria = "";
							lsDescAveria = "";
							lsNumIncidencias = "";

							// Obtenemos código, descripción del terminal y el código de la avería.
							if ( vFila.get(0) != null) lsCodTerminal = Utils.transformNull(vFila.get(0).toString(), true, false);
							if ( vFila.get(1) != null) lsDescTerminal = Utils.transformNull(vFila.get(1).toString(), true, false);
							if ( vFila.get(3) != null) lCodAveria = Utils.transformNull(vFila.get(3).toString(), true, false);
							if ( vFila.get(4) != null) lsDescAveria = Utils.transformNull(vFila.get(4).toString(), true, false);
							if ( vFila.get(5) != null) lsNumIncidencias = Utils.transformNull(vFila.get(5).toString(), true, false);
			                if(lsNumIncidencias!=null && (lsNumIncidencias.equals("") || lsNumIncidencias.equalsIgnoreCase("_EMPTY_")))
			                    lsNumIncidencias = "0";
			                lsTotalIncidencias = lsTotalIncidencias + Integer.parseInt(lsNumIncidencias);
			                lsTotIncidenciasTerminal = lsTotIncidenciasTerminal + Integer.parseInt(lsNumIncidencias);
			                lsNumIncidenciasSuma = lsNumIncidenciasSuma + Integer.parseInt(lsNumIncidencias);

			                // Cálculo de datos para KPIs de los accesorios.
			                // lstotalElementos + Vector totales de la ubicación.
			                int lstotalElementos = 0;
			                // msHashLogAcc must hold, under the terminal code, a String with an
			                // integer. A terminal without an entry passes 0 to calculaDouble. A
			                // non-numeric value throws, and the catch below handles it.
			                if ( msHashLogAcc.containsKey(lsCodTerminal) ){
			                		lstotalElementos = Integer.parseInt((String)msHashLogAcc.get(lsCodTerminal));
			                }
                    	// Datos de la avería.
                    	Vector vData = new Vector();
			        	vData.add(String.valueOf(lsNumIncidenciasSuma));
			        	// kpi de totales por avería.
			        	vData.add(Utils.calculaDouble(String.valueOf(lsNumIncidenciasSuma), String.valueOf(lsTotIncidenciasTerminal)));
			        	// kpi de totales por accesorio.
			        	vData.add(Utils.calculaDouble(String.valueOf(lsNumIncidenciasSuma), String.valueOf(lstotalElementos)));
                    	// Datos del terminal.
                    	Vector vDataTotal = new Vector();
			        	vDataTotal.add(String.valueOf(lsTotIncidenciasTerminal));
			        	// kpi de totales por avería.
			        	vDataTotal.add(Utils.calculaDouble(String.valueOf(lsTotIncidenciasTerminal), String.valueOf(lsTotIncidenciasTerminal)));
			        	// kpi de totales por accesorio.
			        	vDataTotal.add(Utils.calculaDouble(String.valueOf(lsTotIncidenciasTerminal), String.valueOf(lstotalElementos)));

								// Three counters run here: lsNumIncidenciasSuma per fault,
								// lsTotIncidenciasTerminal per terminal and lsTotalIncidencias
								// overall. Example for terminal T with rows A=2, A=3, B=4: A is
								// stored as 2 and then overwritten with 5. The sum resets to 0
								// because the next fault differs, B gets 4, and the terminal total
								// ends at 9. Each vData is computed with the terminal total
								// reached at its own row.
								if (( indice + 1 ) < numRegistros ) {
										// Obtenemos el dato correspondiente al registro siguiente.
										Vector vFilaNext = new Vector();
										vFilaNext = (Vector)lsVectorResult.get(indice + 1);
										// Obtenemos código, descripción del terminal.
										String lsCodTerminalNext = "";
										String lsDescTerminalNext = "";
										String lCodAveriaNext = "";
										if ( vFilaNext.get(0) != null) lsCodTerminalNext = Utils.transformNull(vFilaNext.get(0).toString(), true, false);
										if ( vFilaNext.get(1) != null) lsDescTerminalNext = Utils.transformNull(vFilaNext.get(1).toString(), true, false);
										if ( vFilaNext.get(3) != null) lCodAveriaNext = Utils.transformNull(vFilaNext.get(3).toString(), true, false);
										lsHashIncidencias.put( lsDescAveria + "*" + lCodAveria + "*"+ lsCodTerminal , vData );
                                        lsHashIncidencias.put ( "TOTALAVERIASTERMINAL", vDataTotal);
										lsHashTipTerminal.put(lsDescTerminal + "*" + lsCodTerminal, lsHashIncidencias);

										//Si es un nuevo tipo de terminal, borra la hastable de averías que se crea
										// abajo.
										if ( (!lsCodTerminal.equals(lsCodTerminalNext)) && (!lsDescTerminal.equals(lsDescTerminalNext)) ){
											// Every per-terminal counter and the table reset only
											// when both code and description differ from the next
											// row's. If only one of them changes, the next row
											// continues the same group and its totals.
											lsNumIncidenciasSuma = 0;
											lsTotIncidenciasTerminal = 0;
											lsHashIncidencias = new Hashtable();
											lstotalElementos = 0;
										}
									//Si es un nueva avería, pero del mismo terminal, se inicializa el lsNumIncidenciasSuma
										// porque la avería es nueva.
										if ( (lsCodTerminal.equals(lsCodTerminalNext)) && (lsDescTerminal.equals(lsDescTerminalNext)) && (!lCodAveria.equals(lCodAveriaNext)) ){
											// This reset covers a fault change within the same
											// terminal, so lsNumIncidenciasSuma adds up
											// consecutive rows of one fault only.
											lsNumIncidenciasSuma = 0;
										}
								}
                                // Si estamos en el último registro, lo guarda en la tabla.
                                if ( indice == ( numRegistros - 1 ) ) {
                                    lsHashIncidencias.put( lsDescAveria + "*" + lCodAveria + "*"+ lsCodTerminal , vData );
                                    lsHashIncidencias.put ( "TOTALAVERIASTERMINAL", vDataTotal);
                                    lsHashTipTerminal.put(lsDescTerminal + "*" + lsCodTerminal, lsHashIncidencias);
                                }
					}
				// Fin método.
				mtLog.trazarMSJComentario("FIN obtenerHashGeneral");
				}catch ( Exception lerr ) {
					mtLog.trazarMSJComentario("ERROR: " + lerr.toString() );
				}
				return lsHashTipTerminal;
	}

}
