/*
 * Keeps the properties that events and tasks share as entries of the inherited property table:
 * single values directly, repeated ones as lists that getValues, addValue and removeValue manage.
 * The setters with a fixed value set go through setChecked, which upper-cases the input before
 * matching, so what they store is the upper-case spelling. STATUS values come from each subclass
 * through getStatusValues, while the classification list is the same for both. Integer properties
 * read as 0 when unset, and the reminder is made on demand and bound to this component.
 */
package com.sun.comclient.calendar;

import java.util.ArrayList;

/**
 * The properties that events and tasks share, kept in the property table
 * of <tt>CalendarComponent</tt> under the names that
 * <tt>SchedulingComponent</tt> gives. A multi-valued property is an
 * ArrayList, made on the first add and removed with its last value.
 *
 * @see VEvent
 * @see VTodo
 */
abstract class AbstractSchedulingComponent extends CalendarComponent
                                           implements SchedulingComponent {
    /**
     * The classification values allowed by RFC 2445
     */
    private static final String[] classificationValues = {
        CLASSIFICATION_PUBLIC, CLASSIFICATION_PRIVATE, CLASSIFICATION_CONFIDENTIAL
    };

    /**
     * The reminder of this component, made on the first request
     */
    private ReminderPattern reminder = null;

    protected AbstractSchedulingComponent() {}

    protected AbstractSchedulingComponent(String uid, DateTime dateTime) {
        super(uid, dateTime);
    }

    /**
     * Returns the STATUS values that this kind of component takes.
     */
    abstract String[] getStatusValues();

    /**
     * Returns the reminder of this component; the same one on every call.
     *
     * @return the reminder pattern of this component
     */
    public ReminderPattern getReminderPattern() {
        // Made on the first call and kept, so later calls return that same object and changes made
        // through it are not lost; the pattern is given this component.
        if (null == reminder) {
            reminder = new ReminderPattern(this);
        }
        return reminder;
    }

    /**
     * Returns the values of a multi-valued property in the order added,
     * or null when there is none.
     */
    private Object[] getValues(String name, Object[] type) {
        // A multi-valued name must hold an ArrayList, as addValue stores it; any other type stored
        // under the same name makes this cast throw ClassCastException.
        ArrayList values = (ArrayList)getProperty(name);
        if (null == values) {
            return null;
        }
        // toArray with a zero-length typed array returns a new array of that runtime type, which
        // is why callers can cast the result to VAlarm[] or String[]; categories added as A then B
        // come back as a String[] of length 2 in that order.
        return values.toArray(type);
    }

    private void addValue(String name, Object value) {
        ArrayList values = (ArrayList)getProperty(name);
        // The new list goes into the table before the value is added; since the table keeps this
        // same object, the add below is seen by later getProperty calls.
        if (null == values) {
            values = new ArrayList();
            setProperty(name, values);
        }
        values.add(value);
    }

    /**
     * Removes the first equal value; the property goes with its last value.
     */
    private void removeValue(String name, Object value) {
        ArrayList values = (ArrayList)getProperty(name);
        // The short-circuit order matters: remove runs only when a list exists, and isEmpty is
        // checked only after a real removal. With values [A, B], removing A leaves [B]; removing B
        // then drops the property, so the getter returns null rather than an empty array, and
        // removing a value that is not there changes nothing.
        if (null != values && values.remove(value) && values.isEmpty()) {
            removeProperty(name);
        }
    }

    /**
     * Stores <i>value</i>, upper-cased, when it is one of <i>allowed</i>.
     */
    private void setChecked(String name, String value, String[] allowed)
        throws PropertiesException {
        // toUpperCase() uses the default locale, and a null value throws NullPointerException here
        // before any check.
        String upper = value.toUpperCase();
        for (int i = 0; i < allowed.length; i++) {
            // The match is exact against the allowed strings, so input in any case matches only an
            // allowed value written in upper case; for a task, in-process becomes IN-PROCESS and
            // is stored in that form.
            if (allowed[i].equals(upper)) {
                setProperty(name, upper);
                return;
            }
        }
        // Nothing is stored on failure, so an earlier valid value stays in place.
        throw new PropertiesException("Invalid " + name + " value <" + value + ">",
                                      PropertiesException.INVALID_PROPERTY_VALUE);
    }

    private int getInt(String name) {
        Integer value = (Integer)getProperty(name);
        // An unset integer property reads as 0, the same as a stored 0, so callers cannot tell the
        // two apart through these getters.
        return (null == value) ? 0 : value.intValue();
    }

    /**
     * Returns null, not an empty array, when no alarm was ever added or the last one was removed.
     */
    public VAlarm[] getAlarmComponents() {
        return (VAlarm[])getValues(ALARM_COMPONENT, new VAlarm[0]);
    }

    public void addAlarmComponent(VAlarm valarm) {
        addValue(ALARM_COMPONENT, valarm);
    }

    public void removeAlarmComponent(VAlarm valarm) {
        removeValue(ALARM_COMPONENT, valarm);
    }

    /**
     * Drops the whole list at once; the next add starts a new one.
     */
    public void removeAllAlarmComponents() {
        removeProperty(ALARM_COMPONENT);
    }

    public Attach[] getAttachments() {
        return (Attach[])getValues(ATTACHMENT, new Attach[0]);
    }

    public void addAttachment(Attach file) {
        addValue(ATTACHMENT, file);
    }

    public void removeAttachment(Attach file) {
        removeValue(ATTACHMENT, file);
    }

    public void removeAllAttachments() {
        removeProperty(ATTACHMENT);
    }

    public String[] getCategories() {
        return (String[])getValues(CATEGORIES, new String[0]);
    }

    public void addCategory(String category) {
        addValue(CATEGORIES, category);
    }

    public void removeCategory(String category) {
        removeValue(CATEGORIES, category);
    }

    public void removeAllCategories() {
        removeProperty(CATEGORIES);
    }

    public String getClassification() {
        return (String)getProperty(CLASSIFICATION);
    }

    /**
     * Takes PUBLIC, PRIVATE or CONFIDENTIAL in any case.
     */
    public void setClassification(String classification) throws PropertiesException {
        // The classification list is shared by events and tasks, unlike the STATUS list below.
        setChecked(CLASSIFICATION, classification, classificationValues);
    }

    public DateTime getCreated() {
        return (DateTime)getProperty(CREATED);
    }

    public String getDescription() {
        return (String)getProperty(DESCRIPTION);
    }

    public void setDescription(String description) {
        setProperty(DESCRIPTION, description);
    }

    public DateTime getLastModified() {
        return (DateTime)getProperty(LAST_MODIFIED);
    }

    public void setLastModified(DateTime modifiedTime) {
        setProperty(LAST_MODIFIED, modifiedTime);
    }

    public String getLocation() {
        return (String)getProperty(LOCATION);
    }

    public void setLocation(String location) {
        setProperty(LOCATION, location);
    }

    public String getGeo() {
        return (String)getProperty(GEO);
    }

    /**
     * Takes "latitude;longitude" as two decimal numbers.
     */
    public void setGeo(String geographicalLocation) throws PropertiesException {
        // String.matches must match the whole text: 37.5;-122.25 passes, while a comma separator,
        // spaces or a bare .5 do not; a null argument throws NullPointerException.
        if (!geographicalLocation.matches("[+-]?\\d+(\\.\\d+)?;[+-]?\\d+(\\.\\d+)?"))
            throw new PropertiesException("Invalid GEO value <" + geographicalLocation + ">",
                                          PropertiesException.INVALID_PROPERTY_VALUE);
        setProperty(GEO, geographicalLocation);
    }

    public int getPriority() {
        return getInt(PRIORITY);
    }

    /**
     * Takes 0 (undefined) to 9.
     */
    public void setPriority(int priority) throws PropertiesException {
        // Both ends are inclusive: 9 is stored and 10 is refused, and a refused value leaves the
        // old one in place.
        if (priority < 0 || priority > 9)
            throw new PropertiesException("Invalid PRIORITY value <" + priority + ">",
                                          PropertiesException.INVALID_PROPERTY_VALUE);
        // Stored boxed so that getInt can read it back from the shared table.
        setProperty(PRIORITY, Integer.valueOf(priority));
    }

    public DateTime getRecurrenceID() {
        return (DateTime)getProperty(RECURRENCE_ID);
    }

    public String[] getRelatedTos() {
        return (String[])getValues(RELATED_TO, new String[0]);
    }

    public void addRelatedTo(String relatedTo) {
        addValue(RELATED_TO, relatedTo);
    }

    public void removeRelatedTo(String relatedTo) {
        removeValue(RELATED_TO, relatedTo);
    }

    public void removeAllRelatedTos() {
        removeProperty(RELATED_TO);
    }

    public String[] getResources() {
        return (String[])getValues(RESOURCES, new String[0]);
    }

    public void addResource(String resource) {
        addValue(RESOURCES, resource);
    }

    public void removeResource(String resource) {
        removeValue(RESOURCES, resource);
    }

    public void removeAllResources() {
        removeProperty(RESOURCES);
    }

    public int getSequence() {
        return getInt(SEQUENCE);
    }

    /**
     * Unlike priority, any int is stored, negative ones included.
     */
    public void setSequence(int sequence) {
        setProperty(SEQUENCE, Integer.valueOf(sequence));
    }

    public String getStatus() {
        return (String)getProperty(STATUS);
    }

    /**
     * Takes, in any case, one of the STATUS values of this kind of component.
     */
    public void setStatus(String status) throws PropertiesException {
        // Each subclass gives its own list, so CONFIRMED is taken on an event but throws on a
        // task, whose list has no such value.
        setChecked(STATUS, status, getStatusValues());
    }

    public String getSummary() {
        return (String)getProperty(SUMMARY);
    }

    public void setSummary(String summary) {
        setProperty(SUMMARY, summary);
    }

    public DateTime[] getExceptionDates() {
        return (DateTime[])getValues(EXCEPTION_DATES, new DateTime[0]);
    }

    public void addExceptionDate(DateTime exceptionDate) {
        // Dates are kept in the order added, duplicates included; removal matches with equals, so
        // a separately made DateTime for the same instant removes the stored one.
        addValue(EXCEPTION_DATES, exceptionDate);
    }

    public void removeExceptionDate(DateTime exceptionDate) {
        removeValue(EXCEPTION_DATES, exceptionDate);
    }

    public void removeAllExceptionDates() {
        removeProperty(EXCEPTION_DATES);
    }

    public RecurrencePattern[] getExceptionRules() {
        return (RecurrencePattern[])getValues(EXCEPTION_RULE, new RecurrencePattern[0]);
    }

    public void addExceptionRule(RecurrencePattern exceptionRule) {
        addValue(EXCEPTION_RULE, exceptionRule);
    }

    public void removeExceptionRule(RecurrencePattern exceptionRule) {
        removeValue(EXCEPTION_RULE, exceptionRule);
    }

    public void removeAllExceptionRules() {
        removeProperty(EXCEPTION_RULE);
    }

    public DateTime[] getRecurrenceDates() {
        return (DateTime[])getValues(RECURRENCE_DATES, new DateTime[0]);
    }

    public void addRecurrenceDate(DateTime recurrenceDate) {
        addValue(RECURRENCE_DATES, recurrenceDate);
    }

    public void removeRecurrenceDate(DateTime recurrenceDate) {
        removeValue(RECURRENCE_DATES, recurrenceDate);
    }

    public void removeAllRecurrenceDates() {
        removeProperty(RECURRENCE_DATES);
    }

    public RecurrencePattern[] getRecurrenceRules() {
        return (RecurrencePattern[])getValues(RECURRENCE_RULE, new RecurrencePattern[0]);
    }

    public void addRecurrenceRule(RecurrencePattern recurrenceRule) {
        addValue(RECURRENCE_RULE, recurrenceRule);
    }

    public void removeRecurrenceRule(RecurrencePattern recurrenceRule) {
        removeValue(RECURRENCE_RULE, recurrenceRule);
    }

    public void removeAllRecurrenceRules() {
        removeProperty(RECURRENCE_RULE);
    }
}
