/*
 * Lets the user pick a day between now and six days ahead, plus a start and end time, and shows a
 * price of 200 per minute. initPickers sets the month and day ranges from that window. It handles
 * three cases separately: the window stays in one month, crosses into the next month, or crosses
 * from December into January. It stores the bounds in fields that the month listeners read later.
 * On OK the chosen times are checked, then either submitted as a new appointment through
 * AddAppointmentTimePresenter when no "aid" extra was given, or handed back to the caller with
 * RESULT_FIRST_USER.
 */
package com.syvilor.chat.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilor.chat.R;
import com.syvilor.chat.callback.DefaultStatusCallback;
import com.syvilor.chat.request.AddAppointmentTimePresenter;
import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.utils.Logger;
import com.syvilor.chat.utils.ToastUtils;
import com.syvilor.chat.view.customview.MyNumberPicker;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class ReserveTimeActivity extends BaseActivity implements DefaultStatusCallback.ResultListener {

    /**
     * Shown as month labels only when the window crosses the year; onClick and valueChangeListener
     * match them by exact string, spaces included.
     */
    private static final String DECEMBER_LABEL  = " 12 ";
    private static final String JANUARY_LABEL   = " 1 ";
    @BindView(R.id.np_number_picker_by_month)
    MyNumberPicker npNumberPickerByMonth;
    @BindView(R.id.np_number_picker_by_day)
    MyNumberPicker npNumberPickerByDay;
    @BindView(R.id.np_number_picker_by_start_hour)
    MyNumberPicker  npNumberPickerByStartHour;
    @BindView(R.id.np_number_picker_by_start_minute)
    MyNumberPicker  npNumberPickerByStartMinute;
    @BindView(R.id.np_number_picker_by_end_hour)
    MyNumberPicker  npNumberPickerByEndHour;
    @BindView(R.id.np_number_picker_by_end_minute)
    MyNumberPicker  npNumberPickerByEndMinute;
    @BindView(R.id.et_need_value)
    TextView etNeedValue;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * Taken from the "aid" extra; empty or null means a new appointment is created here, otherwise
     * the times go back to the caller.
     */
    private String reserveId = "";

    private boolean crossYear;
    /**
     * Zero-based months, as from Date.getMonth, of the window's end and start; the cross-year case
     * overwrites them with 11 and 0.
     */
    private int    maxMonth;
    private int    minMonth;
    /**
     * Day of month of the window's start and end, used as the outer day bounds.
     */
    private int  minDay;
    private int  maxDay;
    /**
     * Length of the current month, the upper day bound while the starting month is selected.
     */
    private int daysInCurrentMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_time);
        ButterKnife.bind(this);
        reserveId = getIntent().getStringExtra("aid");
        initPickers();
    }


    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Both branches close; only the edit case sets the result explicitly, since an
                // activity's default result is already canceled.
                if (TextUtils.isEmpty(reserveId)) {
                    exitWithAnimation();
                } else {
                    setResult(Activity.RESULT_CANCELED);
                    exitWithAnimation();
                }
                break;
            case R.id.tv_ok:
                Date now = new Date(System.currentTimeMillis());
                // Date.getYear counts from 1900, which is added back below.
                int selectedYear = now.getYear();
                // Without displayed labels this is the 1-based month itself; in the cross-year
                // case it is an index, 0 or 1, into the two labels.
                int selectedMonth = npNumberPickerByMonth.getValue();
                String[] displayedValues = npNumberPickerByMonth.getDisplayedValues();
                int verifyMonth = 0;//0-12月在前  1-1月在前
                if (displayedValues != null && displayedValues.length > 0) {
                    // Labels exist only in the cross-year case. A January pick there means next
                    // year: with today in December, index 1 gives year+1 and month 1, while index
                    // 0 gives month 12 of this year.
                    String monthText = displayedValues[selectedMonth];
                    switch (monthText) {
                        case JANUARY_LABEL:
                            verifyMonth = 1;
                            break;
                        case DECEMBER_LABEL:
                            verifyMonth = 0;
                            break;
                        default:
                            verifyMonth = -1;
                            break;
                    }

                    switch (verifyMonth) {
                        case 0  :   selectedMonth = 12;
                            break;
                        case 1  :   selectedYear++;
                            selectedMonth = 1;
                            break;
                    }

                }
                selectedYear += 1900;
                int selectedDay = npNumberPickerByDay.getValue();
                int startHour = npNumberPickerByStartHour.getValue();
                int startMinute = npNumberPickerByStartMinute.getValue();
                int endHour = npNumberPickerByEndHour.getValue();
                int endMinute = npNumberPickerByEndMinute.getValue();

                // Minutes between start and end on the same day, e.g. 10:50 to 11:05 gives
                // (5-50)+(11-10)*60 = 15; an end before the start gives a negative value.
                int duration = (endMinute-startMinute)+(endHour-startHour)*60;
                Logger.log("选中的日期："+selectedYear+"年"+selectedMonth+"月"+selectedDay+"日"+startHour+"时"+startMinute+"分 到 "+ selectedMonth +"月"+selectedDay+"日"+endHour+"时"+endMinute+"分  共："+duration+"分钟"+"  需支付："+(duration*200)+"映币");

                // Anything under 3 minutes, including negative durations, is refused.
                if (duration < 3) {
                    ToastUtils.show(this, "选择的时间不合理 或 低于3分钟！");
                } else {
                    // When the day of month equals today's, a start hour before now, or the
                    // current hour with an earlier minute, is refused; break leaves the switch
                    // without submitting.
                    if (selectedDay == now.getDate()) {
                        int hours = now.getHours();
                        if (startHour < hours) {
                            ToastUtils.show(this, "选择的时间不合理 或 低于3分钟！");
                            break;
                        } else if (startHour == hours) {
                            int minutes = now.getMinutes();
                            if (startMinute < minutes) {
                                ToastUtils.show(this, "选择的时间不合理 或 低于3分钟！");
                                break;
                            }
                        }
                    }
                    // Both strings use the one chosen date, so a slot cannot span midnight. Fields
                    // are not zero-padded: month 3, day 5, 9:07 reads "-3-5 9:7:00" after the
                    // year.
                    String start_time = selectedYear+"-"+selectedMonth+"-"+selectedDay+" "+startHour+":"+startMinute+":00";
                    String end_time = selectedYear+"-"+selectedMonth+"-"+selectedDay+" "+endHour+":"+endMinute+":00";
                    // For a new appointment the request is sent and the loading indicator stays
                    // until onSuccess or onError; otherwise the aid and both times go back to the
                    // caller.
                    if (TextUtils.isEmpty(reserveId)) {
                        HashMap<String, String> addAppointmentParam = new HashMap<>();
                        addAppointmentParam.put("start_time", start_time);
                        addAppointmentParam.put("end_time", end_time);
                        new AddAppointmentTimePresenter(this).send(addAppointmentParam);
                        showLoading();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("aid", reserveId);
                        intent.putExtra("start_time", start_time);
                        intent.putExtra("end_time", end_time);
                        setResult(Activity.RESULT_FIRST_USER, intent);
                        exitWithAnimation();
                    }
                }

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back always reports cancel, in both modes.
        setResult(Activity.RESULT_CANCELED);
        exitWithAnimation();
    }

    private void exitWithAnimation() {
        finish();
        // Applied after finish so the closing uses these animations.
        overridePendingTransition(R.anim.alpha_show,R.anim.bottom_trans_hide);
    }

    private void initPickers() {
        if(!TextUtils.isEmpty(reserveId)) {
            // Relabels the confirm button when an existing reservation is being edited.
            tvOk.setText("确定");
        }
        npNumberPickerByMonth.setNumberPickerDividerColor(getResources().getColor(R.color.transparent));
        npNumberPickerByDay.setNumberPickerDividerColor(getResources().getColor(R.color.transparent));

        npNumberPickerByStartHour.setNumberPickerDividerColor(getResources().getColor(R.color.transparent));
        npNumberPickerByStartHour.setMinValue(0);
        npNumberPickerByStartHour.setMaxValue(23);
        npNumberPickerByStartHour.setOnValueChangedListener(valueChangeListener);
        npNumberPickerByStartMinute.setNumberPickerDividerColor(getResources().getColor(R.color.transparent));
        npNumberPickerByStartMinute.setMinValue(0);
        npNumberPickerByStartMinute.setMaxValue(59);
        npNumberPickerByStartMinute.setOnValueChangedListener(valueChangeListener);

        npNumberPickerByEndHour.setNumberPickerDividerColor(getResources().getColor(R.color.transparent));
        npNumberPickerByEndHour.setMinValue(0);
        npNumberPickerByEndHour.setMaxValue(23);
        npNumberPickerByEndHour.setOnValueChangedListener(valueChangeListener);
        npNumberPickerByEndMinute.setNumberPickerDividerColor(getResources().getColor(R.color.transparent));
        npNumberPickerByEndMinute.setMinValue(0);
        npNumberPickerByEndMinute.setMaxValue(59);
        npNumberPickerByEndMinute.setOnValueChangedListener(valueChangeListener);



        // The window runs from one second before now to six days later; 6*24*60*60*1000 =
        // 518,400,000 ms still fits in an int before it is added to the long time.
        String      minStr  = (System.currentTimeMillis()-1000)+"";
        String      maxStr  = (System.currentTimeMillis()+6*24*60*60*1000)+"";

        Date      date    = new Date(Long.parseLong(maxStr));
        int       windowEndMonth = date.getMonth();//6天后的月份
        int       windowEndDay = date.getDate();
        maxDay   = windowEndDay;
        maxMonth   = windowEndMonth;

        // The same Date is reused for the window start, so its hour and minute seed the time
        // pickers below.
        date.setTime(Long.parseLong(minStr));
        int       windowStartMonth = date.getMonth();//当前的月份
        int       windowStartDay = date.getDate();
        minDay   = windowStartDay;
        minMonth   = windowStartMonth;


        //设置时分选择器
        int hours = date.getHours();
        int minutes = date.getMinutes();
        // All four time pickers start at the current time, a zero-length slot.
        npNumberPickerByStartHour.setValue(hours);
        npNumberPickerByStartMinute.setValue(minutes);
        npNumberPickerByEndHour.setValue(hours);
        npNumberPickerByEndMinute.setValue(minutes);


        Logger.log(" 日月数据：  maxMonth:"+windowEndMonth+"  minMonth:"+windowStartMonth+"  maxDay:"+windowEndDay+"  minDay:"+windowStartDay);

        // Start month not after end month means the same month or a move into the next month
        // within one year. The month picker shows 1-based months, e.g. zero-based 3 and 4 become
        // 4..5.
        if (windowStartMonth - windowEndMonth <= 0) {
            npNumberPickerByMonth.setMaxValue(windowEndMonth+1);
            npNumberPickerByMonth.setMinValue(windowStartMonth+1);
        }
        // Same month: days run from today to the window's last day.
        if (windowEndMonth-windowStartMonth == 0) {
            //没有跨月  最大月值和最小月值 一致
            npNumberPickerByDay.setMaxValue(windowEndDay);
            npNumberPickerByDay.setMinValue(windowStartDay);
        }

        // Start month after end month happens only when the six days run from December into
        // January. The picker then has two indexed entries labelled December and January.
        if (windowStartMonth-windowEndMonth > 0) {
            Logger.log(" 有跨年操作~");
            crossYear = true;
            npNumberPickerByMonth.setMinValue(0);
            npNumberPickerByMonth.setMaxValue(1);
            String[] displayedValues = {DECEMBER_LABEL, JANUARY_LABEL};
            npNumberPickerByMonth.setDisplayedValues(displayedValues);


            minMonth = 11;//12月的索引值
            maxMonth = 0;//1月的索引值

            Logger.log(" 也有跨月操作！："+windowStartMonth+"  ");
            // Taken from the current month, so the December entry spans minDay up to its last day.
            daysInCurrentMonth = getDaysInMonth();
            npNumberPickerByDay.setMinValue(minDay);
            npNumberPickerByDay.setMaxValue(daysInCurrentMonth);

            // Reselecting December restores minDay up to the month's end, while January gives
            // 1..maxDay. The branch without labels compares the picker value minus one with the
            // zero-based month fields.
            npNumberPickerByMonth.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    String[] display = picker.getDisplayedValues();
                    Logger.log("月份改变2： display:"+Arrays.toString(display)+"  newVal:"+newVal);
                    if (display != null && display.length > 0) {
                        if (display[newVal].equals(DECEMBER_LABEL)) {
                            npNumberPickerByDay.setMinValue(minDay);
                            npNumberPickerByDay.setMaxValue(daysInCurrentMonth);
                        } else if (display[newVal].equals(JANUARY_LABEL)) {
                            npNumberPickerByDay.setMinValue(1);
                            npNumberPickerByDay.setMaxValue(maxDay);
                        }
                    } else {
                        if (minMonth == (newVal-1)) {
                            Logger.log(" 小月~~preMinDay："+minDay+"currentMonthDay:"+daysInCurrentMonth);
                            npNumberPickerByDay.setMinValue(minDay);
                            npNumberPickerByDay.setMaxValue(daysInCurrentMonth);
                        } else if (maxMonth == (newVal-1)) {
                            Logger.log(" 大月~~preMaxDay:"+maxDay);
                            npNumberPickerByDay.setMinValue(1);
                            npNumberPickerByDay.setMaxValue(maxDay);
                        }
                    }
                }
            });

        }

        // The window crosses into the next month within the same year, so at first the starting
        // month shows minDay up to its last day.
        if (windowEndMonth-windowStartMonth > 0) {
            Logger.log(" 有跨月操作！："+windowStartMonth+"  ");
            daysInCurrentMonth = getDaysInMonth();
            npNumberPickerByDay.setMinValue(minDay);
            npNumberPickerByDay.setMaxValue(daysInCurrentMonth);

            npNumberPickerByMonth.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    String[] display = picker.getDisplayedValues();
                    Logger.log("月份改变2： display:"+Arrays.toString(display)+"  newVal:"+newVal);
                    // The picker value is 1-based, so newVal-1 matches the zero-based fields. For
                    // a window from late April to early May (minMonth 3, maxMonth 4), picking 5
                    // gives days 1..maxDay and picking 4 gives minDay up to the month's end.
                    if (minMonth == (newVal-1)) {
                        Logger.log(" 小月~~preMinDay："+minDay+"currentMonthDay:"+daysInCurrentMonth);
                        npNumberPickerByDay.setMinValue(minDay);
                        npNumberPickerByDay.setMaxValue(daysInCurrentMonth);
                    } else if (maxMonth == (newVal-1)) {
                        Logger.log(" 大月~~preMaxDay:"+maxDay);
                        npNumberPickerByDay.setMinValue(1);
                        npNumberPickerByDay.setMaxValue(maxDay);
                    }
                }
            });
        }

        // Stops the wheels from cycling past the window's ends.
        npNumberPickerByMonth.setWrapSelectorWheel(false);
        npNumberPickerByDay.setWrapSelectorWheel(false);
    }

    /**
     * Attached to the four time pickers; on any change it recomputes the slot length and shows its
     * price.
     */
    NumberPicker.OnValueChangeListener valueChangeListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            Logger.log("收到时间改变监听~");
            int selectedValue = npNumberPickerByMonth.getValue();
            String[] displayedValues = npNumberPickerByMonth.getDisplayedValues();
            int verifyMonth = 0;//0-12月在前  1-1月在前
            if (displayedValues != null && displayedValues.length > 0) {
                String monthText = displayedValues[selectedValue];
                switch (monthText) {
                    case JANUARY_LABEL:
                        verifyMonth = 1;
                        break;
                    case DECEMBER_LABEL:
                        verifyMonth = 0;
                        break;
                    default:
                        verifyMonth = -1;
                        break;
                }

                switch (verifyMonth) {
                    case 0  :   selectedValue = 12;
                        break;
                    case 1  :   selectedValue = 1;
                        break;
                }
            }

            int selectedDay = npNumberPickerByDay.getValue();
            int startHour = npNumberPickerByStartHour.getValue();
            int startMinute = npNumberPickerByStartMinute.getValue();
            int endHour = npNumberPickerByEndHour.getValue();
            int endMinute = npNumberPickerByEndMinute.getValue();

            // Same formula as in onClick; the price is 200 per minute, e.g. 14:00 to 14:30 gives
            // 30 minutes and 6000. Under 3 minutes the field shows "0".
            final int duration = (endMinute-startMinute)+(endHour-startHour)*60;
            final int price = duration*200;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (duration < 3) {
                        etNeedValue.setText("0");
                    } else {
                        etNeedValue.setText(price+"");
                    }
                }
            });


        }
    };

    /**
     * Sets today's calendar to day 1, then rolls the day back by one. Roll wraps within the month
     * without changing it, so the result is the month's last day, e.g. 30 for April.
     */
    public static int getDaysInMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);//将时间设为当前月的第一天
        calendar.roll(Calendar.DAY_OF_MONTH, -1);//减去一天，变为当月的最后一天
        return calendar.get(Calendar.DAY_OF_MONTH);//获得月末是几号，既当月天数
    }

    @Override
    public void onSuccess(DefaultBean data) {
        dismissLoading();
        ToastUtils.show(this, "添加预约成功！");
        Logger.log("添加预约成功！");
        exitWithAnimation();
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        dismissLoading();
        ToastUtils.show(this, "添加预约失败！:"+errorMessage.message());
        Logger.log("添加预约失败："+errorMessage.message());
    }
}
