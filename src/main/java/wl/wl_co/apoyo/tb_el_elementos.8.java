package wl.wl_co.apoyo;

import com.avt.svcbld.SBConnection;
import com.avt.svcbld.SBServicesInterface;
import com.avt.svcbld.ServiceBuilder;

public class tb_el_elementos implements SBServicesInterface 
{

	public class tb_el_ConsLstEmplasSPICA extends ServiceBuilder
	{
		/**
		 * Every constructor passes the same numeric id. Overloads taking svcname change only the
		 * name, never the id.
		 */
		public tb_el_ConsLstEmplasSPICA(){		super( "TBJR_EL_CONSLPI", (int) 1915159410, 0 );		}
		public tb_el_ConsLstEmplasSPICA(int flags)		{	super( "TBJR_EL_CONSLPI", (int) 1915159410, flags );	}
		public tb_el_ConsLstEmplasSPICA( String svcname )		{	super( svcname,  (int) 1915159410, 0 );	}
		public tb_el_ConsLstEmplasSPICA( String svcname, int flags )	{ super( svcname,  (int) 1915159410, flags ); }
		public tb_el_ConsLstEmplasSPICA( SBConnection aConnection )		{ super( aConnection, "TBJR_EL_CONSLPI", (int) 1915159410, 0 ); }
		public tb_el_ConsLstEmplasSPICA( SBConnection aConnection , int flags )		{ super( aConnection, "TBJR_EL_CONSLPI", (int) 1915159410, flags ); }
		public tb_el_ConsLstEmplasSPICA( SBConnection aConnection , String svcname)		{ super( aConnection, svcname, (int) 1915159410, 0 ); }
		public tb_el_ConsLstEmplasSPICA( SBConnection aConnection , String svcname, int flags)		{ super( aConnection, svcname, (int) 1915159410 , flags); }
		/**
		 * Runs one call: clear the buffers, write the inputs, execute, read the outputs, then read
		 * the return code. It is synchronized because the instance is cached and shared, and every
		 * call clears and refills the same buffers, so overlapping calls would mix their fields.
		 */
		public synchronized int execute (tEmplasSpica empla_filtro, int[] num_items, tEmplasSpica	empla_ult, tEmplasSpica[] emplas_out)
		{
			int ret=0;
			try 
			{
				// initialize is paired with finalize in the finally block, so it is undone on
				// every exit, including exceptions.
				super.initialize();
				super.clearBuffers();
				empla_filtro.ntv_write(this);
				// num_items is both input and output. Its first element is sent, then overwritten
				// with the count the reply holds.
				ntv_write("TBJR_EL_CONSLPI_num_items",num_items,1);
				// empla_ult is sent and then read back in place, so the caller's object reflects
				// the reply.
				empla_ult.ntv_write(this);
				super.execute();
				ntv_read("TBJR_EL_CONSLPI_num_items",num_items,1);
				empla_ult.ntv_read(this);
				// The output array size comes from the count just returned. Reading the arrays
				// before this point would use a stale size.
				super.BindOutSize("num_items",num_items[0]);
				// Every entry of emplas_out must already hold an object, and the array must be at
				// least as long as the returned count. If the reply gives 5, entries 0 to 4 are
				// filled, so a 3-element array throws ArrayIndexOutOfBoundsException after the
				// remote call has already finished.
				for (int i=0;i<super.getBindOutSize("num_items");i++)
					emplas_out[i].ntv_read(this); 
								
				int[] retTmp = { 0 };
				// The return code is read last, after all data fields, and is what the dispatcher
				// wraps in an Integer.
				ntv_read( "TBJR_EL_CONSLPI__rpr_ret" , retTmp , 1 );
				ret=retTmp[0];
				return ret;
			}
			finally 	{ super.finalize(); }
		}
	}
	/**
	 * Holds one lazily created instance per transaction mode, indexed as the dispatcher below
	 * describes.
	 */
	private tb_el_ConsLstEmplasSPICA[] svctb_el_ConsLstEmplasSPICA = new tb_el_ConsLstEmplasSPICA[2];
	public Object executetb_el_ConsLstEmplasSPICA (SBConnection aConnection ,Object[] args)
	{
		// Slot 0 holds the transactional service, slot 1 the non-transactional one
		int svcIndex = 0;
		// args[4] must be a non-null Boolean. null throws NullPointerException, and any other type
		// throws ClassCastException.
		if (!((Boolean)args[4]).booleanValue() ) svcIndex = 1;
		if( svctb_el_ConsLstEmplasSPICA[svcIndex] == null )
		{
			int svcFlags = 0;
			if (!((Boolean)args[4]).booleanValue() ) svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
			
			
			// The cached instance keeps the connection of the first call for this slot. A
			// different aConnection passed later is ignored.
			svctb_el_ConsLstEmplasSPICA[svcIndex] = new tb_el_ConsLstEmplasSPICA(aConnection,svcFlags);
			// Both field tables are set on the new instance only, so they apply to every later
			// call through this slot.
			String[] FMLfieldTableNames = {  "com.avt.svcbld.routers.wtc.rpr_flds","tb_el_elementos_f" };
			svctb_el_ConsLstEmplasSPICA[svcIndex].setFieldTables(FMLfieldTableNames);
		}
		
		// The args order must match the execute signature: filter, count, last item, output array,
		// then the flag.
		return new Integer(svctb_el_ConsLstEmplasSPICA[svcIndex].execute( (tEmplasSpica)args[0],(int[])args[1],(tEmplasSpica)args[2],(tEmplasSpica[])args[3]));
	}
	public class tb_el_MntoEmplazamientos extends ServiceBuilder
	{
		public tb_el_MntoEmplazamientos(){		super( "TBJR_EL_MNTOEMP", (int) 2089232345, 0 );		}
		public tb_el_MntoEmplazamientos(int flags)		{	super( "TBJR_EL_MNTOEMP", (int) 2089232345, flags );	}
		public tb_el_MntoEmplazamientos( String svcname )		{	super( svcname,  (int) 2089232345, 0 );	}
		public tb_el_MntoEmplazamientos( String svcname, int flags )	{ super( svcname,  (int) 2089232345, flags ); }
		public tb_el_MntoEmplazamientos( SBConnection aConnection )		{ super( aConnection, "TBJR_EL_MNTOEMP", (int) 2089232345, 0 ); }
		public tb_el_MntoEmplazamientos( SBConnection aConnection , int flags )		{ super( aConnection, "TBJR_EL_MNTOEMP", (int) 2089232345, flags ); }
		public tb_el_MntoEmplazamientos( SBConnection aConnection , String svcname)		{ super( aConnection, svcname, (int) 2089232345, 0 ); }
		public tb_el_MntoEmplazamientos( SBConnection aConnection , String svcname, int flags)		{ super( aConnection, svcname, (int) 2089232345 , flags); }
		/**
		 * emplazamiento is written and then read back, so the caller's object is updated in place.
		 * tipo_peticion and f_estado are input only.
		 */
		public synchronized int execute (int 		tipo_peticion, int 			f_estado, 	tEmplas 		emplazamiento)
		{
			int ret=0;
			try 
			{
				super.initialize();
				super.clearBuffers();
				ntv_write("TBJR_EL_MNTOEMP_tipo_peticion",tipo_peticion);
				ntv_write("TBJR_EL_MNTOEMP_f_estado",f_estado);
				emplazamiento.ntv_write(this);
				super.execute();
				emplazamiento.ntv_read(this);		
				int[] retTmp = { 0 };
				ntv_read( "TBJR_EL_MNTOEMP__rpr_ret" , retTmp , 1 );
				ret=retTmp[0];
				return ret;
			}
			finally 	{ super.finalize(); }
		}
	}
	private tb_el_MntoEmplazamientos[] svctb_el_MntoEmplazamientos = new tb_el_MntoEmplazamientos[2];
	public Object executetb_el_MntoEmplazamientos (SBConnection aConnection ,Object[] args)
	{
		// Slot 0 holds the transactional service, slot 1 the non-transactional one
		int svcIndex = 0;
		if (!((Boolean)args[3]).booleanValue() ) svcIndex = 1;
		if( svctb_el_MntoEmplazamientos[svcIndex] == null )
		{
			int svcFlags = 0;
			if (!((Boolean)args[3]).booleanValue() ) svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
			
			
			svctb_el_MntoEmplazamientos[svcIndex] = new tb_el_MntoEmplazamientos(aConnection,svcFlags);
			String[] FMLfieldTableNames = {  "com.avt.svcbld.routers.wtc.rpr_flds","tb_el_elementos_f" };
			svctb_el_MntoEmplazamientos[svcIndex].setFieldTables(FMLfieldTableNames);
		}
		
		return new Integer(svctb_el_MntoEmplazamientos[svcIndex].execute( ((Integer)args[0]).intValue(),((Integer)args[1]).intValue(),(tEmplas)args[2]));
	}
	
	public class tb_el_ConsLstSuminDpto extends ServiceBuilder
	{
		public tb_el_ConsLstSuminDpto(){		super( "TBJR_EL_CONSLSP", (int) -416780941, 0 );		}
		public tb_el_ConsLstSuminDpto(int flags)		{	super( "TBJR_EL_CONSLSP", (int) -416780941, flags );	}
		public tb_el_ConsLstSuminDpto( String svcname )		{	super( svcname,  (int) -416780941, 0 );	}
		public tb_el_ConsLstSuminDpto( String svcname, int flags )	{ super( svcname,  (int) -416780941, flags ); }
		public tb_el_ConsLstSuminDpto( SBConnection aConnection )		{ super( aConnection, "TBJR_EL_CONSLSP", (int) -416780941, 0 ); }
		public tb_el_ConsLstSuminDpto( SBConnection aConnection , int flags )		{ super( aConnection, "TBJR_EL_CONSLSP", (int) -416780941, flags ); }
		public tb_el_ConsLstSuminDpto( SBConnection aConnection , String svcname)		{ super( aConnection, svcname, (int) -416780941, 0 ); }
		public tb_el_ConsLstSuminDpto( SBConnection aConnection , String svcname, int flags)		{ super( aConnection, svcname, (int) -416780941 , flags); }
		public synchronized int execute (int 		masc_id_sum, 			String 		masc_cod_dpto, 			int[] 		num_items, 			int[] 		id_sum_ultimo, 			int[] 		id_suministrador, 			String[] 		cod_dpto)
		{
			int ret=0;
			try 
			{
				super.initialize();
				super.clearBuffers();
				// The two mask values are input only and are not read back.
				ntv_write("TBJR_EL_CONSLSP_masc_id_sum",masc_id_sum);
				ntv_write("TBJR_EL_CONSLSP_masc_cod_dpto",masc_cod_dpto);
				ntv_write("TBJR_EL_CONSLSP_num_items",num_items,1);
				// id_sum_ultimo is in/out like num_items. Its returned value replaces the caller's
				// first element.
				ntv_write("TBJR_EL_CONSLSP_id_sum_ultimo",id_sum_ultimo,1);
				
				super.execute();
				ntv_read("TBJR_EL_CONSLSP_num_items",num_items,1);
				ntv_read("TBJR_EL_CONSLSP_id_sum_ultimo",id_sum_ultimo,1);
				super.BindOutSize("num_items",num_items[0]);
				// The field name is used exactly as written. It does not follow the
				// prefix-plus-parameter pattern, so it cannot be rebuilt from the parameter name.
				ntv_read("TBJR_EL_CONSLSPid_suministra01",id_suministrador,super.getBindOutSize("num_items"));
				super.BindOutSize("num_items",num_items[0]);
				// cod_dpto is read without an explicit count, unlike id_suministrador, so it
				// relies on the bind size set just above.
				ntv_read("TBJR_EL_CONSLSP_cod_dpto",cod_dpto);
				int[] retTmp = { 0 };
				ntv_read( "TBJR_EL_CONSLSP__rpr_ret" , retTmp , 1 );
				ret=retTmp[0];
				return ret;
			}
			finally 	{ super.finalize(); }
		}
	}
	private tb_el_ConsLstSuminDpto[] svctb_el_ConsLstSuminDpto = new tb_el_ConsLstSuminDpto[2];
	public Object executetb_el_ConsLstSuminDpto (SBConnection aConnection ,Object[] args)
	{
		// Slot 0 holds the transactional service, slot 1 the non-transactional one
		int svcIndex = 0;
		// The flag is the last argument, at args[6]. false selects slot 1 and the no-transaction
		// flag.
		if (!((Boolean)args[6]).booleanValue() ) svcIndex = 1;
		if( svctb_el_ConsLstSuminDpto[svcIndex] == null )
		{
			int svcFlags = 0;
			if (!((Boolean)args[6]).booleanValue() ) svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
			
			
			svctb_el_ConsLstSuminDpto[svcIndex] = new tb_el_ConsLstSuminDpto(aConnection,svcFlags);
			String[] FMLfieldTableNames = {  "com.avt.svcbld.routers.wtc.rpr_flds","tb_el_elementos_f" };
			svctb_el_ConsLstSuminDpto[svcIndex].setFieldTables(FMLfieldTableNames);
		}
		
		// A cast fails with ClassCastException if an argument has another type. args[0] must be a
		// non-null Integer.
		return new Integer(svctb_el_ConsLstSuminDpto[svcIndex].execute( ((Integer)args[0]).intValue(),(String)args[1],(int[])args[2],(int[])args[3],(int[])args[4],(String[])args[5]));
	}
	public class tb_el_ConsLstAreaSubsistema extends ServiceBuilder
	{
		public tb_el_ConsLstAreaSubsistema(){		super( "TBJR_EL_CONSLAR", (int) 43904468, 0 );		}
		public tb_el_ConsLstAreaSubsistema(int flags)		{	super( "TBJR_EL_CONSLAR", (int) 43904468, flags );	}
		public tb_el_ConsLstAreaSubsistema( String svcname )		{	super( svcname,  (int) 43904468, 0 );	}
		public tb_el_ConsLstAreaSubsistema( String svcname, int flags )	{ super( svcname,  (int) 43904468, flags ); }
		public tb_el_ConsLstAreaSubsistema( SBConnection aConnection )		{ super( aConnection, "TBJR_EL_CONSLAR", (int) 43904468, 0 ); }
		public tb_el_ConsLstAreaSubsistema( SBConnection aConnection , int flags )		{ super( aConnection, "TBJR_EL_CONSLAR", (int) 43904468, flags ); }
		public tb_el_ConsLstAreaSubsistema( SBConnection aConnection , String svcname)		{ super( aConnection, svcname, (int) 43904468, 0 ); }
		public tb_el_ConsLstAreaSubsistema( SBConnection aConnection , String svcname, int flags)		{ super( aConnection, svcname, (int) 43904468 , flags); }
		public synchronized int execute (int 		masc_id_area, 			int 		masc_id_sub, 			int[] 		num_items, 			int[] 		id_area_ultimo, 			int[] 		id_area, 			int[] 		id_subsistema)
		{
			int ret=0;
			try 
			{
				super.initialize();
				super.clearBuffers();
				ntv_write("TBJR_EL_CONSLAR_masc_id_area",masc_id_area);
				ntv_write("TBJR_EL_CONSLAR_masc_id_sub",masc_id_sub);
				ntv_write("TBJR_EL_CONSLAR_num_items",num_items,1);
				// id_area_ultimo is in/out and is overwritten by the reply.
				ntv_write("TBJR_EL_CONSLAR_id_area_ultimo",id_area_ultimo,1);
				super.execute();
				ntv_read("TBJR_EL_CONSLAR_num_items",num_items,1);
				ntv_read("TBJR_EL_CONSLAR_id_area_ultimo",id_area_ultimo,1);
				super.BindOutSize("num_items",num_items[0]);
				ntv_read("TBJR_EL_CONSLAR_id_area",id_area,super.getBindOutSize("num_items"));
				super.BindOutSize("num_items",num_items[0]);
				ntv_read("TBJR_EL_CONSLAR_id_subsistema",id_subsistema,super.getBindOutSize("num_items"));
				int[] retTmp = { 0 };
				ntv_read( "TBJR_EL_CONSLAR__rpr_ret" , retTmp , 1 );
				ret=retTmp[0];
				return ret;
			}
			finally 	{ super.finalize(); }
		}
	}
	private tb_el_ConsLstAreaSubsistema[] svctb_el_ConsLstAreaSubsistema = new tb_el_ConsLstAreaSubsistema[2];
	public Object executetb_el_ConsLstAreaSubsistema (SBConnection aConnection ,Object[] args)
	{
		// Slot 0 holds the transactional service, slot 1 the non-transactional one
		int svcIndex = 0;
		// args[6] is the transaction flag here too. The two slots never share an instance.
		if (!((Boolean)args[6]).booleanValue() ) svcIndex = 1;
		if( svctb_el_ConsLstAreaSubsistema[svcIndex] == null )
		{
			int svcFlags = 0;
			if (!((Boolean)args[6]).booleanValue() ) svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
			
			
			svctb_el_ConsLstAreaSubsistema[svcIndex] = new tb_el_ConsLstAreaSubsistema(aConnection,svcFlags);
			String[] FMLfieldTableNames = {  "com.avt.svcbld.routers.wtc.rpr_flds","tb_el_elementos_f" };
			svctb_el_ConsLstAreaSubsistema[svcIndex].setFieldTables(FMLfieldTableNames);
		}
		
		// The first two args must be Integer; the four int arrays are filled in place.
		return new Integer(svctb_el_ConsLstAreaSubsistema[svcIndex].execute( ((Integer)args[0]).intValue(),((Integer)args[1]).intValue(),(int[])args[2],(int[])args[3],(int[])args[4],(int[])args[5]));
	}
	public class tb_el_Serv_DameListaLikePoblacionMunicipio extends ServiceBuilder
	{
		public tb_el_Serv_DameListaLikePoblacionMunicipio(){		super( "TBJR_EL_DMLPOBM", (int) -834152135, 0 );		}
		public tb_el_Serv_DameListaLikePoblacionMunicipio(int flags)		{	super( "TBJR_EL_DMLPOBM", (int) -834152135, flags );	}
		public tb_el_Serv_DameListaLikePoblacionMunicipio( String svcname )		{	super( svcname,  (int) -834152135, 0 );	}
		public tb_el_Serv_DameListaLikePoblacionMunicipio( String svcname, int flags )	{ super( svcname,  (int) -834152135, flags ); }
		public tb_el_Serv_DameListaLikePoblacionMunicipio( SBConnection aConnection )		{ super( aConnection, "TBJR_EL_DMLPOBM", (int) -834152135, 0 ); }
		public tb_el_Serv_DameListaLikePoblacionMunicipio( SBConnection aConnection , int flags )		{ super( aConnection, "TBJR_EL_DMLPOBM", (int) -834152135, flags ); }
		public tb_el_Serv_DameListaLikePoblacionMunicipio( SBConnection aConnection , String svcname)		{ super( aConnection, svcname, (int) -834152135, 0 ); }
		public tb_el_Serv_DameListaLikePoblacionMunicipio( SBConnection aConnection , String svcname, int flags)		{ super( aConnection, svcname, (int) -834152135 , flags); }
		/**
		 * nom_poblacio and both ult_ values are written and then read back, so their first
		 * elements may change. The count here is a short array, not int.
		 */
		public synchronized int execute (int 		id_provincia, 			String[] 		nom_poblacio, 			String[] 		ult_nom_municipi, 			String[] 		ult_nom_poblacio, 			short[] 		num_Items, 			String[] 		cod_poblacion, 			String[] 		nom_poblacion, 			String[] 		nom_municipi)
		{
			int ret=0;
			try 
			{
				super.initialize();
				super.clearBuffers();
				ntv_write("TBJR_EL_DMLPOBM_id_provincia",id_provincia);
				ntv_write("TBJR_EL_DMLPOBM_nom_poblacio",nom_poblacio);
				ntv_write("TBJR_EL_DMLPOBMult_nom_munic01",ult_nom_municipi);
				ntv_write("TBJR_EL_DMLPOBMult_nom_pobla01",ult_nom_poblacio);
				// num_Items is short[], and args[4] is cast to short[] by the dispatcher, so an
				// int[] throws ClassCastException.
				ntv_write("TBJR_EL_DMLPOBM_num_Items",num_Items,1);
				super.execute();
				ntv_read("TBJR_EL_DMLPOBM_nom_poblacio",nom_poblacio);
				ntv_read("TBJR_EL_DMLPOBMult_nom_munic01",ult_nom_municipi);
				ntv_read("TBJR_EL_DMLPOBMult_nom_pobla01",ult_nom_poblacio);
				ntv_read("TBJR_EL_DMLPOBM_num_Items",num_Items,1);
				// The bind size is set again from num_Items before each of the three list reads.
				super.BindOutSize("num_Items",num_Items[0]);
				ntv_read("TBJR_EL_DMLPOBM_cod_poblacion",cod_poblacion);
				super.BindOutSize("num_Items",num_Items[0]);
				ntv_read("TBJR_EL_DMLPOBM_nom_poblacion",nom_poblacion);
				super.BindOutSize("num_Items",num_Items[0]);
				ntv_read("TBJR_EL_DMLPOBM_nom_municipi",nom_municipi);
				int[] retTmp = { 0 };
				ntv_read( "TBJR_EL_DMLPOBM__rpr_ret" , retTmp , 1 );
				ret=retTmp[0];
				return ret;
			}
			finally 	{ super.finalize(); }
		}
	}
	private tb_el_Serv_DameListaLikePoblacionMunicipio[] svctb_el_Serv_DameListaLikePoblacionMunicipio = new tb_el_Serv_DameListaLikePoblacionMunicipio[2];
	public Object executetb_el_Serv_DameListaLikePoblacionMunicipio (SBConnection aConnection ,Object[] args)
	{
		// Slot 0 holds the transactional service, slot 1 the non-transactional one
		int svcIndex = 0;
		// The flag is args[8], after the eight execute arguments.
		if (!((Boolean)args[8]).booleanValue() ) svcIndex = 1;
		if( svctb_el_Serv_DameListaLikePoblacionMunicipio[svcIndex] == null )
		{
			int svcFlags = 0;
			if (!((Boolean)args[8]).booleanValue() ) svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
			
			
			svctb_el_Serv_DameListaLikePoblacionMunicipio[svcIndex] = new tb_el_Serv_DameListaLikePoblacionMunicipio(aConnection,svcFlags);
			String[] FMLfieldTableNames = {  "com.avt.svcbld.routers.wtc.rpr_flds","tb_el_elementos_f" };
			svctb_el_Serv_DameListaLikePoblacionMunicipio[svcIndex].setFieldTables(FMLfieldTableNames);
		}
		
		return new Integer(svctb_el_Serv_DameListaLikePoblacionMunicipio[svcIndex].execute( ((Integer)args[0]).intValue(),(String[])args[1],(String[])args[2],(String[])args[3],(short[])args[4],(String[])args[5],(String[])args[6],(String[])args[7]));
	}
	public class tb_el_ConsLstPais extends ServiceBuilder
	{
		public tb_el_ConsLstPais(){		super( "TBJR_EL_CONSLPA", (int) -1185754193, 0 );		}
		public tb_el_ConsLstPais(int flags)		{	super( "TBJR_EL_CONSLPA", (int) -1185754193, flags );	}
		public tb_el_ConsLstPais( String svcname )		{	super( svcname,  (int) -1185754193, 0 );	}
		public tb_el_ConsLstPais( String svcname, int flags )	{ super( svcname,  (int) -1185754193, flags ); }
		public tb_el_ConsLstPais( SBConnection aConnection )		{ super( aConnection, "TBJR_EL_CONSLPA", (int) -1185754193, 0 ); }
		public tb_el_ConsLstPais( SBConnection aConnection , int flags )		{ super( aConnection, "TBJR_EL_CONSLPA", (int) -1185754193, flags ); }
		public tb_el_ConsLstPais( SBConnection aConnection , String svcname)		{ super( aConnection, svcname, (int) -1185754193, 0 ); }
		public tb_el_ConsLstPais( SBConnection aConnection , String svcname, int flags)		{ super( aConnection, svcname, (int) -1185754193 , flags); }
		/**
		 * Returns nothing and reads no return code, so callers get no status from the service
		 * beyond exceptions.
		 */
		public synchronized void execute (int[] 		id_pais_paginacion, 			int[] 		num_items, 			int[] 		id_pais_out, 			int[] 		id_pais_roaming_out, 			String[] 		nombre_pais_out)
		{
			try 
			{
				super.initialize();
				super.clearBuffers();
				// id_pais_paginacion is in/out and is overwritten with the value from the reply.
				ntv_write("TBJR_EL_CONSLPAid_pais_pagin01",id_pais_paginacion,1);
				ntv_write("TBJR_EL_CONSLPA_num_items",num_items,1);
				super.execute();
				ntv_read("TBJR_EL_CONSLPAid_pais_pagin01",id_pais_paginacion,1);
				ntv_read("TBJR_EL_CONSLPA_num_items",num_items,1);
				// Each output array must hold at least num_items[0] entries.
				super.BindOutSize("num_items",num_items[0]);
				ntv_read("TBJR_EL_CONSLPA_id_pais_out",id_pais_out,super.getBindOutSize("num_items"));
				super.BindOutSize("num_items",num_items[0]);
				ntv_read("TBJR_EL_CONSLPAid_pais_roami01",id_pais_roaming_out,super.getBindOutSize("num_items"));
				super.BindOutSize("num_items",num_items[0]);
				ntv_read("TBJR_EL_CONSLPAnombre_pais_o01",nombre_pais_out);
			}
			finally 	{ super.finalize(); }
		}
	}
}
