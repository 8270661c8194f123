/*
 * Stand-in (see AndroidNetworking): one request, built by AndroidNetworking.download or post and
 * run on a background thread.
 */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ANRequest {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Builder builder;
    private DownloadProgressListener progressListener;

    private ANRequest(Builder builder) {
        this.builder = builder;
    }

    public ANRequest setDownloadProgressListener(DownloadProgressListener listener) {
        progressListener = listener;
        return this;
    }

    public void startDownload(DownloadListener listener) {
        EXECUTOR.execute(() -> {
            File file = new File(builder.dirPath, builder.fileName);
            try {
                HttpURLConnection connection = open();
                try (OutputStream out = new FileOutputStream(file)) {
                    copy(connection, out);
                }
                MAIN.post(listener::onDownloadComplete);
            } catch (Exception e) {
                file.delete();
                MAIN.post(() -> listener.onError(error(e)));
            }
        });
    }

    public void getAsJSONArray(JSONArrayRequestListener listener) {
        EXECUTOR.execute(() -> {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                copy(open(), bytes);
                JSONArray response = new JSONArray(bytes.toString("UTF-8"));
                MAIN.post(() -> listener.onResponse(response));
            } catch (Exception e) {
                MAIN.post(() -> listener.onError(error(e)));
            }
        });
    }

    /** Copies the answer's body to out, telling the progress listener where there is one. */
    private void copy(HttpURLConnection connection, OutputStream out) throws Exception {
        long total = connection.getContentLengthLong();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            long done = 0;
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                done += n;
                if (progressListener != null) {
                    long bytes = done;
                    MAIN.post(() -> progressListener.onProgress(bytes, total));
                }
            }
        }
    }

    private static ANError error(Exception e) {
        return e instanceof ANError ? (ANError) e : new ANError(e.toString(), e);
    }

    /** Sends the request; throws ANError when the server answers other than 2xx. */
    private HttpURLConnection open() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(builder.url).openConnection();
        connection.setRequestMethod(builder.method);
        for (Map.Entry<String, String> header : builder.headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        if (builder.body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(builder.body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = connection.getResponseCode();
        if (code / 100 != 2) {
            throw new ANError("HTTP " + code + " " + connection.getResponseMessage(), null);
        }
        return connection;
    }

    public static class Builder {
        private final String method;
        private final String url;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private String dirPath;
        private String fileName;
        private JSONObject body;

        public Builder(String method, String url) {
            this.method = method;
            this.url = url;
        }

        public Builder saveTo(String dirPath, String fileName) {
            this.dirPath = dirPath;
            this.fileName = fileName;
            return this;
        }

        /**
         * The tag is ignored in this stub; in the library it names the request so that requests
         * can be cancelled by tag.
         */
        public Builder setTag(Object tag) {
            return this;
        }

        /**
         * The priority is ignored in this stub; in the library it orders the requests waiting in
         * its queue.
         */
        public Builder setPriority(Priority priority) {
            return this;
        }

        public Builder addJSONObjectBody(JSONObject body) {
            this.body = body;
            headers.put("Content-Type", "application/json");
            return this;
        }

        public Builder addHeaders(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
