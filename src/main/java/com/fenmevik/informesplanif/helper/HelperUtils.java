/*
 * Builds file names stamped with the current time in milliseconds, placed before the extension
 * found at the last dot. Also normalises text by trimming it and turning null, "null" or "_EMPTY_"
 * (any case) into an empty string.
 */
package com.fenmevik.informesplanif.helper;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class HelperUtils {

    public static String generarNombreFichero(String psFileName) {
        String lsFileExt;
        String lsFileIni;
        //En psFileName conseguimos la extension del fichero.
        if (psFileName.lastIndexOf(".") != -1) {
            // The split is at the last dot, and the extension keeps its dot: "a.b.pdf" gives base
            // "a.b" and extension ".pdf".
            lsFileExt = psFileName.substring(psFileName.lastIndexOf("."), psFileName.length());
            lsFileIni = psFileName.substring(0, psFileName.lastIndexOf("."));
        } else {
            lsFileExt = "";
            lsFileIni = psFileName;
        }
        String lsReturn = generarNombreFichero(lsFileIni, lsFileExt);
        return lsReturn;
    }

    public static String generarNombreFichero(String psFileName, String psExtension) {
        Calendar lcalendar = new GregorianCalendar();
        StringBuffer lstrbuffer = new StringBuffer();
        lcalendar.get(Calendar.DATE);
        lstrbuffer.append(psFileName);
        // The milliseconds follow the name with no separator, e.g. "informe" + millis + ".pdf".
        lstrbuffer.append(String.valueOf(lcalendar.getTimeInMillis()));
        if (psExtension != null && !psExtension.equals("")) {
            lstrbuffer.append(psExtension);
        }
        String lsReturn = lstrbuffer.toString();
        return lsReturn;
    }

    public static String transform(String text) {
        String result = "";
        if (text == null) {
            text = "";
        }
        result = text.trim();
        // These checks run after trimming, so " NULL " also becomes empty.
        if (result.equalsIgnoreCase("null")) {
            result = "";
        }
        if (result.equalsIgnoreCase("_EMPTY_")) {
            result = "";
        }
        return result;
    }

}
