/*
 * Holds one postal address entry, with province, city and area each kept as an id plus a name, and
 * maps it to and from a JSONObject using keys equal to the field names. createFromJson builds a
 * filled instance in one step.
 */
package com.galnovel.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Address {

	public String Id ;
	public String ProvinceId ;
	public String ProvinceName ;
	public String CityId ;
	public String CityName ;
	public String AreaId ;
	public String AreaName ;
	public String Name ;
	public String Mobile ;
	public String DetailAddress ;

	public Address() {

	}

	/**
	 * Every field is read as a string, so a numeric id arrives in text form: 110000 becomes
	 * "110000".
	 */
	public void fromJson(JSONObject jo) {
		Id = jo.optString("Id");
		ProvinceId = jo.optString("ProvinceId");
		ProvinceName = jo.optString("ProvinceName");
		CityId = jo.optString("CityId");
		CityName = jo.optString("CityName");
		AreaId = jo.optString("AreaId");
		AreaName = jo.optString("AreaName");
		Name = jo.optString("Name");
		Mobile = jo.optString("Mobile");
		DetailAddress = jo.optString("DetailAddress");

	}

	public JSONObject toJson() {
		JSONObject jo = new JSONObject();
		try {
			jo.put("Id", Id);
			jo.put("ProvinceId", ProvinceId);
			jo.put("ProvinceName", ProvinceName);
			jo.put("CityId", CityId);
			jo.put("CityName", CityName);
			jo.put("AreaId", AreaId);
			jo.put("AreaName", AreaName);
			jo.put("Name", Name);
			jo.put("Mobile", Mobile);
			jo.put("DetailAddress", DetailAddress);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jo;
	}

	public static Address createFromJson(JSONObject json) {
		Address address = new Address();
		address.fromJson(json);
		return address;
	}
}
