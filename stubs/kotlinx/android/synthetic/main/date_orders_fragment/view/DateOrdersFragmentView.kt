// Stand-in for the retired kotlin-android-extensions synthetic views of layout date_orders_fragment
// (no longer shipped with Kotlin): the View extension properties the app uses, each a findViewById.
package kotlinx.android.synthetic.main.date_orders_fragment.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.CalendarView
import com.lormetia.beautysalons.R

val View.dateText: TextView get() = findViewById<TextView>(R.id.dateText)

val View.myOrderRecycler: RecyclerView get() = findViewById<RecyclerView>(R.id.myOrderRecycler)

val View.exSevenCalendar: CalendarView get() = findViewById<CalendarView>(R.id.exSevenCalendar)
