// Stand-in for the exported-file model package EditServ: the instances of ODBCOutput.
package EditServ.impl;

import EditServ.ODBCOutput;

public class ODBCOutputImpl extends StageOutputFlowPinImpl implements ODBCOutput {
}
