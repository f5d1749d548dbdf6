<?xml version="1.0" encoding="UTF-8"?>
<!-- Report mail of LoadDataSAPToReparaciones: the DATOS document with TIME, DATE and PROCESSEDDATA, as plain text -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="text" encoding="UTF-8"/>
  <xsl:template match="/DATOS">Carga del fichero de reparaciones de SAP del <xsl:value-of select="DATE"/> a las <xsl:value-of select="TIME"/><xsl:text>&#10;&#10;</xsl:text><xsl:value-of select="PROCESSEDDATA"/>
</xsl:template>
</xsl:stylesheet>
