// Stand-in for the exported-file model package EditServ: the instances of Folder.
package EditServ.impl;

import EditServ.Folder;

import com.ibm.xmeta.model.XMetaBase.impl.XMetaRepositoryObjectImpl;

public class FolderImpl extends XMetaRepositoryObjectImpl implements Folder {
}
