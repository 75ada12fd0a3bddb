// Stand-in for the exported-file model package EditServ: the instances of JSRoutineActivity.
package EditServ.impl;

import EditServ.JSRoutineActivity;

public class JSRoutineActivityImpl extends JobStageImpl implements JSRoutineActivity {
}
