/*
 * Offline batch process that keeps, for each stock row, a control record of its quantity and a set
 * of movement rows holding the cumulative quantity at each date. start runs three steps in a fixed
 * order. borrarTablaMovimientos either wipes every movement or deletes by a date six months back,
 * and records which it did in mb6meses. leerStock then passes each stock row through
 * actualizarStock and recuperarFechas, and actualizarTimeStamp runs a final update.
 * recuperarFechas reads mb6meses to choose a full rebuild seeded with the current stock or a
 * six-month rebuild seeded by recuperarStock, and a null quantity sets mbisError so that start
 * throws only after the other work is done.
 */
package com.fenmevik.consultaroturastock;

import com.fenmevik.GenericOffLineProces;
import com.services.tools.ProcessLog;
import com.services.tools.PropertiesData;
import com.services.utils.Utils;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Relies on inherited helpers (getLog, getPropertiesData, the execute methods, mdaTargetBDAccess)
 * for logging, configuration and SQL; every query result is handled as a Vector of row Vectors
 * read by column position.
 */
public class RoturaStock extends GenericOffLineProces {

	private PropertiesData   lpd;
	private logj_lj_TrazadorAppTsm ltLog;  
	/**
	 * Names of properties read in initResources to set mplLog's date format, file extension, file
	 * prefix and file path.
	 */
	private static final String PROP_DATE_FORMAT = "PROP_DATE_FORMAT";
	private static final String PROP_LOG_EXTENSION = "PROP_LOG_EXTENSION";
	private static final String LOG_FILE_PREFIX = "LOG_FILE_PREFIX";
	private static final String LOG_FILE_PATH = "LOG_FILE_PATH";
	private ProcessLog mplLog;
	
	/**
	 * Statement names passed to the inherited execute helpers; each call site builds its parameter
	 * Vector in the order and count its statement expects, so changing a statement means changing
	 * its caller.
	 */
	private final String SEN_SELECT_STOCK_CTA 				= "SELECT_STOCK_CTA";
	private final String SEN_SELECT_CAMBIO_STOCK_CTA        = "SELECT_CAMBIO_STOCK_CTA";
	private final String SEN_SELECT_CTROL_STOCK_CTA 		= "SELECT_CTROL_STOCK_CTA";
	private final String SEN_SELECT_FECHAS_ELEMENTO 		= "SELECT_FECHAS_ELEMENTO";
	private final String SEN_SELECT_TODO_ELEMENTO 			= "SELECT_TODO_ELEMENTO";
	private final String SEN_SELECT_MOV_STOCK_CTA 			= "SELECT_MOV_STOCK_CTA";
	private final String SEN_INSERT_CTROL_STOCK_CTA 		= "INSERT_CTROL_STOCK_CTA";
	private final String SEN_UPDATE_CTROL_STOCK_CTA 		= "UPDATE_CTROL_STOCK_CTA";
	private final String SEN_INSERT_MOV_STOCK_CTA 			= "INSERT_MOV_STOCK_CTA";
	private final String SEN_SELECT_STOCK_ANTERIOR 			= "SELECT_STOCK_ANTERIOR";
	private final String SEN_DELETE_TODO_MOVIMIENTOS 		= "DELETE_TODO_MOVIMIENTOS";
	private final String SEN_DELETE_FECHAS_MOVIMIENTOS 		= "DELETE_FECHAS_MOVIMIENTOS";
	private final String SEN_SELECT_ESTADO 					= "SELECT_ESTADO";
	private final String SEN_UPDATE_ROTURA_STOCK_LAST 		= "UPDATE_ROTURA_STOCK_LAST";	
	/**
	 * Keys made of seq, date and quantity seen by recuperarFechas; a key already present is only
	 * logged and the row is still inserted, and the map is never cleared, so it spans every
	 * element of the run.
	 */
	private HashMap 		         hDatosRepetidos       	= new HashMap();
	/**
	 * Set by borrarTablaMovimientos and read by recuperarFechas for every element: true means the
	 * date-filtered delete ran, so movements are rebuilt only from the six-months-back date.
	 */
	private boolean mb6meses   = false;
	/**
	 * Set when any movement row has a null quantity; such rows are skipped, and start throws only
	 * once all elements and the timestamp update have been processed.
	 */
	private boolean mbisError   = false;
	
	
	public RoturaStock (String psPropertiesFilePath) throws Exception {
		super(psPropertiesFilePath);
	}
	
	/**
	 * Only constructs the process, with the given properties path or a fixed local path when no
	 * argument is passed; exceptions are printed rather than propagated.
	 */
	public static void main(String[] args) {
		try{
			if (args.length>0) {
		  		new RoturaStock(args[0]);
			}else {
				new RoturaStock("C:\\convss3\\processes\\properties\\processes.properties");
    		}	
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Assigns inherited key fields: the SQL sentences file name and the property keys for the log
	 * properties file and the process name.
	 */
	public final void setPropertiesKeys() throws Exception { 

		KEY_SQL_SENTENCES_XML_FILE =  "RoturaStock.xml";  
		KEY_LOG_PROPERTIES_PATH_FILE_NAME = "RoturaStock.log.properties.name";
 		KEY_PROCES_NAME = "RoturaStock.proces.name";   
		
  	}
	
	/**
	 * Takes the log and properties from the superclass and builds a separate ProcessLog from the
	 * properties file path, configured from four properties.
	 */
	public final void initResources()throws Exception {
		ltLog = getLog();
		lpd = getPropertiesData();   
		ltLog.trazarSUBInicio("initResources", "El subproceso comienza ejecucion");
		
		lpd = getPropertiesData();
		
		mplLog = new ProcessLog(msPropertiesFilePath);			
		mplLog.setTrLogDateFormat (lpd.getProperty(PROP_DATE_FORMAT));
		mplLog.setExtension(lpd.getProperty(PROP_LOG_EXTENSION));
		mplLog.setLogFilePrefix(lpd.getProperty(LOG_FILE_PREFIX));
		mplLog.setLogFilePath(lpd.getProperty(LOG_FILE_PATH));		
		
		ltLog.trazarSUBFinal("initResources",lpd.getProperty("log.tme.comun.fin.subproceso.comun"));
		
		
	}
	
	/**
	 * The transactional connection is opened first. borrarTablaMovimientos must run before
	 * leerStock because it sets mb6meses, which recuperarFechas reads.
	 */
	public final void start() throws Exception {
 		
 	  ltLog = getLog();
 	  
	  ltLog.trazarSUBInicio("start", lpd.getProperty("log.tme.comun.inicio.subproceso.start"));

 	  ltLog.trazarCALInicio ("start","Intentando conectar con la BBDD...");
   	  setTransactionalConnection(mdaTargetBDAccess,true);
 	  ltLog.trazarCALFinal("start","Conexion con la BBDD realizada");
 	  	 	  
 	  borrarTablaMovimientos();
 	  leerStock();
 	  actualizarTimeStamp();
 	  if(mbisError){			  
		  throw new Exception("El proceso no ha podido realizar todas las actualizaciones debido a que existen datos con cantidad NULA");
	  }
 	}

	/**
	 * A full delete happens when the movement select returns no rows, when the change-of-stock
	 * select returns any row, or when the state is "0"; otherwise only the date-filtered delete
	 * runs, with the date six months back, and mb6meses becomes true.
	 */
	private void borrarTablaMovimientos()throws Exception {
	
		Vector lvParameters 			= new Vector();
		lvParameters.add(lpd.getProperty("proceso.terminales.radio.rotura.stock"));
		//recupero parametro estado para borrar tabla
		Vector lvResult = executeSelect(SEN_SELECT_ESTADO, lvParameters);	
		// The state is the first column of the first row; an empty result throws
		// ArrayIndexOutOfBoundsException, and because it is read before the emptiness check it
		// must exist even when no movements exist.
		Vector lvEstado = (Vector)lvResult.elementAt(0);			 
        String lsEstado = lvEstado.elementAt(0).toString();	
		lvResult = executeSelect(SEN_SELECT_MOV_STOCK_CTA, lvParameters);	
		int liTotReg = lvResult.size();
				
		if(liTotReg==0)
		{
			// si la tabla esta vacia borro
			ltLog.trazarMSJComentario("tabla vacia");
			executeDelete(SEN_DELETE_TODO_MOVIMIENTOS, lvParameters);
			mb6meses = false;
		}
		else
		{
			//Controlar el cambio de stock de inicio a 6 meses
			lvResult = executeSelect(SEN_SELECT_CAMBIO_STOCK_CTA, lvParameters);	
			int liTotRegCambio = lvResult.size();	
			if(liTotRegCambio > 0)
			{
				ltLog.trazarMSJComentario("cambio de stock");
				executeDelete(SEN_DELETE_TODO_MOVIMIENTOS, lvParameters);
				mb6meses = false;
			}
			else if(lsEstado.equals("0"))
			{
				//si el parametro es inicio se borra todo.
				ltLog.trazarMSJComentario("parametro 0 inicio");
				executeDelete(SEN_DELETE_TODO_MOVIMIENTOS, lvParameters);
				mb6meses = false;
			}
			else
			{	
				ltLog.trazarMSJComentario("parametro 1 6 meses") ;
				//parametro 6 meses
				String lsFechaHoy = Utils.getFormattedDate("dd/MM/yyyy");
				Calendar lcFechaActual = getCalendar(lsFechaHoy);
				Calendar lcFechaAnt =  moverFechaAtras(lcFechaActual, 6);
				String lsFechaAnterior = convertirFechas(lcFechaAnt);
				// The date-filtered delete takes only the date, so the state parameter is removed
				// first.
				lvParameters.removeAllElements();
				lvParameters.add(lsFechaAnterior);
			
				executeDelete(SEN_DELETE_FECHAS_MOVIMIENTOS, lvParameters);
				mb6meses = true;
			}	
		}
	}
	
	/**
	 * Reads every stock row with no parameters as seq, department, element and quantity in columns
	 * 0 to 3; toString is called on each, so none may be null. The control row is synced before
	 * that row's movements are rebuilt.
	 */
	private void leerStock()throws Exception {

		
		ltLog.trazarSUBInicio("leerStock", lpd.getProperty("log.tme.RoturaStock.inicio.subproceso.leerStock"));
		
		
		//Se crea un vector de parametros vacio,ya que no se necesita enviar ningun parametro   
		Vector lvParameters 			= new Vector();

		ltLog.trazarMSJComentario("antes de la sql");
		Vector lvResult = executeSelect(SEN_SELECT_STOCK_CTA, lvParameters);		
		
		int liinTotReg = lvResult.size();
		String lSeq, lCod_Dep, lCod_Ele, lsCant_Stock;

		for (int numCol=0; numCol < liinTotReg; numCol++){

			Vector vAux = (Vector)lvResult.elementAt(numCol);
			lSeq = (vAux.elementAt(0)).toString();			
       	 	lCod_Dep = (vAux.elementAt(1)).toString();	 
       	 	lCod_Ele = (vAux.elementAt(2)).toString();
       	 	lsCant_Stock = (vAux.elementAt(3)).toString();	
			
			actualizarStock(lSeq, lsCant_Stock);
			
       	 StringBuffer lsbm = new StringBuffer("*****antes de recuperar****************");  
        lsbm.append(lSeq);
        lsbm.append("+++++");
        lsbm.append(lCod_Dep);
        lsbm.append("+++++");
        lsbm.append(lCod_Ele);
        lsbm.append("+++++");
        lsbm.append(lsCant_Stock);
       	 ltLog.trazarMSJComentario(lsbm.toString()); 
       	
			recuperarFechas(lSeq, lCod_Dep, lCod_Ele, lsCant_Stock);
		}
		ltLog.trazarSUBFinal("leerStock", lpd.getProperty("log.tme.RoturaStock.fin.subproceso.leerStock"));
	}
	
	/**
	 * Upserts the control row for seq. If one exists and its stored quantity (column 1) differs as
	 * text, it updates with (quantity, seq); if none exists, it inserts (seq, quantity). The
	 * comparison is textual, so "5" and "5.0" count as different.
	 */
	private void actualizarStock(String lSeq, String lsCantStock)throws Exception {
		
		ltLog.trazarSUBInicio("actualizarStock", lpd.getProperty("log.tme.RoturaStock.inicio.subproceso.actualizarStock"));
	
		ltLog.trazarMSJComentario("lSeq".concat(lSeq));
		ltLog.trazarMSJComentario("lsCant_Stock".concat(lsCantStock));	
       
		Vector lvParameters 			= new Vector();
		Vector lvParameters2 			= new Vector();
		
		lvParameters.add(lSeq);
		Vector lvResult = executeSelect(SEN_SELECT_CTROL_STOCK_CTA, lvParameters);		
		
		int liTotReg = lvResult.size();

		if(liTotReg > 0)
		{
			Vector vAux = (Vector)lvResult.elementAt(0);
			String lsStockAnterior = (vAux.elementAt(1)).toString();
			
			if(!lsStockAnterior.equals(lsCantStock))
			{
				lvParameters2.add(lsCantStock);
				lvParameters2.add(lSeq);				
				executeUpdate(SEN_UPDATE_CTROL_STOCK_CTA, lvParameters2);				
			} 
		}
		else
		{
			ltLog.trazarMSJComentario("INSERT lSeq".concat(lSeq));
			ltLog.trazarMSJComentario("INSERT lsCant_Stock".concat(lsCantStock));	
			lvParameters2.add(lSeq);
			lvParameters2.add(lsCantStock);
			executeInsert(SEN_INSERT_CTROL_STOCK_CTA, lvParameters2);				
		}
		
		ltLog.trazarSUBFinal("actualizarStock", lpd.getProperty("log.tme.RoturaStock.fin.subproceso.actualizarStock"));
	}
	
	/**
	 * Rebuilds one element's movement rows as a running total. The full branch binds department
	 * and element six times over; the six-month branch binds department, element and the cut-off
	 * date six times over.
	 */
	private void recuperarFechas(String lSeq, String lCod_Dep, String lCod_Ele, String lsCant_Stock)throws Exception {
		
		ltLog.trazarSUBInicio("recuperarFechas", lpd.getProperty("log.tme.RoturaStock.inicio.subproceso.recuperarFechas"));
		
		int liCantidadInicial;		
		Vector lvParameters 			= new Vector();
		Vector lvResult;
		
		if(!this.mb6meses)
		{			
			ltLog.trazarMSJComentario("desde el principio");
			// Stock text that is not an integer throws NumberFormatException here.
			liCantidadInicial = Integer.parseInt(lsCant_Stock);
			lvParameters.removeAllElements();
			
			lvParameters.add(lCod_Dep);
			lvParameters.add(lCod_Ele);
			
			lvParameters.add(lCod_Dep);
			lvParameters.add(lCod_Ele);
			
			lvParameters.add(lCod_Dep);
			lvParameters.add(lCod_Ele);
			
			lvParameters.add(lCod_Dep);
			lvParameters.add(lCod_Ele);
			
			lvParameters.add(lCod_Dep);
			lvParameters.add(lCod_Ele);
			
			lvParameters.add(lCod_Dep);
			lvParameters.add(lCod_Ele);
			
			ltLog.trazarMSJComentario("lCod_Dep ".concat(lCod_Dep));		
			ltLog.trazarMSJComentario("lCod_Ele ".concat(lCod_Ele));			
			lvResult = executeSelect(this.SEN_SELECT_TODO_ELEMENTO, lvParameters);	
			ltLog.trazarMSJComentario("despues de la sql SEN_SELECT_TODO_ELEMENTO2 ");
        }
		else{
			ltLog.trazarMSJComentario("ultimos 6 meses");
			String lsFechaHoy = Utils.getFormattedDate("dd/MM/yyyy");

			Calendar lcFechaActual = getCalendar(lsFechaHoy);
			Calendar lcFechaAnt =  moverFechaAtras(lcFechaActual, 6);

			String lsFechaAnterior = convertirFechas(lcFechaAnt);

			lvParameters.removeAllElements();
			lvParameters.add(lsFechaAnterior);
			// These two values are cleared again before the select; recuperarStock builds its own
			// parameters.
			lvParameters.add(lSeq);

			liCantidadInicial = this.recuperarStock(lSeq, lsFechaAnterior, lsCant_Stock);

			lvParameters.removeAllElements();
			
			lvParameters.add(lCod_Dep);
					
			lvParameters.add(lCod_Ele);
			lvParameters.add(lsFechaAnterior);
			
			lvParameters.add(lCod_Dep);
			lvParameters.add(lCod_Ele);
			lvParameters.add(lsFechaAnterior);
			
			lvParameters.add(lCod_Dep);
			lvParameters.add(lCod_Ele);
			lvParameters.add(lsFechaAnterior);
			
			lvParameters.add(lCod_Dep);
			lvParameters.add(lCod_Ele);
			lvParameters.add(lsFechaAnterior);
			
			lvParameters.add(lCod_Dep);
			lvParameters.add(lCod_Ele);
			lvParameters.add(lsFechaAnterior);
			
			lvParameters.add(lCod_Dep);
			lvParameters.add(lCod_Ele);
			lvParameters.add(lsFechaAnterior);

			lvResult = executeSelect(SEN_SELECT_FECHAS_ELEMENTO, lvParameters);
			ltLog.trazarMSJComentario("despues de la sql SEN_SELECT_FECHAS_ELEMENTO ");	
		}
 	 
 	   ltLog.trazarMSJComentario("antes de recuperar el total del la sentencia anterior");
 	  if (lvResult==null)
 	 	ltLog.trazarMSJComentario("imposibolll soy nuloooo");
 		
		int liNumReg = lvResult.size();
		ltLog.trazarMSJComentario("numero de registros a insertar***" + liNumReg);
		String lFecha, lCantidad, sRepe = "";		
	
		for(int ind=0; ind<liNumReg; ind++){
			
			Vector vAux = (Vector)lvResult.elementAt(ind);
			
			// Each result row gives the date in column 1 and the quantity in column 2; column 0 is
			// not read.
			lFecha = vAux.elementAt(1).toString();		
			
			lCantidad = null;
            
			// A null quantity is logged as an error and flags mbisError; the test below then skips
			// the row and leaves the running total unchanged.
			if(vAux.elementAt(2)==null)
			{
				//informar de los datos con cantidad nula.
				StringBuffer lsbmsj = new StringBuffer("La cantidad para el elemento: ").append(lCod_Ele).append(", del departamento: ").append(lCod_Dep).append(", con identificador de stock: ").append(lSeq).append(", y con fecha: ").append(lFecha).append(" es NULA");
				ltLog.trazarError(new Exception(lsbmsj.toString()));
				mbisError = true;
				
			}
			else
			{
				lCantidad = vAux.elementAt(2).toString();
			}
			
			// Zero quantities are skipped as well. Example: seed 10 with rows of 5, 0 and -3
			// inserts 15 and then 12, and nothing for the zero row.
			if(lCantidad!=null && !lCantidad.equals("0"))
			{
			
			 ltLog.trazarMSJComentario("+++++++++entra en el for para hacer el insert+++++");
			 ltLog.trazarMSJComentario("+++++++++entra en el for para hacer el insert+++++ CANTIDAD" + lCantidad );
			 // The total accumulates in the order the select returns rows, so each inserted value
			 // is the quantity after every earlier row plus the seed.
			 liCantidadInicial = Integer.parseInt(lCantidad) + liCantidadInicial;	
			 String lsCantidaActual = String.valueOf(liCantidadInicial);
			
			 sRepe = lSeq + lFecha + lCantidad;
			 if( hDatosRepetidos == null ){ hDatosRepetidos = new HashMap();}
			 if ( hDatosRepetidos.containsKey( sRepe ) ) {
	                ltLog.trazarMSJComentario(   "·········· DATO REPETIDO : " + sRepe  );
	             }
	             hDatosRepetidos.put( sRepe, sRepe );
			 
			
		
			 lvParameters.removeAllElements();
			 lvParameters.add(lSeq);
			 lvParameters.add(lFecha);
			 lvParameters.add(lsCantidaActual);
			
			 ltLog.trazarMSJComentario("lSeq".concat(lSeq));
			 ltLog.trazarMSJComentario("lFecha".concat(lFecha));
			 ltLog.trazarMSJComentario("lsCantidaActual".concat(lsCantidaActual));
		 	  
			 ltLog.trazarMSJComentario("***********antes del insert*******");
			 executeInsert(SEN_INSERT_MOV_STOCK_CTA, lvParameters);
			 ltLog.trazarMSJComentario("***********despues del insert*******");
			}  
	 	}	
        // Commits once per element. A failed commit is logged and rethrown, which stops the run.
        try {
            mdaTargetBDAccess.doCommit();  //HAGO COMMIT 
        } catch( Exception ee ) {
            ltLog.trazarMSJComentario( " ### Falla commit -  auto-commit = "
                      + mdaTargetBDAccess.getConnection().getAutoCommit() );  //LOGUEO
            throw ee;
        }
		ltLog.trazarSUBFinal("recuperarFechas", lpd.getProperty("log.tme.RoturaStock.fin.subproceso.recuperarFechas"));
    }
	
	/**
	 * Returns the seed for the six-month rebuild: column 1 of the first row found for (cut-off
	 * date, seq), or the current stock when none is found; both are parsed as int.
	 */
	private int recuperarStock(String lSeq, String psFecha, String lsCantStock)
	{
		ltLog.trazarSUBInicio("recuperarStock", lpd.getProperty("log.tme.RoturaStock.inicio.subproceso.recuperarStock"));
		
		Vector lvParameters 	= new Vector();
		lvParameters.add(psFecha);
		lvParameters.add(lSeq);	
       
		Vector lvResult = executeSelect(SEN_SELECT_STOCK_ANTERIOR, lvParameters);		
		int liTotReg = lvResult.size();
		int liStock;
		
		if(liTotReg > 0)
		{
			Vector vAux = (Vector)lvResult.elementAt(0);
			String lsStock = vAux.elementAt(1).toString();	
			liStock = Integer.parseInt(lsStock);
		}
		else
		{
			liStock = Integer.parseInt(lsCantStock);
		}
		ltLog.trazarSUBFinal("recuperarStock", lpd.getProperty("log.tme.RoturaStock.fin.subproceso.recuperarStock"));
		return liStock;
	}
	/**
	 * Formats as dd/MM/yyyy, the pattern getCalendar parses and the form passed as the date
	 * parameter.
	 */
	private String convertirFechas(Calendar lcFecha)
	{
		SimpleDateFormat simpledateformat = new SimpleDateFormat("dd/MM/yyyy");	
	
		Date lobjDateTot = lcFecha.getTime();	
		String lsFecha =simpledateformat.format(lobjDateTot);
		return  lsFecha;
	}
	
	/**
	 * Parses a dd/MM/yyyy string, subtracting one from the month because Calendar months start at
	 * 0; the time of day stays that of Calendar.getInstance, and fewer than three tokens throws
	 * NoSuchElementException.
	 */
	private Calendar getCalendar(String psDate) throws Exception {
        StringTokenizer lstkInner = new StringTokenizer(psDate, "/");

        String lsDay = lstkInner.nextToken();
        String lsMonth = lstkInner.nextToken();
        String lsYear = lstkInner.nextToken();

        Calendar lcalDate = Calendar.getInstance();
        lcalDate.set(Integer.parseInt(lsYear), Integer.parseInt(lsMonth) - 1, Integer.parseInt(lsDay));

        return lcalDate;
    } 
	/**
	 * Runs the final update with a null parameter Vector.
	 */
	private void actualizarTimeStamp()
	{
		ltLog.trazarSUBInicio("actualizarTimeStamp", lpd.getProperty("log.tme.RoturaStock.inicio.subproceso.actualizarTimeStamp"));
		
		executeUpdate(SEN_UPDATE_ROTURA_STOCK_LAST,null);		
		
		ltLog.trazarSUBFinal("actualizarTimeStamp", lpd.getProperty("log.tme.RoturaStock.fin.subproceso.actualizarTimeStamp"));
	}
	/**
	 * Moves a date back numMes months, keeping hour, minute and second, and clamps the day to the
	 * target month's length. Only one year wrap is applied, which covers numMes from 0 to 12.
	 */
	private static Calendar moverFechaAtras(Calendar lcFechaOrigen, int numMes){
		
		  final int FEBRERO = 2;
		  final int ABRIL = 4;
		  final int JUNIO = 6;
		  final int SEPTIEMBRE = 9;
		  final int NOVIEMBRE = 11;
	     
	      
	      //fecha donde se devolvera el resultado
	      Calendar result = Calendar.getInstance();

	      //toma los elementos de lcFechaOrigen el datetime original.
	     
	      int dia = lcFechaOrigen.get( Calendar.DAY_OF_MONTH );
	      
	      //Calendar cuenta los meses desde 0 (Enero = 0), se suma 1 para tener
	      //desde Enero = 1 hasta Diciembre = 12
	      int mes = lcFechaOrigen.get(Calendar.MONTH)+ 1;
	      int anno = lcFechaOrigen.get( Calendar.YEAR);
	      int hora = lcFechaOrigen.get( Calendar.HOUR_OF_DAY );
	      int min = lcFechaOrigen.get( Calendar.MINUTE );
	      int seg = lcFechaOrigen.get( Calendar.SECOND );

	      //manipula un tiempo anterior de acuerdo cantidad de meses a restar
	      int limesAnterior;
	      limesAnterior = mes - numMes;
	      // Example with numMes 6: month 3 gives -3, which wraps to month 9 of the previous year;
	      // month 8 gives month 2 of the same year.
	      if (limesAnterior < 1) {
	    	  limesAnterior += 12;
	    	  anno--;
	      }
	      if ((limesAnterior == ABRIL) || (limesAnterior == JUNIO) || (limesAnterior == SEPTIEMBRE) || (limesAnterior == NOVIEMBRE)) {
	        if (dia > 30) {
	          dia = 30;
	        }
	      }
	      else if (limesAnterior == FEBRERO) {
	        // Any year divisible by 4 counts as a leap year. Example: day 31 of month 8 moves to
	        // month 2 as day 28, or as day 29 when the year divides by 4.
	        if(anno % 4 == 0)//el año si es bisiesto, dia 29 de febrero
	        {
	          if (dia > 29) {
	            dia = 29;
	          }
	        }
	        else{
	          if (dia > 28) {
	            dia = 28;
	          }
	        }
	      }


	      //se agrega el resultado a la fecha definida al comienzo
	      result.set(anno, limesAnterior - 1 , dia, hora, min, seg);
	      
	      // result comes from Calendar.getInstance and set leaves its milliseconds alone, so they
	      // are those of the current moment, not of the origin date.
	      return result;
	    }
}
