// Stand-in for the exported-file model package EditServ: the instances of CustomProperty.
package EditServ.impl;

import EditServ.CustomProperty;

import com.ibm.xmeta.model.XMetaBase.impl.XMetaRepositoryObjectImpl;

public class CustomPropertyImpl extends XMetaRepositoryObjectImpl implements CustomProperty {
}
