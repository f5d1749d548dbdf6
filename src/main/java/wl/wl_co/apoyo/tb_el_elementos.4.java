package wl.wl_co.apoyo;

import com.avt.svcbld.SBConnection;
import com.avt.svcbld.SBServicesInterface;
import com.avt.svcbld.ServiceBuilder;

/*
 * Service wrappers for the element-management calls (equipment types,
 * networks and location types), with their dispatch methods.
 */
public class tb_el_elementos implements SBServicesInterface {

	/**
	 * Two slots per service, indexed by the Boolean flag taken from the dispatch arguments.
	 */
	private tb_el_ConsLstTipoEquipo2[] svctb_el_ConsLstTipoEquipo2 = new tb_el_ConsLstTipoEquipo2[2];

	public Object executetb_el_ConsLstTipoEquipo2(SBConnection aConnection, Object[] args) {
		int svcIndex = 0;
		// The Boolean at args[17] picks the cached wrapper. True uses slot 0 with no flags, and
		// false uses slot 1, created with RPR_SERVFLGS_NOTRAN, so the two modes never share an
		// instance. A null or non-Boolean value here fails before any service call is made.
		if (!((Boolean) args[17]).booleanValue())
			svcIndex = 1;
		// The wrapper is built on the first call for its slot and reused afterwards. Later calls
		// keep the connection given at creation and ignore the aConnection passed in.
		if (svctb_el_ConsLstTipoEquipo2[svcIndex] == null) {
			int svcFlags = 0;
			if (!((Boolean) args[17]).booleanValue())
				svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
			svctb_el_ConsLstTipoEquipo2[svcIndex] = new tb_el_ConsLstTipoEquipo2(aConnection, svcFlags);
			// Field tables are attached only when the wrapper is created, so every later call
			// through this slot resolves field names against the same two tables.
			String[] FMLfieldTableNames = new String[] { "com.avt.svcbld.routers.wtc.rpr_flds", "tb_el_elementos_f" };
			svctb_el_ConsLstTipoEquipo2[svcIndex].setFieldTables(FMLfieldTableNames);
		}
		// Argument positions must follow the execute signature exactly. Each cast throws
		// ClassCastException on a mismatched type, and unboxing a null Integer throws
		// NullPointerException.
		svctb_el_ConsLstTipoEquipo2[svcIndex].execute(((Integer) args[0]).intValue(), ((Integer) args[1]).intValue(),
				((Integer) args[2]).intValue(), ((Integer) args[3]).intValue(), ((Integer) args[4]).intValue(),
				((Integer) args[5]).intValue(), ((Integer) args[6]).intValue(), ((Integer) args[7]).intValue(),
				(int[]) args[8], (tTEquipos) args[9], (int[]) args[10], (int[]) args[11], (int[]) args[12],
				(String[]) args[13], (int[]) args[14], (String[]) args[15], (tTEquipos[]) args[16]);
		// Results come back through the arrays and objects passed in args, so the dispatcher
		// itself returns null.
		return null;
	}

	/**
	 * Wrapper for the TBJR_EL_MNTOTEQ call. Constructors without a service name use that name, and
	 * all of them pass the same numeric constant to ServiceBuilder.
	 */
	public class tb_el_MntoTiposEquipo extends ServiceBuilder {
		public tb_el_MntoTiposEquipo() {
			super("TBJR_EL_MNTOTEQ", 1669040337, 0);
		}

		public tb_el_MntoTiposEquipo(int flags) {
			super("TBJR_EL_MNTOTEQ", 1669040337, flags);
		}

		public tb_el_MntoTiposEquipo(String svcname) {
			super(svcname, 1669040337, 0);
		}

		public tb_el_MntoTiposEquipo(String svcname, int flags) {
			super(svcname, 1669040337, flags);
		}

		public tb_el_MntoTiposEquipo(SBConnection aConnection) {
			super(aConnection, "TBJR_EL_MNTOTEQ", 1669040337, 0);
		}

		public tb_el_MntoTiposEquipo(SBConnection aConnection, int flags) {
			super(aConnection, "TBJR_EL_MNTOTEQ", 1669040337, flags);
		}

		public tb_el_MntoTiposEquipo(SBConnection aConnection, String svcname) {
			super(aConnection, svcname, 1669040337, 0);
		}

		public tb_el_MntoTiposEquipo(SBConnection aConnection, String svcname, int flags) {
			super(aConnection, svcname, 1669040337, flags);
		}

		/**
		 * Synchronized because the buffers belong to the instance, and one cached instance is
		 * shared by every caller of its slot. Interleaved calls would mix their fields. tipoEquipo
		 * is written before the call and overwritten from the reply.
		 */
		public synchronized int execute(int tipo_peticion, int f_estado, tTEquipos tipoEquipo) {
			// finalize in the finally block runs after initialize even when writing, the call or
			// reading throws.
			try {
				// Initialize operation
				super.initialize();

				int _rpr_ret = 0;

				// Write input data
				super.clearBuffers();
				ntv_write("TBJR_EL_MNTOTEQ_tipo_peticion", tipo_peticion);
				ntv_write("TBJR_EL_MNTOTEQ_f_estado", f_estado);
				((tTEquipos) tipoEquipo).ntv_write(this);

				// Request call
				super.execute();

				// Read output data
				((tTEquipos) tipoEquipo).ntv_read(this);
				// ntv_read fills arrays, so the scalar return code is read through a one-element
				// array. It stays 0 unless the reply sets it.
				int[] _rpr_ret_tmp = { _rpr_ret };
				ntv_read("TBJR_EL_MNTOTEQ__rpr_ret", _rpr_ret_tmp, 1);
				_rpr_ret = _rpr_ret_tmp[0];

				return _rpr_ret;
			} finally {
				super.finalize();
			}
		}
	}

	private tb_el_MntoTiposEquipo[] svctb_el_MntoTiposEquipo = new tb_el_MntoTiposEquipo[2];

	public Object executetb_el_MntoTiposEquipo(SBConnection aConnection, Object[] args) {
		int svcIndex = 0;
		if (!((Boolean) args[3]).booleanValue())
			svcIndex = 1;
		if (svctb_el_MntoTiposEquipo[svcIndex] == null) {
			int svcFlags = 0;
			if (!((Boolean) args[3]).booleanValue())
				svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
			svctb_el_MntoTiposEquipo[svcIndex] = new tb_el_MntoTiposEquipo(aConnection, svcFlags);
			String[] FMLfieldTableNames = new String[] { "com.avt.svcbld.routers.wtc.rpr_flds", "tb_el_elementos_f" };
			svctb_el_MntoTiposEquipo[svcIndex].setFieldTables(FMLfieldTableNames);
		}
		// Returns the service's status boxed as an Integer, unlike the list calls, which return
		// null.
		return new Integer(svctb_el_MntoTiposEquipo[svcIndex].execute(((Integer) args[0]).intValue(),
				((Integer) args[1]).intValue(), (tTEquipos) args[2]));
	}

	public class tb_el_ConsLstRed extends ServiceBuilder {
		public tb_el_ConsLstRed() {
			super("TBJR_EL_CONSLRD", -1374128677, 0);
		}

		public tb_el_ConsLstRed(int flags) {
			super("TBJR_EL_CONSLRD", -1374128677, flags);
		}

		public tb_el_ConsLstRed(String svcname) {
			super(svcname, -1374128677, 0);
		}

		public tb_el_ConsLstRed(String svcname, int flags) {
			super(svcname, -1374128677, flags);
		}

		public tb_el_ConsLstRed(SBConnection aConnection) {
			super(aConnection, "TBJR_EL_CONSLRD", -1374128677, 0);
		}

		public tb_el_ConsLstRed(SBConnection aConnection, int flags) {
			super(aConnection, "TBJR_EL_CONSLRD", -1374128677, flags);
		}

		public tb_el_ConsLstRed(SBConnection aConnection, String svcname) {
			super(aConnection, svcname, -1374128677, 0);
		}

		public tb_el_ConsLstRed(SBConnection aConnection, String svcname, int flags) {
			super(aConnection, svcname, -1374128677, flags);
		}

		/**
		 * num_items is both input and output. Element 0 is sent as the request value and then
		 * replaced by the count in the reply, and that count sizes every output list.
		 */
		public synchronized void execute(int masc_id_red, int[] num_items, tRedes ultimo, int[] id_red_out,
				String[] cod_red_out, String[] des_red_out) {
			try {
				// Initialize operation
				super.initialize();

				// Write input data
				super.clearBuffers();
				ntv_write("TBJR_EL_CONSLRD_masc_id_red", masc_id_red);
				ntv_write("TBJR_EL_CONSLRD_num_items", num_items, 1);
				((tRedes) ultimo).ntv_write(this);

				// Request call
				super.execute();

				// Read output data
				ntv_read("TBJR_EL_CONSLRD_num_items", num_items, 1);
				((tRedes) ultimo).ntv_read(this);
				// The bound size is set again before each list read, from the count just received
				// rather than from the length of the caller's arrays. For example, a reply count
				// of 3 reads three ids into id_red_out.
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONSLRD_id_red_out", id_red_out, getBindOutSize("num_items"));
				BindOutSize("num_items", num_items[0]);
				// String arrays are read without an explicit count and rely on the bound size set
				// on the line above.
				ntv_read("TBJR_EL_CONSLRD_cod_red_out", cod_red_out);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONSLRD_des_red_out", des_red_out);
			} finally {
				super.finalize();
			}
		}
	}

	private tb_el_ConsLstRed[] svctb_el_ConsLstRed = new tb_el_ConsLstRed[2];

	public Object executetb_el_ConsLstRed(SBConnection aConnection, Object[] args) {
		int svcIndex = 0;
		if (!((Boolean) args[6]).booleanValue())
			svcIndex = 1;
		if (svctb_el_ConsLstRed[svcIndex] == null) {
			int svcFlags = 0;
			if (!((Boolean) args[6]).booleanValue())
				svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
			svctb_el_ConsLstRed[svcIndex] = new tb_el_ConsLstRed(aConnection, svcFlags);
			String[] FMLfieldTableNames = new String[] { "com.avt.svcbld.routers.wtc.rpr_flds", "tb_el_elementos_f" };
			svctb_el_ConsLstRed[svcIndex].setFieldTables(FMLfieldTableNames);
		}
		svctb_el_ConsLstRed[svcIndex].execute(((Integer) args[0]).intValue(), (int[]) args[1], (tRedes) args[2],
				(int[]) args[3], (String[]) args[4], (String[]) args[5]);
		return null;
	}

	public class tb_el_ConsLstRed2 extends ServiceBuilder {
		public tb_el_ConsLstRed2() {
			super("TBJR_EL_CONSLR2", 2020732072, 0);
		}

		public tb_el_ConsLstRed2(int flags) {
			super("TBJR_EL_CONSLR2", 2020732072, flags);
		}

		public tb_el_ConsLstRed2(String svcname) {
			super(svcname, 2020732072, 0);
		}

		public tb_el_ConsLstRed2(String svcname, int flags) {
			super(svcname, 2020732072, flags);
		}

		public tb_el_ConsLstRed2(SBConnection aConnection) {
			super(aConnection, "TBJR_EL_CONSLR2", 2020732072, 0);
		}

		public tb_el_ConsLstRed2(SBConnection aConnection, int flags) {
			super(aConnection, "TBJR_EL_CONSLR2", 2020732072, flags);
		}

		public tb_el_ConsLstRed2(SBConnection aConnection, String svcname) {
			super(aConnection, svcname, 2020732072, 0);
		}

		public tb_el_ConsLstRed2(SBConnection aConnection, String svcname, int flags) {
			super(aConnection, svcname, 2020732072, flags);
		}

		/**
		 * Same pattern as tb_el_ConsLstRed, with more filters and more output columns. All output
		 * arrays are read using one shared reply count.
		 */
		public synchronized void execute(int masc_id_red, int id_usuario, int id_ambito, int masc_f_estado,
				int masc_plantilla_id_plantilla, int masc_plantilla_version, int[] num_items, tRedes ultimo,
				int[] f_estado_out, int[] plantilla_id_plantilla_out, int[] plantilla_version_out,
				String[] nombre_plantilla, int[] id_ambito_out, String[] nombre_ambito, int[] id_red_out,
				String[] cod_red_out, String[] des_red_out) {
			try {
				// Initialize operation
				super.initialize();

				// Write input data
				super.clearBuffers();
				ntv_write("TBJR_EL_CONSLR2_masc_id_red", masc_id_red);
				ntv_write("TBJR_EL_CONSLR2_id_usuario", id_usuario);
				ntv_write("TBJR_EL_CONSLR2_id_ambito", id_ambito);
				ntv_write("TBJR_EL_CONSLR2_masc_f_estado", masc_f_estado);
				// Field names must match the entries in the field tables exactly, including the
				// shortened forms.
				ntv_write("TBJR_EL_CONSLR2masc_plantill01", masc_plantilla_id_plantilla);
				ntv_write("TBJR_EL_CONSLR2masc_plantill02", masc_plantilla_version);
				ntv_write("TBJR_EL_CONSLR2_num_items", num_items, 1);
				((tRedes) ultimo).ntv_write(this);

				// Request call
				super.execute();

				// Read output data
				ntv_read("TBJR_EL_CONSLR2_num_items", num_items, 1);
				((tRedes) ultimo).ntv_read(this);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONSLR2_f_estado_out", f_estado_out, getBindOutSize("num_items"));
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONSLR2plantilla_id_01", plantilla_id_plantilla_out, getBindOutSize("num_items"));
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONSLR2plantilla_ver01", plantilla_version_out, getBindOutSize("num_items"));
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONSLR2nombre_planti01", nombre_plantilla);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONSLR2_id_ambito_out", id_ambito_out, getBindOutSize("num_items"));
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONSLR2_nombre_ambito", nombre_ambito);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONSLR2_id_red_out", id_red_out, getBindOutSize("num_items"));
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONSLR2_cod_red_out", cod_red_out);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONSLR2_des_red_out", des_red_out);
			} finally {
				super.finalize();
			}
		}
	}

	private tb_el_ConsLstRed2[] svctb_el_ConsLstRed2 = new tb_el_ConsLstRed2[2];

	public Object executetb_el_ConsLstRed2(SBConnection aConnection, Object[] args) {
		int svcIndex = 0;
		if (!((Boolean) args[17]).booleanValue())
			svcIndex = 1;
		if (svctb_el_ConsLstRed2[svcIndex] == null) {
			int svcFlags = 0;
			if (!((Boolean) args[17]).booleanValue())
				svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
			svctb_el_ConsLstRed2[svcIndex] = new tb_el_ConsLstRed2(aConnection, svcFlags);
			String[] FMLfieldTableNames = new String[] { "com.avt.svcbld.routers.wtc.rpr_flds", "tb_el_elementos_f" };
			svctb_el_ConsLstRed2[svcIndex].setFieldTables(FMLfieldTableNames);
		}
		svctb_el_ConsLstRed2[svcIndex].execute(((Integer) args[0]).intValue(), ((Integer) args[1]).intValue(),
				((Integer) args[2]).intValue(), ((Integer) args[3]).intValue(), ((Integer) args[4]).intValue(),
				((Integer) args[5]).intValue(), (int[]) args[6], (tRedes) args[7], (int[]) args[8], (int[]) args[9],
				(int[]) args[10], (String[]) args[11], (int[]) args[12], (String[]) args[13], (int[]) args[14],
				(String[]) args[15], (String[]) args[16]);
		return null;
	}

	public class tb_el_MntoRedes extends ServiceBuilder {
		public tb_el_MntoRedes() {
			super("TBJR_EL_MNTORED", -733758184, 0);
		}

		public tb_el_MntoRedes(int flags) {
			super("TBJR_EL_MNTORED", -733758184, flags);
		}

		public tb_el_MntoRedes(String svcname) {
			super(svcname, -733758184, 0);
		}

		public tb_el_MntoRedes(String svcname, int flags) {
			super(svcname, -733758184, flags);
		}

		public tb_el_MntoRedes(SBConnection aConnection) {
			super(aConnection, "TBJR_EL_MNTORED", -733758184, 0);
		}

		public tb_el_MntoRedes(SBConnection aConnection, int flags) {
			super(aConnection, "TBJR_EL_MNTORED", -733758184, flags);
		}

		public tb_el_MntoRedes(SBConnection aConnection, String svcname) {
			super(aConnection, svcname, -733758184, 0);
		}

		public tb_el_MntoRedes(SBConnection aConnection, String svcname, int flags) {
			super(aConnection, svcname, -733758184, flags);
		}

		/**
		 * Each list argument is paired with a count that is sent first. The count, not the array
		 * length, bounds how many elements are written.
		 */
		public synchronized int execute(int tipo_peticion, int f_estado, tRedes red, int num_servicios,
				int[] id_servicios, int num_tequipo, int[] id_tequipo, int num_celsig, String[] masc_c_celsig,
				int num_capacidad, int[] id_capacidad, int num_plantilla, int[] id_plantilla, int[] version_plantilla,
				int mostrar_subserv, int mostrar_tequipo, int mostrar_pltis, int mostrar_capac, int mostrar_celsig) {
			try {
				// Initialize operation
				super.initialize();

				int _rpr_ret = 0;

				// Write input data
				super.clearBuffers();
				ntv_write("TBJR_EL_MNTORED_tipo_peticion", tipo_peticion);
				ntv_write("TBJR_EL_MNTORED_f_estado", f_estado);
				((tRedes) red).ntv_write(this);
				ntv_write("TBJR_EL_MNTORED_num_servicios", num_servicios);
				ntv_write("TBJR_EL_MNTORED_id_servicios", id_servicios, num_servicios);
				ntv_write("TBJR_EL_MNTORED_num_tequipo", num_tequipo);
				ntv_write("TBJR_EL_MNTORED_id_tequipo", id_tequipo, num_tequipo);
				ntv_write("TBJR_EL_MNTORED_num_celsig", num_celsig);
				ntv_write("TBJR_EL_MNTORED_masc_c_celsig", masc_c_celsig);
				ntv_write("TBJR_EL_MNTORED_num_capacidad", num_capacidad);
				ntv_write("TBJR_EL_MNTORED_id_capacidad", id_capacidad, num_capacidad);
				ntv_write("TBJR_EL_MNTORED_num_plantilla", num_plantilla);
				ntv_write("TBJR_EL_MNTORED_id_plantilla", id_plantilla, num_plantilla);
				// version_plantilla shares num_plantilla with id_plantilla, so the two arrays are
				// sent as parallel lists of the same length.
				ntv_write("TBJR_EL_MNTOREDversion_plant01", version_plantilla, num_plantilla);
				ntv_write("TBJR_EL_MNTOREDmostrar_subse01", mostrar_subserv);
				ntv_write("TBJR_EL_MNTOREDmostrar_tequi01", mostrar_tequipo);
				ntv_write("TBJR_EL_MNTORED_mostrar_pltis", mostrar_pltis);
				ntv_write("TBJR_EL_MNTORED_mostrar_capac", mostrar_capac);
				ntv_write("TBJR_EL_MNTORED_mostrar_celsig", mostrar_celsig);

				// Request call
				super.execute();

				// Read output data
				((tRedes) red).ntv_read(this);
				int[] _rpr_ret_tmp = { _rpr_ret };
				ntv_read("TBJR_EL_MNTORED__rpr_ret", _rpr_ret_tmp, 1);
				_rpr_ret = _rpr_ret_tmp[0];

				return _rpr_ret;
			} finally {
				super.finalize();
			}
		}
	}

	private tb_el_MntoRedes[] svctb_el_MntoRedes = new tb_el_MntoRedes[2];

	public Object executetb_el_MntoRedes(SBConnection aConnection, Object[] args) {
		int svcIndex = 0;
		if (!((Boolean) args[19]).booleanValue())
			svcIndex = 1;
		if (svctb_el_MntoRedes[svcIndex] == null) {
			int svcFlags = 0;
			if (!((Boolean) args[19]).booleanValue())
				svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
			svctb_el_MntoRedes[svcIndex] = new tb_el_MntoRedes(aConnection, svcFlags);
			String[] FMLfieldTableNames = new String[] { "com.avt.svcbld.routers.wtc.rpr_flds", "tb_el_elementos_f" };
			svctb_el_MntoRedes[svcIndex].setFieldTables(FMLfieldTableNames);
		}
		return new Integer(svctb_el_MntoRedes[svcIndex].execute(((Integer) args[0]).intValue(),
				((Integer) args[1]).intValue(), (tRedes) args[2], ((Integer) args[3]).intValue(), (int[]) args[4],
				((Integer) args[5]).intValue(), (int[]) args[6], ((Integer) args[7]).intValue(), (String[]) args[8],
				((Integer) args[9]).intValue(), (int[]) args[10], ((Integer) args[11]).intValue(), (int[]) args[12],
				(int[]) args[13], ((Integer) args[14]).intValue(), ((Integer) args[15]).intValue(),
				((Integer) args[16]).intValue(), ((Integer) args[17]).intValue(), ((Integer) args[18]).intValue()));
	}

	public class tb_el_ConsLstTiposUbicacion extends ServiceBuilder {
		public tb_el_ConsLstTiposUbicacion() {
			super("TBJR_EL_CONSLTU", -1771683313, 0);
		}

		public tb_el_ConsLstTiposUbicacion(int flags) {
			super("TBJR_EL_CONSLTU", -1771683313, flags);
		}

		public tb_el_ConsLstTiposUbicacion(String svcname) {
			super(svcname, -1771683313, 0);
		}

		public tb_el_ConsLstTiposUbicacion(String svcname, int flags) {
			super(svcname, -1771683313, flags);
		}

		public tb_el_ConsLstTiposUbicacion(SBConnection aConnection) {
			super(aConnection, "TBJR_EL_CONSLTU", -1771683313, 0);
		}

		public tb_el_ConsLstTiposUbicacion(SBConnection aConnection, int flags) {
			super(aConnection, "TBJR_EL_CONSLTU", -1771683313, flags);
		}

		public tb_el_ConsLstTiposUbicacion(SBConnection aConnection, String svcname) {
			super(aConnection, svcname, -1771683313, 0);
		}

		public tb_el_ConsLstTiposUbicacion(SBConnection aConnection, String svcname, int flags) {
			super(aConnection, svcname, -1771683313, flags);
		}

		/**
		 * Unlike the other list calls, each location type is read into an existing tTUbic element,
		 * and a status code is returned.
		 */
		public synchronized int execute(int masc_id_tipo_ubicacion, int masc_f_estado, int[] num_items, tTUbic ultimo,
				int[] f_estado_out, tTUbic[] tipo_ubicacion) {
			try {
				// Initialize operation
				super.initialize();

				int _rpr_ret = 0;

				// Write input data
				super.clearBuffers();
				ntv_write("TBJR_EL_CONSLTUmasc_id_tipo_01", masc_id_tipo_ubicacion);
				ntv_write("TBJR_EL_CONSLTU_masc_f_estado", masc_f_estado);
				ntv_write("TBJR_EL_CONSLTU_num_items", num_items, 1);
				((tTUbic) ultimo).ntv_write(this);

				// Request call
				super.execute();

				// Read output data
				ntv_read("TBJR_EL_CONSLTU_num_items", num_items, 1);
				((tTUbic) ultimo).ntv_read(this);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONSLTU_f_estado_out", f_estado_out, getBindOutSize("num_items"));
				BindOutSize("num_items", num_items[0]);
				// tipo_ubicacion must already hold at least num_items[0] non-null elements. A
				// shorter array throws ArrayIndexOutOfBoundsException, and a null entry throws
				// NullPointerException.
				for (int _rpr_i = 0; _rpr_i < getBindOutSize("num_items"); _rpr_i++)
					((tTUbic) tipo_ubicacion[_rpr_i]).ntv_read(this);
				int[] _rpr_ret_tmp = { _rpr_ret };
				ntv_read("TBJR_EL_CONSLTU__rpr_ret", _rpr_ret_tmp, 1);
				_rpr_ret = _rpr_ret_tmp[0];

				return _rpr_ret;
			} finally {
				super.finalize();
			}
		}
	}

}
