package com.sun.comclient.calendar;

/**
 * The interface <tt>SchedulingComponent</tt> is a base interface for specifying properties common
 * to all scheduling components, namely events, tasks, and journal entries.
 * <p>
 * <dl>
 * <dt><b>Multivalued properties</b></dt>
 * <dd>
 * Multi-value properties can have multiple values of the same data type.
 * </dd>
 * </dl>
 * <p>
 * The recurrence pattern in RFC2445 format is represented using
 * RRULE. The pattern is composed of a
 * series of keywords seperated by semi-colons. The order of
 * parameters is not fixed. The keywords are summarised in the
 * following table:
 * <p>
 *
 * <ul>
 * <li>FREQ - Recurrence multiplier
 * <li>INTERVAL - Interval between repeat
 * <li>COUNT - Number of repeats before the event finishes
 * <li>UNTIL - Repetition end datetime
 * <li>BYSECOND - Seconds within a minute (0 - 60)
 * <li>BYMINUTE - Minutes within the hour (0 - 59)
 * <li>BYHOUR - List of hours in a day (0 - 23)
 * <li>BYDAY - List of days of the week (MO, TU, SU etc)
 * <li>BYMONTHDAY - List of days within the month
 * <li>BYYEARDAY - List of days within the year
 * <li>BYWEEKNO - List of week numbers within the year
 * <li>BYMONTH - List of months within the year (1-12)
 * <li>BYSETPOS - List of positions within the set of recurrence instances
 * <li>WKST - Start of a week (MO, TU, etc)
 * </ul>
 * <p>
 * The recurrence pattern defines the repeat pattern and repeated
 * occurrences of the event, task or note. The recurrence takes the
 * form of <format>:<parameter list> where the parameter list consists
 * of recurrence parameters each seperated by a semicolon. The recurrence
 * format specifies the type of pattern (e.g. RRULE for a recurrence rule).
 * <p>
 * Recurring Exceptions:
 * <p>
 * A recurring component, like a recurring event, can have exception
 * rules, and exception dates. The patterns are of the same format as those
 * specified for RRULE i.e. they correspond to EXRULE format of RFC2445.
 *
 * @see CalendarComponent
 */
public interface SchedulingComponent {

    /**
     * Property names as written in iCalendar text. Some differ from the Java constant names, for
     * example LAST_MODIFIED maps to "LAST-MODIFIED" and CLASSIFICATION to "CLASS".
     */
    public static final String ALARM_COMPONENT  = "ALARM";
    public static final String ATTACHMENT  = "ATTACH";
    public static final String CATEGORIES  = "CATEGORIES";
    public static final String CLASSIFICATION  = "CLASS";
    public static final String CREATED  = "CREATED";
    public static final String DESCRIPTION  = "DESCRIPTION";
    public static final String LAST_MODIFIED = "LAST-MODIFIED";
    public static final String LOCATION = "LOCATION";
    public static final String GEO = "GEO";
    public static final String PRIORITY  = "PRIORITY";
    public static final String RECURRENCE_ID  = "RECURRENCE-ID";
    public static final String RELATED_TO = "RELATED-TO";
    public static final String RESOURCES  = "RESOURCES";
    public static final String SEQUENCE  = "SEQUENCE";
    public static final String STATUS  = "STATUS";
    public static final String SUMMARY  = "SUMMARY";

    /**
     * Recurrence properties: RRULE and EXRULE take rule patterns in the same RFC2445 format, while
     * RDATE and EXDATE take lists of single dates.
     */
    public static final String EXCEPTION_DATES  = "EXDATE";
    public static final String EXCEPTION_RULE  = "EXRULE";
    public static final String RECURRENCE_DATES  = "RDATE";
    public static final String RECURRENCE_RULE = "RRULE";

    // Constant values for classification

    public static final String CLASSIFICATION_CONFIDENTIAL = "CONFIDENTIAL";
    public static final String CLASSIFICATION_PRIVATE = "PRIVATE";
    public static final String CLASSIFICATION_PUBLIC = "PUBLIC";

    /**
     * Each multi-valued property follows one shape: get returns an array, add and remove change a
     * single value, and removeAll clears the property.
     */
    public VAlarm[] getAlarmComponents();

    public void addAlarmComponent(VAlarm valarm);

    public void removeAlarmComponent(VAlarm valarm);

    public void removeAllAlarmComponents();

    public Attach[] getAttachments();

    public void addAttachment(Attach file);

    public void removeAttachment(Attach file);

    public void removeAllAttachments();

    public String[] getCategories();

    public void addCategory(String category);

    public void removeCategory(String category);

    public void removeAllCategories();

    public String getClassification();

    /**
     * Only the setters for CLASS, GEO, PRIORITY and STATUS declare PropertiesException, so only
     * these can refuse a value with a checked exception.
     */
    public void setClassification(String classification)   throws PropertiesException;

    /**
     * CREATED and RECURRENCE-ID have getters but no setters here, so they cannot be changed
     * through this interface.
     */
    public DateTime getCreated();

    public String getDescription();

    public void setDescription(String description);

    public DateTime getLastModified();

    public void setLastModified(DateTime modifiedTime);

    public String getLocation();

    public void setLocation(String location);

    public String getGeo();

    public void setGeo(String geographicalLocation) throws PropertiesException;

    public int getPriority();

    public void setPriority(int priority) throws PropertiesException;

    public DateTime getRecurrenceID();

    public String[] getRelatedTos();

    public void addRelatedTo(String relatedTo);

    public void removeRelatedTo(String relatedTo);

    public void removeAllRelatedTos();

    public String[] getResources();

    public void addResource(String resource);

    public void removeResource(String resource);

    public void removeAllResources();

    public int getSequence();

    public void setSequence(int sequence);

    public String getStatus();

    public void setStatus(String status) throws PropertiesException;

    public String getSummary();

    public void setSummary(String summary);

    public DateTime[] getExceptionDates();

    public void addExceptionDate(DateTime exceptionDate);

    public void removeExceptionDate(DateTime exceptionDate);

    public void removeAllExceptionDates();

    /**
     * RecurrencePattern does not override equals, so two patterns with the same rule text are
     * distinct objects. Removing by value with equals needs the instance that was added.
     */
    public RecurrencePattern[] getExceptionRules();

    public void addExceptionRule(RecurrencePattern exceptionRule);

    public void removeExceptionRule(RecurrencePattern exceptionRule);

    public void removeAllExceptionRules();

    public DateTime[] getRecurrenceDates();

    public void addRecurrenceDate(DateTime recurrenceDate);

    public void removeRecurrenceDate(DateTime recurrenceDate);

    public void removeAllRecurrenceDates();

    public RecurrencePattern[] getRecurrenceRules();

    public void addRecurrenceRule(RecurrencePattern recurrenceRule);

    public void removeRecurrenceRule(RecurrencePattern recurrenceRule);

    public void removeAllRecurrenceRules();
}
