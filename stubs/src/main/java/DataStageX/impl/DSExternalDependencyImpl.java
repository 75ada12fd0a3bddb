// Stand-in for the repository's model package DataStageX: the typed instance of DSExternalDependency.
package DataStageX.impl;

import DataStageX.DSExternalDependency;
import com.ibm.xmeta.model.XMetaBase.impl.XMetaRepositoryObjectImpl;

public class DSExternalDependencyImpl extends XMetaRepositoryObjectImpl implements DSExternalDependency {
}
