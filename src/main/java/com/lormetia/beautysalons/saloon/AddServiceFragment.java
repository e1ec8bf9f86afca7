/*
 * Lets a salon account add a service: the salon's service types, an optional picture, and a name,
 * time and cost are posted to the server in one multipart request. onCreateView binds the views
 * and wires the clicks, then loads the salon profile with the stored bearer token to fill the type
 * picker. Picking a picture decodes it, shows it in the round preview, and writes a compressed
 * copy to a file that the submit later attaches. The submit checks the fields before sending.
 * servicesList, serviceId and imageFile carry state from these steps to the submit, and a loading
 * overlay blocks the window while each request runs.
 */
package com.lormetia.beautysalons.saloon;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.lormetia.beautysalons.MyApplication;
import com.lormetia.beautysalons.OnFragmentInteractionListener;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.pojo.CustemRecyclerItem;
import com.lormetia.beautysalons.pojo.OnlySalon;
import com.lormetia.beautysalons.pojo.Salon;
import com.lormetia.beautysalons.utils.MyWebService;

import de.hdodenhof.circleimageview.CircleImageView;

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

public class AddServiceFragment extends Fragment {

    public static final String FRAGMENT_NAME = "AddServiceFragment";
    private MyWebService webService;
    private OnFragmentInteractionListener mListener;
    private EditText serviceName, serviceCost, serviceTime;
    private Button addService, serviceType;
    private ScrollView scrollView;
    private CircleImageView mProfileImage;
    private TextView addImage;
    private LinearLayout progressContainer;
    private ProgressBar progressBar;
    /**
     * Holds the salon's service types from the profile response and stays null until that response
     * arrives; the type popup reads it on each click.
     */
    private List<CustemRecyclerItem> servicesList;
    /**
     * The chosen type's id as text, for example id 12 gives "12"; null means no type is chosen,
     * and the submit is then refused.
     */
    private String serviceId;

    /**
     * The picture picked on this page; addServiceMethod attaches it whenever the file still exists.
     */
    private File imageFile;

    public AddServiceFragment() {
    }

    public static AddServiceFragment newInstance() {
        return new AddServiceFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.add_service_fragment, container, false);
        // A new service proxy is built from the shared Retrofit instance each time the view is
        // created.
        webService = MyWebService.retrofit.create(MyWebService.class);
        scrollView = rootView.findViewById(R.id.signup_form);
        mProfileImage = rootView.findViewById(R.id.profile_image);
        addImage = rootView.findViewById(R.id.addImage);
        serviceType = rootView.findViewById(R.id.serviceType);
        serviceName = rootView.findViewById(R.id.serviceName);
        serviceCost = rootView.findViewById(R.id.serviceCost);
        serviceTime = rootView.findViewById(R.id.serviceTime);
        addService = rootView.findViewById(R.id.addServiceButton);
        progressContainer = rootView.findViewById(R.id.progress_container);
        progressBar = rootView.findViewById(R.id.login_progress);


        mProfileImage.setOnClickListener(v -> addProfileImage());
        addImage.setOnClickListener(v -> addProfileImage());
        addService.setOnClickListener(v -> addServiceMethod());
        // The profile request runs on every view creation, so the type list is fetched again when
        // the view is rebuilt.
        loadServices();
        setTitle();
        return rootView;
    }

    private void loadServices() {
        openLoadingDialog();
        // This preferences file and token key are read again when submitting, so both requests
        // send the same bearer token.
        SharedPreferences preferences = MyApplication.getAppContext().getSharedPreferences("Warsha_Data", Context.MODE_PRIVATE);
        String token = "Bearer " + preferences.getString("user_server_token", "");
        Call<OnlySalon> call = webService.getSalonProfile(token);
        sendRequestcall(call);
    }

    private void sendRequestcall(Call<OnlySalon> call) {
        call.enqueue(new Callback<OnlySalon>() {
            @Override
            public void onResponse(Call<OnlySalon> call, Response<OnlySalon> response) {
                // The type button only gets a click listener inside setServicesData, so a failed
                // load or a body without data leaves the button without one.
                if (response.isSuccessful()) {
                    OnlySalon salonResponse = response.body();
                    if (salonResponse != null && salonResponse.getData() != null) {
                        setServicesData(salonResponse.getData());
                    }
                } else {
                    try {
                        if (response.errorBody() != null) {
                            // The error body is expected to be a JSON object with a "message" key;
                            // anything else throws and the exception text is shown instead.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(MyApplication.getAppContext(), jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(MyApplication.getAppContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                // Runs after both the success and the error branch, so the overlay is removed
                // whatever the status code.
                closeLoadDialog();
            }

            @Override
            public void onFailure(Call<OnlySalon> call, Throwable t) {
                closeLoadDialog();
                Toast.makeText(MyApplication.getAppContext(), "حدث خطا فى تحميل البيانات من فضلك حاول مرة اخرى", Toast.LENGTH_SHORT).show();

                Log.d("Retrofit", t.toString());

            }
        });

    }

    private void setServicesData(Salon salon) {
        servicesList = salon.getServicesList();
        // The first service is the default selection; with none listed, no type is chosen.
        if (!servicesList.isEmpty()) {
            serviceType.setText(servicesList.get(0).getName());
            serviceId = servicesList.get(0).getId() + "";
        }
        serviceType.setOnClickListener(view -> {
            // The menu is rebuilt from servicesList on each click, using names only as titles.
            PopupMenu popup = new PopupMenu(getContext(), view);
            for (CustemRecyclerItem item : servicesList) {
                popup.getMenu().add(item.getName());
            }
            popup.show();
            popup.setOnMenuItemClickListener(menuItem -> {
                for (CustemRecyclerItem item : servicesList) {
                    // Picks are matched back by name, and every match is applied, so with two
                    // types named "Hair" with ids 3 and 7, serviceId ends as "7".
                    if (item.getName().equals(menuItem.getTitle())) {
                        serviceType.setText(menuItem.getTitle());
                        if (item.getId() != null) {
                            serviceId = item.getId() + "";
                        } else serviceId = null;
                    }
                }
                return true;
            });

        });
    }

    private void addProfileImage() {
        if (getActivity() == null) return;
        // Write access to external storage is needed because the compressed copy is saved in the
        // external storage root.
        if (ContextCompat.checkSelfPermission(getActivity(),
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Without the permission no picker opens here; setPermission asks and calls back into
            // this method on grant.
            setPermission();
        } else {
            TedBottomPicker bottomPicker = new TedBottomPicker.Builder(getActivity())
                    .setOnImageSelectedListener(uri -> {

                        try {
                            Bitmap bitmap;
                            // ImageDecoder exists only from API 28, so older devices decode
                            // through MediaStore instead.
                            if (Build.VERSION.SDK_INT < 28) {
                                bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);

                            } else {
                                ImageDecoder.Source source = ImageDecoder.createSource(getActivity().getContentResolver(), uri);
                                bitmap = ImageDecoder.decodeBitmap(source);

                            }
                            // The preview gets the full decoded bitmap; only the copy saved for
                            // upload is compressed.
                            mProfileImage.setImageBitmap(bitmap);
                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            // JPEG quality 40 keeps the upload small at the cost of detail.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bytes);
                            //you can create a new file name "test.jpg" in sdcard folder.
                            imageFile = new File(Environment.getExternalStorageDirectory()
                                    + File.separator + "test.jpg");
                            // The path is the same on every pick; createNewFile does nothing when
                            // the file exists, and the stream then overwrites it, so only the
                            // newest picture is kept.
                            imageFile.createNewFile();
                            //write the bytes in file
                            FileOutputStream fo = new FileOutputStream(imageFile);
                            fo.write(bytes.toByteArray());

                            // remember close de FileOutput
                            fo.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Clearing the file keeps a failed save from being uploaded, although
                            // the preview may already show the new picture.
                            imageFile = null;
                            Toast.makeText(MyApplication.getAppContext(), "حدث خطا فى حفظ الصوره من فضلك حاول مرة اخرى", Toast.LENGTH_SHORT).show();
                        }

                    })
                    .setPeekHeight(1400)
                    .showTitle(false)
                    .setEmptySelectionText("انت لم تختار اى صوره حتى الان")
                    .showCameraTile(false)
                    .setCompleteButtonText("Done")
                    .create();

            bottomPicker.show(getActivity().getSupportFragmentManager());
        }
    }

    private void addServiceMethod() {
        // The field texts are read before any error is reset or shown.
        String name = serviceName.getText().toString();
        String time = serviceTime.getText().toString();
        String cost = serviceCost.getText().toString();
        // Reset errors.
        serviceTime.setError(null);
        serviceCost.setError(null);
        serviceName.setError(null);
        serviceType.setError(null);

        // All fields are checked before stopping, so every missing one gets an error.
        // focusView ends on the last failing one in type, name, time, cost order; with name and
        // cost empty, cost gets focus.
        boolean cancel = false;
        View focusView = null;

        // No type is chosen when the profile failed to load, lists none, or the picked one has
        // no id.
        if (serviceId == null) {
            serviceType.setError(getString(R.string.error_field_required));
            focusView = serviceType;
            cancel = true;
        }
        if (TextUtils.isEmpty(name)) {
            serviceName.setError(getString(R.string.error_field_required));
            focusView = serviceName;
            cancel = true;
        }
        if (TextUtils.isEmpty(time)) {
            serviceTime.setError(getString(R.string.error_field_required));
            focusView = serviceTime;
            cancel = true;
        }

        if (TextUtils.isEmpty(cost)) {
            serviceCost.setError(getString(R.string.error_field_required));
            focusView = serviceCost;
            cancel = true;
        }
        // focusView is never null here, because each check that sets cancel also sets focusView.
        if (cancel) {
            // There was an error; focus the last form field with an error.
            focusView.requestFocus();
        } else {
            // Show a progress spinner and send the new service.
            openLoadingDialog();
            RequestBody nameR = RequestBody.create(MediaType.parse("text/plain"), name);
            RequestBody timeR = RequestBody.create(MediaType.parse("text/plain"), time);
            RequestBody costR = RequestBody.create(MediaType.parse("text/plain"), cost);
            // serviceId cannot be null at this point, since a null id sets cancel above.
            RequestBody serviceIdR = RequestBody.create(MediaType.parse("text/plain"), serviceId);
            SharedPreferences preferences = MyApplication.getAppContext().getSharedPreferences("Warsha_Data", Context.MODE_PRIVATE);
            String token = "Bearer " + preferences.getString("user_server_token", "");
            MultipartBody.Part image = null;
            // The exists check skips the picture when no file was saved or the saved file has
            // since been removed; image then stays null.
            if (imageFile != null && imageFile.exists()) {
                RequestBody mFile = RequestBody.create(MediaType.parse("image/*"), imageFile
                );
                // The part is sent under the form field name "image" with the file's own name,
                // "test.jpg".
                image = MultipartBody.Part.createFormData("image", imageFile.getName(), mFile);
            }
            // Arguments go in the order token, type id, name, cost, time, image, which must line
            // up with the addService declaration, even though time is built before cost.
            Call<Object> call = webService.addService(token, serviceIdR, nameR, costR, timeR, image
            );

            addServiceResult(call);
        }

    }

    private void addServiceResult(Call<Object> call) {
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {
                    Toast.makeText(MyApplication.getAppContext(), " تم إضافه الخدمه بنجاح ", Toast.LENGTH_LONG).show();
                    // Only the three text fields are cleared; the chosen type, the preview and
                    // imageFile stay, so a second submit reuses the same type and picture.
                    serviceName.setText("");
                    serviceCost.setText("");
                    serviceTime.setText("");
                    // Raises the static update flag on SaloonProfileFragment after every
                    // successful add.
                    SaloonProfileFragment.update = true;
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
                // The overlay is removed for both success and error status codes.
                closeLoadDialog();
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Network failures and unreadable responses end here; the overlay is removed
                // before the toast.
                closeLoadDialog();
                Toast.makeText(MyApplication.getAppContext(), "حدث خطا فى إضافه الخدمه من فضلك حاول مرة اخرى", Toast.LENGTH_SHORT).show();

                Log.d("Retrofit", t.toString());
            }
        });

    }

    public void setTitle() {
        // mListener is null before onAttach and after onDetach, and the title is then silently
        // skipped.
        if (mListener != null) {
            mListener.onFragmentInteraction("إضافه خدمات الصالون");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // The host activity must implement OnFragmentInteractionListener; any other host fails
            // as soon as the fragment attaches.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the activity reference so setTitle does nothing while the fragment is detached.
        mListener = null;
    }

    private void setPermission() {

        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                // Calls addProfileImage again; with the permission now granted its check passes
                // and the picker opens.
                addProfileImage();
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                // The denied list is shown as is, so the toast names the write-storage permission.
                Toast.makeText(getContext(), "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
            }
        };


        TedPermission.with(getContext())
                .setPermissionListener(permissionlistener)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .check();
    }

    private void openLoadingDialog() {
        // When the fragment has no activity the overlay is not shown and the window flags are left
        // alone.
        if (getActivity() == null) return;
        progressContainer.setVisibility(View.VISIBLE);
        // FLAG_NOT_TOUCHABLE makes the whole window ignore touches, so no second submit or picker
        // can start until closeLoadDialog clears it.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void closeLoadDialog() {
        if (getActivity() == null) return;
        // Clears the touch block set by openLoadingDialog; both request callbacks call this on
        // every outcome.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressBar.setVisibility(View.GONE);
        progressContainer.setVisibility(View.GONE);

    }
}
