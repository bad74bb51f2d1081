package com.sun.comclient.calendar.socs;

import com.sun.comclient.calendar.CalendarSession;
import com.sun.comclient.calendar.CalendarStore;

/**
 * The calendar store that <tt>CalendarSession.getStore("socs")</tt> loads.
 */
public class SOCSCalendarStore extends CalendarStore {
    /**
     * Creates the store for the given session.
     *
     * @param session the session this store belongs to
     */
    public SOCSCalendarStore(CalendarSession session) {
        super(session);
    }
}
