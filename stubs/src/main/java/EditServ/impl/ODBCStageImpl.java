// Stand-in for the exported-file model package EditServ: the instances of ODBCStage.
package EditServ.impl;

import EditServ.ODBCStage;

public class ODBCStageImpl extends JobStageImpl implements ODBCStage {
}
