package com.sun.comclient.calendar;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * <p>
 * Instances of this class represent a <em>FREEBUSY</em> property as
 * defined by RFC 2445; it describes when free or busy time is
 * specified.
 * </p>
 * 
 * <p>
 * Note that there are two different representations for specifying
 * a <em>FREEBUSY</em> property available: using <em>dtend</em> to
 * specify the end time or using <em>duration</em> to specify
 * length of the period.
 * </p>
 *
 */
public class FreeBusy {
    /**
     * Property name for use in denoting a free/busy time property
     */
    public static final String FREEBUSY			= "FREEBUSY";
    
    /**
     * Property name for use in denoting the free/busy time type
     */
    public static final String FBTYPE			= "FBTYPE";
    
    /**
     * "free/busy type" value for indicating that an interval of time is
     * busy because the time is associated with a calendar component
     */
    public static final String BUSY				= "BUSY";
    
    /**
     * "free/busy type" value for indicating that an interval of time is
     * busy and that the interval can not be scheduled
     */
    public static final String BUSY_UNAVAILABLE		= "BUSY-UNAVAILABLE";
    
    /**
     * "free/busy type" value for indicating that an interval of time is
     * busy because the time is associated with a tentative calendar
     * component
     */
    public static final String BUSY_TENTATIVE		= "BUSY-TENTATIVE";
    
    /**
     * "free/busy type" value for denoting that an interval of time is free
     * for scheduling
     */
    public static final String FREE				= "FREE";
    
    /**
     * One of BUSY or BUSY_UNAVAILABLE or BUSY_TENTATIVE or FREE
     */
    private String fbtype = BUSY;
    
    /**
     * Denotes the starting time of this free/busy period
     */
    private DateTime dtstart = null;
    
    /**
     * Denotes the ending time for this free/busy period
     */
    private DateTime dtend = null;
    
    /**
     * Denotes the length of this free/busy period
     */
    private Duration duration = null;
    
    /**
     * Denotes whether or not this free/busy time period
     * is specified using duration to denote the amount
     * of time -- otherwise the free/busy time period is
     * specified using "dtend" to designate the end-time
     * of the free/busy period
     */
    private boolean hasDuration	= false;
    
    
    /** 
     * Length of the "DURATION:" prefix stripped from RFC2445 durations
     */
    private static final int rfcDurationPrefixLength
	= new String("DURATION:").length();
    
    /**
     * Contains a list of free/busy time period types defined in RFC2445
     */
    private static final Hashtable freeBusyTypes	= new Hashtable();
    /**
     * The table is used only as a set of the four accepted type names. Lookups are case-sensitive,
     * so callers upper-case a name before checking it.
     */
    static
    {
	freeBusyTypes.put (BUSY, BUSY);
	freeBusyTypes.put (BUSY_UNAVAILABLE, BUSY_UNAVAILABLE);
	freeBusyTypes.put (BUSY_TENTATIVE, BUSY_TENTATIVE);
	freeBusyTypes.put (FREE, FREE);
    }
    
    
    /**
     * Creates a new instance of free/busy time from the specified free/busy
     * time type, start and end times.
     * 
     * @param fbtype type of this free/busy time 
     * @param dtstart start time of this free/busy time period 
     * @param dtend end time of this free/busy time period
     * @exception IllegalArgumentException one of the arguments is found
     *                   to be <em>null</em> or <em>fbtype</em> specifies
     *                   an invalid free/busy time type.
     */
    public FreeBusy (String fbtype, DateTime dtstart, DateTime dtend)
	throws IllegalArgumentException
    {
	// All three arguments are required, and a null for any of them is rejected before the type is
	// looked up.
	if (null == fbtype)
	    throw new IllegalArgumentException (
		    "input given for \"fbtype\" argument was found to be null"
		);
	if (null == dtstart)
	    throw new IllegalArgumentException (
		    "input given for \"dtstart\" argument was found to be"
		    + " null"
		);
	if (null == dtend)
	    throw new IllegalArgumentException (
		    "input given for \"dtend\" argument was found to be null"
		);
	
	// Upper-casing lets "busy" or "Free" pass the check, and the upper-cased form is what gets
	// stored.
	fbtype = fbtype.toUpperCase();
	if (false == freeBusyTypes.containsKey(fbtype))
	    throw new IllegalArgumentException (
		    "\"" + fbtype + "\" is invalid Free/Busy time type"
		    );
	
	// In the end-time form, duration stays null and hasDuration stays false. toRFC2445() uses that
	// flag to choose which of the two to print.
	this.fbtype = fbtype;
	this.dtstart = dtstart;
	this.dtend = dtend;
	this.duration = null;
	this.hasDuration = false;
    }
    
    
    /**
     * Creates a new instance of free/busy time from the specified free/busy
     * time type, start time and the time duration.
     * 
     * @param fbtype type of this free/busy time 
     * @param dtstart start time of this free/busy time period 
     * @param duration length of this free/busy time period
     * @exception IllegalArgumentException one of the inputs given for the
     *                   arguments (<em>fbtype</em> or <em>dtstart</em>
     *                   or <em>duration</em>) is found to be <em>null</em>
     *                   or the <b>fbtype</b> argument specifies an invalid
     *                   free/busy time type.
     */
    public FreeBusy (String fbtype, DateTime dtstart, Duration duration)
	throws IllegalArgumentException
    {
	if (null == fbtype)
	    throw new IllegalArgumentException (
		    "input given for \"fbtype\" argument was found to be null"
		);
	if (null == dtstart)
	    throw new IllegalArgumentException (
		    "input given for \"dtstart\" argument was found to be"
		    + " null"
		);
	if (null == duration)
	    throw new IllegalArgumentException (
		    "input given for \"duration\" argument was found to be"
		    + " null"
		);
	
	fbtype = fbtype.toUpperCase();
	if (false == freeBusyTypes.containsKey(fbtype))
	    throw new IllegalArgumentException (
		    "\"" + fbtype + "\" is invalid Free/Busy time type"
		    );
	
	// In the duration form, dtend stays null, so getEnd() returns null for these instances.
	this.fbtype = fbtype;
	this.dtstart = dtstart;
	this.dtend = null;
	this.duration = duration;
	this.hasDuration = true;
    }
    
    
    /**
     * Creates a new instance of this class by copying all of the properties
     * of the specified (input) <em>freebusy</em> object. It clones the
     * "DateTime" objects and copies the "Duration" object of the input
     * <em>freebusy</em> object for this newly created instance.
     * 
     * @param freebusy free/busy time period that will be used as a template
     *                   for creating this new instance. All of the property
     *                   values of the input free/busy time period will be
     *                   copied into this new instance.
     * @exception IllegalArgumentException the input given for the <em>
     *                   "freebusy"</em> arguments was found to be <em>
     *                   null</em>.
     * @exception PropertiesException the duration of the input <em>
     *                   freebusy</em> object is found to be invalid.
     */
    public FreeBusy (FreeBusy freebusy)
	throws IllegalArgumentException, PropertiesException
    {
	if (null == freebusy)
	    throw new IllegalArgumentException (
		    "input given for \"freebusy\" argument was found to be"
		    + " null"
		);
	
	// The start and end are cloned, and the duration is rebuilt from its RFC 2445 text, so the
	// copy shares no DateTime or Duration object with the source.
	this.fbtype = new String(freebusy.getFBtype());
	// dtstart can never be null here, because both building constructors reject a null start and
	// nothing else assigns the field.
	this.dtstart = (DateTime) (freebusy.getStart()).clone();
	this.dtend = (
			(null == freebusy.getEnd())
		    ? null
		    : (DateTime) (freebusy.getEnd()).clone()
		);
	
	Duration duration = freebusy.getDuration();
	if (null != duration)
	    this.duration = new Duration (duration.toRFC2445());
	else
	    this.duration = null;
	
	this.hasDuration = freebusy.hasDuration();
    }
    
    
    /**
     * Creates one or more "FreeBusy" instances by parsing the input
     * <em>rfcForm</em> string for a <em>FREEBUSY</em> property as per
     * RFC2445 (see below).
     * 
     * @return Returns one or more "FreeBusy" instances.
     * @param rfcForm an iCalendar string for specifying a <em>FREEBUSY
     *                   </em> property as defined by RFC 2445. For e.g.,
     *                   <ul>
     *                       <li> FREEBUSY:19810415T050000Z/19810415T070000Z </li>
     *                       <li> FREEBUSY;FBTYPE=FREE:19980415T133000Z/19980415T135500Z </li>
     *                       <li> FREEBUSY;FBTYPE=BUSY:19980515T133000Z/19980515T135500Z </li>
     *                       <li> FREEBUSY;FBTYPE=BUSY-UNAVAILABLE:19980615T133000Z/19980615T135500Z </li>
     *                       <li> FREEBUSY:19970308T160000Z/PT8H30M </li>
     *                   </ul>
     * @exception IllegalArgumentException the input given for the
     *                   <em>rfcForm</em> argument is found to be <em>
     *                   null</em>.
     * @exception PropertiesException the input string given for the <em>
     *                   rfcForm</em> argument is ill-formed or specifies
     *                   an invalid free/busy time type.
     */
    public static FreeBusy[] fromRFC2445 (String rfcForm)
	throws IllegalArgumentException, PropertiesException,
		ParseException
    {
	if (null == rfcForm)
	{
	    throw new IllegalArgumentException (
		    "input given for \"rfcForm\" argument was found to"
		    + " be null"
		);
	}
	
	// Matching is done on an upper-cased copy, so prefixes and type names are accepted in any
	// case. The original rfcForm is kept only for error messages.
	String upperForm = new String (rfcForm.toUpperCase());
	// Only these two leading forms are accepted. Any other parameter, or FBTYPE appearing after
	// another parameter, is treated as ill-formed.
	String prefix1 = "FREEBUSY:";
	String prefix2 = "FREEBUSY;FBTYPE=";
	String timeString = null;
	String fbtype = BUSY;
	if (upperForm.startsWith(prefix1))
	{
	    timeString = upperForm.substring (
						prefix1.length(),
						upperForm.length()
					);
	}
	else if (upperForm.startsWith(prefix2))
	{
	    String tmp = upperForm.substring (
						prefix2.length(),
						upperForm.length()
					);
	    // The type ends at the first colon. An empty type, as in "FREEBUSY;FBTYPE=:...", is
	    // rejected here rather than by the table lookup.
	    int colonIndex = tmp.indexOf (":");
	    if ((-1 == colonIndex) || tmp.startsWith(":"))
		throw getInvalidFormatException (rfcForm);
	    
	    fbtype = tmp.substring (0, colonIndex);
	    // fbtype is already upper case because it was cut from upperForm.
	    if (false == freeBusyTypes.containsKey(fbtype))
		throw new PropertiesException (
			    "invalid Free/Busy time type \"" +
			    fbtype + "\" was specified in input string <" +
			    rfcForm + ">",
			    PropertiesException.INVALID_PROPERTY_VALUE
			);
	    
	    timeString = tmp.substring (
					colonIndex + 1,
					tmp.length()
				    );
	}
	else
	    throw getInvalidFormatException (rfcForm);
	
	// For example, "FREEBUSY:" with nothing after it leaves an empty time string and is rejected.
	if (0 == timeString.length())
	    throw getInvalidFormatException (rfcForm);
	
	ArrayList freebusyList = new ArrayList();
	// Several periods may be listed, separated by commas, and each becomes its own instance
	// sharing the one fbtype. For example,
	// "FREEBUSY;FBTYPE=FREE:19980415T133000Z/19980415T135500Z,19970308T160000Z/PT8H30M" gives two
	// FREE entries. Empty tokens are skipped, so a time string made only of commas gives an empty
	// array.
	StringTokenizer occurrences = new StringTokenizer (timeString, ",");
	while (occurrences.hasMoreTokens()) {
	  String tmp = (String) occurrences.nextElement();
	    // Each period must be "start/end" or "start/duration", and the first slash splits the two
	    // parts.
	    int slashIndex = tmp.indexOf("/");
	    if (-1 == slashIndex)
		throw getInvalidFormatException (rfcForm);
	    
	    String dtstartString = tmp.substring (0, slashIndex);
	    String dtendOrDurationString = tmp.substring (
							slashIndex + 1,
							tmp.length()
						    );
	    // For example, "19980415T133000Z/" fails here because the part after the slash is empty.
	    if ((0 == dtstartString.length())
		|| (0 == dtendOrDurationString.length()))
	    {
		throw getInvalidFormatException (rfcForm);
	    }
	    
	    Object freebusy = null;
	    DateTime dtstart = new DateTime (dtstartString);
	    // If the second part starts with P, it is read as a duration; anything else is read as an
	    // end date-time.
	    if (dtendOrDurationString.startsWith("P")
		|| dtendOrDurationString.startsWith("p"))
	    {
		Duration duration = new Duration (dtendOrDurationString);
		freebusy = new FreeBusy (
							    fbtype,
							    dtstart,
							    duration
					    );
	    }
	    else
	    {
		DateTime dtend = new DateTime (dtendOrDurationString);
		freebusy = new FreeBusy (
							    fbtype,
							    dtstart,
							    dtend
					    );
	    }
	    freebusyList.add (freebusy);
	}
	
	FreeBusy outList[] = new FreeBusy[freebusyList.size()];
	freebusyList.toArray (outList);
	return outList;
    }
    
    
    /**
     * Creates a clone of this object and returns the reference to the
     * cloned object.
     * 
     * @return Returns a reference to the cloned object, or <em>null</em>
     *                   if the cloned object can not be created
     */
    public Object clone()
    {
	// A PropertiesException from the copy constructor becomes a null result, so callers must check
	// for null.
	try
	{
	    return new FreeBusy (this);
	}
	catch (PropertiesException pe)
	{
	    return null;
	}
    }
    
    /**
     * Returns a RFC2445 string representation of the "free/busy" time
     * period
     * 
     * @return RFC2445 string representation of the "free/busy" time
     *                   period
     */
    public String toRFC2445()
    {
	StringBuffer buffer = new StringBuffer();
	// FBTYPE is always written, even for the default BUSY. An input of "FREEBUSY:..." therefore
	// comes back as "FREEBUSY;FBTYPE=BUSY:...", which parses to the same type.
	buffer.append(FREEBUSY + ";" + FBTYPE + "=" + getFBtype() + ":");
	buffer.append((getStart()).toISOString() + "/");
	// The hasDuration flag, not whether a field is null, chooses which form is printed.
	if (hasDuration())
	{
	    String ds = (getDuration()).toRFC2445();
	    // This cuts off the "DURATION:" prefix, assuming Duration.toRFC2445() always begins with
	    // it. For example, "DURATION:PT8H30M" becomes "PT8H30M".
	    ds = (ds.substring (rfcDurationPrefixLength));
	    buffer.append (ds);
	}
	else
	{
	    buffer.append (getEnd().toISOString());
	}
	
	return buffer.toString();
    }
    
    
    /**
     * Returns a human readable string representation of this "free/busy"
     * time period
     * 
     * @return human readable string representation of this "free/busy"
     *                   time period
     */
    public String toString()
    {
	StringBuffer buffer = new StringBuffer();
	buffer.append("FreeBusy[");
	buffer.append("fbtype=" + getFBtype() + "; ");
	buffer.append("start=" + (getStart()).toISOString() + "; ");
	
	buffer.append ("hasDuration=" + hasDuration() + "; ");
	// End and duration each print as "null" when absent, since the constructors set only one of
	// them.
	buffer.append (
			"end=" +
			(
				(null == getEnd())
				? null
				: getEnd().toISOString()
			) +
			"; "
		    );
	
	buffer.append (
			"duration=" +
			(
				(null == getDuration())
				? null
				: (
					(getDuration().toRFC2445())
					.substring (rfcDurationPrefixLength)
				)
			)
		    );
	
	buffer.append ("]");
	
	return buffer.toString();
    }
    
    
    /**
     * Returns the "free/busy time type" of this free/busy time
     * period: BUSY, BUSY_UNAVAILABLE, BUSY_TENTATIVE, FREE
     */
    public String getFBtype()
    {
	return fbtype;
    }
    
    
    /**
     * Returns the start time of this free/busy time period
     */
    public DateTime getStart()
    {
	return dtstart;
    }
    
    
    /**
     * Returns the end time of this free/busy time period
     */
    public DateTime getEnd()
    {
	return dtend;
    }
    
    
    /**
     * Returns the length of this free/busy time period
     */
    public Duration getDuration()
    {
	return duration;
    }
    
    
    /**
     * Returns <em>true</em> if this free/busy time period is specified
     * as an amount of time (such as, measured in seconds, minutes, hours
     * days and/or weeks) -- otherwise it returns <em>false</em>
     */
    public boolean hasDuration()
    {
	return hasDuration;
    }
    
    
    /**
     * This builds the exception but does not throw it. Callers write "throw
     * getInvalidFormatException(...)" so the compiler sees that branch end.
     */
    private static PropertiesException getInvalidFormatException (
						String input
					    )
    {
	return new PropertiesException (
		"Cannot parse the input string <" + input
		+ "> -- does not confirm to \"" + FREEBUSY
		+ "\" property format as specified in RFC 2445",
		PropertiesException.INVALID_PROPERTY_VALUE
		);
    }
}
