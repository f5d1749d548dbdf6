/*
 * Stand-in for the application-server tracer of the logj tracer library, which no registry
 * serves. The batch code only tests for this type; it writes as logj_lj_TrazadorTsm describes.
 */
package es.tsm.logj.lj.log;

import java.util.Properties;

public class logj_lj_TrazadorWasTsm extends logj_lj_TrazadorTsm {

	protected logj_lj_TrazadorWasTsm(Properties ppConf, String psEntorno, String psModulo) {
		super(ppConf, psEntorno, psModulo);
	}
}
