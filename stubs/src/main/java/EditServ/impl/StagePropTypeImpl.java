// Stand-in for the exported-file model package EditServ: the instances of StagePropType.
package EditServ.impl;

import EditServ.StagePropType;

import com.ibm.xmeta.model.XMetaBase.impl.XMetaRepositoryObjectImpl;

public class StagePropTypeImpl extends XMetaRepositoryObjectImpl implements StagePropType {
}
