// Stand-in for the exported-file model package EditServ: the instances of JSMailActivity.
package EditServ.impl;

import EditServ.JSMailActivity;

public class JSMailActivityImpl extends JobStageImpl implements JSMailActivity {
}
