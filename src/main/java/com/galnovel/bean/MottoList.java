/*
 * Wraps a single Motto string that is read from and written to a JSONObject under the key "Motto";
 * createFromJson builds a filled instance.
 */
package com.galnovel.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class MottoList {

	public String Motto;

	public MottoList() {

	}

	public void fromJson(JSONObject jo) {
		Motto = jo.optString("Motto");
	}

	/**
	 * A null Motto yields an empty object, because put with a null value removes the key.
	 */
	public JSONObject toJson() {
		JSONObject jo = new JSONObject();
		try {
			jo.put("Motto",Motto);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jo;
	}

	public static MottoList createFromJson(JSONObject json) {
		MottoList mottoList = new MottoList();
		mottoList.fromJson(json);
		return mottoList;
	}

}
