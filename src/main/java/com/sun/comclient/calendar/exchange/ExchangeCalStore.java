package com.sun.comclient.calendar.exchange;

import com.sun.comclient.calendar.CalendarSession;
import com.sun.comclient.calendar.CalendarStore;

/**
 * The calendar store that <tt>CalendarSession.getStore("exchange")</tt> loads.
 */
public class ExchangeCalStore extends CalendarStore {
    /**
     * Creates the store for the given session.
     *
     * @param session the session this store belongs to
     */
    public ExchangeCalStore(CalendarSession session) {
        super(session);
    }
}
