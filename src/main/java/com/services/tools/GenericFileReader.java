package com.services.tools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * SPICA SERVICES - Paquete com.services.tools<br/>
 */
public class GenericFileReader {
    /**
     * Constantes con los distintos datos fijos relacionados con esta clase.
     */
    public static final String  SEGE_FILE_DATA_SEPARATOR = "SEGE_FILE_DATA_SEPARATOR";
    /**
     * Property key names, not data values.
     */
    public static final String  SEGE_TERMINATOR = "SEGE_TERMINATOR";

    private String  msFilePathAndName    = null;
    private String  lsLine               = null;
    private int     miLineCounter        = 0;
    private File    mfFile               = null;
    PropertiesData mpdProperties         = null;
    FileReader mfrFileReader             = null;
    BufferedReader mbrBufferedReader     = null;

    /**
     * Constructor de la clase. Abre y deja preparado el fichero.
     *
     * @param  psFilePath - <code>String</code> con la ruta del fichero.
     * @param  psFileName - <code>String</code> con el nombre del fichero.
     * @param  psPropertiesUrl - <code>String</code> con la url del properties para la creación del fichero.
     *
     * @throws Exception - Los visibles para el fichero.
     */
    public GenericFileReader(String psFilePath, String psFileName, String psPropertiesUrl) throws Exception {
        // Path and name are joined with no separator, so psFilePath must end with one, for example
        // "dir/" + "a.txt" gives "dir/a.txt".
        msFilePathAndName = psFilePath + psFileName;
        mpdProperties = new PropertiesData(psPropertiesUrl);
        // The file is opened here, so a missing file makes construction fail.
        openFile(msFilePathAndName);

    }//fin method

    /**
     * Método sobrecargado.
     *
     * @param  psFilePathAndName - <code>String</code> con la ruta y el nombre del fichero.
     * @param  psPropertiesUrl - <code>String</code> con la url del properties para la creación del fichero.
     *
     * @throws Exception - Los visibles para el fichero.
     */
    public GenericFileReader(String psFilePathAndName, String psPropertiesUrl) throws Exception {
        msFilePathAndName = psFilePathAndName;
        mpdProperties = new PropertiesData(psPropertiesUrl);
        openFile(msFilePathAndName);

    }//fin method

    /**
     * Devuelve la linea en la que se encuentra actualmente el cursor de lectura del fichero.
     *
     * @param No pide parametros en la entrada.
     *
     * @return <code>int</code> con el número de línea del fichero en la que se encuenta el cursor de lecura.
     */
    public  int getLineCounter(){
        return miLineCounter;
    }

    /**
     * Método						privado
     * Nombre						openFile.
     * Tipo método. tipo devuelto		Indefinido.
     * Parámetros. tipo				String				-	 Nombre del fichero.
     * Excepciones					Las habidas.
     * Descripción					Abre y deja preparado el fichero.
     */
    private void openFile(String psFilePathAndName) throws Exception {
        mfFile = new File(psFilePathAndName);
        // FileReader decodes with the platform default charset.
        mfrFileReader = new FileReader(mfFile);
        mbrBufferedReader = new BufferedReader(mfrFileReader);

    }//fin method

    /**
     * Método						prublico
     * Nombre						readLine
     * Tipo método. tipo devuelto		String
     * Parámetros. tipo				Sin parametros
     * Excepciones					Las habidas.
     * Descripción					Lee una línea.
     */
    public String readLine() throws Exception {

        // mfFile is set by both constructors, so this reopen only runs if that field was never
        // set.
        if (mfFile == null) {
            openFile(msFilePathAndName);
        }
        lsLine = (mbrBufferedReader == null) ? null : mbrBufferedReader.readLine();
        if (lsLine == null && mbrBufferedReader != null) {
            mbrBufferedReader.close();
            mbrBufferedReader = null;
        }
        // Counts every call, including the one that returns null at end of file. After the first
        // line is read the counter is 1.
        miLineCounter++;
        return lsLine;
    }//fin method

    public static void main(String[] args) {
    }//fin method

}//fin class
