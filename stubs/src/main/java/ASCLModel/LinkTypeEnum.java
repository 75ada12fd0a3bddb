// Stand-in for the repository's model package ASCLModel: the enumeration LinkTypeEnum.
package ASCLModel;

import org.eclipse.emf.common.util.Enumerator;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public enum LinkTypeEnum implements Enumerator {
	PRIMARY_LITERAL(0, "PRIMARY"),
	REFERENCE_LITERAL(1, "REFERENCE"),
	REJECT_LITERAL(2, "REJECT"),
	CONTROL_LITERAL(3, "CONTROL");

	private final int value;
	private final String literal;

	LinkTypeEnum(int value, String literal) {
		this.value = value;
		this.literal = literal;
	}

	public static LinkTypeEnum get(int value) { return ModelPackageImpl.literal(LinkTypeEnum.class, value); }
	public static LinkTypeEnum get(String literal) { return ModelPackageImpl.literal(LinkTypeEnum.class, literal); }

	@Override public int getValue() { return value; }
	@Override public String getName() { return literal; }
	@Override public String getLiteral() { return literal; }
	@Override public String toString() { return literal; }
}
