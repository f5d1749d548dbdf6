package wl.wl_co.apoyo;

import com.avt.svcbld.SBConnection;
import com.avt.svcbld.SBServicesInterface;
import com.avt.svcbld.ServiceBuilder;

/**
 * Holds the service wrappers for this group, each kept in a two-slot cache that the executetb_
 * methods fill lazily.
 */
public class tb_el_elementos implements SBServicesInterface {

	/**
	 * Wrapper for TBJR_EL_CONLSU3. Every constructor passes the same number to ServiceBuilder, so
	 * keep it identical across the overloads.
	 */
	public class tb_el_ConsLstSuministrador3 extends ServiceBuilder {
		/**
		 * Creates a wrapper for the service TBJR_EL_CONLSU3 with default
		 * (transactional) flags.
		 */
		public tb_el_ConsLstSuministrador3() {
			super("TBJR_EL_CONLSU3", -1202509349, 0);
		}

		/**
		 * Creates a wrapper for the service TBJR_EL_CONLSU3.
		 *
		 * @param FLAGSConst
		 *            the service flags. ServiceBuilder.RPR_SERVFLGS_NOTRAN
		 *            makes a non-transactional call; without it the call to
		 *            tb_el_ConsLstSuministrador3 is transactional
		 */
		public tb_el_ConsLstSuministrador3(int FLAGSConst) {
			super("TBJR_EL_CONLSU3", -1202509349, FLAGSConst);
		}

		/**
		 * Creates a wrapper for the given service name with default flags.
		 *
		 * @param SITE
		 *            the service name
		 *
		 */
		public tb_el_ConsLstSuministrador3(String SITE) {

			super(SITE, -1202509349, 0);

		}

		/**
		 * Creates a wrapper for the given service name.
		 *
		 * @param SITE
		 *            the service name
		 *
		 * @param FLAGSConst
		 *            the service flags. ServiceBuilder.RPR_SERVFLGS_NOTRAN
		 *            makes a non-transactional call; without it the call to
		 *            tb_el_ConsLstSuministrador3 is transactional
		 */

		public tb_el_ConsLstSuministrador3(String SITE, int FLAGSConst) {

			super(SITE, -1202509349, FLAGSConst);

		}

		/**
		 * Creates a wrapper for the service TBJR_EL_CONLSU3 on the given
		 * connection with default flags.
		 *
		 * @param CONNECT
		 *            the connection to use
		 *
		 */
		public tb_el_ConsLstSuministrador3(SBConnection CONNECT) {

			super(CONNECT, "TBJR_EL_CONLSU3", -1202509349, 0);

		}

		/**
		 * Creates a wrapper for TBJR_EL_CONLSU3 on the given connection with the given flags; this
		 * is the overload the cache uses.
		 */
		public tb_el_ConsLstSuministrador3(SBConnection CONNECT, int FLAGSConst) {

			super(CONNECT, "TBJR_EL_CONLSU3", -1202509349, FLAGSConst);

		}

		public tb_el_ConsLstSuministrador3(SBConnection CONNECT, String SITE) {

			super(CONNECT, SITE, -1202509349, 0);

		}

		public tb_el_ConsLstSuministrador3(SBConnection CONNECT, String SITE, int FLAGSConst) {

			super(CONNECT, SITE, -1202509349, FLAGSConst);

		}

		/**
		 * Call to the service TBJR_EL_CONLSU3
		 *
		 *
		 * @param masc_id_suministrador_in
		 * @param id_usuario_in
		 * @param id_ambito_in
		 * @param num_plantilla_in
		 * @param masc_id_plantilla_in
		 * @param masc_version_in
		 * @param num_tequipo_in
		 * @param masc_id_tequipo_in
		 * @param num_capacidad_in
		 * @param masc_id_capacidad_in
		 * @param num_celsig_in
		 * @param masc_c_celsig_in
		 * @param masc_f_estado_in
		 * @param num_pres_in
		 * @param masc_id_pres_in
		 * @param num_subservicio_in
		 * @param id_subservicio_in
		 * @param num_servicio_in
		 * @param id_servicio_in
		 * @param num_red_in
		 * @param masc_id_red_in
		 * @param num_subsistema_in
		 * @param masc_id_subsistema_in
		 * @param num_items_out
		 * @param ultimo_out
		 * @param suministrador_out
		 * @param departamento_out
		 * @param f_estado_out_out
		 * @param plantilla_id_plantilla_out_out
		 * @param plantilla_version_out_out
		 * @param nombre_plantilla_out
		 * @param id_tipo_equipo_out_out
		 * @param nombre_tipo_equipo_out
		 * @param id_capacidad_out_out
		 * @param nombre_capacidad_out
		 * @param c_celsig_out_out
		 * @param nombre_celsig_out
		 */
		public synchronized void execute(int masc_id_suministrador_in, int id_usuario_in, int id_ambito_in,
				int num_plantilla_in, int[] masc_id_plantilla_in, int[] masc_version_in, int num_tequipo_in,
				int[] masc_id_tequipo_in, int num_capacidad_in, int[] masc_id_capacidad_in, int num_celsig_in,
				String[] masc_c_celsig_in, int masc_f_estado_in, int num_pres_in, int[] masc_id_pres_in,
				int num_subservicio_in, int[] id_subservicio_in, int num_servicio_in, int[] id_servicio_in,
				int num_red_in, int[] masc_id_red_in, int num_subsistema_in, int[] masc_id_subsistema_in,

				int[] num_items_out, tSumis ultimo_out, tSumis[] suministrador_out, tDpto[] departamento_out,
				int[] f_estado_out_out, int[] plantilla_id_plantilla_out_out, int[] plantilla_version_out_out,
				String[] nombre_plantilla_out, int[] id_tipo_equipo_out_out, String[] nombre_tipo_equipo_out,
				int[] id_capacidad_out_out, String[] nombre_capacidad_out, String[] c_celsig_out_out,
				String[] nombre_celsig_out)
		 {

			// The finally block runs super.finalize() on every exit, including when a write, the
			// call or a read throws.
			try {
				super.initialize();
				// Clearing after initialize keeps values from an earlier call on this cached
				// instance out of the request.
				super.clearBuffers();
				
				ntv_write("TBJR_EL_CONLSU3masc_id_sumin01", masc_id_suministrador_in);
				
				ntv_write("TBJR_EL_CONLSU3_id_usuario", id_usuario_in);
				
				ntv_write("TBJR_EL_CONLSU3_id_ambito", id_ambito_in);
				
				ntv_write("TBJR_EL_CONLSU3_num_plantilla", num_plantilla_in);
				
				// Only num_plantilla_in elements are sent; masc_version_in below uses the same
				// count, so both arrays are sized by it.
				ntv_write("TBJR_EL_CONLSU3masc_id_plant01", masc_id_plantilla_in, num_plantilla_in);
				
				ntv_write("TBJR_EL_CONLSU3_masc_version", masc_version_in, num_plantilla_in);
				
				ntv_write("TBJR_EL_CONLSU3_num_tequipo", num_tequipo_in);
				
				ntv_write("TBJR_EL_CONLSU3masc_id_tequi01", masc_id_tequipo_in, num_tequipo_in);
				
				ntv_write("TBJR_EL_CONLSU3_num_capacidad", num_capacidad_in);
				
				ntv_write("TBJR_EL_CONLSU3masc_id_capac01", masc_id_capacidad_in, num_capacidad_in);
				
				ntv_write("TBJR_EL_CONLSU3_num_celsig", num_celsig_in);
				
				// This string array is written with no count argument; num_celsig_in goes only as
				// its own field.
				ntv_write("TBJR_EL_CONLSU3_masc_c_celsig", masc_c_celsig_in);
				
				ntv_write("TBJR_EL_CONLSU3_masc_f_estado", masc_f_estado_in);
				
				ntv_write("TBJR_EL_CONLSU3_num_pres", num_pres_in);
				
				ntv_write("TBJR_EL_CONLSU3_masc_id_pres", masc_id_pres_in, num_pres_in);
				
				ntv_write("TBJR_EL_CONLSU3num_subservic01", num_subservicio_in);
				
				ntv_write("TBJR_EL_CONLSU3_id_subservicio", id_subservicio_in, num_subservicio_in);
				
				ntv_write("TBJR_EL_CONLSU3_num_servicio", num_servicio_in);
				
				ntv_write("TBJR_EL_CONLSU3_id_servicio", id_servicio_in, num_servicio_in);
				
				ntv_write("TBJR_EL_CONLSU3_num_red", num_red_in);
				
				ntv_write("TBJR_EL_CONLSU3_masc_id_red", masc_id_red_in, num_red_in);
				
				ntv_write("TBJR_EL_CONLSU3_num_subsistema", num_subsistema_in);
				
				ntv_write("TBJR_EL_CONLSU3masc_id_subsi01", masc_id_subsistema_in, num_subsistema_in);
				
				// num_items_out and ultimo_out are written before the call and read back after it,
				// so the caller's values go out with the request.
				ntv_write("TBJR_EL_CONLSU3_num_items", num_items_out, 1);

				ultimo_out.ntv_write(this);

				super.execute();
				
				// The item count is read first because every list read below is sized by it.
				ntv_read("TBJR_EL_CONLSU3_num_items", num_items_out, 1);

				ultimo_out.ntv_read(this);

				// suministrador_out needs at least num_items_out[0] elements, all non-null, or the
				// loop throws. With 3 items, entries 0 to 2 are filled.
				BindOutSize("num_items", num_items_out[0]);

				for (int i = 0; i < getBindOutSize("num_items"); i++)
					suministrador_out[i].ntv_read(this);

				// The bind size is set again before each list read, always to num_items_out[0].
				BindOutSize("num_items", num_items_out[0]);

				for (int i = 0; i < getBindOutSize("num_items"); i++)
					departamento_out[i].ntv_read(this);

				BindOutSize("num_items", num_items_out[0]);
				// With num_items_out[0] = 3, three ints are read into f_estado_out_out.
				ntv_read("TBJR_EL_CONLSU3_f_estado_out", f_estado_out_out, getBindOutSize("num_items"));
				BindOutSize("num_items", num_items_out[0]);
				ntv_read("TBJR_EL_CONLSU3plantilla_id_01", plantilla_id_plantilla_out_out, getBindOutSize("num_items"));
				BindOutSize("num_items", num_items_out[0]);
				ntv_read("TBJR_EL_CONLSU3plantilla_ver01", plantilla_version_out_out, getBindOutSize("num_items"));
				BindOutSize("num_items", num_items_out[0]);
				// String arrays are read with no explicit count, unlike the int arrays.
				ntv_read("TBJR_EL_CONLSU3nombre_planti01", nombre_plantilla_out);
				BindOutSize("num_items", num_items_out[0]);
				ntv_read("TBJR_EL_CONLSU3id_tipo_equip01", id_tipo_equipo_out_out, getBindOutSize("num_items"));
				BindOutSize("num_items", num_items_out[0]);
				ntv_read("TBJR_EL_CONLSU3nombre_tipo_e01", nombre_tipo_equipo_out);
				BindOutSize("num_items", num_items_out[0]);
				ntv_read("TBJR_EL_CONLSU3id_capacidad_01", id_capacidad_out_out, getBindOutSize("num_items"));
				BindOutSize("num_items", num_items_out[0]);
				ntv_read("TBJR_EL_CONLSU3nombre_capaci01", nombre_capacidad_out);
				BindOutSize("num_items", num_items_out[0]);
				ntv_read("TBJR_EL_CONLSU3_c_celsig_out", c_celsig_out_out);
				BindOutSize("num_items", num_items_out[0]);
				ntv_read("TBJR_EL_CONLSU3nombre_celsig01", nombre_celsig_out);

			} finally {
				super.finalize();
			}
		}

	}

	/**
	 * Slot 0 holds the transactional instance and slot 1 the one created with RPR_SERVFLGS_NOTRAN.
	 * Each slot is created once and reused.
	 */
	private tb_el_ConsLstSuministrador3[] svctb_el_ConsLstSuministrador3 = new tb_el_ConsLstSuministrador3[2];
	
	// params[37] selects the call: true uses the transactional instance (0), false the non-transactional one (1)
	public Object executetb_el_ConsLstSuministrador3(SBConnection CONNECT, Object[] params) {
	
	int index = 0;
	
	// params[37] must be a Boolean; null fails on unboxing, another type fails on the cast.
	if(!((Boolean) params[37]).booleanValue())
	index = 1;
	
	// CONNECT is used only here, so later calls reuse the connection of the call that created the
	// slot.
	if(svctb_el_ConsLstSuministrador3[index] == null) {
	int svcparam = 0;
	if(!((Boolean) params[37]).booleanValue())
		svcparam = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
	
				// Slot and flags come from the same Boolean, so slot 1 always holds the
				// non-transactional instance.
				svctb_el_ConsLstSuministrador3[index]= new tb_el_ConsLstSuministrador3(CONNECT, svcparam) ;
				
				String [] FMLFieldTableNames={"com.avt.svcbld.routers.wtc.rpr_flds","tb_el_elementos_f"};
				// Field tables are set once, before the first execute on this instance.
				svctb_el_ConsLstSuministrador3[index].setFieldTables(FMLFieldTableNames);
				
			}
			
			// params[0] to [22] are the inputs, [23] to [36] the outputs and [37] the flag. The
			// types must match the casts exactly; int[] cannot stand in for Integer.
			svctb_el_ConsLstSuministrador3[index].execute( 
((Integer) params[0]).intValue(),
((Integer) params[1]).intValue(),
((Integer) params[2]).intValue(),
((Integer) params[3]).intValue(),
((int[]) params[4]),
((int[]) params[5]),
((Integer) params[6]).intValue(),
((int[]) params[7]),
((Integer) params[8]).intValue(),
((int[]) params[9]),
((Integer) params[10]).intValue(),
((String[]) params[11]),
((Integer) params[12]).intValue(),
((Integer) params[13]).intValue(),
((int[]) params[14]),
((Integer) params[15]).intValue(),
((int[]) params[16]),
((Integer) params[17]).intValue(),
((int[]) params[18]),
((Integer) params[19]).intValue(),
((int[]) params[20]),
((Integer) params[21]).intValue(),
((int[]) params[22]),
((int[]) params[23]),((tSumis)params[24]),((tSumis[])params[25]),((tDpto[])params[26]),((int[])params[27]),((int[])params[28]),((int[])params[29]),((String[])params[30]),((int[])params[31]),((String[])params[32]),((int[])params[33]),((String[])params[34]),((String[])params[35]),((String[])params[36])
			);
			// Results come back only through the output arrays and objects in params, which are
			// filled in place.
			return null;
	}



	/**
	 * Wrapper for TBJR_EL_CONSLS2, laid out like tb_el_ConsLstSuministrador3. Here the subsistema
	 * mask is the single leading value and the suministrador list comes last.
	 */
	public class tb_el_ConsLstSubsistemas2 extends ServiceBuilder {
		/**
		 * Creates a wrapper for the service TBJR_EL_CONSLS2 with default
		 * (transactional) flags.
		 */
		public tb_el_ConsLstSubsistemas2() {
			super("TBJR_EL_CONSLS2", -1222674467, 0);
		}

		/**
		 * Creates a wrapper for the service TBJR_EL_CONSLS2.
		 *
		 * @param FLAGSConst
		 *            the service flags. ServiceBuilder.RPR_SERVFLGS_NOTRAN
		 *            makes a non-transactional call; without it the call to
		 *            tb_el_ConsLstSubsistemas2 is transactional
		 */
		public tb_el_ConsLstSubsistemas2(int FLAGSConst) {
			super("TBJR_EL_CONSLS2", -1222674467, FLAGSConst);
		}

		/**
		 * Creates a wrapper for the given service name with default flags.
		 *
		 * @param SITE
		 *            the service name
		 *
		 */
		public tb_el_ConsLstSubsistemas2(String SITE) {

			super(SITE, -1222674467, 0);

		}

		/**
		 * Creates a wrapper for the given service name.
		 *
		 * @param SITE
		 *            the service name
		 *
		 * @param FLAGSConst
		 *            the service flags. ServiceBuilder.RPR_SERVFLGS_NOTRAN
		 *            makes a non-transactional call; without it the call to
		 *            tb_el_ConsLstSubsistemas2 is transactional
		 */

		public tb_el_ConsLstSubsistemas2(String SITE, int FLAGSConst) {

			super(SITE, -1222674467, FLAGSConst);

		}

		/**
		 * Creates a wrapper for the service TBJR_EL_CONSLS2 on the given
		 * connection with default flags.
		 *
		 * @param CONNECT
		 *            the connection to use
		 *
		 */
		public tb_el_ConsLstSubsistemas2(SBConnection CONNECT) {

			super(CONNECT, "TBJR_EL_CONSLS2", -1222674467, 0);

		}

		/**
		 * Creates a wrapper for TBJR_EL_CONSLS2 on the given connection with the given flags; this
		 * is the overload the cache uses.
		 */
		public tb_el_ConsLstSubsistemas2(SBConnection CONNECT, int FLAGSConst) {

			super(CONNECT, "TBJR_EL_CONSLS2", -1222674467, FLAGSConst);

		}

		public tb_el_ConsLstSubsistemas2(SBConnection CONNECT, String SITE) {

			super(CONNECT, SITE, -1222674467, 0);

		}

		public tb_el_ConsLstSubsistemas2(SBConnection CONNECT, String SITE, int FLAGSConst) {

			super(CONNECT, SITE, -1222674467, FLAGSConst);

		}

		/**
		 * Call to the service TBJR_EL_CONSLS2
		 *
		 *
		 * @param masc_id_subsistema_in
		 * @param id_usuario_in
		 * @param id_ambito_in
		 * @param num_plantilla_in
		 * @param masc_id_plantilla_in
		 * @param masc_version_in
		 * @param num_tequipo_in
		 * @param masc_id_tequipo_in
		 * @param num_capacidad_in
		 * @param masc_id_capacidad_in
		 * @param num_celsig_in
		 * @param masc_c_celsig_in
		 * @param masc_f_estado_in
		 * @param num_pres_in
		 * @param masc_id_pres_in
		 * @param num_subservicio_in
		 * @param id_subservicio_in
		 * @param num_servicio_in
		 * @param id_servicio_in
		 * @param num_red_in
		 * @param masc_id_red_in
		 * @param num_suministrador_in
		 * @param masc_id_suministrador_in
		 * @param num_items_out
		 * @param ultimo_out
		 * @param subsistemas_out
		 * @param id_area_out_out
		 * @param f_estado_out_out
		 * @param plantilla_id_plantilla_out_out
		 * @param plantilla_version_out_out
		 * @param nombre_plantilla_out
		 * @param id_tipo_equipo_out_out
		 * @param nombre_tipo_equipo_out
		 * @param id_capacidad_out_out
		 * @param nombre_capacidad_out
		 * @param c_celsig_out_out
		 * @param nombre_celsig_out
		 */
		public synchronized void execute(int masc_id_subsistema_in, int id_usuario_in, int id_ambito_in,
				int num_plantilla_in, int[] masc_id_plantilla_in, int[] masc_version_in, int num_tequipo_in,
				int[] masc_id_tequipo_in, int num_capacidad_in, int[] masc_id_capacidad_in, int num_celsig_in,
				String[] masc_c_celsig_in, int masc_f_estado_in, int num_pres_in, int[] masc_id_pres_in,
				int num_subservicio_in, int[] id_subservicio_in, int num_servicio_in, int[] id_servicio_in,
				int num_red_in, int[] masc_id_red_in, int num_suministrador_in, int[] masc_id_suministrador_in,

				int[] num_items_out, tSubsis ultimo_out, tSubsis[] subsistemas_out, int[] id_area_out_out,
				int[] f_estado_out_out, int[] plantilla_id_plantilla_out_out, int[] plantilla_version_out_out,
				String[] nombre_plantilla_out, int[] id_tipo_equipo_out_out, String[] nombre_tipo_equipo_out,
				int[] id_capacidad_out_out, String[] nombre_capacidad_out, String[] c_celsig_out_out,
				String[] nombre_celsig_out)
		 {

			// The finally block runs super.finalize() on every exit, including when a write, the
			// call or a read throws.
			try {
				super.initialize();
				// Clearing after initialize keeps values from an earlier call on this cached
				// instance out of the request.
				super.clearBuffers();
				
				ntv_write("TBJR_EL_CONSLS2masc_id_subsi01", masc_id_subsistema_in);
				
				ntv_write("TBJR_EL_CONSLS2_id_usuario", id_usuario_in);
				
				ntv_write("TBJR_EL_CONSLS2_id_ambito", id_ambito_in);
				
				ntv_write("TBJR_EL_CONSLS2_num_plantilla", num_plantilla_in);
				
				ntv_write("TBJR_EL_CONSLS2masc_id_plant01", masc_id_plantilla_in, num_plantilla_in);
				
				ntv_write("TBJR_EL_CONSLS2_masc_version", masc_version_in, num_plantilla_in);
				
				ntv_write("TBJR_EL_CONSLS2_num_tequipo", num_tequipo_in);
				
				ntv_write("TBJR_EL_CONSLS2masc_id_tequi01", masc_id_tequipo_in, num_tequipo_in);
				
				ntv_write("TBJR_EL_CONSLS2_num_capacidad", num_capacidad_in);
				
				ntv_write("TBJR_EL_CONSLS2masc_id_capac01", masc_id_capacidad_in, num_capacidad_in);
				
				ntv_write("TBJR_EL_CONSLS2_num_celsig", num_celsig_in);
				
				ntv_write("TBJR_EL_CONSLS2_masc_c_celsig", masc_c_celsig_in);
				
				ntv_write("TBJR_EL_CONSLS2_masc_f_estado", masc_f_estado_in);
				
				ntv_write("TBJR_EL_CONSLS2_num_pres", num_pres_in);
				
				ntv_write("TBJR_EL_CONSLS2_masc_id_pres", masc_id_pres_in, num_pres_in);
				
				ntv_write("TBJR_EL_CONSLS2num_subservic01", num_subservicio_in);
				
				ntv_write("TBJR_EL_CONSLS2_id_subservicio", id_subservicio_in, num_subservicio_in);
				
				ntv_write("TBJR_EL_CONSLS2_num_servicio", num_servicio_in);
				
				ntv_write("TBJR_EL_CONSLS2_id_servicio", id_servicio_in, num_servicio_in);
				
				ntv_write("TBJR_EL_CONSLS2_num_red", num_red_in);
				
				ntv_write("TBJR_EL_CONSLS2_masc_id_red", masc_id_red_in, num_red_in);
				
				ntv_write("TBJR_EL_CONSLS2num_suministr01", num_suministrador_in);
				
				// Only num_suministrador_in elements of masc_id_suministrador_in are sent.
				ntv_write("TBJR_EL_CONSLS2masc_id_sumin01", masc_id_suministrador_in, num_suministrador_in);
				
				// num_items_out and ultimo_out are written before the call and read back after it.
				ntv_write("TBJR_EL_CONSLS2_num_items", num_items_out, 1);

				ultimo_out.ntv_write(this);

				super.execute();
				
				// The item count is read first because every list read below is sized by it.
				ntv_read("TBJR_EL_CONSLS2_num_items", num_items_out, 1);

				ultimo_out.ntv_read(this);

				// subsistemas_out needs at least num_items_out[0] non-null elements, or the loop
				// throws.
				BindOutSize("num_items", num_items_out[0]);

				for (int i = 0; i < getBindOutSize("num_items"); i++)
					subsistemas_out[i].ntv_read(this);

				BindOutSize("num_items", num_items_out[0]);
				// id_area_out_out takes num_items_out[0] ints; with 4 items, indexes 0 to 3 are
				// filled.
				ntv_read("TBJR_EL_CONSLS2_id_area_out", id_area_out_out, getBindOutSize("num_items"));
				BindOutSize("num_items", num_items_out[0]);
				ntv_read("TBJR_EL_CONSLS2_f_estado_out", f_estado_out_out, getBindOutSize("num_items"));
				BindOutSize("num_items", num_items_out[0]);
				ntv_read("TBJR_EL_CONSLS2plantilla_id_01", plantilla_id_plantilla_out_out, getBindOutSize("num_items"));
				BindOutSize("num_items", num_items_out[0]);
				ntv_read("TBJR_EL_CONSLS2plantilla_ver01", plantilla_version_out_out, getBindOutSize("num_items"));
				BindOutSize("num_items", num_items_out[0]);
				// String arrays are read with no explicit count, unlike the int arrays.
				ntv_read("TBJR_EL_CONSLS2nombre_planti01", nombre_plantilla_out);
				BindOutSize("num_items", num_items_out[0]);
				ntv_read("TBJR_EL_CONSLS2id_tipo_equip01", id_tipo_equipo_out_out, getBindOutSize("num_items"));
				BindOutSize("num_items", num_items_out[0]);
				ntv_read("TBJR_EL_CONSLS2nombre_tipo_e01", nombre_tipo_equipo_out);
				BindOutSize("num_items", num_items_out[0]);
				ntv_read("TBJR_EL_CONSLS2id_capacidad_01", id_capacidad_out_out, getBindOutSize("num_items"));
				BindOutSize("num_items", num_items_out[0]);
				ntv_read("TBJR_EL_CONSLS2nombre_capaci01", nombre_capacidad_out);
				BindOutSize("num_items", num_items_out[0]);
				ntv_read("TBJR_EL_CONSLS2_c_celsig_out", c_celsig_out_out);
				BindOutSize("num_items", num_items_out[0]);
				ntv_read("TBJR_EL_CONSLS2nombre_celsig01", nombre_celsig_out);

			} finally {
				super.finalize();
			}
		}

	}

	/**
	 * Slot 0 holds the transactional instance and slot 1 the RPR_SERVFLGS_NOTRAN one. Each slot is
	 * created once and reused.
	 */
	private tb_el_ConsLstSubsistemas2[] svctb_el_ConsLstSubsistemas2 = new tb_el_ConsLstSubsistemas2[2];
	
	// params[37] selects the call: true uses the transactional instance (0), false the non-transactional one (1)
	public Object executetb_el_ConsLstSubsistemas2(SBConnection CONNECT, Object[] params) {
	
	int index = 0;
	
	// params[37] must be a Boolean; null fails on unboxing, another type fails on the cast.
	if(!((Boolean) params[37]).booleanValue())
	index = 1;
	
	// CONNECT is used only here, so later calls reuse the connection of the call that created the
	// slot.
	if(svctb_el_ConsLstSubsistemas2[index] == null) {
	int svcparam = 0;
	if(!((Boolean) params[37]).booleanValue())
		svcparam = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
	
				svctb_el_ConsLstSubsistemas2[index]= new tb_el_ConsLstSubsistemas2(CONNECT, svcparam) ;
				
				String [] FMLFieldTableNames={"com.avt.svcbld.routers.wtc.rpr_flds","tb_el_elementos_f"};
				svctb_el_ConsLstSubsistemas2[index].setFieldTables(FMLFieldTableNames);
				
			}
			
			// params[0] to [22] are the inputs, [23] to [36] the outputs and [37] the flag.
			// params[26] is an int[] here where the suministrador call takes tDpto[].
			svctb_el_ConsLstSubsistemas2[index].execute( 
((Integer) params[0]).intValue(),
((Integer) params[1]).intValue(),
((Integer) params[2]).intValue(),
((Integer) params[3]).intValue(),
((int[]) params[4]),
((int[]) params[5]),
((Integer) params[6]).intValue(),
((int[]) params[7]),
((Integer) params[8]).intValue(),
((int[]) params[9]),
((Integer) params[10]).intValue(),
((String[]) params[11]),
((Integer) params[12]).intValue(),
((Integer) params[13]).intValue(),
((int[]) params[14]),
((Integer) params[15]).intValue(),
((int[]) params[16]),
((Integer) params[17]).intValue(),
((int[]) params[18]),
((Integer) params[19]).intValue(),
((int[]) params[20]),
((Integer) params[21]).intValue(),
((int[]) params[22]),
((int[]) params[23]),((tSubsis)params[24]),((tSubsis[])params[25]),((int[])params[26]),((int[])params[27]),((int[])params[28]),((int[])params[29]),((String[])params[30]),((int[])params[31]),((String[])params[32]),((int[])params[33]),((String[])params[34]),((String[])params[35]),((String[])params[36])
			);
			// Results come back only through the output arrays and objects in params.
			return null;
	}

}
