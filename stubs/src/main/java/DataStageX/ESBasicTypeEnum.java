// Stand-in for the repository's model package DataStageX: the enumeration ESBasicTypeEnum.
package DataStageX;

import org.eclipse.emf.common.util.Enumerator;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public enum ESBasicTypeEnum implements Enumerator {
	UNKNOWN_LITERAL(99, "UNKNOWN");

	private final int value;
	private final String literal;

	ESBasicTypeEnum(int value, String literal) {
		this.value = value;
		this.literal = literal;
	}

	public static ESBasicTypeEnum get(int value) { return ModelPackageImpl.literal(ESBasicTypeEnum.class, value); }
	public static ESBasicTypeEnum get(String literal) { return ModelPackageImpl.literal(ESBasicTypeEnum.class, literal); }

	@Override public int getValue() { return value; }
	@Override public String getName() { return literal; }
	@Override public String getLiteral() { return literal; }
	@Override public String toString() { return literal; }
}
