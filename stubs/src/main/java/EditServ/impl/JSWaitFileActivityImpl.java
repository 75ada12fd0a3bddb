// Stand-in for the exported-file model package EditServ: the instances of JSWaitFileActivity.
package EditServ.impl;

import EditServ.JSWaitFileActivity;

public class JSWaitFileActivityImpl extends JobStageImpl implements JSWaitFileActivity {
}
