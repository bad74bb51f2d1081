/*
 * Shows the library as a caller uses it: a session made from Properties hands out a store by short
 * name. An event is then filled with an organizer, an attendee and a weekly rule, each parsed from
 * an RFC 2445 property line, and each is printed back in that form. Finally one FREEBUSY line is
 * split into its periods.
 */
import com.sun.comclient.calendar.Attendee;
import com.sun.comclient.calendar.CalendarSession;
import com.sun.comclient.calendar.CalendarStore;
import com.sun.comclient.calendar.DateTime;
import com.sun.comclient.calendar.FreeBusy;
import com.sun.comclient.calendar.Organizer;
import com.sun.comclient.calendar.RecurrencePattern;
import com.sun.comclient.calendar.VEvent;
import java.util.Properties;

/**
 * Builds a weekly meeting and reads a free/busy line, as a caller of the library would.
 */
public class CalendarExample {
    public static void main(String[] args) throws Exception {
        Properties props = new Properties();
        props.setProperty("cal.host", "localhost");
        CalendarSession session = CalendarSession.getInstance(props);
        // The session test expects the short name "socs" to give a SOCSCalendarStore tied to this
        // same session.
        CalendarStore store = session.getStore("socs");
        System.out.println("store: " + store.getClass().getName() + " on " + store.getSession().getHost());

        VEvent meeting = new VEvent("meeting-1@example.com", new DateTime("19980415T133000Z"));
        meeting.setSummary("Project review");
        meeting.setOrganizer(new Organizer("ORGANIZER;CN=John Smith:MAILTO:jsmith@host.com"));
        meeting.addAttendee(new Attendee("ATTENDEE;ROLE=CHAIR;PARTSTAT=ACCEPTED:MAILTO:jdoe@host.com"));
        meeting.addRecurrenceRule(new RecurrencePattern("RRULE:FREQ=WEEKLY;COUNT=10;BYDAY=WE"));

        System.out.println("event: " + meeting.getID() + " starts " + meeting.getStart().toISOString());
        System.out.println(meeting.getOrganizer().toRFC2445());
        System.out.println(meeting.getAttendees()[0].toRFC2445());
        System.out.println("RRULE:" + meeting.getRecurrenceRules()[0].toRFC2445());

        // One line holds two comma-separated periods, the first ending at a date/time and the
        // second given as a duration, and each comes back as a FreeBusy printed as its own
        // FREEBUSY line.
        FreeBusy[] periods = FreeBusy.fromRFC2445(
            "FREEBUSY;FBTYPE=BUSY:19980415T133000Z/19980415T150000Z,19980416T090000Z/PT1H30M");
        for (int i = 0; i < periods.length; i++)
            System.out.println(periods[i].toRFC2445());
    }
}
