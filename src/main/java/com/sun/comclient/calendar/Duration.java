package com.sun.comclient.calendar;

/**
 * A DURATION value as defined by RFC 2445, such as <tt>PT8H30M</tt>,
 * <tt>P1W</tt> or <tt>-P2DT1H</tt>.
 */
public class Duration {
    /**
     * dur-time of RFC 2445: "T" then hours, minutes and seconds, each
     * optional but in that order and without gaps.
     */
    private static final String TIME = "T(\\d+H(\\d+M(\\d+S)?)?|\\d+M(\\d+S)?|\\d+S)";

    /**
     * The value without the "DURATION:" prefix
     */
    private String value;

    /**
     * Creates a duration by parsing its RFC 2445 value.
     *
     * @param rfcForm the value, such as <tt>PT8H30M</tt>, with or without
     *                the <tt>DURATION:</tt> prefix
     * @exception PropertiesException the input is not a RFC 2445 duration
     */
    public Duration(String rfcForm) throws PropertiesException {
        String form = rfcForm.toUpperCase();
        if (form.startsWith("DURATION:"))
            form = form.substring("DURATION:".length());

        if (!form.matches("[+-]?P(\\d+W|\\d+D(" + TIME + ")?|" + TIME + ")"))
            throw new PropertiesException("Invalid duration <" + rfcForm + ">",
                                          PropertiesException.INVALID_PROPERTY_VALUE);
        value = form;
    }

    /**
     * Returns the RFC 2445 property form, such as <tt>DURATION:PT8H30M</tt>.
     */
    public String toRFC2445() {
        return CalendarComponent.DURATION + ":" + value;
    }
}
