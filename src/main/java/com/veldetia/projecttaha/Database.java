package com.veldetia.projecttaha;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Database extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "projecttaha.db";
	private static final int DATABASE_VERSION = 1;

	public Database(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE LoginValue (webservice TEXT, CompanyType INTEGER, CariCode TEXT, DepoCode TEXT, YetkiTipi TEXT)");
		db.execSQL("CREATE TABLE ZimmetList (Takipno TEXT, TakipSeri TEXT, Barkod TEXT, Gonderen TEXT, Alici TEXT, IrsaliyeNo TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
