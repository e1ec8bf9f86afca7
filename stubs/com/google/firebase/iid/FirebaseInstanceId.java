// Stand-in for Firebase Instance ID (firebase-iid), which needs FirebaseApp and Google's servers.
// Id and token are random, made once per install and kept in this stand-in's own preferences file.
// The context is the running application (ActivityThread), so no app class is named here.
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {
    private final Context context;

    private FirebaseInstanceId(Context context) {
        this.context = context;
    }

    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId(ActivityThread.currentApplication());
    }

    public Task<InstanceIdResult> getInstanceId() {
        SharedPreferences prefs = context.getSharedPreferences("firebase_iid_stand_in", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        String token = prefs.getString("token", null);
        if (id == null || token == null) {
            id = UUID.randomUUID().toString();
            token = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).putString("token", token).apply();
        }
        return Tasks.forResult(new InstanceIdResult(id, token));
    }
}
