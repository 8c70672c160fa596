package com.utilitylib.volly;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Replacement for the utility library's GET request. It starts when constructed: the URL is
 * fetched off the main thread, the body parsed with Gson into the model's class, and the listener
 * answered on the main thread. An HTTP error status, an I/O failure or a body that does not parse
 * is an error.
 */
public class GetLibResponse {
    public GetLibResponse(final LibListner listener, Object model, Context context, String url, final int requestCode,
                          boolean showProgress, boolean cancelable) {
        send(url, null, model.getClass(), new Answer() {
            @Override
            public void complete(Object parsed) {
                listener.onResponseComplete(parsed, requestCode);
            }

            @Override
            public void error(String cause) {
                listener.onResponseError(cause, requestCode);
            }
        });
    }

    interface Answer {
        void complete(Object parsed);

        void error(String cause);
    }

    /** Sends a GET, or a form POST when form is not null, and answers on the main thread. */
    static void send(final String url, final String form, final Class<?> type, final Answer answer) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (form != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form.getBytes(StandardCharsets.UTF_8));
                    }
                }
                int status = connection.getResponseCode();
                if (status >= 300) throw new IOException("HTTP " + status);
                final Object parsed;
                try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    parsed = new Gson().fromJson(reader, type);
                }
                if (parsed == null) throw new IOException("empty body");
                main.post(() -> answer.complete(parsed));
            } catch (final Exception e) {
                main.post(() -> answer.error(String.valueOf(e)));
            }
        }).start();
    }
}
