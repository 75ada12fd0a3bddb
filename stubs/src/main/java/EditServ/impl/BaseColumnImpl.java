// Stand-in for the exported-file model package EditServ: the instances of BaseColumn.
package EditServ.impl;

import EditServ.BaseColumn;

import com.ibm.xmeta.model.XMetaBase.impl.XMetaRepositoryObjectImpl;

public abstract class BaseColumnImpl extends XMetaRepositoryObjectImpl implements BaseColumn {
}
