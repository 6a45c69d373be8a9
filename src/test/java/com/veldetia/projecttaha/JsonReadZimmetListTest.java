package com.veldetia.projecttaha;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class JsonReadZimmetListTest extends ServiceTest {
	static final String ZIMMET_LIST = "SELECT Takipno, TakipSeri, Barkod, Gonderen, Alici, IrsaliyeNo FROM ZimmetList";

	@Test
	public void downloadsOneConsignmentAndDeletesAll() {
		Database database = new Database(RuntimeEnvironment.getApplication());
		JsonReadZimmetList zimmet = new JsonReadZimmetList();
		zimmet.jsonParsing(database, SERVICE_URL, 7);
		assertEquals(Arrays.asList("101|A|B101|Ege|Alici1|IR1", "102|A|B102|Ege|Alici2|IR2"), rows(database, ZIMMET_LIST));
		zimmet.DeleteAllDeliveryList(database);
		assertEquals(Collections.emptyList(), rows(database, ZIMMET_LIST));
	}
}
