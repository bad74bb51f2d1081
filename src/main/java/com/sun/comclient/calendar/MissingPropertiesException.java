package com.sun.comclient.calendar;

/**
 * This exception class indicates a type of exception condition where
 * required properties are not defined
 *
 */
public class MissingPropertiesException extends Exception
{
    /**
     * Constructs a <code>MissingPropertiesException</code>
     * with the specified detail message.
     *
     * @param s the detailed message
     */
    public MissingPropertiesException (String s)
    {
	// Only a message is kept; unlike PropertiesException, there is no error code.
	super (s);
    }
}
