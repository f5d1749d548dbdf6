package com.services.tools;

import java.io.File;

/**
 * SPICA SERVICES - Paquete com.services.tools<br/>
 *
 * Interfaz de constantes.
 */
public interface ISpicaProperties {

    /**
     * Fields of an interface are implicitly public static final; these are evaluated once, when
     * the interface is initialised.
     */
    public static final String FILE_SEPARATOR = File.separator;

    /**
     * Unidad principal en Windows.
     */
    public static final String WIN_DRIVE = "C";

    /**
     * Obtiene la raiz ruta para los denominados paths absolutos.
     */
    public static final String OS_INIT_PATH = System.getProperty("os.name").toUpperCase().lastIndexOf("WIN") != -1 ?
                                               ISpicaProperties.WIN_DRIVE + ":" + ISpicaProperties.FILE_SEPARATOR :
                                               ISpicaProperties.FILE_SEPARATOR;

    /**
     * Apunta al directorio de instalacion de la aplicacion: la propiedad de sistema spica.home, o
     * el directorio por defecto.
     */
    public static final String SPICA_HOME = System.getProperty("spica.home") != null ? System.getProperty("spica.home") : OS_INIT_PATH + "bea" +ISpicaProperties.FILE_SEPARATOR + "wlserver6.1" + ISpicaProperties.FILE_SEPARATOR
            + "config" + ISpicaProperties.FILE_SEPARATOR + "mydomain" + ISpicaProperties.FILE_SEPARATOR + "applications"
            + ISpicaProperties.FILE_SEPARATOR + "spica";

    /** Identificador de directorio actual. */
    public static final String CURRENT_DIR = "." + ISpicaProperties.FILE_SEPARATOR;

    /** Directorio relativo de recursos dentro del directorio de instalacion. */
    public static final String RESOURCES_DIR = "resources";

    /**  Identificador de modulo tis para log. */
    public static final String LOG_MODULO_TIS = "TIS";

    /** Identificador de modulo fsr para log. */
    public static final String LOG_MODULO_FSR = "FSR";

    /** Identificador de modulo sege para log. */
    public static final String LOG_MODULO_SEGE = "SEGE";

    /** Identificador de modulo NotifVerif para log. */
    public static final String LOG_MODULO_NOTIFVERIF = "NotifVerif";

    /** Identificador general de fichero de log para entorno SPICA. */
    public static final String LOG_ENTORNO_SPICA = "SPICA";

}
