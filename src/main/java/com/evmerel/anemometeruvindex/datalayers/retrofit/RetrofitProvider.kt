/*
 * Lazily builds Retrofit clients with Gson conversion and caches them in companion fields. All of
 * them share one OkHttpClient. The weather client takes its base URL from getBaseUrl, the general
 * and ad clients point at one fixed host, and the consent client points at another. Each create
 * function asks the matching client for an implementation of the given service interface. Each
 * getter builds its client on the first call and returns the cached one on every later call.
 */
package com.evmerel.anemometeruvindex.datalayers.retrofit

import java.util.concurrent.TimeUnit

import okhttp3.logging.HttpLoggingInterceptor

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitProvider {

    companion object {

        private var retrofit: Retrofit ?= null
        private var retrofitWather: Retrofit ?= null
        private var retrofitConsent: Retrofit ?= null
        private var adRetrofit: Retrofit ?= null
        private var okHttpClient: OkHttpClient ?= null
        private const val baseUrl: String = "https://api.openweathermap.org"

        // log messages are discarded
        private val loggingInterceptor = HttpLoggingInterceptor { message ->
        }.setLevel(HttpLoggingInterceptor.Level.BODY)
        /**
         * Every Retrofit instance here reuses this client, so changing its timeouts or
         * interceptors affects all services.
         */
        private fun getHttpClient(): OkHttpClient? {
            if (okHttpClient == null) {


                okHttpClient =
                    OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS)
                        .addInterceptor(loggingInterceptor).build()

            }
            return okHttpClient
        }

        private fun getRetrofit(): Retrofit? {
            if (retrofit==null){
                retrofit = getHttpClient()?.let {
                    Retrofit.Builder().baseUrl("http://service-host.example/").client(it)
                        .addConverterFactory(GsonConverterFactory.create()).build()
                }
            }

            return retrofit
        }

        /**
         * Consent client, with its own host and port.
         */
        private fun retrofitForConsent(): Retrofit? {
            if(retrofitConsent==null){
                retrofitConsent = getHttpClient()?.let {
                    Retrofit.Builder().baseUrl("http://consent-host.example:8081/")
                        .client(it).addConverterFactory(GsonConverterFactory.create())
                        .build()
                }
            }

            return retrofitConsent
        }


        /**
         * getHttpClient always returns a client, so in practice this result is non-null and is a
         * Retrofit-generated proxy for the interface.
         */
        fun <S> createService(serviceClass: Class<S>): S? {
            return getRetrofit()?.create(serviceClass)
        }

        fun <S> createAdService(serviceClass: Class<S>): S? {
            return getAdRetrofit()?.create(serviceClass)
        }

        fun <S> createConsentService(serviceClass: Class<S>): S? {
            return retrofitForConsent()?.create(serviceClass)
        }

        /**
         * The base URL is read only on the first call, so setting weather.api.url afterwards does
         * not change the cached client.
         */
        fun getInstance(): Retrofit? {
            if (retrofitWather == null) {
                retrofitWather = getHttpClient()
                    ?.let {
                        Retrofit.Builder()
                            .baseUrl(getBaseUrl())
                            .client(it)
                            .addConverterFactory(GsonConverterFactory.create())
                            .build()
                    }
            }
            return retrofitWather
        }

        /**
         * The weather.api.url system property, when set, points the weather client at another
         * server, such as the stand-in in stubs/weather-server.
         */
        fun getBaseUrl(): String{
            return System.getProperty("weather.api.url") ?: baseUrl
        }
        /**
         * Cached separately from getRetrofit even though it uses the same host, so the two clients
         * are built and held independently.
         */
        private fun getAdRetrofit(): Retrofit? {
            if (adRetrofit==null){
                adRetrofit = getHttpClient()?.let {
                    Retrofit.Builder().baseUrl("http://service-host.example/").client(it)
                        .addConverterFactory(GsonConverterFactory.create()).build()
                }
            }

            return adRetrofit
        }
    }
}
