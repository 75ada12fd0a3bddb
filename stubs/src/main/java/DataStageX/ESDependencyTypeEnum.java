// Stand-in for the repository's model package DataStageX: the enumeration ESDependencyTypeEnum.
package DataStageX;

import org.eclipse.emf.common.util.Enumerator;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public enum ESDependencyTypeEnum implements Enumerator {
	JOB_LITERAL(0, "JOB"),
	ROUTINE_LITERAL(1, "ROUTINE"),
	UVROUTINE_LITERAL(2, "UVROUTINE"),
	FILE_LITERAL(3, "FILE"),
	ACTIVEX_LITERAL(4, "ACTIVEX"),
	WEBSERVICE_LITERAL(5, "WEBSERVICE"),
	ROOTJOB_LITERAL(6, "ROOTJOB");

	private final int value;
	private final String literal;

	ESDependencyTypeEnum(int value, String literal) {
		this.value = value;
		this.literal = literal;
	}

	public static ESDependencyTypeEnum get(int value) { return ModelPackageImpl.literal(ESDependencyTypeEnum.class, value); }
	public static ESDependencyTypeEnum get(String literal) { return ModelPackageImpl.literal(ESDependencyTypeEnum.class, literal); }

	@Override public int getValue() { return value; }
	@Override public String getName() { return literal; }
	@Override public String getLiteral() { return literal; }
	@Override public String toString() { return literal; }
}
