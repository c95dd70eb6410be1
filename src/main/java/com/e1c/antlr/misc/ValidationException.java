/*
 * A deprecated ParseCancellationException subtype with a message and an optional cause; the
 * one-argument form passes null.
 */
package com.e1c.antlr.misc;

import org.antlr.v4.runtime.misc.ParseCancellationException;

@Deprecated
public class ValidationException extends ParseCancellationException {
  public ValidationException(String msg,Throwable cause){ super(msg,cause); }
  public ValidationException(String msg){ this(msg, null); }
  
}
