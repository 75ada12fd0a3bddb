// Stand-in for the repository's model package DataStageX: the class DSStageParamProps.
package DataStageX;

import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;

public interface DSStageParamProps extends XMetaRepositoryObject {
}
