// Stand-in for the exported-file model package EditServ: the instances of JobStage.
package EditServ.impl;

import EditServ.JobStage;

public abstract class JobStageImpl extends JobObjectImpl implements JobStage {
}
