// Stand-in for the exported-file model package EditServ: the instances of StageInputPin.
package EditServ.impl;

import EditServ.StageInputPin;

public class StageInputPinImpl extends StagePinImpl implements StageInputPin {
}
