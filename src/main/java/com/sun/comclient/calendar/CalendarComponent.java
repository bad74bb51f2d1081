package com.sun.comclient.calendar;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Component in the Calendar
 */
public class CalendarComponent {
  /**
   * Attendee property name
   */
  public static final String ATTENDEE = "ATTENDEE";
  /**
   * Comment property name
   */
  public static final String COMMENT = "COMMENT";
  /**
   * Contact property name
   */
  public static final String CONTACT = "CONTACT";
  /**
   * Dtstamp property name
   */
  public static final String DTSTAMP = "DTSTAMP";
  /**
   * Dtstart property name
   */
  public static final String DTSTART = "DTSTART";
  /**
   * Duration property name
   */
  public static final String DURATION = "DURATION";
  /**
   * Organizer property name
   */
  public static final String ORGANIZER = "ORGANIZER";
  /**
   * Request-Status property name
   */
  public static final String RSTATUS = "REQUEST-STATUS";
  /**
   * UID property name
   */
  public static final String UID = "UID";
  /**
   * URL property name
   */
  public static final String URL = "URL";
  /**
   * RELATIVE-CALID property name
   */
  public static final String CALID = "RELATIVE-CALID";

  /**
   * The map of properties for this object
   */
  private Hashtable properties = null;
  
  /**
   * Construct a calendar component;
   * for use by subclasses
   */
  protected CalendarComponent() {}

  /**
   * Initialize a calendar component with starting date
   *
   * @param dateTime DTSTART date/time in UTC
   */
  protected CalendarComponent(DateTime dateTime) {
    // sub-classes must set the UID property
    setStart(dateTime);
  }

  /**
   * Initialize a calendar component with ID and starting date
   *
   * @param uid  UID property
   * @param dateTime DTSTART date/time in UTC
   */
  protected CalendarComponent(String uid, DateTime dateTime) {
    // Hashtable rejects null values, so a null uid or dateTime throws NullPointerException here.
    setID(uid);
    setStart(dateTime);
    
  }

  /**
   * Test if this component has attendees
   *
   * @return true if this calendar component has at least one attendee, false otherwise
   */
  public boolean hasAttendee() {
    // The multi-valued properties (ATTENDEE, CONTACT, COMMENT, REQUEST-STATUS) are stored as an
    // ArrayList. It is created on the first add and removed with its last element, so presence
    // means non-empty.
    return hasProperty(ATTENDEE);
  }

  /**
   * Get the attendees for this component
   *
   * @return  array of ATTENDEE properties of type Attendee, in the same
   *          order as they appear in the component
   */
  public Attendee[] getAttendees() {
    // Storing a non-ArrayList under ATTENDEE through setProperty makes this cast throw
    // ClassCastException. Returns null rather than an empty array when there are none. The array
    // is new, but its elements are the stored objects.
    ArrayList attendees = (ArrayList)getProperty(ATTENDEE); 

    if (null == attendees) {
      return null;
    }

    return (Attendee[])attendees.toArray(new Attendee[attendees.size()]);
  }

  /**
   * Add an attendee
   *
   * @param attendee attendee to add
   */
  public void addAttendee(Attendee attendee) {
    // There is no null check here, and duplicates are kept.
    ArrayList attendees = (ArrayList)getProperty(ATTENDEE);  
                                 
    if (null == attendees) {
	  attendees = new ArrayList();
      attendees.add(attendee);
	  
      setProperty(ATTENDEE, attendees);
    } else {
      attendees.add(attendee);
    }
  }

  /**
   * Removes an attendee from this component
   *
   * @param attendee Attendee to remove
   */
  public void removeAttendee(Attendee attendee) {
	  if (null==attendee) {
	      // nothing to do
	      return;
      }
	  
    ArrayList attendees = (ArrayList)getProperty(ATTENDEE);  
                              
    if (null != attendees) {

	    for(int i=0; i< attendees.size(); i++){
		    Attendee a = (Attendee)attendees.get(i);
        
            // attendees are matched by comparing their RFC2445 string forms
		    if (attendee.toRFC2445().equals(a.toRFC2445())) {
                attendees.remove(i);
            
                // if the ArrayList is empty, remove it from properties    
                if (attendees.size() <= 0) {
                    // Dropping the empty list keeps hasAttendee() false after the last removal.
                    removeProperty(ATTENDEE);
                }
 
                break;
            }
        }
	}
  }

  /**
   * Remove all of the attendees from this component
   */
  public void removeAllAttendees() {
    removeProperty(ATTENDEE);
  }
  /**
   * Get the contacts
   *
   * @return array of Contact properties as string , in the same
   *          order as they appear in the component
   */
  public String[] getContacts() {
    ArrayList contacts = (ArrayList)getProperty(CONTACT);

    if (null == contacts) {
      return null;
    }

    return (String[])contacts.toArray(new String[contacts.size()]);
  }

  /**
   * Add a contact
   *
   * @param contact property to add
   */
  public void addContact(String contact) {
    if (null == contact) {
      return;
    }

    ArrayList contacts = (ArrayList)getProperty(CONTACT);

    if (null == contacts) {
	    contacts = new ArrayList();
      contacts.add(contact);	  
      setProperty(CONTACT, contacts);
    } else {
      contacts.add(contact);
    }
  }

  /**
   * Removes a contact from this component
   *
   * @param contact Contact to remove
   */
  public void removeContact(String contact) {
    if (null == contact) {
      return;
    }

    ArrayList contacts = (ArrayList)getProperty(CONTACT);

    if (null != contacts) {
	    for(int i=0; i< contacts.size(); i++) {
		  String contact_string = (String)contacts.get(i);
		  // Only the first equal contact is removed.
		  if (contact.equals(contact_string)) {
	      	contacts.remove(i);
  
      		// if the ArrayList is empty, remove it from properties    
      		if (contacts.size() <= 0) {
        		removeProperty(CONTACT);
      		}
		  break;
	 	}
       
    }
  }

  }
  /**
   * Remove all of the contacts from this component
   */
  public void removeAllContacts() {
    removeProperty(CONTACT);
  }
/**
   * Get the comments 
   *
   * @return array of COMMENT properties  , in the same
   *          order as they appear in the component
   */
  public String[] getComments() {

    ArrayList comments = (ArrayList)getProperty(COMMENT);
    if (null == comments) {
      return null;
    }

    return (String[])comments.toArray(new String[comments.size()]);
  }

  /**
   * Add a comment
   *
   * @param comment property to add
   */
  public void addComment(String comment) {
    if (null == comment) {
      return;
    }


    ArrayList comments = (ArrayList)getProperty(COMMENT);

    if (null == comments) {
        comments = new ArrayList();
	comments.add(comment);	
      	setProperty(COMMENT, comments);
    } else {
      comments.add(comment);
    }
  }

  /**
   * Removes a comment from this component
   *
   * @param comment Comment to remove
   */
  public void removeComment(String comment) {
    if (null == comment) {
      // nothing to do
      return;
    }

    ArrayList comments = (ArrayList)getProperty(COMMENT);
    if (null != comments) {
	    // count is read once. The loop breaks right after the single removal, so it never runs
	    // past the shrunken list.
	    for(int i=0, count = comments.size(); i < count; i++) {
		    String comment_string = (String)comments.get(i);

		    if (comment.equals(comment_string)) {
            comments.remove(i);
  	            if (comments.size() <= 0) {
    		      removeProperty(COMMENT);
      		    }
	
			    break;
		    }
		}       
    }
  }

  /**
   * Remove all of the comments from this component
   */
  public void removeAllComments() {
    removeProperty(COMMENT);
  }


  /**
   * Gets the DTSTAMP of this component 
   * @return this component's stamp in UTC time
   */
  public DateTime getStamp() {
    return (DateTime)getProperty(DTSTAMP);
  }

  /**
   * Sets the DTSTAMP of this component
   * @param newStamp new date/time in UTC time
   */
  public void setStamp(DateTime newStamp) {
    setProperty(DTSTAMP, newStamp);
  }

  /**
   * Gets the DTSTART of this component's DateTime object including
   * the timezone 
   * @return date/time object in UTC
   */
  public DateTime getStart() {
    return (DateTime)getProperty(DTSTART);
  }

  /**
   * Sets the DTSTART of this component
   * @param startDate new DTSTART date/time in UTC
   */
  public void setStart(DateTime startDate) {
    setProperty(DTSTART, startDate);
  }

  /**
   * Gets the duration of this component 
   * @return duration of the component
   */
  public Duration getDuration() {
    return (Duration)getProperty(DURATION);
  }

    /**
   * Sets the duration of this component
   *
   * @param duration new duration
   */
    public void setDuration(Duration duration)
    throws PropertiesException
  {
    setProperty(DURATION, duration);
  }

  /**
   * Gets the organizer for this component (if any)
   * @return the organizer 
   */
  public Organizer getOrganizer() {
    return (Organizer)getProperty(ORGANIZER);
  }

  /**
   * Sets the organizer for this component
   * @param organizer new organizer
   */
  public void setOrganizer(Organizer  organizer ) {
    setProperty(ORGANIZER, organizer);
  }

  /**
   * Get the request status
   *
   * @return array of Request-Status properties as string , in the same
   *          order as they appear in the component
   */
  public String[] getRequestStatus() {
    ArrayList requestStatus = (ArrayList)getProperty(RSTATUS);
    if (null == requestStatus) {
      return null;
    }

    return (String[])requestStatus.toArray(new String[requestStatus.size()]);
  }

  /**
   * Add a request-status
   *
   * @param requestStatus property to add
   */
  public void addRequestStatus(String requestStatus) {
    // A null status is stored like any other entry.
    ArrayList requestStat = (ArrayList)getProperty(RSTATUS);

    if (null == requestStat) {
      requestStat = new ArrayList();
      requestStat.add(requestStatus);
      
      setProperty(RSTATUS, requestStat);
    } else {
      requestStat.add(requestStatus);
    }
  }

  /**
   * Removes a request-status from this component
   *
   * @param requestStatus Request-Status to remove
   */
  public void removeRequestStatus(String requestStatus) {
    ArrayList requestStat = (ArrayList)getProperty(RSTATUS);
    if (null != requestStat) {
      // indexOf compares with equals and finds only the first occurrence. A null argument matches
      // a stored null entry.
      int i = requestStat.indexOf(requestStatus);

      if (-1 != i) {
        requestStat.remove(i);
  
        // if the ArrayList is empty remove it from properties
        if (requestStat.size() <= 0) {
          removeProperty(RSTATUS);
        }
      }
    }
  }

  /**
   * Remove all of the request-status properties from this component
   */
  public void removeAllRequestStatus() {
    removeProperty(RSTATUS);
  }

  /**
   * Gets the UID for this component
   * @return the component's UID
   */
  public String getID() {
    return (String)getProperty(UID);
  }

  /**
   * Sets the UID for this component
   * @param id  new UID
   */
  public void setID(String id) {
    setProperty(UID, id);
  }

  /**
   * Gets the URL for this component
   * @return the URL to associate with this component
   */
  public String getUrl() {
    return (String)getProperty(URL);
  }

  /**
   * Sets the URL for this component
   * @param url new URL
   */
  public void setUrl(String url) {
    setProperty(URL, url);
  }

  /**
   * Gets the RELATIVE-CALID of this component (if any)
   * @return the relative-calid of this calendar component, or null if no RELATIVE-CALID
   * property was specified
   */
  public String getCalID() {
    return (String)getProperty(CALID);
  }

  /**
   * Sets the RELATIVE-CALID for this component
   * @param cal_id  new RELATIVE-CALID
   */
  public void setCalID(String cal_id) {
    setProperty(CALID, cal_id);
  }

  // property accessors
  /**
   * Gets the property for <i>name</i>
   *
   * @param name  name of a property
   * @return      property object, if unknown <i>null</i>
   */
  public Object getProperty(String name) {
    if (null == name) {
      return null;
    }

    if (null != properties) {
      return properties.get(name);
    }

    return null;
  }

  /**
   * Sets the property for <i>name</i> to <i>value</i>
   *
   * @param name  name of a property
   * @param value  value of a property
   */
  public void setProperty(String name, Object value) {
    if (null == name) {
      return;
    }

    if (null == properties) {
      properties = new Hashtable();
    }

    // Hashtable.put throws NullPointerException for a null value. Clearing a property must go
    // through removeProperty.
    properties.put(name, value);
  }

  /**
   * Remove the property for <i>name</i>
   *
   * @param name  name of a property
   */
  public void removeProperty(String name) {
    if (null == name) {
      // nothing to do
      return;
    }

    if (null != properties) {
      properties.remove(name);
    }
  }

  /**
   * Test if calendar properties has a particular property
   *
   * @param name property name
   *
   * @return true if prop is present, otherwise false
   */
  public boolean hasProperty(String name) {
    if (null == name) {
      return false;
    }

    if (null != properties) {
      return properties.containsKey(name);
    }

    return false;
  }

  /**
   * Get all of the properties of the component
   *
   * @return properties of the component
   */
  public Hashtable getProperties() {
    // Returns the live table, not a copy. It is null until the first property is set.
    return properties;
  }

    /**
     * Set the properties hashtable.
     *
     * @param properties Hashtable of the Properties.
     */
    protected void setProperties(Hashtable properties) {
        // The given table is used as is, so later changes by the caller show through. Multi-valued
        // entries must be ArrayLists for the typed accessors.
        this.properties = properties;
}
  public String toString() {
    return "CalendarComponent[" + (properties != null ?
			     properties.toString() : "null") + "]";
  }
}
