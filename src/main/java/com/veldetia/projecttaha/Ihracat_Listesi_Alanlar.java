/*
 * Holds the five display strings of one list row, already prefixed with their labels by
 * Ihracat_Listesi, for the adapter to place into a row's text views.
 */
package com.veldetia.projecttaha;

public class Ihracat_Listesi_Alanlar {
	String ihracatGonderen,IhracatTarih,IhracatSeferNo,AmbalajMiktari,Miktar;

	/**
	 * Arguments go in the order ihracatGonderen, ihracatTarih, ihracatSeferNo, AmbalajMiktari,
	 * Miktar. Callers must keep this order, or the row shows values under the wrong labels.
	 */
	public Ihracat_Listesi_Alanlar(String ihracatGonderen, String ihracatTarih, String ihracatSeferNo,
									String AmbalajMiktari,String Miktar) {
		super();
		this.ihracatGonderen = ihracatGonderen;
		this.IhracatTarih = ihracatTarih;
		this.IhracatSeferNo = ihracatSeferNo;
		this.AmbalajMiktari = AmbalajMiktari;
		this.Miktar = Miktar;
	}
	public String getIhracatGonderen() {
		return ihracatGonderen;
	}
	public void setIhracatGonderen(String ihracatGonderen) {
		this.ihracatGonderen = ihracatGonderen;
	}
	public String getIhracatTarih() {
		return IhracatTarih;
	}
	public void setIhracatTarih(String ihracatTarih) {
		IhracatTarih = ihracatTarih;
	}
	public String getIhracatSeferNo() {
		return IhracatSeferNo;
	}
	public void setIhracatSeferNo(String ihracatSeferNo) {
		IhracatSeferNo = ihracatSeferNo;
	}
	public String getAmbalajMiktari() {
		return AmbalajMiktari;
	}
	public void setAmbalajMiktari(String ambalajMiktari) {
		AmbalajMiktari = ambalajMiktari;
	}
	public String getMiktar() {
		return Miktar;
	}
	public void setMiktar(String miktar) {
		Miktar = miktar;
	}
}
