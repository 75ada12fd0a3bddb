// Stand-in for the exported-file model package EditServ: the instances of JSExecCmdActivity.
package EditServ.impl;

import EditServ.JSExecCmdActivity;

public class JSExecCmdActivityImpl extends JobStageImpl implements JSExecCmdActivity {
}
