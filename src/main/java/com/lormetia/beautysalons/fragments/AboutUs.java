/*
 * Shows an About screen with the app's description text and a horizontal row of social link
 * buttons. onCreateView binds the views, sets the screen title through the host activity, then
 * starts two independent Retrofit requests: one fills the content text and the other builds the
 * SocialAdapter. Failed responses show the server's message field or the parse error in a toast.
 * Tapping a social button opens its link, sending Facebook links to the Facebook app when it is
 * installed.
 */
package com.lormetia.beautysalons.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetia.beautysalons.MyApplication;
import com.lormetia.beautysalons.OnFragmentInteractionListener;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.adapters.SocialAdapter;
import com.lormetia.beautysalons.pojo.AboutUsObject;
import com.lormetia.beautysalons.pojo.SocialItem;
import com.lormetia.beautysalons.utils.MyWebService;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is also the click listener handed to SocialAdapter, so taps on social buttons come
 * back to recyclerViewListClicked.
 */
public class AboutUs extends Fragment implements SocialAdapter.RecyclerViewClickListener {

    public static final String FRAGMENT_NAME = "AboutUs";

    private View mView;
    private OnFragmentInteractionListener mListener;

    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.socialRecycler)
    RecyclerView buttonRecycler;
    /**
     * Set only when the social links request succeeds; click positions index into this list.
     */
    private List<SocialItem> socialItemList;


    public static AboutUs newInstance() {
        return new AboutUs();
    }

    public AboutUs() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused if onCreateView runs again, but views are rebound
        // and both requests are sent each time.
        if (mView == null)
            mView = inflater.inflate(R.layout.about_us, container, false);

        ButterKnife.bind(this, mView);

        LinearLayoutManager mManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        buttonRecycler.setLayoutManager(mManager);
        // onAttach runs before onCreateView, so mListener is already set here and the title
        // reaches the host.
        setTitle();
        LoadData();
        loadSocial();

        return mView;
    }

    private void LoadData() {
        Call<AboutUsObject> call = MyWebService.retrofit.create(MyWebService.class).aboutUs();
        sendMessageResult(call);
    }

    private void sendMessageResult(Call<AboutUsObject> call) {

        call.enqueue(new Callback<AboutUsObject>() {
            @Override
            public void onResponse(Call<AboutUsObject> call, Response<AboutUsObject> response) {
                // Only a successful response with a non-null body and data changes the text;
                // otherwise it keeps its previous value.
                if (response.isSuccessful()) {
                    AboutUsObject aboutUsObject = response.body();
                    if (aboutUsObject != null && aboutUsObject.getData() != null)
                        mContent.setText(aboutUsObject.getData().getContent());

                } else {
                    try {
                        if (response.errorBody() != null) {
                            // The error body is expected to be JSON with a message field; if
                            // parsing fails or the field is missing, the catch shows the exception
                            // message instead.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(MyApplication.getAppContext(), jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(MyApplication.getAppContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                    Log.d("Retrofit", "Failed");
                    Log.d("Retrofit", response.toString());

                }
            }

            @Override
            public void onFailure(Call<AboutUsObject> call, Throwable t) {
                // Network or conversion failures land here and show a fixed toast instead of any
                // server message.
                Toast.makeText(MyApplication.getAppContext(), "حدث خطا فى تحميل البيانات من فضلك حاول مرة اخرى", Toast.LENGTH_SHORT).show();
                Log.d("Retrofit", t.toString());
            }
        });
    }

    private void loadSocial() {
        Call<SocialItem> call = MyWebService.retrofit.create(MyWebService.class).contactLinks();
        sendRequestContinent(call);
    }

    private void sendRequestContinent(Call<SocialItem> call) {

        call.enqueue(new Callback<SocialItem>() {
            @Override
            public void onResponse(Call<SocialItem> call, Response<SocialItem> response) {
                if (response.isSuccessful()) {
                    SocialItem socialItem = response.body();
                    if (socialItem != null && socialItem.getData() != null) {
                        // The list is stored before the adapter is set so click positions from the
                        // adapter match it.
                        socialItemList = socialItem.getData();
                        buttonRecycler.setAdapter(new SocialAdapter(socialItemList,AboutUs.this));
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
            }

            @Override
            public void onFailure(Call<SocialItem> call, Throwable t) {
                Toast.makeText(MyApplication.getAppContext(), "حدث خطا فى تحميل مواقع التواصل من فضلك حاول مرة اخرى", Toast.LENGTH_SHORT).show();
                Log.d("Retrofit", t.toString());
            }
        });
    }

    public void setTitle() {
        // Without a host listener, for example after onDetach, the title is not sent.
        if (mListener != null) {
            mListener.onFragmentInteraction(" عن التطبيق ");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener; any other host fails as
        // soon as the fragment attaches.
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
        // Cleared so the fragment holds no reference to the activity after it detaches.
        mListener = null;
    }

    @Override
    public void recyclerViewListClicked(View view, int position) {
        String link = socialItemList.get(position).getLink();
        // Links without http are ignored, so tapping them does nothing.
        if (link.contains("http")) {
            // Any link containing facebook is rewritten to a deep link first when the Facebook app
            // is installed.
            if (link.contains("facebook"))
                link = getFacebookPageURL(MyApplication.getAppContext(), link);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        }

    }


    /**
     * Chooses a URL for a Facebook page based on the installed Facebook app's version code; if
     * that app is missing, the web URL is returned unchanged.
     */
    public String getFacebookPageURL(Context context, String facebook_url) {
        String facebook_id =  facebook_url.substring(facebook_url.lastIndexOf("/")+1);
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + facebook_url;
            } else {
                return "fb://page/" + facebook_id;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return facebook_url; //normal web url
        }
    }
}
