// Stand-in for the repository's model package DataStageX: the enumeration DSExtendedParamTypeEnum.
package DataStageX;

import org.eclipse.emf.common.util.Enumerator;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

/**
 * This stub keeps only the literals, their value and literal fields and two get lookups, whereas
 * an EMF-generated enumeration also declares int value constants, a VALUES list and a getByName
 * lookup.
 */
public enum DSExtendedParamTypeEnum implements Enumerator {
	UNUSED_LITERAL(1, "UNUSED"),
	ENCRYPTED_LITERAL(2, "ENCRYPTED"),
	PATHNAME_LITERAL(3, "PATHNAME"),
	STRINGLIST_LITERAL(4, "STRINGLIST"),
	INPUTCOL_LITERAL(5, "INPUTCOL"),
	OUTPUTCOL_LITERAL(6, "OUTPUTCOL"),
	NCHAR_LITERAL(7, "NCHAR"),
	PARAMETERSET_LITERAL(8, "PARAMETERSET");

	private final int value;
	private final String literal;

	DSExtendedParamTypeEnum(int value, String literal) {
		this.value = value;
		this.literal = literal;
	}

	public static DSExtendedParamTypeEnum get(int value) { return ModelPackageImpl.literal(DSExtendedParamTypeEnum.class, value); }
	public static DSExtendedParamTypeEnum get(String literal) { return ModelPackageImpl.literal(DSExtendedParamTypeEnum.class, literal); }

	@Override public int getValue() { return value; }
	@Override public String getName() { return literal; }
	@Override public String getLiteral() { return literal; }
	@Override public String toString() { return literal; }
}
