package spic.common;

import java.text.ParseException;

import javax.swing.text.MaskFormatter;

/**
 * Validates a serial number against a MaskFormatter mask plus a length rule, leaving the outcome
 * text in mensaje.
 */
public class NumSerie {
	/**
	*Cod Entero. Equipo asociado.
	*/
	private int eqpCod;	

	/**
	*Cod Entero. Elemento asociado.
	*/
	private int eleCod;	

	/**
	*Cod mascara. - Mascara para validar Nro. Serie
	*/
	private String mascara;	

	/**
	*Min Longitud. - Longitud minima
	*/
	private int minLong;

	/**
	*Max Longitud - Longitud maxima
	*/
	private int maxLong;		

	/**
	*Cod place holder. -Valores a sustituir por posiciones sin datos introducidos
	*/
	private String placeHolder;	
	
	
	/**
	*Msj. - Mensaje de validaci&oacute;n: validación correcta o incorrecta y, en caso de incorrecta, motivo.
	*/
	private String  mensaje;
	
	private static final String MSJ_NUM_SERIE_VALIDO = "Numero de Serie VALIDO"; 

	/**
	 * Constructor
	 * @param psPropertiesFilePath ruta de fichero de propiedades
	 */
	public NumSerie(String psPropertiesFilePath,String[] args) throws Exception
	{
	}
	
	/**
	 * Consructor
	 * @param miMascara
	 * @param miMinLong
	 * @param miMaxLong
	 */
	public NumSerie(String miMascara,int miMinLong, int miMaxLong)
	{
		this.mascara = miMascara;
		this.minLong = miMinLong;
		this.maxLong = miMaxLong;
	}

	/**
	 * Constructor
	 * @param miMascara
	 * @param miMascaraLong
	 * @param miPlaceHolder
	 */
	public NumSerie(String miMascara,int miMascaraLong, String miPlaceHolder)
	{
		// La longitud máxima debe ser igual a la mínima
		this(miMascara, miMascaraLong, miMascaraLong);
		// Set after delegating because this(...) must be the first statement. Min and max length
		// both take the mask length.
		this.placeHolder = miPlaceHolder;
	}

	
	/**
	 * Sample run that checks one example value against each configured mask and prints the
	 * resulting message.
	 */
	public static void main(String[] args) throws Exception
	{
		
		boolean isValid;
		String valor;
		
		// Terminal portátil Smart
		NumSerie numSerie = new NumSerie("'HT6009???##########", 19, "_");			
		valor = "HT6009ABC0123456789";
		isValid = numSerie.cumpleMascara(valor);
		if (isValid)	System.out.println("Terminal portatil Smart / Cuerpo del Equipo: " + numSerie.getMensaje());
		else			System.err.println("Terminal portatil Smart / Cuerpo del Equipo: " + numSerie.getMensaje());
		
		// Terminal portátil easy +
		numSerie = new NumSerie("'HT6098???##########", 19, "_");			
		valor = "HT6098ABC0123456789";
		isValid = numSerie.cumpleMascara(valor);
		if (isValid)	System.out.println("Terminal portatil easy + / Cuerpo del Equipo: " + numSerie.getMensaje());
		else			System.err.println("Terminal portatil easy + / Cuerpo del Equipo: " + numSerie.getMensaje());

		// Terminal Móvil / Ber Móvil (T.M.)
		numSerie = new NumSerie("R'A1621???##########", 19, "_");			
		valor = "RA1621ABC0123456789";
		isValid = numSerie.cumpleMascara(valor);
		if (isValid)	System.out.println("Terminal Movil / Ber Movil (T.M.): " + numSerie.getMensaje());
		else			System.err.println("Terminal Movil / Ber Movil (T.M.): " + numSerie.getMensaje());


		// Terminal Fijo / Ber Fijo (T.F.)
		numSerie = new NumSerie("R'A1635???##########", 19, "_");			
		valor = "RA1635ABC0123456789";
		isValid = numSerie.cumpleMascara(valor);
		if (isValid)	System.out.println("Terminal Fijo / Ber Fijo (T.F.): " + numSerie.getMensaje());
		else			System.err.println("Terminal Fijo / Ber Fijo (T.F.): " + numSerie.getMensaje());


		// Terminal  Móvil / CCP Móvil (Terminal Móvil)
		numSerie = new NumSerie("################", 11, 16);			
		valor = "12345678901";
		isValid = numSerie.cumpleMascara(valor);
		if (isValid)	System.out.println("Terminal Movil / CCP Movil (Terminal Movil): " + numSerie.getMensaje());
		else			System.err.println("Terminal Movil / CCP Movil (Terminal Movil): " + numSerie.getMensaje());


		// Terminal Fijo / CCP Fijo (Terminal Fijo)
		numSerie = new NumSerie("################", 11, 16);			
		valor = "1234567890123456";
		isValid = numSerie.cumpleMascara(valor);
		if (isValid)	System.out.println("Terminal Fijo / CCP Fijo (Terminal Fijo): " + numSerie.getMensaje());
		else			System.err.println("Terminal Fijo / CCP Fijo (Terminal Fijo): " + numSerie.getMensaje());


		// Terminal Fijo / Fte. de Alimentación (T.F)
		numSerie = new NumSerie("AAAAAAAAAAAA", 12, "_");			
		valor = "1234567890AB";
		isValid = numSerie.cumpleMascara(valor);
		if (isValid)	System.out.println("Terminal Fijo / Fte. de Alimentacion (T.F): " + numSerie.getMensaje());
		else			System.err.println("Terminal Fijo / Fte. de Alimentacion (T.F): " + numSerie.getMensaje());

		
		// Terminal Fijo / Cofre (Terminal Fijo)
		numSerie = new NumSerie("RB1251???##########", 19, "_");			
		valor = "RB1251ABC0123456789";
		isValid = numSerie.cumpleMascara(valor);
		if (isValid)	System.out.println("Terminal Fijo / Cofre (Terminal Fijo): " + numSerie.getMensaje());
		else			System.out.println("Terminal Fijo / Cofre (Terminal Fijo): " + numSerie.getMensaje());

		
		// Terminal Portátil Easy/Smart / Cargador Baterías 6 senos
		numSerie = new NumSerie("'HR5941???##########", 19, "_");			
		valor = "HR5941ABC0123456789";
		isValid = numSerie.cumpleMascara(valor);
		if (isValid)	System.out.println("Terminal Portatil Easy/Smart / Cargador Baterias 6 senos: " + numSerie.getMensaje());
		else			System.err.println("Terminal Portatil Easy/Smart / Cargador Baterias 6 senos: " + numSerie.getMensaje());


		// Terminal Portátil Easy/Smart / Cargador Baterías unitario
		numSerie = new NumSerie("'HR5939???##########", 19, "_");			
		valor = "HR5939ABC0123456789";
		isValid = numSerie.cumpleMascara(valor);
		if (isValid)	System.out.println("Terminal Portatil Easy/Smart / Cargador Baterias unitario: " + numSerie.getMensaje());
		else			System.err.println("Terminal Portatil Easy/Smart / Cargador Baterias unitario: " + numSerie.getMensaje());


		// Terminal Portátil Easy/Smart Soporte sobremesa para portátil
		numSerie = new NumSerie("'HR6184???##########", 19, "_");			
		valor = "HR6184ABC0123456789";
		isValid = numSerie.cumpleMascara(valor);
		if (isValid)	System.out.println("Terminal Portatil Easy/Smart Soporte sobremesa para portatil: " + numSerie.getMensaje());
		else			System.err.println("Terminal Portatil Easy/Smart Soporte sobremesa para portatil: " + numSerie.getMensaje());


		// Terminal Portátil TPH700 / TPH700
		numSerie = new NumSerie("#########", 9, "_");			
		valor = "123456789";
		isValid = numSerie.cumpleMascara(valor);
		if (isValid)	System.out.println("Terminal Portatil TPH700 / TPH700: " + numSerie.getMensaje());
		else			System.err.println("Terminal Portatil TPH700 / TPH700: " + numSerie.getMensaje());
		
		
		// Terminal Portátil TPH600 / TPH600
		numSerie = new NumSerie("R'A3046???##########", 19, "_");			
		valor = "RA3046ABC0123456789";
		isValid = numSerie.cumpleMascara(valor);
		if (isValid)	System.out.println("Terminal Portatil TPH600 / TPH600: " + numSerie.getMensaje());
		else			System.err.println("Terminal Portatil TPH600 / TPH600: " + numSerie.getMensaje());
		
		
		// Terminal Portátil Smart / Caja BIV Smart
		numSerie = new NumSerie("'HR6723???##########", 19, "_");			
		valor = "HR6723ABC0123456789";
		isValid = numSerie.cumpleMascara(valor);
		if (isValid)	System.out.println("Terminal Portatil Smart / Caja BIV Smart: " + numSerie.getMensaje());
		else			System.err.println("Terminal Portatil Smart / Caja BIV Smart: " + numSerie.getMensaje());
		
		
		// Terminal Portátil Smart / Caja BIV Easy
		numSerie = new NumSerie("'HR5824???##########", 19, "_");			
		valor = "HR5824ABC0123456789";
		isValid = numSerie.cumpleMascara(valor);
		if (isValid)	System.out.println("Terminal Portatil Smart / Caja BIV Easy: " + numSerie.getMensaje());
		else			System.err.println("Terminal Portatil Smart / Caja BIV Easy: " + numSerie.getMensaje());
		
		
		// IDR / IDR
		numSerie = new NumSerie("'HR6005???##########", 19, "_");			
		valor = "HR6005ABC0123456789";
		isValid = numSerie.cumpleMascara(valor);
		if (isValid)	System.out.println("IDR / IDR: " + numSerie.getMensaje());
		else			System.err.println("IDR / IDR: " + numSerie.getMensaje());
		
		
		// Gatepro / GATEPRO
		numSerie = new NumSerie("RB1794???##########", 19, "_");			
		valor = "RB1794ABC0123456789";
		isValid = numSerie.cumpleMascara(valor);
		if (isValid)	System.out.println("Gatepro / GATEPRO: " + numSerie.getMensaje());
		else			System.err.println("Gatepro / GATEPRO: " + numSerie.getMensaje());
		
		
		// Kit Moto Trafico / KIT CAJA MANILLAR
		numSerie = new NumSerie("'HR7573???##########", 19, "_");			
		valor = "HR7573ABC0123456789";
		isValid = numSerie.cumpleMascara(valor);
		if (isValid)	System.out.println("Kit Moto Trafico / KIT CAJA MANILLAR: " + numSerie.getMensaje());
		else			System.err.println("Kit Moto Trafico / KIT CAJA MANILLAR: " + numSerie.getMensaje());
		
				
		// Kit Moto Trafico / Kit Caja BT
		numSerie = new NumSerie("####", 4, "_");			
		valor = "1234";
		isValid = numSerie.cumpleMascara(valor);
		if (isValid)	System.out.println("Kit Moto Trafico / Kit Caja BT: " + numSerie.getMensaje());
		else			System.err.println("Kit Moto Trafico / Kit Caja BT: " + numSerie.getMensaje());
		
		
		// Kit Moto Trafico / Caja MIB
		numSerie = new NumSerie("'HR7481???##########", 19, "_");			
		valor = "HR7481ABC0123456789";
		isValid = numSerie.cumpleMascara(valor);
		if (isValid)	System.out.println("Kit Moto Trafico / Caja MIB: " + numSerie.getMensaje());
		else			System.err.println("Kit Moto Trafico / Caja MIB: " + numSerie.getMensaje());
		
		
		// Terminal Covert / Caja Covert
		numSerie = new NumSerie("R'A1731???##########", 19, "_");			
		valor = "RA1731ABC0123456789";
		isValid = numSerie.cumpleMascara(valor);
		if (isValid)	System.out.println("Terminal Covert / Caja Covert: " + numSerie.getMensaje());
		else			System.err.println("Terminal Covert / Caja Covert: " + numSerie.getMensaje());
		
	}
	
	
	public final boolean cumpleMascara(String valor) throws Exception
	{			
		boolean esValido = false;
		
		// Every return below sets mensaje, so after a call it reports this value's outcome unless
		// an exception other than ParseException escapes.
		if (valor == null || valor.length() == 0)
		{
			setMensaje("Numero de Serie NULO o VACIO");
			return false;
		}
		
		// Validación longitud Min / Max
		int lsLong = valor.length();
		
		// Mismo Long Min y Max -> tiene que coincidir con ella
		if (minLong==maxLong)
		{
			// MinLong definida -> no puede ser menor
			if (minLong>0 && lsLong<minLong)
			{
					setMensaje("Formato de Numero de Serie incorrecto");
					return false;
			}

			// A zero or negative limit disables that side of the check, and with both at 0 any
			// length goes on to the mask.
			if (maxLong>0 && lsLong>maxLong)
			{
				setMensaje("Formato de Numero de Serie incorrecto");
				return false;
			}
		}
		else // Not(Mismo Long Min y Max) -> cumplir al menos una de las longitudes
		{
			// Only the two exact lengths pass. With 11 and 16, a 12-character value fails although
			// it lies between them.
			if (lsLong != minLong && lsLong != maxLong)
			{
				setMensaje("Formato de Numero de Serie incorrecto");
				return false;
			}
		}

		// Because literals are part of the value, the value must carry the literal prefix too,
		// e.g. HT6009 for the first mask in main.
		try
		{
			// nueva mascara a partir de la mascara inicial
			MaskFormatter mf = new MaskFormatter(mascara);
			// de esta forma las posiciones pueden contener caracteres literales que se completaran despues
			mf.setValueContainsLiteralCharacters(true);

			// Cadena place holder
			String lsCadenaPlaceHolder = getCadenaPlaceHolder();
			// Empty when placeHolder is null or maxLong is 0 or less. The formatter then keeps its
			// own default placeholder.
			if (lsCadenaPlaceHolder != null && lsCadenaPlaceHolder.length()>0)
			{
				// placeholder (caracter mascara) se genera acorde a la longitud maxima
				// de esta forma se evita la sustitucion de las posiciones no cubiertas por caracteres validos que no tienen que coincidir
				mf.setPlaceholder(lsCadenaPlaceHolder);
			}
					
			// Formatear el valor == aplicar la máscara al valor
			String lsResultado = mf.valueToString(valor);
			
			// si lsResultado contiene caracter de placeHolder es que ha sustituido alguno de los caracteres validos por caracter de marcador de posicion porque no eran validos o coincidian con la mascara
			if (placeHolder != null && lsResultado.lastIndexOf(placeHolder) != -1)
			{
				setMensaje("Formato de Numero de Serie incorrecto " + lsResultado);
				return false;				
			}
			
			esValido = true;
			setMensaje(MSJ_NUM_SERIE_VALIDO);
		}
		catch (ParseException pe)
		{
			// ParseException comes from an invalid mask or a character that does not fit its
			// position, e.g. a letter where # expects a digit. The result is then invalid, not an
			// error.
			StringBuffer lsb = new StringBuffer();
			lsb.append("Formato de Numero de Serie incorrecto");
			setMensaje(lsb.toString());
		}

		return esValido;
	}


	/**
	 * @return the eqpCod
	 */
	public final int getEqpCod() {
		return eqpCod;
	}

	/**
	 * @param miEqpCod the eqpCod to set
	 */
	public final void setEqpCod(int miEqpCod) {
		this.eqpCod = miEqpCod;
	}

	/**
	 * @return the eleCod
	 */
	public final int getEleCod() {
		return eleCod;
	}

	/**
	 * @param miEleCod the eleCod to set
	 */
	public final void setEleCod(int miEleCod) {
		this.eleCod = miEleCod;
	}

	/**
	 * @return the mascara
	 */
	public final String getMascara() {
		return mascara;
	}

	/**
	 * @param miMascara the mascara to set
	 */
	public final void setMascara(String miMascara) {
		this.mascara = miMascara;
	}

	/**
	 * @return the minLong
	 */
	public final int getMinLong() {
		return minLong;
	}

	/**
	 * @param miMinLong the minLong to set
	 */
	public final void setMinLong(int miMinLong) {
		this.minLong = miMinLong;
	}

	/**
	 * @return the maxLong
	 */
	public final int getMaxLong() {
		return maxLong;
	}

	/**
	 * @param miMaxLong the maxLong to set
	 */
	public final void setMaxLong(int miMaxLong) {
		this.maxLong = miMaxLong;
	}

	/**
	 * @return the placeHolder
	 */
	public final String getPlaceHolder() {
		return placeHolder;
	}

	/**
	 * @param miPlaceHolder the placeHolder to set
	 */
	public final void setPlaceHolder(String miPlaceHolder) {
		this.placeHolder = miPlaceHolder;
	}

	/**
	 * @return the mensaje
	 */
	public final String getMensaje() {
		return mensaje;
	}

	/**
	 * @param miMensaje the mensaje to set
	 */
	public final void setMensaje(String miMensaje) {
		this.mensaje = miMensaje;
	}


	/**
	 * Devuelve una cadena de caracteres mascara (de placeholder) generada
	 * a partir de la longitud maxima
	 * @return String cadena de caracteres mascara (de placeholder)
	 */
	private String getCadenaPlaceHolder(){
		StringBuffer lsbph = new StringBuffer();
		
		if (placeHolder != null)
		{
			// One copy per maximum position, so placeholder _ with maxLong 19 gives 19
			// underscores.
			for (int i=0;i<maxLong;i++)
			{
				lsbph.append(placeHolder);
			}
		}
		
		return lsbph.toString();
	}

	
	/**
	 * Muestra por consola el mensaje de inicio
	 */
	public void start() throws Exception
	{
		System.out.println("--- Start clase NumSerie.java ----");
	}

}
