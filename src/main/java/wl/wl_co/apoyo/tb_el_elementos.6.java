package wl.wl_co.apoyo;

import com.avt.svcbld.SBConnection;
import com.avt.svcbld.SBServicesInterface;
import com.avt.svcbld.ServiceBuilder;

/**
 * Each nested class wraps one remote service. Each execute* method unpacks a generic args array,
 * adds a transaction flag taken from its last element, and calls that service.
 */
public class tb_el_elementos implements SBServicesInterface {

  /**
   * Service <c>TBJR_EL_CONSLSB</c>.
   */
    public class tb_el_ConsLstSubsistemas extends ServiceBuilder {
        /**
         * The overloads differ only in connection, service name and flags. Where no name is given,
         * the default is the service's own name and the flags default to 0.
         */
        public tb_el_ConsLstSubsistemas()                          { super("TBJR_EL_CONSLSB",-1694565469, 0); }
        public tb_el_ConsLstSubsistemas(int flags)                 { super("TBJR_EL_CONSLSB",-1694565469, flags); }
        public tb_el_ConsLstSubsistemas(String svcname)            { super(svcname,-1694565469, 0); }
        public tb_el_ConsLstSubsistemas(String svcname, int flags) { super(svcname,-1694565469, flags); }
        public tb_el_ConsLstSubsistemas(SBConnection aConnection) { super(aConnection,"TBJR_EL_CONSLSB",-1694565469, 0); }
        public tb_el_ConsLstSubsistemas(SBConnection aConnection, int flags) { super(aConnection,"TBJR_EL_CONSLSB",-1694565469, flags); }
        public tb_el_ConsLstSubsistemas(SBConnection aConnection, String svcname) { super(aConnection,svcname,-1694565469, 0); }
        public tb_el_ConsLstSubsistemas(SBConnection aConnection, String svcname, int flags) { super(aConnection,svcname,-1694565469, flags); }



        /**
         * Sends the filter values and the in/out count and ultimo, runs the service, then reads
         * the per-item columns and the return code. It is synchronized because the request buffers
         * belong to this shared instance.
         */
        public synchronized int execute(int masc_id_subsistema, int masc_f_estado, int masc_plantilla_id_plantilla, int masc_plantilla_version, int[] num_items, tSubsis ultimo, int[] f_estado_out, int[] plantilla_id_plantilla_out, int[] plantilla_version_out, String[] nombre_plantilla, int[] id_ambito_out, String[] nombre_ambito, tSubsis[] subsistemas) {
            try {
                int _rpr_ret = 0;
                // The buffers are reset before any write, so values from a previous call are never
                // sent again.
                super.initialize();
                super.clearBuffers();

                ntv_write("TBJR_EL_CONSLSBmasc_id_subsi01", masc_id_subsistema);
                ntv_write("TBJR_EL_CONSLSB_masc_f_estado", masc_f_estado);
                ntv_write("TBJR_EL_CONSLSBmasc_plantill01", masc_plantilla_id_plantilla);
                ntv_write("TBJR_EL_CONSLSBmasc_plantill02", masc_plantilla_version);
                ntv_write("TBJR_EL_CONSLSB_num_items", num_items,1);
                // ultimo is both sent and overwritten by the reply, so the caller's object changes
                // after the call.
                ultimo.ntv_write(this);
                super.execute();
                // The server's reply overwrites num_items[0], and every array read below is sized
                // from this returned count rather than from the count the caller sent.
                ntv_read("TBJR_EL_CONSLSB_num_items", num_items,1);
                ultimo.ntv_read(this);
                // The bound size is set to num_items[0] again before each read, so every output
                // array is read with the same element count. Keep this pairing if reads are added
                // or reordered.
                this.BindOutSize("num_items",num_items[0]);
                ntv_read("TBJR_EL_CONSLSB_f_estado_out", f_estado_out,this.getBindOutSize("num_items"));
                this.BindOutSize("num_items",num_items[0]);
                ntv_read("TBJR_EL_CONSLSBplantilla_id_01", plantilla_id_plantilla_out,this.getBindOutSize("num_items"));
                this.BindOutSize("num_items",num_items[0]);
                ntv_read("TBJR_EL_CONSLSBplantilla_ver01", plantilla_version_out,this.getBindOutSize("num_items"));
                this.BindOutSize("num_items",num_items[0]);
                // String arrays are read without an explicit count, unlike the int arrays around
                // them.
                ntv_read("TBJR_EL_CONSLSBnombre_planti01", nombre_plantilla);
                this.BindOutSize("num_items",num_items[0]);
                ntv_read("TBJR_EL_CONSLSB_id_ambito_out", id_ambito_out,this.getBindOutSize("num_items"));
                this.BindOutSize("num_items",num_items[0]);
                ntv_read("TBJR_EL_CONSLSB_nombre_ambito", nombre_ambito);
                this.BindOutSize("num_items",num_items[0]);
                // Each subsistemas element is filled in place, so the caller must pass an array of
                // at least num_items[0] non-null tSubsis objects. With a count of 0 nothing is
                // read and the array is left untouched.
                for (int _rpr_i=0; _rpr_i<this.getBindOutSize("num_items"); _rpr_i++) {
                    subsistemas[_rpr_i].ntv_read(this);
                }

                // ntv_read fills arrays, so the scalar return code is read through a one-element
                // array and then unwrapped.
                int[] _rpr_ret_tmp = { _rpr_ret };
                ntv_read( "TBJR_EL_CONSLSB__rpr_ret" ,_rpr_ret_tmp,1); _rpr_ret=_rpr_ret_tmp[0];
            // finalize runs even when execute or a read throws, which releases the per-call state
            // before the lock is dropped.
            return _rpr_ret;}finally{super.finalize(); }
        }

    }
    /**
     * There are two cached instances, one per flag setting chosen in
     * executetb_el_ConsLstSubsistemas, and each is created lazily.
     */
    private tb_el_ConsLstSubsistemas[] svctb_el_ConsLstSubsistemas = new tb_el_ConsLstSubsistemas[2];

public Object executetb_el_ConsLstSubsistemas(SBConnection aConnection, Object[] args) {
        // The last args element picks the cached instance. true uses slot 0 with flags 0, and
        // false uses slot 1 with RPR_SERVFLGS_NOTRAN. Because the two flag settings are kept
        // apart, a call never reuses an instance built with the other setting.
        int svcIndex = 0; if (!((Boolean) args[13]).booleanValue()) svcIndex = 1;
        if (this.svctb_el_ConsLstSubsistemas[svcIndex] == null) {
            int svcFlags = 0; if (!((Boolean) args[13]).booleanValue()) svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
            // The instance is built only on the first call for each slot. The connection passed on
            // later calls is ignored, and the first one stays bound.
            this.svctb_el_ConsLstSubsistemas[svcIndex] = new tb_el_ConsLstSubsistemas(aConnection,svcFlags);
                    // Field tables are set only once, when the instance is created. Both names are
                    // required for the field names used in the reads and writes to resolve.
                    String FMLfieldTableNames[] = { "com.avt.svcbld.routers.wtc.rpr_flds", "tb_el_elementos_f" };
            this.svctb_el_ConsLstSubsistemas[svcIndex].setFieldTables(FMLfieldTableNames);
        }
        
        // The argument positions must match execute's parameter order exactly. Scalars arrive
        // boxed as Integer, and a wrong type or a null there fails with ClassCastException or
        // NullPointerException before any request is sent.
        return new Integer(this.svctb_el_ConsLstSubsistemas[svcIndex].execute( (((Integer)  args[0]).intValue()),(((Integer)  args[1]).intValue()),(((Integer)  args[2]).intValue()),(((Integer)  args[3]).intValue()),(int[]) args[4],(tSubsis) args[5],(int[]) args[6],(int[]) args[7],(int[]) args[8],(String[]) args[9],(int[]) args[10],(String[]) args[11],(tSubsis[]) args[12]));
	}



  /**
   * Service <c>TBJR_EL_MNTOSUB</c>.
   */
    public class tb_el_MntoSubsistemas extends ServiceBuilder {
        public tb_el_MntoSubsistemas()                          { super("TBJR_EL_MNTOSUB",-646954703, 0); }
        public tb_el_MntoSubsistemas(int flags)                 { super("TBJR_EL_MNTOSUB",-646954703, flags); }
        public tb_el_MntoSubsistemas(String svcname)            { super(svcname,-646954703, 0); }
        public tb_el_MntoSubsistemas(String svcname, int flags) { super(svcname,-646954703, flags); }
        public tb_el_MntoSubsistemas(SBConnection aConnection) { super(aConnection,"TBJR_EL_MNTOSUB",-646954703, 0); }
        public tb_el_MntoSubsistemas(SBConnection aConnection, int flags) { super(aConnection,"TBJR_EL_MNTOSUB",-646954703, flags); }
        public tb_el_MntoSubsistemas(SBConnection aConnection, String svcname) { super(aConnection,svcname,-646954703, 0); }
        public tb_el_MntoSubsistemas(SBConnection aConnection, String svcname, int flags) { super(aConnection,svcname,-646954703, flags); }



        /**
         * This call only fills subsistema from the reply. None of the array arguments is read
         * back.
         */
        public synchronized int execute(int tipo_peticion, int f_estado, tSubsis subsistema, int num_plantilla, int[] id_plantilla, int[] version_in, int num_tequip, int[] id_tipo_equipo, int num_capacidad, int[] id_capacidad, int num_celsig, String[] masc_c_celsig, int mostrar_tequipo, int mostrar_pltis, int mostrar_capac, int mostrar_celsig) {
            try {
                int _rpr_ret = 0;
                super.initialize();
                super.clearBuffers();

                ntv_write("TBJR_EL_MNTOSUB_tipo_peticion", tipo_peticion);
                ntv_write("TBJR_EL_MNTOSUB_f_estado", f_estado);
                subsistema.ntv_write(this);
                ntv_write("TBJR_EL_MNTOSUB_num_plantilla", num_plantilla);
                // Each array is written with the count sent just before it, so id_plantilla and
                // version_in need at least num_plantilla elements. The same holds for
                // id_tipo_equipo with num_tequip and id_capacidad with num_capacidad.
                ntv_write("TBJR_EL_MNTOSUB_id_plantilla", id_plantilla,num_plantilla);
                ntv_write("TBJR_EL_MNTOSUB_version_in", version_in,num_plantilla);
                ntv_write("TBJR_EL_MNTOSUB_num_tequip", num_tequip);
                ntv_write("TBJR_EL_MNTOSUB_id_tipo_equipo", id_tipo_equipo,num_tequip);
                ntv_write("TBJR_EL_MNTOSUB_num_capacidad", num_capacidad);
                ntv_write("TBJR_EL_MNTOSUB_id_capacidad", id_capacidad,num_capacidad);
                ntv_write("TBJR_EL_MNTOSUB_num_celsig", num_celsig);
                // masc_c_celsig is written without a count, unlike the int arrays. num_celsig is
                // sent only as a separate field.
                ntv_write("TBJR_EL_MNTOSUB_masc_c_celsig", masc_c_celsig);
                ntv_write("TBJR_EL_MNTOSUBmostrar_tequi01", mostrar_tequipo);
                ntv_write("TBJR_EL_MNTOSUB_mostrar_pltis", mostrar_pltis);
                ntv_write("TBJR_EL_MNTOSUB_mostrar_capac", mostrar_capac);
                ntv_write("TBJR_EL_MNTOSUB_mostrar_celsig", mostrar_celsig);
                super.execute();
                subsistema.ntv_read(this);

                int[] _rpr_ret_tmp = { _rpr_ret };
                ntv_read( "TBJR_EL_MNTOSUB__rpr_ret" ,_rpr_ret_tmp,1); _rpr_ret=_rpr_ret_tmp[0];
            return _rpr_ret;}finally{super.finalize(); }
        }

    }
    private tb_el_MntoSubsistemas[] svctb_el_MntoSubsistemas = new tb_el_MntoSubsistemas[2];

public Object executetb_el_MntoSubsistemas(SBConnection aConnection, Object[] args) {
        // Here args[16] picks the cached instance and the flags, while args[0] through args[15]
        // carry the execute arguments.
        int svcIndex = 0; if (!((Boolean) args[16]).booleanValue()) svcIndex = 1;
        if (this.svctb_el_MntoSubsistemas[svcIndex] == null) {
            int svcFlags = 0; if (!((Boolean) args[16]).booleanValue()) svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
            this.svctb_el_MntoSubsistemas[svcIndex] = new tb_el_MntoSubsistemas(aConnection,svcFlags);
                    String FMLfieldTableNames[] = { "com.avt.svcbld.routers.wtc.rpr_flds", "tb_el_elementos_f" };
            this.svctb_el_MntoSubsistemas[svcIndex].setFieldTables(FMLfieldTableNames);
        }
        
        return new Integer(this.svctb_el_MntoSubsistemas[svcIndex].execute( (((Integer)  args[0]).intValue()),(((Integer)  args[1]).intValue()),(tSubsis) args[2],(((Integer)  args[3]).intValue()),(int[]) args[4],(int[]) args[5],(((Integer)  args[6]).intValue()),(int[]) args[7],(((Integer)  args[8]).intValue()),(int[]) args[9],(((Integer)  args[10]).intValue()),(String[]) args[11],(((Integer)  args[12]).intValue()),(((Integer)  args[13]).intValue()),(((Integer)  args[14]).intValue()),(((Integer)  args[15]).intValue())));
	}



  /**
   * Service <c>TBJR_EL_CONSLSM</c>.
   */
    public class tb_el_ConsLstSuministrador extends ServiceBuilder {
        public tb_el_ConsLstSuministrador()                          { super("TBJR_EL_CONSLSM",752721249, 0); }
        public tb_el_ConsLstSuministrador(int flags)                 { super("TBJR_EL_CONSLSM",752721249, flags); }
        public tb_el_ConsLstSuministrador(String svcname)            { super(svcname,752721249, 0); }
        public tb_el_ConsLstSuministrador(String svcname, int flags) { super(svcname,752721249, flags); }
        public tb_el_ConsLstSuministrador(SBConnection aConnection) { super(aConnection,"TBJR_EL_CONSLSM",752721249, 0); }
        public tb_el_ConsLstSuministrador(SBConnection aConnection, int flags) { super(aConnection,"TBJR_EL_CONSLSM",752721249, flags); }
        public tb_el_ConsLstSuministrador(SBConnection aConnection, String svcname) { super(aConnection,svcname,752721249, 0); }
        public tb_el_ConsLstSuministrador(SBConnection aConnection, String svcname, int flags) { super(aConnection,svcname,752721249, flags); }



        /**
         * This follows the same count contract as the subsystem listing. suministrador needs at
         * least the returned num_items[0] non-null elements.
         */
        public synchronized int execute(int masc_id_suministrador, int[] num_items, tSumis ultimo, tSumis[] suministrador) {
            try {
                int _rpr_ret = 0;
                super.initialize();
                super.clearBuffers();

                ntv_write("TBJR_EL_CONSLSMmasc_id_sumin01", masc_id_suministrador);
                ntv_write("TBJR_EL_CONSLSM_num_items", num_items,1);
                ultimo.ntv_write(this);
                super.execute();
                ntv_read("TBJR_EL_CONSLSM_num_items", num_items,1);
                ultimo.ntv_read(this);
                this.BindOutSize("num_items",num_items[0]);
                for (int _rpr_i=0; _rpr_i<this.getBindOutSize("num_items"); _rpr_i++) {
                    suministrador[_rpr_i].ntv_read(this);
                }

                int[] _rpr_ret_tmp = { _rpr_ret };
                ntv_read( "TBJR_EL_CONSLSM__rpr_ret" ,_rpr_ret_tmp,1); _rpr_ret=_rpr_ret_tmp[0];
            return _rpr_ret;}finally{super.finalize(); }
        }

    }
    private tb_el_ConsLstSuministrador[] svctb_el_ConsLstSuministrador = new tb_el_ConsLstSuministrador[2];

public Object executetb_el_ConsLstSuministrador(SBConnection aConnection, Object[] args) {
        // Here args[4] picks the cached instance and the flags, so args[0] through args[3] are the
        // only arguments passed on.
        int svcIndex = 0; if (!((Boolean) args[4]).booleanValue()) svcIndex = 1;
        if (this.svctb_el_ConsLstSuministrador[svcIndex] == null) {
            int svcFlags = 0; if (!((Boolean) args[4]).booleanValue()) svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
            this.svctb_el_ConsLstSuministrador[svcIndex] = new tb_el_ConsLstSuministrador(aConnection,svcFlags);
                    String FMLfieldTableNames[] = { "com.avt.svcbld.routers.wtc.rpr_flds", "tb_el_elementos_f" };
            this.svctb_el_ConsLstSuministrador[svcIndex].setFieldTables(FMLfieldTableNames);
        }
        
        return new Integer(this.svctb_el_ConsLstSuministrador[svcIndex].execute( (((Integer)  args[0]).intValue()),(int[]) args[1],(tSumis) args[2],(tSumis[]) args[3]));
	}



  /**
   * Service <c>TBJR_EL_CONSLU2</c>.
   */
    public class tb_el_ConsLstSuministrador2 extends ServiceBuilder {
        public tb_el_ConsLstSuministrador2()                          { super("TBJR_EL_CONSLU2",-523387219, 0); }
        public tb_el_ConsLstSuministrador2(int flags)                 { super("TBJR_EL_CONSLU2",-523387219, flags); }
        public tb_el_ConsLstSuministrador2(String svcname)            { super(svcname,-523387219, 0); }
        public tb_el_ConsLstSuministrador2(String svcname, int flags) { super(svcname,-523387219, flags); }
        public tb_el_ConsLstSuministrador2(SBConnection aConnection) { super(aConnection,"TBJR_EL_CONSLU2",-523387219, 0); }
        public tb_el_ConsLstSuministrador2(SBConnection aConnection, int flags) { super(aConnection,"TBJR_EL_CONSLU2",-523387219, flags); }
        public tb_el_ConsLstSuministrador2(SBConnection aConnection, String svcname) { super(aConnection,svcname,-523387219, 0); }
        public tb_el_ConsLstSuministrador2(SBConnection aConnection, String svcname, int flags) { super(aConnection,svcname,-523387219, flags); }



        /**
         * Both suministrador and departamento are filled for each returned item, so each array
         * needs at least num_items[0] non-null elements.
         */
        public synchronized int execute(int masc_id_suministrador, int masc_f_estado, int masc_plantilla_id_plantilla, int masc_plantilla_version, int[] num_items, tSumis ultimo, int[] f_estado_out, int[] plantilla_id_plantilla_out, int[] plantilla_version_out, String[] nombre_plantilla, int[] id_ambito_out, String[] nombre_ambito, tSumis[] suministrador, tDpto[] departamento) {
            try {
                int _rpr_ret = 0;
                super.initialize();
                super.clearBuffers();

                ntv_write("TBJR_EL_CONSLU2masc_id_sumin01", masc_id_suministrador);
                ntv_write("TBJR_EL_CONSLU2_masc_f_estado", masc_f_estado);
                ntv_write("TBJR_EL_CONSLU2masc_plantill01", masc_plantilla_id_plantilla);
                ntv_write("TBJR_EL_CONSLU2masc_plantill02", masc_plantilla_version);
                ntv_write("TBJR_EL_CONSLU2_num_items", num_items,1);
                ultimo.ntv_write(this);
                super.execute();
                ntv_read("TBJR_EL_CONSLU2_num_items", num_items,1);
                ultimo.ntv_read(this);
                this.BindOutSize("num_items",num_items[0]);
                ntv_read("TBJR_EL_CONSLU2_f_estado_out", f_estado_out,this.getBindOutSize("num_items"));
                this.BindOutSize("num_items",num_items[0]);
                ntv_read("TBJR_EL_CONSLU2plantilla_id_01", plantilla_id_plantilla_out,this.getBindOutSize("num_items"));
                this.BindOutSize("num_items",num_items[0]);
                ntv_read("TBJR_EL_CONSLU2plantilla_ver01", plantilla_version_out,this.getBindOutSize("num_items"));
                this.BindOutSize("num_items",num_items[0]);
                ntv_read("TBJR_EL_CONSLU2nombre_planti01", nombre_plantilla);
                this.BindOutSize("num_items",num_items[0]);
                ntv_read("TBJR_EL_CONSLU2_id_ambito_out", id_ambito_out,this.getBindOutSize("num_items"));
                this.BindOutSize("num_items",num_items[0]);
                ntv_read("TBJR_EL_CONSLU2_nombre_ambito", nombre_ambito);
                this.BindOutSize("num_items",num_items[0]);
                for (int _rpr_i=0; _rpr_i<this.getBindOutSize("num_items"); _rpr_i++) {
                    suministrador[_rpr_i].ntv_read(this);
                }
                // departamento is read with the same returned count as suministrador. For example,
                // a reply count of 3 fills suministrador[0..2] and departamento[0..2].
                this.BindOutSize("num_items",num_items[0]);
                for (int _rpr_i=0; _rpr_i<this.getBindOutSize("num_items"); _rpr_i++) {
                    departamento[_rpr_i].ntv_read(this);
                }

                int[] _rpr_ret_tmp = { _rpr_ret };
                ntv_read( "TBJR_EL_CONSLU2__rpr_ret" ,_rpr_ret_tmp,1); _rpr_ret=_rpr_ret_tmp[0];
            return _rpr_ret;}finally{super.finalize(); }
        }

    }
    private tb_el_ConsLstSuministrador2[] svctb_el_ConsLstSuministrador2 = new tb_el_ConsLstSuministrador2[2];

/**
 * Here args[14] picks the cached instance and the flags, and args[0] through args[13] map to
 * execute in order.
 */
public Object executetb_el_ConsLstSuministrador2(SBConnection aConnection, Object[] args) {
        int svcIndex = 0; if (!((Boolean) args[14]).booleanValue()) svcIndex = 1;
        if (this.svctb_el_ConsLstSuministrador2[svcIndex] == null) {
            int svcFlags = 0; if (!((Boolean) args[14]).booleanValue()) svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
            this.svctb_el_ConsLstSuministrador2[svcIndex] = new tb_el_ConsLstSuministrador2(aConnection,svcFlags);
                    String FMLfieldTableNames[] = { "com.avt.svcbld.routers.wtc.rpr_flds", "tb_el_elementos_f" };
            this.svctb_el_ConsLstSuministrador2[svcIndex].setFieldTables(FMLfieldTableNames);
        }
        
        return new Integer(this.svctb_el_ConsLstSuministrador2[svcIndex].execute( (((Integer)  args[0]).intValue()),(((Integer)  args[1]).intValue()),(((Integer)  args[2]).intValue()),(((Integer)  args[3]).intValue()),(int[]) args[4],(tSumis) args[5],(int[]) args[6],(int[]) args[7],(int[]) args[8],(String[]) args[9],(int[]) args[10],(String[]) args[11],(tSumis[]) args[12],(tDpto[]) args[13]));
	}



}
