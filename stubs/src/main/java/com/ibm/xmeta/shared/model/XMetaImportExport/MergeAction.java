// Stand-in for the repository's model package XMetaImportExport: the enumeration MergeAction.
package com.ibm.xmeta.shared.model.XMetaImportExport;

import org.eclipse.emf.common.util.Enumerator;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public enum MergeAction implements Enumerator {
	IMPORTED_DATA(0, "IMPORTED_DATA"),
	IMPORTED_DATA_IF_NOT_NULL(1, "IMPORTED_DATA_IF_NOT_NULL"),
	COMBINED_DATA(2, "COMBINED_DATA");

	private final int value;
	private final String literal;

	MergeAction(int value, String literal) {
		this.value = value;
		this.literal = literal;
	}

	public static MergeAction get(int value) { return ModelPackageImpl.literal(MergeAction.class, value); }
	public static MergeAction get(String literal) { return ModelPackageImpl.literal(MergeAction.class, literal); }

	@Override public int getValue() { return value; }
	@Override public String getName() { return literal; }
	@Override public String getLiteral() { return literal; }
	@Override public String toString() { return literal; }
}
