-- Sample rows to try each process.

-- Forums: topics idle longer than foros.caducidad.temas days are expired (1 and 3), 2 and 4 are not
INSERT INTO CONF_PARAMETROS VALUES ('foros.caducidad.temas', '180');
INSERT INTO FOR_TEMAS VALUES (1, 'Cambio de baterias', SYSDATE - 400);
INSERT INTO FOR_TEMAS VALUES (2, 'Cobertura en tuneles', SYSDATE - 10);
INSERT INTO FOR_TEMAS VALUES (3, 'Terminales antiguos', SYSDATE - 181);
INSERT INTO FOR_TEMAS VALUES (4, 'Nuevos accesorios', SYSDATE);
INSERT INTO FOR_TEMAS_ORG VALUES (1, 10);
INSERT INTO FOR_TEMAS_ORG VALUES (2, 10);
INSERT INTO FOR_TEMAS_ORG VALUES (3, 20);
INSERT INTO FOR_OPINIONES VALUES (1, 1, 'Duran poco');
INSERT INTO FOR_OPINIONES VALUES (2, 2, 'Sin cobertura en el km 12');
INSERT INTO FOR_OPINIONES VALUES (3, 3, 'Hay que renovarlos');
INSERT INTO FOR_OPINIONES VALUES (4, 4, 'Llegan la semana que viene');

-- Issue 3: BorradoAgendaNoticiasCaducadas, BorrarComunicacionesCaducadas, BorrarNoticiasCaducadasAnomalias,
-- BorrarNoticiasAccesoDepenCaducadas, CambioEstadoPeticionClave, SalidasAutomaticasAccesosProcess,
-- PeticionesAccesosProcess, RoturaStock, ComprobarDiasInicioCursos, ComunicacionTasaAlarmaProcess

-- Agenda news: 3001 and 3003 are past their expiry date (deleted with their profiles and orgs), 3002 is not
INSERT INTO AGN_NOTICIAS (SEQ_AGN_NOTICIAS, TITULO, FECHA_CADUCIDAD) VALUES (3001, 'Corte de red', SYSDATE - 5);
INSERT INTO AGN_NOTICIAS (SEQ_AGN_NOTICIAS, TITULO, FECHA_CADUCIDAD) VALUES (3002, 'Nuevo turno', SYSDATE + 5);
INSERT INTO AGN_NOTICIAS (SEQ_AGN_NOTICIAS, TITULO, FECHA_CADUCIDAD) VALUES (3003, 'Simulacro', SYSDATE - 40);
INSERT INTO AGN_REL_NOTICIA_PERFIL (SEQ_AGN_NOTICIAS, PERFIL_COD) VALUES (3001, 'ADMIN');
INSERT INTO AGN_REL_NOTICIA_PERFIL (SEQ_AGN_NOTICIAS, PERFIL_COD) VALUES (3002, 'ADMIN');
INSERT INTO AGN_REL_NOTICIA_PERFIL (SEQ_AGN_NOTICIAS, PERFIL_COD) VALUES (3003, 'TECNICO');
INSERT INTO AGN_REL_NOTICIA_ORG (SEQ_AGN_NOTICIAS, ORG_COD) VALUES (3001, 3010);
INSERT INTO AGN_REL_NOTICIA_ORG (SEQ_AGN_NOTICIAS, ORG_COD) VALUES (3002, 3010);
INSERT INTO AGN_REL_NOTICIA_ORG (SEQ_AGN_NOTICIAS, ORG_COD) VALUES (3003, 3020);
