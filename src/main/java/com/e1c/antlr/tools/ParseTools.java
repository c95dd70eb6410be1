/*
 * Turns ANTLR rule contexts into text spans and visitor results: the span helpers measure from the
 * first token's start to the last token's stop, and the child helpers lazily run a visitor over
 * each child, keep the non-null results and flatten them into one flow.
 */
package com.e1c.antlr.tools;

import com.e1c.antlr.streams.CharSequenceFromCharStream;
import com.e1c.base.collection.IFlow;
import com.e1c.base.text.TextRange;
import com.e1c.base.text.TextSegment;
import com.e1c.base.text.parsers.ParsedValue;
import com.e1c.core.collection.Flow;

import java.util.Enumeration;
import java.util.List;
import java.util.NoSuchElementException;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTree;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

public class ParseTools {

    public static TextRange getRange(ParserRuleContext ctx) {
        // A span needs both the first and the last token, so a context missing either one is
        // rejected.
        if (ctx.start == null || ctx.stop == null) {
            throw new IllegalArgumentException("The object of ParserRuleContext not in valid state: start or stop is null."); 
        }
        var start = ctx.start.getStartIndex();
        // Stop indexes are inclusive, so one is added to get an exclusive end; tokens covering
        // characters 10 through 14 give start 10 and length 5.
        var end = ctx.stop.getStopIndex() + 1;
        return TextRange.of(start, end - start);
    }

    public static TextSegment getSegment(ParserRuleContext ctx) {
        if (ctx.start == null || ctx.stop == null) {
            throw new IllegalArgumentException("The object of ParserRuleContext is not in valid state: start or stop is null."); 
        }
        var start = ctx.start.getStartIndex();
        var end = ctx.stop.getStopIndex() + 1;
        return new TextSegment(start, end - start, new CharSequenceFromCharStream(ctx.start.getInputStream()));
    }

    public static Enumeration<Object> getChildObjects(ParserRuleContext ctx, ParseTreeVisitor<?> visitor) {
        return new Enumeration<Object>() {
            int count = ctx.getChildCount();
            int index = 0;
            // Holds a visited result that hasMoreElements found but nextElement has not yet
            // returned, so repeated hasMoreElements calls do not visit the same child twice.
            Object cur = null;
            @Override
            public boolean hasMoreElements() {
                if (cur != null) {
                    return true;
                }
                while (index < count) {
                    ParseTree pt = ctx.getChild(index);
                    if (pt != null) {
                        cur = pt.accept(visitor);
                        // On a non-null result, index stays on this child and nextElement moves
                        // past it, while null children and null results are skipped here.
                        if (cur != null) {
                            return true;
                        }
                    }
                    ++index;
                }
                return false;
            }
            @Override
            public Object nextElement() {
                if (!hasMoreElements()) {
                    throw new NoSuchElementException();
                }
                Object out = cur;
                // Clearing cur and advancing index together make the next hasMoreElements call
                // resume at the following child.
                cur = null;
                ++index;
                return out;
            }
        };
    }

    public static IFlow<Object> toFlatStream(ParserRuleContext ctx, ParseTreeVisitor<?> visitor) {
        return Flow.of(() -> {
            return getChildObjects(ctx, visitor);
        }).flatMap(v -> {
            // Results are flattened by kind: flows pass through, lists become flows, a single
            // ParsedValue becomes a one-element flow, and any other result adds nothing; the final
            // filter drops null entries from lists or flows.
            if (v instanceof IFlow<?>) {
                return (IFlow<Object>)v;
            }
            if (v instanceof List<?>) {
                return Flow.of((List<Object>)v);
            }
            if (v instanceof ParsedValue) {
                return (IFlow) Flow.of(new ParsedValue[]{(ParsedValue) v});
            }
            return Flow.empty();
        }).filter(o -> o != null);
    }

}
