// Stand-in for the repository's model package DataStageX: the typed instance of DSIMSRootObject.
package DataStageX.impl;

import ASCLModel.impl.MainObjectImpl;
import DataStageX.DSIMSRootObject;

public abstract class DSIMSRootObjectImpl extends MainObjectImpl implements DSIMSRootObject {
}
