// Stand-in for the exported-file model package EditServ: the instances of TransformerStage.
package EditServ.impl;

import EditServ.TransformerStage;

public class TransformerStageImpl extends JobStageImpl implements TransformerStage {
}
