/*
 * Tests the property handling shared by VEvent and VTodo through SchedulingComponent. Multi-valued
 * properties are created on the first add and removed when their last value goes. Checked setters
 * reject bad values with PropertiesException and keep the old value. Each component keeps a single
 * ReminderPattern. One test also hands a finished event to a RecordingCalendar to see which store
 * hook ICalendar.add chooses.
 */
package com.sun.comclient.calendar;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Properties;
import org.junit.jupiter.api.Test;

class SchedulingComponentTest {

    @Test
    void eventTakesItsPropertiesAndIsAddedToACalendar() throws Exception {
        VEvent event = new VEvent("meeting-1", new DateTime("19980415T133000Z"));
        Organizer organizer = new Organizer("ORGANIZER;CN=John Smith:MAILTO:jsmith@host.com");
        Attendee jdoe = new Attendee("ATTENDEE;ROLE=CHAIR:MAILTO:jdoe@host.com");
        Attendee room = new Attendee("ATTENDEE;CUTYPE=ROOM:MAILTO:room1@host.com");
        Attach agenda = new Attach("RFC", "ATTACH:http://host.com/agenda.txt");
        RecurrencePattern weekly = new RecurrencePattern("RRULE:FREQ=WEEKLY;COUNT=4");
        VAlarm alarm = new VAlarm();

        event.setOrganizer(organizer);
        event.addAttendee(jdoe);
        event.addAttendee(room);
        // A newly parsed but equal attendee removes jdoe. Removal therefore matches by value, and
        // only room remains.
        event.removeAttendee(new Attendee("ATTENDEE;ROLE=CHAIR:MAILTO:jdoe@host.com"));
        event.setSummary("Review");
        event.setLocation("Room 1");
        event.addCategory("WORK");
        event.addAttachment(agenda);
        event.addRecurrenceRule(weekly);
        event.addExceptionDate(new DateTime("19980422T133000Z"));
        event.addAlarmComponent(alarm);
        // The returned pattern is the component's own object, so edits made through it show up in
        // later getReminderPattern calls.
        ReminderPattern reminder = event.getReminderPattern();
        reminder.setReminderTime(15);
        reminder.addReminderAddress("jsmith@host.com");
        reminder.addReminderAddress("jdoe@host.com");

        assertEquals("meeting-1", event.getID());
        assertEquals("19980415T133000Z", event.getStart().toISOString());
        assertSame(organizer, event.getOrganizer());
        assertArrayEquals(new Attendee[] { room }, event.getAttendees());
        assertEquals("Review", event.getSummary());
        assertEquals("Room 1", event.getLocation());
        assertArrayEquals(new String[] { "WORK" }, event.getCategories());
        assertArrayEquals(new Attach[] { agenda }, event.getAttachments());
        // WKST=MO appears in the output even though the rule text omitted it.
        assertEquals("FREQ=WEEKLY;COUNT=4;WKST=MO", event.getRecurrenceRules()[0].toRFC2445());
        assertEquals("19980422T133000Z", event.getExceptionDates()[0].toISOString());
        assertArrayEquals(new VAlarm[] { alarm }, event.getAlarmComponents());
        assertEquals(Integer.valueOf(15), event.getReminderPattern().getReminderTime());
        assertEquals(2, event.getReminderPattern().getReminderAddresses().size());

        // The session is built from empty Properties. Adding a VEvent should reach the addEvent
        // hook with the same object.
        RecordingCalendar calendar =
            new RecordingCalendar(CalendarSession.getInstance(new Properties()).getStore("socs"));
        calendar.add(event);
        assertSame(event, calendar.component);
        assertEquals("addEvent", calendar.call);
    }

    @Test
    void multiValuedPropertyIsMadeOnFirstAddAndGoesWithItsLastValue() throws Exception {
        VTodo task = new VTodo();
        // There is no resource list until the first add. Duplicates are kept in insertion order.
        assertNull(task.getResources());
        task.addResource("PROJECTOR");
        task.addResource("EASEL");
        task.addResource("PROJECTOR");
        assertArrayEquals(new String[] { "PROJECTOR", "EASEL", "PROJECTOR" }, task.getResources());

        // Only the first matching value goes, so the later PROJECTOR stays.
        task.removeResource("PROJECTOR");
        assertArrayEquals(new String[] { "EASEL", "PROJECTOR" }, task.getResources());
        // Removing an absent value changes nothing and throws nothing. Removing the last value
        // drops the whole property, so both the getter and hasProperty report its absence.
        task.removeResource("CHAIR");
        task.removeResource("EASEL");
        task.removeResource("PROJECTOR");
        assertNull(task.getResources());
        assertFalse(task.hasProperty(SchedulingComponent.RESOURCES));

        // dates are removed by value
        task.addRecurrenceDate(new DateTime("19980501T090000Z"));
        task.removeRecurrenceDate(new DateTime("19980501T090000Z"));
        assertNull(task.getRecurrenceDates());

        // Removing all related-to values likewise leaves the getter returning null.
        task.addRelatedTo("parent-1");
        task.removeAllRelatedTos();
        assertNull(task.getRelatedTos());
    }

    @Test
    void checkedSettersTakeAllowedValuesAndKeepTheOldOnRefusal() throws Exception {
        VEvent event = new VEvent();
        // A new event starts at priority 0. The accepted 9 and the refused 10 and -1 mark the
        // valid range as 0 to 9.
        assertEquals(0, event.getPriority());
        event.setPriority(9);
        // Classification matching ignores case, so "private" is stored as CLASSIFICATION_PRIVATE.
        // Geo needs two numbers separated by a semicolon.
        event.setClassification("private");
        event.setGeo("37.386013;-122.082932");

        assertRefused(() -> event.setPriority(10));
        assertRefused(() -> event.setPriority(-1));
        assertRefused(() -> event.setClassification("SECRET"));
        assertRefused(() -> event.setGeo("north"));
        assertRefused(() -> event.setGeo("37.386013"));

        // Each refused call left the earlier accepted value in place.
        assertEquals(9, event.getPriority());
        assertEquals(SchedulingComponent.CLASSIFICATION_PRIVATE, event.getClassification());
        assertEquals("37.386013;-122.082932", event.getGeo());
    }

    @Test
    void eventsAndTasksTakeTheirOwnStatusValues() throws Exception {
        VEvent event = new VEvent();
        VTodo task = new VTodo();
        // Status input ignores case and is stored in upper case. Each type has its own allowed
        // set, so a task status is refused on an event and an event status on a task.
        event.setStatus("Confirmed");
        task.setStatus("completed");
        assertEquals("CONFIRMED", event.getStatus());
        assertEquals("COMPLETED", task.getStatus());

        assertRefused(() -> event.setStatus("COMPLETED"));
        assertRefused(() -> task.setStatus("CONFIRMED"));
        assertEquals("CONFIRMED", event.getStatus());
        assertEquals("COMPLETED", task.getStatus());
    }

    @Test
    void reminderIsHandedOutOncePerComponent() {
        VTodo task = new VTodo();
        // Repeated calls return the same object, and a different component returns a different
        // object.
        ReminderPattern reminder = task.getReminderPattern();
        assertSame(reminder, task.getReminderPattern());
        assertNotSame(reminder, new VTodo().getReminderPattern());
    }

    /**
     * The setter must fail with a PropertiesException whose error code is INVALID_PROPERTY_VALUE,
     * not just any exception.
     */
    private static void assertRefused(org.junit.jupiter.api.function.Executable setter) {
        PropertiesException e = assertThrows(PropertiesException.class, setter);
        assertEquals(PropertiesException.INVALID_PROPERTY_VALUE, e.getErrorCode());
    }
}
