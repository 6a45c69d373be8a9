package com.veldetia.projecttaha;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class Cari_Islemler extends ActionBarActivity {
	Button btnIhracatListesi;
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
        		WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cari_islemler);
		btnIhracatListesi = (Button)findViewById(R.id.btnIhracatListesi);
		btnIhracatListesi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
	            Intent intent = new Intent (Cari_Islemler.this,Ihracat_Listesi.class);
	            startActivity(intent);
			}
		});
	}
}
