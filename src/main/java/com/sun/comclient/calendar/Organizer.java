package com.sun.comclient.calendar;

import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.StringTokenizer;

/**
 * <p>
 * Instances of this class represent an organizer of a calendar object
 * as defined by RFC 2445.
 * </p>
 *
 */

public class Organizer {
    /**
     * Used for a parameter name in ORGANIZER definition
     */
    public static final String COMMON_NAME = "CN";
    
    /**
     * Used for a parameter name in ORGANIZER definition
     */
    public static final String LANGUAGE = "LANGUAGE";
    
    /**
     * Used for a parameter name in ORGANIZER definition
     */
    public static final String SENTBY = "SENT-BY";
    
    /**
     * Used for a parameter name in ORGANIZER definition
     */
    public static final String DIR = "DIR";
    
    /**
     * for "cn" parameter, when it exists
     */
    protected String commonName;
    
    /**
     * for "Dir" parameter, when it exists
     */
    protected String dirURL;
    
    /**
     * for "sentBy" parameter, when it exists
     */
    protected String sentBy;
    
    /**
     * for the value of organizer object
     */
    protected String myValue;
    
    /**
     * for the "language" parameter of organizer object
     */
    protected String lang;
    
    
    
    /**
     * Constructor.
     * 
     * Creates a new instance of an organizer -- all its properties are 
     * set to null values
     * 
     */
    public Organizer() {}
    
    /**
     * Constructor.
     * 
     */
    public Organizer(String commonName, String value) {
        // Neither argument is checked. A null one is simply left out by toRFC2445().
        this.commonName = commonName;
        myValue = value;
    }
    
    /**
     * Creates a new instance of an organizer by parsing the input
     * string
     * @param input a RFC2445 string representation of an organizer
     * @exception IllegalArgumentException the input is not an ORGANIZER
     *                   definition or it cannot find the organizer value.
     */
    public Organizer (String input)
    throws IllegalArgumentException {
        String params = "";
        String value  = "";
        char c;
        StreamTokenizer st = new StreamTokenizer(new StringReader(input));
        // Adding '@' and space as word characters keeps an address containing '@', or a name
        // containing spaces, as a single word token.
        st.wordChars('@','@');
        st.wordChars(' ',' ');
        // '-' to '9' are made word characters as well, so digits are not read as numbers and '/'
        // does not start a comment: "MAILTO:007@host.com" and "http://host.com/jo" stay whole.
        st.ordinaryChars('-','9');
        st.wordChars('-','9');
        try {
            // First token is the word "ORGANIZER"
            if ((st.nextToken() == StreamTokenizer.TT_WORD) &&
                    (st.sval.equalsIgnoreCase("ORGANIZER"))) {
                // After the name, each ';' introduces one name=value parameter. The first token
                // that is not ';' must be ':'.
                c = (char) st.nextToken();
                while (c == ';') {
                    // Each parameter is assumed to be exactly three tokens: name, '=' and value. A
                    // double-quoted value also arrives in sval, because '"' is a quote character
                    // by default.
                    st.nextToken(); // parameter name
                    params = params + st.sval;
                    st.nextToken(); // '='
                    params = params + "=";
                    st.nextToken(); // parameter value
                    params = params + st.sval;
                    // Each parameter is processed on its own, and params is reset afterwards so
                    // that entries do not run together.
                    processParams(params);
                    params = "";
                    c = (char) st.nextToken();
                }
                // after the parameters the value must start with ':'
                if (c != ':') {
                    throw new IllegalArgumentException("Missing ORGANIZER value(see RFC2445)");
                }
                // Everything after ':' is joined back into the value, and ordinary characters such
                // as ':' are copied back one at a time, so a value like "MAILTO:..." keeps its
                // colon.
                while (st.nextToken() != StreamTokenizer.TT_EOF) {
                    switch(st.ttype) {
                        case StreamTokenizer.TT_NUMBER:
                            value = value + (String.valueOf(st.nval));
                            break;
                        case StreamTokenizer.TT_WORD:
                            value = value + st.sval;
                            break;
                        default:
                            value = value + (new String(new char[] {(char) st.ttype}));
                    }
                }
                myValue = value;
            } else {
                throw new IllegalArgumentException("Invalid ORGANIZER definition format(see RFC2445)");
            }
        } catch (Exception e) {
            if (e instanceof IllegalArgumentException) {
                throw ((IllegalArgumentException) e);
            }
        }
    }
    
    /**
     * Returns the common name.
     * 
     * @return the common name.
     */
    public String getCommonName() {
        return commonName;
    }
    
    /**
     * Returns the language of the organizer
     * @return the language.
     */
    public String getLanguage() {
        return lang;
    }
    
    /**
     * Returns the SentBy organizer object
     * @return the sentBy organizer object
     */
    public String getSentBy() {
        return sentBy;
    }
    
    /**
     * Returns the value of the Organizer definition. 
     * Organizer's eMail in case of MAILTO...
     * @return the resource associated with the organizer representation
     */
    public String getValue() {
        return myValue;
    }
    
    
    /**
     * Returns the Directory URL String.
     * @return the Directory URL String
     */
    public String getDir() {
        return dirURL;
    }
    
    
    /**
     * Sets the sentBy organizer.
     * @param sentBy sets the common name of the "Send By" organizer
     */
    public void setSentBy(String sentBy) {
        this.sentBy = sentBy;
    }
    
    /**
     * Sets the language of the organizer object
     * @param lang the language
     */
    public void setLanguage(String lang) {
        this.lang = lang;
    }
    
    /**
     * Sets the common name of the organizer object
     * @param commonName the common name value
     */
    public void setCommonName(String commonName) {
        this.commonName = commonName;
    }
    
    /**
     * Sets the directory of the Organizer object, in URL format.
     * @param dirURL Sets the directory URL of the Organizer
     */
    public void setDir(String dirURL) {
        this.dirURL = dirURL;
    }
    
    /**
     * Sets the value of the organizer
     * @param value the value of the organizer
     */
    public void setValue(String value) {
        myValue = value;
    }
    
    /**
     * Parses the input "name=value" parameter string of an Organizer property
     * as per RFC2445 and updates property values of this Organizer object accordingly.
     * @param input organizer parameter string as defined by RFC2445
     * @exception IllegalArgumentException if the input has no "=" separated value
     */
    protected void processParams(String input)
    throws IllegalArgumentException, PropertiesException {
        // Names are matched without regard to case, and unknown names are ignored. Input that
        // gives fewer than two tokens, such as "CN=" or "=x", raises IllegalArgumentException.
        // The value is all that follows the first '=', so "DIR=ldap://h/cn?x=y" keeps "x=y".
        StringTokenizer st = new StringTokenizer(input, "=");
        int n = st.countTokens();
        if (n > 1) {
            String rfc_name = st.nextToken().trim();
            String value = input.substring(input.indexOf('=') + 1).trim();
            if (rfc_name.toUpperCase().equals("CN")) {
                commonName = value;
            } else if (rfc_name.toUpperCase().equals("SENT-BY")) {
                sentBy = value;
            } else if (rfc_name.toUpperCase().equals("LANGUAGE")) {
                lang = value;
            } else if (rfc_name.toUpperCase().equals("DIR")) {
                dirURL = value;
            }
        } else {
            throw new IllegalArgumentException("Syntax error in Organizer(or subclass) object");
        }
    }
    
    /**
     * Returns an iCalendar representation of the organizer object.
     * @return an iCalendar representation of the organizer object.
     */
    public String toRFC2445() {
        // Parameters are always written in the order CN, DIR, SENT-BY, LANGUAGE, whatever order
        // they were parsed in. Null ones are omitted, and with no value the ':' is omitted as
        // well. DIR and SENT-BY values are written in double quotes, as RFC 2445 requires.
        String ret = "ORGANIZER";
        if (commonName != null) {
            ret = ret + ";CN=" + commonName;
        }
        if (dirURL != null) {
            ret = ret + ";DIR=\"" + dirURL + "\"";
        }
        if (sentBy != null) {
            ret = ret + ";SENT-BY=\"" + sentBy + "\"";
        }
        if (lang != null) {
            ret = ret + ";LANGUAGE=" + lang;
        }
        if (myValue != null) {
            ret = ret + ":" + myValue;
        }
        return ret;
    }
}
