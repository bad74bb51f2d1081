/*
 * A test double for ICalendar that captures the most recent call to the protected event and task
 * hooks in four package-visible fields. A test calls a public ICalendar method, such as add, and
 * then reads which hook ran and with what arguments. Each hook call overwrites all four fields, so
 * only the latest call can be seen. The remaining abstract members return null or do nothing.
 */
package com.sun.comclient.calendar;

import java.util.Properties;

/**
 * A store writer's calendar for the tests: each event and task method
 * records its name, component, recurrence id and notify flag.
 */
class RecordingCalendar extends ICalendar {
    /**
     * Written only by record; these hold the hook name, component, recurrence id and notify flag
     * of the last call.
     */
    String call;
    CalendarComponent component;
    String recurId;
    boolean notify;

    /**
     * The store goes straight to the ICalendar constructor, together with a fixed string.
     */
    RecordingCalendar(CalendarStore store) {
        super(store, "test-calendar");
    }

    /**
     * Every field is replaced together, so no value from an earlier call survives. The add hooks
     * pass null as the id because they receive none.
     */
    private void record(String name, CalendarComponent c, String id, boolean n) {
        call = name;
        component = c;
        recurId = id;
        notify = n;
    }

    protected void addEvent(VEvent e, boolean n) { record("addEvent", e, null, n); }
    protected void addTodo(VTodo t, boolean n) { record("addTodo", t, null, n); }
    protected void modifyEvent(VEvent e, String id, boolean n) { record("modifyEvent", e, id, n); }
    protected void modifyTodo(VTodo t, String id, boolean n) { record("modifyTodo", t, id, n); }
    protected void deleteEvent(VEvent e, String id, boolean n) { record("deleteEvent", e, id, n); }
    protected void deleteTodo(VTodo t, String id, boolean n) { record("deleteTodo", t, id, n); }

    /**
     * These are no-op stubs, so a test that reaches any of them gets null or no effect.
     */
    public String getProductId() { return null; }
    public void setProductId(String prodID) {}
    public String getVersion() { return null; }
    public String getMethod() { return null; }
    public void setMethod(String method) {}
    public String getCalScale() { return null; }
    public void setCalScale(String calScale) {}
    public String getTimeZone() { return null; }
    public void setTimeZone(String tzID) {}
    public CalendarComponent[] fetchComponents(int filter) { return null; }
    public CalendarComponent[] fetchComponents(DateTime s, int filter) { return null; }
    public CalendarComponent[] fetchComponents(DateTime s, Duration d, int filter) { return null; }
    public CalendarComponent[] fetchComponents(DateTime s, DateTime e, int filter) { return null; }
    public CalendarComponent[] fetchComponents(String uid, int filter) { return null; }
    public CalendarComponent[] fetchComponents(String uid, String r, String range, int filter) { return null; }
    public Properties getCalProps() { return null; }
    public void setCalProps(Properties list) {}
    public String toRFC2445() { return null; }
    public String toString() { return "RecordingCalendar"; }
}
