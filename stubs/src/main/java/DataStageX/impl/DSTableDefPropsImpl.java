// Stand-in for the repository's model package DataStageX: the typed instance of DSTableDefProps.
package DataStageX.impl;

import DataStageX.DSTableDefProps;
import com.ibm.xmeta.model.XMetaBase.impl.XMetaRepositoryObjectImpl;

public class DSTableDefPropsImpl extends XMetaRepositoryObjectImpl implements DSTableDefProps {
}
