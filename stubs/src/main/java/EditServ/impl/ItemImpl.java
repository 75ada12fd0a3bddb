// Stand-in for the exported-file model package EditServ: the instances of Item.
package EditServ.impl;

import EditServ.Item;

import com.ibm.xmeta.model.XMetaBase.impl.XMetaRepositoryObjectImpl;

public class ItemImpl extends XMetaRepositoryObjectImpl implements Item {
}
