package com.sun.comclient.calendar;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 *  A class to store the recurrence rule information about
 * a repeating event.
 *  The recurrence pattern is represented internally as
 * per the RRULE format outlined in RFC2445.
 */
public final class RecurrencePattern
{
    /**
     * frequency holds one of the FREQ constants, SECONDLY to YEARLY. interval is the number of
     * those units between occurrences, and a value of 1 is left out of the generated rule.
     */
    private int interval, frequency;

    /** number of instances, -1 means infinite */
    private int numInstances = 0;
    private DateTime dtUntil = null; // until this date

    private String byMonthList = null;
    private String byDayList = null;
    private String byHourList = null;
    private String byMinuteList = null;
    private String bySecondsList = null;
    private String byMonthDayList = null;
    private String byWeekNumberList = null;
    private String byYearDayList = null;
    private String byInstancePosList = null;
    private String weekStart = "MO"; // default week start is Monday

    // component/property types
    // constants for FREQ
    public static final int SECONDLY = 10;
    public static final int MINUTELY = 20;
    public static final int HOURLY = 30;
    public static final int DAILY = 40;
    public static final int WEEKLY = 50;
    public static final int MONTHLY = 60;
    public static final int YEARLY = 70;

    // constants for standard params

    public static final int FREQ = 101;
    public static final int INTERVAL = 201;
    public static final int COUNT = 301;
    public static final int UNTIL = 310;
    public static final int WKST = 325;

    // constants for by* params
    public static final int BYSECOND = 401;
    public static final int BYMINUTE = 501;
    public static final int BYHOUR = 601;
    public static final int BYMONTH = 701;
    public static final int BYMONTHDAY = 710;
    public static final int BYDAY = 801;
    public static final int BYYEARDAY = 901;
    public static final int BYWEEKNO = 910;

    public static final int BYSETPOS = 920;

    // these are not rfc defined params
    public static final String THIS_INSTANCE = "THIS_INSTANCE";
    public static final String THIS_AND_FUTURE = "THIS_AND_FUTURE";
    public static final String THIS_AND_PRIOR = "THIS_AND_PRIOR";
    public static final String THIS_AND_ALL = "THIS_AND_ALL";

    /**
     * These map names to constants for parsing. Both are filled once in the static block and only
     * read afterwards. getFrequency searches freqTable by value, which works because each FREQ
     * value appears once.
     */
    private static final Hashtable paramTable = new Hashtable();
    private static final Hashtable freqTable = new Hashtable();

    static
    {
        // build the table

        paramTable.put("FREQ",  new Integer(FREQ) );
        paramTable.put("INTERVAL", new Integer(INTERVAL) );
        paramTable.put("COUNT", new Integer(COUNT) );
        paramTable.put("UNTIL", new Integer(UNTIL) );

        paramTable.put("BYSECOND", new Integer(BYSECOND) );
        paramTable.put("BYMINUTE", new Integer(BYMINUTE) );
        paramTable.put("BYHOUR", new Integer(BYHOUR) );
        paramTable.put("BYMONTH", new Integer(BYMONTH) );
        paramTable.put("BYMONTHDAY", new Integer(BYMONTHDAY) );
        paramTable.put("BYDAY", new Integer(BYDAY) );

        paramTable.put("WKST", new Integer(WKST) );

        paramTable.put("BYWEEKNO", new Integer(BYWEEKNO) );
        paramTable.put("BYYEARDAY", new Integer(BYYEARDAY) );
        paramTable.put("BYSETPOS", new Integer(BYSETPOS) );

        // freq values
        freqTable.put("SECONDLY",  new Integer(SECONDLY) );
        freqTable.put("MINUTELY",  new Integer(MINUTELY) );
        freqTable.put("HOURLY",  new Integer(HOURLY) );
        freqTable.put("DAILY",  new Integer(DAILY) );
        freqTable.put("WEEKLY",  new Integer(WEEKLY) );
        freqTable.put("MONTHLY",  new Integer(MONTHLY) );
        freqTable.put("YEARLY",  new Integer(YEARLY) );
    }

    // update a parameter with its new value
    private void processParams(String params) throws IllegalArgumentException
    {
        // Splits one NAME=VALUE pair. With more than one '=', only the first two pieces are used.
        StringTokenizer st = new StringTokenizer(params, "=");

        // The tokenizer drops empty pieces, so a name without a value, or a value without a name,
        // gives fewer than two tokens.
        if (st.countTokens() < 2) {
            throw new IllegalArgumentException("Syntax error in Recurrence Pattern");
        }

        String paramName = st.nextToken();
        String paramValue = st.nextToken();

        // Everything below runs inside one try, so an unknown frequency, a bad number or a failing
        // DateTime parse all leave as IllegalArgumentException carrying the original message. The
        // exception for an unknown name is also caught and rethrown the same way.
        try {
            Integer intType = (Integer)paramTable.get(paramName);

            // Names match case-sensitively, so "freq=DAILY" is rejected here.
            if (intType == null) {
                throw new IllegalArgumentException("Invalid Recurrence Pattern");
            }

            switch ( intType.intValue() ) {
                case FREQ :
                    // An unknown or lower-case value gives null, and the resulting
                    // NullPointerException is turned into IllegalArgumentException below.
                    Integer freqval = (Integer)freqTable.get(paramValue);
                    frequency = freqval.intValue();
                    break;

                case INTERVAL :
                    interval = Integer.parseInt(paramValue); break;

                case COUNT :
                    numInstances = Integer.parseInt(paramValue); break;

                case UNTIL :
                    dtUntil = new DateTime(paramValue);
                    break;

                case BYMONTH :
                    byMonthList = paramValue; break;

                case BYDAY :
                    byDayList = paramValue; break;

                case BYHOUR :
                    byHourList = paramValue; break;

                case BYMINUTE :
                    byMinuteList = paramValue; break;

                case BYSECOND :
                    bySecondsList = paramValue; break;

                case BYMONTHDAY :
                    byMonthDayList = paramValue; break;

                case WKST :
                    weekStart = paramValue; break;

                case BYWEEKNO :
                    byWeekNumberList = paramValue; break;

                case BYYEARDAY :
                    byYearDayList = paramValue; break;

                case BYSETPOS :
                      byInstancePosList = paramValue; break;
                // Every key in paramTable has a case above, so this is reached only if a name is
                // added to the table without one.
                default :
                    throw new IllegalArgumentException(
                    "RecurrencePattern: Invalid property value"
                    );
            } // end of switch

        }
        catch (Exception e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    } // end of processParams

    /**
     * Returns ";NAME=value" for output, or nothing when the list was never set. An empty string
     * still yields ";NAME=".
     */
    private String getListParam(String listName, String listValue)
    {
        if (listValue != null)
            return ( ";" + listName + "=" + listValue );
        else
            return "";
    }

    /**
     * Create a recurring event with a specific repeated instance count
     * and repeat interval.
     * @param freq Store the specific unit or repeat pattern
     * e.g. weekly, daily, and so on.
     * @param interval The repeat interval
     * @param instanceCount The total instances of the repeating event,
     * -1 means an infinite amount.
     */
    public RecurrencePattern(int freq, int interval, int instanceCount)
    {
        // The int forms store freq unchecked. A value that is not a FREQ constant makes
        // getFrequency return null.
        this.frequency = freq;
        this.interval = interval;
        this.numInstances = instanceCount;
    }

    /**
     * Create a recurring event with a fixed repeat interval.
     * The pattern is therefore deemed to be repeating
     * indefinitely.
     * @param freq Store the specific unit or repeat pattern
     * e.g. weekly, daily, and so on.
     * @param interval The repeat interval
     */
    public RecurrencePattern(int freq, int interval)
    {
        this.frequency = freq;
        this.interval = interval;
        this.numInstances = -1; /* -1 indicates infinite instances */
    }

    /**
     * Create a recurring event to repeat until the indicated
     * date.
     * @param freq Store the specific unit or repeat pattern
     * e.g. weekly, daily, and so on.
     * @param interval the interval for repeat cycles
     * @param dtUntil the date until the event is repeated.
     */
    public RecurrencePattern(int freq, int interval, DateTime dtUntil)
    {
        // numInstances keeps its initial 0, but generatePattern writes UNTIL and ignores the count
        // while dtUntil is non-null.
        this.frequency = freq;
        this.interval = interval;
        this.dtUntil = dtUntil;
    }

    /**
     * Create a recurring event with a specific repeated instance count
     * and repeat interval.
     * @param freq Store the specific unit ( string) or repeat pattern
     * e.g. weekly, daily, and so on.
     * @param interval The repeat interval
     * @param instanceCount The total instances of the repeating event
     */
    public RecurrencePattern(String freq, int interval, int instanceCount)
    {
        // Upper-casing lets "weekly" match. A name not in freqTable leaves freqval null, and
        // intValue then throws NullPointerException.
        freq = freq.toUpperCase();
        Integer freqval = (Integer)freqTable.get(freq);
        this.frequency = freqval.intValue();
        this.interval = interval;
        this.numInstances = instanceCount;
    }

    /**
     * Create a recurring event with a fixed repeat interval.
     * The pattern is therefore deemed to be repeating
     * indefinitely.
     * @param freq Store the specific unit or repeat pattern
     * e.g. weekly, daily, and so on.
     * @param interval The repeat interval
     */
    public RecurrencePattern(String freq, int interval)
    {
        freq = freq.toUpperCase();
        Integer freqval = (Integer)freqTable.get(freq);
        this.frequency = freqval.intValue();
        this.interval = interval;
        this.numInstances = -1; /* -1 indicates infinite instances */
    }

    /**
     * Builds a recurrence pattern object. The string parameter
     * must be a valid RFC2445 repeat pattern, optionally prefixed
     * with RRULE followed by a colon and then the rule.
     */
    public RecurrencePattern(String patternStr) throws IllegalArgumentException
    {
        // Splitting on ':' tells the "RRULE:rule" form from a bare rule.
        StringTokenizer pattern = new StringTokenizer(patternStr, ":");

        // defaults
        String params = patternStr;
        // Without COUNT or INTERVAL, a parsed rule repeats forever with an interval of 1.
        numInstances = -1;
        interval = 1;

        // With two or more pieces, the first must be RRULE in any letter case, and only the second
        // piece is parsed.
        if (pattern.countTokens() > 1) // this is the "RRULE:rule" format
        {
            String keyword = pattern.nextToken();
            // check for the correct keyword
            if (keyword != null && !keyword.equalsIgnoreCase("RRULE"))
                throw new IllegalArgumentException("Not a Recurrence Pattern");

            params = pattern.nextToken(); // get the rule i.e. parameter list
        }

        // Empty pieces from ";;" or a trailing ';' are skipped. A repeated name overwrites the
        // earlier value, so "FREQ=DAILY;FREQ=WEEKLY" ends as WEEKLY.
        StringTokenizer st = new StringTokenizer(params, ";");

        while (st.hasMoreTokens()) {
          processParams(st.nextToken());
        }

    }

    /**
     * Stores the recurrence frequency.
     */
    public void setFrequency(String frequency) throws PropertiesException
    {
        // Unlike the String constructors, this lookup does not upper-case, so "weekly" is refused
        // and the current frequency is kept.
        Integer freqval = (Integer)freqTable.get(frequency);
        if (freqval == null) {
            throw new PropertiesException(
                    "RecurrencePattern:Invalid frequency value",
                    PropertiesException.INVALID_PROPERTY_VALUE
            );
        }
        this.frequency = freqval.intValue();
    }

    /**
     * Stores the date until which the event will repeat.
     * @param dtUntil the date specifying the last repeated event's date
     */
    public void setUntilDate(DateTime dtUntil)
    {
        // A non-null date makes generatePattern emit UNTIL instead of COUNT. Setting null brings
        // COUNT back unless the count is -1.
        this.dtUntil = dtUntil;
    }

    /**
     Set a set of months in a year or all months (default)
     when not specified.
     */
    public void setByMonth(String monthList)
    {
        byMonthList = monthList;
    }

    /**
     Set a set of weekdays e.g. MO, TU, FR or all days (default)
     */
    public void setByDay(String dayList)
    {
        byDayList = dayList;
    }

    public void setByHour(String byHourList)
    {
        this.byHourList = byHourList;
    }

    /**
     Set a set of minutes typically anywhere in 0-59
     or granularity of a whole hour (default)
     */
    public void setByMinute(String byMinuteList)
    {
        this.byMinuteList = byMinuteList;
    }

    /**
     * Store a set of second values say 20,35,45 or if not specified whole
     * minute is used.
     */
    public void setBySecond(String bySecondsList)
    {
        this.bySecondsList = bySecondsList;
    }

    /**
     Set the day of the month as 1,3,11,17 or all days of the month
     (the default).
     */
    public void setByMonthDay(String byMonthDayList)
    {
        this.byMonthDayList = byMonthDayList;
    }

    /**
     Set a set of days within the year such as 11,26,141 or all the days of the
     year (the default).
     */
    public void setByYearDay(String byYearDayList)
    {
        this.byYearDayList = byYearDayList;
    }

    /**
     Set the week numbers of the year on which the event is to be repeated,
     such as 3,15,24, or all week numbers (the default) of the year.
     */
    public void setByWeekNumber(String byWeekNumberList)
    {
        this.byWeekNumberList = byWeekNumberList;
    }

    public void setInstancePos(String instancePosList)
    {
        this.byInstancePosList = instancePosList;
    }

    /**
     Set the first day of the week for the event, e.g. MO (the default).
     */
    public void setWeekStart(String weekStartDay)
    {
        weekStart = weekStartDay;
    }

    public void setInterval(int interval)
    {
        this.interval = interval;
    }

    /**
     Get the repeat interval for this pattern
     @return int the interval is returned in the selected
     calendar unit such as daily, weekly etc.
     */
    public int getInterval()
    {
        return interval;
    }

    public String getFrequency()
    {
        Integer freqval = new Integer(frequency);
        int ftSize = freqTable.size();
        Enumeration enumOfKeys = freqTable.keys();

        for (int i = 0; i < ftSize; i++) {
            String key = (String)enumOfKeys.nextElement();
            Integer val = (Integer)freqTable.get(key);
            if (val.equals(freqval))
                return key;
        }
        return null;
    }

    public DateTime getUntilDate()
    {
        return dtUntil;
    }

    public String getByHour()
    {
        return byHourList;
    }

    /**
     * Construct the repeat pattern string in RFC2445 format.
     */
    public String generatePattern()
    {
        // Parameters come out in a fixed order, not the order parsed, and without the "RRULE:"
        // prefix. Example: new RecurrencePattern("WEEKLY", 2, 5) gives
        // "FREQ=WEEKLY;INTERVAL=2;COUNT=5;WKST=MO".
        String pattern = "FREQ=" + getFrequency();
        if (interval != 1)
            pattern += ";INTERVAL=" + interval;

        // UNTIL takes precedence over COUNT. A count of -1 means endless and writes neither.
        if (dtUntil != null)
            pattern += (";UNTIL=" + dtUntil);
        else if (numInstances != -1)
            pattern += (";COUNT=" + numInstances);

        // weekStart starts as "MO", so WKST appears in every rule unless it was set to null.
        pattern += getListParam("WKST", weekStart);
        pattern += getListParam("BYSECOND", bySecondsList);
        pattern += getListParam("BYMINUTE", byMinuteList);

        pattern += getListParam("BYHOUR", byHourList);
        pattern += getListParam("BYDAY", byDayList);
        pattern += getListParam("BYMONTH", byMonthList);

        pattern += getListParam("BYMONTHDAY", byMonthDayList);
        pattern += getListParam("BYYEARDAY", byYearDayList);
        pattern += getListParam("BYWEEKNO", byWeekNumberList);


        pattern += getListParam("BYSETPOS", byInstancePosList);

        return pattern;
    }

    /**
     * Get the recurrence rule in RFC2445 format.
     * @see generatePattern()
     */
    public String toRFC2445()
    {
        return generatePattern();
    }
}
