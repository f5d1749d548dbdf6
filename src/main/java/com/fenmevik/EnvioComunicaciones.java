/*
 * Traces the start and end of envioMensaje through an optional logger and does nothing else. Both
 * constructors accept a DataAccess and a SpicaSentencesModule but keep neither. Only the
 * three-argument form stores the logger, and with a null logger the trace calls do nothing.
 */
package com.fenmevik;

import com.services.tools.DataAccess;
import com.services.tools.xmltools.SpicaSentencesModule;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

public class EnvioComunicaciones {

    private logj_lj_TrazadorAppTsm logger = null;
    
    public EnvioComunicaciones (DataAccess mdaTargetBDAccess
                                , SpicaSentencesModule mssmSQLReader) {
    }
	
    public EnvioComunicaciones (DataAccess mdaTargetBDAccess
                                , SpicaSentencesModule mssmSQLReader
                                , logj_lj_TrazadorAppTsm logger) {
        this.logger = logger;
    }
	
    public void envioMensaje (){
        subInicio(this, "envioMensaje");        
        subFinal(this, "envioMensaje");        
    }

    /**
     * The trace label is the passed object's runtime class name, a dot and the method name, e.g.
     * com.fenmevik.EnvioComunicaciones.envioMensaje.
     */
    private void subInicio(Object nombreClase , String nombreMetodo){
        if ( logger != null ) {
            logger.trazarSUBInicio(nombreClase.getClass().getName() + "." + nombreMetodo, "INICIO");
        }
    }

    private void subFinal(Object nombreClase, String nombreMetodo){
        if ( logger != null ) {
            logger.trazarSUBFinal(nombreClase.getClass().getName() + "." + nombreMetodo, "FINAL");
        }
    }
}
