package com.sun.comclient.calendar;

/**
 * <p>
 * This exception class indicates a type of exception condition where
 * one or more invalid properties are given as inputs for an operation
 * or one or more properties are not defined.
 * </p>
 * 
 * <p>
 * This class internally defines a set of constant values which can
 * be used as error code to better describe the cause of the error.
 * </p>
 *
 */
public class PropertiesException extends Exception
{
    /**
     * can be used as the error code to indicate the case when the property
     * name is invalid
     */
    public static final int INVALID_PROPERTY_NAME	= 1;
    
    /**
     * can be used as the error code to indicate the case when the property
     * value is invalid
     */
    public static final int INVALID_PROPERTY_VALUE	= 2;
    
    /**
     * can be used as the error code to indicate the case when one or more
     * properties are not defined
     */
    public static final int MISSING_PROPERTY		= 3;
    
    
    /**
     * Error messages for the above error codes
     */
    public static final String errorMessages[] =
    {
	null,
	"Invalid Property Name",
	"Invalid Property Value",
	"Missing property definitions"
    };
    
    
    /**
     * Internal error code
     */
    private int errorCode = 0;
    
    
    /**
     * Constructs a "PropertiesException" with the specified detail message.
     *
     * @param s the detailed message
     */
    public PropertiesException (String s)
    {
	// The error code stays 0, which is not a valid code, so errorCodeToString() returns null for
	// this exception.
	super (s);
    }
    
    
    /**
     * Constructs a "PropertiesException" exception with the specified error
     * code
     *
     * @param errorCode the error code describing the exceptional condition.
     */
    public PropertiesException (int errorCode)
    {
	// No message is set, so getMessage() returns null, and the readable text comes only from
	// errorCodeToString().
	this.errorCode = errorCode;
    }
    
    
    /**
     * Constructs a "PropertiesException" exception with the specified detail
     * message and error code
     * 
     * @param s the detailed message
     * @param errorCode the error code describing the exceptional condition.
     */
    public PropertiesException (String s, int errorCode)
    {
	super (s);
	this.errorCode = errorCode;
    }
    
    
    /**
     * Returns the error code of this exception
     */
    public int getErrorCode()
    {
	return errorCode;
    }
    
    
    /**
     * Returns a human readable error message for this exception;
     * the error message is determined using error code of this
     * exception. If the error code is not a valid one, this method
     * returns <code>null</code>.
     */
    public String errorCodeToString()
    {
	return errorCodeToString (getErrorCode());
    }
    
    
    /**
     * Returns a human readable error message for the input error
     * code. If the error code is not a valid one, this method
     * returns <code>null</code>.
     * 
     * @param errorCode error code describing the exceptional condition
     */
    public String errorCodeToString (int errorCode)
    {
	// This check guards the array index. Valid codes are 1 to 3 and index errorMessages directly,
	// slot 0 is null, and any other value would fall outside the array.
	if (validErrorCode(errorCode))
	    return errorMessages[errorCode];
	else
	    return null;
    }
    
    
    public String toString()
    {
	StringBuffer sb = new StringBuffer();
	// The error message prints as "null" when the code is 0 or unknown.
	sb.append (super.toString() + ";  ");
	sb.append ("errorCode=" + getErrorCode() + ";  ");
	sb.append ("errorMessage: " + errorCodeToString());
	return sb.toString();
    }
    
    
    /**
     * Returns <code>true</code> if the input argument represents a valid
     * error code; otherwise it returns <code>false</code>.
     * 
     * @param errorCode error code describing the exceptional condition
     */
    private boolean validErrorCode (int errorCode)
    {
	if ((INVALID_PROPERTY_NAME == errorCode)
		|| (INVALID_PROPERTY_VALUE == errorCode)
		|| (MISSING_PROPERTY == errorCode))
	{
	    return true;
	}
	else
	    return false;
    }
	
}
