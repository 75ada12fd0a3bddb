// Stand-in for the exported-file model package EditServ: the instances of StagePin.
package EditServ.impl;

import EditServ.StagePin;

public abstract class StagePinImpl extends JobObjectImpl implements StagePin {
}
