/*
 * Fetches one page of service facilities from the services.listdata call through a signed GET URL
 * built from ApiConfig 1038, then reads the reported total and a list of IdNameItem entries.
 * Unlike the other parsers, the catch clears the result, so any parse failure yields null and
 * never a partial object.
 */
package com.bririvan.life.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bririvan.model.IdNameItem;
import com.bririvan.life.config.ApiConfig;
import com.bririvan.life.prefs.HttpUtil;
import com.bririvan.life.util.SignUtil;

/**
 * 取得服务设施列表
 */
public final class ServiceListResult extends ApiResponse implements Serializable{
	public ArrayList<IdNameItem> services;
	
	/**
	 * 取得服务设施列表
	 */
	public static ServiceListResult listServices(int ingPage, int ingLimit){
		ServiceListResult localServiceListResult = null;
		// Page and limit are always signed and sent, even when 0. For example, listServices(1, 20)
		// signs "page1" and "limit20" and appends "&page=1&limit=20".
		String sign_page = "page"+ingPage;
		String sign_limit = "limit"+ingLimit;
		
		String listService_sign = SignUtil.sign(SignUtil.buildSignString("services.listdata", sign_page, sign_limit ));
		
		String getListServiceURL = ApiConfig.buildUrl(1038, "sign="+ listService_sign);
		
		
		getListServiceURL = getListServiceURL + 
				"&page=" + ingPage+"&limit="+ingLimit;
		
		try{
			String strRet = HttpUtil.fetch(getListServiceURL);
			if ((strRet != null) && (!"".equals(strRet)) ) {
				// The reply is parsed before the results check, so text that is not JSON throws
				// and ends in null. Valid JSON without "results" returns null as well.
				JSONObject json_result = new JSONObject(strRet);
				if (strRet.contains("results")) {
					localServiceListResult = new ServiceListResult();
					
					localServiceListResult.total = json_result.getInt("total");
					
					JSONArray results_result = json_result.getJSONArray("results");
					
					ArrayList arrayService = new ArrayList();
					
					for(int i = 0;i < results_result.length();i++){
						JSONObject itemJSON = results_result.getJSONObject(i);
						
						IdNameItem service = new IdNameItem();
						
						// id and name are required. If one is missing, the caller gets null.
						service.id = itemJSON.getInt("id");
						
						service.name = itemJSON.getString("name");
						
						arrayService.add(service);
					}
					localServiceListResult.services = arrayService;
					
				}
			}
		} catch (Exception ex) {
			localServiceListResult = null;
		}
		
		return localServiceListResult;
	}
	
}
