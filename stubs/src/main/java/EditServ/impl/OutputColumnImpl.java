// Stand-in for the exported-file model package EditServ: the instances of OutputColumn.
package EditServ.impl;

import EditServ.OutputColumn;

public class OutputColumnImpl extends BaseColumnImpl implements OutputColumn {
}
