// Stand-in for the repository's model package ASCLModel: the enumeration TypeCodeEnum.
package ASCLModel;

import org.eclipse.emf.common.util.Enumerator;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public enum TypeCodeEnum implements Enumerator {
	UNKNOWN_LITERAL(0, "UNKNOWN"),
	INT8_LITERAL(1, "INT8"),
	INT16_LITERAL(2, "INT16"),
	INT32_LITERAL(3, "INT32"),
	INT64_LITERAL(4, "INT64"),
	SFLOAT_LITERAL(5, "SFLOAT"),
	DFLOAT_LITERAL(6, "DFLOAT"),
	DECIMAL_LITERAL(8, "DECIMAL"),
	STRING_LITERAL(9, "STRING"),
	BINARY_LITERAL(10, "BINARY"),
	BOOLEAN_LITERAL(11, "BOOLEAN"),
	DATE_LITERAL(12, "DATE"),
	TIME_LITERAL(13, "TIME"),
	DATETIME_LITERAL(14, "DATETIME"),
	CHOICE_LITERAL(16, "CHOICE"),
	GUID_LITERAL(19, "GUID");

	private final int value;
	private final String literal;

	TypeCodeEnum(int value, String literal) {
		this.value = value;
		this.literal = literal;
	}

	public static TypeCodeEnum get(int value) { return ModelPackageImpl.literal(TypeCodeEnum.class, value); }
	public static TypeCodeEnum get(String literal) { return ModelPackageImpl.literal(TypeCodeEnum.class, literal); }

	@Override public int getValue() { return value; }
	@Override public String getName() { return literal; }
	@Override public String getLiteral() { return literal; }
	@Override public String toString() { return literal; }
}
