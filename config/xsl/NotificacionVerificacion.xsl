<?xml version="1.0" encoding="UTF-8"?>
<!-- Mail of NotificacionVerificacion: the DATOS of one employee (NOMBRE, DOCUMENTO, EMPRESA, FECHA_VERIFICACION) -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="UTF-8"/>
  <xsl:template match="/DATOS">
    <html>
      <body bgcolor="#ffffff">
        <font size="2" face="Verdana">
          <p>El empleado <b><xsl:value-of select="NOMBRE"/></b> (<xsl:value-of select="DOCUMENTO"/>)
             de la empresa <xsl:value-of select="EMPRESA"/> tiene pendiente la verificacion.</p>
          <p>Fecha de verificacion: <xsl:value-of select="FECHA_VERIFICACION"/></p>
        </font>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
