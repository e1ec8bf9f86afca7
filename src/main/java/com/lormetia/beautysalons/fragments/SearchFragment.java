/*
 * Builds the salon search screen: a name field, pickers for service, area and city, and a button
 * that sends all four filters to searchSalon. When created with searchDirectly true, it skips the
 * form and at once searches by the service id given to newInstance; these settings live in static
 * fields, so they must be written before the view is created. Every search reply goes through
 * searchProductResult, which opens SearchResultFragment for a non-empty list and otherwise shows a
 * toast. Network calls show a progress overlay that blocks touches on the host window until a
 * callback closes it. Choosing an area starts a second request for that area's cities, which
 * rebuilds the city picker.
 */
package com.lormetia.beautysalons.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetia.beautysalons.MyApplication;
import com.lormetia.beautysalons.OnFragmentInteractionListener;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.pojo.ItemUsed;
import com.lormetia.beautysalons.pojo.ListSalon;
import com.lormetia.beautysalons.pojo.Salon;
import com.lormetia.beautysalons.utils.MyWebService;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchFragment extends Fragment {

    @BindView(R.id.name)
    EditText salonName;
    @BindView(R.id.buttonSheet2)
    Button salonService;
    @BindView(R.id.buttonSheet4)
    Button salonCity;
    @BindView(R.id.buttonSheet3)
    Button salonQuarter;
    @BindView(R.id.buttonSheet5)
    Button searchSalon;

    //Progress Handler
    @BindView(R.id.signup_progress)
    ProgressBar progressBar;
    @BindView(R.id.progressContainer)
    LinearLayout progressContainer;

    /**
     * Retrofit proxy created in onCreateView; every request below goes through it, so none may be
     * sent before the view exists.
     */
    MyWebService webService;

    public static final String FRAGMENT_NAME = "SearchFragment";

    private View mView;
    private OnFragmentInteractionListener mListener;

    /**
     * Current filter values passed to searchSalon; null means the filter is not set, and the
     * pickers' clear entries put them back to null.
     */
    private String salonNameString = null;
    private String salonCityString = null;
    private String salonQuarterString = null;
    /**
     * Static, so it is shared by every instance: newInstance(service, ...) writes the service id
     * here before the fragment exists, and the service picker later overwrites it with the chosen
     * id as a decimal string.
     */
    private static String salonServiceString;
    /**
     * Lists behind the three popup menus, each replaced when its load completes; the area and city
     * lists get an extra entry with a null id, used to clear the choice.
     */
    private static List<ItemUsed> salonServices;
    private static List<ItemUsed> salonQuarters;
    private static List<ItemUsed> salonCities;
    /**
     * Set by the newInstance overloads and read once in onCreateView to choose between showing the
     * form and searching at once.
     */
    private static boolean directSearch = false;

    public static final String SERCICE_ID = "service_id";

    public SearchFragment() {

    }

    /**
     * Resets directSearch so that a fragment built after a direct search shows the form instead of
     * searching again.
     */
    public static SearchFragment newInstance() {
        directSearch = false;
        return new SearchFragment();
    }

    /**
     * Keeps both arguments in static fields rather than a Bundle, so they must be written before
     * onCreateView reads them.
     */
    public static SearchFragment newInstance(String service, boolean searchDirectly) {
        directSearch = searchDirectly;
        salonServiceString = service;
        return new SearchFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.search_fragment, container, false);

        // Binding must follow inflation, because the picker, button and progress fields it fills
        // are used by every later step.
        ButterKnife.bind(this, mView);

        webService = MyWebService.retrofit.create(MyWebService.class);

        // Area and city always start unset; the form path also clears the service, so only the
        // direct path keeps the service id from newInstance.
        salonCityString = null;
        salonQuarterString = null;

        if (directSearch) {
            // Direct mode loads no picker data, wires no button and sets no title.
            searchProductDirectly();
        } else {

            salonCityString = null;
            salonQuarterString = null;
            salonServiceString = null;

            setTitle();
            // Loads the services and areas that fill the first two pickers.
            sendMessage();
            // The click reads the filter fields at that moment, so choices made after the lists
            // load are included.
            searchSalon.setOnClickListener(v -> searchProduct());
        }

        return mView;
    }

    private void searchProductDirectly() {
        openLoadingDialog();

        // Only the service filter is sent; name, area and city go as null.
        Call<ListSalon> searchResult = webService.searchSalon(null, null, null, salonServiceString);
        searchProductResult(searchResult, true);
    }

    private void searchProduct() {

        openLoadingDialog();

        salonNameString = salonName.getText().toString();


        // An empty name is sent as null, like the other unset filters; for example, a blank name
        // with area id 3 chosen sends (null, "3", null, service).
        if (salonNameString.isEmpty())
            salonNameString = null;

        Call<ListSalon> searchResult = webService.searchSalon(salonNameString, salonQuarterString, salonCityString, salonServiceString);
        searchProductResult(searchResult, false);

    }

    /**
     * Handles every search reply, in direct and form mode alike. In direct mode, most failure
     * paths finish the host activity, because that mode has no form to go back to.
     */
    private void searchProductResult(Call<ListSalon> searchResult,boolean searchDirectly) {
        searchResult.enqueue(new Callback<ListSalon>() {
            @Override
            public void onResponse(Call<ListSalon> call, Response<ListSalon> response) {
                if (response.isSuccessful()) {
                    final ListSalon body = response.body();
                    // A null body, null data and an empty list are all treated as no results.
                    if (body != null && body.getData() != null && body.getData().size() != 0) {
                        openProductInfo(body.getData(), searchDirectly);

                    } else {
                        if (getActivity() != null && searchDirectly) {
                            getActivity().finish();

                        }
                        Toast.makeText(MyApplication.getAppContext(), "لم يتم العثور على صالونات بهذا البحث حاول مرة اخرى", Toast.LENGTH_LONG).show();
                    }


                } else if (response.code() == 401) {
                    // HTTP 401 (unauthorized) logs the user out through MyApplication before the
                    // toast is shown.
                    MyApplication.logout();
                    if (getActivity() != null && searchDirectly) {
                        getActivity().finish();

                    }
                    Toast.makeText(MyApplication.getAppContext(), "يجب عليك تسجيل الدخول من جديد", Toast.LENGTH_LONG).show();

                } else {

                    // For other error codes, the error body is parsed as JSON and its message
                    // field is shown; a body that is not JSON or has no such field throws, and the
                    // catch shows the exception's message instead.
                    try {
                        if (response.errorBody() != null) {

                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(MyApplication.getAppContext(), jObjError.getString("message"), Toast.LENGTH_LONG).show();

                            if (getActivity() != null && searchDirectly) {
                                getActivity().finish();

                            }
                        }

                    } catch (Exception e) {
                        if (getActivity() != null && searchDirectly) {
                            getActivity().finish();

                        }
                        Toast.makeText(MyApplication.getAppContext(), e.getMessage(), Toast.LENGTH_LONG).show();

                    }

                }
                // Runs after each branch above, so the touch block ends once the reply is handled.
                closeLoadDialog();
            }

            @Override
            public void onFailure(Call<ListSalon> call, Throwable t) {
                // Network errors and failures while handling the reply arrive here instead of in
                // onResponse; the overlay is closed first here too.
                closeLoadDialog();
                if (getActivity() != null && searchDirectly) {
                    getActivity().finish();

                }
                Toast.makeText(MyApplication.getAppContext(), "حدث خطا بالسيرفر", Toast.LENGTH_SHORT).show();
                Log.d("Retrofit", t.toString());
            }
        });
    }

    /**
     * Form mode adds the results to the back stack, so Back returns to the search form; direct
     * mode replaces this fragment without a back-stack entry, because no form was ever shown.
     */
    private void openProductInfo(List<Salon> data,boolean searchDirectly) {


        if (getActivity() != null&&!searchDirectly) {
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, SearchResultFragment.newInstance(data)).addToBackStack(null).commit();

        }
        else if(searchDirectly&&getActivity()!=null){
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, SearchResultFragment.newInstance(data)).commit();

        }

    }

    /**
     * Starts the services request (kind 0) and the areas request (kind 1) side by side with one
     * overlay open; each callback calls closeLoadDialog.
     */
    private void sendMessage() {
        openLoadingDialog();


        sendRequestcallFeaa(webService.getServices(), 0);
        sendRequestcallFeaa(webService.getAreas(), 1);


    }

    /**
     * switchItem names the picker that the reply fills: 0 for services, 1 for areas, 2 for cities.
     * Any other value, or a null body, is ignored, but the overlay is still closed.
     */
    private void sendRequestcallFeaa(Call<ItemUsed> call, int switchItem) {
        call.enqueue(new Callback<ItemUsed>() {
            @Override
            public void onResponse(Call<ItemUsed> call, Response<ItemUsed> response) {
                if (response.isSuccessful()) {
                    final ItemUsed body = response.body();
                    if (body != null)
                        switch (switchItem) {

                            case 0:
                                setFeaaData(body);
                                break;
                            case 1:
                                setCountriesData(body);

                                break;
                            case 2:
                                setCitiesData(body);

                                break;


                        }


                } else {

                    // Same error-body handling as in searchProductResult, but the activity is
                    // never finished here.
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
            public void onFailure(Call<ItemUsed> call, Throwable t) {
                closeLoadDialog();

                Toast.makeText(MyApplication.getAppContext(), "حدث خطا فى تحميل البيانات من فضلك حاول مرة اخرى", Toast.LENGTH_SHORT).show();
                Log.d("Retrofit", t.toString());
            }
        });
    }

    /**
     * Replaces the services list and installs the button's listener, so the service button does
     * nothing until this has run. The popup is rebuilt from the list each time it opens, with item
     * names as menu titles.
     */
    private void setFeaaData(ItemUsed body) {
        salonServices = body.getData();
        salonService.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(getContext(), v);
            for (ItemUsed membership : salonServices) {
                popup.getMenu().add(membership.getName());
            }
            popup.show();
            popup.setOnMenuItemClickListener(item -> {

                // The tapped title is matched back to an item by name; if two items share a name,
                // each match runs and the last one's id is kept. For example, picking an item with
                // id 7 stores "7".
                for (ItemUsed membership : salonServices) {
                    if (membership.getName().equals(item.getTitle())) {
                        salonService.setText(item.getTitle());
                        salonServiceString = "" + membership.getId();

                    }

                }

                return true;
            });
        });

    }

    /**
     * Area picker, filled from getAreas. The clear entry with a null id is appended to the
     * received list itself.
     */
    private void setCountriesData(ItemUsed body) {
        salonQuarters = body.getData();

        salonQuarters.add(new ItemUsed(null, "مسح الاختيار"));

        salonQuarter.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(getContext(), v);
            for (ItemUsed membership : salonQuarters) {
                popup.getMenu().add(membership.getName());
            }
            popup.show();
            popup.setOnMenuItemClickListener(item -> {

                for (ItemUsed membership : salonQuarters) {
                    if (membership.getName().equals(item.getTitle())) {
                        salonQuarter.setText(item.getTitle());

                        // Choosing a real area clears the chosen city and its list, then requests
                        // that area's cities as kind 2, so the city picker offers the cities of
                        // the current area.
                        if (membership.getId() != null) {
                            salonQuarterString = "" + membership.getId();

                            salonCity.setText(null);
                            salonCityString = null;
                            if (salonCities != null) {
                                salonCities.clear();
                            }
                            sendRequestcallFeaa(webService.getCities(salonQuarterString), 2);

                        } else {
                            // The null-id entry unsets both area and city and empties the city
                            // list; no request is made.
                            salonQuarterString = null;
                            salonCityString = null;
                            if (salonCities != null) {
                                salonCities.clear();
                            }
                            salonCity.setText(null);

                        }


                    }

                }

                return true;
            });
        });

    }

    /**
     * City picker, filled only by the kind-2 request that follows an area choice; like the area
     * list, it gets a null-id entry that unsets the city.
     */
    private void setCitiesData(ItemUsed body) {

        salonCities = body.getData();

        salonCities.add(new ItemUsed(null, "مسح الاختيار"));

        salonCity.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(getContext(), v);

            for (ItemUsed membership : salonCities) {
                popup.getMenu().add(membership.getName());
            }
            popup.show();
            popup.setOnMenuItemClickListener(item -> {

                for (ItemUsed membership : salonCities) {
                    if (membership.getName().equals(item.getTitle())) {
                        salonCity.setText(item.getTitle());
                        if (membership.getId() != null)
                            salonCityString = "" + membership.getId();

                        else
                            salonCityString = null;

                    }

                }
                return true;
            });
        });

    }

    /**
     * Sends the screen title to the host; does nothing before onAttach or after onDetach.
     */
    public void setTitle() {
        if (mListener != null) {
            mListener.onFragmentInteraction(" قائمة البحث ");
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener; any other host fails at
        // attach time with a RuntimeException.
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
        mListener = null;
    }

    /**
     * Shows the progress overlay and sets FLAG_NOT_TOUCHABLE on the host window, so taps are
     * ignored until closeLoadDialog clears the flag; both methods do nothing while the fragment
     * has no activity.
     */
    private void openLoadingDialog() {
        if (getActivity() != null) {
            // Disable touch screen
            progressContainer.setVisibility(View.VISIBLE);
            getActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void closeLoadDialog() {
        if (getActivity() != null) {
            // Enable touch screen
            getActivity().getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressBar.setVisibility(View.GONE);
            progressContainer.setVisibility(View.GONE);
        }
    }
}
