// Stand-in for the exported-file model package EditServ: the instances of UniDataStage.
package EditServ.impl;

import EditServ.UniDataStage;

public class UniDataStageImpl extends JobStageImpl implements UniDataStage {
}
