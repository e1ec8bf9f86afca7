/*
 * Drives the order wizard under Robolectric to check that choosing only an end time, without
 * touching the day, still books today. It builds a one-item cart and starts AddNewOrderActivity
 * with it under the "AddNewOrderActivity" extra. It then taps next and sets 11:30 in the time
 * dialog. Finally it reads the reservation back from the static AddNewOrderActivity.mCardItem.
 */
package com.lormetia.beautysalons.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.lormetia.beautysalons.JobTest;
import com.lormetia.beautysalons.MyApplication;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.activities.AddNewOrderActivity;
import com.lormetia.beautysalons.pojo.CardItem;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class CalenderFragmentTest extends JobTest {
    @Test
    public void onlyATimePickedKeepsThePreselectedDay() {
        CardItem cart = new CardItem();
        cart.setSaloonId(1);
        cart.setTotalCost("50");
        cart.getItems().add(new CardItem.Item("Cut", 1, 30, 50, null));
        AddNewOrderActivity order = Robolectric.buildActivity(AddNewOrderActivity.class,
                new Intent(MyApplication.getAppContext(), AddNewOrderActivity.class).putExtra("AddNewOrderActivity", cart)).setup().get();
        order.findViewById(R.id.nextButton).performClick();
        // Idling the main looper lets the step change started by the next button finish, so the
        // timePickerTo view exists before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        order.findViewById(R.id.timePickerTo).performClick();
        // The click opens a TimePickerDialog, and Robolectric's latest tracked dialog is that one;
        // the cast fails if another dialog was opened last.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(11, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Calendar today = Calendar.getInstance();
        // The expected string has no zero padding and shifts Calendar's 0-based month by one. For
        // example, month index 2 and day 5 give "Y-3-5 11:30:00".
        assertEquals(today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH) + " 11:30:00",
                AddNewOrderActivity.mCardItem.getReservationDateTime());
    }
}
