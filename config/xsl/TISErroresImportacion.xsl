<?xml version="1.0" encoding="UTF-8"?>
<!-- Body of the mail TISGetData sends to security management for each TIS import error (one employee row). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="text" encoding="UTF-8"/>
  <xsl:template match="/DATOS">TIS no ha podido importar los datos del empleado:
Nombre: <xsl:value-of select="EMP_NOM_PERS"/><xsl:text> </xsl:text><xsl:value-of select="EMP_APELLIDOS"/>
NIF: <xsl:value-of select="EMP_NIF"/>
UT: <xsl:value-of select="EMP_NUM_UT"/>
Empresa: <xsl:value-of select="EMP_COD_EPR"/>
Motivo: <xsl:value-of select="MOTIVO_ERROR"/>
</xsl:template>
</xsl:stylesheet>
