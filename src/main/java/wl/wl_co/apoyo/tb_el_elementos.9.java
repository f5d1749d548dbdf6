package wl.wl_co.apoyo;

import com.avt.svcbld.SBConnection;
import com.avt.svcbld.SBServicesInterface;
import com.avt.svcbld.ServiceBuilder;

/*--------------------------------------------------------------*/
/* Class used to invoke X/TP SERVICES                           */
/*--------------------------------------------------------------*/
public class tb_el_elementos implements SBServicesInterface
{

  /**
   * Slot 0 holds the instance built for calls inside a transaction and slot 1 the one built with
   * NOTRAN. Each slot is filled once and then reused.
   */
  private tb_el_ConsLstPais[] svctb_el_ConsLstPais = new tb_el_ConsLstPais[2]; // always save all 2 instances

  /**
   * Indexes 0 to 4 of args are the five buffers passed to execute, in order. Index 5 is a Boolean
   * that is false for a call outside a transaction. A null or non-Boolean there throws before any
   * service is built. This returns null because the service has no return value.
   */
  public Object executetb_el_ConsLstPais ( SBConnection aConnection, Object args[] )
  {
    int svcIndex = 0;

    // get Index based on current tx status
    if ( !( (Boolean)args[5] ).booleanValue() ) svcIndex = 1;
      // save / construct service based on current NOTRAN status & for the required tx status
      if (svctb_el_ConsLstPais[svcIndex] == null)
      {
      // The instance built here is kept. aConnection only matters on the first call for each slot;
      // later calls reuse the connection captured then.
      int svcFlags = 0;

        if ( !( (Boolean)args[5] ).booleanValue())
          svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;

          svctb_el_ConsLstPais[svcIndex] = new tb_el_ConsLstPais (aConnection, svcFlags);

        // add lookup table(s) for PPM lookups !!!! ALWAYS the default package first & then the table(s) !!!!
          String[] FMLfieldTableNames = { "com.avt.svcbld.routers.wtc.rpr_flds", "tb_el_elementos_f" };
          svctb_el_ConsLstPais[svcIndex].setFieldTables ( FMLfieldTableNames );
        }

      // call the actual buffer level service
      svctb_el_ConsLstPais[svcIndex].execute (
                                         (int []) (int [])args[0],
                (int []) (int [])args[1],
                (int []) (int [])args[2],
                (int []) (int [])args[3],
                (String[]) (String[])args[4]
) ;

    return null; // buffer level service has NO RETVAL
  } // method: executetb_el_ConsLstPais

  //--------------------------------------------------------------
  // CLASS: ConsLstOperadorasPaises: WRapper to access the "TBJR_EL_CONSLOA" service ..
  //--------------------------------------------------------------
  public class tb_el_ConsLstOperadorasPaises extends ServiceBuilder
  {
    /**
     * Every constructor passes the same numeric id. Only the service name and the flags vary, and
     * the default name is used when none is given.
     */
    public  tb_el_ConsLstOperadorasPaises()
            { super("TBJR_EL_CONSLOA", -320585210,  0); }
    public  tb_el_ConsLstOperadorasPaises(int flags)
            { super("TBJR_EL_CONSLOA", -320585210, flags); }
    public  tb_el_ConsLstOperadorasPaises(String svcname)
            { super(svcname, -320585210,  0); }
    public  tb_el_ConsLstOperadorasPaises(String svcname, int flags)
            { super(svcname, -320585210, flags); }
    public  tb_el_ConsLstOperadorasPaises(SBConnection aConnection)
            { super(aConnection, "TBJR_EL_CONSLOA", -320585210,  0); }
    public  tb_el_ConsLstOperadorasPaises(SBConnection aConnection, int flags)
            { super(aConnection, "TBJR_EL_CONSLOA", -320585210, flags); }
    public  tb_el_ConsLstOperadorasPaises(SBConnection aConnection, String svcname)
            { super(aConnection, svcname, -320585210,  0); }
    public  tb_el_ConsLstOperadorasPaises(SBConnection aConnection, String svcname, int flags)
            { super(aConnection, svcname, -320585210, flags); }

    /**
     * Synchronized because one cached instance serves every caller in its transaction mode and
     * reuses its buffers on each call. num_items_paises, the *_ult fields and num_items are sent
     * and then overwritten with the reply. The *_out arrays are only filled.
     */
    public synchronized void execute ( int[] num_items_paises ,
              int[] id_paises_in ,
              int[] id_pais_ult ,
              int[] id_operadora_ult ,
              String[] id_acuerdo_ult ,
              int[] num_items ,
              int[] id_pais_out ,
              int[] id_pais_roaming_out ,
              String[] nombre_pais_out ,
              int[] id_operadora_out ,
              String[] id_acuerdo_out ,
              String[] operador_out ,
              String[] acuerdo_out ) {
      // initialize and finalize bracket the call. finalize sits in finally so it runs even when a
      // write, the call or a read throws.
      try {
      super.initialize();
      // Clearing first keeps fields left from the previous call on this shared instance out of the
      // request.
      super.clearBuffers();
      ntv_write("TBJR_EL_CONSLOAnum_items_pai01",  num_items_paises, 1);
      // This must come before the next write, which takes its element count from this bind size.
      // For example, num_items_paises[0] = 3 sends id_paises_in[0..2].
      BindInSize("num_items_paises", num_items_paises[0] );
      ntv_write("TBJR_EL_CONSLOA_id_paises_in",  id_paises_in, getBindInSize("num_items_paises"));
      ntv_write("TBJR_EL_CONSLOA_id_pais_ult",  id_pais_ult, 1);
      ntv_write("TBJR_EL_CONSLOAid_operadora_01",  id_operadora_ult, 1);
      ntv_write("TBJR_EL_CONSLOA_id_acuerdo_ult",  id_acuerdo_ult);
      ntv_write("TBJR_EL_CONSLOA_num_items",  num_items, 1);
      super.execute();
      // These fields were sent above and are overwritten here with the values in the reply.
      ntv_read("TBJR_EL_CONSLOAnum_items_pai01",  num_items_paises, 1);
      ntv_read("TBJR_EL_CONSLOA_id_pais_ult",  id_pais_ult, 1);
      ntv_read("TBJR_EL_CONSLOAid_operadora_01",  id_operadora_ult, 1);
      ntv_read("TBJR_EL_CONSLOA_id_acuerdo_ult",  id_acuerdo_ult);
      ntv_read("TBJR_EL_CONSLOA_num_items",  num_items, 1);
      // The output count comes from num_items in the reply, not from the value sent. If the reply
      // carries num_items = 4, four entries are read into each numeric output array, so those
      // arrays need room for at least four.
      BindOutSize("num_items", num_items[0] );
      ntv_read("TBJR_EL_CONSLOA_id_pais_out",  id_pais_out, getBindOutSize("num_items"));
      // The bind size is set again before each read, so every output column uses the count from
      // the reply.
      BindOutSize("num_items", num_items[0] );
      ntv_read("TBJR_EL_CONSLOAid_pais_roami01",  id_pais_roaming_out, getBindOutSize("num_items"));
      BindOutSize("num_items", num_items[0] );
      ntv_read("TBJR_EL_CONSLOAnombre_pais_o01",  nombre_pais_out);
      BindOutSize("num_items", num_items[0] );
      ntv_read("TBJR_EL_CONSLOAid_operadora_02",  id_operadora_out, getBindOutSize("num_items"));
      BindOutSize("num_items", num_items[0] );
      ntv_read("TBJR_EL_CONSLOA_id_acuerdo_out",  id_acuerdo_out);
      BindOutSize("num_items", num_items[0] );
      ntv_read("TBJR_EL_CONSLOA_operador_out",  operador_out);
      BindOutSize("num_items", num_items[0] );
      ntv_read("TBJR_EL_CONSLOA_acuerdo_out",  acuerdo_out);
      } finally { super.finalize(); }
    }  // method: execute
  }  // class: ConsLstOperadorasPaises

  /**
   * Same two-slot layout as above: slot 0 is transactional and slot 1 is NOTRAN.
   */
  private tb_el_ConsLstOperadorasPaises[] svctb_el_ConsLstOperadorasPaises = new tb_el_ConsLstOperadorasPaises[2]; // always save all 2 instances

  /**
   * Index 13 of args is the transaction Boolean. Indexes 0 to 12 map in order to the parameters of
   * execute.
   */
  public Object executetb_el_ConsLstOperadorasPaises ( SBConnection aConnection, Object args[] )
  {
    int svcIndex = 0;

    // get Index based on current tx status
    if ( !( (Boolean)args[13] ).booleanValue() ) svcIndex = 1;
      // save / construct service based on current NOTRAN status & for the required tx status
      if (svctb_el_ConsLstOperadorasPaises[svcIndex] == null)
      {
      int svcFlags = 0;

        if ( !( (Boolean)args[13] ).booleanValue())
          svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;

          svctb_el_ConsLstOperadorasPaises[svcIndex] = new tb_el_ConsLstOperadorasPaises (aConnection, svcFlags);

        // add lookup table(s) for PPM lookups !!!! ALWAYS the default package first & then the table(s) !!!!
          String[] FMLfieldTableNames = { "com.avt.svcbld.routers.wtc.rpr_flds", "tb_el_elementos_f" };
          svctb_el_ConsLstOperadorasPaises[svcIndex].setFieldTables ( FMLfieldTableNames );
        }

      // call the actual buffer level service
      svctb_el_ConsLstOperadorasPaises[svcIndex].execute (
                                         (int []) (int [])args[0],
                (int []) (int [])args[1],
                (int []) (int [])args[2],
                (int []) (int [])args[3],
                (String[]) (String[])args[4],
                (int []) (int [])args[5],
                (int []) (int [])args[6],
                (int []) (int [])args[7],
                (String[]) (String[])args[8],
                (int []) (int [])args[9],
                (String[]) (String[])args[10],
                (String[]) (String[])args[11],
                (String[]) (String[])args[12]
) ;

    return null; // buffer level service has NO RETVAL
  } // method: executetb_el_ConsLstOperadorasPaises

  //--------------------------------------------------------------
  // CLASS: ConsLstOperadora: WRapper to access the "TBJR_EL_CONSLOR" service ..
  //--------------------------------------------------------------
  public class tb_el_ConsLstOperadora extends ServiceBuilder
  {
    public  tb_el_ConsLstOperadora()
            { super("TBJR_EL_CONSLOR", -442906376,  0); }
    public  tb_el_ConsLstOperadora(int flags)
            { super("TBJR_EL_CONSLOR", -442906376, flags); }
    public  tb_el_ConsLstOperadora(String svcname)
            { super(svcname, -442906376,  0); }
    public  tb_el_ConsLstOperadora(String svcname, int flags)
            { super(svcname, -442906376, flags); }
    public  tb_el_ConsLstOperadora(SBConnection aConnection)
            { super(aConnection, "TBJR_EL_CONSLOR", -442906376,  0); }
    public  tb_el_ConsLstOperadora(SBConnection aConnection, int flags)
            { super(aConnection, "TBJR_EL_CONSLOR", -442906376, flags); }
    public  tb_el_ConsLstOperadora(SBConnection aConnection, String svcname)
            { super(aConnection, svcname, -442906376,  0); }
    public  tb_el_ConsLstOperadora(SBConnection aConnection, String svcname, int flags)
            { super(aConnection, svcname, -442906376, flags); }

    /**
     * Synchronized for the same shared-instance reason. id_operadora_ult, id_acuerdo_ult and
     * num_items are sent and overwritten by the reply. The *_out arrays are only filled.
     */
    public synchronized void execute ( int[] id_operadora_ult ,
              String[] id_acuerdo_ult ,
              int[] num_items ,
              int[] id_operadora_out ,
              String[] operador_out ,
              String[] id_acuerdo_out ,
              String[] acuerdo_out ) {
      try {
      super.initialize();
      super.clearBuffers();
      ntv_write("TBJR_EL_CONSLORid_operadora_01",  id_operadora_ult, 1);
      ntv_write("TBJR_EL_CONSLOR_id_acuerdo_ult",  id_acuerdo_ult);
      ntv_write("TBJR_EL_CONSLOR_num_items",  num_items, 1);
      super.execute();
      // These fields were sent above and now take the values returned in the reply.
      ntv_read("TBJR_EL_CONSLORid_operadora_01",  id_operadora_ult, 1);
      ntv_read("TBJR_EL_CONSLOR_id_acuerdo_ult",  id_acuerdo_ult);
      ntv_read("TBJR_EL_CONSLOR_num_items",  num_items, 1);
      // The output count is the num_items returned by the service. For example, a reply of 2 reads
      // two entries into id_operadora_out, which needs room for them.
      BindOutSize("num_items", num_items[0] );
      ntv_read("TBJR_EL_CONSLORid_operadora_02",  id_operadora_out, getBindOutSize("num_items"));
      BindOutSize("num_items", num_items[0] );
      ntv_read("TBJR_EL_CONSLOR_operador_out",  operador_out);
      BindOutSize("num_items", num_items[0] );
      ntv_read("TBJR_EL_CONSLOR_id_acuerdo_out",  id_acuerdo_out);
      BindOutSize("num_items", num_items[0] );
      ntv_read("TBJR_EL_CONSLOR_acuerdo_out",  acuerdo_out);
      } finally { super.finalize(); }
    }  // method: execute
  }  // class: ConsLstOperadora

  /**
   * Same two-slot layout: slot 0 is transactional and slot 1 is NOTRAN.
   */
  private tb_el_ConsLstOperadora[] svctb_el_ConsLstOperadora = new tb_el_ConsLstOperadora[2]; // always save all 2 instances

  /**
   * Index 7 of args is the transaction Boolean. Indexes 0 to 6 map in order to the parameters of
   * execute.
   */
  public Object executetb_el_ConsLstOperadora ( SBConnection aConnection, Object args[] )
  {
    int svcIndex = 0;

    // get Index based on current tx status
    if ( !( (Boolean)args[7] ).booleanValue() ) svcIndex = 1;
      // save / construct service based on current NOTRAN status & for the required tx status
      if (svctb_el_ConsLstOperadora[svcIndex] == null)
      {
      int svcFlags = 0;

        if ( !( (Boolean)args[7] ).booleanValue())
          svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;

          svctb_el_ConsLstOperadora[svcIndex] = new tb_el_ConsLstOperadora (aConnection, svcFlags);

        // add lookup table(s) for PPM lookups !!!! ALWAYS the default package first & then the table(s) !!!!
          String[] FMLfieldTableNames = { "com.avt.svcbld.routers.wtc.rpr_flds", "tb_el_elementos_f" };
          svctb_el_ConsLstOperadora[svcIndex].setFieldTables ( FMLfieldTableNames );
        }

      // call the actual buffer level service
      svctb_el_ConsLstOperadora[svcIndex].execute (
                                         (int []) (int [])args[0],
                (String[]) (String[])args[1],
                (int []) (int [])args[2],
                (int []) (int [])args[3],
                (String[]) (String[])args[4],
                (String[]) (String[])args[5],
                (String[]) (String[])args[6]
) ;

    return null; // buffer level service has NO RETVAL
  } // method: executetb_el_ConsLstOperadora

  //--------------------------------------------------------------
  // CLASS: MntTrbsOperPais: WRapper to access the "TBJR_CO_MNTTOPA" service ..
  //--------------------------------------------------------------
  public class tb_el_MntTrbsOperPais extends ServiceBuilder
  {
    public  tb_el_MntTrbsOperPais()
            { super("TBJR_CO_MNTTOPA", -1499902309,  0); }
    public  tb_el_MntTrbsOperPais(int flags)
            { super("TBJR_CO_MNTTOPA", -1499902309, flags); }
    public  tb_el_MntTrbsOperPais(String svcname)
            { super(svcname, -1499902309,  0); }
    public  tb_el_MntTrbsOperPais(String svcname, int flags)
            { super(svcname, -1499902309, flags); }
    public  tb_el_MntTrbsOperPais(SBConnection aConnection)
            { super(aConnection, "TBJR_CO_MNTTOPA", -1499902309,  0); }
    public  tb_el_MntTrbsOperPais(SBConnection aConnection, int flags)
            { super(aConnection, "TBJR_CO_MNTTOPA", -1499902309, flags); }
    public  tb_el_MntTrbsOperPais(SBConnection aConnection, String svcname)
            { super(aConnection, svcname, -1499902309,  0); }
    public  tb_el_MntTrbsOperPais(SBConnection aConnection, String svcname, int flags)
            { super(aConnection, svcname, -1499902309, flags); }

    /**
     * num_items is sent as a field and also sets how many entries of id_trabajo, id_operadora and
     * id_pais_roaming are written. Those arrays must hold at least num_items entries. Returns the
     * service's return value taken from the reply.
     */
    public synchronized int execute ( int tipo_peticion ,
              int num_items ,
              String[] id_acuerdo ,
              int[] id_trabajo ,
              int[] id_operadora ,
              int[] id_pais_roaming ) {
      try {
      super.initialize();
      int _rpr_ret = 0;
      super.clearBuffers();
      ntv_write("TBJR_CO_MNTTOPA_tipo_peticion",  tipo_peticion);
      ntv_write("TBJR_CO_MNTTOPA_num_items",  num_items);
      ntv_write("TBJR_CO_MNTTOPA_id_acuerdo",  id_acuerdo);
      // With num_items = 2, only id_trabajo[0] and id_trabajo[1] are sent, and the same count
      // applies to the next two writes.
      ntv_write("TBJR_CO_MNTTOPA_id_trabajo",  id_trabajo, num_items);
      ntv_write("TBJR_CO_MNTTOPA_id_operadora",  id_operadora, num_items);
      ntv_write("TBJR_CO_MNTTOPAid_pais_roami01",  id_pais_roaming, num_items);
      super.execute();
      // ntv_read fills an array, so the return value is read through a one-element array and then
      // unwrapped.
      int[] _rpr_ret_tmp = { _rpr_ret };
      ntv_read("TBJR_CO_MNTTOPA__rpr_ret", _rpr_ret_tmp, 1); _rpr_ret = _rpr_ret_tmp[0];
      return _rpr_ret;
      } finally { super.finalize(); }
    }  // method: execute
  }  // class: MntTrbsOperPais

  /**
   * Same two-slot layout: slot 0 is transactional and slot 1 is NOTRAN.
   */
  private tb_el_MntTrbsOperPais[] svctb_el_MntTrbsOperPais = new tb_el_MntTrbsOperPais[2]; // always save all 2 instances

  /**
   * args[0] and args[1] must be Integer objects, and index 6 is the transaction Boolean. The int
   * result is boxed so every dispatcher returns Object.
   */
  public Object executetb_el_MntTrbsOperPais ( SBConnection aConnection, Object args[] )
  {
    int svcIndex = 0;

    // get Index based on current tx status
    if ( !( (Boolean)args[6] ).booleanValue() ) svcIndex = 1;
      // save / construct service based on current NOTRAN status & for the required tx status
      if (svctb_el_MntTrbsOperPais[svcIndex] == null)
      {
      int svcFlags = 0;

        if ( !( (Boolean)args[6] ).booleanValue())
          svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;

          svctb_el_MntTrbsOperPais[svcIndex] = new tb_el_MntTrbsOperPais (aConnection, svcFlags);

        // add lookup table(s) for PPM lookups !!!! ALWAYS the default package first & then the table(s) !!!!
          String[] FMLfieldTableNames = { "com.avt.svcbld.routers.wtc.rpr_flds", "tb_el_elementos_f" };
          svctb_el_MntTrbsOperPais[svcIndex].setFieldTables ( FMLfieldTableNames );
        }

      // call the actual buffer level service & return the RETVAL
      return new Integer ( svctb_el_MntTrbsOperPais[svcIndex].execute (
                                         ((Integer)args[0]).intValue(),
                         ((Integer)args[1]).intValue(),
                (String[]) (String[])args[2],
                (int []) (int [])args[3],
                (int []) (int [])args[4],
                (int []) (int [])args[5]
) );
  } // method: executetb_el_MntTrbsOperPais

  //--------------------------------------------------------------
  // CLASS: ConsTrabajosOperPais: WRapper to access the "TBJR_CO_COTROPA" service ..
  //--------------------------------------------------------------
  public class tb_el_ConsTrabajosOperPais extends ServiceBuilder
  {
    public  tb_el_ConsTrabajosOperPais()
            { super("TBJR_CO_COTROPA", 1822841437,  0); }
    public  tb_el_ConsTrabajosOperPais(int flags)
            { super("TBJR_CO_COTROPA", 1822841437, flags); }
    public  tb_el_ConsTrabajosOperPais(String svcname)
            { super(svcname, 1822841437,  0); }
    public  tb_el_ConsTrabajosOperPais(String svcname, int flags)
            { super(svcname, 1822841437, flags); }
    public  tb_el_ConsTrabajosOperPais(SBConnection aConnection)
            { super(aConnection, "TBJR_CO_COTROPA", 1822841437,  0); }
    public  tb_el_ConsTrabajosOperPais(SBConnection aConnection, int flags)
            { super(aConnection, "TBJR_CO_COTROPA", 1822841437, flags); }
    public  tb_el_ConsTrabajosOperPais(SBConnection aConnection, String svcname)
            { super(aConnection, svcname, 1822841437,  0); }
    public  tb_el_ConsTrabajosOperPais(SBConnection aConnection, String svcname, int flags)
            { super(aConnection, svcname, 1822841437, flags); }

    /**
     * num_trbs sets how many masc_id_trabajo entries are written, so that array needs at least
     * num_trbs entries. The *_ultimo fields and num_items are sent and overwritten by the reply.
     * The call returns the service's return value.
     */
    public synchronized int execute ( int num_trbs ,
              int[] masc_id_trabajo ,
              String[] id_acuerdo_ultimo ,
              int[] id_operadora_ultimo ,
              int[] id_pais_roaming_ultimo ,
              int[] num_items ,
              String[] id_acuerdo_out ,
              String[] nom_acuerdo_out ,
              int[] id_trabajo_out ,
              int[] id_operadora_out ,
              String[] nom_operadora_out ,
              int[] id_pais_roaming_out ,
              String[] nom_pais_roaming_out ) {
      try {
      super.initialize();
      int _rpr_ret = 0;
      super.clearBuffers();
      ntv_write("TBJR_CO_COTROPA_num_trbs",  num_trbs);
      ntv_write("TBJR_CO_COTROPAmasc_id_traba01",  masc_id_trabajo, num_trbs);
      ntv_write("TBJR_CO_COTROPAid_acuerdo_ul01",  id_acuerdo_ultimo);
      ntv_write("TBJR_CO_COTROPAid_operadora_01",  id_operadora_ultimo, 1);
      ntv_write("TBJR_CO_COTROPAid_pais_roami01",  id_pais_roaming_ultimo, 1);
      ntv_write("TBJR_CO_COTROPA_num_items",  num_items, 1);
      super.execute();
      // These fields were sent above and are overwritten here with the values in the reply.
      ntv_read("TBJR_CO_COTROPAid_acuerdo_ul01",  id_acuerdo_ultimo);
      ntv_read("TBJR_CO_COTROPAid_operadora_01",  id_operadora_ultimo, 1);
      ntv_read("TBJR_CO_COTROPAid_pais_roami01",  id_pais_roaming_ultimo, 1);
      ntv_read("TBJR_CO_COTROPA_num_items",  num_items, 1);
      // Output columns are read at the count returned in num_items. For example, a reply of 3
      // fills three entries in each numeric output array.
      BindOutSize("num_items", num_items[0] );
      ntv_read("TBJR_CO_COTROPA_id_acuerdo_out",  id_acuerdo_out);
      BindOutSize("num_items", num_items[0] );
      ntv_read("TBJR_CO_COTROPAnom_acuerdo_o01",  nom_acuerdo_out);
      BindOutSize("num_items", num_items[0] );
      ntv_read("TBJR_CO_COTROPA_id_trabajo_out",  id_trabajo_out, getBindOutSize("num_items"));
      BindOutSize("num_items", num_items[0] );
      ntv_read("TBJR_CO_COTROPAid_operadora_02",  id_operadora_out, getBindOutSize("num_items"));
      BindOutSize("num_items", num_items[0] );
      ntv_read("TBJR_CO_COTROPAnom_operadora01",  nom_operadora_out);
      BindOutSize("num_items", num_items[0] );
      ntv_read("TBJR_CO_COTROPAid_pais_roami02",  id_pais_roaming_out, getBindOutSize("num_items"));
      BindOutSize("num_items", num_items[0] );
      ntv_read("TBJR_CO_COTROPAnom_pais_roam01",  nom_pais_roaming_out);
      // The return value is read last, after all output columns, through a one-element array.
      int[] _rpr_ret_tmp = { _rpr_ret };
      ntv_read("TBJR_CO_COTROPA__rpr_ret", _rpr_ret_tmp, 1); _rpr_ret = _rpr_ret_tmp[0];
      return _rpr_ret;
      } finally { super.finalize(); }
    }  // method: execute
  }  // class: ConsTrabajosOperPais

  /**
   * Same two-slot layout: slot 0 is transactional and slot 1 is NOTRAN.
   */
  private tb_el_ConsTrabajosOperPais[] svctb_el_ConsTrabajosOperPais = new tb_el_ConsTrabajosOperPais[2]; // always save all 2 instances

  /**
   * args[0] must be an Integer, and index 13 is the transaction Boolean. Indexes 1 to 12 map in
   * order to the remaining parameters of execute, and the int result is returned boxed.
   */
  public Object executetb_el_ConsTrabajosOperPais ( SBConnection aConnection, Object args[] )
  {
    int svcIndex = 0;

    // get Index based on current tx status
    if ( !( (Boolean)args[13] ).booleanValue() ) svcIndex = 1;
      // save / construct service based on current NOTRAN status & for the required tx status
      if (svctb_el_ConsTrabajosOperPais[svcIndex] == null)
      {
      int svcFlags = 0;

        if ( !( (Boolean)args[13] ).booleanValue())
          svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;

          svctb_el_ConsTrabajosOperPais[svcIndex] = new tb_el_ConsTrabajosOperPais (aConnection, svcFlags);

        // add lookup table(s) for PPM lookups !!!! ALWAYS the default package first & then the table(s) !!!!
          String[] FMLfieldTableNames = { "com.avt.svcbld.routers.wtc.rpr_flds", "tb_el_elementos_f" };
          svctb_el_ConsTrabajosOperPais[svcIndex].setFieldTables ( FMLfieldTableNames );
        }

      // call the actual buffer level service & return the RETVAL
      return new Integer ( svctb_el_ConsTrabajosOperPais[svcIndex].execute (
                                         ((Integer)args[0]).intValue(),
                (int []) (int [])args[1],
                (String[]) (String[])args[2],
                (int []) (int [])args[3],
                (int []) (int [])args[4],
                (int []) (int [])args[5],
                (String[]) (String[])args[6],
                (String[]) (String[])args[7],
                (int []) (int [])args[8],
                (int []) (int [])args[9],
                (String[]) (String[])args[10],
                (int []) (int [])args[11],
                (String[]) (String[])args[12]
) );
  } // method: executetb_el_ConsTrabajosOperPais
} // class <tb_el_elementos>
