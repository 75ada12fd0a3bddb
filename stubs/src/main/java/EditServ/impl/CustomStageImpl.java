// Stand-in for the exported-file model package EditServ: the instances of CustomStage.
package EditServ.impl;

import EditServ.CustomStage;

public class CustomStageImpl extends JobStageImpl implements CustomStage {
}
