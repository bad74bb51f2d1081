/*
 * Extends Organizer with the attendee parameters of an iCalendar ATTENDEE line: user type, role,
 * participation status, RSVP, membership and delegation. The string constructor tokenizes a whole
 * line and hands each "name=value" parameter to processParams. processParams first passes the pair
 * to the superclass and then sets the attendee fields. The constructor then joins the remaining
 * tokens into the value. The user type, role and status setters check their argument against
 * static tables and store it in upper case. toRFC2445 writes these fields back, together with the
 * inherited common name, directory, sent-by, language and value fields.
 */
package com.sun.comclient.calendar;

import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class Attendee extends Organizer
{
    /**
     *  Various constants for ical Attendee object.
     */
    public static final String ROLE = "ROLE";
    public static final String USERTYPE = "CUTYPE";
    public static final String PARTICIPANT_STATUS = "PARTSTAT";
    public static final String RSVP = "RSVP";
    public static final String MEMBER = "MEMBER";
    public static final String DELEGATED_TO = "DELEGATED-TO";
    public static final String DELEGATED_FROM = "DELEGATED-FROM";
    public static final String VALUE = "ATTENDEE";
    
    public static final String INDIVIDUAL = "INDIVIDUAL";
    public static final String GROUP = "GROUP";
    public static final String RESOURCE = "RESOURCE";
    public static final String ROOM = "ROOM";
    public static final String UNKNOWN = "UNKNOWN";
    
    public static final String CHAIR = "CHAIR";
    public static final String REQ_PARTICIPANT = "REQ-PARTICIPANT";
    public static final String OPT_PARTICIPANT = "OPT-PARTICIPANT";
    public static final String NON_PARTICIPANT = "NON-PARTICIPANT";
    
    //Participation status values
    public static final String NEEDS_ACTION = "NEEDS-ACTION";
    public static final String ACCEPTED = "ACCEPTED";
    public static final String DECLINED = "DECLINED";
    public static final String TENTATIVE = "TENTATIVE";
    public static final String COMPLETED = "COMPLETED";
    public static final String IN_PROCESS = "IN-PROCESS"; //Allowed for VTODOs only
    public static final String DELEGATED = "DELEGATED";  //Allowed for VEVENTs only
    
    /**
     * These tables are used as sets of allowed values: only the presence of a key is checked,
     * never the stored strings. Keys are upper case, so the setters upper-case their input before
     * the lookup.
     */
    private static final Hashtable _userTypeValues = new Hashtable();
    private static final Hashtable _roleValues = new Hashtable();
    private static final Hashtable _partStatValues = new Hashtable();
    
    /**
     * Defaults for a new attendee; parsing a line changes only the fields that its parameters
     * name.
     */
    private String userType = INDIVIDUAL;
    private String role = REQ_PARTICIPANT;
    private String participantStatus = NEEDS_ACTION;
    private boolean isRSVP = false;
    private String memberOf = null;
    private String delegatedTo = null;
    private String delegatedFrom = null;
    
    static {
        _userTypeValues.put(INDIVIDUAL, "Dummy1");
        _userTypeValues.put(GROUP, "Dummy2");
        _userTypeValues.put(RESOURCE, "Dummy3");
        _userTypeValues.put(ROOM, "Dummy4");
        _userTypeValues.put(UNKNOWN, "Dummy5");
        _roleValues.put(CHAIR, "Dummy1");
        _roleValues.put(REQ_PARTICIPANT, "Dummy2");
        _roleValues.put(OPT_PARTICIPANT, "Dummy3");
        _roleValues.put(NON_PARTICIPANT, "Dummy4");
        _partStatValues.put(NEEDS_ACTION, "Dummy1");
        _partStatValues.put(ACCEPTED, "Dummy2");
        _partStatValues.put(DECLINED, "Dummy3");
        _partStatValues.put(TENTATIVE, "Dummy4");
        _partStatValues.put(IN_PROCESS, "Dummy5");
        _partStatValues.put(DELEGATED, "Dummy6");
    }
    
    public Attendee() {

    }
    
    /**
     * setUserType checks and upper-cases the type, so an unknown type throws PropertiesException
     * before the value is stored.
     */
    public Attendee(String userTypeValue, String value) throws PropertiesException {
        setUserType(userTypeValue);
        this.myValue = value;
    }
    
    /**
     * Unlike setRole, roleValue is stored as passed, without the table check or upper-casing.
     */
    public Attendee(String userTypeValue, String roleValue, String value)
                        throws PropertiesException {
        setUserType(userTypeValue);
        this.role = roleValue;
        this.myValue = value;
    }
    
    public Attendee(String icalRep) throws IllegalArgumentException, PropertiesException {
        // create new tokenizer
        StreamTokenizer st = new StreamTokenizer(new StringReader(icalRep));
        
        // set the character set of the tokenizer
        st.wordChars(0x20, 0x20);
        // Space and '@' as word characters keep a common name with spaces, or an address such as
        // a@b, as one word.
        st.wordChars(0x40, 0x40);
        // '-' to '9' as word characters: digits are not read as numbers, '/' starts no comment
        st.ordinaryChars(0x2D, 0x39);
        st.wordChars(0x2D, 0x39);

        String pname = "";
        String value = "";
        try {
            // Beginning state : Expected to have the keyword "ATTENDEE" here
            if (st.nextToken() == StreamTokenizer.TT_WORD && st.sval.equalsIgnoreCase("ATTENDEE")) {
                char op = (char)st.nextToken();
            
                // Each pass reads ';', a name, '=' and a value. A quoted value such as MEMBER="x"
                // arrives as a quote token whose sval is the text without the quotes.
                while (op == ';') {
                    st.nextToken();
                    pname += st.sval;
                    st.nextToken();
                    pname += "=";
                    st.nextToken();
                    pname += st.sval;
                    processParams(pname);        
                    pname = "";
                    op = (char)st.nextToken();
                }
                if (op != ':')
                    throw new IllegalArgumentException("Missing ATTENDEE value(see RFC2445)");
            
                // Consume tokens till EOF
                while (st.nextToken() != StreamTokenizer.TT_EOF) {
                    // ':' and other ordinary characters come back as their own token type, and the
                    // default case appends them again. So "mailto:a@b" arrives as "mailto", ':'
                    // and "a@b" and is joined back unchanged.
                    switch (st.ttype) {
                        case StreamTokenizer.TT_NUMBER:
                            value += String.valueOf(st.nval);
                            break;
                        case StreamTokenizer.TT_WORD:
                            value += st.sval;
                            break;
                        default:
                            value += new String(new char[] {(char) st.ttype});
                    }
                }
            
                this.myValue = value;
            }
            else
                throw new IllegalArgumentException("Invalid ATTENDEE definition format(see RFC2445)");
        } catch (Exception exc) {
            // Other exceptions, such as an IOException from the reader, are caught and not
            // rethrown, which leaves whatever fields were already set.
            if (exc instanceof IllegalArgumentException)
                throw (IllegalArgumentException)exc;
            if (exc instanceof PropertiesException)
                throw (PropertiesException)exc;
        }
    }
    
    /*
     *  Accessors
     */
    public String getUserType() {
        return this.userType;
    }

    public String getRole() {
        return this.role;
    }
    
    public String getParticipantStatus() {
        return this.participantStatus;
    }
    
    public String getMember() {
        return this.memberOf;
    }
    
    public boolean isRSVPRequired() {
        return this.isRSVP;
    }
    
    public String getDelegatedTo() {
        return delegatedTo;
    }

    public String getDelegatedFrom() {
        return delegatedFrom;
    }

    /*
     *  Manipulators
     */
    public void setDelegatedTo(String delegated_to) {
        delegatedTo = delegated_to;
    }

    public void setDelegatedFrom(String delegated_from) {
        delegatedFrom = delegated_from;
    }
    
    /**
     * Any case of a table key is accepted, so "group" is stored as "GROUP". A null argument throws
     * NullPointerException from toUpperCase. An unknown value throws PropertiesException, with the
     * value in angle brackets.
     */
    public void setUserType(String userTypeValue) throws PropertiesException {
        if (_userTypeValues.get(userTypeValue.toUpperCase()) != null)
            userType = userTypeValue.toUpperCase();
        else
            throw new PropertiesException(PropertiesException.errorMessages[PropertiesException.INVALID_PROPERTY_NAME] + "<" + userTypeValue + ">");
    }
    
    /**
     * Same check as setUserType, against the role table, but the message does not include the
     * rejected value.
     */
    public void setRole(String roleValue) throws PropertiesException {
        if (_roleValues.get(roleValue.toUpperCase()) != null)
            role = roleValue.toUpperCase();
        else
            throw new PropertiesException(PropertiesException.errorMessages[PropertiesException.INVALID_PROPERTY_NAME]);
    }
    
    public void setRSVPRequired(boolean needsRSVP) {
        isRSVP = needsRSVP;
    }
    
    /**
     * Valid statuses are the keys the static block puts into _partStatValues; the stored value is
     * upper-cased.
     */
    public void setParticipantStatus(String statusValue) throws PropertiesException {
        if (_partStatValues.get(statusValue.toUpperCase()) !=null)
            participantStatus = statusValue.toUpperCase();
        else
            throw new PropertiesException(PropertiesException.errorMessages[PropertiesException.INVALID_PROPERTY_NAME]);
    }
    
    public void setMember(String member) {
        memberOf = member;
    }
    
    /*
     *  Other methods
     */
    protected void processParams(String attendeeParams) throws IllegalArgumentException,
                                                            PropertiesException {
        //super(Organizer) call
        super.processParams(attendeeParams);
        
        StringTokenizer propertiesTokenizer = new StringTokenizer(attendeeParams, "=");
        // A pair missing either side throws, because the tokenizer yields fewer than two tokens.
        // The value is all that follows the first '='.
        if (propertiesTokenizer.countTokens() > 1) {
            // Names and values are trimmed because space is a word character, so spaces beside '='
            // can end up inside a word.
            String parameterName = propertiesTokenizer.nextToken().trim();
            String parameterValue = attendeeParams.substring(attendeeParams.indexOf('=') + 1).trim();
            parameterName = parameterName.toUpperCase();
            
            // Names are compared upper-cased, so "partstat=accepted" sets ACCEPTED. Names not
            // listed here are ignored by this method once the superclass has seen them.
            if (parameterName.equals(Attendee.USERTYPE))
                setUserType(parameterValue);
            else if (parameterName.equals(Attendee.ROLE))
                setRole(parameterValue);
            else if (parameterName.equals(Attendee.PARTICIPANT_STATUS))
                setParticipantStatus(parameterValue);
            else if (parameterName.equals(Attendee.RSVP) &&
                     parameterValue.equalsIgnoreCase("TRUE"))
                isRSVP = true;
            else if (parameterName.equals(Attendee.MEMBER))
                memberOf = parameterValue;
            else if (parameterName.equals(Attendee.DELEGATED_TO))
                delegatedTo = parameterValue;
            else if (parameterName.equals(Attendee.DELEGATED_FROM))
                delegatedFrom = parameterValue;
        } else
            throw new IllegalArgumentException("Syntax error in Recurrence Pattern");    
    }
    
    /**
     * CUTYPE, ROLE, PARTSTAT and RSVP are always written, even at their defaults, and the rest
     * only when set. MEMBER, DIR, DELEGATED-TO, DELEGATED-FROM and SENT-BY values are written in
     * double quotes, as RFC 2445 requires, and the rest without. A default attendee gives
     * "ATTENDEE;CUTYPE=INDIVIDUAL;ROLE=REQ-PARTICIPANT;PARTSTAT=NEEDS-ACTION;RSVP=FALSE:mailto:a@b".
     */
    public String toRFC2445() {
        String attendeeProperty = Attendee.VALUE;
        
        attendeeProperty += ";" + Attendee.USERTYPE + "=" + userType; //Optional
        attendeeProperty += ";" + Attendee.ROLE + "=" + role; //Optional
        attendeeProperty += ";" + Attendee.PARTICIPANT_STATUS +
                                            "=" + participantStatus; //Optional
        attendeeProperty += ";" + Attendee.RSVP + "=" +
                                                (isRSVP ? "TRUE" : "FALSE"); //Optional
        // The inherited commonName, dirURL, sentBy and lang fields are read directly, and each one
        // that is null is left out.
        if (commonName != null)
            attendeeProperty += ";CN=" + commonName; //Optional
        if (memberOf != null)
            attendeeProperty += ";" + Attendee.MEMBER + "=\"" + memberOf + "\""; //Optional
        if (dirURL != null)
            attendeeProperty += ";DIR=\"" + dirURL + "\""; //Optional
        if (delegatedTo != null)
            attendeeProperty += ";" + Attendee.DELEGATED_TO + "=\"" + delegatedTo + "\""; //Optional
        if (delegatedFrom != null)
            attendeeProperty += ";" + Attendee.DELEGATED_FROM + "=\"" + delegatedFrom + "\""; //Optional
        if (sentBy != null)
            attendeeProperty += ";SENT-BY=\"" + sentBy + "\""; //Optional
        if (lang != null)
            attendeeProperty += ";LANGUAGE=" + lang; //Optional
        // Without a value, the line ends after the parameters with no ':'.
        if (myValue != null)
            attendeeProperty += ":" + myValue;
        
        return attendeeProperty;
    }    
    
}
