/*
 * Stand-in for the tracer base class of the logj tracer library, which no registry serves.
 * Each trace is written as one line "time | kind | process | text" to the file that the
 * configuration names under FICHERO.TRAZAS (standard output when the key is absent). The process
 * is the one the last PRO trace named, else the configured environment and module. No method
 * throws a checked exception: a trace that cannot be written goes to standard error.
 */
package es.tsm.logj.lj.log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

public class logj_lj_TrazadorTsm {

	public static final String KEY_FICHERO = "FICHERO.TRAZAS";

	private final String msFichero;
	private String msProceso;

	protected logj_lj_TrazadorTsm(Properties ppConf, String psEntorno, String psModulo) {
		msFichero = ppConf == null ? null : ppConf.getProperty(KEY_FICHERO);
		msProceso = psEntorno + "/" + psModulo;
	}

	protected synchronized void escribir(String psTipo, String psTexto) {
		String lsLinea = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date())
				+ " | " + psTipo + " | " + msProceso + " | " + String.valueOf(psTexto).replaceAll("\\s*\\R\\s*", " ");
		if (msFichero == null || msFichero.length() == 0) {
			System.out.println(lsLinea);
			return;
		}
		File lfFichero = new File(msFichero);
		if (lfFichero.getParentFile() != null) {
			lfFichero.getParentFile().mkdirs();
		}
		try (FileWriter lfw = new FileWriter(lfFichero, true)) {
			lfw.write(lsLinea + System.lineSeparator());
		} catch (IOException e) {
			System.err.println(lsLinea);
		}
	}

	private static String pila(Throwable pe) {
		StringWriter lsw = new StringWriter();
		pe.printStackTrace(new PrintWriter(lsw));
		return lsw.toString().trim();
	}

	public void trazar(int piNivel, String psTexto) { escribir("TRZ" + piNivel, psTexto); }
	public void trazar(Throwable pe) { escribir("TRZ", pila(pe)); }
	public void trazarError(Throwable pe) { escribir("ERR", pila(pe)); }

	public void trazarMSJComentario(String psTexto) { escribir("MSJ", psTexto); }
	public void trazarMSJElemProc(String ps1, String ps2, String ps3, String ps4) {
		escribir("MSJ_ELEM", ps1 + " " + ps2 + " " + ps3 + " " + ps4);
	}
	public void trazarMSJElemProc(String ps1, String ps2, String ps3, String ps4, String ps5, String ps6) {
		escribir("MSJ_ELEM", ps1 + " " + ps2 + " " + ps3 + " " + ps4 + " " + ps5 + " " + ps6);
	}

	public void trazarPROInicio(String psProceso, String psTexto) { msProceso = psProceso; escribir("PRO_INICIO", psTexto); }
	public void trazarPROInicio(String psEntorno, String psModulo, String psProceso, String psTexto) {
		msProceso = psProceso;
		escribir("PRO_INICIO", psTexto);
	}
	public void trazarPROFinal(String psProceso, String psTexto) { msProceso = psProceso; escribir("PRO_FINAL", psTexto); }
	public void trazarPROFinal(String psEntorno, String psModulo, String psProceso, String psTexto) {
		msProceso = psProceso;
		escribir("PRO_FINAL", psTexto);
	}
	public void trazarPROError(String psProceso, String psTexto) { msProceso = psProceso; escribir("PRO_ERROR", psTexto); }

	public void trazarSUBInicio(String psSub, String psTexto) { escribir("SUB_INICIO", psSub + ": " + psTexto); }
	public void trazarSUBFinal(String psSub, String psTexto) { escribir("SUB_FINAL", psSub + ": " + psTexto); }
	public void trazarSUBError(String psSub, String psTexto) { escribir("SUB_ERROR", psSub + ": " + psTexto); }
	public void trazarCALInicio(String psSub, String psTexto) { escribir("CAL_INICIO", psSub + ": " + psTexto); }
	public void trazarCALFinal(String psSub, String psTexto) { escribir("CAL_FINAL", psSub + ": " + psTexto); }
	public void trazarMensajeGenericoCAL(String psSub, String psTexto) { escribir("CAL", psSub + ": " + psTexto); }
	public void trazarMensajeGenericoERR(String psSub, String psTexto) { escribir("ERR", psSub + ": " + psTexto); }

	public void trazarERRSistema(int piCodigo, String psSub, String psTexto) { escribir("ERR_SISTEMA", piCodigo + " " + psSub + ": " + psTexto); }
	public void trazarERRBaseDatos(SQLException pe, String psTexto) { escribir("ERR_BBDD", psTexto + (pe == null ? "" : ": " + pe.getMessage())); }
	public void trazarERRParametro(String psProceso, String psTexto) { escribir("ERR_PARAMETRO", psProceso + ": " + psTexto); }
}
