/*
 * Builds a tagged Volley GET request for a fixed JSON file of regions and turns its body into a
 * PagedList of Province objects. The body is read as three nested levels (province, city and
 * county), each an object with "id", "text" and an optional "children" array, and each child gets
 * its parent's id. A fully parsed list goes to the listener's onSucceed. A JSON error or a network
 * error goes to onFailed, with a message resolved through ErrorMessageHelper and the stored
 * context. getRequest only builds the request, so the caller must add it to a queue.
 */
package com.brivilio.swwy.request;

import android.content.Context;

import com.brivilio.swwy.entity.CityEntity;
import com.brivilio.swwy.entity.County;
import com.brivilio.swwy.entity.PagedList;
import com.brivilio.swwy.entity.Province;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.brivilio.swwy.util.Logger;
import com.brivilio.swwy.network.ErrorMessageHelper;
import com.brivilio.swwy.network.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityListRequestFactory {

    /**
     * Used only to resolve error messages for onFailed in both callbacks.
     */
    private Context mContext;
    /**
     * Set on every built request so the caller can cancel them as a group by tag.
     */
    private String mTag;

    public CityListRequestFactory(Context context, String tag) {
        mContext = context;
        mTag = tag;
    }

    public StringRequest getRequest(
            final BaseRequest.Listener<PagedList<Province>> listener){
        final String url = "http://www.app-server.example/app/templates/js/city.json";
        StringRequest request = new StringRequest(
                0, // GET
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        PagedList<Province> provices = new PagedList<Province>();

                        try {
                            // The body must be a top-level array; an object or other text throws
                            // JSONException and ends in onFailed.
                            JSONArray provinceArray = new JSONArray(response);
                            int provinceArrayLength = provinceArray.length();
                            for (int i = 0; i < provinceArrayLength; ++i) {
                                JSONObject proviceObj = provinceArray.getJSONObject(i);

                                Province province = new Province();
                                province.setId(JsonUtils.getString(proviceObj, "id"));
                                province.setName(JsonUtils.getString(proviceObj, "text"));

                                // optJSONArray returns null when "children" is missing or not an
                                // array, so such a province is still added, with no cities.
                                JSONArray cityArray = proviceObj.optJSONArray("children");
                                if (cityArray != null) {
                                    int cityArrayLength = cityArray.length();

                                    for (int j = 0; j < cityArrayLength; ++j) {
                                        JSONObject cityObj = cityArray.getJSONObject(j);

                                        CityEntity city = new CityEntity();
                                        city.setId(JsonUtils.getString(cityObj, "id"));
                                        // Reads the province id already set above, so that
                                        // assignment must stay before this line.
                                        city.setProvinceId(province.getId());
                                        city.setName(JsonUtils.getString(cityObj, "text"));

                                        JSONArray areaArray = cityObj.optJSONArray("children");
                                        if (areaArray != null) {
                                            int areaArrayLength = areaArray.length();

                                            for (int k = 0; k < areaArrayLength; ++k) {
                                                JSONObject areaObj = areaArray.getJSONObject(k);

                                                County area = new County();
                                                area.setId(JsonUtils.getString(areaObj, "id"));
                                                // The same holds for counties: a city with id "11"
                                                // gives each of its counties cityId "11".
                                                area.setCityId(city.getId());
                                                area.setName(JsonUtils.getString(areaObj, "text"));

                                                city.addCounty(area);
                                            }
                                        }

                                        province.addCity(city);
                                    }
                                }

                                provices.addItem(province);
                            }

                            // Reached only after every level has parsed; an error part way through
                            // skips this call, and nothing partial is delivered.
                            listener.onSucceed(provices);

                        } catch (JSONException e) {
                            Logger.e(e.getMessage());
                            listener.onFailed(
                                    ErrorMessageHelper.getMessage(new ParseError(e), mContext));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP errors from Volley reach the listener through the same
                        // message helper as parse errors.
                        listener.onFailed(
                                ErrorMessageHelper.getMessage(error, mContext));
                    }
                }
        );

        request.setTag(mTag);

        return request;
    }
}
