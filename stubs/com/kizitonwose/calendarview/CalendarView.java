// Stand-in for kizitonwose CalendarView 0.3.x (com.kizitonwose.calendarview): not served on Maven Central
// with this package and API. Only what the app calls.
// The day layout comes from the cv_dayViewResource attribute declared in the app's res/values/attrs.xml.
package com.kizitonwose.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;
import com.lormetia.beautysalons.R;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.YearMonth;

import java.util.ArrayList;
import java.util.List;

public class CalendarView extends RecyclerView {

    private final int dayViewResource;
    private final LinearLayoutManager layoutManager;
    private final List<CalendarDay> days = new ArrayList<>();
    /**
     * Day sizes start at 0 in this stub, so each day view gets zero width and height until a size
     * is set; the library instead defaults to square days fitted to the view's width.
     */
    private int dayWidth;
    private int dayHeight;
    private DayBinder<?> dayBinder;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        dayViewResource = a.getResourceId(R.styleable.CalendarView_cv_dayViewResource, 0);
        a.recycle();
        layoutManager = new LinearLayoutManager(context, HORIZONTAL, false);
        setLayoutManager(layoutManager);
    }

    public int getDayWidth() {
        return dayWidth;
    }

    public void setDayWidth(int dayWidth) {
        this.dayWidth = dayWidth;
    }

    public int getDayHeight() {
        return dayHeight;
    }

    public void setDayHeight(int dayHeight) {
        this.dayHeight = dayHeight;
    }

    public DayBinder<?> getDayBinder() {
        return dayBinder;
    }

    public void setDayBinder(DayBinder<?> dayBinder) {
        this.dayBinder = dayBinder;
    }

    /** One continuous row of days; with no week rows, firstDayOfWeek changes nothing. */
    public void setup(YearMonth startMonth, YearMonth endMonth, DayOfWeek firstDayOfWeek) {
        days.clear();
        LocalDate end = endMonth.atEndOfMonth();
        for (LocalDate d = startMonth.atDay(1); !d.isAfter(end); d = d.plusDays(1)) {
            days.add(new CalendarDay(d));
        }
        // Each adapter item here is one day, whereas the library's adapter items are whole months.
        setAdapter(new DayAdapter());
    }

    public void scrollToDate(LocalDate date) {
        int i = days.indexOf(new CalendarDay(date));
        if (i >= 0) layoutManager.scrollToPositionWithOffset(i, 0);
    }

    public void smoothScrollToDate(LocalDate date) {
        int i = days.indexOf(new CalendarDay(date));
        if (i >= 0) smoothScrollToPosition(i);
    }

    public void notifyDateChanged(LocalDate date) {
        int i = days.indexOf(new CalendarDay(date));
        if (i >= 0 && getAdapter() != null) getAdapter().notifyItemChanged(i);
    }

    public CalendarDay findFirstVisibleDay() {
        int i = layoutManager.findFirstVisibleItemPosition();
        return i >= 0 && i < days.size() ? days.get(i) : null;
    }

    private static class DayHolder extends ViewHolder {
        final ViewContainer container;

        DayHolder(View view, ViewContainer container) {
            super(view);
            this.container = container;
        }
    }

    @SuppressWarnings("unchecked")
    private class DayAdapter extends Adapter<DayHolder> {

        @NonNull
        @Override
        public DayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(dayViewResource, parent, false);
            view.setLayoutParams(new LayoutParams(dayWidth, dayHeight));
            return new DayHolder(view, dayBinder.create(view));
        }

        @Override
        public void onBindViewHolder(@NonNull DayHolder holder, int position) {
            ((DayBinder<ViewContainer>) dayBinder).bind(holder.container, days.get(position));
        }

        @Override
        public int getItemCount() {
            return days.size();
        }
    }
}
