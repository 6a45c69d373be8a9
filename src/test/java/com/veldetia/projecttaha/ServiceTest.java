package com.veldetia.projecttaha;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.WebServiceStub;

/** Starts the web-service stand-in, with shipments dated around today, and points the app's URL at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServiceTest {
	static final String SERVICE_URL = "http://mobile.company.example/LoginPub/Android.asmx";
	static HttpServer server;

	@BeforeClass
	public static void startService() throws Exception {
		Path data = Files.createTempFile("webservice", ".tsv");
		Files.write(data, Arrays.asList(
				"user\tali\t1234\tC001",
				"ihracat\tC001\tEge Tekstil\t" + day(0) + "\t10:30\tS-1\t5\t120",
				"ihracat\tC001\tMarmara Gida\t" + day(-60) + "\t09:00\tS-2\t3\t40",
				"ihracat\tC002\tBaska Firma\t" + day(0) + "\t11:00\tS-3\t1\t1",
				"zimmet\t7\t101\tA\tB101\tEge\tAlici1\tIR1",
				"zimmet\t7\t102\tA\tB102\tEge\tAlici2\tIR2",
				"zimmet\t8\t201\tB\tB201\tMarmara\tAlici3\tIR3"));
		server = WebServiceStub.start(0, data);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", Integer.toString(server.getAddress().getPort()));
	}

	@AfterClass
	public static void stopService() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	@Before
	public void runTasksInline() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static Calendar calendar(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, days);
		return c;
	}

	/** The date that many days from today, as dd.MM.yyyy. */
	static String day(int days) {
		return new SimpleDateFormat("dd.MM.yyyy").format(calendar(days).getTime());
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types the name and password into the login screen and taps the button. */
	static MainActivity login(String name, String password) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((EditText) main.findViewById(R.id.txtLoginUserName)).setText(name);
		((EditText) main.findViewById(R.id.txtUserPassword)).setText(password);
		((Button) main.findViewById(R.id.btnLoginEnter)).performClick();
		idle();
		return main;
	}

	static List<String> rows(Database database, String sql) {
		List<String> rows = new ArrayList<String>();
		Cursor cursor = database.getReadableDatabase().rawQuery(sql, null);
		while (cursor.moveToNext()) {
			String[] row = new String[cursor.getColumnCount()];
			for (int i = 0; i < row.length; i++) {
				row[i] = cursor.getString(i);
			}
			rows.add(String.join("|", row));
		}
		cursor.close();
		database.close();
		return rows;
	}
}
