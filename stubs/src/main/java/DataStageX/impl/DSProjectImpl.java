// Stand-in for the repository's model package DataStageX: the typed instance of DSProject.
package DataStageX.impl;

import DataStageX.DSProject;
import com.ibm.xmeta.model.XMetaBase.impl.XMetaRepositoryObjectImpl;

public class DSProjectImpl extends XMetaRepositoryObjectImpl implements DSProject {
}
