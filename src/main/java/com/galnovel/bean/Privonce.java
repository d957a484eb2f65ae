/*
 * Holds one province entry with an id, a name and two English names, and maps it to and from a
 * JSONObject by matching keys; createFromJson builds a filled instance.
 */
package com.galnovel.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Privonce {

	public String Id;
	public String Name;
	public String EnName;
	public String ShortEnName;

	public Privonce() {

	}

	/**
	 * Missing keys do not throw; each such field simply takes optString's default.
	 */
	public void fromJson(JSONObject jo) {
		Id = jo.optString("Id");
		Name = jo.optString("Name");
		EnName = jo.optString("EnName");
		ShortEnName = jo.optString("ShortEnName");
		
	}

	public JSONObject toJson() {
		JSONObject jo = new JSONObject();
		try {
			jo.put("Id", Id);
			jo.put("Name", Name);
			jo.put("EnName", EnName);
			jo.put("ShortEnName", ShortEnName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jo;
	}

	public static Privonce createFromJson(JSONObject json) {
		Privonce privonce = new Privonce();
		privonce.fromJson(json);
		return privonce;
	}

}
