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

-- Issue 4: mail processes (CaducidadPrivilegios, CaducidadSolicitudProcess, CaducidadTarjetasProcess,
-- EnvioSolicitudTG, EnviarCorreosRetenidosAnomalias, CorreoValidacionProcess, NotificacionVerificacion,
-- EmailInspector)
CREATE TABLE IF NOT EXISTS SEG_EMPRESAS (
  EPR_COD           NUMBER(10) PRIMARY KEY,
  EPR_NOMBRE        VARCHAR2(100),
  EPR_EMAIL         VARCHAR2(200),
  EPR_PERIODO_VAL   NUMBER(3),
  EPR_FEC_ULT_ENVIO DATE,
  EPR_TPO_VERIF     NUMBER(5)
);
CREATE TABLE IF NOT EXISTS SEG_EMPLEADOS (
  EMP_COD      NUMBER(10) PRIMARY KEY,
  EMP_NOMBRE   VARCHAR2(100),
  EMP_NUM_DOC  VARCHAR2(20),
  EPR_COD      NUMBER(10),
  EMP_FEC_BAJA DATE,
  EMP_ESTADO   VARCHAR2(20),
  PET_COD      NUMBER(10)
);
-- Access privileges of the employees and the zones each one opens
CREATE TABLE IF NOT EXISTS SEG_PRIV_ACC (
  SEG_PRIV_ACC_ORD       NUMBER(10) PRIMARY KEY,
  EMP_COD                NUMBER(10),
  SEG_PRIV_TIPO          VARCHAR2(30),
  SEG_PRIV_FEC_CADUCIDAD DATE
);
CREATE TABLE IF NOT EXISTS SEG_PRIV_ACC_DET (
  SEG_PRIV_ACC_ORD NUMBER(10),
  SEG_PRIV_ZONA    VARCHAR2(100)
);
