/*
 * Holds one user's time-limited status as read through Gson: an expiry in seconds, a click type, a
 * free count, a mute flag and a duration in minutes, with getters that turn both times into
 * milliseconds. Liveness and time left are measured against AppManager's server clock. Equality
 * uses only the user id, while compareTo orders by expiry, so two different users with the same
 * expiry compare as 0 without being equal.
 */
package cool.monkey.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import cool.monkey.android.base.AppManager;
import cool.monkey.android.util.TimeUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class HmuInfo implements Parcelable, Comparable<HmuInfo>
{
	@SerializedName("user_id") private int userId;
	@SerializedName("expired_at") private long expiredAt; // 秒
	@SerializedName("hmu_click_type") private int hmuClickType;
	@SerializedName("hmu_free_count") private int hmuFreeCount;

	@SerializedName("is_muted") private boolean isMuted;

	private int duration; // 时长，单位：分

	public HmuInfo()
	{
	}

	public int getDuration()
	{
		// Minutes to milliseconds, e.g. 5 becomes 300000.
		return duration * 60 * 1000;
	}

	public int getDurationMin()
	{
		return duration;
	}

	public long getExpiredAt()
	{
		return expiredAt * 1000;
	}

	public int getHmuClickType()
	{
		return hmuClickType;
	}

	public int getHmuFreeCount()
	{
		return hmuFreeCount;
	}

	public long getRemainderTime()
	{
		return getExpiredAt() - AppManager.getInstance().getServerTimeMillis();
	}

	public int getUserId()
	{
		return userId;
	}

	public boolean isActive()
	{
		// Active means an expiry was set and, in milliseconds, it has not yet passed the server
		// clock.
		return expiredAt > 0 && expiredAt * 1000 >= AppManager.getInstance().getServerTimeMillis();
	}

	public boolean isFree()
	{
		return hmuClickType == 0;
	}

	public boolean isMuted()
	{
		return isMuted;
	}

	public void setDuration(int duration)
	{
		this.duration = duration;
	}

	public void setExpiredAt(int expiredAt)
	{
		this.expiredAt = expiredAt;
	}

	public void setHmuClickType(int hmuClickType)
	{
		this.hmuClickType = hmuClickType;
	}

	public void setHmuFreeCount(int hmuFreeCount)
	{
		this.hmuFreeCount = hmuFreeCount;
	}

	public void setMuted(boolean muted)
	{
		isMuted = muted;
	}

	public void setUserId(int userId)
	{
		this.userId = userId;
	}

	@Override
	public String toString()
	{
		return "HmuInfo{" +
				"userId=" + userId +
				", expiredAt=" + expiredAt +
				", hmuClickType=" + hmuClickType +
				", hmuFreeCount=" + hmuFreeCount +
				'}';
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Only these four fields are written, in this order, and the Parcel constructor reads them
		// back in the same order; isMuted and duration are not carried, so a copy read back has
		// false and 0.
		dest.writeInt(this.userId);
		dest.writeLong(this.expiredAt);
		dest.writeInt(this.hmuClickType);
		dest.writeInt(this.hmuFreeCount);
	}

	protected HmuInfo(Parcel in)
	{
		this.userId = in.readInt();
		this.expiredAt = in.readLong();
		this.hmuClickType = in.readInt();
		this.hmuFreeCount = in.readInt();
	}

	public static final Creator<HmuInfo> CREATOR = new Creator<HmuInfo>() {
		@Override
		public HmuInfo createFromParcel(Parcel source)
		{
			return new HmuInfo(source);
		}

		@Override
		public HmuInfo[] newArray(int size)
		{
			return new HmuInfo[size];
		}
	};

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}

		if (o == null || getClass() != o.getClass())
		{
			return false;
		}

		HmuInfo hmuInfo = (HmuInfo) o;

		return userId == hmuInfo.userId ;
	}

	@Override
	public int hashCode()
	{

		return Objects.hash(userId);
	}

	@Override
	public int compareTo(HmuInfo o)
	{
		// A null or non-positive other expiry makes this one sort after it, unless this expiry is
		// also unset, in which case the two compare as equal.
		long thatOne = o != null ? o.expiredAt : 0;

		if(thatOne <= 0)
		{
			return (o != null && this.expiredAt <= 0) ? 0 : 1;
		}

		// Otherwise the earlier expiry sorts first: 100 against 200 gives -1.
		long diff = this.expiredAt - thatOne;

		if(diff > 0)
		{
			return 1;
		}

		if(diff < 0)
		{
			return -1;
		}

		return 0;
	}

	public long format()
	{
		// Whole minutes left, rounded up by adding 1 and capped at duration. With 150 s left, 150
		// / 60 = 2, plus 1 gives 3, and with duration 2 the result is 2. Thirty seconds past
		// expiry truncates to 0 and still yields 1.
		long minutesLeft = (expiredAt - AppManager.getInstance().getServerTimeMillis() / 1000) / 60 + 1;
		if(minutesLeft > duration)
		{
			return duration;
		}
		return minutesLeft;
	}

	public long format(long millis)
	{
		// Same rounding and cap for a given span, dividing by TimeUtils.ONE_MINUTE_MILLIS.
		long minutesLeft = (millis / TimeUtils.ONE_MINUTE_MILLIS) + 1;
		if(minutesLeft > duration)
		{
			return duration;
		}
		return minutesLeft;
	}
}
