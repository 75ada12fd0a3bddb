// Stand-in for the repository's model package DataStageX: the typed instance of DSDataItemProps.
package DataStageX.impl;

import DataStageX.DSDataItemProps;
import com.ibm.xmeta.model.XMetaBase.impl.XMetaRepositoryObjectImpl;

public class DSDataItemPropsImpl extends XMetaRepositoryObjectImpl implements DSDataItemProps {
}
