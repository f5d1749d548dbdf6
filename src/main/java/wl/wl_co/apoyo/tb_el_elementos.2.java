package wl.wl_co.apoyo;
import com.avt.svcbld.SBServicesInterface;
import com.avt.svcbld.ServiceBuilder;

import java.io.Serializable;

/**
 * Holds the record types exchanged through ServiceBuilder. For each type, ntv_write and ntv_read
 * must name every field with the same key, so a field added to one method needs the matching call
 * in the other.
 */
public class tb_el_elementos implements SBServicesInterface {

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

}
