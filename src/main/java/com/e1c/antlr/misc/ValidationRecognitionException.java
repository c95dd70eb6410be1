/*
 * A deprecated ValidationException subtype with the same constructors, so a catch of
 * ValidationException also takes it.
 */
package com.e1c.antlr.misc;

@Deprecated
public class ValidationRecognitionException extends ValidationException {
  public ValidationRecognitionException(String msg,Throwable cause){ super(msg,cause); }
  public ValidationRecognitionException(String msg){ this(msg, null); }
  
}
