package spic.processes.ficherosEADS;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.ibatis.session.SqlSession;
import org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import spic.architecture.GenericProcess;
import spic.architecture.ProcessLogger;
import spic.architecture.exception.ProcessBusinessException;
import spic.mappers.EnvioFicherosEADSMapper;
import spic.processes.utils.MailManager;

/**
 * Proceso para el envio del fichero XML de FSR a EADS
 * <p>
 * </p>
 * 
 */
public class EnvioFicherosEADS extends GenericProcess {

	// Lista de numero de fsr 
	private ArrayList<String> fsrs = new ArrayList<String>();
		
	/**
	 * Constructor de la clase.
	 */
	public EnvioFicherosEADS(String propertiesFile) {
		super(propertiesFile);
	}

	/**
	 * Constructor de la clase.
	 */
	public EnvioFicherosEADS(String propertiesFile,SqlSession session) {
		super(propertiesFile,session);
	}

	/**
	 * Proceso de creación del fichero para su envio a EADS
	 * <p>
	 * </p>
	 * 
	 */
	@Override
	protected void execute() throws ProcessBusinessException {
		// Traza de inicio del proceso.
		ProcessLogger.calInicio("execute");

		// Objeto mapeador para realizar las consultas qeu utilizan el API MyBatis de SQL
		EnvioFicherosEADSMapper mapper = (EnvioFicherosEADSMapper)getSession().getMapper(EnvioFicherosEADSMapper.class);
		
		// Almaceno la lista con los datos a recoger para cargar los ficheros xml
		List<HashMap<String,Object>> lsDatosRecogido = mapper.selectDatosXmlToEads();
				
		File ficheroEADS = null;		
		
		// Si hay datos, los envio por email
		if( lsDatosRecogido != null && lsDatosRecogido.size() > 0 ){
						
			// Any generation failure is rethrown, so nothing is mailed and no FSR is marked as
			// sent.
			try{
			
				// Genero el fichero a enviar por email
				ficheroEADS = generarFicheroXML(lsDatosRecogido);				

			}catch (ParserConfigurationException | IOException e) {
				ProcessLogger.error(e);
				throw new ProcessBusinessException("Ha fallado la generacion del fichero XML.",e);			
			}
			
			// Si no se ha generado el fichero se lanza una excepcion
			if (ficheroEADS == null){
				// generarFicheroXML either returns a file or throws, so this only guards a null
				// return.
				throw new ProcessBusinessException("No se ha podido generar el fichero XML.");
			}
				
			// Una vez generado el fichero XML lo envio por email
			enviarCorreo(ficheroEADS);
			
			// Una vez enviado el fichero lo elimino
			try{
				// The file is removed only after enviarCorreo returns, because the mail attaches
				// it by its absolute path.
				ficheroEADS.delete();
			}catch (Exception e) {
				// Only logged, so a file left on disk does not stop the FSRs from being marked as
				// sent below. A failed update is also only logged, and the process still ends
				// normally after the mail.
				ProcessLogger.error(e);
			}			
			
			// Una vez enviado marco los fsr como remitidos
			try{
				
				// Pongo remitida la lista de fsr que se acaba de enviar
				mapper.updateRemitida(this.fsrs);
				
			}catch (Exception e) {
				
				// Si ha habido algun error al actualizar informamos por consola y/o log
				ProcessLogger.error(e);
				
			}
			
		}else{	 	
			// An empty or null result produces no file, no mail and no update.
			ProcessLogger.traza("No se han encontrado datos para enviar");
		}
				
		// Traza de finalizacion del proceso.
		ProcessLogger.calFinal("execute");
	}

	
	/**
	 * 
	 * Genera el fichero XML para su envio al sistema de information de EADS.
	 * 
	 * @return java.io.File
	 * @throws IOException 
	 * @throws ParserConfigurationException 
	 *
	 */
	private File generarFicheroXML(List<HashMap<String,Object>> lsDatosRecogido) throws ParserConfigurationException, IOException, ProcessBusinessException {
		
		// Rows are grouped by consecutive FSRORD. A new <fsr> opens only when FSRORD differs from
		// the previous row, so rows of one FSR must arrive together or the same num_fsr appears in
		// several <fsr> elements. Every row adds its FSRORD to fsrs, so an FSR with three rows is
		// listed three times for updateRemitida.
		ProcessLogger.calInicio("generarFicheroXML");
		
		// Objeto para construir la estructura del doc de salida
		DocumentBuilder db = DocumentBuilderFactoryImpl.newInstance().newDocumentBuilder();
				
		// Creo el documento
		Document doc = db.newDocument();
	    
		// Etiqueta principal
		Element raiz = doc.createElement("fsrs");
		doc.appendChild(raiz);
		
		// Cadena para los datos que se concatenan en el xml
		StringBuffer cadenaDinamica = new StringBuffer();
		
		// Starts empty so that the first row opens an <fsr>. A null FSRORD makes the equals call
		// below throw NullPointerException.
		String fsrTemp = "";

		// These point at the current FSR's <defectos> and <codigo_anomalia_TME>. Rows after the
		// first of a group append to them without opening new parents.
		Element defectos = null;
		Element codAnomTme = null;
		
		// Contador de defectos observados dentro de cada etiqueta <fsr_impreso>
		int contadorDefectos = 1;
		
		// Recorro toda la lista de datos para crear el xml con la importación necesaria
		for(HashMap<String,Object> map : lsDatosRecogido){		

			String fsr = (String) map.get("FSRORD");
			this.fsrs.add(fsr);
			BigDecimal eqpCod = (BigDecimal) map.get("EQPCOD");
			BigDecimal eleCod = (BigDecimal) map.get("ELECOD");
			// All three read the current row's PRTCOD and AVRCOD. cod1 is filled on the first row
			// of an FSR, cod2 only on the second and cod3 only on the third, so each code comes
			// from a different row.
			BigDecimal prtCod1 = (BigDecimal) map.get("PRTCOD");
			BigDecimal prtCod2 = (BigDecimal) map.get("PRTCOD");
			BigDecimal prtCod3 = (BigDecimal) map.get("PRTCOD");
			String avrCod1 = (String) map.get("AVRCOD");
			String avrCod2 = (String) map.get("AVRCOD");
			String avrCod3 = (String) map.get("AVRCOD");
			String obsCli = (String) map.get("ORDOBSCLI");
			String sNumSerie = (String) map.get("ORDNUMSERIE");
			String numFsrElemento = (String) map.get("NUMFSRELE");
			String numFsrAveria = (String) map.get("NUMFSRAVR");
			String descAveria = (String) map.get("DETDEFECTO");
			String descElementoDefectuoso = (String) map.get("DESCELEDEF");
			
			// si el fsr actual no coincide con el anterior creo la estructura con todos los datos
			//de la etiqueta padre <fsr> 
			if(!fsr.equals(fsrTemp)){
				
				//Vuelvo a limpiar variables con referencia a nodos hijos de este documento si ha habido un cambio en el numero de FSR 
				// eso significa que vamos a crear una nueva etiqueta padre <fsr>
				// es necesario para que el nodo hijo quede asociado correctamente a su nodo padre
				cadenaDinamica.setLength(0);
				// Cleared so that later rows of the new FSR cannot attach to the previous FSR's
				// nodes.
				defectos = null;
				codAnomTme = null;
				
				// Nuevo hijo
				Element subFsr = doc.createElement("fsr");
				subFsr.setAttribute("num_fsr", fsr);
				raiz.appendChild(subFsr);
				
				// Hijo de fsr
				Element fsrArticulo = doc.createElement("fsr_articulo");		
				subFsr.appendChild(fsrArticulo);
				
				// Hijo de fsr_articulo
				Element codigo = doc.createElement("codigo");
				// The buffer was just cleared. For EQPCOD 12 and ELECOD 7 the text is "12-7". A
				// null value is appended as "null".
				codigo.appendChild(doc.createTextNode(cadenaDinamica.append(eqpCod).append("-").append(eleCod).toString()));
				fsrArticulo.appendChild(codigo);		
		
				// hermano de codigo
				Element numSerie = doc.createElement("num_serie");
				numSerie.appendChild(doc.createTextNode(sNumSerie));
				fsrArticulo.appendChild(numSerie);		
								
				// Hijo de fsr
				Element fsrDefecto = doc.createElement("fsr_defecto");		
				subFsr.appendChild(fsrDefecto);
				
				// Hijo de fsr_defecto
				codAnomTme = doc.createElement("codigo_anomalia_TME");
				fsrDefecto.appendChild(codAnomTme);
				
				// Hijo de codigo anomalia TME, el primer cod-avr es obligatorio, el segundo y el tercero son opcionales
				Element codUno = doc.createElement("cod1");				
				// cod1 gets text only when AVRCOD is non-empty. For PRTCOD 5 and AVRCOD "A1" it
				// reads "5-A1". With no AVRCOD the element stays empty, and PRTCOD alone is never
				// written.
				cadenaDinamica.setLength(0);
				cadenaDinamica.append(prtCod1);
				if(avrCod1 != null && !avrCod1.equals("")){
					codUno.appendChild(doc.createTextNode(cadenaDinamica.append("-").append(avrCod1).toString()));
				}
				codAnomTme.appendChild(codUno);		
				
				// hermano de codigo anomalia TME
				Element observDef = doc.createElement("observaciones");
				observDef.appendChild(doc.createTextNode(obsCli));
				fsrDefecto.appendChild(observDef);					
				
				// Hijo de fsr
				Element fsrImpr = doc.createElement("fsr_impreso");
				subFsr.appendChild(fsrImpr);					
				
				// Hijo de fsr_impreso
				Element articDef = doc.createElement("articulo_defectuoso");				
				articDef.appendChild(doc.createTextNode(numFsrElemento));
				fsrImpr.appendChild(articDef);	
				
				// hermano de articulo defectuoso
				Element descArticDef = doc.createElement("descripcion_articulo_defectuoso");
				descArticDef.appendChild(doc.createTextNode(descElementoDefectuoso));
				fsrImpr.appendChild(descArticDef);				
				
				// hijo de fsr_impreso
				defectos = doc.createElement("defectos");
				fsrImpr.appendChild(defectos);
				
				// Contador para colocar el atributo num de la etiqueta defecto_observado
				contadorDefectos = 1;
				
				// Actualizamos el fsr temporal para mantener el fsr actual en el contenedor de datos que se ha insertado
				fsrTemp = fsr;
			}
		
			// Hijo de defecto_observado dentro de la etiqueta defectos
			Element defObserv = doc.createElement("defecto_observado");
			// num restarts at 1 for each FSR, so three rows of one FSR give 1, 2 and 3.
			defObserv.setAttribute("num", String.valueOf(contadorDefectos));
			// defectos is never null here, because the first row always opens an FSR and sets it.
			defectos.appendChild(defObserv);					
					
			// Hijo de defecto observado
			Element defecto = doc.createElement("defecto");		
			defecto.appendChild(doc.createTextNode(numFsrAveria));
			defObserv.appendChild(defecto);					
					
			// hermano de defecto
			Element detalle = doc.createElement("detalle");
			detalle.appendChild(doc.createTextNode(descAveria));
			defObserv.appendChild(detalle);					
					
			// hermano de defecto observado
			if(contadorDefectos == 2){
								
				// From the fourth row of an FSR on, rows still add a <defecto_observado> but add
				// no further cod element.
				cadenaDinamica.setLength(0);
				
				// Hijo de codigo anomalia TME
				Element codDos = doc.createElement("cod2");								
				cadenaDinamica.append(prtCod2);
				if(avrCod2 != null && !avrCod2.equals("")){
					codDos.appendChild(doc.createTextNode(cadenaDinamica.append("-").append(avrCod2).toString()));
				}
				codAnomTme.appendChild(codDos);		
				
			}
			
			// hermano de defecto observado
			if(contadorDefectos == 3){
								
				cadenaDinamica.setLength(0);
				
				// Hijo de codigo anomalia TME
				Element codTres = doc.createElement("cod3");								
				cadenaDinamica.append(prtCod3);
				if(avrCod3 != null && !avrCod3.equals("")){
					codTres.appendChild(doc.createTextNode(cadenaDinamica.append("-").append(avrCod3).toString()));
				}
				codAnomTme.appendChild(codTres);		
				
			}			
		
			//Incremento en uno mas el contador para el siguiente defecto observado dentro del mismo fsr
			contadorDefectos ++;
			
		}
		
		// Crear un formato de salida, la codificación y del fichero final
		OutputFormat formato = new OutputFormat(doc,"UTF-8",true);

		// Hay que escribir la salida en un stream de bytes
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		// Crear el serializador XML
		XMLSerializer ser = new XMLSerializer(baos, formato);
		
		// Serializar el DOM
		ser.serialize(doc);

		// Volcar a un array de bytes los datos del XML		
		byte[] byteArray = baos.toByteArray();
		
		// Obtengo la ruta desde las properties del proceso		
		String ruta = getProperty("spica.reparaciones.actas.cargafsr.path");
		
		//Obtnego la fecha para poner en el nombre del fichero que se ha enviado 
		Date myDate = new Date();
		// The name carries only the day, so two runs on the same day write to the same path and
		// the second overwrites the first. ruta is concatenated as is, so the property must end
		// with a path separator.
		String fechaEnvio = new SimpleDateFormat("dd_MM_yyyy").format(myDate);
	
		//Obtengo el nombre del fichero junto con la ruta
		String nombreFichero =  ruta + "xml_to_EADS_"+ fechaEnvio +".xml";
		
		//Creo el objeto fichero con el nombre y la ruta
		File ficheroEADS = new File(nombreFichero);
		
		// Escribir en disco el fichero en formato XML
		FileOutputStream fos = new FileOutputStream(ficheroEADS);		
		// The whole document is serialized in memory first and written in a single call.
		fos.write(byteArray);
		fos.flush();
		fos.close();		
		
		ProcessLogger.calFinal("generarFicheroXML");		
		
		return ficheroEADS;
		
	}

	
	/**
	 * 
	 * Envio del correo al sistema de information de EADS.
	 * 
	 * @throws ProcessBusinessException
	 * 
	 */
	private void enviarCorreo(File ficheroEADS) throws ProcessBusinessException{
		
		ProcessLogger.calInicio("enviarCorreo");
		
		// Obtengo de las properties la ip del servidor SMTP
		String smptIP = getProperty("spica.mail.server.ip");		
		MailManager mailManager = new MailManager(smptIP);
		
		//Obtengo la fecha de envio para el asunto del correo
		Date myDate = new Date();
		// Slashes are allowed in the subject. The file name above uses underscores, where a slash
		// would act as a path separator.
		String fechaEnvio = new SimpleDateFormat("dd/MM/yyyy").format(myDate);
		
		// Obtengo de las properties el correo from del email
		String remitente = getProperty("actas.eads.remitente.correo");		
		
		// Obtengo de las properties el correo del destinatario del email
		String destinatario = getProperty("actas.eads.destinatarios.correo");		
		
		// Obtengo el mensaje que sera el cuerpo del email		
		String mensaje = "";
		
		// Obtengo el asunto del correo
		String asunto = "Envio de FSR`s, "+fechaEnvio;
		
		//Agrego el fichero al correo
		mailManager.addAttachmentPathFile(ficheroEADS.getAbsolutePath());
		
		// Envio el correo
		mailManager.envioCorreo(remitente, destinatario, asunto, mensaje);		
		
		ProcessLogger.calFinal("enviarCorreo");
		
	}		
	
	
	/**
	 * Main del proceso para pruebas en local.
	 * <p>
	 * </p>
	 * 
	 * @param args
	 */
	public static void main(String[] args) throws Exception {
		try {
			EnvioFicherosEADS p;
			// With no arguments, a fixed local properties path is used. Any exception from
			// construction or exec is printed and rethrown, so the run ends with an error.
			if (args.length == 0) {
				p = new EnvioFicherosEADS(
						"D:/Usuarios/usuario1/workspace/Spica-procesos/properties/spicProcess.properties");
			} else {
				p = new EnvioFicherosEADS(args[0]);
			}
			p.exec();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
}
