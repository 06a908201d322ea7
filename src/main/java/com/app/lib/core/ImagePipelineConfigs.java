package com.app.lib.core;

import android.content.Context;

import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

import okhttp3.OkHttpClient;

/**
 * @Title: ImagePipelineConfigs
 * @Package com.app.lib.core
 */
public class ImagePipelineConfigs {
    
    // Image pipeline config builder whose network fetching goes through the given client
    public static ImagePipelineConfig.Builder buildConfig(Context context, OkHttpClient client) {
        // Network fetches for images go through OkHttpNetworkFetcher wrapping the given client.
        return ImagePipelineConfig.newBuilder(context).setNetworkFetcher(new OkHttpNetworkFetcher(client));

    }
}
