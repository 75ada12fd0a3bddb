// Stand-in for the repository's model package DataStageX: the typed instance of DSParameterVal.
package DataStageX.impl;

import ASCLModel.impl.ParameterValImpl;
import DataStageX.DSParameterVal;

public class DSParameterValImpl extends ParameterValImpl implements DSParameterVal {
}
