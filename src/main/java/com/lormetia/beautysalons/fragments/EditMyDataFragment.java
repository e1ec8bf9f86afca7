/*
 * Account editing fragment. `onCreateView` prefills name and phone from the `USERDATA`
 * preferences. `editMethod` validates the form, stores phone and password in fields, and sends
 * them with a bearer token. `editResult` saves the returned name and phone plus the entered login,
 * then finishes the activity. A 401 logs the user out; other errors show the server's message. The
 * host must implement `OnFragmentInteractionListener` for the title.
 */
package com.lormetia.beautysalons.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.lormetia.beautysalons.MyApplication;
import com.lormetia.beautysalons.OnFragmentInteractionListener;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.UserConstant;
import com.lormetia.beautysalons.pojo.User;
import com.lormetia.beautysalons.utils.MyWebService;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The customer edits name, phone and password. On success the stored data and login are updated
 * and the holder closes.
 */
public class EditMyDataFragment extends Fragment {

    private OnFragmentInteractionListener mListener;
    private EditText nameEdit, phoneEdit, password, provePassword;
    private LinearLayout progressContainer;
    private ProgressBar progressBar;
    /**
     * Kept in fields rather than locals because the asynchronous callback in `editResult` writes
     * them to the login preferences after the request returns.
     */
    private String phoneString, passwordString;

    public static EditMyDataFragment newInstance() {
        return new EditMyDataFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.edit_my_data_fragment, container, false);
        nameEdit = view.findViewById(R.id.name);
        phoneEdit = view.findViewById(R.id.phone);
        password = view.findViewById(R.id.password);
        provePassword = view.findViewById(R.id.provePassword);
        progressContainer = view.findViewById(R.id.progressContainer);
        progressBar = view.findViewById(R.id.progressBar);
        // Only name and phone are prefilled; the password fields start empty and must be typed
        // again.
        SharedPreferences userData = MyApplication.getAppContext().getSharedPreferences(UserConstant.USERDATA, Context.MODE_PRIVATE);
        nameEdit.setText(userData.getString(UserConstant.NAME, ""));
        phoneEdit.setText(userData.getString(UserConstant.PHONE, ""));
        view.findViewById(R.id.editBtn).setOnClickListener(v -> editMethod());
        setTitle();
        return view;
    }

    private void editMethod() {
        String name = nameEdit.getText().toString();
        phoneString = phoneEdit.getText().toString();
        passwordString = password.getText().toString();
        nameEdit.setError(null);
        phoneEdit.setError(null);
        password.setError(null);
        provePassword.setError(null);
        View focusView = null;
        // Each empty field is marked, and the last one found takes focus.
        if (TextUtils.isEmpty(name)) focusView = checkEmpty(nameEdit);
        if (TextUtils.isEmpty(phoneString)) focusView = checkEmpty(phoneEdit);
        if (TextUtils.isEmpty(passwordString)) focusView = checkEmpty(password);
        // The confirmation is checked last, so a mismatch always takes focus. Two empty password
        // fields are equal and leave focus on `password` from the previous check.
        if (!passwordString.equals(provePassword.getText().toString())) {
            provePassword.setError(getString(R.string.error_incorrect_password));
            focusView = provePassword;
        }
        if (focusView != null) {
            focusView.requestFocus();
            return;
        }
        openLoadingDialog();
        // The stored server token is sent with a `Bearer ` prefix in front of it.
        String token = "Bearer " + MyApplication.getAppContext().getSharedPreferences(UserConstant.USERDATA, Context.MODE_PRIVATE)
                .getString(UserConstant.USER_SERVER_TOKEN, "");
        MyWebService webService = MyWebService.retrofit.create(MyWebService.class);
        editResult(webService.userEdit(token, name, phoneString, passwordString));
    }

    private View checkEmpty(EditText text) {
        text.setError(getString(R.string.error_field_required));
        return text;
    }

    private void editResult(Call<User> call) {
        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                if (response.isSuccessful()) {
                    User body = response.body();
                    // The response wraps the user object in a nested `getUser()`. Without it,
                    // nothing is saved and the screen stays open; only the overlay closes.
                    if (body != null && body.getUser() != null) {
                        User user = body.getUser();
                        SharedPreferences.Editor editor = MyApplication.getAppContext().getSharedPreferences(UserConstant.USERDATA, Context.MODE_PRIVATE).edit();
                        // Name and phone are saved as the server returned them, not as typed.
                        editor.putString(UserConstant.NAME, user.getName());
                        editor.putString(UserConstant.PHONE, user.getPhone());
                        editor.apply();
                        SharedPreferences.Editor editorLogin = MyApplication.getAppContext().getSharedPreferences(UserConstant.USERLOGIN, Context.MODE_PRIVATE).edit();
                        // The login preferences get the values that were typed, so the stored
                        // credentials match the password just set.
                        editorLogin.putString(UserConstant.USERNAME, phoneString);
                        editorLogin.putString(UserConstant.PASSWORD, passwordString);
                        editorLogin.apply();
                        Toast.makeText(MyApplication.getAppContext(), "لقد تم التعديل بنجاح ", Toast.LENGTH_LONG).show();
                        if (getActivity() != null) getActivity().finish();
                    }
                } else if (response.code() == 401) {
                    MyApplication.logout();
                    Toast.makeText(MyApplication.getAppContext(), "يجب عليك تسجيل الدخول اولا ", Toast.LENGTH_LONG).show();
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
                // Shared by all three branches, so the window becomes touchable again after any
                // HTTP response.
                closeLoadDialog();
            }

            @Override
            public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                closeLoadDialog();
                Toast.makeText(MyApplication.getAppContext(), "حدث خطا بالسيرفر", Toast.LENGTH_SHORT).show();
                Log.d("Retrofit", t.toString());
            }
        });
    }

    public void setTitle() {
        // Sets the host's title; it is skipped once the fragment is detached and `mListener` is
        // null.
        if (mListener != null) mListener.onFragmentInteraction("تعديل بيانات الحساب");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Attaching to a host without the listener throws, so the title callback can rely on the
        // interface.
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

    private void openLoadingDialog() {
        // The early return keeps a detached fragment from touching a null activity's window.
        if (getActivity() == null) return;
        progressContainer.setVisibility(View.VISIBLE);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void closeLoadDialog() {
        // Clears the touch block set by `openLoadingDialog` and hides both progress views.
        if (getActivity() == null) return;
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressBar.setVisibility(View.GONE);
        progressContainer.setVisibility(View.GONE);
    }
}
