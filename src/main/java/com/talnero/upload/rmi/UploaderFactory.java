package com.talnero.upload.rmi;

import android.text.TextUtils;

/**
 * The uploader for a cloud: every cloud the server names takes the file with a plain PUT to the
 * address it gives.
 */
public class UploaderFactory {
    /** The upload source an entity records for the server's cloud type ("http" when none is named). */
    public static String cloudName(String cloudType) {
        return TextUtils.isEmpty(cloudType) ? "http" : cloudType;
    }

    public static Uploader createUploader(String uploadSource) {
        return new Uploader();
    }
}
