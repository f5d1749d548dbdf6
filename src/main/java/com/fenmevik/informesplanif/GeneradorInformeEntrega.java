/*
 * Generates delivery report PDFs and records them in a database. The constructor reads connection
 * settings and the SQL sentence XML path from a properties file. inicializarInforme opens one
 * transactional connection, splits the report code list and runs launhSelectInforme for each code.
 * That method selects the report rows and dispatches each row by TIPO to a PDF builder
 * (PDFGeneratorInformeEntrega), whose results anadirPDF inserts or updates. Every query goes
 * through the shared msConexion, so inicializarConexion must run first, and the batch is committed
 * once or rolled back as a whole.
 */
package com.fenmevik.informesplanif;

import com.paradigma.aabuilder.dataservice.businessobject.BusinessObject;
import com.services.tools.DataConnection.DataConnection;
import com.services.tools.PropertiesData;
import com.services.tools.xmltools.SpicaSentencesModule;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.util.Hashtable;
import java.util.Vector;

public class GeneradorInformeEntrega
{

	
	public static final  int SPICA_TYPE_PDF = 0; 
	
	/**
	 * Both PDF builders in this class pass this value to PDFGeneratorInformeEntrega.
	 */
	public static final  int SIRDEE_TYPE_PDF = 1;
	
	private logj_lj_TrazadorAppTsm mtLog;
	
	private PropertiesData msProperData;
	
	private String lsPropertiesPath;

	/**
	 * Created anew by each inicializarInforme run and used by every query method below. It stays
	 * null until the first run opens a connection.
	 */
	private DataConnection msConexion;
	
	/**
	 * Handed to each PDFGeneratorInformeEntrega so it can read the same properties file.
	 */
	public String msRutaProperties = "";

    /**
     * Codigo del informe a generar.
     */
    private String	msCodigoInforme = "";
    
    
    /**
     * Ruta xml de sentencias
     */
    private String msSqlSentencesXML_File;
    
    /**
     * Clase para la lectura del xml de sentencias 
     */
    private SpicaSentencesModule mssmSQLReader;
        
    /**
     * These four values are read from the properties in the constructor and consumed only by
     * inicializarConexion.
     */
    private String mTargetBDUser;
	private String mTargetBDPassword;
	private String mTargetBDDriver;
	private String mTargetBDConnectionString;
	
	/**
	 * Name of the collection that getBO builds and fills in the BusinessObject.
	 */
	public static final String RESULT = "RESULT";
	
    
	/**
	 * Every exception is caught and logged, so the object can be left partly built. With a null or
	 * empty path, msProperData stays null, the call below throws, and the connection settings
	 * remain null.
	 */
	public GeneradorInformeEntrega(String lsCodInforme, String psPropertiesFilePath, logj_lj_TrazadorAppTsm ltLog)
	{
		
		try 
		{
			this.mtLog = ltLog;
			this.mtLog.trazarMSJComentario("INICIO CONSTRUCTOR GeneradorInformeEntrega");
			
			this.lsPropertiesPath = psPropertiesFilePath;
			msRutaProperties = psPropertiesFilePath;
			msCodigoInforme = lsCodInforme;
			
			if (lsPropertiesPath != null && lsPropertiesPath.length() > 0)
	        {
	        	msProperData = new PropertiesData(lsPropertiesPath);
	        }
			
			// When this property is missing, mssmSQLReader stays null and is passed as null to the
			// DataConnection.
			msSqlSentencesXML_File = msProperData.getProperty("GeneracionInfEntrega.xml");
			
			if(msSqlSentencesXML_File!=null)
				mssmSQLReader = new SpicaSentencesModule(msSqlSentencesXML_File);
			
			mTargetBDUser = msProperData.getProperty("SPICA_PROCESS_user");
			mTargetBDPassword = msProperData.getProperty("SPICA_PROCESS_password");
			mTargetBDDriver = msProperData.getProperty("SPICA_PROCESS_DRIVER_DB");
			mTargetBDConnectionString = msProperData.getProperty("SPICA_PROCESS_ADDRESS");
			// Se lee la propiedad sin usar su valor
		    msProperData.getProperty("GeneracionMantenimiento.literal.accesorios.otros");
			
            mtLog.trazarMSJComentario("FIN CONSTRUCTOR GeneradorInformeEntrega");
		} 
		catch (Exception exc) 
		{
			mtLog.trazarMSJComentario("ERROR CONSTRUCTOR  GeneradorInformeEntrega--------------------->" + exc.toString());
		}
	}

 
	/***
	 * Inicializa la generacion del informe de entrega:
	 * 1. Inicializa conexion.
	 * 2. Llama a la funcion del informe.
	 * 3. Cierra la conexion.
	 * 
	 **/
	final public boolean inicializarInforme()throws Exception
	{ mtLog.trazarSUBInicio("GeneradorInformeTiempos", "INICIO inicializarInforme");
		boolean	ret= false;
		
    	try
		{
    		// The connection is opened inside the try block, so a failure to connect is logged and
    		// makes the method return false.
    		inicializarConexion();
   		
    		// An empty code runs no report but still reaches the commit and returns true. For
    		// example, "A,B" generates "A" then "B". Tokens are not trimmed, so "A, B" passes "
    		// B", and "A,,B" passes an empty code.
    		if (msCodigoInforme.length() > 0)
	        {
    			String laCodInforme[];
    			laCodInforme = msCodigoInforme.split(",");
	    		
    			for(int ind = 0; ind < laCodInforme.length; ind++)
	    		{
    				mtLog.trazarMSJComentario("inicializarInforme: Se genera el informe con codigo: " + laCodInforme[ind] + ".");
    				// launhSelectInforme catches its own exceptions and returns false, so a false
    				// result is turned into an exception to stop the loop and roll back.
    				ret = launhSelectInforme(laCodInforme[ind]);
    				if (!ret)
    					throw new Exception("Error generando el informe con codigo: " + laCodInforme[ind]);
	    		}
	        }
    		msConexion.doCommit();
			// The commit is only reached when every report succeeded.
			ret = true;
		
	   }
	   catch(Exception e)
	   {
		  mtLog.trazarError(e);
		  ret = false;
		  // msConexion can still be null here when inicializarConexion failed on the very first
		  // run.
		  if (msConexion != null)
			  msConexion.doRollBack();
	   }
      finally
      {
    	  // Runs on both success and failure. An exception from closing is not caught and escapes
    	  // through the throws clause.
    	  finalizarConexion();
      }
	   
      mtLog.trazarSUBFinal("GeneradorInformeTiempos", "FIN inicializarInforme");
      return ret;
      
	}
	
	/***
	 * Obtiene los datos desde base de datos necesarios para generar el informe y genera el pdf del informe.
	 * 
	 **/
	public final boolean launhSelectInforme(String codInf)
	{
		mtLog.trazarSUBInicio("GeneradorInformeEntrega", "INICIO launhSelectInforme");
	    
		// Never reassigned: the method returns true unless an exception is caught, in which case
		// it returns false.
		boolean lsGenCorrecta = true;
	    
		Hashtable lhtDatosInforme = new Hashtable();
		Hashtable lhtDatos = new Hashtable();
		
		try
		{
			mtLog.trazarMSJComentario("Se obtiene de base de datos la informacion del informe a generar");
			lhtDatos = selectDatosInforme(codInf);
			// The rows are wrapped under the key "DATOS", and determinaTipoInforme reads them back
			// from that key.
			lhtDatosInforme.put("DATOS", lhtDatos);
			mtLog.trazarMSJComentario("En funcion del tipo de informe se obtiene la información necesaria para generar el pdf");
			determinaTipoInforme(codInf, lhtDatosInforme);
		}catch (Exception exc) 
		{
			mtLog.trazarError(exc);
			mtLog.trazarSUBError("GeneradorInformeEntrega", exc.getMessage());
			return false;
		}
		
		mtLog.trazarSUBFinal("GeneradorInformeEntrega", "FINAL launhSelectInforme");
	    return lsGenCorrecta;
	}

	
	/***
	 * Realiza la consulta a base de datos para coger los datos del informe con su codigo.
	 * 
	 **/
	private Hashtable selectDatosInforme(String codInf)throws Exception
	{
	    Vector lvParameters = new Vector();
	    Hashtable lhtResult = new Hashtable();
	    
	    lvParameters.add(codInf); // CODIGO
	    
		// Each value in the returned table is cast to a row Hashtable keyed by column name in
		// determinaTipoInforme.
		lhtResult = msConexion.executeSelectSentence("SELECT_DATOS_INFORME", lvParameters);
	    
	    return lhtResult;
	}
	
	/***
	 * En funcion del tipo de informe obtiene los datos necesarios para generar el report correspondiente.
	 * 
	 **/
	private void determinaTipoInforme(String codInf, Hashtable phtDatosInforme) throws Exception
	{	
		mtLog.trazarMSJComentario ("INICIO determinaTipoInforme");
		
		Hashtable lhtDatos = new Hashtable();
		Object[] loHashDatos = null;
		
		int liTipoInforme = 0;
		int liNumDatos = 0;
		
		Vector lvParameters = new Vector();
		String numAlb = "";
		String codOrg = "";
		String codDep = "";
		
		lhtDatos = ((Hashtable)phtDatosInforme.get("DATOS"));
		// Hashtable value order is unspecified, so rows are handled in no defined order.
		loHashDatos = lhtDatos.values().toArray();
		
		liNumDatos = loHashDatos.length;
		
		for (int ind = 0; ind < liNumDatos; ind++) 
		{
			// A missing TIPO, NUM_ALB, ORG_COD or COD_DEPENDENCIA makes toString throw, and a
			// non-numeric TIPO makes parseInt throw. Either one aborts the whole batch through
			// launhSelectInforme.
			liTipoInforme = Integer.parseInt(((Hashtable)loHashDatos[ind]).get("TIPO").toString());
			numAlb = ((Hashtable)loHashDatos[ind]).get("NUM_ALB").toString();
			codOrg = ((Hashtable)loHashDatos[ind]).get("ORG_COD").toString();
			codDep = ((Hashtable)loHashDatos[ind]).get("COD_DEPENDENCIA").toString();
			
			// Type 6 builds the general PDF and type 7 the in-stock PDF. Any other type only runs
			// UPDATE_HIS_GEN_INF with the albaran, organisation and dependency values.
			switch (liTipoInforme)
			{
				case  6: //GENERAL
						selectDatosInformeGeneral(codInf, numAlb, codOrg, codDep);
						break;
				case  7: //EN STOCK
						selectDatosInformeEnStock(codInf, numAlb, codOrg, codDep);
						break;
				// The vector is shared across loop iterations, so it is cleared before each use.
				default: lvParameters.clear();
						 lvParameters.add(numAlb);
					 	 lvParameters.add(codOrg);
					 	 lvParameters.add(codDep);
					 	 
					 	 msConexion.executeSelectUpdate("UPDATE_HIS_GEN_INF", lvParameters);
				
			   		 	 mtLog.trazarMSJComentario ("TIPO_INFORME = " + liTipoInforme);
			   		 	 break;
			}
		}
		
		mtLog.trazarMSJComentario ("FIN determinaTipoInforme");
	}
	
	/***
	 * Realiza las operaciones de selects necesarias para la generacion del informe de entrega.
	 * 
	 **/
	private void selectDatosInformeGeneral(String codInf, String num_alb, String cod_org, String cod_dep)throws Exception
	{
	    Vector lvParameters = new Vector();
	    
	    // The albaran number is added twice to fill two positional parameters of
	    // SELECT_LOG_TER_ACC.
	    lvParameters.add(num_alb); // NUM_ALB
	    lvParameters.add(num_alb); // NUM_ALB
	    
	    Vector lvDatosConsulta = msConexion.executeSelect("SELECT_LOG_TER_ACC", lvParameters);
	    BusinessObject pboData = getBO(lvDatosConsulta);
	    
		// Apart from the sentence name, this builder differs from the in-stock one only in its
		// boolean argument, false here.
		PDFGeneratorInformeEntrega lsPDFSirdee = new PDFGeneratorInformeEntrega(pboData, SIRDEE_TYPE_PDF, msRutaProperties, false, mtLog);
		// The values registered in the database come from the PDF builder, not from the caller's
		// parameters, and getEnStock decides the TIPO used in anadirPDF.
		anadirPDF(codInf, lsPDFSirdee.getNumAlb(), lsPDFSirdee.getCodOrg(), lsPDFSirdee.getCodProv(), lsPDFSirdee.getNombrePDF(), lsPDFSirdee.getEnStock());
	}

	/***
	 * Realiza las operaciones de selects necesarias para la generacion del informe de entrega en stock.
	 * 
	 **/
	private void selectDatosInformeEnStock(String codInf, String num_alb, String cod_org, String cod_dep)throws Exception
	{
	    Vector lvParameters = new Vector();
	    
	    lvParameters.add(num_alb); // NUM_ALB
	    // Same double binding of the albaran as in the general variant.
	    lvParameters.add(num_alb); // NUM_ALB
	    
	    Vector lvDatosConsulta = msConexion.executeSelect("SELECT_LOG_TER_ACC_ENSTOCK", lvParameters);
	    BusinessObject pboData = getBO(lvDatosConsulta);
	    
		// Passes true for the boolean argument, which marks the in-stock variant.
		PDFGeneratorInformeEntrega lsPDFSirdee = new PDFGeneratorInformeEntrega(pboData, SIRDEE_TYPE_PDF, msRutaProperties, true, mtLog);
		anadirPDF(codInf, lsPDFSirdee.getNumAlb(), lsPDFSirdee.getCodOrg(), lsPDFSirdee.getCodProv(), lsPDFSirdee.getNombrePDF(), lsPDFSirdee.getEnStock());
	}
	
	/***
	 * Inserta o actualiza en base de datos el registro del pdf generado para el albaran.
	 * 
	 **/
	private void anadirPDF(String codInf, String psNumAlb, String psCodOrg, String psCodProv, String psNombrePDF, String psHidStock)throws Exception
	{
		mtLog.trazarMSJComentario ("anadirPDF entra");
		
	    Vector lvParametersInsert = new Vector();
	    Vector lvParametersSelect = new Vector();
	    Vector lvParametersUpdate = new Vector();
	    Object[] loHashDatos = null;
        String lsTipo = "";
        
    	mtLog.trazarMSJComentario ("antes del if stock");
        
    	// Example: "S" gives type "33", while "N" or null gives "0".
    	if(psHidStock != null && !psHidStock.equals("N"))
        {
    	    lsTipo = "33";
        }else
        {
        	lsTipo = "0";
        }
        
    	lvParametersSelect.add(codInf); // ID

	    // Takes the publication flag from an arbitrary first value of the result. An empty result
	    // makes loHashDatos[0] throw.
	    Hashtable lhDatosConsulta = msConexion.executeSelectSentence("SELECT_INFORME_PUBLICADO", lvParametersSelect);
	    
	    loHashDatos = lhDatosConsulta.values().toArray();
	    
	    String lsPublicado = ((Hashtable)loHashDatos[0]).get("INF_PUBLICADO").toString();
	         
	    // The select vector is reused for the existence check, so it is cleared first.
	    lvParametersSelect.clear();

	    mtLog.trazarMSJComentario ("antes psNumAlb" + psNumAlb);
	    mtLog.trazarMSJComentario ("antes lsTipo" + lsTipo);
	    
	    lvParametersSelect.add(psNumAlb); // NUM_ALB
	    lvParametersSelect.add(lsTipo); // TIPO_RESP=0 o TIPO_RESP=33
	    

        // The existence check matches on the albaran together with the type, so the same albaran
        // can hold one record of type "0" and another of type "33".
        Vector lvDatosConsulta = msConexion.executeSelect("SELECT_EXISTE_INFORME", lvParametersSelect);
        
	    mtLog.trazarMSJComentario ("despues select existe informe");
        mtLog.trazarMSJComentario ("lvDatosConsulta " + lvDatosConsulta.size());
        
	    // No matching row means a new record is inserted; otherwise the existing one is updated.
	    if (lvDatosConsulta.size() == 0)
	    {
	        // This order must match the placeholders of INSERT_INFORME in the sentences XML.
	        lvParametersInsert.add(psCodOrg); //COD_ORG
	        lvParametersInsert.add(psCodProv); //COD_PROV
	        lvParametersInsert.add(lsTipo); //TIPO
	        lvParametersInsert.add(psNombrePDF); //RUTA_PDF
	        lvParametersInsert.add(lsPublicado); //PUBLICADO
	        lvParametersInsert.add(psNumAlb); //ALBARAN 
	        
	        mtLog.trazarMSJComentario ("antes insert informe");
	    	msConexion.executeSelectInsert("INSERT_INFORME", lvParametersInsert);
	    }
	    else
	    {
	        // The update uses a different order from the insert, ending with the record id and
	        // then the type, as UPDATE_INFORME expects.
	        lvParametersUpdate.add(psCodOrg);//COD_ORG
	        lvParametersUpdate.add(psCodProv);//COD_PROV
	        lvParametersUpdate.add(psNombrePDF);//RUTA_PDF
	        lvParametersUpdate.add(lsPublicado);
	        lvParametersUpdate.add(psNumAlb);
	        
	        // Primer registro sin los corchetes de su representacion en texto
	        lvParametersUpdate.add(lvDatosConsulta.firstElement().toString().substring(1, lvDatosConsulta.firstElement().toString().length()-1));
	        // Example: a one-column row printed as "[123]" becomes "123" on the line above.
	        lvParametersUpdate.add(lsTipo); //TIPO
	        
	        mtLog.trazarMSJComentario ("antes update informe");
	        
	        msConexion.executeSelectUpdate("UPDATE_INFORME", lvParametersUpdate);
	    }
	    
	}
	
	
	/***
	 * Almacena en un businessObject el resultado de una select de consulta con clave RESULT.
	 * 
	 **/
	private BusinessObject getBO(Vector lvDatosConsulta) throws Exception
	{
	    mtLog.trazarMSJComentario ("getBO");
	    
		BusinessObject lboDatosConsulta = new BusinessObject();
	    
	    mtLog.trazarMSJComentario ("BusinessObject");
	    
	    // Positions in this array match the column order of the select rows, so index 5 is read as
	    // LUGAR and index 10 as NUM_ALB.
	    String[] larrColumns = {"TIPO", "COD_PROV", "COD_ORG", "DES_PROV", "DES_ORG", "LUGAR", "NUM_SER", "FEC_ENT", "DES", "CANTIDAD", "NUM_ALB"};
	    
	    mtLog.trazarMSJComentario ("larrColumns");
	    lboDatosConsulta.AddCollection(RESULT, larrColumns);
	    mtLog.trazarMSJComentario ("lboDatosConsulta.AddCollection");
	    Vector vAux;
	    int liCont = 0;
	    mtLog.trazarMSJComentario ("liCont = 0;");
	    // An empty result gives a BusinessObject with the RESULT collection and no registers.
	    int liNumReg = lvDatosConsulta.size();
	    mtLog.trazarMSJComentario ("liNumReg" + liNumReg);
	    
	    for(int ind=0; ind<liNumReg; ind++)
	    {
	    	mtLog.trazarMSJComentario ("reg" + ind);
	    	vAux =(Vector)lvDatosConsulta.elementAt(ind);
	    	
			// addRegister appends a row, and liCont, which always equals ind, addresses that row
			// in the setValue calls.
			lboDatosConsulta.addRegister("TIPO", vAux.elementAt(0).toString());
			
			// The first five columns are copied without a null check, so a null value there
			// throws.
			lboDatosConsulta.setValue(liCont, "TIPO", vAux.elementAt(0).toString());
			lboDatosConsulta.setValue(liCont, "COD_PROV", vAux.elementAt(1).toString());
			lboDatosConsulta.setValue(liCont, "COD_ORG", vAux.elementAt(2).toString());
			lboDatosConsulta.setValue(liCont, "DES_PROV", vAux.elementAt(3).toString());
			lboDatosConsulta.setValue(liCont, "DES_ORG", vAux.elementAt(4).toString());
			
			// Columns 5 to 10 become an empty string when they are null or hold the literal
			// "VACIO". For example, null or "VACIO" in LUGAR gives "", and "Madrid" stays
			// "Madrid".
			if((vAux.elementAt(5) != null) && !((vAux.elementAt(5) != null) && (vAux.elementAt(5).toString()).equals("VACIO")))
				lboDatosConsulta.setValue(liCont, "LUGAR", vAux.elementAt(5).toString());
			else
				lboDatosConsulta.setValue(liCont, "LUGAR", "");
			
			if((vAux.elementAt(6) != null) && !((vAux.elementAt(6) != null) && (vAux.elementAt(6).toString()).equals("VACIO")))
				lboDatosConsulta.setValue(liCont, "NUM_SER", vAux.elementAt(6).toString());
			else
				lboDatosConsulta.setValue(liCont, "NUM_SER", "");
			
			if((vAux.elementAt(7) != null) && !((vAux.elementAt(7) != null) && (vAux.elementAt(7).toString()).equals("VACIO")))
				lboDatosConsulta.setValue(liCont, "FEC_ENT", vAux.elementAt(7).toString());
			else
				lboDatosConsulta.setValue(liCont, "FEC_ENT", "");
			
			if((vAux.elementAt(8) != null) && !((vAux.elementAt(8) != null) && (vAux.elementAt(8).toString()).equals("VACIO")))
				lboDatosConsulta.setValue(liCont, "DES", vAux.elementAt(8).toString());
			else
				lboDatosConsulta.setValue(liCont, "DES", "");
			
			if((vAux.elementAt(9) != null) && !((vAux.elementAt(9) != null) && (vAux.elementAt(9).toString()).equals("VACIO")))
				lboDatosConsulta.setValue(liCont, "CANTIDAD", vAux.elementAt(9).toString());
			else
				lboDatosConsulta.setValue(liCont, "CANTIDAD", "");
			
			if((vAux.elementAt(10) != null) && !((vAux.elementAt(10) != null) && (vAux.elementAt(10).toString()).equals("VACIO")))
				lboDatosConsulta.setValue(liCont, "NUM_ALB", vAux.elementAt(10).toString());
			else
				lboDatosConsulta.setValue(liCont, "NUM_ALB", "");
			
			liCont++;
	    }
	    
	    return lboDatosConsulta;
	}


	/**
     * Inicializa la conexion.
     */
    private void inicializarConexion() throws Exception
    {
		mtLog.trazarMSJComentario ("Estableciendo Conexion con la B.D");
    	
    	// Reads the credentials and the sentence reader set up in the constructor, so a failed
    	// constructor leaves these arguments null.
    	msConexion = new DataConnection(mTargetBDUser, mTargetBDPassword, mTargetBDDriver, mTargetBDConnectionString, mssmSQLReader);
    	// Puts the connection in transactional mode, so the doCommit and doRollBack calls in
    	// inicializarInforme control the whole batch.
    	msConexion.setConnection(true);
    	msConexion.setTransactional(true);
		
    	mtLog.trazarMSJComentario ("Conexion establecida");
	}
    
    /**
     * Finaliza la conexion.
     */
    private void finalizarConexion() throws Exception
    {
    	// The guard covers the case where no connection was ever created. The field is not reset
    	// after closing, and the next run replaces it.
    	if(msConexion!=null)
		{
			mtLog.trazarMSJComentario ("Cerrando conexión con B.D...");
			msConexion.closeConnection();
			mtLog.trazarMSJComentario ("Conexión cerrada.");
		}
    }

}
