/*
 * Parses the grammar sample Java7.java and checks that the generated visitor reaches each method
 * declaration in source order, including those inside nested types and the anonymous class, with
 * no syntax errors.
 */
package interpreter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.junit.jupiter.api.Test;

class JavaBaseVisitorTest {
    @Test
    void visitorReachesEveryMethodOfAParsedJava7File() throws Exception {
        JavaParser parser = new JavaParser(new CommonTokenStream(new JavaLexer(CharStreams.fromPath(
                Paths.get(JavaBaseVisitorTest.class.getResource("/Java7.java").toURI())))));
        JavaParser.CompilationUnitContext tree = parser.compilationUnit();
        assertEquals(0, parser.getNumberOfSyntaxErrors());

        List<String> methods = new ArrayList<>();
        new JavaBaseVisitor<Void>() {
            @Override
            public Void visitMethodDeclaration(JavaParser.MethodDeclarationContext ctx) {
                methods.add(ctx.Identifier().getText());
                // visitChildren keeps the walk going below each method, which is how the anonymous
                // Runnable's toString and run inside expressions are reached.
                return visitChildren(ctx);
            }
        }.visit(tree);
        // Constructors, the annotation element and the interface's area are not in the list; only
        // what this rule matches is collected.
        assertEquals(Arrays.asList("run", "value", "statements", "compare", "close", "first", "none", "expressions", "toString", "run"),
                methods);
    }
}
