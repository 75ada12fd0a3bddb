// Stand-in for the exported-file model package EditServ: the instances of RtnArgument.
package EditServ.impl;

import EditServ.RtnArgument;

import com.ibm.xmeta.model.XMetaBase.impl.XMetaRepositoryObjectImpl;

public class RtnArgumentImpl extends XMetaRepositoryObjectImpl implements RtnArgument {
}
