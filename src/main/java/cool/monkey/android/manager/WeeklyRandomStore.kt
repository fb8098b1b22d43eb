/*
 * Keeps four random numbers in private SharedPreferences that stay fixed for a calendar week and
 * are drawn again on the first read in a new week. getWeeklyNumbers works out the current week and
 * its week-based year with Monday as the first day. It regenerates through saveRandomNumbers when
 * either differs from the stored pair, then returns the stored values as num1 to num4.
 */
package cool.monkey.android.manager

import android.content.Context
import android.content.SharedPreferences
import java.text.DecimalFormat
import java.util.Calendar
import kotlin.random.Random

object WeeklyRandomStore {

    fun getWeeklyNumbers(context: Context): Map<String, Any> {
        val sharedPreferences = context.getSharedPreferences("weekly_random_prefs", Context.MODE_PRIVATE)

        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY
        val currentWeek = calendar.get(Calendar.WEEK_OF_YEAR)
        val currentYear = calendar.get(Calendar.YEAR).let { year ->
            when {
                // Calendar can number the last days of December as week 1 and early January as
                // week 52 or 53, so the year is shifted to match the week; for example, a December
                // day in week 1 is stored under the following year.
                currentWeek == 1 && calendar.get(Calendar.MONTH) == Calendar.DECEMBER -> year + 1
                currentWeek >= 52 && calendar.get(Calendar.MONTH) == Calendar.JANUARY -> year - 1
                else -> year
            }
        }

        // -1 never equals a real week number, so the first call on a fresh install always
        // generates numbers.
        val lastRecordedWeek = sharedPreferences.getInt("last_recorded_week", -1)
        val lastRecordedYear = sharedPreferences.getInt("last_recorded_year", -1)

        if (currentWeek != lastRecordedWeek || currentYear != lastRecordedYear) {
            saveRandomNumbers(sharedPreferences, currentWeek, currentYear)
        }

        // The defaults apply only when a value is missing, because saveRandomNumbers writes all
        // four together.
        return mapOf(
            "num1" to sharedPreferences.getInt("random_num_8000_13000", 8000),
            "num2" to sharedPreferences.getInt("random_num_2000_4000", 2000),
            "num3" to sharedPreferences.getInt("random_num_3_5", 3),
            "num4" to sharedPreferences.getFloat("random_num_94_97", 94f)
        )
    }

    private fun saveRandomNumbers(preferences: SharedPreferences, week: Int, year: Int) {
        // Upper bounds are exclusive, so the results are 8000-13000, 2000-4000 and 3-5; the last
        // draws 9400-9700 and divides by 100, giving two-decimal values from 94.00 to 97.00.
        val reportsHandled = Random.nextInt(8000, 13001)
        val accountsBanned = Random.nextInt(2000, 4001)
        val responseMinutes = Random.nextInt(3, 6)
        val resolvedPercent = Random.nextInt(9400, 9701) / 100f

        val editor = preferences.edit()
        editor.putInt("last_recorded_week", week)
        editor.putInt("last_recorded_year", year)
        editor.putInt("random_num_8000_13000", reportsHandled)
        editor.putInt("random_num_2000_4000", accountsBanned)
        editor.putInt("random_num_3_5", responseMinutes)
        editor.putFloat("random_num_94_97", resolvedPercent)
        editor.apply()
    }

    fun formatPercent(value: Float): String {
        // Keeps at most two decimals and drops trailing zeros: 95.5f gives 95.5% and 94f gives
        // 94%.
        return DecimalFormat("##.##").format(value) + "%"
    }
}
