/*
 * A GenericProcess that takes a PruebaProcessMapper from its session, runs selectSysdate and
 * traces the result with the class's simple name. execute also writes one long fixed text through
 * trazaLarga. otroMetodo repeats the query and short trace without that text, so another process
 * can call it directly on a shared session instead of running this one.
 */
package spic.processes;

import org.apache.ibatis.session.SqlSession;

import spic.architecture.GenericProcess;
import spic.architecture.ProcessLogger;
import spic.architecture.exception.ProcessBusinessException;
import spic.mappers.PruebaProcessMapper;

public class ProcesoHijo extends GenericProcess {

  public ProcesoHijo(String propertiesFile) {
    super(propertiesFile);
  }
  
  /**
   * Passing an existing session lets the query run on the caller's session, as PruebaProcess does
   * when it builds this object.
   */
  public ProcesoHijo(String propertiesFile, SqlSession session) {
    super(propertiesFile, session);
  }

  @Override
  protected void execute() throws ProcessBusinessException {
    PruebaProcessMapper mapper = (PruebaProcessMapper) getSession().getMapper(PruebaProcessMapper.class);
    String s = mapper.selectSysdate();
    ProcessLogger.traza(getClass().getSimpleName() + " *** " + s);
    
    ProcessLogger.trazaLarga(" ### TRAZA LARGA DE PRUEBA --- asdf asdf asdf asdf asdf asdf asdfa sdfas dfdffffffffffff kkkkkkkkkkkkkkkkk " +
                             "asdf asdf asdf asdf asdf asdf asdfa sdfas dfdffffffffffff kkkkkkkkkkkkkkkkkasdf asdf asdf asdf asdf asdf asdfa sdfas dfdffffffffffff kkkkkkkkkkkkkkkkk" +
                             "asdf asdf asdf asdf asdf asdf asdfa sdfas dfdffffffffffff kkkkkkkkkkkkkkkkkasdf asdf asdf asdf asdf asdf asdfa sdfas dfdffffffffffff kkkkkkkkkkkkkkkkk" +
                             "asdf asdf asdf asdf asdf asdf asdfa sdfas dfdffffffffffff kkkkkkkkkkkkkkkkkasdf asdf asdf asdf asdf asdf asdfa sdfas dfdffffffffffff kkkkkkkkkkkkkkkkk" +
                             "asdf asdf asdf asdf asdf asdf asdfa sdfas dfdffffffffffff kkkkkkkkkkkkkkkkkasdf asdf asdf asdf asdf asdf asdfa sdfas dfdffffffffffff kkkkkkkkkkkkkkkkk");
  }

  public void otroMetodo(String k) throws ProcessBusinessException {
    PruebaProcessMapper mapper = (PruebaProcessMapper) getSession().getMapper(PruebaProcessMapper.class);
    String s = mapper.selectSysdate();
    ProcessLogger.traza(" *** " + getClass().getSimpleName() + " *** " + s);
  }
}
