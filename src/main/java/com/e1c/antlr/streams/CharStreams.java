/*
 * Turns different text holders into an ANTLR CharStream. fromString picks the array-backed stream
 * for strings of up to 1024 chars and the String-backed stream for longer ones. fromObject
 * dispatches on the runtime type of the source: String, CharStream, Reader, char[],
 * CodePointBuffer, CharBuffer and any other CharSequence are accepted, and anything else throws
 * UnknownObjectException. A null source gives null, and an IOException from reading is rewrapped
 * with ErrorTools.smartWrap.
 */
package com.e1c.antlr.streams;

import com.e1c.base.exception.UnknownObjectException;
import com.e1c.core.exception.ErrorTools;
import com.e1c.meta.PassNull;

import java.io.IOException;
import java.io.Reader;
import java.nio.CharBuffer;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.CodePointBuffer;
import org.antlr.v4.runtime.CodePointCharStream;
import org.antlr.v4.runtime.IntStream;

public class CharStreams {
  public static CharStream fromString( String str, String sourceName ){
    // A 1024-char string is copied into a char array; a 1025-char one is wrapped as it is.
    if(str.length()<=1024){ 
      return new CharStreamFromCharArray( str.toCharArray(), sourceName );
    }
    return new CharStreamFromString( str, sourceName );
  }
  @PassNull
  public static CharStream fromObject(Object source){ return fromObject(source, IntStream.UNKNOWN_SOURCE_NAME); }  
  @PassNull
  public static CharStream fromObject(Object source, String sourceName){
        if( source == null ){
            return null;
        }
        if( sourceName == null ){
          // A null name is replaced because the streams built by fromString reject a null name
          // through requireNonNull.
          sourceName="Unknown";
        }
        try{
            // Order matters: String and CharBuffer are both CharSequences, so they are tested
            // before the general CharSequence branch.
            if(source instanceof String){
              return fromString( (String)source, sourceName );
            }
            else if(source  instanceof CharStream){
              // The given stream is returned unchanged, so sourceName has no effect here.
              return (CharStream) source;
            }
            else if( source instanceof Reader){ 
              // This path reads the whole reader now.
              return org.antlr.v4.runtime.CharStreams.fromReader((Reader)source, sourceName);
            }
            else if( source instanceof char[]){
                char[] s = (char[])source;        
                // The chars are copied into a fresh CharBuffer and decoded into code points, so
                // unlike CharStreamFromCharArray a surrogate pair becomes one symbol.
                CodePointBuffer.Builder codePointBufferBuilder = CodePointBuffer.builder( s.length );            
                CharBuffer cb = CharBuffer.allocate( s.length );
                cb.put(s);
                // Without flip, the position would sit at the end of the data and append would
                // read nothing.
                cb.flip();
                codePointBufferBuilder.append( cb );                
                return CodePointCharStream.fromBuffer(codePointBufferBuilder.build(),sourceName);
            }
            else if( source instanceof CodePointBuffer){
                return CodePointCharStream.fromBuffer( (CodePointBuffer) source , sourceName);        
            }
            else if( source instanceof CharBuffer){            
                CharBuffer cb = (CharBuffer) source;
                // The buffer is read from its position to its limit, as one handed over for reading.
                CodePointBuffer.Builder cpBuffBuilder = CodePointBuffer.builder(cb.length());
                // The builder is sized to cb.length(), the chars between position and limit, which
                // is what append takes.
                cpBuffBuilder.append( cb );            
                return CodePointCharStream.fromBuffer(cpBuffBuilder.build(), sourceName);
            }        
            else if( source instanceof CharSequence ){
                CharSequence chSec = (CharSequence) source;
                if( chSec.length() == 0 ){                
                    // This returns ANTLR's own empty stream, which carries ANTLR's default name
                    // rather than sourceName.
                    return org.antlr.v4.runtime.CharStreams.fromString("");
                }
                else {                
                    // The one-char subSequence only probes the type; if it is a String, the
                    // full-length subSequence is cast to String and goes through fromString.
                    CharSequence subSec = chSec.subSequence(0, 1);
                    if( subSec instanceof String ){                    
                        return fromString((String)chSec.subSequence( 0, chSec.length() ),sourceName );                        
                    }
                    else{
                        // Otherwise each char is copied through charAt into a CharBuffer, which is
                        // then flipped and decoded to code points as in the char[] branch.
                        CodePointBuffer.Builder cpBuffBuilder = CodePointBuffer.builder( chSec.length() );
                        CharBuffer cb = CharBuffer.allocate( chSec.length() );                    
                        for( int i=0, l=chSec.length(); i<l; i++ ){
                            cb.put( chSec.charAt(i) );
                        }
                        cb.flip();
                        cpBuffBuilder.append(cb);                    
                        return CodePointCharStream.fromBuffer( cpBuffBuilder.build(), sourceName );
                    }
                }            
            }
        } 
        catch (IOException ex) {
            throw ErrorTools.smartWrap(ex);
        }
        // Reached only when no branch matched; the exception carries the class of the source.
        throw new UnknownObjectException(source.getClass());
          
  }
}
