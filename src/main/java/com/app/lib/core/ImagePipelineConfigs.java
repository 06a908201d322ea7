package com.app.lib.core;

import android.content.Context;

import com.facebook.imagepipeline.c.h;

import okhttp3.u;

/**
 * @Title: ImagePipelineConfigs
 * @Package com.app.lib.core
 */
public class ImagePipelineConfigs {
    
    // Image pipeline config builder whose network fetching goes through the given client
    public static h.a_2 buildConfig(Context context, u client) {
        // Network fetches for images go through FamilyContract wrapping the given client.
        return h.a(context).a(new FamilyContract(client));

    }
}
