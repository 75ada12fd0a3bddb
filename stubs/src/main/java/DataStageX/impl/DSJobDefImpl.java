// Stand-in for the repository's model package DataStageX: the typed instance of DSJobDef.
package DataStageX.impl;

import ASCLModel.impl.JobDefImpl;
import DataStageX.DSJobDef;

public class DSJobDefImpl extends JobDefImpl implements DSJobDef {
}
