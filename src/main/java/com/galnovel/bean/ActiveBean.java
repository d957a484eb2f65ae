/*
 * Holds one activity record as public fields and converts it to and from an org.json object under
 * keys equal to the field names. fromJson fills every field, reading IsEnroll as an int and all
 * the others as strings. toJson writes them all back, and createFromJson builds a new instance and
 * fills it in one call. Keys missing from the source do not throw; they take optString's or
 * optInt's default, so a later toJson writes them as present keys.
 */
package com.galnovel.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveBean {
	public String Url;
	public String Id;
	public String ActivityNo;
	public String Title;
	public String MemberId;
	public String MemberNickName;
	public String TypeId;
	public String TypeName;
	public String Location;
	public String BeginDate;
	public String EndDate;
	public String Price;
	public String PeopleCount;
	public String HasPeopleCount;
	public String SurplusPeopleCount;
	public String SexLimit;
	public String LogoUrl;
	public String Summary;
	public String Description;
	public String Status;
	public String StatusDesc;
	/**
	 * The only numeric field; optInt turns a numeric string such as "1" into 1 and gives 0 for a
	 * missing or non-numeric value.
	 */
	public int IsEnroll ;
	public String IsEnrollDesc;

	public ActiveBean() {

	}

	/**
	 * Overwrites every field, so a reused instance keeps nothing from the previous object.
	 */
	public void fromJson(JSONObject jo) {
		Url = jo.optString("Url");
		Id = jo.optString("Id");
		ActivityNo = jo.optString("ActivityNo");
		Title = jo.optString("Title");
		MemberId = jo.optString("MemberId");
		MemberNickName = jo.optString("MemberNickName");
		TypeId = jo.optString("TypeId");
		TypeName = jo.optString("TypeName");
		Location = jo.optString("Location");
		BeginDate = jo.optString("BeginDate");
		EndDate = jo.optString("EndDate");
		Price = jo.optString("Price");
		PeopleCount = jo.optString("PeopleCount");
		HasPeopleCount = jo.optString("HasPeopleCount");
		SurplusPeopleCount = jo.optString("SurplusPeopleCount");
		SexLimit = jo.optString("SexLimit");
		LogoUrl = jo.optString("LogoUrl");
		Summary = jo.optString("Summary");
		Description = jo.optString("Description");
		Status = jo.optString("Status");
		StatusDesc = jo.optString("StatusDesc");
		IsEnroll = jo.optInt("IsEnroll"); 
		IsEnrollDesc = jo.optString("IsEnrollDesc");
	}

	public JSONObject toJson() {
		JSONObject jo = new JSONObject();
		// A JSONException is printed, not rethrown, and the keys put so far are still returned.
		// Fields that are still null are left out, because put with a null value removes the key.
		try {
			jo.put("Url", Url);
			jo.put("Id", Id);
			jo.put("ActivityNo", ActivityNo);
			jo.put("Title", Title);
			jo.put("MemberId", MemberId);
			jo.put("MemberNickName", MemberNickName);
			jo.put("TypeId", TypeId);
			jo.put("TypeName", TypeName);
			jo.put("Location", Location);
			jo.put("BeginDate", BeginDate);
			jo.put("EndDate", EndDate);
			jo.put("Price", Price);
			jo.put("PeopleCount", PeopleCount);
			jo.put("HasPeopleCount", HasPeopleCount);
			jo.put("SurplusPeopleCount", SurplusPeopleCount);
			jo.put("SexLimit", SexLimit);
			jo.put("LogoUrl", LogoUrl);
			jo.put("Summary", Summary);
			jo.put("Description", Description);
			jo.put("Status", Status);
			jo.put("StatusDesc", StatusDesc);
			jo.put("IsEnroll", IsEnroll);
			jo.put("IsEnrollDesc", IsEnrollDesc);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jo;
	}

	/**
	 * Shorthand for construction followed by fromJson. The argument must not be null, since
	 * fromJson calls optString on it.
	 */
	public static ActiveBean createFromJson(JSONObject json) {
		ActiveBean activeBean = new ActiveBean();
		activeBean.fromJson(json);
		return activeBean;
	}
}
