// Stand-in for the repository's model package ASCLModel: the typed instance of InputPin.
package ASCLModel.impl;

import ASCLModel.InputPin;

public abstract class InputPinImpl extends MainObjectImpl implements InputPin {
}
