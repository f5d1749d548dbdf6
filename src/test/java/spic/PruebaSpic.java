package spic;

import com.fenmevik.BaseDatosPrueba;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Test support of the spic processes: a copy of config/spic/FICHERO whose MyBatis configuration
 * points at the in-memory test database NAME.
 */
public final class PruebaSpic {

	private PruebaSpic() {
	}

	/** Copies config/spic/FICHERO for the database NAME, with overrides (key, value, ...). */
	public static String propiedades(String psFichero, String psNombre, String... psClaveValor) throws Exception {
		String lsConfig = Files.readString(Path.of("config/spic/mybatis-config.xml"))
				.replace("jdbc:h2:./target/db/spica;MODE=Oracle", BaseDatosPrueba.url(psNombre));
		Path lpConfig = Path.of("target", "test-props", psNombre + "-mybatis-config.xml");
		Files.createDirectories(lpConfig.getParent());
		Files.writeString(lpConfig, lsConfig);
		String[] lsClaveValor = new String[psClaveValor.length + 2];
		lsClaveValor[0] = "myBatis.resources";
		lsClaveValor[1] = lpConfig.toString();
		System.arraycopy(psClaveValor, 0, lsClaveValor, 2, psClaveValor.length);
		return BaseDatosPrueba.propiedades("spic/" + psFichero, psNombre, lsClaveValor);
	}
}
