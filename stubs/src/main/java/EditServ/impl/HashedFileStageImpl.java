// Stand-in for the exported-file model package EditServ: the instances of HashedFileStage.
package EditServ.impl;

import EditServ.HashedFileStage;

public class HashedFileStageImpl extends JobStageImpl implements HashedFileStage {
}
