// Stand-in for the repository's model package ASCLModel: the enumeration CallContextEnum.
package ASCLModel;

import org.eclipse.emf.common.util.Enumerator;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public enum CallContextEnum implements Enumerator {
	DEFAULT_LITERAL(0, "DEFAULT"),
	BEFORE_LITERAL(1, "BEFORE"),
	AFTER_LITERAL(2, "AFTER");

	private final int value;
	private final String literal;

	CallContextEnum(int value, String literal) {
		this.value = value;
		this.literal = literal;
	}

	public static CallContextEnum get(int value) { return ModelPackageImpl.literal(CallContextEnum.class, value); }
	public static CallContextEnum get(String literal) { return ModelPackageImpl.literal(CallContextEnum.class, literal); }

	@Override public int getValue() { return value; }
	@Override public String getName() { return literal; }
	@Override public String getLiteral() { return literal; }
	@Override public String toString() { return literal; }
}
