// Stand-in for the exported-file model package EditServ: the instances of NameType.
package EditServ.impl;

import EditServ.NameType;

import com.ibm.xmeta.model.XMetaBase.impl.XMetaRepositoryObjectImpl;

public class NameTypeImpl extends XMetaRepositoryObjectImpl implements NameType {
}
