/*
 * Stand-in for the service interface of the remote service middleware, which no registry serves:
 * the mark of a class that holds service wrappers. The code calls no member through it.
 */
package com.avt.svcbld;

public interface SBServicesInterface {
}
