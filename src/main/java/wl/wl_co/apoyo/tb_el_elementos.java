package wl.wl_co.apoyo;
import com.avt.svcbld.SBServicesInterface;
import com.avt.svcbld.ServiceBuilder;

import java.io.Serializable;

/**
 * Holds three record types, tTEquipos, tSumis and tModels, that move through a ServiceBuilder.
 * Each field goes under a key prefixed with its class name, so fields that share a name across
 * classes, such as id_suministrador or id_tipo_equipo, get distinct keys.
 */
public class tb_el_elementos implements SBServicesInterface {

  /**
   * This is an inner, non-static class, so an instance can only be created through an enclosing
   * tb_el_elementos instance. ntv_write and ntv_read use the same keys in the same field order, so
   * any field added or renamed has to be changed in both.
   */
  public class tTEquipos implements Serializable {

    public int id_tipo_equipo;
    /**
     * String fields start as empty strings rather than null. Writing a freshly built record
     * therefore never hands the builder a null string unless a field was set to null afterwards.
     */
    public String c_tipo_equipo = new String();
    public String d_corta = new String();
    public String d_tipo_equipo = new String();
    public int id_subsistema;
    public String desc_sub = new String();
    public int id_red;
    public String des_red = new String();
    public int id_servicio;
    public String n_servicio = new String();
    public int id_plantilla;
    public int plantilla_version;
    public String n_plantilla = new String();
    public int id_suministrador;
    public String n_suministrador = new String();
    public int id_capacidad;
    public String n_capacidad = new String();
    public String c_celsig_tipo_eq = new String();
    public String n_celsig_tipo_eq = new String();
    public String c_celsig_tipo_red = new String();
    public String c_celsig_tipo_subsist = new String();

    /**
     * Writes every field under its own key, in declaration order. The keys are the contract with
     * ntv_read and must match it exactly.
     */
    public void ntv_write(ServiceBuilder aServiceBuilder) {
      int rprSizeIs=0;

      aServiceBuilder.ntv_write("tTEquipos_id_tipo_equipo", id_tipo_equipo);
      aServiceBuilder.ntv_write("tTEquipos_c_tipo_equipo", c_tipo_equipo);
      aServiceBuilder.ntv_write("tTEquipos_d_corta", d_corta);
      aServiceBuilder.ntv_write("tTEquipos_d_tipo_equipo", d_tipo_equipo);
      aServiceBuilder.ntv_write("tTEquipos_id_subsistema", id_subsistema);
      aServiceBuilder.ntv_write("tTEquipos_desc_sub", desc_sub);
      aServiceBuilder.ntv_write("tTEquipos_id_red", id_red);
      aServiceBuilder.ntv_write("tTEquipos_des_red", des_red);
      aServiceBuilder.ntv_write("tTEquipos_id_servicio", id_servicio);
      aServiceBuilder.ntv_write("tTEquipos_n_servicio", n_servicio);
      aServiceBuilder.ntv_write("tTEquipos_id_plantilla", id_plantilla);
      aServiceBuilder.ntv_write("tTEquipos_plantilla_version", plantilla_version);
      aServiceBuilder.ntv_write("tTEquipos_n_plantilla", n_plantilla);
      aServiceBuilder.ntv_write("tTEquipos_id_suministrador", id_suministrador);
      aServiceBuilder.ntv_write("tTEquipos_n_suministrador", n_suministrador);
      aServiceBuilder.ntv_write("tTEquipos_id_capacidad", id_capacidad);
      aServiceBuilder.ntv_write("tTEquipos_n_capacidad", n_capacidad);
      aServiceBuilder.ntv_write("tTEquipos_c_celsig_tipo_eq", c_celsig_tipo_eq);
      aServiceBuilder.ntv_write("tTEquipos_n_celsig_tipo_eq", n_celsig_tipo_eq);
      aServiceBuilder.ntv_write("tTEquipos_c_celsig_tipo_red", c_celsig_tipo_red);
      // This key does not follow the class-name-plus-field pattern used by every other key. The
      // read at the end of ntv_read uses the same string, so rename both together or this field
      // will no longer round-trip.
      aServiceBuilder.ntv_write("tTEquiposc_celsig_tipo_subsi01", c_celsig_tipo_subsist);
    }

    /**
     * Refills every field from the keys written by ntv_write. Each temporary array is seeded with
     * the current value before the call, so if the builder leaves the slot unchanged, the field
     * keeps the value it had before the read.
     */
    public void ntv_read(ServiceBuilder aServiceBuilder) {
      int rprSizeIs=0;

      // one-element arrays carry each value out of the builder
      int[] id_tipo_equipo_tmp = {id_tipo_equipo};
      // Integer reads pass a count of 1, matching the one-slot array. String reads pass no count.
      aServiceBuilder.ntv_read("tTEquipos_id_tipo_equipo", id_tipo_equipo_tmp, 1);
      id_tipo_equipo = id_tipo_equipo_tmp[0];
      String[] c_tipo_equipo_tmp = {c_tipo_equipo};
      aServiceBuilder.ntv_read("tTEquipos_c_tipo_equipo", c_tipo_equipo_tmp);
      c_tipo_equipo = c_tipo_equipo_tmp[0];
      String[] d_corta_tmp = {d_corta};
      aServiceBuilder.ntv_read("tTEquipos_d_corta", d_corta_tmp);
      d_corta = d_corta_tmp[0];
      String[] d_tipo_equipo_tmp = {d_tipo_equipo};
      aServiceBuilder.ntv_read("tTEquipos_d_tipo_equipo", d_tipo_equipo_tmp);
      d_tipo_equipo = d_tipo_equipo_tmp[0];
      int[] id_subsistema_tmp = {id_subsistema};
      aServiceBuilder.ntv_read("tTEquipos_id_subsistema", id_subsistema_tmp, 1);
      id_subsistema = id_subsistema_tmp[0];
      String[] desc_sub_tmp = {desc_sub};
      aServiceBuilder.ntv_read("tTEquipos_desc_sub", desc_sub_tmp);
      desc_sub = desc_sub_tmp[0];
      int[] id_red_tmp = {id_red};
      aServiceBuilder.ntv_read("tTEquipos_id_red", id_red_tmp, 1);
      id_red = id_red_tmp[0];
      String[] des_red_tmp = {des_red};
      aServiceBuilder.ntv_read("tTEquipos_des_red", des_red_tmp);
      des_red = des_red_tmp[0];
      int[] id_servicio_tmp = {id_servicio};
      aServiceBuilder.ntv_read("tTEquipos_id_servicio", id_servicio_tmp, 1);
      id_servicio = id_servicio_tmp[0];
      String[] n_servicio_tmp = {n_servicio};
      aServiceBuilder.ntv_read("tTEquipos_n_servicio", n_servicio_tmp);
      n_servicio = n_servicio_tmp[0];
      int[] id_plantilla_tmp = {id_plantilla};
      aServiceBuilder.ntv_read("tTEquipos_id_plantilla", id_plantilla_tmp, 1);
      id_plantilla = id_plantilla_tmp[0];
      int[] plantilla_version_tmp = {plantilla_version};
      aServiceBuilder.ntv_read("tTEquipos_plantilla_version", plantilla_version_tmp, 1);
      plantilla_version = plantilla_version_tmp[0];
      String[] n_plantilla_tmp = {n_plantilla};
      aServiceBuilder.ntv_read("tTEquipos_n_plantilla", n_plantilla_tmp);
      n_plantilla = n_plantilla_tmp[0];
      int[] id_suministrador_tmp = {id_suministrador};
      aServiceBuilder.ntv_read("tTEquipos_id_suministrador", id_suministrador_tmp, 1);
      id_suministrador = id_suministrador_tmp[0];
      String[] n_suministrador_tmp = {n_suministrador};
      aServiceBuilder.ntv_read("tTEquipos_n_suministrador", n_suministrador_tmp);
      n_suministrador = n_suministrador_tmp[0];
      int[] id_capacidad_tmp = {id_capacidad};
      aServiceBuilder.ntv_read("tTEquipos_id_capacidad", id_capacidad_tmp, 1);
      id_capacidad = id_capacidad_tmp[0];
      String[] n_capacidad_tmp = {n_capacidad};
      aServiceBuilder.ntv_read("tTEquipos_n_capacidad", n_capacidad_tmp);
      n_capacidad = n_capacidad_tmp[0];
      String[] c_celsig_tipo_eq_tmp = {c_celsig_tipo_eq};
      aServiceBuilder.ntv_read("tTEquipos_c_celsig_tipo_eq", c_celsig_tipo_eq_tmp);
      c_celsig_tipo_eq = c_celsig_tipo_eq_tmp[0];
      String[] n_celsig_tipo_eq_tmp = {n_celsig_tipo_eq};
      aServiceBuilder.ntv_read("tTEquipos_n_celsig_tipo_eq", n_celsig_tipo_eq_tmp);
      n_celsig_tipo_eq = n_celsig_tipo_eq_tmp[0];
      String[] c_celsig_tipo_red_tmp = {c_celsig_tipo_red};
      aServiceBuilder.ntv_read("tTEquipos_c_celsig_tipo_red", c_celsig_tipo_red_tmp);
      c_celsig_tipo_red = c_celsig_tipo_red_tmp[0];
      String[] c_celsig_tipo_subsist_tmp = {c_celsig_tipo_subsist};
      // Must stay identical to the key written for c_celsig_tipo_subsist in ntv_write, even though
      // it breaks the naming pattern of its neighbours.
      aServiceBuilder.ntv_read("tTEquiposc_celsig_tipo_subsi01", c_celsig_tipo_subsist_tmp);
      c_celsig_tipo_subsist = c_celsig_tipo_subsist_tmp[0];
    }
  } // tTEquipos

  /**
   * Same write/read key contract as tTEquipos, with keys prefixed by tSumis_. It must be created
   * through an enclosing tb_el_elementos instance.
   */
  public class tSumis implements Serializable {

    public int id_suministrador;
    public String c_suministrador = new String();
    public String d_corta = new String();
    public String d_suministrador = new String();
    public int id_plantilla;
    public int plantilla_version;
    public String n_plantilla = new String();
    public int id_tipo_equipo;
    public String d_tipo_equipo = new String();
    public int id_capacidad;
    public String n_capacidad = new String();
    public String c_celsig_out = new String();
    public int id_modelo;
    public String n_modelo = new String();

    /**
     * Writes the fields in declaration order, using the same keys that ntv_read expects.
     */
    public void ntv_write(ServiceBuilder aServiceBuilder) {
      int rprSizeIs=0;

      aServiceBuilder.ntv_write("tSumis_id_suministrador", id_suministrador);
      aServiceBuilder.ntv_write("tSumis_c_suministrador", c_suministrador);
      aServiceBuilder.ntv_write("tSumis_d_corta", d_corta);
      aServiceBuilder.ntv_write("tSumis_d_suministrador", d_suministrador);
      aServiceBuilder.ntv_write("tSumis_id_plantilla", id_plantilla);
      aServiceBuilder.ntv_write("tSumis_plantilla_version", plantilla_version);
      aServiceBuilder.ntv_write("tSumis_n_plantilla", n_plantilla);
      aServiceBuilder.ntv_write("tSumis_id_tipo_equipo", id_tipo_equipo);
      aServiceBuilder.ntv_write("tSumis_d_tipo_equipo", d_tipo_equipo);
      aServiceBuilder.ntv_write("tSumis_id_capacidad", id_capacidad);
      aServiceBuilder.ntv_write("tSumis_n_capacidad", n_capacidad);
      aServiceBuilder.ntv_write("tSumis_c_celsig_out", c_celsig_out);
      aServiceBuilder.ntv_write("tSumis_id_modelo", id_modelo);
      aServiceBuilder.ntv_write("tSumis_n_modelo", n_modelo);
    }

    /**
     * Reads back the keys written by ntv_write. A field whose slot the builder does not change
     * keeps its previous value, because each array starts out holding it.
     */
    public void ntv_read(ServiceBuilder aServiceBuilder) {
      int rprSizeIs=0;

      // one-element arrays carry each value out of the builder
      int[] id_suministrador_tmp = {id_suministrador};
      aServiceBuilder.ntv_read("tSumis_id_suministrador", id_suministrador_tmp, 1);
      id_suministrador = id_suministrador_tmp[0];
      String[] c_suministrador_tmp = {c_suministrador};
      aServiceBuilder.ntv_read("tSumis_c_suministrador", c_suministrador_tmp);
      c_suministrador = c_suministrador_tmp[0];
      String[] d_corta_tmp = {d_corta};
      aServiceBuilder.ntv_read("tSumis_d_corta", d_corta_tmp);
      d_corta = d_corta_tmp[0];
      String[] d_suministrador_tmp = {d_suministrador};
      aServiceBuilder.ntv_read("tSumis_d_suministrador", d_suministrador_tmp);
      d_suministrador = d_suministrador_tmp[0];
      int[] id_plantilla_tmp = {id_plantilla};
      aServiceBuilder.ntv_read("tSumis_id_plantilla", id_plantilla_tmp, 1);
      id_plantilla = id_plantilla_tmp[0];
      int[] plantilla_version_tmp = {plantilla_version};
      aServiceBuilder.ntv_read("tSumis_plantilla_version", plantilla_version_tmp, 1);
      plantilla_version = plantilla_version_tmp[0];
      String[] n_plantilla_tmp = {n_plantilla};
      aServiceBuilder.ntv_read("tSumis_n_plantilla", n_plantilla_tmp);
      n_plantilla = n_plantilla_tmp[0];
      int[] id_tipo_equipo_tmp = {id_tipo_equipo};
      aServiceBuilder.ntv_read("tSumis_id_tipo_equipo", id_tipo_equipo_tmp, 1);
      id_tipo_equipo = id_tipo_equipo_tmp[0];
      String[] d_tipo_equipo_tmp = {d_tipo_equipo};
      aServiceBuilder.ntv_read("tSumis_d_tipo_equipo", d_tipo_equipo_tmp);
      d_tipo_equipo = d_tipo_equipo_tmp[0];
      int[] id_capacidad_tmp = {id_capacidad};
      aServiceBuilder.ntv_read("tSumis_id_capacidad", id_capacidad_tmp, 1);
      id_capacidad = id_capacidad_tmp[0];
      String[] n_capacidad_tmp = {n_capacidad};
      aServiceBuilder.ntv_read("tSumis_n_capacidad", n_capacidad_tmp);
      n_capacidad = n_capacidad_tmp[0];
      String[] c_celsig_out_tmp = {c_celsig_out};
      aServiceBuilder.ntv_read("tSumis_c_celsig_out", c_celsig_out_tmp);
      c_celsig_out = c_celsig_out_tmp[0];
      int[] id_modelo_tmp = {id_modelo};
      aServiceBuilder.ntv_read("tSumis_id_modelo", id_modelo_tmp, 1);
      id_modelo = id_modelo_tmp[0];
      String[] n_modelo_tmp = {n_modelo};
      aServiceBuilder.ntv_read("tSumis_n_modelo", n_modelo_tmp);
      n_modelo = n_modelo_tmp[0];
    }
  } // tSumis

  /**
   * Same write/read key contract as the other two records, with keys prefixed by tModels_. It must
   * be created through an enclosing tb_el_elementos instance.
   */
  public class tModels implements Serializable {

    public int id_modelo;
    public String c_modelo = new String();
    public String d_modelo = new String();
    public int id_red;
    public String d_red = new String();
    public int id_tipo_equipo;
    public String d_tipo_equipo = new String();
    public int id_suministrador;
    public String d_suministrador = new String();
    public int id_subsistema;
    public String d_subsistema = new String();

    /**
     * Writes the fields in declaration order. Every key here must match the corresponding read in
     * ntv_read.
     */
    public void ntv_write(ServiceBuilder aServiceBuilder) {
      int rprSizeIs=0;

      aServiceBuilder.ntv_write("tModels_id_modelo", id_modelo);
      aServiceBuilder.ntv_write("tModels_c_modelo", c_modelo);
      aServiceBuilder.ntv_write("tModels_d_modelo", d_modelo);
      aServiceBuilder.ntv_write("tModels_id_red", id_red);
      aServiceBuilder.ntv_write("tModels_d_red", d_red);
      aServiceBuilder.ntv_write("tModels_id_tipo_equipo", id_tipo_equipo);
      aServiceBuilder.ntv_write("tModels_d_tipo_equipo", d_tipo_equipo);
      aServiceBuilder.ntv_write("tModels_id_suministrador", id_suministrador);
      aServiceBuilder.ntv_write("tModels_d_suministrador", d_suministrador);
      aServiceBuilder.ntv_write("tModels_id_subsistema", id_subsistema);
      aServiceBuilder.ntv_write("tModels_d_subsistema", d_subsistema);
    }

    /**
     * Reads back the keys written by ntv_write. Integer reads pass a count of 1 for their one-slot
     * arrays, and a field keeps its previous value if the builder does not overwrite its slot.
     */
    public void ntv_read(ServiceBuilder aServiceBuilder) {
      int rprSizeIs=0;

      // one-element arrays carry each value out of the builder
      int[] id_modelo_tmp = {id_modelo};
      aServiceBuilder.ntv_read("tModels_id_modelo", id_modelo_tmp, 1);
      id_modelo = id_modelo_tmp[0];
      String[] c_modelo_tmp = {c_modelo};
      aServiceBuilder.ntv_read("tModels_c_modelo", c_modelo_tmp);
      c_modelo = c_modelo_tmp[0];
      String[] d_modelo_tmp = {d_modelo};
      aServiceBuilder.ntv_read("tModels_d_modelo", d_modelo_tmp);
      d_modelo = d_modelo_tmp[0];
      int[] id_red_tmp = {id_red};
      aServiceBuilder.ntv_read("tModels_id_red", id_red_tmp, 1);
      id_red = id_red_tmp[0];
      String[] d_red_tmp = {d_red};
      aServiceBuilder.ntv_read("tModels_d_red", d_red_tmp);
      d_red = d_red_tmp[0];
      int[] id_tipo_equipo_tmp = {id_tipo_equipo};
      aServiceBuilder.ntv_read("tModels_id_tipo_equipo", id_tipo_equipo_tmp, 1);
      id_tipo_equipo = id_tipo_equipo_tmp[0];
      String[] d_tipo_equipo_tmp = {d_tipo_equipo};
      aServiceBuilder.ntv_read("tModels_d_tipo_equipo", d_tipo_equipo_tmp);
      d_tipo_equipo = d_tipo_equipo_tmp[0];
      int[] id_suministrador_tmp = {id_suministrador};
      aServiceBuilder.ntv_read("tModels_id_suministrador", id_suministrador_tmp, 1);
      id_suministrador = id_suministrador_tmp[0];
      String[] d_suministrador_tmp = {d_suministrador};
      aServiceBuilder.ntv_read("tModels_d_suministrador", d_suministrador_tmp);
      d_suministrador = d_suministrador_tmp[0];
      int[] id_subsistema_tmp = {id_subsistema};
      aServiceBuilder.ntv_read("tModels_id_subsistema", id_subsistema_tmp, 1);
      id_subsistema = id_subsistema_tmp[0];
      String[] d_subsistema_tmp = {d_subsistema};
      aServiceBuilder.ntv_read("tModels_d_subsistema", d_subsistema_tmp);
      d_subsistema = d_subsistema_tmp[0];
    }
  } // tModels
} // tb_el_elementos
