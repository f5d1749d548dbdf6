package wl.wl_co.apoyo;

import com.avt.svcbld.SBConnection;
import com.avt.svcbld.SBServicesInterface;
import com.avt.svcbld.ServiceBuilder;

/**
 * Holds one ServiceBuilder subclass per remote service, plus a two-slot instance cache and an
 * executeX method that unpacks an Object[] into that service's typed execute call.
 */
public class tb_el_elementos implements SBServicesInterface
{


//---------------------- Lista de Tipos de Equipo -------------------

public class tb_el_ConsLstTipoEquipo5 extends ServiceBuilder
{
	public tb_el_ConsLstTipoEquipo5()
	{
	  super("TBJR_EL_CONLTE5", 1728415348, 0);
	}
	public tb_el_ConsLstTipoEquipo5(int flags)
	{
	  super("TBJR_EL_CONLTE5", 1728415348, flags);
	}
	public tb_el_ConsLstTipoEquipo5(String svcname)
	{
	  super(svcname, 1728415348, 0);
	}
	public tb_el_ConsLstTipoEquipo5(String svcname, int flags)
	{
	  super(svcname, 1728415348, flags);
	}
	public tb_el_ConsLstTipoEquipo5(SBConnection aConnection)
	{
	  super(aConnection,"TBJR_EL_CONLTE5", 1728415348, 0);
	}
	public tb_el_ConsLstTipoEquipo5(SBConnection aConnection,int flags)
	{
	  super(aConnection,"TBJR_EL_CONLTE5", 1728415348, flags);
	}
	public tb_el_ConsLstTipoEquipo5(SBConnection aConnection,String svcname)
	{
	  super(aConnection, svcname, 1728415348, 0);
	}
	public tb_el_ConsLstTipoEquipo5(SBConnection aConnection,String svcname, int flags)
	{
	  super(aConnection, svcname, 1728415348, flags);
	}

	/**
	 * Synchronized because the executor reuses one cached instance for every call in the same
	 * transactional mode. Arrays with "num" and "masc" in the name go out together. Array,
	 * tTEquipos and int[] arguments are filled in place, because the method returns nothing.
	 */
	public synchronized void execute(int num_tipo_equipo,int[] masc_id_tipo_equipo,int id_ambito,int num_red,int[] masc_id_red,
			int num_plantilla,int[] masc_id_plantilla,int[] masc_version,int num_subsistema,int[] masc_id_subsistema,
			int num_suministrador,int[] masc_id_suministrador,int num_capacidad,int[] masc_id_capacidad,int num_celsig,String[] masc_c_celsig,
			int masc_f_estado,int num_servicio,int[] masc_id_servicio,int mostrar_subsis,int mostrar_red,int mostrar_sumin,int mostrar_serv,
			int mostrar_pltis,int mostrar_capac,int mostrar_celsig,int[] num_items,tTEquipos ultimo,int[] f_estado_out,
			tTEquipos[] tiposEquipo)
	{
		try
		{
			// Buffers are reset before any write so that fields from a previous call on this
			// reused instance are not sent again.
			super.initialize();
			super.clearBuffers();

			//DATOS INICIALES

			ntv_write("TBJR_EL_CONLTE5num_tipo_equi01", num_tipo_equipo);
			// Only the first num_tipo_equipo entries are sent, so the array must hold at least
			// that many. The same applies to every count and array pair below.
			ntv_write("TBJR_EL_CONLTE5masc_id_tipo_01", masc_id_tipo_equipo,num_tipo_equipo);

			ntv_write("TBJR_EL_CONLTE5_id_ambito", id_ambito);
			
			ntv_write("TBJR_EL_CONLTE5_num_red", num_red);
			ntv_write("TBJR_EL_CONLTE5_masc_id_red", masc_id_red,num_red);

			ntv_write("TBJR_EL_CONLTE5_num_plantilla", num_plantilla);
			ntv_write("TBJR_EL_CONLTE5masc_id_plant01", masc_id_plantilla,num_plantilla);
			// masc_version is sent with the plantilla count, so it must be as long as
			// masc_id_plantilla. For example, num_plantilla = 3 sends entries 0 to 2 of both
			// arrays.
			ntv_write("TBJR_EL_CONLTE5_masc_version", masc_version,num_plantilla);

			ntv_write("TBJR_EL_CONLTE5_num_subsistema", num_subsistema);
			ntv_write("TBJR_EL_CONLTE5masc_id_subsi01", masc_id_subsistema,num_subsistema);

			ntv_write("TBJR_EL_CONLTE5num_suministr01", num_suministrador);
			ntv_write("TBJR_EL_CONLTE5masc_id_sumin01", masc_id_suministrador,num_suministrador);

			ntv_write("TBJR_EL_CONLTE5_num_capacidad", num_capacidad);
			ntv_write("TBJR_EL_CONLTE5masc_id_capac01", masc_id_capacidad,num_capacidad);

			ntv_write("TBJR_EL_CONLTE5_num_celsig", num_celsig);
			// Unlike the int arrays, this String array is written without the num_celsig count.
			ntv_write("TBJR_EL_CONLTE5_masc_c_celsig", masc_c_celsig);

			ntv_write("TBJR_EL_CONLTE5_masc_f_estado", masc_f_estado);

			ntv_write("TBJR_EL_CONLTE5_num_servicio", num_servicio);
			ntv_write("TBJR_EL_CONLTE5masc_id_servi01", masc_id_servicio,num_servicio);

			ntv_write("TBJR_EL_CONLTE5_mostrar_subsis", mostrar_subsis);
 
			ntv_write("TBJR_EL_CONLTE5_mostrar_red", mostrar_red);

			ntv_write("TBJR_EL_CONLTE5_mostrar_sumin", mostrar_sumin);

			ntv_write("TBJR_EL_CONLTE5_mostrar_serv", mostrar_serv);

			ntv_write("TBJR_EL_CONLTE5_mostrar_pltis", mostrar_pltis);

			ntv_write("TBJR_EL_CONLTE5_mostrar_capac", mostrar_capac);

			ntv_write("TBJR_EL_CONLTE5_mostrar_celsig", mostrar_celsig);

			// num_items is in/out. The caller's value is sent here and overwritten with the
			// service's answer after execute.
			ntv_write("TBJR_EL_CONLTE5_num_items", num_items,1);

			// ultimo is also in/out: written before the call and read back into the same object
			// after it.
			ultimo.ntv_write(this);

			super.execute();

			//OBJETOS DE BUSQUEDA

			//Primero leer el numero de ITEMS y luego todo lo demas....
			ntv_read("TBJR_EL_CONLTE5_num_items", num_items,1);

			ultimo.ntv_read(this);
			
			// Output sizes come from the returned count, so num_items must be read before any
			// repeated field. If num_items[0] = 5, f_estado_out needs at least 5 slots.
			BindOutSize("num_items",num_items[0]);
			ntv_read("TBJR_EL_CONLTE5_f_estado_out", f_estado_out,getBindOutSize("num_items"));

			BindOutSize("num_items",num_items[0]);
			// Reads into existing elements. tiposEquipo must already hold num_items[0] non-null
			// objects, or the loop throws.
			for(int _rpr_i=0;_rpr_i<getBindOutSize("num_items");_rpr_i++)
				tiposEquipo[_rpr_i].ntv_read(this);
		}
		finally
		{
			// Runs on success and on exception, so the instance is finalized before the next
			// caller can use it.
			super.finalize();
		}

	}//execute

}

//-------------------------Servicios Asociados -----------------------------------------------

private tb_el_ConsLstTipoEquipo5[] svctb_el_ConsLstTipoEquipo5 = new tb_el_ConsLstTipoEquipo5[2];

/**
 * args[0..29] map in order to execute's parameters and args[30] is the Boolean mode flag. The
 * exact boxed types are required, because a wrong type fails the cast and a null flag fails on
 * unboxing. Results come back only through the array and object arguments.
 */
public Object executetb_el_ConsLstTipoEquipo5(SBConnection aConnection, Object[] args)
{

	int svcIndex = 0;

	// The last argument selects the transactional (index 0) or non-transactional (index 1) service
	if( !((Boolean) args[30]).booleanValue() ) svcIndex = 1;

	// One instance per mode is created on first use. aConnection only takes effect for that first
	// creation, and later calls reuse the stored instance whatever connection they pass.
	if( svctb_el_ConsLstTipoEquipo5[svcIndex] == null )
	{

      // Flags are fixed at construction, so each cache slot keeps its own transactional mode for
      // its whole life.
      int svcFlags=0;
      if( !((Boolean) args[30]).booleanValue() )
          svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
      svctb_el_ConsLstTipoEquipo5[svcIndex] = new tb_el_ConsLstTipoEquipo5(aConnection,svcFlags);
      String[] FMLfieldTableNames =
                     {"com.avt.svcbld.routers.wtc.rpr_flds",
                      "tb_el_elementos_f"};

      // Field tables are set once, when the instance is created, and are not reapplied on later
      // calls.
      svctb_el_ConsLstTipoEquipo5[svcIndex].setFieldTables(FMLfieldTableNames);
	}

	svctb_el_ConsLstTipoEquipo5[svcIndex].execute(((Integer) args[0]).intValue(),(int[]) args[1],((Integer) args[2]).intValue(),
			((Integer) args[3]).intValue(),(int[]) args[4],((Integer) args[5]).intValue(),(int[]) args[6],(int[]) args[7],
			((Integer) args[8]).intValue(),(int[]) args[9],((Integer) args[10]).intValue(),(int[]) args[11],((Integer) args[12]).intValue(),
			(int[]) args[13],((Integer) args[14]).intValue(),(String[]) args[15],((Integer) args[16]).intValue(),
			((Integer) args[17]).intValue(),(int[]) args[18],((Integer) args[19]).intValue(),((Integer) args[20]).intValue(),
			((Integer) args[21]).intValue(),((Integer) args[22]).intValue(),((Integer) args[23]).intValue(),((Integer) args[24]).intValue(),
			((Integer) args[25]).intValue(),(int[]) args[26],(tTEquipos) args[27],(int[]) args[28],(tTEquipos[]) args[29]);

		// Always returns null.
		return(null);
}
//---------------------- Lista de Subsistemas ----------------------------------

public class tb_el_ConsLstSubsistemas4 extends ServiceBuilder
{
	public tb_el_ConsLstSubsistemas4()
	{
	  super("TBJR_EL_CONSLS4", -247287775, 0);
	}
	public tb_el_ConsLstSubsistemas4(int flags)
	{
	  super("TBJR_EL_CONSLS4", -247287775, flags);
	}
	public tb_el_ConsLstSubsistemas4(String svcname)
	{
	  super(svcname, -247287775, 0);
	}
	public tb_el_ConsLstSubsistemas4(String svcname, int flags)
	{
	  super(svcname, -247287775, flags);
	}
	public tb_el_ConsLstSubsistemas4(SBConnection aConnection)
	{
	  super(aConnection,"TBJR_EL_CONSLS4", -247287775, 0);
	}
	public tb_el_ConsLstSubsistemas4(SBConnection aConnection,int flags)
	{
	  super(aConnection,"TBJR_EL_CONSLS4", -247287775, flags);
	}
	public tb_el_ConsLstSubsistemas4(SBConnection aConnection,String svcname)
	{
	  super(aConnection, svcname, -247287775, 0);
	}
	public tb_el_ConsLstSubsistemas4(SBConnection aConnection,String svcname, int flags)
	{
	  super(aConnection, svcname, -247287775, flags);
	}

	/**
	 * Same in/out rules as the type-of-equipment list. num_items and ultimo are overwritten, and
	 * subsistemas must be preallocated with at least num_items[0] non-null entries.
	 */
	public synchronized void execute(int num_subsistema,int[] masc_id_subsistema,int id_ambito,int num_plantilla,
			int[] masc_id_plantilla,int[] masc_version,int num_tequipo,int[] masc_id_tequipo,int num_capacidad,
			int[] masc_id_capacidad,int num_celsig,String[] masc_c_celsig,int masc_f_estado,int mostrar_tequipo,
			int mostrar_pltis,int mostrar_capac,int mostrar_celsig,int[] num_items,tSubsis ultimo,tSubsis[] subsistemas,
			int[] f_estado_out)
	{
		try
		{
			super.initialize();
			super.clearBuffers();

			ntv_write("TBJR_EL_CONSLS4_num_subsistema", num_subsistema);
			ntv_write("TBJR_EL_CONSLS4masc_id_subsi01", masc_id_subsistema,num_subsistema);

			ntv_write("TBJR_EL_CONSLS4_id_ambito", id_ambito);

			ntv_write("TBJR_EL_CONSLS4_num_plantilla", num_plantilla);
			ntv_write("TBJR_EL_CONSLS4masc_id_plant01", masc_id_plantilla,num_plantilla);
			// Sent with num_plantilla, so masc_version must be at least as long as
			// masc_id_plantilla.
			ntv_write("TBJR_EL_CONSLS4_masc_version", masc_version, num_plantilla);

			ntv_write("TBJR_EL_CONSLS4_num_tequipo", num_tequipo);
			ntv_write("TBJR_EL_CONSLS4masc_id_tequi01", masc_id_tequipo,num_tequipo);

			ntv_write("TBJR_EL_CONSLS4_num_capacidad", num_capacidad);
			ntv_write("TBJR_EL_CONSLS4masc_id_capac01", masc_id_capacidad,num_capacidad);

			ntv_write("TBJR_EL_CONSLS4_num_celsig", num_celsig);
			ntv_write("TBJR_EL_CONSLS4_masc_c_celsig", masc_c_celsig);

			ntv_write("TBJR_EL_CONSLS4_masc_f_estado", masc_f_estado);

			ntv_write("TBJR_EL_CONSLS4mostrar_tequi01", mostrar_tequipo);

			ntv_write("TBJR_EL_CONSLS4_mostrar_pltis", mostrar_pltis );

			ntv_write("TBJR_EL_CONSLS4_mostrar_capac", mostrar_capac);

			ntv_write("TBJR_EL_CONSLS4_mostrar_celsig", mostrar_celsig);

			ntv_write("TBJR_EL_CONSLS4_num_items", num_items, 1);
			
			ultimo.ntv_write(this);

			super.execute();


			//OBJETOS DE RESPUESTA

			//Primero leer el numero de ITEMS y luego todo lo demas....
			ntv_read("TBJR_EL_CONSLS4_num_items", num_items, 1);

			// Here the objects are read before f_estado_out, the reverse of the order in the other
			// list services.
			ultimo.ntv_read(this);

			BindOutSize("num_items",num_items[0]);
			for(int _rpr_i=0;_rpr_i<getBindOutSize("num_items");_rpr_i++)
				subsistemas[_rpr_i].ntv_read(this);

			BindOutSize("num_items",num_items[0]);
			ntv_read("TBJR_EL_CONSLS4_f_estado_out", f_estado_out,getBindOutSize("num_items"));

		}
		finally
		{
			super.finalize();
		}

	}//execute

}

//-------------------------Servicios Asociados -----------------------------------------------

private tb_el_ConsLstSubsistemas4[] svctb_el_ConsLstSubsistemas4 = new tb_el_ConsLstSubsistemas4[2];

/**
 * args[0..20] feed execute in order and args[21] is the Boolean that picks slot 0 (true) or slot
 * 1, the non-transactional one.
 */
public Object executetb_el_ConsLstSubsistemas4(SBConnection aConnection, Object[] args)
{

	int svcIndex = 0;

	if( !((Boolean) args[21]).booleanValue() ) svcIndex = 1;

	if( svctb_el_ConsLstSubsistemas4[svcIndex] == null )
	{

      int svcFlags=0;
      if( !((Boolean) args[21]).booleanValue() )
          svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
      svctb_el_ConsLstSubsistemas4[svcIndex] = new tb_el_ConsLstSubsistemas4(aConnection,svcFlags);
      String[] FMLfieldTableNames =
                     {"com.avt.svcbld.routers.wtc.rpr_flds",
                      "tb_el_elementos_f"};

      svctb_el_ConsLstSubsistemas4[svcIndex].setFieldTables(FMLfieldTableNames);
	}

	svctb_el_ConsLstSubsistemas4[svcIndex].execute(((Integer) args[0]).intValue(),(int[]) args[1],((Integer) args[2]).intValue(),
			((Integer) args[3]).intValue(),(int[]) args[4],(int[]) args[5],((Integer) args[6]).intValue(),
			(int[]) args[7],((Integer) args[8]).intValue(),(int[]) args[9],((Integer) args[10]).intValue(),
			(String[]) args[11],((Integer) args[12]).intValue(),((Integer) args[13]).intValue(),((Integer) args[14]).intValue(),
			((Integer) args[15]).intValue(),((Integer) args[16]).intValue(),(int[]) args[17],(tSubsis) args[18],
			(tSubsis[]) args[19],(int[]) args[20]);

		return(null);
}

//---------------------- Lista de Elementos Red Multzona -----------------------------------

public class tb_el_ConsLstEleRedMultp extends ServiceBuilder
{
	public tb_el_ConsLstEleRedMultp()
	{
	  super("TBJR_EL_CONSLER", 568239378, 0);
	}
	public tb_el_ConsLstEleRedMultp(int flags)
	{
	  super("TBJR_EL_CONSLER", 568239378, flags);
	}
	public tb_el_ConsLstEleRedMultp(String svcname)
	{
	  super(svcname, 568239378, 0);
	}
	public tb_el_ConsLstEleRedMultp(String svcname, int flags)
	{
	  super(svcname, 568239378, flags);
	}
	public tb_el_ConsLstEleRedMultp(SBConnection aConnection)
	{
	  super(aConnection,"TBJR_EL_CONSLER", 568239378, 0);
	}
	public tb_el_ConsLstEleRedMultp(SBConnection aConnection,int flags)
	{
	  super(aConnection,"TBJR_EL_CONSLER", 568239378, flags);
	}
	public tb_el_ConsLstEleRedMultp(SBConnection aConnection,String svcname)
	{
	  super(aConnection, svcname, 568239378, 0);
	}
	public tb_el_ConsLstEleRedMultp(SBConnection aConnection,String svcname, int flags)
	{
	  super(aConnection, svcname, 568239378, flags);
	}

	/**
	 * masc_elemento goes out first, followed by the scalar filters and then three parallel arrays
	 * sharing one count.
	 */
	public synchronized void execute(ele_celsig2 masc_elemento,int id_usuario,int num_id,int[] masc_id_subs,int[]masc_id_red,
			int[] masc_tequis,int masc_f_estado,int[] num_items,ele_celsig2 elemento_ultimo,int[] f_estado_out,
			ele_celsig2[] elemento_out)
	{
		try
		{
			super.initialize();
			super.clearBuffers();

			masc_elemento.ntv_write(this);

			ntv_write("TBJR_EL_CONSLER_id_usuario", id_usuario);

			ntv_write("TBJR_EL_CONSLER_num_id", num_id);
			// masc_id_subs, masc_id_red and masc_tequis are each sent with num_id entries, so all
			// three must hold at least num_id values.
			ntv_write("TBJR_EL_CONSLER_masc_id_subs", masc_id_subs,num_id);
			ntv_write("TBJR_EL_CONSLER_masc_id_red", masc_id_red,num_id);
			ntv_write("TBJR_EL_CONSLER_masc_tequis", masc_tequis,num_id);

			ntv_write("TBJR_EL_CONSLER_masc_f_estado", masc_f_estado);

			ntv_write("TBJR_EL_CONSLER_num_items", num_items,1);

			elemento_ultimo.ntv_write(this);

			super.execute();

			//Primero leer el numero de ITEMS y el ultimo
			ntv_read("TBJR_EL_CONSLER_num_items", num_items,1);

			elemento_ultimo.ntv_read(this);

			// If num_items[0] = 4, f_estado_out needs 4 slots and elemento_out needs 4 non-null
			// objects.
			BindOutSize("num_items",num_items[0]);
			ntv_read("TBJR_EL_CONSLER_f_estado_out", f_estado_out,getBindOutSize("num_items"));

			BindOutSize("num_items",num_items[0]);
			for(int _rpr_i=0;_rpr_i<getBindOutSize("num_items");_rpr_i++)
				elemento_out[_rpr_i].ntv_read(this);

		}
		finally
		{
			super.finalize();
		}

	}//execute

}

//-------------------------Servicios Asociados -----------------------------------------------

private tb_el_ConsLstEleRedMultp[] svctb_el_ConsLstEleRedMultp = new tb_el_ConsLstEleRedMultp[2];

/**
 * args[0..10] feed execute in order, and args[11] chooses the transactional or non-transactional
 * cached instance.
 */
public Object executetb_el_ConsLstEleRedMultp(SBConnection aConnection, Object[] args)
{

	int svcIndex = 0;

	if( !((Boolean) args[11]).booleanValue() ) svcIndex = 1;

	if( svctb_el_ConsLstEleRedMultp[svcIndex] == null )
	{

      int svcFlags=0;
      if( !((Boolean) args[11]).booleanValue() )
          svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
      svctb_el_ConsLstEleRedMultp[svcIndex] = new tb_el_ConsLstEleRedMultp(aConnection,svcFlags);
      String[] FMLfieldTableNames =
                     {"com.avt.svcbld.routers.wtc.rpr_flds",
                      "tb_el_elementos_f"};

      svctb_el_ConsLstEleRedMultp[svcIndex].setFieldTables(FMLfieldTableNames);
	}

	svctb_el_ConsLstEleRedMultp[svcIndex].execute((ele_celsig2) args[0],((Integer) args[1]).intValue(),
			((Integer) args[2]).intValue(),(int[]) args[3],(int[]) args[4],(int[]) args[5],((Integer) args[6]).intValue(),
			(int[]) args[7],(ele_celsig2) args[8],(int[]) args[9],(ele_celsig2[]) args[10]);

	return(null);
}
//---------------------- Lista de Redes Celsig de Redes NWF ------------------------

public class tb_el_ConsLstRedCelsigRedNWF extends ServiceBuilder
{
	public tb_el_ConsLstRedCelsigRedNWF()
	{
	  super("TBJR_CO_CONRCRW", -126704651, 0);
	}
	public tb_el_ConsLstRedCelsigRedNWF(int flags)
	{
	  super("TBJR_CO_CONRCRW", -126704651, flags);
	}
	public tb_el_ConsLstRedCelsigRedNWF(String svcname)
	{
	  super(svcname, -126704651, 0);
	}
	public tb_el_ConsLstRedCelsigRedNWF(String svcname, int flags)
	{
	  super(svcname, -126704651, flags);
	}
	public tb_el_ConsLstRedCelsigRedNWF(SBConnection aConnection)
	{
	  super(aConnection,"TBJR_CO_CONRCRW", -126704651, 0);
	}
	public tb_el_ConsLstRedCelsigRedNWF(SBConnection aConnection,int flags)
	{
	  super(aConnection,"TBJR_CO_CONRCRW", -126704651, flags);
	}
	public tb_el_ConsLstRedCelsigRedNWF(SBConnection aConnection,String svcname)
	{
	  super(aConnection, svcname, -126704651, 0);
	}
	public tb_el_ConsLstRedCelsigRedNWF(SBConnection aConnection,String svcname, int flags)
	{
	  super(aConnection, svcname, -126704651, flags);
	}

	/**
	 * id_red_ult and num_items are one-element in/out arrays, sent before the call and overwritten
	 * by the reply.
	 */
	public synchronized void execute(int num_redes,String[] masc_red_celsig,int[] id_red_ult,int[] num_items,int[] id_red_out,
			String[] d_red_out,int[] id_estado_out)
	{
		try
		{
			super.initialize();
			super.clearBuffers();

			ntv_write("TBJR_CO_CONRCRW_num_redes", num_redes);
			ntv_write("TBJR_CO_CONRCRWmasc_red_cels01", masc_red_celsig);
			ntv_write("TBJR_CO_CONRCRW_id_red_ult", id_red_ult,1);
			ntv_write("TBJR_CO_CONRCRW_num_items", num_items,1);

			super.execute();


			// id_red_ult is read back before num_items, and the sized reads below depend on
			// num_items[0].
			ntv_read("TBJR_CO_CONRCRW_id_red_ult", id_red_ult,1);
			ntv_read("TBJR_CO_CONRCRW_num_items", num_items,1);

			BindOutSize("num_items",num_items[0]);
			ntv_read("TBJR_CO_CONRCRW_id_red_out", id_red_out,getBindOutSize("num_items"));

			BindOutSize("num_items",num_items[0]);
			// d_red_out is read without a count, while the int arrays around it take num_items[0]
			// entries.
			ntv_read("TBJR_CO_CONRCRW_d_red_out", d_red_out);

			BindOutSize("num_items",num_items[0]);
			ntv_read("TBJR_CO_CONRCRW_id_estado_out", id_estado_out,getBindOutSize("num_items"));

		}
		finally
		{
			super.finalize();
		}

	}//execute

}

//-------------------------Servicios Asociados -----------------------------------------------

private tb_el_ConsLstRedCelsigRedNWF[] svctb_el_ConsLstRedCelsigRedNWF = new tb_el_ConsLstRedCelsigRedNWF[2];
}
