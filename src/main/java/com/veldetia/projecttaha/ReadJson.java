package com.veldetia.projecttaha;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class ReadJson {
	public String CallLoginWSMethod(String KullaniciAdi, String Sifre) {
	    String NAMESPACE = "http://webservice.igc.com.tr";
	    String URL = "http://mobile.company.example/LoginPub/Android.asmx";
	    String METHOD_NAME = "Login";
	    String SOAP_ACTION = "http://webservice.igc.com.tr/Login";
	    SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("KullaniciAdi", KullaniciAdi);
		request.addProperty("Sifre", Sifre);

	    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
	            SoapEnvelope.VER11);
	    envelope.dotNet = true;
	    envelope.setOutputSoapObject(request);

	    HttpTransportSE httpTransport = new HttpTransportSE(URL);

	    SoapPrimitive result = null;
	    try {
	            httpTransport.call(SOAP_ACTION, envelope);
	            result = (SoapPrimitive)envelope.getResponse();
	    } catch (IOException e) {
	            System.out.println("Error:"+e.getMessage());
	            return "-1";
	    } catch (XmlPullParserException e) {

	            e.printStackTrace();
	            return "-2";
	    }
	            return result.toString();
	}
}
