/*
 * Lists the salon's orders for one chosen day beside a calendar. onViewCreated reads the saved
 * token, builds the web service and starts one download of all orders; on success they fill
 * ordersList and the entries for today are copied into displayList, which the adapter shows. Taps
 * on calendar cells, handled by DayViewContainer, call calendarDayToText, which refilters
 * ordersList for that day. selectedDate and the three formatters are public because the day cells
 * read them while binding, and a loading overlay blocks touches while the request is open.
 */
package com.lormetia.beautysalons.saloon

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.ui.DayBinder
import com.lormetia.beautysalons.MyApplication
import com.lormetia.beautysalons.R
import com.lormetia.beautysalons.adapters.DateOrdersAdapter
import com.lormetia.beautysalons.pojo.OrderData
import com.lormetia.beautysalons.utils.MyWebService
import java.util.Locale
import kotlinx.android.synthetic.main.date_orders_fragment.view.*
import org.json.JSONObject
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.format.DateTimeFormatter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DateOrdersFragment : Fragment() {

    companion object Factory {
        @JvmStatic
        fun create(): DateOrdersFragment = DateOrdersFragment()
    }

    /**
     * Built in onViewCreated and null before that; downloadData only sends a request once it is
     * set.
     */
    private var webService: MyWebService? = null
    /**
     * Every order from the last successful download; never shown directly, only filtered into
     * displayList.
     */
    private var ordersList: MutableList<OrderData> = mutableListOf()
    /**
     * The subset of ordersList for the chosen day; the adapter holds this same list object, so it
     * is cleared and refilled in place rather than replaced.
     */
    private var displayList: MutableList<OrderData> = mutableListOf()
    private var ordersAdapter: DateOrdersAdapter? = null
    /**
     * Authorization header value, "Bearer " plus the stored token; set in onViewCreated before the
     * first request.
     */
    private var sendtoken: String? = null

    /**
     * The day last tapped, or null until the first tap; DayViewContainer writes it on a tap and
     * reads it to colour cells.
     */
    var selectedDate: LocalDate? = null

    //generating date format cell
    private val languageToLoad = "ar"
    private val newLocale: Locale = Locale(languageToLoad)

    /**
     * Formatters for the day cells' three lines: day of month, short weekday and short month name,
     * all in the "ar" locale.
     */
    val dateFormatter = DateTimeFormatter.ofPattern("dd", newLocale)
    val dayFormatter = DateTimeFormatter.ofPattern("EEE", newLocale)
    val monthFormatter = DateTimeFormatter.ofPattern("MMM", newLocale)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.date_orders_fragment, container, false)
    }

    /**
     * Shows the loading overlay, then asks for all of this salon's orders, passing null as the
     * second argument.
     */
    private fun downloadData() {
        openLoadingDialog()
        val call = webService?.getSaloonOrders(sendtoken, null)
        if (call != null) sendRequestContinent(call)
    }

    /**
     * Handles the reply: on success the orders are replaced and today's subset is shown, on 401
     * the user is logged out, and on other errors the server's JSON "message" is shown.
     * closeLoadDialog runs after every branch and on failure, so the window accepts touches again.
     */
    private fun sendRequestContinent(call: Call<OrderData>) {
        call.enqueue(object : Callback<OrderData> {
            override fun onResponse(call: Call<OrderData>, response: Response<OrderData>) {
                if (response.isSuccessful) {
                    val data: OrderData? = response.body()
                    // A success with no body or no data list leaves the previous orders and
                    // display untouched.
                    if (data != null && data.data != null) {
                        ordersList.clear()
                        ordersList.addAll(data.data)
                        // After each download the list shows today's orders, whatever day was
                        // selected in the calendar.
                        localDateToText(LocalDate.now())
                    }
                } else if (response.code() == 401) {
                    MyApplication.warshaLogout()
                    Toast.makeText(MyApplication.getAppContext(), "يجب عليك تسجيل الدخول اولا ", Toast.LENGTH_LONG).show()
                } else {
                    // If the error body is not JSON or lacks "message", the exception's own
                    // message is shown instead.
                    try {
                        if (response.errorBody() != null) {
                            val errorResponse: String = response.errorBody()!!.string()
                            val jObjError = JSONObject(errorResponse)
                            Toast.makeText(MyApplication.getAppContext(), jObjError.getString("message"), Toast.LENGTH_LONG).show()
                        }
                    } catch (e: Exception) {
                        Toast.makeText(MyApplication.getAppContext(), e.message, Toast.LENGTH_LONG).show()
                    }
                }
                closeLoadDialog()
            }

            override fun onFailure(call: Call<OrderData>, t: Throwable) {
                closeLoadDialog()
                Toast.makeText(MyApplication.getAppContext(), "حدث خطا فى تحميل الاشعارات من فضلك حاول مرة اخرى", Toast.LENGTH_SHORT).show()
                Log.d("Retrofit", t.toString())
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter wraps displayList itself, so later in-place changes to that list followed by
        // notifyDataSetChanged update the screen.
        ordersAdapter = DateOrdersAdapter(displayList, context)
        val settings: SharedPreferences = MyApplication.getAppContext().getSharedPreferences("Warsha_Data", Context.MODE_PRIVATE)
        // getString cannot return null here because of the empty default, so a missing token gives
        // just "Bearer ".
        sendtoken = "Bearer " + settings.getString("user_server_token", "")!!
        webService = MyWebService.retrofit.create(MyWebService::class.java)
        requireView().dateText.text =LocalDate.now().toString()
        requireView().myOrderRecycler.layoutManager = LinearLayoutManager(activity)
        requireView().myOrderRecycler.adapter = ordersAdapter

        // The reply arrives asynchronously, so the calendar below is set up while the request is
        // still open.
        downloadData()

        val displayMetrics = DisplayMetrics()
        val wm: WindowManager = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(displayMetrics)
        // Five cells fill the screen width and each is 1.25 times as tall as wide: a 1080 px wide
        // screen gives 216 by 270 px cells.
        requireView().exSevenCalendar.dayWidth=displayMetrics.widthPixels / 5
        requireView().exSevenCalendar.dayHeight= (1.25 * requireView().exSevenCalendar.dayWidth).toInt()


        // Each container receives this fragment so its click handler can refilter orders and
        // update selectedDate.
        requireView().exSevenCalendar.dayBinder = object : DayBinder<DayViewContainer> {
            // Called only when a new container is needed.
            override fun create(view: View) = DayViewContainer(this@DateOrdersFragment,view)

            // Called every time we need to reuse a container.
            override fun bind(container: DayViewContainer, day: CalendarDay) {
                container.bind(day)
            }
        }

        val currentMonth = YearMonth.now()
        val firstMonth = currentMonth
        // The calendar spans the current month and the three months after it.
        val lastMonth = currentMonth.plusMonths(3)
        // Weeks start on Saturday, as the salon's working days do.
        requireView().exSevenCalendar.setup(firstMonth, lastMonth, DayOfWeek.SATURDAY)
        // Scrolling so the first visible cell is two days before today, with five cells across,
        // leaves today in the middle cell.
        requireView().exSevenCalendar.scrollToDate(LocalDate.now().minusDays(2))
    }

    /**
     * Builds the same dd/MM/yyyy text as localDateToText, zero-padding day and month below 10: day
     * 5 of month 3 becomes "05/03/" followed by the year. Public because day cells call it on a
     * tap.
     */
    fun calendarDayToText(day: CalendarDay) {
        val d = if (day.date.dayOfMonth < 10) "0" + day.date.dayOfMonth else day.date.dayOfMonth
        val m = if (day.date.monthValue < 10) "0" + day.date.monthValue else day.date.monthValue

        setData("$d/$m/${day.date.year}")
    }

    private fun localDateToText(day: LocalDate) {
        val d = if (day.dayOfMonth < 10) "0" + day.dayOfMonth else day.dayOfMonth
        val m = if (day.monthValue < 10) "0" + day.monthValue else day.monthValue

        setData("$d/$m/${day.year}")
    }


    /**
     * Keeps each order whose last service's reservation_date contains dateText, ignoring case;
     * orders with no services are skipped. Being a substring test, the date text matches even when
     * the stored value holds more than the date.
     */
    private fun setData(dateText:String){
        displayList.clear()
        for (data in ordersList){
            if(data.services.size > 0){
                val date = data.services.get(data.services.size -1).reservation_date
                if(date.contains(dateText, true)) displayList.add(data)
            }
        }
        ordersAdapter?.notifyDataSetChanged()
        Toast.makeText(MyApplication.getAppContext(), dateText, Toast.LENGTH_LONG).show()
    }

    /**
     * Shows the overlay and sets FLAG_NOT_TOUCHABLE so the window ignores touches until
     * closeLoadDialog clears the flag; does nothing when the fragment has no activity.
     */
    private fun openLoadingDialog() {
        if (activity != null) {
            val progressContainer: LinearLayout = requireView().findViewById(R.id.progressContainer)
            progressContainer.visibility = View.VISIBLE
            activity!!.window
                    .setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            val progressBar: ProgressBar = requireView().findViewById(R.id.progressBar)
            progressBar.visibility = View.VISIBLE
        }
    }

    private fun closeLoadDialog() {
        if (activity != null) {
            activity!!.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            // The view may be gone (and made again later) while the fragment stays attached.
            view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.progressContainer)?.visibility = View.GONE
        }
    }
}
