package com.services.utils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.Vector;

public class GenericValidator
{
	private static final String NUMERIC_CONS = "0123456789";
    
    
	
	/**
	 * Validation of the e-mail
	 * @param	pstrEmail:	To Control.
	 * @return 	boolean:	True:	It is OK.
	 *						False:	Error.
	 */
	public static boolean doEmailValidation(String pstrEmail)
	{
		int	lintArrobaIndex	= -1,
			lintPointIndex	= -1,
			lintEmailLength	= -1;


		// An empty address counts as valid. A null address throws NullPointerException here.
		if (! pstrEmail.equalsIgnoreCase(""))
		{
			lintArrobaIndex = pstrEmail.indexOf("@");
			// This is the last dot anywhere in the string. For "a.b@c" it is before the '@', and
			// the check after the '@' rejects it.
			lintPointIndex  = pstrEmail.lastIndexOf(".");
			lintEmailLength = pstrEmail.length();
			
			// never found
			if (lintArrobaIndex == -1)
				return false;
		
			// at the string begining
			if (lintArrobaIndex == 0)
				return false;
			
			// no point afther the aroba
			if (pstrEmail.indexOf(".", lintArrobaIndex) == -1)
				return false;
			
			if (lintPointIndex == lintEmailLength - 1) // the last char
				return false;
		}		
		return true;
	}


	/**
	 * Get the string as a date.
	 * @param	pstrDate:	String with a date (separato by '/').
	 * @return 				Vector with 3 elements (day, month and year).
	 */
	private static Vector getDate(String pstrDate)
	{
		String				lsSeparator = "/";
		// Consecutive separators collapse, so "1//2/2000" still yields three tokens.
		StringTokenizer 	lstkDate 	= new StringTokenizer(pstrDate, lsSeparator);
		Vector				lvDate		= null;
		
		try
		{
			// An empty string, or one made only of separators, gives null.
			if (lstkDate.countTokens() <= 0)
				return null;
			
			lvDate = new Vector();
			// Fewer than three tokens throws NoSuchElementException, which becomes null. Tokens
			// after the third are ignored, so "1/2/2000/x" gives 1, 2, 2000.
			lvDate.addElement(lstkDate.nextToken());
			lvDate.addElement(lstkDate.nextToken());
			lvDate.addElement(lstkDate.nextToken());
			
			return lvDate;
		}
		catch (Exception e)
		{
			return null;
		}
	}


	/**
	 * Checks if the String is an hour.
	 * @param	pstrHour:	String with hour and minute (separato by '/').
	 * @return 	False:		String hour not correct.
	 *			True:		String is an hour or empty.
	 */
	public static boolean isHour(String pstrHour)
	{
		String				lsSeparator = "/";
		// Hour and minute are split on '/', for example "23/59". An empty string counts as valid.
		StringTokenizer 	lstkHour 	= new StringTokenizer(pstrHour, lsSeparator);
		int					liHour,
							liMinute;

		try
		{
			if (lstkHour.countTokens() <= 0)
				return true;
			
			liHour 	= new Integer(lstkHour.nextToken()).intValue();
			// A single token such as "12" throws here and returns false. Extra tokens are ignored.
			liMinute = new Integer(lstkHour.nextToken()).intValue();
			
			if (liHour<0 || liHour > 23)
				return false;
		
			if (liMinute<0 || liMinute >59)
				return false;
			
		}
		catch (Exception e)
		{
			return false;
		}

		return true;
	}


	/**
	 * Checks if the String is a date.
	 * @param	pstrDate:	String with a date (separato by '/').
	 * @return 	False:		String date not correct.
	 *			True:		String is a date or empty.
	 */
	public static boolean isDate(String pstrDate)
	{
		// A null date throws NullPointerException rather than returning false.
		if (pstrDate.equals(""))
			return true;

		Vector lvDate = getDate(pstrDate);
		
		if (lvDate != null)
		{
			/* Date Control: */
			return doDateValidation(
				(String) lvDate.elementAt(0), 
				(String) lvDate.elementAt(1), 
				(String) lvDate.elementAt(2)
			);
		}
		else 
			return false;
	}
	
	
	/**
	 * Checks if the start date is after the end date.
	 * @param	pstrDateFrom:	String with date start (separato by '/').
	 * @param	pstrDateTo:	String with a date end (separato by '/').
	 * @return 	False:		Start date not after end date, or a date not correct.
	 *			True:		Start date after end date, or a date empty.
	 */
	public static boolean isDateFromToOK(String pstrDateFrom, String pstrDateTo)
	{
		Vector	lvDateFrom,
				lvDateTo;
		
		// Empty date:
		if (pstrDateFrom.equals("") || pstrDateTo.equals(""))
			return true;
			
		lvDateFrom	= getDate(pstrDateFrom);
		lvDateTo	= getDate(pstrDateTo);

		if (lvDateFrom == null || lvDateTo == null)
			return false;

		// This returns true only when the start date is strictly later than the end date. It
		// returns false if either date fails validation.
		return isAfter(
			(String) lvDateFrom.elementAt(0), 
			(String) lvDateFrom.elementAt(1), 
			(String) lvDateFrom.elementAt(2),
			(String) lvDateTo.elementAt(0), 
			(String) lvDateTo.elementAt(1), 
			(String) lvDateTo.elementAt(2)
				);
	}


	/**
	 * Date Control:
	 * @param	pstrDay:	Day to Control.
	 * @param	pstrMonth:	Month to Control.
	 * @param	pstrYear:	Year to Control.
	 */	
	public static boolean doDateValidation(String pstrDay, String pstrMonth, String pstrYear)
	{
		int	lintDay		= 0,
			lintMonth	= 0,
			lintYear	= 0;

		GregorianCalendar lgregCalendar = new GregorianCalendar();
		
		// Empty string.
		if (pstrDay.equals(""))		
			return false;
			
		if (pstrMonth.equals(""))		
			return false;

		if (pstrYear.equals(""))		
			return false;

		// String-format to int.
		try
		{
			// A leading '+' or '-' parses. Negative values are then rejected by the range checks
			// below.
			lintDay 	= new Integer(pstrDay).intValue();
			lintMonth 	= new Integer(pstrMonth).intValue();
			lintYear	= new Integer(pstrYear).intValue();
		}
		catch (NumberFormatException nfe)
		{
			return false;
		}  
		catch (Exception e)
		{
			return false;
		}   
		
		// Day Control
		if (lintDay < 1 || lintDay > 31)
			return false;
		
		// Month Control.
		if (lintMonth < 1 || lintMonth > 12)
			return false;
		
		// Year Control
		if (lintYear < 1)
			return false;
		
		// Special control for month with 30 days
		if (lintMonth == 4 || lintMonth == 6 || lintMonth == 9 || lintMonth == 11)
		{
			if (lintDay == 31)
				return false;
		}
		
		// Valid day?
		if (lintMonth == 2 && lintDay > 29)
			return false;
		
		// Is a leap year?
        if (lintMonth == 2 && lintDay == 29 && ! lgregCalendar.isLeapYear(lintYear))
			return false;
		
		return true;
    }

    
	/**
	 * Checks if the first date is after the second one.
	 * @param	pstrDay1:	Day of the first date.
	 * @param	pstrMonth1:	Month of the first date.
	 * @param	pstrYear1:	Year of the first date.
	 * @param	pstrDay2:	Day of the second date.
	 * @param	pstrMonth2:	Month of the second date.
	 * @param	pstrYear2:	Year of the second date.
	 */	
    public static boolean isAfter(	String pstrDay1, String pstrMonth1, String pstrYear1,
    								String pstrDay2, String pstrMonth2, String pstrYear2)
    {
		int	lintDay1	= 0,
			lintMonth1	= 0,
			lintYear1	= 0,
			lintDay2	= 0,
			lintMonth2	= 0,
			lintYear2	= 0;    	
			
		// Both dates are validated first, so the parses below cannot fail.
		if (! doDateValidation(pstrDay1, pstrMonth1, pstrYear1) || ! doDateValidation(pstrDay2, pstrMonth2, pstrYear2))
			return false;

		// String-format to int.
		try
		{
			lintDay1 	= new Integer(pstrDay1).intValue();
			lintMonth1 	= new Integer(pstrMonth1).intValue();
			lintYear1	= new Integer(pstrYear1).intValue();
			lintDay2 	= new Integer(pstrDay2).intValue();
			lintMonth2 	= new Integer(pstrMonth2).intValue();
			lintYear2	= new Integer(pstrYear2).intValue();
		}
		catch (NumberFormatException nfe)
		{
			return false;
		}		

        // GregorianCalendar months are zero-based
        GregorianCalendar lgregCalendar1 = new GregorianCalendar(lintYear1, lintMonth1 - 1, lintDay1);
        // Both calendars have time fields set to zero, so only the dates are compared.
        GregorianCalendar lgregCalendar2 = new GregorianCalendar(lintYear2, lintMonth2 - 1, lintDay2);

		// Equal dates give false.
		return lgregCalendar1.after(lgregCalendar2);    	
    }


	/**
	 * Is the string a decimal?
	 * @param	pstrText:	Text to control.
	 * @return 	True:	String is a decimal.
	 *			False:		Error.	
	 */
	public static boolean isDecimal(String pstrText)
	{
		String lsDecimalSeparator	= ",",
				lsDecimalNumeric	= NUMERIC_CONS + lsDecimalSeparator;
		
		// Only digits and commas are allowed. "", "," and "1,2,3" all pass.
		return isCharInString(pstrText, lsDecimalNumeric);
	}

	    
	    
	/**
	 * Is the string numeric?
	 * @param	pstrText:	Text to control.
	 * @return 	True:		String is a number.
	 *			False:		Error.	
	 */
	public static boolean isNumeric(String pstrText)
	{
		// An empty string passes. Signs and decimal points fail.
		return isCharInString(pstrText, NUMERIC_CONS);
	}


	/**
	 * Text Control.
	 * @param	pstrText:	Text to control.
	 * @return 				True:	String has only text fields.
	 *						False:	Error.	
	 */
	public static boolean isTextString(String pstrText)
	{	
		boolean bLetter = true;;
		int	liLongitud = pstrText.length();		

		for (int i = 0; i < liLongitud; i++)
		{
			// isSpaceChar accepts Unicode space characters but not tabs or line breaks. An empty
			// string passes.
			if (!Character.isLetter(pstrText.charAt(i))
				&& !Character.isSpaceChar(pstrText.charAt(i)))
			{
				//Error.
				bLetter = false;
				break;
			}
		}

		return bLetter;
	}


	/**
	 * String Control.
	 * @param	pstrText:	String to control.
	 * @return 				True: Everything is OK.	
	 */
	public static boolean isString(String pstrText){	return true;}


	/**
	 * Validate the string (pstrText) given the pstrOKValues, only these values are allowed.
	 * @param	pstrText:		Text to control.
	 * @param	pstrOKValues:	OK String values.
	 * @return 					True:		String is OK.
	 *							False:		String is not OK.
	 */
	private static boolean isCharInString(String pstrText, String pstrOKValues)
	{
		int 	lintTextLength		= pstrText.length();
		int		lstrOKValuesLength	= pstrOKValues.length();
		int 	lintIndex2		= 0;
		boolean lboolIsOK			= true;

		boolean lboolIsOK2			= true;
		char 	lstrChar			= ' ';

		
		// to all characters:
		for (int lintIndex = 0; lintIndex < lintTextLength && lboolIsOK; lintIndex++)
		{
			lstrChar	= pstrText.charAt(lintIndex);
			lintIndex2 	= 0;
			// lboolIsOK2 stays true only while no allowed character matches. Checking stops at the
			// first character with no match.
			lboolIsOK2	= true;

			// For all acceptable values, we control if a character is different.
			// Only a character of all numersic values must be false to say that the string is OK:

			while (lintIndex2 < lstrOKValuesLength && lboolIsOK2)
			{				
				if (lstrChar == pstrOKValues.charAt(lintIndex2))
					lboolIsOK2 = false;

				lintIndex2++;
			}

			// If there hasn't been a char en pstrOKValues equal:
			if (lboolIsOK2)
				lboolIsOK = false;			
		}

		return lboolIsOK;
	}



	/** Date range checker
	 */
	public static int validateDateRange(	final String psDateIni, final String psHourIni, 
											final String psDateEnd, final String psHourEnd)
	{
		Calendar lcalDateIni = Utils.stringToCalendar(psDateIni);
		Calendar lcalDateEnd = Utils.stringToCalendar(psDateEnd);

		return Utils.compareDates(lcalDateIni, psHourIni, lcalDateEnd, psHourEnd);
	}



	/** Date range and today date checker
	 */
	public static int validateDateRange(	final String psDateIni, final String psHourIni, 
											final String psDateEnd, final String psHourEnd,
											final Calendar pcalToday)
	{
		Calendar lcalDateIni = Utils.stringToCalendar(psDateIni);
		Calendar lcalDateEnd = Utils.stringToCalendar(psDateEnd);
		
		// Today is compared with the start date without hours. Only when today is not after the
		// start is the full range checked.
		switch (Utils.compareDates(pcalToday, null, lcalDateIni, null))
		{
			case 0 : // hoy igual al ini : 
			case 2 : // hoy menor a ini
					return (Utils.compareDates(lcalDateIni, psHourIni, lcalDateEnd, psHourEnd));
					
			case 1: // hoy mayor a ini
					return (3);// fecha de hoy es mayor que el ini, error

			// Caso invalido.. problema con el calendar
			default:
					break;
		}
		
		// Any other result from comparing today with the start ends here with 0.
		return 0;
	}

}
