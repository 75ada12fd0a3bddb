// Stand-in for the exported-file model package EditServ: the instances of CustomInput.
package EditServ.impl;

import EditServ.CustomInput;

public class CustomInputImpl extends StageInputPinImpl implements CustomInput {
}
