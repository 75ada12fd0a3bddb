// Stand-in for the exported-file model package EditServ: the instances of SortColumn.
package EditServ.impl;

import EditServ.SortColumn;

import com.ibm.xmeta.model.XMetaBase.impl.XMetaRepositoryObjectImpl;

public class SortColumnImpl extends XMetaRepositoryObjectImpl implements SortColumn {
}
