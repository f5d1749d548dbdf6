package wl.wl_co.apoyo;

import com.avt.svcbld.SBConnection;
import com.avt.svcbld.SBServicesInterface;
import com.avt.svcbld.ServiceBuilder;

/**
 * Each of the three services gets a two-slot cache, filled on first use, and a dispatcher that
 * unpacks an Object[] into that service's execute arguments.
 */
public class tb_el_elementos implements SBServicesInterface {

    /*************************************************************
     * This is the Service Builder for service
     * TBJR_CO_CONTCTW.
     *************************************************************/

    public class tb_el_ConsLstTEequipoCelsigTEequipoNWF extends ServiceBuilder {

        /**
         * Every constructor passes the same service name and number, so any overload can be used
         * without changing which service is called.
         */
        public tb_el_ConsLstTEequipoCelsigTEequipoNWF() {
            super("TBJR_CO_CONTCTW", 206309881, 0);
        }
        public tb_el_ConsLstTEequipoCelsigTEequipoNWF(int flags) {
            super("TBJR_CO_CONTCTW", 206309881, flags);
        }
        public tb_el_ConsLstTEequipoCelsigTEequipoNWF(String svcname) {
            super(svcname, 206309881, 0);
        }
        public tb_el_ConsLstTEequipoCelsigTEequipoNWF(String svcname, int flags) {
            super(svcname, 206309881, flags);
        }
        public tb_el_ConsLstTEequipoCelsigTEequipoNWF(SBConnection aConnection) {
            super(aConnection, "TBJR_CO_CONTCTW", 206309881, 0);
        }
        public tb_el_ConsLstTEequipoCelsigTEequipoNWF(SBConnection aConnection, int flags) {
            super(aConnection, "TBJR_CO_CONTCTW", 206309881, flags);
        }
        public tb_el_ConsLstTEequipoCelsigTEequipoNWF(SBConnection aConnection, String svcname) {
            super(aConnection, svcname, 206309881, 0);
        }
        public tb_el_ConsLstTEequipoCelsigTEequipoNWF(SBConnection aConnection, String svcname, int flags) {
            super(aConnection, svcname, 206309881, flags);
        }

        /**
         * Synchronized on the builder, so two calls through the same cached instance cannot
         * interleave their buffer writes and reads. The one-element arrays id_tequipo_ult and
         * num_items are sent as input and overwritten with the reply.
         */
        public synchronized void execute(
             int  num_tequipos                 ,
             String  masc_tequipo_celsig[]      ,
             int  id_tequipo_ult[]             ,
             int  num_items[]                  ,
             int  id_tequipo_out[]             ,
             String  d_tequipo_out[]            ,
             int  id_estado_out[]              )
        {
            try {
                // The builder is initialized and its buffers are cleared before any write, so
                // values from the previous call on this cached instance are not sent again.
                super.initialize();
                super.clearBuffers();
                ntv_write("TBJR_CO_CONTCTW_num_tequipos", num_tequipos);
                ntv_write ("TBJR_CO_CONTCTWmasc_tequipo_01", masc_tequipo_celsig);
                ntv_write("TBJR_CO_CONTCTW_id_tequipo_ult", id_tequipo_ult , 1);
                ntv_write("TBJR_CO_CONTCTW_num_items", num_items , 1);
                super.execute();
                // These reads come only after super.execute(), because the reply replaces the
                // values sent for the same fields.
                ntv_read("TBJR_CO_CONTCTW_id_tequipo_ult", id_tequipo_ult , 1);
                ntv_read("TBJR_CO_CONTCTW_num_items", num_items , 1);
                // The output size is taken from the count just returned in num_items[0]. For
                // example, a reply count of 5 binds 5 entries for each output array read below.
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_CO_CONTCTW_id_tequipo_out", id_tequipo_out, getBindOutSize("num_items"));
                // BindOutSize is set again before each output read, as it is before the first one.
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_CO_CONTCTW_d_tequipo_out", d_tequipo_out);
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_CO_CONTCTW_id_estado_out", id_estado_out, getBindOutSize("num_items"));
            }
            finally {
                // This runs even when the call or a read throws, so the builder is always
                // finalized after each execute.
                super.finalize();
            }
        }
    }
    /**
     * Slot 0 is used for calls made with the flag true and slot 1 for calls made with it false.
     * Each slot is created once per outer instance and then reused.
     */
    private tb_el_ConsLstTEequipoCelsigTEequipoNWF[] svctb_el_ConsLstTEequipoCelsigTEequipoNWF =
               new tb_el_ConsLstTEequipoCelsigTEequipoNWF[2];

    /**
     * The elements of args follow the order of execute's parameters, and args[7] is the Boolean
     * that selects the slot. The method always returns null, and results come back only through
     * the arrays passed in args[2] to args[6].
     */
    public Object executetb_el_ConsLstTEequipoCelsigTEequipoNWF(SBConnection aConnection, Object[] args) {
        int svcIndex = 0;
        // A Boolean.FALSE flag gives svcIndex 1 and RPR_SERVFLGS_NOTRAN, and Boolean.TRUE gives
        // svcIndex 0 and flags 0. Unboxing throws NullPointerException if args[7] is null.
        if (!((Boolean)args[7]))
            svcIndex = 1;
        // aConnection is used only when the slot is created, so later calls keep the connection
        // from the first call for that slot.
        if (svctb_el_ConsLstTEequipoCelsigTEequipoNWF[svcIndex] == null)
        {
            int svcFlags = 0;
            if (!((Boolean)args[7]))
                svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
            svctb_el_ConsLstTEequipoCelsigTEequipoNWF[svcIndex] =
                     new tb_el_ConsLstTEequipoCelsigTEequipoNWF(aConnection, svcFlags);
            // The builder is given these field tables once, at creation. The field names passed to
            // ntv_write and ntv_read must be found in them exactly as spelled.
            String[] FMLfieldTableNames = {"com.avt.svcbld.routers.wtc.rpr_flds", "tb_el_elementos_f"};
            svctb_el_ConsLstTEequipoCelsigTEequipoNWF[svcIndex].setFieldTables(FMLfieldTableNames);
        }
        svctb_el_ConsLstTEequipoCelsigTEequipoNWF[svcIndex].execute(
                    ((Integer)args[0]).intValue(),
                    (String[])(String[])args[1] ,
                    (int[])(int[])args[2] ,
                    (int[])(int[])args[3] ,
                    (int[])(int[])args[4] ,
                    (String[])(String[])args[5] ,
                    (int[])(int[])args[6]
                                        );
        return null;
    }

    //*********************************************
    // This is the Service Builder for service
    //                  TBJR_EL_CLREDCE
    //*********************************************
    public class tb_el_ConsLstRedCelsig extends ServiceBuilder {
        public tb_el_ConsLstRedCelsig() {
            super("TBJR_EL_CLREDCE",-1788147380, 0);
        }
        public tb_el_ConsLstRedCelsig(int flags) {
            super("TBJR_EL_CLREDCE",-1788147380, flags);
        }
        public tb_el_ConsLstRedCelsig(String svcname) {
            super(svcname,-1788147380, 0);
        }
        public tb_el_ConsLstRedCelsig(String svcname, int flags) {
            super(svcname,-1788147380, flags);
        }
        public tb_el_ConsLstRedCelsig(SBConnection aConnection) {
            super(aConnection, "TBJR_EL_CLREDCE", -1788147380, 0);
        }
        public tb_el_ConsLstRedCelsig(SBConnection aConnection, int flags) {
            super(aConnection, "TBJR_EL_CLREDCE", -1788147380, flags);
        }
        public tb_el_ConsLstRedCelsig(SBConnection aConnection, String svcname) {
            super(aConnection, svcname,-1788147380, 0);
        }
        public tb_el_ConsLstRedCelsig(SBConnection aConnection, String svcname, int flags) {
            super(aConnection, svcname,-1788147380, flags);
        }
        public synchronized void execute
        (
            String  masc_tequipo_cel          ,
            String  masc_red_cel              ,
            String  masc_subsistema_cel       ,
              int  id_emplazamiento         ,
            String  d_red_ult[]               ,
            int  num_items[]                  ,
            String  c_red_out[]               ,
            String  d_red_out[]               )
        {
            try {
                super.initialize();
                super.clearBuffers();
                ntv_write("TBJR_EL_CLREDCEmasc_tequipo_01", masc_tequipo_cel);
                ntv_write("TBJR_EL_CLREDCE_masc_red_cel", masc_red_cel);
                ntv_write("TBJR_EL_CLREDCEmasc_subsiste01", masc_subsistema_cel);
                ntv_write("TBJR_EL_CLREDCEid_emplazamie01", id_emplazamiento);
                // d_red_ult is written and read back after the call without a count, unlike
                // num_items.
                ntv_write("TBJR_EL_CLREDCE_d_red_ult", d_red_ult);
                ntv_write("TBJR_EL_CLREDCE_num_items", num_items , 1);
                super.execute();
                ntv_read("TBJR_EL_CLREDCE_d_red_ult", d_red_ult);
                ntv_read("TBJR_EL_CLREDCE_num_items", num_items , 1);
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CLREDCE_c_red_out", c_red_out);
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CLREDCE_d_red_out", d_red_out);
            }
            finally {
                super.finalize();
            }
        }
    }

    private tb_el_ConsLstRedCelsig[] svctb_el_ConsLstRedCelsig =
               new tb_el_ConsLstRedCelsig[2];
    /**
     * The arguments are laid out the same way, with args[0] to args[7] in parameter order and the
     * slot flag in args[8].
     */
    public Object executetb_el_ConsLstRedCelsig(SBConnection aConnection, Object[] args) {
        int svcIndex = 0;
        if (!((Boolean)args[8]))
            svcIndex = 1;
        if (svctb_el_ConsLstRedCelsig[svcIndex] == null) {
            int svcFlags = 0;
            if (!((Boolean)args[8]))
                svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
            svctb_el_ConsLstRedCelsig[svcIndex] =
                     new tb_el_ConsLstRedCelsig(aConnection, svcFlags);
            String[] FMLfieldTableNames = {"com.avt.svcbld.routers.wtc.rpr_flds", "tb_el_elementos_f"};
            svctb_el_ConsLstRedCelsig[svcIndex].setFieldTables(FMLfieldTableNames);
        }
        svctb_el_ConsLstRedCelsig[svcIndex].execute(
                    (String )args[0]                           ,
                    (String )args[1]                           ,
                    (String )args[2]                           ,
                    ((Integer)args[3]).intValue()              ,
                    (String[])(String[])args[4]               ,
                    (int[])(int[])args[5]                     ,
                    (String[])(String[])args[6]               ,
                    (String[])(String[])args[7]
                                        );
        return null;
    }

    //*********************************************
    // This is the Service Builder for service
    //                  TBJR_EL_CLTEQCE
    //*********************************************
    public class tb_el_ConsLstTEquipoCelsig extends ServiceBuilder {
        public tb_el_ConsLstTEquipoCelsig() {
            super("TBJR_EL_CLTEQCE",-1722175013, 0);
        }
        public tb_el_ConsLstTEquipoCelsig(int flags) {
            super("TBJR_EL_CLTEQCE",-1722175013, flags);
        }
        public tb_el_ConsLstTEquipoCelsig(String svcname) {
            super(svcname,-1722175013, 0);
        }
        public tb_el_ConsLstTEquipoCelsig(String svcname, int flags) {
            super(svcname,-1722175013, flags);
        }
        public tb_el_ConsLstTEquipoCelsig(SBConnection aConnection) {
            super(aConnection, "TBJR_EL_CLTEQCE", -1722175013, 0);
        }
        public tb_el_ConsLstTEquipoCelsig(SBConnection aConnection, int flags) {
            super(aConnection, "TBJR_EL_CLTEQCE", -1722175013, flags);
        }
        public tb_el_ConsLstTEquipoCelsig(SBConnection aConnection, String svcname) {
            super(aConnection, svcname,-1722175013, 0);
        }
        public tb_el_ConsLstTEquipoCelsig(SBConnection aConnection, String svcname, int flags) {
            super(aConnection, svcname,-1722175013, flags);
        }
        public synchronized void execute
        (
            String  masc_red_cel              ,
              int  id_emplazamiento         ,
            String  c_tequipo_ult[]           ,
            String  c_red_ult[]               ,
            String  c_subsistema_ult[]        ,
            int  num_items[]                  ,
            String  c_tequipo_out[]           ,
            String  c_red_out[]               ,
            String  c_subsistema_out[]        ,
            String  d_tequipo_out[]           ,
            String  d_corta_out[]             )
        {
            try {
                super.initialize();
                super.clearBuffers();
                ntv_write("TBJR_EL_CLTEQCE_masc_red_cel", masc_red_cel);
                // Here args[11] selects the slot, and every array argument from args[2] to
                // args[10] is passed through unchanged.
                ntv_write("TBJR_EL_CLTEQCEid_emplazamie01", id_emplazamiento);
                ntv_write("TBJR_EL_CLTEQCE_c_tequipo_ult", c_tequipo_ult);
                ntv_write("TBJR_EL_CLTEQCE_c_red_ult", c_red_ult);
                ntv_write("TBJR_EL_CLTEQCEc_subsistema_01", c_subsistema_ult);
                ntv_write("TBJR_EL_CLTEQCE_num_items", num_items , 1);
                super.execute();
                ntv_read("TBJR_EL_CLTEQCE_c_tequipo_ult", c_tequipo_ult);
                ntv_read("TBJR_EL_CLTEQCE_c_red_ult", c_red_ult);
                // The three *_ult arrays are read back from the reply, so their contents after the
                // call come from the service.
                ntv_read("TBJR_EL_CLTEQCEc_subsistema_01", c_subsistema_ult);
                ntv_read("TBJR_EL_CLTEQCE_num_items", num_items , 1);
                // Each of the five output arrays is sized by the same returned count.
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CLTEQCE_c_tequipo_out", c_tequipo_out);
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CLTEQCE_c_red_out", c_red_out);
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CLTEQCEc_subsistema_02", c_subsistema_out);
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CLTEQCE_d_tequipo_out", d_tequipo_out);
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CLTEQCE_d_corta_out", d_corta_out);
            }
            finally {
                super.finalize();
            }
        }
    }

    private tb_el_ConsLstTEquipoCelsig[] svctb_el_ConsLstTEquipoCelsig =
               new tb_el_ConsLstTEquipoCelsig[2];
    public Object executetb_el_ConsLstTEquipoCelsig(SBConnection aConnection, Object[] args) {
        int svcIndex = 0;
        if (!((Boolean)args[11]))
            svcIndex = 1;
        if (svctb_el_ConsLstTEquipoCelsig[svcIndex] == null) {
            int svcFlags = 0;
            if (!((Boolean)args[11]))
                svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
            svctb_el_ConsLstTEquipoCelsig[svcIndex] =
                     new tb_el_ConsLstTEquipoCelsig(aConnection, svcFlags);
            String[] FMLfieldTableNames = {"com.avt.svcbld.routers.wtc.rpr_flds", "tb_el_elementos_f"};
            svctb_el_ConsLstTEquipoCelsig[svcIndex].setFieldTables(FMLfieldTableNames);
        }
        svctb_el_ConsLstTEquipoCelsig[svcIndex].execute(
                    (String )args[0]                           ,
                    ((Integer)args[1]).intValue()              ,
                    (String[])(String[])args[2]               ,
                    (String[])(String[])args[3]               ,
                    (String[])(String[])args[4]               ,
                    (int[])(int[])args[5]                     ,
                    (String[])(String[])args[6]               ,
                    (String[])(String[])args[7]               ,
                    (String[])(String[])args[8]               ,
                    (String[])(String[])args[9]               ,
                    (String[])(String[])args[10]
                                        );
        return null;
    }


}
