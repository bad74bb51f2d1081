/*
 * Checks the text forms of DateTime and Duration: what parses, how it is printed back, and which
 * input is refused with which exception.
 */
package com.sun.comclient.calendar;

import static org.junit.jupiter.api.Assertions.*;

import java.text.ParseException;
import java.util.Calendar;
import org.junit.jupiter.api.Test;

class DateTimeTest {

    @Test
    void utcFormsAreReadAndWritten() throws Exception {
        DateTime dt = new DateTime("19980415T133000Z");
        assertEquals(1998, dt.get(Calendar.YEAR));
        assertEquals(Calendar.APRIL, dt.get(Calendar.MONTH));
        assertEquals(13, dt.get(Calendar.HOUR_OF_DAY));
        assertEquals("UTC", dt.getTimeZone().getID());
        assertEquals("19980415T133000Z", dt.toISOString());
        assertEquals("19980415T133000Z", dt.toString());
        // A date alone reads as midnight UTC and is equal to the explicit midnight form.
        assertEquals("19971224T000000Z", new DateTime("19971224").toISOString());
        assertEquals(new DateTime("19971224T000000Z"), new DateTime("19971224"));
    }

    @Test
    void otherTextIsRefused() {
        assertThrows(ParseException.class, () -> new DateTime("1998-04-15"));
        // Month 13, day 30 of February and hour 25 all pass the digit pattern, and are refused
        // only because the calendar is checked non-leniently.
        assertThrows(ParseException.class, () -> new DateTime("19981345T133000Z"));
        assertThrows(ParseException.class, () -> new DateTime("19980230"));
        assertThrows(ParseException.class, () -> new DateTime("19980415T250000Z"));
        // A date-time without the trailing Z fails the pattern, as does empty text.
        assertThrows(ParseException.class, () -> new DateTime("19980415T133000"));
        assertThrows(ParseException.class, () -> new DateTime(""));
    }

    @Test
    void durationsAreReadWithOrWithoutPrefix() throws Exception {
        assertEquals("DURATION:PT8H30M", new Duration("PT8H30M").toRFC2445());
        assertEquals("DURATION:P1W", new Duration("DURATION:P1W").toRFC2445());
        assertEquals("DURATION:-P2DT1H", new Duration("-P2DT1H").toRFC2445());
        // Values print as given apart from upper-casing: the + sign and the 0M stay, and p3d comes
        // back as P3D.
        assertEquals("DURATION:+P15DT5H0M20S", new Duration("+P15DT5H0M20S").toRFC2445());
        assertEquals("DURATION:P3D", new Duration("p3d").toRFC2445());
    }

    @Test
    void malformedDurationsAreRefused() {
        // P or PT alone carry no value, 8H lacks the P, P1H lacks the T before hours, P1W2D mixes
        // weeks with days, PT1H20 ends without a unit, and DURATION: alone leaves an empty value.
        String[] bad = { "P", "PT", "8H", "P1H", "", "P1W2D", "PT1H20", "DURATION:" };
        for (int i = 0; i < bad.length; i++) {
            final String text = bad[i];
            PropertiesException e = assertThrows(PropertiesException.class, () -> new Duration(text), text);
            assertEquals(PropertiesException.INVALID_PROPERTY_VALUE, e.getErrorCode());
        }
    }
}
