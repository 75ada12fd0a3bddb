// Stand-in for the repository's model package DataStageX: the typed instance of DSRoutine.
package DataStageX.impl;

import ASCLModel.impl.FunctionImpl;
import DataStageX.DSRoutine;

public class DSRoutineImpl extends FunctionImpl implements DSRoutine {
}
