package com.sun.comclient.calendar;

/**
 *  This exception is used to signify that the specific
 * store could not be found.
 */

public class StoreNotFoundException extends java.lang.ClassNotFoundException {
  /**
   * As a ClassNotFoundException, this is a checked exception, and handlers for
   * ClassNotFoundException also catch it.
   */
  public StoreNotFoundException(String s) {
    super(s);
  }
}
