/*
 * Callers fill the form once with addPart, then call execute with the URL as the first argument.
 * doInBackground sends those bytes as a form-urlencoded POST and returns the response text, and
 * onPostExecute hands that text to the listener with the task id and the error flag. As with any
 * AsyncTask, an instance can be executed only once.
 */
package com.melvetro.net;

import android.app.Activity;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

// POSTs a form in the background; the answer reaches the listener on the main thread.
public class WebTask extends AsyncTask<String, Void, String> {
    private final WebTaskListener listener;
    private final int taskId;
    private byte[] body = new byte[0];
    /**
     * Stays 0 on success; it is set to -1 when the request throws, and the result is then "".
     */
    private int err = 0;

    public WebTask(Activity activity, WebTaskListener listener, int taskId) {
        this.listener = listener;
        this.taskId = taskId;
    }

    /**
     * Replaces any earlier body, so {"a": "1 b"} becomes "a=1+b". Values must not be null, because
     * URLEncoder.encode throws on null.
     */
    public void addPart(Map<String, String> parts) throws UnsupportedEncodingException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> part : parts.entrySet()) {
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(part.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(part.getValue(), "UTF-8"));
        }
        this.body = form.toString().getBytes("UTF-8");
    }

    @Override
    protected String doInBackground(String... urls) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(this.body);
            }
            // HttpURLConnection throws here for an error status such as 404, so those replies also
            // end with err -1.
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), "UTF-8");
            }
        } catch (IOException e) {
            e.printStackTrace();
            this.err = -1;
            return "";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (this.listener != null) {
            this.listener.onWebTaskFinish(this.taskId, result, this.err);
        }
    }
}
