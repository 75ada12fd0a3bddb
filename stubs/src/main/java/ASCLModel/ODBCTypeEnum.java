// Stand-in for the repository's model package ASCLModel: the enumeration ODBCTypeEnum.
package ASCLModel;

import org.eclipse.emf.common.util.Enumerator;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public enum ODBCTypeEnum implements Enumerator {
	UNKNOWN_LITERAL(0, "UNKNOWN"),
	CHAR_LITERAL(1, "CHAR"),
	VARCHAR_LITERAL(2, "VARCHAR"),
	LONGVARCHAR_LITERAL(3, "LONGVARCHAR"),
	WCHAR_LITERAL(4, "WCHAR"),
	WVARCHAR_LITERAL(5, "WVARCHAR"),
	WLONGVARCHAR_LITERAL(6, "WLONGVARCHAR"),
	DECIMAL_LITERAL(7, "DECIMAL"),
	NUMERIC_LITERAL(8, "NUMERIC"),
	SMALLINT_LITERAL(9, "SMALLINT"),
	INTEGER_LITERAL(10, "INTEGER"),
	REAL_LITERAL(11, "REAL"),
	FLOAT_LITERAL(12, "FLOAT"),
	DOUBLE_LITERAL(13, "DOUBLE"),
	BIT_LITERAL(14, "BIT"),
	TINYINT_LITERAL(15, "TINYINT"),
	BIGINT_LITERAL(16, "BIGINT"),
	BINARY_LITERAL(17, "BINARY"),
	VARBINARY_LITERAL(18, "VARBINARY"),
	LONGVARBINARY_LITERAL(19, "LONGVARBINARY"),
	DATE_LITERAL(20, "DATE"),
	TIME_LITERAL(21, "TIME"),
	TIMESTAMP_LITERAL(22, "TIMESTAMP"),
	GUID_LITERAL(23, "GUID");

	private final int value;
	private final String literal;

	ODBCTypeEnum(int value, String literal) {
		this.value = value;
		this.literal = literal;
	}

	public static ODBCTypeEnum get(int value) { return ModelPackageImpl.literal(ODBCTypeEnum.class, value); }
	public static ODBCTypeEnum get(String literal) { return ModelPackageImpl.literal(ODBCTypeEnum.class, literal); }

	@Override public int getValue() { return value; }
	@Override public String getName() { return literal; }
	@Override public String getLiteral() { return literal; }
	@Override public String toString() { return literal; }
}
