// Stand-in for the exported-file model package EditServ: the instances of StdOutput.
package EditServ.impl;

import EditServ.StdOutput;

public class StdOutputImpl extends StageOutputFlowPinImpl implements StdOutput {
}
