package com.sun.comclient.calendar;

/**
 * An alarm (VALARM) of an event or a task.
 */
public class VAlarm extends CalendarComponent {
    /**
     * Creates an alarm with no properties.
     */
    public VAlarm() {}
}
