// Stand-in for the exported-file model package EditServ: the instances of TeradataLoadStage.
package EditServ.impl;

import EditServ.TeradataLoadStage;

public class TeradataLoadStageImpl extends JobStageImpl implements TeradataLoadStage {
}
