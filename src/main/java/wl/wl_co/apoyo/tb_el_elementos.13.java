package wl.wl_co.apoyo;

import com.avt.svcbld.SBConnection;
import com.avt.svcbld.SBServicesInterface;
import com.avt.svcbld.ServiceBuilder;

/*
 * Service wrappers that list models, sites and suppliers, and their dispatch methods.
 */
public class tb_el_elementos
implements SBServicesInterface
{

/****************************************************
    **                 ConsLstModThot.
    *****************************************************/
    public class tb_el_ConsLstModThot
    extends ServiceBuilder
    {
        /**
         * The numeric constant is the same in all eight constructors of this class and travels
         * with the service name, so change it everywhere at once. Without svcname,
         * "TBJR_EL_CONLMOD" is used.
         */
        public tb_el_ConsLstModThot()   
        {
            super("TBJR_EL_CONLMOD",-1939716148,0);
        }

        public tb_el_ConsLstModThot( int initFlags )   
        {
            super("TBJR_EL_CONLMOD",-1939716148, initFlags);
        }

    //=====================================================================
    // Constructores

        public tb_el_ConsLstModThot(String svcname)
        {
            super(svcname,-1939716148,0);
        }

        public tb_el_ConsLstModThot(String svcname, int initFlags)
        {
            super(svcname,-1939716148, initFlags);
        }

    //=====================================================================
    // Constructores

        public tb_el_ConsLstModThot(SBConnection aConnection)
        {
            super(aConnection,"TBJR_EL_CONLMOD", -1939716148, 0);
        }

        public tb_el_ConsLstModThot(SBConnection aConnection, int initFlags)
        {
            super(aConnection,"TBJR_EL_CONLMOD", -1939716148, initFlags);
        }

    //=====================================================================
    // Constructores

        public tb_el_ConsLstModThot(SBConnection aConnection, String svcname)
        {
            super(aConnection,svcname, -1939716148, 0);
        }

        public tb_el_ConsLstModThot(SBConnection aConnection, String svcname, int initFlags)
        {
            super(aConnection,svcname, -1939716148, initFlags);
        }

        /**
         * num_items is both input and output: element 0 is sent, then replaced by the reply's item
         * count. f_estado_out and modelos must hold at least that many entries, and each modelos
         * entry must already be a tModels object, because the reply is read into it in place.
         * masc_id_red must hold num_id_red values and masc_id_tipoequipo num_id_tipoequipo values.
         * The method is synchronized because the dispatcher shares one instance between callers.
         */
        public synchronized int execute( int masc_id_subsistema, int num_id_red, int[] masc_id_red, int num_id_tipoequipo, int[] masc_id_tipoequipo, int masc_id_emplaz, int masc_id_suministrador, int masc_id_modelo, int masc_f_estado, int[] num_items, tModels ultimo, int[] f_estado_out, tModels[] modelos )
        {
            try {
                // initialize is paired with finalize in the finally block, so finalize runs even
                // if a write, the call or a read throws.
                super.initialize();
                int _rpr_ret=0 ;
                // Buffers are cleared on every call because the same instance is reused from call
                // to call.
                super.clearBuffers();
                ntv_write("TBJR_EL_CONLMODmasc_id_subsi01",masc_id_subsistema);
                ntv_write("TBJR_EL_CONLMOD_num_id_red",num_id_red);
                ntv_write("TBJR_EL_CONLMOD_masc_id_red",masc_id_red,num_id_red);
                ntv_write("TBJR_EL_CONLMODnum_id_tipoeq01",num_id_tipoequipo);
                ntv_write("TBJR_EL_CONLMODmasc_id_tipoe01",masc_id_tipoequipo,num_id_tipoequipo);
                ntv_write("TBJR_EL_CONLMOD_masc_id_emplaz",masc_id_emplaz);
                ntv_write("TBJR_EL_CONLMODmasc_id_sumin01",masc_id_suministrador);
                ntv_write("TBJR_EL_CONLMOD_masc_id_modelo",masc_id_modelo);
                ntv_write("TBJR_EL_CONLMOD_masc_f_estado",masc_f_estado);
                ntv_write("TBJR_EL_CONLMOD_num_items",num_items,1);
                // ultimo goes out with the request and is overwritten from the reply after the
                // call.
                ultimo.ntv_write(this);
                super.execute();
                // The count is read before anything else, since every later read is sized by it.
                ntv_read("TBJR_EL_CONLMOD_num_items",num_items,1);
                ultimo.ntv_read(this);
                // The bound count is set again before each output field, so every list is read
                // with num_items[0] entries. For example, a reply count of 3 reads three states
                // and three models.
                BindOutSize("num_items",num_items[0]);
                ntv_read("TBJR_EL_CONLMOD_f_estado_out",f_estado_out,getBindOutSize("num_items"));
                BindOutSize("num_items",num_items[0]);
                for(int _rpr_i = 0; _rpr_i < getBindOutSize("num_items"); _rpr_i++)
                {
                    modelos[_rpr_i].ntv_read(this);
                }

                // ntv_read fills arrays, so the return code comes back through a one-element
                // array.
                int[] _rpr_ret_tmp={_rpr_ret};
                ntv_read("TBJR_EL_CONLMOD__rpr_ret",_rpr_ret_tmp,1);
                _rpr_ret=_rpr_ret_tmp[0];
                return _rpr_ret;
            }
            finally
            {
                super.finalize();
            }
        } /** fin execute **/
    } /** Fin Clase tb_el_ConsLstModThot **/

    /**
     * Two cached instances per service: slot 0 serves calls whose flag is true and is built with
     * flags 0, slot 1 serves calls whose flag is false and is built with RPR_SERVFLGS_NOTRAN. Each
     * slot is built on first use and then reused.
     */
    private tb_el_ConsLstModThot svctb_el_ConsLstModThot [] = new tb_el_ConsLstModThot[2];

    /**
     * args holds the 13 execute parameters in order, ints boxed as Integer and arrays passed as
     * is, followed at args[13] by the Boolean that picks the slot. A wrong type throws
     * ClassCastException, and a null Integer or Boolean throws NullPointerException.
     */
    public Object executetb_el_ConsLstModThot(SBConnection aConnection, Object[] args)
    {
        int svcIndex;
        svcIndex = 0;
        if ( !((Boolean)args[13]).booleanValue() )
        svcIndex = 1;

        // aConnection is used only when the slot is first built, so later calls run on the first
        // connection whatever they pass.
        if (svctb_el_ConsLstModThot[svcIndex] == null )
        {
            int svcFlags;
            svcFlags = 0;
            if ( !((Boolean)args[13]).booleanValue() )
                svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;

            svctb_el_ConsLstModThot[svcIndex] = new tb_el_ConsLstModThot (aConnection,svcFlags);
            // Both field tables are attached once, when the instance is built, and stay with it
            // for every later call.
            String[] FMLfieldTableNames = { "com.avt.svcbld.routers.wtc.rpr_flds", "tb_el_elementos_f" };
            svctb_el_ConsLstModThot[svcIndex].setFieldTables(FMLfieldTableNames);
        }


        // Only this service returns a value: its return code, boxed as an Integer.
        return (new Integer(svctb_el_ConsLstModThot[svcIndex].execute(

        ((Integer)args[0]).intValue(),
        ((Integer)args[1]).intValue(),
        (int[])args[2],
        ((Integer)args[3]).intValue(),
        (int[])args[4],
        ((Integer)args[5]).intValue(),
        ((Integer)args[6]).intValue(),
        ((Integer)args[7]).intValue(),
        ((Integer)args[8]).intValue(),
        (int[])args[9],
        (tModels)args[10],
        (int[])args[11],
        (tModels[])args[12])) );
    }

/****************************************************
    **                 ConsLstEmplazamientos.
    *****************************************************/
    public class tb_el_ConsLstEmplazamientos
    extends ServiceBuilder
    {
        /**
         * As in the other classes, the numeric constant must match across all constructors.
         * Without svcname, "TBJR_EL_CLSTEMP" is used.
         */
        public tb_el_ConsLstEmplazamientos()   
        {
            super("TBJR_EL_CLSTEMP",-842615027,0);
        }

        public tb_el_ConsLstEmplazamientos( int initFlags )   
        {
            super("TBJR_EL_CLSTEMP",-842615027, initFlags);
        }

    //=====================================================================
    // Constructores

        public tb_el_ConsLstEmplazamientos(String svcname)
        {
            super(svcname,-842615027,0);
        }

        public tb_el_ConsLstEmplazamientos(String svcname, int initFlags)
        {
            super(svcname,-842615027, initFlags);
        }

    //=====================================================================
    // Constructores

        public tb_el_ConsLstEmplazamientos(SBConnection aConnection)
        {
            super(aConnection,"TBJR_EL_CLSTEMP", -842615027, 0);
        }

        public tb_el_ConsLstEmplazamientos(SBConnection aConnection, int initFlags)
        {
            super(aConnection,"TBJR_EL_CLSTEMP", -842615027, initFlags);
        }

    //=====================================================================
    // Constructores

        public tb_el_ConsLstEmplazamientos(SBConnection aConnection, String svcname)
        {
            super(aConnection,svcname, -842615027, 0);
        }

        public tb_el_ConsLstEmplazamientos(SBConnection aConnection, String svcname, int initFlags)
        {
            super(aConnection,svcname, -842615027, initFlags);
        }

        /**
         * num_items, id_emp_ultimo, cod_emp_ultimo and desc_emp_ultimo are sent and then
         * overwritten from the reply. The six *_out arrays must hold at least the returned
         * num_items[0] entries, and masc_id_prov_emp must hold num_id_prov_emp values.
         */
        public synchronized void execute( int masc_id_emp, int num_id_prov_emp, int[] masc_id_prov_emp, String masc_codigo, String masc_descripcion, int masc_estado, int tipo_orden, int direc_orden, int[] num_items, int[] id_emp_ultimo, String[] cod_emp_ultimo, String[] desc_emp_ultimo, int[] id_emp_out, String[] cod_emp_out, String[] desc_emp_out, int[] id_prov_out, String[] cod_prov_out, String[] desc_prov_out )
        {
            try {
                super.initialize();
                super.clearBuffers();
                ntv_write("TBJR_EL_CLSTEMP_masc_id_emp",masc_id_emp);
                ntv_write("TBJR_EL_CLSTEMPnum_id_prov_e01",num_id_prov_emp);
                ntv_write("TBJR_EL_CLSTEMPmasc_id_prov_01",masc_id_prov_emp,num_id_prov_emp);
                ntv_write("TBJR_EL_CLSTEMP_masc_codigo",masc_codigo);
                ntv_write("TBJR_EL_CLSTEMPmasc_descripc01",masc_descripcion);
                ntv_write("TBJR_EL_CLSTEMP_masc_estado",masc_estado);
                ntv_write("TBJR_EL_CLSTEMP_tipo_orden",tipo_orden);
                ntv_write("TBJR_EL_CLSTEMP_direc_orden",direc_orden);
                ntv_write("TBJR_EL_CLSTEMP_num_items",num_items,1);
                ntv_write("TBJR_EL_CLSTEMP_id_emp_ultimo",id_emp_ultimo,1);
                ntv_write("TBJR_EL_CLSTEMP_cod_emp_ultimo",cod_emp_ultimo);
                ntv_write("TBJR_EL_CLSTEMPdesc_emp_ulti01",desc_emp_ultimo);
                super.execute();
                // The count and the three "ultimo" fields are read first; the six lists after them
                // are sized by num_items[0].
                ntv_read("TBJR_EL_CLSTEMP_num_items",num_items,1);
                ntv_read("TBJR_EL_CLSTEMP_id_emp_ultimo",id_emp_ultimo,1);
                ntv_read("TBJR_EL_CLSTEMP_cod_emp_ultimo",cod_emp_ultimo);
                ntv_read("TBJR_EL_CLSTEMPdesc_emp_ulti01",desc_emp_ultimo);
                BindOutSize("num_items",num_items[0]);
                ntv_read("TBJR_EL_CLSTEMP_id_emp_out",id_emp_out,getBindOutSize("num_items"));
                BindOutSize("num_items",num_items[0]);
                ntv_read("TBJR_EL_CLSTEMP_cod_emp_out",cod_emp_out);
                BindOutSize("num_items",num_items[0]);
                ntv_read("TBJR_EL_CLSTEMP_desc_emp_out",desc_emp_out);
                BindOutSize("num_items",num_items[0]);
                ntv_read("TBJR_EL_CLSTEMP_id_prov_out",id_prov_out,getBindOutSize("num_items"));
                BindOutSize("num_items",num_items[0]);
                ntv_read("TBJR_EL_CLSTEMP_cod_prov_out",cod_prov_out);
                BindOutSize("num_items",num_items[0]);
                ntv_read("TBJR_EL_CLSTEMP_desc_prov_out",desc_prov_out);
            }
            finally
            {
                super.finalize();
            }
        } /** fin execute **/
    } /** Fin Clase tb_el_ConsLstEmplazamientos **/

    private tb_el_ConsLstEmplazamientos svctb_el_ConsLstEmplazamientos [] = new tb_el_ConsLstEmplazamientos[2];

    /**
     * args[0] to args[17] follow the execute parameters in order, and args[18] is the Boolean that
     * picks the slot. The result is always null; the data comes back in the array arguments.
     */
    public Object executetb_el_ConsLstEmplazamientos(SBConnection aConnection, Object[] args)
    {
        int svcIndex;
        svcIndex = 0;
        // false selects slot 1, which is built with RPR_SERVFLGS_NOTRAN; true selects slot 0,
        // built with flags 0.
        if ( !((Boolean)args[18]).booleanValue() )
        svcIndex = 1;

        if (svctb_el_ConsLstEmplazamientos[svcIndex] == null )
        {
            int svcFlags;
            svcFlags = 0;
            if ( !((Boolean)args[18]).booleanValue() )
                svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;

            svctb_el_ConsLstEmplazamientos[svcIndex] = new tb_el_ConsLstEmplazamientos (aConnection,svcFlags);
            String[] FMLfieldTableNames = { "com.avt.svcbld.routers.wtc.rpr_flds", "tb_el_elementos_f" };
            svctb_el_ConsLstEmplazamientos[svcIndex].setFieldTables(FMLfieldTableNames);
        }



        svctb_el_ConsLstEmplazamientos[svcIndex].execute(

        ((Integer)args[0]).intValue(),
        ((Integer)args[1]).intValue(),
        (int[])args[2],
        (String)args[3],
        (String)args[4],
        ((Integer)args[5]).intValue(),
        ((Integer)args[6]).intValue(),
        ((Integer)args[7]).intValue(),
        (int[])args[8],
        (int[])args[9],
        (String[])args[10],
        (String[])args[11],
        (int[])args[12],
        (String[])args[13],
        (String[])args[14],
        (int[])args[15],
        (String[])args[16],
        (String[])args[17]) ;

        return null;
    }

/****************************************************
    **                 ConsLstSuminisThot.
    *****************************************************/
    public class tb_el_ConsLstSuminisThot
    extends ServiceBuilder
    {
        /**
         * The numeric constant must match across all constructors. Without svcname,
         * "TBJR_EL_CONSLST" is used.
         */
        public tb_el_ConsLstSuminisThot()   
        {
            super("TBJR_EL_CONSLST",1817233324,0);
        }

        public tb_el_ConsLstSuminisThot( int initFlags )   
        {
            super("TBJR_EL_CONSLST",1817233324, initFlags);
        }

    //=====================================================================
    // Constructores

        public tb_el_ConsLstSuminisThot(String svcname)
        {
            super(svcname,1817233324,0);
        }

        public tb_el_ConsLstSuminisThot(String svcname, int initFlags)
        {
            super(svcname,1817233324, initFlags);
        }

    //=====================================================================
    // Constructores

        public tb_el_ConsLstSuminisThot(SBConnection aConnection)
        {
            super(aConnection,"TBJR_EL_CONSLST", 1817233324, 0);
        }

        public tb_el_ConsLstSuminisThot(SBConnection aConnection, int initFlags)
        {
            super(aConnection,"TBJR_EL_CONSLST", 1817233324, initFlags);
        }

    //=====================================================================
    // Constructores

        public tb_el_ConsLstSuminisThot(SBConnection aConnection, String svcname)
        {
            super(aConnection,svcname, 1817233324, 0);
        }

        public tb_el_ConsLstSuminisThot(SBConnection aConnection, String svcname, int initFlags)
        {
            super(aConnection,svcname, 1817233324, initFlags);
        }

        /**
         * Each num_* value gives how many entries of the array after it are sent, so each array
         * must be at least that long. num_items[0] is sent and then replaced by the reply count.
         * suministrador and departamento must hold that many existing objects, and every other
         * *_out array and name array must hold at least that many entries.
         */
        public synchronized void execute( int masc_id_suministrador, int id_usuario, int id_ambito, int num_plantilla, int[] masc_id_plantilla, int[] masc_version, int masc_id_emplazamiento, int masc_id_modelo, int num_tequipo, int[] masc_id_tequipo, int num_capacidad, int[] masc_id_capacidad, int num_celsig, String[] masc_c_celsig, int masc_f_estado, int num_pres, int[] masc_id_pres, int num_subservicio, int[] id_subservicio, int num_servicio, int[] id_servicio, int num_red, int[] masc_id_red, int num_subsistema, int[] masc_id_subsistema, int[] num_items, tSumis ultimo, tSumis[] suministrador, tDpto[] departamento, int[] f_estado_out, int[] plantilla_id_plantilla_out, int[] plantilla_version_out, String[] nombre_plantilla, int[] id_tipo_equipo_out, String[] nombre_tipo_equipo_out, int[] id_capacidad_out, String[] nombre_capacidad_out, String[] c_celsig_out, String[] nombre_celsig_out )
        {
            try {
                super.initialize();
                super.clearBuffers();
                ntv_write("TBJR_EL_CONSLSTmasc_id_sumin01",masc_id_suministrador);
                ntv_write("TBJR_EL_CONSLST_id_usuario",id_usuario);
                ntv_write("TBJR_EL_CONSLST_id_ambito",id_ambito);
                ntv_write("TBJR_EL_CONSLST_num_plantilla",num_plantilla);
                ntv_write("TBJR_EL_CONSLSTmasc_id_plant01",masc_id_plantilla,num_plantilla);
                ntv_write("TBJR_EL_CONSLST_masc_version",masc_version,num_plantilla);
                ntv_write("TBJR_EL_CONSLSTmasc_id_empla01",masc_id_emplazamiento);
                ntv_write("TBJR_EL_CONSLST_masc_id_modelo",masc_id_modelo);
                ntv_write("TBJR_EL_CONSLST_num_tequipo",num_tequipo);
                ntv_write("TBJR_EL_CONSLSTmasc_id_tequi01",masc_id_tequipo,num_tequipo);
                ntv_write("TBJR_EL_CONSLST_num_capacidad",num_capacidad);
                ntv_write("TBJR_EL_CONSLSTmasc_id_capac01",masc_id_capacidad,num_capacidad);
                ntv_write("TBJR_EL_CONSLST_num_celsig",num_celsig);
                ntv_write("TBJR_EL_CONSLST_masc_c_celsig",masc_c_celsig);
                ntv_write("TBJR_EL_CONSLST_masc_f_estado",masc_f_estado);
                ntv_write("TBJR_EL_CONSLST_num_pres",num_pres);
                ntv_write("TBJR_EL_CONSLST_masc_id_pres",masc_id_pres,num_pres);
                ntv_write("TBJR_EL_CONSLSTnum_subservic01",num_subservicio);
                ntv_write("TBJR_EL_CONSLST_id_subservicio",id_subservicio,num_subservicio);
                ntv_write("TBJR_EL_CONSLST_num_servicio",num_servicio);
                ntv_write("TBJR_EL_CONSLST_id_servicio",id_servicio,num_servicio);
                ntv_write("TBJR_EL_CONSLST_num_red",num_red);
                ntv_write("TBJR_EL_CONSLST_masc_id_red",masc_id_red,num_red);
                ntv_write("TBJR_EL_CONSLST_num_subsistema",num_subsistema);
                ntv_write("TBJR_EL_CONSLSTmasc_id_subsi01",masc_id_subsistema,num_subsistema);
                ntv_write("TBJR_EL_CONSLST_num_items",num_items,1);
                // ultimo is sent with the request and overwritten from the reply.
                ultimo.ntv_write(this);
                super.execute();
                ntv_read("TBJR_EL_CONSLST_num_items",num_items,1);
                ultimo.ntv_read(this);
                // Object lists are read one element at a time. An entry of suministrador or
                // departamento that is null throws NullPointerException, and an array shorter than
                // the count throws ArrayIndexOutOfBoundsException.
                BindOutSize("num_items",num_items[0]);
                for(int _rpr_i = 0; _rpr_i < getBindOutSize("num_items"); _rpr_i++)
                {
                    suministrador[_rpr_i].ntv_read(this);
                }
                BindOutSize("num_items",num_items[0]);
                for(int _rpr_i = 0; _rpr_i < getBindOutSize("num_items"); _rpr_i++)
                {
                    departamento[_rpr_i].ntv_read(this);
                }
                // The count is bound again before each remaining field, so all eleven lists share
                // the item count from the reply.
                BindOutSize("num_items",num_items[0]);
                ntv_read("TBJR_EL_CONSLST_f_estado_out",f_estado_out,getBindOutSize("num_items"));
                BindOutSize("num_items",num_items[0]);
                ntv_read("TBJR_EL_CONSLSTplantilla_id_01",plantilla_id_plantilla_out,getBindOutSize("num_items"));
                BindOutSize("num_items",num_items[0]);
                ntv_read("TBJR_EL_CONSLSTplantilla_ver01",plantilla_version_out,getBindOutSize("num_items"));
                BindOutSize("num_items",num_items[0]);
                ntv_read("TBJR_EL_CONSLSTnombre_planti01",nombre_plantilla);
                BindOutSize("num_items",num_items[0]);
                ntv_read("TBJR_EL_CONSLSTid_tipo_equip01",id_tipo_equipo_out,getBindOutSize("num_items"));
                BindOutSize("num_items",num_items[0]);
                ntv_read("TBJR_EL_CONSLSTnombre_tipo_e01",nombre_tipo_equipo_out);
                BindOutSize("num_items",num_items[0]);
                ntv_read("TBJR_EL_CONSLSTid_capacidad_01",id_capacidad_out,getBindOutSize("num_items"));
                BindOutSize("num_items",num_items[0]);
                ntv_read("TBJR_EL_CONSLSTnombre_capaci01",nombre_capacidad_out);
                BindOutSize("num_items",num_items[0]);
                ntv_read("TBJR_EL_CONSLST_c_celsig_out",c_celsig_out);
                BindOutSize("num_items",num_items[0]);
                ntv_read("TBJR_EL_CONSLSTnombre_celsig01",nombre_celsig_out);
            }
            finally
            {
                super.finalize();
            }
        } /** fin execute **/
    } /** Fin Clase tb_el_ConsLstSuminisThot **/

    private tb_el_ConsLstSuminisThot svctb_el_ConsLstSuminisThot [] = new tb_el_ConsLstSuminisThot[2];

    /**
     * args[0] to args[38] follow the 39 execute parameters in order, and args[39] is the Boolean
     * that picks the slot. The result is always null; the data comes back in the array arguments.
     */
    public Object executetb_el_ConsLstSuminisThot(SBConnection aConnection, Object[] args)
    {
        int svcIndex;
        svcIndex = 0;
        if ( !((Boolean)args[39]).booleanValue() )
        svcIndex = 1;

        // The slot is built on its first call with that flag value and reused afterwards, together
        // with the connection given on that first call.
        if (svctb_el_ConsLstSuminisThot[svcIndex] == null )
        {
            int svcFlags;
            svcFlags = 0;
            if ( !((Boolean)args[39]).booleanValue() )
                svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;

            svctb_el_ConsLstSuminisThot[svcIndex] = new tb_el_ConsLstSuminisThot (aConnection,svcFlags);
            String[] FMLfieldTableNames = { "com.avt.svcbld.routers.wtc.rpr_flds", "tb_el_elementos_f" };
            svctb_el_ConsLstSuminisThot[svcIndex].setFieldTables(FMLfieldTableNames);
        }



        svctb_el_ConsLstSuminisThot[svcIndex].execute(

        ((Integer)args[0]).intValue(),
        ((Integer)args[1]).intValue(),
        ((Integer)args[2]).intValue(),
        ((Integer)args[3]).intValue(),
        (int[])args[4],
        (int[])args[5],
        ((Integer)args[6]).intValue(),
        ((Integer)args[7]).intValue(),
        ((Integer)args[8]).intValue(),
        (int[])args[9],
        ((Integer)args[10]).intValue(),
        (int[])args[11],
        ((Integer)args[12]).intValue(),
        (String[])args[13],
        ((Integer)args[14]).intValue(),
        ((Integer)args[15]).intValue(),
        (int[])args[16],
        ((Integer)args[17]).intValue(),
        (int[])args[18],
        ((Integer)args[19]).intValue(),
        (int[])args[20],
        ((Integer)args[21]).intValue(),
        (int[])args[22],
        ((Integer)args[23]).intValue(),
        (int[])args[24],
        (int[])args[25],
        (tSumis)args[26],
        (tSumis[])args[27],
        (tDpto[])args[28],
        (int[])args[29],
        (int[])args[30],
        (int[])args[31],
        (String[])args[32],
        (int[])args[33],
        (String[])args[34],
        (int[])args[35],
        (String[])args[36],
        (String[])args[37],
        (String[])args[38]) ;

        return null;
    }

}
