/*
 * Holds the views of one calendar day cell and keeps them in step with the fragment's chosen day.
 * bind runs for each day shown, storing the day and colouring the cell by whether it is the
 * selected day, today or another day. A tap records the new selection in the fragment, refilters
 * its orders by that date and asks the calendar to rebind the old and new days so both redraw.
 */
package com.lormetia.beautysalons.saloon

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.ui.ViewContainer
import com.lormetia.beautysalons.MyApplication
import com.lormetia.beautysalons.R
import kotlinx.android.synthetic.main.date_orders_fragment.view.*
import org.threeten.bp.LocalDate

class DayViewContainer(private val fragment: DateOrdersFragment, view: View) : ViewContainer(view) {
    /**
     * Set by bind before the cell is shown; the click handler reads it, so a reused container
     * always acts on the day it was last bound to.
     */
    lateinit var day: CalendarDay
    val background: LinearLayout = view.findViewById(R.id.exSevenBackground)
    val dayText: TextView = view.findViewById(R.id.exSevenDayText)
    val dateText: TextView = view.findViewById(R.id.exSevenDateText)
    val monthText: TextView = view.findViewById(R.id.exSevenMonthText)
    val selectedView: View = view.findViewById(R.id.exSevenSelectedView)
    /**
     * Taken once when the container is made, not on each bind.
     */
    private val today = LocalDate.now()


    init {
        view.setOnClickListener {
            val firstDay = fragment.requireView().exSevenCalendar.findFirstVisibleDay()
            fragment.calendarDayToText(day)
            if (firstDay == day) {
                fragment.requireView().exSevenCalendar.smoothScrollToDate(day.date)
            }
            // Scrolling to two days earlier puts the tapped day in the middle of the five visible
            // cells.
            fragment.requireView().exSevenCalendar.smoothScrollToDate(day.date.minusDays(2))
            // Only a change of selection triggers rebinding: the new date so it takes the selected
            // look, and the previous one, if any, so it loses it.
            if (fragment.selectedDate != day.date) {
                val oldDate = fragment.selectedDate
                fragment.selectedDate = day.date
                fragment.requireView().exSevenCalendar.notifyDateChanged(day.date)
                if (oldDate != null) fragment.requireView().exSevenCalendar.notifyDateChanged(oldDate)
            }
        }
    }

    fun bind(day: CalendarDay) {
        this.day = day
        dateText.text = fragment.dateFormatter.format(day.date)
        dayText.text = fragment.dayFormatter.format(day.date)
        monthText.text = fragment.monthFormatter.format(day.date)
        // The selected case is tested first, so a selected today gets the selected colours rather
        // than today's.
        when (day.date) {
            fragment.selectedDate -> {
                dateText.setTextColor(ContextCompat.getColor(MyApplication.getAppContext(), R.color.wight))
                dayText.setTextColor(ContextCompat.getColor(MyApplication.getAppContext(), R.color.wight))
                monthText.setTextColor(ContextCompat.getColor(MyApplication.getAppContext(), R.color.wight))
                background.setBackgroundColor(ContextCompat.getColor(MyApplication.getAppContext(), R.color.colorAccent))
            }
            (today) -> {
                dateText.setTextColor(ContextCompat.getColor(MyApplication.getAppContext(), R.color.colorAccent))
                dayText.setTextColor(ContextCompat.getColor(MyApplication.getAppContext(), R.color.gray))
                monthText.setTextColor(ContextCompat.getColor(MyApplication.getAppContext(), R.color.gray))
                background.setBackgroundColor(ContextCompat.getColor(MyApplication.getAppContext(), R.color.wight))
            }
            else -> {
                dateText.setTextColor(ContextCompat.getColor(MyApplication.getAppContext(), R.color.gray))
                dayText.setTextColor(ContextCompat.getColor(MyApplication.getAppContext(), R.color.gray))
                monthText.setTextColor(ContextCompat.getColor(MyApplication.getAppContext(), R.color.gray))
                background.setBackgroundColor(ContextCompat.getColor(MyApplication.getAppContext(), R.color.wight))
            }
        }
        // The marker uses the same test as the first branch, so it shows only on the selected day.
        selectedView.visibility = if (day.date == fragment.selectedDate) View.VISIBLE else View.GONE
    }
}
