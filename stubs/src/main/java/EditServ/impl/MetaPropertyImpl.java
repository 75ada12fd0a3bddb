// Stand-in for the exported-file model package EditServ: the instances of MetaProperty.
package EditServ.impl;

import EditServ.MetaProperty;

import com.ibm.xmeta.model.XMetaBase.impl.XMetaRepositoryObjectImpl;

public class MetaPropertyImpl extends XMetaRepositoryObjectImpl implements MetaProperty {
}
