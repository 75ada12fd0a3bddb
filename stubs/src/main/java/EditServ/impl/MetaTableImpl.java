// Stand-in for the exported-file model package EditServ: the instances of MetaTable.
package EditServ.impl;

import EditServ.MetaTable;

public class MetaTableImpl extends ProjectObjectImpl implements MetaTable {
}
