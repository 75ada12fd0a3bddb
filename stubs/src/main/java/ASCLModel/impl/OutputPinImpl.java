// Stand-in for the repository's model package ASCLModel: the typed instance of OutputPin.
package ASCLModel.impl;

import ASCLModel.OutputPin;

public abstract class OutputPinImpl extends MainObjectImpl implements OutputPin {
}
