/*
 * Copies site records from a paged remote list service into the database, inserting new sites with
 * their zones and updating known ones, then mails an HTML summary of the inserted sites and
 * created zones. The constructor loads the properties and opens the one database connection that
 * all helpers share; setLog must supply the tracer before launchCELSIGProcess runs. That method
 * wraps the whole page loop in a ServiceBuilder transaction, and at the end it sends the mail,
 * closes the connection and commits. Helpers log and swallow their own errors and set mbErrores,
 * so callers read getErrores and getVectorData afterwards.
 */
package wl.wl_co.apoyo;

import com.avt.svcbld.ServiceBuilder;
import com.avt.svcbld.TKExcep;
import com.fenmevik.EmailPosting;
import com.fenmevik.MailProcessException;
import com.fenmevik.ProcessException;
import com.services.tools.DataAccess;
import com.services.tools.DataAccessException;
import com.services.tools.DataContainer;
import com.services.tools.ProcessLog;
import com.services.tools.PropertiesData;
import com.services.tools.xmltools.SentenceManagerException;
import com.services.tools.xmltools.SpicaSentencesModule;
import com.services.utils.Utils;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Title:wl_el_apo_lst_emplazamientos
 * <br>
 * Description:
 *          Proceso que realiza la carga de los datos suministrados por la aplicacion CESIG.<br>
 */
public class wl_el_apo_lst_emplazamientos
{

    // CONSTANTES PARA EL SERVICIO TUXEDO

    /**
     * Numero de registros por pagina del servicio TUXEDO<br>
     */
    private static final int NUM_ITEMS = 25;

    /**
     * Ruta de acceso al fichero de propiedades <br>
     */
    private String msPropertiesPath = "";

    /**
     * Fichero de log <br>
     */
    private ProcessLog mplLog = null;

    /**
     * Fichero de propiedades <br>
     */
    private PropertiesData mpdProperties = null;

    /**
     * Acceso a base de datos <br>
     */
    private DataAccess mdaDataAccess = null;

    /**
     * Tratamiento de mensajes en formato xml <br>
     */
    private SpicaSentencesModule msmModule = null;

    /**
     * Trazador de log
     */
    private logj_lj_TrazadorAppTsm mtrzLog = null;

    /**
     * Province code placed in the service filter for every page of a run; only the constructor
     * sets it.
     */
    private String msProvincia = "";

    /**
     * Location type, parsed with new Integer when a run starts, so it must be a decimal integer
     * string; anything else throws NumberFormatException before the transaction opens, and the
     * run's outer handler turns that into mbErrores.
     */
    private String msUbicacion = "";
    
    /**
     * The tracer is used from the first statement of launchCELSIGProcess and by every helper, so
     * this must be called before a run; with no tracer the first trace call throws and the run
     * ends in its outer handler with mbErrores set and no transaction opened.
     */
    public void setLog(logj_lj_TrazadorAppTsm pstrzLog) {
    	mtrzLog = pstrzLog;
    }
    
    /**
     * True if any record, zone or relation step failed in this instance, or the run itself failed
     * (service or transaction).
     */
    public boolean getErrores() {
    	return mbErrores;
    }

    /**
     * Constante proveedor Titular TME <br>
     */
    public static final String msEmpTitTME = "1";

    /**
     * Constante Código Estado Zona <br>
     */
    public static final String msCodEstZona = "1";

    // Sentencia sql que inserta los datos de un emplazamiento en la tabla DPE_EB
    public static final String INSERT_DPE_EB = "SQLSENTENCE_CELSIG_INSERT_DPE_EB";

    // Sentencia sql que comprueba si existe un emplazamiento en la tabla DPE_EB a partir del codigo EB
    public static final String CHECK_DPE_EB = "SQLSENTENCE_CELSIG_CHECK_DPE_EB";

    // Sentencia sql que obtiene las zonas asociadas a un emplazamiento
    public static final String CHECK_SEG_ZONAS = "SQLSENTENCE_CELSIG_CHECK_SEG_ZONAS";
    /**
     * Set by any caught per-record or zone error, or by a failure of the run, and never reset to false.
     */
    private boolean mbErrores = false;
    /**
     * Row vectors of the zones created by insertarZona, in the order INSERT_SEG_ZONAS receives
     * them: sequence, site code, description, municipality, street, province, state, owner. It
     * belongs to the instance and is not cleared when a run starts, so its contents accumulate
     * over every run of the same instance.
     */
    private Vector mvZonasCorreo = new Vector();

    // Sentencia sql que comprueba si existe relacion zona emplazamiento a partir de cod. EB y Seq. Cod. Zona
    public static final String CHECK_SEG_ZONAS_EB = "SQLSENTENCE_CELSIG_CHECK_SEG_ZONAS_EB";

    // Sentencia sql que actualiza los estados de las zonas
    public static final String UPDATE_ESTAD_ZONAS = "SQLSENTENCE_CELSIG_UPDATE_ESTADOS_ZONAS";

    // Sentencia sql que actualiza un emplazamientos
    public static final String UPDATE_DPE_EB = "SQLSENTENCE_CELSIG_UPDATE_DPE_EB";

    // Sentencia sql que obtiene la siguiente secuencia de codigo de zona
    public static final String SELECT_SEQ_ZONAS = "SQLSENTENCE_CELSIG_SELECT_SEQ_COD_ZONA";

    // Sentencia sql que inserta una zona
    public static final String INSERT_SEG_ZONAS = "SQLSENTENCE_CELSIG_INSERT_SEG_ZONAS";

    // Sentencia sql para insercion de zonas/emplazamiento
    public static final String INSERT_SEG_ZONAS_EMP = "SQLSENTENCE_CELSIG_INSERT_SEG_ZONAS_EMP";

    // Formato de la fecha en el fichero de propiedades <br>
    public static final String PROP_DATE_FORMAT = "PROP_DATE_FORMAT";

    // Extensión del fichero de log <br>
    public static final String PROP_LOG_EXTENSION = "PROP_LOG_EXTENSION";

    // Prefijo del nombre del fichero de log <br>
    public static final String LOG_FILE_PREFIX = "LOG_FILE_PREFIX";

    // Ruta donde guardar el fichero de log <br>
    public static final String LOG_FILE_PATH = "LOG_FILE_PATH";

    // Separador de elementos <br>
    private final String LOG_SEPARATOR = " / ";

    // Marca de estado de la zona "EN SERVICIO" <br>
    private final String ESTADO_ZONA_EN_SERVICIO = "1";

    // Marca de estado de la zona "FUERA DE SERVICIO" <br>
    private final String ESTADO_ZONA_FUERA_DE_SERVICIO = "2";

    /**
     * Property key whose value envioCorreo passes to setContentType before each send; as a public
     * non-final field a caller can point it at another key.
     */
    public String KEY_EMAIL_CONTENT_TYPE =
        "ProcesoInterfazCesig.email.content.type";

    /**
     * Mailer built from the same properties path as the log; envioCorreo is its only user here.
     */
    public EmailPosting mmpMailer = null;

    /**
     * Replaced with a fresh Vector at the start of each launchCELSIGProcess call and filled with
     * one row vector per record whose fields were built, whether that record was then inserted or
     * updated; null until the first run.
     */
    private Vector mvDataVector;

    /**
     * Constructor de la clase<br><br>
     * @param psProvincia String, código de la provincia<br>
     * @param psUbicacion String, tipo de ubicación<br>
     * @param psPropertiesPath String, ruta de acceso al fichero de propiedades<br>
     * @exception ProcessException Excepción que se produce durante el proceso<br>
     * @exception Exception Excepción que se produce durante el proceso<br>
     */
    public wl_el_apo_lst_emplazamientos(String psProvincia,
                                        String psUbicacion,
                                        String psPropertiesPath) throws
        ProcessException,
        Exception
    {

        msProvincia = psProvincia;
        msUbicacion = psUbicacion;
        msPropertiesPath = psPropertiesPath;

        // Every later step reads its settings from mpdProperties, so it is loaded first;
        // ProcessLog gets the same path and then its date format, extension, file prefix and
        // directory from four keys.
        mpdProperties = new PropertiesData(msPropertiesPath);
        mplLog = new ProcessLog(msPropertiesPath);
        mplLog.setTrLogDateFormat(mpdProperties.getProperty(PROP_DATE_FORMAT));
        mplLog.setExtension(mpdProperties.getProperty(PROP_LOG_EXTENSION));
        mplLog.setLogFilePrefix(mpdProperties.getProperty(LOG_FILE_PREFIX));
        mplLog.setLogFilePath(mpdProperties.getProperty(LOG_FILE_PATH));

        mmpMailer = new EmailPosting(msPropertiesPath);

        // XML_SOURCE from the properties is handed to SpicaSentencesModule; each helper then calls
        // getSentence with a sentence key read from the properties plus a Vector of values, and
        // runs the returned text as SQL.
        msmModule = new SpicaSentencesModule(mpdProperties.getProperty(
            "XML_SOURCE"));
        mdaDataAccess = new DataAccess();
        mdaDataAccess.setDriver(mpdProperties.getProperty(
            "SPICA_PROCESS_DRIVER_DB"));
        mdaDataAccess.setDirection(mpdProperties.getProperty(
            "SPICA_PROCESS_ADDRESS"));
        mdaDataAccess.setUser(mpdProperties.getProperty("SPICA_PROCESS_user"));
        mdaDataAccess.setPassword(mpdProperties.getProperty("SPICA_PROCESS_password"));

        // Driver, address, user and password all come from properties; setConnection is called
        // only here, so once closeProcessConnection runs the instance has no way to reconnect and
        // supports one complete run.
        mdaDataAccess.setConnection();

    }

    /**
     * Cierre de conexiones con bases de datos<br><br>
     * @exception ProcessException Excepción producida durante el cierre<br>
     */
    public void closeProcessConnection() throws ProcessException
    {

        try
        {

            if (mdaDataAccess != null)
            {
                mdaDataAccess.closeConnection();
            }

        }
        catch (DataAccessException daExc)
        {
            // A close failure is rethrown with category ERRBaseDato; inside launchCELSIGProcess
            // that exception lands in the outer handler, which rolls back the still-open
            // transaction instead of committing.
            throw new ProcessException(daExc.getMessage(), daExc.getData(), daExc,
                                       "ERRBaseDato");
        }
        catch (Throwable e) {
			// Any other Throwable is only printed, so the method returns normally and the caller
			// sees no failure.
			e.printStackTrace();
		}

    }

    /**
     * Recogida de datos y descarga de información desde CESIG<br><br>
     * @param piTimeOut Time out de la transaccion<br>
     * @exception ProcessException Excepción producida<br>
     */
    public void launchCELSIGProcess(int piTimeOut) throws ProcessException
    {
        // True only between a successful beginTransact and a rollback; the outer handler rolls
        // back only when it is true, and the service-error paths clear it after their own rollback
        // so the transaction is not rolled back twice.
        boolean lbTransaccionAbierta = false;
    	
    	// One-element holder reused for every inserted site that has no zones: its slot is
    	// overwritten with the new zone code and the array then stands in for that site's zone
    	// list.
    	String[] lsarrCodZona = new String[1];
    	
        try
        {
            // Collects the 22-field row of each site whose DPE_EB insert ran without a sentence or
            // database error; only these rows are mailed, so updated sites never appear in the
            // summary.
            Vector lvEmpCorreo = new Vector();
            Vector lvZonasCorreo = new Vector();
            
            // Reset here, so getVectorData reflects only the latest run.
            mvDataVector = new Vector();
            
            // Declared once for the whole run and starting as true. When the existence check for a
            // record throws, the record is skipped.
            boolean lbInsertFlag = true;

            mtrzLog.trazarMSJComentario("Emplazamientos LaunchCELSIGProcess");
            
            // The filter, cursor and result objects are instances of inner classes, so each one
            // needs its own enclosing tb_el_elementos instance to be created.
            tb_el_elementos.tEmplasSpica empla_filtro   = (new tb_el_elementos()).new tEmplasSpica();  // Segun los datos seleccionados, informar
            int[] num_items  = new int[1];            // Numero de items en emplazas_out
            tb_el_elementos.tEmplasSpica empla_ult      = (new tb_el_elementos()).new tEmplasSpica();  // La ultima visitada
            tb_el_elementos.tEmplasSpica emplas_out[]   = new tb_el_elementos.tEmplasSpica[NUM_ITEMS]; // Resultados
            // All 25 result slots are created up front because the loop reads emplas_out[i] after
            // each call; the service is handed this array to fill rather than returning a new one.
            for (int i = 0; i < NUM_ITEMS; i++)
            {
                emplas_out[i] = (new tb_el_elementos()).new tEmplasSpica();
            }

            // The filter limits the listing to the configured province and location type; it is
            // built once and reused for every page.
            empla_filtro.c_provincia = msProvincia;
            empla_filtro.tubic_id_tipo_ubicacion = new Integer(msUbicacion);

            // num_items is an in/out holder: it starts at 25 so the loop condition holds for the
            // first call, and after each call it holds the count of entries the service returned,
            // which drives both the page loop and the record loop.
            num_items[0] = NUM_ITEMS;
            // Cursor object passed unchanged on every call, starting at id 0; any position the
            // service writes into it carries over to the next page's call.
            empla_ult.id_emplazamiento = 0;

            tb_el_elementos.tb_el_ConsLstEmplasSPICA svc = (new tb_el_elementos()).new tb_el_ConsLstEmplasSPICA();

            // Page counter used only in the per-page trace message.
            int liNumPagina = 0;

            try
            {
                // Inicio transacción
            	mtrzLog.trazarMSJComentario("Emplazamientos LaunchCELSIGProcess, beginTransact");
                // The transaction opened here wraps every service call of the loop and is
                // committed only after the mail is sent and the database connection closed.
                ServiceBuilder.beginTransact(piTimeOut);
                lbTransaccionAbierta = true;
            }
            catch (TKExcep tkExc)
            {
            	mtrzLog.trazarMSJComentario("Fallo TKExce: " + tkExc.getMessage());
                // beginTransact failed, so the flag is still false and the outer handler will not
                // roll back again; the ProcessException thrown here is caught by that handler, so
                // the run ends without reaching the caller.
                ServiceBuilder.rollbackTransact(); // rollback ...
                throw new ProcessException(tkExc.getWhy(),
                                           tkExc.getWhere(),
                                           tkExc.getWhat(),
                                           "ERRSistema");
            }

            // Keeps paging while a call fills the whole page; a shorter page is processed and then
            // ends the loop. Example: pages returning 25, 25 and 7 entries mean three calls and 57
            // records.
            while (num_items[0] == NUM_ITEMS)
            {

                Vector lvDataToInsert = null;
                String lsCodEmpl = "";
                String lsSentenceProperty = "";
                String lsSentence = "";

                try
                {
                	mtrzLog.trazarMSJComentario("Emplazamientos LaunchCELSIGProcess, ejecucion del servicio");
                    // The same filter, count holder, cursor and result array go into every call;
                    // results are read back from emplas_out and the count from num_items[0].
                    svc.execute(empla_filtro, num_items, empla_ult, emplas_out);
                    
                    mtrzLog.trazarMSJComentario("OK...");
                }
                catch (TKExcep tkExc)
                {
                	mtrzLog.trazarMSJComentario("Fallo TKExcep: " + tkExc.getMessage());
                    // A service failure aborts the whole run: the transaction is rolled back here
                    // and the flag cleared before throwing, so the outer handler skips its own
                    // rollback.
                    ServiceBuilder.rollbackTransact(); // rollback ...
                    lbTransaccionAbierta = false;
                    StringBuffer lsErrorMsg = new StringBuffer();
                    lsErrorMsg.append(tkExc.getWhat());
                    lsErrorMsg.append(" ");
                    lsErrorMsg.append(tkExc.getWhere());
                    throw new ProcessException(
                        "Excepcion TKExcep de ServiceBuilder al ejecutar el servicio TUXEDO",
                        "[" + tkExc.getWhy() + "]", lsErrorMsg.toString(),
                        "ERRSistema");
                }
                catch (Exception e)
                {
                	mtrzLog.trazarMSJComentario("Fallo Exception: " + e.getMessage());
                    ServiceBuilder.rollbackTransact(); // rollback ...
                    lbTransaccionAbierta = false;
                    // ProcessException is rethrown unchanged to keep its fields; anything else is
                    // wrapped with the ERRSistema category. Either way the outer handler catches
                    // it and the run ends.
                    if (e instanceof ProcessException)
                    {
                        throw (ProcessException) e;
                    }
                    else
                    {
                        throw new ProcessException(
                            "Error al ejecutar el servicio TUXEDO", "[]",
                            e.getLocalizedMessage(),
                            "ERRSistema");
                    }
                }

                // A partir de aqui, trabajo con lo que me ha devuelto el TUXEDO
                StringBuffer lsbNumRegMsg = new StringBuffer();
                // The trace reads as the property text, a space, the page number, a colon and the
                // count, e.g. the third page (number 2) with 7 entries ends in "2: 7".
                lsbNumRegMsg.append(mpdProperties.getProperty(
                    "CELSIG_LOG_MSJ_NUM_REG_DATA"));
                lsbNumRegMsg.append(" ");
                lsbNumRegMsg.append((new Integer(liNumPagina)).toString());
                lsbNumRegMsg.append(": ");
                lsbNumRegMsg.append(num_items[0]);

                mtrzLog.trazarMSJComentario("REG -->> " + lsbNumRegMsg.toString());

                // Only the first num_items[0] slots are read; any slots beyond that are ignored,
                // whatever they hold.
                for (int i = 0; i < num_items[0]; i++)
                {
                    try
                    {
                        
                        mtrzLog.trazarMSJComentario("---> Iteracion: " + String.valueOf(i));
                        
                        // Comprobar si el emplazamiento ya existe en DPE_EB
                        // para saber si va a insert o a update.
                        Vector lvCheckData = new Vector();
                        // The existence check uses the site code built by generateCodEpzTME, the
                        // same key later stored as field 2 of the row; province "8" and site "123"
                        // give "0800123".
                        lvCheckData.addElement(this.generateCodEpzTME(emplas_out[i].c_provincia,emplas_out[i].c_emplazamiento));

                        String lsCheckEbProperty = mpdProperties
                            .getProperty(CHECK_DPE_EB);

                        String lsCheckEbSentence = msmModule.getSentence(
                            lsCheckEbProperty, lvCheckData);

                        DataContainer ldcResult = mdaDataAccess.
                            executeSentence(lsCheckEbSentence);

                        // The first value of the check result is compared with "0": "0" sends the
                        // site to insert and any other value to update. A null value throws here,
                        // lands in the generic catch and skips the record.
                        if (ldcResult.getValue(0, 0).equals("0"))
                       {
                            lbInsertFlag = true;
                        }
                        else
                        {
                            lbInsertFlag = false;
                        }

                      } catch (SentenceManagerException smExc)
					  {
                        // Each of the three handlers logs the failure and skips the record with
                        // continue, so lbInsertFlag is never used with a value left over from an
                        // earlier record.
                        mbErrores = true;
                        
						StringBuffer lsbErrorMsg = new StringBuffer();
						lsbErrorMsg.append(mpdProperties
								.getProperty("CELSIG_SENTENCE_ERROR"));
						lsbErrorMsg.append(LOG_SEPARATOR);
						lsbErrorMsg.append(smExc.getData());
						lsbErrorMsg.append(LOG_SEPARATOR);
						lsbErrorMsg.append(smExc.getException());
						mtrzLog.trazarERRSistema(
								0, smExc.getMessage(),
								lsbErrorMsg.toString());
						continue;
					} catch (DataAccessException daExc) {
                        mbErrores = true;
                        
						StringBuffer lsbErrorMsg = new StringBuffer();
						lsbErrorMsg.append(mpdProperties
								.getProperty("CELSIG_DB_SELECT_ERROR"));
						lsbErrorMsg.append(LOG_SEPARATOR);
						lsbErrorMsg.append(daExc.getException());
						mtrzLog.trazarERRBaseDatos(daExc,
								lsbErrorMsg.toString());
						continue;
					}
                    catch (Exception e)
                    {
                        mbErrores = true;
                        
                        StringBuffer lsbErrorMsg = new StringBuffer();
                            lsbErrorMsg.append(mpdProperties.getProperty(
                                "CELSIG_INSERT_ERROR"));
                            lsbErrorMsg.append(LOG_SEPARATOR);
                            // Only the index within the page is logged, so the page number from
                            // the preceding trace is needed to locate the record.
                            lsbErrorMsg.append("[NUM_REG: " + i + "]");
                            mtrzLog.trazarERRSistema(0,
                           		    			 e.getLocalizedMessage(),
                           		    lsbErrorMsg.toString());
                            continue;
 
                      }
                    
                      // Runs only when the existence check above succeeded.
                      try
                      {
                        // The order of this vector is the order in which getSentence receives
                        // values for INSERT_DPE_EB: 22 values, indexes 0 to 21, on insert. The
                        // description at 3 and the literal "0" at 7 are added only for inserts, so
                        // on update every later field shifts down, e.g. the municipality moves
                        // from 4 to 3; cuerpoMail relies on the insert positions 2, 3 and 4.
                        lvDataToInsert = new Vector();

                        // lsCodEmpl is also kept outside the row because the insert path uses it
                        // as the site side of each zone relation.
                        lsCodEmpl = this.generateCodEpzTME(emplas_out[i].c_provincia.toString(),
                                                           emplas_out[i].c_emplazamiento);
                        
                        String lsCodEpz = emplas_out[i].c_emplazamiento; 
                        // The bare site code is left-padded to five digits, e.g. "123" becomes
                        // "00123"; a code already five or more characters long is kept as it is.
                        lsCodEpz = generateZeroSeq(lsCodEpz, 5) + lsCodEpz;
                        
                        lvDataToInsert.addElement(lsCodEpz);
                        lvDataToInsert.addElement(emplas_out[i].c_provincia.toString());
                        lvDataToInsert.addElement(lsCodEmpl);
                        
                        if (lbInsertFlag)
                        {
                           lvDataToInsert.addElement(Utils.dbFormat(
                                emplas_out[i].d_emplazamiento));
                        }
                        
                        lvDataToInsert.addElement(Utils.dbFormat(
                            emplas_out[i].municipio));
                        lvDataToInsert.addElement(Utils.dbFormat(
                            emplas_out[i].poblacion));
                        lvDataToInsert.addElement(Utils.dbFormat(
                            emplas_out[i].via));
                        
                        if (lbInsertFlag)
                        {
                            lvDataToInsert.addElement("0");
                        }
                        
                        // cota, the two UTM coordinates and the UTM zone are ints written in plain
                        // decimal, without dbFormat.
                        lvDataToInsert.addElement(new Integer(
                            emplas_out[i].cota).toString());
                        lvDataToInsert.addElement(Utils.dbFormat(
                            emplas_out[i].obs_acceso_install));
                        lvDataToInsert.addElement(Utils.dbFormat(
                            emplas_out[i].observaciones));
                        // Float values go through Float.toString and then convertDecimalSeparator,
                        // e.g. 12.5 gives "12.5" and, with a configured separator ",", "12,5"; a
                        // ProcessException from the conversion is caught below and skips the
                        // record.
                        lvDataToInsert.addElement(Utils.dbFormat(
                            convertDecimalSeparator(new Float(
                            emplas_out[i].consumo_max).toString())));
                              
                        lvDataToInsert.addElement(new Integer(
                        	emplas_out[i].coord_x_utm).toString());
                        lvDataToInsert.addElement(new Integer(
                            emplas_out[i].coord_y_utm).toString());
                        lvDataToInsert.addElement(new Integer(
                            emplas_out[i].huso_utm).toString());
                              
                        lvDataToInsert.addElement(Utils.dbFormat(
                                    convertDecimalSeparator(new Float(
                            emplas_out[i].superficie).toString())));
                        lvDataToInsert.addElement(Utils.dbFormat(
                            emplas_out[i].pers_contacto));
                        lvDataToInsert.addElement(Utils.dbFormat(
                            emplas_out[i].tel_autoriza));
                        lvDataToInsert.addElement(Utils.dbFormat(
                                    emplas_out[i].nombre_contacto));
                        
                        lvDataToInsert.addElement(Utils.dbFormat(
                            emplas_out[i].via_contacto));
                        lvDataToInsert.addElement(Utils.dbFormat(
                            emplas_out[i].tel_contacto));
                        // FLAG_INST is read from the properties file and stored unformatted as the
                        // last field.
                        lvDataToInsert.addElement(mpdProperties.getProperty("FLAG_INST"));
                        
						// Added before any SQL runs, so a record whose insert or update later
						// fails still appears in getVectorData.
						mvDataVector.add(lvDataToInsert);
                        
						StringBuffer lsbMsg = new StringBuffer();
						for (int m = 0; m < lvDataToInsert.size(); m++) {
                            // Field 2 is the combined site code; it is written once with a COD_EB
                            // label and then again in the plain list.
                            if (m == 2) {
                                lsbMsg.append(" [COD_EB:"
										+ lvDataToInsert.get(m) + "] ");
                            }
                            lsbMsg.append(" [" + lvDataToInsert.get(m) + "] ");
						}
						mtrzLog.trazarMSJComentario(lsbMsg.toString());
						lsbMsg = null;
					} catch (ProcessException prExc) {
                        // A ProcessException here, such as one from convertDecimalSeparator, skips
                        // the record like any other failure while building the row, before any SQL
                        // for it runs.
                        mbErrores = true;
                        
						StringBuffer lsbErrorMsg = new StringBuffer();
						lsbErrorMsg.append(mpdProperties
								.getProperty("CELSIG_REGISTER_DATA_ERROR"));
						lsbErrorMsg.append(LOG_SEPARATOR);
                        lsbErrorMsg.append(prExc.getData() + "[NUM_REG: " + i
								+ "][COD_EB:" + emplas_out[i].c_emplazamiento + "]");
						lsbErrorMsg.append(LOG_SEPARATOR);
						lsbErrorMsg.append(prExc.getException());
                        mtrzLog.trazarERRSistema(0, prExc.getMessage(),
                                lsbErrorMsg.toString());
                        continue;
					} catch (Exception e) {
                        mbErrores = true;
                        
						StringBuffer lsbErrorMsg = new StringBuffer();
						lsbErrorMsg.append(mpdProperties
								.getProperty("CELSIG_REGISTER_DATA_ERROR"));
						lsbErrorMsg.append(LOG_SEPARATOR);
                        lsbErrorMsg.append("[NUM_REG: " + i + "][COD_EB:"
								+ emplas_out[i].c_emplazamiento + "]");
                        mtrzLog.trazarERRSistema(0,
                                e.getLocalizedMessage(),
                                lsbErrorMsg.toString());
                        continue;
					}
                

                    /**
                     * Si lbInsertFlag true, insertamos en DPE_EB;
                     * sino actualizamos en DPE_EB
                     */
                    mtrzLog.trazarMSJComentario(
                        "launchCELSIGProcess emplazamientos lbInsertFlag***" +
                        lbInsertFlag);
                    // lbInsertFlag was set by this record's own check, since a failed check skips
                    // the record before this point.
                    if (lbInsertFlag)
                    {
                        try
                        {
                            lsSentenceProperty = mpdProperties
                                .getProperty(INSERT_DPE_EB);
                            // Only sentence and database errors are caught for this block; any
                            // other exception leaves the page loop and ends the whole run through
                            // the outer handler with a rollback.
                            lsSentence = msmModule.
                                getSentence(lsSentenceProperty,
                                            lvDataToInsert);
                            // Applied to the generated sentence before it is run. Quoted data
                            // values are kept as they are.
                            lsSentence = parseSQL(lsSentence);

                            // If this insert throws, the zone steps and the mail entry for the
                            // site are skipped.
                            mdaDataAccess.executeInsert(lsSentence);
                            // A failed zone lookup returns an empty array, which this branch
                            // treats like a site with no zones and so creates a new zone.
                            String[] lsarrCodZonas = 
                                getEmplazamientoZonasAsociadas
                                    (emplas_out[i]);
                            int liTotalReg = lsarrCodZonas.length;
                            
                            if(liTotalReg > 0)
                            {
                            	// Existing zones of a newly inserted site go through
                            	// revisarEstadosZonas with the out-of-service mark "2" as initial
                            	// state and the in-service mark "1" as final state.
                            	revisarEstadosZonas(emplas_out[i],
                            					ESTADO_ZONA_FUERA_DE_SERVICIO, 
                                            	ESTADO_ZONA_EN_SERVICIO);
                            }
                            else 
                            {
                            	mtrzLog.trazarMSJComentario("No hay zonas. Insertarla !!!.");
                            	// insertarZona returns the sequence value it read before its
                            	// insert, so the code comes back even when the insert fails, and
                            	// is "" when the sequence read fails.
                            	String lsCodZona =
                            		insertarZona(emplas_out[i]);
                                lsarrCodZona[0] = lsCodZona;
                                lsarrCodZonas = lsarrCodZona;
                                // liTotalReg becomes 1 here, so the loop below links exactly the
                                // newly created zone.
                                liTotalReg = lsarrCodZonas.length;
                            }
                            String lsCodZona;
                            
                            // Every zone of the site, found or just created, is checked and linked
                            // when no relation exists; the check reports false on its own errors,
                            // so a failed check leads to an insert attempt.
                            for (int liReg = 0; liReg < liTotalReg; liReg++)
                            {
                            	lsCodZona = lsarrCodZonas[liReg];
                            	mtrzLog.trazarMSJComentario("Comprobar si tiene la relacion emplz y zona");
                            	if (!tieneRelacionZonaEmplazamiento
                                    (lsCodZona, lsCodEmpl))
                            	{
                            		mtrzLog.trazarMSJComentario("No tiene la relacion emplz y zona. Insertarla !!!");
                            		insertaRelacionZonaEmplazamiento
                                    (lsCodZona, lsCodEmpl);
                            	}
                            	else
                            	{
                            		mtrzLog.trazarMSJComentario("Si tiene la relacion.");
                            	}
                            }
                            // Reached even when zone helpers failed, because they catch their own
                            // errors; only a failed site insert keeps the row out of the mail.
                            lvEmpCorreo.add(lvDataToInsert);
                        }
                        catch (SentenceManagerException smExc)
                        {
                            // Sentence and database errors on the insert path are logged in both
                            // the process log and the tracer; the record is not retried and the
                            // loop moves on to the next entry.
                            mbErrores = true;
                        	
                            StringBuffer lsbErrorMsg = new StringBuffer();
                            lsbErrorMsg.append(mpdProperties
                                    .getProperty("CELSIG_SENTENCE_ERROR"));
                            lsbErrorMsg.append(LOG_SEPARATOR);
                            lsbErrorMsg.append(smExc.getData());
                            lsbErrorMsg.append(LOG_SEPARATOR);
                            lsbErrorMsg.append(smExc.getException());
                            mplLog.getName();
                            mplLog.addTrace(mpdProperties
                                    .getProperty("CELSIG_SENTENCE_ERROR"),
                                            smExc.getData(),
                                            smExc.getException());
                            
                            mtrzLog.trazarERRSistema(
                            		0, smExc.getMessage(),
                            						lsbErrorMsg.toString());
                         }
                        catch (DataAccessException daExc)
                        {
                            mbErrores = true;
                            
                            StringBuffer lsbErrorMsg = new StringBuffer();
                            lsbErrorMsg.append(mpdProperties
                                    .getProperty("CELSIG_DB_INSERT_ERROR"));
                            lsbErrorMsg.append(LOG_SEPARATOR);
                            lsbErrorMsg.append(daExc.getException());
                            mplLog.getName();
                            mplLog.addTrace(mpdProperties
                                            .getProperty("CELSIG_DB_UPDATE_ERROR"),
                                            lsSentence,
                                            daExc.getException());
                            
                            mtrzLog.trazarERRBaseDatos(daExc, lsbErrorMsg.toString());
                        }
                    }
                    else
                    {
                        // UPDATE
                       try
                        {
                            // The update sentence receives a single value, the combined site code;
                            // the fields gathered in lvDataToInsert are not passed to it.
                            Vector lvDataToUpdate = new Vector();
                            lvDataToUpdate.addElement(this.generateCodEpzTME(
                                emplas_out[i].c_provincia.
                                toString(),
                                emplas_out[i].c_emplazamiento));

                            lsSentenceProperty = mpdProperties
                                .getProperty(UPDATE_DPE_EB);
                            lsSentence = msmModule.getSentence(
                                lsSentenceProperty, lvDataToUpdate);
                           
                            lsSentence = parseSQL(lsSentence);

                            // executeUpdate runs on the same connection; no zone work is done for
                            // updated sites.
                            mdaDataAccess.executeUpdate(lsSentence);
                            mtrzLog.trazarMSJComentario("Emplazamientos, UPDATE");
                        }
                        catch (SentenceManagerException smExc)
                        {
                            // Update failures are logged like insert failures and the loop moves
                            // on; nothing is added to the mail list on this path.
                            mbErrores = true;
                            
                            StringBuffer lsbErrorMsg = new StringBuffer();
                            lsbErrorMsg.append(mpdProperties.getProperty("CELSIG_SENTENCE_ERROR"));
                            lsbErrorMsg.append(LOG_SEPARATOR);
                            lsbErrorMsg.append(smExc.getData());
                            lsbErrorMsg.append(LOG_SEPARATOR);
                            lsbErrorMsg.append(smExc.getException());
                            mplLog.getName();
                            mplLog.addTrace(mpdProperties.getProperty("CELSIG_SENTENCE_ERROR"), smExc.getData(), smExc.getException());
                            
                            mtrzLog.trazarERRSistema(0, smExc.getMessage(), lsbErrorMsg.toString());
                        }
                        catch (DataAccessException daExc)
                        {
                            mbErrores = true;
                            
                            StringBuffer lsbErrorMsg = new StringBuffer();
                            lsbErrorMsg.append(mpdProperties.getProperty("CELSIG_DB_UPDATE_ERROR"));
                            lsbErrorMsg.append(LOG_SEPARATOR);
                            lsbErrorMsg.append(daExc.getException());
                            mplLog.getName();
                             mplLog.addTrace(mpdProperties.getProperty("CELSIG_DB_UPDATE_ERROR"), lsSentence, daExc.getException());
                             
                             mtrzLog.trazarERRBaseDatos(daExc, lsbErrorMsg.toString());
                        }
                    
                    }
                }

                // Incremented only after all records of the page have been handled.
                liNumPagina++;

            }

            mtrzLog.trazarMSJComentario("[+] Enviar el correo si hay a quien. " + lvEmpCorreo);
            // Mail is sent only when at least one site was inserted; created zones alone do not
            // trigger it.
            if (lvEmpCorreo != null && !lvEmpCorreo.isEmpty()){
                
            	// A MailProcessException is handled inside envioCorreo, but any other exception
            	// from it or from cuerpoMail reaches the outer handler and rolls the transaction
            	// back before the commit.
            	mtrzLog.trazarMSJComentario("Tiene empz: " + lvEmpCorreo.size());
            	mtrzLog.trazarMSJComentario("Tiene zonas: " + mvZonasCorreo.size());
            	
                // Enviar el correo
                envioCorreo(lvEmpCorreo, mvZonasCorreo);
            }           
           
            // The database connection is closed before the commit; a DataAccessException while
            // closing becomes a ProcessException that reaches the outer handler, so the service
            // transaction is rolled back instead of committed.
            closeProcessConnection();
            
            mtrzLog.trazarMSJComentario("launchCELSIGProcess emplazamientos COMMIT***");
            // Reaching the commit means no exception escaped the loop, though individual record
            // failures may still have set mbErrores.
            ServiceBuilder.commitTransact();


        }
        catch (Throwable e) {
			
        	// Every Throwable of the run ends here, so launchCELSIGProcess returns normally even
        	// though it declares ProcessException; callers check getErrores.
        	System.out.println(e.getMessage());
        	e.printStackTrace();
        	mbErrores = true;
        	try {
        		// Rolls back only a transaction that is still open; a rollback failure is printed
        		// and ignored.
        		if (lbTransaccionAbierta) {
        			ServiceBuilder.rollbackTransact();
        		}
        	} catch (Throwable t) {
        		t.printStackTrace();
        	}
		}

    }

    /**
     * Metodo que comprueba si existe una relacion entre una zona y un emplazamiento
     */
    private boolean tieneRelacionZonaEmplazamiento(String psCodZona,
        String psCodEB)
    {
        // Defaults to false, so any failure below reports the relation as missing.
        boolean lbRelacionZEFlag = false;

        StringBuffer lsbAux = new StringBuffer();

        try
        {
            // Comprobar si existe relacion zona emplazamiento a partir de cod. EB y Seq. Cod. Zona
            Vector lvCheckData = new Vector();
            // Values go zone code first, then site code, the order CHECK_SEG_ZONAS_EB receives;
            // insertaRelacionZonaEmplazamiento passes them the other way round for its own
            // sentence.
            lvCheckData.addElement(psCodZona);
            lvCheckData.addElement(psCodEB);

            String lsCheckZonaProperty = mpdProperties
                .getProperty(CHECK_SEG_ZONAS_EB);
            String lsCheckZonaSentence = msmModule.getSentence(
                lsCheckZonaProperty, lvCheckData);
            DataContainer ldcResult = mdaDataAccess.executeSentence(
                lsCheckZonaSentence);

            // Any first value other than "0" means the relation exists, e.g. "1" gives true.
            lbRelacionZEFlag = !ldcResult.getValue(0, 0).equals("0");
            lsbAux.append("launchCELSIGProcess comprobarZonas lbRelacionZEFlag***").append(lbRelacionZEFlag);
            mtrzLog.trazarMSJComentario(lsbAux.toString());
        }
        catch (SentenceManagerException smExc)
        {
            mbErrores = true;
            
            StringBuffer lsbErrorMsg = new StringBuffer();
            lsbErrorMsg.append(mpdProperties
                               .getProperty("CELSIG_SENTENCE_ERROR_ZONAS"));
            lsbErrorMsg.append(LOG_SEPARATOR);
            lsbErrorMsg.append(smExc.getData());
            lsbErrorMsg.append(LOG_SEPARATOR);
            lsbErrorMsg.append(smExc.getException());
            mtrzLog.trazarERRSistema(0, smExc.getMessage(), lsbErrorMsg.toString());
       }
        catch (DataAccessException daExc)
        {
            mbErrores = true;
            
            StringBuffer lsbErrorMsg = new StringBuffer();
            lsbErrorMsg.append(mpdProperties
                               .getProperty("CELSIG_DB_SELECT_ERROR_ZONAS"));
            lsbErrorMsg.append(LOG_SEPARATOR);
            lsbErrorMsg.append(daExc.getException());
            mtrzLog.trazarERRBaseDatos(daExc, lsbErrorMsg.toString());
       }
        catch (Exception e)
        {
            mbErrores = true;
            
            StringBuffer lsbErrorMsg = new StringBuffer();
            lsbErrorMsg.append(mpdProperties
                               .getProperty("CELSIG_REGISTER_DATA_ERROR"));
            lsbErrorMsg.append(LOG_SEPARATOR);
            mtrzLog.trazarERRSistema(0, e.getLocalizedMessage(), lsbErrorMsg.toString());
        }

        return lbRelacionZEFlag;
    }

    /**
     * Metodo que inserta un zona en seg_zonas
     * @param poEmplas_out emplazamiento del que se crea la zona
     * @return codigo de la zona insertada
     */
    private String insertarZona(tb_el_elementos.tEmplasSpica poEmplas_out)
    {
        Vector lvDataToInsertZ = new Vector();
        String lsSentenceProperty = "";
        String lsSentence = "";
        // The sequence is read before the try and getSecuenciaZona catches its own errors, so a
        // failed read leaves "" as the zone code stored below and returned.
        String lsSeqZonas = getSecuenciaZona();

        try
        {
            // The zone row reuses the site's combined code, description, municipality, street and
            // province; the state and owner constants msCodEstZona and msEmpTitTME are both "1".
            String lsCodEmpl =
                generateCodEpzTME(poEmplas_out.c_provincia,
                                  poEmplas_out.c_emplazamiento);

            lvDataToInsertZ.addElement(lsSeqZonas);
            lvDataToInsertZ.addElement(lsCodEmpl);
            lvDataToInsertZ.addElement(Utils.dbFormat(poEmplas_out.
                d_emplazamiento));
            lvDataToInsertZ.addElement(Utils.dbFormat(poEmplas_out.
                municipio));
            lvDataToInsertZ.addElement(Utils.dbFormat(poEmplas_out.via));
            lvDataToInsertZ.addElement(Utils.dbFormat(poEmplas_out.
                c_provincia));
            lvDataToInsertZ.addElement(msCodEstZona);
            lvDataToInsertZ.addElement(msEmpTitTME);
            
            lsSentenceProperty = mpdProperties
                .getProperty(INSERT_SEG_ZONAS);
            lsSentence = msmModule.getSentence(lsSentenceProperty,
                lvDataToInsertZ);
            lsSentence = parseSQL(lsSentence);
            // Only when this insert succeeds does the next statement record the zone for the mail;
            // its fields 1, 2 and 3 (site code, description, municipality) become the zone table
            // columns in cuerpoMail.
            mdaDataAccess.executeInsert(lsSentence);
            
            // Se guardan las zonas insertadas para el correo
            mvZonasCorreo.add(lvDataToInsertZ);


        }
        catch (SentenceManagerException smExc)
        {
            mbErrores = true;
            
            StringBuffer lsbErrorMsg = new StringBuffer();
            lsbErrorMsg.append(mpdProperties
                               .getProperty("CELSIG_SENTENCE_ERROR_ZONAS"));
            lsbErrorMsg.append(LOG_SEPARATOR);
            lsbErrorMsg.append(smExc.getData());
            lsbErrorMsg.append(LOG_SEPARATOR);
            lsbErrorMsg.append(smExc.getException());
            mtrzLog.trazarERRSistema(0, smExc.getMessage(), lsbErrorMsg.toString());
       }
        catch (DataAccessException daExc)
        {
            mbErrores = true;
            
            StringBuffer lsbErrorMsg = new StringBuffer();
            lsbErrorMsg.append(mpdProperties
                               .getProperty("CELSIG_DB_SELECT_ERROR_ZONAS"));
            lsbErrorMsg.append(LOG_SEPARATOR);
            lsbErrorMsg.append(daExc.getException());
            mtrzLog.trazarERRBaseDatos(daExc, lsbErrorMsg.toString());
       }
        catch (Exception e)
        {
            mbErrores = true;
            
            StringBuffer lsbErrorMsg = new StringBuffer();
            lsbErrorMsg.append(mpdProperties
                               .getProperty("CELSIG_REGISTER_DATA_ERROR"));
            lsbErrorMsg.append(LOG_SEPARATOR);
            mtrzLog.trazarERRSistema(0, e.getLocalizedMessage(), lsbErrorMsg.toString());
        }

        return lsSeqZonas;
    }

    /**
     * Metodo que devuelve la siguiente secuencia de zonas de SEG_ZONAS
     * @return secuencia de la zona
     */
    private String getSecuenciaZona()
    {
        // Stays "" when any step below fails.
        String lsSeqZonas = "";
        Vector lvData = new Vector();

        try
        {
            String lsSentenceProperty = mpdProperties
                .getProperty(SELECT_SEQ_ZONAS);
            // SELECT_SEQ_ZONAS takes no values, hence the empty Vector; the first value of its
            // result is returned as the new zone code.
            String lsSentence = msmModule.getSentence(lsSentenceProperty,
                lvData);

            DataContainer ldcResult = mdaDataAccess.executeSentence(
                lsSentence);

            lsSeqZonas = ldcResult.getValue(0, 0);
        }
        catch (SentenceManagerException smExc)
        {
            mbErrores = true;
            
            StringBuffer lsbErrorMsg = new StringBuffer();
            lsbErrorMsg.append(mpdProperties
                               .getProperty("CELSIG_SENTENCE_ERROR_ZONAS"));
            lsbErrorMsg.append(LOG_SEPARATOR);
            lsbErrorMsg.append(smExc.getData());
            lsbErrorMsg.append(LOG_SEPARATOR);
            lsbErrorMsg.append(smExc.getException());
            mtrzLog.trazarERRSistema(0, smExc.getMessage(), lsbErrorMsg.toString());
       }
        catch (DataAccessException daExc)
        {
            mbErrores = true;
            
            StringBuffer lsbErrorMsg = new StringBuffer();
            lsbErrorMsg.append(mpdProperties
                               .getProperty("CELSIG_DB_SELECT_ERROR_ZONAS"));
            lsbErrorMsg.append(LOG_SEPARATOR);
            lsbErrorMsg.append(daExc.getException());
            mtrzLog.trazarERRBaseDatos(daExc, lsbErrorMsg.toString());
       }
        catch (Exception e)
        {
            mbErrores = true;

            StringBuffer lsbErrorMsg = new StringBuffer();
            lsbErrorMsg.append(mpdProperties
                               .getProperty("CELSIG_REGISTER_DATA_ERROR"));
            lsbErrorMsg.append(LOG_SEPARATOR);
            mtrzLog.trazarERRSistema(0, e.getLocalizedMessage(), lsbErrorMsg.toString());
        }

        return lsSeqZonas;
    }

    /**
     * Metodo que inserta una relacion entre una zona y un emplazamiento
     */
    private void insertaRelacionZonaEmplazamiento(String psCodZona,
        String psCodEB)
    {
        // Site code first, then zone code: the reverse of the order used by
        // tieneRelacionZonaEmplazamiento, matching what INSERT_SEG_ZONAS_EMP receives.
        Vector lvDataToInsertZE = new Vector();
        lvDataToInsertZE.add(psCodEB);
        lvDataToInsertZE.add(psCodZona);

        try
        {
            String lsSentenceProperty = mpdProperties
                .getProperty(INSERT_SEG_ZONAS_EMP);
            String lsSentence = msmModule.getSentence(lsSentenceProperty,
                lvDataToInsertZE);
            lsSentence = parseSQL(lsSentence);
            mdaDataAccess.executeInsert(lsSentence);
        }
        catch (SentenceManagerException smExc)
        {
            mbErrores = true;
            
            StringBuffer lsbErrorMsg = new StringBuffer();
            lsbErrorMsg.append(mpdProperties
                               .getProperty("CELSIG_SENTENCE_ERROR"));
            lsbErrorMsg.append(LOG_SEPARATOR);
            lsbErrorMsg.append(smExc.getData());
            lsbErrorMsg.append(LOG_SEPARATOR);
            lsbErrorMsg.append(smExc.getException());
            mtrzLog.trazarERRSistema(0, smExc.getMessage(), lsbErrorMsg.toString());
       }
        catch (DataAccessException daExc)
        {
            mbErrores = true;
            
            StringBuffer lsbErrorMsg = new StringBuffer();
            lsbErrorMsg.append(mpdProperties
                               .getProperty("CELSIG_DB_INSERT_ERROR"));
            lsbErrorMsg.append(LOG_SEPARATOR);
            lsbErrorMsg.append(daExc.getException());
            mtrzLog.trazarERRBaseDatos(daExc, lsbErrorMsg.toString());
       }
        catch (Exception e)
        {
            mbErrores = true;
            
            StringBuffer lsbErrorMsg = new StringBuffer();
            lsbErrorMsg.append(mpdProperties
                               .getProperty("CELSIG_DB_UPDATE_ERROR"));
            lsbErrorMsg.append(LOG_SEPARATOR);
            mtrzLog.trazarERRSistema(0, e.getLocalizedMessage(), lsbErrorMsg.toString());
       }
    }

    /**
     * Metodo que revisa si hay zonas que esten en el estado "inicial" y las pone finales
     * @param poEmplas_out emplazamiento
     * @param psEstadoInicial
     * @param psEstadoFinal
     */
    private void revisarEstadosZonas(tb_el_elementos.tEmplasSpica poEmplas_out,
        String psEstadoInicial, String psEstadoFinal)
    {
        Vector lvDataToUpdate = new Vector();

        String lsSentenceProperty = "";
        String lsSentence = "";

        try
        {
            // Named as a zone code but built exactly like the site code, so the value passed is
            // the combined site code, e.g. province "8" and site "123" give "0800123".
            String lsCodZona =
                generateCodEpzTME(poEmplas_out.c_provincia,
                                  poEmplas_out.c_emplazamiento);

            // Values go final state, code, initial state; from launchCELSIGProcess that is "1",
            // the site code, "2".
            lvDataToUpdate.addElement(psEstadoFinal);
            lvDataToUpdate.addElement(lsCodZona);
            lvDataToUpdate.addElement(psEstadoInicial);

            lsSentenceProperty = mpdProperties
                .getProperty(UPDATE_ESTAD_ZONAS);
            lsSentence = msmModule.getSentence(lsSentenceProperty,
                lvDataToUpdate);
            lsSentence = parseSQL(lsSentence);

            // Failures are caught below and only logged, so the caller goes on to link zones
            // whatever the outcome.
            mdaDataAccess.executeUpdate(lsSentence);

        }
        catch (SentenceManagerException smExc)
        {
            mbErrores = true;
            
            StringBuffer lsbErrorMsg = new StringBuffer();
            lsbErrorMsg.append(mpdProperties
                               .getProperty("CELSIG_SENTENCE_ERROR_ZONAS"));
            lsbErrorMsg.append(LOG_SEPARATOR);
            lsbErrorMsg.append(smExc.getData());
            lsbErrorMsg.append(LOG_SEPARATOR);
            lsbErrorMsg.append(smExc.getException());
            mtrzLog.trazarERRSistema(0, smExc.getMessage(), lsbErrorMsg.toString());
       }
        catch (DataAccessException daExc)
        {
            mbErrores = true;
            
            StringBuffer lsbErrorMsg = new StringBuffer();
            lsbErrorMsg.append(mpdProperties
                               .getProperty("CELSIG_DB_SELECT_ERROR_ZONAS"));
            lsbErrorMsg.append(LOG_SEPARATOR);
            lsbErrorMsg.append(daExc.getException());
            mtrzLog.trazarERRBaseDatos(daExc, lsbErrorMsg.toString());
       }
        catch (Exception e)
        {
            mbErrores = true;
            
            StringBuffer lsbErrorMsg = new StringBuffer();
            lsbErrorMsg.append(mpdProperties
                               .getProperty("CELSIG_REGISTER_DATA_ERROR"));
            lsbErrorMsg.append(LOG_SEPARATOR);
            mtrzLog.trazarERRSistema(0, e.getLocalizedMessage(), lsbErrorMsg.toString());
        }

    }

    /**
     * Metodo que devuelve los codigos de aquellas zonas que tienen asociado un emplazamiento
     * @param emplas_out emplazamiento
     * @return codigos de las zonas asociadas
     */
    private String[] getEmplazamientoZonasAsociadas(tb_el_elementos.tEmplasSpica emplas_out)
    {
        // Starts empty so that any failure returns a zero-length array rather than null.
        String lsarrCodZonas[] = new String[0];

        StringBuffer lsbAux = new StringBuffer();

        try
        {
            // Obtener las zonas asociadas al emplazamiento
            Vector lvCheckData = new Vector();
            lvCheckData.addElement(generateCodEpzTME(emplas_out.c_provincia,
                emplas_out.c_emplazamiento));

            String lsCheckZonaProperty = mpdProperties
                .getProperty(CHECK_SEG_ZONAS);
            String lsCheckZonaSentence = msmModule.getSentence(
                lsCheckZonaProperty, lvCheckData);
            DataContainer ldcResult = mdaDataAccess.executeSentence(
                lsCheckZonaSentence);
            
            int liTotalReg = ldcResult.rowNumber();

            lsarrCodZonas = new String[liTotalReg];

            for (int liReg = 0; liReg < liTotalReg; liReg++)
            {
                // Each row's first column is one zone code; the second getValue argument runs over
                // the rows up to rowNumber().
                lsarrCodZonas[liReg] = ldcResult.getValue(0, liReg);
            }
            lsbAux.append("launchCELSIGProcess getEmplazamientoZonasAsociadas total: ").append(liTotalReg);
        }
        catch (SentenceManagerException smExc)
        {
            mbErrores = true;
            
            StringBuffer lsbErrorMsg = new StringBuffer();
            lsbErrorMsg.append(mpdProperties
                               .getProperty("CELSIG_SENTENCE_ERROR_ZONAS"));
            lsbErrorMsg.append(LOG_SEPARATOR);
            lsbErrorMsg.append(smExc.getData());
            lsbErrorMsg.append(LOG_SEPARATOR);
            lsbErrorMsg.append(smExc.getException());
            mtrzLog.trazarERRSistema(0, smExc.getMessage(), lsbErrorMsg.toString());
        }
        catch (DataAccessException daExc)
        {
            mbErrores = true;
            
            StringBuffer lsbErrorMsg = new StringBuffer();
            lsbErrorMsg.append(mpdProperties
                               .getProperty("CELSIG_DB_SELECT_ERROR_ZONAS"));
            lsbErrorMsg.append(LOG_SEPARATOR);
            lsbErrorMsg.append(daExc.getException());
            mtrzLog.trazarERRBaseDatos(daExc, lsbErrorMsg.toString());
       }
        catch (Exception e)
        {
            mbErrores = true;
            
            StringBuffer lsbErrorMsg = new StringBuffer();
            lsbErrorMsg.append(mpdProperties
                               .getProperty("CELSIG_REGISTER_DATA_ERROR"));
            lsbErrorMsg.append(LOG_SEPARATOR);
            mtrzLog.trazarERRSistema(0, e.getLocalizedMessage(), lsbErrorMsg.toString());
        }

        return lsarrCodZonas;
    }

    /**
     * Sustitución del separador decimal del digito flotante para poder insertarlo en BBDD.<br><br>
     * Se sustituye el separador decimal por su similar del property SPICA_DB_DECIMAL_SEPARATOR_FLOAT, sin<br>
     * modificar las cifras de la parte decimal o de la parte entera. Si hubiera mas de un separador decimal<br>
     * el resto serán sustituidos por el mismo.
     * @param psData Valor recibido desde CESIG<br>
     * @return String Valor que se insertara en la BBDD<br>
     * @exception ProcessException Excepcion producida<br>
     */
    private String convertDecimalSeparator(String psData) throws ProcessException
    {
        String lsInputString = psData;
        // The output has the same length as the input because each character maps to exactly one
        // output character.
        char lcharrOutput[] = new char[lsInputString.length()];
        char lchDecimalSeparator = ' ';
        // flag is cleared by the first "-", so only that minus is copied; a later one falls
        // through to the separator case.
        boolean flag = true;
        int liLongitudString = lsInputString.length();

        try
        {
            // Only the first character of SPICA_DB_DECIMAL_SEPARATOR_FLOAT is used; if reading it
            // throws, the ProcessException below carries the input and the partly built output.
            char lchValidSeparator = mpdProperties.getProperty(
                "SPICA_DB_DECIMAL_SEPARATOR_FLOAT").charAt(0);

            for (int n = 0; n < liLongitudString; n++)
            {
                lchDecimalSeparator = lsInputString.charAt(n);
                if (Character.isDigit(lchDecimalSeparator))
                {
                    lcharrOutput[n] = lchDecimalSeparator;
                }
                else if (flag && new Character(lchDecimalSeparator).toString().equals("-"))
                {
                    lcharrOutput[n] = lchDecimalSeparator;
                    flag=false;
                }
                else
                {
                    // Every remaining character, such as the '.' from Float.toString, is replaced
                    // by the separator, e.g. "-3.25" with "," becomes "-3,25".
                    lcharrOutput[n] = lchValidSeparator;
                }
            }
        }
        catch (Exception e)
        {
            throw new ProcessException(
                "Error durante el formateo del digito decimal ",
                "[Valor recogido: " + lsInputString + " ]" +
                "[Valor a insertar: " + new String(lcharrOutput) + "]",
                e.getLocalizedMessage(), "ERRSistema");
        }

        return new String(lcharrOutput);
    }

    /**
     * Formateo del código de emplazamiento según especifica el proveedor TME
     * @param psCodProv, String, Código provincia
     * @param psCodEpz, String, Código emplazamiento
     * @return String
     */
    private String generateCodEpzTME(String psCodProv, String psCodEpz)
    {
        // A null part contributes nothing, so a null province yields just the padded site code,
        // e.g. (null, "123") gives "00123".
        String lsCodProv = "";
        String lsCodEpz = "";

        if (psCodProv != null)
        {
            String lsCeros = generateZeroSeq(psCodProv, 2);
            lsCodProv = lsCeros + psCodProv;
        }

        if (psCodEpz != null)
        {
            String lsCeros = generateZeroSeq(psCodEpz, 5);
            lsCodEpz = lsCeros + psCodEpz;
        }

        // Province padded to 2 and site to 5, e.g. ("8", "123") gives "0800123" and ("28", "4567")
        // gives "2804567"; longer parts are kept whole, so the result is not always seven
        // characters.
        return lsCodProv + "" + lsCodEpz;
    }

    /**
     * Genera la secuencia de ceros necesaria para completar la cadena de entrada<br>
     * hasta la longitud indicada<br>
     * @param psData String, cadena de datos que se completará<br>
     * @param piSeqLength int, longitud en dígitos de la secuencia<br>
     * @return String, secuencia de cero para aplicar sobre la cadena recibida<br>
     */
    private String generateZeroSeq(String psData, int piSeqLength)
    {

        String lsZeros = "";

        if (psData != null)
        {
            // Only the zeros are returned, not the padded string: ("42", 5) gives "000", while
            // data as long as or longer than the length, or null data, gives "".
            int liZeroLength = piSeqLength - psData.length();
            if (liZeroLength >= 0)
            {
                for (int n = 0; n < liZeroLength; n++)
                {
                    lsZeros += "0";
                }
            }
        }

        return lsZeros;
    }

	/**
	 * Rows built by the most recent run; null before any run.
	 */
	public Vector getVectorData() {
		return mvDataVector;
	}

	/**
	 * Splits on single spaces only and rejoins the tokens. Outside quoted values, runs of spaces
	 * collapse to one, a trailing space is added, and any token matching a keyword is upper-cased.
	 * Text inside quoted values is kept as it is. Tabs and newlines stay inside their tokens.
	 */
	public String parseSQL(String psSQL) {
		StringBuffer lsbSentencia = new StringBuffer();
        // Returning the space delimiters as tokens lets spaces inside a quoted value be copied
        // back; outside quotes they are dropped and one space is written after each token instead.
        StringTokenizer lstSentenciaToken = new StringTokenizer(psSQL.trim(), " ", true);
        boolean lbEnLiteral = false;
		Vector lvClaves = new Vector();

		// Upper-case keyword list checked against each token's upper-case form; words such as
		// "into" are not in it and keep their case.
		lvClaves.add("SELECT");
		lvClaves.add("INSERT");
		lvClaves.add("UPDATE");
		lvClaves.add("DELETE");
		lvClaves.add("NULL");
		lvClaves.add("SET");
		lvClaves.add("FROM");
		lvClaves.add("WHERE");
		lvClaves.add("LIKE");
		lvClaves.add("GROUP");
		lvClaves.add("BY");
		lvClaves.add("VALUES");
		lvClaves.add("AND");
		lvClaves.add("AS");
		lvClaves.add("OR");
		lvClaves.add("IN");
		lvClaves.add("ORDER");

		while (lstSentenciaToken.hasMoreTokens()) {
            String lsActualToken = lstSentenciaToken.nextToken();

            if (lsActualToken.equals(" ")) {
                if (lbEnLiteral) {
                    lsbSentencia.append(lsActualToken);
                }
                continue;
            }
            // Keywords are matched on the whole token, so "null)" or "VALUES(" is not upper-cased;
            // only tokens that are exactly a keyword, in any case, are.
            if (!lbEnLiteral && lvClaves.contains(lsActualToken.toUpperCase())) {
                lsbSentencia.append(lsActualToken.toUpperCase());
            } else {
                lsbSentencia.append(lsActualToken);
            }
            // Each quote in a token flips the literal state, so a token like 'abc' with two quotes
            // leaves the state unchanged, and a doubled quote inside a value flips it twice.
            for (int n = 0; n < lsActualToken.length(); n++) {
                if (lsActualToken.charAt(n) == '\'') {
                    lbEnLiteral = !lbEnLiteral;
                }
            }
            // No space follows a token that opens or stays inside a literal, because the literal's
            // own spaces arrive as separate tokens. Example: "insert into t values ('a  b', null)"
            // becomes "INSERT into t VALUES ('a  b', null) ".
            if (!lbEnLiteral) {
                lsbSentencia.append(" ");
            }
		}
		return lsbSentencia.toString();
	}
 
    public static void main(String[] args) {
		
    	// Builds an instance from a fixed properties path and the literal filter strings shown,
    	// then starts one run with 1000000 as the transaction timeout; a constructor failure is
    	// printed.
    	String FICHPRO = "D:/bea/wlserver6.1/config/mydomain/applications/spica/processes/properties/processes.properties";
    	
		try {
			wl_el_apo_lst_emplazamientos lnvNotVerif = 
				new wl_el_apo_lst_emplazamientos("PROVINCIA", "UBICACION", FICHPRO);

			lnvNotVerif.launchCELSIGProcess(Integer.parseInt("1000000"));
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
    /**
     * 
     * Método que envia un correo con los datos recogidos del servicio tuxedo Emplazamientos
     * y los datos correspondientes insertados con exito en las tablas de SPICA
     * @param vectorEmp vector Emplazamientos
     * @param vectorZonas vector Zonas
     * @throws Exception
     */
    
    public void envioCorreo(Vector vectorEmp, Vector vectorZonas) throws Exception{
  
        // Subject, recipient, sender and content type all come from properties keys; the tracer
        // records the recipient before sending.
        String lsAsunto="";
        //asunto correo
        lsAsunto = mpdProperties.getProperty("ProcesoInterfazCesig.email.asunto");
        
        String lsCorreoTo = "";
        
            lsCorreoTo = mpdProperties.getProperty("ProcesoInterfazCesig.email.to.address");
            mtrzLog.trazarMSJComentario("Destinatario correo: " + lsCorreoTo); 
            
            // Only MailProcessException is caught; it neither sets mbErrores nor reaches the
            // caller. Exceptions from building the body come out of cuerpoMail before sendMail is
            // called and propagate.
            try {
                mmpMailer.setContentType(mpdProperties.getProperty(
                        this.KEY_EMAIL_CONTENT_TYPE));
                
                mmpMailer.sendMail(mpdProperties.getProperty("ProcesoInterfazCesig.email.from.address"),
                                   lsCorreoTo,lsAsunto,cuerpoMail(vectorEmp, vectorZonas));
                

              } catch (MailProcessException mailExc) {
            	  
            	  mailExc.printStackTrace();
            	  // Montamos el mensaje de error con todos los datos del correo
                  String lsMailInfo = "[From: " + mailExc.getFromAddress() + "| To:" +
                  mailExc.getToAddress()
                  + " | " + mailExc.getSubject() + "]";
                  StringBuffer lsbMailError = new StringBuffer();
                  lsbMailError.append(" - ");
                  lsbMailError.append(lsMailInfo);
                  lsbMailError.append(" - ");
                  lsbMailError.append(mailExc.getException());
                  mplLog.getName();
                  // printStackTrace and this process-log trace with sender, recipient and subject
                  // are the only records of a mail failure; the tracer is not told.
                  mplLog.addTrace("MAIL ERROR", lsMailInfo,
                                  mailExc.getMessage());
               }
        
        
    }
    
    
    
    /**
     * 
     * Método que inserta una cabecera en formato html y montamos una tabla por cada emplazamiento y otra tabla por cada zona
     * @param vectorEmpl vector Emplazamientos
     * @param vectorZonas vector Zonas
     * @return lsCuerpo String
     * @throws Exception
     */
    
        
    public String cuerpoMail(Vector vectorEmpl, Vector vectorZonas) throws Exception{
        
           mtrzLog.trazarMSJComentario("cuerpoMail -->");
           
           Vector lvAux = new Vector();
           int liTam = 0;
           int iSize = 0;
           mtrzLog.trazarMSJComentario("- Montamos la cabecera");
           // The heading and the site column titles are written before any data, so the body has
           // them even when no site rows follow.
           StringBuffer lsCuerpo = new StringBuffer().append("<html>")
                             .append("  <head>")
                             .append("    <title></title>")
                             .append("  </head>")
                             .append("  <body bgcolor='#ffffff'>")
                             .append("    <center>")
                             .append("    <table border='0'>")
                           .append("      <tr>")
                           .append("        <td>")
                           .append("<font size='3'"+ "face='Verdana'><b>") 
                           .append(mpdProperties.getProperty("ProcesoInterfazCesig.email.cabecera"))
                           .append("</b></font>")
                           .append("        </td>")
                        .append("      </tr>")
                          .append("    </table>")
                          .append("    <table border='0'  width='75%'>")
                        .append("      <tr>")                              
                                 .append("        <td colspan='3'>)")
                       .append("          <font size='2' face='Verdana'></font>")
                       .append("        </td>")
                       .append("      </tr>")
                                //primera columna 
                       .append("      <tr>")                              
                       .append("        <td width='10%'>")
                       .append("<font size='2' face='Verdana'><b>EMPLAZAMIENTO:</b></font>")
                       .append("        </td>")
                       .append("        <td width='25%'>")
                       .append("<font size='2' face='Verdana'><b>DESCRIPCION:</b></font>")
                       .append("        </td>")
                       .append("        <td width='35%'>")
                       .append("<font size='2' face='Verdana'><b>MUNICIPIO:</b></font>")
                       .append("        </td>")
                       .append("      </tr>");
         
                      // Rows are read by position from the insert-path row vectors: 2 is the
                      // combined site code, 3 the description, 4 the municipality. A row with
                      // fewer than five elements makes elementAt throw
                      // ArrayIndexOutOfBoundsException, which propagates to the caller.
                      if (vectorEmpl!= null && !vectorEmpl.isEmpty()){
                          liTam = vectorEmpl.size();
                          mtrzLog.trazarMSJComentario("- Montamos la tabla de Emplazamientos");
                        // Each site row is followed by a spacer row holding two line breaks.
                        for (iSize = 0 ; iSize < liTam; iSize ++){
                            // recogemos los datos que queremos montar
                            lvAux = (Vector) vectorEmpl.elementAt(iSize);
                            String lsEmplazamiento = lvAux.elementAt(2).toString() + " ";
                            String lsDescripcion = lvAux.elementAt(3).toString();
                            String lsMunicipio = lvAux.elementAt(4).toString();
                            mtrzLog.trazarMSJComentario("   E-Iteracion ("+ String.valueOf(iSize) + ")" +
                            					" emplazamiento: " +lsEmplazamiento + " descripcion: " + lsDescripcion + " municipio: " + lsMunicipio);
                            lsCuerpo.append("")
                                    .append("      <tr>")                                                                          
                                    .append("        <td>")
                                    .append("<font size='2' face='Verdana'>") 
                                    .append(lsEmplazamiento)                                   
                                    .append("</font>")         
                                    .append("        </td>")
                                    .append("        <td>")
                                    .append("<font size='2' face='Verdana'>") 
                                    .append(lsDescripcion)
                                    .append("</font>")
                                    .append("        </td>")
                                    .append("        <td>")
                                    .append("<font size='2' face='Verdana'>")
                                    .append(lsMunicipio)
                                    .append("</font>")
                                    .append("        </td>")
                                    .append("      </tr>")
                            //valores vacíos. añadimos dos intros
                                    .append("      <tr>")
                                    .append("        <td>")                                           
                                    .append("<br><br>")         
                                    .append("       </td>")
                                    .append("      </tr>");
                        }
                        // The site table is closed only inside this branch; launchCELSIGProcess
                        // calls this method only with a non-empty site list.
                        lsCuerpo.append("    </table>");
                             
                       }
                      
                      // si las 2 no vienen vacías, añadimos datos y una cabecera para Zonas
                       if (vectorEmpl!= null && !vectorEmpl.isEmpty() && vectorZonas!= null && !vectorZonas.isEmpty())
                       {
                       //zonas
                       lsCuerpo.append("")
                          .append("    <table border='0' width='75%'>")
                          .append("      <tr>")
                        .append("        <td width='15%'"+ "><font size='2'" + " face='Verdana'" + "><b>" + "ZONA:" + "</b></font></td>")
                        .append("        <td width='15%'"+ "><font size='2'" + " face='Verdana'" + "><b>" + "DESCRIPCION:" + "</b></font></td>")
                        .append("        <td width='15%'"+ "><font size='2'" + " face='Verdana'" + "><b>" + "MUNICIPIO:" + "</b></font></td>")
                        .append("      </tr>");

                        // The zone table appears only when both lists are non-empty; its rows use
                        // zone-row positions 1, 2 and 3, the site code, description and
                        // municipality stored by insertarZona, not the zone sequence at 0.
                        liTam = 0;
                        String lsZona = "";
                        String lsDescripcion = "";
                        String lsMunicipio = "";
                        
                        liTam = vectorZonas.size(); 
                        mtrzLog.trazarMSJComentario("- Montamos la tabla de Zonas");
                        for (iSize = 0 ; iSize < liTam; iSize ++){
                            // recogemos los datos que queremos montar
                            lvAux = (Vector) vectorZonas.elementAt(iSize);
                            lsZona = lvAux.elementAt(1).toString() + "  ";
                            lsDescripcion = lvAux.elementAt(2).toString();
                            lsMunicipio = lvAux.elementAt(3).toString();
                            mtrzLog.trazarMSJComentario("   Z-Iteracion ("+ String.valueOf(iSize) + ")" +
                            					" - zona: " +lsZona + " descipcion: " + lsDescripcion + " municipio: " + lsMunicipio);
                            lsCuerpo.append("")
                                    .append("      <tr>")                                                                          
                                    .append("        <td>")
                                    .append("<font size='2' face='Verdana'>") 
                                    .append(lsZona)
                                    .append("</font>")
                                    .append("        </td>")
                                    .append("        <td>")
                                    .append("<font size='2' face='Verdana'>") 
                                    .append(lsDescripcion)
                                    .append("</font>")
                                    .append("        </td>")
                                    .append("        <td>")
                                    .append("<font size='2' face='Verdana'>")
                                    .append(lsMunicipio)
                                    .append("</font>")
                                    .append("        </td>")
                                    .append("      </tr>")        
                                    .append("      </tr>");
                        }
                        lsCuerpo.append("    </table>");
                       
                      }
                       
               
                          // The closing table, with the final line taken from the properties, is
                          // written in every case, followed by the closing center, body and html
                          // tags.
                          lsCuerpo.append("")
                          .append("    <table border='0' width='75%'>")
                          .append("      <tr>")                          
                          .append("        <td>")                      
                          .append("<br><br>")
                          .append("        </td>")
                          .append("      </tr>")
                          .append("      <tr>")
                          .append("        <td colspan='2' width='100%'>")
                          .append("<font size='2' face='Verdana'>")
                          .append(mpdProperties.getProperty("ProcesoInterfazCesig.email.ultima.linea.mail"))
                          .append("</font>")
                          .append("        </td>")
                          .append("      </tr>")
                          .append("    </table>")
                          .append("    </center>")
                                         .append("  </body>")
                                         .append("</html>");
                       mtrzLog.trazarMSJComentario("cuerpoMail <--");
                       // The full HTML is traced before it is returned, so every mail body appears
                       // in the trace log.
                       mtrzLog.trazarMSJComentario("correo: " + lsCuerpo.toString());
                       return lsCuerpo.toString();
       
    }
    
}
