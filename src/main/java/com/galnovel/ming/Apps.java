/*
 * Starts the app by recording the screen width and loading the area lists, and holds the web
 * service protocol the screens use. Callers build a JSON body, pass it to post with an Answer
 * subclass, and get the decrypted reply body in onAnswer. The lists and user are static shared
 * state: getarealist's answers refill the lists in place, and post reads user on each call.
 */
package com.galnovel.ming;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.galnovel.bean.Privonce;
import com.galnovel.bean.User;
import com.galnovel.utils.CommonMethod;
import com.galnovel.utils.Dess;
import com.galnovel.utils.MD5;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONObject;

public class Apps extends Application {
	public static int iScreenWidth;//屏幕宽度
	/**
	 * The three lists are cleared and refilled in place by getarealist's answers, so code holding
	 * one of them sees the new entries once the answer arrives.
	 */
	public static List<Privonce> pList = new ArrayList<Privonce>();//省
	public static List<Privonce> cList = new ArrayList<Privonce>();//所选省的市
	public static List<Privonce> aList = new ArrayList<Privonce>();//所选市的区
	public static String accountId = "1001";//接口账号
	public static String passwordId = "galnovel";//接口密码
	public static String key = "galnovel";//DES密钥
	/**
	 * While user is null, post puts null LoginName and UserToken, which org.json treats as
	 * removing those keys, so the header goes without them.
	 */
	public static User user;//登录用户，由登录写入

	@Override
	public void onCreate() {
		super.onCreate();
		iScreenWidth = getResources().getDisplayMetrics().widthPixels;
		getarealist("0", 0);
	}

	public static void outPut(String label, String text) {
		Log.i("Apps", label + "：" + text);
	}

	/** 依次载入省、第一个省的市、第一个市的区 */
	private void getarealist(String pid, final int level) {
		JSONObject Body = new JSONObject();
		try {
			Body.put("Pid", pid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		post(this, "getarealist", Body, new Answer(this) {
			@Override
			void onAnswer(JSONObject body) throws Exception {
				List<Privonce> list = level == 0 ? pList : level == 1 ? cList : aList;
				// The array is read before the clear below, so an answer without List throws to
				// onSuccess's catch and the old entries stay.
				JSONArray array = body.getJSONArray("List");
				list.clear();
				for (int i = 0; i < array.length(); i++) {
					list.add(Privonce.createFromJson(array.getJSONObject(i)));
				}
				// Each level asks for the children of its first entry: level 0 gets the provinces,
				// then asks for the cities of pList.get(0).Id into cList. If a level comes back
				// empty, get(0) throws, the catch in onSuccess prints it and the chain stops
				// there.
				if (level < 2) {
					getarealist(list.get(0).Id, level + 1);
				}
			}
		});
	}

	/** 按接口协议发送请求：签名的Header，加密的Body */
	static void post(Context context, String serviceName, JSONObject body, Answer answer) {
		JSONObject json = new JSONObject();
		JSONObject Header = new JSONObject();
		try {
			long nowtime = CommonMethod.getCurrentTimeMillis();
			Header.put("AccountId", accountId);
			Header.put("ServiceName", serviceName);
			Header.put("DigitalSign", MD5.StringChange(MD5.MD5(accountId + passwordId + nowtime)));
			Header.put("ReqTime", nowtime);
			Header.put("MobileType", "2");
			Header.put("LoginName", user == null ? null : user.LoginName);
			Header.put("UserToken", user == null ? null : user.UserToken);
			json.put("Header", Header);
			// The body JSON is URL-encoded, then Dess-encrypted; onSuccess undoes this in reverse
			// order, decrypting then URL-decoding.
			json.put("Body", Dess.encrypt(URLEncoder.encode(body.toString(), "utf-8"), key));
		} catch (Exception e) {
			e.printStackTrace();
		}
		StringEntity stringEntity = new StringEntity(json.toString(), "utf-8");
		new AsyncHttpClient().post(context, context.getString(R.string.web_service_url), stringEntity, "application/json", answer);
	}

	/** 接口应答：成功时交出解密的Body，拒绝时提示RspErrorMsg */
	abstract static class Answer extends JsonHttpResponseHandler {
		private final Context context;

		Answer(Context context) {
			this.context = context;
		}

		abstract void onAnswer(JSONObject body) throws Exception;

		@Override
		public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			try {
				JSONObject Header = response.getJSONObject("Header");
				if (Header.getInt("RspCode") == 1) {
					onAnswer(new JSONObject(URLDecoder.decode(Dess.decrypt(response.getString("Body"), key), "utf-8")));
				} else {
					Toast.makeText(context, Header.getString("RspErrorMsg"), 2000).show();
				}
			} catch (Exception e) {
				// Exceptions thrown by onAnswer end here too and are only printed.
				e.printStackTrace();
			}
		}
	}
}
