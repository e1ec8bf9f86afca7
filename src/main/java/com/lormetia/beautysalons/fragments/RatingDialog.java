/*
 * Shows a dialog with three rating bars for one salon and posts the three scores to the server.
 * addRating must run first, because it inflates the layout and assigns the view and dialog fields
 * that sendRating and the response callback use. Accept sends the ratings with the saved bearer
 * token. On success the values are pushed into SalonDetailsActivity, MainFragment's static refresh
 * flag is raised, and the dialog closes. On failure a toast is shown and the dialog stays open so
 * the user can retry.
 */
package com.lormetia.beautysalons.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.lormetia.beautysalons.MyApplication;
import com.lormetia.beautysalons.R;
import com.lormetia.beautysalons.activities.SalonDetailsActivity;
import com.lormetia.beautysalons.utils.MyWebService;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RatingDialog {

    /**
     * An Activity rather than a plain Context is kept, because getLayoutInflater() and the dialog
     * builder need it.
     */
    private Activity mContext;
    private RatingBar rate1, rate2, rate3;
    private TextView accept, cancel;
    /**
     * The salon id is passed unchanged into the rateSaloon request.
     */
    private Integer saloonId;
    private ProgressBar mProgressBar;
    /**
     * The dialog is kept as a field so that the cancel button and the success callback can dismiss
     * it.
     */
    private AlertDialog dialog;


    public RatingDialog(Activity mContext, Integer saloonId) {
        this.mContext = mContext;
        this.saloonId = saloonId;
    }


    /**
     * Each call builds a new dialog and overwrites the view fields with that dialog's views.
     */
    public void addRating() {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // The view is inflated with a null parent; the AlertDialog gives it a parent through
        // setView.
        View mView = mContext.getLayoutInflater().inflate(R.layout.rating_dialog, null);
        accept = mView.findViewById(R.id.accept);
        cancel = mView.findViewById(R.id.cancel);
        rate1 = mView.findViewById(R.id.ratingBar1);
        rate2 = mView.findViewById(R.id.ratingBar2);
        rate3 = mView.findViewById(R.id.ratingBar3);
        mProgressBar = mView.findViewById(R.id.mProgressBar);


        builder.setView(mView);
        dialog = builder.create();
        dialog.show();

        // The custom touch listener returns true, which consumes every event, so the RatingBar's
        // own drag handling never runs and only setRatingBar sets the value.
        rate1.setOnTouchListener((v, event) -> setRatingBar(v, event, rate1));

        rate2.setOnTouchListener((v, event) -> setRatingBar(v, event, rate2));

        rate3.setOnTouchListener((v, event) -> setRatingBar(v, event, rate3));

        accept.setOnClickListener(v -> sendRating());
        cancel.setOnClickListener(v -> dialog.dismiss());
    }

    // Sets a whole-star rating from the touch position across the bar's width
    private boolean setRatingBar(View v, MotionEvent event, RatingBar rateBar) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Worked example: on a 500 px wide bar, a release at x = 230 gives 230 / 500 * 5 =
            // 2.3, truncated to 2, plus 1, so 3 stars. Any touch in the leftmost fifth gives 1, so
            // a touch can never set 0.
            rateBar.setRating((int) (event.getX() / rateBar.getWidth() * 5) + 1);
            // The pressed state is toggled by hand across DOWN, UP and CANCEL to keep the bar's
            // visual feedback, since the default handling is bypassed.
            v.setPressed(false);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setPressed(true);
        }

        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.setPressed(false);
        }
        return true;
    }


    private void sendRating() {
        // The ratings are read when Accept is tapped; a bar that was never touched sends whatever
        // rating it started with.
        float rate1Num = rate1.getRating();
        float rate2Num = rate2.getRating();
        float rate3Num = rate3.getRating();
        SharedPreferences sharedPreferences = MyApplication.getAppContext().getSharedPreferences("User_Data", Context.MODE_PRIVATE);
        String token = "Bearer " + sharedPreferences.getString("user_server_token", "");
        MyWebService service = MyWebService.retrofit.create(MyWebService.class);
        Call<Object> call = service.rateSaloon(token, saloonId, rate1Num, rate2Num, rate3Num);

        // The progress bar stays visible until one of the callbacks hides it.
        mProgressBar.setVisibility(View.VISIBLE);
        ratingResult(call, rate1Num, rate2Num, rate3Num);
    }


    /**
     * The three values are passed along so that the success path can push exactly what was sent
     * into the salon screen.
     */
    private void ratingResult(Call<Object> call, float rate1Num, float rate2Num, float rate3Num) {


        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                if (response.isSuccessful()) {
                    Toast.makeText(MyApplication.getAppContext(), "تم التقييم بنجاح", Toast.LENGTH_LONG).show();
                    // The salon screen is updated through a static method, without waiting for the
                    // server's data to be fetched again.
                    SalonDetailsActivity.setNewRating(rate1Num, rate2Num, rate3Num);
                    MainFragment.refresh = true;
                    // The dialog is dismissed only on success, so an error leaves it open for
                    // another attempt.
                    dialog.dismiss();
                } else {
                    try {
                        if (response.errorBody() != null) {
                            // The error body is parsed as JSON to show its "message" field. A
                            // non-JSON body or a missing key falls through to the catch, which
                            // shows the exception text.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(MyApplication.getAppContext(), jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(MyApplication.getAppContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
                // The progress bar is hidden on both the success and the error branches of
                // onResponse.
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

                // Network or conversion failures show a generic toast and hide the progress bar,
                // leaving the dialog open.
                Toast.makeText(MyApplication.getAppContext(), "حدث خطا فى التقييم حاول مرة اخرى ", Toast.LENGTH_SHORT).show();
                mProgressBar.setVisibility(View.GONE);
                Log.d("Retrofit", t.toString());
            }
        });

    }


}
