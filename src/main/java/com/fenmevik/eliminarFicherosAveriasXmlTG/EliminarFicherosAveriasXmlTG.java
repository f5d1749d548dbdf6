/*
 * Deletes old `.xml` files from a configured list of directories. `start` reads a property holding
 * a parameter name and asks the database for that parameter's value, which is the day threshold.
 * It then splits the configured directory list by the configured separator, collects the XML files
 * whose whole-day age exceeds the threshold, deletes them and logs how many were removed.
 * `initResources` fills `lpd` and `logger`, which `start` and every helper read, so it has to run
 * before `start`.
 */
package com.fenmevik.eliminarFicherosAveriasXmlTG;

import com.fenmevik.GenericOffLineProcesTrans;
import com.services.tools.PropertiesData;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

public class EliminarFicherosAveriasXmlTG extends GenericOffLineProcesTrans {
	private logj_lj_TrazadorAppTsm logger;
	/**
	 * Properties path that `main` uses when no command-line argument is given.
	 */
	private static final String RUTA_PROPERTIES = "D:/Area/usuario/desarrollo/workspace/procesos_des/properties/processes.properties";
	/**
	 * Compared against file names exactly as they are, so only names ending in lowercase `.xml`
	 * match; `DATA.XML` is skipped.
	 */
	private static String EXTENSION_XML = ".xml";
	/**
	 * Name of the SQL sentence passed to `executeSelect` to fetch the day threshold.
	 */
	private static String SEN_SELECT_RECUPERAR_PARAM_NUM_DIAS = "SEN_SELECT_RECUPERAR_PARAM_NUM_DIAS";
	private PropertiesData lpd;
	/**
	 * Property holding every directory to clean, joined by the separator read from the next key.
	 */
	private static String literalRutas = "EliminarFicherosAveriasXmlTG.rutas.ficheros";
	/**
	 * The value is passed to `String.split`, which treats it as a regular expression, so
	 * characters such as `|` or `.` must be escaped in the properties file.
	 */
	private static String literalSeparadorRutas = "EliminarFicherosAveriasXmlTG.separador.rutas.ficheros";
	/**
	 * Property whose value is bound as the single parameter of the threshold query.
	 */
	private static String literalParametroNumDias = "EliminarFicherosAveriasXmlTG.proces.param.bbdd.num.dias";
	
	public EliminarFicherosAveriasXmlTG(String psPropertiesFilePath) throws Exception {
		super(psPropertiesFilePath);
	}
	
	@Override
	public void initResources() throws Exception {
		lpd = this.getPropertiesData();
		logger = this.getLog();
	}
	
	@Override
	public void setPropertiesKeys() throws Exception {
        this.KEY_SQL_SENTENCES_XML_FILE = "EliminarFicherosAveriasXmlTG.xml";
        this.KEY_LOG_PROPERTIES_PATH_FILE_NAME ="EliminarFicherosAveriasXmlTG.log.properties.name";
        this.KEY_PROCES_NAME = "EliminarFicherosAveriasXmlTG.proces.name";
	}
	
	@Override
	public void start() throws Exception {
		try{
			// Paired with `subFinal` in the `finally` block, so the end trace is written whether
			// the run succeeds or fails.
			subInicio(this, "start");	
			
			String sLitNumDitProperties=lpd.getProperty(literalParametroNumDias);
			String sParamNunDias= recuperarParametroNumDias(SEN_SELECT_RECUPERAR_PARAM_NUM_DIAS, sLitNumDitProperties);
			String espacioBlanco="&nbsp;";
			
			// "&nbsp;" is the blank marker for the parameter; any other value is parsed as a whole
			// number of days, and non-numeric text (including "null" from a null column) throws
			// and ends in the catch block.
			if (!sParamNunDias.equals(espacioBlanco)){
				int iParamNumDias = Integer.parseInt(sParamNunDias);
				
				if (sParamNunDias!=null && !sParamNunDias.equals("")){
				String rutas = this.lpd.getProperty(literalRutas);
				String separador = this.lpd.getProperty(literalSeparadorRutas);
				// `split` drops trailing empty entries; empty entries in the middle survive and
				// are skipped in `recuperaFicherosParaEliminar`.
				String[] numRutas = rutas.split(separador);
				ArrayList aFichEliminar = new ArrayList();
				
				aFichEliminar = recuperaFicherosParaEliminar(iParamNumDias,numRutas);
				if (aFichEliminar!=null && aFichEliminar.size()>0){
					eliminarFicheros(aFichEliminar);
					}
				}		
			}else{
				traza(" ### Parametro literalParametroNumDias es vacio." +this.getClass().getName()+" - FIN");
			}			
		}catch(Exception excGeneral){
			logger.trazarSUBError(this.getClass().getName(), "start");
			traza(" ### ERROR de proceso " +this.getClass().getName()+" - FIN");
			// Rethrown after logging so the caller still sees the failure; the `finally` block
			// runs first.
			throw excGeneral;
		}finally{
			subFinal(this, "start");	
		}
		
	}

	public static void main(String[] args) {
        try {
        	if (args.length > 0){                
        		// The first argument is taken as the properties file path; any other arguments are
        		// ignored.
        		new EliminarFicherosAveriasXmlTG(args[0]);
            } else {
            	new EliminarFicherosAveriasXmlTG(EliminarFicherosAveriasXmlTG.RUTA_PROPERTIES);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		
	}
	
	
	private void traza(String  mensaje){
		logger.trazarMSJComentario(mensaje);
	}

	private void subInicio(Object nombreClase, String nombreMetodo){
		logger.trazarSUBInicio(nombreClase.getClass().getName()+"."+nombreMetodo,"INICIO");
	}
	
	
	private void subFinal(Object nombreClase, String nombreMetodo){
		logger.trazarSUBFinal(nombreClase.getClass().getName()+"."+nombreMetodo, "FINAL");
	}	
	
	/**
	 * Binds `parametro` as the only query parameter and returns the first column of the first row.
	 * `String.valueOf` turns a null column into the text `null`. An empty result makes `get(0)`
	 * throw, which `start` logs and rethrows.
	 */
	private String recuperarParametroNumDias(String sentencia,String parametro)throws Exception{
		logger.trazarSUBInicio("Inicio recuperarParametroNumDias", "");
		Vector lvParameters= new Vector();
		Vector lvResult=null;
		Vector lvAux= null;
		String lsValor=null;
		
		lvParameters.add(parametro);	
		lvResult = this.executeSelect(sentencia, lvParameters);
		lvAux = (Vector)lvResult.get(0);
		lsValor = String.valueOf(lvAux.get(0));
		logger.trazarMSJComentario("-- Parametro obtenido de BBDD:" + lsValor);
		logger.trazarSUBFinal("Fin recuperarParametroNumDias", "");
		return lsValor;
	}
	
	/**
	 * Walks each non-empty path and collects the `File` objects of XML files older than
	 * `iParamNumDias` whole days. It only collects files and deletes nothing.
	 */
	private ArrayList recuperaFicherosParaEliminar(int iParamNumDias,String[] numRutas ) throws Exception{
		logger.trazarMSJComentario("-- Inicio de recuperación de ficheros a eliminar");
		ArrayList arrayFicheros = new ArrayList();
		boolean borrar = false;
		
		try {
			// Read once, so every file is measured against the same instant.
			long msFecActual = System.currentTimeMillis();
			 for(int i=0; i<numRutas.length;i++) {
				 String rutaProcesandose = numRutas[i].toString();
				 if (rutaProcesandose!=null && !rutaProcesandose.equals("")){
					 File directorioProcesandose = new File(rutaProcesandose);
					 // A missing path, or a path that names a plain file, is logged and skipped
					 // without stopping the other paths.
					 if (!directorioProcesandose.isDirectory()){
						 System.out.println("-- El directorio no existe");
						 logger.trazarMSJComentario("-- El directorio que se esta intentado procesar no existe");
					 }else {
						 // `list()` returns null on an I/O error; an empty directory gives an
						 // empty array, and then the inner loop does not run.
						 String[] sNombresArch = directorioProcesandose.list();
						 if (sNombresArch==null){
							 System.out.println("No hay ficheros en el directorio especificado");
							 logger.trazarMSJComentario("-- No hay ficheros en el directorio especificado");
						 }else{
							for (int x=0;x<sNombresArch.length;x++){
								File fich = new File(directorioProcesandose+"/"+sNombresArch[x]);
								 if (fich.getName().toString().endsWith(this.EXTENSION_XML.toLowerCase())){
									 // antigüedad del fichero en días completos
									 long msUltMod =fich.lastModified();
									 long msDifFechas = msFecActual - msUltMod;
									 // Integer division truncates, so 2 days and 23 hours counts
									 // as 2.
									 int iDias=(int) ((msDifFechas/1000)/60/60/24);
									 
									 // The age must be strictly greater than the threshold. With a
									 // threshold of 7, a file 7.9 days old gives 7 - 7 = 0 and is
									 // kept, while one 8 days old is collected. A modification
									 // time in the future gives a negative age and is never
									 // collected.
									 if ((iDias - iParamNumDias) > 0)
										 borrar = true;
									 else
										 borrar = false;
									 if (borrar){
										 arrayFicheros.add(fich);
									 }
							
		                           }
							    }
					         }
				          }
			         }
		         }
			logger.trazarMSJComentario("-- Fin de recuperación de ficheros a eliminar");
		    return arrayFicheros;
		  }catch(Exception e){
			  throw e;
		  }
		
	}
	
	/**
	 * Deletes each collected file that still exists and counts only the deletions that return
	 * true. A failure on one file is swallowed, so the loop goes on to the rest.
	 */
	private void eliminarFicheros(ArrayList arrayFicheros) throws Exception{
		logger.trazarMSJComentario("-- Inicio de eliminarFicheros");
		int numFicDel = 0;
		try {
			for (int i=0;i<arrayFicheros.size();i++){
				// Rebuilt from the path text of the collected `File`.
				File fich = new File(arrayFicheros.get(i).toString());
				try{
					if(fich.exists()) {
						if (fich.delete()) {
							numFicDel++;
						}
					}
					
				}catch(Exception e){
					
				}
			}
			// The count excludes files that had vanished or that `delete()` refused.
			logger.trazarMSJComentario("-- HAN SIDO ELIMINADOS " + numFicDel + " FICHEROS");
		}catch(Exception e){
			
		}
		logger.trazarMSJComentario("-- FIN de eliminarFicheros");
	}




}
