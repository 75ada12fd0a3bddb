// Stand-in for the exported-file model package EditServ: the instances of ForeignKey.
package EditServ.impl;

import EditServ.ForeignKey;

import com.ibm.xmeta.model.XMetaBase.impl.XMetaRepositoryObjectImpl;

public class ForeignKeyImpl extends XMetaRepositoryObjectImpl implements ForeignKey {
}
