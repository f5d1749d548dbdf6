/*
 * Wraps one JDBC connection and runs SQL against it, either as raw text or as named sentences that
 * a SpicaSentencesModule turns into SQL text using a vector of where values. The connection
 * details are stored first, through the constructor or the setters, and setConnection or
 * setTransactional then opens the connection. Named calls go through ejecutarSentencia or
 * ejecutarSentenciaHash, which pick executeSentence, executeInsert or executeUpdate and return a
 * Vector or a Hashtable. Failures are wrapped in DataAccessException, and in the named paths they
 * are wrapped again in RuntimeException. With autocommit off, the caller ends the work with
 * doCommit or doRollBack, and closeConnection commits first.
 */
package com.services.tools.DataConnection;

import com.services.tools.DataAccessException;
import com.services.tools.DataContainer;
import com.services.tools.xmltools.SpicaSentencesModule;

import java.sql.Clob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

import oracle.jdbc.OracleResultSet;
import oracle.sql.CLOB;

/**
 * Holds one connection and one statement per instance, so every execute method on the same
 * instance reuses and reassigns those two fields.
 */
public class DataConnection {

    // Usuario para la autentificación en la base de datos a consultar
    private String msTargetBD_User,

            // Password para la autentificación en la base de datos a consultar 
            msTargetBD_Password,

            // Clase lógica del driver de conexión de tipo JDBC 
            msTargetBD_Driver,

            // URL con la ubicación física de la base de datos 
            msTargetBD_ConnectionString;

    /**
     * Stays null until setConnection succeeds, and closeConnection sets it back to null; the
     * execute methods dereference it without a check, so a connection must be opened first.
     */
    private Connection mcConnection = null;

    /**
     * Each execute method overwrites this shared statement and then closes it.
     */
    Statement msSentenceStat = null;

    /**
     * Turns a sentence name plus where values into SQL text for the named-sentence methods.
     */
    protected SpicaSentencesModule mssmSQLReader;

    /**
     * These are compile-time constants, which lets ejecutarSentencia use them as switch labels;
     * any other type value falls to the default branch.
     */
    protected final int SELECT = 0;
    protected final int INSERT = 1;
    protected final int UPDATE = 2;
    protected final int DELETE = 3;

    /**
     * Leaves every setting null, so the setters must supply the driver, address, user, password
     * and sentence module before any connection is opened.
     */
    public DataConnection() {

        super();

    } // Fin del constructor
    
    /**
     * Only stores the settings and opens no connection yet, so errors in the driver or URL appear
     * later, in setConnection.
     */
    public DataConnection(String lsTargetBD_User,
                          String lsTargetBD_Password,
                          String lsTargetBD_Driver,
                          String lsTargetBD_ConnectionString,
                          SpicaSentencesModule lssmSQLReader) throws Exception {

        msTargetBD_User = lsTargetBD_User;
        msTargetBD_Password = lsTargetBD_Password;
        msTargetBD_Driver = lsTargetBD_Driver;
        msTargetBD_ConnectionString = lsTargetBD_ConnectionString;

        mssmSQLReader = lssmSQLReader;

    } // Fin del constructor
    
    /**
     * Loads the driver class by name and opens a new connection with autocommit on, replacing any
     * connection already held; the parameter does not change what this method does.
     */
    public void setConnection(boolean pbData) throws DataAccessException {

        try {

            Class.forName(msTargetBD_Driver);

            mcConnection = DriverManager.getConnection(msTargetBD_ConnectionString,
                                                       msTargetBD_User,
                                                       msTargetBD_Password);
            mcConnection.setAutoCommit(true);

        } catch (Exception e) {

            // The error text is printed here and also carried in the thrown exception, whose
            // detail gives the URL and user but not the password.
            System.out.println(e.getLocalizedMessage());
            String lsError = msTargetBD_ConnectionString + "/" +
                             msTargetBD_User;

            throw new DataAccessException("Error al establecer la conexion JDBC con la base de datos " +
                                          e.getLocalizedMessage(), lsError,
                                          e.getLocalizedMessage());

        }

    }

    /**
     * Opens the connection if there is none, then sets autocommit to the opposite of pbData; true
     * starts transactional mode, where the caller must call doCommit or doRollBack, or rely on
     * closeConnection to commit.
     */
    public void setTransactional(boolean pbData) throws DataAccessException {

        try {

            if (mcConnection == null) {

                setConnection(pbData);

            } // Fin del if

            mcConnection.setAutoCommit(!pbData);
        } catch (SQLException e) {

            throw new DataAccessException("Error al establecer el tipo de conexion ",
                                          "", e.getMessage());

        }

    }

    public Connection getConnection() {

        return mcConnection;

    } // Fin del metodo
    
    public SpicaSentencesModule getXMLSentences() {

        return mssmSQLReader;

    } // Fin del metodo

    public void setXMLSentences( SpicaSentencesModule lssmSQLReader ) {

        mssmSQLReader = lssmSQLReader;

    } // Fin del metodo
    
    /**
     * Runs any statement that returns no rows; a true result only means that no exception was
     * thrown.
     */
    public boolean executeInsert( String psSentence ) 
                throws DataAccessException {

        String lsSentence = psSentence;

        lsSentence = psSentence;

        try {

            msSentenceStat = mcConnection.createStatement();
            msSentenceStat.executeUpdate( lsSentence );
            msSentenceStat.close();

        } catch (Exception e) {
          
          try {

            // Rolls back only while autocommit is off; in autocommit mode the statement has
            // already either committed or failed on its own.
            doRollBack();

          } catch (SQLException sqlExc) {

            throw new DataAccessException( "Error al ejecutar una sentencia de insercion " + e.getMessage(),
                                           psSentence, sqlExc.getMessage() );

          } // Fin del catch de excepciones

          // Reached after a successful rollback, so the thrown exception carries the original
          // error and the statement text.
          throw new DataAccessException( "Error al ejecutar una sentencia de insercion " + e.getMessage(),
                                         psSentence, e.getMessage() );
                                         
        } finally {
            
            try {

            // Runs even after the close inside the try, so the statement is released when
            // executeUpdate throws before that close is reached.
            if (msSentenceStat != null) msSentenceStat.close();

          } catch (SQLException sqlExc) {

            throw new DataAccessException( "Error al cerrar el Statement ",
                                           psSentence, sqlExc.getMessage() );

          } // Fin del catch de excepciones

        } // Fin del finally : ejecutar sentencia	

        return true;

    } // Fin del metodo
    
    /**
     * Same flow as executeInsert; it differs only in its log lines and error texts.
     */
    public boolean executeUpdate( String psSentence ) 
                throws DataAccessException {

        String lsSentence = psSentence;

        lsSentence = psSentence;

        try {

            msSentenceStat = mcConnection.createStatement();
            msSentenceStat.executeUpdate( lsSentence );
            msSentenceStat.close();

        } catch (Exception e) {
		
            try {
              
              System.out.println("ERROR AL MODIFCAR EN BD " + e.toString());
              doRollBack();

            } catch (SQLException sqlExc) {
            	
              System.out.println("ERROR AL MODIFCAR EN BD " + e.toString());

              throw new DataAccessException( "Error al ejecutar una sentencia de modificacion " + e.getMessage(),
                                             psSentence, sqlExc.getMessage() );
            } // Fin del catch de excepciones
            
            throw new DataAccessException( "Error al ejecutar una sentencia de modificacion " + e.getMessage(),
                                           psSentence, e.getMessage() );
	 
        } finally {
           
          try {
          
          	if ( msSentenceStat != null ) msSentenceStat.close();

          } catch (SQLException sqlExc) {
          	
            throw new DataAccessException( "Error al cerrar el Statement ",
                                           psSentence, sqlExc.getMessage() );
	 
          } // Fin del catch de excepciones
          
        } // Fin del finally : ejecutar sentencia

        return true;

    } // Fin del metodo

    /**
     * Runs a query and copies the whole result into memory: the column names from the metadata,
     * then one Vector per row holding the column values in order, so a large result is fully
     * loaded before this returns.
     */
    public DataContainer executeSentence( String psSentence ) 
    			throws DataAccessException {

        String lsSentence = psSentence;
        ResultSet lrsData = null;
        Vector lvData = null;
        Vector lvColumns = null;
        DataContainer ldcResult;

        try {
        	
          msSentenceStat = mcConnection.createStatement();
          System.out.println("DataConnection - Se ha creado la conexion");
          lrsData = msSentenceStat.executeQuery( lsSentence );
          System.out.println("DataConnection - Se ha ejecuta la query");
          ResultSetMetaData lrsmData = lrsData.getMetaData();           
          System.out.println("DataConnection - Se han obtenido los datos");
          int liNumColumns = lrsmData.getColumnCount();
          System.out.println("DataConnection - Se recorren las columnas (" + liNumColumns + ") ");
          lvColumns = new Vector();

          // JDBC columns are numbered from 1, so the column vector at index 0 holds column 1.
          for( int n=1; n<=liNumColumns; n++ )
            lvColumns.addElement( lrsmData.getColumnName(n) );
            
      
          System.out.println("DataConnection - Se ha rellenado el vector de columnas");
          lvData = new Vector();

          while( lrsData.next() ) {

              Vector lvRecord = new Vector();
              
              for( int i=1; i<=liNumColumns; i++ ) {
              
                // CLOB values are fetched through the Oracle result set, so this cast works only
                // with the Oracle driver; with another driver the cast fails, and the catch below
                // rolls back and throws.
                if(lrsData.getObject(i) instanceof Clob){
                   CLOB clobColumn= ((OracleResultSet)lrsData).getCLOB(i);
                   lvRecord.addElement( clobColumn);
                }else{
                 lvRecord.addElement( lrsData.getObject(i) );
                }
              }
            
              lvData.addElement( lvRecord );
          
          }// Fin del while
          
          System.out.println("DataConnection - Se ha rellenado el vector de datos");
          
          msSentenceStat.close();

        } catch (Exception e) {
        	
        	System.out.println("ERROR al ejecutar la consulta " + e.getMessage());
        	e.printStackTrace();
            try {
              
              doRollBack();

            } catch (SQLException sqlExc) {
            	
              System.out.println("ERROR al realizar el rollback " + sqlExc.getMessage());
              throw new DataAccessException( "Error al ejecutar una sentencia de consulta" + e.getMessage(),
                                             psSentence, sqlExc.getMessage() );

            } // Fin del catch de excepciones
	  
            // Any failure, including the CLOB cast above, ends here after the rollback, so the
            // caller never receives partial rows.
            throw new DataAccessException( "ERROR al ejecutar una consulta " + e.getLocalizedMessage(),
                                           psSentence, e.getMessage() );
		
        } finally {

        	try {

		        if ( msSentenceStat != null ) msSentenceStat.close();

		    } catch (SQLException sqlExc) {
			
		        System.out.println("ERROR al cerrar el Statement " + sqlExc.getMessage());
		        sqlExc.printStackTrace();
		        throw new DataAccessException( "Error al cerrar el Statement ",
                                               psSentence, sqlExc.getMessage() );

		    } // Fin del catch de excepciones
          
        }	

        // Reached only on success, so the column and data vectors are both non-null here; a query
        // that returns no rows gives an empty data vector.
        ldcResult = new DataContainer( lvColumns, lvData );

        return ldcResult;

    }// Fin del metodo

    /**
     * Commits an open transaction before closing; if the commit or the close fails, the finally
     * block still closes the connection and nulls it, so a later setConnection starts fresh.
     */
    public void closeConnection() throws DataAccessException {

        try {

            if (mcConnection != null) {

                // Oracle commits the open transaction when its connection closes
                if (!mcConnection.getAutoCommit()) mcConnection.commit();
                mcConnection.close();
                mcConnection = null;

            } // Fin del if

          } catch (Exception e) {

              String lsError = msTargetBD_ConnectionString + "/" +
                               msTargetBD_User;

              throw new DataAccessException("Error al cerrar la conexion JDBC con la base de datos " +
                                            e.getMessage(), lsError,
                                            e.getMessage());

          } finally {

              try {
                  if (mcConnection != null) mcConnection.close();
              } catch (SQLException sqlExc) {}
              // Nulling here lets setTransactional reopen the connection lazily even after a
              // failed close.
              mcConnection = null;

          }

    }

    /**
     * Does nothing when no connection is open; in autocommit mode JDBC drivers normally reject
     * rollback, which surfaces here as a DataAccessException.
     */
    public void doRollBack() throws DataAccessException {
    	
        try {
         
          if( mcConnection != null )
            mcConnection.rollback();

        } catch (SQLException e) {

            throw new DataAccessException("Error al hacer rollback con la base de datos " + e.getMessage(),
                                          "", e.getMessage());

        }// Fin del catch de excepciones

        return;

    }// Fin del metodo doRollback

    public void doCommit() throws DataAccessException {
    	
        try {

            if( mcConnection != null )
              mcConnection.commit();

        } catch (SQLException e) {

            throw new DataAccessException("Error al realizar el commit de la transaccion " +
                                          e.getMessage(), "",
                                          e.getMessage());

        }// Fin del catch de excepciones

        return;

    }// Fin del metodo Commit

    /**
     * Dispatches a named sentence by type: SELECT returns the row vectors, while INSERT, UPDATE
     * and DELETE return a one-element vector holding Boolean true; any checked failure is rethrown
     * as a RuntimeException, so callers see no DataAccessException.
     */
    protected Vector ejecutarSentencia( int piSentenceType,
                                        String psSQLSentenceName, 
                                        Vector pvWhereData )
    {

	    String lsSQLSentence = "";
	    DataContainer ldcContainer = new DataContainer();
	    Vector lvDataContainer = new Vector();
	    
	    try {

	      lsSQLSentence = mssmSQLReader.getSentence( psSQLSentenceName,
                                                   pvWhereData );
        System.out.println("SENETENCIA " + lsSQLSentence);
	      switch( piSentenceType ) {

          case SELECT:
          	 
            // Trimming removes surrounding whitespace from the stored sentence text before it
            // reaches the driver.
            ldcContainer = executeSentence( lsSQLSentence.trim() );
            lvDataContainer = ldcContainer.getData();
          	 
            break;

          case INSERT:

            lvDataContainer.addElement( new Boolean( executeInsert( lsSQLSentence.trim()) ));

            break;

          case UPDATE:

            lvDataContainer.addElement( new Boolean( executeUpdate( lsSQLSentence.trim()) ));

            break;

          case DELETE:

            // DELETE is executed through executeInsert, which runs the text with executeUpdate
            // just as INSERT does.
            lvDataContainer.addElement( new Boolean( executeInsert( lsSQLSentence.trim() ) ));

            break;

          default:

            break;

	      } // Fin del switch

  } catch( DataAccessException daExc ) { throw new RuntimeException(daExc.getMessage(), daExc); } // Fin del catch
 
  catch (Exception ex) { throw new RuntimeException(ex.getMessage(), ex); }

  return lvDataContainer;
	
  } // Fin del metodo que ejecuta el SELECT y el INSERT

	    /**
	     * Runs a named query and reshapes its rows into a Hashtable keyed by row index; when the
	     * data or the columns are null, the empty table built above is returned.
	     */
	    protected Hashtable ejecutarSentenciaHash(String psSQLSentenceName,
                                            Vector pvWhereData) {

        Hashtable lhtDataContainer = new Hashtable();
        Vector lvDatos = new Vector();
        Vector lvColumns = new Vector();
        String lsSQLSentence = "";
        DataContainer ldcContainer = new DataContainer();

    try {
			
        lsSQLSentence = mssmSQLReader.getSentence( psSQLSentenceName,
                                                   pvWhereData );
        		
        System.out.println("psSQLSentenceName     : "  + psSQLSentenceName + "lsSQLSentence" + lsSQLSentence);

        ldcContainer = executeSentence(lsSQLSentence.trim());
        lvDatos = ldcContainer.getData();
        lvColumns = ldcContainer.getColumns();
        
        if (lvDatos != null && lvColumns != null) {
        
          lhtDataContainer = convertirOutput(lvDatos,lvColumns);
          
        }
        
    } catch (DataAccessException daExc) { throw new RuntimeException(daExc.getMessage(), daExc); }// Fin del catch
    
    catch (Exception ex) { throw new RuntimeException(ex.getMessage(), ex); }

    return lhtDataContainer;
	
  }// Fin del metodo
	    /**
	     * Builds one Hashtable per row, mapping column name to the value as a String, and stores
	     * it under the row index as a String. Example: columns [ID, NAME] and rows [[1, "A"], [2,
	     * null]] give {"0"={ID="1", NAME="A"}, "1"={ID="2", NAME="$"}}.
	     */
	    private Hashtable convertirOutput(Vector pvDatos, Vector pvColumns) {

        Hashtable lhtDatos = new Hashtable();		
        Hashtable lhtValues = new Hashtable();
        Vector lvAux = new Vector();
        
        int liNumDatos = pvDatos.size();
        int liNumColumns = pvColumns.size();
        String lsValue = "";
		
        for (int ind=0; ind < liNumDatos; ind++) {
        
          for(int indj=0; indj < liNumColumns; indj++) {
          
            lvAux = (Vector) pvDatos.elementAt(ind);
            
            // Hashtable rejects null values, so a null column value is stored as "$"; a caller
            // cannot tell it apart from a real "$" string.
            if (lvAux.get(indj) == null) {
            
              lsValue = "$";
              
            } else {
            
              lsValue = lvAux.get(indj).toString();
              
            } // Fin del else
              
            // If two columns share a name, the later column overwrites the earlier one in the
            // row's table.
            lhtValues.put( pvColumns.elementAt(indj), lsValue);
			
          } // Fin del for 
          
          lhtDatos.put( String.valueOf(ind) , lhtValues );
          
          lvAux = new Vector();
          // A new table is needed for each row, because the previous one is now held inside
          // lhtDatos and reusing it would give every row key the same map.
          lhtValues = new Hashtable();
		  	
        } // Fin del for 
		
        return lhtDatos; 
	
    } // Fin del metodo

    /**
     * Logs the sentence name with a millisecond timestamp before and after the query, so the gap
     * between the two lines shows how long it took; the result is a Vector of row Vectors.
     */
    public Vector executeSelect( String psSQLSentenceName, Vector pvWhereData ) {

        System.out.println(" -- Ejecutando sentencia (" + System.currentTimeMillis() + " ): " + psSQLSentenceName);

        Vector lvDatos = new Vector();

        lvDatos = ejecutarSentencia( SELECT, psSQLSentenceName, pvWhereData );

        if (lvDatos == null)
          System.out.println(" -- Resultado sentencia ( " + System.currentTimeMillis() + "): " + psSQLSentenceName + "  = NULO ");
        else 
          System.out.println(" -- Resultado sentencia: (" + System.currentTimeMillis() + ")" + psSQLSentenceName + "  = " + lvDatos.size());

      return lvDatos;
	
    } // Fin del metodo
    
    /**
     * The Hashtable counterpart of executeSelect; the logged size is the number of rows, because
     * the outer table has one key per row.
     */
    public Hashtable executeSelectSentence(String psSQLSentenceName,
                                                 Vector pvWhereData) {
                                                 	
        Hashtable lhsDatos = new Hashtable();
        System.out.println(" -- Ejecutando sentencia (" + System.currentTimeMillis() + " ): " + psSQLSentenceName);

        lhsDatos = ejecutarSentenciaHash(psSQLSentenceName,
                                        pvWhereData);

        if (lhsDatos == null)
          System.out.println(" -- Resultado sentencia ( " + System.currentTimeMillis() + "): " + psSQLSentenceName + "  = NULO ");
        else 
          System.out.println(" -- Resultado sentencia: (" + System.currentTimeMillis() + ")" + psSQLSentenceName + "  = " + lhsDatos.size());

        return lhsDatos;
	
    } // Fin del metodo

    /**
     * Despite its name, this runs the named sentence as an update and returns the one-element
     * Boolean vector.
     */
    public Vector executeSelectUpdate( String psSQLSentenceName, Vector pvWhereData ) {

        return ejecutarSentencia( UPDATE, psSQLSentenceName, pvWhereData );

    }

    /**
     * Runs the named sentence as an insert and returns the one-element Boolean vector.
     */
    public Vector executeSelectInsert( String psSQLSentenceName, Vector pvWhereData ) {

        return ejecutarSentencia( INSERT, psSQLSentenceName, pvWhereData );

    } // Fin del metodo
    
    /**
     * Overloads the raw-text executeInsert; this one takes a sentence name and where values, and
     * Java picks the version by its arguments.
     */
    protected Vector executeInsert( String psSQLSentenceName, Vector pvWhereData ) {

        return ejecutarSentencia( INSERT, psSQLSentenceName, pvWhereData );

    } // Fin del metodo
    
    protected Vector executeUpdate( String psSQLSentenceName, Vector pvWhereData ) {
		
        return ejecutarSentencia( UPDATE, psSQLSentenceName, pvWhereData );

    } // Fin del metodo
    
    protected Vector executeDelete( String psSQLSentenceName, Vector pvWhereData ) {
		
        return ejecutarSentencia( DELETE, psSQLSentenceName, pvWhereData );

    } // Fin del metodo

    /**
     * Establece el driver JDBC
     */
    public void setDriver( String psData ) {

        msTargetBD_Driver = psData;

    } // Fin del metodo

    /**
     * Devuelve el driver JDBC
     */
    public String getDriver() {

        return msTargetBD_Driver;

    } // Fin del metodo

    /**
     * Establece la dirección de conexión
     */
    public void setAddress( String psData ) {

        // The new address is used only by the next setConnection, so an open connection keeps its
        // old target until it is reopened.
        msTargetBD_ConnectionString = psData;

    } // Fin del metodo

    /**
     * Establece la dirección de conexión
     */
    public void setDirection( String psData ) {

        // Sets the same field as setAddress.
        msTargetBD_ConnectionString = psData;

    } // Fin del metodo

    /**
     * Devuelve la dirección de conexión
     */
    public String getAddress() {

        return msTargetBD_ConnectionString;

    } // Fin del metodo
    
    /**
     * Establece el usuario para la conexión
     */
    public void setUser( String psData ) {

        msTargetBD_User = psData;

    } // Fin del metodo

    /**
     * Devuelve el usuario para la conexión
     */
    public String getUser() {

        return msTargetBD_User;

    } // Fin del metodo
    
    /**
     * Establece el password del usuario para la conexión
     */
    public void setPassword( String psPassword ) {

        msTargetBD_Password = psPassword;

    } // Fin del metodo
    
   /**
     * Devuelve el password del usuario para la conexión
     */
    public String getPassword() {

        return msTargetBD_Password;

    } // Fin del metodo
  
}
