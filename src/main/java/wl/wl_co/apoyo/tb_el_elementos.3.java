package wl.wl_co.apoyo;

import com.avt.svcbld.SBServicesInterface;

/*
 * Service wrappers for network element queries, maintenance and equipment
 * type lookups.
 */
public class tb_el_elementos implements SBServicesInterface {
	

	/**
	 * Paged list query over elements. The caller supplies a mask, a requested count and the last
	 * element seen.
	 */
	public class tb_el_ConsLstEleRed extends com.avt.svcbld.ServiceBuilder {
		public tb_el_ConsLstEleRed() {
			super("TBJR_EL_CONSLEL",-375344141,0);
		}
		public tb_el_ConsLstEleRed(int flags) {
			super("TBJR_EL_CONSLEL",-375344141,flags);
		} 
		public tb_el_ConsLstEleRed(String svcname) {
			super(svcname,-375344141,0);
		}
		public tb_el_ConsLstEleRed(String svcname, int flags) {
			super(svcname,-375344141,flags);
		}        
		public tb_el_ConsLstEleRed(com.avt.svcbld.SBConnection aConnection) {
			super(aConnection,"TBJR_EL_CONSLEL",-375344141,0);
		}
		public tb_el_ConsLstEleRed(com.avt.svcbld.SBConnection aConnection, int flags) {
			super(aConnection,"TBJR_EL_CONSLEL",-375344141,flags);
		} 
		public tb_el_ConsLstEleRed(com.avt.svcbld.SBConnection aConnection, String svcname) {
			super(aConnection,svcname,-375344141,0);
		}
		public tb_el_ConsLstEleRed(com.avt.svcbld.SBConnection aConnection, String svcname, int flags) {
			super(aConnection,svcname,-375344141,flags);
		} 
		
		/**
		 * Synchronized because all requests share this instance's buffers. Without it, two threads
		 * on the same slot would mix their writes and reads.
		 */
		public synchronized void execute(ele_celsig2 masc_elemento,int num_items[],ele_celsig2 elemento_ultimo,ele_celsig2[]  elemento_out)  {
			try {
					initialize();
					clearBuffers();
					// Mask, count and last element are written in this order before the call, and
					// the reply is read only after super.execute().
					masc_elemento.ntv_write(this);
					ntv_write("TBJR_EL_CONSLEL_num_items", num_items,1);
					elemento_ultimo.ntv_write(this);
					super.execute();
					// num_items is in/out. Element 0 carries the requested count out and is
					// overwritten with the count actually returned, so the array needs at least
					// one element.
					ntv_read("TBJR_EL_CONSLEL_num_items", num_items,1);
					// elemento_ultimo is overwritten from the reply, so the caller can pass it
					// back unchanged to continue from where this call stopped.
					elemento_ultimo.ntv_read(this);
					// The out-bind size comes from the count the reply just put in num_items[0],
					// not from the value the caller sent.
					BindOutSize("num_items",num_items[0]); 
					// elemento_out must already hold at least num_items[0] non-null elements, or
					// the loop throws. A returned count of 0 reads nothing and leaves the array
					// untouched.
					for (int _rpr_i = 0 ; _rpr_i < getBindOutSize("num_items") ; _rpr_i++) {
						elemento_out[ _rpr_i].ntv_read(this);
					}
			} finally {
				// Runs whether the call returns or throws, so the instance is finalized after
				// every execute.
				finalize();
			}
		} 
	}
	/**
	 * Two cached instances per service. Slot 0 serves calls whose final Boolean argument is true
	 * and uses flags 0. Slot 1 serves calls where it is false and is built with
	 * RPR_SERVFLGS_NOTRAN.
	 */
	private  tb_el_ConsLstEleRed[] svctb_el_ConsLstEleRed = new tb_el_ConsLstEleRed[2];
	public Object executetb_el_ConsLstEleRed(com.avt.svcbld.SBConnection aConnection, Object [] args) {
		int svcIndex=0;
		// args[4] must be a Boolean. A null throws NullPointerException on unboxing, and any other
		// type throws ClassCastException. For example, a five-element args ending in Boolean.FALSE
		// selects slot 1.
		if (!((Boolean)args[4]).booleanValue()) {
			svcIndex=1;
		}
		// Each slot is built only once, with the connection of the first call that reaches it.
		// Later calls reuse that instance and ignore their own aConnection.
		if (svctb_el_ConsLstEleRed[svcIndex]==null) {
			int svcFlags=0;
			if (!((Boolean)args[4]).booleanValue()) svcFlags=com.avt.svcbld.ServiceBuilder.RPR_SERVFLGS_NOTRAN;
			svctb_el_ConsLstEleRed[svcIndex]=new tb_el_ConsLstEleRed(aConnection,svcFlags);
					String[] FMLfieldTableNames = {
						"com.avt.svcbld.routers.wtc.rpr_flds",
						"tb_el_elementos_f" 
					};
		// Field tables are attached only when the instance is created, so every later call through
		// this slot relies on that single setup.
		svctb_el_ConsLstEleRed[svcIndex].setFieldTables(FMLfieldTableNames); 
		}
		// Each cast must match the argument order of execute. A wrong type in args throws
		// ClassCastException before any request is sent.
		svctb_el_ConsLstEleRed[svcIndex].execute((ele_celsig2) args[0],(int[]) (int[]) args[1],(ele_celsig2) args[2],(ele_celsig2[]) (ele_celsig2[]) args[3]);
		return null;
	}
	

	public class tb_el_ConsLstEleRed2 extends com.avt.svcbld.ServiceBuilder {
		public tb_el_ConsLstEleRed2() {
			super("TBJR_EL_CONSLE2",2102875861,0);
		}
		public tb_el_ConsLstEleRed2(int flags) {
			super("TBJR_EL_CONSLE2",2102875861,flags);
		} 
		public tb_el_ConsLstEleRed2(String svcname) {
			super(svcname,2102875861,0);
		}
		public tb_el_ConsLstEleRed2(String svcname, int flags) {
			super(svcname,2102875861,flags);
		}        
		public tb_el_ConsLstEleRed2(com.avt.svcbld.SBConnection aConnection) {
			super(aConnection,"TBJR_EL_CONSLE2",2102875861,0);
		}
		public tb_el_ConsLstEleRed2(com.avt.svcbld.SBConnection aConnection, int flags) {
			super(aConnection,"TBJR_EL_CONSLE2",2102875861,flags);
		} 
		public tb_el_ConsLstEleRed2(com.avt.svcbld.SBConnection aConnection, String svcname) {
			super(aConnection,svcname,2102875861,0);
		}
		public tb_el_ConsLstEleRed2(com.avt.svcbld.SBConnection aConnection, String svcname, int flags) {
			super(aConnection,svcname,2102875861,flags);
		} 
		
		/**
		 * Same paging call as tb_el_ConsLstEleRed, plus a user id and a state mask. It also
		 * returns one state value per element.
		 */
		public synchronized void execute(ele_celsig2 masc_elemento,int id_usuario,int masc_f_estado,int num_items[],ele_celsig2 elemento_ultimo,int f_estado_out[],ele_celsig2[]  elemento_out)  {
			try {
					initialize();
					clearBuffers();
					masc_elemento.ntv_write(this);
					ntv_write("TBJR_EL_CONSLE2_id_usuario",id_usuario);
					ntv_write("TBJR_EL_CONSLE2_masc_f_estado",masc_f_estado);
					ntv_write("TBJR_EL_CONSLE2_num_items", num_items,1);
					elemento_ultimo.ntv_write(this);
					super.execute();
					ntv_read("TBJR_EL_CONSLE2_num_items", num_items,1);
					elemento_ultimo.ntv_read(this);
					BindOutSize("num_items",num_items[0]); 
					// f_estado_out runs parallel to elemento_out. It needs room for the returned
					// count, and entry i belongs to elemento_out[i].
					ntv_read("TBJR_EL_CONSLE2_f_estado_out", f_estado_out,getBindOutSize("num_items"));
					// The out-bind size is set again from num_items[0] before each array read that
					// follows.
					BindOutSize("num_items",num_items[0]); 
					for (int _rpr_i = 0 ; _rpr_i < getBindOutSize("num_items") ; _rpr_i++) {
						elemento_out[ _rpr_i].ntv_read(this);
					}
			} finally {
				finalize();
			}
		} 
	}
	private  tb_el_ConsLstEleRed2[] svctb_el_ConsLstEleRed2 = new tb_el_ConsLstEleRed2[2];
	public Object executetb_el_ConsLstEleRed2(com.avt.svcbld.SBConnection aConnection, Object [] args) {
		int svcIndex=0;
		// args[7] selects the slot here, because this service takes seven arguments before the
		// flag.
		if (!((Boolean)args[7]).booleanValue()) {
			svcIndex=1;
		}
		if (svctb_el_ConsLstEleRed2[svcIndex]==null) {
			int svcFlags=0;
			if (!((Boolean)args[7]).booleanValue()) svcFlags=com.avt.svcbld.ServiceBuilder.RPR_SERVFLGS_NOTRAN;
			svctb_el_ConsLstEleRed2[svcIndex]=new tb_el_ConsLstEleRed2(aConnection,svcFlags);
					String[] FMLfieldTableNames = {
						"com.avt.svcbld.routers.wtc.rpr_flds",
						"tb_el_elementos_f" 
					};
		svctb_el_ConsLstEleRed2[svcIndex].setFieldTables(FMLfieldTableNames); 
		}
		svctb_el_ConsLstEleRed2[svcIndex].execute((ele_celsig2) args[0],((Integer)args[1]).intValue(),((Integer)args[2]).intValue(),(int[]) (int[]) args[3],(ele_celsig2) args[4],(int[]) (int[]) args[5],(ele_celsig2[]) (ele_celsig2[]) args[6]);
		return null;
	}
	

	public class tb_el_ConsLstEleRed3 extends com.avt.svcbld.ServiceBuilder {
		public tb_el_ConsLstEleRed3() {
			super("TBJR_EL_CONSLE3",-862192432,0);
		}
		public tb_el_ConsLstEleRed3(int flags) {
			super("TBJR_EL_CONSLE3",-862192432,flags);
		} 
		public tb_el_ConsLstEleRed3(String svcname) {
			super(svcname,-862192432,0);
		}
		public tb_el_ConsLstEleRed3(String svcname, int flags) {
			super(svcname,-862192432,flags);
		}        
		public tb_el_ConsLstEleRed3(com.avt.svcbld.SBConnection aConnection) {
			super(aConnection,"TBJR_EL_CONSLE3",-862192432,0);
		}
		public tb_el_ConsLstEleRed3(com.avt.svcbld.SBConnection aConnection, int flags) {
			super(aConnection,"TBJR_EL_CONSLE3",-862192432,flags);
		} 
		public tb_el_ConsLstEleRed3(com.avt.svcbld.SBConnection aConnection, String svcname) {
			super(aConnection,svcname,-862192432,0);
		}
		public tb_el_ConsLstEleRed3(com.avt.svcbld.SBConnection aConnection, String svcname, int flags) {
			super(aConnection,svcname,-862192432,flags);
		} 
		
		/**
		 * Like tb_el_ConsLstEleRed2 but without id_usuario, so every later argument moves down by
		 * one position.
		 */
		public synchronized void execute(ele_celsig2 masc_elemento,int masc_f_estado,int num_items[],ele_celsig2 elemento_ultimo,int f_estado_out[],ele_celsig2[]  elemento_out)  {
			try {
					initialize();
					clearBuffers();
					masc_elemento.ntv_write(this);
					ntv_write("TBJR_EL_CONSLE3_masc_f_estado",masc_f_estado);
					ntv_write("TBJR_EL_CONSLE3_num_items", num_items,1);
					elemento_ultimo.ntv_write(this);
					super.execute();
					ntv_read("TBJR_EL_CONSLE3_num_items", num_items,1);
					elemento_ultimo.ntv_read(this);
					BindOutSize("num_items",num_items[0]); 
					ntv_read("TBJR_EL_CONSLE3_f_estado_out", f_estado_out,getBindOutSize("num_items"));
					BindOutSize("num_items",num_items[0]); 
					for (int _rpr_i = 0 ; _rpr_i < getBindOutSize("num_items") ; _rpr_i++) {
						elemento_out[ _rpr_i].ntv_read(this);
					}
			} finally {
				finalize();
			}
		} 
	}
	private  tb_el_ConsLstEleRed3[] svctb_el_ConsLstEleRed3 = new tb_el_ConsLstEleRed3[2];
	public Object executetb_el_ConsLstEleRed3(com.avt.svcbld.SBConnection aConnection, Object [] args) {
		int svcIndex=0;
		// args[6] is the flag for this service.
		if (!((Boolean)args[6]).booleanValue()) {
			svcIndex=1;
		}
		if (svctb_el_ConsLstEleRed3[svcIndex]==null) {
			int svcFlags=0;
			if (!((Boolean)args[6]).booleanValue()) svcFlags=com.avt.svcbld.ServiceBuilder.RPR_SERVFLGS_NOTRAN;
			svctb_el_ConsLstEleRed3[svcIndex]=new tb_el_ConsLstEleRed3(aConnection,svcFlags);
					String[] FMLfieldTableNames = {
						"com.avt.svcbld.routers.wtc.rpr_flds",
						"tb_el_elementos_f" 
					};
		svctb_el_ConsLstEleRed3[svcIndex].setFieldTables(FMLfieldTableNames); 
		}
		svctb_el_ConsLstEleRed3[svcIndex].execute((ele_celsig2) args[0],((Integer)args[1]).intValue(),(int[]) (int[]) args[2],(ele_celsig2) args[3],(int[]) (int[]) args[4],(ele_celsig2[]) (ele_celsig2[]) args[5]);
		return null;
	}
	

	public class tb_el_MntoElementosRed extends com.avt.svcbld.ServiceBuilder {
		public tb_el_MntoElementosRed() {
			super("TBJR_EL_MNTOELR",1054895204,0);
		}
		public tb_el_MntoElementosRed(int flags) {
			super("TBJR_EL_MNTOELR",1054895204,flags);
		} 
		public tb_el_MntoElementosRed(String svcname) {
			super(svcname,1054895204,0);
		}
		public tb_el_MntoElementosRed(String svcname, int flags) {
			super(svcname,1054895204,flags);
		}        
		public tb_el_MntoElementosRed(com.avt.svcbld.SBConnection aConnection) {
			super(aConnection,"TBJR_EL_MNTOELR",1054895204,0);
		}
		public tb_el_MntoElementosRed(com.avt.svcbld.SBConnection aConnection, int flags) {
			super(aConnection,"TBJR_EL_MNTOELR",1054895204,flags);
		} 
		public tb_el_MntoElementosRed(com.avt.svcbld.SBConnection aConnection, String svcname) {
			super(aConnection,svcname,1054895204,0);
		}
		public tb_el_MntoElementosRed(com.avt.svcbld.SBConnection aConnection, String svcname, int flags) {
			super(aConnection,svcname,1054895204,flags);
		} 
		
		/**
		 * Returns the int the service puts in its reply. equipo is both sent and overwritten with
		 * the reply's values.
		 */
		public synchronized int execute(int tipo_peticion,int f_estado,ele_celsig2 equipo)  {
			try {
					initialize();
					int _rpr_ret=0;
					clearBuffers();
					ntv_write("TBJR_EL_MNTOELR_tipo_peticion",tipo_peticion);
					ntv_write("TBJR_EL_MNTOELR_f_estado",f_estado);
					equipo.ntv_write(this);
					super.execute();
					// equipo is read back before the return value, mirroring the order in which it
					// was written.
					equipo.ntv_read(this);
					// ntv_read fills arrays, so the int result goes through a one-element array
					// and is unwrapped afterwards.
					int[] _rpr_ret_tmp= {_rpr_ret};
					ntv_read("TBJR_EL_MNTOELR__rpr_ret", _rpr_ret_tmp,1);
					_rpr_ret=_rpr_ret_tmp[0];

					return _rpr_ret;
			} finally {
				finalize();
			}
		} 
	}
	private  tb_el_MntoElementosRed[] svctb_el_MntoElementosRed = new tb_el_MntoElementosRed[2];
	public Object executetb_el_MntoElementosRed(com.avt.svcbld.SBConnection aConnection, Object [] args) {
		int svcIndex=0;
		// args[3] is the flag, after the request type, state and equipo.
		if (!((Boolean)args[3]).booleanValue()) {
			svcIndex=1;
		}
		if (svctb_el_MntoElementosRed[svcIndex]==null) {
			int svcFlags=0;
			if (!((Boolean)args[3]).booleanValue()) svcFlags=com.avt.svcbld.ServiceBuilder.RPR_SERVFLGS_NOTRAN;
			svctb_el_MntoElementosRed[svcIndex]=new tb_el_MntoElementosRed(aConnection,svcFlags);
					String[] FMLfieldTableNames = {
						"com.avt.svcbld.routers.wtc.rpr_flds",
						"tb_el_elementos_f" 
					};
		svctb_el_MntoElementosRed[svcIndex].setFieldTables(FMLfieldTableNames); 
		}
		// The int status is boxed so it can be returned through the Object-returning dispatcher.
		return new Integer (svctb_el_MntoElementosRed[svcIndex].execute(((Integer)args[0]).intValue(),((Integer)args[1]).intValue(),(ele_celsig2) args[2]));
	}
	

	public class tb_el_ConsLstTipoEquipo extends com.avt.svcbld.ServiceBuilder {
		public tb_el_ConsLstTipoEquipo() {
			super("TBJR_EL_CONSLTE",1125993658,0);
		}
		public tb_el_ConsLstTipoEquipo(int flags) {
			super("TBJR_EL_CONSLTE",1125993658,flags);
		} 
		public tb_el_ConsLstTipoEquipo(String svcname) {
			super(svcname,1125993658,0);
		}
		public tb_el_ConsLstTipoEquipo(String svcname, int flags) {
			super(svcname,1125993658,flags);
		}        
		public tb_el_ConsLstTipoEquipo(com.avt.svcbld.SBConnection aConnection) {
			super(aConnection,"TBJR_EL_CONSLTE",1125993658,0);
		}
		public tb_el_ConsLstTipoEquipo(com.avt.svcbld.SBConnection aConnection, int flags) {
			super(aConnection,"TBJR_EL_CONSLTE",1125993658,flags);
		} 
		public tb_el_ConsLstTipoEquipo(com.avt.svcbld.SBConnection aConnection, String svcname) {
			super(aConnection,svcname,1125993658,0);
		}
		public tb_el_ConsLstTipoEquipo(com.avt.svcbld.SBConnection aConnection, String svcname, int flags) {
			super(aConnection,svcname,1125993658,flags);
		} 
		
		/**
		 * Three id masks filter the list. num_items and ultimo are in/out as in the element list
		 * calls, and tiposEquipo needs the returned count of non-null entries.
		 */
		public synchronized void execute(int masc_id_tipo_equipo,int masc_id_subsistema,int masc_id_red,int num_items[],tTEquipos ultimo,tTEquipos[]  tiposEquipo)  {
			try {
					initialize();
					clearBuffers();
					ntv_write("TBJR_EL_CONSLTEmasc_id_tipo_01",masc_id_tipo_equipo);
					ntv_write("TBJR_EL_CONSLTEmasc_id_subsi01",masc_id_subsistema);
					ntv_write("TBJR_EL_CONSLTE_masc_id_red",masc_id_red);
					ntv_write("TBJR_EL_CONSLTE_num_items", num_items,1);
					ultimo.ntv_write(this);
					super.execute();
					ntv_read("TBJR_EL_CONSLTE_num_items", num_items,1);
					ultimo.ntv_read(this);
					BindOutSize("num_items",num_items[0]); 
					for (int _rpr_i = 0 ; _rpr_i < getBindOutSize("num_items") ; _rpr_i++) {
						tiposEquipo[ _rpr_i].ntv_read(this);
					}
			} finally {
				finalize();
			}
		} 
	}
	private  tb_el_ConsLstTipoEquipo[] svctb_el_ConsLstTipoEquipo = new tb_el_ConsLstTipoEquipo[2];
	public Object executetb_el_ConsLstTipoEquipo(com.avt.svcbld.SBConnection aConnection, Object [] args) {
		int svcIndex=0;
		// args[6] is the flag for this service.
		if (!((Boolean)args[6]).booleanValue()) {
			svcIndex=1;
		}
		if (svctb_el_ConsLstTipoEquipo[svcIndex]==null) {
			int svcFlags=0;
			if (!((Boolean)args[6]).booleanValue()) svcFlags=com.avt.svcbld.ServiceBuilder.RPR_SERVFLGS_NOTRAN;
			svctb_el_ConsLstTipoEquipo[svcIndex]=new tb_el_ConsLstTipoEquipo(aConnection,svcFlags);
					String[] FMLfieldTableNames = {
						"com.avt.svcbld.routers.wtc.rpr_flds",
						"tb_el_elementos_f" 
					};
		svctb_el_ConsLstTipoEquipo[svcIndex].setFieldTables(FMLfieldTableNames); 
		}
		svctb_el_ConsLstTipoEquipo[svcIndex].execute(((Integer)args[0]).intValue(),((Integer)args[1]).intValue(),((Integer)args[2]).intValue(),(int[]) (int[]) args[3],(tTEquipos) args[4],(tTEquipos[]) (tTEquipos[]) args[5]);
		return null;
	}
	

	public class tb_el_ConsLstTipoEquipo2 extends com.avt.svcbld.ServiceBuilder {
		public tb_el_ConsLstTipoEquipo2() {
			super("TBJR_EL_CONSLT2",873082780,0);
		}
		public tb_el_ConsLstTipoEquipo2(int flags) {
			super("TBJR_EL_CONSLT2",873082780,flags);
		} 
		public tb_el_ConsLstTipoEquipo2(String svcname) {
			super(svcname,873082780,0);
		}
		public tb_el_ConsLstTipoEquipo2(String svcname, int flags) {
			super(svcname,873082780,flags);
		}        
		public tb_el_ConsLstTipoEquipo2(com.avt.svcbld.SBConnection aConnection) {
			super(aConnection,"TBJR_EL_CONSLT2",873082780,0);
		}
		public tb_el_ConsLstTipoEquipo2(com.avt.svcbld.SBConnection aConnection, int flags) {
			super(aConnection,"TBJR_EL_CONSLT2",873082780,flags);
		} 
		public tb_el_ConsLstTipoEquipo2(com.avt.svcbld.SBConnection aConnection, String svcname) {
			super(aConnection,svcname,873082780,0);
		}
		public tb_el_ConsLstTipoEquipo2(com.avt.svcbld.SBConnection aConnection, String svcname, int flags) {
			super(aConnection,svcname,873082780,flags);
		} 
		
		/**
		 * Every array output is parallel to tiposEquipo. Each int array needs room for the
		 * returned count, and entry i of each one describes tiposEquipo[i].
		 */
		public synchronized void execute(int masc_id_tipo_equipo,int masc_id_subsistema,int masc_id_red,int id_usuario,int id_ambito,int masc_f_estado,int masc_plantilla_id_plantilla,int masc_plantilla_version,int num_items[],tTEquipos ultimo,int f_estado_out[],int plantilla_id_plantilla_out[],int plantilla_version_out[],String nombre_plantilla[],int id_ambito_out[],String nombre_ambito[],tTEquipos[]  tiposEquipo)  {
			try {
					initialize();
					clearBuffers();
					ntv_write("TBJR_EL_CONSLT2masc_id_tipo_01",masc_id_tipo_equipo);
					ntv_write("TBJR_EL_CONSLT2masc_id_subsi01",masc_id_subsistema);
					ntv_write("TBJR_EL_CONSLT2_masc_id_red",masc_id_red);
					ntv_write("TBJR_EL_CONSLT2_id_usuario",id_usuario);
					ntv_write("TBJR_EL_CONSLT2_id_ambito",id_ambito);
					ntv_write("TBJR_EL_CONSLT2_masc_f_estado",masc_f_estado);
					ntv_write("TBJR_EL_CONSLT2masc_plantill01",masc_plantilla_id_plantilla);
					ntv_write("TBJR_EL_CONSLT2masc_plantill02",masc_plantilla_version);
					ntv_write("TBJR_EL_CONSLT2_num_items", num_items,1);
					ultimo.ntv_write(this);
					super.execute();
					ntv_read("TBJR_EL_CONSLT2_num_items", num_items,1);
					ultimo.ntv_read(this);
					BindOutSize("num_items",num_items[0]); 
					ntv_read("TBJR_EL_CONSLT2_f_estado_out", f_estado_out,getBindOutSize("num_items"));
					BindOutSize("num_items",num_items[0]); 
					// Each of these reads is sized by the same returned count, so all the parallel
					// outputs stay aligned.
					ntv_read("TBJR_EL_CONSLT2plantilla_id_01", plantilla_id_plantilla_out,getBindOutSize("num_items"));
					BindOutSize("num_items",num_items[0]); 
					ntv_read("TBJR_EL_CONSLT2plantilla_ver01", plantilla_version_out,getBindOutSize("num_items"));
					BindOutSize("num_items",num_items[0]); 
					ntv_read("TBJR_EL_CONSLT2nombre_planti01", nombre_plantilla);
					BindOutSize("num_items",num_items[0]); 
					ntv_read("TBJR_EL_CONSLT2_id_ambito_out", id_ambito_out,getBindOutSize("num_items"));
					BindOutSize("num_items",num_items[0]); 
					ntv_read("TBJR_EL_CONSLT2_nombre_ambito", nombre_ambito);
					BindOutSize("num_items",num_items[0]); 
					for (int _rpr_i = 0 ; _rpr_i < getBindOutSize("num_items") ; _rpr_i++) {
						tiposEquipo[ _rpr_i].ntv_read(this);
					}
			} finally {
				finalize();
			}
		} 
	}
	private  tb_el_ConsLstTipoEquipo2[] svctb_el_ConsLstTipoEquipo2 = new tb_el_ConsLstTipoEquipo2[2];
	 
	
}
