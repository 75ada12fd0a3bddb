// Stand-in for the exported-file model package EditServ: the instances of MFLinkCollectorStage.
package EditServ.impl;

import EditServ.MFLinkCollectorStage;

public class MFLinkCollectorStageImpl extends JobStageImpl implements MFLinkCollectorStage {
}
