package wl.wl_co.apoyo;

import com.avt.svcbld.SBConnection;
import com.avt.svcbld.SBServicesInterface;
import com.avt.svcbld.ServiceBuilder;

/**
 * Dispatch point for the element services; each service keeps two lazily created instances, one
 * per transaction mode, that are reused across calls.
 */
public class tb_el_elementos implements SBServicesInterface {

    // [0] transactional instance, [1] instance created with RPR_SERVFLGS_NOTRAN
    private tb_el_ConsLstTiposUbicacion[] svctb_el_ConsLstTiposUbicacion =
            new tb_el_ConsLstTiposUbicacion[2];
    public Object executetb_el_ConsLstTiposUbicacion(SBConnection c,
                                                     Object[] args) {
		int ix = 0;
        // args[6] false selects slot 1, the RPR_SERVFLGS_NOTRAN instance; a null or non-Boolean
        // value there fails with an exception before any call.
        if (!((Boolean)args[6]).booleanValue()) ix = 1;
        // The connection c is used only when this slot is still empty; later calls reuse the
        // instance built with the connection from the first call for this mode.
        if (svctb_el_ConsLstTiposUbicacion[ix] == null) {
            int iflg = 0;
            if (!((Boolean)args[6]).booleanValue()) iflg = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
            svctb_el_ConsLstTiposUbicacion[ix] = new tb_el_ConsLstTiposUbicacion(c, iflg);
            String[] t = { "com.avt.svcbld.routers.wtc.rpr_flds",
                           "tb_el_elementos_f" };
            // Field tables are set once at creation and are the same for both modes.
            svctb_el_ConsLstTiposUbicacion[ix].setFieldTables(t);
        }
        // args[0..5] must have exactly these types in this order or the casts throw; the int
        // result is boxed for the generic Object return.
        return new
        Integer(svctb_el_ConsLstTiposUbicacion[ix].execute(
                                                   ((Integer)args[0]).intValue(),
                                                   ((Integer)args[1]).intValue(),
                                                   (int[])args[2],
                                                   (tTUbic)args[3],
                                                   (int[])args[4],
                                                   (tTUbic[])args[5]));
    }

    /**
     * Service wrapper for TBJR_EL_MNTOTUB; the constructors differ only in connection, logical
     * name (the default is TBJR_EL_MNTOTUB) and service flags.
     */
    public class tb_el_MntoTiposUbicacion extends ServiceBuilder {
        public tb_el_MntoTiposUbicacion() { 
            super("TBJR_EL_MNTOTUB", 226488176,0);
        }
        public tb_el_MntoTiposUbicacion(int svcflags) { 
            super("TBJR_EL_MNTOTUB", 226488176,svcflags); 
        }
        public tb_el_MntoTiposUbicacion(String lname) { 
            super(lname, 226488176,0); 
        }
        public tb_el_MntoTiposUbicacion(String lname, int svcflags) { 
            super(lname, 226488176,svcflags); 
        }
        public tb_el_MntoTiposUbicacion(SBConnection c) { 
            super(c, "TBJR_EL_MNTOTUB", 226488176,0); 
        }
        public tb_el_MntoTiposUbicacion(SBConnection c, int svcflags) { 
            super(c, "TBJR_EL_MNTOTUB", 226488176,svcflags); 
        }
        public tb_el_MntoTiposUbicacion(SBConnection c, String lname) { 
            super(c, lname, 226488176,0); 
        }
        public tb_el_MntoTiposUbicacion(SBConnection c, String lname, int svcflags) {
            super(c, lname, 226488176,svcflags); 
        }

        /**
         * Synchronized because the dispatcher shares one instance per mode and the call state is
         * kept in this object's buffers.
         */
        public synchronized int execute(int tipo_peticion,
                                        int f_estado,
                                        tTUbic iam
                )
        {
            try {
                super.initialize();

                int _rpr_ret = 0;
                // Buffers are cleared on every call so values written by a previous call are not
                // sent again.
                super.clearBuffers();

                ntv_write("TBJR_EL_MNTOTUB_tipo_peticion",tipo_peticion);
                ntv_write("TBJR_EL_MNTOTUB_f_estado",f_estado);
                // iam is in/out: its fields are written before the call and overwritten in place
                // from the reply.
                iam.ntv_write(this);

                super.execute();

                iam.ntv_read(this);

                // One-element array so ntv_read can hand the value back; it starts at 0.
                int[] ret_rpr_ret = {_rpr_ret};
                ntv_read("TBJR_EL_MNTOTUB__rpr_ret", ret_rpr_ret, 1);
                _rpr_ret = ret_rpr_ret[0];

                return _rpr_ret;
            } finally {
                // Runs on every exit, including when execute or a read throws.
                super.finalize();
            }
        }


    }

    // [0] transactional instance, [1] instance created with RPR_SERVFLGS_NOTRAN
    private tb_el_MntoTiposUbicacion[] svctb_el_MntoTiposUbicacion =
            new tb_el_MntoTiposUbicacion[2];
    public Object executetb_el_MntoTiposUbicacion(SBConnection c,
                                                  Object[] args) {
		int ix = 0;
        // Here the mode flag is args[3]; args[0..2] are the service arguments.
        if (!((Boolean)args[3]).booleanValue()) ix = 1;
        if (svctb_el_MntoTiposUbicacion[ix] == null) {
            int iflg = 0;
            if (!((Boolean)args[3]).booleanValue()) iflg = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
            svctb_el_MntoTiposUbicacion[ix] = new tb_el_MntoTiposUbicacion(c, iflg);
            String[] t = { "com.avt.svcbld.routers.wtc.rpr_flds",
                           "tb_el_elementos_f" };
            svctb_el_MntoTiposUbicacion[ix].setFieldTables(t);
        }
        return new
        Integer(svctb_el_MntoTiposUbicacion[ix].execute(((Integer)args[0]).intValue(),
                                                        ((Integer)args[1]).intValue(),
                                                        (tTUbic)args[2]));
    }


    public class tb_el_ConsLstProvUFcnal extends ServiceBuilder {
        public tb_el_ConsLstProvUFcnal() { 
            super("TBJR_EL_CONSLPF", -994748721,0);
        }
        public tb_el_ConsLstProvUFcnal(int svcflags) { 
            super("TBJR_EL_CONSLPF", -994748721,svcflags); 
        }
        public tb_el_ConsLstProvUFcnal(String lname) { 
            super(lname, -994748721,0); 
        }
        public tb_el_ConsLstProvUFcnal(String lname, int svcflags) { 
            super(lname, -994748721,svcflags); 
        }
        public tb_el_ConsLstProvUFcnal(SBConnection c) { 
            super(c, "TBJR_EL_CONSLPF", -994748721,0); 
        }
        public tb_el_ConsLstProvUFcnal(SBConnection c, int svcflags) { 
            super(c, "TBJR_EL_CONSLPF", -994748721,svcflags); 
        }
        public tb_el_ConsLstProvUFcnal(SBConnection c, String lname) { 
            super(c, lname, -994748721,0); 
        }
        public tb_el_ConsLstProvUFcnal(SBConnection c, String lname, int svcflags) { 
            super(c, lname, -994748721,svcflags); 
        }

        /**
         * num_items and desc_prov_ultimo are in/out: both are sent and then overwritten from the
         * reply. num_items must have at least one element.
         */
        public synchronized void execute(int masc_id_prov,
                                         int id_usuario,
                                         int[] num_items,
                                         String[] desc_prov_ultimo,
                                         int[] id_prov_out,
                                            String[] cod_prov_out,
                                            String[] des_prov_out
                )
        {
            try {
                super.initialize();
                // Buffers are cleared on every call so values from the previous call are not sent
                // again.
                super.clearBuffers();

                ntv_write("TBJR_EL_CONSLPF_masc_id_prov",masc_id_prov);
                ntv_write("TBJR_EL_CONSLPF_id_usuario",  id_usuario);
                ntv_write("TBJR_EL_CONSLPF_num_items",num_items,1);
                ntv_write("TBJR_EL_CONSLPFdesc_prov_ult01",desc_prov_ultimo);

                super.execute();

                // From here num_items[0] holds the count returned by the service, not the value
                // the caller sent.
                ntv_read("TBJR_EL_CONSLPF_num_items",num_items,1);
                ntv_read("TBJR_EL_CONSLPFdesc_prov_ult01",desc_prov_ultimo);

                // The bind size is set to the returned count before each list read, so every
                // output column uses that count; the int column also passes it as its length.
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CONSLPF_id_prov_out",id_prov_out,getBindOutSize("num_items"));
                BindOutSize("num_items", num_items[0]);
                // String columns take no explicit count and rely on the bind size set just before.
                ntv_read("TBJR_EL_CONSLPF_cod_prov_out",cod_prov_out);
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CONSLPF_des_prov_out",des_prov_out);
            } finally {
                // Runs on every exit, including when execute or a read throws.
                super.finalize();
            }
        }

    }
    // [0] transactional instance, [1] instance created with RPR_SERVFLGS_NOTRAN
    private tb_el_ConsLstProvUFcnal[] svctb_el_ConsLstProvUFcnal =
            new tb_el_ConsLstProvUFcnal[2];
    public Object executetb_el_ConsLstProvUFcnal(SBConnection c,
                                                 Object[] args) {
		int ix = 0;
        // Mode flag is args[7]; args[0..6] are the service arguments.
        if (!((Boolean)args[7]).booleanValue()) ix = 1;
        if (svctb_el_ConsLstProvUFcnal[ix] == null) {
            int iflg = 0;
            if (!((Boolean)args[7]).booleanValue()) iflg = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
            svctb_el_ConsLstProvUFcnal[ix] = new tb_el_ConsLstProvUFcnal(c, iflg);
            String[] t = { "com.avt.svcbld.routers.wtc.rpr_flds",
                           "tb_el_elementos_f" };
            svctb_el_ConsLstProvUFcnal[ix].setFieldTables(t);
        }
        
		// Results come back only through the arrays in args, filled in place, so the caller must
		// keep its references to them.
		svctb_el_ConsLstProvUFcnal[ix].execute(((Integer)args[0]).intValue(),
                                               ((Integer)args[1]).intValue(),
                                               (int[])args[2],
                                               (String[])args[3],
                                               (int[])args[4],
                                               (String[])args[5],
                                               (String[])args[6]);
        // Always null; this service has no return code.
        return null;
    }

    public class tb_el_ConsLstProv extends ServiceBuilder {
        public tb_el_ConsLstProv() { 
            super("TBJR_EL_CONSLPV", 141867300,0);
        }
        public tb_el_ConsLstProv(int svcflags) { 
            super("TBJR_EL_CONSLPV", 141867300,svcflags); 
        }
        public tb_el_ConsLstProv(String lname) { 
            super(lname, 141867300,0); 
        }
        public tb_el_ConsLstProv(String lname, int svcflags) { 
            super(lname, 141867300,svcflags); 
        }
        public tb_el_ConsLstProv(SBConnection c) { 
            super(c, "TBJR_EL_CONSLPV", 141867300,0); 
        }
        public tb_el_ConsLstProv(SBConnection c, int svcflags) { 
            super(c, "TBJR_EL_CONSLPV", 141867300,svcflags); 
        }
        public tb_el_ConsLstProv(SBConnection c, String lname) { 
            super(c, lname, 141867300,0); 
        }
        public tb_el_ConsLstProv(SBConnection c, String lname, int svcflags) { 
            super(c, lname, 141867300,svcflags); 
        }

        /**
         * Same protocol as tb_el_ConsLstProvUFcnal without id_usuario: num_items and
         * desc_prov_ultimo are in/out, and the three output columns are read using the returned
         * count.
         */
        public synchronized void execute(int masc_id_prov,
                                         int[] num_items,
                                         String[] desc_prov_ultimo,
                                         int[] id_prov_out,
                                            String[] cod_prov_out,
                                            String[] des_prov_out
                )
        {
            try {
                super.initialize();
                super.clearBuffers();

                ntv_write("TBJR_EL_CONSLPV_masc_id_prov",masc_id_prov);
                ntv_write("TBJR_EL_CONSLPV_num_items",num_items,1);
                ntv_write("TBJR_EL_CONSLPVdesc_prov_ult01",desc_prov_ultimo);

                super.execute();

                ntv_read("TBJR_EL_CONSLPV_num_items",num_items,1);
                ntv_read("TBJR_EL_CONSLPVdesc_prov_ult01",desc_prov_ultimo);

                // The bind size is set from the returned count before each column read.
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CONSLPV_id_prov_out",id_prov_out,getBindOutSize("num_items"));
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CONSLPV_cod_prov_out",cod_prov_out);
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CONSLPV_des_prov_out",des_prov_out);
            } finally {
                super.finalize();
            }
        }

    }
    // [0] transactional instance, [1] instance created with RPR_SERVFLGS_NOTRAN
    private tb_el_ConsLstProv[] svctb_el_ConsLstProv =  new tb_el_ConsLstProv[2];
    public Object executetb_el_ConsLstProv(SBConnection c, Object[] args) {
 		   int ix = 0;
            // Mode flag is args[6]; args[0..5] are the service arguments.
            if (!((Boolean)args[6]).booleanValue()) ix = 1;
            if (svctb_el_ConsLstProv[ix] == null) {
               int iflg = 0;
               if (!((Boolean)args[6]).booleanValue()) iflg = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
               svctb_el_ConsLstProv[ix] = new tb_el_ConsLstProv(c, iflg);
               String[] t = { "com.avt.svcbld.routers.wtc.rpr_flds","tb_el_elementos_f" };
               svctb_el_ConsLstProv[ix].setFieldTables(t);
            }
            // Outputs are written into the caller's arrays in args; the method always returns
            // null.
            svctb_el_ConsLstProv[ix].execute( ((Integer)args[0]).intValue(),
                                              (int[])args[1],
                                              (String[])args[2],
                                              (int[])args[3],
                                              (String[])args[4],
                                              (String[])args[5]);
            return null;
    }

    /*
       Idem anterior pero incluye los datos del Pais a que pertenece la Provincia
    */
    public class tb_el_ConsLstProv2 extends ServiceBuilder {
        /**
         * The constructors differ only in connection, logical name (the default is
         * TBJR_EL_CONSLP2) and service flags.
         */
        public tb_el_ConsLstProv2() { 
            super("TBJR_EL_CONSLP2", 1642247529,0);
        }
        public tb_el_ConsLstProv2(int svcflags) { 
            super("TBJR_EL_CONSLP2", 1642247529,svcflags); 
        }
        public tb_el_ConsLstProv2(String lname) { 
            super(lname, 1642247529,0); 
        }
        public tb_el_ConsLstProv2(String lname, int svcflags) { 
            super(lname, 1642247529,svcflags); 
        }
        public tb_el_ConsLstProv2(SBConnection c) { 
            super(c, "TBJR_EL_CONSLP2", 1642247529,0); 
        }
        public tb_el_ConsLstProv2(SBConnection c, int svcflags) { 
            super(c, "TBJR_EL_CONSLP2", 1642247529,svcflags); 
        }
        public tb_el_ConsLstProv2(SBConnection c, String lname) { 
            super(c, lname, 1642247529,0); 
        }
        public tb_el_ConsLstProv2(SBConnection c, String lname, int svcflags) { 
            super(c, lname, 1642247529,svcflags); 
        }

        /**
         * num_items, desc_prov_ultimo and desc_pais_ultimo are in/out; the six _out arrays receive
         * one column each, sized by the returned num_items[0].
         */
        public synchronized void execute(int masc_id_prov,
                                         int masc_id_pais,
                                         int[] num_items,
                                         String[] desc_prov_ultimo,
                                         String[] desc_pais_ultimo,
                                         int[] id_prov_out,
                                         String[] cod_prov_out,
                                         String[] des_prov_out,
                                         String[] cod_matricula_out,
                                         int[] id_pais_out,
                                         String[] nombre_pais_out
                )
        {
            try {
                super.initialize();
                super.clearBuffers();

                ntv_write("TBJR_EL_CONSLP2_masc_id_prov",masc_id_prov);
                ntv_write("TBJR_EL_CONSLP2_masc_id_pais",masc_id_pais);
                ntv_write("TBJR_EL_CONSLP2_num_items",num_items,1);
                ntv_write("TBJR_EL_CONSLP2desc_prov_ult01",desc_prov_ultimo);
                ntv_write("TBJR_EL_CONSLP2desc_pais_ult01",desc_pais_ultimo);

                super.execute();

                // The reads of the in/out values come before the list reads because the bind size
                // below depends on num_items[0] from the reply.
                ntv_read("TBJR_EL_CONSLP2_num_items",num_items,1);
                ntv_read("TBJR_EL_CONSLP2desc_prov_ult01",desc_prov_ultimo);
                ntv_read("TBJR_EL_CONSLP2desc_pais_ult01",desc_pais_ultimo);

                // The bind size is reset before each of the six column reads; int columns also
                // pass it as their length.
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CONSLP2_id_prov_out",id_prov_out,getBindOutSize("num_items"));
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CONSLP2_cod_prov_out",cod_prov_out);
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CONSLP2_des_prov_out",des_prov_out);
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CONSLP2cod_matricula01",cod_matricula_out);
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CONSLP2_id_pais_out",id_pais_out,getBindOutSize("num_items"));
                BindOutSize("num_items", num_items[0]);
                ntv_read("TBJR_EL_CONSLP2nombre_pais_o01",nombre_pais_out);
            } finally {
                super.finalize();
            }
        }

    }
    // [0] transactional instance, [1] instance created with RPR_SERVFLGS_NOTRAN
    private tb_el_ConsLstProv2[] svctb_el_ConsLstProv2 =  new tb_el_ConsLstProv2[2];
    public Object executetb_el_ConsLstProv2(SBConnection c, Object[] args) {
 		   int ix = 0;
            // Mode flag is args[11]; args[0..10] map in order to the eleven execute parameters.
            if (!((Boolean)args[11]).booleanValue()) ix = 1;
            if (svctb_el_ConsLstProv2[ix] == null) {
               int iflg = 0;
               if (!((Boolean)args[11]).booleanValue()) iflg = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
               svctb_el_ConsLstProv2[ix] = new tb_el_ConsLstProv2(c, iflg);
               String[] t = { "com.avt.svcbld.routers.wtc.rpr_flds","tb_el_elementos_f" };
               svctb_el_ConsLstProv2[ix].setFieldTables(t);
            }
            svctb_el_ConsLstProv2[ix].execute( ((Integer)args[0]).intValue(),
                                               ((Integer)args[1]).intValue(),
                                               (int[])args[2],
                                               (String[])args[3],
                                               (String[])args[4],
                                               (int[])args[5],
                                               (String[])args[6],
                                               (String[])args[7],
                                               (String[])args[8],
                                               (int[])args[9],
                                               (String[])args[10]);
            return null;
    }


    /**
     * Service wrapper for TBJR_EL_MNTOPRO; the constructors differ only in connection, logical
     * name and flags.
     */
    public class tb_el_MntoProv extends ServiceBuilder {
        public tb_el_MntoProv() { 
            super("TBJR_EL_MNTOPRO", -2049466889,0);
        }
        public tb_el_MntoProv(int svcflags) { 
            super("TBJR_EL_MNTOPRO", -2049466889,svcflags); 
        }
        public tb_el_MntoProv(String lname) { 
            super(lname, -2049466889,0); 
        }
        public tb_el_MntoProv(String lname, int svcflags) { 
            super(lname, -2049466889,svcflags); 
        }
        public tb_el_MntoProv(SBConnection c) { 
            super(c, "TBJR_EL_MNTOPRO", -2049466889,0); 
        }
        public tb_el_MntoProv(SBConnection c, int svcflags) { 
            super(c, "TBJR_EL_MNTOPRO", -2049466889,svcflags); 
        }
        public tb_el_MntoProv(SBConnection c, String lname) { 
            super(c, lname, -2049466889,0); 
        }
        public tb_el_MntoProv(SBConnection c, String lname, int svcflags) { 
            super(c, lname, -2049466889,svcflags); 
        }

        /**
         * id_prov is in/out and must have at least one element; the other arguments are input
         * only. Returns the service's _rpr_ret value.
         */
        public synchronized int execute(int tipo_peticion,
                                         int[] id_prov,
                                         String cod_prov,
                                         String desc_prov,
                                         String cod_matricula,
                                         int id_pais
                )
        {
            try {
                super.initialize();

                int _rpr_ret = 0;
                // Buffers are cleared on every call so values from the previous call are not sent
                // again.
                super.clearBuffers();

                ntv_write("TBJR_EL_MNTOPRO_tipo_peticion",tipo_peticion);
                ntv_write("TBJR_EL_MNTOPRO_id_prov",id_prov,1);
                ntv_write("TBJR_EL_MNTOPRO_cod_prov",cod_prov);
                ntv_write("TBJR_EL_MNTOPRO_desc_prov",desc_prov);
                ntv_write("TBJR_EL_MNTOPRO_cod_matricula",cod_matricula);
                ntv_write("TBJR_EL_MNTOPRO_id_pais",id_pais);

                super.execute();

                // Overwrites id_prov[0] in the caller's array with the value from the reply.
                ntv_read("TBJR_EL_MNTOPRO_id_prov",id_prov,1);

                // One-element array so ntv_read can hand the value back; it starts at 0.
                int[] ret_rpr_ret = {_rpr_ret};
                ntv_read("TBJR_EL_MNTOPRO__rpr_ret", ret_rpr_ret, 1);
                _rpr_ret = ret_rpr_ret[0];

                return _rpr_ret;
            } finally {
                // Runs on every exit, including when execute or a read throws.
                super.finalize();
            }
        }
    }
    // [0] transactional instance, [1] instance created with RPR_SERVFLGS_NOTRAN
    private tb_el_MntoProv[] svctb_el_MntoProv =  new tb_el_MntoProv[2];
    public Object executetb_el_MntoProv(SBConnection c, Object[] args) {
 		   int ix = 0;
            // Mode flag is args[6]; args[5] must be an Integer and is unboxed, so null there
            // throws.
            if (!((Boolean)args[6]).booleanValue()) ix = 1;
            if (svctb_el_MntoProv[ix] == null) {
               int iflg = 0;
               if (!((Boolean)args[6]).booleanValue()) iflg = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
               svctb_el_MntoProv[ix] = new tb_el_MntoProv(c, iflg);
               String[] t = { "com.avt.svcbld.routers.wtc.rpr_flds","tb_el_elementos_f" };
               svctb_el_MntoProv[ix].setFieldTables(t);
            }
            // The return code is boxed; id_prov comes back through args[1].
            return new
            Integer(svctb_el_MntoProv[ix].execute(((Integer)args[0]).intValue(),
                                                  (int[])args[1],
                                                  (String)args[2],
                                                  (String)args[3],
                                                  (String)args[4],
                                                  ((Integer)args[5]).intValue()));
    }


}
