// Stand-in for the repository's model package DataStageX: the typed instance of DSParameterSet.
package DataStageX.impl;

import ASCLModel.impl.ParameterSetImpl;
import DataStageX.DSParameterSet;

public class DSParameterSetImpl extends ParameterSetImpl implements DSParameterSet {
}
