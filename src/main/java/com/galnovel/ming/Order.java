/*
 * Shows the signed-in member's orders and carries the cancel and pay actions. onCreate wires a new
 * list into an adapter and requests getmemberorderlist; the answer refills that same list and
 * notifies the adapter. The static context, list and adapter let the static CancelActivityOrder
 * work without an Order reference, against the last Order created, so onCreate must have run
 * first.
 */
package com.galnovel.ming;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.galnovel.adapter.OrderAdapter;
import com.galnovel.bean.OrderBean;
import com.galnovel.utils.ExitUtil;

import java.util.ArrayList;
import java.util.List;

import billing.PayService;

import org.json.JSONArray;
import org.json.JSONObject;

/** 我的订单 */
public class Order extends Activity implements View.OnClickListener {
	private static Context context;
	private static List<OrderBean> list;
	private static OrderAdapter adapter;
	private LinearLayout left;//返回
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order);
		ExitUtil.addActivity(this);
		context = this;
		left = findViewById(R.id.left);
		listView = findViewById(R.id.listView);
		left.setOnClickListener(this);
		list = new ArrayList<OrderBean>();
		adapter = new OrderAdapter(context, list);
		listView.setAdapter(adapter);
		getorderlist();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.left) {
			finish();
		}
	}

	/** 获取会员订单 */
	private void getorderlist() {
		Apps.post(context, "getmemberorderlist", new JSONObject(), new Apps.Answer(context) {
			@Override
			void onAnswer(JSONObject body) throws Exception {
				JSONArray array = body.getJSONArray("List");
				// Refilling the list object the adapter already holds, rather than a new one, is
				// what lets notifyDataSetChanged show the answer.
				list.clear();
				for (int i = 0; i < array.length(); i++) {
					list.add(OrderBean.createFromJson(array.getJSONObject(i)));
				}
				adapter.notifyDataSetChanged();
			}
		});
	}

	/** 取消订单 */
	public static void CancelActivityOrder(final int pos, String SerialId) {
		JSONObject Body = new JSONObject();
		try {
			Body.put("SerialId", SerialId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Apps.post(context, "cancelactivityorder", Body, new Apps.Answer(context) {
			@Override
			void onAnswer(JSONObject body) {
				// Runs only on acceptance; pos must still index the same order in list, and only
				// its local status changes, with no reload. A refusal leaves the list as it was.
				list.get(pos).OrderStatus = 0;
				adapter.notifyDataSetChanged();
			}
		});
	}

	/** 付款：交给支付服务，告知结果 */
	public static void pay(View v, String Name, String PayStatusDesc, String TotalPrice) {
		// The result is only shown; the order's status is not changed here.
		boolean paid = PayService.pay(v.getContext(), Name, PayStatusDesc, TotalPrice);
		Toast.makeText(v.getContext(), paid ? "支付成功" : "未支付", 2000).show();
	}
}
