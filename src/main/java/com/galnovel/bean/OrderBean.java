/*
 * Holds one order as public fields: serial number, creation time, buyer contact and address, the
 * activity ordered, total price, and pay and order status. fromJson and toJson map each field to a
 * JSON key of the same name, and createFromJson builds a filled instance. OrderAdapter reads
 * ActivityTitle, TotalPrice, LogoUrl, SerialId, Name, PayStatusDesc and OrderStatus from these
 * objects to draw each row and to act on it.
 */
package com.galnovel.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderBean {
	public String LogoUrl;
	public String SerialId;// 订单编号
	public String CreateTime;
	public String Name;
	public String Mobile;
	public String ProvinceId;
	public String ProvinceName;
	public String CityId;
	public String CityName;
	public String AreaId;
	public String AreaName;
	public String DetailAddress;
	public String ActivityId;
	public String ActivityTitle;
	public String ActivityTypeId;
	public String ActivityTypeName;
	/**
	 * Kept as text and shown unchanged by OrderAdapter, so no rounding or formatting is applied
	 * anywhere here.
	 */
	public String TotalPrice;
	public String PayStatus;
	public String PayStatusDesc;
	/**
	 * The only int field; OrderAdapter treats 0, 1 and 2 as separate button states and hides both
	 * buttons for any other value. optInt accepts a numeric string such as "1" and gives 0 for a
	 * missing or non-numeric value, which the adapter then shows as cancelled.
	 */
	public int OrderStatus;
	public String OrderStatusDesc;

	public OrderBean() {

	}

	/**
	 * Each call overwrites all fields, so a reused instance keeps nothing from the previous
	 * object.
	 */
	public void fromJson(JSONObject jo) {
		LogoUrl = jo.optString("LogoUrl");
		SerialId = jo.optString("SerialId");
		Name = jo.optString("Name");
		Mobile = jo.optString("Mobile");
		ProvinceId = jo.optString("ProvinceId");
		ProvinceName = jo.optString("ProvinceName");
		CityId = jo.optString("CityId");
		CityName = jo.optString("CityName");
		AreaId = jo.optString("AreaId");
		AreaName = jo.optString("AreaName");
		DetailAddress = jo.optString("DetailAddress");
		ActivityId = jo.optString("ActivityId");
		ActivityTitle = jo.optString("ActivityTitle");
		ActivityTypeId = jo.optString("ActivityTypeId");
		ActivityTypeName = jo.optString("ActivityTypeName");
		TotalPrice = jo.optString("TotalPrice");
		PayStatus = jo.optString("PayStatus");
		PayStatusDesc = jo.optString("PayStatusDesc");
		OrderStatus = jo.optInt("OrderStatus");
		OrderStatusDesc = jo.optString("OrderStatusDesc");
		CreateTime = jo.optString("CreateTime");
	}

	/**
	 * Writes the same 21 keys that fromJson reads, so its output can be parsed back by fromJson; a
	 * JSONException is only printed.
	 */
	public JSONObject toJson() {
		JSONObject jo = new JSONObject();
		try {
			jo.put("LogoUrl",LogoUrl);
			jo.put("CreateTime",CreateTime);
			jo.put("SerialId",SerialId);
			jo.put("Name",Name);
			jo.put("Mobile",Mobile);
			jo.put("ProvinceId",ProvinceId);
			jo.put("ProvinceName",ProvinceName);
			jo.put("CityId",CityId);
			jo.put("CityName",CityName);
			jo.put("AreaId",AreaId);
			jo.put("AreaName",AreaName);
			jo.put("DetailAddress",DetailAddress);
			jo.put("ActivityId",ActivityId);
			jo.put("ActivityTitle",ActivityTitle);
			jo.put("ActivityTypeId",ActivityTypeId);
			jo.put("ActivityTypeName",ActivityTypeName);
			jo.put("TotalPrice",TotalPrice);
			jo.put("PayStatus",PayStatus);
			jo.put("PayStatusDesc",PayStatusDesc);
			jo.put("OrderStatus",OrderStatus);
			jo.put("OrderStatusDesc",OrderStatusDesc);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jo;
	}

	public static OrderBean createFromJson(JSONObject json) {
		OrderBean orderBean = new OrderBean();
		orderBean.fromJson(json);
		return orderBean;
	}

}
