/*
 * Holds a parse source together with the context built from it, so that closing this object closes
 * the source through MayClose.closeOne. The source may be given directly or through a Supplier;
 * openSource calls the supplier and rewraps any exception with ErrorTools.smartWrap. The two-step
 * factory opens the source first and then builds the context from it, closing the source again if
 * that step fails.
 */
package com.e1c.antlr.api;

import com.e1c.base.funcs.Func1;
import com.e1c.base.funcs.Supplier;
import com.e1c.core.MayClose;
import com.e1c.core.exception.ErrorTools;

import java.io.Closeable;
import java.util.Objects;

public class ParserContext<ContextType> implements Closeable{
  protected Object source; 
  protected ContextType ctx; 
  /**
   * Both arguments must be non-null, or requireNonNull throws NullPointerException.
   */
  public ParserContext( Object source, ContextType ctx ){
    this.source = Objects.requireNonNull(source);
    this.ctx =  Objects.requireNonNull( ctx );
  }
  public ParserContext( Supplier<Object> source, ContextType ctx ){
    this( openSource( source ), ctx  );    
  }
  public ContextType getContext(){ return ctx; }
  public static <ContextType> ParserContext<ContextType> of( Object source, ContextType ctx ){
    if( !(source instanceof AutoCloseable) ) 
      return new ParserContext<>( source, ctx );
    else{      
      return new ParserContext<>( source, ctx );
    }
  }
  /**
   * The source is opened first and passed to getCtx; if getCtx throws or gives null, the source is closed.
   */
  public static <ContextType> ParserContext<ContextType> of( Supplier<Object> getSource, Func1<Object, ContextType> getCtx ){
    Object src = openSource( getSource );     
    ContextType ctx = null;
    try{
      ctx = getCtx.apply( src );
    }
    catch( Exception e ){
      MayClose.closeOne( src );
      throw ErrorTools.smartWrap( e );
    }
    // A null context closes the source here, and the constructor below then rejects the null
    // through requireNonNull.
    if( ctx == null ) MayClose.closeOne( src );
    return new ParserContext<>( src, ctx  );    
  }
  public static Object openSource( Supplier<Object> source ){
    try{
      return source.get();
    }
    catch( Exception e ){
      throw ErrorTools.smartWrap( e );
    }
  }
  @Override
  public void close(){
    // Closing goes through the same MayClose helper that the factory uses on failure.
    MayClose.closeOne( source );
  }
  
          
}
