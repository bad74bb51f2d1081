package com.sun.comclient.calendar;

import java.text.ParseException;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * A date/time in UTC, as RFC 2445 writes it: <tt>19980415T133000Z</tt>,
 * or the date form <tt>19971224</tt>, read as midnight UTC.
 * Being a <tt>GregorianCalendar</tt>, two date/times are equal when they
 * stand for the same instant.
 */
public class DateTime extends GregorianCalendar {

    /**
     * Creates a date/time by parsing its RFC 2445 UTC form.
     *
     * @param rfcForm a UTC date-time such as <tt>19980415T133000Z</tt>,
     *                or a date such as <tt>19971224</tt>
     * @exception ParseException the input is not in either form, or names
     *                a date or time that does not exist
     */
    public DateTime(String rfcForm) throws ParseException {
        super(TimeZone.getTimeZone("UTC"));
        clear();
        // A date alone has 8 digits; a date-time adds "T", 6 digits and "Z".
        if (!rfcForm.matches("\\d{8}(T\\d{6}Z)?"))
            throw new ParseException("Not a RFC2445 UTC date/time <" + rfcForm + ">", 0);

        set(Integer.parseInt(rfcForm.substring(0, 4)),
            Integer.parseInt(rfcForm.substring(4, 6)) - 1,
            Integer.parseInt(rfcForm.substring(6, 8)));
        if (rfcForm.length() > 8) {
            set(HOUR_OF_DAY, Integer.parseInt(rfcForm.substring(9, 11)));
            set(MINUTE, Integer.parseInt(rfcForm.substring(11, 13)));
            set(SECOND, Integer.parseInt(rfcForm.substring(13, 15)));
        }

        // Not lenient, so a month 13 or an hour 25 is refused instead of rolled over.
        setLenient(false);
        try {
            getTimeInMillis();
        } catch (IllegalArgumentException e) {
            throw new ParseException("Invalid date/time <" + rfcForm + ">", 0);
        }
        setLenient(true);
    }

    /**
     * Returns the RFC 2445 UTC form of this date/time, such as
     * <tt>19980415T133000Z</tt>.
     */
    public String toISOString() {
        return String.format("%04d%02d%02dT%02d%02d%02dZ", get(YEAR), get(MONTH) + 1,
                             get(DAY_OF_MONTH), get(HOUR_OF_DAY), get(MINUTE), get(SECOND));
    }

    /**
     * Returns the same text as <tt>toISOString()</tt>, so that a date/time
     * can be written straight into RFC 2445 text.
     */
    public String toString() {
        return toISOString();
    }
}
