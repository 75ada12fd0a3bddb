// Stand-in for the exported-file model package EditServ: the instances of ArgumentMap.
package EditServ.impl;

import EditServ.ArgumentMap;

import com.ibm.xmeta.model.XMetaBase.impl.XMetaRepositoryObjectImpl;

public class ArgumentMapImpl extends XMetaRepositoryObjectImpl implements ArgumentMap {
}
