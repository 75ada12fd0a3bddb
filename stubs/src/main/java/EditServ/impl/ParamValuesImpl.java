// Stand-in for the exported-file model package EditServ: the instances of ParamValues.
package EditServ.impl;

import EditServ.ParamValues;

import com.ibm.xmeta.model.XMetaBase.impl.XMetaRepositoryObjectImpl;

public class ParamValuesImpl extends XMetaRepositoryObjectImpl implements ParamValues {
}
