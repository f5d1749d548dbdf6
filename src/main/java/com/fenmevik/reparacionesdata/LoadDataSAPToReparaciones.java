package com.fenmevik.reparacionesdata;

import com.fenmevik.EmailPosting;
import com.fenmevik.GenericOffLineProces;
import com.fenmevik.MailProcessException;
import com.fenmevik.ProcessException;
import com.services.tools.PropertiesData;
import com.services.utils.Utils;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class LoadDataSAPToReparaciones extends GenericOffLineProces {
    /**
     ****************************************************************************************
     **************************
     * CONSTANTES
     ****************************************************************************************
     **************************
     */
    private static final int MAX_LENGTH_NUMERO_PEDIDO = 30;
    /**
     * Both limits are inclusive: a value of exactly 30 or 1024 characters is accepted. They apply
     * to fields 0 and 1, and to field 9.
     */
    private static final int MAX_LENGTH_OBSERVACIONES = 1024;
    // Estado de la orden en la solicitud de reparacion cuando todos los
    // elementos estan resueltos
    private String ESTADO_ORDEN_REPARACION_RESUELTO;
    // Estado a reflejar en los elementos o estructura de tablas para indicar
    // la chatarra
    private String ESTADO_REPARACION_CHATARRA;
    // Estado a reflejar en los elementos o estructura de tablas para indicar
    // reparado correctamente
    private String ESTADO_REPARACION_REPARADO;
    // Estado a reflejar en los elementos o estructura de tablas cuando el
    // elemento es enviado a reparar
    // al Operador Logistico
    private String ESTADO_ENVIADO_OL;
    // Estado a reflejar en los elementos o estructura de tablas cuando el
    // elemento es enviado a reparar al fabricante
    private String ESTADO_ENVIADO_FABRICANTE;
    /*
     *
     * Sentencias SQL
     */
    // El proceso busca la fila asociada a un número de pedido en la
    // interfaz cuyo número de serie es conocido
    private final String SELECT_BY_ORDNUM_SERIAL = "SELECT_BY_ORDNUM_SERIAL";
    // El proceso busca la fila asociada a un número de pedido en la
    // interfaz cuyo número de serie no es conocido
    private final String SELECT_BY_ORDNUM_NO_SERIAL = "SELECT_BY_ORDNUM_NO_SERIAL";
    // El proceso actualiza la fila asociada a un número de pedido en la
    // interfaz cuyo número de serie es conocido
    private final String UPDATE_BY_NUMPED_NUMSERIE_OL = "UPDATE_BY_NUMPED_NUMSERIE_OL";
    private final String UPDATE_BY_NUMPED_NUMSERIE_OL_FAB = "UPDATE_BY_NUMPED_NUMSERIE_OL_FAB";
    private final String UPDATE_BY_NUMPED_NUMSERIE_OL_FAB_FAB = "UPDATE_BY_NUMPED_NUMSERIE_OL_FAB_FAB";
    // El proceso actualiza la fila asociada a un número de pedido en la
    // interfaz cuyo número de serie no es conocido
    private final String UPDATE_BY_NUMPED_NO_NUMSERIE = "UPDATE_BY_NUMPED_NO_NUMSERIE";
    // El proceso actualiza el campo 'Observaciones' asociado a la orden de
    // reparacion de la interfaz
    private final String UPDATE_OBS_OL_TER_ORD_REPARA = "UPDATE_OBS_OL_TER_ORD_REPARA";
    // El proceso actualiza el campo 'Estado' en la orden de reparacion de la
    // interfaz cuando todos los estados
    // de sus elementos hayan sido resueltos (reparado o chatarra).
    private final String UPDATE_ESTADO_TER_ORD_REPARA = "UPDATE_ESTADO_TER_ORD_REPARA";
    // El proceso recoge el estado de cada uno de los elementos pertenecientes
    // a una orden de reparacion para
    // actualizar el 'Estado' de la orden cuando todos hayan sido resueltos
    // (reparado o chatarra).
    private final String SELECT_ESTADOS_ELEMENTOS = "SELECT_ESTADOS_ELEMENTOS";
    // Se actualizan los estados de los elementos no series que han sido
    // sustituidos por otros
    private final String SELECT_SUST_NO_SERIAL = "SELECT_SUST_NO_SERIAL";
    private final String SELECT_FSR_FEC = "SELECT_FSR_FEC";
    private final String UPDATE_SUST_NO_SERIAL = "UPDATE_SUST_NO_SERIAL";
    // Estado que indica que un elemento ha sido sustituido por otro elemento
    private String ELEMENTO_SUSTITUIDO_POROTRO;
    /**
     * Replaced in initResources. "1" (automatic) lets file dates replace stored manufacturer
     * dates. "0" (manual) keeps stored ones.
     */
    private String FLAG_PREF_INTERFAZ_MANUAL_AUTO = "0";
    // Preferencia de interfaz en Manual
    private String PREF_INTERFAZ_MANUAL_AUTO = "0";
    // Preferencia de interfaz en Automatico
    private String PREF_INTERFAZ_AUTO_MANUAL = "1";
    // /////////////////
    // VARIABLES MIEMRO
    private Vector mvRequiredFieldsIndex;
    private int miLength;
    private Hashtable mhtRequiredFieldsName;
    /**
     * Reset at the start of each file and counts lines processed without error.
     */
    private int liRowOK;
    private boolean mIsMultiple; // False : se procesa un unico fichero / True:
    // se procesan todos los del mismo tipo en ese
    // dir
    private String msBuffer; // Path y nombre del fichero a procesar
    // Cadena que contiene el resultado de cada linea del
    // fichero para imprimir en el mail
    private StringBuffer msbMailLogMessage;
    EmailPosting mmpMailer = null;

    /***********************
     * METODOS BASICOS *
     ************************/
    public LoadDataSAPToReparaciones(String psPropertiesFilePath) throws Exception {
        super();
        setExtraLog(true);
        initGenericOffLineProcess(psPropertiesFilePath);
    }

    /**
     * One argument is taken as the properties file path. Otherwise "processes.properties" is used.
     * All work runs from the constructor, and any exception is only printed.
     */
    public static void main(String[] args) {
        try {
            if (args.length == 1)
                new LoadDataSAPToReparaciones(args[0]);

            else
                new LoadDataSAPToReparaciones("processes.properties");

        } catch (Exception e) {
            System.out.println(e.getMessage());
        }

    }

    @Override
    public final void setPropertiesKeys() throws Exception {
        KEY_SQL_SENTENCES_XML_FILE = "LoadDataSAP2Reparaciones.sqlsentencesxmlfile";
        KEY_TOKENS_SEPARATOR = "LoadDataSAP2Reparaciones.separador.carga.fichero";
        KEY_ELEMENT_NULL = "LoadDataSAP2Reparaciones.carga.fichero.null";
        KEY_LOG_PROPERTIES_PATH_FILE_NAME = "LoadDataSAP2Reparaciones.log.properties.name";
        KEY_PROCES_NAME = "LoadDataSAP2Reparaciones.proces.name";
    }

    /*****************************
     * MANEJADORES DEL PROCESO *
     ******************************/
    @Override
    public final void initResources() throws Exception {
        PropertiesData lpd = getPropertiesData();
        logj_lj_TrazadorAppTsm ltLog = getLog();
        ltLog.trazarSUBInicio("initResources", lpd.getProperty("log.tme.comun.inicio.subproceso.initResources"));

        // The mail log is created once here and shared by every file in the run.
        msbMailLogMessage = new StringBuffer();
        mmpMailer = new EmailPosting(lpd);

        setProcesFile();

        ESTADO_REPARACION_CHATARRA = lpd.getProperty("LoadDataSAP2Reparaciones.codigo.estado.spica.chatarra");
        ESTADO_REPARACION_REPARADO = lpd.getProperty("LoadDataSAP2Reparaciones.codigo.estado.spica.reparado");
        ESTADO_ENVIADO_OL = lpd.getProperty("LoadDataSAP2Reparaciones.estado.reparacion.terminal.enOL");
        ESTADO_ENVIADO_FABRICANTE = lpd.getProperty("LoadDataSAP2Reparaciones.estado.reparacion.terminal.enFab");
        ESTADO_ORDEN_REPARACION_RESUELTO = lpd.getProperty("LoadDataSAP2Reparaciones.estado.orden.reparacion.resuelto");
        ELEMENTO_SUSTITUIDO_POROTRO = lpd.getProperty("LoadDataSAP2Reparaciones.elemento.sustituido.porotro");
        // Inicializamos
        FLAG_PREF_INTERFAZ_MANUAL_AUTO = lpd.getProperty("LoadDataSAP2Reparaciones.flag.pref.interfaz.manual.auto");

        // Required fields are set last because the per-line checks depend on them.
        setRequiredField();

        ltLog.trazarSUBFinal("initResources", lpd.getProperty("log.tme.comun.fin.subproceso.comun"));
    }

    @Override
    public final void start() throws Exception {
        PropertiesData lpdProperties = getPropertiesData();
        String lsNombreFichero = "";

        // In single mode msBuffer is one path. In multiple mode it is a "~"-joined list of paths
        // built by setMultipleBuffer.
        if (!mIsMultiple) {
            super.setBufferedReader(msBuffer);
            try {
                executeProcess();
            } catch (Exception e) {
                getLog().trazarError(e);
            } finally {
                if (getBufferedReader() != null)
                    getBufferedReader().close();
            }

            // Keeps the text after the last "/", for example "/in/ab.txt" gives "ab.txt".
            StringTokenizer lstNameFile = new StringTokenizer(msBuffer, "/");
            while (lstNameFile.hasMoreTokens()) {
                lsNombreFichero = lstNameFile.nextToken();
            }
            try {
                // Move target: destination directory + file name + renamed extension.
                moveFile(msBuffer, lpdProperties.getProperty("LoadDataSAP2Reparaciones.destino.path.file.name")
                        + lsNombreFichero
                        + lpdProperties.getProperty("LoadDataSAP2Reparaciones.extension.file.renamed"));
            } catch (Exception e) {
                // If the move fails the file is renamed in place with the same extension appended,
                // so the configured name no longer points at it.
                renameFile(msBuffer,
                        msBuffer + lpdProperties.getProperty("LoadDataSAP2Reparaciones.extension.file.renamed"));

            }

        } else {

            // Each file is read, processed, closed and moved before the next one is opened.
            StringTokenizer lst = new StringTokenizer(msBuffer, "~");

            while (lst.hasMoreTokens()) {
                String buff = lst.nextToken();
                super.setBufferedReader(buff);
                try {
                    executeProcess();
                } catch (Exception e) {
                    getLog().trazarError(e);
                } finally {
                    if (getBufferedReader() != null)
                        getBufferedReader().close();
                }

                StringTokenizer lstNameFile = new StringTokenizer(buff, "/");
                while (lstNameFile.hasMoreTokens()) {
                    lsNombreFichero = lstNameFile.nextToken();
                }
                try {
                    moveFile(buff, lpdProperties.getProperty("LoadDataSAP2Reparaciones.destino.path.file.name")
                            + lsNombreFichero
                            + lpdProperties.getProperty("LoadDataSAP2Reparaciones.extension.file.renamed"));
                } catch (Exception e) {
                    renameFile(buff,
                            buff + lpdProperties.getProperty("LoadDataSAP2Reparaciones.extension.file.renamed"));
                }
            }

        }

        // Runs after every file has been processed and moved.
        updateSubstElem();
    }

    /****************************
     * METODOS AUXILIARES *
     *****************************/

    private void setProcesFile() throws Exception {
        PropertiesData lpd = getPropertiesData();

        // Flag "1" processes every matching file in the directory. Any other value builds one file
        // name from the configuration.
        if ("1".equals(lpd.getProperty("LoadDataSAP2Reparaciones.process.all.files.indirectory.flag"))) { // Multiple
            mIsMultiple = true;
            setMultipleBuffer();
        } else { // Directo
            mIsMultiple = false;
            StringBuffer lsb = new StringBuffer(
                    lpd.getProperty("LoadDataSAP2Reparaciones.path.file.name"));
            lsb.append(lpd.getProperty("LoadDataSAP2Reparaciones.first.part.file.name"));
            if (lpd.getProperty("LoadDataSAP2Reparaciones.current.date.file.proces.flag").equals("1")) {
                // Nombre del fichero con la fecha actual
                // se obtiene la fecha actual
                String lsFechaActual = Utils.getFormattedDate(lpd.getProperty("LoadDataSAP2Reparaciones.file.date.format"));
                // se formatea la fecha segun el formato de fichero
                DateFormat ldatFecha = new SimpleDateFormat(lpd.getProperty("LoadDataSAP2Reparaciones.file.date.format"));
                // Formatting and parsing back with the same pattern truncates the current time to
                // the pattern's precision before days are subtracted.
                Date ldateFecha = ldatFecha.parse(lsFechaActual);
                Calendar lcalFechaFichero = Calendar.getInstance();
                lcalFechaFichero.setTime(ldateFecha);
                String lsNumDiasAnteriores = lpd
                        .getProperty("LoadDataSAP2Reparaciones.numero.dias.anteriores.file.proces.flag");
                // "-" is prefixed to the configured value, so it must be an unsigned integer. For
                // example "2" becomes -2 and names the file two days back, and "0" names today's
                // file. A value such as "-1" becomes "--1" and fails to parse.
                int liNumeroDias = new Integer("-" + lsNumDiasAnteriores).intValue();
                // se resta al objeto el numero de dias anteriores (en negativo)
                lcalFechaFichero.add(java.util.Calendar.DATE, liNumeroDias);
                ldatFecha.format(lcalFechaFichero.getTime());
                // Name = path + first part + date + "." + extension.
                lsb.append(ldatFecha.format(lcalFechaFichero.getTime()));
                lsb.append("." + lpd.getProperty("LoadDataSAP2Reparaciones.file.extension.format"));

            } else {

                // Without the date flag the name is path + first part + second part.
                lsb.append(lpd.getProperty("LoadDataSAP2Reparaciones.second.part.file.name"));
            }

            msBuffer = lsb.toString();
        }

    }

    private void setMultipleBuffer() {

        File lFileDirectory = new File(mpropertiesData.getProperty("LoadDataSAP2Reparaciones.path.file.name"));

        String[] larrFileNames = lFileDirectory.list();
        StringBuffer lsb = new StringBuffer();
        for (int i = 0; i < larrFileNames.length; i++) {
            File lFileFichero = new File(lFileDirectory, larrFileNames[i]);
            if (!lFileFichero.isDirectory()) {
                String lsName = lFileFichero.getName();
                // A file is kept only when its first two characters equal the first-part property
                // and its last three equal the extension property.
                if (mpropertiesData.getProperty("LoadDataSAP2Reparaciones.first.part.file.name")
                        .equals(lsName.substring(0, 2))
                        && mpropertiesData.getProperty("LoadDataSAP2Reparaciones.file.extension.format")
                                .equals(lsName.substring(lsName.length() - 3, lsName.length()))) {

                    if (i == 0) {
                        lsb.append(mpropertiesData.getProperty("LoadDataSAP2Reparaciones.path.file.name"));
                        lsb.append(larrFileNames[i]);

                    } else {
                        lsb.append("~");
                        lsb.append(mpropertiesData.getProperty("LoadDataSAP2Reparaciones.path.file.name"));
                        lsb.append(larrFileNames[i]);

                    }
                }
            }
        }
        msBuffer = lsb.toString();
    }

    private void setRequiredField() {
        PropertiesData lpdProperties = getPropertiesData();
        // Required fields are stored by index as strings, and the display name is keyed by the
        // same string. Adding one needs an entry in both.
        mvRequiredFieldsIndex = new Vector();
        mhtRequiredFieldsName = new Hashtable();

        // Número de fabricante
        mvRequiredFieldsIndex.addElement("3");

        // Only column 3 (manufacturer code) is required.
        miLength = mvRequiredFieldsIndex.size();
        mhtRequiredFieldsName.put("3",
                lpdProperties.getProperty("log.tme.LoadDataSAP2Reparaciones.requiredField.codEle"));
    }

    private void moveFile(String pSource, String pTarget) throws Exception {
        // Copy then delete. If the copy fails the source is untouched and the exception goes back
        // to start, which then renames the file instead.
        try {
            copyFile(pSource, pTarget);
            deleteFile(pSource);
        } catch (Exception e) {
            logj_lj_TrazadorAppTsm ltLog = getLog();
            ltLog.trazarError(e);
            throw (Exception) e;
        }
    }

    public void copyFile(String sSource, String sTarget) throws IOException {

        File sourceFile = new File(sSource);
        File targetFile = new File(sTarget);

        RandomAccessFile rafRead = new RandomAccessFile(sourceFile, "r");
        RandomAccessFile rafWrite = null;

        try {
            rafWrite = new RandomAccessFile(targetFile, "rw");

            // The whole file is read into one array, so its size must fit in an int.
            int len = new Long(rafRead.length()).intValue();
            byte[] buffer = new byte[len];

            rafRead.readFully(buffer, 0, buffer.length);
            rafWrite.write(buffer, 0, buffer.length);
            rafWrite.setLength(buffer.length);
        } finally {
            try {
                rafRead.close();
            } finally {
                if (rafWrite != null)
                    rafWrite.close();
            }
        }

    }

    public void deleteFile(String pFile) throws Exception {
        File lfFile = new File(pFile);
        // A missing file or a failed delete is an error.
        if (!lfFile.exists()) {
            throw new ProcessException("Error al borrar el fichero: " + pFile);
        }

        if (!lfFile.delete()) {
            throw new ProcessException("Error al borrar el fichero: " + pFile);
        }
    }

    public void renameFile(String pFile, String pFileRenamed) throws Exception {
        File lfFile = new File(pFile);
        File lfDest = new File(pFileRenamed);
        // A missing file is an error, and the result of renameTo is not checked.
        if (!lfFile.exists()) {
            throw new ProcessException("Error al renombrar el fichero: " + pFile);
        }

        lfFile.renameTo(lfDest);
    }

    public void executeProcess() throws Exception {

        // A null reader makes this a no-op: no lines, counts or mail.
        BufferedReader lBufferedReader = getBufferedReader();
        PropertiesData lpdProperties = getPropertiesData();
        logj_lj_TrazadorAppTsm ltLog = getLog();
        ltLog.trazarSUBInicio("start", lpdProperties.getProperty("log.tme.comun.inicio.subproceso.start"));

        if (lBufferedReader != null) {

            try {
                StringBuffer lsbMessage;
                StringBuffer lsbErrorMessage;
                String lsLineaAux = lBufferedReader.readLine();
                // Caso especial deleccion Fichero.
                // Para poder lanzarse un fichero tiene que tener al menos
                // una cabecera
                if (lsLineaAux == null || lsLineaAux.length() == 0) {
                    // An empty or missing first line rejects the whole file. Otherwise the first
                    // line is taken as the header and skipped.
                    Exception lexception = new Exception(lpdProperties.getProperty("log.tme.comun.error.fichero.vacio")
                            + super.getFileName());
                    ltLog.trazarError(lexception);
                    throw lexception;

                }
                // Se empiezan por la fila de datos
                int liRowNum = 2;
                // Row numbers start at 2 so they match file line numbers with the header as line
                // 1. The lines-read count logged below is liRowNum - 2.
                liRowOK = 0;
                lsLineaAux = lBufferedReader.readLine();

                while (lsLineaAux != null) {
                    lsbMessage = new StringBuffer();
                    lsbMessage.append(lpdProperties.getProperty("log.tme.comun.linea.leida.fichero1"));
                    lsbMessage.append(" ");
                    lsbMessage.append(liRowNum);
                    lsbMessage.append(" ");
                    lsbMessage.append(lpdProperties.getProperty("log.tme.comun.linea.leida.fichero2"));
                    lsbMessage.append(" ");
                    lsbMessage.append(lsLineaAux);
                    ltLog.trazarMSJComentario(lsbMessage.toString());

                    fillRegistroLineMailLog(liRowNum);
                    try {
                        // Se divide la linea leida en los item correspondientes
                        // indicados en la cabecera
                        // de la carga interfaz para el cliente
                        String[] lsLineaArray = Utils.getStrArray(lsLineaAux, msTokensSeparator);
                        // This runs before the column count check, so a line with fewer than five
                        // fields fails here. It is reported through the generic catch rather than
                        // as a ProcessException.
                        fillRegistroDataMailLog(lsLineaArray);
                        // Checks run in this order so that a line with the wrong field count is
                        // rejected before the fixed indexes 0 to 9 are read.
                        checkDataLine(lsLineaArray, lpdProperties);
                        checkAllRequiredFields(lsLineaArray, lpdProperties);
                        checkLengthFields(lsLineaArray, lpdProperties, liRowNum);
                        validateDates(lsLineaArray, lpdProperties, liRowNum, ltLog);
                        updateReparacionesTerminales(lsLineaArray, liRowNum, lpdProperties, ltLog);
                        liRowOK++;

                        msbMailLogMessage.append("  Se ha procesado correctamente ");
                        msbMailLogMessage.append("\n");

                    } catch (ProcessException pe) {
                        // Errors are handled per line: the line is logged and added to the mail,
                        // and the next line is still read. liRowOK counts only lines that got
                        // through every step.
                        lsbErrorMessage = new StringBuffer();
                        lsbErrorMessage.append(lpdProperties.getProperty("log.tme.comun.error.procesar.linea.fichero"));
                        lsbErrorMessage.append(" " + liRowNum);
                        lsbErrorMessage.append(": ");
                        lsbErrorMessage.append(pe.getMessage());

                        msbMailLogMessage.append("   Ha generado errores durante el proceso: \n");
                        msbMailLogMessage.append("  ");
                        msbMailLogMessage.append(pe.getMessage());
                        msbMailLogMessage.append("\n");

                        ltLog.trazarERRParametro(getProcesName(), lsbErrorMessage.toString());

                    } catch (Exception e) {
                        msbMailLogMessage.append("   Ha generado errores durante el proceso: \n");
                        msbMailLogMessage.append("  ");
                        msbMailLogMessage.append(e.getMessage());
                        msbMailLogMessage.append("\n");
                        ltLog.trazarERRParametro(getProcesName(), e.getMessage());
                        ltLog.trazarError(e);
                    }

                    liRowNum++;
                    lsLineaAux = lBufferedReader.readLine();
                }
                ltLog.trazarMSJComentario(
                        lpdProperties.getProperty("log.tme.LoadDataSAP2Reparaciones.registros.leidos") + " "
                                + (liRowNum - 2));
                ltLog.trazarMSJComentario(
                        lpdProperties.getProperty("log.tme.LoadDataSAP2Reparaciones.registros.ok") + " " + liRowOK);

                // The mail is sent once per file after all lines. A MailProcessException from it
                // is only logged and does not fail the file.
                sendEmailLog();
                ltLog.trazarSUBFinal("start", lpdProperties.getProperty("log.tme.comun.fin.subproceso.comun"));
            } catch (MailProcessException mExc) {
                ltLog.trazarMSJComentario("Error al enviar el mensaje de notificacion de proceso");
                ltLog.trazarError(mExc);
            } catch (ProcessException pe) {
                throw pe;
            } catch (IOException ioe) {
                ltLog.trazarMSJComentario(
                        lpdProperties.getProperty("log.tme.comun.error.leer.linea.fichero") + super.getFileName());
                ltLog.trazarError(ioe);
                throw ioe;
            } catch (Exception e) {
                ltLog.trazarError(e);
                throw e;
            }

        } // if (lBufferedReader != null)
    }

    private void fillRegistroLineMailLog(int piLineNumber) {

        if (msbMailLogMessage == null)
            msbMailLogMessage = new StringBuffer();

        msbMailLogMessage.append("- Se procesa la linea " + piLineNumber);
        msbMailLogMessage.append("\n");

    }

    private void fillRegistroDataMailLog(String[] psLineaArray) {

        String lsNumPedido = psLineaArray[0];
        String lsCodFab = psLineaArray[3];
        String lsNumSerie = psLineaArray[4];

        msbMailLogMessage.append("   Cod.Fab.: ");
        msbMailLogMessage.append(lsCodFab);
        msbMailLogMessage.append(", Num.serie: ");
        msbMailLogMessage.append(lsNumSerie);
        msbMailLogMessage.append(", Num.Pedido: ");
        msbMailLogMessage.append(lsNumPedido);
        msbMailLogMessage.append("\n");
    }

    private void checkDataLine(String[] psLineaArray, PropertiesData ppdProperties) throws ProcessException {

        StringBuffer lsbErrorMessage;
        String lsColumnString = ppdProperties.getProperty("LoadDataSAP2Reparaciones.file.columns");
        String[] lsarrColumns = Utils.getStrArray(lsColumnString, msTokensSeparator);

        if (lsarrColumns != null && psLineaArray != null && lsarrColumns.length != psLineaArray.length) {
            lsbErrorMessage = new StringBuffer();
            lsbErrorMessage.append(ppdProperties.getProperty("log.tme.LoadDataSAP2Reparaciones.error.mensaje.columnas"));

            throw new ProcessException(lsbErrorMessage.toString());
        }

    }

    /*
     * Procedimiento que se encarga de recorrer todas las columnas cuyo indice se ha detectado que es
     * obligatorio y de verificar si para la linea actual se ha informado su campo correspondiente. Si el
     * campo es obligatorio y para la linea actual no contiene ningun valor entonces se genera error.
     */
    private void checkAllRequiredFields(String[] psLineaArray, PropertiesData ppdProperties) throws ProcessException {

        // A field is missing only when it equals the null marker. An empty string passes this
        // check.
        StringBuffer lsbErrorMessage;
        String lsRequiredFieldIndex;
        int liRequiredFieldIndex;
        int liIndex = 0;
        miLength = mvRequiredFieldsIndex.size();

        while (liIndex < miLength) {
            lsRequiredFieldIndex = (String) mvRequiredFieldsIndex.elementAt(liIndex);
            liRequiredFieldIndex = Integer.parseInt(lsRequiredFieldIndex);
            if (psLineaArray[liRequiredFieldIndex].equals(msNullElement)) {
                lsbErrorMessage = new StringBuffer();
                lsbErrorMessage.append(
                        ppdProperties.getProperty("log.tme.LoadDataSAP2Reparaciones.requiredField.error1"));
                lsbErrorMessage.append((String) mhtRequiredFieldsName.get(String.valueOf(liRequiredFieldIndex)));
                lsbErrorMessage.append(
                        ppdProperties.getProperty("log.tme.LoadDataSAP2Reparaciones.requiredField.error2"));

                throw new ProcessException(lsbErrorMessage.toString());
            }
            liIndex++;
        }

    }

    /*
     * Procedimiento que se encarga de verificar que para aquellos campos string que contiene un valor, estos
     * no superen un tamaño en concreto. Si se supera entonces se monta el mensaje de error correspondiente.
     */
    private void checkLengthFields(String[] psLineaArray, PropertiesData ppdProperties, int liRowNum)
            throws ProcessException {

        // Campo 'Nº Pedido'
        if (psLineaArray[0].length() > MAX_LENGTH_NUMERO_PEDIDO) {
            throw new ProcessException(
                    ppdProperties.getProperty("long.tme.LoadDataSAP2Reparaciones.error.long.numeropedido"));
        }
        // Campo 'Nuevo Nº Pedido'
        if (psLineaArray[1].length() > MAX_LENGTH_NUMERO_PEDIDO) {
            throw new ProcessException(
                    ppdProperties.getProperty("long.tme.LoadDataSAP2Reparaciones.error.long.nuevonumeropedido"));
        }
        // Campo 'Observaciones del Operador Logistico'
        if (psLineaArray[9].length() > MAX_LENGTH_OBSERVACIONES) {
            throw new ProcessException(
                    ppdProperties.getProperty("log.tme.LoadDataSAP2Reparaciones.error.long.observaciones"));
        }
    }

    /**
     * Stored Timestamps are turned into strings with getDateFormat so they can be tested for
     * emptiness and passed back as update parameters.
     */
    private String transformDate(Timestamp psTimeStamp) {

        if (psTimeStamp == null) {
            return null;
        }

        SimpleDateFormat lformatter = new SimpleDateFormat(getDateFormat());
        String lsDateString = lformatter.format(psTimeStamp);
        return lsDateString;
    }

    /**
     * @param String[]        psLineaArray
     * @param int             piRowNum
     * @param PropertiesData ppdProperties
     * @param logj_lj_TrazadorAppTsm ptLog
     * @throws ProcessException, Exception
     */

    private void updateReparacionesTerminales(String[] psLineaArray, int piRowNum, PropertiesData ppdProperties,
            logj_lj_TrazadorAppTsm ptLog) throws ProcessException, Exception {

        // Routing by which keys the line carries. Order and serial update one element. Order only
        // updates by element code and dates. Serial only creates a new element in the CTA given by
        // the KA number. Neither is a line error.
        String lsNumPed = psLineaArray[0];
        String lsNumSerie = psLineaArray[4];
        String lsOrdNum;

        if (!lsNumPed.equals(msNullElement)) {
            // The order is checked before any branch runs, so an unknown or duplicated order
            // number fails the line before anything is updated.
            lsOrdNum = checkNumPedido(lsNumPed, ppdProperties);
        } else {
            lsOrdNum = "";
        }

        /*****************************
         * A C T U A L I Z A R E L E M E N T O S
         *******************************/
        if (!lsNumPed.equals(msNullElement)) { // No null num.Pedido

            if (!lsNumSerie.equals(msNullElement))
                // Num.Pedido + Num.Serie
                updateTermNumPedSerial(lsOrdNum, psLineaArray, ppdProperties, ptLog);

            else
                // Num.Pedido + No Num.Serie
                updateTermNumPedNoSerial(lsOrdNum, psLineaArray, ppdProperties, ptLog);

        } else { // null Num.Pedido

            if (lsNumSerie.equals(msNullElement)) // Message and error
                throw new ProcessException(
                        mpropertiesData.getProperty("log.tme.LoadDataSAP2Reparaciones.nopedido.noserie"));

            else
                // No Num.Pedido + Num.Serie
                updateTermNoNumPedSerial(psLineaArray, ppdProperties, ptLog);
        }

    } // Update mobile devices from interface file

    /**
     * Select by datos
     *
     * @param String          psSentenceName
     * @param Vector          pvParameters
     * @param PropertiesData ppdProperties
     * @return Vector
     * @throws ProcessException
     * @throws Exception
     */
    private Vector getDataSelect(String psSentenceName, Vector pvParameters, PropertiesData ppdProperties)
            throws Exception {

        // An empty result fails the line, so callers may read row 0 without a size check. Further
        // matching rows are ignored.
        Vector lvResult = new Vector();

        lvResult = executeSelect(psSentenceName, pvParameters);

        if (lvResult.size() == 0) {
            throw new ProcessException(
                    ppdProperties.getProperty("log.tme.LoadDataSAP2Reparaciones.noregistros.buscados"));
        }
        return lvResult;
    }

    /**
     * Update num. pedido
     *
     * @param String          psOrdNum
     * @param String[]        psLineaArray
     * @param PropertiesData ppdProperties
     * @param logj_lj_TrazadorAppTsm ptLog
     * @throws Exception
     */
    private void updateTermNumPedSerial(String psOrdNum, String[] psLineaArray, PropertiesData ppdProperties,
            logj_lj_TrazadorAppTsm ptLog) throws Exception {

        // Dates in the file are kept when the database has none. State codes in the file override
        // the state derived from dates. The named update statement is chosen by how many date
        // pairs are present.
        String lsNumKBInFile = psLineaArray[1];
        String lsNumKAInFile = psLineaArray[2];
        String lsEleCodInFile = psLineaArray[3];
        String lsNumSerieInFile = psLineaArray[4];
        String lsFecEnvRecOlInFile = formatFecha(psLineaArray[5]);
        String lsFecEnvFabInFile = formatFecha(psLineaArray[6]);
        String lsFecRecFabInFile = formatFecha(psLineaArray[7]);
        String lsEstCodInFile = psLineaArray[8];
        String lsObsOlInFile = psLineaArray[9];
        String lsEstCod = ESTADO_ENVIADO_OL;

        Vector lvDataSelect = new Vector();
        Vector lvDataRow = new Vector();
        Vector lvConditionsWhere = new Vector();
        String lsUpdtSentenceName = "UPDATE_BY_NUMPED_NUMSERIE_OL";
        logj_lj_TrazadorAppTsm ltLog = getLog();

        String lsFecEnvRecOl = "";
        String lsFecEnvFab = "";
        String lsFecRecFab = "";
        // recuperaremos el numero de solicitud
        String lsOrdNum = "";

        ltLog.trazar(0, "psOrdNum        =" + psOrdNum);
        ltLog.trazar(0, "lsEleCodInFile  =" + lsEleCodInFile);
        ltLog.trazar(0, "lsNumSerieInFile=" + lsNumSerieInFile);

        // 7.1. Se buscan los datos contenidos en la tabla de Solicitudes
        // En caso de error produce una Process, si no se parsean los datos a un
        // Vector y se continua procesando.
        lvConditionsWhere.add(psOrdNum);
        // Positional parameters for SELECT_BY_ORDNUM_SERIAL: order list, element code, serial
        // number.
        lvConditionsWhere.add(lsEleCodInFile);
        lvConditionsWhere.add(lsNumSerieInFile);
        lvDataSelect = getDataSelect("SELECT_BY_ORDNUM_SERIAL", lvConditionsWhere, ppdProperties);

        // 7.2. Se recuperan los datos existentes del primer registro de la
        // tabla de Solicitudes
        lvDataRow = (Vector) lvDataSelect.elementAt(0);

        // Columns 5, 6 and 7 of this statement are the three stored dates. A null Timestamp
        // becomes null, and the check methods treat that the same as "".
        lsFecEnvRecOl = transformDate((Timestamp) lvDataRow.elementAt(5));
        lsFecEnvFab = transformDate((Timestamp) lvDataRow.elementAt(6));
        lsFecRecFab = transformDate((Timestamp) lvDataRow.elementAt(7));
        // recuperaremos el numero de solicitud
        lsOrdNum = lvDataRow.elementAt(8).toString();

        // From here on the list is rebuilt as the update parameters. Their order has to match the
        // placeholders of whichever statement is chosen below.
        lvConditionsWhere.removeAllElements();
        String lsFecEnvRecOLToInsert = "";
        String lsFecEnvFabToInsert = "";
        String lsFecRecFabToInsert = "";

        // Si no hay fecha de envio al operador logistico en la BBDD se toma
        // la del fichero de la interfaz; si hay, se mantiene la de la BBDD.
        if (checkFecEnvRecOL(lsFecEnvRecOlInFile, lsFecEnvRecOl)) {
            // State starts as sent to the logistics operator and is overwritten by each later
            // stage that applies: manufacturer send, then manufacturer reception, then the file's
            // state code.
            lsEstCod = ESTADO_ENVIADO_OL;
            lsFecEnvRecOLToInsert = lsFecEnvRecOlInFile;
        } else {
            lsFecEnvRecOLToInsert = lsFecEnvRecOl;
        }

        // The operator date goes in twice because the statement uses it in two placeholders.
        lvConditionsWhere.add(lsFecEnvRecOLToInsert);
        lvConditionsWhere.add(lsFecEnvRecOLToInsert);

        // Si la fecha en el fichero de la interfaz para la envio al fabricante
        // es diferente a null y no hay fecha en la BBDD se toma la del fichero
        if (checkFecEnvFab(lsFecEnvFabInFile, lsFecEnvFab)) {
            lsEstCod = ESTADO_ENVIADO_FABRICANTE;
            lsFecEnvFabToInsert = lsFecEnvFabInFile;
        } else if (FLAG_PREF_INTERFAZ_MANUAL_AUTO.equals(PREF_INTERFAZ_AUTO_MANUAL)
                && !lsFecEnvFabInFile.equals(msNullElement)) {
            lsEstCod = ESTADO_ENVIADO_FABRICANTE;
            lsFecEnvFabToInsert = lsFecEnvFabInFile;
        }
        // No se lanza excepcion si no hay fecha ni en la BBDD ni en la
        // interfaz. A stored date keeps the element at the manufacturer.
        else {
            lsFecEnvFabToInsert = lsFecEnvFab;
            if (lsFecEnvFab != null && !lsFecEnvFab.equals("")) {
                lsEstCod = ESTADO_ENVIADO_FABRICANTE;
            }
        }

        // Si hay fecha de envio al operador logistico y al fabricante se
        // actualizan tambien las columnas del fabricante
        if (checkUpdateTable(lsFecEnvFabToInsert, lsFecEnvRecOLToInsert)) {
            // With both send dates present the list becomes [ol, ol, fab, fab, ol], and the
            // trailing six values added below bring it to 11 parameters.
            lsUpdtSentenceName = "UPDATE_BY_NUMPED_NUMSERIE_OL_FAB";
            lvConditionsWhere.add(lsFecEnvFabToInsert);
            lvConditionsWhere.add(lsFecEnvFabToInsert);
            lvConditionsWhere.add(lsFecEnvRecOLToInsert);

            // Si la fecha en el fichero de la interfaz para fecha recepcion
            // fabricante es diferente a
            // null y no hay fecha en la BBDD se toma la del fichero
            if (checkFecRecFab(lsFecRecFabInFile, lsFecRecFab)) {
                lsEstCod = ESTADO_REPARACION_REPARADO;
                lsFecRecFabToInsert = lsFecRecFabInFile;
            } else if (FLAG_PREF_INTERFAZ_MANUAL_AUTO.equals(PREF_INTERFAZ_AUTO_MANUAL)
                    && !lsFecRecFabInFile.equals(msNullElement)) {
                lsEstCod = ESTADO_REPARACION_REPARADO;
                lsFecRecFabToInsert = lsFecRecFabInFile;
            }
            // No se lanza excepcion si no hay fecha ni en la BBDD ni en la
            // interfaz. A stored date keeps the element repaired.
            else {
                lsFecRecFabToInsert = lsFecRecFab;
                if (lsFecRecFab != null && !lsFecRecFab.equals("")) {
                    lsEstCod = ESTADO_REPARACION_REPARADO;
                }
            }

            // Si hay tambien fecha de recepcion del fabricante se actualizan
            // sus columnas
            if (checkUpdateTable(lsFecRecFabToInsert, lsFecEnvFabToInsert)) {
                // Dropping the last operator date and appending it again gives [ol, ol, fab, fab,
                // ol, rec, rec, fab]. With the trailing values that makes 14 parameters in the
                // order UPDATE_BY_NUMPED_NUMSERIE_OL_FAB_FAB expects.
                lsUpdtSentenceName = "UPDATE_BY_NUMPED_NUMSERIE_OL_FAB_FAB";
                lvConditionsWhere.remove(lvConditionsWhere.size() - 1);
                lvConditionsWhere.add(lsFecEnvRecOLToInsert);
                lvConditionsWhere.add(lsFecRecFabToInsert);
                lvConditionsWhere.add(lsFecRecFabToInsert);
                lvConditionsWhere.add(lsFecEnvFabToInsert);
            }
        }
        // Only the configured SAP codes for scrap and repaired change the state. Any other code
        // leaves the state derived from the dates.
        if (!lsEstCodInFile.equals(msNullElement)) {
            // Si el estado es chatarra
            if (lsEstCodInFile.equals(ppdProperties.getProperty("LoadDataSAP2Reparaciones.codigo.estado.sap.chatarra"))) {
                lsEstCod = ESTADO_REPARACION_CHATARRA;
            } else if (lsEstCodInFile.equals(
                    ppdProperties.getProperty("LoadDataSAP2Reparaciones.codigo.estado.sap.reparado"))) {
                lsEstCod = ESTADO_REPARACION_REPARADO;
            }
        }

        // These six values always close the parameter list, whatever statement was chosen: KB, KA,
        // state, order number from the row, serial, element code.
        lvConditionsWhere.add(lsNumKBInFile);
        lvConditionsWhere.add(lsNumKAInFile);
        lvConditionsWhere.add(lsEstCod);
        lvConditionsWhere.add(lsOrdNum);
        lvConditionsWhere.add(lsNumSerieInFile);
        lvConditionsWhere.add(lsEleCodInFile);

        // The update is run through executeInsert; the name of the statement decides what is
        // executed.
        executeInsert(lsUpdtSentenceName, lvConditionsWhere);

        // Observations and order state use the order number read from the row, not the
        // parenthesised list built by checkNumPedido.
        if (!lsObsOlInFile.equals(msNullElement)) {
            updateObservacionesOL(lsOrdNum, lsObsOlInFile);
        }

        /*
         * Comprobar si todos los elementos de la solicitud estan resueltos. Si todos tienen ya resolucion, se
         * actualiza el estado de la orden de reparacion
         *
         */
        updateEstadoSolicitud(lsOrdNum);

        msbMailLogMessage.append("   Se ha procesado correctamente ");
        msbMailLogMessage.append("\n");
    }

    /**
     * Si cualquier de los dos campos esta vacio, devuelve false, si no true.
     *
     * String psValueA String psValueB
     * 
     * @return boolean
     */
    private boolean checkUpdateTable(String psValueA, String psValueB) {

        // True only when both values are non-null and non-empty.
        if (psValueB == null || psValueB.equals("") || psValueA == null || psValueA.equals("")) {
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * String psFecEnvRecOLInFile String psFecEnvRecOL
     * 
     * @return boolean
     * @throws ProcessException
     */
    private boolean checkFecEnvRecOL(String psFecEnvRecOLInFile, String psFecEnvRecOL) throws ProcessException {

        // 'Fec.Envio Recep.Op.Logistico'
        if (psFecEnvRecOL == null || psFecEnvRecOL.equals(""))
        // Si no hay fecha en la BBDD continuar.
        {
            // A stored date always wins and gives false. With no stored date the file date is
            // required, and its absence fails the line. Unlike the other two checks, the null
            // marker is not treated as missing here.
            if (psFecEnvRecOLInFile == null || psFecEnvRecOLInFile.equals("")) {
                throw new ProcessException("Se requiere la fecha del operador logistico para el registro "
                        + " y no esta informada en el fichero", "", "");
            } else
            // Si la fecha en el fichero de la interfaz para la fecha de envio
            // del operador logistico esta informada se toma la del fichero
            {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * String psFecEnvFabInFile String psFecEnvFab
     * 
     * @return boolean
     * @throws ProcessException
     */
    private boolean checkFecEnvFab(String psFecEnvFabInFile, String psFecEnvFab) throws ProcessException {

        // 'Fec.Envio Fabricante'
        // Si no hay fecha en la BBDD continuar.
        if (psFecEnvFab == null || psFecEnvFab.equals("")) {
            // A stored date gives false. Otherwise true only when the file holds a real value: not
            // null, not the marker and not empty.
            if (psFecEnvFabInFile == null || psFecEnvFabInFile.equals(msNullElement) || psFecEnvFabInFile.equals("")) {
                return false;
            } else {
                // Si la fecha en el fichero de la interfaz para la envio al
                // fabricante esta informada se toma la del fichero
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * String psFecRecFabInFile String psFecRecFab
     *
     * @return boolean
     * @throws ProcessException
     */
    private boolean checkFecRecFab(String psFecRecFabInFile, String psFecRecFab) throws ProcessException {

        // 'Fec.Recepcion Fabricante'
        if (psFecRecFab == null || psFecRecFab.equals(""))
        // Si no hay fecha en la BBDD continuar.
        {
            // Same rule as checkFecEnvFab, applied to the manufacturer reception date.
            if (psFecRecFabInFile == null || psFecRecFabInFile.equals(msNullElement) || psFecRecFabInFile.equals(""))
            // Si la fecha en el fichero de la interfaz para la fecha de
            // recepcion al fabricante esta informada se toma la del fichero
            {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }

    }

    /**
     * Update Num. Pedido
     *
     * @param String          psOrdNum
     * @param String[]        psLineaArray
     * @param PropertiesData ppdProperties
     * @param logj_lj_TrazadorAppTsm ptLog
     * @throws Exception
     */
    private void updateTermNumPedNoSerial(String psOrdNum, String[] psLineaArray, PropertiesData ppdProperties,
            logj_lj_TrazadorAppTsm ptLog) throws Exception {

        // Without a serial number the element is found by order, element code and the three dates
        // from the file. A date missing from the file is passed as "".
        String lsNumKB = psLineaArray[1];
        String lsNumKA = psLineaArray[2];
        String lsEleCodInFile = psLineaArray[3];
        String lsFecEnvRecOlInFile = formatFecha(psLineaArray[5]);
        String lsFecEnvFabInFile = formatFecha(psLineaArray[6]);
        String lsFecRecFabInFile = formatFecha(psLineaArray[7]);
        String lsEstCodInFile = psLineaArray[8];
        String lsObsOlInFile = psLineaArray[9];
        String lsEstCod = ESTADO_ENVIADO_OL;

        String lsOrden;
        Vector lvDataSelect = new Vector();
        Vector lvDataRow = new Vector();
        Vector lvConditionsWhere = new Vector();

        String lsFecEnvRecOl, lsFecEnvFab, lsFecRecFab;

        // recuperaremos el numero de solicitud
        String lsOrdNum = "";

        // These three checks run in stage order, so the last date present decides the state. For
        // example, operator and manufacturer send dates with no reception date give the
        // sent-to-manufacturer state.
        if (lsFecEnvRecOlInFile.equals(msNullElement))
            lsFecEnvRecOl = "";
        else {
            lsFecEnvRecOl = lsFecEnvRecOlInFile;
            lsEstCod = ESTADO_ENVIADO_OL;
        }

        if (lsFecEnvFabInFile.equals(msNullElement))
            lsFecEnvFab = "";
        else {
            lsFecEnvFab = lsFecEnvFabInFile;
            lsEstCod = ESTADO_ENVIADO_FABRICANTE;
        }

        if (lsFecRecFabInFile.equals(msNullElement))
            lsFecRecFab = "";
        else {
            lsFecRecFab = lsFecRecFabInFile;
            lsEstCod = ESTADO_REPARACION_REPARADO;
        }

        // 4. Se buscan los datos contenidos en la tabla de Solicitudes
        lvConditionsWhere.add(psOrdNum);
        lvConditionsWhere.add(lsEleCodInFile);
        lvConditionsWhere.add(lsFecEnvRecOl);
        lvConditionsWhere.add(lsFecEnvFab);
        lvConditionsWhere.add(lsFecRecFab);
        // SELECT_BY_ORDNUM_NO_SERIAL returns a different column layout from the serial select.
        // Column 8 is the element key used in the update, and column 9 is the order number.
        lvDataSelect = getDataSelect("SELECT_BY_ORDNUM_NO_SERIAL", lvConditionsWhere, ppdProperties);
        // 5. Se recuperan los datos existentes del primer registro de la
        // tabla de Terminales Ordenes Reparacion
        lvDataRow = (Vector) lvDataSelect.elementAt(0);

        lsOrden = lvDataRow.elementAt(8).toString();
        // recuperaremos el numero de solicitud
        lsOrdNum = lvDataRow.elementAt(9).toString();

        // 6. Fechas del fabricante existentes en la BBDD
        String lsFecEnvFabBBDD = transformDate((Timestamp) lvDataRow.elementAt(6));
        String lsFecRecFabBBDD = transformDate((Timestamp) lvDataRow.elementAt(7));

        if (!lsEstCodInFile.equals(msNullElement)) {
            // Si el estado es chatarra
            if (lsEstCodInFile.equals(ppdProperties.getProperty("LoadDataSAP2Reparaciones.codigo.estado.sap.chatarra")))
                lsEstCod = ESTADO_REPARACION_CHATARRA;

            else if (lsEstCodInFile
                    .equals(ppdProperties.getProperty("LoadDataSAP2Reparaciones.codigo.estado.sap.reparado")))
                lsEstCod = ESTADO_REPARACION_REPARADO;

        }

        // Si la preferencia de interfaz es manual se toma la de la BBDD sino se
        // ignora.
        if (FLAG_PREF_INTERFAZ_MANUAL_AUTO.equals(PREF_INTERFAZ_MANUAL_AUTO)) {

            // Under the manual preference a stored manufacturer date replaces the file's. The file
            // date is only used when nothing is stored.
            if (!checkFecRecFab(lsFecRecFab, lsFecRecFabBBDD)) {
                lsFecRecFab = lsFecRecFabBBDD;
            }

            if (!checkFecEnvFab(lsFecEnvFab, lsFecEnvFabBBDD)) {
                lsFecEnvFab = lsFecEnvFabBBDD;
            }

            // The stored dates give the state as the file's do, unless the file's state code set it.
            if (!lsEstCod.equals(ESTADO_REPARACION_CHATARRA) && !lsEstCod.equals(ESTADO_REPARACION_REPARADO)) {
                if (lsFecRecFab != null && !lsFecRecFab.equals("")) {
                    lsEstCod = ESTADO_REPARACION_REPARADO;
                } else if (lsFecEnvFab != null && !lsFecEnvFab.equals("")) {
                    lsEstCod = ESTADO_ENVIADO_FABRICANTE;
                }
            }

        }

        // Fourteen positional parameters: six date slots (ol, ol, fab, rec, fab, ol, rec, fab),
        // then KB, KA, state, order number, element code and the element key from column 8.
        lvConditionsWhere.removeAllElements();
        lvConditionsWhere.add(lsFecEnvRecOl);
        lvConditionsWhere.add(lsFecEnvRecOl);
        lvConditionsWhere.add(lsFecEnvFab);
        lvConditionsWhere.add(lsFecRecFab);
        lvConditionsWhere.add(lsFecEnvFab);
        lvConditionsWhere.add(lsFecEnvRecOl);
        lvConditionsWhere.add(lsFecRecFab);
        lvConditionsWhere.add(lsFecEnvFab);
        lvConditionsWhere.add(lsNumKB);
        lvConditionsWhere.add(lsNumKA);
        lvConditionsWhere.add(lsEstCod);
        lvConditionsWhere.add(lsOrdNum);
        lvConditionsWhere.add(lsEleCodInFile);
        lvConditionsWhere.add(lsOrden);

        executeInsert("UPDATE_BY_NUMPED_NO_NUMSERIE", lvConditionsWhere);

        // 12. Actualizar campo 'Observaciones OL' Si el campo 'Observaciones del
        // Operador
        // Logistico' en el fichero de interfaz no viene a #
        if (!lsObsOlInFile.equals(msNullElement)) {
            updateObservacionesOL(lsOrdNum, lsObsOlInFile);
        }

        // 13. Comprobar si todos los elementos de la solicitud esta
        // resueltos.
        // Si todos tienen ya resolucion, se actualiza el campo 'Estado'
        // en la orden de reparacion (TER_ORD_REPARA)

        updateEstadoSolicitud(lsOrdNum);

    }

    /**
     * Da de alta el elemento seriado en la CTA identificada por el numero KA de la linea
     *
     * @param String[]        psLineaArray
     * @param PropertiesData ppdProperties
     * @param logj_lj_TrazadorAppTsm ptLog
     * @throws Exception
     */

    private void updateTermNoNumPedSerial(String[] psLineaArray, PropertiesData ppdProperties,
            logj_lj_TrazadorAppTsm ptLog) throws ProcessException, Exception {

        // The new element is placed in the CTA resolved from the KA number in column 2. A KA that
        // resolves to nothing fails the line before any insert.
        String lsNumKAInFile = psLineaArray[2];

        // Se recupera el numero CTA (Org y Depen) en funcion de KA
        String[] lsarrCta = getCtaWithNumKA(lsNumKAInFile);
        String lsCodOrg = lsarrCta[0];
        String lsCodDepen = lsarrCta[1];

        // Se crea el elemento en sus tablas correspondientes
        launchAltaElemento(psLineaArray, lsCodOrg, lsCodDepen, ppdProperties);
    }

    /**
     * Recupera el codigo de organizacion y de dependencia de la CTA asociada al numero KA
     *
     * @param String psNumKAInFile
     * @return String[]
     * @throws ProcessException
     */

    private String[] getCtaWithNumKA(String psNumKAInFile) throws ProcessException {

        // Returns org and dependency codes, both non-empty. Every other outcome throws, so the
        // caller never receives nulls.
        String[] lsarrData = new String[2];
        String lsCodOrg = null; // Codigo de organizacion
        String lsCodDepen = null; // Codigo de la dependencia

        // The KA number is compared with the literal "#", not with msNullElement.
        if (psNumKAInFile != null && !psNumKAInFile.equals("") && !psNumKAInFile.equals("#")) {
            Vector lvDataSelect = new Vector();
            Vector lvConditionsWhere = new Vector();
            lvConditionsWhere.addElement(psNumKAInFile);

            lvDataSelect = executeSelect("SELECT_CTA_WITH_NUM_KA", lvConditionsWhere);

            // Only the first returned row is used.
            if (lvDataSelect != null && lvDataSelect.size() > 0) {
                lsCodOrg = ((Vector) lvDataSelect.get(0)).get(0).toString();
                lsCodDepen = ((Vector) lvDataSelect.get(0)).get(1).toString();
            }

            if (lsCodOrg != null && !lsCodOrg.equals("") && lsCodDepen != null && !lsCodDepen.equals("")) {
                lsarrData[0] = lsCodOrg;
                lsarrData[1] = lsCodDepen;
            } else {
                throw new ProcessException("El numero KA recogido no identifica un CTA valido. "
                        + "No se procesa la insercion del nuevo elemento seriado.");
            }
        } else {
            throw new ProcessException("El numero KA no viene informado. "
                    + "No se puede identificar la CTA para la que realizar la insercion de los nuevos "
                    + "elementos seriados");
        }
        return lsarrData;
    }

    /**
     * Writes the OL observations against the order number read from the row.
     */
    private void updateObservacionesOL(String psOrdNum, String psObsOLInFile) throws Exception {
        Vector lvParameter = new Vector();

        // Called with the null marker this does nothing.
        if (!psObsOLInFile.equals(msNullElement)) {
            lvParameter.addElement(psObsOLInFile);
            lvParameter.addElement(psOrdNum);
            executeInsert("UPDATE_OBS_OL_TER_ORD_REPARA", lvParameter);
        }
    }

    /**
     * Marks the order resolved when every element is in the scrap or repaired state. For example,
     * 3 elements with 2 repaired and 1 scrap are resolved, while 2 repaired and 1 sent to the
     * manufacturer are not. An order with no elements is never marked. This runs after every line
     * touching the order, so the same update may repeat.
     */
    private void updateEstadoSolicitud(String psOrdNum) throws Exception {
        Vector lvParameter = new Vector();
        Vector lvDataSelect = new Vector();
        int liCuentaResueltos = 0;

        lvParameter.addElement(psOrdNum);
        lvDataSelect = executeSelect("SELECT_ESTADOS_ELEMENTOS", lvParameter);
        for (int i = 0; i < lvDataSelect.size(); i++) {
            Vector lvData = (Vector) lvDataSelect.elementAt(i);
            // Si el estado de alguno de los elementos es chatarra o reparado
            if (ESTADO_REPARACION_CHATARRA.equals(lvData.elementAt(0).toString())
                    || ESTADO_REPARACION_REPARADO.equals(lvData.elementAt(0).toString())) {
                // Se incrementa el contador de los elementos resueltos
                liCuentaResueltos++;
            }
        }

        // Si todos los elementos han sido resueltos (reparado o chatarra)
        if (!(liCuentaResueltos == 0) && liCuentaResueltos == lvDataSelect.size()) {
            lvParameter.removeAllElements();
            lvParameter.add(ESTADO_ORDEN_REPARACION_RESUELTO);
            lvParameter.add(psOrdNum);
            executeInsert("UPDATE_ESTADO_TER_ORD_REPARA", lvParameter);
        }
    }

    /**
     * @param String[]        psLineaArray
     * @param PropertiesData ppdProperties
     * @param int             piRowNum
     * @param logj_lj_TrazadorAppTsm ptLog
     **/

    private void validateDates(String[] psLineaArray, PropertiesData ppdProperties, int piRowNum,
            logj_lj_TrazadorAppTsm ptLog) throws ProcessException, Exception {

        // Dates are converted to the Java pattern first. Both the format check and the range
        // checks run on the converted value. Rules: at least one date; a manufacturer send
        // requires an operator send; a reception requires both send dates; send dates must be in
        // order.
        String lsFechaEnvRecOL = formatFecha(psLineaArray[5]);
        String lsFechaEnvFab = formatFecha(psLineaArray[6]);
        String lsFechaRecFab = formatFecha(psLineaArray[7]);

        // Comprobar formato campos fecha de interfaz si no vienen a #
        if (!lsFechaEnvRecOL.equals(msNullElement)) {
            checkDateProperty(lsFechaEnvRecOL, "log.tme.LoadDataSAP2Reparaciones.error.validate.date.fechaenvol");
        }
        // Comprobar formato campos fecha de interfaz
        if (!lsFechaEnvFab.equals(msNullElement)) {
            checkDateProperty(lsFechaEnvFab, "log.tme.LoadDataSAP2Reparaciones.error.validate.date.fechaenvfab");
        }
        // Comprobar formato campos fecha de interfaz
        if (!lsFechaRecFab.equals(msNullElement)) {
            checkDateProperty(lsFechaRecFab, "log.tme.LoadDataSAP2Reparaciones.error.validate.date.fecharecfab");
        }

        // Si ninguna de las fechas tiene un valor valido
        if (lsFechaEnvRecOL.equals(msNullElement) && lsFechaEnvFab.equals(msNullElement)
                && lsFechaRecFab.equals(msNullElement)) {
            // Se indica error. Debe existir almenos una entrada de fecha
            throw new ProcessException(mpropertiesData
                    .getProperty("log.tme.LoadDataSAP2Reparaciones.error.validate.date.ningunafecha.enviada"));
        }

        // Si hay fecha de envio al fabricante y no hay fecha de envio al
        // operador logistico
        if (!lsFechaEnvFab.equals(msNullElement) && lsFechaEnvRecOL.equals(msNullElement)) {
            // Lanzar error. Si hay envio al fabricante debe haber envio al
            // operador
            // logistico
            throw new ProcessException(mpropertiesData
                    .getProperty("log.tme.LoadDataSAP2Reparaciones.error.validate.date.fecenvfabsi.fecenvolno"));
        }

        // Si hay fecha de envio al fabricante y fecha de recep fabricante
        // Si hay fecha de recep fabricante y no hay fecha de envio al fab
        // Si hay fecha de recep fabricante y no hay fecha de envio al operador
        if ((!lsFechaEnvRecOL.equals(msNullElement) && !lsFechaEnvFab.equals(msNullElement))
                || lsFechaRecFab.equals(msNullElement)) {
            // Reached either with both send dates or with no reception date. A reception date
            // without both send dates skips this block and hits the error at the end.
            if (!lsFechaEnvRecOL.equals(msNullElement) && !lsFechaEnvFab.equals(msNullElement)) {
                // Comprobar si la fecha de envio al fabricante es mayor que la
                // fecha
                // de envio al operador logistico
                isBeforeEqualProperty(lsFechaEnvRecOL, lsFechaEnvFab,
                        "log.tme.LoadDataSAP2Reparaciones.error.validate.date.fecharecol.fechaenvfab.range");

            }

            if (!lsFechaEnvFab.equals(msNullElement) && !lsFechaRecFab.equals(msNullElement)) {
                isBeforeProperty(lsFechaEnvFab, lsFechaRecFab,
                        "log.tme.LoadDataSAP2Reparaciones.error.validate.date.fechaenvfab.fecharecfab.range");
            }
            // Valid combinations leave here. The throw below is only reached when a reception date
            // lacks one of the send dates.
            return;
        }

        throw new ProcessException(mpropertiesData
                .getProperty("log.tme.LoadDataSAP2Reparaciones.error.validate.date.fecenvfabsi.fecenvolno"));

    }

    /*
     * String psFecha
     *
     * @return String
     */
    private String formatFecha(String psFecha) throws Exception {

        // The null marker passes through as the literal "#". Callers compare the result with
        // msNullElement, so this default has to match the configured marker.
        String lsFecha = "#";

        if (!psFecha.equals(msNullElement)) {
            try {

                SimpleDateFormat ldatFechaFichero = new SimpleDateFormat(
                        mpropertiesData.getProperty("log.tme.LoadDataSAP2Reparaciones.formato.fechas.fichero"));
                SimpleDateFormat ldatFecha = new SimpleDateFormat(
                        mpropertiesData.getProperty("log.tme.LoadDataSAP2Reparaciones.formato.fechas.java"));
                // SimpleDateFormat is lenient by default, so an out-of-range day or month rolls
                // over into a later date instead of failing the parse.
                Date ldateFechaFichero = ldatFechaFichero.parse(psFecha);
                lsFecha = ldatFecha.format(ldateFechaFichero);
            } catch (Exception e) {
                StringBuffer lsbMensajeError = new StringBuffer();
                lsbMensajeError.append(mpropertiesData
                        .getProperty("log.tme.LoadDataSAP2Reparaciones.error.validate.formato.fecha.primera.parte"));
                lsbMensajeError.append(" " + psFecha + " ");
                lsbMensajeError.append(mpropertiesData
                        .getProperty("log.tme.LoadDataSAP2Reparaciones.error.validate.formato.fecha.segunda.parte"));
                lsbMensajeError.append(" ");
                lsbMensajeError.append(
                        mpropertiesData.getProperty("log.tme.LoadDataSAP2Reparaciones.formato.fechas.fichero"));

                throw new ProcessException(lsbMensajeError.toString());

            }
        }

        return lsFecha;
    }

    /**
     * String psNumPedido
     * 
     * @return String
     * @throws Exception
     */
    private String checkNumPedido(String psNumPedido, PropertiesData ppdProperties) throws Exception {
        // Returns the order numbers from column 1 of every matching row as one parenthesised,
        // comma-separated string. For example, rows holding 101 and 102 give "(101, 102)", and a
        // single row 101 gives "(101)". A plain Exception rather than a ProcessException is thrown
        // when nothing matches or a count exceeds 1. The line loop still catches it and logs it
        // through trazarError.
        Vector lvParameter = new Vector();

        lvParameter.addElement(psNumPedido);
        Vector lvResult = executeSelect("SELECT_COUNT_NUM_PED", lvParameter);

        // Si la matriz es vacia se lanza excepcion
        if (lvResult.size() == 0) {
            StringBuffer lsb = new StringBuffer(ppdProperties
                    .getProperty("log.tme.LoadDataSAP2Reparaciones.no.encuentra.pedido.TER_ORD_REPARA"));
            lsb.append(psNumPedido);
            lsb.append("'");
            throw new Exception(lsb.toString());
        }

        StringBuffer lsbOrdNumBuffer = new StringBuffer();
        lsbOrdNumBuffer.append("(");
        for (int n = 0; n < lvResult.size(); n++) {
            Vector lvRow = (Vector) lvResult.elementAt(n);
            // Contador numero de registros
            BigDecimal lbdNumRows = (BigDecimal) lvRow.elementAt(0);
            // Column 0 is read as a BigDecimal count. Any row reporting more than one order for
            // the same number rejects the whole line.
            int linumRows = lbdNumRows.intValue();
            // Comprobacion de que el numero de pedido es unico
            if (linumRows > 1) {
                StringBuffer lsb = new StringBuffer(ppdProperties
                        .getProperty("log.tme.LoadDataSAP2Reparaciones.no.unico.pedido.TER_ORD_REPARA"));
                lsb.append(psNumPedido);
                lsb.append("'");
                throw new Exception(lsb.toString());
            } else if (n != 0) {
                lsbOrdNumBuffer.append(", ");
            }

            // The separator is only added for rows after the first, so the list never starts with
            // a comma.
            lsbOrdNumBuffer.append(lvRow.elementAt(1).toString());

        }
        lsbOrdNumBuffer.append(")");
        return lsbOrdNumBuffer.toString();

    }

    // Se actualizan los estados de los elementos no series que han sido
    // sustituidos
    // por otros
    private void updateSubstElem() {
        // Runs once per start, after all files, including files whose processing failed.
        Vector lvResult = new Vector();
        Vector lvParameters = new Vector();
        StringBuffer lsbListFsr = new StringBuffer();

        lvParameters.add(ESTADO_ENVIADO_FABRICANTE);
        lvResult = executeSelect("SELECT_SUST_NO_SERIAL", lvParameters);
        // Builds a quoted list of keys from column 0, for example rows A and B give "'A','B'". It
        // is passed as one parameter to SELECT_FSR_FEC.
        if (lvResult.size() > 0) {
            for (int i = 0; i < lvResult.size(); i++) {
                if (i == 0) {
                    lsbListFsr.append("'");
                    lsbListFsr.append((String) ((Vector) lvResult.elementAt(i)).elementAt(0));
                    lsbListFsr.append("'");
                } else {
                    lsbListFsr.append(",");
                    lsbListFsr.append("'");
                    lsbListFsr.append((String) ((Vector) lvResult.elementAt(i)).elementAt(0));
                    lsbListFsr.append("'");
                }
            }
            lvResult.removeAllElements();
            lvParameters.removeAllElements();
            lvParameters.add(ELEMENTO_SUSTITUIDO_POROTRO);
            lvParameters.add(lsbListFsr.toString());
            lvResult = executeSelect("SELECT_FSR_FEC", lvParameters);
            if (lvResult.size() > 0) {
                for (int i = 0; i < lvResult.size(); i++) {
                    lvParameters.removeAllElements();
                    lvParameters
                            .add(transformDate((Timestamp) ((Vector) lvResult.elementAt(i)).elementAt(1)));
                    lvParameters.add(ESTADO_REPARACION_CHATARRA);
                    lvParameters.add((String) ((Vector) lvResult.elementAt(i)).elementAt(0));
                    // Each substituted element gets the date from column 1, formatted with
                    // getDateFormat, and the scrap state. It is keyed by column 0.
                    executeInsert("UPDATE_SUST_NO_SERIAL", lvParameters);
                }
            }
        }
    }

    /**
     * @throws MailProcessException
     */
    private void sendEmailLog() throws MailProcessException {

        PropertiesData lpd = getPropertiesData();

        String lsSmtpHost = lpd.getProperty("LoadDataSAP2Reparaciones.smtp.ip");
        String lsSourceXSL = lpd.getProperty("LoadDataSAP2Reparaciones.message.xsltemplate");
        String lsContentType = lpd.getProperty("LoadDataSAP2Reparaciones.message.contenttype");
        String lsFromAddress = lpd.getProperty("LoadDataSAP2Reparaciones.message.address.from");
        String lsToAddress = lpd.getProperty("LoadDataSAP2Reparaciones.message.address.to");
        String lsSubject = lpd.getProperty("LoadDataSAP2Reparaciones.message.subject");

        Calendar lcalCurrDate = Calendar.getInstance();
        // Fields are not zero-padded, for example 9:05:03 is written as 9:5:3.
        String lsCurrTime = lcalCurrDate.get(Calendar.HOUR_OF_DAY) + ":" + lcalCurrDate.get(Calendar.MINUTE) + ":"
                + lcalCurrDate.get(Calendar.SECOND);
        String lsCurrDate = Utils.calendarToString(lcalCurrDate);

        Hashtable lhtMessageData = new Hashtable();
        lhtMessageData.put("TIME", lsCurrTime);
        lhtMessageData.put("DATE", lsCurrDate);
        // The accumulated log is never cleared between files, so each mail in multiple mode also
        // carries the lines of earlier files in the run.
        lhtMessageData.put("PROCESSEDDATA", msbMailLogMessage.toString());

        mmpMailer.setSourceXSL(lsSourceXSL);
        mmpMailer.setSmtpHost(lsSmtpHost);
        mmpMailer.setContentType(lsContentType);
        mmpMailer.setFromAddress(lsFromAddress);
        mmpMailer.setToAddress(lsToAddress);
        mmpMailer.setSubject(lsSubject);

        mmpMailer.send(lhtMessageData);
    }

    /**
     * Si no se identifica el tipo de elemento insertado se lanza una exepcion, sino se inserta en el sistema.
     *
     * @param String[]       psarrLinea
     * @param String         psCodOrg,psCodDepen
     * @param PropertiesData ppd
     * @throws Exception
     */
    private void launchAltaElemento(String[] psarrLinea, String psCodOrg, String psCodDepen, PropertiesData ppd)
            throws Exception {
        // Values passed in replace these defaults whenever they are not null.
        String lsCodOrg = "5";
        String lsCodDepen = "80";
        String lsTipoElemento = "";

        if (psCodOrg != null)
            lsCodOrg = psCodOrg;
        if (psCodDepen != null)
            lsCodDepen = psCodDepen;

        try {
            // Se identifica el tipo de elemento insertado
            lsTipoElemento = checkElementType(psarrLinea[3]);

            // Se realiza el proceso de alta
            if (lsTipoElemento.equals("T"))
                processTerminal(psarrLinea, lsCodOrg, lsCodDepen);
            else
                processAccesorio(psarrLinea, lsCodOrg, lsCodDepen);
        } catch (Exception e) {
            // Any failure other than a ProcessException is replaced by a generic ProcessException,
            // and its own message is not kept.
            if (e instanceof ProcessException)
                throw (ProcessException) e;
            else
                throw new ProcessException("Error durante el alta del elemento", "", "");
        }
    }

    /**
     * @param String psCodFabricante
     * @throws ProcessException
     * @return String
     */
    private String checkElementType(String psCodFabricante) throws ProcessException {

        // An empty result or an empty type fails the line.
        Vector lvParameter = new Vector();
        lvParameter.addElement(psCodFabricante);
        Vector lvData = executeSelect("SELECT_TIPO_ELEMENTO", lvParameter);
        String lsTipoElemento = null;

        if (lvData != null && lvData.size() > 0)
            lsTipoElemento = ((Vector) lvData.get(0)).get(0).toString();
        // Type "T" is handled as a terminal. Any other non-empty type goes to the accessory path.
        if (lsTipoElemento == null || lsTipoElemento.equals(""))
            throw new ProcessException("No se ha podido comprobar el tipo de componente para ese cod de "
                    + "fabricante");

        return lsTipoElemento;
    }

    /**
     * @param String[]       psarrLinea
     * @param String         psCodOrg,psCodDepen
     * @throws Exception
     */
    private void processTerminal(String[] psarrLinea, String psCodOrg, String psCodDepen) throws Exception {
        String lsNumSerie = psarrLinea[4];

        // Both tables must hold zero rows for the serial before either insert. The maintenance row
        // is inserted first.
        if (checkTerminalMantenimiento(lsNumSerie) && checkTerminalLogistica(lsNumSerie)) {
            insertTerminalMantenimiento(psarrLinea, psCodOrg, psCodDepen);
            insertTerminalLogistica(psarrLinea, psCodOrg, psCodDepen);
        } else
            throw new ProcessException("El numero de serie del elemento esta repetido en el sistema");

    }

    /**
     * @param String[]       psarrLinea
     * @param String         psCodOrg,psCodDepen
     * @throws Exception
     */
    private void processAccesorio(String[] psarrLinea, String psCodOrg, String psCodDepen) throws Exception {
        // Same duplicate rule as processTerminal, applied to the accessory tables.
        String lsNumSerie = psarrLinea[4];

        if (checkAccesorioMantenimiento(lsNumSerie) && checkAccesorioLogistica(lsNumSerie)) {
            insertAccesorioMantenimiento(psarrLinea, psCodOrg, psCodDepen);
            insertAccesorioLogistica(psarrLinea, psCodOrg, psCodDepen);

        } else
            throw new ProcessException("El numero de serie del elemento esta repetido en el sistema");

    }

    /**
     * @param String[]       psarrLinea
     * @param String         psCodOrg,psCodDepen
     * @throws Exception
     */
    private void insertTerminalMantenimiento(String[] psarrLinea, String psCodOrg, String psCodDepen)
            throws Exception {

        String lsEleCodInFile = psarrLinea[3];
        String lsNumSerieInFile = psarrLinea[4];
        Vector lvParameters = new Vector();

        // Every element created without an order gets the fixed literal "PEDIDO_FICTICIO" as its
        // order number.
        lvParameters.addElement(lsNumSerieInFile);
        lvParameters.addElement(psCodOrg);
        lvParameters.addElement("PEDIDO_FICTICIO");
        lvParameters.addElement(psCodDepen);
        lvParameters.addElement(lsEleCodInFile);

        executeInsert("INSERT_TERMINAL_MANTENIMIENTO", lvParameters);
    }

    /**
     * @param String[]       psarrLinea
     * @param String         psCodOrg,psCodDepen
     * @throws Exception
     */
    private void insertAccesorioMantenimiento(String[] psarrLinea, String psCodOrg, String psCodDepen)
            throws Exception {
        String lsEleCodInFile = psarrLinea[3];
        String lsNumSerieInFile = psarrLinea[4];
        Vector lvParameters = new Vector();

        lvParameters.addElement(psCodOrg);
        lvParameters.addElement("1");
        lvParameters.addElement(psCodDepen);
        lvParameters.addElement(lsEleCodInFile);
        lvParameters.addElement(lsNumSerieInFile);
        lvParameters.addElement("PEDIDO_FICTICIO");

        executeInsert("INSERT_ACCESORIO_MANTENIMIENTO", lvParameters);
    }

    /**
     * @param String[]       psarrLinea
     * @param String         psCodOrg,psCodDepen
     * @throws Exception
     */
    private void insertTerminalLogistica(String[] psarrLinea, String psCodOrg, String psCodDepen) throws Exception {
        String lsEleCodInFile = psarrLinea[3];
        String lsNumSerieInFile = psarrLinea[4];
        // A missing pack code fails the line after the maintenance row has already been inserted.
        String lsCodPack = getCodPack(lsEleCodInFile);

        Vector lvParameters = new Vector();

        lvParameters.addElement(lsCodPack);
        lvParameters.addElement(psCodOrg);
        lvParameters.addElement(psCodDepen);
        lvParameters.addElement("PEDIDO_FICTICIO");
        lvParameters.addElement(lsNumSerieInFile);

        executeInsert("INSERT_TERMINAL_LOGISTICA", lvParameters);
    }

    /**
     * @param String[]       psarrLinea
     * @param String         psCodOrg,psCodDepen
     * @throws Exception
     */
    private void insertAccesorioLogistica(String[] psarrLinea, String psCodOrg, String psCodDepen) throws Exception {
        String lsEleCodInFile = psarrLinea[3];
        String lsNumSerieInFile = psarrLinea[4];
        String lsCodAccLogistica = getCodAccLogistica(lsEleCodInFile);

        // With no logistics accessory code the logistics insert is skipped without error, and only
        // the maintenance row exists.
        if (lsCodAccLogistica != null) {
            Vector lvParameters = new Vector();

            lvParameters.addElement(psCodDepen);
            lvParameters.addElement(psCodOrg);
            lvParameters.addElement(lsNumSerieInFile);
            lvParameters.addElement("PEDIDO_FICTICIO");
            lvParameters.addElement(lsCodAccLogistica);
            lvParameters.addElement("1");

            executeInsert("INSERT_ACCESORIO_LOGISTICA", lvParameters);
        }

    }

    /**
     * @param String psCodFabricante
     * @throws ProcessException
     * @return String
     */
    private String getCodPack(String psCodFabricante) throws ProcessException {

        Vector lvParameter = new Vector();
        lvParameter.addElement(psCodFabricante);
        Vector lvData = executeSelect("SELECT_COD_PACK", lvParameter);
        String lsCodPack = null;

        if (lvData != null && lvData.size() > 0)
            lsCodPack = ((Vector) lvData.get(0)).get(0).toString();
        if (lsCodPack == null || lsCodPack.equals(""))
            throw new ProcessException(
                    "No se ha recuperado codigo de pack para el cod de fabricante del elemento");

        return lsCodPack;
    }

    /**
     * @param String psNumSerie
     * @return boolean
     */
    private boolean checkTerminalMantenimiento(String psNumSerie) {

        // True only when the count in the first column reads "0".
        Vector lvParameter = new Vector();
        lvParameter.addElement(psNumSerie);
        Vector lvData = executeSelect("SELECT_CHECK_TERMINAL_MANTENIMIENTO", lvParameter);
        String lsElem = null;

        if (lvData != null && lvData.size() > 0)
            lsElem = ((Vector) lvData.get(0)).get(0).toString();
        if (lsElem.equals("0"))
            return true;
        else
            return false;
    }

    /**
     * @param String psNumSerie
     * @return boolean
     */
    private boolean checkTerminalLogistica(String psNumSerie) {

        Vector lvParameter = new Vector();
        lvParameter.addElement(psNumSerie);
        Vector lvData = executeSelect("SELECT_CHECK_TERMINAL_LOGISTICA", lvParameter);
        String lsElem = null;

        if (lvData != null && lvData.size() > 0)
            lsElem = ((Vector) lvData.get(0)).get(0).toString();
        if (lsElem.equals("0"))
            return true;
        else
            return false;
    }

    /**
     * @param String psNumSerie
     * @return boolean
     */
    private boolean checkAccesorioMantenimiento(String psNumSerie) {

        Vector lvParameter = new Vector();
        lvParameter.addElement(psNumSerie);
        Vector lvData = executeSelect("SELECT_CHECK_ACCESORIO_MANTENIMIENTO", lvParameter);
        String lsElem = null;

        if (lvData != null && lvData.size() > 0)
            lsElem = ((Vector) lvData.get(0)).get(0).toString();

        if (lsElem.equals("0"))
            return true;
        else
            return false;
    }

    /**
     * @param String psNumSerie
     * @return boolean
     */
    private boolean checkAccesorioLogistica(String psNumSerie) {

        Vector lvParameter = new Vector();
        lvParameter.addElement(psNumSerie);
        Vector lvData = executeSelect("SELECT_CHECK_ACCESORIO_LOGISTICA", lvParameter);
        String lsElem = null;

        if (lvData != null && lvData.size() > 0)
            lsElem = ((Vector) lvData.get(0)).get(0).toString();

        if (lsElem.equals("0"))
            return true;
        else
            return false;
    }

    /**
     * @param String psCodFabricante
     * @return String
     */
    private String getCodAccLogistica(String psCodFabricante) {

        // Returns null when nothing matches. The caller uses that to skip the logistics insert.
        Vector lvParameter = new Vector();
        lvParameter.addElement(psCodFabricante);
        Vector lvData = executeSelect("SELECT_COD_ACC_LOGISTICA", lvParameter);
        String lsCodAccLogistica = null;

        if (lvData != null && lvData.size() > 0)
            lsCodAccLogistica = ((Vector) lvData.get(0)).get(0).toString();

        return lsCodAccLogistica;
    }

}
