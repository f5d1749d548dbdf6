package com.fenmevik.foros;

import com.fenmevik.GenericOffLineProcesTrans;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.util.Vector;

/**
 * Proceso de borrado fisico de los temas caducados asi como sus organizaciones y opiniones.
 */
public class BorrarTemasCaducados extends GenericOffLineProcesTrans {

    private logj_lj_TrazadorAppTsm logger;
    private String PARAMETRO_CADUCIDAD_TEMAS;
    
    private static String DELETE_ORGANIZACIONES = "DELETE_ORGANIZACIONES";
    private static String DELETE_OPINIONES = "DELETE_OPINIONES";
    private static String DELETE_TEMAS = "DELETE_TEMAS";
        
    /**
     * main only constructs the process and never calls start() itself.
     */
    public BorrarTemasCaducados(String psPropertiesFilePath) throws Exception{
        super(psPropertiesFilePath);
    }
    
    /**
    *  <p> 
    *     Instantiates the process
    *  </p>
    *
    *  @param args[0]: Path of properties file used by process.  Process properties need to be
    *                  set on this file.
    */
    public static void main(String[] args) throws Exception{
        try{
            // The exception is caught below, printed and rethrown, so main ends with an error.
            if(args.length < 1) throw new Exception(" ### Faltan argumentos - fichero de propiedades.");
            System.out.println(" # " + args[0]);
            
            new BorrarTemasCaducados(args[0]);
        }catch(Exception e){
            e.printStackTrace();
            throw e;
        }
    }
    
    /**
     * Initialises all the system trace resources
     *
     **/
    public void initResources() throws Exception{
        logger = getLog();
    }
    
    /**
     * Sets the properties keys for process specific properties such as
     * sql sentence file, log properties file and process name.
     *
     **/
    public void setPropertiesKeys() throws Exception{
        KEY_SQL_SENTENCES_XML_FILE = "FROProcess.sqlsentencesxmlfile";
        KEY_LOG_PROPERTIES_PATH_FILE_NAME = "FROProcess.log.properties.name";
        KEY_PROCES_NAME = "FROProcess.proces.name";
        // This one value is the only bind parameter given to all three delete statements.
        PARAMETRO_CADUCIDAD_TEMAS = mpropertiesData.getProperty("FROProcess.bd.param.caducidad.temas");
    }
    
    
    /********************************************************************************************
    *                                   MAIN PROCESS
    *
    ********************************************************************************************/
    public void start() throws Exception
    {
        try {
            // Inicia los logs de trazas
            traza("");
            subInicio(this,"start");
            System.out.println(" ### INICIO PROCESO " + this.getClass().getName());

            // Pasa parametro de caducidad
            Vector lvData = new Vector();
            lvData.addElement(PARAMETRO_CADUCIDAD_TEMAS);

            //Borra las organizaciones restringidas de los temas caducados
            traza("\n ##### Borrando ORGANIZACIONES RESTRINGIDAS de los temas caducados #####");
            // Organisations and opinions of the expired topics are removed before the topics
            // themselves, so DELETE_TEMAS must stay last.
            executeDelete(DELETE_ORGANIZACIONES, lvData);
            
            //Borra las opiniones de los temas caducados
            traza("\n ##### Borrando OPINIONES de los temas caducados #####");
            executeDelete(DELETE_OPINIONES, lvData);
            
            //Borra los temas caducados
            traza("\n ##### Borrando TEMAS CADUCADOS #####");
            executeDelete(DELETE_TEMAS, lvData);
            
            System.out.println(" ### FIN PROCESO " + this.getClass().getName());
            subFinal(this,"start");

        } catch (Exception e) {
            // On error subFinal is skipped and the same exception is rethrown after logging.
            logger.trazarSUBError(this.getClass().getName(), "start");
            traza(" ### ERROR de proceso " + this.getClass().getName() + " - FIN");
            System.out.println(" ### ERROR DE PROCESO " + this.getClass().getName() + " - FIN");
            throw e;
        }
    };    
        
    private void traza(String mensaje){
        logger.trazarMSJComentario(mensaje);
    }

    private void subInicio(Object nombreClase, String nombreMetodo){
        // The name comes from getClass() of the argument, so pass the instance: passing a Class
        // object would log "java.lang.Class.start".
        logger.trazarSUBInicio(nombreClase.getClass().getName() + "." + nombreMetodo, "INICIO");
    }

    private void subFinal(Object nombreClase, String nombreMetodo){
        logger.trazarSUBFinal(nombreClase.getClass().getName() + "." + nombreMetodo, "FINAL");
    }
}
