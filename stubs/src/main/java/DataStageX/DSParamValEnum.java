// Stand-in for the repository's model package DataStageX: the enumeration DSParamValEnum.
package DataStageX;

import org.eclipse.emf.common.util.Enumerator;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public enum DSParamValEnum implements Enumerator {
	DIRECT_LITERAL(0, "DIRECT"),
	SUPPLIED_LITERAL(1, "SUPPLIED"),
	JOBINVOCATIONID_LITERAL(2, "JOBINVOCATIONID");

	private final int value;
	private final String literal;

	DSParamValEnum(int value, String literal) {
		this.value = value;
		this.literal = literal;
	}

	public static DSParamValEnum get(int value) { return ModelPackageImpl.literal(DSParamValEnum.class, value); }
	public static DSParamValEnum get(String literal) { return ModelPackageImpl.literal(DSParamValEnum.class, literal); }

	@Override public int getValue() { return value; }
	@Override public String getName() { return literal; }
	@Override public String getLiteral() { return literal; }
	@Override public String toString() { return literal; }
}
