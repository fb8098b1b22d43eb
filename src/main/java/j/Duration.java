/*
 * Immutable length of time held as whole seconds in a plus nanoseconds in b. Equality and hashing
 * use both fields, and comparison orders by seconds and then nanos. Factories go through r, which
 * returns the shared zero instance c for a zero length. toString prints an ISO-8601 style PT
 * string, and serialization goes through a Ser proxy filled by writeExternal.
 */
package j$.time;

import j$.time.temporal.ChronoUnit;
import j$.time.temporal.Temporal;
import j$.time.temporal.TemporalAmount;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.math.BigInteger;

public final class Duration implements TemporalAmount, Comparable, Serializable {
  public static final Duration c = new Duration(0, 0);
  private static final long serialVersionUID = 3078945930695997490L;
  /**
   * Nanosecond part; ofMillis keeps it within 0 to 999,999,999 even for negative lengths, so a
   * negative fraction is stored as a positive b with a lower a.
   */
  private final int b;
  private final long a;

  static {
    BigInteger.valueOf(1000000000L);
  }

  @Override
  public final int compareTo(Object obj) {
    Duration duration = (Duration) obj;
    int compare = Long.compare(this.a, duration.a);
    // Nanos break ties only when the seconds are equal.
    return compare == 0 ? this.b - duration.b : compare;
  }

  public static Duration x(long j) {
    return r(j, 0);
  }

  public static Duration C(long j, long j2) {
    return r(j$.com.android.tools.r8.a_2.e(j, j$.com.android.tools.r8.a_2.j(j2, 1000000000L)),
        (int) j$.com.android.tools.r8.a_2.i(j2, 1000000000L));
  }

  public static Duration ofMillis(long j) {
    // Example: -1500 ms gives j2 = -1 and i = -500; the negative remainder is shifted to i = 500
    // and j2 = -2, that is -2 s + 0.5 s.
    long j2 = j / 1000;
    int i = (int) (j % 1000);
    if (i < 0) {
      i += 1000;
      j2--;
    }
    return r(j2, i * 1000000);
  }

  private static Duration r(long j, int i) {
    // The OR of both parts is zero only when each part is zero.
    if ((((long) i) | j) == 0) {
      return c;
    }
    return new Duration(j, i);
  }

  private Duration(long j, int i) {
    this.a = j;
    this.b = i;
  }

  public final long u() {
    return this.a;
  }

  public final int t() {
    return this.b;
  }

  @Override
  public final Temporal p(Temporal temporal) {
    long j = this.a;
    if (j != 0) {
      temporal = temporal.e(j, ChronoUnit.SECONDS);
    }
    int i = this.b;
    return i != 0 ? temporal.e((long) i, ChronoUnit.NANOS) : temporal;
  }

  public long toMillis() {
    long nanos = this.b;
    long seconds = this.a;
    // Example for -1.5 s (a = -2, b = 500,000,000): seconds become -1 and nanos -500,000,000, so
    // the millisecond part is -500 and has the same sign as the seconds.
    if (seconds < 0) {
      seconds++;
      nanos -= 1000000000L;
    }
    return j$.com.android.tools.r8.a_2.e(j$.com.android.tools.r8.a_2.k(seconds, 1000), nanos / 1000000L);
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof Duration)) {
      return false;
    }
    Duration duration = (Duration) obj;
    if (this.a != duration.a || this.b != duration.b) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    long j = this.a;
    return (this.b * 51) + ((int) (j ^ (j >>> 32)));
  }

  @Override
  public final String toString() {
    if (this == c) {
      return "PT0S";
    }
    long j = this.a;
    int i = this.b;
    // A negative length with a fraction borrows back one second, so the printed seconds move
    // toward zero; a = -2, b = 500,000,000 prints -1.
    if (j < 0 && i > 0) {
      j++;
    }
    long j2 = j / 3600;
    int i2 = (int) ((j % 3600) / 60);
    int i3 = (int) (j % 60);
    StringBuilder sb = new StringBuilder(24);
    sb.append("PT");
    if (j2 != 0) {
      sb.append(j2);
      sb.append('H');
    }
    if (i2 != 0) {
      sb.append(i2);
      sb.append('M');
    }
    // Whole hours or minutes with no seconds stop here; 3600 s gives "PT1H".
    if (i3 == 0 && i == 0 && sb.length() > 2) {
      return sb.toString();
    }
    if (this.a < 0 && i > 0) {
      // Under one second there is no seconds digit to carry the sign, so "-0" is written; -0.5 s
      // prints "PT-0.5S".
      if (i3 == 0) {
        sb.append("-0");
      } else {
        sb.append(i3);
      }
    } else {
      sb.append(i3);
    }
    if (i > 0) {
      int length = sb.length();
      if (this.a < 0) {
        // The fraction is appended as a ten-digit number whose leading digit the dot later
        // overwrites. For a = -2, b = 500,000,000 this appends 1500000000; trailing zeros are
        // stripped and the result is "PT-1.5S". For 1.25 s it appends 1250000000 and the result is
        // "PT1.25S".
        sb.append(2000000000L - i);
      } else {
        sb.append(i + 1000000000L);
      }
      while (sb.charAt(sb.length() - 1) == '0') {
        sb.setLength(sb.length() - 1);
      }
      sb.setCharAt(length, '.');
    }
    sb.append('S');
    return sb.toString();
  }

  private Object writeReplace() {
    // Serialization writes a Ser proxy tagged 1 instead of this object's fields.
    return new Ser((byte) 1, this);
  }

  private void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
    // Direct deserialization is refused, so instances are rebuilt only through the proxy.
    throw new InvalidObjectException("Deserialization via serialization delegate");
  }

  final void writeExternal(ObjectOutput objectOutput) throws IOException {
    // Seconds first, then nanos; a reader must consume them in the same order.
    objectOutput.writeLong(this.a);
    objectOutput.writeInt(this.b);
  }
}
