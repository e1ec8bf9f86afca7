/*
 * Lets the user choose a reservation day on a calendar and a time in a 24-hour picker. After
 * either choice it writes "date time" into the static AddNewOrderActivity.mCardItem, the value
 * that AddNewOrderPreviewFragment later splits on the space. The other half comes from dateToSend
 * or timeToSend, so each choice keeps the last value of the other. Alongside, it shows the weekday
 * and date, the time in 12-hour form and the cart's getFinalTime value. onCreate first sets Arabic
 * as the default locale, and the host must implement OnFragmentInteractionListener.
 */
package com.lormetia.beautysalons.fragments;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetia.beautysalons.OnFragmentInteractionListener;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.activities.AddNewOrderActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A simple {@link Fragment} subclass.
 * Activities that containannyway this fragment must implement the
 * {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class CalenderFragment extends Fragment {

    public static final String FRAGMENT_NAME = "MyCartsFragment";
    @BindView(R.id.calendar_view)
    CalendarView calendarView;
    @BindView(R.id.timePickerTo)
    Button mTimeTO;
    @BindView(R.id.serviceTitle)
    TextView mDateReservation;
    @BindView(R.id.notificationStatus)
    TextView mDurationReservation;
    @BindView(R.id.notificationDate)
    TextView mTimeReservation;
    private View view;
    /**
     * The date defaults to today, the calendar's preselected day, and the time to ten o'clock
     * until the picker is used, so a date or time picked alone is still sent with the other.
     */
    private String dateToSend = new SimpleDateFormat("yyyy-M-d", Locale.US).format(new Date()), timeToSend = "10:00:00";
    /**
     * Filled from the current time each time setTime runs and used as the picker's starting hour
     * and minute; amPm is stored but not read.
     */
    private int mHour, mMinute, amPm;
    private OnFragmentInteractionListener mListener;

    public CalenderFragment() {
        // Required empty public constructor
    }

    public static CalenderFragment newInstance() {
        return new CalenderFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locale.setDefault changes the default for the whole process, and updateConfiguration
        // applies Arabic to the activity's base resources. The formatters here pass Locale.US, so
        // the values sent do not depend on that default.
        if (getActivity() != null) {
            Locale locale = new Locale("ar");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getActivity().getBaseContext().getResources().updateConfiguration(config,
                    getActivity().getBaseContext().getResources().getDisplayMetrics());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (view == null) {
            view = inflater.inflate(R.layout.calender_fragment, container, false);
        }
        ButterKnife.bind(this, view);
        // CalendarView gives a zero-based month, hence month + 1: month 0 with day 7 gives a
        // dateToSend ending in "-1-7", unpadded like the "yyyy-M-d" default.
        calendarView.setOnDateChangeListener((view1, year, month, dayOfMonth) -> {
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            try {
                // The date is rebuilt from its parts only to find its weekday.
                Date date = formatter.parse(dayOfMonth + "-" + (month + 1) + "-" + year);
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                String[] weekDay = {"الاحد", "الاثنين", "الثلاثاء", "الاربعاء", "الخميس", "الجمعه", "السبت"};
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
                // weekDay, whose entry 0 is Sunday.
                String dayName = weekDay[c.get(Calendar.DAY_OF_WEEK) - 1];
                dateToSend = year + "-" + (month + 1) + "-" + dayOfMonth;
                mDateReservation.setText(String.format(new Locale("ar"),
                        "  %s   %s \\ %s \\ %s ", dayName, dayOfMonth, month + 1, year));
                // Until a time is picked, timeToSend is still "10:00:00".
                AddNewOrderActivity.mCardItem.setReservationDateTime(dateToSend + " " + timeToSend);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        });
        setTitle();
        // Shows the cart's getFinalTime followed by the minutes label; mCardItem has to be set
        // before this view is created.
        mDurationReservation.setText(AddNewOrderActivity.mCardItem.getFinalTime() + "دقيقه");
        mTimeTO.setOnClickListener(v -> setTime((Button) v));

        return view;
    }


    private void setTime(Button mTimeView) {
        final Calendar c = Calendar.getInstance();
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);
        amPm = c.get(Calendar.AM_PM);
        if (getActivity() != null) {
            // The final true makes the dialog 24-hour, so hourOfDay runs from 0 to 23.
            TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(),
                    (view, hourOfDay, minute) -> {
                        // Hours are unpadded and minutes padded: hour 9 and minute 5 give
                        // "9:05:00".
                        timeToSend = hourOfDay + ":" + getMniute(minute) + ":00";
                        setTimeText(hourOfDay, minute, mTimeView);
                        // Uses the current dateToSend, which is today unless the calendar was
                        // changed.
                        AddNewOrderActivity.mCardItem.setReservationDateTime(dateToSend + " " + timeToSend);
                    }, mHour, mMinute, true);
            timePickerDialog.show();
        }
    }

    /**
     * Converts a 0–23 hour to 12-hour text with a morning or evening label and writes it to both
     * the button and mTimeReservation: 0 gives 12 morning, 12 gives 12 evening, and 13 gives 1
     * evening.
     */
    private void setTimeText(int hour, int min, Button mTimeView) {
        String amPmLabel = "صباحا ";
        int result = hour % 12;
        if (hour > 11) {
            amPmLabel = "مساءا ";
            if ((result) == 0) {
                result = 12;
            }
            mTimeView.setText(((result) + ":" + getMniute(min) + " " + amPmLabel));
            mTimeReservation.setText(((result) + ":" + getMniute(min) + " " + amPmLabel));

        } else if (hour <= 11) {
            if ((result) == 0) {
                result = 12;
            }
            mTimeView.setText(((result) + ":" + getMniute(min) + " " + amPmLabel));
            mTimeReservation.setText(((result) + ":" + getMniute(min) + " " + amPmLabel));

        }
    }

    // Two-digit minutes
    private String getMniute(int min) {
        // Pads single-digit minutes, so 7 gives "07"; values of 10 and up, and negative values,
        // are returned as they are.
        if (min >= 0 && min < 10) {
            return "0" + min;
        }
        return String.valueOf(min);
    }

    public void setTitle() {
        // With no host attached, no title is set.
        if (mListener != null) {
            mListener.onFragmentInteraction("موعد الحجز");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
}
