/*
 * Shows a screen with two contact icons whose taps are wired from contact links fetched from a web
 * service. onCreateView inflates the layout only the first time, binds the icons with ButterKnife,
 * sets the title through the host listener and then enqueues an asynchronous request. On a
 * successful response, each link is routed to setEmailClick or setWhatsClick, which install the
 * click listeners. Until that response arrives, this code sets no listener on either icon. The
 * host context must implement OnFragmentInteractionListener, which is checked in onAttach;
 * mListener is set there and cleared in onDetach.
 */
package com.lormetia.beautysalons.saloon;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetia.beautysalons.MyApplication;
import com.lormetia.beautysalons.OnFragmentInteractionListener;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.pojo.AppContact;
import com.lormetia.beautysalons.utils.MyWebService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SalonStatusFragment extends Fragment {


    public static final String FRAGMENT_NAME = "SalonStatusFragment";

    private OnFragmentInteractionListener mListener;
    /**
     * Kept across onCreateView calls so that later calls reuse the first inflated hierarchy
     * instead of inflating again.
     */
    private View mView;

    @BindView(R.id.imageView3)
    ImageView whats;

    @BindView(R.id.imageView2)
    ImageView email;

    public static SalonStatusFragment newInstance() {
        return new SalonStatusFragment();
    }


    public SalonStatusFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        if (mView == null) {
            mView = inflater.inflate(R.layout.salon_status_fragment, container, false);
        }
        // Binding runs on every call, even when mView is reused, so whats and email always refer
        // to views inside mView.
        ButterKnife.bind(this, mView);
        // This relies on mListener, which onAttach sets before onCreateView runs.
        setTitle();
        // A fresh request is made each time the view is created, so the listeners are reinstalled
        // from current data.
        Call<AppContact> call = MyWebService.retrofit.create(MyWebService.class).getAppContacts();
        getContactsResult(call);

        return mView;
    }

    private void getContactsResult(Call<AppContact> call) {

        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so the callbacks can touch the views directly.
        call.enqueue(new Callback<AppContact>() {
            @Override
            public void onResponse(Call<AppContact> call, Response<AppContact> response) {
                if (response.isSuccessful()) {
                    if (response.code() >= 200 && response.code() < 300) {

                        AppContact result = response.body();

                        // A null body or null data leaves both icons without listeners. An
                        // unsuccessful HTTP response does the same, silently and without the toast
                        // that onFailure shows.
                        if (result != null && result.getData() != null) {
                            // A link containing "@" is taken as an email and any other link, a
                            // missing one included, as a WhatsApp number. With several links of
                            // one kind the last one wins, since each setOnClickListener replaces
                            // the previous one.
                            for (AppContact contact : result.getData()) {
                                if (contact.getLink() != null && contact.getLink().contains("@")) {
                                    setEmailClick(contact.getLink());
                                } else {
                                    setWhatsClick(contact.getLink());
                                }
                            }
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<AppContact> call, Throwable t) {
                // Network or parsing failures show a short toast and are logged. The icons are
                // left without listeners.
                Toast.makeText(MyApplication.getAppContext(), "حدث خطا فى تحميل البيانات من فضلك حاول مرة اخرى", Toast.LENGTH_SHORT).show();
                Log.d("Retrofit", t.toString());
            }

        });
    }


    /**
     * The link is captured and checked only when the icon is tapped, so a null or empty link
     * produces a toast at tap time rather than at load time.
     */
    private void setWhatsClick(String link) {

        whats.setOnClickListener(view -> {

            if (link != null && !link.isEmpty()) {

                try {
                    String mobileNumberWithCountryCode = link.replace(" ", "");

                    mobileNumberWithCountryCode = mobileNumberWithCountryCode.replace("+", "");
                    // The intent names an explicit component in the com.whatsapp package. If that
                    // app is not installed, startActivity throws, and the catch turns this into a
                    // toast.
                    Intent sendIntent = new Intent(Intent.ACTION_MAIN);
                    sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));

                    sendIntent.putExtra("jid", PhoneNumberUtils.stripSeparators(mobileNumberWithCountryCode) + "@s.whatsapp.net");
                    startActivity(sendIntent);
                } catch (Exception e) {
                    Toast.makeText(MyApplication.getAppContext(), "حدث خطأ فى فتح تطبيق الواتس أب ", Toast.LENGTH_LONG).show();
                    Log.e("MESSANGER", "ERROR_OPEN_MESSANGER" + e.toString());
                }

            } else {

                Toast.makeText(MyApplication.getAppContext(), "عفوا حصل مشكله في الحصول علي رقم الاداره ", Toast.LENGTH_LONG).show();

            }

        });
    }

    /**
     * Builds a mailto: view intent with an empty subject and body. In the shown code, the only
     * caller passes a link that contains "@".
     */
    private void setEmailClick(String emailAddress) {
        email.setOnClickListener(view -> {
            if (emailAddress != null) {


                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + emailAddress));
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(intent);
            } else {
                Toast.makeText(MyApplication.getAppContext(), "عفوا، لا يوجد حاليا ايميل للتواصل ", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Passes a fixed title to the host. It does nothing while the fragment is detached.
     */
    public void setTitle() {
        if (mListener != null) {
            mListener.onFragmentInteraction("تفعيل العضويه");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing here makes a host without the listener break at attach time, not at the first
        // title update.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the field drops the reference to the host and turns any later setTitle call
        // into a no-op.
        mListener = null;
    }


}
