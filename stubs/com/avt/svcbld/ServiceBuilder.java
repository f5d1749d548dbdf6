/*
 * Stand-in for the base class of the remote service middleware, which no registry serves and
 * whose server cannot be had. A service wrapper writes its input fields into a request buffer,
 * calls execute() and reads its output fields from the reply buffer, field by field, in order.
 * Here the server runs in process: execute() hands the request to the stand-in of the named
 * service (only TBJR_EL_CONSLPI, the CELSIG site list, see ServicioListaEmplazamientos), which
 * fills the reply. Any other service answers that it is not available. The endpoint given to
 * init() must be this machine.
 *
 * Buffers: each key holds its occurrences in the order written. A read takes the next unread
 * occurrences of its key; a slot with no occurrence left keeps its value.
 */
package com.avt.svcbld;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceBuilder {

	/** Transaction time-out used when the caller gives none. */
	public static int _TIME_OUT = 60;

	/** Flag of a call made outside the open transaction. */
	public static int RPR_SERVFLGS_NOTRAN = 1;

	private static String msHost = null;
	private static String msPuerto = null;

	private final String msServicio;
	private Map<String, List<Object>> mhPeticion = new HashMap<String, List<Object>>();
	private Map<String, List<Object>> mhRespuesta = new HashMap<String, List<Object>>();
	private Map<String, Integer> mhCursor = new HashMap<String, Integer>();
	private Map<String, Integer> mhBindOut = new HashMap<String, Integer>();
	private Map<String, Integer> mhBindIn = new HashMap<String, Integer>();

	public ServiceBuilder(String psServicio, int piId, int piFlags) {
		msServicio = psServicio;
	}

	public ServiceBuilder(SBConnection pConexion, String psServicio, int piId, int piFlags) {
		this(psServicio, piId, piFlags);
	}

	// ---- endpoint and transaction -------------------------------------------------------

	public static void init(String psHost, String psPuerto, int piModo, String psUsuario,
			String psPassword, String psCliente, String psDatos) {
		String lsHost = psHost.startsWith("//") ? psHost.substring(2) : psHost;
		if (!esEstaMaquina(lsHost)) {
			throw new TKExcep("TPENOENT", psHost + ":" + psPuerto,
					"Solo se sirve esta maquina: el servidor " + lsHost + " no es accesible");
		}
		msHost = lsHost;
		msPuerto = psPuerto;
	}

	public static void end() {
		msHost = null;
		msPuerto = null;
	}

	// The one service served only reads, so a transaction has nothing to keep or undo.

	public static void beginTransact(int piTimeOut) {
		comprobarInit("beginTransact");
	}

	public static void commitTransact() {
	}

	public static void rollbackTransact() {
	}

	private static boolean esEstaMaquina(String psHost) {
		try {
			InetAddress lia = InetAddress.getByName(psHost);
			return lia.isLoopbackAddress() || NetworkInterface.getByInetAddress(lia) != null;
		} catch (Exception e) {
			return false;
		}
	}

	private static void comprobarInit(String psDonde) {
		if (msHost == null) {
			throw new TKExcep("TPEPROTO", psDonde, "ServiceBuilder.init no se ha llamado");
		}
	}

	// ---- call ---------------------------------------------------------------------------

	public void initialize() {
		comprobarInit(msServicio);
	}

	public void clearBuffers() {
		mhPeticion.clear();
		mhRespuesta.clear();
		mhCursor.clear();
	}

	/** The field tables describe the remote buffers; the in-process service needs none. */
	public void setFieldTables(String[] parrsTablas) {
	}

	public void execute() {
		comprobarInit(msServicio);
		String lsDonde = msServicio + "@//" + msHost + ":" + msPuerto;
		if (!ServicioListaEmplazamientos.SERVICIO.equals(msServicio)) {
			throw new TKExcep("TPENOENT", lsDonde, "Servicio no disponible");
		}
		mhRespuesta.clear();
		mhCursor.clear();
		try {
			new ServicioListaEmplazamientos().atender(this);
		} catch (TKExcep e) {
			throw e;
		} catch (Exception e) {
			throw new TKExcep("TPESVCERR", lsDonde, e.toString());
		}
	}

	public void finalize() {
		clearBuffers();
	}

	public void BindOutSize(String psNombre, int piTam) {
		mhBindOut.put(psNombre, piTam);
	}

	public int getBindOutSize(String psNombre) {
		Integer li = mhBindOut.get(psNombre);
		return li == null ? 0 : li;
	}

	public void BindInSize(String psNombre, int piTam) {
		mhBindIn.put(psNombre, piTam);
	}

	public int getBindInSize(String psNombre) {
		Integer li = mhBindIn.get(psNombre);
		return li == null ? 0 : li;
	}

	// ---- request buffer -----------------------------------------------------------------

	public void ntv_write(String psClave, int piValor) {
		escribir(mhPeticion, psClave, piValor);
	}

	public void ntv_write(String psClave, float pfValor) {
		escribir(mhPeticion, psClave, pfValor);
	}

	public void ntv_write(String psClave, String psValor) {
		escribir(mhPeticion, psClave, psValor);
	}

	public void ntv_write(String psClave, String[] parrsValores) {
		for (int i = 0; i < parrsValores.length; i++) {
			escribir(mhPeticion, psClave, parrsValores[i]);
		}
	}

	public void ntv_write(String psClave, int[] parriValores, int piNum) {
		for (int i = 0; i < piNum; i++) {
			escribir(mhPeticion, psClave, parriValores[i]);
		}
	}

	public void ntv_write(String psClave, short[] parrValores, int piNum) {
		for (int i = 0; i < piNum; i++) {
			escribir(mhPeticion, psClave, (int) parrValores[i]);
		}
	}

	// ---- reply buffer -------------------------------------------------------------------

	public void ntv_read(String psClave, int[] parriValores, int piNum) {
		for (int i = 0; i < piNum; i++) {
			Object lo = siguiente(psClave);
			if (lo != null) {
				parriValores[i] = (int) Double.parseDouble(lo.toString().trim());
			}
		}
	}

	public void ntv_read(String psClave, float[] parrfValores, int piNum) {
		for (int i = 0; i < piNum; i++) {
			Object lo = siguiente(psClave);
			if (lo != null) {
				parrfValores[i] = Float.parseFloat(lo.toString().trim());
			}
		}
	}

	public void ntv_read(String psClave, short[] parrValores, int piNum) {
		for (int i = 0; i < piNum; i++) {
			Object lo = siguiente(psClave);
			if (lo != null) {
				parrValores[i] = (short) Double.parseDouble(lo.toString().trim());
			}
		}
	}

	public void ntv_read(String psClave, String[] parrsValores) {
		for (int i = 0; i < parrsValores.length; i++) {
			Object lo = siguiente(psClave);
			if (lo != null) {
				parrsValores[i] = lo.toString();
			}
		}
	}

	// ---- for the service stand-in -------------------------------------------------------

	/** Occurrence piVez (from 0) of a request field, or null. */
	Object leerPeticion(String psClave, int piVez) {
		List<Object> lv = mhPeticion.get(psClave);
		return (lv == null || piVez >= lv.size()) ? null : lv.get(piVez);
	}

	void escribirRespuesta(String psClave, Object poValor) {
		escribir(mhRespuesta, psClave, poValor);
	}

	private static void escribir(Map<String, List<Object>> phBuffer, String psClave, Object poValor) {
		List<Object> lv = phBuffer.get(psClave);
		if (lv == null) {
			lv = new ArrayList<Object>();
			phBuffer.put(psClave, lv);
		}
		lv.add(poValor);
	}

	private Object siguiente(String psClave) {
		List<Object> lv = mhRespuesta.get(psClave);
		int liCursor = mhCursor.containsKey(psClave) ? mhCursor.get(psClave) : 0;
		if (lv == null || liCursor >= lv.size()) {
			return null;
		}
		mhCursor.put(psClave, liCursor + 1);
		return lv.get(liCursor);
	}
}
