// Stand-in for the repository's model package DataStageX: the enumeration ESSqlTypeEnum.
package DataStageX;

import org.eclipse.emf.common.util.Enumerator;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public enum ESSqlTypeEnum implements Enumerator {
	UNKNOWN_LITERAL(0, "UNKNOWN"),
	CHAR_LITERAL(1, "CHAR"),
	NUMERIC_LITERAL(2, "NUMERIC"),
	DECIMAL_LITERAL(3, "DECIMAL"),
	INTEGER_LITERAL(4, "INTEGER"),
	SMALLINT_LITERAL(5, "SMALLINT"),
	FLOAT_LITERAL(6, "FLOAT"),
	REAL_LITERAL(7, "REAL"),
	DOUBLE_LITERAL(8, "DOUBLE"),
	DATE_LITERAL(9, "DATE"),
	TIME_LITERAL(10, "TIME"),
	TIMESTAMP_LITERAL(11, "TIMESTAMP"),
	VARCHAR_LITERAL(12, "VARCHAR"),
	LONGVARCHAR_LITERAL(-1, "LONGVARCHAR"),
	BINARY_LITERAL(-2, "BINARY"),
	VARBINARY_LITERAL(-3, "VARBINARY"),
	LONGVARBINARY_LITERAL(-4, "LONGVARBINARY"),
	BIGINT_LITERAL(-5, "BIGINT"),
	TINYINT_LITERAL(-6, "TINYINT"),
	BIT_LITERAL(-7, "BIT"),
	WCHAR_LITERAL(-8, "WCHAR"),
	WVARCHAR_LITERAL(-9, "WVARCHAR"),
	WLONGVARCHAR_LITERAL(-10, "WLONGVARCHAR"),
	GUID_LITERAL(-11, "GUID");

	private final int value;
	private final String literal;

	ESSqlTypeEnum(int value, String literal) {
		this.value = value;
		this.literal = literal;
	}

	public static ESSqlTypeEnum get(int value) { return ModelPackageImpl.literal(ESSqlTypeEnum.class, value); }
	public static ESSqlTypeEnum get(String literal) { return ModelPackageImpl.literal(ESSqlTypeEnum.class, literal); }

	@Override public int getValue() { return value; }
	@Override public String getName() { return literal; }
	@Override public String getLiteral() { return literal; }
	@Override public String toString() { return literal; }
}
