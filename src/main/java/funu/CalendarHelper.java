/*
 * Adds an event with one reminder to the device calendar through the calendar content provider,
 * and compares timestamps by calendar day. addCalendarEvent looks up a calendar id with
 * queryCalendarId and fills defaults for missing times and reminder settings. It then inserts the
 * event and a reminder tied to the new event id. The three provider URIs are static strings set
 * once in the static block.
 */
package funu;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarHelper {
    private static String calendarsUri;
    private static String eventsUri;
    private static String remindersUri;

    public CalendarHelper() {
    }

    /**
     * Equal instants match at once; otherwise both are read in the default time zone and match
     * when year (field 1) and day of year (field 6) agree, so 23:59 and 00:01 of the next day
     * count as different days.
     */
    public static boolean isSameDay(long first, long second) {
        if (first == second) {
            return true;
        } else {
            Calendar firstCalendar = Calendar.getInstance();
            firstCalendar.setTimeInMillis(first);
            Calendar secondCalendar = Calendar.getInstance();
            secondCalendar.setTimeInMillis(second);
            return firstCalendar.get(1) == secondCalendar.get(1) && firstCalendar.get(6) == secondCalendar.get(6);
        }
    }

    /**
     * Returns false on a null context, an empty title or description, no usable calendar, a failed
     * reminder insert or any thrown exception, and true once the event is stored.
     */
    public static boolean addCalendarEvent(Context context, String title, String description, long startMillis, long endMillis, int method, int minutes,
                                           String rrule) {
        if (context != null && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(description)) {
            int calendarId = queryCalendarId(context);
            // queryCalendarId returns Integer.MIN_VALUE when the provider gives no cursor or no
            // rows; negative ids are rejected as well.
            if (calendarId != -2147483648 && calendarId >= 0) {
                // A start of zero or less is replaced by the current time.
                if (startMillis <= 0L) {
                    startMillis = Calendar.getInstance().getTimeInMillis();
                }

                // Events default to a 30 minute duration
                if (endMillis < startMillis) {
                    // Example: start 5000 with end 4000 gives end 5000 + 1800000 = 1805000.
                    endMillis = startMillis + 1800000L;
                }

                // Only reminder methods 1 and 2 pass; anything else becomes 1, and a negative lead
                // time becomes 10 minutes.
                if (method != 1 && method != 2) {
                    method = 1;
                }

                if (minutes < 0) {
                    minutes = 10;
                }

                long startTime;
                if (startMillis == 0L) {
                    startTime = Calendar.getInstance().getTimeInMillis();
                } else {
                    startTime = startMillis;
                }

                if (endMillis == 0L) {
                    endMillis = startTime + 1800000L;
                }

                try {
                    ContentValues values = new ContentValues();
                    values.put("dtstart", startTime);
                    values.put("dtend", endMillis);
                    values.put("title", title);
                    values.put("description", description);
                    values.put("calendar_id", calendarId);
                    if (!TextUtils.isEmpty(rrule)) {
                        values.put("rrule", rrule);
                    }

                    // The event is stored with the device's default time zone id.
                    values.put("eventTimezone", TimeZone.getDefault().getID());
                    Uri eventUri = context.getContentResolver().insert(Uri.parse(eventsUri), values);
                    long eventId = ContentUris.parseId(eventUri);
                    // When the new event id is 0, no reminder is inserted and the call still
                    // reports success.
                    if (eventId != 0L) {
                        ContentValues reminderValues = new ContentValues();
                        reminderValues.put("event_id", eventId);
                        reminderValues.put("minutes", minutes);
                        reminderValues.put("method", method);
                        Uri reminderUri = context.getContentResolver().insert(Uri.parse(remindersUri), reminderValues);
                        if (reminderUri == null || ContentUris.parseId(reminderUri) == 0L) {
                            return false;
                        }
                    }

                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return false;
            }

            return false;
        } else {
            return false;
        }
    }

    /**
     * Takes the _id of the first row the calendars query returns; the finally block closes the
     * cursor on both the empty path and the found path.
     */
    private static int queryCalendarId(Context context) {
        Cursor cursor = context.getContentResolver().query(Uri.parse(calendarsUri), null, null, null, null);
        if (cursor == null) {
            if (cursor != null) {
                cursor.close();
            }

            return Integer.MIN_VALUE;
        } else {
            try {
                if (cursor.getCount() <= 0) {
                    return Integer.MIN_VALUE;
                }

                cursor.moveToFirst();
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                return id;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

            }
        }
    }

    static {
        calendarsUri = "content://com.android.calendar/calendars";
        eventsUri = "content://com.android.calendar/events";
        remindersUri = "content://com.android.calendar/reminders";
    }
}
