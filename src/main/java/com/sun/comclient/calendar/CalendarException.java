package com.sun.comclient.calendar;

/**
 * Exception thrown by exceptions related to the calendar store
 */
public class CalendarException extends Exception {
	/**
	 * Stays 0 when the message-only constructor is used.
	 */
	private int _errno;

  public CalendarException(String errmsg) {
	  super(errmsg);
  }

  public CalendarException(String errmsg, int errno) {
	  super(errmsg);
	  _errno = errno;
  }
  
  public int getError() {
	  return _errno;
  }
}
