/*
 * Pairs a value with flags and an inclusive Interval over a CharStream. The interval is given
 * directly, taken from one token, or spanned from a parser rule context's first to last token. The
 * static of factories mirror those constructors with the argument type fixed to Object. Text is
 * not stored: getText and addText read it from the stream on each call, so they depend on the
 * stream still holding that range.
 */
package com.e1c.antlr.api;

import com.e1c.base.Flags;
import com.e1c.core.exception.ErrorTools;

import java.io.IOException;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.misc.Interval;

public class VisitedObj<TObj,TArg> implements IVisitedObj<TObj,TArg> {
  protected CharStream source; 
  protected Interval interval; 
  protected TObj obj;
  protected Flags flags;
  public VisitedObj( TObj obj, Flags flags, CharStream source, Interval interval ){
    this.source = source; 
    this.interval = interval; 
    this.flags = flags;
    this.obj = obj;    
  }  
  /**
   * The interval covers the token's characters inclusively: a token with start index 4 and stop
   * index 6 gives Interval(4,6), three characters.
   */
  public VisitedObj(TObj obj, Flags flags, Token token ){
    this.source = token.getInputStream();
    this.interval = Interval.of( token.getStartIndex() , token.getStopIndex() );
    this.flags = flags;
    this.obj = obj;
  }  
  public VisitedObj(TObj obj, Flags flags, ParserRuleContext ctx ){
    this.source = ctx.getStart().getInputStream();
    // The span runs from the first character of the start token to the last character of the stop
    // token, so it requires getStop() to be non-null.
    this.interval = Interval.of( ctx.getStart().getStartIndex() , ctx.getStop().getStopIndex() );
    this.flags = flags;
    this.obj = obj;
  }  
  public static <T> VisitedObj<T,Object> of( T obj, Flags flags, CharStream source, Interval interval ){
    return new VisitedObj<>( obj,flags,source, interval );
  }
  public static <T> VisitedObj<T,Object> of( T obj, Flags flags, Token token ){
    return new VisitedObj<>( obj,flags, token );
  }
  public static <TObj> VisitedObj<TObj,Object> of(TObj obj, Flags flags,ParserRuleContext ctx ){
    return new VisitedObj<>( obj, flags ,ctx );
  }
  @Override  public Flags getFlags(){ return flags; }
  /**
   * The argument is ignored, and both getObj overloads return the same stored object.
   */
  @Override  public TObj getObj(TArg arg) { return obj; }
  @Override  public TObj getObj() { return obj; }
  @Override  public Interval getInterval() { return interval; }
  @Override  public <TAppendable extends Appendable> TAppendable addText( TAppendable out ){
    try {
      // Appendable.append declares IOException, which is rewrapped by ErrorTools.smartWrap as an
      // unchecked error.
      out.append( source.getText(interval) );    
    } 
    catch (IOException ex) {
      throw ErrorTools.smartWrap(ex);
    }
    return out;
  }
  @Override  public String getText() { 
    return source.getText(interval);
  }
  
}
