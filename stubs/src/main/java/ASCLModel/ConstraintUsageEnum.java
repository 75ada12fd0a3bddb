// Stand-in for the repository's model package ASCLModel: the enumeration ConstraintUsageEnum.
package ASCLModel;

import org.eclipse.emf.common.util.Enumerator;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public enum ConstraintUsageEnum implements Enumerator {
	IN_LITERAL(0, "IN"),
	OUT_LITERAL(1, "OUT");

	private final int value;
	private final String literal;

	ConstraintUsageEnum(int value, String literal) {
		this.value = value;
		this.literal = literal;
	}

	public static ConstraintUsageEnum get(int value) { return ModelPackageImpl.literal(ConstraintUsageEnum.class, value); }
	public static ConstraintUsageEnum get(String literal) { return ModelPackageImpl.literal(ConstraintUsageEnum.class, literal); }

	@Override public int getValue() { return value; }
	@Override public String getName() { return literal; }
	@Override public String getLiteral() { return literal; }
	@Override public String toString() { return literal; }
}
