package com.services.tools;

import java.sql.Clob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import oracle.jdbc.OracleResultSet;
import oracle.sql.CLOB;

/**
 * SPICA SERVICES - Paquete com.services.tools<br/>
 *
 * El acceso a la base de datos se realiza con SQL de JDBC.
 */
public class DataAccess {

    /** Instancia de la clase Connection de JDBC. */
    private Connection mcConnection = null;

    /** Statement de JDBC para ejecutar statement SQL. */
    Statement msSentenceStat = null;

    /**
     * Identifica el driver de conexión con la base de datos.
     * Ejemplo: sun.jdbc.odbc.JdbcOdbcDriver
     */
    private String msDriver = "";

    /**
     * Dirección donde se encuentra la base de datos.
     */
    private String msAddress = "";

    /**
     * Usuario con el que se conecta a la base de datos.
     */
    private String msUser = "";

    /**
     * Contraseña de la base de datos.
     */
    private String msPassword = "";

    /** Commit mode that setConnection gives each new connection (true: manual commits). */
    private boolean mbTransactional = false;


    /**
     * Constructor de DataAccess.
     * Inicializa los parametros con cadena vacía.
     */
    public DataAccess() { }


    /**
     * Keeps the commit mode for the connection that setConnection opens once the driver, address
     * and credentials are set.
     */
    public DataAccess(boolean pbData)
    {
        mbTransactional = pbData;
    }

    /**
     * Establece el driver de conexión con la base de datos.
     *
     * @param  psData - - <code>String</code> - Nombre del driver de conexión.
     *
     * @return No devuelve nada.
     */
    public void setDriver(String psData) {
        msDriver = psData;
    }

    /**
     * Recupera el driver de conexión con la base de datos.
     *
     * @param No Pide parametros en la entrada.
     *
     * @return <code>String</code> con el nombre del driver de conexión.
     */
    public String getDriver() {
        return msDriver;
    }

    /**
     * Establece la dirección de la base de datos. La variable es usada en setConnection.
     *
     * @param  psData - - <code>String</code> - Dirección de la base de datos.
     *
     * @return No devuelve nada.
     */
    public void setAddress(String psData) {
        msAddress = psData;
    }

    /**
     * Establece la dirección de la base de datos. La variable es usada en setConnection.
     *
     * @param  psData - - <code>String</code> - Dirección de la base de datos.
     *
     * @return No devuelve nada.
     */
    public void setDirection(String psData) {
        msAddress = psData;
    }


    /**
     * Devuelve la dirección de la base de datos.
     *
     * @param No Pide parametros en la entrada.
     *
     * @return <code>String</code> con la dirección de la base de datos.
     */
    public String getAddress() {
        return msAddress;
    }


    /**
     * Establece el usuario de la base de datos.
     *
     * @param  psData - - <code>String</code> con el usuario de la base de datos.
     *
     * @return No devuelve nada.
     */
    public void setUser(String psData) {
        msUser = psData;
    }


    /**
     * Devuelve el usuario de la base de datos.
     *
     * @param No Pide parametros en la entrada.
     *
     * @return <code>String</code> con el usuario de la base de datos.
     */
    public String getUser() {
        return msUser;
    }


    /**
     * Establece el password de la base de datos.
     *
     * @param psPassword - <code>String</code> con el password de la base de datos.
     *
     * @return No devuelve nada.
     */
    public void setPassword(String psPassword) {
        msPassword = psPassword;
    }

    /**
     * Devuelve el password de la base de datos.
     *
     * @param No Pide parametros en la entrada.
     *
     * @return <code>String</code> con el password de la base de datos.
     */
    public String getPassword() {
        return msPassword;
    }

    /**
     * true turns auto-commit off, so statements accumulate until doCommit or doRollBack; false
     * commits each statement as it runs. A connection is opened first if there is none.
     */
    public void setTransactional(boolean pbData) throws DataAccessException {
        try {
            if (mcConnection == null) {
                setConnection();
            }
            // Auto-commit is the inverse of the transactional flag.
            mcConnection.setAutoCommit(!pbData);
        } catch(SQLException e) {
            throw new DataAccessException("Error al establecer el tipo de conexion ","",e.getMessage());
        }
    }

    /**
     * Needs an open connection; the result is read from the connection's current auto-commit
     * setting, not from a stored flag.
     */
    public boolean isTransactional() throws DataAccessException {
        try {
            return !(mcConnection.getAutoCommit());
        } catch(SQLException e) {
            throw new DataAccessException("Error al recuperar el tipo de conexion ","",e.getMessage());
        }
    }

    /**
     * Devuelve la instancia de la clase Connection de JDBC.
     *
     * @param No pide parametros en la entrada.
     *
     * @return Connection - Instancia de la clase <b>Connection</b> de JDBC que representa una conexión
     *         con una base de datos especifica.
     */
    public Connection getConnection() {
        return mcConnection;
    }

    /**
     * Establece la conexión con la base de datos mediante JDBC.
     * La variable del driver valdrá: sun.jdbc.odbc.JdbcOdbcDriver o oracle.jdbc.driver.OracleDriver
     *
     * @param No pedirá parametros en la entrada.
     *
     * @return No devuelve nada.
     */
    public void setConnection() throws DataAccessException {
        try {
            // Loading the driver class lets it register itself with DriverManager before
            // getConnection looks for a driver matching the address.
            Class.forName(msDriver);
            mcConnection = DriverManager.getConnection(msAddress, msUser, msPassword);
            // Every new connection starts in the commit mode given to the constructor (auto-commit
            // by default); setTransactional changes it afterwards.
            mcConnection.setAutoCommit(!mbTransactional);

        } catch (Exception e) {
        	
        	System.out.println(e.getLocalizedMessage());
        	
            // The error data carries only address and user; the password is kept out of the
            // exception.
            String lsError = msAddress + "/" + msUser;
            throw new DataAccessException("Error al establecer la conexion JDBC con la base de datos " + e.getLocalizedMessage(), lsError, e.getLocalizedMessage());
        }
    }

    /**
     * Ejecuta la sentencia recibida por parámetro. Es una sentencia de inserción.
     *
     * @param  psSentence - <code>String</code> - Query a ejecutar.
     *
     * @return <code>boolean</code> true indica exito en la ejecución.
     * @throws DataAccessException
     *
     */
    public boolean executeInsert(String psSentence) throws DataAccessException
    {
    	// Runs the statement through the shared msSentenceStat field, so one DataAccess must not
    	// run two statements at the same time.
    	String lsSentence = psSentence;
        boolean lbResult = false;

		try
        {
        	lsSentence = psSentence;

            msSentenceStat = mcConnection.createStatement();
            msSentenceStat.executeUpdate(lsSentence);
            // Success is the only way to reach the return, because every failure throws; false is
            // never returned.
            lbResult = true;

        } catch (Exception e) {
        	
        	try {
                // doRollBack throws DataAccessException, a subclass of SQLException, so a failed
                // rollback is caught here and its message replaces the original cause as the
                // detail.
                doRollBack();
            } catch (SQLException sqlExc) {
                throw new DataAccessException("Error al ejecutar una sentencia de insercion " + e.getMessage(), psSentence, sqlExc.getMessage());
            }
            throw new DataAccessException("Error al ejecutar una sentencia de insercion " + e.getMessage(), psSentence, e.getMessage());

        } finally {

			try {
				// The statement is closed on both success and failure. A failure to close is
				// reported as a separate exception carrying the sentence.
				if (msSentenceStat != null) msSentenceStat.close();
			} catch (SQLException sqlExc) {
				throw new DataAccessException("Error al cerrar el Statement ", psSentence, sqlExc.getMessage());
			}
		}
		return lbResult;
    }

    /**
     * Ejecuta la sentencia recibida por parámetro. Es una sentencia de actualización.
     *
     * @param  psSentence - <code>String</code> - Query a ejecutar.
     *
     * @return <code>boolean</code> true indica exito en la ejecución.
     * @throws DataAccessException
     */
    public boolean executeUpdate(String psSentence) throws DataAccessException {
    	// Same flow as executeInsert: one statement, rollback on any failure, and the statement
    	// closed in finally.
    	String lsSentence = psSentence;
        boolean lbResult = false;

		try {

			lsSentence = psSentence;
            msSentenceStat = mcConnection.createStatement();
            msSentenceStat.executeUpdate(lsSentence);
            lbResult = true;

        } catch (Exception e) {
        	try {
                // In auto-commit mode the failed statement has nothing pending to undo; in manual
                // mode this discards every uncommitted change on the connection, not just this
                // one.
                doRollBack();
            } catch (SQLException sqlExc) {
                throw new DataAccessException("Error al ejecutar una sentencia de modificacion " + e.getMessage(), psSentence, sqlExc.getMessage());
            }

            throw new DataAccessException("Error al ejecutar una sentencia de modificacion " + e.getMessage(), psSentence, e.getMessage());

        } finally {

			try	{
				if (msSentenceStat != null) msSentenceStat.close();
			}
            catch (SQLException sqlExc) {
				throw new DataAccessException( "Error al cerrar el Statement ", psSentence, sqlExc.getMessage());
			}
		}
		return lbResult;
    }


    /**
     * Ejecuta la sentencia recibida por parámetro. Es una sentencia de consulta SELECT.
     *
     * @param  psSentence - <code>String</code> - Query a ejecutar.
     *
     * @return <code>DataContainer</code> - Datos de la base de datos.
     * @throws DataAccessException
     */
    public DataContainer executeSentence(String psSentence) throws DataAccessException {

    	// Reads the whole result set into memory. Each row becomes a Vector in column order, and
    	// the column names are kept in a separate Vector.
    	String lsSentence = psSentence;
        ResultSet lrsData = null;
        DataContainer ldcResult = null;
        Vector lvData = null;
        Vector lvColumns = null;

        try {
            msSentenceStat = mcConnection.createStatement();
            lrsData = msSentenceStat.executeQuery(lsSentence);

            ResultSetMetaData lrsmData = lrsData.getMetaData();

            int liNumColumns = lrsmData.getColumnCount();

            lvColumns = new Vector();

            // JDBC column indexes start at 1. Column names are stored in the same order, so
            // position n-1 in a row matches position n-1 in lvColumns.
            for (int n = 1; n <= liNumColumns; n++)
                lvColumns.addElement(lrsmData.getColumnName(n));

            lvData = new Vector();

            while (lrsData.next())
            {
                Vector lvRecord = new Vector();

                for (int i = 1; i <= liNumColumns; i++) {
                    // Las columnas CLOB se guardan como CLOB de Oracle
                    if (lrsData.getObject(i) instanceof Clob) {
                        // CLOB values are kept as Oracle CLOB objects rather than text. This cast
                        // requires the Oracle driver's result set.
                        CLOB clobColumn = ((OracleResultSet) lrsData).getCLOB(i);
                        lvRecord.addElement(clobColumn);
                    }
                    
                    else {
                        lvRecord.addElement(lrsData.getObject(i));
                    }
                }
                lvData.addElement(lvRecord);
            }
            // A query with no rows still yields a container with its column names and an empty
            // data Vector, so rowNumber returns 0.
            ldcResult = new DataContainer(lvColumns, lvData);
        } catch (Exception e) {
        	
        	try{
                // Any failure while reading, including a failed cast or conversion, rolls back
                // pending work before the exception is thrown.
                doRollBack();
            } catch (SQLException sqlExc) {
                throw new DataAccessException("Error al ejecutar una sentencia de insercion " + e.getMessage(), psSentence, sqlExc.getMessage());
            }
            throw new DataAccessException("Error al ejecutar una consulta " + e.getLocalizedMessage(), psSentence, e.getMessage());

        } finally {

			try	{
				if (msSentenceStat != null) msSentenceStat.close();
			} catch (SQLException sqlExc) {
				throw new DataAccessException( "Error al cerrar el Statement ", psSentence, sqlExc.getMessage());
			}
		}
        return ldcResult;
    }

	/**
	 * Does nothing when no connection is open.
	 */
	public void closeConnection() throws DataAccessException {
        try {

            if (mcConnection != null) {
                // Oracle commits the open transaction when its connection closes
                if (!mcConnection.getAutoCommit()) mcConnection.commit();
                mcConnection.close();
                mcConnection = null;
            }
        } catch (Exception e) {
            String lsError = msAddress + "/" + msUser;
            throw new DataAccessException( "Error al cerrar la conexion JDBC con la base de datos " + e.getMessage(), lsError,e.getMessage() );

        } finally {
        	// The reference is cleared even when close fails, so a later setTransactional opens a
        	// fresh connection.
        	try {
        		if (mcConnection != null) mcConnection.close();
        	} catch (SQLException sqlExc) {
        	}
        	mcConnection = null;
        }
    }

	/*
	 * Hace un rollback de todas las operaciones que han ido acumulándose dentro de la sesion.
	 *
	 */
	public void doRollBack() throws DataAccessException {
		// Does nothing when no connection is open; otherwise it undoes everything since the last
		// commit.
		try {

            if (mcConnection != null) {
                mcConnection.rollback();
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error al hacer rollback con la base de datos " + e.getMessage(), "", e.getMessage());
        }
	}

	/*
	 * Hace un Commit de todas las operaciones que han ido acumulándose dentro de la sesion.
	 *
	 */
	public void doCommit() throws DataAccessException {
		// Only has an effect when auto-commit is off; does nothing when no connection is open.
		try {

            if (mcConnection != null) {
                mcConnection.commit();
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error al realizar el commit de la transaccion " + e.getMessage(), "", e.getMessage());
        }
	}

}
