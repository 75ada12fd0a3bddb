// Stand-in for the repository's model package DataStageX: the typed instance of DSFilterConstraint.
package DataStageX.impl;

import ASCLModel.impl.FilterConstraintImpl;
import DataStageX.DSFilterConstraint;

public class DSFilterConstraintImpl extends FilterConstraintImpl implements DSFilterConstraint {
}
