/*
 * Stand-in for the ksoap2 library, which no package registry reachable here serves.
 * Only the members that the app calls, written from its callers.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
	final String namespace;
	final String name;
	final List<String[]> properties = new ArrayList<String[]>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String name, Object value) {
		properties.add(new String[] { name, String.valueOf(value) });
		return this;
	}
}
