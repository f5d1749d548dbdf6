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

-- Audit records of the audited processes (stand-in of the audit library, prefix SPICA_MAUI_PREFIJO)
CREATE TABLE IF NOT EXISTS MAUI_AUDITORIA (
  FECHA             DATE,
  USUARIO           VARCHAR2(100),
  COD_APLICACION    VARCHAR2(50),
  COD_ACCION        VARCHAR2(100),
  IP_ORIGEN         VARCHAR2(50),
  PARAMETROS        VARCHAR2(2000),
  USUARIO_DELEGADOR VARCHAR2(100),
  USUARIO_ESTACION  VARCHAR2(100),
  IP_ESTACION       VARCHAR2(50),
  MAC_ESTACION      VARCHAR2(50),
  CRITICIDAD        NUMBER(2),
  TIPO_ACCESO       VARCHAR2(50),
  EXITO             VARCHAR2(1)
);

-- Issue 5: ContabilizarElementos, RecuentoDatosResumenAnual
-- Terminals and accessories (columns of LogisticaDataLoader's inserts, plus the department).
-- TER_BAJA / ACC_BAJA: state of the element; '40' (what LogisticaDataLoader writes) = in service.
CREATE TABLE IF NOT EXISTS TER_TERMINAL (
  TER_NUM_SER   VARCHAR2(50) PRIMARY KEY,
  ORG_COD       NUMBER(10),
  TER_NUM_ALB   VARCHAR2(50),
  TER_DESC_TER  VARCHAR2(200),
  TER_CCOM_MRS  VARCHAR2(50),
  TER_CIND_MRS  VARCHAR2(50),
  TER_FEC_REC   DATE,
  TER_FEC_ENT   DATE,
  TER_PRO_ENT   VARCHAR2(50),
  TER_COD_FAB   VARCHAR2(50),
  TER_OBSERV    VARCHAR2(2000),
  TER_STOCK     VARCHAR2(1),
  TER_BAJA      VARCHAR2(2)
);
ALTER TABLE TER_TERMINAL ADD COLUMN IF NOT EXISTS COD_DEPENDENCIA NUMBER(10);
CREATE SEQUENCE IF NOT EXISTS SEQ_TER_ACCESORIOS;
CREATE TABLE IF NOT EXISTS TER_ACCESORIOS (
  ACC_COD_ACC   NUMBER(10) PRIMARY KEY,
  ORG_COD       NUMBER(10),
  ACC_NUM_ALB   VARCHAR2(50),
  ACC_CANTIDAD  NUMBER(10),
  ACC_DES_ACC   VARCHAR2(200),
  ACC_CCOM_MRS  VARCHAR2(50),
  ACC_CIND_MRS  VARCHAR2(50),
  ACC_FEC_REC   DATE,
  ACC_FEC_ENT   DATE,
  ACC_PRO_ENT   VARCHAR2(50),
  ACC_COD_FAB   VARCHAR2(50),
  ACC_OBSERV    VARCHAR2(2000),
  ACC_STOCK     VARCHAR2(1),
  ACC_BAJA      VARCHAR2(2)
);
ALTER TABLE TER_ACCESORIOS ADD COLUMN IF NOT EXISTS COD_DEPENDENCIA NUMBER(10);
-- Faults reported on elements (INC_TIPO_ELEMENTO 'T' terminal, 'A' accessory); INC_AVERIA_REAL = 'Y'
-- when the fault was confirmed (a really faulty element)
CREATE TABLE IF NOT EXISTS TER_INCIDENCIAS (
  INC_COD           NUMBER(10) PRIMARY KEY,
  INC_TIPO_ELEMENTO VARCHAR2(1),
  INC_COD_FAB       VARCHAR2(50),
  ORG_COD           NUMBER(10),
  COD_DEPENDENCIA   NUMBER(10),
  INC_FECHA         DATE,
  INC_AVERIA_REAL   VARCHAR2(1)
);
-- Monthly counts: elements in service per manufacturer, organisation and department, and really
-- faulty elements per manufacturer (ContabilizarElementos)
CREATE TABLE IF NOT EXISTS TER_CANTIDADES_ELE_CTA (
  COD_FAB         VARCHAR2(50),
  ORG_COD         NUMBER(10),
  COD_DEPENDENCIA NUMBER(10),
  ANIO            NUMBER(4),
  MES             NUMBER(2),
  NUM_ELEM        NUMBER(10)
);
CREATE TABLE IF NOT EXISTS TER_CANTIDADES_ELEM_AV (
  COD_FAB      VARCHAR2(50),
  ANIO         NUMBER(4),
  MES          NUMBER(2),
  NUM_ELEM_AVR NUMBER(10)
);
-- Annual summary: per year, element type (T/A), organisation and manufacturer, the elements in
-- service and the really faulty ones of the year (RecuentoDatosResumenAnual)
CREATE TABLE IF NOT EXISTS TER_DATOS_INF_RESUMEN_ANUAL (
  ANIO          NUMBER(4),
  TIPO_ELEMENTO VARCHAR2(1),
  ORG_COD       NUMBER(10),
  COD_FAB       VARCHAR2(50),
  NUM_ELEM      NUMBER(10),
  NUM_ELEM_AVR  NUMBER(10),
  FEC_ULT_GEN   DATE
);
