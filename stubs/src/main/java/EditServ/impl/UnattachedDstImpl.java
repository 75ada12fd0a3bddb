// Stand-in for the exported-file model package EditServ: the instances of UnattachedDst.
package EditServ.impl;

import EditServ.UnattachedDst;

public class UnattachedDstImpl extends JobStageImpl implements UnattachedDst {
}
