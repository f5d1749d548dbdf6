package com.fenmevik.cursos;

import com.fenmevik.GenericOffLineProcesTrans;

import es.tsm.logj.lj.log.logj_lj_TrazadorAppTsm;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Vector;

/**
 * Proceso Batch.<br>
 * <br>
 * Se calcula la fecha situada a un número de días no festivos (parámetro de configuración en BD) a partir de la fecha actual y,
 * para los cursos que empiezan en esa fecha con asistentes propuestos pendientes de validar, se envía una comunicación interna
 * a los usuarios obtenidos de la consulta correspondiente.<br>
 */

public class ComprobarDiasInicioCursos extends GenericOffLineProcesTrans 
{
   private logj_lj_TrazadorAppTsm logger;

   // SQL que se utilizan en la select

   private final String SELECT_SYSDATE = "SELECT_SYSDATE";

   private final String SELECT_PARAMETRO_CONF = "SELECT_PARAMETRO_CONF";

   private final String SELECT_DIAS_A_CONSULTAR = "SELECT_DIAS_A_CONSULTAR";

   private final String SELECT_DIA_FESTIVO = "SELECT_DIA_FESTIVO";

   private final String SELECT_ASISTENTES_CURSOS_EN_FECHA = "SELECT_ASISTENTES_CURSOS_EN_FECHA";

   private final String SELECT_USUARIOS_PARA_ENVIAR_CORREO = "SELECT_USUARIOS_PARA_ENVIAR_CORREO";

   private final String SEN_SECUENCIA_CONTENIDO = "SEN_SECUENCIA_CONTENIDO";

   private final String SEN_SECUENCIA_MENSAJE = "SEN_SECUENCIA_MENSAJE";

   private final String SEN_INSERT_CONTENIDO = "SEN_INSERT_CONTENIDO";

   private final String SELECT_PARAMETRO_CONF_DE = "SELECT_PARAMETRO_CONF_DE";
   
   private final String SEN_INSERT_INFO = "SEN_INSERT_INFO";

   private final String SEN_INSERT_MENSAJE = "SEN_INSERT_MENSAJE";

   private final String SEN_AZ_SELECT_SEQ_NMI_COMUNICACION = "SEN_AZ_SELECT_SEQ_NMI_COMUNICACION";

   private final String SEN_AZ_INSERT_MENSAJE = "SEN_AZ_INSERT_MENSAJE";

   private final String SEN_AZ_INSERT_DESTINATARIO_MENSAJE = "SEN_AZ_INSERT_DESTINATARIO_MENSAJE";

   private final String SEN_AZ_INSERT_MENSAJE_CONTENIDO = "SEN_AZ_INSERT_MENSAJE_CONTENIDO";

   /**
    * Constructor de la clase
    * 
    * @param psPropertiesFilePath Ruta del fichero de propiedades del proceso.
    * @throws Exception
    */
   public ComprobarDiasInicioCursos( String psPropertiesFilePath ) throws Exception 
   {
      super(psPropertiesFilePath);
   }

   /**
    * Inicialización de recursos
    */
   public void initResources() throws Exception
   {
      this.logger = this.getLog();
   }

   /**
    * Función MAIN para lanzar el proceso Batch
    *
    */
   public static void main(String[] args) throws Exception
   {
      try 
      {
         if (args.length < 1)
            throw new Exception(" ### Faltan argumentos - fichero de propiedades.");

         new ComprobarDiasInicioCursos(args[0]);
      } 
      catch (Exception e) 
      {
         System.out.println("ERROR: ");
         e.printStackTrace();
         throw e;

      }
   }


   /**
    * Método que define las claves del fichero de propiedades
    */
   public void setPropertiesKeys() throws Exception 
   {
      KEY_SQL_SENTENCES_XML_FILE   = "CURProcess.sqlsentencesxmlfile";
      KEY_LOG_PROPERTIES_PATH_FILE_NAME    = "CURProcess.log.properties.name";
      KEY_PROCES_NAME = "CURProcess.proces.name";
   }


   /**
    * Zona de código donde se ejecutan las SQL para obtener información y mandar al metodo que envia las comunicaciones
    */
   public void start() throws Exception  
   {
      subInicio(this,"Inicio start");
      System.out.println("* Inicio " + "Proceso Comprobar dias inicio Curso.");
      try
      {
         this.mpropertiesData = this.getPropertiesData();

         /* Parametros de la sentencia de consulta a BD  */
         Vector lvParameters = new Vector();

         // Obtenemos la fecha actual a partir de la BD
         Vector fechaActual = executeSelect(SELECT_SYSDATE, lvParameters);

         traza("=> Fecha actual: " + fechaActual.get(0));
         String diaActual =   fechaActual.get(0).toString();

         int diaActualValido =  Integer.parseInt(diaActual.substring(diaActual.lastIndexOf("-")+1, diaActual.indexOf(" ")));
         // Starting at index 1 drops the row's leading '['. The result is aaaa-mm-dd, which
         // obtenerDias parses by fixed positions, so the month and day must be zero-padded.
         String fechaActualValido = diaActual.substring(1, diaActual.indexOf(" "));
         traza("##> DIA:"+diaActualValido+":");

         /* El registro llega como texto con la forma [aaaa-mm-dd hh:mm:ss...] */

         String anioComInterna = diaActual.substring(1, diaActual.indexOf("-"));
         String mesComInterna = diaActual.substring(diaActual.indexOf("-")+1, diaActual.lastIndexOf("-"));
         String diaComInterna = diaActual.substring(diaActual.lastIndexOf("-")+1, diaActual.indexOf(" "));
         String horaComInterna = diaActual.substring(diaActual.indexOf(" ")+1, diaActual.indexOf(":"));
         String minComInterna = diaActual.substring(diaActual.indexOf(":")+1, diaActual.lastIndexOf(":"));

         // Built from the database clock, not the JVM's, as dd/mm/aaaa hh:mi. Every message in
         // this run carries this same timestamp.
         String fechaComunicacionInterna = diaComInterna + "/" + mesComInterna + "/" + anioComInterna + " " + horaComInterna + ":" + minComInterna;

         /* Obtenemos el remitente */
         Vector de = new Vector();
         de.add("cursos.mensaje.de.asistentes.proceso");
         Vector mensajeDe = executeSelect(SELECT_PARAMETRO_CONF_DE, de);
         String mensajeDeValido = mensajeDe.get(0).toString();
         // Dropping the first and last character removes the brackets of the row's text form. This
         // assumes a one-column row, and get(0) throws if the parameter has no row.
         mensajeDeValido = mensajeDeValido.substring(1,mensajeDeValido.length() - 1);


         // Obtenemos el numero de dias a sumar
         lvParameters.add("cursos.comprueba.asistentes.proceso");
         Vector diaEnBBDD = executeSelect(SELECT_PARAMETRO_CONF, lvParameters);

         String diaASumar = diaEnBBDD.get(0).toString();
         diaASumar = diaASumar.substring(1, diaASumar.length() - 1);

         // Throws NumberFormatException if the stored value is not an integer.
         int diaASumarValido = Integer.parseInt(diaASumar);
         traza("=> Dias a sumar en Parametro:" + diaASumar+":");

         // dd counts calendar days, not working days. With 3 working days and a holiday on the
         // second day checked, dd is 4.
         int dd = obtenerDias(fechaActualValido, diaASumarValido);

         traza("=> Dias a sumar totales:" + dd+":");
         Vector dias = new Vector();
         dias.add(dd+"");


         // The day count goes to the database as a string. The returned row is parsed like the
         // current date, skipping its leading '['.
         Vector resultadoDia = executeSelect(SELECT_DIAS_A_CONSULTAR, dias);



         //---> Fecha por la que buscar los cursos 
         String fechaParaRealizarConsulta = resultadoDia.get(0).toString();

         traza("=> Fecha por la que buscar los cursos: "+fechaParaRealizarConsulta);

         String anio = fechaParaRealizarConsulta.substring(1, fechaParaRealizarConsulta.indexOf("-"));
         String mes = fechaParaRealizarConsulta.substring(fechaParaRealizarConsulta.indexOf("-")+1, fechaParaRealizarConsulta.lastIndexOf("-"));
         String dia = fechaParaRealizarConsulta.substring(fechaParaRealizarConsulta.lastIndexOf("-")+1, fechaParaRealizarConsulta.indexOf(" "));

         String fechaParaConsulta = dia +"/"+mes+"/"+anio;


         Vector fec = new Vector();
         fec.add(fechaParaConsulta);

         traza("-> Lanzamos "+SELECT_ASISTENTES_CURSOS_EN_FECHA+" para la fecha: "+fechaParaConsulta);
         Vector resultadoCursos = executeSelect(SELECT_ASISTENTES_CURSOS_EN_FECHA, fec);



         int recorrer = resultadoCursos.size();

         // The subject comes from the properties file, while the sender and the day count come
         // from the database.
         String asuntoMensaje = mpropertiesData.getProperty("cursos.comprueba.asistentes.proceso.asunto");


         String contenido;
         for(int xx = 0; xx<recorrer;xx++)
         {
            List curso = (List)resultadoCursos .get(xx);
            traza("### ASISTENTES - CURSO - Fecha Inicio - Fecha Fin - Hora Inicio:"+curso+":");

            // Course row columns: 0 pending attendees, 1 course, 2 start date, 3 end date, 4 start
            // hour.
            Object asistentes = curso.get(0);
            Object cursoV = curso.get(1);
            Object fInicioV = curso.get(2);

            // Pasamos fInicio y fFin a dd/MM/aaaa para la insercion en la comunicacion interna
            String ddmmyy1 = fInicioV.toString();
            String aaVV = ddmmyy1.substring(0, ddmmyy1.indexOf("-"));
            String mmVV = ddmmyy1.substring(ddmmyy1.indexOf("-")+1, ddmmyy1.lastIndexOf("-"));
            String ddVV = ddmmyy1.substring(ddmmyy1.lastIndexOf("-")+1, ddmmyy1.indexOf(" "));

            // The start and end dates are put in day/month/year order for the message body.
            ddmmyy1 = ddVV+"/"+mmVV+"/"+aaVV;

            Object fFinV = curso.get(3);

            String ddmmyy2 = fFinV.toString();
            String aaVV2 = ddmmyy2.substring(0, ddmmyy2.indexOf("-"));
            String mmVV2 = ddmmyy2.substring(ddmmyy2.indexOf("-")+1, ddmmyy2.lastIndexOf("-"));
            String ddVV2 = ddmmyy2.substring(ddmmyy2.lastIndexOf("-")+1, ddmmyy2.indexOf(" "));

            ddmmyy2 = ddVV2+"/"+mmVV2+"/"+aaVV2;

            Object horaIniV = curso.get(4);

            /* Preparamos el Mensaje para la Comunicacion Interna */
            traza("ASISTENTES: "+asistentes);
            traza("CURSO: "+cursoV);

            contenido =  "Tiene "+asistentes+" asistente(s) en estado propuesto pendientes de validar para el curso"+" "
            +cursoV+", con fecha inicio "+ ddmmyy1 +", fecha fin "+ddmmyy2+" y hora inicio "+
            horaIniV+".";



            /* Obtenemos todos los usuarios a los que enviar el correo */
            Vector vacio = new Vector();

            // This query has no parameters, so the same recipient list is read once per course,
            // and each recipient gets one message per course.
            Vector asistentesConsulta = executeSelect(SELECT_USUARIOS_PARA_ENVIAR_CORREO, vacio);

            int totAsis = asistentesConsulta.size();

            traza("# Total usuarios para enviar correo: "+totAsis);

            int inserts = 0;
            for(int zz = 0; zz<totAsis;zz++)
            {
               String mensajeA = asistentesConsulta.get(zz).toString();
               mensajeA = mensajeA.substring(1, mensajeA.length() - 1);

               traza(">>>>>>>>>>>>><<<<<<<<<<<<<Mensaje a: "+mensajeA);
               // Se usa la fecha actual como fecha de la comunicacion interna
               mandarComunicacionInterna(
                  asuntoMensaje,
                  contenido,
                  mensajeA,
                  fechaComunicacionInterna,
                  mensajeDeValido
               );
               inserts++;

            }

            //  Con esto tenemos el numero de comunicaciones internas hechas.
            traza("-------------- enviados de comunicacion interna: "+inserts+" mensajes.");

         }
         System.out.println("* Fin " + "Proceso Comprobar dias inicio Curso.");

      }
      catch (Exception e) 
      {
         // Rethrown unchanged, in which case subFinal below is not reached.
         throw e;
      }
      subFinal(this,"Fin start");
   }

   /**
    * Método que envia las comunicaciones internas a los usuarios
    * 
    * @param lsAsuntoMsj Asunto del mensaje.
    * @param lsContenidoMsj Contenido del mensaje a enviar.
    * @param lsUsuario Usuario que recibe el mensaje.
    * @param lsFechaHoy Fecha de la comunicacion.
    * @param mensajeDe Remitente del mensaje.
    * @throws Exception En caso de producirse error.
    */
   private void mandarComunicacionInterna(
      String lsAsuntoMsj,
      String lsContenidoMsj,
      String lsUsuario,
      String lsFechaHoy,
      String mensajeDe) throws Exception {
      subInicio(this,"Inicio mandarComunicacionInterna");
      Vector lvParameters = new Vector();
      Vector lvResult = new Vector();
      Vector lvUsuAux = new Vector();
      String lsSecuenciaCont;
      String lsSecuenciaMen;

      // SEN_SECUENCIA_CONTENIDO
      lvResult = executeSelect(SEN_SECUENCIA_CONTENIDO, lvParameters);
      // Each sequence select must return at least one row, whose first column is taken as the new
      // identifier.
      lvUsuAux = (Vector) lvResult.get(0);
      lsSecuenciaCont = lvUsuAux.get(0).toString();

      // SEN_SECUENCIA_MENSAJE
      lvResult = executeSelect(SEN_SECUENCIA_MENSAJE, lvParameters);
      lvUsuAux = (Vector) lvResult.get(0);
      lsSecuenciaMen = lvUsuAux.get(0).toString();

      lvParameters.clear();

      // SEN_INSERT_CONTENIDO
      lvParameters.add(lsSecuenciaCont);
      lvParameters.add(lsAsuntoMsj);
      lvParameters.add(lsContenidoMsj);
      lvParameters.add(lsFechaHoy);
      executeInsert(SEN_INSERT_CONTENIDO, lvParameters);
      lvParameters.clear();

      // SEN_INSERT_INFO
      lvParameters.add(lsSecuenciaMen);
      lvParameters.add(lsSecuenciaCont);
      lvParameters.add(mensajeDe);
      // The content gets two SEN_INSERT_INFO rows: this one with the sender and flag "0", and the
      // one below with the recipient, flag "1" and a fresh message sequence.
      lvParameters.add("0");
      lvParameters.add("N");
      executeInsert(SEN_INSERT_INFO, lvParameters);

      // Ahora para el destinatario
      // SEN_SECUENCIA_MENSAJE
      lvResult = executeSelect(SEN_SECUENCIA_MENSAJE, lvParameters);
      lvUsuAux = (Vector) lvResult.get(0);
      lsSecuenciaMen = lvUsuAux.get(0).toString();

      lvParameters.clear();

      // SEN_INSERT_INFO
      lvParameters.add(lsSecuenciaMen);
      lvParameters.add(lsSecuenciaCont);
      lvParameters.add(lsUsuario);
      lvParameters.add("1");
      lvParameters.add("N");
      executeInsert(SEN_INSERT_INFO, lvParameters);

      lvParameters.clear();

      // SEN_INSERT_MENSAJE
      lvParameters.add(lsSecuenciaMen);
      lvParameters.add("");
      lvParameters.add("N");
      lvParameters.add("");
      lvParameters.add("0");
      lvParameters.add(lsUsuario);
      lvParameters.add("51");
      lvParameters.add("");
      // The recipient's message sequence is bound twice, in the first and ninth positions.
      lvParameters.add(lsSecuenciaMen);
      lvParameters.add("");
      executeInsert(SEN_INSERT_MENSAJE, lvParameters);

      // Añadimos el mensaje al nodo del usuario para que pueda verlo en su BandejaEntrada
      String lsDestinatariosMensaje = "'" + lsUsuario + "', ";

      // Trims the trailing separator: for user u the text goes from "'u', " to "'u'", the
      // single-quoted list form that envioMensaje receives.
      lsDestinatariosMensaje = lsDestinatariosMensaje.substring(0, lsDestinatariosMensaje.lastIndexOf(","));

      // LLamada a metodos para completar el envio del mensaje

      envioMensaje(mensajeDe, lsDestinatariosMensaje, lsAsuntoMsj, lsContenidoMsj, lsFechaHoy);


      subFinal(this,"Fin mandarComunicacionInterna");
   }

   /**
    * Registra el mensaje enviado a todos los destinatarios.
    * 
    * @param lsRemitente Remitente.
    * @param lsDestinatarios Destinatarios del mensaje.
    * @param lsAsuntoMsj Asunto del mensaje.
    * @param lsContenidoMsj Contenido del mensaje a enviar.
    * @param lsFechaEnvio Fecha de envio del mensaje.
    * @throws Exception En caso de producirse error.
    */
   private void envioMensaje(
      String lsRemitente,
      String lsDestinatarios,
      String lsAsuntoMsj,
      String lsContenidoMsj,
      String lsFechaEnvio)
      throws Exception {
      subInicio(this,"envioMensaje");
      // Insertamos los datos de la comunicacion interna
      Vector vacio = new Vector();
      Vector lvDatosComunicacion = executeSelect(SEN_AZ_SELECT_SEQ_NMI_COMUNICACION, vacio);
      // lvData is the result row itself and is changed in place. It must hold exactly one column,
      // the sequence value, so that indices 1 to 3 are the three sender copies added below.
      Vector lvData = (Vector) lvDatosComunicacion.elementAt(0);

      lvData.addElement(lsRemitente);
      lvData.addElement(lsRemitente);
      lvData.addElement(lsRemitente);

      executeInsert(SEN_AZ_INSERT_MENSAJE, lvData);

      // Removal goes from the highest index down so that earlier indices do not shift. This leaves
      // [sequence], and then [sequence, recipients].
      lvData.remove(3);
      lvData.remove(2);
      lvData.remove(1);
      lvData.addElement(lsDestinatarios);

      executeInsert(SEN_AZ_INSERT_DESTINATARIO_MENSAJE, lvData);

      // Drops the recipients, giving [sequence, content, date, subject] for the content insert.
      lvData.remove(1);
      lvData.addElement(lsContenidoMsj);
      lvData.addElement(lsFechaEnvio);
      lvData.addElement(lsAsuntoMsj);

      executeInsert(SEN_AZ_INSERT_MENSAJE_CONTENIDO, lvData);
      subFinal(this,"envioMensaje");
   }

   /**
    * Metodo que calcula cuantos dias naturales hay que avanzar desde la fecha indicada
    * para recorrer el numero de dias no festivos indicado.
    * 
    * @param fechaDesde Fecha de inicio del periodo (aaaa-mm-dd).
    * @param diaASumar Numero de dias no festivos a sumar.
    * @return Numero total de dias recorridos.
    * @throws Exception En caso de producirse error.
    */
   private int obtenerDias(String fechaDesde, int diaASumar) throws Exception
   {
      subInicio(this, "Inicio Proceso obtenerDias");

      int anioDesde          = Integer.parseInt(fechaDesde.substring(0, 4));
      // Calendar months are zero-based, so the month is reduced by one.
      int mesDesde            = Integer.parseInt(fechaDesde.substring(5, 7)) - 1;
      int diaDesde         = Integer.parseInt(fechaDesde.substring(8, 10));

      traza("#Fecha desde, Año: " + anioDesde + " mes: " + mesDesde + " dia: " + diaDesde);

      GregorianCalendar gc = new GregorianCalendar(anioDesde, mesDesde, diaDesde);
      Date fec1 = gc.getTime();
      long time = fec1.getTime();
      traza("# Time: " + time);
  
      time = time/(1000*60*60*24);

      traza("# Time2: "+time);
      int volver = (int)time;

      // volver es el numero de dias desde el 1/1/1970
      int totalDiasAInsertar= 0; // Dias no festivos contados
      int todosLosDias = 0;

      traza("# DIAS TOTALES VOLVER: " + volver);

      // Counting starts at fechaDesde itself, so the starting day counts as a working day if it is
      // not a holiday. The time of day stays at the current time; only the date fields are read.
      Calendar c = Calendar.getInstance();
      c.set(anioDesde, (mesDesde), diaDesde);

      int salir = 1;
      // diaASumar is expected to be zero or more. Zero skips the loop and returns 0; otherwise the
      // loop ends only when the working-day count reaches diaASumar.
      while(salir!=0 && diaASumar!=0)
      {

         int anio = c.get(Calendar.YEAR);
         int mes = c.get(Calendar.MONTH)+1; // Tengo que pasar todo a string
         int dia = c.get(Calendar.DAY_OF_MONTH);

         // The date is read before advancing, so each pass checks one day and then moves to the
         // next.
         c.add(Calendar.DAY_OF_MONTH, 1);

         // Not zero-padded: day 5 of month 3 becomes "5/3/aaaa", unlike the padded dd/mm/aaaa used
         // for the course query.
         String fec = dia +"/"+mes+"/"+anio;


         /* Consultamos si la fecha esta en la tabla de festivos */
         Vector consultar = new Vector();
         consultar.add(fec);

         traza("* Inicio "+SELECT_DIA_FESTIVO);


         Vector verDias = new Vector();
         verDias.add(fec);

         Vector diaFestivo = executeSelect(SELECT_DIA_FESTIVO, verDias);

         traza("* Fin "+SELECT_DIA_FESTIVO);

         // Si es igual a 0 no es festivo y se cuenta
         int resultadoConsulta = diaFestivo.size();
         traza("Resultado consulta:"+resultadoConsulta+":");

         if(resultadoConsulta==0)
         {
            totalDiasAInsertar++;
            if(totalDiasAInsertar==diaASumar)
            {
               salir = 0;
            }
         }

         todosLosDias++;
      }

      traza("## todosLosDias:"+todosLosDias+":");

      subFinal(this, "Fin Proceso obtenerDias");
      return todosLosDias;
   }

   /**
    * Funcion para trazar los comentarios del proceso.
    * 
    * @param psTraza Descripcion del mensaje que se desea trazar.
    */
   private void traza(String psTraza) 
   {
      logger.trazarMSJComentario(psTraza);
   }

   /**
    * Funcion para trazar el inicio de la funcion las consultas.
    * 
    * @param psTraza Objeto cuya clase se incluye en la traza.
    * @param psInformacionCadena String con el nombre de la funcion.
    */
   private void subInicio(Object psTraza, String psInformacionCadena) 
   {
      logger.trazarSUBInicio(psTraza.getClass().getName() + "." + psInformacionCadena,"INICIO");
   }

   /**
    * Funcion para trazar el fin de la funcion las consultas.
    * 
    * @param psTraza Objeto cuya clase se incluye en la traza.
    * @param psInformacionCadena String con el nombre de la funcion.
    */
   private void subFinal(Object psTraza, String psInformacionCadena) 
   {
      logger.trazarSUBFinal( psTraza.getClass().getName() + "." + psInformacionCadena,"FINAL");
   }
}
