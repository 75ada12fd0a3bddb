// Stand-in for the exported-file model package EditServ: the instances of DB2LRFFStage.
package EditServ.impl;

import EditServ.DB2LRFFStage;

public class DB2LRFFStageImpl extends JobStageImpl implements DB2LRFFStage {
}
