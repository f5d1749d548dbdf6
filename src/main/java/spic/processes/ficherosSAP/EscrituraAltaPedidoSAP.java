package spic.processes.ficherosSAP;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.session.SqlSession;

import spic.architecture.GenericProcess;
import spic.architecture.ProcessLogger;
import spic.architecture.exception.ProcessBusinessException;
import spic.mappers.EscrituraAltaPedidoSAPMapper;
import spic.processes.utils.Utils;

/**
 * Batch process that exports pending repair orders to a SAP interchange text file and records each
 * exported item in the database. Each order is written as one header line, one detail line per
 * item and one closing line.
 */
public class EscrituraAltaPedidoSAP extends GenericProcess {

	// Atributos
	private final String EXTENSION_FICHERO = ".txt";
	private final String NOMBRE_FICHERO_PROVISIONAL = "INTER3_";
	
	private File fichero;
	private FileWriter flujoEscritura;
	private PrintWriter bufferEscritura;
	
	// Constantes de propiedades
	private static final String PARAMETRO_COMIENZO_PEDIDO = "procesos.alta.pedido.sap.cod.comienzo.pedido";
	private static final String PARAMETRO_DETALLE_PEDIDO = "procesos.alta.pedido.sap.cod.averias.pedido";
	private static final String PARAMETRO_FIN_PEDIDO = "procesos.alta.pedido.sap.cod.fin.pedido";	
	private static final String PARAMETRO_SEPARADOR_CAMPOS = "procesos.alta.pedido.sap.separador";
	private static final String PARAMETRO_ALMACEN = "procesos.alta.pedido.sap.almacen";
	private static final String PARAMETRO_CENTRO = "procesos.alta.pedido.sap.centro";
	private static final String PARAMETRO_MOTIVO_PEDIDO = "procesos.alta.pedido.sap.motivo.pedido";
	private static final String PARAMETRO_FECHA_INICIO= "procesos.alta.pedido.sap.fecha.inicio.solicitudes";
	private static final String PARAMETRO_FECHA_FIN="procesos.alta.pedido.sap.fecha.fin.solicitudes";
	private static final String PARAMETRO_NUMERO_SOLICITUDES="procesos.alta.pedido.sap.numero.solicitudes.extraccion";
	private static final String PARAMETRO_NOMBRE_ARCHIVO="procesos.alta.pedido.sap.nombre.archivo";
	private static final String PARAMETRO_CLASE_PEDIDO="procesos.alta.pedido.sap.clase.pedido";
	private static final String PARAMETRO_ORGANIZACION_VENTAS="procesos.alta.pedido.sap.organizacion.ventas";
	private static final String PARAMETRO_CANAL_DISTRIBUCION="procesos.alta.pedido.sap.canal.distribucion";
	private static final String PARAMETRO_SECTOR="procesos.alta.pedido.sap.sector";
	private static final String PARAMETRO_OFICINAS_VENTAS="procesos.alta.pedido.sap.oficina.ventas";
	private static final String PARAMETRO_VENDEDORES="procesos.alta.pedido.sap.grupo.vendedores";
	private static final String PARAMETRO_ENTREGA_COMPLETA="procesos.alta.pedido.sap.entrega.completa";
	private static final String PARAMETRO_CODIGO_PEDIDO="procesos.alta.pedido.sap.prefijo.codigo.pedido";
	private static final String PARAMETRO_PUESTO_EXPEDICION="procesos.alta.pedido.sap.puesto.expedicion";
	private static final String PARAMETRO_MATERIALES_SIN_ALTA="procesos.alta.pedido.sap.gr.materiales.sin.alta";
	private static final String PARAMETRO_TEXTO_N_SOLICITUD="procesos.alta.pedido.sap.texto.numero.solicitud";
	
	public EscrituraAltaPedidoSAP(String propertiesFile) {
		super(propertiesFile);
	}
	
	/*
	 * Constructor con un sqlSession
	 */
	public EscrituraAltaPedidoSAP(String propertiesFile, SqlSession session) {
		super(propertiesFile, session);
	}
	
	@Override
	protected void execute() throws ProcessBusinessException {
		ProcessLogger.calInicio("execute");
		try {
			ProcessLogger.traza("Creando fichero intercambio Spica-SAP");			
			escribirAltaPedidoSAP();
		} catch (Exception e){
    		ProcessLogger.error(e);
    		if (bufferEscritura != null) {
    			bufferEscritura.close();
    			fichero.delete();
    		}
    		// Every failure is logged and rethrown as a generic ProcessBusinessException, so
    		// callers only see that the run failed, not the cause.
    		throw new ProcessBusinessException("Se ha producido un error.");
    	}
		ProcessLogger.calFinal("execute");
	}
	
	/**
	 * Método principal del proceso
	 * - Lee los parametros del fichero de configuración.
	 * - Recupera de BBDD las solicitudes a exportar.
	 * - Crea el fichero con el formato especificado.
	 * - Guarda en BBDD el envío de los artículos.
	 * - Marca en BBDD que se ha exportado ese elemento.
	 * @throws Exception
	 */
	private void escribirAltaPedidoSAP() throws Exception{
		ProcessLogger.calInicio("escribirAltaPedidoSAP");
		String nombreArchivo = null;
		String numeroSolicitudes = null;
		String fechaInicioPedidos = null;
		String fechaFinPedidos = null;
		// Set when a required parameter or a date is invalid. When it is true, nothing is queried
		// and no file is created, and the method still returns without an exception. The required
		// parameters are file name, start code, separator, detail code and end code.
		boolean error = Boolean.FALSE;			
		String comienzo = null;
		String separadorCampos = null;		
		String clasePedido = "";
		String organizacionVentas = ""; 
		String canalDistribucion = ""; 
		String sector = "";
		String oficinaVentas = ""; 
		String grupoVendedores = ""; 
		String entregaCompleta = "";
		String codigoPedido = "";
		String motivoPedido = "";				
		String detalle = null;		
		String centro = "";
		String puestoExp = "";
		String almacen = "";
		String materialesSinAlta = "";
		String fin = null;
		String textoSol = "";
		String direccion="";
		String localidad="";
		String codigoPostal="";
		
		
		// Leer el nombre del archivo
		try{
			nombreArchivo = this.getProperty(PARAMETRO_NOMBRE_ARCHIVO);	
		}catch(ProcessBusinessException e){
    		ProcessLogger.traza("El parámetro nombre de archivo no puede ser vacío");
    		error = Boolean.TRUE;
    	}
		
		//Numero max de solicitudes
		try{
			// Optional. Null or "0" means no limit (see below). Any other value must parse as an
			// int, or the loop condition throws.
			numeroSolicitudes = this.getProperty(PARAMETRO_NUMERO_SOLICITUDES);	
		}catch(ProcessBusinessException e){
    		
    	}
		
		// Comienzo de pedido
    	try{
    		comienzo = this.getProperty(PARAMETRO_COMIENZO_PEDIDO);	
    	}catch(ProcessBusinessException e){
    		ProcessLogger.traza("El parámetro comienzo de pedido no puede ser vacío");
    		error = Boolean.TRUE;
    	}
    	
    	// Separador de campos
    	try{
    		separadorCampos = this.getProperty(PARAMETRO_SEPARADOR_CAMPOS);	
    	}catch(ProcessBusinessException e){
    		ProcessLogger.traza("El parámetro separador de campos no puede ser vacío");
    		error = Boolean.TRUE;
    	}
    		    		    	
    	// Clase de pedido
    	try{
    		// The optional line fields keep "" when their property cannot be read, so their column
    		// is still written, just empty.
    		clasePedido = this.getProperty(PARAMETRO_CLASE_PEDIDO);	
    	}catch(ProcessBusinessException e){
    		
    	}
		
    	// Organización de ventas
    	try{
    		organizacionVentas = this.getProperty(PARAMETRO_ORGANIZACION_VENTAS);	
    	}catch(ProcessBusinessException e){
    		
    	}
		
    	// Canal distribución
    	try{
    		canalDistribucion = this.getProperty(PARAMETRO_CANAL_DISTRIBUCION);	
    	}catch(ProcessBusinessException e){
    		
    	}
		
    	// Sector
    	try{
    		sector = this.getProperty(PARAMETRO_SECTOR);	
    	}catch(ProcessBusinessException e){
    		
    	}
		
    	// Oficina ventas
    	try{
    		oficinaVentas = this.getProperty(PARAMETRO_OFICINAS_VENTAS);	
    	}catch(ProcessBusinessException e){
    		
    	}
		
    	// Vendedores
    	try{
    		grupoVendedores = this.getProperty(PARAMETRO_VENDEDORES);	
    	}catch(ProcessBusinessException e){
    		
    	}
		
    	// Entrega completa
    	try{
    		entregaCompleta = this.getProperty(PARAMETRO_ENTREGA_COMPLETA);	
    	}catch(ProcessBusinessException e){
    		
    	}
		
    	// Código pedido
    	try{
    		codigoPedido = this.getProperty(PARAMETRO_CODIGO_PEDIDO);	
    	}catch(ProcessBusinessException e){
    		
    	}
    		    	
    	// Motivo pedido
    	try{
    		motivoPedido = this.getProperty(PARAMETRO_MOTIVO_PEDIDO);	
    	}catch(ProcessBusinessException e){
    		
    	}
    		    	
    	// Detalle averías    		    	
    	try{
    		detalle = this.getProperty(PARAMETRO_DETALLE_PEDIDO);	
    	}catch(ProcessBusinessException e){
    		ProcessLogger.traza("El parámetro detalle pedido no puede ser vacío");
    		error = Boolean.TRUE;
    	}
    		    	
    	// Centro
    	try{
    		centro = this.getProperty(PARAMETRO_CENTRO);	
    	}catch(ProcessBusinessException e){
    		
    	}
    		    	
    	// Puesto de expedición
    	try{
    		puestoExp = this.getProperty(PARAMETRO_PUESTO_EXPEDICION);	
    	}catch(ProcessBusinessException e){
    		
    	}
    		    	
    	// Almacén
    	try{
    		almacen = this.getProperty(PARAMETRO_ALMACEN);	
    	}catch(ProcessBusinessException e){
    		
    	}
    		    	
    	// Materiales sin alta
    	try{
    		materialesSinAlta = this.getProperty(PARAMETRO_MATERIALES_SIN_ALTA);	
    	}catch(ProcessBusinessException e){
    		
    	}
    		    	
    	// Fin de pedido
    	try{
    		fin = this.getProperty(PARAMETRO_FIN_PEDIDO);	
    	}catch(ProcessBusinessException e){
    		ProcessLogger.traza("El parámetro fin de pedido no puede ser vacío");
    		error = Boolean.TRUE;
    	}
    		    		    	
		//Fecha Inicio
		try{
			fechaInicioPedidos = this.getProperty(PARAMETRO_FECHA_INICIO);	
		}catch(ProcessBusinessException e){
    		
    	}			
		
		//Fecha Fin
		try{
			fechaFinPedidos = this.getProperty(PARAMETRO_FECHA_FIN);	
		}catch(ProcessBusinessException e){
    		
    	}
		
		// Texto número de solicitud
		try{
			textoSol = this.getProperty(PARAMETRO_TEXTO_N_SOLICITUD);
		}catch(ProcessBusinessException e){
    		
    	}
		
		// Compruebo que las fechas son correctas...
		if (!Utils.esCadenaVacia(fechaInicioPedidos) && 
			!Utils.isFechaValida(fechaInicioPedidos)) {
			ProcessLogger.traza("El parámetro de fecha de inicio de pedidos no es correcto, el formato correcto para la fecha es DD/MM/YYYY");
			error = Boolean.TRUE;
		}		
		
		if (!Utils.esCadenaVacia(fechaFinPedidos) && 
			!Utils.isFechaValida(fechaFinPedidos)) {
			ProcessLogger.traza("El parámetro de fecha fin de pedidos no es correcto, el formato correcto para la fecha es DD/MM/YYYY");
			error = Boolean.TRUE;
		}
		
		// numLineasEscritas counts detail lines and numSolEscritas counts header lines, that is,
		// orders. The file is opened before the first detail line is written, so numLineasEscritas
		// > 0 exactly when a file is open.
		int numLineasEscritas = 0;
		int numSolEscritas = 0;
		
		if (!error) {			
			List<HashMap<String,Object>> listaElementos;
			ProcessLogger.traza("Se buscan los elementos en BBDD");
			// The same limit goes to the query as "numPedidos" and is applied again in the loop
			// below.
			listaElementos = buscarElementos(fechaInicioPedidos, fechaFinPedidos, numeroSolicitudes);
			
			String solicitudAnterior = "";
			StringBuilder linea1;
			StringBuilder linea2;
			StringBuilder linea3;
			String numSolSpica = null;
			
			if(listaElementos != null && !listaElementos.isEmpty()){
				
				// With no limit, the list size is used, so the loop can reach every row.
				if(numeroSolicitudes == null || numeroSolicitudes.equals("0")){
					numeroSolicitudes = String.valueOf(listaElementos.size());
				}
				
				ProcessLogger.traza("Número máximo de solicitudes que serán escritas en el fichero:" + numeroSolicitudes);
				
				// The limit counts orders, not rows, because numSolEscritas only grows when a
				// header is written. It is only tested where a new order would begin, so an order
				// already started still gets all its detail rows.
				for(int i = 0; i < listaElementos.size() && (numSolEscritas < Integer.valueOf(numeroSolicitudes) || solicitudAnterior.equals(listaElementos.get(i).get("ORD_NUM_VISIBLE"))); i++){
					
					ProcessLogger.traza("Número de pedido a tratar: " + listaElementos.get(i).get("ORD_NUM_VISIBLE") + ". Tiene el ORD_NUM:" + listaElementos.get(i).get("ORD_NUM")+ " .Cantidad: "+ listaElementos.get(i).get("ORD_CANTIDAD"));
					
					// Obtengo el número de pedido (al que se antepone el prefijo leído de properties) que después se utiliza dentro de las líneas
					String numPedido = obtenerNumPedido(listaElementos.get(i).get("ORG_COD").toString(), listaElementos.get(i).get("COD_PROV").toString());
					if(numPedido == null){
						ProcessLogger.traza("No se ha encontrado en la tabla el número de pedido para la organizacion y dependencia");
						// no tiene sentido rellenar ninguna linea si no tenemos el num de pedido
						continue;
					}
					
					// Obtengo el flag de seriado del elemento a sustituir
					String seriado = listaElementos.get(i).get("NUMERO_SERIE").toString();
					String ordNum = listaElementos.get(i).get("ORD_NUM").toString();
					String ordOrden = listaElementos.get(i).get("ORD_ORDEN").toString();
					numSolSpica = null;
					// Primera línea (cabecera)
					if(listaElementos.get(i).get("ORD_NUM_VISIBLE") != null){
						numSolSpica = listaElementos.get(i).get("ORD_NUM_VISIBLE").toString();						
					}else{
						ProcessLogger.traza("No se ha encontrado en la tabla el campo ord_num_visible");
						continue;
					}
										
					String interlocutor = listaElementos.get(i).get("ORD_PERS").toString();
					String telefonoInterlocutuor = null;
					if(listaElementos.get(i).get("ORD_TEL") != null){
						telefonoInterlocutuor = listaElementos.get(i).get("ORD_TEL").toString();
					}else{
						ProcessLogger.traza("No se ha encontrado en la tabla el campo ord_tel");
						continue;
					}
					String usuarioSpica = null;
					if(listaElementos.get(i).get("USU_COD") != null){
						usuarioSpica = listaElementos.get(i).get("USU_COD").toString();
					}else{
						ProcessLogger.traza("No se ha encontrado en la tabla el campo usu_cod");
						continue;
					}
					
					// Segunda línea (cuerpo)
					String cantidad = null;
					if(listaElementos.get(i).get("ORD_CANTIDAD") != null){
						cantidad = listaElementos.get(i).get("ORD_CANTIDAD").toString();
					}else{
						ProcessLogger.traza("No se ha encontrado en la tabla el campo ord_cantidad");
						continue;
					}
					
					String codFab = null;
					if(listaElementos.get(i).get("ELE_COD_FAB") != null){
						// The code is trimmed and stripped of hyphens before it is used anywhere.
						// For example, " AB-12-3 " becomes "AB123". The lookup, the duplicate
						// check and the ter_inter_SSAP record all use this form.
						codFab = listaElementos.get(i).get("ELE_COD_FAB").toString().trim().replaceAll("-", "");
					}else{
						ProcessLogger.traza("No se ha encontrado en la tabla el campo ele_cod_fab");
						continue;
					}
					
					// Código de fabricante con el que se envía el elemento a SAP
					String codFabSAP = buscarCodFabSAP(codFab);
					
					// Dirección de envio
					direccion = ""; localidad = ""; codigoPostal = "";
					if(listaElementos.get(i).get("ORD_DIR")!=null){
						direccion = listaElementos.get(i).get("ORD_DIR").toString().trim();
					}
					// Localidad de envio
					if(listaElementos.get(i).get("ORD_POB")!=null){
						localidad = listaElementos.get(i).get("ORD_POB").toString().trim();
					}
					// Código postal de envio
					if(listaElementos.get(i).get("ORD_CP")!=null){
						codigoPostal = listaElementos.get(i).get("ORD_CP").toString().trim();
					}
					
					// Items already recorded for the same ordNum, codFab and ordOrden are skipped
					// entirely, so rerunning the process does not resend them.
					List<String> enviosAnteriores = envioFicheroAnterior(ordNum,codFab,ordOrden);
					if (enviosAnteriores != null && enviosAnteriores.size() > 0){
						ProcessLogger.traza("Se envió en un fichero anterior con ordNum:"+ordNum);
					}else{
						// inserto en tabla ter_inter_SSAP y actualizo la ter_ord_repara
						if(solicitudAnterior.equals("")){
							// An empty solicitudAnterior means nothing has been written yet. The
							// file is therefore created lazily, and a run with nothing new creates
							// no file.
							abrirFlujoFichero();	
						}
						ProcessLogger.traza("Se graban los elementos en tabla ter_inter_SSAP");
						// The database records are written before the item's lines reach the file.
						grabarEnTerInterSSAP(codFab,ordNum,ordOrden);
						actualizarTerOrdRepara(ordNum);
						
						boolean pintaLineaInicioFin = false;
						
						// Grouping relies on rows of the same order arriving consecutively. If an
						// order reappears after a different one, it gets a second header and
						// closing line.
						if(!solicitudAnterior.equals(numSolSpica)){
							
							// Closes the previous order before the new header is written, so every
							// header is followed by a closing line.
							if(!solicitudAnterior.equals("")){
								// Linea 3 (Final de Pedido)
								linea3 = new StringBuilder(fin);
								linea3.append(separadorCampos);
								linea3.append(solicitudAnterior);
								linea3.append(separadorCampos);
								linea3.append(fin);
								linea3.append(separadorCampos);
								
								ProcessLogger.traza("Se inserta la línea 3 del pedido en el fichero de texto");
								bufferEscritura.println(linea3.toString());
							}
							
							solicitudAnterior = numSolSpica;
							pintaLineaInicioFin = true;
						}
						
						if(pintaLineaInicioFin){
							// Linea 1 (Comienzo de pedido)
							linea1 = new StringBuilder(comienzo);
							linea1.append(separadorCampos);
							linea1.append(numSolSpica);
							linea1.append(separadorCampos);
							
							linea1.append(clasePedido);
							linea1.append(separadorCampos);
							
							linea1.append(organizacionVentas);
							linea1.append(separadorCampos);
							
							linea1.append(canalDistribucion);
							linea1.append(separadorCampos);
							
							linea1.append(sector);
							linea1.append(separadorCampos);
							
							linea1.append(oficinaVentas);
							linea1.append(separadorCampos);
							
							linea1.append(grupoVendedores);
							linea1.append(separadorCampos);
							
							linea1.append(entregaCompleta);
							linea1.append(separadorCampos);
							
							// The configured prefix is prepended to the order number. For example,
							// prefix "PX" and number "123" give "PX123".
							linea1.append(codigoPedido+ numPedido);
							linea1.append(separadorCampos);
							
							linea1.append(motivoPedido);
							linea1.append(separadorCampos);
							
							// Text and order number are joined by a space. For example, "Sol." and
							// "1234" give "Sol. 1234". With an empty text, the field starts with a
							// space.
							linea1.append(textoSol);
							linea1.append(" ");
							linea1.append(numSolSpica);
							linea1.append(separadorCampos);
							
							linea1.append(interlocutor);
							linea1.append(separadorCampos);
							
							linea1.append(telefonoInterlocutuor);
							linea1.append(separadorCampos);
							
							linea1.append(usuarioSpica);
							linea1.append(separadorCampos);
							
							linea1.append(direccion);
							linea1.append(separadorCampos);
							
							linea1.append(codigoPostal);
							linea1.append(separadorCampos);
							
							linea1.append(localidad);
							linea1.append(separadorCampos);
							
							
							ProcessLogger.traza("Se inserta la línea 1 del pedido en el fichero de texto");
							
							bufferEscritura.println(linea1.toString());
							numSolEscritas++;
						}
						
						linea2 = new StringBuilder(detalle);
						linea2.append(separadorCampos);
						linea2.append(numSolSpica);
						linea2.append(separadorCampos);
						
						linea2.append(codFabSAP); 
						linea2.append(separadorCampos);
						
						linea2.append(cantidad);
						linea2.append(separadorCampos);
						
						linea2.append(centro);
						linea2.append(separadorCampos);
						
						linea2.append(puestoExp);
						linea2.append(separadorCampos);
						
						linea2.append(almacen);
						linea2.append(separadorCampos);
						
						// For items that are not serialised, the field is left empty but its
						// separator is still written, so every detail line has the same number of
						// columns.
						if(seriado.equals("Y")){
							linea2.append(materialesSinAlta);
						}
						linea2.append(separadorCampos);
							
						ProcessLogger.traza("Se inserta la línea 2 del pedido en el fichero de texto");
						bufferEscritura.println(linea2.toString());
						numLineasEscritas++;
					}		
				}	
			}else{
				ProcessLogger.traza("No se han encontrado registros que cumplan los criterios de la consulta");
			}
			// Poner la línea 3 "Final pedido" - si procede
			if(numLineasEscritas>0){	
                // Linea 3 (Final de Pedido)
				// Se cierra la última solicitud escrita en el fichero
				linea3 = new StringBuilder(fin);
				linea3.append(separadorCampos);
				linea3.append(solicitudAnterior);
				linea3.append(separadorCampos);
				linea3.append(fin);
				linea3.append(separadorCampos);
				
				ProcessLogger.traza("Se inserta la línea 3 del pedido en el fichero de texto");
				bufferEscritura.println(linea3.toString());
				
				// Distintas posibilidades...
				// 1) Se llega hasta el final del bucle y han habido menos de numSolicitudes
				// 2) Se procesa todo el rango (numSolicitudes=0) y por tanto tengo que cerrar el fichero
				// 3) Se llega solo hasta un límite de solicitudes
				// En los tres casos cierro el fichero
				cerrarFlujoFichero(nombreArchivo);
			}
			
			ProcessLogger.traza("Numero solicitudes escritas: " + numSolEscritas);
		}
		ProcessLogger.calFinal("escribirAltaPedidoSAP");
	}
	

	/**
	 * Obtiene el código válido para SAP del elemento.
	 * Si no hay correspondencia se devuelve el mismo código de SPICA.
	 * @param codFab Código Fabricante del Artículo
	 * @return Código Fabricante del Artículo en SAP
	 * @throws ProcessBusinessException Si hay más de un código SAP para el código de SPICA
	 */
	private String buscarCodFabSAP(String codFab) throws ProcessBusinessException{
		ProcessLogger.calInicio("buscarCodFabSAP");
		
		EscrituraAltaPedidoSAPMapper mapper = getSession().getMapper(EscrituraAltaPedidoSAPMapper.class);
		HashMap<String, Object> datos = new HashMap<String, Object>();
		
		datos.put("codFab", codFab);
		
		List<String> listaCodigosFabricante = mapper.buscarCodFabSAP(datos);
		
		String codigoFabricante = null;
		
		// Exactly one match is used as is. More than one is treated as a configuration error.
		if(listaCodigosFabricante != null && listaCodigosFabricante.size() == 1){
			codigoFabricante = listaCodigosFabricante.get(0);
		}else if(listaCodigosFabricante != null && listaCodigosFabricante.size() >1){
			throw new ProcessBusinessException("Se han encontrado más de un código de fabricante SAP para un codFab de SPICA:"+codFab);
		}else{
			
			codigoFabricante = codFab;
		}
		
		ProcessLogger.calFinal("buscarCodFabSAP");
		
		return codigoFabricante;
	}

	
	/**
	 * Marca en TER_ORD_REPARA que la Orden de Reparación ya ha sido exportada.
	 * @param ordNum Identificador del elemento a exportar
	 * @throws ProcessBusinessException En caso de fallo en las consultas
	 */
	private void actualizarTerOrdRepara(String ordNum) throws ProcessBusinessException{
		ProcessLogger.calInicio("actualizarTerOrdRepara");
		EscrituraAltaPedidoSAPMapper mapper = getSession().getMapper(EscrituraAltaPedidoSAPMapper.class);
		HashMap<String, Object> datos = new HashMap<String, Object>();
		datos.put("ordNum", ordNum);
		mapper.actualizarTerOrdRepara(datos);
		
		ProcessLogger.calFinal("actualizarTerOrdRepara");
	}

	/**
	 * Comprueba si un artículo ya ha sido exportado previamente en un fichero anterior.
	 * @param ordNum Identificador de SPICA del artículo
	 * @param codFab Código Fabricante en SPICA
	 * @param ordOrden Identificador de la orden
	 * @return Lista de referencias de elementos exportados previamente
	 * @throws ProcessBusinessException En caso de fallo en las consultas
	 */
	private List<String> envioFicheroAnterior(String ordNum, String codFab, String ordOrden ) throws ProcessBusinessException{
		ProcessLogger.calInicio("envioFicheroAnterior");
		EscrituraAltaPedidoSAPMapper mapper = getSession().getMapper(EscrituraAltaPedidoSAPMapper.class);
		HashMap<String, Object> datos = new HashMap<String, Object>();
		datos.put("ordNum", ordNum);
		datos.put("codFab", codFab);
		datos.put("ordOrden", ordOrden);
		List<String> listPedidos = mapper.envioFicheroAnterior(datos);
		ProcessLogger.calFinal("envioFicheroAnterior");
		return listPedidos;
	
	}
	
	
	/**
	 * Obtiene el número de pedido que se escribirá en el fichero SAP.
	 * @param codOrg Código Organización
	 * @param codDep Código de Departamento en SPICA
	 * @return Número de pedido, o null si no se encuentra
	 * @throws ProcessBusinessException En caso de fallo en las consultas
	 */
	private String obtenerNumPedido(String codOrg, String codDep) throws ProcessBusinessException{
		ProcessLogger.calInicio("obtenerNumPedido");
		EscrituraAltaPedidoSAPMapper mapper = getSession().getMapper(EscrituraAltaPedidoSAPMapper.class);
		HashMap<String, Object> datos = new HashMap<String, Object>();
		datos.put("codOrg", codOrg);
		datos.put("codDep", codDep);
		List<String> listNumPedidos = mapper.obtenerNumPedido(datos);
		String numPedido = null;
		ProcessLogger.calFinal("obtenerNumPedido");
		// When several order numbers exist for the organisation and dependency, the first returned
		// is used.
		if(listNumPedidos != null && listNumPedidos.size() > 0){
			numPedido = listNumPedidos.get(0);
		}
		return numPedido;
	}
	
	/**
	 * Se registra el nuevo producto en la tabla de elementos exportados
	 * @param codFab Código Fabricante en SPICA
	 * @param ordNum Identificador de SPICA del artículo
	 * @param ordOrden Identificador de la orden
	 * @throws ProcessBusinessException En caso de fallo en las consultas
	 */
	private void grabarEnTerInterSSAP(String codFab,String ordNum, String ordOrden) throws ProcessBusinessException{	
		ProcessLogger.calInicio("grabarEnTerInterSSAP");
		
		EscrituraAltaPedidoSAPMapper mapper = getSession().getMapper(EscrituraAltaPedidoSAPMapper.class);
		HashMap<String, Object> datos = new HashMap<String, Object>();
		datos.put("codFab", codFab);
		datos.put("ordNum", ordNum);
		datos.put("ordOrden", ordOrden);
		
		// Primero borro si existe una con los mismos datos
		// para evitar duplicados
		mapper.deleteInterSSAP(datos);
		
		// segundo inserto nueva
		mapper.insertInterSSAP(datos);
		
		ProcessLogger.calFinal("grabarEnTerInterSSAP");
	}

	/**
	 * Se obtiene el conjunto de elementos a exportar a SAP
	 * @param fechaInicioPedidos Fecha de inicio de las solicitudes
	 * @param fechaFinPedidos Fecha de fin de las solicitudes
	 * @param numeroSolicitudes Número de solicitudes a extraer
	 * @return Colección de elementos a exportar
	 * @throws ProcessBusinessException En caso de fallo en las consultas
	 */
	List<HashMap<String, Object>> buscarElementos(String fechaInicioPedidos,String fechaFinPedidos, String numeroSolicitudes) throws ProcessBusinessException{
		ProcessLogger.calInicio("buscarElementos");
		List<HashMap<String, Object>> numElementos = null;
		EscrituraAltaPedidoSAPMapper mapper = getSession().getMapper(EscrituraAltaPedidoSAPMapper.class);
		HashMap<String,String> fechas = new HashMap<String,String>();		
		
		fechas.put("fechaInicio", fechaInicioPedidos);
		fechas.put("fechaFin", fechaFinPedidos);
		fechas.put("numPedidos", numeroSolicitudes);			
		numElementos = mapper.selectElementos(fechas);
		
		ProcessLogger.calFinal("buscarElementos");
		return numElementos;
	}
	
	
	
	
	/**
	 * Subrutina auxiliar que crea el fichero provisional en la ruta configurada y abre el flujo de escritura.
	 * En caso de no existir dicha ruta, se lanza una excepción.
	 * 
	 * @throws Exception
	 */
	private void abrirFlujoFichero() throws Exception{
		ProcessLogger.calInicio("abrirFlujoFichero");
		
		// The output folder must already exist; it is not created here.
		String rutaFichero = this.getProperty("EscrituraFicheroSAP.proceso.Ruta");
		
		// Si la Ruta del Fichero no existe...
		if(!Utils.comprobarExisteFichero(rutaFichero)){
			// Excepción de Fichero
			throw new IOException();
		}		
		
		// Nombre provisional con la fecha de envío
		Date myDate = new Date();
		// The timestamp has one-second resolution. For example, a folder "/datos " becomes
		// "/datos/INTER3_<yyyyMMddHHmmss>.txt" after the trim. Two runs in the same second into
		// the same folder get the same name, and FileWriter overwrites the earlier file.
		String fechaEnvio = new SimpleDateFormat("yyyyMMddHHmmss").format(myDate);
		rutaFichero = rutaFichero.trim() + File.separatorChar + NOMBRE_FICHERO_PROVISIONAL + 
				fechaEnvio + EXTENSION_FICHERO;

		// Creo el objeto fichero...
		fichero = new File(rutaFichero);
		
		// Abro el Flujo de Escritura para el fichero...
		flujoEscritura = new FileWriter(fichero);
		// The writer stays open across calls until cerrarFlujoFichero. Only one file can be open
		// per run.
		bufferEscritura = new PrintWriter(flujoEscritura);
		ProcessLogger.calFinal("abrirFlujoFichero");
	}
	
	
	/**
	 * Cierra los flujos de escritura y renombra el fichero provisional.
	 * 
	 * @param nombreFichero Nombre definitivo del fichero.
	 */
	private void cerrarFlujoFichero(String nombreFichero){
		ProcessLogger.calInicio("cerrarFlujoFichero");
		try{
			// Cierro el flujo de Comunicación
			bufferEscritura.flush();
			if (bufferEscritura.checkError()) {
				throw new IOException("Error al escribir el fichero " + fichero.getName());
			}
			flujoEscritura.flush();
			bufferEscritura.close();
			flujoEscritura.close();
			
			// Renombro definitivamente el nombre del archivo de "Provisional"
			// Provisional = NOMBRE_FICHERO_PROVISIONAL -> Definitivo = Variable del fichero properties
			if(nombreFichero.contains(EXTENSION_FICHERO)){
				// A ".txt" in the configured name is cut off, because the provisional name already
				// ends in ".txt". Everything from the last ".txt" onward is removed.
				nombreFichero = nombreFichero.substring(0,nombreFichero.lastIndexOf(EXTENSION_FICHERO));
			}
			// Only the prefix is replaced, and the timestamp is kept. For example, with name
			// "PEDIDOS.txt", "INTER3_<stamp>.txt" becomes "PEDIDOS<stamp>.txt".
			File ficheroFinal = new File(fichero.getAbsolutePath().replace(NOMBRE_FICHERO_PROVISIONAL, nombreFichero));
			if (!fichero.renameTo(ficheroFinal)) {
				throw new IOException("No se ha podido renombrar el fichero " + fichero.getName());
			}
			
		    // Comunico por el Log...
		    ProcessLogger.traza("Flujo de datos con el fichero cerrado");
		}catch(IOException ioe){
			ProcessLogger.error(ioe);
			throw new IllegalStateException(ioe);
		}
		
		ProcessLogger.calFinal("cerrarFlujoFichero");
	}


	public static void main(String[] args) throws Exception {		
		try {
			EscrituraAltaPedidoSAP p;
			if(args.length==0){				
				
				// Without arguments, a fixed properties path is used. Otherwise the first argument
				// is the properties file.
				p = new EscrituraAltaPedidoSAP("D:/workspace_eclipse/procesos_spica/properties/spicProcess.properties");				
			}else{
				p = new EscrituraAltaPedidoSAP(args[0]);
			}			
			
			p.exec();
		}catch (Exception e){
			e.printStackTrace();
			throw e;
		}
	}
	
}
