/*
 * main builds the process from a properties path and calls exec. execute traces one property
 * value, then creates a ProcesoHijo with the same properties file and session and calls its
 * otroMetodo.
 */
package spic.processes;

import org.apache.ibatis.session.SqlSession;

import spic.architecture.GenericProcess;
import spic.architecture.ProcessLogger;
import spic.architecture.exception.ProcessBusinessException;

public class PruebaProcess extends GenericProcess {

  public PruebaProcess(String propertiesFile) {
    super(propertiesFile);
  }
  
  public PruebaProcess(String propertiesFile, SqlSession session) {
    super(propertiesFile, session);
  }

  @Override
  protected void execute() throws ProcessBusinessException {
    ProcessLogger.traza(" *** " + getClass().getSimpleName() + " *** " + getProperty("actas.eads.destinatarios.correo"));
    ProcesoHijo sp = new ProcesoHijo(getPropertiesFile(), getSession());
    sp.otroMetodo("hola");
  }
  
  public static void main(String[] args) {
    try {
      // With no arguments a fixed default path is used; otherwise the first argument is the
      // properties file.
      PruebaProcess p = new PruebaProcess(args.length == 0 ? "D:/Usuarios/usuario/workspace/Spica-procesos/properties/spicProcess.properties" : args[0]);
      p.exec();
    }
    catch (Exception e) {
      // Any exception is only printed, so main still ends normally.
      e.printStackTrace();
    }
  }
}
