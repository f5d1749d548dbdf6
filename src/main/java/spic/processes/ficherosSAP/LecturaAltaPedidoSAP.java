/*
 * Reads files in which each line pairs a request number with an SAP order number and an optional
 * error text. execute scans a configured directory for files whose names start with a configured
 * prefix, renames each one to ERR_ plus its name, and hands it to leerFichero. leerFichero checks
 * each line against the database through the mapper, resolves the request in a separate session
 * and records the outcome with grabaTerInterSSAP. A file is deleted only when leerFichero reports
 * no failing line. Any exception escaping execute rolls back the main session and is rethrown as
 * ProcessBusinessException.
 */
package spic.processes.ficherosSAP;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.apache.ibatis.session.SqlSession;

import spic.architecture.GenericProcess;
import spic.architecture.ProcessLogger;
import spic.architecture.exception.ProcessBusinessException;
import spic.architecture.factory.SessionFactory;
import spic.common.TerminalesRadioCommon;
import spic.mappers.LecturaAltaPedidoSAPMapper;

public class LecturaAltaPedidoSAP extends GenericProcess {

	private static final String NOMBRE_FICHERO = "procesos.leerfichero.altaPedidosap.nombre.archivo";
	private static final String RUTA_FICHERO = "procesos.leerfichero.sap.nombre.directorio";
	private static final String SEPARADOR_FICHERO = "procesos.leerfichero.altaPedidosap.fichero.separador";
	/**
	 * Shared between execute, which sets it from the properties before any file is read, and
	 * leerFichero, which splits each line on it; String.split treats it as a regular expression.
	 */
	private static String separador = "";
	private static final String ERROR_NO_PEDIDO = "No se ha creado pedido";

	public LecturaAltaPedidoSAP(String propertiesFile) {
		super(propertiesFile);
	}

	public LecturaAltaPedidoSAP(String propertiesFile, SqlSession session) {
		super(propertiesFile, session);
	}

	@Override
	protected void execute() throws ProcessBusinessException {

		ProcessLogger.calInicio("execute");	

		
		try {
			
			String nFichero = getProperty(NOMBRE_FICHERO);
			
			String rFichero = getProperty(RUTA_FICHERO);
			
			separador = getProperty(SEPARADOR_FICHERO);
			
			String fichero = "";
			
			ProcessLogger.traza("------"  + nFichero + "-----" + rFichero + "------" + separador + "------");
			
			File fRuta = new File(rFichero);
			
			int cuantosFicheros = 0;
			
			ProcessLogger.traza("Es directorio" + fRuta + "?????");
			
			// A missing path or a plain file throws here and lands in the catch below, which rolls
			// back and fails the run.
			if(!fRuta.isDirectory()){
				ProcessLogger.traza("-- El directorio no existe");
				throw new IOException();
			}
			
			String[] ficheros = fRuta.list();
			
			// The path was just confirmed to be a directory, so list() returns null only on an I/O
			// error; an empty directory gives an empty array and is reported by the zero-file
			// check after the loop.
			if (ficheros == null) {
				ProcessLogger.traza("-- No hay ficheros en el directorio especificado");
				throw new Exception();
			}
						
			ProcessLogger.traza("-----------------*************--------------------");
			
			for (int x=0; x < ficheros.length; x++){

				ProcessLogger.traza("- Fichero en el servidor: " + ficheros[x]);
				
				// Files already renamed with ERR_ by an earlier run no longer start with the
				// prefix, so they are skipped unless the prefix itself begins with ERR_.
				boolean ficheroEnServidor = ficheros[x].startsWith(nFichero);

				if(ficheroEnServidor) {
					
					ProcessLogger.traza("---- Contiene la misma secuencia del fichero de configuración.");
					fichero = rFichero + "/" + ficheros[x];
					File fic = new File(fichero);

					ProcessLogger.traza("----------------------------------");
					ProcessLogger.traza("---- Procesando el fichero nº:" + ++cuantosFicheros);
					ProcessLogger.traza("----------------------------------");
					
					File ficheroAModificar = new File(fichero);
					
					// Se renombra con prefijo ERR_; solo se borra si todas las líneas se procesan correctamente
					String nuevoNombre = "ERR_" + ficheroAModificar.getName();
					
					File ficheroModificado = new File(ficheroAModificar.getParent(), nuevoNombre);
					
					// The result of renameTo is not checked; if the rename does not happen,
					// opening the ERR_ path in leerFichero fails and the exception ends the whole
					// run in the catch below.
					ficheroAModificar.renameTo(ficheroModificado);
					
					ProcessLogger.traza("-----------------------------------------------------");
					ProcessLogger.traza("---- Renombramos el fichero: " + ficheroModificado);
					ProcessLogger.traza("-----------------------------------------------------");

				    // Per-line errors are absorbed inside leerFichero and only turn the result
				    // false; an exception here comes from opening or reading the file.
				    boolean borrarFichero = leerFichero(ficheroModificado.getAbsolutePath());
				    
				    if (borrarFichero) {
				    	
				    	ProcessLogger.traza("-----------------------------------------------------");
				    	ProcessLogger.traza("---- Eliminamos el fichero: " + fic.toString());
				    	ProcessLogger.traza("-----------------------------------------------------");
				    	
				    	// Commit comes first so the file is removed only after its updates are
				    	// durable.
				    	commit();
				    	ficheroModificado.delete();
				    }
				} else {
					ProcessLogger.traza("---- El arhivo NO contiene la misma secuencia");
				}
			}
			
			ProcessLogger.traza("-----------------*************--------------------");
			
			// Only files matching the prefix are counted, so a directory holding only other files
			// also fails the run here and is rolled back.
			if (cuantosFicheros == 0) {
				
				ProcessLogger.traza("-- No hay ningún fichero en la dirección que cumpla con el patrón existente en BB.DD.");
				throw new Exception();
			}

		}
		catch(Exception excGeneral) {
			
			ProcessLogger.traza(" ### ERROR de proceso " + getClass().getName() + " - FIN");
			ProcessLogger.error(excGeneral); 
			
			rollback();
			
			throw new ProcessBusinessException("### ERROR de proceso " + getClass().getName());
		}
		
		// The main session is committed before each file is deleted and once more after every
		// file, so a later failure undoes only updates from files that were kept.
		commit();
		
		
		ProcessLogger.calFinal("execute");			
		
	}

	/**
	 * Reads the file as ISO-8859-1 one line at a time and returns true unless some line clears
	 * borrarFichero: a line with fewer than two fields, an unknown request, a failed resolution,
	 * or any exception from a line. Lines rejected by the already-registered, SAP-error or date
	 * checks still leave the result true. Updates made through getSession() are left for execute
	 * to commit.
	 */
	private boolean leerFichero (String fichero) throws Exception{
		ProcessLogger.calInicio("leerFichero");
				
		FileReader fr = new FileReader(fichero);
		BufferedReader bf = new BufferedReader( new InputStreamReader( new FileInputStream(fichero), "ISO-8859-1" ) );
	    String linea;
	    int i = 0;
	    boolean borrarFichero = Boolean.TRUE; 
	    
	    while((linea=bf.readLine())!=null) {
	    	
	    	i++;

    		try {

		    	String numSolicitud = "";
		    	String numPedidoSAP = "";
		    	String error = "";
		    	
		    	// Blank or whitespace-only lines are skipped without affecting whether the file is
		    	// deleted.
		    	if(linea.trim().equals("") ) {
		    		
		    		ProcessLogger.traza("- Linea en blanco, no se trata");
		    		continue;
		    		
		    	} else {
			    	
					ProcessLogger.traza("** Linea Nº : " + i + "    " + linea);
					String[] valores=linea.split(separador);
					
					ProcessLogger.traza("** Se validan los datos de la línea **");
					
					if(valores.length>0 && valores.length>=2 ){
						
						numSolicitud = valores[0];
						numPedidoSAP = valores[1];
						// A fourth or later field leaves error empty, since it is read only when
						// there are exactly three fields.
						if(valores.length == 3) {
							error		 = valores[2];
						}
						
						LecturaAltaPedidoSAPMapper mapper = (LecturaAltaPedidoSAPMapper) getSession().getMapper(LecturaAltaPedidoSAPMapper.class);
				    	HashMap<String, Object> datos = new HashMap<String, Object>();
				    	datos.put("numPedido", numSolicitud);
						HashMap<String, Object> datosSolicitud = mapper.existeSolicitud(datos);
						
						// A request row with a null PEDIDO or a PEDIDO of 0 is treated like a
						// missing request: it is logged and the file is kept.
						if(datosSolicitud!=null && datosSolicitud.get("PEDIDO") !=null && !datosSolicitud.get("PEDIDO").toString().equals("0") ){
							String ordNum=datosSolicitud.get("ORD_NUM").toString();
							datos.put("ordNum", ordNum);
							boolean existeFila=mapper.tieneNumPedido(datos);
							// The request already holds an order number, so the new one is
							// ignored; the send flag is updated and an incidence with error 1 is
							// recorded.
							if (existeFila) {
								mapper.actualizarEnvioSAP(ordNum);
								grabaTerInterSSAP(mapper,1,"No se actualiza el pedido enviado por SSAP, por que la solicitud ya tenía informado el pedido.",ordNum,null,1);
								ProcessLogger.traza("** Ya esta actualizado el num pedido sap. No se actualiza. Actualizamos la tabla TER_INTER_SSAP indicando lo sucedido");
								
							}else{
								// Matches the fixed error text ignoring case and surrounding
								// spaces.
								if (error!=null && error.trim().toUpperCase().equals(ERROR_NO_PEDIDO.toUpperCase())) {
									mapper.actualizarEnvioSAP(ordNum);
									grabaTerInterSSAP(mapper,1,ERROR_NO_PEDIDO,ordNum,null,1);
									ProcessLogger.traza("** SAP ha enviado el error "+ error+ ". No se registra el pedido y se actualiza ORD_ENVIO_SAP a 0 para que el usuario revise la solicitud");
								}else if (error!=null && (numPedidoSAP==null || numPedidoSAP.isEmpty())) {
									mapper.actualizarEnvioSAP(ordNum);
									grabaTerInterSSAP(mapper,1,error,ordNum,null,1);
									ProcessLogger.traza("** SAP ha enviado el error "+ error+ ". No se registra el pedido y se actualiza ORD_ENVIO_SAP a 0 para que el usuario revise la solicitud");
								}else{
									SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy");
									String fechaFormateada="";
									
									File fic= new File(fichero);
									String nombreFichero=fic.getName();
									String comienzoFichero=getProperty(NOMBRE_FICHERO);
									int posicion=nombreFichero.indexOf(comienzoFichero);
									String fecha="";
									// After the ERR_ rename the prefix is normally found at index
									// 4, so the date is the eight characters after it; with a
									// 9-character prefix that is substring(13, 21). A name too
									// short for eight more characters throws, and the catch at the
									// end of the loop turns that into a kept file.
									if(posicion!=-1){
										fecha = nombreFichero.substring(posicion+comienzoFichero.length(), posicion+comienzoFichero.length()+8);
										try
										{
											SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
											// Parsed as yyyyMMdd and reformatted to dd/MM/yyyy so
											// it can be compared with ORD_FEC and stored in that
											// form.
											Date date = sdf.parse(fecha);
											fechaFormateada= sdf2.format(date);
										}
										catch(ParseException e)
										{
											datos= new HashMap<String, Object>();
											mapper.actualizarEnvioSAP(ordNum);
											grabaTerInterSSAP(mapper,1,"No se ha actualizado la fecha de aviso al O.L. por errores de validación.",ordNum,null,1);
											ProcessLogger.traza("** La fecha "+ fecha + " no tiene un formato correcto. Debe ser DD/MM/YYYY");
											continue;
										}
									}else{
										mapper.actualizarEnvioSAP(ordNum);
										grabaTerInterSSAP(mapper,1,"No se ha actualizado la fecha de aviso al O.L. por errores de validación.",ordNum,null,1);
										ProcessLogger.traza("** La fecha no tiene un formato correcto. Debe ser DD/MM/YYYY");
										continue;
									}
									
									String fechaSolicitud=datosSolicitud.get("ORD_FEC").toString();
									// ORD_FEC is parsed with dd/MM/yyyy from its string form; if
									// it does not parse, the line fails through the outer catch
									// and the file is kept. A feedback date before the request
									// date rejects the line but leaves the file eligible for
									// deletion.
									if ((sdf2.parse(fechaFormateada).compareTo(sdf2.parse(fechaSolicitud)))< 0) {
										mapper.actualizarEnvioSAP(ordNum);
										grabaTerInterSSAP(mapper,1,"No se ha actualizado la fecha de aviso al O.L. por errores de validación.",ordNum,null,1);
										ProcessLogger.traza("** La fecha no puede ser anterior a la fecha de la solicitud");
										continue;
									}
									
									// Resolution runs in its own session opened by crearConexion,
									// committed or rolled back independently of the main session,
									// and always closed in finally.
									SqlSession miSesion = null;
									try {
										miSesion=crearConexion();
										TerminalesRadioCommon trCommon=new TerminalesRadioCommon(miSesion);
										trCommon.resolverSolicitud(new Integer(ordNum));
										miSesion.commit();
									}catch(Exception ex) {
										mapper.actualizarEnvioSAP(ordNum);
										grabaTerInterSSAP(mapper,1,"Se ha producido un error al resolver la solicitud: Errores en la validación de la retroalimentación.",ordNum,null,1);
										ProcessLogger.traza("** Se ha producido un error al resolver la solicitud: " + ex.getMessage());
										ProcessLogger.error(ex); 
										
										// Among the date and resolution checks, only this failure
										// prevents deletion.
										borrarFichero = Boolean.FALSE;
										
										if(miSesion!=null) {
											miSesion.rollback();
										}
										continue;
									}
									finally {
										if(miSesion !=null) {
											miSesion.close();
										}
									}

									// Success is recorded with error 0 and the SAP order number,
									// then the order and its terminals are updated with the
									// reformatted date in the main session.
									grabaTerInterSSAP(mapper,1,"",ordNum,numPedidoSAP,0);
									
									ProcessLogger.traza("** Se actualiza la tabla TER_ORD_REPARA");
									datos= new HashMap<String, Object>();
									datos.put("ordNum", ordNum);
									datos.put("numPedidoSAP", numPedidoSAP);
									datos.put("fecha", fechaFormateada);
									
									mapper.actualizaTerOrdRepara(datos);
									ProcessLogger.traza("** Se actualiza la tabla TER_ORD_REPARA_TERM");
									datos= new HashMap<String, Object>();
									datos.put("ordNum", ordNum);
									mapper.actualizaTerOrdReparaTerm(datos);
									ProcessLogger.traza("******************** FIN LEEMOS LINEA " + i + " ***********************");
								}
							}
						}else{
							ProcessLogger.traza("---------------------------------------------------------------------------------------------------------------------------------");
							ProcessLogger.traza("** Error en la linea " + linea.trim() + ", el número de solicitud " + numSolicitud + " no existe en base de datos, no se procesa.");
							ProcessLogger.traza("---------------------------------------------------------------------------------------------------------------------------------");
							borrarFichero = Boolean.FALSE;
												
							continue;
						}
						
					}else{
						ProcessLogger.traza("----------------------------------------------------------------");
						ProcessLogger.traza("- Faltan datos en la línea: " + linea.trim() + ". No se procesa.");
						ProcessLogger.traza("----------------------------------------------------------------");
						borrarFichero = Boolean.FALSE;
											
						continue;
					}
		    	}
		    	
    		}catch(Exception ex) {
    			borrarFichero = Boolean.FALSE;
				ProcessLogger.error(ex);
    		}
	    }
	    ProcessLogger.calFinal("leerFichero");
	    
	    bf.close();
		fr.close();

	    return borrarFichero;
	}
	
	
	/**
	 * Packs its arguments under the keys estado, incidencia, ordNum, numPedSap and error for the
	 * mapper; callers here pass error 1 with a null order number for incidences and error 0 with
	 * the order number on success.
	 */
	public void grabaTerInterSSAP (LecturaAltaPedidoSAPMapper mapper,Integer estado,String incidencia,String ordNum,String numPedSap,Integer error){
		HashMap<String, Object> datos= new HashMap<String, Object>();
		datos.put("estado", estado);
		datos.put("incidencia", incidencia);
		datos.put("ordNum", ordNum);
		datos.put("numPedSap", numPedSap);
		datos.put("error", error);
		
		mapper.actualizaTerInterSsap(datos);
	}

	
	/**
	 * Without arguments it loads a fixed local properties file; otherwise the first argument is
	 * the properties path. Exceptions are printed and rethrown so the caller sees the failure.
	 */
	public static void main(String[] args) throws Exception {
		try {
			LecturaAltaPedidoSAP p;
			if (args.length==0) {
				p = new LecturaAltaPedidoSAP("D:/workspace_eclipse/procesos_spica/properties/spicProcess.properties");
			} else {
				p = new LecturaAltaPedidoSAP(args[0]);
			}
			p.exec();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} 
	}

	
	/**
	 * Builds a new session factory from the myBatis.resources property on every call and opens a
	 * session from it, which the caller must close. A missing property or a setup failure becomes
	 * a ProcessBusinessException, which leerFichero treats like any other resolution failure.
	 */
	private SqlSession crearConexion() throws ProcessBusinessException {
		String myBatisResources = getProperty("myBatis.resources");
		if (myBatisResources!=null && !myBatisResources.trim().equals("")) {
			try {
				SessionFactory.newSessionFactory(myBatisResources);
				SqlSession session = SessionFactory.getSessionFactory().openSession();
				return session;				
			} catch (IOException e) {
				throw new ProcessBusinessException("No se puede leer el fichero de propiedades de myBatis " + myBatisResources, e);
			} catch (Exception e) {
				throw new ProcessBusinessException("No se puede abrir conexion SQL.", e);
			}
		} else {
			throw new ProcessBusinessException("No se puede inicializar la configuracion de myBatis. No existe la propiedad myBatis.resources en el fichero myBatis.resources");
		}	
		
	}

	
}
