/*
 * Lets a salon edit its weekly schedule: seven day switches and one opening and closing time. When
 * the view is created, it fetches the saved schedule with the stored token, and setData copies the
 * result into the switches and the two time buttons. Picking a time writes both the button label
 * and the from/to string that updateData later sends along with the seven switch states. The day
 * and time lists and the from/to strings are shared by the load, picker and save paths. Each
 * request shows a progress overlay that blocks touches until its callback closes it.
 */
package com.lormetia.beautysalons.saloon;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetia.beautysalons.MyApplication;
import com.lormetia.beautysalons.OnFragmentInteractionListener;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.pojo.Schedule;
import com.lormetia.beautysalons.pojo.WorkDays;
import com.lormetia.beautysalons.pojo.WorkTimes;
import com.lormetia.beautysalons.utils.MyWebService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkDaysFragment extends Fragment {

    public static final String FRAGMENT_NAME = "WorkDaysFragment";
    @BindView(R.id.satDay)
    Switch satDay;
    @BindView(R.id.sunDay)
    Switch sunDay;
    @BindView(R.id.monDay)
    Switch monDay;
    @BindView(R.id.tueDay)
    Switch tueDay;
    @BindView(R.id.wedDay)
    Switch wedDay;
    @BindView(R.id.thuDay)
    Switch thuDay;
    @BindView(R.id.friDay)
    Switch friDay;
    @BindView(R.id.timePickerFrom)
    Button mTimeFrom;
    @BindView(R.id.timePickerTo)
    Button mTimeTO;
    @BindView(R.id.update)
    Button update;
    @BindView(R.id.signup_progress)
    ProgressBar progressBar;
    @BindView(R.id.progressContainer)
    LinearLayout progressContainer;
    /**
     * Captured from the clock each time a picker opens; mHour and mMinute become the picker's
     * starting position.
     */
    private int mHour, mMinute, mAmPm;
    /**
     * Default range shown until a load replaces it. Values are kept as "HH:mm" text. The picker
     * writes a padded hour (09:05), while a load keeps the server's string as-is.
     */
    private String from = "10:00", to = "22:00";
    /**
     * Kept across view recreation, so a later onCreateView reuses the same view tree instead of
     * inflating again.
     */
    private View mView;
    /**
     * Set in onAttach and cleared in onDetach; setTitle does nothing while it is null.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Replaced by the server's lists after a successful load and refilled by updateData before
     * each save.
     */
    private List<WorkDays> mWorkDays = new ArrayList<>();
    private List<WorkTimes> mWorkTimes = new ArrayList<>();

    public WorkDaysFragment() {
        // Required empty public constructor
    }


    public static WorkDaysFragment newInstance() {
        return new WorkDaysFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.work_days, container, false);
        }
        // Binding runs on every call so the fields point at the views inside mView, whether it is
        // new or reused.
        ButterKnife.bind(this, mView);
        setTitle();
        // A new request is sent each time the view is created, so returning to this screen reloads
        // the schedule and can overwrite switch changes that were not saved.
        LoadData();

        mTimeFrom.setOnClickListener(view -> {
            setTime(mTimeFrom);
        });

        mTimeTO.setOnClickListener(view -> {
            setTime(mTimeTO);
        });
        update.setOnClickListener(view -> updateData());

        return mView;
    }

    private void setTime(Button button) {
        // Get Current Time
        Calendar c = Calendar.getInstance();
        // The dialog opens at the current time in 24-hour mode (the final true), not at the from
        // or to value already chosen.
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);
        mAmPm = c.get(Calendar.AM_PM);
        // Launch Time Picker Dialog
        if (getActivity() != null) {
            TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), (timePicker, hourOfDay, minute) -> {
                // The button reference alone decides which end of the range is edited; any button
                // other than mTimeFrom writes to 'to'.
                if (button==mTimeFrom){
                    // Hour and minutes are zero-padded, e.g. 9 and 5 give "09:05", the shape
                    // setData parses.
                    from= getMniute(hourOfDay)+ ":" + getMniute(minute);
                }else {
                    to= getMniute(hourOfDay)+ ":" + getMniute(minute);
                }
                // The label is shown in 12-hour form, while the stored strings stay in 24-hour
                // form.
                setTimeText(hourOfDay,minute,button);
            }, mHour, mMinute, true);

            timePickerDialog.show();
        }
    }

    private void LoadData() {
        openLoadingDialog();
        // The token is read from the app's private preferences and prefixed with "Bearer " for the
        // request.
        Call<Schedule> call = MyWebService.retrofit.create(MyWebService.class).getSchedule("Bearer " + MyApplication.getAppContext().getSharedPreferences("Warsha_Data", Context.MODE_PRIVATE).getString("user_server_token", ""));
        sendLoadResult(call);

    }

    private void sendLoadResult(Call<Schedule> call) {
        // enqueue runs the request asynchronously; Retrofit on Android delivers both callbacks on
        // the main thread, which lets them touch views directly.
        call.enqueue(new Callback<Schedule>() {
            @Override
            public void onResponse(final Call<Schedule> call, Response<Schedule> response) {
                if (response.isSuccessful()) {

                    Schedule schedule = response.body();
                    // A successful response with no body or no data leaves the switches and times
                    // as they were, but the overlay is still closed below.
                    if (schedule != null && schedule.getData() != null) {
                        mWorkDays = schedule.getData().getWork_days();
                        mWorkTimes = schedule.getData().getWork_times();
                        setData();
                    }
                } else {
                    try {
                        if (response.errorBody() != null) {
                            // The error body is parsed as JSON and its "message" field is shown; a
                            // non-JSON body or a missing field throws, and the exception's own
                            // message is shown instead.
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(MyApplication.getAppContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(MyApplication.getAppContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                    Log.d("Retrofit", "Failed");
                    Log.d("Retrofit", response.toString());
                }
                // Runs for both success and error responses so the window accepts touches again.
                closeLoadDialog();

            }

            @Override
            public void onFailure(final Call<Schedule> call, Throwable t) {
                // Network or conversion failures show a fixed toast rather than a server message.
                closeLoadDialog();
                Toast.makeText(MyApplication.getAppContext(), "حدث خطا فى تحميل البيانات من فضلك حاول مرة اخرى", Toast.LENGTH_SHORT).show();
                Log.d("Retrofit", t.toString());
            }
        });
    }

    private void setData() {
        if (mWorkDays.size() > 0) {
            for (WorkDays item :
                    mWorkDays) {
                // Names must match these English spellings exactly; any other name is skipped and
                // leaves its switch unchanged.
                switch (item.getDay_name()) {
                    case "Saturday":
                        satDay.setChecked(item.isActive());
                        break;
                    case "Sunday":
                        sunDay.setChecked(item.isActive());
                        break;
                    case "Monday":
                        monDay.setChecked(item.isActive());
                        break;
                    case "Tuesday":
                        tueDay.setChecked(item.isActive());
                        break;
                    case "Wednesday":
                        wedDay.setChecked(item.isActive());
                        break;
                    case "Thursday":
                        thuDay.setChecked(item.isActive());
                        break;
                    case "Friday":
                        friDay.setChecked(item.isActive());
                        break;
                }
            }
        }
        // The range uses the first entry's start and the last entry's end; any entries in between
        // are ignored.
        if (mWorkTimes.size() > 0) {
            // Hour and minute are read from fixed positions, so the text must begin as two-digit
            // "HH:mm". For example, "09:30" gives 9 and 30 and the button shows 9:30 with the
            // morning suffix, while "9:30" fails to parse.
            setTimeText(Integer.parseInt(mWorkTimes.get(0).getFrom().substring(0,2)),Integer.parseInt(mWorkTimes.get(0).getFrom().substring(3,5)),mTimeFrom);
            // The server string is kept unchanged, including any text after the minutes, and is
            // sent back as-is unless a new time is picked.
            from=mWorkTimes.get(0).getFrom();
            setTimeText(Integer.parseInt(mWorkTimes.get(mWorkTimes.size()-1).getTo().substring(0,2)),Integer.parseInt(mWorkTimes.get(mWorkTimes.size()-1).getTo().substring(3,5)),mTimeTO);
            to=mWorkTimes.get(mWorkTimes.size()-1).getTo();
        }
    }

    /**
     * Reuses the lists from the last load (empty before one) and clears them in place. It then
     * sends all seven days in fixed order and exactly one time range.
     */
    private void updateData() {
        mWorkDays.clear();
        // Indices 0 to 6 on the just-cleared list simply append in order, so the request always
        // lists Saturday first and Friday last.
        mWorkDays.add(0, new WorkDays("Saturday", satDay.isChecked()));
        mWorkDays.add(1, new WorkDays("Sunday", sunDay.isChecked()));
        mWorkDays.add(2, new WorkDays("Monday", monDay.isChecked()));
        mWorkDays.add(3, new WorkDays("Tuesday", tueDay.isChecked()));
        mWorkDays.add(4, new WorkDays("Wednesday", wedDay.isChecked()));
        mWorkDays.add(5, new WorkDays("Thursday", thuDay.isChecked()));
        mWorkDays.add(6, new WorkDays("Friday", friDay.isChecked()));
        mWorkTimes.clear();
        // Only one range is sent, however many ranges the load returned.
        mWorkTimes.add(new WorkTimes(from, to));
        openLoadingDialog();
        // Uses the same token lookup as LoadData and sends the rebuilt lists as the request body.
        Call<Schedule> call = MyWebService.retrofit.create(MyWebService.class).create_update_schedule("Bearer " + MyApplication.getAppContext().getSharedPreferences("Warsha_Data", Context.MODE_PRIVATE).getString("user_server_token", ""), new Schedule(mWorkDays, mWorkTimes));
        sendUpdateResult(call);

    }

    private void sendUpdateResult(Call<Schedule> call) {
        call.enqueue(new Callback<Schedule>() {
            @Override
            public void onResponse(final Call<Schedule> call, Response<Schedule> response) {
                // Only the success status is checked; the response body is not read.
                if (response.isSuccessful()) {

                    // No reload follows, because the local switches and times already match what
                    // was sent.
                    Toast.makeText(MyApplication.getAppContext(), "تم حفظ التعديلات", Toast.LENGTH_LONG).show();
                } else {
                    try {
                        if (response.errorBody() != null) {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(MyApplication.getAppContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(MyApplication.getAppContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                    Log.d("Retrofit", "Failed");
                    Log.d("Retrofit", response.toString());
                }
                closeLoadDialog();

            }

            @Override
            public void onFailure(final Call<Schedule> call, Throwable t) {
                closeLoadDialog();
                Toast.makeText(MyApplication.getAppContext(), "حدث خطا فى تحميل البيانات من فضلك حاول مرة اخرى", Toast.LENGTH_SHORT).show();
                Log.d("Retrofit", t.toString());
            }
        });
    }

    /**
     * Called from onCreateView, which runs after onAttach, so the listener is normally set by
     * then; the title is a fixed string.
     */
    public void setTitle() {
        if (mListener != null) {
            mListener.onFragmentInteraction(" أيام ومواعيد العمل ");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; any other host fails here at attach time
        // rather than later.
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

    private void setTimeText(int hourOfDay, int minute, Button button) {
        // Converts 24-hour input to a 12-hour label. Hour 0 shows 12 with the morning suffix, 12
        // shows 12 with the evening suffix, and 13 with 5 minutes shows "1:05" with the evening
        // suffix. The hour is not padded, unlike the stored string.
        int hour = hourOfDay % 12;
        if (hourOfDay > 11) {

            button.setText((hour==0?12:hour) + ":" +
                    getMniute(minute) + " مساءا ");
        } else {
            button.setText((hour==0?12:hour) + ":" +
                    getMniute(minute) + " صباحا ");

        }
    }

    /**
     * Two digits: 5 gives "05", 30 gives "30". Used for minutes and for the saved hour.
     */
    private String getMniute(int minute) {
        if (minute < 10) {
            return "0" + minute;
        }
        return minute + "";
    }

    private void openLoadingDialog() {
        if (getActivity() != null) {
            progressContainer.setVisibility(View.VISIBLE);
            // FLAG_NOT_TOUCHABLE makes the whole window ignore touches, so the switches and
            // buttons cannot be used while a request runs; only closeLoadDialog clears it.
            getActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void closeLoadDialog() {
        if (getActivity() != null) {
            // Like openLoadingDialog, this does nothing when the fragment has no activity at the
            // time the callback arrives.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressBar.setVisibility(View.GONE);
            progressContainer.setVisibility(View.GONE);
        }
    }

}
