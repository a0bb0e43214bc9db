/*
 * Converts JSON number arrays with Gson: a list of pairs becomes heart-rate items or an
 * Integer[][] that is never null, and a flat int array becomes a JSON string of two-element pairs.
 */
package com.garmevio.odmframework.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;

import java.util.ArrayList;
import java.util.List;

public class GsonUtils {

	/**
	 * Each inner array is read as [offsetMinute, value]. Empty or null input gives an empty list.
	 * A parse or indexing failure is caught, and the caller gets the items added before it.
	 */
	public static List<HealthHeartRateItem> resolerHeartRateItemFromStr(String resolverData){
		List<HealthHeartRateItem> itemList=new ArrayList<>();
		Gson gson = new Gson();
		try{
			if(!TextUtils.isEmpty(resolverData)){
				Integer[][] doubleArr = gson.fromJson(resolverData, Integer[][].class);
				for(Integer[] integers : doubleArr){
					HealthHeartRateItem item=new HealthHeartRateItem();
					item.setOffsetMinute(integers[0]);
					item.setHeartRaveValue(integers[1]);
					itemList.add(item);
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return itemList;
	}

	/**
	 * 传入的json数组字符串转Integer[][]，异常处理
	 * @param  str  String
	 * @return  Integer[][]
	 */
	public static Integer[][] gsonStrToIntArray(String str){
		Gson gson = new Gson();
		Integer[][] doubleArr=null;
		try{
			doubleArr = gson.fromJson(str, Integer[][].class);
		}catch (Exception e){
			e.printStackTrace();
		}
		// A failed parse and a null parse result both come back as a zero-length array, so callers
		// never receive null.
		return doubleArr==null ? new Integer[0][]: doubleArr;
	}

	public static String stringToArrayString(String json){
		StringBuffer buffer = new StringBuffer();
		buffer.append("[");
		Gson gson = new Gson();
		int[] intArr=gson.fromJson(json,int[].class);
		List<Integer[]> arrList=new ArrayList<>();
		// Example: "[70,72]" becomes "[[5,70],[5,72]]"; the separating comma is skipped after the
		// last pair.
		for (int i = 0; i < intArr.length; i++) {
			buffer.append("[");
			buffer.append(5);
			buffer.append(",");
			buffer.append(intArr[i]);
			buffer.append("]");
			if(i!=intArr.length-1){
				buffer.append(",");
			}
		}
		buffer.append("]");
		return buffer.toString();
	}
}
