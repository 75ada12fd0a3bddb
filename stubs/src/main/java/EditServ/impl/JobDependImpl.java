// Stand-in for the exported-file model package EditServ: the instances of JobDepend.
package EditServ.impl;

import EditServ.JobDepend;

import com.ibm.xmeta.model.XMetaBase.impl.XMetaRepositoryObjectImpl;

public class JobDependImpl extends XMetaRepositoryObjectImpl implements JobDepend {
}
