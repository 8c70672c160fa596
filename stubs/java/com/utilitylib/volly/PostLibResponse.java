package com.utilitylib.volly;

import android.content.Context;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Replacement for the utility library's POST request: the params go form-encoded, as GetLibResponse answers. */
public class PostLibResponse {
    public PostLibResponse(final LibPostListner listener, Object model, Context context, Map<String, String> params,
                           String url, final int requestCode, boolean showProgress, boolean cancelable) {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8));
        }
        GetLibResponse.send(url, form.toString(), model.getClass(), new GetLibResponse.Answer() {
            @Override
            public void complete(Object parsed) {
                listener.onPostResponseComplete(parsed, requestCode);
            }

            @Override
            public void error(String cause) {
                listener.onPostResponseError(cause, requestCode);
            }
        });
    }
}
