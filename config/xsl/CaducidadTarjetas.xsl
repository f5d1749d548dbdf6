<?xml version="1.0" encoding="UTF-8"?>
<!-- Mail of CaducidadTarjetasProcess: DATOS/ELEMENT rows (CARD_NUM_CARD, FECHA_CADUCIDAD, NOMBRE_EMPLEADO, EMP_NUM_DOC) as an HTML table -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="UTF-8"/>
  <xsl:template match="/DATOS">
    <html>
      <body bgcolor="#ffffff">
        <font size="3" face="Verdana"><b>Tarjetas caducadas o proximas a caducar</b></font>
        <table border="1">
          <tr><th>Tarjeta</th><th>Fecha de caducidad</th><th>Empleado</th><th>Documento</th></tr>
          <xsl:for-each select="ELEMENT">
            <tr>
              <td><xsl:value-of select="CARD_NUM_CARD"/></td>
              <td><xsl:value-of select="FECHA_CADUCIDAD"/></td>
              <td><xsl:value-of select="NOMBRE_EMPLEADO"/></td>
              <td><xsl:value-of select="EMP_NUM_DOC"/></td>
            </tr>
          </xsl:for-each>
        </table>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
