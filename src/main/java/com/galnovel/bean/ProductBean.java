/*
 * Holds one activity listing as public string fields and maps it to and from a JSONObject by
 * matching keys; createFromJson builds and fills an instance. It uses the same keys as ActiveBean
 * except Url, IsEnroll and IsEnrollDesc. An ActiveBean's toJson output can therefore be read by
 * fromJson here, and those three values are dropped.
 */
package com.galnovel.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductBean {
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
	/**
	 * Counts and Price are held as text, so a numeric 10 in the JSON arrives as "10" and must be
	 * parsed before any arithmetic.
	 */
	public String PeopleCount;
	public String HasPeopleCount;
	public String SurplusPeopleCount;
	public String SexLimit;
	public String LogoUrl;
	public String Summary;
	public String Description;
	public String Status;
	public String StatusDesc;

	public ProductBean() {

	}

	/**
	 * Each call overwrites all twenty fields.
	 */
	public void fromJson(JSONObject jo) {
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
	}

	public JSONObject toJson() {
		JSONObject jo = new JSONObject();
		try {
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

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jo;
	}

	public static ProductBean createFromJson(JSONObject json) {
		ProductBean productBean = new ProductBean();
		productBean.fromJson(json);
		return productBean;
	}
}
