/*
 * Seven-day enum in which each constant's ordinal plus one is its day number, from MONDAY as 1 to
 * SUNDAY as 7. U maps a number back to a constant through a cached array, and V steps around the
 * week by a day count. The field methods answer directly only for ChronoField.DAY_OF_WEEK, throw
 * or answer false for other ChronoFields, and pass any other field on.
 */
package j$.time;

import j$.time.format.DateTimeFormatterBuilder;
import j$.time.format.TextStyle;
import j$.time.temporal.ChronoField;
import j$.time.temporal.ChronoUnit;
import j$.time.temporal.Temporal;
import j$.time.temporal.TemporalAccessor;
import j$.time.temporal.TemporalAdjuster;
import j$.time.temporal.TemporalField;
import j$.time.temporal.TemporalQuery;
import j$.time.temporal.UnsupportedTemporalTypeException;
import j$.time.temporal.ValueRange;

import java.util.Locale;

public enum DayOfWeek implements TemporalAccessor, TemporalAdjuster {
  MONDAY,
  TUESDAY,
  WEDNESDAY,
  THURSDAY,
  FRIDAY,
  SATURDAY,
  SUNDAY;

  /**
   * Cached once because values() builds a new array on each call.
   */
  private static final DayOfWeek[] a = values();

  public static DayOfWeek U(int dayOfWeek) {
    // Only 1 to 7 are accepted; 0 or 8 throws DateTimeException instead of wrapping.
    if (dayOfWeek < 1 || dayOfWeek > 7) {
      throw new DateTimeException("Invalid value for DayOfWeek: " + dayOfWeek);
    }
    return a[dayOfWeek - 1];
  }

  @Override
  public final long x(TemporalField field) {
    if (field == ChronoField.DAY_OF_WEEK) {
      return (long) getValue();
    }
    if (field instanceof ChronoField) {
      throw new UnsupportedTemporalTypeException(d_2.a("Unsupported field: ", field));
    }
    return field.t(this);
  }

  public int getValue() {
    return ordinal() + 1;
  }

  public String getDisplayName(TextStyle textStyle, Locale locale) {
    DateTimeFormatterBuilder dateTimeFormatterBuilder = new DateTimeFormatterBuilder();
    dateTimeFormatterBuilder.l(ChronoField.DAY_OF_WEEK, textStyle);
    // Builds a formatter holding only the day-of-week text field in the given style and formats
    // this constant for the locale.
    return dateTimeFormatterBuilder.y(locale).format(this);
  }

  @Override
  public final boolean g(TemporalField field) {
    if (field instanceof ChronoField) {
      if (field == ChronoField.DAY_OF_WEEK) {
        return true;
      }
      return false;
    } else if (field != null && field.u(this)) {
      return true;
    } else {
      return false;
    }
  }

  @Override
  public final ValueRange u(TemporalField field) {
    if (field == ChronoField.DAY_OF_WEEK) {
      return field.p();
    }
    return j$.time.temporal.l_2.d(this, field);
  }

  @Override
  public final int r(TemporalField field) {
    if (field == ChronoField.DAY_OF_WEEK) {
      return getValue();
    }
    return j$.time.temporal.l_2.a(this, field);
  }

  // Wraps the offset around the week, also for negative day counts
  public final DayOfWeek V(long j) {
    // Example: SUNDAY (ordinal 6) with j = -8 gives -8 % 7 = -1, then -1 + 7 + 6 = 12, and 12 % 7
    // = 5, which is SATURDAY; the +7 keeps the sum non-negative before the final modulo.
    return a[((((int) (j % 7)) + 7) + ordinal()) % 7];
  }

  @Override
  public final Object C(TemporalQuery query) {
    if (query == j$.time.temporal.l_2.j()) {
      return ChronoUnit.DAYS;
    }
    return j$.time.temporal.l_2.c(this, query);
  }

  @Override
  public final Temporal E(Temporal temporal) {
    // Passes this day's number from 1 to 7, with the DAY_OF_WEEK field, to the temporal's d and
    // returns the result.
    return temporal.d(((long) getValue()), ChronoField.DAY_OF_WEEK);
  }
}
