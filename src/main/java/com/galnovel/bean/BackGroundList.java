/*
 * Carries a name and a splash image URL for one background entry and converts it to and from a
 * JSONObject with matching keys; createFromJson builds and fills an instance in one call.
 */
package com.galnovel.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class BackGroundList {

	public String Name;
	public String SplashUrl;

	public BackGroundList() {

	}

	/**
	 * Both values are read with optString, so a missing key does not throw.
	 */
	public void fromJson(JSONObject jo) {
		Name = jo.optString("Name");
		SplashUrl = jo.optString("SplashUrl");
	}

	public JSONObject toJson() {
		JSONObject jo = new JSONObject();
		try {
			jo.put("Name",Name);
			jo.put("SplashUrl",SplashUrl);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jo;
	}

	public static BackGroundList createFromJson(JSONObject json) {
		BackGroundList backGroundList = new BackGroundList();
		backGroundList.fromJson(json);
		return backGroundList;
	}

}
