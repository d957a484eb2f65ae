/*
 * Drives the add-address screen against the web service replacement: typing the form, choosing an
 * area in the dialog, the save button's state, the saved record and the refusals. Before each test
 * it waits for the app's start-up area requests, then opens the screen. fill types a contact and
 * opens the area dialog, and pick moves a picker as a user scroll would.
 */
package com.galnovel.ming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.TextView;

import com.galnovel.choosecity.ScrollerNumberPicker;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AddAddressTest extends WebServiceTest {
	private AddAddress activity;

	@Before
	public void open() throws Exception {
		// At start the app loads the provinces, the first one's cities and their first city's areas.
		Apps.pList.clear();
		// The lists are static and keep the previous test's entries, so clearing them makes the
		// wait below end only on this run's answers.
		Apps.cList.clear();
		Apps.aList.clear();
		// aList is the last of the three lists the start-up chain fills, so once it has entries
		// all three do.
		waitFor(() -> !Apps.aList.isEmpty());
		activity = Robolectric.buildActivity(AddAddress.class).setup().get();
	}

	private Dialog fill(String mobile) {
		((EditText) activity.findViewById(R.id.ContactName)).setText("张三");
		((EditText) activity.findViewById(R.id.ContactPhone)).setText(mobile);
		((EditText) activity.findViewById(R.id.Address)).setText("长安街1号");
		activity.findViewById(R.id.choose).performClick();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void savesTheAddressThenCloses() throws Exception {
		TextView save = activity.findViewById(R.id.save);
		// Save stays unclickable until an area is chosen.
		assertFalse(save.isClickable());
		fill("13812345678").findViewById(R.id.sure).performClick();
		// With no pick the dialog stays on the first entry of each list, shown as the province,
		// city and area names joined.
		assertEquals("北京市北京市东城区", ((TextView) activity.findViewById(R.id.textView6)).getText().toString());
		assertTrue(save.isClickable());
		assertEquals(activity.getColor(R.color.maincolor), ((ColorDrawable) save.getBackground()).getColor());

		save.performClick();
		waitFor(() -> activity.isFinishing());
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		JSONObject address = service.addresses.get(0);
		assertEquals("张三", address.getString("Name"));
		assertEquals("13812345678", address.getString("Mobile"));
		assertEquals("长安街1号", address.getString("DetailAddress"));
		assertEquals("110000", address.getString("ProvinceId"));
		assertEquals("110100", address.getString("CityId"));
		assertEquals("110101", address.getString("AreaId"));
		assertEquals("东城区", address.getString("AreaName"));
	}

	@Test
	public void badMobileNumberSendsNothing() throws Exception {
		// The number fails the check because its second digit, 2, is outside 3 to 9.
		fill("12812345678").findViewById(R.id.sure).performClick();
		activity.findViewById(R.id.save).performClick();
		// Nothing signals that no request went, so a fixed pause lets one arrive if it would.
		Thread.sleep(300);
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		assertFalse(service.services.contains("editmemberaddress"));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void refusalShowsItsMessage() throws Exception {
		// An empty token makes the server refuse every service but getarealist.
		Apps.user.UserToken = "";
		fill("13812345678").findViewById(R.id.sure).performClick();
		activity.findViewById(R.id.save).performClick();
		waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(activity.isFinishing());
		assertTrue(service.addresses.isEmpty());
	}

	@Test
	public void pickingProvinceAndCityLoadsTheirAreas() throws Exception {
		Dialog dialog = fill("13812345678");
		pick(dialog.findViewById(R.id.province), 1);
		waitFor(() -> Apps.aList.get(0).Name.equals("越秀区"));
		assertEquals("广州市", Apps.cList.get(0).Name);
		pick(dialog.findViewById(R.id.city), 1);
		waitFor(() -> Apps.aList.get(0).Name.equals("福田区"));
		dialog.findViewById(R.id.sure).performClick();
		assertEquals("广东省深圳市福田区", ((TextView) activity.findViewById(R.id.textView6)).getText().toString());
		assertFalse(dialog.isShowing());

		// Back to a province with fewer cities: the reopened dialog starts on its first city and area.
		pick(dialog.findViewById(R.id.province), 0);
		waitFor(() -> Apps.aList.get(0).Name.equals("东城区"));
		dialog.findViewById(R.id.sure).performClick();
		dialog = fill("13812345678");
		dialog.findViewById(R.id.sure).performClick();
		assertEquals("北京市北京市东城区", ((TextView) activity.findViewById(R.id.textView6)).getText().toString());

		dialog = fill("13812345678");
		dialog.findViewById(R.id.cancle).performClick();
		assertFalse(dialog.isShowing());
	}

	/** As the user's pick: the picker moves to the item and tells its listener. */
	private static void pick(ScrollerNumberPicker picker, int index) {
		int old = picker.getValue();
		picker.setValue(index);
		// NumberPicker.setValue does not call the change listener, so the listener is taken from
		// the Robolectric shadow and called by hand with the old and new values.
		shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, index);
	}
}
