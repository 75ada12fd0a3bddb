// Stand-in for the repository's model package ASCLModel: the enumeration ParamUsageEnum.
package ASCLModel;

import org.eclipse.emf.common.util.Enumerator;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public enum ParamUsageEnum implements Enumerator {
	DEFAULT_LITERAL(1, "DEFAULT"),
	IN_LITERAL(2, "IN"),
	OUT_LITERAL(3, "OUT"),
	INOUT_LITERAL(4, "INOUT"),
	RETURN_LITERAL(5, "RETURN");

	private final int value;
	private final String literal;

	ParamUsageEnum(int value, String literal) {
		this.value = value;
		this.literal = literal;
	}

	public static ParamUsageEnum get(int value) { return ModelPackageImpl.literal(ParamUsageEnum.class, value); }
	public static ParamUsageEnum get(String literal) { return ModelPackageImpl.literal(ParamUsageEnum.class, literal); }

	@Override public int getValue() { return value; }
	@Override public String getName() { return literal; }
	@Override public String getLiteral() { return literal; }
	@Override public String toString() { return literal; }
}
