package wl.wl_co.apoyo;
import com.avt.svcbld.SBConnection;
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

/**
 * Holds the record types exchanged through ServiceBuilder. For each type, ntv_write and ntv_read
 * must name every field with the same key, so a field added to one method needs the matching call
 * in the other.
 */


	/**
	 * Inner class that implements a Serializable user-defined service type and is
	 * intended to correspond to the record "tEmplas"
	 */

	public class tEmplas implements Serializable {
		/**
		 * Fields of record "tEmplas". Strings start as empty strings rather than null, so an
		 * instance written before any read sends empty text for them. The record classes are inner
		 * and non-static, so creating one needs an enclosing tb_el_elementos instance, as in
		 * outer.new tEmplas().
		 */
		public int id_emplazamiento;
		public String c_emplazamiento = new String();
		public String d_emplazamiento = new String();
		public String poblacion = new String();
		public String municipio = new String();
		public int prov_id_provincia;
		public String d_provincia = new String();
		public int tubic_id_tipo_ubicacion;
		public String d_tipo_ubicacion = new String();
		public int huso_utm;
		public String c_tipo_via = new String();
		public int cota;
		public float consumo_max;
		public int coord_x_utm;
		public int coord_y_utm;
		public String c_tipo_via_contacto = new String();
		public String nombre_contacto = new String();
		public String numero_via_contacto = new String();
		public String obs_acceso_install = new String();
		public String observaciones = new String();
		public String via = new String();
		public String numero_via = new String();
		public float superficie;
		public String fax_peticion = new String();
		public String pers_contacto = new String();
		public String tel_autoriza = new String();
		public String via_contacto = new String();
		public String tel_contacto = new String();

		/* method to write itself */

		public void ntv_write(ServiceBuilder aServiceBuilder) {
			// Writes every field under the record name, an underscore and the field name, except
			// where that would exceed 30 characters. Keep these keys identical to the ones in
			// ntv_read.
			int _rpr_size_is = 0;
			aServiceBuilder.ntv_write("tEmplas_id_emplazamiento", id_emplazamiento);
			aServiceBuilder.ntv_write("tEmplas_c_emplazamiento", c_emplazamiento);
			aServiceBuilder.ntv_write("tEmplas_d_emplazamiento", d_emplazamiento);
			aServiceBuilder.ntv_write("tEmplas_poblacion", poblacion);
			aServiceBuilder.ntv_write("tEmplas_municipio", municipio);
			aServiceBuilder.ntv_write("tEmplas_prov_id_provincia", prov_id_provincia);
			aServiceBuilder.ntv_write("tEmplas_d_provincia", d_provincia);
			// This key breaks the record-underscore-field pattern.
			// "tEmplas_tubic_id_tipo_ubicacion" would be 31 characters, and every key in this file
			// is at most 30. Longer keys drop the underscore, keep the first 28 characters of
			// record name plus field name, and end in "01", giving the 30-character key used here.
			// Copy the key as written instead of rebuilding it from the field name.
			aServiceBuilder.ntv_write("tEmplastubic_id_tipo_ubicaci01", tubic_id_tipo_ubicacion);
			aServiceBuilder.ntv_write("tEmplas_d_tipo_ubicacion", d_tipo_ubicacion);
			aServiceBuilder.ntv_write("tEmplas_huso_utm", huso_utm);
			aServiceBuilder.ntv_write("tEmplas_c_tipo_via", c_tipo_via);
			aServiceBuilder.ntv_write("tEmplas_cota", cota);
			aServiceBuilder.ntv_write("tEmplas_consumo_max", consumo_max);
			aServiceBuilder.ntv_write("tEmplas_coord_x_utm", coord_x_utm);
			aServiceBuilder.ntv_write("tEmplas_coord_y_utm", coord_y_utm);
			aServiceBuilder.ntv_write("tEmplas_c_tipo_via_contacto", c_tipo_via_contacto);
			aServiceBuilder.ntv_write("tEmplas_nombre_contacto", nombre_contacto);
			aServiceBuilder.ntv_write("tEmplas_numero_via_contacto", numero_via_contacto);
			aServiceBuilder.ntv_write("tEmplas_obs_acceso_install", obs_acceso_install);
			aServiceBuilder.ntv_write("tEmplas_observaciones", observaciones);
			aServiceBuilder.ntv_write("tEmplas_via", via);
			aServiceBuilder.ntv_write("tEmplas_numero_via", numero_via);
			aServiceBuilder.ntv_write("tEmplas_superficie", superficie);
			aServiceBuilder.ntv_write("tEmplas_fax_peticion", fax_peticion);
			aServiceBuilder.ntv_write("tEmplas_pers_contacto", pers_contacto);
			aServiceBuilder.ntv_write("tEmplas_tel_autoriza", tel_autoriza);
			aServiceBuilder.ntv_write("tEmplas_via_contacto", via_contacto);
			aServiceBuilder.ntv_write("tEmplas_tel_contacto", tel_contacto);
		}

		/* method to read itself */

		public void ntv_read(ServiceBuilder aServiceBuilder) {
			// Each field is read through a one-element array that the builder fills at index
			// _rpr_size_is, which is 0. The array is seeded with the field's current value, so if
			// the builder leaves it untouched the field keeps what it had. Numeric reads also pass
			// _rpr_size_is + 1, a count of 1 that matches the array length. String reads pass no
			// count.
			int _rpr_size_is = 0;
			int id_emplazamiento_tmp[] = { id_emplazamiento };
			aServiceBuilder.ntv_read("tEmplas_id_emplazamiento", id_emplazamiento_tmp, _rpr_size_is + 1);
			id_emplazamiento = id_emplazamiento_tmp[_rpr_size_is];
			String c_emplazamiento_tmp[] = { c_emplazamiento };
			aServiceBuilder.ntv_read("tEmplas_c_emplazamiento", c_emplazamiento_tmp);
			c_emplazamiento = c_emplazamiento_tmp[_rpr_size_is];
			String d_emplazamiento_tmp[] = { d_emplazamiento };
			aServiceBuilder.ntv_read("tEmplas_d_emplazamiento", d_emplazamiento_tmp);
			d_emplazamiento = d_emplazamiento_tmp[_rpr_size_is];
			String poblacion_tmp[] = { poblacion };
			aServiceBuilder.ntv_read("tEmplas_poblacion", poblacion_tmp);
			poblacion = poblacion_tmp[_rpr_size_is];
			String municipio_tmp[] = { municipio };
			aServiceBuilder.ntv_read("tEmplas_municipio", municipio_tmp);
			municipio = municipio_tmp[_rpr_size_is];
			int prov_id_provincia_tmp[] = { prov_id_provincia };
			aServiceBuilder.ntv_read("tEmplas_prov_id_provincia", prov_id_provincia_tmp, _rpr_size_is + 1);
			prov_id_provincia = prov_id_provincia_tmp[_rpr_size_is];
			String d_provincia_tmp[] = { d_provincia };
			aServiceBuilder.ntv_read("tEmplas_d_provincia", d_provincia_tmp);
			d_provincia = d_provincia_tmp[_rpr_size_is];
			int tubic_id_tipo_ubicacion_tmp[] = { tubic_id_tipo_ubicacion };
			// This must be the same shortened key that ntv_write uses, character for character, or
			// the value written is not the one read back.
			aServiceBuilder.ntv_read("tEmplastubic_id_tipo_ubicaci01", tubic_id_tipo_ubicacion_tmp, _rpr_size_is + 1);
			tubic_id_tipo_ubicacion = tubic_id_tipo_ubicacion_tmp[_rpr_size_is];
			String d_tipo_ubicacion_tmp[] = { d_tipo_ubicacion };
			aServiceBuilder.ntv_read("tEmplas_d_tipo_ubicacion", d_tipo_ubicacion_tmp);
			d_tipo_ubicacion = d_tipo_ubicacion_tmp[_rpr_size_is];
			int huso_utm_tmp[] = { huso_utm };
			aServiceBuilder.ntv_read("tEmplas_huso_utm", huso_utm_tmp, _rpr_size_is + 1);
			huso_utm = huso_utm_tmp[_rpr_size_is];
			String c_tipo_via_tmp[] = { c_tipo_via };
			aServiceBuilder.ntv_read("tEmplas_c_tipo_via", c_tipo_via_tmp);
			c_tipo_via = c_tipo_via_tmp[_rpr_size_is];
			int cota_tmp[] = { cota };
			aServiceBuilder.ntv_read("tEmplas_cota", cota_tmp, _rpr_size_is + 1);
			cota = cota_tmp[_rpr_size_is];
			float consumo_max_tmp[] = { consumo_max };
			aServiceBuilder.ntv_read("tEmplas_consumo_max", consumo_max_tmp, _rpr_size_is + 1);
			consumo_max = consumo_max_tmp[_rpr_size_is];
			int coord_x_utm_tmp[] = { coord_x_utm };
			aServiceBuilder.ntv_read("tEmplas_coord_x_utm", coord_x_utm_tmp, _rpr_size_is + 1);
			coord_x_utm = coord_x_utm_tmp[_rpr_size_is];
			int coord_y_utm_tmp[] = { coord_y_utm };
			aServiceBuilder.ntv_read("tEmplas_coord_y_utm", coord_y_utm_tmp, _rpr_size_is + 1);
			coord_y_utm = coord_y_utm_tmp[_rpr_size_is];
			String c_tipo_via_contacto_tmp[] = { c_tipo_via_contacto };
			aServiceBuilder.ntv_read("tEmplas_c_tipo_via_contacto", c_tipo_via_contacto_tmp);
			c_tipo_via_contacto = c_tipo_via_contacto_tmp[_rpr_size_is];
			String nombre_contacto_tmp[] = { nombre_contacto };
			aServiceBuilder.ntv_read("tEmplas_nombre_contacto", nombre_contacto_tmp);
			nombre_contacto = nombre_contacto_tmp[_rpr_size_is];
			String numero_via_contacto_tmp[] = { numero_via_contacto };
			aServiceBuilder.ntv_read("tEmplas_numero_via_contacto", numero_via_contacto_tmp);
			numero_via_contacto = numero_via_contacto_tmp[_rpr_size_is];
			String obs_acceso_install_tmp[] = { obs_acceso_install };
			aServiceBuilder.ntv_read("tEmplas_obs_acceso_install", obs_acceso_install_tmp);
			obs_acceso_install = obs_acceso_install_tmp[_rpr_size_is];
			String observaciones_tmp[] = { observaciones };
			aServiceBuilder.ntv_read("tEmplas_observaciones", observaciones_tmp);
			observaciones = observaciones_tmp[_rpr_size_is];
			String via_tmp[] = { via };
			aServiceBuilder.ntv_read("tEmplas_via", via_tmp);
			via = via_tmp[_rpr_size_is];
			String numero_via_tmp[] = { numero_via };
			aServiceBuilder.ntv_read("tEmplas_numero_via", numero_via_tmp);
			numero_via = numero_via_tmp[_rpr_size_is];
			float superficie_tmp[] = { superficie };
			aServiceBuilder.ntv_read("tEmplas_superficie", superficie_tmp, _rpr_size_is + 1);
			superficie = superficie_tmp[_rpr_size_is];
			String fax_peticion_tmp[] = { fax_peticion };
			aServiceBuilder.ntv_read("tEmplas_fax_peticion", fax_peticion_tmp);
			fax_peticion = fax_peticion_tmp[_rpr_size_is];
			String pers_contacto_tmp[] = { pers_contacto };
			aServiceBuilder.ntv_read("tEmplas_pers_contacto", pers_contacto_tmp);
			pers_contacto = pers_contacto_tmp[_rpr_size_is];
			String tel_autoriza_tmp[] = { tel_autoriza };
			aServiceBuilder.ntv_read("tEmplas_tel_autoriza", tel_autoriza_tmp);
			tel_autoriza = tel_autoriza_tmp[_rpr_size_is];
			String via_contacto_tmp[] = { via_contacto };
			aServiceBuilder.ntv_read("tEmplas_via_contacto", via_contacto_tmp);
			via_contacto = via_contacto_tmp[_rpr_size_is];
			String tel_contacto_tmp[] = { tel_contacto };
			aServiceBuilder.ntv_read("tEmplas_tel_contacto", tel_contacto_tmp);
			tel_contacto = tel_contacto_tmp[_rpr_size_is];
		}

	} /* end of tEmplas */

	/**
	 * Inner class that implements a Serializable user-defined service type and is
	 * intended to correspond to the record "tEmplasSpica"
	 */

	public class tEmplasSpica implements Serializable {
		/**
		 * Fields of record "tEmplasSpica". It has the same fields as tEmplas plus c_provincia,
		 * which sits between prov_id_provincia and d_provincia. The longer record name pushes four
		 * keys past 30 characters, where tEmplas has only one such key.
		 */
		public int id_emplazamiento;
		public String c_emplazamiento = new String();
		public String d_emplazamiento = new String();
		public String poblacion = new String();
		public String municipio = new String();
		public int prov_id_provincia;
		public String c_provincia = new String();
		public String d_provincia = new String();
		public int tubic_id_tipo_ubicacion;
		public String d_tipo_ubicacion = new String();
		public int huso_utm;
		public String c_tipo_via = new String();
		public int cota;
		public float consumo_max;
		public int coord_x_utm;
		public int coord_y_utm;
		public String c_tipo_via_contacto = new String();
		public String nombre_contacto = new String();
		public String numero_via_contacto = new String();
		public String obs_acceso_install = new String();
		public String observaciones = new String();
		public String via = new String();
		public String numero_via = new String();
		public float superficie;
		public String fax_peticion = new String();
		public String pers_contacto = new String();
		public String tel_autoriza = new String();
		public String via_contacto = new String();
		public String tel_contacto = new String();

		/* method to write itself */

		public void ntv_write(ServiceBuilder aServiceBuilder) {
			// Same key scheme as tEmplas.ntv_write but with the "tEmplasSpica" prefix. The
			// shortened keys here end in "01" and must match ntv_read.
			int _rpr_size_is = 0;
			aServiceBuilder.ntv_write("tEmplasSpica_id_emplazamiento", id_emplazamiento);
			aServiceBuilder.ntv_write("tEmplasSpica_c_emplazamiento", c_emplazamiento);
			aServiceBuilder.ntv_write("tEmplasSpica_d_emplazamiento", d_emplazamiento);
			aServiceBuilder.ntv_write("tEmplasSpica_poblacion", poblacion);
			aServiceBuilder.ntv_write("tEmplasSpica_municipio", municipio);
			aServiceBuilder.ntv_write("tEmplasSpica_prov_id_provincia", prov_id_provincia);
			aServiceBuilder.ntv_write("tEmplasSpica_c_provincia", c_provincia);
			aServiceBuilder.ntv_write("tEmplasSpica_d_provincia", d_provincia);
			// Shortened the same way. "tEmplasSpica" plus "tubic_id_tipo_ub" is 28 characters, and
			// "01" brings it to 30. By contrast, "tEmplasSpica_prov_id_provincia" is exactly 30
			// characters, so it keeps its underscore.
			aServiceBuilder.ntv_write("tEmplasSpicatubic_id_tipo_ub01", tubic_id_tipo_ubicacion);
			aServiceBuilder.ntv_write("tEmplasSpica_d_tipo_ubicacion", d_tipo_ubicacion);
			aServiceBuilder.ntv_write("tEmplasSpica_huso_utm", huso_utm);
			aServiceBuilder.ntv_write("tEmplasSpica_c_tipo_via", c_tipo_via);
			aServiceBuilder.ntv_write("tEmplasSpica_cota", cota);
			aServiceBuilder.ntv_write("tEmplasSpica_consumo_max", consumo_max);
			aServiceBuilder.ntv_write("tEmplasSpica_coord_x_utm", coord_x_utm);
			aServiceBuilder.ntv_write("tEmplasSpica_coord_y_utm", coord_y_utm);
			// In tEmplas this field's full key fits in 27 characters. Here the longer record name
			// would make it 32, so it is shortened. Keys are not shared between the two records.
			aServiceBuilder.ntv_write("tEmplasSpicac_tipo_via_conta01", c_tipo_via_contacto);
			aServiceBuilder.ntv_write("tEmplasSpica_nombre_contacto", nombre_contacto);
			aServiceBuilder.ntv_write("tEmplasSpicanumero_via_conta01", numero_via_contacto);
			aServiceBuilder.ntv_write("tEmplasSpicaobs_acceso_insta01", obs_acceso_install);
			aServiceBuilder.ntv_write("tEmplasSpica_observaciones", observaciones);
			aServiceBuilder.ntv_write("tEmplasSpica_via", via);
			aServiceBuilder.ntv_write("tEmplasSpica_numero_via", numero_via);
			aServiceBuilder.ntv_write("tEmplasSpica_superficie", superficie);
			aServiceBuilder.ntv_write("tEmplasSpica_fax_peticion", fax_peticion);
			aServiceBuilder.ntv_write("tEmplasSpica_pers_contacto", pers_contacto);
			aServiceBuilder.ntv_write("tEmplasSpica_tel_autoriza", tel_autoriza);
			aServiceBuilder.ntv_write("tEmplasSpica_via_contacto", via_contacto);
			aServiceBuilder.ntv_write("tEmplasSpica_tel_contacto", tel_contacto);
		}

		/* method to read itself */

		public void ntv_read(ServiceBuilder aServiceBuilder) {
			// Same one-element-array pattern as tEmplas.ntv_read. c_provincia is read at the same
			// point in the sequence where ntv_write writes it.
			int _rpr_size_is = 0;
			int id_emplazamiento_tmp[] = { id_emplazamiento };
			aServiceBuilder.ntv_read("tEmplasSpica_id_emplazamiento", id_emplazamiento_tmp, _rpr_size_is + 1);
			id_emplazamiento = id_emplazamiento_tmp[_rpr_size_is];
			String c_emplazamiento_tmp[] = { c_emplazamiento };
			aServiceBuilder.ntv_read("tEmplasSpica_c_emplazamiento", c_emplazamiento_tmp);
			c_emplazamiento = c_emplazamiento_tmp[_rpr_size_is];
			String d_emplazamiento_tmp[] = { d_emplazamiento };
			aServiceBuilder.ntv_read("tEmplasSpica_d_emplazamiento", d_emplazamiento_tmp);
			d_emplazamiento = d_emplazamiento_tmp[_rpr_size_is];
			String poblacion_tmp[] = { poblacion };
			aServiceBuilder.ntv_read("tEmplasSpica_poblacion", poblacion_tmp);
			poblacion = poblacion_tmp[_rpr_size_is];
			String municipio_tmp[] = { municipio };
			aServiceBuilder.ntv_read("tEmplasSpica_municipio", municipio_tmp);
			municipio = municipio_tmp[_rpr_size_is];
			int prov_id_provincia_tmp[] = { prov_id_provincia };
			aServiceBuilder.ntv_read("tEmplasSpica_prov_id_provincia", prov_id_provincia_tmp, _rpr_size_is + 1);
			prov_id_provincia = prov_id_provincia_tmp[_rpr_size_is];
			String c_provincia_tmp[] = { c_provincia };
			aServiceBuilder.ntv_read("tEmplasSpica_c_provincia", c_provincia_tmp);
			c_provincia = c_provincia_tmp[_rpr_size_is];
			String d_provincia_tmp[] = { d_provincia };
			aServiceBuilder.ntv_read("tEmplasSpica_d_provincia", d_provincia_tmp);
			d_provincia = d_provincia_tmp[_rpr_size_is];
			int tubic_id_tipo_ubicacion_tmp[] = { tubic_id_tipo_ubicacion };
			// Must match the shortened key in ntv_write exactly.
			aServiceBuilder.ntv_read("tEmplasSpicatubic_id_tipo_ub01", tubic_id_tipo_ubicacion_tmp, _rpr_size_is + 1);
			tubic_id_tipo_ubicacion = tubic_id_tipo_ubicacion_tmp[_rpr_size_is];
			String d_tipo_ubicacion_tmp[] = { d_tipo_ubicacion };
			aServiceBuilder.ntv_read("tEmplasSpica_d_tipo_ubicacion", d_tipo_ubicacion_tmp);
			d_tipo_ubicacion = d_tipo_ubicacion_tmp[_rpr_size_is];
			int huso_utm_tmp[] = { huso_utm };
			aServiceBuilder.ntv_read("tEmplasSpica_huso_utm", huso_utm_tmp, _rpr_size_is + 1);
			huso_utm = huso_utm_tmp[_rpr_size_is];
			String c_tipo_via_tmp[] = { c_tipo_via };
			aServiceBuilder.ntv_read("tEmplasSpica_c_tipo_via", c_tipo_via_tmp);
			c_tipo_via = c_tipo_via_tmp[_rpr_size_is];
			int cota_tmp[] = { cota };
			aServiceBuilder.ntv_read("tEmplasSpica_cota", cota_tmp, _rpr_size_is + 1);
			cota = cota_tmp[_rpr_size_is];
			float consumo_max_tmp[] = { consumo_max };
			aServiceBuilder.ntv_read("tEmplasSpica_consumo_max", consumo_max_tmp, _rpr_size_is + 1);
			consumo_max = consumo_max_tmp[_rpr_size_is];
			int coord_x_utm_tmp[] = { coord_x_utm };
			aServiceBuilder.ntv_read("tEmplasSpica_coord_x_utm", coord_x_utm_tmp, _rpr_size_is + 1);
			coord_x_utm = coord_x_utm_tmp[_rpr_size_is];
			int coord_y_utm_tmp[] = { coord_y_utm };
			aServiceBuilder.ntv_read("tEmplasSpica_coord_y_utm", coord_y_utm_tmp, _rpr_size_is + 1);
			coord_y_utm = coord_y_utm_tmp[_rpr_size_is];
			String c_tipo_via_contacto_tmp[] = { c_tipo_via_contacto };
			aServiceBuilder.ntv_read("tEmplasSpicac_tipo_via_conta01", c_tipo_via_contacto_tmp);
			c_tipo_via_contacto = c_tipo_via_contacto_tmp[_rpr_size_is];
			String nombre_contacto_tmp[] = { nombre_contacto };
			aServiceBuilder.ntv_read("tEmplasSpica_nombre_contacto", nombre_contacto_tmp);
			nombre_contacto = nombre_contacto_tmp[_rpr_size_is];
			String numero_via_contacto_tmp[] = { numero_via_contacto };
			aServiceBuilder.ntv_read("tEmplasSpicanumero_via_conta01", numero_via_contacto_tmp);
			numero_via_contacto = numero_via_contacto_tmp[_rpr_size_is];
			String obs_acceso_install_tmp[] = { obs_acceso_install };
			aServiceBuilder.ntv_read("tEmplasSpicaobs_acceso_insta01", obs_acceso_install_tmp);
			obs_acceso_install = obs_acceso_install_tmp[_rpr_size_is];
			String observaciones_tmp[] = { observaciones };
			aServiceBuilder.ntv_read("tEmplasSpica_observaciones", observaciones_tmp);
			observaciones = observaciones_tmp[_rpr_size_is];
			String via_tmp[] = { via };
			aServiceBuilder.ntv_read("tEmplasSpica_via", via_tmp);
			via = via_tmp[_rpr_size_is];
			String numero_via_tmp[] = { numero_via };
			aServiceBuilder.ntv_read("tEmplasSpica_numero_via", numero_via_tmp);
			numero_via = numero_via_tmp[_rpr_size_is];
			float superficie_tmp[] = { superficie };
			aServiceBuilder.ntv_read("tEmplasSpica_superficie", superficie_tmp, _rpr_size_is + 1);
			superficie = superficie_tmp[_rpr_size_is];
			String fax_peticion_tmp[] = { fax_peticion };
			aServiceBuilder.ntv_read("tEmplasSpica_fax_peticion", fax_peticion_tmp);
			fax_peticion = fax_peticion_tmp[_rpr_size_is];
			String pers_contacto_tmp[] = { pers_contacto };
			aServiceBuilder.ntv_read("tEmplasSpica_pers_contacto", pers_contacto_tmp);
			pers_contacto = pers_contacto_tmp[_rpr_size_is];
			String tel_autoriza_tmp[] = { tel_autoriza };
			aServiceBuilder.ntv_read("tEmplasSpica_tel_autoriza", tel_autoriza_tmp);
			tel_autoriza = tel_autoriza_tmp[_rpr_size_is];
			String via_contacto_tmp[] = { via_contacto };
			aServiceBuilder.ntv_read("tEmplasSpica_via_contacto", via_contacto_tmp);
			via_contacto = via_contacto_tmp[_rpr_size_is];
			String tel_contacto_tmp[] = { tel_contacto };
			aServiceBuilder.ntv_read("tEmplasSpica_tel_contacto", tel_contacto_tmp);
			tel_contacto = tel_contacto_tmp[_rpr_size_is];
		}

	} /* end of tEmplasSpica */

	/**
	 * Inner class that implements a Serializable user-defined service type and is
	 * intended to correspond to the record "tTUbic"
	 */

	public class tTUbic implements Serializable {
		/**
		 * Fields of record "tTUbic". Every key for this record fits within 30 characters, so all
		 * follow the record-underscore-field pattern.
		 */
		public int id_tipo_ubicacion;
		public String c_tipo_ubicacion = new String();
		public String d_tipo_ubicacion = new String();

		/* method to write itself */

		public void ntv_write(ServiceBuilder aServiceBuilder) {
			int _rpr_size_is = 0;
			aServiceBuilder.ntv_write("tTUbic_id_tipo_ubicacion", id_tipo_ubicacion);
			aServiceBuilder.ntv_write("tTUbic_c_tipo_ubicacion", c_tipo_ubicacion);
			aServiceBuilder.ntv_write("tTUbic_d_tipo_ubicacion", d_tipo_ubicacion);
		}

		/* method to read itself */

		public void ntv_read(ServiceBuilder aServiceBuilder) {
			int _rpr_size_is = 0;
			// The same one-element-array read as in the other records: the field keeps its prior
			// value if the builder does not fill index 0.
			int id_tipo_ubicacion_tmp[] = { id_tipo_ubicacion };
			aServiceBuilder.ntv_read("tTUbic_id_tipo_ubicacion", id_tipo_ubicacion_tmp, _rpr_size_is + 1);
			id_tipo_ubicacion = id_tipo_ubicacion_tmp[_rpr_size_is];
			String c_tipo_ubicacion_tmp[] = { c_tipo_ubicacion };
			aServiceBuilder.ntv_read("tTUbic_c_tipo_ubicacion", c_tipo_ubicacion_tmp);
			c_tipo_ubicacion = c_tipo_ubicacion_tmp[_rpr_size_is];
			String d_tipo_ubicacion_tmp[] = { d_tipo_ubicacion };
			aServiceBuilder.ntv_read("tTUbic_d_tipo_ubicacion", d_tipo_ubicacion_tmp);
			d_tipo_ubicacion = d_tipo_ubicacion_tmp[_rpr_size_is];
		}

	} /* end of tTUbic */

	public class ele_celsig2 implements Serializable {
		/**
		 * Record "ele_celsig2" of the service wrappers that take it. No code reads or sets a field of it,
		 * so its fields are not known and it carries none.
		 */

		/* method to write itself */

		public void ntv_write(ServiceBuilder aServiceBuilder) {
		}

		/* method to read itself */

		public void ntv_read(ServiceBuilder aServiceBuilder) {
		}

	} /* end of ele_celsig2 */

	public class tRedes implements Serializable {
		/**
		 * Record "tRedes" of the service wrappers that take it. No code reads or sets a field of it,
		 * so its fields are not known and it carries none.
		 */

		/* method to write itself */

		public void ntv_write(ServiceBuilder aServiceBuilder) {
		}

		/* method to read itself */

		public void ntv_read(ServiceBuilder aServiceBuilder) {
		}

	} /* end of tRedes */

	public class tSubsis implements Serializable {
		/**
		 * Record "tSubsis" of the service wrappers that take it. No code reads or sets a field of it,
		 * so its fields are not known and it carries none.
		 */

		/* method to write itself */

		public void ntv_write(ServiceBuilder aServiceBuilder) {
		}

		/* method to read itself */

		public void ntv_read(ServiceBuilder aServiceBuilder) {
		}

	} /* end of tSubsis */

	public class tDpto implements Serializable {
		/**
		 * Record "tDpto" of the service wrappers that take it. No code reads or sets a field of it,
		 * so its fields are not known and it carries none.
		 */

		/* method to write itself */

		public void ntv_write(ServiceBuilder aServiceBuilder) {
		}

		/* method to read itself */

		public void ntv_read(ServiceBuilder aServiceBuilder) {
		}

	} /* end of tDpto */


/*
 * Service wrappers for network element queries, maintenance and equipment
 * type lookups.
 */

	

	/**
	 * Paged list query over elements. The caller supplies a mask, a requested count and the last
	 * element seen.
	 */
	public class tb_el_ConsLstEleRed extends com.avt.svcbld.ServiceBuilder {
		public tb_el_ConsLstEleRed() {
			super("TBJR_EL_CONSLEL",-375344141,0);
		}
		public tb_el_ConsLstEleRed(int flags) {
			super("TBJR_EL_CONSLEL",-375344141,flags);
		} 
		public tb_el_ConsLstEleRed(String svcname) {
			super(svcname,-375344141,0);
		}
		public tb_el_ConsLstEleRed(String svcname, int flags) {
			super(svcname,-375344141,flags);
		}        
		public tb_el_ConsLstEleRed(com.avt.svcbld.SBConnection aConnection) {
			super(aConnection,"TBJR_EL_CONSLEL",-375344141,0);
		}
		public tb_el_ConsLstEleRed(com.avt.svcbld.SBConnection aConnection, int flags) {
			super(aConnection,"TBJR_EL_CONSLEL",-375344141,flags);
		} 
		public tb_el_ConsLstEleRed(com.avt.svcbld.SBConnection aConnection, String svcname) {
			super(aConnection,svcname,-375344141,0);
		}
		public tb_el_ConsLstEleRed(com.avt.svcbld.SBConnection aConnection, String svcname, int flags) {
			super(aConnection,svcname,-375344141,flags);
		} 
		
		/**
		 * Synchronized because all requests share this instance's buffers. Without it, two threads
		 * on the same slot would mix their writes and reads.
		 */
		public synchronized void execute(ele_celsig2 masc_elemento,int num_items[],ele_celsig2 elemento_ultimo,ele_celsig2[]  elemento_out)  {
			try {
					initialize();
					clearBuffers();
					// Mask, count and last element are written in this order before the call, and
					// the reply is read only after super.execute().
					masc_elemento.ntv_write(this);
					ntv_write("TBJR_EL_CONSLEL_num_items", num_items,1);
					elemento_ultimo.ntv_write(this);
					super.execute();
					// num_items is in/out. Element 0 carries the requested count out and is
					// overwritten with the count actually returned, so the array needs at least
					// one element.
					ntv_read("TBJR_EL_CONSLEL_num_items", num_items,1);
					// elemento_ultimo is overwritten from the reply, so the caller can pass it
					// back unchanged to continue from where this call stopped.
					elemento_ultimo.ntv_read(this);
					// The out-bind size comes from the count the reply just put in num_items[0],
					// not from the value the caller sent.
					BindOutSize("num_items",num_items[0]); 
					// elemento_out must already hold at least num_items[0] non-null elements, or
					// the loop throws. A returned count of 0 reads nothing and leaves the array
					// untouched.
					for (int _rpr_i = 0 ; _rpr_i < getBindOutSize("num_items") ; _rpr_i++) {
						elemento_out[ _rpr_i].ntv_read(this);
					}
			} finally {
				// Runs whether the call returns or throws, so the instance is finalized after
				// every execute.
				finalize();
			}
		} 
	}
	/**
	 * Two cached instances per service. Slot 0 serves calls whose final Boolean argument is true
	 * and uses flags 0. Slot 1 serves calls where it is false and is built with
	 * RPR_SERVFLGS_NOTRAN.
	 */
	private  tb_el_ConsLstEleRed[] svctb_el_ConsLstEleRed = new tb_el_ConsLstEleRed[2];
	public Object executetb_el_ConsLstEleRed(com.avt.svcbld.SBConnection aConnection, Object [] args) {
		int svcIndex=0;
		// args[4] must be a Boolean. A null throws NullPointerException on unboxing, and any other
		// type throws ClassCastException. For example, a five-element args ending in Boolean.FALSE
		// selects slot 1.
		if (!((Boolean)args[4]).booleanValue()) {
			svcIndex=1;
		}
		// Each slot is built only once, with the connection of the first call that reaches it.
		// Later calls reuse that instance and ignore their own aConnection.
		if (svctb_el_ConsLstEleRed[svcIndex]==null) {
			int svcFlags=0;
			if (!((Boolean)args[4]).booleanValue()) svcFlags=com.avt.svcbld.ServiceBuilder.RPR_SERVFLGS_NOTRAN;
			svctb_el_ConsLstEleRed[svcIndex]=new tb_el_ConsLstEleRed(aConnection,svcFlags);
					String[] FMLfieldTableNames = {
						"com.avt.svcbld.routers.wtc.rpr_flds",
						"tb_el_elementos_f" 
					};
		// Field tables are attached only when the instance is created, so every later call through
		// this slot relies on that single setup.
		svctb_el_ConsLstEleRed[svcIndex].setFieldTables(FMLfieldTableNames); 
		}
		// Each cast must match the argument order of execute. A wrong type in args throws
		// ClassCastException before any request is sent.
		svctb_el_ConsLstEleRed[svcIndex].execute((ele_celsig2) args[0],(int[]) (int[]) args[1],(ele_celsig2) args[2],(ele_celsig2[]) (ele_celsig2[]) args[3]);
		return null;
	}
	

	public class tb_el_ConsLstEleRed2 extends com.avt.svcbld.ServiceBuilder {
		public tb_el_ConsLstEleRed2() {
			super("TBJR_EL_CONSLE2",2102875861,0);
		}
		public tb_el_ConsLstEleRed2(int flags) {
			super("TBJR_EL_CONSLE2",2102875861,flags);
		} 
		public tb_el_ConsLstEleRed2(String svcname) {
			super(svcname,2102875861,0);
		}
		public tb_el_ConsLstEleRed2(String svcname, int flags) {
			super(svcname,2102875861,flags);
		}        
		public tb_el_ConsLstEleRed2(com.avt.svcbld.SBConnection aConnection) {
			super(aConnection,"TBJR_EL_CONSLE2",2102875861,0);
		}
		public tb_el_ConsLstEleRed2(com.avt.svcbld.SBConnection aConnection, int flags) {
			super(aConnection,"TBJR_EL_CONSLE2",2102875861,flags);
		} 
		public tb_el_ConsLstEleRed2(com.avt.svcbld.SBConnection aConnection, String svcname) {
			super(aConnection,svcname,2102875861,0);
		}
		public tb_el_ConsLstEleRed2(com.avt.svcbld.SBConnection aConnection, String svcname, int flags) {
			super(aConnection,svcname,2102875861,flags);
		} 
		
		/**
		 * Same paging call as tb_el_ConsLstEleRed, plus a user id and a state mask. It also
		 * returns one state value per element.
		 */
		public synchronized void execute(ele_celsig2 masc_elemento,int id_usuario,int masc_f_estado,int num_items[],ele_celsig2 elemento_ultimo,int f_estado_out[],ele_celsig2[]  elemento_out)  {
			try {
					initialize();
					clearBuffers();
					masc_elemento.ntv_write(this);
					ntv_write("TBJR_EL_CONSLE2_id_usuario",id_usuario);
					ntv_write("TBJR_EL_CONSLE2_masc_f_estado",masc_f_estado);
					ntv_write("TBJR_EL_CONSLE2_num_items", num_items,1);
					elemento_ultimo.ntv_write(this);
					super.execute();
					ntv_read("TBJR_EL_CONSLE2_num_items", num_items,1);
					elemento_ultimo.ntv_read(this);
					BindOutSize("num_items",num_items[0]); 
					// f_estado_out runs parallel to elemento_out. It needs room for the returned
					// count, and entry i belongs to elemento_out[i].
					ntv_read("TBJR_EL_CONSLE2_f_estado_out", f_estado_out,getBindOutSize("num_items"));
					// The out-bind size is set again from num_items[0] before each array read that
					// follows.
					BindOutSize("num_items",num_items[0]); 
					for (int _rpr_i = 0 ; _rpr_i < getBindOutSize("num_items") ; _rpr_i++) {
						elemento_out[ _rpr_i].ntv_read(this);
					}
			} finally {
				finalize();
			}
		} 
	}
	private  tb_el_ConsLstEleRed2[] svctb_el_ConsLstEleRed2 = new tb_el_ConsLstEleRed2[2];
	public Object executetb_el_ConsLstEleRed2(com.avt.svcbld.SBConnection aConnection, Object [] args) {
		int svcIndex=0;
		// args[7] selects the slot here, because this service takes seven arguments before the
		// flag.
		if (!((Boolean)args[7]).booleanValue()) {
			svcIndex=1;
		}
		if (svctb_el_ConsLstEleRed2[svcIndex]==null) {
			int svcFlags=0;
			if (!((Boolean)args[7]).booleanValue()) svcFlags=com.avt.svcbld.ServiceBuilder.RPR_SERVFLGS_NOTRAN;
			svctb_el_ConsLstEleRed2[svcIndex]=new tb_el_ConsLstEleRed2(aConnection,svcFlags);
					String[] FMLfieldTableNames = {
						"com.avt.svcbld.routers.wtc.rpr_flds",
						"tb_el_elementos_f" 
					};
		svctb_el_ConsLstEleRed2[svcIndex].setFieldTables(FMLfieldTableNames); 
		}
		svctb_el_ConsLstEleRed2[svcIndex].execute((ele_celsig2) args[0],((Integer)args[1]).intValue(),((Integer)args[2]).intValue(),(int[]) (int[]) args[3],(ele_celsig2) args[4],(int[]) (int[]) args[5],(ele_celsig2[]) (ele_celsig2[]) args[6]);
		return null;
	}
	

	public class tb_el_ConsLstEleRed3 extends com.avt.svcbld.ServiceBuilder {
		public tb_el_ConsLstEleRed3() {
			super("TBJR_EL_CONSLE3",-862192432,0);
		}
		public tb_el_ConsLstEleRed3(int flags) {
			super("TBJR_EL_CONSLE3",-862192432,flags);
		} 
		public tb_el_ConsLstEleRed3(String svcname) {
			super(svcname,-862192432,0);
		}
		public tb_el_ConsLstEleRed3(String svcname, int flags) {
			super(svcname,-862192432,flags);
		}        
		public tb_el_ConsLstEleRed3(com.avt.svcbld.SBConnection aConnection) {
			super(aConnection,"TBJR_EL_CONSLE3",-862192432,0);
		}
		public tb_el_ConsLstEleRed3(com.avt.svcbld.SBConnection aConnection, int flags) {
			super(aConnection,"TBJR_EL_CONSLE3",-862192432,flags);
		} 
		public tb_el_ConsLstEleRed3(com.avt.svcbld.SBConnection aConnection, String svcname) {
			super(aConnection,svcname,-862192432,0);
		}
		public tb_el_ConsLstEleRed3(com.avt.svcbld.SBConnection aConnection, String svcname, int flags) {
			super(aConnection,svcname,-862192432,flags);
		} 
		
		/**
		 * Like tb_el_ConsLstEleRed2 but without id_usuario, so every later argument moves down by
		 * one position.
		 */
		public synchronized void execute(ele_celsig2 masc_elemento,int masc_f_estado,int num_items[],ele_celsig2 elemento_ultimo,int f_estado_out[],ele_celsig2[]  elemento_out)  {
			try {
					initialize();
					clearBuffers();
					masc_elemento.ntv_write(this);
					ntv_write("TBJR_EL_CONSLE3_masc_f_estado",masc_f_estado);
					ntv_write("TBJR_EL_CONSLE3_num_items", num_items,1);
					elemento_ultimo.ntv_write(this);
					super.execute();
					ntv_read("TBJR_EL_CONSLE3_num_items", num_items,1);
					elemento_ultimo.ntv_read(this);
					BindOutSize("num_items",num_items[0]); 
					ntv_read("TBJR_EL_CONSLE3_f_estado_out", f_estado_out,getBindOutSize("num_items"));
					BindOutSize("num_items",num_items[0]); 
					for (int _rpr_i = 0 ; _rpr_i < getBindOutSize("num_items") ; _rpr_i++) {
						elemento_out[ _rpr_i].ntv_read(this);
					}
			} finally {
				finalize();
			}
		} 
	}
	private  tb_el_ConsLstEleRed3[] svctb_el_ConsLstEleRed3 = new tb_el_ConsLstEleRed3[2];
	public Object executetb_el_ConsLstEleRed3(com.avt.svcbld.SBConnection aConnection, Object [] args) {
		int svcIndex=0;
		// args[6] is the flag for this service.
		if (!((Boolean)args[6]).booleanValue()) {
			svcIndex=1;
		}
		if (svctb_el_ConsLstEleRed3[svcIndex]==null) {
			int svcFlags=0;
			if (!((Boolean)args[6]).booleanValue()) svcFlags=com.avt.svcbld.ServiceBuilder.RPR_SERVFLGS_NOTRAN;
			svctb_el_ConsLstEleRed3[svcIndex]=new tb_el_ConsLstEleRed3(aConnection,svcFlags);
					String[] FMLfieldTableNames = {
						"com.avt.svcbld.routers.wtc.rpr_flds",
						"tb_el_elementos_f" 
					};
		svctb_el_ConsLstEleRed3[svcIndex].setFieldTables(FMLfieldTableNames); 
		}
		svctb_el_ConsLstEleRed3[svcIndex].execute((ele_celsig2) args[0],((Integer)args[1]).intValue(),(int[]) (int[]) args[2],(ele_celsig2) args[3],(int[]) (int[]) args[4],(ele_celsig2[]) (ele_celsig2[]) args[5]);
		return null;
	}
	

	public class tb_el_MntoElementosRed extends com.avt.svcbld.ServiceBuilder {
		public tb_el_MntoElementosRed() {
			super("TBJR_EL_MNTOELR",1054895204,0);
		}
		public tb_el_MntoElementosRed(int flags) {
			super("TBJR_EL_MNTOELR",1054895204,flags);
		} 
		public tb_el_MntoElementosRed(String svcname) {
			super(svcname,1054895204,0);
		}
		public tb_el_MntoElementosRed(String svcname, int flags) {
			super(svcname,1054895204,flags);
		}        
		public tb_el_MntoElementosRed(com.avt.svcbld.SBConnection aConnection) {
			super(aConnection,"TBJR_EL_MNTOELR",1054895204,0);
		}
		public tb_el_MntoElementosRed(com.avt.svcbld.SBConnection aConnection, int flags) {
			super(aConnection,"TBJR_EL_MNTOELR",1054895204,flags);
		} 
		public tb_el_MntoElementosRed(com.avt.svcbld.SBConnection aConnection, String svcname) {
			super(aConnection,svcname,1054895204,0);
		}
		public tb_el_MntoElementosRed(com.avt.svcbld.SBConnection aConnection, String svcname, int flags) {
			super(aConnection,svcname,1054895204,flags);
		} 
		
		/**
		 * Returns the int the service puts in its reply. equipo is both sent and overwritten with
		 * the reply's values.
		 */
		public synchronized int execute(int tipo_peticion,int f_estado,ele_celsig2 equipo)  {
			try {
					initialize();
					int _rpr_ret=0;
					clearBuffers();
					ntv_write("TBJR_EL_MNTOELR_tipo_peticion",tipo_peticion);
					ntv_write("TBJR_EL_MNTOELR_f_estado",f_estado);
					equipo.ntv_write(this);
					super.execute();
					// equipo is read back before the return value, mirroring the order in which it
					// was written.
					equipo.ntv_read(this);
					// ntv_read fills arrays, so the int result goes through a one-element array
					// and is unwrapped afterwards.
					int[] _rpr_ret_tmp= {_rpr_ret};
					ntv_read("TBJR_EL_MNTOELR__rpr_ret", _rpr_ret_tmp,1);
					_rpr_ret=_rpr_ret_tmp[0];

					return _rpr_ret;
			} finally {
				finalize();
			}
		} 
	}
	private  tb_el_MntoElementosRed[] svctb_el_MntoElementosRed = new tb_el_MntoElementosRed[2];
	public Object executetb_el_MntoElementosRed(com.avt.svcbld.SBConnection aConnection, Object [] args) {
		int svcIndex=0;
		// args[3] is the flag, after the request type, state and equipo.
		if (!((Boolean)args[3]).booleanValue()) {
			svcIndex=1;
		}
		if (svctb_el_MntoElementosRed[svcIndex]==null) {
			int svcFlags=0;
			if (!((Boolean)args[3]).booleanValue()) svcFlags=com.avt.svcbld.ServiceBuilder.RPR_SERVFLGS_NOTRAN;
			svctb_el_MntoElementosRed[svcIndex]=new tb_el_MntoElementosRed(aConnection,svcFlags);
					String[] FMLfieldTableNames = {
						"com.avt.svcbld.routers.wtc.rpr_flds",
						"tb_el_elementos_f" 
					};
		svctb_el_MntoElementosRed[svcIndex].setFieldTables(FMLfieldTableNames); 
		}
		// The int status is boxed so it can be returned through the Object-returning dispatcher.
		return new Integer (svctb_el_MntoElementosRed[svcIndex].execute(((Integer)args[0]).intValue(),((Integer)args[1]).intValue(),(ele_celsig2) args[2]));
	}
	

	public class tb_el_ConsLstTipoEquipo extends com.avt.svcbld.ServiceBuilder {
		public tb_el_ConsLstTipoEquipo() {
			super("TBJR_EL_CONSLTE",1125993658,0);
		}
		public tb_el_ConsLstTipoEquipo(int flags) {
			super("TBJR_EL_CONSLTE",1125993658,flags);
		} 
		public tb_el_ConsLstTipoEquipo(String svcname) {
			super(svcname,1125993658,0);
		}
		public tb_el_ConsLstTipoEquipo(String svcname, int flags) {
			super(svcname,1125993658,flags);
		}        
		public tb_el_ConsLstTipoEquipo(com.avt.svcbld.SBConnection aConnection) {
			super(aConnection,"TBJR_EL_CONSLTE",1125993658,0);
		}
		public tb_el_ConsLstTipoEquipo(com.avt.svcbld.SBConnection aConnection, int flags) {
			super(aConnection,"TBJR_EL_CONSLTE",1125993658,flags);
		} 
		public tb_el_ConsLstTipoEquipo(com.avt.svcbld.SBConnection aConnection, String svcname) {
			super(aConnection,svcname,1125993658,0);
		}
		public tb_el_ConsLstTipoEquipo(com.avt.svcbld.SBConnection aConnection, String svcname, int flags) {
			super(aConnection,svcname,1125993658,flags);
		} 
		
		/**
		 * Three id masks filter the list. num_items and ultimo are in/out as in the element list
		 * calls, and tiposEquipo needs the returned count of non-null entries.
		 */
		public synchronized void execute(int masc_id_tipo_equipo,int masc_id_subsistema,int masc_id_red,int num_items[],tTEquipos ultimo,tTEquipos[]  tiposEquipo)  {
			try {
					initialize();
					clearBuffers();
					ntv_write("TBJR_EL_CONSLTEmasc_id_tipo_01",masc_id_tipo_equipo);
					ntv_write("TBJR_EL_CONSLTEmasc_id_subsi01",masc_id_subsistema);
					ntv_write("TBJR_EL_CONSLTE_masc_id_red",masc_id_red);
					ntv_write("TBJR_EL_CONSLTE_num_items", num_items,1);
					ultimo.ntv_write(this);
					super.execute();
					ntv_read("TBJR_EL_CONSLTE_num_items", num_items,1);
					ultimo.ntv_read(this);
					BindOutSize("num_items",num_items[0]); 
					for (int _rpr_i = 0 ; _rpr_i < getBindOutSize("num_items") ; _rpr_i++) {
						tiposEquipo[ _rpr_i].ntv_read(this);
					}
			} finally {
				finalize();
			}
		} 
	}
	private  tb_el_ConsLstTipoEquipo[] svctb_el_ConsLstTipoEquipo = new tb_el_ConsLstTipoEquipo[2];
	public Object executetb_el_ConsLstTipoEquipo(com.avt.svcbld.SBConnection aConnection, Object [] args) {
		int svcIndex=0;
		// args[6] is the flag for this service.
		if (!((Boolean)args[6]).booleanValue()) {
			svcIndex=1;
		}
		if (svctb_el_ConsLstTipoEquipo[svcIndex]==null) {
			int svcFlags=0;
			if (!((Boolean)args[6]).booleanValue()) svcFlags=com.avt.svcbld.ServiceBuilder.RPR_SERVFLGS_NOTRAN;
			svctb_el_ConsLstTipoEquipo[svcIndex]=new tb_el_ConsLstTipoEquipo(aConnection,svcFlags);
					String[] FMLfieldTableNames = {
						"com.avt.svcbld.routers.wtc.rpr_flds",
						"tb_el_elementos_f" 
					};
		svctb_el_ConsLstTipoEquipo[svcIndex].setFieldTables(FMLfieldTableNames); 
		}
		svctb_el_ConsLstTipoEquipo[svcIndex].execute(((Integer)args[0]).intValue(),((Integer)args[1]).intValue(),((Integer)args[2]).intValue(),(int[]) (int[]) args[3],(tTEquipos) args[4],(tTEquipos[]) (tTEquipos[]) args[5]);
		return null;
	}
	

	public class tb_el_ConsLstTipoEquipo2 extends com.avt.svcbld.ServiceBuilder {
		public tb_el_ConsLstTipoEquipo2() {
			super("TBJR_EL_CONSLT2",873082780,0);
		}
		public tb_el_ConsLstTipoEquipo2(int flags) {
			super("TBJR_EL_CONSLT2",873082780,flags);
		} 
		public tb_el_ConsLstTipoEquipo2(String svcname) {
			super(svcname,873082780,0);
		}
		public tb_el_ConsLstTipoEquipo2(String svcname, int flags) {
			super(svcname,873082780,flags);
		}        
		public tb_el_ConsLstTipoEquipo2(com.avt.svcbld.SBConnection aConnection) {
			super(aConnection,"TBJR_EL_CONSLT2",873082780,0);
		}
		public tb_el_ConsLstTipoEquipo2(com.avt.svcbld.SBConnection aConnection, int flags) {
			super(aConnection,"TBJR_EL_CONSLT2",873082780,flags);
		} 
		public tb_el_ConsLstTipoEquipo2(com.avt.svcbld.SBConnection aConnection, String svcname) {
			super(aConnection,svcname,873082780,0);
		}
		public tb_el_ConsLstTipoEquipo2(com.avt.svcbld.SBConnection aConnection, String svcname, int flags) {
			super(aConnection,svcname,873082780,flags);
		} 
		
		/**
		 * Every array output is parallel to tiposEquipo. Each int array needs room for the
		 * returned count, and entry i of each one describes tiposEquipo[i].
		 */
		public synchronized void execute(int masc_id_tipo_equipo,int masc_id_subsistema,int masc_id_red,int id_usuario,int id_ambito,int masc_f_estado,int masc_plantilla_id_plantilla,int masc_plantilla_version,int num_items[],tTEquipos ultimo,int f_estado_out[],int plantilla_id_plantilla_out[],int plantilla_version_out[],String nombre_plantilla[],int id_ambito_out[],String nombre_ambito[],tTEquipos[]  tiposEquipo)  {
			try {
					initialize();
					clearBuffers();
					ntv_write("TBJR_EL_CONSLT2masc_id_tipo_01",masc_id_tipo_equipo);
					ntv_write("TBJR_EL_CONSLT2masc_id_subsi01",masc_id_subsistema);
					ntv_write("TBJR_EL_CONSLT2_masc_id_red",masc_id_red);
					ntv_write("TBJR_EL_CONSLT2_id_usuario",id_usuario);
					ntv_write("TBJR_EL_CONSLT2_id_ambito",id_ambito);
					ntv_write("TBJR_EL_CONSLT2_masc_f_estado",masc_f_estado);
					ntv_write("TBJR_EL_CONSLT2masc_plantill01",masc_plantilla_id_plantilla);
					ntv_write("TBJR_EL_CONSLT2masc_plantill02",masc_plantilla_version);
					ntv_write("TBJR_EL_CONSLT2_num_items", num_items,1);
					ultimo.ntv_write(this);
					super.execute();
					ntv_read("TBJR_EL_CONSLT2_num_items", num_items,1);
					ultimo.ntv_read(this);
					BindOutSize("num_items",num_items[0]); 
					ntv_read("TBJR_EL_CONSLT2_f_estado_out", f_estado_out,getBindOutSize("num_items"));
					BindOutSize("num_items",num_items[0]); 
					// Each of these reads is sized by the same returned count, so all the parallel
					// outputs stay aligned.
					ntv_read("TBJR_EL_CONSLT2plantilla_id_01", plantilla_id_plantilla_out,getBindOutSize("num_items"));
					BindOutSize("num_items",num_items[0]); 
					ntv_read("TBJR_EL_CONSLT2plantilla_ver01", plantilla_version_out,getBindOutSize("num_items"));
					BindOutSize("num_items",num_items[0]); 
					ntv_read("TBJR_EL_CONSLT2nombre_planti01", nombre_plantilla);
					BindOutSize("num_items",num_items[0]); 
					ntv_read("TBJR_EL_CONSLT2_id_ambito_out", id_ambito_out,getBindOutSize("num_items"));
					BindOutSize("num_items",num_items[0]); 
					ntv_read("TBJR_EL_CONSLT2_nombre_ambito", nombre_ambito);
					BindOutSize("num_items",num_items[0]); 
					for (int _rpr_i = 0 ; _rpr_i < getBindOutSize("num_items") ; _rpr_i++) {
						tiposEquipo[ _rpr_i].ntv_read(this);
					}
			} finally {
				finalize();
			}
		} 
	}
	private  tb_el_ConsLstTipoEquipo2[] svctb_el_ConsLstTipoEquipo2 = new tb_el_ConsLstTipoEquipo2[2];
	 
	

/*
 * Service wrappers for the element-management calls (equipment types,
 * networks and location types), with their dispatch methods.
 */


	/**
	 * Two slots per service, indexed by the Boolean flag taken from the dispatch arguments.
	 */

	public Object executetb_el_ConsLstTipoEquipo2(SBConnection aConnection, Object[] args) {
		int svcIndex = 0;
		// The Boolean at args[17] picks the cached wrapper. True uses slot 0 with no flags, and
		// false uses slot 1, created with RPR_SERVFLGS_NOTRAN, so the two modes never share an
		// instance. A null or non-Boolean value here fails before any service call is made.
		if (!((Boolean) args[17]).booleanValue())
			svcIndex = 1;
		// The wrapper is built on the first call for its slot and reused afterwards. Later calls
		// keep the connection given at creation and ignore the aConnection passed in.
		if (svctb_el_ConsLstTipoEquipo2[svcIndex] == null) {
			int svcFlags = 0;
			if (!((Boolean) args[17]).booleanValue())
				svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
			svctb_el_ConsLstTipoEquipo2[svcIndex] = new tb_el_ConsLstTipoEquipo2(aConnection, svcFlags);
			// Field tables are attached only when the wrapper is created, so every later call
			// through this slot resolves field names against the same two tables.
			String[] FMLfieldTableNames = new String[] { "com.avt.svcbld.routers.wtc.rpr_flds", "tb_el_elementos_f" };
			svctb_el_ConsLstTipoEquipo2[svcIndex].setFieldTables(FMLfieldTableNames);
		}
		// Argument positions must follow the execute signature exactly. Each cast throws
		// ClassCastException on a mismatched type, and unboxing a null Integer throws
		// NullPointerException.
		svctb_el_ConsLstTipoEquipo2[svcIndex].execute(((Integer) args[0]).intValue(), ((Integer) args[1]).intValue(),
				((Integer) args[2]).intValue(), ((Integer) args[3]).intValue(), ((Integer) args[4]).intValue(),
				((Integer) args[5]).intValue(), ((Integer) args[6]).intValue(), ((Integer) args[7]).intValue(),
				(int[]) args[8], (tTEquipos) args[9], (int[]) args[10], (int[]) args[11], (int[]) args[12],
				(String[]) args[13], (int[]) args[14], (String[]) args[15], (tTEquipos[]) args[16]);
		// Results come back through the arrays and objects passed in args, so the dispatcher
		// itself returns null.
		return null;
	}

	/**
	 * Wrapper for the TBJR_EL_MNTOTEQ call. Constructors without a service name use that name, and
	 * all of them pass the same numeric constant to ServiceBuilder.
	 */
	public class tb_el_MntoTiposEquipo extends ServiceBuilder {
		public tb_el_MntoTiposEquipo() {
			super("TBJR_EL_MNTOTEQ", 1669040337, 0);
		}

		public tb_el_MntoTiposEquipo(int flags) {
			super("TBJR_EL_MNTOTEQ", 1669040337, flags);
		}

		public tb_el_MntoTiposEquipo(String svcname) {
			super(svcname, 1669040337, 0);
		}

		public tb_el_MntoTiposEquipo(String svcname, int flags) {
			super(svcname, 1669040337, flags);
		}

		public tb_el_MntoTiposEquipo(SBConnection aConnection) {
			super(aConnection, "TBJR_EL_MNTOTEQ", 1669040337, 0);
		}

		public tb_el_MntoTiposEquipo(SBConnection aConnection, int flags) {
			super(aConnection, "TBJR_EL_MNTOTEQ", 1669040337, flags);
		}

		public tb_el_MntoTiposEquipo(SBConnection aConnection, String svcname) {
			super(aConnection, svcname, 1669040337, 0);
		}

		public tb_el_MntoTiposEquipo(SBConnection aConnection, String svcname, int flags) {
			super(aConnection, svcname, 1669040337, flags);
		}

		/**
		 * Synchronized because the buffers belong to the instance, and one cached instance is
		 * shared by every caller of its slot. Interleaved calls would mix their fields. tipoEquipo
		 * is written before the call and overwritten from the reply.
		 */
		public synchronized int execute(int tipo_peticion, int f_estado, tTEquipos tipoEquipo) {
			// finalize in the finally block runs after initialize even when writing, the call or
			// reading throws.
			try {
				// Initialize operation
				super.initialize();

				int _rpr_ret = 0;

				// Write input data
				super.clearBuffers();
				ntv_write("TBJR_EL_MNTOTEQ_tipo_peticion", tipo_peticion);
				ntv_write("TBJR_EL_MNTOTEQ_f_estado", f_estado);
				((tTEquipos) tipoEquipo).ntv_write(this);

				// Request call
				super.execute();

				// Read output data
				((tTEquipos) tipoEquipo).ntv_read(this);
				// ntv_read fills arrays, so the scalar return code is read through a one-element
				// array. It stays 0 unless the reply sets it.
				int[] _rpr_ret_tmp = { _rpr_ret };
				ntv_read("TBJR_EL_MNTOTEQ__rpr_ret", _rpr_ret_tmp, 1);
				_rpr_ret = _rpr_ret_tmp[0];

				return _rpr_ret;
			} finally {
				super.finalize();
			}
		}
	}

	private tb_el_MntoTiposEquipo[] svctb_el_MntoTiposEquipo = new tb_el_MntoTiposEquipo[2];

	public Object executetb_el_MntoTiposEquipo(SBConnection aConnection, Object[] args) {
		int svcIndex = 0;
		if (!((Boolean) args[3]).booleanValue())
			svcIndex = 1;
		if (svctb_el_MntoTiposEquipo[svcIndex] == null) {
			int svcFlags = 0;
			if (!((Boolean) args[3]).booleanValue())
				svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
			svctb_el_MntoTiposEquipo[svcIndex] = new tb_el_MntoTiposEquipo(aConnection, svcFlags);
			String[] FMLfieldTableNames = new String[] { "com.avt.svcbld.routers.wtc.rpr_flds", "tb_el_elementos_f" };
			svctb_el_MntoTiposEquipo[svcIndex].setFieldTables(FMLfieldTableNames);
		}
		// Returns the service's status boxed as an Integer, unlike the list calls, which return
		// null.
		return new Integer(svctb_el_MntoTiposEquipo[svcIndex].execute(((Integer) args[0]).intValue(),
				((Integer) args[1]).intValue(), (tTEquipos) args[2]));
	}

	public class tb_el_ConsLstRed extends ServiceBuilder {
		public tb_el_ConsLstRed() {
			super("TBJR_EL_CONSLRD", -1374128677, 0);
		}

		public tb_el_ConsLstRed(int flags) {
			super("TBJR_EL_CONSLRD", -1374128677, flags);
		}

		public tb_el_ConsLstRed(String svcname) {
			super(svcname, -1374128677, 0);
		}

		public tb_el_ConsLstRed(String svcname, int flags) {
			super(svcname, -1374128677, flags);
		}

		public tb_el_ConsLstRed(SBConnection aConnection) {
			super(aConnection, "TBJR_EL_CONSLRD", -1374128677, 0);
		}

		public tb_el_ConsLstRed(SBConnection aConnection, int flags) {
			super(aConnection, "TBJR_EL_CONSLRD", -1374128677, flags);
		}

		public tb_el_ConsLstRed(SBConnection aConnection, String svcname) {
			super(aConnection, svcname, -1374128677, 0);
		}

		public tb_el_ConsLstRed(SBConnection aConnection, String svcname, int flags) {
			super(aConnection, svcname, -1374128677, flags);
		}

		/**
		 * num_items is both input and output. Element 0 is sent as the request value and then
		 * replaced by the count in the reply, and that count sizes every output list.
		 */
		public synchronized void execute(int masc_id_red, int[] num_items, tRedes ultimo, int[] id_red_out,
				String[] cod_red_out, String[] des_red_out) {
			try {
				// Initialize operation
				super.initialize();

				// Write input data
				super.clearBuffers();
				ntv_write("TBJR_EL_CONSLRD_masc_id_red", masc_id_red);
				ntv_write("TBJR_EL_CONSLRD_num_items", num_items, 1);
				((tRedes) ultimo).ntv_write(this);

				// Request call
				super.execute();

				// Read output data
				ntv_read("TBJR_EL_CONSLRD_num_items", num_items, 1);
				((tRedes) ultimo).ntv_read(this);
				// The bound size is set again before each list read, from the count just received
				// rather than from the length of the caller's arrays. For example, a reply count
				// of 3 reads three ids into id_red_out.
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONSLRD_id_red_out", id_red_out, getBindOutSize("num_items"));
				BindOutSize("num_items", num_items[0]);
				// String arrays are read without an explicit count and rely on the bound size set
				// on the line above.
				ntv_read("TBJR_EL_CONSLRD_cod_red_out", cod_red_out);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONSLRD_des_red_out", des_red_out);
			} finally {
				super.finalize();
			}
		}
	}

	private tb_el_ConsLstRed[] svctb_el_ConsLstRed = new tb_el_ConsLstRed[2];

	public Object executetb_el_ConsLstRed(SBConnection aConnection, Object[] args) {
		int svcIndex = 0;
		if (!((Boolean) args[6]).booleanValue())
			svcIndex = 1;
		if (svctb_el_ConsLstRed[svcIndex] == null) {
			int svcFlags = 0;
			if (!((Boolean) args[6]).booleanValue())
				svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
			svctb_el_ConsLstRed[svcIndex] = new tb_el_ConsLstRed(aConnection, svcFlags);
			String[] FMLfieldTableNames = new String[] { "com.avt.svcbld.routers.wtc.rpr_flds", "tb_el_elementos_f" };
			svctb_el_ConsLstRed[svcIndex].setFieldTables(FMLfieldTableNames);
		}
		svctb_el_ConsLstRed[svcIndex].execute(((Integer) args[0]).intValue(), (int[]) args[1], (tRedes) args[2],
				(int[]) args[3], (String[]) args[4], (String[]) args[5]);
		return null;
	}

	public class tb_el_ConsLstRed2 extends ServiceBuilder {
		public tb_el_ConsLstRed2() {
			super("TBJR_EL_CONSLR2", 2020732072, 0);
		}

		public tb_el_ConsLstRed2(int flags) {
			super("TBJR_EL_CONSLR2", 2020732072, flags);
		}

		public tb_el_ConsLstRed2(String svcname) {
			super(svcname, 2020732072, 0);
		}

		public tb_el_ConsLstRed2(String svcname, int flags) {
			super(svcname, 2020732072, flags);
		}

		public tb_el_ConsLstRed2(SBConnection aConnection) {
			super(aConnection, "TBJR_EL_CONSLR2", 2020732072, 0);
		}

		public tb_el_ConsLstRed2(SBConnection aConnection, int flags) {
			super(aConnection, "TBJR_EL_CONSLR2", 2020732072, flags);
		}

		public tb_el_ConsLstRed2(SBConnection aConnection, String svcname) {
			super(aConnection, svcname, 2020732072, 0);
		}

		public tb_el_ConsLstRed2(SBConnection aConnection, String svcname, int flags) {
			super(aConnection, svcname, 2020732072, flags);
		}

		/**
		 * Same pattern as tb_el_ConsLstRed, with more filters and more output columns. All output
		 * arrays are read using one shared reply count.
		 */
		public synchronized void execute(int masc_id_red, int id_usuario, int id_ambito, int masc_f_estado,
				int masc_plantilla_id_plantilla, int masc_plantilla_version, int[] num_items, tRedes ultimo,
				int[] f_estado_out, int[] plantilla_id_plantilla_out, int[] plantilla_version_out,
				String[] nombre_plantilla, int[] id_ambito_out, String[] nombre_ambito, int[] id_red_out,
				String[] cod_red_out, String[] des_red_out) {
			try {
				// Initialize operation
				super.initialize();

				// Write input data
				super.clearBuffers();
				ntv_write("TBJR_EL_CONSLR2_masc_id_red", masc_id_red);
				ntv_write("TBJR_EL_CONSLR2_id_usuario", id_usuario);
				ntv_write("TBJR_EL_CONSLR2_id_ambito", id_ambito);
				ntv_write("TBJR_EL_CONSLR2_masc_f_estado", masc_f_estado);
				// Field names must match the entries in the field tables exactly, including the
				// shortened forms.
				ntv_write("TBJR_EL_CONSLR2masc_plantill01", masc_plantilla_id_plantilla);
				ntv_write("TBJR_EL_CONSLR2masc_plantill02", masc_plantilla_version);
				ntv_write("TBJR_EL_CONSLR2_num_items", num_items, 1);
				((tRedes) ultimo).ntv_write(this);

				// Request call
				super.execute();

				// Read output data
				ntv_read("TBJR_EL_CONSLR2_num_items", num_items, 1);
				((tRedes) ultimo).ntv_read(this);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONSLR2_f_estado_out", f_estado_out, getBindOutSize("num_items"));
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONSLR2plantilla_id_01", plantilla_id_plantilla_out, getBindOutSize("num_items"));
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONSLR2plantilla_ver01", plantilla_version_out, getBindOutSize("num_items"));
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONSLR2nombre_planti01", nombre_plantilla);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONSLR2_id_ambito_out", id_ambito_out, getBindOutSize("num_items"));
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONSLR2_nombre_ambito", nombre_ambito);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONSLR2_id_red_out", id_red_out, getBindOutSize("num_items"));
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONSLR2_cod_red_out", cod_red_out);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONSLR2_des_red_out", des_red_out);
			} finally {
				super.finalize();
			}
		}
	}

	private tb_el_ConsLstRed2[] svctb_el_ConsLstRed2 = new tb_el_ConsLstRed2[2];

	public Object executetb_el_ConsLstRed2(SBConnection aConnection, Object[] args) {
		int svcIndex = 0;
		if (!((Boolean) args[17]).booleanValue())
			svcIndex = 1;
		if (svctb_el_ConsLstRed2[svcIndex] == null) {
			int svcFlags = 0;
			if (!((Boolean) args[17]).booleanValue())
				svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
			svctb_el_ConsLstRed2[svcIndex] = new tb_el_ConsLstRed2(aConnection, svcFlags);
			String[] FMLfieldTableNames = new String[] { "com.avt.svcbld.routers.wtc.rpr_flds", "tb_el_elementos_f" };
			svctb_el_ConsLstRed2[svcIndex].setFieldTables(FMLfieldTableNames);
		}
		svctb_el_ConsLstRed2[svcIndex].execute(((Integer) args[0]).intValue(), ((Integer) args[1]).intValue(),
				((Integer) args[2]).intValue(), ((Integer) args[3]).intValue(), ((Integer) args[4]).intValue(),
				((Integer) args[5]).intValue(), (int[]) args[6], (tRedes) args[7], (int[]) args[8], (int[]) args[9],
				(int[]) args[10], (String[]) args[11], (int[]) args[12], (String[]) args[13], (int[]) args[14],
				(String[]) args[15], (String[]) args[16]);
		return null;
	}

	public class tb_el_MntoRedes extends ServiceBuilder {
		public tb_el_MntoRedes() {
			super("TBJR_EL_MNTORED", -733758184, 0);
		}

		public tb_el_MntoRedes(int flags) {
			super("TBJR_EL_MNTORED", -733758184, flags);
		}

		public tb_el_MntoRedes(String svcname) {
			super(svcname, -733758184, 0);
		}

		public tb_el_MntoRedes(String svcname, int flags) {
			super(svcname, -733758184, flags);
		}

		public tb_el_MntoRedes(SBConnection aConnection) {
			super(aConnection, "TBJR_EL_MNTORED", -733758184, 0);
		}

		public tb_el_MntoRedes(SBConnection aConnection, int flags) {
			super(aConnection, "TBJR_EL_MNTORED", -733758184, flags);
		}

		public tb_el_MntoRedes(SBConnection aConnection, String svcname) {
			super(aConnection, svcname, -733758184, 0);
		}

		public tb_el_MntoRedes(SBConnection aConnection, String svcname, int flags) {
			super(aConnection, svcname, -733758184, flags);
		}

		/**
		 * Each list argument is paired with a count that is sent first. The count, not the array
		 * length, bounds how many elements are written.
		 */
		public synchronized int execute(int tipo_peticion, int f_estado, tRedes red, int num_servicios,
				int[] id_servicios, int num_tequipo, int[] id_tequipo, int num_celsig, String[] masc_c_celsig,
				int num_capacidad, int[] id_capacidad, int num_plantilla, int[] id_plantilla, int[] version_plantilla,
				int mostrar_subserv, int mostrar_tequipo, int mostrar_pltis, int mostrar_capac, int mostrar_celsig) {
			try {
				// Initialize operation
				super.initialize();

				int _rpr_ret = 0;

				// Write input data
				super.clearBuffers();
				ntv_write("TBJR_EL_MNTORED_tipo_peticion", tipo_peticion);
				ntv_write("TBJR_EL_MNTORED_f_estado", f_estado);
				((tRedes) red).ntv_write(this);
				ntv_write("TBJR_EL_MNTORED_num_servicios", num_servicios);
				ntv_write("TBJR_EL_MNTORED_id_servicios", id_servicios, num_servicios);
				ntv_write("TBJR_EL_MNTORED_num_tequipo", num_tequipo);
				ntv_write("TBJR_EL_MNTORED_id_tequipo", id_tequipo, num_tequipo);
				ntv_write("TBJR_EL_MNTORED_num_celsig", num_celsig);
				ntv_write("TBJR_EL_MNTORED_masc_c_celsig", masc_c_celsig);
				ntv_write("TBJR_EL_MNTORED_num_capacidad", num_capacidad);
				ntv_write("TBJR_EL_MNTORED_id_capacidad", id_capacidad, num_capacidad);
				ntv_write("TBJR_EL_MNTORED_num_plantilla", num_plantilla);
				ntv_write("TBJR_EL_MNTORED_id_plantilla", id_plantilla, num_plantilla);
				// version_plantilla shares num_plantilla with id_plantilla, so the two arrays are
				// sent as parallel lists of the same length.
				ntv_write("TBJR_EL_MNTOREDversion_plant01", version_plantilla, num_plantilla);
				ntv_write("TBJR_EL_MNTOREDmostrar_subse01", mostrar_subserv);
				ntv_write("TBJR_EL_MNTOREDmostrar_tequi01", mostrar_tequipo);
				ntv_write("TBJR_EL_MNTORED_mostrar_pltis", mostrar_pltis);
				ntv_write("TBJR_EL_MNTORED_mostrar_capac", mostrar_capac);
				ntv_write("TBJR_EL_MNTORED_mostrar_celsig", mostrar_celsig);

				// Request call
				super.execute();

				// Read output data
				((tRedes) red).ntv_read(this);
				int[] _rpr_ret_tmp = { _rpr_ret };
				ntv_read("TBJR_EL_MNTORED__rpr_ret", _rpr_ret_tmp, 1);
				_rpr_ret = _rpr_ret_tmp[0];

				return _rpr_ret;
			} finally {
				super.finalize();
			}
		}
	}

	private tb_el_MntoRedes[] svctb_el_MntoRedes = new tb_el_MntoRedes[2];

	public Object executetb_el_MntoRedes(SBConnection aConnection, Object[] args) {
		int svcIndex = 0;
		if (!((Boolean) args[19]).booleanValue())
			svcIndex = 1;
		if (svctb_el_MntoRedes[svcIndex] == null) {
			int svcFlags = 0;
			if (!((Boolean) args[19]).booleanValue())
				svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
			svctb_el_MntoRedes[svcIndex] = new tb_el_MntoRedes(aConnection, svcFlags);
			String[] FMLfieldTableNames = new String[] { "com.avt.svcbld.routers.wtc.rpr_flds", "tb_el_elementos_f" };
			svctb_el_MntoRedes[svcIndex].setFieldTables(FMLfieldTableNames);
		}
		return new Integer(svctb_el_MntoRedes[svcIndex].execute(((Integer) args[0]).intValue(),
				((Integer) args[1]).intValue(), (tRedes) args[2], ((Integer) args[3]).intValue(), (int[]) args[4],
				((Integer) args[5]).intValue(), (int[]) args[6], ((Integer) args[7]).intValue(), (String[]) args[8],
				((Integer) args[9]).intValue(), (int[]) args[10], ((Integer) args[11]).intValue(), (int[]) args[12],
				(int[]) args[13], ((Integer) args[14]).intValue(), ((Integer) args[15]).intValue(),
				((Integer) args[16]).intValue(), ((Integer) args[17]).intValue(), ((Integer) args[18]).intValue()));
	}

	public class tb_el_ConsLstTiposUbicacion extends ServiceBuilder {
		public tb_el_ConsLstTiposUbicacion() {
			super("TBJR_EL_CONSLTU", -1771683313, 0);
		}

		public tb_el_ConsLstTiposUbicacion(int flags) {
			super("TBJR_EL_CONSLTU", -1771683313, flags);
		}

		public tb_el_ConsLstTiposUbicacion(String svcname) {
			super(svcname, -1771683313, 0);
		}

		public tb_el_ConsLstTiposUbicacion(String svcname, int flags) {
			super(svcname, -1771683313, flags);
		}

		public tb_el_ConsLstTiposUbicacion(SBConnection aConnection) {
			super(aConnection, "TBJR_EL_CONSLTU", -1771683313, 0);
		}

		public tb_el_ConsLstTiposUbicacion(SBConnection aConnection, int flags) {
			super(aConnection, "TBJR_EL_CONSLTU", -1771683313, flags);
		}

		public tb_el_ConsLstTiposUbicacion(SBConnection aConnection, String svcname) {
			super(aConnection, svcname, -1771683313, 0);
		}

		public tb_el_ConsLstTiposUbicacion(SBConnection aConnection, String svcname, int flags) {
			super(aConnection, svcname, -1771683313, flags);
		}

		/**
		 * Unlike the other list calls, each location type is read into an existing tTUbic element,
		 * and a status code is returned.
		 */
		public synchronized int execute(int masc_id_tipo_ubicacion, int masc_f_estado, int[] num_items, tTUbic ultimo,
				int[] f_estado_out, tTUbic[] tipo_ubicacion) {
			try {
				// Initialize operation
				super.initialize();

				int _rpr_ret = 0;

				// Write input data
				super.clearBuffers();
				ntv_write("TBJR_EL_CONSLTUmasc_id_tipo_01", masc_id_tipo_ubicacion);
				ntv_write("TBJR_EL_CONSLTU_masc_f_estado", masc_f_estado);
				ntv_write("TBJR_EL_CONSLTU_num_items", num_items, 1);
				((tTUbic) ultimo).ntv_write(this);

				// Request call
				super.execute();

				// Read output data
				ntv_read("TBJR_EL_CONSLTU_num_items", num_items, 1);
				((tTUbic) ultimo).ntv_read(this);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONSLTU_f_estado_out", f_estado_out, getBindOutSize("num_items"));
				BindOutSize("num_items", num_items[0]);
				// tipo_ubicacion must already hold at least num_items[0] non-null elements. A
				// shorter array throws ArrayIndexOutOfBoundsException, and a null entry throws
				// NullPointerException.
				for (int _rpr_i = 0; _rpr_i < getBindOutSize("num_items"); _rpr_i++)
					((tTUbic) tipo_ubicacion[_rpr_i]).ntv_read(this);
				int[] _rpr_ret_tmp = { _rpr_ret };
				ntv_read("TBJR_EL_CONSLTU__rpr_ret", _rpr_ret_tmp, 1);
				_rpr_ret = _rpr_ret_tmp[0];

				return _rpr_ret;
			} finally {
				super.finalize();
			}
		}
	}


/**
 * Dispatch point for the element services; each service keeps two lazily created instances, one
 * per transaction mode, that are reused across calls.
 */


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



/**
 * Each nested class wraps one remote service. Each execute* method unpacks a generic args array,
 * adds a transaction flag taken from its last element, and calls that service.
 */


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




/**
 * Holds one ServiceBuilder subclass per TBJR_EL_* service. Each executetb_* method unpacks a
 * positional Object[] and calls the matching cached stub.
 */


	public class tb_el_MntoSuministradores extends ServiceBuilder {

		/**
		 * Constructors without svcname use "TBJR_EL_MNTOSUM", and those without flags pass 0.
		 */
		public tb_el_MntoSuministradores() {
			super("TBJR_EL_MNTOSUM", -952457744, 0);
		}

		public tb_el_MntoSuministradores(int flags) {
			super("TBJR_EL_MNTOSUM", -952457744, flags);
		}

		public tb_el_MntoSuministradores(String svcname) {
			super(svcname, -952457744, 0);
		}

		public tb_el_MntoSuministradores(String svcname, int flags) {
			super(svcname, -952457744, flags);
		}

		public tb_el_MntoSuministradores(SBConnection aConnection) {
			super(aConnection, "TBJR_EL_MNTOSUM", -952457744, 0);
		}

		public tb_el_MntoSuministradores(SBConnection aConnection, int flags) {
			super(aConnection, "TBJR_EL_MNTOSUM", -952457744, flags);
		}

		public tb_el_MntoSuministradores(SBConnection aConnection, String svcname) {
			super(aConnection, svcname, -952457744, 0);
		}

		public tb_el_MntoSuministradores(SBConnection aConnection, String svcname, int flags) {
			super(aConnection, svcname, -952457744, flags);
		}

		/**
		 * Synchronized because every call on one stub shares its write and read buffers. Returns
		 * the code the service puts in the __rpr_ret field. suministrador is filled in place from
		 * the reply.
		 */
		public synchronized int execute(int tipo_peticion, int f_estado, tSumis suministrador, String cod_dpto, int num_plantilla, int id_plantilla[], int version_in[], int num_tequip, int id_tipo_equipo[], int num_capacidad, int id_capacidad[], int num_celsig, String masc_c_celsig[], int num_modelo, int id_modelo[], int mostrar_modelo, int mostrar_tequipo, int mostrar_pltis, int mostrar_capac, int mostrar_celsig) {
			try {
				super.initialize();

				int _rpr_ret = 0;
				// Cleared before writing, so nothing left from the previous call on this cached
				// stub is sent.
				super.clearBuffers();
				ntv_write("TBJR_EL_MNTOSUM_tipo_peticion", tipo_peticion);
				ntv_write("TBJR_EL_MNTOSUM_f_estado", f_estado);
				suministrador.ntv_write(this);
				ntv_write("TBJR_EL_MNTOSUM_cod_dpto", cod_dpto);
				ntv_write("TBJR_EL_MNTOSUM_num_plantilla", num_plantilla);
				// num_plantilla is sent as its own field and as the element count for id_plantilla
				// and version_in, so both arrays need at least that many entries. num_tequip,
				// num_capacidad and num_modelo play the same role below.
				ntv_write("TBJR_EL_MNTOSUM_id_plantilla", id_plantilla, num_plantilla);
				ntv_write("TBJR_EL_MNTOSUM_version_in", version_in, num_plantilla);
				ntv_write("TBJR_EL_MNTOSUM_num_tequip", num_tequip);
				ntv_write("TBJR_EL_MNTOSUM_id_tipo_equipo", id_tipo_equipo, num_tequip);
				ntv_write("TBJR_EL_MNTOSUM_num_capacidad", num_capacidad);
				ntv_write("TBJR_EL_MNTOSUM_id_capacidad", id_capacidad, num_capacidad);
				ntv_write("TBJR_EL_MNTOSUM_num_celsig", num_celsig);
				// String arrays are written without a count.
				ntv_write("TBJR_EL_MNTOSUM_masc_c_celsig", masc_c_celsig);
				ntv_write("TBJR_EL_MNTOSUM_num_modelo", num_modelo);
				ntv_write("TBJR_EL_MNTOSUM_id_modelo", id_modelo, num_modelo);
				ntv_write("TBJR_EL_MNTOSUM_mostrar_modelo", mostrar_modelo);
				// This field name does not follow the prefix_parameter form of its neighbours.
				// Keep it exactly as written, since the string is the key the value goes under.
				ntv_write("TBJR_EL_MNTOSUMmostrar_tequi01", mostrar_tequipo);
				ntv_write("TBJR_EL_MNTOSUM_mostrar_pltis", mostrar_pltis);
				ntv_write("TBJR_EL_MNTOSUM_mostrar_capac", mostrar_capac);
				ntv_write("TBJR_EL_MNTOSUM_mostrar_celsig", mostrar_celsig);
				super.execute();
				suministrador.ntv_read(this);
				// ntv_read fills arrays in place, so the return code goes through a one-element
				// array.
				int _rpr_ret_tmp[] = {_rpr_ret};
				ntv_read("TBJR_EL_MNTOSUM__rpr_ret", _rpr_ret_tmp, 1);
				_rpr_ret= _rpr_ret_tmp[0];
				return(_rpr_ret);
			} finally {
				// Runs even when the call throws, so every initialize is paired with a finalize.
				super.finalize();
			}
		}
	}

	/**
	 * Two cached stubs per service. Slot 0 is for calls whose trailing Boolean argument is true.
	 * Slot 1 is built with RPR_SERVFLGS_NOTRAN for false. Each slot is created once and keeps the
	 * connection it was first built with.
	 */
	private tb_el_MntoSuministradores svctb_el_MntoSuministradores[] = new tb_el_MntoSuministradores[2];

	/**
	 * args is positional: 0-19 are the execute parameters in order, and args[20] is the Boolean
	 * that picks the slot. A wrong wrapper type fails with ClassCastException, and a null Integer
	 * or Boolean with NullPointerException.
	 */
	public Object executetb_el_MntoSuministradores(SBConnection aConnection, Object[] args) {

		int svcIndex = 0;
		if (!((Boolean)(args[20])).booleanValue()) {
			svcIndex = 1;
		}
		// Only the first call for a slot builds the stub, so a different aConnection passed on
		// later calls is not used.
		if (svctb_el_MntoSuministradores[svcIndex] == null) {
			int svcFlags = 0;
			// This is the same test that chose svcIndex, so slot 1 always holds the NOTRAN stub.
			if (!((Boolean)(args[20])).booleanValue()) {
				svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN ;
			}
			svctb_el_MntoSuministradores[svcIndex] = new tb_el_MntoSuministradores(aConnection, svcFlags);

			// Every stub gets the same two field tables; the second is shared by all services in
			// this class.
			String FMLfieldTableNames[] = new String[2];
			FMLfieldTableNames[0] = "com.avt.svcbld.routers.wtc.rpr_flds";
			FMLfieldTableNames[1] = "tb_el_elementos_f";
			svctb_el_MntoSuministradores[svcIndex].setFieldTables(FMLfieldTableNames);
		}

		return new Integer(svctb_el_MntoSuministradores[svcIndex].execute(((Integer)(args[0])).intValue() // tipo_peticion
										, ((Integer)(args[1])).intValue() // f_estado
										, (tSumis)args[2] // suministrador
										, (String)args[3] // cod_dpto
										, ((Integer)(args[4])).intValue() // num_plantilla
										, (int[])args[5] // id_plantilla
										, (int[])args[6] // version_in
										, ((Integer)(args[7])).intValue() // num_tequip
										, (int[])args[8] // id_tipo_equipo
										, ((Integer)(args[9])).intValue() // num_capacidad
										, (int[])args[10] // id_capacidad
										, ((Integer)(args[11])).intValue() // num_celsig
										, (String[])args[12] // masc_c_celsig
										, ((Integer)(args[13])).intValue() // num_modelo
										, (int[])args[14] // id_modelo
										, ((Integer)(args[15])).intValue() // mostrar_modelo
										, ((Integer)(args[16])).intValue() // mostrar_tequipo
										, ((Integer)(args[17])).intValue() // mostrar_pltis
										, ((Integer)(args[18])).intValue() // mostrar_capac
										, ((Integer)(args[19])).intValue() // mostrar_celsig
										));
	}

	public class tb_el_ConsLstModelos extends ServiceBuilder {

		public tb_el_ConsLstModelos() {
			super("TBJR_EL_CONSLMO", 1719830434, 0);
		}

		public tb_el_ConsLstModelos(int flags) {
			super("TBJR_EL_CONSLMO", 1719830434, flags);
		}

		public tb_el_ConsLstModelos(String svcname) {
			super(svcname, 1719830434, 0);
		}

		public tb_el_ConsLstModelos(String svcname, int flags) {
			super(svcname, 1719830434, flags);
		}

		public tb_el_ConsLstModelos(SBConnection aConnection) {
			super(aConnection, "TBJR_EL_CONSLMO", 1719830434, 0);
		}

		public tb_el_ConsLstModelos(SBConnection aConnection, int flags) {
			super(aConnection, "TBJR_EL_CONSLMO", 1719830434, flags);
		}

		public tb_el_ConsLstModelos(SBConnection aConnection, String svcname) {
			super(aConnection, svcname, 1719830434, 0);
		}

		public tb_el_ConsLstModelos(SBConnection aConnection, String svcname, int flags) {
			super(aConnection, svcname, 1719830434, flags);
		}

		/**
		 * num_items is in/out. The caller's num_items[0] is sent, then overwritten with the count
		 * the service returns, and that count sizes every output read. f_estado_out needs at least
		 * that many slots. modelos needs that many non-null elements, since each is filled in
		 * place. ultimo is sent and then refilled from the reply.
		 */
		public synchronized int execute(int masc_id_subsistema, int masc_id_red, int masc_id_tipoequipo, int masc_id_suministrador, int masc_id_modelo, int masc_f_estado, int num_items[], tModels ultimo, int f_estado_out[], tModels modelos[]) {
			try {
				super.initialize();

				int _rpr_ret = 0;
				super.clearBuffers();
				ntv_write("TBJR_EL_CONSLMOmasc_id_subsi01", masc_id_subsistema);
				ntv_write("TBJR_EL_CONSLMO_masc_id_red", masc_id_red);
				ntv_write("TBJR_EL_CONSLMOmasc_id_tipoe01", masc_id_tipoequipo);
				ntv_write("TBJR_EL_CONSLMOmasc_id_sumin01", masc_id_suministrador);
				ntv_write("TBJR_EL_CONSLMO_masc_id_modelo", masc_id_modelo);
				ntv_write("TBJR_EL_CONSLMO_masc_f_estado", masc_f_estado);
				// The count is 1, so only num_items[0] is sent and read back.
				ntv_write("TBJR_EL_CONSLMO_num_items", num_items, 1);
				ultimo.ntv_write(this);
				super.execute();
				ntv_read("TBJR_EL_CONSLMO_num_items", num_items, 1);
				ultimo.ntv_read(this);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONSLMO_f_estado_out", f_estado_out, getBindOutSize("num_items"));
				// Set again before each output read, so every read uses the count just returned.
				BindOutSize("num_items", num_items[0]);
				// A null element in modelos within the returned count throws NullPointerException
				// here.
				for (int _rpr_i=0; _rpr_i<getBindOutSize("num_items"); _rpr_i++) {
					modelos[_rpr_i].ntv_read(this);
				}
				int _rpr_ret_tmp[] = {_rpr_ret};
				ntv_read("TBJR_EL_CONSLMO__rpr_ret", _rpr_ret_tmp, 1);
				_rpr_ret= _rpr_ret_tmp[0];
				return(_rpr_ret);
			} finally {
				super.finalize();
			}
		}
	}

	private tb_el_ConsLstModelos svctb_el_ConsLstModelos[] = new tb_el_ConsLstModelos[2];

	/**
	 * args 0-9 are the execute parameters and args[10] is the Boolean that picks the slot.
	 */
	public Object executetb_el_ConsLstModelos(SBConnection aConnection, Object[] args) {

		int svcIndex = 0;
		if (!((Boolean)(args[10])).booleanValue()) {
			svcIndex = 1;
		}
		if (svctb_el_ConsLstModelos[svcIndex] == null) {
			int svcFlags = 0;
			if (!((Boolean)(args[10])).booleanValue()) {
				svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN ;
			}
			svctb_el_ConsLstModelos[svcIndex] = new tb_el_ConsLstModelos(aConnection, svcFlags);

			String FMLfieldTableNames[] = new String[2];
			FMLfieldTableNames[0] = "com.avt.svcbld.routers.wtc.rpr_flds";
			FMLfieldTableNames[1] = "tb_el_elementos_f";
			svctb_el_ConsLstModelos[svcIndex].setFieldTables(FMLfieldTableNames);
		}

		return new Integer(svctb_el_ConsLstModelos[svcIndex].execute(((Integer)(args[0])).intValue() // masc_id_subsistema
										, ((Integer)(args[1])).intValue() // masc_id_red
										, ((Integer)(args[2])).intValue() // masc_id_tipoequipo
										, ((Integer)(args[3])).intValue() // masc_id_suministrador
										, ((Integer)(args[4])).intValue() // masc_id_modelo
										, ((Integer)(args[5])).intValue() // masc_f_estado
										, (int[])args[6] // num_items
										, (tModels)args[7] // ultimo
										, (int[])args[8] // f_estado_out
										, (tModels[])args[9] // modelos
										));
	}

	public class tb_el_MntoModelos extends ServiceBuilder {

		public tb_el_MntoModelos() {
			super("TBJR_EL_MNTOMOD", 1927253521, 0);
		}

		public tb_el_MntoModelos(int flags) {
			super("TBJR_EL_MNTOMOD", 1927253521, flags);
		}

		public tb_el_MntoModelos(String svcname) {
			super(svcname, 1927253521, 0);
		}

		public tb_el_MntoModelos(String svcname, int flags) {
			super(svcname, 1927253521, flags);
		}

		public tb_el_MntoModelos(SBConnection aConnection) {
			super(aConnection, "TBJR_EL_MNTOMOD", 1927253521, 0);
		}

		public tb_el_MntoModelos(SBConnection aConnection, int flags) {
			super(aConnection, "TBJR_EL_MNTOMOD", 1927253521, flags);
		}

		public tb_el_MntoModelos(SBConnection aConnection, String svcname) {
			super(aConnection, svcname, 1927253521, 0);
		}

		public tb_el_MntoModelos(SBConnection aConnection, String svcname, int flags) {
			super(aConnection, svcname, 1927253521, flags);
		}

		/**
		 * modelo is sent and then refilled from the reply. Returns the service's __rpr_ret code.
		 */
		public synchronized int execute(int tipo_peticion, int f_estado, tModels modelo) {
			try {
				super.initialize();

				int _rpr_ret = 0;
				super.clearBuffers();
				ntv_write("TBJR_EL_MNTOMOD_tipo_peticion", tipo_peticion);
				ntv_write("TBJR_EL_MNTOMOD_f_estado", f_estado);
				modelo.ntv_write(this);
				super.execute();
				modelo.ntv_read(this);
				int _rpr_ret_tmp[] = {_rpr_ret};
				ntv_read("TBJR_EL_MNTOMOD__rpr_ret", _rpr_ret_tmp, 1);
				_rpr_ret= _rpr_ret_tmp[0];
				return(_rpr_ret);
			} finally {
				super.finalize();
			}
		}
	}

	private tb_el_MntoModelos svctb_el_MntoModelos[] = new tb_el_MntoModelos[2];

	/**
	 * args 0-2 are the execute parameters and args[3] is the Boolean that picks the slot.
	 */
	public Object executetb_el_MntoModelos(SBConnection aConnection, Object[] args) {

		int svcIndex = 0;
		if (!((Boolean)(args[3])).booleanValue()) {
			svcIndex = 1;
		}
		if (svctb_el_MntoModelos[svcIndex] == null) {
			int svcFlags = 0;
			if (!((Boolean)(args[3])).booleanValue()) {
				svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN ;
			}
			svctb_el_MntoModelos[svcIndex] = new tb_el_MntoModelos(aConnection, svcFlags);

			String FMLfieldTableNames[] = new String[2];
			FMLfieldTableNames[0] = "com.avt.svcbld.routers.wtc.rpr_flds";
			FMLfieldTableNames[1] = "tb_el_elementos_f";
			svctb_el_MntoModelos[svcIndex].setFieldTables(FMLfieldTableNames);
		}

		return new Integer(svctb_el_MntoModelos[svcIndex].execute(((Integer)(args[0])).intValue() // tipo_peticion
										, ((Integer)(args[1])).intValue() // f_estado
										, (tModels)args[2] // modelo
										));
	}

	public class tb_el_ConsLstEmpl extends ServiceBuilder {

		public tb_el_ConsLstEmpl() {
			super("TBJR_EL_CONSLEM", -1261280571, 0);
		}

		public tb_el_ConsLstEmpl(int flags) {
			super("TBJR_EL_CONSLEM", -1261280571, flags);
		}

		public tb_el_ConsLstEmpl(String svcname) {
			super(svcname, -1261280571, 0);
		}

		public tb_el_ConsLstEmpl(String svcname, int flags) {
			super(svcname, -1261280571, flags);
		}

		public tb_el_ConsLstEmpl(SBConnection aConnection) {
			super(aConnection, "TBJR_EL_CONSLEM", -1261280571, 0);
		}

		public tb_el_ConsLstEmpl(SBConnection aConnection, int flags) {
			super(aConnection, "TBJR_EL_CONSLEM", -1261280571, flags);
		}

		public tb_el_ConsLstEmpl(SBConnection aConnection, String svcname) {
			super(aConnection, svcname, -1261280571, 0);
		}

		public tb_el_ConsLstEmpl(SBConnection aConnection, String svcname, int flags) {
			super(aConnection, svcname, -1261280571, flags);
		}

		/**
		 * Same num_items contract, covering all six output arrays. id_emp_ultimo and
		 * desc_emp_ultimo are sent and then overwritten. There is no return code, so results
		 * arrive only through the arrays.
		 */
		public synchronized void execute(int masc_id_emp, int masc_id_prov_emp, int num_items[], int id_emp_ultimo[], String desc_emp_ultimo[], int id_emp_out[], String cod_emp_out[], String desc_emp_out[], int id_prov_out[], String cod_prov_out[], String desc_prov_out[]) {
			try {
				super.initialize();

				super.clearBuffers();
				ntv_write("TBJR_EL_CONSLEM_masc_id_emp", masc_id_emp);
				ntv_write("TBJR_EL_CONSLEMmasc_id_prov_01", masc_id_prov_emp);
				ntv_write("TBJR_EL_CONSLEM_num_items", num_items, 1);
				ntv_write("TBJR_EL_CONSLEM_id_emp_ultimo", id_emp_ultimo, 1);
				ntv_write("TBJR_EL_CONSLEMdesc_emp_ulti01", desc_emp_ultimo);
				super.execute();
				ntv_read("TBJR_EL_CONSLEM_num_items", num_items, 1);
				ntv_read("TBJR_EL_CONSLEM_id_emp_ultimo", id_emp_ultimo, 1);
				ntv_read("TBJR_EL_CONSLEMdesc_emp_ulti01", desc_emp_ultimo);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONSLEM_id_emp_out", id_emp_out, getBindOutSize("num_items"));
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONSLEM_cod_emp_out", cod_emp_out);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONSLEM_desc_emp_out", desc_emp_out);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONSLEM_id_prov_out", id_prov_out, getBindOutSize("num_items"));
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONSLEM_cod_prov_out", cod_prov_out);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONSLEM_desc_prov_out", desc_prov_out);
			} finally {
				super.finalize();
			}
		}
	}

	private tb_el_ConsLstEmpl svctb_el_ConsLstEmpl[] = new tb_el_ConsLstEmpl[2];

	/**
	 * args 0-10 are the execute parameters and args[11] is the Boolean that picks the slot.
	 */
	public Object executetb_el_ConsLstEmpl(SBConnection aConnection, Object[] args) {

		int svcIndex = 0;
		if (!((Boolean)(args[11])).booleanValue()) {
			svcIndex = 1;
		}
		if (svctb_el_ConsLstEmpl[svcIndex] == null) {
			int svcFlags = 0;
			if (!((Boolean)(args[11])).booleanValue()) {
				svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN ;
			}
			svctb_el_ConsLstEmpl[svcIndex] = new tb_el_ConsLstEmpl(aConnection, svcFlags);

			String FMLfieldTableNames[] = new String[2];
			FMLfieldTableNames[0] = "com.avt.svcbld.routers.wtc.rpr_flds";
			FMLfieldTableNames[1] = "tb_el_elementos_f";
			svctb_el_ConsLstEmpl[svcIndex].setFieldTables(FMLfieldTableNames);
		}

		svctb_el_ConsLstEmpl[svcIndex].execute(((Integer)(args[0])).intValue() // masc_id_emp
										, ((Integer)(args[1])).intValue() // masc_id_prov_emp
										, (int[])args[2] // num_items
										, (int[])args[3] // id_emp_ultimo
										, (String[])args[4] // desc_emp_ultimo
										, (int[])args[5] // id_emp_out
										, (String[])args[6] // cod_emp_out
										, (String[])args[7] // desc_emp_out
										, (int[])args[8] // id_prov_out
										, (String[])args[9] // cod_prov_out
										, (String[])args[10] // desc_prov_out
										);
		// The service has no return code, so this dispatcher always yields null.
		return null;
	}

	public class tb_el_ConsLstEmplas extends ServiceBuilder {

		public tb_el_ConsLstEmplas() {
			super("TBJR_EL_CONSLES", 655245407, 0);
		}

		public tb_el_ConsLstEmplas(int flags) {
			super("TBJR_EL_CONSLES", 655245407, flags);
		}

		public tb_el_ConsLstEmplas(String svcname) {
			super(svcname, 655245407, 0);
		}

		public tb_el_ConsLstEmplas(String svcname, int flags) {
			super(svcname, 655245407, flags);
		}

		public tb_el_ConsLstEmplas(SBConnection aConnection) {
			super(aConnection, "TBJR_EL_CONSLES", 655245407, 0);
		}

		public tb_el_ConsLstEmplas(SBConnection aConnection, int flags) {
			super(aConnection, "TBJR_EL_CONSLES", 655245407, flags);
		}

		public tb_el_ConsLstEmplas(SBConnection aConnection, String svcname) {
			super(aConnection, svcname, 655245407, 0);
		}

		public tb_el_ConsLstEmplas(SBConnection aConnection, String svcname, int flags) {
			super(aConnection, svcname, 655245407, flags);
		}

		/**
		 * Same num_items contract: after the call, f_estado_out and emplas_out must hold at least
		 * num_items[0] entries, and the emplas_out elements must be non-null. empla_ult is sent
		 * and then refilled from the reply.
		 */
		public synchronized int execute(tEmplas empla_filtro, int masc_f_estado, int num_items[], tEmplas empla_ult, int f_estado_out[], tEmplas emplas_out[]) {
			try {
				super.initialize();

				int _rpr_ret = 0;
				super.clearBuffers();
				empla_filtro.ntv_write(this);
				ntv_write("TBJR_EL_CONSLES_masc_f_estado", masc_f_estado);
				ntv_write("TBJR_EL_CONSLES_num_items", num_items, 1);
				empla_ult.ntv_write(this);
				super.execute();
				ntv_read("TBJR_EL_CONSLES_num_items", num_items, 1);
				empla_ult.ntv_read(this);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONSLES_f_estado_out", f_estado_out, getBindOutSize("num_items"));
				BindOutSize("num_items", num_items[0]);
				for (int _rpr_i=0; _rpr_i<getBindOutSize("num_items"); _rpr_i++) {
					emplas_out[_rpr_i].ntv_read(this);
				}
				int _rpr_ret_tmp[] = {_rpr_ret};
				ntv_read("TBJR_EL_CONSLES__rpr_ret", _rpr_ret_tmp, 1);
				_rpr_ret= _rpr_ret_tmp[0];
				return(_rpr_ret);
			} finally {
				super.finalize();
			}
		}
	}

	private tb_el_ConsLstEmplas svctb_el_ConsLstEmplas[] = new tb_el_ConsLstEmplas[2];

	/**
	 * args 0-5 are the execute parameters and args[6] is the Boolean that picks the slot.
	 */
	public Object executetb_el_ConsLstEmplas(SBConnection aConnection, Object[] args) {

		int svcIndex = 0;
		if (!((Boolean)(args[6])).booleanValue()) {
			svcIndex = 1;
		}
		if (svctb_el_ConsLstEmplas[svcIndex] == null) {
			int svcFlags = 0;
			if (!((Boolean)(args[6])).booleanValue()) {
				svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN ;
			}
			svctb_el_ConsLstEmplas[svcIndex] = new tb_el_ConsLstEmplas(aConnection, svcFlags);

			String FMLfieldTableNames[] = new String[2];
			FMLfieldTableNames[0] = "com.avt.svcbld.routers.wtc.rpr_flds";
			FMLfieldTableNames[1] = "tb_el_elementos_f";
			svctb_el_ConsLstEmplas[svcIndex].setFieldTables(FMLfieldTableNames);
		}

		return new Integer(svctb_el_ConsLstEmplas[svcIndex].execute((tEmplas)args[0] // empla_filtro
										, ((Integer)(args[1])).intValue() // masc_f_estado
										, (int[])args[2] // num_items
										, (tEmplas)args[3] // empla_ult
										, (int[])args[4] // f_estado_out
										, (tEmplas[])args[5] // emplas_out
										));
	}




	public class tb_el_ConsLstEmplasSPICA extends ServiceBuilder
	{
		/**
		 * Every constructor passes the same numeric id. Overloads taking svcname change only the
		 * name, never the id.
		 */
		public tb_el_ConsLstEmplasSPICA(){		super( "TBJR_EL_CONSLPI", (int) 1915159410, 0 );		}
		public tb_el_ConsLstEmplasSPICA(int flags)		{	super( "TBJR_EL_CONSLPI", (int) 1915159410, flags );	}
		public tb_el_ConsLstEmplasSPICA( String svcname )		{	super( svcname,  (int) 1915159410, 0 );	}
		public tb_el_ConsLstEmplasSPICA( String svcname, int flags )	{ super( svcname,  (int) 1915159410, flags ); }
		public tb_el_ConsLstEmplasSPICA( SBConnection aConnection )		{ super( aConnection, "TBJR_EL_CONSLPI", (int) 1915159410, 0 ); }
		public tb_el_ConsLstEmplasSPICA( SBConnection aConnection , int flags )		{ super( aConnection, "TBJR_EL_CONSLPI", (int) 1915159410, flags ); }
		public tb_el_ConsLstEmplasSPICA( SBConnection aConnection , String svcname)		{ super( aConnection, svcname, (int) 1915159410, 0 ); }
		public tb_el_ConsLstEmplasSPICA( SBConnection aConnection , String svcname, int flags)		{ super( aConnection, svcname, (int) 1915159410 , flags); }
		/**
		 * Runs one call: clear the buffers, write the inputs, execute, read the outputs, then read
		 * the return code. It is synchronized because the instance is cached and shared, and every
		 * call clears and refills the same buffers, so overlapping calls would mix their fields.
		 */
		public synchronized int execute (tEmplasSpica empla_filtro, int[] num_items, tEmplasSpica	empla_ult, tEmplasSpica[] emplas_out)
		{
			int ret=0;
			try 
			{
				// initialize is paired with finalize in the finally block, so it is undone on
				// every exit, including exceptions.
				super.initialize();
				super.clearBuffers();
				empla_filtro.ntv_write(this);
				// num_items is both input and output. Its first element is sent, then overwritten
				// with the count the reply holds.
				ntv_write("TBJR_EL_CONSLPI_num_items",num_items,1);
				// empla_ult is sent and then read back in place, so the caller's object reflects
				// the reply.
				empla_ult.ntv_write(this);
				super.execute();
				ntv_read("TBJR_EL_CONSLPI_num_items",num_items,1);
				empla_ult.ntv_read(this);
				// The output array size comes from the count just returned. Reading the arrays
				// before this point would use a stale size.
				super.BindOutSize("num_items",num_items[0]);
				// Every entry of emplas_out must already hold an object, and the array must be at
				// least as long as the returned count. If the reply gives 5, entries 0 to 4 are
				// filled, so a 3-element array throws ArrayIndexOutOfBoundsException after the
				// remote call has already finished.
				for (int i=0;i<super.getBindOutSize("num_items");i++)
					emplas_out[i].ntv_read(this); 
								
				int[] retTmp = { 0 };
				// The return code is read last, after all data fields, and is what the dispatcher
				// wraps in an Integer.
				ntv_read( "TBJR_EL_CONSLPI__rpr_ret" , retTmp , 1 );
				ret=retTmp[0];
				return ret;
			}
			finally 	{ super.finalize(); }
		}
	}
	/**
	 * Holds one lazily created instance per transaction mode, indexed as the dispatcher below
	 * describes.
	 */
	private tb_el_ConsLstEmplasSPICA[] svctb_el_ConsLstEmplasSPICA = new tb_el_ConsLstEmplasSPICA[2];
	public Object executetb_el_ConsLstEmplasSPICA (SBConnection aConnection ,Object[] args)
	{
		// Slot 0 holds the transactional service, slot 1 the non-transactional one
		int svcIndex = 0;
		// args[4] must be a non-null Boolean. null throws NullPointerException, and any other type
		// throws ClassCastException.
		if (!((Boolean)args[4]).booleanValue() ) svcIndex = 1;
		if( svctb_el_ConsLstEmplasSPICA[svcIndex] == null )
		{
			int svcFlags = 0;
			if (!((Boolean)args[4]).booleanValue() ) svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
			
			
			// The cached instance keeps the connection of the first call for this slot. A
			// different aConnection passed later is ignored.
			svctb_el_ConsLstEmplasSPICA[svcIndex] = new tb_el_ConsLstEmplasSPICA(aConnection,svcFlags);
			// Both field tables are set on the new instance only, so they apply to every later
			// call through this slot.
			String[] FMLfieldTableNames = {  "com.avt.svcbld.routers.wtc.rpr_flds","tb_el_elementos_f" };
			svctb_el_ConsLstEmplasSPICA[svcIndex].setFieldTables(FMLfieldTableNames);
		}
		
		// The args order must match the execute signature: filter, count, last item, output array,
		// then the flag.
		return new Integer(svctb_el_ConsLstEmplasSPICA[svcIndex].execute( (tEmplasSpica)args[0],(int[])args[1],(tEmplasSpica)args[2],(tEmplasSpica[])args[3]));
	}
	public class tb_el_MntoEmplazamientos extends ServiceBuilder
	{
		public tb_el_MntoEmplazamientos(){		super( "TBJR_EL_MNTOEMP", (int) 2089232345, 0 );		}
		public tb_el_MntoEmplazamientos(int flags)		{	super( "TBJR_EL_MNTOEMP", (int) 2089232345, flags );	}
		public tb_el_MntoEmplazamientos( String svcname )		{	super( svcname,  (int) 2089232345, 0 );	}
		public tb_el_MntoEmplazamientos( String svcname, int flags )	{ super( svcname,  (int) 2089232345, flags ); }
		public tb_el_MntoEmplazamientos( SBConnection aConnection )		{ super( aConnection, "TBJR_EL_MNTOEMP", (int) 2089232345, 0 ); }
		public tb_el_MntoEmplazamientos( SBConnection aConnection , int flags )		{ super( aConnection, "TBJR_EL_MNTOEMP", (int) 2089232345, flags ); }
		public tb_el_MntoEmplazamientos( SBConnection aConnection , String svcname)		{ super( aConnection, svcname, (int) 2089232345, 0 ); }
		public tb_el_MntoEmplazamientos( SBConnection aConnection , String svcname, int flags)		{ super( aConnection, svcname, (int) 2089232345 , flags); }
		/**
		 * emplazamiento is written and then read back, so the caller's object is updated in place.
		 * tipo_peticion and f_estado are input only.
		 */
		public synchronized int execute (int 		tipo_peticion, int 			f_estado, 	tEmplas 		emplazamiento)
		{
			int ret=0;
			try 
			{
				super.initialize();
				super.clearBuffers();
				ntv_write("TBJR_EL_MNTOEMP_tipo_peticion",tipo_peticion);
				ntv_write("TBJR_EL_MNTOEMP_f_estado",f_estado);
				emplazamiento.ntv_write(this);
				super.execute();
				emplazamiento.ntv_read(this);		
				int[] retTmp = { 0 };
				ntv_read( "TBJR_EL_MNTOEMP__rpr_ret" , retTmp , 1 );
				ret=retTmp[0];
				return ret;
			}
			finally 	{ super.finalize(); }
		}
	}
	private tb_el_MntoEmplazamientos[] svctb_el_MntoEmplazamientos = new tb_el_MntoEmplazamientos[2];
	public Object executetb_el_MntoEmplazamientos (SBConnection aConnection ,Object[] args)
	{
		// Slot 0 holds the transactional service, slot 1 the non-transactional one
		int svcIndex = 0;
		if (!((Boolean)args[3]).booleanValue() ) svcIndex = 1;
		if( svctb_el_MntoEmplazamientos[svcIndex] == null )
		{
			int svcFlags = 0;
			if (!((Boolean)args[3]).booleanValue() ) svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
			
			
			svctb_el_MntoEmplazamientos[svcIndex] = new tb_el_MntoEmplazamientos(aConnection,svcFlags);
			String[] FMLfieldTableNames = {  "com.avt.svcbld.routers.wtc.rpr_flds","tb_el_elementos_f" };
			svctb_el_MntoEmplazamientos[svcIndex].setFieldTables(FMLfieldTableNames);
		}
		
		return new Integer(svctb_el_MntoEmplazamientos[svcIndex].execute( ((Integer)args[0]).intValue(),((Integer)args[1]).intValue(),(tEmplas)args[2]));
	}
	
	public class tb_el_ConsLstSuminDpto extends ServiceBuilder
	{
		public tb_el_ConsLstSuminDpto(){		super( "TBJR_EL_CONSLSP", (int) -416780941, 0 );		}
		public tb_el_ConsLstSuminDpto(int flags)		{	super( "TBJR_EL_CONSLSP", (int) -416780941, flags );	}
		public tb_el_ConsLstSuminDpto( String svcname )		{	super( svcname,  (int) -416780941, 0 );	}
		public tb_el_ConsLstSuminDpto( String svcname, int flags )	{ super( svcname,  (int) -416780941, flags ); }
		public tb_el_ConsLstSuminDpto( SBConnection aConnection )		{ super( aConnection, "TBJR_EL_CONSLSP", (int) -416780941, 0 ); }
		public tb_el_ConsLstSuminDpto( SBConnection aConnection , int flags )		{ super( aConnection, "TBJR_EL_CONSLSP", (int) -416780941, flags ); }
		public tb_el_ConsLstSuminDpto( SBConnection aConnection , String svcname)		{ super( aConnection, svcname, (int) -416780941, 0 ); }
		public tb_el_ConsLstSuminDpto( SBConnection aConnection , String svcname, int flags)		{ super( aConnection, svcname, (int) -416780941 , flags); }
		public synchronized int execute (int 		masc_id_sum, 			String 		masc_cod_dpto, 			int[] 		num_items, 			int[] 		id_sum_ultimo, 			int[] 		id_suministrador, 			String[] 		cod_dpto)
		{
			int ret=0;
			try 
			{
				super.initialize();
				super.clearBuffers();
				// The two mask values are input only and are not read back.
				ntv_write("TBJR_EL_CONSLSP_masc_id_sum",masc_id_sum);
				ntv_write("TBJR_EL_CONSLSP_masc_cod_dpto",masc_cod_dpto);
				ntv_write("TBJR_EL_CONSLSP_num_items",num_items,1);
				// id_sum_ultimo is in/out like num_items. Its returned value replaces the caller's
				// first element.
				ntv_write("TBJR_EL_CONSLSP_id_sum_ultimo",id_sum_ultimo,1);
				
				super.execute();
				ntv_read("TBJR_EL_CONSLSP_num_items",num_items,1);
				ntv_read("TBJR_EL_CONSLSP_id_sum_ultimo",id_sum_ultimo,1);
				super.BindOutSize("num_items",num_items[0]);
				// The field name is used exactly as written. It does not follow the
				// prefix-plus-parameter pattern, so it cannot be rebuilt from the parameter name.
				ntv_read("TBJR_EL_CONSLSPid_suministra01",id_suministrador,super.getBindOutSize("num_items"));
				super.BindOutSize("num_items",num_items[0]);
				// cod_dpto is read without an explicit count, unlike id_suministrador, so it
				// relies on the bind size set just above.
				ntv_read("TBJR_EL_CONSLSP_cod_dpto",cod_dpto);
				int[] retTmp = { 0 };
				ntv_read( "TBJR_EL_CONSLSP__rpr_ret" , retTmp , 1 );
				ret=retTmp[0];
				return ret;
			}
			finally 	{ super.finalize(); }
		}
	}
	private tb_el_ConsLstSuminDpto[] svctb_el_ConsLstSuminDpto = new tb_el_ConsLstSuminDpto[2];
	public Object executetb_el_ConsLstSuminDpto (SBConnection aConnection ,Object[] args)
	{
		// Slot 0 holds the transactional service, slot 1 the non-transactional one
		int svcIndex = 0;
		// The flag is the last argument, at args[6]. false selects slot 1 and the no-transaction
		// flag.
		if (!((Boolean)args[6]).booleanValue() ) svcIndex = 1;
		if( svctb_el_ConsLstSuminDpto[svcIndex] == null )
		{
			int svcFlags = 0;
			if (!((Boolean)args[6]).booleanValue() ) svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
			
			
			svctb_el_ConsLstSuminDpto[svcIndex] = new tb_el_ConsLstSuminDpto(aConnection,svcFlags);
			String[] FMLfieldTableNames = {  "com.avt.svcbld.routers.wtc.rpr_flds","tb_el_elementos_f" };
			svctb_el_ConsLstSuminDpto[svcIndex].setFieldTables(FMLfieldTableNames);
		}
		
		// A cast fails with ClassCastException if an argument has another type. args[0] must be a
		// non-null Integer.
		return new Integer(svctb_el_ConsLstSuminDpto[svcIndex].execute( ((Integer)args[0]).intValue(),(String)args[1],(int[])args[2],(int[])args[3],(int[])args[4],(String[])args[5]));
	}
	public class tb_el_ConsLstAreaSubsistema extends ServiceBuilder
	{
		public tb_el_ConsLstAreaSubsistema(){		super( "TBJR_EL_CONSLAR", (int) 43904468, 0 );		}
		public tb_el_ConsLstAreaSubsistema(int flags)		{	super( "TBJR_EL_CONSLAR", (int) 43904468, flags );	}
		public tb_el_ConsLstAreaSubsistema( String svcname )		{	super( svcname,  (int) 43904468, 0 );	}
		public tb_el_ConsLstAreaSubsistema( String svcname, int flags )	{ super( svcname,  (int) 43904468, flags ); }
		public tb_el_ConsLstAreaSubsistema( SBConnection aConnection )		{ super( aConnection, "TBJR_EL_CONSLAR", (int) 43904468, 0 ); }
		public tb_el_ConsLstAreaSubsistema( SBConnection aConnection , int flags )		{ super( aConnection, "TBJR_EL_CONSLAR", (int) 43904468, flags ); }
		public tb_el_ConsLstAreaSubsistema( SBConnection aConnection , String svcname)		{ super( aConnection, svcname, (int) 43904468, 0 ); }
		public tb_el_ConsLstAreaSubsistema( SBConnection aConnection , String svcname, int flags)		{ super( aConnection, svcname, (int) 43904468 , flags); }
		public synchronized int execute (int 		masc_id_area, 			int 		masc_id_sub, 			int[] 		num_items, 			int[] 		id_area_ultimo, 			int[] 		id_area, 			int[] 		id_subsistema)
		{
			int ret=0;
			try 
			{
				super.initialize();
				super.clearBuffers();
				ntv_write("TBJR_EL_CONSLAR_masc_id_area",masc_id_area);
				ntv_write("TBJR_EL_CONSLAR_masc_id_sub",masc_id_sub);
				ntv_write("TBJR_EL_CONSLAR_num_items",num_items,1);
				// id_area_ultimo is in/out and is overwritten by the reply.
				ntv_write("TBJR_EL_CONSLAR_id_area_ultimo",id_area_ultimo,1);
				super.execute();
				ntv_read("TBJR_EL_CONSLAR_num_items",num_items,1);
				ntv_read("TBJR_EL_CONSLAR_id_area_ultimo",id_area_ultimo,1);
				super.BindOutSize("num_items",num_items[0]);
				ntv_read("TBJR_EL_CONSLAR_id_area",id_area,super.getBindOutSize("num_items"));
				super.BindOutSize("num_items",num_items[0]);
				ntv_read("TBJR_EL_CONSLAR_id_subsistema",id_subsistema,super.getBindOutSize("num_items"));
				int[] retTmp = { 0 };
				ntv_read( "TBJR_EL_CONSLAR__rpr_ret" , retTmp , 1 );
				ret=retTmp[0];
				return ret;
			}
			finally 	{ super.finalize(); }
		}
	}
	private tb_el_ConsLstAreaSubsistema[] svctb_el_ConsLstAreaSubsistema = new tb_el_ConsLstAreaSubsistema[2];
	public Object executetb_el_ConsLstAreaSubsistema (SBConnection aConnection ,Object[] args)
	{
		// Slot 0 holds the transactional service, slot 1 the non-transactional one
		int svcIndex = 0;
		// args[6] is the transaction flag here too. The two slots never share an instance.
		if (!((Boolean)args[6]).booleanValue() ) svcIndex = 1;
		if( svctb_el_ConsLstAreaSubsistema[svcIndex] == null )
		{
			int svcFlags = 0;
			if (!((Boolean)args[6]).booleanValue() ) svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
			
			
			svctb_el_ConsLstAreaSubsistema[svcIndex] = new tb_el_ConsLstAreaSubsistema(aConnection,svcFlags);
			String[] FMLfieldTableNames = {  "com.avt.svcbld.routers.wtc.rpr_flds","tb_el_elementos_f" };
			svctb_el_ConsLstAreaSubsistema[svcIndex].setFieldTables(FMLfieldTableNames);
		}
		
		// The first two args must be Integer; the four int arrays are filled in place.
		return new Integer(svctb_el_ConsLstAreaSubsistema[svcIndex].execute( ((Integer)args[0]).intValue(),((Integer)args[1]).intValue(),(int[])args[2],(int[])args[3],(int[])args[4],(int[])args[5]));
	}
	public class tb_el_Serv_DameListaLikePoblacionMunicipio extends ServiceBuilder
	{
		public tb_el_Serv_DameListaLikePoblacionMunicipio(){		super( "TBJR_EL_DMLPOBM", (int) -834152135, 0 );		}
		public tb_el_Serv_DameListaLikePoblacionMunicipio(int flags)		{	super( "TBJR_EL_DMLPOBM", (int) -834152135, flags );	}
		public tb_el_Serv_DameListaLikePoblacionMunicipio( String svcname )		{	super( svcname,  (int) -834152135, 0 );	}
		public tb_el_Serv_DameListaLikePoblacionMunicipio( String svcname, int flags )	{ super( svcname,  (int) -834152135, flags ); }
		public tb_el_Serv_DameListaLikePoblacionMunicipio( SBConnection aConnection )		{ super( aConnection, "TBJR_EL_DMLPOBM", (int) -834152135, 0 ); }
		public tb_el_Serv_DameListaLikePoblacionMunicipio( SBConnection aConnection , int flags )		{ super( aConnection, "TBJR_EL_DMLPOBM", (int) -834152135, flags ); }
		public tb_el_Serv_DameListaLikePoblacionMunicipio( SBConnection aConnection , String svcname)		{ super( aConnection, svcname, (int) -834152135, 0 ); }
		public tb_el_Serv_DameListaLikePoblacionMunicipio( SBConnection aConnection , String svcname, int flags)		{ super( aConnection, svcname, (int) -834152135 , flags); }
		/**
		 * nom_poblacio and both ult_ values are written and then read back, so their first
		 * elements may change. The count here is a short array, not int.
		 */
		public synchronized int execute (int 		id_provincia, 			String[] 		nom_poblacio, 			String[] 		ult_nom_municipi, 			String[] 		ult_nom_poblacio, 			short[] 		num_Items, 			String[] 		cod_poblacion, 			String[] 		nom_poblacion, 			String[] 		nom_municipi)
		{
			int ret=0;
			try 
			{
				super.initialize();
				super.clearBuffers();
				ntv_write("TBJR_EL_DMLPOBM_id_provincia",id_provincia);
				ntv_write("TBJR_EL_DMLPOBM_nom_poblacio",nom_poblacio);
				ntv_write("TBJR_EL_DMLPOBMult_nom_munic01",ult_nom_municipi);
				ntv_write("TBJR_EL_DMLPOBMult_nom_pobla01",ult_nom_poblacio);
				// num_Items is short[], and args[4] is cast to short[] by the dispatcher, so an
				// int[] throws ClassCastException.
				ntv_write("TBJR_EL_DMLPOBM_num_Items",num_Items,1);
				super.execute();
				ntv_read("TBJR_EL_DMLPOBM_nom_poblacio",nom_poblacio);
				ntv_read("TBJR_EL_DMLPOBMult_nom_munic01",ult_nom_municipi);
				ntv_read("TBJR_EL_DMLPOBMult_nom_pobla01",ult_nom_poblacio);
				ntv_read("TBJR_EL_DMLPOBM_num_Items",num_Items,1);
				// The bind size is set again from num_Items before each of the three list reads.
				super.BindOutSize("num_Items",num_Items[0]);
				ntv_read("TBJR_EL_DMLPOBM_cod_poblacion",cod_poblacion);
				super.BindOutSize("num_Items",num_Items[0]);
				ntv_read("TBJR_EL_DMLPOBM_nom_poblacion",nom_poblacion);
				super.BindOutSize("num_Items",num_Items[0]);
				ntv_read("TBJR_EL_DMLPOBM_nom_municipi",nom_municipi);
				int[] retTmp = { 0 };
				ntv_read( "TBJR_EL_DMLPOBM__rpr_ret" , retTmp , 1 );
				ret=retTmp[0];
				return ret;
			}
			finally 	{ super.finalize(); }
		}
	}
	private tb_el_Serv_DameListaLikePoblacionMunicipio[] svctb_el_Serv_DameListaLikePoblacionMunicipio = new tb_el_Serv_DameListaLikePoblacionMunicipio[2];
	public Object executetb_el_Serv_DameListaLikePoblacionMunicipio (SBConnection aConnection ,Object[] args)
	{
		// Slot 0 holds the transactional service, slot 1 the non-transactional one
		int svcIndex = 0;
		// The flag is args[8], after the eight execute arguments.
		if (!((Boolean)args[8]).booleanValue() ) svcIndex = 1;
		if( svctb_el_Serv_DameListaLikePoblacionMunicipio[svcIndex] == null )
		{
			int svcFlags = 0;
			if (!((Boolean)args[8]).booleanValue() ) svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
			
			
			svctb_el_Serv_DameListaLikePoblacionMunicipio[svcIndex] = new tb_el_Serv_DameListaLikePoblacionMunicipio(aConnection,svcFlags);
			String[] FMLfieldTableNames = {  "com.avt.svcbld.routers.wtc.rpr_flds","tb_el_elementos_f" };
			svctb_el_Serv_DameListaLikePoblacionMunicipio[svcIndex].setFieldTables(FMLfieldTableNames);
		}
		
		return new Integer(svctb_el_Serv_DameListaLikePoblacionMunicipio[svcIndex].execute( ((Integer)args[0]).intValue(),(String[])args[1],(String[])args[2],(String[])args[3],(short[])args[4],(String[])args[5],(String[])args[6],(String[])args[7]));
	}
	public class tb_el_ConsLstPais extends ServiceBuilder
	{
		public tb_el_ConsLstPais(){		super( "TBJR_EL_CONSLPA", (int) -1185754193, 0 );		}
		public tb_el_ConsLstPais(int flags)		{	super( "TBJR_EL_CONSLPA", (int) -1185754193, flags );	}
		public tb_el_ConsLstPais( String svcname )		{	super( svcname,  (int) -1185754193, 0 );	}
		public tb_el_ConsLstPais( String svcname, int flags )	{ super( svcname,  (int) -1185754193, flags ); }
		public tb_el_ConsLstPais( SBConnection aConnection )		{ super( aConnection, "TBJR_EL_CONSLPA", (int) -1185754193, 0 ); }
		public tb_el_ConsLstPais( SBConnection aConnection , int flags )		{ super( aConnection, "TBJR_EL_CONSLPA", (int) -1185754193, flags ); }
		public tb_el_ConsLstPais( SBConnection aConnection , String svcname)		{ super( aConnection, svcname, (int) -1185754193, 0 ); }
		public tb_el_ConsLstPais( SBConnection aConnection , String svcname, int flags)		{ super( aConnection, svcname, (int) -1185754193 , flags); }
		/**
		 * Returns nothing and reads no return code, so callers get no status from the service
		 * beyond exceptions.
		 */
		public synchronized void execute (int[] 		id_pais_paginacion, 			int[] 		num_items, 			int[] 		id_pais_out, 			int[] 		id_pais_roaming_out, 			String[] 		nombre_pais_out)
		{
			try 
			{
				super.initialize();
				super.clearBuffers();
				// id_pais_paginacion is in/out and is overwritten with the value from the reply.
				ntv_write("TBJR_EL_CONSLPAid_pais_pagin01",id_pais_paginacion,1);
				ntv_write("TBJR_EL_CONSLPA_num_items",num_items,1);
				super.execute();
				ntv_read("TBJR_EL_CONSLPAid_pais_pagin01",id_pais_paginacion,1);
				ntv_read("TBJR_EL_CONSLPA_num_items",num_items,1);
				// Each output array must hold at least num_items[0] entries.
				super.BindOutSize("num_items",num_items[0]);
				ntv_read("TBJR_EL_CONSLPA_id_pais_out",id_pais_out,super.getBindOutSize("num_items"));
				super.BindOutSize("num_items",num_items[0]);
				ntv_read("TBJR_EL_CONSLPAid_pais_roami01",id_pais_roaming_out,super.getBindOutSize("num_items"));
				super.BindOutSize("num_items",num_items[0]);
				ntv_read("TBJR_EL_CONSLPAnombre_pais_o01",nombre_pais_out);
			}
			finally 	{ super.finalize(); }
		}
	}

/*--------------------------------------------------------------*/
/* Class used to invoke X/TP SERVICES                           */
/*--------------------------------------------------------------*/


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

/*
 * Nested service builders that call remote transactions for listing network, celsig, and
 * capacity data, along with dispatch helpers that unpack argument arrays for each call.
 */


	/**
	 * Each instance calls one remote transaction. All constructors pass the same fixed number and
	 * differ only in connection, service name and flags.
	 */
	public class tb_el_ConsLstRed3 extends ServiceBuilder { 
		public tb_el_ConsLstRed3(){
			super("TBJR_EL_CONLRE3",-1913991238,0);
			}
		public tb_el_ConsLstRed3(int flags){
			super("TBJR_EL_CONLRE3",-1913991238,flags);
			}
		public tb_el_ConsLstRed3(String svcname){
			super(svcname,-1913991238,0);
			}
		public tb_el_ConsLstRed3(String svcname,int flags){
			super(svcname,-1913991238,flags);
			}
		public tb_el_ConsLstRed3(SBConnection aConnection){
			super(aConnection,"TBJR_EL_CONLRE3",-1913991238,0);
			}
		public tb_el_ConsLstRed3(SBConnection aConnection,int flags){
			super(aConnection,"TBJR_EL_CONLRE3",-1913991238,flags);
			}
		public tb_el_ConsLstRed3(SBConnection aConnection,String svcname){
			super(aConnection,svcname,-1913991238,0);
			}
		public tb_el_ConsLstRed3(SBConnection aConnection,String svcname,int flags){
			super(aConnection,svcname,-1913991238,flags);
			}
		/**
		 * Synchronized because the buffers and the initialize/finalize pair belong to this
		 * instance, which the dispatcher caches and shares between callers.
		 */
		public synchronized void execute (int masc_id_red,int id_usuario,int id_ambito,int num_plantilla,int[] masc_id_plantilla,int[] masc_version,int num_subservicios,int[] masc_id_subservicios,int num_tequipo,int[] masc_id_tequipo,int num_capacidad,int[] masc_id_capacidad,int num_celsig,String[] masc_c_celsig,int masc_f_estado,int num_pres,int[] masc_id_pres,int num_servicio,int[] id_servicio,int num_subsistema,int[] masc_id_subsistema,int num_suministrador,int[] masc_id_suministrador,int[] num_items,tRedes ultimo,int[] f_estado_out,int[] plantilla_id_plantilla_out,int[] plantilla_version_out,String[] nombre_plantilla,int[] id_red_out,String[] des_red_out,int[] id_subservicio_out,String[] nombre_subservicio_out,int[] id_tipo_equipo_out,String[] nombre_tipo_equipo_out,int[] id_capacidad_out,String[] nombre_capacidad_out,String[] c_celsig_out,String[] nombre_celsig_out) {
			try {
				super.initialize();
				// Buffers are cleared before any write so that fields from an earlier call on this
				// reused builder are not sent again.
				super.clearBuffers();
				ntv_write("TBJR_EL_CONLRE3_masc_id_red",masc_id_red);
				ntv_write("TBJR_EL_CONLRE3_id_usuario",id_usuario);
				ntv_write("TBJR_EL_CONLRE3_id_ambito",id_ambito);
				ntv_write("TBJR_EL_CONLRE3_num_plantilla",num_plantilla);
				// Each mask array is sent with its count. For example, num_plantilla=3 sends
				// entries 0 to 2 of both masc_id_plantilla and masc_version, so both arrays need
				// at least that many entries.
				ntv_write("TBJR_EL_CONLRE3masc_id_plant01",masc_id_plantilla,num_plantilla);
				ntv_write("TBJR_EL_CONLRE3_masc_version",masc_version,num_plantilla);
				ntv_write("TBJR_EL_CONLRE3num_subservic01",num_subservicios);
				ntv_write("TBJR_EL_CONLRE3masc_id_subse01",masc_id_subservicios,num_subservicios);
				ntv_write("TBJR_EL_CONLRE3_num_tequipo",num_tequipo);
				ntv_write("TBJR_EL_CONLRE3masc_id_tequi01",masc_id_tequipo,num_tequipo);
				ntv_write("TBJR_EL_CONLRE3_num_capacidad",num_capacidad);
				ntv_write("TBJR_EL_CONLRE3masc_id_capac01",masc_id_capacidad,num_capacidad);
				ntv_write("TBJR_EL_CONLRE3_num_celsig",num_celsig);
				// masc_c_celsig is written with no count, unlike the int mask arrays.
				ntv_write("TBJR_EL_CONLRE3_masc_c_celsig",masc_c_celsig);
				ntv_write("TBJR_EL_CONLRE3_masc_f_estado",masc_f_estado);
				ntv_write("TBJR_EL_CONLRE3_num_pres",num_pres);
				ntv_write("TBJR_EL_CONLRE3_masc_id_pres",masc_id_pres,num_pres);
				ntv_write("TBJR_EL_CONLRE3_num_servicio",num_servicio);
				ntv_write("TBJR_EL_CONLRE3_id_servicio",id_servicio,num_servicio);
				ntv_write("TBJR_EL_CONLRE3_num_subsistema",num_subsistema);
				ntv_write("TBJR_EL_CONLRE3masc_id_subsi01",masc_id_subsistema,num_subsistema);
				ntv_write("TBJR_EL_CONLRE3num_suministr01",num_suministrador);
				ntv_write("TBJR_EL_CONLRE3masc_id_sumin01",masc_id_suministrador,num_suministrador);
				// num_items is an in/out cell: element 0 is sent, then overwritten after execute
				// with the count the service returned.
				ntv_write("TBJR_EL_CONLRE3_num_items",num_items,1);
				// ultimo is written before execute and read back after it, so the caller's object
				// is updated in place by the call.
				ultimo.ntv_write(this);
				super.execute();
				ntv_read("TBJR_EL_CONLRE3_num_items",num_items,1);
				ultimo.ntv_read(this);
				// Every output read is sized from num_items[0], the returned count, and that size
				// is set again before each read.
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONLRE3_f_estado_out",f_estado_out,getBindOutSize("num_items") );
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONLRE3plantilla_id_01",plantilla_id_plantilla_out,getBindOutSize("num_items") );
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONLRE3plantilla_ver01",plantilla_version_out,getBindOutSize("num_items") );
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONLRE3nombre_planti01",nombre_plantilla);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONLRE3_id_red_out",id_red_out,getBindOutSize("num_items") );
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONLRE3_des_red_out",des_red_out);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONLRE3id_subservici01",id_subservicio_out,getBindOutSize("num_items") );
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONLRE3nombre_subser01",nombre_subservicio_out);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONLRE3id_tipo_equip01",id_tipo_equipo_out,getBindOutSize("num_items") );
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONLRE3nombre_tipo_e01",nombre_tipo_equipo_out);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONLRE3id_capacidad_01",id_capacidad_out,getBindOutSize("num_items") );
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONLRE3nombre_capaci01",nombre_capacidad_out);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONLRE3_c_celsig_out",c_celsig_out);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_EL_CONLRE3nombre_celsig01",nombre_celsig_out);
			} finally {
				// finalize is in finally so it runs even when a write, the call or a read throws.
				super.finalize();
			}
		}
	}

	private tb_el_ConsLstRed3[] svctb_el_ConsLstRed3=new tb_el_ConsLstRed3[2];

	public Object executetb_el_ConsLstRed3(SBConnection aConnection,Object[] args) {

		int svcIndex=0;
		// args[39] picks one of two cached builders. True uses slot 0 with flags 0, and false uses
		// slot 1 with RPR_SERVFLGS_NOTRAN. It must be a Boolean, since unboxing a null throws
		// NullPointerException.
		if (!((Boolean)args[39]).booleanValue()) {
			svcIndex=1;
		}
		// A builder is made only the first time its slot is empty. aConnection is used only then,
		// and later calls reuse that builder whatever connection they pass.
		if (svctb_el_ConsLstRed3[svcIndex]==null) {
			int svcFlags=0;
			if (!((Boolean)args[39]).booleanValue()) {
				svcFlags=ServiceBuilder.RPR_SERVFLGS_NOTRAN;
			}
			svctb_el_ConsLstRed3[svcIndex]=new tb_el_ConsLstRed3(aConnection,svcFlags);
			// The field tables are set once, at creation and before the first execute, and stay on
			// the cached builder.
			String[] FMLfieldTableNames={"com.avt.svcbld.routers.wtc.rpr_flds","tb_el_elementos_f"};
			svctb_el_ConsLstRed3[svcIndex].setFieldTables(FMLfieldTableNames);
		}
		// Arguments are unpacked by fixed position, so args needs at least 40 entries in exactly
		// this order. Entries from args[23] onward are arrays or objects that the call fills in.
		svctb_el_ConsLstRed3[svcIndex].execute (
				((Integer)args[0]).intValue(),
				((Integer)args[1]).intValue(),
				((Integer)args[2]).intValue(),
				((Integer)args[3]).intValue(),
				(int[])(int[])args[4],
				(int[])(int[])args[5],
				((Integer)args[6]).intValue(),
				(int[])(int[])args[7],
				((Integer)args[8]).intValue(),
				(int[])(int[])args[9],
				((Integer)args[10]).intValue(),
				(int[])(int[])args[11],
				((Integer)args[12]).intValue(),
				(String[])(String[])args[13],
				((Integer)args[14]).intValue(),
				((Integer)args[15]).intValue(),
				(int[])(int[])args[16],
				((Integer)args[17]).intValue(),
				(int[])(int[])args[18],
				((Integer)args[19]).intValue(),
				(int[])(int[])args[20],
				((Integer)args[21]).intValue(),
				(int[])(int[])args[22],
				(int[])(int[])args[23],
				(tRedes)args[24],
				(int[])(int[])args[25],
				(int[])(int[])args[26],
				(int[])(int[])args[27],
				(String[])(String[])args[28],
				(int[])(int[])args[29],
				(String[])(String[])args[30],
				(int[])(int[])args[31],
				(String[])(String[])args[32],
				(int[])(int[])args[33],
				(String[])(String[])args[34],
				(int[])(int[])args[35],
				(String[])(String[])args[36],
				(String[])(String[])args[37],
				(String[])(String[])args[38]			);
		// Results come back only through the arrays passed in args, so this always returns null.
		return null;
	}

	public class tb_el_ConsLstRelCelsig extends ServiceBuilder { 
		public tb_el_ConsLstRelCelsig(){
			super("TBJR_CO_CONCEL",1904593108,0);
			}
		public tb_el_ConsLstRelCelsig(int flags){
			super("TBJR_CO_CONCEL",1904593108,flags);
			}
		public tb_el_ConsLstRelCelsig(String svcname){
			super(svcname,1904593108,0);
			}
		public tb_el_ConsLstRelCelsig(String svcname,int flags){
			super(svcname,1904593108,flags);
			}
		public tb_el_ConsLstRelCelsig(SBConnection aConnection){
			super(aConnection,"TBJR_CO_CONCEL",1904593108,0);
			}
		public tb_el_ConsLstRelCelsig(SBConnection aConnection,int flags){
			super(aConnection,"TBJR_CO_CONCEL",1904593108,flags);
			}
		public tb_el_ConsLstRelCelsig(SBConnection aConnection,String svcname){
			super(aConnection,svcname,1904593108,0);
			}
		public tb_el_ConsLstRelCelsig(SBConnection aConnection,String svcname,int flags){
			super(aConnection,svcname,1904593108,flags);
			}
		public synchronized void execute (int masc_id_peticion,int masc_id_catalogo,String[] nombre_celsig_ultimo,int[] num_items,String[] c_celsig_out,String[] nombre_celsig_out,String[] aux_tipo_equipo1_out,String[] aux_tipo_equipo2_out) {
			try {
				super.initialize();
				super.clearBuffers();
				ntv_write("TBJR_CO_CONCELmasc_id_petici01",masc_id_peticion);
				ntv_write("TBJR_CO_CONCELmasc_id_catalo01",masc_id_catalogo);
				// nombre_celsig_ultimo is sent and read back under the same field, while the
				// returned rows use the separate nombre_celsig_02 field.
				ntv_write("TBJR_CO_CONCELnombre_celsig_01",nombre_celsig_ultimo);
				ntv_write("TBJR_CO_CONCEL_num_items",num_items,1);
				super.execute();
				ntv_read("TBJR_CO_CONCELnombre_celsig_01",nombre_celsig_ultimo);
				ntv_read("TBJR_CO_CONCEL_num_items",num_items,1);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_CO_CONCEL_c_celsig_out",c_celsig_out);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_CO_CONCELnombre_celsig_02",nombre_celsig_out);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_CO_CONCELaux_tipo_equip01",aux_tipo_equipo1_out);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_CO_CONCELaux_tipo_equip02",aux_tipo_equipo2_out);
			} finally {
				super.finalize();
			}
		}
	}

	private tb_el_ConsLstRelCelsig[] svctb_el_ConsLstRelCelsig=new tb_el_ConsLstRelCelsig[2];

	public Object executetb_el_ConsLstRelCelsig(SBConnection aConnection,Object[] args) {

		int svcIndex=0;
		// args[8] selects the cached builder the same way: false means slot 1 with
		// RPR_SERVFLGS_NOTRAN.
		if (!((Boolean)args[8]).booleanValue()) {
			svcIndex=1;
		}
		if (svctb_el_ConsLstRelCelsig[svcIndex]==null) {
			int svcFlags=0;
			if (!((Boolean)args[8]).booleanValue()) {
				svcFlags=ServiceBuilder.RPR_SERVFLGS_NOTRAN;
			}
			svctb_el_ConsLstRelCelsig[svcIndex]=new tb_el_ConsLstRelCelsig(aConnection,svcFlags);
			String[] FMLfieldTableNames={"com.avt.svcbld.routers.wtc.rpr_flds","tb_el_elementos_f"};
			svctb_el_ConsLstRelCelsig[svcIndex].setFieldTables(FMLfieldTableNames);
		}
		// args needs at least 9 entries in this order. Entries 2 to 7 are arrays that the call
		// fills in.
		svctb_el_ConsLstRelCelsig[svcIndex].execute (
				((Integer)args[0]).intValue(),
				((Integer)args[1]).intValue(),
				(String[])(String[])args[2],
				(int[])(int[])args[3],
				(String[])(String[])args[4],
				(String[])(String[])args[5],
				(String[])(String[])args[6],
				(String[])(String[])args[7]			);
		return null;
	}

	public class tb_el_ConsLstRelCapacidades extends ServiceBuilder { 
		public tb_el_ConsLstRelCapacidades(){
			super("TBJR_CO_CONRCA",-408185500,0);
			}
		public tb_el_ConsLstRelCapacidades(int flags){
			super("TBJR_CO_CONRCA",-408185500,flags);
			}
		public tb_el_ConsLstRelCapacidades(String svcname){
			super(svcname,-408185500,0);
			}
		public tb_el_ConsLstRelCapacidades(String svcname,int flags){
			super(svcname,-408185500,flags);
			}
		public tb_el_ConsLstRelCapacidades(SBConnection aConnection){
			super(aConnection,"TBJR_CO_CONRCA",-408185500,0);
			}
		public tb_el_ConsLstRelCapacidades(SBConnection aConnection,int flags){
			super(aConnection,"TBJR_CO_CONRCA",-408185500,flags);
			}
		public tb_el_ConsLstRelCapacidades(SBConnection aConnection,String svcname){
			super(aConnection,svcname,-408185500,0);
			}
		public tb_el_ConsLstRelCapacidades(SBConnection aConnection,String svcname,int flags){
			super(aConnection,svcname,-408185500,flags);
			}
		public synchronized void execute (int masc_id_peticion,int masc_id_catalogo,String masc_tipo,int[] id_capacidad_ultimo,int[] num_items,int[] id_capacidad_out,String[] nombre_capacidad_out,String[] descripcion_capacidad_out,String[] tipo_out,int[] id_ambito_out) {
			try {
				super.initialize();
				super.clearBuffers();
				ntv_write("TBJR_CO_CONRCAmasc_id_petici01",masc_id_peticion);
				ntv_write("TBJR_CO_CONRCAmasc_id_catalo01",masc_id_catalogo);
				ntv_write("TBJR_CO_CONRCA_masc_tipo",masc_tipo);
				// id_capacidad_ultimo is sent and read back, so the service's value replaces the
				// caller's element 0.
				ntv_write("TBJR_CO_CONRCAid_capacidad_u01",id_capacidad_ultimo,1);
				ntv_write("TBJR_CO_CONRCA_num_items",num_items,1);
				super.execute();
				ntv_read("TBJR_CO_CONRCAid_capacidad_u01",id_capacidad_ultimo,1);
				ntv_read("TBJR_CO_CONRCA_num_items",num_items,1);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_CO_CONRCAid_capacidad_o01",id_capacidad_out,getBindOutSize("num_items") );
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_CO_CONRCAnombre_capacid01",nombre_capacidad_out);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_CO_CONRCAdescripcion_ca01",descripcion_capacidad_out);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_CO_CONRCA_tipo_out",tipo_out);
				BindOutSize("num_items", num_items[0]);
				ntv_read("TBJR_CO_CONRCA_id_ambito_out",id_ambito_out,getBindOutSize("num_items") );
			} finally {
				super.finalize();
			}
		}
	}

	private tb_el_ConsLstRelCapacidades[] svctb_el_ConsLstRelCapacidades=new tb_el_ConsLstRelCapacidades[2];

	public Object executetb_el_ConsLstRelCapacidades(SBConnection aConnection,Object[] args) {

		int svcIndex=0;
		// args[10] selects the cached builder the same way: false means slot 1 with
		// RPR_SERVFLGS_NOTRAN.
		if (!((Boolean)args[10]).booleanValue()) {
			svcIndex=1;
		}
		if (svctb_el_ConsLstRelCapacidades[svcIndex]==null) {
			int svcFlags=0;
			if (!((Boolean)args[10]).booleanValue()) {
				svcFlags=ServiceBuilder.RPR_SERVFLGS_NOTRAN;
			}
			svctb_el_ConsLstRelCapacidades[svcIndex]=new tb_el_ConsLstRelCapacidades(aConnection,svcFlags);
			String[] FMLfieldTableNames={"com.avt.svcbld.routers.wtc.rpr_flds","tb_el_elementos_f"};
			svctb_el_ConsLstRelCapacidades[svcIndex].setFieldTables(FMLfieldTableNames);
		}
		// args needs at least 11 entries in this order. args[2] is a single String, not an array.
		svctb_el_ConsLstRelCapacidades[svcIndex].execute (
				((Integer)args[0]).intValue(),
				((Integer)args[1]).intValue(),
				(String)args[2],
				(int[])(int[])args[3],
				(int[])(int[])args[4],
				(int[])(int[])args[5],
				(String[])(String[])args[6],
				(String[])(String[])args[7],
				(String[])(String[])args[8],
				(int[])(int[])args[9]			);
		return null;
	}


/**
 * Holds the two service wrappers and their dispatch methods, which unpack positional Object[]
 * arguments.
 */


/**
 * Wrapper for the TBJR_EL_CONLTE3 service. Constructors without svcName use that name, and
 * constructors without _rprFlags pass 0.
 */
public class tb_el_ConsLstTipoEquipo3 extends ServiceBuilder
{
	public tb_el_ConsLstTipoEquipo3()
    {      
        super("TBJR_EL_CONLTE3", -1665939203, 0);
    }

	public tb_el_ConsLstTipoEquipo3(int _rprFlags)
	{
		super("TBJR_EL_CONLTE3", -1665939203, _rprFlags);
	}

    public tb_el_ConsLstTipoEquipo3(String svcName)
    {      
        super(svcName, -1665939203, 0);
    }

    public tb_el_ConsLstTipoEquipo3(String svcName, int _rprFlags)
    {      
        super(svcName, -1665939203, _rprFlags);
    }

	public tb_el_ConsLstTipoEquipo3(SBConnection aConnection)
	{
		super(aConnection, "TBJR_EL_CONLTE3", -1665939203, 0);
	}

	public tb_el_ConsLstTipoEquipo3(SBConnection aConnection, int _rprFlags)
	{
		super(aConnection, "TBJR_EL_CONLTE3", -1665939203, _rprFlags);
	}

	public tb_el_ConsLstTipoEquipo3(SBConnection aConnection, String svcName)
	{
		super(aConnection, svcName, -1665939203, 0);
	}

	public tb_el_ConsLstTipoEquipo3(SBConnection aConnection, String svcName, int _rprFlags)
	{
		super(aConnection, svcName, -1665939203, _rprFlags);
	}

   /**
    * Synchronized because one cached instance is shared by every caller of
    * executetb_el_ConsLstTipoEquipo3 with the same transaction flag, and each call clears and
    * refills that instance's buffers.
    */
   public synchronized void execute(
													  // in: 
													  int masc_id_tipo_equipo,					// máscara indicativa de las columnas que llegan relleñas de la tabla de tipo equipo
													  int id_usuario,							// usuario que realiza la consulta
													  int id_ambito,							// ámbito del usuario

													  // in: máscara tipo red
													  int num_red,								// número de ids de red recibidos
													  int masc_id_red[],						// máscara de los ids de red

													  // in: máscara plantilla
													  int num_plantilla,						// número de ids de plantilla recibidos
													  int masc_id_plantilla[],					// máscara de los ids de plantilla
													  int masc_version[],						// máscara de las versiones

													  // in: máscara subsistema
													  int num_subsistema,						// número de ids de subsistema recibidos
													  int masc_id_subsistema[],					// máscara de los ids de subsistema

													  // in: máscara suministrador
													  int num_suministrador,					// número de ids de suministrador recibidos
													  int masc_id_suministrador[],				// máscara de los ids de suministrador

													  // in: máscara capacidad
													  int num_capacidad,						// número de ids de capacidad recibidos
													  int masc_id_capacidad[],					// máscara de los ids de capacidad

													  // in: máscara celsig
													  int num_celsig,							// número de ids de celsig
													  String masc_c_celsig[],					// máscara de las celdas por señalización

													  // in: máscara de prestacion
													  int masc_f_estado,						// máscara de fechas de estado
													  int num_pres,								// número de máscaras de prestaciones
													  int masc_id_pres[],						// máscara de prestaciones

													  // in: máscara subservicio
													  int num_subservicio,						// número de ids de subservicio
													  int id_subservicio[],					    // máscara de subservicios

													  // in: máscara servicio
													  int num_servicio,							// número de ids de servicio
													  int id_servicio[],						// máscara de servicios

													  // in/out: control presentación
													  int num_items[],							// número de valores a devolver

													  // in: para reposicionamiento
													  tTEquipos  ultimo,						// para reposicionamiento

													  // out:
													  int f_estado_out[],						// fecha de estado del tipo de equipo

													  // out: datos del tipo de equipo
													  tTEquipos  tiposEquipo[],					// vector con valores de tipo equipo

													  // out: máscara tipo red
													  int 		id_red_out[],
													  String 	nombre_red_out[],				// descripción de la red

													  // out: máscara plantilla
													  int 		id_plantilla_out[],
													  int 		version_out[],					// versión
													  String 	nombre_plantilla_out[],			// descripción de la plantilla

													  // out: máscara subsistema
													  int 		id_subsistema_out[],
													  String 	nombre_subsistema_out[],		// descripción del subsistema

													  // out: máscara suministrador
													  int 		id_suministrador_out[],
													  String 	nombre_suministrador_out[],		// descripción del suministrador

													  // out: máscara capacidad
													  int 		id_capacidad_out[],
													  String 	nombre_capacidad_out[],			// descripción de la capacidad

													  // out: máscara celsig
													  String 	c_celsig_out[],
													  String 	nombre_celsig_out[],			// descripción de la celdas de señalización

													  // out: flags de organismo del código 1 y 2
													  String	aux_tipo_equipo1_out[], 		// marcas utilizadas internamente	
													  String	aux_tipo_equipo2_out[])			// marcas utilizadas internamente
    {
		try 
		{
			// Runs before any write. The finally block at 240 calls finalize even when a write,
			// the call or a read throws.
			super.initialize();
			super.clearBuffers();

			ntv_write("TBJR_EL_CONLTE3masc_id_tipo_01",		masc_id_tipo_equipo);
			ntv_write("TBJR_EL_CONLTE3_id_usuario",			id_usuario);
			ntv_write("TBJR_EL_CONLTE3_id_ambito",				id_ambito);

			ntv_write("TBJR_EL_CONLTE3_num_red",				num_red);
			// Each id array is written with its num_* value as count, so it must have at least
			// that many entries; 0 sends none.
			ntv_write("TBJR_EL_CONLTE3_masc_id_red",			masc_id_red,		num_red);

			ntv_write("TBJR_EL_CONLTE3_num_plantilla",			num_plantilla);
			ntv_write("TBJR_EL_CONLTE3masc_id_plant01",		masc_id_plantilla,	num_plantilla);
			// masc_version is sent with num_plantilla as its count, so it must have at least as
			// many entries as masc_id_plantilla.
			ntv_write("TBJR_EL_CONLTE3_masc_version",			masc_version,		num_plantilla);

			ntv_write("TBJR_EL_CONLTE3_num_subsistema",		num_subsistema);
			ntv_write("TBJR_EL_CONLTE3masc_id_subsi01",		masc_id_subsistema,	num_subsistema);

			ntv_write("TBJR_EL_CONLTE3num_suministr01",		num_suministrador);
			ntv_write("TBJR_EL_CONLTE3masc_id_sumin01",		masc_id_suministrador,num_suministrador);

			ntv_write("TBJR_EL_CONLTE3_num_capacidad",			num_capacidad);
			ntv_write("TBJR_EL_CONLTE3masc_id_capac01",	masc_id_capacidad,	num_capacidad);

			ntv_write("TBJR_EL_CONLTE3_num_celsig",			num_celsig);
			// The string array is written without a count. num_celsig travels as a separate field
			// at 163.
			ntv_write("TBJR_EL_CONLTE3_masc_c_celsig",		masc_c_celsig);
			ntv_write("TBJR_EL_CONLTE3_masc_f_estado",			masc_f_estado);

			ntv_write("TBJR_EL_CONLTE3_num_pres",				num_pres);
			ntv_write("TBJR_EL_CONLTE3_masc_id_pres",			masc_id_pres,		num_pres);

			ntv_write("TBJR_EL_CONLTE3num_subservic01",	num_subservicio);
			ntv_write("TBJR_EL_CONLTE3_id_subservicio",			id_subservicio,	num_subservicio);

			ntv_write("TBJR_EL_CONLTE3_num_servicio",			num_servicio);
			ntv_write("TBJR_EL_CONLTE3_id_servicio",			id_servicio,		num_servicio);

			// num_items is in/out. Only element 0 is sent, and the same field is read back after
			// the call.
			ntv_write("TBJR_EL_CONLTE3_num_items",				num_items,1);

			// ultimo is sent before the call and overwritten at 184 with what the service returns,
			// so the caller's object changes.
			ultimo.ntv_write(this); // último leído sirve para reposicionamiento

			super.execute();

			ntv_read("TBJR_EL_CONLTE3_num_items",			num_items,1);

			ultimo.ntv_read(this);

			// num_items[0] is now the count returned by the service, not the one sent, and it sets
			// how many entries are read into each int array below. Each of those arrays needs at
			// least that many slots.
			BindOutSize("num_items",num_items[0]); 

			ntv_read("TBJR_EL_CONLTE3_f_estado_out",		f_estado_out,getBindOutSize("num_items"));
// tipo equipo
			BindOutSize("num_items",num_items[0]); 
			// Every tiposEquipo slot below num_items[0] must already hold an object, because
			// ntv_read is called on it; a null slot throws NullPointerException.
			for (int _rpr_i= 0; _rpr_i < getBindOutSize("num_items"); _rpr_i++)
				tiposEquipo[_rpr_i].ntv_read(this);
// red
			BindOutSize("num_items",num_items[0]); 
			ntv_read("TBJR_EL_CONLTE3_id_red_out",				id_red_out,			getBindOutSize("num_items"));

			BindOutSize("num_items",num_items[0]); 
			// String out arrays are read without a size argument, unlike the int arrays.
			ntv_read("TBJR_EL_CONLTE3_nombre_red_out",			nombre_red_out);
// plantilla
			BindOutSize("num_items",num_items[0]); 
			ntv_read("TBJR_EL_CONLTE3id_plantilla_01",		id_plantilla_out,	getBindOutSize("num_items"));

			BindOutSize("num_items",num_items[0]); 
			ntv_read("TBJR_EL_CONLTE3_version_out",				version_out,		getBindOutSize("num_items"));

			BindOutSize("num_items",num_items[0]); 
			ntv_read("TBJR_EL_CONLTE3nombre_planti01",		nombre_plantilla_out);
// subsistema
			BindOutSize("num_items",num_items[0]); 
			ntv_read("TBJR_EL_CONLTE3id_subsistema01",		id_subsistema_out,	getBindOutSize("num_items"));

			BindOutSize("num_items",num_items[0]); 
			ntv_read("TBJR_EL_CONLTE3nombre_subsis01",		nombre_subsistema_out);
// suministrador
			BindOutSize("num_items",num_items[0]); 
			ntv_read("TBJR_EL_CONLTE3id_suministra01",	id_suministrador_out,getBindOutSize("num_items"));

			BindOutSize("num_items",num_items[0]); 
			ntv_read("TBJR_EL_CONLTE3nombre_sumini01",	nombre_suministrador_out);
// capacidad
			BindOutSize("num_items",num_items[0]); 
			ntv_read("TBJR_EL_CONLTE3id_capacidad_01",	id_capacidad_out,	getBindOutSize("num_items"));

			BindOutSize("num_items",num_items[0]); 
			ntv_read("TBJR_EL_CONLTE3nombre_capaci01",	nombre_capacidad_out);
// celsig
			BindOutSize("num_items",num_items[0]); 
			ntv_read("TBJR_EL_CONLTE3_c_celsig_out", 		c_celsig_out);

			BindOutSize("num_items",num_items[0]); 
			ntv_read("TBJR_EL_CONLTE3nombre_celsig01",nombre_celsig_out);
// flags de organismo del código 1 y 2
			BindOutSize("num_items",num_items[0]); 
			ntv_read("TBJR_EL_CONLTE3aux_tipo_equi01",		aux_tipo_equipo1_out);

			BindOutSize("num_items",num_items[0]); 
			ntv_read("TBJR_EL_CONLTE3aux_tipo_equi02",		aux_tipo_equipo2_out);
		}
		finally {
			super.finalize();
		}
	}
} 

/**
 * Two cached instances. Slot 0 is transactional and slot 1 is built with RPR_SERVFLGS_NOTRAN. Each
 * starts null until first used.
 */
private tb_el_ConsLstTipoEquipo3[] svctb_el_ConsLstTipoEquipo3 =  new tb_el_ConsLstTipoEquipo3[2];

public Object executetb_el_ConsLstTipoEquipo3(SBConnection aConnection, Object[] args)
{
	// índice 0: servicio transaccional; índice 1: sin transacción
        int svcIndex = 0;
	// args[42] is the transaction flag. false selects slot 1 and, at 256, the RPR_SERVFLGS_NOTRAN
	// flag, so the two slots never share an instance. args must hold at least 43 elements, and a
	// null or wrongly typed entry throws.
	if (!((Boolean)args[42]).booleanValue()) svcIndex++;

	if (svctb_el_ConsLstTipoEquipo3[svcIndex] == null) 
    {
		int svcFlags = 0;
		if (!((Boolean)args[42]).booleanValue()) svcFlags|=ServiceBuilder.RPR_SERVFLGS_NOTRAN;

        // Each slot's instance is built only once, on the first call that lands in it, so it keeps
        // that call's connection; the aConnection passed on later calls is not used.
        svctb_el_ConsLstTipoEquipo3[svcIndex] = new tb_el_ConsLstTipoEquipo3(aConnection, svcFlags);

        String FMLfieldTableNames[] = {"com.avt.svcbld.routers.wtc.rpr_flds","tb_el_elementos_f"};
        // Field tables are set only here, when the instance is created, and the cached instance
        // keeps them afterwards.
        svctb_el_ConsLstTipoEquipo3[svcIndex].setFieldTables(FMLfieldTableNames);
    }
    
	svctb_el_ConsLstTipoEquipo3[svcIndex].execute( 
		/* 0*/  (((Integer)args[ 0]).intValue()),				// masc_id_tipo
		/* 1*/  (((Integer)args[ 1]).intValue()),				// id_usuario
		/* 2*/  (((Integer)args[ 2]).intValue()),				// id_ambito
		/* 3*/  (((Integer)args[ 3]).intValue()),				// num_red
		/* 4*/  (int[]) args[ 4],						// masc_id_red
		/* 5*/  (((Integer)args[ 5]).intValue()),				// num_plantilla
		/* 6*/  (int[]) args[ 6],						// masc_id_plantilla
		/* 7*/  (int[]) args[ 7],						// masc_version
		/* 8*/  (((Integer)args[ 8]).intValue()),				// num_subsistema
		/* 9*/  (int[]) args[ 9],						// masc_id_subsistema
		/*10*/  (((Integer)args[10]).intValue()),				// num_suministrador
		/*11*/  (int[]) args[11],						// masc_id_suministrador
		/*12*/  (((Integer)args[12]).intValue()),				// num_capacidad
		/*13*/  (int[]) args[13],						// masc_id_capacidad
		/*14*/  (((Integer)args[14]).intValue()),				// num_celsig
		/*15*/  (String[]) args[15],
		/*16*/  (((Integer)args[16]).intValue()),				// masc_f_estado
		/*17*/  (((Integer)args[17]).intValue()),				// num_pres
		/*18*/  (int[]) args[18],						// masc_id_pres
		/*19*/  (((Integer)args[19]).intValue()),				// num_subservicio
		/*20*/  (int[]) args[20],						// id_subservicio
		/*21*/  (((Integer)args[21]).intValue()),				// num_servicio
		/*22*/  (int[]) args[22],						// id_servicio
		/*23*/  (int[]) args[23],						// num_items
		/*24*/  (tTEquipos) args[24],						// último leído
		/*25*/  (int[]) args[25],						// f_estado_out
		/*26*/  (tTEquipos[]) args[26],
		/*27*/  (int[]) args[27],						// id_red_out
		/*28*/  (String[]) args[28],
		/*29*/  (int[]) args[29],						// id_plantilla_out
		/*30*/  (int[]) args[30],						// version_out
		/*31*/  (String[]) args[31],
		/*32*/  (int[]) args[32],						// id_subsistema_out
		/*33*/  (String[]) args[33],
		/*34*/  (int[]) args[34],						// id_suministrador_out
		/*35*/  (String[]) args[35],
		/*36*/  (int[]) args[36],						// id_capacidad_out
		/*37*/  (String[]) args[37],
		/*38*/  (String[]) args[38],
		/*39*/  (String[]) args[39],
		/*40*/  (String[]) args[40],
		/*41*/  (String[]) args[41]);

	// Always null. Results reach the caller only through the out arrays and objects inside args,
	// which are filled in place.
	return null;
}
/**
 * Wrapper for the TBJR_EL_MNTOTE2 service. Constructors without svcName use that name, and
 * constructors without _rprFlags pass 0.
 */
public class tb_el_MntoTiposEquipo2 extends ServiceBuilder
{
	public tb_el_MntoTiposEquipo2()
    {      
        super("TBJR_EL_MNTOTE2", -1373359374, 0);
    }

	public tb_el_MntoTiposEquipo2(int _rprFlags)
	{
		super("TBJR_EL_MNTOTE2", -1373359374, _rprFlags);
	}

    public tb_el_MntoTiposEquipo2(String svcName)
    {      
        super(svcName, -1373359374, 0);
    }

    public tb_el_MntoTiposEquipo2(String svcName, int _rprFlags)
    {      
        super(svcName, -1373359374, _rprFlags);
    }

	public tb_el_MntoTiposEquipo2(SBConnection aConnection)
	{
		super(aConnection, "TBJR_EL_MNTOTE2", -1373359374, 0);
	}

	public tb_el_MntoTiposEquipo2(SBConnection aConnection, int _rprFlags)
	{
		super(aConnection, "TBJR_EL_MNTOTE2", -1373359374, _rprFlags);
	}

	public tb_el_MntoTiposEquipo2(SBConnection aConnection, String svcName)
	{
		super(aConnection, svcName, -1373359374, 0);
	}

	public tb_el_MntoTiposEquipo2(SBConnection aConnection, String svcName, int _rprFlags)
	{
		super(aConnection, svcName, -1373359374, _rprFlags);
	}

   /**
    * Synchronized because one cached instance is shared by every caller of
    * executetb_el_MntoTiposEquipo2 with the same transaction flag, and each call clears and
    * refills that instance's buffers.
    */
   public synchronized int execute(
												// in:
												//----------------
												int tipo_peticion,				// tipo de operación solicitada
												int f_estado,					// fecha estado del tipo de equipo
												tTEquipos tipoEquipo,			// datos del tipo equipo
												int num_red,					// número de ids de red recibidos
												int id_red[],					// ids de red
												int num_plantilla,				// número de ids de plantilla recibidos
												int id_plantilla[],				// máscara de ids de plantillas
												int id_version[],				// máscara de las versión 
												int num_subsistema,				// número de ids de subsistema recibidos
												int id_subsistema[],			// máscara de ids de subsistemas
												int num_suministrador,			// número de ids de suministrador recibidos
												int id_suministrador[],			// máscara de ids de suministradores
												int num_capacidad,				// número de ids de capacidad recibidos
												int id_capacidad[],				// máscara de ids de capacidades
												int num_celsig,					// número de celdas de señalización recibidas
												String c_red[],					// máscara de los códigos de red para las celdas de señalización
												String c_sub[],					// máscara de los códigos de sibsistema para las celdas de señalización
												String c_tequ[],				// máscara de los códigos de tipo equipo para las celdas de señalización
												int num_servicio,				// número de ids de servicio recibidos
												int id_servicio[],				// máscara de ids de servicios
												int mostrar_subsis,				// mostrar datos de subsistemas
												int mostrar_red,				// mostrar datos de red 
												int mostrar_sumin,				// mostrar datos de suministrador
												int mostrar_servicio,			// mostrar datos de servicios
												int mostrar_pltis,				// mostrar datos de plantillas
												int mostrar_capac,				// mostrar datos de la capacidad
												int mostrar_celsig )			// mostrar celdas de señalización
    {
		try
		{
			// Runs before any write. The finally block at 435 calls finalize even when the call
			// throws.
			super.initialize();
			int _rpr_ret = 0;
			super.clearBuffers();

			ntv_write("TBJR_EL_MNTOTE2_tipo_peticion",		tipo_peticion);
			ntv_write("TBJR_EL_MNTOTE2_f_estado",			f_estado);
			tipoEquipo.ntv_write(this);

			ntv_write("TBJR_EL_MNTOTE2_num_red",			 	num_red);
			// Each id array is written with its num_* value as count, so it must have at least
			// that many entries.
			ntv_write("TBJR_EL_MNTOTE2_id_red",					id_red,				num_red);

			ntv_write("TBJR_EL_MNTOTE2_num_plantilla",		num_plantilla);
			ntv_write("TBJR_EL_MNTOTE2_id_plantilla",			id_plantilla,		num_plantilla);
			// id_version is sent with num_plantilla as its count, so it must have at least as many
			// entries as id_plantilla.
			ntv_write("TBJR_EL_MNTOTE2_id_version",			id_version,			num_plantilla);

			ntv_write("TBJR_EL_MNTOTE2_num_subsistema",			num_subsistema);
			ntv_write("TBJR_EL_MNTOTE2_id_subsistema",			id_subsistema,		num_subsistema);

			ntv_write("TBJR_EL_MNTOTE2num_suministr01",num_suministrador);
			ntv_write("TBJR_EL_MNTOTE2id_suministra01",id_suministrador,		num_suministrador);

			ntv_write("TBJR_EL_MNTOTE2_num_capacidad",			num_capacidad);
			ntv_write("TBJR_EL_MNTOTE2_id_capacidad",			id_capacidad,		num_capacidad);

			ntv_write("TBJR_EL_MNTOTE2_num_celsig",			num_celsig);
			// The three code arrays are written without a count. num_celsig travels as a separate
			// field at 409.
			ntv_write("TBJR_EL_MNTOTE2_c_red",					c_red );
			ntv_write("TBJR_EL_MNTOTE2_c_sub",					c_sub );
			ntv_write("TBJR_EL_MNTOTE2_c_tequ",					c_tequ );

			ntv_write("TBJR_EL_MNTOTE2_num_servicio",			num_servicio);
			ntv_write("TBJR_EL_MNTOTE2_id_servicio",			id_servicio,		num_servicio);

			ntv_write("TBJR_EL_MNTOTE2_mostrar_subsis",			mostrar_subsis);
			ntv_write("TBJR_EL_MNTOTE2_mostrar_red",			mostrar_red);
			ntv_write("TBJR_EL_MNTOTE2_mostrar_sumin",			mostrar_sumin);
			ntv_write("TBJR_EL_MNTOTE2mostrar_servi01",	mostrar_servicio);
			ntv_write("TBJR_EL_MNTOTE2_mostrar_pltis",			mostrar_pltis);
			ntv_write("TBJR_EL_MNTOTE2_mostrar_capac",			mostrar_capac);
			ntv_write("TBJR_EL_MNTOTE2_mostrar_celsig",			mostrar_celsig);

			super.execute();

			// tipoEquipo is in/out. The caller's object is overwritten with what the service
			// returns.
			tipoEquipo.ntv_read(this);
			// The return code is read through a one-element array, seeded with 0 so it holds a
			// defined value before ntv_read.
			int[] _rpr_ret_tmp = new int[1];
			_rpr_ret_tmp[0]=_rpr_ret;
			ntv_read("TBJR_EL_MNTOTE2__rpr_ret",_rpr_ret_tmp,1);
			_rpr_ret = _rpr_ret_tmp[0];
			return _rpr_ret;
		}
		finally {
			super.finalize();
		}
	}
} 

/**
 * Two cached instances. Slot 0 is transactional and slot 1 is built with RPR_SERVFLGS_NOTRAN. Each
 * starts null until first used.
 */
private tb_el_MntoTiposEquipo2[] svctb_el_MntoTiposEquipo2 =  new tb_el_MntoTiposEquipo2[2];

public Object executetb_el_MntoTiposEquipo2(SBConnection aConnection, Object[] args)
{
	// índice 0: servicio transaccional; índice 1: sin transacción
        int svcIndex = 0;
	// args[27] is the transaction flag. false selects slot 1 and, at 451, RPR_SERVFLGS_NOTRAN.
	// args must hold at least 28 elements.
	if (!((Boolean)args[27]).booleanValue()) svcIndex++;

	if (svctb_el_MntoTiposEquipo2[svcIndex] == null) 
    {
		int svcFlags = 0;
		if (!((Boolean)args[27]).booleanValue()) svcFlags|=ServiceBuilder.RPR_SERVFLGS_NOTRAN;

        // Built only once per slot, so this instance keeps the connection of the first call that
        // reaches it; later aConnection values are not used.
        svctb_el_MntoTiposEquipo2[svcIndex] = new tb_el_MntoTiposEquipo2(aConnection, svcFlags);

        String FMLfieldTableNames[] = {"com.avt.svcbld.routers.wtc.rpr_flds","tb_el_elementos_f"};
        // Field tables are set only here, when the instance is created, and the cached instance
        // keeps them afterwards.
        svctb_el_MntoTiposEquipo2[svcIndex].setFieldTables(FMLfieldTableNames);
    }
    
	// The service's return code, boxed. Out data also comes back through the tTEquipos object in
	// args[2], which is overwritten at 427.
	return(new Integer(
		svctb_el_MntoTiposEquipo2[svcIndex] .execute( 
			/* 0*/  (((Integer)args[ 0]).intValue()),			// tipo_peticion
			/* 1*/  (((Integer)args[ 1]).intValue()),			// f_estado
			/* 2*/  (tTEquipos) args[ 2],					// tipo de equipo
			/* 3*/  (((Integer)args[ 3]).intValue()),			// num red
			/* 4*/  (int[]) args[ 4],					// mascara para id red
			/* 5*/  (((Integer)args[ 5]).intValue()),			// num plantillas
			/* 6*/  (int[]) args[ 6],					// mascara para id plantillas
			/* 7*/  (int[]) args[ 7],					// mascara para version
			/* 8*/  (((Integer)args[ 8]).intValue()),			// num subsistemas
			/* 9*/  (int[]) args[ 9],					// mascara para id subsistemas
			/*10*/  (((Integer)args[10]).intValue()),			// num suministradores
			/*11*/  (int[]) args[11],					// mascara para id suministradores
			/*12*/  (((Integer)args[12]).intValue()),			// num capacidades
			/*13*/  (int[]) args[13],					// mascara para id capacidades
			/*14*/  (((Integer)args[14]).intValue()),			// num celsig
			/*15*/  (String[]) args[15],					// mascara para celsig/codigo red
			/*16*/  (String[]) args[16],					// mascara para celsig/codigo subsistema
			/*17*/  (String[]) args[17],					// mascara para celsig/codigo tipo equipo
			/*18*/  (((Integer)args[18]).intValue()),			// num servicios
			/*19*/  (int[]) args[19],					// mascara para id servicios
			/*20*/  (((Integer)args[20]).intValue()),			// mostrar subsistema
			/*21*/  (((Integer)args[21]).intValue()),			// mostrar red
			/*22*/  (((Integer)args[22]).intValue()),			// mostrar sumi
			/*23*/  (((Integer)args[23]).intValue()),			// mostrar servicios
			/*24*/  (((Integer)args[24]).intValue()),			// mostrar pltis
			/*25*/  (((Integer)args[25]).intValue()),			// mostrar capac
			/*26*/  (((Integer)args[26]).intValue()))			// mostrar celsig
			));
}

/**
 * Holds the service wrappers for this group, each kept in a two-slot cache that the executetb_
 * methods fill lazily.
 */


	/**
	 * Wrapper for TBJR_EL_CONLSU3. Every constructor passes the same number to ServiceBuilder, so
	 * keep it identical across the overloads.
	 */
	public class tb_el_ConsLstSuministrador3 extends ServiceBuilder {
		/**
		 * Creates a wrapper for the service TBJR_EL_CONLSU3 with default
		 * (transactional) flags.
		 */
		public tb_el_ConsLstSuministrador3() {
			super("TBJR_EL_CONLSU3", -1202509349, 0);
		}

		/**
		 * Creates a wrapper for the service TBJR_EL_CONLSU3.
		 *
		 * @param FLAGSConst
		 *            the service flags. ServiceBuilder.RPR_SERVFLGS_NOTRAN
		 *            makes a non-transactional call; without it the call to
		 *            tb_el_ConsLstSuministrador3 is transactional
		 */
		public tb_el_ConsLstSuministrador3(int FLAGSConst) {
			super("TBJR_EL_CONLSU3", -1202509349, FLAGSConst);
		}

		/**
		 * Creates a wrapper for the given service name with default flags.
		 *
		 * @param SITE
		 *            the service name
		 *
		 */
		public tb_el_ConsLstSuministrador3(String SITE) {

			super(SITE, -1202509349, 0);

		}

		/**
		 * Creates a wrapper for the given service name.
		 *
		 * @param SITE
		 *            the service name
		 *
		 * @param FLAGSConst
		 *            the service flags. ServiceBuilder.RPR_SERVFLGS_NOTRAN
		 *            makes a non-transactional call; without it the call to
		 *            tb_el_ConsLstSuministrador3 is transactional
		 */

		public tb_el_ConsLstSuministrador3(String SITE, int FLAGSConst) {

			super(SITE, -1202509349, FLAGSConst);

		}

		/**
		 * Creates a wrapper for the service TBJR_EL_CONLSU3 on the given
		 * connection with default flags.
		 *
		 * @param CONNECT
		 *            the connection to use
		 *
		 */
		public tb_el_ConsLstSuministrador3(SBConnection CONNECT) {

			super(CONNECT, "TBJR_EL_CONLSU3", -1202509349, 0);

		}

		/**
		 * Creates a wrapper for TBJR_EL_CONLSU3 on the given connection with the given flags; this
		 * is the overload the cache uses.
		 */
		public tb_el_ConsLstSuministrador3(SBConnection CONNECT, int FLAGSConst) {

			super(CONNECT, "TBJR_EL_CONLSU3", -1202509349, FLAGSConst);

		}

		public tb_el_ConsLstSuministrador3(SBConnection CONNECT, String SITE) {

			super(CONNECT, SITE, -1202509349, 0);

		}

		public tb_el_ConsLstSuministrador3(SBConnection CONNECT, String SITE, int FLAGSConst) {

			super(CONNECT, SITE, -1202509349, FLAGSConst);

		}

		/**
		 * Call to the service TBJR_EL_CONLSU3
		 *
		 *
		 * @param masc_id_suministrador_in
		 * @param id_usuario_in
		 * @param id_ambito_in
		 * @param num_plantilla_in
		 * @param masc_id_plantilla_in
		 * @param masc_version_in
		 * @param num_tequipo_in
		 * @param masc_id_tequipo_in
		 * @param num_capacidad_in
		 * @param masc_id_capacidad_in
		 * @param num_celsig_in
		 * @param masc_c_celsig_in
		 * @param masc_f_estado_in
		 * @param num_pres_in
		 * @param masc_id_pres_in
		 * @param num_subservicio_in
		 * @param id_subservicio_in
		 * @param num_servicio_in
		 * @param id_servicio_in
		 * @param num_red_in
		 * @param masc_id_red_in
		 * @param num_subsistema_in
		 * @param masc_id_subsistema_in
		 * @param num_items_out
		 * @param ultimo_out
		 * @param suministrador_out
		 * @param departamento_out
		 * @param f_estado_out_out
		 * @param plantilla_id_plantilla_out_out
		 * @param plantilla_version_out_out
		 * @param nombre_plantilla_out
		 * @param id_tipo_equipo_out_out
		 * @param nombre_tipo_equipo_out
		 * @param id_capacidad_out_out
		 * @param nombre_capacidad_out
		 * @param c_celsig_out_out
		 * @param nombre_celsig_out
		 */
		public synchronized void execute(int masc_id_suministrador_in, int id_usuario_in, int id_ambito_in,
				int num_plantilla_in, int[] masc_id_plantilla_in, int[] masc_version_in, int num_tequipo_in,
				int[] masc_id_tequipo_in, int num_capacidad_in, int[] masc_id_capacidad_in, int num_celsig_in,
				String[] masc_c_celsig_in, int masc_f_estado_in, int num_pres_in, int[] masc_id_pres_in,
				int num_subservicio_in, int[] id_subservicio_in, int num_servicio_in, int[] id_servicio_in,
				int num_red_in, int[] masc_id_red_in, int num_subsistema_in, int[] masc_id_subsistema_in,

				int[] num_items_out, tSumis ultimo_out, tSumis[] suministrador_out, tDpto[] departamento_out,
				int[] f_estado_out_out, int[] plantilla_id_plantilla_out_out, int[] plantilla_version_out_out,
				String[] nombre_plantilla_out, int[] id_tipo_equipo_out_out, String[] nombre_tipo_equipo_out,
				int[] id_capacidad_out_out, String[] nombre_capacidad_out, String[] c_celsig_out_out,
				String[] nombre_celsig_out)
		 {

			// The finally block runs super.finalize() on every exit, including when a write, the
			// call or a read throws.
			try {
				super.initialize();
				// Clearing after initialize keeps values from an earlier call on this cached
				// instance out of the request.
				super.clearBuffers();
				
				ntv_write("TBJR_EL_CONLSU3masc_id_sumin01", masc_id_suministrador_in);
				
				ntv_write("TBJR_EL_CONLSU3_id_usuario", id_usuario_in);
				
				ntv_write("TBJR_EL_CONLSU3_id_ambito", id_ambito_in);
				
				ntv_write("TBJR_EL_CONLSU3_num_plantilla", num_plantilla_in);
				
				// Only num_plantilla_in elements are sent; masc_version_in below uses the same
				// count, so both arrays are sized by it.
				ntv_write("TBJR_EL_CONLSU3masc_id_plant01", masc_id_plantilla_in, num_plantilla_in);
				
				ntv_write("TBJR_EL_CONLSU3_masc_version", masc_version_in, num_plantilla_in);
				
				ntv_write("TBJR_EL_CONLSU3_num_tequipo", num_tequipo_in);
				
				ntv_write("TBJR_EL_CONLSU3masc_id_tequi01", masc_id_tequipo_in, num_tequipo_in);
				
				ntv_write("TBJR_EL_CONLSU3_num_capacidad", num_capacidad_in);
				
				ntv_write("TBJR_EL_CONLSU3masc_id_capac01", masc_id_capacidad_in, num_capacidad_in);
				
				ntv_write("TBJR_EL_CONLSU3_num_celsig", num_celsig_in);
				
				// This string array is written with no count argument; num_celsig_in goes only as
				// its own field.
				ntv_write("TBJR_EL_CONLSU3_masc_c_celsig", masc_c_celsig_in);
				
				ntv_write("TBJR_EL_CONLSU3_masc_f_estado", masc_f_estado_in);
				
				ntv_write("TBJR_EL_CONLSU3_num_pres", num_pres_in);
				
				ntv_write("TBJR_EL_CONLSU3_masc_id_pres", masc_id_pres_in, num_pres_in);
				
				ntv_write("TBJR_EL_CONLSU3num_subservic01", num_subservicio_in);
				
				ntv_write("TBJR_EL_CONLSU3_id_subservicio", id_subservicio_in, num_subservicio_in);
				
				ntv_write("TBJR_EL_CONLSU3_num_servicio", num_servicio_in);
				
				ntv_write("TBJR_EL_CONLSU3_id_servicio", id_servicio_in, num_servicio_in);
				
				ntv_write("TBJR_EL_CONLSU3_num_red", num_red_in);
				
				ntv_write("TBJR_EL_CONLSU3_masc_id_red", masc_id_red_in, num_red_in);
				
				ntv_write("TBJR_EL_CONLSU3_num_subsistema", num_subsistema_in);
				
				ntv_write("TBJR_EL_CONLSU3masc_id_subsi01", masc_id_subsistema_in, num_subsistema_in);
				
				// num_items_out and ultimo_out are written before the call and read back after it,
				// so the caller's values go out with the request.
				ntv_write("TBJR_EL_CONLSU3_num_items", num_items_out, 1);

				ultimo_out.ntv_write(this);

				super.execute();
				
				// The item count is read first because every list read below is sized by it.
				ntv_read("TBJR_EL_CONLSU3_num_items", num_items_out, 1);

				ultimo_out.ntv_read(this);

				// suministrador_out needs at least num_items_out[0] elements, all non-null, or the
				// loop throws. With 3 items, entries 0 to 2 are filled.
				BindOutSize("num_items", num_items_out[0]);

				for (int i = 0; i < getBindOutSize("num_items"); i++)
					suministrador_out[i].ntv_read(this);

				// The bind size is set again before each list read, always to num_items_out[0].
				BindOutSize("num_items", num_items_out[0]);

				for (int i = 0; i < getBindOutSize("num_items"); i++)
					departamento_out[i].ntv_read(this);

				BindOutSize("num_items", num_items_out[0]);
				// With num_items_out[0] = 3, three ints are read into f_estado_out_out.
				ntv_read("TBJR_EL_CONLSU3_f_estado_out", f_estado_out_out, getBindOutSize("num_items"));
				BindOutSize("num_items", num_items_out[0]);
				ntv_read("TBJR_EL_CONLSU3plantilla_id_01", plantilla_id_plantilla_out_out, getBindOutSize("num_items"));
				BindOutSize("num_items", num_items_out[0]);
				ntv_read("TBJR_EL_CONLSU3plantilla_ver01", plantilla_version_out_out, getBindOutSize("num_items"));
				BindOutSize("num_items", num_items_out[0]);
				// String arrays are read with no explicit count, unlike the int arrays.
				ntv_read("TBJR_EL_CONLSU3nombre_planti01", nombre_plantilla_out);
				BindOutSize("num_items", num_items_out[0]);
				ntv_read("TBJR_EL_CONLSU3id_tipo_equip01", id_tipo_equipo_out_out, getBindOutSize("num_items"));
				BindOutSize("num_items", num_items_out[0]);
				ntv_read("TBJR_EL_CONLSU3nombre_tipo_e01", nombre_tipo_equipo_out);
				BindOutSize("num_items", num_items_out[0]);
				ntv_read("TBJR_EL_CONLSU3id_capacidad_01", id_capacidad_out_out, getBindOutSize("num_items"));
				BindOutSize("num_items", num_items_out[0]);
				ntv_read("TBJR_EL_CONLSU3nombre_capaci01", nombre_capacidad_out);
				BindOutSize("num_items", num_items_out[0]);
				ntv_read("TBJR_EL_CONLSU3_c_celsig_out", c_celsig_out_out);
				BindOutSize("num_items", num_items_out[0]);
				ntv_read("TBJR_EL_CONLSU3nombre_celsig01", nombre_celsig_out);

			} finally {
				super.finalize();
			}
		}

	}

	/**
	 * Slot 0 holds the transactional instance and slot 1 the one created with RPR_SERVFLGS_NOTRAN.
	 * Each slot is created once and reused.
	 */
	private tb_el_ConsLstSuministrador3[] svctb_el_ConsLstSuministrador3 = new tb_el_ConsLstSuministrador3[2];
	
	// params[37] selects the call: true uses the transactional instance (0), false the non-transactional one (1)
	public Object executetb_el_ConsLstSuministrador3(SBConnection CONNECT, Object[] params) {
	
	int index = 0;
	
	// params[37] must be a Boolean; null fails on unboxing, another type fails on the cast.
	if(!((Boolean) params[37]).booleanValue())
	index = 1;
	
	// CONNECT is used only here, so later calls reuse the connection of the call that created the
	// slot.
	if(svctb_el_ConsLstSuministrador3[index] == null) {
	int svcparam = 0;
	if(!((Boolean) params[37]).booleanValue())
		svcparam = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
	
				// Slot and flags come from the same Boolean, so slot 1 always holds the
				// non-transactional instance.
				svctb_el_ConsLstSuministrador3[index]= new tb_el_ConsLstSuministrador3(CONNECT, svcparam) ;
				
				String [] FMLFieldTableNames={"com.avt.svcbld.routers.wtc.rpr_flds","tb_el_elementos_f"};
				// Field tables are set once, before the first execute on this instance.
				svctb_el_ConsLstSuministrador3[index].setFieldTables(FMLFieldTableNames);
				
			}
			
			// params[0] to [22] are the inputs, [23] to [36] the outputs and [37] the flag. The
			// types must match the casts exactly; int[] cannot stand in for Integer.
			svctb_el_ConsLstSuministrador3[index].execute( 
((Integer) params[0]).intValue(),
((Integer) params[1]).intValue(),
((Integer) params[2]).intValue(),
((Integer) params[3]).intValue(),
((int[]) params[4]),
((int[]) params[5]),
((Integer) params[6]).intValue(),
((int[]) params[7]),
((Integer) params[8]).intValue(),
((int[]) params[9]),
((Integer) params[10]).intValue(),
((String[]) params[11]),
((Integer) params[12]).intValue(),
((Integer) params[13]).intValue(),
((int[]) params[14]),
((Integer) params[15]).intValue(),
((int[]) params[16]),
((Integer) params[17]).intValue(),
((int[]) params[18]),
((Integer) params[19]).intValue(),
((int[]) params[20]),
((Integer) params[21]).intValue(),
((int[]) params[22]),
((int[]) params[23]),((tSumis)params[24]),((tSumis[])params[25]),((tDpto[])params[26]),((int[])params[27]),((int[])params[28]),((int[])params[29]),((String[])params[30]),((int[])params[31]),((String[])params[32]),((int[])params[33]),((String[])params[34]),((String[])params[35]),((String[])params[36])
			);
			// Results come back only through the output arrays and objects in params, which are
			// filled in place.
			return null;
	}



	/**
	 * Wrapper for TBJR_EL_CONSLS2, laid out like tb_el_ConsLstSuministrador3. Here the subsistema
	 * mask is the single leading value and the suministrador list comes last.
	 */
	public class tb_el_ConsLstSubsistemas2 extends ServiceBuilder {
		/**
		 * Creates a wrapper for the service TBJR_EL_CONSLS2 with default
		 * (transactional) flags.
		 */
		public tb_el_ConsLstSubsistemas2() {
			super("TBJR_EL_CONSLS2", -1222674467, 0);
		}

		/**
		 * Creates a wrapper for the service TBJR_EL_CONSLS2.
		 *
		 * @param FLAGSConst
		 *            the service flags. ServiceBuilder.RPR_SERVFLGS_NOTRAN
		 *            makes a non-transactional call; without it the call to
		 *            tb_el_ConsLstSubsistemas2 is transactional
		 */
		public tb_el_ConsLstSubsistemas2(int FLAGSConst) {
			super("TBJR_EL_CONSLS2", -1222674467, FLAGSConst);
		}

		/**
		 * Creates a wrapper for the given service name with default flags.
		 *
		 * @param SITE
		 *            the service name
		 *
		 */
		public tb_el_ConsLstSubsistemas2(String SITE) {

			super(SITE, -1222674467, 0);

		}

		/**
		 * Creates a wrapper for the given service name.
		 *
		 * @param SITE
		 *            the service name
		 *
		 * @param FLAGSConst
		 *            the service flags. ServiceBuilder.RPR_SERVFLGS_NOTRAN
		 *            makes a non-transactional call; without it the call to
		 *            tb_el_ConsLstSubsistemas2 is transactional
		 */

		public tb_el_ConsLstSubsistemas2(String SITE, int FLAGSConst) {

			super(SITE, -1222674467, FLAGSConst);

		}

		/**
		 * Creates a wrapper for the service TBJR_EL_CONSLS2 on the given
		 * connection with default flags.
		 *
		 * @param CONNECT
		 *            the connection to use
		 *
		 */
		public tb_el_ConsLstSubsistemas2(SBConnection CONNECT) {

			super(CONNECT, "TBJR_EL_CONSLS2", -1222674467, 0);

		}

		/**
		 * Creates a wrapper for TBJR_EL_CONSLS2 on the given connection with the given flags; this
		 * is the overload the cache uses.
		 */
		public tb_el_ConsLstSubsistemas2(SBConnection CONNECT, int FLAGSConst) {

			super(CONNECT, "TBJR_EL_CONSLS2", -1222674467, FLAGSConst);

		}

		public tb_el_ConsLstSubsistemas2(SBConnection CONNECT, String SITE) {

			super(CONNECT, SITE, -1222674467, 0);

		}

		public tb_el_ConsLstSubsistemas2(SBConnection CONNECT, String SITE, int FLAGSConst) {

			super(CONNECT, SITE, -1222674467, FLAGSConst);

		}

		/**
		 * Call to the service TBJR_EL_CONSLS2
		 *
		 *
		 * @param masc_id_subsistema_in
		 * @param id_usuario_in
		 * @param id_ambito_in
		 * @param num_plantilla_in
		 * @param masc_id_plantilla_in
		 * @param masc_version_in
		 * @param num_tequipo_in
		 * @param masc_id_tequipo_in
		 * @param num_capacidad_in
		 * @param masc_id_capacidad_in
		 * @param num_celsig_in
		 * @param masc_c_celsig_in
		 * @param masc_f_estado_in
		 * @param num_pres_in
		 * @param masc_id_pres_in
		 * @param num_subservicio_in
		 * @param id_subservicio_in
		 * @param num_servicio_in
		 * @param id_servicio_in
		 * @param num_red_in
		 * @param masc_id_red_in
		 * @param num_suministrador_in
		 * @param masc_id_suministrador_in
		 * @param num_items_out
		 * @param ultimo_out
		 * @param subsistemas_out
		 * @param id_area_out_out
		 * @param f_estado_out_out
		 * @param plantilla_id_plantilla_out_out
		 * @param plantilla_version_out_out
		 * @param nombre_plantilla_out
		 * @param id_tipo_equipo_out_out
		 * @param nombre_tipo_equipo_out
		 * @param id_capacidad_out_out
		 * @param nombre_capacidad_out
		 * @param c_celsig_out_out
		 * @param nombre_celsig_out
		 */
		public synchronized void execute(int masc_id_subsistema_in, int id_usuario_in, int id_ambito_in,
				int num_plantilla_in, int[] masc_id_plantilla_in, int[] masc_version_in, int num_tequipo_in,
				int[] masc_id_tequipo_in, int num_capacidad_in, int[] masc_id_capacidad_in, int num_celsig_in,
				String[] masc_c_celsig_in, int masc_f_estado_in, int num_pres_in, int[] masc_id_pres_in,
				int num_subservicio_in, int[] id_subservicio_in, int num_servicio_in, int[] id_servicio_in,
				int num_red_in, int[] masc_id_red_in, int num_suministrador_in, int[] masc_id_suministrador_in,

				int[] num_items_out, tSubsis ultimo_out, tSubsis[] subsistemas_out, int[] id_area_out_out,
				int[] f_estado_out_out, int[] plantilla_id_plantilla_out_out, int[] plantilla_version_out_out,
				String[] nombre_plantilla_out, int[] id_tipo_equipo_out_out, String[] nombre_tipo_equipo_out,
				int[] id_capacidad_out_out, String[] nombre_capacidad_out, String[] c_celsig_out_out,
				String[] nombre_celsig_out)
		 {

			// The finally block runs super.finalize() on every exit, including when a write, the
			// call or a read throws.
			try {
				super.initialize();
				// Clearing after initialize keeps values from an earlier call on this cached
				// instance out of the request.
				super.clearBuffers();
				
				ntv_write("TBJR_EL_CONSLS2masc_id_subsi01", masc_id_subsistema_in);
				
				ntv_write("TBJR_EL_CONSLS2_id_usuario", id_usuario_in);
				
				ntv_write("TBJR_EL_CONSLS2_id_ambito", id_ambito_in);
				
				ntv_write("TBJR_EL_CONSLS2_num_plantilla", num_plantilla_in);
				
				ntv_write("TBJR_EL_CONSLS2masc_id_plant01", masc_id_plantilla_in, num_plantilla_in);
				
				ntv_write("TBJR_EL_CONSLS2_masc_version", masc_version_in, num_plantilla_in);
				
				ntv_write("TBJR_EL_CONSLS2_num_tequipo", num_tequipo_in);
				
				ntv_write("TBJR_EL_CONSLS2masc_id_tequi01", masc_id_tequipo_in, num_tequipo_in);
				
				ntv_write("TBJR_EL_CONSLS2_num_capacidad", num_capacidad_in);
				
				ntv_write("TBJR_EL_CONSLS2masc_id_capac01", masc_id_capacidad_in, num_capacidad_in);
				
				ntv_write("TBJR_EL_CONSLS2_num_celsig", num_celsig_in);
				
				ntv_write("TBJR_EL_CONSLS2_masc_c_celsig", masc_c_celsig_in);
				
				ntv_write("TBJR_EL_CONSLS2_masc_f_estado", masc_f_estado_in);
				
				ntv_write("TBJR_EL_CONSLS2_num_pres", num_pres_in);
				
				ntv_write("TBJR_EL_CONSLS2_masc_id_pres", masc_id_pres_in, num_pres_in);
				
				ntv_write("TBJR_EL_CONSLS2num_subservic01", num_subservicio_in);
				
				ntv_write("TBJR_EL_CONSLS2_id_subservicio", id_subservicio_in, num_subservicio_in);
				
				ntv_write("TBJR_EL_CONSLS2_num_servicio", num_servicio_in);
				
				ntv_write("TBJR_EL_CONSLS2_id_servicio", id_servicio_in, num_servicio_in);
				
				ntv_write("TBJR_EL_CONSLS2_num_red", num_red_in);
				
				ntv_write("TBJR_EL_CONSLS2_masc_id_red", masc_id_red_in, num_red_in);
				
				ntv_write("TBJR_EL_CONSLS2num_suministr01", num_suministrador_in);
				
				// Only num_suministrador_in elements of masc_id_suministrador_in are sent.
				ntv_write("TBJR_EL_CONSLS2masc_id_sumin01", masc_id_suministrador_in, num_suministrador_in);
				
				// num_items_out and ultimo_out are written before the call and read back after it.
				ntv_write("TBJR_EL_CONSLS2_num_items", num_items_out, 1);

				ultimo_out.ntv_write(this);

				super.execute();
				
				// The item count is read first because every list read below is sized by it.
				ntv_read("TBJR_EL_CONSLS2_num_items", num_items_out, 1);

				ultimo_out.ntv_read(this);

				// subsistemas_out needs at least num_items_out[0] non-null elements, or the loop
				// throws.
				BindOutSize("num_items", num_items_out[0]);

				for (int i = 0; i < getBindOutSize("num_items"); i++)
					subsistemas_out[i].ntv_read(this);

				BindOutSize("num_items", num_items_out[0]);
				// id_area_out_out takes num_items_out[0] ints; with 4 items, indexes 0 to 3 are
				// filled.
				ntv_read("TBJR_EL_CONSLS2_id_area_out", id_area_out_out, getBindOutSize("num_items"));
				BindOutSize("num_items", num_items_out[0]);
				ntv_read("TBJR_EL_CONSLS2_f_estado_out", f_estado_out_out, getBindOutSize("num_items"));
				BindOutSize("num_items", num_items_out[0]);
				ntv_read("TBJR_EL_CONSLS2plantilla_id_01", plantilla_id_plantilla_out_out, getBindOutSize("num_items"));
				BindOutSize("num_items", num_items_out[0]);
				ntv_read("TBJR_EL_CONSLS2plantilla_ver01", plantilla_version_out_out, getBindOutSize("num_items"));
				BindOutSize("num_items", num_items_out[0]);
				// String arrays are read with no explicit count, unlike the int arrays.
				ntv_read("TBJR_EL_CONSLS2nombre_planti01", nombre_plantilla_out);
				BindOutSize("num_items", num_items_out[0]);
				ntv_read("TBJR_EL_CONSLS2id_tipo_equip01", id_tipo_equipo_out_out, getBindOutSize("num_items"));
				BindOutSize("num_items", num_items_out[0]);
				ntv_read("TBJR_EL_CONSLS2nombre_tipo_e01", nombre_tipo_equipo_out);
				BindOutSize("num_items", num_items_out[0]);
				ntv_read("TBJR_EL_CONSLS2id_capacidad_01", id_capacidad_out_out, getBindOutSize("num_items"));
				BindOutSize("num_items", num_items_out[0]);
				ntv_read("TBJR_EL_CONSLS2nombre_capaci01", nombre_capacidad_out);
				BindOutSize("num_items", num_items_out[0]);
				ntv_read("TBJR_EL_CONSLS2_c_celsig_out", c_celsig_out_out);
				BindOutSize("num_items", num_items_out[0]);
				ntv_read("TBJR_EL_CONSLS2nombre_celsig01", nombre_celsig_out);

			} finally {
				super.finalize();
			}
		}

	}

	/**
	 * Slot 0 holds the transactional instance and slot 1 the RPR_SERVFLGS_NOTRAN one. Each slot is
	 * created once and reused.
	 */
	private tb_el_ConsLstSubsistemas2[] svctb_el_ConsLstSubsistemas2 = new tb_el_ConsLstSubsistemas2[2];
	
	// params[37] selects the call: true uses the transactional instance (0), false the non-transactional one (1)
	public Object executetb_el_ConsLstSubsistemas2(SBConnection CONNECT, Object[] params) {
	
	int index = 0;
	
	// params[37] must be a Boolean; null fails on unboxing, another type fails on the cast.
	if(!((Boolean) params[37]).booleanValue())
	index = 1;
	
	// CONNECT is used only here, so later calls reuse the connection of the call that created the
	// slot.
	if(svctb_el_ConsLstSubsistemas2[index] == null) {
	int svcparam = 0;
	if(!((Boolean) params[37]).booleanValue())
		svcparam = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
	
				svctb_el_ConsLstSubsistemas2[index]= new tb_el_ConsLstSubsistemas2(CONNECT, svcparam) ;
				
				String [] FMLFieldTableNames={"com.avt.svcbld.routers.wtc.rpr_flds","tb_el_elementos_f"};
				svctb_el_ConsLstSubsistemas2[index].setFieldTables(FMLFieldTableNames);
				
			}
			
			// params[0] to [22] are the inputs, [23] to [36] the outputs and [37] the flag.
			// params[26] is an int[] here where the suministrador call takes tDpto[].
			svctb_el_ConsLstSubsistemas2[index].execute( 
((Integer) params[0]).intValue(),
((Integer) params[1]).intValue(),
((Integer) params[2]).intValue(),
((Integer) params[3]).intValue(),
((int[]) params[4]),
((int[]) params[5]),
((Integer) params[6]).intValue(),
((int[]) params[7]),
((Integer) params[8]).intValue(),
((int[]) params[9]),
((Integer) params[10]).intValue(),
((String[]) params[11]),
((Integer) params[12]).intValue(),
((Integer) params[13]).intValue(),
((int[]) params[14]),
((Integer) params[15]).intValue(),
((int[]) params[16]),
((Integer) params[17]).intValue(),
((int[]) params[18]),
((Integer) params[19]).intValue(),
((int[]) params[20]),
((Integer) params[21]).intValue(),
((int[]) params[22]),
((int[]) params[23]),((tSubsis)params[24]),((tSubsis[])params[25]),((int[])params[26]),((int[])params[27]),((int[])params[28]),((int[])params[29]),((String[])params[30]),((int[])params[31]),((String[])params[32]),((int[])params[33]),((String[])params[34]),((String[])params[35]),((String[])params[36])
			);
			// Results come back only through the output arrays and objects in params.
			return null;
	}


/*
 * Service wrappers that list models, sites and suppliers, and their dispatch methods.
 */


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


/**
 * Client stubs for the tb_el services. Each inner class wraps one remote service, and each
 * execute* dispatcher unpacks a positional Object[] into the matching typed execute call.
 */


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


/**
 * Holds one ServiceBuilder subclass per remote service, plus a two-slot instance cache and an
 * executeX method that unpacks an Object[] into that service's typed execute call.
 */



//---------------------- Lista de Tipos de Equipo -------------------

public class tb_el_ConsLstTipoEquipo5 extends ServiceBuilder
{
	public tb_el_ConsLstTipoEquipo5()
	{
	  super("TBJR_EL_CONLTE5", 1728415348, 0);
	}
	public tb_el_ConsLstTipoEquipo5(int flags)
	{
	  super("TBJR_EL_CONLTE5", 1728415348, flags);
	}
	public tb_el_ConsLstTipoEquipo5(String svcname)
	{
	  super(svcname, 1728415348, 0);
	}
	public tb_el_ConsLstTipoEquipo5(String svcname, int flags)
	{
	  super(svcname, 1728415348, flags);
	}
	public tb_el_ConsLstTipoEquipo5(SBConnection aConnection)
	{
	  super(aConnection,"TBJR_EL_CONLTE5", 1728415348, 0);
	}
	public tb_el_ConsLstTipoEquipo5(SBConnection aConnection,int flags)
	{
	  super(aConnection,"TBJR_EL_CONLTE5", 1728415348, flags);
	}
	public tb_el_ConsLstTipoEquipo5(SBConnection aConnection,String svcname)
	{
	  super(aConnection, svcname, 1728415348, 0);
	}
	public tb_el_ConsLstTipoEquipo5(SBConnection aConnection,String svcname, int flags)
	{
	  super(aConnection, svcname, 1728415348, flags);
	}

	/**
	 * Synchronized because the executor reuses one cached instance for every call in the same
	 * transactional mode. Arrays with "num" and "masc" in the name go out together. Array,
	 * tTEquipos and int[] arguments are filled in place, because the method returns nothing.
	 */
	public synchronized void execute(int num_tipo_equipo,int[] masc_id_tipo_equipo,int id_ambito,int num_red,int[] masc_id_red,
			int num_plantilla,int[] masc_id_plantilla,int[] masc_version,int num_subsistema,int[] masc_id_subsistema,
			int num_suministrador,int[] masc_id_suministrador,int num_capacidad,int[] masc_id_capacidad,int num_celsig,String[] masc_c_celsig,
			int masc_f_estado,int num_servicio,int[] masc_id_servicio,int mostrar_subsis,int mostrar_red,int mostrar_sumin,int mostrar_serv,
			int mostrar_pltis,int mostrar_capac,int mostrar_celsig,int[] num_items,tTEquipos ultimo,int[] f_estado_out,
			tTEquipos[] tiposEquipo)
	{
		try
		{
			// Buffers are reset before any write so that fields from a previous call on this
			// reused instance are not sent again.
			super.initialize();
			super.clearBuffers();

			//DATOS INICIALES

			ntv_write("TBJR_EL_CONLTE5num_tipo_equi01", num_tipo_equipo);
			// Only the first num_tipo_equipo entries are sent, so the array must hold at least
			// that many. The same applies to every count and array pair below.
			ntv_write("TBJR_EL_CONLTE5masc_id_tipo_01", masc_id_tipo_equipo,num_tipo_equipo);

			ntv_write("TBJR_EL_CONLTE5_id_ambito", id_ambito);
			
			ntv_write("TBJR_EL_CONLTE5_num_red", num_red);
			ntv_write("TBJR_EL_CONLTE5_masc_id_red", masc_id_red,num_red);

			ntv_write("TBJR_EL_CONLTE5_num_plantilla", num_plantilla);
			ntv_write("TBJR_EL_CONLTE5masc_id_plant01", masc_id_plantilla,num_plantilla);
			// masc_version is sent with the plantilla count, so it must be as long as
			// masc_id_plantilla. For example, num_plantilla = 3 sends entries 0 to 2 of both
			// arrays.
			ntv_write("TBJR_EL_CONLTE5_masc_version", masc_version,num_plantilla);

			ntv_write("TBJR_EL_CONLTE5_num_subsistema", num_subsistema);
			ntv_write("TBJR_EL_CONLTE5masc_id_subsi01", masc_id_subsistema,num_subsistema);

			ntv_write("TBJR_EL_CONLTE5num_suministr01", num_suministrador);
			ntv_write("TBJR_EL_CONLTE5masc_id_sumin01", masc_id_suministrador,num_suministrador);

			ntv_write("TBJR_EL_CONLTE5_num_capacidad", num_capacidad);
			ntv_write("TBJR_EL_CONLTE5masc_id_capac01", masc_id_capacidad,num_capacidad);

			ntv_write("TBJR_EL_CONLTE5_num_celsig", num_celsig);
			// Unlike the int arrays, this String array is written without the num_celsig count.
			ntv_write("TBJR_EL_CONLTE5_masc_c_celsig", masc_c_celsig);

			ntv_write("TBJR_EL_CONLTE5_masc_f_estado", masc_f_estado);

			ntv_write("TBJR_EL_CONLTE5_num_servicio", num_servicio);
			ntv_write("TBJR_EL_CONLTE5masc_id_servi01", masc_id_servicio,num_servicio);

			ntv_write("TBJR_EL_CONLTE5_mostrar_subsis", mostrar_subsis);
 
			ntv_write("TBJR_EL_CONLTE5_mostrar_red", mostrar_red);

			ntv_write("TBJR_EL_CONLTE5_mostrar_sumin", mostrar_sumin);

			ntv_write("TBJR_EL_CONLTE5_mostrar_serv", mostrar_serv);

			ntv_write("TBJR_EL_CONLTE5_mostrar_pltis", mostrar_pltis);

			ntv_write("TBJR_EL_CONLTE5_mostrar_capac", mostrar_capac);

			ntv_write("TBJR_EL_CONLTE5_mostrar_celsig", mostrar_celsig);

			// num_items is in/out. The caller's value is sent here and overwritten with the
			// service's answer after execute.
			ntv_write("TBJR_EL_CONLTE5_num_items", num_items,1);

			// ultimo is also in/out: written before the call and read back into the same object
			// after it.
			ultimo.ntv_write(this);

			super.execute();

			//OBJETOS DE BUSQUEDA

			//Primero leer el numero de ITEMS y luego todo lo demas....
			ntv_read("TBJR_EL_CONLTE5_num_items", num_items,1);

			ultimo.ntv_read(this);
			
			// Output sizes come from the returned count, so num_items must be read before any
			// repeated field. If num_items[0] = 5, f_estado_out needs at least 5 slots.
			BindOutSize("num_items",num_items[0]);
			ntv_read("TBJR_EL_CONLTE5_f_estado_out", f_estado_out,getBindOutSize("num_items"));

			BindOutSize("num_items",num_items[0]);
			// Reads into existing elements. tiposEquipo must already hold num_items[0] non-null
			// objects, or the loop throws.
			for(int _rpr_i=0;_rpr_i<getBindOutSize("num_items");_rpr_i++)
				tiposEquipo[_rpr_i].ntv_read(this);
		}
		finally
		{
			// Runs on success and on exception, so the instance is finalized before the next
			// caller can use it.
			super.finalize();
		}

	}//execute

}

//-------------------------Servicios Asociados -----------------------------------------------

private tb_el_ConsLstTipoEquipo5[] svctb_el_ConsLstTipoEquipo5 = new tb_el_ConsLstTipoEquipo5[2];

/**
 * args[0..29] map in order to execute's parameters and args[30] is the Boolean mode flag. The
 * exact boxed types are required, because a wrong type fails the cast and a null flag fails on
 * unboxing. Results come back only through the array and object arguments.
 */
public Object executetb_el_ConsLstTipoEquipo5(SBConnection aConnection, Object[] args)
{

	int svcIndex = 0;

	// The last argument selects the transactional (index 0) or non-transactional (index 1) service
	if( !((Boolean) args[30]).booleanValue() ) svcIndex = 1;

	// One instance per mode is created on first use. aConnection only takes effect for that first
	// creation, and later calls reuse the stored instance whatever connection they pass.
	if( svctb_el_ConsLstTipoEquipo5[svcIndex] == null )
	{

      // Flags are fixed at construction, so each cache slot keeps its own transactional mode for
      // its whole life.
      int svcFlags=0;
      if( !((Boolean) args[30]).booleanValue() )
          svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
      svctb_el_ConsLstTipoEquipo5[svcIndex] = new tb_el_ConsLstTipoEquipo5(aConnection,svcFlags);
      String[] FMLfieldTableNames =
                     {"com.avt.svcbld.routers.wtc.rpr_flds",
                      "tb_el_elementos_f"};

      // Field tables are set once, when the instance is created, and are not reapplied on later
      // calls.
      svctb_el_ConsLstTipoEquipo5[svcIndex].setFieldTables(FMLfieldTableNames);
	}

	svctb_el_ConsLstTipoEquipo5[svcIndex].execute(((Integer) args[0]).intValue(),(int[]) args[1],((Integer) args[2]).intValue(),
			((Integer) args[3]).intValue(),(int[]) args[4],((Integer) args[5]).intValue(),(int[]) args[6],(int[]) args[7],
			((Integer) args[8]).intValue(),(int[]) args[9],((Integer) args[10]).intValue(),(int[]) args[11],((Integer) args[12]).intValue(),
			(int[]) args[13],((Integer) args[14]).intValue(),(String[]) args[15],((Integer) args[16]).intValue(),
			((Integer) args[17]).intValue(),(int[]) args[18],((Integer) args[19]).intValue(),((Integer) args[20]).intValue(),
			((Integer) args[21]).intValue(),((Integer) args[22]).intValue(),((Integer) args[23]).intValue(),((Integer) args[24]).intValue(),
			((Integer) args[25]).intValue(),(int[]) args[26],(tTEquipos) args[27],(int[]) args[28],(tTEquipos[]) args[29]);

		// Always returns null.
		return(null);
}
//---------------------- Lista de Subsistemas ----------------------------------

public class tb_el_ConsLstSubsistemas4 extends ServiceBuilder
{
	public tb_el_ConsLstSubsistemas4()
	{
	  super("TBJR_EL_CONSLS4", -247287775, 0);
	}
	public tb_el_ConsLstSubsistemas4(int flags)
	{
	  super("TBJR_EL_CONSLS4", -247287775, flags);
	}
	public tb_el_ConsLstSubsistemas4(String svcname)
	{
	  super(svcname, -247287775, 0);
	}
	public tb_el_ConsLstSubsistemas4(String svcname, int flags)
	{
	  super(svcname, -247287775, flags);
	}
	public tb_el_ConsLstSubsistemas4(SBConnection aConnection)
	{
	  super(aConnection,"TBJR_EL_CONSLS4", -247287775, 0);
	}
	public tb_el_ConsLstSubsistemas4(SBConnection aConnection,int flags)
	{
	  super(aConnection,"TBJR_EL_CONSLS4", -247287775, flags);
	}
	public tb_el_ConsLstSubsistemas4(SBConnection aConnection,String svcname)
	{
	  super(aConnection, svcname, -247287775, 0);
	}
	public tb_el_ConsLstSubsistemas4(SBConnection aConnection,String svcname, int flags)
	{
	  super(aConnection, svcname, -247287775, flags);
	}

	/**
	 * Same in/out rules as the type-of-equipment list. num_items and ultimo are overwritten, and
	 * subsistemas must be preallocated with at least num_items[0] non-null entries.
	 */
	public synchronized void execute(int num_subsistema,int[] masc_id_subsistema,int id_ambito,int num_plantilla,
			int[] masc_id_plantilla,int[] masc_version,int num_tequipo,int[] masc_id_tequipo,int num_capacidad,
			int[] masc_id_capacidad,int num_celsig,String[] masc_c_celsig,int masc_f_estado,int mostrar_tequipo,
			int mostrar_pltis,int mostrar_capac,int mostrar_celsig,int[] num_items,tSubsis ultimo,tSubsis[] subsistemas,
			int[] f_estado_out)
	{
		try
		{
			super.initialize();
			super.clearBuffers();

			ntv_write("TBJR_EL_CONSLS4_num_subsistema", num_subsistema);
			ntv_write("TBJR_EL_CONSLS4masc_id_subsi01", masc_id_subsistema,num_subsistema);

			ntv_write("TBJR_EL_CONSLS4_id_ambito", id_ambito);

			ntv_write("TBJR_EL_CONSLS4_num_plantilla", num_plantilla);
			ntv_write("TBJR_EL_CONSLS4masc_id_plant01", masc_id_plantilla,num_plantilla);
			// Sent with num_plantilla, so masc_version must be at least as long as
			// masc_id_plantilla.
			ntv_write("TBJR_EL_CONSLS4_masc_version", masc_version, num_plantilla);

			ntv_write("TBJR_EL_CONSLS4_num_tequipo", num_tequipo);
			ntv_write("TBJR_EL_CONSLS4masc_id_tequi01", masc_id_tequipo,num_tequipo);

			ntv_write("TBJR_EL_CONSLS4_num_capacidad", num_capacidad);
			ntv_write("TBJR_EL_CONSLS4masc_id_capac01", masc_id_capacidad,num_capacidad);

			ntv_write("TBJR_EL_CONSLS4_num_celsig", num_celsig);
			ntv_write("TBJR_EL_CONSLS4_masc_c_celsig", masc_c_celsig);

			ntv_write("TBJR_EL_CONSLS4_masc_f_estado", masc_f_estado);

			ntv_write("TBJR_EL_CONSLS4mostrar_tequi01", mostrar_tequipo);

			ntv_write("TBJR_EL_CONSLS4_mostrar_pltis", mostrar_pltis );

			ntv_write("TBJR_EL_CONSLS4_mostrar_capac", mostrar_capac);

			ntv_write("TBJR_EL_CONSLS4_mostrar_celsig", mostrar_celsig);

			ntv_write("TBJR_EL_CONSLS4_num_items", num_items, 1);
			
			ultimo.ntv_write(this);

			super.execute();


			//OBJETOS DE RESPUESTA

			//Primero leer el numero de ITEMS y luego todo lo demas....
			ntv_read("TBJR_EL_CONSLS4_num_items", num_items, 1);

			// Here the objects are read before f_estado_out, the reverse of the order in the other
			// list services.
			ultimo.ntv_read(this);

			BindOutSize("num_items",num_items[0]);
			for(int _rpr_i=0;_rpr_i<getBindOutSize("num_items");_rpr_i++)
				subsistemas[_rpr_i].ntv_read(this);

			BindOutSize("num_items",num_items[0]);
			ntv_read("TBJR_EL_CONSLS4_f_estado_out", f_estado_out,getBindOutSize("num_items"));

		}
		finally
		{
			super.finalize();
		}

	}//execute

}

//-------------------------Servicios Asociados -----------------------------------------------

private tb_el_ConsLstSubsistemas4[] svctb_el_ConsLstSubsistemas4 = new tb_el_ConsLstSubsistemas4[2];

/**
 * args[0..20] feed execute in order and args[21] is the Boolean that picks slot 0 (true) or slot
 * 1, the non-transactional one.
 */
public Object executetb_el_ConsLstSubsistemas4(SBConnection aConnection, Object[] args)
{

	int svcIndex = 0;

	if( !((Boolean) args[21]).booleanValue() ) svcIndex = 1;

	if( svctb_el_ConsLstSubsistemas4[svcIndex] == null )
	{

      int svcFlags=0;
      if( !((Boolean) args[21]).booleanValue() )
          svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
      svctb_el_ConsLstSubsistemas4[svcIndex] = new tb_el_ConsLstSubsistemas4(aConnection,svcFlags);
      String[] FMLfieldTableNames =
                     {"com.avt.svcbld.routers.wtc.rpr_flds",
                      "tb_el_elementos_f"};

      svctb_el_ConsLstSubsistemas4[svcIndex].setFieldTables(FMLfieldTableNames);
	}

	svctb_el_ConsLstSubsistemas4[svcIndex].execute(((Integer) args[0]).intValue(),(int[]) args[1],((Integer) args[2]).intValue(),
			((Integer) args[3]).intValue(),(int[]) args[4],(int[]) args[5],((Integer) args[6]).intValue(),
			(int[]) args[7],((Integer) args[8]).intValue(),(int[]) args[9],((Integer) args[10]).intValue(),
			(String[]) args[11],((Integer) args[12]).intValue(),((Integer) args[13]).intValue(),((Integer) args[14]).intValue(),
			((Integer) args[15]).intValue(),((Integer) args[16]).intValue(),(int[]) args[17],(tSubsis) args[18],
			(tSubsis[]) args[19],(int[]) args[20]);

		return(null);
}

//---------------------- Lista de Elementos Red Multzona -----------------------------------

public class tb_el_ConsLstEleRedMultp extends ServiceBuilder
{
	public tb_el_ConsLstEleRedMultp()
	{
	  super("TBJR_EL_CONSLER", 568239378, 0);
	}
	public tb_el_ConsLstEleRedMultp(int flags)
	{
	  super("TBJR_EL_CONSLER", 568239378, flags);
	}
	public tb_el_ConsLstEleRedMultp(String svcname)
	{
	  super(svcname, 568239378, 0);
	}
	public tb_el_ConsLstEleRedMultp(String svcname, int flags)
	{
	  super(svcname, 568239378, flags);
	}
	public tb_el_ConsLstEleRedMultp(SBConnection aConnection)
	{
	  super(aConnection,"TBJR_EL_CONSLER", 568239378, 0);
	}
	public tb_el_ConsLstEleRedMultp(SBConnection aConnection,int flags)
	{
	  super(aConnection,"TBJR_EL_CONSLER", 568239378, flags);
	}
	public tb_el_ConsLstEleRedMultp(SBConnection aConnection,String svcname)
	{
	  super(aConnection, svcname, 568239378, 0);
	}
	public tb_el_ConsLstEleRedMultp(SBConnection aConnection,String svcname, int flags)
	{
	  super(aConnection, svcname, 568239378, flags);
	}

	/**
	 * masc_elemento goes out first, followed by the scalar filters and then three parallel arrays
	 * sharing one count.
	 */
	public synchronized void execute(ele_celsig2 masc_elemento,int id_usuario,int num_id,int[] masc_id_subs,int[]masc_id_red,
			int[] masc_tequis,int masc_f_estado,int[] num_items,ele_celsig2 elemento_ultimo,int[] f_estado_out,
			ele_celsig2[] elemento_out)
	{
		try
		{
			super.initialize();
			super.clearBuffers();

			masc_elemento.ntv_write(this);

			ntv_write("TBJR_EL_CONSLER_id_usuario", id_usuario);

			ntv_write("TBJR_EL_CONSLER_num_id", num_id);
			// masc_id_subs, masc_id_red and masc_tequis are each sent with num_id entries, so all
			// three must hold at least num_id values.
			ntv_write("TBJR_EL_CONSLER_masc_id_subs", masc_id_subs,num_id);
			ntv_write("TBJR_EL_CONSLER_masc_id_red", masc_id_red,num_id);
			ntv_write("TBJR_EL_CONSLER_masc_tequis", masc_tequis,num_id);

			ntv_write("TBJR_EL_CONSLER_masc_f_estado", masc_f_estado);

			ntv_write("TBJR_EL_CONSLER_num_items", num_items,1);

			elemento_ultimo.ntv_write(this);

			super.execute();

			//Primero leer el numero de ITEMS y el ultimo
			ntv_read("TBJR_EL_CONSLER_num_items", num_items,1);

			elemento_ultimo.ntv_read(this);

			// If num_items[0] = 4, f_estado_out needs 4 slots and elemento_out needs 4 non-null
			// objects.
			BindOutSize("num_items",num_items[0]);
			ntv_read("TBJR_EL_CONSLER_f_estado_out", f_estado_out,getBindOutSize("num_items"));

			BindOutSize("num_items",num_items[0]);
			for(int _rpr_i=0;_rpr_i<getBindOutSize("num_items");_rpr_i++)
				elemento_out[_rpr_i].ntv_read(this);

		}
		finally
		{
			super.finalize();
		}

	}//execute

}

//-------------------------Servicios Asociados -----------------------------------------------

private tb_el_ConsLstEleRedMultp[] svctb_el_ConsLstEleRedMultp = new tb_el_ConsLstEleRedMultp[2];

/**
 * args[0..10] feed execute in order, and args[11] chooses the transactional or non-transactional
 * cached instance.
 */
public Object executetb_el_ConsLstEleRedMultp(SBConnection aConnection, Object[] args)
{

	int svcIndex = 0;

	if( !((Boolean) args[11]).booleanValue() ) svcIndex = 1;

	if( svctb_el_ConsLstEleRedMultp[svcIndex] == null )
	{

      int svcFlags=0;
      if( !((Boolean) args[11]).booleanValue() )
          svcFlags = ServiceBuilder.RPR_SERVFLGS_NOTRAN;
      svctb_el_ConsLstEleRedMultp[svcIndex] = new tb_el_ConsLstEleRedMultp(aConnection,svcFlags);
      String[] FMLfieldTableNames =
                     {"com.avt.svcbld.routers.wtc.rpr_flds",
                      "tb_el_elementos_f"};

      svctb_el_ConsLstEleRedMultp[svcIndex].setFieldTables(FMLfieldTableNames);
	}

	svctb_el_ConsLstEleRedMultp[svcIndex].execute((ele_celsig2) args[0],((Integer) args[1]).intValue(),
			((Integer) args[2]).intValue(),(int[]) args[3],(int[]) args[4],(int[]) args[5],((Integer) args[6]).intValue(),
			(int[]) args[7],(ele_celsig2) args[8],(int[]) args[9],(ele_celsig2[]) args[10]);

	return(null);
}
//---------------------- Lista de Redes Celsig de Redes NWF ------------------------

public class tb_el_ConsLstRedCelsigRedNWF extends ServiceBuilder
{
	public tb_el_ConsLstRedCelsigRedNWF()
	{
	  super("TBJR_CO_CONRCRW", -126704651, 0);
	}
	public tb_el_ConsLstRedCelsigRedNWF(int flags)
	{
	  super("TBJR_CO_CONRCRW", -126704651, flags);
	}
	public tb_el_ConsLstRedCelsigRedNWF(String svcname)
	{
	  super(svcname, -126704651, 0);
	}
	public tb_el_ConsLstRedCelsigRedNWF(String svcname, int flags)
	{
	  super(svcname, -126704651, flags);
	}
	public tb_el_ConsLstRedCelsigRedNWF(SBConnection aConnection)
	{
	  super(aConnection,"TBJR_CO_CONRCRW", -126704651, 0);
	}
	public tb_el_ConsLstRedCelsigRedNWF(SBConnection aConnection,int flags)
	{
	  super(aConnection,"TBJR_CO_CONRCRW", -126704651, flags);
	}
	public tb_el_ConsLstRedCelsigRedNWF(SBConnection aConnection,String svcname)
	{
	  super(aConnection, svcname, -126704651, 0);
	}
	public tb_el_ConsLstRedCelsigRedNWF(SBConnection aConnection,String svcname, int flags)
	{
	  super(aConnection, svcname, -126704651, flags);
	}

	/**
	 * id_red_ult and num_items are one-element in/out arrays, sent before the call and overwritten
	 * by the reply.
	 */
	public synchronized void execute(int num_redes,String[] masc_red_celsig,int[] id_red_ult,int[] num_items,int[] id_red_out,
			String[] d_red_out,int[] id_estado_out)
	{
		try
		{
			super.initialize();
			super.clearBuffers();

			ntv_write("TBJR_CO_CONRCRW_num_redes", num_redes);
			ntv_write("TBJR_CO_CONRCRWmasc_red_cels01", masc_red_celsig);
			ntv_write("TBJR_CO_CONRCRW_id_red_ult", id_red_ult,1);
			ntv_write("TBJR_CO_CONRCRW_num_items", num_items,1);

			super.execute();


			// id_red_ult is read back before num_items, and the sized reads below depend on
			// num_items[0].
			ntv_read("TBJR_CO_CONRCRW_id_red_ult", id_red_ult,1);
			ntv_read("TBJR_CO_CONRCRW_num_items", num_items,1);

			BindOutSize("num_items",num_items[0]);
			ntv_read("TBJR_CO_CONRCRW_id_red_out", id_red_out,getBindOutSize("num_items"));

			BindOutSize("num_items",num_items[0]);
			// d_red_out is read without a count, while the int arrays around it take num_items[0]
			// entries.
			ntv_read("TBJR_CO_CONRCRW_d_red_out", d_red_out);

			BindOutSize("num_items",num_items[0]);
			ntv_read("TBJR_CO_CONRCRW_id_estado_out", id_estado_out,getBindOutSize("num_items"));

		}
		finally
		{
			super.finalize();
		}

	}//execute

}

//-------------------------Servicios Asociados -----------------------------------------------

private tb_el_ConsLstRedCelsigRedNWF[] svctb_el_ConsLstRedCelsigRedNWF = new tb_el_ConsLstRedCelsigRedNWF[2];

/**
 * Holds three service wrappers plus dispatch methods that run services from positional argument
 * arrays. Each dispatch method keeps two lazily created instances per service: slot 0 with flags 0
 * and slot 1 with RPR_SERVFLGS_NOTRAN.
 */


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


/**
 * Each of the three services gets a two-slot cache, filled on first use, and a dispatcher that
 * unpacks an Object[] into that service's execute arguments.
 */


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
