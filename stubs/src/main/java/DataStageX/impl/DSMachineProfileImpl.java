// Stand-in for the repository's model package DataStageX: the typed instance of DSMachineProfile.
package DataStageX.impl;

import ASCLModel.impl.MainObjectImpl;
import DataStageX.DSMachineProfile;

public class DSMachineProfileImpl extends MainObjectImpl implements DSMachineProfile {
}
