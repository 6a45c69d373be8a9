package com.veldetia.projecttaha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends ServiceTest {
	static final String LOGIN_VALUES = "SELECT webservice, CompanyType, CariCode, DepoCode, YetkiTipi FROM LoginValue";

	@Test
	public void knownUserIsStoredAndOpensTheMenu() {
		MainActivity main = login("ali", "1234");
		assertEquals(Cari_Islemler.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals(Arrays.asList(SERVICE_URL + "|1|C001|D|1"), rows(new Database(main), LOGIN_VALUES));
	}

	@Test
	public void wrongPasswordStoresNothing() {
		MainActivity.AddMyService(new Database(RuntimeEnvironment.getApplication()), SERVICE_URL, 1, "OLD", "D", "1");
		MainActivity main = login("ali", "yanlis");
		assertEquals("Kullanıcı adı veya şifre hatalı", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals(Collections.emptyList(), rows(new Database(main), LOGIN_VALUES));
	}

	@Test
	public void wrongPasswordAfterASuccessfulLoginIsRefused() {
		MainActivity main = login("ali", "1234");
		shadowOf(main).getNextStartedActivity();
		((EditText) main.findViewById(R.id.txtUserPassword)).setText("yanlis");
		main.findViewById(R.id.btnLoginEnter).performClick();
		idle();
		assertEquals("Kullanıcı adı veya şifre hatalı", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals(Arrays.asList(SERVICE_URL + "|1|C001|D|1"), rows(new Database(main), LOGIN_VALUES));
	}

	@Test
	public void noConnectionIsToldAndStoresNothing() {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		MainActivity main = login("ali", "1234");
		assertEquals("internet bağlantısı yok!!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals(Collections.emptyList(), rows(new Database(main), LOGIN_VALUES));
	}
}
