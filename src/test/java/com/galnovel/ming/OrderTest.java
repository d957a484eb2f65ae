/*
 * Checks the order screen for member1's three orders from the replacement's data: each row's texts
 * and buttons by status, cancelling, a refused cancel, reused row views and paying. The tall
 * screen lets all three rows be laid out, which the tests need because they reach rows through
 * getChildAt.
 */
package com.galnovel.ming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A tall screen, so that all three orders show. */
@Config(qualifiers = "h1000dp")
public class OrderTest extends WebServiceTest {
	private ListView listView;

	@Before
	public void open() throws Exception {
		listView = Robolectric.buildActivity(Order.class).setup().get().findViewById(R.id.listView);
		// getChildCount counts laid-out rows only, so 3 means every order is on screen.
		waitFor(() -> listView.getChildCount() == 3);
	}

	private TextView text(int row, int id) {
		return listView.getChildAt(row).findViewById(id);
	}

	private JSONObject serverOrder(int index) throws Exception {
		return service.orders.getJSONObject(index);
	}

	@Test
	public void listsTheMembersOrdersWithTheirActions() throws Exception {
		assertEquals("周末徒步", text(0, R.id.name).getText().toString());
		assertEquals("￥120.00", text(0, R.id.price).getText().toString());
		assertEquals(View.VISIBLE, text(0, R.id.cancle).getVisibility());
		assertEquals(View.VISIBLE, text(0, R.id.pay).getVisibility());
		// The second order, status 2 on the server, offers cancel without pay; the first, status
		// 1, offers both.
		assertEquals(View.VISIBLE, text(1, R.id.cancle).getVisibility());
		assertEquals(View.GONE, text(1, R.id.pay).getVisibility());
		assertEquals("订单已取消", text(2, R.id.cancle).getText().toString());
		assertEquals(View.GONE, text(2, R.id.pay).getVisibility());
		ImageView logo = listView.getChildAt(0).findViewById(R.id.imageView1);
		// The logo loads off the main thread, so it is awaited rather than checked at once.
		waitFor(() -> logo.getDrawable() != null);
	}

	@Test
	public void cancellingMakesTheOrderCancelled() throws Exception {
		text(0, R.id.cancle).performClick();
		waitFor(() -> "订单已取消".equals(text(0, R.id.cancle).getText().toString()));
		assertEquals(View.GONE, text(0, R.id.pay).getVisibility());
		assertEquals(0, serverOrder(0).getInt("OrderStatus"));
	}

	@Test
	public void cancellingAnUnknownOrderShowsTheRefusal() throws Exception {
		// Called directly with a serial the server lacks, so the refusal's toast shows and row 0
		// keeps its pay button.
		Order.CancelActivityOrder(0, "X9999");
		waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, text(0, R.id.pay).getVisibility());
	}

	@Test
	public void aReusedRowShowsAndCancelsOnlyItsOwnOrder() throws Exception {
		ListAdapter adapter = listView.getAdapter();
		// Row 2's view, which shows a cancelled order, is reused for order 0 and must get the
		// active texts back.
		View active = adapter.getView(0, listView.getChildAt(2), listView);
		assertEquals("取消订单", ((TextView) active.findViewById(R.id.cancle)).getText().toString());
		View cancelled = adapter.getView(2, listView.getChildAt(1), listView);
		// Row 1's view is reused for the cancelled third order; its cancel must send no request
		// and leave the second order alone.
		cancelled.findViewById(R.id.cancle).performClick();
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(service.services.contains("cancelactivityorder"));
		assertEquals(2, serverOrder(1).getInt("OrderStatus"));
	}

	@Test
	public void payingAnswersUnpaidAndChangesNothing() throws Exception {
		// The payment stub answers unpaid, so only the toast appears.
		text(0, R.id.pay).performClick();
		assertEquals("未支付", ShadowToast.getTextOfLatestToast());
		assertEquals(1, serverOrder(0).getInt("OrderStatus"));
		assertEquals(View.VISIBLE, text(0, R.id.pay).getVisibility());
	}
}
