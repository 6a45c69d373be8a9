package com.veldetia.projecttaha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class Ihracat_ListesiTest extends ServiceTest {

	@Test
	public void listsTheCustomersShipmentsInThePickedRange() {
		login("ali", "1234");
		Ihracat_Listesi list = openFromMenu();
		// the first range is today
		assertEquals(day(0) + " ", list.editDate1.getText().toString());
		assertEquals(day(0) + " ", list.editDate2.getText().toString());
		assertEquals(Arrays.asList("Gönderen: Ege Tekstil"), senders(list));
		View row = list.listIhracat.getAdapter().getView(0, null, list.listIhracat);
		assertEquals("Tarih: " + day(0) + "-10:30", ((TextView) row.findViewById(R.id.textIhracatTarih)).getText().toString());
		assertEquals("Miktar: 120", ((TextView) row.findViewById(R.id.textMiktar)).getText().toString());

		pick(list, R.id.btnDate1, -70);
		pick(list, R.id.btnDate2, -50);
		list.findViewById(R.id.btnGetValue).performClick();
		idle();
		assertEquals(Arrays.asList("Gönderen: Marmara Gida"), senders(list));

		// a date the service can't read: the list fails and the progress dialog goes away
		list.editDate1.setText("");
		list.findViewById(R.id.btnGetValue).performClick();
		idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		list.findViewById(R.id.btnBackIhracat).performClick();
		Intent back = shadowOf(list).getNextStartedActivity();
		assertEquals(Cari_Islemler.class.getName(), back.getComponent().getClassName());
		// opened again, the list still ends today
		assertEquals(day(0) + " ", openFromMenu().editDate2.getText().toString());
	}

	static Ihracat_Listesi openFromMenu() {
		Cari_Islemler menu = Robolectric.buildActivity(Cari_Islemler.class).setup().get();
		menu.findViewById(R.id.btnIhracatListesi).performClick();
		Ihracat_Listesi list = Robolectric.buildActivity(Ihracat_Listesi.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		idle();
		return list;
	}

	static void pick(Ihracat_Listesi list, int button, int days) {
		list.findViewById(button).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// it opens on the date shown, today
		assertEquals(day(0), String.format("%02d.%02d.%d", dialog.getDatePicker().getDayOfMonth(),
				dialog.getDatePicker().getMonth() + 1, dialog.getDatePicker().getYear()));
		Calendar c = calendar(days);
		dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	static List<String> senders(Ihracat_Listesi list) {
		ListAdapter adapter = list.listIhracat.getAdapter();
		List<String> senders = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			senders.add(((Ihracat_Listesi_Alanlar) adapter.getItem(i)).getIhracatGonderen());
		}
		return senders;
	}
}
