// Stand-in for the repository's model package DataStageX: the typed instance of DSInputPin.
package DataStageX.impl;

import ASCLModel.impl.InputPinImpl;
import DataStageX.DSInputPin;

public class DSInputPinImpl extends InputPinImpl implements DSInputPin {
}
