/*
 * Provides a default visitor over Java parse trees in which every rule method just walks that
 * node's children, so a subclass overrides only the rules it needs and inherits plain traversal
 * for the rest. Control starts at visit on a tree, which dispatches through the node's accept back
 * into the matching method here. That method then calls visitChildren from the ANTLR runtime base
 * class. visitChildren begins with defaultResult, which is null by default, visits each child in
 * order, and folds each child's value in with aggregateResult. The value returned is whatever that
 * fold leaves, which by default is the last child's result. The class keeps no state of its own.
 */
package interpreter;

import org.antlr.v4.runtime.tree.AbstractParseTreeVisitor;

/**
 * T is the value each visit returns, for example a runtime value for an evaluator or Void for a
 * pure walk; nothing here creates or inspects a T, it only passes along what children return.
 */
public class JavaBaseVisitor<T> extends AbstractParseTreeVisitor<T> implements JavaVisitor<T> {
	/**
	 * {@inheritDoc}
	 * */

	public T visitCompilationUnit(JavaParser.CompilationUnitContext ctx) {
		// As the root rule, this is usually where a caller's visit(tree) lands first; with no
		// override, every declaration beneath it is walked in source order and only the last
		// top-level child's result comes back.
		return visitChildren(ctx);
	}

	public T visitPackageDeclaration(JavaParser.PackageDeclarationContext ctx) {
		// Overriding this without calling visitChildren or visit on the children stops the descent
		// at this node, which is how a subclass can skip package names entirely.
		return visitChildren(ctx);
	}

	public T visitImportDeclaration(JavaParser.ImportDeclarationContext ctx) {
		return visitChildren(ctx);
	}

	public T visitTypeDeclaration(JavaParser.TypeDeclarationContext ctx) {
		return visitChildren(ctx);
	}

	public T visitModifier(JavaParser.ModifierContext ctx) {
		return visitChildren(ctx);
	}

	public T visitClassOrInterfaceModifier(JavaParser.ClassOrInterfaceModifierContext ctx) {
		return visitChildren(ctx);
	}

	public T visitVariableModifier(JavaParser.VariableModifierContext ctx) {
		return visitChildren(ctx);
	}

	public T visitClassDeclaration(JavaParser.ClassDeclarationContext ctx) {
		// A subclass that records classes must either return a value here or visit the body
		// itself, because the inherited version hands back only the last child's result and drops
		// the rest.
		return visitChildren(ctx);
	}

	public T visitTypeParameters(JavaParser.TypeParametersContext ctx) {
		return visitChildren(ctx);
	}

	public T visitTypeParameter(JavaParser.TypeParameterContext ctx) {
		return visitChildren(ctx);
	}

	public T visitTypeBound(JavaParser.TypeBoundContext ctx) {
		return visitChildren(ctx);
	}

	public T visitEnumDeclaration(JavaParser.EnumDeclarationContext ctx) {
		return visitChildren(ctx);
	}

	public T visitEnumConstants(JavaParser.EnumConstantsContext ctx) {
		return visitChildren(ctx);
	}

	public T visitEnumConstant(JavaParser.EnumConstantContext ctx) {
		return visitChildren(ctx);
	}

	public T visitEnumBodyDeclarations(JavaParser.EnumBodyDeclarationsContext ctx) {
		return visitChildren(ctx);
	}

	public T visitInterfaceDeclaration(JavaParser.InterfaceDeclarationContext ctx) {
		return visitChildren(ctx);
	}

	public T visitTypeList(JavaParser.TypeListContext ctx) {
		return visitChildren(ctx);
	}

	public T visitClassBody(JavaParser.ClassBodyContext ctx) {
		return visitChildren(ctx);
	}

	public T visitInterfaceBody(JavaParser.InterfaceBodyContext ctx) {
		return visitChildren(ctx);
	}

	public T visitClassBodyDeclaration(JavaParser.ClassBodyDeclarationContext ctx) {
		return visitChildren(ctx);
	}

	public T visitMemberDeclaration(JavaParser.MemberDeclarationContext ctx) {
		return visitChildren(ctx);
	}

	public T visitMethodDeclaration(JavaParser.MethodDeclarationContext ctx) {
		// If an interpreter overrides this to register methods, it should avoid visiting the
		// method body during registration, or the body would run while declarations are still
		// being collected.
		return visitChildren(ctx);
	}

	public T visitGenericMethodDeclaration(JavaParser.GenericMethodDeclarationContext ctx) {
		return visitChildren(ctx);
	}

	public T visitConstructorDeclaration(JavaParser.ConstructorDeclarationContext ctx) {
		return visitChildren(ctx);
	}

	public T visitGenericConstructorDeclaration(JavaParser.GenericConstructorDeclarationContext ctx) {
		return visitChildren(ctx);
	}

	public T visitFieldDeclaration(JavaParser.FieldDeclarationContext ctx) {
		return visitChildren(ctx);
	}

	public T visitInterfaceBodyDeclaration(JavaParser.InterfaceBodyDeclarationContext ctx) {
		return visitChildren(ctx);
	}

	public T visitInterfaceMemberDeclaration(JavaParser.InterfaceMemberDeclarationContext ctx) {
		return visitChildren(ctx);
	}

	public T visitConstDeclaration(JavaParser.ConstDeclarationContext ctx) {
		return visitChildren(ctx);
	}

	public T visitConstantDeclarator(JavaParser.ConstantDeclaratorContext ctx) {
		return visitChildren(ctx);
	}

	public T visitInterfaceMethodDeclaration(JavaParser.InterfaceMethodDeclarationContext ctx) {
		return visitChildren(ctx);
	}

	public T visitGenericInterfaceMethodDeclaration(JavaParser.GenericInterfaceMethodDeclarationContext ctx) {
		return visitChildren(ctx);
	}

	public T visitVariableDeclarators(JavaParser.VariableDeclaratorsContext ctx) {
		return visitChildren(ctx);
	}

	public T visitVariableDeclarator(JavaParser.VariableDeclaratorContext ctx) {
		// When the declarator has an initializer, the inherited result is that initializer's
		// value, since it is the final child; without one, the final child is the name, so a
		// leaf-level result comes back instead.
		return visitChildren(ctx);
	}

	public T visitVariableDeclaratorId(JavaParser.VariableDeclaratorIdContext ctx) {
		return visitChildren(ctx);
	}

	public T visitVariableInitializer(JavaParser.VariableInitializerContext ctx) {
		return visitChildren(ctx);
	}

	public T visitArrayInitializer(JavaParser.ArrayInitializerContext ctx) {
		// Each element is visited in order, but with the default fold all values except the last
		// are discarded, so building an array needs an override that collects them.
		return visitChildren(ctx);
	}

	public T visitEnumConstantName(JavaParser.EnumConstantNameContext ctx) {
		return visitChildren(ctx);
	}

	public T visitTypeType(JavaParser.TypeTypeContext ctx) {
		return visitChildren(ctx);
	}

	public T visitClassOrInterfaceType(JavaParser.ClassOrInterfaceTypeContext ctx) {
		return visitChildren(ctx);
	}

	public T visitPrimitiveType(JavaParser.PrimitiveTypeContext ctx) {
		return visitChildren(ctx);
	}

	public T visitTypeArguments(JavaParser.TypeArgumentsContext ctx) {
		return visitChildren(ctx);
	}

	public T visitTypeArgument(JavaParser.TypeArgumentContext ctx) {
		return visitChildren(ctx);
	}

	public T visitQualifiedNameList(JavaParser.QualifiedNameListContext ctx) {
		return visitChildren(ctx);
	}

	public T visitFormalParameters(JavaParser.FormalParametersContext ctx) {
		// The parentheses are tokens, and tokens go to visitTerminal, which returns defaultResult;
		// so whenever a closing token is the last child, the inherited result here is null
		// regardless of what the parameter list produced.
		return visitChildren(ctx);
	}

	public T visitFormalParameterList(JavaParser.FormalParameterListContext ctx) {
		return visitChildren(ctx);
	}

	public T visitFormalParameter(JavaParser.FormalParameterContext ctx) {
		return visitChildren(ctx);
	}

	public T visitLastFormalParameter(JavaParser.LastFormalParameterContext ctx) {
		return visitChildren(ctx);
	}

	public T visitMethodBody(JavaParser.MethodBodyContext ctx) {
		return visitChildren(ctx);
	}

	public T visitConstructorBody(JavaParser.ConstructorBodyContext ctx) {
		return visitChildren(ctx);
	}

	public T visitQualifiedName(JavaParser.QualifiedNameContext ctx) {
		return visitChildren(ctx);
	}

	public T visitLiteral(JavaParser.LiteralContext ctx) {
		return visitChildren(ctx);
	}

	public T visitAnnotation(JavaParser.AnnotationContext ctx) {
		return visitChildren(ctx);
	}

	public T visitAnnotationName(JavaParser.AnnotationNameContext ctx) {
		return visitChildren(ctx);
	}

	public T visitElementValuePairs(JavaParser.ElementValuePairsContext ctx) {
		return visitChildren(ctx);
	}

	public T visitElementValuePair(JavaParser.ElementValuePairContext ctx) {
		return visitChildren(ctx);
	}

	public T visitElementValue(JavaParser.ElementValueContext ctx) {
		return visitChildren(ctx);
	}

	public T visitElementValueArrayInitializer(JavaParser.ElementValueArrayInitializerContext ctx) {
		return visitChildren(ctx);
	}

	public T visitAnnotationTypeDeclaration(JavaParser.AnnotationTypeDeclarationContext ctx) {
		return visitChildren(ctx);
	}

	public T visitAnnotationTypeBody(JavaParser.AnnotationTypeBodyContext ctx) {
		return visitChildren(ctx);
	}

	public T visitAnnotationTypeElementDeclaration(JavaParser.AnnotationTypeElementDeclarationContext ctx) {
		return visitChildren(ctx);
	}

	public T visitAnnotationTypeElementRest(JavaParser.AnnotationTypeElementRestContext ctx) {
		return visitChildren(ctx);
	}

	public T visitAnnotationMethodOrConstantRest(JavaParser.AnnotationMethodOrConstantRestContext ctx) {
		return visitChildren(ctx);
	}

	public T visitAnnotationMethodRest(JavaParser.AnnotationMethodRestContext ctx) {
		return visitChildren(ctx);
	}

	public T visitAnnotationConstantRest(JavaParser.AnnotationConstantRestContext ctx) {
		return visitChildren(ctx);
	}

	public T visitDefaultValue(JavaParser.DefaultValueContext ctx) {
		return visitChildren(ctx);
	}

	public T visitBlock(JavaParser.BlockContext ctx) {
		// Statements inside the block are visited in order and their results overwritten one by
		// one; the braces are tokens, so the default return ends as null, and scoping of locals
		// needs an override.
		return visitChildren(ctx);
	}

	public T visitBlockStatement(JavaParser.BlockStatementContext ctx) {
		return visitChildren(ctx);
	}

	public T visitLocalVariableDeclarationStatement(JavaParser.LocalVariableDeclarationStatementContext ctx) {
		return visitChildren(ctx);
	}

	public T visitLocalVariableDeclaration(JavaParser.LocalVariableDeclarationContext ctx) {
		return visitChildren(ctx);
	}

	public T visitStatement(JavaParser.StatementContext ctx) {
		// Every statement form shares this one method, so an override usually has to branch on
		// which tokens or sub-rules the context holds before deciding what to visit.
		return visitChildren(ctx);
	}

	public T visitCatchClause(JavaParser.CatchClauseContext ctx) {
		return visitChildren(ctx);
	}

	public T visitCatchType(JavaParser.CatchTypeContext ctx) {
		return visitChildren(ctx);
	}

	public T visitFinallyBlock(JavaParser.FinallyBlockContext ctx) {
		return visitChildren(ctx);
	}

	public T visitResourceSpecification(JavaParser.ResourceSpecificationContext ctx) {
		return visitChildren(ctx);
	}

	public T visitResources(JavaParser.ResourcesContext ctx) {
		return visitChildren(ctx);
	}

	public T visitResource(JavaParser.ResourceContext ctx) {
		return visitChildren(ctx);
	}

	public T visitSwitchBlockStatementGroup(JavaParser.SwitchBlockStatementGroupContext ctx) {
		return visitChildren(ctx);
	}

	public T visitSwitchLabel(JavaParser.SwitchLabelContext ctx) {
		return visitChildren(ctx);
	}

	public T visitForControl(JavaParser.ForControlContext ctx) {
		return visitChildren(ctx);
	}

	public T visitForInit(JavaParser.ForInitContext ctx) {
		return visitChildren(ctx);
	}

	public T visitEnhancedForControl(JavaParser.EnhancedForControlContext ctx) {
		return visitChildren(ctx);
	}

	public T visitForUpdate(JavaParser.ForUpdateContext ctx) {
		return visitChildren(ctx);
	}

	public T visitParExpression(JavaParser.ParExpressionContext ctx) {
		// Worked through the default fold for an opening token, an expression and a closing token:
		// the start is null, the inner expression replaces it with its value, and the closing
		// token replaces that with null again. An override that returns visit of the inner
		// expression is needed to pass its value up.
		return visitChildren(ctx);
	}

	public T visitExpressionList(JavaParser.ExpressionListContext ctx) {
		return visitChildren(ctx);
	}

	public T visitStatementExpression(JavaParser.StatementExpressionContext ctx) {
		return visitChildren(ctx);
	}

	public T visitConstantExpression(JavaParser.ConstantExpressionContext ctx) {
		return visitChildren(ctx);
	}

	public T visitExpression(JavaParser.ExpressionContext ctx) {
		// For a binary form with an operand, an operator token and another operand, the default
		// result is the right operand's value and the left value is lost; evaluation needs an
		// override that reads both children and the operator text.
		return visitChildren(ctx);
	}

	public T visitPrimary(JavaParser.PrimaryContext ctx) {
		// A node with no children skips the loop in visitChildren and returns defaultResult at
		// once; a leaf holding just one token yields null by default.
		return visitChildren(ctx);
	}

	public T visitCreator(JavaParser.CreatorContext ctx) {
		return visitChildren(ctx);
	}

	public T visitCreatedName(JavaParser.CreatedNameContext ctx) {
		return visitChildren(ctx);
	}

	public T visitInnerCreator(JavaParser.InnerCreatorContext ctx) {
		return visitChildren(ctx);
	}

	public T visitArrayCreatorRest(JavaParser.ArrayCreatorRestContext ctx) {
		return visitChildren(ctx);
	}

	public T visitClassCreatorRest(JavaParser.ClassCreatorRestContext ctx) {
		// Constructor arguments come back through the children here, but only the last one's value
		// survives the default fold.
		return visitChildren(ctx);
	}

	public T visitExplicitGenericInvocation(JavaParser.ExplicitGenericInvocationContext ctx) {
		return visitChildren(ctx);
	}

	public T visitNonWildcardTypeArguments(JavaParser.NonWildcardTypeArgumentsContext ctx) {
		return visitChildren(ctx);
	}

	public T visitTypeArgumentsOrDiamond(JavaParser.TypeArgumentsOrDiamondContext ctx) {
		return visitChildren(ctx);
	}

	public T visitNonWildcardTypeArgumentsOrDiamond(JavaParser.NonWildcardTypeArgumentsOrDiamondContext ctx) {
		return visitChildren(ctx);
	}

	public T visitSuperSuffix(JavaParser.SuperSuffixContext ctx) {
		return visitChildren(ctx);
	}

	public T visitExplicitGenericInvocationSuffix(JavaParser.ExplicitGenericInvocationSuffixContext ctx) {
		return visitChildren(ctx);
	}

	public T visitArguments(JavaParser.ArgumentsContext ctx) {
		// Like the other methods, this only delegates; an interpreter calling a method would
		// override it to return the list of argument values, since the default keeps just one
		// result, and with a closing token last that result is null.
		return visitChildren(ctx);
	}
}
