// Stand-in for the exported-file model package EditServ: the instances of UpdateColumn.
package EditServ.impl;

import EditServ.UpdateColumn;

import com.ibm.xmeta.model.XMetaBase.impl.XMetaRepositoryObjectImpl;

public class UpdateColumnImpl extends XMetaRepositoryObjectImpl implements UpdateColumn {
}
