package com.sun.comclient.calendar;

/**
 * An event (VEVENT) of a calendar.
 */
public class VEvent extends AbstractSchedulingComponent {
    /**
     * The STATUS values RFC 2445 allows for an event
     */
    private static final String[] statusValues = { "TENTATIVE", "CONFIRMED", "CANCELLED" };

    /**
     * Creates an event with no properties.
     */
    public VEvent() {}

    /**
     * Creates an event with an ID and a start.
     *
     * @param uid UID property
     * @param dateTime DTSTART date/time in UTC
     */
    public VEvent(String uid, DateTime dateTime) {
        super(uid, dateTime);
    }

    String[] getStatusValues() {
        return statusValues;
    }
}
