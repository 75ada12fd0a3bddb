// Stand-in for the repository's model package ASCLModel: the typed instance of FilterConstraint.
package ASCLModel.impl;

import ASCLModel.FilterConstraint;

public abstract class FilterConstraintImpl extends MainObjectImpl implements FilterConstraint {
}
