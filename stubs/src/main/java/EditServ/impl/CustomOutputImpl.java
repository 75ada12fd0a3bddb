// Stand-in for the exported-file model package EditServ: the instances of CustomOutput.
package EditServ.impl;

import EditServ.CustomOutput;

public class CustomOutputImpl extends StageOutputFlowPinImpl implements CustomOutput {
}
