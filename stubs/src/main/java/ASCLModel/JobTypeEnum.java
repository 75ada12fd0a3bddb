// Stand-in for the repository's model package ASCLModel: the enumeration JobTypeEnum.
package ASCLModel;

import org.eclipse.emf.common.util.Enumerator;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public enum JobTypeEnum implements Enumerator {
	SERVER_LITERAL(1, "SERVER"),
	MAINFRAME_LITERAL(2, "MAINFRAME"),
	SEQUENCE_LITERAL(3, "SEQUENCE"),
	PARALLEL_LITERAL(4, "PARALLEL");

	private final int value;
	private final String literal;

	JobTypeEnum(int value, String literal) {
		this.value = value;
		this.literal = literal;
	}

	public static JobTypeEnum get(int value) { return ModelPackageImpl.literal(JobTypeEnum.class, value); }
	public static JobTypeEnum get(String literal) { return ModelPackageImpl.literal(JobTypeEnum.class, literal); }

	@Override public int getValue() { return value; }
	@Override public String getName() { return literal; }
	@Override public String getLiteral() { return literal; }
	@Override public String toString() { return literal; }
}
