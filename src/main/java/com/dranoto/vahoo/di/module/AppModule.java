/*
 * Builds the objects the app shares: the application itself, a lazily made response cache in the
 * app's cache directory, and the Retrofit ApiService. provideApiService gets its cache through
 * provideHttpCache, so the client and any other caller of provideHttpCache share one Cache
 * instance. Each call to provideApiService builds a new OkHttpClient and service. Bodies are
 * offered to ScalarConverterFactory before Gson, in the order the factories are added.
 */
package com.dranoto.vahoo.di.module;

import com.dranoto.vahoo.CustomApplication;
import com.dranoto.vahoo.data.api.ApiService;
import com.dranoto.vahoo.data.share.AppConstants;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Application-wide objects for DataComponentImpl: the application, the HTTP response cache and
 * the ApiService on the shop server at AppConstants.serverHost/serverPort, whose requests all
 * carry the application's headers.
 */
public class AppModule {
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the most the HttpCache directory may hold.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    private final CustomApplication application;
    /**
     * Made by the first provideHttpCache call and then kept for the module's life; read and
     * written only under the module's lock.
     */
    private Cache cache;

    public AppModule(CustomApplication application) {
        this.application = application;
    }

    public CustomApplication provideApplication() {
        return application;
    }

    /**
     * One cache for the module, so the ApiService's client and AboutVahooActivity see the same
     * files.
     */
    public synchronized Cache provideHttpCache() {
        // synchronized keeps two first callers from making two Cache objects over the same
        // directory.
        if (cache == null) {
            cache = new Cache(new File(application.getCacheDir(), "HttpCache"), CACHE_SIZE);
        }
        return cache;
    }

    /**
     * The base URL is read here, on the first request for the ApiService.
     */
    public ApiService provideApiService() {
        OkHttpClient client = new OkHttpClient.Builder()
                .cache(provideHttpCache())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        // The headers are read from the application on each request, so a change
                        // there applies to the next call; header() replaces any value of the same
                        // name already on the request.
                        for (Map.Entry<String, String> header : application.getHeaders().entrySet()) {
                            builder.header(header.getKey(), header.getValue());
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .build();
        // Retrofit asks the converter factories in the order they are added, so String and byte[]
        // never reach Gson; for any other type ScalarConverterFactory answers null and Gson takes
        // over.
        return new Retrofit.Builder()
                .baseUrl("http://" + AppConstants.serverHost + ":" + AppConstants.serverPort + "/")
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new ScalarConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * String answers as text and byte[] answers as raw bytes; a String body (a prebuilt JSON
     * text) goes out as it is. Everything else is left to Gson.
     */
    static final class ScalarConverterFactory extends Converter.Factory {
        /**
         * Every String request body is labelled with this type, whatever its text holds.
         */
        private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (type == String.class) {
                return new Converter<ResponseBody, String>() {
                    @Override
                    public String convert(ResponseBody value) throws IOException {
                        // string() reads the whole body into memory and closes it.
                        return value.string();
                    }
                };
            }
            if (type == byte[].class) {
                return new Converter<ResponseBody, byte[]>() {
                    @Override
                    public byte[] convert(ResponseBody value) throws IOException {
                        return value.bytes();
                    }
                };
            }
            // null tells Retrofit this factory does not handle the type, so the next factory is
            // tried.
            return null;
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            if (type == String.class) {
                return new Converter<String, RequestBody>() {
                    @Override
                    public RequestBody convert(String value) {
                        return RequestBody.create(JSON, value);
                    }
                };
            }
            // Only String bodies are handled; null passes every other type on to Gson.
            return null;
        }
    }
}
