package wl.wl_co.apoyo;

import com.avt.svcbld.SBConnection;
import com.avt.svcbld.SBServicesInterface;
import com.avt.svcbld.ServiceBuilder;

public class tb_el_elementos implements SBServicesInterface {

    private tb_el_ConsLstRed5 svctb_el_ConsLstRed5[] = new tb_el_ConsLstRed5[2];

    public Object executetb_el_ConsLstRed5(SBConnection aConnection, Object[] args) {
        // the last argument selects a transactional (slot 0) or non-transactional (slot 1) service instance
        int sindex=0;
        // Index 45 holds the flag because the service arguments fill indexes 0 to 44. A missing or
        // non-Boolean value throws here, before any instance is built.
        if (!((Boolean)args[45]).booleanValue()) sindex=1;
        // Each slot is built once, with the connection of its first call, and reused afterwards. A
        // later call that passes a different connection still runs on the instance built with the
        // first one.
        if (svctb_el_ConsLstRed5[sindex]==null){
            svctb_el_ConsLstRed5[sindex] = new tb_el_ConsLstRed5(aConnection,
                                                                 (((Boolean)args[45]).booleanValue())?0:(ServiceBuilder.RPR_SERVFLGS_NOTRAN));
            // Field tables are set only when the instance is created, so every later call on this
            // slot reuses them.
            String fieldTableNames[] = {
                "com.avt.svcbld.routers.wtc.rpr_flds",
                "tb_el_elementos_f"
            };
            svctb_el_ConsLstRed5[sindex].setFieldTables(fieldTableNames);
        }
        // Arguments are positional and cast to fixed types, so args must hold exactly these types
        // in this order. A null where an int is unboxed throws before the service is called. This
        // always returns null; results come back only through the array arguments.
        svctb_el_ConsLstRed5[sindex].execute(((Integer)args[0]).intValue(),(int [])args[1],((Integer)args[2]).intValue(),((Integer)args[3]).intValue(),((Integer)args[4]).intValue(),(int [])args[5],(int [])args[6],((Integer)args[7]).intValue(),(int [])args[8],((Integer)args[9]).intValue(),(int [])args[10],((Integer)args[11]).intValue(),(int [])args[12],((Integer)args[13]).intValue(),(String [])args[14],((Integer)args[15]).intValue(),((Integer)args[16]).intValue(),(int [])args[17],((Integer)args[18]).intValue(),(int [])args[19],((Integer)args[20]).intValue(),(int [])args[21],((Integer)args[22]).intValue(),(int [])args[23],((Integer)args[24]).intValue(),((Integer)args[25]).intValue(),((Integer)args[26]).intValue(),((Integer)args[27]).intValue(),((Integer)args[28]).intValue(),(int [])args[29],(tRedes)args[30],(int [])args[31],(int [])args[32],(int [])args[33],(String [])args[34],(int [])args[35],(String [])args[36],(int [])args[37],(String [])args[38],(int [])args[39],(String [])args[40],(int [])args[41],(String [])args[42],(String [])args[43],(String [])args[44]);        return null;
    }


    /**
     * Stub for the service TBJR_EL_CONLSU4. Every constructor passes the same numeric identifier.
     * The service name defaults to TBJR_EL_CONLSU4 unless svcname is given, and flags default to
     * 0.
     */
    public class tb_el_ConsLstSuministrador4 extends ServiceBuilder {
        public tb_el_ConsLstSuministrador4() {
            super("TBJR_EL_CONLSU4", 2089055840, 0);
        }
        public tb_el_ConsLstSuministrador4(int flags) {
            super("TBJR_EL_CONLSU4", 2089055840, flags);
        }
        public tb_el_ConsLstSuministrador4(String svcname) {
            super(svcname, 2089055840, 0);
        }
        public tb_el_ConsLstSuministrador4(String svcname, int flags) {
            super(svcname, 2089055840, flags);
        }
        public tb_el_ConsLstSuministrador4(SBConnection aConnection) {
            super(aConnection, "TBJR_EL_CONLSU4", 2089055840, 0);
        }
        public tb_el_ConsLstSuministrador4(SBConnection aConnection, int flags) {
            super(aConnection, "TBJR_EL_CONLSU4", 2089055840, flags);
        }
        public tb_el_ConsLstSuministrador4(SBConnection aConnection, String svcname) {
            super(aConnection, svcname, 2089055840, 0);
        }
        public tb_el_ConsLstSuministrador4(SBConnection aConnection, String svcname, int flags) {
            super(aConnection, svcname, 2089055840, flags);
        }

  /**
   * Synchronized, so one cached instance runs one call at a time. num_items and ultimo are both
   * sent and read back. The caller must supply a one-element num_items and a non-null ultimo, or
   * ultimo.ntv_write throws.
   */
  synchronized public void execute(int num_suministrador,int masc_id_suministrador[],int id_usuario,int id_ambito,int num_plantilla,int masc_id_plantilla[],int masc_version[],int num_tequipo,int masc_id_tequipo[],int num_capacidad,int masc_id_capacidad[],int num_celsig,String masc_c_celsig[],int masc_f_estado,int num_pres,int masc_id_pres[],int num_subservicio,int id_subservicio[],int num_servicio,int id_servicio[],int num_red,int masc_id_red[],int num_subsistema,int masc_id_subsistema[],int num_modelo,int masc_id_modelo[],int masc_id_emplazamiento[],int mostrar_tequipo,int mostrar_modelo,int mostrar_capac,int mostrar_pltis,int mostrar_celsig,int num_items[],tSumis ultimo,int id_suministrador_out[],String d_suministrador_out[],String cod_dpto_out[],String nombre_dpto_out[],String dcorta_dpto_out[],int f_estado_out[],int plantilla_id_plantilla_out[],int plantilla_version_out[],String nombre_plantilla_out[],int id_tipo_equipo_out[],String nombre_tipo_equipo_out[],int id_capacidad_out[],String nombre_capacidad_out[],int id_modelo_out[],String nombre_modelo_out[],String c_celsig_out[],String nombre_celsig_out[]) {
   try {
    // The instance is reused across calls, so this reset runs first on every call, before any
    // write.
    super.initialize();
       super.clearBuffers();
       // Each count is written before the array it sizes and is passed as that array's element
       // count.
       ntv_write("TBJR_EL_CONLSU4num_suministr01",num_suministrador);
       ntv_write("TBJR_EL_CONLSU4masc_id_sumin01",masc_id_suministrador,num_suministrador);
       ntv_write("TBJR_EL_CONLSU4_id_usuario",id_usuario);
       ntv_write("TBJR_EL_CONLSU4_id_ambito",id_ambito);
       ntv_write("TBJR_EL_CONLSU4_num_plantilla",num_plantilla);
       ntv_write("TBJR_EL_CONLSU4masc_id_plant01",masc_id_plantilla,num_plantilla);
       // masc_version is sized by num_plantilla, so it pairs entry for entry with
       // masc_id_plantilla.
       ntv_write("TBJR_EL_CONLSU4_masc_version",masc_version,num_plantilla);
       ntv_write("TBJR_EL_CONLSU4_num_tequipo",num_tequipo);
       ntv_write("TBJR_EL_CONLSU4masc_id_tequi01",masc_id_tequipo,num_tequipo);
       ntv_write("TBJR_EL_CONLSU4_num_capacidad",num_capacidad);
       ntv_write("TBJR_EL_CONLSU4masc_id_capac01",masc_id_capacidad,num_capacidad);
       ntv_write("TBJR_EL_CONLSU4_num_celsig",num_celsig);
       ntv_write("TBJR_EL_CONLSU4_masc_c_celsig",masc_c_celsig);
       ntv_write("TBJR_EL_CONLSU4_masc_f_estado",masc_f_estado);
       ntv_write("TBJR_EL_CONLSU4_num_pres",num_pres);
       ntv_write("TBJR_EL_CONLSU4_masc_id_pres",masc_id_pres,num_pres);
       ntv_write("TBJR_EL_CONLSU4num_subservic01",num_subservicio);
       ntv_write("TBJR_EL_CONLSU4_id_subservicio",id_subservicio,num_subservicio);
       ntv_write("TBJR_EL_CONLSU4_num_servicio",num_servicio);
       ntv_write("TBJR_EL_CONLSU4_id_servicio",id_servicio,num_servicio);
       ntv_write("TBJR_EL_CONLSU4_num_red",num_red);
       ntv_write("TBJR_EL_CONLSU4_masc_id_red",masc_id_red,num_red);
       ntv_write("TBJR_EL_CONLSU4_num_subsistema",num_subsistema);
       ntv_write("TBJR_EL_CONLSU4masc_id_subsi01",masc_id_subsistema,num_subsistema);
       ntv_write("TBJR_EL_CONLSU4_num_modelo",num_modelo);
       ntv_write("TBJR_EL_CONLSU4_masc_id_modelo",masc_id_modelo,num_modelo);
       ntv_write("TBJR_EL_CONLSU4masc_id_empla01",masc_id_emplazamiento,num_modelo);
       ntv_write("TBJR_EL_CONLSU4mostrar_tequi01",mostrar_tequipo);
       ntv_write("TBJR_EL_CONLSU4_mostrar_modelo",mostrar_modelo);
       ntv_write("TBJR_EL_CONLSU4_mostrar_capac",mostrar_capac);
       ntv_write("TBJR_EL_CONLSU4_mostrar_pltis",mostrar_pltis);
       ntv_write("TBJR_EL_CONLSU4_mostrar_celsig",mostrar_celsig);
       // num_items goes out as one element and is overwritten by the reply read after the call.
       ntv_write("TBJR_EL_CONLSU4_num_items",num_items,1);
       ultimo.ntv_write(this);
       // All writes must come before this call and all reads after it. The reply carries the row
       // count that sizes every output read.
       super.execute();
       ntv_read("TBJR_EL_CONLSU4_num_items",num_items,1);
       ultimo.ntv_read(this);
                   // The bound output size is reset from the returned num_items[0] before each
                   // read, and the integer reads take their element count from it. For example, if
                   // the service returns 3, each integer output array receives 3 entries.
                   BindOutSize("num_items",num_items[0]);
       ntv_read("TBJR_EL_CONLSU4id_suministra01",id_suministrador_out,getBindOutSize("num_items"));
                   BindOutSize("num_items",num_items[0]);
       ntv_read("TBJR_EL_CONLSU4d_suministrad01",d_suministrador_out);
                   BindOutSize("num_items",num_items[0]);
       ntv_read("TBJR_EL_CONLSU4_cod_dpto_out",cod_dpto_out);
                   BindOutSize("num_items",num_items[0]);
       ntv_read("TBJR_EL_CONLSU4nombre_dpto_o01",nombre_dpto_out);
                   BindOutSize("num_items",num_items[0]);
       ntv_read("TBJR_EL_CONLSU4dcorta_dpto_o01",dcorta_dpto_out);
                   BindOutSize("num_items",num_items[0]);
       ntv_read("TBJR_EL_CONLSU4_f_estado_out",f_estado_out,getBindOutSize("num_items"));
                   BindOutSize("num_items",num_items[0]);
       ntv_read("TBJR_EL_CONLSU4plantilla_id_01",plantilla_id_plantilla_out,getBindOutSize("num_items"));
                   BindOutSize("num_items",num_items[0]);
       ntv_read("TBJR_EL_CONLSU4plantilla_ver01",plantilla_version_out,getBindOutSize("num_items"));
                   BindOutSize("num_items",num_items[0]);
       ntv_read("TBJR_EL_CONLSU4nombre_planti01",nombre_plantilla_out);
                   BindOutSize("num_items",num_items[0]);
       ntv_read("TBJR_EL_CONLSU4id_tipo_equip01",id_tipo_equipo_out,getBindOutSize("num_items"));
                   BindOutSize("num_items",num_items[0]);
       ntv_read("TBJR_EL_CONLSU4nombre_tipo_e01",nombre_tipo_equipo_out);
                   BindOutSize("num_items",num_items[0]);
       ntv_read("TBJR_EL_CONLSU4id_capacidad_01",id_capacidad_out,getBindOutSize("num_items"));
                   BindOutSize("num_items",num_items[0]);
       ntv_read("TBJR_EL_CONLSU4nombre_capaci01",nombre_capacidad_out);
                   BindOutSize("num_items",num_items[0]);
       ntv_read("TBJR_EL_CONLSU4_id_modelo_out",id_modelo_out,getBindOutSize("num_items"));
                   BindOutSize("num_items",num_items[0]);
       ntv_read("TBJR_EL_CONLSU4nombre_modelo01",nombre_modelo_out);
                   BindOutSize("num_items",num_items[0]);
       ntv_read("TBJR_EL_CONLSU4_c_celsig_out",c_celsig_out);
                   BindOutSize("num_items",num_items[0]);
       ntv_read("TBJR_EL_CONLSU4nombre_celsig01",nombre_celsig_out);
       } finally {
         // Runs on every exit path, including when the call or a read throws.
         super.finalize();
      }
}

}

    /**
     * Two cached instances. Slot 0 is built with flags 0, and slot 1 with RPR_SERVFLGS_NOTRAN.
     */
    private tb_el_ConsLstSuministrador4 svctb_el_ConsLstSuministrador4[] = new tb_el_ConsLstSuministrador4[2];

    public Object executetb_el_ConsLstSuministrador4(SBConnection aConnection, Object[] args) {
        // the last argument selects a transactional (slot 0) or non-transactional (slot 1) service instance
        int sindex=0;
        // Index 51 holds the flag because the service arguments fill indexes 0 to 50.
        if (!((Boolean)args[51]).booleanValue()) sindex=1;
        if (svctb_el_ConsLstSuministrador4[sindex]==null){
            svctb_el_ConsLstSuministrador4[sindex] = new tb_el_ConsLstSuministrador4(aConnection,
                                                                 (((Boolean)args[51]).booleanValue())?0:(ServiceBuilder.RPR_SERVFLGS_NOTRAN));
            String fieldTableNames[] = {
                "com.avt.svcbld.routers.wtc.rpr_flds",
                "tb_el_elementos_f"
            };
            svctb_el_ConsLstSuministrador4[sindex].setFieldTables(fieldTableNames);
        }
        // Same positional rule as the other dispatchers. ultimo is args[33] and must be a tSumis;
        // the result arrays start at args[34].
        svctb_el_ConsLstSuministrador4[sindex].execute(((Integer)args[0]).intValue(),(int [])args[1],((Integer)args[2]).intValue(),((Integer)args[3]).intValue(),((Integer)args[4]).intValue(),(int [])args[5],(int [])args[6],((Integer)args[7]).intValue(),(int [])args[8],((Integer)args[9]).intValue(),(int [])args[10],((Integer)args[11]).intValue(),(String [])args[12],((Integer)args[13]).intValue(),((Integer)args[14]).intValue(),(int [])args[15],((Integer)args[16]).intValue(),(int [])args[17],((Integer)args[18]).intValue(),(int [])args[19],((Integer)args[20]).intValue(),(int [])args[21],((Integer)args[22]).intValue(),(int [])args[23],((Integer)args[24]).intValue(),(int [])args[25],(int [])args[26],((Integer)args[27]).intValue(),((Integer)args[28]).intValue(),((Integer)args[29]).intValue(),((Integer)args[30]).intValue(),((Integer)args[31]).intValue(),(int [])args[32],(tSumis)args[33],(int [])args[34],(String [])args[35],(String [])args[36],(String [])args[37],(String [])args[38],(int [])args[39],(int [])args[40],(int [])args[41],(String [])args[42],(int [])args[43],(String [])args[44],(int [])args[45],(String [])args[46],(int [])args[47],(String [])args[48],(String [])args[49],(String [])args[50]);        return null;
    }


    /**
     * Stub for the service TBJR_CO_CONCELT, with the same constructor pattern. The service name
     * defaults to TBJR_CO_CONCELT and flags default to 0.
     */
    public class tb_el_ConsLstRelCelsigTeq extends ServiceBuilder {
        public tb_el_ConsLstRelCelsigTeq() {
            super("TBJR_CO_CONCELT", -856519941, 0);
        }
        public tb_el_ConsLstRelCelsigTeq(int flags) {
            super("TBJR_CO_CONCELT", -856519941, flags);
        }
        public tb_el_ConsLstRelCelsigTeq(String svcname) {
            super(svcname, -856519941, 0);
        }
        public tb_el_ConsLstRelCelsigTeq(String svcname, int flags) {
            super(svcname, -856519941, flags);
        }
        public tb_el_ConsLstRelCelsigTeq(SBConnection aConnection) {
            super(aConnection, "TBJR_CO_CONCELT", -856519941, 0);
        }
        public tb_el_ConsLstRelCelsigTeq(SBConnection aConnection, int flags) {
            super(aConnection, "TBJR_CO_CONCELT", -856519941, flags);
        }
        public tb_el_ConsLstRelCelsigTeq(SBConnection aConnection, String svcname) {
            super(aConnection, svcname, -856519941, 0);
        }
        public tb_el_ConsLstRelCelsigTeq(SBConnection aConnection, String svcname, int flags) {
            super(aConnection, svcname, -856519941, flags);
        }

  /**
   * nombre_celsig_ultimo and num_items are sent and then overwritten by the reply. The four output
   * arrays are read after the bound size is set from the returned count.
   */
  synchronized public void execute(int masc_id_peticion,int masc_id_catalogo,String masc_cod_redes_cs,String masc_cod_subsis_cs,String nombre_celsig_ultimo[],int num_items[],String c_celsig_out[],String nombre_celsig_out[],String aux_tipo_equipo1_out[],String aux_tipo_equipo2_out[]) {
   try {
    super.initialize();
       super.clearBuffers();
       ntv_write("TBJR_CO_CONCELTmasc_id_petic01",masc_id_peticion);
       ntv_write("TBJR_CO_CONCELTmasc_id_catal01",masc_id_catalogo);
       ntv_write("TBJR_CO_CONCELTmasc_cod_rede01",masc_cod_redes_cs);
       ntv_write("TBJR_CO_CONCELTmasc_cod_subs01",masc_cod_subsis_cs);
       ntv_write("TBJR_CO_CONCELTnombre_celsig01",nombre_celsig_ultimo);
       ntv_write("TBJR_CO_CONCELT_num_items",num_items,1);
       super.execute();
       // The reply is read in the same order the fields were written: first nombre_celsig_ultimo,
       // then num_items, then the outputs that num_items sizes.
       ntv_read("TBJR_CO_CONCELTnombre_celsig01",nombre_celsig_ultimo);
       ntv_read("TBJR_CO_CONCELT_num_items",num_items,1);
                   BindOutSize("num_items",num_items[0]);
       ntv_read("TBJR_CO_CONCELT_c_celsig_out",c_celsig_out);
                   BindOutSize("num_items",num_items[0]);
       ntv_read("TBJR_CO_CONCELTnombre_celsig02",nombre_celsig_out);
                   BindOutSize("num_items",num_items[0]);
       ntv_read("TBJR_CO_CONCELTaux_tipo_equi01",aux_tipo_equipo1_out);
                   BindOutSize("num_items",num_items[0]);
       ntv_read("TBJR_CO_CONCELTaux_tipo_equi02",aux_tipo_equipo2_out);
       } finally {
         super.finalize();
      }
}

}

    private tb_el_ConsLstRelCelsigTeq svctb_el_ConsLstRelCelsigTeq[] = new tb_el_ConsLstRelCelsigTeq[2];

    public Object executetb_el_ConsLstRelCelsigTeq(SBConnection aConnection, Object[] args) {
        // the last argument selects a transactional (slot 0) or non-transactional (slot 1) service instance
        int sindex=0;
        // Index 10 holds the flag because the service arguments fill indexes 0 to 9.
        if (!((Boolean)args[10]).booleanValue()) sindex=1;
        if (svctb_el_ConsLstRelCelsigTeq[sindex]==null){
            svctb_el_ConsLstRelCelsigTeq[sindex] = new tb_el_ConsLstRelCelsigTeq(aConnection,
                                                                 (((Boolean)args[10]).booleanValue())?0:(ServiceBuilder.RPR_SERVFLGS_NOTRAN));
            String fieldTableNames[] = {
                "com.avt.svcbld.routers.wtc.rpr_flds",
                "tb_el_elementos_f"
            };
            svctb_el_ConsLstRelCelsigTeq[sindex].setFieldTables(fieldTableNames);
        }
        // Unlike the other two dispatchers, args[2] and args[3] are plain String values, not
        // arrays, and there is no tSumis or tRedes argument.
        svctb_el_ConsLstRelCelsigTeq[sindex].execute(((Integer)args[0]).intValue(),((Integer)args[1]).intValue(),(String)args[2],(String)args[3],(String [])args[4],(int [])args[5],(String [])args[6],(String [])args[7],(String [])args[8],(String [])args[9]);        return null;
    }

}
