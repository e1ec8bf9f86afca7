/*
 * Shows a login dialog, checks the entered credentials on the device, and sends them to the
 * backend through the Retrofit service. show() must run before login(), because login() reads the
 * input fields that show() binds and LoginResult() dismisses the dialog that show() creates. A
 * successful response saves the returned profile, the access token and the submitted credentials
 * to SharedPreferences, then closes the dialog. A failed response leaves the dialog open and shows
 * a Toast.
 */
package com.lormetia.beautysalons.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.lormetia.beautysalons.MyApplication;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.activities.HolderActivity;
import com.lormetia.beautysalons.pojo.User;

import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginDialog {
    private AlertDialog dialog;
    /**
     * An Activity rather than a plain Context, because show() needs its getLayoutInflater() and
     * the links start activities from it.
     */
    private Activity mContext;

      private EditText mEmailView;
      private EditText mPasswordView;
      private CheckBox remember;
    /**
     * Kept as fields so that the asynchronous callback can persist exactly the values that were
     * submitted, even if the user edits the inputs meanwhile.
     */
    String email; String password;
    Button mLogin;

    public LoginDialog(Activity mContext) {
        this.mContext=mContext;
    }

    /**
     * Builds a new dialog on each call and replaces the stored view and dialog references, so a
     * later dismiss affects only the most recent dialog.
     */
    public void show() {
        // Get a reference to the AlertDialog builder.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Get the layout inflater.
        LayoutInflater inflater = mContext.getLayoutInflater();

        // Passing a null parent lets the AlertDialog supply the container, so the root's layout
        // params in the XML are not applied here.
        View view = inflater.inflate(R.layout.login_dialog, null);


        mEmailView = view.findViewById(R.id.etEmail);
        mPasswordView = view.findViewById(R.id.etPassword);
        mLogin = view.findViewById(R.id.btnLogin);
        remember = view.findViewById(R.id.remember);


        // Pressing the keyboard's done action, or Enter (reported as IME_NULL), in the password
        // field submits the form just as the login button does.
        mPasswordView.setOnEditorActionListener((textView, id, keyEvent) -> {
            if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_NULL) {
                login();
                return true;
            }
            return false;
        });

        builder.setView(view);
        // Created before the click listeners are attached, because signUp() and LoginResult()
        // dismiss this instance.
        dialog = builder.create();
        dialog.show();

        TextView forgetPassword = view.findViewById(R.id.forgetPassword);
        LinearLayout signUpTextView = view.findViewById(R.id.signUpTextView);
        signUpTextView.setOnClickListener(v -> {
            signUp(signUpTextView);
        });

        // Opens the profile-edit screen without dismissing the dialog, so the dialog is still
        // there when the user comes back.
        forgetPassword.setOnClickListener(v -> {
            Intent i = new Intent(mContext, HolderActivity.class);
            i.putExtra("which_fragment", "EditMyDataFragment");
            mContext.startActivity(i);
        });

        mLogin.setOnClickListener(v -> login());

    }

    /**
     * Validates the inputs and, only if they pass, sends a login request; the result arrives
     * asynchronously in LoginResult().
     */
    public void login() {

        // Reset errors.
        mEmailView.setError(null);
        mPasswordView.setError(null);
        // Store values at the time of the login attempt.
        email = mEmailView.getText().toString();
        password = mPasswordView.getText().toString();
        // Both checks run before the decision, so every failing field gets its error shown in one
        // pass.
        boolean cancel = false;
        // The email check runs second, so when both fields fail, focus goes to the email field.
        View focusView = null;
        // Check for a valid password, if the user entered one
        if (!TextUtils.isEmpty(password) && !isPasswordValid(password)) {
            // Reached only for a non-empty password shorter than three characters, for example
            // "ab"; an empty password is not flagged and is sent to the server.
            mPasswordView.setError(mContext.getString(R.string.error_invalid_password));
            focusView = mPasswordView;
            cancel = true;
        }
        // Check for a valid email address.
        if (TextUtils.isEmpty(email)) {
            mEmailView.setError(mContext.getString(R.string.error_field_required));
            focusView = mEmailView;
            cancel = true;
        }
        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Builds a service proxy from the shared Retrofit instance on each attempt.
            MyWebService webService = MyWebService.retrofit.create(MyWebService.class);
            SharedPreferences sharedPreferences=MyApplication.getAppContext().getSharedPreferences("firebase_token",Context.MODE_PRIVATE);
            // Falls back to the fixed placeholder when no token has been saved under that key.
            String firebaseToken = sharedPreferences.getString("user_firebase_token", "test firebase");
            // The text from the email field goes into the endpoint's "phone" form field.
            Call<User> userCall = webService.login(email, password, firebaseToken);
            LoginResult(userCall);//calling the enqueue to get the response from server
        }

    }

     /**
      * Enqueues the call. Success saves the data and closes the dialog; a 403 or any other error
      * response, or a transport failure, each shows its own Toast and leaves the dialog open.
      */
     private void LoginResult(Call<User> call) {
        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {

                // isSuccessful() already means a 2xx code, so the range test adds no further
                // condition.
                if (response.isSuccessful() && response.code() >= 200 && response.code() < 300) {
                    // Throws NullPointerException if a 2xx response has no body.
                    User user = Objects.requireNonNull(response.body()).getUser();
                    SharedPreferences sharedPreferences = MyApplication.getAppContext().getSharedPreferences("User_Data", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("full_name", user.getName());
                    editor.putString("phone", user.getPhone());
                    editor.putString("profile_image", user.getImage());
                    editor.putString("user_firebase_token" ,user.getFirebase());
                    editor.putString("user_server_token", user.getAccessToken());
                    // The same access token is saved under two keys.
                    editor.putString("send_edit_token", user.getAccessToken());
                    editor.apply();
                    // remember the credentials used for this login
                    SharedPreferences sharedPreferences1 = MyApplication.getAppContext().getSharedPreferences("User_Login", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = sharedPreferences1.edit();
                    // Saves the submitted values whether or not the remember checkbox is ticked.
                    editor1.putString("user_name", email);
                    editor1.putString("user_password", password);
                    editor1.apply();
                    dialog.dismiss();

                } else if (response.code() == 403) {
                    // A 403 gets a fixed message instead of being parsed.
                    Toast.makeText(MyApplication.getAppContext(), "عفوا، يوجد خطا في اسم المستخدم أو كلمه المرور ", Toast.LENGTH_LONG).show();
                } else {
                    try {
                        if (response.errorBody() != null) {
                            // Reads the error body as JSON and shows its "message" string; if
                            // there is no error body, nothing is shown.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(MyApplication.getAppContext(), jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        // Invalid JSON or a missing "message" key ends up here, and the
                        // exception's own text is shown.
                        Toast.makeText(MyApplication.getAppContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                // Called for transport or conversion failures, where no HTTP response was
                // received.
                Toast.makeText(MyApplication.getAppContext(),"حدث خطا فى تسجيل الدخول حاول مرة اخرى " , Toast.LENGTH_SHORT).show();
                Log.d("Retrofit", t.toString());
            }
        });
    }



    // method to check if this password valid or not
    private boolean isPasswordValid(String password) {
        // Only the length counts: three or more characters pass.
        return password.length() >= 3;
    }

    private void signUp(View view) {
         Intent i = new Intent(mContext, HolderActivity.class);
         i.putExtra("which_fragment", "SignupFragment");
         // Dismissed before switching screens, unlike the forgotten-password link.
         dialog.dismiss();
         mContext.startActivity(i);
     }
}
