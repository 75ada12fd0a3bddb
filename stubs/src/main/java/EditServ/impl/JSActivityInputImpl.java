// Stand-in for the exported-file model package EditServ: the instances of JSActivityInput.
package EditServ.impl;

import EditServ.JSActivityInput;

public class JSActivityInputImpl extends StageInputPinImpl implements JSActivityInput {
}
