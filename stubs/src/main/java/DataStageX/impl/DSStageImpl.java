// Stand-in for the repository's model package DataStageX: the typed instance of DSStage.
package DataStageX.impl;

import ASCLModel.impl.StageImpl;
import DataStageX.DSStage;

public class DSStageImpl extends StageImpl implements DSStage {
}
