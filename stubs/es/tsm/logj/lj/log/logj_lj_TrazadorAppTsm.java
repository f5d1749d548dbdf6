/*
 * Stand-in for the application tracer of the logj tracer library, which no registry serves.
 * Both factories build a tracer writing as logj_lj_TrazadorTsm describes; the grouping of traces
 * has no effect on the output.
 */
package es.tsm.logj.lj.log;

import java.util.Properties;

public class logj_lj_TrazadorAppTsm extends logj_lj_TrazadorTsm {

	protected logj_lj_TrazadorAppTsm(Properties ppConf, String psEntorno, String psModulo) {
		super(ppConf, psEntorno, psModulo);
	}

	public static logj_lj_TrazadorAppTsm crearTrazadorProcPlan(Properties ppConf, String psEntorno, String psModulo, int piAgrupacion) {
		return new logj_lj_TrazadorAppTsm(ppConf, psEntorno, psModulo);
	}

	public static logj_lj_TrazadorAppTsm crearTrazadorApp(Properties ppConf, String psEntorno, String psModulo, int piAgrupacion) {
		return new logj_lj_TrazadorAppTsm(ppConf, psEntorno, psModulo);
	}
}
