/*
 * Stand-in for the ksoap2 library, which no package registry reachable here serves.
 * Only the members that the app calls, written from its callers.
 */
package org.ksoap2;

public class SoapEnvelope {
	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
}
