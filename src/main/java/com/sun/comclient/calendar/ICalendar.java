package com.sun.comclient.calendar;

import java.util.Properties;

/**
 * Base class for all Calendar stores, providing a basic interface to manipulate
 * calendars, their associated tasks, events and calendar properties.
 *
 */

public abstract class ICalendar {
    /* The calendar UID in the calendar store. */
    protected String calId;
    
    /* The calendar store this calendar belongs to. */
    protected CalendarStore store;
    
    /* Object type filters */
    public static final int VEVENT = 1;
    /**
     * The filter values are distinct bits so they can be OR-ed together. VALL combines all three,
     * giving 7.
     */
    public static final int VTODO = 2;
    public static final int VFREEBUSY = 4;
    
    // All of the component types above
    public static final int VALL = VEVENT | VTODO | VFREEBUSY;
    
    /* iTIP method values */
    public static final String METHOD_PUBLISH = "PUBLISH";
    public static final String METHOD_REQUEST = "REQUEST";
    public static final String METHOD_REPLY = "REPLY";
    public static final String METHOD_ADD = "ADD";
    public static final String METHOD_CANCEL = "CANCEL";
    public static final String METHOD_REFRESH = "REFRESH";
    public static final String METHOD_COUNTER = "COUNTER";
    public static final String METHOD_DECLINECOUNTER = "DECLINECOUNTER";
    
    /**
     * Creates a calendar with the given ID belonging to the given store.
     */
    protected ICalendar(CalendarStore store, String calId) {
        // Neither argument is checked. add(), modify() and delete() later call
        // getStore().getSession(), so a null store causes a NullPointerException there.
        this.store = store;
        this.calId = calId;
    }
    
    /**
     * Returns the ID of this calendar.
     * 
     *
     * @return the ID of this calendar.
     */
    public String getCalID() {
        return this.calId;
    }
    
    /**
     * Returns the calendar store associated with this calendar.
     *
     *
     * @return the calendar store associated with this calendar.
     */
    public CalendarStore getStore() {
        return this.store;
    }
    
    /**
     * Returns the product identifier of the product that generated the
     * data.
     * 
     *
     * @return the product ID of the product that created the calendar.
     */
    public abstract String getProductId();
    
    /**
     * Sets a user specifiable product ID. This is a free form string that
     * should uniquely identify the product that has generated the calendar
     * information.
     * 
     *
     * @param prodID ID of the product that generated this information
     *
     */
    public abstract void setProductId(String prodID);
    
    /**
     * Returns the vCal version used in this calendar. For example, if this
     * Calendar Object represents a vCalendar/iCalendar 2.0 object, then the
     * version will contain the following substring:
     * <div><pre>
     *   2.0
     * </pre></div>
     * 
     *
     * @return the vCal version used by this calendar expressed as
     * a string.
     */
    public abstract String getVersion();
    
    public abstract String getMethod();
    
    public abstract void setMethod(String method);
    
    /**
     * Returns the iCal 2 calendar scale used by this calendar.
     * 
     *
     * @return the iCal 2 calendar scale used by this calendar.
     */
    public abstract String getCalScale();
    
    /**
     * Sets the iCal 2 calendar scale used by this calendar.
     * 
     *
     */
    public abstract void setCalScale(String calScale);
    
    /**
     * Returns the time zone of this calendar.
     * 
     *
     * @return the current time zone.
     */
    public abstract String getTimeZone() throws CalendarException;
    
    /**
     * Sets the time zone of this calendar.
     * 
     *
     * @param tzID ID of the new time zone.
     * @throws CalendarException if the time zone could not be set
     */
    public abstract void setTimeZone(String tzID)	throws CalendarException;
    
    /**
     * Returns a collection of components in this calendar.
     * 
     *
     * @param filter telling which ICS components should be returned */
    public abstract CalendarComponent[] fetchComponents(int filter) throws CalendarException;
    
    /**
     * Returns a collection of components with the specified start date.
     * 
     *
     * @param startDate The event's start date.
     * @param filter telling which ICS components should be returned
     *
     * @throws CalendarException if the components could not be fetched
     */
    public abstract CalendarComponent[] fetchComponents(DateTime startDate, int filter)
    throws CalendarException;
    
    /**
     * Returns a collection of components with the specified start date and/or duration.
     * 
     *
     * @param startDate The event's start date.
     * @param duration The event's duration.
     * @param filter telling which ICS components should be returned
     * @throws CalendarException if the components could not be fetched
     */
    public abstract CalendarComponent[] fetchComponents(DateTime startDate,
            Duration duration, int filter)
            throws CalendarException;
    
    /**
     * Returns a collection of components matching the specified Start and End dates.
     * 
     *
     * @param startDate The event's start date.
     * @param endDate The event's end date.
     * @param filter telling which ICS components should be returned
     * @throws CalendarException if the components could not be fetched
     */
    public abstract CalendarComponent[] fetchComponents(DateTime startDate, DateTime endDate, int filter)
    throws CalendarException;
    
    /**
     * Returns a collection of components matching the specified &quot;UID&quot;, both of local and canonical type.
     * 
     *
     * @param uid Either local or international unique identifier for the component.
     * @param filter telling which ICS components should be returned
     * @throws CalendarException if the components could not be fetched
     */
    public abstract CalendarComponent[] fetchComponents(String uid, int filter) throws CalendarException;
    
    /**
     * Returns a collection of components matching one specific occurrence. Both of local and canonical type.
     * 
     *
     * @param uid Either local or international unique identifier for the component.
     * @param recurId The recurrence value that should be matched on this calendar.
     *
     * @param filter telling which ICS components should be returned
     * @throws CalendarException if the components could not be fetched
     */
    public abstract CalendarComponent[] fetchComponents(String uid, String recurId, String range, int filter)
    throws CalendarException;
    
    /**
     * Returns a collection of properties for this calendar.
     * 
     *
     * @return a collection of properties for this calendar.
     */
    public abstract Properties getCalProps() throws CalendarException;
    
    /**
     * Sets a list of properties to be associated with this calendar.
     * 
     *
     *
     * @param list list of calendar properties to add for this calendar.
     *
     */
    public abstract void setCalProps(Properties list) throws CalendarException;
    
    /**
     * Adds an event into this calendar. See add() for explanation on the notify parameter.
     * 
     *
     * @exception CalendarException if the event could not be added
     */
    protected abstract void addEvent(VEvent event, boolean notify) throws CalendarException;
    /**
     * Adds a task into this calendar. See add() for explanation on the notify parameter.
     * 
     *
     * @exception CalendarException if the task could not be added
     */
    protected abstract void addTodo(VTodo task, boolean notify) throws CalendarException;
    /**
     * Adds a component into this calendar. The notify flag passed on is
     * read from the session property "cal.event.changenotify".
     * 
     *
     * @exception CalendarException if the component could not be added
     */
    public void add(CalendarComponent component) throws CalendarException {
        // Only events and tasks are handled. Any other component, including null, is ignored
        // without error.
        if (component instanceof VEvent) {
            // The notify flag is read from the session on every call, so a change to
            // "cal.event.changenotify" takes effect on the next call. new Boolean(String) is true
            // only for "true" in any case; any other value, or an absent property, gives false.
            String strNotify = this.getStore().getSession().getProperty("cal.event.changenotify","false");
            Boolean notify = new Boolean(strNotify);
            addEvent((VEvent) component,notify.booleanValue());
        } else if (component instanceof VTodo) {
            String strNotify = this.getStore().getSession().getProperty("cal.event.changenotify","false");
            Boolean notify = new Boolean(strNotify);
            addTodo((VTodo) component, notify.booleanValue());
        } 
    }
    
    /**
     * Modifies an existing event in this calendar. See add() for explanation on the notify parameter.
     * 
     *
     */
    protected abstract void modifyEvent(VEvent event, String recurId, boolean notify)
    throws CalendarException;
    /**
     * Modifies an existing todo in this calendar. See add() for explanation on the notify parameter.
     * 
     *
     */
    protected abstract void modifyTodo(VTodo todo, String recurId, boolean notify)
    throws CalendarException;
    /**
     * Modifies an existing component in this calendar. The recurrence-id of the
     * occurrence being updated is specified by occurrenceInRange.
     * 
     *
     * @exception CalendarException if the component could not be modified
     */
    public void modify(CalendarComponent component, String occurrenceInRange)
    throws CalendarException {
        // This uses the same dispatch as add(), and occurrenceInRange is passed through unchanged
        // as the recurrence id.
        if (component instanceof VEvent) {
            String strNotify = this.getStore().getSession().getProperty("cal.event.changenotify","false");
            Boolean notify = new Boolean(strNotify);
            modifyEvent((VEvent) component,occurrenceInRange, notify.booleanValue());
        } else if (component instanceof VTodo) {
            String strNotify = this.getStore().getSession().getProperty("cal.event.changenotify","false");
            Boolean notify = new Boolean(strNotify);
            modifyTodo((VTodo) component, occurrenceInRange, notify.booleanValue());
        }
    }
    
    /**
     * Deletes an existing event in this calendar. See add() for explanation on the notify parameter.
     * 
     *
     */
    protected abstract void deleteEvent(VEvent event, String recurId, boolean notify)
    throws CalendarException;
    
    /**
     * Deletes an existing todo in this calendar. See add() for explanation on the notify parameter.
     * 
     *
     */
    protected abstract void deleteTodo(VTodo todo, String recurId, boolean notify)
    throws CalendarException;
    
    /**
     * Deletes an existing component in this calendar. The recurrence-id of the
     * occurrence being deleted is specified by occurrenceInRange.
     * 
     *
     * @exception CalendarException if the component could not be deleted
     */
    public void delete(CalendarComponent component, String occurrenceInRange)
    throws CalendarException {
        // This uses the same dispatch as add(), so components other than events and tasks, or
        // null, cause no action.
        if (component instanceof VEvent) {
            String strNotify = this.getStore().getSession().getProperty("cal.event.changenotify","false");
            Boolean notify = new Boolean(strNotify);
            deleteEvent((VEvent) component,occurrenceInRange, notify.booleanValue());
        } else if (component instanceof VTodo) {
            String strNotify = this.getStore().getSession().getProperty("cal.event.changenotify","false");
            Boolean notify = new Boolean(strNotify);
            deleteTodo((VTodo) component,occurrenceInRange, notify.booleanValue());
        } 
    }
    
    /**
     * Updates the content of the calendar with the changes done in memory to event and todo objects.
     * This base implementation does nothing.
     */
    public void update() {
    }
    
    /**
     * Returns a string representation of the calendar in RFC2445 format.
     * 
     *
     * @return a RFC2445 string representation of this calendar.
     */
    public abstract String toRFC2445();
    
    /**
     * Returns a human readable string representation of the calendar.
     *
     *
     * @return a human readable representation of the calendar.
     */
    public abstract String toString();
    
    /**
     * Simple utility function to escape line breaks, colons and semicolons in data.
     *
     * @return the escaped text, which does not contain any line breaks.
     */
    public static String escape(String string) {
        StringBuffer buffer = new StringBuffer();
        // A null string causes a NullPointerException here.
        char[] data = string.toCharArray();
        for(int i = 0; i < data.length; i++) {
            // The CR LF pair is tested first and consumes both characters through i++, so it
            // yields one escape rather than two. The bound check keeps data[i+1] inside the array.
            // For example, "a\r\nb", "a\nb" and "a\rb" each become a, backslash, r, backslash, n,
            // b.
            if ((i < data.length - 1) && (data[i] == '\r') && (data[i+1] == '\n')) {
                buffer.append("\\r\\n");
                i++;
            } else if (data[i] == '\n') {
                buffer.append("\\r\\n");
            } else if (data[i] == '\r') {
                buffer.append("\\r\\n");
            } else if (data[i] == ':') {
                buffer.append("\\:");
            } else if (data[i] == ';') {
                buffer.append("\\;");
            } else {
                buffer.append(data[i]);
            }
        }
        return buffer.toString();
    }
}
