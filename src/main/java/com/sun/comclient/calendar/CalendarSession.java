package com.sun.comclient.calendar;

import java.lang.reflect.Constructor;
import java.util.Properties;
import java.util.TimeZone;

/**
 * Identifies a calendar session; you get a calendar store
 * from the calendar session using:
 * <pre><code>
 *     calendar-store = calendar-session.getStore();
 * </code></pre>
 *
 * @see CalendarSession#getStore
 * @see    CalendarStore
 */
public final class CalendarSession {

    /**
     * Gets a calendar session based on the passed Properties object.
     */
    public static CalendarSession getInstance(Properties props) {
	return new CalendarSession(props);
    }

    /*
     * Constructor
     *
     * @param 	props Properties to be used for this Session
     */
    private CalendarSession(Properties props) {
	this.props = props;
    }

    /**
     * Return a store created from the given class name; the short names
     * "socs" and "exchange" map to the built-in store classes.
     *
     * @param clsname the Store class name.
     * @return the calendar store.
     * @exception StoreNotFoundException Could not process specified 
     * calendar service adapter.
     * @see        StoreNotFoundException
     */
    public CalendarStore getStore(String clsname) 
	                    throws StoreNotFoundException {
	// A null name throws NullPointerException. Names other than the two short forms must be fully
	// qualified class names.
	if (clsname.equals("socs"))
	    clsname = "com.sun.comclient.calendar.socs.SOCSCalendarStore";
	else if (clsname.equals("exchange"))
	    clsname = "com.sun.comclient.calendar.exchange.ExchangeCalStore";

	CalendarStore cs = null;

	try {
	    // Load the calendar store class and create a calendar store
	    Class storeclass = Class.forName(clsname);
            // The store class needs a public constructor taking a CalendarSession.
            Constructor cons = storeclass.getConstructor(new Class[] { CalendarSession.class });
	    cs = (CalendarStore) cons.newInstance(new Object[] { this });
	}
	catch (Exception e1) {
		// Every failure is reported as StoreNotFoundException carrying only the cause's text. That
		// includes a missing class, a missing constructor, a constructor that throws, or a class
		// that is not a CalendarStore.
		throw new StoreNotFoundException(e1.toString());
	}

	return cs;
    }

    /**
     * Return a store based on the "cal.serviceAdapterClass" property. 
     *
     * @exception StoreNotFoundException Could not process specified calendar
     * service adapter.
     * @return the calendar store.
     * @see StoreNotFoundException
     */
    public CalendarStore getStore() 
	                    throws StoreNotFoundException {
	String serviceAdapterClass = props.getProperty("cal.serviceAdapterClass");

	if (serviceAdapterClass == null)
	    throw new StoreNotFoundException("No service classname specified");

	return getStore(serviceAdapterClass);
    }

    /**
     * Returns the preferred timezone (the timezone in which calendar is viewed).
     *
     * @return a <code>TimeZone</code> object representing the preferred time zone,
     * or null if none is set
     */
    public TimeZone getTimeZone() {
        // TimeZone.getTimeZone returns GMT for an ID it does not recognise, not null.
        return getProperty("cal.preferredTimeZone") != null ?
               TimeZone.getTimeZone(getProperty("cal.preferredTimeZone")) :
               null;
    }

    /**
     * Sets the preferred timezone (the timezone in which calendar is viewed).
     *
     * @param timezone <code>TimeZone</code> object.
     */
    public void setTimeZone(TimeZone timezone) {
        // Only the ID is stored. A null timezone throws NullPointerException.
        setProperty("cal.preferredTimeZone", timezone.getID());
    }

    /**
     * Return the host name for the calendar server to connect to.
     *
     * @return host name
     */
    public String getHost() {
	return getProperty("cal.host");
    }

    /**
     * Sets the hostname for the calendar server to connect to.
     *
     * @param host server to connect to
     */
    public void setHost(String host) {
	setProperty("cal.host", host);
    }

    /**
     * Return the port number for the calendar server to connect to.
     *
     * @return port number
     */
    public int getPort() {
	// An unset port reads as -1. A non-numeric stored value throws NumberFormatException.
	return Integer.parseInt(getProperty("cal.port", "-1"));
    }

    /**
     * Sets the port number for the calendar server to connect to.
     *
     * @param port the port number
     */
    public void setPort(int port) {
	// Zero and negative ports are stored as -1, the same value an unset port reads as.
	if (port <= 0) 
	    port = -1;
	setProperty("cal.port", Integer.toString(port));
    }

    /**
     * Sets the named property to the given value.
     * 
     * @param name	property name
     * @param value	property value
     */
    public void setProperty(String name, String value) {
	// Properties is a Hashtable, so a null name or value throws NullPointerException.
	props.put(name, value);
    }

    /**
     * Returns the value of the named property.
     * 
     * @param name	property name
     *
     * @return 	the value of the set property; <b>null</b> (if the
     *		property has not been set)
     */
    public String getProperty(String name) {
	return props.getProperty(name);
    }

	/**
	 * Returns the value of the named property.
	 * 
	 * @param name	property name
	 * @param defaultValue	default property value
	 * 
	 * @return 	the value of the property (string); 
	 * 			<b>defaultValue</b> (if the property has not been set)
	 */
	public String getProperty(String name, String defaultValue)	{
		return props.getProperty(name, defaultValue);
	}

	/**
	 * Returns the live Properties object, so changes affect this session.
	 */
	public Properties getProperties() {
		return props;
	}

  public String toString() {
    return "CalendarSession[" + props.toString()  + "]";
  }

  Properties props;
}
