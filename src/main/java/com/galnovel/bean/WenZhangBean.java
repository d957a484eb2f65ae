/*
 * Holds one article entry (type, id, title, link and creation date) and maps it to and from a
 * JSONObject by matching keys; createFromJson builds a filled instance.
 */
package com.galnovel.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class WenZhangBean {
	/**
	 * Read with optInt, so a numeric string such as "3" becomes 3 and a missing or non-numeric
	 * value becomes 0.
	 */
	public int TypeId;
	public String TypeName;
	public String Id;
	public String Title;
	public String Url;
	public String CreateDate;

	public WenZhangBean() {

	}

	public void fromJson(JSONObject jo) {
		TypeId = jo.optInt("TypeId");
		TypeName = jo.optString("TypeName");
		Id = jo.optString("Id");
		Title = jo.optString("Title");
		Url = jo.optString("Url");
		CreateDate = jo.optString("CreateDate");
	}

	public JSONObject toJson() {
		JSONObject jo = new JSONObject();
		try {
			jo.put("TypeId", TypeId);
			jo.put("TypeName", TypeName);
			jo.put("Id", Id);
			jo.put("Title", Title);
			jo.put("Url", Url);
			jo.put("CreateDate", CreateDate);

		} catch (JSONException e) {
			// The exception is only printed; the object is returned with whatever keys were put.
			e.printStackTrace();
		}
		return jo;
	}

	public static WenZhangBean createFromJson(JSONObject json) {
		WenZhangBean wenZhangBean = new WenZhangBean();
		wenZhangBean.fromJson(json);
		return wenZhangBean;
	}
}
