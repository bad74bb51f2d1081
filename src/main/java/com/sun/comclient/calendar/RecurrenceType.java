/*
 * Defines four recurrence kinds as the int codes 1 to 4, each with one shared instance. toString
 * turns a code into its name through the text array, and equals compares codes.
 */
package com.sun.comclient.calendar;

/**
 * The class <tt>RecurrenceType</tt> provides the various types of recurrence constants.
 * The types of recurrence are:
 * <p>
 * <ul>
 * <li>DAILY</li>
 * <li>WEEKLY</li>
 * <li>MONTHLY</li>
 * <li>YEARLY</li>
 * </ul>
 */
public class RecurrenceType {
    public static final int DAILY   = 1;
    public static final int WEEKLY  = 2;
    public static final int MONTHLY = 3;
    public static final int YEARLY  = 4 ;

    /**
     * The order must follow the codes 1 to 4, because toString reads text[type - 1]; MONTHLY (3)
     * gives text[2], "MONTHLY".
     */
    private static final String[] text = {"DAILY", "WEEKLY", "MONTHLY", "YEARLY" };

    public static final RecurrenceType daily = new RecurrenceType(DAILY);
    public static final RecurrenceType weekly = new RecurrenceType(WEEKLY);
    public static final RecurrenceType monthly = new RecurrenceType(MONTHLY);
    public static final RecurrenceType yearly = new RecurrenceType(YEARLY);

    private int type;

    /**
     * The constructor is private, so only these four instances can exist.
     */
    private RecurrenceType(int type)
    {
        this.type = type;
    }

    public int getType()
    {
        return type;
    }

    /**
     * This takes a RecurrenceType, so it overloads Object.equals and does not override it.
     */
    public boolean equals(RecurrenceType type)
    {
        if (this.type == type.getType()) {
            return true;
        } else {
            return false;
        }
    }

    public String toString()
    {
        return(text[type - 1]);
    }


}
