/*
 * Acts as the launch screen that routes the user onward and stores the device's Firebase instance
 * token. A launch carrying extras is forwarded through openNotification; otherwise the two buttons
 * decide. The user button clears MyApplication.USER_IS_ADMIN and opens MainActivity, and the admin
 * button sets it and opens SaloonMainActivity or the saloon login inside HolderActivity. Every
 * route calls finish(), so this screen does not stay in the back stack. The token request in
 * notifications() is issued on every creation.
 */
package com.lormetia.beautysalons.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.iid.FirebaseInstanceId;
import com.lormetia.beautysalons.MyApplication;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.UserConstant;
import com.lormetia.beautysalons.saloon.SaloonMainActivity;

import java.util.Objects;

public class EntryActivity extends AppCompatActivity {
    @BindView(R.id.user)
    Button user;
    @BindView(R.id.admin)
    Button admin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entry_activity);
        // Binding must come before the click listeners below, since user and admin stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        // Launch extras (other than EXIT, sent by logout) route straight to the notification screen.
        // openNotification finishes this activity, but the rest of onCreate still runs afterwards.
        if (getIntent().getExtras() != null && !getIntent().hasExtra("EXIT")) {
            Bundle extras = getIntent().getExtras();
            extras.getString("title");
            extras.getString("body");
            openNotification(extras.getString("type"));
        }

        user.setOnClickListener((view) -> {
            MyApplication.USER_IS_ADMIN = false;
            Intent intent = new Intent(EntryActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        });

        admin.setOnClickListener((view) -> {

            // Both outcomes set the admin flag; the result of warshaCheckLogin only picks between
            // the saloon home screen and the login fragment.
            if (UserConstant.warshaCheckLogin()) {
                MyApplication.USER_IS_ADMIN = true;
                Intent intent = new Intent(EntryActivity.this, SaloonMainActivity.class);
                startActivity(intent);
                finish();
            } else {
                MyApplication.USER_IS_ADMIN = true;
                openWarshLogin();
            }

        });
        notifications();
    }


    private void openWarshLogin() {

        Intent intent = new Intent(EntryActivity.this, HolderActivity.class);
        // HolderActivity switches on this exact string, so it must match its case label.
        intent.putExtra("which_fragment", "SaloonLoginFragment");
        startActivity(intent);
        finish();
    }

    /**
     * Any type containing "saloon", for example "saloon" itself, opens SaloonMainActivity in admin
     * mode; null or any other type opens MainActivity without touching the admin flag. CLEAR_TASK
     * with NEW_TASK starts the target as the only activity of a fresh task, so back does not
     * return to earlier screens.
     */
    private void openNotification(String type) {
        if (type != null && type.contains("saloon")) {
            MyApplication.USER_IS_ADMIN = true;
            Intent intent = new Intent(EntryActivity.this, SaloonMainActivity.class);
            intent.putExtra("which_fragment", "NotificationFragment");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(EntryActivity.this, MainActivity.class);
            intent.putExtra("which_fragment", "NotificationFragment");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    /**
     * On success the token overwrites "user_firebase_token" in the private "firebase_token"
     * preferences, and apply() writes it in the background. On failure only a warning is logged,
     * so any earlier token stays stored.
     */
    private void notifications() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.w("FirebaseInstanceId", "getInstanceId failed", task.getException());
                        return;
                    }

                    // Get new Instance ID token
                    String token = Objects.requireNonNull(task.getResult()).getToken();
                    SharedPreferences.Editor editor = getApplicationContext().
                            getSharedPreferences("firebase_token", Context.MODE_PRIVATE).edit();
                    editor.putString("user_firebase_token", token);
                    editor.apply();
                });
    }
}
