// Stand-in for the metadata repository: the evaluator of the XMQL queries the code sends, over the
// stored objects as a unit of changes (may be null) sees them.
//
//   query  := SELECT [DISTINCT] item {, item} FROM source {, source} [WHERE cond]   (keywords in any case)
//   item   := count ( operand ) | operand
//   source := [LEFT] var IN [Pkg ::] Class                all objects of the class and its subclasses
//           | [LEFT] var IN var -> ref [restrictTo ( [Pkg ::] Class )]   the objects a reference holds
//   cond   := and {OR and};  and := prim {AND prim}
//   prim   := ( cond ) | operand = operand | operand LIKE operand
//           | operand IN ( operand {, operand} ) | operand IN ( query )
//   operand:= var | var . feature | rid ( var ) | :param | 'text' | "text" | number | true | false
//
// A LEFT source keeps a row with an empty (null) variable when the reference holds nothing. Rows are
// Object[]; an object query that selects one variable gives the objects themselves; count gives a
// Long. Enumerated values come back as their Integer value and the _xmeta_* times as Dates. In a
// 'text' a backslash takes the next character as it is; LIKE matches % and _ case-sensitively, and a
// backslash in its pattern takes the next character as it is. A class is looked for in the package of
// the query's namespace URI first, then in every registered package; a feature may belong to a
// subclass of the variable's class. An unknown class, variable or feature, or text that does not
// parse, is an InvalidQueryException.
package com.ibm.iis.xmeta.client.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;

import com.ibm.iis.xmeta.client.exception.usage.InvalidQueryException;

final class Xmql {

	/** A node of a query: an operand (kind v, a, r, p, l, c) or a condition (kind =, k for like, i for in, & and |). */
	private static final class Expr {
		char kind;
		String name;
		Object value;
		int var = -1;
		int level = -1;
		List<Expr> args = new ArrayList<>();
		Query query;

		Expr(char kind) {
			this.kind = kind;
		}
	}

	private static final class Source {
		String var;
		boolean left;
		EClass type;
		int parent = -1;
		String reference;
		EClass restrictTo;
	}

	private static final class Query {
		boolean distinct;
		List<Expr> items = new ArrayList<>();
		List<Source> sources = new ArrayList<>();
		List<Expr> conjuncts = new ArrayList<>();
	}

	private final String text;
	private final String nsURI;
	private final Map<?, ?> parameters;
	private final Repository repository;
	private final Repository.Unit unit;
	private final List<String> tokens = new ArrayList<>();
	private int next;
	private final Map<Expr, Set<List<Object>>> subqueries = new IdentityHashMap<>();
	private final Map<String, Pattern> patterns = new HashMap<>();

	private Xmql(String text, String nsURI, Map<?, ?> parameters, Repository repository, Repository.Unit unit) {
		this.text = text;
		this.nsURI = nsURI;
		this.parameters = parameters;
		this.repository = repository;
		this.unit = unit;
	}

	/** Runs a query: the rows, with stored objects where it selects objects. */
	static List<Object> run(String text, String nsURI, Map<?, ?> parameters, Repository repository, Repository.Unit unit,
			boolean objectQuery) throws InvalidQueryException {
		Xmql xmql = new Xmql(text, nsURI, parameters, repository, unit);
		xmql.tokenize();
		Query query = xmql.query();
		if (xmql.next < xmql.tokens.size()) {
			throw xmql.error("unexpected '" + xmql.tokens.get(xmql.next) + "'");
		}
		return xmql.evaluate(query, objectQuery);
	}

	// ---- tokens: words, 'text' and "text" (kept with their quote), numbers, :params and symbols ----

	private void tokenize() throws InvalidQueryException {
		int i = 0;
		while (i < text.length()) {
			char c = text.charAt(i);
			int start = i;
			if (Character.isWhitespace(c)) {
				i++;
				continue;
			}
			if (c == '\'' || c == '"') {
				for (i++; i < text.length() && text.charAt(i) != c; i++) {
					if (text.charAt(i) == '\\') {
						i++;
					}
				}
				if (i >= text.length()) {
					throw error("unterminated text");
				}
				i++;
			} else if (Character.isLetterOrDigit(c) || c == '_' || c == '-' && i + 1 < text.length() && Character.isDigit(text.charAt(i + 1))) {
				for (i++; i < text.length() && (Character.isLetterOrDigit(text.charAt(i)) || text.charAt(i) == '_'); i++) {
				}
			} else if (text.startsWith("::", i) || text.startsWith("->", i)) {
				i += 2;
			} else if (c == ':') {
				for (i++; i < text.length() && (Character.isLetterOrDigit(text.charAt(i)) || text.charAt(i) == '_'); i++) {
				}
			} else if ("(),.=".indexOf(c) >= 0) {
				i++;
			} else {
				throw error("unexpected '" + c + "'");
			}
			tokens.add(text.substring(start, i));
		}
	}

	private String peek(int ahead) {
		return next + ahead < tokens.size() ? tokens.get(next + ahead) : "";
	}

	private boolean accept(String token) {
		if (peek(0).equalsIgnoreCase(token)) {
			next++;
			return true;
		}
		return false;
	}

	private void expect(String token) throws InvalidQueryException {
		if (!accept(token)) {
			throw error("'" + token + "' expected instead of '" + peek(0) + "'");
		}
	}

	private String name() throws InvalidQueryException {
		String token = peek(0);
		if (token.isEmpty() || !(Character.isLetter(token.charAt(0)) || token.charAt(0) == '_')) {
			throw error("a name expected instead of '" + token + "'");
		}
		next++;
		return token;
	}

	private InvalidQueryException error(String message) {
		return new InvalidQueryException("Invalid query (" + message + "): " + text);
	}

	// ---- parsing ----

	private Query query() throws InvalidQueryException {
		Query query = new Query();
		expect("select");
		query.distinct = accept("distinct");
		do {
			query.items.add(accept("count") ? count() : operand());
		} while (accept(","));
		expect("from");
		do {
			query.sources.add(source(query));
		} while (accept(","));
		for (Expr item : query.items) {
			resolve(item, query);
		}
		if (accept("where")) {
			Expr where = condition(query);
			query.conjuncts.addAll(where.kind == '&' ? where.args : Arrays.asList(where));
		}
		return query;
	}

	private Expr count() throws InvalidQueryException {
		Expr count = new Expr('c');
		expect("(");
		count.args.add(operand());
		expect(")");
		return count;
	}

	private Source source(Query query) throws InvalidQueryException {
		Source source = new Source();
		source.left = peek(0).equalsIgnoreCase("left") && peek(2).equalsIgnoreCase("in") && accept("left");
		source.var = name();
		expect("in");
		if (peek(1).equals("->")) {
			source.parent = variable(name(), query);
			next++;
			source.reference = name();
			EStructuralFeature f = feature(query.sources.get(source.parent).type, source.reference);
			if (!(f instanceof EReference)) {
				throw error(source.reference + " is not a reference");
			}
			source.type = ((EReference) f).getEReferenceType();
			if (accept("restrictTo")) {
				expect("(");
				source.restrictTo = type();
				source.type = source.restrictTo;
				expect(")");
			}
		} else {
			source.type = type();
		}
		return source;
	}

	private EClass type() throws InvalidQueryException {
		String pkg = null;
		String name = name();
		if (accept("::")) {
			pkg = name;
			name = name();
		}
		EPackage own = pkg == null ? EPackage.Registry.INSTANCE.getEPackage(nsURI) : null;
		if (own != null && own.getEClassifier(name) instanceof EClass) {
			return (EClass) own.getEClassifier(name);
		}
		for (EPackage p : packages()) {
			if ((pkg == null || pkg.equals(p.getName())) && p.getEClassifier(name) instanceof EClass) {
				return (EClass) p.getEClassifier(name);
			}
		}
		throw error("unknown class " + (pkg == null ? "" : pkg + "::") + name);
	}

	private static List<EPackage> packages() {
		List<EPackage> packages = new ArrayList<>();
		for (String uri : new ArrayList<>(EPackage.Registry.INSTANCE.keySet())) {
			packages.add(EPackage.Registry.INSTANCE.getEPackage(uri));
		}
		return packages;
	}

	/** The feature of a class or, failing that, of one of its subclasses. */
	private EStructuralFeature feature(EClass type, String name) throws InvalidQueryException {
		if (type.getEStructuralFeature(name) != null) {
			return type.getEStructuralFeature(name);
		}
		for (EPackage p : packages()) {
			for (Object c : p.getEClassifiers()) {
				if (c instanceof EClass && type.isSuperTypeOf((EClass) c) && ((EClass) c).getEStructuralFeature(name) != null) {
					return ((EClass) c).getEStructuralFeature(name);
				}
			}
		}
		throw error("unknown feature " + type.getName() + "." + name);
	}

	private int variable(String name, Query query) throws InvalidQueryException {
		for (int i = 0; i < query.sources.size(); i++) {
			if (query.sources.get(i).var.equals(name)) {
				return i;
			}
		}
		throw error("unknown variable " + name);
	}

	private Expr condition(Query query) throws InvalidQueryException {
		Expr or = new Expr('|');
		do {
			Expr and = new Expr('&');
			do {
				and.args.add(primary(query));
			} while (accept("and"));
			or.args.add(and.args.size() == 1 ? and.args.get(0) : level(and));
		} while (accept("or"));
		return or.args.size() == 1 ? or.args.get(0) : level(or);
	}

	private Expr primary(Query query) throws InvalidQueryException {
		if (accept("(")) {
			Expr condition = condition(query);
			expect(")");
			return condition;
		}
		Expr left = resolve(operand(), query);
		Expr test;
		if (accept("=")) {
			test = new Expr('=');
		} else if (accept("like")) {
			test = new Expr('k');
		} else if (accept("in")) {
			test = new Expr('i');
			test.args.add(left);
			expect("(");
			if (peek(0).equalsIgnoreCase("select")) {
				test.query = query();
			} else {
				do {
					test.args.add(resolve(operand(), query));
				} while (accept(","));
			}
			expect(")");
			return level(test);
		} else {
			throw error("'=', 'like' or 'in' expected instead of '" + peek(0) + "'");
		}
		test.args.add(left);
		test.args.add(resolve(operand(), query));
		return level(test);
	}

	/** Notes the last variable a condition needs, so that it is tested as soon as that one is bound. */
	private static Expr level(Expr e) {
		for (Expr arg : e.args) {
			e.level = Math.max(e.level, Math.max(arg.level, arg.var));
		}
		return e;
	}

	private Expr operand() throws InvalidQueryException {
		String token = peek(0);
		Expr e;
		if (token.startsWith("'") || token.startsWith("\"")) {
			e = new Expr('l');
			e.value = token.substring(1, token.length() - 1).replaceAll("\\\\(.)", "$1");
		} else if (token.startsWith(":") && token.length() > 1) {
			e = new Expr('p');
			e.name = token.substring(1);
		} else if (!token.isEmpty() && (Character.isDigit(token.charAt(0)) || token.charAt(0) == '-')) {
			e = new Expr('l');
			e.value = Long.valueOf(token);
		} else if (token.equalsIgnoreCase("true") || token.equalsIgnoreCase("false")) {
			e = new Expr('l');
			e.value = Boolean.valueOf(token);
		} else if (token.equalsIgnoreCase("rid") && peek(1).equals("(")) {
			next += 2;
			e = new Expr('r');
			e.name = name();
			expect(")");
			return e;
		} else {
			e = new Expr('v');
			e.name = name();
			if (accept(".")) {
				e.kind = 'a';
				e.value = e.name;
				e.name = name();
			}
			return e;
		}
		next++;
		return e;
	}

	/** Binds an operand to its variable and checks its feature. */
	private Expr resolve(Expr e, Query query) throws InvalidQueryException {
		if (e.kind == 'c') {
			resolve(e.args.get(0), query);
		} else if (e.kind == 'r' || e.kind == 'v') {
			e.var = variable(e.name, query);
		} else if (e.kind == 'a') {
			e.var = variable((String) e.value, query);
			feature(query.sources.get(e.var).type, e.name);
		}
		return e;
	}

	// ---- evaluation ----

	private List<Object> evaluate(Query query, boolean objectQuery) throws InvalidQueryException {
		List<EObject[]> tuples = new ArrayList<>();
		bind(query, 0, new EObject[query.sources.size()], tuples);
		List<Object> rows = new ArrayList<>();
		if (query.items.get(0).kind == 'c') {
			Object[] row = new Object[query.items.size()];
			for (int i = 0; i < row.length; i++) {
				long count = 0;
				for (EObject[] tuple : tuples) {
					count += value(query.items.get(i).args.get(0), tuple) == null ? 0 : 1;
				}
				row[i] = count;
			}
			rows.add(row);
			return rows;
		}
		Set<List<Object>> seen = new LinkedHashSet<>();
		for (EObject[] tuple : tuples) {
			Object[] row = new Object[query.items.size()];
			for (int i = 0; i < row.length; i++) {
				Object value = value(query.items.get(i), tuple);
				row[i] = value instanceof Enumerator ? Integer.valueOf(((Enumerator) value).getValue()) : value;
			}
			if (!query.distinct || seen.add(Arrays.asList(row))) {
				rows.add(objectQuery && row.length == 1 && query.items.get(0).kind == 'v' ? row[0] : row);
			}
		}
		return rows;
	}

	/** Binds source i and those after it in every way the conditions allow, adding each full binding. */
	private void bind(Query query, int i, EObject[] tuple, List<EObject[]> tuples) throws InvalidQueryException {
		if (i == tuple.length) {
			tuples.add(tuple.clone());
			return;
		}
		Source source = query.sources.get(i);
		Collection<EObject> candidates = source.parent < 0 ? extent(query, i, tuple) : navigate(tuple[source.parent], source);
		if (candidates.isEmpty() && source.left) {
			candidates = Arrays.asList((EObject) null);
		}
		for (EObject o : candidates) {
			tuple[i] = o;
			boolean passes = true;
			for (Expr conjunct : query.conjuncts) {
				if (Math.max(conjunct.level, 0) == i && !test(conjunct, tuple)) {
					passes = false;
					break;
				}
			}
			if (passes) {
				bind(query, i + 1, tuple, tuples);
			}
		}
		tuple[i] = null;
	}

	/** The objects of a class; looked up directly when a condition gives their RIDs (rid(x) = … or rid(x) in (…)). */
	private Collection<EObject> extent(Query query, int i, EObject[] tuple) throws InvalidQueryException {
		EClass type = query.sources.get(i).type;
		List<EObject> found = new ArrayList<>();
		for (Expr c : query.conjuncts) {
			if ((c.kind == '=' || c.kind == 'i' && c.query == null) && c.args.get(0).kind == 'r' && c.args.get(0).var == i
					&& c.level == i) {
				for (Expr arg : c.args.subList(1, c.args.size())) {
					Object rid = value(arg, tuple);
					EObject o = rid instanceof String ? repository.find((String) rid, unit) : null;
					if (o != null && type.isSuperTypeOf(o.eClass()) && !found.contains(o)) {
						found.add(o);
					}
				}
				return found;
			}
		}
		for (EObject root : repository.roots(unit)) {
			for (EObject o : Repository.all(root)) {
				if (type.isSuperTypeOf(o.eClass())) {
					found.add(o);
				}
			}
		}
		return found;
	}

	/** The stored objects a reference of o holds (of the restricted class, if any). */
	private Collection<EObject> navigate(EObject o, Source source) {
		List<EObject> found = new ArrayList<>();
		EStructuralFeature f = o == null ? null : o.eClass().getEStructuralFeature(source.reference);
		if (f instanceof EReference) {
			for (EObject target : Repository.values(o, (EReference) f)) {
				EObject stored = target.eIsProxy() ? repository.find(Repository.rid(target), unit) : target;
				if (stored != null && (source.restrictTo == null || source.restrictTo.isSuperTypeOf(stored.eClass()))) {
					found.add(stored);
				}
			}
		}
		return found;
	}

	private Object value(Expr e, EObject[] tuple) {
		switch (e.kind) {
		case 'l':
			return e.value;
		case 'p':
			return parameters.get(e.name);
		case 'v':
			return tuple[e.var];
		case 'r':
			return tuple[e.var] == null ? null : Repository.rid(tuple[e.var]);
		default:
			EObject o = tuple[e.var];
			EStructuralFeature f = o == null ? null : o.eClass().getEStructuralFeature(e.name);
			Object value = f == null ? null : o.eGet(f, false);
			return value instanceof Long && e.name.startsWith("_xmeta_") ? new Date((Long) value) : value;
		}
	}

	private boolean test(Expr e, EObject[] tuple) throws InvalidQueryException {
		switch (e.kind) {
		case '&':
			for (Expr arg : e.args) {
				if (!test(arg, tuple)) {
					return false;
				}
			}
			return true;
		case '|':
			for (Expr arg : e.args) {
				if (test(arg, tuple)) {
					return true;
				}
			}
			return false;
		case '=':
			return same(value(e.args.get(0), tuple), value(e.args.get(1), tuple));
		case 'k':
			Object value = value(e.args.get(0), tuple);
			Object pattern = value(e.args.get(1), tuple);
			return value != null && pattern != null && pattern(pattern.toString()).matcher(value.toString()).matches();
		default:
			value = value(e.args.get(0), tuple);
			if (e.query != null) {
				if (!subqueries.containsKey(e)) {
					Set<List<Object>> values = new LinkedHashSet<>();
					for (Object row : evaluate(e.query, false)) {
						values.add(Arrays.asList(((Object[]) row)[0]));
					}
					subqueries.put(e, values);
				}
				for (List<Object> v : subqueries.get(e)) {
					if (same(value, v.get(0))) {
						return true;
					}
				}
				return false;
			}
			for (Expr arg : e.args.subList(1, e.args.size())) {
				if (same(value, value(arg, tuple))) {
					return true;
				}
			}
			return false;
		}
	}

	private Pattern pattern(String like) {
		return patterns.computeIfAbsent(like, p -> {
			StringBuilder regex = new StringBuilder();
			for (int i = 0; i < p.length(); i++) {
				char c = p.charAt(i);
				if (c == '\\' && i + 1 < p.length()) {
					regex.append(Pattern.quote(String.valueOf(p.charAt(++i))));
				} else {
					regex.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
				}
			}
			return Pattern.compile(regex.toString(), Pattern.DOTALL);
		});
	}

	/** Equality across the value kinds: enumerated values by value or name, numbers by value, objects by RID. */
	private static boolean same(Object a, Object b) {
		if (a == null || b == null) {
			return false;
		}
		if (b instanceof Enumerator && !(a instanceof Enumerator)) {
			return same(b, a);
		}
		if (a instanceof Enumerator) {
			Enumerator en = (Enumerator) a;
			return b instanceof Number ? en.getValue() == ((Number) b).intValue()
					: b.equals(en) || b.toString().equals(en.getName()) || b.toString().equals(en.getLiteral())
							|| en instanceof Enum && b.toString().equals(((Enum<?>) en).name());
		}
		if (a instanceof Number && b instanceof Number) {
			return ((Number) a).doubleValue() == ((Number) b).doubleValue();
		}
		a = a instanceof EObject ? Repository.rid((EObject) a) : a instanceof Date ? ((Date) a).getTime() : a;
		b = b instanceof EObject ? Repository.rid((EObject) b) : b instanceof Date ? ((Date) b).getTime() : b;
		return a != null && b != null && (a.equals(b) || a.toString().equals(b.toString()));
	}
}
