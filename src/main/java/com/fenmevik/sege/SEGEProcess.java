/*
 * Reads pending user and access rows from a database, writes each row as one separator-delimited
 * line in a dated exchange file, then runs an update that matches the same row column by column.
 * getInstance loads the properties and fills the shared static state: the log tracer, the database
 * connection, the SQL sentence module and the file-name pieces. launch must come after
 * getInstance, because it creates the exchange file before the user pass and then the access pass
 * run. Each pass selects its rows, picks an operation code per row, formats and appends the line,
 * then updates the row. A failure on one row is logged and the loop moves on to the next row.
 */
package com.fenmevik.sege;

import com.fenmevik.ProcessException;
import com.services.tools.DataAccess;
import com.services.tools.DataAccessException;
import com.services.tools.DataContainer;
import com.services.tools.PropertiesData;
import com.services.tools.xmltools.SentenceManagerException;
import com.services.tools.xmltools.SpicaSentencesModule;

import es.tsm.logj.lj.conf.logj_lj_Configuracion;
import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Singleton holding all configuration in static fields, so a second getInstance call reloads them
 * for the one shared instance.
 */
public final class SEGEProcess {


	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static SEGEProcess mspPro = null;
	private static DataAccess mdaDataAcc = null;
	private static PropertiesData mpdProperties = null;
	private static SpicaSentencesModule mssmModule = null;
	private static logj_lj_TrazadorAppTsm mtrzLog = null;
	public static final int TYPE_ACCESO_TELEFONICA = 0;
	public static final int TYPE_ACCESO_REMOTO = 1;
	/**
	 * Set only by the constructor, so later getInstance calls reload properties from the first URL
	 * they were given, whatever URL they pass.
	 */
	private static String msPropertiesUrl = null;
	private static final String XML_SOURCE = "XML_SOURCE";

	/**
	 * Property keys for fixed values that are copied into every user or access line rather than
	 * read from the row.
	 */
	private final String CENTRO_COSTE = "CENTRO_COSTE_SEGE";
	private final String CENTRO_COSTE_ID = "CENTRO_COSTE_ID_SEGE";
	private final String TIPO_EMPLE_SEGE_TME = "TIPO_EMPLE_SEGE_TME";
	private final String TIPO_EMPLE_SEGE_EXT = "TIPO_EMPLE_SEGE_EXT";
	private final String SEGE_COD_TME = "SEGE_COD_TME";
	private final String SEGE_EDIFICIO = "SEGE_EDIFICIO";
	private final String SEGE_PLANTA = "SEGE_PLANTA";
	private final String SEGE_COD_HORARIO = "SEGE_COD_HORARIO";

	/**
	 * Property keys for the pieces that getFileName joins into the exchange file path.
	 */
	private static final String FILE_NAME_SPICA_PATH = "SEGE_FILE_PATH_SPICA";
	private static final String FILE_NAME_SPICA_PREFIX = "SEGE_FILE_NAME_SPICA_PREFIX";
	private static final String FILE_NAME_SEPARATOR = "SEGE_FILE_NAME_SEPARATOR";
	private static final String FILE_NAME_SUFFIX = "SEGE_FILE_NAME_SUFFIX";
	private final String PROP_WHITE_SPACE = " ";
	private final String PROP_DATE_SEPARATOR = "PROP_DATE_SEPARATOR";
	private final String PROP_OUT_DATE_SEPARATOR = "PROP_OUT_DATE_SEPARATOR";
	private static final String FILE_DATA_SEPARATOR = "SEGE_FILE_DATA_SEPARATOR";

	/**
	 * Property keys for the database connection that getInstance opens.
	 */
	private static final String SPICA_PROCESS_DRIVER_DB = "SPICA_PROCESS_DRIVER_DB";
	private static final String SPICA_PROCESS_ADDRESS = "SPICA_PROCESS_ADDRESS";
	private static final String SPICA_PROCESS_USER = "SPICA_PROCESS_user";
	private static final String SPICA_PROCESS_PASSWORD = "SPICA_PROCESS_password";

	/**
	 * Operation codes used as indexes into msarrUserOps and msarrAccsOps, so each code must match
	 * the position of its label.
	 */
	private final int ALT_PERS = 0;
	private final int BAJ_PERS = 1;
	private final int MOD_PERS = 2;
	private final int ALT_ACC = 0;
	private final int BAJ_ACC = 1;
	private final int MOD_ACC = 2;

	/**
	 * Labels written as the first field of each line. For accesses the type suffix from
	 * msarrTypeAcc follows the label, so MOD_ACC with TYPE_ACCESO_TELEFONICA (0) gives
	 * MOD_ACC_TEL.
	 */
	private String[] msarrUserOps = {"ALT_PERS", "BAJ_PERS", "MOD_PERS"};
	private String[] msarrAccsOps = {"ALT_ACC", "BAJ_ACC", "MOD_ACC"};
	private String[] msarrTypeAcc = {"_TEL","_RES"};

	private static String msSpicaDriver = "";
	private static String msSpicaAddress = "";
	private static String msSpicaUser = "";
	private static String msSpicaPassword = "";

	private static String msFileOutputPath = "";

	private static File mfExchangeFile = null;
	private static String msFileNameSpicaPrefix = "";
	private static String msFileNameSeparator = "";
	private static String msFileNameSuffix = "";
	private static String msFileDataSeparator = "";
	private static String msXmlSource = "";
	/**
	 * Each holds a property key whose value is the sentence name passed to the sentence module, so
	 * SQL lookup takes two steps: property, then sentence.
	 */
	private static String msSelectUser = "SQLSENTENCE_SELECT_SEGE_EXT_USER";
	private static String msSelectAccess = "SQLSENTENCE_SELECT_SEGE_EXT_ACCESS";
	private static String msUpdateUser = "SQLSENTENCE_UPDATE_SEGE_EXT_USER_FLAG";
	private static String msUpdateAcc = "SQLSENTENCE_UPDATE_SEGE_EXT_ACC_FLAG";

	private String LOG_SEPARATOR = " / ";
	private static String LOG_ENTORNO = "";
	private static String LOG_SUB_PRO_NOM = "";

	/**
	 * Property keys for the error texts placed in ProcessException messages.
	 */
	private String SELECT_EXT_USER_ERROR = "SEGE_SELECT_EXT_USER_ERROR";
	private String SELECT_EXT_ACC_ERROR = "SEGE_SELECT_EXT_ACC_ERROR";
	private String UPDATE_EXT_USER_ERROR = "SEGE_UPDATE_EXT_USER_ERROR";
	private String UPDATE_EXT_ACC_ERROR = "SEGE_UPDATE_EXT_ACC_ERROR";
	private String DATE_ERROR = "SEGE_DATE_ERROR";
	private String WRITE_ENTRY_ERROR = "SEGE_WRITE_ENTRY_ERROR";
	private String USER_FORMAT_ENTRY_ERROR = "SEGE_USER_FORMAT_ENTRY_ERROR";
	private String ACC_ENTRY_FORMAT_ERROR = "SEGE_ACC_ENTRY_FORMAT_ERROR";
	private String GENERATE_USER_CODE_ERROR = "SEGE_GENERATE_USER_CODE_ERROR";
	private String NEW_FILE_MSG = "SEGE_NEW_FILE_MSG";
	private String FILE_GEN_ERROR = "SEGE_FILE_GEN_ERROR";
	private String FILE_NUM_ENVIO_ERROR = "SEGE_FILE_NUM_ENVIO_ERROR";

	/**
	 * Property keys for the texts written with the process and subprocess start, end and error
	 * traces.
	 */
	private String LOG_PRO_INICIO = "SEGE_LOG_PRO_INICIO";
	private String LOG_SUB_PRO_INICIO = "SEGE_LOG_SUB_PRO_INICIO";
	private String LOG_SUB_PRO_FINAL = "SEGE_LOG_SUB_PRO_FINAL";
	private String LOG_SUB_PRO_ERROR = "SEGE_LOG_SUB_PRO_ERROR";
	private String LOG_PRO_FINAL = "SEGE_LOG_PRO_FINAL";

	/**
	 * Used to rebuild today's date as dd/MM/yyyy so it can be compared with raw row dates in
	 * generateAccOpCode.
	 */
	private String SEPARADOR_FECHA = "/";

	private SEGEProcess(String psPropertiesUrl) {
		msPropertiesUrl = psPropertiesUrl;
	}

    /**
     * Builds the instance on first use, then on every call reloads properties, the tracer,
     * connection settings, file-name pieces and the sentence module into the static fields. Any
     * exception is printed and null is returned instead of the instance.
     */
    public static SEGEProcess getInstance(String psPropertiesUrl) {

		if (mspPro == null) {
			mspPro = new SEGEProcess(psPropertiesUrl);
		}

		try{
		    mpdProperties = new PropertiesData(msPropertiesUrl);

		    LOG_ENTORNO = mpdProperties.getProperty("LOG_ENTORNO_SPICA");
		    LOG_SUB_PRO_NOM = mpdProperties.getProperty("LOG_PRO_NOM_SEGE_PRO");

		    // The log configuration is read from a URL given by a property, and the tracer is
		    // built from it with the environment name.
		    Properties lprpLogConfig = logj_lj_Configuracion.getConfFile(mpdProperties.getProperty("SEGE_CONFIG_LOG_URL"));
		    mtrzLog = logj_lj_TrazadorAppTsm.crearTrazadorProcPlan(lprpLogConfig, LOG_ENTORNO, "PR", 2);

			msSpicaDriver = mpdProperties.getProperty(SPICA_PROCESS_DRIVER_DB);
			msSpicaAddress = mpdProperties.getProperty(SPICA_PROCESS_ADDRESS);
			msSpicaUser = mpdProperties.getProperty(SPICA_PROCESS_USER);
			msSpicaPassword = mpdProperties.getProperty(SPICA_PROCESS_PASSWORD);

			msFileOutputPath = mpdProperties.getProperty(FILE_NAME_SPICA_PATH);
			msFileNameSpicaPrefix = mpdProperties.getProperty(FILE_NAME_SPICA_PREFIX);
			msFileNameSeparator = mpdProperties.getProperty(FILE_NAME_SEPARATOR);
			msFileNameSuffix = mpdProperties.getProperty(FILE_NAME_SUFFIX);
			msFileDataSeparator = mpdProperties.getProperty(FILE_DATA_SEPARATOR);
			msXmlSource = mpdProperties.getProperty(XML_SOURCE);

			// Opens one connection here. Every select and update in both passes then runs on it.
			mdaDataAcc = new DataAccess();
			mdaDataAcc.setDriver(msSpicaDriver);
			mdaDataAcc.setDirection(msSpicaAddress);
			mdaDataAcc.setUser(msSpicaUser);
			mdaDataAcc.setPassword(msSpicaPassword);
			mdaDataAcc.setConnection();

			// Loads the SQL sentences from the source named by XML_SOURCE; getSentence calls later
			// in the run read from this module.
			mssmModule = new SpicaSentencesModule(msXmlSource);

		} catch(ProcessException prExc) {
			prExc.printStackTrace();
			return null;
		} catch(Exception e){
			e.printStackTrace();
			return null;
		}
		return mspPro;
    }

    /**
     * Replaces the tracer for the rest of the run; a later getInstance call builds a new tracer
     * and overwrites it.
     */
    public void setModuloLogTelefonica(logj_lj_TrazadorAppTsm ptrzLog) {
		mtrzLog = ptrzLog;
    }

	private Calendar getCurrentDate() {
		Calendar lcalCurrentDate = Calendar.getInstance();
		return lcalCurrentDate;
	}

	/**
	 * Returns today as ddMMyyyy with no separators. Calendar.MONTH counts from zero, hence the +1.
	 * Day and month are padded to two digits and the year to four, so day 5, MONTH 2 and year 987
	 * give 05, 03 and 0987.
	 */
	private String getFormattedDate(){

		Calendar lcalCurrentDate = getCurrentDate();
		StringBuffer lsbFormattedDate = new StringBuffer();

		int liDate = new Integer(lcalCurrentDate.get(Calendar.DAY_OF_MONTH)).intValue();
		int liMonth = new Integer(lcalCurrentDate.get(Calendar.MONTH)).intValue() + 1;
		int liYear = new Integer(lcalCurrentDate.get(Calendar.YEAR)).intValue();

		String lsDate = "";
		String lsMonth = "";
		String lsYear = "";

		if (liDate < 10) lsDate = "0" + liDate; else lsDate = "" + liDate;

		if (liMonth < 10) lsMonth = "0" + liMonth; else lsMonth = "" + liMonth;

		if (liYear < 10) {
			lsYear = "000" + liYear;
		} else if (liYear < 100) {
			lsYear = "00" + liYear;
		} else if (liYear < 1000) {
			lsYear = "0" + liYear;
		} else {
			lsYear = "" + liYear;
		}

		lsbFormattedDate.append(lsDate)
						.append(lsMonth)
						.append(lsYear);

		return lsbFormattedDate.toString();
	}

	/**
	 * Opens the file in append mode on each call, writes the entry and a CRLF, and closes it.
	 * mfExchangeFile must be set by setExchangeFile first; if it is null, getPath throws and the
	 * generic catch wraps that in a ProcessException.
	 */
	public void writeEntry(String psEntry) throws ProcessException {

		try {
			FileWriter lfwWriter = new FileWriter(mfExchangeFile.getPath(), true);
			lfwWriter.write(psEntry);
			lfwWriter.write("\r\n");
			lfwWriter.close();
		}  catch(IOException ioExc){
			throw new ProcessException(mpdProperties.getProperty(WRITE_ENTRY_ERROR), psEntry, ioExc.getMessage(), "ERRSistema");
		} catch(Exception e){
			throw new ProcessException(mpdProperties.getProperty(WRITE_ENTRY_ERROR), psEntry, e.getMessage(), "ERRSistema");
		}
	}

	/**
	 * Concatenates path, prefix, today's ddMMyyyy, separator, send number and suffix with nothing
	 * between them, so the path property must end with its own directory separator. Prefix P,
	 * separator _, suffix .txt and number 1 give path + P + date + _1.txt.
	 */
	private String getFileName(String psNumEnvioDiario){

		StringBuffer lsbFileName = new StringBuffer();

		lsbFileName.append(msFileOutputPath)
				   .append(msFileNameSpicaPrefix)
				   .append(getFormattedDate())
				   .append(msFileNameSeparator)
				   .append(psNumEnvioDiario)
				   .append(msFileNameSuffix);

		return lsbFileName.toString();
	}

	/**
	 * Tries send number 1, then 2. createNewFile returns false when the file already exists, so
	 * there can be two files per day; a third attempt on the same day throws FILE_GEN_ERROR with
	 * FILE_NUM_ENVIO_ERROR as detail.
	 */
	private File getExchangeFile() throws ProcessException{

		File lfFile = null;
		String lsFileName = "";

		try{
		    lsFileName = getFileName("1");
		    lfFile = new File(lsFileName);

		    if(lfFile.createNewFile()){
			    mtrzLog.trazarMSJComentario(mpdProperties.getProperty(NEW_FILE_MSG) + " " + lsFileName);
				return lfFile;
		    } else {
				lsFileName = getFileName("2");
				lfFile = new File(lsFileName);

				if (lfFile.createNewFile()) {
					mtrzLog.trazarMSJComentario(mpdProperties.getProperty(NEW_FILE_MSG) + " " + lsFileName);
					return lfFile;
				} else {
					throw new ProcessException(mpdProperties.getProperty(FILE_GEN_ERROR), "", mpdProperties.getProperty(FILE_NUM_ENVIO_ERROR), "ERRSistema");
				}
		    }
		}  catch(Exception e){
			// A ProcessException thrown above is passed on as it is. Other exceptions, such as an
			// IOException when the directory is missing, are wrapped with the file name they were
			// trying.
			if (e instanceof ProcessException) {
				throw (ProcessException)e;
			} else {
				throw new ProcessException(mpdProperties.getProperty(FILE_GEN_ERROR), lsFileName, e.getLocalizedMessage(), "ERRSistema");
			}
		}
	}

	private void setExchangeFile() throws ProcessException {
		// Must run before any writeEntry call, since writeEntry appends to this file.
		mfExchangeFile = getExchangeFile();
	}

	/**
	 * Chooses the operation from the row's flag and dates, then appends the formatted line. The
	 * result is true, or a ProcessException is thrown.
	 */
	public boolean addUserOp(Vector pvData) throws ProcessException {

		int liOp = generateUserOpCode(pvData);

		writeEntry(getUserFormattedEntry(pvData, liOp));

		return true;
	}

	/**
	 * Writes 14 fields, each followed by the data separator, so the line ends with a separator.
	 * Row indexes 1 and 11 are not written. Cost centre, its id, building and schedule come from
	 * properties; a missing property makes toString throw, and the catch turns that into
	 * USER_FORMAT_ENTRY_ERROR.
	 */
	private String getUserFormattedEntry(Vector pvData, int piOp) throws ProcessException{

		Vector lvData = pvData;

		StringBuffer lsbUserEntry = new StringBuffer();

		String lsNumUT = "";
		String lsNombre = "";
		String lsApe1 = "";
		String lsApe2 = "";
		String lsDni = "";
		String lsCentroCoste = "";
		String lsIdCentroCoste = "";
		String lsEmpresa = "";
		String lsCodEmpresa = "";
		String lsEdificio = "";
		String lsCodHorario = "";
		String lsTipoEmpleado = "";
		String lsFechaAlta = "";
		String lsBajaEmpl = "";
		String lsFechaBaja = "";

		try{

			// A row with fewer than 11 elements makes get throw, and the catch reports the row's
			// contents.
			if (lvData.get(0) != null) lsNumUT = lvData.get(0).toString();
			if (lvData.get(2) != null) lsNombre = lvData.get(2).toString();
			if (lvData.get(3) != null) lsApe1 = lvData.get(3).toString();
			if (lvData.get(4) != null) lsApe2 = lvData.get(4).toString();
			if (lvData.get(5) != null) lsDni = lvData.get(5).toString();
			lsCentroCoste = mpdProperties.getProperty(CENTRO_COSTE).toString();
			lsIdCentroCoste = mpdProperties.getProperty(CENTRO_COSTE_ID).toString();
			if (lvData.get(6) != null) lsEmpresa = lvData.get(6).toString();
			if (lvData.get(7) != null) lsCodEmpresa = lvData.get(7).toString();
			lsEdificio = mpdProperties.getProperty(SEGE_EDIFICIO).toString();
			lsCodHorario = mpdProperties.getProperty(SEGE_COD_HORARIO).toString();
			// Dates go through getDate, so any input with day, month and year tokens comes out as
			// ddMMyyyy.
			if (lvData.get(8) != null) lsFechaAlta = getDate(lvData.get(8).toString());
			if (lvData.get(9) != null) lsBajaEmpl = lvData.get(9).toString();
			// The exit date at index 10 is written only when index 9 is exactly Y. This test is
			// case-sensitive, while generateUserOpCode upper-cases the flag, so a lower-case y
			// gives BAJ_PERS with an empty exit date.
			if (lsBajaEmpl.equals("Y")) if (lvData.get(10) != null) lsFechaBaja = getDate(lvData.get(10).toString());

			// Rows whose company code equals the SEGE_COD_TME property get the TME employee type;
			// all other rows, empty codes included, get the EXT type.
			if (lsCodEmpresa.equals(mpdProperties.getProperty(SEGE_COD_TME))) {
				lsTipoEmpleado = mpdProperties.getProperty(TIPO_EMPLE_SEGE_TME).toString();
			} else {
				lsTipoEmpleado = mpdProperties.getProperty(TIPO_EMPLE_SEGE_EXT).toString();
			}

			lsbUserEntry.append(msarrUserOps[piOp]).append(msFileDataSeparator)
						.append(lsNumUT).append(msFileDataSeparator)
						.append(lsNombre).append(msFileDataSeparator)
						.append(lsApe1).append(msFileDataSeparator)
						.append(lsApe2).append(msFileDataSeparator)
						.append(lsDni).append(msFileDataSeparator)
						.append(lsCentroCoste).append(msFileDataSeparator)
						.append(lsIdCentroCoste).append(msFileDataSeparator)
						.append(lsEmpresa).append(msFileDataSeparator)
						.append(lsEdificio).append(msFileDataSeparator)
						.append(lsCodHorario).append(msFileDataSeparator)
						.append(lsTipoEmpleado).append(msFileDataSeparator)
						.append(lsFechaAlta).append(msFileDataSeparator)
						.append(lsFechaBaja).append(msFileDataSeparator);
		}  catch(Exception e){
			String lsData = "";
			if (lvData != null) lsData = lvData.toString();
			throw new ProcessException(mpdProperties.getProperty(USER_FORMAT_ENTRY_ERROR), lsData, e.getMessage(), "ERRSistema");
		}

		return lsbUserEntry.toString();
	}

	/**
	 * The type is requested with the literal TME, so every access line from here is of telephone
	 * type, gets the _TEL suffix and carries the province field.
	 */
	public boolean addAccOp(Vector pvData) throws ProcessException {

		int liOp = generateAccOpCode(pvData);
		int liTypeAcc = generateAccTypeCode("TME");

		writeEntry(getAccFormattedEntry(pvData, liOp, liTypeAcc));

		return true;
	}

	/**
	 * Writes the label with its type suffix, then UT, DNI, location fields and start and end
	 * dates, each followed by the separator. Row indexes 1, 5 and 7 are not written. A null date
	 * gives an empty field, for example MOD_ACC_TEL;ut;dni;prov;ddMMyyyy;; when the end date is
	 * missing and the separator is a semicolon.
	 */
	private String getAccFormattedEntry(Vector pvData, int piOp, int piTypeAcc) throws ProcessException{

		Vector lvData = pvData;

		StringBuffer lsbAccEntry = new StringBuffer();

		String lsNumUT = "";
		String lsDni = "";
		String lsProvincia = "";
		String lsEdificio = "";
		String lsPlanta = "";
		String lsFechaEntrada = "";
		String lsFechaSalida = "";


		try{

			if (lvData.get(0) != null) lsNumUT = lvData.get(0).toString();
			if (lvData.get(2) != null) lsDni = lvData.get(2).toString();
			if (lvData.get(3) != null) lsProvincia = lvData.get(3).toString();
			lsEdificio = mpdProperties.getProperty(SEGE_EDIFICIO);
			lsPlanta = mpdProperties.getProperty(SEGE_PLANTA);
			if (lvData.get(4) != null) lsFechaEntrada = getDate(lvData.get(4).toString());
			if (lvData.get(6) != null) lsFechaSalida = getDate(lvData.get(6).toString());

			lsbAccEntry.append(msarrAccsOps[piOp])
						.append(msarrTypeAcc[piTypeAcc])
						.append(msFileDataSeparator)
						.append(lsNumUT).append(msFileDataSeparator)
						.append(lsDni).append(msFileDataSeparator);
						// Telephone type writes the province only; other types write building and
						// floor from properties in its place.
						if (piTypeAcc == TYPE_ACCESO_TELEFONICA)
							lsbAccEntry.append(lsProvincia)
									   .append(msFileDataSeparator);
						else
							lsbAccEntry.append(lsEdificio)
									   .append(msFileDataSeparator)
									   .append(lsPlanta)
									   .append(msFileDataSeparator);
			lsbAccEntry.append(lsFechaEntrada).append(msFileDataSeparator)
						.append(lsFechaSalida).append(msFileDataSeparator);
		}  catch(Exception e){
			String lsData = "";
			if (lvData != null) lsData = lvData.toString();
			throw new ProcessException(mpdProperties.getProperty(ACC_ENTRY_FORMAT_ERROR), lsData, e.getMessage(), "ERRSistema");
		}

		return lsbAccEntry.toString();
	}

	/**
	 * Keeps only the first whitespace token, which drops any time part. It splits that token on
	 * PROP_DATE_SEPARATOR when present, otherwise on PROP_OUT_DATE_SEPARATOR, and joins the first
	 * three tokens as given. So dd/MM/yyyy hh:mm:ss gives ddMMyyyy.
	 */
	private String getDate(String psFullDate) throws ProcessException{

		String lsYear = "";
		String lsMonth = "";
		String lsDate = "";
		String lsPropDateSeparator = "";
		String lsPropOutDateSeparator = "";
		String lsSeparator = "";

		StringBuffer lsbDate = null;
		StringTokenizer lstkOutter = null;
		StringTokenizer lstkInner = null;

		try{

			lsPropDateSeparator = mpdProperties.getProperty(PROP_DATE_SEPARATOR);
			lsPropOutDateSeparator = mpdProperties.getProperty(PROP_OUT_DATE_SEPARATOR);
			lsSeparator = lsPropDateSeparator;

			lstkOutter = new StringTokenizer (psFullDate, PROP_WHITE_SPACE);

			String lsOutter = "";
			lsOutter = lstkOutter.nextToken();

			if (lsOutter.indexOf(lsPropDateSeparator) < 0) lsSeparator = lsPropOutDateSeparator;

			// StringTokenizer treats every character of the separator string as a delimiter, not
			// the whole string.
			lstkInner = new StringTokenizer(lsOutter, lsSeparator);
			// Fewer than three tokens, or an empty input, makes nextToken throw, which is reported
			// as DATE_ERROR with the original text.
			lsDate = lstkInner.nextToken();
			lsMonth = lstkInner.nextToken();
			lsYear = lstkInner.nextToken();

		}catch (Exception e){
			throw new ProcessException(mpdProperties.getProperty(DATE_ERROR), psFullDate, e.getMessage(), "ERRSistema");
		}

		lsbDate = new StringBuffer();

		lsbDate.append(lsDate).append(lsMonth).append(lsYear);

		return lsbDate.toString();
	}

	/**
	 * Index 9 set to Y in any case gives BAJ_PERS. Otherwise index 8 and index 10 are normalised
	 * with getDate and compared: equal gives ALT_PERS, different gives MOD_PERS. Both null compare
	 * as empty and give ALT_PERS; only one null gives MOD_PERS.
	 */
	private int generateUserOpCode(Vector pvData) throws ProcessException {

		// Read before the try block. A null here reaches toUpperCase inside the try and is wrapped
		// as GENERATE_USER_CODE_ERROR.
		String lsFlagBaja = (String)pvData.get(9);

		String lsFecAlta = "";
		String lsFecUltMod = "";

		try{

			if (!lsFlagBaja.toUpperCase().equals("Y")) {

				if (pvData.get(8) != null) lsFecAlta = getDate(pvData.get(8).toString());
				if (pvData.get(10) != null) lsFecUltMod = getDate(pvData.get(10).toString());

				if (lsFecAlta.equals(lsFecUltMod)) {
					return ALT_PERS;
				} else {
					return MOD_PERS;
				}

			} else {
				return BAJ_PERS;
			}
		} catch(Exception e){
			throw new ProcessException(mpdProperties.getProperty(GENERATE_USER_CODE_ERROR), "", e.getMessage(), "ERRSistema");
		}
	}

	/**
	 * The end-date check comes first: an end date equal to today gives BAJ_ACC even when start and
	 * modification dates match. The dates are compared as raw strings, not through getDate, so the
	 * end date must be exactly dd/MM/yyyy with no time part to match.
	 */
	private int generateAccOpCode(Vector pvData) {

		String lsFechaIni = "";
		String lsFechaMod = "";
		String lsFechaFin = "";

		String lsFechaActual = "";
		String lsFechaActualFormateada = "";
		if (pvData.get(4) != null) lsFechaIni = pvData.get(4).toString();
		if (pvData.get(5) != null) lsFechaMod = pvData.get(5).toString();
		if (pvData.get(6) != null) lsFechaFin = pvData.get(6).toString();
		lsFechaActual = getFormattedDate();
		// The substring offsets 0 to 2, 2 to 4 and 4 onward rely on getFormattedDate always
		// returning eight characters.
		lsFechaActualFormateada = lsFechaActual.substring(0, 2) + SEPARADOR_FECHA + lsFechaActual.substring(2, 4) + SEPARADOR_FECHA + lsFechaActual.substring(4);

		if (lsFechaFin != null && !lsFechaFin.equals("") && lsFechaFin.equals(lsFechaActualFormateada)) {
			return BAJ_ACC;
		} else if (lsFechaIni.equals(lsFechaMod)) {
					return ALT_ACC;
				} else {
					return MOD_ACC;
				}
	}

	/**
	 * Only the exact, case-sensitive string TME maps to TYPE_ACCESO_TELEFONICA; any other string
	 * maps to TYPE_ACCESO_REMOTO.
	 */
	private int generateAccTypeCode(String psParam){

		if (psParam.equals("TME")) return TYPE_ACCESO_TELEFONICA;

		return TYPE_ACCESO_REMOTO;
	}

	/**
	 * Looks up the sentence name from properties, fetches the SQL from the module and runs it.
	 * Sentence errors become ERRSistema with the module's data appended. Database errors become
	 * ERRBaseDato carrying the original exception, which the launch methods cast to SQLException.
	 */
	private DataContainer getUserDataFromTable() throws ProcessException {

		DataContainer ldContainer = null;
		String lsSentence = null;

		try{
			lsSentence = mssmModule.getSentence(mpdProperties.getProperty(msSelectUser), null);
			ldContainer = mdaDataAcc.executeSentence(lsSentence);
		} catch(SentenceManagerException smExc){
			String lsError = smExc.getMessage() + " [" + smExc.getData() + "]";
			String lsData = msSelectUser + "=" + mpdProperties.getProperty(msSelectUser);
			throw new ProcessException(mpdProperties.getProperty(SELECT_EXT_USER_ERROR), lsData, lsError, "ERRSistema");
		} catch(DataAccessException daExc){
			String lsData = msSelectUser + "=" + mpdProperties.getProperty(msSelectUser);
			throw new ProcessException(mpdProperties.getProperty(SELECT_EXT_USER_ERROR), lsData, daExc , "ERRBaseDato");
		}

		return ldContainer;
	}

	/**
	 * Same lookup, run and error mapping as getUserDataFromTable, using the access sentence key
	 * and its error text.
	 */
	private DataContainer getAccDataFromTable() throws ProcessException{

		DataContainer ldContainer = null;
		String lsSentence = "";

		try{
			lsSentence = mssmModule.getSentence(mpdProperties.getProperty(msSelectAccess), null);
			ldContainer = mdaDataAcc.executeSentence(lsSentence);
		} catch(SentenceManagerException smExc){
			String lsError = smExc.getMessage() + " [" + smExc.getData() + "]";
			String lsData = msSelectAccess + "=" + mpdProperties.getProperty(msSelectAccess);
			throw new ProcessException(mpdProperties.getProperty(SELECT_EXT_ACC_ERROR), lsData, lsError, "ERRSistema");
		} catch(DataAccessException daExc){
			String lsData = msSelectAccess + "=" + mpdProperties.getProperty(msSelectAccess);
			throw new ProcessException(mpdProperties.getProperty(SELECT_EXT_ACC_ERROR), lsData, daExc, "ERRBaseDato");
		}
		return ldContainer;
	}

	// Doubles single quotes so a value can sit inside an SQL string literal
	private static String escapeQuotes(String psValue) {
		// For example a'b becomes a''b. Callers test for null first, since replace on null throws.
		return psValue.replace("'", "''");
	}

	// Renders a value as an SQL numeric literal, or as a quoted string literal when it is not a number
	private static String numericLiteral(String psValue) {
		// Surrounding blanks are trimmed, so " 42 " gives 42. Text that BigDecimal cannot parse,
		// such as 12a, is quoted and escaped instead: '12a'.
		try {
			return new BigDecimal(psValue.trim()).toString();
		} catch (NumberFormatException nfExc) {
			return "'" + escapeQuotes(psValue) + "'";
		}
	}

	/**
	 * Appends to the base update a WHERE clause with one condition for each of row indexes 0 to
	 * 11, so only a row equal in every column is updated. Null and empty values both become IS
	 * NULL.
	 */
	private void updateUser(Vector pvData) throws ProcessException {

		StringBuffer lsbSentence = new StringBuffer();
		Vector lvData = pvData;
		try{
			lsbSentence.append(mssmModule.getSentence(mpdProperties.getProperty(msUpdateUser), null));
			lsbSentence.append(" WHERE ");

				if (lvData.get(0) != null && !lvData.get(0).toString().equals("")) {
		    		lsbSentence.append(" SEGE_EXT_EMP.EXT_EMP_UT = '" + escapeQuotes(lvData.get(0).toString()) + "'");
				} else {
			   		lsbSentence.append(" SEGE_EXT_EMP.EXT_EMP_UT IS NULL ");
				}
				if (lvData.get(1) != null && !lvData.get(1).toString().equals("")) {
					lsbSentence.append(" AND SEGE_EXT_EMP.EXT_EMP_COD = " + numericLiteral(lvData.get(1).toString()));
				} else {
		    		lsbSentence.append(" AND SEGE_EXT_EMP.EXT_EMP_COD IS NULL ");
				}
				if (lvData.get(2) != null && !lvData.get(2).toString().equals("")) {
		    		lsbSentence.append(" AND SEGE_EXT_EMP.EXT_EMP_NOM = '" + escapeQuotes(lvData.get(2).toString()) + "'");
				} else {
		    		lsbSentence.append(" AND SEGE_EXT_EMP.EXT_EMP_NOM IS NULL ");
				}
				if (lvData.get(3) != null && !lvData.get(3).toString().equals("")) {
		    		lsbSentence.append(" AND SEGE_EXT_EMP.EXT_EMP_APE1 = '" + escapeQuotes(lvData.get(3).toString()) + "'");
				} else {
		    		lsbSentence.append(" AND SEGE_EXT_EMP.EXT_EMP_APE1 IS NULL ");
				}
				if (lvData.get(4) != null && !lvData.get(4).toString().equals("")) {
		    		lsbSentence.append(" AND SEGE_EXT_EMP.EXT_EMP_APE2 = '" + escapeQuotes(lvData.get(4).toString()) + "'");
				} else {
		    		lsbSentence.append(" AND SEGE_EXT_EMP.EXT_EMP_APE2 IS NULL ");
				}
				if (lvData.get(5) != null && !lvData.get(5).toString().equals("")) {
		    		lsbSentence.append(" AND SEGE_EXT_EMP.EXT_EMP_DNI = '" + escapeQuotes(lvData.get(5).toString()) + "'");
				} else {
		    		lsbSentence.append(" AND SEGE_EXT_EMP.EXT_EMP_DNI IS NULL ");
				}
				if (lvData.get(6) != null && !lvData.get(6).toString().equals("")) {
		    		lsbSentence.append(" AND SEGE_EXT_EMP.EXT_EPR_DES = '" + escapeQuotes(lvData.get(6).toString()) + "'");
				} else {
		    		lsbSentence.append(" AND SEGE_EXT_EMP.EXT_EPR_DES IS NULL ");
				}
				if (lvData.get(7) != null && !lvData.get(7).toString().equals("")) {
		    		lsbSentence.append(" AND SEGE_EXT_EMP.EXT_EPR_COD = '" + escapeQuotes(lvData.get(7).toString()) + "'");
				} else {
		    		lsbSentence.append(" AND SEGE_EXT_EMP.EXT_EPR_COD IS NULL ");
				}
		   		if (lvData.get(8) != null && !lvData.get(8).toString().equals("")) {
		    		// Dates are compared through TO_CHAR with DD/MM/YYYY, so the row's date text
		    		// must be in that exact form to match.
		    		lsbSentence.append(" AND TO_CHAR(SEGE_EXT_EMP.EXT_EMP_FEC_ALT, 'DD/MM/YYYY') = '" + escapeQuotes(lvData.get(8).toString()) + "'");
				} else {
		    		lsbSentence.append(" AND SEGE_EXT_EMP.EXT_EMP_FEC_ALT IS NULL ");
				}
				if (lvData.get(9) != null && !lvData.get(9).toString().equals("")) {
		    		lsbSentence.append(" AND SEGE_EXT_EMP.EXT_EMP_BAJ = '" + escapeQuotes(lvData.get(9).toString()) + "'");
				} else {
		    		lsbSentence.append(" AND SEGE_EXT_EMP.EXT_EMP_BAJ IS NULL ");
				}
				if (lvData.get(10) != null && !lvData.get(10).toString().equals("")) {
					lsbSentence.append(" AND TO_CHAR(SEGE_EXT_EMP.EXT_EMP_FEC_MOD, 'DD/MM/YYYY') = '" + escapeQuotes(lvData.get(10).toString()) + "'");
				} else {
					lsbSentence.append(" AND SEGE_EXT_EMP.EXT_EMP_FEC_MOD IS NULL ");
				}
				if (lvData.get(11) != null && !lvData.get(11).toString().equals("")) {
					lsbSentence.append(" AND SEGE_EXT_EMP.EXT_EMP_FLAG = '" + escapeQuotes(lvData.get(11).toString()) + "'");
				} else {
					lsbSentence.append(" AND SEGE_EXT_EMP.EXT_EMP_FLAG IS NULL ");
				}

			// A false result from executeUpdate throws here. Only SentenceManagerException and
			// DataAccessException are caught below, so this ProcessException reaches the caller
			// unchanged.
			if (!mdaDataAcc.executeUpdate(lsbSentence.toString())) throw new ProcessException(mpdProperties.getProperty(UPDATE_EXT_USER_ERROR), lsbSentence.toString(), "");

		} catch(SentenceManagerException smExc){
   			String lsError = smExc.getMessage() + " [" + smExc.getData() + "]";
			String lsData = lsbSentence.toString();
			throw new ProcessException(mpdProperties.getProperty(UPDATE_EXT_USER_ERROR), lsData, lsError, "ERRSistema");
		} catch(DataAccessException daExc){
			String lsData = lsbSentence.toString();
			throw new ProcessException(mpdProperties.getProperty(UPDATE_EXT_USER_ERROR), lsData, daExc, "ERRBaseDato");
		}

	}

	/**
	 * Same pattern as updateUser over access row indexes 0 to 7, on the access table.
	 */
	private void updateAcc(Vector pvData) throws ProcessException {

		StringBuffer lsbSentence = new StringBuffer();
		Vector lvData = pvData;

		try{
			lsbSentence.append(mssmModule.getSentence(mpdProperties.getProperty(msUpdateAcc), null));
			lsbSentence.append(" WHERE");

				if (lvData.get(0) != null && !lvData.get(0).toString().equals("")) {
		    		lsbSentence.append(" SEGE_EXT_ACC.EXT_EMP_UT = '" + escapeQuotes(lvData.get(0).toString()) + "'");
				} else {
		    		lsbSentence.append(" SEGE_EXT_ACC.EXT_EMP_UT IS NULL ");
				}
				if (lvData.get(1) != null && !lvData.get(1).toString().equals("")) {
		    		lsbSentence.append(" AND SEGE_EXT_ACC.EXT_EMP_COD = " + numericLiteral(lvData.get(1).toString()));
				} else {
		    		lsbSentence.append(" AND SEGE_EXT_ACC.EXT_EMP_COD IS NULL ");
				}
				if (lvData.get(2) != null && !lvData.get(2).toString().equals("")) {
		    		lsbSentence.append(" AND SEGE_EXT_ACC.EXT_EMP_DNI = '" + escapeQuotes(lvData.get(2).toString()) + "'");
				} else {
		    		lsbSentence.append(" AND SEGE_EXT_ACC.EXT_EMP_DNI IS NULL ");
				}
                if (lvData.get(3) != null && !lvData.get(3).toString().equals("")) {
		    		lsbSentence.append(" AND SEGE_EXT_ACC.EXT_PRV_DES = '" + escapeQuotes(lvData.get(3).toString()) + "'");
				} else {
		    		lsbSentence.append(" AND SEGE_EXT_ACC.EXT_PRV_DES IS NULL ");
				}
				if (lvData.get(4) != null && !lvData.get(4).toString().equals("")) {
		    		lsbSentence.append(" AND TO_CHAR(SEGE_EXT_ACC.EXT_ACC_FEC_INI, 'DD/MM/YYYY') = '" + escapeQuotes(lvData.get(4).toString()) + "'");
				} else {
		    		lsbSentence.append(" AND SEGE_EXT_ACC.EXT_ACC_FEC_INI IS NULL ");
				}
				if (lvData.get(5) != null && !lvData.get(5).toString().equals("")) {
		    		lsbSentence.append(" AND TO_CHAR(SEGE_EXT_ACC.EXT_ACC_FEC_MOD, 'DD/MM/YYYY') = '" + escapeQuotes(lvData.get(5).toString()) + "'");
				} else {
		    		lsbSentence.append(" AND SEGE_EXT_ACC.EXT_ACC_FEC_MOD IS NULL ");
				}
				if (lvData.get(6) != null && !lvData.get(6).toString().equals("")) {
		    		lsbSentence.append(" AND TO_CHAR(SEGE_EXT_ACC.EXT_ACC_FEC_FIN, 'DD/MM/YYYY') = '" + escapeQuotes(lvData.get(6).toString()) + "'");
				} else {
		    		lsbSentence.append(" AND SEGE_EXT_ACC.EXT_ACC_FEC_FIN IS NULL ");
				}
				if (lvData.get(7) != null && !lvData.get(7).toString().equals("")) {
		    		lsbSentence.append(" AND SEGE_EXT_ACC.EXT_ACC_FLAG = '" + escapeQuotes(lvData.get(7).toString()) + "'");
				} else {
		    		lsbSentence.append(" AND SEGE_EXT_ACC.EXT_ACC_FLAG IS NULL ");
				}

			if (!mdaDataAcc.executeUpdate(lsbSentence.toString())) throw new ProcessException(mpdProperties.getProperty(UPDATE_EXT_ACC_ERROR), lsbSentence.toString(), "");

		} catch(SentenceManagerException smExc){
   			String lsError = smExc.getMessage() + " [" + smExc.getData() + "]";
			String lsData = lsbSentence.toString();
			throw new ProcessException(mpdProperties.getProperty(UPDATE_EXT_ACC_ERROR), lsData, lsError, "ERRSistema");
		} catch(DataAccessException daExc){
			String lsData = lsbSentence.toString();
			throw new ProcessException(mpdProperties.getProperty(UPDATE_EXT_ACC_ERROR), lsData, daExc, "ERRBaseDato");
		}
	}

	/**
	 * Logs process and subprocess start, reads all user rows, then for each row writes its line
	 * before updating it. A failed write skips that row's update; a failed update leaves the line
	 * already written in the file.
	 */
	public void launchSEGEUserProcess() {

		mtrzLog.trazarPROInicio("launchSEGEUserProcess", mpdProperties.getProperty(LOG_PRO_INICIO));
		mtrzLog.trazarSUBInicio(LOG_SUB_PRO_NOM, mpdProperties.getProperty(LOG_SUB_PRO_INICIO));
    	DataContainer ldcUsers = new DataContainer();
    	Vector lvData = new Vector();
    	try {
		// If the select fails, the error is logged and lvData stays the empty Vector created
		// above, so the loop runs zero times.
		ldcUsers = getUserDataFromTable();
		// The container's data is taken as a Vector whose elements are row Vectors indexed by
		// column position.
		lvData = (Vector)ldcUsers.getData();
    	} catch(ProcessException prExc){
			StringBuffer lsbErrorMsg = new StringBuffer();
    		lsbErrorMsg.append(prExc.getData()).append(LOG_SEPARATOR).append(prExc.getException());
	    	if (prExc.getSubType().equals("ERRSistema")) {
				mtrzLog.trazarERRSistema(0, prExc.getMessage(), lsbErrorMsg.toString());
	    	}
	    	if(prExc.getSubType().equals("ERRBaseDato")) {
				// Only ERRBaseDato exceptions are built with a DataAccessException, and that
				// object is cast to SQLException here.
				mtrzLog.trazarERRBaseDatos((SQLException)prExc.getExObj(), lsbErrorMsg.toString());
	    	}
	    	mtrzLog.trazarSUBError(LOG_SUB_PRO_NOM, mpdProperties.getProperty(LOG_SUB_PRO_ERROR));
    	} catch(Exception e) {
	    	mtrzLog.trazarERRSistema(0, "", e.getMessage());
		    mtrzLog.trazarSUBError(LOG_SUB_PRO_NOM, mpdProperties.getProperty(LOG_SUB_PRO_ERROR));
	    }
    	// Only ProcessException is caught per row; any other exception leaves the method and ends
    	// the pass.
    	for(int n = 0; n < lvData.size(); n++){
    		try{
				Vector lvReg = new Vector();
				lvReg = (Vector)lvData.get(n);
				addUserOp(lvReg);
				updateUser(lvReg);
   			}  catch(ProcessException prExc){
   				StringBuffer lsbErrorMsg = new StringBuffer();
   				lsbErrorMsg.append(prExc.getData()).append(LOG_SEPARATOR).append(prExc.getException());
	   			if (prExc.getSubType().equals("ERRSistema")) {
   					mtrzLog.trazarERRSistema(0, prExc.getMessage(), lsbErrorMsg.toString());
	   			}
   				if (prExc.getSubType().equals("ERRBaseDato")) {
   					mtrzLog.trazarERRBaseDatos((SQLException)prExc.getExObj(), lsbErrorMsg.toString());
   				}
	   			mtrzLog.trazarSUBError(LOG_SUB_PRO_NOM, mpdProperties.getProperty(LOG_SUB_PRO_ERROR));
   			}
    	}
		// These end traces are written even when rows failed, after any subprocess error traces.
		mtrzLog.trazarSUBFinal(LOG_SUB_PRO_NOM, mpdProperties.getProperty(LOG_SUB_PRO_FINAL));
		mtrzLog.trazarPROFinal(LOG_SUB_PRO_NOM, mpdProperties.getProperty(LOG_PRO_FINAL));
	}

	/**
	 * Same read, write and update loop as the user pass, over access rows; it writes no process
	 * start or end traces of its own.
	 */
	public void launchSEGEAccProcess() {
		DataContainer ldcAccs = new DataContainer();
		Vector lvData = new Vector();
		try{
			ldcAccs = getAccDataFromTable();
			lvData = (Vector)ldcAccs.getData();
		} catch(ProcessException prExc){
			StringBuffer lsbErrorMsg = new StringBuffer();
			lsbErrorMsg.append(prExc.getData()).append(LOG_SEPARATOR).append(prExc.getException());
	     	if (prExc.getSubType().equals("ERRSistema")) {
				mtrzLog.trazarERRSistema(0, prExc.getMessage(), lsbErrorMsg.toString());
	     	}
	     	if (prExc.getSubType().equals("ERRBaseDato")) {
				mtrzLog.trazarERRBaseDatos((SQLException)prExc.getExObj(), lsbErrorMsg.toString());
	     	}
	     	mtrzLog.trazarSUBError(LOG_SUB_PRO_NOM, mpdProperties.getProperty(LOG_SUB_PRO_ERROR));
		} catch(Exception e) {
			mtrzLog.trazarERRSistema(0, "", e.getMessage());
		    mtrzLog.trazarSUBError(LOG_SUB_PRO_NOM, mpdProperties.getProperty(LOG_SUB_PRO_ERROR));
		}

		// Each row's line is appended before its update, so a failed update still leaves the
		// access line in the file.
		for(int n = 0; n < lvData.size(); n++){
			try{
				Vector lvReg = new Vector();
				lvReg = (Vector)lvData.get(n);
				addAccOp(lvReg);
				updateAcc(lvReg);
		    } catch(ProcessException prExc){
		    	StringBuffer lsbErrorMsg = new StringBuffer();
	    		lsbErrorMsg.append(prExc.getData()).append(LOG_SEPARATOR).append(prExc.getException());
	    		if (prExc.getSubType().equals("ERRSistema")) {
					mtrzLog.trazarERRSistema(0, prExc.getMessage(), lsbErrorMsg.toString());
	     		}
	     		if (prExc.getSubType().equals("ERRBaseDato")) {
					mtrzLog.trazarERRBaseDatos((SQLException)prExc.getExObj(), lsbErrorMsg.toString());
	     		}
	     		mtrzLog.trazarSUBError(LOG_SUB_PRO_NOM, mpdProperties.getProperty(LOG_SUB_PRO_ERROR));
	     	}
	   	}
	}

	/**
	 * Creates the exchange file first, then runs the user pass and then the access pass, so all
	 * user lines come before the access lines in the same file. If the file cannot be created, the
	 * ProcessException propagates and neither pass runs.
	 */
	public void launch() throws ProcessException {
		setExchangeFile();
    	launchSEGEUserProcess();
    	launchSEGEAccProcess();
	}

	public static void main(String[]args) {

		SEGEProcess lspPro = null;

		// The properties URL is taken from the second argument; the first argument is not read.
		lspPro = SEGEProcess.getInstance(args[1]);

		try {
			lspPro.launch();
		} catch(ProcessException prExc) {
			prExc.printStackTrace();
		}
	}
}
