/*
 * A ScanException subtype with the same constructors, so callers can catch it separately.
 */
package com.e1c.antlr.misc;

public class ScanNotSupportedException extends ScanException {
  public ScanNotSupportedException(String msg,Throwable cause){ super(msg,cause); }
  public ScanNotSupportedException(String msg){ this(msg, null); }  
}
