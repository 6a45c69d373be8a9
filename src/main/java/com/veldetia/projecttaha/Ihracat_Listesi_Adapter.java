/*
 * Feeds a ListView with Ihracat_Listesi_Alanlar rows, showing each as five text views. getCount
 * and getItem read the list passed to the constructor directly, so changes to that list appear
 * once the view redraws. Each row view is inflated anew, and even positions get a grey background
 * for striping.
 */
package com.veldetia.projecttaha;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Ihracat_Listesi_Adapter extends BaseAdapter{
	private LayoutInflater mInflater;
	private ArrayList<Ihracat_Listesi_Alanlar> ihracatListesi;
	private ArrayList<Ihracat_Listesi_Alanlar> arraylist;
	/**
	 * The list must be an ArrayList, because it is cast and not copied. The second field gets its
	 * own copy of the rows as they are at construction.
	 */
	public Ihracat_Listesi_Adapter(Activity activity,List<Ihracat_Listesi_Alanlar> bolumlers)
	{
		mInflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ihracatListesi = (ArrayList<Ihracat_Listesi_Alanlar>) bolumlers;
		arraylist = new ArrayList<Ihracat_Listesi_Alanlar>();
		arraylist.addAll(bolumlers);
	}
	@Override
	public int getCount() {
		return ihracatListesi.size();
			
	}
	@Override
	public Ihracat_Listesi_Alanlar getItem(int position) {
		return ihracatListesi.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Ihracat_Listesi_Alanlar ihracat =ihracatListesi.get(position);
		//xml dosyasındaki hangi layout u verdiysek onu kullanacak satır için.
		final View satirView =mInflater.inflate(R.layout.ihracatlistesi_alanlar,null);
		TextView ihracatGon = (TextView)satirView.findViewById(R.id.textIhracatGonderen);
		TextView ihracatTarih = (TextView)satirView.findViewById(R.id.textIhracatTarih);
		TextView ihracatSeferNo = (TextView)satirView.findViewById(R.id.textIhracatSeferNo);
		TextView ihracatAmbalajMiktari = (TextView)satirView.findViewById(R.id.textAmbalajMiktari);
		TextView ihracatMiktar = (TextView)satirView.findViewById(R.id.textMiktar);
		ihracatGon.setText(ihracat.getIhracatGonderen());
		ihracatSeferNo.setText(ihracat.getIhracatSeferNo());
		ihracatTarih.setText(ihracat.getIhracatTarih());
		ihracatAmbalajMiktari.setText(ihracat.getAmbalajMiktari());
		ihracatMiktar.setText(ihracat.getMiktar());
		
        // Positions 0, 2, 4 and so on get a light grey background, while odd rows keep the
        // layout's own background.
        if (position % 2 == 0 || position == 0){
        	satirView.setBackgroundColor(Color.parseColor("#cccccc"));
                }
		return satirView;
	}
}
