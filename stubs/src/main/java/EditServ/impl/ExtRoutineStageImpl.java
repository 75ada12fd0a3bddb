// Stand-in for the exported-file model package EditServ: the instances of ExtRoutineStage.
package EditServ.impl;

import EditServ.ExtRoutineStage;

public class ExtRoutineStageImpl extends JobStageImpl implements ExtRoutineStage {
}
