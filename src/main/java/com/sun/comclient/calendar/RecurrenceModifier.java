/*
 * Offers a fixed set of four shared instances that tell how a change to a recurring component
 * applies to its occurrences; the private constructor means no others can be made. Each instance
 * holds an int type, which equals compares and toString maps to a name.
 */
package com.sun.comclient.calendar;

/**
 * Used to change the behaviour of iCalendar methods when
 * dealing with recurring components.  
 *
 */
public class RecurrenceModifier  {

    public static final int THIS_INSTANCE	= 1;
    public static final int THIS_AND_FUTURE	= 2;
    public static final int THIS_AND_PRIOR	= 3;
    public static final int THIS_AND_ALL	= 4;
 
    // Indexed by type - 1; keep in sync with the int values
    private static final  String text[] ={ "THIS_INSTANCE", "THIS_AND_FUTURE", "THIS_AND_PRIOR", "THIS_AND_ALL" };

    public static final RecurrenceModifier ThisInstance = new RecurrenceModifier(THIS_INSTANCE);
    public static final RecurrenceModifier ThisAndFuture = new RecurrenceModifier(THIS_AND_FUTURE);
    public static final RecurrenceModifier ThisAndPrior = new RecurrenceModifier(THIS_AND_PRIOR);
    public static final RecurrenceModifier ThisAndAll = new RecurrenceModifier(THIS_AND_ALL);

    private int type;

    private RecurrenceModifier(int type) {
	this.type = type;
    }

    public int getType() {
        return type;
    }
    
    /**
     * This takes a RecurrenceModifier rather than an Object, so it overloads Object.equals; a null
     * argument throws NullPointerException.
     */
    public boolean equals(RecurrenceModifier ca) {
	if (type == ca.getType()) 
	    return (true);
	else
	    return (false);
    }

    public  String toString() {
        // The type is 1-based, so THIS_AND_PRIOR (3) reads text[2], "THIS_AND_PRIOR".
        return text[type -1 ];
    }
}
