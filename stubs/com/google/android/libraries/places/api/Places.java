// Stand-in for Google Places (com.google.android.libraries.places): the served release pulls in
// Compose and Maps, and the real client needs Google's servers. Only keeps the key.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    private static String apiKey;

    private Places() {
    }

    public static void initialize(Context context, String key) {
        apiKey = key;
    }
}
