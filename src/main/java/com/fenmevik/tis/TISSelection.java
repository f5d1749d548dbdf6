/*
 * Copies rows into the Spica process database in two runs, using SQL statements fetched from an
 * XML sentence file whose identifiers and settings come from a properties file. The constructor
 * loads the properties, the sentence module and the log, and opens one connection to each
 * database; the launch methods use those connections, and closeProcessConnection releases them.
 * launchTISPutDataSelection queries the Spica database with the process date, and
 * launchTISGetDataSelection queries the TIS database with no parameters. In both runs each fetched
 * row gets a trailing "0", has its nulls blanked by cleanNulls and is inserted into the Spica
 * database one statement per row. Failures are rethrown as ProcessException tagged ERRSistema or
 * ERRBaseDato, and database errors are also traced to the process log.
 */
package com.fenmevik.tis;

import com.fenmevik.ProcessException;
import com.services.tools.DataAccess;
import com.services.tools.DataAccessException;
import com.services.tools.DataContainer;
import com.services.tools.ProcessLog;
import com.services.tools.PropertiesData;
import com.services.tools.xmltools.SentenceManagerException;
import com.services.tools.xmltools.SpicaSentencesModule;
import com.services.utils.Utils;

import java.util.Vector;

/**
Implementa el proceso de seleccion de datos para el intercambio
con el TIS
*/

public class TISSelection {

    /**
    Constantes de propiedades
    */

    public static final String XML_SOURCE = "XML_SOURCE";
    public static final String PROP_DATE_FORMAT = "PROP_DATE_FORMAT";
    public static final String PROP_LOG_EXTENSION = "PROP_LOG_EXTENSION";
    public static final String LOG_FILE_PREFIX = "LOG_FILE_PREFIX";
    public static final String LOG_FILE_PATH = "LOG_FILE_PATH";
    /**
     * Connection setting keys for both databases. For the address, user and password entries the
     * property name is the string value, not the constant name, so the properties file must
     * contain entries such as SPICA_PROCESS_ADDRESS and TIS_USER.
     */
    public static final String SPICA_PROCESS_DRIVER_DB = "SPICA_PROCESS_DRIVER_DB";
    public static final String SPICA_PROCESS_ADDRESS_DB = "SPICA_PROCESS_ADDRESS";
    public static final String SPICA_PROCESS_USER_DB = "SPICA_PROCESS_user";
    public static final String SPICA_PROCESS_PASSWORD_DB = "SPICA_PROCESS_password";
    public static final String TIS_DRIVER_DB = "TIS_DRIVER_DB";
    public static final String TIS_ADDRESS_DB = "TIS_ADDRESS";
    public static final String TIS_USER_DB = "TIS_USER";
    public static final String TIS_PASSWORD_DB = "TIS_PASSWORD";

    /**
    Constantes de sentencias SQL
    */

    public static final String SQL_PUT_DATA_SELECTION = "SQLSENTENCE_TIS_SELECT_PUT_DATA";
    /**
     * These are property keys, not SQL. Each property's value is the identifier passed to
     * msmSentences.getSentence to fetch the real statement from the XML file named by XML_SOURCE.
     */
    public static final String SQL_INSERT_EXT_PUT = "SQLSENTENCE_TIS_INSERT_EXT_PUT";
    public static final String SQL_GET_DATA_SELECTION = "SQLSENTENCE_TIS_SELECT_GET_DATA";
    public static final String SQL_INSERT_EXT_GET = "SQLSENTENCE_TIS_INSERT_EXT_GET";


    /**
    Constantes de mensajes de error
    */

    public static final String PUT_DATA_SELECTION_ERROR = "TIS_PUT_DATA_SELECTION_ERROR";
    /**
     * Property keys whose values become the ProcessException message, and the trace title, for the
     * step that failed.
     */
    public static final String INSERT_EXT_PUT_ERROR = "TIS_INSERT_EXT_PUT_ERROR";
    public static final String GET_DATA_SELECTION_ERROR = "TIS_GET_DATA_SELECTION_ERROR";
    public static final String INSERT_EXT_GET_ERROR = "TIS_INSERT_EXT_GET_ERROR";

    // Propiedad con el desfase de la fecha de proceso
    private static final String DATE_OFFSET = "TIS_DATE_OFFSET";


    /**
    Objeto de acceso a las propiedades
    */

    PropertiesData mpdProperties = null;

    /**
    Modulo de gestion de sentencias
    */

    SpicaSentencesModule msmSentences = null;

    /**
    Objeto de gestión de log de tratamiento
    */
    ProcessLog mlogProcess = null;

    /**
    Objetos de acceso a las bases de datos
    */

    DataAccess mdaDataAccessSpica = null;
    /**
     * The TIS connection is only read from, in launchTISGetDataSelection. Every insert in this
     * class goes through mdaDataAccessSpica.
     */
    DataAccess mdaDataAccessTis = null;

    /**
    Fichero de sentencias
    */

    String msXMLFile = null;

    /**
    Ruta del properties
    */

    private String msPropertiesUrl = null;

    /**
    Constructor. Carga las propiedades en la inicializacion
    */

    public TISSelection(String psPropertiesUrl) throws ProcessException {
        // The properties must load first, because the sentence file path and every connection
        // setting are read from them. The log formatting is applied last. Only DataAccessException
        // is caught and wrapped here; a ProcessException from the property loading propagates
        // unchanged.
        try {
            //Inicializar properties
            msPropertiesUrl = psPropertiesUrl;
            // The log is built from the same properties path, but its date format, extension,
            // prefix and path are set only at the end of the constructor.
            mlogProcess = new ProcessLog(msPropertiesUrl);
            mpdProperties = new PropertiesData(psPropertiesUrl);

            // Inicializar SentenceManager
            msXMLFile = (String) mpdProperties.getProperty(XML_SOURCE);
            msmSentences = new SpicaSentencesModule(msXMLFile);

            // Inicializar conexion
            mdaDataAccessSpica = new DataAccess();
            mdaDataAccessSpica.setDriver(mpdProperties.getProperty(SPICA_PROCESS_DRIVER_DB));
            mdaDataAccessSpica.setDirection(mpdProperties.getProperty(SPICA_PROCESS_ADDRESS_DB));
            mdaDataAccessSpica.setUser(mpdProperties.getProperty(SPICA_PROCESS_USER_DB));
            mdaDataAccessSpica.setPassword(mpdProperties.getProperty(SPICA_PROCESS_PASSWORD_DB));
            // If opening this connection throws, mdaDataAccessTis is still null, so the cleanup in
            // the catch block below is skipped.
            mdaDataAccessSpica.setConnection();

            mdaDataAccessTis = new DataAccess();
            mdaDataAccessTis.setDriver(mpdProperties.getProperty(TIS_DRIVER_DB));
            mdaDataAccessTis.setDirection(mpdProperties.getProperty(TIS_ADDRESS_DB));
            mdaDataAccessTis.setUser(mpdProperties.getProperty(TIS_USER_DB));
            mdaDataAccessTis.setPassword(mpdProperties.getProperty(TIS_PASSWORD_DB));
            mdaDataAccessTis.setConnection();

            // Inicializar Log
            mlogProcess.setTrLogDateFormat(mpdProperties.getProperty(PROP_DATE_FORMAT));
            mlogProcess.setExtension(mpdProperties.getProperty(PROP_LOG_EXTENSION));
            mlogProcess.setLogFilePrefix(mpdProperties.getProperty(LOG_FILE_PREFIX));
            mlogProcess.setLogFilePath(mpdProperties.getProperty(LOG_FILE_PATH));
        } catch (DataAccessException daExc) {
            // Cleanup runs only when both DataAccess objects exist, that is, when the error arose
            // after the TIS DataAccess was created. In that case the Spica connection is closed. A
            // failure while closing is swallowed, so the caller sees the first
            // DataAccessException's message and data.
            if (mdaDataAccessSpica!=null && mdaDataAccessTis!=null) {
                try {
                    mdaDataAccessSpica.closeConnection();
                } catch (DataAccessException closeExc) {
                    // Se conserva la excepcion original
                }
            }
            throw new ProcessException(daExc.getMessage(),
                               daExc.getData(),
                               daExc,
                               "ERRBaseDato");
        }
    }


    /**
    Cierra las conexiones de tratamiento
    */

    public void closeProcessConnection() throws ProcessException {
        try {
            // Each null check covers a connection that was never created.
            if (mdaDataAccessSpica!=null) {
                mdaDataAccessSpica.closeConnection();
            }
            if (mdaDataAccessTis!=null) {
                mdaDataAccessTis.closeConnection();
            }
        } catch (DataAccessException daExc) {
            throw new ProcessException(daExc.getMessage(),
                                       daExc.getData(),
                                       daExc,
                                       "ERRBaseDato");
        }
    }


    /**
    Metodo que ejecuta la consulta de los datos a exportar
    */

    public void launchTISPutDataSelection() throws ProcessException {
        // The query result and the statement text are declared outside the try, so the insert loop
        // can read the result and the trace can log the statement that failed.
        DataContainer ldcContainer = null;
        String lsSentence = null;
        try {
            Vector lvData = new Vector();
            // The query's only parameter is the process date string that Utils derives from the
            // TIS_DATE_OFFSET property.
            lvData.addElement(Utils.getProcessDateString(
                (String)mpdProperties.getProperty(DATE_OFFSET)));

            lsSentence = msmSentences.getSentence(
                (String)mpdProperties.getProperty(SQL_PUT_DATA_SELECTION),
                lvData);
            ldcContainer = mdaDataAccessSpica.executeSentence(lsSentence);
        } catch (SentenceManagerException smExc) {
            // A failure while building the statement carries the sentence manager's message, data
            // and cause as text, together with the identifier that was requested.
            String lsError = smExc.getMessage()+" ["+smExc.getData()+"]"+smExc.getException();
            String lsData = SQL_PUT_DATA_SELECTION+"="+mpdProperties.getProperty(SQL_PUT_DATA_SELECTION);

            throw new ProcessException(mpdProperties.getProperty(PUT_DATA_SELECTION_ERROR),
                            lsData,
                            lsError,
                            "ERRSistema");
        } catch (DataAccessException daExc) {
            String lsError = daExc.getMessage()+" ["+daExc.getData()+"]";
            String lsData = SQL_PUT_DATA_SELECTION+"="+mpdProperties.getProperty(SQL_PUT_DATA_SELECTION);
            mlogProcess.getName();
            // Reaching this catch means getSentence has already returned, so lsSentence holds the
            // exact SQL the database rejected.
            mlogProcess.addTrace(
                mpdProperties.getProperty(PUT_DATA_SELECTION_ERROR),
                lsSentence,
                lsError);

            throw new ProcessException(mpdProperties.getProperty(PUT_DATA_SELECTION_ERROR),
                               lsData,
                               daExc,
                               "ERRBaseDato");
        } catch (Exception e) {
            // A ProcessException from the try body passes through unchanged. Any other exception
            // is wrapped as ERRSistema, keeping only its message.
            if (e instanceof ProcessException) {
                throw (ProcessException)e;
            } else {
               String lsData = SQL_PUT_DATA_SELECTION+"="+mpdProperties.getProperty(SQL_PUT_DATA_SELECTION);
               throw new ProcessException(mpdProperties.getProperty(PUT_DATA_SELECTION_ERROR),
                           lsData,
                           e.getMessage(),
                           "ERRSistema");
            }
        }

        try {
            // A null container, or one without data, makes this step insert nothing and return
            // normally.
            if (ldcContainer!=null && ldcContainer.getData()!=null) {
                Vector lvData = ldcContainer.getData();
                for (int n=0;n<lvData.size();n++) {
                    Vector lvRow = (Vector)lvData.get(n);
                    // The "0" is appended to the fetched row in place and becomes the insert's
                    // last parameter. For example, the row ["A", null] becomes ["A", null, "0"],
                    // which cleanNulls turns into ["A", "", "0"].
                    lvRow.addElement("0");
                    lsSentence = msmSentences.getSentence(
                        (String)mpdProperties.getProperty(SQL_INSERT_EXT_PUT),
                        cleanNulls(lvRow));
                    // Rows are inserted one statement at a time. A failure stops the loop at that
                    // row, and rows already passed to executeInsert are not undone by this method.
                    mdaDataAccessSpica.executeInsert(lsSentence);
                }
            }
        } catch (SentenceManagerException smExc) {
            String lsError = smExc.getMessage()+" ["+smExc.getData()+"]"+smExc.getException();
            String lsData = SQL_INSERT_EXT_PUT+"="+mpdProperties.getProperty(SQL_INSERT_EXT_PUT);

            throw new ProcessException(mpdProperties.getProperty(INSERT_EXT_PUT_ERROR),
                            lsData,
                            lsError,
                            "ERRSistema");
        } catch (DataAccessException daExc) {
            String lsError = daExc.getMessage()+" ["+daExc.getData()+"]";
            String lsData = SQL_INSERT_EXT_PUT+"="+mpdProperties.getProperty(SQL_INSERT_EXT_PUT);
            mlogProcess.getName();
            mlogProcess.addTrace(
                mpdProperties.getProperty(INSERT_EXT_PUT_ERROR),
                lsSentence,
                lsError);

            // The cause is kept as daExc, whereas the sentence-manager branch above passes only a
            // text description.
            throw new ProcessException(mpdProperties.getProperty(INSERT_EXT_PUT_ERROR),
                               lsData,
                               daExc,
                               "ERRBaseDato");
        } catch (Exception e) {
            if (e instanceof ProcessException) {
                throw (ProcessException)e;
            } else {
               String lsData = SQL_INSERT_EXT_PUT+"="+mpdProperties.getProperty(SQL_INSERT_EXT_PUT);
               throw new ProcessException(mpdProperties.getProperty(INSERT_EXT_PUT_ERROR),
                           lsData,
                           e.getMessage(),
                           "ERRSistema");
            }
        }
    }


    /**
    Metodo que ejecuta la consulta de los datos a importar del TIS
    */

    public void launchTISGetDataSelection() throws ProcessException {
        DataContainer ldcContainer = null;
        String lsSentence = null;
        try {
            // The selection statement takes no parameters, so null is passed in place of a data
            // vector.
            lsSentence = msmSentences.getSentence(
                (String)mpdProperties.getProperty(SQL_GET_DATA_SELECTION),
                null);
            // This run reads from the TIS database, unlike the put run, which reads from Spica.
            ldcContainer = mdaDataAccessTis.executeSentence(lsSentence);
        } catch (SentenceManagerException smExc) {
            String lsError = smExc.getMessage()+" ["+smExc.getData()+"]"+smExc.getException();
            String lsData = SQL_GET_DATA_SELECTION+"="+mpdProperties.getProperty(SQL_GET_DATA_SELECTION);

            throw new ProcessException(mpdProperties.getProperty(GET_DATA_SELECTION_ERROR),
                            lsData,
                            lsError,
                            "ERRSistema");
        } catch (DataAccessException daExc) {
            String lsError = daExc.getMessage()+" ["+daExc.getData()+"]";
            String lsData = SQL_GET_DATA_SELECTION+"="+mpdProperties.getProperty(SQL_GET_DATA_SELECTION);
            mlogProcess.getName();
            mlogProcess.addTrace(
                mpdProperties.getProperty(GET_DATA_SELECTION_ERROR),
                lsSentence,
                lsError);

            throw new ProcessException(mpdProperties.getProperty(GET_DATA_SELECTION_ERROR),
                               lsData,
                               daExc,
                               "ERRBaseDato");
        } catch (Exception e) {
            if (e instanceof ProcessException) {
                throw (ProcessException)e;
            } else {
               String lsData = SQL_GET_DATA_SELECTION+"="+mpdProperties.getProperty(SQL_GET_DATA_SELECTION);
               throw new ProcessException(mpdProperties.getProperty(GET_DATA_SELECTION_ERROR),
                           lsData,
                           e.getMessage(),
                           "ERRSistema");
            }
        }

        try {
            if (ldcContainer!=null && ldcContainer.getData()!=null) {
                Vector lvData = ldcContainer.getData();
                for (int n=0;n<lvData.size();n++) {
                    Vector lvRow = (Vector)lvData.get(n);
                    // As in the put run, a "0" is appended to each row and becomes the insert's
                    // last parameter.
                    lvRow.addElement("0");
                    lsSentence = msmSentences.getSentence(
                        (String)mpdProperties.getProperty(SQL_INSERT_EXT_GET),
                        cleanNulls(lvRow));
                    // The imported rows are written to the Spica database through the Spica
                    // connection, not back to the TIS database.
                    mdaDataAccessSpica.executeInsert(lsSentence);
                }
            }
        } catch (SentenceManagerException smExc) {
            String lsError = smExc.getMessage()+" ["+smExc.getData()+"]"+smExc.getException();
            String lsData = SQL_INSERT_EXT_GET+"="+mpdProperties.getProperty(SQL_INSERT_EXT_GET);

            throw new ProcessException(mpdProperties.getProperty(INSERT_EXT_GET_ERROR),
                            lsData,
                            lsError,
                            "ERRSistema");
        } catch (DataAccessException daExc) {
            String lsError = daExc.getMessage()+" ["+daExc.getData()+"]";
            String lsData = SQL_INSERT_EXT_GET+"="+mpdProperties.getProperty(SQL_INSERT_EXT_GET);
            mlogProcess.getName();
            mlogProcess.addTrace(
                mpdProperties.getProperty(INSERT_EXT_GET_ERROR),
                lsSentence,
                lsError);

            throw new ProcessException(mpdProperties.getProperty(INSERT_EXT_GET_ERROR),
                               lsData,
                               daExc,
                               "ERRBaseDato");
        } catch (Exception e) {
            if (e instanceof ProcessException) {
                throw (ProcessException)e;
            } else {
               String lsData = SQL_INSERT_EXT_GET+"="+mpdProperties.getProperty(SQL_INSERT_EXT_GET);
               throw new ProcessException(mpdProperties.getProperty(INSERT_EXT_GET_ERROR),
                           lsData,
                           e.getMessage(),
                           "ERRSistema");
            }
        }
    }

    /**
    Evita los NULL en los datos para que se inserten correctamente
    @param pvData Vector de datos
    @return Vector con los datos procesados
    */

    private Vector cleanNulls(Vector pvData) {
        // Builds a new vector of strings in the same order and leaves the input unchanged. A null
        // becomes "" and any other element becomes its trimmed toString, so [" 12 ", null, 5]
        // becomes ["12", "", "5"].
        Vector lvReturn = new Vector();
        for (int n=0;n<pvData.size();n++) {
            if (pvData.elementAt(n)==null) {
                lvReturn.addElement("");
            } else {
                lvReturn.addElement(pvData.elementAt(n).toString().trim());
            }
        }
        return lvReturn;
    }
}
