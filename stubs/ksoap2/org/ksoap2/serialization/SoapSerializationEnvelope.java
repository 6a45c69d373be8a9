/*
 * Stand-in for the ksoap2 library, which no package registry reachable here serves.
 * Only the members that the app calls, written from its callers.
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class SoapSerializationEnvelope {
	/** .NET services want the method's parameters qualified with its namespace. */
	public boolean dotNet;
	private SoapObject request;
	private Object response;

	public SoapSerializationEnvelope(int version) {
	}

	public void setOutputSoapObject(SoapObject request) {
		this.request = request;
	}

	public Object getResponse() {
		return response;
	}

	/** The SOAP 1.1 request that the transport posts. */
	public String toXml() {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><v:Envelope xmlns:v=\"")
				.append(SoapEnvelope.ENV).append("\"><v:Body>");
		String method = dotNet ? request.name : "n0:" + request.name;
		xml.append('<').append(method).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(escape(request.namespace)).append("\">");
		for (String[] property : request.properties) {
			xml.append('<').append(property[0]).append('>').append(escape(property[1])).append("</").append(property[0]).append('>');
		}
		return xml.append("</").append(method).append("></v:Body></v:Envelope>").toString();
	}

	/** Reads a reply: the response is the text of the first element inside the body's element. */
	public void parse(InputStream in) throws IOException, XmlPullParserException {
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		parser.setInput(in, null);
		response = null;
		int bodyDepth = -1;
		for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event != XmlPullParser.START_TAG) {
				continue;
			}
			if (bodyDepth < 0 && "Body".equals(parser.getName()) && SoapEnvelope.ENV.equals(parser.getNamespace())) {
				bodyDepth = parser.getDepth();
			} else if (bodyDepth >= 0 && parser.getDepth() == bodyDepth + 2) {
				response = new SoapPrimitive(parser.nextText());
				return;
			}
		}
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
