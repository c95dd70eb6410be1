/*
 * A value tied to an Interval of source text, with its flags, the value itself (with or without an
 * argument) and that text.
 */
package com.e1c.antlr.api;

import com.e1c.base.Flags;
import com.e1c.meta.ReturnNull;

import org.antlr.v4.runtime.misc.Interval;

public interface IVisitedObj<TObj,TArg>{             
  Flags getFlags();
  @ReturnNull TObj getObj( TArg arg );  
  @ReturnNull TObj getObj();    
  Interval getInterval();
  <TAppendable extends Appendable> TAppendable addText( TAppendable out );
  String getText();
  
  
}
