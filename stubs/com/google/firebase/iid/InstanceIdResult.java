// Stand-in for Firebase Instance ID (firebase-iid), which needs FirebaseApp and Google's servers.
package com.google.firebase.iid;

public final class InstanceIdResult {
    private final String id;
    private final String token;

    InstanceIdResult(String id, String token) {
        this.id = id;
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }
}
