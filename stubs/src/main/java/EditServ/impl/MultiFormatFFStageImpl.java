// Stand-in for the exported-file model package EditServ: the instances of MultiFormatFFStage.
package EditServ.impl;

import EditServ.MultiFormatFFStage;

public class MultiFormatFFStageImpl extends JobStageImpl implements MultiFormatFFStage {
}
