/*
 * Stand-in for the connection type of the remote service middleware, which no registry serves.
 * The code only passes it to the wrappers' constructors and never creates one: a wrapper without
 * a connection uses the endpoint given to ServiceBuilder.init.
 */
package com.avt.svcbld;

public class SBConnection {
}
