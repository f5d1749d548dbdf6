/*
 * Records audit entries through the Auditoria library for an automated process, keeping one shared
 * instance configured from a PropertiesData object. getInstance builds that instance by reading
 * the prefix, application code, database credentials, driver and URL. init then loads a
 * synchronous driver, opens its connection and writes a start record stamped with the local host's
 * IP. The two shorter insertaRegistroAuditoria overloads delegate to the eleven-argument form,
 * which adds the stored application code and reports success as a boolean. The instance, the
 * shared properties and the two level values are static, so every caller shares them.
 */
package com.fenmevik;

import com.services.tools.PropertiesData;

import es.tsm.audi.ap.auditoria.Auditoria;
import es.tsm.audi.ap.auditoria.AuditoriaException;
import es.tsm.audi.ap.driver.DriverSincrono;

import java.net.InetAddress;
import java.util.Properties;

public class AuditoriaSPICAProcesos {
  
  /**
   * Shared single instance, assigned only inside getInstance.
   */
  private static AuditoriaSPICAProcesos mAudiSPICA = null;
  
  private Auditoria mAudi = new Auditoria();
  
  private String msPrefijo = "";
  
  private String msCodAplicacion = "";
  
  private String msUser = "";

  private String msPassword = "";

  private String msDriver = "";

  private String msUrl = "";

  private String msCodigoAuditoria = "";

  private static int miActivacion = 5;

  /**
   * Starts at "A", so the first getInstance call fails the "7" check and builds the instance;
   * getInstance then sets it to "7".
   */
  private static String msNivelExitoFracaso = "A";
  
  DriverSincrono mJDBCDriver;
  
  /**
   * Set by the constructor and read by init, which writes connection keys into this same object.
   */
  private static PropertiesData obj_properties = null;
  
  /**
   * Success flag sent with the start record in init; defaults to true and must be changed with
   * setEsExito before init to take effect.
   */
  private boolean msEsExito = true;
  
  private String SPICA_MAUI_PREFIJO = "SPICA_MAUI_PREFIJO";
  
  private String SPICA_MAUI_CODAPLI = "SPICA_MAUI_CODAPLI";
  
  private String SPICA_MAUI_DRIVER = "SPICA_MAUI_DRIVER";
  
  private String SPICA_MAUI_URL = "SPICA_MAUI_URL";
  
  private String SPICA_MAUI_USER = "SPICA_MAUI_USER";
  
  private String SPICA_MAUI_PASSW = "SPICA_MAUI_PASSW";
    
  /**
   * Creates the instance when none exists or when either level differs from 5 or "7"; otherwise it
   * returns the existing one and ignores obj, so a later call with other properties still gets the
   * first configuration. Synchronized so two first callers cannot build two instances. Creating
   * the instance does not run init.
   */
  public static synchronized AuditoriaSPICAProcesos getInstance(PropertiesData obj) {
    if (mAudiSPICA == null
        || !String.valueOf(miActivacion).equals("5")
        || !msNivelExitoFracaso.equals("7")) {
      setNivelActivacion(Integer.parseInt("5"));
      setNivelExito("7");      
      mAudiSPICA = new AuditoriaSPICAProcesos(obj);
    }
    
    return mAudiSPICA;
  }
  
  /**
   * Stores obj in the static field that init later writes to, replacing any earlier object, and
   * copies six values from it by their SPICA_MAUI_* keys.
   */
  private AuditoriaSPICAProcesos(PropertiesData obj) {
    obj_properties = obj;
    
    msPrefijo = obj.getProperty(SPICA_MAUI_PREFIJO);
    msCodAplicacion = obj.getProperty(SPICA_MAUI_CODAPLI);
    msUser = obj.getProperty(SPICA_MAUI_USER);
    msPassword = obj.getProperty(SPICA_MAUI_PASSW);
    msDriver = obj.getProperty(SPICA_MAUI_DRIVER);
    msUrl = obj.getProperty(SPICA_MAUI_URL);
  }
  
  private AuditoriaSPICAProcesos() {
    init();
  }
  
  /**
   * Call after getInstance, and after setMsCodigoAuditoria and setEsExito if they should shape the
   * start record. Any exception from driver loading, connecting or the host lookup ends the method
   * at that step and is discarded, so the remaining steps are skipped.
   */
  public void init() {
    try {
      // Writes the connection values under generic keys into the shared properties object, the
      // same object handed to cargarConexion below, so the caller's PropertiesData is changed too.
      obj_properties.setProperty("driver", msDriver);
      obj_properties.setProperty("url", msUrl);
      obj_properties.setProperty("user", msUser);
      obj_properties.setProperty("password", msPassword);

      mJDBCDriver = Auditoria.cargarDriverSincrono(msDriver, msPrefijo, 1, 100, "A");
      mJDBCDriver.cargarConexion(obj_properties);
      
      InetAddress msIpHost = InetAddress.getLocalHost();
      String ip = msIpHost.getHostAddress().toString();
      
      // Start record: fixed user label, the code from setMsCodigoAuditoria (empty if never set),
      // the local IP, criticality 7 and the stored success flag; its boolean result is not
      // checked.
      insertaRegistroAuditoria("PROCESO AUT", msCodigoAuditoria, ip, 7, msEsExito);
      
    } catch (Exception lerrorExc) {
    }
  }
  
	/**
	 * Passes null for parameters, delegator, station user, station IP, MAC and access type.
	 */
	public boolean insertaRegistroAuditoria(String psUsuario, String psCodAccion, 
      String psIPOrigen, int piCriticidad, boolean pbExitoFracaso) {
		return insertaRegistroAuditoria(psUsuario, psCodAccion, psIPOrigen, null, null, null, null,
            null, piCriticidad, null, pbExitoFracaso);
	}
  
	/**
	 * Same as the shortest form but forwards a Properties of extra parameters.
	 */
	public boolean insertaRegistroAuditoria(String psUsuario, String psCodAccion, 
      String psIPOrigen, Properties pParametros, int piCriticidad, boolean pbExitoFracaso) {
		return insertaRegistroAuditoria(psUsuario, psCodAccion, psIPOrigen, pParametros, null, null,
      null, null, piCriticidad, null, pbExitoFracaso);
	}
  
  /**
   * Returns false if auditarAccion throws AuditoriaException or any other exception, so the result
   * shows whether the record was written.
   */
  public boolean insertaRegistroAuditoria(String psUsuario, String psCodAccion, 
      String psIPOrigen, Properties ppParametros, String psIDUsuarioDelegator, 
          String psIDUsuarioEstacion, String psIPEstacion, String psMacAddressEstacion, 
              int piCriticidad, String psTipoAcceso, boolean pbExitoFracaso) {

    boolean lbResul = true;
    
    try {
      // The application code always comes from this instance rather than the caller, and the sixth
      // argument is always null.
      Auditoria.auditarAccion(psUsuario, msCodAplicacion, psCodAccion, psIPOrigen, ppParametros, null, 
          psIDUsuarioDelegator, psIDUsuarioEstacion, psIPEstacion, psMacAddressEstacion, piCriticidad,
          psTipoAcceso, pbExitoFracaso);
    } catch (AuditoriaException lerrorAudiExc) {
      lbResul = false;
    } catch (Exception lerrorExc) {
      lbResul = false;
    }
    
    return lbResul;
  }
    

  /**
   * This setter and setNivelExito write the static levels that getInstance checks.
   */
  private static void setNivelActivacion(int piNivelActivacion) {
    miActivacion = piNivelActivacion;
  }
  	  
  private static void setNivelExito(String psNivelExito) {
    msNivelExitoFracaso = psNivelExito;
  }
  
  private int getNivelActivacion() {
    return miActivacion;
  }
  
  private String getNivelExitoFracaso() {
    return msNivelExitoFracaso;
  }
  
  /**
   * Affects only records written afterwards, including the start record in init.
   */
  public void setMsCodigoAuditoria(String msCodAudi) {
    msCodigoAuditoria = msCodAudi;
  }
  		  
  public void setEsExito(boolean piEsExito) {
    msEsExito = piEsExito;
  }
  		    

	public String getMsPrefijo() {
		return msPrefijo;
	}

	public void setMsPrefijo(String msPrefijo) {
		this.msPrefijo = msPrefijo;
	}

	public String getMsCodAplicacion() {
		return msCodAplicacion;
	}

	/**
	 * Changes the application code sent with every later record.
	 */
	public void setMsCodAplicacion(String msCodAplicacion) {
		this.msCodAplicacion = msCodAplicacion;
	}

	public String getMsUser() {
		return msUser;
	}

	public void setMsUser(String msUser) {
		this.msUser = msUser;
	}

	public String getMsPassword() {
		return msPassword;
	}

	public void setMsPassword(String msPassword) {
		this.msPassword = msPassword;
	}

	public String getMsDriver() {
		return msDriver;
	}

	/**
	 * The prefix, driver, URL, user and password setters only change fields; they reach the driver
	 * and connection only when init next runs.
	 */
	public void setMsDriver(String msDriver) {
		this.msDriver = msDriver;
	}

	public String getMsUrl() {
		return msUrl;
	}

	public void setMsUrl(String msUrl) {
		this.msUrl = msUrl;
	}
		  
}
