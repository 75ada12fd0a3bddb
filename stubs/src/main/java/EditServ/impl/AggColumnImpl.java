// Stand-in for the exported-file model package EditServ: the instances of AggColumn.
package EditServ.impl;

import EditServ.AggColumn;

import com.ibm.xmeta.model.XMetaBase.impl.XMetaRepositoryObjectImpl;

public class AggColumnImpl extends XMetaRepositoryObjectImpl implements AggColumn {
}
