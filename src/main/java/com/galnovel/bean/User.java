/*
 * Holds a user's profile fields together with UserToken and maps them to and from a JSONObject by
 * matching keys; createFromJson builds a filled instance. toJson writes the token along with the
 * profile, so any consumer of the produced object receives the token as well.
 */
package com.galnovel.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class User {

	public String LoginName;
	public String AvatarUrl;
	public String NickName;
	public String TrueName;
	public String Sex;
	public String Phone;
	public String Mobile;
	public String Email;
	public String QQ;
	public String Motto;
	public String Hobbies;
	public String UserToken;

	public User() {

	}

	/**
	 * Every field is read as a string, so a numeric Sex value such as 1 arrives as "1".
	 */
	public void fromJson(JSONObject jo) {
		LoginName = jo.optString("LoginName");
		AvatarUrl = jo.optString("AvatarUrl");
		NickName = jo.optString("NickName");
		TrueName = jo.optString("TrueName");
		Sex = jo.optString("Sex");
		Phone = jo.optString("Phone");
		Mobile = jo.optString("Mobile");
		Email = jo.optString("Email");
		QQ = jo.optString("QQ");
		Motto = jo.optString("Motto");
		Hobbies = jo.optString("Hobbies");
		UserToken = jo.optString("UserToken");
	}

	public JSONObject toJson() {
		JSONObject jo = new JSONObject();
		try {
			jo.put("LoginName", LoginName);
			jo.put("AvatarUrl", AvatarUrl);
			jo.put("NickName", NickName);
			jo.put("TrueName", TrueName);
			jo.put("Sex", Sex);
			jo.put("Phone", Phone);
			jo.put("Mobile", Mobile);
			jo.put("Email", Email);
			jo.put("QQ", QQ);
			jo.put("Motto", Motto);
			jo.put("Hobbies", Hobbies);
			jo.put("UserToken", UserToken);
		} catch (JSONException e) {
			// The exception is only printed; the caller still gets the object with the keys put so
			// far.
			e.printStackTrace();
		}
		return jo;
	}

	public static User createFromJson(JSONObject json) {
		User user = new User();
		user.fromJson(json);
		return user;
	}

}
