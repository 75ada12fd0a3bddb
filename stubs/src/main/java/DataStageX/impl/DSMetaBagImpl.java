// Stand-in for the repository's model package DataStageX: the typed instance of DSMetaBag.
package DataStageX.impl;

import DataStageX.DSMetaBag;
import com.ibm.xmeta.model.XMetaBase.impl.XMetaRepositoryObjectImpl;

public class DSMetaBagImpl extends XMetaRepositoryObjectImpl implements DSMetaBag {
}
