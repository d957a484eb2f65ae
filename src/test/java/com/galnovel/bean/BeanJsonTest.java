/*
 * Checks the bean classes' JSON reading and writing: an order, a user and a province keep their
 * values through createFromJson then toJson, and absent or unreadable keys give empty or zero
 * values.
 */
package com.galnovel.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BeanJsonTest {

	@Test
	public void readsAndWritesTheSameRecord() throws Exception {
		JSONObject json = new JSONObject().put("SerialId", "A1001").put("ActivityTitle", "周末徒步")
				.put("TotalPrice", "120.00").put("OrderStatus", 2);
		JSONObject written = OrderBean.createFromJson(json).toJson();
		assertEquals("A1001", written.getString("SerialId"));
		assertEquals("周末徒步", written.getString("ActivityTitle"));
		assertEquals(2, written.getInt("OrderStatus"));

		User user = User.createFromJson(new JSONObject().put("LoginName", "member1").put("UserToken", "t"));
		assertEquals("t", user.toJson().getString("UserToken"));
		assertEquals("广东省", Privonce.createFromJson(new JSONObject().put("Name", "广东省")).toJson().getString("Name"));
	}

	@Test
	public void missingKeysReadAsEmptyAndUnsetFieldsAreLeftOut() throws Exception {
		OrderBean order = OrderBean.createFromJson(new JSONObject());
		assertEquals(0, order.OrderStatus);
		assertEquals("", order.TotalPrice);
		// A non-numeric value for the int IsEnroll reads as 0 rather than throwing.
		ActiveBean active = ActiveBean.createFromJson(new JSONObject().put("IsEnroll", "yes"));
		assertEquals(0, active.IsEnroll);
		assertEquals("", active.Title);

		JSONObject written = new Address().toJson();
		// An unset string field is left out of the written JSON, whereas the unset int TypeId
		// below is written as 0.
		assertFalse(written.has("Name"));
		assertEquals(0, new WenZhangBean().toJson().getInt("TypeId"));
	}
}
