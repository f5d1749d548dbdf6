package spic.architecture.factory;

import com.ibatis.common.resources.Resources;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;

/**
 * MyBatis database session factory.<br>
 * Constructs and manages MyBatis database sessions.
 * 
 */
public class SessionFactory {

	/**
	 * Current session factory.
	 */
	private static SqlSessionFactory sqlSessionFactory = null;
	/**
	 * Kept so getSessionFactory can rebuild from the last path used.
	 */
	private static String configurationPath = null;

	/** 
	 * Builds a new session factory from the configuration file at the resource path passed.
	 * 
	 * @throws IOException
	 */
	public static synchronized void newSessionFactory(String resource) throws IOException {
		configurationPath = resource; 
		// A relative path is taken from the working directory, an absolute one as it is.
		InputStream iinputStream = Resources.getUrlAsStream(new File(resource).toURI().toString());
		try {	      
			// Each call replaces the single factory shared by all processes.
			sqlSessionFactory = new SqlSessionFactoryBuilder().build(iinputStream);
		}
		finally{
			iinputStream.close();
		}
	}

	/**
	 * Return default Sql Session Factory.
	 * 
	 * @return <code>SqlSessionFactory</code> The default Sql session factory.
	 * @throws IOException
	 */
	public static synchronized SqlSessionFactory getSessionFactory() throws IOException{
		if (sqlSessionFactory == null){
			newSessionFactory(configurationPath);			
		}
		return sqlSessionFactory;
	}
	
}
