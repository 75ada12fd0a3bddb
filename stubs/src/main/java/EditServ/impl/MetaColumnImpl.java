// Stand-in for the exported-file model package EditServ: the instances of MetaColumn.
package EditServ.impl;

import EditServ.MetaColumn;

public class MetaColumnImpl extends BaseColumnImpl implements MetaColumn {
}
