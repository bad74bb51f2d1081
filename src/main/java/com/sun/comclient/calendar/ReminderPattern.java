package com.sun.comclient.calendar;

import java.util.ArrayList;
import java.util.List;

/**
 *  The class <tt>ReminderPattern</tt> provides the reminder information properties.
 * Reminder pattern specifies the reminder time, note and
 * the list of addresses to which reminders should be sent.
 */
public final class ReminderPattern
{
    private List reminderAddress;
    private String reminderNote;
    /**
     * Holds either an Integer count of minutes or a DateTime, whichever setter ran last. Callers
     * must check the type.
     */
    private Object reminderTime; // DateTime, duration

    private CalendarComponent parent; // the component this reminder is for


    /**
     * Package-private: reminders are made only inside this package, tied to their component.
     */
    ReminderPattern(CalendarComponent parent)
    {
        // only package types can create reminders
        this.parent = parent;
        reminderAddress = new ArrayList();
    }

    public void setReminderTime(int reminderMinutes)
    {
        reminderTime = new Integer(reminderMinutes);
    }

    public void setReminderTime(DateTime reminderTime)
    {
        this.reminderTime = reminderTime;
    }

    public Object getReminderTime()
    {
        return reminderTime;
    }

    /**
     * Duplicates are kept, and removeReminderAddress drops only the first equal entry.
     */
    public void addReminderAddress(Object oneAddress)
    {
        reminderAddress.add(oneAddress);
    }

    public void removeReminderAddress(Object oneAddress)
    {
        reminderAddress.remove(oneAddress);
    }

    /**
     * Returns the live list, so changes made through it change this reminder.
     */
    public List getReminderAddresses()
    {
        return reminderAddress;
    }

    public void setReminderNote(String reminderNote)
    {
        this.reminderNote = reminderNote;
    }

    public String getReminderNote()
    {
    return reminderNote;
    }

    public String toString()
    {
        return "ReminderPattern[note=\"" + reminderNote + "\", time=\"" + reminderTime + 
            "\", addresses=\"" + reminderAddress + "\"]";
    }
}
