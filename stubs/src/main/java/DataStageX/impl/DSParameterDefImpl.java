// Stand-in for the repository's model package DataStageX: the typed instance of DSParameterDef.
package DataStageX.impl;

import ASCLModel.impl.ParameterDefImpl;
import DataStageX.DSParameterDef;

public class DSParameterDefImpl extends ParameterDefImpl implements DSParameterDef {
}
