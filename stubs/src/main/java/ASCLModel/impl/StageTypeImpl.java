// Stand-in for the repository's model package ASCLModel: the typed instance of StageType.
package ASCLModel.impl;

import ASCLModel.StageType;

public abstract class StageTypeImpl extends MainObjectImpl implements StageType {
}
