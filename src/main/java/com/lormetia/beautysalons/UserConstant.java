/*
 * Holds the preference file names and keys used across the app, plus two login checks. Credentials
 * go in the USERLOGIN or WARSHALOGIN file, while tokens and profile values go in USERDATA or
 * WARSHADATA. MyApplication's logout methods blank the same keys that these checks read. Both
 * checks need MyApplication.onCreate to have stored the app context first.
 */
package com.lormetia.beautysalons;

import android.content.Context;
import android.content.SharedPreferences;

public class UserConstant {
    public static final String USERDATA = "User_Data";
    public static final String WARSHADATA = "Warsha_Data";
    public static final String USERNAME = "user_name";
    public static final String EMAIL = "email";
    public static final String PASSWORD = "user_password";
    public static final String RATE = "rate";
    public static final String NAME = "full_name";
    public static final String PHONE = "phone";
    public static final String WHATSAPP = "whatsapp";
    public static final String LAT = "latitude";
    public static final String LON = "longitude";
    public static final String IMAGE = "profile_image";
    public static final String ROLE_ID = "role_id";
    public static final String WARSHA_ROLE_ID = "warsha_role_id";
    public static final String FIREBASE_TOKEN = "firebase_token";
    public static final String SERVER_TOKEN = "server_token";
    public static final String USER_FIREBASE_TOKEN = "user_firebase_token";
    public static final String USER_SERVER_TOKEN = "user_server_token";
    public static final String EDIT_TOKEN = "send_edit_token";
    public static final String LAST_SEEN = "last_seen";
    public static final String USERLOGIN = "User_Login";
    /**
     * This string is the on-disk file name. Changing it would leave credentials already saved
     * under the old name unreadable.
     */
    public static final String WARSHALOGIN = "Waesha_Login";
    public static final String NOTIFICATION_ITEMS = "notification_items";
    public static final String NORMALUSER = "normal_user";
    public static final String ADMINUSER = "admin_user";


    /**
     * Returns true only when both the username and the password are non-empty. A missing key reads
     * as "", so a fresh install or a logout gives false. Whether the saved values are still valid
     * on the server is not checked.
     */
    public static boolean checkLogin() {
        SharedPreferences userSettings = MyApplication.getAppContext().getSharedPreferences(UserConstant.USERLOGIN, Context.MODE_PRIVATE);
        String userName = userSettings.getString(UserConstant.USERNAME, "");
        String password = userSettings.getString(UserConstant.PASSWORD, "");
        if (userName.isEmpty() || password.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same rule as checkLogin, applied to the WARSHALOGIN file, so the two account kinds are
     * logged in independently.
     */
    public static boolean warshaCheckLogin() {
        SharedPreferences userSettings = MyApplication.getAppContext().getSharedPreferences(UserConstant.WARSHALOGIN, Context.MODE_PRIVATE);
        String userName = userSettings.getString(UserConstant.USERNAME, "");
        String password = userSettings.getString(UserConstant.PASSWORD, "");
        if (userName.isEmpty() || password.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }
}
