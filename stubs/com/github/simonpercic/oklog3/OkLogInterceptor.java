// Stand-in for OkLog (com.github.simonpercic.oklog3), not served by any registry. Logs each
// request and response to logcat through the served okhttp3 logging interceptor.
package com.github.simonpercic.oklog3;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkLogInterceptor implements Interceptor {
    private final HttpLoggingInterceptor logger =
            new HttpLoggingInterceptor(message -> Log.d("OkLog", message)).setLevel(HttpLoggingInterceptor.Level.BODY);

    private OkLogInterceptor() {
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return logger.intercept(chain);
    }

    public static class Builder {
        public OkLogInterceptor build() {
            return new OkLogInterceptor();
        }
    }
}
