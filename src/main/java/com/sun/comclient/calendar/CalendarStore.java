package com.sun.comclient.calendar;

/**
 * Base class for all calendar stores. A store is made by
 * <tt>CalendarSession.getStore</tt> with the session it belongs to.
 *
 * @see CalendarSession#getStore
 */
public abstract class CalendarStore {
    /* The session this store belongs to. */
    protected CalendarSession session;

    /**
     * Creates a store belonging to the given session.
     *
     * @param session the session this store belongs to
     */
    protected CalendarStore(CalendarSession session) {
        this.session = session;
    }

    /**
     * Returns the session this store belongs to.
     *
     * @return the calendar session of this store
     */
    public CalendarSession getSession() {
        return session;
    }
}
