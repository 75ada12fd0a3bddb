// Stand-in for the exported-file model package EditServ: the instances of LookupStage.
package EditServ.impl;

import EditServ.LookupStage;

public class LookupStageImpl extends JobStageImpl implements LookupStage {
}
