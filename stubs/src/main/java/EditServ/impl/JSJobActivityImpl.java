// Stand-in for the exported-file model package EditServ: the instances of JSJobActivity.
package EditServ.impl;

import EditServ.JSJobActivity;

public class JSJobActivityImpl extends JobStageImpl implements JSJobActivity {
}
