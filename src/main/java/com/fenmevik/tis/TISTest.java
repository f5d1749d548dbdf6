/*
 * Command-line check that connects to the TIS database using the properties-file settings and
 * prints one of two import tables to standard output. main expects a table selector and a
 * properties path, then calls initConnection, getData and closeConnection in that order. Every
 * failure is printed and swallowed rather than thrown, so the later calls still run, and getData
 * prints nothing if no DataAccess was created.
 */
package com.fenmevik.tis;

import com.fenmevik.ProcessException;
import com.services.tools.DataAccess;
import com.services.tools.DataAccessException;
import com.services.tools.DataContainer;
import com.services.tools.PropertiesData;

import java.util.Vector;

/**
Clase de prueba para el acceso a la BBDD del TIS
*/

public class TISTest {

    /**
    Objeto de acceso a la base de datos
    */

    private DataAccess mdaDataAccess = null;

    /**
    Objeto de acceso a las properties
    */

    private PropertiesData mpdProperties = null;

    /**
    Ruta del properties
    */

    private String msPropertiesUrl = "";


    /**
    Constructor
    */

    public TISTest (String psPropertiesUrl) {
        try {
            msPropertiesUrl = psPropertiesUrl;
            // If loading fails, mpdProperties stays null. initConnection's first getProperty then
            // throws a NullPointerException, which its generic catch reports.
            mpdProperties = new PropertiesData(msPropertiesUrl);
        } catch (ProcessException prExc) {
            System.out.println("No se ha podido iniciar el modulo de propiedades");
            System.out.println(prExc.getMessage());
            System.out.println(prExc.getData());
            System.out.println(prExc.getException());
        }
    }


    /**
    Metodo que inicializa la conexion con la BBDD
    */

    public void initConnection() {
        try {
            // The connection is set up once. A later call does nothing while mdaDataAccess is
            // non-null.
            if (mdaDataAccess==null) {
                System.out.println("Inicializando conexion con la BBDD");
                System.out.println("-----------------------------------------------------------------------");
                System.out.println("Ruta properties: "+msPropertiesUrl);
                System.out.println("Driver:          "+mpdProperties.getProperty("TIS_DRIVER_DB"));
                System.out.println("URL:             "+mpdProperties.getProperty("TIS_ADDRESS"));
                System.out.println("User:            "+mpdProperties.getProperty("TIS_USER"));
                // The password is read only for setPassword and is printed as a fixed mask.
                System.out.println("Password:        ********");
                System.out.println("-----------------------------------------------------------------------");
                mdaDataAccess = new DataAccess();
                mdaDataAccess.setDriver((String)mpdProperties.getProperty("TIS_DRIVER_DB"));
                mdaDataAccess.setDirection((String)mpdProperties.getProperty("TIS_ADDRESS"));
                mdaDataAccess.setUser((String)mpdProperties.getProperty("TIS_USER"));
                mdaDataAccess.setPassword((String)mpdProperties.getProperty("TIS_PASSWORD"));
                mdaDataAccess.setConnection();
            }
        } catch (DataAccessException daExc) {
            System.out.println("No se ha podido iniciar la conexion con BBDD");
            System.out.println(daExc.getMessage());
            System.out.println(daExc.getData());
            System.out.println(daExc.getException());
        } catch (Exception e) {
            System.out.println("No se ha podido iniciar la conexion con BBDD");
            e.printStackTrace();
        }
    }


    /**
    Metodo que cierra la conexion con la BBDD
    */

    public void closeConnection() {
        try {
            if (mdaDataAccess!=null) {
                // Errors while closing are ignored, so closing never interrupts main.
                mdaDataAccess.closeConnection();
            }
        } catch (DataAccessException daExc) {}
    }


    /**
    Metodo que recupera los datos de la importacion de personal
    @return DataContainer con los datos recuperados
    @exception DataAccessException con cualquier excepcion relativa al acceso a la BBDD
    */

    private DataContainer retrievePersonalImportData() throws DataAccessException {
        String lsSentence = "SELECT COD_OPERACION, "+
                             "ID, "+
                             "TIPO, "+
                             "ACCION, "+
                             "NIF, "+
                             "NOMBRE, "+
                             "APELLIDOS, "+
                             "EMPRESA, "+
                             "VERSION, "+
                             "HORARIO, "+
                             "FECHA_CADUCIDAD, "+
                             "FOTO, "+
                             "FECHA_PROCESADO, "+
                             "HORA_PROCESADO, "+
                             "FECHA_IMPORTADO, "+
                             "HORA_IMPORTADO, "+
                             "ESTADO, "+
                             "MOTIVO_ERROR "+
                "FROM PERSONAL_IMPORT";
        // Reads the whole PERSONAL_IMPORT table with no filter. Any DataAccessException goes to
        // the caller, getData.
        return (mdaDataAccess.executeSentence(lsSentence));
    }


    /**
    Metodo que recupera los datos de la importacion de Accesos
    @return DataContainer con los datos recuperados
    @exception DataAccessException con cualquier excepcion relativa al acceso a la BBDD
    */

    private DataContainer retrieveAccesosImportData() throws DataAccessException {
        String lsSentence = "SELECT COD_OPERACION, "+
                             "C_ESTACION, "+
                             "ACCION, "+
                             "LECTORES, "+
                             "FECHA_PROCESADO, "+
                             "HORA_PROCESADO, "+
                             "FECHA_IMPORTADO, "+
                             "HORA_IMPORTADO, "+
                             "ESTADO, "+
                             "MOTIVO_ERROR "+
                "FROM ACCESO_IMPORT";
        // Reads the whole ACCESO_IMPORT table with no filter.
        return (mdaDataAccess.executeSentence(lsSentence));
    }


    /**
    Metodo que formatea los datos recuperados
    @param pdcData DataContainer con los datos a mostrar
    */

    private void formatResults(DataContainer pdcData) {
        int liCounter = 0;
        // The header line lists each column name followed by " | ".
        Vector lvColumns = pdcData.getColumns();
        for (int n=0;n<lvColumns.size();n++) {
            System.out.print(lvColumns.get(n).toString());
            System.out.print(" | ");
        }
        System.out.println("\n");
        Vector lvData = pdcData.getData();
        for (int n=0;n<lvData.size();n++) {
            liCounter++;
            Vector lvRow  = (Vector)lvData.get(n);
            // Rows are numbered from 0, while liCounter counts from 1. Three rows print as 0>, 1>
            // and 2>, followed by "3 filas recuperadas".
            System.out.print(n+"> ");
            for (int m=0;m<lvRow.size();m++) {
                if (lvRow.get(m)!=null) {
                    System.out.print(lvRow.get(m).toString().trim() + " | ");
                } else {
                    // Null cells print as "-", and other cells are trimmed before printing.
                    System.out.print("- | ");
                }
            }
            System.out.println("\n");
        }
        System.out.println("\n"+liCounter+" filas recuperadas\n");
    }


    /**
    Recupera los datos de la tabla destino y los muestra
    por salida estandar
    @param psAction "0" para personal, otro valor para accesos
    */

    public void getData(String psAction) {
        if (mdaDataAccess!=null) {
            try {
                // "0" selects the personal import table, and any other value, such as "1", selects
                // the access import table. A null psAction throws a NullPointerException, which
                // the generic catch reports.
                if (psAction.equals("0")){
                    formatResults(retrievePersonalImportData());
                }else {
                    formatResults(retrieveAccesosImportData());
                }
            } catch (DataAccessException daExc) {
                System.out.println("\nExcepcion de acceso a datos\n");
                System.out.println(daExc.getMessage());
                System.out.println(daExc.getData());
                System.out.println(daExc.getException());
            } catch (Exception e) {
                System.out.println("\nSe ha producido una excepcion no controlada");
                e.printStackTrace();
            }
        }
    }


    /**
    Main
    */

    public static void main(String[] args) {
        // args[0] is the table selector and args[1] is the properties path. With fewer than two
        // arguments, only the usage text is printed.
        if (args.length<2) {
            System.out.println("Faltan parametros \n"+
                               "java -classpath %PROCESS_CLASSPATH% com.fenmevik.tis.TISTest " +
                               "[0,1]" +
                               "[Ruta del properties]");
            return;
        }
        TISTest ltt = new TISTest(args[1]);
        ltt.initConnection();
        ltt.getData(args[0]);
        ltt.closeConnection();
    }
}
