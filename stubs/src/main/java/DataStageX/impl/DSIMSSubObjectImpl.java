// Stand-in for the repository's model package DataStageX: the typed instance of DSIMSSubObject.
package DataStageX.impl;

import ASCLModel.impl.MainObjectImpl;
import DataStageX.DSIMSSubObject;

public abstract class DSIMSSubObjectImpl extends MainObjectImpl implements DSIMSSubObject {
}
