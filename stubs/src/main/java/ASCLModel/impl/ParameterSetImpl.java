// Stand-in for the repository's model package ASCLModel: the typed instance of ParameterSet.
package ASCLModel.impl;

import ASCLModel.ParameterSet;

public abstract class ParameterSetImpl extends MainObjectImpl implements ParameterSet {
}
