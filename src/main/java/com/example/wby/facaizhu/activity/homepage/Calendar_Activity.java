/*
 * Shows a month calendar of the user's investment records and lists the records of the chosen day.
 * On creation and on each month change, loadInvestments posts a date to the interest-details
 * endpoint, groups the returned records by day into investmentsByDate, and marks those days with
 * an EventDecorator. Selecting a day looks it up in that map and either fills the recycler view
 * with its records or shows the empty layout. The first response that arrives while today is still
 * selected triggers one automatic selection of today, guarded by autoSelectPending.
 */
package com.example.wby.facaizhu.activity.homepage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.facaizhu.R;
import com.example.wby.facaizhu.adapter.complex_calendar_Adapter;
import com.example.wby.facaizhu.api.ApiClient;
import com.example.wby.facaizhu.bean.calendar_beanv2;
import com.example.wby.facaizhu.util.AppUtils;
import com.example.wby.facaizhu.util.GsonUtils;
import com.example.wby.facaizhu.util.Logger;
import com.example.wby.facaizhu.util.PrefsUtils;
import com.example.wby.facaizhu.view.EventDecorator;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.format.ArrayWeekDayFormatter;
import com.prolificinteractive.materialcalendarview.format.TitleFormatter;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public class Calendar_Activity extends AppCompatActivity implements OnDateSelectedListener, OnMonthChangedListener {


    /**
     * Records of the most recently selected day that had data, taken straight from
     * investmentsByDate and handed to a fresh adapter.
     */
    private ArrayList selectedItems;
    private com.example.wby.facaizhu.adapter.complex_calendar_Adapter adapter;

    private CalendarDay selectedDay;

    /**
     * Day-to-records map, null until the first successful response and replaced by a new map on
     * each later one; onDateSelected does nothing while it is null.
     */
    private HashMap<CalendarDay, ArrayList> investmentsByDate;
    private TextView useButton;
    private MaterialCalendarView calendarView;
    private EasyRecyclerView recyclerView;
    private AutoLinearLayout emptyLayout;
    /**
     * Scratch Calendar shared by the weekend decorator, which copies every checked day into it to
     * read DAY_OF_WEEK instead of allocating one per call.
     */
    private final Calendar calendar = Calendar.getInstance();

    /**
     * Stays true until a response finds today selected and selects it automatically; after that,
     * later month loads never reselect today.
     */
    private Boolean autoSelectPending = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage_calendar);

        recyclerView = (EasyRecyclerView) findViewById(R.id.rlcyc);
        ImageView backBtn = (ImageView) findViewById(R.id.back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        useButton = (TextView) findViewById(R.id.use);
        calendarView = (MaterialCalendarView) findViewById(R.id.calendarView);
        emptyLayout = (AutoLinearLayout) findViewById(R.id.none);
        useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(AppUtils.getAppContext(), InvestRecord_Activity.class);
                startActivity(intent);
            }
        });
        // Calendar.MONTH is zero-based, so March (index 2) becomes 3; the date string is built
        // without zero padding, as year-month-day.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        Logger.d("wby", "今天的日期" + Calendar.getInstance().get(Calendar.YEAR) + "-" + month + "-" + Calendar.getInstance().get(Calendar.DATE));
        // The request is asynchronous; its automatic selection of today relies on setSelectedDate
        // below having already made today the selection.
        loadInvestments(Calendar.getInstance().get(Calendar.YEAR) + "-" + month + "-" + Calendar.getInstance().get(Calendar.DATE));
        calendarView.setOnDateChangedListener(this);
        calendarView.setOnMonthChangedListener(this);
        calendarView.setDynamicHeightEnabled(true);

        calendarView.setTitleFormatter(new TitleFormatter() {
            @Override
            public CharSequence format(CalendarDay day) {
                // Pattern yyyy年M月 gives the four-digit year, 年, the unpadded month and 月 as the
                // header title.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年M月", Locale.getDefault());
                return sdf.format(day.getDate());
            }
        });

        // SHOW_NONE hides days of neighbouring months, so each page shows only its own month's
        // days.
        calendarView.setShowOtherDates(MaterialCalendarView.SHOW_NONE);

        calendarView.setArrowColor(getResources().getColor(R.color.white));
        calendarView.setLeftArrowMask(getResources().getDrawable(R.drawable.left));
        calendarView.setRightArrowMask(getResources().getDrawable(R.drawable.more_icon));
        calendarView.setSelectionColor(getResources().getColor(R.color.blue));
        calendarView.setWeekDayFormatter(new ArrayWeekDayFormatter(
                getResources().getTextArray(R.array.custom_weekdays)));
        // Making today the selection here is what lets the first response refresh the list for
        // today.
        calendarView.setSelectedDate(new Date(System.currentTimeMillis()));
        final ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.rgb(0xff, 0x5b, 0x45));
        final ForegroundColorSpan weekendSpan = new ForegroundColorSpan(Color.rgb(0xA5, 0xA5, 0xA5));
        // Today is coloured red unless it is the selected day, so the selection colour is not
        // overridden; CalendarDay months are zero-based like Calendar.MONTH, so the fields compare
        // directly.
        calendarView.addDecorators(new DayViewDecorator() {
            @Override
            public boolean shouldDecorate(CalendarDay day) {
                return Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == day.getDay() && Calendar.getInstance().get(Calendar.MONTH) == day.getMonth()
                        && Calendar.getInstance().get(Calendar.YEAR) == day.getYear() && !day.equals(calendarView.getSelectedDate());
            }

            @Override
            public void decorate(DayViewFacade view) {
                view.addSpan(redSpan);
            }
        }
                , new DayViewDecorator() {
                    @Override
                    public boolean shouldDecorate(CalendarDay day) {
                        // Saturdays and Sundays are drawn grey unless selected; the day is copied
                        // into the shared calendar only to obtain its day of the week.
                        day.copyTo(calendar);
                        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);

                        return (weekDay == Calendar.SATURDAY || weekDay == Calendar.SUNDAY) && !day.equals(calendarView.getSelectedDate());
                    }

                    @Override
                    public void decorate(DayViewFacade view) {
                        view.addSpan(weekendSpan);
                    }
                });


        // Child 0 gets the blue background and child 1 the background colour, so this depends on
        // the library's child order.
        calendarView.getChildAt(0).setBackgroundColor(AppUtils.getColor(R.color.blue));

        calendarView.getChildAt(1).setBackgroundColor(AppUtils.getColor(R.color.background));

        // Tile width is the screen width over seven, rounded up when it does not divide evenly:
        // 1080/7 gives 154 remainder 2, so 155, while 1078 gives exactly 154; rounding up keeps
        // seven tiles covering the full width.
        calendarView.setTileSize(-1);
        if (AppUtils.getScreenWidth() % 7 == 0) {
            calendarView.setTileWidth(AppUtils.getScreenWidth() / 7);
        } else
            calendarView.setTileWidth(AppUtils.getScreenWidth() / 7 + 1);
        calendarView.setTileHeightDp(38);
        calendarView.setHeaderTextAppearance(R.style.head);
        calendarView.setWeekDayTextAppearance(R.style.daytext);
        calendarView.setDateTextAppearance(R.style.daytext);

    }

    /**
     * Username and authorization come from the "Facai" preferences; the map is serialized by
     * AppUtils.mapToString before posting.
     */
    private HashMap buildParams(final String date) {
        HashMap params = new HashMap();
        params.put("username", PrefsUtils.getString("Facai", "username"));
        params.put("authorization", PrefsUtils.getString("Facai", "authorization"));
        params.put("date", date);
        return params;
    }

    private void loadInvestments(String date) {
        ApiClient.getInstance().postParameters("/User/getInterestDetails", AppUtils.mapToString(buildParams(date)), new ApiClient.ResultCallback() {
           @Override
           public void onSuccessWithData(String response) {
               Logger.d("wby","日历"+response);
               calendar_beanv2 calendarBean = GsonUtils.fromJson(response, calendar_beanv2.class);
               // Record dates must be yyyy-MM-dd; a parse failure is only logged, and the records
               // are still stored under CalendarDay.from of the unparsed null date.
               SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
               // A new map per response drops the previous month's entries before the two record
               // lists are merged into it.
               investmentsByDate = new HashMap<CalendarDay, ArrayList>();
               for (int i = 0; i < calendarBean.getInvestorsExp().size(); i++) {
                   ArrayList list = new ArrayList<>();
                   Date date = null;
                   try {
                       date = sdf.parse(calendarBean.getInvestorsExp().get(i).getYearMonthDay());
                   } catch (Exception e) {
                       Logger.d("wby", "日期转换出错" + e);
                   }

                   for (int j = 0; j < calendarBean.getInvestorsExp().get(i).getInvestorsOpens().size(); j++) {
                       list.add(calendarBean.getInvestorsExp().get(i).getInvestorsOpens().get(j));
                   }
                   investmentsByDate.put(CalendarDay.from(date), list);
               }

               // Fixed records are added after the exp ones: for a day that already has entries,
               // the fixed records come first and the earlier ones are appended, so 1 fixed plus 2
               // existing gives a list of 3 with the fixed one at index 0.
               for (int i = 0; i < calendarBean.getInvestorsFix().size(); i++) {
                   ArrayList dayItems = new ArrayList<>();
                   Date date = null;
                   try {
                       date = sdf.parse(calendarBean.getInvestorsFix().get(i).getYearMonthDay());
                   } catch (Exception e) {
                       Logger.d("wby", "日期转换出错" + e);
                   }
                   for (int j = 0; j < calendarBean.getInvestorsFix().get(i).getInvestorsOpens().size(); j++) {
                       dayItems.add(calendarBean.getInvestorsFix().get(i).getInvestorsOpens().get(j));
                   }
                   if (investmentsByDate.get(CalendarDay.from(date)) != null) {   //同一天已有数据时合并
                       for (int k = 0; k < investmentsByDate.get(CalendarDay.from(date)).size(); k++) {
                           dayItems.add(investmentsByDate.get(CalendarDay.from(date)).get(k));
                       }
                   }
                   investmentsByDate.put(CalendarDay.from(date), dayItems);
                   Logger.d("wby", "map::::" + investmentsByDate.toString());
               }


               // Every day that has records is gathered into a list so the EventDecorator can mark
               // it in red.
               Set mapSet = investmentsByDate.keySet(); //把Map中的key全部取出来放到Set里
               ArrayList<CalendarDay> dates = new ArrayList<CalendarDay>();
               Iterator iter = mapSet.iterator();
               while (iter.hasNext()) {
                   CalendarDay day = (CalendarDay) iter.next();
                   dates.add(day);
               }
               // Fires only while today is still selected and only once; by now the map exists,
               // whereas selecting today earlier found it null and showed nothing.
               if (calendarView.getSelectedDate().equals(CalendarDay.from(Calendar.getInstance().getTime())) && autoSelectPending) {
                   onDateSelected(calendarView, CalendarDay.from(Calendar.getInstance().getTime()), true);
                   autoSelectPending = false;
               }
               calendarView.addDecorator(new EventDecorator(AppUtils.getColor(R.color.red), dates));
           }
           @Override
           public void onRequestFailed() {

           }

       });

   }

    @Override
    public void onDateSelected(MaterialCalendarView materialCalendarView, CalendarDay calendarDay, boolean selected) {

        // Keys are matched by their string form rather than equals, and the loop keeps scanning,
        // so the last matching key becomes selectedDay; the selected flag is ignored.
        Boolean found = false;
        if (investmentsByDate != null) {
            Set mapSet = investmentsByDate.keySet();
            Logger.d("wby", "keyset::" + mapSet);
            Iterator iter = mapSet.iterator();
            while (iter.hasNext()) {
                CalendarDay day = (CalendarDay) iter.next();
                Logger.d("wby", "selected:" + calendarDay.toString());
                if (day.toString().equals(calendarDay.toString())) {
                    found = true;
                    selectedDay = day;
                    Logger.d("wby", "有相同");
                }
            }

            if (found) {

                selectedItems = investmentsByDate.get(selectedDay);
                recyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                // A new layout manager and adapter are set on every selection with data, so the
                // list shows only that day's records instead of adding to the previous ones.
                recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getAppContext()));
                adapter = new complex_calendar_Adapter();
                adapter.setNoMore(R.layout.view_nomore);
                recyclerView.setAdapter(adapter);
                adapter.addAll(selectedItems);
                adapter.notifyDataSetChanged();
            } else {

                // A selected day without records hides the list and shows the empty layout.
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 切换月份时调用
     */
    @Override
    public void onMonthChanged(MaterialCalendarView materialCalendarView, CalendarDay calendarDay) {
        // The month from CalendarDay is zero-based, so one is added to build the same unpadded
        // year-month-day string that onCreate sends.
        int month = calendarDay.getMonth() + 1;
        loadInvestments(calendarDay.getYear() + "-" + month + "-" + calendarDay.getDay());
        Logger.d("wby", "月份切换" + calendarDay.getYear() + "-" + month + "-" + calendarDay.getDay());
    }

    @Override
    public void onBackPressed() {
        // The toolbar back image also calls this, so both paths just finish the activity.
        finish();
    }


}
