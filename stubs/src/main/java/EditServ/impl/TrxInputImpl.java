// Stand-in for the exported-file model package EditServ: the instances of TrxInput.
package EditServ.impl;

import EditServ.TrxInput;

public class TrxInputImpl extends StageInputPinImpl implements TrxInput {
}
