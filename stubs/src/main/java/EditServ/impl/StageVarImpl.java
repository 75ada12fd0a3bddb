// Stand-in for the exported-file model package EditServ: the instances of StageVar.
package EditServ.impl;

import EditServ.StageVar;

import com.ibm.xmeta.model.XMetaBase.impl.XMetaRepositoryObjectImpl;

public class StageVarImpl extends XMetaRepositoryObjectImpl implements StageVar {
}
