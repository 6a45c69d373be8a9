/*
 * Runs a login screen. On start it clears any stored LoginValue row; on a button press a
 * background task sends the typed name and password to a login call. On the UI thread the task
 * checks connectivity and parses the reply as a JSON array. If an entry carries Kodu, it writes a
 * LoginValue row with a fixed service address and that code, then starts Cari_Islemler.
 * Ihracat_Listesi later reads this row for its service address and CariCode.
 */
package com.veldetia.projecttaha;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class MainActivity extends ActionBarActivity {
	EditText editLoginName,editLoginPassword;
	Button btnLogin;
	Database database = new Database(this);
	IsInternetOnline internet = new IsInternetOnline();
	private String[] sutunlar = {"ErrorValue"};
    ReadJson js = new ReadJson();
    String WebService = null;
    String CompanyType = null;
	String CariCode = null;
	String DepoCode = null;
	String YetkiTipi = null;
	Database dbHelper = new Database(this);
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
        		WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		editLoginName = (EditText)findViewById(R.id.txtLoginUserName);
		editLoginPassword = (EditText)findViewById(R.id.txtUserPassword);
		btnLogin= (Button) findViewById(R.id.btnLoginEnter);
        try {
        	// Emptying LoginValue here means stored values come only from logins made since this
        	// screen was created.
        	DeleteAllserviceTable(dbHelper);
        } catch (Exception e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
		btnLogin.setOnClickListener(new View.OnClickListener() {
		
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// Yellow text marks that an attempt has started; nothing in this class sets the
				// colour back.
				btnLogin.setTextColor(Color.YELLOW);
				AsyncCallWS task = new AsyncCallWS();
				task.execute();
			}
		});
	}
	private class AsyncCallWS extends AsyncTask<String, Void, Void> { 
        ProgressDialog pDialog;
        String Degerler;
        JSONArray jArray;
		@Override
		protected Void doInBackground(String... params) {
            // Runs on the worker thread and keeps the raw reply in Degerler for onPostExecute.
            Degerler=js.CallLoginWSMethod(editLoginName.getText().toString(), editLoginPassword.getText().toString());
            return null; 
        }

        @Override
        protected void onPostExecute(Void result) {
                 try {
                         // Connectivity is checked after the call has already run, so with no
                         // network the reply is ignored and only the connection toast is shown.
                         if(internet.isConnectingToInternet(getApplicationContext()))
                         {

                                 try
                                 {
                                         // If the call returned null, this split throws and the
                                         // inner catch shows the error toast; otherwise the fixed
                                         // service address is recorded.
                                         Degerler.split(",");
                                         WebService=  "http://mobile.company.example/LoginPub/Android.asmx";

                                 } catch(Exception ex)
                                 {
                                         Toast.makeText(getApplicationContext(), "Kullanıcı adı veya şifre hatalı", Toast.LENGTH_SHORT).show();
                                 }
                         	if(isLoginSuccess(Degerler))
                         	{
		                         try {
		                              // CompanyType 1, DepoCode D and YetkiTipi 1 are fixed
		                              // values. If insertOrThrow fails, the exception skips
		                              // startActivity, so Cari_Islemler opens only after the row
		                              // is stored.
		                              AddMyService(dbHelper,WebService,1,CariCode,"D","1");
		                              Intent intent = new Intent (MainActivity.this,Cari_Islemler.class);
		                              startActivity(intent);
		                              
		                         	} catch (Exception e) {
			                              e.printStackTrace();
			                         }
                         	} else {
                              Toast.makeText(getApplicationContext(), "Kullanıcı adı veya şifre hatalı", Toast.LENGTH_SHORT).show();
                         	}
                         	 
                         } else {
                                 Toast.makeText(getApplicationContext(), "internet bağlantısı yok!!", Toast.LENGTH_SHORT).show();
                         }
                        pDialog.dismiss();
                } catch (Exception e) {
                         e.printStackTrace();
                 }
           
        }

        @Override
        protected void onPreExecute() {
                        pDialog = new ProgressDialog(MainActivity.this);
                        pDialog.setMessage("Yükleniyor...");
                        pDialog.show();
        }
        /**
         * Returns true when an entry supplied Kodu, and leaves the last such value in CariCode for
         * AddMyService. Resetting to null first stops a code from an earlier attempt from
         * counting, and a reply that is not a JSON array yields false.
         */
        public boolean isLoginSuccess(String sLoginReturnedJSON) {
            CariCode = null;
            try {
                                JSONArray jArray = new JSONArray(sLoginReturnedJSON);
                                for (int i = 0; i < jArray.length(); i++)
                                                {
                                                                JSONObject json = jArray.getJSONObject(i);
                                                                try {
                                             		        	// getString throws for an entry without Kodu, so
                                             		        	// that entry is skipped and the loop goes on.
                                             		        	CariCode = json.getString("Kodu");
                                        					} catch (Exception e) {
                                                     e.printStackTrace();
                                }
                  
                                                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
            return CariCode != null;
        }
    }
	/**
	 * Writes one LoginValue row. insertOrThrow throws on a failed insert instead of returning -1,
	 * so the caller sees the error.
	 */
	public static void AddMyService(Database dbHelper,String webservice,int CompanyType,String CariCode,String DepoCode,String YetkiTipi)
	{
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues cv1 = new ContentValues();
		cv1.put("webservice", webservice);
		cv1.put("CompanyType", CompanyType);
		cv1.put("CariCode", CariCode);
		cv1.put("DepoCode", DepoCode);
		cv1.put("YetkiTipi", YetkiTipi);
		db.insertOrThrow("LoginValue", null, cv1);
		
	}
	public static void DeleteAllserviceTable(Database dbHelper)
	{
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// A null where clause removes every row of LoginValue.
		db.delete("LoginValue",null,null);
	}
}
