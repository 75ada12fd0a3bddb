// Stand-in for the exported-file model package EditServ: the class ForeignKey.
package EditServ;

import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface ForeignKey extends XMetaRepositoryObject {

	default String getColumn() { return (String) ModelPackageImpl.get(this, "Column"); }
	default void setColumn(String value) { ModelPackageImpl.set(this, "Column", value); }
	default String getReferencedColumn() { return (String) ModelPackageImpl.get(this, "ReferencedColumn"); }
	default void setReferencedColumn(String value) { ModelPackageImpl.set(this, "ReferencedColumn", value); }
	default String getReferencedTable() { return (String) ModelPackageImpl.get(this, "ReferencedTable"); }
	default void setReferencedTable(String value) { ModelPackageImpl.set(this, "ReferencedTable", value); }
}
