/*
 * Shows a list of records fetched from a SOAP web service for a date range. On creation both date
 * fields are filled with today's date and a background task runs the query at once. The task reads
 * CariCode and the service address from the LoginValue table, sends both field texts as dates,
 * parses the JSON array reply and rebuilds the adapter over the shared bolumlers list. The date
 * buttons open picker dialogs whose listeners write back into the fields, and the fetch button
 * clears the list and runs the task again with whatever the fields then hold.
 */
package com.veldetia.projecttaha;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class Ihracat_Listesi extends ActionBarActivity  {
	Button BtnGeri;
	Button date1,date2,GetValues;
	EditText editDate1,editDate2;
    final Activity activity = this;
    Database ihracat;
    ListView listIhracat;
	/**
	 * Rows shown by the list. onPostExecute appends to this list and each adapter holds it by
	 * reference, so clearing it before a refetch also empties what the current adapter counts.
	 */
	List<Ihracat_Listesi_Alanlar> bolumlers=new ArrayList<Ihracat_Listesi_Alanlar>();
	/**
	 * Column projection used by bilgiGoster to read the service address from LoginValue.
	 */
	public String[] stunlar =
	{
	"webservice"	
	};
	/**
	 * Column projection used by bilgiGosterCariCode to read CariCode from LoginValue.
	 */
	public String[] stunlarcari =
	{
	"CariCode"
	};
	    /**
	     * The unsuffixed fields hold the end date shown in editDate2, and the fields ending in 2
	     * hold the start date shown in editDate1. Months are 1-based, except mMonth before its
	     * first display.
	     */
	    private int mYear,mYear2 ;
	    private int mMonth,mMonth2;
	    private int mDay,mDay2;
	    /**
	     * DATE_DIALOG_ID edits the end date and DATE_DIALOG_ID2 the start date; onCreateDialog
	     * maps each id to its picker.
	     */
	    static final int DATE_DIALOG_ID = 0;
	    static final int DATE_DIALOG_ID2 = 1;
	    /**
	     * Stays zero until updateDisplay has run once; that first run turns mMonth from the
	     * calendar's 0-based month into a 1-based one.
	     */
	    int ilksefer = 0;
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
        		WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ihracatlistesi);
		editDate1=(EditText)findViewById(R.id.editTextDate1);
		editDate2=(EditText)findViewById(R.id.editTextDate2);
		BtnGeri= (Button)findViewById(R.id.btnBackIhracat);
		date1 = (Button)findViewById(R.id.btnDate1);
		date2 = (Button)findViewById(R.id.btnDate2);
		GetValues = (Button)findViewById(R.id.btnGetValue);
		listIhracat = (ListView)findViewById(R.id.listIhracatList);
		ihracat = new Database(this);
		

		final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mYear2 = c.get(Calendar.YEAR);
        // The start month is made 1-based here, while mMonth is left 0-based for updateDisplay to
        // adjust on its first call.
        mMonth2 = c.get(Calendar.MONTH) + 1;
        mDay2 = c.get(Calendar.DAY_OF_MONTH);		
        updateDisplay();
        updateDisplay2();
		// This first query runs with both fields set to today, so the initial list covers a single
		// day.
		AsyncCallWSihracat ihracatTask = new AsyncCallWSihracat();
		ihracatTask.execute();
        // This adapter wraps the same bolumlers list the task fills, and onPostExecute replaces it
        // with a new adapter once results arrive.
        Ihracat_Listesi_Adapter adaptorumuz =new Ihracat_Listesi_Adapter(this,bolumlers);
        listIhracat.setAdapter(adaptorumuz);
		BtnGeri.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	            Intent intent = new Intent (Ihracat_Listesi.this,Cari_Islemler.class);
	            startActivity(intent);
			}
		});
		date1.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// The chosen start date reaches editDate1 through mDateSetListener2 when the user
				// confirms the picker.
				showDialog(DATE_DIALOG_ID2);
				updateDisplay2();
			}
		});
		date2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDialog(DATE_DIALOG_ID);
				updateDisplay();
			}
		});

		GetValues.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// onPostExecute only appends, so clearing first keeps rows from an earlier query
				// out of the new results.
				bolumlers.clear();
				AsyncCallWSihracat ihracatTask = new AsyncCallWSihracat();
				ihracatTask.execute();
			}
		});
	}
	/**
	 * Receives the end date. DatePicker months are 0-based, so picking the third month gives
	 * monthOfYear 2, which is stored as 3; onCreateDialog subtracts one again when seeding the
	 * picker.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear+1;
            mDay = dayOfMonth;
            updateDisplay();
        }
    };
    /**
     * Same as mDateSetListener, but for the start date shown in editDate1.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener2 = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            mYear2 = year;
            mMonth2 = monthOfYear+1;
            mDay2 = dayOfMonth;
            updateDisplay2();
        }
    };
	/**
	 * Fetches and parses in the background, then turns each JSON object into a labelled row on the
	 * UI thread. A progress dialog covers the whole run.
	 */
	private class AsyncCallWSihracat extends AsyncTask<String, JSONStringer, Void> {
        ProgressDialog pDialog;
        String resultValue;
        JSONArray jArray;
		@Override
		protected Void doInBackground(String... params) {
				try {
					// The reply codes -1 and -2 are not JSON arrays. The resulting JSONException
					// leaves jArray null, so onPostExecute ends up in its failure toast.
					jArray = new JSONArray(getIhracatList(bilgiGosterCariCode(ihracat),bilgiGoster(ihracat), editDate1.getText().toString(), editDate2.getText().toString()));
				} catch (JSONException e) {
					e.printStackTrace();
				}

                        return null;
        }

        @Override
        protected void onPostExecute(Void result) {
                 try {          	
                        // If jArray is null, the length call throws and control lands in the outer
                        // catch, which shows the failure toast.
                        for (int i = 0; i < jArray.length(); i++)
                        {
                                JSONObject json = jArray.getJSONObject(i);
                      
                                	// A row with a missing key or a non-integer quantity is
                                	// skipped on its own, and the remaining rows are still added.
                                	try {
                        	        	// Each value gets its string-resource label as a prefix.
                        	        	// Tarih and SAAT are joined with a dash into one field.
                        	        	bolumlers.add(new Ihracat_Listesi_Alanlar(getResources().getString(R.string.Gonderen) + json.getString("Gonderen"),
                        								getResources().getString(R.string.Tarih) + json.getString("Tarih") + "-" + json.getString("SAAT"),
                        								getResources().getString(R.string.SeferNo) + json.getString("Seferno"),
                        								getResources().getString(R.string.ambalajMiktari) + Integer.toString(json.getInt("AMBALAJMIKTAR")),
                        								getResources().getString(R.string.Miktar) + Integer.toString(json.getInt("MIKTAR"))));
                					} catch (Exception e) {
                                             e.printStackTrace();
                                     }
                                	
                                        
                        }
                        // A fresh adapter makes the ListView redraw with the rows just appended.
                        listIhracat.setAdapter(new Ihracat_Listesi_Adapter(activity,bolumlers));
                      
                } catch (Exception e) {
                         e.printStackTrace();
                         Toast.makeText(getApplicationContext(), "Liste alınamadı!", Toast.LENGTH_SHORT).show();
                 }
                 // Placed after the try, so the progress dialog closes on both success and
                 // failure.
                 pDialog.dismiss();
           
        }

        @Override
        protected void onPreExecute() {
                        pDialog = new ProgressDialog(Ihracat_Listesi.this);
                        pDialog.setMessage("Yükleniyor...");
                        pDialog.show();
        }
	}
	/**
	 * Calls the IhracatSevkiyatListesi SOAP 1.1 operation at Url and returns the reply text, which
	 * callers parse as a JSON array. Only transport errors and XML parse errors become the codes
	 * -1 and -2; any other exception reaches the caller.
	 */
	public String getIhracatList(String CariKodu,String Url,String dateIlk,String dateSon) {
		    String NAMESPACE = "http://webservice.igc.com.tr";
		    String METHOD_NAME = "IhracatSevkiyatListesi";
		    String SOAP_ACTION = "http://webservice.igc.com.tr/IhracatSevkiyatListesi";
		    SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("CariKodu", CariKodu);
			request.addProperty("Tarih1", dateIlk);
			request.addProperty("Tarih2", dateSon);
		    
		    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
		            SoapEnvelope.VER11);
		    // Sets ksoap2 to the encoding style that .NET web services expect.
		    envelope.dotNet = true;
		    envelope.setOutputSoapObject(request);

		    HttpTransportSE httpTransport = new HttpTransportSE(Url);

		    SoapPrimitive result = null;
		    try {
		            httpTransport.call(SOAP_ACTION, envelope);
		            result = (SoapPrimitive)envelope.getResponse();
		    } catch (IOException e) {
		            System.out.println("hatamız:"+e.getMessage());
		            return "-1";
		    } catch (XmlPullParserException e) {

		            e.printStackTrace();
		            return "-2";
		    }
		            return result.toString();
	}
	/**
	 * Returns CariCode from the last row of LoginValue, or an empty string when the table is
	 * empty. MainActivity clears this table on start and inserts a row on a successful login.
	 */
	public String bilgiGosterCariCode(Database dbHelper)
	{
		String CariCode="";
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor okunanlar=db.query("LoginValue",stunlarcari,null,null,null,null,null);
		while(okunanlar.moveToNext())
		{
			CariCode = okunanlar.getString(okunanlar.getColumnIndex("CariCode"));
		}
		okunanlar.close();
		return CariCode;
		}
	/**
	 * Follows the same pattern as bilgiGosterCariCode and returns the last stored service address,
	 * or an empty string.
	 */
	public String bilgiGoster(Database dbHelper)
	{
		    String URL="";
	        SQLiteDatabase db = dbHelper.getReadableDatabase();
	        Cursor okunanlar=db.query("LoginValue",stunlar,null,null,null,null,null);
	        while(okunanlar.moveToNext())
	        {
	                URL = okunanlar.getString(okunanlar.getColumnIndex("webservice"));
	        }
	        okunanlar.close();
	    
		return URL;
	
	}
	    /**
	     * Writes the end date to editDate2 as day.month.year followed by a space, padding a
	     * one-digit day or month with a zero. For example, day 5 and month 3 give 05.03. and then
	     * the year.
	     */
	    private void updateDisplay() {
	    	try
	    	{
		    	String day,month;
		    	// Runs only once. The first mMonth comes from Calendar and is 0-based, while later
		    	// values come from mDateSetListener already 1-based.
		    	if(ilksefer==0)
		    	{
		    		mMonth++;
		    		ilksefer++;
		    	}
		    	if(Integer.toString(mMonth).length() == 1)
		    	{
		    		month="0"+ Integer.toString(mMonth);
		    	}
		    	else
		    	{	
		    		month = Integer.toString(mMonth);
		    	}
		    	if(Integer.toString(mDay).length() == 1)
		    	{
		    		day="0"+ Integer.toString(mDay);
		    	}
		    	else
		    	{
		    		day = Integer.toString(mDay);
		    	}
	        
	    		editDate2.setText(
	                    new StringBuilder()
	                    		.append(day).append(".")
	                            .append(month).append(".")
	                            .append(mYear).append(" "));	                            
	    	}
	    	catch(Exception ex)
	    	{
	    		ex.printStackTrace();
	    	}
	    }
	    /**
	     * Applies the same formatting to the start date in editDate1. mMonth2 is 1-based from
	     * onCreate onward, so no first-run adjustment is needed.
	     */
	    private void updateDisplay2() {
	    	try{
		    	String day,month;
		    	if(Integer.toString(mMonth2).length() == 1)
		    	{
		    		month="0"+ Integer.toString(mMonth2);
		    	}
		    	else
		    	{	
		    		month = Integer.toString(mMonth2);
		    	}
		    	if(Integer.toString(mDay2).length() == 1)
		    	{
		    		day="0"+ Integer.toString(mDay2);
		    	}
		    	else
		    	{
		    		day = Integer.toString(mDay2);
		    	}
	        
	        editDate1.setText(
	                    new StringBuilder()
	                    		.append(day).append(".")
	                            .append(month).append(".")
	                            .append(mYear2).append(" "));	                            
	        } catch (Exception ex)
	        {
	        	ex.printStackTrace();
	        }
	    }
	    /**
	     * The Activity calls this the first time each id is shown and then keeps and reuses the
	     * dialog, so these seed values matter only on first opening. Months go back to
	     * DatePicker's 0-based form, and an unknown id gets null.
	     */
	    protected Dialog onCreateDialog(int id) {
	        switch (id) {
	        case DATE_DIALOG_ID2:
	            return new DatePickerDialog(this,
	                        mDateSetListener2,
	                        mYear2, mMonth2 - 1, mDay2);
	        case DATE_DIALOG_ID:
	            return new DatePickerDialog(this,
	                        mDateSetListener,
	                        mYear, mMonth - 1, mDay);
	        }
	        return null;
	    }
}
