// Stand-in for the exported-file model package EditServ: the instances of ReposObject.
package EditServ.impl;

import EditServ.ReposObject;

import com.ibm.xmeta.model.XMetaBase.impl.XMetaRepositoryObjectImpl;

public abstract class ReposObjectImpl extends XMetaRepositoryObjectImpl implements ReposObject {
}
