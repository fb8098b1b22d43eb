/*
 * Shows a bottom-anchored, full-width dialog whose date picker allows no day later than the server
 * date 18 years back, and reports the pick to a listener. The constructor does all setup: it
 * inflates the layout, wires both buttons to onClick, restyles the year, month and day wheels
 * through reflection, then computes maxDate and applies it. OK passes the picked year, month and
 * day as zero-padded strings plus maxDate. Cancel only notifies, and neither button dismisses the
 * dialog, so the listener must call dismiss.
 */
package cool.monkey.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bytedance.applog.c.a_2;

import cool.monkey.android.R;
import cool.monkey.android.base.AppManager;
import cool.monkey.android.util.TimeUtils;

import java.lang.reflect.Field;
import java.util.Calendar;

public class DatePickerDialog implements View.OnClickListener {
  private final Context context;
  private Dialog dialog;
  private OnSelectedListener listener;

  private DatePicker datePicker;

  private long maxDate;

  public DatePickerDialog(Context context, int style, boolean blackStyle) {
    this.context = context;
    setupDialog(context, style);
  }

  private void setupDialog(Context context, int style) {
    dialog = new Dialog(context, style);
    dialog.setContentView(R.layout.dialog_date_picker);
    TextView btOK = dialog.findViewById(R.id.text_ok);
    TextView btCancel = dialog.findViewById(R.id.text_cancel);
    btCancel.setOnClickListener(this);
    btOK.setOnClickListener(this);
    datePicker = dialog.findViewById(R.id.date_picker);

    // 55 dp per wheel, and true selects the layout that adds a 30 px right margin to each wheel.
    styleDatePicker(datePicker, 55, true);

    Calendar calendar = Calendar.getInstance();
    // Server time, not the device clock, so a wrong local date cannot shift the limit.
    calendar.setTimeInMillis(AppManager.getInstance().getServerTimeMillis());
    int year = calendar.get(Calendar.YEAR);
    int month = calendar.get(Calendar.MONTH);
    int day = calendar.get(Calendar.DAY_OF_MONTH);
    String todayEndStr = year + "-" + (month + 1) + "-" + day + " 23:59:59";

    calendar.add(Calendar.DAY_OF_MONTH, 1);
    TimeUtils.parseMillis(todayEndStr);
    int minAge = 18;
    // Same month and day 18 years earlier, ending at 23:59:59 so that whole day stays selectable;
    // the month is shifted from Calendar's zero-based value and not padded, so index 2 is written
    // as 3.
    String maxDateStr = (year - minAge) + "-" + (month + 1) + "-" + day + " 23:59:59";
    maxDate = TimeUtils.parseMillis(maxDateStr);

    // The limit is set before init applies today's date; the change listener is empty, so the
    // selection is read only on OK.
    datePicker.setMaxDate(maxDate);      // 最晚可选日期为 18 年前的今天
    datePicker.init(year, month, day, new DatePicker.OnDateChangedListener() {
      @Override
      public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
      }
    });
    Window window = dialog.getWindow();
    window.setGravity(Gravity.BOTTOM);
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    // Screen width in pixels, so with bottom gravity the dialog spans edge to edge.
    layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
    window.setAttributes(layoutParams);
  }

  public void show() {
    if (dialog != null) dialog.show();
  }

  @Override public void onClick(View v) {
    a_2.a(v);
    // With no listener both buttons do nothing, not even dismiss.
    if (listener == null) return;
    int id = v.getId();
    if (id == R.id.text_ok) {
      // DatePicker months are zero-based, so 1 is added before padding: index 0 becomes 01.
      listener.ok(this, padTwoDigits(datePicker.getYear()), padTwoDigits(datePicker.getMonth() + 1),
          padTwoDigits(datePicker.getDayOfMonth()), maxDate);
    } else if (id == R.id.text_cancel) {
      listener.cancel(this);
    }
  }

  public void dismiss() {
    if (dialog != null) dialog.dismiss();
  }

  private void styleDatePicker(DatePicker datePicker, int dpWidth, boolean doubleDigits) {
    // 查找 DatePicker 子控件
    Resources systemResources = Resources.getSystem();
    // The wheels are found by their framework id names in the system resources, not by this app's
    // ids.
    int yearSpinnerId = systemResources.getIdentifier("year", "id", "android");
    int monthSpinnerId = systemResources.getIdentifier("month", "id", "android");
    int daySpinnerId = systemResources.getIdentifier("day", "id", "android");

    NumberPicker yearSpinner = datePicker.findViewById(yearSpinnerId);
    NumberPicker monthSpinner = datePicker.findViewById(monthSpinnerId);
    NumberPicker daySpinner = datePicker.findViewById(daySpinnerId);

    // 设置 NumberPicker 的宽度
    styleNumberPicker(yearSpinner, dpWidth, doubleDigits);
    styleNumberPicker(monthSpinner, dpWidth, doubleDigits);
    styleNumberPicker(daySpinner, dpWidth, doubleDigits);
  }

  private void styleNumberPicker(NumberPicker picker, int width, boolean isTwoDigits) {
    int childCount = picker.getChildCount();
    int color = context.getResources().getColor(android.R.color.white);
    // Nothing in the loop depends on the child except the EditText recolour, so each pass repeats
    // the reflective divider and paint edits and the layout params. A missing or inaccessible
    // private field is logged and the loop moves on.
    for (int i = 0; i < childCount; i++) {
      View child = picker.getChildAt(i);
      try {
        Field selectorWheelPaintField = picker.getClass().getDeclaredField("mSelectorWheelPaint");
        Field selectionDividerField = picker.getClass().getDeclaredField("mSelectionDivider");
        selectorWheelPaintField.setAccessible(true);
        selectionDividerField.setAccessible(true);

        // 设置分割线颜色
        selectionDividerField.set(picker, new ColorDrawable(
            Color.parseColor("#33ffffff")));

        // 设置数字颜色
        ((Paint) selectorWheelPaintField.get(picker)).setColor(color);

        if (child instanceof EditText) {
          ((EditText) child).setTextColor(color);
        }

        picker.invalidate();
        if (isTwoDigits) {
          // Margins go in as raw pixels; only the width is converted from dp.
          setPickerMargins(picker, width, 0, 0, 30, 0);
        } else {
          setPickerMargins(picker, width, 0, 0, 0, 0);
        }
      } catch (NoSuchFieldException e) {
        Log.w("setColor", e);
      } catch (IllegalAccessException e) {
        Log.w("setColor", e);
      } catch (IllegalArgumentException e) {
        Log.w("setColor", e);
      }
    }
  }

  private void setPickerMargins(NumberPicker picker, int width, int left, int top, int right, int bottom) {
    // 设置视图的宽度
    int widthInPx = dpToPx(context, width);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthInPx, ViewGroup.LayoutParams.WRAP_CONTENT);
    // 设置margins
    params.setMargins(left, top, right, bottom);
    picker.setLayoutParams(params);
  }

  public static int dpToPx(Context context, float dp) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
  }

  /**
   * Only single digits are padded: 5 becomes 05, while 12 and four-digit years pass unchanged.
   */
  public String padTwoDigits(int year) {
    String tmp = year + "";
    if (tmp.length() == 1) {
      tmp = "0" + tmp;
    }
    return tmp;
  }

  public interface OnSelectedListener {
    /**
     * The last argument receives maxDate from onClick.
     */
    void ok(DatePickerDialog dialog, String year, String month, String day, long age);
    void cancel(DatePickerDialog dialog);
  }

  public void setOnSelectedListener(OnSelectedListener l) {
    this.listener = l;
  }
}
