package wl.wl_co.apoyo;

import com.avt.svcbld.SBConnection;
import com.avt.svcbld.SBServicesInterface;
import com.avt.svcbld.ServiceBuilder;

public class tb_el_elementos implements SBServicesInterface {

    /**
     * One cached tb_el_ConsLstTipoEquipo4 is kept per transaction mode. Slot 0 is used when
     * args[43] is true and slot 1 when it is false. Each slot is built on first use and reused by
     * every later call in that mode.
     */
    private tb_el_ConsLstTipoEquipo4[] svctb_el_ConsLstTipoEquipo4 = new tb_el_ConsLstTipoEquipo4[2];

    /**
     * args is positional. Entries 0 to 42 must match the parameter types and order of
     * tb_el_ConsLstTipoEquipo4.execute. args[43] must be a Boolean: a null there throws
     * NullPointerException on unboxing, and any other type throws ClassCastException. This always
     * returns null, and results come back through the arrays inside args.
     */
    public Object executetb_el_ConsLstTipoEquipo4(SBConnection aConnection, Object[] args) {
        int svcIndex = 0;
        if ((boolean) args[43] == false)
            svcIndex = 1;
        // The connection and flags are fixed when the slot is filled. A later call in the same
        // mode with a different aConnection still uses the connection captured by the first call.
        if (svctb_el_ConsLstTipoEquipo4[svcIndex] == null) {
            int svcFlags = 0;
            if ((boolean) args[43] == false)
                svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
            svctb_el_ConsLstTipoEquipo4[svcIndex] = new tb_el_ConsLstTipoEquipo4(aConnection, svcFlags);
            String[] FMLfieldTableNames = new String[] { "com.avt.svcbld.routers.wtc.rpr_flds", "tb_el_elementos_f" };
            svctb_el_ConsLstTipoEquipo4[svcIndex].setFieldTables(FMLfieldTableNames);
        }
        svctb_el_ConsLstTipoEquipo4[svcIndex].execute(((Integer) args[0]).intValue(), (int[]) args[1],
                ((Integer) args[2]).intValue(), ((Integer) args[3]).intValue(), ((Integer) args[4]).intValue(),
                (int[]) args[5], ((Integer) args[6]).intValue(), (int[]) args[7], (int[]) args[8],
                ((Integer) args[9]).intValue(), (int[]) args[10], ((Integer) args[11]).intValue(), (int[]) args[12],
                ((Integer) args[13]).intValue(), (int[]) args[14], ((Integer) args[15]).intValue(),
                (String[]) args[16], ((Integer) args[17]).intValue(), ((Integer) args[18]).intValue(),
                (int[]) args[19], ((Integer) args[20]).intValue(), (int[]) args[21], ((Integer) args[22]).intValue(),
                (int[]) args[23], (int[]) args[24], (tTEquipos) args[25], (int[]) args[26],
                (tTEquipos[]) args[27], (int[]) args[28], (String[]) args[29], (int[]) args[30], (int[]) args[31],
                (String[]) args[32], (int[]) args[33], (String[]) args[34], (int[]) args[35], (String[]) args[36],
                (int[]) args[37], (String[]) args[38], (String[]) args[39], (String[]) args[40], (String[]) args[41],
                (String[]) args[42]);
        return null;
    }

    /**
     * Same two-slot cache as above, selected by args[38] instead of args[43].
     */
    private tb_el_ConsLstSubsistemas3[] svctb_el_ConsLstSubsistemas3 = new tb_el_ConsLstSubsistemas3[2];

    /**
     * Entries 0 to 37 of args must match tb_el_ConsLstSubsistemas3.execute in type and order, and
     * args[38] must be a non-null Boolean. This always returns null; results are written into the
     * arrays passed in args.
     */
    public Object executetb_el_ConsLstSubsistemas3(SBConnection aConnection, Object[] args) {
        int svcIndex = 0;
        if ((boolean) args[38] == false)
            svcIndex = 1;
        // As above, the connection given on the first call in each mode stays bound to that slot
        // for all later calls.
        if (svctb_el_ConsLstSubsistemas3[svcIndex] == null) {
            int svcFlags = 0;
            if ((boolean) args[38] == false)
                svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
            svctb_el_ConsLstSubsistemas3[svcIndex] = new tb_el_ConsLstSubsistemas3(aConnection, svcFlags);
            String[] FMLfieldTableNames = new String[] { "com.avt.svcbld.routers.wtc.rpr_flds", "tb_el_elementos_f" };
            svctb_el_ConsLstSubsistemas3[svcIndex].setFieldTables(FMLfieldTableNames);
        }
        svctb_el_ConsLstSubsistemas3[svcIndex].execute(((Integer) args[0]).intValue(), (int[]) args[1],
                ((Integer) args[2]).intValue(), ((Integer) args[3]).intValue(), ((Integer) args[4]).intValue(),
                (int[]) args[5], (int[]) args[6], ((Integer) args[7]).intValue(), (int[]) args[8],
                ((Integer) args[9]).intValue(), (int[]) args[10], ((Integer) args[11]).intValue(),
                (String[]) args[12], ((Integer) args[13]).intValue(), ((Integer) args[14]).intValue(), (int[]) args[15],
                ((Integer) args[16]).intValue(), (int[]) args[17], ((Integer) args[18]).intValue(), (int[]) args[19],
                ((Integer) args[20]).intValue(), (int[]) args[21], ((Integer) args[22]).intValue(), (int[]) args[23],
                (int[]) args[24], (tSubsis) args[25], (tSubsis[]) args[26], (int[]) args[27], (int[]) args[28],
                (int[]) args[29], (int[]) args[30], (String[]) args[31], (int[]) args[32], (String[]) args[33],
                (int[]) args[34], (String[]) args[35], (String[]) args[36], (String[]) args[37]);
        return null;
    }

    /**
     * Client for TBJR_EL_CONSLS3. Constructors without a service name use that name, those without
     * flags pass 0, and all of them pass the same number to ServiceBuilder.
     */
    public class tb_el_ConsLstSubsistemas3 extends ServiceBuilder {
        public tb_el_ConsLstSubsistemas3() {
            super("TBJR_EL_CONSLS3", 2056245829, 0);
        }

        public tb_el_ConsLstSubsistemas3(int RPR_SERVFLGS) {
            super("TBJR_EL_CONSLS3", 2056245829, RPR_SERVFLGS);
        }

        public tb_el_ConsLstSubsistemas3(String svcname) {
            super(svcname, 2056245829, 0);
        }

        public tb_el_ConsLstSubsistemas3(String svcname, int RPR_SERVFLGS) {
            super(svcname, 2056245829, RPR_SERVFLGS);
        }

        public tb_el_ConsLstSubsistemas3(SBConnection aConnection) {
            super(aConnection, "TBJR_EL_CONSLS3", 2056245829, 0);
        }

        public tb_el_ConsLstSubsistemas3(SBConnection aConnection, int RPR_SERVFLGS) {
            super(aConnection, "TBJR_EL_CONSLS3", 2056245829, RPR_SERVFLGS);
        }

        public tb_el_ConsLstSubsistemas3(SBConnection aConnection, String svcname) {
            super(aConnection, svcname, 2056245829, 0);
        }

        public tb_el_ConsLstSubsistemas3(SBConnection aConnection, String svcname, int RPR_SERVFLGS) {
            super(aConnection, svcname, 2056245829, RPR_SERVFLGS);
        }

        /**
         * This is synchronized because the request and reply buffers belong to the instance, and
         * the dispatcher shares one instance per mode among all callers. Each num_ argument says
         * how many elements of its paired array are sent, so that array must hold at least that
         * many. num_items and ultimo are both sent and then overwritten by the reply.
         */
        public synchronized void execute(int num_subsistema, int[] masc_id_subsistema, int id_usuario, int id_ambito,
                int num_plantilla, int[] masc_id_plantilla, int[] masc_version, int num_tequipo, int[] masc_id_tequipo,
                int num_capacidad, int[] masc_id_capacidad, int num_celsig, String[] masc_c_celsig, int masc_f_estado,
                int num_pres, int[] masc_id_pres, int num_subservicio, int[] id_subservicio, int num_servicio,
                int[] id_servicio, int num_red, int[] masc_id_red, int num_suministrador, int[] masc_id_suministrador,
                int[] num_items, tSubsis ultimo, tSubsis[] subsistemas, int[] id_area_out, int[] f_estado_out,
                int[] plantilla_id_plantilla_out, int[] plantilla_version_out, String[] nombre_plantilla,
                int[] id_tipo_equipo_out, String[] nombre_tipo_equipo_out, int[] id_capacidad_out,
                String[] nombre_capacidad_out, String[] c_celsig_out, String[] nombre_celsig_out) {

            try {
                // Buffers are cleared before any write so that fields from the previous call on
                // this cached instance are not sent again.
                super.initialize();
                super.clearBuffers();
                ntv_write("TBJR_EL_CONSLS3_num_subsistema", num_subsistema);
                ntv_write("TBJR_EL_CONSLS3masc_id_subsi01", masc_id_subsistema, num_subsistema);
                ntv_write("TBJR_EL_CONSLS3_id_usuario", id_usuario);
                ntv_write("TBJR_EL_CONSLS3_id_ambito", id_ambito);
                ntv_write("TBJR_EL_CONSLS3_num_plantilla", num_plantilla);
                ntv_write("TBJR_EL_CONSLS3masc_id_plant01", masc_id_plantilla, num_plantilla);
                // masc_version is counted by num_plantilla, not by its own count, so it must be at
                // least as long as that count, just like masc_id_plantilla.
                ntv_write("TBJR_EL_CONSLS3_masc_version", masc_version, num_plantilla);
                ntv_write("TBJR_EL_CONSLS3_num_tequipo", num_tequipo);
                ntv_write("TBJR_EL_CONSLS3masc_id_tequi01", masc_id_tequipo, num_tequipo);
                ntv_write("TBJR_EL_CONSLS3_num_capacidad", num_capacidad);
                ntv_write("TBJR_EL_CONSLS3masc_id_capac01", masc_id_capacidad, num_capacidad);
                ntv_write("TBJR_EL_CONSLS3_num_celsig", num_celsig);
                ntv_write("TBJR_EL_CONSLS3_masc_c_celsig", masc_c_celsig);
                ntv_write("TBJR_EL_CONSLS3_masc_f_estado", masc_f_estado);
                ntv_write("TBJR_EL_CONSLS3_num_pres", num_pres);
                ntv_write("TBJR_EL_CONSLS3_masc_id_pres", masc_id_pres, num_pres);
                ntv_write("TBJR_EL_CONSLS3num_subservic01", num_subservicio);
                ntv_write("TBJR_EL_CONSLS3_id_subservicio", id_subservicio, num_subservicio);
                ntv_write("TBJR_EL_CONSLS3_num_servicio", num_servicio);
                ntv_write("TBJR_EL_CONSLS3_id_servicio", id_servicio, num_servicio);
                ntv_write("TBJR_EL_CONSLS3_num_red", num_red);
                ntv_write("TBJR_EL_CONSLS3_masc_id_red", masc_id_red, num_red);
                ntv_write("TBJR_EL_CONSLS3num_suministr01", num_suministrador);
                ntv_write("TBJR_EL_CONSLS3masc_id_sumin01", masc_id_suministrador, num_suministrador);
                ntv_write("TBJR_EL_CONSLS3_num_items", num_items, 1);
                ultimo.ntv_write(this);

                // Nothing is read back until this returns. If it throws, no output argument is
                // touched, and the finally block still runs.
                super.execute();

                // num_items[0] now holds the reply count, and every following read is sized from
                // it. For example, a reply of 3 fills subsistemas[0..2] and the first 3 slots of
                // each int output array.
                ntv_read("TBJR_EL_CONSLS3_num_items", num_items, 1);
                ultimo.ntv_read(this);
                BindOutSize("num_items", num_items[0]);
                // subsistemas must already contain at least num_items[0] non-null elements. A
                // shorter array throws ArrayIndexOutOfBoundsException, and a null element throws
                // NullPointerException.
                for (int _rpr_i = 0; _rpr_i < getBindOutSize("num_items"); _rpr_i++) {
                    subsistemas[_rpr_i].ntv_read(this);
                }
                // The output size is bound again before each read, including the String reads that
                // pass no count.
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CONSLS3_id_area_out", id_area_out, getBindOutSize("num_items"));
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CONSLS3_f_estado_out", f_estado_out, getBindOutSize("num_items"));
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CONSLS3plantilla_id_01", plantilla_id_plantilla_out, getBindOutSize("num_items"));
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CONSLS3plantilla_ver01", plantilla_version_out, getBindOutSize("num_items"));
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CONSLS3nombre_planti01", nombre_plantilla);
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CONSLS3id_tipo_equip01", id_tipo_equipo_out, getBindOutSize("num_items"));
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CONSLS3nombre_tipo_e01", nombre_tipo_equipo_out);
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CONSLS3id_capacidad_01", id_capacidad_out, getBindOutSize("num_items"));
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CONSLS3nombre_capaci01", nombre_capacidad_out);
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CONSLS3_c_celsig_out", c_celsig_out);
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CONSLS3nombre_celsig01", nombre_celsig_out);
            } finally {
                // This runs whether execute succeeds or throws.
                super.finalize();
            }
        }
    }

    private tb_el_ConsLstRed5[] svctb_el_ConsLstRed5 = new tb_el_ConsLstRed5[2];

    /**
     * Client for TBJR_EL_CONLRE5. Constructors without a service name use that name, those without
     * flags pass 0, and all of them pass the same number to ServiceBuilder.
     */
    public class tb_el_ConsLstRed5 extends ServiceBuilder {
        public tb_el_ConsLstRed5() {
            super("TBJR_EL_CONLRE5", -1929910139, 0);
        }

        public tb_el_ConsLstRed5(int RPR_SERVFLGS) {
            super("TBJR_EL_CONLRE5", -1929910139, RPR_SERVFLGS);
        }

        public tb_el_ConsLstRed5(String svcname) {
            super(svcname, -1929910139, 0);
        }

        public tb_el_ConsLstRed5(String svcname, int RPR_SERVFLGS) {
            super(svcname, -1929910139, RPR_SERVFLGS);
        }

        public tb_el_ConsLstRed5(SBConnection aConnection) {
            super(aConnection, "TBJR_EL_CONLRE5", -1929910139, 0);
        }

        public tb_el_ConsLstRed5(SBConnection aConnection, int RPR_SERVFLGS) {
            super(aConnection, "TBJR_EL_CONLRE5", -1929910139, RPR_SERVFLGS);
        }

        public tb_el_ConsLstRed5(SBConnection aConnection, String svcname) {
            super(aConnection, svcname, -1929910139, 0);
        }

        public tb_el_ConsLstRed5(SBConnection aConnection, String svcname, int RPR_SERVFLGS) {
            super(aConnection, svcname, -1929910139, RPR_SERVFLGS);
        }

        /**
         * Synchronized for the same reason as the other service: one instance and its buffers may
         * be shared. Every masc_/id_ array must hold at least its num_ count. The mostrar_ values
         * are sent as plain ints. num_items and ultimo are both sent and then replaced by the
         * reply.
         */
        public synchronized void execute(int num_redes, int[] masc_id_red, int id_usuario, int id_ambito,
                int num_plantilla, int[] masc_id_plantilla, int[] masc_version, int num_subservicios,
                int[] masc_id_subservicios, int num_tequipo, int[] masc_id_tequipo, int num_capacidad,
                int[] masc_id_capacidad, int num_celsig, String[] masc_c_celsig, int masc_f_estado, int num_pres,
                int[] masc_id_pres, int num_servicio, int[] id_servicio, int num_subsistema, int[] masc_id_subsistema,
                int num_suministrador, int[] masc_id_suministrador, int mostrar_subserv, int mostrar_tequipo,
                int mostrar_pltis, int mostrar_capac, int mostrar_celsig, int[] num_items, tRedes ultimo,
                int[] f_estado_out, int[] plantilla_id_plantilla_out, int[] plantilla_version_out,
                String[] nombre_plantilla, int[] id_red_out, String[] des_red_out, int[] id_subservicio_out,
                String[] nombre_subservicio_out, int[] id_tipo_equipo_out, String[] nombre_tipo_equipo_out,
                int[] id_capacidad_out, String[] nombre_capacidad_out, String[] c_celsig_out,
                String[] nombre_celsig_out) {

            try {
                super.initialize();
                // Buffers are cleared before writing so that nothing from the last call on this
                // instance is resent.
                super.clearBuffers();
                ntv_write("TBJR_EL_CONLRE5_num_redes", num_redes);
                ntv_write("TBJR_EL_CONLRE5_masc_id_red", masc_id_red, num_redes);
                ntv_write("TBJR_EL_CONLRE5_id_usuario", id_usuario);
                ntv_write("TBJR_EL_CONLRE5_id_ambito", id_ambito);
                ntv_write("TBJR_EL_CONLRE5_num_plantilla", num_plantilla);
                ntv_write("TBJR_EL_CONLRE5masc_id_plant01", masc_id_plantilla, num_plantilla);
                // masc_version is counted by num_plantilla, so it needs at least that many
                // elements.
                ntv_write("TBJR_EL_CONLRE5_masc_version", masc_version, num_plantilla);
                ntv_write("TBJR_EL_CONLRE5num_subservic01", num_subservicios);
                ntv_write("TBJR_EL_CONLRE5masc_id_subse01", masc_id_subservicios, num_subservicios);
                ntv_write("TBJR_EL_CONLRE5_num_tequipo", num_tequipo);
                ntv_write("TBJR_EL_CONLRE5masc_id_tequi01", masc_id_tequipo, num_tequipo);
                ntv_write("TBJR_EL_CONLRE5_num_capacidad", num_capacidad);
                ntv_write("TBJR_EL_CONLRE5masc_id_capac01", masc_id_capacidad, num_capacidad);
                ntv_write("TBJR_EL_CONLRE5_num_celsig", num_celsig);
                ntv_write("TBJR_EL_CONLRE5_masc_c_celsig", masc_c_celsig);
                ntv_write("TBJR_EL_CONLRE5_masc_f_estado", masc_f_estado);
                ntv_write("TBJR_EL_CONLRE5_num_pres", num_pres);
                ntv_write("TBJR_EL_CONLRE5_masc_id_pres", masc_id_pres, num_pres);
                ntv_write("TBJR_EL_CONLRE5_num_servicio", num_servicio);
                ntv_write("TBJR_EL_CONLRE5_id_servicio", id_servicio, num_servicio);
                ntv_write("TBJR_EL_CONLRE5_num_subsistema", num_subsistema);
                ntv_write("TBJR_EL_CONLRE5masc_id_subsi01", masc_id_subsistema, num_subsistema);
                ntv_write("TBJR_EL_CONLRE5num_suministr01", num_suministrador);
                ntv_write("TBJR_EL_CONLRE5masc_id_sumin01", masc_id_suministrador, num_suministrador);
                ntv_write("TBJR_EL_CONLRE5mostrar_subse01", mostrar_subserv);
                ntv_write("TBJR_EL_CONLRE5mostrar_tequi01", mostrar_tequipo);
                ntv_write("TBJR_EL_CONLRE5_mostrar_pltis", mostrar_pltis);
                ntv_write("TBJR_EL_CONLRE5_mostrar_capac", mostrar_capac);
                ntv_write("TBJR_EL_CONLRE5_mostrar_celsig", mostrar_celsig);
                ntv_write("TBJR_EL_CONLRE5_num_items", num_items, 1);
                ultimo.ntv_write(this);

                // Outputs are read only after a successful return. An exception here leaves every
                // output argument unchanged.
                super.execute();

                // From here on, num_items[0] is the reply count. Each int output array must have
                // at least that many slots; for example, a count of 5 writes indices 0 to 4 of
                // f_estado_out, id_red_out and the others.
                ntv_read("TBJR_EL_CONLRE5_num_items", num_items, 1);
                ultimo.ntv_read(this);
                // The size is rebound before every read, including the String reads that take no
                // count.
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CONLRE5_f_estado_out", f_estado_out, getBindOutSize("num_items"));
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CONLRE5plantilla_id_01", plantilla_id_plantilla_out, getBindOutSize("num_items"));
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CONLRE5plantilla_ver01", plantilla_version_out, getBindOutSize("num_items"));
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CONLRE5nombre_planti01", nombre_plantilla);
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CONLRE5_id_red_out", id_red_out, getBindOutSize("num_items"));
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CONLRE5_des_red_out", des_red_out);
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CONLRE5id_subservici01", id_subservicio_out, getBindOutSize("num_items"));
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CONLRE5nombre_subser01", nombre_subservicio_out);
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CONLRE5id_tipo_equip01", id_tipo_equipo_out, getBindOutSize("num_items"));
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CONLRE5nombre_tipo_e01", nombre_tipo_equipo_out);
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CONLRE5id_capacidad_01", id_capacidad_out, getBindOutSize("num_items"));
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CONLRE5nombre_capaci01", nombre_capacidad_out);
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CONLRE5_c_celsig_out", c_celsig_out);
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CONLRE5nombre_celsig01", nombre_celsig_out);
            } finally {
                // This runs whether execute succeeds or throws.
                super.finalize();
            }
        }
    }

}
