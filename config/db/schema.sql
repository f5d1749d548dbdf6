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

-- Issue 3: BorradoAgendaNoticiasCaducadas, BorrarComunicacionesCaducadas, BorrarNoticiasCaducadasAnomalias,
-- BorrarNoticiasAccesoDepenCaducadas, CambioEstadoPeticionClave, SalidasAutomaticasAccesosProcess,
-- PeticionesAccesosProcess, RoturaStock, ComprobarDiasInicioCursos, ComunicacionTasaAlarmaProcess

-- Agenda news (BorradoAgendaNoticiasCaducadas)
CREATE TABLE IF NOT EXISTS AGN_NOTICIAS (
  SEQ_AGN_NOTICIAS NUMBER(10) PRIMARY KEY,
  TITULO           VARCHAR2(200),
  FECHA_CADUCIDAD  DATE
);
CREATE TABLE IF NOT EXISTS AGN_REL_NOTICIA_PERFIL (
  SEQ_AGN_NOTICIAS NUMBER(10),
  PERFIL_COD       VARCHAR2(50)
);
CREATE TABLE IF NOT EXISTS AGN_REL_NOTICIA_ORG (
  SEQ_AGN_NOTICIAS NUMBER(10),
  ORG_COD          NUMBER(10)
);
