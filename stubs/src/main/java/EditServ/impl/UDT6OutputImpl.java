// Stand-in for the exported-file model package EditServ: the instances of UDT6Output.
package EditServ.impl;

import EditServ.UDT6Output;

public class UDT6OutputImpl extends StageOutputFlowPinImpl implements UDT6Output {
}
