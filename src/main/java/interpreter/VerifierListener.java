package interpreter;

import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.antlr.v4.runtime.tree.ParseTree;
import org.antlr.v4.runtime.tree.TerminalNode;

/**
 * Walked over the parse tree of one file, collects per method the restrictions its body uses.
 */
public class VerifierListener extends JavaBaseListener {
    /**
     * The operator of an expression, or the keyword that starts a statement, and what it uses.
     */
    private static final Map<String, Restriction> OPERATIONS = new HashMap<>();
    static {
        String[][] operations = {
            {"Addition", "+", "+=", "++"}, {"Subtraction", "-", "-=", "--"}, {"Multiplication", "*", "*="},
            {"Division", "/", "/="}, {"Modulus", "%", "%="}, {"AND", "&", "&="}, {"OR", "|", "|="},
            {"XOR", "^", "^="}, {"NOT", "~"}, {"LeftShift", "<<", "<<="}, {"RightShift", ">>", ">>="},
            {"UnsignedRightShift", ">>>", ">>>="}, {"Logical", "&&", "||", "!"}, {"Assignment", "="},
            {"Conditionals", "if", "switch", "?"}, {"Iteration", "for", "while", "do"}
        };
        for (String[] operation : operations) {
            for (int i = 1; i < operation.length; i++) {
                OPERATIONS.put(operation[i], Restriction.valueOf(operation[0]));
            }
        }
    }

    private final Map<String, Set<Restriction>> potentialRestrictions = new HashMap<>();
    /**
     * The restrictions of the methods being walked, innermost first.
     */
    private final Deque<Set<Restriction>> methods = new ArrayDeque<>();

    /**
     * @param file the file whose parse tree is walked; what is collected is kept by method name only
     */
    public VerifierListener(Path file) {
    }

    /**
     * @return the name of each method declared in the file, mapped to the restrictions it uses
     */
    public Map<String, Set<Restriction>> getPotentialRestrictions() {
        return potentialRestrictions;
    }

    @Override
    public void enterMethodDeclaration(JavaParser.MethodDeclarationContext ctx) {
        Set<Restriction> restrictions = potentialRestrictions.computeIfAbsent(ctx.Identifier().getText(),
                name -> EnumSet.noneOf(Restriction.class));
        methods.push(restrictions);
        if (ctx.methodBody() != null && ctx.methodBody().block().blockStatement().size() > 1) {
            restrictions.add(Restriction.MultipleLines);
        }
    }

    @Override
    public void exitMethodDeclaration(JavaParser.MethodDeclarationContext ctx) {
        methods.pop();
    }

    @Override
    public void enterLocalVariableDeclaration(JavaParser.LocalVariableDeclarationContext ctx) {
        if (ctx.typeType().getText().equals("String")) {
            add(Restriction.StringDeclaration);
        }
    }

    @Override
    public void enterStatement(JavaParser.StatementContext ctx) {
        add(OPERATIONS.get(ctx.getStart().getText()));
    }

    @Override
    public void enterExpression(JavaParser.ExpressionContext ctx) {
        ParseTree first = ctx.getChild(0);
        ParseTree last = ctx.getChild(ctx.getChildCount() - 1);
        if (ctx.getChildCount() == 2) {
            // A prefix or postfix operator; unary plus and minus use nothing
            String operator = (first instanceof TerminalNode ? first : last).getText();
            if (!operator.equals("+") && !operator.equals("-")) {
                add(OPERATIONS.get(operator));
            }
        } else if (ctx.typeType() != null && first.getText().equals("(")) {
            add(Restriction.Casting);
        } else if (first instanceof JavaParser.ExpressionContext && last instanceof JavaParser.ExpressionContext) {
            // A binary operator, split into several tokens for shifts, or the '?' of a conditional
            StringBuilder tokens = new StringBuilder();
            for (int i = 1; ctx.getChild(i) instanceof TerminalNode; i++) {
                tokens.append(ctx.getChild(i).getText());
            }
            String operator = tokens.toString();
            add(OPERATIONS.get(operator));
            if ((operator.equals("+") || operator.equals("+="))
                    && (isNumberBesides1(first) || isNumberBesides1(last))) {
                add(Restriction.AdditionWithNumBesides1);
            }
        }
    }

    private static boolean isNumberBesides1(ParseTree operand) {
        JavaParser.PrimaryContext primary = ((JavaParser.ExpressionContext) operand).primary();
        JavaParser.LiteralContext literal = primary == null ? null : primary.literal();
        return literal != null && (literal.IntegerLiteral() != null || literal.FloatingPointLiteral() != null)
                && !literal.getText().equals("1");
    }

    /**
     * Records a restriction for the method being walked; outside a method nothing counts.
     */
    private void add(Restriction restriction) {
        if (restriction != null && !methods.isEmpty()) {
            methods.peek().add(restriction);
        }
    }
}
