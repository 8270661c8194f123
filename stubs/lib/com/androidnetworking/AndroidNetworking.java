/*
 * Stand-in for the networking library the app was written against, which no registry here
 * serves: a small working replacement with only the members the app calls. Requests run over
 * HttpURLConnection off the main thread, one after another in the order they were made; callbacks
 * come on the main thread.
 */
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {

    /** Downloads url into the file fileName of the folder dirPath. */
    public static ANRequest.Builder download(String url, String dirPath, String fileName) {
        return new ANRequest.Builder("GET", url).saveTo(dirPath, fileName);
    }

    /** Posts the request's JSON body to url. */
    public static ANRequest.Builder post(String url) {
        return new ANRequest.Builder("POST", url);
    }
}
