/*
 * Checks a serial-number string against a length rule and a Swing MaskFormatter mask, and records
 * a readable outcome in mensaje. The constructors set the mask, the accepted lengths and,
 * optionally, a placeholder. cumpleMascara first rejects empty input and wrong lengths, then
 * formats the value through the mask. It treats a ParseException, or the placeholder appearing in
 * the output, as a failure. Callers read the outcome with getMensaje after calling cumpleMascara,
 * because only that call sets the message. main runs the class over sample masks and values,
 * printing valid results to standard output and invalid ones to standard error.
 */
package com.fenmevik.escrituraficherosap;

import java.text.ParseException;

import javax.swing.text.MaskFormatter;

public class NumSerie {

	/**
	 * Stored in mensaje only when every check passes; failures use the literal texts set inline in
	 * cumpleMascara.
	 */
	private static final String MSJ_NUM_SERIE_VALIDO = "Numero de Serie VALIDO";

	/**
	 * This field and eleCod are only stored and returned by their accessors; no validation step
	 * reads them.
	 */
	private int eqpCod;
	private int eleCod;
	/**
	 * MaskFormatter syntax: # is a digit, ? a letter, A a letter or digit, and a quote makes the
	 * next special character literal, so "'HT6009" matches the plain text HT6009.
	 */
	private String mascara;
	/**
	 * Together with maxLong, this drives the length check. When the two are equal and positive,
	 * the value must be exactly that long. When they differ, the length must equal one of the two,
	 * not any length between them.
	 */
	private int minLong;
	private int maxLong;
	/**
	 * When non-null, it is repeated to build the formatter's placeholder string. If it then shows
	 * up in the formatted result, the value was too short for the mask.
	 */
	private String placeHolder;
	/**
	 * Holds the outcome of the most recent cumpleMascara call; it is null until the first call.
	 */
	private String mensaje;


	/**
	 * Sets no field, so mascara and placeHolder stay null and both lengths are 0; with equal zero
	 * lengths, cumpleMascara skips the length check entirely.
	 */
	public NumSerie(String psPropertiesFilePath, String[] args) throws Exception {
	}

	/**
	 * With no placeholder, a value shorter than the mask is padded with the formatter's default
	 * placeholder character and is not rejected for that, so only the length check limits it. For
	 * example, ("################", 11, 16) accepts "12345678901" because 11 equals minLong.
	 */
	public NumSerie(String miMascara, int miMinLong, int miMaxLong) {
		mascara = miMascara;
		minLong = miMinLong;
		maxLong = miMaxLong;
	}


	/**
	 * Uses one length as both minimum and maximum, so only values of exactly miMascaraLong
	 * characters pass. That length should match the mask's positions: "'HT6009???##########" has 6
	 * literals, 3 letters and 10 digits, which is 19.
	 */
	public NumSerie(String miMascara, int miMascaraLong, String miPlaceHolder) {
		this(miMascara, miMascaraLong, miMascaraLong);
		placeHolder = miPlaceHolder;
	}

	/**
	 * Builds one validator per device and component pair, checks a sample value that fits its
	 * mask, and prints the message to standard output or standard error depending on the result.
	 */
	public static void main(String[] args) throws Exception {

		//Terminal portatil Smart / Cuerpo del Equipo
		NumSerie numSerie = new NumSerie("'HT6009???##########", 19, "_");
		// Trace: the length is 19, so it passes. HT6009 matches the literal prefix, ABC fills the
		// three letter slots and the ten digits fill the # slots, so no underscore appears and the
		// valid message is set.
		String valor = "HT6009ABC0123456789";

		boolean isValid = numSerie.cumpleMascara(valor);

		if (isValid){
			System.out.println("Terminal portatil Smart / Cuerpo del Equipo: " + numSerie.getMensaje());
		}else{
			System.err.println("Terminal portatil Smart / Cuerpo del Equipo: " + numSerie.getMensaje());
		}

		//Terminal portatil easy + / Cuerpo del Equipo
		numSerie = new NumSerie("'HT6098???##########", 19, "_");
		valor = "HT6098ABC0123456789";
		isValid = numSerie.cumpleMascara(valor);

		if (isValid){
			System.out.println("Terminal portatil easy + / Cuerpo del Equipo: " + numSerie.getMensaje());
		}else{
			System.err.println("Terminal portatil easy + / Cuerpo del Equipo: " + numSerie.getMensaje());
		}


		//Terminal Movil / Ber Movil
		numSerie = new NumSerie("R'A1621???##########", 19, "_");
		valor = "RA1621ABC0123456789";
		isValid = numSerie.cumpleMascara(valor);

		if (isValid){
			System.out.println("Terminal Movil / Ber Movil (T.M.): " + numSerie.getMensaje());
		}else{
			System.err.println("Terminal Movil / Ber Movil (T.M.): " + numSerie.getMensaje());
		}

		//Terminal Fijo / Ber Fijo
		numSerie = new NumSerie("R'A1635???##########", 19, "_");
		valor = "RA1635ABC0123456789";
		isValid = numSerie.cumpleMascara(valor);

		if (isValid){
			System.out.println("Terminal Fijo / Ber Fijo (T.F.): " + numSerie.getMensaje());
		}else{
			System.err.println("Terminal Fijo / Ber Fijo (T.F.): " + numSerie.getMensaje());
		}

		//Terminal Movil / CCP Movil
		numSerie = new NumSerie("################", 11, 16);
		valor = "12345678901";
		isValid = numSerie.cumpleMascara(valor);

		if (isValid){
			System.out.println("Terminal Movil / CCP Movil (Terminal Movil): " + numSerie.getMensaje());
		}else{
			System.err.println("Terminal Movil / CCP Movil (Terminal Movil): " + numSerie.getMensaje());
		}

		//Terminal Fijo / CCP Fijo
		numSerie = new NumSerie("################", 11, 16);
		valor = "1234567890123456";
		isValid = numSerie.cumpleMascara(valor);

		if (isValid){
			System.out.println("Terminal Fijo / CCP Fijo (Terminal Fijo): " + numSerie.getMensaje());
		}else{
			System.err.println("Terminal Fijo / CCP Fijo (Terminal Fijo): " + numSerie.getMensaje());
		}

		//Terminal Fijo / Fte. de Alimentacion
		numSerie = new NumSerie("AAAAAAAAAAAA", 12, "_");
		valor = "1234567890AB";
		isValid = numSerie.cumpleMascara(valor);

		if (isValid){
			System.out.println("Terminal Fijo / Fte. de Alimentacion (T.F): " + numSerie.getMensaje());
		}else{
			System.err.println("Terminal Fijo / Fte. de Alimentacion (T.F): " + numSerie.getMensaje());
		}

		//Terminal Fijo / Cofre
		numSerie = new NumSerie("RB1251???##########", 19, "_");
		valor = "RB1251ABC0123456789";
		isValid = numSerie.cumpleMascara(valor);

		if (isValid){
			System.out.println("Terminal Fijo / Cofre (Terminal Fijo): " + numSerie.getMensaje());
		}else{
			System.err.println("Terminal Fijo / Cofre (Terminal Fijo): " + numSerie.getMensaje());
		}

		//Terminal Portatil Easy/Smart / Cargador Baterias 6 senos
		numSerie = new NumSerie("'HR5941???##########", 19, "_");
		valor = "HR5941ABC0123456789";
		isValid = numSerie.cumpleMascara(valor);

		if (isValid){
			System.out.println("Terminal Portatil Easy/Smart / Cargador Baterias 6 senos: " + numSerie.getMensaje());
		}else{
			System.err.println("Terminal Portatil Easy/Smart / Cargador Baterias 6 senos: " + numSerie.getMensaje());
		}

		//Terminal Portatil Easy/Smart / Cargador Baterias unitario
		numSerie = new NumSerie("'HR5939???##########", 19, "_");
		valor = "HR5939ABC0123456789";
		isValid = numSerie.cumpleMascara(valor);

		if (isValid){
			System.out.println("Terminal Portatil Easy/Smart / Cargador Baterias unitario: " + numSerie.getMensaje());
		}else{
			System.err.println("Terminal Portatil Easy/Smart / Cargador Baterias unitario: " + numSerie.getMensaje());
		}

		//Terminal Portatil Easy/Smart / Soporte sobremesa para portatil
		numSerie = new NumSerie("'HR6184???##########", 19, "_");
		valor = "HR6184ABC0123456789";
		isValid = numSerie.cumpleMascara(valor);

		if (isValid){
			System.out.println("Terminal Portatil Easy/Smart Soporte sobremesa para portatil: " + numSerie.getMensaje());
		}else{
			System.err.println("Terminal Portatil Easy/Smart Soporte sobremesa para portatil: " + numSerie.getMensaje());
		}

		//Terminal Portatil TPH700 / TPH700
		numSerie = new NumSerie("#########", 9, "_");
		valor = "123456789";
		isValid = numSerie.cumpleMascara(valor);

		if (isValid){
			System.out.println("Terminal Portatil TPH700 / TPH700: " + numSerie.getMensaje());
		}else{
			System.err.println("Terminal Portatil TPH700 / TPH700: " + numSerie.getMensaje());
		}

		//Terminal Portatil TPH600 / TPH600
		numSerie = new NumSerie("R'A3046???##########", 19, "_");
		valor = "RA3046ABC0123456789";
		isValid = numSerie.cumpleMascara(valor);

		if (isValid){
			System.out.println("Terminal Portatil TPH600 / TPH600: " + numSerie.getMensaje());
		}else{
			System.err.println("Terminal Portatil TPH600 / TPH600: " + numSerie.getMensaje());
		}

		//Terminal Portatil Smart / Caja BIV Smart
		numSerie = new NumSerie("'HR6723???##########", 19, "_");
		valor = "HR6723ABC0123456789";
		isValid = numSerie.cumpleMascara(valor);

		if (isValid){
			System.out.println("Terminal Portatil Smart / Caja BIV Smart: " + numSerie.getMensaje());
		}else{
			System.err.println("Terminal Portatil Smart / Caja BIV Smart: " + numSerie.getMensaje());
		}

		//Terminal Portatil Smart / Caja BIV Easy
		numSerie = new NumSerie("'HR5824???##########", 19, "_");
		valor = "HR5824ABC0123456789";
		isValid = numSerie.cumpleMascara(valor);

		if (isValid){
			System.out.println("Terminal Portatil Smart / Caja BIV Easy: " + numSerie.getMensaje());
		}else{
			System.err.println("Terminal Portatil Smart / Caja BIV Easy: " + numSerie.getMensaje());
		}

		//IDR / IDR
		numSerie = new NumSerie("'HR6005???##########", 19, "_");
		valor = "HR6005ABC0123456789";
		isValid = numSerie.cumpleMascara(valor);

		if (isValid){
			System.out.println("IDR / IDR: " + numSerie.getMensaje());
		}else{
			System.err.println("IDR / IDR: " + numSerie.getMensaje());
		}

		//Gatepro / GATEPRO
		numSerie = new NumSerie("RB1794???##########", 19, "_");
		valor = "RB1794ABC0123456789";
		isValid = numSerie.cumpleMascara(valor);

		if (isValid){
			System.out.println("Gatepro / GATEPRO: " + numSerie.getMensaje());
		}else{
			System.err.println("Gatepro / GATEPRO: " + numSerie.getMensaje());
		}

		//Kit Moto Trafico / KIT CAJA MANILLAR
		numSerie = new NumSerie("'HR7573???##########", 19, "_");
		valor = "HR7573ABC0123456789";
		isValid = numSerie.cumpleMascara(valor);

		if (isValid){
			System.out.println("Kit Moto Trafico / KIT CAJA MANILLAR: " + numSerie.getMensaje());
		}else{
			System.err.println("Kit Moto Trafico / KIT CAJA MANILLAR: " + numSerie.getMensaje());
		}

		//Kit Moto Trafico / Kit Caja BT
		numSerie = new NumSerie("####", 4, "_");
		valor = "1234";
		isValid = numSerie.cumpleMascara(valor);

		if (isValid){
			System.out.println("Kit Moto Trafico / Kit Caja BT: " + numSerie.getMensaje());
		}else{
			System.err.println("Kit Moto Trafico / Kit Caja BT: " + numSerie.getMensaje());
		}

		//Kit Moto Trafico / Caja MIB
		numSerie = new NumSerie("'HR7481???##########", 19, "_");
		valor = "HR7481ABC0123456789";
		isValid = numSerie.cumpleMascara(valor);

		if (isValid){
			System.out.println("Kit Moto Trafico / Caja MIB: " + numSerie.getMensaje());
		}else{
			System.err.println("Kit Moto Trafico / Caja MIB: " + numSerie.getMensaje());
		}

		//Terminal Covert / Caja Covert
		numSerie = new NumSerie("R'A1731???##########", 19, "_");
		valor = "RA1731ABC0123456789";
		isValid = numSerie.cumpleMascara(valor);

		if (isValid){
			System.out.println("Terminal Covert / Caja Covert: " + numSerie.getMensaje());
		}else{
			System.err.println("Terminal Covert / Caja Covert: " + numSerie.getMensaje());
		}
	}

	/**
	 * Returns true only when the value passes the empty check, the length rule and the mask, and
	 * each return path sets mensaje first.
	 */
	public final boolean cumpleMascara(String valor) throws Exception
	{
		boolean esValido = false;

		if (valor == null || valor.length() == 0) {
			setMensaje("Numero de Serie NULO o VACIO");
			return false;
		}

		int lsLong = valor.length();

		// Si la longitude min y max es igual, esa es la unica longitud valida
		if (minLong == maxLong)
		{
			// Si la longitude esta establecida, solo se permite esa longitud
			if (minLong > 0 && lsLong < minLong) {
				setMensaje("Formato de Numero de Serie incorrecto");
				return false;
			}

			// Testing both bounds against the same number amounts to requiring exactly that
			// length; a bound of 0 turns its own test off.
			if (maxLong > 0 && lsLong > maxLong) {
				setMensaje("Formato de Numero de Serie incorrecto");
				return false;
			}
		}
		// Si no, solo se permiten esas longitudes
		else {
			// Worked case: with minLong 11 and maxLong 16, a length of 11 or 16 is accepted and 13
			// is rejected.
			if (lsLong != minLong && lsLong != maxLong) {
				setMensaje("Formato de Numero de Serie incorrecto");
				return false;
			}
		}

		try {
			// The formatter is rebuilt on every call, so changes made through the setters apply to
			// the next check. A malformed mask throws ParseException here and is reported by the
			// catch below.
			MaskFormatter mf = new MaskFormatter(mascara);
			// The value must spell out the mask's literal characters too, so a different character
			// at a literal position raises ParseException instead of being skipped.
			mf.setValueContainsLiteralCharacters(true);

			// A full-length placeholder string lets the formatter fill every position past the end
			// of the value with placeHolder. An empty string leaves the formatter's default
			// placeholder in use.
			String lsCadenaPlaceHolder = getCadenaPlaceHolder();
			if (lsCadenaPlaceHolder != null && lsCadenaPlaceHolder.length() > 0)
				mf.setPlaceholder(lsCadenaPlaceHolder);

			// Walks the mask over the value. A character not allowed at its position raises
			// ParseException, and positions beyond the value's end are filled from the
			// placeholder.
			String lsResultado = mf.valueToString(valor);

			// Si estamos utilizando placeHolder (y contiene algo), y el
			// resultado que ha sacado tiene el placeHolder, quiere decir
			// que no ha cumplido la mascara
			if (placeHolder != null && lsResultado.lastIndexOf(placeHolder) != -1) {

				// Appends the padded output so the message shows which positions were left
				// unfilled.
				setMensaje("Formato de Numero de Serie incorrecto " + lsResultado);
				return false;
			}

			esValido = true;
			this.setMensaje(MSJ_NUM_SERIE_VALIDO);
		}
		catch (ParseException e) {
			// Uses the same fixed text as the length failures, so the message does not say which
			// character or position broke the mask.
			StringBuffer lsb = new StringBuffer();
			lsb.append("Formato de Numero de Serie incorrecto");

			setMensaje(lsb.toString());
		}

		// Stays false unless the try block reached the valid branch.
		return esValido;
	}

	public final int getEqpCod() {
		return eqpCod;
	}


	public final void setEqpCod(int miEqpCod) {
		eqpCod = miEqpCod;
	}


	public final int getEleCod() {
		return eleCod;
	}


	public final void setEleCod(int miEleCod) {
		eleCod = miEleCod;
	}


	public final String getMascara() {
		return mascara;
	}


	public final void setMascara(String miMascara) {
		mascara = miMascara;
	}


	public final int getMinLong() {
		return minLong;
	}


	public final void setMinLong(int miMinLong) {
		minLong = miMinLong;
	}


	public final int getMaxLong() {
		return maxLong;
	}


	public final void setMaxLong(int miMaxLong) {
		maxLong = miMaxLong;
	}


	public final String getPlaceHolder() {
		return placeHolder;
	}


	public final void setPlaceHolder(String miPlaceHolder) {
		placeHolder = miPlaceHolder;
	}


	/**
	 * Returns the text left by the last cumpleMascara call, or null if none has run.
	 */
	public final String getMensaje() {
		return mensaje;
	}


	public final void setMensaje(String miMensaje) {
		mensaje = miMensaje;
	}

	// Cadena de relleno: el placeHolder repetido hasta la longitud maxima
	private String getCadenaPlaceHolder() {
		// For example, "_" with maxLong 19 gives 19 underscores. A null placeHolder or a maxLong
		// of 0 gives an empty string, which cumpleMascara ignores.
		StringBuffer lsbph = new StringBuffer();
		if (placeHolder != null)
			for (int i = 0; i < maxLong; i++)
				lsbph.append(placeHolder);

		return lsbph.toString();
	}

	/**
	 * Only prints a start banner and changes no state.
	 */
	public void start() throws Exception {
		System.out.println("--- Start clase NumSerie.java ----");
	}
}
