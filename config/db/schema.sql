-- Tables and sequences of the batch processes (H2 in Oracle mode stands in for Oracle).

-- Fallback of the bases for any key missing from the properties file
CREATE TABLE CONF_PARAMETROS (
  PARAM_NOM   VARCHAR2(200) PRIMARY KEY,
  PARAM_VALOR VARCHAR2(2000)
);

-- The same fallback for the spic processes
CREATE TABLE GEN_PARAMETRO (
  PARAM_NOM   VARCHAR2(200) PRIMARY KEY,
  PARAM_VALOR VARCHAR2(2000)
);

-- Forums (BorrarTemasCaducados)
CREATE TABLE FOR_TEMAS (
  TEM_COD       NUMBER(10) PRIMARY KEY,
  TEM_TITULO    VARCHAR2(200),
  TEM_FECHA_ULT DATE
);
CREATE TABLE FOR_TEMAS_ORG (
  TEM_COD NUMBER(10),
  ORG_COD NUMBER(10)
);
CREATE TABLE FOR_OPINIONES (
  OPI_COD   NUMBER(10) PRIMARY KEY,
  TEM_COD NUMBER(10),
  OPI_TEXTO VARCHAR2(2000)
);
