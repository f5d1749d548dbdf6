/*
 * Holds one record of 28 fields: seven ints, two floats and nineteen Strings. The record is filled
 * by either constructor and read through one getter per field. No method changes a field after
 * construction, so an instance keeps exactly the values it was built with.
 */
package wl.wl_co.apoyo;

public class wl_el_apo_emplazamientos {

  private int id_emplazamiento;
  private String c_emplazamiento;
  private String d_emplazamiento;
  private String poblacion;
  private String municipio;
  private int prov_id_provincia;
  private String d_provincia;
  private int tubic_id_tipo_ubicacion;
  private String d_tipo_ubicacion;
  private int huso_utm;
  private String c_tipo_via;
  private int cota;
  private float consumo_max;
  private int coord_x_utm;
  private int coord_y_utm;
  private String c_tipo_via_contacto;
  private String nombre_contacto;
  private String numero_via_contacto;
  private String obs_acceso_install;
  private String observaciones;
  private String via;
  private String numero_via;
  private float superficie;
  private String fax_peticion;
  private String pers_contacto;
  private String tel_autoriza;
  private String via_contacto;
  private String tel_contacto;


  /**
   * Numeric fields start at zero and every String at "", so no getter of an instance built this
   * way returns null.
   */
  public wl_el_apo_emplazamientos() {
  	id_emplazamiento = 0;
    c_emplazamiento = "";
    d_emplazamiento = "";
    poblacion = "";
    municipio = "";
    prov_id_provincia = 0;
    d_provincia = "";
  	tubic_id_tipo_ubicacion = 0;
   	d_tipo_ubicacion = "";
    huso_utm = 0;
    c_tipo_via = "";
	cota = 0;
    consumo_max = 0;
	coord_x_utm = 0;
    coord_y_utm = 0;
    c_tipo_via_contacto = "";
    nombre_contacto = "";
    numero_via_contacto = "";
    obs_acceso_install = "";
  	observaciones = "";
  	via = "";
  	numero_via = "";
  	superficie = 0;
  	fax_peticion = "";
  	pers_contacto = "";
  	tel_autoriza = "";
  	via_contacto = "";
  	tel_contacto = "";

  }
  /**
   * The 28 arguments are positional, in field declaration order. Many neighbours share a type
   * (coord_x_utm and coord_y_utm, runs of Strings), so a swapped argument still compiles and lands
   * in the wrong field. Strings are stored as passed, null included.
   */
  public wl_el_apo_emplazamientos(int id_emplazamiento, String c_emplazamiento,String d_emplazamiento, String poblacion, String municipio, int prov_id_provincia,
  			String d_provincia,int tubic_id_tipo_ubicacion,String d_tipo_ubicacion,int huso_htm,String c_tipo_via,int cota,float consumo_max,int coord_x_utm,int coord_y_utm,
  			String c_tipo_via_contacto,String mombre_contacto,String numero_via_contacto,String obs_acceso_install,String observaciones,String via,
  			String numero_via,float superficie,String fax_peticion,String pers_contacto,String tel_autoriza,String via_contacto,String tel_contacto) {

	this.id_emplazamiento = id_emplazamiento;
	this.c_emplazamiento = c_emplazamiento;
	this.d_emplazamiento = d_emplazamiento;
	this.poblacion = poblacion;
	this.municipio = municipio;
	this.prov_id_provincia=prov_id_provincia;
	this.d_provincia = d_provincia;
	this.tubic_id_tipo_ubicacion=tubic_id_tipo_ubicacion;
	this.d_tipo_ubicacion=d_tipo_ubicacion;
	// The parameter huso_htm is the one stored in huso_utm.
	this.huso_utm=huso_htm;
	this.c_tipo_via=c_tipo_via;
	this.cota=cota;
	this.consumo_max=consumo_max;
	this.coord_x_utm=coord_x_utm;
	this.coord_y_utm=coord_y_utm;
	this.c_tipo_via_contacto=c_tipo_via_contacto;
	// The parameter mombre_contacto is the one stored in nombre_contacto, which getNombreContacto
	// returns.
	this.nombre_contacto=mombre_contacto;
	this.numero_via_contacto=numero_via_contacto;
	this.obs_acceso_install=obs_acceso_install;
	this.observaciones=observaciones;
	this.via=via;
	this.numero_via=numero_via;
	this.superficie=superficie;
	this.fax_peticion=fax_peticion;
	this.pers_contacto=pers_contacto;
	this.tel_autoriza=tel_autoriza;
	this.via_contacto=via_contacto;
	this.tel_contacto=tel_contacto;



  }
  /**
   * Each getter returns its stored field directly, with no conversion or default.
   */
  public String getCEmplazamiento(){return this.c_emplazamiento;}
  public int getIdEmplazamiento(){return this.id_emplazamiento;}

  public String getDEmplazamiento(){return this.d_emplazamiento;}
  public String getPoblacion(){return this.poblacion;}
  public String getMunicipio(){return this.municipio;}
  public int getProvIdProvincia(){return this.prov_id_provincia;}
  public String getDProvincia(){return this.d_provincia;}
  public int getTUbicIdTipoUbicacion(){return this.tubic_id_tipo_ubicacion;}
  public String getDTipoUbicacion(){return this.d_tipo_ubicacion;}
  public int getHusoUtm(){return this.huso_utm;}
  public String getCTipoVia(){return this.c_tipo_via;}
  public int getCota(){return this.cota;}
  /**
   * consumo_max and superficie are floats, so a no-arg instance returns 0.0f from this getter and
   * getSuperficie.
   */
  public float getConsumoMax(){return this.consumo_max;}
  public int getCoordXUtm(){return this.coord_x_utm;}
  public int getCoordYUtm(){return this.coord_y_utm;}
  public String getCTipoViaContacto(){return this.c_tipo_via_contacto;}
  public String getNombreContacto(){return this.nombre_contacto;}
  public String getNumeroViaContacto(){return this.numero_via_contacto;}
  public String getObsAccesoInstall(){return this.obs_acceso_install;}
  public String getObservaciones(){return this.observaciones;}
  public String getVia(){return this.via;}
  public String getNumeroVia(){return this.numero_via;}
  public float getSuperficie(){return this.superficie;}
  public String getFaxPeticion(){return this.fax_peticion;}
  public String getPersContacto(){return this.pers_contacto;}
  public String getTelAutoriza(){return this.tel_autoriza;}
  public String getViaContacto(){return this.via_contacto;}
  public String getTelContacto(){return this.tel_contacto;}



}
