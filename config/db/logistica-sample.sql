-- Sample rows of the logistics database: two terminals known by their MRS code, one with an unknown code
-- (it is not copied), and two lots of accessories
INSERT INTO SERIADOS VALUES ('MRS6001', 'Terminal portatil TPH700', 'IND6001', '600000081', DATE '2024-06-10', 'ALB6001', DATE '2024-06-12', '28', 'GUARDIA CIVIL', 'NO', 'Entregado en comandancia');
INSERT INTO SERIADOS VALUES (NULL, 'Terminal portatil TPH700', 'IND6001', '600000082', DATE '2024-06-10', 'ALB6001', NULL, '28', 'POLICIA NACIONAL', 'SI', NULL);
INSERT INTO SERIADOS VALUES ('MRS9999', 'Modelo sin alta', NULL, '600000083', DATE '2024-06-10', 'ALB6001', NULL, '28', 'GUARDIA CIVIL', 'SI', NULL);
INSERT INTO NO_SERIADOS VALUES ('MRS6005', 'Bateria', NULL, 25, DATE '2024-06-11', 'ALB6002', DATE '2024-06-13', '08', 'POLICIA NACIONAL', 'NO', 'Lote de baterias');
INSERT INTO NO_SERIADOS VALUES ('MRS6004', 'Kit Caja BT', NULL, 10, DATE '2024-06-11', 'ALB6002', NULL, '28', 'GUARDIA CIVIL', 'SI', NULL);
