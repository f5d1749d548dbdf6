/*
 * Stand-in for the audit library, which no registry serves. cargarDriverSincrono names the audit
 * driver; auditarAccion writes each audited action as one row of the audit table of the database
 * that driver connected to.
 */
package es.tsm.audi.ap.auditoria;

import es.tsm.audi.ap.driver.DriverSincrono;

import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.Properties;

public class Auditoria {

	private static DriverSincrono mdsDriver = null;

	public Auditoria() {
	}

	public static DriverSincrono cargarDriverSincrono(String psDriver, String psPrefijo, int piActivacion,
			int piMaxRegistros, String psNivel) {
		mdsDriver = new DriverSincrono(psDriver, psPrefijo);
		return mdsDriver;
	}

	public static void auditarAccion(String psUsuario, String psCodAplicacion, String psCodAccion, String psIPOrigen,
			Properties ppParametros, Object poDatos, String psUsuarioDelegador, String psUsuarioEstacion,
			String psIPEstacion, String psMacEstacion, int piCriticidad, String psTipoAcceso, boolean pbExito)
			throws AuditoriaException {
		try {
			try (PreparedStatement lps = mdsDriver.getConexion().prepareStatement("INSERT INTO " + mdsDriver.getTabla()
					+ " (FECHA, USUARIO, COD_APLICACION, COD_ACCION, IP_ORIGEN, PARAMETROS, USUARIO_DELEGADOR,"
					+ " USUARIO_ESTACION, IP_ESTACION, MAC_ESTACION, CRITICIDAD, TIPO_ACCESO, EXITO)"
					+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")) {
				lps.setTimestamp(1, new Timestamp(System.currentTimeMillis()));
				lps.setString(2, psUsuario);
				lps.setString(3, psCodAplicacion);
				lps.setString(4, psCodAccion);
				lps.setString(5, psIPOrigen);
				lps.setString(6, ppParametros == null ? null : ppParametros.toString());
				lps.setString(7, psUsuarioDelegador);
				lps.setString(8, psUsuarioEstacion);
				lps.setString(9, psIPEstacion);
				lps.setString(10, psMacEstacion);
				lps.setInt(11, piCriticidad);
				lps.setString(12, psTipoAcceso);
				lps.setString(13, pbExito ? "S" : "N");
				lps.executeUpdate();
			}
		} catch (Exception e) {
			throw new AuditoriaException("No se ha podido registrar la accion " + psCodAccion, e);
		}
	}
}
