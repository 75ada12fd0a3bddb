// Stand-in for the repository's model package DataStageX: the typed instance of DSArgumentMap.
package DataStageX.impl;

import DataStageX.DSArgumentMap;
import com.ibm.xmeta.model.XMetaBase.impl.XMetaRepositoryObjectImpl;

public class DSArgumentMapImpl extends XMetaRepositoryObjectImpl implements DSArgumentMap {
}
