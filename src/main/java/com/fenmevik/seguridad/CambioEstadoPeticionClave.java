/*
 * Batch job that reads the pending requests and, for each one, runs an update and then a history
 * insert, both with the same two parameters: the request sequence and the fixed value set in
 * setPropertiesKeys. The job itself calls none of the three named sentences directly; it passes
 * their identifiers to the inherited execute methods. The trace helpers use the logger from
 * initResources, so initResources must run before start, and setPropertiesKeys before start.
 */
package com.fenmevik.seguridad;

import com.fenmevik.GenericOffLineProcesTrans;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.util.Vector;

public class CambioEstadoPeticionClave extends GenericOffLineProcesTrans
{
	private logj_lj_TrazadorAppTsm logger;
	
	/**
	 * Null until setPropertiesKeys runs; after that it is always the second parameter of each
	 * row's update and insert.
	 */
	private String PARAMETRO_GENERICOSEGUR;
	
	//=============================
	// SENTENCIAS SQL A EJECUTAR
	//=============================
	private static String SELECT_SOLICITUDES_PENDIENTES = "SELECT_SOLICITUDES_PENDIENTES";
	private static String UPDATE_SOLICITUDES_PENDIENTES = "UPDATE_SOLICITUDES_PENDIENTES";
	private static String INSERT_ESTADO_HISTORICO_PETICIONES = "INSERT_ESTADO_HISTORICO_PETICIONES";
	
	public CambioEstadoPeticionClave( String psPropertiesFilePath ) throws Exception
	{
		super(psPropertiesFilePath);
	}

	public static void main(String[] args) throws Exception
	{
		try
		{
			if (args.length < 1)
				throw new Exception(" ### Faltan argumentos - fichero de propiedades.");
			System.out.println(" # " + args[0]);
			
			// main calls nothing beyond the constructor.
			new CambioEstadoPeticionClave(args[0]);
		}
		catch (Exception e)
		{
				e.printStackTrace();
				throw e;
		}
	} //main
	
	public void initResources() throws Exception
	{
		logger = getLog();
	}
	
	/* Método que la clase padre invoca para que la clase hija defina las claves que corresponden a su proceso.
	 * Estas claves son las empleadas en el archivo de propiedades. */
	public void setPropertiesKeys() throws Exception
	{
		KEY_SQL_SENTENCES_XML_FILE = "SEGProcess.sqlsentencesxmlfile";
		KEY_LOG_PROPERTIES_PATH_FILE_NAME= "SEGProcess.log.properties.name";
		KEY_PROCES_NAME="SEGProcess.proces.name";
		
		PARAMETRO_GENERICOSEGUR = "GENERICOSEGUR";
	}

	public void start () throws Exception
	{
		//Vector con la información, lo pasaremos como parámetro en las distintas sentencias para sustituir la marcas
		try
		{
			traza("");
			subInicio(this,"start");
			
			System.out.println(" ### INICIO PROCESO " + this.getClass().getName());
			
			// Left empty, so the pending-requests select runs without parameters.
			Vector lvData = new Vector();
			String seqSolic = "";
			
			traza( "\n ##### Seleccionar SEQ_FC_PETICIONES Peticiones en estado Pendiente #####");
			Vector lvSolicPtes = executeSelect(SELECT_SOLICITUDES_PENDIENTES, lvData);
			traza( "\n ##### Numero de Solicitudes a Validar Autom.: " + lvSolicPtes.size());
			
			for( int i=0; i < lvSolicPtes.size(); i++ )
			{
				seqSolic = lvSolicPtes.elementAt(i).toString();
				// Drops the first and last character of the row's string form, so "[123]" becomes
				// "123". A string shorter than two characters makes substring throw.
				seqSolic = seqSolic.substring( 1, seqSolic.length() - 1 );
				
				traza( "##### cod_solicitud recuperado: " + seqSolic );
				
				// A fresh vector for each row keeps earlier rows' values out of the parameter
				// list. Its order (sequence, then the fixed value) is the order of the markers it
				// fills.
				Vector lvCodPet = new Vector();
				lvCodPet.addElement( seqSolic );
				lvCodPet.addElement( PARAMETRO_GENERICOSEGUR );
				
				try
				{
					traza( "\n ##### Modificando SOLICITUDES PENDIENTES a VALIDADAS AUTOM. #####");
					
					executeUpdate(UPDATE_SOLICITUDES_PENDIENTES, lvCodPet);
					
					traza( "\n ##### Insertando Estado Historico Peticiones #####");

					executeInsert(INSERT_ESTADO_HISTORICO_PETICIONES, lvCodPet);
				}
				catch(Exception e)
				{
					logger.trazarSUBError(this.getClass().getName(), "start");
					traza(" ### ERROR de proceso " + this.getClass().getName() + " - FIN");
					System.out.println(" ### ERROR DE PROCESO " + this.getClass().getName()+ " - FIN");
					
					// Rethrowing stops the loop, so later rows are not processed. The outer catch
					// then traces the same error a second time.
					throw e; 
				}
			}
			
			System.out.println(" ### FIN PROCESO " + this.getClass().getName());
			subFinal(this, "start");
		 }
		 catch (Exception e)
		 {
			logger.trazarSUBError(this.getClass().getName(), "start");
			traza(" ### ERROR de proceso " + this.getClass().getName() + " - FIN");
			System.out.println(" ### ERROR DE PROCESO " + this.getClass().getName()+ " - FIN");
			
			throw e; 
		}
	}

	/**
	 * All three helpers depend on logger, which is only set by initResources.
	 */
	private void traza (String mensaje)
	{
		logger.trazarMSJComentario(mensaje);
	}
	
	//Inicio ejecucion del programa
	private void subInicio(Object nombreClase, String nombreMetodo)
	{
		logger.trazarSUBInicio(nombreClase.getClass().getName() + "." + nombreMetodo, "INICIO");
	}
	
	//Fin ejecucion del programa
	private void subFinal(Object nombreClase, String nombreMetodo)
	{
		logger.trazarSUBFinal(nombreClase.getClass().getName() + "." + nombreMetodo, "FINAL");
	}
}
