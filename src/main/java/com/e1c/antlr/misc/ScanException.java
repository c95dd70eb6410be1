/*
 * An IllegalArgumentException subtype with a message and an optional cause.
 */
package com.e1c.antlr.misc;

public class ScanException extends IllegalArgumentException {
  public ScanException(String msg,Throwable cause){ super(msg,cause); }
  public ScanException(String msg){ this(msg, null); }
  
}
