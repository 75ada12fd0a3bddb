// Stand-in for the exported-file model package EditServ: the instances of DelimFFStage.
package EditServ.impl;

import EditServ.DelimFFStage;

public class DelimFFStageImpl extends JobStageImpl implements DelimFFStage {
}
