// Stand-in for the repository's model package DataStageX: the typed instance of DSItem.
package DataStageX.impl;

import DataStageX.DSItem;
import com.ibm.xmeta.model.XMetaBase.impl.XMetaRepositoryObjectImpl;

public class DSItemImpl extends XMetaRepositoryObjectImpl implements DSItem {
}
