package com.services.tools;

import java.util.Vector;

/**
 * SPICA SERVICES - Paquete com.services.tools<br/>
 *
 * Agrupación de los datos de una consulta de base de datos.
 * Estos datos pueden provenir de un Stored Procedure o de un query.
 */
public class DataContainer {

    /** Identificador de las columnas. */
    private Vector mvColumns = null;

    /** Datos (cada fila será un Vector). */
    private Vector mvData = null;


    /**
     * Constructor de DataContainer.
     * Inicializa los parametros con null.
     */
    public DataContainer() { }

    /**
     * Constructor de DataContainer.
     * Inicializa los campos columnas y datos
     *
     * @param  pvColumns - <code>Vector</code> con el nombre de las columnas.
     * @param  pvData    - <code>Vector</code> con los datos recuperados por el query.
     */
    public DataContainer(Vector pvColumns, Vector pvData) {
        // Both Vectors are stored by reference, so later changes by the caller show up here.
        mvColumns = pvColumns;
        mvData = pvData;
    }

    /**
     * Envia al campo mvColumns como parametro de salida.
     *
     * @param  pvColumns - - <code>Vector</code> con el nombre de las columnas.
     *
     * @return No devuelve nada.
     */
    public void setColumns(Vector pvColumns) {
        mvColumns = pvColumns;
    }

    /**
     * Devuelve el vector de Columnas con los nombres de las mismas.
     *
     * @param No hay parametros en la entrada.
     *
     * @return Vector con el nombre de las columnas.
     */
    public Vector getColumns() {
        return mvColumns;
    }

    /**
     * Envia al campo mvData como parametro de salida.
     *
     * @param  pvData - - <code>Vector</code> con los datos.
     *
     * @return No devuelve nada.
     */
    public void setData(Vector pvData) {
        mvData = pvData;
    }

    /**
     * Devuelve el vector de datos. El vector tiene tantos elementos como filas hay en la tabla consultada.
     * Cada elemento de mvData es un Vector con tantas componentes como columnas hay en la tabla consultada.
     *
     * @param No hay parametros en la entrada.
     *
     * @return Vector de datos.
     */
    public Vector getData() {
        return mvData;
    }

    /**
     * Retorna el numero de filas recuperadas.
     *
     * @param No hay parametros en la entrada.
     *
     * @return int con el número de filas recuperadas.
     */
    public int rowNumber() {
        // -1 means no data Vector is set, which tells it apart from an empty result (0).
        if (mvData != null)
            return mvData.size();
        else
            return -1;
    }

    /**
     * Devuelve el numero de columnas recuperadas.
     *
     * @param No hay parametros en la entrada.
     *
     * @return int con el número de columnas recuperadas.
     */
    public int colNumber() {
        // -1 means no column Vector is set.
        if (mvColumns != null)
            return mvColumns.size();
        else
            return -1;
    }


    /**
     * Recupera el valor de una celda , pasando como parametros el nombre de la columna y el número de la fila.
     * Este número de filas empieza en cero, por eso tendremos que pasarlo menos una unidad del real.
     * Ejemplo para acceder a la quinta fila tendremos que pasar 4.
     *
     * @param  psColumn - <code>String</code> con el nombre de la columna.
     * @param  piRowNumber - <code>int</code> con el número de la fila a devolver.
     *
     * @return Valor almacenado en la posición <code>psColumn</code> .
     */
    public String getValue(String psColumn, int piRowNumber) {
        // The loop does not stop at a match, so with duplicate column names the last one wins. An
        // unknown name or a negative row gives null.
        int liColNumber = -1;
        for (int n = 0; n < mvColumns.size(); n++)
            if (mvColumns.get(n).toString().equals(psColumn)) liColNumber = n;

        // A row past the end is not checked and throws. The cell is cast to String, so it must
        // hold a String or null.
        if ((liColNumber != -1) && (piRowNumber > -1)) {
            Vector lvRow = (Vector) mvData.elementAt(piRowNumber);
            return (String) lvRow.elementAt(liColNumber);
        }

        return null;
    }

    /**
     * Recupera el valor de una celda , pasando como parametros el número de columna y el número de la fila.
     * Este número de columna y de fila empieza en cero, por eso tendremos que pasarlo menos una unidad del real.
     * Ejemplo para acceder a la quinta fila tendremos que pasar 4.
     *
     * @param  piColumnNumber - <code>int</code> con el número de la columna.
     * @param  piRowNumber - <code>int</code> con el número de la fila a devolver.
     *
     * @return Valor almacenado en la posición <code>piColumnNumber</code> .
     */
    public String getValue(int piColumnNumber, int piRowNumber) {
        // Any error, such as an index out of range, a null cell or no data, returns null instead
        // of throwing. Non-string values are returned through toString.
        try {
            if ((piColumnNumber <= -1) || (piRowNumber <= -1))
                return null;
            else {
                Vector lvRow = (Vector) mvData.elementAt(piRowNumber);
                return lvRow.elementAt(piColumnNumber).toString();
            }
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Dado el nombre de una columna, se obtienen los datos de esta.
     *
     * @param  psColumnName - <code>String</code> nombre de la columna.
     *
     * @return Vector con los datos de la columna.
     */
    public Vector getColumnData(String psColumnName) {
        // Unlike getValue by name, this stops at the first matching column. An unknown name
        // returns null, not an empty Vector.
        Vector lvColumnToReturn = null;
        int liColIndex = -1;
        for (int n = 0; n < mvColumns.size(); n++) {
            if (mvColumns.get(n).toString().equals(psColumnName)) {
                liColIndex = n;
                break;
            }
        }

        if (liColIndex != -1) {
            lvColumnToReturn = new Vector();
            for (int n = 0; n < mvData.size(); n++) {
                Vector lvRow = (Vector) mvData.get(n);
                // Every cell in the column must be a String or null because of the cast.
                lvColumnToReturn.addElement((String) lvRow.get(liColIndex));
            }
        }
        return lvColumnToReturn;
    }

    /**
     * Imprime por consola las columnas y los datos.
     *
     * @param No hay parametros en la entrada.
     */
    public void print() {
        // Null cells are printed as "*". Columns and data must both be set, or this throws.
        System.out.print("COLUMNS: ");

        for (int n = 0; n < mvColumns.size(); n++)
            System.out.print(" " + mvColumns.get(n).toString());

        System.out.println("DATA:");

        for (int n = 0; n < mvData.size(); n++) {
            Vector lvRow = (Vector) mvData.get(n);

            for (int m = 0; m < lvRow.size(); m++)

                if (lvRow.get(m) != null)
                    System.out.print(" " + lvRow.get(m).toString() + " ");
                else
                    System.out.print(" * ");
        }
    }
}
