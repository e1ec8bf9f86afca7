/*
 * Shows the salon-owner login form, checks that both fields are filled, and sends the credentials
 * together with a stored Firebase token through the Retrofit saloonLogin call. The asynchronous
 * callback picks the next screen. A status of "1" marks the user as admin, saves profile and login
 * data to two SharedPreferences files and opens SaloonMainActivity, while any other status swaps
 * in SalonStatusFragment. Failures appear as toasts. onAttach requires the host to implement
 * OnFragmentInteractionListener, which setTitle uses to push the screen title, and the sign-up and
 * forgotten-password links replace this fragment inside R.id.fragmentContainer.
 */
package com.lormetia.beautysalons.saloon;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lormetia.beautysalons.MyApplication;
import com.lormetia.beautysalons.OnFragmentInteractionListener;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.pojo.User;
import com.lormetia.beautysalons.utils.MyWebService;

import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SaloonLoginFragment extends Fragment {

    public static final String FRAGMENT_NAME = "SaloonLoginFragment";
    private Button mLogin;
    private EditText mNameView;
    private EditText mPasswordView;
    private Button mSignUp;
    /**
     * These hold the last submitted input: loginSaloon sets them before the request and the
     * callback later reads them to save the login, so they must not change between the two.
     */
    String username, password;
    /**
     * Set in onAttach and cleared in onDetach, so any use must check for null.
     */
    private OnFragmentInteractionListener mListener;
    private TextView forgetPassword;

    public static SaloonLoginFragment newInstance() {
        return new SaloonLoginFragment();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = layoutInflater.inflate(R.layout.login_saloon, viewGroup, false);
        mNameView = view.findViewById(R.id.etEmail);
        mPasswordView = view.findViewById(R.id.etPassword);
        mLogin = view.findViewById(R.id.btnLogin);
        mSignUp = view.findViewById(R.id.btnSignUp);
        forgetPassword = view.findViewById(R.id.forgetPassword);

        // The keyboard's done action, or IME_NULL from an enter key, submits the form just as the
        // login button does and first hides the keyboard. requireNonNull throws if the fragment is
        // detached or no view has focus.
        mPasswordView.setOnEditorActionListener
                ((textView, id, keyEvent) -> {

                    if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_NULL) {
                        InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(Objects.requireNonNull(getActivity().getCurrentFocus()).getWindowToken(), 0);
                        loginSaloon();
                        return true;
                    }
                    return false;
                });

        // The forgotten-password link opens SaloonEditDataFragment in the same container, and only
        // while an activity is attached.
        forgetPassword.setOnClickListener(v -> {

            if (getActivity() != null) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragmentContainer,
                        SaloonEditDataFragment.newInstance()).commit();
            }
        });

        mLogin.setOnClickListener(v -> loginSaloon());
        mSignUp.setOnClickListener(v -> signup());

        // mListener is already set at this point because onAttach runs before onCreateView.
        setTitle();

        return view;
    }

    private void signup() {

        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragmentContainer,
                    SaloonSignupFragment.newInstance()).commit();
        }
    }


    /**
     * Validation runs on the password first and then on the name, so when both are empty both show
     * an error and focus ends on the name field, since the later assignment wins.
     */
    private void loginSaloon() {

        username = mNameView.getText().toString();
        password = mPasswordView.getText().toString();

        // Errors from an earlier attempt are cleared first, so only the current problems are
        // shown.
        mPasswordView.setError(null);
        mNameView.setError(null);

        View focusView = null;
        boolean cancel = false;

        if (TextUtils.isEmpty(password)) {
            mPasswordView.setError(getString(R.string.error_field_required));
            focusView = mPasswordView;
            cancel = true;
        }

        if (TextUtils.isEmpty(username)) {
            mNameView.setError(getString(R.string.error_field_required));
            focusView = mNameView;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {

            // A service is created from the shared Retrofit instance on every attempt.
            MyWebService webService = MyWebService.retrofit.create(MyWebService.class);

            Call<User> call;

            // The Firebase token is read from the firebase_token preferences, and the literal
            // default is sent when none has been saved.
            SharedPreferences firebasePreferences = MyApplication.getAppContext().getSharedPreferences("firebase_token", Context.MODE_PRIVATE);
            String firebaseId = firebasePreferences.getString("user_firebase_token", "test firebase");

            call = webService.saloonLogin(username, password,firebaseId);

            loginResult(call);
        }
    }


    /**
     * enqueue runs the request off the main thread, and on Android Retrofit delivers the callback
     * on the main thread, so the UI can be touched directly in it.
     */
    private void loginResult(Call<User> call) {


        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {

                // isSuccessful already means a 2xx code, so the range test repeats that condition.
                if (response.isSuccessful() && (response.code() >= 200 && response.code() < 300)) {

                    // When the body or its user is null, nothing happens and no message is shown.
                    if (response.body() != null) {

                        if (response.body().getUser() != null) {

                            User user = response.body().getUser();

                            // Only the exact status "1" logs in. A null or any other value leads
                            // to the status page.
                            if (user.getStatus() != null && user.getStatus().equals("1")) {

                                // USER_IS_ADMIN is a static flag on the application class, so it
                                // stays set for the rest of the process.
                                MyApplication.USER_IS_ADMIN = true;

                                // save user data in sharePreferences.
                                SharedPreferences sharedPreferences = MyApplication.getAppContext().getSharedPreferences(
                                        "Warsha_Data", Context.MODE_PRIVATE);

                                SharedPreferences.Editor editor = sharedPreferences.edit();

                                // The access token is stored under both user_server_token and
                                // send_edit_token. apply writes asynchronously, so the new
                                // activity may start before the values reach disk, although they
                                // are already visible in memory.
                                editor.putString("full_name", user.getName());
                                editor.putString("phone", user.getPhone());
                                editor.putString("profile_image", user.getImage());
                                editor.putString("user_server_token", user.getAccessToken());
                                editor.putString("user_firebase_token", user.getFirebase());
                                editor.putString("send_edit_token", user.getAccessToken());
                                editor.apply();

                                /*** save user name and password in sharePreferences ***/
                                SharedPreferences accountPreferences = MyApplication.getAppContext().getSharedPreferences(
                                        "Waesha_Login", Context.MODE_PRIVATE);

                                SharedPreferences.Editor accountEditor = accountPreferences.edit();

                                // The name and password typed by the user are saved as entered, in
                                // a separate preferences file.
                                accountEditor.putString("user_name", username);
                                accountEditor.putString("user_password", password);
                                accountEditor.apply();


                                // The fragment may be detached when the response arrives, hence
                                // the check. finish removes the login screen so that Back does not
                                // return to it.
                                if (getActivity() != null) {
                                    Intent intent = new Intent(getActivity(), SaloonMainActivity.class);
                                    startActivity(intent);
                                    getActivity().finish();
                                }

                            } else {

                                // show salon status page
                                if (getActivity() != null) {
                                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                    fragmentTransaction.replace(R.id.fragmentContainer,
                                            SalonStatusFragment.newInstance()).commit();
                                }

                            }

                        }
                    }

                } else {

                    // Status 403 shows a fixed credentials message. Any other failure code parses
                    // errorBody as JSON and shows its "message" field, and a parse error or a
                    // missing key shows the exception's message instead. When errorBody is null,
                    // nothing is shown.
                    if (response.code() == 403) {
                        Toast.makeText(MyApplication.getAppContext(), "عفوا، يوجد خطا في اسم المستخدم أو كلمه المرور ", Toast.LENGTH_LONG).show();
                    } else {
                        try {
                            if (response.errorBody() != null) {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                Toast.makeText(MyApplication.getAppContext(), jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(MyApplication.getAppContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                }
            }

            @Override
            public void onFailure(@NonNull Call<User> call, @NonNull Throwable throwable) {
                Toast.makeText(MyApplication.getAppContext(), "حدث خطا فى تسجيل الدخول من فضلك حاول مرة اخرى", Toast.LENGTH_SHORT).show();
                Log.d("Retrofit", throwable.toString());
            }
        });

    }

    /**
     * Passes a fixed screen title to the host activity. It does nothing while the fragment is
     * detached.
     */
    public void setTitle() {
        if (mListener != null) {
            mListener.onFragmentInteraction("دخول أصحاب الصالونات");
        }
    }

    /**
     * Attaching to a host that does not implement OnFragmentInteractionListener throws, so every
     * hosting activity must implement it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
