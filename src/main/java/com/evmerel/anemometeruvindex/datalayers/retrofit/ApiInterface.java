/*
 * Declares the Retrofit GET calls. Each returns a Call that the caller enqueues or executes, and
 * every argument goes into the query string under its @Query name.
 */
package com.evmerel.anemometeruvindex.datalayers.retrofit;

import com.evmerel.anemometeruvindex.datalayers.model.Root;
import com.evmerel.anemometeruvindex.datalayers.model.forecast;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The weather API's forecast and city search calls. Written in Java so that Kotlin callers may
 * type the forecast callback either as Callback&lt;forecast&gt; or Callback&lt;forecast?&gt;.
 */
public interface ApiInterface {
    /**
     * The path is relative to the Retrofit base URL. lat and lon travel as strings; units and
     * appid pass through unchanged.
     */
    @GET("data/3.0/onecall")
    Call<forecast> getForecastWeatherList(@Query("lat") String lat, @Query("lon") String lon,
            @Query("units") String units, @Query("appid") String appid);

    /**
     * The answer is read as a JSON list of Root; limit is sent as a whole number.
     */
    @GET("geo/1.0/direct")
    Call<List<Root>> getCityNameList(@Query("q") String q, @Query("limit") int limit,
            @Query("appid") String appid);
}
