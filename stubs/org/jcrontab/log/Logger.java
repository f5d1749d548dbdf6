/*
 * Stand-in for the logger plug-in interface of the jcrontab scheduler, which no registry serves.
 * The scheduler creates the configured logger, calls init() once and then hands it its messages.
 */
package org.jcrontab.log;

public interface Logger {

	void init();

	void info(String message);

	void error(String message, Throwable t);

	void debug(String message);
}
