// Stand-in for the exported-file model package EditServ: the instances of StageOutputPin.
package EditServ.impl;

import EditServ.StageOutputPin;

public class StageOutputPinImpl extends StagePinImpl implements StageOutputPin {
}
