// Stand-in for the exported-file model package EditServ: the class MetaColumn.
package EditServ;

import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface MetaColumn extends BaseColumn {

	default String getDataType() { return (String) ModelPackageImpl.get(this, "DataType"); }
	default void setDataType(String value) { ModelPackageImpl.set(this, "DataType", value); }
}
