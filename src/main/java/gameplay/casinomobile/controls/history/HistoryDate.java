package gameplay.casinomobile.controls.history;

import gameplay.casinomobile.utils.CommonUtils;

import java.util.Calendar;

/**
 * A day of the bet history, in the device's time zone.
 */
public class HistoryDate {
    private final Calendar day = Calendar.getInstance();

    /**
     * Today moved by dayOffset days: 0 is today, -1 yesterday.
     */
    public void prepare(int dayOffset) {
        day.setTimeInMillis(System.currentTimeMillis());
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, dayOffset);
    }

    public boolean isSameDate(HistoryDate other) {
        return other != null && toStartOfDayMillis() == other.toStartOfDayMillis();
    }

    public long toStartOfDayMillis() {
        return day.getTimeInMillis();
    }

    /**
     * The day's last millisecond.
     */
    public long toEndOfDayMillis() {
        Calendar next = (Calendar) day.clone();
        next.add(Calendar.DAY_OF_MONTH, 1);
        return next.getTimeInMillis() - 1;
    }

    /**
     * "17 Dec".
     */
    public String getLabel() {
        return day.get(Calendar.DAY_OF_MONTH) + " " + CommonUtils.getMonthShort(day.get(Calendar.MONTH) + 1);
    }
}
