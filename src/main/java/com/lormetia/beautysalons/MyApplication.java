/*
 * Sets up process-wide services when the app starts, then offers static helpers that rely on them.
 * onCreate prepares date-time support and the Places SDK, and builds one shared OkHttp client
 * builder whose interceptors log each call and add JSON Accept and Content-Type headers. It also
 * stores the application context in a static field. The logout helpers and UserConstant's login
 * checks read that context, so they work only after onCreate has run. Each logout blanks the
 * stored username, password and server token for one of the two account kinds. openEntryActivity
 * and shareApp only build and start intents.
 */
package com.lormetia.beautysalons;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.multidex.MultiDexApplication;

import com.github.simonpercic.oklog3.OkLogInterceptor;
import com.google.android.libraries.places.api.Places;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.lormetia.beautysalons.activities.EntryActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class MyApplication extends MultiDexApplication {

    private static MyApplication mInstance;

    private static Context mAppContext;

    public static final String FRAGMENT_NAME = "which_fragment";
    /**
     * Mutable global flag that starts false and lives only in memory, so every new process begins
     * with false again.
     */
    public static boolean USER_IS_ADMIN = false;

    /**
     * This holds a builder, not a built client: client() hands out this same instance, so anything
     * a caller adds to it also applies to every later caller.
     */
    private static OkHttpClient.Builder clientBuilder;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        AndroidThreeTen.init(this);
        clientBuilder = new OkHttpClient.Builder();
        // Application interceptors run in the order they are added, so the logger sees each
        // request before the JSON headers below are attached.
        final OkLogInterceptor loggingInterceptor = OkLogInterceptor.builder().build();
        clientBuilder.addInterceptor(loggingInterceptor);
        // addHeader appends rather than replaces, so a request that already carries either header
        // ends up with two values for it.
        clientBuilder.interceptors().add(chain -> {
            Request originalRequest = chain.request();
            Request requestWithJsonHeaders = originalRequest.newBuilder()
                    .addHeader("Accept", "application/json")
                    .addHeader("Content-Type", "application/json; charset=utf-8")
                    .build();
            return chain.proceed(requestWithJsonHeaders);
        });
        Places.initialize(getApplicationContext(), getResources().getString(R.string.google_api_key) );
        // Must run before any static helper calls getAppContext(), which returns null until this
        // line.
        setAppContext(getApplicationContext());
    }

    public static OkHttpClient.Builder client() {
        return clientBuilder;
    }

    public static MyApplication getInstance() {
        return mInstance;
    }

    public static Context getAppContext() {
        return mAppContext;
    }

    public void setAppContext(Context appContext) {
        mAppContext = appContext;
    }

    public static void logout() {
        // Credentials are blanked rather than removed; checkLogin reads a missing key as "", so
        // both states count as logged out. apply() writes in the background.
        SharedPreferences.Editor editor = getAppContext().getSharedPreferences(UserConstant.USERLOGIN, Context.MODE_PRIVATE).edit();
        editor.putString(UserConstant.USERNAME, "");
        editor.putString(UserConstant.PASSWORD, "");
        editor.apply();

        // The token lives in a different file from the credentials, so both files have to be
        // cleared.
        SharedPreferences.Editor editor2 = getAppContext().getSharedPreferences(UserConstant.USERDATA, Context.MODE_PRIVATE).edit();
        editor2.putString(UserConstant.USER_SERVER_TOKEN, "");
        editor2.apply();
    }

    public static void openEntryActivity(Context context) {
        Intent intent = new Intent(context, EntryActivity.class);
        // Together these flags empty the current task and start EntryActivity as its new root, so
        // Back cannot return to the screens the user leaves.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EXIT", true);
        context.startActivity(intent);
    }

    /**
     * Same steps as logout, applied to the WARSHALOGIN and WARSHADATA files, so the other account
     * kind stays logged in.
     */
    public static void warshaLogout() {
        SharedPreferences.Editor editor = getAppContext().getSharedPreferences(UserConstant.WARSHALOGIN, Context.MODE_PRIVATE).edit();
        editor.putString(UserConstant.USERNAME, "");
        editor.putString(UserConstant.PASSWORD, "");
        editor.apply();

        SharedPreferences.Editor editor2 = getAppContext().getSharedPreferences(UserConstant.WARSHADATA, Context.MODE_PRIVATE).edit();
        editor2.putString(UserConstant.USER_SERVER_TOKEN, "");
        editor2.apply();

    }

    public static void shareApp(Context context) {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // Opens the system share chooser with a plain-text subject and a body that ends with this
        // app's store listing link.
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "تطبيق Beauty Salons");
        String shareBody = "\nتطبيق بيوتي صالون سيساعدك علي اختيار افضل الصالونات للعنايه بمظهرك وجمالك  \n\n";
        shareBody = shareBody + "https://play.google.com/store/apps/details?id=com.lormetia.beautysalons";
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        context.startActivity(Intent.createChooser(sharingIntent, "تطبيق Beauty Salons"));
    }
}
