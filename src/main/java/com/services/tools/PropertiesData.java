package com.services.tools;

import com.fenmevik.GenericOffLineProces;
import com.fenmevik.GenericOffLineProcesTrans;
import com.fenmevik.ProcessException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/** Métodos para trabajar con propiedades utilizadas generalmente a
 * lo largo de todos los procesos.
 *
*/
public class PropertiesData implements ISpicaProperties 
{
	public final String DIR_PREV = ".." + FILE_SEPARATOR;
	public final String DEFAULT_DIR = "properties";
	public final String DEFAULT_FILE_NAME = "processes.properties";

	private Properties mproProperties = null;

	/**
	 * Each constructor replaces this default with the path it receives.
	 */
	private String msPropFile = DIR_PREV + DEFAULT_DIR +
		FILE_SEPARATOR + DEFAULT_FILE_NAME;

	Properties configuracion = new Properties();
	
	 public PropertiesData(String psPropFile) throws ProcessException 
	 {
		try {
			msPropFile = psPropFile;
			openProperties();
		} catch( FileNotFoundException fnfExc ) 
		{
			throw new ProcessException(
				"No se ha encontrado el fichero de propiedades en la ruta \n " + msPropFile,
				"", 
				fnfExc.getMessage() );
		} catch( IOException ioExc ) 
	   {
			throw new ProcessException(
				"No se ha encontrado el fichero de propiedades en la ruta \n " + msPropFile,
				"", 
				ioExc.getMessage() );
		}
	}
	 private GenericOffLineProces processObject = null;

	 public PropertiesData(String psPropFile, GenericOffLineProces processObject) throws ProcessException 
	 {
			try {
				this.processObject = processObject;
				msPropFile = psPropFile; 
				openProperties();
			} catch( FileNotFoundException fnfExc ) 
			{
				throw new ProcessException(
					"No se ha encontrado el fichero de propiedades en la ruta \n " + msPropFile,
					"", 
					fnfExc.getMessage() );
			} catch( IOException ioExc ) 
		   {
				throw new ProcessException(
					"No se ha encontrado el fichero de propiedades en la ruta \n " + msPropFile,
					"", 
					ioExc.getMessage() );
			}
	 }
	 private GenericOffLineProcesTrans processObjectTrans = null;
	 public PropertiesData(String psPropFile, GenericOffLineProcesTrans processObject) throws ProcessException 
	 {
			try {
				this.processObjectTrans = processObject;
				msPropFile = psPropFile; 
				openProperties();
			} catch( FileNotFoundException fnfExc ) 
			{
				throw new ProcessException(
					"No se ha encontrado el fichero de propiedades en la ruta \n " + msPropFile,
					"", 
					fnfExc.getMessage() );
			} catch( IOException ioExc ) 
		   {
				throw new ProcessException(
					"No se ha encontrado el fichero de propiedades en la ruta \n " + msPropFile,
					"", 
					ioExc.getMessage() );
			}
	 }
	
	 public void setProcessObject(GenericOffLineProces processObject){
		 this.processObject = processObject;
	 }
	public void setProcessObject(GenericOffLineProcesTrans processObject){
		this.processObjectTrans = processObject;
	 }
	
	/**
	 * Convierte la cadena pasada en una cadena valida para definir la ruta
	 * de un fichero o directorio, utilizando el separador de ficheros correspondiente
	 * al sistema donde estemos.
	 * <br><br>
	 * Este metodo interpreta el caracter "|" como el separador de ficheros del argumento 
	 * sPath, tal y como se haria con el separador en los ficheros properties.
	 *
	 * @param String sPath contiene la cadena a traducir de ser necesario.
	 * @return String con la traduccion o la cadena de entrada si no hace falta
	 *  traducirla
	 */
	public static String convertPath(String sPath) {
		
		// Example: "logs|out" becomes "logs/out" on Unix and "logs\out" on Windows.
		return (sPath.replace('|', File.separatorChar));
		
	} // public static String convertPath(String pFile)...
	
	/** Método que establece el nombre del fichero de propiedades.
	  * @param psPropFile Fichero de propiedades del proceso.
	  *
	*/
	public void setPropFile(String psPropFile) {
		msPropFile = psPropFile;
	}

	/** Método que devuelve el nombre del fichero de propiedades.
	  * @return nombre del fichero de propiedades.
	  *
	*/
	public String getPropFile() {
		return msPropFile;
	}

	/** Método que carga las propiedades del fichero properties indicado.
	*/
	private void openProperties() 
			throws FileNotFoundException, IOException 
	{
		// A null or empty path skips loading without an error.
		if (msPropFile != null && !msPropFile.equals("")) 
		{
			// Carga las properties
			FileInputStream lfisInput = new FileInputStream(msPropFile);
			try {
				configuracion.load(lfisInput);
				mproProperties = configuracion;
			} finally {
				lfisInput.close();
			}
		}
	}

	/** Método que obtiene una propiedad del fichero de properties.
	  * Si no esta en el fichero, se busca en el objeto de proceso.
	  * @param psParamName Nombre del parametro.
	  * @return valor del parametro
	*/
	public String getProperty(String psParamName) 
	{
	
	String valor = null;
	// If the path was null or empty, nothing was loaded and mproProperties is still null, so this
	// lookup and setProperty cannot be used.
	valor = mproProperties.getProperty(psParamName);
	
	// A property missing from the file is then asked of the process object, so file values take
	// precedence.
	if (valor == null) {
		valor = getPropertyDB(psParamName);
	}//if (valor == null)

	return valor;

	}//public String getProperty(String psParamName) 

	/**
	 * Obtiene el valor del parametro a traves del objeto de proceso, o null si no lo encuentra
	 * 
	 * */
	public String getPropertyDB(String psParamName) {
			String retString = null;
			try {
				if (processObject!=null)
					retString = processObject.getParam(psParamName);
				// When both process objects are set, the transactional one is asked last and its
				// answer wins, even when it is null.
				if (processObjectTrans!=null)
					retString = processObjectTrans.getParam(psParamName);
			}catch (Exception e) {
				// A failing lookup is reported and treated as not found, returning null.
				System.err.println(" # No se encuentra el parametro " + psParamName);
			}
		
			return retString;
	}//public String getPropertyDB(String psParamName) 

	/** 
	 * Método que establece una propiedad.
	 * @param psParamName Nombre del parametro.
	 * @param psParamValue Valor del parametro.
	 */
	public final void setProperty(String psParamName, String psParamValue) {
		 // The change is kept in memory only. The properties file is not rewritten.
		 mproProperties.setProperty(psParamName, psParamValue); 
	}
	
	/** Método que obtiene una propiedad del fichero de properties.
	  * @param psParamName Nombre del parametro.
	  * @param pbCheck Debe comprobarse el parametro.
	  * @return valor del parametro
	  *
	*/
	public String getProperty(String psParamName, boolean pbCheck) 
		throws ProcessException 
	{
		String lsTemp = getProperty(psParamName);

		// With pbCheck false, a missing entry is returned as null instead of raising an error.
		if (pbCheck && (lsTemp == null)) {
			throw new ProcessException(
				"No se encuentra la entrada " + 
				psParamName + " en el fichero de propiedades",
				msPropFile, "");
		}

		return lsTemp;
	}
}
