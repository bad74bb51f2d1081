/*
 * Checks the parsing and printing of the Organizer, Attendee and Attach property lines, and the
 * names of PropertiesException codes. Each parser is expected to read the property name, its
 * semicolon-separated parameters and the value. toRFC2445 prints them back in a fixed parameter
 * order, so the output need not follow the input order. Quoted parameter values and values made of
 * digits must survive a print followed by a new parse.
 */
package com.sun.comclient.calendar;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class PropertyTextTest {

    @Test
    void organizerIsParsedAndPrintedBack() {
        Organizer organizer = new Organizer(
            "ORGANIZER;LANGUAGE=en;CN=John Smith;SENT-BY=\"MAILTO:sec@host.com\":MAILTO:jsmith@host.com");
        assertEquals("John Smith", organizer.getCommonName());
        assertEquals("en", organizer.getLanguage());
        assertEquals("MAILTO:sec@host.com", organizer.getSentBy());
        assertEquals("MAILTO:jsmith@host.com", organizer.getValue());
        // The printed order is CN, SENT-BY, LANGUAGE whatever the input order, and SENT-BY keeps
        // its quotes.
        assertEquals("ORGANIZER;CN=John Smith;SENT-BY=\"MAILTO:sec@host.com\";LANGUAGE=en"
                     + ":MAILTO:jsmith@host.com", organizer.toRFC2445());
    }

    @Test
    void organizerKeepsUriAndDigitValuesThroughARoundTrip() {
        // The quoted DIR holds colons, so the value must be taken only after the quotes end;
        // parsing the printed form again must give the same DIR.
        Organizer organizer = new Organizer("ORGANIZER;DIR=\"ldap://host.com:6666/cn?x=y\":http://host.com/jo");
        assertEquals("ldap://host.com:6666/cn?x=y", organizer.getDir());
        assertEquals("http://host.com/jo", organizer.getValue());
        assertEquals("ldap://host.com:6666/cn?x=y", new Organizer(organizer.toRFC2445()).getDir());
        // A local part made only of digits must stay text.
        assertEquals("MAILTO:007@host.com", new Organizer("ORGANIZER:MAILTO:007@host.com").getValue());
    }

    @Test
    void malformedOrganizerIsRefused() {
        assertThrows(IllegalArgumentException.class, () -> new Organizer("ATTENDEE:MAILTO:a@b.com"));
        // A line of another property, or one with no value after its parameters, throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new Organizer("ORGANIZER;CN=Jo"));
    }

    @Test
    void attendeeIsParsedAndPrintedBack() throws Exception {
        Attendee attendee = new Attendee("ATTENDEE;cutype=group;ROLE=chair;PARTSTAT=ACCEPTED;"
                                         + "RSVP=TRUE;CN=Team:MAILTO:team@host.com");
        // Parameter names and values are read in any case; the printed form upper-cases the CUTYPE
        // and ROLE values.
        assertEquals(Attendee.GROUP, attendee.getUserType());
        assertEquals(Attendee.CHAIR, attendee.getRole());
        assertTrue(attendee.isRSVPRequired());
        assertEquals("ATTENDEE;CUTYPE=GROUP;ROLE=CHAIR;PARTSTAT=ACCEPTED;RSVP=TRUE;CN=Team"
                     + ":MAILTO:team@host.com", attendee.toRFC2445());
        // With no parameters given, the printed form fills in INDIVIDUAL, REQ-PARTICIPANT,
        // NEEDS-ACTION and RSVP=FALSE.
        assertEquals("ATTENDEE;CUTYPE=INDIVIDUAL;ROLE=REQ-PARTICIPANT;PARTSTAT=NEEDS-ACTION;"
                     + "RSVP=FALSE:MAILTO:a@b.com",
                     new Attendee("ATTENDEE:MAILTO:a@b.com").toRFC2445());
    }

    @Test
    void attendeeKeepsQuotedAddressesAndDigitValuesThroughARoundTrip() throws Exception {
        Attendee attendee = new Attendee("ATTENDEE;MEMBER=\"MAILTO:list?x=y@host.com\":MAILTO:12345@host.com");
        assertEquals("MAILTO:list?x=y@host.com", attendee.getMember());
        assertEquals("MAILTO:12345@host.com", attendee.getValue());
        // The delegation setters add parameters that the next parse must read back, along with the
        // quoted MEMBER.
        attendee.setDelegatedTo("MAILTO:a@host.com");
        attendee.setDelegatedFrom("MAILTO:b@host.com");
        Attendee again = new Attendee(attendee.toRFC2445());
        assertEquals("MAILTO:list?x=y@host.com", again.getMember());
        assertEquals("MAILTO:a@host.com", again.getDelegatedTo());
        assertEquals("MAILTO:b@host.com", again.getDelegatedFrom());
        assertEquals("MAILTO:12345@host.com", again.getValue());
    }

    @Test
    void attendeeRefusesMalformedLinesAndDisallowedValues() {
        assertThrows(IllegalArgumentException.class, () -> new Attendee("ORGANIZER:MAILTO:a@b.com"));
        assertThrows(IllegalArgumentException.class, () -> new Attendee("ATTENDEE;ROLE=CHAIR"));
        // A missing value is a malformed line, but a value outside the allowed set for CUTYPE,
        // ROLE or PARTSTAT throws PropertiesException.
        assertThrows(PropertiesException.class, () -> new Attendee("ATTENDEE;CUTYPE=ALIEN:MAILTO:a@b.com"));
        assertThrows(PropertiesException.class, () -> new Attendee("ATTENDEE;ROLE=BOSS:MAILTO:a@b.com"));
        assertThrows(PropertiesException.class, () -> new Attendee("ATTENDEE;PARTSTAT=MAYBE:MAILTO:a@b.com"));
    }

    @Test
    void attachIsParsedAndPrintedBack() throws Exception {
        // The first argument is RFC in every case here; FMTTYPE is kept and printed back.
        Attach attach = new Attach("RFC", "ATTACH;FMTTYPE=application/postscript:ftp://host.com/r.ps");
        assertEquals("application/postscript", attach.getFileType());
        assertEquals("ftp://host.com/r.ps", attach.getValue());
        assertEquals("ATTACH;FMTTYPE=application/postscript:ftp://host.com/r.ps", attach.toRFC2445());
        // Without FMTTYPE, no parameter is printed.
        assertEquals("ATTACH:http://host.com/a", new Attach("RFC", "ATTACH:http://host.com/a").toRFC2445());
    }

    @Test
    void malformedAttachIsRefused() {
        assertThrows(IllegalArgumentException.class, () -> new Attach("RFC", "URL:http://host.com/a"));
        // An inline BASE64 value is refused outright, while a missing value after FMTTYPE is a
        // PropertiesException rather than an IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new Attach("RFC", "ATTACH;ENCODING=BASE64:QQ=="));
        assertThrows(PropertiesException.class, () -> new Attach("RFC", "ATTACH;FMTTYPE=text/plain"));
    }

    @Test
    void propertiesExceptionNamesValidCodesOnly() {
        PropertiesException e = new PropertiesException("bad", PropertiesException.INVALID_PROPERTY_VALUE);
        assertEquals("Invalid Property Value", e.errorCodeToString());
        assertEquals("Invalid Property Name", e.errorCodeToString(PropertiesException.INVALID_PROPERTY_NAME));
        assertEquals("Missing property definitions", e.errorCodeToString(PropertiesException.MISSING_PROPERTY));
        // Codes without a name, here 0 and 4, give null, as does an exception made without a code.
        assertNull(e.errorCodeToString(0));
        assertNull(e.errorCodeToString(4));
        assertNull(new PropertiesException("no code").errorCodeToString());
        // toString ends with the code and then the message, which is null when none was given.
        assertTrue(new PropertiesException(9).toString().endsWith("errorCode=9;  errorMessage: null"));
    }
}
