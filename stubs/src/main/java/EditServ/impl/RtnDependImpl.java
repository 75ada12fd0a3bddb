// Stand-in for the exported-file model package EditServ: the instances of RtnDepend.
package EditServ.impl;

import EditServ.RtnDepend;

import com.ibm.xmeta.model.XMetaBase.impl.XMetaRepositoryObjectImpl;

public class RtnDependImpl extends XMetaRepositoryObjectImpl implements RtnDepend {
}
