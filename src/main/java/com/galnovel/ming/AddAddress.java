/*
 * Lets the user enter a contact name, mobile number, province/city/area region and detail address,
 * then posts them to the web service as a new address. Three text watchers and the region dialog's
 * confirm button each recompute the same five-flag gate that makes the save button clickable and
 * coloured. The region dialog fills three scrolling pickers from the shared Apps lists. Ending a
 * scroll on the province picker sends a handler message that fetches its cities, then the first
 * city's areas; a city scroll fetches its areas. Every request is a signed Header plus an
 * encrypted, URL-encoded Body, and replies are read only when RspCode is 1.
 */
package com.galnovel.ming;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.bean.Privonce;
import com.galnovel.choosecity.ScrollerNumberPicker;
import com.galnovel.utils.CommonMethod;
import com.galnovel.utils.Dess;
import com.galnovel.utils.ExitUtil;
import com.galnovel.utils.MD5;
import com.galnovel.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so one onClick serves the back, region and save views registered in
 * initView.
 */
public class AddAddress extends Activity implements View.OnClickListener{
	private LinearLayout left;//返回
	private LinearLayout choose;//地址选择器
	private Button save;//保存地址
	private EditText ContactName;//联系人
	private EditText ContactPhone;//电话
	private EditText Address;//详细地址
	/**
	 * Names of the current picker selection. They are seeded when the dialog opens, overwritten by
	 * endSelect and by each list reload, and sent as-is in the save body.
	 */
	private String province, city, area;//省份、城市、地区名字
	/**
	 * IDs paired with the names above, always read from the same list index as the matching name.
	 */
	private String provinceId, cityId, areaId;//省份、城市、地区ID
	private Context context;
	private int pos;
	private int tempProvinceIndex = -1;
	private int temCityIndex = -1;
	private ScrollerNumberPicker provincePicker;
	private ScrollerNumberPicker cityPicker;
	private ScrollerNumberPicker areaPicker;
	private Dialog cityDialog = null;
	private TextView textView6;
	private String time = "";
	private String address2 ="北京市";
	/**
	 * Kept between dialog openings so showCityDialog can put the pickers back on the last chosen
	 * rows; 0 means the first row.
	 */
	private int provincePosition = 0;//省的位置
	private int cityPosition = 0;//市的位置
	private int areaPosition = 0;//地址的位置
	
	/**
	 * The five flags are ANDed together, and save is enabled only when all are true; nameFilled
	 * mirrors whether ContactName is non-empty.
	 */
	private boolean nameFilled = false;//保存按钮的变量
	private boolean phoneFilled = false;
	/**
	 * Starts true and nothing in this class reassigns it, so it never holds the gate closed.
	 */
	private boolean flag3 = true;
	/**
	 * Becomes true only when the dialog's confirm button writes a non-blank region label.
	 */
	private boolean regionFilled = false;
	private boolean addressFilled = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addaddress);
		ExitUtil.addActivity(this);
		// Kept so the anonymous listeners and HTTP callbacks can reach an outer Context for toasts
		// and the dialog.
		context = this;
		initView();
	}
	/**初始化视图*/
	private void initView() {
		left = findViewById(R.id.left);
		choose = findViewById(R.id.choose);
		save = findViewById(R.id.save);
		ContactName = findViewById(R.id.ContactName);
		ContactPhone = findViewById(R.id.ContactPhone);
		Address = findViewById(R.id.Address);
		textView6 = findViewById(R.id.textView6);
		left.setOnClickListener(this);
		choose.setOnClickListener(this);
		save.setOnClickListener(this);
		// Must run after the views are looked up, because the watchers it installs use save and
		// the edit texts.
		init();
	}
	private void init() {
		// Starts unclickable because every field starts empty.
		save.setClickable(false);
		ContactName.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
				System.out.println("ContactName=="+s.length());
				// This watcher reacts in onTextChanged while the other two use afterTextChanged;
				// both see the full current text, so the outcome is the same. Deleting the last
				// character gives length 0, the flag turns false and save turns gray.
				if (s.length() >0) {
					nameFilled = true;
				}else {
					nameFilled = false;
				}
				// The same gate is repeated in four places, so a new required field must be added
				// to every copy.
				if (nameFilled && phoneFilled && flag3 && regionFilled && addressFilled) {
					save.setClickable(true);
					save.setBackgroundColor(getResources().getColor(R.color.maincolor));
				}else {
					save.setClickable(false);
					save.setBackgroundColor(getResources().getColor(R.color.gray));
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				
			}
		});	
		ContactPhone.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Only checks that the field is non-empty; the number's format is checked when
				// save is clicked.
				if (s.length() >0) {
					phoneFilled = true;
				}else {
					phoneFilled = false;
				}
				if (nameFilled && phoneFilled && flag3 && regionFilled && addressFilled) {
					save.setClickable(true);
					save.setBackgroundColor(getResources().getColor(R.color.maincolor));
				}else {
					save.setClickable(false);
					save.setBackgroundColor(getResources().getColor(R.color.gray));
				}
			}
		});	
		Address.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Any non-empty text counts, including text made only of spaces, because the
				// length is taken before trimming.
				if (s.length() >0) {
					addressFilled = true;
				}else {
					addressFilled = false;
				}
				if (nameFilled && phoneFilled && flag3 && regionFilled && addressFilled) {
					save.setClickable(true);
					save.setBackgroundColor(getResources().getColor(R.color.maincolor));
				}else {
					save.setClickable(false);
					save.setBackgroundColor(getResources().getColor(R.color.gray));
				}

			}
		});	
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			finish();
			break;
		case R.id.choose:
			showCityDialog();
			break;
		case R.id.save:
			// The phone format is checked first, so an invalid number shows the phone message even
			// when other fields are also incomplete.
			if (StringUtils.isMobileNO(ContactPhone.getText().toString().trim())) {
				if (nameFilled && phoneFilled && flag3 && regionFilled && addressFilled) {
					editDeliveryAddress();
				}else {
					Toast.makeText(context, "请输入完整信息", 2000).show();
				}
			}else {
				Toast.makeText(context, "请输入正确的手机号", 2000).show();
			}
			break;
		default:
			break;
		}

	}
	/**
	 * Notified with true by the handler each time a picker change triggers a reload; null unless
	 * set through the setter below.
	 */
	private OnSelectingListener onSelectingListener;
	public void setOnSelectingListener(OnSelectingListener onSelectingListener) {
		this.onSelectingListener=onSelectingListener;
	}
	public interface OnSelectingListener{
		public void selected(boolean selected);
	}
	/**城市选择*/
	private void showCityDialog() {
		// A new Dialog is built on every call, and the picker fields are rebound to its views, so
		// later HTTP callbacks update the most recently opened dialog.
		cityDialog = new Dialog(context,R.style.MenuDialogStyle);//创建dialog
		cityDialog.setContentView(R.layout.item_choose_city);//指定布局
		cityDialog.setCanceledOnTouchOutside(true);
		Window window = cityDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// The width is set on the attributes object taken from the window, so the dialog spans
		// Apps.iScreenWidth.
		lp.width = Apps.iScreenWidth;//宽度
		//弹窗属性
		window.setGravity(Gravity.BOTTOM);//底部弹出
		window.setWindowAnimations(R.style.MenuDialogAnimation);//进入退出动画
		//省市地取值操作
		provincePicker = window.findViewById(R.id.province);
		cityPicker = window.findViewById(R.id.city);
		areaPicker = window.findViewById(R.id.area);
		TextView sure = window.findViewById(R.id.sure);//确定
		TextView cancle = window.findViewById(R.id.cancle);//取消
		
		provincePicker.setData(Apps.pList);//省城市列表填充
		// Both branches select the remembered row, since a position of 0 already means row 0. The
		// index must be within Apps.pList or get throws; for example, provincePosition 3 selects
		// row 3 and reads Name and Id from Apps.pList.get(3).
		if (provincePosition != 0) {
			provincePicker.setDefault(provincePosition);
			province = Apps.pList.get(provincePosition).Name;
			provinceId = Apps.pList.get(provincePosition).Id;
		}else {
			provincePicker.setDefault(0);
			province = Apps.pList.get(0).Name;
			provinceId = Apps.pList.get(0).Id;
		}
		
		// cityPosition indexes Apps.cList, which holds the cities of the last fetched province;
		// getCityList resets cityPosition to 0 whenever it replaces that list, keeping the two in
		// step.
		cityPicker.setData(Apps.cList);//市
		if (cityPosition != 0) {
			cityPicker.setDefault(cityPosition);
			city = Apps.cList.get(cityPosition).Name;
			cityId = Apps.cList.get(cityPosition).Id;
		}else {
			cityPicker.setDefault(0);
			city = Apps.cList.get(0).Name;
			cityId = Apps.cList.get(0).Id;
		}
		
		areaPicker.setData(Apps.aList);//区
		if (areaPosition != 0) {
			areaPicker.setDefault(areaPosition);
			area = Apps.aList.get(areaPosition).Name;
			areaId = Apps.aList.get(areaPosition).Id;
		}else {
			areaPicker.setDefault(0);
			area = Apps.aList.get(0).Name;
			areaId = Apps.aList.get(0).Id;
		}
		//省城市列表选择
		provincePicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {

			@Override
			public void selecting(int id, String text) {
			}

			@Override
			public void endSelect(int id, String text) {
				// Blank text is ignored, so no reload is started for an empty row.
				if (!text.equals("") && text != null) {
					provincePosition = id;
					province = text;			
					provinceId = Apps.pList.get(id).Id;
					Message message = new Message();
					// REFRESH_VIEW makes the handler fetch the cities of the province just stored.
					message.what = REFRESH_VIEW;
					handler.sendMessage(message);
				}
			}
		});

		//市
		cityPicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {

			@Override
			public void selecting(int id, String text) {
			}

			@Override
			public void endSelect(int id, String text) {
				if (!text.equals("") && text != null) {
					cityPosition = id;
					city = text;
					cityId = Apps.cList.get(id).Id;
					Message message = new Message();
					// What 2 makes the handler fetch the areas of the city just stored.
					message.what = 2;
					handler.sendMessage(message);
				}

			}
		});

		//地区
		areaPicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {

			@Override
			public void selecting(int id, String text) {
			}

			@Override
			public void endSelect(int id, String text) {
				// The area is the last level, so it only records the selection and starts no
				// fetch; unlike the other two pickers it has no blank-text check.
				areaPosition = id;
				area = text;
				areaId = Apps.aList.get(id).Id;
			}
		});


		//确定
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Concatenates the three names without separators, so province "A", city "B" and
				// area "C" show as "ABC".
				textView6.setText(province+city+area);
				if(!textView6.getText().toString().trim().equals("")){
					regionFilled = true;
				}else{
					regionFilled = false;
				}
				if (nameFilled && phoneFilled && flag3 && regionFilled && addressFilled) {
					save.setClickable(true);
					save.setBackgroundColor(getResources().getColor(R.color.maincolor));
				}else {
					save.setClickable(false);
					save.setBackgroundColor(getResources().getColor(R.color.gray));
				}
				//关闭弹窗
				cityDialog.dismiss();
			}
		});
		//取消
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				//关闭弹窗
				cityDialog.dismiss();
			}
		});
		cityDialog.show();//显示窗口
	}
	/**新增地址**/
	private void editDeliveryAddress(){
		// Sends the form through the editmemberaddress service. The request is asynchronous, so
		// this method returns before the server answers.
		AsyncHttpClient client = new AsyncHttpClient();
		JSONObject json = new JSONObject();
		JSONObject Header = new JSONObject();
		JSONObject Body = new JSONObject();
		try {
			long nowtime = CommonMethod.getCurrentTimeMillis();
			// The signature is computed over accountId, passwordId and nowtime concatenated;
			// ReqTime carries the same nowtime, so both must come from this single read.
			String dString = Apps.accountId + Apps.passwordId + nowtime;
			String md5 = MD5.StringChange(MD5.MD5(dString));
			Header.put("AccountId", Apps.accountId);
			Header.put("ServiceName", "editmemberaddress");
			Header.put("DigitalSign",md5);
			Header.put("ReqTime",nowtime);
			Header.put("MobileType", "2");
			// If Apps.user is null, the exception is caught below before Header is added to json,
			// and an empty JSON object is posted.
			Header.put("LoginName", Apps.user.LoginName);
			Header.put("UserToken",Apps.user.UserToken);
			Body.put("Id","0");
			Body.put("Name", ContactName.getText().toString().trim());
			Body.put("Mobile", ContactPhone.getText().toString().trim());
			Body.put("ProvinceId", provinceId);
			Body.put("ProvinceName", province);
			Body.put("CityId", cityId);
			Body.put("CityName", city);
			Body.put("AreaId", areaId);
			Body.put("AreaName", area);
			Body.put("DetailAddress", Address.getText().toString().trim());

			
			System.out.println("body==="+Body);
			json.put("Header", Header);
			// The body is serialized, URL-encoded as UTF-8, then encrypted with Apps.key; the
			// reply is read in reverse order, decrypted first and then URL-decoded.
			String bodyStr= Body.toString();
			try {
				json.put("Body", Dess.encrypt(URLEncoder.encode(bodyStr, "utf-8"), Apps.key));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// Stays null if building the entity fails, and the post below then goes out with a null
		// entity.
		StringEntity stringEntity = null;
		HttpPost httppost = new HttpPost(getString(R.string.web_service_url));
		try {
			httppost.setEntity(new StringEntity(json.toString()));
			// UTF-8 is given explicitly so Chinese names and addresses keep their characters in
			// the request body.
			stringEntity = new StringEntity(json.toString(), "utf-8");//解决中文乱码问题    
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		client.post(context, getString(R.string.web_service_url), stringEntity, "application/json",new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers,Throwable throwable, JSONObject errorResponse) {
				// Failures only reach the superclass, so the user sees no message.
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}
			@SuppressLint("ShowToast")
			@Override
			public void onSuccess(int statusCode, Header[] headers,JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					JSONObject Header = response.getJSONObject("Header");
					// RspCode 1 is the only success case; any other code shows the server's
					// RspErrorMsg.
					if (Header.getInt("RspCode")==1) {
						String encryptedData = response.getString("Body");
						String body = URLDecoder.decode(Dess.decrypt(encryptedData, Apps.key), "utf-8");
						Apps.outPut("新增地址", body);
						Toast.makeText(context, "添加成功", 2000).show();
						// Closes the form once the server has accepted the new address.
						finish();
					}else{
						Toast.makeText(context, Header.getString("RspErrorMsg"), 2000).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	/*******************************城市地址获取******************************/
	private static final int REFRESH_VIEW = 1;
	@SuppressLint("HandlerLeak") 
	Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case REFRESH_VIEW:

				if (onSelectingListener != null)
					onSelectingListener.selected(true);

				// Uses the provinceId that endSelect stored just before sending the message.
				getCityList(provinceId);
				break;
			case 2:

				if(onSelectingListener!=null)
					onSelectingListener.selected(true);

				getAreaList(cityId);

				break;

			default:
				break;
			}
		};
	};
	/**获取市*/
	private void getCityList(String id){
		AsyncHttpClient client = new AsyncHttpClient();
		JSONObject json = new JSONObject();
		JSONObject Header = new JSONObject();
		JSONObject Body = new JSONObject();
		try {
			long nowtime = CommonMethod.getCurrentTimeMillis();
			String dString = Apps.accountId + Apps.passwordId + nowtime;
			String md5 = MD5.StringChange(MD5.MD5(dString));
			Header.put("AccountId", Apps.accountId);
			Header.put("ServiceName", "getarealist");
			Header.put("DigitalSign",md5);
			Header.put("ReqTime",nowtime);
			Header.put("MobileType", "2");
			// With the standard JSONObject, putting a null value removes the key, so these two
			// keys are absent from the request.
			Header.put("LoginName", null);
			Header.put("UserToken",null);
			Body.put("Pid", id);
			json.put("Header", Header);
			String bodyStr= Body.toString();
			try {
				json.put("Body", Dess.encrypt(URLEncoder.encode(bodyStr, "utf-8"), Apps.key));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		StringEntity stringEntity = null;
		HttpPost httppost = new HttpPost(getString(R.string.web_service_url));
		try {
			httppost.setEntity(new StringEntity(json.toString()));
			stringEntity = new StringEntity(json.toString(), "utf-8");//解决中文乱码问题    
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		client.post(context, getString(R.string.web_service_url), stringEntity, "application/json",new JsonHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}
			@SuppressLint("ShowToast")
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					JSONObject Header = response.getJSONObject("Header");
					if (Header.getInt("RspCode")==1) {
						String encryptedData = response.getString("Body");
						String body = URLDecoder.decode(Dess.decrypt(encryptedData, Apps.key), "utf-8");
						JSONObject json =new JSONObject(body);
						JSONArray array = json.getJSONArray("List");
						// Clears and refills the shared Apps.cList. If the returned List is empty,
						// get(0) below throws and the exception is caught, leaving city and cityId
						// unchanged.
						Apps.cList.clear();
						for (int i = 0; i < array.length(); i++) {
							Privonce p = Privonce.createFromJson(array.getJSONObject(i));
							Apps.cList.add(p);
						}
						cityPicker.setData(Apps.cList);//市城市列表填充
						cityPicker.setDefault(0);
						// Reset to row 0 so the remembered position matches the new list and the
						// next dialog opening stays in range.
						cityPosition = 0;
						city = Apps.cList.get(0).Name;
						cityId = Apps.cList.get(0).Id;
						// Fetches the areas of the first city so the area picker matches the city
						// now shown.
						getAreaList(Apps.cList.get(0).Id);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Same request as getCityList with the city id as Pid; it refills the shared Apps.aList,
	 * selects its first row and stops there.
	 */
	private void getAreaList(String id){
		AsyncHttpClient client = new AsyncHttpClient();
		JSONObject json = new JSONObject();
		JSONObject Header = new JSONObject();
		JSONObject Body = new JSONObject();
		try {
			long nowtime = CommonMethod.getCurrentTimeMillis();
			String dString = Apps.accountId + Apps.passwordId + nowtime;
			String md5 = MD5.StringChange(MD5.MD5(dString));
			Header.put("AccountId", Apps.accountId);
			Header.put("ServiceName", "getarealist");
			Header.put("DigitalSign",md5);
			Header.put("ReqTime",nowtime);
			Header.put("MobileType", "2");
			Header.put("LoginName", null);
			Header.put("UserToken",null);
			Body.put("Pid", id);
			json.put("Header", Header);
			String bodyStr= Body.toString();
			try {
				json.put("Body", Dess.encrypt(URLEncoder.encode(bodyStr, "utf-8"), Apps.key));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		StringEntity stringEntity = null;
		HttpPost httppost = new HttpPost(getString(R.string.web_service_url));
		try {
			httppost.setEntity(new StringEntity(json.toString()));
			stringEntity = new StringEntity(json.toString(), "utf-8");//解决中文乱码问题    
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		client.post(context, getString(R.string.web_service_url), stringEntity, "application/json",new JsonHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}
			@SuppressLint("ShowToast")
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					JSONObject Header = response.getJSONObject("Header");
					if (Header.getInt("RspCode")==1) {
						String encryptedData = response.getString("Body");
						String body = URLDecoder.decode(Dess.decrypt(encryptedData, Apps.key), "utf-8");
						JSONObject json =new JSONObject(body);
						JSONArray array = json.getJSONArray("List");
						// Emptied before refilling so areas of the previous city do not stay in
						// the list.
						Apps.aList.clear();
						for (int i = 0; i < array.length(); i++) {
							Privonce p = Privonce.createFromJson(array.getJSONObject(i));
							Apps.aList.add(p);
						}
						areaPicker.setData(Apps.aList);//地區列表填充
						areaPicker.setDefault(0);
						// Reset with the list so areaPosition always indexes the current
						// Apps.aList.
						areaPosition = 0;
						area = Apps.aList.get(0).Name;
						areaId = Apps.aList.get(0).Id;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
