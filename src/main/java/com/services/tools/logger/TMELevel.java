/*
 * Defines four custom log4j levels, each with its own integer and name, and maps a name or integer
 * back to one of them, falling back to TRACE for anything unrecognized.
 */
package com.services.tools.logger;

import org.apache.log4j.Level;

public class TMELevel extends Level
{
	 /**
	  * TMELogger's log switch treats this value as the case that writes nothing.
	  */
	 public static final int NO_LOG_INT=Integer.MAX_VALUE;
	 public static final int NO_TRACE_INT=40000;
	 public static final int TRACE_INT=20000;
	 public static final int TRACE_DEBUG_INT=10000;
	 private static String NO_LOG="NOLOG";
	 private static String NO_TRACE_STR="NOTRACE";
	 private static String TRACE_STR="TRACE";
	 private static String TRACE_DEBUG_STR="TRACEDEBUG";
	 public static final TMELevel NOLOG = new TMELevel(NO_LOG_INT, NO_LOG, 7);
	 public static final TMELevel NOTRACE = new TMELevel(NO_TRACE_INT, NO_TRACE_STR, 7);
	 public static final TMELevel TRACE = new TMELevel(TRACE_INT, TRACE_STR, 7);
	 public static final TMELevel TRACEDEBUG = new TMELevel(TRACE_DEBUG_INT, TRACE_DEBUG_STR, 7);
	protected TMELevel(int level, String strLevel, int syslogEquiv){
		super(level, strLevel, syslogEquiv);
	}
	public static Level toLevel(String sArg){
		if (sArg == null)
			return TMELevel.TRACE;
		// Matching ignores case, so "notrace" returns NOTRACE; null or an unknown name such as
		// "INFO" returns TRACE.
		String stringVal = sArg.toUpperCase();
		if (stringVal.equals(NO_LOG))
			return TMELevel.NOLOG;
		if (stringVal.equals(NO_TRACE_STR))
			return TMELevel.NOTRACE;
		if (stringVal.equals(TRACE_DEBUG_STR))
			return TMELevel.TRACEDEBUG;
		if (stringVal.equals(TRACE_STR))
			return TMELevel.TRACE;
		return TMELevel.TRACE;
	}
	public static Level toLevel(int iLevel){
		// Only the four exact constants map to their levels; any other value, for example 30000,
		// returns TRACE.
		if (iLevel == NO_LOG_INT)
			return TMELevel.NOLOG;
		if (iLevel == NO_TRACE_INT)
			return TMELevel.NOTRACE;
		if (iLevel == TRACE_DEBUG_INT)
			return TMELevel.TRACEDEBUG;
		if (iLevel == TRACE_INT)
			return TMELevel.TRACE;
		return TMELevel.TRACE;
	}
}
