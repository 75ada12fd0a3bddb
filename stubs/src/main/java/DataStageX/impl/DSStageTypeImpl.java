// Stand-in for the repository's model package DataStageX: the typed instance of DSStageType.
package DataStageX.impl;

import ASCLModel.impl.StageTypeImpl;
import DataStageX.DSStageType;

public class DSStageTypeImpl extends StageTypeImpl implements DSStageType {
}
