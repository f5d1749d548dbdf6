/*
 * Pulls pairs of values out of a block of text and runs one database UPDATE per collected pair.
 * The constructor loads a properties file; readCelsigProperties reads the start marker and
 * terminator from it. conectionProcess then opens the connection, runs parseText over the built-in
 * text and executes one statement per table entry. parseText cuts the text into marked segments
 * recursively and passes each to parseParams, which puts one entry into the shared table mhtTabla.
 * main calls these in that order, which is required because parseText uses the markers that
 * readCelsigProperties sets.
 */
package com.fenmevik;

import com.services.tools.DataAccess;
import com.services.tools.xmltools.SpicaSentencesModule;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class EmailInspector {

    Properties  configuracion = new Properties(); 
    
    public final String  PROP_FILE = "config/EmailInspector.properties";
 
    public final String  PROP_NUM_EMPLE = "PROP_NUM_EMPLE";
 
    public final String  PROP_NUM_CARD = "PROP_NUM_CARD";
 
    public final String  PROP_SEPARATOR = "PROP_SEPARATOR";
 
    public final String  PROP_TERMINATOR = "PROP_TERMINATOR";
 
    /**
     * Fixed input parsed by conectionProcess; nothing else in the class feeds it.
     */
    private String msText = "asdkjfhaosidaopsdifasdj NUM_EMPLE=191, NUM_CARD=123456,\n NUM_EMPLE=192, NUM_CARD=654321,\n ";

    private String msPropFile = "config/EmailInspector.properties";

    /**
     * Stays null when the file is missing or unreadable, and both readCelsigProperties and
     * conectionProcess dereference it.
     */
    private Properties msProperties = null;
    
    private String msNumEmple;
    
    private String msNumCard;
    
    private String msSeparator;
    
    private String msTerminator;
    
    /**
     * Accumulates across parseText calls, because parseParams puts into this table and returns it
     * rather than a new one.
     */
    public Hashtable mhtTabla = new Hashtable();

    public EmailInspector() {
      this.openProperties();
    }

	public EmailInspector( String psPropFile ) {
		this.msPropFile = psPropFile;
		this.openProperties();
	}
  
	public void setPropFile( String psPropFile ) {
		this.msPropFile = psPropFile;
	}

	public String getPropFile() {
		return this.msPropFile;
	}

	/**
	 * Does nothing for a null or empty path. Open or load errors are printed and leave
	 * msProperties null; the finally closes the stream even when load fails.
	 */
	private void openProperties() {

		if ((this.msPropFile != null) && (!this.msPropFile.equals("")) ){
	        try {
                  FileInputStream lfisInput = new FileInputStream(this.msPropFile);
                  try {
                    this.configuracion.load(lfisInput);
                    this.msProperties = this.configuracion;
                  } finally {
                    lfisInput.close();
                  }
	        } catch (FileNotFoundException fnfe) {
	          fnfe.printStackTrace();
	        } catch (IOException ioe) {
	          ioe.printStackTrace();
	        }
		}
	}
	
    private void readCelsigProperties() {
      this.msNumEmple = this.msProperties.getProperty(this.PROP_NUM_EMPLE);
      System.out.println("La variable Num_Emple:"+this.msNumEmple);
      
      this.msNumCard = this.msProperties.getProperty(this.PROP_NUM_CARD);
      System.out.println("La variable Num_Tarjeta:"+this.msNumCard);
      
      this.msSeparator = this.msProperties.getProperty(this.PROP_SEPARATOR);
      System.out.println("La variable lsSeparator:"+this.msSeparator);
      
      this.msTerminator = this.msProperties.getProperty(this.PROP_TERMINATOR);
      // The terminator is printed between > and < so leading or trailing whitespace in it shows.
      System.out.println("La variable Terminator: >"+this.msTerminator+"<");
    }

    /**
     * Needs readCelsigProperties first, since indexOf throws on a null marker. Both markers are
     * searched from the start of the text, so the first terminator must come after the first
     * marker or substring throws. Example with marker NUM_EMPLE and terminator ",\n": on "x
     * NUM_EMPLE=191, NUM_CARD=123456,\n rest" the segment is "NUM_EMPLE=191, NUM_CARD=123456", and
     * recursion continues on " rest", where no marker is found and it stops.
     */
    public void parseText(String p_query) {
          
          int liFirst = p_query.indexOf(this.msNumEmple);
          int liLast = p_query.indexOf(this.msTerminator);
          String lsParams = "";
          String lsNewText = "";
          
          if( (liFirst != -1) && (liLast != -1) ) {
                  System.out.println("Primer indice: " + liFirst + ", Ultimo indice: " + liLast);
              
                  lsParams = p_query.substring(liFirst, liLast);
                  // Resumes two characters after the terminator's start, which consumes exactly a
                  // two-character terminator such as ",\n".
                  lsNewText = p_query.substring(liLast+2, p_query.length());
              
                  System.out.println("String de parametros: " + lsParams);
              
                  System.out.println("String resultante: " + lsNewText);
              
                  this.mhtTabla = parseParams(lsParams);
                  parseText(lsNewText);
          } 
    }
      
    /**
     * Splits on commas and spaces, keeps the text after the first = of each token, and alternates
     * those values between two slots; afterwards slot 0 becomes the key and slot 1 the value. From
     * "NUM_EMPLE=191, NUM_CARD=123456" it stores 191 -> 123456. A third pair overwrites slot 0. A
     * token with no = throws inside the try, is printed and does not advance the slot. If no value
     * was read, Hashtable.put gets null and throws NullPointerException.
     */
    public Hashtable parseParams(String p_params) {
      
          String lsToken = "";
          String lsIndex = "";
          String[] lsarrParams = new String[2];
          int m = 0;
      
          StringTokenizer lstkTotal = new StringTokenizer(p_params,", ");
          while(lstkTotal.hasMoreTokens()) {
              lsToken = lstkTotal.nextToken();
              StringTokenizer lstkParcial = new StringTokenizer(lsToken,"=");
              try {
                  System.out.println("Primer token: " + lstkParcial.nextToken());
                  lsarrParams[m] = lstkParcial.nextToken();
                  System.out.println("Segundo token: " + lsarrParams[m] +" m = "+ m);
                  ++m;
              }catch(Exception e) {
                  e.printStackTrace();
              }
              if(m > 1)
                  m = 0;
          }
      
          this.mhtTabla.put(lsarrParams[0],lsarrParams[1]);
      
          for(Enumeration enumeration = this.mhtTabla.keys() ; enumeration.hasMoreElements() ;) {
              lsIndex = (String)enumeration.nextElement();
              System.out.println(lsIndex + ":" + this.mhtTabla.get(lsIndex));
          }
      
          return this.mhtTabla;
    }


    /**
     * Reads the driver, address, user, password and XML_SOURCE keys. The first exception, from
     * connecting, parsing or any update, is printed and stops the remaining updates.
     */
    private void conectionProcess() {
          DataAccess lsDataAcc = new DataAccess();
          lsDataAcc.setDriver(this.msProperties.getProperty("SPICA_PROCESS_DRIVER_DB"));
          lsDataAcc.setDirection(this.msProperties.getProperty("SPICA_PROCESS_ADDRESS"));
          lsDataAcc.setUser(this.msProperties.getProperty("SPICA_PROCESS_user"));
          lsDataAcc.setPassword(this.msProperties.getProperty("SPICA_PROCESS_password"));
          
          SpicaSentencesModule lssmModule = new SpicaSentencesModule(this.msProperties.getProperty("XML_SOURCE"));

          try {
            lsDataAcc.setConnection();
            this.parseText(this.msText);

            for(Enumeration lenKeys = this.mhtTabla.keys() ; lenKeys.hasMoreElements() ;) 
            {
              // Each statement is filled from a two-element vector, key then value.
              Vector lvValues = new Vector();
              String lsKey = (String)lenKeys.nextElement();
              lvValues.addElement(lsKey);
              lvValues.addElement(this.mhtTabla.get(lsKey));
              String lsResult = lssmModule.getSentence("UPDATE",lvValues);
              lsDataAcc.executeUpdate(lsResult);
            }
          } catch(Exception e)  {
            e.printStackTrace();
          }
      
    }
    
	public static void main(String[] args)
	{		
          EmailInspector msString = new EmailInspector();
          msString.readCelsigProperties();
          msString.conectionProcess();
	}
	
}
