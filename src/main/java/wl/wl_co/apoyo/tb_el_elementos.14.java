package wl.wl_co.apoyo;

import com.avt.svcbld.SBConnection;
import com.avt.svcbld.SBServicesInterface;
import com.avt.svcbld.ServiceBuilder;

/**
 * Client stubs for the tb_el services. Each inner class wraps one remote service, and each
 * execute* dispatcher unpacks a positional Object[] into the matching typed execute call.
 */
public class tb_el_elementos implements SBServicesInterface {

  public class tb_el_ConsLstEleRedThot extends ServiceBuilder {
    /**
     * All constructors bind the same service name and numeric id. The sname variants replace only
     * the name and keep the id, and the vflags variants carry flags such as RPR_SERVFLGS_NOTRAN.
     */
    @SuppressWarnings("empty-statement")
    public tb_el_ConsLstEleRedThot() {
      super("TBJR_EL_CONSLEH", 786703555, 0);
  }

    @SuppressWarnings("empty-statement")
    public tb_el_ConsLstEleRedThot(int vflags) {
      super("TBJR_EL_CONSLEH", 786703555, vflags);
  }

    @SuppressWarnings("empty-statement")
    public tb_el_ConsLstEleRedThot(String sname) {
      super(sname, 786703555, 0);
  }

    @SuppressWarnings("empty-statement")
    public tb_el_ConsLstEleRedThot(String sname, int vflags) {
      super(sname, 786703555, vflags);
  }

    @SuppressWarnings("empty-statement")
    public tb_el_ConsLstEleRedThot(SBConnection cn) {
      super(cn, "TBJR_EL_CONSLEH", 786703555, 0);
  }

    @SuppressWarnings("empty-statement")
    public tb_el_ConsLstEleRedThot(SBConnection cn, int vflags) {
      super(cn, "TBJR_EL_CONSLEH", 786703555, vflags);
  }

    @SuppressWarnings("empty-statement")
    public tb_el_ConsLstEleRedThot(SBConnection cn, String sname) {
      super(cn, sname, 786703555, 0);
  }

    @SuppressWarnings("empty-statement")
    public tb_el_ConsLstEleRedThot(SBConnection cn, String sname, int vflags) {
      super(cn, sname, 786703555, vflags);
  }

    @SuppressWarnings({"empty-statement", "UnnecessaryReturnStatement"})
    public synchronized void execute(ele_celsig2 elemento, int id_usuario, int f_estado, int num_tequipo, 
        int[] id_tequi, int num_id_prov_emp, int[] id_prov_emp, int[] num_items,
        ele_celsig2 ultimo_elemento, int[] f_estado_out, ele_celsig2[] elemento_out) {
      try {
        super.initialize();
        // Clears buffers left by the previous call on this reused instance, so no earlier field
        // leaks into this request.
        super.clearBuffers();
        elemento.ntv_write((tb_el_ConsLstEleRedThot)this);

        ntv_write("TBJR_EL_CONSLEH_id_usuario", id_usuario);
        ntv_write("TBJR_EL_CONSLEH_masc_f_estado", f_estado);
        ntv_write("TBJR_EL_CONSLEH_num_tequipo", num_tequipo);
        // Each array is written with its count as the element count, so the count argument and the
        // array must agree.
        ntv_write("TBJR_EL_CONSLEHmasc_id_tequi01", id_tequi, num_tequipo);
        ntv_write("TBJR_EL_CONSLEHnum_id_prov_e01", num_id_prov_emp);
        ntv_write("TBJR_EL_CONSLEHmasc_id_prov_01", id_prov_emp, num_id_prov_emp);
        ntv_write("TBJR_EL_CONSLEH_num_items", num_items, 1);

        // ultimo_elemento is sent after the filters and read back after execute, so the caller's
        // object is overwritten with the value the service returns.
        ultimo_elemento.ntv_write((tb_el_ConsLstEleRedThot)this);

	 super.execute();

        // num_items must be read first, because every array read below is sized from num_items[0].
        ntv_read("TBJR_EL_CONSLEH_num_items", num_items, 1);
        ultimo_elemento.ntv_read((tb_el_ConsLstEleRedThot)this);
        // The out size is reset from num_items[0] before each array read, so each read takes
        // exactly num_items[0] entries. With a count of 0, the loop below reads nothing and
        // elemento_out is untouched.
        BindOutSize("num_items", num_items[0]);
        ntv_read("TBJR_EL_CONSLEH_f_estado_out", f_estado_out, getBindOutSize("num_items"));
        BindOutSize("num_items", num_items[0]);
        for (int _rpr_i = 0;
             _rpr_i < getBindOutSize("num_items");
             _rpr_i++) {
          elemento_out[_rpr_i].ntv_read((tb_el_ConsLstEleRedThot)this);
        }
      }
      finally {
        // Runs even when initialize, a write or the service call throws, so the instance is left
        // ready for the next call. Outputs already read stay in the caller's arrays.
        super.finalize();
      }
      return;
    }

  }

  
  /**
   * One cached instance per transaction mode. Slot 0 serves calls with args[11] true, and slot 1
   * serves calls with it false. The instance is built on first use and then reused, so the
   * connection passed to later calls is ignored.
   */
  private tb_el_ConsLstEleRedThot[] svctb_el_ConsLstEleRedThot = new tb_el_ConsLstEleRedThot[2];

  @SuppressWarnings({"empty-statement", "UnnecessaryReturnStatement"})
  public Object executetb_el_ConsLstEleRedThot(SBConnection conn, Object[] args) {
    int trans = 0;
    // args[11] is the flag that follows the eleven execute arguments (args[0]..args[10]). Anything
    // but TRUE selects the non-transactional slot. A null or non-Boolean value throws before any
    // service call is made.
    if (((Boolean)args[11]).booleanValue() != true)
      trans = 1;

    // The slot choice and the flag choice must match. Slot 1 must always be built with
    // RPR_SERVFLGS_NOTRAN, or later calls in one mode would run with the other mode's flags.
    if (svctb_el_ConsLstEleRedThot[trans] == null) {
      int flgs = 0;
      if (((Boolean)args[11]).booleanValue() != true)
        flgs = ServiceBuilder.RPR_SERVFLGS_NOTRAN;

      svctb_el_ConsLstEleRedThot[trans] = new tb_el_ConsLstEleRedThot(conn, flgs);
      // Every field name passed to ntv_write/ntv_read below must be defined in one of these field
      // tables.
      String[] FMLfieldTableNames = {"com.avt.svcbld.routers.wtc.rpr_flds",
                                        "tb_el_elementos_f"};
      svctb_el_ConsLstEleRedThot[trans].setFieldTables(FMLfieldTableNames);
    }

    // The casts follow the parameter order of execute exactly. Outputs come back through the
    // arrays and objects inside args, so the dispatcher always returns null.
    svctb_el_ConsLstEleRedThot[trans].execute((ele_celsig2)args[0], 
        ((Integer)args[1]).intValue(), ((Integer)args[2]).intValue(), ((Integer)args[3]).intValue(), (int[])args[4], ((Integer)args[5]).intValue(), (int[])args[6], (int[])args[7],
          (ele_celsig2)args[8], (int[])args[9], (ele_celsig2[])args[10]);

    return null;
  }

  public class tb_el_ConsLstRed4 extends ServiceBuilder {
    @SuppressWarnings("empty-statement")
    public tb_el_ConsLstRed4() {
      super("TBJR_EL_CONLRE4", 1325758750, 0);
  }

    @SuppressWarnings("empty-statement")
    public tb_el_ConsLstRed4(int vflags) {
      super("TBJR_EL_CONLRE4", 1325758750, vflags);
  }

    @SuppressWarnings("empty-statement")
    public tb_el_ConsLstRed4(String sname) {
      super(sname, 1325758750, 0);
  }

    @SuppressWarnings("empty-statement")
    public tb_el_ConsLstRed4(String sname, int vflags) {
      super(sname, 1325758750, vflags);
  }

    @SuppressWarnings("empty-statement")
    public tb_el_ConsLstRed4(SBConnection cn) {
      super(cn, "TBJR_EL_CONLRE4", 1325758750, 0);
  }

    @SuppressWarnings("empty-statement")
    public tb_el_ConsLstRed4(SBConnection cn, int vflags) {
      super(cn, "TBJR_EL_CONLRE4", 1325758750, vflags);
  }

    @SuppressWarnings("empty-statement")
    public tb_el_ConsLstRed4(SBConnection cn, String sname) {
      super(cn, sname, 1325758750, 0);
  }

    @SuppressWarnings("empty-statement")
    public tb_el_ConsLstRed4(SBConnection cn, String sname, int vflags) {
      super(cn, sname, 1325758750, vflags);
  }

    @SuppressWarnings({"empty-statement", "UnnecessaryReturnStatement"})
    public synchronized void execute(int num_red, int[] id_red, int id_usuario, int id_ambito, 
        int num_plantilla, int[] id_plantilla, int[] version, int num_id_subser_red, int[] id_subser_red, int num_id_tipo_equipo, 
          int[] id_tipo_equipo, int num_id_capacidad, int[] id_capacidad,
        int num_c_celsig, String[] c_celsig, int f_estado, int num_id_pres, int[] id_pres,
        int num_id_servicio, int[] id_servicio, int num_id_subsistema, int[] id_subsistema,
        int num_id_suministrador, int[] id_suministrador, int[] num_items,
        tRedes ult_red, int[] f_estado_out, int[] plantilla_id_plantilla_out, int[] plantilla_version_out,
        String[] nombre_plantilla, int[] id_red_out, String[] nombre_red,
        int[] id_subservicio, String[] nombre_subservicio, int[] id_tipo_equipo_out, String[] nombre_tipo_equipo,
        int[] id_capacidad_out, String[] nombre_capacidad, String[] c_celsig_out, String[] nombre_celsig) {
      try {
        super.initialize();
        super.clearBuffers();

        ntv_write("TBJR_EL_CONLRE4_num_redes", num_red);
        ntv_write("TBJR_EL_CONLRE4_masc_id_red", id_red, num_red);
        ntv_write("TBJR_EL_CONLRE4_id_usuario", id_usuario);
        ntv_write("TBJR_EL_CONLRE4_id_ambito", id_ambito);
        ntv_write("TBJR_EL_CONLRE4_num_plantilla", num_plantilla);
        ntv_write("TBJR_EL_CONLRE4masc_id_plant01", id_plantilla, num_plantilla);
        ntv_write("TBJR_EL_CONLRE4_masc_version", version, num_plantilla);
        ntv_write("TBJR_EL_CONLRE4num_subservic01", num_id_subser_red);
        ntv_write("TBJR_EL_CONLRE4masc_id_subse01", id_subser_red, num_id_subser_red);
        ntv_write("TBJR_EL_CONLRE4_num_tequipo", num_id_tipo_equipo);
        ntv_write("TBJR_EL_CONLRE4masc_id_tequi01", id_tipo_equipo, num_id_tipo_equipo);
        ntv_write("TBJR_EL_CONLRE4_num_capacidad", num_id_capacidad);
        ntv_write("TBJR_EL_CONLRE4masc_id_capac01", id_capacidad, num_id_capacidad);
        ntv_write("TBJR_EL_CONLRE4_num_celsig", num_c_celsig);
        // c_celsig is written without a count, unlike the int arrays. num_c_celsig only travels as
        // its own field above.
        ntv_write("TBJR_EL_CONLRE4_masc_c_celsig", c_celsig);
        ntv_write("TBJR_EL_CONLRE4_masc_f_estado", f_estado);
        ntv_write("TBJR_EL_CONLRE4_num_pres", num_id_pres);
        ntv_write("TBJR_EL_CONLRE4_masc_id_pres", id_pres, num_id_pres);
        ntv_write("TBJR_EL_CONLRE4_num_servicio", num_id_servicio);
        ntv_write("TBJR_EL_CONLRE4_id_servicio", id_servicio, num_id_servicio);
        ntv_write("TBJR_EL_CONLRE4_num_subsistema", num_id_subsistema);
        ntv_write("TBJR_EL_CONLRE4masc_id_subsi01", id_subsistema, num_id_subsistema);
        ntv_write("TBJR_EL_CONLRE4num_suministr01", num_id_suministrador);
        ntv_write("TBJR_EL_CONLRE4masc_id_sumin01", id_suministrador, num_id_suministrador);
        // num_items is written as an input as well as read back, so its incoming value is part of
        // the request.
        ntv_write("TBJR_EL_CONLRE4_num_items", num_items, 1);

        // ult_red is written last and read back right after num_items, so the caller gets the
        // value returned by the service.
        ult_red.ntv_write((tb_el_ConsLstRed4)this);

	 super.execute();

        ntv_read("TBJR_EL_CONLRE4_num_items", num_items, 1);
        ult_red.ntv_read((tb_el_ConsLstRed4)this);
        BindOutSize("num_items", num_items[0]);
        ntv_read("TBJR_EL_CONLRE4_f_estado_out", f_estado_out, getBindOutSize("num_items"));
        BindOutSize("num_items", num_items[0]);
        ntv_read("TBJR_EL_CONLRE4plantilla_id_01", plantilla_id_plantilla_out, getBindOutSize("num_items"));
        BindOutSize("num_items", num_items[0]);
        ntv_read("TBJR_EL_CONLRE4plantilla_ver01", plantilla_version_out, getBindOutSize("num_items"));
        BindOutSize("num_items", num_items[0]);
        // String outputs are read without an explicit size and rely on the out size set just
        // before.
        ntv_read("TBJR_EL_CONLRE4nombre_planti01", nombre_plantilla);
        BindOutSize("num_items", num_items[0]);
        ntv_read("TBJR_EL_CONLRE4_id_red_out", id_red_out, getBindOutSize("num_items"));
        BindOutSize("num_items", num_items[0]);
        ntv_read("TBJR_EL_CONLRE4_des_red_out", nombre_red);
        BindOutSize("num_items", num_items[0]);
        ntv_read("TBJR_EL_CONLRE4id_subservici01", id_subservicio, getBindOutSize("num_items"));
        BindOutSize("num_items", num_items[0]);
        ntv_read("TBJR_EL_CONLRE4nombre_subser01", nombre_subservicio);
        BindOutSize("num_items", num_items[0]);
        ntv_read("TBJR_EL_CONLRE4id_tipo_equip01", id_tipo_equipo_out, getBindOutSize("num_items"));
        BindOutSize("num_items", num_items[0]);
        ntv_read("TBJR_EL_CONLRE4nombre_tipo_e01", nombre_tipo_equipo);
        BindOutSize("num_items", num_items[0]);
        ntv_read("TBJR_EL_CONLRE4id_capacidad_01", id_capacidad_out, getBindOutSize("num_items"));
        BindOutSize("num_items", num_items[0]);
        ntv_read("TBJR_EL_CONLRE4nombre_capaci01", nombre_capacidad);
        BindOutSize("num_items", num_items[0]);
        ntv_read("TBJR_EL_CONLRE4_c_celsig_out", c_celsig_out);
        BindOutSize("num_items", num_items[0]);
        ntv_read("TBJR_EL_CONLRE4nombre_celsig01", nombre_celsig);
      }
      finally {
        super.finalize();
      }
      return;
    }

  }

  
  /**
   * Same two-slot cache as above, keyed here by the flag in args[40].
   */
  private tb_el_ConsLstRed4[] svctb_el_ConsLstRed4 = new tb_el_ConsLstRed4[2];

  @SuppressWarnings({"empty-statement", "UnnecessaryReturnStatement"})
  public Object executetb_el_ConsLstRed4(SBConnection conn, Object[] args) {
    int trans = 0;
    // args[40] follows the forty execute arguments args[0]..args[39].
    if (((Boolean)args[40]).booleanValue() != true)
      trans = 1;

    if (svctb_el_ConsLstRed4[trans] == null) {
      int flgs = 0;
      if (((Boolean)args[40]).booleanValue() != true)
        flgs = ServiceBuilder.RPR_SERVFLGS_NOTRAN;

      svctb_el_ConsLstRed4[trans] = new tb_el_ConsLstRed4(conn, flgs);
      String[] FMLfieldTableNames = {"com.avt.svcbld.routers.wtc.rpr_flds",
                                        "tb_el_elementos_f"};
      svctb_el_ConsLstRed4[trans].setFieldTables(FMLfieldTableNames);
    }

    svctb_el_ConsLstRed4[trans].execute(((Integer)args[0]).intValue(), (int[])args[1], ((Integer)args[2]).intValue(),
          ((Integer)args[3]).intValue(), ((Integer)args[4]).intValue(), (int[])args[5], (int[])args[6],
      ((Integer)args[7]).intValue(), (int[])args[8], ((Integer)args[9]).intValue(), (int[])args[10], 
        ((Integer)args[11]).intValue(), (int[])args[12], ((Integer)args[13]).intValue(), 
        (String[])args[14], ((Integer)args[15]).intValue(), ((Integer)args[16]).intValue(), (int[])args[17], 
        ((Integer)args[18]).intValue(), (int[])args[19], ((Integer)args[20]).intValue(), (int[])args[21],
          ((Integer)args[22]).intValue(), (int[])args[23], (int[])args[24],
          (tRedes)args[25], (int[])args[26], (int[])args[27], (int[])args[28],
            (String[])args[29], (int[])args[30], (String[])args[31], 
          (int[])args[32], (String[])args[33], (int[])args[34], 
            (String[])args[35], (int[])args[36], (String[])args[37], 
          (String[])args[38], (String[])args[39]);

    return null;
  }

  /**
   * Same call pattern as tb_el_ConsLstRed4, keyed by equipment type, with a per-item tTEquipos
   * output and two extra auxiliary string columns.
   */
  public class tb_el_ConsLstTipoEquipo4 extends ServiceBuilder {
    @SuppressWarnings("empty-statement")
    public tb_el_ConsLstTipoEquipo4() {
      super("TBJR_EL_CONLTE4", 164479869, 0);
  }

    @SuppressWarnings("empty-statement")
    public tb_el_ConsLstTipoEquipo4(int vflags) {
      super("TBJR_EL_CONLTE4", 164479869, vflags);
  }

    @SuppressWarnings("empty-statement")
    public tb_el_ConsLstTipoEquipo4(String sname) {
      super(sname, 164479869, 0);
  }

    @SuppressWarnings("empty-statement")
    public tb_el_ConsLstTipoEquipo4(String sname, int vflags) {
      super(sname, 164479869, vflags);
  }

    @SuppressWarnings("empty-statement")
    public tb_el_ConsLstTipoEquipo4(SBConnection cn) {
      super(cn, "TBJR_EL_CONLTE4", 164479869, 0);
  }

    @SuppressWarnings("empty-statement")
    public tb_el_ConsLstTipoEquipo4(SBConnection cn, int vflags) {
      super(cn, "TBJR_EL_CONLTE4", 164479869, vflags);
  }

    @SuppressWarnings("empty-statement")
    public tb_el_ConsLstTipoEquipo4(SBConnection cn, String sname) {
      super(cn, sname, 164479869, 0);
  }

    @SuppressWarnings("empty-statement")
    public tb_el_ConsLstTipoEquipo4(SBConnection cn, String sname, int vflags) {
      super(cn, sname, 164479869, vflags);
  }

    @SuppressWarnings({"empty-statement", "UnnecessaryReturnStatement"})
    public synchronized void execute(int num_id_tipo_equipo, int[] id_tipo_equipo, int id_usuario, int id_ambito, 
        int num_red, int[] id_red, int num_plantilla, int[] id_plantilla, int[] version, 
        int num_id_subsistema, int[] id_subsistema, int num_id_suministrador, int[] id_suministrador, 
        int num_id_capacidad, int[] id_capacidad, int num_c_celsig, 
          String[] c_celsig, int f_estado, int num_pres, int[] id_pres,
        int num_id_subservicio, int[] id_subservicio,
        int num_id_servicio, int[] id_servicio, int[] num_items,
        tTEquipos ult_tequipo, int[] f_estado_out, tTEquipos[] tequipo_out,
        int[] id_red_out, String[] nombre_red, int[] plantilla_id_plantilla_out, int[] plantilla_version_out,
        String[] nombre_plantilla, int[] id_subsistema_out, String[] nombre_subsistema,
        int[] id_suministrador_out, String[] nombre_suministrador, int[] id_capacidad_out, String[] nombre_capacidad,
            String[] c_celsig_out, String[] nombre_celsig,
          String[] auxtipoequipo1, String[] auxtipoequipo2) {
      try {
        super.initialize();
        super.clearBuffers(); // init methods inherited from ServiceBuilder.

      ntv_write("TBJR_EL_CONLTE4num_tipo_equi01", num_id_tipo_equipo);
      ntv_write("TBJR_EL_CONLTE4masc_id_tipo_01", id_tipo_equipo, num_id_tipo_equipo);
      ntv_write("TBJR_EL_CONLTE4_id_usuario", id_usuario);
      ntv_write("TBJR_EL_CONLTE4_id_ambito", id_ambito);
      ntv_write("TBJR_EL_CONLTE4_num_red", num_red);
      ntv_write("TBJR_EL_CONLTE4_masc_id_red", id_red, num_red);
      ntv_write("TBJR_EL_CONLTE4_num_plantilla", num_plantilla);
      ntv_write("TBJR_EL_CONLTE4masc_id_plant01", id_plantilla, num_plantilla);
      ntv_write("TBJR_EL_CONLTE4_masc_version", version, num_plantilla);
      ntv_write("TBJR_EL_CONLTE4_num_subsistema", num_id_subsistema);
      ntv_write("TBJR_EL_CONLTE4masc_id_subsi01", id_subsistema, num_id_subsistema);
      ntv_write("TBJR_EL_CONLTE4num_suministr01", num_id_suministrador);
      ntv_write("TBJR_EL_CONLTE4masc_id_sumin01", id_suministrador, num_id_suministrador);
      ntv_write("TBJR_EL_CONLTE4_num_capacidad", num_id_capacidad);
      ntv_write("TBJR_EL_CONLTE4masc_id_capac01", id_capacidad, num_id_capacidad);
      ntv_write("TBJR_EL_CONLTE4_num_celsig", num_c_celsig);
      // As in tb_el_ConsLstRed4, c_celsig goes out without a count, and num_c_celsig is sent
      // separately.
      ntv_write("TBJR_EL_CONLTE4_masc_c_celsig", c_celsig);
      ntv_write("TBJR_EL_CONLTE4_masc_f_estado", f_estado);
      ntv_write("TBJR_EL_CONLTE4_num_pres", num_pres);
      ntv_write("TBJR_EL_CONLTE4_masc_id_pres", id_pres, num_pres);
      ntv_write("TBJR_EL_CONLTE4num_subservic01", num_id_subservicio);
      ntv_write("TBJR_EL_CONLTE4_id_subservicio", id_subservicio, num_id_subservicio);
      ntv_write("TBJR_EL_CONLTE4_num_servicio", num_id_servicio);
      ntv_write("TBJR_EL_CONLTE4_id_servicio", id_servicio, num_id_servicio);
      ntv_write("TBJR_EL_CONLTE4_num_items", num_items, 1);

      ult_tequipo.ntv_write((tb_el_ConsLstTipoEquipo4)this);

      super.execute();

      ntv_read("TBJR_EL_CONLTE4_num_items", num_items, 1);
      ult_tequipo.ntv_read((tb_el_ConsLstTipoEquipo4)this);
      BindOutSize("num_items", num_items[0]);
      ntv_read("TBJR_EL_CONLTE4_f_estado_out", f_estado_out, getBindOutSize("num_items"));
      BindOutSize("num_items", num_items[0]);
      // Each tequipo_out entry reads its own fields for row _rpr_i. The loop bound is re-read from
      // the out size set just before it.
      for (int _rpr_i = 0;
           _rpr_i < getBindOutSize("num_items");
           _rpr_i++) {
        tequipo_out[_rpr_i].ntv_read((tb_el_ConsLstTipoEquipo4)this);
      }
      
      // The out size is reset after the loop, so the scalar-array reads that follow start again
      // from num_items[0].
      BindOutSize("num_items", num_items[0]);
      ntv_read("TBJR_EL_CONLTE4_id_red_out", id_red_out, getBindOutSize("num_items"));
      BindOutSize("num_items", num_items[0]);
      ntv_read("TBJR_EL_CONLTE4_nombre_red_out", nombre_red);
      BindOutSize("num_items", num_items[0]);
      ntv_read("TBJR_EL_CONLTE4id_plantilla_01", plantilla_id_plantilla_out, getBindOutSize("num_items"));
      BindOutSize("num_items", num_items[0]);
      ntv_read("TBJR_EL_CONLTE4_version_out", plantilla_version_out, getBindOutSize("num_items"));
      BindOutSize("num_items", num_items[0]);
      ntv_read("TBJR_EL_CONLTE4nombre_planti01", nombre_plantilla);
      BindOutSize("num_items", num_items[0]);
      ntv_read("TBJR_EL_CONLTE4id_subsistema01", id_subsistema_out, getBindOutSize("num_items"));
      BindOutSize("num_items", num_items[0]);
      ntv_read("TBJR_EL_CONLTE4nombre_subsis01", nombre_subsistema);
      BindOutSize("num_items", num_items[0]);
      ntv_read("TBJR_EL_CONLTE4id_suministra01", id_suministrador_out, getBindOutSize("num_items"));
      BindOutSize("num_items", num_items[0]);
      ntv_read("TBJR_EL_CONLTE4nombre_sumini01", nombre_suministrador);
      BindOutSize("num_items", num_items[0]);
      ntv_read("TBJR_EL_CONLTE4id_capacidad_01", id_capacidad_out, getBindOutSize("num_items"));
      BindOutSize("num_items", num_items[0]);
      ntv_read("TBJR_EL_CONLTE4nombre_capaci01", nombre_capacidad);
      BindOutSize("num_items", num_items[0]);
      ntv_read("TBJR_EL_CONLTE4_c_celsig_out", c_celsig_out);
      BindOutSize("num_items", num_items[0]);
      ntv_read("TBJR_EL_CONLTE4nombre_celsig01", nombre_celsig);
      BindOutSize("num_items", num_items[0]);
      // The two aux columns are read last. Their order after nombre_celsig matches the reply
      // layout used here.
      ntv_read("TBJR_EL_CONLTE4aux_tipo_equi01", auxtipoequipo1);
      BindOutSize("num_items", num_items[0]);
      ntv_read("TBJR_EL_CONLTE4aux_tipo_equi02", auxtipoequipo2);
      }
      finally {
        super.finalize();
      }
      return;
    }

  }

  
}
