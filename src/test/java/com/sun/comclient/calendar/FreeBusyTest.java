/*
 * Checks FreeBusy.fromRFC2445 on FREEBUSY lines: a line with comma-separated periods gives one
 * FreeBusy each, printed back with the line's FBTYPE. Cloning copies the start and end instead of
 * sharing them. Malformed lines must fail with the exception that matches the fault.
 */
package com.sun.comclient.calendar;

import static org.junit.jupiter.api.Assertions.*;

import java.text.ParseException;
import org.junit.jupiter.api.Test;

class FreeBusyTest {

    @Test
    void periodsAreParsedPrintedAndCopied() throws Exception {
        FreeBusy[] periods = FreeBusy.fromRFC2445(
            "FREEBUSY;FBTYPE=FREE:19980415T133000Z/19980415T135500Z,19970308T160000Z/PT8H30M");
        assertEquals(2, periods.length);
        assertEquals(FreeBusy.FREE, periods[0].getFBtype());
        assertEquals("FREEBUSY;FBTYPE=FREE:19980415T133000Z/19980415T135500Z", periods[0].toRFC2445());
        assertEquals("FREEBUSY;FBTYPE=FREE:19970308T160000Z/PT8H30M", periods[1].toRFC2445());
        // A period written with a duration keeps the duration and has a null end.
        assertTrue(periods[1].hasDuration());
        assertNull(periods[1].getEnd());

        for (int i = 0; i < periods.length; i++) {
            FreeBusy copy = (FreeBusy) periods[i].clone();
            assertEquals(periods[i].toRFC2445(), copy.toRFC2445());
            // Not the same object but equal, so changing a copy's start leaves the original alone.
            assertNotSame(periods[i].getStart(), copy.getStart());
            assertEquals(periods[i].getStart(), copy.getStart());
        }
        assertNotSame(periods[0].getEnd(), ((FreeBusy) periods[0].clone()).getEnd());
    }

    @Test
    void plainFormIsBusy() throws Exception {
        // A lower-case name with no FBTYPE is accepted; the printed form upper-cases the name and
        // adds FBTYPE=BUSY.
        FreeBusy[] periods = FreeBusy.fromRFC2445("freebusy:19810415T050000Z/19810415T070000Z");
        assertEquals("FREEBUSY;FBTYPE=BUSY:19810415T050000Z/19810415T070000Z", periods[0].toRFC2445());
    }

    @Test
    void malformedLinesAreRefused() {
        assertThrows(ParseException.class,
                     () -> FreeBusy.fromRFC2445("FREEBUSY:1998-04-15/19980415T135500Z"));
        // Bad date text surfaces as the ParseException of DateTime, while a bad duration or FBTYPE
        // surfaces as PropertiesException.
        assertThrows(ParseException.class,
                     () -> FreeBusy.fromRFC2445("FREEBUSY:19980415T133000Z/19981345T133000Z"));
        PropertiesException e = assertThrows(PropertiesException.class,
                     () -> FreeBusy.fromRFC2445("FREEBUSY:19980415T133000Z/P8H"));
        assertEquals(PropertiesException.INVALID_PROPERTY_VALUE, e.getErrorCode());
        assertThrows(PropertiesException.class,
                     () -> FreeBusy.fromRFC2445("FREEBUSY;FBTYPE=AWAY:19980415T133000Z/PT1H"));
        // A start with no end or duration, and a property name other than FREEBUSY, are refused
        // too.
        assertThrows(PropertiesException.class, () -> FreeBusy.fromRFC2445("FREEBUSY:19980415T133000Z"));
        assertThrows(PropertiesException.class, () -> FreeBusy.fromRFC2445("BUSY:19980415T133000Z/PT1H"));
        // The constructor checks the type name itself and throws IllegalArgumentException rather
        // than PropertiesException.
        assertThrows(IllegalArgumentException.class,
                     () -> new FreeBusy("AWAY", new DateTime("19980415T133000Z"), new Duration("PT1H")));
    }
}
