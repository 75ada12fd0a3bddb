// Stand-in for the repository's model package DataStageX: the typed instance of DSFolder.
package DataStageX.impl;

import DataStageX.DSFolder;
import com.ibm.xmeta.model.XMetaBase.impl.XMetaRepositoryObjectImpl;

public class DSFolderImpl extends XMetaRepositoryObjectImpl implements DSFolder {
}
