/*
 * Wraps the AMap web service. District queries return either a flattened list of provinces and
 * cities or the raw JSON. Geocoding returns the location string of the first match. Two helpers
 * turn a selected AreaEntity list into a JSON array of codes or into a string of names. District
 * requests are cached by OkGo under their parameters, so a repeated query within three minutes can
 * be answered from the cache.
 */
package com.velrodex.controller;

import com.velrodex.bean.AreaEntity;
import com.velrodex.http.ResponseCallback;
import com.velrodex.http.ResponseListCallback;
import com.velrodex.utils.TextUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DistrictControl extends BaseController {
    long month = 30 * 24 * 60 * 60 * 1000;
    /**
     * Cache lifetime in milliseconds: 3 × 60 × 1000 = 180,000, that is, three minutes.
     */
    long min = 3 * 60 * 1000;
    public String selectName;
    /**
     * Set by getAddressSpace to the joined names with all spaces removed.
     */
    public String noSpaceArea;

    /**
     * With IF_NONE_CACHE_REQUEST, OkGo serves a stored response when an unexpired one exists for
     * the key, and otherwise goes to the network. Either way the body is parsed and the list is
     * delivered. Network errors only reach super, so the callback gets no call in that case.
     */
    public void getData(HttpParams params, final ResponseListCallback callback) {
        OkGo.<String>get("http://restapi.amap.com/v3/config/district")
                .params(params)
                .cacheKey(params.toString())
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                .cacheTime(min)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // parseData returns null for malformed JSON, and that null is passed to
                        // the callback as it is.
                        List<AreaEntity> data = parseData(response);
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        super.onCacheSuccess(response);
                        List<AreaEntity> data = parseData(response);
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Sends the same cached request as the list variant, but hands the raw JSON body to the
     * callback without parsing it. The request is tagged with its URL, so it can be cancelled by
     * that tag.
     */
    public void getData(HttpParams params, final ResponseCallback callback) {
        OkGo.<String>get("http://restapi.amap.com/v3/config/district")
                .params(params)
                .tag("http://restapi.amap.com/v3/config/district")
                .cacheKey(params.toString())
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                .cacheTime(min)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (callback != null) {
                            callback.onSuccess(response.body());
                        }
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        super.onCacheSuccess(response);
                        if (callback != null) {
                            callback.onSuccess(response.body());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Expects AMap's nested shape: the top-level districts[0] is the queried region, its districts
     * are provinces, and each province has its own districts of cities. The result is flattened
     * into one AreaEntity per city, with the name set to the province and city set to the city.
     * For example, one province holding two cities gives two entries that carry the same province
     * name.
     */
    private List<AreaEntity> parseData(Response<String> response) {
        try {
            JSONObject baseObj = new JSONObject(response.body());
            String ps = baseObj.optString("districts");
            JSONArray array = new JSONArray(ps);
            JSONObject provinces = array.optJSONObject(0);
            // An empty top-level districts array gives an empty list rather than null.
            if (provinces == null) {
                return new ArrayList<>();
            }
            JSONArray arrayCities = provinces.optJSONArray("districts");
            //循环直辖市及各省市
            List<AreaEntity> allAreas = new ArrayList<>();
            for (int i = 0; i < arrayCities.length(); i++) {
                JSONObject json = arrayCities.getJSONObject(i);
                String provinceName = json.getString("name");
                // The Macau and Hong Kong entries are skipped entirely.
                if ("澳门特别行政区".equals(provinceName) || "香港特别行政区".equals(provinceName)) {
                    continue;
                }
                String ss = json.optString("districts");
                //循环各市
                if (!TextUtils.isEmpty(ss)) {
                    JSONArray sarr = new JSONArray(ss);
                    int ssl = sarr.length();
                    for (int m = 0; m < ssl; m++) {
                        JSONObject obj = sarr.optJSONObject(m);
                        String sn = obj.optString("name");
                        AreaEntity area = new AreaEntity();
                        area.setName(provinceName);
                        area.city = sn;
                        allAreas.add(area);
                    }
                }
            }
            return allAreas;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException, so malformed input gives null, not an empty list.
        return null;
    }

    /**
     * Geocodes the address in params. The callback fires only when status is 1 and at least one
     * geocode exists, and it receives the location string of the first match. Any other outcome,
     * including a network error, produces no callback.
     */
    public void getGeocode(HttpParams params, final ResponseCallback callback) {
        OkGo.<String>get("http://restapi.amap.com/v3/geocode/geo")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject obj = new JSONObject(response.body());
                            // optInt turns a string status such as "1" into 1. A missing or
                            // non-numeric status gives 0, which counts as failure.
                            int status = obj.optInt("status");
                            if (status == 1) {
                                JSONArray geo = obj.optJSONArray("geocodes");
                                if (geo != null && geo.length() > 0) {
                                    JSONObject geocodes = geo.getJSONObject(0);
                                    String location = geocodes.optString("location");
                                    if (callback != null) {
                                        callback.onSuccess(location);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }


    /**
     * Serializes only each entity's adcode, in list order. A null list gives "", and an empty list
     * gives "[]".
     */
    public String areaToJson(List<AreaEntity> list) {
        if (list == null) {
            return "";
        }
        JSONArray array = new JSONArray();
        for (AreaEntity entity : list) {
            array.put(entity.adcode);
        }
        return array.toString();
    }


    /**
     * Joins the names with single spaces, so names A and B give "A B", and stores "AB" in
     * noSpaceArea. An empty list gives "" for both. Selected must not be null.
     */
    public String getAddressSpace(List<AreaEntity> Selected) {
        StringBuffer stringBuffer = new StringBuffer();
        for (AreaEntity areaData : Selected) {
            stringBuffer.append(areaData.getName());
            stringBuffer.append(" ");
        }
        if (stringBuffer.length() > 0) {
            // Removes the space added after the last name. The length check keeps an empty buffer
            // from being indexed at -1.
            stringBuffer = stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }
        noSpaceArea = stringBuffer.toString().replace(" ", "");
        return stringBuffer.toString();
    }
}
