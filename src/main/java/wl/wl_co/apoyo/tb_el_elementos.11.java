package wl.wl_co.apoyo;

import com.avt.svcbld.SBConnection;
import com.avt.svcbld.SBServicesInterface;
import com.avt.svcbld.ServiceBuilder;

/**
 * Holds the two service wrappers and their dispatch methods, which unpack positional Object[]
 * arguments.
 */
public class tb_el_elementos implements SBServicesInterface
{

/**
 * Wrapper for the TBJR_EL_CONLTE3 service. Constructors without svcName use that name, and
 * constructors without _rprFlags pass 0.
 */
public class tb_el_ConsLstTipoEquipo3 extends ServiceBuilder
{
	public tb_el_ConsLstTipoEquipo3()
    {      
        super("TBJR_EL_CONLTE3", -1665939203, 0);
    }

	public tb_el_ConsLstTipoEquipo3(int _rprFlags)
	{
		super("TBJR_EL_CONLTE3", -1665939203, _rprFlags);
	}

    public tb_el_ConsLstTipoEquipo3(String svcName)
    {      
        super(svcName, -1665939203, 0);
    }

    public tb_el_ConsLstTipoEquipo3(String svcName, int _rprFlags)
    {      
        super(svcName, -1665939203, _rprFlags);
    }

	public tb_el_ConsLstTipoEquipo3(SBConnection aConnection)
	{
		super(aConnection, "TBJR_EL_CONLTE3", -1665939203, 0);
	}

	public tb_el_ConsLstTipoEquipo3(SBConnection aConnection, int _rprFlags)
	{
		super(aConnection, "TBJR_EL_CONLTE3", -1665939203, _rprFlags);
	}

	public tb_el_ConsLstTipoEquipo3(SBConnection aConnection, String svcName)
	{
		super(aConnection, svcName, -1665939203, 0);
	}

	public tb_el_ConsLstTipoEquipo3(SBConnection aConnection, String svcName, int _rprFlags)
	{
		super(aConnection, svcName, -1665939203, _rprFlags);
	}

   /**
    * Synchronized because one cached instance is shared by every caller of
    * executetb_el_ConsLstTipoEquipo3 with the same transaction flag, and each call clears and
    * refills that instance's buffers.
    */
   public synchronized void execute(
													  // in: 
													  int masc_id_tipo_equipo,					// máscara indicativa de las columnas que llegan relleñas de la tabla de tipo equipo
													  int id_usuario,							// usuario que realiza la consulta
													  int id_ambito,							// ámbito del usuario

													  // in: máscara tipo red
													  int num_red,								// número de ids de red recibidos
													  int masc_id_red[],						// máscara de los ids de red

													  // in: máscara plantilla
													  int num_plantilla,						// número de ids de plantilla recibidos
													  int masc_id_plantilla[],					// máscara de los ids de plantilla
													  int masc_version[],						// máscara de las versiones

													  // in: máscara subsistema
													  int num_subsistema,						// número de ids de subsistema recibidos
													  int masc_id_subsistema[],					// máscara de los ids de subsistema

													  // in: máscara suministrador
													  int num_suministrador,					// número de ids de suministrador recibidos
													  int masc_id_suministrador[],				// máscara de los ids de suministrador

													  // in: máscara capacidad
													  int num_capacidad,						// número de ids de capacidad recibidos
													  int masc_id_capacidad[],					// máscara de los ids de capacidad

													  // in: máscara celsig
													  int num_celsig,							// número de ids de celsig
													  String masc_c_celsig[],					// máscara de las celdas por señalización

													  // in: máscara de prestacion
													  int masc_f_estado,						// máscara de fechas de estado
													  int num_pres,								// número de máscaras de prestaciones
													  int masc_id_pres[],						// máscara de prestaciones

													  // in: máscara subservicio
													  int num_subservicio,						// número de ids de subservicio
													  int id_subservicio[],					    // máscara de subservicios

													  // in: máscara servicio
													  int num_servicio,							// número de ids de servicio
													  int id_servicio[],						// máscara de servicios

													  // in/out: control presentación
													  int num_items[],							// número de valores a devolver

													  // in: para reposicionamiento
													  tTEquipos  ultimo,						// para reposicionamiento

													  // out:
													  int f_estado_out[],						// fecha de estado del tipo de equipo

													  // out: datos del tipo de equipo
													  tTEquipos  tiposEquipo[],					// vector con valores de tipo equipo

													  // out: máscara tipo red
													  int 		id_red_out[],
													  String 	nombre_red_out[],				// descripción de la red

													  // out: máscara plantilla
													  int 		id_plantilla_out[],
													  int 		version_out[],					// versión
													  String 	nombre_plantilla_out[],			// descripción de la plantilla

													  // out: máscara subsistema
													  int 		id_subsistema_out[],
													  String 	nombre_subsistema_out[],		// descripción del subsistema

													  // out: máscara suministrador
													  int 		id_suministrador_out[],
													  String 	nombre_suministrador_out[],		// descripción del suministrador

													  // out: máscara capacidad
													  int 		id_capacidad_out[],
													  String 	nombre_capacidad_out[],			// descripción de la capacidad

													  // out: máscara celsig
													  String 	c_celsig_out[],
													  String 	nombre_celsig_out[],			// descripción de la celdas de señalización

													  // out: flags de organismo del código 1 y 2
													  String	aux_tipo_equipo1_out[], 		// marcas utilizadas internamente	
													  String	aux_tipo_equipo2_out[])			// marcas utilizadas internamente
    {
		try 
		{
			// Runs before any write. The finally block at 240 calls finalize even when a write,
			// the call or a read throws.
			super.initialize();
			super.clearBuffers();

			ntv_write("TBJR_EL_CONLTE3masc_id_tipo_01",		masc_id_tipo_equipo);
			ntv_write("TBJR_EL_CONLTE3_id_usuario",			id_usuario);
			ntv_write("TBJR_EL_CONLTE3_id_ambito",				id_ambito);

			ntv_write("TBJR_EL_CONLTE3_num_red",				num_red);
			// Each id array is written with its num_* value as count, so it must have at least
			// that many entries; 0 sends none.
			ntv_write("TBJR_EL_CONLTE3_masc_id_red",			masc_id_red,		num_red);

			ntv_write("TBJR_EL_CONLTE3_num_plantilla",			num_plantilla);
			ntv_write("TBJR_EL_CONLTE3masc_id_plant01",		masc_id_plantilla,	num_plantilla);
			// masc_version is sent with num_plantilla as its count, so it must have at least as
			// many entries as masc_id_plantilla.
			ntv_write("TBJR_EL_CONLTE3_masc_version",			masc_version,		num_plantilla);

			ntv_write("TBJR_EL_CONLTE3_num_subsistema",		num_subsistema);
			ntv_write("TBJR_EL_CONLTE3masc_id_subsi01",		masc_id_subsistema,	num_subsistema);

			ntv_write("TBJR_EL_CONLTE3num_suministr01",		num_suministrador);
			ntv_write("TBJR_EL_CONLTE3masc_id_sumin01",		masc_id_suministrador,num_suministrador);

			ntv_write("TBJR_EL_CONLTE3_num_capacidad",			num_capacidad);
			ntv_write("TBJR_EL_CONLTE3masc_id_capac01",	masc_id_capacidad,	num_capacidad);

			ntv_write("TBJR_EL_CONLTE3_num_celsig",			num_celsig);
			// The string array is written without a count. num_celsig travels as a separate field
			// at 163.
			ntv_write("TBJR_EL_CONLTE3_masc_c_celsig",		masc_c_celsig);
			ntv_write("TBJR_EL_CONLTE3_masc_f_estado",			masc_f_estado);

			ntv_write("TBJR_EL_CONLTE3_num_pres",				num_pres);
			ntv_write("TBJR_EL_CONLTE3_masc_id_pres",			masc_id_pres,		num_pres);

			ntv_write("TBJR_EL_CONLTE3num_subservic01",	num_subservicio);
			ntv_write("TBJR_EL_CONLTE3_id_subservicio",			id_subservicio,	num_subservicio);

			ntv_write("TBJR_EL_CONLTE3_num_servicio",			num_servicio);
			ntv_write("TBJR_EL_CONLTE3_id_servicio",			id_servicio,		num_servicio);

			// num_items is in/out. Only element 0 is sent, and the same field is read back after
			// the call.
			ntv_write("TBJR_EL_CONLTE3_num_items",				num_items,1);

			// ultimo is sent before the call and overwritten at 184 with what the service returns,
			// so the caller's object changes.
			ultimo.ntv_write(this); // último leído sirve para reposicionamiento

			super.execute();

			ntv_read("TBJR_EL_CONLTE3_num_items",			num_items,1);

			ultimo.ntv_read(this);

			// num_items[0] is now the count returned by the service, not the one sent, and it sets
			// how many entries are read into each int array below. Each of those arrays needs at
			// least that many slots.
			BindOutSize("num_items",num_items[0]); 

			ntv_read("TBJR_EL_CONLTE3_f_estado_out",		f_estado_out,getBindOutSize("num_items"));
// tipo equipo
			BindOutSize("num_items",num_items[0]); 
			// Every tiposEquipo slot below num_items[0] must already hold an object, because
			// ntv_read is called on it; a null slot throws NullPointerException.
			for (int _rpr_i= 0; _rpr_i < getBindOutSize("num_items"); _rpr_i++)
				tiposEquipo[_rpr_i].ntv_read(this);
// red
			BindOutSize("num_items",num_items[0]); 
			ntv_read("TBJR_EL_CONLTE3_id_red_out",				id_red_out,			getBindOutSize("num_items"));

			BindOutSize("num_items",num_items[0]); 
			// String out arrays are read without a size argument, unlike the int arrays.
			ntv_read("TBJR_EL_CONLTE3_nombre_red_out",			nombre_red_out);
// plantilla
			BindOutSize("num_items",num_items[0]); 
			ntv_read("TBJR_EL_CONLTE3id_plantilla_01",		id_plantilla_out,	getBindOutSize("num_items"));

			BindOutSize("num_items",num_items[0]); 
			ntv_read("TBJR_EL_CONLTE3_version_out",				version_out,		getBindOutSize("num_items"));

			BindOutSize("num_items",num_items[0]); 
			ntv_read("TBJR_EL_CONLTE3nombre_planti01",		nombre_plantilla_out);
// subsistema
			BindOutSize("num_items",num_items[0]); 
			ntv_read("TBJR_EL_CONLTE3id_subsistema01",		id_subsistema_out,	getBindOutSize("num_items"));

			BindOutSize("num_items",num_items[0]); 
			ntv_read("TBJR_EL_CONLTE3nombre_subsis01",		nombre_subsistema_out);
// suministrador
			BindOutSize("num_items",num_items[0]); 
			ntv_read("TBJR_EL_CONLTE3id_suministra01",	id_suministrador_out,getBindOutSize("num_items"));

			BindOutSize("num_items",num_items[0]); 
			ntv_read("TBJR_EL_CONLTE3nombre_sumini01",	nombre_suministrador_out);
// capacidad
			BindOutSize("num_items",num_items[0]); 
			ntv_read("TBJR_EL_CONLTE3id_capacidad_01",	id_capacidad_out,	getBindOutSize("num_items"));

			BindOutSize("num_items",num_items[0]); 
			ntv_read("TBJR_EL_CONLTE3nombre_capaci01",	nombre_capacidad_out);
// celsig
			BindOutSize("num_items",num_items[0]); 
			ntv_read("TBJR_EL_CONLTE3_c_celsig_out", 		c_celsig_out);

			BindOutSize("num_items",num_items[0]); 
			ntv_read("TBJR_EL_CONLTE3nombre_celsig01",nombre_celsig_out);
// flags de organismo del código 1 y 2
			BindOutSize("num_items",num_items[0]); 
			ntv_read("TBJR_EL_CONLTE3aux_tipo_equi01",		aux_tipo_equipo1_out);

			BindOutSize("num_items",num_items[0]); 
			ntv_read("TBJR_EL_CONLTE3aux_tipo_equi02",		aux_tipo_equipo2_out);
		}
		finally {
			super.finalize();
		}
	}
} 

/**
 * Two cached instances. Slot 0 is transactional and slot 1 is built with RPR_SERVFLGS_NOTRAN. Each
 * starts null until first used.
 */
private tb_el_ConsLstTipoEquipo3[] svctb_el_ConsLstTipoEquipo3 =  new tb_el_ConsLstTipoEquipo3[2];

public Object executetb_el_ConsLstTipoEquipo3(SBConnection aConnection, Object[] args)
{
	// índice 0: servicio transaccional; índice 1: sin transacción
        int svcIndex = 0;
	// args[42] is the transaction flag. false selects slot 1 and, at 256, the RPR_SERVFLGS_NOTRAN
	// flag, so the two slots never share an instance. args must hold at least 43 elements, and a
	// null or wrongly typed entry throws.
	if (!((Boolean)args[42]).booleanValue()) svcIndex++;

	if (svctb_el_ConsLstTipoEquipo3[svcIndex] == null) 
    {
		int svcFlags = 0;
		if (!((Boolean)args[42]).booleanValue()) svcFlags|=ServiceBuilder.RPR_SERVFLGS_NOTRAN;

        // Each slot's instance is built only once, on the first call that lands in it, so it keeps
        // that call's connection; the aConnection passed on later calls is not used.
        svctb_el_ConsLstTipoEquipo3[svcIndex] = new tb_el_ConsLstTipoEquipo3(aConnection, svcFlags);

        String FMLfieldTableNames[] = {"com.avt.svcbld.routers.wtc.rpr_flds","tb_el_elementos_f"};
        // Field tables are set only here, when the instance is created, and the cached instance
        // keeps them afterwards.
        svctb_el_ConsLstTipoEquipo3[svcIndex].setFieldTables(FMLfieldTableNames);
    }
    
	svctb_el_ConsLstTipoEquipo3[svcIndex].execute( 
		/* 0*/  (((Integer)args[ 0]).intValue()),				// masc_id_tipo
		/* 1*/  (((Integer)args[ 1]).intValue()),				// id_usuario
		/* 2*/  (((Integer)args[ 2]).intValue()),				// id_ambito
		/* 3*/  (((Integer)args[ 3]).intValue()),				// num_red
		/* 4*/  (int[]) args[ 4],						// masc_id_red
		/* 5*/  (((Integer)args[ 5]).intValue()),				// num_plantilla
		/* 6*/  (int[]) args[ 6],						// masc_id_plantilla
		/* 7*/  (int[]) args[ 7],						// masc_version
		/* 8*/  (((Integer)args[ 8]).intValue()),				// num_subsistema
		/* 9*/  (int[]) args[ 9],						// masc_id_subsistema
		/*10*/  (((Integer)args[10]).intValue()),				// num_suministrador
		/*11*/  (int[]) args[11],						// masc_id_suministrador
		/*12*/  (((Integer)args[12]).intValue()),				// num_capacidad
		/*13*/  (int[]) args[13],						// masc_id_capacidad
		/*14*/  (((Integer)args[14]).intValue()),				// num_celsig
		/*15*/  (String[]) args[15],
		/*16*/  (((Integer)args[16]).intValue()),				// masc_f_estado
		/*17*/  (((Integer)args[17]).intValue()),				// num_pres
		/*18*/  (int[]) args[18],						// masc_id_pres
		/*19*/  (((Integer)args[19]).intValue()),				// num_subservicio
		/*20*/  (int[]) args[20],						// id_subservicio
		/*21*/  (((Integer)args[21]).intValue()),				// num_servicio
		/*22*/  (int[]) args[22],						// id_servicio
		/*23*/  (int[]) args[23],						// num_items
		/*24*/  (tTEquipos) args[24],						// último leído
		/*25*/  (int[]) args[25],						// f_estado_out
		/*26*/  (tTEquipos[]) args[26],
		/*27*/  (int[]) args[27],						// id_red_out
		/*28*/  (String[]) args[28],
		/*29*/  (int[]) args[29],						// id_plantilla_out
		/*30*/  (int[]) args[30],						// version_out
		/*31*/  (String[]) args[31],
		/*32*/  (int[]) args[32],						// id_subsistema_out
		/*33*/  (String[]) args[33],
		/*34*/  (int[]) args[34],						// id_suministrador_out
		/*35*/  (String[]) args[35],
		/*36*/  (int[]) args[36],						// id_capacidad_out
		/*37*/  (String[]) args[37],
		/*38*/  (String[]) args[38],
		/*39*/  (String[]) args[39],
		/*40*/  (String[]) args[40],
		/*41*/  (String[]) args[41]);

	// Always null. Results reach the caller only through the out arrays and objects inside args,
	// which are filled in place.
	return null;
}
/**
 * Wrapper for the TBJR_EL_MNTOTE2 service. Constructors without svcName use that name, and
 * constructors without _rprFlags pass 0.
 */
public class tb_el_MntoTiposEquipo2 extends ServiceBuilder
{
	public tb_el_MntoTiposEquipo2()
    {      
        super("TBJR_EL_MNTOTE2", -1373359374, 0);
    }

	public tb_el_MntoTiposEquipo2(int _rprFlags)
	{
		super("TBJR_EL_MNTOTE2", -1373359374, _rprFlags);
	}

    public tb_el_MntoTiposEquipo2(String svcName)
    {      
        super(svcName, -1373359374, 0);
    }

    public tb_el_MntoTiposEquipo2(String svcName, int _rprFlags)
    {      
        super(svcName, -1373359374, _rprFlags);
    }

	public tb_el_MntoTiposEquipo2(SBConnection aConnection)
	{
		super(aConnection, "TBJR_EL_MNTOTE2", -1373359374, 0);
	}

	public tb_el_MntoTiposEquipo2(SBConnection aConnection, int _rprFlags)
	{
		super(aConnection, "TBJR_EL_MNTOTE2", -1373359374, _rprFlags);
	}

	public tb_el_MntoTiposEquipo2(SBConnection aConnection, String svcName)
	{
		super(aConnection, svcName, -1373359374, 0);
	}

	public tb_el_MntoTiposEquipo2(SBConnection aConnection, String svcName, int _rprFlags)
	{
		super(aConnection, svcName, -1373359374, _rprFlags);
	}

   /**
    * Synchronized because one cached instance is shared by every caller of
    * executetb_el_MntoTiposEquipo2 with the same transaction flag, and each call clears and
    * refills that instance's buffers.
    */
   public synchronized int execute(
												// in:
												//----------------
												int tipo_peticion,				// tipo de operación solicitada
												int f_estado,					// fecha estado del tipo de equipo
												tTEquipos tipoEquipo,			// datos del tipo equipo
												int num_red,					// número de ids de red recibidos
												int id_red[],					// ids de red
												int num_plantilla,				// número de ids de plantilla recibidos
												int id_plantilla[],				// máscara de ids de plantillas
												int id_version[],				// máscara de las versión 
												int num_subsistema,				// número de ids de subsistema recibidos
												int id_subsistema[],			// máscara de ids de subsistemas
												int num_suministrador,			// número de ids de suministrador recibidos
												int id_suministrador[],			// máscara de ids de suministradores
												int num_capacidad,				// número de ids de capacidad recibidos
												int id_capacidad[],				// máscara de ids de capacidades
												int num_celsig,					// número de celdas de señalización recibidas
												String c_red[],					// máscara de los códigos de red para las celdas de señalización
												String c_sub[],					// máscara de los códigos de sibsistema para las celdas de señalización
												String c_tequ[],				// máscara de los códigos de tipo equipo para las celdas de señalización
												int num_servicio,				// número de ids de servicio recibidos
												int id_servicio[],				// máscara de ids de servicios
												int mostrar_subsis,				// mostrar datos de subsistemas
												int mostrar_red,				// mostrar datos de red 
												int mostrar_sumin,				// mostrar datos de suministrador
												int mostrar_servicio,			// mostrar datos de servicios
												int mostrar_pltis,				// mostrar datos de plantillas
												int mostrar_capac,				// mostrar datos de la capacidad
												int mostrar_celsig )			// mostrar celdas de señalización
    {
		try
		{
			// Runs before any write. The finally block at 435 calls finalize even when the call
			// throws.
			super.initialize();
			int _rpr_ret = 0;
			super.clearBuffers();

			ntv_write("TBJR_EL_MNTOTE2_tipo_peticion",		tipo_peticion);
			ntv_write("TBJR_EL_MNTOTE2_f_estado",			f_estado);
			tipoEquipo.ntv_write(this);

			ntv_write("TBJR_EL_MNTOTE2_num_red",			 	num_red);
			// Each id array is written with its num_* value as count, so it must have at least
			// that many entries.
			ntv_write("TBJR_EL_MNTOTE2_id_red",					id_red,				num_red);

			ntv_write("TBJR_EL_MNTOTE2_num_plantilla",		num_plantilla);
			ntv_write("TBJR_EL_MNTOTE2_id_plantilla",			id_plantilla,		num_plantilla);
			// id_version is sent with num_plantilla as its count, so it must have at least as many
			// entries as id_plantilla.
			ntv_write("TBJR_EL_MNTOTE2_id_version",			id_version,			num_plantilla);

			ntv_write("TBJR_EL_MNTOTE2_num_subsistema",			num_subsistema);
			ntv_write("TBJR_EL_MNTOTE2_id_subsistema",			id_subsistema,		num_subsistema);

			ntv_write("TBJR_EL_MNTOTE2num_suministr01",num_suministrador);
			ntv_write("TBJR_EL_MNTOTE2id_suministra01",id_suministrador,		num_suministrador);

			ntv_write("TBJR_EL_MNTOTE2_num_capacidad",			num_capacidad);
			ntv_write("TBJR_EL_MNTOTE2_id_capacidad",			id_capacidad,		num_capacidad);

			ntv_write("TBJR_EL_MNTOTE2_num_celsig",			num_celsig);
			// The three code arrays are written without a count. num_celsig travels as a separate
			// field at 409.
			ntv_write("TBJR_EL_MNTOTE2_c_red",					c_red );
			ntv_write("TBJR_EL_MNTOTE2_c_sub",					c_sub );
			ntv_write("TBJR_EL_MNTOTE2_c_tequ",					c_tequ );

			ntv_write("TBJR_EL_MNTOTE2_num_servicio",			num_servicio);
			ntv_write("TBJR_EL_MNTOTE2_id_servicio",			id_servicio,		num_servicio);

			ntv_write("TBJR_EL_MNTOTE2_mostrar_subsis",			mostrar_subsis);
			ntv_write("TBJR_EL_MNTOTE2_mostrar_red",			mostrar_red);
			ntv_write("TBJR_EL_MNTOTE2_mostrar_sumin",			mostrar_sumin);
			ntv_write("TBJR_EL_MNTOTE2mostrar_servi01",	mostrar_servicio);
			ntv_write("TBJR_EL_MNTOTE2_mostrar_pltis",			mostrar_pltis);
			ntv_write("TBJR_EL_MNTOTE2_mostrar_capac",			mostrar_capac);
			ntv_write("TBJR_EL_MNTOTE2_mostrar_celsig",			mostrar_celsig);

			super.execute();

			// tipoEquipo is in/out. The caller's object is overwritten with what the service
			// returns.
			tipoEquipo.ntv_read(this);
			// The return code is read through a one-element array, seeded with 0 so it holds a
			// defined value before ntv_read.
			int[] _rpr_ret_tmp = new int[1];
			_rpr_ret_tmp[0]=_rpr_ret;
			ntv_read("TBJR_EL_MNTOTE2__rpr_ret",_rpr_ret_tmp,1);
			_rpr_ret = _rpr_ret_tmp[0];
			return _rpr_ret;
		}
		finally {
			super.finalize();
		}
	}
} 

/**
 * Two cached instances. Slot 0 is transactional and slot 1 is built with RPR_SERVFLGS_NOTRAN. Each
 * starts null until first used.
 */
private tb_el_MntoTiposEquipo2[] svctb_el_MntoTiposEquipo2 =  new tb_el_MntoTiposEquipo2[2];

public Object executetb_el_MntoTiposEquipo2(SBConnection aConnection, Object[] args)
{
	// índice 0: servicio transaccional; índice 1: sin transacción
        int svcIndex = 0;
	// args[27] is the transaction flag. false selects slot 1 and, at 451, RPR_SERVFLGS_NOTRAN.
	// args must hold at least 28 elements.
	if (!((Boolean)args[27]).booleanValue()) svcIndex++;

	if (svctb_el_MntoTiposEquipo2[svcIndex] == null) 
    {
		int svcFlags = 0;
		if (!((Boolean)args[27]).booleanValue()) svcFlags|=ServiceBuilder.RPR_SERVFLGS_NOTRAN;

        // Built only once per slot, so this instance keeps the connection of the first call that
        // reaches it; later aConnection values are not used.
        svctb_el_MntoTiposEquipo2[svcIndex] = new tb_el_MntoTiposEquipo2(aConnection, svcFlags);

        String FMLfieldTableNames[] = {"com.avt.svcbld.routers.wtc.rpr_flds","tb_el_elementos_f"};
        // Field tables are set only here, when the instance is created, and the cached instance
        // keeps them afterwards.
        svctb_el_MntoTiposEquipo2[svcIndex].setFieldTables(FMLfieldTableNames);
    }
    
	// The service's return code, boxed. Out data also comes back through the tTEquipos object in
	// args[2], which is overwritten at 427.
	return(new Integer(
		svctb_el_MntoTiposEquipo2[svcIndex] .execute( 
			/* 0*/  (((Integer)args[ 0]).intValue()),			// tipo_peticion
			/* 1*/  (((Integer)args[ 1]).intValue()),			// f_estado
			/* 2*/  (tTEquipos) args[ 2],					// tipo de equipo
			/* 3*/  (((Integer)args[ 3]).intValue()),			// num red
			/* 4*/  (int[]) args[ 4],					// mascara para id red
			/* 5*/  (((Integer)args[ 5]).intValue()),			// num plantillas
			/* 6*/  (int[]) args[ 6],					// mascara para id plantillas
			/* 7*/  (int[]) args[ 7],					// mascara para version
			/* 8*/  (((Integer)args[ 8]).intValue()),			// num subsistemas
			/* 9*/  (int[]) args[ 9],					// mascara para id subsistemas
			/*10*/  (((Integer)args[10]).intValue()),			// num suministradores
			/*11*/  (int[]) args[11],					// mascara para id suministradores
			/*12*/  (((Integer)args[12]).intValue()),			// num capacidades
			/*13*/  (int[]) args[13],					// mascara para id capacidades
			/*14*/  (((Integer)args[14]).intValue()),			// num celsig
			/*15*/  (String[]) args[15],					// mascara para celsig/codigo red
			/*16*/  (String[]) args[16],					// mascara para celsig/codigo subsistema
			/*17*/  (String[]) args[17],					// mascara para celsig/codigo tipo equipo
			/*18*/  (((Integer)args[18]).intValue()),			// num servicios
			/*19*/  (int[]) args[19],					// mascara para id servicios
			/*20*/  (((Integer)args[20]).intValue()),			// mostrar subsistema
			/*21*/  (((Integer)args[21]).intValue()),			// mostrar red
			/*22*/  (((Integer)args[22]).intValue()),			// mostrar sumi
			/*23*/  (((Integer)args[23]).intValue()),			// mostrar servicios
			/*24*/  (((Integer)args[24]).intValue()),			// mostrar pltis
			/*25*/  (((Integer)args[25]).intValue()),			// mostrar capac
			/*26*/  (((Integer)args[26]).intValue()))			// mostrar celsig
			));
}
}
