package com.lormetia.beautysalons.fragments;

import android.content.Context;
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
import com.lormetia.beautysalons.utils.MyWebService;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a message (name, phone, subject, content) to the app's team. The token may be null;
 * Retrofit then leaves the header out.
 */
public class ContactUs extends Fragment {

    private static final String TOKEN = "token";
    private OnFragmentInteractionListener mListener;
    private EditText nameEdit, phoneEdit, subjectEdit, messageEdit;
    private LinearLayout progressContainer;
    private ProgressBar progressBar;

    public static ContactUs newInstance(String token) {
        ContactUs fragment = new ContactUs();
        Bundle args = new Bundle();
        args.putString(TOKEN, token);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact_us_fragment, container, false);
        nameEdit = view.findViewById(R.id.name);
        phoneEdit = view.findViewById(R.id.phone);
        subjectEdit = view.findViewById(R.id.subject);
        messageEdit = view.findViewById(R.id.message);
        progressContainer = view.findViewById(R.id.progressContainer);
        progressBar = view.findViewById(R.id.progressBar);
        view.findViewById(R.id.sendBtn).setOnClickListener(v -> sendMessage());
        setTitle();
        return view;
    }

    private void sendMessage() {
        nameEdit.setError(null);
        phoneEdit.setError(null);
        subjectEdit.setError(null);
        messageEdit.setError(null);
        View focusView = null;
        if (TextUtils.isEmpty(nameEdit.getText())) focusView = checkEmpty(nameEdit);
        if (TextUtils.isEmpty(phoneEdit.getText())) focusView = checkEmpty(phoneEdit);
        if (TextUtils.isEmpty(subjectEdit.getText())) focusView = checkEmpty(subjectEdit);
        if (TextUtils.isEmpty(messageEdit.getText())) focusView = checkEmpty(messageEdit);
        if (focusView != null) {
            focusView.requestFocus();
            return;
        }
        openLoadingDialog();
        String token = getArguments() != null ? getArguments().getString(TOKEN) : null;
        MyWebService webService = MyWebService.retrofit.create(MyWebService.class);
        sendResult(webService.sendMessage(token, nameEdit.getText().toString(), phoneEdit.getText().toString(),
                subjectEdit.getText().toString(), messageEdit.getText().toString()));
    }

    private View checkEmpty(EditText text) {
        text.setError(getString(R.string.error_field_required));
        return text;
    }

    private void sendResult(Call<Object> call) {
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                if (response.isSuccessful()) {
                    Toast.makeText(MyApplication.getAppContext(), "تم إرسال رسالتك بنجاح", Toast.LENGTH_LONG).show();
                    if (getActivity() != null) getActivity().finish();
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
                closeLoadDialog();
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                closeLoadDialog();
                Toast.makeText(MyApplication.getAppContext(), "حدث خطا بالسيرفر", Toast.LENGTH_SHORT).show();
                Log.d("Retrofit", t.toString());
            }
        });
    }

    public void setTitle() {
        if (mListener != null) mListener.onFragmentInteraction(" تواصل معنا ");
    }

    @Override
    public void onAttach(@NonNull Context context) {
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

    private void openLoadingDialog() {
        if (getActivity() == null) return;
        progressContainer.setVisibility(View.VISIBLE);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void closeLoadDialog() {
        if (getActivity() == null) return;
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressBar.setVisibility(View.GONE);
        progressContainer.setVisibility(View.GONE);
    }
}
