/*
 * Reads tokens from an ANTLR token source up to EOF, either eagerly into a list of tokens, token
 * types or texts, or lazily through enumerations that hold one token of lookahead. Every helper
 * takes tokens from the source, so tokens read by one helper are gone for the next.
 */
package com.e1c.antlr.tools;

import com.e1c.base.funcs.Func1;
import com.e1c.core.collection.En;
import com.e1c.core.collection.IntList;
import com.e1c.core.collection.LineList;
import com.e1c.core.exception.ErrorTools;
import com.e1c.meta.PassNull;

import java.util.Enumeration;
import java.util.NoSuchElementException;

import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;

public class TokenTools {

    public static LineList<Token> copyTokens(TokenSource tokens) {
        if (tokens == null) {
            return new LineList<>();
        }
        // The first token is read before the loop and each token is tested before it is added, so
        // EOF is never stored and an empty input gives an empty result.
        var token = tokens.nextToken();
        var list = new LineList<Token>();
        while (token.getType() != Token.EOF) {
            list.add(token);
            token = tokens.nextToken();
        } 
        return list;
    }

    public static int[] copyTokenTypes(TokenSource tokens) {
        if (tokens == null) {
            return new int[0];
        }
        var token = tokens.nextToken();
        var list = new IntList(256);
        while (token.getType() != Token.EOF) {
            list.add(token.getType());
            token = tokens.nextToken();
        } 
        return list.getCopy();
    }

    public static LineList<String> copyTokenStrings(TokenSource tokens) {
        if (tokens == null) {
            return new LineList<>();
        }
        var token = tokens.nextToken();
        var list = new LineList<String>();
        while (token.getType() != Token.EOF) {
            list.add(token.getText());
            token = tokens.nextToken();
        } 
        return list;
    }

    public static Enumeration<Token> getTokens(TokenSource tokens) {
        if (tokens == null) {
            return En.empty();
        }
        return new Enumeration<Token>() {
            // The first token is read when the enumeration is created, not on the first call, so
            // creating it already takes a token from the source.
            Token token = tokens.nextToken();
            @Override
            public boolean hasMoreElements() {
                if (token.getType() != Token.EOF) {
                    return true;
                }
                // Once the held token is EOF, the source is asked again, so a source that yields
                // more tokens after EOF lets the enumeration go on; otherwise it reports no more
                // elements.
                token = tokens.nextToken();
                return token.getType() != Token.EOF;
            }

            @Override
            public Token nextElement() {
                if (hasMoreElements()) {
                    var v = token;
                    // The returned token is replaced by the next one at once, keeping one token of
                    // lookahead for hasMoreElements.
                    token = tokens.nextToken();
                    return v;
                }
                throw new NoSuchElementException();
            }
        };
    }

    @PassNull
    public static <TOut> Enumeration<TOut> getTokens(TokenSource tokens, Func1<Token, TOut> map) {
        if (tokens == null) {
            return null;
        }
        return new Enumeration<TOut>() {
            Token token = tokens.nextToken();
            @Override
            public boolean hasMoreElements() {
                if (token.getType() != Token.EOF) {
                    return true;
                }
                token = tokens.nextToken();
                return token.getType() != Token.EOF;
            }

            @Override
            public TOut nextElement() {
                if (hasMoreElements()) {
                    var v = token;
                    token = tokens.nextToken();
                    try {
                        return map.apply(v);
                    } catch (Exception e) {
                        // Checked exceptions from map are rethrown through ErrorTools.smartWrap,
                        // since nextElement cannot declare them.
                        throw ErrorTools.smartWrap(e);
                    }
                }
                throw new NoSuchElementException();
            }
        };
    }

}
