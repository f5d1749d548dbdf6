package wl.wl_co.apoyo;

import com.avt.svcbld.SBConnection;
import com.avt.svcbld.SBServicesInterface;
import com.avt.svcbld.ServiceBuilder;

/**
 * Holds one ServiceBuilder subclass per TBJR_EL_* service. Each executetb_* method unpacks a
 * positional Object[] and calls the matching cached stub.
 */
public class tb_el_elementos implements SBServicesInterface {

	public class tb_el_MntoSuministradores extends ServiceBuilder {

		/**
		 * Constructors without svcname use "TBJR_EL_MNTOSUM", and those without flags pass 0.
		 */
		public tb_el_MntoSuministradores() {
			super("TBJR_EL_MNTOSUM", -952457744, 0);
		}

		public tb_el_MntoSuministradores(int flags) {
			super("TBJR_EL_MNTOSUM", -952457744, flags);
		}

		public tb_el_MntoSuministradores(String svcname) {
			super(svcname, -952457744, 0);
		}

		public tb_el_MntoSuministradores(String svcname, int flags) {
			super(svcname, -952457744, flags);
		}

		public tb_el_MntoSuministradores(SBConnection aConnection) {
			super(aConnection, "TBJR_EL_MNTOSUM", -952457744, 0);
		}

		public tb_el_MntoSuministradores(SBConnection aConnection, int flags) {
			super(aConnection, "TBJR_EL_MNTOSUM", -952457744, flags);
		}

		public tb_el_MntoSuministradores(SBConnection aConnection, String svcname) {
			super(aConnection, svcname, -952457744, 0);
		}

		public tb_el_MntoSuministradores(SBConnection aConnection, String svcname, int flags) {
			super(aConnection, svcname, -952457744, flags);
		}

		/**
		 * Synchronized because every call on one stub shares its write and read buffers. Returns
		 * the code the service puts in the __rpr_ret field. suministrador is filled in place from
		 * the reply.
		 */
		public synchronized int execute(int tipo_peticion, int f_estado, tSumis suministrador, String cod_dpto, int num_plantilla, int id_plantilla[], int version_in[], int num_tequip, int id_tipo_equipo[], int num_capacidad, int id_capacidad[], int num_celsig, String masc_c_celsig[], int num_modelo, int id_modelo[], int mostrar_modelo, int mostrar_tequipo, int mostrar_pltis, int mostrar_capac, int mostrar_celsig) {
			try {
				super.initialize();

				int _rpr_ret = 0;
				// Cleared before writing, so nothing left from the previous call on this cached
				// stub is sent.
				super.clearBuffers();
				ntv_write("TBJR_EL_MNTOSUM_tipo_peticion", tipo_peticion);
				ntv_write("TBJR_EL_MNTOSUM_f_estado", f_estado);
				suministrador.ntv_write(this);
				ntv_write("TBJR_EL_MNTOSUM_cod_dpto", cod_dpto);
				ntv_write("TBJR_EL_MNTOSUM_num_plantilla", num_plantilla);
				// num_plantilla is sent as its own field and as the element count for id_plantilla
				// and version_in, so both arrays need at least that many entries. num_tequip,
				// num_capacidad and num_modelo play the same role below.
				ntv_write("TBJR_EL_MNTOSUM_id_plantilla", id_plantilla, num_plantilla);
				ntv_write("TBJR_EL_MNTOSUM_version_in", version_in, num_plantilla);
				ntv_write("TBJR_EL_MNTOSUM_num_tequip", num_tequip);
				ntv_write("TBJR_EL_MNTOSUM_id_tipo_equipo", id_tipo_equipo, num_tequip);
				ntv_write("TBJR_EL_MNTOSUM_num_capacidad", num_capacidad);
				ntv_write("TBJR_EL_MNTOSUM_id_capacidad", id_capacidad, num_capacidad);
				ntv_write("TBJR_EL_MNTOSUM_num_celsig", num_celsig);
				// String arrays are written without a count.
				ntv_write("TBJR_EL_MNTOSUM_masc_c_celsig", masc_c_celsig);
				ntv_write("TBJR_EL_MNTOSUM_num_modelo", num_modelo);
				ntv_write("TBJR_EL_MNTOSUM_id_modelo", id_modelo, num_modelo);
				ntv_write("TBJR_EL_MNTOSUM_mostrar_modelo", mostrar_modelo);
				// This field name does not follow the prefix_parameter form of its neighbours.
				// Keep it exactly as written, since the string is the key the value goes under.
				ntv_write("TBJR_EL_MNTOSUMmostrar_tequi01", mostrar_tequipo);
				ntv_write("TBJR_EL_MNTOSUM_mostrar_pltis", mostrar_pltis);
				ntv_write("TBJR_EL_MNTOSUM_mostrar_capac", mostrar_capac);
				ntv_write("TBJR_EL_MNTOSUM_mostrar_celsig", mostrar_celsig);
				super.execute();
				suministrador.ntv_read(this);
				// ntv_read fills arrays in place, so the return code goes through a one-element
				// array.
				int _rpr_ret_tmp[] = {_rpr_ret};
				ntv_read("TBJR_EL_MNTOSUM__rpr_ret", _rpr_ret_tmp, 1);
				_rpr_ret= _rpr_ret_tmp[0];
				return(_rpr_ret);
			} finally {
				// Runs even when the call throws, so every initialize is paired with a finalize.
				super.finalize();
			}
		}
	}

	/**
	 * Two cached stubs per service. Slot 0 is for calls whose trailing Boolean argument is true.
	 * Slot 1 is built with RPR_SERVFLGS_NOTRAN for false. Each slot is created once and keeps the
	 * connection it was first built with.
	 */
	private tb_el_MntoSuministradores svctb_el_MntoSuministradores[] = new tb_el_MntoSuministradores[2];

	/**
	 * args is positional: 0-19 are the execute parameters in order, and args[20] is the Boolean
	 * that picks the slot. A wrong wrapper type fails with ClassCastException, and a null Integer
	 * or Boolean with NullPointerException.
	 */
	public Object executetb_el_MntoSuministradores(SBConnection aConnection, Object[] args) {

		int svcIndex = 0;
		if (!((Boolean)(args[20])).booleanValue()) {
			svcIndex = 1;
		}
		// Only the first call for a slot builds the stub, so a different aConnection passed on
		// later calls is not used.
		if (svctb_el_MntoSuministradores[svcIndex] == null) {
			int svcFlags = 0;
			// This is the same test that chose svcIndex, so slot 1 always holds the NOTRAN stub.
			if (!((Boolean)(args[20])).booleanValue()) {
				svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN ;
			}
			svctb_el_MntoSuministradores[svcIndex] = new tb_el_MntoSuministradores(aConnection, svcFlags);

			// Every stub gets the same two field tables; the second is shared by all services in
			// this class.
			String FMLfieldTableNames[] = new String[2];
			FMLfieldTableNames[0] = "com.avt.svcbld.routers.wtc.rpr_flds";
			FMLfieldTableNames[1] = "tb_el_elementos_f";
			svctb_el_MntoSuministradores[svcIndex].setFieldTables(FMLfieldTableNames);
		}

		return new Integer(svctb_el_MntoSuministradores[svcIndex].execute(((Integer)(args[0])).intValue() // tipo_peticion
										, ((Integer)(args[1])).intValue() // f_estado
										, (tSumis)args[2] // suministrador
										, (String)args[3] // cod_dpto
										, ((Integer)(args[4])).intValue() // num_plantilla
										, (int[])args[5] // id_plantilla
										, (int[])args[6] // version_in
										, ((Integer)(args[7])).intValue() // num_tequip
										, (int[])args[8] // id_tipo_equipo
										, ((Integer)(args[9])).intValue() // num_capacidad
										, (int[])args[10] // id_capacidad
										, ((Integer)(args[11])).intValue() // num_celsig
										, (String[])args[12] // masc_c_celsig
										, ((Integer)(args[13])).intValue() // num_modelo
										, (int[])args[14] // id_modelo
										, ((Integer)(args[15])).intValue() // mostrar_modelo
										, ((Integer)(args[16])).intValue() // mostrar_tequipo
										, ((Integer)(args[17])).intValue() // mostrar_pltis
										, ((Integer)(args[18])).intValue() // mostrar_capac
										, ((Integer)(args[19])).intValue() // mostrar_celsig
										));
	}

	public class tb_el_ConsLstModelos extends ServiceBuilder {

		public tb_el_ConsLstModelos() {
			super("TBJR_EL_CONSLMO", 1719830434, 0);
		}

		public tb_el_ConsLstModelos(int flags) {
			super("TBJR_EL_CONSLMO", 1719830434, flags);
		}

		public tb_el_ConsLstModelos(String svcname) {
			super(svcname, 1719830434, 0);
		}

		public tb_el_ConsLstModelos(String svcname, int flags) {
			super(svcname, 1719830434, flags);
		}

		public tb_el_ConsLstModelos(SBConnection aConnection) {
			super(aConnection, "TBJR_EL_CONSLMO", 1719830434, 0);
		}

		public tb_el_ConsLstModelos(SBConnection aConnection, int flags) {
			super(aConnection, "TBJR_EL_CONSLMO", 1719830434, flags);
		}

		public tb_el_ConsLstModelos(SBConnection aConnection, String svcname) {
			super(aConnection, svcname, 1719830434, 0);
		}

		public tb_el_ConsLstModelos(SBConnection aConnection, String svcname, int flags) {
			super(aConnection, svcname, 1719830434, flags);
		}

		/**
		 * num_items is in/out. The caller's num_items[0] is sent, then overwritten with the count
		 * the service returns, and that count sizes every output read. f_estado_out needs at least
		 * that many slots. modelos needs that many non-null elements, since each is filled in
		 * place. ultimo is sent and then refilled from the reply.
		 */
		public synchronized int execute(int masc_id_subsistema, int masc_id_red, int masc_id_tipoequipo, int masc_id_suministrador, int masc_id_modelo, int masc_f_estado, int num_items[], tModels ultimo, int f_estado_out[], tModels modelos[]) {
			try {
				super.initialize();

				int _rpr_ret = 0;
				super.clearBuffers();
				ntv_write("TBJR_EL_CONSLMOmasc_id_subsi01", masc_id_subsistema);
				ntv_write("TBJR_EL_CONSLMO_masc_id_red", masc_id_red);
				ntv_write("TBJR_EL_CONSLMOmasc_id_tipoe01", masc_id_tipoequipo);
				ntv_write("TBJR_EL_CONSLMOmasc_id_sumin01", masc_id_suministrador);
				ntv_write("TBJR_EL_CONSLMO_masc_id_modelo", masc_id_modelo);
				ntv_write("TBJR_EL_CONSLMO_masc_f_estado", masc_f_estado);
				// The count is 1, so only num_items[0] is sent and read back.
				ntv_write("TBJR_EL_CONSLMO_num_items", num_items, 1);
				ultimo.ntv_write(this);
				super.execute();
				ntv_read("TBJR_EL_CONSLMO_num_items", num_items, 1);
				ultimo.ntv_read(this);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONSLMO_f_estado_out", f_estado_out, getBindOutSize("num_items"));
				// Set again before each output read, so every read uses the count just returned.
				BindOutSize("num_items", num_items[0]);
				// A null element in modelos within the returned count throws NullPointerException
				// here.
				for (int _rpr_i=0; _rpr_i<getBindOutSize("num_items"); _rpr_i++) {
					modelos[_rpr_i].ntv_read(this);
				}
				int _rpr_ret_tmp[] = {_rpr_ret};
				ntv_read("TBJR_EL_CONSLMO__rpr_ret", _rpr_ret_tmp, 1);
				_rpr_ret= _rpr_ret_tmp[0];
				return(_rpr_ret);
			} finally {
				super.finalize();
			}
		}
	}

	private tb_el_ConsLstModelos svctb_el_ConsLstModelos[] = new tb_el_ConsLstModelos[2];

	/**
	 * args 0-9 are the execute parameters and args[10] is the Boolean that picks the slot.
	 */
	public Object executetb_el_ConsLstModelos(SBConnection aConnection, Object[] args) {

		int svcIndex = 0;
		if (!((Boolean)(args[10])).booleanValue()) {
			svcIndex = 1;
		}
		if (svctb_el_ConsLstModelos[svcIndex] == null) {
			int svcFlags = 0;
			if (!((Boolean)(args[10])).booleanValue()) {
				svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN ;
			}
			svctb_el_ConsLstModelos[svcIndex] = new tb_el_ConsLstModelos(aConnection, svcFlags);

			String FMLfieldTableNames[] = new String[2];
			FMLfieldTableNames[0] = "com.avt.svcbld.routers.wtc.rpr_flds";
			FMLfieldTableNames[1] = "tb_el_elementos_f";
			svctb_el_ConsLstModelos[svcIndex].setFieldTables(FMLfieldTableNames);
		}

		return new Integer(svctb_el_ConsLstModelos[svcIndex].execute(((Integer)(args[0])).intValue() // masc_id_subsistema
										, ((Integer)(args[1])).intValue() // masc_id_red
										, ((Integer)(args[2])).intValue() // masc_id_tipoequipo
										, ((Integer)(args[3])).intValue() // masc_id_suministrador
										, ((Integer)(args[4])).intValue() // masc_id_modelo
										, ((Integer)(args[5])).intValue() // masc_f_estado
										, (int[])args[6] // num_items
										, (tModels)args[7] // ultimo
										, (int[])args[8] // f_estado_out
										, (tModels[])args[9] // modelos
										));
	}

	public class tb_el_MntoModelos extends ServiceBuilder {

		public tb_el_MntoModelos() {
			super("TBJR_EL_MNTOMOD", 1927253521, 0);
		}

		public tb_el_MntoModelos(int flags) {
			super("TBJR_EL_MNTOMOD", 1927253521, flags);
		}

		public tb_el_MntoModelos(String svcname) {
			super(svcname, 1927253521, 0);
		}

		public tb_el_MntoModelos(String svcname, int flags) {
			super(svcname, 1927253521, flags);
		}

		public tb_el_MntoModelos(SBConnection aConnection) {
			super(aConnection, "TBJR_EL_MNTOMOD", 1927253521, 0);
		}

		public tb_el_MntoModelos(SBConnection aConnection, int flags) {
			super(aConnection, "TBJR_EL_MNTOMOD", 1927253521, flags);
		}

		public tb_el_MntoModelos(SBConnection aConnection, String svcname) {
			super(aConnection, svcname, 1927253521, 0);
		}

		public tb_el_MntoModelos(SBConnection aConnection, String svcname, int flags) {
			super(aConnection, svcname, 1927253521, flags);
		}

		/**
		 * modelo is sent and then refilled from the reply. Returns the service's __rpr_ret code.
		 */
		public synchronized int execute(int tipo_peticion, int f_estado, tModels modelo) {
			try {
				super.initialize();

				int _rpr_ret = 0;
				super.clearBuffers();
				ntv_write("TBJR_EL_MNTOMOD_tipo_peticion", tipo_peticion);
				ntv_write("TBJR_EL_MNTOMOD_f_estado", f_estado);
				modelo.ntv_write(this);
				super.execute();
				modelo.ntv_read(this);
				int _rpr_ret_tmp[] = {_rpr_ret};
				ntv_read("TBJR_EL_MNTOMOD__rpr_ret", _rpr_ret_tmp, 1);
				_rpr_ret= _rpr_ret_tmp[0];
				return(_rpr_ret);
			} finally {
				super.finalize();
			}
		}
	}

	private tb_el_MntoModelos svctb_el_MntoModelos[] = new tb_el_MntoModelos[2];

	/**
	 * args 0-2 are the execute parameters and args[3] is the Boolean that picks the slot.
	 */
	public Object executetb_el_MntoModelos(SBConnection aConnection, Object[] args) {

		int svcIndex = 0;
		if (!((Boolean)(args[3])).booleanValue()) {
			svcIndex = 1;
		}
		if (svctb_el_MntoModelos[svcIndex] == null) {
			int svcFlags = 0;
			if (!((Boolean)(args[3])).booleanValue()) {
				svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN ;
			}
			svctb_el_MntoModelos[svcIndex] = new tb_el_MntoModelos(aConnection, svcFlags);

			String FMLfieldTableNames[] = new String[2];
			FMLfieldTableNames[0] = "com.avt.svcbld.routers.wtc.rpr_flds";
			FMLfieldTableNames[1] = "tb_el_elementos_f";
			svctb_el_MntoModelos[svcIndex].setFieldTables(FMLfieldTableNames);
		}

		return new Integer(svctb_el_MntoModelos[svcIndex].execute(((Integer)(args[0])).intValue() // tipo_peticion
										, ((Integer)(args[1])).intValue() // f_estado
										, (tModels)args[2] // modelo
										));
	}

	public class tb_el_ConsLstEmpl extends ServiceBuilder {

		public tb_el_ConsLstEmpl() {
			super("TBJR_EL_CONSLEM", -1261280571, 0);
		}

		public tb_el_ConsLstEmpl(int flags) {
			super("TBJR_EL_CONSLEM", -1261280571, flags);
		}

		public tb_el_ConsLstEmpl(String svcname) {
			super(svcname, -1261280571, 0);
		}

		public tb_el_ConsLstEmpl(String svcname, int flags) {
			super(svcname, -1261280571, flags);
		}

		public tb_el_ConsLstEmpl(SBConnection aConnection) {
			super(aConnection, "TBJR_EL_CONSLEM", -1261280571, 0);
		}

		public tb_el_ConsLstEmpl(SBConnection aConnection, int flags) {
			super(aConnection, "TBJR_EL_CONSLEM", -1261280571, flags);
		}

		public tb_el_ConsLstEmpl(SBConnection aConnection, String svcname) {
			super(aConnection, svcname, -1261280571, 0);
		}

		public tb_el_ConsLstEmpl(SBConnection aConnection, String svcname, int flags) {
			super(aConnection, svcname, -1261280571, flags);
		}

		/**
		 * Same num_items contract, covering all six output arrays. id_emp_ultimo and
		 * desc_emp_ultimo are sent and then overwritten. There is no return code, so results
		 * arrive only through the arrays.
		 */
		public synchronized void execute(int masc_id_emp, int masc_id_prov_emp, int num_items[], int id_emp_ultimo[], String desc_emp_ultimo[], int id_emp_out[], String cod_emp_out[], String desc_emp_out[], int id_prov_out[], String cod_prov_out[], String desc_prov_out[]) {
			try {
				super.initialize();

				super.clearBuffers();
				ntv_write("TBJR_EL_CONSLEM_masc_id_emp", masc_id_emp);
				ntv_write("TBJR_EL_CONSLEMmasc_id_prov_01", masc_id_prov_emp);
				ntv_write("TBJR_EL_CONSLEM_num_items", num_items, 1);
				ntv_write("TBJR_EL_CONSLEM_id_emp_ultimo", id_emp_ultimo, 1);
				ntv_write("TBJR_EL_CONSLEMdesc_emp_ulti01", desc_emp_ultimo);
				super.execute();
				ntv_read("TBJR_EL_CONSLEM_num_items", num_items, 1);
				ntv_read("TBJR_EL_CONSLEM_id_emp_ultimo", id_emp_ultimo, 1);
				ntv_read("TBJR_EL_CONSLEMdesc_emp_ulti01", desc_emp_ultimo);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONSLEM_id_emp_out", id_emp_out, getBindOutSize("num_items"));
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONSLEM_cod_emp_out", cod_emp_out);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONSLEM_desc_emp_out", desc_emp_out);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONSLEM_id_prov_out", id_prov_out, getBindOutSize("num_items"));
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONSLEM_cod_prov_out", cod_prov_out);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONSLEM_desc_prov_out", desc_prov_out);
			} finally {
				super.finalize();
			}
		}
	}

	private tb_el_ConsLstEmpl svctb_el_ConsLstEmpl[] = new tb_el_ConsLstEmpl[2];

	/**
	 * args 0-10 are the execute parameters and args[11] is the Boolean that picks the slot.
	 */
	public Object executetb_el_ConsLstEmpl(SBConnection aConnection, Object[] args) {

		int svcIndex = 0;
		if (!((Boolean)(args[11])).booleanValue()) {
			svcIndex = 1;
		}
		if (svctb_el_ConsLstEmpl[svcIndex] == null) {
			int svcFlags = 0;
			if (!((Boolean)(args[11])).booleanValue()) {
				svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN ;
			}
			svctb_el_ConsLstEmpl[svcIndex] = new tb_el_ConsLstEmpl(aConnection, svcFlags);

			String FMLfieldTableNames[] = new String[2];
			FMLfieldTableNames[0] = "com.avt.svcbld.routers.wtc.rpr_flds";
			FMLfieldTableNames[1] = "tb_el_elementos_f";
			svctb_el_ConsLstEmpl[svcIndex].setFieldTables(FMLfieldTableNames);
		}

		svctb_el_ConsLstEmpl[svcIndex].execute(((Integer)(args[0])).intValue() // masc_id_emp
										, ((Integer)(args[1])).intValue() // masc_id_prov_emp
										, (int[])args[2] // num_items
										, (int[])args[3] // id_emp_ultimo
										, (String[])args[4] // desc_emp_ultimo
										, (int[])args[5] // id_emp_out
										, (String[])args[6] // cod_emp_out
										, (String[])args[7] // desc_emp_out
										, (int[])args[8] // id_prov_out
										, (String[])args[9] // cod_prov_out
										, (String[])args[10] // desc_prov_out
										);
		// The service has no return code, so this dispatcher always yields null.
		return null;
	}

	public class tb_el_ConsLstEmplas extends ServiceBuilder {

		public tb_el_ConsLstEmplas() {
			super("TBJR_EL_CONSLES", 655245407, 0);
		}

		public tb_el_ConsLstEmplas(int flags) {
			super("TBJR_EL_CONSLES", 655245407, flags);
		}

		public tb_el_ConsLstEmplas(String svcname) {
			super(svcname, 655245407, 0);
		}

		public tb_el_ConsLstEmplas(String svcname, int flags) {
			super(svcname, 655245407, flags);
		}

		public tb_el_ConsLstEmplas(SBConnection aConnection) {
			super(aConnection, "TBJR_EL_CONSLES", 655245407, 0);
		}

		public tb_el_ConsLstEmplas(SBConnection aConnection, int flags) {
			super(aConnection, "TBJR_EL_CONSLES", 655245407, flags);
		}

		public tb_el_ConsLstEmplas(SBConnection aConnection, String svcname) {
			super(aConnection, svcname, 655245407, 0);
		}

		public tb_el_ConsLstEmplas(SBConnection aConnection, String svcname, int flags) {
			super(aConnection, svcname, 655245407, flags);
		}

		/**
		 * Same num_items contract: after the call, f_estado_out and emplas_out must hold at least
		 * num_items[0] entries, and the emplas_out elements must be non-null. empla_ult is sent
		 * and then refilled from the reply.
		 */
		public synchronized int execute(tEmplas empla_filtro, int masc_f_estado, int num_items[], tEmplas empla_ult, int f_estado_out[], tEmplas emplas_out[]) {
			try {
				super.initialize();

				int _rpr_ret = 0;
				super.clearBuffers();
				empla_filtro.ntv_write(this);
				ntv_write("TBJR_EL_CONSLES_masc_f_estado", masc_f_estado);
				ntv_write("TBJR_EL_CONSLES_num_items", num_items, 1);
				empla_ult.ntv_write(this);
				super.execute();
				ntv_read("TBJR_EL_CONSLES_num_items", num_items, 1);
				empla_ult.ntv_read(this);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONSLES_f_estado_out", f_estado_out, getBindOutSize("num_items"));
				BindOutSize("num_items", num_items[0]);
				for (int _rpr_i=0; _rpr_i<getBindOutSize("num_items"); _rpr_i++) {
					emplas_out[_rpr_i].ntv_read(this);
				}
				int _rpr_ret_tmp[] = {_rpr_ret};
				ntv_read("TBJR_EL_CONSLES__rpr_ret", _rpr_ret_tmp, 1);
				_rpr_ret= _rpr_ret_tmp[0];
				return(_rpr_ret);
			} finally {
				super.finalize();
			}
		}
	}

	private tb_el_ConsLstEmplas svctb_el_ConsLstEmplas[] = new tb_el_ConsLstEmplas[2];

	/**
	 * args 0-5 are the execute parameters and args[6] is the Boolean that picks the slot.
	 */
	public Object executetb_el_ConsLstEmplas(SBConnection aConnection, Object[] args) {

		int svcIndex = 0;
		if (!((Boolean)(args[6])).booleanValue()) {
			svcIndex = 1;
		}
		if (svctb_el_ConsLstEmplas[svcIndex] == null) {
			int svcFlags = 0;
			if (!((Boolean)(args[6])).booleanValue()) {
				svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN ;
			}
			svctb_el_ConsLstEmplas[svcIndex] = new tb_el_ConsLstEmplas(aConnection, svcFlags);

			String FMLfieldTableNames[] = new String[2];
			FMLfieldTableNames[0] = "com.avt.svcbld.routers.wtc.rpr_flds";
			FMLfieldTableNames[1] = "tb_el_elementos_f";
			svctb_el_ConsLstEmplas[svcIndex].setFieldTables(FMLfieldTableNames);
		}

		return new Integer(svctb_el_ConsLstEmplas[svcIndex].execute((tEmplas)args[0] // empla_filtro
										, ((Integer)(args[1])).intValue() // masc_f_estado
										, (int[])args[2] // num_items
										, (tEmplas)args[3] // empla_ult
										, (int[])args[4] // f_estado_out
										, (tEmplas[])args[5] // emplas_out
										));
	}

}
