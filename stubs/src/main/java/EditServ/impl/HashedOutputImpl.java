// Stand-in for the exported-file model package EditServ: the instances of HashedOutput.
package EditServ.impl;

import EditServ.HashedOutput;

public class HashedOutputImpl extends StageOutputFlowPinImpl implements HashedOutput {
}
