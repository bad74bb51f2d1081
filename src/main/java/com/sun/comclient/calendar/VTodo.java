package com.sun.comclient.calendar;

/**
 * A task (VTODO) of a calendar.
 */
public class VTodo extends AbstractSchedulingComponent {
    /**
     * The STATUS values RFC 2445 allows for a task
     */
    private static final String[] statusValues = {
        "NEEDS-ACTION", "COMPLETED", "IN-PROCESS", "CANCELLED"
    };

    /**
     * Creates a task with no properties.
     */
    public VTodo() {}

    /**
     * Creates a task with an ID and a start.
     *
     * @param uid UID property
     * @param dateTime DTSTART date/time in UTC
     */
    public VTodo(String uid, DateTime dateTime) {
        super(uid, dateTime);
    }

    String[] getStatusValues() {
        return statusValues;
    }
}
