// Stand-in for the exported-file model package EditServ: the instances of TrxOutput.
package EditServ.impl;

import EditServ.TrxOutput;

public class TrxOutputImpl extends StageOutputFlowPinImpl implements TrxOutput {
}
