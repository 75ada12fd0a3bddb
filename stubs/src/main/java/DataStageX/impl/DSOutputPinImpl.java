// Stand-in for the repository's model package DataStageX: the typed instance of DSOutputPin.
package DataStageX.impl;

import ASCLModel.impl.OutputPinImpl;
import DataStageX.DSOutputPin;

public class DSOutputPinImpl extends OutputPinImpl implements DSOutputPin {
}
