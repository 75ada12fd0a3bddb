// Stand-in for the repository's model package DataStageX: the typed instance of DSMFColumnInfo.
package DataStageX.impl;

import DataStageX.DSMFColumnInfo;
import com.ibm.xmeta.model.XMetaBase.impl.XMetaRepositoryObjectImpl;

public class DSMFColumnInfoImpl extends XMetaRepositoryObjectImpl implements DSMFColumnInfo {
}
