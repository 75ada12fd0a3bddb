// Stand-in for the exported-file model package EditServ: the instances of JSSequencer.
package EditServ.impl;

import EditServ.JSSequencer;

public class JSSequencerImpl extends JobStageImpl implements JSSequencer {
}
