package wl.wl_co.apoyo;

import com.avt.svcbld.SBConnection;
import com.avt.svcbld.SBServicesInterface;
import com.avt.svcbld.ServiceBuilder;

/**
 * Holds three service wrappers plus dispatch methods that run services from positional argument
 * arrays. Each dispatch method keeps two lazily created instances per service: slot 0 with flags 0
 * and slot 1 with RPR_SERVFLGS_NOTRAN.
 */
public class tb_el_elementos implements SBServicesInterface {

  /**
   * Wrapper for service TBJR_EL_CONSLOP. Constructors without svcname use that name, constructors
   * without flags pass 0, and every constructor passes the same numeric argument.
   */
  public class tb_el_ConsLstOperadorasOpe extends ServiceBuilder {


    public tb_el_ConsLstOperadorasOpe () {

      super("TBJR_EL_CONSLOP", 69133265, 0);

    } // Fin tb_el_ConsLstOperadorasOpe


    public tb_el_ConsLstOperadorasOpe (int flags) {

      super("TBJR_EL_CONSLOP", 69133265, flags);

    } // Fin tb_el_ConsLstOperadorasOpe


    public tb_el_ConsLstOperadorasOpe (String svcname) {

      super(svcname, 69133265, 0);

    } // Fin tb_el_ConsLstOperadorasOpe


    public tb_el_ConsLstOperadorasOpe (String svcname, int flags) {

      super(svcname, 69133265, flags);

    } // Fin tb_el_ConsLstOperadorasOpe


    public tb_el_ConsLstOperadorasOpe (SBConnection aConnection) {

      super(aConnection, "TBJR_EL_CONSLOP", 69133265, 0);

    } // Fin tb_el_ConsLstOperadorasOpe


    public tb_el_ConsLstOperadorasOpe (SBConnection aConnection, int flags) {

      super(aConnection, "TBJR_EL_CONSLOP", 69133265, flags);

    } // Fin tb_el_ConsLstOperadorasOpe


    public tb_el_ConsLstOperadorasOpe (SBConnection aConnection, String svcname) {

      super(aConnection, svcname, 69133265, 0);

    } // Fin tb_el_ConsLstOperadorasOpe


    public tb_el_ConsLstOperadorasOpe (SBConnection aConnection, String svcname, int flags) {

      super(aConnection, svcname, 69133265, flags);

    } // Fin tb_el_ConsLstOperadorasOpe
    /**
     * This is synchronized because the dispatch method shares one instance across callers, and
     * each call clears and refills the same buffers. Single-element arrays such as id_pais_ult,
     * id_operadora_ult, id_acuerdo_ult and num_items are in/out: slot 0 is sent and then
     * overwritten with the returned value.
     */
    public synchronized void execute ( int num_operadora,
                                       int [] masc_id_operadora,
                                       String [] masc_id_acuerdo,
                                       int [] id_pais_ult,
                                       int [] id_operadora_ult,
                                       String [] id_acuerdo_ult,
                                       int [] num_items,
                                       int [] id_pais_out,
                                       int [] id_pais_roaming_out,
                                       String [] nombre_pais_out,
                                       int [] id_operadora_out,
                                       String [] id_acuerdo_out,
                                       String [] operador_out,
                                       String [] acuerdo_out )
    {
      // finalize runs in finally, so it happens even when a write, the call or a read throws.
      try
      {
        super.initialize();
        // Buffers are cleared before any write so nothing left from an earlier call on this shared
        // instance goes out again.
        super.clearBuffers();

        ntv_write("TBJR_EL_CONSLOP_num_operadora",		num_operadora);
        // num_operadora is sent on its own and also serves as the count of masc_id_operadora
        // entries written.
        ntv_write("TBJR_EL_CONSLOPmasc_id_opera01",
                  masc_id_operadora, num_operadora);

        ntv_write("TBJR_EL_CONSLOPmasc_id_acuer01",
                  masc_id_acuerdo);

        ntv_write("TBJR_EL_CONSLOP_id_pais_ult",		id_pais_ult,
                  1);

        ntv_write("TBJR_EL_CONSLOPid_operadora_01",
                  id_operadora_ult, 1);

        ntv_write("TBJR_EL_CONSLOP_id_acuerdo_ult",
                  id_acuerdo_ult);

        ntv_write("TBJR_EL_CONSLOP_num_items",		num_items, 1);

        // Every read comes after the call and takes what the service left in the buffer.
        super.execute();      

        ntv_read("TBJR_EL_CONSLOP_id_pais_ult",		id_pais_ult, 1);

        ntv_read("TBJR_EL_CONSLOPid_operadora_01",
                 id_operadora_ult, 1);

        ntv_read("TBJR_EL_CONSLOP_id_acuerdo_ult",
                 id_acuerdo_ult);

        ntv_read("TBJR_EL_CONSLOP_num_items",		num_items, 1);

        // num_items is read back before any output column because the returned value, not the one
        // sent, sets how many rows each following read takes.
        super.BindOutSize("num_items", num_items[0]);

        ntv_read("TBJR_EL_CONSLOP_id_pais_out",		id_pais_out,
             super.getBindOutSize("num_items"));

        // The bound size is reset from num_items[0] before every column, so each column is read
        // with the same row count.
        super.BindOutSize("num_items", num_items[0]);

        ntv_read("TBJR_EL_CONSLOPid_pais_roami01",
             id_pais_roaming_out,
             super.getBindOutSize("num_items"));
        super.BindOutSize("num_items", num_items[0]);

        // String columns pass no explicit count, so the bound size set just above is the only
        // count in effect for them.
        ntv_read("TBJR_EL_CONSLOPnombre_pais_o01",
             nombre_pais_out);
        super.BindOutSize("num_items", num_items[0]);

        ntv_read("TBJR_EL_CONSLOPid_operadora_02",
             id_operadora_out,
             super.getBindOutSize("num_items"));
        super.BindOutSize("num_items", num_items[0]);

        ntv_read("TBJR_EL_CONSLOP_id_acuerdo_out",
             id_acuerdo_out);

        super.BindOutSize("num_items", num_items[0]);

        ntv_read("TBJR_EL_CONSLOP_operador_out",
             operador_out);

        super.BindOutSize("num_items", num_items[0]);

        ntv_read("TBJR_EL_CONSLOP_acuerdo_out",
             acuerdo_out);

      } finally { super.finalize (); }
    }

  }

  /**
   * Wrapper for service TBJR_EL_CONDPAI, with the same constructor defaults as the other wrappers.
   */
  public class tb_el_ConsDatosPais extends ServiceBuilder {

    public tb_el_ConsDatosPais () {

      super("TBJR_EL_CONDPAI", -819036807, 0);

    } // Fin tb_el_ConsDatosPais


    public tb_el_ConsDatosPais (int flags) {

      super("TBJR_EL_CONDPAI", -819036807, flags);

    } // Fin tb_el_ConsDatosPais


    public tb_el_ConsDatosPais (String svcname) {

      super(svcname, -819036807, 0);

    } // Fin tb_el_ConsDatosPais


    public tb_el_ConsDatosPais (String svcname, int flags) {

      super(svcname, -819036807, flags);

    } // Fin tb_el_ConsDatosPais


    public tb_el_ConsDatosPais (SBConnection aConnection) {

      super(aConnection, "TBJR_EL_CONDPAI", -819036807, 0);

    } // Fin tb_el_ConsDatosPais


    public tb_el_ConsDatosPais (SBConnection aConnection, int flags) {

      super(aConnection, "TBJR_EL_CONDPAI", -819036807, flags);

    } // Fin tb_el_ConsDatosPais


    public tb_el_ConsDatosPais (SBConnection aConnection, String svcname) {

      super(aConnection, svcname, -819036807, 0);

    } // Fin tb_el_ConsDatosPais


    public tb_el_ConsDatosPais (SBConnection aConnection, String svcname, int flags) {

      super(aConnection, svcname, -819036807, flags);

    } // Fin tb_el_ConsDatosPais


    /**
     * Sends num_pais, the first num_pais entries of masc_id_pais and the one-element
     * id_pais_paginacion and num_items. After the call it reads those two back and up to
     * num_items[0] rows into the three output arrays.
     */
    public synchronized void execute ( int num_pais,
                                       int [] masc_id_pais,
                                       int [] id_pais_paginacion,
                                       int [] num_items,
                                       int [] id_pais_out,
                                       int [] id_pais_roaming_out,
                                       String [] nombre_pais_out ) {

      try {

        super.initialize();

        super.clearBuffers();

        ntv_write("TBJR_EL_CONDPAI_num_pais",			num_pais);

        ntv_write("TBJR_EL_CONDPAI_masc_id_pais",		masc_id_pais,
                  num_pais);

        // id_pais_paginacion goes out as one element and is overwritten with the value read after
        // the call.
        ntv_write("TBJR_EL_CONDPAIid_pais_pagin01",
                  id_pais_paginacion, 1);

        ntv_write("TBJR_EL_CONDPAI_num_items",			num_items, 1);

        super.execute();      

        ntv_read("TBJR_EL_CONDPAIid_pais_pagin01",
                 id_pais_paginacion, 1);

        ntv_read("TBJR_EL_CONDPAI_num_items",			num_items, 1);

        // The returned num_items[0] sizes each output column; it is reset before every read.
        super.BindOutSize("num_items", num_items[0]);

        ntv_read("TBJR_EL_CONDPAI_id_pais_out",			id_pais_out,
             super.getBindOutSize("num_items"));

        super.BindOutSize("num_items", num_items[0]);

        ntv_read("TBJR_EL_CONDPAIid_pais_roami01",
             id_pais_roaming_out,
             super.getBindOutSize("num_items"));

        super.BindOutSize("num_items", num_items[0]);

        ntv_read("TBJR_EL_CONDPAInombre_pais_o01",
             nombre_pais_out);

      } finally { super.finalize (); }

    } // Fin execute

  } // Fin tb_el_ConsDatosPais

  /**
   * Wrapper for service TBJR_EL_CONLRE6, with the same constructor defaults as the other wrappers.
   */
  public class tb_el_ConsLstRed6 extends ServiceBuilder {

    public tb_el_ConsLstRed6 () {

      super("TBJR_EL_CONLRE6", -76662221, 0);

    } // Fin tb_el_ConsLstRed6


    public tb_el_ConsLstRed6 (int flags) {

      super("TBJR_EL_CONLRE6", -76662221, flags);

    } // Fin tb_el_ConsLstRed6


    public tb_el_ConsLstRed6 (String svcname) {

      super(svcname, -76662221, 0);

    } // Fin tb_el_ConsLstRed6


    public tb_el_ConsLstRed6 (String svcname, int flags) {

      super(svcname, -76662221, flags);

    } // Fin tb_el_ConsLstRed6


    public tb_el_ConsLstRed6 (SBConnection aConnection) {

      super(aConnection, "TBJR_EL_CONLRE6", -76662221, 0);

    } // Fin tb_el_ConsLstRed6


    public tb_el_ConsLstRed6 (SBConnection aConnection, int flags) {

      super(aConnection, "TBJR_EL_CONLRE6", -76662221, flags);

    } // Fin tb_el_ConsLstRed6


    public tb_el_ConsLstRed6 (SBConnection aConnection, String svcname) {

      super(aConnection, svcname, -76662221, 0);

    } // Fin tb_el_ConsLstRed6


    public tb_el_ConsLstRed6 (SBConnection aConnection, String svcname, int flags) {

      super(aConnection, svcname, -76662221, flags);

    } // Fin tb_el_ConsLstRed6


    public synchronized void execute ( int masc_id_red,
                                          int id_usuario,
                                          int id_ambito,
                                          int num_plantilla,
                                          int [] masc_id_plantilla,
                                          int [] masc_version,
                                          int num_subservicios,
                                          int [] masc_id_subservicios,
                                          int num_tequipo,
                                          int [] masc_id_tequipo,
                                          int num_capacidad,
                                          int [] masc_id_capacidad,
                                          int num_celsig,
                                          String [] masc_c_celsig,
                                          int masc_f_estado,
                                          int num_pres,
                                          int [] masc_id_pres,
                                          int num_servicio,
                                          int [] id_servicio,
                                          int num_subsistema,
                                          int [] masc_id_subsistema,
                                          int num_suministrador,
                                          int [] masc_id_suministrador,
                                          int masc_lugar,
                                          int [] num_items,
                                          tRedes ultimo,
                                          int [] f_estado_out,
                                          int [] plantilla_id_plantilla_out,
                                          int [] plantilla_version_out,
                                          String [] nombre_plantilla,
                                          int [] id_red_out,
                                          String [] des_red_out,
                                          int [] id_subservicio_out,
                                          String [] nombre_subservicio_out,
                                          int [] id_tipo_equipo_out,
                                          String [] nombre_tipo_equipo_out,
                                          int [] id_capacidad_out,
                                          String [] nombre_capacidad_out,
                                          String [] c_celsig_out,
                                          String [] nombre_celsig_out ) {

      try {

        super.initialize();

        super.clearBuffers();

        ntv_write("TBJR_EL_CONLRE6_masc_id_red",		masc_id_red);

        ntv_write("TBJR_EL_CONLRE6_id_usuario",			id_usuario);

        ntv_write("TBJR_EL_CONLRE6_id_ambito",			id_ambito);

        ntv_write("TBJR_EL_CONLRE6_num_plantilla",		num_plantilla);

        // Each num_* value is sent on its own and also counts the entries written from the
        // matching array. masc_version shares num_plantilla with masc_id_plantilla, so one count
        // bounds both.
        ntv_write("TBJR_EL_CONLRE6masc_id_plant01",
                  masc_id_plantilla, num_plantilla);

        ntv_write("TBJR_EL_CONLRE6_masc_version",
                  masc_version,
                  num_plantilla);

        ntv_write("TBJR_EL_CONLRE6num_subservic01",
                  num_subservicios);

        ntv_write("TBJR_EL_CONLRE6masc_id_subse01",
                  masc_id_subservicios,
                  num_subservicios);

        ntv_write("TBJR_EL_CONLRE6_num_tequipo",
                  num_tequipo);

        ntv_write("TBJR_EL_CONLRE6masc_id_tequi01",
                  masc_id_tequipo,
                  num_tequipo);

        ntv_write("TBJR_EL_CONLRE6_num_capacidad",
                  num_capacidad);

        ntv_write("TBJR_EL_CONLRE6masc_id_capac01",
                  masc_id_capacidad,
                  num_capacidad);

        ntv_write("TBJR_EL_CONLRE6_num_celsig",		num_celsig);

        // masc_c_celsig is written without a count; num_celsig is sent separately and does not
        // bound it here.
        ntv_write("TBJR_EL_CONLRE6_masc_c_celsig",
                  masc_c_celsig);

        ntv_write("TBJR_EL_CONLRE6_masc_f_estado",
                  masc_f_estado);

        ntv_write("TBJR_EL_CONLRE6_num_pres",		num_pres);

        ntv_write("TBJR_EL_CONLRE6_masc_id_pres",
                  masc_id_pres, num_pres);

        ntv_write("TBJR_EL_CONLRE6_num_servicio",		num_servicio);

        // id_servicio is counted by num_servicio, in the same way as the masc_* arrays.
        ntv_write("TBJR_EL_CONLRE6_id_servicio",		id_servicio,
                  num_servicio);

        ntv_write("TBJR_EL_CONLRE6_num_subsistema",
                  num_subsistema);

        ntv_write("TBJR_EL_CONLRE6masc_id_subsi01",
                  masc_id_subsistema,
                  num_subsistema);

        ntv_write("TBJR_EL_CONLRE6num_suministr01",
                  num_suministrador);

        ntv_write("TBJR_EL_CONLRE6masc_id_sumin01",
                  masc_id_suministrador,
                  num_suministrador);

        ntv_write("TBJR_EL_CONLRE6_masc_lugar",		masc_lugar);

        ntv_write("TBJR_EL_CONLRE6_num_items",			num_items, 1);

        // ultimo is both input and output. It writes its own fields into this buffer before the
        // call and is refilled from the reply after num_items is read.
        ultimo.ntv_write(this);

        super.execute();      

        // num_items is read first so the row count is known before ultimo and the output columns
        // are read.
        ntv_read("TBJR_EL_CONLRE6_num_items",			num_items, 1);

        ultimo.ntv_read(this);

        super.BindOutSize("num_items", num_items[0]);

        ntv_read("TBJR_EL_CONLRE6_f_estado_out",
                 f_estado_out,
                 super.getBindOutSize("num_items"));

        super.BindOutSize("num_items", num_items[0]);

        ntv_read("TBJR_EL_CONLRE6plantilla_id_01",
                 plantilla_id_plantilla_out,
                 super.getBindOutSize("num_items"));

        super.BindOutSize("num_items", num_items[0]);

        ntv_read("TBJR_EL_CONLRE6plantilla_ver01",
                 plantilla_version_out,
                 super.getBindOutSize("num_items"));

        super.BindOutSize("num_items", num_items[0]);

        ntv_read("TBJR_EL_CONLRE6nombre_planti01",
                 nombre_plantilla);

        super.BindOutSize("num_items", num_items[0]);

        ntv_read("TBJR_EL_CONLRE6_id_red_out",		id_red_out,
                 super.getBindOutSize("num_items"));

        super.BindOutSize("num_items", num_items[0]);

        ntv_read("TBJR_EL_CONLRE6_des_red_out",		des_red_out);

        super.BindOutSize("num_items", num_items[0]);

        ntv_read("TBJR_EL_CONLRE6id_subservici01",
                 id_subservicio_out,
                 super.getBindOutSize("num_items"));

        super.BindOutSize("num_items", num_items[0]);

        ntv_read("TBJR_EL_CONLRE6nombre_subser01",
                 nombre_subservicio_out);

        super.BindOutSize("num_items", num_items[0]);

        ntv_read("TBJR_EL_CONLRE6id_tipo_equip01",
                 id_tipo_equipo_out,
                 super.getBindOutSize("num_items"));

        super.BindOutSize("num_items", num_items[0]);

        ntv_read("TBJR_EL_CONLRE6nombre_tipo_e01",
                 nombre_tipo_equipo_out);

        super.BindOutSize("num_items", num_items[0]);

        ntv_read("TBJR_EL_CONLRE6id_capacidad_01",
                 id_capacidad_out,
                 super.getBindOutSize("num_items"));

        super.BindOutSize("num_items", num_items[0]);

        ntv_read("TBJR_EL_CONLRE6nombre_capaci01",
                 nombre_capacidad_out);

        super.BindOutSize("num_items", num_items[0]);

        ntv_read("TBJR_EL_CONLRE6_c_celsig_out",
                 c_celsig_out);

        super.BindOutSize("num_items", num_items[0]);

        ntv_read("TBJR_EL_CONLRE6nombre_celsig01",
                 nombre_celsig_out);

      } finally { super.finalize (); }

    } // Fin execute

  } // Fin tb_el_ConsLstRed6

  /**
   * Two cached instances, indexed by the transaction choice made in executetb_el_ConsDatosPais.
   */
  private tb_el_ConsDatosPais [] svctb_el_ConsDatosPais = new tb_el_ConsDatosPais [2];


  /**
   * args[0] to args[6] follow the execute parameters in order, args[0] as Integer and the rest as
   * arrays. args[7] is a Boolean that picks the slot. Results come back through the arrays in
   * args, and the return value is always null.
   */
  public Object executetb_el_ConsDatosPais (SBConnection aConnection, Object [] args) {

    String [] FMLfieldTableNames = new String [2];
    FMLfieldTableNames[0] = "com.avt.svcbld.routers.wtc.rpr_flds";
    FMLfieldTableNames[1] = "tb_el_elementos_f";

    // Slot 1 holds the instance that runs without a transaction
    int svcIndex = 0;

    // A false args[7] selects slot 1; a null there throws NullPointerException when unboxed.
    if(!((Boolean) args [7]).booleanValue())  svcIndex = 1;

    // Instances are built once per slot and then reused. aConnection therefore only matters on the
    // first call that fills a slot; later calls keep that instance's connection and flags whatever
    // they pass.
    if(svctb_el_ConsDatosPais [svcIndex] == null)
    {
      int svcFlags = 0;
      if (!((Boolean) args [7]).booleanValue())
        svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
      svctb_el_ConsDatosPais [svcIndex] = new tb_el_ConsDatosPais (aConnection, svcFlags);

      // Field tables are attached only when the instance is created, so editing FMLfieldTableNames
      // has no effect on a slot that is already filled.
      svctb_el_ConsDatosPais [svcIndex].setFieldTables (FMLfieldTableNames);
    }

    // A wrong element type throws ClassCastException before the service is called.
    svctb_el_ConsDatosPais [svcIndex].execute (((Integer) args [0]).intValue (),

                                               (int []) (int []) args [1],

                                               (int []) (int []) args [2],

                                               (int []) (int []) args [3],

                                               (int []) (int []) args [4],

                                               (int []) (int []) args [5],

                                               (String []) (String []) args [6]);

    return null;

  } // Fin executetb_el_ConsDatosPais

  private tb_el_ConsLstOperadorasOpe[] svctb_el_ConsLstOperadorasOpe = new tb_el_ConsLstOperadorasOpe[2];

  /**
   * args[0] to args[13] follow the execute parameters in order and args[14] is the Boolean slot
   * choice, so args needs at least 15 elements.
   */
  public Object executetb_el_ConsLstOperadorasOpe (SBConnection aConnection, Object [] args ) {

      String[] FMLfieldTableNames = new String[2];
      FMLfieldTableNames[0] = "com.avt.svcbld.routers.wtc.rpr_flds";
      FMLfieldTableNames[1] = "tb_el_elementos_f";

      // Slot 1 holds the instance that runs without a transaction
      int svcIndex = 0;
      if(!((Boolean) args[14]).booleanValue()) svcIndex = 1;

      if(svctb_el_ConsLstOperadorasOpe[svcIndex] == null)
        {
           int svcFlags = 0;
           if(!((Boolean) args[14]).booleanValue()) svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
              svctb_el_ConsLstOperadorasOpe[svcIndex] = new tb_el_ConsLstOperadorasOpe(aConnection, svcFlags);
              svctb_el_ConsLstOperadorasOpe[svcIndex].setFieldTables(FMLfieldTableNames);

        }

     svctb_el_ConsLstOperadorasOpe[svcIndex].execute(((Integer)args[0]).intValue(),
        (int[])(int[]) args[1],
        (String[])(String[]) args[2],
        (int[])(int[]) args[3],
        (int[])(int[]) args[4],
        (String[])(String[]) args[5],
        (int[])(int[]) args[6],
        (int[])(int[]) args[7],
        (int[])(int[]) args[8],
        (String[])(String[]) args[9],
        (int[])(int[]) args[10],
        (String[])(String[]) args[11],
        (String[])(String[]) args[12],
        (String[])(String[]) args[13]);
         return null;
  } // Fin executetb_el_ConsLstOperadorasOpe


  private tb_el_ConsLstRed6[] svctb_el_ConsLstRed6= new tb_el_ConsLstRed6[2];


  /**
   * args[0] to args[39] follow the execute parameters in order: Integer for scalars, tRedes at
   * args[25], arrays elsewhere. args[40] is the Boolean slot choice.
   */
  public Object executetb_el_ConsLstRed6 (SBConnection aConnection, Object[] args) {

      String[] FMLfieldTableNames = new String[2];
      FMLfieldTableNames[0] = "com.avt.svcbld.routers.wtc.rpr_flds";
      FMLfieldTableNames[1] = "tb_el_elementos_f";

      // Slot 1 holds the instance that runs without a transaction
      int svcIndex = 0;
      if(!((Boolean) args[40]).booleanValue()) svcIndex = 1;

      if(svctb_el_ConsLstRed6[svcIndex] == null)
      {
         int svcFlags = 0;
         if(!((Boolean) args[40]).booleanValue()) svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
         svctb_el_ConsLstRed6[svcIndex] = new tb_el_ConsLstRed6(aConnection, svcFlags);
         svctb_el_ConsLstRed6[svcIndex].setFieldTables(FMLfieldTableNames);

      }

      svctb_el_ConsLstRed6[svcIndex].execute(((Integer)args[0]).intValue(),
                                             ((Integer)args[1]).intValue(),
                                             ((Integer)args[2]).intValue(),
                                             ((Integer)args[3]).intValue(),
                                             (int[])(int[]) args[4],
                                             (int[])(int[]) args[5],
                                             ((Integer)args[6]).intValue(),
                                             (int[])(int[]) args[7],
                                             ((Integer)args[8]).intValue(),
                                             (int[])(int[]) args[9],
                                             ((Integer)args[10]).intValue(),
                                             (int[])(int[]) args[11],
                                             ((Integer)args[12]).intValue(),
                                             (String[])(String[]) args[13],
                                             ((Integer)args[14]).intValue(),
                                             ((Integer)args[15]).intValue(),
                                             (int[])(int[]) args[16],
                                             ((Integer)args[17]).intValue(),
                                             (int[])(int[]) args[18],
                                             ((Integer)args[19]).intValue(),
                                             (int[])(int[]) args[20],
                                             ((Integer)args[21]).intValue(),
                                             (int[])(int[]) args[22],
                                             ((Integer)args[23]).intValue(),
                                             (int[])(int[]) args[24],
                                             (tRedes) args[25],
                                             (int[])(int[]) args[26],
                                             (int[])(int[]) args[27],
                                             (int[])(int[]) args[28],
                                             (String[])(String[]) args[29],
                                             (int[])(int[]) args[30],
                                             (String[])(String[]) args[31],
                                             (int[])(int[]) args[32],
                                             (String[])(String[]) args[33],
                                             (int[])(int[]) args[34],
                                             (String[])(String[]) args[35],
                                             (int[])(int[]) args[36],
                                             (String[])(String[]) args[37],
                                             (String[])(String[]) args[38],
                                             (String[])(String[]) args[39]);

    return null;

  } // Fin executetb_el_ConsLstRed6


  private tb_el_ConsLstRedCelsigRedNWF [] svctb_el_ConsLstRedCelsigRedNWF = new tb_el_ConsLstRedCelsigRedNWF [2];


  /**
   * args[0] is an Integer and args[1] to args[6] are arrays passed to execute in order. args[7] is
   * the Boolean slot choice.
   */
  public Object executetb_el_ConsLstRedCelsigRedNWF (SBConnection aConnection, Object [] args) {

    String [] FMLfieldTableNames = new String [2];
    FMLfieldTableNames[0] = "com.avt.svcbld.routers.wtc.rpr_flds";
    FMLfieldTableNames[1] = "tb_el_elementos_f";

    // Slot 1 holds the instance that runs without a transaction
    int svcIndex = 0;

    if(!((Boolean) args [7]).booleanValue())  svcIndex = 1;

    if(svctb_el_ConsLstRedCelsigRedNWF [svcIndex] == null)
    {
      int svcFlags = 0;
      if (!((Boolean) args [7]).booleanValue())
        svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
      svctb_el_ConsLstRedCelsigRedNWF [svcIndex] = new tb_el_ConsLstRedCelsigRedNWF (aConnection, svcFlags);

      svctb_el_ConsLstRedCelsigRedNWF [svcIndex].setFieldTables (FMLfieldTableNames);
    }

    svctb_el_ConsLstRedCelsigRedNWF [svcIndex].execute (((Integer) args [0]).intValue (),

                                               (String []) (String []) args [1],

                                               (int []) (int []) args [2],

                                               (int []) (int []) args [3],

                                               (int []) (int []) args [4],

                                               (String []) (String []) args [5],

                                               (int []) (int []) args [6]);

    return null;

  } // Fin executetb_el_ConsLstRedCelsigRedNWF

}
