// Stand-in for the exported-file model package EditServ: the instances of SeqFileStage.
package EditServ.impl;

import EditServ.SeqFileStage;

public class SeqFileStageImpl extends JobStageImpl implements SeqFileStage {
}
