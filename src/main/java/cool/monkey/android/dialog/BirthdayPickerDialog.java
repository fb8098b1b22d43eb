/*
 * Shows a bottom-anchored date picker in a plain Dialog for choosing a birthday no later than
 * eighteen years before the server's current date, and reports the choice through
 * OnDateSelectedListener. The constructor builds everything in setupDialog: it derives maxDate
 * from server time, picks a starting date from the current user's stored birthday or twenty years
 * back, and keeps the age text in step with the picker through updateAgeText. Tapping the age text
 * confirms with zero-padded year, month and day plus maxDate and that age, and tapping cancel
 * reports onCancel. Neither tap closes the dialog, so closing is left to the caller through
 * dismiss.
 */
package cool.monkey.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.AppManager;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.util.TimeUtils;
import cool.monkey.android.util.ResourceUtils;

import java.util.Calendar;

@NBSInstrumented
public class BirthdayPickerDialog {
    private final Context context;
    private Dialog dialog;
    private DatePicker datePicker;
    private TextView ageView;
    /**
     * Null until setListener is called; both tap handlers check it, so taps before then do
     * nothing.
     */
    private OnDateSelectedListener listener;
    private CurrentUser user;
    /**
     * Last second of the day eighteen years before server today, in millis; set once in
     * setupDialog and also passed back on confirm.
     */
    private long maxDate;
    /**
     * Age for the picker's current date, refreshed by updateAgeText and handed to onConfirm.
     */
    private int age;
    /**
     * True starts the picker twenty years before today; false tries the current user's stored
     * birthday first.
     */
    private boolean useDefaultDate;

    public interface OnDateSelectedListener {
        void onConfirm(BirthdayPickerDialog dialog, String year, String month, String day, long maxDate, int age);

        void onCancel(BirthdayPickerDialog dialog);
    }

    public BirthdayPickerDialog(Context context, int themeResId, boolean useDefaultDate) {
        this.context = context;
        this.useDefaultDate = useDefaultDate;
        setupDialog(context, themeResId);
    }

    private void setupDialog(Context context, int themeResId) {
        dialog = new SafeDialog(context, themeResId);
        dialog.setContentView(R.layout.birthday_picker_dialog);

        ageView = dialog.findViewById(R.id.ageView);
        dialog.findViewById(R.id.cancelView).setOnClickListener(view -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            if (listener != null) {
                listener.onCancel(this);
            }
            NBSActionInstrumentation.onClickEventExit();
        });
        ageView.setOnClickListener(view -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            if (listener != null) {
                // DatePicker months are zero-based, hence the +1; for example picker month 2, day
                // 5 gives "03" and "05".
                listener.onConfirm(this, padTwoDigits(datePicker.getYear()), padTwoDigits(datePicker.getMonth() + 1), padTwoDigits(datePicker.getDayOfMonth()), maxDate, age);
            }
            NBSActionInstrumentation.onClickEventExit();
        });

        datePicker = dialog.findViewById(R.id.datePicker);
        Calendar instance = Calendar.getInstance();
        // The cutoff comes from AppManager's server time, not from the device clock.
        instance.setTimeInMillis(AppManager.getInstance().getServerTimeMillis());
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH);
        int day = instance.get(Calendar.DAY_OF_MONTH);
        instance.add(Calendar.DATE, 1);
        int left18Year = year - 18;
        // For a server date in year Y, month index 2, day 5, this parses "(Y-18)-3-5 23:59:59", so
        // someone born on that exact day is still allowed.
        maxDate = TimeUtils.parseMillis(left18Year + "-" + (month + 1) + "-" + day + " 23:59:59");
        datePicker.setMaxDate(maxDate);

        if (!useDefaultDate) {
            user = CurrentUserManager.getInstance().getCurrentUser();
            if (user != null) {
                String birthday = user.getBirthday();
                if (!TextUtils.isEmpty(birthday)) {
                    // The birthday is read as year, month and day separated by '-', with the month
                    // made zero-based for DatePicker; a string with fewer parts or non-numeric
                    // parts throws from the constructor.
                    year = Integer.parseInt(birthday.split("-")[0]);
                    month = Integer.parseInt(birthday.split("-")[1]) - 1;
                    day = Integer.parseInt(birthday.split("-")[2]);
                }
            }
        } else {
            // Same month and day twenty years back, which is already earlier than maxDate.
            year = year - 20;
        }
        datePicker.init(year, month, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                updateAgeText(year, monthOfYear, dayOfMonth);
            }
        });
        // init's listener fires only on later changes, so the age for the starting date is
        // computed here, from the picker's date after it has been limited to maxDate.
        updateAgeText(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Stretches the dialog to the full display width; with BOTTOM gravity it sits along the
        // bottom edge.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(layoutParams);
    }

    private void updateAgeText(int year, int month, int day) {
        // The month passed here is the zero-based value as DatePicker reports it.
        age = TimeUtils.calculateAge(year, month, day);
        ageView.setText(ResourceUtils.getFormattedString(R.string.age_template, age));
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public String padTwoDigits(int value) {
        // Only single-character results are padded: 7 becomes "07", while 12 and 1999 stay as they
        // are.
        String s = "" + value;
        if (s.length() == 1) {
            return "0" + s;
        } else {
            return s;
        }
    }

    public void setListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }
}
