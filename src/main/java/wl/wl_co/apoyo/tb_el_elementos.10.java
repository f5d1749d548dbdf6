package wl.wl_co.apoyo;

import com.avt.svcbld.SBConnection;
import com.avt.svcbld.SBServicesInterface;
import com.avt.svcbld.ServiceBuilder;

/*
 * Nested service builders that call remote transactions for listing network, celsig, and
 * capacity data, along with dispatch helpers that unpack argument arrays for each call.
 */
public class tb_el_elementos implements SBServicesInterface{

	/**
	 * Each instance calls one remote transaction. All constructors pass the same fixed number and
	 * differ only in connection, service name and flags.
	 */
	public class tb_el_ConsLstRed3 extends ServiceBuilder { 
		public tb_el_ConsLstRed3(){
			super("TBJR_EL_CONLRE3",-1913991238,0);
			}
		public tb_el_ConsLstRed3(int flags){
			super("TBJR_EL_CONLRE3",-1913991238,flags);
			}
		public tb_el_ConsLstRed3(String svcname){
			super(svcname,-1913991238,0);
			}
		public tb_el_ConsLstRed3(String svcname,int flags){
			super(svcname,-1913991238,flags);
			}
		public tb_el_ConsLstRed3(SBConnection aConnection){
			super(aConnection,"TBJR_EL_CONLRE3",-1913991238,0);
			}
		public tb_el_ConsLstRed3(SBConnection aConnection,int flags){
			super(aConnection,"TBJR_EL_CONLRE3",-1913991238,flags);
			}
		public tb_el_ConsLstRed3(SBConnection aConnection,String svcname){
			super(aConnection,svcname,-1913991238,0);
			}
		public tb_el_ConsLstRed3(SBConnection aConnection,String svcname,int flags){
			super(aConnection,svcname,-1913991238,flags);
			}
		/**
		 * Synchronized because the buffers and the initialize/finalize pair belong to this
		 * instance, which the dispatcher caches and shares between callers.
		 */
		public synchronized void execute (int masc_id_red,int id_usuario,int id_ambito,int num_plantilla,int[] masc_id_plantilla,int[] masc_version,int num_subservicios,int[] masc_id_subservicios,int num_tequipo,int[] masc_id_tequipo,int num_capacidad,int[] masc_id_capacidad,int num_celsig,String[] masc_c_celsig,int masc_f_estado,int num_pres,int[] masc_id_pres,int num_servicio,int[] id_servicio,int num_subsistema,int[] masc_id_subsistema,int num_suministrador,int[] masc_id_suministrador,int[] num_items,tRedes ultimo,int[] f_estado_out,int[] plantilla_id_plantilla_out,int[] plantilla_version_out,String[] nombre_plantilla,int[] id_red_out,String[] des_red_out,int[] id_subservicio_out,String[] nombre_subservicio_out,int[] id_tipo_equipo_out,String[] nombre_tipo_equipo_out,int[] id_capacidad_out,String[] nombre_capacidad_out,String[] c_celsig_out,String[] nombre_celsig_out) {
			try {
				super.initialize();
				// Buffers are cleared before any write so that fields from an earlier call on this
				// reused builder are not sent again.
				super.clearBuffers();
				ntv_write("TBJR_EL_CONLRE3_masc_id_red",masc_id_red);
				ntv_write("TBJR_EL_CONLRE3_id_usuario",id_usuario);
				ntv_write("TBJR_EL_CONLRE3_id_ambito",id_ambito);
				ntv_write("TBJR_EL_CONLRE3_num_plantilla",num_plantilla);
				// Each mask array is sent with its count. For example, num_plantilla=3 sends
				// entries 0 to 2 of both masc_id_plantilla and masc_version, so both arrays need
				// at least that many entries.
				ntv_write("TBJR_EL_CONLRE3masc_id_plant01",masc_id_plantilla,num_plantilla);
				ntv_write("TBJR_EL_CONLRE3_masc_version",masc_version,num_plantilla);
				ntv_write("TBJR_EL_CONLRE3num_subservic01",num_subservicios);
				ntv_write("TBJR_EL_CONLRE3masc_id_subse01",masc_id_subservicios,num_subservicios);
				ntv_write("TBJR_EL_CONLRE3_num_tequipo",num_tequipo);
				ntv_write("TBJR_EL_CONLRE3masc_id_tequi01",masc_id_tequipo,num_tequipo);
				ntv_write("TBJR_EL_CONLRE3_num_capacidad",num_capacidad);
				ntv_write("TBJR_EL_CONLRE3masc_id_capac01",masc_id_capacidad,num_capacidad);
				ntv_write("TBJR_EL_CONLRE3_num_celsig",num_celsig);
				// masc_c_celsig is written with no count, unlike the int mask arrays.
				ntv_write("TBJR_EL_CONLRE3_masc_c_celsig",masc_c_celsig);
				ntv_write("TBJR_EL_CONLRE3_masc_f_estado",masc_f_estado);
				ntv_write("TBJR_EL_CONLRE3_num_pres",num_pres);
				ntv_write("TBJR_EL_CONLRE3_masc_id_pres",masc_id_pres,num_pres);
				ntv_write("TBJR_EL_CONLRE3_num_servicio",num_servicio);
				ntv_write("TBJR_EL_CONLRE3_id_servicio",id_servicio,num_servicio);
				ntv_write("TBJR_EL_CONLRE3_num_subsistema",num_subsistema);
				ntv_write("TBJR_EL_CONLRE3masc_id_subsi01",masc_id_subsistema,num_subsistema);
				ntv_write("TBJR_EL_CONLRE3num_suministr01",num_suministrador);
				ntv_write("TBJR_EL_CONLRE3masc_id_sumin01",masc_id_suministrador,num_suministrador);
				// num_items is an in/out cell: element 0 is sent, then overwritten after execute
				// with the count the service returned.
				ntv_write("TBJR_EL_CONLRE3_num_items",num_items,1);
				// ultimo is written before execute and read back after it, so the caller's object
				// is updated in place by the call.
				ultimo.ntv_write(this);
				super.execute();
				ntv_read("TBJR_EL_CONLRE3_num_items",num_items,1);
				ultimo.ntv_read(this);
				// Every output read is sized from num_items[0], the returned count, and that size
				// is set again before each read.
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONLRE3_f_estado_out",f_estado_out,getBindOutSize("num_items") );
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONLRE3plantilla_id_01",plantilla_id_plantilla_out,getBindOutSize("num_items") );
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONLRE3plantilla_ver01",plantilla_version_out,getBindOutSize("num_items") );
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONLRE3nombre_planti01",nombre_plantilla);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONLRE3_id_red_out",id_red_out,getBindOutSize("num_items") );
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONLRE3_des_red_out",des_red_out);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONLRE3id_subservici01",id_subservicio_out,getBindOutSize("num_items") );
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONLRE3nombre_subser01",nombre_subservicio_out);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONLRE3id_tipo_equip01",id_tipo_equipo_out,getBindOutSize("num_items") );
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONLRE3nombre_tipo_e01",nombre_tipo_equipo_out);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONLRE3id_capacidad_01",id_capacidad_out,getBindOutSize("num_items") );
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONLRE3nombre_capaci01",nombre_capacidad_out);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONLRE3_c_celsig_out",c_celsig_out);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONLRE3nombre_celsig01",nombre_celsig_out);
			} finally {
				// finalize is in finally so it runs even when a write, the call or a read throws.
				super.finalize();
			}
		}
	}

	private tb_el_ConsLstRed3[] svctb_el_ConsLstRed3=new tb_el_ConsLstRed3[2];

	public Object executetb_el_ConsLstRed3(SBConnection aConnection,Object[] args) {

		int svcIndex=0;
		// args[39] picks one of two cached builders. True uses slot 0 with flags 0, and false uses
		// slot 1 with RPR_SERVFLGS_NOTRAN. It must be a Boolean, since unboxing a null throws
		// NullPointerException.
		if (!((Boolean)args[39]).booleanValue()) {
			svcIndex=1;
		}
		// A builder is made only the first time its slot is empty. aConnection is used only then,
		// and later calls reuse that builder whatever connection they pass.
		if (svctb_el_ConsLstRed3[svcIndex]==null) {
			int svcFlags=0;
			if (!((Boolean)args[39]).booleanValue()) {
				svcFlags=ServiceBuilder.RPR_SERVFLGS_NOTRAN;
			}
			svctb_el_ConsLstRed3[svcIndex]=new tb_el_ConsLstRed3(aConnection,svcFlags);
			// The field tables are set once, at creation and before the first execute, and stay on
			// the cached builder.
			String[] FMLfieldTableNames={"com.avt.svcbld.routers.wtc.rpr_flds","tb_el_elementos_f"};
			svctb_el_ConsLstRed3[svcIndex].setFieldTables(FMLfieldTableNames);
		}
		// Arguments are unpacked by fixed position, so args needs at least 40 entries in exactly
		// this order. Entries from args[23] onward are arrays or objects that the call fills in.
		svctb_el_ConsLstRed3[svcIndex].execute (
				((Integer)args[0]).intValue(),
				((Integer)args[1]).intValue(),
				((Integer)args[2]).intValue(),
				((Integer)args[3]).intValue(),
				(int[])(int[])args[4],
				(int[])(int[])args[5],
				((Integer)args[6]).intValue(),
				(int[])(int[])args[7],
				((Integer)args[8]).intValue(),
				(int[])(int[])args[9],
				((Integer)args[10]).intValue(),
				(int[])(int[])args[11],
				((Integer)args[12]).intValue(),
				(String[])(String[])args[13],
				((Integer)args[14]).intValue(),
				((Integer)args[15]).intValue(),
				(int[])(int[])args[16],
				((Integer)args[17]).intValue(),
				(int[])(int[])args[18],
				((Integer)args[19]).intValue(),
				(int[])(int[])args[20],
				((Integer)args[21]).intValue(),
				(int[])(int[])args[22],
				(int[])(int[])args[23],
				(tRedes)args[24],
				(int[])(int[])args[25],
				(int[])(int[])args[26],
				(int[])(int[])args[27],
				(String[])(String[])args[28],
				(int[])(int[])args[29],
				(String[])(String[])args[30],
				(int[])(int[])args[31],
				(String[])(String[])args[32],
				(int[])(int[])args[33],
				(String[])(String[])args[34],
				(int[])(int[])args[35],
				(String[])(String[])args[36],
				(String[])(String[])args[37],
				(String[])(String[])args[38]			);
		// Results come back only through the arrays passed in args, so this always returns null.
		return null;
	}

	public class tb_el_ConsLstRelCelsig extends ServiceBuilder { 
		public tb_el_ConsLstRelCelsig(){
			super("TBJR_CO_CONCEL",1904593108,0);
			}
		public tb_el_ConsLstRelCelsig(int flags){
			super("TBJR_CO_CONCEL",1904593108,flags);
			}
		public tb_el_ConsLstRelCelsig(String svcname){
			super(svcname,1904593108,0);
			}
		public tb_el_ConsLstRelCelsig(String svcname,int flags){
			super(svcname,1904593108,flags);
			}
		public tb_el_ConsLstRelCelsig(SBConnection aConnection){
			super(aConnection,"TBJR_CO_CONCEL",1904593108,0);
			}
		public tb_el_ConsLstRelCelsig(SBConnection aConnection,int flags){
			super(aConnection,"TBJR_CO_CONCEL",1904593108,flags);
			}
		public tb_el_ConsLstRelCelsig(SBConnection aConnection,String svcname){
			super(aConnection,svcname,1904593108,0);
			}
		public tb_el_ConsLstRelCelsig(SBConnection aConnection,String svcname,int flags){
			super(aConnection,svcname,1904593108,flags);
			}
		public synchronized void execute (int masc_id_peticion,int masc_id_catalogo,String[] nombre_celsig_ultimo,int[] num_items,String[] c_celsig_out,String[] nombre_celsig_out,String[] aux_tipo_equipo1_out,String[] aux_tipo_equipo2_out) {
			try {
				super.initialize();
				super.clearBuffers();
				ntv_write("TBJR_CO_CONCELmasc_id_petici01",masc_id_peticion);
				ntv_write("TBJR_CO_CONCELmasc_id_catalo01",masc_id_catalogo);
				// nombre_celsig_ultimo is sent and read back under the same field, while the
				// returned rows use the separate nombre_celsig_02 field.
				ntv_write("TBJR_CO_CONCELnombre_celsig_01",nombre_celsig_ultimo);
				ntv_write("TBJR_CO_CONCEL_num_items",num_items,1);
				super.execute();
				ntv_read("TBJR_CO_CONCELnombre_celsig_01",nombre_celsig_ultimo);
				ntv_read("TBJR_CO_CONCEL_num_items",num_items,1);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_CO_CONCEL_c_celsig_out",c_celsig_out);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_CO_CONCELnombre_celsig_02",nombre_celsig_out);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_CO_CONCELaux_tipo_equip01",aux_tipo_equipo1_out);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_CO_CONCELaux_tipo_equip02",aux_tipo_equipo2_out);
			} finally {
				super.finalize();
			}
		}
	}

	private tb_el_ConsLstRelCelsig[] svctb_el_ConsLstRelCelsig=new tb_el_ConsLstRelCelsig[2];

	public Object executetb_el_ConsLstRelCelsig(SBConnection aConnection,Object[] args) {

		int svcIndex=0;
		// args[8] selects the cached builder the same way: false means slot 1 with
		// RPR_SERVFLGS_NOTRAN.
		if (!((Boolean)args[8]).booleanValue()) {
			svcIndex=1;
		}
		if (svctb_el_ConsLstRelCelsig[svcIndex]==null) {
			int svcFlags=0;
			if (!((Boolean)args[8]).booleanValue()) {
				svcFlags=ServiceBuilder.RPR_SERVFLGS_NOTRAN;
			}
			svctb_el_ConsLstRelCelsig[svcIndex]=new tb_el_ConsLstRelCelsig(aConnection,svcFlags);
			String[] FMLfieldTableNames={"com.avt.svcbld.routers.wtc.rpr_flds","tb_el_elementos_f"};
			svctb_el_ConsLstRelCelsig[svcIndex].setFieldTables(FMLfieldTableNames);
		}
		// args needs at least 9 entries in this order. Entries 2 to 7 are arrays that the call
		// fills in.
		svctb_el_ConsLstRelCelsig[svcIndex].execute (
				((Integer)args[0]).intValue(),
				((Integer)args[1]).intValue(),
				(String[])(String[])args[2],
				(int[])(int[])args[3],
				(String[])(String[])args[4],
				(String[])(String[])args[5],
				(String[])(String[])args[6],
				(String[])(String[])args[7]			);
		return null;
	}

	public class tb_el_ConsLstRelCapacidades extends ServiceBuilder { 
		public tb_el_ConsLstRelCapacidades(){
			super("TBJR_CO_CONRCA",-408185500,0);
			}
		public tb_el_ConsLstRelCapacidades(int flags){
			super("TBJR_CO_CONRCA",-408185500,flags);
			}
		public tb_el_ConsLstRelCapacidades(String svcname){
			super(svcname,-408185500,0);
			}
		public tb_el_ConsLstRelCapacidades(String svcname,int flags){
			super(svcname,-408185500,flags);
			}
		public tb_el_ConsLstRelCapacidades(SBConnection aConnection){
			super(aConnection,"TBJR_CO_CONRCA",-408185500,0);
			}
		public tb_el_ConsLstRelCapacidades(SBConnection aConnection,int flags){
			super(aConnection,"TBJR_CO_CONRCA",-408185500,flags);
			}
		public tb_el_ConsLstRelCapacidades(SBConnection aConnection,String svcname){
			super(aConnection,svcname,-408185500,0);
			}
		public tb_el_ConsLstRelCapacidades(SBConnection aConnection,String svcname,int flags){
			super(aConnection,svcname,-408185500,flags);
			}
		public synchronized void execute (int masc_id_peticion,int masc_id_catalogo,String masc_tipo,int[] id_capacidad_ultimo,int[] num_items,int[] id_capacidad_out,String[] nombre_capacidad_out,String[] descripcion_capacidad_out,String[] tipo_out,int[] id_ambito_out) {
			try {
				super.initialize();
				super.clearBuffers();
				ntv_write("TBJR_CO_CONRCAmasc_id_petici01",masc_id_peticion);
				ntv_write("TBJR_CO_CONRCAmasc_id_catalo01",masc_id_catalogo);
				ntv_write("TBJR_CO_CONRCA_masc_tipo",masc_tipo);
				// id_capacidad_ultimo is sent and read back, so the service's value replaces the
				// caller's element 0.
				ntv_write("TBJR_CO_CONRCAid_capacidad_u01",id_capacidad_ultimo,1);
				ntv_write("TBJR_CO_CONRCA_num_items",num_items,1);
				super.execute();
				ntv_read("TBJR_CO_CONRCAid_capacidad_u01",id_capacidad_ultimo,1);
				ntv_read("TBJR_CO_CONRCA_num_items",num_items,1);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_CO_CONRCAid_capacidad_o01",id_capacidad_out,getBindOutSize("num_items") );
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_CO_CONRCAnombre_capacid01",nombre_capacidad_out);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_CO_CONRCAdescripcion_ca01",descripcion_capacidad_out);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_CO_CONRCA_tipo_out",tipo_out);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_CO_CONRCA_id_ambito_out",id_ambito_out,getBindOutSize("num_items") );
			} finally {
				super.finalize();
			}
		}
	}

	private tb_el_ConsLstRelCapacidades[] svctb_el_ConsLstRelCapacidades=new tb_el_ConsLstRelCapacidades[2];

	public Object executetb_el_ConsLstRelCapacidades(SBConnection aConnection,Object[] args) {

		int svcIndex=0;
		// args[10] selects the cached builder the same way: false means slot 1 with
		// RPR_SERVFLGS_NOTRAN.
		if (!((Boolean)args[10]).booleanValue()) {
			svcIndex=1;
		}
		if (svctb_el_ConsLstRelCapacidades[svcIndex]==null) {
			int svcFlags=0;
			if (!((Boolean)args[10]).booleanValue()) {
				svcFlags=ServiceBuilder.RPR_SERVFLGS_NOTRAN;
			}
			svctb_el_ConsLstRelCapacidades[svcIndex]=new tb_el_ConsLstRelCapacidades(aConnection,svcFlags);
			String[] FMLfieldTableNames={"com.avt.svcbld.routers.wtc.rpr_flds","tb_el_elementos_f"};
			svctb_el_ConsLstRelCapacidades[svcIndex].setFieldTables(FMLfieldTableNames);
		}
		// args needs at least 11 entries in this order. args[2] is a single String, not an array.
		svctb_el_ConsLstRelCapacidades[svcIndex].execute (
				((Integer)args[0]).intValue(),
				((Integer)args[1]).intValue(),
				(String)args[2],
				(int[])(int[])args[3],
				(int[])(int[])args[4],
				(int[])(int[])args[5],
				(String[])(String[])args[6],
				(String[])(String[])args[7],
				(String[])(String[])args[8],
				(int[])(int[])args[9]			);
		return null;
	}

}
