/*
 * Checks that add, modify and delete of ICalendar pass an event or a task to the matching event or
 * task method along with the session's notify flag, and ignore anything else. Also checks that
 * escape writes each line break as one escape.
 */
package com.sun.comclient.calendar;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Properties;
import org.junit.jupiter.api.Test;

class ICalendarTest {

    @Test
    void addModifyDeleteReachTheEventOrTaskMethodWithTheSessionNotifyFlag() throws Exception {
        CalendarSession session = CalendarSession.getInstance(new Properties());
        // The test reads the last call's name, component, recurrence ID and notify flag back from
        // the fields of this calendar.
        RecordingCalendar calendar = new RecordingCalendar(session.getStore("socs"));
        VEvent event = new VEvent("e1", new DateTime("20260101T090000Z"));
        VTodo task = new VTodo("t1", new DateTime("20260102T090000Z"));

        calendar.add(event);
        assertEquals("addEvent", calendar.call);
        assertSame(event, calendar.component);
        assertFalse(calendar.notify);

        // Setting cal.event.changenotify to TRUE turns notify on for the next call, so the flag is
        // read from the session on each call; the text yes later gives false.
        session.setProperty("cal.event.changenotify", "TRUE");
        calendar.add(task);
        assertEquals("addTodo", calendar.call);
        assertSame(task, calendar.component);
        assertTrue(calendar.notify);

        calendar.modify(event, "20260108T090000Z");
        assertEquals("modifyEvent", calendar.call);
        assertEquals("20260108T090000Z", calendar.recurId);
        calendar.modify(task, null);
        assertEquals("modifyTodo", calendar.call);

        session.setProperty("cal.event.changenotify", "yes");
        calendar.delete(event, "r1");
        assertEquals("deleteEvent", calendar.call);
        assertFalse(calendar.notify);
        calendar.delete(task, "r2");
        assertEquals("deleteTodo", calendar.call);
        assertEquals("r2", calendar.recurId);
    }

    @Test
    void otherComponentsAreIgnored() throws Exception {
        RecordingCalendar calendar =
            new RecordingCalendar(CalendarSession.getInstance(new Properties()).getStore("socs"));
        calendar.add(new VAlarm());
        calendar.modify(null, null);
        calendar.delete(new VAlarm(), null);
        // A VAlarm or null is neither an event nor a task, so no method is reached and call stays
        // null.
        assertNull(calendar.call);
    }

    @Test
    void escapeTurnsEachLineBreakIntoOneEscape() {
        assertEquals("a\\r\\nb", ICalendar.escape("a\r\nb"));
        assertEquals("a\\r\\nb", ICalendar.escape("a\nb"));
        assertEquals("a\\r\\nb", ICalendar.escape("a\rb"));
        // A lone newline, a CR LF pair and a lone CR each become exactly one escaped CR LF, so a
        // pair is not doubled; colon and semicolon get a backslash.
        assertEquals("\\r\\n\\r\\nx\\:y\\;", ICalendar.escape("\n\r\nx:y;"));
    }
}
