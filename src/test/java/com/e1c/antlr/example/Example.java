/*
 * Command-line demo: loads a grammar file and reads the input file into a char stream through a
 * ParserContext. It prints the tokens, then parses the input and prints each top-level rule's
 * range and text, and finally the flattened values of NUMBER and NAME tokens. The same stream is
 * lexed twice, so it is rewound between the token dump and the parse. The try-with-resources block
 * keeps the reader open until all three outputs are done.
 */
package com.e1c.antlr.example;

import com.e1c.antlr.api.ParserContext;
import com.e1c.antlr.api.VisitedObj;
import com.e1c.antlr.streams.CharStreams;
import com.e1c.antlr.tools.ParseTools;
import com.e1c.antlr.tools.TokenTools;
import com.e1c.base.Flags;
import com.e1c.base.text.parsers.ParsedValue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.AbstractParseTreeVisitor;
import org.antlr.v4.runtime.tree.RuleNode;
import org.antlr.v4.runtime.tree.TerminalNode;
import org.antlr.v4.tool.Grammar;

/**
 * Plays a caller of the library: lexes and parses a file with a grammar interpreter and hands the
 * results to the library's tools.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.out.println("usage: Example <grammar.g4> <input file>");
            return;
        }
        var grammar = Grammar.load(args[0]);
        var input = Path.of(args[1]);
        // Closing the context closes the reader that it was made from.
        try (ParserContext<CharStream> context = ParserContext.of(() -> Files.newBufferedReader(input),
                reader -> CharStreams.fromObject(reader, input.toString()))) {
            var stream = context.getContext();
            var tokens = TokenTools.copyTokenStrings(grammar.createLexerInterpreter(stream));
            // Newlines inside token text are escaped so that the whole list prints on one line.
            System.out.println("tokens: " + tokens.toString().replace("\n", "\\n"));

            // The first lexer left the stream at its end; without seeking back to 0, the second
            // lexer would see only EOF.
            stream.seek(0);
            var parser = grammar.createParserInterpreter(new CommonTokenStream(grammar.createLexerInterpreter(stream)));
            var root = parser.parse(0);
            for (var child : root.children) {
                if (child instanceof ParserRuleContext) {
                    var rule = (ParserRuleContext) child;
                    // The rule itself serves as the visited object, with no flags set; only its
                    // text is used here.
                    var text = VisitedObj.of(rule, new Flags(0), rule).getText();
                    System.out.println(ParseTools.getRange(rule) + " " + text);
                }
            }

            // Token types are looked up by name once, so visitTerminal only has to compare ints.
            var number = grammar.getTokenType("NUMBER");
            var name = grammar.getTokenType("NAME");
            var values = ParseTools.toFlatStream(root, new AbstractParseTreeVisitor<Object>() {
                @Override
                public Object visitChildren(RuleNode node) {
                    // A rule yields the flattened values of its own children.
                    return ParseTools.toFlatStream((ParserRuleContext) node, this);
                }
                @Override
                public Object visitTerminal(TerminalNode node) {
                    var type = node.getSymbol().getType();
                    // Other terminals give null, which the flattening leaves out, as
                    // ParseToolsTest shows for null children.
                    return type == number || type == name ? new ParsedValue(node.getText()) : null;
                }
            });
            System.out.println("values:");
            for (var value : values) {
                System.out.println("  " + value);
            }
        }
    }
}
