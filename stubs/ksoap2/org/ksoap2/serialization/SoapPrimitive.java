/*
 * Stand-in for the ksoap2 library, which no package registry reachable here serves.
 * Only the members that the app calls, written from its callers.
 */
package org.ksoap2.serialization;

public class SoapPrimitive {
	private final String value;

	SoapPrimitive(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
