// Stand-in for the repository's model package DataStageX: the typed instance of DSStageParamProps.
package DataStageX.impl;

import DataStageX.DSStageParamProps;
import com.ibm.xmeta.model.XMetaBase.impl.XMetaRepositoryObjectImpl;

public class DSStageParamPropsImpl extends XMetaRepositoryObjectImpl implements DSStageParamProps {
}
