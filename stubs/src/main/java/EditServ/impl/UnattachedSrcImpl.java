// Stand-in for the exported-file model package EditServ: the instances of UnattachedSrc.
package EditServ.impl;

import EditServ.UnattachedSrc;

public class UnattachedSrcImpl extends JobStageImpl implements UnattachedSrc {
}
