/*
 * Checks CalendarSession from outside: its settings are read and written through the Properties
 * object it was made from, and getStore turns a short name or a full class name into a store bound
 * to the session. Names that give no usable store must be refused. Each test builds its own
 * session, so no state carries between them.
 */
package com.sun.comclient.calendar;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.comclient.calendar.exchange.ExchangeCalStore;
import com.sun.comclient.calendar.socs.SOCSCalendarStore;
import java.util.Properties;
import java.util.TimeZone;
import org.junit.jupiter.api.Test;

class CalendarSessionTest {

    /** Has the constructor that getStore needs, but is no store. */
    public static class NotAStore {
        public NotAStore(CalendarSession session) {}
    }

    @Test
    void settingsAreKeptInTheSessionProperties() {
        Properties props = new Properties();
        CalendarSession session = CalendarSession.getInstance(props);
        // A fresh session with no port setting reports -1, and with no time zone reports null.
        assertEquals(-1, session.getPort());
        assertNull(session.getTimeZone());

        session.setHost("cal.example.com");
        session.setPort(3080);
        session.setTimeZone(TimeZone.getTimeZone("America/New_York"));
        session.setProperty("cal.user", "jdoe");

        assertEquals("cal.example.com", session.getHost());
        assertEquals(3080, session.getPort());
        assertEquals("America/New_York", session.getTimeZone().getID());
        // The session writes through to the Properties object given to getInstance, so the
        // caller's own props sees the new key.
        assertEquals("jdoe", props.getProperty("cal.user"));
        assertEquals("fallback", session.getProperty("cal.none", "fallback"));

        // Zero and negative ports are both expected to read back as -1, and a negative one is
        // stored under cal.port as the text -1 itself.
        session.setPort(0);
        assertEquals(-1, session.getPort());
        session.setPort(-25);
        assertEquals("-1", session.getProperty("cal.port"));
    }

    @Test
    void shortNamesLoadTheBuiltInStoresBoundToTheSession() throws Exception {
        CalendarSession session = CalendarSession.getInstance(new Properties());
        CalendarStore socs = session.getStore("socs");
        CalendarStore exchange = session.getStore("exchange");
        assertInstanceOf(SOCSCalendarStore.class, socs);
        assertInstanceOf(ExchangeCalStore.class, exchange);
        assertSame(session, socs.getSession());
        assertSame(session, exchange.getSession());
    }

    @Test
    void serviceAdapterPropertyTakesShortAndFullNames() throws Exception {
        Properties props = new Properties();
        CalendarSession session = CalendarSession.getInstance(props);
        // With no cal.serviceAdapterClass set, the no-argument getStore has nothing to load and
        // must throw.
        assertThrows(StoreNotFoundException.class, () -> session.getStore());

        // Props is changed after the session was made and the next getStore is expected to see it,
        // so the session must read the property on each call.
        props.setProperty("cal.serviceAdapterClass", "exchange");
        assertInstanceOf(ExchangeCalStore.class, session.getStore());
        props.setProperty("cal.serviceAdapterClass", SOCSCalendarStore.class.getName());
        assertInstanceOf(SOCSCalendarStore.class, session.getStore());
    }

    @Test
    void namesThatGiveNoStoreAreRefused() {
        CalendarSession session = CalendarSession.getInstance(new Properties());
        // Three ways to fail: no such class, a class that is not a store, and a class that has the
        // session constructor but still is not a CalendarStore.
        assertThrows(StoreNotFoundException.class, () -> session.getStore("com.example.NoSuchStore"));
        assertThrows(StoreNotFoundException.class, () -> session.getStore("java.lang.String"));
        assertThrows(StoreNotFoundException.class, () -> session.getStore(NotAStore.class.getName()));
    }
}
