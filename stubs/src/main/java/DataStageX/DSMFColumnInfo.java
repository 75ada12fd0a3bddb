// Stand-in for the repository's model package DataStageX: the class DSMFColumnInfo.
package DataStageX;

import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface DSMFColumnInfo extends XMetaRepositoryObject {

	default String getAggregation() { return (String) ModelPackageImpl.get(this, "Aggregation"); }
	default String getColumnValue() { return (String) ModelPackageImpl.get(this, "ColumnValue"); }
	default String getSortLink() { return (String) ModelPackageImpl.get(this, "SortLink"); }
}
