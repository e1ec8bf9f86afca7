/*
 * Customer sign-up fragment. `onCreateView` wires the photo to `addImage` and the button to
 * `signup`. `addImage` asks for storage permission through `setPermission` when needed, then shows
 * a picker whose selection is shown, compressed and written to `imageFile`. `signup` validates the
 * form and builds multipart parts, including the optional image and the saved Firebase token, and
 * `signupResult` stores the returned user and the typed login before finishing the activity. The
 * host must implement `OnFragmentInteractionListener`.
 */
package com.lormetia.beautysalons.fragments;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.lormetia.beautysalons.MyApplication;
import com.lormetia.beautysalons.OnFragmentInteractionListener;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.UserConstant;
import com.lormetia.beautysalons.pojo.User;
import com.lormetia.beautysalons.utils.MyWebService;

import gun0912.tedbottompicker.TedBottomPicker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Customer sign-up: name, phone, password and an optional photo. On success the login is stored
 * as LoginDialog stores it and the holder closes.
 */
public class SignupFragment extends Fragment {

    private OnFragmentInteractionListener mListener;
    private EditText nameEdit, phoneEdit, password, provePassword;
    private ImageView userImage;
    private LinearLayout progressContainer;
    private ProgressBar progressBar;
    /**
     * Null until a photo has been picked and saved; `signup` attaches it only when the file
     * exists.
     */
    private File imageFile;
    /**
     * Saved in fields so that `signupResult`'s callback can store the typed phone and password as
     * the login.
     */
    private String phoneString, passwordString;

    public static SignupFragment newInstance() {
        return new SignupFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.signup_fragment, container, false);
        nameEdit = view.findViewById(R.id.name);
        phoneEdit = view.findViewById(R.id.phone);
        password = view.findViewById(R.id.password);
        provePassword = view.findViewById(R.id.provePassword);
        userImage = view.findViewById(R.id.userImage);
        progressContainer = view.findViewById(R.id.progressContainer);
        progressBar = view.findViewById(R.id.progressBar);
        userImage.setOnClickListener(v -> addImage());
        view.findViewById(R.id.signUpBtn).setOnClickListener(v -> signup());
        setTitle();
        return view;
    }

    private void signup() {
        String name = nameEdit.getText().toString();
        phoneString = phoneEdit.getText().toString();
        passwordString = password.getText().toString();
        nameEdit.setError(null);
        phoneEdit.setError(null);
        password.setError(null);
        provePassword.setError(null);
        View focusView = null;
        // Each empty field is marked and the last one found gets focus.
        if (TextUtils.isEmpty(name)) focusView = checkEmpty(nameEdit);
        if (TextUtils.isEmpty(phoneString)) focusView = checkEmpty(phoneEdit);
        if (TextUtils.isEmpty(passwordString)) focusView = checkEmpty(password);
        // The mismatch check comes last and so wins focus; for example, password "abc" with
        // confirmation "abd" focuses the confirmation field.
        if (!passwordString.equals(provePassword.getText().toString())) {
            provePassword.setError(getString(R.string.error_incorrect_password));
            focusView = provePassword;
        }
        if (focusView != null) {
            focusView.requestFocus();
            return;
        }
        openLoadingDialog();
        // Stays null when no photo was picked or the file is gone; otherwise it is sent under the
        // form field `image` with the file's name.
        MultipartBody.Part image = null;
        if (imageFile != null && imageFile.exists()) {
            image = MultipartBody.Part.createFormData("image", imageFile.getName(),
                    RequestBody.create(MediaType.parse("image/*"), imageFile));
        }
        SharedPreferences sharedPreferences = MyApplication.getAppContext().getSharedPreferences("firebase_token", Context.MODE_PRIVATE);
        // Read from the `firebase_token` preferences; the fixed default is used when no token was
        // stored there.
        String firebase = sharedPreferences.getString("user_firebase_token", "test firebase");
        MyWebService webService = MyWebService.retrofit.create(MyWebService.class);
        // Every text value goes as its own plain-text part, created by `text`, alongside the
        // optional image part.
        signupResult(webService.signup(text(name), text(phoneString), text(passwordString), text(firebase), image));
    }

    private View checkEmpty(EditText text) {
        text.setError(getString(R.string.error_field_required));
        return text;
    }

    private RequestBody text(String value) {
        // Wraps a string as a `text/plain` request body so it can be sent as a multipart field.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    private void signupResult(Call<User> call) {
        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                if (response.isSuccessful()) {
                    User body = response.body();
                    // The user is nested inside the body; if it is missing, nothing is stored and
                    // the screen stays open with the overlay closed.
                    if (body != null && body.getUser() != null) {
                        User user = body.getUser();
                        SharedPreferences.Editor editor = MyApplication.getAppContext().getSharedPreferences(UserConstant.USERDATA, Context.MODE_PRIVATE).edit();
                        editor.putString(UserConstant.NAME, user.getName());
                        editor.putString(UserConstant.PHONE, user.getPhone());
                        editor.putString(UserConstant.IMAGE, user.getImage());
                        editor.putString(UserConstant.USER_FIREBASE_TOKEN, user.getFirebase());
                        // The access token is stored under both `USER_SERVER_TOKEN` and
                        // `EDIT_TOKEN`; `EditMyDataFragment` reads `USER_SERVER_TOKEN` for its
                        // bearer header.
                        editor.putString(UserConstant.USER_SERVER_TOKEN, user.getAccessToken());
                        editor.putString(UserConstant.EDIT_TOKEN, user.getAccessToken());
                        editor.apply();
                        SharedPreferences.Editor editorLogin = MyApplication.getAppContext().getSharedPreferences(UserConstant.USERLOGIN, Context.MODE_PRIVATE).edit();
                        // Stores the credentials as typed, since the response carries no password.
                        editorLogin.putString(UserConstant.USERNAME, phoneString);
                        editorLogin.putString(UserConstant.PASSWORD, passwordString);
                        editorLogin.apply();
                        Toast.makeText(MyApplication.getAppContext(), "لقد تم التسجيل بنجاح", Toast.LENGTH_LONG).show();
                        if (getActivity() != null) getActivity().finish();
                    }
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
                // Runs after both branches, so touches are re-enabled after any HTTP response.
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

    private void addImage() {
        if (getActivity() == null) return;
        // Without the storage permission, `setPermission` asks for it, and a grant calls this
        // method again to open the picker.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            setPermission();
        } else {
            new TedBottomPicker.Builder(getActivity())
                    .setOnImageSelectedListener(uri -> {
                        try {
                            Bitmap bitmap;
                            // API 28 added `ImageDecoder`; earlier releases decode through
                            // `MediaStore`.
                            if (Build.VERSION.SDK_INT < 28) {
                                bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
                            } else {
                                bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(getActivity().getContentResolver(), uri));
                            }
                            userImage.setImageBitmap(bitmap);
                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            // The bitmap is re-encoded as JPEG at quality 40 before being written
                            // out.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bytes);
                            // Every pick writes the same `user.jpg` at the external storage root,
                            // replacing the previous photo.
                            imageFile = new File(Environment.getExternalStorageDirectory() + File.separator + "user.jpg");
                            imageFile.createNewFile();
                            // `FileOutputStream` truncates the file, so a photo left from an
                            // earlier pick is fully replaced even though `createNewFile` does not
                            // recreate it.
                            FileOutputStream fo = new FileOutputStream(imageFile);
                            fo.write(bytes.toByteArray());
                            fo.close();
                        } catch (IOException e) {
                            // An `IOException` is only printed; the preview may already show the
                            // new photo at that point.
                            e.printStackTrace();
                        }
                    })
                    .setPeekHeight(1400)
                    .showTitle(false)
                    .setEmptySelectionText("انت لم تختار اى صوره حتى الان")
                    .showCameraTile(false)
                    .setCompleteButtonText("Done")
                    .create()
                    .show(getChildFragmentManager());
        }
    }

    private void setPermission() {
        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                // Calls `addImage` again, whose permission check now passes and shows the picker.
                addImage();
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
            }
        };
        TedPermission.with(getActivity())
                .setPermissionListener(permissionlistener)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .check();
    }

    public void setTitle() {
        // Sets the host's title; it is skipped once `onDetach` has cleared the listener.
        if (mListener != null) mListener.onFragmentInteraction("إنشاء حساب جديد");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host without the listener fails at attach time with a `RuntimeException`.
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
        // Returns when detached; otherwise it blocks touches on the window until `closeLoadDialog`
        // runs.
        if (getActivity() == null) return;
        progressContainer.setVisibility(View.VISIBLE);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void closeLoadDialog() {
        // Reverses `openLoadingDialog` by clearing the touch block and hiding both progress views.
        if (getActivity() == null) return;
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressBar.setVisibility(View.GONE);
        progressContainer.setVisibility(View.GONE);
    }
}
