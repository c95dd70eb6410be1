/*
 * Presents a CharStream as a CharSequence by turning each call into getText over an inclusive
 * Interval, so nothing is buffered and every read goes back to the stream.
 */
package com.e1c.antlr.streams;

import java.util.Objects;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.misc.Interval;

public class CharSequenceFromCharStream implements CharSequence {
  protected final CharStream innerStream;
  public CharSequenceFromCharStream(CharStream stream){
    innerStream = Objects.requireNonNull(stream);
  }
  @Override public int length() {
    return innerStream.size();
  }
  @Override public char charAt(int index) {
    String s = innerStream.getText(new Interval(index, index));
    if(s.length()==1){ //Don't know how it may happen but just in case
      return s.charAt(0);
    }
    // Any other length gives Character.MAX_VALUE instead of an exception.
    return Character.MAX_VALUE;
  }
  @Override public CharSequence subSequence(int start, int end) {
    // CharSequence's end is exclusive but Interval's is inclusive: subSequence(2,5) reads
    // Interval(2,4), three characters.
    return innerStream.getText(new Interval(start, end-1));
  }
  @Override public String toString() {
    int size = innerStream.size();
    // An empty stream returns early, so that Interval(0,-1) is never formed.
    if (size == 0){
      return "";
    }
    return innerStream.getText(new Interval(0, size - 1));
  }
  
  
  
  
}
