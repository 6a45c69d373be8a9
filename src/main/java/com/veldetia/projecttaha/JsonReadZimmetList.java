/*
 * Downloads a ZimmetListesi reply from a SOAP service and stores each entry as a row of the local
 * ZimmetList table. jsonParsing drives the flow: it calls getZimmetList, parses the reply as a
 * JSON array and passes each object's fields to AddZimmet for insertion. Inserts never replace
 * existing rows, so DeleteAllDeliveryList must empty the table first to avoid keeping rows from an
 * earlier download.
 */
package com.veldetia.projecttaha;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

@SuppressLint("NewApi")
public class JsonReadZimmetList extends Activity {
	Database database = new Database(this);
	public String[] stunlar =
		{
			"webservice","CompanyType"	
		};
	/**
	 * Sends Zimmetno, with Nakliyecitipi fixed at 1, and returns the reply text. The code -1
	 * signals a transport error and -2 an XML parse error; neither parses as a JSON array.
	 */
	public String getZimmetList(int ZimmetNo,String Url) {
	    String NAMESPACE = "http://webservice.igc.com.tr";
	    String METHOD_NAME = "ZimmetListesi";
	    String SOAP_ACTION = "http://webservice.igc.com.tr/ZimmetListesi";
	    SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		request.addProperty("Zimmetno", ZimmetNo);
		request.addProperty("Nakliyecitipi", 1);
	    
	    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
	            SoapEnvelope.VER11);
	    envelope.dotNet = true;
	    envelope.setOutputSoapObject(request);

	    HttpTransportSE httpTransport = new HttpTransportSE(Url);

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
	public void jsonParsing(Database database,String url,int ZimmetNo)
	{
		JSONArray jArray;
		try {
				// An error code from getZimmetList fails to parse here, so control jumps to the
				// outer catch and nothing is inserted.
				jArray = new JSONArray(getZimmetList(ZimmetNo,url));
					for (int i = 0; i < jArray.length(); i++)
					{
							JSONObject json = jArray.getJSONObject(i);
							try {
							              // Takipno goes through Integer.valueOf, so a value such
							              // as 007 is stored as 7. A non-numeric value throws,
							              // which skips only that entry.
							              AddZimmet(database,Integer.valueOf(json.getString("Takipno")).toString(),
			                                				 json.getString("TakipSeri"),
			                                				 json.getString("Barkod"),
			                                				 json.getString("Gonderen"),
			                                				 json.getString("Alici"),
			                                				 json.getString("irsaliyeNo"));
							} catch (Exception e) {
							        e.printStackTrace();
							}
							
					}
					database.close();
		} catch (Exception e) {
				e.printStackTrace();
		}
	}
	public void AddZimmet(Database database,String Takipno,String TakipSeri,
                  String Barkod,String Gonderen,
                  String Alici,String IrsaliyeNo)
	{
		try
		{

			SQLiteDatabase db = database.getWritableDatabase();
			ContentValues cv1 = new ContentValues();
			cv1.put("Takipno", Takipno);
			cv1.put("TakipSeri", TakipSeri);
			cv1.put("Barkod", Barkod);
			cv1.put("Gonderen", Gonderen);
			cv1.put("Alici", Alici);
			cv1.put("IrsaliyeNo", IrsaliyeNo);
			// insert reports failure by returning -1 rather than throwing, so a rejected row is
			// not reported here.
			db.insert("ZimmetList", null, cv1);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	public void DeleteAllDeliveryList(Database database)
	{
		SQLiteDatabase db = database.getReadableDatabase();
		// A null where clause deletes every row of ZimmetList.
		db.delete("ZimmetList",null,null);
	}
}
