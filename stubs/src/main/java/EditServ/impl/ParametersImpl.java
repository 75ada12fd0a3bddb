// Stand-in for the exported-file model package EditServ: the instances of Parameters.
package EditServ.impl;

import EditServ.Parameters;

import com.ibm.xmeta.model.XMetaBase.impl.XMetaRepositoryObjectImpl;

public class ParametersImpl extends XMetaRepositoryObjectImpl implements Parameters {
}
