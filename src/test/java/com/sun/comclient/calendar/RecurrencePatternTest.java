/*
 * Tests that RecurrencePattern parses RRULE text with or without its "RRULE:" prefix. They also
 * check that it writes the rule back in a fixed part order with WKST added, and that it rejects
 * malformed text with IllegalArgumentException.
 */
package com.sun.comclient.calendar;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RecurrencePatternTest {

    @Test
    void ruleWithUntilAndYearDaysIsGenerated() {
        // The prefix is dropped. The output adds WKST=MO, which the input never gave, and places
        // it after UNTIL and before BYYEARDAY.
        RecurrencePattern rule =
            new RecurrencePattern("RRULE:FREQ=DAILY;UNTIL=19971224T000000Z;BYYEARDAY=1,100");
        assertEquals("DAILY", rule.getFrequency());
        assertEquals("19971224T000000Z", rule.getUntilDate().toISOString());
        assertEquals("FREQ=DAILY;UNTIL=19971224T000000Z;WKST=MO;BYYEARDAY=1,100", rule.generatePattern());
    }

    @Test
    void bareRuleKeepsCountIntervalAndLists() {
        // The parts are given out of order. The expected output below shows the writer's own
        // order: FREQ, INTERVAL, COUNT, WKST, then BYSECOND through BYSETPOS. The given WKST=SU
        // replaces the MO default.
        RecurrencePattern rule = new RecurrencePattern(
            "FREQ=MONTHLY;INTERVAL=2;COUNT=10;BYDAY=MO,TU;BYMONTHDAY=1,15;BYSETPOS=-1;WKST=SU;"
            + "BYMONTH=1,6;BYHOUR=9;BYMINUTE=30;BYSECOND=0;BYWEEKNO=20");
        assertEquals(2, rule.getInterval());
        assertEquals("FREQ=MONTHLY;INTERVAL=2;COUNT=10;WKST=SU;BYSECOND=0;BYMINUTE=30;BYHOUR=9;"
                     + "BYDAY=MO,TU;BYMONTH=1,6;BYMONTHDAY=1,15;BYWEEKNO=20;BYSETPOS=-1",
                     rule.toRFC2445());
        // Even a rule with only FREQ gains WKST=MO.
        assertEquals("FREQ=YEARLY;WKST=MO", new RecurrencePattern("RRULE:FREQ=YEARLY").generatePattern());
    }

    @Test
    void malformedRulesAreRefused() {
        // The refused cases are an unknown key, an unknown frequency, a prefix other than RRULE, a
        // non-numeric COUNT and an UNTIL not in basic form.
        assertThrows(IllegalArgumentException.class, () -> new RecurrencePattern("FREQ=DAILY;EVERY=2"));
        assertThrows(IllegalArgumentException.class, () -> new RecurrencePattern("FREQ=FORTNIGHTLY"));
        assertThrows(IllegalArgumentException.class, () -> new RecurrencePattern("EXDATE:FREQ=DAILY"));
        assertThrows(IllegalArgumentException.class, () -> new RecurrencePattern("FREQ=DAILY;COUNT=ten"));
        assertThrows(IllegalArgumentException.class,
                     () -> new RecurrencePattern("FREQ=DAILY;UNTIL=1997-12-24"));
    }
}
