/*
 * Reads a daily error file of records, splits each line into fields and inserts each record into
 * one of three tables chosen by its first field. The constructor loads the properties, opens the
 * database connection and builds the sentence module and process log. Callers then set the send
 * number and the tracer, and call launchReceptionError. That method builds the file path with
 * getFileName and passes each line to selectTokens, which splits it and hands the fields to
 * identificationALT. identificationALT builds the SQL through msmSentences and runs it on the one
 * shared mdaDataAccess connection.
 */
package com.fenmevik.sege;

import com.fenmevik.ProcessException;
import com.services.tools.DataAccess;
import com.services.tools.DataAccessException;
import com.services.tools.GenericFileReader;
import com.services.tools.ISpicaProperties;
import com.services.tools.ProcessLog;
import com.services.tools.PropertiesData;
import com.services.tools.xmltools.SentenceManagerException;
import com.services.tools.xmltools.SpicaSentencesModule;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.StringTokenizer;
import java.util.Vector;

public class SEGEReceptionError implements ISpicaProperties {

    // properties
    private static final String XML_SOURCE = "XML_SOURCE";
    // LOGS
    private static final String PROP_DATE_FORMAT = "PROP_DATE_FORMAT";
    /**
     * Like the other constants here, this is a key looked up in mpdProperties, not the value
     * itself; the constructor reads the four log keys and pushes their values into lpProcess.
     */
    private static final String PROP_LOG_EXTENSION = "PROP_LOG_EXTENSION";
    private static final String LOG_FILE_PREFIX = "LOG_FILE_PREFIX";
    private static final String LOG_FILE_PATH = "LOG_FILE_PATH";
    // Ficheros SEGE
    private static final String FILE_NAME_SEGE_PREFIX = "SEGE_FILE_NAME_SEGE_PREFIX";
    /**
     * getFileName joins the values of these keys in a fixed order: path, prefix, formatted date,
     * separator, send number, suffix.
     */
    private static final String FILE_NAME_SEPARATOR = "SEGE_FILE_NAME_SEPARATOR";
    private static final String FILE_NAME_SUFFIX = "SEGE_FILE_NAME_SUFFIX";
    private static final String FILE_PATH = "SEGE_FILE_PATH_SEGE";
    /**
     * The value is given to StringTokenizer as a delimiter set, so each character of it acts as a
     * delimiter on its own.
     */
    private static final String SEGE_FILE_DATA_SEPARATOR = "SEGE_FILE_DATA_SEPARATOR";
    // SQL sentencias para las insercciones de los datos de los ficheros.
    private static final String INSERT_SEGE_ERROR_ALT = "INSERT_SEGE_ERROR_ALT";
    /**
     * The property value under each of these keys is the sentence name handed to msmSentences; the
     * constant itself appears only in the error data written as "constant=value".
     */
    private static final String INSERT_SEGE_ERROR_ACC_TEL = "INSERT_SEGE_ERROR_ACC_TEL";
    private static final String INSERT_SEGE_ERROR_ACC_RES = "INSERT_SEGE_ERROR_ACC_RES";
    // db
    private static final String SEGE_DRIVER_DB = "SEGE_DRIVER_DB";
    /**
     * These keys are read once, in the constructor, to open the single connection used by every
     * insert.
     */
    private static final String SEGE_ADDRESS = "SEGE_ADDRESS";
    private static final String SEGE_USER = "SEGE_USER";
    private static final String SEGE_PASSWORD = "SEGE_PASSWORD";

    /**
     * The properties under these keys hold the message text placed in each ProcessException.
     */
    private final String SEGE_FILE_READ_ERROR = "SEGE_FILE_READ_ERROR";
    private final String SEGE_FILE_READ_CONTENT_ERROR = "SEGE_FILE_READ_CONTENT_ERROR";
    private final String INSERT_SEGE_ERROR_ALT_PERS_ERROR = "SEGE_INSERT_SEGE_ERROR_ALT_PERS_ERROR";
    private final String INSERT_SEGE_ERROR_ACC_TEL_ERROR = "SEGE_INSERT_SEGE_ERROR_ACC_TEL_ERROR";
    private final String INSERT_SEGE_ERROR_ACC_RES_ERROR = "SEGE_INSERT_SEGE_ERROR_ACC_RES_ERROR";
    /**
     * This is used when a record's first field matches none of the nine known record types.
     */
    private final String INSERT_SEGE_ERROR_ACC_RES_CATEGORIA_ERROR = "SEGE_INSERT_SEGE_ERROR_ACC_RES_CATEGORIA_ERROR";

    /**
     * This joins message, data and cause in the text traced for a failing line.
     */
    private String LOG_SEPARATOR = " / ";
    /**
     * These are static, so constructing any instance overwrites the process names seen by all
     * instances.
     */
    private static String LOG_PRO_NOM = "";// valores importados desde
                              // properties
    private static String LOG_SUB_ERR_NOM = "";// dentro del constructor
    /**
     * This is the key of the text appended to the sub-process error trace.
     */
    private String LOG_SUB_ERR_ERROR = "SEGE_LOG_SUB_ERR_ERROR"; // valores importados desde properties
    private String LOG_PRO_ERROR = "SEGE_LOG_PRO_ERROR";

    /**
     * The path is kept so that GenericFileReader is opened with the same properties file.
     */
    private String msPropertiesUrl = null;
    // Numero de envio de ficheros.
    private String msNumEnvioDiario = "1";

    /**
     * The value goes between the name separator and the suffix of the file name; it defaults to
     * "1" and only affects files opened after it is set.
     */
    public void setNumEnvioDiario(String psNumEnvioDiario) {
        msNumEnvioDiario = psNumEnvioDiario;
    }

    PropertiesData mpdProperties = null;

    SpicaSentencesModule msmSentences = null;

    DataAccess mdaDataAccess = null;

    ProcessLog lpProcess = null;
    private logj_lj_TrazadorAppTsm mtrzLog = null;

    /**
     * The steps run in order: properties, connection, sentence module, log. Any failure propagates
     * out of the constructor, and the connection stays open for the life of the instance.
     */
    public SEGEReceptionError(String psPropertiesUrl)
        throws ProcessException, Exception {

        msPropertiesUrl = psPropertiesUrl;

        mpdProperties = new PropertiesData(msPropertiesUrl);
        LOG_PRO_NOM = mpdProperties.getProperty("LOG_PRO_NOM_SEGE");
        LOG_SUB_ERR_NOM = mpdProperties.getProperty("LOG_PRO_NOM_SEGE_ERR");

        mdaDataAccess = new DataAccess();
        mdaDataAccess.setDriver(mpdProperties.getProperty(SEGE_DRIVER_DB));

        mdaDataAccess.setDirection(mpdProperties.getProperty(SEGE_ADDRESS));
        mdaDataAccess.setUser(mpdProperties.getProperty(SEGE_USER));
        mdaDataAccess.setPassword(mpdProperties.getProperty(SEGE_PASSWORD));
        // The connection is opened here, before any line is read, so every later executeInsert
        // uses it.
        mdaDataAccess.setConnection();

        msmSentences = new SpicaSentencesModule(mpdProperties
            .getProperty(XML_SOURCE));

        // init log process
        lpProcess = new ProcessLog(msPropertiesUrl);
        lpProcess.setTrLogDateFormat(mpdProperties
            .getProperty(PROP_DATE_FORMAT));
        lpProcess.setExtension(mpdProperties.getProperty(PROP_LOG_EXTENSION));

        lpProcess.setLogFilePrefix(mpdProperties.getProperty(LOG_FILE_PREFIX));
        lpProcess.setLogFilePath(mpdProperties.getProperty(LOG_FILE_PATH));

    }

    /**
     * Set the logj_lj_TrazadorAppTsm module
     * 
     * 
     * @param ptrzLog
     *            module to set
     */
    public void setModuloLogTelefonica(logj_lj_TrazadorAppTsm ptrzLog) {
        // The tracer is used only by launchReceptionError to report lines that fail, so it has to
        // be set before that method runs.
        mtrzLog = ptrzLog;
    }

    /**
     * The file name is computed once at the start, so a run that crosses midnight keeps reading
     * the file named for the day it began. A failing line is traced and skipped, and reading goes
     * on until readLine returns null.
     */
    public void launchReceptionError() throws ProcessException, Exception {
        String lsLine = null;
        String lsFilePathAndName = null;
        GenericFileReader lgFileReader = null;

        lsFilePathAndName = this.getFileName();
        try {
            lgFileReader = new GenericFileReader(lsFilePathAndName,
                msPropertiesUrl);
        }
        catch (Exception e) {
            // Failing to open the file ends the whole run, with the file name as the error data.
            throw new ProcessException(mpdProperties
                .getProperty(SEGE_FILE_READ_ERROR), lsFilePathAndName, e
                .getMessage(), "ERRSistema");
        }

        do {
            lsLine = lgFileReader.readLine();

            if (lsLine != null) {
                try {

                    selectTokens(lsLine);

                }
                catch (ProcessException prExc) {
                    // The traced text takes the form "message / data / exception".
                    StringBuffer lsbErrorMsg = new StringBuffer();
                    lsbErrorMsg.append(prExc.getMessage());
                    lsbErrorMsg.append(LOG_SEPARATOR);
                    lsbErrorMsg.append(prExc.getData());
                    lsbErrorMsg.append(LOG_SEPARATOR);
                    lsbErrorMsg.append(prExc.getException());
                    // The subtype picks the tracer call; from this file only "ERRSistema" and
                    // "ERRBaseDato" are produced, and any other subtype would be caught but not
                    // traced.
                    if (prExc.getSubType().equals("ERRSistema")) {
                        mtrzLog.trazarERRSistema(0, prExc.getMessage(),
                            lsbErrorMsg.toString());
                    }
                    if (prExc.getSubType().equals("ERRBaseDato")) {
                        // The exception object is cast to SQLException, so for "ERRBaseDato"
                        // getExObj must return one.
                        mtrzLog.trazarERRBaseDatos(
                            (SQLException) prExc.getExObj(), lsbErrorMsg
                                .toString());
                    }
                }
                catch (Exception e) {
                    // Any other failure is traced three times, as system, sub-process and process
                    // error, and the loop continues with the next line.
                    mtrzLog.trazarERRSistema(0, "", e.getMessage());
                    mtrzLog.trazarSUBError(LOG_SUB_ERR_NOM, mpdProperties
                        .getProperty(LOG_SUB_ERR_ERROR)
                        + " " + e.getMessage()); // error con tarea
                    mtrzLog.trazarPROError(LOG_PRO_NOM, mpdProperties
                        .getProperty(LOG_PRO_ERROR));
                }
            }
        }
        while (lsLine != null);

    } // End of launchReceptionError

    /**
     * @param psText
     * @throws ProcessException
     */
    public void selectTokens(String psText) throws ProcessException {

        Vector lvVectorTokens = null;
        String lsText = psText;
        // separador de datos de cada tipo de fichero de error asignado
        // en el fichero .properties
        String lsSeparator = mpdProperties.getProperty(SEGE_FILE_DATA_SEPARATOR);

        try {
            // Passing true returns the separators as tokens, so two separators in a row can be
            // seen as an empty field. With ";" and "A;;B", the tokens are A, ;, ;, B: A is kept,
            // the first ";" is dropped, the second matches the previous token and adds "", and B
            // is kept, giving [A, "", B]. A trailing separator adds no empty field, so "A;B;"
            // gives [A, B].
            StringTokenizer lstkLine = new StringTokenizer(lsText.trim(),
                lsSeparator,
                true); // in order

            // to know
            // that the
            // token is
            // blank -
            // ""
            String lsPrevToken = "";
            lvVectorTokens = new Vector();
            while (lstkLine.hasMoreTokens()) {
                String lsToken = lstkLine.nextToken();
                // tratamiento de campos en blanco entre dos separadores seguidos
                if (lsPrevToken.equals(lsToken)) {
                    lvVectorTokens.addElement("");
                }
                else if (!lsToken.equals(lsSeparator)) {
                    lvVectorTokens.addElement(lsToken);
                }

                lsPrevToken = lsToken;

            } // end while

            // llamada al metodo que determina si la alta ALT es de Personas,
            // Accesos Telefonicos o Accesos de Residencial
            identificationALT(lvVectorTokens);

        }
        catch (Exception e) {
            // A ProcessException from identificationALT is rethrown unchanged to keep its subtype;
            // anything else is wrapped with the raw line as data.
            if (e instanceof ProcessException) {
                throw (ProcessException) e;
            }
            else {
                throw new ProcessException(mpdProperties
                    .getProperty(SEGE_FILE_READ_CONTENT_ERROR), lsText, e
                    .getMessage(), "ERRSistema");
            }
        }
    }

    /**
     * Identifica el tipo de ALT recibido, de Personas, de Acceso Telefonico o
     * de Residencial y realiza las operaciones de inserccion en la tabla
     * correspondiente
     * 
     * @param pvAlt
     * @throws ProcessException
     */
    public void identificationALT(Vector pvAlt) throws ProcessException {

        // The same vector is modified, so the padding below also changes the caller's vector.
        Vector lvAlt = pvAlt;
        String lsSentence = null;
        String lsSentenceName = null;
        String lsSentenceParamName = null;
        String lsErrorMsg = null;

        try {
            // obtiene el primer elemento del vector para determinar las
            // operaciones a realizar
            Object loElementVector = lvAlt.elementAt(0);

            // ALT_PERS, MOD_PERS o BAJ_PERS
            if (loElementVector.equals("ALT_PERS")
                || loElementVector.equals("MOD_PERS")
                || loElementVector.equals("BAJ_PERS")) {
                lsErrorMsg = mpdProperties
                    .getProperty(INSERT_SEGE_ERROR_ALT_PERS_ERROR);
                lsSentenceName = INSERT_SEGE_ERROR_ALT;
                lsSentenceParamName = mpdProperties
                    .getProperty(INSERT_SEGE_ERROR_ALT);
                // si falta el ultimo campo del vector se introduce un texto en blanco
                if (lvAlt.size() == 14) {
                    lvAlt.add("");
                }
                // crea la sentencia
                lsSentence = msmSentences.getSentence(lsSentenceParamName, lvAlt);
                // invoca al metodo de inserccion
                mdaDataAccess.executeInsert(lsSentence);
            }

            // ALT_ACC_TEL, MOD_ACC_TEL o BAJ_ACC_TEL
            else if (loElementVector.equals("ALT_ACC_TEL")
                || loElementVector.equals("MOD_ACC_TEL")
                || loElementVector.equals("BAJ_ACC_TEL")) {

                // si falta el ultimo campo del vector se introduce un texto en blanco
                if (lvAlt.size() == 6) {
                    lvAlt.add("");
                }

                lsErrorMsg = mpdProperties
                    .getProperty(INSERT_SEGE_ERROR_ACC_TEL_ERROR);
                lsSentenceName = INSERT_SEGE_ERROR_ACC_TEL;
                lsSentenceParamName = mpdProperties
                    .getProperty(INSERT_SEGE_ERROR_ACC_TEL);
                // crea la sentencia
                lsSentence = msmSentences.getSentence(lsSentenceParamName, lvAlt);
                // invoca al metodo de inserccion
                mdaDataAccess.executeInsert(lsSentence);
            }

            // ALT_ACC_RES, MOD_ACC_RES o BAJ_ACC_RES
            else if (loElementVector.equals("ALT_ACC_RES")
                || loElementVector.equals("MOD_ACC_RES")
                || loElementVector.equals("BAJ_ACC_RES")) {

                lsErrorMsg = mpdProperties
                    .getProperty(INSERT_SEGE_ERROR_ACC_RES_ERROR);
                lsSentenceName = INSERT_SEGE_ERROR_ACC_RES;
                lsSentenceParamName = mpdProperties
                    .getProperty(INSERT_SEGE_ERROR_ACC_RES);
                // si falta el ultimo campo del vector se introduce un texto en blanco
                if (lvAlt.size() == 7) {
                    lvAlt.add("");
                }
                // crea la sentencia
                lsSentence = msmSentences.getSentence(lsSentenceParamName, lvAlt);
                // invoca al metodo de inserccion
                mdaDataAccess.executeInsert(lsSentence);

            }
            else {
                String lsData = null;
                if (lvAlt != null) {
                    lsData = lvAlt.toString();
                }
                // This exception is raised inside the try, but the last catch rethrows it
                // unchanged.
                throw new ProcessException(mpdProperties
                    .getProperty(INSERT_SEGE_ERROR_ACC_RES_CATEGORIA_ERROR), lsData, "",
                    "ERRSistema");

            }

        }
        catch (SentenceManagerException smExc) {
            // If the sentence cannot be built, the data names the constant and the sentence name,
            // and the sentence module's own message, data and cause are kept as the error text.
            String lsError = smExc.getMessage() + " [" + smExc.getData() + "] " + smExc.getException();
            String lsData = lsSentenceName + "=" + lsSentenceParamName;
            throw new ProcessException(lsErrorMsg, lsData, lsError,
                "ERRSistema");
        }
        catch (DataAccessException daExc) {
            String lsData = lsSentenceName + "=" + lsSentenceParamName;
            // The DataAccessException object itself is kept, not its message, so
            // launchReceptionError can pass it to the database tracer under "ERRBaseDato".
            throw new ProcessException(lsErrorMsg, lsData, daExc,
                "ERRBaseDato");
        }
        catch (Exception e) {
            if (e instanceof ProcessException) {
                throw (ProcessException) e;
            }
            else {
                String lsData = lsSentenceName + "=" + lsSentenceParamName;
                throw new ProcessException(lsErrorMsg, lsData, e.getMessage(),
                    "ERRSistema");
            }

        }

    }

    /**
     * Returns the name and the path of the input file.
     * 
     * @return the name and the path of the input file
     */
    public String getFileName() {
        // With path "/in/", prefix "ERR", separator "_", send number "2" and suffix ".txt", the
        // result is "/in/ERR" followed by DDMMYYYY and then "_2.txt". A missing property is
        // appended in whatever form getProperty returns for it.
        StringBuffer lsbFileName = new StringBuffer();

        lsbFileName.append(mpdProperties.getProperty(FILE_PATH));
        lsbFileName.append(mpdProperties.getProperty(FILE_NAME_SEGE_PREFIX));
        lsbFileName.append(this.getFormattedDate());
        lsbFileName.append(mpdProperties.getProperty(FILE_NAME_SEPARATOR));
        lsbFileName.append(this.msNumEnvioDiario);
        lsbFileName.append(mpdProperties.getProperty(FILE_NAME_SUFFIX));

        return lsbFileName.toString();
    }

    /**
     * Returns the current date
     * 
     * @return the current date
     */
    private Calendar getCurrentDate() {
        // Calendar.getInstance uses the default time zone and locale, so the date in the file name
        // follows the machine's clock.
        Calendar lcalCurrentDate = Calendar.getInstance();
        return lcalCurrentDate;
    }

    /**
     * Returns current date with the format "DDMMYYYY"
     * 
     * @return current date with the format "DDMMYYYY"
     */
    private String getFormattedDate() {
        Calendar lcalCurrentDate = this.getCurrentDate();
        StringBuffer lsbFormattedDate = new StringBuffer();

        int liDate = new Integer(lcalCurrentDate.get(Calendar.DATE))
            .intValue();
        // Calendar.MONTH counts from zero, hence the +1: March comes back as 2 and is written
        // "03".
        int liMonth = new Integer(lcalCurrentDate.get(Calendar.MONTH))
            .intValue() + 1;
        int liYear = new Integer(lcalCurrentDate.get(Calendar.YEAR))
            .intValue();

        String lsDate = "";
        String lsMonth = "";
        String lsYear = "";

        // formatting date
        if (liDate < 10) {
            // The day is padded to two digits, so 5 becomes "05".
            lsDate = "0" + liDate;
        }
        else {
            lsDate = "" + liDate;
        }

        if (liMonth < 10) {
            lsMonth = "0" + liMonth;
        }
        else {
            lsMonth = "" + liMonth;
        }

        // The year is padded to four digits, so 987 would become "0987".
        if (liYear < 10) {
            lsYear = "000" + liYear;
        }
        else if (liYear < 100) {
            lsYear = "00" + liYear;
        }
        else if (liYear < 1000) {
            lsYear = "0" + liYear;
        }
        else {
            lsYear = "" + liYear;
        }

        // formatting date
        lsbFormattedDate.append(lsDate);
        lsbFormattedDate.append(lsMonth);
        lsbFormattedDate.append(lsYear);

        return lsbFormattedDate.toString();
    }

    public static void main(String[] args) {
    }

}
