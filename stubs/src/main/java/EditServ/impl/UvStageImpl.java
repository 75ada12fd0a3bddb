// Stand-in for the exported-file model package EditServ: the instances of UvStage.
package EditServ.impl;

import EditServ.UvStage;

public class UvStageImpl extends JobStageImpl implements UvStage {
}
