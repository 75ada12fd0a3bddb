// Stand-in for the exported-file model package EditServ: the instances of StageOutputFlowPin.
package EditServ.impl;

import EditServ.StageOutputFlowPin;

public class StageOutputFlowPinImpl extends StageOutputPinImpl implements StageOutputFlowPin {
}
